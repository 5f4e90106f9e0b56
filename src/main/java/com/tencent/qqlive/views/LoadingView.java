/*
 * Loading spinner that sets its animation repeat count at construction from a process-wide config,
 * using 0 when none is installed, and removes its redraw task from HandlerUtils when detached. The
 * config is read only in init, so setLoadingViewConfig must run before the views are created to
 * affect them.
 */
package com.tencent.qqlive.views;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.qqlive.ona.offline.common.MultiExecutor;
import com.tencent.qqlive.utils.HandlerUtils;

public class LoadingView extends com.tencent.qqlive.modules.universal.commonview.LoadingView {

    private static volatile ILoadingViewConfig sLoadingViewConfig;

    public LoadingView(Context pContext) {
        super(pContext);
        init();
    }

    public LoadingView(Context pContext, AttributeSet pAttr) {
        super(pContext, pAttr);
        init();
    }

    public LoadingView(Context pContext, AttributeSet pAttr, int pDefStyle) {
        super(pContext, pAttr, pDefStyle);
        init();
    }

    private void init(){
        int repeatCount = 0;
        if (sLoadingViewConfig != null) {
            repeatCount = sLoadingViewConfig.animationRepeatCount();
        }
        setAnimationRepeatCount(repeatCount);
    }

    public static void setLoadingViewConfig(ILoadingViewConfig config) {
        sLoadingViewConfig = config;
    }

    /**
     * Task whose run only redraws the view; removing it on detach keeps no redraw queued for a
     * detached view.
     */
    private MultiExecutor mMultiExecutor = new MultiExecutor(10, 20) {
    
        public void run() {
            try {
                invalidate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onDetachedFromWindow() {
        HandlerUtils.removeCallbacks(mMultiExecutor);
        super.onDetachedFromWindow();
        
    }

    public interface ILoadingViewConfig {

        int animationRepeatCount();
    }

}
