/*
 * Runs an H5TransparentView inside a 1x1 CommonPopupWindow. Builder sets the dismiss listener and
 * then builds, which inflates the layout, creates the popup, and binds closeH5 from the page to
 * dismiss. show anchors the popup at the center, loads the URL, and sets the report page id.
 * onH5Ready resizes the popup to the anchor, or, when its context is not the top activity, flags a
 * reload that reload() clears.
 */
package com.tencent.submarine.business.webview.transparent;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

import com.tencent.submarine.basic.lifecycle.LifeCycleModule;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.report.VideoReportUtils;
import com.tencent.submarine.business.webview.R;
import com.tencent.submarine.business.webview.base.H5PageReportHandler;
import com.tencent.submarine.commonview.CommonPopupWindow;

public class TransparentWebviewPopupWindow  {
    private static final String TAG = "OnePixelWebPopupWindow";
    private Context mContext;
    private CommonPopupWindow mPopWindow;
    private View mViewAnchor;
    private H5TransparentView mH5View;
    /**
     * Set by onH5Ready when the context is not on top, and cleared only by reload(). Callers poll
     * it through isNeedReload.
     */
    private boolean isNeedReload;
    private PopupWindow.OnDismissListener mOnDismissListener;

    /**
     * Only closeH5 has an effect. Show and hide requests from the page are ignored.
     */
    private H5PreloadJsOperation mH5LoadStatusListener = new H5PreloadJsOperation() {
        @Override
        public void showH5() {

        }

        @Override
        public void hideH5() {

        }

        @Override
        public void closeH5() {
            dismiss();
        }
    };


    private TransparentWebviewPopupWindow(Context context) {
        mContext = context;
    }

    /**
     * The options are not used, and Builder passes null for them.
     */
    public TransparentWebviewPopupWindow(Context context, PopupOptions options) {
        this(context);
    }

    private CommonPopupWindow build() {
        // Returns null and leaves mPopWindow null, so a later show() only logs and returns.
        if(mContext == null) {
            return null;
        }
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_one_px, null);
        // The listener is read here, once, so any listener set after build has no effect on this
        // popup. A touch outside does not dismiss it.
        mPopWindow = new CommonPopupWindow.PopupWindowBuilder(mContext).setView(inflate)
                .size(1,1)
                .enableOutsideTouchableDissmiss(false)
                .setOnDismissListener(mOnDismissListener)
                .create();
        mH5View = inflate.findViewById(R.id.popupwindow_h5);
        initWebView();
        return mPopWindow;
    }

    private void initWebView(){
        // Stops parent views from intercepting the touch. Returning false lets the web view still
        // handle the event itself.
        mH5View.setWebViewOnTouchListener((v, event) -> {
            mH5View.requestDisallowInterceptTouchEvent(true);
            v.performClick();
            return false;
        });
        // This reaches the JS API only if the view already created its MovementJSApi, as
        // H5TransparentView.bindH5PreloadJsOperation ignores the call otherwise.
        mH5View.bindH5PreloadJsOperation(mH5LoadStatusListener);
        QQLiveLog.i(TAG,"initWebView");
    }

    private void loadUrl(@NonNull String url) {
        if(mH5View == null) {
            return;
        }
        mH5View.loadUrl(url);
    }

    private void onH5Ready() {
        Activity topStackActivity = LifeCycleModule.getTopStackActivity();
        if(topStackActivity == null) {
            return;
        }
        // The check compares references: any other activity on top defers the work to a later
        // reload instead of resizing now.
        if(topStackActivity != mContext) {
            // context当前不在栈顶，需要reload
            isNeedReload = true;
            return;
        }
        // w starts as the height and h as the width. For an anchor 1080 wide and 2340 tall, w=2340
        // and h=1080. If the popup is already 1080 wide, nothing happens. Otherwise w>h swaps them
        // to w=1080, h=2340, and update gets (anchor, 2340, 1080). mViewAnchor is set only by
        // show.
        int w = mViewAnchor.getHeight();
        int h = mViewAnchor.getWidth();
        if(mPopWindow.getWidth() == h) {
            return;
        }
        if(w > h) {
            w = mViewAnchor.getWidth();
            h = mViewAnchor.getHeight();
            QQLiveLog.i(TAG,"height and width is excetion, do swap");
        }
        QQLiveLog.i(TAG,"height is:" + w + ", width is:" + h);
        mPopWindow.update(mViewAnchor,h,w);
    }

    public PopupWindow getPopupWindow() {
        return mPopWindow == null ? null : mPopWindow.getPopupWindow();
    }

    public boolean isNeedReload() {
        return isNeedReload;
    }

    public boolean isShown() {
        if(mPopWindow == null) {
            return false;
        }
        PopupWindow popupWindow = mPopWindow.getPopupWindow();
        if(popupWindow == null) {
            return false;
        }
        return popupWindow.isShowing();
    }

    private void setReport(String url) {
        // The page id is derived from the URL by H5PageReportHandler and attached to this window
        // object.
        VideoReportUtils.setPageId(this, new H5PageReportHandler(url).getPageId());
    }

    public void reload() {
        // The flag is cleared even when there is no view to reload.
        isNeedReload = false;
        if(mH5View != null) {
            mH5View.reload();
        }
        QQLiveLog.i(TAG,"reload");
    }

    public void show(@NonNull View anchor, @NonNull String url) {
        // show needs a prior Builder.build that produced a popup. The anchor is kept for the later
        // resize in onH5Ready.
        if (null == mPopWindow) {
            QQLiveLog.i(TAG,"show popupwindow fail , popupwindow is null");
            return;
        }
        mViewAnchor = anchor;
        mPopWindow.showAtLocation(anchor,Gravity.CENTER,0,0);
        loadUrl(url);
        QQLiveLog.i(TAG,"show:" + url);
        setReport(url);
    }

    public void dismiss() {
        // Repeated or early calls, such as a second closeH5 from the page, do nothing once the
        // popup is not showing.
        if (null == mPopWindow || null == mPopWindow.getPopupWindow() || !mPopWindow.getPopupWindow().isShowing()) {
            return;
        }
        mPopWindow.dissmiss();
        QQLiveLog.i(TAG,"dismiss");
    }

    /**
     * 建造者模式
     */
    public static class Builder {
        private TransparentWebviewPopupWindow transparentWebviewPopupWindow;

        public Builder(Context context){
            // Creates the window at once, so the setters can write to it before build creates the
            // popup.
            transparentWebviewPopupWindow = new TransparentWebviewPopupWindow(context, null);
        }

        public TransparentWebviewPopupWindow build(){
            // Returns the instance even when popup creation returned null, in which case show()
            // only logs and returns.
            createPopupWindow(transparentWebviewPopupWindow);
            return transparentWebviewPopupWindow;
        }

        /**
         * Must come before build(), because the popup captures the listener when it is created.
         */
        public Builder onDismissListener(PopupWindow.OnDismissListener onDismissListener) {
            setOnDismissListener(transparentWebviewPopupWindow,onDismissListener);
            return this;
        }
    }

    public static void setOnDismissListener(TransparentWebviewPopupWindow transparentWebviewPopupWindow,PopupWindow.OnDismissListener onDismissListener) {
        transparentWebviewPopupWindow.mOnDismissListener = onDismissListener;
    }

    public static CommonPopupWindow createPopupWindow(TransparentWebviewPopupWindow transparentWebviewPopupWindow) {
        return transparentWebviewPopupWindow.build();
    }
}
