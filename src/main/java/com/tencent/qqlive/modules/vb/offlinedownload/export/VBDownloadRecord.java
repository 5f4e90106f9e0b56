/*
 * Holds a snapshot of a download record as plain fields that can be sent through an Android
 * Parcel. fromIVBDownloadRecord copies each getter of any IVBDownloadRecord into a new instance.
 * writeToParcel writes the fields in a fixed sequence, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same sequence. The class has no setters, so the getters return
 * the values as they were copied or unparcelled.
 */
package com.tencent.qqlive.modules.vb.offlinedownload.export;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable copy of an IVBDownloadRecord, the form in which records cross processes.
 */
public class VBDownloadRecord implements IVBDownloadRecord, Parcelable {

    /**
     * The Parcelable contract needs this static field: the platform uses it to rebuild instances
     * from a Parcel, and newArray sizes arrays for typed array reads.
     */
    public static final Creator<VBDownloadRecord> CREATOR = new Creator<VBDownloadRecord>() {
        @Override
        public VBDownloadRecord createFromParcel(Parcel in) {
            return new VBDownloadRecord(in);
        }

        @Override
        public VBDownloadRecord[] newArray(int size) {
            return new VBDownloadRecord[size];
        }
    };

    /**
     * The fields mirror IVBDownloadRecord one to one. Adding a field means updating
     * fromIVBDownloadRecord, writeToParcel and the Parcel constructor together, with the write and
     * read sequence kept identical.
     */
    private String vid;
    private String format;
    private String actualFormat;
    private String formatId;
    private String videoName;
    private String videoPath;
    private String storage;
    private String episodeName;
    private String imageUr;
    private String keyId;
    private String globalId;
    private String recordId;
    private String moduleId;
    private int duration;
    private int bitrate;
    private long fileSize;
    private long currentSize;
    private int canPlayTsCount;
    private long playDuration;
    private int state;
    private boolean drm;
    private boolean charge;
    private int errorCode;
    private int extendErrorCode;
    private String episodeUrl;
    private int accelerateSpeed;
    private int fsType;
    private int isP2p;
    private int encrypt;
    private int downloadType;
    private int postfix;
    private long createTimestamp;
    private int recordType;
    private String coverId;

    /**
     * Left empty for fromIVBDownloadRecord to fill. Until then, strings are null, numbers zero and
     * flags false.
     */
    public VBDownloadRecord() {
    }

    /**
     * Reads values in exactly the sequence writeToParcel writes them. A Parcel carries no field
     * names, so one mismatch shifts every later value into the wrong field.
     */
    protected VBDownloadRecord(Parcel in) {
        vid = in.readString();
        format = in.readString();
        actualFormat = in.readString();
        formatId = in.readString();
        videoName = in.readString();
        videoPath = in.readString();
        storage = in.readString();
        episodeName = in.readString();
        imageUr = in.readString();
        keyId = in.readString();
        globalId = in.readString();
        recordId = in.readString();
        moduleId = in.readString();
        // Read types must match the written ones as well as their position: a readInt where a
        // writeLong was used would leave the read position inside the long and corrupt everything
        // after it.
        duration = in.readInt();
        bitrate = in.readInt();
        fileSize = in.readLong();
        currentSize = in.readLong();
        canPlayTsCount = in.readInt();
        playDuration = in.readLong();
        state = in.readInt();
        // Booleans travel as one byte each; any nonzero byte reads back as true, which matches the
        // 1 or 0 written by writeToParcel.
        drm = in.readByte() != 0;
        charge = in.readByte() != 0;
        errorCode = in.readInt();
        extendErrorCode = in.readInt();
        episodeUrl = in.readString();
        accelerateSpeed = in.readInt();
        fsType = in.readInt();
        isP2p = in.readInt();
        encrypt = in.readInt();
        downloadType = in.readInt();
        postfix = in.readInt();
        createTimestamp = in.readLong();
        recordType = in.readInt();
        // coverId is the last value on both sides, so a new field appended here must also be
        // appended last in writeToParcel.
        coverId = in.readString();
    }

    /**
     * Copies every value of the given record; null gives null.
     */
    public static VBDownloadRecord fromIVBDownloadRecord(IVBDownloadRecord record) {
        // A null source yields null instead of an empty record, so callers must check the result.
        if (record == null) {
            return null;
        }
        // Each field takes the matching getter's value at this moment. All fields are strings,
        // numbers or booleans, so later changes to the source record do not reach the copy.
        VBDownloadRecord bean = new VBDownloadRecord();
        bean.vid = record.getVid();
        bean.format = record.getFormat();
        bean.actualFormat = record.getActualFormat();
        bean.formatId = record.getFormatId();
        bean.videoName = record.getVideoName();
        bean.videoPath = record.getVideoPath();
        bean.storage = record.getStorage();
        bean.episodeName = record.getEpisodeName();
        bean.imageUr = record.getImageUr();
        bean.keyId = record.getKeyId();
        bean.globalId = record.getGlobalId();
        bean.recordId = record.getRecordId();
        bean.moduleId = record.getModuleId();
        bean.duration = record.getDuration();
        bean.bitrate = record.getBitrate();
        bean.fileSize = record.getFileSize();
        bean.currentSize = record.getCurrentSize();
        bean.canPlayTsCount = record.getCanPlayTsCount();
        bean.playDuration = record.getPlayDuration();
        bean.state = record.getState();
        // The source's isDrm and isCharge fill the drm and charge fields.
        bean.drm = record.isDrm();
        bean.charge = record.isCharge();
        bean.errorCode = record.getErrorCode();
        bean.extendErrorCode = record.getExtendErrorCode();
        bean.episodeUrl = record.getEpisodeUrl();
        bean.accelerateSpeed = record.getAccelerateSpeed();
        bean.fsType = record.getFsType();
        bean.isP2p = record.getIsP2p();
        bean.encrypt = record.getEncrypt();
        bean.downloadType = record.getDownloadType();
        bean.postfix = record.getPostfix();
        bean.createTimestamp = record.getCreateTimestamp();
        bean.recordType = record.getRecordType();
        bean.coverId = record.getCoverId();
        return bean;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(vid);
        dest.writeString(format);
        dest.writeString(actualFormat);
        dest.writeString(formatId);
        dest.writeString(videoName);
        dest.writeString(videoPath);
        dest.writeString(storage);
        dest.writeString(episodeName);
        dest.writeString(imageUr);
        dest.writeString(keyId);
        dest.writeString(globalId);
        dest.writeString(recordId);
        dest.writeString(moduleId);
        dest.writeInt(duration);
        dest.writeInt(bitrate);
        dest.writeLong(fileSize);
        dest.writeLong(currentSize);
        dest.writeInt(canPlayTsCount);
        dest.writeLong(playDuration);
        dest.writeInt(state);
        // Booleans go out as byte 1 or 0, which is what the reader's nonzero test expects.
        dest.writeByte((byte) (drm ? 1 : 0));
        dest.writeByte((byte) (charge ? 1 : 0));
        dest.writeInt(errorCode);
        dest.writeInt(extendErrorCode);
        dest.writeString(episodeUrl);
        dest.writeInt(accelerateSpeed);
        dest.writeInt(fsType);
        dest.writeInt(isP2p);
        dest.writeInt(encrypt);
        dest.writeInt(downloadType);
        dest.writeInt(postfix);
        dest.writeLong(createTimestamp);
        dest.writeInt(recordType);
        dest.writeString(coverId);
    }

    /**
     * Returns 0 because the record holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The getters only return the stored fields. A record rebuilt from a Parcel returns whatever
     * the sender wrote, including null strings.
     */
    @Override
    public String getVid() {
        return vid;
    }

    @Override
    public String getFormat() {
        return format;
    }

    @Override
    public String getActualFormat() {
        return actualFormat;
    }

    @Override
    public String getFormatId() {
        return formatId;
    }

    @Override
    public String getVideoName() {
        return videoName;
    }

    @Override
    public String getVideoPath() {
        return videoPath;
    }

    @Override
    public String getStorage() {
        return storage;
    }

    @Override
    public String getEpisodeName() {
        return episodeName;
    }

    @Override
    public String getImageUr() {
        return imageUr;
    }

    @Override
    public String getKeyId() {
        return keyId;
    }

    @Override
    public String getGlobalId() {
        return globalId;
    }

    @Override
    public String getRecordId() {
        return recordId;
    }

    @Override
    public String getModuleId() {
        return moduleId;
    }

    @Override
    public int getDuration() {
        return duration;
    }

    @Override
    public int getBitrate() {
        return bitrate;
    }

    @Override
    public long getFileSize() {
        return fileSize;
    }

    @Override
    public long getCurrentSize() {
        return currentSize;
    }

    @Override
    public int getCanPlayTsCount() {
        return canPlayTsCount;
    }

    @Override
    public long getPlayDuration() {
        return playDuration;
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public boolean isDrm() {
        return drm;
    }

    @Override
    public boolean isCharge() {
        return charge;
    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public int getExtendErrorCode() {
        return extendErrorCode;
    }

    @Override
    public String getEpisodeUrl() {
        return episodeUrl;
    }

    @Override
    public int getAccelerateSpeed() {
        return accelerateSpeed;
    }

    @Override
    public int getFsType() {
        return fsType;
    }

    @Override
    public int getIsP2p() {
        return isP2p;
    }

    @Override
    public int getEncrypt() {
        return encrypt;
    }

    @Override
    public int getDownloadType() {
        return downloadType;
    }

    @Override
    public int getPostfix() {
        return postfix;
    }

    @Override
    public long getCreateTimestamp() {
        return createTimestamp;
    }

    @Override
    public int getRecordType() {
        return recordType;
    }

    @Override
    public String getCoverId() {
        return coverId;
    }

}
