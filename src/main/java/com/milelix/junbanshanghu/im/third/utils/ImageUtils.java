/*
 * Image helpers for the IM screens. genThumbImgFile reads the image bounds first, decodes at a
 * power-of-two sample size, then scales the result to fit 200 px and writes a JPEG into the cache.
 * getGroupGridPortrait keeps one composite portrait file per group; when it is missing it posts
 * one generation job per group to ChatManager's work handler. That job loads up to nine member
 * portraits through Glide and hands them to combineBitmaps, and generatingPortraits is the state
 * shared between the calling thread and the work thread. The JSON helpers parse image lists with
 * Gson and never return null.
 */
package com.milelix.junbanshanghu.im.third.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.ThumbnailUtils;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.wildfirechat.model.GroupMember;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.payrepair.bean.FilePicBean;
import com.milelix.junbanshanghu.utils.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Image helpers: thumbnails of picked images, grid portraits of groups, the image lists that goods
 * keep as JSON, and rounded image loading.
 */
public class ImageUtils {

    private static final int THUMB_SIZE = 200;
    /**
     * Group ids whose portrait job is queued or running; synchronized because add runs on the
     * caller's thread and remove on the work thread.
     */
    private static final Set<String> generatingPortraits = Collections.synchronizedSet(new HashSet<>());

    /**
     * Writes a JPEG thumbnail (at most 200 px a side) of the image into the cache directory and
     * returns it; null when the image cannot be decoded.
     */
    public static File genThumbImgFile(String srcImgPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only pass: fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcImgPath, options);
        int sample = 1;
        // Doubles the sample while both halved sides stay at least 200. For 1600x1200, sample 1
        // passes (800x600) and sample 2 passes (400x300), but sample 4 fails (200x150). The sample
        // is therefore 4 and the decode is about 400x300; an unreadable file keeps it at 1.
        while (options.outWidth / (sample * 2) >= THUMB_SIZE && options.outHeight / (sample * 2) >= THUMB_SIZE) {
            sample *= 2;
        }
        // Fresh options so inJustDecodeBounds is false again and the second decode returns pixels.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap source = BitmapFactory.decodeFile(srcImgPath, options);
        if (source == null) {
            return null;
        }
        // The scale is capped at 1 so small images are never enlarged; a 400x300 decode gives
        // 200/400 = 0.5 and a 200x150 thumbnail.
        float scale = Math.min(1f, (float) THUMB_SIZE / Math.max(source.getWidth(), source.getHeight()));
        // Math.max keeps a very thin image from getting a zero side after scaling.
        int width = Math.max(1, (int) (source.getWidth() * scale));
        int height = Math.max(1, (int) (source.getHeight() * scale));
        Bitmap thumb = ThumbnailUtils.extractThumbnail(source, width, height);
        // The timestamp prefix keeps thumbnails of files with the same name from overwriting each
        // other.
        File thumbFile = new File(MyApplication.getContext().getCacheDir(), System.currentTimeMillis() + "_thumb_" + new File(srcImgPath).getName());
        try {
            FileOutputStream fos = new FileOutputStream(thumbFile);
            thumb.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return thumbFile;
    }

    /**
     * The path of the group's grid portrait (its first nine members' portraits). When it does not
     * exist yet it is drawn on the IM work thread and null is returned, so the caller shows its
     * placeholder until the next bind.
     */
    public static String getGroupGridPortrait(Context context, String groupId, int width) {
        File file = new File(context.getApplicationContext().getFilesDir(), "group_grid_portrait_" + groupId + ".png");
        if (file.exists()) {
            return file.getAbsolutePath();
        }
        // add returns false when a job for this group is already queued, so repeated binds start
        // only one generation.
        if (!generatingPortraits.add(groupId)) {
            return null;
        }
        Context appContext = context.getApplicationContext();
        // width is in dp; the Glide requests and the grid both use this pixel size.
        int size = UIUtils.dip2Px(appContext, width);
        ChatManager.Instance().getWorkHandler().post(() -> {
            try {
                List<String> memberIds = new ArrayList<>();
                for (GroupMember member : ChatManager.Instance().getGroupMembers(groupId, false)) {
                    // Stops at nine members, the most the grid draws.
                    if (memberIds.size() == 9) {
                        break;
                    }
                    memberIds.add(member.memberId);
                }
                List<Bitmap> bitmaps = new ArrayList<>();
                for (UserInfo userInfo : ChatManager.Instance().getUserInfos(memberIds, groupId)) {
                    Bitmap bitmap;
                    try {
                        // The blocking get is allowed because this runs on the work thread, not
                        // the main thread.
                        bitmap = Glide.with(appContext).asBitmap().load(userInfo.portrait).submit(size, size).get();
                    } catch (Exception e) {
                        // Any load failure falls back to the default avatar, so the member still
                        // gets a cell.
                        bitmap = BitmapFactory.decodeResource(appContext.getResources(), R.mipmap.avatar_def);
                    }
                    if (bitmap != null) {
                        bitmaps.add(bitmap);
                    }
                }
                Bitmap grid = combineBitmaps(bitmaps, size);
                if (grid != null) {
                    // Writing to a .tmp file and renaming it means a later exists() check only
                    // sees a finished PNG.
                    File tmp = new File(file.getPath() + ".tmp");
                    FileOutputStream fos = new FileOutputStream(tmp);
                    grid.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.close();
                    tmp.renameTo(file);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Cleared in finally so a failed job does not block later attempts for this group.
                generatingPortraits.remove(groupId);
            }
        });
        // The caller gets null this time; a later call finds the file once the job has written it.
        return null;
    }

    /**
     * Draws up to nine bitmaps as a square grid of size px on a light grey ground (one row or a
     * 2x2 / 3x3 layout by count); null when there are none.
     */
    public static Bitmap combineBitmaps(List<Bitmap> bitmaps, int size) {
        if (bitmaps == null || bitmaps.isEmpty()) {
            return null;
        }
        int count = Math.min(bitmaps.size(), 9);
        // One image gives one column, two to four give two columns, and five to nine give three.
        int columns = count == 1 ? 1 : (count <= 4 ? 2 : 3);
        // Ceiling division; for example, 5 images in 3 columns need 2 rows.
        int rows = (count + columns - 1) / columns;
        int gap = Math.max(1, size / 30);
        // Cells are equal squares sized so that columns + 1 gaps fit across. At size 150 the gap
        // is 5, and with 3 columns the cell is (150 - 20) / 3 = 43.
        int cell = (size - gap * (columns + 1)) / columns;
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.parseColor("#DDDDDD"));
        // Centres the rows vertically: for 5 images at size 150, 2 rows take 2*43 + 5 = 91, so top
        // is (150 - 91) / 2 = 29.
        int top = (size - rows * cell - (rows - 1) * gap) / 2;
        // the first row holds the remainder and is centred
        int first = count - (rows - 1) * columns;
        for (int i = 0; i < count; i++) {
            int row = i < first ? 0 : 1 + (i - first) / columns;
            int column = i < first ? i : (i - first) % columns;
            int inRow = i < first ? first : columns;
            // Each row is centred by its own cell count. For the top row of 2 at size 150, the
            // start is (150 - 86 - 5) / 2 = 29, and the second cell sits 48 px further right.
            int left = (size - inRow * cell - (inRow - 1) * gap) / 2 + column * (cell + gap);
            int y = top + row * (cell + gap);
            // A null source rect draws the whole bitmap, scaled into the cell.
            canvas.drawBitmap(bitmaps.get(i), null, new Rect(left, y, left + cell, y + cell), null);
        }
        return result;
    }

    /**
     * The image list kept as JSON (an array of image objects); empty when the text is empty or not
     * such JSON.
     */
    public static List<FilePicBean> getImageListByJson(String json) {
        List<FilePicBean> list = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                // The anonymous TypeToken subclass carries the generic List<FilePicBean> type to
                // Gson.
                list = new Gson().fromJson(json, new TypeToken<List<FilePicBean>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Empty text or a failed parse leaves list null, which becomes a new empty list.
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * The first image of the JSON list (or the single JSON object); an empty one when there is none.
     */
    public static FilePicBean getImageByJson(String json) {
        // Text starting with "{" is tried as a single object first; anything else goes straight to
        // list parsing.
        if (!TextUtils.isEmpty(json) && json.trim().startsWith("{")) {
            try {
                FilePicBean bean = new Gson().fromJson(json, FilePicBean.class);
                if (bean != null) {
                    return bean;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Also reached when object parsing fails; list parsing of that object text fails as well,
        // so the result is an empty FilePicBean.
        List<FilePicBean> list = getImageListByJson(json);
        return list.isEmpty() ? new FilePicBean() : list.get(0);
    }

    /**
     * Loads the image centre-cropped with 4 dp rounded corners.
     */
    public static void loadRectImage(Context context, String url, ImageView imageView) {
        // The placeholder shows while loading; CenterCrop runs before RoundedCorners, so the
        // corners are cut on the cropped image.
        Glide.with(context)
                .load(url)
                .placeholder(R.mipmap.ic_launcher)
                .transform(new CenterCrop(), new RoundedCorners(UIUtils.dip2Px(context, 4)))
                .into(imageView);
    }
}
