/*
 * Base view for ad feed components. It holds the bound item, the current skin and the image style
 * info, and sends subview clicks to a feed click listener, wrapped in EventCollector reporting
 * calls. setData stores the item, then refreshes the style info, which calls onSkinChange only
 * when the style info reference changes, then calls the onDataSet hook. setSkinType calls
 * onSkinChange only when the skin really changes. Subclasses register subviews through
 * setViewOnClickListener and setViewOnTouchListener. The touch variant copies the listener that is
 * stored at call time, so initOnTouchListener must run before it.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.protocol.pb.AdFeedImageStyleInfo;
import com.tencent.qqlive.qaduikit.common.roundlayout.RoundRelativeLayout;
import com.tencent.qqlive.qaduikit.feed.model.IQAdFeedItem;
import com.tencent.qqlive.qaduikit.feed.model.IQAdItem;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedBaseUiParams;
import com.tencent.qqlive.qaduikit.feed.view.FeedViewSkinType;
import com.tencent.qqlive.qaduikit.interfaces.OnColorMappingListener;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;

import java.util.List;

/**
 * Feed通用UI基类
 */
public abstract class QAdFeedBaseUI<T extends IQAdItem, V extends QAdFeedBaseUiParams> extends RoundRelativeLayout implements IQAdFeedUI<T, V> {

    public static final int THEME_DEFAULT = 0;
    public static final int THEME_LIGHT_MODE = 1;
    public static final int THEME_DARK_MODE = 2;
    /**
     * 按钮位置埋线需要
     */
    private final int mVRClickBindFlagKey = -15236;
    /**
     * Marker object stored under mVRClickBindFlagKey once a view's report parameters are bound.
     * Only whether the tag is null is checked, never its value.
     */
    private final Object mVRClickBindFlagValue = new Object();
    public FeedViewSkinType mCurSkinType = FeedViewSkinType.DEFAULT;
    private T mQAdItem;
    private OnTouchListener mOnTouchListener;
    /**
     * mOnFeedClickListener is read when the click happens, not when the view is registered, so it
     * can be set before or after setViewOnClickListener. EventCollector's before and after calls
     * run around the callback even when no feed listener is set.
     */
    public OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            EventCollector.getInstance().onViewClickedBefore(v);
            if (mOnFeedClickListener != null) {
                mOnFeedClickListener.onClick(v);
            }
            EventCollector.getInstance().onViewClicked(v);
        }
    };

    /**
     * 图片样式信息，由广告数据返回
     */
    public AdFeedImageStyleInfo mStyleInfo;
    private OnColorMappingListener mOnColorMappingListener;
    public OnFeedClickListener mOnFeedClickListener;

    public QAdFeedBaseUI(Context context) {
        this(context, null);
    }

    public QAdFeedBaseUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QAdFeedBaseUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void bindReportListener(View view) {
        if (mOnFeedClickListener != null) {
            mOnFeedClickListener.onBindReport(view);
        }
    }

    /**
     * 监听触摸事件，首次按下时绑定上报参数，点击由View自身处理
     */
    private void bindClickVRParamsOpt(final View view) {
        // Clearing the flag at each registration means the next ACTION_DOWN binds report
        // parameters again, once for each registration.
        view.setTag(mVRClickBindFlagKey, null);
        view.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Only the first press after registration binds. Later presses find the
                        // marker and skip bindReportListener.
                        if (view.getTag(mVRClickBindFlagKey) == null) {
                            bindReportListener(view);
                            view.setTag(mVRClickBindFlagKey, mVRClickBindFlagValue);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // The view's own touch handling delivers the click to mOnClickListener,
                        // and only when the pointer is released inside its bounds.
                        break;
                    default:
                        break;
                }
                // Returning false lets the view's own press, long-press and click handling run.
                return false;
            }
        });
    }

    /**
     * Joins labels with " / ", for example ["a","b","c"] gives "a / b / c" and ["a"] gives "a".
     * The list needs at least one entry, because the first one is read unconditionally.
     */
    public String getRecommendCardCommonLabelStr(List<String> timeStampLab) {
        StringBuilder commonLabelSb = new StringBuilder();
        commonLabelSb.append(timeStampLab.get(0));
        for (int i = 1; i < timeStampLab.size(); i++) {
            commonLabelSb.append(' ').append('/').append(' ').append(timeStampLab.get(i));
        }
        return commonLabelSb.toString();
    }

    @Override
    public void initColorMappingListener(OnColorMappingListener onColorMappingListener) {
        this.mOnColorMappingListener = onColorMappingListener;
    }

    @Override
    public void initFeedClickListener(OnFeedClickListener onFeedClickListener) {
        this.mOnFeedClickListener = onFeedClickListener;
    }

    @Override
    public void initOnTouchListener(OnTouchListener onTouchListener) {
        this.mOnTouchListener = onTouchListener;
    }

    @Override
    public void initLayoutType(V uiParams) {

    }

    public T getQAdItem() {
        return mQAdItem;
    }

    @Override
    public void setData(T qAdItem) {
        // The item is stored before checkSetImageStyleInfo, because that step can trigger
        // onSkinChange, and subclass skin handlers read getQAdItem(). onDataSet runs last, after
        // the style info is current.
        this.mQAdItem = qAdItem;
        checkSetImageStyleInfo(qAdItem);
        onDataSet(qAdItem);
    }

    @Override
    public void setSkinType(FeedViewSkinType skinType) {
        // Setting the same skin again does nothing, so onSkinChange runs only on a real change.
        if (mCurSkinType == skinType) {
            return;
        }
        mCurSkinType = skinType;
        onSkinChange(skinType);
    }


    public void onDataSet(T qAdItem) {

    }

    public void onSkinChange(FeedViewSkinType skinType) {

    }

    /**
     * Null views are skipped. This also installs the touch listener that binds report parameters,
     * and a later setViewOnTouchListener on the same view replaces it.
     */
    public void setViewOnClickListener(View... views) {
        for (View v : views) {
            if (v != null) {
                v.setOnClickListener(mOnClickListener);
                bindClickVRParamsOpt(v);
            }
        }
    }

    /**
     * Each view gets the value mOnTouchListener holds right now, so views registered before
     * initOnTouchListener keep a null listener.
     */
    public void setViewOnTouchListener(View... views) {
        for (View v : views) {
            if (v != null) {
                v.setOnTouchListener(mOnTouchListener);
            }
        }
    }


    private void checkSetImageStyleInfo(T qAdItem) {
        // Items that do not implement IQAdFeedItem leave mStyleInfo and the skin untouched.
        if (!(qAdItem instanceof IQAdFeedItem)) {
            return;
        }
        AdFeedImageStyleInfo imageStyleInfo = ((IQAdFeedItem) qAdItem).getStyleInfo();
        // The comparison is by reference. A new style object with equal contents still replaces
        // the old one and triggers a repaint.
        if (imageStyleInfo == mStyleInfo) {//同引用的返回
            return;
        }
        mStyleInfo = imageStyleInfo;
        // A style info change repaints with the current skin even though the skin itself did not
        // change.
        onSkinChange(getSkinType());
    }

    /**
     * 需要区分皮肤色时，使用该方法
     */
    public FeedViewSkinType getSkinType() {
        return mCurSkinType;
    }

    /**
     * 获取当前皮肤类型
     */
    public FeedViewSkinType getCurSkinType() {
        return mCurSkinType;
    }

    public AdFeedImageStyleInfo getStyleInfo() {
        return mStyleInfo;
    }

    /**
     * 根据key获取对应的颜色
     * 未设置颜色映射监听时返回null
     */
    public Integer getMappingColorValueInt(String key) {
        if (mOnColorMappingListener != null) {
            return mOnColorMappingListener.getMappingColorValueInt(key);
        } else {
            return null;
        }
    }
}
