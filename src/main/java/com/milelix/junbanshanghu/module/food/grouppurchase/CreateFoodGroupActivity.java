/*
 * Creates a group-purchase meal package, or edits an existing one, and posts it to the server. The
 * intent extra "type" picks the mode. "add" shows the local picks from selectList in a
 * GridImageAdapter; any other value loads the record named by the "id" extra into the form and
 * shows its pictures from imageList in a NewImageAdapter. Dishes live in addFoodBeans:
 * AddFoodGroupActivity creates or edits them and sends the results back through EventBus into
 * onEvent. Confirming runs firstUpload's checks. Add mode then uploads the picked files and calls
 * save with the returned ImageBeans. Edit mode has already uploaded each pick in onActivityResult
 * and saves imageList straight away.
 */
package com.milelix.junbanshanghu.module.food.grouppurchase;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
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
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.bean.ImageEvent;
import com.milelix.junbanshanghu.im.conversation.adapter.GridImageAdapter;
import com.milelix.junbanshanghu.im.conversation.util.GlideEngine;
import com.milelix.junbanshanghu.im.other.ShowImageActivity;
import com.milelix.junbanshanghu.im.utils.FullyGridLayoutManager;
import com.milelix.junbanshanghu.module.food.bean.AddFoodBean;
import com.milelix.junbanshanghu.module.food.bean.FoodGroupDetailBean;
import com.milelix.junbanshanghu.module.food.grouppurchase.adapter.FoodGroupDishAdapter;
import com.milelix.junbanshanghu.module.group.bean.UploadResultBean;
import com.milelix.junbanshanghu.module.home.adapter.NewImageAdapter;
import com.milelix.junbanshanghu.module.home.bean.ImageBean;
import com.milelix.junbanshanghu.module.netphone.utils.CleanDataUtils;
import com.milelix.junbanshanghu.module.propertypayment.bean.SuccessBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.GsonUtils;
import com.milelix.junbanshanghu.utils.LogUtils;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.RequestPermission;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 创建团购
 */
public class CreateFoodGroupActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    /**
     * Image grid. showData gives it a GridImageAdapter over selectList in add mode, or showImage
     * gives it a NewImageAdapter over imageList in edit mode.
     */
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_origin_price)
    EditText tv_origin_price;
    /**
     * Shows the computed discount. getDiscount writes it, and save sends its text as "discount".
     */
    @BindView(R.id.tv_discount)
    TextView tv_discount;
    @BindView(R.id.tv_discount_price)
    EditText tv_discount_price;
    @BindView(R.id.tv_limitnumber)
    EditText tv_limitnumber;
    @BindView(R.id.tv_inventory)
    EditText tv_inventory;
    @BindView(R.id.tv_sort)
    EditText tv_sort;
    /**
     * Tapping it opens the date-range picker. It only shows the range; the values that are checked
     * and sent are startDate and endDate.
     */
    @BindView(R.id.tv_activitytime)
    TextView tv_activitytime;
    @BindView(R.id.tv_usedate)
    EditText tv_usedate;
    @BindView(R.id.tv_limittime)
    EditText tv_limittime;
    @BindView(R.id.tv_usetime)
    EditText tv_usetime;

    /**
     * Multi-line usage notes. initView adds a touch listener so it can scroll inside the page.
     */
    @BindView(R.id.tv_instructions)
    EditText tv_instructions;
    /**
     * Edit-mode pictures: those loaded by getData plus those added by each later upLoading. save
     * sends them as "picture" when editing.
     */
    List<ImageBean> imageList = new ArrayList<>();//图片
    /**
     * Local media from the last non-empty gallery pick. It is passed back to the picker as
     * preselection, and upLoading resets it to a new empty list after an edit-mode upload.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    @BindView(R.id.rv_food)
    RecyclerView rv_food;
    private GridImageAdapter adapter;
    private FoodGroupDishAdapter foodGroupDishAdapter;
    /**
     * Dish rows shown by foodGroupDishAdapter. getData and onEvent append to it, the delete button
     * removes from it, and save sends it as "skuJson".
     */
    private List<AddFoodBean> addFoodBeans = new ArrayList<>();
    private NewImageAdapter newImageAdapter;
    /**
     * True in edit mode. It picks the image adapter, the picture source, the upload timing and the
     * save URL.
     */
    private boolean isUpdate = false;
    /**
     * id and mealNo come only from getData's response and are sent only by an edit-mode save.
     */
    private String id = "";
    private String mealNo = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_food_group;
    }

    /**
     * setFood runs before showData, so foodGroupDishAdapter exists before getData's response
     * notifies it. setPrice then attaches the discount watchers to both price fields.
     */
    @Override
    public void initView() {
        title.setText("创建团购");
        setFood();
        showData();
        setPrice();

        // While the notes field can scroll either way, the parent is asked not to intercept the
        // touch, so a drag scrolls the text and not the page. ACTION_UP hands interception back.
        // Returning false lets the EditText still handle the event itself.
        tv_instructions.setOnTouchListener((v, event) -> {
            if (tv_instructions.canScrollVertically(1) || tv_instructions.canScrollVertically(-1)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            return false;
        });
    }

    /**
     * 套餐菜品列表
     */
    private void setFood() {
        rv_food.setLayoutManager(new LinearLayoutManager(this));
        foodGroupDishAdapter = new FoodGroupDishAdapter(R.layout.rv_item_food_order_dish, addFoodBeans);
        foodGroupDishAdapter.setType("edit");
        rv_food.setAdapter(foodGroupDishAdapter);

        // Each dish row has an edit button and a delete button, told apart by the id of the
        // clicked child view.
        foodGroupDishAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_edit) {
                    // The editor is started first and the dish is then posted as a sticky event,
                    // so AddFoodGroupActivity can still receive it when it registers later. The
                    // row position travels as text in the third argument; the edited dish comes
                    // back as "editFoodGroup2" with that index.
                    startActivity(new Intent(context, AddFoodGroupActivity.class)
                            .putExtra("type", "editFoodGroup"));
                    AddFoodBean addFoodBean = addFoodBeans.get(position);
                    String event = new Gson().toJson(addFoodBean);
                    LogUtils.e("event===", "event=========" + event);
                    EventBus.getDefault().postSticky(new MessageEvent("editFoodGroup", event, position + ""));
                } else if (view.getId() == R.id.tv_del) {
                    // Deletion only changes the local list; the server sees the change only on the
                    // next save.
                    addFoodBeans.remove(position);
                    foodGroupDishAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 价格变化时重新计算折扣
     */
    private void setPrice() {
        // Each keystroke in either price field recomputes the discount label.
        tv_origin_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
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
            public void afterTextChanged(Editable editable) {
                getDiscount();
            }
        });
    }

    /**
     * 获得折扣
     */
    private void getDiscount() {
        // Runs only when both fields have text; otherwise the label keeps its earlier value. The
        // discount is discountPrice / price * 10, shown with one decimal. For example, 78 over 100
        // gives 7.8, and 68 over 88 gives 7.727…, shown as "7.7".
        if (!TextUtils.isEmpty(tv_origin_price.getText().toString())
                && !TextUtils.isEmpty(tv_discount_price.getText().toString())) {
            double discount = Double.parseDouble(tv_discount_price.getText().toString());
            double origin = Double.parseDouble(tv_origin_price.getText().toString());
            DecimalFormat df = new DecimalFormat("0.0");
            String discountStr = df.format(discount / origin * 10);
            tv_discount.setText(discountStr);
        }
    }

    /**
     * 显示填入的信息
     */
    private void showData() {
        // Any type other than "add", including a missing extra, falls into edit mode.
        if ("add".equals(getIntent().getStringExtra("type"))) {
            isUpdate = false;
            // A three-column grid with vertical scrolling off, so it takes its full height inside
            // the page instead of scrolling by itself.
            FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            rv.setLayoutManager(manager);
            // onAddPicClickListener2 handles the add tile, and at most 6 images are shown.
            adapter = new GridImageAdapter(this, onAddPicClickListener2);
            adapter.setList(selectList);
            adapter.setSelectMax(6);
            rv.setAdapter(adapter);

            // A tapped item is previewed according to its media type: the video player for video,
            // the audio player for audio, and the external image preview of the whole selectList
            // at that position for anything else.
            adapter.setOnItemClickListener((position, view) -> {
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    int mimeType = PictureMimeType.getMimeType(media.getMimeType());
                    switch (mimeType) {
                        case PictureConfig.TYPE_VIDEO:
                            // 预览视频
                            PictureSelector.create(this).themeStyle(R.style.picture_default_style).externalPictureVideo(media.getRealPath());
                            break;
                        case PictureConfig.TYPE_AUDIO:
                            // 预览音频
                            PictureSelector.create(this).externalPictureAudio(media.getPath().startsWith("content://") ? media.getAndroidQToPath() : media.getPath());
                            break;
                        default:
                            // 预览图片
                            PictureSelector.create(this).themeStyle(R.style.picture_default_style).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT).isNotPreviewDownload(true).loadImageEngine(GlideEngine.createGlideEngine()).openExternalPreview(position, selectList);
                            break;
                    }
                }
            });
        } else {
            // Edit mode needs showImage before getData, because the response notifies
            // newImageAdapter.
            isUpdate = true;
            showImage();
            getData();
        }
    }

    private void getData() {
        // Asks for the detail by appending the intent's "id" to the groupBuyDetail path, with no
        // body.
        RetrofitManager.sendPostRequestJson(CommonService.groupBuyDetail + getIntent().getStringExtra("id"), null, FoodGroupDetailBean.class, new RetrofitManager.AbstractResultHandler<FoodGroupDetailBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(FoodGroupDetailBean response) {
                // Only code 1 fills the form; any other code leaves the form empty and changes
                // nothing.
                if (1 == response.getCode()) {
                    id = response.getData().getId();
                    mealNo = response.getData().getMealNo();
                    tv_name.setText(response.getData().getMealName());
                    tv_origin_price.setText(response.getData().getPrice());
                    tv_discount.setText(response.getData().getDiscount());
                    // Setting the discount price here fires its TextWatcher. Once the original
                    // price is also filled, getDiscount replaces the server's discount text set on
                    // the line above with the computed value.
                    tv_discount_price.setText(response.getData().getDiscountPrice());
                    tv_limitnumber.setText(response.getData().getLimitNum());
                    tv_inventory.setText(response.getData().getStockNum());
                    tv_sort.setText(response.getData().getSort());
                    tv_usedate.setText(response.getData().getLifespan());
                    tv_limittime.setText(response.getData().getCanNotUseDate());
                    tv_usetime.setText(response.getData().getCanUseDate());
                    // Keeping the server's start and end times lets firstUpload's date check pass
                    // without reopening the picker.
                    startDate = response.getData().getActivityStartTime();
                    endDate = response.getData().getActivityEndTime();
                    // Shows only the date part before the first space of each timestamp, joined by
                    // "至", whereas the picker joins its dates with "-".
                    tv_activitytime.setText(response.getData().getActivityStartTime().split(" ")[0] + "至" + response.getData().getActivityEndTime().split(" ")[0]);
                    tv_instructions.setText(response.getData().getRemark());
                    if (!TextUtils.isEmpty(response.getData().getPicture())) {
                        // The picture field holds a JSON array of ImageBean. It is appended to
                        // imageList, the list newImageAdapter shows.
                        imageList.addAll(GsonUtils.parserJsonToArrayBeans(response.getData().getPicture(), ImageBean.class));
                        newImageAdapter.notifyDataSetChanged();
                    }

                    if (!TextUtils.isEmpty(response.getData().getSkuJson())) {
                        // skuJson is a JSON array of AddFoodBean and is appended to the shown dish
                        // list.
                        List<AddFoodBean> addFoodBeans_temp = GsonUtils.parserJsonToArrayBeans(response.getData().getSkuJson(), AddFoodBean.class);
                        addFoodBeans.addAll(addFoodBeans_temp);
                        foodGroupDishAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }


    /**
     * Add-tile handler for the edit-mode grid. It takes the same permission route as
     * onAddPicClickListener2, ending in setPic.
     */
    private NewImageAdapter.onAddPicClickListener onAddPicClickListener_edit2 = new NewImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // From API 30 on, the app first needs all-files access. Without it,
            // RequestPermission.request is called and the picker is not opened on this tap.
            if (android.os.Build.VERSION.SDK_INT >= 30) {
                if (!Environment.isExternalStorageManager()) {
                    RequestPermission.request(CreateFoodGroupActivity.this);
                } else {
                    // permissionBefore is given two callbacks. apply requests storage and camera
                    // permissions through SoulPermission and opens the picker only if all are
                    // granted; ok opens the picker directly.
                    CommonUtil.permissionBefore(CreateFoodGroupActivity.this, "4", new CommonUtil.PermissionApply() {
                        @Override
                        public void apply() {
                            SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA), new CheckRequestPermissionsListener() {
                                @Override
                                public void onAllPermissionOk(Permission[] allPermissions) {
                                    CommonUtil.dissmissDialog();
                                    setPic();
                                }

                                @Override
                                public void onPermissionDenied(Permission[] refusedPermissions) {
                                    // A refusal is passed to refusePermission with the same "4"
                                    // code, and the picker stays closed.
                                    CommonUtil.refusePermission(CreateFoodGroupActivity.this, refusedPermissions, "4");
                                }
                            });
                        }

                        @Override
                        public void ok() {
                            setPic();
                        }
                    });
                }
            } else {
                CommonUtil.permissionBefore(CreateFoodGroupActivity.this, "4", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA), new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                CommonUtil.dissmissDialog();
                                setPic();
                            }

                            @Override
                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                CommonUtil.refusePermission(CreateFoodGroupActivity.this, refusedPermissions, "4");
                            }
                        });
                    }

                    @Override
                    public void ok() {
                        setPic();
                    }
                });
            }
        }
    };

    /**
     * 显示修改后的图片
     */
    private void showImage(){
        // The same fixed-height three-column grid as in add mode, but it is backed by the uploaded
        // pictures in imageList, also capped at 6.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv.setLayoutManager(manager);
        newImageAdapter = new NewImageAdapter(this, onAddPicClickListener_edit2);
        newImageAdapter.setList(imageList);
        newImageAdapter.setSelectMax(6);
        rv.setAdapter(newImageAdapter);
        // Preview of server pictures: their URLs are collected in order, so the tapped position
        // indexes the same picture in ShowImageActivity.
        newImageAdapter.setOnItemClickListener((position, view) -> {
            if (imageList.size() > 0) {
                List<String> list = new ArrayList<>();
                for (int i = 0; i < imageList.size(); i++) {
                    list.add(imageList.get(i).url);
                }
                // The URL list is posted sticky before the viewer starts, so the viewer can read
                // it once it subscribes.
                EventBus.getDefault().postSticky(new ImageEvent("showImage", "", list));
                startActivity(new Intent(context, ShowImageActivity.class)
                        .putExtra("position", position));
            }
        });


    }

    /**
     * Add-tile handler for the add-mode grid, with the same API 30 and permission branches as
     * onAddPicClickListener_edit2.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener2 = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            if (android.os.Build.VERSION.SDK_INT >= 30) {
                if (!Environment.isExternalStorageManager()) {
                    RequestPermission.request(CreateFoodGroupActivity.this);
                } else {
                    CommonUtil.permissionBefore(CreateFoodGroupActivity.this, "4", new CommonUtil.PermissionApply() {
                        @Override
                        public void apply() {
                            SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA), new CheckRequestPermissionsListener() {
                                @Override
                                public void onAllPermissionOk(Permission[] allPermissions) {
                                    CommonUtil.dissmissDialog();
                                    setPic();
                                }

                                @Override
                                public void onPermissionDenied(Permission[] refusedPermissions) {
                                    CommonUtil.refusePermission(CreateFoodGroupActivity.this, refusedPermissions, "4");
                                }
                            });
                        }

                        @Override
                        public void ok() {
                            setPic();
                        }
                    });
                }
            } else {
                CommonUtil.permissionBefore(CreateFoodGroupActivity.this, "4", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA), new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                CommonUtil.dissmissDialog();
                                setPic();
                            }

                            @Override
                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                CommonUtil.refusePermission(CreateFoodGroupActivity.this, refusedPermissions, "4");
                            }
                        });
                    }

                    @Override
                    public void ok() {
                        setPic();
                    }
                });
            }
        }
    };

    private void setPic() {
        // Opens the gallery for images only, with up to 6 picks, a camera entry, compression and
        // the current selectList preselected. The result comes back to onActivityResult with
        // CHOOSE_REQUEST.
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(6)
                .minSelectNum(0)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.MULTIPLE)
                .minVideoSelectNum(0)
                .maxVideoSelectNum(1)
                .previewImage(true)
                .isCamera(true)
                .compress(true)
                .isZoomAnim(true)
                .compress(true)
                .synOrAsy(true)
                .previewVideo(true)
                .selectionMedia(selectList)
                .isWithVideoImage(true)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Back and cancel both just close the screen without saving.
     */
    @OnClick({R.id.rlBack, R.id.tv_pic, R.id.tv_activitytime, R.id.tv_add, R.id.tv_confirm, R.id.tv_cancle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.tv_pic:
                // Same permission route as the adapters' add tiles, except that a refusal here
                // also dismisses the dialog and shows a toast asking for album and storage access.
                if (android.os.Build.VERSION.SDK_INT >= 30) {
                    if (!Environment.isExternalStorageManager()) {
                        RequestPermission.request(this);
                    } else {
                        CommonUtil.permissionBefore(CreateFoodGroupActivity.this, "4", new CommonUtil.PermissionApply() {
                            @Override
                            public void apply() {
                                SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA), new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        CommonUtil.dissmissDialog();
                                        setPic();
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        CommonUtil.dissmissDialog();
                                        CommonUtil.refusePermission(CreateFoodGroupActivity.this, refusedPermissions, "4");
                                        ToastUtils.show(CreateFoodGroupActivity.this, "请开启相册和存储权限");
                                    }
                                });
                            }

                            @Override
                            public void ok() {
                                setPic();
                            }
                        });
                    }
                } else {
                    CommonUtil.permissionBefore(CreateFoodGroupActivity.this, "4", new CommonUtil.PermissionApply() {
                        @Override
                        public void apply() {
                            SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA), new CheckRequestPermissionsListener() {
                                @Override
                                public void onAllPermissionOk(Permission[] allPermissions) {
                                    CommonUtil.dissmissDialog();
                                    setPic();
                                }

                                @Override
                                public void onPermissionDenied(Permission[] refusedPermissions) {
                                    CommonUtil.dissmissDialog();
                                    CommonUtil.refusePermission(CreateFoodGroupActivity.this, refusedPermissions, "4");
                                    ToastUtils.show(CreateFoodGroupActivity.this, "请开启相册和存储权限");
                                }
                            });
                        }

                        @Override
                        public void ok() {
                            setPic();
                        }
                    });
                }
                break;
            case R.id.tv_confirm:
                // Validation, upload and save all start from firstUpload.
                firstUpload();
                break;
            case R.id.tv_add:
                // The new dishes arrive later as an "addGroupDish" event handled in onEvent.
                startActivity(new Intent(context, AddFoodGroupActivity.class).putExtra("type", "addGroupDish"));
                break;
            case R.id.tv_activitytime:
                // The picker keeps its state in the date fields declared further down.
                showSelectDate();
                break;
        }
    }

    /**
     * 校验输入并提交
     */
    private void firstUpload() {
        // Fields are checked in order: name, images, dishes, original price, discount price,
        // purchase limit, stock, sort, activity dates, validity, restricted dates, usable dates,
        // notes. Only the first missing one is reported, by toast. The computed discount label is
        // not checked.
        if (tv_name.getText() != null && !tv_name.getText().toString().isEmpty()) {
            if (isUpdate) {
                // The image check reads the adapter of the current mode, because the other adapter
                // is never created.
                if (newImageAdapter.getImageList() == null || newImageAdapter.getImageList().size() == 0) {
                    ToastUtils.show(context, "请上传图片");
                    return;
                }
            } else {
                if (adapter.getImageList() == null || adapter.getImageList().size() == 0) {
                    ToastUtils.show(context, "请上传图片");
                    return;
                }
            }
            // An empty dish list blocks saving.
            if (addFoodBeans.size() == 0) {
                ToastUtils.show(context, "请添加套餐内容");
                return;
            }

            if (tv_origin_price.getText() != null && !tv_origin_price.getText().toString().isEmpty()){
                if (tv_discount_price.getText() != null && !tv_discount_price.getText().toString().isEmpty()){
                    if (tv_limitnumber.getText() != null && !tv_limitnumber.getText().toString().isEmpty()){
                        if (tv_inventory.getText() != null && !tv_inventory.getText().toString().isEmpty()){
                            if (tv_sort.getText() != null && !tv_sort.getText().toString().isEmpty()){
                                // Checks the committed startDate and endDate, not the labels. They
                                // are set by the picker's confirm or by getData.
                                if (!startDate.isEmpty() && !endDate.isEmpty()){
                                    if (tv_usedate.getText() != null && !tv_usedate.getText().toString().isEmpty()){
                                        if (tv_limittime.getText() != null && !tv_limittime.getText().toString().isEmpty()){
                                            if (tv_usetime.getText() != null && !tv_usetime.getText().toString().isEmpty()){
                                                if (tv_instructions.getText() != null && !tv_instructions.getText().toString().isEmpty()){
                                                    // Edit mode saves at once because its pictures were
                                                    // uploaded when they were picked. Add mode must
                                                    // upload selectList first, and save runs from
                                                    // upLoading's callback.
                                                    if (isUpdate){
                                                        save();
                                                    } else {
                                                        // Each existing file's length is turned into text by
                                                        // CleanDataUtils.getFormatSizes, parsed back as a
                                                        // number and added up. Files that do not exist are
                                                        // skipped.
                                                        double mediaSize = 0;
                                                        for (int i = 0; i < selectList.size(); i++) {
                                                            File imgs;
                                                            // Sets the file to measure: the compressed path when
                                                            // non-null, else for content URIs the Android Q copy
                                                            // or the real path, else the plain path.
                                                            if (selectList.get(i).getCompressPath() != null) {
                                                                imgs = new File(selectList.get(i).getCompressPath());
                                                            } else if (selectList.get(i).getPath().contains("content")) {
                                                                if (selectList.get(i).getAndroidQToPath() != null) {
                                                                    imgs = new File(selectList.get(i).getAndroidQToPath());
                                                                } else {
                                                                    imgs = new File(selectList.get(i).getRealPath());
                                                                }
                                                            } else {
                                                                imgs = new File(selectList.get(i).getPath());
                                                            }
                                                            if (imgs.exists() && imgs.isFile()) {
                                                                String temSize = CleanDataUtils.getFormatSizes(imgs.length());
                                                                mediaSize = mediaSize + Double.parseDouble(temSize);
                                                            }
                                                        }
                                                        // A total above 50 stops the save with a toast and
                                                        // nothing is uploaded.
                                                        if (mediaSize > 50) {
                                                            ToastUtils.show(context, "上传文件不能超过50MB");
                                                            return;
                                                        }

                                                        // Builds the upload paths with the same precedence
                                                        // as the size loop, except that an empty compressed
                                                        // path also falls back to the original file.
                                                        List<String> uploadList = new ArrayList<>();
                                                        for (int i = 0; i < selectList.size(); i++) {
                                                            if (selectList.get(i).getCompressPath() != null) {
                                                                if (!"".equals(selectList.get(i).getCompressPath())){
                                                                    uploadList.add(selectList.get(i).getCompressPath());
                                                                } else {
                                                                    if (selectList.get(i).getPath().contains("content")) {
                                                                        if (selectList.get(i).getAndroidQToPath() != null) {
                                                                            uploadList.add(selectList.get(i).getAndroidQToPath());
                                                                        } else {
                                                                            uploadList.add(selectList.get(i).getRealPath());
                                                                        }
                                                                    } else {
                                                                        uploadList.add(selectList.get(i).getPath());
                                                                    }
                                                                }
                                                            } else {
                                                                if (selectList.get(i).getPath().contains("content")) {
                                                                    if (selectList.get(i).getAndroidQToPath() != null) {
                                                                        uploadList.add(selectList.get(i).getAndroidQToPath());
                                                                    } else {
                                                                        uploadList.add(selectList.get(i).getRealPath());
                                                                    }
                                                                } else {
                                                                    uploadList.add(selectList.get(i).getPath());
                                                                }
                                                            }
                                                        }
                                                        upLoading(uploadList);
                                                    }
                                                } else {
                                                    ToastUtils.show(context,"请输入使用须知");
                                                }
                                            } else {
                                                ToastUtils.show(context,"请输入使用日期");
                                            }
                                        } else {
                                            ToastUtils.show(context,"请输入限制使用日期");
                                        }
                                    } else {
                                        ToastUtils.show(context,"请输入有效期");
                                    }
                                } else {
                                    ToastUtils.show(context,"请选择活动起止时间");
                                }
                            } else {
                                ToastUtils.show(context,"请输入排序");
                            }
                        } else {
                            ToastUtils.show(context,"请输入库存");
                        }
                    } else {
                        ToastUtils.show(context,"请输入限购数量");
                    }
                } else {
                    ToastUtils.show(context,"请输入折扣价格");
                }
            } else {
                ToastUtils.show(context,"请输入原价");
            }
        } else {
            ToastUtils.show(context,"请输入套餐名称");
        }
    }

    /**
     * Builds the request body from the form text. Both modes send the same fields, plus the ones
     * added below.
     */
    private void save(){
        HashMap<String, Object> map = new HashMap<>();
        map.put("activityEndTime",endDate);
        map.put("activityStartTime",startDate);
        map.put("canNotUseDate",tv_limittime.getText().toString());
        map.put("canUseDate",tv_usetime.getText().toString());
        // companyId comes from shared preferences and is "" when none is stored.
        map.put("companyId", SpUtils.getString(this,"companyId",""));
        map.put("discount",tv_discount.getText().toString());
        map.put("discountPrice",tv_discount_price.getText().toString());
        map.put("lifespan",tv_usedate.getText().toString());
        map.put("limitNum",tv_limitnumber.getText().toString());
        map.put("mealName",tv_name.getText().toString());
        map.put("price",tv_origin_price.getText().toString());
        map.put("remark",tv_instructions.getText().toString());
        // skuJson is put in as the AddFoodBean list itself, not as a JSON string.
        map.put("skuJson",addFoodBeans);
        map.put("sort",tv_sort.getText().toString());
        map.put("stockNum",tv_inventory.getText().toString());
        // Edit mode switches to editGroupBuy and adds id, mealNo and imageList. Add mode sends the
        // ImageBeans that upLoading stored in list.
        String url = CommonService.saveGroupBuy;
        if (isUpdate){
            url = CommonService.editGroupBuy;
            map.put("id",id);
            map.put("mealNo",mealNo);
            map.put("picture",imageList);
        } else {
            map.put("picture",list);
        }
        RetrofitManager.sendPostRequestJson(url, map,SuccessBean.class, new RetrofitManager.AbstractResultHandler<SuccessBean>(CreateFoodGroupActivity.this) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(SuccessBean result) {
                // The screen closes only when code is 1 and data is true; in every other case the
                // server's message is shown and the form stays.
                if (1 == result.getCode()) {
                    if (result.isData()){
                        ToastUtils.show(context,"操作成功");
                        finish();
                    } else {
                        ToastUtils.show(context,result.getMsg());
                    }
                } else {
                    ToastUtils.show(context,result.getMsg());
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                Log.e("requestCode", "requestCode===" + requestCode);
                // An empty pick keeps the previous selectList and only shows a toast. Nothing
                // below runs for it.
                if (PictureSelector.obtainMultipleResult(data).size() > 0) {
                    selectList = PictureSelector.obtainMultipleResult(data);
                } else {
                    ToastUtils.show(context, "请选择正确格式的图片");
                    return;
                }

                // Edit mode uploads the new picks right away, with the same 50 size limit and path
                // precedence as firstUpload. The returned ImageBeans are appended to the grid in
                // upLoading.
                if (isUpdate) {
                    double mediaSize = 0;
                    for (int i = 0; i < selectList.size(); i++) {
                        File imgs;
                        if (selectList.get(i).getCompressPath() != null) {
                            imgs = new File(selectList.get(i).getCompressPath());
                        } else if (selectList.get(i).getPath().contains("content")) {
                            if (selectList.get(i).getAndroidQToPath() != null) {
                                imgs = new File(selectList.get(i).getAndroidQToPath());
                            } else {
                                imgs = new File(selectList.get(i).getRealPath());
                            }
                        } else {
                            imgs = new File(selectList.get(i).getPath());
                        }
                        if (imgs.exists() && imgs.isFile()) {
                            String temSize = CleanDataUtils.getFormatSizes(imgs.length());
                            mediaSize = mediaSize + Double.parseDouble(temSize);
                        }
                    }
                    if (mediaSize > 50) {
                        ToastUtils.show(context, "上传文件不能超过50MB");
                        return;
                    }

                    List<String> uploadList = new ArrayList<>();
                    for (int i = 0; i < selectList.size(); i++) {
                        if (selectList.get(i).getCompressPath() != null) {
                            if (!"".equals(selectList.get(i).getCompressPath())){
                                uploadList.add(selectList.get(i).getCompressPath());
                            } else {
                                if (selectList.get(i).getPath().contains("content")) {
                                    if (selectList.get(i).getAndroidQToPath() != null) {
                                        uploadList.add(selectList.get(i).getAndroidQToPath());
                                    } else {
                                        uploadList.add(selectList.get(i).getRealPath());
                                    }
                                } else {
                                    uploadList.add(selectList.get(i).getPath());
                                }
                            }
                        } else {
                            if (selectList.get(i).getPath().contains("content")) {
                                if (selectList.get(i).getAndroidQToPath() != null) {
                                    uploadList.add(selectList.get(i).getAndroidQToPath());
                                } else {
                                    uploadList.add(selectList.get(i).getRealPath());
                                }
                            } else {
                                uploadList.add(selectList.get(i).getPath());
                            }
                        }
                    }
                    upLoading(uploadList);
                } else {
                    // Add mode only shows the picks here; they are uploaded when the package is
                    // confirmed.
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * ImageBeans returned by the latest upload. It is cleared and refilled on each successful
     * upload, and add mode sends it as "picture".
     */
    List<ImageBean> list = new ArrayList<>();

    /**
     * Turns each path into a File and posts them all in one request to Constant.NEWFILEUPLOAD.
     * showDialog is closed on a code-1 result or in onAfterFailure.
     */
    private void upLoading(List<String> arrayList) {
        showDialog();
        List<File> imgs = new ArrayList<>();
        for (int i = 0; i < arrayList.size(); i++) {
            imgs.add(new File(arrayList.get(i)));
        }
        RetrofitManager.postStreamList(Constant.NEWFILEUPLOAD, imgs, UploadResultBean.class, new RetrofitManager.AbstractResultHandler<UploadResultBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(UploadResultBean result) {
                // The returned ImageBeans replace the contents of list, and then the mode decides
                // what follows.
                if (result.code == 1) {
                    dissDialog();
                    list.clear();
                    for (int i = 0; i < result.data.size(); i++) {
                        list.add(result.data.get(i));
                    }

                    // In add mode this upload was started by firstUpload, so the save follows
                    // immediately.
                    if (!isUpdate) {
                        save();
                    } else {
                        // list holds only this upload's results. The uploaded picks are not
                        // preselected again on the next pick.
                        imageList.addAll(list);
                        selectList = new ArrayList<>();
                        newImageAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onAfterFailure() {
                // A transport failure only closes the dialog; nothing is saved, and selectList and
                // imageList stay as they were.
                dissDialog();
            }
        });
    }

    /**
     * Committed activity range as full timestamps. It is "" until the picker is confirmed or
     * getData fills it, and firstUpload rejects an empty value.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Pending picker values. Wheel changes write them, confirm copies them to startDate and
     * endDate, and cancel clears them.
     */
    private String temStartDate = "";
    private String temEndDate = "";
    private TimePickerView pvCustomTime;
    /**
     * True while the start label is the target of wheel changes; ll_start and ll_end switch it.
     */
    private boolean selectStart = true;
    /**
     * Date-only text of the last confirmed range, used to refill the picker labels when it opens
     * again.
     */
    private String showStartDate = "";
    private String showEndDate = "";
    private String showTemStartDate = "";
    private String showTemEndDate = "";
    /**
     * Labels inside the picker layout, found in customLayout each time a picker is built.
     */
    private TextView tv_select_start_date;
    private TextView tv_select_end_date;

    /**
     * 选择起止日期
     */
    private void showSelectDate() {
        // A new picker is built on every tap, and the start date is the target again at first.
        selectStart = true;
        pvCustomTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            // Unused because the custom layout has its own confirm button, which does the
            // committing.
            @Override
            public void onTimeSelect(Date date, View v) {

            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                // Each wheel move rewrites the active label and its pending value. The start gets
                // " 00:00:00" and the end " 23:59:59", so the range covers whole days.
                if (selectStart) {
                    showTemStartDate = getTime(date);
                    tv_select_start_date.setText(showTemStartDate);
                    temStartDate = getTime(date) + " 00:00:00";
                } else {
                    showTemEndDate = getTime(date);
                    tv_select_end_date.setText(showTemEndDate);
                    temEndDate = getTime(date) + " 23:59:59";
                }
            }
        }).setLayoutRes(R.layout.pickerview_history_water_meter_detail, new CustomListener() {
            @Override
            public void customLayout(View v) {
                // The bottom spacer ll_height is shown at navHeight when isShowNav is set, and
                // hidden otherwise.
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
                TextView tv_confirm = (TextView) v.findViewById(R.id.tv_confirm);
                TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);

                // Labels show the last confirmed dates; when none are confirmed they keep the
                // layout's own text.
                if (!showStartDate.isEmpty()) {
                    tv_select_start_date.setText(showStartDate);
                }
                if (!showEndDate.isEmpty()) {
                    tv_select_end_date.setText(showEndDate);
                }
                // Tapping a side makes it the target of wheel changes and highlights it with the
                // e6edff background, while the other side gets the f3f5fa one.
                ll_start.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectStart = true;
                        ll_start.setBackgroundResource(R.drawable.bg_color_e6edff_8);
                        ll_end.setBackgroundResource(R.drawable.bg_color_f3f5fa_8);
                    }
                });
                ll_end.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectStart = false;
                        ll_start.setBackgroundResource(R.drawable.bg_color_f3f5fa_8);
                        ll_end.setBackgroundResource(R.drawable.bg_color_e6edff_8);
                    }
                });
                tv_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A label still reading "请选择" means that side was never chosen, and
                        // confirm is refused with a toast.
                        if (tv_select_start_date.getText().toString().equals("请选择")) {
                            ToastUtils.show(context, "请选择开始时间");
                        } else if (tv_select_end_date.getText().toString().equals("请选择")) {
                            ToastUtils.show(context, "请选择结束时间");
                        } else {
                            String start = tv_select_start_date.getText().toString();
                            String end = tv_select_end_date.getText().toString();
                            // Shows the two dates joined by "-" and then commits the pending
                            // timestamps and display texts.
                            tv_activitytime.setText(start + "-" + end);
                            startDate = temStartDate;
                            endDate = temEndDate;
                            showStartDate = showTemStartDate;
                            showEndDate = showTemEndDate;
                            pvCustomTime.dismiss();

                        }
                    }
                });
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancel drops only the pending values; the committed range and
                        // tv_activitytime keep their values.
                        temStartDate = "";
                        temEndDate = "";
                        showTemStartDate = "";
                        showTemEndDate = "";
                        pvCustomTime.dismiss();
                    }
                });
            }
        }).setType(new boolean[]{true, true, true, false, false, false})//只显示年月日
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .setDividerColor(android.graphics.Color.TRANSPARENT)
                .build();

        // Shows the picker built above.
        pvCustomTime.show();
    }

    /**
     * Formats as yyyy-MM-dd; the picker's labels and pending timestamps are built from it.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Formats the same date with slashes, as yyyy/MM/dd.
     */
    private String getDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        return format.format(date);
    }

    @Override
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        // Dishes from AddFoodGroupActivity arrive as a JSON array and are appended, so several can
        // come back at once.
        if (event.getType().equals("addGroupDish")) {
            List<AddFoodBean> temImageBean = GsonUtils.parserJsonToArrayBeans(event.getContect(), AddFoodBean.class);
            addFoodBeans.addAll(temImageBean);
            foodGroupDishAdapter.notifyDataSetChanged();
        } else if (event.getType().equals("editFoodGroup2")) {
            List<AddFoodBean> foodBeanList = GsonUtils.parserJsonToArrayBeans(event.getContect(), AddFoodBean.class);
            int index = Integer.parseInt(event.getContect1());
            LogUtils.e("getName===", "getName===" + foodBeanList.get(0).getName());
            addFoodBeans.get(index).setName(foodBeanList.get(0).getName());
            addFoodBeans.get(index).setBeanList(foodBeanList.get(0).getBeanList());
            foodGroupDishAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Nothing is loaded here; edit-mode data comes from getData, called by showData.
     */
    @Override
    public void initLoad() {

    }
}
