// Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: no ad service can be
// reached, so there is nothing to set up.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
