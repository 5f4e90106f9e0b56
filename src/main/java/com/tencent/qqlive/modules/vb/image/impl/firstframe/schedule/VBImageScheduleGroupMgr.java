/*
 * Gives each scheduling root view its own VBDraweeFirstFrameTaskScheduleMgr through a static
 * cache. registerScheduleMgr stores the root view's hashCode as a view tag, getRootViewTag finds
 * that tag on a view or its nearest tagged ancestor, and spreadRootTagToChild copies it down to a
 * child. createAndGetScheduleMgr looks up or lazily creates the manager keyed by the tag's
 * hashCode, and releaseScheduleMgrOnDestroy removes and releases it. init must run first because
 * it creates the cache.
 */
package com.tencent.qqlive.modules.vb.image.impl.firstframe.schedule;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.tencent.qqlive.modules.vb.image.R;
import com.tencent.qqlive.modules.vb.image.impl.firstframe.VBImageScheduleManager;
import com.tencent.qqlive.modules.vb.image.impl.firstframe.drawee.VBDraweeFirstFrameTaskScheduleMgr;

import java.util.HashMap;

public final class VBImageScheduleGroupMgr {

    /**
     * 设置在根View上面的Key
     */
    public static final int SCHEDULE_MGR_ROOT_VIEW_KEY = R.id.first_frame_id;

    /**
     * Keyed by hashCode, so tags with equal hash codes share one manager.
     */
    private static HashMap<Integer, VBDraweeFirstFrameTaskScheduleMgr> sDraweeFirstFrameTaskScheduleMgrCache;

    private VBImageScheduleGroupMgr() {}

    public static VBDraweeFirstFrameTaskScheduleMgr createAndGetScheduleMgr(Object rootViewTag) {
        if (rootViewTag == null) {
            log("create ScheduleMgr error : tag is null");
            return null;
        }
        // The tag is the boxed root-view hashCode and Integer.hashCode returns its own value, so
        // this key equals the one releaseScheduleMgrOnDestroy computes from the view.
        if (sDraweeFirstFrameTaskScheduleMgrCache.get(rootViewTag.hashCode()) == null) {
            log("miss tag : " + rootViewTag.hashCode() + ", create new ScheduleMgr and cache");
            sDraweeFirstFrameTaskScheduleMgrCache.put(rootViewTag.hashCode(),new VBDraweeFirstFrameTaskScheduleMgr());
        }
        return sDraweeFirstFrameTaskScheduleMgrCache.get(rootViewTag.hashCode());
    }

    public static Object getRootViewTag(View view) {
        if (!VBImageScheduleManager.getInstance().isOpenSchedule()) {
            return null;
        }
        if (view == null) {
            log("get tag error : view is null");
            return null;
        }
        // A tag on the view itself takes precedence over any ancestor's tag.
        if (view.getTag(SCHEDULE_MGR_ROOT_VIEW_KEY) != null) {
            return view.getTag(SCHEDULE_MGR_ROOT_VIEW_KEY);
        }
        ViewParent parent = view.getParent();
        // Walks up the parent chain, checking only ViewGroup parents; the method returns null when
        // scheduling is off, the view is null or no ancestor carries the tag.
        while(parent != null) {
            if (parent instanceof ViewGroup) {
                if (((ViewGroup) parent).getTag(SCHEDULE_MGR_ROOT_VIEW_KEY) != null) {
                    return ((ViewGroup) parent).getTag(SCHEDULE_MGR_ROOT_VIEW_KEY);
                }
            }
            parent = parent.getParent();
        }
        return null;
    }

    public static boolean init() {
        sDraweeFirstFrameTaskScheduleMgrCache = new HashMap<>();
        log("init ScheduleGroupMgr");
        return true;
    }

    private static void log(String info) {
        if (VBImageScheduleManager.getInstance().isDebug()) {
            Log.d("image_schedule_group", info);
        }
    }

    public static void registerScheduleMgr(View recyclerViewRootView) {
        if (recyclerViewRootView == null) {
            return;
        }
        if (VBImageScheduleManager.getInstance().isOpenSchedule()) {
            // The tag is only set while scheduling is open, so views registered while it is closed
            // never resolve to a manager.
            recyclerViewRootView.setTag(SCHEDULE_MGR_ROOT_VIEW_KEY, recyclerViewRootView.hashCode());
        }
    }

    public static void releaseScheduleMgrOnDestroy(View recyclerViewRootView) {
        if (recyclerViewRootView == null) {
            return;
        }
        if (VBImageScheduleManager.getInstance().isOpenSchedule()) {
            // Returns early when no manager was ever created for this root.
            VBBaseImageTaskScheduleMgr taskScheduleMgr = sDraweeFirstFrameTaskScheduleMgrCache.remove(recyclerViewRootView.hashCode());
            if (taskScheduleMgr == null) {
                return;
            }
            log("remove ScheduleMgr, tag : " + recyclerViewRootView.hashCode());
            taskScheduleMgr.release();
        }
    }

    public static void spreadRootTagToChild(View parent, View child) {
        if (child == null) {
            return;
        }
        // The child is only tagged when the parent resolves a tag; otherwise any tag the child
        // already has is left as it is.
        Object rootViewTag = getRootViewTag(parent);
        if (rootViewTag != null) {
            child.setTag(SCHEDULE_MGR_ROOT_VIEW_KEY, rootViewTag);
        }
    }
}
