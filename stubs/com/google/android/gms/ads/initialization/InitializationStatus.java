// Stand-in for Google Mobile Ads' initialization status (the ad service is not served here).
package com.google.android.gms.ads.initialization;

/**
 * Unlike the real interface, this has no adapter status map.
 */
public interface InitializationStatus {
}
