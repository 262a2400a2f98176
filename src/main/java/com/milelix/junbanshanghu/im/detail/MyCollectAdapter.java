/*
 * Shows a list of collected chat records in a RecyclerView. Every row uses one layout, and
 * AllViewHolder.bind shows one of its sections according to the record's collect type and content
 * type, then fills it. onBindViewHolder passes the record at a position to bind, then wires a long
 * press on the clickable views under the lll container so that it reports the row to a callback
 * set from outside. The holder's click handlers read the record stored by the last bind and open
 * detail screens. Some of them hand data over through sticky EventBus posts that the started
 * activity reads.
 */
package com.milelix.junbanshanghu.im.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.wildfirechat.message.CompositeMessageContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.ShareShopMessageContent;
import cn.wildfirechat.message.VideoMessageContent;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.remote.ChatManager;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.base.Config;
import com.milelix.junbanshanghu.im.base.GlideApp;
import com.milelix.junbanshanghu.im.bean.ArroundPlaceBean;
import com.milelix.junbanshanghu.im.bean.ForWardEvent;
import com.milelix.junbanshanghu.im.bean.ImCollectList;
import com.milelix.junbanshanghu.im.bean.ShopEvent;
import com.milelix.junbanshanghu.im.conversation.file.FileWebViewActivity;
import com.milelix.junbanshanghu.im.conversation.message.CompositeMessageContentActivity;
import com.milelix.junbanshanghu.im.conversationlist.TimeDiffity;
import com.milelix.junbanshanghu.im.mm.MMPreviewActivity;
import com.milelix.junbanshanghu.im.other.SpotDetailActivity;
import com.milelix.junbanshanghu.im.third.location.ui.activity.ShowLocationActivity;
import com.milelix.junbanshanghu.im.utils.DownloadManager;
import com.milelix.junbanshanghu.im.utils.FileUtils;
import com.milelix.junbanshanghu.utils.GsonUtils;
import com.milelix.junbanshanghu.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class MyCollectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * The list is held as passed in, not copied, so the item count and each bind read the caller's
     * list directly. Position n binds typeList.get(n).
     */
    private final List<ImCollectList.DataBean.RecordsBean> typeList;

    public MyCollectAdapter(Context context, List<ImCollectList.DataBean.RecordsBean> typeList) {
        this.context = context;
        this.typeList = typeList;
    }

    /**
     * Set through setOnLongClickListener. The long-press handler calls it without a null check, so
     * it must be set before any row can be long-pressed.
     */
    private OnLongClickListener onLongClickListener;

    //回调接口
    public interface OnLongClickListener {
        /**
         * Receives the row's adapter position at press time and the lll container view, not the
         * child view that was actually pressed.
         */
        void setPositon(int position, View view);
    }

    //回调方法
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The switch has only a default branch, so every view type inflates im_item_collect3 and
        // yields an AllViewHolder.
        switch (viewType) {
            default:
                // attachToRoot is false because RecyclerView adds the item view to the parent
                // itself.
                return new AllViewHolder(inflater.inflate(R.layout.im_item_collect3, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // onCreateViewHolder only ever creates AllViewHolder, so this check just guards the casts
        // below.
        if (holder instanceof AllViewHolder) {
            ((AllViewHolder) holder).bind(typeList.get(position));
            // The cast assumes the root of im_item_collect3 is a RelativeLayout. Any other root
            // type fails here with a ClassCastException.
            RelativeLayout itemView1 = (RelativeLayout) ((AllViewHolder) holder).itemView;
            // Long-press listeners are set again on every bind. The handler reads
            // getAdapterPosition only when pressed, so it reports the row's current position
            // rather than one captured at bind time.
            processContentLongClick(((AllViewHolder) holder).getClass(), ((AllViewHolder) holder), itemView1);

        }
    }

    /**
     * 给item的内容区域设置长按事件
     */
    private void processContentLongClick(Class<? extends AllViewHolder> holdLongClickType, AllViewHolder holder, View itemView) {
        // The lll container is both the root of the recursive walk and the view handed to the
        // callback.
        View viewContentLongClickable = itemView.findViewById(R.id.lll);
        setOnLongClickListenerForAllClickableChildView(viewContentLongClickable, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                LogUtils.e("onLongClick", "onLongClick======");
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is
                // detached or its position is pending an update, so the callback can receive -1.
                onLongClickListener.setPositon(holder.getAdapterPosition(), viewContentLongClickable);
                // Returning true consumes the long press, so the view does not also treat the
                // release as a click.
                return true;
            }
        });
    }


    /**
     * 批量设置长按事件，
     * 遍历viewGroup里的所有子view，找出可以点击的view并且设置上长按事件。
     */
    private void setOnLongClickListenerForAllClickableChildView(View view, View.OnLongClickListener clickListener) {
        // Depth-first walk: all descendants are visited before the view itself, covering every
        // level of nesting under the starting view.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {

                LogUtils.e("", "");
                setOnLongClickListenerForAllClickableChildView(((ViewGroup) view).getChildAt(i), clickListener);
            }
        }
        // Only views that are already clickable get the listener. setOnLongClickListener would
        // otherwise make a plain view long-clickable.
        if (view.isClickable()) {
            view.setOnLongClickListener(clickListener);
        }
    }


    @Override
    public int getItemCount() {
        return typeList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position reports its own view type, for example position 5 gives type 5.
        // onCreateViewHolder ignores the value, so every type still gets the same layout.
        return position;
    }

    static class AllViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_collect_img)
        ImageView ivCollectImg;
        @BindView(R.id.tv_text)
        TextView tvText;
        @BindView(R.id.iv_collect5_img)
        ImageView ivCollect5Img;
        @BindView(R.id.tv_collect5_file)
        TextView tvCollect5File;
        @BindView(R.id.ll_file)
        LinearLayout llFile;
        @BindView(R.id.userCardPortraitImageView)
        ImageView userCardPortraitImageView;
        @BindView(R.id.userCardNameTextView)
        TextView userCardNameTextView;
        @BindView(R.id.userIdTextView)
        TextView userIdTextView;
        @BindView(R.id.dividerLine)
        View dividerLine;
        @BindView(R.id.contentLayout)
        RelativeLayout contentLayout;
        @BindView(R.id.iv_collect8_img)
        ImageView ivCollect8Img;
        @BindView(R.id.fl_collect8_bg)
        FrameLayout flCollect8Bg;
        @BindView(R.id.iv_collect4_img)
        ImageView ivCollect4Img;
        @BindView(R.id.tv_collect4_time)
        TextView tvCollect4Time;
        @BindView(R.id.iv_collect6_img)
        ImageView ivCollect6Img;
        @BindView(R.id.tv_collect6_address1)
        TextView tvCollect6Address1;
        @BindView(R.id.tv_collect6_address2)
        TextView tvCollect6Address2;
        @BindView(R.id.iv_collect2_img)
        ImageView ivCollect2Img;
        @BindView(R.id.tv_collect2_url)
        TextView tvCollect2Url;
        @BindView(R.id.rl_line_text)
        RelativeLayout rlLineText;
        @BindView(R.id.ll_video)
        LinearLayout llVideo;
        @BindView(R.id.ll_voice)
        LinearLayout llVoice;
        @BindView(R.id.ll_location)
        LinearLayout llLocation;
        @BindView(R.id.tv_collect_author)
        TextView tvCollectAuthor;
        @BindView(R.id.rl)
        RelativeLayout rl;
        private int position;
        /**
         * The record passed to the most recent bind. Every click handler reads it, so a handler
         * must not run before bind has been called.
         */
        private ImCollectList.DataBean.RecordsBean data;

        @BindView(R.id.tv_collect_date)
        TextView tvCollectDate;
        @BindView(R.id.compositeTitleTextView)
        TextView compositeTitleTextView;
        @BindView(R.id.compositeContentTextView)
        TextView compositeContentTextView;
        @BindView(R.id.compositeContentLayout)
        LinearLayout compositeContentLayout;
        @BindView(R.id.iv_collcet)
        ImageView ivCollcet;


        public AllViewHolder(View itemView) {
            super(itemView);

            // ButterKnife.bind fills the annotated fields and attaches the @OnClick listeners
            // through the matching _ViewBinding class.
            ButterKnife.bind(this, itemView);

        }

        @OnClick(R.id.compositeContentLayout)
        void composite() {
            Message message = new Message();
            // Collect type 1 means the record is a single saved composite message, so its stored
            // payload is decoded. Any other value means the record merges several messages listed
            // in childData, and the content is rebuilt from them.
            if (data.getImData().getCollectType() == 1) {
                CompositeMessageContent content = new CompositeMessageContent();
                // dataBase64 holds the payload's binary part. Base64.decode throws
                // IllegalArgumentException on text that is not valid Base64.
                byte[] data4 = Base64.decode(data.getImData().getDataBase64().getBytes(), Base64.DEFAULT);
                MessagePayload payload2 = new MessagePayload();
                payload2.content = data.getImData().getTextContent();
                payload2.binaryContent = data4;
                // decode fills the content's fields from the text and binary parts of the payload,
                // using the ChatManager instance.
                content.decode(payload2, ChatManager.Instance());

                content.setSafeMode("0");
                message.content = content;
            } else {
                CompositeMessageContent content = new CompositeMessageContent();
                message.content = content;
                // The merged record has no stored payload, so the message's server time is parsed
                // from the record's send-time string.
                message.serverTime = TimeDiffity.getStringToDate(data.getImData().getSendTime());

                List<Message> messages = new ArrayList<>();
                // Each child record becomes one Message through MakeCompositionMessage, keeping
                // the children's order in the composite.
                for (ImCollectList.DataBean.RecordsBean.ImDataBean.ChildDataBean childDatum : data.getImData().getChildData()) {
                    messages.add(new MakeCompositionMessage().toMessage(childDatum));
                }
                content.setFromUser(data.getImData().getSendUserId());
                content.setConverstionType(2);
                content.setTitle("聊天记录");
                content.setSafeMode("0");
                content.setMessages(messages);
            }
            Intent intent = new Intent(itemView.getContext(), CompositeMessageContentActivity.class);
            // The event is posted as sticky before startActivity so EventBus keeps it until the
            // new activity registers and reads it. The "collect" extra tells that activity where
            // it was opened from.
            EventBus.getDefault().postSticky(new ForWardEvent("compositeAll", message));
            intent.putExtra("collect", "collect");
            itemView.getContext().startActivity(intent);
        }


        @OnClick(R.id.tv_text)
        void text() {
            // Opens IMTextActivity with the sender name, record id, text and send time as extras.
            // Nothing is decoded here.
            itemView.getContext().startActivity(new Intent(itemView.getContext(), IMTextActivity.class).
                    putExtra("name", data.getImData().getSendUserName()).putExtra("id", data.getId())
                    .putExtra("text", data.getImData().getTextContent())
                    .putExtra("time", data.getImData().getSendTime()));
        }

        @OnClick(R.id.ll_video)
        void video() {
            // Rebuilds a video content object from the saved file URL, with the thumbnail decoded
            // from dataBase64, and hands it to MMPreviewActivity for playback.
            VideoMessageContent videoMessageContent = new VideoMessageContent();
            videoMessageContent.remoteUrl = data.getImData().getFileUrl();
            videoMessageContent.setThumbnailBytes(Base64.decode(data.getImData().getDataBase64(), Base64.DEFAULT));
            MMPreviewActivity.previewVideo(itemView.getContext(), videoMessageContent);
        }

        @OnClick(R.id.iv_collect_img)
        void img() {
            // The Base64 string is passed through undecoded as the "data" extra, together with the
            // image URL, sender name, record id and time.
            itemView.getContext().startActivity(new Intent(itemView.getContext(), ImImgActivity.class).
                    putExtra("id", data.getId()).putExtra("name", data.getImData().getSendUserName())
                    .putExtra("time", data.getImData().getSendTime()).putExtra("url", data.getImData().getFileUrl()).putExtra("data", data.getImData().getDataBase64()));
        }

        @OnClick(R.id.ll_voice)
        void voice() {
            // The duration travels under the "dura" key alongside the audio URL, sender name,
            // record id and time.
            itemView.getContext().startActivity(new Intent(itemView.getContext(), ImVoiceActivity.class).
                    putExtra("id", data.getId()).putExtra("name", data.getImData().getSendUserName())
                    .putExtra("time", data.getImData().getSendTime()).
                    putExtra("url", data.getImData().getFileUrl()).putExtra("dura", data.getImData().getDuration()));
        }

        @OnClick(R.id.contentLayout)
        void share() {

            // Decodes the shop share the same way bind does for content type 1002, but without a
            // try block. Its data JSON is then parsed into ArroundPlaceBean.DataBean and posted as
            // a sticky ShopEvent.
            ShareShopMessageContent shareShopMessageContent = new ShareShopMessageContent();
            byte[] data1 = Base64.decode(data.getImData().getDataBase64().getBytes(), Base64.DEFAULT);
            MessagePayload payload = new MessagePayload();
            payload.searchableContent = data.getImData().getTextContent();
            payload.binaryContent = data1;
            shareShopMessageContent.decode(payload);
            Intent intent = new Intent(itemView.getContext(), SpotDetailActivity.class);
            // startActivity only schedules the launch, and the sticky post stays in EventBus, so
            // SpotDetailActivity still receives the event even though it is posted after this
            // call.
            itemView.getContext().startActivity(intent);
            ArroundPlaceBean.DataBean tempData = GsonUtils.fromJson(shareShopMessageContent.getDataJson(), ArroundPlaceBean.DataBean.class);
            EventBus.getDefault().postSticky(new ShopEvent("shop", "", tempData));
        }

        @OnClick(R.id.ll_location)
        void location() {

            // extra is a JSON object whose "location_address" key holds the street address.
            // Latitude and longitude are decimal strings.
            String address = data.getImData().getExtra();

            String address1 = "";
            // Invalid JSON, a missing key or an unparsable coordinate all throw inside this block,
            // and then no screen is opened.
            try {
                JSONObject jsonObject = new JSONObject(address);
                address1 = jsonObject.getString("location_address");
                Intent intent = new Intent(itemView.getContext(), ShowLocationActivity.class);
                // 纬度
                intent.putExtra("Lat", Double.parseDouble(data.getImData().getLatitude()));
                // 经度
                intent.putExtra("Long", Double.parseDouble(data.getImData().getLongitude()));
                intent.putExtra("title", data.getImData().getTextContent());
                intent.putExtra("address", address1);
                itemView.getContext().startActivity(intent);
            }catch (Exception e) {

            }


        }

        @OnClick(R.id.ll_file)
        void file() {
            //下载并打开文件

            File file = new File(Config.FILE_SAVE_DIR + data.getImData().getTextContent());
            // The target path is FILE_SAVE_DIR followed by the file name from the record. A name
            // such as "../a.txt" resolves outside that directory, so the method returns before
            // downloading anything.
            if (!isInsideSaveDir(file)) {
                return;
            }
            // Downloads into the target's directory under the name plus ".tmp". For example,
            // "report.pdf" downloads as "report.pdf.tmp" and only takes its final name once the
            // download succeeds.
            DownloadManager.download(data.getImData().getFileUrl(),
                    file.getParent(),
                    file.getName() + ".tmp",
                    new DownloadManager.OnDownloadListener() {
                        @Override
                        public void onFail() {
                        }

                        @Override
                        public void onSuccess(File file1) {
                            // file1 is the finished temporary download and file is the final
                            // target. The rename gives the document its real name before it is
                            // opened.
                            file1.renameTo(file);
                            // Matching is by substring anywhere in the lowercased URL, not only at
                            // the end. A URL ending in "Report.PDF" matches ".pdf", and so does
                            // one ending in ".pdf.zip".
                            String lowUrl = data.getImData().getFileUrl().toString().toLowerCase();
                            if (lowUrl.contains(".doc")
                                    || lowUrl.contains(".docx")
                                    || lowUrl.contains(".pdf")
                                    || lowUrl.contains(".ppt")
                                    || lowUrl.contains(".pptx")
                                    || lowUrl.contains(".xls")
                                    || lowUrl.contains(".xlsx")
                                    || lowUrl.contains(".txt")
                                    || lowUrl.contains(".xml")
                            ) {
                                // Office, PDF, text and XML files open in FileWebViewActivity with
                                // the local path, the URL and the display name.
                                Intent intent = new Intent(itemView.getContext(), FileWebViewActivity.class);
                                intent.putExtra("file", file.getAbsolutePath());
                                intent.putExtra("url", data.getImData().getFileUrl());
                                intent.putExtra("name", data.getImData().getTextContent());
                                intent.putExtra("safe", "0");
                                itemView.getContext().startActivity(intent);
                            } else {
                                // Any other type is handed to an external viewer. Without a
                                // resolvable activity, startActivity would throw
                                // ActivityNotFoundException, so a toast is shown and the method
                                // returns instead.
                                Intent intent = FileUtils.getViewIntent(itemView.getContext(), file);
                                // 在此判断能否找到打开应用
                                if (intent.resolveActivity(itemView.getContext().getPackageManager()) == null) {
                                    Toast.makeText(itemView.getContext(), "找不到能打开此文件的应用", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                itemView.getContext().startActivity(intent);
                            }
                        }

                        @Override
                        public void onProgress(int progress) {
                        }
                    }
            );

        }


        /**
         * Returns true only when the file's canonical path lies under the save directory.
         * Canonical paths resolve "." and ".." and symbolic links, so a name that climbs out of
         * the directory fails the prefix test.
         */
        private static boolean isInsideSaveDir(File file) {
            try {
                // Appending "x" and taking the parent yields the directory itself. For example,
                // with a save directory of /data/files/, the probe is /data/files/x and its parent
                // is /data/files.
                File base = new File(Config.FILE_SAVE_DIR + "x").getAbsoluteFile().getParentFile().getCanonicalFile();
                String basePath = base.getPath();
                // The trailing separator stops a sibling directory from passing the prefix test.
                // Without it, /data/files2/a would start with /data/files; with it, the prefix
                // /data/files/ rejects that path.
                if (!basePath.endsWith(File.separator)) {
                    basePath += File.separator;
                }
                return file.getCanonicalPath().startsWith(basePath);
            } catch (IOException e) {
                // An I/O error during canonicalization counts as outside, so file() stops without
                // downloading.
                return false;
            }
        }

        /**
         * Stores the record for the click handlers and picks one section to show. Each matched
         * branch sets the visibility of all nine sections, so nothing left visible by an earlier
         * bind survives. A content type not listed below leaves the views as they were.
         */
        void bind(ImCollectList.DataBean.RecordsBean data) {
            this.data = data;
            //1为单条消息，否则为多条消息合并
            int tag = data.getImData().getCollectType();
            // Collect type 1 is a single message, and its content type selects the section. Any
            // other collect type is a merged record previewed from childData.
            if (tag == 1) {
                if (data.getImData().getContentType() == 1) {
                    //文字
                    tvText.setVisibility(View.VISIBLE);
                    ivCollectImg.setVisibility(View.GONE);
                    llFile.setVisibility(View.GONE);
                    llLocation.setVisibility(View.GONE);
                    llVideo.setVisibility(View.GONE);
                    llVoice.setVisibility(View.GONE);
                    rlLineText.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.GONE);
                    compositeContentLayout.setVisibility(View.GONE);
                    tvText.setText(data.getImData().getTextContent());

                } else if (data.getImData().getContentType() == 2) {
                    //语音
                    tvText.setVisibility(View.GONE);
                    ivCollectImg.setVisibility(View.GONE);
                    llFile.setVisibility(View.GONE);
                    llLocation.setVisibility(View.GONE);
                    llVideo.setVisibility(View.GONE);
                    llVoice.setVisibility(View.VISIBLE);
                    rlLineText.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.GONE);
                    compositeContentLayout.setVisibility(View.GONE);
                    // The duration number gets a '' suffix, so a duration of 12 displays as 12''.
                    tvCollect4Time.setText(data.getImData().getDuration() + "''");

                } else if (data.getImData().getContentType() == 3) {
                    //图片
                    tvText.setVisibility(View.GONE);
                    ivCollectImg.setVisibility(View.VISIBLE);
                    llFile.setVisibility(View.GONE);
                    llLocation.setVisibility(View.GONE);
                    llVideo.setVisibility(View.GONE);
                    llVoice.setVisibility(View.GONE);
                    rlLineText.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.GONE);
                    compositeContentLayout.setVisibility(View.GONE);
                    // The image is shown from the Base64 bytes stored in the record, not from the
                    // file URL. BitmapFactory returns null when the bytes are not a decodable
                    // image.
                    byte[] des = Base64.decode(data.getImData().getDataBase64().getBytes(), Base64.DEFAULT);

                    Bitmap bitmap = BitmapFactory.decodeByteArray(des, 0, des.length);
                    GlideApp.with(itemView).load(bitmap)
                            .into(ivCollectImg);

                } else if (data.getImData().getContentType() == 4) {
                    //位置
                    tvText.setVisibility(View.GONE);
                    ivCollectImg.setVisibility(View.GONE);
                    llFile.setVisibility(View.GONE);
                    llLocation.setVisibility(View.VISIBLE);
                    llVideo.setVisibility(View.GONE);
                    llVoice.setVisibility(View.GONE);
                    rlLineText.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.GONE);
                    compositeContentLayout.setVisibility(View.GONE);
                    String Address = data.getImData().getExtra();
                    try {
                        JSONObject jsonObject = new JSONObject(Address);
                        String address = jsonObject.getString("location_address");
                        tvCollect6Address1.setText(data.getImData().getTextContent());
                        tvCollect6Address2.setText(address);
                    }catch (Exception e) {
                        
                    }


                } else if (data.getImData().getContentType() == 5) {
                    //文件
                    tvText.setVisibility(View.GONE);
                    ivCollectImg.setVisibility(View.GONE);
                    llFile.setVisibility(View.VISIBLE);
                    llLocation.setVisibility(View.GONE);
                    llVideo.setVisibility(View.GONE);
                    llVoice.setVisibility(View.GONE);
                    rlLineText.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.GONE);
                    compositeContentLayout.setVisibility(View.GONE);
                    tvCollect5File.setText(data.getImData().getTextContent());

                } else if (data.getImData().getContentType() == 6) {
                    //视频
                    tvText.setVisibility(View.GONE);
                    ivCollectImg.setVisibility(View.GONE);
                    llFile.setVisibility(View.GONE);
                    llLocation.setVisibility(View.GONE);
                    llVideo.setVisibility(View.VISIBLE);
                    llVoice.setVisibility(View.GONE);
                    rlLineText.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.GONE);
                    compositeContentLayout.setVisibility(View.GONE);
                    byte[] data1 = Base64.decode(data.getImData().getDataBase64().getBytes(), Base64.DEFAULT);
                    Bitmap bitmap = null;
                    if (data1 != null) {
                         bitmap = BitmapFactory.decodeByteArray(data1, 0, data1.length);

                    }
                    // The video thumbnail is loaded into ivCollcet, not ivCollectImg, and
                    // ivCollectImg stays hidden for this type.
                    GlideApp.with(itemView).load(bitmap)
                            .into(ivCollcet);
                } else if (data.getImData().getContentType() == 7) {
                    //动画表情
                    tvText.setVisibility(View.GONE);
                    ivCollectImg.setVisibility(View.VISIBLE);
                    llFile.setVisibility(View.GONE);
                    llLocation.setVisibility(View.GONE);
                    llVideo.setVisibility(View.GONE);
                    llVoice.setVisibility(View.GONE);
                    rlLineText.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.GONE);
                    compositeContentLayout.setVisibility(View.GONE);
                    // Animated stickers are loaded from their file URL, unlike type 3, which uses
                    // the embedded Base64 image.
                    GlideApp.with(itemView).load(data.getImData().getFileUrl()).
                            into(ivCollectImg);

                } else if (data.getImData().getContentType() == 8) {
                    //link
                    tvText.setVisibility(View.GONE);
                    ivCollectImg.setVisibility(View.GONE);
                    llFile.setVisibility(View.GONE);
                    llLocation.setVisibility(View.GONE);
                    llVideo.setVisibility(View.GONE);
                    llVoice.setVisibility(View.GONE);
                    rlLineText.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.GONE);
                    compositeContentLayout.setVisibility(View.GONE);
                    tvCollect2Url.setText(data.getImData().getTextContent());

                } else if (data.getImData().getContentType() == 11) {
                    //合成
                    tvText.setVisibility(View.GONE);
                    ivCollectImg.setVisibility(View.GONE);
                    llFile.setVisibility(View.GONE);
                    llLocation.setVisibility(View.GONE);
                    llVideo.setVisibility(View.GONE);
                    llVoice.setVisibility(View.GONE);
                    rlLineText.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.GONE);
                    compositeContentLayout.setVisibility(View.VISIBLE);
                    // A failed decode or lookup is caught here, leaving the preview texts
                    // unchanged from the previous bind while the section is visible.
                    try {
                        CompositeMessageContent content = new CompositeMessageContent();
                        byte[] data1 = Base64.decode(data.getImData().getDataBase64().getBytes(), Base64.DEFAULT);
                        MessagePayload payload2 = new MessagePayload();
                        payload2.content = data.getImData().getTextContent();
                        payload2.binaryContent = data1;
                        content.decode(payload2, ChatManager.Instance());

                        StringBuilder builder = new StringBuilder();
                        // Shows at most the first four messages, one "name: digest" line each,
                        // with a newline after every line. For example, six messages give four
                        // lines.
                        for (int i = 0; i < content.getMessages().size() && i < 4; i++) {
                            Message message = content.getMessages().get(i);
                            builder.append(ChatManager.Instance().getUserInfo(message.sender, false).displayName + ": " + message.content.digest(message));
                            builder.append("\n");
                        }
                        compositeContentTextView.setText(builder.toString());
                        compositeTitleTextView.setText("聊天记录");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (data.getImData().getContentType() == 1002) {
                    //店铺分享
                    tvText.setVisibility(View.GONE);
                    ivCollectImg.setVisibility(View.GONE);
                    llFile.setVisibility(View.GONE);
                    llLocation.setVisibility(View.GONE);
                    llVideo.setVisibility(View.GONE);
                    llVoice.setVisibility(View.GONE);
                    rlLineText.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);
                    compositeContentLayout.setVisibility(View.GONE);
                    try {
                        // Decodes the stored shop share to show its title, subtitle and image URL
                        // on the card.
                        ShareShopMessageContent shareShopMessageContent = new ShareShopMessageContent();
                        byte[] data1 = Base64.decode(data.getImData().getDataBase64().getBytes(), Base64.DEFAULT);
                        MessagePayload payload = new MessagePayload();
                        payload.searchableContent = data.getImData().getTextContent();
                        payload.binaryContent = data1;
                        shareShopMessageContent.decode(payload);

                        userCardNameTextView.setText(shareShopMessageContent.getTitle());
                        userIdTextView.setText(shareShopMessageContent.getSubTitle());
                        GlideApp.with(itemView)
                                .load(shareShopMessageContent.getUrl())
                                .into(userCardPortraitImageView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            } else {
                //合成
                tvText.setVisibility(View.GONE);
                ivCollectImg.setVisibility(View.GONE);
                llFile.setVisibility(View.GONE);
                llLocation.setVisibility(View.GONE);
                llVideo.setVisibility(View.GONE);
                llVoice.setVisibility(View.GONE);
                rlLineText.setVisibility(View.GONE);
                contentLayout.setVisibility(View.GONE);
                compositeContentLayout.setVisibility(View.VISIBLE);
                // Merged records are previewed straight from childData with no decoding. At most
                // four children are shown, and a child that is itself a composite (type 11) shows
                // a placeholder instead of its text.
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < data.getImData().getChildData().size() && i < 4; i++) {
                    ImCollectList.DataBean.RecordsBean.ImDataBean.ChildDataBean child = data.getImData().getChildData().get(i);

                    String textContent = child.getTextContent();
                    if (child.getContentType() == 11) {
                        textContent = "[聊天记录]";
                    }
                    builder.append(child.getSendUserName() + ": " + textContent);
                    builder.append("\n");
                }
                compositeContentTextView.setText(builder.toString());
                compositeTitleTextView.setText("聊天记录");

            }
            // Conversation type 0 shows the sender's name after a prefix. Every other value shows
            // the group name instead.
            if (data.getImData().getConversationType() == 0) {
                tvCollectAuthor.setText("来自     " + data.getImData().getSendUserName());
            } else {
                tvCollectAuthor.setText(data.getImData().getGroupName());
            }
            // The send time is shown exactly as stored, with no formatting.
            tvCollectDate.setText(data.getImData().getSendTime());

        }


    }
}
