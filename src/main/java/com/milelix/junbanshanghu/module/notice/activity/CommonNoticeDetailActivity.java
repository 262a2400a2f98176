/*
 * Shows one notice, fetched by the id passed in the intent, reads its text aloud with the platform
 * text-to-speech engine, and reports who it was sent to and who has read it. Each onResume calls
 * getDetail, and a successful result goes to showDetail. showDetail fills the content list and
 * builds the text to speak. By notice type it then either fires the estate requests for room,
 * place and read lists, or shows the internal send list and fires the internal read request. Those
 * responses fill shared lists and counters that the bottom dialogs show on tap. The click handler,
 * translate and the utterance listener all share the playback flags isPlaying and playChinese.
 */
package com.milelix.junbanshanghu.module.notice.activity;

import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.tools.DoubleUtils;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.bean.TranslateBean;
import com.milelix.junbanshanghu.module.notice.adapter.CommonNoticeDetailAdapter;
import com.milelix.junbanshanghu.module.notice.adapter.EstateDetailSendLevelAdapter1;
import com.milelix.junbanshanghu.module.notice.adapter.EstateNoticeReadTypeAdapter;
import com.milelix.junbanshanghu.module.notice.adapter.InternalNoticeReadTypeAdapter;
import com.milelix.junbanshanghu.module.notice.adapter.NoticeDetailEstatePlaceAdapter1;
import com.milelix.junbanshanghu.module.notice.adapter.NoticeDetailEstateRoomAdapter1;
import com.milelix.junbanshanghu.module.notice.adapter.NoticeDetailUserAdapter;
import com.milelix.junbanshanghu.module.notice.bean.EstateNoticePlaceBean;
import com.milelix.junbanshanghu.module.notice.bean.EstateNoticeReadTypeBean;
import com.milelix.junbanshanghu.module.notice.bean.EstateNoticeRoomBean;
import com.milelix.junbanshanghu.module.notice.bean.InternalNoticeReadTypeBean;
import com.milelix.junbanshanghu.module.notice.bean.NoticeDetailBean;
import com.milelix.junbanshanghu.module.notice.bean.ReadSituationRelationBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.LogUtils;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.SystemPermissionUtil;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CommonNoticeDetailActivity extends BaseActivity {

    /**
     * Created once in initView and released in onDestroy. It is set to null there, so any later
     * play call skips speaking instead of touching a shut-down engine.
     */
    private TextToSpeech mTextToSpeech;
    /**
     * True while an utterance is meant to be running. setPlaying and setPuase set it together with
     * the button icon and label, and the utterance-done callback clears it.
     */
    private boolean isPlaying = false;
    /**
     * Chooses what the play/pause button replays: the Chinese contentText when true, or a fresh
     * English translation when false. Only a successful translate response sets it to false.
     */
    private boolean playChinese = true;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rv_notice)
    RecyclerView rv_notice;
    @BindView(R.id.audioCl)
    ConstraintLayout audioCl;
    @BindView(R.id.playAudioLl)
    LinearLayout playAudioLl;
    @BindView(R.id.icon_play)
    ImageView playIcon;
    @BindView(R.id.text_play)
    TextView playText;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_creator)
    TextView tv_creator;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.ll_notice_num)
    LinearLayout ll_notice_num;
    @BindView(R.id.tv_room_num)
    TextView tv_room_num;
    @BindView(R.id.tv_car_num)
    TextView tv_car_num;
    @BindView(R.id.ll_read_status)
    LinearLayout ll_read_status;
    @BindView(R.id.tv_read_num)
    TextView tv_read_num;
    @BindView(R.id.tv_unread_num)
    TextView tv_unread_num;
    @BindView(R.id.rv_room)
    RecyclerView rv_room;
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    /**
     * Backing list of CommonNoticeDetailAdapter. It is cleared and refilled in place rather than
     * replaced, because the adapter keeps this same list instance.
     */
    private List<NoticeDetailBean.DataBean.PictureContentBean> list=new ArrayList<>();
    private CommonNoticeDetailAdapter commonNoticeDetailAdapter;
    /**
     * Concatenation of every "text" content item of the notice, with no separator between items.
     * It is what gets spoken in Chinese and what is sent for translation.
     */
    private String contentText="";
    private TDialog tDialog;
    private TDialog tDialog1;
    private TDialog tDialog2;
    private EstateDetailSendLevelAdapter1 estateDetailSendLevelAdapter1;
    private List<NoticeDetailBean.DataBean.SendListBean> sendListBeans = new ArrayList<>();
    /**
     * Notice id taken from the "noticeId" intent extra. The detail URL and the estate, place, room
     * and read requests all send it.
     */
    private String id="";
    /**
     * Set by showDetail to "1" for estate notices and "2" for every other type. showSelectReadType
     * reads it to pick the estate or the internal read adapter.
     */
    private String type="";
    /**
     * Counts of comma-separated ids in the notice's roomIds and placeIds. They only change when
     * the matching id string is non-empty, so a notice without ids keeps the previous values.
     */
    private int roomNum=0;
    private int placeNum=0;
    /**
     * Read and unread totals. Whichever read-status request answered last sets them, and the read
     * dialog shows them as its tab labels.
     */
    private int readNum=0;
    private int noReadNum=0;
    private List<EstateNoticePlaceBean.DataBean> detailPlaceList = new ArrayList<>();
    private List<EstateNoticeRoomBean.DataBean> detailRoomList = new ArrayList<>();
    /**
     * Unread and read relation lists from the estate read request. They are kept apart from
     * estateRelations, which is the list the adapter actually shows, so switching tabs can copy
     * one of them in.
     */
    private List<EstateNoticeReadTypeBean.DataBean.RelationsBean> noRelations = new ArrayList<>();
    private List<EstateNoticeReadTypeBean.DataBean.RelationsBean> yesRelations = new ArrayList<>();
    private EstateNoticeReadTypeAdapter estateNoticeReadTypeAdapter;
    /**
     * Display list that backs estateNoticeReadTypeAdapter. It holds a copy of either yesRelations
     * or noRelations, depending on the tab selected in the read dialog.
     */
    private List<EstateNoticeReadTypeBean.DataBean.RelationsBean> estateRelations = new ArrayList<>();
    private InternalNoticeReadTypeAdapter internalNoticeReadTypeAdapter;
    /**
     * Display list for internal notices that backs internalNoticeReadTypeAdapter, filled from
     * employeeYes or employeeNo. Those two hold the raw response.
     */
    private List<String> employees = new ArrayList<>();
    private List<String> employeeNo = new ArrayList<>();
    private List<String> employeeYes = new ArrayList<>();
    NoticeDetailBean mNoticeDetailBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_notice_detail;
    }

    @Override
    public void initView() {
        // The engine starts asynchronously, so creating it here, before any content loads, gives
        // it time to finish onInit before the user first taps play.
        initTextToSpeech();   //初始化 initTextToSpeech
        title.setText("公告详情");
    }

    @Override
    public void initLoad() {
        // A missing extra leaves id null, and the detail URL concatenation then appends the text
        // "null".
        id=getIntent().getStringExtra("noticeId");
        commonNoticeDetailAdapter = new CommonNoticeDetailAdapter(R.layout.item_common_notice_detail,list);
        // Vertical scrolling is turned off for both of these lists through their layout managers.
        rv_notice.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv_notice.setAdapter(commonNoticeDetailAdapter);
        rv_room.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        estateDetailSendLevelAdapter1 = new EstateDetailSendLevelAdapter1(R.layout.item_estate_detail_send_level1, sendListBeans);
        rv_room.setAdapter(estateDetailSendLevelAdapter1);
        // Built once here over estateRelations, so the read dialog only needs to refill that list
        // and notify the adapter. Tapping a user row in it calls back with a user id, which
        // getReadSituationRelation uses to fetch that user's rooms and places.
        estateNoticeReadTypeAdapter = new EstateNoticeReadTypeAdapter(R.layout.item_estate_notice_read_type,estateRelations);
        estateNoticeReadTypeAdapter.setClickPosition(new EstateNoticeReadTypeAdapter.ClickPosition() {
            @Override
            public void getSerial(String userId) {
                getReadSituationRelation(userId);
            }
        });
        // Shares the estate read item layout but is bound to the plain employees string list.
        internalNoticeReadTypeAdapter = new InternalNoticeReadTypeAdapter(R.layout.item_estate_notice_read_type,employees);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, not only on first start, so returning to this screen refetches
        // the notice and all its dependent lists.
        getDetail(id);
    }

    @OnClick({R.id.rlBack, R.id.playAudioLl, R.id.closeFl, R.id.playLl, R.id.playEnglishLl, R.id.playChineseLl,R.id.tv_room_num,R.id.tv_car_num,R.id.tv_read_num,R.id.tv_unread_num})
    public void onClick(View view){
        switch (view.getId()){
            case  R.id.rlBack:
                finish();
                break;
            case R.id.playAudioLl:
                // Swaps the collapsed play entry for the full audio panel and starts Chinese
                // playback at once. setPlaying runs before play, so the button shows pause even
                // when play finds no text and returns early.
                playAudioLl.setVisibility(View.GONE);
                audioCl.setVisibility(View.VISIBLE);
                setPlaying();
                play(contentText);
                break;
            case R.id.closeFl:
                // Closing the panel only hides it; speech that is already running is not stopped
                // here.
                playAudioLl.setVisibility(View.VISIBLE);
                audioCl.setVisibility(View.GONE);
                break;
            case R.id.playLl:
                // Toggle button. When playing, it marks the state paused and stops the engine.
                // When idle, it replays in the last language: Chinese speaks contentText directly,
                // while English calls the translation service again rather than reusing an earlier
                // result.
                if (isPlaying){
                    if (isPlaying){
                        setPuase();
                        mTextToSpeech.stop();
                    }
                }else {
                    if (!isPlaying){
                        if (playChinese){
                            setPlaying();
                            play(contentText);
                        }else {
                            translate();
                        }

                    }
                }
                break;
            case R.id.playChineseLl:
                // Ignored when Chinese is already playing. Otherwise it switches to Chinese, and
                // QUEUE_FLUSH in play cuts off any English utterance in progress.
                if (playChinese && isPlaying){
                    return;
                }
                playChinese = true;
                setPlaying();
                play(contentText);
                break;
            case R.id.playEnglishLl:
                // Ignored when English is already playing. playChinese is not changed here;
                // translate sets it to false only once the translation succeeds.
                if (!playChinese && isPlaying){
                    return;
                }
                // The pause state is shown before the network request, so the button reads pause
                // while the translation is still loading.
                setPlaying();
                //英文
                translate();
                break;
            case R.id.tv_room_num:
                if (DoubleUtils.isFastDoubleClick()) {// 防止重复点击
                    return;
                }
                // Both count labels open the same dialog and pass the same counts. The last
                // argument picks the starting tab: 0 opens rooms, 1 opens places.
                showSelectUser(roomNum, placeNum, 0);
                break;
            case R.id.tv_car_num:
                if (DoubleUtils.isFastDoubleClick()) {// 防止重复点击
                    return;
                }
                showSelectUser(roomNum, placeNum, 1);
                break;
            case R.id.tv_read_num:
                if (DoubleUtils.isFastDoubleClick()) {// 防止重复点击
                    return;
                }
                // Same pattern for read status: 0 opens the read tab, 1 opens the unread tab.
                showSelectReadType(readNum, noReadNum, 0);
                break;
            case R.id.tv_unread_num:
                if (DoubleUtils.isFastDoubleClick()) {// 防止重复点击
                    return;
                }
                showSelectReadType(readNum, noReadNum, 1);
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the notice with a POST that has an empty JSON body; the notice id is part of the
     * URL. A response code of 1 hands the bean to showDetail. Any other code toasts the server
     * message and closes the screen.
     */
    private void getDetail(String noticeId) {
        // The loading dialog shown here is dismissed in onResult, and also on failure.
        showDialog();
        final HashMap<String, Object> map = new HashMap();
        RetrofitManager.sendPostRequestJson(CommonService.getNoticeDetail+noticeId, map, NoticeDetailBean.class,
                new RetrofitManager.AbstractResultHandler<NoticeDetailBean>(context) {

                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }

                    @Override
                    public void onResult(NoticeDetailBean bean) {
                        dissDialog();
                        if ( 1 == bean.code ) {
                            showDetail(bean);
                        } else {
                            ToastUtils.show(context, bean.msg);
                            finish();
                        }
                    }
                });

    }

    /**
     * Returns early on a missing bean or data, which leaves the screen as it was. Otherwise it
     * fills the header, the content and the speakable text, sets the read-status visibility, and
     * branches on data.type into the estate or the internal path, each of which starts further
     * requests.
     */
    private void showDetail(NoticeDetailBean noticeDetailBean) {
        if(noticeDetailBean==null || noticeDetailBean.data == null) return;
        mNoticeDetailBean = noticeDetailBean;
        tv_title.setText(noticeDetailBean.data.title);
        tv_creator.setText(noticeDetailBean.data.createUser);
        // State "1" shows createDate and any other state shows releaseDate. The last three
        // characters are cut off, so a 19-character value shows its first 16. The chosen date must
        // be non-null and at least three characters long, and state must be non-null.
        if(noticeDetailBean.data.state.equals("1")){
            tv_time.setText(noticeDetailBean.data.createDate.substring(0,noticeDetailBean.data.createDate.length()-3));
        }else {
            tv_time.setText(noticeDetailBean.data.releaseDate.substring(0,noticeDetailBean.data.releaseDate.length()-3));
        }
        list.clear();
        list.addAll(noticeDetailBean.data.pictureContents);
        commonNoticeDetailAdapter.notifyDataSetChanged();
        contentText = "";
        // Only items whose type is "text" are appended, so content made only of pictures leaves
        // contentText empty, and play then shows the no-content toast.
        for (int i = 0; i < noticeDetailBean.data.pictureContents.size(); i++) {
            if(noticeDetailBean.data.pictureContents.get(i).type.equals("text")){
                contentText = contentText+noticeDetailBean.data.pictureContents.get(i).content;
            }
        }
        // Read status is hidden when state is "1". Otherwise estate notices always show it, and
        // other notices show it only to a top-company user or to a user whose stored companyId
        // equals the notice's companyId.
        if("1".equals(noticeDetailBean.data.state)){
            ll_read_status.setVisibility(View.GONE);
        }else {
            if("1".equals(noticeDetailBean.data.type)){
                ll_read_status.setVisibility(View.VISIBLE);
            }else {
                if (SystemPermissionUtil.getIsTopCompany(context)) {
                    //是顶级角色
                    ll_read_status.setVisibility(View.VISIBLE);
                }else {
                    // A missing stored companyId falls back to "", which matches no non-empty
                    // notice companyId.
                    if(SpUtils.getString(context, "companyId","").equals(noticeDetailBean.data.companyId)){
                        ll_read_status.setVisibility(View.VISIBLE);
                    }else {
                        ll_read_status.setVisibility(View.GONE);
                    }
                }
            }
        }
        // Estate path: the send summary is shown as room and place counts instead of the
        // send-level list.
        if("1".equals(noticeDetailBean.data.type)){
            type = "1";
            ll_notice_num.setVisibility(View.VISIBLE);
            rv_room.setVisibility(View.GONE);
            tv_empty.setVisibility(View.GONE);
            if (noticeDetailBean.data.roomIds != null && !noticeDetailBean.data.roomIds.isEmpty()) {
                // String.split drops trailing empty strings, so "a,b,c" gives 3 and "a,b," gives
                // 2.
                String[] roomIdLines = noticeDetailBean.data.roomIds.split(",");
                roomNum = roomIdLines.length;
            }
            if (noticeDetailBean.data.placeIds != null && !noticeDetailBean.data.placeIds.isEmpty()) {
                String[] placeIds = noticeDetailBean.data.placeIds.split(",");
                placeNum = placeIds.length;
            }

            // A zero count hides its label, so that part of the dialog cannot be opened from here.
            if (roomNum == 0) {
                tv_room_num.setVisibility(View.GONE);
            } else {
                tv_room_num.setVisibility(View.VISIBLE);
                tv_room_num.setText("楼栋住户(" + roomNum + ")");
            }
            if (placeNum == 0) {
                tv_car_num.setVisibility(View.GONE);
            } else {
                tv_car_num.setVisibility(View.VISIBLE);
                tv_car_num.setText("车位住户(" + placeNum + ")");
            }
            // These three requests run in parallel and do not block the screen. Their results only
            // appear when a dialog is opened after they return.
            getNoticeDetailHouse();
            getNoticeDetailCar();
            getEstateNoticeReadType();
        }else {
            type = "2";
            ll_notice_num.setVisibility(View.GONE);
            // Internal path: a non-empty send list shows the send-level list, and an empty one
            // shows the empty hint instead. data.sendList must be non-null here.
            if(noticeDetailBean.data.sendList.size()>0){
                tv_empty.setVisibility(View.GONE);
                rv_room.setVisibility(View.VISIBLE);
            }else {
                tv_empty.setVisibility(View.VISIBLE);
                rv_room.setVisibility(View.GONE);
            }
            // Refilled in place because estateDetailSendLevelAdapter1 was built over this same
            // list in initLoad.
            sendListBeans.clear();
            sendListBeans.addAll(noticeDetailBean.data.sendList);
            estateDetailSendLevelAdapter1.notifyDataSetChanged();
            getInternalNoticeReadType();
        }
    }

    /**
     * Keeps the flag and the button look in step. The icon shows pause and the label switches, so
     * the button offers to pause.
     */
    private void setPlaying(){
        isPlaying = true;
        playIcon.setImageResource(R.drawable.audio_pause);
        playText.setText("暂停");
    }

    /**
     * Reverse of setPlaying: clears the flag and restores the play icon and label.
     */
    private void setPuase(){
        isPlaying = false;
        playIcon.setImageResource(R.drawable.audio_play);
        playText.setText("播放");
    }

    /**
     * Sends the filtered text to the translation endpoint with target language "en". On code 1 it
     * records English as the current language and speaks the returned text. Any other code leaves
     * playChinese and the playing state unchanged.
     */
    private void translate(){
        showDialog();
        Map<String,Object> map = new HashMap<>();
        // Sends the text through replaceBlank, so punctuation and spaces are stripped before
        // translation.
        map.put("content",replaceBlank(contentText));
        map.put("targetLange","en");
        RetrofitManager.sendPostRequestJson(CommonService.translationWord, map, TranslateBean.class,
                new RetrofitManager.AbstractResultHandler<TranslateBean>(this) {
                    @Override
                    public void onBeforeResult() {
                        // The loading dialog opened above is dismissed before the result is
                        // handled, which covers success and error responses alike.
                        dissDialog();
                    }

                    @Override
                    public void onAfterFailure() {

                    }

                    @Override
                    public void onResult(TranslateBean bean) {
                        // bean.getData() must be non-null when the code is 1.
                        if ( 1 == bean.getCode()) {
                            LogUtils.e("===========","========getCode==="+bean.getData());
                            bean.getData().getFromLang();
                            String transRes = bean.getData().getTransRes();
                            playChinese = false;
                            setPlaying();
                            play(transRes);
                        }
                    }
                });
    }

    /**
     * Deletes every character that is not an ASCII letter, an ASCII digit, or a CJK ideograph in
     * the range U+4E00 to U+9FA5. For example, "你好, world!" becomes "你好world", because the comma,
     * the space and the "!" are all removed.
     */
    public String replaceBlank(String str) {
        str = str.replaceAll("[^a-zA-Z0-9\\u4E00-\\u9FA5]", "");
        return str;
    }


    /**
     * Shows a toast and returns for null or empty text. Text longer than 4000 characters is cut to
     * substring(0, 3999), so 5000 characters become 3999. The parameter shadows the contentText
     * field, so shortening it never changes the stored text.
     */
    private void play(String contentText) {
        if (TextUtils.isEmpty(contentText)) {
            Toast.makeText(this, "没有可播报的文字内容", Toast.LENGTH_SHORT).show();
            return;
        } else {
            if (contentText.length() > 4000) {
                contentText = contentText.substring(0, 3999);
            }
        }

        if (mTextToSpeech != null) {
            // QUEUE_FLUSH drops anything queued or speaking and starts this text at once. The
            // returned status is only logged, so a failure to speak leaves the button showing
            // pause.
            int speekInt = mTextToSpeech.speak(contentText, TextToSpeech.QUEUE_FLUSH, null, "");
            LogUtils.e("speek","speek==="+speekInt);
        }
    }

    /**
     * 初始化 mTextToSpeech
     */
    private void initTextToSpeech(){
        // On successful initialisation it sets the language to Locale.CHINA. If the language data
        // is missing or not supported, it only logs the result and does not tell the user. Pitch
        // 1.2 is 20% above normal and the rate of 1.0 is normal speed.
        mTextToSpeech = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if(status == TextToSpeech.SUCCESS){
                    int languageStatus = mTextToSpeech.setLanguage(Locale.CHINA);
                    LogUtils.e("===status====","查看文档==数据丢失或不支持===="+languageStatus);
                    if (languageStatus == TextToSpeech.LANG_MISSING_DATA || languageStatus == TextToSpeech.LANG_NOT_SUPPORTED) {
                        LogUtils.e("===status====","查看文档==数据丢失或不支持====");
                    }
                }
            }
        });
        mTextToSpeech.setPitch(1.2F);
        mTextToSpeech.setSpeechRate(1.0F);
        // The progress listener reports from a thread other than the UI thread. onDone therefore
        // hands its view updates to runOnUiThread; touching the icon and label directly from the
        // callback would fail.
        mTextToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {

            }

            @Override
            public void onDone(String utteranceId) {
                Runnable updateUi = new Runnable() {
                    @Override
                    public void run() {
                        // Repeats setPuase by hand: it restores the play look and clears
                        // isPlaying, so the next tap on the toggle starts playback again.
                        playIcon.setImageResource(R.drawable.audio_play);
                        playText.setText("播放");
                        mTextToSpeech.stop();
                        isPlaying = false;
                    }
                };

                runOnUiThread(updateUi);
            }

            @Override
            public void onError(String utteranceId) {

            }
        });


    }

    @Override
    protected void onDestroy() {
        // stop ends any current speech and shutdown releases the engine. This runs before
        // super.onDestroy, while the activity is still valid.
        if(mTextToSpeech!=null){
            mTextToSpeech.stop();
            mTextToSpeech.shutdown();
            mTextToSpeech = null;
        }
        super.onDestroy();
    }

    /**
     * 选择用户类型
     */
    private void showSelectUser(int roomNum, int carNum, int type) {
        // Builds a fresh bottom dialog on each call and stores it in tDialog so the close button
        // can dismiss it. Both tab adapters are created over detailRoomList and detailPlaceList.
        // Those lists fill only when getNoticeDetailHouse and getNoticeDetailCar return, so
        // opening the dialog earlier shows empty lists. type 0 starts on the room tab and any
        // other value starts on the place tab.
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.notice_detail_dialog)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder holder) {
                        ImageView ivClose = (ImageView) holder.getView(R.id.iv_close);
                        TextView tv_room = (TextView) holder.getView(R.id.tv_room);
                        TextView tv_car = (TextView) holder.getView(R.id.tv_car);
                        RecyclerView rvList = (RecyclerView) holder.getView(R.id.rv_list);
                        rvList.setLayoutManager(new LinearLayoutManager(context));
                        NoticeDetailEstatePlaceAdapter1 noticeDetailEstatePlaceAdapter = new NoticeDetailEstatePlaceAdapter1(R.layout.item_notice_detail_estate_place_1, detailPlaceList);
                        NoticeDetailEstateRoomAdapter1 noticeDetailEstateRoomAdapter = new NoticeDetailEstateRoomAdapter1(R.layout.item_notice_detail_estate_place_1, detailRoomList);
                        // The roomNum and carNum parameters are the counts taken from roomIds and
                        // placeIds, not the sizes of the fetched lists.
                        tv_room.setText("楼栋" + roomNum);
                        tv_car.setText("车位" + carNum);
                        if (type == 0) {

                            rvList.setAdapter(noticeDetailEstateRoomAdapter);
                            noticeDetailEstateRoomAdapter.notifyDataSetChanged();
                            tv_room.setTextColor(getResources().getColor(R.color.white));
                            tv_room.setBackgroundResource(R.drawable.bg_color_235fed_20);
                            tv_car.setTextColor(getResources().getColor(R.color.color_222222));
                            tv_car.setBackgroundResource(R.drawable.bg_color_f0f0f0_20);
                        } else {

                            rvList.setAdapter(noticeDetailEstatePlaceAdapter);
                            noticeDetailEstatePlaceAdapter.notifyDataSetChanged();
                            tv_room.setTextColor(getResources().getColor(R.color.color_222222));
                            tv_room.setBackgroundResource(R.drawable.bg_color_f0f0f0_20);
                            tv_car.setTextColor(getResources().getColor(R.color.white));
                            tv_car.setBackgroundResource(R.drawable.bg_color_235fed_20);
                        }
                        // Tab taps swap the adapter on the same RecyclerView and flip the
                        // highlighted and plain styles, leaving the other tab's data untouched.
                        tv_room.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                rvList.setAdapter(noticeDetailEstateRoomAdapter);
                                noticeDetailEstateRoomAdapter.notifyDataSetChanged();
                                tv_room.setTextColor(getResources().getColor(R.color.white));
                                tv_room.setBackgroundResource(R.drawable.bg_color_235fed_20);
                                tv_car.setTextColor(getResources().getColor(R.color.color_222222));
                                tv_car.setBackgroundResource(R.drawable.bg_color_f0f0f0_20);
                            }
                        });

                        tv_car.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                rvList.setAdapter(noticeDetailEstatePlaceAdapter);
                                noticeDetailEstatePlaceAdapter.notifyDataSetChanged();
                                tv_room.setTextColor(getResources().getColor(R.color.color_222222));
                                tv_room.setBackgroundResource(R.drawable.bg_color_f0f0f0_20);
                                tv_car.setTextColor(getResources().getColor(R.color.white));
                                tv_car.setBackgroundResource(R.drawable.bg_color_235fed_20);
                            }
                        });

                        ivClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * 获取车位
     */
    private void getNoticeDetailCar() {
        // Sends the stored estateId (or "" when none is stored) and the notice id. On code 1 it
        // replaces detailPlaceList in place, and the place tab adapter reads that list the next
        // time the dialog opens. Other codes leave the old list without any message.
        Map<String, Object> jsonObject = new HashMap<>();
        jsonObject.put("estateId", SpUtils.getString(context, "estateId",""));
        jsonObject.put("noticeId", id);
        RetrofitManager.sendPostRequestJson(CommonService.getNoticeDetailCar, jsonObject, EstateNoticePlaceBean.class, new RetrofitManager.AbstractResultHandler<EstateNoticePlaceBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

                // dissDialog here and in onResult dismisses the loading dialog even though this
                // request never opened it. The several estate requests therefore all dismiss the
                // same dialog.
                dissDialog();
            }

            @Override
            public void onResult(EstateNoticePlaceBean bean) {
                dissDialog();
                if (bean.code == 1) {
                    detailPlaceList.clear();
                    detailPlaceList.addAll(bean.data);
                }
            }
        });

    }

    /**
     * 获取楼栋
     */
    private void getNoticeDetailHouse() {
        // Same request shape as getNoticeDetailCar, but on code 1 it fills detailRoomList for the
        // room tab.
        Map<String, Object> jsonObject = new HashMap<>();
        jsonObject.put("estateId", SpUtils.getString(context, "estateId",""));
        jsonObject.put("noticeId", id);
        RetrofitManager.sendPostRequestJson(CommonService.getNoticeDetailHouse, jsonObject, EstateNoticeRoomBean.class, new RetrofitManager.AbstractResultHandler<EstateNoticeRoomBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

                dissDialog();
            }

            @Override
            public void onResult(EstateNoticeRoomBean bean) {
                dissDialog();
                if (bean.code == 1) {
                    detailRoomList.clear();
                    detailRoomList.addAll(bean.data);
                }
            }
        });

    }

    /**
     * 阅读情况
     */
    private void showSelectReadType(int readNum, int noReadNum, int tag) {
        // Bottom dialog with read and unread tabs. tag 0 highlights and lists readers, and any
        // other value lists non-readers. The type field picks the estate adapter (relation
        // objects) or the internal adapter (employee strings). Each tab copies the matching source
        // list into the display list and notifies the adapter. The labels use the counts passed
        // in.
        tDialog1 = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.notice_detail_read_dialog)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder holder) {
                        ImageView ivClose = (ImageView) holder.getView(R.id.iv_close);
                        TextView tv_read = (TextView) holder.getView(R.id.tv_read);
                        TextView tv_unread = (TextView) holder.getView(R.id.tv_unread);
                        RecyclerView rvList = (RecyclerView) holder.getView(R.id.rv_list);
                        rvList.setLayoutManager(new LinearLayoutManager(context));

                        if (tag == 0) {
                            tv_read.setTextColor(getResources().getColor(R.color.white));
                            tv_read.setBackgroundResource(R.drawable.bg_color_235fed_20);
                            tv_unread.setTextColor(getResources().getColor(R.color.color_222222));
                            tv_unread.setBackgroundResource(R.drawable.bg_color_f0f0f0_20);
                        } else {
                            tv_read.setTextColor(getResources().getColor(R.color.color_222222));
                            tv_read.setBackgroundResource(R.drawable.bg_color_f0f0f0_20);
                            tv_unread.setTextColor(getResources().getColor(R.color.white));
                            tv_unread.setBackgroundResource(R.drawable.bg_color_235fed_20);
                        }

                        // rvList gets the adapter built once in initLoad, so each new dialog
                        // reuses it and the same backing list.
                        if("1".equals(type)){
                            rvList.setAdapter(estateNoticeReadTypeAdapter);
                            if (tag == 0) {
                                estateRelations.clear();
                                estateRelations.addAll(yesRelations);
                            } else {
                                estateRelations.clear();
                                estateRelations.addAll(noRelations);
                            }
                            estateNoticeReadTypeAdapter.notifyDataSetChanged();
                        }else {
                            rvList.setAdapter(internalNoticeReadTypeAdapter);
                            if (tag == 0) {
                                employees.clear();
                                employees.addAll(employeeYes);
                            } else {
                                employees.clear();
                                employees.addAll(employeeNo);
                            }
                            internalNoticeReadTypeAdapter.notifyDataSetChanged();
                        }
                        tv_read.setText("已读" + readNum);
                        tv_unread.setText("未读" + noReadNum);

                        // The read tab repeats the initial fill for tag 0. Only the style and the
                        // display list change; no new request is made.
                        tv_read.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tv_read.setTextColor(getResources().getColor(R.color.white));
                                tv_read.setBackgroundResource(R.drawable.bg_color_235fed_20);
                                tv_unread.setTextColor(getResources().getColor(R.color.color_222222));
                                tv_unread.setBackgroundResource(R.drawable.bg_color_f0f0f0_20);

                                if("1".equals(type)){
                                    estateRelations.clear();
                                    estateRelations.addAll(yesRelations);
                                    estateNoticeReadTypeAdapter.notifyDataSetChanged();
                                }else {
                                    employees.clear();
                                    employees.addAll(employeeYes);
                                    internalNoticeReadTypeAdapter.notifyDataSetChanged();
                                }
                            }
                        });

                        // Unread tab: the same steps with the unread source lists.
                        tv_unread.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tv_read.setTextColor(getResources().getColor(R.color.color_222222));
                                tv_read.setBackgroundResource(R.drawable.bg_color_f0f0f0_20);
                                tv_unread.setTextColor(getResources().getColor(R.color.white));
                                tv_unread.setBackgroundResource(R.drawable.bg_color_235fed_20);

                                if("1".equals(type)){
                                    estateRelations.clear();
                                    estateRelations.addAll(noRelations);
                                    estateNoticeReadTypeAdapter.notifyDataSetChanged();
                                }else {
                                    employees.clear();
                                    employees.addAll(employeeNo);
                                    internalNoticeReadTypeAdapter.notifyDataSetChanged();
                                }
                            }
                        });

                        ivClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog1.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog1.show();
    }

    /**
     * 获取阅读情况
     */
    private void getEstateNoticeReadType() {
        // Fetches estate read status by notice id. On code 1 it stores both relation lists, takes
        // the counts from their sizes (for example 3 read and 5 unread give the labels "已读(3)" and
        // "未读(5)"), and updates the summary labels. Other codes show the server message.
        Map<String, Object> jsonObject = new HashMap<>();
        jsonObject.put("id", id);
        RetrofitManager.sendPostRequestJson(CommonService.getEstateNoticeReadType, jsonObject, EstateNoticeReadTypeBean.class, new RetrofitManager.AbstractResultHandler<EstateNoticeReadTypeBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

                dissDialog();
            }

            @Override
            public void onResult(EstateNoticeReadTypeBean bean) {
                dissDialog();
                if (bean.code == 1) {
                    noRelations.clear();
                    noRelations.addAll(bean.data.noRelations);
                    yesRelations.clear();
                    yesRelations.addAll(bean.data.yesRelations);
                    readNum = bean.data.yesRelations.size();
                    noReadNum = bean.data.noRelations.size();
                    tv_read_num.setText("已读(" + readNum + ")");
                    tv_unread_num.setText("未读(" + noReadNum + ")");
                } else {
                    ToastUtils.show(context, bean.msg);
                }
            }
        });

    }

    /**
     * 获取阅读情况(内部公告)
     */
    private void getInternalNoticeReadType() {
        // Internal counterpart of getEstateNoticeReadType: it sends noticeId, stores the
        // employeeYes and employeeNo string lists, and derives the same two counts and labels from
        // their sizes.
        Map<String, Object> jsonObject = new HashMap<>();
        jsonObject.put("noticeId", id);
        RetrofitManager.sendPostRequestJson(CommonService.getInternalNoticeReadType, jsonObject, InternalNoticeReadTypeBean.class, new RetrofitManager.AbstractResultHandler<InternalNoticeReadTypeBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

                dissDialog();
            }

            @Override
            public void onResult(InternalNoticeReadTypeBean bean) {
                dissDialog();
                if (bean.code == 1) {
                    employeeNo.clear();
                    employeeNo.addAll(bean.data.employeeNo);
                    employeeYes.clear();
                    employeeYes.addAll(bean.data.employeeYes);
                    readNum = bean.data.employeeYes.size();
                    noReadNum = bean.data.employeeNo.size();
                    tv_read_num.setText("已读(" + readNum + ")");
                    tv_unread_num.setText("未读(" + noReadNum + ")");
                } else {
                    ToastUtils.show(context, bean.msg);
                }
            }
        });

    }

    /**
     * 获取用户信息
     */
    private void getReadSituationRelation(String id) {
        // The id parameter is the user id passed from the read-list row; it shadows the notice id
        // field. The request also sends the stored estateId. On code 1 it opens showTDialog with
        // that user's place and room relations, and otherwise it toasts the message.
        Map<String, Object> jsonObject = new HashMap<>();
        jsonObject.put("estateId",SpUtils.getString(context, "estateId",""));
        jsonObject.put("userId", id);
        RetrofitManager.sendPostRequestJson(CommonService.getReadSituationRelation, jsonObject, ReadSituationRelationBean.class, new RetrofitManager.AbstractResultHandler<ReadSituationRelationBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

                dissDialog();
            }

            @Override
            public void onResult(ReadSituationRelationBean bean) {
                dissDialog();
                if (bean.code == 1) {
                    showTDialog(bean.data.placeRelations, bean.data.roomRelations);
                } else {
                    ToastUtils.show(context, bean.msg);
                }
            }
        });

    }

    /**
     * 用户信息
     */
    private void showTDialog(List<String> placeList, List<String> roomList) {
        // Bottom dialog that lists one user's rooms and places. An empty list leaves its
        // RecyclerView without an adapter, so that section shows no rows. Both the icon and the
        // text close button dismiss the dialog through the tDialog2 field.
        tDialog2 = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.notice_detail_user_dialog)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder holder) {
                        ImageView ivClose = (ImageView) holder.getView(R.id.iv_close);
                        TextView tv_close = (TextView) holder.getView(R.id.tv_close);
                        LinearLayout ll_room = (LinearLayout) holder.getView(R.id.ll_room);
                        // This local rv_room is the dialog's own list and hides the activity's
                        // rv_room field inside this method.
                        RecyclerView rv_room = (RecyclerView) holder.getView(R.id.rv_room);
                        View view_line = holder.getView(R.id.view_line);
                        LinearLayout ll_car = (LinearLayout) holder.getView(R.id.ll_car);
                        RecyclerView rv_car = (RecyclerView) holder.getView(R.id.rv_car);

                        rv_room.setLayoutManager(new LinearLayoutManager(context) {
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }
                        });
                        rv_car.setLayoutManager(new LinearLayoutManager(context) {
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }
                        });

                        // roomList and placeList must be non-null; only their emptiness is checked
                        // before an adapter is attached.
                        if (roomList.size() > 0) {
                            rv_room.setAdapter(new NoticeDetailUserAdapter(R.layout.item_notice_detail_user, roomList));
                        }

                        if (placeList.size() > 0) {
                            rv_car.setAdapter(new NoticeDetailUserAdapter(R.layout.item_notice_detail_user, placeList));
                        }

                        ivClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog2.dismiss();
                            }
                        });

                        tv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog2.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog2.show();
    }
}
