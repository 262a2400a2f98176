/*
 * Lets the user pick a local document, choose source and target languages, and send the document
 * off for translation on the server. The document list comes either from one file passed in the
 * launching intent or from a DocScannerTask scan, and a text box filters the scanned set by title.
 * Submitting runs two chained requests: upFile uploads the chosen file, then load sends the
 * uploaded name and path with the target code and mode to the translation endpoint and stores a
 * history row. Language choice goes through getTransList, which fetches and pinyin-sorts the
 * language list once and opens the showPopLan sheet; the sheet writes back to the shared
 * originstr/originCode and targetStr/targetCode fields. On success the activity returns the
 * server's file key to its caller with result code 2.
 */
package com.milelix.junbanshanghu.im.other.translate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.bean.FlieUploadBean;
import com.milelix.junbanshanghu.im.bean.LanguageListBean;
import com.milelix.junbanshanghu.im.db.DbController;
import com.milelix.junbanshanghu.im.db.LanNormalBean;
import com.milelix.junbanshanghu.im.db.TranslateHistoryBean;
import com.milelix.junbanshanghu.im.other.CharacterParser;
import com.milelix.junbanshanghu.im.other.bean.DocBean;
import com.milelix.junbanshanghu.im.other.bean.FileBean;
import com.milelix.junbanshanghu.im.other.translate.adapter.FileItemAdapter;
import com.milelix.junbanshanghu.im.other.translate.adapter.LanItemAdapter;
import com.milelix.junbanshanghu.im.other.translate.adapter.LanNormalItemAdapter;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileTranslateActivity extends BaseActivity {


    /**
     * Source language label; tapping it opens the language sheet for the source side.
     */
    @BindView(R.id.tv_name)
    TextView tvName;
    /**
     * Target language label; tapping it opens the language sheet for the target side.
     */
    @BindView(R.id.tv_word)
    TextView tvWord;

    /**
     * Tapping this runs loadFile again, rescanning local documents.
     */
    @BindView(R.id.iv_goole)
    ImageView ivGoole;
    @BindView(R.id.iv_change)
    ImageView ivChange;
    @BindView(R.id.rl)
    RelativeLayout rl;
    /**
     * Submits the checked document with type "2".
     */
    @BindView(R.id.iv_context)
    ImageView ivContext;
    /**
     * Submits the checked document with type "1".
     */
    @BindView(R.id.iv_segregate)
    ImageView ivSegregate;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * Title filter box; its listeners are attached only in loadFile, so it does nothing when the
     * screen opened with a single passed-in file.
     */
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Created either for the passed-in file or on the first scan result, and null until then; the
     * search listeners call notifyDataSetChanged on it.
     */
    FileItemAdapter adapter;

    private CharacterParser characterParser;
    TDialog tDialog;
    TDialog tDialog2;
    DbController dbController;



    /**
     * List the adapter currently shows; after filtering it holds only the matches, so count and
     * click positions index into this list.
     */
    private List<DocBean> docBeans = new ArrayList<>();
    /**
     * Full result of the last scan, kept apart from docBeans so that clearing the filter can
     * restore every document.
     */
    private List<DocBean> docAllBeans = new ArrayList<>();
    /**
     * Scratch list rebuilt on each filter pass before its matches are copied into docBeans.
     */
    private List<DocBean> searchBean = new ArrayList<>();



    /**
     * Position in docBeans of the checked document, or -1 when none is checked; both submit
     * buttons refuse to upload while it is -1.
     */
    private int count=-1;
    /**
     * Defaults are Chinese (zh-CHS) to English (en); iv_change swaps the pairs and the language
     * sheet replaces one side.
     */
    private String originstr = "中文", targetStr = "英文", originCode = "zh-CHS", targetCode = "en";
    /**
     * type is set by the submit button tapped ("1" or "2") and is sent to the server and saved in
     * history; fileType is derived from the uploaded file's extension in load.
     */
    private String type = "", fileType = "";


    /**
     * Rows of the frequently used language table shown in the sheet's short list.
     */
    List<LanNormalBean> lanNormalBeans = new ArrayList<>();
    /**
     * Side the open language sheet edits: "1" for source, any other value for target.
     */
    String other = "";
    private LanguageListBean tranLanListBean = null;
    /**
     * Cached, sorted language list; once it is non-empty, getTransList opens the sheet without
     * fetching again.
     */
    private List<LanguageListBean.DataBean> beans = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_translate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initLoad() {

    }


    @Override
    public void initView() {
        // Parser used by filledData to turn language names into pinyin for the sort letters.
        characterParser = CharacterParser.getInstance();
        dbController = DbController.getInstance(this);

        rv.setLayoutManager(new LinearLayoutManager(this));
        //  初次加载文档
        if (getIntent().hasExtra("imFile")) {
            DocBean docBean = new DocBean(getIntent().getStringExtra("name"),getIntent().getStringExtra("path"));
            docBeans.add(docBean);
            adapter = new FileItemAdapter(R.layout.rv_item_translate_file, docBeans);
            rv.setAdapter(adapter);
            // Single selection: clear every check, check the tapped row and remember its position
            // for the submit buttons.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    for (DocBean docBean1:docBeans){
                        docBean1.setCheck(false);
                    }
                    docBeans.get(position).setCheck(true);
                    adapter.notifyDataSetChanged();
                    count=position;
                }
            });
        }else {
            loadFile();
        }
    }


    /**
     * Scans local documents, fills docAllBeans and docBeans from the result and wires the title
     * filter. The dialog opened here is closed in both branches of the callback.
     */
    private void loadFile(){
        //  扫描本地的文档文件
        showDialog();
        DocScannerTask docScannerTask = new DocScannerTask(FileTranslateActivity.this, new FileResultCallback<DocBean>() {
            @Override
            public void onResultCallback(List<DocBean> data) {   //接口回调
                docAllBeans.clear();
                docAllBeans.addAll(data);
                if(adapter!=null){      //  刷新文档数据
                    // Refills the existing list instead of replacing it, because the adapter
                    // already holds a reference to docBeans.
                    docBeans.clear();
                    docBeans.addAll(data);
                    adapter.notifyDataSetChanged();
                    dissDialog();
                    Log.e("FileTranslateActivity","docBeansAdapter!=null"+docBeans.size());
                }else {                 //  第一次加载文档数据
                    dissDialog();
                    // docBeans becomes the callback's list itself while docAllBeans holds its own
                    // copy, so filtering docBeans later never shrinks the full set.
                    docBeans=data;
                    Log.e("FileTranslateActivity","docBeansAdapter=null"+docBeans.size());
                    Log.e("FileTranslateActivity","docBeansAdapter=null"+docAllBeans.size());
                    adapter = new FileItemAdapter(R.layout.rv_item_translate_file, docBeans);
                    rv.setAdapter(adapter);
                }
                // Re-set after every scan so the click handler works on whichever adapter now
                // exists.
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        for (DocBean docBean1:docBeans){
                            docBean1.setCheck(false);
                        }
                        docBeans.get(position).setCheck(true);
                        adapter.notifyDataSetChanged();
                        count=position;
                    }
                });
            }
        });
        docScannerTask.execute();

        // Each loadFile call adds this watcher and the editor listener below to the same EditText.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //当输入框为空时，显示所有数据
                FileTranslateActivity.this.count=-1;
                for (DocBean docBean1:docAllBeans){
                    docBean1.setCheck(false);
                }
                // Matching is a case-sensitive substring test on the title: typing "rep" keeps
                // "report.docx" but drops "Report.docx".
                if(!s.toString().equals("")){
                    Log.e("FileTranslateActivity","textchanged不为空"+docAllBeans.size());
                    searchBean.clear();
                    for(DocBean docBean:docAllBeans){
                        if(docBean.getTitle().contains(s.toString())){
                            searchBean.add(docBean);
                        }
                    }
                    docBeans.clear();
                    docBeans.addAll(searchBean);
                }else {
                    Log.e("FileTranslateActivity","textchanged"+docAllBeans.size());
                    docBeans.clear();
                    docBeans.addAll(docAllBeans);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // The keyboard search key repeats the same title filter and returns true to consume the
        // action. Unlike onTextChanged it leaves count and the checks as they are; an empty box
        // only logs, since the watcher has already restored the full list.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId== EditorInfo.IME_ACTION_SEARCH)
                {
                    String cs = etSearch.getText().toString();
                    if(!TextUtils.isEmpty(cs)) {
                        Log.e("FileTranslateActivity","docAllBeans.size===="+docAllBeans.size());
                        searchBean.clear();
                        for(DocBean docBean:docAllBeans){
                            if(docBean.getTitle().contains(cs)){
                                searchBean.add(docBean);
                            }
                        }
                        docBeans.clear();
                        docBeans.addAll(searchBean);
                        adapter.notifyDataSetChanged();
                    }else{
                        Log.e("FileTranslateActivity","docAllBeans.size===="+docAllBeans.size());
                    }
                    return true;
                }
                return false;
            }
        });

    }


    /**
     * Dispatches every bound click: back, swap languages, rescan, the two submit modes and the two
     * language labels.
     */
    @OnClick({R.id.iv_back, R.id.iv_change, R.id.iv_context, R.id.iv_goole, R.id.iv_segregate,R.id.tv_name,R.id.tv_word})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Swaps label and code together, so zh-CHS to en becomes en to zh-CHS and both labels
            // are redrawn.
            case R.id.iv_change:
                String str = originstr;
                String code = originCode;
                originCode = targetCode;
                originstr = targetStr;
                targetStr = str;
                targetCode = code;
                tvName.setText(originstr);
                tvWord.setText(targetStr);
                break;
            case R.id.iv_goole:
                loadFile();
                break;
            case R.id.iv_context:
                // type must be set before upFile, because load reads it when the second request is
                // built.
                type = "2";
                if (docBeans.size() != 0 && count!=-1) {
                    upFile(docBeans.get(count).getPath());
                } else {
                    ToastUtils.showShort(context,"没有可翻译的文档");
                }
                break;
            case R.id.iv_segregate:
                type = "1";
                if (docBeans.size() != 0 && count!=-1) {
                    upFile(docBeans.get(count).getPath());
                } else {
                    ToastUtils.showShort(context,"没有可翻译的文档");
                }
                break;
            case R.id.tv_name:
                // "1" makes the sheet edit the source side, "2" the target side.
                getTransList("1");
                break;
            case R.id.tv_word:
                getTransList("2");
                break;
        }
    }

    /**
     * Uploads the single file at path as a stream to CommonService.upload and hands the response
     * to load. The dialog opened here stays up through load's request and is closed only when that
     * request finishes or either request fails.
     */
    private void upFile(String path) {

        File file = new File(path);
        List<File> files = new ArrayList<>();
        files.add(file);
        showDialog();
        RetrofitManager.postStream(CommonService.upload, files, FlieUploadBean.class, new RetrofitManager.AbstractResultHandler<FlieUploadBean>(this) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(FlieUploadBean data) {
                load(data);
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
                ToastUtils.showShort(getApplicationContext(), "翻译失败，请重试！");
            }
        });

    }

    /**
     * Second step of a submit: derives fileType from the uploaded name, asks the server to
     * translate the uploaded file into targetCode with the current type, and on success writes a
     * history row and shows the confirmation dialog.
     */
    private void load(FlieUploadBean data) {

        // Uses the last three characters of the uploaded name: "report.docx" gives "ocx", which
        // maps to "docx", and "notes.txt" gives "txt".
        String fileFormatStr=data.getData().getName().substring(data.getData().getName().length()-3);
        if(fileFormatStr.equals("pdf")){
            fileType="pdf";
        }else if(fileFormatStr.equals("doc")){
            fileType="doc";
        }else if(fileFormatStr.equals("ocx")){
            fileType="docx";
        }else if(fileFormatStr.equals("txt")){
            fileType="txt";
        }
        Log.e("FileTranslateActivity","fileUrl is "+data.getData().getPath());
        // Only the target code is sent; the source code is kept only in the history row.
        Map<String, Object> params = new HashMap<>();
        params.put("fileName", data.getData().getName());
        params.put("fileType", fileType);
        params.put("fileUrl", data.getData().getPath());
        params.put("to", targetCode);
        params.put("type", type);
        RetrofitManager.sendPostRequestJson(CommonService.translationFile, params, FileBean.class, new RetrofitManager.AbstractResultHandler<FileBean>(this) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(FileBean bean) {
                dissDialog();
                // Code 1 means the server accepted the job; its data string is kept as the file
                // key.
                if (bean.getCode() == 1) {
                    // Records the job as a type "3" history entry marked 翻译中 with state false,
                    // holding the file key the dialog returns to the caller.
                    TranslateHistoryBean t = new TranslateHistoryBean();
                    t.set_id(null);
                    t.setType("3");
                    t.setFileKey(bean.getData());

                    t.setFileType(type);

                    // count still points at the document checked at submit time, so the local
                    // path, title and source file below all come from that row.
                    t.setFileContent(docBeans.get(count).getPath()); //本地路径

                    t.setFromLanguage(originCode);
                    t.setToLanguage(targetCode);
                    t.setFileStatus("翻译中");
                    t.setState(false);
                    Log.e("FileTranslateActivity","filekey============================"+data.getData().getId());
                    // Size comes from the upload response, not from the local file.
                    t.setFileSize(data.getData().getFileSize()+"");

                    t.setSourceFileType(fileType);
                    t.setSourceFileTitle(docBeans.get(count).getTitle());
                    t.setSourceFile(docBeans.get(count).getPath());

                    t.setTargetFileType(fileType);
                    // The target title is the name the upload returned, while the source title is
                    // the local document's title.
                    t.setTargetFileTitle(data.getData().getName());

                    t.setShowType(type);
                    // A positive insert result counts as success; otherwise no dialog is shown and
                    // the user gets the failure toast.
                    if (dbController.insertTranslateHistory(t) > 0) {
                        setDialog(bean.getData());
                    } else {
                        ToastUtils.showShort(getApplicationContext(), "翻译失败，请重试！");
                    }
                } else {
                    ToastUtils.showShort(getApplicationContext(), "翻译失败，请重试！");
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
                ToastUtils.showShort(getApplicationContext(), "翻译失败，请重试！");
            }
        });

    }

    /**
     * Confirmation shown after a successful submit; tapping outside does not close it, so the user
     * must choose a button.
     */
    private void setDialog(String fileKey) {
        (tDialog2 = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.translate_file_dialog_more)         //设置弹窗布局
                .setGravity(Gravity.CENTER)                 //设置弹窗展示位置
                .setDimAmount(0.6f)                              //设置弹窗背景透明度
                .setScreenWidthAspect(this, 0.8f)           //设置宽度占屏幕宽度比例
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolders) {
                        TextView tv = viewHolders.getView(R.id.tvMsg);
                        tv.setText(Html.fromHtml("文档正在翻译中，完成后您可以在\n<font color='#777CE3'>首页-翻译记录中</font>，查看翻译结果。"));
                        viewHolders.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog2.dismiss();
                            }
                        });
                        // OK puts fileKey into the launching intent, returns it with result code 2
                        // and finishes; Cancel only closes the dialog and leaves the user on this
                        // screen.
                        viewHolders.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog2.dismiss();
                                Bundle bundle=new Bundle();
                                bundle.putString("fileKey",fileKey);
                                Intent intent = getIntent();
                                intent.putExtras(bundle);
                                setResult(2,intent);
                                finish();
                            }
                        });
                    }
                })
                .create())
                .show();
    }

    /**
     * Bottom sheet for choosing a language. A short list of frequently used languages and the full
     * sorted list both write to the side named by other, and two tabs switch that side while the
     * sheet is open.
     */
    private void showPopLan(List<LanguageListBean.DataBean> beans, String type) {

        (tDialog = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.layout_translate_lanlauge)         //设置弹窗布局
                .setGravity(Gravity.BOTTOM)                 //设置弹窗展示位置
                .setDimAmount(0.6f)                              //设置弹窗背景透明度
                .setScreenWidthAspect((Context) this, 1.0f)           //设置宽度占屏幕宽度比例
                .setCancelableOutside(true)                 //弹窗在界面以外是否可以取消
                .setDialogAnimationRes(R.style.AlphaAnim)   //设置弹窗动画
                .setOnBindViewListener(new OnBindViewListener() {          //绑定控件
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        // Stored in the field so the click handlers and tabs below can read and
                        // change the side being edited.
                        other = type;
                        RecyclerView lv = viewHolder.getView(R.id.lv);
                        RecyclerView rvs = viewHolder.getView(R.id.rv);
                        LinearLayout leftLl = viewHolder.getView(R.id.ll_normal);
                        LinearLayout ll_target = viewHolder.getView(R.id.ll_target);
                        LinearLayout ll_origin = viewHolder.getView(R.id.ll_origin);
                        TextView tv_text = viewHolder.getView(R.id.tv_text);
                        TextView tv_pic = viewHolder.getView(R.id.tv_pic);
                        lv.setLayoutManager(new LinearLayoutManager(FileTranslateActivity.this));
                        rvs.setLayoutManager(new LinearLayoutManager(FileTranslateActivity.this));
                        // When the frequently used table is empty it is seeded with the current
                        // source and target, so the short list has rows on first use.
                        if (dbController.searchLanNormal().size() == 0) {
                            dbController.insertLanNormalBan(new LanNormalBean(null, originstr, originCode, false));
                            dbController.insertLanNormalBan(new LanNormalBean(null, targetStr, targetCode, false));
                            lanNormalBeans = dbController.searchLanNormal();
                        } else {
                            lanNormalBeans = DbController.getInstance(FileTranslateActivity.this).searchLanNormal();
                        }
                        LanNormalItemAdapter lanNormalItemAdapter = new LanNormalItemAdapter(R.layout.rv_item_langugle_normal, lanNormalBeans);
                        rvs.setAdapter(lanNormalItemAdapter);

                        lanNormalItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                                // Marks the row whose name matches the side's current language,
                                // then takes the tapped row's name and code for that side and
                                // updates its label before closing.
                                if (other.equals("1")) {
                                    for (LanNormalBean bean : lanNormalBeans) {
                                        bean.setIsCheck(false);
                                        if (bean.getName().equals(originstr)) {
                                            bean.setIsCheck(true);
                                        }
                                    }
                                    lanNormalItemAdapter.notifyDataSetChanged();
                                    originstr = lanNormalBeans.get(position).getName();
                                    originCode = lanNormalBeans.get(position).getCode();
                                    tvName.setText(originstr);
                                } else {
                                    for (LanNormalBean bean : lanNormalBeans) {
                                        bean.setIsCheck(false);
                                        if (bean.getName().equals(targetStr)) {
                                            bean.setIsCheck(true);
                                        }
                                    }
                                    lanNormalItemAdapter.notifyDataSetChanged();
                                    targetStr = lanNormalBeans.get(position).getName();
                                    targetCode = lanNormalBeans.get(position).getCode();
                                    tvWord.setText(targetStr);
                                }
                                tDialog.dismiss();
                            }
                        });

                        // Built from the cached field list, which getTransList has filled and
                        // sorted before calling here.
                        LanItemAdapter lanItemAdapter = new LanItemAdapter(R.layout.rv_item_langugle, FileTranslateActivity.this.beans);
                        lv.setAdapter(lanItemAdapter);
                        lanItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                if (other.equals("1")) {
                                    originstr = FileTranslateActivity.this.beans.get(position).getLan();
                                    originCode = FileTranslateActivity.this.beans.get(position).getCode();
                                    tvName.setText(originstr);
                                } else {
                                    targetStr = FileTranslateActivity.this.beans.get(position).getLan();
                                    targetCode = FileTranslateActivity.this.beans.get(position).getCode();
                                    tvWord.setText(targetStr);
                                }
                                // Every pick from the full list is also inserted into the
                                // frequently used table, so it can appear in the short list next
                                // time.
                                dbController.insertLanNormalBan(new LanNormalBean(null, FileTranslateActivity.this.beans.get(position).getLan(), FileTranslateActivity.this.beans.get(position).getCode(), false));
                                tDialog.dismiss();
                            }
                        });
                        // Target tab: switches the side to target, swaps the tab colors and
                        // backgrounds, and moves the check mark to the current target language.
                        ll_target.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                other = "2";
                                tv_pic.setTextColor(ContextCompat.getColor(FileTranslateActivity.this, R.color.white));
                                tv_text.setTextColor(ContextCompat.getColor(FileTranslateActivity.this, R.color.color_7880E6));
                                ll_target.setBackgroundResource(R.mipmap.bg_translate_blue);
                                ll_origin.setBackgroundResource(R.mipmap.bg_translate_white);
                                for (LanNormalBean bean : lanNormalBeans) {
                                    bean.setIsCheck(false);
                                    if (bean.getName().equals(targetStr)) {
                                        bean.setIsCheck(true);
                                    }
                                }
                                lanNormalItemAdapter.notifyDataSetChanged();
                            }
                        });
                        // Source tab: the mirror of the target tab, checking the current source
                        // language.
                        ll_origin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                other = "1";
                                tv_text.setTextColor(ContextCompat.getColor(FileTranslateActivity.this, R.color.white));
                                tv_pic.setTextColor(ContextCompat.getColor(FileTranslateActivity.this, R.color.color_7880E6));
                                ll_origin.setBackgroundResource(R.mipmap.bg_translate_blue);
                                ll_target.setBackgroundResource(R.mipmap.bg_translate_white);
                                for (LanNormalBean bean : lanNormalBeans) {
                                    bean.setIsCheck(false);
                                    if (bean.getName().equals(originstr)) {
                                        bean.setIsCheck(true);
                                    }
                                }
                                lanNormalItemAdapter.notifyDataSetChanged();
                            }
                        });

                        // Sets the initial tab highlight and check mark from the side requested by
                        // the caller.
                        if (other.equals("1")) {
                            tv_text.setTextColor(ContextCompat.getColor(FileTranslateActivity.this, R.color.white));
                            tv_pic.setTextColor(ContextCompat.getColor(FileTranslateActivity.this, R.color.color_7880E6));
                            ll_origin.setBackgroundResource(R.mipmap.bg_translate_blue);
                            ll_target.setBackgroundResource(R.mipmap.bg_translate_white);
                            for (LanNormalBean bean : lanNormalBeans) {
                                bean.setIsCheck(false);
                                if (bean.getName().equals(originstr)) {
                                    bean.setIsCheck(true);
                                }
                            }
                            lanNormalItemAdapter.notifyDataSetChanged();
                        } else {
                            tv_pic.setTextColor(ContextCompat.getColor(FileTranslateActivity.this, R.color.white));
                            tv_text.setTextColor(ContextCompat.getColor(FileTranslateActivity.this, R.color.color_7880E6));
                            ll_target.setBackgroundResource(R.mipmap.bg_translate_blue);
                            ll_origin.setBackgroundResource(R.mipmap.bg_translate_white);
                            for (LanNormalBean bean : lanNormalBeans) {
                                bean.setIsCheck(false);
                                if (bean.getName().equals(targetStr)) {
                                    bean.setIsCheck(true);
                                }
                            }
                            lanNormalItemAdapter.notifyDataSetChanged();
                        }
                        viewHolder.getView(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });

                    }
                })
                .create())
                .show();
    }

    /**
     * Copies code and name from each language into a new DataBean and adds the letter used for
     * grouping and sorting.
     */
    private List<LanguageListBean.DataBean> filledData(List<LanguageListBean.DataBean> beans) {
        List<LanguageListBean.DataBean> datas = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            LanguageListBean.DataBean dataBean = new LanguageListBean.DataBean();
            dataBean.setCode(beans.get(i).getCode());
            dataBean.setLan(beans.get(i).getLan());
            //汉字转换成拼音
            String pinyin = characterParser.getSelling(beans.get(i).getLan());
            // Only the first character of the pinyin is used, upper-cased.
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                dataBean.setSortLetters(sortString.toUpperCase());
            } else {
                dataBean.setSortLetters("#");
            }
            datas.add(dataBean);
        }
        return datas;
    }

    /**
     * Opens the language sheet for the given side, fetching the language list first only while the
     * cache is empty.
     */
    private void getTransList(String type) {
        if (beans == null || beans.size() == 0) {
            // The list is requested from the getTranLanList endpoint with "/1" appended.
            RetrofitManager.sendGetRequest(CommonService.getTranLanList + "/1", LanguageListBean.class, new RetrofitManager.AbstractResultHandler<LanguageListBean>(this) {
                @Override
                public void onBeforeResult() {
                }

                @Override
                public void onResult(LanguageListBean data) {
                    if (data.getCode() == 1) {
                        tranLanListBean = data;
                        // The cache is filled only when the response code is 1; any other code
                        // leaves it empty and opens no sheet, so the next tap fetches again.
                        beans = filledData(tranLanListBean.getData());
                        PinyinLanComparator pinyinComparator = new PinyinLanComparator();
                        // Sorts with PinyinLanComparator over the filled entries before the sheet
                        // shows them.
                        Collections.sort(beans, pinyinComparator);
                        showPopLan(beans, type);
                    }
                }

                @Override
                public void onAfterFailure() {
                    // On failure the sheet does not open and the cache stays empty.
                    ToastUtils.showShort(getApplicationContext(), "获取语言失败，请重试！");
                }
            });
        } else {
            showPopLan(beans, type);
        }
    }
}
