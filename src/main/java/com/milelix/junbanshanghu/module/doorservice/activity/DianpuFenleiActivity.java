/*
 * Shows the shop-category screen. Each of three rows opens a bottom action sheet offering edit or
 * delete. Choosing edit opens a bottom form with name and sequence fields, and choosing delete
 * opens a centred confirmation. The finish button shows a SelectStringsDialog that is built once
 * in initLoad with two fixed options. Each dialog is stored in a field because its own button
 * listeners dismiss it through that field.
 */
package com.milelix.junbanshanghu.module.doorservice.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.doorservice.adapter.DianpuFenleiiDiaAdapter;
import com.milelix.junbanshanghu.module.payrepair.view.SelectStringsDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述 店铺分类
 */
public class DianpuFenleiActivity extends BaseActivity implements View.OnClickListener {


    private ImageView ivImage;
    private RelativeLayout rlBack;
    private TextView title;
    private TextView leftBtn;
    private TextView rightBtn;
    private ImageView rightBtnImage;
    private RelativeLayout rlClick1;
    private RelativeLayout rlClick2;
    private RelativeLayout rlClick3;
    private TextView tvFinish;
    /**
     * Created in initLoad, so it must exist before tvFinish is tapped or the click would hit a
     * null.
     */
    private SelectStringsDialog needPayDialog;
    /**
     * Reassigned on every setDialog call. The listeners read the field when clicked, so they
     * always dismiss the most recently shown sheet.
     */
    TDialog tDialog;
    private TDialog tDialog2;
    private TDialog tDialog3;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dianpu_fenlei;
    }

    @Override
    public void initView() {

        ivImage = findViewById(R.id.ivImage);
        rlBack = findViewById(R.id.rlBack);
        title = findViewById(R.id.title);
        leftBtn = findViewById(R.id.left_btn);
        rightBtn = findViewById(R.id.right_btn);
        rightBtnImage = findViewById(R.id.right_btn_image);
        rlClick1 = findViewById(R.id.rlClick1);
        rlClick2 = findViewById(R.id.rlClick2);
        rlClick3 = findViewById(R.id.rlClick3);
        tvFinish = findViewById(R.id.tvFinish);

        rlBack.setOnClickListener(this);
        rlClick1.setOnClickListener(this);
        rlClick2.setOnClickListener(this);
        rlClick3.setOnClickListener(this);
        tvFinish.setOnClickListener(this);

    }

    @Override
    public void initLoad() {
        title.setText("店铺分类");
        needPayDialog = new SelectStringsDialog(context, value -> {
        });
        // Double-brace initialisation creates an anonymous ArrayList subclass holding the two
        // fixed options.
        needPayDialog.setSelectStrings("店铺分类", new ArrayList<String>() {{
            add("日常保洁");
            add("日常维修");
        }});
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;

            case R.id.rlClick1:
                // The row's type string is carried through setDialog to creatFenlei when edit is
                // chosen. Delete does not receive it.
                setDialog("1");
                break;
            case R.id.rlClick2:
                setDialog("2");
                break;
            case R.id.rlClick3:
                setDialog("3");
                break;

            case R.id.tvFinish:
                needPayDialog.show();
                break;
        }
    }

    /**
     * Builds a fresh two-item list each call. The list is captured by the inner listener, so it
     * must stay effectively final.
     */
    private void setDialog(String type) {
        List<String> list = new ArrayList<>();
        list.add("编辑");
        list.add("删除");


        // Because outside taps do not dismiss it, the sheet closes only through tv_cancel, ivClose
        // or choosing an item.
        tDialog=new TListDialog.Builder(getSupportFragmentManager())

                .setLayoutRes(R.layout.dialog_dianpu)
                .setGravity(Gravity.BOTTOM)//底部显示
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)//(context, widthRatio)显示宽度
                .setCancelOutside(false)//点击外部不消失
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.setText(R.id.tvTitle,"操作");
                        RecyclerView recyclerView = viewHolder.getView(R.id.rv);
                        recyclerView.setLayoutManager(new LinearLayoutManager(DianpuFenleiActivity.this));
                        DianpuFenleiiDiaAdapter adapter = new DianpuFenleiiDiaAdapter(R.layout.item_dianpu_dia, list);
                        recyclerView.setAdapter(adapter);
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Position 0 is edit. Any other position, here only 1, is treated
                                // as delete.
                                if (position == 0) {
                                    creatFenlei(type);
                                } else {
                                    diaLog();
                                }
                                // Dismissed after the next dialog is shown, so the follow-up
                                // dialog appears as the sheet closes.
                                tDialog.dismiss();
                            }
                        });


                        viewHolder.getView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });

                    }
                })
                .create().show();

    }

    /**
     * Both btnCancel and btnOk only dismiss this confirmation through tDialog3. Its outside taps
     * are disabled like the other dialogs.
     */
    private void diaLog() {
        tDialog3=new TListDialog.Builder(getSupportFragmentManager())

                .setLayoutRes(R.layout.phone_dialog_more)
                .setGravity(Gravity.CENTER)//居中显示
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 0.8f)//(context, widthRatio)显示宽度
                .setCancelOutside(false)//点击外部不消失
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.setText(R.id.tvMsg,"删除分类后，该分类下的商品从分类中移除，但不会被删除，是否删除该分类");

                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog3.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog3.dismiss();
                            }
                        });


                    }
                })
                .create().show();

    }

    /**
     * Opens the edit form as a full-width bottom sheet. The cancel, ivClose and makesure buttons
     * each just close it through tDialog2, and the two EditTexts are looked up from the bound
     * layout.
     */
    private void creatFenlei(String type) {
        tDialog2=new TListDialog.Builder(getSupportFragmentManager())

                .setLayoutRes(R.layout.dianpu_fenlei_dialog)
                .setGravity(Gravity.BOTTOM)//底部显示
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)//(context, widthRatio)显示宽度
                .setCancelOutside(false)//点击外部不消失
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        EditText etName = viewHolder.getView(R.id.etName);
                        EditText etXuhao = viewHolder.getView(R.id.etXuhao);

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
                                tDialog2.dismiss();
                            }
                        });
                    }
                })
                .create().show();

    }
}
