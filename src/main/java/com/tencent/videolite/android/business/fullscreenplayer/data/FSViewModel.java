/*
 * Holds the full-screen feed state as LiveData that screens observe: the video-only playlist, the
 * unfiltered candidate list, the item now playing, request results and a pending playlist. Network
 * work goes to FeedRepository, which writes its results back into these same LiveData objects.
 * During playback, progress reports may drop overlapped entries and flag a pending commit. The
 * next setCurrentItem or commitPending call then rebuilds the playlist from the candidates.
 */
package com.tencent.videolite.android.business.fullscreenplayer.data;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.tencent.videolite.android.business.framework.model.ItemHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FSViewModel extends ViewModel {

    private MutableLiveData<List<ItemHolder>> playlist = new MutableLiveData<>();
    private MutableLiveData<List<ItemHolder>> candidates = new MutableLiveData<>();
    private MutableLiveData<ItemHolder> currentItem = new MutableLiveData<>();
    private MutableLiveData<FeedResult> resultEvents = new MutableLiveData<>();
    private MutableLiveData<List<ItemHolder>> pendingPlaylist = new MutableLiveData<>();
    private FeedRepository repository = new FeedRepository();
    /**
     * Set after the first init, so any later init returns at once without resetting the lists or
     * repeating the initial request.
     */
    private boolean loading = false;
    /**
     * 重叠的视频是否会被后台删除
     */
    private boolean pendingCommit;

    public void init(Map<String, String> params) {
        if (loading) {
            return;
        }
        repository.setParams(params);
        // Empty lists are set before the request so readers see a list, not null, until the first
        // response is posted.
        playlist.setValue(new ArrayList<>());
        candidates.setValue(new ArrayList<>());
        requestFeed(0);

        loading = true;
    }

    /**
     * @return true 请求成功发送，false = 忙，已有请求在执行中
     */
    public boolean requestFeed(int refreshType) {

        return repository.fetchFeed(refreshType, playlist, candidates, resultEvents, currentItem);
    }

    /**
     * @param progress ms
     */
    public void onPlaybackProgress(ItemHolder data, long progress) {
        // When the repository drops entries, the same edited list is mirrored into pendingPlaylist
        // and a commit is flagged for the next item switch.
        if (repository.removeStaleItems(data, progress, playlist)) {
            pendingPlaylist.postValue(getPlaylist().getValue());
            pendingCommit = true;
        }
        // 暂时只监听播放列表最后一个
        if (data == (playlist.getValue().get(playlist.getValue().size() - 1))) {
            requestFeed(2);
        }
    }

    /**
     * 提交pending，以更新数据
     */
    public void commitPending() {
        if (!pendingCommit) {
            return;
        }
        // Filters the candidate list down to video items and posts that one new list to both the
        // playlist and the pending playlist.
        List<ItemHolder> pl = FeedRepository.filterVideoItems(candidates.getValue());
        playlist.postValue(pl);
        pendingPlaylist.postValue(pl);
        pendingCommit = false;
    }

    public void setCurrentItem(ItemHolder current) {
        if (pendingCommit) {
            commitPending();
        }
        // Posts only when the reference differs, so selecting the same item again does not notify
        // observers.
        if (currentItem.getValue() != current) {
            currentItem.postValue(current);
        }
    }


    public LiveData<List<ItemHolder>> getPlaylist() {
        return playlist;
    }

    public LiveData<List<ItemHolder>> getCandidates() {
        return candidates;
    }

    public LiveData<ItemHolder> getCurrentItem() {
        return currentItem;
    }

    public LiveData<FeedResult> getResultEvents() {
        return resultEvents;
    }

    public LiveData<List<ItemHolder>> getPendingPlaylist() {
        return pendingPlaylist;
    }
}
