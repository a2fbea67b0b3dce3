// Stand-in for the office rendering engine's document view (the engine is not served here and is
// not rebuilt): it shows the text of a text file and, for any other document, its name, kind and
// size.
package com.wxiwei.office.view;

import android.content.Context;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wxiwei.office.constant.MainConstant;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class DocumentView extends ScrollView {

    public DocumentView(Context context, String path) {
        super(context);
        File file = new File(path);
        int fileType = MainConstant.getFileType(path);
        TextView textView = new TextView(context);
        textView.setPadding(16, 16, 16, 16);
        String text = file.getName() + "\n" + MainConstant.getFileTypeName(fileType) + "\n" + file.length() + " bytes";
        if (fileType == MainConstant.FILE_TYPE_TXT) {
            try {
                text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            } catch (IOException e) {
                text = e.getMessage();
            }
        }
        textView.setText(text);
        addView(textView);
    }
}
