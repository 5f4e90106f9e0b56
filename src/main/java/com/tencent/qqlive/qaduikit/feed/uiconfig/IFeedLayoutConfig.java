/*
 * Declares what a feed layout config offers its callers. A caller sets it up with init and an
 * aspect ratio, reads back its feed type, data type, scene, ui size and nine-version flag, and
 * fetches each UI parameter group it has built.
 */
package com.tencent.qqlive.qaduikit.feed.uiconfig;

import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedBottomUiParams;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedOutRollUiParams;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedPosterUiParams;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedRemarktingUiParams;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedTagUiParams;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedTopUiParams;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedUiParams;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdMaskEndUiParams;

/**
 * 信息流对外Config配置类
 */
public interface IFeedLayoutConfig {
    /**
     * As an interface field this is implicitly public static final, shared by every implementing
     * config.
     */
    float ASPECT_RATIO_E = 0.0001f;

    /**
     * 初始化控件UI配置类
     * @param params 布局配置参数
     */
    void init(AdConfigLayoutParams params);

    /**
     * 设置信息流资源宽高比
     * @param aspectRatio 宽高比
     */
    void setAspectRatio(float aspectRatio);

    /**
     * Declared to return FeedBaseLayoutConfig, so implementers hand back that concrete base type
     * rather than this interface.
     */
    FeedBaseLayoutConfig buildNewConfigForPreload();

    AdFeedScene getAdFeedSceneType();

    int getAdFeedType();

    int getAdFeedDataType();

    int getUiSizeType();

    boolean isNineVersionUI();

    QAdFeedUiParams getFeedUIParams();

    QAdFeedTopUiParams getTopUIParams();

    QAdFeedPosterUiParams getPosterUIParams();

    QAdFeedRemarktingUiParams getRemarktingUIParams();

    QAdFeedBottomUiParams getBottomUIParams();

    QAdFeedOutRollUiParams getOutRollUiParams();

    QAdMaskEndUiParams getMaskEndUIParams();

    QAdFeedTagUiParams getTagUiParams();
}
