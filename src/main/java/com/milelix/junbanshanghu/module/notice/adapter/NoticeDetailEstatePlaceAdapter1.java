/*
 * Renders one parking lot per row with a nested list of its areas and places, picking the nested
 * layout from the first area. If the first area has no name, its places go straight into a
 * six-column grid through NoticeDetailEstatePlaceAdapter3. Otherwise the named areas are listed
 * one per row through NoticeDetailEstatePlaceAdapter2, which nests its own place grid. The lot
 * name gets its suffix only when it lacks one.
 */
package com.milelix.junbanshanghu.module.notice.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.notice.bean.EstateNoticePlaceBean;

import java.util.List;

public class NoticeDetailEstatePlaceAdapter1 extends BaseQuickAdapter<EstateNoticePlaceBean.DataBean, BaseViewHolder> {
    public NoticeDetailEstatePlaceAdapter1(int layoutResId, @Nullable List<EstateNoticePlaceBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final EstateNoticePlaceBean.DataBean bean) {
        TextView tv_name = helper.getView(R.id.tv_name);
        RecyclerView rv_child = helper.getView(R.id.rv_child);
        // A null or empty areaList clears rv_child's adapter, so no nested rows are
        // set for this lot.
        if (bean.areaList!=null&&bean.areaList.size()>0){
            // Only the first area is checked; when it is unnamed, only its places are shown and
            // the other areas in the list are not.
            if (bean.areaList.get(0).name==null||bean.areaList.get(0).name.isEmpty()){
                rv_child.setLayoutManager(new GridLayoutManager(mContext,6) {
                    @Override
                    public boolean canScrollVertically() { return false;}});
                rv_child.setAdapter(new NoticeDetailEstatePlaceAdapter3(R.layout.item_notice_detail_estate_place_3, bean.areaList.get(0).placeList));
            } else {
                rv_child.setLayoutManager(new LinearLayoutManager(mContext) {
                    @Override
                    public boolean canScrollVertically() { return false;}});
                rv_child.setAdapter(new NoticeDetailEstatePlaceAdapter2(R.layout.item_notice_detail_estate_place_2, bean.areaList));
            }
        } else {
            rv_child.setAdapter(null);
        }
        // The suffix is appended only if the name does not already end with it; parkingName must
        // be non-null here.
        if (bean.parkingName.endsWith("停车场")){
            tv_name.setText(bean.parkingName);
        } else {
            tv_name.setText(bean.parkingName+"停车场");
        }
    }
}
