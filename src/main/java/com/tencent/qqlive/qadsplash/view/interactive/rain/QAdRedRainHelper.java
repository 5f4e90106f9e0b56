/*
 * Reads the rain-of-items interaction data from a splash order and turns it into what the fusion
 * animator player draws: image items, text items and broken (no-render) areas. Every accessor goes
 * through getRedRainItem, so a null order, a null light-interaction item or a missing rain item
 * yields null, false or an empty list. animationType picks the path: 1 builds keyframe
 * trajectories with nodes, and 2 builds physics bodies whose start times are staggered. Both image
 * builders rescale the stored point coordinates to player pixels in place. When showActionBanner
 * is on, a real banner is built and its area is kept clear through the no-render rectangle and the
 * PileUpParams margins; when it is off, the title and description are drawn as text items instead.
 */
package com.tencent.qqlive.qadsplash.view.interactive.rain;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.tencent.ams.fusion.widget.animatorplayer.AnimationClickInfo;
import com.tencent.ams.fusion.widget.animatorplayer.AnimationItem;
import com.tencent.qqlive.ona.protocol.jce.AdAnimationInfo;
import com.tencent.qqlive.ona.protocol.jce.AdPhysicalAnimationInfo;
import com.tencent.qqlive.ona.protocol.jce.AdPoint;
import com.tencent.qqlive.ona.protocol.jce.SplashAdActionBanner;
import com.tencent.qqlive.ona.protocol.jce.SplashAdLightInteractionItem;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdRainItem;
import com.tencent.qqlive.ona.protocol.jce.SplashAdRainOfItemsInteractionItem;
import com.tencent.qqlive.ona.protocol.jce.SplashLightInteractionCommonItem;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadcore.utility.privacyfield.QAdScreenInfoUtil;
import com.tencent.qqlive.qadsplash.utils.SplashUtils;
import com.tencent.qqlive.qadsplash.view.splashbanner.BannerProxyUtil;
import com.tencent.qqlive.qadsplash.view.splashbanner.BaseBannerProxy;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：红包雨的帮助类
 **/
public class QAdRedRainHelper {
    private static final String TAG = "[SplashAd]QAdRedRainHelper";
    // Banner 高度
    private static final int BANNER_SELF_HEIGHT = 54;
    // Banner 距离底部间距
    private static final int BANNER_MARGIN_BOTTOM = 150;
    // Banner 距离水平方向的间距
    private static final int BANNER_MARGIN_LEFT_RIGHT = 24;
    // Banner 背景的颜色值
    private static final String BANNER_BG_COLOR = "#99333333";
    // Banner字体大小
    private static final int BANNER_TEXT_SIZE = 18;
    // 两行文案中，标题距离底部的高度
    private static final int COMMON_TEXT_MARGIN_BOTTOM = 105;
    // 两行文案中，副标题距离底部的高度
    private static final int COMMON_TEXT_DESC_MARGIN_BOTTOM = 82;
    // 标题大小
    private static final int COMMON_TEXT_TITLE_SIZE = 20;
    // 描述文案字体大小
    private static final int COMMON_TEXT_DESC_SIZE = 16;

    /**
     * True only when the rain item exists, animationType is 1 or 2, and both iconUrls and
     * rainItems are non-empty; any other type value gives false. Type 2 also needs physicsInfo,
     * because createAnimationItemForPhysical returns an empty list without it. For type 1 the
     * final check is true without looking at physicsInfo.
     */
    public static boolean effect(SplashAdOrderInfo orderInfo) {
        SplashAdRainOfItemsInteractionItem redRainItem = getRedRainItem(orderInfo);
        boolean validInfo = redRainItem != null && (isNormalRainAnimation(orderInfo) || isPhysicalRainAnimation(orderInfo)) && !SplashUtils.isEmpty(redRainItem.iconUrls)
                && !SplashUtils.isEmpty(redRainItem.rainItems);
        if (!validInfo) {
            return false;
        }
        return !isPhysicalRainAnimation(orderInfo) || redRainItem.physicsInfo != null;
    }

    /**
     * 判断点击区域是否有效
     *
     * @return true：有效；false：无效
     */
    public static boolean isClickDataValid(AnimationClickInfo animationClickInfo) {
        // Only the image builders below attach a QAdRedRainDataBean as user data; instanceof also
        // rejects null user data.
        if (animationClickInfo.item == null
                || !(animationClickInfo.item.getElementUserData() instanceof QAdRedRainDataBean)) {
            QAdLog.e(TAG, "isClickDataValid, data type error");
            return false;
        }
        QAdRedRainDataBean redRainDataBean = (QAdRedRainDataBean) animationClickInfo.item.getElementUserData();
        // A click counts only if the hit rain item has at least one keyframe; the physical builder
        // already skips items without keyframes, so its items pass this part.
        if (redRainDataBean == null
                || redRainDataBean.rainItem == null
                || redRainDataBean.rainItem.animationItemList == null
                || redRainDataBean.rainItem.animationItemList.size() == 0) {
            QAdLog.e(TAG, "isClickDataValid, data invalid");
            return false;
        }

        return true;
    }

    /**
     * 红包雨Banner实现，嵌入View树进行渲染
     *
     * @param orderInfo 广告数据信息
     */
    public static BaseBannerProxy createRedRainBanner(Context context,
                                                      FrameLayout parentContainer,
                                                      SplashAdOrderInfo orderInfo) {
        // No rain item or showActionBanner false gives a null proxy, and then no banner is shown.
        if (!isEnableBanner(orderInfo)) {
            return null;
        }

        // The banner description is written onto the order before the proxy is created from that
        // same order; if commonItem is missing, buildBannerInfo returns null and null is stored.
        orderInfo.splashActionBanner = buildBannerInfo(orderInfo);
        BaseBannerProxy bannerProxy = BannerProxyUtil.createBannerProxy(context, parentContainer, orderInfo, 1);
        QAdLog.i(TAG, "proxy = " + bannerProxy);
        return bannerProxy;
    }

    /**
     * 挖洞的区域信息
     *
     * @param holeViews 需要挖的洞
     * @param orderInfo 广告数据信息
     */
    @NonNull
    public static List<AnimationItem> createNoRenderAnimationList(List<View> holeViews,
                                                                  SplashAdOrderInfo orderInfo) {
        QAdLog.i(TAG, "createNoRenderAnimationList");
        List<AnimationItem> noRenderList = new ArrayList<>();
        // The banner area always comes first in the list; with the banner disabled it is a broken
        // item over an empty Rect.
        noRenderList.add(createNoRenderBannerArea(orderInfo));
        if (SplashUtils.isEmpty(holeViews)) {
            return noRenderList;
        }

        // Each hole view adds its global visible rectangle; getViewRect returns null only for a
        // null view, so only null entries are skipped.
        for (View itemView : holeViews) {
            Rect viewRect = getViewRect(itemView);
            if (viewRect != null) {
                noRenderList.add(AnimationItem.createBrokenItem(viewRect));
            }
        }

        return noRenderList;
    }

    /**
     * 是否使用物理雨的动画。
     * 物理雨的动画：掉落的元素，有物理效果，与之前的预定轨迹的动画是完全不一样的。
     */
    public static boolean isPhysicalRainAnimation(SplashAdOrderInfo orderInfo) {
        SplashAdRainOfItemsInteractionItem redRainItem = getRedRainItem(orderInfo);
        // Any animationType other than 1 or 2 is neither physical nor normal, and effect then
        // reports false.
        return redRainItem != null && redRainItem.animationType == 2;
    }

    /**
     * 是否使用正常的下落的动画
     */
    public static boolean isNormalRainAnimation(SplashAdOrderInfo orderInfo) {
        SplashAdRainOfItemsInteractionItem redRainItem = getRedRainItem(orderInfo);
        return redRainItem != null && redRainItem.animationType == 1;
    }

    /*是否启用banner*/
    public static boolean isEnableBanner(SplashAdOrderInfo orderInfo) {
        SplashAdRainOfItemsInteractionItem redRainItem = getRedRainItem(orderInfo);
        // This flag also switches off the two-line text items: createBannerTextAnimationList
        // returns an empty list while it is true.
        return redRainItem != null && redRainItem.showActionBanner;
    }

    /**
     * 构建ActionBanner需要的信息体
     *
     * @param orderInfo 广告数据信息
     */
    public static SplashAdActionBanner buildBannerInfo(SplashAdOrderInfo orderInfo) {
        SplashAdRainOfItemsInteractionItem redRainItem = getRedRainItem(orderInfo);
        if (redRainItem == null || redRainItem.commonItem == null) {
            QAdLog.i(TAG, "buildBannerInfo, failed data invalid");
            return null;
        }
        // The margins go through getRelativeSize, whereas createNoRenderBannerArea and
        // PileUpParams convert the same constants with dip2px.
        SplashAdActionBanner actionBanner = new SplashAdActionBanner();
        actionBanner.splashBannerStyle = 1;
        actionBanner.enable = true;
        actionBanner.isShowIcon = true;
        actionBanner.bannerBgColor = BANNER_BG_COLOR;
        actionBanner.bannerText = redRainItem.commonItem.title;
        actionBanner.bannerTextSize = BANNER_TEXT_SIZE;
        actionBanner.hotAreaMarginLeftRight = SplashUtils.getRelativeSize(BANNER_MARGIN_LEFT_RIGHT);
        actionBanner.hotAreaMarginBottom = SplashUtils.getRelativeSize(BANNER_MARGIN_BOTTOM);
        return actionBanner;
    }

    /**
     * 获取ActionBanner的文案信息
     *
     * @param orderInfo 广告数据信息
     */
    public static SplashLightInteractionCommonItem getCommonItem(SplashAdOrderInfo orderInfo) {
        SplashAdRainOfItemsInteractionItem redRainItem = getRedRainItem(orderInfo);
        // Title and desc must both be non-empty; if either is missing the whole item is rejected.
        if (redRainItem == null
                || redRainItem.commonItem == null
                || TextUtils.isEmpty(redRainItem.commonItem.title)
                || TextUtils.isEmpty(redRainItem.commonItem.desc)) {
            QAdLog.i(TAG, "getCommonItem, commonItem invalid");
            return null;
        }
        return redRainItem.commonItem;
    }

    /**
     * 拿到红包雨的icon地址
     */
    public static ArrayList<String> getIconUrls(@NonNull SplashAdOrderInfo orderInfo) {
        SplashAdRainOfItemsInteractionItem redRainItem = getRedRainItem(orderInfo);
        if (redRainItem == null) {
            return null;
        }

        // The order's own list is returned, so changes to it change the order data.
        return redRainItem.iconUrls;
    }

    /**
     * 拿到红包雨的互动数据
     */
    public static SplashAdRainOfItemsInteractionItem getRedRainItem(SplashAdOrderInfo orderInfo) {
        // A null at any step from order to lightInteractionItem to rainOfItemsItem yields null,
        // which every other method treats as no rain.
        if (orderInfo == null) {
            return null;
        }
        SplashAdLightInteractionItem lightInteractionItem = orderInfo.lightInteractionItem;
        if (lightInteractionItem == null) {
            return null;
        }
        return lightInteractionItem.rainOfItemsItem;
    }

    /**
     * 创建预定轨迹的动画
     */
    public static List<AnimationItem> createAnimationItemList(SplashAdOrderInfo orderInfo, List<Bitmap> cacheBitmapList,
                                                              int playerWidth, int playerHeight) {
        SplashAdRainOfItemsInteractionItem redRainItem = getRedRainItem(orderInfo);
        QAdLog.i(TAG, "createAnimationItemList");
        List<AnimationItem> animationItemList = new ArrayList<>();
        // Missing data gives an empty list, never null.
        if (redRainItem == null || redRainItem.rainItems == null) {
            return animationItemList;
        }

        // The bitmap is chosen by rainItem.index, not by the position i, so cacheBitmapList must
        // have an entry for every index used; i is kept as the bean's item index.
        for (int i = 0; i < redRainItem.rainItems.size(); i++) {
            SplashAdRainItem rainItem = redRainItem.rainItems.get(i);
            AnimationItem animationItem =
                    createAnimationItem(i, rainItem, cacheBitmapList.get(rainItem.index), playerWidth, playerHeight);
            animationItemList.add(animationItem);
        }

        return animationItemList;
    }

    /**
     * 创建物理模型的动画
     */
    public static List<AnimationItem> createAnimationItemForPhysical(SplashAdOrderInfo orderInfo, List<Bitmap> cacheBitmapList, int playerWidth, int playerHeight) {
        List<AnimationItem> animationItemList = new ArrayList<>();
        SplashAdRainOfItemsInteractionItem redRainItem = getRedRainItem(orderInfo);
        if (redRainItem == null || redRainItem.physicsInfo == null || redRainItem.rainItems == null) {
            return animationItemList;
        }

        // Only the first keyframe of each item is used: its point becomes the body's start
        // position, and items without keyframes or without a point are dropped.
        for (int i = 0; i < redRainItem.rainItems.size(); i++) {
            SplashAdRainItem rainItem = redRainItem.rainItems.get(i);
            List<AdAnimationInfo> tempAnimationList = rainItem.animationItemList;
            if (tempAnimationList == null || tempAnimationList.isEmpty() || redRainItem.physicsInfo == null) {
                continue;
            }

            AdAnimationInfo animationInfo = tempAnimationList.get(0);
            if (animationInfo.point == null) {
                continue;
            }
            // The stored point is scaled in place: x 0.25 with playerWidth 1080 becomes 270 on the
            // order data itself, and the physics body reads these pixel values.
            animationInfo.point.x *= playerWidth;
            animationInfo.point.y *= playerHeight;
            AnimationItem animationItem = createAnimationItem(redRainItem.physicsInfo, animationInfo,
                    cacheBitmapList.get(rainItem.index), i, playerWidth);
            if (animationItem != null) {
                // The bean's third value is the start delay: with dropIntervalTime 300, item 4
                // gets 1200, the same product that the body gets as its animation time.
                animationItem.setElementUserData(new QAdRedRainDataBean(i, rainItem, (long) i * redRainItem.physicsInfo.dropIntervalTime));
                animationItemList.add(animationItem);
            }
        }

        return animationItemList;
    }

    /**
     * Builds one keyframe-trajectory image item; with no keyframes or no bitmap it returns null.
     */
    public static AnimationItem createAnimationItem(int rainItemIndex, SplashAdRainItem rainItem,
                                                    Bitmap cacheBitmap, int playerWidth, int playerHeight) {
        List<AdAnimationInfo> tempAnimationList = rainItem.animationItemList;
        // 如果没有轨迹或者bitmap为空，属于无效数据，直接过滤掉
        if (tempAnimationList == null || tempAnimationList.size() == 0 || cacheBitmap == null) {
            return null;
        }

        AdAnimationInfo firstKeyFrameInfo = tempAnimationList.get(0);
        // Width is the first frame's scale times the player width, and height keeps the bitmap's
        // aspect ratio: a 200x300 bitmap with scale 0.2 in a 1080-wide player gives 216 by 324.
        int width = (int) (firstKeyFrameInfo.scale * playerWidth);
        int height = (int) ((cacheBitmap.getHeight() + 0.0f) / cacheBitmap.getWidth() * width);
        AnimationItem animationItem = AnimationItem.createImageItem(cacheBitmap, width, height);
        // 记录元素信息，动画的时长会使用到
        animationItem.setElementUserData(new QAdRedRainDataBean(rainItemIndex, rainItem, firstKeyFrameInfo.duration));
        // Frames without a point are skipped; each remaining point is rescaled to pixels in place
        // before it becomes a node, so the order's data holds pixel values afterwards.
        for (AdAnimationInfo animationInfo : tempAnimationList) {
            if (animationInfo == null || animationInfo.point == null) {
                continue;
            }
            animationInfo.point.x *= playerWidth;
            animationInfo.point.y *= playerHeight;
            AnimationItem.AnimationNode animationNode = createAnimationNode(animationInfo);
            if (animationNode != null) {
                animationItem.addNode(animationNode);
            }
        }

        // The first node's scale is forced to 1, whatever the first frame's scale was; that scale
        // is already applied to the item size above.
        if (!SplashUtils.isEmpty(animationItem.getNodeList()) && animationItem.getNodeList().get(0) != null) {
            animationItem.getNodeList().get(0).setScale(1f);
        }

        return animationItem;
    }

    /**
     * Builds a physics image item. physicsInfo must be non-null because its fields are read
     * without a check, and the point is used as given, so the caller scales it to pixels first.
     */
    public static AnimationItem createAnimationItem(AdPhysicalAnimationInfo physicsInfo,
                                                    AdAnimationInfo animationInfo,
                                                    Bitmap cacheBitmap, long index, int playerWidth) {
        if (animationInfo == null
                || animationInfo.point == null
                || cacheBitmap == null) {
            return null;
        }

        AnimationItem.AnimationBody animationBody = new AnimationItem.AnimationBody();
        animationBody.setElementX(animationInfo.point.x);
        animationBody.setElementY(animationInfo.point.y);
        animationBody.setAngle(physicsInfo.gravityAngle);
        // 为了防止创建的每个元素，均触发边界效果，此处将元素的边界效果都进行关闭
        animationBody.setBorder(false);
        // 统一下下落的时间间隔
        animationBody.setAnimationTime(physicsInfo.dropIntervalTime * index);
        // 元素的缩放执行下统一处理
        animationBody.setScale(1.0f);

        // The size follows the same rule as the keyframe builder: scale times player width, with
        // height from the bitmap's aspect ratio.
        int width = (int) (animationInfo.scale * playerWidth);
        int height = (int) ((cacheBitmap.getHeight() + 0.0f) / cacheBitmap.getWidth() * width);
        AnimationItem animationItem = AnimationItem.createImageItem(cacheBitmap, width, height);
        animationItem.setBody(animationBody);

        QAdLog.i(TAG, "createAnimationItem, " + "phy, playerWidth = " + playerWidth);
        return animationItem;
    }

    /**
     * Returns null only for a frame without a point; Bezier control points are set only when
     * needBezier is true and both points exist, otherwise no Bezier data is set.
     */
    public static AnimationItem.AnimationNode createAnimationNode(@NonNull AdAnimationInfo animationInfo) {
        AnimationItem.AnimationNode animationNode = new AnimationItem.AnimationNode();
        if (animationInfo.point == null) {
            // 如果该帧没有坐标信息，则这帧是无效的，直接过滤
            return null;
        }
        animationNode.setPoint(new PointF(animationInfo.point.x, animationInfo.point.y));
        animationNode.setDuration(animationInfo.duration);
        animationNode.setAlpha(animationInfo.alpha);
        animationNode.setScale(animationInfo.scale);
        animationNode.setRotation(animationInfo.rotate);
        // 贝塞尔曲线控制点
        if (animationInfo.needBezier && animationInfo.bezierC1 != null && animationInfo.bezierC2 != null) {
            animationNode.setNeedBezier(true);
            animationNode.setBezierC1(new PointF(animationInfo.bezierC1.x, animationInfo.bezierC1.y));
            animationNode.setBezierC2(new PointF(animationInfo.bezierC2.x, animationInfo.bezierC2.y));
        }

        return animationNode;
    }

    /**
     * 创建一个不渲染的区域
     *
     * @param orderInfo 广告数据信息
     */
    public static AnimationItem createNoRenderBannerArea(SplashAdOrderInfo orderInfo) {
        // Example at density 3 on a 1080x2340 screen: left 72, right 1008, bottom 2340 - 450 =
        // 1890, top 2340 - 612 = 1728. A disabled banner gets an all-zero Rect.
        Rect rect = new Rect();
        if (!isEnableBanner(orderInfo)) {
            return AnimationItem.createBrokenItem(rect);
        }
        rect.left = AdCoreUtils.dip2px(BANNER_MARGIN_LEFT_RIGHT);
        rect.right = QAdScreenInfoUtil.getWidth() - AdCoreUtils.dip2px(BANNER_MARGIN_LEFT_RIGHT);
        rect.bottom = QAdScreenInfoUtil.getHeight() - AdCoreUtils.dip2px(BANNER_MARGIN_BOTTOM);
        rect.top = QAdScreenInfoUtil.getHeight() - AdCoreUtils.dip2px(BANNER_MARGIN_BOTTOM + BANNER_SELF_HEIGHT);
        QAdLog.i(TAG, "createNoRenderBannerArea, no render rect = " + rect);
        // The bottom margin in pixels is passed again as a second argument, alongside the
        // rectangle.
        return AnimationItem.createBrokenItem(rect, AdCoreUtils.dip2px(BANNER_MARGIN_BOTTOM));
    }

    /**
     * 创建两行文案的动画元素
     */
    public static List<AnimationItem> createBannerTextAnimationList(SplashAdOrderInfo orderInfo, int videoWidth, int videoHeight) {
        List<AnimationItem> list = new ArrayList<>();
        SplashAdRainOfItemsInteractionItem redRainItem = getRedRainItem(orderInfo);
        QAdLog.i(TAG, "createBannerTextAnimationList");
        // Text items are only for the case without a banner; with showActionBanner true, the
        // banner shows the title and this list stays empty.
        if (redRainItem == null || redRainItem.commonItem == null || redRainItem.showActionBanner) {
            return list;
        }

        SplashLightInteractionCommonItem textItem = redRainItem.commonItem;
        AnimationItem title = AnimationItem.createTextItem(textItem.title, -1, AdCoreUtils.dip2px(COMMON_TEXT_TITLE_SIZE));
        AnimationItem desc = AnimationItem.createTextItem(textItem.desc, -1, AdCoreUtils.dip2px(COMMON_TEXT_DESC_SIZE));

        // 标题
        AnimationItem.AnimationNode node = createAnimationNode(createTwoLineTextBannerAniInfo(videoWidth, videoHeight, COMMON_TEXT_MARGIN_BOTTOM));
        title.addNode(node);
        list.add(title);

        // 描述
        node = createAnimationNode(createTwoLineTextBannerAniInfo(videoWidth, videoHeight, COMMON_TEXT_DESC_MARGIN_BOTTOM));
        desc.addNode(node);
        list.add(desc);

        return list;
    }

    private static AdAnimationInfo createTwoLineTextBannerAniInfo(int videoWidth, int videoHeight, int marginBottom) {
        // The text is centred horizontally at half the video width, and raised from the video
        // bottom by the margin, given in dp like the banner's margins and the text sizes.
        float y = videoHeight - AdCoreUtils.dip2px(marginBottom);
        AdAnimationInfo animationInfo = new AdAnimationInfo();
        animationInfo.duration = 0;
        // videoWidth >> 1 halves the width: 1080 gives 540. Duration 0 with alpha and scale 1
        // keeps the text still and fully shown.
        animationInfo.point = new AdPoint(videoWidth >> 1, y);
        animationInfo.alpha = 1.0f;
        animationInfo.scale = 1.0f;
        animationInfo.rotate = 0;
        return animationInfo;
    }

    /**
     * Null only for a null view; the boolean returned by getGlobalVisibleRect is not checked, so a
     * view that is not visible still yields a Rect.
     */
    public static Rect getViewRect(View view) {
        if (view == null) {
            return null;
        }

        Rect globalRect = new Rect();
        view.getGlobalVisibleRect(globalRect);
        return globalRect;
    }

    /**
     * Margins matching the banner's no-render rectangle: with the banner on, the bottom margin is
     * 204dp, the top edge of the banner area measured from the screen bottom, and each side is
     * 24dp; with it off, all are 0.
     */
    public static class PileUpParams {
        private final boolean isEnableBanner;

        public PileUpParams(boolean isEnableBanner) {
            this.isEnableBanner = isEnableBanner;
        }

        public int getMarginBottom() {
            return isEnableBanner ? AdCoreUtils.dip2px(BANNER_MARGIN_BOTTOM + BANNER_SELF_HEIGHT) : 0;
        }

        public int getMarginLeft() {
            return isEnableBanner ? AdCoreUtils.dip2px(BANNER_MARGIN_LEFT_RIGHT) : 0;
        }

        public int getMarginRight() {
            return isEnableBanner ? AdCoreUtils.dip2px(BANNER_MARGIN_LEFT_RIGHT) : 0;
        }
    }
}
