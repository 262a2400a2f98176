/*
 * Lets the user create or edit a group-buy package on one form: name, prices, limits, dates, usage
 * text, main and detail images, and a list of package items, all sent to the server as one JSON
 * request. initLoad reads an "id" extra, and when it is present getDetail fills the form from the
 * server and addOrUpdate later posts to the edit endpoint with id and mealNo; otherwise
 * addOrUpdate posts to the save endpoint. Package items come back from AddCommerceGroupActivity
 * through onActivityResult, where request 33 edits one row and request 34 appends rows. Picked
 * images return under request 188, are uploaded, and the ImageBeans from the server join
 * mainSelectList or detailSelectList according to selectType. The discount label is recomputed
 * whenever either price field changes, and the activity range is chosen in a custom two-field
 * picker that stages picks before committing them.
 */
package com.milelix.junbanshanghu.module.commerce.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.bean.ImageEvent;
import com.milelix.junbanshanghu.im.conversation.util.GlideEngine;
import com.milelix.junbanshanghu.im.other.ShowImageActivity;
import com.milelix.junbanshanghu.im.utils.FullyGridLayoutManager;
import com.milelix.junbanshanghu.module.commerce.adapter.CommerceGroupDish1Adapter;
import com.milelix.junbanshanghu.module.commerce.bean.AddCommerceBean;
import com.milelix.junbanshanghu.module.commerce.bean.CommerceGroupDetailBean;
import com.milelix.junbanshanghu.module.commerce.bean.SkuDetailBean;
import com.milelix.junbanshanghu.module.group.bean.UploadResultBean;
import com.milelix.junbanshanghu.module.home.bean.ImageBean;
import com.milelix.junbanshanghu.module.propertypayment.bean.SuccessBean;
import com.milelix.junbanshanghu.module.trade.adapter.NewGridImageAdapter;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.GsonUtils;
import com.milelix.junbanshanghu.utils.RequestPermission;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen state lives in fields. The three data lists are the same instances the RecyclerView
 * adapters hold, so every change is made on the list first and the adapter is then notified.
 */
public class CreateCommerceGroupActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.ll_add)
    LinearLayout ll_add;
    @BindView(R.id.rv_food)
    RecyclerView rv_food;
    @BindView(R.id.ll_add_empty)
    LinearLayout ll_add_empty;
    /**
     * Package items shown in rv_food. This one list instance is handed to foodGroupDishAdapter and
     * sent as skuJson, so it is changed in place and never replaced.
     */
    private List<AddCommerceBean> addFoodBeans = new ArrayList<>();
    @BindView(R.id.tv_name)
    TextView tv_name;//套餐名称
    @BindView(R.id.tv_origin_price)
    EditText tv_origin_price;//原价
    @BindView(R.id.tv_discount)
    TextView tv_discount;//折扣
    @BindView(R.id.tv_discount_price)
    EditText tv_discount_price;//折后价
    @BindView(R.id.tv_limitnumber)
    EditText tv_limitnumber;//限购数量
    @BindView(R.id.tv_inventory)
    EditText tv_inventory;//库存
    @BindView(R.id.tv_sort)
    EditText tv_sort;//排序
    @BindView(R.id.tv_usedate)
    EditText tv_usedate;//有效期
    @BindView(R.id.tv_pic)
    TextView tv_pic;//主图图片
    @BindView(R.id.tv_limittime)
    EditText tv_limittime;//限制使用时间
    @BindView(R.id.tv_usetime)
    EditText tv_usetime;//可用时间
    private boolean isUpdate = false;
    /**
     * Becomes null when the intent has no "id" extra, because initLoad overwrites it with
     * getStringExtra. That is why every check tests for both null and empty.
     */
    private String id = "";//如果有传id，将获取详情，重新编辑提交
    /**
     * Set only by getDetail, so it stays empty if the detail request fails or returns a code other
     * than 1.
     */
    private String mealNo = "";//套餐编号，编辑提交时使用
    @BindView(R.id.rv_detail_image)
    RecyclerView rv_detail_image;
    @BindView(R.id.rv_main_image)
    RecyclerView rv_main_image;
    private NewGridImageAdapter mainImageAdapter;
    private NewGridImageAdapter detailImageAdapter;
    private CommerceGroupDish1Adapter foodGroupDishAdapter;
    /**
     * Uploaded main images, shared with mainImageAdapter. saveBefore refuses to submit while this
     * list is empty.
     */
    private List<ImageBean> mainSelectList = new ArrayList<>();
    /**
     * Uploaded detail images, shared with detailImageAdapter. They are optional and are sent
     * inside the pictureText JSON rather than as their own parameter.
     */
    private List<ImageBean> detailSelectList = new ArrayList<>();
    /**
     * Scratch list reused by previewImage and openSelectPicture. Each method clears it first, so
     * entries from the other image list never mix in.
     */
    private List<ImageBean> temList = new ArrayList<>();
    /**
     * URLs handed to the image viewer. It is cleared and refilled on each preview, and this same
     * list object is placed in the sticky event.
     */
    private List<String> urls = new ArrayList<>();
    /**
     * Records which grid opened the picker ("main" or "detail"). The picker result arrives later
     * in onActivityResult without that information, and uploadImage uses this value to pick the
     * target list.
     */
    private String selectType = "";
    /**
     * Handler for the add tile of the main grid. On API 30 and above without all-files access, it
     * only calls RequestPermission.request and stops, so the user must tap again after granting
     * access. Otherwise the PermissionApply passed to CommonUtil.permissionBefore opens the picker
     * in ok(). In apply() it first asks SoulPermission for storage and camera permissions and
     * opens the picker only when all are granted.
     */
    private NewGridImageAdapter.onAddPicClickListener onAddPicClickListener = new NewGridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            if (Build.VERSION.SDK_INT >= 30) {
                if (Environment.isExternalStorageManager()) {
                } else {
                    RequestPermission.request(CreateCommerceGroupActivity.this);
                    return;
                }
            }
            CommonUtil.permissionBefore(CreateCommerceGroupActivity.this, "4", new CommonUtil.PermissionApply() {
                @Override
                public void apply() {
                    SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA),
                            new CheckRequestPermissionsListener() {
                                @Override
                                public void onAllPermissionOk(Permission[] allPermissions) {
                                    CommonUtil.dissmissDialog();
                                    openSelectPicture("main");
                                }

                                @Override
                                public void onPermissionDenied(Permission[] refusedPermissions) {
                                    CommonUtil.refusePermission(CreateCommerceGroupActivity.this, refusedPermissions, "4");
                                }
                            });
                }

                @Override
                public void ok() {
                    openSelectPicture("main");
                }
            });
        }
    };
    /**
     * Same sequence as onAddPicClickListener, but the picker is opened for the detail grid, so the
     * resulting uploads land in detailSelectList.
     */
    private NewGridImageAdapter.onAddPicClickListener onAddPicClickListener1 = new NewGridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            if (Build.VERSION.SDK_INT >= 30) {
                if (Environment.isExternalStorageManager()) {
                } else {
                    RequestPermission.request(CreateCommerceGroupActivity.this);
                    return;
                }
            }
            CommonUtil.permissionBefore(CreateCommerceGroupActivity.this, "4", new CommonUtil.PermissionApply() {
                @Override
                public void apply() {
                    SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA),
                            new CheckRequestPermissionsListener() {
                                @Override
                                public void onAllPermissionOk(Permission[] allPermissions) {
                                    CommonUtil.dissmissDialog();
                                    openSelectPicture("detail");
                                }

                                @Override
                                public void onPermissionDenied(Permission[] refusedPermissions) {
                                    CommonUtil.refusePermission(CreateCommerceGroupActivity.this, refusedPermissions, "4");
                                }
                            });
                }

                @Override
                public void ok() {
                    openSelectPicture("detail");
                }
            });
        }
    };
    @BindView(R.id.edt_title)
    EditText edt_title;//套餐详情标题
    @BindView(R.id.edt_describe)
    EditText edt_describe;//套餐简介
    @BindView(R.id.tv_activitytime)
    TextView tv_activitytime;
    /**
     * Committed activity range sent to the server. Dates picked here are stored as "yyyy-MM-dd
     * 00:00:00" and "yyyy-MM-dd 23:59:59"; in edit mode the values are taken as-is from the detail
     * response. saveBefore rejects the form while either one is empty.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Staged values written while the wheel moves. They are copied to startDate and endDate only
     * on confirm and are wiped on cancel.
     */
    private String temStartDate = "";
    private String temEndDate = "";
    /**
     * Views inside the picker's custom layout, bound in customLayout. They stay null until
     * showSelectDate has built a picker.
     */
    private TextView tv_select_start_date, tv_select_end_date;
    /**
     * Decides which staged date a wheel change updates. Tapping the start or end field switches
     * it, and showSelectDate resets it to true each time the picker opens.
     */
    private boolean selectStart = true;//当前是不是选择开始日期
    /**
     * Rebuilt on every showSelectDate call. The confirm and cancel handlers dismiss whichever
     * picker this field currently holds.
     */
    private TimePickerView pvCustomTime;
    private String showStartDate = "";//已显示的开始日期，用来当选择时间点击取消时，使用上次选择过的时间展示
    private String showEndDate = "";//已显示的结束日期，用来当选择时间点击取消时，使用上次选择过的时间展示
    /**
     * Date-only display text for the staged picks, kept in step with temStartDate and temEndDate.
     * On confirm it is promoted to showStartDate and showEndDate.
     */
    private String showTemStartDate = "";
    private String showTemEndDate = "";
    @BindView(R.id.tv_instructions)
    EditText tv_instructions;//使用须知

    /**
     * Sets up both image grids, the item list and the price watchers. getDetail and
     * onActivityResult notify the adapters created here, so these adapters have to exist before
     * those callbacks run.
     */
    @Override
    public void initView() {
        initPicture();
        initLabel();
        initEdit();
    }

    /**
     * Binds rv_food to addFoodBeans. The edit control sends that row as JSON, plus its index as a
     * string, to AddCommerceGroupActivity under request 33, and the returned index picks the row
     * to overwrite. Delete removes the row and switches between the empty placeholder
     * (ll_add_empty) and the list container (ll_add).
     */
    private void initLabel() {
        rv_food.setLayoutManager(new LinearLayoutManager(this));
        foodGroupDishAdapter = new CommerceGroupDish1Adapter(R.layout.rv_item_food_order_dish, addFoodBeans);
        foodGroupDishAdapter.setType("edit");
        rv_food.setAdapter(foodGroupDishAdapter);
        foodGroupDishAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_edit) {
                    AddCommerceBean addFoodBean = addFoodBeans.get(position);
                    // The position goes out as a String (position + "") because onActivityResult
                    // reads it back with getStringExtra and parses it with Integer.parseInt.
                    startActivityForResult(new Intent(context, AddCommerceGroupActivity.class).putExtra("type", "edit").putExtra("data", new Gson().toJson(addFoodBean)).putExtra("position", position + ""), 33);
                } else if (view.getId() == R.id.tv_del) {
                    // Removing by index shifts every later row down one place, so the whole list
                    // is redrawn with notifyDataSetChanged.
                    addFoodBeans.remove(position);
                    if (addFoodBeans.size() > 0) {
                        ll_add_empty.setVisibility(View.GONE);
                        ll_add.setVisibility(View.VISIBLE);
                    } else {
                        ll_add_empty.setVisibility(View.VISIBLE);
                        ll_add.setVisibility(View.GONE);
                    }
                    foodGroupDishAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Builds two three-column grids, each capped at six tiles by setSelectMax and bound to
     * mainSelectList and detailSelectList. Vertical scrolling is turned off on both layout
     * managers, so the grids size to their content inside the surrounding page. Tapping a tile
     * opens a preview of that list; deleting a tile edits the list in place.
     */
    private void initPicture() {
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_main_image.setLayoutManager(layoutManager);
        mainImageAdapter = new NewGridImageAdapter(this, onAddPicClickListener, "food");
        mainImageAdapter.setList(mainSelectList);
        mainImageAdapter.setSelectMax(6);
        rv_main_image.setAdapter(mainImageAdapter);
        mainImageAdapter.setOnItemClickListener(new NewGridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                previewImage(position, "main");
            }

            @Override
            public void onDeleteClick(int position) {
                // When the last main image is deleted, the grid is hidden and the tv_pic prompt is
                // shown again. The detail grid has no such prompt and is only redrawn.
                mainSelectList.remove(position);
                if (mainSelectList.size() > 0) {
                    tv_pic.setVisibility(View.GONE);
                    rv_main_image.setVisibility(View.VISIBLE);
                } else {
                    tv_pic.setVisibility(View.VISIBLE);
                    rv_main_image.setVisibility(View.GONE);
                }
                mainImageAdapter.notifyDataSetChanged();
            }
        });
        FullyGridLayoutManager layoutManager1 = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_detail_image.setLayoutManager(layoutManager1);
        detailImageAdapter = new NewGridImageAdapter(this, onAddPicClickListener1, "detail");
        detailImageAdapter.setList(detailSelectList);
        detailImageAdapter.setSelectMax(6);
        rv_detail_image.setAdapter(detailImageAdapter);
        detailImageAdapter.setOnItemClickListener(new NewGridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                previewImage(position, "detail");
            }

            @Override
            public void onDeleteClick(int position) {
                detailSelectList.remove(position);
                detailImageAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Both price fields call getDiscount after every edit, so the discount label follows whichever
     * field changed last. Because setText on an EditText fires its TextWatchers, the setText calls
     * in getDetail also trigger these recalculations.
     */
    private void initEdit() {
        tv_origin_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                getDiscount();
            }
        });
        tv_discount_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                getDiscount();
            }
        });
    }

    /**
     * Shows the discount on a ten-point scale: discount price divided by original price, times 10,
     * rounded to one decimal. For example, an original price of 100 and a discounted price of 85
     * give 0.85 × 10 = 8.5. An original price of zero or less shows "-", and an empty field shows
     * nothing. addOrUpdate sends whatever this label holds as "discount".
     */
    private void getDiscount() {
        if (!(tv_origin_price.getText().toString().isEmpty()) && !(tv_discount_price.getText().toString().isEmpty())) {
            // Both fields are parsed as numbers. Text that is not a number, such as a lone ".",
            // clears the label.
            try {
                BigDecimal originalPrice = new BigDecimal(tv_origin_price.getText().toString());
                DecimalFormat df = new DecimalFormat("0.0");
                // The zero check runs on the BigDecimal before any division, so an original price
                // of 0 never reaches the double division below.
                if (originalPrice.compareTo(new BigDecimal("0")) > 0) {
                    // The division uses doubles rather than the BigDecimal above. A discount price
                    // above the original gives a value over 10; for example, 120 / 100 × 10 shows
                    // 12.0.
                    String share = df.format((Double.parseDouble(tv_discount_price.getText().toString()) / Double.parseDouble(tv_origin_price.getText().toString())) * 10);
                    tv_discount.setText(share);
                } else {
                    tv_discount.setText("-");
                }
            } catch (NumberFormatException e) {
                tv_discount.setText("");
            }
        } else {
            tv_discount.setText("");
        }
    }

    /**
     * Chooses create or edit mode from the "id" extra and sets the title and button text to match.
     * In edit mode the form is filled later and asynchronously by getDetail.
     */
    @Override
    public void initLoad() {
        id = getIntent().getStringExtra("id");
        if (id != null && !id.isEmpty()) {
            getDetail(id);
            title.setText("编辑团购");
            tv_confirm.setText("确认");
        } else {
            title.setText("创建团购");
            tv_confirm.setText("创建");
        }
    }

    /**
     * Posts to groupBuyDetail with the id appended to the path and no body. On code 1 it copies
     * every field into the form and lists; any other code, or a failure, leaves the form as it was
     * with no message. picture and skuJson arrive as JSON array strings and are parsed into
     * ImageBean and AddCommerceBean lists, while pictureText is a JSON object holding title,
     * detail and img.
     */
    private void getDetail(String id) {
        RetrofitManager.sendPostRequestJson(CommonService.groupBuyDetail + id, null, CommerceGroupDetailBean.class, new RetrofitManager.AbstractResultHandler<CommerceGroupDetailBean>(context) {
            @Override
            public void onResult(CommerceGroupDetailBean result) {
                if (1 == result.code) {
                    mealNo = result.data.mealNo;
                    tv_name.setText(result.data.mealName);
                    tv_origin_price.setText(result.data.price);
                    // This value is replaced almost at once. Setting tv_discount_price on the next
                    // line fires its watcher, and getDiscount recomputes the label from the two
                    // prices.
                    tv_discount.setText(result.data.discount);
                    tv_discount_price.setText(result.data.discountPrice);
                    tv_limitnumber.setText(result.data.limitNum);
                    tv_inventory.setText(result.data.stockNum);
                    tv_sort.setText(result.data.sort);
                    tv_usedate.setText(result.data.lifespan);
                    tv_limittime.setText(result.data.canNotUseDate);
                    tv_usetime.setText(result.data.canUseDate);
                    startDate = result.data.activityStartTime;
                    endDate = result.data.activityEndTime;
                    // Shows only the date part of each timestamp (the text before the first
                    // space), joined with 至. The full timestamps stay in startDate and endDate so
                    // they are resubmitted unchanged.
                    tv_activitytime.setText(result.data.activityStartTime.split(" ")[0] + "至" + result.data.activityEndTime.split(" ")[0]);
                    tv_instructions.setText(result.data.remark);
                    if (result.data.picture != null && !result.data.picture.isEmpty()) {
                        mainSelectList.clear();
                        mainSelectList.addAll(GsonUtils.parserJsonToArrayBeans(result.data.picture, ImageBean.class));
                        mainImageAdapter.notifyDataSetChanged();
                    }
                    if (!TextUtils.isEmpty(result.data.skuJson)) {
                        List<AddCommerceBean> foodBeans = GsonUtils.parserJsonToArrayBeans(result.data.skuJson, AddCommerceBean.class);
                        // Appends to the existing items, whereas the two image lists are cleared
                        // before they are filled.
                        addFoodBeans.addAll(foodBeans);
                        if (addFoodBeans.size() > 0) {
                            ll_add_empty.setVisibility(View.GONE);
                            ll_add.setVisibility(View.VISIBLE);
                        } else {
                            ll_add_empty.setVisibility(View.VISIBLE);
                            ll_add.setVisibility(View.GONE);
                        }
                        foodGroupDishAdapter.notifyDataSetChanged();
                    }
                    if (result.data.pictureText != null && !result.data.pictureText.isEmpty()) {
                        SkuDetailBean skuDetailBean = new Gson().fromJson(result.data.pictureText, SkuDetailBean.class);
                        edt_title.setText(skuDetailBean.title);
                        edt_describe.setText(skuDetailBean.detail);
                        detailSelectList.clear();
                        detailSelectList.addAll(skuDetailBean.img);
                        detailImageAdapter.notifyDataSetChanged();
                    }
                    // The main-grid visibility is settled once here, after the lists are filled,
                    // so it also covers a response whose picture field was empty.
                    if (mainSelectList.size() > 0) {
                        tv_pic.setVisibility(View.GONE);
                        rv_main_image.setVisibility(View.VISIBLE);
                    } else {
                        tv_pic.setVisibility(View.VISIBLE);
                        rv_main_image.setVisibility(View.GONE);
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

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_commerce_group;
    }

    /**
     * Back and cancel both close the screen without saving. Taps on the date, add and picture
     * controls are ignored when DoubleUtils reports a fast double click, so only one picker or
     * child screen opens. tv_add and tv_add_empty share request 34, whose result appends items to
     * the list.
     */
    @OnClick({R.id.rlBack, R.id.tv_confirm, R.id.tv_activitytime, R.id.tv_cancle, R.id.tv_add, R.id.tv_add_empty, R.id.tv_pic})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.tv_activitytime:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                showSelectDate();
                break;
            case R.id.tv_confirm:
                saveBefore();
                break;
            case R.id.tv_add:
            case R.id.tv_add_empty:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                startActivityForResult(new Intent(context, AddCommerceGroupActivity.class).putExtra("type", "add"), 34);
                break;
            case R.id.tv_pic:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // Same permission sequence as onAddPicClickListener. tv_pic is the prompt shown
                // while there is no main image, and it opens the picker for the main grid.
                if (Build.VERSION.SDK_INT >= 30) {
                    if (Environment.isExternalStorageManager()) {
                    } else {
                        RequestPermission.request(CreateCommerceGroupActivity.this);
                        return;
                    }
                }
                CommonUtil.permissionBefore(CreateCommerceGroupActivity.this, "4", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA),
                                new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        CommonUtil.dissmissDialog();
                                        openSelectPicture("main");
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        CommonUtil.dissmissDialog();
                                        CommonUtil.refusePermission(CreateCommerceGroupActivity.this, refusedPermissions, "4");
                                    }
                                });
                    }

                    @Override
                    public void ok() {
                        openSelectPicture("main");
                    }
                });
                break;
        }
    }

    /**
     * Checks the required inputs in a fixed order and stops at the first missing one with a toast,
     * so each tap shows one message. Only emptiness is checked; values are not parsed or
     * range-checked here. The activity range is checked through startDate and endDate rather than
     * the label text. The detail title, description and images are optional.
     */
    private void saveBefore() {
        if (tv_name.getText() == null || tv_name.getText().toString().isEmpty()) {
            ToastUtils.show(context, "请输入套餐名称");
            return;
        }
        if (mainSelectList.size() <= 0) {
            ToastUtils.show(context, "请上传团购主图");
            return;
        }
        if (addFoodBeans.size() == 0) {
            ToastUtils.show(context, "请添加套餐内容");
            return;
        }
        if (tv_origin_price.getText() == null || tv_origin_price.getText().toString().isEmpty()) {
            ToastUtils.show(context, "请输入原价");
            return;
        }
        if (tv_discount_price.getText() == null || tv_discount_price.getText().toString().isEmpty()) {
            ToastUtils.show(context, "请输入折扣价格");
            return;
        }
        if (tv_limitnumber.getText() == null || tv_limitnumber.getText().toString().isEmpty()) {
            ToastUtils.show(context, "请输入限购数量");
            return;
        }
        if (tv_inventory.getText() == null || tv_inventory.getText().toString().isEmpty()) {
            ToastUtils.show(context, "请输入库存");
            return;
        }
        if (tv_sort.getText() == null || tv_sort.getText().toString().isEmpty()) {
            ToastUtils.show(context, "请输入排序");
            return;
        }
        if (startDate.isEmpty() || endDate.isEmpty()) {
            ToastUtils.show(context, "请选择活动起止时间");
            return;
        }
        if (tv_usedate.getText() == null || tv_usedate.getText().toString().isEmpty()) {
            ToastUtils.show(context, "请输入有效期");
            return;
        }
        if (tv_limittime.getText() == null || tv_limittime.getText().toString().isEmpty()) {
            ToastUtils.show(context, "请输入限制使用日期");
            return;
        }
        if (tv_usetime.getText() == null || tv_usetime.getText().toString().isEmpty()) {
            ToastUtils.show(context, "请输入使用日期");
            return;
        }
        if (tv_instructions.getText() == null || tv_instructions.getText().toString().isEmpty()) {
            ToastUtils.show(context, "请输入使用须知");
            return;
        }
        addOrUpdate();
    }

    /**
     * Builds the request map from the current form. picture and skuJson are put as list objects,
     * while pictureText is put as a JSON string that is already serialised. The discount sent is
     * whatever getDiscount last displayed, which may be empty or "-".
     */
    private void addOrUpdate() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("activityEndTime", endDate);//活动结束时间
        params.put("activityStartTime", startDate);//活动开始时间
        params.put("canNotUseDate", tv_limittime.getText().toString());//不可用日期
        params.put("canUseDate", tv_usetime.getText().toString());//可用日期
        // companyId is read from stored preferences through SpUtils, and an empty string is sent
        // when none is stored.
        params.put("companyId", SpUtils.getString(context, "companyId", ""));//公司ID
        params.put("discount", tv_discount.getText().toString());//折扣
        params.put("discountPrice", tv_discount_price.getText().toString());//折扣价
        params.put("lifespan", tv_usedate.getText().toString());//有效期
        params.put("limitNum", tv_limitnumber.getText().toString());//限购数量
        params.put("mealName", tv_name.getText().toString());//套餐名称
        params.put("picture", mainSelectList);//套餐主图
        // pictureText is added only when at least one of the title, the description or the detail
        // images exists. Each part is set on the bean only when it is present, so missing parts
        // keep the bean's defaults.
        if (!edt_title.getText().toString().isEmpty() ||
                !edt_describe.getText().toString().isEmpty() ||
                detailSelectList.size() > 0) {//套餐详情图文
            SkuDetailBean detailBean = new SkuDetailBean();
            if (!edt_title.getText().toString().isEmpty()) {
                detailBean.title = edt_title.getText().toString();
            }
            if (!edt_describe.getText().toString().isEmpty()) {
                detailBean.detail = edt_describe.getText().toString();
            }
            if (detailSelectList.size() > 0) {
                detailBean.img = detailSelectList;
            }
            params.put("pictureText", new Gson().toJson(detailBean));
        }
        params.put("price", tv_origin_price.getText().toString());//原价
        params.put("remark", tv_instructions.getText().toString());//使用须知
        params.put("skuJson", addFoodBeans);//套餐信息
        params.put("sort", tv_sort.getText().toString());//排序
        params.put("stockNum", tv_inventory.getText().toString());//库存


        // Only the presence of id chooses the endpoint. Edit also sends id and mealNo; create
        // sends neither.
        String url = "";
        if (id != null && !id.isEmpty()) {
            params.put("id", id);//套餐ID
            params.put("mealNo", mealNo);//套餐编号
            url = CommonService.editGroupBuy;
        } else {
            url = CommonService.saveGroupBuy;
        }
        RetrofitManager.sendPostRequestJson(url, params, SuccessBean.class, new RetrofitManager.AbstractResultHandler<SuccessBean>(this) {
            @Override
            public void onResult(SuccessBean result) {
                // Success needs both code 1 and a true data flag. In every other case the server
                // message is shown and the screen stays open so the form can be corrected.
                if (1 == result.getCode()) {
                    if (result.isData()) {
                        ToastUtils.show(context, "操作成功");
                        finish();
                    } else {
                        ToastUtils.show(context, result.getMsg());
                    }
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
     * Collects the URLs of the chosen list and hands them to ShowImageActivity through a sticky
     * EventBus event, with the tapped index as an extra. The event is posted before startActivity,
     * and because it is sticky the viewer receives it when it registers. Nothing opens if the list
     * is empty.
     */
    private void previewImage(int position, String type) {
        temList.clear();
        urls.clear();
        if (type.equals("main")) {
            temList.addAll(mainSelectList);
        } else if (type.equals("detail")) {
            temList.addAll(detailSelectList);
        }
        if (temList.size() > 0) {
            for (ImageBean media : temList) {
                String url = media.url;
                urls.add(url);
            }
            EventBus.getDefault().postSticky(new ImageEvent("showImage", "", urls));
            startActivity(new Intent(context, ShowImageActivity.class).putExtra("position", position));
        }
    }

    /**
     * Configures PictureSelector for images only and opens it under request 188. The remaining
     * room is derived from the current list: for a main grid holding 2 pictures, maxSelectNum = 6
     * − 2 = 4 and maxImageSelectNum = 4 − 2 = 2; for a detail grid holding 2 pictures, both come
     * to 4. Entries whose URL ends in ".mp4" are counted as videos rather than pictures.
     */
    private void openSelectPicture(String type) {
        // Stored before the picker opens because the result callback carries nothing that says
        // which grid asked.
        selectType = type;
        int chooseMode = PictureMimeType.ofAll();//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
        int maxSelectNum = 0;
        int minSelectNum = 0;
        int minVideoSelectNum = 0;//视频最小数
        int maxVideoSelectNum = 0;//视频最大数
        int imageSpanCount = 3;//列表每行显示个数
        int maxImageSelectNum = 0;
        int videoMaxSecond = 0;//视频最长时间，单位：秒
        int recordVideoSecond = 0;//视频录制最长时间，单位：秒
        // temList is used here only to count the entries already in the chosen list.
        temList.clear();
        if (type.equals("main")) {
            chooseMode = PictureMimeType.ofImage();//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
            imageSpanCount = 3;
            temList.addAll(mainSelectList);
            maxSelectNum = 6 - temList.size();
            int videoIndex = 0, pictureIndex = 0;
            for (ImageBean str : mainSelectList) {
                if (str.url.endsWith(".mp4")) {
                    videoIndex++;
                } else pictureIndex++;
            }
            minVideoSelectNum = 0;//视频最小数
            maxVideoSelectNum = 0 - videoIndex;//视频最大数
            maxImageSelectNum = 4 - pictureIndex;//照片最大数
            videoMaxSecond = 7;
            recordVideoSecond = 6;
        } else if (type.equals("detail")) {
            chooseMode = PictureMimeType.ofImage();//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
            imageSpanCount = 3;
            temList.addAll(detailSelectList);
            maxSelectNum = 6 - temList.size();
            int videoIndex = 0, pictureIndex = 0;
            for (ImageBean str : detailSelectList) {
                if (str.url.endsWith(".mp4")) {
                    videoIndex++;
                } else pictureIndex++;
            }
            minVideoSelectNum = 0;//视频最小数
            maxVideoSelectNum = 0 - videoIndex;//视频最大数
            maxImageSelectNum = 6 - pictureIndex;//照片最大数
            videoMaxSecond = 7;
            recordVideoSecond = 6;
        }
        // Compression is on and runs synchronously, and files under 100 KB are left as they are.
        // The camera button is shown, so a new photo can be taken from inside the picker.
        PictureSelector.create(this)
                .openGallery(chooseMode)
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .minSelectNum(minSelectNum)// 最小选择数量
                .imageSpanCount(imageSpanCount)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .minVideoSelectNum(minVideoSelectNum)//视频最小数
                .maxVideoSelectNum(maxVideoSelectNum)//视频最大数
                .maxSelectNum(maxImageSelectNum)//照片最大数
                .videoMaxSecond(videoMaxSecond)
                .recordVideoSecond(recordVideoSecond)
                .isWebp(false)
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .compress(true)// 是否压缩
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .previewVideo(true)
                .isWithVideoImage(true)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(188);
    }

    /**
     * Results are handled whenever data is non-null. Request 33 expects a JSON array string under
     * "data" and the row index as a string under "position". It copies only name and data from the
     * first parsed element onto the existing row, keeping the row object itself. Request 34
     * appends every parsed item. Request 188 reads the picker's selection and uploads it to the
     * grid named by selectType.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case 33:
                    String dataL = data.getStringExtra("data");
                    List<AddCommerceBean> newFoodBeans = GsonUtils.parserJsonToArrayBeans(dataL, AddCommerceBean.class);
                    int position = Integer.parseInt(data.getStringExtra("position"));
                    addFoodBeans.get(position).name = newFoodBeans.get(0).name;
                    addFoodBeans.get(position).data = newFoodBeans.get(0).data;
                    foodGroupDishAdapter.notifyDataSetChanged();
                    break;
                case 34:
                    dataL = data.getStringExtra("data");
                    List<AddCommerceBean> newFoodBeans1 = GsonUtils.parserJsonToArrayBeans(dataL, AddCommerceBean.class);
                    addFoodBeans.addAll(newFoodBeans1);
                    // The empty and list views are checked again because an empty result added to
                    // an empty list keeps the placeholder showing.
                    if (addFoodBeans.size() > 0) {
                        ll_add_empty.setVisibility(View.GONE);
                        ll_add.setVisibility(View.VISIBLE);
                    } else {
                        ll_add_empty.setVisibility(View.VISIBLE);
                        ll_add.setVisibility(View.GONE);
                    }
                    foodGroupDishAdapter.notifyDataSetChanged();
                    break;
                case 188:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    uploadImage(selectList, selectType);
                    break;
            }
        }
    }

    /**
     * Resolves one file path per selected item, uploads all the files in one request to
     * NEWFILEUPLOAD, and on code 1 appends the returned ImageBeans to the list named by type. A
     * non-empty compressed path is used first. Otherwise a path containing "content" uses
     * androidQToPath, or realPath when that is null, and any other path is used as it is. For
     * example, an item with an empty compressed path and a content path is uploaded from
     * androidQToPath. The loading dialog opened here is closed in both onResult and
     * onAfterFailure.
     */
    private void uploadImage(List<LocalMedia> selectList, String type) {
        showDialog();
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < selectList.size(); i++) {
            if (selectList.get(i).getCompressPath() != null) {
                if (!selectList.get(i).getCompressPath().equals("")) {
                    paths.add(selectList.get(i).getCompressPath());
                } else {
                    if (selectList.get(i).getPath().contains("content")) {
                        if (selectList.get(i).getAndroidQToPath() != null) {
                            paths.add(selectList.get(i).getAndroidQToPath());
                        } else {
                            paths.add(selectList.get(i).getRealPath());
                        }
                    } else {
                        paths.add(selectList.get(i).getPath());
                    }
                }
            } else {
                if (selectList.get(i).getPath().contains("content")) {
                    if (selectList.get(i).getAndroidQToPath() != null) {
                        paths.add(selectList.get(i).getAndroidQToPath());
                    } else {
                        paths.add(selectList.get(i).getRealPath());
                    }
                } else {
                    paths.add(selectList.get(i).getPath());
                }
            }
        }
        List<File> files = new ArrayList<>();
        for (int i = 0; i < paths.size(); i++) {
            File file = new File(paths.get(i));
            files.add(file);
        }
        RetrofitManager.postStreamList(Constant.NEWFILEUPLOAD, files, UploadResultBean.class, new RetrofitManager.AbstractResultHandler<UploadResultBean>(context) {
            @Override
            public void onResult(UploadResultBean result) {
                dissDialog();
                if (result.code == 1) {
                    if ("main".equals(type)) {
                        // Server results are added after the existing items, so each grid keeps
                        // upload order; setList passes the same list instance again.
                        mainSelectList.addAll(result.data);
                        mainImageAdapter.setList(mainSelectList);
                        if (mainSelectList.size() > 0) {
                            tv_pic.setVisibility(View.GONE);
                            rv_main_image.setVisibility(View.VISIBLE);
                        } else {
                            tv_pic.setVisibility(View.VISIBLE);
                            rv_main_image.setVisibility(View.GONE);
                        }
                        mainImageAdapter.notifyDataSetChanged();
                    } else if ("detail".equals(type)) {
                        detailSelectList.addAll(result.data);
                        detailImageAdapter.setList(detailSelectList);
                        detailImageAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.show(context, result.msg);
                }
            }

            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    /**
     * Builds a new year-month-day picker on each call, with a custom layout that has separate
     * start and end fields. Wheel changes write the staged values of whichever field is active.
     * Confirm commits the staged values to startDate and endDate and updates the label; cancel
     * clears them and leaves the committed range untouched. The library's own select callback is
     * left empty, and the custom confirm button does the committing.
     */
    private void showSelectDate() {
        selectStart = true;
        pvCustomTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        if (selectStart) {
                            showTemStartDate = getTime(date);
                            tv_select_start_date.setText(showTemStartDate);
                            // Start dates get 00:00:00 and end dates 23:59:59, so a range whose
                            // start and end fall on the same day covers that whole day.
                            temStartDate = getTime(date) + " 00:00:00";
                        } else {
                            showTemEndDate = getTime(date);
                            tv_select_end_date.setText(showTemEndDate);
                            temEndDate = getTime(date) + " 23:59:59";
                        }
                    }
                })
                .setLayoutRes(R.layout.pickerview_history_water_meter_detail, new CustomListener() {
                    @Override
                    public void customLayout(final View v) {
                        LinearLayout ll_height = (LinearLayout) v.findViewById(R.id.ll_height);
                        if (context instanceof BaseActivity) {
                            if (isShowNav) {
                                ll_height.setVisibility(View.VISIBLE);
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_height.getLayoutParams();
                                layoutParams.height = navHeight;
                            } else {
                                ll_height.setVisibility(View.GONE);
                            }
                        }
                        LinearLayout ll_start = (LinearLayout) v.findViewById(R.id.ll_start);
                        tv_select_start_date = (TextView) v.findViewById(R.id.tv_select_start_date);
                        LinearLayout ll_end = (LinearLayout) v.findViewById(R.id.ll_end);
                        tv_select_end_date = (TextView) v.findViewById(R.id.tv_select_end_date);
                        TextView confirmView = (TextView) v.findViewById(R.id.tv_confirm);
                        TextView cancelView = (TextView) v.findViewById(R.id.tv_cancel);
                        // On reopening, the fields show the last confirmed dates, because
                        // showStartDate and showEndDate change only on confirm.
                        if (!showStartDate.isEmpty()) {
                            tv_select_start_date.setText(showStartDate);
                        }
                        if (!showEndDate.isEmpty()) {
                            tv_select_end_date.setText(showEndDate);
                        }
                        ll_start.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectStart = true;
                                ll_start.setBackgroundResource(R.drawable.bg_color_e6edff_8);
                                ll_end.setBackgroundResource(R.drawable.bg_color_f3f5fa_8);
                            }
                        });
                        ll_end.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectStart = false;
                                ll_start.setBackgroundResource(R.drawable.bg_color_f3f5fa_8);
                                ll_end.setBackgroundResource(R.drawable.bg_color_e6edff_8);
                            }
                        });
                        confirmView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A field that still holds the prompt text was never set, either
                                // in this session or by an earlier confirm, so confirming is
                                // refused.
                                if (tv_select_start_date.getText().toString().equals("请选择")) {
                                    ToastUtils.show(context, "请选择开始时间");
                                    return;
                                }
                                if (tv_select_end_date.getText().toString().equals("请选择")) {
                                    ToastUtils.show(context, "请选择结束时间");
                                    return;
                                }
                                String startTime = tv_select_start_date.getText().toString();
                                String endTime = tv_select_end_date.getText().toString();
                                tv_activitytime.setText(startTime + "-" + endTime);
                                // Staged values are committed only when they are non-empty. If
                                // only the end was changed this time, the earlier start stays, and
                                // the label still shows both dates taken from the field texts.
                                if (!temStartDate.isEmpty()) {
                                    startDate = temStartDate;
                                    showStartDate = showTemStartDate;
                                }
                                if (!temEndDate.isEmpty()) {
                                    endDate = temEndDate;
                                    showEndDate = showTemEndDate;
                                }
                                pvCustomTime.dismiss();
                            }
                        });
                        cancelView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel discards only the staged picks. The field texts and the
                                // committed dates are left alone, so reopening shows the last
                                // confirmed range.
                                temStartDate = "";
                                temEndDate = "";
                                showTemStartDate = "";
                                showTemEndDate = "";
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .setDividerColor(Color.TRANSPARENT)
                .build();
        pvCustomTime.show();
    }

    /**
     * Formats a date as yyyy-MM-dd in the default time zone. showSelectDate uses this string for
     * display and appends the time of day to it for the stored values.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private String getDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        return format.format(date);
    }
}
