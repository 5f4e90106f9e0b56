/*
 * Gives device and source facts through one lazily created instance, which forwards each call to a
 * device provider or a source object. While the needed object is unset, it answers 0, empty, or -1
 * for getType. The providers come from setProviders or, when getInstance finds none and the
 * application context exists, from PlatformInfoManager, which is then initialized. The device
 * getters use provider, while getName, getHttpKey, getChannel, getType and setMode use sourceInfo.
 */
package com.tencent.videolite.android.basicapi.info;

import com.tencent.raft.raftframework.RAApplicationContext;
import com.tencent.videolite.android.startup2.PlatformInfoManager;
import com.tencent.videolite.android.util.common.LazyValue;

public final class DeviceInfo implements DeviceInfoProvider, DeviceInfoSource {

	/**
	 * LazyValue creates the instance on the first get, and create ignores its args because the
	 * constructor takes none.
	 */
	private static LazyValue<DeviceInfo> singleton = new LazyValue<DeviceInfo>() {

		@Override
		protected DeviceInfo create(Object... args) {
			return new DeviceInfo();
		}
	};

    private DeviceInfoProvider provider;
    private DeviceInfoSource sourceInfo;

	private DeviceInfo() {

	}

    /**
     * Every call checks again. Once provider is set, either by this fallback or by setProviders,
     * the fallback stops running. While the context is null, the instance returned answers with
     * defaults.
     */
    public static DeviceInfo getInstance() {
        DeviceInfo info = singleton.get();
        // The providers the older start sets once RAFT has started (PlatformInfoManager.init),
        // when that start never ran.
        if (info.provider == null && RAApplicationContext.getInstance().getContext() != null) {
            // setProviders runs before init, so a call that reaches getInstance from inside init
            // finds provider set and does not run init again.
            info.setProviders(PlatformInfoManager.getInstance(), PlatformInfoManager.getInstance());
            PlatformInfoManager.getInstance().init();
        }
        return info;
    }

    /**
     * Replaces both at once. Passing null for either makes its getters fall back to defaults.
     */
    public void setProviders(DeviceInfoProvider provider, DeviceInfoSource sourceInfo) {
        this.provider = provider;
        this.sourceInfo = sourceInfo;
    }

	@Override
	public int getCpuCores() {
        if (provider != null) {
            return provider.getCpuCores();
        }
        return 0;
	}

	@Override
	public int getScreenWidth() {
        if (provider != null) {
            return provider.getScreenWidth();
        }
        return 0;
	}

	@Override
	public int getScreenHeight() {
		if (provider != null) {
			return provider.getScreenHeight();
		}
		return 0;
	}

	@Override
	public int getVersionCode() {
		if (provider != null) {
			return provider.getVersionCode();
		}
		return 0;
	}

	@Override
	public String getLabel() {
		if (provider != null) {
			return provider.getLabel();
		}
		return "";
	}

	@Override
	public String getSubSerial() {
		if (provider != null) {
			return provider.getSubSerial();
		}
		return "";
	}

	@Override
	public int getDpi() {
		if (provider != null) {
			return provider.getDpi();
		}
		return 0;
	}

	@Override
	public String getCpuModel() {
        if (provider != null) {
            return provider.getCpuModel();
        }
        return "";
	}

	@Override
	public String getDeviceId() {
        if (provider != null) {
            return provider.getDeviceId();
        }
        return "";
	}

	@Override
	public int getRefreshRate() {
        if (provider != null) {
            return provider.getRefreshRate();
        }
        return 0;
	}

	@Override
	public String getSerial() {
        if (provider != null) {
            return provider.getSerial();
        }
        return "";
	}

	@Override
	public String getDeviceName() {
        if (provider != null) {
            return provider.getDeviceName();
        }
        return "";
	}

	@Override
	public int getScreenLayout() {
		if (provider != null) {
			return provider.getScreenLayout();
		}
		return 0;
	}

	@Override
	public String getName() {
		if (sourceInfo != null) {
			return sourceInfo.getName();
		}
		return "";
	}

	@Override
	public int getHttpKey() {
		if (sourceInfo != null) {
			return sourceInfo.getHttpKey();
		}
		return 0;
	}

	@Override
	public String getChannel() {
		if (sourceInfo != null) {
			return sourceInfo.getChannel();
		}
		return "";
	}

	@Override
	public int getType() {
		if (sourceInfo != null) {
			return sourceInfo.getType();
		}
		// Unlike the other int getters, returns -1 rather than 0 when no source is set.
		return -1;
	}

	@Override
	public void setMode(int type) {
		if (sourceInfo != null) {
			sourceInfo.setMode(type);
		}
	}
}
