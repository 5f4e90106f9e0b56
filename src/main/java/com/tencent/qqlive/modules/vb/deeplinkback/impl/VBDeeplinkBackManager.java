/*
 * Process-wide singleton that reads a back URI from the query of an incoming URL and hands it to
 * the VBCeilViewAttachment created in init. parseIntentUrl is the entry point: parseBackUriFromUrl
 * splits the query with paramToMap, looks up the back-URL parameter and passes the parsed Uri to
 * setBackUri. Before init, parseIntentUrl and setExtendMap log an error and do nothing.
 * getBackSchemaFromDeeplink reuses the same parsing but returns only the back URI's scheme.
 */
package com.tencent.qqlive.modules.vb.deeplinkback.impl;

import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * DeeplinkBack管理者, 提供两个功能:
 * <p>
 * 1. 监听外部activity, 在更新backUri之后添加浮层view以及对view的监听 <br>
 * 2. 提供相应的api给外部使用: 解析给定的deeplink, 获取back的Uri
 */
public class VBDeeplinkBackManager {
    private static final String TAG = "VBDeeplinkBackManager";

    private static final String BACK_URL = "backurl";

    /**
     * Mixed-case key, checked by parseBackUriFromUrl only when the lowercase key is absent.
     */
    private static final String BACK_URL_KS = "backURL";

    private static final String UTF_8 = "UTF-8";

    /**
     * Null until init; the methods that need it check for null first.
     */
    private VBCeilViewAttachment ceilViewAttachment;

    public static VBDeeplinkBackManager getInstance() {
        return VBDeeplinkBackManager.InstanceHolder.getInstance();
    }

    /**
     * query形式的参数转map
     *
     * @param query A=1&B=2
     * @return map
     */
    private static Map<String, String> paramToMap(@NonNull String query) {
        String[] parameters = query.split("&");
        Map<String, String> map = new HashMap<>();
        for (String parameter : parameters) {
            String[] keyAndValue = parameter.split("=");
            // A parameter with no value is skipped, including "k=", because split drops trailing
            // empty strings.
            if (keyAndValue.length < 2) {
                continue;
            }

            // 兼容backurl中包含等号只截取第一个等号左右部分问题
            StringBuilder sb = new StringBuilder(keyAndValue[1]);
            for (int i = 2; i < keyAndValue.length; ++i) {
                sb.append("=");
                sb.append(keyAndValue[i]);
            }

            // For duplicate keys, the later value wins.
            map.put(keyAndValue[0], sb.toString());
        }
        return map;
    }

    /**
     * @param application 全局application
     */
    public void init(@NonNull Application application) {
        ceilViewAttachment = new VBCeilViewAttachment(application);
    }

    /**
     * 从url的query中解析backurl参数，得到back的Uri
     *
     * @param url 新的url链接
     */
    public Uri parseBackUriFromUrl(@Nullable String url) {
        // Returns null on null or empty input, on a missing query, or when neither back-URL key is
        // present.
        if (url == null || TextUtils.isEmpty(url)) {
            return null;
        }

        try {
            Uri uri = Uri.parse(url);
            if (uri == null) {
                return null;
            }

            String query = uri.getQuery();
            VBDeeplinkBackLog.i(VBDeeplinkBackLog.MANAGER, "query=" + query);
            if (query == null) {
                return null;
            }

            Map<String, String> map = paramToMap(query);

            // The lowercase key takes precedence if both spellings are present.
            String decode = map.get(BACK_URL);

            if (decode == null) {
                decode = map.get(BACK_URL_KS);

                // 目前只有快手的back url参数不是全小写
                if (decode == null) {
                    return null;
                }
            }

            Uri backUri = Uri.parse(decode);
            if (backUri == null) {
                return null;
            }

            return backUri;
        } catch (RuntimeException e) {
            Log.i(TAG, "getBackSchemaFromDeeplink exception");
            return null;
        }
    }

    public void parseIntentUrl(@Nullable String url) {
        // Only a non-null back URI reaches the attachment, so a URL without a back parameter
        // leaves the current button and URI unchanged.
        VBDeeplinkBackLog.i(VBDeeplinkBackLog.MANAGER, "parseIntentUrl:" + url);

        if (ceilViewAttachment == null) {
            VBDeeplinkBackLog.e(VBDeeplinkBackLog.MANAGER, "parseIntentUrl:attachment=null");
            return;
        }

        Uri backUri = parseBackUriFromUrl(url);
        if (backUri == null) {
            return;
        }

        ceilViewAttachment.setBackUri(backUri);
    }

    /**
     * 获取deeplink中backurl的scheme
     *
     * @param deeplink 原deeplink
     * @return back scheme
     */
    @Nullable
    public String getBackSchemaFromDeeplink(@NonNull String deeplink) {
        if (TextUtils.isEmpty(deeplink)) {
            return null;
        }

        try {
            Uri uri = Uri.parse(deeplink);
            if (uri == null) {
                return null;
            }

            String query = uri.getQuery();
            if (query == null) {
                return null;
            }

            Map<String, String> map = paramToMap(query);

            String decode = map.get(BACK_URL);
            if (decode == null) {
                return null;
            }

            Uri backUri = Uri.parse(decode);
            if (backUri == null) {
                return null;
            }

            return backUri.getScheme();
        } catch (RuntimeException e) {
            Log.i(TAG, "getBackSchemaFromDeeplink exception");
            return null;
        }
    }

    /**
     * 添加新的schema->appName映射
     */
    public void setExtendMap(@Nullable Map<String, String> map) {
        // Passed to the attachment's table, where later entries overwrite existing schemes.
        VBDeeplinkBackLog.i(VBDeeplinkBackLog.MANAGER, "setExtendMap:" + map);

        if (ceilViewAttachment == null) {
            VBDeeplinkBackLog.e(VBDeeplinkBackLog.MANAGER, "setExtendMap:attachment=null");
            return;
        }

        ceilViewAttachment.setExtendMap(map);
    }

    public static class InstanceHolder {
        /**
         * Created once, when the holder class is first initialized through getInstance.
         */
        private static final VBDeeplinkBackManager INSTANCE = new VBDeeplinkBackManager();

        private InstanceHolder() {
        }

        public static VBDeeplinkBackManager getInstance() {
            return INSTANCE;
        }
    }
}
