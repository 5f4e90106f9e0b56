/*
 * Builds the per-resource download report, keyed adsplash_single_resource_download, for an asset
 * download that starts, stops or restarts. The caller passes the common params and one duration.
 * The pre-stage time is fixed at 0, and the select id is left null for the base class to fetch.
 * getChildReportParams adds fields by condition: is_success only on stop, failure details when
 * isSuccess is 0, the MD5 reason only for MD5 failures, and the picture type only for images. It
 * also merges video flag params that SplashChainReportHelper derives from videoFormat.
 */
package com.tencent.qqlive.qadsplash.report.chaininfo.fstinfo;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadsplash.report.vr.SplashChainReportHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 终端开屏--预下载-资源下载
 *
 */

public class PreloadResourceDownloadChainReportInfo extends BaseFstChainReportInfo {


    //视频vid Key
    private static final String VID_KEY = "vid";
    //文件大小 Key
    private static final String FILE_SIZE_KEY = "filesize";
    //上报状态 Key
    private static final String REPORT_STATUS_KEY = "report_status";
    //是否下载成功 Key
    private static final String IS_SUCCESS_KEY = "is_success";
    //下载失败原因 Key
    private static final String DOWNLOAD_FAIL_REASON_KEY = "download_fail_reason";
    //错误码 Key
    private static final String ERROR_CODE_KEY = "error_code";
    //md5无效原因 Key
    private static final String MD5_INVALID_REASON_KEY = "md5_invalid_reason";
    //文件格式 Key
    private static final String FILE_TYPE_KEY = "file_type";
    //广告图类型（sharp,webp,png） Key
    private static final String AD_PIC_TYPE_KEY = "ad_pic_type";

    /**
     * Values for reportStatus. Only DOWNLOAD_STOP (2) causes is_success to be reported.
     */
    public interface ReportStatus {
        //下载开始
        int DOWNLOAD_START = 1;
        //下载停止
        int DOWNLOAD_STOP = 2;
        //重新下载
        int DOWNLOAD_RESTART = 3;
    }

    public interface Result {
        //失败
        int FAIL = 0;
        //成功
        int SUCCESS = 1;
    }

    /**
     * The numeric code is what gets reported, so renumbering a constant changes the data sent. The
     * values here are not contiguous.
     */
    public interface FailReason {
        //未知
        int UNKNOWN = 0;
        //md5校验失败
        int MD5_ERROR = 1;
        //网络错误
        int NETWORK_ERROR = 2;
        //打开关闭流错误
        int STREAM_GET_ERROR = 7;
        //url有误
        int URL_ERROR = 6;
        //下载保存地址空
        int SAVE_PATH_EMPTY = 8;
        //写入字节数为空
        int WRITE_BYTE_EMPTY = 9;
        //写入时Io异常
        int IO_WRITE_ERROR = 10;
        //文件重命名失败
        int RENAME_ERROR = 11;
        //写入一半下载结束
        int DOWNLOAD_PROGRESS_NOT_EQUAL_SIZE = 12;
    }

    /**
     * Values for md5InvalidReason, which is reported only when downloadFailReason is 1
     * (MD5_ERROR).
     */
    public interface MD5InvalidReason {
        //文件对应md5未找到
        int CONTENT_NOT_FOUND = 1;
        //文件未找到
        int FILE_NOT_FOUND = 2;
        //md5不相等
        int MD5_NOT_EQUAL = 3;
        //文件未下载完成
        int FILE_NOT_FINISH = 4;
    }


    //视频vid
    private String vid;
    //视频格式
    private int videoFormat;
    //开屏物料的下载状态
    private int reportStatus;
    //是否下载成功
    private int isSuccess;
    //下载失败原因
    private int downloadFailReason;
    //错误码
    private int errorCode;
    //md5验证无效原因
    private int md5InvalidReason;
    //文件大小
    private int fileSize;
    //文件类型
    private int fileType;
    //广告图类型
    private String adPicType;

    /**
     * The parameter order differs from the field order: fileSize comes before reportStatus, and
     * videoFormat comes after errorCode. Positional calls must follow this list.
     */
    public PreloadResourceDownloadChainReportInfo(String requestId, Map<String, String> adReportParams, long timeConsuming,
                                                  String vid, int fileSize, int reportStatus, int isSuccess,
                                                  int downloadFailReason, int errorCode, int videoFormat, int md5InvalidReason, int fileType, String adPicType) {
        // Uses the four-argument parent constructor, so the select id stays null and the base
        // class looks it up.
        super(requestId, adReportParams, 0, timeConsuming);
        this.vid = vid;
        this.fileSize = fileSize;
        this.reportStatus = reportStatus;
        this.isSuccess = isSuccess;
        this.downloadFailReason = downloadFailReason;
        this.errorCode = errorCode;
        this.videoFormat = videoFormat;
        this.md5InvalidReason = md5InvalidReason;
        this.fileType = fileType;
        this.adPicType = adPicType;
    }

    @NonNull
    @Override
    public String getReportKey() {
        return "adsplash_single_resource_download";
    }

    @Override
    public Map<String, Object> getChildReportParams() {
        Map<String, Object> params = new HashMap<>();
        // A null vid leaves the key out rather than storing null.
        if (vid != null) {
            params.put(VID_KEY, vid);
        }
        params.put(FILE_SIZE_KEY, fileSize);
        params.put(REPORT_STATUS_KEY, reportStatus);
        // The literal 2 matches ReportStatus.DOWNLOAD_STOP. For example, reportStatus 1 (start)
        // yields report_status 1 and no is_success key.
        if (reportStatus == 2) {
            //只有下载停止才上报isSuccess
            params.put(IS_SUCCESS_KEY, isSuccess);
        }
        // This check is independent of reportStatus. A start or restart event built with isSuccess
        // 0 still carries download_fail_reason and error_code, even though is_success itself is
        // absent.
        if (isSuccess == 0) {
            //下载不成功，上报下载失败原因和错误码
            params.put(DOWNLOAD_FAIL_REASON_KEY, downloadFailReason);
            params.put(ERROR_CODE_KEY, errorCode);
        }

        //上报视频标识参数
        params.putAll(SplashChainReportHelper.getAdFlagParams(videoFormat));

        // The literal 1 matches FailReason.MD5_ERROR. The check does not look at isSuccess, so the
        // reason is added whenever downloadFailReason is 1.
        if (downloadFailReason == 1) {
            //只有md5校验失败才上报md5无效的原因
            params.put(MD5_INVALID_REASON_KEY, md5InvalidReason);
        }
        // file_type is written in every case, using the FileType codes.
        params.put(FILE_TYPE_KEY, fileType);
        // The literal 2 matches FileType.IMAGE. For example, fileType 2 with adPicType "webp" adds
        // ad_pic_type webp, while a video (1) leaves the key out.
        if (fileType == 2) {
            params.put(AD_PIC_TYPE_KEY, adPicType);
        }


        return params;
    }
}
