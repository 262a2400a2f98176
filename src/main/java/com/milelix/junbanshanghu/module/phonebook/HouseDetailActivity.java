/*
 * Shows the details of one contact, looked up by an IM user id taken from the launching intent,
 * and lets the user open tag editing or a small pop-up menu. initView reads the id and sends a GET
 * request. The response handler fills in the name, number, up to two tags, the owner's name and
 * the room list, and records the contact id and full tag list in fields. The tag click reads those
 * two fields later: it starts SetTagActivity with the contact id and posts the tags as a sticky
 * JSON event. Clicks arrive through onViewClicked, which switches on the view id.
 */
package com.milelix.junbanshanghu.module.phonebook;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.transformerstip.TransformersTip;

import com.google.gson.Gson;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.bean.MsgEvent;
import com.milelix.junbanshanghu.module.phonebook.bean.UserDetailBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HouseDetailActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.ivHeaderIcon)
    CircleImageView ivHeaderIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_junbannumber)
    TextView tvJunbannumber;
    @BindView(R.id.ll_allset)
    LinearLayout llAllset;
    @BindView(R.id.tv_set)
    TextView tvSet;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_tag)
    LinearLayout llTag;
    @BindView(R.id.tv_realname)
    TextView tvRealname;
    @BindView(R.id.tv_room)
    TextView tvRoom;
    @BindView(R.id.tv_sendMessage)
    TextView tvSendMessage;
    @BindView(R.id.tv_voice)
    TextView tvVoice;
    @BindView(R.id.tv_vedio)
    TextView tvVedio;
    /**
     * Empty until initView copies the intent's "imUserId" extra into it; getData appends it to the
     * lookup path.
     */
    private String imUserId = "";
    /**
     * Filled only from a successful response; until then the tag screen would be started with an
     * empty id.
     */
    private String imContactId = "";
    /**
     * Holds the most recently created pop-up; the complain handler reads this field at click time,
     * so it dismisses whichever tip setMore made last.
     */
    TransformersTip transformersTip;
    /**
     * Full tag list from the last successful response, including tags beyond the two displayed,
     * and serialized to JSON for the tag screen.
     */
    private List<UserDetailBean.DataBean.TagBean> tagBeans = new ArrayList<>();
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_tag2)
    TextView tvTag2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_house_detail;
    }

    @Override
    public void initLoad() {


    }

    @Override
    public void initView() {
        // The id must be read before getData runs, because the request path is built from it.
        imUserId = getIntent().getStringExtra("imUserId");
        getData();
    }

    private void getData() {
        RetrofitManager.sendGetRequest(CommonService.oneByImUserId + imUserId, UserDetailBean.class, new RetrofitManager.AbstractResultHandler<UserDetailBean>(this) {
            @Override
            public void onResult(UserDetailBean result) {
                // Only a response code of 1 updates the screen; any other code leaves every view
                // and field as it was.
                if (1 == result.getCode()) {
                    imContactId = result.getData().getId();
                    tvJunbannumber.setText("君办号：" + result.getData().getJunbanNumber());
                    tvName.setText(result.getData().getNickname());
                    // The tag panel is shown only for a non-empty list. The list is cleared before
                    // refilling so repeated loads do not pile up. Only the first two tags are
                    // displayed: tags A, B and C show A and B, while all three stay in tagBeans.
                    if (result.getData().getTags().size() > 0) {
                        llTag.setVisibility(View.VISIBLE);
                        tagBeans.clear();
                        tagBeans.addAll( result.getData().getTags());
                        for (int i = 0; i < tagBeans.size(); i++) {
                            if (i == 0) {
                                tvTag.setText(tagBeans.get(i).getValue());
                            } else if (i == 1) {
                                tvTag2.setText(tagBeans.get(i).getValue());
                            }
                        }
                    } else {
                        llTag.setVisibility(View.GONE);
                    }
                    tvRealname.setText(result.getData().getHouseOwner().getPropertyOwnerName());
                    // Each room is followed by a newline, so rooms ["1-101", "2-202"] become
                    // "1-101\n2-202\n", which ends with a trailing line break.
                    StringBuilder rooms = new StringBuilder();
                    for (String s : result.getData().getHouseOwner().getRoomList()) {
                        rooms.append(s).append("\n");
                    }
                    tvRoom.setText(rooms.toString());
                }
            }
            // Nothing is done on failure or before the result, so a failed request leaves the
            // views unchanged.
            @Override
            public void onAfterFailure() {
            }

            @Override
            public void onBeforeResult() {
            }

        });

    }


    @OnClick({R.id.tv_title, R.id.ivMore,R.id.ll_tag, R.id.tv_phone, R.id.tv_sendMessage, R.id.tv_voice, R.id.tv_vedio})
    public void onViewClicked(View view) {
        // One handler for all bound clicks, told apart by view id; tv_title closes the screen.
        switch (view.getId()) {
            case R.id.tv_title:
                finish();
                break;
            case R.id.ivMore:
                setMore();
                break;
            case R.id.tv_phone:
                break;
            case R.id.tv_sendMessage:
                break;
            case R.id.ll_tag:
                // The sticky post keeps the tag JSON in EventBus after it is posted, so a
                // subscriber that registers once SetTagActivity is created still receives it, even
                // though startActivity runs first. Before any response arrives, the id is empty
                // and the JSON is "[]".
                startActivity(new Intent(this,SetTagActivity.class).putExtra("id",imContactId));
                Gson gson=new Gson();
                EventBus.getDefault().postSticky(new MsgEvent("setTag", gson.toJson(tagBeans)));
                break;
            case R.id.tv_voice:
                break;
            case R.id.tv_vedio:
                break;
        }
    }

    private void setMore() {
        (transformersTip = new TransformersTip(ivMore, R.layout.layout_house_more_select) {
            @Override
            protected void initView(View view) {
                TextView tvShare = (TextView) view.findViewById(R.id.tv_share);
                TextView tvComplain = (TextView) view.findViewById(R.id.tv_complain);
                TextView tvBlack = (TextView) view.findViewById(R.id.tv_black);

                tvBlack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                    }
                });

                tvShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

                tvComplain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        transformersTip.dismissTip();
                    }
                });

            }
        }).setArrowHeightDp(8);
        // TransformersTip placement flags for the tip and its arrow
        transformersTip.setTipGravity(144);
        transformersTip.setArrowGravity(257);
        transformersTip.setTipOffsetXDp(0);
        transformersTip.setBackgroundDimEnabled(true);
        transformersTip.setDismissOnTouchOutside(true);
        transformersTip.show();
    }

}
