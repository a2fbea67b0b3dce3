/*
 * Lists the files of one category taken from the shared Singleton file list and lets the user
 * read, delete, share, inspect or rename each one. onCreate reads the category from the "fileType"
 * extra and loads the favourite and recent path lists. fillRecyclerView then filters the shared
 * list into mRecyclerViewItems and hands it to RecyclerViewAdapter, which calls back onItemClick
 * and onMenuItemClick. The menu dialog routes by index through onMenuOptionSelected to the action
 * methods. These change the file on disk, the item lists and the saved preference sets, then
 * refresh the adapter.
 */
package com.elvibex.viewer.office.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvibex.viewer.office.R;
import com.elvibex.viewer.office.adapter.RecyclerViewAdapter;
import com.elvibex.viewer.office.adapter.onRecyclerViewItemClick;
import com.elvibex.viewer.office.model.ModelFile;
import com.elvibex.viewer.office.sharedPrefs.SharedPrefs;
import com.elvibex.viewer.office.utility.Singleton;
import com.elvibex.viewer.office.utility.Utility;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.wxiwei.office.constant.MainConstant;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public class FilesListViewActivity extends BaseActivity implements onRecyclerViewItemClick {
    RecyclerViewAdapter adapter;
    ArrayList<String> favoriteFiles;
    Intent fileViewIntent;
    private AdView mAdView;
    RecyclerView mRecyclerView;
    ArrayList<ModelFile> mRecyclerViewItems;
    SharedPrefs prefs;
    ProgressBar progressBar;
    ArrayList<String> recentFiles;
    Singleton singleton;
    /**
     * Category code; 6 (all files) stays in place only when the activity has no intent.
     */
    int fileType = 6;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_files_list_view);
        if (getIntent() != null) {
            // The extra must be a decimal string; a missing or non-numeric value makes parseInt
            // throw.
            this.fileType = Integer.parseInt(getIntent().getStringExtra("fileType"));
        }
        this.mAdView = findViewById(R.id.adView);
        // The banner ad loads as soon as the screen is created.
        this.mAdView.loadAd(new AdRequest.Builder().build());
        this.singleton = Singleton.getInstance();
        // Path lists passed to the adapter and changed in place by renameFile.
        this.favoriteFiles = this.singleton.getFavoriteFiles(this);
        this.recentFiles = this.singleton.getRecentFiles(this);
        ((TextView) findViewById(R.id.tv_title)).setText(MainConstant.getFileTypeName(this.fileType));
        this.prefs = new SharedPrefs(this);
        this.mRecyclerView = findViewById(R.id.recycler_view);
        this.progressBar = findViewById(R.id.progrssBar);
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Must follow the view lookups above, since filling uses mRecyclerView and progressBar.
        fillRecyclerView();
        initListener();
    }

    private void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                FilesListViewActivity.this.onBackPressed();
            }
        });
        ((EditText) findViewById(R.id.et_search)).addTextChangedListener(new TextWatcher() {
            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable editable) {
                // adapter is null when the category had no files, so typing then does nothing.
                if (FilesListViewActivity.this.adapter != null) {
                    FilesListViewActivity.this.adapter.getFilter().filter(editable);
                }
            }
        });
    }

    private void fillRecyclerView() {
        this.mRecyclerViewItems = new ArrayList<>();
        // 5 and 6 list every file, 7 the favourites, 8 the recent ones, anything else one file type
        if (fileType == 5 || fileType == 6) {
            // This holds the list returned by getFiles itself rather than a filtered copy.
            this.mRecyclerViewItems = this.singleton.getFiles();
        } else if (fileType == 7) {
            Iterator<ModelFile> it = this.singleton.getFiles().iterator();
            while (it.hasNext()) {
                ModelFile next = it.next();
                // Matches on the exact path string, keeping the order of the shared list.
                if (this.favoriteFiles.contains(next.getFilePath())) {
                    this.mRecyclerViewItems.add(next);
                }
            }
        } else if (fileType == 8) {
            Iterator<ModelFile> it = this.singleton.getFiles().iterator();
            while (it.hasNext()) {
                ModelFile next = it.next();
                if (this.recentFiles.contains(next.getFilePath())) {
                    this.mRecyclerViewItems.add(next);
                }
            }
        } else {
            ArrayList<ModelFile> files = this.singleton.getFiles();
            for (int i = 0; i < files.size(); i++) {
                ModelFile modelFile = files.get(i);
                if (modelFile.getFileType() == this.fileType) {
                    this.mRecyclerViewItems.add(modelFile);
                }
            }
        }
        // The progress bar is hidden in both outcomes; with no items the adapter stays null.
        if (this.mRecyclerViewItems.size() > 0) {
            this.adapter = new RecyclerViewAdapter(this, this.mRecyclerViewItems, this.favoriteFiles, this.recentFiles);
            this.mRecyclerView.setAdapter(this.adapter);
            this.progressBar.setVisibility(View.GONE);
            this.adapter.setOnRecyclerViewItemClick(this);
            return;
        }
        findViewById(R.id.progrssBar).setVisibility(View.GONE);
        Utility.Toast(this, "No Files Found");
    }

    @Override // com.elvibex.viewer.office.adapter.onRecyclerViewItemClick
    public void onItemClick(Object item) {
        readFile((ModelFile) item);
    }

    @Override // com.elvibex.viewer.office.adapter.onRecyclerViewItemClick
    public void onMenuItemClick(final int position, final ModelFile modelFile, View view) {
        // Shows a list dialog titled with the file name; the order of the items must match the
        // indices that onMenuOptionSelected tests.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(modelFile.getFileName());
        // The five document kinds pick an icon; any other type leaves the dialog without one.
        switch (modelFile.getFileType()) {
            case MainConstant.FILE_TYPE_DOC:
                builder.setIcon(R.drawable.ic_doc);
                break;
            case MainConstant.FILE_TYPE_XLS:
                builder.setIcon(R.drawable.ic_xls);
                break;
            case MainConstant.FILE_TYPE_PPT:
                builder.setIcon(R.drawable.ic_ppt);
                break;
            case MainConstant.FILE_TYPE_PDF:
                builder.setIcon(R.drawable.ic_pdf);
                break;
            case MainConstant.FILE_TYPE_TXT:
                builder.setIcon(R.drawable.ic_txt);
                break;
        }
        // Index 0 is Read, 1 Delete, 2 Share, 3 Info and 4 Rename, and the which value passed on
        // is this index.
        builder.setItems(new String[]{"Read", "Delete", "Share", "Info", "Rename"}, new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dialogInterface, int which) {
                FilesListViewActivity.this.onMenuOptionSelected(modelFile, dialogInterface, which);
            }
        });
        builder.create().show();
    }

    private void onMenuOptionSelected(ModelFile modelFile, DialogInterface dialogInterface, int which) {
        // The menu closes before any action runs.
        dialogInterface.dismiss();
        if (which == 0) {
            readFile(modelFile);
        } else if (which == 1) {
            deleteFile(modelFile);
        } else if (which == 2) {
            Intent intent = new Intent("android.intent.action.SEND");
            // Shared through the app's ".provider" authority, as file URIs cannot be passed to
            // other apps; the flag grants the receiving app read access.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(modelFile.getFilePath()));
            // A wildcard MIME type lets any receiving app be offered.
            intent.setType("*/*");
            intent.putExtra("android.intent.extra.STREAM", uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, "Share using"));
        } else if (which == 3) {
            aboutFile(modelFile);
        } else if (which == 4) {
            renameFile(modelFile);
        }
    }

    public void deleteFile(final ModelFile modelFile) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The file and the list entries change only after the user confirms.
        builder.setTitle("Delete").setMessage("Are you sure you want to delete " + modelFile.getFileName() + " ?").setIcon(R.drawable.ic_delete).setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dialogInterface, int which) {
                try {
                    File file = new File(modelFile.getFilePath());
                    // A file already gone from disk is still removed from the lists.
                    if (file.exists()) {
                        file.delete();
                    }
                    // Removal goes by ModelFile.equals from the activity list, the shared
                    // singleton list and the adapter's own list, and then the adapter redraws.
                    FilesListViewActivity.this.mRecyclerViewItems.remove(modelFile);
                    FilesListViewActivity.this.singleton.getFiles().remove(modelFile);
                    FilesListViewActivity.this.adapter.mRecyclerViewItems.remove(modelFile);
                    FilesListViewActivity.this.adapter.notifyDataSetChanged();
                    Utility.Toast(FilesListViewActivity.this, "File has been deleted");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    public void readFile(ModelFile modelFile) {
        // Everything except a PDF opens in OfficeFileViewActivity; a PDF uses PDFViewActivity
        // from API 21, else an external viewer.
        if (modelFile.getFileType() != MainConstant.FILE_TYPE_PDF) {
            this.fileViewIntent = new Intent(this, OfficeFileViewActivity.class);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            openFileUsingIntent(modelFile.getFilePath());
            return;
        } else {
            this.fileViewIntent = new Intent(this, PDFViewActivity.class);
        }
        // The viewer screens receive the display name and full path as the "name" and "path"
        // extras.
        this.fileViewIntent.putExtra("name", modelFile.getFileName());
        this.fileViewIntent.putExtra("path", modelFile.getFilePath());
        // A nonzero interstitial counter is raised by one before launch, while a zero counter is
        // left as it is. Both paths start the same viewer.
        if (this.singleton.getInterstitialAdCounter() != 0) {
            this.singleton.setInterstitialAdCounter(this.singleton.getInterstitialAdCounter() + 1);
            startActivity(this.fileViewIntent);
            return;
        }
        startActivity(this.fileViewIntent);
    }

    public void aboutFile(ModelFile modelFile) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("File Info");
        switch (modelFile.getFileType()) {
            case MainConstant.FILE_TYPE_DOC:
                builder.setIcon(R.drawable.ic_doc);
                break;
            case MainConstant.FILE_TYPE_XLS:
                builder.setIcon(R.drawable.ic_xls);
                break;
            case MainConstant.FILE_TYPE_PPT:
                builder.setIcon(R.drawable.ic_ppt);
                break;
            case MainConstant.FILE_TYPE_PDF:
                builder.setIcon(R.drawable.ic_pdf);
                break;
            case MainConstant.FILE_TYPE_TXT:
                builder.setIcon(R.drawable.ic_txt);
                break;
        }
        // The date and size are shown exactly as the model returns them.
        builder.setMessage("Name : " + modelFile.getFileName() + "\n\nPath : " + modelFile.getFilePath() + "\n\nLast Modification Date : " + modelFile.getFileLastUpdateTime() + "\n\nSize : " + modelFile.getFileSize()).setPositiveButton("Got It", new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    public void renameFile(final ModelFile modelFile) {
        String fileName = modelFile.getFileName();
        // Expects a dot in the name: "report.final.docx" gives extension ".docx" and baseName
        // "report.final".
        final String extension = fileName.substring(fileName.lastIndexOf("."));
        // replace removes every occurrence of the extension text, not only the trailing one.
        final String baseName = fileName.replace(extension, "");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Rename File");
        builder.setMessage("Enter your file name");
        final EditText editText = new EditText(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(15, 0, 15, 5);
        editText.setLayoutParams(layoutParams);
        editText.setText(baseName);
        builder.setView(editText);
        // Not cancellable by back or outside touch, so only the two buttons close it.
        builder.setCancelable(false);
        builder.setPositiveButton("Rename", new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dialogInterface, int which) {
                String newName = editText.getText().toString().trim();
                // Input made only of whitespace trims to empty and only shows the toast.
                if (newName.length() > 0) {
                    String filePath = modelFile.getFilePath();
                    String newFileName = newName + extension;
                    // Puts the new name in the same folder, e.g. "/docs/a.pdf" with "b.pdf" gives
                    // "/docs/b.pdf".
                    String newPath = new File(new File(filePath).getParent(), newFileName).getPath();
                    File oldFile = new File(filePath);
                    File newFile = new File(newPath);
                    // If any check or the rename fails, nothing in memory changes and the dialog
                    // just closes.
                    if (oldFile.getParentFile().exists() && oldFile.exists() && oldFile.renameTo(newFile)) {
                        // Favourite and recent entries move to the new path, and each whole list
                        // is saved as a set, so the stored order isn't kept.
                        if (FilesListViewActivity.this.favoriteFiles.contains(modelFile.getFilePath())) {
                            FilesListViewActivity.this.favoriteFiles.remove(modelFile.getFilePath());
                            FilesListViewActivity.this.favoriteFiles.add(newFile.getPath());
                            HashSet<String> hashSet = new HashSet<>();
                            hashSet.addAll(FilesListViewActivity.this.favoriteFiles);
                            FilesListViewActivity.this.prefs.setFavoriteFiles(hashSet);
                        }
                        if (FilesListViewActivity.this.recentFiles.contains(modelFile.getFilePath())) {
                            FilesListViewActivity.this.recentFiles.remove(modelFile.getFilePath());
                            FilesListViewActivity.this.recentFiles.add(newFile.getPath());
                            HashSet<String> recentSet = new HashSet<>();
                            recentSet.addAll(FilesListViewActivity.this.recentFiles);
                            FilesListViewActivity.this.prefs.setRecentFiles(recentSet);
                        }
                        // The same ModelFile object is updated, so every list holding it shows the
                        // new name after the redraw.
                        modelFile.setFileName(newFileName);
                        modelFile.setFilePath(newPath);
                        FilesListViewActivity.this.adapter.notifyDataSetChanged();
                        Utility.Toast(FilesListViewActivity.this, "Renamed Successfully ");
                    }
                    dialogInterface.dismiss();
                    return;
                }
                Utility.Toast(FilesListViewActivity.this, "File name should not be empty");
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }

    private void openFileUsingIntent(String path) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File file = new File(path);
            // From API 24 a content URI from the app's ".provider" authority is needed, as file
            // URIs cannot be passed to other apps; the flag grants the viewer read access.
            Uri uriForFile = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
            // Stored in the inherited intent field, which BaseActivity also uses as its pending
            // target.
            this.intent = new Intent("android.intent.action.VIEW");
            this.intent.setData(uriForFile);
            this.intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(this.intent);
        } else {
            this.intent = new Intent("android.intent.action.VIEW");
            // Before N, a plain file URI typed as PDF is passed and the user picks the app from a
            // chooser.
            this.intent.setDataAndType(Uri.fromFile(new File(path)), "application/pdf");
            this.intent = Intent.createChooser(this.intent, "Open File");
            this.intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(this.intent);
        }
    }
}
