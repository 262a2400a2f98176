package com.milelix.junbanshanghu.im.conversation;

import androidx.fragment.app.Fragment;

/**
 * 群聊详情
 */
public class ChatRoomConversationInfoFragment extends Fragment {


}
