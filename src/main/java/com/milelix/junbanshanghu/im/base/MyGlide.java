/*
 * Extends AppGlideModule without overriding anything, so Glide's default settings stay in effect.
 */
package com.milelix.junbanshanghu.im.base;

import com.bumptech.glide.module.AppGlideModule;

public class MyGlide extends AppGlideModule {
}
