/*
 * Renders a mixed list of collected records as two kinds of row, translated text pairs and files,
 * and picks the layout from each record's type string. A shared selection flag, switched by
 * collect, shows or hides every row's check box, while each record's isCheck picks the check icon.
 * Taps are passed by position to two callbacks the caller sets: DeleteCallBack for check box taps
 * and text playback, and FileCheckCallBack for file rows. Both callbacks are called directly from
 * the click listeners, so they must be set before the user can tap a row.
 */
package com.milelix.junbanshanghu.im.other.translate.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.other.bean.CollectListBean;
import com.milelix.junbanshanghu.im.widget.ExpandTextView;

import java.util.List;

public class CollectTextAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes. getItemViewType maps records to them, and onCreateViewHolder and
     * onBindViewHolder both switch on them.
     */
    private static final int TEXT = 1;
    private static final int FILE = 2;
    /**
     * Selection mode shared by every row; it is read during binding, so changes go through collect
     * to rebind.
     */
    private  boolean choose;
    private final Context context;
    /**
     * Backing list held by reference; getItemCount uses its size and binding reads records from it
     * by position.
     */
    private final List<CollectListBean.DataBean.RecordsBean> typeList;
    private DeleteCallBack deleteCallBack;
    private FileCheckCallBack fileCheckCallBack;

    public CollectTextAdapter(Context context, List<CollectListBean.DataBean.RecordsBean> typeList, boolean choose) {
        this.context = context;
        this.typeList = typeList;
        this.choose=choose;
    }


    public void setOnDeleteCallBack(DeleteCallBack deleteCallBack) {
        this.deleteCallBack = deleteCallBack;
    }

    public void setOnFileCheckCallBack(FileCheckCallBack fileCheckCallBack) {
        this.fileCheckCallBack = fileCheckCallBack;
    }


    @Override
    public int getItemViewType(int position) {
        // Calls equals on getType, so the type must be non-null. Any value other than "1" or "2"
        // falls through to TEXT; for example, type "3" is shown with the text layout.
        if (typeList.get(position).getType().equals("1")) {//1是翻译文字
            return TEXT;
        } else if (typeList.get(position).getType().equals("2")) {//2是收藏文件
            return FILE;
        }
        return TEXT;
    }
    /**
     * Stores the new mode and calls notifyDataSetChanged so every visible row rebinds its check
     * box visibility.
     */
    public void collect(boolean choose) {
        this.choose = choose;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only returns TEXT or FILE, so each row is inflated by one of these two
        // branches.
        if (viewType == TEXT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_translate_collect, parent, false);
            return new TextViewHolder(view);
        }
        else if (viewType == FILE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_translate_file, parent, false);
            return new FileViewHolder(view);
        }
        return null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's view type matches the type of the record at this position, so the casts
        // below line up with the layout.
        switch (holder.getItemViewType()){
            case TEXT:
                Log.e("typeList","typeList========="+typeList.get(position).getSourceWord());
                TextViewHolder textViewHolder=(TextViewHolder)holder;
                textViewHolder.tv_origin.setText(typeList.get(position).getSourceWord());
                textViewHolder.tv_translate.setText(typeList.get(position).getTargetWord());
                // Visibility and icon are set in both branches because holders are recycled;
                // otherwise a reused row keeps the previous row's state.
                if (choose){
                    textViewHolder.cb.setVisibility(View.VISIBLE);
                }else {
                    textViewHolder.cb.setVisibility(View.GONE);
                }
                if (typeList.get(position).isCheck()){
                    textViewHolder.cb.setBackgroundResource(R.mipmap.icon_file_check_press);
                }else {
                    textViewHolder.cb.setBackgroundResource(R.mipmap.icon_file_check_normal);
                }
                // These listeners capture the position used at bind time. The playback area calls
                // textListening, and the check box calls delete.
                textViewHolder.iv_listen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteCallBack.textListening(position);
                    }
                });
                textViewHolder.cb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteCallBack.delete(position);
                    }
                });
                break;
            case FILE:
                FileViewHolder fileViewHolder=(FileViewHolder) holder;
                fileViewHolder.tv.setText(typeList.get(position).getTargetFileTitle());
                if (choose){
                    fileViewHolder.cb.setVisibility(View.VISIBLE);
                }else {
                    fileViewHolder.cb.setVisibility(View.GONE);
                }
                // parseName keeps the part after the last '/', so "docs/report.pdf" gives
                // "report.pdf" and the PDF icon. Any other name, such as ".docx" or ".txt", gets
                // the word icon.
                if (parseName(typeList.get(position).getTargetFileTitle()).contains(".pdf")){
                    fileViewHolder.iv.setBackgroundResource(R.mipmap.icon_translate_pdf);
                }else {
                    fileViewHolder.iv.setBackgroundResource(R.mipmap.icon_translate_word);
                }
                Log.e("typeList","typeList========"+typeList.get(position).isCheck());
                if (typeList.get(position).isCheck()){
                    fileViewHolder.cb.setBackgroundResource(R.mipmap.icon_file_check_press);
                }else {
                    fileViewHolder.cb.setBackgroundResource(R.mipmap.icon_file_check_normal);
                }
                fileViewHolder.cb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteCallBack.delete(position);
                    }
                });
                break;
        }
        // Row tap: TEXT rows do nothing. A FILE row calls downLoadFile with the record's show type
        // when it has a target file, and getTranslationFile otherwise.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int type=holder.getItemViewType() ;
                switch (type){
                    case TEXT:
                        break;
                    case FILE:
                        if (typeList.get(position).getTargetFile()!=null){
                            fileCheckCallBack.downLoadFile(position,typeList.get(position).getShowType());
                        }else {
                            fileCheckCallBack.getTranslationFile(position);
                        }
                        break;
                }
            }
        });

    }
    /**
     * Returns the text after the last '/', or the whole string when there is no '/' (lastIndexOf
     * gives -1, so substring starts at 0). If the result is empty, as with "a/b/", the finally
     * block substitutes the current time in milliseconds, so the name is never empty.
     */
    private String parseName(String originUrl) {
        String fileName = null;
        try {
            fileName = originUrl.substring(originUrl.lastIndexOf("/") + 1);
        } finally {
            if (TextUtils.isEmpty(fileName)) {
                fileName = String.valueOf(System.currentTimeMillis());
            }
        }
        return fileName;
    }


    @Override
    public int getItemCount() {
        return typeList.size();
    }

    /**
     * Caches the check box, the two expandable text views and the playback area from the text row
     * layout.
     */
    public class TextViewHolder extends RecyclerView.ViewHolder {

        private ImageView cb;
        private ExpandTextView tv_translate,tv_origin;
        private RelativeLayout iv_listen;
        public TextViewHolder(View view) {
            super(view);
            cb=view.findViewById(R.id.cb);
            tv_translate=view.findViewById(R.id.tv_translate);
            tv_origin=view.findViewById(R.id.tv_origin);
            iv_listen=view.findViewById(R.id.iv_listen);
        }

    }
    /**
     * Caches the check box, the file-type icon and the title view from the file row layout.
     */
    public class FileViewHolder extends RecyclerView.ViewHolder {

        private ImageView cb,iv;
        private TextView tv;
        public FileViewHolder(View view) {
            super(view);
            cb=view.findViewById(R.id.cb);
            iv=view.findViewById(R.id.iv);
            tv=view.findViewById(R.id.tv);
        }

    }


    /**
     * Receives taps from text and file rows as list positions. The adapter calls delete for check
     * box taps and textListening for the playback area.
     */
    public interface DeleteCallBack {
        void delete(int position);
        void textListening(int position);
        void allColect(int position);
    }
    /**
     * Receives file row taps: downLoadFile when a target file exists, getTranslationFile when it
     * does not.
     */
    public interface FileCheckCallBack {
        void downLoadFile(int position,String showtype);
        void getTranslationFile(int position);
    }
}
