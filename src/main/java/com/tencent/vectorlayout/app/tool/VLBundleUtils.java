/*
 * Loads localized string tables for a bundle and resolves local URLs against a bundle root.
 * getI18NInfo reads up to three JSON files from the bundle's i18n folder, ordered from least to
 * most specific. It folds them into the first one loaded with a deep merge, so keys in later files
 * override earlier ones. getTargetPath joins the bundle root with a URL's target file path.
 */
package com.tencent.vectorlayout.app.tool;

import com.tencent.vectorlayout.app.input.IVLBundleInfo;
import com.tencent.vectorlayout.core.url.IVLLocalUrl;
import com.tencent.vectorlayout.vnutil.tool.Utils;
import com.tencent.vectorlayout.vnutil.tool.VLFileUtil;
import com.tencent.vectorlayout.vnutil.tool.VLLogger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VLBundleUtils {

    private static final String TAG = "VLBundleUtils";

    private static final String I18N_FOLDER = "i18n";
    private static final String I18N_DEFAULT_JSON = "default.json";
    private static final String JSON_SUFFIX = ".json";

    /**
     * Returns null when the i18n folder does not exist.
     */
    public static JSONObject getI18NInfo(String bundleDirWithSep, String i18nLanguage) {
        String i18nPath = bundleDirWithSep + I18N_FOLDER + File.separator;
        File i18nFolder = new File(i18nPath);
        if (!i18nFolder.exists()) {
            return null;
        }

        // 读取i18n json文件
        ArrayList<File> i18nFileList = new ArrayList<>(3);
        // Files are queued from general to specific: default.json first, then the country file,
        // then the full language file. Merge priority follows this list.
        i18nFileList.add(new File(i18nPath + I18N_DEFAULT_JSON));
        // 区分language和country的情况
        if (i18nLanguage.length() == 5) {
            // For a five-character code such as "zh_CN", substring(3) yields "CN", so CN.json is
            // tried before zh_CN.json. Codes of any other length skip the country file.
            String country = i18nLanguage.substring(3);
            i18nFileList.add(new File(i18nPath + country + JSON_SUFFIX));
        }
        i18nFileList.add(new File(i18nPath + i18nLanguage + JSON_SUFFIX));

        List<JSONObject> jsonObjectList = new ArrayList<>(3);
        for (File inFile : i18nFileList) {
            if (inFile.exists()) {
                ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
                // Missing files, failed reads and unparseable JSON are skipped, so the list can
                // hold fewer objects than files queued.
                if (VLFileUtil.readFile(inFile, byteOut)) {
                    try {
                        JSONObject jsonObject = new JSONObject(byteOut.toString());
                        jsonObjectList.add(jsonObject);
                    } catch (JSONException e) {
                        VLLogger.e(TAG, "getI18NInfo", e);
                    }
                }
            }
        }
        // Also returns null when the folder exists but no file could be loaded.
        return mergeJSONObject(jsonObjectList);
    }

    /**
     * The root already ends with a separator, as guaranteed by VLBundleInfo.
     */
    public static String getTargetPath(IVLLocalUrl localUrl, IVLBundleInfo bundleInfo) {
        String rootPath = bundleInfo.getVLBundleRootDir(); // 已经保证最后是"/"
        String targetPath = localUrl.getTargetFilePath();
        return VLFileUtil.appendFilePath(rootPath, targetPath);
    }

    /**
     * The first object becomes the result and is changed in place; each following object is merged
     * into it in list order.
     */
    private static JSONObject mergeJSONObject(List<JSONObject> jsonObjectList) {
        if (Utils.isEmpty(jsonObjectList)) {
            return null;
        }
        int size = jsonObjectList.size();
        JSONObject mainObj = jsonObjectList.get(0);
        for (int i = 1; i < size; i++) {
            mergeJSONObjectRecursive(mainObj, jsonObjectList.get(i));
        }
        return mainObj;
    }

    private static void mergeJSONObjectRecursive(JSONObject mainJSON, JSONObject json) {
        try {
            Iterator<String> iterator = json.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Object value = json.get(key);
                if (value == null) {
                    continue;
                }
                // Values that are not objects, arrays included, replace the existing entry
                // outright. Only objects present on both sides are merged key by key, e.g.
                // {a:{x:1}} merged with {a:{y:2}} gives {a:{x:1,y:2}}.
                if (!(value instanceof JSONObject)) { // 非JSONObject直接覆盖merge
                    mainJSON.put(key, value);
                } else {
                    Object existV = mainJSON.opt(key);
                    if (existV instanceof JSONObject) {
                        mergeJSONObjectRecursive((JSONObject) existV, (JSONObject) value);
                    } else {
                        mainJSON.put(key, value);
                    }
                }
            }
        } catch (JSONException e) {
            // A JSONException ends the merge of this one object; keys already copied stay, and an
            // outer recursion level carries on with its remaining keys.
            VLLogger.e(TAG, "mergeJSONObjectRecursive", e);
        }
    }
}
