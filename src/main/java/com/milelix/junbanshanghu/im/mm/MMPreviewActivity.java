/*
 * previewVideo sends the video content to this screen in the intent extra "video", and onCreate
 * reads it back, picks a source and starts playing. togglePlay is the only place that switches
 * between playing and paused, and it keeps the play icon in step with that state. onPause pauses
 * playback when the screen is left, and onDestroy releases the player.
 */
package com.milelix.junbanshanghu.im.mm;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import cn.wildfirechat.message.VideoMessageContent;

import com.milelix.junbanshanghu.R;

import java.io.File;

/**
 * Full-screen video preview: shows the video's thumbnail, plays it (the local file when it
 * exists, else the remote URL); a tap pauses or resumes, back closes.
 */
public class MMPreviewActivity extends AppCompatActivity {

    private VideoView videoView;
    private ImageView thumbnailImageView;
    private ImageView playImageView;

    /**
     * The extra key "video" must match the key onCreate reads.
     */
    public static void previewVideo(Context context, VideoMessageContent videoMessageContent) {
        Intent intent = new Intent(context, MMPreviewActivity.class);
        intent.putExtra("video", videoMessageContent);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mm_preview);
        videoView = findViewById(R.id.videoView);
        thumbnailImageView = findViewById(R.id.thumbnailImageView);
        playImageView = findViewById(R.id.playImageView);
        // Set before the content checks, so back still works when there is nothing to play.
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());

        VideoMessageContent content = getIntent().getParcelableExtra("video");
        if (content == null) {
            finish();
            return;
        }
        if (content.getThumbnail() != null) {
            thumbnailImageView.setImageBitmap(content.getThumbnail());
        }
        Uri uri;
        // The local file is used only if it still exists, otherwise the remote URL; with neither,
        // the method returns early and the screen shows just the thumbnail, with no playback and
        // no tap handling.
        if (!TextUtils.isEmpty(content.localPath) && new File(content.localPath).exists()) {
            uri = Uri.fromFile(new File(content.localPath));
        } else if (!TextUtils.isEmpty(content.remoteUrl)) {
            uri = Uri.parse(content.remoteUrl);
        } else {
            return;
        }
        videoView.setVideoURI(uri);
        // The thumbnail covers the video until the player is prepared, so the first frame replaces
        // it without a blank gap.
        videoView.setOnPreparedListener(mp -> thumbnailImageView.setVisibility(View.GONE));
        // At the end the icon reappears, and a later tap calls start again, which plays from the
        // beginning.
        videoView.setOnCompletionListener(mp -> playImageView.setVisibility(View.VISIBLE));
        videoView.setOnClickListener(v -> togglePlay());
        playImageView.setOnClickListener(v -> togglePlay());
        // Starts playback at once; VideoView holds a start that comes before preparation and plays
        // once the player is ready.
        togglePlay();
    }

    private void togglePlay() {
        if (videoView.isPlaying()) {
            videoView.pause();
            playImageView.setVisibility(View.VISIBLE);
        } else {
            videoView.start();
            playImageView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses when the screen goes to the background and shows the icon; playback does not
        // resume by itself on return, only on a tap.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            playImageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            // Releases the player when the screen is destroyed.
            videoView.stopPlayback();
        }
    }
}
