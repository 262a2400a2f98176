/*
 * Lets the user choose which tags apply to one contact, whose id comes from the "id" intent extra.
 * initLoad fetches every available tag into tagBeans and appends an "add" entry that opens a
 * dialog for creating a new tag. Check marks come either from the previous list or from the
 * contact's current tags, which arrive in a sticky "setTag" event. Tapping tags toggles their
 * check flags and enables the save button. Saving posts the checked ids for the contact and closes
 * the screen on result code 1, while creating a tag posts its name and then reloads the list.
 */
package com.milelix.junbanshanghu.module.phonebook;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.bean.MsgEvent;
import com.milelix.junbanshanghu.module.phonebook.adapter.SetTagAdapter;
import com.milelix.junbanshanghu.module.phonebook.adapter.TagAdapter;
import com.milelix.junbanshanghu.module.phonebook.bean.AddTagBean;
import com.milelix.junbanshanghu.module.phonebook.bean.TagLIstBean;
import com.milelix.junbanshanghu.module.phonebook.bean.UserDetailBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.GsonUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetTagActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_more_title)
    TextView tvMoreTitle;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rv_all)
    RecyclerView rvAll;
    /**
     * Adapter for rvAll that wraps the tagBeans list instance itself, so changes to tagBeans
     * appear after notifyDataSetChanged.
     */
    private SetTagAdapter setTagAdapter;
    /**
     * Adapter for rv showing the contact's current tags; it is rebuilt each time a "setTag" event
     * arrives.
     */
    private TagAdapter tagAdapter;
    /**
     * Every selectable tag plus the trailing "add" entry; each entry's check flag is the selection
     * state that saving reads.
     */
    private List<TagLIstBean.DataBean> tagBeans = new ArrayList<>();
    /**
     * Holds the open new-tag dialog so the Ok and Cancel handlers, which run later, can dismiss
     * it.
     */
    private TDialog tDialog = null;
    /**
     * Tags the contact already has, parsed from the last "setTag" event; they are used only on the
     * first list load to pre-check entries.
     */
    private List<UserDetailBean.DataBean.TagBean> selectBeans = new ArrayList<>();
    /**
     * Contact id sent as imContactId when saving; initView overwrites it with the intent extra,
     * which is null if the extra is absent.
     */
    private String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_tag;
    }

    @Override
    public void initView() {
        id = getIntent().getStringExtra("id");
        tvName.setText("编辑标签");
        tvMoreTitle.setText("保存");
        tvMoreTitle.setBackgroundResource(R.drawable.bg_color_c8cadb_15dp);
        tvMoreTitle.setTextColor(ContextCompat.getColor(this, R.color.white));
        tvMoreTitle.setPadding(40,10,40,10);
        // The save button starts disabled on a grey background and is enabled only after the first
        // tap on any tag item.
        tvMoreTitle.setEnabled(false);
        // Both lists lay their chips out left to right, wrapping onto new lines and starting at
        // the left edge.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setJustifyContent(JustifyContent.FLEX_START);
        rvAll.setLayoutManager(manager);


        FlexboxLayoutManager manager1 = new FlexboxLayoutManager(this);
        manager1.setFlexDirection(FlexDirection.ROW);
        manager1.setFlexWrap(FlexWrap.WRAP);
        manager1.setJustifyContent(JustifyContent.FLEX_START);
        rv.setLayoutManager(manager1);
        // rv gets no adapter here; onMsgEvent attaches one when the tag event arrives.
        setTagAdapter = new SetTagAdapter(R.layout.rv_item_tag, tagBeans);
        rvAll.setAdapter(setTagAdapter);
    }

    @Override
    public void initLoad() {
        // Starts the tag fetch; the list fills in later, when the asynchronous response reaches
        // getTagList's handler.
        getTagList();
    }


    //获取标签列表
    private void getTagList() {
        // Also called after a new tag is saved, which is why the handler carries over the checks
        // already made.
        RetrofitManager.sendGetRequest(CommonService.ContactTagList, TagLIstBean.class, new RetrofitManager.AbstractResultHandler<TagLIstBean>(this) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(TagLIstBean bean) {
                // checkedIds stays null on the first load, when tagBeans is still empty, and that
                // null makes the loop below seed checks from selectBeans instead. Example: if the
                // user checked ids 3 and 7 and then added a tag, the reload re-checks 3 and 7.
                List<String> checkedIds = null;
                if (!tagBeans.isEmpty()) {
                    checkedIds = new ArrayList<>();
                    for (TagLIstBean.DataBean oldBean : tagBeans) {
                        if (oldBean.isCheck()) {
                            checkedIds.add(oldBean.getId());
                        }
                    }
                }
                // Clearing and refilling the same list instance keeps setTagAdapter pointed at the
                // current data.
                tagBeans.clear();
                tagBeans.addAll(bean.getData());
                // The "add" entry always sits last, and the click handler recognizes it by that id
                // to open the create dialog instead of toggling a check.
                TagLIstBean.DataBean addBean = new TagLIstBean.DataBean();
                addBean.setId("add");
                addBean.setValue("+ 新建标签");
                tagBeans.add(addBean);

                // On a reload, the checks the user had already made are kept. On the first load,
                // marks every listed tag whose id matches one of the contact's current tags. The
                // loop is over every listed tag against every current tag, so 20 listed and 5
                // current means 100 id comparisons. selectBeans holds whatever the last "setTag"
                // event delivered, so tags only come back pre-checked if that event arrived before
                // this response.
                for (TagLIstBean.DataBean dataBean1 : tagBeans) {
                    if (checkedIds != null) {
                        if (checkedIds.contains(dataBean1.getId())) {
                            dataBean1.setCheck(true);
                        }
                        continue;
                    }
                    for (UserDetailBean.DataBean.TagBean dataBean : selectBeans) {
                        if (dataBean1.getId().equals(dataBean.getId())) {
                            dataBean1.setCheck(true);
                        }
                    }
                }
                setTagAdapter.notifyDataSetChanged();
                // Position i indexes tagBeans directly, which matches because the adapter displays
                // that same list.
                setTagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                        // Any tap enables saving, including a tap on the "add" entry or one that
                        // unchecks the last tag, so an empty id list can be saved.
                        tvMoreTitle.setEnabled(true);
                        tvMoreTitle.setBackgroundResource(R.drawable.bg_color_7880e6_15_all);

                        if (tagBeans.get(i).getId().equals("add")) {
                            // A centered dialog 80% of the screen wide; tapping outside it does
                            // not close it, so it is closed through Ok or Cancel.
                            tDialog = new TListDialog.Builder(getSupportFragmentManager()).setLayoutRes(R.layout.dialog_edit_tag).
                                    setGravity(Gravity.CENTER).
                                    setScreenWidthAspect(SetTagActivity.this, 0.8f).
                                    setCancelOutside(false).setOnBindViewListener(new OnBindViewListener() {
                                @Override
                                public void bindView(BindViewHolder viewHolder) {
                                    TextView tvTitle = viewHolder.getView(R.id.tvTitle);
                                    tvTitle.setText("新建标签名称");
                                    EditText et = viewHolder.getView(R.id.et);
                                    ImageView iv = viewHolder.getView(R.id.iv_search_close);
                                    et.addTextChangedListener(new TextWatcher() {
                                        @Override
                                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                        }

                                        @Override
                                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                                        }

                                        @Override
                                        public void afterTextChanged(Editable s) {
                                            // The clear icon shows only while the trimmed text is
                                            // non-empty, so input of only spaces keeps it hidden.
                                            if (et.getText().toString().trim().length() > 0) {
                                                iv.setVisibility(View.VISIBLE);
                                            } else {
                                                iv.setVisibility(View.GONE);
                                            }
                                        }
                                    });
                                    iv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Emptying the field fires afterTextChanged, which
                                            // hides the icon again.
                                            et.setText("");
                                        }
                                    });
                                    viewHolder.getView(R.id.btnOk).setOnClickListener(v -> {
                                        // This check uses the untrimmed length, so a name made
                                        // only of spaces passes and is sent.
                                        if (et.getText().toString().length() > 0) {
                                            // saveTag reads the text before the dialog closes; the
                                            // request finishes asynchronously and reloads the list
                                            // on success.
                                            saveTag(et);
                                            tDialog.dismiss();
                                        } else {
                                            ToastUtils.show(SetTagActivity.this, "请输入标签名称");
                                        }

                                    });
                                    // Cancel closes the dialog without creating a tag; the save
                                    // button stays enabled from the tap that opened it.
                                    viewHolder.getView(R.id.btnCancel).setOnClickListener(v -> {
                                        tDialog.dismiss();
                                    });
                                }
                            }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {

                                }
                            }).create();
                            // tDialog is assigned before show, so the Ok and Cancel lambdas find
                            // the dialog when they run.
                            tDialog.show();
                        } else {
                            // Flips the tapped entry's check flag, then redraws the whole list.
                            if (tagBeans.get(i).isCheck()) {
                                tagBeans.get(i).setCheck(false);
                            } else {
                                tagBeans.get(i).setCheck(true);
                            }
                            setTagAdapter.notifyDataSetChanged();
                        }
                    }
                });

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }


    //添加标签
    private void saveTag(EditText et) {
        Map<String, Object> map = new HashMap<>();
        // The name is sent as the form field "value" exactly as typed, untrimmed.
        map.put("value", et.getText().toString());
        RetrofitManager.sendPostRequestFrom(CommonService.addContactTag, map, AddTagBean.class, new RetrofitManager.AbstractResultHandler<AddTagBean>(this) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(AddTagBean bean) {
                // The list is reloaded only when the result code is 1.
                if (bean.getCode() == 1) {
                    ToastUtils.show(SetTagActivity.this, "添加成功");
                    getTagList();
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    //修改个人标签
    private void savePersonTag(List<String> tagIds) {
        Map<String, Object> map = new HashMap<>();
        // Sent as a JSON body with the contact id and the full list of checked ids, which may be
        // empty.
        map.put("imContactId", id);
        map.put("tagIds", tagIds);
        RetrofitManager.sendPostRequestJson(CommonService.batchSetTag, map, AddTagBean.class, new RetrofitManager.AbstractResultHandler<AddTagBean>(this) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(AddTagBean bean) {
                if (bean.getCode() == 1) {
                    ToastUtils.show(SetTagActivity.this, "操作成功");
                    // The screen closes only on result code 1; on any other result it stays open
                    // with the user's checks intact.
                    finish();

                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_more_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_more_title:
                // Collects the id of every checked entry in display order; the "add" entry is
                // never toggled by taps.
                List<String> tagIds = new ArrayList<>();
                for (TagLIstBean.DataBean tagBean : tagBeans) {
                    if (tagBean.isCheck()) {
                        tagIds.add(tagBean.getId());
                    }
                }
                savePersonTag(tagIds);
                break;
        }
    }

    /**
     * Because the subscription is sticky, an event posted before this screen subscribed is still
     * delivered on the main thread once it does.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMsgEvent(MsgEvent msgEvent) {
        switch (msgEvent.getType()) {
            case "setTag":
                selectBeans.clear();
                // The event content is a JSON array of tag objects, and the parsed list replaces
                // selectBeans, so tagAdapter is built on the new list.
                selectBeans = GsonUtils.parserJsonToArrayBeans(msgEvent.getContect(), UserDetailBean.DataBean.TagBean.class);
                tagAdapter = new TagAdapter(R.layout.rv_item_tag, selectBeans);
                rv.setAdapter(tagAdapter);
                break;
        }
    }

}
