/*
 * Shows the current account's invitations in a vertical list and reacts to invitation join events
 * posted on EventBus. init wires the adapter to the shared list field, loadData calls getData, and
 * getData refills that same list from a GET request filtered by the stored accountId with
 * intentType INVITE, then toggles the empty-state text. The fragment registers with EventBus when
 * its view is created and unregisters when the view is destroyed, so onEvent only runs while the
 * bound views exist. A successful-join event opens a dialog whose buttons refresh the list and may
 * switch the selected enterprise.
 */
package com.milelix.junbanshanghu.module.home.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.base.BaseFragment;
import com.milelix.junbanshanghu.module.home.adapter.InvitationAdapter;
import com.milelix.junbanshanghu.module.home.bean.InvitationBean;
import com.milelix.junbanshanghu.module.login.fragment.AccountFragment;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InvitationFragment extends BaseFragment {


    /**
     * Built once in init over the list field, so refreshes mutate list and call
     * notifyDataSetChanged rather than creating a new adapter.
     */
    private InvitationAdapter adapter;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tvResult)
    TextView tvResult;
    /**
     * Shared by the adapter and the dialog handlers; the index carried in a join event is looked
     * up here, so it only points at the right entry while the order from the last getData call is
     * unchanged.
     */
    private List<InvitationBean.Data> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invitation;
    }

    @Override
    protected void init(View view) {
        rv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter = new InvitationAdapter(R.layout.invitation_item, list);
        rv.setAdapter(adapter);

    }

    @Override
    protected void loadData() {
        getData();
    }

    private void getData() {
        // accountId is read from shared preferences on every call, so a refresh always uses the
        // currently stored account.
        RetrofitManager.sendGetRequest(Constant.LISTBYACCOUNT + "?accountId=" + SpUtils.get(getContext(), "accountId", "") + "&intentType=INVITE", InvitationBean.class,
                new RetrofitManager.AbstractResultHandler<InvitationBean>(getContext()) {
                    @Override
                    public void onResult(InvitationBean bean) {
                        // Only a code of 1 updates the list; any other code leaves the current
                        // entries and the empty-state text as they were.
                        if (bean.getCode() == 1) {
                            // Clearing before addAll makes each refresh replace the entries
                            // instead of appending duplicates.
                            list.clear();
                            list.addAll(bean.getData());
                            // tvResult serves as the empty-state message and is visible only when
                            // the response has no entries.
                            if (list.size() != 0) {
                                tvResult.setVisibility(View.GONE);
                            } else {
                                tvResult.setVisibility(View.VISIBLE);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    // No loading indicator is shown before the request.
                    @Override
                    public void onBeforeResult() {

                    }

                    // Failures leave the list and empty-state text unchanged.
                    @Override
                    public void onAfterFailure() {

                    }


                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView so events only reach the fragment while rv
        // and tvResult are bound.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Kept as a field so the click listeners created inside the dialog's binder can dismiss the
     * dialog that contains them.
     */
    TDialog tDialog;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final MessageEvent event) {
        // Every event is forwarded to a hosting BaseActivity first, so activity-level handling
        // still runs when this fragment receives it.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).onEvent(event);
        }
        // Only this event type is handled here; all others stop after being forwarded.
        if (event.getType().equals("企业邀请是否加入")) {

            // On success the content is "成" followed by the index of the joined entry in the list
            if (event.getContect().startsWith("成")) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Centered at 80% of screen width with 0.6 dimming and not cancelable by
                        // touching outside, so the user must pick one of the two actions to close
                        // it.
                        tDialog = new TListDialog.Builder(getActivity().getSupportFragmentManager())
                                .setLayoutRes(R.layout.applyfragment)
                                .setGravity(Gravity.CENTER)
                                .setDimAmount(0.6f)
                                .setScreenWidthAspect((Activity) Objects.requireNonNull(getActivity()), 0.8f)
                                .setCancelOutside(false)
                                .setOnBindViewListener(new OnBindViewListener() {
                                    @Override
                                    public void bindView(BindViewHolder viewHolder) {
                                        viewHolder.setText(R.id.tvMsg, "你已成功加入该企业");
                                        viewHolder.setText(R.id.tvMsg1, "立即进入该企业");
                                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {

                                                // This button only reloads the list and closes the
                                                // dialog, leaving the selected enterprise unchanged.
                                                getData();
                                                tDialog.dismiss();
                                            }
                                        });
                                        viewHolder.getView(R.id.tvMsg1).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {

                                                // The index is the text after the first character,
                                                // e.g. content "成2" gives substring "2", so entry 2
                                                // of list supplies the companyId that becomes
                                                // SelectEnterprise and is then passed to
                                                // saveUserInfo.
                                                SpUtils.put(getContext(), "SelectEnterprise", list.get(Integer.parseInt(event.getContect().substring(1))).getCompanyId());
                                                AccountFragment.saveUserInfo(getContext(), list.get(Integer.parseInt(event.getContect().substring(1))).getCompanyId());
                                                getData();
                                                tDialog.dismiss();
                                            }
                                        });
                                    }
                                })
                                .create();
                        tDialog.show();

                    }
                });
            } else {
                // Any other content for this event type just refreshes the list without showing a
                // dialog.
                getData();
            }


        }


    }

}
