/*
 * Two static helpers: one shows a short toast with a message in the given context, the other
 * writes a debug log line under one fixed tag.
 */
package com.elvibex.viewer.office.utility;

import android.content.Context;
import android.util.Log;

public class Utility {
    private static final String TAG = "OfficeViewer";

    public static void Toast(Context context, String message) {
        android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show();
    }

    public static void logCatMsg(String message) {
        Log.d(TAG, message);
    }
}
