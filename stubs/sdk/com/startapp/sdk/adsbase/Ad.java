// Stand-in for the StartApp ad SDK, which is not rebuilt here: an ad that the listeners are told about.
package com.startapp.sdk.adsbase;

public class Ad {
}
