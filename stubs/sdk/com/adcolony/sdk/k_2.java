// Stand-in for the AdColony ad SDK, which is not rebuilt here: a filled interstitial. The stand-in
// fills none, so none is ever made.
package com.adcolony.sdk;

public class k_2 {
    /** Shows the ad. */
    public boolean w() {
        return false;
    }

    /** Whether the ad has expired. */
    public boolean t() {
        return true;
    }
}
