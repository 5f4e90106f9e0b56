/*
 * Collects location fields through chained setters and copies them into a new VBLocationInfo on
 * build. Each setter stores its value and returns the same builder, so calls can be chained in any
 * order. A field that is never set keeps its Java default of 0, 0.0 or null. build can be called
 * again after further setters; each call makes a fresh instance, and instances already built keep
 * the values they were built with, because only primitives and string references are copied.
 */
package com.tencent.qqlive.modules.vb.location.export;

/**
 * VBLocationInfo的Builder
 */

public class VBLocationInfoBuilder {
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

    /******************************请根据setter添加新的属性**************************************/

    /**
     * 省
     */
    private String mProvince;
    /**
     * 市
     */
    private String mCity;
    /**
     * 市级区域码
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
     * Copies all thirteen fields one by one; a field added to both classes also has to be copied
     * here, or built instances will keep its default.
     */
    public VBLocationInfo build() {
        VBLocationInfo info = new VBLocationInfo();
        info.setAccuracy(this.mAccuracy);
        info.setLatitude(this.mLatitude);
        info.setLocationType(this.mLocationType);
        info.setLongitude(this.mLongitude);
        info.setAreaMode(this.mAreaMode);
        info.setTimestamp(this.mTimestamp);
        info.setProvince(this.mProvince);
        info.setCity(this.mCity);
        info.setCityCode(this.mCityCode);
        info.setDistrict(this.mDistrict);
        info.setTown(this.mTown);
        info.setStreet(this.mStreet);
        info.setStreetNo(this.mStreetNo);
        return info;
    }

    public VBLocationInfoBuilder setAccuracy(double mAccuracy) {
        this.mAccuracy = mAccuracy;
        return this;
    }

    /**
     * No range check is done, so a value outside the VBAreaMode constants passes straight through
     * to build.
     */
    public VBLocationInfoBuilder setAreaMode(int mAreaMode) {
        this.mAreaMode = mAreaMode;
        return this;
    }

    public VBLocationInfoBuilder setCity(String mCity) {
        this.mCity = mCity;
        return this;
    }

    public VBLocationInfoBuilder setCityCode(String mCityCode) {
        this.mCityCode = mCityCode;
        return this;
    }

    public VBLocationInfoBuilder setDistrict(String mDistrict) {
        this.mDistrict = mDistrict;
        return this;
    }

    public VBLocationInfoBuilder setLatitude(double mLatitude) {
        this.mLatitude = mLatitude;
        return this;
    }

    public VBLocationInfoBuilder setLocationType(int mLocationType) {
        this.mLocationType = mLocationType;
        return this;
    }

    public VBLocationInfoBuilder setLongitude(double mLongitude) {
        this.mLongitude = mLongitude;
        return this;
    }

    public VBLocationInfoBuilder setProvince(String mProvince) {
        this.mProvince = mProvince;
        return this;
    }

    public VBLocationInfoBuilder setStreet(String mStreet) {
        this.mStreet = mStreet;
        return this;
    }

    public VBLocationInfoBuilder setStreetNo(String mStreetNo) {
        this.mStreetNo = mStreetNo;
        return this;
    }

    public VBLocationInfoBuilder setTimestamp(long mTimestamp) {
        this.mTimestamp = mTimestamp;
        return this;
    }

    public VBLocationInfoBuilder setTown(String mTown) {
        this.mTown = mTown;
        return this;
    }
}
