// Stand-in for the AdColony ad SDK, which is not rebuilt here: the options of an ad request.
package com.adcolony.sdk;

public class c_2 {
}
