/*
 * Lists a company's table categories in a horizontal strip and the tables of the chosen category
 * in a three-column grid, using two network calls that run in sequence. Loading the categories
 * marks the first one chosen and then fetches its tables; tapping a category refetches the grid
 * and records the category id in deskTypeId. Every later refresh (switching a table on or off,
 * batch delete, the event handler) reuses deskTypeId. A boolean mode flag toggles the grid between
 * normal use and selection for batch delete. Bottom-sheet dialogs create a new category, with a
 * nested picker for an interval of hours.
 */
package com.milelix.junbanshanghu.module.food.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.food.adapter.TableSettingLiebiaoAdapter;
import com.milelix.junbanshanghu.module.food.adapter.TableSettingTitleAdapter;
import com.milelix.junbanshanghu.module.food.bean.TableManagementBean;
import com.milelix.junbanshanghu.module.food.bean.TableSettingBean;
import com.milelix.junbanshanghu.module.food.weight.EasyPickerView;
import com.milelix.junbanshanghu.module.login.bean.ExampleResult;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TableManagementActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout rlBack;
    private TextView title;
    private ImageView ivAdd;
    private TextView leftBtn;
    private TextView rightBtn;
    private ImageView rightBtnImage;
    private ImageView ivImage;
    private RecyclerView titlerv;
    /**
     * Drives the category strip; it renders dataBeans, so that list must be changed in place and
     * then followed by notifyDataSetChanged.
     */
    TableSettingTitleAdapter adapter;
    /**
     * Drives the table grid; it holds dataBeansLiebiao, which getDataList clears and refills
     * rather than replacing.
     */
    TableSettingLiebiaoAdapter liebiaoAdapter;
    private List<TableSettingBean.DataBean> dataBeans = new ArrayList<>();
    private List<TableManagementBean.DataBean> dataBeansLiebiao = new ArrayList<>();
    private LinearLayout ll1;
    private RecyclerView rv;
    /**
     * Id of the category whose tables are shown; set at the start of each getDataList call so
     * later reloads fetch the same category.
     */
    String deskTypeId = "";
    private TextView tvResult;
    private TextView tvCancel;
    private TextView tvDels;
    private View v1;
    private RelativeLayout rlShow;
    /**
     * True in normal mode and false while tables are being picked for deletion; passed to the
     * adapter's RefreshChoose on each grid refresh so a reload keeps the current mode.
     */
    private boolean type = true;
    private ImageView ivAdd1;
    private TDialog tDialog2;
    /**
     * Kept as a field so the interval picker dialog can write the chosen hours into the category
     * dialog's field.
     */
    TextView etJiange;
    /**
     * Last settled picker index, zero-based; it persists between picker openings.
     */
    private int selectPos;
    /**
     * Appointment switch for the category dialog, "1" on and "0" off; it stays at its last value
     * across dialog openings and is reset to "1" only after a successful save.
     */
    String whetherAppointment1="1";

    @Override
    public void initView() {
        ivImage = findViewById(R.id.ivImage);
        rlBack = findViewById(R.id.rlBack);
        title = findViewById(R.id.title);
        leftBtn = findViewById(R.id.left_btn);
        rightBtn = findViewById(R.id.right_btn);
        rightBtnImage = findViewById(R.id.right_btn_image);
        titlerv = findViewById(R.id.titlerv);
        ivAdd = findViewById(R.id.ivAdd);
        ll1 = findViewById(R.id.ll1);
        v1 = findViewById(R.id.v1);
        rv = findViewById(R.id.rv);
        tvResult = findViewById(R.id.tvResult);
        rlBack.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        tvCancel = findViewById(R.id.tvCancel);
        tvDels = findViewById(R.id.tvDels);
        rlShow = findViewById(R.id.rlShow);
        tvCancel.setOnClickListener(this);
        tvDels.setOnClickListener(this);
        ivAdd1 = findViewById(R.id.ivAdd1);
        ivAdd1.setOnClickListener(this);
    }

    @Override
    public void initLoad() {
        rightBtn.setText("删除桌台");
        title.setText("桌台管理");
        // Tables are laid out three per row, below a horizontally scrolling category strip.
        rv.setLayoutManager(new GridLayoutManager(context, 3));
        liebiaoAdapter = new TableSettingLiebiaoAdapter(R.layout.tablesetting_item_title_lie, dataBeansLiebiao);
        rv.setAdapter(liebiaoAdapter);

        titlerv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new TableSettingTitleAdapter(R.layout.tablesetting_item_title, dataBeans);
        titlerv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: clear every category's flag before marking the tapped one, so
                // exactly one stays highlighted.
                for (TableSettingBean.DataBean bean : dataBeans) {
                    bean.setIschoose(false);
                }
                dataBeans.get(position).setIschoose(true);
                // Also stores this category id in deskTypeId, which later reloads depend on.
                getDataList(dataBeans.get(position).getId());
                adapter.notifyDataSetChanged();
            }
        });
        liebiaoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ivERweima:
                        //二维码
                        String url = "https://service-api.example/demo" + "?companyName=" + SpUtils.getString(context, "enterPriseName", "") + "&companyId=" + SpUtils.getString(context, "companyId", "") + "&id=" + dataBeansLiebiao.get(position).getId();
                        startActivity(new Intent(context, TableErMaActivity.class).putExtra("url", url).putExtra("name", dataBeansLiebiao.get(position).getName()));
                        break;
                    case R.id.ivOpen:
                        // A table in state "0" gets an enable request ("1"); any other state gets
                        // a disable request ("0"), but only when whetherUse is "0"; otherwise the
                        // tap does nothing.
                        if (dataBeansLiebiao.get(position).getState().equals("0")) {
                            isQiyong("1", dataBeansLiebiao.get(position).getId());
                        } else {
                            if (dataBeansLiebiao.get(position).getWhetherUse().equals("0")) {
                                isQiyong("0", dataBeansLiebiao.get(position).getId());
                            }
                        }
                        break;
                    case R.id.ivChoose:
                        // Flips this table's selection flag locally; nothing is sent until tvDels
                        // triggers del.
                        if (dataBeansLiebiao.get(position).isChoose()) {
                            dataBeansLiebiao.get(position).setChoose(false);
                        } else {
                            dataBeansLiebiao.get(position).setChoose(true);
                        }

                        // The whole grid is refreshed with the current mode flag, not only the
                        // tapped item.
                        liebiaoAdapter.RefreshChoose(type);
                        break;
                }
            }
        });
        liebiaoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String url = "https://service-api.example/demo" + "?companyName=" + SpUtils.getString(context, "enterPriseName", "") + "&companyId=" + SpUtils.getString(context, "companyId", "") + "&id=" + dataBeansLiebiao.get(position).getId();
                // The same link as the QR option is built here; the bean is cast to Parcelable for
                // the intent, so DataBean must implement Parcelable or this cast throws
                // ClassCastException.
                startActivity(new Intent(context, TableEditActivity.class).putExtra("url", url).putExtra("databeansliebiao", (Parcelable) dataBeansLiebiao.get(position)));
            }
        });
        // Starts the chain: categories first, whose success handler then loads the first
        // category's tables.
        getDataTitle();
    }

    /**
     * ishow "1" selects the enable endpoint and any other value the disable endpoint; the table id
     * goes in the query string and the JSON body is an empty map.
     */
    private void isQiyong(String ishow, String did) {
        String urichange = Constant.DESKCOPEN;
        if (ishow.equals("1")) {
            urichange = Constant.DESKCOPEN;
        } else {
            urichange = Constant.DESKBLIUNOPEN;
        }
        Map<String, Object> map = new HashMap<>();
        RetrofitManager.sendPostRequestJson(urichange + "?id=" + did, map,
                ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
                    @Override
                    public void onResult(ExampleResult result) {
                        // Only a success code reloads the grid, so the new state shows only after
                        // the server accepts it.
                        if (result.getCode() == 1) {
                            getDataList(deskTypeId);
                        }

                    }

                    @Override
                    public void onAfterFailure() {

                    }

                    @Override
                    public void onBeforeResult() {

                    }
                });
    }

    private void getDataList(String id) {
        // Stored before the request is sent, so deskTypeId already names this category even if the
        // call fails.
        deskTypeId = id;
        RetrofitManager.sendGetRequest(Constant.DESKBLISTFORAPP + "?companyId=" + SpUtils.getString(context, "companyId", "") + "&deskTypeId=" + id, TableManagementBean.class,
                new RetrofitManager.AbstractResultHandler<TableManagementBean>(context) {
                    @Override
                    public void onResult(TableManagementBean bean) {
                        // The list is cleared and refilled in place because the adapter holds this
                        // same list instance; the response code is not checked here.
                        dataBeansLiebiao.clear();
                        dataBeansLiebiao.addAll(bean.getData());
                        // tvResult is the empty-state label, shown only when the category has no
                        // tables.
                        if (bean.getData().size() == 0) {
                            tvResult.setVisibility(View.VISIBLE);
                        } else {
                            tvResult.setVisibility(View.GONE);
                        }
                        liebiaoAdapter.RefreshChoose(type);
                    }

                    @Override
                    public void onAfterFailure() {

                    }

                    @Override
                    public void onBeforeResult() {

                    }
                });
    }

    private void getDataTitle() {
        Map<String, Object> map = new HashMap<>();
        map.put("companyId", SpUtils.getString(context, "companyId", ""));
        RetrofitManager.sendPostRequestJson(Constant.DESKGETLIST, map, TableSettingBean.class, new RetrofitManager.AbstractResultHandler<TableSettingBean>(context) {
            @Override
            public void onResult(TableSettingBean bean) {
                // On any code other than 1 the category list and the grid stay as they were.
                if (bean.getCode() == 1) {
                    dataBeans.clear();
                    dataBeans.addAll(bean.getData());
                    // With no categories, no table request is made, so the grid keeps whatever it
                    // showed before.
                    if (bean.getData().size() != 0) {
                        // The first category is preselected and its tables loaded, which matches
                        // what a tap on it would do.
                        dataBeans.get(0).setIschoose(true);
                        getDataList(dataBeans.get(0).getId());
                    }

                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onBeforeResult() {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.ivAdd:
                //新增分类
                creatFenlei();
                break;
            case R.id.right_btn:
                // Enters delete mode: the confirm/cancel bar appears, the add button hides, and
                // the grid refreshes with mode false.
                rlShow.setVisibility(View.VISIBLE);
                ivAdd1.setVisibility(View.GONE);
                type = false;
                liebiaoAdapter.RefreshChoose(false);
                break;
            case R.id.tvCancel:
                // Leaves delete mode and undoes each step of the right_btn case; table selection
                // flags are left as they are.
                rlShow.setVisibility(View.GONE);
                ivAdd1.setVisibility(View.VISIBLE);
                type = true;
                liebiaoAdapter.RefreshChoose(true);
                break;
            case R.id.tvDels:
                del();
                break;
            // After a table is added elsewhere this screen does not reload itself here; onEvent
            // handles reloads for the event type it knows.
            case R.id.ivAdd1:
                startActivity(new Intent(context, TableAddActivity.class));
                break;
        }
    }

    private void creatFenlei() {
        // The dialog cannot be closed by tapping outside, so it closes only through cancel, close
        // or confirm.
        tDialog2 = new TListDialog.Builder(getSupportFragmentManager()).setLayoutRes(R.layout.tablesetting_dialog)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        EditText etXuhao = viewHolder.getView(R.id.etXuhao);
                        EditText etName = viewHolder.getView(R.id.etName);
                        ImageView ivChoose = viewHolder.getView(R.id.ivChoose);
                        TextView tvBUzhic = viewHolder.getView(R.id.tvBUzhic);
                        viewHolder.setText(R.id.tvTitle, "新增分类");
                        etJiange = viewHolder.getView(R.id.etJiange);
                        etJiange.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the hour picker, whose confirm writes into etJiange.
                                setJiesuanDia();
                            }
                        });
                        ivChoose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Toggling to "0" hides the interval field and shows tvBUzhic;
                                // toggling back to "1" reverses both.
                                if (whetherAppointment1.equals("1")) {
                                    whetherAppointment1 = "0";
                                    ivChoose.setImageResource(R.mipmap.free10);
                                    tvBUzhic.setVisibility(View.VISIBLE);
                                    etJiange.setVisibility(View.GONE);
                                } else {
                                    whetherAppointment1 = "1";
                                    ivChoose.setImageResource(R.mipmap.free9);
                                    tvBUzhic.setVisibility(View.GONE);
                                    etJiange.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                        viewHolder.getView(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog2.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog2.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.makesure).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Sends the interval, name, number and appointment flag in that
                                // order; the dialog closes whatever the save outcome is.
                                save(etJiange.getText().toString(), etName.getText().toString(), etXuhao.getText().toString(), whetherAppointment1);
                                tDialog2.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog2.show();
    }

    private TDialog tDialog6 = null;

    private void setJiesuanDia() {
        tDialog6 = new TListDialog.Builder(getSupportFragmentManager()).setLayoutRes(R.layout.table_jiange_dialog)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        // interval options: 1 to 12 hours
                        List<String> pickerData = new ArrayList<>();
                        // Builds twelve entries, so picker index i stands for i + 1 hours.
                        for (int i = 1; i < 13; i++) {


                            pickerData.add(i + "小时");
                        }
                        EasyPickerView cityPickerView = viewHolder.getView(R.id.pickerView);
                        cityPickerView.setDataList(pickerData);
                        cityPickerView.setOnScrollChangedListener(new EasyPickerView.OnScrollChangedListener() {
                            @Override
                            public void onScrollChanged(int curPos) {
                            }

                            @Override
                            public void onScrollFinished(int curPos) {
                                // Only a settled scroll updates selectPos; intermediate positions
                                // are ignored.
                                selectPos = curPos;
                            }
                        });
                        viewHolder.getView(R.id.makesure).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Converts the zero-based index to hours, e.g. index 2 writes "3";
                                // without a scroll in this opening, the previous selectPos is used
                                // (0 on first use, giving "1").
                                etJiange.setText(selectPos + 1 + "");
                                tDialog6.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog6.dismiss();
                            }
                        });

                    }
                })
                .create();
        tDialog6.show();
    }

    /**
     * s is the interval, s1 the name, s2 the number and w the appointment flag.
     */
    private void save(String s, String s1, String s2, String w) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("companyId", SpUtils.getString(context, "companyId", ""));

        // With appointments off ("0") the interval is sent as an empty string even if the field
        // holds text.
        if (w.equals("0")) {
            params.put("intervalTime", "");
        }else {
            params.put("intervalTime", s);
        }

        params.put("name", s1);
        params.put("number", s2);
        params.put("whetherAppointment", w);
        RetrofitManager.sendPostRequestJson(Constant.DESKGESAVE, params, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ExampleResult bean) {
                if (bean.getCode() == 1) {
                    ToastUtils.show(context, bean.getMsg());
                    // Resetting the flag here means the next dialog starts with appointments on.
                    whetherAppointment1="1";
                    // Reloads categories, which also reselects the first category and reloads its
                    // tables.
                    getDataTitle();
                    // onEvent below handles this same type string by reloading the grid for
                    // deskTypeId.
                    EventBus.getDefault().post(new MessageEvent("区域管理新增成功", ""));
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    private void del() {
        List<String> listDel = new ArrayList<>();
        // Collects the ids of every selected table in the current grid; selections in other
        // categories are not held, because switching category replaces the list.
        for (TableManagementBean.DataBean bean : dataBeansLiebiao) {
            if (bean.isChoose()) {
                listDel.add(bean.getId());
            }
        }
        // An empty selection shows a prompt and sends nothing.
        if (listDel.size() == 0) {
            ToastUtils.show(context, "请选择要删除的桌台");
            return;
        }
        Map<String, Object> params1 = new HashMap<>(16);
        params1.put("idList", listDel);
        RetrofitManager.sendPostRequestJson(Constant.DESKBDELETEBATCH, params1, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ExampleResult bean) {
                // The server message is shown for both success and failure; only success reloads
                // the grid, and delete mode stays on.
                ToastUtils.show(context, bean.getMsg());
                if (bean.getCode() == 1) {
                    getDataList(deskTypeId);
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Only the type posted by save is handled; any other event type is ignored.
        switch (event.getType()) {
            case "区域管理新增成功":
                // Reloads the tables of the category last passed to getDataList.
                getDataList(deskTypeId);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_table_management;
    }
}
