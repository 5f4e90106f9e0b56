/*
 * Links the refresh controller's LocalRequest contract to the FSViewModel of the host activity.
 * sendRequest attaches ResponseObserver to the view model's result events and asks for a feed of
 * the current requestType. The observer turns each result into a refresh mode and stores its
 * paging, which the page checks read. The item methods work through hostActivity, so
 * setHostActivity must come first; without a live host they register nothing, select nothing, or
 * return an empty list or null.
 */
package com.tencent.videolite.android.business.fullscreenplayer.focus_float;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.support.v4.app.FragmentActivity;

import com.tencent.videolite.android.business.framework.model.ItemHolder;
import com.tencent.videolite.android.business.fullscreenplayer.data.FSViewModel;
import com.tencent.videolite.android.business.fullscreenplayer.data.FeedResult;
import com.tencent.videolite.android.component.lifecycle.LifecycleManager;
import com.tencent.videolite.android.datamodel.litejce.Paging;
import com.tencent.videolite.android.datamodel.model.LocalRequest;
import com.tencent.videolite.android.viewmodel.ViewModelHelper;

import java.util.ArrayList;
import java.util.List;

public class FocusFloatDataModel implements LocalRequest {
    /**
     * Request kind passed to requestFeed: 0 at first, 1 after markRefreshRequest, 2 after
     * markLoadMoreRequest; nothing here sets it back to 0.
     */
    private int requestType = 0;
    /**
     * Paging of the last successful result; while it is null, both hasPrePage and hasNextPage
     * report false.
     */
    private Paging paging;
    private FragmentActivity hostActivity;
    private ResponseObserver responseObserver = new ResponseObserver();

    private class ResponseObserver implements Observer<FeedResult> {
        private LocalRequest.LocalRequestCallback callback;

        public void setCallback(LocalRequest.LocalRequestCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onChanged(FeedResult result) {
            if (result == null) {
                return;
            }
            // Both codes must be 0 for success; otherwise only errorCode reaches onFailed, even
            // when the failure came from serverCode alone.
            if (result.serverCode == 0 && result.errorCode == 0) {
                // Maps refreshType to a controller mode: 2 gives 1002, 1 gives 1001, and any other
                // value stays 1003. For example, refreshType 2 calls onSuccess(candidates, 1002).
                int refresh = 1003;
                if (result.refreshType == 2) {
                    refresh = 1002;
                } else if (result.refreshType == 1) {
                    refresh = 1001;
                }
                
                // Stored before the callback so the page checks already see the new paging while
                // the controller handles these items.
                paging = result.paging;
                callback.onSuccess(result.candidates, refresh);
            } else {
                callback.onFailed(result.errorCode);
            }
        }
    }

    @Override
    public void sendRequest(LocalRequestCallback callback) {
        // Uses the current top activity rather than hostActivity; if that is not a
        // FragmentActivity still running, no request is sent and the callback is never called.
        Activity activity = LifecycleManager.getTopActivity();
        if (activity instanceof FragmentActivity  && !activity.isFinishing()) {
            FragmentActivity hostActivity = (FragmentActivity) activity;
            FSViewModel fsViewModel = ViewModelHelper.obtainViewModel(hostActivity, FSViewModel.class);
            // The callback is set before observing because LiveData may hand its latest value to
            // the observer as soon as it becomes active.
            responseObserver.setCallback(callback);
            fsViewModel.getResultEvents().observe(hostActivity, responseObserver);

            fsViewModel.requestFeed(requestType);
        }
    }

    void setHostActivity(FragmentActivity hostActivity) {
        this.hostActivity = hostActivity; 
    }
    
    boolean hasPrePage() {
        return PagingUtil.hasPrePage(paging);
    }
    
    boolean hasNextPage() {
        return PagingUtil.hasNextPage(paging);
    }

    void markRefreshRequest() {
        requestType = 1;
    }
    
    void markLoadMoreRequest() {
        requestType = 2;
    }
    
    /**
     * Returns -1 when there is no current item or it is not in the candidate list.
     */
    int getCurrentIndex() {
        return getItems().indexOf(getCurrentItem());
    }
    
    void observeItems(Observer<ItemHolder> observer) {
        if (hostActivity == null || hostActivity.isFinishing()) {
            return;
        }
        FSViewModel fsViewModel = ViewModelHelper.obtainViewModel(hostActivity, FSViewModel.class);
        fsViewModel.getCurrentItem().observe(hostActivity, observer);
    }
    
    void selectItem(ItemHolder item) {
        if (hostActivity == null || hostActivity.isFinishing()) {
            return;
        }
        FSViewModel fsViewModel = ViewModelHelper.obtainViewModel(hostActivity, FSViewModel.class);
        fsViewModel.setCurrentItem(item);        
    }
    
    List<ItemHolder> getItems() {
        if (hostActivity == null || hostActivity.isFinishing()) {
            return new ArrayList<>();
        }
        FSViewModel fsViewModel = ViewModelHelper.obtainViewModel(hostActivity, FSViewModel.class);
        return fsViewModel.getCandidates().getValue();
    }

    private ItemHolder getCurrentItem() {
        if (hostActivity == null || hostActivity.isFinishing()) {
            return null;
        }
        FSViewModel fsViewModel = ViewModelHelper.obtainViewModel(hostActivity, FSViewModel.class);
        return fsViewModel.getCurrentItem().getValue();
    }
}
