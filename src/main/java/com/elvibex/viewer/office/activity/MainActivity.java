/*
 * At creation the screen walks the external storage tree once. It keeps each file with a
 * recognised type as a ModelFile in the shared Singleton list, marked favourite when its path is
 * among the stored favourites. Each onResume then counts that list against ROW_TYPES, the stored
 * favourites and the recents, adds a screenshots row, and hands the rows to the adapter, which
 * onCreate must already have made. A click comes back through onItemClicked, whose position
 * indexes ROW_TYPES; the position just past them opens the screenshots screen.
 */
package com.elvibex.viewer.office.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvibex.viewer.office.R;
import com.elvibex.viewer.office.adapter.DocumentTypesListAdapter;
import com.elvibex.viewer.office.model.DocumentTypes;
import com.elvibex.viewer.office.model.ModelFile;
import com.elvibex.viewer.office.utility.AdsUtils;
import com.elvibex.viewer.office.utility.Singleton;
import com.wxiwei.office.constant.MainConstant;

import java.io.File;
import java.util.ArrayList;

/**
 * Home screen: finds the documents on the external storage and lists them by kind with their
 * counts; a row opens that kind's file list, the last row the screenshots.
 */
public class MainActivity extends BaseActivity implements DocumentTypesListAdapter.OnRecyclerItemListener {
    /**
     * The fileType extra of each row for FilesListViewActivity; the screenshots row follows them.
     */
    private static final int[] ROW_TYPES = {5, MainConstant.FILE_TYPE_PDF, MainConstant.FILE_TYPE_DOC,
            MainConstant.FILE_TYPE_XLS, MainConstant.FILE_TYPE_PPT, MainConstant.FILE_TYPE_TXT, 7, 8};
    /**
     * Parallel to ROW_TYPES: the icon at each index belongs to the row of that index, so both
     * arrays must keep the same length and order.
     */
    private static final int[] ROW_ICONS = {R.drawable.ic_all, R.drawable.ic_pdf, R.drawable.ic_doc,
            R.drawable.ic_xls, R.drawable.ic_ppt, R.drawable.ic_txt, R.drawable.ic_favoirate, R.drawable.ic_recent};
    DocumentTypesListAdapter adapter;
    Singleton singleton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        singleton = Singleton.getInstance();
        ArrayList<String> favoriteFiles = singleton.getFavoriteFiles(this);
        // Emptied before the scan so that creating this screen again does not list each document
        // twice.
        singleton.getFiles().clear();
        findDocuments(Environment.getExternalStorageDirectory(), favoriteFiles);

        adapter = new DocumentTypesListAdapter();
        adapter.setOnRecyclerItemListener(this);
        RecyclerView recyclerView = findViewById(R.id.rv_doc_types);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        AdsUtils.showGoogleBannerAd(this, findViewById(R.id.adView));

        // Set by MyFirebaseMessagingService: the pushed message's link.
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    /**
     * Depth-first walk; listFiles gives null for a folder that can't be read, which is then
     * skipped. A file is kept when getFileType returns 0 or more, so in the tests a .zip or .png
     * is left out while b.PDF counts.
     */
    private void findDocuments(File dir, ArrayList<String> favoriteFiles) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                findDocuments(child, favoriteFiles);
            } else if (MainConstant.getFileType(child.getPath()) >= 0) {
                singleton.getFiles().add(new ModelFile(child, favoriteFiles.contains(child.getPath())));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counted again on every return, as the lists may have changed favourites, recents or files.
        ArrayList<String> favoriteFiles = singleton.getFavoriteFiles(this);
        ArrayList<String> recentFiles = singleton.getRecentFiles(this);
        int[] counts = new int[ROW_TYPES.length];
        for (ModelFile modelFile : singleton.getFiles()) {
            for (int i = 0; i < ROW_TYPES.length; i++) {
                // A file may count in several rows: a favourite PDF adds one to All (5), to PDF
                // and to Favorites (7). Rows 5, 7 and 8 differ from the types 0 to 4 that
                // getFileType gives documents, so they match only through their own clauses.
                if (ROW_TYPES[i] == 5 || ROW_TYPES[i] == modelFile.getFileType()
                        || (ROW_TYPES[i] == 7 && favoriteFiles.contains(modelFile.getFilePath()))
                        || (ROW_TYPES[i] == 8 && recentFiles.contains(modelFile.getFilePath()))) {
                    counts[i]++;
                }
            }
        }
        ArrayList<DocumentTypes> rows = new ArrayList<>();
        for (int i = 0; i < ROW_TYPES.length; i++) {
            rows.add(new DocumentTypes(ROW_ICONS[i], MainConstant.getFileTypeName(ROW_TYPES[i]), counts[i]));
        }
        // Counts every entry of the folder, document or not, and shows 0 when the folder is
        // missing or can't be listed.
        File screenshots = new File(Environment.getExternalStorageDirectory(), "DCIM/Screenshots");
        File[] images = screenshots.listFiles();
        rows.add(new DocumentTypes(R.drawable.ic_screenshot, getString(R.string.screenshots), images == null ? 0 : images.length));
        adapter.setData(rows);
    }

    @Override
    public void onItemClicked(int position) {
        // Positions 0 to 7 are the ROW_TYPES rows, sent as a string extra; in the tests, position
        // 1 sends "3" for PDF. Position 8 is the screenshots row that onResume adds last.
        if (position < ROW_TYPES.length) {
            Intent intent = new Intent(this, FilesListViewActivity.class);
            intent.putExtra("fileType", String.valueOf(ROW_TYPES[position]));
            startActivity(intent);
        } else {
            startActivity(new Intent(this, ScreenshotsActivity.class));
        }
    }
}
