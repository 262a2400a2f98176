/*
 * ListView adapter for a contact list that shows a group header whenever a row's first character
 * differs from the row above. It implements SectionIndexer so an index can jump to the first
 * contact with a given character. Headers and lookups compare neighbours and scan from the top, so
 * the list needs to be sorted by getFirstChar. Each row shows a display name, the company name and
 * an avatar loaded with Glide. Refresh swaps the list and stores a search key, and while that key
 * is non-empty headers stay hidden.
 */
package com.milelix.junbanshanghu.module.phonebook.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.phonebook.bean.UserListBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class UserListAdapter extends BaseAdapter implements SectionIndexer {
    private List<UserListBean.DataBean> datas;
    private Context mContext;
    private SparseBooleanArray mSelectedPositions = new SparseBooleanArray();
    private boolean mIsSelectable = false;

    private UserListAdapter.OnItemLongClick onItemLongClick;
    private UserListAdapter.OnItemOtherClick onItemOtherClick;

    public void setOnItemLongClick(UserListAdapter.OnItemLongClick onItemLongClick) {
        this.onItemLongClick = onItemLongClick;
    }

    public void setOnItemOtherClick(UserListAdapter.OnItemOtherClick onItemOtherClick) {
        this.onItemOtherClick = onItemOtherClick;
    }

    public interface OnItemLongClick {

        void setOnItemLongClick(int position);
    }

    public interface OnItemOtherClick {

        void setOnItemOtherClick(int position);
    }

    /**
     * A null list is replaced with an empty one, so getCount returns 0 instead of failing.
     */
    public UserListAdapter(List<UserListBean.DataBean> datas, Context mContext) {
        this.mContext = mContext;
        this.datas = datas;
        if (datas == null) {
            this.datas = new ArrayList<>();
        }
    }

    private void setItemChecked(int pos, boolean isChecked) {
        mSelectedPositions.put(pos, isChecked);
    }

    private boolean isItemChecked(int pos) {
        return mSelectedPositions.get(pos);
    }

    String searchKey = "";

    /**
     * Takes the caller's list as it is and redraws. The key only decides whether group headers are
     * hidden in getView.
     */
    public void Refresh(List<UserListBean.DataBean> datas, String searchKey) {
        this.searchKey = searchKey;
        this.datas = datas;
        notifyDataSetChanged();
    }

    String choose = "";

    public void RefreshChoose(List<UserListBean.DataBean> datas, String choose) {
        this.choose = choose;
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Returns the item's first-character value itself as the section number, so sections are
     * character values rather than indices, matching what getPositionForSection compares against.
     */
    @Override
    public int getSectionForPosition(int position) {
        return datas.get(position).getFirstChar();

    }

    /**
     * Linear scan for the first item whose first character equals the section value. It returns -1
     * when no contact starts with it, for example asking for 'Z' in a list with no Z entries.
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
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    /**
     * Returns the position itself rather than the data bean.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A fresh row is inflated on every call and the recycled view is replaced, so nothing from
        // an earlier row carries over, at the cost of one inflation per row shown.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.rv_item_user, null);

        // An empty dummy name falls back to the real name, and a non-empty one replaces it. The
        // phone view is filled with the company name.
        if (datas.get(position).getDummyName().equals("")) {
            ((TextView) convertView.findViewById(R.id.tv_name)).setText(datas.get(position).getName());
        } else {
            ((TextView) convertView.findViewById(R.id.tv_name)).setText(datas.get(position).getDummyName());
        }
        ((TextView) convertView.findViewById(R.id.tv_phone)).setText(datas.get(position).getCompanyName());

        final CircleImageView imageView = (CircleImageView) convertView.findViewById(R.id.iv);
        Glide.with(mContext).load(datas.get(position).getAvatarUrl()).into(imageView);
        final TextView categoryTextView = (TextView) convertView.findViewById(R.id.categoryTextView);
        convertView.findViewById(R.id.contact_line);
        final LinearLayout lly_ItemBg = (LinearLayout) convertView.findViewById(R.id.contact_content);
        // Taps and long presses are reported by position to two separate listeners, which must be
        // registered before rows are touched.
        lly_ItemBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemOtherClick.setOnItemOtherClick(position);
            }
        });
        lly_ItemBg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onItemLongClick.setOnItemLongClick(position);
                // Returning true consumes the long press so the ordinary click does not also fire.
                return true;
            }
        });


        // The first row always shows its header. Later rows show one only when their first
        // character differs from the previous row's, so A, A, B puts headers on rows 0 and 2.
        // Every row after the first also shows the divider line.
        if (position == 0) {
            categoryTextView.setVisibility(View.VISIBLE);
            categoryTextView.setText(datas.get(position).getFirstChar() + "");
        } else {
            convertView.findViewById(R.id.contact_line).setVisibility(View.VISIBLE);
            UserListBean.DataBean one = datas.get(position - 1);
            int cp = one.getFirstChar();
            if (datas.get(position).getFirstChar() != (cp)) {
                categoryTextView.setVisibility(View.VISIBLE);
                categoryTextView.setText(datas.get(position).getFirstChar() + "");
            } else {
                categoryTextView.setVisibility(View.GONE);
            }
        }
        // A non-empty search key hides the header on every row, overriding the choice made just
        // above.
        if (!TextUtils.isEmpty(searchKey)) {
            categoryTextView.setVisibility(View.GONE);
        }
        if (position == datas.size()) {
            searchKey = "";
        }

        return convertView;
    }


}
