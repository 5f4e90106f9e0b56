/*
 * Lists the result codes for download operations, each pairing a number with a message that
 * toString prints together. Codes are grouped by hundreds: 0 is success, 1xx batch results, 2xx
 * record and key lookup, 3xx task execution and parameters, 4xx storage and 5xx state.
 */
package com.tencent.submarine.basic.download.v2.dl.meta;

public enum DownloadErrorCode {

    /*当前支持的错误码*/
    SUCCESS(0, "成功"),

    /*批量删除返回码*/
    BATCH_DELETE_TIMEOUT_OR_FAIL(101, "batch delete time out or single file delete fail"),

    BATCH_DELETE_DATA_NON(102, "batch delete no data"),

    /*批量暂停返回码*/
    BATCH_PAUSE_TIMEOUT_OR_FAIL(103, "batch pause time out or single file delete fail"),

    BATCH_PAUSE_DATA_NON(104, "batch pause no data"),

    /*批量开始返回码*/
    BATCH_START_TIMEOUT_OR_FAIL(105, "batch start time out or single file delete fail"),

    BATCH_START_DATA_NON(106, "batch start no data"),

    BATCH_NO_DATA(107, "批量操作数据为空"),

    BATCH_PART_FAILED(108, "批量操作部分失败"),

    /*key 非法或者是完全找不到这个下载信息，那么返回这个错误码*/
    NO_RECORD(201, "没找到记录"),

    KEY_INVALID(202, "key非法"),

    /*找不到下载任务*/
    RESUME_TASK_NOT_FOUND(301, "继续下载没找到任务"),

    STOP_TASK_NOT_FOUND(302, "停止下载没找到任务"),

    PAUSE_TASK_NOT_FOUND(302, "暂停下载没找到任务"),

    /*一些下载过程内部发生的问题*/
    EXECUTE_TASK_EXCEPTION(303, "执行下载时出现内部错误"),

    EXECUTE_TASK_EXECUTED(304, "任务重复执行"),

    /*下载参数非法*/
    TASK_PARAM_URL_ERR(305, "下载的url非法"),

    TASK_PARAM_PATH_ERR(306, "下载的存储路径非法"),

    MD5_ERR(307, "md5校验错误"),

    /*空间不足*/
    STORAGE_SIZE_UN_ENOUGH(401, "存储空间不足"),

    /*任务已经结束*/
    STATE_HAS_FINISHED(501, "任务已经完成了");

    /**
     * Numeric code given to callers. Batch codes run from 101 to 108, and 201 and 202 cover a
     * missing record and an invalid key.
     */
    public int value;

    public String msg;

    DownloadErrorCode(int value, String msg) {
        this.value = value;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "DownloadErrorCode{" +
                "value=" + value +
                ", msg='" + msg + '\'' +
                '}';
    }

}
