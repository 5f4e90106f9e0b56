/*
 * Backs a card handle: it keeps the card's id, type, URL, bundle, newest data and configuration,
 * and forwards work to a VLCardImpl that lives on the DOM thread. The constructor posts creation
 * of that impl to the DOM thread, so it may not exist yet when the constructor returns. Later
 * data, configuration, render and destroy requests reach the impl through the shared SyncObject. A
 * one-shot AtomicBoolean marks destruction, and the data, configuration and render entry points do
 * nothing once it is set.
 */
package com.tencent.vectorlayout.delegate.v1;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.vectorlayout.CardInfoData;
import com.tencent.vectorlayout.VLBundle;
import com.tencent.vectorlayout.VLCard;
import com.tencent.vectorlayout.VLCardConfigurations;
import com.tencent.vectorlayout.VLCardImpl;
import com.tencent.vectorlayout.core.page.IVLCardBusinessDelegate;
import com.tencent.vectorlayout.core.root.IVLSurface;
import com.tencent.vectorlayout.core.url.VLCardUrl;
import com.tencent.vectorlayout.core.widget.VLWidgetRect;
import com.tencent.vectorlayout.data.data.VLWeakObserverDataSource;
import com.tencent.vectorlayout.data.keypath.VLKeyPath;
import com.tencent.vectorlayout.delegate.compat.VLCardCompat;
import com.tencent.vectorlayout.vlcomponent.custom.VLCustomWidget;
import com.tencent.vectorlayout.vnutil.VLEnvironment;
import com.tencent.vectorlayout.vnutil.annotation.DomThread;
import com.tencent.vectorlayout.vnutil.tool.SyncObject;
import com.tencent.vectorlayout.vnutil.tool.VLThreadManager;
import com.tencent.vectorlayout.vnutil.trace.VLTraceManager;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class VLCardInternal implements VLCardCompat {
  private static final String TAG = "VLCard";

  /**
   * Empty key path that addresses the whole data source: queried to give manageCardData callbacks
   * the full JSON, and updated to replace all data with the newest Data.
   */
  private static final VLKeyPath KEY_PATH_ROOT = new VLKeyPath();

  /**
   * Set at most once; getAndSet in destroy() makes any later call return early, so the impl
   * teardown is posted only once.
   */
  private final AtomicBoolean mDestroyed = new AtomicBoolean();
  /**
   * 唯一标识符
   */
  private volatile String mCardId;
  /**
   * 卡片的类型
   */
  private volatile String mCardType;
  /**
   * 当前显示的视图
   */
  public volatile IVLSurface mCurrentSurface;

  /**
   * 最新的数据
   */
  private volatile VLCard.Data mNewestData;
  /**
   * 最新的配置
   */
  private volatile VLCardConfigurations mNewestConfig;

  /**
   * Filled when performCreateCardImpl runs on the DOM thread. pick() can return null before then,
   * as dumpBoundsRectTree checks; sync() is used where the code needs a value.
   */
  private final SyncObject<VLCardImpl> mCardImpl = new SyncObject<>();

  private final Map<String, Class<? extends VLCustomWidget>> mNativeWidgetMap;
  private final VLBundle mVLBundle;
  private final VLCardUrl mCardUrl;

  private final VLWeakObserverDataSource mBundleDataSource;
  private final String mRootUrl;
  private final CardInfoData mCardInfoData;
  private VLCard mCard;

  /**
   * Only stores references here; the impl is built later on the DOM thread, with mCard passed both
   * as the outer card and, through getUiToken, as the UI token.
   */
  public VLCardInternal(Map<String, Class<? extends VLCustomWidget>> nativeWidgetMap,
      VLBundle vlBundle, VLCardUrl url, CardInfoData cardInfoData,
      String rootUrl, VLWeakObserverDataSource bundleDataSource, VLCard vlCard) {
    mNativeWidgetMap = nativeWidgetMap;
    mVLBundle = vlBundle;
    mCardUrl = url;
    mCardInfoData = cardInfoData;
    mRootUrl = rootUrl;
    mBundleDataSource = bundleDataSource;
    mCard = vlCard;
    onDomThread(new Runnable() {
      @Override
      public void run() {
        performCreateCardImpl();
      }
    });
  }

  private static void onDomThread(Runnable task) {
    VLThreadManager.getInstance().executeInDomThread(task);
  }

  @DomThread
  private void performCreateCardImpl() {
    final VLCardImpl cardImpl = new VLCardImpl(mVLBundle, mCardInfoData, mRootUrl, mCardUrl,
        mBundleDataSource, mNativeWidgetMap, getUiToken());
    cardImpl.attachOuter(mCard);
    mCardImpl.set(cardImpl);
  }

  @DomThread
  private void performDestroyCardImpl() {
    final VLCardImpl cardImpl = mCardImpl.sync();
    cardImpl.destroy();
  }

  @Override public void attachSurface(@NonNull IVLSurface surface) {
    mCurrentSurface = surface;
  }

  @Override public void build() {
    build(true);
  }

  /**
   * Marks the card destroyed on the caller's thread, so later calls see it at once, while the impl
   * itself is torn down on the DOM thread.
   */
  @Override public void destroy() {
    if (mDestroyed.getAndSet(true)) {
      return;
    }
    onDomThread(new Runnable() {
      @Override
      public void run() {
        performDestroyCardImpl();
      }
    });
  }

  /**
   * Clears the surface only if the given view is the current one, so detaching a stale surface
   * leaves a newer one attached.
   */
  @Override public void detachSurface(IVLSurface view) {
    if (mCurrentSurface != view) {
      return;
    }
    mCurrentSurface = null;
  }

  /**
   * Returns null when the impl is not created yet or has no bounds tree; otherwise returns the
   * rect tree serialized to JSON.
   */
  @Override public JSONObject dumpBoundsRectTree() {
    final VLCardImpl cardImpl = mCardImpl.pick();
    if (cardImpl == null) {
      return null;
    }
    final VLWidgetRect widgetRect = cardImpl.getBoundsRectTree();
    return widgetRect != null ? widgetRect.toJSON() : null;
  }

  /**
   * In debug builds, a card collected without destroy() throws here to flag it; release builds
   * skip the check.
   */
  @Override public void finalize() {
    if (VLEnvironment.isDebug() && !isDestroyed()) {
      throw new IllegalStateException("destroy() must be called on a useless card");
    }
  }

  @Override public String getCardId() {
    return mCardId;
  }

  @Override public String getCardType() {
    return mCardType;
  }

  @Override public VLCardUrl getCardUrl() {
    return mCardUrl;
  }

  @Override public VLCard.Data getData() {
    return mNewestData;
  }

  public Object getUiToken() {
    return mCard;
  }

  @Override public VLBundle getVLBundle() {
    return mVLBundle;
  }

  @Override public boolean isDestroyed() {
    return mDestroyed.get();
  }

  /**
   * Checks destruction twice, before posting and again on the DOM thread, because destroy() may
   * run in between. The callback receives the root JSON on the DOM thread.
   */
  @Override public void manageCardData(@NonNull final VLCard.VLOnManageCardDataCallback callback) {
    if (isDestroyed()) {
      return;
    }
    VLThreadManager.getInstance().executeInDomThread(new Runnable() {
      @Override
      public void run() {
        if (isDestroyed()) {
          return;
        }
        final VLCardImpl cardImpl = mCardImpl.pick();
        final JSONObject data = (JSONObject) cardImpl.getCardContext().getDataSource()
            .query(KEY_PATH_ROOT);
        callback.onManageCardData(data);
      }
    });
  }

  @Override public void setBusinessDelegate(IVLCardBusinessDelegate delegate) {
  }

  @Override public void setCardId(String cardId) {
    mCardId = cardId;
  }

  @Override public void setCardType(String type) {
    mCardType = type;
  }

  /**
   * Renders on the caller's thread when async is false or the impl already exists. If async is
   * requested before the impl exists, the render goes to execTask instead of calling sync() on the
   * caller's thread; that task always renders with async true.
   */
  @Override public void triggerRender(boolean async, boolean forceUpdate) {
    if (isDestroyed()) {
      return;
    }
    if (async && mCardImpl.pick() == null) {
      Runnable task = new Runnable() {
        @Override
        public void run() {
          mCardImpl.sync().performRender(true, forceUpdate);
        }
      };
      VLThreadManager.getInstance().execTask(task);
    } else {
      mCardImpl.sync().performRender(async, forceUpdate);
    }
  }

  public void yield() {

  }

  /**
   * Shared task that applies whatever mNewestData holds when it runs, so several updateData calls
   * made before it runs each push the latest data, not their own.
   */
  private final Runnable mUpdateToNewestDataTask = new Runnable() {
    @DomThread
    @Override public void run() {
      if (isDestroyed()) {
        return;
      }
      VLTraceManager.getUpdateDataTracer().begin();
      VLCardImpl cardImpl = mCardImpl.pick();
      cardImpl.getCardContext().getDataSource().update(KEY_PATH_ROOT, mNewestData.mData);
      VLTraceManager.getUpdateDataTracer().end();
    }
  };

  @Override public void updateCardConfigurations(VLCardConfigurations configurations) {
    if (isDestroyed()) {
      return;
    }
    mNewestConfig = configurations;
    onDomThread(mUpdateToNewestConfigTask);
  }

  private final Runnable mUpdateToNewestConfigTask = new Runnable() {
    @DomThread
    @Override public void run() {
      mCardImpl.pick().updateCardConfigurations(mNewestConfig);
    }
  };

  @Override public void updateData(@NonNull VLCard.Data data) {
    if (isDestroyed()) {
      return;
    }
    mNewestData = data;
    onDomThread(mUpdateToNewestDataTask);
  }

  /**
   * The build tracer wraps only synchronous builds; forceUpdate is always true here.
   */
  @Override public void build(boolean async) {
    if (!async) {
      VLTraceManager.getBuildCardTracer().begin()
          .extra("bundle_id", mCardUrl.getBundleId())
          .extra("card_path", mCardUrl.getCardUrlStr());
    }
    triggerRender(async, true);
    if (!async) {
      VLTraceManager.getBuildCardTracer().end();
    }
  }

  /**
   * Each call posts its own task, so every path update is applied, unlike whole-data updates,
   * which read only the newest value.
   */
  @Override public void updateData(@NonNull String path, @Nullable Object value) {
    if (isDestroyed()) {
      return;
    }
    onDomThread(new UpdateDataTask(path, value));
  }

  /**
   * Parses the key path on the caller's thread and applies the value on the DOM thread, skipping
   * it if the card was destroyed in the meantime.
   */
  public class UpdateDataTask implements Runnable {

    public VLKeyPath mKeyPath;
    public Object mValue;

    public UpdateDataTask(String path, Object value) {
      mKeyPath = new VLKeyPath(path);
      mValue = value;
    }

    @Override
    public void run() {
      if (isDestroyed()) {
        return;
      }
      final VLCardImpl cardImpl = mCardImpl.pick();
      cardImpl.getCardContext().getDataSource().update(mKeyPath, mValue);
    }
  }
}
