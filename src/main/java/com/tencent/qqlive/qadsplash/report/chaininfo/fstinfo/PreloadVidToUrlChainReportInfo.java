/*
 * Reports the vid-to-URL conversion for one video resource under the key
 * adsplash_single_resource_transcoding. It keeps success as a boolean and the error code as a
 * String, and writes both as strings. vid, filesize and is_success are always present, error_code
 * appears only on failure, and video flag params from SplashChainReportHelper are merged last.
 */
package com.tencent.qqlive.qadsplash.report.chaininfo.fstinfo;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadsplash.report.vr.SplashChainReportHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 终端开屏--vid转url
 *
 */

public class PreloadVidToUrlChainReportInfo extends BaseFstChainReportInfo {


    //vid Key
    private static final String VID_KEY = "vid";
    //文件大小 Key
    private static final String FILE_SIZE_KEY = "filesize";
    //是否成功 Key
    private static final String IS_SUCCESS_KEY = "is_success";
    //错误码 Key
    private static final String ERROR_CODE_KEY = "error_code";


    //vid
    private String vid;
    //文件大小
    private int fileSize;
    //是否成功
    private boolean isSuccess;
    //错误码
    private String errorCode;
    // 视频格式
    private int videoFormat;

    /**
     * Like the other preload reports, the pre-stage time is fixed at 0 and the select id is left
     * for the base class to fetch.
     */
    public PreloadVidToUrlChainReportInfo(String requestId, Map<String, String> adReportParams, long timeConsuming, String vid, int fileSize, boolean isSuccess, String errorCode, int videoFormat) {
        super(requestId, adReportParams, 0, timeConsuming);
        this.vid = vid;
        this.fileSize = fileSize;
        this.isSuccess = isSuccess;
        this.errorCode = errorCode;
        this.videoFormat = videoFormat;
    }

    @NonNull
    @Override
    public String getReportKey() {
        return "adsplash_single_resource_transcoding";
    }

    @Override
    public Map<String, Object> getChildReportParams() {
        Map<String, Object> params = new HashMap<>();
        // A null vid is sent as an empty string, so the vid key is always present, unlike in the
        // download report, which leaves it out.
        params.put(VID_KEY, vid == null ? "" : vid);
        params.put(FILE_SIZE_KEY, fileSize);
        // Sent as the strings "1" or "0", not as the Integer used by the other is_success fields.
        params.put(IS_SUCCESS_KEY, isSuccess ? "1" : "0");
        if (!isSuccess) {
            // errorCode is stored as given, so a failure with a null code puts a null value under
            // error_code.
            params.put(ERROR_CODE_KEY, errorCode);
        }
        // 上报视频标识参数
        params.putAll(SplashChainReportHelper.getAdFlagParams(videoFormat));

        return params;
    }
}
