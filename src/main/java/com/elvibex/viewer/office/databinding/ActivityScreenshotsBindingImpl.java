/*
 * Finds the five id-carrying views of the screenshots layout and fills the parent's fields with
 * them. sViewsWithIds gives each view id its slot in the array that mapBindings returns: slot 0 is
 * the root and slots 1 to 5 are the views, hence the size 6. With no variables, setVariable and
 * onFieldChange refuse every id. The dirty flags only track whether a pass of executeBindings,
 * which sets no view, is still pending.
 */
package com.elvibex.viewer.office.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elvibex.viewer.office.R;
import com.google.android.gms.ads.AdView;

public class ActivityScreenshotsBindingImpl extends ActivityScreenshotsBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.swipe_refresh, 2);
        sViewsWithIds.put(R.id.rv_file_list, 3);
        sViewsWithIds.put(R.id.tv_no_result, 4);
        sViewsWithIds.put(R.id.adView, 5);
    }

    /**
     * Starts as all ones until the constructor's invalidateAll sets a single bit; executeBindings
     * clears it to zero, and hasPendingBindings reads only this.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityScreenshotsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityScreenshotsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AdView) bindings[5], (ImageView) bindings[1],
                (RecyclerView) bindings[3], (SwipeRefreshLayout) bindings[2], (TextView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        // Runs after the root's layout tag is cleared: it marks the root with this binding so the
        // binding can be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
