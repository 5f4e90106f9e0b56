/*
 * Fetches pages of the full-screen feed over HTTP and merges them into LiveData lists owned by the
 * caller. setParams prepares the request maps and the resume vid. fetchFeed then sends one request
 * at a time, and its callbacks store the server's business context and paging before
 * dispatchResult posts new lists, a FeedResult and, on initial load, a start item. Paging is kept
 * across requests, so pull-down and load-more reuse the refresh and page contexts from earlier
 * responses. removeStaleItems edits the playlist while a video plays.
 */
package com.tencent.videolite.android.business.fullscreenplayer.data;

import android.arch.lifecycle.MutableLiveData;
import android.text.TextUtils;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.basicapi.helper.StringUtils;
import com.tencent.videolite.android.business.framework.model.ItemHolder;
import com.tencent.videolite.android.business.framework.utils.ItemHolderFactory;
import com.tencent.videolite.android.business.fullscreenplayer.history.FeedHistoryManager;
import com.tencent.videolite.android.business.fullscreenplayer.history.HistoryItem;
import com.tencent.videolite.android.business.protocol.jce.JceHttpListener;
import com.tencent.videolite.android.business.protocol.jce.JceHttpPostTask;
import com.tencent.videolite.android.component.network.HttpEngine;
import com.tencent.videolite.android.component.network.api.Request;
import com.tencent.videolite.android.component.network.api.Response;
import com.tencent.videolite.android.datamodel.litejce.ONAFullScreenVideoItem;
import com.tencent.videolite.android.datamodel.litejce.Paging;
import com.tencent.videolite.android.datamodel.litejce.SecondaryFeedListRequest;
import com.tencent.videolite.android.datamodel.litejce.SecondaryFeedListResponse;
import com.tencent.videolite.android.datamodel.litejce.TemplateItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FeedRepository {

    private String requestType;
    /**
     * Replaced whole by each successful response's business context and sent back with the next
     * request.
     */
    private Map<String, String> businessContext = new HashMap<>();
    private Map<String, String> dataKeys = new HashMap<>();
    private Map<String, String> clientContext = new HashMap<>();

    /**
     * Merged paging from responses; null until a response sets it, so earlier pull-down or
     * load-more requests go out without a context.
     */
    private Paging paging;
    /**
     * Busy flag for the single in-flight request; volatile because network callbacks, which may
     * run on another thread, clear it.
     */
    private volatile boolean requesting;
    /**
     * Vid of the short video to start on after the initial load, chosen by resolveResumeVid.
     */
    private String resumeVid;

    public void setParams(Map<String, String> params) {
        if (AndroidUtils.isEmpty(params)) {
            return;
        }
        // dataKey is removed from the caller's map before the copy, so it is sent only in the data
        // key map and not in the client context.
        if (params.containsKey("dataKey")) {
            dataKeys.put("dataKey",
                    params.remove("dataKey"));
        }
        // Resolved before the copy because resolveResumeVid may add entries to params, such as
        // episodeNum, and those then reach the client context too.
        resumeVid = resolveResumeVid(params);
        clientContext.putAll(params);
        requestType = params.get("type");
    }

    public boolean fetchFeed(int refreshType, MutableLiveData<List<ItemHolder>> playlist,
                             MutableLiveData<List<ItemHolder>> candidates,
                             MutableLiveData<FeedResult> resultEvents,
                             MutableLiveData<ItemHolder> currentItem) {
        // Returns false without sending while a request is in flight; FSViewModel.requestFeed
        // passes this result back to its callers.
        if (requesting) {
            return false;
        }
        requesting = true;
        SecondaryFeedListRequest request = new SecondaryFeedListRequest();
        // The maps are assigned, not copied, so the refresh_type put below stays in clientContext
        // and is sent with later requests until it is overwritten.
        request.businessContextMap = businessContext;
        request.clientContextMap = clientContext;
        request.dataKeyMap = dataKeys;
        request.type = requestType;
        // Type 0 is an initial load with an empty refresh context, 1 a pull-down that sends the
        // saved refresh context, 2 a load-more that sends the saved page context; any other value
        // sets neither context and keeps the last refresh_type in the map.
        switch (refreshType) {
            case 0:
                request.refreshContext = "";
                request.clientContextMap.put("refresh_type", "init_loading");
                break;
            case 1:
                if (paging != null) {
                    request.refreshContext = paging.refreshContext;
                }
                request.clientContextMap.put("refresh_type", "pull_down");
                break;
            case 2:
                if (paging != null) {
                    request.pageContext = paging.pageContext;
                }
                request.clientContextMap.put("refresh_type", "load_more");
                break;
        }
        HttpEngine.create(JceHttpPostTask.class).setTag(request)
                .usePost()
                .setCallback(new JceHttpListener<SecondaryFeedListResponse>() {
                    @Override
                    public void onJceSuccess(Request request, SecondaryFeedListResponse response) {
                        // Each of the three callbacks clears the busy flag so the next fetch can
                        // be sent.
                        requesting = false;
                        // Paging is merged before dispatch because dispatchResult copies the
                        // paging reference into the success FeedResult.
                        updateContext(refreshType, response);
                        dispatchResult(refreshType, playlist, candidates, currentItem, resultEvents,
                                response.data);
                    }

                    @Override
                    public void onBusinessError(int errorCode, String errorMessage,
                                                Request request,
                                                SecondaryFeedListResponse response) {
                        requesting = false;
                        // A server error puts its code in the serverCode slot with errorCode 0,
                        // the reverse of transport failures below.
                        resultEvents.postValue(new FeedResult(0, errorCode, errorMessage, refreshType));
                    }

                    @Override
                    public void onFailure(int statusCode, Request request, Response response,
                                          Throwable error) {
                        super.onFailure(statusCode, request, response, error);
                        requesting = false;
                        resultEvents
                                .postValue(new FeedResult(statusCode, 0, error.toString(), refreshType));
                    }
                }).send();
        return true;
    }

    /**
     * 删除被吞食的视频
     *
     * @param data 当前播放视频
     */
    public boolean removeStaleItems(ItemHolder data, long progress,
                                    MutableLiveData<List<ItemHolder>> playlist) {
        // Only a current item of view type 30 can cause removals; anything else returns false.
        if (isVideoItem(data)) {
            if (playlist.getValue() != null) {
                boolean shouldUpdate = false;
                ONAFullScreenVideoItem cur = (ONAFullScreenVideoItem) data.data;
                List<ItemHolder> items = playlist.getValue();
                Iterator<ItemHolder> iterator = items.iterator();
                while (iterator.hasNext()) {
                    ItemHolder temp = iterator.next();
                    if (!isVideoItem(temp)) {
                        continue;
                    }
                    ONAFullScreenVideoItem one = (ONAFullScreenVideoItem) temp.data;
                    boolean sameFeatureVideo = StringUtils.isEqual(one.featureVideo.vid, cur.featureVideo.vid);
                    boolean sameShortVideo = StringUtils.isEqual(one.shortVideo.vid, cur.shortVideo.vid);
                    // startTime is in seconds and progress in milliseconds; e.g. startTime 12 and
                    // progress 12500 gives 12000 < 12500, so playback has passed that entry's
                    // start.
                    boolean hasPassedStartTime = one.startTime * 1000L < progress;
                    boolean isAfterCur = one.startTime >= cur.startTime;

                    // An entry is dropped when it shares the current feature video, holds a
                    // different short video, starts at or after the current entry, and playback
                    // has already reached its start.
                    if (sameFeatureVideo
                            && !sameShortVideo
                            && hasPassedStartTime
                            && isAfterCur) {
                        iterator.remove();
                        shouldUpdate = true;
                    }
                }

                if (shouldUpdate) {
                    // The list is edited in place and posted again, so observers are notified even
                    // though the reference is unchanged.
                    playlist.postValue(items);
                }

                return shouldUpdate;
            }
        }

        return false;
    }

    private void dispatchResult(int refreshType, MutableLiveData<List<ItemHolder>> playlist,
                                MutableLiveData<List<ItemHolder>> candidates,
                                MutableLiveData<ItemHolder> currentItem,
                                MutableLiveData<FeedResult> resultEvents, ArrayList<TemplateItem> items) {

        // Every item becomes a holder for the candidates, while the playlist gets only the video
        // holders.
        List<ItemHolder> data = ItemHolderFactory.createHolders(items);
        List<ItemHolder> pl = filterVideoItems(data);
        List<ItemHolder> currentList = playlist.getValue();
        List<ItemHolder> orgList = candidates.getValue();
        // Null lists are replaced with new ones so the merges below work before any value was set.
        if (currentList == null) {
            currentList = new ArrayList<>();
        }
        if (orgList == null) {
            orgList = new ArrayList<>();
        }

        switch (refreshType) {
            // Initial load replaces both lists, but an empty result leaves the earlier values in
            // place.
            case 0:
                if (!AndroidUtils.isEmpty(pl)) {
                    playlist.postValue(pl);
                }
                if (!AndroidUtils.isEmpty(data)) {
                    candidates.postValue(data);
                }
                break;
            // Pull-down puts new items in front; e.g. current [C, D] and new [A, B] give [A, B, C,
            // D]. The existing list object is changed and posted again.
            case 1:
                if (!AndroidUtils.isEmpty(pl)) {
                    currentList.addAll(0, pl);
                    playlist.postValue(currentList);
                }

                if (!AndroidUtils.isEmpty(data)) {
                    orgList.addAll(0, data);
                    candidates.postValue(orgList);
                }
                break;
            // Load-more adds new items at the end of the existing lists.
            case 2:
                if (!AndroidUtils.isEmpty(pl)) {
                    currentList.addAll(pl);
                    playlist.postValue(currentList);
                }

                if (!AndroidUtils.isEmpty(data)) {
                    orgList.addAll(data);
                    candidates.postValue(orgList);
                }

                break;
        }

        // Success is reported even when no video items came back; the result's playlist is then an
        // empty list.
        FeedResult successResult = new FeedResult(0, 0, null, refreshType);
        successResult.playlist = pl;
        successResult.candidates = data;
        successResult.paging = paging;
        resultEvents.postValue(successResult);

        // Only the initial load picks a start item; paged loads leave the current item as it is.
        if (refreshType == 0) {
            pickStartItem(pl, currentItem);
        }
    }

    /**
     * Posts the first video whose short video vid equals resumeVid, or else the first item of the
     * list; an empty list posts nothing.
     */
    private void pickStartItem(List<ItemHolder> dynamic, MutableLiveData<ItemHolder> start) {
        if (AndroidUtils.isEmpty(dynamic)) {
            return;
        }
        boolean hasPicked = false;
        for (ItemHolder temp : dynamic) {
            if (temp.data instanceof ONAFullScreenVideoItem) {
                ONAFullScreenVideoItem one = (ONAFullScreenVideoItem) temp.data;
                boolean shouldPick =
                        (one.shortVideo != null && StringUtils
                                .isEqual(one.shortVideo.vid, resumeVid));
                if (shouldPick) {
                    start.postValue(temp);
                    hasPicked = true;
                    break;
                }
            }
        }
        if (!hasPicked) {
            start.postValue(dynamic.get(0));
        }
    }

    /**
     * Never returns null: empty or null input gives a new empty list, and otherwise a new list of
     * the video holders in their original order.
     */
    public static List<ItemHolder> filterVideoItems(List<ItemHolder> inputs) {
        if (AndroidUtils.isEmpty(inputs)) {
            return new ArrayList<>();
        }
        List<ItemHolder> output = new ArrayList<>();
        for (ItemHolder one : inputs) {
            if (isVideoItem(one)) {
                output.add(one);
            }
        }
        return output;
    }

    /**
     * A holder counts as a video item only when its view type is 30; null does not count.
     */
    private static boolean isVideoItem(ItemHolder item) {
        if (item == null) {
            return false;
        }
        return item.viewType == 30;
    }

    private void updateContext(int refreshType, SecondaryFeedListResponse response) {
        // A null response leaves the business context and paging unchanged.
        if (response == null) {
            return;
        }
        // The whole map is replaced, so keys the server leaves out are not sent on the next
        // request.
        businessContext = response.businessContextMap;
        mergePaging(refreshType, response.paging);
    }

    /**
     * 合并上下文信息
     */
    private void mergePaging(int refreshType, Paging paging) {
        // Until paging is set, any response's paging is taken whole, whatever the refresh type.
        if (this.paging == null) {
            this.paging = paging;
        } else {
            switch (refreshType) {
                // Initial load replaces paging outright, even with null.
                case 0:
                    this.paging = paging;
                    break;
                // Pull-down updates only the backward fields and load-more only the forward ones,
                // so each direction keeps the other's cursor; e.g. after a load-more the
                // refreshContext from the initial page is still there for the next pull-down.
                case 1:
                    if (paging != null) {
                        this.paging.hasPrePage = paging.hasPrePage;
                        this.paging.refreshContext = paging.refreshContext;
                    }
                    break;
                case 2:
                    if (paging != null) {
                        this.paging.hasNextPage = paging.hasNextPage;
                        this.paging.pageContext = paging.pageContext;
                    }
                    break;
            }
        }
    }

    /**
     * 判断是否跳转上次播放视频
     */
    private static String resolveResumeVid(Map<String, String> params) {
        // Any integer other than 0 means history is ignored; a value that is not a number is
        // logged and counts as 0, so history is used.
        String ignoreHistory = params.get("ignoreHistory");
        int ignore = 0;
        if (!TextUtils.isEmpty(ignoreHistory)) {
            try {
                ignore = Integer.valueOf(ignoreHistory) == 0 ? 0 : 1;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        String vid = params.get("");
        String lid = params.get("");
        String defaultVid = params.get("");
        // When history is ignored, the default vid is returned without reading history.
        if (ignore != 0) {
            return defaultVid;
        }
        HistoryItem historyItem =
                FeedHistoryManager.getInstance().getItem(lid, vid);
        // A history entry with a non-empty vid wins over the default and is written into params
        // along with its episode number, so setParams copies both into the client context.
        if (historyItem != null) {
            String resumeVid = historyItem.vid;
            if (TextUtils.isEmpty(resumeVid)) {
                return defaultVid;
            }
            params.put("", resumeVid);
            params.put("episodeNum", String.valueOf(historyItem.episodeNum));
            return resumeVid;
        }
        return defaultVid;
    }

}
