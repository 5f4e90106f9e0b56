// Plain stand-in for the dynamic ad SDK (com.tencent.ams.dsdk): the engine is not here; only the
// members the project calls, so its code runs. No wormhole engine ever becomes ready.
package com.tencent.ams.dsdk.core.wormhole;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.ams.dsdk.core.DKEngine;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the card's data and listeners; with no engine it renders nothing.
 */
public class DKWormholeView extends FrameLayout {
    private final String mModuleId;
    private final String mAdType;
    private final Map<String, String> mData = new HashMap<>();
    private DKWormholeViewListener mListener;
    private DKEngine.OnViewCreateListener mOnViewCreateListener;
    private OnShowStatusChangedListener mOnShowStatusChangedListener;

    public static class ClickInfo {
        public int clickArea;
        public View clickView;
        public float clickX;
        public float clickY;
        public float width;
        public float height;
    }

    public interface DKWormholeViewListener {
        boolean handlerHippyEvent(String eventName, JSONObject params);

        void onAdClicked(ClickInfo clickInfo);

        void onAdPlayStart();

        void onAdPlayPause();

        void onAdPlayResume();

        void onAdPlayPositionUpdate(int position);

        void onAdPlayComplete();

        void onAdPlayFailed();

        void onEffectExposure();

        void onOriginalExposure();
    }

    public interface OnShowStatusChangedListener {
        void onShow();

        void onHidden();
    }

    public DKWormholeView(Context context, String moduleId, String adType) {
        super(context);
        mModuleId = moduleId;
        mAdType = adType;
    }

    public String getModuleId() {
        return mModuleId;
    }

    public void setData(Map<String, String> data) {
        mData.clear();
        if (data != null) {
            mData.putAll(data);
        }
    }

    public void setListener(DKWormholeViewListener listener) {
        mListener = listener;
    }

    public void setOnViewCreateListener(DKEngine.OnViewCreateListener listener) {
        mOnViewCreateListener = listener;
    }

    public void setOnShowStatusChangedListener(OnShowStatusChangedListener listener) {
        mOnShowStatusChangedListener = listener;
    }

    public void notifyVisibleChanged(boolean visible) {
        OnShowStatusChangedListener listener = mOnShowStatusChangedListener;
        if (listener == null) {
            return;
        }
        if (visible) {
            listener.onShow();
        } else {
            listener.onHidden();
        }
    }

    public void destroy() {
        mListener = null;
        mOnViewCreateListener = null;
        mOnShowStatusChangedListener = null;
        mData.clear();
        removeAllViews();
    }
}
