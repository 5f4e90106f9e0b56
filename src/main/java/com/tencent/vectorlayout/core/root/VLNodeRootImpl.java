/*
 * Builds a Litho ComponentTree from an IVLUiProvider on the DOM thread and hands it to the surface
 * picked from an IVLSurface.Provider on the main thread. Requests come in through invalidate on
 * the DOM thread or updateSurface from any thread. Both can end in a TASK_UPDATE_TREE_AND_SURFACE
 * message, which RootTaskScheduler handles on the DOM looper by calling queryFreshUiTree and then
 * performApplyToSurface. The single tree lives in a SyncObject shared between threads; it is
 * created once and then only re-rooted. Surface calls happen only on the main thread, and the work
 * is reposted there when needed.
 */
package com.tencent.vectorlayout.core.root;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.ComponentTree;
import com.tencent.vectorlayout.vnutil.annotation.DomThread;
import com.tencent.vectorlayout.vnutil.tool.SyncObject;
import com.tencent.vectorlayout.vnutil.tool.VLThreadManager;
import com.tencent.vectorlayout.vnutil.trace.VLSystrace;

import java.util.concurrent.Callable;

public class VLNodeRootImpl {

    private final IVLUiProvider mUiProvider;
    private final IVLSurface.Provider mSurfaceProvider;
    private final Object mUiToken;

    private final SyncObject<ComponentTree> mComponentTree = new SyncObject<>();
    private final RootTaskScheduler mRootTaskScheduler = new RootTaskScheduler(this);

    /**
     * Set when invalidate queues an update message and cleared when the message runs, so repeated
     * invalidations queue only one message.
     */
    private boolean mUpdateTaskScheduled = false;
    /**
     * Starts true; each build clears it and invalidate sets it again.
     */
    private boolean mDirty = true;

    public VLNodeRootImpl(IVLUiProvider uiProvider, Object uiToken, IVLSurface.Provider surfaceProvider) {
        mUiProvider = uiProvider;
        mUiToken = uiToken;
        mSurfaceProvider = surfaceProvider;
    }

    @AnyThread
    private void performApplyToSurface(ComponentTree componentTree) {
        // On the main thread the tree is applied at once; from any other thread the same apply is
        // posted to the main thread.
        if (tryApplyToSurface(componentTree)) return;
        VLThreadManager.getInstance().postMain(new Runnable() {
            @Override
            public void run() {
                tryApplyToSurface(componentTree);
            }
        });
    }

    @DomThread
    private ComponentTree queryFreshUiTree(boolean async) {
        VLSystrace.beginSection("VLNodeRootImpl queryFreshUiTree", mUiToken);
        // Both flags are cleared before the build, so an invalidate issued from within getUiTree
        // or afterwards queues a new message.
        final boolean dirty = mDirty;
        mDirty = false;
        mUpdateTaskScheduled = false;
        ComponentTree componentTree = mComponentTree.pick();
        // Rebuilds when async is asked for, when the root was invalidated, or when no tree exists
        // yet; otherwise the cached tree is returned unchanged.
        if (async || dirty || componentTree == null) {
            ComponentContext componentContext = mUiProvider.getLithoContext();
            Component component = mUiProvider.getUiTree(async);
            // An existing tree is kept and only its root is replaced, so the surface keeps the
            // same ComponentTree object; the first build creates the tree and publishes it.
            if (componentTree != null) {
                componentTree.setRootAsync(component);
            } else {
                componentTree = ComponentTree.create(componentContext, component).build();
                mComponentTree.set(componentTree);
            }
        }
        VLSystrace.endSection();
        return mComponentTree.pick();
    }

    private boolean tryApplyToSurface(ComponentTree componentTree) {
        boolean main = Looper.myLooper() == Looper.getMainLooper();
        // Returns false only off the main thread, so that the caller can repost. A missing surface
        // still returns true because there is nothing to retry.
        if (!main) return false;
        VLSystrace.beginSection("VLNodeRootImpl PerformSurfaceUpdate", mUiToken);
        IVLSurface surface = mSurfaceProvider.pickSurface();
        if (surface == null) {
            VLSystrace.endSection();
            return true;
        }
        surface.onSurfaceUpdated(mUiToken, componentTree);
        VLSystrace.endSection();
        return true;
    }


    @AnyThread
    private void updateSurfaceAnew(boolean async) {
        // With async set, a rebuild message is queued. Otherwise the caller waits while the
        // rebuild runs on the DOM thread, then applies the result itself if it is on the main
        // thread.
        if (async) {
            mRootTaskScheduler.scheduleUpdateUi(false, true);
        } else {
            Callable<ComponentTree> command = () -> {
                // Runs on the DOM looper, so sync = true handles the message inline, and async =
                // true makes queryFreshUiTree rebuild even when nothing was invalidated.
                mRootTaskScheduler.scheduleUpdateUi(true, true);
                return mComponentTree.pick();
            };
            // Rebuild the tree on the DomThread synchronously and apply the result
            ComponentTree componentTree = VLThreadManager.getInstance().execOnDomThreadSync(command);
            tryApplyToSurface(componentTree);
        }
    }

    // mode to reuse old version Ui
    @AnyThread
    private void updateSurfaceQuick(boolean async) {
        // Reuses the existing tree when there is one, without rebuilding it.
        ComponentTree componentTree = mComponentTree.pick();
        if (componentTree != null) {
            performApplyToSurface(componentTree);
            return;
        }

        // schedule a ui updating task if necessary
        boolean hasPendingUpdate = mRootTaskScheduler.hasUpdateUiTask();
        // Does not queue a second build while one is already waiting. With async false, the build
        // runs inline only if the caller is already on the DOM looper.
        if (!hasPendingUpdate) {
            mRootTaskScheduler.scheduleUpdateUi(!async, false);
        }

        if (async) {
            return;
        }
        // Reads the tree through sync() rather than pick(), after the build above was queued or
        // run, then applies it if the caller is on the main thread.
        componentTree = mComponentTree.sync();
        tryApplyToSurface(componentTree);
    }

    /// Public Interface

    @DomThread
    public void invalidate() {
        mDirty = true;
        // Only the first invalidate before a build queues a message.
        if (mUpdateTaskScheduled) return;
        mUpdateTaskScheduled = true;
        mRootTaskScheduler.scheduleUpdateUi(false, false);
    }

    /**
     * Applies the UI tree to the surface. With {@code force} the tree is rebuilt on the
     * DomThread; otherwise an already built tree is reused when present.
     */
    @AnyThread
    public void updateSurface(boolean forceUpdate, boolean force) {
        VLSystrace.beginSection("VLNodeRootImpl updateSurface", mUiToken);
        // force chooses the rebuilding path; the first argument is passed on as the async flag on
        // either path.
        if (force) {
            updateSurfaceAnew(forceUpdate);
        } else {
            updateSurfaceQuick(forceUpdate);
        }
        VLSystrace.endSection();
    }


    /**
     * Schedule UI Updating Messages in DomThread.
     */
    public static class RootTaskScheduler extends Handler {

        public static final int TASK_UPDATE_TREE_AND_SURFACE = 1;

        public final VLNodeRootImpl rootImpl;

        public RootTaskScheduler(VLNodeRootImpl rootImpl) {
            // Bound to the DOM looper, so handleMessage and queryFreshUiTree run on the DOM
            // thread.
            super(VLThreadManager.getInstance().getDomLooper());
            this.rootImpl = rootImpl;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case TASK_UPDATE_TREE_AND_SURFACE: {
                    // obj holds the Boolean async flag set by scheduleUpdateUi.
                    boolean async = (Boolean) msg.obj;
                    ComponentTree componentTree = rootImpl.queryFreshUiTree(async);
                    if (componentTree != null) {
                        rootImpl.performApplyToSurface(componentTree);
                    }
                }
                break;
            }
        }

        // region---[Public Interface]---

        public boolean hasUpdateUiTask() {
            return hasMessages(TASK_UPDATE_TREE_AND_SURFACE);
        }

        public void scheduleUpdateUi(boolean sync, boolean async) {
            Message msg = Message.obtain(this, TASK_UPDATE_TREE_AND_SURFACE, async);
            // Handles the message inline only when asked to and already on the DOM looper.
            // Otherwise the message is queued, and callers on other threads return before the
            // build runs.
            if (sync && Looper.myLooper() == getLooper()) {
                handleMessage(msg);
            } else {
                msg.sendToTarget();
            }
        }

        // endregion---[Public Interface]---
    }
}
