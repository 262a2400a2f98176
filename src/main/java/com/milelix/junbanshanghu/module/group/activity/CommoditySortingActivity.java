/*
 * Shows group-buy goods categories in a drag-and-drop expandable list and lets the user reorder
 * one category's goods by a long-press drag. initLoad sets up the list, adapter and listeners,
 * then requests the categories. Tapping a collapsed category records it as open and requests its
 * goods. That response fills the category's child list, expands it and rebuilds sortBeans in the
 * order received. A drop moves one entry inside sortBeans and posts the whole renumbered list, so
 * the order sent follows sortBeans rather than the adapter's child data.
 */
package com.milelix.junbanshanghu.module.group.activity;

import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.group.adapter.CommodityManagerSortAdapter;
import com.milelix.junbanshanghu.module.group.bean.GroupBuyGoodsBean;
import com.milelix.junbanshanghu.module.group.bean.GroupBuyTypeBean;
import com.milelix.junbanshanghu.module.home.bean.AddFeedbackSuccessBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.DragNDropListView;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

public class CommoditySortingActivity extends BaseActivity {

  @BindView(R.id.title)
  TextView title;
  @BindView(R.id.exlistview)
  DragNDropListView exlistview;
  /**
   * These list objects are handed to the adapter once in initLoad. After that they are only
   * changed in place and never reassigned.
   */
  private List<GroupBuyTypeBean.DataBean> groupArray = new ArrayList<>();
  private List<List<GroupBuyGoodsBean.DataBean>> childArray = new ArrayList<>();
  private CommodityManagerSortAdapter adapter;
  /**
   * An empty string here and -1 in openGroupPosition mean that no category is open.
   */
  private String openGoodCateId = "";
  /**
   * commitStatus, quarantineFlag and buyingStatus are appended to the goods query. Nothing in this
   * class assigns them, so they go out as empty parameters.
   */
  private String commitStatus = "";
  private String quarantineFlag = "";
  private int openGroupPosition = -1;
  private String buyingStatus = "";
  @BindView(R.id.lll)
  LinearLayout lll;
  /**
   * Mirrors the goods of the open group in display order; a drop moves an entry here and the whole
   * list is posted as the new order.
   */
  private List<SortBean> sortBeans = new ArrayList<>();

  /**
   * One entry of the order: a goods id and its zero-based position.
   */
  class SortBean {
    public String id;
    public int sort;
  }

  /**
   * 初始化控件
   */
  @Override
  public void initView() {
    title.setText("商品排序");
  }

  /**
   * 初始化数据
   */
  @Override
  public void initLoad() {
    exlistview.setGroupIndicator(null);
    exlistview.setDragOnLongPress(true);//长按后才可拖拽
    exlistview.setDivider(null);
    adapter = new CommodityManagerSortAdapter(this, groupArray, R.layout.group_commodity, childArray, R.layout.item_commodity_entry_sort);//此处不给数据，后续再设置
    exlistview.setAdapter(adapter);
    // Collapses every other group whenever one expands. This keeps at most one group open, so
    // sortBeans matches the one visible group.
    exlistview.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
      @Override
      public void onGroupExpand(int groupPosition) {
        int groupCount = exlistview.getExpandableListAdapter().getGroupCount();
        for (int i = 0; i < groupCount; i++) {
          if (i != groupPosition) {
            exlistview.collapseGroup(i);
          }
        }
      }
    });
    // Returning true consumes the tap, so a group opens only through expandGroup in the goods
    // callback, after its data has arrived. Tapping an open group instead collapses it and resets
    // the open markers.
    exlistview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
      @Override
      public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        if (exlistview.isGroupExpanded(groupPosition)) {
          exlistview.collapseGroup(groupPosition);
          openGroupPosition = -1;
          openGoodCateId = "";
        } else {
          openGoodCateId = groupArray.get(groupPosition).id;
          openGroupPosition = groupPosition;
          getGroupBuyGoods(groupPosition, groupArray.get(groupPosition).id);
        }
        return true;
      }
    });
    // Only the drop is acted on; picking and dragging need no bookkeeping here. The second element
    // of each position array is used as the index into sortBeans.
    exlistview.setListeners(new DragNDropListView.DragNDropListeners() {
      @Override
      public void onPick(int[] state) {
      }

      @Override
      public void onDrag(float x, float y) {
      }

      @Override
      public void onDrop(int[] src, int[] dst) {

        Gson gson = new Gson();
        Log.e("exlistview+移动前:", "" + src[1]);
        Log.e("exlistview+移动到:", "" + dst[1]);
        Log.e("exlistview+移动前列表:", gson.toJson(sortBeans));
        // Moves the dragged entry and shifts the ones between, e.g. dragging index 0
        // to 2 on [A,B,C] gives [B,C,A].
        if (sortBeans.isEmpty()) {
          return;
        }
        sortBeans.add(dst[1], sortBeans.remove(src[1]));
        Log.e("exlistview+移动后列表:", gson.toJson(sortBeans));
        // The full list is sent on every drop, not just the moved entry.
        updateSort(sortBeans);

      }
    });
    // Categories are requested last, because the callback calls adapter.notifyDataSetChanged and
    // needs the adapter to exist.
    getGroupBuyType();

  }

  @OnClick({R.id.rlBack})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.rlBack:
        finish();
        break;
    }
  }

  /**
   * 获取拼购商品父类分类
   */
  private void getGroupBuyType() {
    showDialog();
    // Nothing is updated unless code is 1. On failure only the dialog is closed.
    RetrofitManager.sendGetRequest(CommonService.findList, GroupBuyTypeBean.class, new RetrofitManager.AbstractResultHandler<GroupBuyTypeBean>(context) {
      @Override
      public void onResult(GroupBuyTypeBean bean) {
        dissDialog();
        if (1 == bean.code) {
          groupArray.clear();
          if (bean.data != null) {
            groupArray.addAll(bean.data);
          }
          // childArray gets one entry per category, so that childArray.get(groupPosition) in the
          // goods callback finds an entry for every group index.
          if (bean.data != null && bean.data.size() > 0) {
            List<GroupBuyGoodsBean.DataBean> child = new ArrayList<>();
            for (int i = 0; i < bean.data.size(); i++) {
              childArray.add(child);
            }
          }
          adapter.notifyDataSetChanged();
        }
      }

      @Override
      public void onBeforeResult() {
      }

      @Override
      public void onAfterFailure() {
        dissDialog();
      }
    });
  }

  private static <E> void swap(List<E> list, int i, int j) {
    final List<E> l = list;
    E temp = l.get(i);
    l.set(i, l.get(j));
    l.set(j, temp);
  }

  /**
   * 获取拼购商品细类
   *
   * @param selectPosition
   * @param goodCateId
   */
  private void getGroupBuyGoods(final int selectPosition, String goodCateId) {
    showDialog();
    // companyId comes from stored preferences and defaults to an empty string. The category id and
    // the filters are concatenated straight into the query string.
    String companyId = (String) SpUtils.get(context, "companyId", "");
    RetrofitManager.sendGetRequest(CommonService.findListGood + "?auditStaus=2"

        + "&buyingStatus=" + buyingStatus
        + "&goodCateId=" + goodCateId
        + "&commitStatus=" + commitStatus
        + "&quarantineFlag=" + quarantineFlag
        + "&companyId=" + companyId

        , GroupBuyGoodsBean.class, new RetrofitManager.AbstractResultHandler<GroupBuyGoodsBean>(context) {
          @Override
          public void onResult(GroupBuyGoodsBean bean) {
            dissDialog();
            if (1 == bean.code) {
              // selectPosition is captured when the request is made. The response therefore fills
              // the list at the position that was tapped, even if another group has been tapped
              // since.
              final List<GroupBuyGoodsBean.DataBean> child = childArray.get(selectPosition);
              child.clear();
              if (null == bean.data || bean.data.size() == 0) {//如果数据为空
                List<GroupBuyGoodsBean.DataBean> userList = new ArrayList<>();
                GroupBuyGoodsBean.DataBean dataBean = new GroupBuyGoodsBean.DataBean();
                // For an empty category a single placeholder with id "-1" is shown, and
                // sortBeans is left empty.
                dataBean.id = "-1";
                userList.add(dataBean);
                child.addAll(userList);
              } else {
                child.addAll(bean.data);
              }
              // Expanding here triggers the expand listener, which collapses any other open group.
              exlistview.expandGroup(selectPosition, true);

              adapter.notifyDataSetChanged();
              // sortBeans is rebuilt from bean.data, not from child, so the placeholder never
              // enters it. For example, goods [X,Y] give [{X,0},{Y,1}].
              sortBeans.clear();
              if (bean.data != null && bean.data.size() > 0) {
                for (int i = 0; i < bean.data.size(); i++) {
                  GroupBuyGoodsBean.DataBean dataBean = bean.data.get(i);
                  SortBean sortBean = new SortBean();
                  sortBean.id = dataBean.id;
                  sortBean.sort = i;
                  sortBeans.add(sortBean);
                }
              }

            }
          }

          @Override
          public void onBeforeResult() {
          }

          @Override
          public void onAfterFailure() {
            dissDialog();
          }
        });

  }

  /**
   * Builds fresh entries numbered by current position, ignoring the stored sort values. After the
   * drop example [B,C,A], the posted list is B=0, C=1, A=2.
   */
  private void updateSort(List<SortBean> sortBeans) {
    showDialog();
    List<SortBean> list = new ArrayList<>();
    if (sortBeans.size() > 0) {
      for (int i = 0; i < sortBeans.size(); i++) {
        SortBean sortBean = new SortBean();
        sortBean.sort = i;
        sortBean.id = sortBeans.get(i).id;
        list.add(sortBean);
      }
    }
    RetrofitManager.sendPostRequestData(CommonService.updateSort, list, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(context) {
      @Override
      public void onResult(AddFeedbackSuccessBean bean) {
        dissDialog();
        // Only a code of 1 produces the success toast.
        if (1 == bean.code) {
          ToastUtils.show(context, "排序成功");
        }
      }

      @Override
      public void onBeforeResult() {
      }

      @Override
      public void onAfterFailure() {
      }
    });
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_commodity_sorting;
  }
}
