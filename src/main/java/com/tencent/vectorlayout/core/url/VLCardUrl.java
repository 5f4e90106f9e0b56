/*
 * Splits a card identifier into a path and query parameters, then turns the path into a
 * VLFilePath, either from the bundle root or against another card's path. Both constructors call
 * parseCardUrl first. As a side effect it fills the raw query string and its JSON form, so those
 * fields are set before the path is built. getTargetFilePath adds the ".card" extension when it is
 * missing. toString joins the bundle id with the path and the query.
 */
package com.tencent.vectorlayout.core.url;

import android.net.Uri;

import com.tencent.vectorlayout.vnutil.tool.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class VLCardUrl implements IVLLocalUrl {
    private String mSrcCardUrlStr;

    private String mBundleId;

    private String mUrlParamString;

    private String mUrlParamJsonString;

    private VLFilePath mFilePath;

    public VLCardUrl(String bundleId, String cardIdStr) {
        mBundleId = bundleId;
        mSrcCardUrlStr = parseCardUrl(cardIdStr);
        // The check runs on the path after the query is stripped, so an input such as "?a=1"
        // leaves an empty path and throws.
        checkAbsoluteCardUrlStr(mSrcCardUrlStr);
        // The leading slash is added so that getAbsoluteFilePath's first split segment is empty:
        // "home/main" becomes "/home/main" and then the segments [home, main].
        mFilePath = VNFilePathFactory.getAbsoluteFilePath(getAbsoluteContentUrl(mSrcCardUrlStr));
    }

    public VLCardUrl(String cardIdStr, VLCardUrl vnUrl) {
        mBundleId = vnUrl.getBundleId();
        if (Utils.isEmpty(cardIdStr)) {
            throw new IllegalArgumentException("pageUrlStr illegal, pageUrlStr = " + cardIdStr);
        }
        mSrcCardUrlStr = parseCardUrl(cardIdStr);
        // getAbsoluteContentUrl always supplies a leading slash, so getFilePath takes its absolute
        // branch here and builds the result from cardIdStr's own segments.
        mFilePath = VNFilePathFactory.getFilePath(getAbsoluteContentUrl(mSrcCardUrlStr), vnUrl.getFilePath());
    }

    private void checkAbsoluteCardUrlStr(String cardUrlStr) {
        if (Utils.isEmpty(cardUrlStr)) {
            throw new IllegalArgumentException("pageUrlStr illegal, pageUrlStr = " + cardUrlStr);
        }
    }

    private String getAbsoluteContentUrl(String absoluteCardUrl) {
        if (!absoluteCardUrl.startsWith("/")) {
            //若不以 / 开头则补上 /，转化为绝对路径
            return "/" + absoluteCardUrl;
        }
        return absoluteCardUrl;
    }

    /**
     * 解析web_url为filePath与参数
     */
    private String parseCardUrl(String url) {
        // Only the first '?' splits path from query; any later '?' stays inside the query text.
        int startPosition = url.indexOf('?');
        if (startPosition >= 0) {
            String filePath = url.substring(0, startPosition);
            mUrlParamString = url.substring(startPosition + 1);
            // A limit of 0 drops trailing empty pieces, so "a=1&b&" yields ["a=1", "b"].
            String[] params = mUrlParamString.split("&", 0);
            JSONObject jsonObject = new JSONObject();
            for (int i = 0; i < params.length; i++) {
                int argStartPosition = params[i].indexOf('=');
                String key;
                String value;
                // Only values are URI-decoded; keys stay raw, and a piece with no '=' becomes a
                // key with an empty value.
                if (argStartPosition >= 0) {
                    key = params[i].substring(0, argStartPosition);
                    value = params[i].substring(argStartPosition + 1);
                    value = Uri.decode(value);
                } else {
                    key = params[i];
                    value = "";
                }
                try {
                    // Duplicate keys overwrite, so for "a=1&a=2" the JSON holds a = "2".
                    jsonObject.put(key, value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            mUrlParamJsonString = jsonObject.toString();
            url = filePath;
        } else {
            // Only the raw query is cleared here; mUrlParamJsonString keeps whatever it held, null
            // for a fresh object.
            mUrlParamString = null;
        }
        return url;
    }

    @Override
    public String toString() {
        // The path has no leading slash, so "b1" with "/home/main?x=1" prints "b1:home/main?x=1".
        return mBundleId + ":" + getCardUrlStrWithParams();
    }

    @Override
    public String getTargetFilePath() {
        String absoluteFilePath = mFilePath.toString() ;
        // "home/main" becomes "home/main.card", while "home/main.card" is returned unchanged.
        if(!(absoluteFilePath.endsWith(".card"))){
            absoluteFilePath +=  ".card";
        }
        return absoluteFilePath;
    }

    public String getCardId() {
        return mSrcCardUrlStr;
    }

    public String getBundleId() {
        return mBundleId;
    }

    public String getCardUrlStrWithParams() {
        // An input ending in a bare "?" leaves an empty query string, so no "?" is appended.
        if (mUrlParamString != null && mUrlParamString.length() > 0) {
            return getCardUrlStr() + "?" + mUrlParamString;
        }
        return getCardUrlStr();
    }

    public String getCardUrlStr() {
        return mFilePath.toString();
    }

    public VLFilePath getFilePath() {
        return mFilePath;
    }

    public String getUrlParamJsonString() {
        return mUrlParamJsonString;
    }
}
