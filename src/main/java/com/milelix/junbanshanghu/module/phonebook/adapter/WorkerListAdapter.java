/*
 * Binds a list of worker entries to list rows that show a name and an avatar, with a section
 * header above the first row of each run of rows sharing a getFirstChar value. Callers pass a new
 * list through Refresh or RefreshChoose, which also store a search key or a choice string and
 * redraw the list. getView then reads the current list and search key for each row. Section lookup
 * for fast scrolling uses the same getFirstChar value as the headers, so rows with equal values
 * must sit next to each other for headers and jumps to line up.
 */
package com.milelix.junbanshanghu.module.phonebook.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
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
import com.milelix.junbanshanghu.module.phonebook.bean.WorkListBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class WorkerListAdapter extends BaseAdapter implements SectionIndexer {
    private Context mContext;
    private List<WorkListBean.DataBean> datas;
    private SparseBooleanArray mSelectedPositions = new SparseBooleanArray();
    private boolean mIsSelectable = false;
    String searchKey = "";
    String choose = "";
    public WorkerListAdapter(List<WorkListBean.DataBean> datas, Context context) {
        this.mContext = context;
        this.datas = datas;
        // A null list is replaced with an empty one so getCount and getView can read datas from
        // the first call without a null check.
        if (datas==null){
            this.datas=new ArrayList<>();
        }
    }

    /**
     * Set this before any row can be tapped, because the row click handler calls the listener
     * directly.
     */
    public void setOnItemOtherClick(OnItemOtherClick onItemOtherClick) {
        this.onItemOtherClick = onItemOtherClick;
    }

    private OnItemOtherClick onItemOtherClick;

    public interface OnItemOtherClick {

        void setOnItemOtherClick(int position);
    }

    private void setItemChecked(int position, boolean isChecked) {
        mSelectedPositions.put(position, isChecked);
    }


    private boolean isItemChecked(int position) {
        return mSelectedPositions.get(position);
    }

    /**
     * Swaps in the list by reference and stores the key; a non-empty key hides every section
     * header in getView, so a filtered result shows plain rows.
     */
    public void Refresh(List<WorkListBean.DataBean> datas, String key){
        searchKey = key;
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Works like Refresh but stores the choose string and leaves searchKey as it was.
     */
    public void RefreshChoose(List<WorkListBean.DataBean> datas, String cho){
        choose = cho;
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Returns null, so no array of section labels is offered to the list.
     */
    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Linear scan for the first row whose getFirstChar equals the section index; with values
        // 3,3,5 in rows 0 to 2, section 5 gives 2 and section 4 gives -1.
        for (int i = 0; i < getCount(); i++) {
            if (datas.get(i).getFirstChar() == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // A row's section is its raw getFirstChar value, the same value getPositionForSection
        // searches for.
        return datas.get(position).getFirstChar();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the bean; getItemId does the same.
        return position;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is not reused, so no visibility
        // set on an earlier row carries over.
        View view = LayoutInflater.from(mContext).inflate(R.layout.rv_item_worker_side, null);
        TextView tvCategory = (TextView) view.findViewById(R.id.tv_name);
        tvCategory.setText(datas.get(position).getEmployeeName());
        CircleImageView civ = (CircleImageView) view.findViewById(R.id.iv);
        // Glide loads the avatar URL asynchronously into the circular image view.
        Glide.with(mContext)
                .load(datas.get(position).getAvatarUrl())
                .into(civ);
        TextView categoryView = (TextView) view.findViewById(R.id.categoryTextView);
        View line= view.findViewById(R.id.contact_line);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.contact_content);
        // Only the contact_content area reports taps, and it passes this row's position to the
        // listener set through setOnItemOtherClick.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("==","====================");
                onItemOtherClick.setOnItemOtherClick(position);
            }
        });
        // 如果是当前的第一个,直接设置值
        if (position == 0) {
            categoryView.setVisibility(View.VISIBLE);
            categoryView.setText(datas.get(position).getFirstChar()+"");
        } else {
            // Rows after the first show the divider line, and row 0 leaves it as the layout
            // defines it.
            line.setVisibility(View.VISIBLE);
            WorkListBean.DataBean previousItem = datas.get(position - 1);
            int previousCategory = previousItem.getFirstChar();
            // A header shows when this row's value differs from the row above; with values 3,3,5,
            // rows 0 and 2 get headers and row 1 does not.
            if (datas.get(position).getFirstChar() != previousCategory) {
                categoryView.setVisibility(View.VISIBLE);
                categoryView.setText(datas.get(position).getFirstChar()+"");
            } else {
                categoryView.setVisibility(View.GONE);
            }
        }

        // Any non-empty search key overrides the choice made above and hides the header on every
        // row.
        if(!TextUtils.isEmpty(searchKey)){
            categoryView.setVisibility(View.GONE);
        }

        if (position == datas.size()){
            searchKey = "";
        }

        return view;
    }
}
