/*
 * Sends any document the user picks as a file message. pickFile shows a bottom popup whose item
 * listener opens the system document chooser through the plugin's request-code routing. The result
 * returns to onActivityResult, and toFile turns its Uri into a local File. That File is passed to
 * the message view model together with a "1"/"0" flag taken from the host intent.
 */
package com.milelix.junbanshanghu.im.conversation.ext;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import cn.wildfirechat.model.Conversation;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.annotation.ExtContextMenuItem;
import com.milelix.junbanshanghu.im.conversation.ext.core.ConversationExt;
import com.milelix.junbanshanghu.im.conversation.util.PopFileDialog;
import com.milelix.junbanshanghu.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * Sends a file chosen with the system file chooser. A chosen document is copied into the app's
 * cache first, keeping its name, since the file message needs a path.
 */
public class FileExt extends ConversationExt implements ConversationExtMenuTags {
    /**
     * Must stay within 0..255: startActivityForResult packs the plugin index above this byte, and
     * the extension strips it off before calling onActivityResult here.
     */
    private static final int REQUEST_CODE_FILE = 101;
    /**
     * Kept in a field so the item listener can dismiss the same popup it belongs to.
     */
    private PopFileDialog popFileDialog;

    @ExtContextMenuItem(tag = TAG_FILE)
    public void pickFile(View containerView, Conversation conversation) {
        popFileDialog = new PopFileDialog(activity, Arrays.asList(contextMenuTitle(activity, TAG_FILE), contextMenuTitle(activity, TAG_FILE_CANCLE)), "");
        popFileDialog.setOnItemClickListener(position -> {
            popFileDialog.dissmiss();
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, REQUEST_CODE_FILE);
        });
        popFileDialog.showAtLocation(containerView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled chooser, or a result that carries no Uri, ends here and nothing is sent.
        if (requestCode != REQUEST_CODE_FILE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        File file = toFile(data.getData());
        // toFile returns null when the stream can't be opened or copying fails; exists() also
        // catches a file path that points nowhere.
        if (file == null || !file.exists()) {
            ToastUtils.show(activity, "文件读取失败");
            return;
        }
        // The last argument is "1" when the host activity's intent has a "safe" extra, whatever
        // its value, else "0".
        messageViewModel.sendFileMsg(conversation, file, activity.getIntent().hasExtra("safe") ? "1" : "0");
    }

    private File toFile(Uri uri) {
        // A file Uri, or one without a scheme, already names a local path, so it is used as is and
        // nothing is copied.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return new File(uri.getPath());
        }
        String name = null;
        // The cursor is closed by try-with-resources; a null cursor or one with no rows leaves
        // name null.
        try (Cursor cursor = activity.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        }
        // Falls back to the Uri's last path segment when the provider gives no display name.
        if (TextUtils.isEmpty(name)) {
            name = uri.getLastPathSegment();
        }
        File dir = new File(activity.getCacheDir(), "file");
        dir.mkdirs();
        // getName keeps only the last path element, so a name such as "a/b.pdf" becomes "b.pdf"
        // and the copy always lands directly in cacheDir/file, replacing any file of that name.
        File target = new File(dir, new File(name).getName());
        try (InputStream in = activity.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return null;
            }
            // Copies in 8 KB chunks; read may fill less than the buffer, so only n bytes are
            // written, and it returns -1 at the end of the stream.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return target;
    }

    @Override
    public int priority() {
        // Second in the panel, after ImageExt (1) and before LocationExt (3).
        return 2;
    }

    @Override
    public int iconResId() {
        return R.mipmap.ic_func_file;
    }

    @Override
    public String title(Context context) {
        return "文件";
    }

    @Override
    public String contextMenuTitle(Context context, String tag) {
        // Only TAG_FILE_CANCLE gets the cancel label; every other tag, TAG_FILE included, gets the
        // pick label.
        if (TAG_FILE_CANCLE.equals(tag)) {
            return "取消";
        }
        return "选择文件";
    }
}
