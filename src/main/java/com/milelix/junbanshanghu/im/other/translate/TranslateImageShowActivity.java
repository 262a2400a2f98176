/*
 * All of the work happens in onCreate, and the only input is the intent extra.
 */
package com.milelix.junbanshanghu.im.other.translate;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.milelix.junbanshanghu.R;

/**
 * Shows a translated image (extra "imageUrl") full screen; a tap closes it.
 */
public class TranslateImageShowActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translate_image_show);
        ImageView imageView = findViewById(R.id.iv);
        // Glide loads asynchronously and is bound to this activity's lifecycle, so a load still
        // running when finish() is called is dropped with the screen.
        Glide.with(this).load(getIntent().getStringExtra("imageUrl")).into(imageView);
        imageView.setOnClickListener(v -> finish());
    }
}
