package com.solnorix.plugin.reporter.page;

import java.util.HashMap;

/**
 * Stand-in for the host's page analytics (not available): page visits are reported to nobody.
 */
public class PageReporter {

    public static void onPageResume(String cancel, String pageId, String params) {
    }

    public static void onPagePause(String cancel, String pageId, String params, HashMap<String, String> extras) {
    }
}
