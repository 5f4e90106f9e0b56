/*
 * Process-wide facade that serves device and version info through one object by delegating to two
 * implementations supplied through init. Until init runs, or for a side given null, every getter
 * returns a fixed default: an empty string for text, 0 for most numbers and -1 for the channel id.
 * In that state storeChannelId does nothing. getInstance returns the object that the Singleton
 * holder builds through create, so callers call init on it before the getters return real data.
 */
package com.tencent.submarine.basic.basicapi.platforminfo;

import com.tencent.submarine.basic.injector.struct.Singleton;

public final class PlatformInfoServiceWrapper implements IVBPlatformInfoDeviceInfo, IVBPlatformInfoVersionInfo {
   /**
    * create ignores its args and builds the object through the public marker constructor with a
    * null marker, which chains to the private no-arg constructor.
    */
   private static final Singleton<PlatformInfoServiceWrapper> sInstance =  new Singleton<PlatformInfoServiceWrapper>() {
       @Override
       public PlatformInfoServiceWrapper create(Object... args) {
           return new PlatformInfoServiceWrapper(null);
       }
   };
    /**
     * Delegate for the device getters; while it is null those getters return their defaults.
     */
    private IVBPlatformInfoDeviceInfo mPlatformInfoDeviceInfo;
    /**
     * Delegate for the version getters and for storeChannelId; while it is null they fall back to
     * defaults.
     */
    private IVBPlatformInfoVersionInfo mPlatformInfoVersionInfo;

    public static PlatformInfoServiceWrapper getInstance() {
        return sInstance.get();
    }

    private PlatformInfoServiceWrapper() {
    }

    @Override
    public String getCacheIMSI() {
        return mPlatformInfoDeviceInfo != null ? mPlatformInfoDeviceInfo.getCacheIMSI() : "";
    }

    @Override
    public int getChannelId() {
        // Falls back to -1, unlike the other numeric getters, which fall back to 0.
        return mPlatformInfoVersionInfo != null ? mPlatformInfoVersionInfo.getChannelId() : -1;
    }

    @Override
    public int getDensityDpi() {
        return mPlatformInfoDeviceInfo != null ? mPlatformInfoDeviceInfo.getDensityDpi() : 0;
    }

    @Override
    public String getDeviceId() {
        return mPlatformInfoDeviceInfo != null ? mPlatformInfoDeviceInfo.getDeviceId() : "";
    }

    @Override
    public String getDeviceModel() {
        return mPlatformInfoDeviceInfo != null ? mPlatformInfoDeviceInfo.getDeviceModel() : "";
    }

    @Override
    public int getDeviceType() {
        return mPlatformInfoDeviceInfo != null ? mPlatformInfoDeviceInfo.getDeviceType() : 0;
    }

    @Override
    public String getIMEI() {
        return mPlatformInfoDeviceInfo != null ? mPlatformInfoDeviceInfo.getIMEI() : "";
    }

    @Override
    public String getIMSI() {
        return mPlatformInfoDeviceInfo != null ? mPlatformInfoDeviceInfo.getIMSI() : "";
    }

    @Override
    public String getManufacturer() {
        return mPlatformInfoDeviceInfo != null ? mPlatformInfoDeviceInfo.getManufacturer() : "";
    }

    @Override
    public String getOAIDTicket() {
        return mPlatformInfoDeviceInfo != null ? mPlatformInfoDeviceInfo.getOAIDTicket() : "";
    }

    @Override
    public String getOpenIdTicket() {
        return mPlatformInfoDeviceInfo != null ? mPlatformInfoDeviceInfo.getOpenIdTicket() : "";
    }

    @Override
    public String getPlatformVersion() {
        return mPlatformInfoVersionInfo != null ? mPlatformInfoVersionInfo.getPlatformVersion() : "";
    }

    @Override
    public int getScreenHeight() {
        return mPlatformInfoDeviceInfo != null ? mPlatformInfoDeviceInfo.getScreenHeight() : 0;
    }

    @Override
    public int getScreenWidth() {
        return mPlatformInfoDeviceInfo != null ? mPlatformInfoDeviceInfo.getScreenWidth() : 0;
    }

    @Override
    public String getTuringTicket() {
        return mPlatformInfoDeviceInfo != null ? mPlatformInfoDeviceInfo.getTuringTicket() : "";
    }

    @Override
    public int getVersionCode() {
        return mPlatformInfoVersionInfo != null ? mPlatformInfoVersionInfo.getVersionCode() : 0;
    }

    @Override
    public String getVersionName() {
        return mPlatformInfoVersionInfo != null ? mPlatformInfoVersionInfo.getVersionName() : "";
    }

    /**
     * Replaces both delegates, so it can be called again to swap them; passing null for either one
     * restores that side's defaults.
     */
    public void init(IVBPlatformInfoDeviceInfo deviceInfo, IVBPlatformInfoVersionInfo versionInfo) {
        this.mPlatformInfoDeviceInfo = deviceInfo;
        this.mPlatformInfoVersionInfo = versionInfo;
    }

    @Override
    public void storeChannelId(int channelId) {
        // With no version delegate the channel id is dropped, not kept for a later init.
        if (mPlatformInfoVersionInfo != null) {
            mPlatformInfoVersionInfo.storeChannelId(channelId);
        }
    }

    /**
     * Public entry used by the Singleton's create; the marker is unused, so null is accepted.
     */
    public PlatformInfoServiceWrapper(PlatformInfoConstructorMarker marker) {
        this();
    }
}
