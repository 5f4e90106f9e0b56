/*
 * Holds the page-context map from the latest feed response that carried one, replacing the whole
 * map rather than merging entries.
 */
package com.tencent.qadsdk.indad.storage.pojo;

import com.tencent.qqlive.protocol.pb.ADFeedListIndResponse;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;

import java.util.HashMap;
import java.util.Map;

public class QADFeedIndPageContext {
    private Map<String, String> mPageContext = new HashMap<String, String>();

    public QADFeedIndPageContext() {
    }

    public Map getPageContext() {
        return mPageContext;
    }

    /**
     * A null response throws in debug builds and is ignored otherwise; a response without
     * page_context keeps the previous map.
     */
    public void update(ADFeedListIndResponse response) {
        if (response == null) {
            if (QADUtilsConfig.getBuildConfigInfo().isDebug()) {
                throw new NullPointerException("ADFeedListIndResponse should not be null");
            }
            return;
        }
        if (response.page_context != null) {
            mPageContext = response.page_context;
        }
    }

    public void destroy() {

    }
}
