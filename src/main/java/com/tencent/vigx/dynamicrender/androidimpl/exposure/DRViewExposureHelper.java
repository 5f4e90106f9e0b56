/*
 * Tracks which elements of a DRView's tree have become visible. Elements flagged for exposure are
 * gathered from the root. Each check compares the view's local visible rect with their rects,
 * marks newly intersecting ones as exposed and passes them to the OnExposureListener. On attach to
 * the window, the view's scrolling parents are registered with ExposureManager, and a check is
 * posted unless a parent is scrolling or attach checks are turned off. On detach, all flags are
 * cleared, the view is released from ExposureManager and any pending check is cancelled.
 */
package com.tencent.vigx.dynamicrender.androidimpl.exposure;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.vigx.dynamicrender.androidimpl.view.DRView;
import com.tencent.vigx.dynamicrender.element.BaseElement;
import com.tencent.vigx.dynamicrender.helper.RectF;
import com.tencent.vigx.dynamicrender.log.LLog;

import java.util.ArrayList;
import java.util.List;

//曝光是指view的曝光
public class DRViewExposureHelper implements IExposureHelperListener {


    private DRView mDrView;
    private List<BaseElement> mNeedExposureElements = new ArrayList<>();

    private Runnable mExposureRunnable = new Runnable() {
        @Override
        public void run() {
            mDrView.checkExposure();
        }
    };

    private Rect  mLastVisibleRect = new Rect();

    private OnExposureListener mOnExposureListener = null;

    private boolean mNeedCheckOnAttachWindow = true;


    public DRViewExposureHelper(DRView drView){
        mDrView = drView;
        // Registers as the view's IExposureHelperListener, so the DRView drives the onView
        // callbacks below.
        drView.setExposureHelperListener(this);

    }


    private boolean visibleRectChange(@NonNull Rect rect){
        return rect.left != mLastVisibleRect.left || rect.top != mLastVisibleRect.top || rect.right != mLastVisibleRect.right || rect.bottom != mLastVisibleRect.bottom;
    }


    /**
     * Depth-first: the element is added before its children. Calling this again without
     * resetNeedExposureElementList adds the same elements a second time.
     */
    public void collectNeedExposureElement(BaseElement element){
        if(element ==null){
            return;
        }
        if(element.getNeedExposure()){
            mNeedExposureElements.add(element);
        }
        if(element.getChildren() ==null || element.getChildren().size() ==0){
            return;
        }

        for(BaseElement item: element.getChildren()){
            collectNeedExposureElement(item);
        }

    }

    @Override
    public void onViewAttachToWindow(View view) {
        LLog.d("DrExposure"," onAttachedToWindow view="+mDrView.hashCode());
        ExposureManager.getInstance().findParent(mDrView);
        if(!ExposureManager.getInstance().isParentScrolling(mDrView) && mNeedCheckOnAttachWindow) {
            // Removing first keeps at most one check queued on the view.
            mDrView.removeCallbacks(mExposureRunnable);
            mDrView.post(mExposureRunnable);

        }

    }

    @Override
    public void onViewDetachFromWindow(View view) {
        LLog.d("DrExposure"," onDetachedFromWindow view="+mDrView.hashCode());
        resetAllHasExposureFlag();
        ExposureManager.getInstance().releaseView(mDrView);
        mDrView.removeCallbacks(mExposureRunnable);
    }

    @Override
    public void onViewResetAllElementExposureFlg(View view) {
        resetAllHasExposureFlag();
    }

    @Override
    public void onViewCheckExposure(View view) {
        Rect rect = new Rect();
        boolean localVis = mDrView.getLocalVisibleRect(rect);
        LLog.d("DrExposure"," checkExposure view="+mDrView.hashCode() + " localVis="+localVis + " localRect"+rect);

        ArrayList<BaseElement> needExposureElements = new ArrayList<>();

        // An invisible view clears every flag and zeroes the last rect, so its elements are
        // reported again as new when it becomes visible.
        if(!localVis){
            resetAllHasExposureFlag();
        }else {
            // 如果显示的区域没有变化，则无需处理
            if(visibleRectChange(rect)) {
                mLastVisibleRect = rect;
                for (BaseElement item : mNeedExposureElements) {
                    RectF rectF = item.getRect();
                    // Element rects are truncated to int before the intersection test. Elements
                    // that stop intersecting lose their flag and can be reported again later.
                    if (rect.intersects((int)rectF.left, (int)rectF.top, (int)rectF.right, (int)rectF.bottom)) {

                        if (!item.hasExposure()) {
                            item.setHasExposure(true);
                            needExposureElements.add(item);

                        }

                    }else{
                        item.setHasExposure(false);
                    }
                }
            }
        }

        // The reported rect is the last visible rect. It equals the current rect whenever the list
        // is non-empty, because elements are only added after that assignment.
        if(needExposureElements.size() !=0 && mOnExposureListener !=null){
            mOnExposureListener.onExposureElement(needExposureElements,new com.tencent.vigx.dynamicrender.helper.Rect(mLastVisibleRect.left,mLastVisibleRect.top,mLastVisibleRect.right,mLastVisibleRect.bottom));
        }

    }


    public void resetAllHasExposureFlag(){
        for(BaseElement item: mNeedExposureElements){
            item.setHasExposure(false);
        }

        // A zero rect makes the next check with any non-zero visible rect count as a change, so
        // every element is tested again.
        mLastVisibleRect = new Rect(0,0,0,0);
    }

    public void resetNeedExposureElementList() {
        mNeedExposureElements.clear();
    }

    public void setOnExposureListener(OnExposureListener listener){
        mOnExposureListener = listener;
    }

    public void setNeedCheckOnAttachWindow(boolean needCheckOnAttachWindow) {
        mNeedCheckOnAttachWindow = needCheckOnAttachWindow;
    }
}
