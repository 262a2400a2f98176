/*
 * Tests goods management under Robolectric. The status screen holds a ViewPager of
 * GoodsManagerFragment pages, and page() finds the one whose list is checked. The main test goes
 * from the manager screen to the status screen for status 0. From that list row it puts a good on
 * shelf, edits it and opens its detail, with one canned detail reply serving both edit and detail.
 * The other tests cover a good with an empty main image, and the refusals when no category is
 * chosen or the category list fails to load.
 */
package com.milelix.junbanshanghu.module.food;

import static com.milelix.junbanshanghu.module.food.Ui.follow;
import static com.milelix.junbanshanghu.module.food.Ui.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.food.activity.AddGoodsActivity;
import com.milelix.junbanshanghu.module.food.activity.GoodsDetailActivity;
import com.milelix.junbanshanghu.module.food.activity.GoodsManagerActivity;
import com.milelix.junbanshanghu.module.food.activity.GoodsManagerStatusActivity;
import com.milelix.junbanshanghu.module.food.fragment.GoodsManagerFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Manage goods (Work > cm_cm): status tabs, put on shelf, edit, detail. */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest {
    /**
     * Full detail of good g1. Its three category names appear joined by slashes on the edit
     * screen. mainIngredient and skuImage hold JSON text escaped inside strings, so the detail's
     * ingredient name shows only after that inner text is parsed.
     */
    private static final String DETAIL = ok("{\"id\":\"g1\",\"goodCateNameOne\":\"餐饮\",\"goodCateNameTwo\":\"中餐\",\"goodCateNameThree\":\"川菜\","
            + "\"goodCateIdThree\":\"c3\",\"skuCateId\":\"k1\",\"skuCateName\":\"热菜\",\"skuSort\":\"1\",\"skuName\":\"宫保鸡丁\",\"skuPrice\":\"28\","
            + "\"skuWeight\":\"1份\",\"skuScope\":0,\"businessSign\":0,\"willChoose\":1,\"mainIngredient\":\"{\\\"name\\\":\\\"鸡肉\\\",\\\"weight\\\":\\\"200g\\\"}\","
            + "\"skuImage\":\"[{\\\"url\\\":\\\"a.jpg\\\",\\\"preimage\\\":\\\"a.jpg\\\",\\\"type\\\":\\\"image\\\"}]\"}");

    @Before
    public void setUp() {
        TestBackend.reset();
    }

    /**
     * Returns the first GoodsManagerFragment attached to the activity, and fails the test with an
     * AssertionError when none is attached yet.
     */
    private static GoodsManagerFragment page(GoodsManagerStatusActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GoodsManagerFragment) {
                return (GoodsManagerFragment) fragment;
            }
        }
        throw new AssertionError("no goods page");
    }

    @Test
    public void statusTabListsGoodsAndPutsOnShelfEditsAndShowsDetail() {
        // listCate supplies category k1, which the status screen's page query filters by.
        TestBackend.answer("commerce-sku-cate/listCate", ok("[{\"id\":\"k1\",\"name\":\"热菜\"}]"));
        TestBackend.answer("commerce-sku-info/page", ok("{\"records\":[{\"id\":\"g1\",\"skuName\":\"宫保鸡丁\",\"skuPrice\":\"28\",\"status\":\"0\"}]}"));
        TestBackend.answer("commerce-sku-info/onShelf", ok("null"));
        TestBackend.answer("good-category/getListByBizType", ok("[{\"id\":\"c1\",\"name\":\"餐饮\",\"children\":[]}]"));
        TestBackend.answer("commerce-sku-info/detail", DETAIL);
        TestBackend.answer("commerce-sku-info/update", ok("null"));

        GoodsManagerActivity manager = Ui.open(GoodsManagerActivity.class);
        // Tapping the first status row opens the status screen with status 0.
        Ui.click(manager.findViewById(R.id.rv_good_status), 0, R.id.rl_item);
        GoodsManagerStatusActivity status = follow(manager, GoodsManagerStatusActivity.class);
        assertEquals("0", status.status);
        String list = Ui.path("commerce-sku-info/page");
        assertTrue(list, list.contains("skuCateId=k1") && list.contains("status=0"));
        // The list lives in the fragment's view, not in the activity's own layout.
        RecyclerView rows = page(status).getView().findViewById(R.id.rv_list);
        TestBackend.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("宫保鸡丁", Ui.text(Ui.row(rows, 0), R.id.tv_name));

        Ui.click(rows, 0, R.id.ll_up);
        TestBackend.waitFor(() -> "已提交上架申请".equals(ShadowToast.getTextOfLatestToast()));
        // The on-shelf request is keyed only by the good's id.
        assertTrue(Ui.path("onShelf").endsWith("id=g1"));

        Ui.click(rows, 0, R.id.ll_edit);
        AddGoodsActivity edit = follow(status, AddGoodsActivity.class);
        // Edit mode loads the detail asynchronously; waiting for the name makes sure the other
        // fields are filled too.
        TestBackend.waitFor(() -> "宫保鸡丁".equals(Ui.text(edit, R.id.et_name)));
        assertEquals("餐饮/中餐/川菜", Ui.text(edit, R.id.tv_category));
        Ui.type(edit, R.id.et_price, "30");
        Ui.later();
        edit.findViewById(R.id.tv_save).performClick();
        // The update must carry the id, the new price 30 typed above and the unchanged category
        // k1.
        String body = Ui.sent("commerce-sku-info/update");
        assertTrue(body, body.contains("\"id\":\"g1\"") && body.contains("\"skuPrice\":\"30\"") && body.contains("\"skuCateId\":\"k1\""));
        TestBackend.waitFor(() -> "编辑成功".equals(ShadowToast.getTextOfLatestToast()));

        Ui.click(rows, 0, R.id.ll_item);
        GoodsDetailActivity detail = follow(status, GoodsDetailActivity.class);
        TestBackend.waitFor(() -> "宫保鸡丁".equals(Ui.text(detail, R.id.tv_name)));
        assertEquals("是", Ui.text(detail, R.id.tv_recommend));
        assertEquals("鸡肉", Ui.text(detail, R.id.tv_main_material_name));
    }

    @Test
    public void goodsWithEmptyMainImageIsListed() {
        TestBackend.answer("commerce-sku-cate/listCate", ok("[{\"id\":\"k1\",\"name\":\"热菜\"}]"));
        // skuMainImage is an empty string, and the row must still bind.
        TestBackend.answer("commerce-sku-info/page", ok("{\"records\":[{\"id\":\"g1\",\"skuName\":\"宫保鸡丁\",\"skuPrice\":\"28\",\"status\":\"0\",\"skuMainImage\":\"\"}]}"));
        GoodsManagerStatusActivity status = Ui.open(GoodsManagerStatusActivity.class);
        // The pager has no adapter until categories load, so this wait comes before the fragment
        // lookup.
        TestBackend.waitFor(() -> ((ViewPager) status.findViewById(R.id.nsvp)).getAdapter() != null);
        RecyclerView rows = page(status).getView().findViewById(R.id.rv_list);
        TestBackend.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("宫保鸡丁", Ui.text(Ui.row(rows, 0), R.id.tv_name));
    }

    @Test
    public void newGoodsWithoutCategoryIsRefusedAndListErrorShowsMessage() {
        // A raw reply with code 0 and null data, not wrapped by ok. The status screen shows its
        // msg as a toast.
        TestBackend.answer("commerce-sku-cate/listCate", "{\"code\":0,\"msg\":\"分类加载失败\",\"data\":null}");
        AddGoodsActivity add = Ui.open(AddGoodsActivity.class);
        assertEquals("新增商品", Ui.text(add, R.id.title));
        Ui.type(add, R.id.et_name, "鱼香肉丝");
        Ui.later();
        // The name is filled but no category is chosen, so save stops at the category check and no
        // save request is sent.
        add.findViewById(R.id.tv_save).performClick();
        assertEquals("请选择商品类目", ShadowToast.getTextOfLatestToast());

        GoodsManagerStatusActivity status = Ui.open(GoodsManagerStatusActivity.class);
        TestBackend.waitFor(() -> "分类加载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(TestBackend.requests("commerce-sku-info/save").isEmpty());
        // When categories fail to load, no pager adapter is set, so no goods page exists.
        assertNull(((ViewPager) status.findViewById(R.id.nsvp)).getAdapter());
    }
}
