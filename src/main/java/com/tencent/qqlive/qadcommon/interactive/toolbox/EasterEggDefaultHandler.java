/*
 * Carries the inputs of an easter-egg page: action info, report base info, item JSON, encrypted
 * data and an extra map, all set in the constructor, plus a report handler that is attached
 * afterwards. Each getter returns the stored reference exactly as it was given.
 */
package com.tencent.qqlive.qadcommon.interactive.toolbox;

import com.tencent.qqlive.qadcommon.interactive.report.EasterEggReportHandler;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Description: 默认的彩蛋数据处理
 */
public class EasterEggDefaultHandler implements EasterEggHandler {
    private QADCoreActionInfo mADCoreActionInfo;
    private QAdReportBaseInfo mQAdReportBaseInfo;
    /**
     * The only field the constructor does not set; getReportHandler returns null until
     * setReporterHandler is called.
     */
    private EasterEggReportHandler mReporterHandler;
    private String mItemJsonStr;
    private String encryptData;
    /**
     * The caller's own map is stored and returned, so changes made through either side show up in
     * both.
     */
    private ConcurrentHashMap<String, Object> mExtraMap;

    public EasterEggDefaultHandler(QADCoreActionInfo mADCoreActionInfo, QAdReportBaseInfo mQAdReportBaseInfo, String mItemJsonStr, String encryptData, ConcurrentHashMap<String, Object> mExtraMap) {
        this.mADCoreActionInfo = mADCoreActionInfo;
        this.mQAdReportBaseInfo = mQAdReportBaseInfo;
        this.mItemJsonStr = mItemJsonStr;
        this.encryptData = encryptData;
        this.mExtraMap = mExtraMap;
    }

    @Override
    public String getEncryptData() {
        return encryptData;
    }

    @Override
    public ConcurrentHashMap<String, Object> getExtraMap() {
        return mExtraMap;
    }

    @Override
    public String getLightInteractionJson() {
        return mItemJsonStr;
    }

    @Override
    public QADCoreActionInfo getQADCoreActionInfo() {
        return mADCoreActionInfo;
    }

    @Override
    public QAdReportBaseInfo getQAdReportBaseInfo() {
        return mQAdReportBaseInfo;
    }

    @Override
    public EasterEggReportHandler getReportHandler() {
        return mReporterHandler;
    }

    public void setReporterHandler(EasterEggReportHandler reporterHandler) {
        mReporterHandler = reporterHandler;
    }
}
