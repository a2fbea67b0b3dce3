/*
 * Inflates the preview layout, then hands the intent's "url" string to Glide, which loads it off
 * the main thread and sets the result on the layout's image view; nothing else is kept.
 */
package com.elvibex.viewer.office.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.elvibex.viewer.office.R;

/**
 * Shows the image at the path in the extra "url" full screen.
 */
public class FullImagePreviewActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image_preview);
        ImageView imageView = findViewById(R.id.iv_preview);
        Glide.with(this).load(getIntent().getStringExtra("url")).into(imageView);
    }
}
