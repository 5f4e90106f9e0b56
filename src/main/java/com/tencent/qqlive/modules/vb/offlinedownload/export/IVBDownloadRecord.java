/*
 * Describes a read-only view of one offline download record. It covers identifiers such as vid,
 * format and global id, along with sizes, state, error codes, playable ts count and offline
 * duration, and storage details. It also defines two sets of result codes: small decimal SCR_
 * values and hex SRC_ values in the 0x53xx range.
 */
package com.tencent.qqlive.modules.vb.offlinedownload.export;

public interface IVBDownloadRecord {

    /**
     * 成功
     */
    int SCR_NO_ERROR = 0;
    /**
     * 存取数据失败
     */
    int SCR_ACCESS_STORAGE_FAILED = 1;
    /**
     * sdcard空间满
     */
    int SCR_STORAGE_FULL = 2;
    /**
     * 网络禁止
     */
    int SCR_NETWORK_FORBIDDEN = 3;
    /**
     * 网络差
     */
    int SCR_NETWORK_BAD = 4;
    /**
     * 链接错误
     */
    int SCR_URL_ERR = 5;
    /**
     * ip封禁
     */
    int SCR_IP_FORBIDDEN = 6;
    /**
     * 业务层：文件已经存在
     */
    int SCR_APP_EXIST = 7;
    /**
     * 业务层：申请内存失败
     */
    int SCR_OUT_OF_MEMORY = 8;
    /**
     * 业务层：更新数据库出错
     */
    int SCR_UPDATE_DBERROR = 11;
    /**
     * 更新失败
     */
    int SCR_UPDATE_FAILED = 10;
    /**
     * These three codes carry no descriptions. Within the SCR_ set, 9 and 13 are unassigned, and
     * 100 is the unknown value.
     */
    int SCR_COPYRIGHT_LIMIT = 12;
    int SCR_ISCHARGE_LIMIT = 14;
    int SCR_FILE_NOT_FOUND = 15;
    /**
     * 未知
     */
    int SCR_UNKNOWN = 100;

    /**
     * 没有对应的记录
     */
    int SRC_GET_NULL_RECORD = 0x5300;
    /**
     * 没有KEY
     */
    int SRC_NO_KEY = 0x5306;
    /**
     * FormatId未设置
     */
    int SRC_FORMATID_FAIL = 0x5307;
    /**
     * 获取视频信息失败
     */
    int SRC_GET_VINFO_FAIL = 0x5308;
    /**
     * 获取VKey失败
     */
    int SRC_GET_VKEY_FAIL = 0x5309;
    /**
     * 没有可用url或者没有mcs
     */
    int SRC_NULL_URL = 0x530a;
    /**
     * 新建下载任务失败
     */
    int SRC_NEW_TASK_FAIL = 0x530b;
    /**
     * 更新records表失败
     */
    int SRC_UPDATE_RECORD_FAIL = 0x530c;
    /**
     * 更新vinfos表失败
     */
    int SRC_UPDATE_VINFO_FAIL = 0x530d;
    /**
     * 写入cache表失败
     */
    int SRC_WRITE_CACHE_FAIL = 0x530f;
    /**
     * 获取checkTime失败
     */
    int SRC_CHECKTIME_FAIL = 0x5317;
    /**
     * 没有mcs
     */
    int SRC_NULL_MCS = 0x531c;
    /**
     * 没有合适的http服务
     */
    int SRC_GET_NULL_HTTPSERVICE = 0x5320;
    /**
     * 网络不可用
     */
    int SRC_NETWORK_UNAVAILABLE = 0x5321;
    /**
     * 校验md5失败
     */
    int SRC_MD5_FAIL = 0x5324;

    /**
     * Accessors only; the interface declares no way to change a record.
     */
    String getVid();

    String getFormat();

    String getActualFormat();

    String getFormatId();

    String getVideoName();

    String getVideoPath();

    String getStorage();

    String getEpisodeName();

    String getImageUr();

    String getKeyId();

    String getGlobalId();

    String getRecordId();

    String getModuleId();

    int getDuration();

    int getBitrate();

    long getFileSize();

    long getCurrentSize();

    /**
     * 获取可播放的ts数目
     * @return 可播放的ts数目
     * 默认值是0, 有值的时候,要大于0,提前下载的ts计算在可播放的ts数目之内
     */
    int getCanPlayTsCount();

    /**
     * 获取离线时长
     * @return 离线时长
     * 默认值是-1,
     * 有值的时候,要大于0,把提前下载的ts换算成离线时长
     * -1的时候表示可播放的情况是，不计算离线时长，而是以完全下载为准
     */
    long getPlayDuration();

    /**
     * The state is a plain int; this interface defines no constants for its values.
     */
    int getState();

    boolean isDrm();

    boolean isCharge();

    /**
     * Two separate int error fields are exposed, getErrorCode and getExtendErrorCode; nothing here
     * ties either one to the SCR_ or SRC_ sets.
     */
    int getErrorCode();

    int getExtendErrorCode();

    String getEpisodeUrl();

    int getAccelerateSpeed();

    int getFsType();

    /**
     * Returned as an int rather than a boolean, despite the "is" prefix.
     */
    int getIsP2p();

    int getEncrypt();

    int getDownloadType();

    /**
     * 获取存储媒体信息
     * 参考MediaStoreUtil.MEDIA_TYPE_VIDEO类型
     */
    int getPostfix();

    /**
     * 创建时戳 如果无效，返回-1
     * 用于离线下载时，获取开始下载时间
     * @return 创建时戳
     */
    long getCreateTimestamp();

    /**
     * 记录类型
     */
    int getRecordType();

    String getCoverId();

}
