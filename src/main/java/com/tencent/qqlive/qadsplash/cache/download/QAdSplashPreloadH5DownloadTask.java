/*
 * Collects the H5 pages that splash ad orders need and downloads them in parallel ahead of
 * display. getTargetResources turns the order list into a map keyed by URL. executing then filters
 * that map through QADH5Manager, optionally sorts it, and adds one QAdSplashH5DownloadTask per
 * entry to a parallel task. The QAdSplashConfig.sSplashPreloadResourceDownloadRefract flag is read
 * in two places. It picks the main/sub collection path over the legacy rich-media/egg parse, and
 * it also turns sorting on, so both reads should agree within one run.
 */
package com.tencent.qqlive.qadsplash.cache.download;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.ona.protocol.jce.SplashAdMraidRichMediaInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashUIInfo;
import com.tencent.qqlive.qadconfig.adinfo.QAdSplashConfig;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadsplash.cache.OrderUtils;
import com.tencent.qqlive.qadsplash.cache.QAdSplashDownloadThreadManager;
import com.tencent.qqlive.qadsplash.cache.h5.QADH5Manager;
import com.tencent.qqlive.qadsplash.task.BaseQAdParallelSelectTask;
import com.tencent.qqlive.qadsplash.task.QAdSelectResult;
import com.tencent.qqlive.qadsplash.task.QAdSelectTaskHelper;
import com.tencent.qqlive.qadsplash.view.interactive.QADLightInteractiveUtil;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 预先加载的H5素材文件下载{@link QAdSplashPreloadH5DownloadTask}
 * H5包括：富媒体H5、轻互动彩蛋页的H5
 */
public class QAdSplashPreloadH5DownloadTask extends BaseQAdSplashWholeDownloadTask<SplashAdMraidRichMediaInfo> {

    /**
     * Shared log tag, given both to the parallel task and to every child H5 download task.
     */
    private static final String TAG_H5 = "Preload_H5";

    /**
     * Hands a fixed task name, the model and the orders to the base class; mModel and
     * mResourceList used below are inherited from it.
     */
    public QAdSplashPreloadH5DownloadTask(@NonNull QAdSplashDownloadModel model, List<SplashAdOrderInfo> orderInfos) {
        super("QAdSplashPreloadH5DownloadTask", model, orderInfos);
    }

    @NonNull
    @Override
    public QAdSelectResult<Boolean> executing() {
        QAdLog.i(TAG, "start download, resource size:" + (mResourceList == null ? 0 : mResourceList.size()));
        // A null or empty resource list ends the task at once with result code 1, before any
        // filtering or task construction.
        if (AdCoreUtils.isEmpty(mResourceList)) {
            return new QAdSelectResult<>(1);
        }
        // Only URLs that survive QADH5Manager's filter are downloaded; the result is a URL-keyed
        // map.
        HashMap<String, QAdResourceWrapper<SplashAdMraidRichMediaInfo>> filterResources = QADH5Manager.
                get().filterDownloadH5(mResourceList);
        QAdLog.i(TAG, "filterDownloadH5, resource size:" + (filterResources == null ? 0 : filterResources.size()));
        // Reorders only when the flag is on; otherwise the filtered map's own iteration order
        // decides child order.
        filterResources = sortOrder(filterResources);
        QAdLog.i(TAG, "sort, resource size:" + (filterResources == null ? 0 : filterResources.size()));
        // 下载类型：2 同步等待，1 异步在下载线程中执行
        BaseQAdParallelSelectTask task = QAdSelectTaskHelper.constructParallelSelectTask(TAG_H5, mModel,
                new QAdSelectTaskHelper.TaskParams.Builder<Boolean>()
                        .setNeedWait(mModel.getDownloadType() == 2)
                        .setExecCallback(mModel.getDownloadType() == 1
                                ? new QAdSelectTaskHelper.IParallelTaskExecCallback() {
                                @Override
                                public void execIo(Runnable runnable) {
                                    // For download type 1, each child runnable goes to the
                                    // download thread manager's other-download executor; any other
                                    // type leaves this callback null, and only type 2 sets the
                                    // wait flag.
                                    QAdSplashDownloadThreadManager.get().executeOtherDownTask(runnable);
                                }
                            } : null)
                        .build());
        // Children are added in map iteration order, which is the sorted order when the flag is
        // on; null wrappers are skipped.
        for (String url : filterResources.keySet()) {
            QAdResourceWrapper<SplashAdMraidRichMediaInfo> wrapper = filterResources.get(url);
            if (wrapper == null) {
                continue;
            }
            task.addChildTask(new QAdSplashH5DownloadTask(TAG_H5, mModel, wrapper, null));
        }
        // The parallel task's result is returned as is; whether this call waits for the children
        // depends on the wait flag set above.
        return task.execute();
    }

    @Override
    public LinkedHashMap<String, QAdResourceWrapper<SplashAdMraidRichMediaInfo>> getTargetResources(
            @NonNull List<SplashAdOrderInfo> orderInfos) {
        // The map is keyed by URL, so a URL met twice keeps its first position but ends up holding
        // the later wrapper.
        LinkedHashMap<String, QAdResourceWrapper<SplashAdMraidRichMediaInfo>> resources = new LinkedHashMap<>();
        if (QAdSplashConfig.sSplashPreloadResourceDownloadRefract.get()) {
            addResource(orderInfos, resources);
            return resources;
        }
        parseOrderList(orderInfos, resources);
        return resources;
    }

    /**
     * 将订单列表中RichMedia解析为H5，并存放在sequence map中
     * */
    private void parseOrderList(List<SplashAdOrderInfo> orderInfos, HashMap<String, QAdResourceWrapper<SplashAdMraidRichMediaInfo>> resources) {
        // One order can add up to two entries, its rich-media URL and its egg-page URL; if both
        // are the same, the egg wrapper replaces the rich-media one.
        for (SplashAdOrderInfo orderInfo : orderInfos) {
            if (isRichMediaOrder(orderInfo)) {
                // 解析RichMedia订单
                String h5Url = orderInfo.splashUIInfo.richmediaInfo.resUrl;
                if (!TextUtils.isEmpty(h5Url)) {
                    // The map value is a new info holding only the URL, not the order's own
                    // richmediaInfo object.
                    SplashAdMraidRichMediaInfo mediaInfo = makeH5Info(h5Url);
                    QAdResourceWrapper<SplashAdMraidRichMediaInfo> wrapper = new QAdResourceWrapper<>(orderInfo, mediaInfo);
                    resources.put(h5Url, wrapper);
                }
            }
            // 解析轻互动彩蛋订单
            if (isLightInteractEggPageOrder(orderInfo)) {
                String lightInteractEggUrl = QADLightInteractiveUtil.getLightInteractionADH5Url(orderInfo);
                if (!TextUtils.isEmpty(lightInteractEggUrl)) {
                    SplashAdMraidRichMediaInfo mediaInfo = makeH5Info(lightInteractEggUrl);
                    QAdResourceWrapper<SplashAdMraidRichMediaInfo> wrapper = new QAdResourceWrapper<>(orderInfo, mediaInfo);
                    resources.put(lightInteractEggUrl, wrapper);
                }
            }

        }
    }

    /**
     * 判断是否是RichMedia订单
     * */
    private boolean isRichMediaOrder(SplashAdOrderInfo orderInfo) {
        // Rich media counts only when its URL is non-empty and passes AppUtils.isHttpUrl; the
        // egg-page check below has no such URL-scheme test.
        return orderInfo != null
                && orderInfo.splashUIInfo != null
                && orderInfo.splashUIInfo.richmediaInfo != null
                && !TextUtils.isEmpty(orderInfo.splashUIInfo.richmediaInfo.resUrl)
                && AppUtils.isHttpUrl(orderInfo.splashUIInfo.richmediaInfo.resUrl);
    }

    /**
     * 判断是否是品牌彩蛋订单
     * */
    private boolean isLightInteractEggPageOrder(SplashAdOrderInfo orderInfo) {
        // Needs a positive light-interaction type and a non-empty H5 URL; the URL is fetched again
        // by the caller.
        return QADLightInteractiveUtil.getLightInteractionADType(orderInfo) > 0
                && !TextUtils.isEmpty(QADLightInteractiveUtil.getLightInteractionADH5Url(orderInfo));
    }

    /**
     * 构建{@link QAdSplashPreloadH5DownloadTask}的所需的资源信息：H5
     * */
    private SplashAdMraidRichMediaInfo makeH5Info(String h5Url) {
        SplashAdMraidRichMediaInfo h5Info = new SplashAdMraidRichMediaInfo();
        h5Info.resUrl = h5Url;
        return h5Info;
    }

    /**
     * 对待下载的H5资源进行排序
     * 1、主节点优先于子节点
     * 2、其次必需资源优先
     * 3、最后按订单资源优先级排序
     * */
    private HashMap<String, QAdResourceWrapper<SplashAdMraidRichMediaInfo>> sortOrder(HashMap<String,
            QAdResourceWrapper<SplashAdMraidRichMediaInfo>> resources) {
        // With the flag off this is the parseOrderList path, and the same map instance is returned
        // untouched.
        if (!QAdSplashConfig.sSplashPreloadResourceDownloadRefract.get()) {
            return resources;
        }
        ArrayList<QAdResourceWrapper<SplashAdMraidRichMediaInfo>> resourceWrappers = new ArrayList<>(resources.values());
        // Collections.sort is stable, so wrappers that compare equal keep the map's insertion
        // order.
        Collections.sort(resourceWrappers, new Comparator<QAdResourceWrapper<SplashAdMraidRichMediaInfo>>() {
            @Override
            public int compare(QAdResourceWrapper<SplashAdMraidRichMediaInfo> o1,
                               QAdResourceWrapper<SplashAdMraidRichMediaInfo> o2) {
                return QAdSplashPreloadH5DownloadTask.this.compare(o1, o2);
            }
        });
        LinkedHashMap<String, QAdResourceWrapper<SplashAdMraidRichMediaInfo>> sortedResource = new LinkedHashMap<>();
        SplashAdMraidRichMediaInfo info;
        for (QAdResourceWrapper<SplashAdMraidRichMediaInfo> wrapper : resourceWrappers) {
            info = wrapper.getResourceInfo();
            // Wrappers with null info are dropped, and each key is rebuilt from info.resUrl rather
            // than copied from the old key.
            if (info == null) {
                continue;
            }
            sortedResource.put(info.resUrl, wrapper);
        }
        return sortedResource;
    }

    /**
     * 对H5的资源进行排序
     * */
    private int compare(QAdResourceWrapper<SplashAdMraidRichMediaInfo> o1, QAdResourceWrapper<SplashAdMraidRichMediaInfo> o2) {
        // Main-node wrappers come before sub-node wrappers whatever their other fields.
        if (o1.isMajor() && !o2.isMajor()) {
            return -1;
        }
        if (o2.isMajor() && !o1.isMajor()) {
            return 1;
        }
        // 都是主节点或者子节点
        SplashAdMraidRichMediaInfo info1 = o1.getResourceInfo();
        SplashAdMraidRichMediaInfo info2 = o2.getResourceInfo();
        // Within the same node level, required resources come before optional ones.
        if (info1.isRequireResource && !info2.isRequireResource) {
            return -1;
        }
        if (info2.isRequireResource && !info1.isRequireResource) {
            return 1;
        }
        int order1Priority = OrderUtils.getOrderResourcePriority(o1.getOrderInfo());
        int order2Priority = OrderUtils.getOrderResourcePriority(o2.getOrderInfo());
        // Lower priority values sort first; for example, priorities 3 and 1 give 3 - 1 = 2, which
        // is positive, so o2 goes ahead of o1.
        return order1Priority - order2Priority;
    }

    /**
     * 每个订单先添加主节点的素材，再添加子节点的素材
     * */
    private void addResource(List<SplashAdOrderInfo> orderInfos, HashMap<String,
            QAdResourceWrapper<SplashAdMraidRichMediaInfo>> resources) {
        List<SplashAdMraidRichMediaInfo> infos;
        for (SplashAdOrderInfo orderInfo : orderInfos) {
            // The main H5 wrapper is built with the extra true argument; the sub wrappers below
            // use the two-argument constructor.
            SplashAdMraidRichMediaInfo info = OrderUtils.getH5Info(orderInfo);
            if (info != null && !TextUtils.isEmpty(info.resUrl)) {
                QAdResourceWrapper<SplashAdMraidRichMediaInfo> resourceWrapper
                        = new QAdResourceWrapper<>(orderInfo, info, true);
                resources.put(info.resUrl, resourceWrapper);
            }
            // Sub infos are fetched with a second argument of 1; entries that are null or have an
            // empty URL are skipped.
            infos = OrderUtils.getSubH5Infos(orderInfo, 1);
            if (AdCoreUtils.isEmpty(infos)) {
                continue;
            }
            for (SplashAdMraidRichMediaInfo subInfo : infos) {
                if (subInfo == null || TextUtils.isEmpty(subInfo.resUrl)) {
                    continue;
                }
                QAdResourceWrapper<SplashAdMraidRichMediaInfo> resourceWrapper
                        = new QAdResourceWrapper<>(orderInfo, subInfo);
                // A sub URL equal to an earlier entry, including this order's main URL, replaces
                // that wrapper but keeps its map position.
                resources.put(subInfo.resUrl, resourceWrapper);
            }
        }
    }
}
