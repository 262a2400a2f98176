package com.milelix.junbanshanghu.im.conversationlist;

import android.content.Context;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.message.notification.NotificationMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;

import com.lqr.emoji.MoonUtils;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.conversation.Draft;
import com.milelix.junbanshanghu.im.third.utils.TimeUtils;
import com.milelix.junbanshanghu.im.utils.WfcTextUtils;
import com.milelix.junbanshanghu.module.phonebook.bean.UserDetailBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.ValidationUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * List adapter for choosing conversations to delete. Each row's checked state is stored in
 * ConversationInfo.isCheck, and the row position is reported to the listener.
 */
public class DeleteConversationAdapter extends BaseAdapter {
    private Context mContext;
    private List<ConversationInfo> datas;
    private OnItemCheckListener onSelectItemClickListener;
    private String time = ValidationUtils.getTime();


    public DeleteConversationAdapter(List<ConversationInfo> datas, final Context context) {
        this.mContext = context;
        this.datas = datas;
        if (this.datas == null) this.datas = new ArrayList<>();
    }

    public void setOnItemClickListener(OnItemCheckListener onSelectItemClickListener) {
        this.onSelectItemClickListener = onSelectItemClickListener;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    /**
     * This returns the position, not the ConversationInfo; callers must index datas themselves.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private SparseBooleanArray mSelectedPositions = new SparseBooleanArray();

    String choose = "";

    public void RefreshChoose(final List<ConversationInfo> datas, String choose) {
        this.datas = datas;
        this.choose = choose;
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so a click listener
        // never points at a recycled row.
        View view = LayoutInflater.from(mContext).inflate(R.layout.rv_conversation_delect_list_item, null);
        TextView timeTextView = (TextView) view.findViewById(R.id.timeTextView);
        TextView contentTextView = view.findViewById(R.id.contentTextView);
        CircleImageView portraitImageView = view.findViewById(R.id.portraitImageView);
        ImageView statusImageView = view.findViewById(R.id.statusImageView);
        TextView nameTextView = (TextView) view.findViewById(R.id.nameTextView);
        TextView promptTextView = view.findViewById(R.id.promptTextView);
        CheckBox select = view.findViewById(R.id.check);
        timeTextView.setText(TimeUtils.getMsgFormatTime(datas.get(position).timestamp));

        statusImageView.setVisibility(View.GONE);

        Draft draft = Draft.fromDraftJson(datas.get(position).draft);
        // A saved draft takes priority over the last message and the @-mention prompt.
        if (draft != null && !TextUtils.isEmpty(draft.getContent())) {
            MoonUtils.identifyFaceExpression(mContext, contentTextView, draft.getContent(), ImageSpan.ALIGN_BOTTOM);
            promptTextView.setVisibility(View.VISIBLE);
            contentTextView.setVisibility(View.VISIBLE);
        } else {
            if (datas.get(position).unreadCount.unreadMentionAll > 0 || datas.get(position).unreadCount.unreadMention > 0) {
                promptTextView.setText("[有人@我]");
                promptTextView.setVisibility(View.VISIBLE);
            } else {
                promptTextView.setVisibility(View.GONE);
            }
            if (datas.get(position).lastMessage != null && datas.get(position).lastMessage.content != null) {
                Message msg = datas.get(position).lastMessage;

                String digest = "";
                try {
                    // 群聊中收到的普通消息不显示摘要
                    if (datas.get(position).conversation.type != Conversation.ConversationType.Group || msg.direction != MessageDirection.Receive || msg.content instanceof NotificationMessageContent) {
                        digest = msg.digest();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String text = WfcTextUtils.htmlToText(digest);
                MoonUtils.identifyFaceExpression(mContext, contentTextView, text, ImageSpan.ALIGN_BOTTOM);
                switch (msg.status) {
                    case Sending:
                        statusImageView.setVisibility(View.VISIBLE);
                        statusImageView.setImageResource(R.mipmap.ic_sending);
                        break;
                    case Send_Failure:
                        statusImageView.setVisibility(View.VISIBLE);
                        statusImageView.setImageResource(R.mipmap.img_error);
                        break;
                    default:
                        statusImageView.setVisibility(View.GONE);
                        break;
                }
            } else {
                contentTextView.setText("");
            }
        }

        select.setChecked(datas.get(position).isCheck);

        // The flag is toggled before the listener is told, so the listener reads the new state.
        // The listener must be set before the first click.
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (datas.get(position).isCheck) {
                    datas.get(position).setCheck(false);
                } else {
                    datas.get(position).setCheck(true);
                }
                onSelectItemClickListener.setItemPosition(position);
            }
        });

        return view;
    }

    private void setItemChecked(int position, boolean checked) {
        mSelectedPositions.put(position, checked);
    }

    private boolean isItemChecked(int position) {
        return mSelectedPositions.get(position);

    }


    /**
     * Returns startTime minus endTime in milliseconds only when startTime is later; otherwise, or
     * when either string fails to parse, it returns 0.
     */
    public static long getTimeCompareSize(String startTime, String endTime) {
        long lt = 0;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
        try {
            Date date1 = simpleDateFormat.parse(startTime);
            Date date2 = simpleDateFormat.parse(endTime);
            if (date2.getTime() < date1.getTime()) {
                lt = date1.getTime() - date2.getTime();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return lt;
    }

    /**
     * Rounds down to local midnight using the raw zone offset only, ignoring daylight saving. For
     * example, at UTC+8 with time=1000, the offset adds 28,800,000 and the result is
     * 1000-28,801,000 = -28,800,000, which is midnight local time.
     */
    public static long getZeroClockTimestamp(long time) {
        return time - (time + TimeZone.getDefault().getRawOffset()) % (1000 * 3600 * 24);
    }

    private List<String> userIds = new ArrayList<>();
    String name = "";

    private void getPhone(TextView imageView, String userId) {
        userIds.clear();
        RetrofitManager.sendGetRequest(CommonService.oneByImUserId + userId, UserDetailBean.class, new RetrofitManager.AbstractResultHandler<UserDetailBean>(mContext) {
            @Override
            public void onResult(UserDetailBean data) {
                if (1 == data.getCode()) {
                    data.getData().getPhone();
                    data.getData().getAvatarUrl();
                    name = data.getData().getNickname();
                    imageView.setText(name);
                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * Compares day-of-year only within the same year, so 31 December seen on 1 January is not
     * reported as yesterday.
     */
    public static boolean IsYesterday(String strDate) throws ParseException {


        Calendar pre = Calendar.getInstance();
        Date predate = new Date(System.currentTimeMillis());
        pre.setTime(predate);

        Calendar cal = Calendar.getInstance();
        cal.setTime(getDateFormat().parse(strDate));
        if (cal.get(Calendar.YEAR) == (pre.get(Calendar.YEAR))) {
            int diffDay = cal.get(Calendar.DAY_OF_YEAR) - pre.get(Calendar.DAY_OF_YEAR);

            if (diffDay == -1) {
                return true;
            }
        }
        return false;
    }


    public static boolean IsToday(String strDate) throws ParseException {


        Calendar pre = Calendar.getInstance();
        Date predate = new Date(System.currentTimeMillis());
        pre.setTime(predate);

        Calendar cal = Calendar.getInstance();
        cal.setTime(getDateFormat().parse(strDate));
        if (cal.get(Calendar.YEAR) == (pre.get(Calendar.YEAR))) {
            int diffDay = cal.get(Calendar.DAY_OF_YEAR) - pre.get(Calendar.DAY_OF_YEAR);

            if (diffDay == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance through the
     * ThreadLocal.
     */
    public static SimpleDateFormat getDateFormat() {
        if (DateLocal.get() == null) {
            DateLocal.set(new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA));
        }
        return DateLocal.get();
    }

    private static ThreadLocal<SimpleDateFormat> DateLocal = new ThreadLocal<>();

    interface OnItemCheckListener {
        void setItemPosition(int i);
    }

}
