/*
 * Lists the questions of a questionnaire being built, each with a numbered title, either a nested
 * option list or an input placeholder, and a bar of edit, copy, up, down and delete buttons. Only
 * the row at select_position shows that bar; tapping a row merely reports its position through
 * CLickOperation, so the owner must call setSelectPosition and refresh. Every row and button tap
 * reports the layout position read at tap time, and fast repeated taps are skipped.
 */
package com.milelix.junbanshanghu.module.question.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.tools.DoubleUtils;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.question.bean.LocalCreateQuestionBean;
import com.milelix.junbanshanghu.module.question.weight.NoTouchRecyclerView;
import com.milelix.junbanshanghu.utils.TextViewUtils;

import java.util.List;

public class QuestionAdapter extends BaseQuickAdapter<LocalCreateQuestionBean.QuestionnaireIssueBean, BaseViewHolder> {

    /**
     * Layout position of the row whose operation bar is shown; the default -1 matches no row.
     */
    int select_position=-1;

    public void setSelectPosition(int select_position) {
        this.select_position = select_position;
    }

    public QuestionAdapter(int layoutResId, @Nullable List<LocalCreateQuestionBean.QuestionnaireIssueBean> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalCreateQuestionBean.QuestionnaireIssueBean bean) {
        LinearLayout ll_item = helper.getView(R.id.ll_item);
        View view_line = helper.getView(R.id.view_line);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_label = helper.getView(R.id.tv_label);
        TextView tv_must_answer = helper.getView(R.id.tv_must_answer);
        NoTouchRecyclerView rv_option = helper.getView(R.id.rv_option);
        TextView tv_input = helper.getView(R.id.tv_input);
        LinearLayout ll_operation = helper.getView(R.id.ll_operation);
        RelativeLayout rl_edit = helper.getView(R.id.rl_edit);
        RelativeLayout rl_copy = helper.getView(R.id.rl_copy);
        RelativeLayout rl_up = helper.getView(R.id.rl_up);
        RelativeLayout rl_down = helper.getView(R.id.rl_down);
        RelativeLayout rl_delete = helper.getView(R.id.rl_delete);
        // The divider is hidden on the first row only, so lines appear between questions but not
        // above the list.
        if(helper.getLayoutPosition()==0){
            view_line.setVisibility(View.GONE);
        }else{
            view_line.setVisibility(View.VISIBLE);
        }
        if(helper.getLayoutPosition()==select_position){
            ll_operation.setVisibility(View.VISIBLE);
        }else{
            ll_operation.setVisibility(View.GONE);
        }
        // Listeners are re-created on every bind; reading getLayoutPosition inside onClick keeps
        // the reported index right after rows move.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cLickOperation!=null){
                    // DoubleUtils.isFastDoubleClick filters a tap that follows the previous one
                    // too closely, so a double tap does not fire the action twice.
                    if(!DoubleUtils.isFastDoubleClick()){
                        cLickOperation.selectPosition(helper.getLayoutPosition());
                    }
                }
            }
        });
        // Types 7, 8 and 9 get the placeholder 请选择 and every other type 请输入; for types 1 to 6 the
        // placeholder is hidden below anyway.
        if("7".equals(bean.type)||"8".equals(bean.type)||"9".equals(bean.type)){
            tv_input.setText("请选择");
        }else{
            tv_input.setText("请输入");
        }
        // Types 1 to 6 are choice questions shown with a nested OptionAdapter, a fresh one per
        // bind over the bean's own option list; types 1 to 3 are single choice and 4 to 6 multiple
        // choice.
        if("1".equals(bean.type)||"2".equals(bean.type)||"3".equals(bean.type)||"4".equals(bean.type)||"5".equals(bean.type)||"6".equals(bean.type)){
            tv_input.setVisibility(View.GONE);
            rv_option.setVisibility(View.VISIBLE);
            rv_option.setLayoutManager(new LinearLayoutManager(mContext));
            OptionAdapter optionAdapter = new OptionAdapter(R.layout.item_option,bean.questionnaireIssueItemVoList);
            rv_option.setAdapter(optionAdapter);
            if("1".equals(bean.type)||"2".equals(bean.type)||"3".equals(bean.type)){
                optionAdapter.setSingle(true);
                if(bean.mustFlag==1){
                    tv_title.setText((helper.getLayoutPosition()+1)+"、"+bean.name+"(单选)*");
                    // For a required question a trailing * is appended and only that last
                    // character is coloured red: "1、姓名(单选)*" has length 9, so the range is 8 to 9.
                    TextViewUtils.customTextColor(tv_title, Color.parseColor("#E50000"),
                            tv_title.getText().toString().length()-1,
                            tv_title.getText().toString().length());
                }else{
                    tv_title.setText((helper.getLayoutPosition()+1)+"、"+bean.name+"(单选)");
                }
            }else{
                optionAdapter.setSingle(false);
                if(bean.mustFlag==1){
                    tv_title.setText((helper.getLayoutPosition()+1)+"、"+bean.name+"(多选)*");
                    TextViewUtils.customTextColor(tv_title, Color.parseColor("#E50000"),
                            tv_title.getText().toString().length()-1,
                            tv_title.getText().toString().length());
                }else{
                    tv_title.setText((helper.getLayoutPosition()+1)+"、"+bean.name+"(多选)");
                }
            }
            // Among the choice types, only 2 and 5 show the extra label.
            if("2".equals(bean.type)||"5".equals(bean.type)){
                tv_label.setVisibility(View.VISIBLE);
            }else{
                tv_label.setVisibility(View.GONE);
            }
            // Only showVoteFlag equal to 1 turns on the vote tally in each option row.
            if(bean.showVoteFlag==1){
                optionAdapter.setShowVote(true);
            }else{
                optionAdapter.setShowVote(false);
            }
            // The flags are set after setAdapter, so the child list is refreshed to bind its rows
            // with the current single-choice and vote settings.
            optionAdapter.notifyDataSetChanged();
        }else{
            // Types outside 1 to 6, including 7 to 9, show the placeholder text instead of
            // options, with the same red-star rule for required questions.
            tv_input.setVisibility(View.VISIBLE);
            rv_option.setVisibility(View.GONE);
            if(bean.mustFlag==1){
                tv_title.setText((helper.getLayoutPosition()+1)+"、"+bean.name+"*");
                TextViewUtils.customTextColor(tv_title, Color.parseColor("#E50000"),
                        tv_title.getText().toString().length()-1,
                        tv_title.getText().toString().length());
            }else{
                tv_title.setText((helper.getLayoutPosition()+1)+"、"+bean.name);
            }
        }
        // The five operation buttons each send the row's current position to the matching
        // CLickOperation method, under the same null and double-tap checks as the row tap.
        rl_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cLickOperation!=null){
                    if(!DoubleUtils.isFastDoubleClick()){
                        cLickOperation.edit(helper.getLayoutPosition());
                    }
                }
            }
        });
        rl_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cLickOperation!=null){
                    if(!DoubleUtils.isFastDoubleClick()){
                        cLickOperation.copy(helper.getLayoutPosition());
                    }
                }
            }
        });
        rl_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cLickOperation!=null){
                    if(!DoubleUtils.isFastDoubleClick()){
                        cLickOperation.up(helper.getLayoutPosition());
                    }
                }
            }
        });
        rl_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cLickOperation!=null){
                    if(!DoubleUtils.isFastDoubleClick()){
                        cLickOperation.down(helper.getLayoutPosition());
                    }
                }
            }
        });
        rl_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cLickOperation!=null){
                    if(!DoubleUtils.isFastDoubleClick()){
                        cLickOperation.delete(helper.getLayoutPosition());
                    }
                }
            }
        });
    }

    private CLickOperation cLickOperation;

    public void setCLickOperation(CLickOperation cLickOperation) {
        this.cLickOperation = cLickOperation;
    }

    /**
     * Callbacks for the row actions; every method receives the zero-based layout position, and the
     * adapter carries out none of the actions itself.
     */
    public interface CLickOperation{
        void edit(int position);
        void copy(int position);
        void up(int position);
        void down(int position);
        void delete(int position);
        void selectPosition(int position);
    }
}
