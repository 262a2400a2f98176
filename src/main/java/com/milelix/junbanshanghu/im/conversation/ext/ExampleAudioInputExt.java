/*
 * An extension entry that opens an InputPopwindow for voice input in the current conversation.
 * voice first calls CommonUtil.permissionBefore. Its ok callback opens the popup at once. Its
 * apply callback asks SoulPermission for RECORD_AUDIO, and if it is granted, dismisses
 * CommonUtil's dialog and opens the popup. If it is refused, the refused permissions go to
 * CommonUtil.refusePermission.
 */
package com.milelix.junbanshanghu.im.conversation.ext;

import android.Manifest;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import cn.wildfirechat.model.Conversation;

import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.annotation.ExtContextMenuItem;
import com.milelix.junbanshanghu.im.conversation.ext.core.ConversationExt;
import com.milelix.junbanshanghu.utils.CommonUtil;

public class ExampleAudioInputExt extends ConversationExt {
    private EditText editText;

    @Override
    public int priority() {
        return 100;
    }

    @Override
    public int iconResId() {
        return R.mipmap.ic_func_redpack;
    }

    @Override
    public String title(Context context) {
        return "语音输入";
    }

    @Override
    public String contextMenuTitle(Context context, String tag) {
        return title(context);
    }

    @ExtContextMenuItem
    public void voice(View containerView, Conversation conversation) {

        // activity and fragment are inherited from ConversationExt; the callbacks capture
        // containerView and conversation.
        CommonUtil.permissionBefore(activity, "1", new CommonUtil.PermissionApply() {
            @Override
            public void ok() {
                // The last argument is true whenever the hosting activity's Intent has a "safe"
                // extra, whatever that extra's value is.
                new InputPopwindow(fragment.getActivity(),containerView, conversation, fragment.getActivity().getIntent().hasExtra("safe")).show();
            }

            @Override
            public void apply() {
                // RECORD_AUDIO is the only permission requested, so onAllPermissionOk means the
                // microphone permission was granted.
                SoulPermission.getInstance().checkAndRequestPermissions(
                        Permissions.build( Manifest.permission.RECORD_AUDIO),
                        new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                CommonUtil.dissmissDialog();
                                new InputPopwindow(fragment.getActivity(),containerView, conversation, fragment.getActivity().getIntent().hasExtra("safe")).show();

                            }

                            @Override
                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                CommonUtil.refusePermission(activity, refusedPermissions, "1");
                            }
                        });
            }
        });

    }

}
