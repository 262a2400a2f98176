/*
 * Shows a read-only preview of a notice passed in as JSON: the intent's "detail" extra is parsed
 * and its text, pictures and recipients are displayed. The "noticeType" extra selects the mode.
 * Type "1" lists the chosen rooms and parking places as counts and sends two POST requests that
 * load their details. Any other non-null type lists the send levels carried in the JSON. Tapping
 * either count opens a bottom dialog with one tab for rooms and one for places, and it reads the
 * lists those requests have filled by then.
 */
package com.milelix.junbanshanghu.module.notice.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.luck.picture.lib.tools.DoubleUtils;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.notice.adapter.CommonNoticeDetailAdapter;
import com.milelix.junbanshanghu.module.notice.adapter.EstateDetailSendLevelAdapter1;
import com.milelix.junbanshanghu.module.notice.adapter.EstateNoticeLocalRoomAdapter;
import com.milelix.junbanshanghu.module.notice.adapter.NoticeDetailEstatePlaceAdapter1;
import com.milelix.junbanshanghu.module.notice.adapter.NoticeDetailEstateRoomAdapter1;
import com.milelix.junbanshanghu.module.notice.bean.EstateNoticePlaceBean;
import com.milelix.junbanshanghu.module.notice.bean.EstateNoticeRoomBean;
import com.milelix.junbanshanghu.module.notice.bean.LocalParseRoomBean;
import com.milelix.junbanshanghu.module.notice.bean.NoticeDetailBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonNoticeDetailTempActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.rv_notice)
    RecyclerView rv_notice;
    @BindView(R.id.tv_room_num)
    TextView tv_room_num;
    @BindView(R.id.tv_car_num)
    TextView tv_car_num;
    /**
     * Kept in a field so that the close icon inside the dialog can dismiss it.
     */
    private TDialog tDialog;
    @BindView(R.id.rv_room)
    RecyclerView rv_room;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.ll_notice_num)
    LinearLayout ll_notice_num;

    private String title;
    private String subTitle;
    private List<NoticeDetailBean.DataBean.PictureContentBean> pictureContents = new ArrayList<>();
    private CommonNoticeDetailAdapter commonNoticeDetailAdapter;
    /**
     * Null when the intent carries no "noticeType" extra, because initLoad overwrites this
     * default.
     */
    private String noticeType = "";
    /**
     * Parsed JSON from the intent; showDetail reads the room and place id lists from it directly.
     */
    NoticeDetailBean noticeDetailBean = null;

    private List<LocalParseRoomBean> localList = new ArrayList<>();
    private List<NoticeDetailBean.DataBean.SendListBean> sendListBeans = new ArrayList<>();
    private EstateDetailSendLevelAdapter1 estateDetailSendLevelAdapter1;
    private EstateNoticeLocalRoomAdapter estateNoticeLocalRoomAdapter;
    /**
     * Counts of selected rooms and places, taken from the id lists in the JSON rather than from
     * the server replies, so the labels appear before any request finishes.
     */
    private int roomNum = 0;
    private int placeNum = 0;
    /**
     * Filled only by successful replies from getNoticeDetailHouse and getNoticeDetailCar, and read
     * when the selection dialog is built.
     */
    private List<EstateNoticeRoomBean.DataBean> detailRoomList = new ArrayList<>();
    private List<EstateNoticePlaceBean.DataBean> detailPlaceList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_estate_notice_detail_temp;
    }

    @Override
    public void initView() {
        // The header always shows a fixed preview label, whatever notice is shown.
        tvTitle.setText("预览");

    }

    @Override
    public void initLoad() {
        // The notice arrives as a JSON string; when it is null or empty the screen stays blank.
        String detail = getIntent().getStringExtra("detail");
        noticeType = getIntent().getStringExtra("noticeType");

        commonNoticeDetailAdapter = new CommonNoticeDetailAdapter(R.layout.item_common_notice_detail, pictureContents);
        rv_notice.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;// 禁止滚动以达到不让recyclerview滑动
            }
        });
        rv_notice.setAdapter(commonNoticeDetailAdapter);

        estateNoticeLocalRoomAdapter = new EstateNoticeLocalRoomAdapter(R.layout.item_estate_notice_local_room, localList);
        rv_room.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;// 禁止滚动以达到不让recyclerview滑动
            }
        });
        // Both adapters are created, but only one is attached to rv_room: the local room list for
        // type "1", the send-level list for any other value, and none when noticeType is null.
        estateDetailSendLevelAdapter1 = new EstateDetailSendLevelAdapter1(R.layout.item_estate_detail_send_level1, sendListBeans);
        if (noticeType != null) {
            if (noticeType.equals("1")) {
                rv_room.setAdapter(estateNoticeLocalRoomAdapter);
            } else {
                rv_room.setAdapter(estateDetailSendLevelAdapter1);
            }
        }
        // Adapters must be attached before showDetail runs, because it only refreshes lists the
        // adapters were built with.
        if (detail != null && !detail.isEmpty()) {
            noticeDetailBean = new Gson().fromJson(detail, NoticeDetailBean.class);
            showDetail(noticeDetailBean.data);
        }
    }

    /**
     * Fills the screen from the parsed notice. Pictures and send levels replace the adapters'
     * backing lists in place and then notify, so the same list objects keep backing the adapters.
     */
    private void showDetail(NoticeDetailBean.DataBean data) {

        pictureContents.clear();
        pictureContents.addAll(data.pictureContents);
        commonNoticeDetailAdapter.notifyDataSetChanged();

        subTitle = data.subtitle;
        title = data.title;
        tv_title.setText(title);

        // The preview has no publish time yet, so it shows the current moment to the minute
        // followed by the nickname saved in preferences.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        tv_time.setText(simpleDateFormat.format(new Date()) + " " + SpUtils.get(context,"nickName",""));

        if (noticeType != null) {
            // Type "1" shows only the count row; rv_room and the empty hint are hidden even though
            // the local room adapter was attached.
            if ("1".equals(noticeType)) {
                ll_notice_num.setVisibility(View.VISIBLE);
                rv_room.setVisibility(View.GONE);
                tv_empty.setVisibility(View.GONE);
                // A null or empty id list sends no request and leaves the count at its starting
                // value of 0.
                if (noticeDetailBean.data.roomTemIds != null && !noticeDetailBean.data.roomTemIds.isEmpty()) {
                    roomNum = noticeDetailBean.data.roomTemIds.size();
                    getNoticeDetailHouse(noticeDetailBean.data.roomTemIds);
                }
                if (noticeDetailBean.data.placeTemIds != null && !noticeDetailBean.data.placeTemIds.isEmpty()) {
                    placeNum = noticeDetailBean.data.placeTemIds.size();
                    getNoticeDetailCar(noticeDetailBean.data.placeTemIds);
                }
                // A count of 0 hides its label; otherwise, for example, 3 room ids give the label
                // "楼栋住户(3)".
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
            } else {
                ll_notice_num.setVisibility(View.GONE);

                // For other types the send levels come straight from the JSON; with none, the
                // empty hint takes the place of the list.
                if (data.sendList != null && data.sendList.size() > 0) {
                    tv_empty.setVisibility(View.GONE);
                    rv_room.setVisibility(View.VISIBLE);
                    sendListBeans.clear();
                    sendListBeans.addAll(data.sendList);
                    estateDetailSendLevelAdapter1.notifyDataSetChanged();
                } else {
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_room.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Only back and the two count labels are handled here, although the binding wires more views
     * to this method.
     */
    @OnClick({R.id.rlBack,R.id.tv_room_num,R.id.tv_car_num})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tv_room_num:
                // Fast repeated taps are ignored so that the same dialog is not stacked several
                // times.
                if (DoubleUtils.isFastDoubleClick()) return;
                // The last argument picks the tab that opens first: 0 for rooms, 1 for parking
                // places.
                showSelectUser(roomNum, placeNum, 0);
                break;
            case R.id.tv_car_num:
                if (DoubleUtils.isFastDoubleClick()) return;
                showSelectUser(roomNum, placeNum, 1);
                break;
        }
    }

    /**
     * Posts the estate id from preferences with the room ids as JSON. A reply with code 1 replaces
     * detailRoomList; any other code shows the server's message. Both success and failure dismiss
     * the loading dialog.
     */
    private void getNoticeDetailHouse(List<String> roomTemIds) {
        Map<String, Object> params = new HashMap<>();
        params.put("estateId", SpUtils.getString(context, "estateId", ""));
        params.put("ids", roomTemIds);
        RetrofitManager.sendPostRequestJson(CommonService.getNoticeDetailHousePre, params, EstateNoticeRoomBean.class, new RetrofitManager.AbstractResultHandler<EstateNoticeRoomBean>(context) {

            @Override
            public void onResult(EstateNoticeRoomBean houseBean) {
                CommonNoticeDetailTempActivity.this.dissDialog();
                if (houseBean.code == 1) {
                    detailRoomList.clear();
                    detailRoomList.addAll(houseBean.data);
                } else {
                    ToastUtils.show(CommonNoticeDetailTempActivity.this.context, houseBean.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                CommonNoticeDetailTempActivity.this.dissDialog();
            }

            @Override
            public void onBeforeResult() {
            }
        });
    }

    /**
     * Same flow as getNoticeDetailHouse, but for parking place ids; a successful reply replaces
     * detailPlaceList.
     */
    private void getNoticeDetailCar(List<String> placeTemIds) {
        Map<String, Object> params = new HashMap<>();
        params.put("estateId", SpUtils.getString(context, "estateId", ""));
        params.put("ids", placeTemIds);
        RetrofitManager.sendPostRequestJson(CommonService.getNoticeDetailCarPre, params, EstateNoticePlaceBean.class, new RetrofitManager.AbstractResultHandler<EstateNoticePlaceBean>(context) {

            @Override
            public void onResult(EstateNoticePlaceBean houseBean) {
                CommonNoticeDetailTempActivity.this.dissDialog();
                if (houseBean.code == 1) {
                    detailPlaceList.clear();
                    detailPlaceList.addAll(houseBean.data);
                } else {
                    ToastUtils.show(CommonNoticeDetailTempActivity.this.context, houseBean.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                CommonNoticeDetailTempActivity.this.dissDialog();
            }

            @Override
            public void onBeforeResult() {
            }
        });
    }

    /**
     * The parameters hide the fields of the same name. carNum receives placeNum, and the tab
     * captions show these counts, for example "楼栋3" and "车位2".
     */
    private void showSelectUser(int roomNum, int carNum, int selectType) {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.notice_detail_dialog)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1f)
                .setCancelOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        ImageView ivClose = viewHolder.getView(R.id.iv_close);
                        TextView tv_room = viewHolder.getView(R.id.tv_room);
                        TextView tv_car = viewHolder.getView(R.id.tv_car);


                        RecyclerView rvList = viewHolder.getView(R.id.rv_list);
                        // Unlike the page lists, the dialog list keeps its normal vertical
                        // scrolling.
                        rvList.setLayoutManager(new LinearLayoutManager(context));
                        // Both adapters are built from the current lists each time the dialog is
                        // shown, using the same item layout.
                        NoticeDetailEstatePlaceAdapter1 noticeDetailEstatePlaceAdapter1 = new NoticeDetailEstatePlaceAdapter1(R.layout.item_notice_detail_estate_place_1, detailPlaceList);
                        NoticeDetailEstateRoomAdapter1 noticeDetailEstateRoomAdapter1 = new NoticeDetailEstateRoomAdapter1(R.layout.item_notice_detail_estate_place_1, detailRoomList);
                        tv_room.setText("楼栋" + roomNum);
                        tv_car.setText("车位" + carNum);
                        // The initial tab gets the highlighted text and background and the other
                        // tab the plain style; the tab click handlers below repeat the same
                        // styling when the user switches.
                        if (selectType == 0) {
                            rvList.setAdapter(noticeDetailEstateRoomAdapter1);
                            noticeDetailEstateRoomAdapter1.notifyDataSetChanged();
                            tv_room.setTextColor(getResources().getColor(R.color.white));
                            tv_room.setBackgroundResource(R.drawable.bg_color_235fed_20);
                            tv_car.setTextColor(getResources().getColor(R.color.color_222222));
                            tv_car.setBackgroundResource(R.drawable.bg_color_f0f0f0_20);
                        } else {
                            rvList.setAdapter(noticeDetailEstatePlaceAdapter1);
                            noticeDetailEstatePlaceAdapter1.notifyDataSetChanged();
                            tv_room.setTextColor(getResources().getColor(R.color.color_222222));
                            tv_room.setBackgroundResource(R.drawable.bg_color_f0f0f0_20);
                            tv_car.setTextColor(getResources().getColor(R.color.white));
                            tv_car.setBackgroundResource(R.drawable.bg_color_235fed_20);
                        }
                        tv_room.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Switching tabs swaps the adapter on the one RecyclerView instead
                                // of keeping two lists.
                                rvList.setAdapter(noticeDetailEstateRoomAdapter1);
                                noticeDetailEstateRoomAdapter1.notifyDataSetChanged();
                                tv_room.setTextColor(getResources().getColor(R.color.white));
                                tv_room.setBackgroundResource(R.drawable.bg_color_235fed_20);
                                tv_car.setTextColor(getResources().getColor(R.color.color_222222));
                                tv_car.setBackgroundResource(R.drawable.bg_color_f0f0f0_20);
                            }
                        });
                        tv_car.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                rvList.setAdapter(noticeDetailEstatePlaceAdapter1);
                                noticeDetailEstatePlaceAdapter1.notifyDataSetChanged();
                                tv_room.setTextColor(getResources().getColor(R.color.color_222222));
                                tv_room.setBackgroundResource(R.drawable.bg_color_f0f0f0_20);
                                tv_car.setTextColor(getResources().getColor(R.color.white));
                                tv_car.setBackgroundResource(R.drawable.bg_color_235fed_20);
                            }
                        });
                        ivClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Dismisses through the field, which points at the dialog most
                                // recently created by this method.
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }
}
