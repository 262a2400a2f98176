/*
 * Drops a 100 by 200 dp list popup under an anchor and reports the tapped item. Each PopSelectBean
 * is copied into a HouseStatusDiaBean.DataBean, its id into id and its content into chargeName, so
 * that the shared row adapter can show it. A tap looks up the original bean at the same position,
 * posts it to selectLivedata and closes the popup.
 */
package com.milelix.junbanshanghu.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.home.adapter.SelectNumberWindowAdapter;
import com.milelix.junbanshanghu.module.home.bean.HouseStatusDiaBean;
import com.milelix.junbanshanghu.module.home.bean.PopSelectBean;

import java.util.ArrayList;
import java.util.List;

public class SelectWindowPop extends PopupWindow {


    private Context context;


    private View view;
    private RecyclerView recyclerView;

    private SelectNumberWindowAdapter adapter;

    private List<PopSelectBean> datas;

    /**
     * Observers of this LiveData get the chosen item; choosing one also closes the popup.
     */
    public MutableLiveData<PopSelectBean> selectLivedata = new MutableLiveData<>();

    public SelectWindowPop(Context context) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.pop_selectwindow,null);

        setContentView(view);
        //设置宽和高
        setWidth(DensityUtil.dp2px(100));
        setHeight(DensityUtil.dp2px(200));

        //设置可以获取焦点
        setFocusable(true);
        //设置可以触摸弹出框以外的区域
        setOutsideTouchable(true);
        //更新popupwindow的状态
        update();

        recyclerView = view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context,RecyclerView.VERTICAL,false));
    }


    /**
     * Lists the items and then shows the popup under the anchor view.
     */
    public void showAsDropDown(List<PopSelectBean> datas , View anchor){

        setDatas(datas);
        showAsDropDown(anchor);
    }

    /**
     * A new adapter is built on every call, so calling again replaces the rows. A null list fails
     * in the loop, and an empty list shows nothing.
     */
    public void setDatas(List<PopSelectBean> datas) {
        this.datas = datas;
        List<HouseStatusDiaBean.DataBean> list = new ArrayList<>();
        for (PopSelectBean data : datas) {
            HouseStatusDiaBean.DataBean bean = new HouseStatusDiaBean.DataBean();
            bean.setId(data.getId());
            bean.setChargeName(data.getContent());
            list.add(bean);
        }
        adapter = new SelectNumberWindowAdapter(R.layout.item_housestatus_selectwindow, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The position indexes the original list. This works because the adapter list is built
            // in the same order. setValue must run on the main thread, which holds inside a click
            // callback.
            selectLivedata.setValue(this.datas.get(position));
            dismiss();
        });
    }
}
