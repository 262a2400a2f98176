/*
 * Checks the table grid of a category and the category list, both fed by one category answer
 * shared by the tests. The grid is loaded for the first category's id; from it a table is switched
 * on and a new table is added through a form that validates name, then category, before saving.
 * The category screen edits a category through a dialog and refuses a delete when the pre-delete
 * check reports tables in it.
 */
package com.milelix.junbanshanghu.module.food;

import static com.milelix.junbanshanghu.module.food.Ui.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.food.activity.TableAddActivity;
import com.milelix.junbanshanghu.module.food.activity.TableManagementActivity;
import com.milelix.junbanshanghu.module.food.activity.TableSettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Tables (Work > tm_tm) and their categories (Work > tm_set). */
@RunWith(RobolectricTestRunner.class)
public class TablesTest {
    @Before
    public void setUp() {
        TestBackend.reset();
        // One category a1 with appointments allowed and an interval of 2; the add form and the
        // edit save are expected to carry these values along.
        TestBackend.answer("desk-type/getList", ok("[{\"id\":\"a1\",\"name\":\"大厅\",\"number\":\"1\",\"whetherAppointment\":\"1\",\"intervalTime\":\"2\"}]"));
    }

    @Test
    public void tablesOfACategoryAreOpenedAndAdded() {
        TestBackend.answer("desk/listForApp", ok("[{\"id\":\"d1\",\"name\":\"A1\",\"state\":\"0\",\"whetherUse\":\"0\",\"peopleNumber\":4}]"));
        TestBackend.answer("desk/open", ok("null"));
        TestBackend.answer("desk/save", "{\"code\":1,\"msg\":\"新增成功\",\"data\":null}");
        TableManagementActivity tables = Ui.follow(Ui.route("tm_tm"), TableManagementActivity.class);
        RecyclerView grid = tables.findViewById(R.id.rv);
        TestBackend.waitFor(() -> grid.getAdapter().getItemCount() == 1);
        // The grid loads the first category's tables, so its id follows the company id in the
        // query.
        assertTrue(Ui.path("desk/listForApp").endsWith("companyId=c1&deskTypeId=a1"));
        assertEquals("A1", Ui.text(Ui.row(grid, 0), R.id.tvNum));
        // A state of "0" shows the not-enabled label in the name slot while the number slot shows
        // the desk name.
        assertEquals("未启用", Ui.text(Ui.row(grid, 0), R.id.tvName));
        Ui.click(grid, 0, R.id.ivOpen);
        assertTrue(Ui.path("desk/open").endsWith("id=d1"));

        tables.findViewById(R.id.ivAdd1).performClick();
        TableAddActivity add = Ui.follow(tables, TableAddActivity.class);
        add.findViewById(R.id.tvFinish).performClick();
        // With nothing filled the name is checked first; once a name is typed the category is
        // checked next.
        assertEquals("请输入桌台名称", ShadowToast.getTextOfLatestToast());
        Ui.type(add, R.id.etName, "A2");
        add.findViewById(R.id.tvFinish).performClick();
        assertEquals("请选择桌台分类", ShadowToast.getTextOfLatestToast());

        add.findViewById(R.id.tvFenlei).performClick();
        // The category picker is a popup window, so its list is found through the latest popup
        // rather than the activity.
        RecyclerView kinds = shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow().getContentView().findViewById(R.id.recycler);
        TestBackend.waitFor(() -> kinds.getAdapter() != null);
        Ui.row(kinds, 0).performClick();
        assertEquals("大厅", Ui.text(add, R.id.tvFenlei));
        Ui.type(add, R.id.etPeoNum, "6");
        Ui.type(add, R.id.etZhuotaiNum, "2");
        add.findViewById(R.id.tvFinish).performClick();
        // The save carries the picked category's id and its appointment flag, which was never
        // typed on the form, with the typed people count as a string.
        String body = Ui.sent("desk/save");
        assertTrue(body, body.contains("\"deskTypeId\":\"a1\"") && body.contains("\"name\":\"A2\"") && body.contains("\"peopleNumber\":\"6\"")
                && body.contains("\"whetherAppointment\":\"1\""));
        // The success toast is the message of the save answer, not a fixed text.
        TestBackend.waitFor(() -> "新增成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void categoryIsEditedAndOneWithTablesIsNotDeleted() {
        TestBackend.answer("desk-type/update", ok("null"));
        TestBackend.answer("desk-type/beforeDelete", ok("{\"whetherDesk\":\"1\"}"));
        TableSettingActivity kinds = Ui.follow(Ui.route("tm_set"), TableSettingActivity.class);
        RecyclerView grid = kinds.findViewById(R.id.rv);
        TestBackend.waitFor(() -> grid.getAdapter().getItemCount() == 1);
        assertEquals("大厅", Ui.text(Ui.row(grid, 0), R.id.tvName));

        // The edit dialog comes prefilled with the current name; its save keeps the id and
        // interval time of the loaded category.
        Ui.click(grid, 0, R.id.tvBianji);
        View dialog = Ui.dialog(kinds);
        EditText name = dialog.findViewById(R.id.etName);
        assertEquals("大厅", name.getText().toString());
        name.setText("包间");
        dialog.findViewById(R.id.makesure).performClick();
        String body = Ui.sent("desk-type/update");
        assertTrue(body, body.contains("\"id\":\"a1\"") && body.contains("\"name\":\"包间\"") && body.contains("\"intervalTime\":\"2\""));

        // beforeDelete reports whetherDesk "1", so the screen must show a refusal toast and never
        // send the delete call.
        Ui.click(grid, 0, R.id.tvDel);
        TestBackend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("该分类不可删除"));
        assertTrue(TestBackend.requests("desk-type/delete").isEmpty());
    }
}
