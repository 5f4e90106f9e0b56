/*
 * Binds a parsed JSON element tree to either a DRView or a DRTextureView. A DRView gets a
 * DRViewExposureHelper, which reports newly visible elements back here to be logged; a
 * DRTextureView gets no exposure tracking. attach parses the JSON, rebuilds the helper's element
 * list from the new root, clears the root's invalidate listener, sets the root on the view and
 * requests layout. createTransitionView lays an ImageView holding a bitmap crop of one element
 * over the Activity decor view. A scroll in that window, or a direct call to destoryTranstionView,
 * removes every such overlay.
 */
package com.tencent.vigx.dynamicrender.androidimpl.controller;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ViewHooker;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.vigx.dynamicrender.IPlatformFactory;
import com.tencent.vigx.dynamicrender.androidimpl.AndroidPlatformFactory;
import com.tencent.vigx.dynamicrender.androidimpl.exposure.DRViewExposureHelper;
import com.tencent.vigx.dynamicrender.androidimpl.exposure.OnExposureListener;
import com.tencent.vigx.dynamicrender.androidimpl.parse.JSONInput;
import com.tencent.vigx.dynamicrender.androidimpl.view.DRTextureView;
import com.tencent.vigx.dynamicrender.androidimpl.view.DRView;
import com.tencent.vigx.dynamicrender.element.BaseElement;
import com.tencent.vigx.dynamicrender.log.LLog;
import com.tencent.vigx.dynamicrender.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ViewPresenter extends BasePresenter<View,Object, JSONObject> implements BasePresenter.AttachListener, OnExposureListener, ViewTreeObserver.OnScrollChangedListener {
    private static final  String TAG = "ViewPresenter";

    private View mView;
    private Context mContext;

    private DRViewExposureHelper mExposureHelper;

    private HashMap<String, ImageView> mTransitionViews = new HashMap<>();


    public ViewPresenter(Context context){
        mContext = context;
        mView = new DRView(mContext,this);
        mExposureHelper = new DRViewExposureHelper((DRView) mView);
        mExposureHelper.setOnExposureListener(this);
    }

    @Override
    public IPlatformFactory getPlatformFactory() {
        return AndroidPlatformFactory.getInstance();
    }

    /**
     * The one-argument constructor always builds a DRView; this one lets the caller choose. With a
     * texture view, mExposureHelper stays null and attach skips all exposure work.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public ViewPresenter(Context context , boolean isTextureView){


        mContext = context;


        if(isTextureView){
//            不处理曝光上报
            mView = new DRTextureView(mContext,this);
            mExposureHelper = null;
        }else {
            mView = new DRView(mContext,this);
            mExposureHelper = new DRViewExposureHelper((DRView) mView);
            mExposureHelper.setOnExposureListener(this);
        }


    }

    @Override
    public void onAttachToWindow(BaseElement element) {

    }

    @Override
    public void onExposureElement(ArrayList<BaseElement> list, com.tencent.vigx.dynamicrender.helper.Rect rect) {
        // Only logs each newly exposed element id against this view's hash code; the rect argument
        // is unused.
        for(BaseElement item: list){
            LLog.d("DrExposure","曝光：view="+this.getView().hashCode() + " item.id="+item.getId());
        }

    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void attach(JSONObject json, Object data) {
        parseElement(new JSONInput(json));
        // The list is reset before collecting so elements from a previous attach are dropped;
        // collection then walks the whole new tree.
        if(mExposureHelper !=null) {
            mExposureHelper.resetNeedExposureElementList();
            mExposureHelper.collectNeedExposureElement(this.getRoot());
        }
        this.getRoot().clearInvalidateListener();
        // mView is typed as View, so the cast selects the setRoot of whichever view the
        // constructor created.
        if(mView instanceof DRView){
            ((DRView) mView).setRoot(getRoot());
        }else if(mView instanceof DRTextureView){
            ((DRTextureView) mView).setRoot(getRoot());
        }

        mView.requestLayout();
    }

    @Override
    public View getView() {
        return mView;
    }

    /**
     * Passes the group and view to ViewHooker.onRemoveView, then removes the view from the group.
     * destoryTranstionView uses it to take overlays off the decor view.
     */
    @HookCaller(value = "removeView")
    @HookClass(scope = Scope.ALL_SELF, value = "android.view.ViewGroup")
    public static void INVOKEVIRTUAL_com_tencent_vigx_dynamicrender_androidimpl_controller_ViewPresenter_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ViewWeaver_removeView(FrameLayout group, View view)
    {
        ViewHooker.onRemoveView(group, view);
        group.removeView(view);
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of its current size. Bitmap.createBitmap throws
     * for a zero width or height, so the view must already be laid out.
     */
    public static Bitmap getViewBitmap(View view) {
        Bitmap bm = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas can = new Canvas(bm);
        view.draw(can);
        return bm;
    }

    public View createTransitionView(final BaseElement element) {
        // The decor view can be reached only through an Activity. Any other context returns null
        // and records nothing.
        if (mContext instanceof Activity) {
            ImageView videoSnapshotView = new ImageView(mContext);
            mTransitionViews.put(element.getId(), videoSnapshotView);
            // The screen position of the presenter view plus the element's offset inside it. For
            // example, a view at (0, 300) with an element at left 20, top 50 gives margins of 20
            // and 350.
            int[] location = new int[2];
            mView.getLocationOnScreen(location);
            location[0] += element.getRect().left;
            location[1] += element.getRect().top;

            int width = (int)element.getRect().width();
            int height = (int)element.getRect().height();
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
            layoutParams.leftMargin = location[0];
            layoutParams.topMargin = location[1];
            Window window = ((Activity) mContext).getWindow();
            // The decor view is cast to FrameLayout so that the margins computed above can
            // position the overlay.
            FrameLayout rootView = (FrameLayout) window.getDecorView();
            // Removing the listener before adding it keeps this listener from being registered
            // twice when several overlays are created.
            rootView.getViewTreeObserver().removeOnScrollChangedListener(this);
            rootView.getViewTreeObserver().addOnScrollChangedListener(this);
            rootView.addView(videoSnapshotView, layoutParams);
            Bitmap videoBitmap = getViewBitmap(getView());

            // The element rect is rounded to whole pixels and cropped out of the full snapshot.
            // For example, left 10.4, top 20.6, right 110.4, bottom 70.6 becomes (10, 21, 110,
            // 71), a 100 by 50 crop.
            Rect rect = new Rect(Math.round(element.getRect().left),Math.round(element.getRect().top),Math.round(element.getRect().right),Math.round(element.getRect().bottom));
            videoSnapshotView.setImageBitmap(Bitmap.createBitmap(videoBitmap,rect.left ,rect.top, rect.width(), rect.height()));
            // Returning false does not consume the touch, so the ImageView's own touch handling
            // still runs.
            videoSnapshotView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return false;
                }
            });
            return videoSnapshotView;
        } else {
            return null;
        }
    }


    /**
     * Removes only overlays that still have a parent, then drops the scroll listener and clears
     * the map. A non-Activity context or an empty map does nothing.
     */
    public void destoryTranstionView(){
        if (mContext instanceof Activity) {
            if(mTransitionViews.size() > 0) {
                Window window = ((Activity) mContext).getWindow();
                FrameLayout rootView = (FrameLayout) window.getDecorView();
                for(Map.Entry<String,ImageView> item : mTransitionViews.entrySet()){
                    ImageView imageView = item.getValue();
                    if (imageView.getParent() != null) {
                        INVOKEVIRTUAL_com_tencent_vigx_dynamicrender_androidimpl_controller_ViewPresenter_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ViewWeaver_removeView(rootView, imageView);
                    }
                }
                rootView.getViewTreeObserver().removeOnScrollChangedListener(this);
                mTransitionViews.clear();
            }

        }
    }


    @Override
    public void onScrollChanged() {

        // Any scroll reported by the decor view's tree removes all transition overlays.
        destoryTranstionView();
    }
}
