/*
 * Shows translation history records in a RecyclerView, using one of three row layouts picked from
 * each record's type string: text, picture or file. Binding fills each row from the record at its
 * position and wires the row's buttons to three listener interfaces set by the owner, so
 * collecting, deleting, playback, picture opening and file fetching happen outside the adapter,
 * which only passes the position. Tapping a whole file row branches on its status string, and
 * tapping a picture row starts PicResultActivity with the record's fields as extras. The click
 * handlers call the listeners directly, so each listener must be set before its buttons can be
 * tapped.
 */
package com.milelix.junbanshanghu.im.other.translate.adapter;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.db.TranslateHistoryBean;
import com.milelix.junbanshanghu.im.other.translate.PicResultActivity;
import com.milelix.junbanshanghu.im.widget.ExpandTextView;
import com.milelix.junbanshanghu.utils.ToastUtils;

import java.util.List;

public class TranslateHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private static int flag = -1;
    /**
     * The list the adapter reads from. It is held by reference, so the caller's later edits to the
     * same list show up after a notify call.
     */
    private List<TranslateHistoryBean> typeList;
    private DeleteCallBack deleteCallBack;
    private FileCheckCallBack fileCheckCallBack;
    private TextCallBack textCallBack;
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int TEXT = 1;
    private static final int PIC = 2;
    private static final int FILE = 3;

    public TranslateHistoryAdapter(Context context, List<TranslateHistoryBean> typeList) {
        this.context = context;
        this.typeList = typeList;
    }

    public List<TranslateHistoryBean> getTypeList() {
        return typeList;
    }

    /**
     * Swaps the list without notifying RecyclerView, so callers follow it with
     * myNotifyDataSetChange.
     */
    public void setTypeList(List<TranslateHistoryBean> typeList) {
        this.typeList = typeList;
    }

    /**
     * Logs the current list's hash code, then rebinds every visible row. This also refreshes the
     * positions captured by the click listeners.
     */
    public void myNotifyDataSetChange() {
        Log.e("TranslateHistoryAdapter", "params.hashCode: " + typeList.hashCode());
        notifyDataSetChanged();

    }

    public void setOnDeleteCallBack(DeleteCallBack deleteCallBack) {
        this.deleteCallBack = deleteCallBack;
    }

    public void setOnFileCheckCallBack(FileCheckCallBack fileCheckCallBack) {
        this.fileCheckCallBack = fileCheckCallBack;
    }

    public void setOnTextCallBack(TextCallBack textCallBack) {
        this.textCallBack = textCallBack;
    }

    /**
     * Maps the record type string to a view type: "2" is PIC, "3" is FILE, and "1" or any other
     * non-null string is TEXT. The type must not be null, because equals is called on it.
     */
    @Override
    public int getItemViewType(int position) {
        if (typeList.get(position).getType().equals("1")) {
            return TEXT;
        } else if (typeList.get(position).getType().equals("2")) {
            return PIC;
        } else if (typeList.get(position).getType().equals("3")) {
            return FILE;
        }
        return TEXT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TEXT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_translate_text, parent, false);
            return new TextViewHolder(view);
        } else if (viewType == PIC) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_translate_photo, parent, false);
            return new PicViewHolder(view);
        } else if (viewType == FILE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_translate_word, parent, false);
            return new FileViewHolder(view);
        }
        return null;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {

        switch (holder.getItemViewType()) {
            case TEXT:
                @SuppressLint("CutPasteId") final TextViewHolder holder1 = (TextViewHolder) holder;
                //源文
                holder1.tvOrigin.setText(typeList.get(position).getContent());
                //译文
                holder1.tv_translate.setText(typeList.get(position).getResult());
                // A true state marks the record as collected and shows the pressed icon. Both icon
                // branches are set each time, because a recycled holder may still show the
                // previous row's icon.
                if (typeList.get(position).getState()) {
                    holder1.iv_collect.setBackgroundResource(R.mipmap.icon_translate_collect_press);
                } else {
                    holder1.iv_collect.setBackgroundResource(R.mipmap.icon_translate_collect_normal);
                }
                //收藏
                holder1.iv_collect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteCallBack.allColect(position);
                    }
                });
                //删除
                holder1.iv_del.setOnClickListener(new View.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    @Override
                    public void onClick(View v) {
                        deleteCallBack.delete(position);
                    }
                });
                //复制
                holder1.iv_copy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //获取剪贴板管理器：
                        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        // 创建普通字符型ClipData
                        ClipData mClipData = ClipData.newPlainText("simple text", typeList.get(position).getResult());
                        // 将ClipData内容放到系统剪贴板里。
                        cm.setPrimaryClip(mClipData);
                        ToastUtils.show(context, "复制译文成功！");
                    }
                });
                holder1.iv_listen.setOnClickListener(new View.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    @Override
                    public void onClick(View v) {
                        // Passes the row's animation image along with the position, so the
                        // callback can animate this row while it plays the text.
                        deleteCallBack.textListening(position, ((TextViewHolder) holder).iv_anim);

                    }
                });

                holder1.iv_arrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        textCallBack.textOnClick(position);
                    }
                });

                break;
            case PIC:
                final PicViewHolder holder2 = (PicViewHolder) holder;
                if (typeList.get(position).getState()) {
                    holder2.iv_collect.setBackgroundResource(R.mipmap.icon_translate_collect_press);
                } else {
                    holder2.iv_collect.setBackgroundResource(R.mipmap.icon_translate_collect_normal);
                }
                // The picture row shows the record's result image, loaded by Glide from whatever
                // getPicResult returns.
                Glide.with(context).load(typeList.get(position).getPicResult()).into(holder2.iv);
                holder2.iv_collect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteCallBack.allColect(position);
                    }
                });

                holder2.iv_del.setOnClickListener(new View.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
                    @Override
                    public void onClick(View v) {
                        deleteCallBack.delete(position);
                    }
                });
                holder2.iv.setOnClickListener(new View.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    @Override
                    public void onClick(View v) {
                        deleteCallBack.jumpImageView(position);

                    }
                });
                break;
            case FILE:
                final FileViewHolder holder3 = (FileViewHolder) holder;
                // Shows only the last path segment of the stored file path; see parseName.
                holder3.tv_origin.setText(parseName(typeList.get(position).getFileContent()));

                // Colours the status text for the three known statuses: in progress, success and
                // failure. Any other status leaves whatever colour the recycled view already had.
                // The status must not be null.
                if (typeList.get(position).getFileStatus().equals("翻译中")) {
                    holder3.tv_translate.setTextColor(ContextCompat.getColor(context, R.color.color_7880E6));
                } else if (typeList.get(position).getFileStatus().equals("翻译成功")) {
                    holder3.tv_translate.setTextColor(ContextCompat.getColor(context, R.color.color_0CC888));
                } else if (typeList.get(position).getFileStatus().equals("翻译失败")) {
                    holder3.tv_translate.setTextColor(ContextCompat.getColor(context, R.color.color_E02020));

                }
                if (typeList.get(position).getState()) {
                    holder3.iv_collect.setBackgroundResource(R.mipmap.icon_translate_collect_press);
                } else {
                    holder3.iv_collect.setBackgroundResource(R.mipmap.icon_translate_collect_normal);
                }
                holder3.tv_translate.setText(typeList.get(position).getFileStatus());

                holder3.iv_collect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteCallBack.allColect(position);
                    }
                });
                holder3.iv_del.setOnClickListener(new View.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
                    @Override
                    public void onClick(View v) {
                        deleteCallBack.delete(position);
                    }
                });
                // Picks the icon by substring, so "report.docx" matches ".doc" and gets the Word
                // icon. A name matching none of the three keeps the previous icon.
                if (parseName(typeList.get(position).getFileContent()).contains(".pdf")) {
                    holder3.iv_w.setBackgroundResource(R.mipmap.icon_translate_pdf);
                } else if (parseName(typeList.get(position).getFileContent()).contains(".doc")) {
                    holder3.iv_w.setBackgroundResource(R.mipmap.icon_translate_word);
                } else if (parseName(typeList.get(position).getFileContent()).contains(".txt")) {
                    holder3.iv_w.setBackgroundResource(R.mipmap.icon_txt);
                }
                break;
        }

        // Whole-row taps act only on FILE and PIC rows. Text rows react only to their own buttons.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (holder.getItemViewType() == FILE) {
                    // A successful translation with a target file is downloaded with the record's
                    // showType. Without a target file, the result is fetched through
                    // getTranslationFile instead.
                    if (typeList.get(position).getFileStatus().equals("翻译成功")) {
                        if (typeList.get(position).getTargetFile() != null) {
                            fileCheckCallBack.downLoadFile(position, typeList.get(position).getShowType());
                        } else {
                            fileCheckCallBack.getTranslationFile(position);
                        }

                    } else if (typeList.get(position).getFileStatus().equals("翻译中")) {
                        ToastUtils.show(context, "翻译中");
                        // An in-progress row shows a toast and also calls getTranslationFile for
                        // that position.
                        fileCheckCallBack.getTranslationFile(position);
                    } else {
                        // Any status other than success or in progress, including failure and
                        // unknown strings, shows the failure toast.
                        ToastUtils.show(context, "翻译失败");
                    }
                } else if (holder.getItemViewType() == PIC) {
                    Log.e("TranslateHistoryAdapter", "state is" + typeList.get(position).getState());
                    Log.e("TranslateHistoryAdapter", "file is" + typeList.get(position).getPicContent());
                    Log.e("TranslateHistoryAdapter", "fileKey is" + typeList.get(position).getFileKey());
                    // Opens the picture result screen with the record's source, key, result,
                    // collected state, the value from getPicGeoge and the local path. The
                    // "internet_collect" extra is always the string "false".
                    context.startActivity(new Intent(context, PicResultActivity.class)
                            .putExtra("file", typeList.get(position).getPicContent())
                            .putExtra("fileKey", typeList.get(position).getFileKey())
                            .putExtra("tarfile", typeList.get(position).getPicResult())
                            .putExtra("type", typeList.get(position).getState())
                            .putExtra("comFile", typeList.get(position).getPicGeoge())
                            .putExtra("localPath", typeList.get(position).getLocalUrl())
                            .putExtra("internet_collect", "false"));
                }

            }
        });

    }

    /**
     * Returns the text after the last '/'. For example, "/sdcard/doc/a.pdf" gives "a.pdf", and a
     * path with no slash is returned whole because lastIndexOf gives -1. An empty result, such as
     * from "dir/", is replaced by the current time in milliseconds. A null path throws from
     * substring; the finally block still runs, but the exception propagates.
     */
    private String parseName(String path) {
        String fileName = null;
        try {
            fileName = path.substring(path.lastIndexOf("/") + 1);
        } finally {
            if (TextUtils.isEmpty(fileName)) {
                fileName = String.valueOf(System.currentTimeMillis());
            }
        }

        return fileName;
    }

    @Override
    public int getItemCount() {
        // Requires a non-null list; an empty list shows no rows.
        return typeList.size();
    }

    /**
     * Row actions for all three row types, reported by position. drawable is not called from this
     * adapter.
     */
    public interface DeleteCallBack {
        void delete(int position);

        void allColect(int position);

        void drawable(int position);

        void textListening(int position, ImageView iv_listen);

        void jumpImageView(int position);
    }

    /**
     * File-row actions from whole-row taps. The type passed to downLoadFile is the record's
     * showType.
     */
    public interface FileCheckCallBack {
        void downLoadFile(int position, String type);

        void getTranslationFile(int position);


    }

    /**
     * Reports taps on a text row's arrow button.
     */
    public interface TextCallBack {
        void textOnClick(int position);
    }

    /**
     * Holds the text row's views. The source and translation use ExpandTextView, and the listen
     * button is a RelativeLayout tap target with iv_anim handed to the playback callback.
     */
    public class TextViewHolder extends RecyclerView.ViewHolder {

        private ExpandTextView tvOrigin, tv_translate;
        private ImageView iv_collect;
        private ImageView iv_copy;
        private ImageView iv_del;
        private ImageView iv_arrow;
        private ImageView iv_anim;
        private RelativeLayout iv_listen;

        public TextViewHolder(@NonNull View itemView) {
            super(itemView);
            tvOrigin = itemView.findViewById(R.id.tv_origin);
            tv_translate = itemView.findViewById(R.id.tv_translate);
            iv_collect = itemView.findViewById(R.id.iv_collect);
            iv_copy = itemView.findViewById(R.id.iv_copy);
            iv_del = itemView.findViewById(R.id.iv_del);
            iv_listen = itemView.findViewById(R.id.iv_listen);
            iv_anim = itemView.findViewById(R.id.ivAnim);
            iv_arrow = itemView.findViewById(R.id.iv_arrow);

        }
    }


    /**
     * Holds the picture row's collect and delete buttons and the result image, which also acts as
     * a tap target.
     */
    public class PicViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_collect, iv_del, iv;

        public PicViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_collect = itemView.findViewById(R.id.iv_collect);
            iv_del = itemView.findViewById(R.id.iv_del);
            iv = itemView.findViewById(R.id.iv);
        }
    }


    /**
     * Holds the file row's views: iv_w is the file type icon, tv_origin the file name, and
     * tv_translate the status text.
     */
    public class FileViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_collect, iv_del, iv_w;
        private TextView tv_translate, tv_origin;

        public FileViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_collect = itemView.findViewById(R.id.iv_collect);
            iv_del = itemView.findViewById(R.id.iv_del);
            iv_w = itemView.findViewById(R.id.iv_w);
            tv_translate = itemView.findViewById(R.id.tv_translate);
            tv_origin = itemView.findViewById(R.id.tv_origin);
        }
    }

}
