/*
 * Builds and carries the per-item state a feed ad needs, starting from one AdFeedInfo protocol
 * message. The static create factory derives the data type, style, posters, action map, button
 * data and highlight data through helper classes, passing each result to a fluent setter that
 * returns the holder. Later steps in that chain read values that earlier steps stored, so the
 * order of the chain matters. After creation, callers add page context (channel, report params,
 * item size, scene, page key) through the same setters, and toggle runtime flags such as exposure
 * and animation state. Cycle-card items track per-position exposure in two maps.
 */
package com.tencent.qqlive.qadfeed.model;

import com.tencent.qqlive.bridge.adapter.QADSkinServiceAdapter;
import com.tencent.qqlive.modules.adaptive.UISizeType;
import com.tencent.qqlive.modules.utils.UVPaddingUtils;
import com.tencent.qqlive.protocol.pb.AdActionBarThemeStyle;
import com.tencent.qqlive.protocol.pb.AdActionButton;
import com.tencent.qqlive.protocol.pb.AdActionField;
import com.tencent.qqlive.protocol.pb.AdFeedCycleCardPoster;
import com.tencent.qqlive.protocol.pb.AdFeedImagePoster;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.AdFeedVideoInfo;
import com.tencent.qqlive.protocol.pb.AdFeedVideoPoster;
import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.qadcommon.actionbutton.QAdActionWrapper;
import com.tencent.qqlive.qadfeed.utils.QAdFeedDataHelper;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportParams;
import com.tencent.qqlive.qadskin.QAdSkinType;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.model.QAdFeedDataInfo;
import com.tencent.qqlive.qaduikit.feed.uiconfig.AdFeedScene;
import com.tencent.qqlive.qaduikit.feed.uiconfig.IFeedLayoutConfig;
import com.tencent.qqlive.qadutils.QAdUNDataHelper;

import java.util.HashMap;
import java.util.Map;

public class QAdFeedDataHolder {
    private AdFeedInfoExtraData mQAdFeedInfoExtraData;
    private QAdFeedHighLightData mHighLightData;
    private QAdFeedActionBtnData mActionBtnData;
    private String mChannelId;
    /**
     * Typed as Object; create stores the ad's order item here.
     */
    private Object mExposureAlias;
    private String mExpChannelId;
    private int mFeedStyle;
    private boolean mUserCloseAnim;
    private QAdVrReportParams mVrParams;
    private Map<String, Object> mVrPageParams;
    private int mItemWidth;
    private int mItemHeight;
    private boolean mAnimAtEndPosition;
    private boolean mEffectiveExposure;
    private boolean isDetailMainPage;
    private QAdSkinType mSkinType;
    private boolean isFloatMode;
    private IFeedLayoutConfig mIFeedLayoutConfig;
    private QAdFeedDataInfo mQAdFeedInfo;
    private boolean isInSecondaryPage;
    private String mIpThemeColor;
    private String mIpThemeBgColor;
    /**
     * Integer size code that create derives from mUISizeType through a helper; calling either
     * setter later does not update the other.
     */
    private int mFeedUISizeType;
    private UISizeType mUISizeType;
    private int mCellSpacing;
    private int mAdFeedDataType;
    private String mPageKey;
    private int mThemeMode;
    /**
     * Starts as the unknown scene, so getScene returns this value until setScene is called.
     */
    private AdFeedScene mAdFeedScene = AdFeedScene.AD_FEED_SCENE_UNKNOWN;
    private Map<AdActionField, QAdActionWrapper> mAdActionMap;
    private AdFeedCycleCardPoster mAdFeedCycleCardPoster;
    private AdFeedImagePoster mAdFeedImagePoster;
    private AdFeedVideoPoster mAdFeedVideoPoster;
    private AdFeedInfo mAdFeedInfo;
    /**
     * Keyed by cycle-card item position; a position never recorded reads as not exposed.
     * mCycleCardItemVrEffectiveExposure below works the same way for effective exposure.
     */
    private Map<Integer, Boolean> mCycleCardItemVrOriginalExposure = new HashMap<>();
    private Map<Integer, Boolean> mCycleCardItemVrEffectiveExposure = new HashMap<>();

    /**
     * Private, so instances come only from create; only the raw feed info is stored here and every
     * other field keeps its default until set.
     */
    private QAdFeedDataHolder(AdFeedInfo adFeedInfo){
        this.mAdFeedInfo = adFeedInfo;
    }

    /**
     * adFeedInfo is dereferenced directly for order_item, so a null argument ends in a
     * NullPointerException. feedStyle is computed once and reused for both setFeedStyle and
     * setFloatMode. Channel id, layout config, report params, item size, page key, theme mode and
     * scene are not set here and must be supplied by the caller.
     */
    public static QAdFeedDataHolder create(AdFeedInfo adFeedInfo, UISizeType uiSizeType) {
        QAdFeedDataHolder holder = new QAdFeedDataHolder(adFeedInfo);
        int feedStyle = QAdFeedDataHelper.createAdFeedStyle(adFeedInfo);
        holder.setAdFeedDataType(QAdFeedDataHelper.createAdFeedDataStyle(adFeedInfo))
                .setFeedStyle(feedStyle)
                .setAdFeedImagePoster(QAdFeedDataHelper.createAdFeedImagePoster(adFeedInfo))
                .setAdFeedVideoPoster(QAdFeedDataHelper.createAdFeedVideoPoster(adFeedInfo))
                .setAdFeedCycleCardPoster(QAdFeedDataHelper.createAdFeedCycleCardPoster(adFeedInfo))
                .setQAdFeedInfo(QAdFeedDataGenerate.createImageFeedInfo(holder.getAdFeedImagePoster(),
                        holder.getAdFeedVideoPoster(), holder.getAdFeedCycleCardPoster(), holder.getFeedStyle(),
                        holder.getVideoInfo(), null))
                .setExposureAlias(adFeedInfo.order_item)
                .setAdActionMap(QAdUNDataHelper.convertResponse(adFeedInfo))
                .setExpChannelId(QAdFeedDataHelper.getExpChannelId(adFeedInfo.order_item))
                .setAdFeedInfoExtraData(new AdFeedInfoExtraData())
                .setSkinType(QADSkinServiceAdapter.getSkinType())
                .setFloatMode(QAdFeedDataHelper.isVideoFloat(adFeedInfo, feedStyle))
                .setActionBtnData(newQAdFeedActionBtnData(holder.getAdActionMap(), holder.getAdFeedImagePoster(),
                        holder.getAdFeedVideoPoster()))
                .setHighLightData(newQAdFeedHighLightData(adFeedInfo, holder.getFeedStyle(),
                        holder.getAdFeedImagePoster(), holder.getActionButton()))
                .setUISizeType(uiSizeType)
                .setFeedUISizeType(QAdFeedDataHelper.createAdFeedUISizeType(uiSizeType))
                .setCellSpacing(UVPaddingUtils.getCellSpacing("w2", uiSizeType));
        // 设置轻互动信息
        if (holder.getQAdFeedInfo() != null) {
            // Runs only when createImageFeedInfo produced an info object; the light-interaction
            // item is attached after the chain because it is set on that object, not on the
            // holder.
            holder.getQAdFeedInfo().setLightInteractionItem(QAdFeedDataHelper.getLightInteractionItem(adFeedInfo));
        }
        return holder;
    }

    /**
     * Builds highlight data for channel feeds. It returns null when there is no action button. It
     * also returns null when the style is a recommend-card V1 style and the image theme style is
     * anything other than A or unspecified.
     */
    private static QAdFeedHighLightData newQAdChannelFeedHighLightData(int feedStyle, AdFeedImagePoster adFeedImagePoster, AdActionButton adActionButton) {
        if (adActionButton == null) {
            return null;
        }
        QAdFeedHighLightData highLightData = null;
        AdActionBarThemeStyle adFeedImageStyleInfo = QAdFeedDataHelper.getFeedImageStyleInfo(adFeedImagePoster);
        // The first clause lets every style other than recommend-card V1 through. V1 styles pass
        // only when the theme style is A or unspecified.
        if (!QAdFeedUIHelper.isRecommendCardFeedStyleV1(feedStyle) || adFeedImageStyleInfo == AdActionBarThemeStyle.AD_ACTION_BAR_THEME_STYLE_A ||
                adFeedImageStyleInfo == AdActionBarThemeStyle.AD_ACTION_BAR_THEME_STYLE_UNSPECIFIED) {
            highLightData = new QAdFeedHighLightData();
            highLightData.setHighLightDelayTime(QAdFeedDataHelper.getHighLightDelayTime(adActionButton));
            // Only this channel path sets the view highlight delay from the image poster; the
            // detail path leaves it at 0.
            highLightData.setViewHighLightDelayTime(QAdFeedDataHelper.getViewHighLightDelayTime(adFeedImagePoster));
            highLightData.setColorHighLight(QAdFeedDataHelper.getHighLightColor(adActionButton));
            highLightData.setBgColor(QAdFeedDataHelper.getActionTextBackground(adActionButton));
            highLightData.setTextColor(QAdFeedDataHelper.getActionTextColor(adActionButton));
            // The server background highlight colour and the mapping flag are set together, so
            // isMappingColor is true exactly when this branch ran.
            if (QAdFeedDataHelper.shouldGetServerHighlightColor(feedStyle)) {
                highLightData.setColorBgHighLight(QAdFeedDataHelper.getBgHighLightColor(adActionButton));
                highLightData.setMappingColor(true);
            }
        }
        return highLightData;
    }

    /**
     * Builds highlight data for detail pages. It always sets the background highlight colour,
     * never sets the view delay, and leaves the mapping flag false. It returns null only when
     * there is no action button.
     */
    private static QAdFeedHighLightData newQAdDetailHighLightData(AdActionButton adActionButton) {
        if (adActionButton == null) {
            return null;
        }
        QAdFeedHighLightData highLightData = new QAdFeedHighLightData();
        highLightData.setHighLightDelayTime(QAdFeedDataHelper.getHighLightDelayTime(adActionButton));
        highLightData.setColorHighLight(QAdFeedDataHelper.getHighLightColor(adActionButton));
        highLightData.setColorBgHighLight(QAdFeedDataHelper.getBgHighLightColor(adActionButton));
        highLightData.setBgColor(QAdFeedDataHelper.getActionTextBackground(adActionButton));
        highLightData.setTextColor(QAdFeedDataHelper.getActionTextColor(adActionButton));
        return highLightData;
    }

    /**
     * Always returns a new object. The button wrapper comes from the map's action-button entry,
     * the title from the image poster, the mask title from the video poster, and the download flag
     * from the whole map.
     */
    private static QAdFeedActionBtnData newQAdFeedActionBtnData(Map<AdActionField, QAdActionWrapper> map,
                                                                AdFeedImagePoster imagePoster, AdFeedVideoPoster videoPoster) {
        QAdFeedActionBtnData btnData = new QAdFeedActionBtnData();
        btnData.setAdActionWrapper(QAdFeedDataHelper.getAdActionWrapper(map, AdActionField.AD_ACTION_FIELD_ACTION_BTN));
        btnData.setActionTitle(QAdFeedDataHelper.getActionTitle(imagePoster));
        btnData.setMaskActionTitle(QAdFeedDataHelper.getMaskActionTitle(videoPoster));
        btnData.setCanDownload(QAdUNDataHelper.hasDownloadAd(map));
        return btnData;
    }

    /**
     * Detail-type feed info (either of the two checks) takes the detail builder; all other feed
     * info takes the channel builder, which may also yield null.
     */
    private static QAdFeedHighLightData newQAdFeedHighLightData(AdFeedInfo adFeedInfo, int feedStyle,
                                                                AdFeedImagePoster adFeedImagePoster, AdActionButton adActionButton) {
        if (QAdFeedDataHelper.isTITBITSDetail(adFeedInfo) || QAdFeedDataHelper.isAdvanceDetail(adFeedInfo)) {
            return newQAdDetailHighLightData(adActionButton);
        } else {
            return newQAdChannelFeedHighLightData(feedStyle, adFeedImagePoster, adActionButton);
        }
    }

    public int getAdFeedDataType() {
        return mAdFeedDataType;
    }

    // 1: image poster
    public boolean isImagePoster() {
        // The type code is set in create by QAdFeedDataHelper.createAdFeedDataStyle; codes other
        // than 1 and 2 make both checks false.
        return mAdFeedDataType == 1;
    }

    // 2: video poster
    public boolean isVideoPoster() {
        return mAdFeedDataType == 2;
    }

    public int getFeedStyle() {
        return mFeedStyle;
    }

    public AdFeedImagePoster getAdFeedImagePoster() {
        return mAdFeedImagePoster;
    }

    public AdFeedVideoPoster getAdFeedVideoPoster() {
        return mAdFeedVideoPoster;
    }

    public AdFeedCycleCardPoster getAdFeedCycleCardPoster() {
        return mAdFeedCycleCardPoster;
    }

    public AdFeedVideoInfo getVideoInfo() {
        // Null when there is no video poster, or when that poster carries no video_info.
        return mAdFeedVideoPoster != null ? mAdFeedVideoPoster.video_info : null;
    }

    public AdFeedInfo getAdFeedInfo() {
        return mAdFeedInfo;
    }

    public String getChannelId() {
        return mChannelId;
    }

    public String getExpChannelId() {
        return mExpChannelId;
    }

    public Object getExposureAlias() {
        return mExposureAlias;
    }

    public QAdVrReportParams getVrParams() {
        return mVrParams;
    }

    public Map<String, Object> getVrPageParams() {
        return mVrPageParams;
    }

    /**
     * Null only when the holder was created with null feed info.
     */
    public AdOrderItem getAdOrderItem() {
        return mAdFeedInfo != null ? mAdFeedInfo.order_item : null;
    }

    public boolean isAnimAtEndPosition() {
        return mAnimAtEndPosition;
    }

    public void setAnimAtEndPosition(boolean mAnimAtEndPosition) {
        this.mAnimAtEndPosition = mAnimAtEndPosition;
    }

    public boolean isEffectiveExposure() {
        return mEffectiveExposure;
    }

    public void setEffectiveExposure(boolean effectiveExposure) {
        this.mEffectiveExposure = effectiveExposure;
    }

    public boolean isUserCloseAnim() {
        return mUserCloseAnim;
    }

    public boolean isDetailMainPage() {
        return isDetailMainPage;
    }

    public QAdSkinType getSkinType() {
        return mSkinType;
    }

    public boolean isFloatMode() {
        return isFloatMode;
    }

    public IFeedLayoutConfig getIFeedLayoutConfig() {
        return mIFeedLayoutConfig;
    }

    public AdFeedScene getScene() {
        return mAdFeedScene;
    }

    public QAdFeedHighLightData getHighLightData() {
        return mHighLightData;
    }

    public QAdFeedActionBtnData getActionBtnData() {
        return mActionBtnData;
    }

    public int getItemWidth() {
        return mItemWidth;
    }

    public int getItemHeight() {
        return mItemHeight;
    }

    public boolean isInSecondaryPage() {
        return isInSecondaryPage;
    }

    public String getIpThemeColor() {
        return mIpThemeColor;
    }

    public void setIpThemeColor(String ipThemeColor) {
        this.mIpThemeColor = ipThemeColor;
    }

    public String getIpThemeBgColor() {
        return mIpThemeBgColor;
    }

    public void setIpThemeBgColor(String ipThemeBgColor) {
        this.mIpThemeBgColor = ipThemeBgColor;
    }

    public int getFeedUISizeType() {
        return mFeedUISizeType;
    }

    public int getCellSpacing() {
        return mCellSpacing;
    }

    public String getPageKey() {
        return mPageKey;
    }

    public int getThemeMode() {
        return mThemeMode;
    }

    public Map<AdActionField, QAdActionWrapper> getAdActionMap() {
        return mAdActionMap;
    }

    public AdFeedInfoExtraData getAdFeedInfoExtraData() {
        return mQAdFeedInfoExtraData;
    }

    public void setCycleCardItemVrOriginalExposure(int position, boolean doExposure) {
        mCycleCardItemVrOriginalExposure.put(position, doExposure);
    }

    /**
     * Boolean.TRUE.equals turns a missing key (null) into false instead of failing when a null
     * Boolean is unboxed.
     */
    public boolean isDoCycleCardItemVrOriginalExposure(int position) {
        return Boolean.TRUE.equals(mCycleCardItemVrOriginalExposure.get(position));
    }

    /**
     * Overwrites any earlier value for the same position.
     */
    public void setCycleCardItemVrEffectiveExposure(int position, boolean doExposure) {
        mCycleCardItemVrEffectiveExposure.put(position, doExposure);
    }

    public boolean isDoCycleCardItemVrEffectiveExposure(int position) {
        return Boolean.TRUE.equals(mCycleCardItemVrEffectiveExposure.get(position));
    }

    public UISizeType getUISizeType() {
        return mUISizeType;
    }

    public AdActionButton getActionButton() {
        // Taken only from the image poster, so a feed with just a video poster returns null.
        return mAdFeedImagePoster != null ? mAdFeedImagePoster.action_button : null;
    }

    public QAdFeedDataInfo getQAdFeedInfo() {
        return mQAdFeedInfo;
    }

    public void setUserCloseAnim(boolean mUserCloseAnim) {
        this.mUserCloseAnim = mUserCloseAnim;
    }

    /**
     * The colours are always stored on the holder, and also pushed into the shared QAdFeedDataInfo
     * when one exists.
     */
    public void setQAdFeedIpThemeInfo(String ipThemeColor, String ipThemeBgColor) {
        setIpThemeColor(ipThemeColor);
        setIpThemeBgColor(ipThemeBgColor);
        if (getQAdFeedInfo() != null) {
            QAdFeedDataGenerate.setIpThemeColor(getQAdFeedInfo(), ipThemeColor, ipThemeBgColor);
        }
    }

    /**
     * Does nothing when no QAdFeedDataInfo was built.
     */
    public void setDynamicCardExpanded(boolean isExpanded) {
        // 卡片是否展示为展开态
        if (mQAdFeedInfo != null) {
            mQAdFeedInfo.setDynamicCardExpanded(isExpanded);
        }
    }

    /**
     * Setters of this form return the holder so that create and callers can chain them.
     */
    public QAdFeedDataHolder setAdFeedDataType(int adFeedDataType) {
        this.mAdFeedDataType = adFeedDataType;
        return this;
    }

    public QAdFeedDataHolder setFeedStyle(int mFeedStyle) {
        this.mFeedStyle = mFeedStyle;
        return this;
    }

    /**
     * Not set by create, so this stays null until a caller supplies it.
     */
    public QAdFeedDataHolder setIFeedLayoutConfig(IFeedLayoutConfig feedLayoutConfig) {
        this.mIFeedLayoutConfig = feedLayoutConfig;
        return this;
    }

    public QAdFeedDataHolder setAdFeedImagePoster(AdFeedImagePoster adFeedImagePoster) {
        this.mAdFeedImagePoster = adFeedImagePoster;
        return this;
    }

    public QAdFeedDataHolder setAdFeedVideoPoster(AdFeedVideoPoster adFeedVideoPoster) {
        this.mAdFeedVideoPoster = adFeedVideoPoster;
        return this;
    }

    public QAdFeedDataHolder setAdFeedCycleCardPoster(AdFeedCycleCardPoster adFeedCycleCardPoster) {
        this.mAdFeedCycleCardPoster = adFeedCycleCardPoster;
        return this;
    }

    /**
     * Unlike the experiment channel id, which create derives from the order item, the channel id
     * is only set by callers.
     */
    public QAdFeedDataHolder setChannelId(String channelId) {
        this.mChannelId = channelId;
        return this;
    }

    public QAdFeedDataHolder setExposureAlias(Object exposureAlias) {
        this.mExposureAlias = exposureAlias;
        return this;
    }

    public QAdFeedDataHolder setVrParams(QAdVrReportParams vrParams) {
        this.mVrParams = vrParams;
        return this;
    }

    public QAdFeedDataHolder setVrPageParams(Map<String, Object> pageParams) {
        this.mVrPageParams = pageParams;
        return this;
    }

    public QAdFeedDataHolder setItemWidth(int itemWidth) {
        this.mItemWidth = itemWidth;
        return this;
    }

    public QAdFeedDataHolder setItemHeight(int itemHeight) {
        this.mItemHeight  = itemHeight;
        return this;
    }

    public QAdFeedDataHolder setExpChannelId(String expChannelId) {
        this.mExpChannelId = expChannelId;
        return this;
    }

    public QAdFeedDataHolder setDetailMainPage(boolean detailMainPage) {
        this.isDetailMainPage = detailMainPage;
        return this;
    }

    public QAdFeedDataHolder setSkinType(QAdSkinType skinType) {
        this.mSkinType = skinType;
        return this;
    }

    public QAdFeedDataHolder setFloatMode(boolean floatMode) {
        this.isFloatMode = floatMode;
        return this;
    }

    /**
     * Can be null, because both highlight builders return null when there is no action button.
     */
    public QAdFeedDataHolder setHighLightData(QAdFeedHighLightData highLightData) {
        this.mHighLightData = highLightData;
        return this;
    }

    public QAdFeedDataHolder setActionBtnData(QAdFeedActionBtnData actionBtnData) {
        this.mActionBtnData = actionBtnData;
        return this;
    }

    public QAdFeedDataHolder setQAdFeedInfo(QAdFeedDataInfo feedDataInfo) {
        this.mQAdFeedInfo = feedDataInfo;
        return this;
    }

    public QAdFeedDataHolder setInSecondaryPage(boolean isInSecondaryPage) {
        this.isInSecondaryPage = isInSecondaryPage;
        return this;
    }

    public QAdFeedDataHolder setFeedUISizeType(int uiSizeType) {
        this.mFeedUISizeType = uiSizeType;
        return this;
    }

    public QAdFeedDataHolder setUISizeType(UISizeType uiSizeType) {
        this.mUISizeType = uiSizeType;
        return this;
    }

    public QAdFeedDataHolder setCellSpacing(int cellSpacing) {
        this.mCellSpacing = cellSpacing;
        return this;
    }

    public QAdFeedDataHolder setPageKey(String pageKey) {
        this.mPageKey = pageKey;
        return this;
    }

    public QAdFeedDataHolder setThemeMode(int themeMode) {
        this.mThemeMode = themeMode;
        return this;
    }

    /**
     * A null argument replaces the unknown-scene default, after which getScene returns null.
     */
    public QAdFeedDataHolder setScene(AdFeedScene scene) {
        this.mAdFeedScene = scene;
        return this;
    }

    public QAdFeedDataHolder setAdActionMap(Map<AdActionField, QAdActionWrapper> actionMap) {
        this.mAdActionMap = actionMap;
        return this;
    }

    public QAdFeedDataHolder setAdFeedInfoExtraData(AdFeedInfoExtraData adFeedInfoExtraData) {
        this.mQAdFeedInfoExtraData = adFeedInfoExtraData;
        return this;
    }

    /**
     * Null when there is no video poster or no video info, following getVideoInfo.
     */
    public String getSdtfrom() {
        AdFeedVideoInfo videoInfo = getVideoInfo();
        return videoInfo == null ? null : videoInfo.sdtfrom;
    }
}
