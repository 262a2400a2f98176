/*
 * Shows a centered modal dialog as soon as the object is built, asking the user to type a number
 * and check it against the junBanNumber passed in. Pressing confirm runs the check. If the text
 * matches, it sends an add-friend request for imUserId through RetrofitManager and dismisses the
 * dialog. When the server answers with code 1, a success toast appears and the host activity
 * finishes; any other code shows the server's message. The activity, the expected number, the
 * target id and the dialog handle are shared between the builder callbacks and the request
 * callback.
 */
package com.milelix.junbanshanghu.im.conversation;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.phonebook.bean.AddUserBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.ValidationUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class AddContactModel {

    private FragmentActivity activity;
    private String junBanNumber = "";
    private String imUserId = "";

    private String phone = "";
    private String type = "";
    /**
     * Kept in a field so the confirm click handler, which runs after create() has returned, can
     * dismiss the dialog.
     */
    private TDialog tDialog;


    /**
     * Building the object shows the dialog at once, so callers need no separate show call.
     */
    public AddContactModel(FragmentActivity activity, String junBanNumber, String imUserId){
        this.activity = activity;
        this.junBanNumber = junBanNumber;
        this.imUserId = imUserId;
        editTextInfo();
    }

    /**
     * The dialog takes 80% of the screen width, dims the background to 0.6 and ignores outside
     * touches, so only a correct entry closes it.
     */
    private void editTextInfo(){
        tDialog = new TListDialog.Builder(activity.getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_add_contact_more)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(activity, 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(final BindViewHolder viewHolder) {
                        final EditText et = viewHolder.getView(R.id.et);
                        et.setFocusable(true);
                        et.setFocusableInTouchMode(true);
                        et.requestFocus();
                        // The keyboard request waits 200 ms on a Timer thread, because
                        // showSoftInput does nothing while the EditText's window does not yet have
                        // focus.
                        Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                InputMethodManager inputManager =(InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                                inputManager.showSoftInput(et, 0);
                            }

                        },200);

                        et.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                            }
                        });

                        viewHolder.getView(R.id.btnComform).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The empty check trims the text, so input made only of spaces is
                                // rejected with a toast.
                                if(!ValidationUtils.isNotEmpty(et.getText().toString().trim())){
                                    ToastUtils.showShort(activity,"君办号不可为空");
                                    return;
                                }
                                // The match check does not trim, so "123 " fails against "123"
                                // even though it passed the empty check.
                                if(et.getText().toString().equals(junBanNumber)){
                                    // save() only starts an asynchronous request, so the dialog
                                    // closes before any server reply arrives.
                                    save();
                                    tDialog.dismiss();
                                }else {
                                    ToastUtils.showShort(activity,"君办号错误，请重新输入");
                                }

                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * The body always sends the same addType and appNameCode constants; only imUserId varies
     * between instances.
     */
    private void save(){
        Map<String,Object> map=new HashMap<>();
        map.put("addType","2");
        map.put("imUserId",imUserId);
        map.put("appNameCode","shop_app");

        RetrofitManager.sendPostRequestJson(CommonService.addFriendByImUser, map, AddUserBean.class,
                new RetrofitManager.AbstractResultHandler<AddUserBean>(activity) {

                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(AddUserBean bean) {
                        // Only code 1 counts as success; the whole host activity is then finished,
                        // not just the dialog.
                        if (bean.getCode() == 1) {
                            ToastUtils.show(activity,"添加成功");
                            activity.finish();
                        }else {
                            ToastUtils.show(activity,bean.getMsg());
                        }
                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
    }

}
