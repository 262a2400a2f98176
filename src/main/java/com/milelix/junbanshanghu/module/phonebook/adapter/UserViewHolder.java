/*
 * Holds the views of one contact-list row. Binding runs once in the constructor, so onBind code
 * can set the avatar, name and section header on these fields directly.
 */
package com.milelix.junbanshanghu.module.phonebook.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.milelix.junbanshanghu.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Row of a contact list: avatar, name and the letter header of its section.
 */
public class UserViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv)
    CircleImageView portraitImageView;
    @BindView(R.id.tv_name)
    TextView nameTextView;
    @BindView(R.id.categoryTextView)
    TextView categoryTextView;

    public UserViewHolder(View itemView) {
        super(itemView);
        // Binds the three fields from this row's own view. The returned Unbinder is not kept, so
        // the fields stay set for the holder's lifetime.
        ButterKnife.bind(this, itemView);
    }
}
