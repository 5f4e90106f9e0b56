/*
 * Hides and later restores the tag views and close buttons of the banner ads while the
 * micro-animation UI is shown. Views are registered as weak references: any number of list views,
 * kept without duplicates, and a single tag/close pair for the player page.
 * onAdAnimUiVisibleChange posts to the UI thread; true saves each view's current visibility and
 * sets it to GONE, false puts the saved visibility back and drops references whose views were
 * collected. All state lives in static fields, so views must be registered before the hide call
 * for them to be covered.
 */
package com.tencent.qqlive.qadfocus.universal;

import android.view.View;

import com.tencent.qqlive.qadcore.thread.QAdThreadManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 该工具类用于通栏大图微动画的控件显示/隐藏
 * 列表：个人中心前置、焦点图（多视频）
 * 播放页：详情页隐藏PlayerView（tip控件、关闭按钮），分发通栏大图控件
 */
public class UVFocusAdAnimUIHelper {

    /**非播放页：最热门前置、焦点图*/
    private static List<WeakReference<View>> sFocusTagViewRefList = new ArrayList<>(); // 角标
    /**
     * List close buttons; addFocusCloseViewRefList keeps each view here at most once by comparing
     * referents by identity.
     */
    private static List<WeakReference<View>> sFocusCloseViewRefList = new ArrayList<>(); // 关闭按钮
    /**
     * Keyed by the exact WeakReference objects held in the lists. WeakReference does not override
     * equals, so a lookup only hits with the list's own reference object. Values are visibilities
     * read by getVisibility at hide time.
     */
    private static Map<WeakReference, Integer> sFocusTagViewVisibleStateMap = new HashMap<>();
    private static Map<WeakReference, Integer> sFocusCloseViewVisibleStateMap = new HashMap<>();

    /**播放页：详情页*/
    private static WeakReference<View> sPlayerTagViewRef;
    /**
     * Replaced as a pair by setUVFocusPlayerView; the previous player views are forgotten and not
     * restored.
     */
    private static WeakReference<View> sPlayerCloseViewRef;
    /**
     * Null means no visibility was saved, so a recover leaves that view untouched.
     */
    private static Integer sPlayerTagViewVisibleState;
    private static Integer sPlayerCloseViewVisibleState;

    /**
     * Compares each referent with the view by identity; a reference whose view was collected
     * returns null and never matches a non-null view.
     */
    private static void addFocusCloseViewRefList(View view) {
        boolean isExist = false;
        for (WeakReference<View> weakReference : sFocusCloseViewRefList) {
            if (view == weakReference.get()) {
                isExist = true;
                break;
            }
        }
        if (!isExist) {
            sFocusCloseViewRefList.add(new WeakReference<>(view));
        }
    }

    private static void addFocusTagViewRefList(View view) {
        boolean isExist = false;
        for (WeakReference<View> weakReference : sFocusTagViewRefList) {
            if (view == weakReference.get()) {
                isExist = true;
                break;
            }
        }
        if (!isExist) {
            sFocusTagViewRefList.add(new WeakReference<>(view));
        }
    }

    // 隐藏所有通栏大图控件（tip控件、关闭按钮）
    private static void checkHideView() {
        // 隐藏列表角标
        for (WeakReference<View> viewWeakReference : sFocusTagViewRefList) {
            if (viewWeakReference == null) {
                return;
            }
            // Collected views are skipped here; their references are only removed during recover.
            View view = viewWeakReference.get();
            if (view == null) {
                continue;
            }
            // The visibility is saved before forcing GONE so that checkRecoverView can put it
            // back, for example INVISIBLE stays INVISIBLE after recover.
            Integer state = getViewState(view);
            sFocusTagViewVisibleStateMap.put(viewWeakReference, state);
            setViewVisibleGone(view);
        }
        // 隐藏列表关闭按钮
        for (WeakReference<View> viewWeakReference : sFocusCloseViewRefList) {
            if (viewWeakReference == null) {
                return;
            }
            View view = viewWeakReference.get();
            if (view == null) {
                continue;
            }
            Integer state = getViewState(view);
            sFocusCloseViewVisibleStateMap.put(viewWeakReference, state);
            setViewVisibleGone(view);
        }
        // 隐藏详情页角标
        if (sPlayerTagViewRef != null) {
            View view = sPlayerTagViewRef.get();
            // If the view was collected, get() is null, so the saved state becomes null and the
            // GONE call does nothing; a later recover then skips this view.
            sPlayerTagViewVisibleState = getViewState(view);
            setViewVisibleGone(view);
        }
        // 隐藏详情页关闭按钮
        if (sPlayerCloseViewRef != null) {
            View view = sPlayerCloseViewRef.get();
            sPlayerCloseViewVisibleState = getViewState(view);
            setViewVisibleGone(view);
        }
    }

    // 恢复所有通栏大图控件的显示状态
    private static void checkRecoverView() {
        // 恢复焦点图列表角标
        recoverFocusTagView();
        // 恢复焦点图列表关闭按钮
        recoverFocusCloseView();
        // 恢复详情页view
        if (sPlayerTagViewRef != null) {
            // A null saved state makes this a no-op, e.g. a recover that arrives after
            // setUVFocusPlayerView but before any hide.
            setViewState(sPlayerTagViewRef.get(), sPlayerTagViewVisibleState);
        }
        if (sPlayerCloseViewRef != null) {
            setViewState(sPlayerCloseViewRef.get(), sPlayerCloseViewVisibleState);
        }
    }

    /**
     * Returns null for a missing view so the caller records that there is nothing to restore.
     */
    private static Integer getViewState(View view) {
        if (view == null) {
            return null;
        }
        return view.getVisibility();
    }

    /**
     * 当微动画UI显示或隐藏时所需要隐藏或恢复的view响应
     * @param isVisible 是否显示
     */
    public static void onAdAnimUiVisibleChange(boolean isVisible) {
        // Visibility changes must happen on the UI thread, so both branches are posted there
        // whatever thread the caller is on.
        QAdThreadManager.INSTANCE.execOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isVisible) {
                    checkHideView();
                } else {
                    checkRecoverView();
                }
            }
        });
    }

    // 恢复焦点图列表关闭按钮
    private static void recoverFocusCloseView() {
        // Cleared references are gathered and removed after the loop, because removing from the
        // ArrayList during the for-each would throw ConcurrentModificationException.
        List<WeakReference<View>> recoverRefList = new ArrayList<>();
        for (WeakReference<View> viewWeakReference : sFocusCloseViewRefList) {
            if (viewWeakReference == null) {
                return;
            }
            View view = viewWeakReference.get();
            if (view == null) {
                recoverRefList.add(viewWeakReference);
                continue;
            }
            // A view with no saved entry (registered after the hide, or its entry cleared by
            // setUVFocusView) gets null and keeps its current visibility.
            setViewState(view, sFocusCloseViewVisibleStateMap.get(viewWeakReference));
        }
        // 清理
        sFocusCloseViewRefList.removeAll(recoverRefList);
        // List and map are pruned together, so the map keeps no entries for collected views.
        for (WeakReference<View> recoverViewRef : recoverRefList) {
            sFocusCloseViewVisibleStateMap.remove(recoverViewRef);
        }
    }

    // 恢复焦点图列表角标
    private static void recoverFocusTagView() {
        // Same gather-then-remove pass as recoverFocusCloseView, applied to the tag views and
        // their map.
        List<WeakReference<View>> recoverRefList = new ArrayList<>();
        for (WeakReference<View> viewWeakReference : sFocusTagViewRefList) {
            if (viewWeakReference == null) {
                return;
            }
            View view = viewWeakReference.get();
            if (view == null) {
                recoverRefList.add(viewWeakReference);
                continue;
            }
            setViewState(view, sFocusTagViewVisibleStateMap.get(viewWeakReference));
        }
        // 清理
        sFocusTagViewRefList.removeAll(recoverRefList);
        for (WeakReference<View> recoverViewRef : recoverRefList) {
            sFocusTagViewVisibleStateMap.remove(recoverViewRef);
        }
    }

    /**
     * 添加通栏大图播放页控件引用
     * @param tagView 角标 tip控件
     * @param closeView 关闭按钮
     */
    public static void setUVFocusPlayerView(View tagView, View closeView) {
        // Each call wraps the views in new references, so a saved state from the old pair could
        // never apply to the new one.
        sPlayerTagViewRef = new WeakReference<>(tagView);
        sPlayerCloseViewRef = new WeakReference<>(closeView);

        // Cleared so a recover without a preceding hide does not apply the previous pair's
        // visibility to the new views.
        sPlayerTagViewVisibleState = null;
        sPlayerCloseViewVisibleState = null;
    }

    /**
     * 添加通栏大图非播放页控件引用，如列表角标、关闭按钮
     * @param tagView 角标 tip控件
     * @param closeView 关闭按钮
     */
    public static void setUVFocusView(View tagView, View closeView) {
        // Views already in the lists are not added a second time.
        addFocusTagViewRefList(tagView);
        addFocusCloseViewRefList(closeView);

        // Clears only the saved states of the views being registered. List views hidden earlier
        // keep theirs, so a recover still restores them.
        removeSavedState(sFocusTagViewRefList, sFocusTagViewVisibleStateMap, tagView);
        removeSavedState(sFocusCloseViewRefList, sFocusCloseViewVisibleStateMap, closeView);
    }

    /**
     * Does nothing if either the view or the saved state is null; otherwise applies a visibility
     * that was read from a View earlier.
     */
    private static void setViewState(View view, Integer state) {
        if (state == null || view == null) {
            return;
        }
        view.setVisibility(state);
    }

    /**
     * Removes the saved state of every reference in the list whose referent is this view, compared
     * by identity.
     */
    private static void removeSavedState(List<WeakReference<View>> refList,
                                         Map<WeakReference, Integer> stateMap, View view) {
        for (WeakReference<View> ref : refList) {
            if (ref != null && ref.get() == view) {
                stateMap.remove(ref);
            }
        }
    }

    /**
     * Forces GONE so the view also gives up its layout space; a null view is ignored.
     */
    private static void setViewVisibleGone(View view) {
        if (view == null) {
            return;
        }
        view.setVisibility(View.GONE);
    }
}
