/*
 * Lets the user narrow a resident query through four cascading bottom-sheet pickers ("Xiaoqu",
 * "Loudong", "Danyuan", "Fangjian"), then fetches and lists the matching owner records. A click on
 * a level row calls showContanct with that level's type string, and the dialog loads its list
 * through the request that type selects. Tapping a row writes the chosen id and label into shared
 * fields and clears the ids of every lower level. OK writes the joined labels into tvAddress, and
 * Cancel restores a snapshot taken when the dialog opened. tvFinish runs getList with whatever ids
 * are set, and a level's picker is refused until the level above it has an id.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.home.adapter.PersonnelViewAdapter;
import com.milelix.junbanshanghu.module.home.adapter.PersonnelViewAdapter1;
import com.milelix.junbanshanghu.module.home.adapter.PersonnelViewAdapter2;
import com.milelix.junbanshanghu.module.home.adapter.PersonnelViewAdapter3;
import com.milelix.junbanshanghu.module.home.adapter.PersonnelViewListAdapter;
import com.milelix.junbanshanghu.module.home.bean.CommunityBean;
import com.milelix.junbanshanghu.module.home.bean.PersonnelViewListBean;
import com.milelix.junbanshanghu.module.home.bean.RoomBean;
import com.milelix.junbanshanghu.module.home.bean.UnitBean;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one id/label field pair per picker level; an empty id string means that level has not been
 * chosen, and onClick reads that to refuse out-of-order dialogs.
 */
public class PersonnelViewActivity extends BaseActivity {


    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.right_btn_image)
    ImageView rightBtnImage;
    @BindView(R.id.llXiaoqu)
    LinearLayout llXiaoqu;
    @BindView(R.id.llLoudong)
    LinearLayout llLoudong;
    @BindView(R.id.llDanyuan)
    LinearLayout llDanyuan;
    @BindView(R.id.llFangjian)
    LinearLayout llFangjian;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvFinish)
    TextView tvFinish;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private PersonnelViewListAdapter adapter;
    /**
     * Backing list of the result adapter built in initLoad; getList clears and refills it in
     * place, so it must never be reassigned or the adapter would go on showing the old list.
     */
    private List<PersonnelViewListBean.DataBean> list = new ArrayList<>();

    /**
     * Backing lists of the dialog adapters, cleared and refilled on each response; row-click
     * handlers index into them by the tapped position, so they must stay the same lists the
     * adapter was built from.
     */
    private List<CommunityBean.DataBean> communityBeans = new ArrayList<>();
    private List<CommunityBean.DataBean.HouseOutputDTOSBean> houseOutputDTOSBeans = new ArrayList<>();
    private List<String> unitBeans = new ArrayList<>();
    private List<RoomBean.DataBean> dataBeans = new ArrayList<>();

    /**
     * Row selected in the dialog now open. It is shared by all four dialogs and reset to -1 when
     * OK or Cancel is pressed, so the next dialog starts with no row selected.
     */
    private int pos = -1;
    /**
     * Index of the chosen "Xiaoqu" row in the server's list; the "Loudong" branch of getXiaoqu
     * uses it to pick that entry out of a fresh response.
     */
    private int posXiaoqu = 0;
    /**
     * Labels are read from the tapped row's text and only feed tvAddress; the ids below are what
     * the requests send.
     */
    private String xiaoquText = "";
    private String loudongText = "";
    private String danyuanText = "";
    private String fangjianText = "";
    private String xiaoquId = "";
    private String loudongId = "";
    private String danyuanId = "";
    private String fangjianId = "";
    /**
     * The open dialog, kept in a field because the OK and Cancel listeners dismiss it through this
     * reference.
     */
    TDialog tDialog1;

    @Override
    public void initView() {
        title.setText("人员查看");
        // Stays disabled until the first OK in any picker.
        tvFinish.setEnabled(false);
    }

    @Override
    public void initLoad() {
        // The result adapter is created once over the shared list; later queries only notify it.
        rvList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new PersonnelViewListAdapter(R.layout.personnel_view_list_item, list);
        rvList.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personnel_view;
    }

    @OnClick({R.id.rlBack, R.id.llXiaoqu, R.id.llLoudong, R.id.llDanyuan, R.id.llFangjian, R.id.tvFinish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.llXiaoqu:
                showContanct("Xiaoqu");
                break;
            case R.id.llLoudong:
                // Each level needs its parent's id; the toast asks for the parent level rather
                // than opening an empty dialog.
                if (xiaoquId.equals("")) {
                    ToastUtils.show(context, "请选择小区");
                    return;
                }
                showContanct("Loudong");
                break;
            case R.id.llDanyuan:
                if (loudongId.equals("")) {
                    ToastUtils.show(context, "请选择楼栋");
                    return;
                }
                showContanct("Danyuan");
                break;
            case R.id.llFangjian:
                if (danyuanId.equals("")) {
                    ToastUtils.show(context, "请选择单元");
                    return;
                }
                showContanct("Fangjian");
                break;
            // Sends whatever ids are set, so a query after only the "Xiaoqu" OK sends the other
            // three as empty parameters.
            case R.id.tvFinish:
                getList();
                break;
        }
    }

    /**
     * Builds and shows one picker dialog for the given level; the type string picks the title, the
     * loader and the tvAddress text on OK.
     */
    public void showContanct(final String type) {
        // Snapshot taken before any row tap, because taps write straight into the fields. Example:
        // with xiaoquId "A" and loudongId "B", a tap in the "Xiaoqu" dialog sets a new xiaoquId
        // and clears loudongId; Cancel puts back "A" and "B".
        final String[] saved = {xiaoquId, loudongId, danyuanId, fangjianId, xiaoquText, loudongText, danyuanText, fangjianText};
        final int savedPosXiaoqu = posXiaoqu;
        // With outside taps disabled, the dialog closes only through OK or Cancel, and those are
        // the two places that reset pos.
        tDialog1 = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.personnel_view_dialog) //显示的布局文件
                .setGravity(Gravity.BOTTOM)                  //从底部弹出
                .setDimAmount(0.6f)                            //dialog的背景透明值，0~1，0表示透明
                .setScreenWidthAspect((Activity) this, 1.0f)   //宽度比例
                .setCancelOutside(false)                      //点击空白处是否取消显示
                .setOnBindViewListener(new OnBindViewListener() { //绑定view的监听
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        // This is the dialog's own list, shadowing the activity's rvList field;
                        // the loaders fill it once their request returns.
                        RecyclerView rvList = viewHolder.getView(R.id.rv_list);
                        TextView tvTitle = viewHolder.getView(R.id.tvTitle);

                        // "Xiaoqu" and "Loudong" share the same request and are split inside
                        // getXiaoqu by the type passed on.
                        if (type.equals("Xiaoqu")) {
                            tvTitle.setText("请选择小区");
                            getXiaoqu(rvList, type);
                        } else if (type.equals("Loudong")) {
                            tvTitle.setText("请选择楼栋");
                            getXiaoqu(rvList, type);
                        } else if (type.equals("Danyuan")) {
                            tvTitle.setText("请选择单元");
                            getDanyuan(rvList);
                        } else if (type.equals("Fangjian")) {
                            tvTitle.setText("请选择房间");
                            getFangjian(rvList);
                        }


                        View tvCancel = viewHolder.getView(R.id.tvCancel);
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Restores every id, label and posXiaoqu, undoing any lower-level
                                // ids a row tap cleared.
                                xiaoquId = saved[0];
                                loudongId = saved[1];
                                danyuanId = saved[2];
                                fangjianId = saved[3];
                                xiaoquText = saved[4];
                                loudongText = saved[5];
                                danyuanText = saved[6];
                                fangjianText = saved[7];
                                posXiaoqu = savedPosXiaoqu;
                                pos = -1;
                                tDialog1.dismiss();

                            }
                        });
                        View tvOK = viewHolder.getView(R.id.tvOK);
                        tvOK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pos = -1;//每次确认后重置选中位置
                                // The address joins labels down to this dialog's level with "-",
                                // e.g. after the "Loudong" OK with labels "X" and "Y" it reads
                                // "X-Y"; deeper labels are left out.
                                if (type.equals("Xiaoqu")) {
                                    tvAddress.setText(xiaoquText);
                                } else if (type.equals("Loudong")) {
                                    tvAddress.setText(xiaoquText + "-" + loudongText);
                                } else if (type.equals("Danyuan")) {
                                    tvAddress.setText(xiaoquText + "-" + loudongText + "-" + danyuanText);
                                } else if (type.equals("Fangjian")) {
                                    tvAddress.setText(xiaoquText + "-" + loudongText + "-" + danyuanText + "-" + fangjianText);
                                }
                                // Enabled on any OK, including one pressed without tapping a row.
                                tvFinish.setEnabled(true);
                                tvFinish.setBackgroundResource(R.mipmap.finish_bg);
                                tDialog1.dismiss();
                            }
                        });
                    }
                }).create();

        tDialog1.show();
    }

    /**
     * Loads the rooms for the chosen loudongId, sending the danyuanId string as the unitName
     * parameter.
     */
    private void getFangjian(RecyclerView rvList) {
        RetrofitManager.sendGetRequest(Constant.GETROOMNAMELIST + "?houseId=" + loudongId + "&unitName=" + danyuanId, RoomBean.class, new RetrofitManager.AbstractResultHandler<RoomBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(RoomBean response) {
                // Only code 1 fills the list; any other code leaves the dialog's list without an
                // adapter.
                if (response.getCode() == 1) {
                    dataBeans.clear();
                    dataBeans.addAll(response.getData());
                    rvList.setLayoutManager(new LinearLayoutManager(context));
                    PersonnelViewAdapter3 adapter = new PersonnelViewAdapter3(R.layout.personnel_view_dialog_item, dataBeans);
                    // The static reset with -1 runs before the adapter is attached, and the same
                    // static call with the tapped position runs on each tap, paired with
                    // notifyDataSetChanged to redraw the rows.
                    PersonnelViewAdapter3.clearOtherChecked(-1);
                    rvList.setAdapter(adapter);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Tapping the row already recorded in pos does nothing; pos is -1 when
                            // a dialog opens, so the first tap always passes.
                            if (pos != position) {
                                fangjianId = dataBeans.get(position).getId();
                                PersonnelViewAdapter3.clearOtherChecked(position);
                                pos = position;
                                adapter.notifyDataSetChanged();
                                TextView tvName = view.findViewById(R.id.tvName);
                                // The label is taken from the tapped row's view, not from the
                                // bean, so it is whatever text the adapter bound there.
                                fangjianText = tvName.getText().toString();
                            }
                        }
                    });

                }

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * Loads the unit names for the chosen loudongId; units come back as plain strings.
     */
    private void getDanyuan(RecyclerView rvList) {
        RetrofitManager.sendGetRequest(Constant.GETUNITNAMELIST + "?id=" + loudongId, UnitBean.class, new RetrofitManager.AbstractResultHandler<UnitBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(UnitBean response) {
                if (response.getCode() == 1) {
                    unitBeans.clear();
                    unitBeans.addAll(response.getData());
                    rvList.setLayoutManager(new LinearLayoutManager(context));
                    PersonnelViewAdapter2 adapter = new PersonnelViewAdapter2(R.layout.personnel_view_dialog_item, unitBeans);
                    PersonnelViewAdapter2.clearOtherChecked(-1);
                    rvList.setAdapter(adapter);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            if (pos != position) {
                                // The unit string serves as the id and is later sent as unitName
                                // in getFangjian and getList.
                                danyuanId = unitBeans.get(position);
                                // Clears the room id, so a room chosen under another unit is not
                                // sent.
                                fangjianId = "";
                                PersonnelViewAdapter2.clearOtherChecked(position);
                                pos = position;
                                adapter.notifyDataSetChanged();
                                TextView tvName = view.findViewById(R.id.tvName);
                                danyuanText = tvName.getText().toString();
                            }
                        }
                    });

                }

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    private void getXiaoqu(RecyclerView rvList, String type) {
        // The community id comes from stored preferences, with an empty string when it is missing;
        // both "Xiaoqu" and "Loudong" use this same response.
        RetrofitManager.sendGetRequest(Constant.GETHOUSELISTBYCOMMUNITYID + "?communityId=" + SpUtils.get(context, "communityId", ""), CommunityBean.class, new RetrofitManager.AbstractResultHandler<CommunityBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(CommunityBean response) {
                if (response.getCode() == 1) {
                    if (type.equals("Xiaoqu")) {
                        communityBeans.clear();
                        communityBeans.addAll(response.getData());
                        rvList.setLayoutManager(new LinearLayoutManager(context));
                        PersonnelViewAdapter adapter = new PersonnelViewAdapter(R.layout.personnel_view_dialog_item, communityBeans);
                        PersonnelViewAdapter.clearOtherChecked(-1);
                        rvList.setAdapter(adapter);
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                if (pos != position) {
                                    xiaoquId = communityBeans.get(position).getId();
                                    loudongId = "";
                                    danyuanId = "";
                                    fangjianId = "";
                                    PersonnelViewAdapter.clearOtherChecked(position);
                                    pos = position;
                                    // Records the index so a later "Loudong" dialog can find this
                                    // entry's nested list.
                                    posXiaoqu = position;
                                    adapter.notifyDataSetChanged();
                                    TextView tvName = view.findViewById(R.id.tvName);
                                    xiaoquText = tvName.getText().toString();
                                }
                            }
                        });
                    } else if (type.equals("Loudong")) {
                        houseOutputDTOSBeans.clear();
                        // Picks the "Loudong" rows out of the entry at posXiaoqu in a fresh
                        // response, which relies on the server listing entries in the same order
                        // as when that row was tapped.
                        houseOutputDTOSBeans.addAll(response.getData().get(posXiaoqu).getHouseOutputDTOS());
                        rvList.setLayoutManager(new LinearLayoutManager(context));
                        PersonnelViewAdapter1 adapter = new PersonnelViewAdapter1(R.layout.personnel_view_dialog_item, houseOutputDTOSBeans);
                        PersonnelViewAdapter1.clearOtherChecked(-1);
                        rvList.setAdapter(adapter);
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                if (pos != position) {
                                    loudongId = houseOutputDTOSBeans.get(position).getId();
                                    danyuanId = "";
                                    fangjianId = "";
                                    PersonnelViewAdapter1.clearOtherChecked(position);
                                    pos = position;
                                    adapter.notifyDataSetChanged();
                                    TextView tvName = view.findViewById(R.id.tvName);
                                    loudongText = tvName.getText().toString();
                                }
                            }
                        });
                    }

                }

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }


    /**
     * Queries the owner records with the four ids, sent as estateId, houseId, roomId and unitName.
     */
    private void getList() {
        RetrofitManager.sendGetRequest(Constant.QUERYOWNERINFOLIST + "?estateId=" + xiaoquId + "&houseId=" + loudongId + "&roomId=" + fangjianId + "&unitName=" + danyuanId, PersonnelViewListBean.class, new RetrofitManager.AbstractResultHandler<PersonnelViewListBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(PersonnelViewListBean response) {
                if (response.getCode() == 1) {
                    list.clear();
                    list.addAll(response.getData());

                    // The list was changed in place, so notifying the existing adapter is enough
                    // to redraw it.
                    adapter.notifyDataSetChanged();

                    tvNum.setVisibility(View.VISIBLE);
                    // The count shown is the size of the refilled list.
                    tvNum.setText("当前查询结果" + list.size() + "条");
                }
            }

            // Failure handlers are empty, so a failed query leaves the previous results and count
            // on screen.
            @Override
            public void onAfterFailure() {

            }
        });
    }
}
