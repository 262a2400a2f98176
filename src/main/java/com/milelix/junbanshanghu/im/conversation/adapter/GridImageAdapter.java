/*
 * The adapter shows the media list plus, while the list is below selectMax, one extra add cell at
 * the end. getItemCount and getItemViewType agree on that cell: its position equals list.size(),
 * so it is typed TYPE_CAMERA and bound to the add listener. Each picture cell gets an image path
 * chosen from the crop, compression or Android Q copy state, loaded through Glide, with a duration
 * label for videos. A delete edits the shared list in place and sends the matching change
 * notifications itself.
 */
package com.milelix.junbanshanghu.im.conversation.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DateUtils;
import com.milelix.junbanshanghu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked pictures/videos (PictureSelector results) with a trailing "add" cell while fewer
 * than selectMax are picked; each picked cell can be deleted.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    /**
     * TYPE_CAMERA marks the add cell and TYPE_PICTURE marks a picked item.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    private LayoutInflater mInflater;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * setSelectMax sends no notification, so a new limit only shows in getItemCount at the next
     * bind or notify.
     */
    private int selectMax = 9;
    private Context context;
    private onAddPicClickListener mOnAddPicClickListener;
    protected OnItemClickListener mItemClickListener;
    /**
     * Both cell kinds inflate this layout, so it must hold the fiv, ll_del and tv_duration views
     * that ViewHolder looks up.
     */
    private final int cellLayout;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this(context, mOnAddPicClickListener, R.layout.gv_filter_image);
    }

    protected GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener, int cellLayout) {
        this.cellLayout = cellLayout;
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Kept by reference, so a delete here also removes the item from the caller's list.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public List<LocalMedia> getImageList() {
        return list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        LinearLayout llDel;
        TextView tvDuration;

        public ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.fiv);
            llDel = view.findViewById(R.id.ll_del);
            tvDuration = view.findViewById(R.id.tv_duration);
        }
    }

    @Override
    public int getItemCount() {
        // For example, with selectMax 9 and 3 picked there are 4 cells, the last being the add
        // cell, and with 9 picked there are 9 cells and no add cell.
        if (list.size() < selectMax) {
            return list.size() + 1;
        }
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isShowAddItem(position) ? TYPE_CAMERA : TYPE_PICTURE;
    }

    private boolean isShowAddItem(int position) {
        // Once the list is full the count equals list.size(), so no bound position can match here.
        return position == list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(cellLayout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            viewHolder.mImg.setImageResource(R.mipmap.icon_add_image);
            // The listener is called without a null check, so the constructor must be given one.
            viewHolder.mImg.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            // INVISIBLE rather than GONE keeps the delete area's space in the add cell.
            viewHolder.llDel.setVisibility(View.INVISIBLE);
            viewHolder.tvDuration.setVisibility(View.GONE);
            return;
        }
        // Holders are recycled across both types, so this stops a reused add cell from still
        // opening the picker.
        viewHolder.mImg.setOnClickListener(null);
        viewHolder.llDel.setVisibility(View.VISIBLE);
        viewHolder.llDel.setOnClickListener(view -> {
            // The position captured at bind time can be stale after earlier deletes, so the
            // current adapter position is read at click time. The check skips detached holders and
            // the add cell.
            int index = viewHolder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION && index < list.size()) {
                list.remove(index);
                notifyItemRemoved(index);
                // A full grid had no add cell; the freed cell now holds it.
                if (list.size() == selectMax - 1) {
                    notifyItemInserted(list.size());
                }
                // Rebinds the cells from the removed index on, so their click handlers see their
                // new positions.
                notifyItemRangeChanged(index, list.size());
            }
        });
        LocalMedia media = list.get(position);
        String path;
        // For example, an item that is both cut and compressed takes the compressed path. One with
        // neither uses the Android Q copy when that is non-empty, otherwise the original path.
        if (media.isCut() && !media.isCompressed()) {
            path = media.getCutPath();
        } else if (media.isCompressed()) {
            path = media.getCompressPath();
        } else {
            path = TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath();
        }
        boolean video = PictureMimeType.isHasVideo(media.getMimeType());
        viewHolder.tvDuration.setVisibility(video ? View.VISIBLE : View.GONE);
        if (video) {
            viewHolder.tvDuration.setText(DateUtils.formatDurationTime(media.getDuration()));
        }
        Glide.with(viewHolder.itemView.getContext())
                .load(path)
                .apply(new RequestOptions().centerCrop().placeholder(R.color.color_F7F7F7).diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(viewHolder.mImg);
        // The item click is wired only if a listener was set before this cell was bound.
        if (mItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(v -> mItemClickListener.onItemClick(viewHolder.getAdapterPosition(), v));
        }
    }
}
