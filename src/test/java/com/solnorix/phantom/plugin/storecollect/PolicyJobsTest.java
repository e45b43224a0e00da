/*
 * Drives the policy collection screens end to end under Robolectric, against a StandInServer
 * started fresh for each test. Data is seeded and read back through the server's HTTP form
 * endpoints. Each test builds activities, taps views with Plugin.tap, and lets the looper run with
 * Plugin.runUntil until a condition holds before asserting on screens or server data. The static
 * helpers at the bottom find pager pages, list rows and picture slots; PolicyRulesTest imports
 * them too, so changing their signatures affects both classes.
 */
package com.solnorix.phantom.plugin.storecollect;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.solnorix.phantom.plugin.storecollect.activity.policy.*;
import com.solnorix.phantom.plugin.storecollect.activity.policy.bean.ConsignorInfo;
import com.solnorix.standin.Plugin;
import com.solnorix.standin.StandInHost;
import com.solnorix.standin.server.StandInServer;
import com.solnorix.swipemenulistview.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.*;
import java.lang.reflect.Field;
import java.net.*;
import java.nio.file.Files;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The policy collection jobs, through the policy screens against the stand-in host and server. */
@RunWith(RobolectricTestRunner.class)
public class PolicyJobsTest {
    /**
     * Replaced in every setUp. Tests that read policy "1" after their own first addPolicy depend
     * on each test starting from an empty server.
     */
    StandInServer server;

    @Before
    public void setUp() { server = start(); }

    @After
    public void tearDown() { server.stop(); }

    @Test
    public void policyListPagesBothTabsAndOpensCollectingRows() throws Exception {
        // Twenty-one policies is one more than the twenty rows the first page is expected to hold,
        // so the second page carries exactly one.
        for (int i = 1; i <= 21; i++) addPolicy(server, "B" + i);
        PolicyCollectedListActivity a = Robolectric.buildActivity(PolicyCollectedListActivity.class).setup().get();
        final ListView collecting = list(a, 0);
        assertTrue(Plugin.runUntil(() -> rows(collecting) == 20));
        // The list is expected newest first, so row 0 is B21, with the company, contact and phone
        // given to addPolicy.
        View row = row(collecting, 0);
        assertEquals("B21 杭州顺达货运有限公司 孙立 13900001111", text(row, R.id.tv_order_number,
                R.id.tv_company_name, R.id.tv_consignor_name, R.id.tv_phone));
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_arrow).getVisibility());
        Plugin.tap(row.findViewById(R.id.iv_call_phone));
        // The call icon must start an activity whose data string contains both the call_phone
        // route and the full number.
        assertTrue(shadowOf(a).getNextStartedActivity().getDataString().matches(".*call_phone.*13900001111.*"));

        // Scrolling near the end should append the second page, which brings the count from 20 to
        // 21.
        scrollToEnd(collecting);
        assertTrue(Plugin.runUntil(() -> rows(collecting) == 21));
        // Row 1 is B20. It was the twentieth policy added to an empty server, so its id, passed as
        // policy_id, is expected to be 20.
        tapRow(collecting, 1);
        assertEquals("20", started(a, PolicyCollectActivity.class).getStringExtra("policy_id"));
        // A pull-down reloads from the first page, dropping back to 20 rows. Scrolling again
        // appends the oldest, B1, as row 20.
        pullDown(collecting);
        assertTrue(Plugin.runUntil(() -> rows(collecting) == 20));
        scrollToEnd(collecting);
        assertTrue(Plugin.runUntil(() -> rows(collecting) == 21));
        assertEquals("B1", text(row(collecting, 20), R.id.tv_order_number));

        ViewGroup tabs = (ViewGroup) a.findViewById(R.id.tab_layout);
        // Tapping the second tab must move the vp_detail pager to page 1 and flip the selected
        // state between the two tab views.
        Plugin.tap(tabs.getChildAt(1));
        assertEquals(1, pager(a, R.id.vp_detail).getCurrentItem());
        assertTrue(tabs.getChildAt(1).isSelected() && !tabs.getChildAt(0).isSelected());
        final ListView collected = list(a, 1);
        // The empty-data text sits in the list's parent rather than in the list, so it is looked
        // up there.
        final View emptyText = ((View) collected.getParent()).findViewById(R.id.tv_empty_data);
        assertTrue(Plugin.runUntil(() -> emptyText.getVisibility() == View.VISIBLE));
        // Submitting B21 for audit on the server only shows up on the collected tab after that tab
        // reloads through a pull-down.
        post(server, "/app/pledge/submit-audit", "insuranceBillNo", "B21", "uid", "501");
        pullDown(collected);
        assertTrue(Plugin.runUntil(() -> rows(collected) == 1));
        assertEquals(View.GONE, emptyText.getVisibility());
        // Rows on the collected tab hide the arrow, and tapping one must start no activity.
        assertEquals(View.GONE, row(collected, 0).findViewById(R.id.iv_arrow).getVisibility());
        tapRow(collected, 0);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void searchConsignorKeepsValidMobilesAndStartsACollection() {
        SearchConsignorActivity a = Robolectric.buildActivity(SearchConsignorActivity.class).setup().get();
        View history = a.findViewById(R.id.view_search_history);
        AdapterView<?> grid = (AdapterView<?>) history.findViewById(R.id.gv_data);
        final ListView results = (ListView) a.findViewById(R.id.lv_list_view);
        // Ten digits fail validation, so a toast appears instead of a search.
        search(a, "1390000111");
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // The valid number is expected to list two consignors, while the second number lists one.
        search(a, "13900001111");
        assertTrue(Plugin.runUntil(() -> rows(results) == 2));
        search(a, "13900002222");
        assertTrue(Plugin.runUntil(() -> rows(results) == 1));
        // History is newest first, so after the second search the first number sits at index 1.
        assertEquals("13900001111", grid.getItemAtPosition(1));
        // Tapping that history entry searches it again: the results go back to two rows, and the
        // entry moves to index 0.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        grid.performItemClick(null, 1, grid.getItemIdAtPosition(1));
        assertTrue(Plugin.runUntil(() -> rows(results) == 2));
        assertEquals("13900001111", grid.getItemAtPosition(0));
        tapRow(results, 1);
        // Row 1 of the results is expected to be consignor 502. It reaches PolicyCollectActivity
        // as a Serializable extra.
        assertEquals(502, ((ConsignorInfo) started(a, PolicyCollectActivity.class).getSerializableExtra("consignor_info")).id);
        // The delete icon must empty the history grid and hide the whole history view.
        Plugin.tap(history.findViewById(R.id.iv_del));
        assertEquals(View.GONE, history.getVisibility());
        assertEquals(0, grid.getCount());
    }

    @Test
    public void consignorStepCreatesThenEditsOnlyWhenChangedAndLoadsById() throws Exception {
        // Starting from a consignor pre-fills the company and shows the consignor's contact person
        // as the consignor name.
        PolicyCollectActivity a = collect(consignor());
        View form = step(a, 0);
        assertEquals("杭州顺达货运有限公司 钱进 13900001111", text(form, R.id.et_company_name,
                R.id.et_consignor_name, R.id.et_consignor_phone));
        // Next without a bill number toasts and leaves the pager on step 0.
        Plugin.tap(form.findViewById(R.id.btn_next));
        assertEquals("请输入保险单号", ShadowToast.getTextOfLatestToast());
        assertEquals(0, at(a));

        type(form, R.id.et_bill_number, "B100");
        type(form, R.id.et_commercial_amount, "1200.5");
        Plugin.tap(form.findViewById(R.id.tv_territory));
        // The territory row starts a select_region page for a result. The id in the JSON answered
        // back is expected to be saved as territoryId.
        Intent region = shadowOf(a).getNextStartedActivityForResult().intent;
        assertTrue(region.getDataString().contains("select_region"));
        shadowOf(a).receiveResult(region, Activity.RESULT_OK, new Intent().putExtra("data", "{\"id\":330106}"));
        Plugin.tap(form.findViewById(R.id.tv_start_date));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog.updateDate takes a zero-based month, so 0 is January.
        picker.updateDate(2024, 0, 15);
        Plugin.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        next(a, form, 1);
        // Policy 1 is the first one this server saves. Its uid must come from consignor 502, and
        // the amount must be kept exactly as typed.
        String saved = policy("1");
        assertTrue(saved, saved.contains("\"uid\":\"502\"") && saved.contains("\"territoryId\":\"330106\"")
                && saved.contains("\"commercialInsuranceAmount\":\"1200.5\""));
        // On step 1 the second step marker is selected and the right title view shows the save
        // label.
        assertTrue(a.findViewById(R.id.tv_step2).isSelected() && !a.findViewById(R.id.tv_step1).isSelected());
        assertEquals("保存", text(a.findViewById(R.id.right_view)));

        // Back from step 1 returns to step 0. A changed company name then makes Next write the
        // edit to policy 1.
        a.onBackPressed();
        assertTrue(a.findViewById(R.id.tv_step1).isSelected());
        type(form, R.id.et_company_name, "杭州新公司");
        next(a, form, 1);
        assertTrue(policy("1").contains("杭州新公司"));
        // The server renames the company behind the form's back. Next with no local change must
        // not resend the form, so the server's name survives.
        post(server, "/app/pledge/edit-insurance-info", "id", "1", "companyName", "服务端改名");
        a.onBackPressed();
        next(a, form, 1);
        assertTrue(policy("1").contains("服务端改名"));
        // No response for policy 2 carries OK: every Next edited policy 1 instead of adding a new
        // one.
        assertFalse(policy("2").contains("\"OK\""));

        // Opening by policy_id loads the saved policy. The territory id is shown as a joined
        // region name, and the company name comes from the server's edit.
        final View loaded = step(collect(new Intent().putExtra("policy_id", "1")), 0);
        assertTrue(Plugin.runUntil(() -> text(loaded, R.id.et_bill_number).equals("B100")));
        assertEquals("2024-01-15 浙江省杭州市西湖区 服务端改名", text(loaded, R.id.tv_start_date,
                R.id.tv_territory, R.id.et_company_name));
    }

    @Test
    public void pictureStepsCheckUploadSaveAndStepBack() throws Exception {
        // The only policy, B200, which files() reads back by bill number.
        addPolicy(server, "B200");
        File image = image();
        final PolicyCollectActivity a = collect(new Intent().putExtra("policy_id", "1"));
        loadAndNext(a);
        // Step 1 needs both ID card sides. Posting with neither toasts for the front side first,
        // then for the back side once the front is picked.
        postStep(a, 1);
        assertEquals("请上传法人身份证正面", ShadowToast.getTextOfLatestToast());
        pick(slot(a, 1, 0), image);
        postStep(a, 1);
        assertEquals("请上传法人身份证反面", ShadowToast.getTextOfLatestToast());
        pick(slot(a, 1, 1), image);
        postStep(a, 1);
        assertTrue(Plugin.runUntil(() -> at(a) == 2));
        // The server's file record for the front side carries a url. Fetching that url must return
        // exactly the bytes of the picked file.
        String url = files("ID_CARD_FRONT").replaceAll(".*\"url\":\"([^\"]+)\".*", "$1");
        assertEquals(read(Files.newInputStream(image.toPath())), read(new URL(url).openStream()));

        postStep(a, 2);
        assertEquals("请上传营业执照", ShadowToast.getTextOfLatestToast());
        pick(slot(a, 2, 0), image);
        // Picking into step 2's only slot adds one more empty slot, making two.
        assertEquals(2, slots(a, 2).getChildCount());
        postStep(a, 2);
        assertTrue(Plugin.runUntil(() -> at(a) == 3));
        // Prev goes from step 3 to step 2. After Back and a tap on the left title view the pager
        // is on step 0 and the activity stays open; one more Back finishes it.
        Plugin.tap(step(a, 3).findViewById(R.id.btn_prev_step));
        assertEquals(2, at(a));
        a.onBackPressed();
        Plugin.tap(a.findViewById(R.id.left_view));
        assertEquals(0, at(a));
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());

        // A second collection of the same policy reloads the uploaded pictures. The test takes a
        // non-null iv_pic tag on both ID card slots as a loaded picture.
        final PolicyCollectActivity b = collect(new Intent().putExtra("policy_id", "1"));
        loadAndNext(b);
        assertTrue(Plugin.runUntil(() -> slot(b, 1, 0).findViewById(R.id.iv_pic).getTag() != null
                && slot(b, 1, 1).findViewById(R.id.iv_pic).getTag() != null));
        postStep(b, 1);
        // Step 2 comes back with its saved picture plus one empty slot.
        assertTrue(Plugin.runUntil(() -> slots(b, 2).getChildCount() == 2));
        pick(slot(b, 2, 1), image);
        // Saving from the right title view opens a dialog. Its right button must save and finish
        // the activity.
        Plugin.tap(b.findViewById(R.id.right_view));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_right).performClick();
        assertTrue(Plugin.runUntil(b::isFinishing));
        // Splitting on storeId gives one part more than there are matches, so 3 parts means two G9
        // file records: the one saved earlier and the one just picked.
        assertEquals(3, files("G9").split("\"storeId\"").length);
    }

    @Test
    public void completionSubmitsAuditClosesCollectionReloadsListsAndCollectsAgain() throws Exception {
        // The list is newest first, so B300, added first, is row 1 and is policy 1.
        addPolicy(server, "B300");
        addPolicy(server, "B301");
        PolicyCollectedListActivity list = Robolectric.buildActivity(PolicyCollectedListActivity.class).setup().get();
        final ListView collecting = list(list, 0);
        assertTrue(Plugin.runUntil(() -> rows(collecting) == 2));
        tapRow(collecting, 1);
        // The collect screen is built from the intent the list itself started, so it receives
        // exactly what the list passes.
        ActivityController<PolicyCollectActivity> first = Robolectric.buildActivity(PolicyCollectActivity.class,
                shadowOf(list).getNextStartedActivity()).setup();
        final PolicyCollectActivity a = first.get();
        loadAndNext(a);
        File image = image();
        // Steps 1 to 5 each need one picture, and step 1 needs two. After step 5 there is no page
        // 6, so next == 6 ends the wait without reading the pager.
        for (int step = 1; step <= 5; step++) {
            pick(slot(a, step, 0), image);
            if (step == 1) pick(slot(a, 1, 1), image);
            postStep(a, step);
            final int next = step + 1;
            assertTrue(Plugin.runUntil(() -> next == 6 || at(a) == next));
        }
        // After the last step the collect screen starts PolicyCompleteActivity, carrying the bill
        // number as policy_no.
        assertTrue(Plugin.runUntil(() -> shadowOf(a).peekNextStartedActivity() != null));
        Intent done = started(a, PolicyCompleteActivity.class);
        assertEquals("B300", done.getStringExtra("policy_no"));
        final PolicyCompleteActivity c = Robolectric.buildActivity(PolicyCompleteActivity.class, done).setup().get();
        // Submission must finish both the complete screen and the collect screen, drop B300 from
        // the collecting list, and mark policy 1 with the finished status on the server.
        Plugin.tap(c.findViewById(R.id.btn_submission));
        assertTrue(Plugin.runUntil(c::isFinishing));
        assertEquals("已提交审核", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        assertTrue(Plugin.runUntil(() -> rows(collecting) == 1));
        assertTrue(policy("1").contains("200_FINISH"));
        // The complete screen also starts a new collection, pre-filled with the same consignor's
        // name.
        PolicyCollectActivity b = collect(started(c, PolicyCollectActivity.class));
        assertEquals("孙立", text(step(b, 0), R.id.et_consignor_name));

        // With the first collect screen destroyed, d is built from a bare intent that carries only
        // policy_no and user_id.
        first.pause().stop().destroy();
        PolicyCompleteActivity d = Robolectric.buildActivity(PolicyCompleteActivity.class, new Intent(list, PolicyCompleteActivity.class)
                .putExtra("policy_no", "B301").putExtra("user_id", "501")).setup().get();
        // The post-examine button submits B301 and empties the collecting list. It finishes d
        // along with the still-open collection b, and starts no activity.
        Plugin.tap(d.findViewById(R.id.btn_post_examine));
        assertTrue(Plugin.runUntil(() -> rows(collecting) == 0));
        assertTrue(b.isFinishing() && d.isFinishing());
        assertNull(shadowOf(d).getNextStartedActivity());
    }

    // helpers, PolicyRulesTest's too

    static StandInServer start() {
        // All of StandInHost's static state is reset before sid and st are set, so nothing carries
        // over from an earlier test.
        StandInHost.reset();
        StandInHost.sid = 7L;
        StandInHost.st = "st";
        return Plugin.startServer();
    }

    static String post(StandInServer server, String path, String... kv) throws IOException {
        StringBuilder form = new StringBuilder();
        // Each key/value pair becomes &key=value with a UTF-8-encoded value. kv must have an even
        // length, or kv[i + 1] throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < kv.length; i += 2) form.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        // setDoOutput turns the request into a POST. getInputStream sends the body and throws
        // IOException when the response has an error status.
        c.setDoOutput(true);
        c.getOutputStream().write(form.toString().getBytes("UTF-8"));
        return read(c.getInputStream());
    }

    /**
     * The \A delimiter makes next() return the whole stream as one token. An empty stream throws
     * NoSuchElementException.
     */
    static String read(InputStream in) { return new Scanner(in, "UTF-8").useDelimiter("\\A").next(); }

    String policy(String id) throws IOException { return post(server, "/app/pledge/get-insurance-info", "id", id); }

    /**
     * File records are always read for bill B200, the policy seeded by the picture test.
     */
    String files(String type) throws IOException { return post(server, "/app/pledge/get-insurance-file-info", "type", type, "insuranceBillNo", "B200"); }

    static void addPolicy(StandInServer server, String bill) throws IOException {
        post(server, "/app/pledge/add-insurance-info", "uid", "501", "insuranceBillNum", bill,
                "companyName", "杭州顺达货运有限公司", "consignorName", "孙立", "consignorPhone", "13900001111");
    }

    /**
     * A small temp file, deleted when the JVM exits. The tests compare its bytes with what the
     * server returns after an upload.
     */
    static File image() throws IOException {
        File f = File.createTempFile("pic", ".png");
        f.deleteOnExit();
        return Files.write(f.toPath(), "\u0089PNG picture bytes".getBytes("UTF-8")).toFile();
    }

    /** Consignor 502 as the search lists it: no real name, a contact. */
    static Intent consignor() {
        ConsignorInfo c = new ConsignorInfo();
        c.id = 502;
        c.companyName = "杭州顺达货运有限公司";
        c.companyContactPerson = "钱进";
        c.bindMobile = "13900001111";
        return new Intent().putExtra("consignor_info", c);
    }

    static PolicyCollectActivity collect(Intent intent) {
        // setClass points any intent, even a bare new Intent, at PolicyCollectActivity.
        intent.setClass(RuntimeEnvironment.getApplication(), PolicyCollectActivity.class);
        return Robolectric.buildActivity(PolicyCollectActivity.class, intent).setup().get();
    }

    static void loadAndNext(PolicyCollectActivity a) {
        final View form = step(a, 0);
        // Waits until the bill number field is filled, meaning the policy has loaded, before
        // pressing Next.
        assertTrue(Plugin.runUntil(() -> text(form, R.id.et_bill_number).length() > 0));
        next(a, form, 1);
    }

    static void next(final PolicyCollectActivity a, View form, final int page) {
        Plugin.tap(form.findViewById(R.id.btn_next));
        assertTrue(Plugin.runUntil(() -> at(a) == page));
    }

    /**
     * Sets the text and taps the search button. No key events are sent.
     */
    static void search(Activity a, String mobile) {
        ((TextView) a.findViewById(R.id.et_search)).setText(mobile);
        Plugin.tap(a.findViewById(R.id.tv_search));
    }

    static void type(View form, int id, String text) { ((TextView) form.findViewById(id)).setText(text); }

    static View page(FragmentActivity a, int pager, int i) {
        // FragmentPagerAdapter tags its fragments android:switcher:<pager id>:<position>. A page
        // not created yet has no fragment, and getView then throws a NullPointerException.
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager + ":" + i).getView();
    }

    static View step(FragmentActivity a, int i) { return page(a, R.id.vp_steps, i); }

    static int at(Activity a) { return pager(a, R.id.vp_steps).getCurrentItem(); }

    static void postStep(FragmentActivity a, int i) { Plugin.tap(step(a, i).findViewById(R.id.btn_post_id_card)); }

    static void pick(View slot, File image) {
        // The assertion requires the tap to consume the path and leave nextPickedImage null,
        // proving the pick went through the host.
        StandInHost.nextPickedImage = image.getPath();
        Plugin.tap(slot.findViewById(R.id.iv_pic));
        assertNull(StandInHost.nextPickedImage);
    }

    static ViewGroup slots(FragmentActivity a, int step) { return (ViewGroup) step(a, step).findViewById(R.id.ll_pic_view_container); }

    static View slot(FragmentActivity a, int step, int i) { return slots(a, step).getChildAt(i); }

    static ViewPager pager(Activity a, int id) { return (ViewPager) a.findViewById(id); }

    static ListView list(FragmentActivity a, int tab) {
        return (ListView) page(a, R.id.vp_detail, tab).findViewById(R.id.lv_list_view);
    }

    /**
     * The adapter counts header and footer views, so they are subtracted. A list with one header,
     * one footer and 20 items reports 22 from the adapter and returns 20.
     */
    static int rows(ListView l) { return l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount(); }

    /**
     * Shifted by the header count, so index 0 is the first data row. Passing null as convertView
     * makes the adapter build a fresh row view.
     */
    static View row(ListView l, int i) { return l.getAdapter().getView(i + l.getHeaderViewsCount(), null, l); }

    static void tapRow(ListView l, int i) {
        // Runs the main looper 600 ms ahead before clicking. The click position and item id are
        // header-adjusted, just as a real tap reports them.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        int p = i + l.getHeaderViewsCount();
        l.performItemClick(row(l, i), p, l.getItemIdAtPosition(p));
    }

    static void scrollToEnd(ListView l) {
        // Selects the adapter position just before the last one. It then runs the looper for 100
        // ms, giving the list's end-of-list handling time to request the next page.
        l.setSelection(l.getCount() - 2);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    static void pullDown(ListView list) throws Exception {
        // Calls SwipeMenuListView's private headerRefreshListener by reflection instead of
        // dragging. A renamed field throws NoSuchFieldException, and an unset one a
        // NullPointerException.
        Field f = SwipeMenuListView.class.getDeclaredField("headerRefreshListener");
        f.setAccessible(true);
        ((HeaderRefreshListener) f.get(list)).onHeaderRefresh();
    }

    static Intent started(Activity a, Class<?> screen) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        // Class names are compared, so an intent for another screen fails here. If nothing was
        // started, intent is null and getComponent throws.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static String text(View v) { return ((TextView) v).getText().toString(); }

    static String text(View v, int... ids) {
        StringBuilder s = new StringBuilder();
        // The texts are joined with single spaces. The separator is skipped while the result is
        // still empty, so an empty first text leaves no leading space.
        for (int id : ids) s.append(s.length() == 0 ? "" : " ").append(text(v.findViewById(id)));
        return s.toString();
    }
}
