/*
 * Backs a ListView of contacts. Each row shows a title, a phone number, an avatar, a three-state
 * check icon and a letter header at the start of each first-char group. Refresh and RefreshChoose
 * swap in a new list and redraw, and getView reads that list and the current search key for every
 * row. A tap on a row's content area sends its position to OnItemOtherClick, which has to be
 * registered before any tap.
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

public class GroupManagerAdapter extends BaseAdapter implements SectionIndexer {
    private SparseBooleanArray mSelectedPositions = new SparseBooleanArray();
    private boolean mIsSelectable = false; //是否出现已选项
    private List<PickContactBean.DataBean> datas;
    private Context mContext;
    private Boolean isUserCard;
    String searchKey = "";//搜素关键字
    String choose = "";
    private OnItemOtherClick onItemOtherClick;

    /**
     * A null list is swapped for an empty one, so getCount returns zero until data arrives.
     */
    public GroupManagerAdapter(List<PickContactBean.DataBean> datas, Context mContext, boolean isUserCard) {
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
        // The key is set before notifyDataSetChanged so the redraw uses it; an empty key means
        // plain names and visible letter headers.
        this.searchKey = searchKey;
        this.datas = list;
        notifyDataSetChanged();
    }

    /**
     * 更新已选择人员列表
     */
    public void RefreshChoose(List<PickContactBean.DataBean> list, String choose) {
        // The search key is not touched, so highlighting from the last Refresh carries over to
        // this list.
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
        // Scans from the top and returns the first row whose first-char value equals section;
        // first chars A, A, C with section C give 2, and no match gives -1.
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
        // A new row is inflated on every call instead of reusing convertView; the layout must also
        // contain tv_phone, because the phone number is written into it below.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.add_group_item_list_contact, null);
        // An empty name falls back to the phone number as the title. Otherwise each occurrence of
        // the search key in the name is wrapped in a green font tag and parsed as HTML, e.g. key
        // "Zhao" inside "Zhao Lei".
        if (datas.get(position).getName().equals("")){
            ((TextView) convertView.findViewById(R.id.contact_title)).setText(datas.get(position).getPhone());
        } else {
            if (TextUtils.isEmpty(searchKey)) {
                ((TextView) convertView.findViewById(R.id.contact_title)).setText(datas.get(position).getName());
            } else {
                ((TextView) convertView.findViewById(R.id.contact_title)).setText(Html.fromHtml(
                        datas.get(position).getName().replace(searchKey, "<font color=\"#1CCF97\">" + searchKey + "</font>")));
            }
        }
        ((TextView) convertView.findViewById(R.id.tv_phone)).setText(datas.get(position).getPhone());
        CircleImageView portraitImageView = (CircleImageView) convertView.findViewById(R.id.iv_header_icon);
        Glide.with(mContext).load(datas.get(position).getAvatarPath()).into(portraitImageView); //加载好友图标
        TextView tvCatalog = (TextView) convertView.findViewById(R.id.contact_catalog);   // 含有首字母的TextView

        TextView tv_line = (TextView) convertView.findViewById(R.id.contact_line);

        ImageView check = (ImageView) convertView.findViewById(R.id.check);
        LinearLayout item = (LinearLayout) convertView.findViewById(R.id.contact_content);
        // isShowCate is checked first and forces the gray icon; only when it is false does
        // isaBoolean choose between the pressed and normal check icons.
        if (datas.get(position).isShowCate()) {
            check.setBackgroundResource(R.mipmap.icon_im_pick_gray);
        } else if (datas.get(position).isaBoolean()) {
            check.setBackgroundResource(R.mipmap.icon_file_check_press);
        } else {
            check.setBackgroundResource(R.mipmap.icon_file_check_normal);
        }

        // The click handler captures this position and passes it to the callback.
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("==","====================");
                onItemOtherClick.setOnItemOtherClick(position);
            }
        });
        // Row 0 always gets a header; any later row gets one only when its first char differs from
        // the previous row's, so first chars A, A, C give headers at rows 0 and 2 and the list
        // should be sorted by first char.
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
        // Any non-empty search key hides the header regardless of the check above.
        if (!TextUtils.isEmpty(searchKey)) {
            tvCatalog.setVisibility(View.GONE);
        }

        if (position == datas.size()) {
            searchKey = "";
        }
        return convertView;
    }

}
