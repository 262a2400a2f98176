/*
 * Shows a place's photos in a ViewPager whose adapter reads the shared photos list directly. The
 * photos arrive only through the sticky ShopEvent, which EventBus delivers on the main thread
 * during register, after the pager and counter exist. onEvent refills the list, refreshes the
 * adapter, jumps to the clamped start page and sets the counter. After that, the page listener
 * keeps the counter current as the user swipes.
 */
package com.milelix.junbanshanghu.im.other;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.bean.ArroundPlaceBean;
import com.milelix.junbanshanghu.im.bean.ShopEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A place's photos full screen, paged, starting at extra "position"; the photos come as a sticky
 * ShopEvent of type "image". A tap closes it.
 */
public class ImageActivity extends AppCompatActivity {

    private ViewPager viewPager;
    private TextView tvNum;
    /**
     * Owned by this activity and read by PhotoAdapter for the page count and URLs; it changes only
     * in onEvent, and each change must be followed by notifyDataSetChanged.
     */
    private final List<ArroundPlaceBean.DataBean.PhotosBean> photos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        viewPager = findViewById(R.id.viewPager);
        tvNum = findViewById(R.id.tv_num);
        viewPager.setAdapter(new PhotoAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The counter is 1-based: page 0 of 5 shows "1/5".
                tvNum.setText((position + 1) + "/" + photos.size());
            }
        });
        // Registered last, because the sticky event may be delivered inside this call and onEvent
        // needs the pager and counter already set.
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ShopEvent event) {
        // Other ShopEvent types, or a missing photo list, leave the screen unchanged.
        if (!"image".equals(event.getType()) || event.getPhotosBeans() == null || event.getPhotosBeans().getPhotos() == null) {
            return;
        }
        photos.clear();
        photos.addAll(event.getPhotosBeans().getPhotos());
        viewPager.getAdapter().notifyDataSetChanged();
        // Clamps the requested start into the list: position 7 with 3 photos gives 2, and an empty
        // list gives max(0, -1) = 0.
        int position = Math.max(0, Math.min(getIntent().getIntExtra("position", 0), photos.size() - 1));
        viewPager.setCurrentItem(position, false);
        // With no photos the counter is blank rather than "1/0".
        tvNum.setText(photos.isEmpty() ? "" : (position + 1) + "/" + photos.size());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering means EventBus no longer holds the finished activity.
        EventBus.getDefault().unregister(this);
    }

    private class PhotoAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Glide is tied to the activity, so loads stop when it is destroyed.
            Glide.with(ImageActivity.this).load(photos.get(position).getUrl()).into(imageView);
            imageView.setOnClickListener(v -> finish());
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so a
            // refilled list replaces stale images.
            return POSITION_NONE;
        }
    }
}
