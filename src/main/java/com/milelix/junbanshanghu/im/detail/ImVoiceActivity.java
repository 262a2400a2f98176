/*
 * Shows the collected voice entry and plays it in place. Playback state is the single mediaPlayer
 * field: it is non-null from the moment play creates a player until stopPlay or onDestroy releases
 * it. Each tap on the voice bar either starts a new player or stops the current one, depending on
 * that field. The animated icon starts only once the audio is prepared, and it is reset whenever
 * the player is dropped.
 */
package com.milelix.junbanshanghu.im.detail;

import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.SoundMessageContent;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.utils.ToastUtils;

import java.io.IOException;

/**
 * A collected voice message: who sent it and when (extras "name", "time"), its length ("dura",
 * seconds); tapping the voice bar plays the audio at "url" or stops it. The more menu deletes
 * the collection ("id").
 */
public class ImVoiceActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_more_title)
    TextView tvMoreTitle;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.tv_collect_author)
    TextView tvCollectAuthor;
    @BindView(R.id.tv_collect_date)
    TextView tvCollectDate;
    @BindView(R.id.ll_voice)
    LinearLayout llVoice;

    /**
     * Also non-null while the async prepare is pending, so a tap during loading cancels it.
     */
    private MediaPlayer mediaPlayer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_im_voice;
    }

    @Override
    public void initView() {
        ivMore.setVisibility(View.VISIBLE);
        tvName.setText("详情");
        tvCollectAuthor.setText("来自     " + getIntent().getStringExtra("name"));
        tvCollectDate.setText(getIntent().getStringExtra("time"));
        String duration = getIntent().getStringExtra("dura");
        // Appends two apostrophes as the seconds mark, and a missing or empty "dura" shows 0: for
        // example "12" becomes 12'' and null becomes 0''.
        tvText.setText((TextUtils.isEmpty(duration) ? "0" : duration) + "''");
        // The idle look; play expects this animation list as the background so it can start it.
        iv.setBackgroundResource(R.drawable.audio_animation_left_list);
    }

    @Override
    public void initLoad() {

    }

    @OnClick({R.id.iv_back, R.id.ivMore, R.id.ll_voice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ivMore:
                Message message = new Message();
                SoundMessageContent content = new SoundMessageContent();
                content.remoteUrl = getIntent().getStringExtra("url");
                message.content = content;
                // "sound" hides the forward action: only delete is offered
                new CollectMoreModel(ivMore, ImVoiceActivity.this).setMore(getIntent().getStringExtra("id"), message, "sound");
                break;
            case R.id.ll_voice:
                if (mediaPlayer != null) {
                    stopPlay();
                } else {
                    play();
                }
                break;
        }
    }

    /**
     * Returns without creating a player when "url" is empty, so the field stays null and the next
     * tap tries again.
     */
    private void play() {
        String url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(url);
            // The listeners are all set before prepareAsync, so no callback can fire before its
            // listener is in place.
            mediaPlayer.setOnPreparedListener(mp -> {
                mp.start();
                // Guards the cast in case the background is not an animation list; only an
                // AnimationDrawable can be started.
                if (iv.getBackground() instanceof AnimationDrawable) {
                    ((AnimationDrawable) iv.getBackground()).start();
                }
            });
            mediaPlayer.setOnCompletionListener(mp -> stopPlay());
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                ToastUtils.show(ImVoiceActivity.this, "播放失败");
                stopPlay();
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener; stopPlay has already run here.
                return true;
            });
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            stopPlay();
        }
    }

    private void stopPlay() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // back to the idle frame
        iv.setBackground(null);
        iv.setBackgroundResource(R.drawable.audio_animation_left_list);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases a player that is still playing or preparing when the screen closes; the icon is
        // left alone since the views are going away.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
