/*
 * Coordinates inline video players for a scrolling list on top of AttachPlayManager. playItem
 * finds or creates the holder for the requested key. bindPlayer then fetches the neighbouring
 * preload configs, pauses in-range players, and collects the holders that fall outside the range.
 * syncPlayers either rebinds those holders to configs that still lack a player or releases them.
 * Holders are matched to configs by comparing each holder's item key with the config key in the
 * inherited players collection, and each step is wrapped in TraceLog begin/end spans.
 */
package com.tencent.videolite.android.player.manager;

import android.text.TextUtils;
import android.view.View;

import com.tencent.qqlive.attachable.AttachPlayManager;
import com.tencent.qqlive.attachable.AttachableHolder;
import com.tencent.qqlive.attachable.RangeDataLoader;
import com.tencent.qqlive.attachable.adapter.AttachableAdapter;
import com.tencent.qqlive.attachable.component.AttachableConfig;
import com.tencent.qqlive.attachable.component.AttachableItem;
import com.tencent.qqlive.functional.TriFunction;
import com.tencent.videolite.android.component.player.meta.VideoInfo;
import com.tencent.videolite.android.log2.TraceLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 播放管理器
 */

public class PlayManager extends AttachPlayManager {

    private ArrayList<Object> placeholderList = new ArrayList<>();

    public PlayManager(AttachPlayManager.Builder builder) {
        super(builder);
        placeholderList.add(new Object() {
        });
    }

    @Override
    public synchronized boolean playItem(AttachableConfig config) {
        TraceLog.begin("Im-PlayManager--loadVideo");

        boolean supportInline = releaseOtherPlayers(config);

        TraceLog.end("Im-PlayManager--loadVideo");
        return supportInline;
    }

    private boolean releaseOtherPlayers(AttachableConfig config) {
        // Returns false and does nothing when the manager is not resumed or not visible, when the
        // config or its target is null, or when the config is disabled.
        if (!this.isResumed() || !this.isVisible()) {
            return false;
        }
        if (config == null || config.getTarget() == null) {
            return false;
        }
        if (config.isEnabled()) {

            // The item is only used if no holder exists yet and one must be created below.
            AttachableItem video = keyResolver.getItemByPlayKey(config.getKey());

            TraceLog.begin("Im-LayoutController-CurPlayer");
            //1-在adapterPlayer列表中找到要播放的view
            AttachableHolder holder = findPlayerFor(config);
            //2-创建播放component
            if (holder == null) {
                // A new holder gets its player built, a lifecycle dispatch with both bounds 0, and
                // event 4 carrying the current state, the same setup preloadPlayer gives a fresh
                // holder.
                holder = createPlayer(config, video);
                holder.getOrCreatePlayer(config, isPlayable());
                dispatchLifecycleRange(holder, 0, 0);
                onEvent(holder, 4, getState());
            }

            // The target is cast to VideoInfo for the trace labels, so a config reaching here must
            // carry a VideoInfo target.
            TraceLog.end("Im-life-LoadToPlay-" + ((VideoInfo) config.getTarget()).getVid());
            // 开始播放状态
            TraceLog.begin("Im-life-PlayToResume-" + ((VideoInfo) config.getTarget()).getVid());

            holder.canAttach(config);

            TraceLog.begin("Im-life-PlayToRelease");
            // Neighbour rebinding runs before preLoadData and the key dump, so both see the player
            // set after releases and reuse.
            bindPlayer(config, holder);
            TraceLog.end("Im-LayoutController-PrePlayer");

            TraceLog.begin("Im-LayoutController-preloadData");
            preLoadData(config.getKey());
            TraceLog.end("Im-LayoutController-preloadData");

            // Only builds a space-separated string of the current player keys for the trace on the
            // next line; nothing is released here.
            final String remainPlayer = releaseExcessPlayers();

            TraceLog.trace("Im-PlayManager-", "", remainPlayer);

            // Success requires the holder to be unreleased and still present in players after the
            // rebind pass.
            return !holder.isReleased() && players.contains(holder);
        }
        return false;
    }

    private AttachableHolder findPlayerFor(AttachableConfig config) {
        // Linear scan comparing item keys with equals; the first match wins, and every holder's
        // item key must be non-null.
        for (AttachableHolder player : players) {
            if (player.getItemKey().equals(config.getKey())) {
                return player;
            }
        }
        return null;
    }

    private List<AttachableConfig> fetchPreloadParams(String key) {
        List<AttachableConfig> targetList = new ArrayList<>();
        // The preloader must be a RangeDataLoader. It is asked for configs around key with the
        // fixed arguments 1 and 1, and it supplies the AttachableAdapter whose getDataRange the
        // callback reads.
        List<Object> params = ((RangeDataLoader) preloader).loadRange(key, 1, 1, new TriFunction<List<Object>, Integer, Integer, AttachableAdapter>() {
            @Override
            public List<Object> apply(Integer focusPosition, Integer count, AttachableAdapter dataProvider) {
                return dataProvider.getDataRange(focusPosition, count);
            }
        });
        // A null or empty range yields an empty list, so callers never receive null.
        if (params == null || params.size() == 0) {
            TraceLog.trace("Im-LayoutController-", "", "预加载失败，getDataPreloadDataList数据错误");
            return targetList;
        }
        for (int i = 0; i < params.size(); i++) {
            Object data = params.get(i);
            // Entries that are not AttachableConfig are dropped.
            if (data instanceof AttachableConfig) {
                targetList.add((AttachableConfig) data);
            }
        }
        return targetList;
    }

    /**
     * 筛选出还没有对应播放器的预加载参数
     */
    private List<AttachableConfig> releasePlayerNotOnScreen(List<AttachableConfig> preloadParamsList) {
        // Input order is kept. Example: configs A, B, C with a player already keyed B give A, C.
        List<AttachableConfig> diffPreloadParamsList = new ArrayList<>();
        if (preloadParamsList == null || preloadParamsList.size() == 0) {
            return diffPreloadParamsList;
        }
        for (int i = 0; i < preloadParamsList.size(); i++) {
            boolean isPlayerOnScreen = false;
            AttachableConfig preloadParam = preloadParamsList.get(i);
            for (AttachableHolder playerProxy : players) {
                if (playerProxy.getItemKey().equals(preloadParam.getKey())) {
                    isPlayerOnScreen = true;
                    break;
                }
            }
            if (!isPlayerOnScreen) {
                diffPreloadParamsList.add(preloadParam);
            }
        }
        TraceLog.trace("Im-LayoutController-", "", "diffPreloadParamsList size = " + diffPreloadParamsList.size());
        for (int i = 0; i < diffPreloadParamsList.size(); i++) {
            TraceLog.trace("Im-LayoutController-", "", "diffPreloadParam = " + diffPreloadParamsList.get(i).getKey() + " index = " + i);
        }
        return diffPreloadParamsList;
    }

    private void bindPlayer(AttachableConfig config, AttachableHolder holder) {
        TraceLog.begin("Im-PlayManager--createPlayer");
        // An empty key stops here, before any preload lookup, pause, release or rebind.
        if (TextUtils.isEmpty(config.getKey())) {
            return;
        }
        // Both lists are built before syncPlayers reuses or releases any holder.
        List<AttachableConfig> preloadParamsList = fetchPreloadParams(config.getKey());
        List<AttachableHolder> todoReleaseList = collectReleasable(config, holder);
        List<AttachableConfig> diffPreloadParamsList = releasePlayerNotOnScreen(preloadParamsList);
        syncPlayers(todoReleaseList, diffPreloadParamsList);
    }

    private void syncPlayers(List<AttachableHolder> todoReleaseList, List<AttachableConfig> diffPreloadList) {
        // Pairs out-of-range holders with configs still lacking a player, so holders are reused
        // instead of created. With more holders than configs, the surplus at the front is released
        // and the rest pair up: 3 holders and 1 config release holders 0 and 1 and pair holder 2
        // with config 0. Equal counts pair index by index.
        if (todoReleaseList.size() > diffPreloadList.size()) {
            int releaseCount = todoReleaseList.size() - diffPreloadList.size();
            for (int i = 0; i < releaseCount; i++) {
                AttachableHolder store = todoReleaseList.get(i);
                store.release();
            }
            int diffIndex = releaseCount;
            for (; diffIndex < todoReleaseList.size(); diffIndex++) {
                preloadPlayer(todoReleaseList.get(diffIndex), diffPreloadList.get(diffIndex - releaseCount));
            }

        } else if (todoReleaseList.size() == diffPreloadList.size()) {
            int todoPreloadIndex = 0;
            int todoReleaseIndex = 0;

            for (; todoReleaseIndex < todoReleaseList.size(); todoPreloadIndex++, todoReleaseIndex++) {
                AttachableHolder todoReleasePlayer = todoReleaseList.get(todoReleaseIndex);
                AttachableConfig todoPreloadPLayer = diffPreloadList.get(todoPreloadIndex);
                preloadPlayer(todoReleasePlayer, todoPreloadPLayer);
            }
        } else {

            // With fewer holders than configs, each holder pairs with the config at its index: 1
            // holder and 3 configs pair holder 0 with config 0.
            int todoReleaseIndex = 0;
            int todoPreloadIndex = 0;
            for (; todoReleaseIndex < todoReleaseList.size(); todoReleaseIndex++, todoPreloadIndex++) {
                AttachableHolder todoReleasePlayer = todoReleaseList.get(todoReleaseIndex);
                AttachableConfig todoPreloadPlayer = diffPreloadList.get(todoPreloadIndex);
                preloadPlayer(todoReleasePlayer, todoPreloadPlayer);
            }
            // Works on a copy so configs can be removed while iterating; any config that now has a
            // matching player is dropped.
            List<AttachableConfig> temp = new ArrayList<>(diffPreloadList);
            Iterator<AttachableConfig> iterator = temp.iterator();
            while (iterator.hasNext()) {
                AttachableConfig playerProxy = iterator.next();
                AttachableHolder findPlayer = findPlayerFor(playerProxy);
                if (findPlayer != null) {
                    iterator.remove();
                }
            }
            // At most one extra holder is created here, for the first config still without a
            // player; if none remain, nothing more happens.
            if (temp.size() == 0) {
                return;
            }
            AttachableConfig firstPlayer = temp.get(0);
            preloadPlayer(null, firstPlayer);
        }
    }

    private void preloadPlayer(AttachableHolder todoReleaseProxy, AttachableConfig targetReleaseLocation) {
        TraceLog.begin("Im-PlayManager--preloadPlayer");
        TraceLog.end("Im-life-PlayToRelease");
        // Every config reaching this method must carry a VideoInfo target, because the trace
        // labels cast it.
        TraceLog.begin("Im-life-ReleaseToPreload-" + ((VideoInfo) targetReleaseLocation.getTarget()).getVid());

        // Reuse needs non-null target data equal to the holder's current item data. In that case
        // only the item info is swapped and the holder is re-attached in the registry.
        if (todoReleaseProxy != null && targetReleaseLocation.getData() != null && targetReleaseLocation.getData().equals(todoReleaseProxy.getItemInfo().getData())) {
            TraceLog.trace("Im-PlayManager-", "", "复用todoReleaseProxy");
            todoReleaseProxy.setItemInfo(targetReleaseLocation);
            this.getPlayerRegistry().attachEntry(todoReleaseProxy, null);
        } else {
            TraceLog.trace("Im-PlayManager-", "", "释放todoReleaseProxy");
            // A null holder, as passed by syncPlayers for the extra config, skips the release and
            // goes straight to creation.
            if (todoReleaseProxy != null) {
                todoReleaseProxy.release();
            }
            TraceLog.trace("Im-PlayManager-", "", "重新创建proxy");
            AttachableItem itemData = keyResolver.getItemByPlayKey(targetReleaseLocation.getKey());
            todoReleaseProxy = createPlayer(targetReleaseLocation, itemData);

            todoReleaseProxy.getOrCreatePlayer(targetReleaseLocation, isPlayable());
            dispatchLifecycleRange(todoReleaseProxy, 0, 0);

            onEvent(todoReleaseProxy, 4, getState());
        }
        TraceLog.end("Im-life-ReleaseToPreload-" + ((VideoInfo) targetReleaseLocation.getTarget()).getVid());
        TraceLog.begin("Im-life-PreloadToOpen-" + ((VideoInfo) targetReleaseLocation.getTarget()).getVid());
        // Both branches end by binding the target config to the chosen holder.
        todoReleaseProxy.onItemBind(targetReleaseLocation);

        TraceLog.end("Im-PlayManager--preloadPlayer");
    }

    /**
     * 收集预加载范围以外的播放器，范围内除当前播放器以外的播放器发送暂停事件
     */

    private List<AttachableHolder> collectReleasable(AttachableConfig config, AttachableHolder curPlayer) {
        TraceLog.begin("Im-PlayManager-releaseForIm");
        String currentPlayerKey = config.getKey();
        List<AttachableConfig> preloadParamsList = fetchPreloadParams(currentPlayerKey);


        // In-range keys are the current key plus each preload key.
        List<String> preloadPlayKey = new ArrayList<>();
        preloadPlayKey.add(currentPlayerKey);
        for (AttachableConfig preloadParams : preloadParamsList) {
            preloadPlayKey.add(preloadParams.getKey());
        }

        List<AttachableHolder> todoReleaseList = new ArrayList<>();
        // Iterates a copy of players so events sent to holders cannot disturb the loop over the
        // shared collection.
        List<AttachableHolder> temp = new ArrayList<>(players);
        Iterator<AttachableHolder> iterator = temp.iterator();
        while (iterator.hasNext()) {
            AttachableHolder playerProxy = iterator.next();
            if (preloadPlayKey.contains(playerProxy.getItemKey())) {
                // Identity comparison: only the exact holder passed in is spared onEvent(0, null).
                if (playerProxy != curPlayer) {
                    int signal = 0;
                    playerProxy.onEvent(signal, null);
                    TraceLog.trace("Im-LayoutController-", "", "播放器暂停 player key = " + playerProxy.getItemKey());

                }
            } else {

                // Candidates keep their order in players, which decides which ones syncPlayers
                // releases first.
                todoReleaseList.add(playerProxy);
                TraceLog.trace("Im-LayoutController-", "", "找到todoReleaseProxy player key = " + playerProxy.getItemKey());
            }
        }

        TraceLog.trace("Im-LayoutController-", "", "todoReleaseList size = " + todoReleaseList.size());
        for (int i = 0; i < todoReleaseList.size(); i++) {
            TraceLog.trace("Im-LayoutController-", "", "todoRelease = " + todoReleaseList.get(i).getItemKey() + " index = " + i);
        }

        TraceLog.end("Im-PlayManager-releaseForIm");
        return todoReleaseList;
    }


    @Override
    protected void preLoadPlayer(String currentWid) {
        TraceLog.begin("Im-PlayManager--preLoadPlayer");
        super.preLoadPlayer(currentWid);
        TraceLog.end("Im-PlayManager--preLoadPlayer");
    }

    @Override
    protected synchronized void playOnScreen() {
    }

    /**
     * 拼接当前所有播放器的key，用于日志
     */
    private String releaseExcessPlayers() {
        StringBuilder temp = new StringBuilder();
        Iterator<AttachableHolder> iterator = players.iterator();
        while (iterator.hasNext()) {
            AttachableHolder player = iterator.next();
            temp.append(player.getItemKey() + " ");
        }
        return temp.toString();
    }

    @Override
    protected void preLoadData(String currentWid) {
        TraceLog.begin("Im-PlayManager--preLoadData");
        super.preLoadData(currentWid);
        TraceLog.end("Im-PlayManager--preLoadData");

    }

    @Override
    protected void releaseResources() {
        super.releaseResources();

    }

    @Override
    public void onPlayerReady(AttachableHolder playerProxy) {
        super.onPlayerReady(playerProxy);
    }

    public View getPlayerView(String wid) {
        // Returns the root view of the holder found for wid, or null when no holder has that key.
        AttachableHolder playerProxy = findPlayerByKey(wid);
        if (playerProxy != null) {
            return playerProxy.getRootView();
        }
        return null;
    }
}
