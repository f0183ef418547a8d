// Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: what a load may cache.
package com.facebook.ads;

public enum CacheFlag {
    ALL
}
