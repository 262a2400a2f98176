/*
 * Walks the retail goods screens from the Work route. The first status tab opens a list whose
 * request must carry category k1 and status 0. The single row is put on the shelf and opened as a
 * detail, and the add screen's save is checked to stop before any request. Responses are
 * registered by path fragment before each screen loads, and later requests are read back from
 * TestBackend by the same fragment.
 */
package com.milelix.junbanshanghu.module.commerce;

import static com.milelix.junbanshanghu.module.food.Ui.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.commerce.activity.CommerceAddGoodsActivity;
import com.milelix.junbanshanghu.module.commerce.activity.CommerceGoodsDetailActivity;
import com.milelix.junbanshanghu.module.commerce.activity.CommerceGoodsManagerActivity;
import com.milelix.junbanshanghu.module.commerce.activity.CommerceGoodsManagerStatusActivity;
import com.milelix.junbanshanghu.module.commerce.fragment.CommerceGoodsManagerFragment;
import com.milelix.junbanshanghu.module.food.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Retail goods (Work > bld_spgl_spgl): status tabs, put on shelf, detail, add. */
@RunWith(RobolectricTestRunner.class)
public class CommerceGoodsTest {
    @Before
    public void setUp() {
        TestBackend.reset();
        // The category list is answered in setup, and its id k1 is what the status list request is
        // expected to carry.
        TestBackend.answer("market-sku-cate/list", ok("[{\"id\":\"k1\",\"name\":\"零食\"}]"));
    }

    @Test
    public void statusTabListsGoodsPutsOnShelfAndShowsDetail() {
        TestBackend.answer("market-sku-info/page", ok("{\"records\":[{\"id\":\"m1\",\"skuName\":\"薯片\",\"skuPrice\":\"6\",\"status\":\"0\"}]}"));
        TestBackend.answer("market-sku-info/onShelf", ok("null"));
        TestBackend.answer("market-sku-info/detail", ok("{\"id\":\"m1\",\"skuName\":\"薯片\",\"skuSort\":\"1\",\"skuCateName\":\"零食\",\"skuUnit\":\"袋\"}"));
        CommerceGoodsManagerActivity manager = Ui.follow(Ui.route("bld_spgl_spgl"), CommerceGoodsManagerActivity.class);
        Ui.click(manager.findViewById(R.id.rv_good_status), 0, R.id.rl_item);
        CommerceGoodsManagerStatusActivity status = Ui.follow(manager, CommerceGoodsManagerStatusActivity.class);
        String list = Ui.path("market-sku-info/page");
        assertTrue(list, list.contains("skuCateId=k1") && list.contains("status=0"));
        // The loop keeps the last matching fragment. If none is attached, page stays null and the
        // next line throws.
        CommerceGoodsManagerFragment page = null;
        for (Fragment fragment : status.getSupportFragmentManager().getFragments()) {
            page = fragment instanceof CommerceGoodsManagerFragment ? (CommerceGoodsManagerFragment) fragment : page;
        }
        RecyclerView rows = page.getView().findViewById(R.id.rv_list);
        TestBackend.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("薯片", Ui.text(Ui.row(rows, 0), R.id.tv_name));
        Ui.click(rows, 0, R.id.ll_up);
        // The shelf request is keyed by the row's id m1 from the page answer.
        assertTrue(Ui.path("market-sku-info/onShelf").endsWith("id=m1"));

        Ui.later();
        Ui.click(rows, 0, R.id.ll_item);
        CommerceGoodsDetailActivity detail = Ui.follow(status, CommerceGoodsDetailActivity.class);
        TestBackend.waitFor(() -> "薯片".equals(Ui.text(detail, R.id.tv_name)));
        assertEquals("袋", Ui.text(detail, R.id.tv_good_unit));

        Ui.later();
        // The add screen is opened from the status screen's right button, so it is followed from
        // status rather than from manager.
        Ui.tap(status, R.id.right_btn);
        CommerceAddGoodsActivity add = Ui.follow(status, CommerceAddGoodsActivity.class);
        Ui.type(add, R.id.et_name, "可乐");
        Ui.later();
        Ui.tap(add, R.id.tv_save);
        // With a name but no main image, validation stops at the image and no save request reaches
        // the backend.
        assertEquals("请上传商品主图", ShadowToast.getTextOfLatestToast());
        assertTrue(TestBackend.requests("market-sku-info/save").isEmpty());
    }
}
