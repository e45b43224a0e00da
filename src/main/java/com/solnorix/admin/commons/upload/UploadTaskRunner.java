package com.solnorix.admin.commons.upload;

import android.app.Activity;
import android.app.Dialog;

import com.solnorix.admin.commons.listener.ResultCallback;
import com.solnorix.admin.commons.task.Task;
import com.solnorix.admin.commons.url.DialogUtils;
import com.solnorix.utils.collections.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 执行提交任务Runner。
 */
public class UploadTaskRunner implements ResultCallback<Void> {
    private final int type;
    private boolean showDialog = true;
    private Dialog progressDialog;
    private String message = "";
    /**
     * addTask drops null.
     */
    private final List<Task> tasks = new ArrayList<>();
    private final Activity activity;

    public UploadTaskRunner(Activity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    public <T extends Task> UploadTaskRunner addTask(T task) {
        if (task != null) {
            tasks.add(task);
        }
        return this;
    }

    public void execute() {
        // No tasks: finish right away with success.
        if (CollectionUtils.isEmpty(tasks)) {
            onSuccess(null);
            return;
        }
        if (shouldShowDialog() && activity != null) {
            // The dialog is created only once, because execute() runs again after each task.
            if (progressDialog == null) {
                progressDialog = DialogUtils.showProgressDialog(activity, getMessage());
            }
        }

        boolean hasBlockingTask = false;
        // Types 1 and 2 run a single task in state 1 at a time and call execute() again from the
        // top when it ends.
        if (type == 1 || type == 2) {
            // Run only the first task in state 1, then run again when it completes
            for (Task task : tasks) {
                if (task.getState() == 1) {
                    task.execute(new ResultCallback<Void>() {
                        @Override
                        public void onSuccess(Void data) {
                            execute();
                        }

                        @Override
                        public void onFailure(Void data) {
                            // For type 1, a failure continues like a success. For type 2, a
                            // failure stops the run and reports onFailure.
                            if (type == 1) {
                                execute();
                            } else {
                                UploadTaskRunner.this.onFailure(data);
                            }
                        }
                    });
                    hasBlockingTask = true;
                    break;
                }
            }
            // When no task is in state 1, the run finishes successfully. Tasks in other states are
            // never started.
            if (!hasBlockingTask) {
                onSuccess(null);
            }
        } else {
            // Start every task in state 1 at once
            for (Task task : tasks) {
                if (task.getState() == 1) {
                    task.execute(new ResultCallback<Void>() {
                        @Override
                        public void onSuccess(Void data) {
                            // Each completion checks the whole list. Success is reported only when
                            // no task in state 1 or 2 is left in it.
                            finishIfNoBlockingTasks();
                        }

                        @Override
                        public void onFailure(Void data) {
                            finishIfNoBlockingTasks();
                        }
                    });
                }
            }
        }
    }

    private void finishIfNoBlockingTasks() {
        boolean hasBlockingTask = false;
        for (Task task : tasks) {
            if (task.getState() == 1
                    || task.getState() == 2) {
                hasBlockingTask = true;
                break;
            }
        }
        if (!hasBlockingTask) {
            onSuccess(null);
        }
    }

    /**
     * Always true here; a subclass can override it to skip the dialog.
     */
    protected boolean shouldShowDialog() {
        return showDialog;
    }

    protected String getMessage() {
        return message;
    }

    public UploadTaskRunner setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * Subclasses that override onSuccess or onFailure should keep the dismissal, or the dialog
     * stays open.
     */
    @Override
    public void onSuccess(Void data) {
        DialogUtils.dismissDialog(progressDialog);
    }

    @Override
    public void onFailure(Void data) {
        DialogUtils.dismissDialog(progressDialog);
    }
}
