// Stand-in for the StartApp ad SDK, which is not rebuilt here: no ad service can be reached, so
// initialising only notes the app id.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {
    static String appId;

    public static void init(Context context, String id) {
        appId = id;
    }

    public static void init(Context context, String id, boolean returnAds) {
        init(context, id);
    }
}
