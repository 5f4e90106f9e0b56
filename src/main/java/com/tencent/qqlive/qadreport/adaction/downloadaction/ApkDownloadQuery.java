package com.tencent.qqlive.qadreport.adaction.downloadaction;

/**
 * A query of the download state of an APK, asked of the ad service's download part.
 */
public class ApkDownloadQuery extends DownloadActionParams {
}
