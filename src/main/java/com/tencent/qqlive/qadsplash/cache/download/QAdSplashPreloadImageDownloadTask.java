/*
 * Collects the image URLs that splash ad orders refer to, then downloads them in parallel.
 * getTargetResources builds a map keyed by URL whose values wrap the owning order and a picture
 * info. A static config flag chooses between two ways of collecting: addResource, or the
 * per-feature load methods. executing works from the inherited mResourceList. It passes the images
 * through QADImageManager's filter and, only when the same flag is on, reorders them by priority
 * in sortOrder. It then adds one QAdSplashImageDownloadTask per image to a parallel select task
 * and returns that task's result.
 */
package com.tencent.qqlive.qadsplash.cache.download;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.ona.protocol.jce.SplashAdEggLightInteractionItem;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdPictureInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdSlideLightInteractionItem;
import com.tencent.qqlive.qadconfig.adinfo.QAdSplashConfig;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadsplash.cache.OrderUtils;
import com.tencent.qqlive.qadsplash.cache.QAdSplashDownloadThreadManager;
import com.tencent.qqlive.qadsplash.cache.image.QADImageManager;
import com.tencent.qqlive.qadsplash.task.BaseQAdParallelSelectTask;
import com.tencent.qqlive.qadsplash.task.QAdSelectResult;
import com.tencent.qqlive.qadsplash.task.QAdSelectTaskHelper;
import com.tencent.qqlive.qadsplash.utils.SplashUtils;
import com.tencent.qqlive.qadsplash.view.interactive.DoubleElevenLightInteractive;
import com.tencent.qqlive.qadsplash.view.interactive.ScrollLightInteractive;
import com.tencent.qqlive.qadsplash.view.interactive.SlideScrollLightInteractive;
import com.tencent.qqlive.qadsplash.view.interactive.SlideShakeLightInteractive;
import com.tencent.qqlive.qadsplash.view.interactive.rain.QAdRedRainHelper;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 开屏预加载图片下载任务，负责下载开屏订单中的图片资源
 */
public class QAdSplashPreloadImageDownloadTask extends BaseQAdSplashWholeDownloadTask<SplashAdPictureInfo> {

    /**
     * Tag passed both to the parallel select task and to every child image download task it
     * creates.
     */
    private static final String TAG_IMAGE = "Preload_Image";

    public QAdSplashPreloadImageDownloadTask(@NonNull QAdSplashDownloadModel model,
                                             List<SplashAdOrderInfo> orderInfos) {
        super("QAdSplashPreloadImageDownloadTask", model, orderInfos);
    }

    @Override
    @NonNull
    public QAdSelectResult<Boolean> executing() {
        QAdLog.i(TAG, "start download, resource size:" +
                (mResourceList != null ? mResourceList.size() : 0));
        // With no resources the method returns at once with a result built from 1, and neither
        // filtering nor any download task is created.
        if (AdCoreUtils.isEmpty(mResourceList)) {
            return new QAdSelectResult<>(1);
        }
        HashMap<String, QAdResourceWrapper<SplashAdPictureInfo>> filterImages =
                QADImageManager.get().filterDownloadImage(mResourceList);
        QAdLog.i(TAG, "filterDownloadImage, resource size:" +
                (filterImages != null ? filterImages.size() : 0));
        // sortOrder hands back the filtered map unchanged when the config flag is off. In that
        // case the download order below is plain HashMap iteration order.
        HashMap<String, QAdResourceWrapper<SplashAdPictureInfo>> sortImages = sortOrder(filterImages);
        QAdLog.i(TAG, "sort, resource size:" +
                (sortImages != null ? sortImages.size() : 0));
        // Download type 2 makes the parallel task wait. Type 1 installs a callback that runs the
        // IO work on the download thread manager's other-task pool. Any other type sets neither
        // option.
        final BaseQAdParallelSelectTask<Boolean, QAdSplashDownloadModel> parallel =
                QAdSelectTaskHelper.constructParallelSelectTask(TAG_IMAGE, mModel,
                        new QAdSelectTaskHelper.TaskParams.Builder<Boolean>()
                                .setNeedWait(mModel.getDownloadType() == 2)
                                .setExecCallback(mModel.getDownloadType() == 1 ?
                                        new QAdSelectTaskHelper.IParallelTaskExecCallback() {
                                            @Override
                                            public void execIo(Runnable runnable) {
                                                //加入其他IO线程池中
                                                QAdSplashDownloadThreadManager.get().executeOtherDownTask(runnable);
                                            }
                                        } : null)
                                .build()
                );

        // When sorting ran, sortImages is a LinkedHashMap, so child tasks are added in priority
        // order.
        for (String key : sortImages.keySet()) {
            QAdResourceWrapper<SplashAdPictureInfo> value = sortImages.get(key);
            // Null wrappers are skipped, so an entry without a value never becomes a download
            // task.
            if (value == null) {
                continue;
            }
            parallel.addChildTask(
                    new QAdSplashImageDownloadTask(TAG_IMAGE, mModel, value)
            );
        }

        // The whole method's outcome is whatever the parallel task returns after running all added
        // children.
        return parallel.execute();
    }

    //region get picInfo
    @Override
    public LinkedHashMap<String, QAdResourceWrapper<SplashAdPictureInfo>> getTargetResources(@NonNull List<SplashAdOrderInfo> orderInfos) {
        // Every loader puts into this map by URL, so a URL found twice yields one download.
        // LinkedHashMap keeps the first insertion position but stores the last wrapper put for
        // that key. For example, if loadNormalOrder and loadFollowUOrder add the same URL, the
        // follow-U wrapper is kept at the earlier slot.
        LinkedHashMap<String, QAdResourceWrapper<SplashAdPictureInfo>> targetSets = new LinkedHashMap<>();
        // The same flag also decides in sortOrder whether sorting happens, so the two collection
        // paths go with two download orders.
        if (QAdSplashConfig.sSplashPreloadResourceDownloadRefract.get()) {
            addResource(orderInfos, targetSets);
        } else {
            //获取所有的resource道具
            for (SplashAdOrderInfo orderInfo : orderInfos) {
                // The loaders run in this fixed order for each order, and orders are taken in list
                // order. Where the same URL recurs, a later loader or a later order replaces the
                // wrapper.
                loadNormalOrder(orderInfo, targetSets);
                //add follow U
                loadFollowUOrder(orderInfo, targetSets);
                //loadImg  for oneshot plus
                loadOneshotPlusImage(orderInfo, targetSets);

                loadDELightInteractiveIcon(orderInfo, targetSets);
                loadSlideLightInteractiveIcon(orderInfo, targetSets);
                loadRedRainInteractiveIcon(orderInfo, targetSets);
                loadScrollLightInteractiveIcon(orderInfo, targetSets);
            }
        }

        return targetSets;
    }

    /**
     * 添加所有的图片资源
     */
    private void addResource(List<SplashAdOrderInfo> orderInfos,
                             HashMap<String, QAdResourceWrapper<SplashAdPictureInfo>> targetSets) {
        // This path wraps the picture info objects taken from the order itself, keeping their
        // fields, instead of building URL-only ones. Only the main picture is wrapped with the
        // extra true argument.
        for (SplashAdOrderInfo orderInfo : orderInfos) {
            //主图资源
            SplashAdPictureInfo pictureInfo = OrderUtils.getPicInfo(orderInfo);
            if (pictureInfo != null
                    && !TextUtils.isEmpty(pictureInfo.picUrl)) {
                targetSets.put(pictureInfo.picUrl, new QAdResourceWrapper<>(orderInfo,
                        pictureInfo, true));
            }

            // sub pics：子图资源
            List<SplashAdPictureInfo> subPics = OrderUtils.getSubPicInfos(orderInfo, 1);
            // An order without sub pictures still keeps its main picture, added above.
            if (AdCoreUtils.isEmpty(subPics)) {
                continue;
            }

            for (SplashAdPictureInfo subPic : subPics) {
                // Null sub pictures or ones with an empty URL are dropped, since the URL is the
                // map key.
                if (subPic == null || TextUtils.isEmpty(subPic.picUrl)) {
                    continue;
                }
                targetSets.put(subPic.picUrl, new QAdResourceWrapper<>(orderInfo, subPic));
            }
        }
    }

    private void loadScrollLightInteractiveIcon(SplashAdOrderInfo orderInfo, HashMap<String,
            QAdResourceWrapper<SplashAdPictureInfo>> targetSets) {
        // Scroll and slide-scroll icons are checked independently, so one order can add both.
        String iconUrl = ScrollLightInteractive.getIconUrl(orderInfo);
        if (!TextUtils.isEmpty(iconUrl)) {
            QAdLog.i(TAG, "loadScrollLightInteractiveIcon() iconUrl: " + iconUrl);
            SplashAdPictureInfo splashpicInfo = makeSplashPicInfo(iconUrl);
            targetSets.put(iconUrl, new QAdResourceWrapper<>(orderInfo, splashpicInfo));
        }
        String slideScrollIconUrl = SlideScrollLightInteractive.getIconUrl(orderInfo);
        if (!TextUtils.isEmpty(slideScrollIconUrl)) {
            QAdLog.i(TAG, "loadScrollLightInteractiveIcon() slideScrollIconUrl: " + slideScrollIconUrl);
            SplashAdPictureInfo splashpicInfo = makeSplashPicInfo(slideScrollIconUrl);
            targetSets.put(slideScrollIconUrl, new QAdResourceWrapper<>(orderInfo, splashpicInfo));
        }
    }

    private void loadNormalOrder(SplashAdOrderInfo orderInfo, HashMap<String, QAdResourceWrapper<SplashAdPictureInfo>> targetSets) {
        // Missing UI or picture info aborts the whole method, so link focus images are not
        // prefetched either for such an order.
        if (orderInfo == null || orderInfo.splashUIInfo == null || orderInfo.splashUIInfo.pictureInfo == null) {
            return;
        }

        String pictureUrl = orderInfo.splashUIInfo.pictureInfo.picUrl;
        if (!TextUtils.isEmpty(pictureUrl)) {
            SplashAdPictureInfo splashpicInfo = makeSplashPicInfo(pictureUrl);
            targetSets.put(pictureUrl, new QAdResourceWrapper<>(orderInfo, splashpicInfo));
        }

        //链接图相关资源
        String linkPictureUrl = orderInfo.splashUIInfo.pictureInfo.linkPicUrl;
        if (!TextUtils.isEmpty(linkPictureUrl)) {
            SplashAdPictureInfo splashpicInfo = makeSplashPicInfo(linkPictureUrl);
            targetSets.put(linkPictureUrl, new QAdResourceWrapper<>(orderInfo, splashpicInfo));
        }
        // The link focus image and logo are not added to the result map. They are handed to the
        // service handler's bitmap prefetch, and skipped when no handler is configured.
        QADServiceHandler handler = QADUtilsConfig.getServiceHandler();
        //链接焦点图片/Logo调用外部预加载
        String linkFocusImageUrl = OrderUtils.getLinkFocusImageUrl(orderInfo);
        if (handler != null && !TextUtils.isEmpty(linkFocusImageUrl)) {
            handler.prefetchToBitmapCache(linkFocusImageUrl);
        }
        String linkFocusLogo = OrderUtils.getLinkFocusLogo(orderInfo);
        if (handler != null && !TextUtils.isEmpty(linkFocusLogo)) {
            handler.prefetchToBitmapCache(linkFocusLogo);
        }
    }

    private void loadFollowUOrder(SplashAdOrderInfo orderInfo, HashMap<String, QAdResourceWrapper<SplashAdPictureInfo>> targetSets) {
        // The picture and the icon are added only for orders that OrderUtils accepts as valid
        // follow-U orders; each is also skipped when empty.
        if (OrderUtils.isValidFollowUOrder(orderInfo)) {
            String followUPic = OrderUtils.getFollowUPic(orderInfo);
            if (!TextUtils.isEmpty(followUPic)) {
                targetSets.put(followUPic, new QAdResourceWrapper<>(orderInfo, makeSplashPicInfo(followUPic)));
            }

            String followUIcon = OrderUtils.getFollowUIcon(orderInfo);
            if (!TextUtils.isEmpty(followUIcon)) {
                targetSets.put(followUIcon, new QAdResourceWrapper<>(orderInfo, makeSplashPicInfo(followUIcon)));
            }
        }
    }

    private void loadOneshotPlusImage(SplashAdOrderInfo orderInfo, HashMap<String, QAdResourceWrapper<SplashAdPictureInfo>> targetSets) {
        if (OrderUtils.isValidOneShotPlusPicOrder(orderInfo)) {
            QAdLog.d(TAG, "download oneshot image");
            ArrayList<String> arrayList = OrderUtils.getOneShotPlusPicOrderAnimationPicUrls(orderInfo);
            if (arrayList != null) {
                for (String url : arrayList) {
                    // Animation frames are kept only when AppUtils sees an HTTP URL; null entries
                    // are skipped first.
                    if (url != null && AppUtils.isHttpUrl(url)) {
                        SplashAdPictureInfo splashpicInfo = makeSplashPicInfo(url);
                        targetSets.put(url, new QAdResourceWrapper<>(orderInfo, splashpicInfo));
                    }
                }
            }

            String buttonPicUrl = OrderUtils.getOneshotPlusPicOrderButtonPicUrl(orderInfo);
            QAdLog.d(TAG, "preload oneshot plus action button image url: " + buttonPicUrl);
            // The button picture must be both non-empty and an HTTP URL to be downloaded.
            if (!TextUtils.isEmpty(buttonPicUrl) && AppUtils.isHttpUrl(buttonPicUrl)) {
                SplashAdPictureInfo splashpicInfo = makeSplashPicInfo(buttonPicUrl);
                targetSets.put(buttonPicUrl, new QAdResourceWrapper<>(orderInfo, splashpicInfo));
            }
        }
    }

    /**
     * The new picture info has only picUrl set; every other field keeps the SplashAdPictureInfo
     * constructor's value.
     */
    private SplashAdPictureInfo makeSplashPicInfo(String url) {
        SplashAdPictureInfo splashpicInfo = new SplashAdPictureInfo();
        splashpicInfo.picUrl = url;
        return splashpicInfo;
    }

    private void loadDELightInteractiveIcon(SplashAdOrderInfo orderInfo, HashMap<String, QAdResourceWrapper<SplashAdPictureInfo>> targetSets) {
        // 双十一
        String iconUrl = DoubleElevenLightInteractive.getIconUrl(orderInfo);
        // The double-eleven icon and the slide-shake icon are each added when non-empty,
        // independently of each other.
        if (!TextUtils.isEmpty(iconUrl)) {
            QAdLog.i(TAG, "loadDELightInteractiveIcon() iconUrl: " + iconUrl);
            SplashAdPictureInfo splashpicInfo = makeSplashPicInfo(iconUrl);
            targetSets.put(iconUrl, new QAdResourceWrapper<>(orderInfo, splashpicInfo));
        }

        String slideShakeIconUrl = SlideShakeLightInteractive.getIconUrl(orderInfo);
        if (!TextUtils.isEmpty(slideShakeIconUrl)) {
            QAdLog.i(TAG, "loadDELightInteractiveIcon() slideShakeIconUrl: " + slideShakeIconUrl);
            SplashAdPictureInfo splashpicInfo = makeSplashPicInfo(slideShakeIconUrl);
            targetSets.put(slideShakeIconUrl, new QAdResourceWrapper<>(orderInfo, splashpicInfo));
        }
    }

    private void loadSlideLightInteractiveIcon(SplashAdOrderInfo orderInfo, HashMap<String, QAdResourceWrapper<SplashAdPictureInfo>> targetSets) {
        //滑动点亮
        ArrayList<String> urlList = getInteractiveIconUrl(orderInfo);
        // A null list, returned when the order lacks slide light data, ends the method early.
        if (SplashUtils.isEmpty(urlList)) {
            return;
        }
        for (String url : urlList) {
            // Entries can be null or empty because getInteractiveIconUrl copies icon URLs without
            // checking them, so each is checked here.
            if (!TextUtils.isEmpty(url)) {
                QAdLog.i(TAG, "loadSlideLightInteractiveIcon() iconUrl: " + url);
                SplashAdPictureInfo splashpicInfo = makeSplashPicInfo(url);
                targetSets.put(url, new QAdResourceWrapper<>(orderInfo, splashpicInfo));
            }
        }
    }

    private ArrayList<String> getInteractiveIconUrl(SplashAdOrderInfo orderInfo) {
        // Returns null when there is no light interaction item or slide item. Otherwise it returns
        // the slide icon, plus the egg icon when an egg item exists. For example, a slide item
        // with an egg item gives a two-element list.
        if (orderInfo == null || orderInfo.lightInteractionItem == null) {
            return null;
        }
        SplashAdSlideLightInteractionItem slideItem = orderInfo.lightInteractionItem.slideItem;
        if (slideItem == null) {
            return null;
        }
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(slideItem.iconUrl);
        SplashAdEggLightInteractionItem eggItem = slideItem.eggItem;
        if (eggItem != null) {
            arrayList.add(eggItem.iconUrl);
        }
        return arrayList;
    }

    private void loadRedRainInteractiveIcon(SplashAdOrderInfo orderInfo, HashMap<String, QAdResourceWrapper<SplashAdPictureInfo>> targetSets) {
        //红包雨
        ArrayList<String> urlList = QAdRedRainHelper.getIconUrls(orderInfo);
        // Same pattern as the slide loader: an empty list from the red rain helper adds nothing,
        // and empty URLs inside it are skipped.
        if (SplashUtils.isEmpty(urlList)) {
            return;
        }
        for (String url : urlList) {
            if (!TextUtils.isEmpty(url)) {
                SplashAdPictureInfo splashpicInfo = makeSplashPicInfo(url);
                targetSets.put(url, new QAdResourceWrapper<>(orderInfo, splashpicInfo));
            }
        }
    }

    /*****************
     * 按资源优先级排序
     */
    private HashMap<String, QAdResourceWrapper<SplashAdPictureInfo>> sortOrder(HashMap<String, QAdResourceWrapper<SplashAdPictureInfo>> filterImages) {
        // Sorting applies only to resources collected by addResource, since the flag picks that
        // collection path.
        if (!QAdSplashConfig.sSplashPreloadResourceDownloadRefract.get()) {
            return filterImages;
        }

        // Map values are copied into a list because a HashMap has no order to sort in place.
        ArrayList<QAdResourceWrapper<SplashAdPictureInfo>> list = new ArrayList<>(filterImages.values());
        Collections.sort(list, new Comparator<QAdResourceWrapper<SplashAdPictureInfo>>() {
            @Override
            public int compare(QAdResourceWrapper<SplashAdPictureInfo> o1, QAdResourceWrapper<SplashAdPictureInfo> o2) {
                // Delegates to the outer compare so the ordering rules sit in one method.
                return QAdSplashPreloadImageDownloadTask.this.compare(o1, o2);
            }
        });

        LinkedHashMap<String, QAdResourceWrapper<SplashAdPictureInfo>> sortImages = new LinkedHashMap<>();
        Iterator<QAdResourceWrapper<SplashAdPictureInfo>> iterator = list.iterator();
        while (iterator.hasNext()) {
            QAdResourceWrapper<SplashAdPictureInfo> wrapper = iterator.next();
            SplashAdPictureInfo resource = wrapper.getResourceInfo();
            // Wrappers without resource info are dropped here; the survivors are keyed again by
            // their picUrl.
            if (resource == null) {
                continue;
            }
            // Insertion into a LinkedHashMap keeps the sorted order for the download loop in
            // executing.
            sortImages.put(resource.picUrl, wrapper);
        }

        return sortImages;
    }

    private int compare(QAdResourceWrapper<SplashAdPictureInfo> obj1,
                        QAdResourceWrapper<SplashAdPictureInfo> obj2) {
        // Major wrappers come before non-major ones regardless of the other rules.
        if (obj1.isMajor() && !obj2.isMajor()) {
            return -1;
        }

        if (obj2.isMajor() && !obj1.isMajor()) {
            return 1;
        }

        SplashAdPictureInfo resource1 = obj1.getResourceInfo();
        SplashAdPictureInfo resource2 = obj2.getResourceInfo();
        // Between two wrappers with the same major status, pictures marked isRequireResource come
        // first.
        if (resource1.isRequireResource && !resource2.isRequireResource) {
            return -1;
        }

        if (resource2.isRequireResource && !resource1.isRequireResource) {
            return 1;
        }

        // Remaining ties are broken by ascending order resource priority. For example, priorities
        // 3 and 1 give 3 - 1 = 2, which is positive, so the wrapper whose order has priority 1
        // sorts first. Equal priorities return 0, and since the sort is stable those wrappers keep
        // their previous relative order.
        return OrderUtils.getOrderResourcePriority(obj1.getOrderInfo()) -
                OrderUtils.getOrderResourcePriority(obj2.getOrderInfo());
    }
}
