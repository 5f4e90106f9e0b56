/*
 * Answers ad gray-release switch questions by checking the latest server response held by
 * AdGrayConfigModel and falling back to the model's built-in defaults. The single instance creates
 * the model. Each load the model reports is forwarded to every listener added so far, so listeners
 * added later do not hear about earlier loads. The lookups read the model's responses on each
 * call, so they reflect the newest load.
 */
package com.tencent.qqlive.adgray;

import com.tencent.qqlive.ona.protocol.jce.AdConfigItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideConfigResponse;
import com.tencent.qqlive.ona.protocol.jce.AdPlayModeConfigItem;
import com.tencent.qqlive.ona.protocol.jce.AdRequestConfigItem;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.ArrayList;
import java.util.List;

public class AdGrayConfigManager {
    
    private static String TAG = "AdGrayConfigManager";
    /**
     * volatile, so the double-checked creation below publishes a fully built instance.
     */
    private static volatile AdGrayConfigManager instance = null;
    
    private AdGrayConfigModel model;
    private List<AdGrayConfigListener> listeners = new ArrayList<AdGrayConfigListener>();
    
    private AdGrayConfigManager() {
        model = new AdGrayConfigModel(new AdGrayConfigModel.ModelListener() {
            @Override
            public void onConfigLoaded(int errCode, boolean isCache, AdInsideConfigResponse response) {
                QAdLog.i(TAG, "onModelLoadFinish errCode:" + errCode + ", isCache:" + isCache);
                // Forwards both cache and network loads alike; isCache lets listeners tell them
                // apart.
                for (AdGrayConfigListener listener : listeners) {
                    listener.onConfigLoaded(errCode, isCache, response);
                }
            }
        });
    }
    
    public static synchronized AdGrayConfigManager getInstance() {
        if (instance == null) {
            synchronized (AdGrayConfigManager.class) {
                if (instance == null) {
                    instance = new AdGrayConfigManager();
                }
            }
        }
        return instance;
    }
    
    public void addListener(AdGrayConfigListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }
    
    public boolean isNewSdkEnabled(int requestType) {
        // State 0 in the latest response counts as unset and defers to the default. Only state 2
        // enables the new SDK: with defaults alone, request types 1 to 3 (state 1) give false,
        // type 4 (state 2) gives true, and an unknown type gives false.
        AdRequestConfigItem item = findRequestItem(model.latestResponse, requestType);
        if (item == null || item.newSdkSwitchState == 0) {
            item = findRequestItem(model.defaultResponse, requestType);
        }
        boolean res = (item != null && item.newSdkSwitchState == 2);
        return res;
    }
    
    public String getConfigId() {
        // Uses the latest non-empty id first, then the default's, which the model sets to "0".
        if (model.latestResponse != null 
                && model.latestResponse.configId != null 
                && model.latestResponse.configId.length() != 0) {
            return model.latestResponse.configId;
        }
        if (model.defaultResponse != null 
                && model.defaultResponse.configId != null 
                && model.defaultResponse.configId.length() != 0) {
            return model.defaultResponse.configId;
        }
        return "0";
    }
    
    public boolean isPlayModeAllowed(int adPlayMode, int adType) {
        // A missing latest item, or one at state 0, defers to the default, and a mode absent there
        // too is allowed. Only state 1 blocks: with defaults alone, modes 4, 6, 8, 10, 11, 12 and
        // 15 are blocked for ad types 1 to 4, while e.g. mode 5 is allowed.
        AdPlayModeConfigItem item = findPlayModeItem(model.latestResponse, adType, adPlayMode);
        if (item == null || item.playModeSwitchState == 0) {
            item = findPlayModeItem(model.defaultResponse, adType, adPlayMode);
            if (item == null) {
                return true;
            }
        }
        boolean res = (item != null && item.playModeSwitchState != 1);
        return res;
    }
    
    public interface AdGrayConfigListener {
        void onConfigLoaded(int errCode, boolean isCache, AdInsideConfigResponse response);
    }
    /**
     * find the play mode item of the given ad type in the given response
     */
    private AdPlayModeConfigItem findPlayModeItem(AdInsideConfigResponse response, int targetAdType, int targetPlayMode) {
        if (response == null || response.configItemList == null) {
            return null;
        }
        int configItemCount = response.configItemList.size();
        // Scans every item of the ad type, so a later entry for the same type is still searched
        // when an earlier one lacks the mode; the first match wins and null entries are skipped.
        for (int i = 0; i < configItemCount; i++) {
            AdConfigItem item = response.configItemList.get(i);
            if (item == null || item.adType != targetAdType || item.playModeList == null) {
                continue;
            }
            int playModeCount = item.playModeList.size();
            for (int j = 0; j < playModeCount; j++) {
                AdPlayModeConfigItem playModeItem = item.playModeList.get(j);
                if (playModeItem == null || playModeItem.adPlayMode != targetPlayMode) {
                    continue;
                }
                return playModeItem;
            }
            
        }
        return null;
    }

    /**
     * Returns the first request item of the given type, or null when the response or its list is
     * missing.
     */
    private AdRequestConfigItem findRequestItem(AdInsideConfigResponse response,
            int adRequestType) {
        if (response == null || response.requestConfigItemList == null) {
            return null;
        }
        int len = response.requestConfigItemList.size();
        for (int i = 0; i < len; i++) {
            AdRequestConfigItem item = response.requestConfigItemList.get(i);
            if (item.adReqeustType == adRequestType) {
                return item;
            }
        }
        return null;
    }

}
