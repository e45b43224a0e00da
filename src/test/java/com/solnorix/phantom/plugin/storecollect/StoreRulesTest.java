package com.solnorix.phantom.plugin.storecollect;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.solnorix.phantom.plugin.storecollect.activity.CollectedHcbStoresListActivity;
import com.solnorix.phantom.plugin.storecollect.activity.HcbStoreDetailActivity;
import com.solnorix.phantom.plugin.storecollect.activity.UpdateHcbStoreActivity;
import com.solnorix.phantom.plugin.storecollect.bean.HcbNetWorkSimple;
import com.solnorix.phantom.plugin.storecollect.util.PrivacyUtils;
import com.solnorix.standin.Plugin;
import com.solnorix.standin.StandInHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

import static com.solnorix.phantom.plugin.storecollect.StoreJobsTest.await;
import static com.solnorix.phantom.plugin.storecollect.StoreJobsTest.open;
import static com.solnorix.phantom.plugin.storecollect.StoreJobsTest.openUpdate;
import static com.solnorix.phantom.plugin.storecollect.StoreJobsTest.scrollToEnd;
import static com.solnorix.phantom.plugin.storecollect.StoreJobsTest.swipeList;
import static com.solnorix.phantom.plugin.storecollect.StoreJobsTest.openList;
import static com.solnorix.phantom.plugin.storecollect.StoreJobsTest.row;
import static com.solnorix.phantom.plugin.storecollect.StoreJobsTest.rows;
import static com.solnorix.phantom.plugin.storecollect.StoreJobsTest.search;
import static com.solnorix.phantom.plugin.storecollect.StoreJobsTest.serverDetail;
import static com.solnorix.phantom.plugin.storecollect.StoreJobsTest.text;
import static com.solnorix.phantom.plugin.storecollect.StoreJobsTest.toast;
import static com.solnorix.phantom.plugin.storecollect.R.id.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StoreRulesTest {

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
        Constructor<?> make = Class.forName(CollectedHcbStoresListActivity.class.getName() + "$StoreListAdapter")
                .getDeclaredConstructor(Context.class, ArrayList.class);
        make.setAccessible(true);
        double[] distances = {0, 999.4, 1000, 1234.5678, 15000};
        String[] shown = {"0.00米", "999.40米", "1.00公里", "1.23公里", "15.00公里"};
        ArrayList<HcbNetWorkSimple> stores = new ArrayList<>();
        for (double distance : distances) {
            HcbNetWorkSimple store = new HcbNetWorkSimple();
            store.distance = distance;
            store.address = "地址";
            stores.add(store);
        }
        BaseAdapter adapter = (BaseAdapter) make.newInstance(RuntimeEnvironment.getApplication(), stores);
        for (int i = 0; i < shown.length; i++) {
            assertEquals(shown[i] + "   地址", text(adapter.getView(i, null, null), tv_store_address));
        }
    }

    @Test
    public void listAsksForALocationAndShowsNoDataForAnEmptyResult() {
        StandInHost.lat = null;
        CollectedHcbStoresListActivity noFix = open(CollectedHcbStoresListActivity.class, null);
        Plugin.settle(300);
        assertEquals("正在获取位置，请稍后重试", toast());
        assertEquals(0, rows((ListView) noFix.findViewById(swipemenu_listview)));

        StandInHost.lat = 30.2741;
        CollectedHcbStoresListActivity screen = openList();
        final ListView list = screen.findViewById(swipemenu_listview);
        search(screen, sv_search_view, "无此网点");
        await(() -> rows(list) == 0);
        assertEquals(View.VISIBLE, list.getEmptyView().getVisibility());
        assertEquals("暂无数据", ((TextView) list.getEmptyView()).getText().toString());
        assertFalse((Boolean) ReflectionHelpers.getField(list, "footerRefreshEnabled"));
    }

    @Test
    public void aFailedPageIsRequestedAgain() {
        final ListView list = swipeList(openList());
        StoreJobsTest.server.stop();
        scrollToEnd(list);
        await(() -> !(Boolean) ReflectionHelpers.getField(list, "footerLoading"));
        assertEquals(20, rows(list));
        StoreJobsTest.server = Plugin.startServer();
        list.scrollListBy(-400);
        scrollToEnd(list);
        await(() -> rows(list) == 40);
    }

    @Test
    public void validationNamesTheFirstMissingFieldAndSendsNothing() throws Exception {
        UpdateHcbStoreActivity form = openUpdate(1);
        GridView contacts = form.findViewById(gridview_contact);
        Plugin.tap(row(contacts, 1).findViewById(img_delete));
        Plugin.tap(row(contacts, 0).findViewById(img_delete));
        Plugin.tap(form.findViewById(btn_submit));
        assertEquals("请添加网点联系人", toast());
        ((EditText) form.findViewById(et_store_name)).setText("");
        Plugin.tap(form.findViewById(btn_submit));
        assertEquals("请输入网点名称", toast());
        Plugin.settle(300);
        assertFalse(form.isFinishing());
        assertTrue(serverDetail(1).contains("武林广场网点\""));
    }

    @Test
    public void contactIdsAreSentCommaJoinedWithNoTrailingComma() throws Exception {
        UpdateHcbStoreActivity form = openUpdate(1);
        Plugin.tap(row((GridView) form.findViewById(gridview_contact), 0).findViewById(img_delete));
        Plugin.tap(form.findViewById(btn_submit));
        await(form::isFinishing);
        String saved = serverDetail(1);
        assertTrue(saved, saved.contains("\"contactPersonList\":[{\"userId\":103,") && !saved.contains("王芳"));
    }

    @Test
    public void mobilesAreMaskedFromTheFourthToTheSeventhDigit() {
        assertEquals("138****5678", PrivacyUtils.maskMobile("13812345678"));
        assertEquals("123****8", PrivacyUtils.maskMobile("12345678"));
        assertEquals("123****", PrivacyUtils.maskMobile("1234567"));
        assertEquals("123****", PrivacyUtils.maskMobile("1234"));
        assertEquals("****", PrivacyUtils.maskMobile("123"));
        assertEquals("****", PrivacyUtils.maskMobile(""));
        assertEquals("****", PrivacyUtils.maskMobile(null));
    }

    @Test
    public void anUnknownStoreShowsTheServersMessage() {
        HcbStoreDetailActivity detail = open(HcbStoreDetailActivity.class, new Intent());
        await(() -> toast() != null && toast().contains("网点不存在"));
        assertEquals("", text(detail, tv_store_name));
    }
}
