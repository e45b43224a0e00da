/*
 * Exercises the store screens: the nearest-first list, search and paging, the detail screen, the
 * add and update forms, and the employee search. Every test places the host at fixed coordinates
 * and starts a fresh StandInServer. Helpers wrap Robolectric's activity building, pass results by
 * hand from the pages a form starts back to that form, and step through the organization picker
 * dialog. Saved data is checked by reading the server's lattice-point detail endpoint. The row
 * counts and distances asserted follow from the server's seeded stores and the host's position.
 */
package com.solnorix.phantom.plugin.storecollect;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.solnorix.phantom.plugin.storecollect.activity.AddHcbStoreActivity;
import com.solnorix.phantom.plugin.storecollect.activity.CollectedHcbStoresListActivity;
import com.solnorix.phantom.plugin.storecollect.activity.HcbStoreDetailActivity;
import com.solnorix.phantom.plugin.storecollect.activity.SearchAllEmployeeActivity;
import com.solnorix.phantom.plugin.storecollect.activity.UpdateHcbStoreActivity;
import com.solnorix.phantom.plugin.storecollect.bean.EmployeeInfo;
import com.solnorix.plugin.admin.commons.ResourceIds;
import com.solnorix.standin.Plugin;
import com.solnorix.standin.StandInHost;
import com.solnorix.standin.server.StandInServer;
import com.solnorix.swipemenulistview.SwipeMenuListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Scanner;

import static com.solnorix.phantom.plugin.storecollect.R.id.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest {
    /**
     * Static so that serverDetail, a static helper, can reach it. It is replaced in every setUp
     * and stopped in tearDown.
     */
    static StandInServer server;

    /** The host at the seed's city centre, and a fresh server. */
    @Before
    public void setUp() {
        StandInHost.reset();
        StandInHost.lat = 30.2741;
        StandInHost.lon = 120.1551;
        server = Plugin.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, post-create, resume and visible before
        // it is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static View row(AdapterView<?> list, int index) {
        return list.getAdapter().getView(at(list, index), null, list);
    }

    static int at(AdapterView<?> list, int index) {
        // Only a ListView has header views, so a GridView index is used as it is.
        return index + (list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0);
    }

    static void tapRow(AdapterView<?> list, int index) {
        Plugin.settle(600);
        // Runs the looper for 600 ms first. The item id comes from the adapter at the
        // header-adjusted position.
        list.performItemClick(row(list, index), at(list, index), list.getAdapter().getItemId(at(list, index)));
    }

    static void await(java.util.concurrent.Callable<Boolean> condition) {
        assertTrue(Plugin.runUntil(condition));
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The stand-in server's detail answer for a store, as its JSON text. */
    static String serverDetail(long id) throws Exception {
        try (InputStream in = new URL(server.url() + "/mobile/lattice-point/detail?id=" + id).openStream()) {
            // The \A delimiter returns the whole response body as one string. try-with-resources
            // closes the stream.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    static CollectedHcbStoresListActivity openList() {
        // Opened without an intent, then waits for the first page of 20 rows.
        final CollectedHcbStoresListActivity list = open(CollectedHcbStoresListActivity.class, null);
        await(() -> rows(list.findViewById(swipemenu_listview)) == 20);
        return list;
    }

    static void search(Activity screen, int searchBar, String keyword) {
        // et_search and tv_search are looked up inside the given bar, so a screen with more than
        // one search bar reaches the right one.
        View bar = screen.findViewById(searchBar);
        ((EditText) bar.findViewById(et_search)).setText(keyword);
        bar.findViewById(tv_search).performClick();
    }

    /** Taps a form row that opens the employee search, searches and picks the first match. */
    static void pickEmployee(Activity form, int rowId, String keyword) {
        // The picker is built on its own, so its result does not reach the form by itself.
        // receiveResult hands the picker's result code and intent to the form under the original
        // request.
        Plugin.tap(form.findViewById(rowId));
        Intent started = shadowOf(form).getNextStartedActivityForResult().intent;
        final SearchAllEmployeeActivity picker = open(SearchAllEmployeeActivity.class, started);
        search(picker, search_view, keyword);
        final ListView list = picker.findViewById(lv_list_view);
        await(() -> rows(list) > 0);
        tapRow(list, 0);
        shadowOf(form).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    static void answerHostPage(Activity form, int rowId, String urlPart, String key, String json) {
        // Checks that the started page's data string names the expected page, then answers
        // RESULT_OK with the JSON under the given extra key.
        Plugin.tap(form.findViewById(rowId));
        Intent started = shadowOf(form).getNextStartedActivityForResult().intent;
        assertTrue(started.getDataString().contains(urlPart));
        shadowOf(form).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra(key, json));
    }

    static void pickOrganization(FragmentActivity form, String... path) {
        Plugin.tap(form.findViewById(ll_organization));
        // The dialog fragment is found by the form's class name, used as its tag.
        DialogFragment dialog = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag(form.getClass().getName());
        for (final String name : path) {
            if (name.equals("<")) {
                // Path tokens: "<" goes up to the parent level and "ok" confirms. Any other token
                // waits until that name appears in the grid and taps it. After every token the
                // looper runs 100 ms.
                Plugin.tap(dialog.getView().findViewById(ResourceIds.IdRes.tv_return_parent));
            } else if (name.equals("ok")) {
                Plugin.tap(dialog.getView().findViewById(ResourceIds.IdRes.btn_confirm));
            } else {
                final GridView grid = dialog.getView().findViewById(ResourceIds.IdRes.gridview);
                await(() -> grid.getVisibility() == View.VISIBLE && indexOf(grid, name) >= 0);
                tapRow(grid, indexOf(grid, name));
            }
            Plugin.settle(100);
        }
    }

    static int indexOf(GridView grid, String name) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Returns the first cell whose name matches, or -1 if none does. pickOrganization
            // waits for a non-negative index before tapping.
            if (text(row(grid, i), ResourceIds.IdRes.tv_name).equals(name)) return i;
        }
        return -1;
    }

    /** The update form, opened by the edit button of the store's detail screen. */
    static UpdateHcbStoreActivity openUpdate(long id) {
        // Waits for the store name to load before tapping the edit button. Otherwise the update
        // form could be built from an intent carrying no loaded store.
        final HcbStoreDetailActivity detail = open(HcbStoreDetailActivity.class, new Intent().putExtra("extra_hcb_network_id", id));
        await(() -> text(detail, tv_store_name).length() > 0);
        Plugin.tap(detail.findViewById(ResourceIds.IdRes.right_view));
        return open(UpdateHcbStoreActivity.class, shadowOf(detail).getNextStartedActivity());
    }

    // ---- jobs

    @Test
    public void job1_listShowsTheTwentyNearestStoresWithTheirDistance() {
        CollectedHcbStoresListActivity screen = openList();
        ListView list = screen.findViewById(swipemenu_listview);
        assertEquals("大关路网点", text(row(list, 0), tv_store_name));
        // Row 0, the nearest store, shows its distance in metres and row 19 in kilometres. Both
        // use two decimals followed by three spaces and the address.
        assertEquals("406.00米   杭州市拱墅区大关路115号", text(row(list, 0), tv_store_address));
        assertTrue(text(row(list, 19), tv_store_address).matches("\\d+\\.\\d\\d公里   .+"));
    }

    @Test
    public void job2_searchReplacesTheListAndANewIntentClearsIt() {
        ActivityController<CollectedHcbStoresListActivity> controller =
                Robolectric.buildActivity(CollectedHcbStoresListActivity.class).setup();
        final ListView list = controller.get().findViewById(swipemenu_listview);
        await(() -> rows(list) == 20);
        // A keyword search replaces the 20 nearest rows with the 8 matching stores.
        search(controller.get(), sv_search_view, "滨江");
        await(() -> rows(list) == 8);
        assertTrue(text(row(list, 7), tv_store_address).contains("滨江"));
        // A new intent resets the list to the first 20 rows and clears the search text.
        controller.newIntent(new Intent());
        await(() -> rows(list) == 20);
        assertEquals("", ((EditText) controller.get().findViewById(et_search)).getText().toString());
    }

    @Test
    public void job3_pullDownReloadsAndTheFooterAppendsPages() {
        // Pages hold 20 rows: two scrolls give 40, then 45. The last page holds 5, after which
        // footer loading is switched off.
        final SwipeMenuListView list = swipeList(openList());
        scrollToEnd(list);
        await(() -> rows(list) == 40);
        scrollToEnd(list);
        await(() -> rows(list) == 45);
        assertFalse((Boolean) ReflectionHelpers.getField(list, "footerRefreshEnabled"));
        // A pull-down reloads page 1 from the nearest store, switches footer loading back on, and
        // leaves refreshState at 3.
        pullDown(list);
        await(() -> rows(list) == 20);
        assertEquals("大关路网点", text(row(list, 0), tv_store_name));
        assertTrue((Boolean) ReflectionHelpers.getField(list, "footerRefreshEnabled"));
        assertEquals(3, list.refreshState);
    }

    /** The list in touch mode, as under a finger. */
    static SwipeMenuListView swipeList(Activity screen) {
        SwipeMenuListView list = screen.findViewById(swipemenu_listview);
        // The view's private AttachInfo is set by reflection. It is null until the view is
        // attached, so the list must come from a set-up activity.
        ReflectionHelpers.setField(ReflectionHelpers.getField(list, "mAttachInfo"), "mInTouchMode", true);
        return list;
    }

    static void scrollToEnd(ListView list) {
        // Thirty scrolls of 200 pixels, 6000 in all, then 100 ms of looper time.
        for (int i = 0; i < 30; i++) list.scrollListBy(200);
        Plugin.settle(100);
    }

    static void pullDown(ListView list) {
        // First scrolls back up by up to 12000 pixels, sixty steps of 200.
        for (int i = 0; i < 60; i++) list.scrollListBy(-200);
        Plugin.settle(100);
        long t = SystemClock.uptimeMillis();
        // Then sends a down, three moves and an up 20 ms apart at x 100, dragging from y 50 to y
        // 1500.
        float[] ys = {50, 60, 600, 1500, 1500};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, 100, ys[i], 0));
        }
    }

    @Test
    public void job4_detailShowsTheStoreAndCallsTheFullNumbers() {
        CollectedHcbStoresListActivity screen = openList();
        ListView list = screen.findViewById(swipemenu_listview);
        assertEquals("武林广场网点", text(row(list, 2), tv_store_name));
        // Row 2 is the third-nearest store, and tapping it opens its detail screen.
        tapRow(list, 2);
        final HcbStoreDetailActivity detail = open(HcbStoreDetailActivity.class, shadowOf(screen).getNextStartedActivity());
        await(() -> text(detail, tv_store_name).length() > 0);
        // The expected text uses the JVM's default zone and locale, like the screen's formatting
        // of the same timestamp.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(1717225200000L)), text(detail, tv_update_time));
        assertEquals("浙江省杭州市拱墅区", text(detail, tv_location_city));
        assertEquals("华东大区/杭州分公司/西湖营业部", text(detail, tv_organization));
        assertEquals("杭州市拱墅区武林广场334号", text(detail, tv_store_address));
        // Phone numbers are masked to the first three digits, four asterisks and the last four;
        // 13812345678 shows as 138****5678.
        assertEquals("张伟(HZ001) 138****5678", text(detail, tv_store_manager));
        ListView contacts = detail.findViewById(lv_contact);
        assertEquals(2, contacts.getAdapter().getCount());
        assertEquals("李强(HZ003) 138****0003", text(row(contacts, 1), tv_store_contact));

        // The call buttons dial the full, unmasked numbers.
        Plugin.tap(detail.findViewById(imgbtn_call));
        assertTrue(shadowOf(detail).getNextStartedActivity().getDataString().contains("13812345678"));
        Plugin.tap(row(contacts, 1).findViewById(img_call));
        assertTrue(shadowOf(detail).getNextStartedActivity().getDataString().contains("13812340003"));
    }

    @Test
    public void job5_addStoreValidatesInOrderSavesAndReloadsTheList() throws Exception {
        CollectedHcbStoresListActivity screen = openList();
        final ListView list = screen.findViewById(swipemenu_listview);
        // The add form is started for a result, which later lets the list reload when the form
        // returns RESULT_OK.
        Plugin.tap(screen.findViewById(btn_submit));
        Intent addIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        final AddHcbStoreActivity form = open(AddHcbStoreActivity.class, addIntent);
        View submit = form.findViewById(btn_submit);

        // Each submit toasts only the first missing field, in this order: name, address, manager,
        // city, organization, contact.
        Plugin.tap(submit);
        assertEquals("请输入网点名称", toast());
        ((EditText) form.findViewById(et_store_name)).setText("新建网点");
        Plugin.tap(submit);
        assertEquals("请选择网点地址", toast());
        // The address page answers with an address and coordinates, and the address text shows on
        // the form.
        answerHostPage(form, ll_store_address, "address_collection", "jsonData",
                "{\"address\":\"杭州市上城区湖滨路1号\",\"latitude\":30.2741,\"longitude\":120.1551}");
        assertEquals("杭州市上城区湖滨路1号", text(form, tv_store_address));
        Plugin.tap(submit);
        assertEquals("请选择网点负责人", toast());
        pickEmployee(form, ll_store_manager, "HZ004");
        assertEquals("刘洋(HZ004)", text(form, tv_store_manager));
        Plugin.tap(submit);
        assertEquals("请选择所在城市", toast());
        // The region id in the answer is shown as a joined province, city and district name.
        answerHostPage(form, ll_location_city, "select_region", "data", "{\"id\":330102,\"name\":\"上城区\"}");
        assertEquals("浙江省杭州市上城区", text(form, tv_location_city));
        Plugin.tap(submit);
        assertEquals("请选择所属组织", toast());
        // Picking a region, going back to its parent, picking it again and confirming keeps that
        // region itself as the organization.
        pickOrganization(form, "华东大区", "<", "华东大区", "ok");
        assertEquals("华东大区", text(form, tv_organization));
        // Walking down to a leaf sets the organization without "ok", and the label shows only the
        // leaf's name.
        pickOrganization(form, "华东大区", "杭州分公司", "滨江营业部");
        assertEquals("滨江营业部", text(form, tv_organization));
        Plugin.tap(submit);
        assertEquals("请添加网点联系人", toast());

        // With three contacts the add hint disappears, and a fourth tap toasts the limit without
        // starting the picker.
        pickEmployee(form, ll_store_contact, "王芳");
        pickEmployee(form, ll_store_contact, "李强");
        pickEmployee(form, ll_store_contact, "HZ005");
        assertEquals(View.GONE, form.findViewById(tv_store_contact).getVisibility());
        // Clearing the started activities ensures the null check below only sees what the fourth
        // tap started.
        shadowOf(form).clearNextStartedActivities();
        Plugin.tap(form.findViewById(ll_store_contact));
        assertEquals("最多添加3位联系人", toast());
        assertNull(shadowOf(form).getNextStartedActivity());
        GridView contacts = form.findViewById(gridview_contact);
        // Deleting the middle contact leaves two and brings the hint back.
        Plugin.tap(row(contacts, 1).findViewById(img_delete));
        assertEquals(2, contacts.getAdapter().getCount());
        assertEquals(View.VISIBLE, form.findViewById(tv_store_contact).getVisibility());

        Plugin.tap(submit);
        await(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // The list paged out at 45 stores, so the new store becomes id 46. It must carry the
        // chosen organization, region and manager, with its contacts in pick order and without the
        // deleted one.
        String saved = serverDetail(46);
        assertTrue(saved, saved.contains("\"name\":\"新建网点\"") && saved.contains("\"organizationId\":112")
                && saved.contains("\"regionId\":330102") && saved.contains("\"userId\":104"));
        assertTrue(saved, saved.indexOf("王芳") > 0 && saved.indexOf("陈静") > saved.indexOf("王芳") && !saved.contains("李强"));

        // Returning RESULT_OK to the list reloads it. The new store sits at the host's own
        // coordinates, so it comes first.
        shadowOf(screen).receiveResult(addIntent, Activity.RESULT_OK, null);
        await(() -> rows(list) == 20 && text(row(list, 0), tv_store_name).equals("新建网点"));
    }

    @Test
    public void job6_updateStoreSavesUnderTheSameIdAndOpensTheList() throws Exception {
        // The update form is pre-filled with the address, manager, city and organization shown on
        // the detail screen.
        UpdateHcbStoreActivity form = openUpdate(1);
        assertEquals("杭州市拱墅区武林广场334号 张伟(HZ001) 浙江省杭州市拱墅区 华东大区/杭州分公司/西湖营业部", text(form, tv_store_address)
                + " " + text(form, tv_store_manager) + " " + text(form, tv_location_city) + " " + text(form, tv_organization));
        GridView contacts = form.findViewById(gridview_contact);
        assertEquals("王芳(HZ002)", text(row(contacts, 0), tv_employee_info));

        ((EditText) form.findViewById(et_store_name)).setText("武林广场网点二");
        // Deletes the first contact and adds another through the employee search.
        Plugin.tap(row(contacts, 0).findViewById(img_delete));
        pickEmployee(form, ll_store_contact, "HZ006");
        Plugin.tap(form.findViewById(btn_submit));
        await(form::isFinishing);
        // After an update the form starts the store list instead of setting a result.
        assertEquals(CollectedHcbStoresListActivity.class.getName(),
                shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        String saved = serverDetail(1);
        // Saved under the same id 1 with the new name and the organization unchanged. The removed
        // contact is gone, and the new one follows the remaining one.
        assertTrue(saved, saved.contains("\"name\":\"武林广场网点二\"") && saved.contains("\"organizationId\":111")
                && !saved.contains("王芳") && saved.indexOf("杨磊") > saved.indexOf("李强"));
    }

    @Test
    public void job7_employeeSearchListsMatchesAndHandsOneBack() {
        final SearchAllEmployeeActivity picker = open(SearchAllEmployeeActivity.class, new Intent());
        // A code prefix matches six employees, each row showing name, code and organization path.
        search(picker, search_view, "HZ00");
        final ListView list = picker.findViewById(lv_list_view);
        await(() -> rows(list) == 6);
        assertEquals("张伟(HZ001)", text(row(list, 0), tv_employee_info));
        assertEquals("华东大区/杭州分公司/西湖营业部", text(row(list, 0), tv_org_short_name));
        // A mobile-number prefix matches too: five employees share this one.
        search(picker, search_view, "1381234000");
        await(() -> rows(list) == 5);
        // Tapping a row finishes the picker with RESULT_OK and returns the EmployeeInfo under
        // "data". Row 1 is user 103 with the full number.
        tapRow(list, 1);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        EmployeeInfo picked = (EmployeeInfo) shadowOf(picker).getResultIntent().getSerializableExtra("data");
        assertEquals("103 13812340003", picked.userId + " " + picked.mobile);
    }
}
