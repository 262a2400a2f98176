/*
 * Checks that a shared shop card opens SpotDetailActivity from two places: a chat bubble and a
 * collected item. setUp builds the card from the SHOP JSON and stores a current latitude and
 * longitude in SpUtils. The shop page's distance text is worked out from that stored position.
 * Both tests go through assertShop, so the two entry points must lead to the same rendered page.
 */
package com.milelix.junbanshanghu.im.other;

import static com.milelix.junbanshanghu.im.ImScreens.next;
import static com.milelix.junbanshanghu.im.ImScreens.row;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.im.ImScreens;
import com.milelix.junbanshanghu.im.conversation.ConversationActivity;
import com.milelix.junbanshanghu.im.detail.SearchImCollectActivity;
import com.milelix.junbanshanghu.utils.SpUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.wildfirechat.message.ShareShopMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

/** A shared shop ("spot") card opens the shop's page, from a chat and from the collections. */
@RunWith(RobolectricTestRunner.class)
public class ShopCardTest {
    /**
     * The shop's location is written as longitude,latitude. Its latitude, 39.91, is 0.01 degree
     * from the stored 39.90, with the longitude the same, which is about 1.1 km; the page shows
     * this as "距离当前1km".
     */
    private static final String SHOP = "{\"id\":\"s1\",\"amapId\":\"B0FF\",\"name\":\"老王面馆\",\"address\":\"建设路8号\","
            + "\"location\":\"116.40,39.91\",\"tel\":\"010-12345678\",\"tag\":\"[]\",\"rating\":\"4.5\",\"cost\":\"[]\",\"photos\":[]}";

    /**
     * setUp rebuilds this card before every test, so one test's encoding or sending does not leak
     * into the other.
     */
    private ShareShopMessageContent card;

    @Before
    public void setUp() {
        TestBackend.reset();
        ImScreens.login();
        // Latitude and longitude are stored as strings under "lat" and "lng". Without them the
        // distance in assertShop would have no origin.
        SpUtils.put(ApplicationProvider.getApplicationContext(), "lat", "39.90");
        SpUtils.put(ApplicationProvider.getApplicationContext(), "lng", "116.40");
        card = new ShareShopMessageContent();
        card.setTitle("老王面馆");
        card.setDataJson(SHOP);
    }

    @After
    public void tearDown() {
        ImScreens.closeAll();
    }

    /**
     * Checks the name, the address joined with the distance by " | ", and the call button. Visible
     * calling relies on the tel field in SHOP.
     */
    private static void assertShop(SpotDetailActivity shop) {
        assertEquals("老王面馆", ((TextView) shop.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("建设路8号 | 距离当前1km", ((TextView) shop.findViewById(R.id.tv_address)).getText().toString());
        assertEquals(View.VISIBLE, shop.findViewById(R.id.ll_call).getVisibility());
    }

    @Test
    public void fromAChat() {
        Conversation chat = new Conversation(Conversation.ConversationType.Single, "u2", 0);
        ChatManager.Instance().sendMessage(chat, card, null, 0, null);
        // ConversationActivity is given empty strings for phone, image and uid instead of leaving
        // them out.
        Intent intent = new Intent().putExtra("conversation", chat).putExtra("name", "李四")
                .putExtra("phone", "").putExtra("image", "").putExtra("uid", "");
        ConversationActivity activity = ImScreens.open(ConversationActivity.class, intent);
        RecyclerView messages = activity.findViewById(R.id.msgRecyclerView);
        // The chat must show exactly the one sent card before its content layout is tapped.
        TestBackend.waitFor(() -> messages.getChildCount() == 1);
        messages.getChildAt(0).findViewById(R.id.contentLayout).performClick();
        assertShop(next(activity, SpotDetailActivity.class));
    }

    @Test
    public void fromTheCollections() throws Exception {
        // The card is stored the way a collection keeps it: its encoded binary content as Base64
        // with NO_WRAP, so the string has no line breaks inside the JSON.
        String stored = Base64.encodeToString(card.encode().binaryContent, Base64.NO_WRAP);
        // contentType 1002 and the stored bytes together have to let the collections row rebuild
        // the card. Tapping it must then reach the same shop page as the chat does.
        TestBackend.answer("collection/queryMyCollectionList", "{\"code\":1,\"data\":{\"records\":[{\"id\":\"c5\",\"imData\":"
                + new JSONObject().put("collectType", 1).put("contentType", 1002).put("textContent", "老王面馆").put("dataBase64", stored)
                .put("sendUserName", "李四").put("sendTime", "2024-05-05 10:00:00") + "}]}}");
        SearchImCollectActivity collections = ImScreens.open(SearchImCollectActivity.class, new Intent());
        ((EditText) collections.findViewById(R.id.et)).setText("面馆");
        RecyclerView list = collections.findViewById(R.id.rv);
        TestBackend.waitFor(() -> list.getAdapter() != null);
        row(list, 0).findViewById(R.id.contentLayout).performClick();
        assertShop(next(collections, SpotDetailActivity.class));
    }
}
