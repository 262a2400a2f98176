/*
 * Walks the colleague directory from the phone-book tab of the main screen. The path runs from the
 * department tree into one department's sub-departments and staff, then to one colleague's card
 * with an add-friend action, then one level deeper with a breadcrumb title. The Steps helpers
 * carry the walk: follow gives the activity the previous screen started, row and text read list
 * rows and views, and path and sent read recorded requests. A second test checks that a failed
 * user lookup shows the server's message and that tapping add then sends nothing.
 */
package com.milelix.junbanshanghu.module.phonebook;

import static com.milelix.junbanshanghu.module.login.Steps.click;
import static com.milelix.junbanshanghu.module.login.Steps.follow;
import static com.milelix.junbanshanghu.module.login.Steps.open;
import static com.milelix.junbanshanghu.module.login.Steps.path;
import static com.milelix.junbanshanghu.module.login.Steps.phoneTab;
import static com.milelix.junbanshanghu.module.login.Steps.tapContact;
import static com.milelix.junbanshanghu.module.login.Steps.row;
import static com.milelix.junbanshanghu.module.login.Steps.sent;
import static com.milelix.junbanshanghu.module.login.Steps.text;
import static com.milelix.junbanshanghu.module.login.Steps.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.MainActivity;
import com.milelix.junbanshanghu.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Colleagues by department, from the phone-book tab, down to one colleague's card. */
@RunWith(RobolectricTestRunner.class)
public class ColleaguesTest {
    /**
     * Staff reply with one worker, u2, answering every listEmpImUser request made during the walk.
     */
    private static final String WORKERS = "{\"code\":1,\"data\":[{\"imUserId\":\"u2\",\"employeeName\":\"李四\",\"pinyin\":\"lisi\",\"phone\":\"13700137000\"}]}";
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        TestBackend.reset();
        SpUtils.put(context, "access_token", "tok-1");
        SpUtils.put(context, "companyId", "c1");
        // u1 is the signed-in user, while the card opened later belongs to u2, and that card
        // offers adding.
        SpUtils.put(context, "imUserId", "u1");
    }

    @Test
    public void departmentThenColleagueThenAddAsFriend() {
        // Three-level tree 工程部 > 维修组 > 水电班; each row tap below goes one level down this tree.
        TestBackend.answer("dept/tree", "{\"code\":1,\"data\":[{\"id\":\"d1\",\"deptName\":\"工程部\",\"children\":[{\"id\":\"d2\","
                + "\"deptName\":\"维修组\",\"children\":[{\"id\":\"d3\",\"deptName\":\"水电班\",\"children\":[]}]}]}]}");
        TestBackend.answer("listEmpImUser", WORKERS);
        TestBackend.answer("imUser/oneByImUserId", "{\"code\":1,\"data\":{\"id\":\"u2\",\"nickname\":\"小李\",\"phone\":\"13700137000\","
                + "\"junbanNumber\":\"JB2\",\"employee\":{\"employeeName\":\"李四\"}}}");
        TestBackend.answer("imContact/addFriendByImUser", "{\"code\":1,\"msg\":\"\"}");
        MainActivity main = phoneTab(R.id.rlTongshi);
        CustomerListActivity colleagues = follow(main, CustomerListActivity.class);
        // The tree is requested for the company id stored in setUp.
        assertTrue(path("dept/tree").endsWith("companyId=c1"));
        assertEquals("工程部", text(row(colleagues.findViewById(R.id.rv), 0), R.id.tv_name));
        click(row(colleagues.findViewById(R.id.rv), 0));

        DeptListActivity dept = follow(colleagues, DeptListActivity.class);
        assertEquals("工程部", text(dept, R.id.tv_dept));
        RecyclerView subDepts = dept.findViewById(R.id.rv);
        assertEquals("维修组", text(row(subDepts, 0), R.id.tv_name));
        // The second recorded staff request is the department screen's, filtered by deptId=d1.
        assertTrue(TestBackend.requests("listEmpImUser").get(1).getPath().endsWith("deptId=d1"));
        ListView workers = dept.findViewById(R.id.school_friend_member);
        // The ListView adapter fills after the reply, so its count is polled.
        TestBackend.waitFor(() -> workers.getAdapter().getCount() == 1);
        // getView with a null convertView inflates a fresh row, from which the name is read.
        assertEquals("李四", text(workers.getAdapter().getView(0, null, workers), R.id.tv_name));
        tapContact(workers, 0);

        UserDetailActivity user = follow(dept, UserDetailActivity.class);
        assertTrue(path("oneByImUserId").endsWith("imUserId=u2"));
        TestBackend.waitFor(() -> "小李".equals(text(user, R.id.tv_name)));
        // The junban number is shown after the 君办号： prefix.
        assertEquals("君办号：JB2", text(user, R.id.tv_junbannumber));
        assertEquals("13700137000", text(user, R.id.tv_phone));
        assertEquals("李四", text(user, R.id.tv_realname));
        assertEquals(View.VISIBLE, user.findViewById(R.id.ll_add).getVisibility());
        click(user, R.id.ll_add);
        String body = sent("addFriendByImUser");
        // The request names colleague u2 and carries addType "2".
        assertTrue(body, body.contains("\"imUserId\":\"u2\"") && body.contains("\"addType\":\"2\""));
        waitToast("添加成功");

        // Back on the first department screen, tapping its sub-department starts another
        // DeptListActivity from dept.
        click(row(subDepts, 0));
        DeptListActivity team = follow(dept, DeptListActivity.class);
        // The title joins the path with two spaces on each side of >.
        assertEquals("工程部  >  维修组", text(team, R.id.tv_dept));
        assertEquals("水电班", text(row(team.findViewById(R.id.rv), 0), R.id.tv_name));
    }

    @Test
    public void unknownUserShowsTheServersMessage() {
        TestBackend.answer("imUser/oneByImUserId", "{\"code\":0,\"msg\":\"用户不存在\",\"data\":null}");
        // Opens the card directly for unknown id u9, skipping the tabs.
        UserDetailActivity user = open(UserDetailActivity.class, new android.content.Intent().putExtra("imUserId", "u9"));
        waitToast("用户不存在");
        click(user, R.id.ll_add);
        // A condition that is always true just lets pending work run once, before the test checks
        // that no add request went out.
        TestBackend.waitFor(() -> true);
        assertTrue(TestBackend.requests("addFriendByImUser").isEmpty());
    }
}
