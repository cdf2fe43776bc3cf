/*
 * Upload callback for success, failure with a code, and current-of-total progress.
 */
package com.nornelin.callback;

/**
 * Description：上传图片接口
 */
public interface UploadCallback {

    void onSuccess(String msg, String data);

    void onError(int code, String msg, String data);

    void onProgress(long current, long total);
}
