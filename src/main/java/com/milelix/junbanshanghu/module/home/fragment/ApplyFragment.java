/*
 * Shows the current account's APPLY-type invitation records in a vertical list, and shows tvResult
 * instead when the server returns none. init attaches an adapter to a list that this fragment
 * owns, and loadData fetches the records through RetrofitManager. A successful response refills
 * that same list in place and then notifies the adapter. While its view exists, the fragment
 * listens on the default EventBus. It forwards each event to a hosting BaseActivity and fetches
 * the records again when a specific event type arrives.
 */
package com.milelix.junbanshanghu.module.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.base.BaseFragment;
import com.milelix.junbanshanghu.module.home.adapter.ApplyAdapter;
import com.milelix.junbanshanghu.module.home.bean.InvitationBean;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 申请
 */
public class ApplyFragment extends BaseFragment {



    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tvResult)
    TextView tvResult;
    private ApplyAdapter adapter;
    /**
     * The adapter holds this same list instance, so the list is only cleared and refilled, never
     * reassigned; assigning a new list would leave the adapter showing the old rows.
     */
    private List<InvitationBean.Data> list = new ArrayList<>();

    @Override
    protected void init(View view) {
        rv.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false));
        adapter = new ApplyAdapter(R.layout.apply_item, list);
        rv.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_apply;
    }



    @Override
    protected void loadData() {
        getData();

    }

    private void getData() {
        // The query is built by concatenation: accountId comes from SpUtils (empty string if none
        // is stored) and intentType is fixed. For example, accountId 42 gives
        // "?accountId=42&intentType=APPLY".
        RetrofitManager.sendGetRequest(Constant.LISTBYACCOUNT + "?accountId=" + SpUtils.get(getContext(), "accountId", "")+"&intentType=APPLY",InvitationBean.class,new RetrofitManager.AbstractResultHandler<InvitationBean>(getContext()) {


            @Override
            public void onResult(InvitationBean invitationBean) {
                // Only code 1 changes anything; any other code leaves the current rows and the
                // empty-state view as they were.
                if (invitationBean.getCode()==1){
                    list.clear();
                    list.addAll(invitationBean.getData());
                    if (list.size()!=0){
                        tvResult.setVisibility(View.GONE);
                    }else {
                        tvResult.setVisibility(View.VISIBLE);
                    }
                    adapter.notifyDataSetChanged();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration here pairs with the unregister in onDestroyView, so events arrive only
        // while the view exists; the refresh they trigger writes to views.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // The event goes to the hosting activity first, so the activity sees every event; after
        // that the fragment checks for its own type.
        if (getActivity() instanceof BaseActivity){
            ((BaseActivity)getActivity()).onEvent(event);
        }
        String type = event.getType();
        if (type.equals("删除申请记录成功")){
            getData();
        }

    }
}
