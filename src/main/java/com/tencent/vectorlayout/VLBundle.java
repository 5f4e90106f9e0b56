package com.tencent.vectorlayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.vectorlayout.app.input.IVLBundleInfo;
import com.tencent.vectorlayout.core.page.AbsVLBundle;
import com.tencent.vectorlayout.core.page.IVLNativeWidgetViewPool;
import com.tencent.vectorlayout.data.reactivity.VLReactivity;
import com.tencent.vectorlayout.delegate.compat.VLBundleCompat;
import com.tencent.vectorlayout.delegate.v1.VLBundleInternal;
import com.tencent.vectorlayout.delegate.v2.TDFBundleInternal;
import com.tencent.vectorlayout.script.VLScriptEngine;
import com.tencent.vectorlayout.scriptplugin.IScriptInterfaceHandler;

/**
 * A card bundle opened by VectorLayout.newBundle. Card version 2 hands every call to a
 * TDFBundleInternal over a TDFBundle, any other version to a VLBundleInternal.
 */
public class VLBundle extends AbsVLBundle implements IVLConfigListener {

    /**
     * Called on the IO thread with the card, or with null and a nonzero error code.
     */
    public interface IGetCardCallback {
        void onGetCard(@Nullable VLBundle bundle, String cardUrl, @Nullable VLCard card, int errorCode);
    }

    private final VLBundleCompat mBundleCompat;

    public VLBundle(@NonNull IVLBundleInfo bundleInfo) {
        if (VectorLayout.getVLCardVersion() == VectorLayout.VL_CARD_VERSION_2) {
            mBundleCompat = new TDFBundleInternal(bundleInfo.getVLBundleRootDir(), bundleInfo.getNativeWidgetMap());
        } else {
            mBundleCompat = new VLBundleInternal(this, bundleInfo);
        }
    }

    /**
     * The v1 bundle's data source tracks with its own reactivity; the cards' page data use the same
     * one, so bundle data read by a card expression is tracked.
     */
    @Override
    public VLReactivity getReactivity() {
        if (mBundleCompat instanceof AbsVLBundle) {
            return ((AbsVLBundle) mBundleCompat).getReactivity();
        }
        return super.getReactivity();
    }

    public String getBundleUrl() {
        return mBundleCompat.getBundleUrl();
    }

    @Nullable
    public VLCard getCard(@NonNull String cardUrl) {
        return mBundleCompat.getCard(cardUrl);
    }

    /**
     * @param error error[0] receives 0 on success, else the error code
     */
    @Nullable
    public VLCard getCard(@NonNull String cardUrl, int[] error) {
        return mBundleCompat.getCard(cardUrl, error);
    }

    public void getCard(String cardUrl, IGetCardCallback callback) {
        mBundleCompat.getCard(cardUrl, callback);
    }

    @Override
    public VLEventBus getEventBus() {
        return mBundleCompat.getEventBus();
    }

    public boolean setEventBus(VLEventBus eventBus) {
        return mBundleCompat.setEventBus(eventBus);
    }

    @Override
    public IVLNativeWidgetViewPool getNativeWidgetViewPool() {
        return mBundleCompat.getNativeWidgetViewPool();
    }

    public VLScriptEngine getScriptEnv() {
        return mBundleCompat.getScriptEnv();
    }

    public void addScriptModule(String name, IScriptInterfaceHandler handler) {
        mBundleCompat.addScriptModule(name, handler);
    }

    public void removeScriptModule(String name) {
        mBundleCompat.removeScriptModule(name);
    }

    @Override
    public void onLanguageChanged(String i18nConfigStr) {
        mBundleCompat.onLanguageChanged(i18nConfigStr);
    }

    public void release() {
        mBundleCompat.release();
    }
}
