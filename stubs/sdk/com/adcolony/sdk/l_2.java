// Stand-in for the AdColony ad SDK, which is not rebuilt here: what an interstitial request reports.
package com.adcolony.sdk;

public abstract class l_2 {
    /** The request was filled. */
    public abstract void i(k_2 ad);

    /** The ad is about to expire. */
    public void e(k_2 ad) {
    }

    /** The request was not filled. */
    public void j(o zone) {
    }

    /** The ad was closed. */
    public void h(k_2 ad) {
    }
}
