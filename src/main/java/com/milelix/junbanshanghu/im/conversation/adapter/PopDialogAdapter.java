/*
 * Backs a pop-up menu list in which each string of the list becomes one row holding that label and
 * an icon picked by matching the label text exactly. A tap on a row reports its position to the
 * listener given through setOnItemClickListener, so the caller maps that index back to its own
 * list of labels. The isStart flag is fixed at construction and only changes the icon of the 语音播报
 * entry.
 */
package com.milelix.junbanshanghu.im.conversation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.milelix.junbanshanghu.R;

import java.util.List;

public class PopDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnLongClickListener {

    /**
     * Labels in display order, held by reference, so changes the caller makes to the same list
     * appear only after a notify call.
     */
    private List<String> datas;

    private Context mContext;

    /**
     * Optional; both callbacks check it for null, so rows still render and taps do nothing when no
     * listener was set.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    /**
     * Set once in the constructor with no setter: when true the 语音播报 row shows the stop icon
     * instead of the listen icon, so flipping it means building a new adapter.
     */
    private boolean isStart;



    public PopDialogAdapter(Context context, List<String> datas,boolean isStart) {
        this.mContext = context;
        this.datas = datas;
        this.isStart = isStart;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.rv_item_pop,parent,false);

        MyViewHolder holder = new MyViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A new listener is attached on every bind, replacing the one left from the row's previous
        // item, and it reports the position captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener!= null){
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });


        // The cast holds because onCreateViewHolder only ever builds MyViewHolder and
        // getItemViewType returns 0 for every row.
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        myViewHolder.tv.setText(datas.get(position));

        // Icons are chosen by exact equals on the label, so a label with other wording or extra
        // spaces matches no branch and the recycled row keeps whatever image it last showed.
        if ( datas.get(position).equals("复制")){

            Glide.with(mContext).load(R.mipmap.icon_im_copy).into(myViewHolder.iv);

        }else if ( datas.get(position).equals("撤回")){

            Glide.with(mContext).load(R.mipmap.icon_im_recall).into(myViewHolder.iv);


        }else if ( datas.get(position).equals("转发")){

            Glide.with(mContext).load(R.mipmap.icon_im_forword).into(myViewHolder.iv);

        }else if ( datas.get(position).equals("听筒播放")){

            Glide.with(mContext).load(R.mipmap.icon_im_ear).into(myViewHolder.iv);

        }else if ( datas.get(position).equals("语音播报")){

            if (isStart == false){
                Glide.with(mContext).load(R.mipmap.icon_im_listen).into(myViewHolder.iv);

            }else {
                Glide.with(mContext).load(R.mipmap.icon_im_listen_stop).into(myViewHolder.iv);
            }


        }else if ( datas.get(position).equals("删除")){

            Glide.with(mContext).load(R.mipmap.icon_im_delect).into(myViewHolder.iv);

        }else if ( datas.get(position).equals("多选")){

            Glide.with(mContext).load(R.mipmap.icon_im_muti_check).into(myViewHolder.iv);

        }else if ( datas.get(position).equals("翻译")){

            Glide.with(mContext).load(R.mipmap.icon_im_muti_translate).into(myViewHolder.iv);

        }else if ( datas.get(position).equals("收藏")){

            Glide.with(mContext).load(R.mipmap.icon_im_muti_collect).into(myViewHolder.iv);

        }else if ( datas.get(position).equals("隐藏")){

            Glide.with(mContext).load(R.mipmap.icon_im_muti_invisiable).into(myViewHolder.iv);

        }else if (datas.get(position).equals("保存")){
            Glide.with(mContext).load(R.mipmap.ic_im_pop_save).into(myViewHolder.iv);

        }else if (datas.get(position).equals("扬声器播放")){
            Glide.with(mContext).load(R.mipmap.ic_im_loud).into(myViewHolder.iv);

        }else if (datas.get(position).equals("转文字")){
            Glide.with(mContext).load(R.mipmap.icon_im_change_word).into(myViewHolder.iv);

        }



    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    @Override
    public int getItemViewType(int position) {

        return 0;

    }


    /**
     * Passes the view, not a position, to onItemLongClick, and returns false so the long press is
     * not marked as consumed.
     */
    @Override
    public boolean onLongClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemLongClick(v);
        }


        return false;


    }

    /**
     * Contract for the host: onItemClick gets the row index into the label list, onItemLongClick
     * gets the pressed view.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(int position);//单击
        void onItemLongClick(View view);//长按
    }

    /**
     * Looks up the label and icon views of rv_item_pop once per holder so each bind avoids
     * findViewById.
     */
    class MyViewHolder extends  RecyclerView.ViewHolder{

        private TextView tv;
        private ImageView iv;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tv = itemView.findViewById(R.id.tv);
            iv = itemView.findViewById(R.id.iv);

        }
    }
}
