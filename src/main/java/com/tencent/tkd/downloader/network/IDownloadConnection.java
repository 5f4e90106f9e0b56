package com.tencent.tkd.downloader.network;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * One HTTP request of a download worker: set up, executed once, then released.
 */
public interface IDownloadConnection {
    void setRequestUrl(String url);

    void setConnectTimeout(int timeoutMs);

    void setReadTimeout(int timeoutMs);

    void setReferer(String referer);

    void setCookie(String cookie);

    String getCookie();

    void setRequestMethod(String method);

    void setPostData(String postData);

    void addHeader(String name, String value);

    void removeHeader(String name);

    Map<String, String> getRequestHeaders();

    Response execute() throws IOException;

    /** Closes the connection; a read blocked on it then fails. */
    void release();

    interface Response {
        int getStatusCode();

        String getHeader(String name);

        Map<String, List<String>> getHeaders();

        InputStream getInputStream() throws IOException;

        /** The absolute url that a redirect response points to. */
        String getRedirectUrl();
    }
}
