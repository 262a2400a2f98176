/*
 * Shows the current company's table categories in a three-column grid and lets the user create,
 * edit or delete them through dialogs. initLoad hands the shared dataBeans list to the adapter and
 * calls getData, which refills that list from the server. Each successful save, edit or delete
 * calls getData again so the grid matches the server. Create and edit share one dialog,
 * creatFenlei, whose appointment toggle writes the shared field whetherAppointment1 and whose
 * interval field is filled from a second, hour-picker dialog. A delete first asks the server
 * whether the category still has tables, then asks the user to confirm before sending the request.
 */
package com.milelix.junbanshanghu.module.food.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.food.adapter.TableSettingAdapter;
import com.milelix.junbanshanghu.module.food.bean.TableSettingBean;
import com.milelix.junbanshanghu.module.food.bean.TableSettingBeforBean;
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

public class TableSettingActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivImage;
    private RelativeLayout rlBack;
    private TextView title;
    private TextView leftBtn;
    private TextView rightBtn;
    private ImageView rightBtnImage;
    private RecyclerView rv;
    /**
     * Built in initLoad over dataBeans, so its positions index that same list.
     */
    TableSettingAdapter adapter;
    private TextView tvResult;
    /**
     * The same instance is given to the adapter, so it is only changed in place (clear and
     * addAll); a new list assigned here would not reach the grid.
     */
    private List<TableSettingBean.DataBean> dataBeans = new ArrayList<>();
    /**
     * Reassigned on every bind of the category dialog, so the hour picker always writes into the
     * interval field of the dialog that is open now.
     */
    TextView etJiange;
    /**
     * Zero-based picker index from the last finished scroll. If the user confirms without
     * scrolling, it keeps its previous value, which starts at 0, meaning one hour.
     */
    private int selectPos;
    /**
     * "1" means appointments are on and "0" means off. It is shared by the dialog toggle and the
     * save or Edit call, and is set back to "1" after a successful save or edit.
     */
    String whetherAppointment1 = "1";
    private TDialog tDialog1;
    private TextView tvFinish;
    private TDialog tDialog2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_table_setting;
    }

    @Override
    public void initView() {
        ivImage = (ImageView) findViewById(R.id.ivImage);
        rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        title = (TextView) findViewById(R.id.title);
        leftBtn = (TextView) findViewById(R.id.left_btn);
        rightBtn = (TextView) findViewById(R.id.right_btn);
        rightBtnImage = (ImageView) findViewById(R.id.right_btn_image);
        rv = (RecyclerView) findViewById(R.id.rv);
        tvResult = (TextView) findViewById(R.id.tvResult);
        tvFinish = (TextView) findViewById(R.id.tvFinish);

        rlBack.setOnClickListener(this);
        tvFinish.setOnClickListener(this);
    }

    @Override
    public void initLoad() {
        title.setText("分类管理");
        // Three columns per row.
        rv.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new TableSettingAdapter(R.layout.tablesetting_item, dataBeans);
        rv.setAdapter(adapter);
        // Dispatches on the clicked child's id; position indexes dataBeans directly because the
        // adapter holds that list.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tvBianji:
                        creatFenlei(dataBeans.get(position));
                        break;
                    case R.id.tvDel:
                        isDel(dataBeans.get(position).getId());
                        break;
                    default:
                        break;
                }
            }
        });
        // Runs after the adapter is attached, so its notifyDataSetChanged call refreshes the grid.
        getData();
    }

    // A category can only be deleted once it no longer has any tables
    private void isDel(String deskId) {
        Map<String, Object> map = new HashMap<>();
        // The category id is appended to the URL path and the JSON body is empty.
        RetrofitManager.sendPostRequestJson(Constant.DESKBEFOREDELETE + deskId, map, TableSettingBeforBean.class, new RetrofitManager.AbstractResultHandler<TableSettingBeforBean>(context) {
            @Override
            public void onResult(TableSettingBeforBean result) {
                // On a code other than 1 nothing happens and no message is shown.
                if (result.getCode() == 1) {
                    // whetherDesk "1" blocks the delete with a message; any other value moves on
                    // to the confirmation dialog.
                    if (result.getData().getWhetherDesk().equals("1")) {
                        ToastUtils.show(context, "该分类不可删除，请先在桌位管理中删除该 分类下的全部桌位后，再进行删除分类操作");
                    } else {
                        del(deskId);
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
     * Sends every field together with the category id. Unlike save, intervalTime is sent as typed
     * even when appointments are off. On success the toggle is reset and the list reloaded;
     * otherwise the server's message is shown.
     */
    private void Edit(String intervalTime, String name, String number, String whetherAppointment, String id) {
        Map<String, Object> map = new HashMap<>();
        // Company id comes from shared preferences, with "" when none is stored.
        map.put("companyId", SpUtils.getString(context, "companyId", ""));
        map.put("intervalTime", intervalTime);
        map.put("id", id);
        map.put("name", name);
        map.put("number", number);
        map.put("whetherAppointment", whetherAppointment);
        RetrofitManager.sendPostRequestJson(Constant.DESKGEDUPDATE, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult result) {
                if (result.getCode() == 1) {
                    whetherAppointment1 = "1";
                    getData();
                } else {
                    ToastUtils.show(context, result.getMsg());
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
     * Fetches all categories for the stored company id and replaces the grid's contents; on a code
     * other than 1 the current list is left unchanged.
     */
    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("companyId", SpUtils.getString(context, "companyId", ""));
        RetrofitManager.sendPostRequestJson(Constant.DESKGETLIST, map, TableSettingBean.class, new RetrofitManager.AbstractResultHandler<TableSettingBean>(context) {
            @Override
            public void onResult(TableSettingBean result) {
                if (result.getCode() == 1) {
                    // Clearing before adding replaces rather than appends, so repeated reloads do
                    // not duplicate rows.
                    dataBeans.clear();
                    dataBeans.addAll(result.getData());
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvFinish:
                creatFenlei(null);
                break;
            default:
                break;
        }
    }

    /**
     * A null dataBean opens the dialog in create mode with empty fields; a non-null one opens it
     * in edit mode, filled from that category. The same null check later picks save or Edit.
     */
    private void creatFenlei(TableSettingBean.DataBean dataBean) {
        tDialog2 = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.tablesetting_dialog)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        final EditText etXuhao = (EditText) viewHolder.getView(R.id.etXuhao);
                        final EditText etName = (EditText) viewHolder.getView(R.id.etName);
                        final TextView tvBUzhic = (TextView) viewHolder.getView(R.id.tvBUzhic);
                        final ImageView ivChoose = (ImageView) viewHolder.getView(R.id.ivChoose);
                        // Kept in a field rather than a local so setJiesuanDia can write the
                        // picked hour back into it.
                        etJiange = (TextView) viewHolder.getView(R.id.etJiange);
                        // Tapping the interval field opens the hour picker instead of taking typed
                        // input.
                        etJiange.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setJiesuanDia();
                            }
                        });
                        // In create mode whetherAppointment1 is reset to "1" here, so the toggle
                        // starts with appointments on, matching the dialog's default views.
                        if (dataBean == null) {
                            whetherAppointment1 = "1";
                            viewHolder.setText(R.id.tvTitle, "新增分类");
                        } else {
                            viewHolder.setText(R.id.tvTitle, "编辑分类");
                            viewHolder.setText(R.id.etXuhao, dataBean.getNumber());
                            viewHolder.setText(R.id.etName, dataBean.getName());
                            viewHolder.setText(R.id.etJiange, dataBean.getIntervalTime());
                            // The stored flag sets the toggle's starting state. "0" shows the
                            // free10 image and the tvBUzhic text and hides the interval field;
                            // anything else shows free9 and the interval field.
                            if (dataBean.getWhetherAppointment().equals("0")) {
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
                        // Toggles whether the category accepts appointments
                        ivChoose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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
                        // Cancel and close only dismiss; whetherAppointment1 keeps its last
                        // toggled value until the next bind or a successful save or edit.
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
                        // Reads the three fields and the current toggle value at the moment of
                        // confirming.
                        viewHolder.getView(R.id.makesure).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (dataBean == null) {
                                    save(etJiange.getText().toString(), etName.getText().toString(), etXuhao.getText().toString(), whetherAppointment1);
                                } else {
                                    Edit(etJiange.getText().toString(), etName.getText().toString(), etXuhao.getText().toString(), whetherAppointment1, dataBean.getId());
                                }
                                // The dialog is dismissed at once, before the request returns; the
                                // outcome is handled only in the save or Edit callbacks.
                                tDialog2.dismiss();
                            }
                        });

                    }
                })
                .create();
        tDialog2.show();
    }

    private TDialog tDialog6 = null;

    /**
     * Opens a bottom sheet with a wheel of hour choices; confirming writes the chosen hour count
     * into etJiange of the open category dialog.
     */
    private void setJiesuanDia() {
        tDialog6 = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.table_jiange_dialog)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        List<String> dates = new ArrayList<>();
                        // Builds 12 entries, "1小时" to "12小时", at indexes 0 to 11.
                        for (int i = 1; i < 13; i++) {
                            dates.add(i + "小时");
                        }
                        final EasyPickerView view = (EasyPickerView) viewHolder.getView(R.id.pickerView);
                        view.setDataList(dates);
                        view.setOnScrollChangedListener(new EasyPickerView.OnScrollChangedListener() {
                            @Override
                            public void onScrollChanged(int curIndex) {

                            }

                            @Override
                            public void onScrollFinished(int curIndex) {
                                // Only a finished scroll updates selectPos; intermediate positions
                                // are ignored.
                                selectPos = curIndex;
                            }
                        });
                        // Example: stopping the wheel at index 2 ("3小时") writes "3" into the
                        // interval field.
                        viewHolder.getView(R.id.makesure).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Picker index 0 is one hour
                                etJiange.setText((selectPos + 1) + "");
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
     * Creates a category for the stored company.
     */
    private void save(String intervalTime, String name, String number, String whetherAppointment) {
        Map<String, Object> map = new HashMap<>();
        map.put("companyId", SpUtils.getString(context, "companyId", ""));
        // No interval is sent when appointments are disabled
        if (whetherAppointment.equals("0")) {
            map.put("intervalTime", "");
        } else {
            map.put("intervalTime", intervalTime);
        }
        map.put("name", name);
        map.put("number", number);
        map.put("whetherAppointment", whetherAppointment);
        RetrofitManager.sendPostRequestJson(Constant.DESKGESAVE, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult result) {
                // The server message is shown on success and on failure alike.
                ToastUtils.show(context, result.getMsg());
                if (result.getCode() == 1) {
                    whetherAppointment1 = "1";
                    getData();
                    // Also broadcasts a MessageEvent on the default EventBus so subscribers
                    // elsewhere can react to the new category.
                    EventBus.getDefault().post(new MessageEvent("区域管理新增成功", ""));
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
     * Centered confirmation dialog at 80% of the screen width; only the OK button sends the
     * delete.
     */
    private void del(final String id) {
        tDialog1 = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_more)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.setText(R.id.tvMsg, "您确定要删除该分类吗？");
                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog1.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Sends the delete and closes the dialog without waiting for the
                                // response.
                                detele(id);
                                tDialog1.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog1.show();
    }

    /**
     * The id is appended to the URL path; on success the list is reloaded, otherwise nothing is
     * shown.
     */
    private void detele(String id) {
        Map<String, Object> map = new HashMap<>();
        RetrofitManager.sendPostRequestJson(Constant.DESKGEDELETE + id, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult result) {
                if (result.getCode() == 1) {
                    getData();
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
