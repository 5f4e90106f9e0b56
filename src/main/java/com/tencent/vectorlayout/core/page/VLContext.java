/*
 * Holds one card's resources: bundle, card directory and URL, data source, script environment,
 * CSS, node factory and video manager. The constructor keeps the script this object and a real
 * event listener only when that object carries an integer $cardId; otherwise it stores null and a
 * no-op listener. Relative URLs are resolved against the card file path, which is built once and
 * cached. The Litho component context and the window manager are set after construction. The
 * default hidden builder is created lazily from whatever Litho context is set at its first call.
 */
package com.tencent.vectorlayout.core.page;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.litho.Column;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.tencent.vectorlayout.core.event.VLEventListener;
import com.tencent.vectorlayout.core.event.VLNoopEventListener;
import com.tencent.vectorlayout.core.node.IVLNodeFactory;
import com.tencent.vectorlayout.core.url.VLCardUrl;
import com.tencent.vectorlayout.core.url.VLImageUrl;
import com.tencent.vectorlayout.core.video.IVLVideoPlayerManager;
import com.tencent.vectorlayout.css.IVLCss;
import com.tencent.vectorlayout.css.VLCssContext;
import com.tencent.vectorlayout.data.data.VLPageDataSource;
import com.tencent.vectorlayout.data.keypath.VLKeyPath;
import com.tencent.vectorlayout.data.property.VLPropertyValue;
import com.tencent.vectorlayout.easyscript.EasyScript;
import com.tencent.vectorlayout.scripting.ScriptValue;

import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * VLContext (Vector Layout Context, 卡片上下文)
 * <p>
 * VLContext represents a card with its url and related resources.
 */
public abstract class VLContext {

    private final AbsVLBundle mBundle;
    private final String mVLBundleDir;
    private final VLCardUrl mCardUrl;
    private final VLPageDataSource mDataSource;
    private final EasyScript mScriptEnv;
    private final ScriptValue mCardScriptThis;
    private final VLEventListener mEventListener;

    private VLCssContext mCssContext;

    private String mAbsolutePageUrl;
    /**
     * Stays -1 unless the card script object supplies an integer $cardId.
     */
    private int mScriptCardId = -1;

    private final IVLCss mRichCss;
    private final IVLVideoPlayerManager mVideoPlayerManager;
    private IVLNodeFactory mRichNodeFactory;
    /**
     * Per-context cache keyed by URL; a repeated put for the same URL replaces the earlier entry,
     * and no locking is done.
     */
    private final Map<String, VLImageUrl.MatchImageInfo> mMatchImageInfoCache = new HashMap<>();

    private volatile ComponentContext mLithoComponentContext;
    private Component.Builder<?> mDefaultHiddenComponentBuilder;

    private boolean mReleased;
    private IVLWindowManager mWindowManager;

    public VLContext(@NonNull AbsVLBundle bundle,
                     @NonNull String cardDir,
                     @NonNull VLCardUrl cardUrl,
                     @NonNull VLPageDataSource dataSource,
                     @NonNull IVLCss css,
                     @NonNull IVLVideoPlayerManager videoPlayerManager,
                     @NonNull IVLNodeFactory nodeFactory,
                     @NonNull EasyScript script,
                     @Nullable ScriptValue cardScriptThis) {
        mBundle = bundle;
        mRichCss = css;
        mCssContext = mRichCss.getCssContext();
        mVLBundleDir = cardDir;
        mCardUrl = cardUrl;
        mDataSource = dataSource;
        mVideoPlayerManager = videoPlayerManager;
        mRichNodeFactory = nodeFactory;
        mScriptEnv = script;
        // A missing, undefined or id-less script object disables script events, and
        // getScriptObjectThis then returns null.
        if (retrieveCardId(cardScriptThis)) {
            mCardScriptThis = cardScriptThis;
            mEventListener = new VLEventListener(this);
        } else {
            mCardScriptThis = null;
            mEventListener = new VLNoopEventListener();
        }
    }

    private boolean retrieveCardId(ScriptValue cardScriptThis) {
        if (cardScriptThis == null || cardScriptThis.isUndefined()) {
            return false;
        }
        final Object cardId = cardScriptThis.get("$cardId");
        if (cardId instanceof Integer) {
            mScriptCardId = (Integer) cardId;
        }
        // The value read from the script is released in both outcomes.
        EasyScript.release(cardId);
        return cardId instanceof Integer;
    }

    public void cacheMatchImageInfo(String url, VLImageUrl.MatchImageInfo matchImageInfo) {
        mMatchImageInfoCache.put(url, matchImageInfo);
    }

    public void commitPropertyObservers(VLPropertyValue value) {
        value.commitAllObservers();
    }

    @SuppressWarnings("ConstantConditions")
    @NonNull
    public String getAbsoluteCardUrl() {
        if (mAbsolutePageUrl == null) {
            mAbsolutePageUrl = "file://" + mVLBundleDir + "/" + mCardUrl.getTargetFilePath();
        }
        return mAbsolutePageUrl;
    }

    @SuppressWarnings("ConstantConditions")
    @NonNull
    public String getAbsoluteUrl(String url) {
        if (url == null) {
            url = "";
        }
        url = url.trim();
        if (url.length() == 0) {
            return getAbsoluteCardUrl();
        }
        if (url.contains(":/")) {
            return url;
        }
        if (url.startsWith("/")) {
            // url 以 '/' 开头的相对地址，相对于 bundle 根路径
            return "file://" + mVLBundleDir + url;
        }
        try {
            // 去掉 "file://" 前缀（长度为 7）后，相对当前卡片路径解析，再补回前缀
            String currentUrl = getAbsoluteCardUrl().substring(7);
            URI currentUri = new URI(null, null, currentUrl, null);
            String deductionUrl = currentUri.resolve(new URI(null, null, url, null)).getPath();
            return "file://" + deductionUrl;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when URI parsing or resolving throws; the trimmed input is returned as is.
        return url;
    }

    public AbsVLBundle getBundle() {
        return mBundle;
    }

    public VLImageUrl.MatchImageInfo getCachedMatchImageInfo(String url) {
        return mMatchImageInfoCache.get(url);
    }

    public VLCardUrl getCardUrl() {
        return mCardUrl;
    }

    public abstract IVLCardBusinessDelegate getBusinessDelegate();

    public VLCssContext getCssContext() {
        return mCssContext;
    }

    public VLPageDataSource getDataSource() {
        return mDataSource;
    }

    @NonNull
    public Component.Builder<?> getDefaultHiddenComponentBuilder() {
        if (mDefaultHiddenComponentBuilder == null) {
            // Built once, so a Litho context set later does not change the cached builder. The
            // context needs to be set before the first call for the builder to use it.
            mDefaultHiddenComponentBuilder = Column.create(getLithoComponentContext());
        }
        return mDefaultHiddenComponentBuilder;
    }

    public VLEventListener getEventListener() {
        return mEventListener;
    }

    public ComponentContext getLithoComponentContext() {
        // The field is volatile, so a context set on one thread is seen by readers on another. It
        // is null until setLithoComponentContext runs.
        return mLithoComponentContext;
    }

    public IVLCss getRichCss() {
        return mRichCss;
    }

    public IVLNodeFactory getRichNodeFactory() {
        return mRichNodeFactory;
    }

    public EasyScript getScript() {
        return mScriptEnv;
    }

    public int getScriptCardId() {
        return mScriptCardId;
    }

    public ScriptValue getScriptObjectThis() {
        return mCardScriptThis;
    }

    public String getVLBundleDir() {
        return mVLBundleDir;
    }

    public IVLVideoPlayerManager getVideoPlayerManager() {
        return mVideoPlayerManager;
    }

    @Nullable
    public IVLWindowManager getWindowManager() {
        // Null until setWindowManager is called.
        return mWindowManager;
    }

    public abstract View getRootView();

    public List<Object> queryArrayValues(VLKeyPath keyPath, int start, int maxItems) {
        // Passes the range straight to the data source without checking start or maxItems.
        return mDataSource.queryArrayValues(keyPath, start, maxItems);
    }

    public Object queryValue(VLKeyPath keyPath) {
        return mDataSource.query(keyPath);
    }

    public void release() {
        // Only the data source and, when kept, the script this object are released here.
        mDataSource.release();
        if (mCardScriptThis != null) {
            mCardScriptThis.release();
        }
    }

    public void removeObservableNode(VLKeyPath observableNodeKeyPath) {
        mDataSource.removeObservableNode(observableNodeKeyPath);
    }

    public void setCssContext(VLCssContext cssContext) {
        // A null context is ignored, so the current CSS context stays in place.
        if (cssContext == null) {
            return;
        }
        if (mCssContext != cssContext) {
            mCssContext = cssContext;
        }
    }

    public void setLithoComponentContext(ComponentContext context) {
        mLithoComponentContext = context;
    }

    public void setWindowManager(IVLWindowManager windowManager) {
        mWindowManager = windowManager;
    }
}
