// Stand-in for the AdColony ad SDK, which is not rebuilt here: the zone that a request was for.
package com.adcolony.sdk;

public class o {
    final String zoneId;

    o(String zoneId) {
        this.zoneId = zoneId;
    }
}
