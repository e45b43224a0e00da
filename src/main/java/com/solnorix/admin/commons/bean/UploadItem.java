/*
 * Holds one upload's params and uploader; SequentialUploadTask sets uploaded and url after a
 * success and skips items already uploaded.
 */
package com.solnorix.admin.commons.bean;

import com.solnorix.admin.commons.task.Uploader;

import java.util.Map;

public class UploadItem<T extends Uploader<String>> {
    public String url;
    public boolean uploaded;
    public Map<String, Object> params;
    public T uploader;

    public UploadItem(Map<String, Object> params, T uploader) {
        this.params = params;
        this.uploader = uploader;
    }
}
