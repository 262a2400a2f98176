/*
 * Lists a group's managers, other than the owner, and lets the user remove or add them. On each
 * resume it observes the view model's manager list and builds one display row per non-owner
 * manager. A row comes from the local user database when the user is stored there, or else from an
 * asynchronous lookup by IM user id. setAdapter refreshes the list only once the row count reaches
 * the manager count minus one. Removing a row updates the group through GroupViewModel, and the
 * add button opens AddGroupManagerActivity with the owner and current managers marked as not
 * selectable.
 */
package com.milelix.junbanshanghu.im.group.manage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.wildfirechat.model.GroupInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.bean.PickContactBean;
import com.milelix.junbanshanghu.im.conversation.header.UIUserInfo;
import com.milelix.junbanshanghu.im.conversation.util.UpdateJunBanUserUtils;
import com.milelix.junbanshanghu.im.db.DbController;
import com.milelix.junbanshanghu.im.db.ImUserBean;
import com.milelix.junbanshanghu.im.group.GroupViewModel;
import com.milelix.junbanshanghu.im.group.adapter.GroupMangerListAdapter;
import com.milelix.junbanshanghu.module.phonebook.bean.UserDetailBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GroupManagerListActivity extends BaseActivity {
	@BindView(R.id.iv_back)
	ImageView ivBack;
	@BindView(R.id.tv_name)
	TextView tvName;
	@BindView(R.id.tv_more_title)
	TextView tvMoreTitle;
	@BindView(R.id.rl)
	RelativeLayout rl;
	@BindView(R.id.tv_num)
	TextView tvNum;
	@BindView(R.id.rv)
	RecyclerView rv;
	@BindView(R.id.tv_add)
	TextView tvAdd;

	private GroupViewModel groupViewModel;
	/**
	 * The same list object the adapter was built with, so changes here show up after a notify; it
	 * is cleared at the start of each load.
	 */
	private List<PickContactBean.DataBean> beans = new ArrayList<>();
	/**
	 * Replaced by each new manager list; setAdapter compares against its size to tell when every
	 * row is ready.
	 */
	private List<UIUserInfo> memberGroup = new ArrayList<>();
	private GroupMangerListAdapter mAdapter;
	GroupInfo groupInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}

	@Override
	public int getLayoutId() {
		return R.layout.acitvity_group_manager_list;
	}

	@Override
	public void initView() {
		tvName.setText("设置群管理员");
		rv.setLayoutManager(new LinearLayoutManager(this));
		mAdapter = new GroupMangerListAdapter(R.layout.rv_item_group_manager, beans);
		rv.setAdapter(mAdapter);
		groupInfo = getIntent().getParcelableExtra("groupInfo");
		groupViewModel = ViewModelProviders.of(this).get(GroupViewModel.class);

	}

	@Override
	public void initLoad() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume, so managers added on the add screen appear after returning.
		loadAndShowGroupMembers(false);
	}

	private void loadAndShowGroupMembers(boolean refresh) {
		groupViewModel.getGroupManagerUIUserInfosLiveData(groupInfo.target, refresh).observe(this, memberGroup -> {
			beans.clear();
			this.memberGroup = memberGroup;
			// Subtracts one for the owner entry, which the loop below skips; for example, 4
			// entries show "群管理员（3/10）".
			tvNum.setText("群管理员（" + (this.memberGroup.size() - 1) + "/10）");
			for (UIUserInfo info : memberGroup) {
				// The owner gets no row.
				if (info.getUserInfo().uid.equals(groupInfo.owner)) {
				} else {
					// Uses the local database first; a miss falls back to the network lookup,
					// whose row is added later and possibly out of list order.
					ImUserBean imUserBean = DbController.getInstance(this).searchUserJunBanHere(info.getUserInfo().uid);
					if (imUserBean == null) {
						getPhone(info.getUserInfo().uid, memberGroup);
					} else {
						PickContactBean.DataBean dataBean = new PickContactBean.DataBean();
						dataBean.setId(imUserBean.getUserId());
						dataBean.setAvatarPath(imUserBean.getAvatarPath());
						dataBean.setName(UpdateJunBanUserUtils.setGroupAliaName(imUserBean.getName(), imUserBean.getName(), groupInfo.target, info.getUserInfo().uid));
						Log.e("getName", "getName====" + imUserBean.getName());
						dataBean.setPhone(imUserBean.getPhone());
						if (imUserBean.getUserId().equals(groupInfo.owner)) {
							dataBean.setShowCate(true);
						}
						beans.add(dataBean);
						// Called after every row, but it only refreshes the adapter once all
						// expected rows exist.
						setAdapter();
					}
				}
			}

		});
	}

	private void getPhone(String uid, List<UIUserInfo> memberGroup) {
		// Looks the user up by IM id; the result handler runs later and appends one row per call.
		RetrofitManager.sendGetRequest(CommonService.oneByImUserId + uid, UserDetailBean.class, new RetrofitManager.AbstractResultHandler<UserDetailBean>(this) {
			@Override
			public void onResult(UserDetailBean result) {
				// Only code 1 produces a row; a response with another code adds nothing.
				if (1 == result.getCode()) {
					PickContactBean.DataBean dataBean = new PickContactBean.DataBean();
					dataBean.setId(result.getData().getId());
					dataBean.setPhone(result.getData().getPhone());
					dataBean.setAvatarPath(result.getData().getAvatarUrl());
					if (result.getData().getId().equals(groupInfo.owner)) {
						dataBean.setShowCate(true);
					}
					// The name comes from the group alias first, then the contact's dummy name if
					// it is non-empty, and otherwise the nickname.
					for (UIUserInfo info : memberGroup) {
						if (info.getUserInfo().uid.equals(result.getData().getId())) {
							if (!TextUtils.isEmpty(info.getUserInfo().groupAlias)) {
								String alisaName = info.getUserInfo().groupAlias;
								dataBean.setName(info.getUserInfo().groupAlias);
							} else if (result.getData().getContact() != null) {
								if (TextUtils.isEmpty(result.getData().getContact().getDummyName())) {
									dataBean.setName(result.getData().getNickname());

								} else {
									dataBean.setName(result.getData().getContact().getDummyName());
								}
							} else {
								dataBean.setName(result.getData().getNickname());
							}

							break;
						}
					}
					beans.add(dataBean);

					setAdapter();
				}
			}

			@Override
			public void onAfterFailure() {
				// On failure a placeholder row is still added, named by the uid unless the member
				// has a non-empty display name, so the row count can still reach the expected
				// total.
				PickContactBean.DataBean dataBean = new PickContactBean.DataBean();
				dataBean.setId(uid);
				dataBean.setName(uid);
				for (UIUserInfo info : memberGroup) {
					if (info.getUserInfo().uid.equals(uid) && !TextUtils.isEmpty(info.getUserInfo().displayName)) {
						dataBean.setName(info.getUserInfo().displayName);
						break;
					}
				}
				beans.add(dataBean);
				setAdapter();
			}

			@Override
			public void onBeforeResult() {

			}
		});
	}

	private void setAdapter() {
		// Completion check: with 4 entries (owner plus 3 managers), the list refreshes only when
		// beans holds 3 rows.
		if (beans.size() == memberGroup.size() - 1) {
			Log.e("members", "members===" + beans.size());
			mAdapter.notifyDataSetChanged();
			// The child-click listener is set again on each completed load, replacing the previous
			// one.
			mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
				@Override
				public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
					if (view.getId() == R.id.tv_remove) {
						// Removes the manager in the group through the view model, then drops the
						// row locally and shows the count from the remaining rows without waiting
						// for a result.
						groupViewModel.setGroupManager(groupInfo.target, false, Collections.singletonList(beans.get(position).getId()), null, Collections.singletonList(0));
						beans.remove(position);
						adapter.notifyDataSetChanged();
						tvNum.setText("群管理员（" + (beans.size()) + "/10）");
						ToastUtils.show(GroupManagerListActivity.this, "移除成功");
					}
				}
			});
		}
	}

	@OnClick({R.id.iv_back, R.id.tv_add})
	public void onClick(View view) {
		int id = view.getId();
		switch (id) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.tv_add:
				// The owner and the current managers are passed as not selectable, and the current
				// row count goes along as "size".
				List<String> unCheckableMemberIds = new ArrayList<>();
				unCheckableMemberIds.add(groupInfo.owner);
				unCheckableMemberIds.addAll(groupViewModel.getGroupManagerIds(groupInfo.target));
				startActivity(new Intent(this, AddGroupManagerActivity.class).putExtra("size",beans.size()).putExtra("unCheckableMemberIds", (ArrayList<String>) unCheckableMemberIds).putExtra("groupInfo", groupInfo));
				break;
			default:
				break;
		}
	}

}
