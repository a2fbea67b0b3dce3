/*
 * Shows a banner ad view, starts the Google Mobile Ads SDK and requests an ad for that view, all
 * in one static call.
 */
package com.elvibex.viewer.office.utility;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class AdsUtils {
    public static void showGoogleBannerAd(Context context, AdView mAdView) {
        mAdView.setVisibility(View.VISIBLE);
        // The completion callback is empty, so loadAd below runs right after initialize is called,
        // without waiting for initialization to finish.
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mAdView.loadAd(new AdRequest.Builder().build());
    }
}
