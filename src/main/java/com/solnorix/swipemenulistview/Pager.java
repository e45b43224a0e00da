/*
 * Tracks paging for list requests. The page number starts at initPage, and updatePage advances it
 * only when a response returned at least total items; a shorter response ends the paging. The two
 * keys name the page-number and page-size request parameters, falling back to pn and ps when given
 * empty or null.
 */
package com.solnorix.swipemenulistview;

import android.text.TextUtils;

public class Pager {

    /**
     * Public, because SwipeMenuListView reads it and resets it to initPage on a refresh.
     */
    public int currentPage = 1;
    private int total;
    private String pageNumKey = "pn";
    private String pageSizeKey = "ps";
    private int initPage =1;

    private boolean hasMore = true;

    /**
     * Leaves only the four-argument constructor usable by other classes.
     */
    private Pager() {

    }

    public Pager(int initPage,int total, String pageNumKey, String pageSizeKey) {
        this.initPage =initPage;
        currentPage = this.initPage;
        this.total = total;

        if (TextUtils.isEmpty(pageNumKey)) {
            this.pageNumKey = "pn";
        } else {
            this.pageNumKey = pageNumKey;
        }

        if (TextUtils.isEmpty(pageSizeKey)) {
            this.pageSizeKey = "ps";
        } else {
            this.pageSizeKey = pageSizeKey;
        }
    }

    public int getTotal() {
        return total;
    }

    public boolean isFirstPage() {
        // Stays true until the first updatePage call that advances the page.
        return currentPage == initPage;
    }

    /**
     * With total 20, size 20 moves currentPage from 1 to 2 and returns true, while size 7 returns
     * false and leaves currentPage at 1. A size above total also advances.
     */
    public boolean updatePage(int size) {
        if (size < total) {
            hasMore = false;
            return false;
        }
        currentPage++;
        return true;
    }

    public String getPageNumKey() {
        return pageNumKey;
    }

    public String getPageSizeKey() {
        return pageSizeKey;
    }

    public int getInitPage() {
        return initPage;
    }
}
