/*
 * Draws each entry of the work menu grid as a tile with a title, an icon chosen by its icon key,
 * an optional pending-count badge and an edit marker. Callers push pending counts and the
 * edit-mode flag through setters, and each bind reads those fields. Binding uses one long if/else
 * chain on the key. That chain picks the image and decides whether the badge shows a count or is
 * hidden. Taps go back to the ClickListener as the item's icon key: a tile tap outside edit mode
 * calls selectOne, and a tap on the edit marker calls setOne.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.tools.DoubleUtils;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.home.bean.NewWorkBean;

import java.util.List;

/**
 * Adapter for the work grid. Row state comes from the item plus the shared count fields and the
 * canOperation flag, so every tile bound in the same pass sees the same counts.
 */
public class WorkAdapter extends BaseQuickAdapter<NewWorkBean.DataBean, BaseViewHolder> {
    /**
     * Null until setClickListener is called. Both click handlers check for null, so taps before
     * that are ignored rather than throwing.
     */
    private ClickListener clickListener;//设置或者排序监听

    /**
     * Read only by the "pbr_handle" tile. Zero, the default, hides its badge.
     */
    private int orderNum = 0;//待处理工单数量
    /**
     * Read only by the "pr_list" tile. It is kept apart from orderNum so the two tiles can show
     * different counts.
     */
    private int orderNumPrice = 0;//待处理订单数量
    /**
     * Read only by the "se_d2d" tile.
     */
    private int serviceNum = 0;//商铺服务列表-待审批数量
    /**
     * Read by the tile whose key is "im_board" or the literal "内部公告".
     */
    private int noticeNum = 0;//内部公告未读数量
    /**
     * Read only by the "im_newAudit" tile.
     */
    private int newUserNum = 0;//新住户未审核数量
    /**
     * Read only by the "ps_residentAudit" tile.
     */
    private int houserExamineNum = 0;//房产未审核数量
    /**
     * Read only by the "pr_refund" tile.
     */
    private int refundNum = 0;//申请中售后数量  退款管理
    /**
     * When true, tile taps are ignored and the edit marker may show. When false, the marker is
     * hidden and tile taps reach selectOne.
     */
    private boolean canOperation = false; //是否可以点击排序或者设置

    /**
     * The layout passed in must contain tv_name, iv_icon, iv_operation and tv_number, because
     * convert looks up all four on every bind.
     */
    public WorkAdapter(int layoutResId, List<NewWorkBean.DataBean> data) {

        super(layoutResId, data);

    }

    /**
     * Like the other count setters, this only stores the value. Tiles already on screen keep the
     * old badge until the adapter rebinds them, so the caller must refresh the adapter after
     * setting counts.
     */
    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    //订单的
    public void setOrderNumPrice(int orderNumPrice) {
        this.orderNumPrice = orderNumPrice;
    }

    public void setRefundNum(int refundNum) {
        this.refundNum = refundNum;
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
     * Takes effect only on the next bind of each tile, so a refresh is needed after toggling edit
     * mode.
     */
    public void setCanOperation(boolean canOperation) {
        this.canOperation = canOperation;
    }

    /**
     * Called for every bound row, including recycled ones. Each branch therefore sets the icon and
     * badge again instead of relying on the view's previous state. Keys are compared with exact,
     * case-sensitive equals, and the first matching branch wins.
     */
    @Override
    protected void convert(BaseViewHolder helper, NewWorkBean.DataBean item) {
        // The title comes straight from resName, whatever the icon key is.
        helper.setText(R.id.tv_name, item.resName);//这个是模块的name
        ImageView iconImg = helper.getView(R.id.iv_icon);
        ImageView operationImg = helper.getView(R.id.iv_operation);//排序设置角标
        TextView tv_number = helper.getView(R.id.tv_number);//模块未处理的数量
        // The null or empty check has to come first, because calling equals on a null key would
        // throw.
        if (item.icon == null || item.icon.isEmpty()) {

        } else if (item.icon.equals("pbr_register")) {
            iconImg.setImageResource(R.mipmap.icon_new_bxdj);//故障登记
            // Tiles with no count always hide the badge. A recycled holder may still carry a
            // visible badge from a counted tile, so it must be cleared here.
            tv_number.setVisibility(View.GONE);//前端写死了
        } else if (item.icon.equals("pbr_handle")) {
            iconImg.setImageResource(R.mipmap.icon_new_gdcl);//工单处理
            // Badge rule shared by every counted tile. A count of 0 hides it, 5 shows "5" at size
            // 12, and 150 shows "99+" at size 10 so three characters fit. Any value other than 0
            // makes it visible, so -2 would show "-2".
            if (orderNum == 0) {
                tv_number.setVisibility(View.GONE);
            } else {

                tv_number.setVisibility(View.VISIBLE);
                // TextView.setTextSize(float) uses sp units, so 10 and 12 scale with the user's
                // font setting.
                if (orderNum > 99) {
                    tv_number.setText("99+");
                    tv_number.setTextSize(10);
                } else {
                    // The empty-string concatenation turns the int into text. Passing the int on
                    // its own would call the setText overload that expects a string resource id.
                    tv_number.setText(orderNum + "");
                    tv_number.setTextSize(12);
                }
            }

        } else if (item.icon.equals("pbr_setting")) {
            iconImg.setImageResource(R.mipmap.icon_new_gdsz);//工单设置
            tv_number.setVisibility(View.GONE);//前端写死了
        } else if (item.icon.equals("pbr_eval")) {
            iconImg.setImageResource(R.mipmap.icon_new_gdpj);//工单评价
            tv_number.setVisibility(View.GONE);//前端写死了
        } else if (item.icon.equals("ps_cbb")) {
            iconImg.setImageResource(R.mipmap.icon_new_xqgg);//需求公告
            tv_number.setVisibility(View.GONE);//前端写死了
        } else if (item.icon.equals("ps_feedback")) {
            iconImg.setImageResource(R.mipmap.icon_new_yjfk);//意见反馈
            tv_number.setVisibility(View.GONE);//前端写死了
        } else if (item.icon.equals("ps_watermeter")) {
            iconImg.setImageResource(R.mipmap.icon_new_sbgl);//水表管理
            tv_number.setVisibility(View.GONE);//前端写死了
        } else if (item.icon.equals("ps_invate")) {
            iconImg.setImageResource(R.mipmap.icon_new_yqyg);//邀请员工
            tv_number.setVisibility(View.GONE);//前端写死了
        } else if (item.icon.equals("ps_residentAudit")) {
            iconImg.setImageResource(R.mipmap.icon_new_zhsh);//住户审核
            // Same badge rule as above, driven by houserExamineNum.
            if (houserExamineNum == 0) {
                tv_number.setVisibility(View.GONE);
            } else {
                tv_number.setVisibility(View.VISIBLE);
                if (houserExamineNum > 99) {
                    tv_number.setText("99+");
                    tv_number.setTextSize(10);
                } else {
                    tv_number.setText(houserExamineNum + "");
                    tv_number.setTextSize(12);
                }
            }

        } else if (item.icon.equals("im_board") || item.icon.equals("内部公告")) {
            // Matches either an ASCII key or a Chinese label literal, so both forms show the same
            // icon and badge.
            iconImg.setImageResource(R.mipmap.icon_new_nbgg);//内部公告

            // Same badge rule, driven by noticeNum.
            if (noticeNum == 0) {
                tv_number.setVisibility(View.GONE);
            } else {
                tv_number.setVisibility(View.VISIBLE);
                if (noticeNum > 99) {
                    tv_number.setText("99+");
                    tv_number.setTextSize(10);
                } else {
                    tv_number.setText(noticeNum + "");
                    tv_number.setTextSize(12);
                }
            }

        } else if (item.icon.equals("im_invate") || item.icon.equals("邀请员工")) {
            // Uses the same image as the "ps_invate" branch. They are separate branches only
            // because the keys differ.
            iconImg.setImageResource(R.mipmap.icon_new_yqyg);//邀请员工
            tv_number.setVisibility(View.GONE);//前端写死了
        } else if (item.icon.equals("qs_qs")) {
            iconImg.setImageResource(R.mipmap.icon_new_wjdc);//问卷调查
            tv_number.setVisibility(View.GONE);//前端写死了
        } else if (item.icon.equals("im_newAudit")) {
            iconImg.setImageResource(R.mipmap.icon_new_xcysh);//新成员审核
            // Same badge rule, driven by newUserNum.
            if (newUserNum == 0) {
                tv_number.setVisibility(View.GONE);
            } else {
                tv_number.setVisibility(View.VISIBLE);
                if (newUserNum > 99) {
                    tv_number.setText("99+");
                    tv_number.setTextSize(10);
                } else {
                    tv_number.setText(newUserNum + "");
                    tv_number.setTextSize(12);
                }
            }
        } else if (item.icon.equals("se_gp")) {
            iconImg.setImageResource(R.mipmap.icon_new_tgfw);//团购服务-
            tv_number.setVisibility(View.GONE);//前端写死了
        } else if (item.icon.equals("se_d2d")) {
            iconImg.setImageResource(R.mipmap.icon_new_smfw);//上门服务--审核的数量
            // Same badge rule, driven by serviceNum.
            if (serviceNum == 0) {
                tv_number.setVisibility(View.GONE);
            } else {
                tv_number.setVisibility(View.VISIBLE);
                if (serviceNum > 99) {
                    tv_number.setText("99+");
                    tv_number.setTextSize(10);
                } else {
                    tv_number.setText(serviceNum + "");
                    tv_number.setTextSize(12);
                }
            }
        } else if (item.icon.equals("fm_fm")) {
            iconImg.setImageResource(R.mipmap.icon_new_jfgl);//缴费管理
            tv_number.setVisibility(View.GONE);//前端写死了
        } else if (item.icon.equals("fm_settle")) {
            iconImg.setImageResource(R.mipmap.icon_new_jsgl);//结算管理
            tv_number.setVisibility(View.GONE);//前端写死了
        } else if (item.icon.equals("pr_list")) {
            iconImg.setImageResource(R.mipmap.icon_new_ddlb);//订单列表
            // Same badge rule, driven by orderNumPrice.
            if (orderNumPrice == 0) {
                tv_number.setVisibility(View.GONE);
            } else {
                tv_number.setVisibility(View.VISIBLE);
                if (orderNumPrice > 99) {
                    tv_number.setText("99+");
                    tv_number.setTextSize(10);
                } else {
                    tv_number.setText(orderNumPrice + "");
                    tv_number.setTextSize(12);
                }
            }
        } else if (item.icon.equals("pr_refund")) {
            iconImg.setImageResource(R.mipmap.icon_new_tkgl);//退款管理
            // Same badge rule, driven by refundNum.
            if (refundNum == 0) {
                tv_number.setVisibility(View.GONE);
            } else {
                tv_number.setVisibility(View.VISIBLE);
                if (refundNum > 99) {
                    tv_number.setText("99+");
                    tv_number.setTextSize(10);
                } else {
                    tv_number.setText(refundNum + "");
                    tv_number.setTextSize(12);
                }
            }
        } else if (item.icon.equals("pr_sitem")) {
            iconImg.setImageResource(R.mipmap.icon_new_fwsp);//服务审批
            tv_number.setVisibility(View.GONE);//前端写死了
        } else if (item.icon.equals("pr_eval")) {
            iconImg.setImageResource(R.mipmap.icon_new_ddpj);//订单评价
            tv_number.setVisibility(View.GONE);//前端写死了
        } else if (item.icon.equals("pr_setting")) {
            iconImg.setImageResource(R.mipmap.icon_new_fwsz);//服务设置
            tv_number.setVisibility(View.GONE);//前端写死了
        } else if (item.icon.equals("sms_bset")) {
            iconImg.setImageResource(R.mipmap.icon_food_yysz);//营业设置
            tv_number.setVisibility(View.GONE);//前端写死了
        } else if (item.icon.equals("sms_set")) {
            iconImg.setImageResource(R.mipmap.icon_food_jcsz);//基础设置
            tv_number.setVisibility(View.GONE);//前端写死了
        } else if (item.icon.equals("sms_verifly")) {
            iconImg.setImageResource(R.mipmap.icon_food_hxgl);//核销管理
            tv_number.setVisibility(View.GONE);//前端写死了
        } else if (item.icon.equals("cm_cate")) {
            iconImg.setImageResource(R.mipmap.icon_food_flgl);//分类管理
            tv_number.setVisibility(View.GONE);//前端写死了
        } else if (item.icon.equals("cm_cm")) {
            iconImg.setImageResource(R.mipmap.icon_food_spgl);//商品管理
            tv_number.setVisibility(View.GONE);//前端写死了
        } else if (item.icon.equals("em_em")) {
            iconImg.setImageResource(R.mipmap.icon_food_pjgl);//评价管理
            tv_number.setVisibility(View.GONE);//前端写死了
        } else if (item.icon.equals("tm_set")) {
            iconImg.setImageResource(R.mipmap.icon_food_zwsz);//桌位设置
            tv_number.setVisibility(View.GONE);//前端写死了
        } else if (item.icon.equals("tm_tm")) {
            iconImg.setImageResource(R.mipmap.icon_food_zegl);//桌位管理
            tv_number.setVisibility(View.GONE);//前端写死了
        } else if (item.icon.equals("sm_sm")) {
            iconImg.setImageResource(R.mipmap.icon_food_glmd);
            tv_number.setVisibility(View.GONE);//前端写死了
        } else if (item.icon.equals("sm_invate")) {
            iconImg.setImageResource(R.mipmap.icon_food_yqyg);//邀请员工
            tv_number.setVisibility(View.GONE);//前端写死了
        } else if (item.icon.equals("cms_invate") || item.icon.equals("xyhz_zd_yqyg") || item.icon.equals("ysam_zd_yqyg") || item.icon.equals("xxyl_zd_yqyg")
                || item.icon.equals("rzbh_zd_yqyg") || item.icon.equals("bld_zd_yqyg") || item.icon.equals("mrmf_zd_yqyg")) {
            // Any of the seven keys in this condition gets the same image, so adding a sibling key
            // means adding one more equals clause here.
            iconImg.setImageResource(R.mipmap.icon_food_yqyg);//邀请员工
            tv_number.setVisibility(View.GONE);//前端写死了
        } else if (item.icon.equals("cms_company") || item.icon.equals("xyhz_zd_qygl") || item.icon.equals("ysam_zd_qygl") || item.icon.equals("xxyl_zd_qygl")
                || item.icon.equals("rzbh_zd_qygl") || item.icon.equals("bld_zd_qygl") || item.icon.equals("mrmf_zd_qygl")) {
            iconImg.setImageResource(R.mipmap.icon_food_qygl);//企业管理
            tv_number.setVisibility(View.GONE);//前端写死了
        } else if (item.icon.equals("shop_info")) {
            // Reuses the image of the previous branch under a different key.
            iconImg.setImageResource(R.mipmap.icon_food_qygl);//企业管理
            tv_number.setVisibility(View.GONE);//前端写死了
        } else if (item.icon.equals("cms_smo") || item.icon.equals("xyhz_zd_mdlb") || item.icon.equals("ysam_zd_mdlb") || item.icon.equals("xxyl_zd_mdlb")
                || item.icon.equals("rzbh_zd_mdlb") || item.icon.equals("bld_zd_mdlb") || item.icon.equals("mrmf_zd_mdlb")) {
            iconImg.setImageResource(R.mipmap.icon_food_mdlb);//门店列表
            tv_number.setVisibility(View.GONE);//前端写死了
        } else if (item.icon.equals("rm_rm")) {
            iconImg.setImageResource(R.mipmap.icon_food_yygl);//预约管理
            tv_number.setVisibility(View.GONE);//前端写死了
        } else if (item.icon.equals("om_in")) {
            iconImg.setImageResource(R.mipmap.icon_food_tsdd);//堂食订单
            tv_number.setVisibility(View.GONE);//前端写死了
        } else if (item.icon.equals("om_to")) {
            iconImg.setImageResource(R.mipmap.icon_food_wmdd);//外卖订单
            tv_number.setVisibility(View.GONE);//前端写死了
        } else if (item.icon.equals("om_refund")) {
            iconImg.setImageResource(R.mipmap.icon_food_tkgl);//餐饮退款管理
            tv_number.setVisibility(View.GONE);//前端写死了
        } else if (item.icon.equals("fm_t")) {
            iconImg.setImageResource(R.mipmap.icon_food_ztdd);//自提订单
            tv_number.setVisibility(View.GONE);//前端写死了
        } else if (item.icon.equals("fm_k")) {
            iconImg.setImageResource(R.mipmap.icon_food_kjdd);//快件订单
            tv_number.setVisibility(View.GONE);//前端写死了
        } else if (item.icon.equals("fm_gen")) {
            iconImg.setImageResource(R.mipmap.icon_food_ccgl);//仓储管理
            tv_number.setVisibility(View.GONE);//前端写死了
        } else if (item.icon.equals("ffm_fm")) {
            iconImg.setImageResource(R.mipmap.icon_food_cwgl);//财务管理
            tv_number.setVisibility(View.GONE);//前端写死了
        } else if (item.icon.equals("ffm_rm")) {
            iconImg.setImageResource(R.mipmap.icon_food_bbgl);//报表管理
            tv_number.setVisibility(View.GONE);//前端写死了
        } else if (item.icon.equals("tghd_2_tggl")) {
            iconImg.setImageResource(R.mipmap.icon_food_tggl);//团购管理
            tv_number.setVisibility(View.GONE);//前端写死了
        } else if (item.icon.equals("tghd_2_tgdd")) {
            iconImg.setImageResource(R.mipmap.icon_food_tgdd);//团购订单
            tv_number.setVisibility(View.GONE);//前端写死了
        } else if (item.icon.equals("payment_setup")) {
            iconImg.setImageResource(R.mipmap.icon_food_zfsz);//支付设置
            tv_number.setVisibility(View.GONE);//前端写死了
        } else if (item.icon.equals("rider_order")) {
            iconImg.setImageResource(R.mipmap.icon_flash_qsdd);//骑手订单
            tv_number.setVisibility(View.GONE);//前端写死了
        } else if (item.icon.equals("exception_order")) {
            iconImg.setImageResource(R.mipmap.icon_flash_ycdd);//异常订单
            tv_number.setVisibility(View.GONE);//前端写死了
        } else if (item.icon.equals("station_agent_order")) {
            iconImg.setImageResource(R.mipmap.icon_flash_zzdd);//站长订单
            tv_number.setVisibility(View.GONE);//前端写死了
        } else if (item.icon.equals("社区公告")) {
            // These keys are Chinese label literals rather than coded keys, and each one maps to
            // one of the works images.
            iconImg.setImageResource(R.mipmap.works1);
            tv_number.setVisibility(View.GONE);
        } else if (item.icon.equals("社区政策")) {
            iconImg.setImageResource(R.mipmap.works2);
            tv_number.setVisibility(View.GONE);
        } else if (item.icon.equals("社区活动")) {
            iconImg.setImageResource(R.mipmap.works3);
            tv_number.setVisibility(View.GONE);
        } else if (item.icon.equals("人员查看")) {
            iconImg.setImageResource(R.mipmap.works4);
            tv_number.setVisibility(View.GONE);
        } else if (item.icon.equals("报备管理")) {
            iconImg.setImageResource(R.mipmap.works5);
            tv_number.setVisibility(View.GONE);
        } else if (item.icon.equals("志愿者管理")) {
            iconImg.setImageResource(R.mipmap.works6);
            tv_number.setVisibility(View.GONE);
        } else if (item.icon.equals("bld_wmdd") || item.icon.equals("rzbh_wmdd")) {
            // From here on, several prefixed keys share one image per branch. The badge stays
            // hidden for all of them.
            iconImg.setImageResource(R.mipmap.icon_bld_wmdd);
            tv_number.setVisibility(View.GONE);//前端写死了
        } else if (item.icon.equals("bld_tkgl") || item.icon.equals("xxyl_tkgl") || item.icon.equals("ysam_tkgl")
                || item.icon.equals("rzbh_tkgl") || item.icon.equals("xyhz_tkgl") || item.icon.equals("mrmf_tkgl")) {
            iconImg.setImageResource(R.mipmap.icon_bld_tkgl);
            tv_number.setVisibility(View.GONE);//前端写死了
        } else if (item.icon.equals("bld_yysz") || item.icon.equals("xxyl_yysz") || item.icon.equals("ysam_yysz")
                || item.icon.equals("rzbh_yysz") || item.icon.equals("xyhz_yysz") || item.icon.equals("mrmf_yysz")) {
            iconImg.setImageResource(R.mipmap.icon_bld_yysz);
            tv_number.setVisibility(View.GONE);//前端写死了
        } else if (item.icon.equals("bld_jcsz") || item.icon.equals("xxyl_jcsz") || item.icon.equals("ysam_jcsz")
                || item.icon.equals("rzbh_jcsz") || item.icon.equals("xyhz_jcsz") || item.icon.equals("mrmf_jcsz")) {
            iconImg.setImageResource(R.mipmap.icon_bld_jcsz);
            tv_number.setVisibility(View.GONE);//前端写死了
        } else if (item.icon.equals("bld_flgl") || item.icon.equals("rzbh_flgl")) {
            iconImg.setImageResource(R.mipmap.icon_bld_flgl);
            tv_number.setVisibility(View.GONE);//前端写死了
        } else if (item.icon.equals("bld_spgl_spgl") || item.icon.equals("rzbh_spgl_spgl")) {
            iconImg.setImageResource(R.mipmap.icon_bld_spgl_spgl);
            tv_number.setVisibility(View.GONE);//前端写死了
        } else if (item.icon.equals("bld_jszx") || item.icon.equals("xxyl_jszx") || item.icon.equals("ysam_jszx")
                || item.icon.equals("rzbh_jszx") || item.icon.equals("xyhz_jszx") || item.icon.equals("mrmf_jszx")) {
            iconImg.setImageResource(R.mipmap.icon_bld_jszx);
            tv_number.setVisibility(View.GONE);//前端写死了
        } else if (item.icon.equals("bad_pjgl_pjgl") || item.icon.equals("xxyl_pjgl_pjgl") || item.icon.equals("ysam_pjgl_pjgl")
                || item.icon.equals("rzbh_pjgl_pjgl") || item.icon.equals("xyhz_pjgl_pjgl") || item.icon.equals("mrmf_pjgl_pjgl")) {
            // The first key in this condition starts with "bad_" rather than "bld_", so only that
            // exact spelling matches.
            iconImg.setImageResource(R.mipmap.icon_bad_pjgl_pjgl);
            tv_number.setVisibility(View.GONE);//前端写死了
        } else if (item.icon.equals("bld_glmd") || item.icon.equals("xxyl_glmd") || item.icon.equals("ysam_glmd")
                || item.icon.equals("rzbh_glmd") || item.icon.equals("xyhz_glmd") || item.icon.equals("mrmf_glmd")) {
            iconImg.setImageResource(R.mipmap.icon_bld_glmd);
            tv_number.setVisibility(View.GONE);//前端写死了
        } else if (item.icon.equals("bld_yqyg") || item.icon.equals("xxyl_yqyg") || item.icon.equals("ysam_yqyg")
                || item.icon.equals("rzbh_yqyg") || item.icon.equals("xyhz_yqyg") || item.icon.equals("mrmf_yqyg")) {
            iconImg.setImageResource(R.mipmap.icon_bld_yqyg);
            tv_number.setVisibility(View.GONE);//前端写死了
        } else if (item.icon.equals("mrmf_tgdd") || item.icon.equals("xyhz_tgdd")) {
            iconImg.setImageResource(R.mipmap.icon_mrmf_tgdd);
            tv_number.setVisibility(View.GONE);//前端写死了
        } else if (item.icon.equals("xxyl_hxgl") || item.icon.equals("ysam_hxgl") || item.icon.equals("xyhz_hxgl")
                || item.icon.equals("mrmf_hxgl")) {
            iconImg.setImageResource(R.mipmap.icon_xxyl_hxgl);
            tv_number.setVisibility(View.GONE);//前端写死了
        } else if (item.icon.equals("xxyl_tggl") || item.icon.equals("ysam_tggl") || item.icon.equals("xyhz_tggl")
                || item.icon.equals("mrmf_tggl")) {
            iconImg.setImageResource(R.mipmap.icon_xxyl_tggl);
            tv_number.setVisibility(View.GONE);//前端写死了
        } else {
            // Any non-empty key that no branch recognizes gets the default menu image and no
            // badge, so new server keys still render.
            iconImg.setImageResource(R.mipmap.icon_new_menu_defalut);
            tv_number.setVisibility(View.GONE);//前端写死了
        }

        //是否可以编辑
        if (canOperation) {
            // In edit mode the marker shows only on items whose isSelect is false. For example,
            // with canOperation true, an item with isSelect true hides it and one with isSelect
            // false shows it.
            if (item.isSelect) {
                operationImg.setVisibility(View.GONE);
            } else {
                operationImg.setVisibility(View.VISIBLE);
            }
        } else {
            // Outside edit mode the marker is always hidden, whatever isSelect says.
            operationImg.setVisibility(View.GONE);
        }

        // A new listener is attached on every bind and replaces the previous one. A recycled row
        // therefore reports the item it currently shows, not the one it showed before.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tile taps are dropped in edit mode, so only the marker responds while the user
                // is sorting or setting.
                if (clickListener != null && !canOperation) {
                    // DoubleUtils reports a repeated tap within a short interval. Such taps are
                    // dropped so selectOne fires once instead of opening the module twice.
                    if (DoubleUtils.isFastDoubleClick()) {
                        // 双击事件
                    } else {
                        // The listener gets the icon key rather than the position or title, so
                        // callers route on the same keys as the chain above.
                        clickListener.selectOne(item.icon);//选择模块
                    }
                }
            }
        });
        // This handler does not check canOperation. It relies on the marker being GONE outside
        // edit mode, because a GONE view receives no clicks.
        operationImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the tile handler, this path has no fast-repeat filter, so rapid taps on
                // the marker can each reach setOne.
                if (clickListener != null) {
                    clickListener.setOne(item.icon);//选择模块
                }
            }
        });
    }

    /**
     * The handlers read this field when a tap happens, not when the row binds. Setting or
     * replacing the listener therefore takes effect without a rebind.
     */
    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Both callbacks get the tapped item's icon key. selectOne is called for a normal tile tap
     * outside edit mode, and setOne for a tap on the edit marker.
     */
    public interface ClickListener {
        void selectOne(String icon);

        void setOne(String icon);
    }
}
