/*
 * Walks a community bulletin through its life from the bench screen: write it in the release
 * screen, find it in the drafts tab and publish it, then open a published one, read its content
 * and withdraw it. One canned page holding the single bulletin n1 answers both tabs, and each step
 * is checked through toasts, started intents and the paths or bodies of recorded requests. The
 * runner uses a screen 1600 dp high.
 */
package com.milelix.junbanshanghu.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.home.activity.CommunityBulletinActivity;
import com.milelix.junbanshanghu.module.home.activity.CommunityBulletinDetails1Activity;
import com.milelix.junbanshanghu.module.home.activity.CommunityReleaseActivity;
import com.milelix.junbanshanghu.module.home.fragment.CommunityNoFragment;
import com.milelix.junbanshanghu.module.home.fragment.CommunityYesFragment;
import com.milelix.junbanshanghu.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Community bulletins from the work bench ("社区公告"): write, publish, read and withdraw. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CommunityBulletinTest {
    /**
     * One record with id n1; the publish and withdraw calls below are expected to end in "?id=n1"
     * because of it.
     */
    private static final String PAGE = "{\"code\":1,\"data\":{\"records\":[{\"id\":\"n1\",\"title\":\"停水通知\","
            + "\"createTime\":\"2024-05-01 10:20:30\",\"publishTime\":\"2024-05-02 08:00:00\",\"image\":\"\"}]}}";

    @Before
    public void setUp() {
        TestBackend.reset();
        // The create body and the drafts query are both checked for companyId c1, which comes from
        // this preference.
        SpUtils.put(ApplicationProvider.getApplicationContext(), "companyId", "c1");
        TestBackend.answer("community/notice/page", PAGE);
    }

    @Test
    public void bulletinIsWrittenThenPublishedFromDrafts() {
        TestBackend.answer("community/notice/create", "{\"code\":1,\"msg\":\"新增成功\"}");
        TestBackend.answer("community/notice/publish", "{\"code\":1,\"msg\":\"发布成功\"}");
        CommunityBulletinActivity bulletins = Robolectric.buildActivity(CommunityBulletinActivity.class).setup().get();
        Ui.click(Ui.fragment(bulletins, CommunityYesFragment.class).findViewById(R.id.tvAdd));
        Intent add = Ui.started(bulletins);
        assertEquals(CommunityReleaseActivity.class.getName(), add.getComponent().getClassName());

        CommunityReleaseActivity release = Robolectric.buildActivity(CommunityReleaseActivity.class, add).setup().get();
        // Finishing with an empty title must stop at the "请输入公告标题" toast (enter a title) before
        // anything is sent.
        Ui.click(release, R.id.tvFinish);
        assertEquals("请输入公告标题", ShadowToast.getTextOfLatestToast());
        Ui.type(release, R.id.etTitle, "停水通知");
        Ui.type(release, R.id.etContent, "周五停水");
        Ui.click(release, R.id.tvFinish);
        Ui.waitToast("新增成功");
        String body = Ui.body("community/notice/create");
        assertTrue(body, body.contains("\"title\":\"停水通知\"") && body.contains("\"companyId\":\"c1\"") && body.contains("\"content\":\"周五停水\""));
        // A successful create closes the release screen.
        assertTrue(release.isFinishing());

        Ui.click(bulletins, R.id.tv2);
        View drafts = Ui.fragment(bulletins, CommunityNoFragment.class);
        RecyclerView rv = Ui.list(drafts, R.id.rv_list, 1);
        // The drafts tab (tv2) requests publishStatus=1 together with the company id.
        assertTrue(Ui.path("publishStatus=1").contains("companyId=c1"));
        Ui.click(Ui.row(rv, 0).findViewById(R.id.llChoose));
        // The publish button tvFa is checked as enabled only after a row has been chosen through
        // llChoose.
        assertTrue(drafts.findViewById(R.id.tvFa).isEnabled());
        Ui.click(drafts.findViewById(R.id.tvFa));
        Ui.click(Ui.dialog(bulletins).findViewById(R.id.btnOk));
        Ui.waitToast("发布成功");
        // Publishing goes through a confirm dialog and sends the chosen bulletin's id as the
        // query.
        assertTrue(Ui.path("community/notice/publish").endsWith("?id=n1"));
    }

    @Test
    public void publishedBulletinIsReadAndWithdrawn() {
        // The content comes as pictureContents blocks. The single text block is expected to appear
        // as the first row of the details list, in tvContent.
        TestBackend.answer("community/notice/detail", "{\"code\":1,\"data\":{\"title\":\"停水通知\",\"publishTime\":\"2024-05-02 08:00:00\","
                + "\"pictureContents\":[{\"type\":\"text\",\"content\":\"周五停水\"}]}}");
        TestBackend.answer("community/notice/remove", "{\"code\":1,\"msg\":\"下架成功\"}");
        CommunityBulletinActivity bulletins = Robolectric.buildActivity(CommunityBulletinActivity.class).setup().get();
        View published = Ui.fragment(bulletins, CommunityYesFragment.class);
        Ui.clickRow(Ui.list(published, R.id.rv_list, 1), 0);
        Intent read = Ui.started(bulletins);
        assertEquals("n1", read.getStringExtra("id"));

        CommunityBulletinDetails1Activity details = Robolectric.buildActivity(CommunityBulletinDetails1Activity.class, read).setup().get();
        TestBackend.waitFor(() -> "停水通知".equals(Ui.text(details, R.id.tvTitle)));
        assertEquals("周五停水", Ui.text(Ui.row(Ui.list(details.getWindow().getDecorView(), R.id.rv_list, 1), 0), R.id.tvContent));
        // A published bulletin's details offer "下架" (withdraw); confirming it calls remove with
        // the id and closes the screen.
        assertEquals("下架", Ui.text(details, R.id.tvAdd));
        Ui.click(details, R.id.tvAdd);
        Ui.click(Ui.dialog(details).findViewById(R.id.btnOk));
        Ui.waitToast("下架成功");
        assertTrue(Ui.path("community/notice/remove").endsWith("?id=n1"));
        assertTrue(details.isFinishing());
    }
}
