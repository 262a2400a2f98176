/*
 * Binds a list of PickContactBean.DataBean contacts into rows, each with a title, phone, avatar
 * and check icon, plus a letter header above the first row of each initial. Each getView call
 * builds a fresh row and decides header visibility by comparing the row's first character with the
 * previous row's, so the list has to be sorted by first character for the headers and section
 * lookup to group rows. Refresh swaps in a new list and search key. While a key is set, matches in
 * names are tinted and every header is hidden. Row taps are passed to the OnItemOtherClick
 * listener.
 */
package com.milelix.junbanshanghu.im.group.adapter;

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
import com.milelix.junbanshanghu.im.bean.PickContactBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录
 */
public class MentionAtAllAdapter extends BaseAdapter implements SectionIndexer {

    /**
     * The adapter reads this list directly; the constructor turns null into an empty list, and
     * Refresh or RefreshChoose replace the reference with the list they are given.
     */
    private List<PickContactBean.DataBean> datas;
    private Context mContext;

    /**
     * Per-position checked flags written through setItemChecked; SparseBooleanArray.get returns
     * false for a position that was never put.
     */
    private SparseBooleanArray mSelectedPositions = new SparseBooleanArray();
    private boolean mIsSelectable = false;

    private Boolean isUserCard;
    String searchKey = "", choose = ""; //当 choose关键词时，为选择的 文字；为searchKey关键词时是搜索的文本；


    public MentionAtAllAdapter(List<PickContactBean.DataBean> friends, Context mContext, boolean isUserCard) {
        this.mContext = mContext;
        this.datas = friends;
        this.isUserCard = isUserCard;
        if (datas == null) {
            datas = new ArrayList<>();
        }
        Log.e("AddGroupAdapter", "AddGroupAdapter===" + datas.size());
    }


    /**
     * Receives the tapped row position from the click handler in getView; it is called without a
     * null check, so it has to be set before any row is clicked.
     */
    private OnItemOtherClick onItemOtherClick;

    public void setOnItemOtherClick(OnItemOtherClick onItemOtherClick) {
        this.onItemOtherClick = onItemOtherClick;
    }

    public interface OnItemOtherClick {
        void setOnItemOtherClick(int i);
    }


    /**
     * 选择项
     *
     * @param position
     * @param value
     */
    private void setItemChecked(int position, boolean value) {
        mSelectedPositions.put(position, value);//这里相当于给集合中的位置为position的数据赋值为value
    }

    private boolean isItemChecked(int position) {
        return mSelectedPositions.get(position);//mSelectedPositions.get()方法，返回的就是value（这里是mSelectedPositions集合中的位置）
    }

    /**
     * The new searchKey affects every row on its next bind: a non-empty key tints matches in names
     * and hides all catalog headers, while an empty key restores plain names and headers.
     */
    public void Refresh(List<PickContactBean.DataBean> filterDateList, String searchKey) {
        this.searchKey = searchKey;
        this.datas = filterDateList;
        notifyDataSetChanged();
    }

    public void RefreshChoose(List<PickContactBean.DataBean> filterDateList, String choose) {
        this.choose = choose;
        this.datas = filterDateList;
        notifyDataSetChanged();
    }

    /**
     * The section number is whatever getFirstChar returns for the row, the same value that
     * getPositionForSection compares and the catalog header displays.
     */
    @Override
    public int getSectionForPosition(int position) {
        return datas.get(position).getFirstChar();
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * Linear scan that returns the first row whose first character equals section, which is the
     * top of that letter group when the list is sorted; returns -1 when no row matches, e.g. with
     * an empty list.
     */
    @Override
    public int getPositionForSection(int section) {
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

    /**
     * Returns the position itself as a boxed Integer, not the contact bean, so callers that need
     * the bean must read it from their own list.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        View view;
        // A new row is inflated on every call and convertView is not reused, so the icons, texts
        // and listener below are always set on a fresh view.
        view = LayoutInflater.from(mContext).inflate(R.layout.rv_at_group_all, null);

        // Rows with an empty name show the phone as their title; getName must not return null
        // here.
        if (datas.get(position).getName().equals("")) {
            ((TextView) view.findViewById(R.id.contact_title)).setText(datas.get(position).getPhone());
        } else {
            if (TextUtils.isEmpty(searchKey)) {
                ((TextView) view.findViewById(R.id.contact_title)).setText(datas.get(position).getName());
            } else {
                // String.replace is literal and case-sensitive and wraps every occurrence; e.g.
                // name "Li Li" with key "Li" becomes two tinted spans once Html.fromHtml renders
                // it.
                String searchString = datas.get(position).getName().replace(searchKey, "<font color=\"#1CCF97\">" + searchKey + "</font>");
                ((TextView) view.findViewById(R.id.contact_title)).setText(Html.fromHtml(searchString));
            }
        }

        ((TextView) view.findViewById(R.id.tv_phone)).setText(datas.get(position).getPhone());

        CircleImageView ivHeaderIcon = view.findViewById(R.id.iv_header_icon);
        Glide.with(mContext).load(datas.get(position).getAvatarPath()).into(ivHeaderIcon);

        TextView catalog = view.findViewById(R.id.contact_catalog);
        TextView line = view.findViewById(R.id.contact_line);
        ImageView check = view.findViewById(R.id.check);

        LinearLayout content = view.findViewById(R.id.contact_content);

        // isShowCate takes priority and gives the gray icon whatever isaBoolean holds; otherwise
        // isaBoolean picks the pressed or normal check icon.
        if (datas.get(position).isShowCate()) {
            check.setBackgroundResource(R.mipmap.icon_im_pick_gray);
        } else {
            if (datas.get(position).isaBoolean()) {
                check.setBackgroundResource(R.mipmap.icon_file_check_press);
            } else {
                check.setBackgroundResource(R.mipmap.icon_file_check_normal);
            }
        }

        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("==", "====================");
                onItemOtherClick.setOnItemOtherClick(position);
            }
        });

        // The first row always shows its header, and later rows show one only when their first
        // character differs from the row above; e.g. rows A, A, B show headers on rows 0 and 2.
        if (position == 0) {
            catalog.setVisibility(View.VISIBLE);
            catalog.setText("" + datas.get(position).getFirstChar());
        } else {
            // Every row after the first shows the divider line.
            view.findViewById(R.id.contact_line).setVisibility(View.VISIBLE);
            //当前item与前一个item不同，则显示当前item的Indexer
            PickContactBean.DataBean contactBean = datas.get(position - 1);
            if (datas.get(position).getFirstChar() != contactBean.getFirstChar()) {
                catalog.setVisibility(View.VISIBLE);
                catalog.setText("" + datas.get(position).getFirstChar());
            } else {
                catalog.setVisibility(View.GONE);
            }
        }

        // A non-empty search key overrides the header logic above, so no header is shown even
        // where the comparison turned one on.
        if (!TextUtils.isEmpty(searchKey)) {
            catalog.setVisibility(View.GONE);
        }

        if (position == datas.size()) {
            searchKey = "";
        }

        return view;
    }
}
