/*
 * Callback the adapter uses for a row click and for a click on a row's option button.
 */
package com.elvibex.viewer.office.adapter;

import android.view.View;

import com.elvibex.viewer.office.model.ModelFile;

public interface onRecyclerViewItemClick {
    void onItemClick(Object modelFile);

    void onMenuItemClick(int position, ModelFile modelFile, View view);
}
