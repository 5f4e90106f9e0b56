/*
 * Static helpers for the ad module: file hashing, date checks, null-tolerant string comparison,
 * plain HTTP GET/POST reporting, dialog show and dismiss guards, and a key/value string codec. The
 * HTTP methods report their outcome through a ReportResultListener. initialize must run before
 * getNetStatus, since it fills the inherited context and screen fields through initParams.
 * getSharedPrefs reads AdEnvironment, so it relies on either AdEnvironment.init or the
 * QADUtilsConfig setup having run. encodeParams and decodeParams are a matched pair.
 */
package com.tencent.qqlive.ad.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.qadcommon.device.DeviceInfo;
import com.tencent.qqlive.qadcore.service.QADCoreCookie;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;
import com.tencent.qqlive.qadcore.utility.AdCoreSystemUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadcore.view.AdCorePage;
import com.tencent.qqlive.qadreport.core.dispatch.ReportResultListener;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.AndroidUtils;

import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class AdUtil extends AdCoreUtils
{
    public static int screenWidth;
    public static int screenHeight;

    /**
     * Order matters: initParams sets the inherited state and initScreenInfo runs before sWidth and
     * sHeight are copied into the public screen fields.
     */
    public static void initialize(Context context)
    {
        QAdLog.debug("QADUtil", "initParams, context: " + context);
        initParams(context);
        DeviceInfo.initScreenInfo();
        screenWidth = sWidth;
        screenHeight = sHeight;
    }

    public static String getNetStatus()
    {
        return AdCoreSystemUtil.getNetStatus(CONTEXT);
    }

    /**
     * Returns null when the path is not a regular file or any read or digest step throws.
     * Otherwise it returns the MD5 digest as a hex string with no separator.
     */
    public static String getFileMd5(File file)
    {
        if (!file.isFile())
        {
            QAdLog.debug("QADUtil", "toMd5, is not file.");
            return null;
        }
        MessageDigest messagedigest;
        RandomAccessFile randomaccessfile = null;
        try
        {
            messagedigest = MessageDigest.getInstance("MD5");
            randomaccessfile = new RandomAccessFile(file, "r");
            // The file is hashed in 512 KiB chunks, so large files are never loaded whole into
            // memory; update only takes the bytes actually read.
            byte buffer[] = new byte[0x80000];
            do
            {
                int read = randomaccessfile.read(buffer);
                if (read == -1)
                    break;
                messagedigest.update(buffer, 0, read);
            } while (true);
        } catch (Exception exception)
        {
            exception.printStackTrace();
            return null;
        } finally
        {
            closeQuietly(randomaccessfile);
        }
        return toHexString(messagedigest.digest(), "");
    }

    /**
     * Uses the default locale and time zone, so two devices in different zones can return
     * different dates for the same instant.
     */
    public static String getTodayDate()
    {
        SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return simpledateformat.format(new Date());
    }

    /**
     * Returns midnight of the current day in the default time zone, as epoch milliseconds.
     */
    public static long getTodayStartMillis()
    {
        Calendar calendar = Calendar.getInstance();
        // hour of day, minute, second and millisecond reset to zero
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        return calendar.getTimeInMillis();
    }

    public static boolean isWifi()
    {
        return AdCoreSystemUtil.isWifiConnected();
    }

    /**
     * Both a null object and any serialization failure give an empty string, so callers cannot
     * tell them apart. disableHtmlEscaping keeps characters such as < and = literal instead of
     * writing them as unicode escapes.
     */
    public static String toJson(Object obj)
    {
        String s;
        try
        {
            if (obj != null)
            {
                s = (new com.google.gson.GsonBuilder()).disableHtmlEscaping().create().toJson(obj);
                return s;
            } else
            {
                return "";
            }
        } catch (Throwable throwable)
        {
            QAdLog.debug("QADUtil", "toJson, error=" + throwable.getMessage());
        }
        return "";
    }

    /**
     * Synchronized on the class, so calls queue behind each other; null or empty paths report
     * false without touching the file system.
     */
    public static synchronized boolean fileExists(String s)
    {
        boolean flag = false;
        if (!TextUtils.isEmpty(s)) {
            File file = new File(s);
            flag = file.exists();
        }
        return flag;
    }

    /**
     * Two nulls count as equal, and null against a non-null value is unequal. For example, (null,
     * null) gives true and (null, "a") gives false.
     */
    public static boolean isEqualIgnoreCase(String s, String s1)
    {
        boolean flag = true;
        if (s != null)
            flag = s.equalsIgnoreCase(s1);
        else if (s1 != null)
            flag = false;
        return flag;
    }

    public static String getApkName()
    {
        return AdCoreSystemUtil.getApkName();
    }

    /**
     * Same null rules as isEqualIgnoreCase, but case-sensitive.
     */
    public static boolean isEqual(String s, String s1)
    {
        boolean flag = true;
        if (s != null)
            flag = s.equals(s1);
        else if (s1 != null)
            flag = false;
        return flag;
    }

    public static boolean isHttpUrl(String s)
    {
        boolean flag = false;
        if (s != null)
        {
            s = s.toLowerCase();
            flag = (s.startsWith("http://") || s.startsWith("https://"));
        }
        return flag;
    }

    /**
     * Close failures are logged and swallowed, so this is usable in finally blocks without masking
     * an earlier exception.
     */
    public static void closeQuietly(Closeable closeable)
    {
        if (closeable == null)
            return;
        try
        {
            closeable.close();
        } catch (Throwable throwable)
        {
            QAdLog.error("QADUtil", throwable.getMessage());
        }
    }

    public static void disconnectQuietly(HttpURLConnection httpurlconnection)
    {
        if (httpurlconnection == null)
            return;
        try
        {
            httpurlconnection.disconnect();
        } catch (Throwable throwable)
        {
            QAdLog.error("QADUtil", throwable.getMessage());
        }
    }

    /**
     * Any parse failure falls back to the default. For example, "12a" or "99999999999", which
     * overflows int, both return the given default, as does an empty or null string.
     */
    public static int parseIntOrDefault(String s, int i)
    {
        int j = i;
        if (!TextUtils.isEmpty(s))
        {
            try
            {
                j = Integer.parseInt(s);
            } catch (Throwable throwable)
            {
                throwable.printStackTrace();
            }
        }
        return j;
    }

    /**
     * Only detaches when the parent is a ViewGroup; removal errors are printed and ignored.
     */
    public static void removeFromParent(View view)
    {
        if (view == null)
            return;
        if (view.getParent() instanceof ViewGroup)
            try
            {
                ((ViewGroup)view.getParent()).removeView(view);
            } catch (Throwable throwable)
            {
                throwable.printStackTrace();
                return;
            }
    }

    /**
     * Blocking call with 15-second connect and read timeouts. The listener gets 0 for a status
     * below 400 and -827 otherwise.
     */
    public static void sendGet(String s, ReportResultListener reportresultlistener)
    {
        boolean flag = false;
        String result = "";
        URL url = null;
        HttpURLConnection httpurlconnection = null;
        InputStream inputstream = null;
        try
        {
            url = new URL(s);
            // The shared cookie state is initialised before the connection is opened, so the
            // request can pick it up.
            QADCoreCookie.getInstance().initCookie();
            httpurlconnection = (HttpURLConnection)url.openConnection();
            httpurlconnection.setInstanceFollowRedirects(true);
            httpurlconnection.setConnectTimeout(15000);
            httpurlconnection.setReadTimeout(15000);
            httpurlconnection.setRequestMethod("GET");
            httpurlconnection.connect();
            int i = httpurlconnection.getResponseCode();
            if (i > -1 && i < 400)
                flag = true;
            else
                flag = false;
            QAdLog.debug("QADUtil", "get response code=" + i);
            // For a status of 400 or above, HttpURLConnection throws here. The catch then leaves
            // result empty and the flag false, so the listener still gets -827.
            inputstream = httpurlconnection.getInputStream();
            if (inputstream != null)
                result = readInputStreamAsString(inputstream);
        } catch (Throwable throwable)
        {
            throwable.printStackTrace();
            QAdLog.error("QADUtil", "report failed: " + url + ", with exception" + throwable.getLocalizedMessage());
        } finally
        {
            disconnectQuietly(httpurlconnection);
            closeQuietly(inputstream);
        }
        // The listener is called after the finally block has released the connection and stream,
        // on the caller's thread.
        if (reportresultlistener != null)
            reportresultlistener.onResult(flag ? 0 : -827, result);
    }

    /**
     * Sends s1 as a UTF-8 JSON body and reports through the listener exactly like sendGet, with 0
     * on success and -827 on failure.
     */
    public static void sendPost(String s, String s1, ReportResultListener reportresultlistener)
    {
        boolean flag = false;
        String result = "";
        URL url = null;
        HttpURLConnection httpurlconnection = null;
        DataOutputStream dataoutputstream = null;
        InputStream inputstream = null;
        try
        {
            url = new URL(s);
            QADCoreCookie.getInstance().initCookie();
            httpurlconnection = (HttpURLConnection)url.openConnection();
            httpurlconnection.setInstanceFollowRedirects(true);
            httpurlconnection.setConnectTimeout(15000);
            httpurlconnection.setReadTimeout(15000);
            httpurlconnection.setRequestMethod("POST");
            httpurlconnection.setRequestProperty("Accept", "application/json");
            httpurlconnection.setRequestProperty("Charset", "UTF-8");
            httpurlconnection.setRequestProperty("Content-Type", "application/json");
            // The body is written only when s1 is non-empty. getOutputStream opens the connection
            // itself, so the later connect() does nothing more in that case.
            if (!TextUtils.isEmpty(s1))
            {
                httpurlconnection.setDoOutput(true);
                dataoutputstream = new DataOutputStream(httpurlconnection.getOutputStream());
                dataoutputstream.write(s1.getBytes("UTF-8"));
                dataoutputstream.flush();
            }
            httpurlconnection.connect();
            int i = httpurlconnection.getResponseCode();
            if (i > -1 && i < 400)
                flag = true;
            else
                flag = false;
            QAdLog.debug("QADUtil", "post response code=" + i);
            inputstream = httpurlconnection.getInputStream();
            if (inputstream != null)
                result = readInputStreamAsString(inputstream);
        } catch (Throwable throwable)
        {
            QAdLog.error("QADUtil", "report failed: " + url + ", with exception" + throwable.getLocalizedMessage());
        } finally
        {
            disconnectQuietly(httpurlconnection);
            closeQuietly(dataoutputstream);
            closeQuietly(inputstream);
        }
        if (reportresultlistener != null)
            reportresultlistener.onResult(flag ? 0 : -827, result);
    }

    /**
     * A null string counts as too short. For example, an 11-character string gives false and a
     * 12-character one gives true.
     */
    public static boolean hasMinLength12(String s)
    {
        boolean flag = true;
        if (s == null || s.length() < 12)
            flag = false;
        return flag;
    }

    public static boolean hasMinLength12Alt(String s)
    {
        return hasMinLength12(s);
    }

    /**
     * Requires at least 14 characters and rejects one fixed value, compared ignoring case.
     */
    public static boolean hasValidLength14(String s)
    {
        boolean flag;
        if (s != null && s.length() >= 14 && !s.equalsIgnoreCase("9774d56d682e549c"))
            flag = true;
        else
            flag = false;
        return flag;
    }

    /**
     * Drops the last extension. For example, "a.tar.gz" gives "a.tar". A name without a dot, such
     * as "README", or a null file gives an empty string, and ".hidden" also gives an empty string.
     */
    public static String getFileBaseName(File file)
    {
        String s;
        if (file != null)
        {
            String s1 = file.getName();
            int i = s1.lastIndexOf(".");
            if (i > -1)
                s = s1.substring(0, i);
            else
                s = "";
        } else
        {
            s = "";
        }
        return s;
    }

    public static boolean isSameDay(long l, long l1)
    {
        boolean flag = false;
        // Both conditions must hold: the gap is under the constant, and integer division by it
        // puts both values in the same bucket. Both values are first shifted by the default time
        // zone offset, so buckets follow local calendar days.
        l = l + TimeZone.getDefault().getOffset(l);
        l1 = l1 + TimeZone.getDefault().getOffset(l1);
        // The loop body always returns, so it acts as a single if. For example, with the constant
        // written as D, the local times D-1 and D are only 1 apart but fall into buckets 0 and 1,
        // so the result is false.
        while (Math.abs(l - l1) >= (long)0x5265c00 || l / (long)0x5265c00 != l1 / (long)0x5265c00)
            return flag;
        flag = true;
        return flag;
    }

    /**
     * The service handler's preferences take priority. The application's private preferences are
     * used when there is no handler or it returns null.
     */
    public static SharedPreferences getSharedPrefs(String s)
    {
        SharedPreferences sharedpreferences;
        QADServiceHandler qadservicehandler = AdEnvironment.getServiceHandler();
        if (qadservicehandler != null)
            sharedpreferences = qadservicehandler.getSharedPreferences(s);
        else
            sharedpreferences = null;
        if (sharedpreferences == null)
            sharedpreferences = AdEnvironment.getApplication().getSharedPreferences(s, Context.MODE_PRIVATE);
        return sharedpreferences;
    }

    /**
     * Only one layer of ContextWrapper is unwrapped. The dialog is shown only when that context is
     * an Activity that is not finishing; any other context silently skips the show. Exceptions
     * from show are logged rather than thrown.
     */
    public static void showDialogSafely(Dialog dialog)
    {
        if (dialog == null)
            return;
        Context context;
        try
        {
            context = dialog.getContext();
            if (context instanceof ContextWrapper)
                context = ((ContextWrapper)context).getBaseContext();
            if (context instanceof Activity && !((Activity)context).isFinishing())
            {
                QAdLog.debug("DialogException", "real show dialog.");
                dialog.show();
            }
        } catch (Exception exception)
        {
            QAdLog.debug("DialogException", exception, "showDialog");
        }
    }

    /**
     * Uses the same context check as showDialogSafely, and additionally requires the dialog to be
     * showing before dismiss is called.
     */
    public static void dismissDialogSafely(Dialog dialog)
    {
        if (dialog == null)
            return;
        try
        {
            Context context = dialog.getContext();
            if (context instanceof ContextWrapper)
                context = ((ContextWrapper)context).getBaseContext();
            if (context instanceof Activity && !((Activity)context).isFinishing() && dialog.isShowing())
            {
                QAdLog.debug("DialogException", "real dismiss dialog.");
                dialog.dismiss();
            }
        } catch (Exception exception)
        {
            QAdLog.debug("DialogException", exception, "dismissDialog");
        }
    }

    /**
     * With a null page the map stays empty and the extra s/s1 pair is not added either. Page
     * fields are copied only when non-empty, and the extra pair is put last, so it overwrites a
     * page field with the same key.
     */
    public static HashMap<String, String> buildReportParams(AdCorePage adcorepage, String s, String s1)
    {
        HashMap<String, String> hashmap = new HashMap<>();
        if (adcorepage != null)
        {
            if (!TextUtils.isEmpty(adcorepage.getOid()))
                hashmap.put("oid", adcorepage.getOid());
            if (!TextUtils.isEmpty(adcorepage.getSoid()))
                hashmap.put("soid", adcorepage.getSoid());
            if (!TextUtils.isEmpty(adcorepage.getAdReportKey()))
                hashmap.put("adReportKey", adcorepage.getAdReportKey());
            if (!TextUtils.isEmpty(adcorepage.getAdReportParams()))
                hashmap.put("adReportParams", adcorepage.getAdReportParams());
            hashmap.put(s, s1);
        }
        return hashmap;
    }

    public static String encodeParams(Map<String, String> map)
    {
        if (AndroidUtils.isEmpty(map))
            return "";
        String keys[] = map.keySet().toArray(new String[map.keySet().size()]);
        StringBuilder stringbuilder = new StringBuilder();
        for (int i = 0; i < keys.length; i++)
        {
            if (AndroidUtils.isEmpty(map.get(keys[i])))
                continue;
            stringbuilder.append(keys[i]);
            stringbuilder.append("@@");
            stringbuilder.append(encodeValue(map.get(keys[i])));
            if (i != keys.length - 1)
                stringbuilder.append("&&");
        }

        return stringbuilder.toString();
    }

    public static Map<String, String> decodeParams(String s)
    {
        HashMap<String, String> hashmap = new HashMap<>();
        if (AndroidUtils.isEmpty(s))
            return hashmap;
        String entries[] = s.split("&&");
        if (AndroidUtils.isEmpty(entries))
            return hashmap;
        for (int i = 0; i < entries.length; i++)
        {
            String parts[] = entries[i].split("@@");
            if (AndroidUtils.isEmpty(parts) || parts.length != 2)
                continue;
            hashmap.put(parts[0], decodeValue(parts[1]));
        }

        return hashmap;
    }

    /**
     * Null or empty input is returned unchanged; an encoding failure also returns the raw value.
     */
    private static String encodeValue(String s)
    {
        Object obj = s;
        if (!TextUtils.isEmpty(s))
            try
            {
                obj = URLEncoder.encode(s, "UTF-8");
            } catch (UnsupportedEncodingException unsupportedencodingexception)
            {
                return s;
            }
        return ((String) (obj));
    }

    /**
     * A malformed escape such as "%zz" makes URLDecoder throw IllegalArgumentException, and the
     * raw value is then kept instead of failing the whole decode.
     */
    private static String decodeValue(String s)
    {
        Object obj = s;
        if (!TextUtils.isEmpty(s))
            try
            {
                obj = URLDecoder.decode(s, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException exception)
            {
                return s;
            }
        return ((String) (obj));
    }

    public static String nullToEmpty(String s)
    {
        if (s == null)
            s = "";
        return s;
    }
}
