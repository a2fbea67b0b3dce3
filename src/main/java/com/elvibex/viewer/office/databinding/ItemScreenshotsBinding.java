/*
 * Holds the screenshot cell's image view and its root RelativeLayout as final fields, set once by
 * the subclass constructor. The layout declares no variables, so these references are all it
 * offers.
 */
package com.elvibex.viewer.office.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/item_screenshots: its views with an id.
 */
public abstract class ItemScreenshotsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final RelativeLayout rlMain;

    protected ItemScreenshotsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivImage, RelativeLayout rlMain) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImage = ivImage;
        this.rlMain = rlMain;
    }
}
