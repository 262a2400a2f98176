/*
 * Backs a ListView of users, each row with an avatar, a name and a checkbox. Each DataBean holds
 * its own check flag: the checkbox listener writes it and getCheck collects the ids of checked
 * beans. Refresh, RefreshChoose and RefreshChoose1 each replace the list and store one mode string
 * (search key, checkbox mode, select-all) before notifyDataSetChanged. getView reads those strings
 * for every row. A checkbox click also toggles a per-position flag and posts an EventBus
 * MessageEvent, so a subscriber can react to selection changes.
 */
package com.milelix.junbanshanghu.module.phonebook.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.phonebook.bean.UserListBean;
import com.milelix.junbanshanghu.utils.MessageEvent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BlackListAdapter extends BaseAdapter {

    private Context mContext;
    private List<UserListBean.DataBean> datas;
    private boolean[] checks;
    private SparseBooleanArray mSelectedPositions = new SparseBooleanArray();
    private boolean mIsSelectable = false;
    String searchKey = "";
    String choose = "";
    String choose1 = "";

    public BlackListAdapter(List<UserListBean.DataBean> datas, Context mContext) {
        this.mContext = mContext;
        // The array is sized from the list as passed, before a null list is swapped for an empty
        // one, so a null list gives a zero-length array and getCount returns 0.
        checks = new boolean[datas == null ? 0 : datas.size()];
        this.datas = datas;
        if (datas == null)
            this.datas = new ArrayList<>();

    }

    /**
     * Position flags live apart from the beans' own check state and are keyed by row index, not by
     * bean.
     */
    private void setItemChecked(int index, boolean isChecked) {
        mSelectedPositions.put(index, isChecked);
    }

    /**
     * SparseBooleanArray.get returns false for a key never put, so a row that was never clicked
     * reads as unchecked.
     */
    private boolean isItemChecked(int index) {
        return mSelectedPositions.get(index);
    }

    /**
     * Unlike the constructor, this does not replace a null list, so datas must be non-null because
     * getCount calls size on it.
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
    /**
     * choose "0" marks every bean checked and any other value clears them all; for example, "1"
     * leaves getCheck returning an empty list. choose must be non-null, since equals is called on
     * it.
     */
    public void RefreshChoose1(List<UserListBean.DataBean> datas,String choose) {
        this.choose1 = choose;
        this.datas = datas;
        for (UserListBean.DataBean dataBean : datas) {
            dataBean.setCheck(choose.equals("0"));
        }
        notifyDataSetChanged();
    }
    public int getSectionForPosition(int position) {
        return datas.get(position).getFirstChar();

    }

    /**
     * The local list hides the checks field. Ids come back in list order, one for each bean whose
     * check flag is set.
     */
    public List<String> getCheck() {
        List<String> checks = new ArrayList<>();
        for (UserListBean.DataBean dataBean : datas) {
            if (dataBean.isCheck()) {
                checks.add(dataBean.getId());
            }
        }
        return checks;
    }

    /**
     * A linear scan that returns the first index whose first character equals section, or -1 when
     * none does. For example, first characters A, A, B with section 'B' give 2.
     */
    public int getPositionForSection(int section) {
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
        // Returns the boxed position, not the bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row on every call and ignores convertView, so each row gets fresh
        // listeners and carries no state over from another row.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.rv_item_black, null);
        // With a search key, every occurrence of it in the name is wrapped in a font tag and
        // rendered through Html.fromHtml. For example, name "Li Lei" with key "Lei" shows "Lei" in
        // the highlight color.
        if (TextUtils.isEmpty(searchKey)) {
            ((TextView) contentView.findViewById(R.id.tv_name)).setText(datas.get(position).getName());
        } else {
            ((TextView) contentView.findViewById(R.id.tv_name)).setText(Html.fromHtml(datas.get(position).getName().replace(searchKey, "<font color=\"#1CCF97\">" + searchKey + "</font>")));
        }
        CircleImageView imageView = contentView.findViewById(R.id.iv);
        CheckBox checkBox = contentView.findViewById(R.id.check);
        imageView.setVisibility(View.VISIBLE);
        Glide.with(mContext).load(datas.get(position).getAvatarUrl()).into(imageView);

        // The listener is attached before the setChecked calls below, so bringing the box into
        // line with the bean fires it and writes the same value back to the bean.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                datas.get(position).setCheck(isChecked);
            }
        });
        checkBox.setChecked(datas.get(position).isCheck());

        // CompoundButton toggles itself, running the checked-change listener, before onClick runs.
        // The bean therefore already holds the new state when the event is posted.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isItemChecked(position)) {
                    setItemChecked(position, false);
                } else {
                    setItemChecked(position, true);
                }
                EventBus.getDefault().post(new MessageEvent("BlackListActivity全选",""));
            }
        });

        // Checkboxes show only when choose is "0"; then choose1 "0" forces every row and bean
        // checked, otherwise each row shows its bean's own state (RefreshChoose1 sets every bean
        // once when select-all changes).
        if(choose.equals("0")){
            checkBox.setVisibility(View.VISIBLE);
            if(choose1.equals("0")){
                checkBox.setChecked(true);
                datas.get(position).setCheck(true);
        }else{
                checkBox.setChecked(datas.get(position).isCheck());
            }
        }else{
            checkBox.setVisibility(View.GONE);
        }
        if (position == datas.size()) {
            searchKey = "";
        }

        return contentView;
    }
}
