// Stand-in for okhttputils 2.6.x GetBuilder: params go into the query string.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {
    @Override
    public RequestCall build() {
        if (url == null) throw new IllegalArgumentException("url can not be null.");
        HttpUrl.Builder b = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (String key : params.keySet()) b.addQueryParameter(key, params.get(key));
        }
        return new RequestCall(new Request.Builder().url(b.build()).get(), headers, id);
    }
}
