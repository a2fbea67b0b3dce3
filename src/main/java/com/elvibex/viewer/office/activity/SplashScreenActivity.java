/*
 * Shows the splash layout for one second, then opens PermissionActivity or MainActivity depending
 * on hasPermissions, and finishes. The delayed step runs as mRunnable on mHandler. A back press
 * and onDestroy remove it from the queue, and isMoveToNext makes a run after a back press do
 * nothing.
 */
package com.elvibex.viewer.office.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.elvibex.viewer.office.R;
import com.elvibex.viewer.office.sharedPrefs.SharedPrefs;

public class SplashScreenActivity extends BaseActivity {
    /**
     * When true, onResume navigates at once, with the same permission check as the delayed step,
     * instead of waiting for the timer.
     */
    boolean isAdLoad = false;
    boolean isMoveToNext = true;
    Handler mHandler;
    Runnable mRunnable;
    SharedPrefs prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        prefs = new SharedPrefs(this);
        mHandler = new Handler();
        mRunnable = () -> {
            if (!isMoveToNext) {
                return;
            }
            if (!hasPermissions()) {
                startActivity(new Intent(getBaseContext(), PermissionActivity.class));
            } else {
                startActivity(new Intent(SplashScreenActivity.this, MainActivity.class));
            }
            finish();
        };
        mHandler.postDelayed(mRunnable, 1000);
    }

    @Override
    public void onBackPressed() {
        isMoveToNext = false;
        mHandler.removeCallbacks(mRunnable);
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // A destroyed instance, e.g. on rotation, must not navigate once the delay ends.
        mHandler.removeCallbacks(mRunnable);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // This runs before super.onResume, so navigation starts before the base class resumes.
        if (isAdLoad) {
            if (!hasPermissions()) {
                startActivity(new Intent(getBaseContext(), PermissionActivity.class));
            } else {
                startActivity(new Intent(SplashScreenActivity.this, MainActivity.class));
            }
            finish();
        }
        super.onResume();
    }
}
