/*
 * Reads two remote config strings through TabManagerHelper and turns them into lists used to vet
 * scanned QR codes: a '#'-separated keyword list, and a route whitelist stored as a JSON object
 * whose "path" key holds an array. Neither getter caches anything, so every call reads and parses
 * the config again. Both return null when the config string is blank or cannot be parsed, but may
 * return an empty list when it holds only separators or blank entries.
 */
package com.tencent.submarine.business.qrcodewrapper.config;

import androidx.annotation.Nullable;

import com.tencent.qqlive.utils.StringUtils;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QRCodeScanConfig {

    private static final String TAG = "QRCodeScanConfig";
    private static final String KEYWORD_GAP = "#";
    private static final String KEY_PATH = "path";

    private List<String> parseKeywords(String tabKeyword) {
        List<String> keywordList = null;
        if (StringUtils.isEmptyStr(tabKeyword)) {
            QQLiveLog.i(TAG, "parseKeywords tab keyword empty");
            return keywordList;
        }
        // The "#" pattern has no special regex meaning, and split drops trailing empty pieces, so
        // "a##b#" yields [a, "", b] and the blank piece is skipped, giving [a, b]; a lone "#"
        // gives an empty list.
        String[] keywordArr = tabKeyword.split(KEYWORD_GAP);
        keywordList = new ArrayList<>();
        for (String keyword : keywordArr) {
            if (!StringUtils.isEmptyStr(keyword)) {
                keywordList.add(keyword);
            }
        }
        return keywordList;
    }

    private List<String> parseRouterWhiteList(String routerList) {
        List<String> stringList = null;
        if (StringUtils.isEmptyStr(routerList)) {
            QQLiveLog.i(TAG, "parseRouterWhiteList tab keyword empty");
            return stringList;
        }
        try {
            JSONObject jsonObject = new JSONObject(routerList);
            if (jsonObject.length() <= 0) {
                QQLiveLog.i(TAG, "parseRouterWhiteList jsonObject empty");
                return stringList;
            }
            // getJSONArray throws when "path" is missing or is not an array, and the catch below
            // turns that into null; {"path":["x",""]} yields [x].
            JSONArray jsonArray = jsonObject.getJSONArray(KEY_PATH);
            if (jsonArray == null || jsonArray.length() <= 0) {
                QQLiveLog.i(TAG, "parseRouterWhiteList jsonArray empty");
                return stringList;
            }
            stringList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                String router = jsonArray.getString(i);
                if (!StringUtils.isEmptyStr(router)) {
                    stringList.add(router);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            stringList = null;
        }
        return stringList;
    }

    @Nullable
    public List<String> getQRCodeKeyword() {
        // A null or empty result here makes QRCodeResultParse accept any http(s) link without a
        // keyword check.
        return parseKeywords(TabManagerHelper.getConfigString("config_qrcode_keyword"));
    }

    @Nullable
    public List<String> getQRRouterWhiteList() {
        // A null or empty result here makes QRCodeResultParse allow any route jump whose result
        // carries a URL and info map.
        return parseRouterWhiteList(TabManagerHelper.getConfigString("config_qrcode_jump_whitelist"));
    }
}
