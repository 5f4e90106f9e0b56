/*
 * Backs a VLBundle: turns card paths into VLCard instances, keeps the bundle-wide data source the
 * cards share, and owns the script engine, script modules, event bus, native widget view pool and
 * i18n data. Card lookup resolves the file path, reuses parsed card data from VLPrivateCache when
 * present, and otherwise builds, pre-parses and caches it, reporting the outcome through a trace
 * and a return code. File reads run on the IO thread, while i18n data-source updates and release
 * steps are posted to the DOM thread. The script engine is created lazily on first use.
 */
package com.tencent.vectorlayout.delegate.v1;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.vectorlayout.CardInfoData;
import com.tencent.vectorlayout.IVLConfigListener;
import com.tencent.vectorlayout.VLBundle;
import com.tencent.vectorlayout.VLCard;
import com.tencent.vectorlayout.VLEventBus;
import com.tencent.vectorlayout.VLPrivateCache;
import com.tencent.vectorlayout.app.input.IVLBundleInfo;
import com.tencent.vectorlayout.app.tool.VLBundleUtils;
import com.tencent.vectorlayout.card.input.IVLCardInfoBuilder;
import com.tencent.vectorlayout.core.page.AbsVLBundle;
import com.tencent.vectorlayout.core.page.IVLNativeWidgetViewPool;
import com.tencent.vectorlayout.core.url.VLCardUrl;
import com.tencent.vectorlayout.data.data.VLWeakObserverDataSource;
import com.tencent.vectorlayout.data.keypath.VLKeyPath;
import com.tencent.vectorlayout.delegate.compat.VLBundleCompat;
import com.tencent.vectorlayout.easyscript.IScriptModuleProvider;
import com.tencent.vectorlayout.script.VLScriptEngine;
import com.tencent.vectorlayout.script.VLScriptModuleManager;
import com.tencent.vectorlayout.script.modules.InterfaceHandleModule;
import com.tencent.vectorlayout.scriptplugin.IScriptInterfaceHandler;
import com.tencent.vectorlayout.vlcomponent.custom.VLCustomWidget;
import com.tencent.vectorlayout.vlcomponent.custom.VLNativeWidgetViewPool;
import com.tencent.vectorlayout.vninjector.VLInjectorWrapper;
import com.tencent.vectorlayout.vnutil.tool.LazyHolder;
import com.tencent.vectorlayout.vnutil.tool.Utils;
import com.tencent.vectorlayout.vnutil.tool.VLLogger;
import com.tencent.vectorlayout.vnutil.tool.VLThreadManager;
import com.tencent.vectorlayout.vnutil.trace.VLTraceManager;

import java.util.Map;

import org.json.JSONObject;

public class VLBundleInternal extends AbsVLBundle implements IVLConfigListener, VLBundleCompat {

    private static final String TAG = "VLBundle";
    private final IVLBundleInfo mVLBundleInfo;
    private VLBundle mHost;
    /**
     * Passed to every VLCard this bundle creates.
     */
    public Map<String, Class<? extends VLCustomWidget>> mNativeWidgetMap;
    private VLNativeWidgetViewPool mNativeWidgetViewPool;

    private VLEventBus mEventBus;
    //当前的i18n配置信息。
    private String mI18NConfigStr;


    /**
     * Bundle级别的数据源，这里的key为json path的层次。
     */
    public VLWeakObserverDataSource mBundleDataSource;

    /**
     * The holder creates the engine on first get(); release reads it with pick() and checks for
     * null.
     */
    private final LazyHolder<VLScriptEngine> mScriptEnv;
    private final IScriptModuleProvider mModuleProvider;

    /**
     * The data source is built once here and handed to every card, and the module manager receives
     * the host VLBundle.
     */
    public VLBundleInternal(VLBundle bundle, IVLBundleInfo vlBundleInfo) {
        this.mHost = bundle;
        this.mVLBundleInfo = vlBundleInfo;
        this.mNativeWidgetMap = vlBundleInfo.getNativeWidgetMap();
        this.mBundleDataSource = new VLWeakObserverDataSource(getReactivity(), null);
        this.mModuleProvider = new VLScriptModuleManager(mHost);
        this.mScriptEnv = new LazyHolder<VLScriptEngine>() {
            @Override
            public VLScriptEngine create() {
                return VLScriptEngine.create(mModuleProvider);
            }
        };
    }


    @Override
    public String getBundleUrl() {
        return mVLBundleInfo.getVLBundleRootDir();
    }

    @Override
    public VLCard getCard(@NonNull String cardUrl, int[] retCode) {
        // Codes left in retCode: 0 for a card from the cache or a fresh build, 127 when no card
        // info builder is injected, and 104 when the builder returns null.
        if (TextUtils.isEmpty(cardUrl)) {
            throw new IllegalArgumentException("cardUrl is empty!");
        }
        // A null or empty array is replaced with a local one, so the caller simply gets no code
        // back.
        if (retCode == null || retCode.length == 0) {
            retCode = new int[1];
        }
        return getCardInner(cardUrl, retCode);
    }

    @Nullable
    @Override
    public VLCard getCard(@NonNull String cardUrl) {
        int[] retCode = new int[1];
        return getCard(cardUrl, retCode);
    }

    private void setResult(String result) {
        VLTraceManager.getCreateCardTracer().extra("result_code", result).end();
    }

    /**
     * Each call returns a new VLCard, but cards for the same file path share one cached
     * CardInfoData and this bundle's data source. Example: the first request for a path builds the
     * data, caches it under filePath and leaves code 0; a second request hits the cache and
     * returns before any trace begins.
     */
    private VLCard getCardInner(@NonNull String cardPath, @NonNull int[] retCode) {
        retCode[0] = 0;
        VLCardUrl vlCardUrl = new VLCardUrl(getBundleUrl(), cardPath);
        String filePath = VLBundleUtils.getTargetPath(vlCardUrl, mVLBundleInfo);
        if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_I) {
            VLLogger.i(TAG, "getCard: cardUrl = " + cardPath + ", bundleInfo = " + mVLBundleInfo + ", filePath = " + filePath);
        }
        CardInfoData cardInfoData = VLPrivateCache.getCardInfoCache(filePath);
        if (cardInfoData != null) {
            return new VLCard(mNativeWidgetMap, mHost, vlCardUrl, cardInfoData, this.getBundleUrl(), mBundleDataSource);
        }
        // The create-card trace begins only after a cache miss, and every later exit ends it
        // through setResult with "0", "1" or "2".
        VLTraceManager.getCreateCardTracer().begin().extra("bundle_id", getBundleUrl()).extra("card_path", cardPath);
        IVLCardInfoBuilder cardInfoBuilder = VLInjectorWrapper.ME.getPageInfoBuilder();
        if (cardInfoBuilder == null) {
            retCode[0] = 127;
            setResult("1");
            return null;
        }
        VLTraceManager.getCreateCardTracer().point("build_card_data");
        cardInfoData = cardInfoBuilder.build(filePath);
        if (cardInfoData != null) {
             VLTraceManager.getCreateCardTracer().point("pre_parse_css");
            // CSS is pre-parsed before caching, so later cache hits get data that is already
            // parsed.
            cardInfoData.preParseCss();
            VLPrivateCache.putCardInfoCache(filePath, cardInfoData);
            setResult("0");
            return new VLCard(mNativeWidgetMap, mHost, vlCardUrl, cardInfoData, this.getBundleUrl(), mBundleDataSource);
        }
        retCode[0] = 104;
        setResult("2");
        return null;
    }

    @Override
    public void getCard(final String cardUrl, final VLBundle.IGetCardCallback callback) {
        if (TextUtils.isEmpty(cardUrl)) {
            throw new IllegalArgumentException("cardUrl is empty!");
        }
        if (callback == null) {
            throw new IllegalArgumentException("GetCardCallback should not been null");
        }
        // Arguments are checked on the caller's thread; the lookup and the callback both run on
        // the IO thread, not the caller's.
        VLThreadManager.getInstance().execIo(new Runnable() {
            @Override
            public void run() {
                int[] retCode = new int[1];
                VLCard vlCard = getCardInner(cardUrl, retCode);
                callback.onGetCard(mHost, cardUrl, vlCard, retCode[0]);
            }
        });
    }

    @NonNull
    @Override
    public IVLNativeWidgetViewPool getNativeWidgetViewPool() {
        // Created on the first call and reused afterwards.
        if (mNativeWidgetViewPool == null) {
            mNativeWidgetViewPool = new VLNativeWidgetViewPool();
        }
        return mNativeWidgetViewPool;
    }

    @Override
    public boolean setEventBus(VLEventBus eventBus) {
        // The bus can be set only once: a second call or a null argument returns false and keeps
        // the existing bus.
        if (mEventBus != null || eventBus == null) {
            return false;
        }
        mEventBus = eventBus;
        return true;
    }

    @Override
    public VLEventBus getEventBus() {
        return mEventBus;
    }

    @Override
    public void release() {
        // Teardown is posted to the DOM thread after a 2000 ms delay, and modules are released
        // before the engine.
        VLThreadManager.getInstance().postDomThreadDelayed(new Runnable() {
            @Override
            public void run() {
                mModuleProvider.release();
                VLScriptEngine scriptEngine = mScriptEnv.pick();
                if (scriptEngine != null) {
                    scriptEngine.release();
                }
            }
        }, 2000);
    }

    @Override
    public VLScriptEngine getScriptEnv() {
        return mScriptEnv.get();
    }

    @Override
    public void addScriptModule(String moduleName, IScriptInterfaceHandler handler) {
        // Invalid arguments are ignored without error; registering creates the script engine if
        // needed, because the module is built against it.
        if (TextUtils.isEmpty(moduleName) || handler == null) {
            return;
        }
        mModuleProvider.registerModule(moduleName, new InterfaceHandleModule(getScriptEnv(), handler));
    }

    @Override
    public void removeScriptModule(String moduleName) {
        if (TextUtils.isEmpty(moduleName)) {
            return;
        }
        mModuleProvider.unregisterModule(moduleName);
    }


    @Override
    public void onLanguageChanged(String config) {
        // The new config is stored before loading, so a repeat of the same value is skipped even
        // if the previous load returned early or found nothing.
        if (!Utils.equals(config, mI18NConfigStr)) {
            mI18NConfigStr = config;
            loadI18NData(mI18NConfigStr, mVLBundleInfo.getVLBundleRootDir());
        }
    }

    private void loadI18NData(String i18nCfgPath, String appPath) {
        if (Utils.isEmpty(i18nCfgPath)) {
            return;
        }
        // The file is read on the IO thread and the result is applied on the DOM thread, so
        // data-source changes happen on that thread.
        VLThreadManager.getInstance().execIo(new Runnable() {
            @Override
            public void run() {
                final JSONObject i18nData = VLBundleUtils.getI18NInfo(appPath, i18nCfgPath);
                VLThreadManager.getInstance().postDom(new Runnable() {
                    @Override
                    public void run() {
                        // A null result removes the existing "vlbundle.i18n" entry only if a query
                        // finds one; otherwise the new object is inserted at that same key path.
                        if (i18nData == null) {
                            // 清除之前的i18n数据
                            if (mBundleDataSource.query(new VLKeyPath("vlbundle.i18n")) != null) {
                                mBundleDataSource.delete(new VLKeyPath("vlbundle.i18n"));
                            }
                        } else {
                            mBundleDataSource.insert(new VLKeyPath("vlbundle.i18n"), i18nData);
                        }
                    }
                });
            }
        });
    }
}
