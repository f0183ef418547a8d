// Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: why an ad did not load.
package com.facebook.ads;

public class AdError {
    final String message;

    AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
