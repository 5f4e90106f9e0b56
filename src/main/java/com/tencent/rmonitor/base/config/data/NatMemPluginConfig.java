/*
 * Holds the native_memory plugin settings on top of the shared RPluginConfig fields. These are
 * minimum sample sizes, a system sampling numerator and denominator, hook switches, PSS and VSS
 * limits, an output directory and three lists of library path patterns. The full constructor sets
 * some of these fields and leaves the rest at their defaults. The copy constructor and clone()
 * both go through update(), which copies the base fields and then every field of this class.
 * Callers use plain getters and setters; only setOutputFileDir checks its input.
 */
package com.tencent.rmonitor.base.config.data;

import androidx.annotation.NonNull;

import com.tencent.rmonitor.base.meta.BaseInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NatMemPluginConfig extends RPluginConfig {

    private int mSysMinSampleMemSize = 4096;
    private int mAppMinSampleMemSize = 4096;

    // 采样概率，1/mSysSampleRate的采样频率.
    private int mSysSampleNumerator = 50;
    // 采样概率，1/mSysSampleRate的分母
    private int mSysSampleRateDenominator = 100;
    private boolean mEnableSysSoHook = false;
    private boolean mEnableLibcHook = true; // 默认开启

    /**
     * Default of 1024 * 1024 * 1024 = 1073741824; the L suffix keeps the product in long
     * arithmetic.
     */
    private long mMaxPhysicalPss = 1024 * 1024L * 1024L;
    /**
     * Default of 4294967296. 1024 * 1024 is computed as int (1048576), then the 1024L widens the
     * rest to long, so a result above Integer.MAX_VALUE does not overflow.
     */
    private long mMaxVirtualVss = 1024 * 1024 * 1024L * 4L;

    /**
     * Evaluated once per new instance: the app's files directory plus a separator when
     * BaseInfo.app is set, otherwise a fixed external path. Copies take the source's value through
     * update().
     */
    private String mOutPutFileDir = BaseInfo.app != null
            ? BaseInfo.app.getFilesDir().getPath() + File.separator : "/storage/emulated/0/";

    /**
     * Default lists are built with anonymous ArrayList subclasses. The setters and update()
     * replace or share these lists by reference and never copy their contents.
     */
    private List<String> mRegisterAppSoList = new ArrayList<String>() {
        {
            add("/data/.*.so$");
        }
    };
    private List<String> mRegisterSysSoList = new ArrayList<String>() {
        {
            add("[^/data/].*.so$");
        }
    };

    private List<String> mIgnoreSoList = new ArrayList<String>() {
        {
            add(".*/librmonitor_natmem.so$");
            add(".*/libBugly-rqd.so$");
            add(".*/libwechatbacktrace.so$");
        }
    };

    private boolean mDisableQutInArm64 = false; // 绕过arm64 quc指令的方案

    /**
     * Fixes the name to native_memory and passes fixed constants plus the given switches to the
     * base. sampleInterval becomes the system sampling numerator. The denominator, VSS limit,
     * output directory, pattern lists and quc flag keep their field defaults.
     */
    public NatMemPluginConfig(boolean enabled, int mode, float sample,
                              float noHitSample, int sysMinMemorySize, int appMinMemorySize,
                              int sampleInterval, boolean enableSysSoHook, boolean enableLibcHook,
                              long maxPhysicalPss) {
        super("native_memory", 154,
                2097152, enabled, mode, sample, noHitSample, 0);

        mSysMinSampleMemSize = sysMinMemorySize;
        mAppMinSampleMemSize = appMinMemorySize;
        mSysSampleNumerator = sampleInterval;
        mEnableSysSoHook = enableSysSoHook;
        mEnableLibcHook = enableLibcHook;
        mMaxPhysicalPss = maxPhysicalPss;
    }

    /**
     * super(config) copies the base fields, then update(config) copies this class's fields,
     * including the list references, so the copy and the source share the same list objects.
     */
    public NatMemPluginConfig(NatMemPluginConfig config) {
        super(config);
        this.update(config);
    }

    public int getSysMinSampleMemSize() {
        return mSysMinSampleMemSize;
    }

    public int getAppMinSampleMemSize() {
        return mAppMinSampleMemSize;
    }

    public int getSysSampleNumerator() {
        return mSysSampleNumerator;
    }

    public int getSysSampleRateDenominator() {
        return mSysSampleRateDenominator;
    }


    public void setSysMinSampleMemSize(int minMemorySize) {
        mSysMinSampleMemSize = minMemorySize;
    }

    public void setAppMinSampleMemSize(int minMemorySize) {
        mAppMinSampleMemSize = minMemorySize;
    }

    public void setSysSampleNumerator(int sampleInterval) {
        mSysSampleNumerator = sampleInterval;
    }

    public void setSysSampleRateDenominator(int sampleInterval) {
        mSysSampleRateDenominator = sampleInterval;
    }

    public boolean isEnableSysSoHook() {
        return mEnableSysSoHook;
    }

    public void setEnableSysSoHook(boolean enable) {
        this.mEnableSysSoHook = enable;
    }

    public boolean isEnableLibcHook() {
        return mEnableLibcHook;
    }

    public void setEnableLibcHook(boolean enable) {
        this.mEnableLibcHook = enable;
    }

    // 设置ins中指令quc禁用，只有arm64有quc指令
    public void disableQucInArm64(boolean disable) {
        mDisableQutInArm64 = disable;
    }

    public boolean isQucDisableInArm64() {
        return mDisableQutInArm64;
    }

    /**
     * Returns the stored list itself, so edits to it show up in this config and in any copy that
     * shares the list.
     */
    public List<String> getRegisterAppSoList() {
        return mRegisterAppSoList;
    }

    public void setRegisterAppSoList(List<String> soList) {
        this.mRegisterAppSoList = soList;
    }

    public List<String> getRegisterSysSoList() {
        return mRegisterSysSoList;
    }

    public void setRegisterSysSoList(List<String> soList) {
        this.mRegisterSysSoList = soList;
    }

    public List<String> getIgnoreSoList() {
        return mIgnoreSoList;
    }

    public void setIgnoreSoList(List<String> soList) {
        this.mIgnoreSoList = soList;
    }

    public long getMaxPhysicalPss() {
        return mMaxPhysicalPss;
    }

    public void setMaxPhysicalPss(long maxSize) {
        this.mMaxPhysicalPss = maxSize;
    }

    public long getMaxVirtualVss() {
        return mMaxVirtualVss;
    }

    public void setMaxVirtualVss(long maxSize) {
        this.mMaxVirtualVss = maxSize;
    }

    public String getOutputFileDir() {
        return mOutPutFileDir;
    }

    /**
     * Stores the path only if it already exists or mkdirs() creates it; on failure the old value
     * stays and nothing is reported. The path is kept as given, so unlike the default it need not
     * end in a separator. A null argument makes the File constructor throw NullPointerException.
     */
    public void setOutputFileDir(String outputFileDir) {
        File outputDirFile = new File(outputFileDir);
        if (outputDirFile.exists()) {
            this.mOutPutFileDir = outputFileDir;
            return;
        }

        if (outputDirFile.mkdirs()) {
            this.mOutPutFileDir = outputFileDir;
        }
    }

    /**
     * Copies the base fields first, then copies every field declared here only when config is a
     * NatMemPluginConfig. For any other RPluginConfig, these fields stay unchanged.
     */
    @Override
    public void update(RPluginConfig config) {
        super.update(config);
        if (config instanceof NatMemPluginConfig) {
            NatMemPluginConfig memConfig = (NatMemPluginConfig) config;
            mSysMinSampleMemSize = memConfig.mSysMinSampleMemSize;
            mAppMinSampleMemSize = memConfig.mAppMinSampleMemSize;
            mSysSampleNumerator = memConfig.mSysSampleNumerator;
            mSysSampleRateDenominator = memConfig.mSysSampleRateDenominator;
            mEnableSysSoHook = memConfig.mEnableSysSoHook;
            mMaxPhysicalPss = memConfig.mMaxPhysicalPss;
            mMaxVirtualVss = memConfig.mMaxVirtualVss;

            this.mOutPutFileDir = memConfig.mOutPutFileDir;
            this.mRegisterAppSoList = memConfig.mRegisterAppSoList;
            this.mRegisterSysSoList = memConfig.mRegisterSysSoList;
            this.mIgnoreSoList = memConfig.mIgnoreSoList;
            this.mEnableLibcHook = memConfig.mEnableLibcHook;
            this.mDisableQutInArm64 = memConfig.mDisableQutInArm64;
        }
    }

    /**
     * Builds a new instance through the copy constructor. Scalar fields are independent
     * afterwards, but the three pattern lists are shared with this instance.
     */
    @NonNull
    @Override
    public NatMemPluginConfig clone() {
        return new NatMemPluginConfig(this);
    }

}
