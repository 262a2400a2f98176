/*
 * Creates or edits one market goods entry: main and detail images, name, sort order, a three-level
 * category, a kind, purchase limit, unit, weight, option fields and a list of specifications, all
 * posted to the server as one JSON map. initLoad reads an "id" extra; a non-empty id switches the
 * screen to edit mode. It then starts a request chain (levels, then unit, weight unit, package and
 * storage options) whose last link loads the goods detail into the form through showDisplay.
 * Picked images are uploaded first and the returned beans are stored in mainSelectList or
 * detailSelectList, chosen by selectType. Saving runs saveBefore's checks, then addOrUpdate, which
 * broadcasts a refresh event and closes the screen on success.
 */
package com.milelix.junbanshanghu.module.commerce.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.transformerstip.TransformersTip;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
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
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.bean.ImageEvent;
import com.milelix.junbanshanghu.im.conversation.util.GlideEngine;
import com.milelix.junbanshanghu.im.other.ShowImageActivity;
import com.milelix.junbanshanghu.im.utils.FullyGridLayoutManager;
import com.milelix.junbanshanghu.module.commerce.adapter.MarketSpecificationsAdapter;
import com.milelix.junbanshanghu.module.commerce.adapter.SelectCommerceGoodKindsAdapter;
import com.milelix.junbanshanghu.module.commerce.bean.MarketGoodsDetailBean;
import com.milelix.junbanshanghu.module.commerce.bean.MarketKindsAllBean;
import com.milelix.junbanshanghu.module.commerce.bean.SkuDetailBean;
import com.milelix.junbanshanghu.module.food.adapter.FoodRefundRefusedReasonAdapter;
import com.milelix.junbanshanghu.module.food.adapter.SearchFoodNameAdapter;
import com.milelix.junbanshanghu.module.food.adapter.SelectLevelAdapter;
import com.milelix.junbanshanghu.module.food.bean.DishesBean;
import com.milelix.junbanshanghu.module.food.bean.LevelBean;
import com.milelix.junbanshanghu.module.food.bean.PayTypeBean;
import com.milelix.junbanshanghu.module.group.bean.UploadResultBean;
import com.milelix.junbanshanghu.module.home.bean.ImageBean;
import com.milelix.junbanshanghu.module.home.utils.MyRecyclerVIew;
import com.milelix.junbanshanghu.module.notice.bean.OperationSuccessBean;
import com.milelix.junbanshanghu.module.trade.adapter.NewGridImageAdapter;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.RequestPermission;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * description：商品管理新建/编辑商品
 */
public class CommerceAddGoodsActivity extends BaseActivity {
    /**
     * Set by initLoad to the edit or new title, depending on whether an id extra was passed.
     */
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.rv_main_image)
    RecyclerView rv_main_image;
    /**
     * Grid adapter over mainSelectList, capped at 4 entries in initPicture; its add tile calls
     * onAddPicClickListener.
     */
    private NewGridImageAdapter mainImageAdapter;
    /**
     * Shows the main image count as "n/4" and is rewritten after a delete, an upload and
     * showImage.
     */
    @BindView(R.id.tv_main_image_num)
    TextView tv_main_image_num;
    @BindView(R.id.rv_detail_image)
    RecyclerView rv_detail_image;
    /**
     * Grid adapter over detailSelectList, capped at 6 entries; its add tile calls
     * onDetailAddPicClickListener.
     */
    private NewGridImageAdapter detailImageAdapter;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_sort)
    EditText et_sort;
    @BindView(R.id.tv_category)
    TextView tv_category;
    @BindView(R.id.tv_kinds)
    TextView tv_kinds;
    @BindView(R.id.et_limit_num)
    EditText et_limit_num;
    @BindView(R.id.iv_must_select)
    ImageView iv_must_select;
    @BindView(R.id.iv_sign)
    ImageView iv_sign;
    @BindView(R.id.iv_no_send)
    ImageView iv_no_send;
    @BindView(R.id.tv_good_unit)
    TextView tv_good_unit;
    @BindView(R.id.edt_weight)
    EditText edt_weight;
    @BindView(R.id.tv_good_weight_unit)
    TextView tv_good_weight_unit;
    @BindView(R.id.tv_good_package_type)
    TextView tv_good_package_type;
    @BindView(R.id.edt_taste)
    EditText edt_taste;
    @BindView(R.id.edt_goods_brand)
    EditText edt_goods_brand;
    @BindView(R.id.tv_good_from)
    TextView tv_good_from;
    @BindView(R.id.tv_good_save_type)
    TextView tv_good_save_type;
    @BindView(R.id.tv_good_sugar)
    TextView tv_good_sugar;
    @BindView(R.id.edt_title)
    EditText edt_title;
    @BindView(R.id.edt_describe)
    EditText edt_describe;
    @BindView(R.id.rv_specifications)
    RecyclerView rv_specifications;
    @BindView(R.id.tv_add_specifications_name)
    TextView tv_add_specifications_name;
    @BindView(R.id.tv_save)
    TextView tv_save;
    /**
     * Uploaded main images. saveBefore requires at least one, and addOrUpdate sends the whole list
     * as skuImage and the first entry as skuMainImage.
     */
    private List<ImageBean> mainSelectList = new ArrayList<>();
    /**
     * Uploaded detail images. They are sent inside the skuDetail JSON as its img field and read
     * back from it in showDisplay.
     */
    private List<ImageBean> detailSelectList = new ArrayList<>();
    /**
     * Scratch copy reused by previewImage and openSelectPicture; each of them clears it before
     * filling it, so nothing carries over between calls.
     */
    private List<ImageBean> temList = new ArrayList<>();
    /**
     * Image URLs collected by previewImage and handed to ShowImageActivity through a sticky event.
     */
    private List<String> urls = new ArrayList<>();
    /**
     * Remembers "main" or "detail" across the picker round trip, because onActivityResult gets
     * back only the picked media and must know which list to upload into.
     */
    private String selectType = "";
    /**
     * Switch states, toggled by the icons and set by showDisplay. addOrUpdate sends "0" when a
     * switch is on and "1" when it is off.
     */
    private boolean isMust = false;
    private boolean isSingle = false;
    private boolean isSign = false;

    //商品主图 商品详情图 片
    private NewGridImageAdapter.onAddPicClickListener onAddPicClickListener = new NewGridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // The all-files access check exists only from API 30, so older devices go straight to
            // the runtime permission flow in the else branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager()) {
                    RequestPermission.request(CommerceAddGoodsActivity.this);
                } else {
                    CommonUtil.permissionBefore(CommerceAddGoodsActivity.this, "4", new CommonUtil.PermissionApply() {
                        @Override
                        public void apply() {
                            // Read storage, write storage and camera are requested together, and
                            // the picker opens only when all three are granted.
                            SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA), new CheckRequestPermissionsListener() {
                                @Override
                                public void onAllPermissionOk(Permission[] allPermissions) {
                                    //去选择图片
                                    CommonUtil.dissmissDialog();
                                    // The dialog shown by permissionBefore is dismissed first so
                                    // that it does not stay over the picker.
                                    openSelectPicture("main");
                                }

                                @Override
                                public void onPermissionDenied(Permission[] refusedPermissions) {
                                    // On refusal the denied permissions go to refusePermission
                                    // with the same "4" argument, and the picker stays closed.
                                    CommonUtil.refusePermission(CommerceAddGoodsActivity.this, refusedPermissions, "4");
                                }
                            });
                        }

                        @Override
                        public void ok() {
                            // ok() opens the picker without asking SoulPermission again.
                            openSelectPicture("main");
                        }
                    });
                }
            } else {
                // Same flow as the API 30+ branch, minus the all-files access check.
                CommonUtil.permissionBefore(CommerceAddGoodsActivity.this, "4", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA), new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                //去选择图片
                                CommonUtil.dissmissDialog();
                                openSelectPicture("main");
                            }

                            @Override
                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                CommonUtil.refusePermission(CommerceAddGoodsActivity.this, refusedPermissions, "4");
                            }
                        });
                    }

                    @Override
                    public void ok() {
                        openSelectPicture("main");
                    }
                });
            }
        }
    };

    /**
     * Mirror of onAddPicClickListener for the detail grid. The only difference is that every path
     * opens the picker with "detail", so the upload lands in detailSelectList.
     */
    private NewGridImageAdapter.onAddPicClickListener onDetailAddPicClickListener = new NewGridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager()) {
                    RequestPermission.request(CommerceAddGoodsActivity.this);
                } else {
                    CommonUtil.permissionBefore(CommerceAddGoodsActivity.this, "4", new CommonUtil.PermissionApply() {
                        @Override
                        public void apply() {
                            SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA), new CheckRequestPermissionsListener() {
                                @Override
                                public void onAllPermissionOk(Permission[] allPermissions) {
                                    //去选择图片
                                    CommonUtil.dissmissDialog();
                                    openSelectPicture("detail");
                                }

                                @Override
                                public void onPermissionDenied(Permission[] refusedPermissions) {
                                    CommonUtil.refusePermission(CommerceAddGoodsActivity.this, refusedPermissions, "4");
                                }
                            });
                        }

                        @Override
                        public void ok() {
                            openSelectPicture("detail");
                        }
                    });
                }
            } else {
                CommonUtil.permissionBefore(CommerceAddGoodsActivity.this, "4", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA), new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                //去选择图片
                                CommonUtil.dissmissDialog();
                                openSelectPicture("detail");
                            }

                            @Override
                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                CommonUtil.refusePermission(CommerceAddGoodsActivity.this, refusedPermissions, "4");
                            }
                        });
                    }

                    @Override
                    public void ok() {
                        openSelectPicture("detail");
                    }
                });
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_commerce_add_goods;
    }

    @Override
    public void initView() {
        initPicture();
        initEdit();
        initSpecifications();

        // Suggestion list over dishesList. Tapping a dish hides the keyboard, copies its name and
        // image into the form through changeFood, and closes the popup.
        searchFoodNameAdapter = new SearchFoodNameAdapter(R.layout.food_search_dialog_item, dishesList);
        searchFoodNameAdapter.setClickItem(new SearchFoodNameAdapter.ClickItem() {
            @Override
            public void itemDetail(DishesBean.DataBean data) {
                //选中的菜
                hideSoftKeyboard();
                changeFood(data);
                transformersTip.dismissTip();
            }
        });
        // Shows tempLevelList, the level currently open in the category dialog; getLevel and the
        // dialog handlers refill that list and notify this adapter.
        selectLevelAdapter = new SelectLevelAdapter(R.layout.item_select_level, tempLevelList);
        // The popup is built 500 ms later because setPopup anchors to rl_food_name and sizes its
        // list to that view's width, which is only known after layout. Until then transformersTip
        // stays null.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setPopup(rl_food_name);
            }
        }, 500);

    }

    /**
     * Goods id from the intent. When it is non-empty, initLoad shows the edit title, getStoreList
     * loads the detail, addOrUpdate posts to the update URL with this id, and the success toast
     * reads as an edit.
     */
    private String id;

    @Override
    public void initLoad() {
        id = getIntent().getStringExtra("id");
        // An edit starts with no specification rows and gets them from showDisplay; a new entry
        // starts with one blank row.
        if (id != null && !id.isEmpty()) {
            tvTitle.setText("编辑商品");
        } else {
            tvTitle.setText("新建商品");
            //初始化规格
            MarketGoodsDetailBean.DataBean.SkuSpecBean bean = new MarketGoodsDetailBean.DataBean.SkuSpecBean();
            specificationsBeans.add(bean);
            specificationsAdapter.notifyDataSetChanged();
        }
        // The from and sugar options are built locally. getLevel starts the chained dictionary
        // requests, and getListCate loads the kind list independently of that chain.
        initFalseData();
        getLevel();
        getListCate();
    }

    /**
     * Central click handler. Every dialog opener and save ignores a second tap within DoubleUtils'
     * fast-click window, so one tap cannot open two dialogs or post twice.
     */
    @OnClick({R.id.rlBack, R.id.tv_cancel, R.id.iv_must_select, R.id.iv_sign, R.id.iv_no_send, R.id.tv_good_unit, R.id.tv_good_weight_unit, R.id.tv_good_package_type, R.id.tv_good_from, R.id.tv_good_save_type, R.id.tv_good_sugar, R.id.tv_save, R.id.tv_add_specifications_name, R.id.tv_category, R.id.tv_kinds})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_category:
                //选择目录
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // Reopens the category dialog at the last chosen indices, so the user continues
                // where the previous selection stopped.
                selectLevel(level1, level2, level3);
                break;
            case R.id.tv_add_specifications_name:
                //添加规格
                if (specificationsBeans.size() > 9) {
                    ToastUtils.show(context, "最多有10种规格");
                    return;
                }
                MarketGoodsDetailBean.DataBean.SkuSpecBean bean = new MarketGoodsDetailBean.DataBean.SkuSpecBean();
                specificationsBeans.add(bean);
                specificationsAdapter.notifyDataSetChanged();
                hideSoftKeyboard();
                break;
            case R.id.tv_save:
                //保存
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                saveBefore();
                break;
            case R.id.iv_must_select:
                // Each switch flips its stored flag and icon together through its change method.
                changeMust(!isMust);
                break;
            case R.id.iv_sign:
                changeSign(!isSign);
                break;
            case R.id.iv_no_send:
                changeSingle(!isSingle);
                break;
            case R.id.tv_good_unit:
                //商品单位
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // The dialog gets the current label, so the existing choice is preselected; the
                // other option dialogs below work the same way.
                showSelectDialog("unit", tv_good_unit.getText().toString());
                break;
            case R.id.tv_good_from:
                //商品来自
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                showSelectDialog("from", tv_good_from.getText().toString());
                break;
            case R.id.tv_good_save_type:
                //商品保存方式
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                showSelectDialog("save", tv_good_save_type.getText().toString());
                break;
            case R.id.tv_good_sugar:
                //商品是否含糖
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                showSelectDialog("sugar", tv_good_sugar.getText().toString());
                break;
            case R.id.rlBack:
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_good_weight_unit:
                //商品重量单位
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                showSelectDialog("weight_unit", tv_good_weight_unit.getText().toString());
                break;
            case R.id.tv_good_package_type:
                //商品包装方式
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                showSelectDialog("package", tv_good_package_type.getText().toString());
                break;
            case R.id.tv_kinds:
                //商品分类
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                showSelectKinds();
                break;
        }
    }

    /**
     * Stores the flag and swaps the icon between on and off. showDisplay uses it as well, so the
     * icon always matches isMust.
     */
    private void changeMust(boolean must) {
        isMust = must;
        if (isMust) {
            iv_must_select.setImageResource(R.mipmap.icon_commerce_switch_on);
        } else {
            iv_must_select.setImageResource(R.mipmap.icon_commerce_switch_off);
        }
    }

    private void changeSign(boolean sign) {
        isSign = sign;
        if (isSign) {
            iv_sign.setImageResource(R.mipmap.icon_commerce_switch_on);
        } else {
            iv_sign.setImageResource(R.mipmap.icon_commerce_switch_off);
        }
    }

    private void changeSingle(boolean single) {
        isSingle = single;
        if (isSingle) {
            iv_no_send.setImageResource(R.mipmap.icon_commerce_switch_on);
        } else {
            iv_no_send.setImageResource(R.mipmap.icon_commerce_switch_off);
        }
    }

    /**
     * Mirrors the focus of et_name, so that text set while the field is not focused, as in
     * changeFood and showDisplay, does not start a search.
     */
    private boolean haveFocus = false;//  判断输入框是否获取了焦点

    private void initEdit() {
        et_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Clearing focus, as changeFood does, sets this to false before the following
                // setText fires afterTextChanged.
                haveFocus = hasFocus;
            }
        });

        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // While the user types, every change sends the full current text to getDishes, and
                // an empty field hides the suggestion popup.
                if (haveFocus) {// 此处为得到焦点时的处理内容
                    if (et_name.getText().toString().isEmpty()) {
                        transformersTip.dismissTip();
                    } else {
                        getDishes(et_name.getText().toString());
                    }
                } else {// 此处为失去焦点时的处理内容
                    // The tip may still be null here, because it is created only after the 500 ms
                    // delay in initView.
                    if (transformersTip != null) {
                        transformersTip.dismissTip();
                    }
                }
            }
        });
    }

    /**
     * Two three-column grids. Turning off vertical scrolling in the layout managers means the
     * grids do not scroll on their own.
     */
    private void initPicture() {
        //商品主图
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_main_image.setLayoutManager(manager);
        mainImageAdapter = new NewGridImageAdapter(this, onAddPicClickListener, "food");
        mainImageAdapter.setList(mainSelectList);
        // The limit of 4 matches the "n/4" label and the 4 used to compute the remaining picks in
        // openSelectPicture.
        mainImageAdapter.setSelectMax(4);
        rv_main_image.setAdapter(mainImageAdapter);
        mainImageAdapter.setOnItemClickListener(new NewGridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                previewImage(position, "main");
            }

            @Override
            public void onDeleteClick(int p) {
                // Removes the entry at the adapter position, then rewrites the count label so it
                // stays in step with the list.
                mainSelectList.remove(p);
                tv_main_image_num.setText("商品主图（" + mainSelectList.size() + "/4）");
                mainImageAdapter.notifyDataSetChanged();
            }
        });

        //商品详情图
        FullyGridLayoutManager manager1 = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_detail_image.setLayoutManager(manager1);
        detailImageAdapter = new NewGridImageAdapter(this, onDetailAddPicClickListener, "detail");
        detailImageAdapter.setList(detailSelectList);
        // The limit of 6 matches the remaining-pick count computed for "detail" in
        // openSelectPicture.
        detailImageAdapter.setSelectMax(6);
        rv_detail_image.setAdapter(detailImageAdapter);
        detailImageAdapter.setOnItemClickListener(new NewGridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                previewImage(position, "detail");
            }

            @Override
            public void onDeleteClick(int p) {
                // Detail deletes refresh only the grid, because the detail grid has no count
                // label.
                detailSelectList.remove(p);
                detailImageAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 预览图片
     *
     * @param position
     * @param type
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

            for (ImageBean bean : temList) {
                urls.add(bean.url);
            }
            // postSticky keeps the event after delivery, so ShowImageActivity receives it even
            // though it registers only after being started.
            EventBus.getDefault().postSticky(new ImageEvent("showImage", "", urls));
            Intent intent1 = new Intent(context, ShowImageActivity.class).putExtra("position", position);
            startActivity(intent1);
        }
    }

    /**
     * Opens the gallery limited to images, with the allowed number of picks derived from what is
     * already uploaded. The type is saved in selectType first, because the result comes back later
     * in onActivityResult.
     */
    private void openSelectPicture(String type) {
        selectType = type;
        int choose_type = PictureMimeType.ofAll();
        int maxSelectNum = 0;
        int maxImageNum = 0;
        int maxVideoNum = 0;
        int videoTime = 0;
        int recordTime = 0;
        int pictureNumCount = 0;
        int videoNumCount = 0;
        temList.clear();
        if (type.equals("main")) {
            choose_type = PictureMimeType.ofImage();//只选图片
            temList.addAll(mainSelectList);
            // Remaining slots. For example, with one main image already uploaded, maxSelectNum is
            // 4 - 1 = 3, and since that URL does not end in .mp4, pictureNumCount is 1 and
            // maxImageNum is also 3.
            maxSelectNum = 4 - temList.size();
            for (ImageBean bean : mainSelectList) {
                // Entries are counted as videos only by a ".mp4" URL suffix; every other entry
                // counts as a picture.
                if (bean.url.endsWith(".mp4")) {
                    videoNumCount += 1;
                } else {
                    pictureNumCount += 1;
                }
            }
            // Zero when the list holds no .mp4 entry, and negative by the number of such entries
            // otherwise.
            maxVideoNum = 0 - videoNumCount;
            maxImageNum = 4 - pictureNumCount;
            videoTime = 7;
            recordTime = 6;
        } else if (type.equals("detail")) {
            choose_type = PictureMimeType.ofImage();//只选图片
            temList.addAll(detailSelectList);
            // Same arithmetic with a limit of 6. For example, two detail images give 6 - 2 = 4 for
            // both maxSelectNum and maxImageNum.
            maxSelectNum = 6 - temList.size();
            for (ImageBean bean : detailSelectList) {
                if (bean.url.endsWith(".mp4")) {
                    videoNumCount += 1;
                } else {
                    pictureNumCount += 1;
                }
            }
            maxVideoNum = 0 - videoNumCount;
            maxImageNum = 6 - pictureNumCount;
            videoTime = 7;
            recordTime = 6;
        }
        // The result is delivered to onActivityResult under PictureConfig.CHOOSE_REQUEST, which is
        // the only request code handled there.
        PictureSelector.create(this)
                .openGallery(choose_type)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(maxSelectNum)
                .minSelectNum(0)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.MULTIPLE)
                .minVideoSelectNum(0)
                .maxVideoSelectNum(maxVideoNum)//视频上限
                .maxSelectNum(maxImageNum)//图片上限
                .videoMaxSecond(videoTime)
                .recordVideoSecond(recordTime)
                .isWebp(false)
                .previewImage(true)
                .isCamera(true)
                .compress(true)
                .isZoomAnim(true)
                .compress(true)
                .synOrAsy(true)
                .previewVideo(true)
                .isWithVideoImage(true)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent, for example when the picker is closed without a choice, uploads nothing.
        if (data != null) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // selectType, set when the picker opened, routes the upload to the main or detail
                // list.
                uploadImage(PictureSelector.obtainMultipleResult(data), selectType);
            }
        }
    }

    /**
     * Picks one local file path per selected item, then uploads all of them in one request.
     * Preference order: a non-empty compressed path; otherwise, for a path containing "content",
     * the Android Q copy path if present, else the real path; otherwise the raw path. For example,
     * an item with compressPath "" and a content path and no Q path uploads its real path.
     */
    private void uploadImage(List<LocalMedia> selectList, String type) {
        // A loading dialog is shown here and closed by dissDialog in both onResult and
        // onAfterFailure.
        showDialog();
        List<String> pathList = new ArrayList<>();
        for (int i = 0; i < selectList.size(); i++) {
            if (selectList.get(i).getCompressPath() != null) {
                if (!selectList.get(i).getCompressPath().equals("")) {
                    pathList.add(selectList.get(i).getCompressPath());
                } else {
                    if (selectList.get(i).getPath().contains("content")) {
                        if (selectList.get(i).getAndroidQToPath() != null) {
                            pathList.add(selectList.get(i).getAndroidQToPath());
                        } else {
                            pathList.add(selectList.get(i).getRealPath());
                        }
                    } else {
                        pathList.add(selectList.get(i).getPath());
                    }
                }
            } else {
                if (selectList.get(i).getPath().contains("content")) {
                    if (selectList.get(i).getAndroidQToPath() != null) {
                        pathList.add(selectList.get(i).getAndroidQToPath());
                    } else {
                        pathList.add(selectList.get(i).getRealPath());
                    }
                } else {
                    pathList.add(selectList.get(i).getPath());
                }
            }
        }
        List<File> fileList = new ArrayList<>();
        for (int i = 0; i < pathList.size(); i++) {
            fileList.add(new File(pathList.get(i)));
        }

        // All files go in a single call to NEWFILEUPLOAD, and the server returns ImageBean entries
        // in bean.data.
        RetrofitManager.postStreamList(Constant.NEWFILEUPLOAD, fileList, UploadResultBean.class, new RetrofitManager.AbstractResultHandler<UploadResultBean>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(UploadResultBean bean) {
                dissDialog();
                // Code 1 is treated as success. The returned images are appended to the list named
                // by type, which was captured when the upload started; any other code shows the
                // server message.
                if (bean.code == 1) {
                    if ("main".equals(type)) {
                        mainSelectList.addAll(bean.data);
                        mainImageAdapter.setList(mainSelectList);
                        tv_main_image_num.setText("商品主图（" + mainSelectList.size() + "/4）");
                        mainImageAdapter.notifyDataSetChanged();
                    } else if ("detail".equals(type)) {
                        detailSelectList.addAll(bean.data);
                        detailImageAdapter.setList(detailSelectList);
                        detailImageAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.show(context, bean.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    /**
     * Loads the category tree for the bizType stored in SpUtils, using "" when none is stored.
     * Each link in the chain (level, unit, weight unit, package, storage, detail) starts only
     * after the previous one returns code 1. A failure or non-1 code anywhere stops the rest,
     * including the edit-mode detail load.
     */
    private void getLevel() {
        RetrofitManager.sendGetRequest(CommonService.getListByBizType + SpUtils.getString(context, "bizType", ""), LevelBean.class, new RetrofitManager.AbstractResultHandler<LevelBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(LevelBean bean) {
                if (bean.code == 1) {
                    // Both the full tree and the visible level are replaced, so the dialog first
                    // shows the top-level categories.
                    levelList.clear();
                    levelList.addAll(bean.data);
                    tempLevelList.clear();
                    tempLevelList.addAll(levelList);
                    selectLevelAdapter.notifyDataSetChanged();
                    getUnitList();
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * Shared by the category, kind and option dialogs. Each opener overwrites it, and each
     * dialog's buttons dismiss through this field, which then refers to the dialog most recently
     * shown.
     */
    private TDialog tDialog;
    private List<LevelBean.ChildrenBean> levelList = new ArrayList<>();
    private List<LevelBean.ChildrenBean> tempLevelList = new ArrayList<>();
    private SelectLevelAdapter selectLevelAdapter;
    /**
     * Indices into levelList, then into children, then into children again; -1 means that level is
     * not chosen yet. The category dialog handlers and showDisplay set them.
     */
    private int level1 = -1;
    private int level2 = -1;
    private int level3 = -1;
    /**
     * Id of the chosen third-level category. addOrUpdate sends it with goodCateLevel fixed at "3".
     */
    private String goodCateId;

    /**
     * Bottom-sheet picker over the three category levels. The arguments decide the starting state:
     * for example, (2, -1, -1) shows the name of levelList[2] on the first tab, "请选择" on the
     * second, and lists levelList[2].children. Taps move one level deeper until a level-3 row
     * fills tv_category and closes the dialog.
     */
    private void selectLevel(int selectLevel1, int selectLevel2, int selectLevel3) {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.rl_select_level)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        RecyclerView rvList = viewHolder.getView(R.id.rv_list);
                        TextView tv_level_1 = viewHolder.getView(R.id.tv_level_1);
                        TextView tv_level_2 = viewHolder.getView(R.id.tv_level_2);
                        TextView tv_level_3 = viewHolder.getView(R.id.tv_level_3);
                        ImageView ivBack = viewHolder.getView(R.id.ivBack);

                        rvList.setLayoutManager(new LinearLayoutManager(context));
                        rvList.setAdapter(selectLevelAdapter);

                        // Nothing chosen yet: only the first tab shows, and the list is reset to
                        // the top level.
                        if (selectLevel1 == -1) {
                            tv_level_1.setText("请选择");
                            tv_level_1.setTextColor(getResources().getColor(R.color.color_0024E1));
                            tv_level_2.setVisibility(View.GONE);
                            tv_level_3.setVisibility(View.GONE);
                            tempLevelList.clear();
                            tempLevelList.addAll(levelList);
                        } else {
                            //已选一级
                            if (selectLevel2 == -1) {
                                tv_level_1.setText(levelList.get(selectLevel1).name);
                                tv_level_1.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_level_2.setVisibility(View.VISIBLE);
                                tv_level_2.setText("请选择");
                                tv_level_2.setTextColor(getResources().getColor(R.color.color_0024E1));
                                tv_level_3.setVisibility(View.GONE);

                                // First level chosen: the list shows its children so that the
                                // second level can be picked.
                                tempLevelList.clear();
                                tempLevelList.addAll(levelList.get(selectLevel1).children);
                            } else {
                                //已选一级和二级
                                tv_level_1.setText(levelList.get(selectLevel1).name);
                                tv_level_1.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_level_2.setVisibility(View.VISIBLE);
                                tv_level_2.setText(levelList.get(selectLevel1).children.get(selectLevel2).name);
                                tv_level_2.setTextColor(getResources().getColor(R.color.color_333333));
                                tempLevelList.clear();
                                // First and second levels chosen: the list always shows the third
                                // level, and the third tab shows either the chosen name or the
                                // prompt.
                                tempLevelList.addAll(levelList.get(selectLevel1).children.get(selectLevel2).children);

                                tv_level_3.setVisibility(View.VISIBLE);
                                if (selectLevel3 == -1) {
                                    tv_level_3.setText("请选择");
                                    tv_level_3.setTextColor(getResources().getColor(R.color.color_0024E1));
                                } else {
                                    tv_level_3.setText(levelList.get(selectLevel1).children.get(selectLevel2).children.get(selectLevel3).name);
                                    tv_level_3.setTextColor(getResources().getColor(R.color.color_333333));
                                }
                            }
                        }
                        selectLevelAdapter.notifyDataSetChanged();

                        selectLevelAdapter.setClickLevel(new SelectLevelAdapter.ClickLevel() {
                            @Override
                            public void clickDetail(LevelBean.ChildrenBean bean, int position) {
                                //点击进入下一级目录
                                if ("1".equals(bean.level)) {
                                    //1
                                    level1 = position;
                                    // A new first-level choice clears the deeper indices, because
                                    // their positions belong to the previous parent.
                                    level2 = -1;
                                    level3 = -1;
                                    tv_level_1.setText(bean.name);
                                    tv_level_1.setTextColor(getResources().getColor(R.color.color_333333));
                                    tv_level_2.setVisibility(View.VISIBLE);
                                    tv_level_2.setText("请选择");
                                    tv_level_2.setTextColor(getResources().getColor(R.color.color_0024E1));
                                    tempLevelList.clear();
                                    tempLevelList.addAll(levelList.get(level1).children);
                                    selectLevelAdapter.notifyDataSetChanged();
                                } else if ("2".equals(bean.level)) {
                                    //2
                                    level2 = position;
                                    level3 = -1;
                                    tv_level_2.setText(bean.name);
                                    tv_level_2.setTextColor(getResources().getColor(R.color.color_333333));
                                    tv_level_3.setVisibility(View.VISIBLE);
                                    tv_level_3.setText("请选择");
                                    tv_level_3.setTextColor(getResources().getColor(R.color.color_0024E1));
                                    tempLevelList.clear();
                                    tempLevelList.addAll(levelList.get(level1).children.get(level2).children);
                                    selectLevelAdapter.notifyDataSetChanged();
                                } else if ("3".equals(bean.level)) {
                                    //3
                                    level3 = position;
                                    // The visible path is the two tab labels plus the tapped name,
                                    // joined with "/"; only the third-level id is stored for
                                    // saving.
                                    tv_category.setText(tv_level_1.getText().toString() + "/" + tv_level_2.getText().toString() + "/" + bean.name);
                                    goodCateId = bean.id;
                                    tDialog.dismiss();
                                }
                            }
                        });

                        //点击一级
                        tv_level_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tv_level_1.setText("请选择");
                                tv_level_1.setTextColor(getResources().getColor(R.color.color_0024E1));
                                tv_level_2.setVisibility(View.GONE);
                                tv_level_3.setVisibility(View.GONE);
                                tempLevelList.clear();
                                tempLevelList.addAll(levelList);
                                selectLevelAdapter.notifyDataSetChanged();
                            }
                        });

                        //点击二级
                        tv_level_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tv_level_2.setText("请选择");
                                tv_level_2.setTextColor(getResources().getColor(R.color.color_0024E1));
                                tv_level_3.setVisibility(View.GONE);
                                tempLevelList.clear();
                                tempLevelList.addAll(levelList.get(level1).children);
                                selectLevelAdapter.notifyDataSetChanged();
                            }
                        });

                        //返回
                        ivBack.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * Shown by getDishes whenever a search yields no dishes.
     */
    private TextView tv_search_food_empty;

    //popup

    private void setPopup(View targetView) {
        (transformersTip = new TransformersTip(targetView, R.layout.popup_food_name) {
            @Override
            protected void initView(View view) {
                myRecyclerVIew = view.findViewById(R.id.rv);
                tv_search_food_empty = view.findViewById(R.id.tv_search_food_empty);
                myRecyclerVIew.getLayoutParams().width = rl_food_name.getWidth();
                myRecyclerVIew.setLayoutManager(new LinearLayoutManager(context));
                myRecyclerVIew.setAdapter(searchFoodNameAdapter);

            }
        }).setArrowHeightDp(8);
        transformersTip.setTipGravity(Gravity.TOP);//定制箭头方向
        transformersTip.setArrowGravity(129);
        // Without focus the tip leaves keyboard input in et_name while it is open.
        transformersTip.setFocusable(false);
        transformersTip.setBackgroundDimEnabled(false);
        transformersTip.setDismissOnTouchOutside(true);
    }

    @BindView(R.id.rl_food_name)
    RelativeLayout rl_food_name;
    private TransformersTip transformersTip;
    private SearchFoodNameAdapter searchFoodNameAdapter;
    private List<DishesBean.DataBean> dishesList = new ArrayList<>();
    private MyRecyclerVIew myRecyclerVIew;

    /**
     * 按名称搜索菜品
     */
    private void getDishes(String kw) {
        RetrofitManager.sendGetRequest(CommonService.getDishes + kw, DishesBean.class, new RetrofitManager.AbstractResultHandler<DishesBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(DishesBean bean) {
                //弹出提示框
                transformersTip.show();
                dishesList.clear();
                if (bean.code == 1) {
                    if (bean.data != null) {
                        if (bean.data.size() > 0) {
                            tv_search_food_empty.setVisibility(View.GONE);
                            dishesList.addAll(bean.data);
                        } else {
                            tv_search_food_empty.setVisibility(View.VISIBLE);
                        }
                    } else {
                        tv_search_food_empty.setVisibility(View.VISIBLE);
                    }
                } else {
                    tv_search_food_empty.setVisibility(View.VISIBLE);
                }
                searchFoodNameAdapter.notifyDataSetChanged();
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * Fills the name and replaces all main images with one entry built from the dish image.
     */
    private void changeFood(DishesBean.DataBean bean) {
        //商品名字
        et_name.clearFocus();
        et_name.setText(bean.name);
        //选择图片
        ImageBean bean1 = new ImageBean();
        bean1.url = bean.imgUrl;
        bean1.preimage = bean.imgUrl;
        // Built by hand with type "image" and an empty name, so the entry has the same fields as
        // an uploaded image when it is saved.
        bean1.type = "image";
        bean1.name = "";
        mainSelectList.clear();
        mainSelectList.add(bean1);
        mainImageAdapter.notifyDataSetChanged();
    }

    private List<MarketKindsAllBean.DataBean> kindList = new ArrayList<>();
    private SelectCommerceGoodKindsAdapter selectGoodKindsAdapter;
    /**
     * final_select_position is the kind confirmed last; select_position is the pending choice
     * while the kind dialog is open. skuCateId holds the confirmed kind's id.
     */
    private int final_select_position = -1;
    private int select_position = -1;
    private String skuCateId;

    /**
     * Loads every goods kind once, with a loading dialog closed in both outcomes; the kind dialog
     * reads the result from kindList.
     */
    private void getListCate() {
        showDialog();
        RetrofitManager.sendGetRequest(CommonService.getMarketKindsListAll, MarketKindsAllBean.class, new RetrofitManager.AbstractResultHandler<MarketKindsAllBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(MarketKindsAllBean bean) {
                dissDialog();
                if (1 == bean.code) {
                    kindList.clear();
                    kindList.addAll(bean.data);
                } else {
                    ToastUtils.show(context, bean.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    /**
     * Single-choice bottom sheet over kindList. It starts with the entry whose id equals skuCateId
     * marked, and Confirm stores the id and name of the chosen entry.
     */
    private void showSelectKinds() {
        List<MarketKindsAllBean.DataBean> tempKindList = new ArrayList<>();
        // A new list, but it holds the same bean objects, so the isSelect flags set here also
        // change the beans in kindList.
        tempKindList.addAll(kindList);
        for (MarketKindsAllBean.DataBean bean : tempKindList) {
            // Comparing from bean.id means a null skuCateId simply leaves every entry unselected.
            if (bean.id.equals(skuCateId)) {
                bean.isSelect = true;
            } else {
                bean.isSelect = false;
            }
        }
        // The pending choice starts at the last confirmed one, so Confirm without a tap keeps the
        // previous kind.
        select_position = final_select_position;
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.ll_select_food_kinds)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        MyRecyclerVIew rvList = viewHolder.getView(R.id.rv);
                        TextView tvCancel = viewHolder.getView(R.id.tv_cancel);
                        TextView tvConfirm = viewHolder.getView(R.id.tv_confirm);
                        rvList.setLayoutManager(new LinearLayoutManager(context));
                        selectGoodKindsAdapter = new SelectCommerceGoodKindsAdapter(R.layout.item_select_good_kinds, tempKindList);
                        rvList.setAdapter(selectGoodKindsAdapter);
                        selectGoodKindsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Marks only the tapped row and records its index as pending.
                                for (int i = 0; i < tempKindList.size(); i++) {
                                    MarketKindsAllBean.DataBean bean = tempKindList.get(i);
                                    if (i == position) {
                                        select_position = i;
                                        bean.isSelect = true;
                                    } else {
                                        bean.isSelect = false;
                                    }
                                }
                                selectGoodKindsAdapter.notifyDataSetChanged();
                            }
                        });

                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Confirm needs a pending index; -1 shows a prompt and leaves the
                                // dialog open.
                                if (select_position == -1) {
                                    ToastUtils.show(context, "请选择商品分类");
                                    return;
                                }
                                final_select_position = select_position;
                                skuCateId = tempKindList.get(final_select_position).id;
                                tv_kinds.setText(tempKindList.get(final_select_position).name);
                                tDialog.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Cancel drops the pending index without touching the confirmed
                                // kind.
                                select_position = -1;
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * Options for the unit dialog, loaded from the "market_sku_unit" dictionary.
     */
    private List<PayTypeBean.DataBean> unitList = new ArrayList<>();

    /**
     * Second link of the chain started by getLevel; on code 1 it stores the units and moves on to
     * the weight units.
     */
    private void getUnitList() {
        RetrofitManager.sendGetRequest(CommonService.getDictDataListByDictType + "market_sku_unit", PayTypeBean.class, new RetrofitManager.AbstractResultHandler<PayTypeBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(PayTypeBean bean) {
                dissDialog();
                if (1 == bean.code) {
                    unitList.clear();
                    unitList.addAll(bean.data);
                    getWeightUnitList();
                }
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }

    private List<PayTypeBean.DataBean> weightUnitList = new ArrayList<>();

    /**
     * Third link: weight units from "market_sku_weight_unit", then the package options.
     */
    private void getWeightUnitList() {
        RetrofitManager.sendGetRequest(CommonService.getDictDataListByDictType + "market_sku_weight_unit", PayTypeBean.class, new RetrofitManager.AbstractResultHandler<PayTypeBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(PayTypeBean bean) {
                dissDialog();
                if (1 == bean.code) {
                    weightUnitList.clear();
                    weightUnitList.addAll(bean.data);
                    getPackageList();
                }
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }

    private List<PayTypeBean.DataBean> packageList = new ArrayList<>();

    /**
     * Fourth link: package options from "market_sku_package", then the storage options.
     */
    private void getPackageList() {
        RetrofitManager.sendGetRequest(CommonService.getDictDataListByDictType + "market_sku_package", PayTypeBean.class, new RetrofitManager.AbstractResultHandler<PayTypeBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(PayTypeBean bean) {
                dissDialog();
                if (1 == bean.code) {
                    packageList.clear();
                    packageList.addAll(bean.data);
                    getStoreList();
                }
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }

    private List<PayTypeBean.DataBean> storeList = new ArrayList<>();

    /**
     * Last dictionary link: storage options from "market_sku_store". In edit mode it then loads
     * the detail, so levelList is already filled when showDisplay maps the category ids to
     * indices.
     */
    private void getStoreList() {
        RetrofitManager.sendGetRequest(CommonService.getDictDataListByDictType + "market_sku_store", PayTypeBean.class, new RetrofitManager.AbstractResultHandler<PayTypeBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(PayTypeBean bean) {
                dissDialog();
                if (1 == bean.code) {
                    storeList.clear();
                    storeList.addAll(bean.data);
                    if (id != null && !id.isEmpty()) {
                        getFoodDetail(id);
                    }
                }
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }

    /**
     * Fixed option lists filled by initFalseData; package-private, unlike the other lists.
     */
    List<PayTypeBean.DataBean> fromList = new ArrayList<>();
    List<PayTypeBean.DataBean> sugarList = new ArrayList<>();

    /**
     * Builds the two-choice from and sugar lists locally. Only dictLabel is set, because the
     * dialogs show and return labels, and addOrUpdate turns those labels into "0" or "1" codes.
     */
    private void initFalseData() {
        fromList.clear();
        PayTypeBean.DataBean bean = new PayTypeBean.DataBean();
        bean.dictLabel = "国产";
        PayTypeBean.DataBean bean1 = new PayTypeBean.DataBean();
        bean1.dictLabel = "进口";
        fromList.add(bean);
        fromList.add(bean1);

        sugarList.clear();
        PayTypeBean.DataBean bean2 = new PayTypeBean.DataBean();
        bean2.dictLabel = "含糖";
        PayTypeBean.DataBean bean3 = new PayTypeBean.DataBean();
        bean3.dictLabel = "不含糖";
        sugarList.add(bean2);
        sugarList.add(bean3);
    }

    /**
     * One dialog for all six option fields. The type key chooses which list is copied into the
     * shared selectList and which TextView receives the confirmed label. For example, "from" with
     * an empty current label toasts on Confirm until a row is tapped.
     */
    private void showSelectDialog(String type, String select_one) {
        // The pending label starts as the current text, so Confirm without a tap keeps the
        // existing value.
        select_name = select_one;
        selectList.clear();
        if (type.equals("unit")) {
            selectList.addAll(unitList);
        } else if (type.equals("weight_unit")) {
            selectList.addAll(weightUnitList);
        } else if (type.equals("package")) {
            selectList.addAll(packageList);
        } else if (type.equals("from")) {
            selectList.addAll(fromList);
        } else if (type.equals("save")) {
            selectList.addAll(storeList);
        } else if (type.equals("sugar")) {
            selectList.addAll(sugarList);
        }
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_select_return_food_reason)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        RecyclerView rvList = viewHolder.getView(R.id.rv_list);
                        TextView tvCancel = viewHolder.getView(R.id.tv_cancel);
                        TextView tvConfirm = viewHolder.getView(R.id.tv_confirm);
                        rvList.setLayoutManager(new LinearLayoutManager(context));
                        // The same adapter type serves every option dialog; it highlights the row
                        // whose label matches the selected text.
                        FoodRefundRefusedReasonAdapter foodRefundRefusedReasonAdapter = new FoodRefundRefusedReasonAdapter(R.layout.item_food_refund_refused_reason, selectList);
                        foodRefundRefusedReasonAdapter.setSelect_reason(select_one);
                        foodRefundRefusedReasonAdapter.setSelectPosition(new FoodRefundRefusedReasonAdapter.SelectPosition() {
                            @Override
                            public void getName(String selectName) {
                                // The tapped label becomes pending and the list is redrawn with
                                // the new highlight.
                                select_name = selectName;
                                foodRefundRefusedReasonAdapter.setSelect_reason(selectName);
                                foodRefundRefusedReasonAdapter.notifyDataSetChanged();
                            }
                        });
                        rvList.setAdapter(foodRefundRefusedReasonAdapter);

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });

                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // An empty pending label means neither the field nor the user
                                // picked anything, so nothing is written.
                                if (select_name.isEmpty()) {
                                    ToastUtils.show(context, "请选择");
                                    return;
                                }
                                if (type.equals("unit")) {
                                    tv_good_unit.setText(select_name);
                                } else if (type.equals("weight_unit")) {
                                    tv_good_weight_unit.setText(select_name);
                                } else if (type.equals("package")) {
                                    tv_good_package_type.setText(select_name);
                                } else if (type.equals("from")) {
                                    tv_good_from.setText(select_name);
                                } else if (type.equals("save")) {
                                    tv_good_save_type.setText(select_name);
                                } else if (type.equals("sugar")) {
                                    tv_good_sugar.setText(select_name);
                                }
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * Pending label of the open option dialog, reset to the field's text each time a dialog opens.
     */
    private String select_name = "";
    List<PayTypeBean.DataBean> selectList = new ArrayList<>();

    /**
     * Specification rows, edited in place by the adapter callbacks and sent unchanged as
     * skuSpecList; name, stock and price are kept as strings.
     */
    private List<MarketGoodsDetailBean.DataBean.SkuSpecBean> specificationsBeans = new ArrayList<>();
    private MarketSpecificationsAdapter specificationsAdapter;

    /**
     * Lays out the specification rows without their own scrolling, and writes each edit back to
     * the bean at its position, so the list always holds what is typed.
     */
    private void initSpecifications() {
        rv_specifications.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        specificationsAdapter = new MarketSpecificationsAdapter(R.layout.item_market_specifications, specificationsBeans);
        rv_specifications.setAdapter(specificationsAdapter);

        specificationsAdapter.setOperationListener(new MarketSpecificationsAdapter.OperationListener() {
            @Override
            public void nameChange(int position, String content) {
                //规格名称
                specificationsBeans.get(position).name = content;
            }

            @Override
            public void numberChange(int position, String content) {
                //库存
                specificationsBeans.get(position).stock = content;
            }

            @Override
            public void priceChange(int position, String content) {
                //价格
                specificationsBeans.get(position).price = content;
            }

            @Override
            public void delete(int position) {
                //删除
                if (specificationsBeans.size() == 1) {
                    ToastUtils.show(context, "至少有一种规格");
                    return;
                }
                specificationsBeans.remove(position);
                specificationsAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Checks the required inputs in screen order; the first failure shows its prompt and stops.
     * Text fields count as filled when non-empty, whatever their content. The specification loop
     * flags any row missing a name, price or stock, and only when every check passes does
     * addOrUpdate run.
     */
    private void saveBefore() {
        if (mainSelectList.size() <= 0) {
            ToastUtils.show(context, "请上传商品主图");
            return;
        }
        if (et_name.getText().toString().isEmpty()) {
            ToastUtils.show(context, "请输入商品名称");
            return;
        }
        if (et_sort.getText().toString().isEmpty()) {
            ToastUtils.show(context, "请输入商品排序");
            return;
        }
        if (tv_category.getText().toString().isEmpty()) {
            ToastUtils.show(context, "请选择商品类目");
            return;
        }
        if (tv_kinds.getText().toString().isEmpty()) {
            ToastUtils.show(context, "请选择商品分类");
            return;
        }
        if (et_limit_num.getText().toString().isEmpty()) {
            ToastUtils.show(context, "请输入限购数量");
            return;
        }
        if (tv_good_unit.getText().toString().isEmpty()) {
            ToastUtils.show(context, "请选择商品单位");
            return;
        }
        if (edt_weight.getText().toString().isEmpty()) {
            ToastUtils.show(context, "请输入商品重量");
            return;
        }
        if (tv_good_weight_unit.getText().toString().isEmpty()) {
            ToastUtils.show(context, "请选择商品重量单位");
            return;
        }
        if (specificationsBeans.size() <= 0) {
            ToastUtils.show(context, "请添加规格");
            return;
        }
        boolean isHaveNull = false;
        for (MarketGoodsDetailBean.DataBean.SkuSpecBean bean : specificationsBeans) {
            // A null or empty value in any of the three fields of any row blocks saving.
            if (bean.name == null || bean.name.isEmpty() || bean.price == null || bean.price.isEmpty() || bean.stock == null || bean.stock.isEmpty()) {
                isHaveNull = true;
            }
        }
        if (isHaveNull) {
            ToastUtils.show(context, "请输入规格相应内容");
            return;
        }
        addOrUpdate();
    }

    /**
     * Builds the JSON body: switches are sent as "0" for on and "1" for off, and optional fields
     * only when filled. The detail is nested as a JSON string, and the main images are sent both
     * as a list and as the first image serialized alone. An id picks the update URL; without one
     * the add URL is used.
     */
    private void addOrUpdate() {
        Map<String, Object> map = new HashMap<>();
        map.put("brand", edt_goods_brand.getText().toString());
        //商品标识
        if (isSign) {
            // For example, with the sign switch on the map gets businessSign "0", and with it off
            // it gets "1".
            map.put("businessSign", "0");
        } else {
            map.put("businessSign", "1");
        }
        map.put("goodCateId", goodCateId);
        map.put("goodCateLevel", "3");
        if (!tv_good_from.getText().toString().isEmpty()) {
            // Only the two known labels map to a code, 国产 to "0" and 进口 to "1"; any other text
            // adds no importFlag.
            if (tv_good_from.getText().toString().equals("国产")) {
                map.put("importFlag", "0");
            } else if (tv_good_from.getText().toString().equals("进口")) {
                map.put("importFlag", "1");
            }
        }
        map.put("limitQuantity", et_limit_num.getText().toString());
        if (!tv_good_package_type.getText().toString().isEmpty()) {
            map.put("packingMethod", tv_good_package_type.getText().toString());
        }
        if (isSingle) {
            map.put("singleDelivery", "0");
        } else {
            map.put("singleDelivery", "1");
        }
        map.put("skuCateId", skuCateId);
        // skuDetail is sent only when at least one of title, description or detail images is
        // present, and parts that are empty stay unset in the bean.
        if (!edt_title.getText().toString().isEmpty() || !edt_describe.getText().toString().isEmpty() || detailSelectList.size() > 0) {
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
            // Serialized to a string with Gson; showDisplay parses the same shape back with Gson.
            map.put("skuDetail", new Gson().toJson(detailBean));
        }
        map.put("skuImage", mainSelectList);
        // saveBefore has already required at least one main image, so get(0) has an entry to read.
        map.put("skuMainImage", new Gson().toJson(mainSelectList.get(0)));
        map.put("skuName", et_name.getText().toString());
        map.put("skuSort", et_sort.getText().toString());
        //规格
        map.put("skuSpecList", specificationsBeans);
        if (!edt_taste.getText().toString().isEmpty()) {
            map.put("skuTaste", edt_taste.getText().toString());
        }
        map.put("skuUnit", tv_good_unit.getText().toString());
        map.put("skuWeight", edt_weight.getText().toString());
        map.put("skuWeightUnit", tv_good_weight_unit.getText().toString());
        if (!tv_good_save_type.getText().toString().isEmpty()) {
            map.put("storageCondition", tv_good_save_type.getText().toString());
        }
        if (!tv_good_sugar.getText().toString().isEmpty()) {
            //含糖 0 不含糖 1
            if (tv_good_sugar.getText().toString().equals("含糖")) {
                map.put("sugar", "0");
            } else if (tv_good_sugar.getText().toString().equals("不含糖")) {
                map.put("sugar", "1");
            }
        }
        if (isMust) {
            map.put("willChoose", "0");
        } else {
            map.put("willChoose", "1");
        }
        String url;
        if (id != null && !id.isEmpty()) {
            //编辑
            url = CommonService.updateMarketGood;
            // The update call differs from the add call only by the URL and this id entry.
            map.put("id", id);
        } else {
            //增加
            url = CommonService.addMarketGood;
        }

        RetrofitManager.sendPostRequestJson(url, map, OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(OperationSuccessBean bean) {
                dissDialog();
                // On code 1 the goods list screen is told to refresh through an EventBus
                // MessageEvent, and the screen closes; any other code shows the server message and
                // keeps the form.
                if (bean.code == 1) {
                    if (id != null && !id.isEmpty()) {
                        ToastUtils.show(context, "编辑成功");
                    } else {
                        ToastUtils.show(context, "添加成功");
                    }
                    EventBus.getDefault().post(new MessageEvent("GoodsManagerFragmentRefresh", ""));
                    finish();
                } else {
                    ToastUtils.show(context, bean.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    /**
     * 商品详情
     *
     * @param detailId
     */
    private void getFoodDetail(String detailId) {
        showDialog();
        RetrofitManager.sendGetRequest(CommonService.getMarketGoodDetail + detailId, MarketGoodsDetailBean.class, new RetrofitManager.AbstractResultHandler<MarketGoodsDetailBean>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(MarketGoodsDetailBean bean) {
                dissDialog();
                if (bean.code == 1) {
                    showDisplay(bean.data);
                } else {
                    ToastUtils.show(context, bean.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    /**
     * Fills the form from server data, the reverse of addOrUpdate. A switch is turned on for a
     * value of 0; from and sugar codes map back to their labels. Category ids are turned into
     * indices into levelList so the category dialog opens at the saved path.
     */
    private void showDisplay(MarketGoodsDetailBean.DataBean data) {
        //展示数据
        if (data == null) {
            return;
        }
        //主图
        if (data.skuImage != null && !data.skuImage.isEmpty()) {
            showImage(data.skuImage);
        }
        et_name.setText(data.skuName);
        et_sort.setText(data.skuSort);
        tv_category.setText(data.goodCateNameOne + "/" + data.goodCateNameTwo + "/" + data.goodCateNameThree);
        // Nested search by id. For example, if the saved first-level id is levelList[1], its
        // second-level id is at children[0], and its third-level id is at children[0].children[2],
        // the indices become 1, 0 and 2. Ids that are not found leave the indices as they were.
        for (int i = 0; i < levelList.size(); i++) {
            if (levelList.get(i).id.equals(data.goodCateIdOne)) {
                level1 = i;
                for (int j = 0; j < levelList.get(i).children.size(); j++) {
                    if (levelList.get(i).children.get(j).id.equals(data.goodCateIdTwo)) {
                        level2 = j;
                        for (int k = 0; k < levelList.get(i).children.get(j).children.size(); k++) {
                            if (levelList.get(i).children.get(j).children.get(k).id.equals(data.goodCateIdThree)) {
                                level3 = k;
                            }
                        }
                    }
                }
            }
        }
        goodCateId = data.goodCateIdThree;
        tv_kinds.setText(data.skuCateName);
        skuCateId = data.skuCateId;
        et_limit_num.setText(data.limitQuantity);
        // 0 turns the switch on; any other value turns it off, matching the codes addOrUpdate
        // sends.
        if (data.willChoose == 0) {
            changeMust(true);
        } else {
            changeMust(false);
        }
        if (data.businessSign == 0) {
            changeSign(true);
        } else {
            changeSign(false);
        }
        if (data.singleDelivery == 0) {
            changeSingle(true);
        } else {
            changeSingle(false);
        }
        tv_good_unit.setText(data.skuUnit);
        edt_weight.setText(data.skuWeight);
        tv_good_weight_unit.setText(data.skuWeightUnit);
        tv_good_package_type.setText(data.packingMethod);
        edt_taste.setText(data.skuTaste);
        edt_goods_brand.setText(data.brand);
        //国产 0 进口 1
        if (data.importFlag != null && !data.importFlag.isEmpty()) {
            if (data.importFlag.equals("0")) {
                tv_good_from.setText("国产");
            } else if (data.importFlag.equals("1")) {
                tv_good_from.setText("进口");
            }
        }
        if (data.storageCondition != null && !data.storageCondition.isEmpty()) {
            tv_good_save_type.setText(data.storageCondition);
        }
        if (data.sugar != null && !data.sugar.isEmpty()) {
            if (data.sugar.equals("0")) {
                tv_good_sugar.setText("含糖");
            } else if (data.sugar.equals("1")) {
                tv_good_sugar.setText("不含糖");
            }
        }
        // The rows are replaced only when the server sends some. Edit mode adds no blank row, so
        // if none come back the list stays empty and saveBefore asks for a specification.
        if (data.skuSpecList != null && data.skuSpecList.size() > 0) {
            specificationsBeans.clear();
            specificationsBeans.addAll(data.skuSpecList);
            specificationsAdapter.notifyDataSetChanged();
        }
        if (data.skuDetail != null && !data.skuDetail.isEmpty()) {
            // Parsed into the same SkuDetailBean shape that addOrUpdate serializes; a missing img
            // keeps the detail list empty.
            SkuDetailBean detailBean = new Gson().fromJson(data.skuDetail, SkuDetailBean.class);
            edt_title.setText(detailBean.title);
            edt_describe.setText(detailBean.detail);
            //图片
            detailSelectList.clear();
            if (detailBean.img != null) {
                detailSelectList.addAll(detailBean.img);
            }
            detailImageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Accepts either a JSON array or a single JSON value. Text without "[" is wrapped, so
     * '{"url":"a"}' becomes '[{"url":"a"}]' and yields one ImageBean. An element that is a JSON
     * object is converted with fastjson, and a string element is parsed as JSON with Gson; any
     * other element type is skipped.
     */
    private void showImage(String images) {
        if (images != null && !images.isEmpty()) {
            JSONArray detailArray;
            if (images.contains("[")) {
                //已是数组
                detailArray = (JSONArray) JSONObject.parse(images);
            } else {
                //包装成数组
                detailArray = (JSONArray) JSONObject.parse("[" + images + "]");
            }
            if (detailArray != null && detailArray.size() > 0) {
                //元素可能是对象或 JSON 字符串
                List<ImageBean> boards = new ArrayList<>();
                for (int i = 0; i < detailArray.size(); i++) {
                    if (detailArray.get(i) instanceof JSONObject) {
                        ImageBean board = JSONObject.toJavaObject((JSONObject) detailArray.get(i), ImageBean.class);
                        boards.add(board);
                    } else if (detailArray.get(i) instanceof String) {
                        ImageBean board = new Gson().fromJson((String) detailArray.get(i), ImageBean.class);
                        boards.add(board);
                    }
                }
                // The parsed list replaces the main images completely, and the count label is
                // rewritten to match.
                mainSelectList.clear();
                mainSelectList.addAll(boards);
                tv_main_image_num.setText("商品主图（" + mainSelectList.size() + "/4）");
                mainImageAdapter.notifyDataSetChanged();
            }
        }
    }
}
