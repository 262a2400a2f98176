/*
 * Plain RecyclerView adapter that lists tags with their counts and passes taps and long presses on
 * a row to a listener by position. The list arrives through setHideList or setOpenList, which both
 * replace it and redraw every row. One of them has to supply the list before getItemCount is
 * asked, since the field starts out unset. The type string given at construction picks the icon:
 * the value SelectTagActivity gives a four-colour rotation by position, and any other value gives
 * one tag icon.
 */
package com.milelix.junbanshanghu.module.phonebook.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.base.GlideApp;
import com.milelix.junbanshanghu.module.phonebook.bean.TagLIstBean;

import java.util.List;

public class TagListAdapter extends RecyclerView.Adapter<TagListAdapter.ViewHolder> {
    private List<TagLIstBean.DataBean> list;
    private Context context;
    /**
     * Empty by default, so the one-argument constructor always takes the single-icon branch in
     * onBindViewHolder.
     */
    private String type = "";
    /**
     * Called directly from the row listeners, so it must be set with setOnItemClickListener before
     * rows can be tapped or long-pressed.
     */
    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Both callbacks receive the position that was passed to the bind which installed the
     * listeners.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);

        void onLongItemClick(int position);
    }

    public TagListAdapter(Context context) {
        this.context = context;
    }

    public TagListAdapter(Context context, String type) {
        this.context = context;
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.rv_item_tag_list, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Only this exact type value gets rotating icons: the 1-based position modulo 4 gives blue
        // for rows 1 and 5, green for 2, red for 3 and yellow for 4.
        if (type.equals("SelectTagActivity")) {
            if ((position + 1) % 4 == 0) {
                GlideApp.with(context).load(R.mipmap.icon_dept_yellow).into(holder.iv);
            } else if ((position + 1) % 4 == 3) {
                GlideApp.with(context).load(R.mipmap.icon_dept_red).into(holder.iv);
            } else if ((position + 1) % 4 == 2) {
                GlideApp.with(context).load(R.mipmap.icon_dept_green).into(holder.iv);
            } else if ((position + 1) % 4 == 1) {
                GlideApp.with(context).load(R.mipmap.icon_dept_blue).into(holder.iv);
            }
        } else {
            GlideApp.with(context).load(R.mipmap.icon_tag).into(holder.iv);
        }
        // A positive count follows two spaces in brackets, so a value "Family" with count 3 reads
        // "Family  (3)". Zero or negative counts print "(0)" with no spaces.
        if (list.get(position).getCount() > 0) {
            holder.name.setText(list.get(position).getValue() + "  (" + list.get(position).getCount() + ")");
        } else {
            holder.name.setText(list.get(position).getValue() + "(0)");
        }
        // Each bind replaces the listeners on the reused row, so a callback reports the position
        // from the latest bind of that row.
        holder.llName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(position);
            }
        });
        holder.llName.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onItemClickListener.onLongItemClick(position);
                // Returning true consumes the long press so the normal click does not also fire.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the three views once for each created row, so later binds reuse them instead of
     * searching the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView name;

        private final ImageView iv;

        private final LinearLayout llName;

        public ViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.tv_name);
            iv = (ImageView) view.findViewById(R.id.iv);
            llName = (LinearLayout) view.findViewById(R.id.ll_name);
        }
    }

    /**
     * Keeps the caller's list itself, so later changes to it appear only after another notify
     * call. setOpenList does exactly the same.
     */
    public void setHideList(List<TagLIstBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOpenList(List<TagLIstBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();

    }
}
