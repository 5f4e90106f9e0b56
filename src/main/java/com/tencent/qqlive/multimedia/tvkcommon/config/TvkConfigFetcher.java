/*
 * Fetches configuration text over HTTP with HttpURLConnection and returns the UTF-8 body, retrying
 * each host with timeouts that grow per attempt. fetchText tries the given URL up to three times,
 * then switches to a backup host for up to two more attempts, reports success or failure through
 * RequestReporter, and throws on final failure. fetchTextFromUrl tries one URL up to twice and
 * returns null instead of throwing. Both methods switch off keep-alive process-wide, send a fixed
 * User-Agent and accept gzip, and decode the body through readContent.
 */
package com.tencent.qqlive.multimedia.tvkcommon.config;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.qqlive.multimedia.tvkcommon.app.AppContext;
import com.tencent.qqlive.multimedia.tvkcommon.utils.AppInfoUtil;
import com.tencent.qqlive.multimedia.tvkcommon.utils.LogUtil;
import com.tencent.qqlive.multimedia.tvkplayer.report.RequestReporter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

/**
 * Http连接类，用于拉取配置
 */
public class TvkConfigFetcher
{
  private static final String TAG = "MediaPlayerMgr[TVKConfigFetch.java]";
  /**
   * Attempts per host in fetchText: index 0 is the original host (3 tries), index 1 the backup
   * host (2 tries).
   */
  private static final int retryCounts[] = { 3, 2 };
  /**
   * Indexed by attempt number within a host, so three entries cover the longest run of three; the
   * third attempt waits 6000 ms to connect and 9000 ms to read.
   */
  public static final int connectTimeouts[] = { 3000, 3000, 6000 };
  public static final int readTimeouts[] = { 6000, 6000, 9000 };
  /**
   * Built once at class load from the app version name, the Android release and the device model.
   */
  private static String userAgent = "qqlive4Android/"
      + AppInfoUtil.getAppVersionName(AppContext.getContext()) + "  " + "Dalvik" + " (" + "Android" + " " + Build.VERSION.RELEASE+ ";" + Build.MODEL + ")";

  /**
   * 请求数据，失败时改用备用域名重试
   */
  public static String fetchText(int flag, String url) throws IOException
  {
    // Keeps the caller's URL so the failure report names it even after the host has been swapped.
    String orgUrl = url;
    String text = null;
    long start = System.currentTimeMillis();
    int failCount = 0;
    int statusCode = -1;
    long endConnectTime = 0;
    Throwable exp = null;
    boolean success = false;
    disableKeepAlive();
    // Pass j=0 uses the original host and pass j=1 the backup host; retryCounts[j] sets how many
    // attempts each pass gets.
    for (int j = 0; j < 2; j++) {
      if (j == 1) {
        // 请求异常，修改host为备用域名
        url = toBackupHost(url);
      }
      
      ByteArrayOutputStream result = new ByteArrayOutputStream();
      HttpURLConnection conn = null;
      int retryCount = 0;
      // Only an exception starts another attempt; any HTTP status, even an error status, ends the
      // loop through the break below.
      for (int i = 0; i < retryCounts[j]; i++) {
        retryCount++;
        try {
          int connectTimeout = connectTimeouts[i];
          int readTimeout = readTimeouts[i];
          URL realUrl = new URL(url);
          // Releases the connection left by the previous failed attempt before a new one is
          // opened.
          if (conn != null) {
            conn.disconnect();
          }
          // conn is assigned before connect, so it stays non-null when connect or getResponseCode
          // throws, and the read below then runs against that failed connection.
          conn = (HttpURLConnection) realUrl.openConnection();
          conn.setConnectTimeout(connectTimeout);
          conn.setRequestProperty("User-Agent", userAgent);
          //支持gzip压缩
          conn.setRequestProperty("Accept-Encoding", "gzip, deflate");
          conn.setReadTimeout(readTimeout);
          conn.setUseCaches(false);

          conn.connect();
          endConnectTime = System.currentTimeMillis();
          statusCode = conn.getResponseCode();
          break;
        } catch (Error e) {
          LogUtil.e(TAG, "connect error," + e.toString());
          failCount++;
          exp = e;
        } catch (Exception e) {
          LogUtil.e(TAG, "重试" + i + "次后出现的错误+Connection exception =" + e.toString()
              + " ,url="
              + getQuery(url));
          failCount++;
          exp = e;
        }
      }
      try {
        if (conn != null) {
          // A status below 300 is read as the body; any other status becomes an IOException
          // carrying the server's response message.
          if (statusCode < 300) {
            text = readContent(conn, "utf-8");
            // Connect time runs from the method's start, so it includes every failed attempt and
            // the first host's pass, while read time runs from the last connect; with start at 0,
            // connect done at 400 and read done at 650, the report gets 400 and 250, plus
            // retryCount - 1 (0 on a first-try success).
            long end = System.currentTimeMillis();
            // 上报
            RequestReporter.reportSuccess(null, flag, url,
                (int) (endConnectTime - start), (int) (end - endConnectTime),
                retryCount - 1, statusCode);
          } else {
            throw new IOException(conn.getResponseMessage());
          }
        } else {
          throw new IOException();
        }
        success = true;
        // Leaves the outer loop on success, so the backup host is never tried.
        break; //请求请求连接有返回的时候，直接跳出循环,不进入handover处理
      } catch (IOException e) {
        LogUtil.e(TAG, "[fetchTextFromUrl]抛出网络异常："
            + e.toString() + " http 返回码："
            + statusCode + " result=" + text + ",url=" + getQuery(url));
        // A failure on the original host moves on to the backup host; a failure there reports the
        // error against orgUrl and rethrows it to the caller.
        if (j == 0) {
          continue;
        }
        RequestReporter.reportFailure(flag, orgUrl, exp, true, failCount);
        throw e;
      } finally {
        try {
          result.close();
        } catch (Exception e) {
          LogUtil.e(TAG, "释放streaming" + e.toString());
        }
        if (conn != null) {
          conn.disconnect();
        }
      }
    }
    if (!success) {
      // 上报失败率
      RequestReporter.reportFailure(flag, orgUrl, exp, true, failCount);
    }    
    return text;
  }
  
  /**
   * 通过传入域名请求数据
   */
  public static String fetchTextFromUrl(String url)
  {
    String text = null;
    ByteArrayOutputStream result = new ByteArrayOutputStream();
    HttpURLConnection conn = null;
    disableKeepAlive();
    int statusCode = -1;
    try {
      // Only two attempts on the one URL, using the first two entries of the timeout arrays, and
      // no backup host.
      for (int i = 0; i < 2; i++) {
        try {
          int connectTimeout = connectTimeouts[i];
          int readTimeout = readTimeouts[i];
          URL realUrl = new URL(url);
          if (conn != null) {
            conn.disconnect();
          }
          conn = (HttpURLConnection) realUrl.openConnection();
          conn.setConnectTimeout(connectTimeout);
          conn.setRequestProperty("User-Agent", userAgent);
          //支持gzip压缩
          conn.setRequestProperty("Accept-Encoding", "gzip, deflate");
          conn.setReadTimeout(readTimeout);
          conn.setUseCaches(false);

          conn.connect();
          statusCode = conn.getResponseCode();
          break;
        } catch (Error e) {
          LogUtil.e(TAG, "connect error," + e.toString());  
        } catch (Exception e) {
          LogUtil.e(TAG, "重试" + i + "次后出现的错误+Connection exception =" + e.toString()
                  + " ,url="
                  + getQuery(url));
        }
      }
      if (null != conn) {
        if (statusCode < 300) {
          text = readContent(conn, "utf-8");         
        } else {
          throw new IOException(conn.getResponseMessage());
        }
      } else {
        throw new IOException();
      }
    } catch (IOException e) {
      LogUtil.e(TAG,"[fetchTextFromUrl]抛出网络异常：" + e.toString() + " http 返回码："
          + statusCode + " result=" + text + ",url=" + getQuery(url));
    } finally {
      try {
        result.close();
      } catch (Exception e) {
        LogUtil.e(TAG, "释放streaming" + e.toString());
      }
      if (conn != null) {
        conn.disconnect();
      }
    }
    return text;
  }

  private static String readContent(HttpURLConnection conn, String charSet)
      throws IOException
  {
    ByteArrayOutputStream result = new ByteArrayOutputStream();
    InputStream in = null;
    // A null connection yields an empty string rather than null.
    if (null == conn) {
      try {
        result.close();
      } catch (IOException e) {
        LogUtil.d(TAG,
            "[getContentFromIn] when close stream, throw exception = "
                + e.toString());
      }
      return "";
    }
    try {
      //兼容服务端可能采用gzip方式压缩
      String contentEncoding = conn.getContentEncoding() != null ? conn.getContentEncoding() : null;
      // Only a gzip encoding, matched without regard to case, is unwrapped; any other encoding is
      // read as raw bytes.
      if (contentEncoding != null && "gzip".equalsIgnoreCase(contentEncoding)) {
        in = new GZIPInputStream(conn.getInputStream());
      }
      //非gzip类型
      if (null == in) {
        in = conn.getInputStream();
      }
      if (null != in) {
        // Reads the body into memory in 2 KB chunks until end of stream, then decodes all of it at
        // once with charSet.
        byte[] bytes = new byte[2048];
        int l = -1;
        while ((l = in.read(bytes)) != -1) {
          result.write(bytes, 0, l);
        }
        result.flush();
        return new String(result.toByteArray(), charSet);
      }
    } catch (IOException e) {
      LogUtil.d(TAG,
          "[getContentFromIn] stream operation, throw exception = "
              + e.toString());
      throw e;
    } catch (OutOfMemoryError oom) {
      LogUtil.d(TAG,
          "[getContentFromIn] stream operation, throw exception = "
              + oom.toString());
      throw oom;
    } finally {
      if (null != in) {
        try {
          in.close();
        } catch (IOException e) {
          LogUtil.d(TAG,
              "[getContentFromIn] when close stream, throw exception = "
                  + e.toString());
        }
      }
      try {
        result.close();
      } catch (IOException e) {
        LogUtil.d(TAG,
                "[getContentFromIn] when close stream, throw exception = "
                    + e.toString());
      }
    }
    return null;
  }
  
  // 打印url的query
  private static String getQuery(String url)
  {
    if( !TextUtils.isEmpty(url))
    {
      int pos = url.indexOf("?");
      String query = url.substring(pos + 1, url.length());
      return query;
    }
    else
    {
      return url;
    }
  }
  
  /**
   * Prefixes "bk" to the host, so "cfg.example.com" becomes "bkcfg.example.com", while the host in
   * zbHost becomes "bk.zb.video.example"; a URL with no host, or one that fails to parse, is
   * returned unchanged.
   */
  private static String toBackupHost(String url) {
    try {
      Uri uri = Uri.parse(url);
      String backupUrl = url;
      String orgHost = uri.getHost();
      if (orgHost != null) {
        final String zbHost = "zb.video.example";
        String backupHost;
        if (orgHost.equals(zbHost)) {
          // this host gets a "bk." subdomain instead of a "bk" prefix
          backupHost = "bk." + orgHost;
        } else {
          backupHost = "bk" + orgHost;
        }
        // String.replace swaps every occurrence of the host text, including any copies in the path
        // or query.
        backupUrl = url.replace(orgHost, backupHost);
      }
      return backupUrl;
    } catch (Exception e) {
      LogUtil.printException(TAG, e);
    }
    return url;
  }
  
  /**
   * Sets a JVM system property, so it affects every HttpURLConnection in the process, not just
   * this class.
   */
  private static void disableKeepAlive() {
    System.setProperty("http.keepAlive", "false");
  }
}
