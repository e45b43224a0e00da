/*
 * Drives a SwipeMenuListView of three adapter rows by feeding it synthetic touch events, then
 * checks each row's open state and horizontal scroll. Every row gets a menu of two items, each 90
 * wide. setUp builds the list and its click listener. The helpers find a row's view and send it a
 * stepped horizontal drag, idling the main looper after each event so posted work finishes before
 * the asserts read state. The shared fields record the taps and choose what the listener returns.
 */
package com.solnorix.swipemenulistview;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SwipeMenuListViewTest {
    private SwipeMenuListView list;
    /**
     * Each reported tap, in order, as the position, a space and the item title.
     */
    private final List<String> clicks = new ArrayList<>();
    /**
     * The value the click listener returns. It is false unless a test sets it, and the first test
     * relies on that to see the row close after a tap.
     */
    private boolean handled;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new SwipeMenuListView(activity);
        list.setMenuCreator(new MenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                for (String title : new String[]{"置顶", "删除"}) {
                    SwipeMenuItem item = new SwipeMenuItem();
                    item.setTitle(title);
                    item.setWidth(90);
                    menu.addMenuItem(item);
                }
            }
        });
        list.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                clicks.add(position + " " + menu.getMenuItem(index).getTitle());
                return handled;
            }
        });
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Arrays.asList("a", "b", "c")));
        activity.setContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Runs pending layout so the rows exist as children before any test looks them up.
        ShadowLooper.idleMainLooper();
    }

    /** The row view of adapter row n (the header takes list position 0). */
    private SwipeItemView row(int n) {
        // Child indexes count from the first visible list position, so that position is
        // subtracted. With nothing scrolled, adapter row 1 is child 2.
        return (SwipeItemView) list.getChildAt(n + 1 - list.getFirstVisiblePosition());
    }

    /** A horizontal drag across row n from x0 to x1, in steps, as the list receives it. */
    private void drag(int n, float x0, float x1) {
        SwipeItemView row = row(n);
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        send(MotionEvent.ACTION_DOWN, t, x0, y);
        for (int i = 1; i <= 5; i++) {
            // Five equal steps, so a drag from 300 to 60 passes through 252, 204, 156, 108 and 60.
            send(MotionEvent.ACTION_MOVE, t + i * 10, x0 + (x1 - x0) * i / 5, y);
        }
        send(MotionEvent.ACTION_UP, t + 60, x1, y);
    }

    private void send(int action, long t, float x, float y) {
        MotionEvent event = MotionEvent.obtain(t, t, action, x, y, 0);
        // Calls onTouchEvent directly, so the list's dispatch and intercept steps are not
        // exercised.
        list.onTouchEvent(event);
        event.recycle();
        // Runs whatever the event posted to the main looper before the next event is sent.
        ShadowLooper.idleMainLooper();
    }

    private TextView menuItem(int n, int index) {
        // The cast assumes each menu item is shown as a TextView at its item index.
        return (TextView) row(n).getMenuView().getChildAt(index);
    }

    @Test
    public void swipedRowShowsItsMenuAndATapReportsTheItem() {
        drag(1, 300, 60);
        assertTrue(row(1).isOpen());
        // The 240-pixel drag overshoots, and the open row rests at the full menu width, 2 × 90 =
        // 180.
        assertEquals(180, row(1).getScrollX());
        assertEquals("删除", menuItem(1, 1).getText().toString());

        menuItem(1, 1).performClick();
        assertEquals(Arrays.asList("1 删除"), clicks);
        // The listener returned false because handled was never set, so the row closes after the
        // tap.
        assertFalse(row(1).isOpen());
        assertEquals(0, row(1).getScrollX());
    }

    @Test
    public void menuBranches() {
        // A handled tap leaves the row open; swiping it back closes it.
        handled = true;
        drag(2, 300, 60);
        menuItem(2, 0).performClick();
        assertEquals(Arrays.asList("2 置顶"), clicks);
        assertTrue(row(2).isOpen());
        drag(2, 60, 300);
        assertFalse(row(2).isOpen());
        assertEquals(0, row(2).getScrollX());

        // A short drag (less than half of the menu) snaps back closed.
        drag(0, 300, 260);
        assertFalse(row(0).isOpen());
        assertEquals(0, row(0).getScrollX());

        // Pressing another row closes the open one.
        drag(0, 300, 60);
        assertTrue(row(0).isOpen());
        // A press on row 1 that never moves, with x staying at 100, is enough to close row 0.
        drag(1, 100, 100);
        assertFalse(row(0).isOpen());
    }
}
