/*
 * A ListView with swipe-open row menus, a pull-down refresh header and a load-more footer.
 * setAdapter wraps the given adapter in a MenuAdapter whose menus come from the MenuCreator.
 * onTouchEvent first classifies each gesture's direction, then sends vertical moves to the header
 * pull and release logic and horizontal ones to the touched SwipeItemView. The list is its own
 * scroll listener and starts a footer load when the last row comes into view. Paging state lives
 * in a Pager from setPage, which getRequestParams and loadPage read and advance, so setPage must
 * come before either.
 */
package com.solnorix.swipemenulistview;

import android.content.Context;
import android.support.v4.view.ViewConfigurationCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.HashMap;

public class SwipeMenuListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * @see MenuCreator
     */
    private MenuCreator menuCreator;
    /**
     * Told when a horizontal swipe starts and when its finger lifts, with the touched list
     * position.
     */
    private OnSwipeListener onSwipeListener;

    /**
     * Returning true from it keeps the row's menu open after a menu item click.
     */
    private OnMenuItemClickListener menuItemClickListener;
    private Interpolator openInterpolator;
    private Interpolator closeInterpolator;

    /**
     * Stays false until setOnHeaderRefreshListener, so pulls are ignored until then.
     */
    private boolean headerRefreshEnabled = false;
    /**
     * Turned on by setOnFooterRefreshListener, and turned off by loadPage when a page comes back
     * short.
     */
    private boolean footerRefreshEnabled = false;
    private HeaderRefreshListener headerRefreshListener;
    private FooterRefreshListener footerRefreshListener;
    /**
     * Kept hidden by a negative bottom padding equal to its measured height, and shown by
     * resetting that padding.
     */
    private LinearLayout footerView;
    /**
     * True from the start of a footer load until finishFooterLoading, which blocks repeat loads
     * while one is running.
     */
    private boolean footerLoading = false;
    private ProgressBar footProgressBar;
    private TextView footTextView;
    /**
     * Measured once in initFooter, before the footer is attached.
     */
    private int footerHeight;
    private Pager page;
    /**
     * Given in dp and converted to pixels in init. At density 2, for example, 5 becomes 10 px and
     * 3 becomes 6 px.
     */
    private int maxUpSlop = 5;
    private int horizontalSlop = 3;

    /**
     * A touch on a row stays idle until it passes a slop, then is locked as a swipe or as a
     * vertical scroll until the next down.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_SWIPING = 1;
    private static final int STATE_VERTICAL = 2;

    /**
     * Where the last ACTION_DOWN landed; swipe classification measures from here.
     */
    private float downX, downY;
    private int swipeState;
    /**
     * Set once the no-more text is shown, so it is not reapplied on every scroll. A footer load or
     * a header refresh clears it.
     */
    private boolean footerNoMore = false;
    /**
     * Replaced in init by the system's scaled paging slop.
     */
    private int touchSlop = 1;
    /**
     * Latched from NONE to X or Y once per gesture, and set back to NONE on ACTION_UP.
     */
    public MoveDir moveDir = MoveDir.NONE;
    private String footerNoMoreText;
    private Context context;
    /**
     * List的上拉刷新，下拉刷新
     *
     */

    private static final int REFRESH_DONE = 3;
    private static final int REFRESHING = 2;
    public static final int RELEASE_TO_REFRESH = 0;
    private static final int PULL_TO_REFRESH = 1;
    private static final int LOADING = 4;
    /**
     * RELEASE_TO_REFRESH is the state reached once the header is pulled past its full height, and
     * releasing in it starts the refresh. PULL_TO_REFRESH is a shorter pull that collapses on
     * release.
     */
    public int refreshState;
    /**
     * A subclass may assign it in onInit, which runs before initHeader checks it for null.
     */
    HeaderView headerView;
    private RotateAnimation closeAnimation;
    private RotateAnimation flipAnimation;
    /**
     * True once the starting y of a header pull has been recorded. It is cleared on each down and
     * after a release.
     */
    private boolean headerTouchActive;
    private int pointerId;
    /**
     * The y where the current pull began. Pull distance is always y - startY.
     */
    private int startY;
    /**
     * Set when the pull crosses into RELEASE_TO_REFRESH, and cleared when the pull drops back.
     */
    private boolean needRefresh;
    float lastX;
    float lastY;
    /**
     * The row whose menu gesture is being tracked. It is kept while its menu is open so the next
     * touch can close it.
     */
    private SwipeItemView touchedItem;
    /**
     * A list position that counts the header row, as returned by pointToPosition. It is -1 once a
     * swipe ends with the menu closed.
     */
    private int touchedPosition;
    /**
     * Absolute movement added up since the last down, so back-and-forth motion still counts toward
     * the slop.
     */
    float deltaX;
    float deltaY;

    public SwipeMenuListView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context, attrs, defStyle);
    }

    public void setPage(Pager page) {
        this.page = page;
        // Puts the header into its progress state with the loading text. loadPage later resets it
        // through hideHeader.
        showHeaderProgress(ResourceIds.StringIds.loading_data,false);
    }

    /**
     * refresh true means a pull-down refresh finished, so the header collapses. Otherwise the
     * footer closes, or the header does when still on the first page. A size of -1 returns true and
     * leaves the pager and the footer flag untouched. A short page turns footer loading off until
     * setRefreshFooterEnable(true) or a new footer listener.
     */
    public boolean loadPage(int size,boolean refresh) {
        if (refresh) { // 下拉刷新
            hideHeader();
        } else {
            if (!page.isFirstPage()) { // 上拉加载更多
                finishFooterLoading();
            } else { // 当前为第一页，不接受上刷新
                hideHeader();
            }
        }
        if (size == -1) {
            return true;
        }
        // With a pager total of 20, size 20 advances the page and returns true, while size 12
        // returns false and switches footer loading off.
        boolean isNextPage = page.updatePage(size);

        if (isNextPage == false) { // 没有数据了
            footerRefreshEnabled = false;
        }
        return isNextPage;
    }

    /**
     * 获取每次请求的page信息， 页码从currentPage开始。
     *
     * @param isRefresh true为是下拉刷新，false为上拉加载更多
     */
    public HashMap<String, Object> getRequestParams(boolean isRefresh) {
        // Does not advance the page; loadPage does that after the response. The expected order is
        // getRequestParams, then the request, then loadPage. Example with keys pn/ps, total 20 and
        // currentPage 3: load-more gives {pn=3, ps=20}, and a refresh gives {pn=1, ps=20} when
        // initPage is 1.
        HashMap<String, Object> params = new HashMap<String, Object>();
        if (!isRefresh) {
            params.put(page.getPageNumKey(), page.currentPage);
        } else {
            // The pages start again, so the next load-more asks for the page after this one.
            page.currentPage = page.getInitPage();
            params.put(page.getPageNumKey(), page.getInitPage());
        }
        params.put(page.getPageSizeKey(), page.getTotal());
        return params;
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        this.context = context;
        // Touch slop in pixels for the current display, used by updateMoveDirection to decide a
        // gesture's axis.
        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(getContext()));
        horizontalSlop = dpToPx(horizontalSlop);
        maxUpSlop = dpToPx(maxUpSlop);
        // Starts in STATE_IDLE.
        swipeState = 0;

        // Header and footer are added in the constructor, before any setAdapter call, which older
        // ListView versions require.
        initHeader(context, attrs, defStyle);
        initFooter(context);
        // If outside code later calls setOnScrollListener, it replaces this listener and stops
        // footer load-more and no-more handling.
        setOnScrollListener(this);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Wraps the caller's adapter so every row can carry a swipe menu built by menuCreator.
        super.setAdapter(new MenuAdapter(getContext(), adapter) {

            @Override
            public void onItemClick(SwipeMenuView menuView, SwipeMenu menu, int index) {
                boolean handled = false;
                if (menuItemClickListener != null) {
                    handled = menuItemClickListener.onMenuItemClick(menuView.getPosition(), menu, index);
                }

                // The open row closes after a menu click unless the listener returned true.
                if (touchedItem != null && !handled) {
                    touchedItem.closeMenu();
                }
            }

            @Override
            public void createMenu(SwipeMenu menu) {
                if (menuCreator != null) {
                    menuCreator.create(menu);
                }
            }
        });
    }

    public void setCloseInterpolator(Interpolator interpolator) {
        closeInterpolator = interpolator;
    }

    public void setOpenInterpolator(Interpolator interpolator) {
        openInterpolator = interpolator;
    }

    public Interpolator getOpenInterpolator() {
        return openInterpolator;
    }

    public Interpolator getCloseInterpolator() {
        return closeInterpolator;
    }

    /**
     * touch事件处理
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        boolean handled = false;
        // The first branch runs for every ACTION_DOWN and for any later event while a row is
        // tracked. Other events only feed the header pull logic and the ListView.
        if (ev.getAction() == MotionEvent.ACTION_DOWN || touchedItem != null) {
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // Clears the added-up deltas and the header start before the new gesture's
                    // direction is known.
                    resetTouch(ev);
                    onTouchDown(ev);
                    // Kept so a touch landing on the row that is already open can be recognised.
                    int oldPos = touchedPosition;
                    downX = ev.getX();
                    downY = ev.getY();
                    swipeState = STATE_IDLE;
                    touchedPosition = pointToPosition((int) ev.getX(), (int) ev.getY());

                    // Touching the same open row carries on its swipe directly. Returning true
                    // keeps the list from scrolling or clicking.
                    if (touchedPosition == oldPos && touchedItem != null
                            && touchedItem.isOpen()) {
                        swipeState = STATE_SWIPING;
                        touchedItem.onSwipe(ev);
                        return true;
                    }

                    // getChildAt needs an index relative to the first visible row. A touch outside
                    // any row gives -1 here, so the index is out of range and the view is null.
                    View view = getChildAt(touchedPosition - getFirstVisiblePosition());

                    // 之前触摸的条目菜单仍处于打开状态时，先关闭菜单，再交由父类处理本次事件
                    if (touchedItem != null && touchedItem.isOpen()) {
                        touchedItem.closeMenu();
                        touchedItem = null;
                        return super.onTouchEvent(ev);
                    }

                    if (view instanceof SwipeItemView) {
                        touchedItem = (SwipeItemView) view;
                    }
                    if (touchedItem != null) {
                        touchedItem.onSwipe(ev);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // A vertical gesture ends as a header release and skips the row-swipe ending
                    // below.
                    if (moveDir == MoveDir.Y) {
                        moveDir = MoveDir.NONE;
                        handleHeaderRelease(ev);
                        break;
                    }
                    moveDir = MoveDir.NONE;
                    if (swipeState == STATE_SWIPING) {
                        if (touchedItem != null) {
                            touchedItem.onSwipe(ev);
                            //此处判断，touchItem是否闭合，如果闭合，那么将TouchPosition设为-1。
                            if (!touchedItem.isOpen()) {
                                touchedPosition = -1;
                                touchedItem = null;
                            }
                        }
                        if (onSwipeListener != null) {
                            onSwipeListener.onSwipeEnd(touchedPosition);
                        }
                        // Turning the event into a cancel before the ListView sees it stops the
                        // swipe from becoming an item click. Returning true consumes the event.
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                        super.onTouchEvent(ev);
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    updateMoveDirection(ev);
                    // Vertical moves update the header and still reach the ListView, so the list
                    // keeps scrolling.
                    if (moveDir == MoveDir.Y) {
                        handleHeaderPull(ev);
                        break;
                    }
                    float dy = Math.abs((ev.getY() - downY));
                    float dx = Math.abs((ev.getX() - downX));
                    if (swipeState == STATE_SWIPING) {
                        if (touchedItem != null) {
                            touchedItem.onSwipe(ev);
                        }
                        // Clears the selector's pressed state so a swiped row does not stay
                        // highlighted.
                        getSelector().setState(new int[]{0});
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                        super.onTouchEvent(ev);
                        return true;
                    } else if (swipeState == STATE_IDLE) {
                        // dy is checked first, so a move past both slops locks vertical. At
                        // density 2, 4 px down with 8 px across starts a swipe, while 12 px down
                        // locks vertical.
                        if (Math.abs(dy) > maxUpSlop) {
                            swipeState = STATE_VERTICAL;
                        } else if (dx > horizontalSlop) {
                            swipeState = STATE_SWIPING;
                            if (onSwipeListener != null) {
                                onSwipeListener.onSwipeStart(touchedPosition);
                            }
                        }
                    }
                    break;
            }
            handled = super.onTouchEvent(ev);
        } else {
            // No row is tracked, so only direction and header pulling are handled before the
            // ListView takes the event.
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    resetTouch(ev);
                    onTouchDown(ev);
                    break;
                case MotionEvent.ACTION_MOVE:
                    updateMoveDirection(ev);
                    if (moveDir == MoveDir.Y) {
                        handleHeaderPull(ev);
                        break;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (moveDir == MoveDir.Y) {
                        moveDir = MoveDir.NONE;
                        handleHeaderRelease(ev);
                        break;
                    }
                    moveDir = MoveDir.NONE;
                    break;
            }
            handled = super.onTouchEvent(ev);
        }

        return handled;
    }

    /**
     * The result is truncated: 3 dp at density 1.5 gives 4.5 and becomes 4.
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getContext().getResources().getDisplayMetrics());
    }

    public void setMenuCreator(MenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(
            OnMenuItemClickListener onMenuItemClickListener) {
        this.menuItemClickListener = onMenuItemClickListener;
    }

    public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
        this.onSwipeListener = onSwipeListener;
    }

    public static interface OnMenuItemClickListener {
        public boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public static interface OnSwipeListener {
        public void onSwipeStart(int position);

        public void onSwipeEnd(int position);
    }

    public void setFooterNoMoreDataString(String footerMoreString) {
        this.footerNoMoreText = footerMoreString;
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The counts include the header and footer, so this holds when the footer row is on
        // screen.
        if (firstVisibleItem + visibleItemCount == totalItemCount
                && totalItemCount > 0) {
            //屏幕内最后一个可见条目处于footview
            if (totalItemCount > visibleItemCount) {//使之当listview只有一页的时候不会进行刷新
                checkFooterLoadMore();
            } else {
                //屏幕内最后一个可见条目处于footview，列表不支持load more
                if (!footerRefreshEnabled && totalItemCount > 2 && !footerNoMore) {//使之当listview header+footer刚好一页的时候不会进行刷新
                    footerNoMore = true;
                    // The padding makes the collapsed footer visible so the no-more text can show.
                    footerView.setPadding(0, dpToPx(10), 0, dpToPx(15));
                    if (!TextUtils.isEmpty(footerNoMoreText)) {
                        footTextView.setText(footerNoMoreText);
                    } else {
                        footTextView.setText(context.getString(ResourceIds.StringIds.no_more_data));
                    }


                    footProgressBar.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
    }

    /**
     * getCount includes the footer, so the last position is the footer itself. The first branch
     * starts a load; the second shows the no-more text once when loading is off.
     */
    void checkFooterLoadMore() {
        if (getLastVisiblePosition() == getCount() - 1 && !footerLoading
                && footerRefreshEnabled) {
            // Zero padding uncovers the footer that was hidden by negative bottom padding.
            footerView.setPadding(0, 0, 0, 0);
            footerLoading = true;
            footerNoMore = false;
            if (footerRefreshListener != null) {
                // The listener is called before the loading text is set, so it can still change
                // the footer from inside onFooterRefresh.
                footerRefreshListener.onFooterRefresh();
            }
            footTextView.setText(context.getString(ResourceIds.StringIds.loading_data));
            footProgressBar.setVisibility(View.VISIBLE);
        } else if (getLastVisiblePosition() == getCount() - 1
                && !footerLoading && !footerRefreshEnabled && !footerNoMore) {
            footerNoMore = true;
            footerView.setPadding(0, dpToPx(10), 0, dpToPx(15));
            if (!TextUtils.isEmpty(footerNoMoreText)) {
                footTextView.setText(footerNoMoreText);
            } else {
                footTextView.setText(context.getString(ResourceIds.StringIds.no_more_data));
            }
            footProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {

        super.setOnScrollListener(l);
    }

    public void finishFooterLoading() {
        // Hides the footer again. With footerHeight 120, for example, the bottom padding becomes
        // -120.
        footerView.setPadding(0, 0, 0, footerHeight * -1);
        footerLoading = false;
    }



    private void initFooter(Context context) {
        footerView = (LinearLayout) LayoutInflater.from(context).inflate(ResourceIds.LayoutIds.listview_foot, null);
        footProgressBar = (ProgressBar) footerView.findViewById(ResourceIds.IdResources.foot_progress);

        footTextView = (TextView) footerView.findViewById(ResourceIds.IdResources.foot_promt);
        // Measured before it has a parent so its height is known now; the height is needed to hide
        // it.
        SwipeMenuListView.measureView(footerView);
        footerHeight = footerView.getMeasuredHeight();
        footerView.getMeasuredWidth();
        footerView.setPadding(0, 0, 0, footerHeight * -1);
        footerView.invalidate();
        // Added with no data and as not selectable, so taps on it are not treated as item clicks.
        addFooterView(footerView, null, false);
    }

    private void initHeader(Context context, AttributeSet attrs, int defStyle) {
        initAttrs(context, attrs, defStyle);
        if (headerView == null) {
            headerView = new HeaderView(context);
        }
        addHeaderView(headerView, null, false);
        this.setOnScrollListener(this);

        // Rotates half a turn around the view's centre in 250 ms and holds the end pose;
        // closeAnimation turns it back in 200 ms.
        flipAnimation = new RotateAnimation(0, -180,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipAnimation.setInterpolator(new LinearInterpolator());
        flipAnimation.setDuration(250);
        flipAnimation.setFillAfter(true);
        closeAnimation = new RotateAnimation(-180, 0,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);

        closeAnimation.setInterpolator(new LinearInterpolator());
        closeAnimation.setDuration(200);
        closeAnimation.setFillAfter(true);
        // The header starts collapsed.
        refreshState = REFRESH_DONE;
    }

    /**
     * Measure the view and its content to determine the measured width and the
     * measured height
     *
     * @param child child view to measure
     */
    public static void measureView(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // A parent spec of 0 is UNSPECIFIED with size 0, so the width is not constrained.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        // A fixed positive height such as 48 is measured as exactly 48. MATCH_PARENT or
        // WRAP_CONTENT measure unconstrained, so the view reports its natural height.
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
                    MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0,
                    MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    public void setOnFooterRefreshListener(FooterRefreshListener refreshListener) {
        this.footerRefreshListener = refreshListener;
        // Also switches footer loading back on after loadPage turned it off.
        this.footerRefreshEnabled = true;
    }

    public void setOnHeaderRefreshListener(HeaderRefreshListener refreshListener) {
        this.headerRefreshListener = refreshListener;
        // Header pulls are accepted from now on.
        this.headerRefreshEnabled = true;

    }

    public void onTouchDown(MotionEvent event) {
        // Records where a possible pull starts unless a refresh is running.
        if (refreshState != REFRESHING) { // 正在刷新，不接受事件
            if (pointerId == 0) {
                if (!headerTouchActive) {
                    headerTouchActive = true;
                    startY = (int) event.getY();
                }
            }
        }
    }

    public void handleHeaderRelease(MotionEvent event) {

        // Releasing in RELEASE_TO_REFRESH starts the refresh and calls the listener, while
        // releasing in PULL_TO_REFRESH collapses the header. While refreshing nothing changes and
        // headerTouchActive stays set.
        if (refreshState != REFRESHING) {
            if (refreshState != REFRESHING && refreshState != LOADING) {
                if (refreshState == PULL_TO_REFRESH) {
                    refreshState = REFRESH_DONE;
                    updateHeaderState();
                }
                if (refreshState == RELEASE_TO_REFRESH) {
                    refreshState = REFRESHING;
                    updateHeaderState();
                    onHeaderRefreshStart();
                }
            }
            // Cleared so the next pull records a fresh startY.
            headerTouchActive = false;
            needRefresh = false;
        }
    }

    public void handleHeaderPull(MotionEvent event) {
        // The list must be scrolled to the top, with the header row first, before a pull can
        // start.
        if (!headerRefreshEnabled) { // 不支持刷新，不接受事件
            return;
        }
        if (getFirstVisiblePosition() > 0) { // 不在第一个页面，不接受事件
            return;
        }
        int y = (int) event.getY();
        if (refreshState != REFRESHING) { // 正在刷新，不接受事件
            if (pointerId == 0) {
                if (!headerTouchActive) {
                    headerTouchActive = true;
                    startY = y;
                }
            }
            // The blocks below are checked in sequence within one event, so a state set by one
            // block is handled by later blocks in the same call. For example, REFRESH_DONE becomes
            // PULL_TO_REFRESH and gets its padding at once.
            if (refreshState != REFRESHING && headerTouchActive
                    && refreshState != LOADING) {
                if (refreshState == RELEASE_TO_REFRESH) {
                    // Keeps the list pinned to the top while the header is stretched past its
                    // threshold.
                    setSelection(0);
                    // The pull distance is divided by 3 with integer division. With headerHeight
                    // 150, a 300 px drag gives 100, so the state stays PULL_TO_REFRESH with top
                    // padding -50 and 100 px of header shows. From 450 px the quotient reaches 150
                    // and the state becomes RELEASE_TO_REFRESH.
                    if ((y - startY) / 3 < headerView.headerHeight
                            && y - startY > 0) {
                        refreshState = PULL_TO_REFRESH;
                        updateHeaderState();
                    } else if (y - startY <= 0) {
                        refreshState = REFRESH_DONE;
                        updateHeaderState();
                    }
                }
                if (refreshState == PULL_TO_REFRESH) {
                    if ((y - startY) / 3 >= headerView.headerHeight) {
                        refreshState = RELEASE_TO_REFRESH;
                        needRefresh = true;
                        updateHeaderState();
                    } else if (y - startY <= 0) {
                        refreshState = REFRESH_DONE;
                        updateHeaderState();
                    }
                }
                if (refreshState == REFRESH_DONE) {
                    if (y - startY > 0) {
                        refreshState = PULL_TO_REFRESH;
                        updateHeaderState();
                    }
                }
                if (refreshState == PULL_TO_REFRESH) {
                    // With headerHeight 150 and a 150 px drag, the padding is -150 + 50 = -100,
                    // showing 50 px of header.
                    headerView
                            .setPadding(0, -1 * headerView.headerHeight
                                    + (y - startY) / 3, 0, 0);
                }
                if (refreshState == RELEASE_TO_REFRESH) {
                    // Past the threshold the padding turns positive. A 600 px drag gives 200 - 150
                    // = 50 px of space above the header.
                    headerView.setPadding(0, (y - startY) / 3
                            - headerView.headerHeight, 0, 0);
                }
            }
        }
    }

    /**
     * Maps the current refreshState onto the header's tip text, its progress and its refresh
     * hooks.
     */
    private void updateHeaderState() {
        switch (refreshState) {
            case RELEASE_TO_REFRESH:

                headerView.tipsText.setVisibility(View.VISIBLE);
                headerView
                        .tipsText.setText(context.getString(ResourceIds.StringIds.release_to_refresh));
                // 放开刷新
                break;
            case PULL_TO_REFRESH:
                headerView.tipsText.setVisibility(View.VISIBLE);
                // The flag is cleared here so the next crossing into release is tracked afresh.
                if (needRefresh) {
                    needRefresh = false;

                    headerView.tipsText.setText(context.getString(ResourceIds.StringIds.pull_to_refresh));
                } else {
                    headerView.tipsText.setText(context.getString(ResourceIds.StringIds.pull_to_refresh));
                }
                // 下拉刷新
                break;
            case REFRESHING:

                // Writes the header's tip text and shows its progress. The boolean argument is not
                // read.
                showHeaderProgress(ResourceIds.StringIds.refreshing,true);
                // 正在刷新...
                headerView.onRefreshing();

                break;
            case REFRESH_DONE:
                // Collapsing hides the progress and restores the pull prompt for the next pull.
                headerView.hideProgress();
                headerView.onRefreshDone();
                headerView
                        .tipsText.setText(context.getString(ResourceIds.StringIds.pull_to_refresh));

                break;
        }
    }

    private void showHeaderProgress(int textId, boolean isVisibility) {
        headerView.showProgress();
        headerView.tipsText.setText(context.getString(textId));
    }

    /**
     * Same effect as hideHeader.
     */
    public void collapseHeader() {
        refreshState = REFRESH_DONE;
        updateHeaderState();
    }

    private void onHeaderRefreshStart() {
        // Cleared so the no-more footer text can show again for the refreshed data.
        footerNoMore = false;
        if (headerRefreshListener != null) {
            headerRefreshListener.onHeaderRefresh();
        }
    }

    /**
     * Called by loadPage and by setHeaderRefreshEnable(false).
     */
    public void hideHeader() {
        refreshState = REFRESH_DONE;
        updateHeaderState();
    }

    public void finishFooterRefresh() {
        finishFooterLoading();
    }

    public void setHeaderRefreshEnable(boolean headerRefreshEnable) {
        // Enabling takes effect only once a header listener has been set; disabling also collapses
        // the header.
        if (headerRefreshEnable) {
            if (headerRefreshListener != null) {
                this.headerRefreshEnabled = headerRefreshEnable;
            }
        } else {
            this.headerRefreshEnabled = headerRefreshEnable;
            hideHeader();
        }
    }

    public void setRefreshFooterEnable(boolean footerRefreshEnable) {
        // Enabling needs a footer listener; disabling also hides the footer.
        if (footerRefreshEnable) {
            if (footerRefreshListener != null)
                this.footerRefreshEnabled = footerRefreshEnable;
        } else {
            this.footerRefreshEnabled = footerRefreshEnable;
            finishFooterRefresh();
        }
    }

    private void updateMoveDirection(MotionEvent event) {
        float curX, curY;
        curX = event.getX();
        curY = event.getY();
        deltaX += Math.abs(curX - lastX);
        deltaY += Math.abs(curY - lastY);
        lastX = curX;
        lastY = curY;
        // With touchSlop 16, moves of (+10, +2) then (+8, +3) give deltaX 18 and deltaY 5, so the
        // gesture locks to X.
        if (deltaX > touchSlop || deltaY > touchSlop) {
            if (deltaX > deltaY) { // x轴滑动距离大于y轴滑动距离拦截事件
                // Only a NONE direction is changed, so the first axis chosen holds until ACTION_UP
                // resets it.
                if (moveDir == MoveDir.NONE) {
                    moveDir = MoveDir.X;
                }
            } else {
                if (moveDir == MoveDir.NONE) {
                    moveDir = MoveDir.Y;
                }
            }
        }


    }

    private void resetTouch(MotionEvent event) {
        headerTouchActive = false;
        deltaY = 0;
        deltaX = 0;
        // The down position becomes the base for the first move's delta.
        lastX = event.getX();
        lastY = event.getY();
    }

    public void setEmpty(String text) {

        // Adds a new view to the list's parent on each call, so the list must already be in a
        // ViewGroup. The view starts GONE, and the list shows it when the adapter is empty.
        TextView emptyView = new TextView(context);
        emptyView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView.setText(text);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setVisibility(View.GONE);
        ((ViewGroup) getParent()).addView(emptyView);
        setEmptyView(emptyView);
    }

    /**
     * Called from the constructor before the header exists, so subclass fields are not yet
     * initialised when it runs.
     */
    protected void onInit(Context context) {
    }

    protected void initAttrs(Context context, AttributeSet ta, int defStyle) {
        onInit(context);
    }

    public void setFootTextViewVisibility(int visibility) {
        footTextView.setVisibility(visibility);
    }

    /**
     * The value is read as sp, the default unit of TextView.setTextSize.
     */
    public void setFootTextViewTextSize(int size) {
        footTextView.setTextSize(size);
    }


}
