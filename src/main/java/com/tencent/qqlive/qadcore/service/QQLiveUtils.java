/*
 * Exposes the environment's service handler as a QAdPageService when it implements that type;
 * otherwise it logs an error and returns null.
 */
package com.tencent.qqlive.qadcore.service;

import com.tencent.qqlive.QAdPageService;
import com.tencent.qqlive.ad.util.AdEnvironment;
import com.tencent.qqlive.qadutils.QAdLog;

public class QQLiveUtils {
    private static final String TAG = "QQLiveUtils";

    public static QAdPageService getQADQQLiveService(){
        QAdPageService result = null;
        QADServiceHandler serviceHandler = AdEnvironment.getServiceHandler();
        // instanceof is false for null, so a missing handler also yields null and the error log.
        if(serviceHandler instanceof QAdPageService){
            result = (QAdPageService) serviceHandler;
        }else{
            QAdLog.error(TAG, "getQADQQLiveService, not IQADQQLiveService");
        }
        return result;
    }
}
