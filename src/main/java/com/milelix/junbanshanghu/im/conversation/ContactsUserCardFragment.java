/*
 * Hosts a contacts screen. When initialised, it calls showDialog, reads the optional isUserCard
 * flag from the host activity's intent and calls putContacts. getList filters a contact list on a
 * worker thread: it drops entries whose id is empty or starts with "t", and the entry whose phone
 * equals the stored userName. It then rebuilds datas with userType "1" entries first and posts
 * message 1 to mHandler, which calls dissDialog on the main thread. onDestroyView drops any
 * pending message 1 so the handler does not run after the view is gone.
 */
package com.milelix.junbanshanghu.im.conversation;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.timmy.tdialog.TDialog;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseFragmentNow;
import com.milelix.junbanshanghu.im.conversation.util.SideBar;
import com.milelix.junbanshanghu.module.netphone.bean.ContactBean;
import com.milelix.junbanshanghu.utils.LogUtils;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.net.ContactsInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactsUserCardFragment extends BaseFragmentNow {

    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.rlClick)
    RelativeLayout rlClick;
    @BindView(R.id.school_friend_sidrbar)
    SideBar schoolFriendSidrbar;
    @BindView(R.id.tvResult)
    TextView tvResult;
    /**
     * Not annotated for binding; init looks it up by id instead.
     */
    ListView schoolFriendMember;

    private List<ContactBean> datas = new ArrayList<>();
    private List<ContactBean> datasList = new ArrayList<>();
    private Bitmap bitmap = null;
    private List<ContactBean> listUserInfo = new ArrayList<>();
    private List<ContactBean> listUserInfoNo = new ArrayList<>();

    private TDialog tDialogs;

    private boolean isUserCard = false;

    /**
     * Static, so every instance of this fragment shares the one list, and it outlives any single
     * fragment.
     */
    private static List<ContactsInfoBean> copyList = new ArrayList<>();
    private TDialog tDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contact_user_card;
    }


    @Override
    protected void init(View view) {
        rlClick.setVisibility(View.GONE);
        showDialog();
        schoolFriendMember = view.findViewById(R.id.school_friend_member);
        // A missing extra leaves isUserCard false, the same result getBooleanExtra's default would
        // give.
        if(getActivity().getIntent().hasExtra("isUserCard")){
            isUserCard = getActivity().getIntent().getBooleanExtra("isUserCard",false);
        }else {
            isUserCard = false;
        }
        putContacts();
    }


    private void getList(List<ContactBean> data){
        // The filtering runs off the main thread, and the UI is only touched later through
        // mHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    listUserInfo.clear();
                    listUserInfoNo.clear();
                    for (ContactBean item:data){
                        // An id of "t12" or "" is skipped and "u5" is kept; a null id throws,
                        // which the catch below absorbs, so no message is sent.
                        if(!item.getId().startsWith("t") && item.getId().length() > 0){
                            // Appending "" makes the stored value a String, so the current user's
                            // own entry is left out of both lists.
                            if(!item.getPhone().equals(SpUtils.get(getContext(),"userName","") + "")){
                                    if(item.getUserType().equals("1")){
                                        listUserInfo.add(item);
                                    }else {
                                        listUserInfoNo.add(item);
                                    }

                            }

                        }
                    }
                    // Entries with userType "1" come first, then the rest, each group keeping the
                    // input order.
                    datas.clear();
                    datas.addAll(listUserInfo);
                    datas.addAll(listUserInfoNo);
                    LogUtils.e("datas","datass=="+datasList.size());
                    // Message 1 carries the finished signal to the main thread, where dissDialog
                    // may run.
                    Message msg = new Message();
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                }catch (Exception e){

                }
            }
        }).start();
    }

    /**
     * 初始化二维码
     */
    private void setQr(String nickName,String username){
        // 声明一个map，用于存储二维码内容
        Map map =  new HashMap(16);
        // Gson turns the map into a JSON object with both keys, for example nickName "A" and
        // username "b".
        map.put("nickName",nickName);
        map.put("username",username);
        Gson gson = new Gson();
        String json = gson.toJson(map);

    }


    /**
     * Replaces the contents of datas with those of the given list, then calls dissDialog directly
     * on the calling thread.
     */
    private void setAdapter(List<ContactBean> datasList){
        datas.clear();
        datas.addAll(datasList);
        LogUtils.e("datasList","datasList==="+datasList.size());
        dissDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates the
     * fragment, so handleMessage runs there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //此处可以更新UI
            if (msg.what == 1) {
                LogUtils.e("msg","msg=====");
                dissDialog();
            }

        }
    };

    private void putContacts(){

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes any queued message 1, so a worker that finishes after the view is destroyed
        // triggers no dialog call.
        mHandler.removeMessages(1);
    }


}
