/*
 * Sets up the phone-book tab. init makes this fragment the click listener of the search field, the
 * voice button, the more button and four entry rows, and onClick maps each id to an action. Both
 * search entries open SearchMuiltPhoneBookActivity, with a type extra of "phone" or "yuyin". The
 * rows open their list screens, and more is handed to MoreUtils. loadData does nothing, so the tab
 * loads no data itself.
 */
package com.milelix.junbanshanghu.module.phonebook;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseFragment;
import com.milelix.junbanshanghu.im.group.GroupListActivity;

/**
 * Phone-book tab of MainActivity: search (typed or spoken), the "more" menu, and the four books:
 * colleagues, owners, customers and my groups.
 */
public class PhoneFragment extends BaseFragment implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_phone;
    }

    @Override
    protected void init(View view) {
        // Each id must exist in fragment_phone, or findViewById returns null and the call throws
        // NullPointerException.
        view.findViewById(R.id.et).setOnClickListener(this);
        view.findViewById(R.id.iv_voice).setOnClickListener(this);
        view.findViewById(R.id.ivMore).setOnClickListener(this);
        view.findViewById(R.id.rlTongshi).setOnClickListener(this);
        view.findViewById(R.id.rlYezhu).setOnClickListener(this);
        view.findViewById(R.id.rlKehu).setOnClickListener(this);
        view.findViewById(R.id.rlQunzu).setOnClickListener(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et:
                // Both search entries open the same screen; only the type extra differs.
                startActivity(new Intent(getActivity(), SearchMuiltPhoneBookActivity.class).putExtra("type", "phone"));
                break;
            case R.id.iv_voice:
                startActivity(new Intent(getActivity(), SearchMuiltPhoneBookActivity.class).putExtra("type", "yuyin"));
                break;
            case R.id.ivMore:
                // Passes the tapped view and the host activity to MoreUtils.
                MoreUtils.setMore(v, getActivity());
                break;
            case R.id.rlTongshi://同事
                startActivity(new Intent(getActivity(), CustomerListActivity.class));
                break;
            case R.id.rlYezhu://业主
                startActivity(new Intent(getActivity(), SectionListActivity.class));
                break;
            case R.id.rlKehu://客户
                startActivity(new Intent(getActivity(), UserListActivity.class));
                break;
            case R.id.rlQunzu://我的群组
                startActivity(new Intent(getActivity(), GroupListActivity.class));
                break;
        }
    }

    /**
     * Converts dp to pixels with the screen density, rounded.
     */
    public static int dpToPx(Context context, int dp) {
        // Adding 0.5 before the int cast rounds to nearest for positive values; for example, 10 dp
        // at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
