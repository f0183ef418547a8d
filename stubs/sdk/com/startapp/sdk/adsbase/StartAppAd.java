// Stand-in for the StartApp ad SDK, which is not rebuilt here: a service with no ads to serve. Loads
// find nothing, so nothing is shown and a listener hears adNotDisplayed.
package com.startapp.sdk.adsbase;

import android.app.Activity;
import android.content.Context;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

public class StartAppAd extends Ad {
    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public void loadAd() {
    }

    public boolean showAd() {
        return false;
    }

    public boolean showAd(AdDisplayListener listener) {
        listener.adNotDisplayed(this);
        return false;
    }

    /** No ad is on screen, so back is left to the activity. */
    public static boolean onBackPressed(Activity activity) {
        return false;
    }
}
