// Stand-in for the AdColony ad SDK, which is not rebuilt here: a service with no ads to serve, so
// every interstitial request is reported as not filled.
package com.adcolony.sdk;

import android.app.Activity;

public class b_2 {
    /** Sets the SDK up for an app id and a zone. */
    public static boolean g(Activity activity, String appId, String zoneId) {
        return true;
    }

    /** Requests an interstitial for a zone; the listener hears that none came. */
    public static boolean k(String zoneId, l_2 listener, c_2 options) {
        listener.j(new o(zoneId));
        return false;
    }
}
