// Part of the office rendering engine, which is not served here: the document kinds, told from a
// file's extension, and the list titles.
package com.wxiwei.office.constant;

import java.util.Locale;

public class MainConstant {
    public static final int FILE_TYPE_DOC = 0;
    public static final int FILE_TYPE_XLS = 1;
    public static final int FILE_TYPE_PPT = 2;
    public static final int FILE_TYPE_PDF = 3;
    public static final int FILE_TYPE_TXT = 4;

    /**
     * The kind of the file at path, or -1 for a file of no kind shown here.
     */
    public static int getFileType(String path) {
        String name = path.toLowerCase(Locale.ROOT);
        if (name.endsWith(".doc") || name.endsWith(".docx")) {
            return FILE_TYPE_DOC;
        } else if (name.endsWith(".xls") || name.endsWith(".xlsx")) {
            return FILE_TYPE_XLS;
        } else if (name.endsWith(".ppt") || name.endsWith(".pptx")) {
            return FILE_TYPE_PPT;
        } else if (name.endsWith(".pdf")) {
            return FILE_TYPE_PDF;
        } else if (name.endsWith(".txt")) {
            return FILE_TYPE_TXT;
        }
        return -1;
    }

    /**
     * The title of a file list: one kind (0 to 4), all documents (5 and 6), favourites (7) or
     * recent files (8).
     */
    public static String getFileTypeName(int fileType) {
        switch (fileType) {
            case FILE_TYPE_DOC:
                return "Word";
            case FILE_TYPE_XLS:
                return "Excel";
            case FILE_TYPE_PPT:
                return "PowerPoint";
            case FILE_TYPE_PDF:
                return "PDF";
            case FILE_TYPE_TXT:
                return "Text";
            case 5:
            case 6:
                return "All Documents";
            case 7:
                return "Favorites";
            case 8:
                return "Recent";
            default:
                return "";
        }
    }
}
