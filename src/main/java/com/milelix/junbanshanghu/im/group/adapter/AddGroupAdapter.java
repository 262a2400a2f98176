/*
 * Backs a ListView of contacts. Each row shows a name, an avatar, a three-state check icon and a
 * letter header at the start of each first-char group. Refresh and RefreshChoose swap in a new
 * list and redraw, and getView reads that list and the search key for every row. A tap on a row's
 * content area passes the row position to the registered OnItemOtherClick, which must be set
 * before any row is tapped. The SectionIndexer methods map between rows and first-char values.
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

public class AddGroupAdapter extends BaseAdapter implements SectionIndexer {
    private SparseBooleanArray mSelectedPositions = new SparseBooleanArray();
    private boolean mIsSelectable = false; //是否出现已选项
    private List<PickContactBean.DataBean> datas;
    private Context mContext;
    private Boolean isUserCard;
    String searchKey = "";//搜素关键字
    String choose = "";
    private OnItemOtherClick onItemOtherClick;

    /**
     * A null list becomes an empty one, so getCount starts at zero.
     */
    public AddGroupAdapter(List<PickContactBean.DataBean> datas, Context mContext, boolean isUserCard) {
        this.mContext = mContext;
        this.datas = datas;
        this.isUserCard = isUserCard;
        if (this.datas == null) {
            this.datas = new ArrayList<>();
        }
        Log.e("AddGroupAdapter", "AddGroupAdapter===" + this.datas.size());
    }

    public interface OnItemOtherClick {
        public void setOnItemOtherClick(int i);
    }

    public void setOnItemOtherClick(OnItemOtherClick onItemOtherClick) {
        this.onItemOtherClick = onItemOtherClick;
    }

    private void setItemChecked(int position, boolean isChecked) {
        mSelectedPositions.put(position, isChecked);
    }

    private boolean isItemChecked(int position) {
        return mSelectedPositions.get(position);
    }

    /**
     * 更新好友列表
     *
     * @param list 全局好友列表
     */
    public void Refresh(List<PickContactBean.DataBean> list, String searchKey) {
        // The key is stored before notifyDataSetChanged so the redraw highlights against it; an
        // empty key turns highlighting off and lets letter headers show again.
        this.searchKey = searchKey;
        this.datas = list;
        notifyDataSetChanged();
    }

    /**
     * 更新已选择人员列表
     */
    public void RefreshChoose(List<PickContactBean.DataBean> list, String choose) {
        // The search key is left as it was, so highlighting from an earlier Refresh still applies
        // to this list.
        this.choose = choose;
        this.datas = list;
        notifyDataSetChanged();
    }


    @Override
    public int getSectionForPosition(int section) {
        return datas.get(section).getFirstChar();
    }

    @Override
    public int getPositionForSection(int section) {
        // Scans from the top for the first row whose first-char value equals section; first chars
        // A, A, B with section B give 2, and no match gives -1.
        for (int i = 0; i < getCount(); i++) {
            if (datas.get(i).getFirstChar() == section) {
                //返回可以选则的分组的第一个的下标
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
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.add_group_item_list_contact, null);
        }

        // With a search key, each occurrence of it in the name is wrapped in a green font tag and
        // parsed as HTML, so name "Li Ming" with key "Ming" shows "Li " and then a green "Ming".
        if (TextUtils.isEmpty(searchKey)) {
            ((TextView) convertView.findViewById(R.id.contact_title)).setText(datas.get(position).getName());
        } else {
            ((TextView) convertView.findViewById(R.id.contact_title)).setText(Html.fromHtml(
                    datas.get(position).getName().replace(searchKey, "<font color=\"#1CCF97\">" + searchKey + "</font>")));
        }
        CircleImageView portraitImageView = (CircleImageView) convertView.findViewById(R.id.iv_header_icon);
        Glide.with(mContext).load(datas.get(position).getAvatarPath()).into(portraitImageView); //加载好友图标
        TextView tvCatalog = (TextView) convertView.findViewById(R.id.contact_catalog);   // 含有首字母的TextView

        TextView tv_line = (TextView) convertView.findViewById(R.id.contact_line);

        ImageView check = (ImageView) convertView.findViewById(R.id.check);
        LinearLayout item = (LinearLayout) convertView.findViewById(R.id.contact_content);
        // isShowCate wins: when it is set the gray icon shows whatever isaBoolean holds; otherwise
        // isaBoolean picks the pressed or normal check icon.
        if (datas.get(position).isShowCate()) {
            check.setBackgroundResource(R.mipmap.icon_im_pick_gray);
        } else if (datas.get(position).isaBoolean()) {
            check.setBackgroundResource(R.mipmap.icon_file_check_press);
        } else {
            check.setBackgroundResource(R.mipmap.icon_file_check_normal);
        }

        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("==","====================");
                onItemOtherClick.setOnItemOtherClick(position);
            }
        });
        // Headers assume rows sorted by first char: row 0 always gets one, and later rows only
        // when their first char differs from the row above, so first chars A, A, B put headers on
        // rows 0 and 2.
        if (position == 0) {   // 如果是第一个的话
            tvCatalog.setVisibility(View.VISIBLE);
            tvCatalog.setText(datas.get(position).getFirstChar() + "");
        } else {
            //  如果不是第一个的TextView，再看它是不是和它的前一个字母相同，如果相同就不显示TextView，否则就显示
            convertView.findViewById(R.id.contact_line).setVisibility(View.VISIBLE);
            PickContactBean.DataBean dataBean = datas.get(position - 1);
            if (datas.get(position).getFirstChar() != dataBean.getFirstChar()) {
                tvCatalog.setVisibility(View.VISIBLE);
                tvCatalog.setText(datas.get(position).getFirstChar() + "");
            } else {
                tvCatalog.setVisibility(View.GONE);
            }
        }
        // A search hides every header, overriding the choice made above.
        if (!TextUtils.isEmpty(searchKey)) {
            tvCatalog.setVisibility(View.GONE);
        }

        if (position == datas.size()) {
            searchKey = "";
        }
        return convertView;
    }

}
