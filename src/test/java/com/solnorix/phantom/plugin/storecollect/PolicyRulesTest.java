/*
 * Pins down the rules under the policy flows: which mobiles are accepted, the size and order of
 * the search history, and DecimalInputFilter's limits. It also covers a PolicyListFragment used
 * without a pager, PolicyChangeChecker, and how picture slots grow. It reuses PolicyJobsTest's
 * static helpers and likewise starts a fresh StandInServer for each test. Several tests call the
 * plugin's classes directly rather than going through screens.
 */
package com.solnorix.phantom.plugin.storecollect;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.InputFilter;
import android.text.SpannableString;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.solnorix.phantom.plugin.storecollect.activity.policy.*;
import com.solnorix.phantom.plugin.storecollect.activity.policy.bean.PolicyBean;
import com.solnorix.phantom.plugin.storecollect.activity.policy.fragment.PolicyListFragment;
import com.solnorix.phantom.plugin.storecollect.activity.policy.util.*;
import com.solnorix.phantom.plugin.storecollect.view.SearchHistoryView;
import com.solnorix.standin.Plugin;
import com.solnorix.standin.server.StandInServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.solnorix.phantom.plugin.storecollect.PolicyJobsTest.*;
import static org.junit.Assert.*;

/** The rules the policy collection jobs rest on, through the plugin's own classes. */
@RunWith(RobolectricTestRunner.class)
public class PolicyRulesTest {
    StandInServer server;

    @Before
    public void setUp() { server = start(); }

    @After
    public void tearDown() { server.stop(); }

    @Test
    public void onlyMainlandMobilesAreSearchedAndKept() {
        SearchConsignorActivity a = Robolectric.buildActivity(SearchConsignorActivity.class).setup().get();
        View history = a.findViewById(R.id.view_search_history);
        final ListView results = (ListView) a.findViewById(R.id.lv_list_view);
        // An empty search is ignored silently: no toast of any kind is shown.
        search(a, "");
        assertNull(ShadowToast.getTextOfLatestToast());
        // Each input breaks one rule: the second digit 2, ten digits, twelve digits, a leading
        // space, and a trailing letter.
        for (String bad : new String[]{"12900001111", "1390000111", "139000011112", " 13900001111", "1390000111a"}) {
            // Clearing the toasts first means a missing toast shows up as null rather than as the
            // previous message.
            ShadowToast.reset();
            search(a, bad);
            assertEquals(bad, "请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        }
        // Rejected numbers must neither enter the history nor load any results.
        Plugin.settle(200);
        assertEquals(View.GONE, history.getVisibility());
        assertEquals(0, rows(results));
        // A number whose second digit is 9 is valid, so it is kept and the history view appears.
        search(a, "19900001111");
        assertEquals(View.VISIBLE, history.getVisibility());
    }

    @Test
    public void historyKeepsThreeNewestFirstAndMovesARepeatToTheFront() {
        SearchConsignorActivity a = Robolectric.buildActivity(SearchConsignorActivity.class).setup().get();
        SearchHistoryView history = (SearchHistoryView) a.findViewById(R.id.view_search_history);
        // Four additions keep only the three newest, in newest-first order.
        for (String m : new String[]{"13900000001", "13900000002", "13900000003", "13900000004"}) history.addHistory(m);
        assertEquals("[13900000004, 13900000003, 13900000002]", items(history));
        // Re-adding an existing number moves it to the front without duplicating it, and an empty
        // string is ignored.
        history.addHistory("13900000003");
        history.addHistory("");
        assertEquals("[13900000003, 13900000004, 13900000002]", items(history));
        // A second activity shows the same order, so the history outlives the view that recorded
        // it.
        SearchConsignorActivity b = Robolectric.buildActivity(SearchConsignorActivity.class).setup().get();
        assertEquals("[13900000003, 13900000004, 13900000002]", items((SearchHistoryView) b.findViewById(R.id.view_search_history)));
    }

    @Test
    public void amountsTakeTenDigitsTwoDecimalsAndNoLeadingZeros() {
        // Keys typed and the text expected after them. A third decimal is refused. After a lone 0
        // digits are refused, so 007 stays 0. An eleventh integer digit is dropped. A second point
        // is refused, so 1.2.3 ends as 1.23. A leading point is kept.
        String[] keysAndResults = {"0.501", "0.50", "007", "0", "12345678901", "1234567890", "1.2.3", "1.23", ".5", ".5"};
        for (int i = 0; i < keysAndResults.length; i += 2) assertEquals(keysAndResults[i + 1], typed(keysAndResults[i]).getText().toString());
        // A 0 inserted in front of 5 is refused as a leading zero, while a 1 is accepted, giving
        // 15.
        EditText e = typed("5");
        e.getText().insert(0, "0");
        e.getText().insert(0, "1");
        assertEquals("15", e.getText().toString());
        // A keyboard hands its text over as spans.
        e.getText().insert(0, new SpannableString("0"));
        // Spanned input follows the same rules. The 0 in front of 15 is refused, and after 0 a
        // digit is refused but a point accepted, so zero ends as "0.".
        EditText zero = typed("0");
        zero.getText().insert(1, new SpannableString("5"));
        zero.getText().insert(1, new SpannableString("."));
        assertEquals("15 0.", e.getText() + " " + zero.getText());
    }

    @Test
    public void aListAddedWithoutAPagerLoadsAtOnce() throws Exception {
        // Without a ViewPager the fragment has to load as soon as it is added, finding the single
        // unfinished policy.
        addPolicy(server, "B600");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PolicyListFragment fragment = new PolicyListFragment();
        Bundle arguments = new Bundle();
        arguments.putString("policy_status", "100_NOT_FINISH");
        fragment.setArguments(arguments);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        final ListView list = (ListView) fragment.getView().findViewById(R.id.lv_list_view);
        assertTrue(Plugin.runUntil(() -> rows(list) == 1));
    }

    @Test
    public void aPolicyChangesWhenAnyFieldOrSideDiffers() {
        // Equal beans are not a change. A different start date or bill number is, and null on
        // either side against a bean is always different.
        PolicyBean saved = bean("B1", "2024-01-15");
        assertFalse(PolicyChangeChecker.isDifferent(saved, bean("B1", "2024-01-15")));
        assertTrue(PolicyChangeChecker.isDifferent(saved, bean("B1", "2024-01-16")));
        assertTrue(PolicyChangeChecker.isDifferent(saved, bean("B2", "2024-01-15")));
        assertTrue(PolicyChangeChecker.isDifferent(null, saved));
        assertTrue(PolicyChangeChecker.isDifferent(saved, null));
    }

    @Test
    public void picturePagesGrowOneSlotPerPickUpToFiveAndIdCardsNever() throws Exception {
        addPolicy(server, "B400");
        File image = image();
        final PolicyCollectActivity a = collect(new Intent().putExtra("policy_id", "1"));
        loadAndNext(a);
        pick(slot(a, 1, 0), image);
        pick(slot(a, 1, 0), image);
        assertEquals(2, slots(a, 1).getChildCount());
        // Jumps straight to step 2 without posting step 1.
        pager(a, R.id.vp_steps).setCurrentItem(2);
        // Every pick adds a slot until there are five, even a pick into the already filled slot 0.
        // The counts run 2, 3, 4, 5, then the picks into slots 3 and 4 leave the count at 5.
        int[] picks = {0, 0, 1, 2, 3, 4};
        int[] counts = {2, 3, 4, 5, 5, 5};
        for (int i = 0; i < picks.length; i++) {
            pick(slot(a, 2, picks[i]), image);
            assertEquals(counts[i], slots(a, 2).getChildCount());
        }
        postStep(a, 2);
        assertTrue(Plugin.runUntil(() -> at(a) == 3));

        // On reload step 2 shows five slots with the fifth one filled, and no sixth empty slot
        // appears even after another 200 ms.
        final PolicyCollectActivity b = collect(new Intent().putExtra("policy_id", "1"));
        loadAndNext(b);
        pager(b, R.id.vp_steps).setCurrentItem(2);
        assertTrue(Plugin.runUntil(() -> slots(b, 2).getChildCount() == 5 && slot(b, 2, 4).findViewById(R.id.iv_pic).getTag() != null));
        Plugin.settle(200);
        assertEquals(5, slots(b, 2).getChildCount());
    }

    @Test
    public void aRefusedSaveShowsTheServersMessageAndKeepsTheStep() throws Exception {
        // B500 already exists on the server, so saving a new policy with that bill number is
        // refused. The toast shows the server's message, and the pager stays on step 0.
        addPolicy(server, "B500");
        PolicyCollectActivity a = collect(consignor());
        View form = step(a, 0);
        type(form, R.id.et_bill_number, "B500");
        Plugin.tap(form.findViewById(R.id.btn_next));
        assertTrue(Plugin.runUntil(() -> "保险单号已存在: B500".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertEquals(0, at(a));
    }

    /**
     * Renders the grid's items the way List.toString would, so the order can be compared in one
     * string.
     */
    private static String items(SearchHistoryView history) {
        AdapterView<?> grid = (AdapterView<?>) history.findViewById(R.id.gv_data);
        StringBuilder s = new StringBuilder("[");
        for (int i = 0; i < grid.getCount(); i++) s.append(i == 0 ? "" : ", ").append(grid.getItemAtPosition(i));
        return s.append(']').toString();
    }

    private static EditText typed(String keys) {
        // The filter is set up for ten integer digits and two decimals, and the keys are appended
        // one character at a time so the filter sees every keystroke.
        EditText e = new EditText(RuntimeEnvironment.getApplication());
        e.setFilters(new InputFilter[]{new DecimalInputFilter(10, 2)});
        for (char c : keys.toCharArray()) e.append(String.valueOf(c));
        return e;
    }

    /**
     * Only the bill number, company and start date are set, the fields the change test varies.
     */
    private static PolicyBean bean(String bill, String start) {
        PolicyBean b = new PolicyBean();
        b.setInsuranceBillNum(bill);
        b.setCompanyName("杭州顺达货运有限公司");
        b.setCommencementStartDate(start);
        return b;
    }
}
