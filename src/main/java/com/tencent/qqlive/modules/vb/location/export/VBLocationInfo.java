/*
 * Holds one location result as plain mutable fields: coordinates, accuracy, source type, region
 * mode, fetch time, and address parts from province down to street number. Instances are filled
 * through the setters, either directly or by VBLocationInfoBuilder.build, and are read back
 * through the getters. Nothing is validated or derived, so each value is exactly what was last
 * set. The class has no synchronization, so an instance written on one thread and read on another
 * needs outside ordering.
 */
package com.tencent.qqlive.modules.vb.location.export;

/**
 *  位置信息封装类
 */

public final class VBLocationInfo {

    /**
     * 介质
     */
    private int mLocationType;

    /**
     * 经度
     */
    private double mLongitude;

    /**
     * 纬度
     */
    private double mLatitude;

    /**
     * 精度
     */
    private double mAccuracy;

    /**
     * 区域模式
     */
    private @VBAreaMode int mAreaMode;

    /**
     * 拉取时间
     */
    private long mTimestamp;

    /******************************请根据getter、setter添加新的属性**************************************/

    /**
     * 省 可能为null
     */
    private String mProvince;
    /**
     * 市
     */
    private String mCity;
    /**
     * 市区域码
     */
    private String mCityCode;
    /**
     * 区
     */
    private String mDistrict;
    /**
     * 镇
     */
    private String mTown;
    /**
     * 街道
     */
    private String mStreet;
    /**
     * 街道号
     */
    private String mStreetNo;

    /**
     * VB位置信息类的构造函数
     */
    public VBLocationInfo() {
    }

    /**
     * Returns 0 until set, which equals VB_LOCATON_THIRD_PARTY in VBLocationType, so an unset
     * instance cannot be told apart from a third-party result by this value alone.
     */
    public int getLocationType() {
        return mLocationType;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getAccuracy() {
        return mAccuracy;
    }

    /**
     * Returns 0, which is VB_AREA_UNKNOWN, for an instance whose mode was never set.
     */
    public int getAreaMode() {
        return mAreaMode;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    /**
     * Each address getter returns null while its field was never set, so callers need to check
     * before using the string.
     */
    public String getProvince() {
        return mProvince;
    }

    public String getCity() {
        return mCity;
    }

    public String getCityCode() {
        return mCityCode;
    }

    public String getDistrict() {
        return mDistrict;
    }

    public String getTown() {
        return mTown;
    }

    public String getStreet() {
        return mStreet;
    }

    public String getStreetNo() {
        return mStreetNo;
    }

    public void setLocationType(int mLocationType) {
        this.mLocationType = mLocationType;
    }

    public void setLongitude(double mLongitude) {
        this.mLongitude = mLongitude;
    }

    public void setLatitude(double mLatitude) {
        this.mLatitude = mLatitude;
    }

    public void setAccuracy(double mAccuracy) {
        this.mAccuracy = mAccuracy;
    }

    /**
     * Takes a plain int with no VBAreaMode check, so any value is stored as given.
     */
    public void setAreaMode(int mAreaMode) {
        this.mAreaMode = mAreaMode;
    }

    public void setTimestamp(long mTimestamp) {
        this.mTimestamp = mTimestamp;
    }

    public void setProvince(String mProvince) {
        this.mProvince = mProvince;
    }

    public void setCity(String mCity) {
        this.mCity = mCity;
    }

    public void setCityCode(String mCityCode) {
        this.mCityCode = mCityCode;
    }

    public void setDistrict(String mDistrict) {
        this.mDistrict = mDistrict;
    }

    public void setTown(String mTown) {
        this.mTown = mTown;
    }

    public void setStreet(String mStreet) {
        this.mStreet = mStreet;
    }

    public void setStreetNo(String mStreetNo) {
        this.mStreetNo = mStreetNo;
    }

    /**
     * Joins every field into one string; an unset address part appears as the text null, for
     * example mProvince=null.
     */
    @Override
    public String toString() {
        return "VBLocationInfo{" +
                "mLocationType=" + mLocationType +
                ", mLongitude=" + mLongitude +
                ", mLatitude=" + mLatitude +
                ", mAccuracy=" + mAccuracy +
                ", mAreaMode=" + mAreaMode +
                ", mTimestamp=" + mTimestamp +
                ", mProvince=" + mProvince +
                ", mCity=" + mCity +
                ", mCityCode=" + mCityCode +
                ", mDistrict=" + mDistrict +
                ", mTown=" + mTown +
                ", mStreet=" + mStreet +
                ", mStreetNo=" + mStreetNo +
                '}';
    }
}
