package com.elvibex.viewer.office.activity;

import android.os.Bundle;

import com.wxiwei.office.view.DocumentView;

/**
 * Shows one document, named by the extras "name" (the title) and "path", in the office engine's
 * view.
 */
public class OfficeFileViewActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("name"));
        // The engine view is built from the path alone; "name" only sets the title.
        setContentView(new DocumentView(this, getIntent().getStringExtra("path")));
    }
}
