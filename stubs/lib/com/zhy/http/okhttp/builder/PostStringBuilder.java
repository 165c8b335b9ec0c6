/*
 * Stand-in for okhttputils' com.zhy.http.okhttp.builder.PostStringBuilder: a POST whose body is a
 * string of the given media type (text/plain when none is given).
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostStringBuilder {
    private static final MediaType MEDIA_TYPE_PLAIN = MediaType.parse("text/plain;charset=utf-8");

    private final Request.Builder builder = new Request.Builder();
    private String url;
    private MediaType mediaType;
    private String content;
    private int id;

    public PostStringBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public PostStringBuilder addHeader(String key, String val) {
        builder.addHeader(key, val);
        return this;
    }

    public PostStringBuilder id(int id) {
        this.id = id;
        return this;
    }

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public RequestCall build() {
        if (url == null) {
            throw new IllegalArgumentException("url can not be null.");
        }
        // A null content is sent here as an empty body, whereas okhttputils' own PostStringRequest
        // throws an IllegalArgumentException when the content is null.
        RequestBody body = RequestBody.create(mediaType == null ? MEDIA_TYPE_PLAIN : mediaType, content == null ? "" : content);
        return new RequestCall(builder.url(url).post(body).build(), id);
    }
}
