/*
 * Shows users in a section-indexed list, each row with an avatar, a name, a letter header and a
 * check image picked from the bean's flags. A row header appears on the first row and wherever the
 * first character changes from the previous row, and every header is hidden while a search key is
 * set. Taps on a row's content area go to the OnItemOtherClick listener with the row position; the
 * adapter does not change check state itself. Each getView call inflates a fresh row and ignores
 * convertView.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.phonebook.bean.UserListBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CheckUserListAdapter extends BaseAdapter implements SectionIndexer {

    private Context mContext;
    private List<UserListBean.DataBean> datas;

    private SparseBooleanArray mSelectedPositions = new SparseBooleanArray();
    private boolean mIsSelectable = false;
    String searchKey = "";
    String choose = "";
    /**
     * Must be set before any row is tapped, because the click handler calls it with no null check.
     */
    private OnItemOtherClick onItemOtherClick;
    public void setOnItemOtherClick(OnItemOtherClick mylistener) {
        onItemOtherClick = mylistener;
    }
    /**
     * Receives the tapped row's position within the current list.
     */
    public interface OnItemOtherClick {
         void setOnItemOtherClick(int id);
    }
    /**
     * A null list becomes an empty one, so getCount returns 0 rather than failing.
     */
    public CheckUserListAdapter(List<UserListBean.DataBean> datas, Context mContext) {
        this.mContext = mContext;
        this.datas = datas;
        if (datas == null)
            this.datas = new ArrayList<>();
        Log.e("AddGroupAdapter","AddGroupAdapter==="+this.datas.size());

    }

    private void setItemChecked(int index, boolean isChecked) {
        mSelectedPositions.put(index, isChecked);
    }

    private boolean isItemChecked(int index) {
        return mSelectedPositions.get(index);
    }

    /**
     * datas must be non-null here, since getCount and getView read it directly.
     */
    public void Refresh(List<UserListBean.DataBean> datas,String searchKey) {
        this.searchKey = searchKey;
        this.datas = datas;
        notifyDataSetChanged();
    }
    public void RefreshChoose(List<UserListBean.DataBean> datas,String choose) {
        this.choose = choose;
        this.datas = datas;
        notifyDataSetChanged();
    }
    @Override
    public int getSectionForPosition(int position) {
        // getPositionForSection relies on this value to find rows.
        return datas.get(position).getFirstChar();
    }

    @Override
    public int getPositionForSection(int section) {
        // Returns the first row whose first character equals section, or -1 when there is none.
        // For example, first characters A, B, B with section 'B' give 1.
        for (int i = 0; i < this.getCount(); i++) {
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
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.rv_item_check_user, null);
        ((TextView) contentView.findViewById(R.id.tv_name)).setText(datas.get(position).getName());
        CircleImageView imageView = contentView.findViewById(R.id.iv);
        Glide.with(mContext).load(datas.get(position).getAvatarUrl()).into(imageView);

        TextView mCategoryTextView = contentView.findViewById(R.id.categoryTextView);
        contentView.findViewById(R.id.contact_line);
        LinearLayout llay_content =  contentView.findViewById(R.id.contact_content);
        ImageView img_check =  contentView.findViewById(R.id.check);

        // Only the content layout is wired, so taps elsewhere in the row do not reach the
        // listener.
        llay_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("==","====================");
                // The position is the index into the current datas, which Refresh may have
                // replaced since the row was built.
                onItemOtherClick.setOnItemOtherClick(position);
            }
        });
        // isShowCate takes precedence: such a row shows the gray icon whatever its check flag.
        // Otherwise the icon follows isCheck.
        if(datas.get(position).isShowCate()){
            img_check.setBackgroundResource(R.mipmap.icon_im_pick_gray);
        }else{
            if(datas.get(position).isCheck()){
                img_check.setBackgroundResource(R.mipmap.icon_file_check_press);
            }else{
                img_check.setBackgroundResource(R.mipmap.icon_file_check_normal);
            }
        }

        // Headers mark group starts. For first characters A, A, B, rows 0 and 2 show "A" and "B"
        // and row 1 hides its header. Every row except row 0 also shows its divider line.
        if (position == 0) {
            mCategoryTextView.setVisibility(View.VISIBLE);
            mCategoryTextView.setText(datas.get(position).getFirstChar()+"");
        } else {
            contentView.findViewById(R.id.contact_line).setVisibility(View.VISIBLE);
            UserListBean.DataBean preAuthor = datas.get(position - 1);
            if (datas.get(position).getFirstChar() != preAuthor.getFirstChar()) {
                mCategoryTextView.setVisibility(View.VISIBLE);
                mCategoryTextView.setText(datas.get(position).getFirstChar()+"");
            } else {
                mCategoryTextView.setVisibility(View.GONE);
            }
        }

        // Runs after the header logic, so any nonempty search key hides every header even where
        // the letter changes.
        if (!TextUtils.isEmpty(searchKey)) {
            mCategoryTextView.setVisibility(View.GONE);
        }
        if (position == datas.size()) {
            searchKey = "";
        }

        return contentView;
    }

    @Override
    public Object[] getSections() {
        return null;
    }
}
