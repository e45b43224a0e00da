/*
 * Reports page visits. Each resume and pause forwards the value from onCancel, the page id and the
 * page params to PageReporter; pause also sends optional extras and then hides the soft keyboard.
 * Subclasses override the getters to change what is reported.
 */
package com.solnorix.plugincommons.app;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.solnorix.plugin.reporter.page.PageReporter;

import java.util.HashMap;

/**
 * 管理日志
 * <p/>
 * 统计页面访问数据
 */

public abstract class BaseManagerActivity extends BaseUtilsActivity {
    protected void onResume() {
        super.onResume();
        // Reports after the superclass resume. The class name from getPageParams keeps subclasses
        // apart unless they override it.
        PageReporter.onPageResume(onCancel(), getPageId(), getPageParams());
    }

    protected void onPause() {
        super.onPause();
        // Extras are null unless a subclass supplies them.
        PageReporter.onPagePause(onCancel(), getPageId(), getPageParams(), getReportExtras());
        // Hidden after the pause report so the keyboard does not stay up over the next screen.
        hideKeyboard();
    }

    private void hideKeyboard() {
        // With no focused view there is no window token, so nothing is hidden.
        View v = getCurrentFocus();
        if (v != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    protected String onCancel() {
        return "";
    }

    /**
     * 设定自定义参数
     */
    protected HashMap<String, String> getReportExtras() {
        return null;
    }

    /**
     * @return 默认返回当前页面的类名
     */
    protected String getPageParams() {
        return getClass().getName();
    }


    protected String getPageId() {
        return "";
    }
}
