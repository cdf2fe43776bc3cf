// Stand-in for MyOkHttp (com.tsy:myokhttp, not served by Maven Central): form POSTs through OkHttp.
package com.tsy.sdk.myokhttp;

import com.tsy.sdk.myokhttp.response.IResponseHandler;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MyOkHttp {
    private final OkHttpClient client;

    public MyOkHttp(OkHttpClient client) {
        this.client = client;
    }

    public PostBuilder post() {
        return new PostBuilder();
    }

    /** Cancels the queued and running calls tagged with tag. */
    public void cancel(Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public class PostBuilder {
        private String url;
        private Object tag;
        private Map<String, String> params;

        public PostBuilder url(String url) {
            this.url = url;
            return this;
        }

        public PostBuilder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        public PostBuilder params(Map<String, String> params) {
            this.params = params;
            return this;
        }

        /** Sends the form asynchronously; the handler is called on OkHttp's thread. */
        public void enqueue(final IResponseHandler handler) {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
                }
            }
            Request.Builder request = new Request.Builder().url(url).post(form.build());
            if (tag != null) {
                request.tag(tag);
            }
            client.newCall(request.build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Unlike MyOkHttp, which posts onFailure to the main thread, this stub calls
                    // both failure paths directly on OkHttp's callback thread.
                    handler.onFailure(0, e.toString());
                }

                @Override
                public void onResponse(Call call, Response response) {
                    if (response.isSuccessful()) {
                        handler.onSuccess(response);
                    } else {
                        handler.onFailure(response.code(), "fail status=" + response.code());
                        response.close();
                    }
                }
            });
        }
    }
}
