// Stand-in for the Pollfish survey SDK, which is not rebuilt here: no survey service can be
// reached, so starting it tells an activity that listens for it that no survey is available.
package c.g.i;

import android.app.Activity;

public class a_2 {
    public static void e(Activity activity, e_2 params) {
        if (activity instanceof c.g.h.b_2) {
            ((c.g.h.b_2) activity).f();
        }
    }

    /** The settings of a survey request, for the given API key. */
    public static class e_2 {
        final String apiKey;
        int offset;
        c.g.e.a_2 position;
        boolean releaseMode;
        boolean rewardMode;
        c.g.e.b_2 userProperties;

        public e_2(String apiKey) {
            this.apiKey = apiKey;
        }

        public e_2 m(int offset) {
            this.offset = offset;
            return this;
        }

        public e_2 n(c.g.e.a_2 position) {
            this.position = position;
            return this;
        }

        public e_2 f(boolean releaseMode) {
            this.releaseMode = releaseMode;
            return this;
        }

        public e_2 x(boolean rewardMode) {
            this.rewardMode = rewardMode;
            return this;
        }

        public e_2 B(c.g.e.b_2 userProperties) {
            this.userProperties = userProperties;
            return this;
        }

        /** Builds the settings. */
        public e_2 d() {
            return this;
        }
    }
}
