/*
 * Screen listing every file message of one conversation, newest first, with text and voice search
 * and tap-to-open. The conversation arrives as the "conversation" intent extra, and reloadMessage
 * observes its messages, keeping the file messages in allList and the rows on display in
 * messageList. messageList is the same list object the adapter was built with, so it is always
 * cleared and refilled in place and then the adapter is notified. A search edits messageList from
 * allList through the text watcher; voice input feeds recognised text into the same EditText,
 * which triggers that watcher. Tapping a row opens the local copy, or downloads it first.
 */
package com.milelix.junbanshanghu.im.conversation.file;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.wildfirechat.message.FileMessageContent;
import cn.wildfirechat.message.MediaMessageContent;
import cn.wildfirechat.model.Conversation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.iflytek.cloud.RecognizerResult;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.audio.IatUtil;
import com.milelix.junbanshanghu.im.base.WfcUIKit;
import com.milelix.junbanshanghu.im.conversation.ConversationViewModel;
import com.milelix.junbanshanghu.im.conversation.message.model.UiMessage;
import com.milelix.junbanshanghu.im.conversation.util.VoicePopWindow;
import com.milelix.junbanshanghu.im.utils.DownloadManager;
import com.milelix.junbanshanghu.im.utils.FileUtils;
import com.milelix.junbanshanghu.im.utils.HideSoftKeyboard;
import com.milelix.junbanshanghu.im.utils.JsonParser;
import com.milelix.junbanshanghu.im.utils.SoftKeyBoardListener;
import com.milelix.junbanshanghu.im.viewmodel.MessageViewModel;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FileRecordActivity extends BaseActivity {

    FileAdapter adapter;
    /**
     * Backing list shared with the adapter; replacing the reference instead of mutating it would
     * detach it from the adapter.
     */
    private List<UiMessage> messageList=new ArrayList<>();
    /**
     * Unfiltered file messages in the order the view model emitted them; every search filters from
     * this list.
     */
    private List<UiMessage> allList=new ArrayList<>();
    /**
     * Scratch list for matches, rebuilt on each text change before being copied into messageList.
     */
    private List<UiMessage> searchList=new ArrayList<>();
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_search_close)
    ImageView ivSearchClose;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tipTextView)
    TextView tipTextView;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_voice)
    TextView tvVoice;
    @BindView(R.id.ll_voice)
    LinearLayout llVoice;

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_record;
    }


    @Override
    public void initLoad() {


    }

    /**
     * Cancel closes the screen; both voice controls start the same permission-checked dictation
     * flow.
     */
    @OnClick({R.id.iv_search_close, R.id.iv_voice, R.id.tv_cancle, R.id.tv_voice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.iv_voice:
            case R.id.tv_voice:
                // apply() requests the microphone permission before dictating, while ok() starts
                // dictation straight away without requesting it.
                CommonUtil.permissionBefore(FileRecordActivity.this, "1",new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(
                                Permissions.build(Manifest.permission.RECORD_AUDIO
                                ),// 判断权限
                                new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        CommonUtil.dissmissDialog();
                                        HideSoftKeyboard.hideSoftKeyboard(FileRecordActivity.this, et);
                                        // The popup must exist before recognition starts, because
                                        // printResult updates and dismisses it.
                                        popWindow = new VoicePopWindow(FileRecordActivity.this, R.layout.activity_file_record);
                                        iatUtil.starIat();

                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        CommonUtil.refusePermission(FileRecordActivity.this, refusedPermissions,"1");
                                    }
                                });
                    }

                    @Override
                    public void ok() {
                        HideSoftKeyboard.hideSoftKeyboard(FileRecordActivity.this,et);
                        popWindow=new VoicePopWindow(FileRecordActivity.this,R.layout.activity_file_record);
                        iatUtil.starIat();
                    }
                });

                break;
        }
    }

    Conversation conversation;
    private ConversationViewModel conversationViewModel;
    private VoicePopWindow popWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    // 用HashMap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    private IatUtil iatUtil;
    @Override
    public void initView() {
        setIat();
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
         messageViewModel = ViewModelProviders.of(this).get(MessageViewModel.class);

        // The adapter shares messageList, so later in-place edits to that list reach it after a
        // notify call.
        adapter=new FileAdapter(R.layout.file_record_item,messageList,this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        conversation=getIntent().getParcelableExtra("conversation");
        conversationViewModel = WfcUIKit.getAppScopeViewModel(ConversationViewModel.class);
        // Needs conversationViewModel and conversation, so it has to run after both are assigned
        // above.
        reloadMessage();
        //获取键盘高度并设置bottomMargin
        SoftKeyBoardListener.setListener(FileRecordActivity.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {

            @Override

            public void keyBoardShow(int height) {

                //键盘弹出的时候会回调此处，高度是键盘的高度
                LogUtils.e("==keyBoardShow=======", "keyBoardShow===" + height);
                llVoice.setVisibility(View.VISIBLE);
                tvCancle.setVisibility(View.VISIBLE);
                // The cast requires llVoice to sit inside a RelativeLayout; the bottom margin
                // equals the keyboard height so the voice bar rests on top of the keyboard, e.g.
                // an 800 px keyboard gives an 800 px margin.
                RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams)llVoice.getLayoutParams();
                mLayoutParams.bottomMargin = height;
                llVoice.setLayoutParams(mLayoutParams);
            }

            @Override

            public void keyBoardHide(int height) {

                //键盘收起的时候会回调此处
                llVoice.setVisibility(View.GONE);
                RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams)llVoice.getLayoutParams();
                mLayoutParams.bottomMargin = 0;
                llVoice.setLayoutParams(mLayoutParams);

            }

        });
        // Every text change, whether typed or set from dictation, re-filters the list and updates
        // the highlight.
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                searchList.clear();
                // Non-empty text keeps only files whose name contains it (case-sensitive), then
                // swaps the matches into messageList and shows the empty-state tip when none
                // match.
                if(!TextUtils.isEmpty(et.getText().toString())){
                    for(UiMessage message:allList){
                        if(((FileMessageContent)message.message.content).getName().contains(et.getText().toString())){
                            searchList.add(message);
                        }
                    }
                    messageList.clear();
                    messageList.addAll(searchList);
                    adapter.setSearch(et.getText().toString());
                    adapter.notifyDataSetChanged();
                    if(searchList.size()>0){
                        rv.setVisibility(View.VISIBLE);
                        tipTextView.setVisibility(View.GONE);
                    }else{
                        rv.setVisibility(View.GONE);
                        tipTextView.setVisibility(View.VISIBLE);
                    }

                }else{
                    // Empty text restores every file message and turns highlighting off.
                    messageList.clear();
                    messageList.addAll(allList);
                    adapter.setSearch("");
                    adapter.notifyDataSetChanged();
                    if(messageList.size()>0){
                        rv.setVisibility(View.VISIBLE);
                        tipTextView.setVisibility(View.GONE);
                    }else{
                        rv.setVisibility(View.GONE);
                        tipTextView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null target means no local path could be worked out, and the tap is ignored.
                final File targetFile=messageViewModel.mediaMessageContentFile(messageList.get(position));
                FileMessageContent fileMessageContent=(FileMessageContent) messageList.get(position).message.content;
                if (targetFile == null) {
                    return;
                }


                if (targetFile.exists()) {
                    openFile(targetFile, fileMessageContent);
                } else {
                    MediaMessageContent messageContent = (MediaMessageContent) messageList.get(position).message.content;
                    // The download goes to the target name plus ".tmp", so the final name only
                    // appears after the rename on success and the exists() check above never picks
                    // up a partial file.
                    DownloadManager.download(messageContent.remoteUrl, targetFile.getParent(), targetFile.getName() + ".tmp", new DownloadManager.OnDownloadListener() {
                        @Override
                        public void onSuccess(File file) {
                            // The rename result is not checked; openFile is called on the target
                            // path either way.
                            file.renameTo(targetFile);
                            openFile(targetFile, fileMessageContent);
                        }

                        @Override
                        public void onProgress(int progress) {

                        }

                        @Override
                        public void onFail() {
                            Log.e("AudioMessageContentViewHolder", "download failed: ");
                        }
                    });
                }
            }
        });
    }
    private void openFile(File targetFile,FileMessageContent fileMessageContent){
        String fileUrl=targetFile.toString().toLowerCase();
        // Matching uses contains on the lower-cased path, not the ending, so "notes.docs.zip" also
        // matches ".doc" and opens in the web view.
        if(fileUrl.contains(".doc")|fileUrl.contains(".docx")|fileUrl.contains(".pdf")|fileUrl.contains(".ppt")|
                fileUrl.contains(".pptx")|fileUrl.contains(".xls")|fileUrl.contains(".xlsx")|fileUrl.contains(".txt")|fileUrl.contains(".xml")){
            //如果是在此集合里面的就打开web页面
            Intent intent=new Intent(this, FileWebViewActivity.class);
            intent.putExtra("file",targetFile.getAbsolutePath());
            intent.putExtra("url", fileMessageContent.remoteUrl);
            intent.putExtra("name", fileMessageContent.getName());
            intent.putExtra("safe","0");
            startActivity(intent);
        }else {
            // Other types go to an external viewer; when no installed app can handle the intent, a
            // toast says no app can open the file.
            Intent intent = FileUtils.getViewIntent(FileRecordActivity.this, targetFile);
            if (intent.resolveActivity(getPackageManager()) == null) {
                Toast.makeText(FileRecordActivity.this, "找不到能打开此文件的应用", Toast.LENGTH_SHORT).show();
                return;
            }
            startActivity(intent);
        }

    }
    private void reloadMessage() {
        LogUtils.e("reloadMessage","reloadMessage==========");
        // Every emission rebuilds both lists, so new or deleted messages appear while the screen
        // is open.
        conversationViewModel.getMessages(conversation,null).observe(this, uiMessages -> {

            messageList.clear();
            allList.clear();
            for(int i=0;i<uiMessages.size();i++){
                // Only file messages are kept; the adapter casts each item to FileMessageContent.
                if (uiMessages.get(i).message.content instanceof FileMessageContent){
                    messageList.add(uiMessages.get(i));
                }
            }
            allList.addAll(messageList);
            // Only the displayed list is reversed, so allList stays in emission order.
            Collections.reverse(messageList);
            String query=et.getText().toString();
            // Re-applies an active search so an update does not drop the filter; the matches are
            // taken from allList.
            if(!TextUtils.isEmpty(query)){
                messageList.clear();
                for(UiMessage message:allList){
                    if(((FileMessageContent)message.message.content).getName().contains(query)){
                        messageList.add(message);
                    }
                }
            }
            adapter.notifyDataSetChanged();
            if(messageList.size()>0){
                rv.setVisibility(View.VISIBLE);
                tipTextView.setVisibility(View.GONE);
            }else{
                rv.setVisibility(View.GONE);
                tipTextView.setVisibility(View.VISIBLE);
            }
        });
    }
    protected MessageViewModel messageViewModel;
    /**
     * Recognition results arrive in printResult; onError is left empty, so the popup stays open on
     * a recognizer error.
     */
    private void setIat() {
        iatUtil = new IatUtil();
        iatUtil.initIat(this);
        iatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void callBack(RecognizerResult results, boolean isLast) {
                printResult(results,isLast);

            }

            @Override
            public void onBegin() {
                LogUtils.e("onBegin","onBegin=====");
            }

            @Override
            public void onError() {

            }


        });
    }

    private void printResult( RecognizerResult results, boolean isLast) {
        String text = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            // optString returns an empty string when "sn" is absent; if parsing fails, sn stays
            // null and the segment is stored under a null key.
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The LinkedHashMap keeps insertion order, so segments join in the order they first
        // arrived; a repeated sn replaces that segment's text in place.
        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
            LogUtils.e("sn","sn=====" +mIatResults.get(key) );
        }

        // The final callback clears the stored segments for the next dictation, while resultBuffer
        // still holds the joined text.
        if(isLast){
            mIatResults.clear();
            // If only a full stop (Western or Chinese) was recognised, nothing is inserted and the
            // popup is closed.
            if(resultBuffer.toString().equals(".")||resultBuffer.toString().equals("。")){
                //只识别到标点时不处理
                popWindow.dismiss();
            }else {
                if(!TextUtils.isEmpty(resultBuffer.toString().trim())){

                    popWindow.setContent(resultBuffer.toString().trim());
                    // The handler is kept in a field so onDestroy can drop the delayed runnable
                    // before it touches views of a destroyed screen.
                    handler = new Handler();

                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            // Setting the text fires the text watcher, which filters the list by
                            // the dictated words.
                            et.setText(resultBuffer.toString().trim());
                            et.setFocusable(false);
                            et.setFocusableInTouchMode(true);
                            popWindow.dismiss();

                        }
                    };
                    //延迟一秒再显示出来
                    handler.postDelayed(runnable, 1000);
                }else {
                    popWindow.dismiss();
                }


            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending one-second runnable, if dictation finished just before the screen
        // closed.
        if(null!=handler) {
            //清空handler消息队列
            handler.removeCallbacksAndMessages(null);
            //销毁
            handler = null;
        }
        // Stops and releases the recognizer; this assumes setIat already ran, or iatUtil would be
        // null.
        if( null != iatUtil.mIat){
            // 退出时释放连接
            iatUtil.mIat.stopListening();
            iatUtil.mIat.destroy();
        }

    }

    private Handler handler;

}
