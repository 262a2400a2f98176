/*
 * Backs an alphabetical contact picker list with one row per WorkListBean.DataBean, each showing a
 * name, an avatar, a check icon and a letter header. Callers swap the list through Refresh,
 * refreshData or RefreshChoose, and each of these redraws the whole list. getView reads the key
 * set by Refresh to highlight matches in names and to hide headers. SectionIndexer lookups and
 * headers both use each bean's getFirstChar, so they line up only when the list is ordered by that
 * value. Row taps are passed back by position through OnItemOtherClick.
 */
package com.milelix.junbanshanghu.im.conversation.forward.pick.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.base.GlideApp;
import com.milelix.junbanshanghu.module.phonebook.bean.WorkListBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class PicknewContactAdapter extends BaseAdapter implements
        SectionIndexer {
    /**
     * Maps a position to its checked flag through setItemChecked and isItemChecked;
     * SparseBooleanArray.get returns false for a position that was never put.
     */
    private SparseBooleanArray mSelectedPositions = new SparseBooleanArray();
    private boolean mIsSelectable = false;

    private Context mContext;
    private List<WorkListBean.DataBean> datas;
    private OnItemOtherClick onItemOtherClick;

    public PicknewContactAdapter(List<WorkListBean.DataBean> datas, Context mContext) {
        this.mContext = mContext;
        this.datas = datas;
        // A null list is replaced by an empty one, so getCount returns 0 instead of throwing.
        if (datas == null) {
            this.datas = new ArrayList<>();
        }
    }
    private String searchString = "";
    public void refreshData(List<WorkListBean.DataBean> datas,String searchString){
        this.searchString=searchString;
        this.datas = datas;
        notifyDataSetChanged();
    }
    public void setOnItemOtherClick(OnItemOtherClick onItemOtherClick){
        this.onItemOtherClick = onItemOtherClick;
    }

    private void setItemChecked(int position, boolean isChecked) {
        mSelectedPositions.put(position, isChecked);
    }

    private boolean isItemChecked(int position) {
        return mSelectedPositions.get(position);
    }

    //  搜索数据渲染
    private String color = "#0013FF";
    /**
     * Sets the key that getView wraps in the color above; an empty key turns highlighting off and
     * brings the letter headers back.
     */
    public void Refresh(List<WorkListBean.DataBean> datas,String searchKey) {
        this.searchKey =searchKey;
        this.datas = datas;
        notifyDataSetChanged();
    }
    public void RefreshChoose(List<WorkListBean.DataBean> datas,String choose) {
        this.choose =choose;
        this.datas = datas;
        notifyDataSetChanged();
    }
    /**
     * Both start empty, so rows show plain names with headers until Refresh passes a non-empty
     * key.
     */
    String searchKey = "";
    String choose = "";
    @Override
    public int getSectionForPosition(int position) {
        return datas.get(position).getFirstChar();
    }

    @Override
    public int getPositionForSection(int section) {
        // Linear scan that returns the first row whose getFirstChar equals section, or -1 if none;
        // for first chars A, A, B and section B it returns 1.
        for (int i = 0; i < getCount(); i++) {
            if (datas.get(i).getFirstChar() == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the bean, so callers read row data from their own list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is never reused, so nothing set on
        // an earlier row carries over.
        View view = LayoutInflater.from(mContext).inflate(R.layout.pick_item_list_contact2, null);
        // With a key, every occurrence in the name is wrapped in a font tag before Html.fromHtml;
        // name "张三" with key "三" renders 张 plain and 三 in #0013FF.
        if (TextUtils.isEmpty(searchKey)){
            ((TextView) view.findViewById(R.id.contact_title)).setText(datas.get(position).getEmployeeName());
        }else {
            ((TextView) view.findViewById(R.id.contact_title)).setText(Html.fromHtml(
                    datas.get(position).getEmployeeName()
                            .replace(searchKey,
                                    "<font color=\"" + color + "\">"
                                            + searchKey
                                            + "</font>")));
        }
        TextView sectionText = (TextView) view.findViewById(R.id.contact_catalog);
        TextView currlin = (TextView) view.findViewById(R.id.contact_line);
        ImageView ivHeader = (ImageView) view.findViewById(R.id.check);
        LinearLayout content = (LinearLayout) view.findViewById(R.id.contact_content);
        CircleImageView image = (CircleImageView) view.findViewById(R.id.iv_header_icon);
        Glide.with(mContext).load(datas.get(position).getAvatarUrl()).placeholder(R.mipmap.mine_header).into(image);

        // Rows flagged isShowCate get the gray pick icon as a background; other rows load the
        // pressed or normal check image according to isCheck.
        if (datas.get(position).isShowCate()) {
            ivHeader.setBackgroundResource(R.mipmap.icon_im_pick_gray);
        } else {
            if (datas.get(position).isCheck()) {
                GlideApp.with(mContext).load(R.mipmap.icon_check_press).into(ivHeader);
            } else {
                GlideApp.with(mContext).load(R.mipmap.icon_check_normal).into(ivHeader);
            }
        }

        // Only the content area takes taps. setOnItemOtherClick must be called before the first
        // tap, because the listener is used without a null check.
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("==","====================");
                onItemOtherClick.setOnItemOtherClick(position);
            }
        });

        // A header shows on row 0 and wherever the first char differs from the previous row's. For
        // first chars A, A, B, headers appear on rows 0 and 2, and the separator line is hidden
        // only on row 0.
        if (position == 0) {
            sectionText.setVisibility(View.VISIBLE);
            sectionText.setText(datas.get(position).getFirstChar() + "");
            currlin.setVisibility(View.GONE);
        } else {
            currlin.setVisibility(View.VISIBLE);
            WorkListBean.DataBean preContact = datas.get(position - 1);
            int lastSection = preContact.getFirstChar();
            if (datas.get(position).getFirstChar() != lastSection) {
                sectionText.setVisibility(View.VISIBLE);
                sectionText.setText(datas.get(position).getFirstChar() + "");
            } else {
                sectionText.setVisibility(View.GONE);
            }
        }
        // Search results are not grouped, so every header is hidden while a key is set, overriding
        // the choice above.
        if (!TextUtils.isEmpty(searchKey)){
            sectionText.setVisibility(View.GONE);
        }
        if (position == datas.size()){
            searchKey = "";
        }
        return view;
    }

    /**
     * Implemented by the screen that owns the list; it receives the tapped row's position.
     */
    public interface OnItemOtherClick{
        void setOnItemOtherClick(int position);
    }
}
