/*
 * A grid of picked images or videos, with an extra "add" cell after the last item while fewer than
 * selectMax items are held. The add cell is the position equal to the list size. Its icon depends
 * on the type string passed in, and tapping it calls onAddPicClick so the host can pick media and
 * supply the list through setList. Picture cells load preimage with Glide, show a play icon for
 * .mp4 urls, and by default remove their item on delete. A set OnItemClickListener takes over item
 * taps and delete taps.
 */
package com.milelix.junbanshanghu.module.trade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.home.bean.ImageBean;

import java.util.ArrayList;
import java.util.List;

public class NewGridImageAdapter extends RecyclerView.Adapter<NewGridImageAdapter.ViewHolder> {
    private Context context;
    private onAddPicClickListener mOnAddPicClickListener;
    /**
     * Replaced as a whole by setList. getImageList returns this same field, so a caller's edits to
     * it show up in the grid on the next refresh.
     */
    private List<ImageBean> list = new ArrayList<>();
    private LayoutInflater mInflater;
    protected OnItemClickListener mItemClickListener;
    /**
     * Item cap: once the list reaches it, the add cell disappears. Defaults to 9.
     */
    private int selectMax = 9;
    /**
     * Selects the add-cell icon: image, video, license, food or detail. Any other value leaves the
     * icon as it was.
     */
    private String type = "";

    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    /**
     * Does not notify the adapter, so the new cap takes effect on the next refresh.
     */
    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public NewGridImageAdapter(Context context, onAddPicClickListener onAddPicClickListener, String type) {
        this.context = context;
        this.type = type;
        mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = onAddPicClickListener;
    }

    /**
     * The adapter is not notified here, so the grid changes only after a later notify call.
     */
    public void setList(List<ImageBean> list) {
        this.list = list;
    }

    public List<ImageBean> getImageList() {
        return list;
    }

    @Override
    public int getItemCount() {
        // With selectMax 9, for example, 3 items give 4 cells (3 pictures plus the add cell),
        // while 9 items give 9 cells and no add cell.
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.gv_filter_image_new, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    private boolean isShowAddItem(int position) {
        // The add cell sits right after the last picture, at index list.size(), which is position
        // 0 for an empty list.
        int size = list.size() == 0 ? 0 : list.size();
        return position == size;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_CAMERA) {
            if (type.equals("image")) {
                viewHolder.tv_max.setVisibility(View.GONE);
                viewHolder.mImg.setImageResource(R.mipmap.icon_new_upload_image);
            } else if (type.equals("video")) {
                viewHolder.tv_max.setVisibility(View.GONE);
                viewHolder.mImg.setImageResource(R.mipmap.icon_new_upload_video);
            } else if (type.equals("license")) {
                viewHolder.tv_max.setVisibility(View.GONE);
                viewHolder.mImg.setImageResource(R.mipmap.icon_new_upload_license);
            } else if (type.equals("food")) {
                // Only food shows a counter; for example, 2 items with selectMax 5 show "2/5".
                viewHolder.tv_max.setVisibility(View.VISIBLE);
                viewHolder.tv_max.setText(list.size() + "/" + selectMax);
                viewHolder.mImg.setImageResource(R.mipmap.icon_new_upload_number);
            } else if (type.equals("detail")) {
                viewHolder.tv_max.setVisibility(View.GONE);
                viewHolder.mImg.setImageResource(R.mipmap.icon_new_upload_detail);
            }

            viewHolder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddPicClickListener.onAddPicClick();

                }
            });
            // INVISIBLE hides the delete icon but keeps its space in the cell.
            viewHolder.iv_del.setVisibility(View.INVISIBLE);

        } else {
            viewHolder.iv_del.setVisibility(View.VISIBLE);
            // The holder's current adapter position is used instead of the bound position because
            // earlier removals shift the items. NO_POSITION means the cell is already on its way
            // out.
            viewHolder.iv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int adapterPosition = viewHolder.getAdapterPosition();
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        list.remove(adapterPosition);
                        notifyItemRemoved(adapterPosition);
                        // A full grid had no add cell; the freed cell now holds it.
                        if (list.size() == selectMax - 1) {
                            notifyItemInserted(list.size());
                        }
                        // Rebinds the cells from the removed index onward so their click positions
                        // and the food counter show current values.
                        notifyItemRangeChanged(adapterPosition, list.size());
                    }
                }
            });
            ImageBean imageBean = list.get(position);
            // A url ending in .mp4 marks a video and shows the play overlay, while the thumbnail
            // itself comes from preimage, not url.
            viewHolder.iv_player.setVisibility(imageBean.url.endsWith(".mp4") ? View.VISIBLE : View.GONE);
            // DiskCacheStrategy.ALL caches both the source and the transformed image on disk;
            // color_F7F7F7 is shown while loading.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.color.color_F7F7F7)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(viewHolder.itemView.getContext())
                    .load(imageBean.preimage)
                    .apply(options)
                    .into(viewHolder.mImg);

            //itemView 的点击事件
            if (mItemClickListener != null) {
                // When a listener is set, the delete listener set below replaces the default one
                // above. Deletion is then left to onDeleteClick, and the list is not changed by
                // the adapter.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int adapterPosition = viewHolder.getAdapterPosition();
                        mItemClickListener.onItemClick(adapterPosition, v);
                    }
                });
                viewHolder.iv_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int adapterPosition = viewHolder.getAdapterPosition();
                        mItemClickListener.onDeleteClick(adapterPosition);
                    }
                });
            }
        }
    }

    /**
     * One layout serves both kinds of cell; tv_max is shown only in the food add cell.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg, iv_del, iv_player;
        TextView tv_max;

        public ViewHolder(View itemView) {
            super(itemView);
            mImg = (ImageView) itemView.findViewById(R.id.fiv);
            iv_del = (ImageView) itemView.findViewById(R.id.iv_del);
            iv_player = (ImageView) itemView.findViewById(R.id.iv_player);
            tv_max = itemView.findViewById(R.id.tv_max);
        }
    }

    /**
     * Called for every tap on the add cell; the host decides what to pick and how to add it.
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }


    /**
     * Once set, this receives both kinds of taps on picture cells, so deleting is the
     * implementer's job.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View v);

        void onDeleteClick(int position);
    }
}
