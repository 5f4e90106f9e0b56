/*
 * Holds rich-media ad settings as instance fields matched by key through @QParserLoaderAnno.Key.
 * The h5Resource field uses a custom loader: the raw string under its key is cached as is, and
 * loadH5Resource turns it into a map from regex to URL when it is loaded into memory.
 */
package com.tencent.qqlive.qadconfig.adinfo;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qconfigparser.BaseParserLoader;
import com.tencent.qqlive.qconfigparser.QParserLoaderAnno;

import java.net.URLDecoder;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * richMedia相关的config
 */
@SuppressWarnings("WeakerAccess")
public class QAdRichMediaConfig {
    @QParserLoaderAnno.Key(key = "enableBlockWebviewAlert")
    public boolean enableBlockWebviewAlert = false;

    @QParserLoaderAnno.Key(key = "insideVideoRichAdTimeOutInterval")
    public int insideVideoRichAdTimeOutInterval = 4;

    @QParserLoaderAnno.Key(key = "insideVideoMaxRichMediaFiles")
    public int insideVideoMaxRichMediaFiles = 30;

    @QParserLoaderAnno.Key(key = "splashRichAdTimeoutInterval")
    public int splashRichAdTimeoutInterval = 2;

    @QParserLoaderAnno.Key(key = "anchorRichAdTimeOutInterval")
    public int anchorRichAdTimeOutInterval = 30;

    @QParserLoaderAnno.Key(key = "shareScript")
    public String shareScript = "";

    /**
     * Neither method uses def. parserJSONToCache keeps the value as a plain string, and optString
     * yields an empty string when the key is absent. loadCacheToMemory then hands that string to
     * loadH5Resource.
     */
    public static class LoadH5ResourceValueParser extends BaseParserLoader {
        @Override
        public String parserJSONToCache(@NonNull JSONObject object, @NonNull String key, Object def) {
            return object.optString(key);
        }

        @Override
        public Object loadCacheToMemory(String key, Object def) {
            return loadH5Resource(key);
        }
    }

    @QParserLoaderAnno.Key(customParserLoader = LoadH5ResourceValueParser.class, key = "h5Resource")
    public HashMap<String, String> h5Resource = new HashMap<String, String>();

    /**
     * Returns an empty map for null or empty input. Otherwise it URL-decodes the text as UTF-8, so
     * a plus sign becomes a space, then reads a JSON array of objects with regex and url fields. A
     * later duplicate regex overwrites an earlier one. For example,
     * [{"regex":"a","url":"u1"},{"regex":"","url":"u2"}] gives {a=u1}.
     */
    public static HashMap<String, String> loadH5Resource(String h5ResourcesJArray) {
        HashMap<String, String> map = new HashMap<String, String>();
        if (TextUtils.isEmpty(h5ResourcesJArray)) {
            return map;
        }
        try {
            JSONArray array = new JSONArray(URLDecoder.decode(h5ResourcesJArray, "UTF-8"));
            String regex;
            String url;
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                regex = jsonObject.getString("regex");
                url = jsonObject.getString("url");
                // Entries with an empty regex or url are skipped rather than stored.
                if (!TextUtils.isEmpty(regex) && !TextUtils.isEmpty(url)) {
                    map.put(regex, url);
                }
            }
        }
        catch (final Exception e) {
            e.printStackTrace();
        }
        return map;
    }
}
