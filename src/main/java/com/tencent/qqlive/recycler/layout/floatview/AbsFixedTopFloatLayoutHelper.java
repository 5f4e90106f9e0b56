/*
 * Keeps one floating item pinned to the top edge (y = 0) of the RecyclerView while its unpinned
 * position would lie above that edge. logicRect is where the item would be without pinning, and
 * realRect is where it is actually shown. CheckAnchorRect and checkFloatRect clamp a rect with a
 * negative top to top 0, keep its height, and record both rects. CheckAddRects re-adds the item's
 * last shown rect when layout has moved past it without producing it. On scroll,
 * offsetChildrenVertical moves every child by dy except the floating item, whose move is limited
 * so it stays pinned. State changes between BOTTOM and COINCIDENCE reach the listener only when
 * the state actually changes.
 */
package com.tencent.qqlive.recycler.layout.floatview;

import android.graphics.Rect;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.recycler.layout.AdaptiveLayoutManager;

public abstract class AbsFixedTopFloatLayoutHelper implements IFloatLayoutHelper {
    public final static String TAG = "[UNFloat][AbsFLHelper]";
    /**
     * Null until CheckAnchorRect, checkFloatRect or refreshLogicRect sets it; while null,
     * offsetFloatViewVertical does nothing.
     */
    private Rect logicRect;
    private Rect realRect;
    /**
     * Starts as DEFAULT, so the first BOTTOM or COINCIDENCE set by offsetFloatViewVertical always
     * notifies the listener.
     */
    private FloatLayoutState mState = FloatLayoutState.DEFAULT;
    private IFloatLayoutListener mFloatLayoutListener;


    /**
     * 在待添加的Rect中补充悬浮item的Rect，并修正悬浮item的Rect
     *
     * @param rv
     * @param layoutManager
     */
    @Override
    public void CheckAddRects(RecyclerView rv, AdaptiveLayoutManager layoutManager, SparseArray<Rect> mToAddViewRects, boolean isScrollOut, View floatItemView) {
        // The empty check also guards keyAt(size - 1) below, which needs at least one entry.
        if (rv == null || layoutManager == null || mToAddViewRects == null || mToAddViewRects.size() == 0)
            return;
        int folatItemPostion = getFloatLayoutPosition(rv);
        if (getLastShowRect() != null && folatItemPostion >= 0) {
            // SparseArray keeps keys ascending, so this is the highest position about to be added.
            int lastAddPostion = mToAddViewRects.keyAt(mToAddViewRects.size() - 1);
            // 悬浮item不在待添加列表中，且已布局到悬浮item之后时，补充悬浮item的Rect
            if (floatItemView == null && mToAddViewRects.get(folatItemPostion) == null && lastAddPostion > folatItemPostion) {
                // Copied so the rect handed to layout is not changed by later in-place shifts of
                // realRect.
                Rect rect = new Rect(getLastShowRect());
                // The key is lower than the last key, so append falls back to a sorted insert and
                // key order stays intact.
                mToAddViewRects.append(folatItemPostion, rect);
                Log.d(TAG, "[fill][UNFloat] mToAddViewRects append item:folatItemPostion=" + folatItemPostion + "mToAddViewRects= " + getLastShowRect());
            }
            Log.i(TAG, "[fill] lastAddPostion= " + lastAddPostion);
        }

        // While scrolling out, rects are left unclamped, so the floating item is laid out at its
        // own position.
        if (isScrollOut)
            return;
        for (int i = 0; i < mToAddViewRects.size(); i++) {
            int moveFolatItemPostion = mToAddViewRects.keyAt(i);
            Rect rect = mToAddViewRects.valueAt(i);
            // 本次循环，此处处理悬浮item
            if (moveFolatItemPostion == getFloatLayoutPosition(rv)) {
                Rect realRect = checkFloatRect(rect);
                // put on an existing key replaces the value in place. Keys are unique, so the loop
                // can stop at the first match.
                mToAddViewRects.put(moveFolatItemPostion, realRect);
                return;
            }
        }
    }


    /**
     * 校准anchorRect：顶部超出屏幕时，记录逻辑位置并把显示位置固定在顶部；否则直接刷新逻辑位置
     *
     * @param recyclerView
     * @param layoutManager
     * @param anchorRect
     */
    @Override
    public void CheckAnchorRect(RecyclerView recyclerView, AdaptiveLayoutManager layoutManager, Rect anchorRect, boolean showInScreenVertical) {
        if (recyclerView == null || layoutManager == null || anchorRect == null)
            return;
        // Mutates the caller's rect. For example, (0,-40,100,60) becomes (0,0,100,100), so the
        // height of 100 is kept, while logicRect keeps (0,-40,100,60).
        if (anchorRect.top < 0) {
            logicRect = new Rect(anchorRect);
            anchorRect.bottom -= anchorRect.top;
            anchorRect.top = 0;
            realRect  = new Rect(anchorRect);
            return;
        }
        // Not above the top, so both rects are reset to the anchor; passing false forces the
        // refresh.
        refreshLogicRect(anchorRect,false);
    }

    /**
     * 顶部超出屏幕时，把悬浮item的Rect修正到顶部
     *
     * @param toFloatRect 需修复的Rect的引用
     */
    public Rect checkFloatRect(Rect toFloatRect) {
        if (toFloatRect == null)
            return toFloatRect;
        // Unlike CheckAnchorRect, this builds a new Rect and leaves the argument untouched. When
        // top >= 0 it returns the same object, and the stored rects are left unchanged.
        if (toFloatRect.top < 0) {
            logicRect = new Rect(toFloatRect);
            Rect ductRect =  new Rect(toFloatRect.left, 0, toFloatRect.right, toFloatRect.bottom - toFloatRect.top);
            realRect = new Rect(ductRect);
            toFloatRect = ductRect;
        }
        return toFloatRect;
    }

    @Override
    public void setFloatLayoutListener(IFloatLayoutListener listener){
        mFloatLayoutListener = listener;
    }

    @Override
    public Rect getLastShowRect() {
        return realRect;
    }

    @Override
    public Rect getLogicRect() {
        return logicRect;
    }

    /**
     * 滑动时移动所有子View，悬浮item单独处理
     */
    @Override
    public void offsetChildrenVertical(int dy, RecyclerView rv, AdaptiveLayoutManager layoutManager) {
        if (dy == 0 || rv == null || layoutManager == null)
            return;

        int childCount = layoutManager.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View childAt = layoutManager.getChildAt(i);
            int position = layoutManager.getPosition(childAt);
            if (position == layoutManager.getFolatItemPostion()) {  // 特殊处理
                offsetFloatViewVertical(dy, childAt);
            } else {
                // All children other than the floating item move by the full dy.
                layoutManager.getChildAt(i).offsetTopAndBottom(dy);
            }
        }
        Log.i(TAG, "offsetChildrenVertical end with float item");
    }

    /**
     * 滑动时悬浮item的偏移处理，对应offsetChildrenVertical的特殊情况
     *
     * @param dy        纵向offset值（里面会判断上、下移动情况）
     * @param floatView 当前的悬浮item
     */
    public void offsetFloatViewVertical(int dy, View floatView) {
        int realTop;
        int resultDy;
        if (logicRect == null || dy == 0 || floatView == null) {
            Log.d(TAG, "[offsetChildrenVertical]  return because:   logicRect=" + logicRect +"  offset=" + dy +"  floatView=" + floatView);
            return;
        }
        // The shown top, which can differ from logicRect.top while pinned.
        realTop = floatView.getTop();
        if (dy < 0) {
            // 下滑
            int endValue = realTop + dy; // 目标
            // Negative dy moves views upward. For example, with realTop 30 and dy -50, endValue is
            // -20, so the view moves only -30 and stops at 0.
            if (endValue < 0) {
                if (realTop > 0) {
                    // 本次滑动会越过顶部，只移动到顶部为止
                    resultDy = -realTop;
                    floatView.offsetTopAndBottom(resultDy);
                    changeState(FloatLayoutState.BOTTOM);
                    Log.d(TAG, "[\u4e0b\u6ed1][case 2]   \noffset=" + dy +"  logicRect=" + logicRect +"  realTop=" + realTop);
                } else {
                    // 已在顶部悬浮，不再移动
                    resultDy = 0;
                    changeState(FloatLayoutState.BOTTOM);
                    Log.d(TAG, "[\u4e0b\u6ed1][case 3]   \noffset=" + dy +"  logicRect=" + logicRect +"  realTop=" + realTop);
                }
            } else {
                // 常规下滑
                resultDy = dy;
                floatView.offsetTopAndBottom(resultDy);
                changeState(FloatLayoutState.COINCIDENCE);
                Log.d(TAG, "[\u4e0b\u6ed1][case 1]   \noffset=" + dy +"  logicRect=" + logicRect +"  realTop=" + realTop);
            }

        } else {
            // 上滑
            int realHeight = logicRect.top;
            if (realHeight + dy <= 0) {
                // 逻辑位置滑动后仍在顶部以上，保持悬浮不动
                resultDy = 0;
                changeState(FloatLayoutState.BOTTOM);
                Log.d(TAG, "[\u4e0a\u6ed1][case 1]   \noffset=" + dy +"  logicRect=" + logicRect +"  realTop=" + realTop);
            } else if (realHeight < 0 && realHeight + dy > 0) {
                // 逻辑位置由顶部以上滑到顶部以下，只移动越过顶部的部分
                resultDy = realHeight + dy;
                floatView.offsetTopAndBottom(resultDy);

                changeState(FloatLayoutState.BOTTOM);
                Log.d(TAG, "[\u4e0a\u6ed1][case 2]   \noffset=" + dy +"  logicRect=" + logicRect +"  realTop=" + realTop);
            } else {
                // 常规上滑
                resultDy = dy;
                floatView.offsetTopAndBottom(resultDy);
                changeState(FloatLayoutState.COINCIDENCE);
                Log.d(TAG, "[\u4e0a\u6ed1][case 3]   \noffset=" + dy +"  logicRect=" + logicRect +"  realTop=" + realTop);
            }
        }
        // 和floatView同步，同向处理
        if (realRect != null) {
            realRect.top += resultDy;
            realRect.bottom += resultDy;
        }
        logicRect.top += dy;
        logicRect.bottom += dy;
        Log.d(TAG, "[offsetChildrenVertical]  logicRect=" + logicRect +"  realRect=" + realRect);

    }

    private void changeState(FloatLayoutState newState) {
        if (mState == newState) {
            return;
        }
        mState = newState;
        // 在此处添加回调，传递状态
        if(mFloatLayoutListener!=null) {
            mFloatLayoutListener.onFloatTypeChange(newState);
        }
        Log.i(TAG, "[changeState] newState= " + newState);
    }


    /**
     * 更新逻辑的位置
     *
     * @param isCheckAuto   true 时若newRect与realRect相同则不刷新
     *                      false 时总是刷新logicRect和realRect
     */
    @Override
    public void refreshLogicRect(Rect newRect,boolean isCheckAuto) {
        // With isCheckAuto true, the refresh is skipped only when both rects exist and realRect
        // equals newRect. newRect must be non-null, because it is dereferenced on every path.
        if (!isCheckAuto || logicRect == null || realRect == null || realRect.left != newRect.left
                || realRect.top != newRect.top
                || realRect.right != newRect.right
                || realRect.bottom != newRect.bottom ) {
            // Copies, so later offsets never write into the caller's rect.
            logicRect = new Rect(newRect);
            realRect = new Rect(newRect);
            Log.d(TAG, "[refreshLogicRect]  rect=" + realRect);
        }else{
            Log.d(TAG, "[refreshLogicRect]  rect==realRect:" + realRect);
        }
    }
}
