/*
 * Only iv_image is listed in sViewsWithIds, at slot 1; the root RelativeLayout fills slot 0 and
 * becomes rlMain, so the array from mapBindings has two slots. No variable exists, so setVariable
 * and onFieldChange refuse every id. The dirty flags only track whether executeBindings, which
 * sets no view, is still due.
 */
package com.elvibex.viewer.office.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import com.elvibex.viewer.office.R;

public class ItemScreenshotsBindingImpl extends ItemScreenshotsBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_image, 1);
    }

    /**
     * Cleared by executeBindings; hasPendingBindings is true until then.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemScreenshotsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemScreenshotsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (RelativeLayout) bindings[0]);
        // rlMain is the root itself, so this clears the root's layout tag before setRootTag stores
        // this binding on it.
        this.rlMain.setTag(null);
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
