/*
 * Shows a grid of picked images and videos, followed by an add tile while fewer than selectMax
 * items are held. Each position below the list size binds a picture with a delete button and an
 * optional video badge. The position equal to the list size is the add tile, which calls the
 * listener passed to the constructor. Deleting edits the list in place and sends change
 * notifications, so the add tile comes back when a full grid drops below the cap.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.home.bean.ImageBean;

import java.util.ArrayList;
import java.util.List;

public class NewImageAdapter extends RecyclerView.Adapter<NewImageAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    private List<ImageBean> list = new ArrayList<>();
    /**
     * Cap on held items; once the list reaches this count the add tile is no longer counted.
     */
    private int selectMax = 9;
    private Context context;

    protected OnItemClickListener mItemClickListener;
    private onAddPicClickListener mOnAddPicClickListener;

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Replaces the list without notifying, so the caller must refresh the adapter afterwards;
     * later deletions change this same list object.
     */
    public void setList(List<ImageBean> list) {
        this.list = list;
    }

    public List<ImageBean> getImageList() {
        return list;
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public NewImageAdapter(Context context, onAddPicClickListener onAddPicClickListener) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = onAddPicClickListener;
    }

    @Override
    public int getItemCount() {
        // One extra cell is counted for the add tile while under the cap. With selectMax 9, 3
        // images give 4 cells and 9 images give 9.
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


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both view types inflate the same layout; onBindViewHolder sets up the cell for its type.
        View view = mInflater.inflate(R.layout.rv_item_image_new, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * 判断最后一个item是否显示加号图片
     */
    private boolean isShowAddItem(int position) {
        // The position equal to the image count is the slot just past the last image, for example
        // position 3 for 3 images. At the cap that position is never requested because
        // getItemCount stops at the list size.
        int size = list.size() == 0 ? 0 : list.size();
        return position == size;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_CAMERA) {
            viewHolder.iv_one.setImageResource(R.mipmap.icon_add_pic);
            viewHolder.is_mp4.setVisibility(View.GONE);
            viewHolder.iv_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
            // INVISIBLE hides the delete icon on the add tile but keeps its layout space.
            viewHolder.iv_del.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.iv_del.setVisibility(View.VISIBLE);
            viewHolder.iv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than taken from the bind call,
                    // because earlier deletions shift rows without rebinding this holder.
                    int index = viewHolder.getAdapterPosition();
                    // 这里有时会返回-1造成数据下标越界
                    if (index != RecyclerView.NO_POSITION) {
                        list.remove(index);

                        // 删除动画
                        notifyItemRemoved(index);
                        // A full grid had no add tile; the freed cell now holds it.
                        if (list.size() == selectMax - 1) {
                            notifyItemInserted(list.size());
                        }
                        // 删除后重新排序
                        notifyItemRangeChanged(index, list.size());
                    }
                }
            });

            // This branch only runs for positions below the list size, so get stays in range.
            ImageBean image = list.get(position);
            // A video is recognised only by the URL ending in .mp4; the url must be non-null or
            // endsWith throws.
            if (image.url.endsWith(".mp4")) {
                viewHolder.is_mp4.setVisibility(View.VISIBLE);
            } else {
                viewHolder.is_mp4.setVisibility(View.GONE);
            }
            // centerCrop fills the cell and the placeholder colour shows while loading. ALL stores
            // both the source and the transformed result in Glide's disk cache.
            RequestOptions options = new RequestOptions().centerCrop()
                    .placeholder(R.color.color_F7F7F7)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(viewHolder.itemView.getContext())
                    .load(image.url)
                    .apply(options)
                    .into(viewHolder.iv_one);

            // The item click is attached during binding, so the listener must be set before rows
            // bind; rows bound earlier get no item click.
            if (mItemClickListener != null) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int adapterPosition = viewHolder.getAdapterPosition();
                        mItemClickListener.onItemClick(adapterPosition, v);
                    }
                });

            }

        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_one;
        ImageView iv_del;
        ImageView is_mp4;

        public ViewHolder(@NonNull View view) {
            super(view);
            iv_one = view.findViewById(R.id.iv_one);
            iv_del = view.findViewById(R.id.iv_del);
            is_mp4 = view.findViewById(R.id.is_mp4);
        }
    }
}
