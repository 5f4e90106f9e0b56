/*
 * Keeps per-layout queues of views inflated ahead of time on one background HandlerThread and
 * hands them out on the UI thread, with a synchronous inflate when no ready view exists. The
 * asyncInflateView(s) overloads build items, and onAsyncInflateReady admits each one into a
 * CopyOnWriteArrayList in mInflateMap under its cacheKey with a fresh one-count latch. The handler
 * inflates the item, and onAsyncInflateEnd counts that latch down. getInflatedView takes the head
 * item, waits briefly on its latch if it is still inflating, re-bases the view's context on the
 * caller's and can move the view into a parent.
 */
package com.tencent.submarine.basic.component.ui.asyntools;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.MutableContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ViewHooker;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.basic.log.QQLiveLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class AsyncInflateManager {

    /**
     * Its decimal string becomes the locale of the configuration behind the shared async inflate
     * context.
     */
    private static final int ASYNC_INFLATE_LOCALE = 99999;
    private static final String TAG = "AsyncInflateManager";
    /**
     * Milliseconds the UI thread may block in tryWaitInflate before giving up on an item.
     */
    private static final int INFLATE_WAITING_TIME = 10;
    /**
     * Maps a cache key to a FIFO of items. The lists are CopyOnWriteArrayList because the UI
     * thread removes heads while the handler thread can remove finished callback items.
     */
    private final ConcurrentHashMap<String, List<AsyncInflateItem>> mInflateMap;
    /**
     * Built lazily by createAsyncLayoutContext from the first caller's context, then reused for
     * every later call.
     */
    private Context mAsyncInflateContext;
    /**
     * Bound to the background looper, so inflations and postAsyncInflateTask runnables run one at
     * a time, in post order.
     */
    private Handler mH;
    /**
     * Reflective handle on View's mResources. It stays null if the lookup failed, and
     * replaceViewResources then changes nothing.
     */
    private Field mResources;

    private AsyncInflateManager() {
        mInflateMap = new ConcurrentHashMap<>();

        HandlerThread handlerThread = new HandlerThread(TAG, -12);
        // Start is tried through ThreadHooker first; start() is called directly only if both
        // hooker calls return false.
        if (!ThreadHooker.startHandlerThread(handlerThread)) {
            if (!ThreadHooker.startThread(handlerThread)) {
                handlerThread.start();
            }
        }
        // getLooper blocks until the started thread has prepared its looper, so the handler is
        // bound to a live thread.
        mH = new Handler(handlerThread.getLooper());

        try {
            mResources = View.class.getDeclaredField("mResources");
            mResources.setAccessible(true);
        } catch (Exception e) {
            QQLiveLog.e(TAG, e, "View find mResources Exception");
        }
    }

    /**
     * Holder idiom: the JVM builds INSTANCE once, on first use of this class, under
     * class-initialization locking.
     */
    public static final class InstanceHolder {
        private static final AsyncInflateManager INSTANCE = new AsyncInflateManager();

        private InstanceHolder() {
        }

        public static AsyncInflateManager getInstance() {
            return INSTANCE;
        }

    }

    public static AsyncInflateManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 取出预加载的布局，没有可用的缓存时同步inflate
     */
    @NonNull
    @UiThread
    public View getInflatedView(Context context, int layoutId, ViewGroup parent, IInflateProducer inflateProducer) {
        // Delegates with isAddChild true, so a cached view is placed into parent whenever parent
        // is non-null.
        return getInflatedView(context, layoutId, parent, inflateProducer, true);
    }

    /**
     * 取出预加载的布局，没有可用的缓存时同步inflate
     *
     * @param isAddChild 是否把新的view加到parent上
     */
    @NonNull
    @UiThread
    public View getInflatedView(Context context, int layoutId, ViewGroup parent, IInflateProducer inflateProducer, boolean isAddChild) {
        // The decimal layout id, e.g. 2131 gives "2131". Only items whose cacheKey equals this
        // string are found.
        final String cacheKey = String.valueOf(layoutId);
        //没有预加载的布局, 直接返回
        if (!mInflateMap.containsKey(cacheKey)) {
            return getDefaultInflate(context, layoutId, parent, inflateProducer);
        }
        List<AsyncInflateItem> list = mInflateMap.get(cacheKey);
        if (Utils.isEmpty(list)) {
            return getDefaultInflate(context, layoutId, parent, inflateProducer);
        }
        //直接把头一个返回
        AsyncInflateItem item = list.remove(0);
        if (item == null) {
            return getDefaultInflate(context, layoutId, parent, inflateProducer);
        }

        // Null here means the item has no inflated view yet, either because it is still queued,
        // still inflating or failed.
        final View result = getResultView(context, parent, item, isAddChild);
        if (result != null) {
            return result;
        }

        //尝试等待一下
        final View waitResult = tryWaitInflate(context, parent, cacheKey, list, item, isAddChild);
        if (waitResult != null) {
            return waitResult;
        }

        //等待异步加载超时
        item.setCancelled(true);
        return getDefaultInflate(context, layoutId, parent, inflateProducer);
    }

    /**
     * Returns null at once unless the item is inflating and has a latch; otherwise it blocks up to
     * INFLATE_WAITING_TIME ms and returns what getResultView finds, which is still null if
     * inflation has not finished.
     */
    private View tryWaitInflate(Context context, ViewGroup parent, String cacheKey, List<AsyncInflateItem> list, AsyncInflateItem item, boolean isAddChild) {
        //尝试等待一下
        CountDownLatch latch = item.countDownLatch;
        if (!item.isInflating() || latch == null) {
            return null;
        }
        try {
            //最多阻塞INFLATE_WAITING_TIME毫秒，等待异步线程inflate完成
            latch.await(INFLATE_WAITING_TIME, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // An interrupt is only logged; the result is still checked below.
            AsyncInflateLogger.logE(TAG, e, () -> "");
        }
        return getResultView(context, parent, item, isAddChild);
    }

    @NonNull
    private View getDefaultInflate(Context context, int layoutId, ViewGroup parent, IInflateProducer inflateProducer) {
        // Both paths get attach = parent != null, so a non-null parent is always asked to receive
        // the new view.
        if (inflateProducer != null) {
            AsyncInflateLogger.logD(TAG, () -> "getDefaultInflate producer build");
            return inflateProducer.inflate(context, layoutId, parent, parent != null);
        }
        AsyncInflateLogger.logD(TAG, () -> "getDefaultInflate Layout inflate build");
        return new BasicInflater(context).inflate(layoutId, parent, parent != null);
    }

    /**
     * @param isAddChild 是否把异步加载的view加到parent上
     */
    @Nullable
    private View getResultView(Context context, ViewGroup parent, AsyncInflateItem item, boolean isAddChild) {
        //本地加载的不为空，直接返回
        View inflatedView = item.getInflatedView();
        if (inflatedView == null) {
            return null;
        }

        // The context is swapped before attaching; this only takes effect when the view's context
        // is a MutableContextWrapper.
        replaceContextForView(inflatedView, context);

        //如果外面把这个view加到别的parent中去,那么后面一刷新,view可能会不正常
        if (isAddChild) {
            // With isAddChild, the caller receives parent when it is non-null rather than the
            // inflated view; with a null parent, nothing is attached and the view itself is
            // returned.
            addParent(parent, item, inflatedView);
            if (parent != null) {
                AsyncInflateLogger.logI(TAG, () -> "getResultView addToParent user cache \n" + item);
                return parent;
            }
        }

        AsyncInflateLogger.logI(TAG, () -> "getResultView user cache \n" + item);
        //如果本身不用add到父view上，外头私有的parent应该没有，返回item的inflatedView
        return inflatedView;
    }

    public void asyncInflateView(Context context, int layoutId, int maxCacheSize) {
        asyncInflateView(context, layoutId, maxCacheSize, null, null);
    }

    public void asyncInflateView(Context context, int layoutId, int maxCacheSize, IInflateProducer inflateProducer, ViewGroup parent) {
        // A zero layout id or null context is logged and ignored; nothing is queued.
        if (layoutId == 0 || context == null) {
            QQLiveLog.i(TAG, "asyncInflateView layoutId zero or context null");
            return;
        }

        //创建新的context
        context = createAsyncLayoutContext(context);

        // Queues one strong-reference item built by generateAsyncInflateItem.
        asyncInflateViews(context, this::generateAsyncInflateItem, layoutId, 1, maxCacheSize, inflateProducer, parent, true);
    }

    public void asyncInflateViews(Context context, int layoutId, int count, int maxCacheSize) {
        asyncInflateViews(context, layoutId, count, maxCacheSize, null, null);
    }

    /**
     * maxCacheSize caps the queue. For example, count 5 and max 3 on an empty key admits items 1
     * to 3 and rejects 4 and 5 in onAsyncInflateReady.
     */
    public void asyncInflateViews(Context context, int layoutId, int count, int maxCacheSize, IInflateProducer inflateProducer, ViewGroup parent) {
        if (layoutId == 0 || context == null) {
            QQLiveLog.i(TAG, "asyncInflateViews layoutId zero or context null");
            return;
        }


        //创建新的context
        context = createAsyncLayoutContext(context);

        asyncInflateViews(context, this::generateAsyncInflateItem, layoutId, count, maxCacheSize, inflateProducer, parent, true);
    }

    /**
     * Calls the supplier count times; a count of 0 or less builds an empty list and queues
     * nothing.
     */
    private void asyncInflateViews(Context context, AsyncInflateItemSupplier<AsyncInflateItem> supplier, int layoutId, int count, int maxCacheSize, IInflateProducer inflateProducer, @Nullable ViewGroup parent, boolean isStrong) {
        if (context == null || supplier == null) {
            QQLiveLog.i(TAG, "asyncInflateViews do nothing supplier:" + supplier + " context:" + context);
            return;
        }
        List<AsyncInflateItem> inflateItems = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            inflateItems.add(supplier.get(layoutId, maxCacheSize, inflateProducer, parent));
        }
        asyncInflateViews(context, inflateItems);
    }

    /**
     * Each item is checked and admitted on its own, so one rejected item does not stop the rest.
     */
    @UiThread
    public void asyncInflateViews(Context context, List<AsyncInflateItem> asyncInflateItems) {
        if (Utils.isEmpty(asyncInflateItems)) {
            return;
        }
        for (AsyncInflateItem item : asyncInflateItems) {
            asyncInflate(context, item);
        }
    }

    @UiThread
    public void asyncInflateViews(Context context, AsyncInflateItem... asyncInflateItems) {
        if (asyncInflateItems == null || asyncInflateItems.length == 0) {
            return;
        }
        asyncInflateViews(context, Arrays.asList(asyncInflateItems));
    }

    @UiThread
    private void asyncInflate(Context context, AsyncInflateItem item) {
        // Null, invalid, cancelled or already inflating items are logged and dropped.
        if (item == null || item.invalid() || item.isCancelled() || item.isInflating()) {
            AsyncInflateLogger.logI(TAG, () -> "asyncInflate fail item " + item);
            return;
        }
        // Inflation is posted only after the item is admitted to the cache list.
        if (onAsyncInflateReady(item)) {
            inflateWithSingleThread(context, item);
        }
    }

    /**
     * Returns false when the key's list already holds maxCacheSize items. An absent or empty list
     * is replaced by a new one without the size check, so even maxCacheSize 0 admits one item.
     */
    private boolean onAsyncInflateReady(AsyncInflateItem item) {
        final String cacheKey = item.cacheKey;
        List<AsyncInflateItem> list = mInflateMap.get(cacheKey);
        if (Utils.isEmpty(list)) {
            list = new CopyOnWriteArrayList<>();
            mInflateMap.put(cacheKey, list);
        } else {
            int size = list.size();
            if (size >= item.maxCacheSize) {
                AsyncInflateLogger.logI(TAG, () -> "onAsyncInflateReady cache size max \nkey " + cacheKey + " listSize " + size);
                return false;
            }
        }

        // Each admission gets a new latch, counted down exactly once in onAsyncInflateEnd, whether
        // the inflate succeeded or failed.
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        item.setCountDownLatch(countDownLatch);
        list.add(item);

        AsyncInflateLogger.logI(TAG, () -> "onAsyncInflateReady " + item);
        return true;
    }

    private void inflateWithSingleThread(final Context context, final AsyncInflateItem item) {
        mH.post(() -> {
            // Re-checked on the handler thread, since getInflatedView may cancel the item between
            // post and run.
            if (item == null || item.isInflating() || item.isCancelled()) {
                return;
            }


            final long startTime = System.currentTimeMillis();
            try {
                onAsyncInflateStart(item);
                ViewGroup vg = item.parent;
                if (item.inflateProducer != null) {
                    // The producer path delegates to the item; unlike the default path, no
                    // Resources swap is done here.
                    item.doInflateProduce(context);
                } else {
                    // Inflated with the async configuration context; the views' mResources are
                    // then pointed at Utils.getResources() instead.
                    View inflateView = new BasicInflater(context).inflate(item.layoutResId, vg, vg != null);
                    //替换为应用的Resources
                    replaceViewResources(inflateView, Utils.getResources());
                    item.setInflatedView(inflateView);
                }
                onAsyncInflateEnd(item, true, startTime, true);
            } catch (Throwable e) {
                // On failure, onAsyncInflateEnd still counts the latch down so a waiting UI thread
                // stops early. The item stays queued without a view, and a later getInflatedView
                // cancels it and inflates synchronously.
                QQLiveLog.e(TAG, e, "Failed to inflateWithSingleThread " + item + ",in the background! Retrying on the UI thread");
                try {
                    onAsyncInflateEnd(item, false, startTime, true);
                } catch (Throwable e1) {
                    //没有能力重试了
                    QQLiveLog.e(TAG, e1, "Failed to onAsyncInflateEnd");
                }
            }
        });
    }

    private void onAsyncInflateStart(AsyncInflateItem item) {
        AsyncInflateLogger.logI(TAG, () -> "onAsyncInflateStart, " + item);
        item.setInflating(true);
    }

    /**
     * inflating is cleared before countDown, so a thread woken from the latch sees the item as
     * finished. On success, items with a callback leave the cache and the callback is posted
     * through HandlerUtils; items without one stay queued for getInflatedView.
     */
    private void onAsyncInflateEnd(AsyncInflateItem item, boolean success, long startTime, boolean isSingTread) {
        item.setInflating(false);
        QQLiveLog.i(TAG, "onAsyncInflateEnd, " + item + " ,cost = " + (System.currentTimeMillis() - startTime) + "，success = " + success + " singleThread = " + isSingTread);
        final CountDownLatch countDownLatch = item.countDownLatch;
        if (countDownLatch != null) {
            countDownLatch.countDown();
        }
        if (success && item.callback != null) {
            //从链表中移除
            final List<AsyncInflateItem> list = mInflateMap.get(item.cacheKey);
            if (!Utils.isEmpty(list)) {
                list.remove(item);
            }

            HandlerUtils.post(() -> item.callback.onInflateFinished(item));
        }
    }

    /**
     * On the first call, the given context's configuration is copied, its locale is replaced and a
     * configuration context is created and kept. Each call returns a new MutableContextWrapper
     * around it, so replaceContextForView can re-base each inflated tree separately.
     */
    private Context createAsyncLayoutContext(Context context) {
        if (mAsyncInflateContext != null) {
            return new MutableContextWrapper(mAsyncInflateContext);
        }

        //创建一个新的资源
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(String.valueOf(ASYNC_INFLATE_LOCALE)));
        mAsyncInflateContext = context.createConfigurationContext(configuration);

        return new MutableContextWrapper(mAsyncInflateContext);
    }

    private void addParent(ViewGroup newParent, AsyncInflateItem item, View inflatedView) {
        // With no original parent, no new parent or a non-group view, the whole view is added to
        // newParent when one exists.
        if (item.parent == null || newParent == null || !(inflatedView instanceof ViewGroup)) {
            if (newParent != null) {
                newParent.addView(inflatedView);
                AsyncInflateLogger.logD(TAG, () -> "addParent newParent " + newParent);
            }
            return;
        }

        // Otherwise the inflated view is the pre-built parent container: its children move into
        // newParent and the container itself is not attached. Children are collected first because
        // removing while indexing would shift the indices.
        ViewGroup preParent = (ViewGroup) inflatedView;
        int childCount = preParent.getChildCount();
        //先收集所有的子view，再挪到新的parent上
        List<View> children = new ArrayList<>();
        for (int i = 0; i < childCount; i++) {
            View child = preParent.getChildAt(i);
            // Collection stops at the first null child.
            if (child == null) {
                break;
            }
            children.add(child);
        }

        for (View child : children) {
            // ViewHooker.onRemoveView is called before each removal from the old container.
            ViewHooker.onRemoveView(preParent, child);
            preParent.removeView(child);
            newParent.addView(child);
        }
        AsyncInflateLogger.logD(TAG, () -> "addParent change parent.\npreParent " + preParent + " , newParent " + newParent);
    }

    /**
     * 通过反射替换View的资源
     */
    private void replaceViewResources(View view, Resources resources) {
        //ViewGroup 则遍历设置
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            try {
                // A failed set is logged and skipped, so one view's error does not stop the walk.
                if (mResources != null) {
                    mResources.set(viewGroup, resources);
                }
            } catch (Exception e) {
                QQLiveLog.e(TAG, e, "replaceViewResources exception");
            }
            // Sets the group itself, then each child, and recurses into it.
            for(int i = 0;i < viewGroup.getChildCount();i++){
                View childView = viewGroup.getChildAt(i);
                try {
                    if (mResources != null) {
                        mResources.set(childView, resources);
                    }
                } catch (Exception e) {
                    QQLiveLog.e(TAG, e, "replaceViewResources exception");
                }
                replaceViewResources(childView, resources);
            }
        } else {//View 直接替换资源即可
            try {
                if (mResources != null) {
                    mResources.set(view, resources);
                }
            } catch (Exception e) {
                QQLiveLog.e(TAG, e, "replaceViewResources exception");
            }
        }
    }

    private void replaceContextForView(View inflatedView, Context context){
        if (inflatedView == null) {
            AsyncInflateLogger.logD(TAG, () -> "replaceContextForView:inflatedView is null");
            return;
        }

        if (context == null) {
            AsyncInflateLogger.logD(TAG, () -> "replaceContextForView:context is null");
            return;
        }

        // The view's wrapper is re-based on the caller's context only if it is a
        // MutableContextWrapper that is neither the context itself, nor already wrapping it, nor
        // one of its ancestors.
        Context inflatedViewContext = inflatedView.getContext();
        if (inflatedViewContext == context) {
            //创建私有的context，几乎不会和context相同
            AsyncInflateLogger.logD(TAG, () -> "replaceContextForView:same as context");
            return;
        }

        if (!(inflatedViewContext instanceof MutableContextWrapper)) {
            //只有MutableContextWrapper才能替换baseContext
            AsyncInflateLogger.logD(TAG, () -> "replaceContextForView:context not MutableContextWrapper");
            return;
        }

        MutableContextWrapper mutableContextWrapper = (MutableContextWrapper) inflatedViewContext;
        if (mutableContextWrapper.getBaseContext() == context) {
            AsyncInflateLogger.logD(TAG, () -> "replaceContextForView:same as MutableContextWrapper baseContext");
            return;
        }

        // Walks the caller's context chain. If the view's wrapper appears in it, setting the
        // wrapper's base to context would make the wrapper its own ancestor, a loop in the
        // getBaseContext chain.
        Context parentContext = context;
        while (parentContext instanceof ContextWrapper) {
            parentContext = ((ContextWrapper) parentContext).getBaseContext();
            if (parentContext == inflatedViewContext) {
                //如果原理inflatedViewContext是context的祖宗，那么不应该替换为一个旧的context
                AsyncInflateLogger.logD(TAG, () -> "replaceContextForView:same as parent context");
                return;
            }
        }

        //走到这里，MutableContextWrapper要换成一个新的作用域context
        AsyncInflateLogger.logD(TAG, () -> "replaceContextForView: replace context");
        // This mutates the shared wrapper, so every view created with it now resolves against the
        // new context.
        mutableContextWrapper.setBaseContext(context);
    }

    /**
     * Builds strong-reference items; no callback is set here.
     */
    private AsyncInflateItem generateAsyncInflateItem(int layoutResId, int maxCacheSize, IInflateProducer inflateProducer, @Nullable ViewGroup parent) {
        return new AsyncInflateStrongReferenceItem.AsyncInflateStrongReferenceItemBuilder()
                .setLayoutResId(layoutResId)
                .setMaxCacheSize(maxCacheSize)
                .setInflateProducer(inflateProducer)
                .setParent(parent)
                .build();
    }

    /**
     * Factory used by the private asyncInflateViews to create count items with the same settings.
     */
    public interface AsyncInflateItemSupplier<T> {
        T get(int layoutResId, int maxCacheSize, IInflateProducer inflateProducer, @Nullable ViewGroup parent);
    }

    /**
     * Runs on the inflate thread, queued behind any inflations already posted.
     */
    public void postAsyncInflateTask(Runnable runnable) {
        mH.post(runnable);
    }
}
