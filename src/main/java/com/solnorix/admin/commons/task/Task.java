package com.solnorix.admin.commons.task;

import com.solnorix.admin.commons.listener.ResultCallback;

public interface Task {
    void execute(ResultCallback<Void> callback);

    /**
     * UploadTaskRunner treats states 1 and 2 as blocking and starts only state 1.
     */
    int getState();
}
