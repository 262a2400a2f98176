/*
 * Drives a single chat's location plugin end to end. The conversation screen is opened, its
 * extension panel's "位置" entry is tapped, and the picker intent that Robolectric records is opened
 * as its own activity. One AMap Tip is fed to the picker's input-tips callback and its first row
 * is clicked, and the picker's result intent is then handed back to the conversation. The test
 * checks the stored location message, its bubble, and the map screen the bubble opens. Each test
 * starts from a reset backend with a logged-in user and closes every screen afterwards.
 */
package com.milelix.junbanshanghu.im.third;

import static com.milelix.junbanshanghu.im.ImScreens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.im.ImScreens;
import com.milelix.junbanshanghu.im.base.LocationBean;
import com.milelix.junbanshanghu.im.conversation.ConversationActivity;
import com.milelix.junbanshanghu.im.third.location.data.LocationData;
import com.milelix.junbanshanghu.im.third.location.ui.activity.MyLocationActivity;
import com.milelix.junbanshanghu.im.third.location.ui.activity.ShowLocationActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;

import cn.wildfirechat.message.LocationMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

/**
 * "位置" in a chat's input panel: a place is picked from the places AMap suggests and sent as a
 * location message with a snapshot of the map, whose bubble opens the place on a map. AMap's
 * services do not run under the host: the suggestions are handed to the picker as the AMap SDK
 * hands them.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {
    /**
     * The same conversation object goes into the intent and is later used to read the stored
     * message back from ChatManager, so both refer to one chat.
     */
    private final Conversation chat = new Conversation(Conversation.ConversationType.Single, "u2", 0);

    @Before
    public void setUp() {
        TestBackend.reset();
        // Login runs after the reset, so the reset does not wipe it.
        ImScreens.login();
    }

    @After
    public void tearDown() {
        ImScreens.closeAll();
    }

    @Test
    public void picksAPlaceAndSendsIt() throws Exception {
        Intent intent = new Intent().putExtra("conversation", chat).putExtra("name", "李四")
                .putExtra("phone", "").putExtra("image", "").putExtra("uid", "");
        ConversationActivity activity = ImScreens.open(ConversationActivity.class, intent);
        // The extension panel is opened only once the fragment holds a conversation, so the plugin
        // tap acts on this chat.
        TestBackend.waitFor(() -> activity.getConversationFragment().getConversation() != null);
        activity.findViewById(R.id.extImageView).performClick();
        ViewPager pager = activity.findViewById(R.id.conversationExtViewPager);
        TestBackend.waitFor(() -> pager.getChildCount() > 0);
        ViewGroup plugins = (ViewGroup) pager.getChildAt(0);
        // Only the first pager page is scanned. If no title reads "位置", nothing is clicked and the
        // result lookup below finds no intent.
        for (int i = 0; i < plugins.getChildCount(); i++) {
            if ("位置".equals(((TextView) plugins.getChildAt(i).findViewById(R.id.titleTextView)).getText().toString())) {
                plugins.getChildAt(i).performClick();
            }
        }
        // The picker is not started for real: the shadow records the intent, which is reused both
        // to open the picker and to route its result back.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MyLocationActivity.class.getName(), pick.intent.getComponent().getClassName());

        MyLocationActivity picker = ImScreens.open(MyLocationActivity.class, pick.intent);
        assertEquals("选择地址", ((TextView) picker.findViewById(R.id.tv_name)).getText().toString());
        Tip tip = new Tip();
        tip.setName("建设路8号");
        tip.setAddress("东城区建设路8号");
        tip.setPostion(new LatLonPoint(39.91, 116.40));
        // The tips go straight into the callback the AMap search would invoke, so no network
        // search runs.
        picker.onGetInputtips(Collections.singletonList(tip), 1000);
        ListView places = picker.findViewById(R.id.lv_data);
        // A row view is built from the adapter and passed to performItemClick for position 0,
        // rather than taken from the list's children.
        View place = places.getAdapter().getView(0, null, places);
        places.performItemClick(place, 0, 0);
        LocationBean picked = (LocationBean) places.getAdapter().getItem(0);
        assertTrue(picked.isCheck());

        // The picker finishes on its own after a pick, and its result code and intent are read
        // only once it is finishing.
        TestBackend.waitFor(picker::isFinishing);
        Intent answer = shadowOf(picker).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        LocationData location = answer.getParcelableExtra("location");
        // A positive width shows that the picker put a map snapshot into the result.
        assertTrue(location.getThumbnail().getWidth() > 0);
        // Passing the original intent lets the conversation match this result to the request it
        // started.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, answer);
        RecyclerView messages = activity.findViewById(R.id.msgRecyclerView);
        TestBackend.waitFor(() -> messages.getChildCount() == 1);
        LocationMessageContent sent = (LocationMessageContent) ChatManager.Instance().getMessages(chat, 0, true, 1, null).get(0).content;
        assertEquals("建设路8号", sent.getTitle());
        assertEquals(39.91, sent.getLat(), 1e-9);
        // The address is not a field of the message content. It travels in the extra JSON under
        // location_address, which the bubble shows.
        assertEquals("东城区建设路8号", new JSONObject(sent.extra).getString("location_address"));
        View bubble = messages.getChildAt(0);
        assertEquals("东城区建设路8号", ((TextView) bubble.findViewById(R.id.locationAddress)).getText().toString());

        bubble.findViewById(R.id.locationLinearLayout).performClick();
        // Tapping the bubble starts the map screen from the conversation, which next() picks up.
        ShowLocationActivity map = next(activity, ShowLocationActivity.class);
        assertEquals("建设路8号", ((TextView) map.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("东城区建设路8号", ((TextView) map.findViewById(R.id.tv_address)).getText().toString());
    }
}
