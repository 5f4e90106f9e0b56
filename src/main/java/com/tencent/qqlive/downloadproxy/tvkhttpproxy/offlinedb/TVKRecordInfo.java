package com.tencent.qqlive.downloadproxy.tvkhttpproxy.offlinedb;

import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadRecord;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One offline download record. The database keeps record id, vid, format, state, charge flag,
 * error code and modification time in columns; every other value travels in the JSON of getData
 * and setData.
 */
public class TVKRecordInfo implements IVBDownloadRecord {
    private String vid;
    private String format;
    private String actualFormat;
    private String formatId;
    private String videoName;
    private String videoPath;
    private String storage = "";
    private String episodeName;
    private String imageUr;
    private String keyId;
    private String globalId;
    private String recordId;
    private int duration;
    private int bitrate;
    private long fileSize;
    private long currentSize;
    private long playDuration;
    private int state;
    private int errorCode;
    private String episodeUrl;
    private int accelerateSpeed;
    private int encrypt;
    private int downloadType;
    private long createTimestamp;
    private int recordType;
    private String coverId;
    private boolean charge;
    private boolean drm;
    private long lastModifiedTime;
    private Map<String, String> extraInfoMap = new HashMap<>();
    private Map<String, String> controlExtInfoMap = new HashMap<>();
    private final List<ClipInfo> clipInfos = new ArrayList<>();

    /** One clip of a clipped mp4 download: its index, key id, size and md5. */
    public static class ClipInfo {
        public final int idx;
        public final String keyId;
        public final long size;
        public final String md5;

        public ClipInfo(int idx, String keyId, long size, String md5) {
            this.idx = idx;
            this.keyId = keyId;
            this.size = size;
            this.md5 = md5;
        }
    }

    @Override
    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    @Override
    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    @Override
    public String getActualFormat() {
        return actualFormat;
    }

    public void setActualFormat(String actualFormat) {
        this.actualFormat = actualFormat;
    }

    @Override
    public String getFormatId() {
        return formatId;
    }

    public void setFormatId(String formatId) {
        this.formatId = formatId;
    }

    @Override
    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    @Override
    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    @Override
    public String getStorage() {
        return storage;
    }

    public void setStorage(String storage) {
        this.storage = storage;
    }

    @Override
    public String getEpisodeName() {
        return episodeName;
    }

    public void setEpisodeName(String episodeName) {
        this.episodeName = episodeName;
    }

    @Override
    public String getImageUr() {
        return imageUr;
    }

    public void setImageUr(String imageUr) {
        this.imageUr = imageUr;
    }

    @Override
    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    @Override
    public String getGlobalId() {
        return globalId;
    }

    public void setGlobalId(String globalId) {
        this.globalId = globalId;
    }

    @Override
    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    @Override
    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public int getBitrate() {
        return bitrate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    @Override
    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    @Override
    public long getCurrentSize() {
        return currentSize;
    }

    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    @Override
    public long getPlayDuration() {
        return playDuration;
    }

    public void setPlayDuration(long playDuration) {
        this.playDuration = playDuration;
    }

    @Override
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String getEpisodeUrl() {
        return episodeUrl;
    }

    public void setEpisodeUrl(String episodeUrl) {
        this.episodeUrl = episodeUrl;
    }

    @Override
    public int getAccelerateSpeed() {
        return accelerateSpeed;
    }

    public void setAccelerateSpeed(int accelerateSpeed) {
        this.accelerateSpeed = accelerateSpeed;
    }

    @Override
    public int getEncrypt() {
        return encrypt;
    }

    public void setEncrypt(int encrypt) {
        this.encrypt = encrypt;
    }

    @Override
    public int getDownloadType() {
        return downloadType;
    }

    public void setDownloadType(int downloadType) {
        this.downloadType = downloadType;
    }

    @Override
    public long getCreateTimestamp() {
        return createTimestamp;
    }

    public void setCreateTimestamp(long createTimestamp) {
        this.createTimestamp = createTimestamp;
    }

    @Override
    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    @Override
    public String getCoverId() {
        return coverId;
    }

    public void setCoverId(String coverId) {
        this.coverId = coverId;
    }

    @Override
    public String getModuleId() {
        return null;
    }

    @Override
    public int getCanPlayTsCount() {
        return 0;
    }

    @Override
    public int getExtendErrorCode() {
        return 0;
    }

    @Override
    public int getFsType() {
        return 0;
    }

    @Override
    public int getIsP2p() {
        return 0;
    }

    @Override
    public int getPostfix() {
        return 0;
    }

    @Override
    public boolean isDrm() {
        return drm;
    }

    public void setIsDrm(int drm) {
        this.drm = drm == 1;
    }

    @Override
    public boolean isCharge() {
        return charge;
    }

    public void setCharge(int charge) {
        this.charge = charge == 1;
    }

    public int getErrCode() {
        return errorCode;
    }

    public void setErrCode(int errCode) {
        this.errorCode = errCode;
    }

    public long getLastModifiedTime() {
        return lastModifiedTime;
    }

    public void setLastModifiedTime(long lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }

    /** The format whose cache holds this record's files: the actual format once the asset is known. */
    public String getResourceId() {
        return actualFormat;
    }

    public String getFileFormat() {
        return format;
    }

    public String getFileKeyId() {
        return keyId;
    }

    public Map<String, String> getExtraInfoMap() {
        return extraInfoMap;
    }

    public void setExtraInfoMap(Map<String, String> extraInfoMap) {
        this.extraInfoMap = extraInfoMap == null ? new HashMap<String, String>() : extraInfoMap;
    }

    public void setControlExtInfoMap(Map<String, String> controlExtInfoMap) {
        this.controlExtInfoMap = controlExtInfoMap == null ? new HashMap<String, String>() : controlExtInfoMap;
    }

    public void addClipInfos(ClipInfo clipInfo) {
        clipInfos.add(clipInfo);
    }

    /** The values without a column of their own, as JSON. */
    public String getData() {
        JSONObject json = new JSONObject();
        try {
            json.put("actualFormat", actualFormat);
            json.put("formatId", formatId);
            json.put("videoName", videoName);
            json.put("videoPath", videoPath);
            json.put("storage", storage);
            json.put("episodeName", episodeName);
            json.put("imageUr", imageUr);
            json.put("keyId", keyId);
            json.put("globalId", globalId);
            json.put("duration", duration);
            json.put("bitrate", bitrate);
            json.put("fileSize", fileSize);
            json.put("currentSize", currentSize);
            json.put("playDuration", playDuration);
            json.put("episodeUrl", episodeUrl);
            json.put("accelerateSpeed", accelerateSpeed);
            json.put("encrypt", encrypt);
            json.put("downloadType", downloadType);
            json.put("createTimestamp", createTimestamp);
            json.put("recordType", recordType);
            json.put("coverId", coverId);
            json.put("drm", drm);
            json.put("extraInfoMap", new JSONObject(extraInfoMap));
        } catch (JSONException e) {
            return null;
        }
        return json.toString();
    }

    public void setData(String data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        try {
            JSONObject json = new JSONObject(data);
            actualFormat = json.optString("actualFormat", null);
            formatId = json.optString("formatId", null);
            videoName = json.optString("videoName", null);
            videoPath = json.optString("videoPath", null);
            storage = json.optString("storage", "");
            episodeName = json.optString("episodeName", null);
            imageUr = json.optString("imageUr", null);
            keyId = json.optString("keyId", null);
            globalId = json.optString("globalId", null);
            duration = json.optInt("duration");
            bitrate = json.optInt("bitrate");
            fileSize = json.optLong("fileSize");
            currentSize = json.optLong("currentSize");
            playDuration = json.optLong("playDuration");
            episodeUrl = json.optString("episodeUrl", null);
            accelerateSpeed = json.optInt("accelerateSpeed");
            encrypt = json.optInt("encrypt");
            downloadType = json.optInt("downloadType");
            createTimestamp = json.optLong("createTimestamp");
            recordType = json.optInt("recordType");
            coverId = json.optString("coverId", null);
            drm = json.optBoolean("drm");
            JSONObject extra = json.optJSONObject("extraInfoMap");
            if (extra != null) {
                for (java.util.Iterator<String> keys = extra.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    extraInfoMap.put(key, extra.optString(key));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
