/*
 * Gives an AppCompatActivity the same UISizeHost behaviour as AdaptiveActivity. It lazily attaches
 * an AdaptiveContainerHelper to android.R.id.content and detaches it on finish and destroy.
 * Configuration changes are passed to UISizeTypeChangeManager, and touches and configuration
 * changes are reported to EventCollector.
 */
package com.tencent.qqlive.modules.adaptive;

import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.HandlerUtils;

public class AdaptiveAppCompatActivity extends AppCompatActivity implements UISizeHost {

    /**
     * Null until the content view is found; every use checks for null first.
     */
    private AdaptiveContainerHelper mAdaptiveContainerHelper = null;

    /**
     * obtain AdaptiveContainerHelper
     */
    private void obtainContainerHelper() {
        // Creates and attaches the helper once; later calls only refresh the type from the
        // activity. A missing content view leaves it null until the focus callback retries.
        if (mAdaptiveContainerHelper == null) {
            View container = findViewById(android.R.id.content);
            if (container == null) {
                return;
            }
            mAdaptiveContainerHelper = new AdaptiveContainerHelper(container);
            mAdaptiveContainerHelper.onAttach();
        }
        if (mAdaptiveContainerHelper != null) {
            mAdaptiveContainerHelper.updateUISizeType(this);
        }
    }

    /* ----- UISizeHost start ----- */

    @Override
    public UISizeType getUISizeType() {
        // REGULAR is the answer before the helper exists, so callers never see null.
        return mAdaptiveContainerHelper != null ? mAdaptiveContainerHelper.getUISizeType()
                : UISizeType.REGULAR;
    }

    /* ----- UISizeHost end ----- */

    /* ----- Activity method overrides start ----- */

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        obtainContainerHelper();
    }

    @Override
    public void finish() {
        super.finish();
        if (mAdaptiveContainerHelper != null) {
            mAdaptiveContainerHelper.onDetach();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAdaptiveContainerHelper != null) {
            mAdaptiveContainerHelper.onDetach();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mAdaptiveContainerHelper != null) {
            // Notifies even when the type is unchanged, passing sizeChanged so listeners can tell
            // the two cases apart.
            boolean sizeChanged = mAdaptiveContainerHelper.updateUISizeType(this);
            UISizeTypeChangeManager.getInstance().notify(this, mAdaptiveContainerHelper.getUISizeType(), sizeChanged);
        }

        // 处理新的Configuration的事件
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Posted so the retry runs after the focus callback returns.
            HandlerUtils.post(new Runnable() {
                @Override
                public void run() {
                    obtainContainerHelper();
                }
            });
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Reported before dispatch with false and true, then after it with the dispatch result and
        // false.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);

        boolean ret = super.dispatchTouchEvent(ev);

        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, ret, false);
        return ret;
    }

    /* ----- Activity method overrides end ----- */
}
