/*
 * A singleton that sends form POSTs through MyOkHttp, built on an OkHttpClient with 30-second
 * connect and read timeouts and cookies persisted through SharedPreferences. post targets
 * apiBaseUrl and postToBase targets hostUrl. Both show a loading dialog, log the request and read
 * the reply as a JSON envelope of error_code, error_msg and data. Results reach UploadCallback
 * through runOnUiThread, so the context passed in must be an Activity. Requests are tagged with
 * that context, so cancelling the loading dialog cancels them.
 */
package com.nornelin.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import okhttp3.OkHttpClient;
import okhttp3.Response;

import com.nornelin.api.ApiUrls;
import com.nornelin.callback.UploadCallback;
import com.nornelin.session.SessionManager;
import com.nornelin.ui.activitis.LoginActivity;
import com.nornelin.ui.widget.LoadingDialog;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.IResponseHandler;

import java.io.IOException;
import java.security.cert.X509Certificate;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.X509TrustManager;

public class HttpClient {
    private static volatile HttpClient instance;
    /**
     * Shared by every user of the singleton; once setLoadingEnabled(false) is called, no later
     * request on any screen shows a dialog until it is set true again.
     */
    private boolean loadingEnabled=true;
    private final X509TrustManager trustManager = new X509TrustManager() {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    };

    private MyOkHttp okHttp;

    private HttpClient(Context context){
        // Cookies from responses are kept by the persistor and sent with later requests, so they
        // outlast a single run of the app.
        PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(),new SharedPrefsCookiePersistor(context));
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30000, TimeUnit.MILLISECONDS);
        builder.readTimeout(30000, TimeUnit.MILLISECONDS);
        builder.cookieJar(cookieJar);
        OkHttpClient okHttpClient = builder.build();

        okHttp = new MyOkHttp(okHttpClient);
    }

    /**
     * Double-checked locking on the volatile field builds the client once; only the first caller's
     * context reaches the constructor, and later ones are ignored.
     */
    public static HttpClient getInstance(Context context){
        if (instance==null){
            synchronized (HttpClient.class){
                if (instance==null){
                    instance=new HttpClient(context);
                }
            }
        }
        return instance;
    }

    /**
     * Exposes the shared MyOkHttp, for example to cancel requests by their context tag elsewhere.
     */
    public MyOkHttp getOkHttp(){
        return okHttp;
    }

    /**
     * Plain concatenation with no separator added, so method must fit onto apiBaseUrl exactly as
     * written.
     */
    public String buildUrl(String method){
        return ApiUrls.apiBaseUrl+ method;
    }


    /**
     * 请求接口地址
     */
    public void post(final Context context, final String method, Map<String, String> params, final UploadCallback callback) {
        // The dialog is shown before enqueueing, and onSuccess, onFailure and onProgress each
        // dismiss it.
        showLoading(context);
        org.json.JSONObject jsonData;
        // The JSONObject serves only the log line; the request body comes from params() below.
        jsonData = new org.json.JSONObject(params);
        DensityUtils.log(this.getClass(), "url:" + buildUrl(method) + "****post:" + jsonData.toString());
        okHttp.post()
                .url(buildUrl(method))
                .tag(context)
                .params(params)
                .enqueue(new IResponseHandler() {
                    @Override
                    public void onSuccess(Response response) {
                        LoadingDialog.dismiss();
                        // If reading the body fails it stays "", getJsonValue then returns "" for
                        // error_code, and the check below reports -100.
                        String body = "";
                        try {
                            body = response.body().string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        final String jsonResponse = body;
                        final String error_code;
                        // getJsonValue returns "" for text that does not parse and null for a
                        // missing key; TextUtils.isEmpty treats both as empty.
                        error_code = JsonUtil.getJsonValue(jsonResponse, "error_code");
                        DensityUtils.log(this.getClass(), jsonResponse);
                        if (!TextUtils.isEmpty(error_code)) {
                            // parseInt expects error_code as decimal text; 0 means success, and
                            // any other value goes to onError.
                            final int errorCode = Integer.parseInt(error_code);
                            if (errorCode == 0) {
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Each value is "" for JSON null and null when the key is
                                        // absent, so the callback must handle both.
                                        callback.onSuccess(JsonUtil.getJsonValue(jsonResponse, "error_msg"), JsonUtil.getJsonValue(jsonResponse, "data"));
                                    }
                                });
                            } else {
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // For 3001002 the session is cleared and LoginActivity is
                                        // started before onError runs; onError still receives
                                        // error_msg and data.
                                        if (errorCode == 3001002) {
                                            SessionManager.logoutUser(context);
                                            Intent intent = new Intent(context, LoginActivity.class);
                                            context.startActivity(intent);
                                        }
                                        callback.onError(errorCode, JsonUtil.getJsonValue(jsonResponse, "error_msg"), JsonUtil.getJsonValue(jsonResponse, "data"));
                                    }
                                });
                            }
                        } else {
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // error_msg comes from the same reply, so it is "" when the
                                    // body did not parse.
                                    callback.onError(-100, JsonUtil.getJsonValue(jsonResponse, "error_msg"), "");
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(final int code, final String error_msg) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LoadingDialog.dismiss();
                                // Code 0, or an error_msg equal to
                                // "java.net.SocketTimeoutException", becomes -100 with a fixed
                                // network message; other codes pass through unchanged.
                                if ( code == 0 || "java.net.SocketTimeoutException".equals(error_msg) ) {
                                    callback.onError(-100,"网络异常，请检查网络连接是否正常","");
                                } else {
                                    callback.onError(code,  error_msg, "");
                                }

                                DensityUtils.log(this.getClass(), "onFailure.code=" + code + "****error_msg=" + error_msg);
                            }
                        });
                    }

                    @Override
                    public void onProgress(final long currentBytes, final long totalBytes) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The dialog closes on the first progress update, and each update
                                // forwards the byte counts.
                                LoadingDialog.dismiss();
                                callback.onProgress(currentBytes,totalBytes);
                            }
                        });
                    }
                });
    }


    /**
     * 请求主机地址
     */
    public void postToBase(final Context context, final String method, Map<String, String> params, final UploadCallback callback) {
        // Same flow as post but against hostUrl; the differences are noted where they occur.
        showLoading(context);
        org.json.JSONObject jsonData;
        jsonData = new org.json.JSONObject(params);
        DensityUtils.log(this.getClass(), "url:" + ApiUrls.hostUrl + method + "****post:" + jsonData.toString());
        okHttp.post()
                .url(ApiUrls.hostUrl + method)
                .tag(context)
                .params(params)
                .enqueue(new IResponseHandler() {
                    @Override
                    public void onSuccess(Response response) {
                        LoadingDialog.dismiss();
                        String body = "";
                        try {
                            body = response.body().string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        final String jsonResponse = body;
                        final String error_code;
                        error_code = JsonUtil.getJsonValue(jsonResponse, "error_code");
                        DensityUtils.log(this.getClass(), jsonResponse);
                        if (!TextUtils.isEmpty(error_code)) {
                            final int errorCode = Integer.parseInt(error_code);
                            if (errorCode == 0) {
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onSuccess(JsonUtil.getJsonValue(jsonResponse, "error_msg"), JsonUtil.getJsonValue(jsonResponse, "data"));
                                    }
                                });
                            } else {
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Unlike post, onError receives "" as data here and runs
                                        // before the 3001002 logout and the LoginActivity start.
                                        callback.onError(errorCode, JsonUtil.getJsonValue(jsonResponse, "error_msg") , "");
                                        if (errorCode == 3001002) {
                                            SessionManager.logoutUser(context);
                                            Intent intent = new Intent(context, LoginActivity.class);
                                            context.startActivity(intent);
                                        }
                                    }
                                });
                            }
                        } else {
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onError(-100, JsonUtil.getJsonValue(jsonResponse, "error_msg"), "");
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(final int code, final String error_msg) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LoadingDialog.dismiss();

                                // Unlike post, the failure code and message go to the callback as
                                // received, with no -100 rewrite.
                                callback.onError(code, error_msg, "");
                                DensityUtils.log(this.getClass(), "onFailure.code=" + code + "****error_msg=" + error_msg);
                            }
                        });
                    }

                    @Override
                    public void onProgress(final long currentBytes, final long totalBytes) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LoadingDialog.dismiss();
                                callback.onProgress(currentBytes,totalBytes);
                            }
                        });
                    }
                });
    }


    /**
     * Does nothing when loadingEnabled is false. If LoadingDialog.show returns null, no cancel
     * hook is set. Otherwise cancelling the dialog cancels every request tagged with this context,
     * including earlier ones still in flight.
     */
    public void showLoading(final Context context) {
        if (this.loadingEnabled) {
           ProgressDialog mProgress =LoadingDialog.show(context, null);

            if(mProgress!=null){
                mProgress.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        okHttp.cancel(context);
                    }
                });
            }
        }
    }
    public void setLoadingEnabled(boolean enabled) {
        this.loadingEnabled = enabled;
    }


}
