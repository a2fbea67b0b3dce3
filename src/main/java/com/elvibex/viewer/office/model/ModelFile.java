/*
 * Everything is computed once in the constructor from the File: name, path, formatted time, size
 * text, and the type code from MainConstant.getFileType. Only name, path and the favourite flag
 * can be changed later, and changing name or path does not recompute the other values.
 */
package com.elvibex.viewer.office.model;

import com.wxiwei.office.constant.MainConstant;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One document found on the device, with its last-change time and size already as the texts the
 * list row and the Info dialog show, e.g. "12 Mar 2026" and "24 KB".
 */
public class ModelFile {
    private String fileName;
    private String filePath;
    private String fileLastUpdateTime;
    private String fileSize;
    private int fileType;
    private boolean favoriteFile;

    public ModelFile(File file, boolean favoriteFile) {
        this.fileName = file.getName();
        this.filePath = file.getPath();
        // Locale.US keeps the month abbreviation in English whatever the device language.
        this.fileLastUpdateTime = new SimpleDateFormat("dd MMM yyyy", Locale.US).format(new Date(file.lastModified()));
        long bytes = file.length();
        // Below 1024 bytes the text is the exact count. Below 1 MiB it is whole kilobytes rounded
        // down: 2048 gives "2 KB" and 1535 gives "1 KB". Above that it is megabytes with one
        // decimal: 1572864 gives "1.5 MB".
        if (bytes < 1024) {
            this.fileSize = bytes + " B";
        } else if (bytes < 1024 * 1024) {
            this.fileSize = (bytes / 1024) + " KB";
        } else {
            this.fileSize = String.format(Locale.US, "%.1f MB", bytes / (1024.0 * 1024.0));
        }
        this.fileType = MainConstant.getFileType(filePath);
        this.favoriteFile = favoriteFile;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileLastUpdateTime() {
        return fileLastUpdateTime;
    }

    public String getFileSize() {
        return fileSize;
    }

    public int getFileType() {
        return fileType;
    }

    public boolean isFavoriteFile() {
        return favoriteFile;
    }

    public void setFavoriteFile(boolean favoriteFile) {
        this.favoriteFile = favoriteFile;
    }
}
