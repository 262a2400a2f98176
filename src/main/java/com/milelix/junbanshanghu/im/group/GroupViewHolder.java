/*
 * Holds the two views of a group row, looked up once in the constructor. onBind fills them from a
 * GroupInfo, which the holder keeps for later reads through getGroupInfo.
 */
package com.milelix.junbanshanghu.im.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.wildfirechat.model.GroupInfo;

import com.bumptech.glide.Glide;
import com.milelix.junbanshanghu.R;

/**
 * One group row: portrait and name.
 */
public class GroupViewHolder extends RecyclerView.ViewHolder {

    protected Fragment fragment;
    private RecyclerView.Adapter adapter;
    private ImageView portraitImageView;
    private TextView nameTextView;
    private GroupInfo groupInfo;

    public GroupViewHolder(Fragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(itemView);
        this.fragment = fragment;
        this.adapter = adapter;
        portraitImageView = itemView.findViewById(R.id.portraitImageView);
        nameTextView = itemView.findViewById(R.id.nameTextView);
    }

    public void onBind(GroupInfo groupInfo) {
        this.groupInfo = groupInfo;
        nameTextView.setText(groupInfo.name);
        // Loading through the fragment ties the request to its lifecycle; a null portrait shows
        // the placeholder, since no fallback or error image is set.
        Glide.with(fragment).load(groupInfo.portrait).placeholder(R.mipmap.ic_group_cheat).into(portraitImageView);
    }

    /**
     * Null until the first onBind; after that, the info last bound to this row.
     */
    public GroupInfo getGroupInfo() {
        return groupInfo;
    }
}
