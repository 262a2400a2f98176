/*
 * Renders one row per file message in a list: the sender's name and avatar, a month header, the
 * file name with the active search term highlighted, a type icon, the size and the send time.
 * Sender details come from the local user table when present; otherwise they are fetched
 * asynchronously and written into the row from the callback. The month header depends on the
 * previous row's label, so the backing list must keep messages of the same month next to each
 * other. The hosting screen sets the search term with setSearch and then refreshes the adapter.
 */
package com.milelix.junbanshanghu.im.conversation.file;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.wildfirechat.message.FileMessageContent;
import cn.wildfirechat.model.Conversation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.base.GlideApp;
import com.milelix.junbanshanghu.im.conversation.message.model.UiMessage;
import com.milelix.junbanshanghu.im.conversation.util.UpdateJunBanUserUtils;
import com.milelix.junbanshanghu.im.db.DbController;
import com.milelix.junbanshanghu.im.db.ImUserBean;
import com.milelix.junbanshanghu.im.third.utils.TimeUtils;
import com.milelix.junbanshanghu.im.utils.FileUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FileAdapter extends BaseQuickAdapter<UiMessage, BaseViewHolder> {
    private Activity activity;
    /**
     * Font colour written into the HTML font tag that wraps each occurrence of the search term in
     * the file name.
     */
    private String color="#0013FF";
    /**
     * An empty value turns highlighting off; convert checks it with TextUtils.isEmpty on every
     * bind.
     */
    private String searchKey="";
    public FileAdapter(int layoutResId, List<UiMessage> data,Activity activity) {
        super(layoutResId, data);
        this.activity=activity;
    }

    /**
     * Only stores the term; rows pick it up on their next bind, so the caller must notify the
     * adapter afterwards.
     */
    public void setSearch(String search){
        searchKey=search;
    }

    @Override
    protected void convert(BaseViewHolder holder, UiMessage item) {
        // The cast assumes every item carries a file message; any other content type would throw
        // ClassCastException here.
        FileMessageContent fileMessageContent=(FileMessageContent) item.message.content;

        // Non-group conversations format the sender label with setUserName, group conversations
        // with setGroupAliaName, which also receives the group target and the sender id.
        if(item.message.conversation.type != Conversation.ConversationType.Group){
            ImUserBean imUserBean = DbController.getInstance(mContext).searchUserJunBanHere(item.message.sender);
            if (imUserBean ==null){
                // Cache miss: the name and avatar are filled in later from the callback, and on
                // failure the row keeps whatever was bound before.
                new UpdateJunBanUserUtils(item.message.sender,activity,"1", new UpdateJunBanUserUtils.OnJunBanUserAllDataListener() {
                    @Override
                    public void getAllUserData(String userId, String userName, String userPic, String phoneNum, String wx, String inviteCode) {
                        holder.setText(R.id.fileFromTextView,UpdateJunBanUserUtils.setUserName(userId,userName));
                        GlideApp
                                .with(mContext)
                                .load(userPic)
                                .placeholder(R.mipmap.avatar_def)
                                .into((ImageView) holder.getView(R.id.portraitImageView));

                    }

                    @Override
                    public void fail() {

                    }
                });
            }else{
                // The cached name is passed as both arguments of setUserName.
                holder.setText(R.id.fileFromTextView, UpdateJunBanUserUtils.setUserName(imUserBean.getName(),imUserBean.getName()));
                GlideApp
                        .with(mContext)
                        .load(imUserBean.getAvatarPath())
                        .placeholder(R.mipmap.avatar_def)
                        .into((ImageView) holder.getView(R.id.portraitImageView));
            }

        }else{
            ImUserBean imUserBean = DbController.getInstance(mContext).searchUserJunBanHere(item.message.sender);

            if (imUserBean ==null){
                new UpdateJunBanUserUtils(item.message.sender,activity, "1",new UpdateJunBanUserUtils.OnJunBanUserAllDataListener() {
                    @Override
                    public void getAllUserData(String userId, String userName, String userPic, String phoneNum, String wx, String inviteCode) {
                        holder.setText(R.id.fileFromTextView, UpdateJunBanUserUtils.setGroupAliaName(userId,userName,item.message.conversation.target,item.message.sender));
                        GlideApp
                                .with(mContext)
                                .load(userPic)
                                .placeholder(R.mipmap.avatar_def)
                                .into((ImageView) holder.getView(R.id.portraitImageView));
                    }

                    @Override
                    public void fail() {

                    }
                });            }else{
                holder.setText(R.id.fileFromTextView, UpdateJunBanUserUtils.setGroupAliaName(imUserBean.getName(),imUserBean.getName(),item.message.conversation.target,item.message.sender));
                GlideApp
                        .with(mContext)
                        .load(imUserBean.getAvatarPath())
                        .placeholder(R.mipmap.avatar_def)
                        .into((ImageView) holder.getView(R.id.portraitImageView));

            }

        }
        // Shows the header only on the first row or when this row's label differs from the
        // previous row's, e.g. three rows labelled 本月, 本月 and then an earlier month show a header
        // on rows 0 and 2 only.
        String month=getString(item);
        if (holder.getAdapterPosition()==0){
            holder.getView(R.id.tv_month).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_month,""+month);

        }else{
            if(!month.equals(getString(getData().get(holder.getAdapterPosition()-1)))){
                holder.getView(R.id.tv_month).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_month,""+month);

            }else{
                holder.getView(R.id.tv_month).setVisibility(View.GONE);
            }
        }
        // String.replace matches case-sensitively and wraps every occurrence, so searching "re" in
        // "report_re.pdf" highlights both matches.
        if(!TextUtils.isEmpty(searchKey)){
            ((TextView)holder.getView(R.id.fileNameTextView)).setText(Html.fromHtml(fileMessageContent.getName().replace(searchKey,"<font color=\"" + color + "\">" + searchKey + "</font>")));
        }else{
            holder.setText(R.id.fileNameTextView, fileMessageContent.getName());
        }
        String fileName=fileMessageContent.getName();
        // The extension runs from the last dot, so "a.b.docx" yields ".docx"; a name with no dot
        // yields "" and falls through to the default icon.
        int dotIndex=fileName.lastIndexOf(".");
        String fileType=dotIndex>=0?fileName.substring(dotIndex):"";

        // The comparisons are case-sensitive, so "A.DOCX" gets the default icon.
        if(fileType.equals(".doc")||fileType.equals(".docx")||fileType.equals(".pages")){
            holder.setImageResource(R.id.fileIconImageView,R.mipmap.wps_word);
        }else if(fileType.equals(".xls")||fileType.equals(".xlsx")||fileType.equals(".numbers")){
            holder.setImageResource(R.id.fileIconImageView,R.mipmap.wps_word1);
        }else if(fileType.equals(".ppt")||fileType.equals(".pptx")||fileType.equals(".keynote")){
            holder.setImageResource(R.id.fileIconImageView,R.mipmap.wps_word2);
        }else {
            if(fileType.equals(".pdf")){
                holder.setImageResource(R.id.fileIconImageView,R.mipmap.wps_word4);
            }else {
                if(fileType.equals(".txt")){
                    holder.setImageResource(R.id.fileIconImageView,R.mipmap.wps_word3);
                }else {
                    holder.setImageResource(R.id.fileIconImageView,R.mipmap.wps_word5);
                }

            }
        }
        holder.setText(R.id.fileSizeTextView, FileUtils.getReadableFileSize(fileMessageContent.getSize()));
        holder.setText(R.id.fileTimeTextView, TimeUtils.getMsgFormatDate(item.message.serverTime));


    }

    /**
     * Builds the month label for a message from its server time in the device's default time zone;
     * the current month of the current year gives 本月.
     */
    private String getString(UiMessage uiMessage){
        Date msgDate = new Date(uiMessage.message.serverTime);
        Calendar msgCal = Calendar.getInstance();
        msgCal.setTime(msgDate);
        int year=msgCal.get(Calendar.YEAR);
        int month=msgCal.get(Calendar.MONTH)+1;
        Calendar currentCal = Calendar.getInstance();
        currentCal.setTimeInMillis(System.currentTimeMillis());
        int currentYear=currentCal.get(Calendar.YEAR);
        int currentMonth=currentCal.get(Calendar.MONTH)+1;
        // Both year and month must match, so the same month in an earlier year still gets a dated
        // label.
        if(month==currentMonth&&year==currentYear){
            return "本月";
        }else{
            // For example month 3 of an earlier year formats as the four-digit year followed by
            // 年03月.
            SimpleDateFormat format = new SimpleDateFormat("yyyy"+"年"+"MM"+"月");
            return format.format(msgDate);
        }
    }
}
