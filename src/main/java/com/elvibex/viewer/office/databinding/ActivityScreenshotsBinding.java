/*
 * Holds the screen's back button, pull-to-refresh container, file list, no-result text and banner
 * ad view as final fields. The subclass constructor sets them once from the views found in the
 * inflated layout. The layout declares no variables, so these references are all the binding
 * offers.
 */
package com.elvibex.viewer.office.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdView;

/**
 * Binding of layout/activity_screenshots: its views with an id.
 */
public abstract class ActivityScreenshotsBinding extends ViewDataBinding {
    @NonNull
    public final AdView adView;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RecyclerView rvFileList;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final TextView tvNoResult;

    /**
     * _localFieldCount is the number of observed fields; the subclass passes zero.
     */
    protected ActivityScreenshotsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AdView adView, ImageView ivBack, RecyclerView rvFileList, SwipeRefreshLayout swipeRefresh,
            TextView tvNoResult) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adView = adView;
        this.ivBack = ivBack;
        this.rvFileList = rvFileList;
        this.swipeRefresh = swipeRefresh;
        this.tvNoResult = tvNoResult;
    }
}
