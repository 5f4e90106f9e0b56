/*
 * Singleton that turns a splash preload response into a ranked list of mini-program cache entries
 * and passes it to the inherited doCacheResourceInternal, after a configured delay on the splash
 * download thread. Brand orders are reached through per-date preload indices and ranked by how far
 * their date is from today. Long-term orders get a fixed medium priority. Each property is matched
 * to its order by splash UID, and an order is kept only if it is a mini-program jump with an app
 * name and a URL. The class also gives the base cache manager its expiry, size limit, storage
 * path, enable flag and a download fetcher that saves package info when a download finishes.
 */
package com.tencent.qqlive.qadsplash.cache.minprogram;

import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdOpenMiniProgramItem;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdPreloadAdProperty;
import com.tencent.qqlive.ona.protocol.jce.SplashAdPreloadIndex;
import com.tencent.qqlive.ona.protocol.jce.SplashAdPreloadResponse;
import com.tencent.qqlive.ona.protocol.jce.SplashAdUID;
import com.tencent.qqlive.qadcache.base.QADCacheFodderItem;
import com.tencent.qqlive.qadcache.bean.MiniProgramInfo;
import com.tencent.qqlive.qadcache.cachemanager.QADCacheMiniProgramManager;
import com.tencent.qqlive.qadcache.fetcher.QADCacheMiniProgramResourcesFetcher;
import com.tencent.qqlive.qadcache.fetcher.QADCacheResourcesFetcher;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.advrreport.common.VRParamParseUtils;
import com.tencent.qqlive.qadsplash.cache.OrderUtils;
import com.tencent.qqlive.qadsplash.cache.QAdSplashDownloadThreadManager;
import com.tencent.qqlive.qadsplash.config.QAdSplashConfigInstance;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class QADMiniProgramManager extends QADCacheMiniProgramManager<SplashAdPreloadResponse,SplashAdOrderInfo>
{
    private  static final String TAG = "[Splash]QADMiniProgramManager";

    /**
     * Holds the single instance, which is created when Holder is first loaded by get().
     */
    public static class Holder
    {
        private static final QADMiniProgramManager instance = new QADMiniProgramManager();

        private Holder()
        {
        }
    }

    /**
     * Parses index dateKey values in getCalendar. A dateKey must be "yyyy-MM-dd" to be read as a
     * day.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    public static QADMiniProgramManager get()
    {
        return Holder.instance;
    }

    /**
     * 小程序缓存的优先级
     */
    public @interface Priority
    {
        /**
         * A dateKey equal to today's date gets HEIGHT. Other dates start from LOWER and move by
         * 100 per day, so they stay below HEIGHT unless the date lies at least 40 days in the
         * past.
         */
        int HEIGHT = 9000;
        int MEDIUM = 6000;
        int LOWER = 5000;
    }

    @Override
    public QADCacheMiniProgramResourcesFetcher createDownloadFetcher(MiniProgramPackageInfoWrapper<SplashAdOrderInfo> wrapper, QADCacheFodderItem miniProgramPackage, String urlMd5, String localSavePath)
    {
        // When a download finishes, the package info of the wrapper captured here is written to
        // file. A destroyed task writes nothing.
        return new QADMiniProgramResourcesFetcher(miniProgramPackage, urlMd5, localSavePath, new QADCacheResourcesFetcher.OnTaskFinishListener()
        {
            @Override
            public void onTaskFinish(String savePath)
            {
                savePackageInfo2File(wrapper);
            }

            @Override
            public void onTaskDestroy()
            {
            }
        });
    }

    @Override
    public long getExpiredTime() {
        // The value is computed on the first call and kept while it is positive. Config hours
        // become milliseconds, for example 24 gives 86,400,000. A non-positive result falls back
        // to 7 days, which is 604,800,000 ms.
        if (expiredTime <= 0){
            long hour = QAdSplashConfigInstance.getMiniProgramCacheExpiredTime();
            // 小时转换成毫秒
            expiredTime = expiredTime = hour * 60 * 60 * 1000;
            if (expiredTime <= 0){
                expiredTime = 7 * 24 * 60 * 60 * 1000L;
            }
        }
        return expiredTime;
    }

    @Override
    public long getMaxSize() {
        // The configured size is in megabytes and becomes bytes, for example 50 gives 52,428,800.
        // A non-positive config value is not cached, so it is read again on the next call.
        if (maxSize <= 0){
            maxSize = QAdSplashConfigInstance.getMiniProgramCacheMaxSize() * 1024L * 1024L;
        }
        return maxSize;
    }

    @Override
    public void initPath() {
        // Without a context the path keeps its previous value and nothing is logged. Without a
        // files dir the path is left unchanged, but the log line still runs.
        if (AdCoreUtils.CONTEXT != null){
            File internalDir = AdCoreUtils.CONTEXT.getFilesDir();
            if (internalDir != null){
                path = internalDir.getAbsolutePath() + File.separator + "qad_cache"
                        + File.separator + "splash_wx_miniprogram" + File.separator;
            }
            QAdLog.d(TAG, "minprogram cache dir=" + path);
        }
    }

    @Override
    public boolean isCacheMiniProgramEnabled(){
        return QAdSplashConfigInstance.enableCacheMiniProgram();
    }

    private void cacheInternal(SplashAdPreloadResponse response)
    {
        QAdLog.i(TAG, "cacheInternal");

        // Brand index entries come before long-term entries. The list is never null here unless
        // the response is null.
        List<MiniProgramInfo<SplashAdOrderInfo>> miniProgramInfoList = getMiniProgramInfoByResponse(response);
        // 缓存有效的微信小程序资源文件
        doCacheResourceInternal(miniProgramInfoList);
    }

    @Override
    public boolean isEffectMiniProgramOrder(SplashAdOrderInfo info)
    {
        // 102：打开微信小程序的跳转类型
        if (info != null && info.splashActionType == 102
                && info.actionInfo != null)
        {
            AdOpenMiniProgramItem item = info.actionInfo.adOpenMiniProgram;
            if (item != null && !TextUtils.isEmpty(item.appName)
                && item.urlItem != null && !TextUtils.isEmpty(item.urlItem.url))
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public MiniProgramInfo<SplashAdOrderInfo> getMiniProgramInfo(SplashAdOrderInfo info, Map<String, String> commonParams) {
        // Always returns null here. The entries this class caches are built from the response by
        // getMiniProgramInfoByResponse.
        return null;
    }

    @Override
    public List<MiniProgramInfo<SplashAdOrderInfo>> getMiniProgramInfo() {
        return null;
    }

    @Override
    public boolean parseCacheParams(SplashAdPreloadResponse response) {
        // Always returns false.
        return false;
    }

    @Override
    public void cacheMiniProgramResource(final SplashAdPreloadResponse response)
    {
        QAdLog.i(TAG, "cacheMiniProgramResource");
        // The enable flag is checked when the call is made. The delayed task does not check it
        // again.
        if (!isCacheMiniProgramEnabled())
        {
            QAdLog.d(TAG, "cacheMiniProgram, cache mini program disabled.");
            return;
        }
        // 按配置的延迟时间后才开始下载小程序
        QAdSplashDownloadThreadManager.get().executeOtherDownTaskDelay(new Runnable()
        {
            @Override
            public void run()
            {
                cacheInternal(response);
            }
        }, QAdSplashConfigInstance.getPreloadMiniDelayTime());
    }

    private List<MiniProgramInfo<SplashAdOrderInfo>> getEffectOrderMiniProgramInfoList(SplashAdPreloadResponse response)
    {
        List<MiniProgramInfo<SplashAdOrderInfo>> effectMiniProgramInfoList = null;
        // Both the order list and longTermOrders must be non-empty, otherwise the result is null.
        // Every match gets MEDIUM (6000) whatever its date.
        if (response != null && response.splashAdPreloadOrderInfo != null
                && !response.splashAdPreloadOrderInfo.isEmpty() && response.longTermOrders != null
                && !response.longTermOrders.isEmpty())
        {
            effectMiniProgramInfoList =
                    getOrderMiniProgramInfoList(response.longTermOrders,response.splashAdPreloadOrderInfo,
                            Priority.MEDIUM);
        }

        return effectMiniProgramInfoList;
    }

    private List<MiniProgramInfo<SplashAdOrderInfo>> getBrandOrderMiniProgramInfoList(SplashAdPreloadResponse response)
    {
        List<MiniProgramInfo<SplashAdOrderInfo>> brandMiniProgramInfoList = null;
        // The result is null when the orders or indices are missing or empty. Otherwise it is a
        // list, possibly empty, that joins each index's entries in index order.
        if (response != null && response.splashAdPreloadOrderInfo != null
                && !response.splashAdPreloadOrderInfo.isEmpty() && response.splashAdPreloadIndices != null
                && !response.splashAdPreloadIndices.isEmpty())
        {
            List<MiniProgramInfo<SplashAdOrderInfo>> tmpMiniProgramInfoList;
            // 进行构建
            List<SplashAdPreloadIndex> dataList = response.splashAdPreloadIndices;
            List<SplashAdOrderInfo> orderList = response.splashAdPreloadOrderInfo;
            brandMiniProgramInfoList = new ArrayList<>();
            for (SplashAdPreloadIndex item: dataList)
            {
                tmpMiniProgramInfoList = getBrandOrderMiniProgramInfoListByIndex(item, orderList);
                if (tmpMiniProgramInfoList != null && !tmpMiniProgramInfoList.isEmpty())
                {
                    brandMiniProgramInfoList.addAll(tmpMiniProgramInfoList);
                }
            }
        }

        return brandMiniProgramInfoList;
    }

    private List<MiniProgramInfo<SplashAdOrderInfo>> getBrandOrderMiniProgramInfoListByIndex(SplashAdPreloadIndex index, List<SplashAdOrderInfo> orderList)
    {
        List<MiniProgramInfo<SplashAdOrderInfo>> miniProgramInfoList = null;

        // An index with no splashProperties is skipped entirely, even when it has first-play or
        // hot-launch orders. All entries from one index share the priority derived from its
        // dateKey.
        if (index != null && index.splashProperties != null
                && !index.splashProperties.isEmpty() && orderList != null && !orderList.isEmpty())
        {
            int priority = getPriorityByDate(index.dateKey);
            miniProgramInfoList = new ArrayList<>();
            // 首播订单
            addMiniProgramInfo2List(index.firstPlayOrder, priority, orderList,miniProgramInfoList);
            // 热启动首播订单
            addMiniProgramInfo2List(index.hotLaunchFirstPlayOrder, priority, orderList, miniProgramInfoList);
            // 普通订单
            addMiniProgramInfoList2List(index.splashProperties, priority, orderList, miniProgramInfoList);
            // 热启动订单
            addMiniProgramInfoList2List(index.hotLaunchOrders, priority, orderList, miniProgramInfoList);
        }

        return miniProgramInfoList;
    }

    private void addMiniProgramInfo2List(SplashAdPreloadAdProperty property, int priority, List<SplashAdOrderInfo> orderList, List<MiniProgramInfo<SplashAdOrderInfo>> miniProgramInfoList)
    {
        // Handles a single property such as a first-play order. A property whose UID matches no
        // order adds nothing.
        if (miniProgramInfoList != null && property != null && orderList != null)
        {
            MiniProgramInfo<SplashAdOrderInfo> miniProgramInfo = getMiniProgramInfoByProperty(property, orderList, priority);
            if (miniProgramInfo != null)
            {
                miniProgramInfoList.add(miniProgramInfo);
            }
        }
    }

    private void addMiniProgramInfoList2List(List<SplashAdPreloadAdProperty> propertyList, int priority, List<SplashAdOrderInfo> orderList, List<MiniProgramInfo<SplashAdOrderInfo>> miniProgramInfoList)
    {
        // Orders that appear under several properties or indices are added once per occurrence,
        // because no de-duplication happens here.
        if (propertyList != null && !propertyList.isEmpty() && orderList != null && !orderList.isEmpty()
                && miniProgramInfoList != null)
        {
            List<MiniProgramInfo<SplashAdOrderInfo>> tmpMiniProgramInfoList = getOrderMiniProgramInfoList(propertyList,orderList, priority);
            if (tmpMiniProgramInfoList != null && !tmpMiniProgramInfoList.isEmpty())
            {
                miniProgramInfoList.addAll(tmpMiniProgramInfoList);
            }
        }
    }

    private List<MiniProgramInfo<SplashAdOrderInfo>> getOrderMiniProgramInfoList(List<SplashAdPreloadAdProperty> propertyList,List<SplashAdOrderInfo> orderList, int priority)
    {
        List<MiniProgramInfo<SplashAdOrderInfo>> result = null;
        // Returns null for empty input, and an empty list when no property resolves to a
        // mini-program order.
        if (orderList != null && !orderList.isEmpty() && propertyList != null && !propertyList.isEmpty())
        {
            result = new ArrayList<>();
            MiniProgramInfo<SplashAdOrderInfo> miniProgramInfo = null;
            for (SplashAdPreloadAdProperty item: propertyList)
            {
                miniProgramInfo = getMiniProgramInfoByProperty(item, orderList, priority);
                if (miniProgramInfo != null)
                {
                    result.add(miniProgramInfo);
                }
            }
        }
        return result;
    }

    private MiniProgramInfo<SplashAdOrderInfo> getMiniProgramInfoByProperty(SplashAdPreloadAdProperty property,List<SplashAdOrderInfo> orderList, int priority)
    {
        MiniProgramInfo<SplashAdOrderInfo> result = null;
        // The order is first found by UID. It then becomes an entry only if it passes
        // isEffectMiniProgramOrder.
        if (property != null && orderList != null && !orderList.isEmpty())
        {
            SplashAdOrderInfo orderInfo = getOrderBySplashAdUID(property.splashUID, orderList);
            if (orderInfo != null)
            {
                result = getMiniProgramInfoByOrder(orderInfo, priority);
            }
        }
        return result;
    }

    private MiniProgramInfo<SplashAdOrderInfo> getMiniProgramInfoByOrder(SplashAdOrderInfo orderInfo, int priority)
    {
        MiniProgramInfo<SplashAdOrderInfo> miniProgramInfo = null;
        if (isEffectMiniProgramOrder(orderInfo))
        {
            // isEffectMiniProgramOrder already guarantees that item and urlItem are non-null.
            AdOpenMiniProgramItem item = orderInfo.actionInfo.adOpenMiniProgram;
            String adUrl = null;
            if (item.urlItem != null)
            {
                adUrl = item.urlItem.url;
            }
            Map<String, String> commonParams = VRParamParseUtils.getCommonExposureClickParams(orderInfo);
            // createMiniProgramInfo is inherited. Its entry's priority is replaced with the one
            // passed in.
            miniProgramInfo = createMiniProgramInfo(orderInfo, item.adTraceData, item.token, adUrl, item.wxaAppId,
                    item.appName, commonParams);
            // 修改优先级
            if (miniProgramInfo != null)
            {
                miniProgramInfo.priority = priority;
            }
        }
        return miniProgramInfo;
    }

    private List<MiniProgramInfo<SplashAdOrderInfo>> getMiniProgramInfoByResponse(SplashAdPreloadResponse response)
    {
        if (response == null)
        {
            return null;
        }
        List<MiniProgramInfo<SplashAdOrderInfo>> result = new ArrayList<>();
        // 首先构建按日期索引的品牌订单的miniProgram数据
        List<MiniProgramInfo<SplashAdOrderInfo>> brandMiniProgramInfoList = getBrandOrderMiniProgramInfoList(response);
        if (brandMiniProgramInfoList != null)
        {
            result.addAll(brandMiniProgramInfoList);
        }
        // 构建长期订单列表的miniProgram数据
        List<MiniProgramInfo<SplashAdOrderInfo>> effectMiniProgramInfoList = getEffectOrderMiniProgramInfoList(response);
        if (effectMiniProgramInfoList != null)
        {
            result.addAll(effectMiniProgramInfoList);
        }
        return result;
    }

    private SplashAdOrderInfo getOrderBySplashAdUID(SplashAdUID splashUID, List<SplashAdOrderInfo> orderList)
    {
        SplashAdOrderInfo result = null;
        // An invalid UID returns null before the list is scanned. If several orders match, the
        // first one wins.
        if (OrderUtils.isValidSplashUID(splashUID) && orderList != null && !orderList.isEmpty())
        {
            for (SplashAdOrderInfo item: orderList)
            {
                if (item != null && item.splashUID != null
                        && OrderUtils.isSplashUIDEqual(item.splashUID, splashUID))
                {
                    result = item;
                    break;
                }
            }
        }
        return result;
    }

    private int getPriorityByDate(String dateStr) {
        String dateToday = QADUtil.getTodayDate();
        // If the dateKey equals today's date, HEIGHT (9000) is returned.
        if(!dateToday.isEmpty() && dateToday.equals(dateStr)) {
            return Priority.HEIGHT;
        } else {
            // 优先级从5000进行递减
            Calendar today = Calendar.getInstance();
            int todayDayOfYear = today.get(Calendar.DAY_OF_YEAR);
            Calendar targetCalender = getCalendar(dateStr);
            int targetDayOfYear = targetCalender.get(Calendar.DAY_OF_YEAR);
            // DAY_OF_YEAR is compared after counting the days of the years in between.
            Calendar cursor = (Calendar) today.clone();
            while (cursor.get(Calendar.YEAR) < targetCalender.get(Calendar.YEAR)) {
                targetDayOfYear += cursor.getActualMaximum(Calendar.DAY_OF_YEAR);
                cursor.add(Calendar.YEAR, 1);
            }
            while (cursor.get(Calendar.YEAR) > targetCalender.get(Calendar.YEAR)) {
                cursor.add(Calendar.YEAR, -1);
                targetDayOfYear -= cursor.getActualMaximum(Calendar.DAY_OF_YEAR);
            }
            return Priority.LOWER - (targetDayOfYear - todayDayOfYear) * 100;
        }
    }

    private Calendar getCalendar(String dateStr)
    {
        Calendar calendar = Calendar.getInstance();
        try
        {
            // A null or malformed dateStr throws. The exception is logged and the calendar stays
            // at the current time, so getPriorityByDate returns LOWER (5000) for it.
            calendar.setTime(format.parse(dateStr));
        }
        catch (Throwable e)
        {
            QAdLog.e(TAG, e, "init today calendar error.");
        }
        return calendar;
    }
}
