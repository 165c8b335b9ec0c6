/*
 * Describes an HTTP request: its URI, method, headers, redirect policy, body, retry count,
 * timeouts and cache mode.
 */
package com.alibaba.sdk.android.feedback.xblink.request;

import android.net.Uri;

import java.util.Map;

public class HttpRequest {
    private Uri uri;
    /**
     * The method, body, retry count, timeouts and cache mode keep these defaults, since this class
     * assigns them only here.
     */
    private String method = "GET";
    private Map headers = null;
    private boolean followRedirects = true;
    private byte[] body;
    private int retryCount = 1;
    private int connectTimeout = 5 * 1000;
    private int readTimeout = 5 * 1000;
    private String cacheMode = "NONE";
    /**
     * The URL is parsed once here, so a null URL fails immediately instead of later during use.
     */
    public HttpRequest(String url) {
        if (url != null) {
            uri = Uri.parse(url);
        } else {
            throw new NullPointerException("HttpRequest init error, url is null.");
        }
    }

    public Uri getUri(){
        return uri;
    }

    public void setUri(Uri uri) {
        // A null argument is ignored, so uri stays non-null after construction.
        if (uri != null) {
            this.uri = uri;
        }
    }

    /**
     * The map is stored as given, and null is allowed.
     */
    public void setHeaders(Map headers) {
        this.headers = headers;
    }

    public void setFollowRedirects(boolean followRedirects) {
        this.followRedirects = followRedirects;
    }

    public byte[] getBody() {
        return body;
    }

    public String getMethod() {
        return method;
    }

    public Map getHeaders() {
        return headers;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public boolean isFollowRedirects() {
        return followRedirects;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getCacheMode() {
        return cacheMode;
    }
}
