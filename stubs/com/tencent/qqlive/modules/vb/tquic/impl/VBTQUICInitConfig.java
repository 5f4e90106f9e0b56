// Plain stand-in for the TQUIC engine (a native QUIC library that is not part of this tree).
// The engine is not available here: it loads no library, so the transport never selects QUIC
// and sends every request over OkHttp.
package com.tencent.qqlive.modules.vb.tquic.impl;

public class VBTQUICInitConfig {
    private IVBQUICExecutors mExecutorsImpl;
    private IVBTQUICLog mLogImpl;
    private ILibLoader mLibLoader;
    private VBTQUICDefaultConfig mConfigImpl;

    public void setExecutorsImpl(IVBQUICExecutors executorsImpl) {
        mExecutorsImpl = executorsImpl;
    }

    public void setLogImpl(IVBTQUICLog logImpl) {
        mLogImpl = logImpl;
    }

    public void setLibLoader(ILibLoader libLoader) {
        mLibLoader = libLoader;
    }

    public void setConfigImpl(VBTQUICDefaultConfig configImpl) {
        mConfigImpl = configImpl;
    }

    public IVBTQUICLog getLogImpl() {
        return mLogImpl;
    }

    public IVBQUICExecutors getExecutorsImpl() {
        return mExecutorsImpl;
    }

    public VBTQUICDefaultConfig getConfigImpl() {
        return mConfigImpl;
    }

    public static class Builder {
        public VBTQUICInitConfig builder() {
            return new VBTQUICInitConfig();
        }
    }
}
