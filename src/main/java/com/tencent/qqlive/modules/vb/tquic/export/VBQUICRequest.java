/*
 * Describes one HTTP request for the QUIC layer and follows the shape of OkHttp's Request. A
 * Builder collects the URL, method, body, headers, tags, target IP, request ID and two flags, and
 * build() requires a URL. The constructor then freezes the headers and wraps the tags in an
 * immutable map. newBuilder copies a built request back into a Builder so a changed copy can be
 * made. Header names added through the Builder are lowercased, and method() also records the
 * method as a ":method" header.
 */
package com.tencent.qqlive.modules.vb.tquic.export;

import android.text.TextUtils;

import java.net.URL;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.RequestBody;
import okhttp3.internal.Util;
import okhttp3.internal.http.HttpMethod;

public class VBQUICRequest {
    private long mRequestId;
    private HttpUrl mUrl;
    private String mMethod;
    private Headers mHeaders;
    private RequestBody mBody;
    private boolean mIsAsyncRequest;
    private boolean mIsConnectProbeRequest;
    private Map<Class<?>, Object> mTags;
    private String mIp;

    private VBQUICRequest(Builder builder) {
        this.mRequestId = builder.mRequestId;
        this.mUrl = builder.mUrl;
        // Headers are built once here, so later changes to the same Builder do not reach this
        // request.
        this.mHeaders = builder.mHeaders.build();
        this.mBody = builder.mBody;
        this.mIsAsyncRequest = builder.mIsAsyncRequest;
        this.mIsConnectProbeRequest = builder.mIsConnectProbeRequest;
        this.mIp = builder.mIp;
        this.mMethod = builder.mMethod;
        this.mRequestId = builder.mRequestId;
        // Tags are frozen here, so tag(...) on the built request only reads.
        this.mTags = Util.immutableMap(builder.mTags);
    }

    public RequestBody body() {
        return this.mBody;
    }

    public String header(String name) {
        return this.mHeaders.get(name);
    }

    public Headers headers() {
        return this.mHeaders;
    }

    public String ip() {
        return this.mIp;
    }

    public boolean isAsyncRequest() {
        return this.mIsAsyncRequest;
    }

    public boolean isConnectProbeRequest() {
        return this.mIsConnectProbeRequest;
    }

    public String method() {
        return this.mMethod;
    }

    public Builder newBuilder() {
        return new Builder(this);
    }

    public long requestId() {
        return mRequestId;
    }

    /**
     * The request ID is the only value that can change after build; everything else needs
     * newBuilder.
     */
    public void setRequestId(long requestId) {
        this.mRequestId = requestId;
    }

    /**
     * Looks up by the exact class key used when tagging. For example, tag(Object) stores under
     * Object.class, so tag(String.class) returns null for it. cast on a missing entry returns
     * null.
     */
    public <T> T tag(Class<? extends T> type) {
        return type.cast(mTags.get(type));
    }

    @Override
    public String toString() {
        return "VBTQUICRequest{"
                + "mMethod='" + mMethod
                + ", mUrl=" + mUrl
                + ", mIsAsyncRequest=" + mIsAsyncRequest
                + ", mIsConnectProbeRequest=" + mIsConnectProbeRequest
                + ", mTags=" + mTags + '}';
    }

    public HttpUrl url() {
        return this.mUrl;
    }

    public Map<Class<?>, Object> tags() {
        return mTags;
    }

    public static class Builder {
        private long mRequestId = 0;
        private HttpUrl mUrl;
        /**
         * Defaults to GET, but no ":method" header is added unless get(), post() or method() is
         * called.
         */
        private String mMethod = "GET";
        private Headers.Builder mHeaders;
        private RequestBody mBody;
        private boolean mIsAsyncRequest;
        private boolean mIsConnectProbeRequest;
        /**
         * Starts as the shared immutable empty map; tag(...) swaps in a LinkedHashMap before the
         * first put.
         */
        private Map<Class<?>, Object> mTags = Collections.emptyMap();
        private String mIp;

        public Builder() {
            this.mHeaders = new Headers.Builder();
        }

        public Builder(VBQUICRequest request) {
            this.mRequestId = request.mRequestId;
            this.mIp = request.mIp;
            this.mIsAsyncRequest = request.mIsAsyncRequest;
            this.mIsConnectProbeRequest = request.mIsConnectProbeRequest;
            this.mUrl = request.mUrl;
            this.mMethod = request.mMethod;
            this.mBody = request.mBody;
            // An empty source map gets the immutable empty map again; otherwise the tags are
            // copied into a mutable map, so edits never touch the original request.
            this.mTags = request.mTags.isEmpty() ? Collections.emptyMap() : new LinkedHashMap<>(request.mTags);
            this.mHeaders = request.mHeaders.newBuilder();
        }

        /**
         * Non-empty names are lowercased, so "Content-Type" is stored as "content-type". add
         * appends rather than replaces, so repeated calls with one name keep every value.
         */
        public Builder addHeader(String name, String value) {
            if (!TextUtils.isEmpty(name)) {
                name = name.toLowerCase();
            }
            this.mHeaders.add(name, value);
            return this;
        }

        public VBQUICRequest build() {
            Objects.requireNonNull(this.mUrl, "url == null");
            return new VBQUICRequest(this);
        }

        /**
         * An empty CacheControl string removes any cache-control header; otherwise a value is
         * appended alongside any already present.
         */
        public Builder cacheControl(CacheControl cacheControl) {
            String value = cacheControl.toString();
            if (value.isEmpty()) {
                return removeHeader("cache-control");
            }
            return addHeader("cache-control", value);
        }

        public Builder get() {
            return method("GET", null);
        }

        public Builder ip(String ip) {
            this.mIp = ip;
            return this;
        }

        /**
         * Checks run in order: a null method throws NullPointerException and an empty one throws
         * IllegalArgumentException. A body on a method that forbids one, such as GET, is rejected.
         * A missing body on a method that requires one, such as method("POST", null), is also
         * rejected. Each accepted call sets method and body together and appends another ":method"
         * header value.
         */
        public Builder method(String method, RequestBody requestBody) {
            Objects.requireNonNull(method, "method == null");
            if (method.length() == 0) {
                throw new IllegalArgumentException("method.length() == 0");
            } else if (requestBody != null && !HttpMethod.permitsRequestBody(method)) {
                throw new IllegalArgumentException("method " + method + " must not have a request body.");
            } else if (requestBody != null || !HttpMethod.requiresRequestBody(method)) {
                this.mMethod = method;
                this.mBody = requestBody;
                addHeader(":method", method);
                return this;
            } else {
                throw new IllegalArgumentException("method " + method + " must have a request body.");
            }
        }

        public Builder post(RequestBody requestBody) {
            return method("POST", requestBody);
        }

        public Builder removeHeader(String name) {
            this.mHeaders.removeAll(name);
            return this;
        }

        public Builder requestId(long requestId) {
            this.mRequestId = requestId;
            return this;
        }

        public Builder setAsyncRequest(boolean isAsyncRequest) {
            this.mIsAsyncRequest = isAsyncRequest;
            return this;
        }

        public Builder setConnectProbeRequest(boolean isConnectProbeRequest) {
            this.mIsConnectProbeRequest = isConnectProbeRequest;
            return this;
        }

        public Builder tag(Object tag) {
            return tag(Object.class, tag);
        }

        public Builder url(HttpUrl httpUrl) {
            Objects.requireNonNull(httpUrl, "url == null");
            this.mUrl = httpUrl;
            return this;
        }

        /**
         * A null tag removes the entry for that class. Otherwise the immutable empty map is first
         * replaced by a LinkedHashMap, and type.cast throws ClassCastException if the tag is not
         * an instance of type.
         */
        public <T> Builder tag(Class<? super T> type, T tag) {
            Objects.requireNonNull(type, "type == null");
            if (tag == null) {
                this.mTags.remove(type);
            } else {
                if (this.mTags.isEmpty()) {
                    this.mTags = new LinkedHashMap<>();
                }
                this.mTags.put(type, type.cast(tag));
            }
            return this;
        }

        public Builder url(String url) {
            Objects.requireNonNull(url, "url == null");
            if (url.regionMatches(true, 0, "ws:", 0, 3)) {
                url = "http:" + url.substring(3);
            } else if (url.regionMatches(true, 0, "wss:", 0, 4)) {
                url = "https:" + url.substring(4);
            }
            return url(HttpUrl.get(url));
        }

        public Builder url(URL url) {
            Objects.requireNonNull(url, "url == null");
            // Converts through the URL's string form, so it gets the same HttpUrl parsing as any
            // other URL string.
            return url(HttpUrl.get(url.toString()));
        }
    }
}
