package com.solnorix.host.router;

import android.app.Activity;

/**
 * Stand-in for the host API's router: opens the host page named by a router URL.
 */
public interface RouterService {
    void open(Activity activity, String url);

    void openForResult(Activity activity, String url, int requestCode);
}
