/*
 * Binds a list of business message records to rows that can slide open to show a delete button,
 * and reports taps on a row's body or its delete button to one listener as adapter positions. The
 * adapter keeps its own list, which setNewData replaces as a whole. The listener resolves those
 * positions against whatever list it holds, so that list has to match what was last passed in.
 */
package com.milelix.junbanshanghu.im.conversationlist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.conversationlist.bean.MessageListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of business messages for LeftSlideRecyclerView: the content part is as wide as the screen so
 * that sliding the row left reveals its delete button. Unread rows (readFlag other than "1") show a
 * red dot.
 */
public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.ViewHolder> {

    private Context context;
    /**
     * Starts empty, so getItemCount returns 0 before the first setNewData, and it is never null
     * afterwards because null input becomes an empty list.
     */
    private List<MessageListBean.Records> datas = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public MessageListAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Shows a copy of the given list, so later changes to it need another call.
     */
    public void setNewData(List<MessageListBean.Records> data) {
        this.datas = data == null ? new ArrayList<>() : new ArrayList<>(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_list, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Set once per holder rather than in onBindViewHolder, since the width does not depend on
        // the row's data.
        holder.content.getLayoutParams().width = context.getResources().getDisplayMetrics().widthPixels;
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MessageListBean.Records item = datas.get(position);
        // a recycled row may still be slid open
        holder.itemView.scrollTo(0, 0);
        holder.title.setText(item.getTitle());
        holder.desc.setText(item.getContent());
        holder.time.setText(item.getPublishTime());
        // Calling equals on the literal keeps a null readFlag from throwing, and null counts as
        // unread, so the dot shows.
        holder.redDot.setVisibility("1".equals(item.getReadFlag()) ? View.GONE : View.VISIBLE);
        holder.content.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // getAdapterPosition is read at click time rather than captured from position, so
                // the reported index follows later inserts and removals. It is
                // RecyclerView.NO_POSITION (-1) while the row is being removed, and the listener
                // has to handle that value.
                onItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
        holder.delete.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onDelete(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View content;
        TextView title;
        TextView desc;
        TextView time;
        View redDot;
        TextView delete;

        ViewHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.content);
            title = itemView.findViewById(R.id.title);
            desc = itemView.findViewById(R.id.desc);
            time = itemView.findViewById(R.id.time);
            redDot = itemView.findViewById(R.id.redDot);
            delete = itemView.findViewById(R.id.delete);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onDelete(int position);
    }
}
