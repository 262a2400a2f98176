/*
 * Loads avatars with Glide as circles. The circle crop and the default avatar apply to both the
 * loading state and a failed load.
 */
package com.milelix.junbanshanghu.im.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.milelix.junbanshanghu.R;

public class ImageLoaderManager {

    /** Loads the image cropped to a circle, with the default avatar while loading or on error. */
    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        // Glide.with ties the request to the given context's lifecycle.
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.circleCropTransform()
                        .placeholder(R.mipmap.avatar_def)
                        .error(R.mipmap.avatar_def))
                .into(imageView);
    }
}
