/*
 * Drives a receipt settings screen with two parts: one panel edits the payment receipt company and
 * payee, and the other edits rent receipt companies and payees and binds them to rooms and parking
 * places. On load it fetches the active receipt mode, the payment receipt list and the asset
 * receipt list, then fills the form fields and four room/place id slots from the responses. Asset
 * choices come back from EstateNoticeSelectSendTypeActivity as JSON under four request codes, and
 * each code feeds one slot and one "已选择N户" counter. Saving rent settings takes two steps: setData1
 * posts the receiptType "1" entries to a check endpoint and keeps them in list. Only after that
 * check succeeds does type become "2", which lets submit call setData2; setData2 posts the
 * receiptType "0" entries together with the kept list.
 */
package com.milelix.junbanshanghu.module.home.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.transformerstip.TransformersTip;

import com.google.gson.Gson;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseFragment;
import com.milelix.junbanshanghu.module.home.adapter.SelectNumberWindowAdapter2;
import com.milelix.junbanshanghu.module.home.bean.ReceiptListBean;
import com.milelix.junbanshanghu.module.home.bean.ShoujuGetDataBean;
import com.milelix.junbanshanghu.module.home.bean.ShoujuMorenBean;
import com.milelix.junbanshanghu.module.login.bean.ExampleResult;
import com.milelix.junbanshanghu.module.notice.activity.EstateNoticeSelectSendTypeActivity;
import com.milelix.junbanshanghu.module.notice.bean.EstateNoticePlaceBean;
import com.milelix.junbanshanghu.module.notice.bean.EstateNoticeRoomBean;
import com.milelix.junbanshanghu.module.notice.bean.LocalSelectSendBean;
import com.milelix.junbanshanghu.module.notice.bean.LocalSelectUserBean;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The four id slots map to rows as follows: roomIds/placeIds go with the first bound rent row
 * (nlHu, request 99, nl3Choose1), the ...1 lists with the extra rent row (nlHu1, 991, nl3Choose2),
 * the ...2 lists with the first bound row of the nl4 panel (nl4Hu, 992, nl4Choose1), and the ...3
 * lists with its extra row (nl4Hu1, 993, nl4Choose2).
 */
public class SettingShoujuFragment1 extends BaseFragment implements View.OnClickListener {
    /**
     * ivShow1/ivShow2 and llClickShow1/llClickShow2 are the two mode cards. llClickShow1SetData
     * picks which card is highlighted from the server value, and tapping a card opens llShow2 or
     * nlShow3.
     */
    private ImageView ivShow1;
    private LinearLayout llClickShow1;
    private ImageView ivShow2;
    private LinearLayout llClickShow2;
    /**
     * llShow1 is the card picker panel and llShow2 is the payment receipt form. Going back from
     * either form panel makes llShow1 visible again.
     */
    private LinearLayout llShow1;
    /**
     * The payment form has two rows. etNameGongsi/etNameRen are filled from the first payment
     * receipt entry, and etNameGongsi2/etNameRen2 from the second.
     */
    private EditText etNameGongsi;
    private EditText etNameRen;
    private EditText etNameGongsi2;
    /**
     * Shows "指定员工" or "操作人". setData reads this text to set receiptUserType, and rlshow is visible
     * only while it reads "指定员工".
     */
    private TextView tvNameRen12;
    private EditText etNameRen2;
    private RelativeLayout rlshow;
    private LinearLayout llShow2;
    /**
     * The nl views belong to the receiptType "1" rent panel nlShow3. It has a default row
     * (nlNameGongsi/nlNameRen), a first bound row (nlNameGongsi1/nlNameRen1 with counter nlHu) and
     * an extra row inside nlLL3 (nlNameGongsi2/nlNameRen2 with counter nlHu1).
     */
    private TextView nlAdd;
    private EditText nlNameGongsi;
    private EditText nlNameRen;
    private EditText nlNameGongsi1;
    private EditText nlNameRen1;
    private TextView nlHu;
    private ImageView nlClose;
    private EditText nlNameGongsi2;
    private EditText nlNameRen2;
    private TextView nlHu1;
    private LinearLayout nlLL3;
    private NestedScrollView nlShow3;
    /**
     * The nl4 views mirror the nl layout for the receiptType "0" panel nlShow4. The panel adds
     * nl4Syn, which copies the receiptType "1" entries last built by setData1 into these fields.
     */
    private TextView nl4Syn;
    private TextView nl4Add;
    private EditText nl4NameGongsi;
    private EditText nl4NameRen;
    private EditText nl4NameGongsi1;
    private EditText nl4NameRen1;
    private TextView nl4Hu;
    private ImageView nl4Close;
    private EditText nl4NameGongsi2;
    private EditText nl4NameRen2;
    private TextView nl4Hu1;
    private LinearLayout nl4LL3;
    private NestedScrollView nlShow4;

    /**
     * reset and submit branch on type and act on llShow2 or nlShow4. reset1 and submit1 act only
     * on the nl fields of the nlShow3 step.
     */
    private TextView reset;
    private TextView submit;
    private TextView reset1;
    private TextView submit1;
    /**
     * llClick is made visible together with llShow2 or nlShow4 and hidden again when either reset
     * path goes back.
     */
    private LinearLayout llClick;
    /**
     * These four rows open the asset picker for slots 2, 3, 0 and 1 in that order; see onClick.
     */
    private LinearLayout nl4Choose1;
    private LinearLayout nl4Choose2;
    private LinearLayout nl3Choose1;
    private LinearLayout nl3Choose2;
    TransformersTip transformersTip;

    private RecyclerView recyclerView;
    /**
     * Set to "1" for the payment form and for the first rent step. It becomes "2" only after
     * setData1's check succeeds, and reset and submit decide what to do from it.
     */
    private String type = "1";
    /**
     * These flags record whether the extra row (nlLL3 / nl4LL3) is open. The submit paths require
     * that row's company and payee only while its flag is true.
     */
    private boolean nlLL3IsShow = false;
    private boolean nl4LL3IsShow = false;
    /**
     * beans holds the entries of the last successful payment receipt fetch. beans1 holds those of
     * the asset receipt fetch, and getData1 reads it to fill both rent panels.
     */
    private List<ReceiptListBean.DataBean> beans = new ArrayList<>();
    private List<ShoujuGetDataBean.DataBean> beans1 = new ArrayList<>();
    /**
     * Holds the two payee-type options shown by setMore's popup.
     */
    private List<String> list3 = new ArrayList<>();

    /**
     * Reusable buffers for the asset groups of outgoing entries: assetLists/assetLists1 for
     * setData1 and assetLists2/assetLists3 for setData2. Each call clears its buffers before use.
     */
    List<ShoujuMorenBean.DataBean> assetLists = new ArrayList<>();
    List<ShoujuMorenBean.DataBean> assetLists1 = new ArrayList<>();
    List<ShoujuMorenBean.DataBean> assetLists2 = new ArrayList<>();
    List<ShoujuMorenBean.DataBean> assetLists3 = new ArrayList<>();
    /**
     * Holds the receiptType "1" entries built by the last setData1 call. getData2 reads it, and
     * setData2 appends it to its own batch.
     */
    List<ShoujuMorenBean> list = new ArrayList<>();
    /**
     * The outgoing batch for setData2: the receiptType "0" entries followed by the contents of
     * list.
     */
    List<ShoujuMorenBean> list1 = new ArrayList<>();

    /**
     * The last decoded picker result for each slot, kept after its selected ids have been
     * extracted.
     */
    private LocalSelectSendBean localSelectSendBean;
    private LocalSelectSendBean localSelectSendBean1;
    private LocalSelectSendBean localSelectSendBean2;
    private LocalSelectSendBean localSelectSendBean3;
    //创建一个收租选择对象
    private LocalSelectUserBean localSelectUserBean = new LocalSelectUserBean();
    /**
     * Slots 1 to 3 have their own selection objects. Their roomIds/placeIds are assigned the
     * slot's own list objects rather than copies, so a later clear/addAll on a slot list shows
     * through the object that is serialized when the picker opens.
     */
    private LocalSelectUserBean localSelectUserBean1 = new LocalSelectUserBean();
    private LocalSelectUserBean localSelectUserBean2 = new LocalSelectUserBean();
    private LocalSelectUserBean localSelectUserBean3 = new LocalSelectUserBean();

    /**
     * The selected room and place ids per slot, filled either from the picker result or from the
     * asset receipt fetch. The ...2/...3 slots can also be copied from slots 0/1 by getData2.
     */
    private List<String> roomIds = new ArrayList<>();
    private List<String> placeIds = new ArrayList<>();
    private List<String> roomIds1 = new ArrayList<>();
    private List<String> placeIds1 = new ArrayList<>();
    private List<String> roomIds2 = new ArrayList<>();
    private List<String> placeIds2 = new ArrayList<>();
    private List<String> roomIds3 = new ArrayList<>();
    private List<String> placeIds3 = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.setting_shouju_fragment1;
    }

    /**
     * Binds every view and routes clicks on the registered views to onClick. The EditTexts are not
     * registered, so they only take input.
     */
    @Override
    protected void init(View view) {
        ivShow1 = (ImageView) view.findViewById(R.id.ivShow1);
        llClickShow1 = (LinearLayout) view.findViewById(R.id.llClickShow1);
        ivShow2 = (ImageView) view.findViewById(R.id.ivShow2);
        llClickShow2 = (LinearLayout) view.findViewById(R.id.llClickShow2);
        llShow1 = (LinearLayout) view.findViewById(R.id.llShow1);
        etNameGongsi = (EditText) view.findViewById(R.id.etNameGongsi);
        etNameRen = (EditText) view.findViewById(R.id.etNameRen);
        etNameGongsi2 = (EditText) view.findViewById(R.id.etNameGongsi2);
        tvNameRen12 = (TextView) view.findViewById(R.id.tvNameRen12);
        etNameRen2 = (EditText) view.findViewById(R.id.etNameRen2);
        rlshow = (RelativeLayout) view.findViewById(R.id.rlshow);
        llShow2 = (LinearLayout) view.findViewById(R.id.llShow2);
        nlAdd = (TextView) view.findViewById(R.id.nlAdd);
        nlNameGongsi = (EditText) view.findViewById(R.id.nlNameGongsi);
        nlNameRen = (EditText) view.findViewById(R.id.nlNameRen);
        nlNameGongsi1 = (EditText) view.findViewById(R.id.nlNameGongsi1);
        nlNameRen1 = (EditText) view.findViewById(R.id.nlNameRen1);
        nlHu = (TextView) view.findViewById(R.id.nlHu);
        nlClose = (ImageView) view.findViewById(R.id.nlClose);
        nlNameGongsi2 = (EditText) view.findViewById(R.id.nlNameGongsi2);
        nlNameRen2 = (EditText) view.findViewById(R.id.nlNameRen2);
        nlHu1 = (TextView) view.findViewById(R.id.nlHu1);
        nlLL3 = (LinearLayout) view.findViewById(R.id.nlLL3);
        nlShow3 = (NestedScrollView) view.findViewById(R.id.nlShow3);
        nl4Syn = (TextView) view.findViewById(R.id.nl4Syn);
        nl4Add = (TextView) view.findViewById(R.id.nl4Add);
        nl4NameGongsi = (EditText) view.findViewById(R.id.nl4NameGongsi);
        nl4NameRen = (EditText) view.findViewById(R.id.nl4NameRen);
        nl4NameGongsi1 = (EditText) view.findViewById(R.id.nl4NameGongsi1);
        nl4NameRen1 = (EditText) view.findViewById(R.id.nl4NameRen1);
        nl4Hu = (TextView) view.findViewById(R.id.nl4Hu);
        nl4Close = (ImageView) view.findViewById(R.id.nl4Close);
        nl4NameGongsi2 = (EditText) view.findViewById(R.id.nl4NameGongsi2);
        nl4NameRen2 = (EditText) view.findViewById(R.id.nl4NameRen2);
        nl4Hu1 = (TextView) view.findViewById(R.id.nl4Hu1);
        nl4LL3 = (LinearLayout) view.findViewById(R.id.nl4LL3);
        nlShow4 = (NestedScrollView) view.findViewById(R.id.nlShow4);
        reset = (TextView) view.findViewById(R.id.reset);
        submit = (TextView) view.findViewById(R.id.submit);
        reset1 = (TextView) view.findViewById(R.id.reset1);
        submit1 = (TextView) view.findViewById(R.id.submit1);
        llClick = (LinearLayout) view.findViewById(R.id.llClick);

        nl4Choose1 = (LinearLayout) view.findViewById(R.id.nl4Choose1);
        nl4Choose2 = (LinearLayout) view.findViewById(R.id.nl4Choose2);
        nl3Choose1 = (LinearLayout) view.findViewById(R.id.nl3Choose1);
        nl3Choose2 = (LinearLayout) view.findViewById(R.id.nl3Choose2);

//资产选择栏

        nl4Choose1.setOnClickListener(this);
        nl4Choose2.setOnClickListener(this);
        nl3Choose1.setOnClickListener(this);
        nl3Choose2.setOnClickListener(this);

        llClickShow1.setOnClickListener(this);
        llClickShow2.setOnClickListener(this);
        tvNameRen12.setOnClickListener(this);
        nlAdd.setOnClickListener(this);
        nlClose.setOnClickListener(this);
        nl4Syn.setOnClickListener(this);
        nl4Add.setOnClickListener(this);
        nl4Close.setOnClickListener(this);
        reset.setOnClickListener(this);
        submit.setOnClickListener(this);
        reset1.setOnClickListener(this);
        submit1.setOnClickListener(this);
    }

    /**
     * Starts three independent requests: receipt mode, payment list and asset receipt list. Each
     * writes to its own group of views, so the order in which the responses arrive does not
     * matter.
     */
    @Override
    protected void loadData() {
        llClickShow1SetData();
        getData();
        getData1();
    }

    /**
     * Handles picker results for the four slots. The branch depends only on data and requestCode.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A returned Intent with a null or empty "dataString" leaves the slot, its counter and its
        // selection object unchanged.
        if (data != null) {
            if (requestCode == 99) {
                String dataString = data.getStringExtra("dataString");
                if (dataString != null && !dataString.isEmpty()) {
                    // Decodes the full tree the picker sent back. The leaves marked isSelect
                    // decide the new selection.
                    localSelectSendBean = new Gson().fromJson(dataString, LocalSelectSendBean.class);

                    // The lists are cleared first so that a new pick replaces the previous
                    // selection instead of adding to it.
                    roomIds.clear();
                    placeIds.clear();
                    // Rooms form three levels (group, child, leaf). Only leaves with isSelect
                    // contribute an id, and selected parent nodes add nothing by themselves.
                    for (EstateNoticeRoomBean.DataBean dataBean : localSelectSendBean.roomList) {
                        for (EstateNoticeRoomBean.DataBean.ChildBean childBean : dataBean.children) {
                            for (EstateNoticeRoomBean.DataBean.ChildBean.ChildrenBean childBean1 : childBean.children) {
                                if (childBean1.isSelect) {
                                    roomIds.add(childBean1.id);
                                }
                            }
                        }
                    }

                    // Places also form three levels (place, area, place leaf). The ids of selected
                    // leaves are collected into placeIds.
                    for (EstateNoticePlaceBean.DataBean place : localSelectSendBean.placeList) {
                        for (EstateNoticePlaceBean.DataBean.AreaBean areaBean : place.areaList) {
                            for (EstateNoticePlaceBean.DataBean.AreaBean.PlaceBean placeBean : areaBean.placeList) {
                                if (placeBean.isSelect) {
                                    placeIds.add(placeBean.id);
                                }
                            }
                        }
                    }

                    // The lists themselves are shared with the selection object, so the next
                    // picker launch sends this selection.
                    localSelectUserBean.roomIds = roomIds;
                    localSelectUserBean.placeIds = placeIds;
                    // The counter adds rooms and places together; for example, 2 rooms and 1 place
                    // display "已选择3户". submit1 compares the exact text "已选择0户", so this format
                    // must stay the same.
                    int totalCount = roomIds.size() + placeIds.size();
                    nlHu.setText("已选择" + totalCount + "户");

                }
            } else if (requestCode == 991) {
                // Same extraction for slot 1, the extra row of the nlShow3 panel, updating nlHu1.
                String dataString = data.getStringExtra("dataString");
                if (dataString != null && !dataString.isEmpty()) {
                    localSelectSendBean1 = new Gson().fromJson(dataString, LocalSelectSendBean.class);

                    roomIds1.clear();
                    placeIds1.clear();
                    for (EstateNoticeRoomBean.DataBean dataBean : localSelectSendBean1.roomList) {
                        for (EstateNoticeRoomBean.DataBean.ChildBean childBean : dataBean.children) {
                            for (EstateNoticeRoomBean.DataBean.ChildBean.ChildrenBean childBean1 : childBean.children) {
                                if (childBean1.isSelect) {
                                    roomIds1.add(childBean1.id);
                                }
                            }
                        }
                    }

                    for (EstateNoticePlaceBean.DataBean place : localSelectSendBean1.placeList) {
                        for (EstateNoticePlaceBean.DataBean.AreaBean areaBean : place.areaList) {
                            for (EstateNoticePlaceBean.DataBean.AreaBean.PlaceBean placeBean : areaBean.placeList) {
                                if (placeBean.isSelect) {
                                    placeIds1.add(placeBean.id);
                                }
                            }
                        }
                    }

                    localSelectUserBean1.roomIds = roomIds1;
                    localSelectUserBean1.placeIds = placeIds1;
                    int totalCount = roomIds1.size() + placeIds1.size();
                    nlHu1.setText("已选择" + totalCount + "户");

                }
            } else if (requestCode == 992) {
                // Same extraction for slot 2, the first bound row of the nlShow4 panel, updating
                // nl4Hu.
                String dataString = data.getStringExtra("dataString");
                if (dataString != null && !dataString.isEmpty()) {
                    localSelectSendBean2 = new Gson().fromJson(dataString, LocalSelectSendBean.class);

                    roomIds2.clear();
                    placeIds2.clear();
                    for (EstateNoticeRoomBean.DataBean dataBean : localSelectSendBean2.roomList) {
                        for (EstateNoticeRoomBean.DataBean.ChildBean childBean : dataBean.children) {
                            for (EstateNoticeRoomBean.DataBean.ChildBean.ChildrenBean childBean1 : childBean.children) {
                                if (childBean1.isSelect) {
                                    roomIds2.add(childBean1.id);
                                }
                            }
                        }
                    }

                    for (EstateNoticePlaceBean.DataBean place : localSelectSendBean2.placeList) {
                        for (EstateNoticePlaceBean.DataBean.AreaBean areaBean : place.areaList) {
                            for (EstateNoticePlaceBean.DataBean.AreaBean.PlaceBean placeBean : areaBean.placeList) {
                                if (placeBean.isSelect) {
                                    placeIds2.add(placeBean.id);
                                }
                            }
                        }
                    }

                    localSelectUserBean2.roomIds = roomIds2;
                    localSelectUserBean2.placeIds = placeIds2;
                    int totalCount = roomIds2.size() + placeIds2.size();
                    nl4Hu.setText("已选择" + totalCount + "户");

                }
            } else if (requestCode == 993) {
                // Same extraction for slot 3, the extra row of the nlShow4 panel, updating nl4Hu1.
                String dataString = data.getStringExtra("dataString");
                if (dataString != null && !dataString.isEmpty()) {
                    localSelectSendBean3 = new Gson().fromJson(dataString, LocalSelectSendBean.class);

                    roomIds3.clear();
                    placeIds3.clear();
                    for (EstateNoticeRoomBean.DataBean dataBean : localSelectSendBean3.roomList) {
                        for (EstateNoticeRoomBean.DataBean.ChildBean childBean : dataBean.children) {
                            for (EstateNoticeRoomBean.DataBean.ChildBean.ChildrenBean childBean1 : childBean.children) {
                                if (childBean1.isSelect) {
                                    roomIds3.add(childBean1.id);
                                }
                            }
                        }
                    }

                    for (EstateNoticePlaceBean.DataBean place : localSelectSendBean3.placeList) {
                        for (EstateNoticePlaceBean.DataBean.AreaBean areaBean : place.areaList) {
                            for (EstateNoticePlaceBean.DataBean.AreaBean.PlaceBean placeBean : areaBean.placeList) {
                                if (placeBean.isSelect) {
                                    placeIds3.add(placeBean.id);
                                }
                            }
                        }
                    }

                    localSelectUserBean3.roomIds = roomIds3;
                    localSelectUserBean3.placeIds = placeIds3;
                    int totalCount = roomIds3.size() + placeIds3.size();
                    nl4Hu1.setText("已选择" + totalCount + "户");

                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the payment form. Setting type to "1" makes submit call setData.
            case R.id.llClickShow1:
                llShow1.setVisibility(View.GONE);
                llShow2.setVisibility(View.VISIBLE);
                llClick.setVisibility(View.VISIBLE);
                type = "1";
                break;
            // Opens the rent panel without changing type or showing llClick. This step is
            // submitted through submit1.
            case R.id.llClickShow2:
                llShow1.setVisibility(View.GONE);
                nlShow3.setVisibility(View.VISIBLE);
                break;
            case R.id.nlAdd://增加代收公司
                // Opening the row sets the flag that makes submit1 demand the extra company and
                // payee.
                nlLL3.setVisibility(View.VISIBLE);
                nlLL3IsShow = true;
                break;
            case R.id.nlClose://关闭代收公司
                nlLL3.setVisibility(View.GONE);
                // The text is cleared because setData1 adds the extra entry only when
                // nlNameGongsi2 is non-empty, so a closed row is left out of the save.
                nlNameGongsi2.setText("");
                nlNameRen2.setText("");
                nlLL3IsShow = false;
                break;
            case R.id.nl4Add://新增代收租公司
                // Opening this row makes the type "2" submit demand nl4NameGongsi2 and
                // nl4NameRen2.
                nl4LL3.setVisibility(View.VISIBLE);
                nl4LL3IsShow = true;
                break;
            case R.id.nl4Close://关闭代收租公司
                nl4LL3.setVisibility(View.GONE);
                // Clearing keeps a closed row out of setData2, which tests nl4NameGongsi2's text.
                nl4NameGongsi2.setText("");
                nl4NameRen2.setText("");
                nl4LL3IsShow = false;
                break;
            case R.id.reset:
                // With type "1", reset reloads the mode highlight and the payment fields from the
                // server, then returns to the card picker.
                if (type.equals("1")) {
                    llClickShow1SetData();
                    getData();
                    llShow1.setVisibility(View.VISIBLE);
                    llShow2.setVisibility(View.GONE);
                    llClick.setVisibility(View.GONE);
                    type = "1";
                } else if (type.equals("2")) {
                    // With type "2", reset steps back from nlShow4 to nlShow3. type stays "2", so
                    // a later submit still targets setData2.
                    nlShow3.setVisibility(View.VISIBLE);
                    nlShow4.setVisibility(View.GONE);
                    llClick.setVisibility(View.GONE);
                }
                break;
            case R.id.submit:
                if (type.equals("1")) {
                    // The payment form is posted without any emptiness check. The fifth argument
                    // is the payee-type label, which setData maps to a code.
                    setData(etNameGongsi.getText().toString(), etNameRen.getText().toString(), etNameGongsi2.getText().toString(), etNameRen2.getText().toString(), tvNameRen12.getText().toString());
                } else if (type.equals("2")) {
                    // The checks run in order: both companies, then both payees, then the extra
                    // row only when it is open. For example, with both companies filled and
                    // nl4NameRen1 blank, the user sees "请填写收款人" and nothing is posted.
                    if (nl4NameGongsi1.getText().toString().equals("") || nl4NameGongsi.getText().toString().equals("")) {
                        ToastUtils.show(getContext(), "请填写收款公司");
                        return;
                    }
                    if (nl4NameRen.getText().toString().equals("") || nl4NameRen1.getText().toString().equals("")) {
                        ToastUtils.show(getContext(), "请填写收款人");
                        return;
                    }
                    if (nl4LL3IsShow) {
                        if (nl4NameGongsi2.getText().toString().equals("")) {
                            ToastUtils.show(getContext(), "请填写收款公司");
                            return;
                        }
                        if (nl4NameRen2.getText().toString().equals("")) {
                            ToastUtils.show(getContext(), "请填写收款人");
                            return;
                        }
                    }

                    // setData2 sends these six strings plus the receiptType "1" entries kept in
                    // list.
                    setData2(nl4NameGongsi.getText().toString(), nl4NameRen.getText().toString(), nl4NameGongsi1.getText().toString(), nl4NameRen1.getText().toString(), nl4NameGongsi2.getText().toString(), nl4NameRen2.getText().toString());
                }

                break;
            case R.id.reset1:
                // reset1 returns to the card picker and empties the six nl text fields. It does
                // not touch the slot id lists, the counters or nlLL3's visibility.
                nlShow3.setVisibility(View.GONE);
                llShow1.setVisibility(View.VISIBLE);

                nlNameGongsi.setText("");
                nlNameRen.setText("");
                nlNameGongsi1.setText("");
                nlNameRen1.setText("");
                nlNameGongsi2.setText("");
                nlNameRen2.setText("");
                type = "1";
                break;
            case R.id.submit1:
                // Uses the same validation order as the type "2" branch, this time applied to the
                // nl fields.
                if (nlNameGongsi1.getText().toString().equals("") || nlNameGongsi.getText().toString().equals("")) {
                    ToastUtils.show(getContext(), "请填写收款公司");
                    return;
                }
                if (nlNameRen.getText().toString().equals("") || nlNameRen1.getText().toString().equals("")) {
                    ToastUtils.show(getContext(), "请填写收款人");
                    return;
                }
                if (nlLL3IsShow) {
                    if (nlNameGongsi2.getText().toString().equals("")) {
                        ToastUtils.show(getContext(), "请填写收款公司");
                        return;
                    }
                    if (nlNameRen2.getText().toString().equals("")) {
                        ToastUtils.show(getContext(), "请填写收款人");
                        return;
                    }
                }

                // Only the first bound row's counter is checked, by its exact text. The extra row
                // may be saved with no assets.
                if (nlHu.getText().toString().equals("已选择0户")) {
                    ToastUtils.show(getContext(), "请选择使用该收据信息的资产");
                    return;
                }

                setData1(nlNameGongsi.getText().toString(), nlNameRen.getText().toString(), nlNameGongsi1.getText().toString(), nlNameRen1.getText().toString(), nlNameGongsi2.getText().toString(), nlNameRen2.getText().toString());
                break;
            case R.id.tvNameRen12:
                // Opens the payee-type popup anchored on the label; the chosen text is what
                // setData later reads.
                setMore(tvNameRen12);
                break;
            case R.id.nl4Syn://同基本设置
                // Copies the rent settings built by the last setData1 call into the nl4 panel.
                getData2();
                break;
            case R.id.nl4Choose1:
                // Each picker launch sends the slot's current selection as JSON under
                // "SelectUser". The result returns through onActivityResult with the same request
                // code.
                Intent intent22 = new Intent(getContext(), EstateNoticeSelectSendTypeActivity.class);
                intent22.putExtra("SelectUser", new Gson().toJson(localSelectUserBean2));
                startActivityForResult(intent22, 992);
                break;
            case R.id.nl4Choose2:
                Intent intent3 = new Intent(getContext(), EstateNoticeSelectSendTypeActivity.class);
                intent3.putExtra("SelectUser", new Gson().toJson(localSelectUserBean3));
                startActivityForResult(intent3, 993);
                break;
            case R.id.nl3Choose1:
                // nl3Choose1 serves slot 0 and nl3Choose2 serves slot 1, with request codes 99 and
                // 991.
                Intent intent = new Intent(getContext(), EstateNoticeSelectSendTypeActivity.class);
                intent.putExtra("SelectUser", new Gson().toJson(localSelectUserBean));
                startActivityForResult(intent, 99);
                break;
            case R.id.nl3Choose2:
                Intent intent2 = new Intent(getContext(), EstateNoticeSelectSendTypeActivity.class);
                intent2.putExtra("SelectUser", new Gson().toJson(localSelectUserBean1));
                startActivityForResult(intent2, 991);
                break;
        }
    }

    //同基本设置
    private void getData2() {
        // Copies by index from list as setData1 built it: 0 is the default entry, 1 the bound
        // entry and 2 the optional extra entry. The method does nothing while list is empty, that
        // is, before setData1 has run.
        if (list.size() > 0) {
            nl4NameGongsi.setText(list.get(0).getReceiptCompany());
            nl4NameRen.setText(list.get(0).getReceiptUser());

        }

        if (list.size() > 1) {
            nl4NameGongsi1.setText(list.get(1).getReceiptCompany());
            nl4NameRen1.setText(list.get(1).getReceiptUser());

            // The slot 0 ids are copied into slot 2 with clear/addAll so roomIds2 stays the same
            // object, and a selection object that already holds it sees the copied ids.
            roomIds2.clear();
            roomIds2.addAll(roomIds);
            placeIds2.clear();
            placeIds2.addAll(placeIds);
            int totalCount = roomIds2.size() + placeIds2.size();
            nl4Hu.setText("已选择" + totalCount + "户");
        }

        if (list.size() > 2) {
            // The extra entry's company and payee and the slot 1 ids go to the nl4 extra row and
            // slot 3. nl4LL3's visibility and flag are not changed here.
            nl4NameGongsi2.setText(list.get(2).getReceiptCompany());
            nl4NameRen2.setText(list.get(2).getReceiptUser());

            roomIds3.clear();
            roomIds3.addAll(roomIds1);
            placeIds3.clear();
            placeIds3.addAll(placeIds1);
            int totalCount = roomIds3.size() + placeIds3.size();
            nl4Hu1.setText("已选择" + totalCount + "户");
        }
    }

    //收款设置——获取收款公司和收款人接口
    private void getData() {
        // Fills the payment form from the server list. Only a response with code 1 changes
        // anything.
        RetrofitManager.sendGetRequest(Constant.GETPAYSETTINGGETRECEIPTLIST, ReceiptListBean.class, new RetrofitManager.AbstractResultHandler<ReceiptListBean>(getContext()) {
            @Override
            public void onResult(ReceiptListBean result) {
                if (result.getCode() == 1) {
                    // beans is refreshed even when the form is left alone, so it always mirrors
                    // the last successful response.
                    beans.clear();
                    if (result.getData() != null) {
                        beans.addAll(result.getData());
                    }
                    // An empty or missing list leaves the form fields as they were.
                    if (result.getData() == null || result.getData().size() == 0) {
                        return;
                    }
                    etNameGongsi.setText(result.getData().get(0).getReceiptCompany());
                    etNameRen.setText(result.getData().get(0).getReceiptUser());
                    if (result.getData().size() > 1) {
                        etNameGongsi2.setText(result.getData().get(1).getReceiptCompany());
                        etNameRen2.setText(result.getData().get(1).getReceiptUser());
                        // "0" shows "指定员工" and opens rlshow, and any other value shows "操作人". This
                        // mirrors the mapping setData uses when saving.
                        if (result.getData().get(1).getReceiptUserType().equals("0")) {
                            tvNameRen12.setText("指定员工");
                            rlshow.setVisibility(View.VISIBLE);
                        } else {
                            tvNameRen12.setText("操作人");
                            rlshow.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    //收租设置——获取收款公司和收款人接口
    private void getData1() {
        // Spreads the asset receipt entries over both rent panels and the four slots. Nothing
        // changes unless the code is 1.
        RetrofitManager.sendGetRequest(Constant.GETASSETRECEIPTLIST, ShoujuGetDataBean.class, new RetrofitManager.AbstractResultHandler<ShoujuGetDataBean>(getContext()) {
            @Override
            public void onResult(ShoujuGetDataBean result) {
                if (result.getCode() == 1) {
                    beans1.clear();
                    // result.getData() is added only when present, as in getData.
                    if (result.getData() != null) {
                        beans1.addAll(result.getData());
                    }
                    // Four or fewer entries fill only the default and first bound rows of each
                    // panel. More than four also opens and fills both extra rows.
                    if (beans1.size() <= 4) {
                        for (int i = 0; i < beans1.size(); i++) {
                            // receiptType "0" entries go to the nl4 panel and all others to the nl
                            // panel. Within a panel, bindType "0" is the default row and any other
                            // value is a bound row.
                            if (beans1.get(i).getReceiptType().equals("0")) {
                                if (beans1.get(i).getBindType().equals("0")) {
                                    nl4NameGongsi.setText(beans1.get(i).getReceiptCompany());
                                    nl4NameRen.setText(beans1.get(i).getReceiptUser());
                                } else {
                                    nl4NameGongsi1.setText(beans1.get(i).getReceiptCompany());
                                    nl4NameRen1.setText(beans1.get(i).getReceiptUser());
                                    // Every bound entry clears the slot before filling it. If
                                    // several bound entries of one receipt type arrive, the last
                                    // one's company, payee and ids win.
                                    roomIds2.clear();
                                    placeIds2.clear();
                                    for (int j = 0; j < beans1.get(i).getAssetListOutputDTOS().size(); j++) {
                                        if (beans1.get(i).getAssetListOutputDTOS().get(j).getAssetType().equals("ROOM")) {
                                            // The local list hides the field list of the same
                                            // name. Asset ids arrive as one string that string()
                                            // turns into comma-separated text; for example,
                                            // ["12","34"] becomes the two ids 12 and 34. Any asset
                                            // type other than "ROOM" is filed under place ids,
                                            // matching the "PARKING" type written on save.
                                            List<String> list = Arrays.asList(string(beans1.get(i).getAssetListOutputDTOS().get(j).getAssetIds()).split(","));
                                            roomIds2.addAll(list);
                                        } else {
                                            List<String> list = Arrays.asList(string(beans1.get(i).getAssetListOutputDTOS().get(j).getAssetIds()).split(","));
                                            placeIds2.addAll(list);
                                        }
                                    }

                                }

                            } else {
                                if (beans1.get(i).getBindType().equals("0")) {
                                    nlNameGongsi.setText(beans1.get(i).getReceiptCompany());
                                    nlNameRen.setText(beans1.get(i).getReceiptUser());
                                } else {
                                    nlNameGongsi1.setText(beans1.get(i).getReceiptCompany());
                                    nlNameRen1.setText(beans1.get(i).getReceiptUser());
                                    roomIds.clear();
                                    placeIds.clear();
                                    for (int j = 0; j < beans1.get(i).getAssetListOutputDTOS().size(); j++) {
                                        if (beans1.get(i).getAssetListOutputDTOS().get(j).getAssetType().equals("ROOM")) {
                                            List<String> list = Arrays.asList(string(beans1.get(i).getAssetListOutputDTOS().get(j).getAssetIds()).split(","));
                                            roomIds.addAll(list);
                                        } else {
                                            List<String> list = Arrays.asList(string(beans1.get(i).getAssetListOutputDTOS().get(j).getAssetIds()).split(","));
                                            placeIds.addAll(list);
                                        }
                                    }
                                }
                            }
                        }

                        // Only slots 0 and 2 are reassigned and recounted in this branch. Slots 1
                        // and 3 keep whatever they held.
                        localSelectUserBean.roomIds = roomIds;
                        localSelectUserBean.placeIds = placeIds;
                        localSelectUserBean2.roomIds = roomIds2;
                        localSelectUserBean2.placeIds = placeIds2;

                        int totalCount0 = roomIds.size() + placeIds.size();
                        nlHu.setText("已选择" + totalCount0 + "户");
                        int totalCount2 = roomIds2.size() + placeIds2.size();
                        nl4Hu.setText("已选择" + totalCount2 + "户");
                    } else {
                        // Both extra rows are opened and flagged so that the submit paths validate
                        // them. For example, six entries (three per receipt type) take this
                        // branch.
                        nlLL3.setVisibility(View.VISIBLE);
                        nlLL3IsShow = true;
                        nl4LL3.setVisibility(View.VISIBLE);
                        nl4LL3IsShow = true;
                        for (int i = 0; i < beans1.size(); i++) {
                            if (beans1.get(i).getReceiptType().equals("0")) {
                                if (beans1.get(i).getBindType().equals("0")) {
                                    nl4NameGongsi.setText(beans1.get(i).getReceiptCompany());
                                    nl4NameRen.setText(beans1.get(i).getReceiptUser());
                                } else {
                                    // A bound entry goes to the first bound row only while that
                                    // row's company field is still empty. Later ones go to the
                                    // extra row, and each of those clears slot 3, so the last one
                                    // wins. An entry with an empty company leaves the field empty
                                    // and lets the next bound entry also land here.
                                    if (nl4NameGongsi1.getText().toString().equals("")) {
                                        nl4NameGongsi1.setText(beans1.get(i).getReceiptCompany());
                                        nl4NameRen1.setText(beans1.get(i).getReceiptUser());
                                        roomIds2.clear();
                                        placeIds2.clear();
                                        for (int j = 0; j < beans1.get(i).getAssetListOutputDTOS().size(); j++) {
                                            if (beans1.get(i).getAssetListOutputDTOS().get(j).getAssetType().equals("ROOM")) {
                                                List<String> list = Arrays.asList(string(beans1.get(i).getAssetListOutputDTOS().get(j).getAssetIds()).split(","));
                                                roomIds2.addAll(list);
                                            } else {
                                                List<String> list = Arrays.asList(string(beans1.get(i).getAssetListOutputDTOS().get(j).getAssetIds()).split(","));
                                                placeIds2.addAll(list);
                                            }
                                        }
                                    } else {
                                        roomIds3.clear();
                                        placeIds3.clear();
                                        nl4NameGongsi2.setText(beans1.get(i).getReceiptCompany());
                                        nl4NameRen2.setText(beans1.get(i).getReceiptUser());
                                        for (int j = 0; j < beans1.get(i).getAssetListOutputDTOS().size(); j++) {
                                            if (beans1.get(i).getAssetListOutputDTOS().get(j).getAssetType().equals("ROOM")) {
                                                List<String> list = Arrays.asList(string(beans1.get(i).getAssetListOutputDTOS().get(j).getAssetIds()).split(","));
                                                roomIds3.addAll(list);
                                            } else {
                                                List<String> list = Arrays.asList(string(beans1.get(i).getAssetListOutputDTOS().get(j).getAssetIds()).split(","));
                                                placeIds3.addAll(list);
                                            }
                                        }
                                    }

                                }

                            } else {
                                if (beans1.get(i).getBindType().equals("0")) {
                                    nlNameGongsi.setText(beans1.get(i).getReceiptCompany());
                                    nlNameRen.setText(beans1.get(i).getReceiptUser());
                                } else {
                                    // Uses the same first-bound-then-extra rule for the nl panel,
                                    // filling slot 0 and then slot 1.
                                    if (nlNameGongsi1.getText().toString().equals("")) {
                                        nlNameGongsi1.setText(beans1.get(i).getReceiptCompany());
                                        nlNameRen1.setText(beans1.get(i).getReceiptUser());
                                        roomIds.clear();
                                        placeIds.clear();
                                        for (int j = 0; j < beans1.get(i).getAssetListOutputDTOS().size(); j++) {
                                            if (beans1.get(i).getAssetListOutputDTOS().get(j).getAssetType().equals("ROOM")) {
                                                List<String> list = Arrays.asList(string(beans1.get(i).getAssetListOutputDTOS().get(j).getAssetIds()).split(","));
                                                roomIds.addAll(list);
                                            } else {
                                                List<String> list = Arrays.asList(string(beans1.get(i).getAssetListOutputDTOS().get(j).getAssetIds()).split(","));
                                                placeIds.addAll(list);
                                            }
                                        }
                                    } else {
                                        roomIds1.clear();
                                        placeIds1.clear();
                                        nlNameGongsi2.setText(beans1.get(i).getReceiptCompany());
                                        nlNameRen2.setText(beans1.get(i).getReceiptUser());
                                        for (int j = 0; j < beans1.get(i).getAssetListOutputDTOS().size(); j++) {
                                            if (beans1.get(i).getAssetListOutputDTOS().get(j).getAssetType().equals("ROOM")) {
                                                List<String> list = Arrays.asList(string(beans1.get(i).getAssetListOutputDTOS().get(j).getAssetIds()).split(","));
                                                roomIds1.addAll(list);
                                            } else {
                                                List<String> list = Arrays.asList(string(beans1.get(i).getAssetListOutputDTOS().get(j).getAssetIds()).split(","));
                                                placeIds1.addAll(list);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // All four slots are rebound to their selection objects so each picker
                        // opens with the fetched ids.
                        localSelectUserBean.roomIds = roomIds;
                        localSelectUserBean.placeIds = placeIds;
                        localSelectUserBean1.roomIds = roomIds1;
                        localSelectUserBean1.placeIds = placeIds1;
                        localSelectUserBean2.roomIds = roomIds2;
                        localSelectUserBean2.placeIds = placeIds2;
                        localSelectUserBean3.roomIds = roomIds3;
                        localSelectUserBean3.placeIds = placeIds3;

                        // Each counter is the sum of its slot's rooms and places, using the same
                        // "已选择N户" text that submit1 tests.
                        int totalCount0 = roomIds.size() + placeIds.size();
                        nlHu.setText("已选择" + totalCount0 + "户");
                        int totalCount1 = roomIds1.size() + placeIds1.size();
                        nlHu1.setText("已选择" + totalCount1 + "户");
                        int totalCount2 = roomIds2.size() + placeIds2.size();
                        nl4Hu.setText("已选择" + totalCount2 + "户");
                        int totalCount3 = roomIds3.size() + placeIds3.size();
                        nl4Hu1.setText("已选择" + totalCount3 + "户");
                    }

                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * Deletes every '[', ']' and '"' wherever it occurs, so ["a","b"] becomes a,b, ready to be
     * split on ','. The input must not be null.
     */
    public String string(String str) {
        String d1 = str.replace("[", "");//将"["换成空
        String d2 = d1.replace("]", "");//将"]"换成空
        String d3 = d2.replace("\"", "");
        return d3;
    }

    //收款人身份，选择
    public void setMore(View view) {
        // Each call builds a new tip and stores it in transformersTip, replacing the previous one.
        transformersTip = new TransformersTip(view, R.layout.layout_house_dialog) {
            @Override
            protected void initView(View contentView) {
                recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler);
                recyclerView.setLayoutManager(new LinearLayoutManager(SettingShoujuFragment1.this.getContext(), LinearLayoutManager.VERTICAL, false));
                // The list is cleared before the two options are added, so opening the popup again
                // does not duplicate them.
                list3.clear();
                list3.add("指定员工");
                list3.add("操作人");

                SelectNumberWindowAdapter2 selectHouseWindowAdapter = new SelectNumberWindowAdapter2(R.layout.item_housestatus_selectwindow, list3);
                recyclerView.setAdapter(selectHouseWindowAdapter);
                selectHouseWindowAdapter.setOnItemClickListener((adapter, view, position) -> {
                    // Picking "指定员工" shows rlshow and any other option hides it. The label text
                    // set next is what setData turns into receiptUserType.
                    if (list3.get(position).equals("指定员工")) {
                        rlshow.setVisibility(View.VISIBLE);
                    } else {
                        rlshow.setVisibility(View.GONE);
                    }
                    tvNameRen12.setText(list3.get(position));
                    // Dismisses the tip held in the field, which is the one this call just
                    // created.
                    transformersTip.dismissTip();
                });
            }
        };
        // Styles the popup: grey shadow, 8dp arrow, dimmed background, and closing on an outside
        // touch.
        transformersTip.setShadowColor(Color.parseColor("#ADADAD"));
        transformersTip.setArrowHeightDp(8);
        transformersTip.setTipGravity(144);
        transformersTip.setBackgroundDimEnabled(true);
        transformersTip.setDismissOnTouchOutside(true);
        transformersTip.show();
    }

    /**
     * 收款设置的代收公司的保存
     */
    private void setData(String s1, String s2, String s3, String s4, String s5) {
        // This local list hides the field list, so saving payment settings never changes the rent
        // entries that setData2 and getData2 rely on.
        List<ShoujuMorenBean> list = new ArrayList<>();
        ShoujuMorenBean shoujuMorenBean = new ShoujuMorenBean();
        // Each entry carries the estateId stored in SpUtils, or "" if none is stored.
        shoujuMorenBean.setEstateId(SpUtils.getString(getContext(), "estateId", ""));
        shoujuMorenBean.setReceiptCompany(s1);
        shoujuMorenBean.setReceiptUser(s2);
        // The payment default entry is receiptType "1" with bindType "0", and the second entry
        // below is receiptType "1" with bindType "1".
        shoujuMorenBean.setReceiptType("1");
        shoujuMorenBean.setBindType("0");
        list.add(shoujuMorenBean);
        ShoujuMorenBean shoujuMorenBean1 = new ShoujuMorenBean();
        shoujuMorenBean1.setEstateId(SpUtils.getString(getContext(), "estateId", ""));
        shoujuMorenBean1.setReceiptCompany(s3);
        shoujuMorenBean1.setReceiptUser(s4);
        // Maps the label back to a code: "指定员工" to "0", anything else to "1". getData reverses
        // this mapping on load.
        if (s5.equals("指定员工")) {
            shoujuMorenBean1.setReceiptUserType("0");
        } else {
            shoujuMorenBean1.setReceiptUserType("1");
        }
        shoujuMorenBean1.setReceiptType("1");
        shoujuMorenBean1.setBindType("1");

        list.add(shoujuMorenBean1);
        // The server message is shown whatever the result code, and the screen does not change.
        RetrofitManager.sendPostRequestJsonForList(Constant.GETPAYSETTINGSAVE, list, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(getContext()) {
            @Override
            public void onResult(ExampleResult result) {

                ToastUtils.showShort(SettingShoujuFragment1.this.getContext(), result.getMsg());

            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * 收租的代收公司的保存
     */
    private void setData1(String s1, String s2, String s3, String s4, String s5, String s6) {
        // The field list and the buffers persist across calls, so they are cleared first.
        // Otherwise a second submit would send duplicate entries.
        list.clear();
        assetLists.clear();
        assetLists1.clear();
        ShoujuMorenBean shoujuMorenBean = new ShoujuMorenBean();
        shoujuMorenBean.setEstateId(SpUtils.getString(getContext(), "estateId", ""));
        shoujuMorenBean.setReceiptCompany(s1);
        shoujuMorenBean.setReceiptUser(s2);
        shoujuMorenBean.setReceiptType("1");
        shoujuMorenBean.setBindType("0");
        list.add(shoujuMorenBean);
        ShoujuMorenBean shoujuMorenBean1 = new ShoujuMorenBean();
        // A ROOM group is added only for a non-empty slot, and likewise the PARKING group below.
        // With nothing selected, the bound entry carries an empty assetLists.
        if (roomIds.size() != 0) {
            ShoujuMorenBean.DataBean dataBean = new ShoujuMorenBean.DataBean();
            dataBean.setAssetIds(roomIds);
            dataBean.setAssetType("ROOM");
            assetLists.add(dataBean);
        }
        if (placeIds.size() != 0) {
            ShoujuMorenBean.DataBean dataBean1 = new ShoujuMorenBean.DataBean();
            dataBean1.setAssetIds(placeIds);
            dataBean1.setAssetType("PARKING");
            assetLists.add(dataBean1);
        }

        shoujuMorenBean1.setAssetLists(assetLists);
        shoujuMorenBean1.setEstateId(SpUtils.getString(getContext(), "estateId", ""));
        shoujuMorenBean1.setReceiptCompany(s3);
        shoujuMorenBean1.setReceiptUser(s4);

        shoujuMorenBean1.setReceiptType("1");
        shoujuMorenBean1.setBindType("1");

        list.add(shoujuMorenBean1);
        // The extra entry is included only when its company text is non-empty. The close button
        // clears that text to drop the entry.
        if (!nlNameGongsi2.getText().toString().equals("")) {
            ShoujuMorenBean shoujuMorenBean2 = new ShoujuMorenBean();
            if (roomIds1.size() != 0) {
                ShoujuMorenBean.DataBean dataBean = new ShoujuMorenBean.DataBean();
                dataBean.setAssetIds(roomIds1);
                dataBean.setAssetType("ROOM");
                assetLists1.add(dataBean);
            }
            if (placeIds1.size() != 0) {
                ShoujuMorenBean.DataBean dataBean1 = new ShoujuMorenBean.DataBean();
                dataBean1.setAssetIds(placeIds1);
                dataBean1.setAssetType("PARKING");
                assetLists1.add(dataBean1);
            }
            shoujuMorenBean2.setAssetLists(assetLists1);
            shoujuMorenBean2.setEstateId(SpUtils.getString(getContext(), "estateId", ""));
            shoujuMorenBean2.setReceiptCompany(s5);
            shoujuMorenBean2.setReceiptUser(s6);
            shoujuMorenBean2.setReceiptType("1");
            shoujuMorenBean2.setBindType("1");

            list.add(shoujuMorenBean2);
        }

        // Posts to the check endpoint. The entries stay in list whatever the outcome, so getData2
        // and setData2 see the last attempt.
        RetrofitManager.sendPostRequestJsonForList(Constant.CHECKASSETBILLRECEIPT, list, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(getContext()) {
            @Override
            public void onResult(ExampleResult result) {
                ToastUtils.showShort(SettingShoujuFragment1.this.getContext(), result.getMsg());
                // Only on code 1 does the flow move on to nlShow4. type is set to "2" only here,
                // so submit reaches setData2 only after a successful check.
                if (result.getCode() == 1) {
                    nlShow3.setVisibility(View.GONE);
                    nlShow4.setVisibility(View.VISIBLE);
                    type = "2";
                    llClick.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * 收租的代收租公司的保存
     */
    private void setData2(String s1, String s2, String s3, String s4, String s5, String s6) {
        // Builds the receiptType "0" batch from the nl4 fields and slots 2 and 3, clearing the
        // reused list and buffers first.
        list1.clear();
        assetLists2.clear();
        assetLists3.clear();
        ShoujuMorenBean shoujuMorenBean = new ShoujuMorenBean();
        shoujuMorenBean.setEstateId(SpUtils.getString(getContext(), "estateId", ""));
        shoujuMorenBean.setReceiptCompany(s1);
        shoujuMorenBean.setReceiptUser(s2);
        shoujuMorenBean.setReceiptType("0");
        shoujuMorenBean.setBindType("0");

        list1.add(shoujuMorenBean);
        ShoujuMorenBean shoujuMorenBean1 = new ShoujuMorenBean();
        // Empty slot lists are skipped. ROOM ids come from roomIds2 and PARKING ids from
        // placeIds2.
        if (roomIds2.size() != 0) {
            ShoujuMorenBean.DataBean dataBean = new ShoujuMorenBean.DataBean();
            dataBean.setAssetIds(roomIds2);
            dataBean.setAssetType("ROOM");
            assetLists2.add(dataBean);
        }
        if (placeIds2.size() != 0) {
            ShoujuMorenBean.DataBean dataBean1 = new ShoujuMorenBean.DataBean();
            dataBean1.setAssetIds(placeIds2);
            dataBean1.setAssetType("PARKING");
            assetLists2.add(dataBean1);

        }
        shoujuMorenBean1.setAssetLists(assetLists2);
        shoujuMorenBean1.setEstateId(SpUtils.getString(getContext(), "estateId", ""));
        shoujuMorenBean1.setReceiptCompany(s3);
        shoujuMorenBean1.setReceiptUser(s4);

        shoujuMorenBean1.setReceiptType("0");
        shoujuMorenBean1.setBindType("1");

        list1.add(shoujuMorenBean1);
        // The extra entry is included only when nl4NameGongsi2 is non-empty, which the nl4Close
        // button ensures after closing the row.
        if (!nl4NameGongsi2.getText().toString().equals("")) {
            ShoujuMorenBean shoujuMorenBean2 = new ShoujuMorenBean();
            if (roomIds3.size() != 0) {
                ShoujuMorenBean.DataBean dataBean = new ShoujuMorenBean.DataBean();
                dataBean.setAssetIds(roomIds3);
                dataBean.setAssetType("ROOM");
                assetLists3.add(dataBean);
            }
            if (placeIds3.size() != 0) {
                ShoujuMorenBean.DataBean dataBean1 = new ShoujuMorenBean.DataBean();
                dataBean1.setAssetIds(placeIds3);
                dataBean1.setAssetType("PARKING");
                assetLists3.add(dataBean1);

            }
            shoujuMorenBean2.setAssetLists(assetLists3);
            shoujuMorenBean2.setEstateId(SpUtils.getString(getContext(), "estateId", ""));
            shoujuMorenBean2.setReceiptCompany(s5);
            shoujuMorenBean2.setReceiptUser(s6);

            shoujuMorenBean2.setReceiptType("0");
            shoujuMorenBean2.setBindType("1");

            list1.add(shoujuMorenBean2);
        }
        // The receiptType "1" entries from setData1 are appended after these. For example, two
        // rows here and three in list give a batch of five entries posted together.
        list1.addAll(list);
        RetrofitManager.sendPostRequestJsonForList(Constant.SAVEASSETBILLRECEIPT, list1, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(getContext()) {
            @Override
            public void onResult(ExampleResult result) {
                ToastUtils.showShort(SettingShoujuFragment1.this.getContext(), result.getMsg());

                if (result.getCode() == 1) {
                    // On success, posts MessageEvent "基础设置关闭页面" on the default EventBus. Otherwise
                    // only the server message is shown.
                    EventBus.getDefault().post(new MessageEvent("基础设置关闭页面", ""));
                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * Fetches the active receipt mode and highlights the matching card. Data "0" highlights the
     * first card, and any other value highlights the second.
     */
    private void llClickShow1SetData() {
        RetrofitManager.sendGetRequest(Constant.GETRECEIPTTYPE, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(getContext()) {
            @Override
            public void onResult(ExampleResult result) {

                if (result.getCode() == 1) {
                    // Compares the data's string form with "0". The two branches swap the card
                    // backgrounds and the free4/free5 icons.
                    if (result.getData().toString().equals("0")) {
                        llClickShow1.setBackgroundResource(R.drawable.bg_stroke_f8f8ff_8);
                        llClickShow2.setBackgroundResource(R.drawable.bg_color_fafafa_4);
                        ivShow1.setImageResource(R.mipmap.free4);
                        ivShow2.setImageResource(R.mipmap.free5);
                    } else {
                        llClickShow1.setBackgroundResource(R.drawable.bg_color_fafafa_4);
                        llClickShow2.setBackgroundResource(R.drawable.bg_stroke_f8f8ff_8);
                        ivShow1.setImageResource(R.mipmap.free5);
                        ivShow2.setImageResource(R.mipmap.free4);
                    }
                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

}
