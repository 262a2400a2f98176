/*
 * Lists customers with avatar, name and tick, inserting a letter header wherever the first char
 * changes. As a SectionIndexer it maps a char to the first row that starts with it, so a side bar
 * can scroll there. The adapter only reads the check flags; a tap on a row's content reports its
 * position to OnItemOtherClick, and the caller flips the flag and refreshes. Headers and section
 * jumps only make sense if the list is sorted by first char.
 */
package com.milelix.junbanshanghu.im.conversation.forward.pick.adapter;

import android.content.Context;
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
import com.milelix.junbanshanghu.module.phonebook.bean.UserListBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over customers, grouped by first char so the side bar can jump to a section;
 * each row has a check mark and reports taps through OnItemOtherClick.
 */
public class PickUserAdapter extends BaseAdapter implements SectionIndexer {
    private Context mContext;
    private List<UserListBean.DataBean> datas;
    private boolean mIsSelectable;
    private OnItemOtherClick onItemOtherClick;

    public PickUserAdapter(List<UserListBean.DataBean> datas, Context mContext, boolean isSelectable) {
        this.mContext = mContext;
        this.datas = datas;
        this.mIsSelectable = isSelectable;
        // A null list becomes empty, so getCount is 0. Otherwise the caller's list is kept by
        // reference, and later edits show after notifyDataSetChanged.
        if (datas == null) {
            this.datas = new ArrayList<>();
        }
    }

    public void setOnItemOtherClick(OnItemOtherClick onItemOtherClick) {
        this.onItemOtherClick = onItemOtherClick;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section number is simply the row's first char value, so a side bar can ask for a
        // letter directly.
        return datas.get(position).getFirstChar();
    }

    @Override
    public int getPositionForSection(int section) {
        // A linear scan returns the first row with that char. Example: rows starting A, A, B give
        // 2 for 'B' and -1 for 'C'.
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

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row, so every view below is set from this item alone.
        View view = LayoutInflater.from(mContext).inflate(R.layout.pick_item_list_contact2, null);
        ((TextView) view.findViewById(R.id.contact_title)).setText(datas.get(position).getName());
        TextView sectionText = view.findViewById(R.id.contact_catalog);
        TextView currlin = view.findViewById(R.id.contact_line);
        ImageView check = view.findViewById(R.id.check);
        LinearLayout content = view.findViewById(R.id.contact_content);
        CircleImageView image = view.findViewById(R.id.iv_header_icon);
        Glide.with(mContext).load(datas.get(position).getAvatarUrl()).placeholder(R.mipmap.mine_header).into(image);
        // The tick comes from the item's check flag; this adapter never changes it.
        if (datas.get(position).isCheck()) {
            GlideApp.with(mContext).load(R.mipmap.icon_check_press).into(check);
        } else {
            GlideApp.with(mContext).load(R.mipmap.icon_check_normal).into(check);
        }
        // Only the content area reports taps, using the position captured when the row was built.
        content.setOnClickListener(v -> {
            if (onItemOtherClick != null) {
                onItemOtherClick.setOnItemOtherClick(position);
            }
        });
        // a header letter on the first row and wherever the first char changes
        if (position == 0) {
            sectionText.setVisibility(View.VISIBLE);
            sectionText.setText(datas.get(position).getFirstChar() + "");
            currlin.setVisibility(View.GONE);
        } else {
            currlin.setVisibility(View.VISIBLE);
            // Example: for first chars A, A, B, row 0 shows header "A" with no divider, row 1
            // shows a divider and no header, and row 2 shows a divider and header "B".
            if (datas.get(position).getFirstChar() != datas.get(position - 1).getFirstChar()) {
                sectionText.setVisibility(View.VISIBLE);
                sectionText.setText(datas.get(position).getFirstChar() + "");
            } else {
                sectionText.setVisibility(View.GONE);
            }
        }
        return view;
    }

    public interface OnItemOtherClick {
        void setOnItemOtherClick(int position);
    }
}
