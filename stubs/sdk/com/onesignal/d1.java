// Stand-in for the OneSignal push SDK, which is not rebuilt here: no push service can be reached,
// so starting it only keeps the settings that it was started with.
package com.onesignal;

import android.content.Context;

public class d1 {
    /** The settings of the last start, or null before one. */
    public static n started;

    public static n e1(Context context) {
        return new n(context);
    }

    /** How a notification shows while the app is in front. */
    public enum z {
        Notification
    }

    public static class n {
        public final Context context;
        public z display;
        public boolean unsubscribeWhenDisabled;

        n(Context context) {
            this.context = context;
        }

        public n a(z display) {
            this.display = display;
            return this;
        }

        public n c(boolean unsubscribeWhenDisabled) {
            this.unsubscribeWhenDisabled = unsubscribeWhenDisabled;
            return this;
        }

        /** Starts the SDK. */
        public void b() {
            started = this;
        }
    }
}
