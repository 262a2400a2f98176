/*
 * Fills a ViewPager from a list of image URLs held by the activity. BaseActivity sets the order:
 * initView reads the start index, then initLoad builds the adapter and calls showImages. onEvent
 * may run before or after that, but it redraws only once the adapter exists, so whichever runs
 * last shows the images. The adapter, the page listener and showImages all read the same images
 * list and position.
 */
package com.milelix.junbanshanghu.im.other;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.bean.ImageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen image viewer. The images come in the sticky ImageEvent "showImage" posted before
 * the screen is started, the first one shown is the int extra "position"; pages swipe
 * left/right, the counter shows "n/total", and a tap on an image closes the screen.
 */
public class ShowImageActivity extends BaseActivity {

    private ViewPager viewPager;
    private TextView tvNum;
    private final List<String> images = new ArrayList<>();
    /**
     * The requested start page from the intent; it is clamped on every showImages, not here.
     */
    private int position;
    /**
     * Null until initLoad; onEvent takes a non-null adapter as the sign that the pager is ready.
     */
    private ImagePagerAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_image;
    }

    @Override
    public void initView() {
        viewPager = findViewById(R.id.viewPager);
        tvNum = findViewById(R.id.tv_num);
        position = getIntent().getIntExtra("position", 0);
    }

    @Override
    public void initLoad() {
        adapter = new ImagePagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                showNum(index);
            }
        });
        // Shows whatever onEvent has already stored; if nothing has come yet, the counter stays
        // empty until it does.
        showImages();
    }

    /**
     * The sticky event arrives when BaseActivity registers this screen, before initView; the list
     * is kept and shown once the pager exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(ImageEvent event) {
        if (!"showImage".equals(event.getType())) {
            return;
        }
        // Removed once consumed, so a later ShowImageActivity does not receive this list again.
        EventBus.getDefault().removeStickyEvent(event);
        images.clear();
        // A null list leaves the pager empty instead of failing.
        if (event.getImageList() != null) {
            images.addAll(event.getImageList());
        }
        if (adapter != null) {
            showImages();
        }
    }

    private void showImages() {
        // The adapter is notified before the empty check, so clearing the list also clears the
        // pages.
        adapter.notifyDataSetChanged();
        if (images.isEmpty()) {
            tvNum.setText("");
            return;
        }
        // Clamps the start page: position 4 with 3 images gives 2, and a negative position gives
        // 0.
        int index = Math.max(0, Math.min(position, images.size() - 1));
        viewPager.setCurrentItem(index, false);
        showNum(index);
    }

    private void showNum(int index) {
        // The counter is 1-based: index 0 of 3 shows "1/3".
        tvNum.setText((index + 1) + "/" + images.size());
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int index) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Full-size params are set before addView, so the image fills the page.
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The load follows the activity's lifecycle and stops when the activity is destroyed.
            Glide.with(ShowImageActivity.this).load(images.get(index)).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int index, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Every page counts as changed, so notifyDataSetChanged recreates the pages from the
            // new list.
            return POSITION_NONE;
        }
    }
}
