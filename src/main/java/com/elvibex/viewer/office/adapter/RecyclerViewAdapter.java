/*
 * Binds a list of ModelFile rows into a RecyclerView, showing name, date and size, a type icon and
 * a favorite star. Row clicks go to the registered onRecyclerViewItemClick and then move the file
 * to the end of the recent list. Star clicks flip the model's flag and update the favorite list.
 * Both lists are the caller's own objects, changed in place and saved through SharedPrefs as sets
 * before every row is rebound with notifyDataSetChanged. Filtering goes through a CustomFilter
 * created on first request.
 */
package com.elvibex.viewer.office.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvibex.viewer.office.R;
import com.elvibex.viewer.office.model.ModelFile;
import com.elvibex.viewer.office.sharedPrefs.SharedPrefs;
import com.wxiwei.office.constant.MainConstant;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private final Context mContext;
    /**
     * mRecyclerViewItems is what is counted and bound; the constructor points
     * mRecyclerViewFilterItems at the same list, and that field is the one handed to the filter.
     */
    public List<ModelFile> mRecyclerViewItems;
    public List<ModelFile> mRecyclerViewFilterItems;
    ArrayList<String> favoriteFiles;
    ArrayList<String> recentFiles;

    SharedPrefs prefs;
    CustomFilter filter;

    public class MenuItemViewHolder extends RecyclerView.ViewHolder {

        public TextView fileNameTv, fileDetailTv;
        public ImageView optionView, fileIcon, favoriteFile;
        RelativeLayout fileLayout;

        MenuItemViewHolder(View view) {
            super(view);
            fileNameTv = view
                    .findViewById(R.id.fileNameTv);
            fileDetailTv = view.findViewById(R.id.fileDetailTv);
            optionView = view.findViewById(R.id.optionView);
            fileIcon = view.findViewById(R.id.fileIcon);
            favoriteFile = view.findViewById(R.id.favoriteFile);
            fileLayout = view.findViewById(R.id.rl_root);
        }
    }


    public RecyclerViewAdapter(Context context, List<ModelFile> recyclerViewItems, ArrayList<String> favoriteFiles, ArrayList<String> recentFiles) {
        this.mContext = context;
        prefs = new SharedPrefs(context);
        mRecyclerViewItems = recyclerViewItems;
        mRecyclerViewFilterItems = recyclerViewItems;
        this.favoriteFiles = favoriteFiles;
        this.recentFiles = recentFiles;
    }

    @Override
    public Filter getFilter() {
        // The filter is created once, with whatever mRecyclerViewFilterItems holds at the first
        // call, and reused after that.
        if (filter == null) {
            filter = new CustomFilter(mRecyclerViewFilterItems, this);
        }
        return filter;
    }

    @Override
    public int getItemCount() {
        return mRecyclerViewItems.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tracking_info_row, parent, false);
        return new MenuItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The base adapter's getItemViewType returns 0 and this class does not override it, so
        // every row is bound here.
        if (getItemViewType(position) != 1) {
            MenuItemViewHolder mholder = (MenuItemViewHolder) holder;
            final ModelFile modelFile = mRecyclerViewItems.get(position);
            if (modelFile != null) {
                mholder.fileNameTv.setText(modelFile.getFileName());
                mholder.fileDetailTv.setText(modelFile.getFileLastUpdateTime() + "  " + modelFile.getFileSize());
                if (modelFile.getFileType() == MainConstant.FILE_TYPE_PDF)
                    mholder.fileIcon.setImageResource(R.drawable.ic_pdf);
                if (modelFile.getFileType() == MainConstant.FILE_TYPE_DOC)
                    mholder.fileIcon.setImageResource(R.drawable.ic_doc);
                if (modelFile.getFileType() == MainConstant.FILE_TYPE_TXT)
                    mholder.fileIcon.setImageResource(R.drawable.ic_txt);
                if (modelFile.getFileType() == MainConstant.FILE_TYPE_PPT)
                    mholder.fileIcon.setImageResource(R.drawable.ic_ppt);
                if (modelFile.getFileType() == MainConstant.FILE_TYPE_XLS)
                    mholder.fileIcon.setImageResource(R.drawable.ic_xls);
                if (modelFile.isFavoriteFile())
                    mholder.favoriteFile.setImageResource(R.drawable.ic_favoirate);
                else
                    mholder.favoriteFile.setImageResource(R.drawable.ic_un_favorite);
                // The listener is used without a null check, so setOnRecyclerViewItemClick must be
                // called before any row can be clicked.
                mholder.fileLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRecyclerViewItemClick.onItemClick(modelFile);
                        updateRecentFile(modelFile.getFilePath());
                    }
                });

                mholder.favoriteFile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The model is flipped first, so updateFavoriteFile receives the new
                        // state.
                        modelFile.setFavoriteFile(!modelFile.isFavoriteFile());
                        updateFavoriteFile(modelFile.getFilePath(), modelFile.isFavoriteFile());
                    }
                });
                mholder.optionView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // position is the one captured at bind time; the update methods call
                        // notifyDataSetChanged, which rebinds rows and refreshes it.
                        onRecyclerViewItemClick.onMenuItemClick(position, modelFile, v);
                    }
                });
            }

        }

    }

    onRecyclerViewItemClick onRecyclerViewItemClick;

    public void setOnRecyclerViewItemClick(onRecyclerViewItemClick onRecyclerViewItemClick) {
        this.onRecyclerViewItemClick = onRecyclerViewItemClick;
    }



    /**
     * Removing the path first keeps adding from creating a second copy: [a, b] with a unfavored
     * becomes [b], and favoring a again gives [b, a]. The list is saved as a HashSet, so the
     * stored set keeps no order.
     */
    public void updateFavoriteFile(String filePath, boolean isFavorite) {
        favoriteFiles.remove(filePath);
        if (isFavorite)
            favoriteFiles.add(filePath);

        Set<String> set = new HashSet<>();
        set.addAll(favoriteFiles);
        prefs.setFavoriteFiles(set);
        notifyDataSetChanged();
    }


    /**
     * Removing then adding moves the path to the end, so [a, b, c] after opening a becomes [b, c,
     * a]. That order exists only in the in-memory list; prefs receives an unordered HashSet.
     */
    public void updateRecentFile(String filePath) {

        recentFiles.remove(filePath);
        recentFiles.add(filePath);
        Set<String> set = new HashSet<>();
        set.addAll(recentFiles);
        prefs.setRecentFiles(set);
        notifyDataSetChanged();
    }

}
