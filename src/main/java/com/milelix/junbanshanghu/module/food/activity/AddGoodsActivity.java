/*
 * Lets a merchant create a new food goods item or edit an existing one, then posts the whole form
 * as JSON to an add or update endpoint. initView wires the media grid, the side-ingredient and
 * specification lists, and the dish-name suggestion popup. initLoad reads the "id" extra and loads
 * the category tree, plus the goods detail after it when editing, and the kind list. selectList,
 * materialBeans and specificationsBeans are the same list objects their adapters hold, so every
 * change edits the list and then notifies the adapter. Media go from picker to upload to append,
 * and saving runs saveBefore's ordered checks before saveOrUpdate builds the request.
 */
package com.milelix.junbanshanghu.module.food.activity;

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
import com.milelix.junbanshanghu.module.food.adapter.MaterialAdapter;
import com.milelix.junbanshanghu.module.food.adapter.SearchFoodNameAdapter;
import com.milelix.junbanshanghu.module.food.adapter.SelectGoodKindsAdapter;
import com.milelix.junbanshanghu.module.food.adapter.SelectLevelAdapter;
import com.milelix.junbanshanghu.module.food.adapter.SpecificationsAdapter;
import com.milelix.junbanshanghu.module.food.bean.DishesBean;
import com.milelix.junbanshanghu.module.food.bean.GoodsDetailBean;
import com.milelix.junbanshanghu.module.food.bean.GoodsKindsBean;
import com.milelix.junbanshanghu.module.food.bean.LevelBean;
import com.milelix.junbanshanghu.module.food.bean.LocalMaterialBean;
import com.milelix.junbanshanghu.module.food.bean.LocalNutriElementBean;
import com.milelix.junbanshanghu.module.food.bean.LocalSkuSpecBean;
import com.milelix.junbanshanghu.module.group.bean.UploadResultBean;
import com.milelix.junbanshanghu.module.home.bean.AddFeedbackSuccessBean;
import com.milelix.junbanshanghu.module.home.bean.ImageBean;
import com.milelix.junbanshanghu.module.home.utils.MyRecyclerVIew;
import com.milelix.junbanshanghu.module.home.utils.MyTextWatcher;
import com.milelix.junbanshanghu.module.trade.adapter.NewGridImageAdapter;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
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

/*
* 新增/编辑商品
* */
public class AddGoodsActivity extends BaseActivity {
    /**
     * Title bar text; initLoad switches it between the edit and add captions depending on whether
     * an id was passed.
     */
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.rvPic)
    RecyclerView rvPic;
    @BindView(R.id.rl_food_name)
    RelativeLayout rl_food_name;
    /**
     * Suggestion popup anchored to the name row; it is built only when the delayed setPopup runs,
     * so it is null for the first 500 ms after initView.
     */
    private TransformersTip transformersTip;
    /**
     * Media grid adapter; it is handed selectList itself, so adding to or removing from selectList
     * and then notifying is how the grid changes.
     */
    private NewGridImageAdapter adapter;
    /**
     * Media currently attached to the goods, in display order. Uploads append server entries,
     * deletes remove by position, a chosen suggestion or a loaded detail replaces it, and
     * saveOrUpdate turns it into skuImage and skuMainImage.
     */
    private List<ImageBean> selectList=new ArrayList<>();
    /**
     * Scratch copy of selectList, used by openSelectPicture for counting and by previewImage for
     * building urls; it is cleared on each use.
     */
    private List<ImageBean> temList=new ArrayList<>();
    /**
     * URL list posted to the image viewer; rebuilt on every preview.
     */
    private List<String> urls=new ArrayList<>();
    /**
     * Which picker request is pending, read back in onActivityResult; the only value set in this
     * class is "food".
     */
    private String selectType="";
    /**
     * Side-ingredient rows shown by MaterialAdapter; row edits are written back here through the
     * adapter listener, and the add button caps it at ten rows.
     */
    private List<LocalMaterialBean> materialBeans=new ArrayList<>();
    /**
     * Specification groups, each holding its options in children; the add handlers cap it at five
     * groups of ten options each.
     */
    private List<GoodsDetailBean.DataBean.SkuSpecBean> specificationsBeans=new ArrayList<>();
    /**
     * One Gson instance reused for the JSON string fields that are sent and read back.
     */
    private Gson gson =new Gson();
    private MaterialAdapter materialAdapter;
    private SpecificationsAdapter specificationsAdapter;
    /**
     * Goods id from the launching intent; non-null and non-empty means edit mode, which picks the
     * update endpoint, adds "id" to the request and triggers the detail load.
     */
    private String id="";
    /**
     * True while the name field has focus; the name watcher searches suggestions only in this
     * state, so text set by code while unfocused starts no request.
     */
    private boolean haveFocus=false;
    /**
     * Suggestion results backing searchFoodNameAdapter; getDishes clears and refills it on each
     * response.
     */
    private List<DishesBean.DataBean> dishesList=new ArrayList<>();
    private SearchFoodNameAdapter searchFoodNameAdapter;
    /**
     * List inside the suggestion popup, found when the popup inflates its layout.
     */
    private MyRecyclerVIew myRecyclerVIew;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_price)
    EditText et_price;
    @BindView(R.id.et_sort)
    EditText et_sort;
    @BindView(R.id.et_weight)
    EditText et_weight;
    @BindView(R.id.et_calories)
    EditText et_calories;
    @BindView(R.id.et_fat)
    EditText et_fat;
    @BindView(R.id.et_vitamin)
    EditText et_vitamin;
    @BindView(R.id.et_carbohydrate)
    EditText et_carbohydrate;
    @BindView(R.id.et_protein)
    EditText et_protein;
    @BindView(R.id.et_taste)
    EditText et_taste;
    @BindView(R.id.et_pack_price)
    EditText et_pack_price;
    @BindView(R.id.et_main_material_name)
    EditText et_main_material_name;
    @BindView(R.id.et_main_material_value)
    EditText et_main_material_value;
    @BindView(R.id.rv_material)
    RecyclerView rv_material;
    @BindView(R.id.rv_specifications)
    RecyclerView rv_specifications;
    @BindView(R.id.iv_support_all)
    ImageView iv_support_all;
    @BindView(R.id.iv_support_take_out)
    ImageView iv_support_take_out;
    @BindView(R.id.iv_support_eat)
    ImageView iv_support_eat;
    @BindView(R.id.tv_category)
    TextView tv_category;//商品分类
    /**
     * Set by the category dialog or by showDisplay to the third-level id, and sent together with
     * goodCateLevel fixed to "3".
     */
    private String goodCateId;//商品分类ID
    @BindView(R.id.tv_kinds)
    TextView tv_kinds;//商品品类,SKU分类
    /**
     * Kind id sent as skuCateId; showSelectKinds uses it to mark the matching row when the dialog
     * opens.
     */
    private String skuCateId;//SKU分类id
    /**
     * Category list adapter; it holds tempLevelList, so the dialog switches levels by refilling
     * that list and notifying.
     */
    private SelectLevelAdapter selectLevelAdapter;
    /**
     * Full category tree from getLevel; each entry's children give the second level, and their
     * children the third.
     */
    private List<LevelBean.ChildrenBean> levelList=new ArrayList<>();
    /**
     * The single level currently listed in the category dialog.
     */
    private List<LevelBean.ChildrenBean> tempLevelList=new ArrayList<>();
    @BindView(R.id.ed_add_specifications_name)
    EditText ed_add_specifications_name;
    /**
     * Indices into levelList for the chosen first, second and third level; -1 means not chosen,
     * and selectLevel reopens the dialog at the deepest chosen level.
     */
    private int level1=-1;
    private int level2=-1;
    private int level3=-1;
    @BindView(R.id.iv_recommend_no)
    ImageView iv_recommend_no;
    @BindView(R.id.iv_recommend_yes)
    ImageView iv_recommend_yes;
    @BindView(R.id.iv_must_no)
    ImageView iv_must_no;
    @BindView(R.id.iv_must_yes)
    ImageView iv_must_yes;
    /**
     * Holds whichever bottom dialog, category or kind, was created last, so that dialog's buttons
     * can dismiss it.
     */
    private TDialog tDialog;
    /**
     * Empty-result message inside the suggestion popup.
     */
    private TextView tv_search_food_empty;
    private SelectGoodKindsAdapter selectGoodKindsAdapter;
    /**
     * Kinds loaded by getListCate, copied into the dialog list each time that dialog opens.
     */
    private List<GoodsKindsBean.DataBean> kindList=new ArrayList<>();
    /**
     * Index of the kind last confirmed in the dialog; -1 until a confirmation happens.
     */
    private int final_select_position=-1;
    /**
     * Index tapped in the open kind dialog but not yet confirmed; it starts from
     * final_select_position, and cancel resets it to -1.
     */
    private int select_position=-1;

    /**
     * -1 means nothing chosen yet, and in that case businessSign is left out of the request.
     */
    private int businessSign=-1;//0商家推荐1不推荐
    /**
     * Adapters are created before the popup so the popup's list can attach searchFoodNameAdapter.
     * selectLevelAdapter is created here so getLevel can notify it before the dialog is ever
     * opened.
     */
    @Override
    public void initView() {
        initPicture();
        initEdit();
        initMaterial();
        initSpecifications();
        searchFoodNameAdapter=new SearchFoodNameAdapter(R.layout.food_search_dialog_item,dishesList);
        // Tapping a suggestion hides the keyboard, copies the dish into the form and closes the
        // popup.
        searchFoodNameAdapter.setClickItem(new SearchFoodNameAdapter.ClickItem() {
            @Override
            public void itemDetail(DishesBean.DataBean bean) {
                hideSoftKeyboard();
                changeFood(bean);
                transformersTip.dismissTip();
            }
        });
        selectLevelAdapter=new SelectLevelAdapter(R.layout.item_select_level,tempLevelList);


        // setPopup runs 500 ms later; the popup's list copies rl_food_name's width, which is only
        // non-zero once the row has been laid out.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                setPopup(rl_food_name);
            }
        }, 500);
    }

    /**
     * In edit mode the detail is requested from getLevel's success callback, not from here,
     * because showDisplay maps category ids to indices in levelList and needs that tree loaded
     * first.
     */
    @Override
    public void initLoad() {
        id=getIntent().getStringExtra("id");
        if (id!=null&&!id.isEmpty()){
            tvTitle.setText("编辑商品");
        }else {
            tvTitle.setText("新增商品");
            // A new item starts with scope 0 preselected, so the scope check in saveBefore already
            // passes.
            selectSupportType(0);
        }
        getLevel();
        getListCate();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_goods;
    }

    /**
     * One handler for every bound click; quick repeats are filtered only for save and the two
     * dialog openers.
     */
    @OnClick({R.id.rlBack,R.id.tv_save,R.id.ll_support_all,R.id.ll_support_take_out,R.id.ll_support_eat,R.id.tv_add_specifications_name
            ,R.id.ll_recommend_no,R.id.ll_recommend_yes,R.id.ll_must_yes,R.id.ll_must_no,R.id.tv_category,R.id.tv_kinds,R.id.ll_add_material})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack://返回
                finish();
                break;
            case R.id.tv_save://添加/保存
                // Repeated quick taps are dropped, so one press sends at most one save request.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                saveBefore();
                break;
            case R.id.ll_support_all://跟随商家
                selectSupportType(0);

                break;
            case R.id.ll_support_take_out://支持外卖
                selectSupportType(1);
                break;
            case R.id.ll_support_eat://支持堂食
                selectSupportType(2);
                break;
            case R.id.tv_add_specifications_name://新增规格名称
                // A size above four means five groups already exist. A new group starts with one
                // blank option so its row shows an option input straight away.
                if (specificationsBeans.size()>4){
                    ToastUtils.show(context,"最多5种规格");
                    return;
                }
                if (ed_add_specifications_name.getText().toString().isEmpty()){
                    ToastUtils.show(context,"请输入规格名称");
                    return;
                }
                GoodsDetailBean.DataBean.SkuSpecBean skuSpecBean=new GoodsDetailBean.DataBean.SkuSpecBean();
                List<GoodsDetailBean.DataBean.SkuSpecBean> list=new ArrayList<GoodsDetailBean.DataBean.SkuSpecBean>();
                list.add(new GoodsDetailBean.DataBean.SkuSpecBean());
                skuSpecBean.name=ed_add_specifications_name.getText().toString();
                skuSpecBean.children=list;
                specificationsBeans.add(skuSpecBean);
                specificationsAdapter.notifyDataSetChanged();
                ed_add_specifications_name.setText("");
                hideSoftKeyboard();
                break;
            case R.id.ll_recommend_no://不推荐
                selectRecommend(false);
                break;
            case R.id.ll_recommend_yes://推荐
                selectRecommend(true);
                break;
            case R.id.ll_must_no://不必选
                selectMust(false);

                break;
            case R.id.ll_must_yes://必选
                selectMust(true);

                break;
            case R.id.tv_category://选择商品类目
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // Reopens the category dialog at the depth already chosen, using the stored
                // indices.
                selectLevel(level1,level2,level3);
                break;
            case R.id.tv_kinds://商品分类
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                showSelectKinds();
                break;
            case R.id.ll_add_material://新增配料
                // A size above nine means ten rows already exist; the new row is an empty
                // LocalMaterialBean that is filled in through the adapter listener.
                if (materialBeans.size()>9){
                    ToastUtils.show(context,"最多10种辅料");
                    return;
                }
                LocalMaterialBean mateBean=new LocalMaterialBean();
                materialBeans.add(mateBean);
                materialAdapter.notifyDataSetChanged();
                break;
        }
    }

    /*商家推荐*/
    private void selectRecommend(boolean recommend) {
        // Stores 0 for recommended and 1 for not recommended, the values saveOrUpdate sends, and
        // swaps the two radio icons.
        businessSign=recommend?0:1;
        if (recommend){
            iv_recommend_yes.setImageResource(R.mipmap.icon_food_select);
            iv_recommend_no.setImageResource(R.mipmap.icon_food_unselect);

        }else {
            iv_recommend_yes.setImageResource(R.mipmap.icon_food_unselect);
            iv_recommend_no.setImageResource(R.mipmap.icon_food_select);
        }
    }

    /**
     * -1 until a choice is made; while it stays -1, saveOrUpdate omits willChoose.
     */
    private int willChoose=-1;//是否必选0必选1非必选
    /*是否必选*/
    private void selectMust(boolean must) {
        // 0 means required and 1 optional; the icons below mirror the choice.
        willChoose=must?0:1;

        if (must){
            iv_must_yes.setImageResource(R.mipmap.icon_food_select);
            iv_must_no.setImageResource(R.mipmap.icon_food_unselect);

        }else {
            iv_must_yes.setImageResource(R.mipmap.icon_food_unselect);
            iv_must_no.setImageResource(R.mipmap.icon_food_select);
        }
    }

    /**
     * -1 until a scope is chosen; saveBefore refuses to save while it is -1.
     */
    private int skuScope=-1;//0跟随商家，1支持外卖，2支持堂食
    /*选择支持类型*/
    private void selectSupportType(int type) {
        // The value is stored even outside 0 to 2, for example a scope from the server detail;
        // then no case matches and the icons keep their previous state.
        skuScope=type;
        switch (type){
            case 0://跟随商家
                iv_support_all.setImageResource(R.mipmap.icon_food_select);
                iv_support_take_out.setImageResource(R.mipmap.icon_food_unselect);
                iv_support_eat.setImageResource(R.mipmap.icon_food_unselect);
                break;
            case 1://支持外卖
                iv_support_all.setImageResource(R.mipmap.icon_food_unselect);
                iv_support_take_out.setImageResource(R.mipmap.icon_food_select);
                iv_support_eat.setImageResource(R.mipmap.icon_food_unselect);
                break;
            case 2://支持堂食
                iv_support_all.setImageResource(R.mipmap.icon_food_unselect);
                iv_support_take_out.setImageResource(R.mipmap.icon_food_unselect);
                iv_support_eat.setImageResource(R.mipmap.icon_food_select);
                break;
        }
    }

    /*主菜pic*/
    private NewGridImageAdapter.onAddPicClickListener onAddPicClickListener=new NewGridImageAdapter.onAddPicClickListener() {
        // Runs when the grid's add cell is tapped. On API 30 and up without all-files access, it
        // hands off to RequestPermission and stops, so the user taps again afterwards. Otherwise
        // CommonUtil.permissionBefore either calls ok, which opens the picker directly, or calls
        // apply, which asks for storage and camera permissions and opens the picker only once all
        // three are granted.
        @Override
        public void onAddPicClick() {
            if (Build.VERSION.SDK_INT >= 30){
                if (!Environment.isExternalStorageManager()){
                    RequestPermission.request(AddGoodsActivity.this);
                    return;
                }
            }
            CommonUtil.permissionBefore(AddGoodsActivity.this, "4", new CommonUtil.PermissionApply() {
                @Override
                public void apply() {
                    SoulPermission.getInstance().checkAndRequestPermissions(
                            Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE
                                    , Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    , Manifest.permission.CAMERA
                            )
                            , new CheckRequestPermissionsListener() {
                                @Override
                                public void onAllPermissionOk(Permission[] allPermissions) {
                                    CommonUtil.dissmissDialog();
                                    openSelectPicture("food");
                                }

                                @Override
                                public void onPermissionDenied(Permission[] refusedPermissions) {
                                    // Denied permissions are passed to CommonUtil with the same
                                    // "4" argument given to permissionBefore, and the picker stays
                                    // closed.
                                    CommonUtil.refusePermission(AddGoodsActivity.this, refusedPermissions,"4");
                                }
                            });
                }

                @Override
                public void ok() {
                    openSelectPicture("food");

                }
            });
        }
    };
    /*
* 打开相册
* */
    private void openSelectPicture(String type) {
        // Remembered so onActivityResult can route the result. For "food" the limits subtract what
        // is already attached: six items in total, two videos and four images. Example: one .mp4
        // and two images attached give maxSelectNum 3, maxVideoSelectNum 1 and maxImageSelectNum
        // 2. Any other type leaves every limit at 0.
        selectType=type;
        int chooseMode = PictureMimeType.ofAll();
        int maxSelectNum = 0;
        int minSelectNum = 0;
        int maxVideoSelectNum=0;
        int recordVideoSecond=0;
        int maxImageSelectNum=0;//图片
        int videoMaxSecond=0;//视频
        temList.clear();
        if (type.equals("food")){
            chooseMode=PictureMimeType.ofAll();
            // Video limits for the food picker: recording stops at 6 seconds, and picked videos
            // may run up to 7 seconds.
            recordVideoSecond=6;
            videoMaxSecond=7;
            temList.addAll(selectList);
            maxSelectNum=6-temList.size();
            int videoCount=0;
            int imageCount=0;
            for (int i = 0; i < selectList.size(); i++) {
                // A file counts as a video only when its url ends in ".mp4"; everything else is
                // counted as an image.
                if (selectList.get(i).url.endsWith(".mp4")){
                    videoCount++;
                }else {
                    imageCount++;
                }
            }
            maxVideoSelectNum=2-videoCount;
            maxImageSelectNum=4-imageCount;
        }
        // The result comes back to onActivityResult under PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(AddGoodsActivity.this)
                .openGallery(chooseMode)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .minSelectNum(minSelectNum)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)
                .minVideoSelectNum(0)// 视频最小数
                .maxVideoSelectNum(maxVideoSelectNum)//视频最多数
                .maxSelectNum(maxImageSelectNum)//图更多数
                .videoMaxSecond(videoMaxSecond)
                .recordVideoSecond(recordVideoSecond)
                .isWebp(false)// 过滤.webp图片
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .compress(true)// 是否压缩
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .previewVideo(true)
                .isWithVideoImage(true)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }
    /**
     * Builds the url list from selectList and posts it as a sticky EventBus event before starting
     * ShowImageActivity, so the viewer still receives it after it starts and registers. position
     * tells the viewer which entry to show first. With no media attached, nothing happens.
     */
    private void previewImage(int position,String type) {
        temList.clear();
        urls.clear();
        if (type.equals("food")){
            temList.addAll(selectList);
        }

        if (temList.size()>0){
            for (ImageBean s : temList) {
                urls.add(s.url);
            }
            EventBus.getDefault().postSticky(new ImageEvent("showImage", "", urls));
            startActivity(new Intent(context, ShowImageActivity.class).putExtra("position", position));
        }
    }

    /**
     * Tracks the name field's focus in haveFocus. Each text change while focused and non-empty
     * sends a suggestion request; clearing the text or losing focus closes the popup.
     */
    private void initEdit() {
        et_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                haveFocus=hasFocus;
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
                if (haveFocus){
                    if (et_name.getText().toString().isEmpty()){
                        transformersTip.dismissTip();
                    }else {
                        // One request per text change, with the full current text as the query.
                        getDishes(et_name.getText().toString());
                    }
                }else {
                    // The null check covers the first 500 ms, before setPopup has created the
                    // popup.
                    if (transformersTip!=null) {
                        transformersTip.dismissTip();
                    }
                }
            }
        });
        // Both price fields get their own MyTextWatcher, built with the argument 2 and their own
        // EditText.
        et_price.addTextChangedListener(new MyTextWatcher(2, et_price));
        et_pack_price.addTextChangedListener(new MyTextWatcher(2, et_pack_price));
    }
    /*初始化图片*/
    private void initPicture() {
        // Three-column grid with its own vertical scrolling turned off.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvPic.setLayoutManager(manager);
        adapter = new NewGridImageAdapter(AddGoodsActivity.this, onAddPicClickListener,"food");
        adapter.setList(selectList);
        // Matches the six-item total that openSelectPicture enforces.
        adapter.setSelectMax(6);
        rvPic.setAdapter(adapter);
        adapter.setOnItemClickListener(new NewGridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                previewImage(position,"food");
            }

            @Override
            public void onDeleteClick(int position) {
                // Removing from selectList is enough, since the adapter holds the same list.
                selectList.remove(position);
                adapter.notifyDataSetChanged();
            }
        });
    }
    /*初始化辅料*/
    private void initMaterial() {
        rv_material.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        materialAdapter=new MaterialAdapter(R.layout.item_material,materialBeans);
        rv_material.setAdapter(materialAdapter);
        // Edits are written back into materialBeans by row position, so saveOrUpdate reads the
        // rows from this list rather than from the views.
        materialAdapter.setOperationListener(new MaterialAdapter.OperationListener() {
            @Override
            public void nameChange(int position, String content) {
                materialBeans.get(position).name=content;
            }

            @Override
            public void numberChange(int position, String content) {

                materialBeans.get(position).weight=content;
            }

            @Override
            public void delete(int position) {
                // Removes the row and redraws the whole list, so later rows shift down one
                // position.
                materialBeans.remove(position);
                materialAdapter.notifyDataSetChanged();
            }
        });
    }
    /*初始化规格*/
    private void initSpecifications() {
        rv_specifications.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        specificationsAdapter=new SpecificationsAdapter(R.layout.item_specifications,specificationsBeans);
        rv_specifications.setAdapter(specificationsAdapter);
        // Option edits land in the nested children of the given group, so specificationsBeans
        // holds the typed names and prices that saveOrUpdate reads.
        specificationsAdapter.setOperationListener(new SpecificationsAdapter.OperationListener() {
            @Override
            public void nameChange(int parentPosition, int position, String content) {
                specificationsBeans.get(parentPosition).children.get(position).name=content;
            }

            @Override
            public void numberChange(int parentPosition, int position, String content) {
                specificationsBeans.get(parentPosition).children.get(position).price=content;
            }

            @Override
            public void delete(int parentPosition, int position) {
                // Deleting an option can leave a group with no options; the group itself stays
                // until deleteAll removes it.
                specificationsBeans.get(parentPosition).children.remove(position);
                specificationsAdapter.notifyDataSetChanged();

            }

            @Override
            public void add(int position) {
                // More than nine means the group already has ten options.
                if (specificationsBeans.get(position).children.size()>9){
                    ToastUtils.show(context,"最多10个分类");
                    return;
                }
                GoodsDetailBean.DataBean.SkuSpecBean skuSpecBean=new GoodsDetailBean.DataBean.SkuSpecBean();
                specificationsBeans.get(position).children.add(skuSpecBean);
                specificationsAdapter.notifyDataSetChanged();
            }

            @Override
            public void deleteAll(int position) {
                // Removes the whole group together with all its options.
                specificationsBeans.remove(position);
                specificationsAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns no data and is ignored; only the food picker's result is
        // uploaded.
        if (data!=null){
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    if (selectType.equals("food")){
                        List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
                        uploadImage(mediaList,"food");
                    }
                    break;
            }
        }
    }
    private void uploadImage(final List<LocalMedia> picList, final String type) {
        // The progress dialog is closed in both onResult and onAfterFailure.
        showDialog();
        List<String> path=new ArrayList<>();
        for (int i = 0; i < picList.size(); i++) {
            if ((picList.get(i).getCompressPath() != null)) {
                if (!(picList.get(i).getCompressPath().equals(""))) {
                    path.add(picList.get(i).getCompressPath());
                } else {
                    if ((picList.get(i).getPath().contains("content"))) {
                        if (picList.get(i).getAndroidQToPath() != null) {
                            path.add(picList.get(i).getAndroidQToPath());
                        } else {
                            path.add(picList.get(i).getRealPath());
                        }
                    } else {
                        path.add(picList.get(i).getPath());
                    }
                }
            } else {
                if ((picList.get(i).getPath().contains("content"))) {
                    if (picList.get(i).getAndroidQToPath() != null) {
                        path.add(picList.get(i).getAndroidQToPath());
                    } else {
                        path.add(picList.get(i).getRealPath());
                    }
                } else {
                    path.add(picList.get(i).getPath());
                }
            }
        }
        List<File> files=new ArrayList<>();
        for (int i = 0; i < path.size(); i++) {
            File file=new File(path.get(i));
            files.add(file);
        }

        RetrofitManager.postStreamList(Constant.NEWFILEUPLOAD, files, UploadResultBean.class, new RetrofitManager.AbstractResultHandler<UploadResultBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(UploadResultBean r) {
                dissDialog();
                if (r.code == 1) {
                    if ("food".equals(type)) {
                        // The server's returned entries are appended, not the local files, so the
                        // urls later saved are the ones the server returned.
                        selectList.addAll(r.data);
                        adapter.setList(selectList);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // A code other than 1 shows the server message and leaves selectList
                    // unchanged.
                    ToastUtils.show(context, r.msg);
                }
            }


            @Override
            public void onAfterFailure() {
                dissDialog();
            }

        });
    }

    /**
     * Builds the suggestion popup over the given view; the popup's list gets the anchor row's
     * width and the shared searchFoodNameAdapter. The popup is non-focusable, has no background
     * dim and closes on an outside touch. getDishes shows it; the name watcher or a suggestion tap
     * dismisses it.
     */
    private void setPopup(View view) {
        transformersTip=new TransformersTip(view, R.layout.popup_food_name){
            @Override
            protected void initView(View view) {
                myRecyclerVIew=view.findViewById(R.id.rv);
                tv_search_food_empty=view.findViewById(R.id.tv_search_food_empty);
                // The list width is copied from the anchor row, which is why setPopup runs after
                // the delay.
                myRecyclerVIew.getLayoutParams().width = rl_food_name.getWidth();
                myRecyclerVIew.setLayoutManager(new LinearLayoutManager(context));
                myRecyclerVIew.setAdapter(searchFoodNameAdapter);

            }
        };

        transformersTip.setArrowHeightDp(8);
        transformersTip.setTipGravity(Gravity.TOP);
        transformersTip.setArrowGravity(129);
        // A non-focusable popup leaves input focus with the name field, so typing continues while
        // suggestions are shown.
        transformersTip.setFocusable(false);
        transformersTip.setBackgroundDimEnabled(false);
        transformersTip.setDismissOnTouchOutside(true);
    }
    /*获取当前输入的菜名的联想数据*/
    private void getDishes(String name) {
        // The name is appended to the endpoint as is. Every successful response shows the popup;
        // matches fill dishesList, while a null, empty or non-1 result leaves it empty and shows
        // the empty message. onAfterFailure does nothing here.
        RetrofitManager.sendGetRequest(CommonService.getDishes+name, DishesBean.class, new RetrofitManager.AbstractResultHandler<DishesBean>(context) {
            @Override
            public void onResult(DishesBean ds) {
                transformersTip.show();
                dishesList.clear();
                if (ds.code==1){
                    if (ds.data!=null) {
                        if (ds.data.size() > 0) {
                            tv_search_food_empty.setVisibility(View.GONE);
                            dishesList.addAll(ds.data);
                        } else {
                            tv_search_food_empty.setVisibility(View.VISIBLE);
                        }
                    }else {
                        tv_search_food_empty.setVisibility(View.VISIBLE);
                    }
                }else {
                    tv_search_food_empty.setVisibility(View.VISIBLE);
                }
                searchFoodNameAdapter.notifyDataSetChanged();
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
     * 获取一级二级三级菜单
     */
    private void getLevel() {
        // Loads the category tree for the bizType stored in SpUtils, defaulting to an empty
        // string. Success replaces levelList and resets the dialog to the top level. In edit mode
        // it only then fetches the detail, since showDisplay needs the tree.
        RetrofitManager.sendGetRequest(CommonService.getListByBizType + SpUtils.getString(context,"bizType",""), LevelBean.class, new RetrofitManager.AbstractResultHandler<LevelBean>(context) {
            @Override
            public void onResult(LevelBean result) {
                if (result.code==1){
                    levelList.clear();
                    levelList.addAll(result.data);
                    tempLevelList.clear();
                    tempLevelList.addAll(levelList);
                    selectLevelAdapter.notifyDataSetChanged();
                    if (id!=null&&!id.isEmpty()){
                        getFoodDetail(id);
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
     * Shows a bottom dialog that walks the three-level tree. The tabs show the chosen names or
     * "请选择", and the list shows the next level to pick from. Example: l1=2 with l2=-1 shows
     * levelList[2].name on the first tab, "请选择" on the second, and lists levelList[2].children.
     */
    private void selectLevel(int l1,int l2,int l3) {
        //展示3个分类
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.rl_select_level)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)//调节灰色背景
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
                        if (l1==-1){//一个都没有选
                            tv_level_1.setText("请选择");
                            tv_level_1.setTextColor(getResources().getColor(R.color.color_0024E1));
                            tv_level_2.setVisibility(View.GONE);
                            tv_level_3.setVisibility(View.GONE);
                            tempLevelList.clear();
                            tempLevelList.addAll(levelList);
                        }else {
                            if (l2==-1){//只选第一个
                                tv_level_1.setText(levelList.get(l1).name);
                                tv_level_1.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_level_2.setVisibility(View.VISIBLE);
                                tv_level_2.setText("请选择");
                                tv_level_2.setTextColor(getResources().getColor(R.color.color_0024E1));
                                tv_level_3.setVisibility(View.GONE);
                                tempLevelList.clear();
                                tempLevelList.addAll(levelList.get(l1).children);
                            }else {//选了前两级
                                tv_level_1.setText(levelList.get(l1).name);
                                tv_level_1.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_level_2.setVisibility(View.VISIBLE);
                                tv_level_2.setText(levelList.get(l1).children.get(l2).name);
                                tv_level_2.setTextColor(getResources().getColor(R.color.color_333333));
                                tempLevelList.clear();
                                tempLevelList.addAll(levelList.get(l1).children.get(l2).children);
                                tv_level_3.setVisibility(View.VISIBLE);
                                if (l3==-1){
                                    tv_level_3.setText("请选择");
                                    tv_level_3.setTextColor(getResources().getColor(R.color.color_0024E1));
                                }else {
                                    tv_level_3.setText(levelList.get(l1).children.get(l2).children.get(l3).name);
                                    tv_level_3.setTextColor(getResources().getColor(R.color.color_333333));
                                }
                            }
                        }
                        // The click listener is set again on each open because it captures this
                        // dialog's tab views.
                        selectLevelAdapter.notifyDataSetChanged();
                        selectLevelAdapter.setClickLevel(new SelectLevelAdapter.ClickLevel() {
                            @Override
                            public void clickDetail(LevelBean.ChildrenBean bean, int position) {
                                // The bean's level string, "1", "2" or "3", decides which index
                                // the tapped position updates; picking a level clears the deeper
                                // indices and lists the next level.
                                if ("1".equals(bean.level)){//选择的一级
                                    level1=position;
                                    level2=-1;
                                    level3=-1;
                                    tv_level_1.setText(bean.name);
                                    tv_level_1.setTextColor(getResources().getColor(R.color.color_333333));
                                    tv_level_2.setVisibility(View.VISIBLE);
                                    tv_level_2.setText("请选择");
                                    tv_level_2.setTextColor(getResources().getColor(R.color.color_0024E1));
                                    tempLevelList.clear();
                                    tempLevelList.addAll(levelList.get(level1).children);
                                    selectLevelAdapter.notifyDataSetChanged();
                                }else if ("2".equals(bean.level)){//选择的二级
                                    level2=position;
                                    level3=-1;
                                    tv_level_2.setText(bean.name);
                                    tv_level_2.setTextColor(getResources().getColor(R.color.color_333333));
                                    tv_level_3.setVisibility(View.VISIBLE);
                                    tv_level_3.setText("请选择");
                                    tv_level_3.setTextColor(getResources().getColor(R.color.color_0024E1));
                                    tempLevelList.clear();
                                    tempLevelList.addAll(levelList.get(level1).children.get(level2).children);
                                    selectLevelAdapter.notifyDataSetChanged();
                                }else if ("3".equals(bean.level)){//选择的3级
                                    // A third-level pick ends the walk: the field shows
                                    // "first/second/third", goodCateId takes the third-level id,
                                    // and the dialog closes.
                                    level3=position;
                                    tv_category.setText(tv_level_1.getText().toString()+"/"+tv_level_2.getText().toString()+"/"+bean.name);
                                    goodCateId=bean.id;
                                    tDialog.dismiss();
                                }
                            }
                        });
                        // Tapping the first tab lists the top level again; level1 to level3 keep
                        // their values until a new item is picked.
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
                        // Tapping the second tab lists the children of the current level1 again.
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
     * 获取商品品类
     */
    private void getListCate() {
        // Loads the kinds behind a progress dialog; success replaces kindList, and a code other
        // than 1 shows the server message.
        showDialog();
        RetrofitManager.sendGetRequest(CommonService.getListCate, GoodsKindsBean.class, new RetrofitManager.AbstractResultHandler<GoodsKindsBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(GoodsKindsBean r) {
                dissDialog();
                if (1==r.code){
                    kindList.clear();
                    kindList.addAll(r.data);
                }else {
                    ToastUtils.show(context,r.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }

        });
    }
    private void showSelectKinds() {
        // Opens a bottom dialog for picking one kind. The dialog list is a new ArrayList holding
        // the same bean objects as kindList, so the isSelect flags set here also change kindList's
        // beans. The row whose id equals skuCateId starts marked, and select_position starts from
        // the last confirmed index.
        List<GoodsKindsBean.DataBean> tepList=new ArrayList<>();
        tepList.addAll(kindList);
        for (GoodsKindsBean.DataBean bean:tepList){
            if (bean.id.equals(skuCateId)){
                bean.isSelect=true;
            }else {
                bean.isSelect=false;
            }
        }
        select_position=final_select_position;

        //展示分类
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.ll_select_food_kinds)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)//调节灰色背景
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        MyRecyclerVIew rv=viewHolder.getView(R.id.rv);
                        TextView tv_cancel=viewHolder.getView(R.id.tv_cancel);//取消
                        TextView tv_confirm=viewHolder.getView(R.id.tv_confirm);//确定


                        rv.setLayoutManager(new LinearLayoutManager(context));
                        selectGoodKindsAdapter=new SelectGoodKindsAdapter(R.layout.item_select_good_kinds,tepList);
                        rv.setAdapter(selectGoodKindsAdapter);
                        // Tapping a row marks only that row and records it as the pending choice.
                        selectGoodKindsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                for (int i = 0; i < tepList.size(); i++) {
                                    GoodsKindsBean.DataBean bean = tepList.get(i);
                                    if (i==position){
                                        select_position = i;
                                        bean.isSelect=true;
                                    }else {
                                        bean.isSelect=false;
                                    }
                                }
                                selectGoodKindsAdapter.notifyDataSetChanged();
                            }
                        });


                        tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirm needs a pending choice; it then stores that row's id and
                                // name and closes the dialog.
                                if (select_position==-1){
                                    ToastUtils.show(context,"请选择商品分类");
                                    return;
                                }
                                final_select_position=select_position;

                                skuCateId=tepList.get(final_select_position).id;
                                tv_kinds.setText(tepList.get(final_select_position).name);
                                tDialog.dismiss();
                            }
                        });
                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel drops the pending choice; skuCateId and the field keep
                                // their earlier values.
                                select_position=-1;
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
     * 菜品详情
     * @param skuId
     */
    private void getFoodDetail(String skuId) {
        // Requests the detail for the given id behind a progress dialog. On code 1 the data goes
        // to showDisplay; otherwise the server message is shown.
        showDialog();
        RetrofitManager.sendGetRequest(CommonService.getFoodDetail + skuId, GoodsDetailBean.class, new RetrofitManager.AbstractResultHandler<GoodsDetailBean>(context) {
            @Override
            public void onResult(GoodsDetailBean ds) {
                dissDialog();
                if (ds.code==1){
                    showDisplay(ds.data);
                }else {
                    ToastUtils.show(context,ds.msg);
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
     * 回显数据
     * @param data
     */
    private void showDisplay(GoodsDetailBean.DataBean data) {
        // Fills the form from the server detail. Category indices come from matching ids through
        // the three levels of levelList. Example: goodCateIdOne matching levelList[1] and
        // goodCateIdTwo matching its children[0] give level1=1 and level2=0; an id that is not
        // found leaves that index unchanged. JSON string fields are parsed into the nutrition,
        // main-ingredient, side-ingredient and media fields, and the spec list replaces
        // specificationsBeans.
        if (data==null){
            return;
        }
        // The category text is built from the three names in the detail, not from levelList.
        tv_category.setText(data.goodCateNameOne+"/"+data.goodCateNameTwo+"/"+data.goodCateNameThree);
        for (int i = 0; i < levelList.size(); i++) {
            if (levelList.get(i).id.equals(data.goodCateIdOne)){
                level1=i;
                for (int j = 0; j < levelList.get(i).children.size(); j++) {
                    if (levelList.get(i).children.get(j).id.equals(data.goodCateIdTwo)){
                        level2=j;
                        for (int k = 0; k < levelList.get(i).children.get(j).children.size(); k++) {
                            if (levelList.get(i).children.get(j).children.get(k).id.equals(data.goodCateIdThree)){
                                level3=k;
                            }
                        }
                    }
                }
            }
        }
        // goodCateId is taken straight from the detail, even when the tree search found no match.
        goodCateId=data.goodCateIdThree;

        tv_kinds.setText(data.skuCateName);
        skuCateId=data.skuCateId;
        et_sort.setText(data.skuSort);
        et_name.setText(data.skuName);
        et_price.setText(data.skuPrice);
        et_weight.setText(data.skuWeight);
        if (data.skuImage!=null&&!data.skuImage.isEmpty()){
            showImage(data.skuImage);
        }
        et_taste.setText(data.skuTaste);
        et_pack_price.setText(data.packagePrice);
        // Only 0 selects recommended; any other value selects not recommended and stores 1.
        // willChoose below is mapped the same way.
        if (data.businessSign==0){
            selectRecommend(true);
        }else {
            selectRecommend(false);
        }
        /*是否必选*/
        if (data.willChoose==0){
            selectMust(true);
        }else {
            selectMust(false);
        }
        // The server value is passed as is, so saveBefore's -1 check passes for a loaded item.
        selectSupportType(data.skuScope);
        if (data.nutriElement!=null&&!data.nutriElement.isEmpty()){
            // nutriElement is a JSON string; its fibrin field fills et_vitamin, matching how
            // saveOrUpdate writes it back.
            LocalNutriElementBean nutriElementBean = gson.fromJson(data.nutriElement, LocalNutriElementBean.class);
            et_calories.setText(nutriElementBean.heat);
            et_fat.setText(nutriElementBean.fat);
            et_vitamin.setText(nutriElementBean.fibrin);
            et_carbohydrate.setText(nutriElementBean.carbohydrate);
            et_protein.setText(nutriElementBean.protein);
        }
        if (data.mainIngredient!=null&&!data.mainIngredient.isEmpty()){
            LocalMaterialBean bean=gson.fromJson(data.mainIngredient,LocalMaterialBean.class);
            et_main_material_name.setText(bean.name);
            et_main_material_value.setText(bean.weight);
        }
        if (data.ingredient!=null&&!data.ingredient.isEmpty()){
            showIngredients(data.ingredient);
        }
        if (data.skuSpecList!=null&&data.skuSpecList.size()>0){
            showLabel(data.skuSpecList);
        }
    }
    /**
     * 选择了联想的菜名
     * @param bean
     */
    private void changeFood(DishesBean.DataBean bean) {
        // Clearing focus first makes haveFocus false, so the setText below closes the popup
        // instead of searching again.
        et_name.clearFocus();
        et_name.setText(bean.name);
        et_calories.setText(bean.heat);
        et_fat.setText(bean.fat);
        et_vitamin.setText(bean.fibrin);
        et_carbohydrate.setText(bean.carbohydrate);
        et_protein.setText(bean.protein);

        // The suggestion's picture replaces all attached media as a single image entry.
        ImageBean ib=new ImageBean();
        ib.url=bean.imgUrl;
        ib.preimage=bean.imgUrl;
        ib.type="image";
        ib.name="";
        selectList.clear();
        selectList.add(ib);
        adapter.notifyDataSetChanged();
        // Main and side ingredients are replaced only when the suggestion carries them; otherwise
        // the earlier values stay.
        if (bean.mainIngredient!=null&&!bean.mainIngredient.isEmpty()){
            LocalMaterialBean ms=gson.fromJson(bean.mainIngredient,LocalMaterialBean.class);
            et_main_material_name.setText(ms.name);
            et_main_material_value.setText(ms.weight);
        }
        if (bean.ingredients!=null&&!bean.ingredients.isEmpty()){
            showIngredients(bean.ingredients);
        }

    }

    private void showIngredients(String ingredient) {
        // Accepts either a JSON array or bare objects without brackets, which get wrapped into an
        // array; the test is for "[" anywhere in the string. Example: {"name":"x","weight":"10"}
        // becomes a one-element array and one row. Object elements are converted with fastjson,
        // string elements are parsed with Gson, and other element types are skipped. A non-empty
        // parse replaces materialBeans.
        if (ingredient!=null&&!ingredient.isEmpty()){
            JSONArray o= null;
            if (ingredient.contains("[")){
                o = (JSONArray) JSONObject.parse(ingredient);
            }else {
                o = (JSONArray) JSONObject.parse("["+ingredient+"]");
            }

            if (o!=null&&o.size()>0){
                List<LocalMaterialBean> materialBeanList=new ArrayList<>();
                for (int i = 0; i <o.size(); i++) {
                    if (o.get(i) instanceof JSONObject){
                        LocalMaterialBean bean= JSONObject.toJavaObject((JSONObject) o.get(i), LocalMaterialBean.class);
                        materialBeanList.add(bean);
                    }else if (o.get(i) instanceof String){
                        LocalMaterialBean bean2=new Gson().fromJson((String) o.get(i),LocalMaterialBean.class);
                        materialBeanList.add(bean2);
                    }
                }
                materialBeans.clear();
                materialBeans.addAll(materialBeanList);
                materialAdapter.notifyDataSetChanged();

            }
        }
    }

    private void showLabel(List<GoodsDetailBean.DataBean.SkuSpecBean> bean) {
        // Replaces the spec groups with the server's bean objects themselves, so later edits write
        // into those objects.
        specificationsBeans.clear();
        specificationsBeans.addAll(bean);
        specificationsAdapter.notifyDataSetChanged();
    }


    private void showImage(String skuImage) {
        // Uses the same parsing as showIngredients, but into ImageBean entries, and the result
        // replaces selectList.
        if (skuImage!=null&&!skuImage.isEmpty()){
            JSONArray o = null;
            if (skuImage.contains("[")){
               o = (JSONArray) JSONObject.parse(skuImage);
            }else {
                o = (JSONArray) JSONObject.parse("["+skuImage+"]");
            }


            if (o!=null&&o.size()>0){
                List<ImageBean> ts=new ArrayList<>();
                for (int i = 0; i <o.size(); i++) {
                    if (o.get(i) instanceof JSONObject){
                        ImageBean bean= JSONObject.toJavaObject((JSONObject) o.get(i), ImageBean.class);
                        ts.add(bean);
                    }else if (o.get(i) instanceof String){
                        ImageBean bean2=new Gson().fromJson((String) o.get(i),ImageBean.class);
                        ts.add(bean2);
                    }
                }
                selectList.clear();
                selectList.addAll(ts);
                adapter.notifyDataSetChanged();

            }
        }

    }
    private void saveBefore() {
        // The checks run in this order; the first failure shows its message and stops, and
        // saveOrUpdate is called only when all pass. Category and kind are checked through their
        // text views' text.
        if (tv_category.getText().toString().isEmpty()){
            ToastUtils.show(context,"请选择商品类目");
            return;
        }
        if (tv_kinds.getText().toString().isEmpty()){
            ToastUtils.show(context,"请选择商品分类");
            return;
        }
        if (et_sort.getText().toString().isEmpty()){
            ToastUtils.show(context,"请输入商品排序");
            return;
        }

        if (et_name.getText().toString().isEmpty()){
            ToastUtils.show(context,"请输入商品名称");
            return;
        }
        if (et_price.getText().toString().isEmpty()){
            ToastUtils.show(context,"请输入商品价格");
            return;
        }
        if (et_weight.getText().toString().isEmpty()){
            ToastUtils.show(context,"请输入商品份量");
            return;
        }
        if (selectList==null||selectList.size()==0){
            ToastUtils.show(context,"请上传图片或者视频");
            return;
        }

        if (skuScope==-1){
            ToastUtils.show(context,"请选择商品支持范围");
            return;
        }

        if (et_main_material_name.getText().toString().isEmpty()){
            ToastUtils.show(context,"请输入主料");
            return;
        }
        saveOrUpdate();
    }

    private void saveOrUpdate() {
        // Builds the request map and posts it as JSON to the add endpoint, or to the update
        // endpoint with "id" in edit mode. Ingredients, main ingredient, nutrition and media go in
        // as JSON strings made by Gson, while skuSpecList goes in as a list. Optional choices
        // still at -1 are omitted.
        Map<String,Object> params=new HashMap<>();
        String mode;
        if (id!=null&&!id.isEmpty()){
            mode=CommonService.updateFood;
            params.put("id",id);
        }else {
            mode=CommonService.addFood;
        }
        if (businessSign!=-1){
            params.put("businessSign",businessSign);
        }
        params.put("goodCateId",goodCateId);
        // The level is always "3" because goodCateId holds the third-level id.
        params.put("goodCateLevel","3");
        // Side ingredients are sent only when at least one row exists.
        if(materialBeans!=null&&materialBeans.size()>0){
            params.put("ingredient",gson.toJson(materialBeans));
        }
        LocalMaterialBean m=new LocalMaterialBean();
        m.name=et_main_material_name.getText().toString();
        m.weight=et_main_material_value.getText().toString();
        // saveBefore requires the main ingredient name, but the weight may be an empty string.
        params.put("mainIngredient",gson.toJson(m));
        LocalNutriElementBean nutri=new LocalNutriElementBean();
        nutri.heat=et_calories.getText().toString();
        nutri.fat=et_fat.getText().toString();
        nutri.fibrin=et_vitamin.getText().toString();
        nutri.carbohydrate=et_carbohydrate.getText().toString();
        nutri.protein=et_protein.getText().toString();
        // Nutrition is always sent, with empty strings for blank fields.
        params.put("nutriElement",gson.toJson(nutri));
        params.put("packagePrice",et_pack_price.getText().toString());
        params.put("skuCateId",skuCateId);
            List<ImageBean> videoList=new ArrayList<>();
            List<ImageBean> imageList=new ArrayList<>();
            List<ImageBean> finalImageList=new ArrayList<>();
            for (int j = 0; j < selectList.size(); j++) {
                ImageBean picture=selectList.get(j);
                // Any type other than "image" is grouped as a video, and videos are placed before
                // images in skuImage. Example: selectList [image A, video V, image B] becomes [V,
                // A, B].
                if (picture.type.equals("image")) {
                    imageList.add(picture);
                }else {
                    videoList.add(picture);
                }
            }
            finalImageList.addAll(videoList);
            finalImageList.addAll(imageList);
        params.put("skuImage",gson.toJson(finalImageList));
        if (videoList.size()>0&&finalImageList.size()>1){
            // With at least one video and a second entry, videos come first in finalImageList, so index 1
            // is picked as the main image; with exactly one video it is the first image, with two
            // videos it is the second video.
            params.put("skuMainImage",gson.toJson(finalImageList.get(1)));
        }else {
            // Without a video, or with a single entry, the first entry is the main image;
            // saveBefore has already rejected an empty selectList.
            params.put("skuMainImage",gson.toJson(finalImageList.get(0)));
        }
        params.put("skuName",et_name.getText().toString());
        params.put("skuPrice",et_price.getText().toString());
        params.put("skuScope",skuScope);
        params.put("skuSort",et_sort.getText().toString());
        // Each group and each option gets its position as the string "no". Example: two groups,
        // the second with three options, give groups "0" and "1" and options "0", "1" and "2". The
        // group price is read from the group bean itself.
        if (specificationsBeans!=null&&specificationsBeans.size()>0){
            List<LocalSkuSpecBean> localSkuSpecBeanList=new ArrayList<>();
            for (int i = 0; i < specificationsBeans.size(); i++) {
                GoodsDetailBean.DataBean.SkuSpecBean bean=specificationsBeans.get(i);
                LocalSkuSpecBean bean1=new LocalSkuSpecBean();
                bean1.name=bean.name;
                bean1.price=bean.price;
                bean1.no=i+"";
                List<LocalSkuSpecBean> localSkuSpecBeans=new ArrayList<>();
                for (int j = 0; j < bean.children.size(); j++) {
                    GoodsDetailBean.DataBean.SkuSpecBean bean2=bean.children.get(j);
                    LocalSkuSpecBean bean3=new LocalSkuSpecBean();
                    bean3.name=bean2.name;
                    bean3.price=bean2.price;
                    bean3.no=j+"";
                    localSkuSpecBeans.add(bean3);
                }
                bean1.list=localSkuSpecBeans;
                localSkuSpecBeanList.add(bean1);
            }
            params.put("skuSpecList",localSkuSpecBeanList);
        }
        params.put("skuTaste",et_taste.getText().toString());
        params.put("skuWeight",et_weight.getText().toString());

        if (willChoose!=-1){
            params.put("willChoose",willChoose);
        }
        // The progress dialog is closed in both onResult and onAfterFailure.
        showDialog();
        RetrofitManager.sendPostRequestJson(mode, params, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(context) {
            @Override
            public void onResult(AddFeedbackSuccessBean r) {
                dissDialog();
                // Code 1 shows the edit or add success message and closes the screen; any other
                // code shows the server message and keeps the form open.
                if (r.code == 1) {
                    if (id!=null&&!id.isEmpty()){
                        ToastUtils.show(context, "编辑成功");
                    }else {
                        ToastUtils.show(context, "添加成功");
                    }
                    finish();

                }else {
                    ToastUtils.show(context,r.msg);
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
}
