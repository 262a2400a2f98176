/*
 * Finds PDF files through the media store on a pool thread and shows them in a list; a tap on a
 * row returns that file to the caller, and the preview label hands it to a viewer app. initView
 * builds the adapter over pdfList, and initLoad refills that same list on the UI thread once the
 * background query finishes. Both click paths read pdfList by adapter position, so the list must
 * change only on the UI thread and be followed by notifyDataSetChanged.
 */
package com.milelix.junbanshanghu.module.trade.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.utils.FileUtils;
import com.milelix.junbanshanghu.module.trade.adapter.PDFAdapter;
import com.milelix.junbanshanghu.module.trade.bean.LocalSelectPDFBean;
import com.milelix.junbanshanghu.module.trade.bean.PDFFileInfoBean;
import com.milelix.junbanshanghu.utils.GlobalThreadPools;
import com.milelix.junbanshanghu.utils.ToastUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Lists the PDF files on the device (newest first) for the brand authorization of the application.
 * Tapping a row returns it to the caller as JSON of LocalSelectPDFBean in the "select_pdf" extra;
 * "预览" opens it in a PDF viewer.
 */
public class PDFSearchActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tvResult)
    TextView tvResult;

    /**
     * The adapter's data source; it is refilled in place with clear and addAll, never replaced, so
     * the adapter keeps seeing this instance.
     */
    private List<PDFFileInfoBean> pdfList = new ArrayList<>();
    private PDFAdapter pdfAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdf_search;
    }

    @Override
    public void initView() {
        tvTitle.setText("选择文件");
        pdfAdapter = new PDFAdapter(R.layout.item_pdf_file, pdfList);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setAdapter(pdfAdapter);
        // A child-click listener, not an item click: the row container rl_item and the preview
        // label tv_preview are told apart by view id, and any other child id is ignored.
        pdfAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                PDFFileInfoBean item = pdfList.get(position);
                if (view.getId() == R.id.tv_preview) {
                    preview(item);
                } else if (view.getId() == R.id.rl_item) {
                    select(item);
                }
            }
        });
    }

    @Override
    public void initLoad() {
        // The dialog opened here is closed only in the UI-thread callback below, so it stays up
        // for the whole scan.
        showDialog();
        GlobalThreadPools.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The query runs off the main thread into a fresh list, not pdfList, so the
                // adapter's data is never touched from the pool thread.
                final List<PDFFileInfoBean> found = searchPDF();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dissDialog();
                        pdfList.clear();
                        pdfList.addAll(found);
                        pdfAdapter.notifyDataSetChanged();
                        // The empty label shows only when nothing usable was found, for example
                        // zero matching rows or rows that all point at deleted files.
                        tvResult.setVisibility(pdfList.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
            }
        });
    }

    @OnClick({R.id.rlBack})
    public void onClick(View v) {
        if (v.getId() == R.id.rlBack) {
            finish();
        }
    }

    /**
     * Files the media store knows as PDF, by MIME type or by the ".pdf" ending; rows whose file is
     * gone are left out.
     */
    private List<PDFFileInfoBean> searchPDF() {
        List<PDFFileInfoBean> list = new ArrayList<>();
        String[] projection = {MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.DATE_MODIFIED};
        // Either condition is enough: a file typed application/pdf under another name matches, and
        // so does a name ending in .pdf with no MIME type recorded.
        String selection = MediaStore.Files.FileColumns.MIME_TYPE + " = ? OR " + MediaStore.Files.FileColumns.DATA + " LIKE ?";
        String[] selectionArgs = {"application/pdf", "%.pdf"};
        Cursor cursor = getContentResolver().query(MediaStore.Files.getContentUri("external"), projection,
                selection, selectionArgs, MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");
        // The query can return null; the caller then gets an empty list and shows the empty label.
        if (cursor == null) {
            return list;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
                // DATA can be null or point at a file removed since it was indexed; such rows are
                // skipped, so no entry appears that can't be opened.
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                File file = new File(path);
                long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE));
                // DATE_MODIFIED is in seconds since the epoch and Date takes milliseconds, so it
                // is multiplied by 1000, e.g. 1700000000 becomes 1700000000000.
                long modified = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED));
                list.add(new PDFFileInfoBean(file.getName(), path, size, sdf.format(new Date(modified * 1000))));
            }
        } finally {
            // Closed in finally, so an exception from getColumnIndexOrThrow doesn't leave the
            // cursor open.
            cursor.close();
        }
        return list;
    }

    private void select(PDFFileInfoBean item) {
        LocalSelectPDFBean bean = new LocalSelectPDFBean();
        bean.fileUrl = item.getFilePath();
        bean.fileName = item.getFileName();
        // The byte count from the media store is sent as its decimal string, e.g. 20480 becomes
        // "20480".
        bean.fileSize = String.valueOf(item.getFileSize());
        Intent intent = new Intent();
        // The caller receives a JSON string, not a parcelable, and has to parse it back into
        // LocalSelectPDFBean.
        intent.putExtra("select_pdf", new Gson().toJson(bean));
        setResult(RESULT_OK, intent);
        finish();
    }

    private void preview(PDFFileInfoBean item) {
        try {
            // If no installed app handles the intent from FileUtils.getViewIntent, startActivity
            // throws ActivityNotFoundException and a toast is shown instead.
            startActivity(FileUtils.getViewIntent(context, new File(item.getFilePath())));
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(context, "没有可以打开PDF的应用");
        }
    }
}
