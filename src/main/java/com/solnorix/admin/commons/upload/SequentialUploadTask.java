/*
 * Uploads a list of items one after another behind a progress dialog and reports the result to the
 * subclass's own onSuccess or onFailure. A shared index walks the list; each upload's callback
 * advances it and starts the next, and items already marked uploaded are skipped. A failed upload
 * only moves the index on. At the end the dialog is dismissed and the subclass gets either every
 * item or only those not uploaded.
 */
package com.solnorix.admin.commons.upload;

import android.app.Activity;
import android.app.Dialog;

import com.solnorix.admin.commons.AppResources;
import com.solnorix.admin.commons.bean.UploadItem;
import com.solnorix.admin.commons.listener.ResultCallback;
import com.solnorix.admin.commons.url.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class SequentialUploadTask<T extends UploadItem> implements ResultCallback<List<T>> {
    private List<T> items;
    Activity activity;
    private int index = 0;
    private Dialog progressDialog;

    /**
     * Work starts inside the constructor, so getMessage runs before any subclass constructor body;
     * an empty list reaches onSuccess here.
     */
    public SequentialUploadTask(Activity activity, List<T> items) {
        this.items = items;
        this.activity = activity;
        showProgress(this.activity);
        uploadNext();
    }

    private boolean uploading = false;

    private void uploadNext() {
        uploading = true;
        if (index >= items.size()) {
            finishUpload();
            return;
        }

        T item = items.get(index);
        if (item.uploaded) {
            index++;
            uploadNext();
            return;
        }

        //noinspection unchecked
        item.uploader.upload(new ResultCallback<String>() {
            @Override
            public void onSuccess(String url) {
                // The index hasn't moved yet, so this is the item just uploaded; each uploader
                // must call back once before the next item starts.
                T uploadedItem = items.get(index);
                uploadedItem.uploaded = true;
                uploadedItem.url = url;

                index++;
                uploadNext();
            }

            @Override
            public void onFailure(String data) {
                index++;
                uploadNext();
            }
        }, item.params);
    }

    private void finishUpload() {
        dismissDialog();

        List<T> failureItems = new ArrayList<>();
        for (T item : items) {
            if (!item.uploaded) {
                failureItems.add(item);
            }
        }

        // Example: A already uploaded, B fails, C succeeds gives onFailure with just [B].
        if (failureItems.isEmpty()) {
            onSuccess(items);
        } else {
            onFailure(failureItems);
        }
        uploading = false;
    }

    private void dismissDialog() {
        DialogUtils.dismissDialog(progressDialog);
    }

    protected void showProgress(Activity activity) {
        progressDialog = DialogUtils.showProgressDialog(activity, getMessage(), false);
    }

    protected String getMessage() {
        return activity.getString(AppResources.Strings.ac_file_uploading);
    }
}
