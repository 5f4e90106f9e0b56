/*
 * Holds the layout settings for one feed ad cell: its style, size type, data type and cell width,
 * plus one UI parameter object per region of the cell. init first reads the nine-version flag and
 * scene from AdConfigLayoutParams, then runs the region hooks in a fixed order. In this class the
 * hooks are empty, so subclasses create the parameter objects and the base class afterwards pushes
 * the style and the final nine-version flag into the bottom and end-mask objects. Callers read the
 * results through the IFeedLayoutConfig getters. setAspectRatio can later resize the poster height
 * from its width.
 */
package com.tencent.qqlive.qaduikit.feed.uiconfig;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedBottomUiParams;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedOutRollUiParams;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedPosterUiParams;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedRemarktingUiParams;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedTagUiParams;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedTopUiParams;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedUiParams;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdMaskEndUiParams;

public class FeedBaseLayoutConfig implements IFeedLayoutConfig {

    public Context mContext;
    public QAdFeedTopUiParams mQAdTopUiParams;
    public QAdFeedPosterUiParams mQAdPosterUiParams;
    public QAdFeedBottomUiParams mQAdBottomUiParams;
    public QAdMaskEndUiParams mQAdMaskEndUiParams;
    public QAdFeedUiParams mQAdFeedUiParams;
    public QAdFeedRemarktingUiParams mQAdFeedRemarktingUiParams;
    public QAdFeedOutRollUiParams mQAdOutRollUiParams;

    public QAdFeedTagUiParams mQAdFeedTagUiParams;
    private int mAdFeedStyle;
    private int mUiSizeType;
    /**
     * Zero means no creative ratio is known; resetQAdPosterHeight treats anything below 0.0001 the
     * same way and leaves the poster alone.
     */
    public float mAspectRatio = 0f;
    private int mAdFeedDataType;
    private int mCellWidth;
    private boolean isSecondaryPage;
    private boolean mIsNineVersionUI = false;
    /**
     * Stays unknown until init receives non-null params.
     */
    public AdFeedScene mAdFeedScene = AdFeedScene.AD_FEED_SCENE_UNKNOWN;
    public static final int POSTER_ROUND_RADIUS = 4;

    /**
     * The resulting config has no context, a cell width of 0 and no UI parameter objects until the
     * caller copies some in.
     */
    public static FeedBaseLayoutConfig forPreload(int adStyle, int uiSizeType) {
        return new FeedBaseLayoutConfig(adStyle, uiSizeType);
    }

    public FeedBaseLayoutConfig(Context context, int adFeedStyle, int adFeedDataType, int uiSizeType, int cellWidth, boolean isSecondaryPage) {
        this.mContext = context;
        this.mAdFeedStyle = adFeedStyle;
        this.mUiSizeType = uiSizeType;
        this.mAdFeedDataType = adFeedDataType;
        this.mCellWidth = cellWidth;
        this.isSecondaryPage = isSecondaryPage;
    }

    private FeedBaseLayoutConfig(int adFeedStyle, int uiSizeType) {
        this.mAdFeedStyle = adFeedStyle;
        this.mUiSizeType = uiSizeType;
    }

    /**
     * 为预加载创建精简配置，仅保留数据类型和结束蒙层设置
     */
    @NonNull
    @Override
    public FeedBaseLayoutConfig buildNewConfigForPreload() {
        // The copy keeps the default nine-version flag and scene. It gets a new end-mask object
        // carrying only the show-new-end-mask flag, so it shares no mask object with this config;
        // with no mask here it gets none.
        FeedBaseLayoutConfig layoutConfig = forPreload(this.mAdFeedStyle, this.mUiSizeType);
        layoutConfig.mAdFeedDataType = this.mAdFeedDataType;
        if (mQAdMaskEndUiParams != null) {
            layoutConfig.mQAdMaskEndUiParams = new QAdMaskEndUiParams();
            layoutConfig.mQAdMaskEndUiParams.setShowNewEndMask(mQAdMaskEndUiParams.isShowNewEndMask());
        }
        return layoutConfig;
    }

    @Override
    public void init(AdConfigLayoutParams adConfigLayoutParams) {
        // With null params the flag and scene keep their current values, which after construction
        // are false and unknown.
        if (null != adConfigLayoutParams) {
            mIsNineVersionUI = adConfigLayoutParams.isNineVersion();
            mAdFeedScene = adConfigLayoutParams.getAdFeedScene();
        }

        // The hooks run in this order, with the tag hook last. Each hook still sees the
        // nine-version value taken from params, because the user-center override below is applied
        // only after they all finish.
        initFeedUIParams();
        initTopUIParams();
        initPosterUIParams();
        initBottomUIParams();
        initRemarktingUIParams();
        initMaskEndUIParams();
        // The style is set here, right after the mask hook, and only if that hook created the
        // object.
        if (mQAdMaskEndUiParams != null) {
            mQAdMaskEndUiParams.setAdFeedStyle(mAdFeedStyle);
        }
        initOutRollUIParams();
        initTagUiParams();

        // 在个人中心-下载页，有9.0的样式
        if (adConfigLayoutParams != null &&
                (adConfigLayoutParams.getAdFeedScene() == AdFeedScene.AD_FEED_USER_CENTER
                        || adConfigLayoutParams.getAdFeedScene() == AdFeedScene.AD_FEED_USER_CENTER_DOWNLOAD_PAGE) &&
                mAdFeedStyle == 46) {
            // Style 46 in either user-center scene forces nine-version on, even when params said
            // false.
            mIsNineVersionUI = true;
        }

        // The bottom and end-mask objects receive the final flag, including the override; other
        // regions do not.
        if (mQAdBottomUiParams != null) {
            mQAdBottomUiParams.setIsNineVersion(mIsNineVersionUI);
        }

        if (mQAdMaskEndUiParams != null) {
            mQAdMaskEndUiParams.setIsNineVersion(mIsNineVersionUI);
        }
    }

    /**
     * Empty hook. A subclass that does not override it leaves the matching field null, and its
     * getter then returns null.
     */
    public void initTopUIParams() {

    }

    public void initPosterUIParams() {

    }

    public void initBottomUIParams() {

    }

    public void initMaskEndUIParams() {

    }

    public void initFeedUIParams() {

    }

    public void initRemarktingUIParams() {

    }

    public void initTagUiParams() {

    }


    public void initOutRollUIParams() {

    }

    @Override
    public AdFeedScene getAdFeedSceneType() {
        return mAdFeedScene;
    }

    @Override
    public int getAdFeedDataType() {
        return mAdFeedDataType;
    }

    @Override
    public int getAdFeedType() {
        return mAdFeedStyle;
    }

    @Override
    public int getUiSizeType() {
        return mUiSizeType;
    }

    public int getCellWidth() {
        return mCellWidth;
    }

    @Override
    public QAdFeedTopUiParams getTopUIParams() {
        return mQAdTopUiParams;
    }

    @Override
    public QAdFeedPosterUiParams getPosterUIParams() {
        return mQAdPosterUiParams;
    }

    @Override
    public QAdFeedBottomUiParams getBottomUIParams() {
        return mQAdBottomUiParams;
    }

    @Override
    public QAdMaskEndUiParams getMaskEndUIParams() {
        return mQAdMaskEndUiParams;
    }

    @Override
    public QAdFeedUiParams getFeedUIParams() {
        return mQAdFeedUiParams;
    }

    @Override
    public QAdFeedRemarktingUiParams getRemarktingUIParams() {
        return mQAdFeedRemarktingUiParams;
    }

    @Override
    public QAdFeedOutRollUiParams getOutRollUiParams() {
        return mQAdOutRollUiParams;
    }

    @Override
    public QAdFeedTagUiParams getTagUiParams() {
        return mQAdFeedTagUiParams;
    }

    @Override
    public boolean isNineVersionUI() {
        return mIsNineVersionUI;
    }

    public boolean isSecondaryPage() {
        return isSecondaryPage;
    }

    /**
     * 创意比例重置Poster高度
     */
    public void resetQAdPosterHeight() {
        // Zero, negative or tiny ratios return here without touching the height.
        if (mAspectRatio < 0.0001f) {
            return;
        }
        if (mQAdPosterUiParams != null) {
            int px_width = mQAdPosterUiParams.getWidth();
            // The new height comes from the poster's current width, style, size type and ratio. If
            // poster params do not exist yet, for example before init, only the stored ratio
            // changes, and init in this class does not apply it later.
            mQAdPosterUiParams.setHeight(QAdFeedUIHelper.handlePosterHight(px_width, getAdFeedType(), getUiSizeType(), mAspectRatio));
        }
    }

    public void setCellWidth(int cellWidth) {
        this.mCellWidth = cellWidth;
    }

    @Override
    public void setAspectRatio(float aspectRatio) {
        this.mAspectRatio = aspectRatio;
        resetQAdPosterHeight();
    }

    public void setSecondaryPage(boolean secondaryPage) {
        isSecondaryPage = secondaryPage;
    }
}
