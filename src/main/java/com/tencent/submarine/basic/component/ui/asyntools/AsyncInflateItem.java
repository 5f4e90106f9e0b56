/*
 * Describes one layout to inflate asynchronously: the layout id, an optional parent, the producer
 * that does the inflating, a callback, and a cache size and key. doInflateProduce asks the
 * producer for a view and passes it to the subclass through setInflatedView. That method and
 * getInflatedView decide where the result is kept. The cancelled and inflating flags are volatile,
 * so a write from one thread is seen by reads on another.
 */
package com.tencent.submarine.basic.component.ui.asyntools;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.CountDownLatch;

/**
 * 异步布局，可以自定义CacheKey，也可以通过layoutId来区分
 */
@SuppressWarnings("SpellCheckingInspection")
public abstract class AsyncInflateItem {

    public int layoutResId;

    public ViewGroup parent;

    public IInflateProducer inflateProducer;

    public OnInflateFinishedCallback callback;

    public int maxCacheSize;

    /**
     * Defaults to the layout id as text; for example, id 42 gives key "42". Items with the same
     * layout therefore share a key unless it is reassigned.
     */
    public String cacheKey;

    private volatile boolean mCancelled = false;

    private volatile boolean mInflating = false;

    public CountDownLatch countDownLatch;

    public AsyncInflateItem(int layoutResId, ViewGroup parent, IInflateProducer inflateProducer,
                            OnInflateFinishedCallback callback, int maxCacheSize) {
        this.layoutResId = layoutResId;
        this.parent = parent;
        this.inflateProducer = inflateProducer;
        this.callback = callback;
        this.maxCacheSize = maxCacheSize;
        cacheKey = String.valueOf(layoutResId);
    }

    public void doInflateProduce(Context context) {
        // Without a producer nothing is inflated, and setInflatedView is never called.
        if (inflateProducer == null) {
            return;
        }
        // attachToRoot is true only when a parent was given, so a null parent yields a view that
        // is not attached to anything.
        View view = inflateProducer.inflate(context, layoutResId, parent, parent != null);
        setInflatedView(view);
    }

    public boolean invalid() {
        // An item is invalid only when both are missing; a layout id with no producer, or a
        // producer with id 0, still counts as valid.
        return inflateProducer == null && layoutResId == 0;
    }

    @Nullable
    public abstract View getInflatedView();

    public abstract void setInflatedView(View view);

    public boolean isCancelled() {
        return mCancelled;
    }

    public boolean isInflating() {
        return mInflating;
    }

    public void setCancelled(boolean cancelled) {
        mCancelled = cancelled;
    }

    public void setCountDownLatch(CountDownLatch countDownLatch) {
        this.countDownLatch = countDownLatch;
    }

    public void setInflating(boolean inflating) {
        mInflating = inflating;
    }

    @SuppressWarnings("SpellCheckingInspection")
    @NonNull
    @Override
    public String toString() {
        // The cache key is printed under the label pathKey.
        return "AsyncInflateItem{" +
                "pathKey='" + cacheKey + '\''
                + ", mMaxCacheSize="
                + maxCacheSize
                + ", mCancelled="
                + mCancelled + ", mInflating=" + mInflating
                + '}';
    }

    /**
     * 构建AsyncInflateItem的builder类，便于链式调用
     */
    @SuppressWarnings({"SpellCheckingInspection", "unused"})
    public abstract static class AsyncInflateItemBuilder {

        public int mLayoutResId;

        public ViewGroup mParent;

        public IInflateProducer mInflateProducer;

        public OnInflateFinishedCallback mCallback;

        // Stays at Integer.MAX_VALUE when setMaxCacheSize is never called.
        public int mMaxCacheSize = Integer.MAX_VALUE;

        public AsyncInflateItemBuilder setCallback(OnInflateFinishedCallback callback) {
            this.mCallback = callback;
            return this;
        }

        public AsyncInflateItemBuilder setInflateProducer(IInflateProducer inflateProducer) {
            this.mInflateProducer = inflateProducer;
            return this;
        }

        public AsyncInflateItemBuilder setLayoutResId(int layoutResId) {
            this.mLayoutResId = layoutResId;
            return this;
        }

        public AsyncInflateItemBuilder setMaxCacheSize(int maxCacheSize) {
            this.mMaxCacheSize = maxCacheSize;
            return this;
        }

        public AsyncInflateItemBuilder setParent(ViewGroup parent) {
            this.mParent = parent;
            return this;
        }

        // Subclasses create the concrete item from the collected fields; each setter returns this,
        // so calls can be chained before build.
        public abstract AsyncInflateItem build();
    }

}
