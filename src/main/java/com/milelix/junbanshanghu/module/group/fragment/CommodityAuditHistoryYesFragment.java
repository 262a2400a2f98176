/*
 * Shows CmmodityStateBean entries in an expandable list inside the commodity_state_fragment
 * layout, and opens OrderCheckActivity when any child row is tapped. The list starts empty and is
 * handed to the adapter in init. init uses exlistview directly, so that view must already be bound
 * from the layout.
 */
package com.milelix.junbanshanghu.module.group.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseFragment;
import com.milelix.junbanshanghu.module.group.activity.OrderCheckActivity;
import com.milelix.junbanshanghu.module.group.adapter.CommodityAuditHistoryYesAdapter;
import com.milelix.junbanshanghu.module.group.bean.CmmodityStateBean;

import java.util.ArrayList;
import java.util.List;

public class CommodityAuditHistoryYesFragment extends BaseFragment {
    @BindView(R.id.exlistview)
    ExpandableListView exlistview;
    private CommodityAuditHistoryYesAdapter adapter;
    /**
     * Starts empty and is passed to the adapter in init.
     */
    private List<CmmodityStateBean> list = new ArrayList<>();

    @Override
    protected void init(View view) {
        exlistview.setGroupIndicator(null);//设置指示器为空
        exlistview.setDivider(null);//设置分割线为空
        adapter = new CommodityAuditHistoryYesAdapter(getActivity(), list);
        exlistview.setAdapter(adapter);
        exlistview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Every child opens the same screen, and no group or child position is put in the
                // Intent.
                startActivity(new Intent(getContext(), OrderCheckActivity.class));
                // Returning false reports the click as not handled.
                return false;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.commodity_state_fragment;
    }

    @Override
    protected void loadData() {

    }
}
