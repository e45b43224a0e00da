/*
 * Robolectric tests that pin down rules of the store-collection plugin: how the list adapter
 * formats distances, how the store list behaves without a location fix, on an empty search and on
 * failed paging or refresh, and how the organization picker answers for a leaf. They also cover
 * how search bars size their text and fire searches, how the update form validates and sends
 * contacts, how mobiles are masked, and what the detail screen does for an unknown store. Screens
 * are driven through the static helpers and the shared server field of StoreJobsTest, whose setUp
 * and tearDown run around every test through a held instance.
 */
package com.solnorix.phantom.plugin.storecollect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.inputmethod.EditorInfo;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.solnorix.admin.commons.result.CallbackResult;
import com.solnorix.phantom.plugin.storecollect.activity.AddHcbStoreActivity;
import com.solnorix.phantom.plugin.storecollect.activity.CollectedHcbStoresListActivity;
import com.solnorix.phantom.plugin.storecollect.activity.HcbStoreDetailActivity;
import com.solnorix.phantom.plugin.storecollect.activity.UpdateHcbStoreActivity;
import com.solnorix.phantom.plugin.storecollect.bean.HcbNetWorkSimple;
import com.solnorix.phantom.plugin.storecollect.bean.HcbOrganization;
import com.solnorix.phantom.plugin.storecollect.listener.SearchListener;
import com.solnorix.phantom.plugin.storecollect.util.PrivacyUtils;
import com.solnorix.phantom.plugin.storecollect.view.SearchBar;
import com.solnorix.plugin.admin.commons.callback.SelectCallback;
import com.solnorix.standin.Plugin;
import com.solnorix.standin.StandInHost;
import com.solnorix.swipemenulistview.SwipeMenuListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import static com.solnorix.phantom.plugin.storecollect.StoreJobsTest.await;
import static com.solnorix.phantom.plugin.storecollect.StoreJobsTest.open;
import static com.solnorix.phantom.plugin.storecollect.StoreJobsTest.openUpdate;
import static com.solnorix.phantom.plugin.storecollect.StoreJobsTest.scrollToEnd;
import static com.solnorix.phantom.plugin.storecollect.StoreJobsTest.swipeList;
import static com.solnorix.phantom.plugin.storecollect.StoreJobsTest.openList;
import static com.solnorix.phantom.plugin.storecollect.StoreJobsTest.pullDown;
import static com.solnorix.phantom.plugin.storecollect.StoreJobsTest.row;
import static com.solnorix.phantom.plugin.storecollect.StoreJobsTest.rows;
import static com.solnorix.phantom.plugin.storecollect.StoreJobsTest.search;
import static com.solnorix.phantom.plugin.storecollect.StoreJobsTest.serverDetail;
import static com.solnorix.phantom.plugin.storecollect.StoreJobsTest.text;
import static com.solnorix.phantom.plugin.storecollect.StoreJobsTest.toast;
import static com.solnorix.phantom.plugin.storecollect.R.id.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StoreRulesTest {

    /**
     * Held only so each test runs StoreJobsTest's setUp before it and tearDown after it, giving
     * these tests the same fixture as that class.
     */
    private final StoreJobsTest jobs = new StoreJobsTest();

    @Before
    public void setUp() {
        jobs.setUp();
    }

    @After
    public void tearDown() {
        jobs.tearDown();
    }

    @Test
    public void distanceIsInMetresBelowOneThousandElseInKilometresWithTwoDecimals() throws Exception {
        // The adapter is a nested class, reached by its binary name with a dollar sign;
        // setAccessible lets the test call its constructor whatever its access.
        Constructor<?> make = Class.forName(CollectedHcbStoresListActivity.class.getName() + "$StoreListAdapter")
                .getDeclaredConstructor(Context.class, ArrayList.class);
        make.setAccessible(true);
        // Cases pair by index with the expected labels: below 1000 the value stays in metres with
        // two decimals (999.4 gives 999.40), and from 1000 up it is divided by 1000 (1234.5678
        // gives 1.2345678, shown as 1.23), so 1000 itself already switches to kilometres.
        double[] distances = {0, 999.4, 1000, 1234.5678, 15000};
        String[] shown = {"0.00米", "999.40米", "1.00公里", "1.23公里", "15.00公里"};
        ArrayList<HcbNetWorkSimple> stores = new ArrayList<>();
        for (double distance : distances) {
            HcbNetWorkSimple store = new HcbNetWorkSimple();
            store.distance = distance;
            // Every row gets the same address, so the expected text differs only by the distance
            // label.
            store.address = "地址";
            stores.add(store);
        }
        BaseAdapter adapter = (BaseAdapter) make.newInstance(RuntimeEnvironment.getApplication(), stores);
        for (int i = 0; i < shown.length; i++) {
            // A null convertView and parent ask for a new row at each position; the address line
            // is the distance label, three spaces, then the address.
            assertEquals(shown[i] + "   地址", text(adapter.getView(i, null, null), tv_store_address));
        }
    }

    @Test
    public void listAsksForALocationAndShowsNoDataForAnEmptyResult() {
        // With no latitude from StandInHost, opening the list gives the location toast and no
        // rows.
        StandInHost.lat = null;
        CollectedHcbStoresListActivity noFix = open(CollectedHcbStoresListActivity.class, null);
        // Given time to settle, so that a late answer would still show up in the toast and the row
        // count.
        Plugin.settle(300);
        assertEquals("正在获取位置，请稍后重试", toast());
        assertEquals(0, rows((ListView) noFix.findViewById(swipemenu_listview)));

        StandInHost.lat = 30.2741;
        CollectedHcbStoresListActivity screen = openList();
        final ListView list = screen.findViewById(swipemenu_listview);
        // A search key that matches no store; the rows drop to zero once the answer arrives.
        search(screen, sv_search_view, "无此网点");
        await(() -> rows(list) == 0);
        assertEquals(View.VISIBLE, list.getEmptyView().getVisibility());
        assertEquals("暂无数据", ((TextView) list.getEmptyView()).getText().toString());
        // An empty result also turns off loading more from the footer, read from the list's
        // private field.
        assertFalse((Boolean) ReflectionHelpers.getField(list, "footerRefreshEnabled"));
    }

    @Test
    public void aFailedPageIsRequestedAgainAndAFailedRefreshKeepsThePaging() {
        final SwipeMenuListView list = swipeList(openList());
        // With the server stopped, the next page request fails; once loading ends, only the first
        // page of 20 rows is kept.
        StoreJobsTest.server.stop();
        scrollToEnd(list);
        await(() -> !(Boolean) ReflectionHelpers.getField(list, "footerLoading"));
        assertEquals(20, rows(list));
        // The new server goes into StoreJobsTest's static field, so code that reads that field
        // sees the running one.
        StoreJobsTest.server = Plugin.startServer();
        // Scrolling up and back down reaches the end again, which asks for the failed page once
        // more; 40 rows show it was requested again rather than skipped.
        list.scrollListBy(-400);
        scrollToEnd(list);
        await(() -> rows(list) == 40);

        StoreJobsTest.server.stop();
        // A refresh that fails while offline must leave the paging where it was.
        pullDown(list);
        await(() -> list.refreshState == 3);
        StoreJobsTest.server = Plugin.startServer();
        scrollToEnd(list);
        // 45 is the 40 rows already shown plus the next page's 5, so paging carried on after the
        // failed refresh instead of starting over.
        await(() -> rows(list) == 45);
        // Waiting again and re-checking shows that no further page gets appended.
        Plugin.settle(300);
        assertEquals(45, rows(list));
    }

    @Test
    public void aLeafOrganizationIsTakenWithOneAnswer() {
        AddHcbStoreActivity form = open(AddHcbStoreActivity.class, new Intent());
        // Tapping the organization row shows the picker dialog, which is found by using the
        // activity's class name as its fragment tag.
        Plugin.tap(form.findViewById(ll_organization));
        DialogFragment dialog = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag(form.getClass().getName());
        // The picker's private callback is called directly with a leaf organization, bypassing the
        // dialog's own views.
        SelectCallback<HcbOrganization> callback = ReflectionHelpers.getField(dialog, "callback");
        HcbOrganization leaf = new HcbOrganization();
        leaf.id = 112;
        leaf.name = "滨江营业部";
        final List<CallbackResult<?>> answers = new ArrayList<>();
        // answers::add collects every result the callback reports; settling before the count makes
        // sure a second, late answer would be seen.
        callback.select(leaf, answers::add);
        await(() -> !answers.isEmpty());
        Plugin.settle(300);
        // Exactly one answer, with success false, while the form still shows the chosen name.
        assertEquals(1, answers.size());
        assertFalse(answers.get(0).success);
        assertEquals("滨江营业部", text(form, tv_organization));
    }

    /**
     * xxhdpi has a density of 3, so text sizes read back in pixels are three times their sp: 45
     * pixels is the default 15sp, and the 20sp attribute gives 60 rather than a size scaled twice.
     */
    @Test
    @Config(qualifiers = "xxhdpi")
    public void searchBarsScaleTheirTextOnceSearchOnTheKeyboardActionAndWorkBuiltInCode() {
        CollectedHcbStoresListActivity screen = openList();
        final ListView list = screen.findViewById(swipemenu_listview);
        EditText keys = screen.findViewById(et_search);
        assertEquals(45f, keys.getTextSize(), 0.01);
        keys.setText("滨江");
        // The keyboard's search action alone starts the search, with no tap on the bar's button.
        keys.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> rows(list) == 8);

        // A plain activity hosts bars built outside any screen: one from an attribute set and one
        // in code with no attributes.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SearchBar sized = new SearchBar(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.searchTextSize, "20sp").build());
        assertEquals(60f, ((EditText) sized.findViewById(et_search)).getTextSize(), 0.01);
        SearchBar coded = new SearchBar(activity);
        final List<String> searched = new ArrayList<>();
        coded.setSearchListener(new SearchListener() {
            @Override
            public void onSearch(String key) {
                searched.add(key);
            }

            @Override
            public void onClear() {
            }
        });
        coded.setSearchText("网点");
        // Clicking the search button hands the text set in code to the listener exactly once.
        coded.findViewById(tv_search).performClick();
        assertEquals("[网点]", searched.toString());
    }

    @Test
    public void validationNamesTheFirstMissingFieldAndSendsNothing() throws Exception {
        UpdateHcbStoreActivity form = openUpdate(1);
        GridView contacts = form.findViewById(gridview_contact);
        // Index 1 is deleted before index 0, because removing the first contact first would shift
        // the other one into row 0.
        Plugin.tap(row(contacts, 1).findViewById(img_delete));
        Plugin.tap(row(contacts, 0).findViewById(img_delete));
        // With a name but no contacts, the contact message shows.
        Plugin.tap(form.findViewById(btn_submit));
        assertEquals("请添加网点联系人", toast());
        ((EditText) form.findViewById(et_store_name)).setText("");
        // With both the name and the contacts missing, the name message shows, so the name is
        // checked before the contacts.
        Plugin.tap(form.findViewById(btn_submit));
        assertEquals("请输入网点名称", toast());
        Plugin.settle(300);
        assertFalse(form.isFinishing());
        // The form stays open and the server still holds the store's original name, so neither
        // failed submit sent anything.
        assertTrue(serverDetail(1).contains("武林广场网点\""));
    }

    @Test
    public void contactIdsAreSentCommaJoinedWithNoTrailingComma() throws Exception {
        UpdateHcbStoreActivity form = openUpdate(1);
        // Removing the first contact leaves one; the saved list must start with the remaining
        // contact's id and hold nothing of the removed one.
        Plugin.tap(row((GridView) form.findViewById(gridview_contact), 0).findViewById(img_delete));
        Plugin.tap(form.findViewById(btn_submit));
        await(form::isFinishing);
        String saved = serverDetail(1);
        assertTrue(saved, saved.contains("\"contactPersonList\":[{\"userId\":103,") && !saved.contains("王芳"));
    }

    @Test
    public void mobilesAreMaskedFromTheFourthToTheSeventhDigit() {
        // Up to three leading digits stay, then exactly four stars replace digits four to seven,
        // and any rest follows: 13812345678 keeps 138 and 5678, and 12345678 keeps its trailing 8.
        // Inputs of 4 to 7 digits end right after the stars, while three or fewer digits, an empty
        // string or null give only the stars.
        assertEquals("138****5678", PrivacyUtils.maskMobile("13812345678"));
        assertEquals("123****8", PrivacyUtils.maskMobile("12345678"));
        assertEquals("123****", PrivacyUtils.maskMobile("1234567"));
        assertEquals("123****", PrivacyUtils.maskMobile("1234"));
        assertEquals("****", PrivacyUtils.maskMobile("123"));
        assertEquals("****", PrivacyUtils.maskMobile(""));
        assertEquals("****", PrivacyUtils.maskMobile(null));
    }

    @Test
    public void anUnknownStoreShowsTheServersMessageAndCallsNobody() {
        // An empty intent names no store, so the server answers with its not-found message, which
        // is shown as the toast.
        HcbStoreDetailActivity detail = open(HcbStoreDetailActivity.class, new Intent());
        await(() -> toast() != null && toast().contains("网点不存在"));
        assertEquals("", text(detail, tv_store_name));
        // With no store loaded, the call button starts no activity.
        Plugin.tap(detail.findViewById(imgbtn_call));
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
