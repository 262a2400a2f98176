/*
 * Shows a row of selectable images, one per string code, each with a selected or unselected
 * marker. The owner passes the chosen index in through setSelectPosition and receives taps through
 * SelectImage; a tap itself does not change the marker, so the owner must update the selection and
 * refresh.
 */
package com.milelix.junbanshanghu.module.question.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;

import java.util.List;

public class ListImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Holds the selection as one-based: convert compares position-1 with the layout position, so
     * setSelectPosition(1) marks row 0, while the default -1 or a value of 0 marks no row.
     */
    private int position=-1;

    public void setSelectPosition(int position) {
        this.position = position;
    }

    public ListImageAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String s) {
        LinearLayout ll_item = helper.getView(R.id.ll_item);
        ImageView iv_image = helper.getView(R.id.iv_image);
        ImageView iv_select = helper.getView(R.id.iv_select);
        if(position-1==helper.getLayoutPosition()){
            iv_select.setImageResource(R.mipmap.icon_new_publicize);
        }else{
            iv_select.setImageResource(R.mipmap.icon_new_publicize_no);
        }
        // Only the codes "1" to "4" set an image, each mapped to a fixed drawable; any other
        // string leaves iv_image as it was.
        if("1".equals(s)){
            iv_image.setImageResource(R.mipmap.icon_new_question_image_1);
        }else if("2".equals(s)){
            iv_image.setImageResource(R.mipmap.icon_new_question_image_4);
        }else if("3".equals(s)){
            iv_image.setImageResource(R.mipmap.icon_new_question_image_3);
        }else if("4".equals(s)){
            iv_image.setImageResource(R.mipmap.icon_new_question_image_2);
        }
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(selectImage!=null){
                    // Reports the zero-based layout position read at tap time, which is one less
                    // than the value setSelectPosition uses for the same row.
                    selectImage.getPosition(helper.getLayoutPosition());
                }
            }
        });
    }

    private SelectImage selectImage;

    public void setSelectImage(SelectImage selectImage) {
        this.selectImage = selectImage;
    }

    public interface SelectImage{
        void getPosition(int position);
    }
}
