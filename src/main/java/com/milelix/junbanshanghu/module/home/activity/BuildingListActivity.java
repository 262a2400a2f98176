/*
 * Walks a three-step owner picker. At start, getBuilds loads the buildings of the stored estate. A
 * building picked in the tvBuild dialog triggers getUnits. A unit picked in the tvUnit dialog
 * triggers getRooms, which requests the unit's rooms and then calls getOwners once per room. Each
 * owner reply that has owners is appended to rooms, the list behind BuildingAdapter. loadTag ties
 * every room and owner reply to the selection that started it. Tapping an owner in the adapter
 * posts the two events and finishes the screen.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.home.adapter.BuildingAdapter;
import com.milelix.junbanshanghu.module.home.bean.MeterReadingListBean;
import com.milelix.junbanshanghu.module.home.bean.MeterReadingListBean1;
import com.milelix.junbanshanghu.module.home.bean.MeterReadingListBean3;
import com.milelix.junbanshanghu.module.home.bean.OwnerListBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/*
 * 选择业主
 * */
/**
 * Picks the owner a repair is registered for: building and unit of the stored estate, then the
 * unit's rooms with their verified owners. The chosen owner goes back to the registration screen
 * as "选择业主" ("phone,roomId,ownerId,ownerName") and "选择显示" (the text it shows).
 */
public class BuildingListActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tvBuild)
    TextView tvBuild;
    @BindView(R.id.tvUnit)
    TextView tvUnit;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tvResult)
    TextView tvResult;

    /**
     * builds and units only feed the dialogs; rooms backs the adapter and is always changed in
     * place.
     */
    private List<MeterReadingListBean.DataBean> builds = new ArrayList<>();
    private List<String> units = new ArrayList<>();
    private List<OwnerListBean.DataBean> rooms = new ArrayList<>();
    private BuildingAdapter adapter;
    /**
     * Empty until a building is picked. While it is empty, onClick refuses to open the unit
     * dialog.
     */
    private String houseId = "";
    private String unitName = "";
    /**
     * Counts room lookups; replies of an older unit choice are dropped.
     */
    private int loadTag = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_building_list;
    }

    @Override
    public void initView() {
        title.setText("选择业主");
    }

    @Override
    public void initLoad() {
        rvList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BuildingAdapter(R.layout.building_item, rooms);
        rvList.setAdapter(adapter);
        adapter.setSelectOwner(new BuildingAdapter.SelectOwner() {
            @Override
            public void getParams(String params, String ownerName, String roomName) {
                // Example for the display text: with tvBuild "1栋", unitName "2" and roomName
                // "301", the event carries "1栋2单元301 " followed by ownerName.
                EventBus.getDefault().post(new MessageEvent("选择业主", params));
                EventBus.getDefault().post(new MessageEvent("选择显示", tvBuild.getText().toString() + unitName + "单元" + roomName + " " + ownerName));
                finish();
            }
        });
        getBuilds();
    }

    @OnClick({R.id.rlBack, R.id.tvBuild, R.id.tvUnit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvBuild:
                showBuilds();
                break;
            case R.id.tvUnit:
                if (houseId.isEmpty()) {
                    ToastUtils.show(context, "请先选择楼栋");
                    return;
                }
                showUnits();
                break;
        }
    }

    private void getBuilds() {
        // If the reply fails or its code is not 1, builds stays empty and the building dialog only
        // toasts "暂无数据".
        String estateId = (String) SpUtils.get(context, "estateId", "");
        RetrofitManager.sendGetRequest(CommonService.getBuilds + estateId, MeterReadingListBean.class, new RetrofitManager.AbstractResultHandler<MeterReadingListBean>(context) {
            @Override
            public void onResult(MeterReadingListBean bean) {
                if (1 == bean.code && bean.data != null) {
                    builds.clear();
                    builds.addAll(bean.data);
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

    private void showBuilds() {
        // This also covers a tap that arrives before getBuilds' reply.
        if (builds.isEmpty()) {
            ToastUtils.show(context, "暂无数据");
            return;
        }
        String[] names = new String[builds.size()];
        for (int i = 0; i < builds.size(); i++) {
            names[i] = builds.get(i).name;
        }
        new AlertDialog.Builder(context).setTitle("选择楼栋").setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                houseId = builds.get(which).id;
                tvBuild.setText(builds.get(which).name);
                // A new building clears the unit and the rooms listed for the old one.
                unitName = "";
                tvUnit.setText("");
                units.clear();
                rooms.clear();
                // Raising loadTag makes any room or owner replies still pending for the old
                // building discard themselves.
                loadTag++;
                adapter.notifyDataSetChanged();
                // Units are fetched again for each building and replaced only when the reply has
                // code 1 and non-null data.
                getUnits();
            }
        }).show();
    }

    private void getUnits() {
        RetrofitManager.sendGetRequest(CommonService.getUnits + houseId, MeterReadingListBean1.class, new RetrofitManager.AbstractResultHandler<MeterReadingListBean1>(context) {
            @Override
            public void onResult(MeterReadingListBean1 bean) {
                if (1 == bean.code && bean.data != null) {
                    units.clear();
                    units.addAll(bean.data);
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

    private void showUnits() {
        if (units.isEmpty()) {
            ToastUtils.show(context, "暂无数据");
            return;
        }
        new AlertDialog.Builder(context).setTitle("选择单元").setItems(units.toArray(new String[0]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                unitName = units.get(which);
                // Only the label gets "单元" appended. unitName stays bare, because it is sent in
                // the room query and reused in the display text.
                tvUnit.setText(unitName + "单元");
                getRooms();
            }
        }).show();
    }

    private void getRooms() {
        // Clearing first removes the previous unit's rooms at once, before any reply arrives.
        rooms.clear();
        adapter.notifyDataSetChanged();
        // Example: with loadTag at 3 this request carries 4. If another unit is picked before the
        // reply, loadTag becomes 5, and the reply tagged 4 returns early at the check below.
        final int tag = ++loadTag;
        RetrofitManager.sendGetRequest(CommonService.getRoomNameList + "?houseId=" + houseId + "&unitName=" + unitName, MeterReadingListBean3.class, new RetrofitManager.AbstractResultHandler<MeterReadingListBean3>(context) {
            @Override
            public void onResult(MeterReadingListBean3 bean) {
                if (tag != loadTag) {
                    return;
                }
                if (1 == bean.getCode() && bean.getData() != null && bean.getData().size() > 0) {
                    tvResult.setVisibility(View.GONE);
                    for (MeterReadingListBean3.DataBean room : bean.getData()) {
                        // Every room gets its own owner request with the same tag. The replies may
                        // arrive in any order, so rows appear in arrival order rather than room
                        // order.
                        getOwners(room.getId(), tag);
                    }
                } else {
                    // tvResult is shown for a failed code, null data or an empty room list; rooms
                    // was already cleared above.
                    tvResult.setVisibility(View.VISIBLE);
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
     * Adds one room with its owners; rooms without a verified owner are left out.
     */
    private void getOwners(String roomId, final int tag) {
        RetrofitManager.sendGetRequest(CommonService.queryOwnerByRoomId + "?roomId=" + roomId, OwnerListBean.class, new RetrofitManager.AbstractResultHandler<OwnerListBean>(context) {
            @Override
            public void onResult(OwnerListBean bean) {
                // Any later building or unit choice changes loadTag, so owner replies for the
                // abandoned unit are dropped here.
                if (tag != loadTag) {
                    return;
                }
                // Only rooms with at least one entry in ownerList are added. If no room qualifies,
                // the list stays empty while tvResult remains hidden.
                if (1 == bean.code && bean.data != null && bean.data.ownerList != null && bean.data.ownerList.size() > 0) {
                    rooms.add(bean.data);
                    adapter.notifyDataSetChanged();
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
