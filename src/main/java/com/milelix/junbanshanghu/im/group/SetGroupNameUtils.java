/*
 * Opens a centred dialog for renaming a group, prefilled with the current name. Touching outside
 * the dialog does not close it. When the user confirms a non-empty name, the IM client is asked to
 * change the group name. Building an instance is all a caller does, since the constructor shows
 * the dialog. The listener is called only from the success callback. A placeholder or never-edited
 * name becomes an empty field, so the user never edits placeholder text.
 */
package com.milelix.junbanshanghu.im.group;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.ModifyGroupInfoType;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.GeneralCallback;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.timmy.tdialog.TDialog;

import java.util.Collections;

/**
 * Opens the rename dialog of a group (prefilled with its current name unless it was never named)
 * and renames the group on the IM server; the listener gets the new name.
 */
public class SetGroupNameUtils {

    private final String groupName;
    private final String groupId;
    private final FragmentActivity activity;
    private final OnSetGroupNameListener listener;
    /**
     * Assigned before show and read by the dialog's own close and OK handlers to dismiss it.
     */
    private TDialog tDialog;

    public interface OnSetGroupNameListener {
        void setGroupName(String groupName);
    }

    /**
     * For a group whose current info is read from the IM client.
     */
    public SetGroupNameUtils(String groupId, FragmentActivity activity, OnSetGroupNameListener listener) {
        // The next constructor reads fields of the returned GroupInfo, so the client must already
        // hold this group's info.
        this(ChatManager.Instance().getGroupInfo(groupId, false), groupId, activity, listener);
    }

    private SetGroupNameUtils(GroupInfo groupInfo, String groupId, FragmentActivity activity, OnSetGroupNameListener listener) {
        // A group whose name was never edited gets an empty field, because its current name is not
        // one the user chose.
        this(groupInfo.extra, groupInfo.isEditGroupName ? groupInfo.name : "", groupId, activity, listener);
    }

    /**
     * extra is the group's extra JSON (not changed by a rename), groupName the name shown now ("未设置群名称" when it was
     * never named).
     */
    public SetGroupNameUtils(String extra, String groupName, String groupId, FragmentActivity activity, OnSetGroupNameListener listener) {
        // Example: passing "未设置群名称" gives an empty text box. Any other value, including null, is
        // kept as given.
        this.groupName = "未设置群名称".equals(groupName) ? "" : groupName;
        this.groupId = groupId;
        this.activity = activity;
        this.listener = listener;
        // The dialog opens as soon as the object is built. There is no separate show call.
        showDialog();
    }

    private void showDialog() {
        tDialog = new TDialog.Builder(activity.getSupportFragmentManager())
                .setLayoutRes(R.layout.group_modify_dialog_more)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(activity, 0.8f)
                .setCancelableOutside(false)
                .setOnBindViewListener(viewHolder -> {
                    TextView textView = viewHolder.getView(R.id.tvMsg);
                    EditText et = viewHolder.getView(R.id.et);
                    textView.setText("修改群名称");
                    et.setHint("请输入群名称");
                    et.setText(groupName);
                    // Null is possible when a caller passes null to the public constructor.
                    // setText accepts it, but length would not.
                    if (groupName != null) {
                        et.setSelection(groupName.length());
                    }
                    viewHolder.getView(R.id.ll_close).setOnClickListener(v -> tDialog.dismiss());
                    viewHolder.getView(R.id.btnOk).setOnClickListener(v -> {
                        String name = et.getText().toString().trim();
                        // A blank entry keeps the dialog open with a prompt, so only a real name
                        // reaches rename.
                        if (TextUtils.isEmpty(name)) {
                            ToastUtils.show(activity, "请输入群名称");
                            return;
                        }
                        // The dialog closes before the request is sent. A failed rename therefore
                        // cannot be retried from it and only shows a toast.
                        tDialog.dismiss();
                        rename(name);
                    });
                })
                .create();
        tDialog.show();
    }

    private void rename(String name) {
        // The result arrives asynchronously. Only onSuccess hands the trimmed new name to the
        // listener, which may be null.
        ChatManager.Instance().modifyGroupInfo(groupId, ModifyGroupInfoType.Modify_Group_Name, name, Collections.singletonList(0), null, new GeneralCallback() {
            @Override
            public void onSuccess() {
                ToastUtils.show(activity, "修改成功");
                if (listener != null) {
                    listener.setGroupName(name);
                }
            }

            @Override
            public void onFail(int errorCode) {
                ToastUtils.show(activity, "修改失败");
            }
        });
    }
}
