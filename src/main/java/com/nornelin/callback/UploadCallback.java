package com.nornelin.callback;

/**
 * Description：上传图片接口
 */
public interface UploadCallback {

    void onSuccess(String orgUrl, String url);

    void onError(int error, String msg, String filePath);

    void onProgress(long currentSize, long totalSize);
}
