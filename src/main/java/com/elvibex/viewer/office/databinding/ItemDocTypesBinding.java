/*
 * Holds the document-kind row's icon and title views as final fields, set once by the subclass
 * constructor from the inflated row. The layout declares no variables, so these two references are
 * all it offers.
 */
package com.elvibex.viewer.office.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/item_doc_types: its views with an id.
 */
public abstract class ItemDocTypesBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivDoc;
    @NonNull
    public final TextView tvTitle;

    protected ItemDocTypesBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivDoc, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDoc = ivDoc;
        this.tvTitle = tvTitle;
    }
}
