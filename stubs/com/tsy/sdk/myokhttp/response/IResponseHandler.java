// Stand-in for MyOkHttp's IResponseHandler (com.tsy:myokhttp, not served by Maven Central).
package com.tsy.sdk.myokhttp.response;

import okhttp3.Response;

/**
 * Outcome of a request, called on OkHttp's thread: 2xx → onSuccess (the caller reads the body),
 * else onFailure(status, "fail status=" + status), or onFailure(0, e.toString()) on an IOException.
 */
public interface IResponseHandler {
    void onSuccess(Response response);

    void onFailure(int statusCode, String error_msg);

    void onProgress(long currentBytes, long totalBytes);
}
