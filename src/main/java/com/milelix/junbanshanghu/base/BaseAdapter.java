/*
 * RecyclerView adapter base that lays out optional header views, then one row per item in datas,
 * then optional footer views, all in one adapter position space. getItemViewType encodes which
 * part a position falls in. onCreateViewHolder decodes that type to wrap a header, inflate
 * getItemLayout or wrap a footer. onBindViewHolder sends data rows to onBindItemView and the rest
 * to onBindOtherView. Every change to the data list or to the header and footer lists triggers a
 * full refresh, because each change shifts positions and view types.
 */
package com.milelix.junbanshanghu.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T,VH extends BaseViewHolder<T>> extends
        RecyclerView.Adapter<VH> {

    /**
     * Public, and replaced wholesale by setDatas, which stores the caller's list rather than
     * copying it.
     */
    public List<T> datas = new ArrayList<T>();
    private List<View> headViews = new ArrayList<>();
    private List<View> footViews = new ArrayList<>();
    public Context context;
    private LayoutInflater inflater;
    public OnItemClickListener onItemClickListener;
    /**
     * When true, data rows get no click listener from the adapter, so the subclass handles clicks
     * itself.
     */
    private boolean clickself = false;

    public BaseAdapter(Context context, OnItemClickListener onItemClickListener) {
        this(context, onItemClickListener, false);
    }

    public BaseAdapter(Context context, OnItemClickListener onItemClickListener, boolean clickself) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.onItemClickListener = onItemClickListener;
        this.clickself = clickself;
    }



    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        VH holder = null;
        // View types below the header count are header indexes; the value equal to the header
        // count marks a data row; values above it are footer indexes offset by header count + 1.
        if (viewType > headViews.size()) {
            // Example with two headers: footer type 3 maps to footer index 3 - 2 - 1 = 0. Header
            // and footer holders wrap the stored View object itself, not an inflated copy.
            holder = createVH(footViews.get(viewType - headViews.size() - 1));
        } else if (viewType >= headViews.size()) {
            View v = inflater.inflate(getItemLayout(), parent, false);
            holder = createVH(v);
        } else {
            View headView = headViews.get(viewType);
            holder = createVH(headView);
        }
        // Applied to header and footer holders as well, so initLayoutParams overrides affect them
        // too.
        holder.itemView.setLayoutParams(initLayoutParams(holder));
        return holder;
    }

    public ViewGroup.LayoutParams initLayoutParams(VH vh) {
        return createLayoutParams(vh, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    final public ViewGroup.LayoutParams createLayoutParams(VH vh, int width, int height) {
        // An existing params object is changed in place, so it keeps any subclass type it already
        // has.
        ViewGroup.LayoutParams layoutParams = vh.itemView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(width, height);
        } else {
            layoutParams.width = width;
            layoutParams.height = height;
        }
        return layoutParams;
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        if (holder.getItemViewType() == headViews.size()) {
            // pos is the index into datas; for example, position 3 with two headers gives pos 1.
            // It is also the position passed to the click listener.
            final int pos = position - headViews.size();
            // Positions past the data bind with null data, so
            // onBindItemView must accept null.
            if (datas.isEmpty() || pos >= datas.size()) {
                onBindItemView(holder, pos, null);
            } else {
                T data = datas.get(pos);
                onBindItemView(holder, pos, data);
            }
            if (!clickself) {
                // pos is captured at bind time, so the listener reports the index the row was last
                // bound with.
                holder.itemView.setOnClickListener(v -> {
                    if (onItemClickListener != null && getItemCount() > pos)
                        onItemClickListener.onItemCLick(v, pos);
                });
            }
        } else {
            onBindOtherView(holder, position);
            // Header and footer views never carry the adapter's item click listener.
            holder.itemView.setOnClickListener(null);
        }
    }

    /**
     * Empty hook for header and footer rows; position here is the raw adapter position.
     */
    public void onBindOtherView(VH holder, int position) {

    }

    public void onBindItemView(VH holder, int position, T data) {
        holder.setData(position, data);
    }

    @Override
    public int getItemViewType(int position) {
        // Footer slots after the headers and data report a footer view type; other positions from
        // the header count onward report the data view type.
        int foot = position - headViews.size() - datas.size();
        // Example with two headers, three items and one footer: position 5 gives foot 0 and type
        // 3, position 3 gives type 2, and position 1 stays type 1.
        if (foot >= 0 && foot < footViews.size()) {
            return headViews.size() + 1 + foot;
        }
        if (position >= headViews.size()) {
            return headViews.size();
        }
        return position;
    }

    @Override
    public int getItemCount() {
        // Footers are counted here; their positions resolve to footer view types.
        return datas.size() + headViews.size() + footViews.size();
    }

    public abstract VH createVH(View v);

    public abstract int getItemLayout();

    public void setDatas(List<T> datas) {
        if(datas!=null)
            this.datas = datas;
        else
            this.datas = new ArrayList<>();
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return datas;
    }

    /**
     * Indexes datas directly, so callers pass a data index, not an adapter position that counts
     * headers.
     */
    public T getItem(int position) {
        return datas.get(position);
    }

    public void addHeadView(View headView) {
        headViews.add(headView);
        notifyDataSetChanged();
    }

    public void removeHeadView(View headView) {
        // Removal matches by View equality; an unknown view leaves the list unchanged but still
        // triggers a refresh.
        headViews.remove(headView);
        notifyDataSetChanged();
    }

    public void removeAllHeadViews() {
        headViews.clear();
        notifyDataSetChanged();
    }

    public void addFootView(View footView) {
        footViews.add(footView);
        notifyDataSetChanged();
    }

    public void removeFootView(View footView) {
        footViews.remove(footView);
        notifyDataSetChanged();
    }

    public void removeAllFootViews() {
        footViews.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        public void onItemCLick(View v, int position);
    }

}
