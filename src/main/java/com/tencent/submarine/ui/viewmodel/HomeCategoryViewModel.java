/*
 * Supplies the home screen's category tabs as LiveData, first from local sources and then from the
 * server. fetchHomeCategoryList publishes a preloaded list if HomeCategoryPreload still has one,
 * otherwise the KV cache, the tab config or the built-in defaults. It then sends a
 * HomeCategoryRequester call whose non-empty answer replaces the value, is written back to the KV
 * cache and is reported with its timing. A network listener, registered for the ViewModel's
 * lifetime, refetches when a connection comes up and the KV cache is still empty.
 */
package com.tencent.submarine.ui.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.reflect.TypeToken;
import com.tencent.qqlive.protocol.pb.submarine.HomeCategoryData;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.submarine.basic.basicapi.helper.CollectionHelper;
import com.tencent.qqlive.utils.APN;
import com.tencent.qqlive.utils.NetworkMonitor;
import com.tencent.submarine.basic.kvimpl.KVConfig;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.config.main.BusinessConfigKV;
import com.tencent.submarine.business.servicereport.ServiceReportHelper;
import com.tencent.submarine.business.servicereport.entity.PBRequestReportParams;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;
import com.tencent.submarine.ui.entity.HomeCategoryBean;
import com.tencent.submarine.ui.repository.HomeCategoryPreload;
import com.tencent.submarine.ui.repository.HomeCategoryRequester;

import java.util.ArrayList;
import java.util.List;

public class HomeCategoryViewModel extends ViewModel {
    private final MutableLiveData<List<HomeCategoryBean>> categoryListLiveData = new MutableLiveData<>();

    private static final String TAG = "HomeCategoryViewModel";

    /**
     * Retries only while nothing is cached, so once a fetch has stored a list, later reconnects
     * send no more requests.
     */
    private final NetworkMonitor.ConnectivityChangeListener networkListener = new NetworkMonitor.ConnectivityChangeListener() {
        @Override
        public void onConnected(APN apn) {
            String categoryJsonCache = BusinessConfigKV.KV_CATEGORY_LIST_JSON.get();
            if (TextUtils.isEmpty(categoryJsonCache)) {
                QQLiveLog.i(TAG, "onConnected categoryJsonCache empty");
                // fetchHomeCategoryList calls LiveData.setValue, which must run on the main
                // thread, so the call is posted through HandlerUtils rather than made in this
                // callback.
                HandlerUtils.post(() -> fetchHomeCategoryList());
            } else {
                QQLiveLog.i(TAG, "onConnected categoryJsonCache valid");
            }
        }

        @Override
        public void onDisconnected(APN apn) {

        }

        @Override
        public void onConnectivityChanged(APN oldApn, APN newApn) {

        }
    };

    public HomeCategoryViewModel() {
        NetworkMonitor.getInstance().register(networkListener);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Balances the registration in the constructor so the monitor stops calling into a cleared
        // ViewModel.
        NetworkMonitor.getInstance().unregister(networkListener);
    }

    private void cacheCategoryList(ArrayList<HomeCategoryBean> categoryList) {
        // Nothing is written when there is no JSON proxy or the list is empty, so any earlier
        // cache stays in place.
        if (KVConfig.getJSONProxy() == null || CollectionHelper.isEmpty(categoryList)) {
            QQLiveLog.i(TAG, "cacheCategoryList fail " + CollectionHelper.isEmpty(categoryList));
            return;
        }

        String jsonString = KVConfig.getJSONProxy().toJson(categoryList);
        BusinessConfigKV.KV_CATEGORY_LIST_JSON.put(jsonString);
        QQLiveLog.i(TAG, "cacheCategoryList: " + jsonString);
    }

    private void cacheDefaultCategoryId(Integer defaultCategoryId) {
        // A null id leaves the previously stored default id unchanged.
        if (defaultCategoryId == null) {
            QQLiveLog.e(TAG, "cacheDefaultCategoryId defaultCategoryId empty");
            return;
        }

        QQLiveLog.i(TAG, "cacheDefaultCategoryId: " + defaultCategoryId);
        BusinessConfigKV.KV_CATEGORY_DEFAULT_ID.put(defaultCategoryId);
    }

    private void handleServerHomeCategoryList(List<HomeCategoryData> categoryList, Integer defaultCategoryId) {
        ArrayList<HomeCategoryBean> categoryBeanList = HomeCategoryBean.convertHomeCategoryData(categoryList);
        // The list is cached before the defaults are prepended, so the stored JSON holds server
        // entries only, and parseCategoryListFromJson adds the defaults again on read. Example: 5
        // server entries are cached as 5, published as defaults plus 5, and parsed back later as
        // defaults plus 5, with no duplicates.
        cacheCategoryList(categoryBeanList);
        categoryBeanList.addAll(0, HomeCategoryBean.assembleDefaultDataWithIcon());
        // postValue rather than setValue, because this runs from the requester's success callback,
        // which the requester invokes directly and does not post through HandlerUtils.
        categoryListLiveData.postValue(categoryBeanList);
        cacheDefaultCategoryId(defaultCategoryId);
    }

    private void reportHomeChannel(long cost, int code, String errorMsg) {
        PBRequestReportParams params = new PBRequestReportParams();
        params.setErrorCode("" + code);
        params.setTimeCost(cost);
        params.setErrorMsg(errorMsg);
        ServiceReportHelper.doChannelReport(params);
    }

    public static List<HomeCategoryBean> parseCategoryListFromJson(String categoryJsonCache) {
        // Returns null for empty input or a parse failure; a list that parses but is empty comes
        // back as is, without defaults.
        if (TextUtils.isEmpty(categoryJsonCache)) {
            QQLiveLog.i(TAG, "parseCategoryListFromJson empty json");
            return null;
        }
        List<HomeCategoryBean> list = null;
        try {
            list = KVConfig.getJSONProxy().fromJsonWithType(categoryJsonCache, new TypeToken<List<HomeCategoryBean>>() {
            }.getType());
            if (!CollectionHelper.isEmpty(list)) {
                list.addAll(0, HomeCategoryBean.assembleDefaultDataWithIcon());
            }
        } catch (Exception e) {
            QQLiveLog.e(TAG, "fetchCacheCategoryList: " + e.getMessage());
        }
        return list;
    }

    public List<HomeCategoryBean> fetchCacheCategoryList() {
        String categoryJsonCache = BusinessConfigKV.KV_CATEGORY_LIST_JSON.get();
        List<HomeCategoryBean> list = parseCategoryListFromJson(categoryJsonCache);
        // Falls back in order: KV cache, then the "config_home_category_list" tab config, then
        // assembleDefaultData; a source counts only if it yields a non-empty list.
        if (!CollectionHelper.isEmpty(list)) {
            QQLiveLog.i(TAG, "fetchCacheCategoryList cache hit cache: " + categoryJsonCache);
            return list;
        }
        String categoryJsonTab = TabManagerHelper.getConfigString("config_home_category_list");
        List<HomeCategoryBean> listTab = parseCategoryListFromJson(categoryJsonTab);
        if (!CollectionHelper.isEmpty(listTab)) {
            QQLiveLog.i(TAG, "fetchCacheCategoryList cache hit tab: " + categoryJsonTab);
            return listTab;
        }
        QQLiveLog.i(TAG, "fetchCacheCategoryList cache hit default");
        return HomeCategoryBean.assembleDefaultData();
    }

    public void fetchHomeCategoryList() {
        List<HomeCategoryBean> cacheCategoryList = HomeCategoryPreload.getInstance().getPreloadHomeCategory();
        // A null from the preload means the list was already handed out or never finished loading,
        // so the synchronous lookup runs instead.
        if (cacheCategoryList == null) {
            cacheCategoryList = fetchCacheCategoryList();
        }
        // Local data is shown at once so the tabs are not empty while the request is in flight.
        categoryListLiveData.setValue(cacheCategoryList);

        HomeCategoryRequester requester = new HomeCategoryRequester();
        long beginTime = System.currentTimeMillis();
        requester.setOnHomeCategoryListener(new HomeCategoryRequester.OnHomeCategoryListener() {
            @Override
            public void onHomeCategorySuccess(List<HomeCategoryData> categoryList, Integer defaultCategoryId) {
                long cost = System.currentTimeMillis() - beginTime;
                // An empty server list leaves the tabs already shown and the existing cache
                // untouched, and is still reported with code 0, told apart only by its message.
                if (CollectionHelper.isEmpty(categoryList)) {
                    QQLiveLog.i(TAG, "onHomeCategorySuccess data empty");
                    reportHomeChannel(cost, 0, "categoryList empty");
                    return;
                }
                handleServerHomeCategoryList(categoryList, defaultCategoryId);
                reportHomeChannel(cost, 0, "");
            }

            @Override
            public void onHomeCategoryFailure(int errorCode, String errorMsg) {
                QQLiveLog.i(TAG, "onHomeCategoryFailure");
                long cost = System.currentTimeMillis() - beginTime;
                reportHomeChannel(cost, errorCode, errorMsg);
            }
        });
        requester.sendRequest();
    }

    public MutableLiveData<List<HomeCategoryBean>> getCategoryListLiveData() {
        return categoryListLiveData;
    }
}
