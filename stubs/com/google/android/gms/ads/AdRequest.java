// Stand-in for Google Mobile Ads' ad request (the ad service is not served here): holds nothing.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            // Unlike the real builder, this takes no settings, and the request holds none.
            return new AdRequest();
        }
    }
}
