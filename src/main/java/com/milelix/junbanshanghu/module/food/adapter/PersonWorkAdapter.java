/*
 * Binds each entry of a menu grid: the entry's icon code picks a local drawable and decides
 * whether a count badge appears, with five codes tied to counters that the host pushes in through
 * the setters. The counters and the canOperation flag are only stored by the setters and read
 * inside convert, so the host has to refresh the adapter (for example with notifyDataSetChanged)
 * before visible rows show new values. Taps go to one ClickListener. A row tap reports the code
 * through selectOne only when operation mode is off and the tap is not a fast repeat. The
 * operation icon reports the code through setOne.
 */
package com.milelix.junbanshanghu.module.food.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.tools.DoubleUtils;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.home.bean.NewWorkBean;

import java.util.List;

public class PersonWorkAdapter extends BaseQuickAdapter<NewWorkBean.DataBean, BaseViewHolder> {
    /**
     * Whole-list mode flag: when true, every row shows its operation icon and row taps no longer
     * reach selectOne.
     */
    private boolean canOperation=false;
    /**
     * Stays null until setClickListener is called; both click handlers check for null, so taps
     * before that are ignored.
     */
    private ClickListener clickListener;
    /**
     * Badge counts for the codes pbr_handle, se_d2d, im_board, im_newAudit and ps_residentAudit,
     * in field order; a value of zero hides that entry's badge.
     */
    private int orderNum=0;
    private int serviceNum=0;
    private int noticeNum=0;
    private int newUserNum=0;
    private int houserExamineNum=0;

    /**
     * The layoutResId layout must contain the ids iv_icon, tv_name, iv_operation and tv_number,
     * because convert looks up all four on every bind.
     */
    public PersonWorkAdapter(int layoutResId, List<NewWorkBean.DataBean> data) {
        super(layoutResId, data);
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public void setServiceNum(int serviceNum) {
        this.serviceNum = serviceNum;
    }

    public void setNoticeNum(int noticeNum) {
        this.noticeNum = noticeNum;
    }

    public void setNewUserNum(int newUserNum) {
        this.newUserNum = newUserNum;
    }

    public void setHouserExamineNum(int houserExamineNum) {
        this.houserExamineNum = houserExamineNum;
    }

    /**
     * Row taps read this field when they fire, so they change behaviour at once. The operation
     * icon's visibility only changes when rows are bound again.
     */
    public void setCanOperation(boolean canOperation) {
        this.canOperation = canOperation;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewWorkBean.DataBean item) {
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        TextView tv_name = helper.getView(R.id.tv_name);
        ImageView iv_operation = helper.getView(R.id.iv_operation);
        TextView tv_number = helper.getView(R.id.tv_number);
        // The name is set before the icon check, so it is written even for entries without an icon
        // code.
        tv_name.setText(item.resName);
        // Codes are compared by exact, case-sensitive equality in this order, and the first match
        // wins. A non-empty code that matches nothing reaches the default icon in the final else.
        if(item.icon!=null&&!item.icon.isEmpty()) {
            if (item.icon.equals("pbr_register")) {
                iv_icon.setImageResource(R.mipmap.icon_new_bxdj);
                tv_number.setVisibility(View.GONE);
            } else if (item.icon.equals("pbr_handle")) {
                iv_icon.setImageResource(R.mipmap.icon_new_gdcl);
                if(orderNum==0) {
                    tv_number.setVisibility(View.GONE);
                }else{
                    tv_number.setVisibility(View.VISIBLE);
                    // The text size is set in both branches so that a reused row cannot keep size
                    // 10 from an earlier "99+" badge.
                    if(orderNum>99){
                        tv_number.setText("99+");
                        tv_number.setTextSize(10);
                    }else {
                        tv_number.setText(orderNum + "");
                        tv_number.setTextSize(12);
                    }
                }
            } else if (item.icon.equals("pbr_setting")) {
                iv_icon.setImageResource(R.mipmap.icon_new_gdsz);
                tv_number.setVisibility(View.GONE);
            } else if (item.icon.equals("pbr_eval")) {
                iv_icon.setImageResource(R.mipmap.icon_new_gdpj);
                tv_number.setVisibility(View.GONE);
            } else if (item.icon.equals("ps_cbb")) {
                iv_icon.setImageResource(R.mipmap.icon_new_xqgg);
                tv_number.setVisibility(View.GONE);
            } else if (item.icon.equals("ps_feedback")) {
                iv_icon.setImageResource(R.mipmap.icon_new_yjfk);
                tv_number.setVisibility(View.GONE);
            } else if (item.icon.equals("ps_watermeter")) {
                iv_icon.setImageResource(R.mipmap.icon_new_sbgl);
                tv_number.setVisibility(View.GONE);
            } else if (item.icon.equals("ps_invate")) {
                iv_icon.setImageResource(R.mipmap.icon_new_yqyg);
                tv_number.setVisibility(View.GONE);
            } else if (item.icon.equals("ps_residentAudit")) {
                // Same badge rule as pbr_handle, driven by houserExamineNum.
                iv_icon.setImageResource(R.mipmap.icon_new_zhsh);
                if(houserExamineNum==0) {
                    tv_number.setVisibility(View.GONE);
                }else{
                    tv_number.setVisibility(View.VISIBLE);
                    if(houserExamineNum>99){
                        tv_number.setText("99+");
                        tv_number.setTextSize(10);
                    }else {
                        tv_number.setText(houserExamineNum + "");
                        tv_number.setTextSize(12);
                    }
                }
            } else if (item.icon.equals("im_board")) {
                iv_icon.setImageResource(R.mipmap.icon_new_nbgg);
                if(noticeNum==0) {
                    tv_number.setVisibility(View.GONE);
                }else{
                    tv_number.setVisibility(View.VISIBLE);
                    if(noticeNum>99){
                        tv_number.setText("99+");
                        tv_number.setTextSize(10);
                    }else {
                        tv_number.setText(noticeNum + "");
                        tv_number.setTextSize(12);
                    }
                }
            } else if (item.icon.equals("im_invate")) {
                iv_icon.setImageResource(R.mipmap.icon_new_yqyg);
                tv_number.setVisibility(View.GONE);
            } else if (item.icon.equals("im_newAudit")) {
                iv_icon.setImageResource(R.mipmap.icon_new_xcysh);
                if(newUserNum==0) {
                    tv_number.setVisibility(View.GONE);
                }else{
                    tv_number.setVisibility(View.VISIBLE);
                    if(newUserNum>99){
                        tv_number.setText("99+");
                        tv_number.setTextSize(10);
                    }else {
                        tv_number.setText(newUserNum + "");
                        tv_number.setTextSize(12);
                    }
                }
            } else if (item.icon.equals("se_gp")) {
                iv_icon.setImageResource(R.mipmap.icon_new_tgfw);
                tv_number.setVisibility(View.GONE);
            } else if (item.icon.equals("se_d2d")) {
                iv_icon.setImageResource(R.mipmap.icon_new_smfw);
                if(serviceNum==0) {
                    tv_number.setVisibility(View.GONE);
                }else{
                    tv_number.setVisibility(View.VISIBLE);
                    if(serviceNum>99){
                        tv_number.setText("99+");
                        tv_number.setTextSize(10);
                    }else {
                        tv_number.setText(serviceNum + "");
                        tv_number.setTextSize(12);
                    }
                }
            } else if (item.icon.equals("fm_fm")) {
                iv_icon.setImageResource(R.mipmap.icon_new_jfgl);
                tv_number.setVisibility(View.GONE);
            } else if (item.icon.equals("fm_settle")) {
                iv_icon.setImageResource(R.mipmap.icon_new_jsgl);
                tv_number.setVisibility(View.GONE);
            } else if (item.icon.equals("pr_list")) {
                iv_icon.setImageResource(R.mipmap.icon_new_ddlb);
                tv_number.setVisibility(View.GONE);
            } else if (item.icon.equals("pr_refund")) {
                iv_icon.setImageResource(R.mipmap.icon_new_tkgl);
                tv_number.setVisibility(View.GONE);
            } else if (item.icon.equals("pr_sitem")) {
                iv_icon.setImageResource(R.mipmap.icon_new_fwsp);
                tv_number.setVisibility(View.GONE);
            } else if (item.icon.equals("pr_eval")) {
                iv_icon.setImageResource(R.mipmap.icon_new_ddpj);
                tv_number.setVisibility(View.GONE);
            } else if (item.icon.equals("pr_setting")) {
                iv_icon.setImageResource(R.mipmap.icon_new_fwsz);
                tv_number.setVisibility(View.GONE);
            } else if(item.icon.equals("sms_bset")){
                iv_icon.setImageResource(R.mipmap.icon_food_yysz);
                tv_number.setVisibility(View.GONE);
            }else if(item.icon.equals("sms_set")){
                iv_icon.setImageResource(R.mipmap.icon_food_jcsz);
                tv_number.setVisibility(View.GONE);
            }else if(item.icon.equals("sms_verifly")){
                iv_icon.setImageResource(R.mipmap.icon_food_hxgl);
                tv_number.setVisibility(View.GONE);
            }else if(item.icon.equals("cm_cate")){
                iv_icon.setImageResource(R.mipmap.icon_food_flgl);
                tv_number.setVisibility(View.GONE);
            }else if(item.icon.equals("cm_cm")){
                iv_icon.setImageResource(R.mipmap.icon_food_spgl);
                tv_number.setVisibility(View.GONE);
            }else if(item.icon.equals("em_em")){
                iv_icon.setImageResource(R.mipmap.icon_food_pjgl);
                tv_number.setVisibility(View.GONE);
            }else if(item.icon.equals("tm_set")){
                iv_icon.setImageResource(R.mipmap.icon_food_zwsz);
                tv_number.setVisibility(View.GONE);
            }else if(item.icon.equals("tm_tm")){
                iv_icon.setImageResource(R.mipmap.icon_food_zegl);
                tv_number.setVisibility(View.GONE);
            }else if(item.icon.equals("sm_sm")){
                iv_icon.setImageResource(R.mipmap.icon_food_glmd);
                tv_number.setVisibility(View.GONE);
            }else if(item.icon.equals("sm_invate")){
                iv_icon.setImageResource(R.mipmap.icon_food_yqyg);
                tv_number.setVisibility(View.GONE);
            }else if(item.icon.equals("cms_invate")){
                iv_icon.setImageResource(R.mipmap.icon_food_yqyg);
                tv_number.setVisibility(View.GONE);
            }else if(item.icon.equals("payment_setup")){
                iv_icon.setImageResource(R.mipmap.icon_food_zfsz);
                tv_number.setVisibility(View.GONE);
            }else if(item.icon.equals("cms_company")){
                iv_icon.setImageResource(R.mipmap.icon_food_qygl);
                tv_number.setVisibility(View.GONE);
            }else if(item.icon.equals("cms_smo")){
                iv_icon.setImageResource(R.mipmap.icon_food_mdlb);
                tv_number.setVisibility(View.GONE);
            }else if(item.icon.equals("rm_rm")){
                iv_icon.setImageResource(R.mipmap.icon_food_yygl);
                tv_number.setVisibility(View.GONE);
            }else if(item.icon.equals("om_in")){
                iv_icon.setImageResource(R.mipmap.icon_food_tsdd);
                tv_number.setVisibility(View.GONE);
            }else if(item.icon.equals("om_to")){
                iv_icon.setImageResource(R.mipmap.icon_food_wmdd);
                tv_number.setVisibility(View.GONE);
            }else if(item.icon.equals("om_refund")){
                iv_icon.setImageResource(R.mipmap.icon_food_tkgl);
                tv_number.setVisibility(View.GONE);
            }else if(item.icon.equals("fm_t")){
                iv_icon.setImageResource(R.mipmap.icon_food_ztdd);
                tv_number.setVisibility(View.GONE);
            }else if(item.icon.equals("fm_k")){
                iv_icon.setImageResource(R.mipmap.icon_food_kjdd);
                tv_number.setVisibility(View.GONE);
            }else if(item.icon.equals("fm_gen")){
                iv_icon.setImageResource(R.mipmap.icon_food_ccgl);
                tv_number.setVisibility(View.GONE);
            }else if(item.icon.equals("ffm_fm")){
                iv_icon.setImageResource(R.mipmap.icon_food_cwgl);
                tv_number.setVisibility(View.GONE);
            }else if(item.icon.equals("ffm_rm")){
                iv_icon.setImageResource(R.mipmap.icon_food_bbgl);
                tv_number.setVisibility(View.GONE);
            }else if(item.icon.equals("tghd_2_tggl")){
                iv_icon.setImageResource(R.mipmap.icon_food_tggl);
                tv_number.setVisibility(View.GONE);
            }else if(item.icon.equals("tghd_2_tgdd")){
                iv_icon.setImageResource(R.mipmap.icon_food_tgdd);
                tv_number.setVisibility(View.GONE);
            }
            else if(item.icon.equals("bld_wmdd")||item.icon.equals("rzbh_wmdd")){
                iv_icon.setImageResource(R.mipmap.icon_bld_wmdd);
                tv_number.setVisibility(View.GONE);
            }else if(item.icon.equals("bld_tkgl")||item.icon.equals("xxyl_tkgl")||item.icon.equals("ysam_tkgl")||item.icon.equals("rzbh_tkgl")||item.icon.equals("xyhz_tkgl")||item.icon.equals("mrmf_tkgl")){
                iv_icon.setImageResource(R.mipmap.icon_bld_tkgl);
                tv_number.setVisibility(View.GONE);
            }else if(item.icon.equals("bld_yysz")||item.icon.equals("xxyl_yysz")||item.icon.equals("ysam_yysz")||item.icon.equals("rzbh_yysz")||item.icon.equals("xyhz_yysz")||item.icon.equals("mrmf_yysz")){
                iv_icon.setImageResource(R.mipmap.icon_bld_yysz);
                tv_number.setVisibility(View.GONE);
            }else if(item.icon.equals("bld_jcsz")||item.icon.equals("xxyl_jcsz")||item.icon.equals("ysam_jcsz")||item.icon.equals("rzbh_jcsz")||item.icon.equals("xyhz_jcsz")||item.icon.equals("mrmf_jcsz")){
                iv_icon.setImageResource(R.mipmap.icon_bld_jcsz);
                tv_number.setVisibility(View.GONE);
            }else if(item.icon.equals("bld_flgl")||item.icon.equals("rzbh_flgl")){
                iv_icon.setImageResource(R.mipmap.icon_bld_flgl);
                tv_number.setVisibility(View.GONE);
            }else if(item.icon.equals("bld_spgl_spgl")||item.icon.equals("rzbh_spgl_spgl")){
                iv_icon.setImageResource(R.mipmap.icon_bld_spgl_spgl);
                tv_number.setVisibility(View.GONE);
            }else if(item.icon.equals("bld_jszx")||item.icon.equals("xxyl_jszx")||item.icon.equals("ysam_jszx")||item.icon.equals("rzbh_jszx")||item.icon.equals("xyhz_jszx")||item.icon.equals("mrmf_jszx")){
                iv_icon.setImageResource(R.mipmap.icon_bld_jszx);
                tv_number.setVisibility(View.GONE);
            }else if(item.icon.equals("bad_pjgl_pjgl")||item.icon.equals("xxyl_pjgl_pjgl")||item.icon.equals("ysam_pjgl_pjgl")||item.icon.equals("rzbh_pjgl_pjgl")||item.icon.equals("xyhz_pjgl_pjgl")||item.icon.equals("mrmf_pjgl_pjgl")){
                iv_icon.setImageResource(R.mipmap.icon_bad_pjgl_pjgl);
                tv_number.setVisibility(View.GONE);
            }else if(item.icon.equals("bld_glmd")||item.icon.equals("xxyl_glmd")||item.icon.equals("ysam_glmd")||item.icon.equals("rzbh_glmd")||item.icon.equals("xyhz_glmd")||item.icon.equals("mrmf_glmd")){
                iv_icon.setImageResource(R.mipmap.icon_bld_glmd);
                tv_number.setVisibility(View.GONE);
            }
            else if(item.icon.equals("bld_yqyg")||item.icon.equals("xxyl_yqyg")||item.icon.equals("ysam_yqyg")||item.icon.equals("rzbh_yqyg")||item.icon.equals("xyhz_yqyg")||item.icon.equals("mrmf_yqyg")){
                iv_icon.setImageResource(R.mipmap.icon_bld_yqyg);
                tv_number.setVisibility(View.GONE);
            }
            else if(item.icon.equals("mrmf_tgdd")||item.icon.equals("xyhz_tgdd")){
                iv_icon.setImageResource(R.mipmap.icon_mrmf_tgdd);
                tv_number.setVisibility(View.GONE);
            }
            else if(item.icon.equals("xxyl_hxgl")||item.icon.equals("ysam_hxgl")||item.icon.equals("xyhz_hxgl")||item.icon.equals("mrmf_hxgl")){
                iv_icon.setImageResource(R.mipmap.icon_xxyl_hxgl);
                tv_number.setVisibility(View.GONE);
            }else if(item.icon.equals("xxyl_tggl")||item.icon.equals("ysam_tggl")||item.icon.equals("xyhz_tggl")||item.icon.equals("mrmf_tggl")){
                iv_icon.setImageResource(R.mipmap.icon_xxyl_tggl);
                tv_number.setVisibility(View.GONE);
            }


            else {
                // Fallback for any non-empty code not matched above, including codes that differ
                // from a listed one only in letter case.
                iv_icon.setImageResource(R.mipmap.icon_new_menu_defalut);
                tv_number.setVisibility(View.GONE);
            }
        }
        // Shows or hides the operation icon from the flag's value at bind time.
        if(canOperation){
            iv_operation.setVisibility(View.VISIBLE);
        }else{
            iv_operation.setVisibility(View.GONE);
        }
        // Listeners are set again on every bind so that each one captures this row's item rather
        // than the item a reused view held before. The check reads clickListener and canOperation
        // when the tap happens. In operation mode row taps are dropped, and a tap that
        // DoubleUtils.isFastDoubleClick reports as a fast repeat is dropped too.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(clickListener!=null&&!canOperation){
                    if (!DoubleUtils.isFastDoubleClick()) {
                        clickListener.selectOne(item.icon);
                    }
                }
            }
        });
        // This handler has no repeat-tap filter and does not check canOperation. It can only be
        // reached while the icon is visible, which is in operation mode.
        iv_operation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(clickListener!=null){
                    clickListener.setOne(item.icon);
                }
            }
        });
    }
    /**
     * Both callbacks receive the entry's icon code, not its position or display name, so the host
     * tells entries apart by that string; it can be null for an entry without a code.
     */
    public interface ClickListener{
        void selectOne(String code);
        void setOne(String code);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
