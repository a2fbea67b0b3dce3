/*
 * Turns an incoming view or send intent into a local file path and opens it in a viewer. onCreate
 * first hands over to PermissionActivity if permissions are missing. Otherwise it resolves the
 * intent's Uri through getFilePathForN, which also sets fileName. It then picks PDFViewActivity
 * for PDFs or OfficeFileViewActivity for every other type, passing the name and path as extras. A
 * null path ends the activity without opening anything. getFilePathForN may copy the content into
 * the cache directory, so the viewer receives a path string rather than a Uri.
 */
package com.elvibex.viewer.office.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.Window;

import com.elvibex.viewer.office.utility.Utility;
import com.wxiwei.office.constant.MainConstant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class OpenActivity extends BaseActivity {


    /**
     * Both fields are written by getFilePathForN and read once resolution finishes; a null
     * filepath means nothing could be resolved.
     */
    String filepath = "";
    String fileName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

        // Without permissions the activity stops here, so the incoming file is not opened in this
        // run.
        if (!hasPermissions()) {
            startActivity(new Intent(this, PermissionActivity.class));
            finish();
            return;
        }
        Intent intent = getIntent();


        if (intent != null) {
            String action = intent.getAction();
            if (Intent.ACTION_VIEW.equals(action)) {
                Uri uri = intent.getData();
                if (uri != null) {
                    filepath = getFilePathForN(uri);
                } else
                    filepath = null;

            } else if (Intent.ACTION_SEND.equals(action)) {
                // A send intent carries its content in EXTRA_STREAM rather than in the data Uri.
                Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                if (uri != null) {
                    filepath = getFilePathForN(uri);

                } else
                    filepath = null;
            }

            if (filepath != null) {
                // The type comes from the resolved path, so for a copied file it depends on the
                // display name used as the cache file name.
                int fileType = MainConstant.getFileType(filepath);
                Intent viewerIntent = new Intent(OpenActivity.this, PDFViewActivity.class);
                switch (fileType) {
                    case MainConstant.FILE_TYPE_PDF:

                        // PDFs are only opened from Lollipop on; older versions close the activity
                        // without opening anything.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                            finish();
                            return;
                        }
                        viewerIntent = new Intent(OpenActivity.this, PDFViewActivity.class);
                        break;
                    default:
                        viewerIntent = new Intent(OpenActivity.this, OfficeFileViewActivity.class);
                        break;
                }
                // fileName is whatever getFilePathForN left: the display name, the last path
                // segment, or null when only a DATA column path was found.
                viewerIntent.putExtra("name", fileName);
                viewerIntent.putExtra("path", filepath);

                startActivity(viewerIntent);
                finish();
            } else {
                finish();
            }


        }
    }

    /**
     * Queries the DATA column of the Uri and returns "Not found" instead of null when the cursor
     * is missing, empty or holds null, so callers must compare against that string.
     */
    public String getPath(final Context context, final Uri uri) {

        String path = null;
        String[] projection = new String[]{MediaStore.Files.FileColumns.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(projection[0]);
                path = cursor.getString(column_index);
            }
            cursor.close();
        }
        return path == null ? "Not found" : path;
    }

    /**
     * Falls back to the Uri's own path when no cursor comes back, otherwise reads the DATA column
     * of the first row; in both cases fileName becomes the last segment of the result.
     */
    private String getRealPathFromURI(Uri contentUri) {
        String realPath = "";
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            realPath = contentUri.getPath();
            Utility.logCatMsg("cursor null");
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            realPath = cursor.getString(idx);
            Utility.logCatMsg("cursor Notnull : " + contentUri.getPath());
        }
        File file = new File(realPath);
        fileName = file.getName();
        return realPath;
    }

    /**
     * Resolves a content Uri to a local file path, copying the stream into the cache directory
     * when only a display name is available. Sets fileName as a side effect; returns null for an
     * empty result or a failed copy.
     */
    private String getFilePathForN(Uri uri) {
        // With no cursor the Uri's own path is returned, and its last segment becomes fileName.
        Cursor returnCursor = this.getContentResolver().query(uri, null, null, null, null);
        if (returnCursor == null) {
            String filePath = uri.getPath();
            File file = new File(filePath);
            fileName = file.getName();
            Utility.logCatMsg("cursor null");
            return filePath;
        }

        // getColumnIndex gives -1 for a missing column, which is why both indexes are checked
        // before use.
        int dataindex = returnCursor.getColumnIndex(MediaStore.Images.Media.DATA);
        int onameindex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);

        returnCursor.moveToFirst();
        // An empty cursor yields null, which onCreate turns into finishing without a viewer.
        if (returnCursor.getCount() <= 0) {
            returnCursor.close();
            return null;
        }
        fileName = onameindex >= 0 ? returnCursor.getString(onameindex) : null;
        String dataPath = "";

        // Only used when no display name exists.
        if (fileName == null && dataindex >= 0) {
            dataPath = returnCursor.getString(dataindex);
            returnCursor.close();
            Utility.logCatMsg("file Name " + fileName + "  :   dataPath " + dataPath);
            return dataPath;
        }


        Utility.logCatMsg("file Name " + fileName + "  :   dataPath " + dataPath);

        // Keep only the last name segment so the copy stays inside the cache directory
        File file = new File(getCacheDir(), new File(fileName).getName());

        // The path is taken before copying but returned only when the copy completes without an
        // exception.
        String path = file.getPath();
        returnCursor.close();
        try (InputStream inputStream = this.getContentResolver().openInputStream(uri);
             FileOutputStream outputStream = new FileOutputStream(file)) {
            int read = 0;
            // The buffer is sized from available(), capped at 1 MiB, with 1 MiB used when
            // available() reports 0 or less. For example 4096 available bytes give a 4096-byte
            // buffer and 5,000,000 give 1,048,576; the loop reads until -1 either way, so the size
            // only changes how many passes it takes.
            int maxBufferSize = 1 * 1024 * 1024;
            int bytesAvailable = inputStream.available();

            int bufferSize = Math.min(bytesAvailable, maxBufferSize);
            if (bufferSize <= 0) {
                bufferSize = maxBufferSize;
            }

            final byte[] buffers = new byte[bufferSize];
            while ((read = inputStream.read(buffers)) != -1) {
                outputStream.write(buffers, 0, read);
            }

        } catch (Exception e) {

            // A failed copy is logged and gives no path, so no viewer opens a missing or cut file.
            Utility.logCatMsg("Exception" + e.getMessage());
            return null;
        }

        return path;

    }


}
