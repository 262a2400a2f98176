/*
 * Downloads a URL through DownloadManager into a directory fixed by Config and shows a toast when
 * the download succeeds. Images are named by the current time plus the URL's extension and are
 * then announced to the media scanner. Progress and failure callbacks are empty, so a failed
 * download shows nothing.
 */
package com.milelix.junbanshanghu.im.conversation.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.milelix.junbanshanghu.im.base.Config;
import com.milelix.junbanshanghu.im.third.utils.UIUtils;
import com.milelix.junbanshanghu.im.utils.DownloadManager;

import java.io.File;

public class SaveImageOrFileUtils {
    /**
     * text is used as the file name inside Config.VIDEO_SAVE_DIR. An empty or null url shows the
     * success toast without downloading anything.
     */
    public static void saveFile(String url, Context context, String text) {
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(context, "保存成功", Toast.LENGTH_LONG).show();
        } else {
            DownloadManager.download(url, Config.VIDEO_SAVE_DIR, text, new DownloadManager.OnDownloadListener() {
                @Override
                public void onSuccess(File file) {
                    // The toast is shown through UIUtils.postTaskSafely rather than directly
                    // inside the download callback.
                    UIUtils.postTaskSafely(() -> {
                        Toast.makeText(context, "保存成功", Toast.LENGTH_LONG).show();
                        return;
                    });

                }

                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onFail() {
                }
            });
        }
    }

    public static void saveImage(String url, Context context) {
        // The extension is taken from the last dot of the last path segment, without any query
        // string. For example, "a/b.jpg?x=1" gives ".jpg". A segment with no dot gives no extension.
        String name = Uri.parse(url).getLastPathSegment();
        // A URL with no path segment gives null here, which also leaves the extension empty.
        int index = name == null ? -1 : name.lastIndexOf('.');
        String ext = index < 0 ? "" : name.substring(index);
        // Example: a time value of 12345 and extension ".jpg" give the name "12345.jpg". Names
        // made in the same millisecond would collide.
        String filePath = System.currentTimeMillis() + ext;
        DownloadManager.download(url, Config.PHOTO_SAVE_VISIABLEDIC, filePath, new DownloadManager.OnDownloadListener() {
            @Override
            public void onSuccess(File file) {
                UIUtils.postTaskSafely(() -> {
                    Toast.makeText(context, "保存成功", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.parse("file://" + file.toString());
                    intent.setData(uri);
                    context.sendBroadcast(intent);
                });
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onFail() {

            }
        });
    }
}
