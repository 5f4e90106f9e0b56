/*
 * Keeps one ExtraBlockListHandler per section and page pair in a static map, creating each on
 * first use so that its cache and current block list last across calls. A handler is seeded by
 * setFirstSection with the section's own block list, which is cached under a synthetic first key.
 * Each later sendRequest is answered from that cache or by loading through an ExtraBlockListModel.
 * When a load succeeds, the permanent blocks of the list now on show are put ahead of the newly
 * loaded blocks. The merged result becomes the new shown list and goes to the listener waiting on
 * that data key.
 */
package com.tencent.submarine.business.mvvm.model.extrablocklist;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.wire.internal.Internal;
import com.tencent.qqlive.protocol.pb.Block;
import com.tencent.qqlive.protocol.pb.BlockList;
import com.tencent.qqlive.protocol.pb.Section;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 二级页请求管理类，会根据sectionId和pageId，维护不同的ExtraBlockListHandler
 */
public class ExtraBlockListManager {
    private static final String TAG = "ExtraBlockListManager";

    public static final String PAGE_ID = "_page_id_";
    public static final String SECTION_ID = "section_id_";

    /**
     * Shared by all callers; keys come from getExtraBlockListHandler, and the shown code only adds
     * entries to it.
     */
    private static final Map<String, ExtraBlockListHandler> extraBlockListHandlerMap = new HashMap<>();

    /**
     * 根据sectionId和pageId获取对应的ExtraBlockListHandler
     */
    private static ExtraBlockListHandler getExtraBlockListHandler(String sectionId, String pageId) {
        // For example, section "s1" and page "p2" give "section_id_s1_page_id_p2"; a null id is
        // concatenated as the text "null".
        String cacheKey = SECTION_ID + sectionId + PAGE_ID + pageId;

        ExtraBlockListHandler extraBlockListHandler = extraBlockListHandlerMap.get(cacheKey);
        // A pair seen before gets back the same handler, so setFirstSection and later sendRequest
        // calls must pass the same section and page ids to share state.
        if (extraBlockListHandler == null) {
            extraBlockListHandler = new ExtraBlockListHandler(sectionId, pageId);
            extraBlockListHandlerMap.put(cacheKey, extraBlockListHandler);
        }
        return extraBlockListHandler;
    }

    /**
     * A null listener means the result is silently dropped.
     */
    private static void notifyListener(@Nullable OnListener listener,
                                       int errCode,
                                       @Nullable ExtraBlockListResult extraBlockListResult) {
        if (listener != null) {
            listener.onFinish(errCode, extraBlockListResult);
        }
    }

    public static void sendRequest(String sectionId, String dataKey, String pageId, OnListener listener) {
        ExtraBlockListHandler extraBlockListHandler = getExtraBlockListHandler(sectionId, pageId);
        extraBlockListHandler.sendRequest(dataKey, listener);
    }

    /**
     * The first section's list is reached by sendRequest only if the caller passes the key built
     * in setFirstBlockList, "sectionId_" + id + "__first".
     */
    public static void setFirstSection(@NonNull Section section, String nextDataKey, @NonNull String pageId, boolean hasNext) {

        ExtraBlockListHandler extraBlockListHandler = getExtraBlockListHandler(section.section_id, pageId);
        extraBlockListHandler.setFirstBlockList(section.block_list, nextDataKey, hasNext);

    }

    /**
     * Used both for cache hits, synchronously on the caller's thread, and for finished loads, on
     * the main thread where the model posts them.
     */
    private static void dispatchResult(@Nullable OnListener listener,
                                       int errCode,
                                       @Nullable ExtraBlockListResult extraBlockListResult) {
        notifyListener(listener, errCode, extraBlockListResult);
    }

    /**
     * 二级页请求单独处理类
     */
    public static class ExtraBlockListHandler {
        private String sectionId;
        private String pageId;
        private ExtraBlockListModel mModel;

        /**
         * Set only by setFirstBlockList; null until then.
         */
        private String firstDataKey = null;

        /**
         * Only setFirstBlockList puts entries here, so only the first section's key is answered
         * without a network call.
         */
        private Map<String, ExtraBlockListResult> resultMap = new HashMap<>();
        /**
         * Listeners waiting for a reply, one per data key; a second request for the same key
         * before the reply replaces the first listener, which then never hears back.
         */
        private Map<String, OnListener> listenerMap = new HashMap<>();

        /**
         * The latest successful result, or the seeded first section; its blocks are the source of
         * permanent blocks on the next successful load.
         */
        private ExtraBlockListResult curShowBlockListResult;

        public ExtraBlockListHandler(String sectionId, String pageId) {
            this.sectionId = sectionId;
            this.pageId = pageId;
        }

        /**
         * 获取当前BlockList里面的固定block集合
         */
        @Nullable
        public List<Block> getPermanentBlockList(@Nullable final BlockList curShowBlockList,
                                                 @Nullable final List<String> blockIds) {
            // With no shown list or no id list, null is returned rather than an empty list.
            if (curShowBlockList == null || blockIds == null) {
                return null;
            }
            // Copied so removing matched ids leaves the caller's list intact; each id is taken at
            // most once, so blocks wins over optional_blocks. For ids [a, b], blocks [x, a, a] and
            // optional [b], the result is [a, b]. Order follows position in the lists, not in the
            // ids.
            final List<String> permanentBlockIds = new ArrayList<>(blockIds);
            final List<Block> permanentBlockList = Internal.newMutableList();
            List<Block> initBlockList = curShowBlockList.blocks;
            if (initBlockList != null) {
                for (Block block : initBlockList) {
                    if (block.block_id != null && permanentBlockIds.contains(block.block_id)) {
                        permanentBlockIds.remove(block.block_id);
                        permanentBlockList.add(block);
                    }
                }
            }
            // Scanned after blocks, so ids still unmatched may be found among the optional blocks.
            List<Block> initOptionalBlockList = curShowBlockList.optional_blocks;
            if (initOptionalBlockList != null) {
                for (Block block : initOptionalBlockList) {
                    if (block.block_id != null && permanentBlockIds.contains(block.block_id)) {
                        permanentBlockIds.remove(block.block_id);
                        permanentBlockList.add(block);
                    }
                }
            }
            return permanentBlockList;
        }

        /**
         * A cached key is answered at once with errCode 0 and no network call. Otherwise the
         * model is reused while no reply is pending, otherwise a new one is made; it is
         * initialised with the new key, and it is registered before loading so the callback
         * cannot be missed.
         */
        public void sendRequest(String dataKey, OnListener listener) {
            ExtraBlockListResult blockListResult = resultMap.get(dataKey);
            if (blockListResult != null) {
                dispatchResult(listener, 0, blockListResult);
            } else {
                // Read before the put so that any earlier outstanding request counts; init below
                // would otherwise overwrite the data key of a model still waiting, and its reply
                // would be matched to the wrong listener.
                boolean pending = !listenerMap.isEmpty();
                listenerMap.put(dataKey, listener);

                // The existing model is reused only when nothing is waiting on it.
                if (mModel == null || pending) {
                    mModel = new ExtraBlockListModel();
                }
                mModel.init(pageId, dataKey);
                mModel.register(iModelListener);
                mModel.loadData();
            }
        }

        public void setFirstBlockList(BlockList blockList, String nextDataKey, boolean hasNext) {
            // For section "s1" the key is "sectionId_s1__first"; calling again replaces that cache
            // entry and resets the shown list.
            this.firstDataKey = "sectionId_" + sectionId + "__first";
            this.curShowBlockListResult = new ExtraBlockListResult(blockList, firstDataKey, nextDataKey, hasNext);
            resultMap.put(firstDataKey, this.curShowBlockListResult);
        }

        /**
         * One listener is shared by every model this handler creates; it runs on the main thread
         * because the model posts its callbacks there.
         */
        private final ExtraBlockListModel.IModelListener iModelListener = new ExtraBlockListModel.IModelListener() {
            @Override
            public void onLoadFinish(@NonNull ExtraBlockListModel model,
                                     int errCode,
                                     boolean isRefresh,
                                     boolean hashNextPage,
                                     boolean localEmpty) {
                // Unregistered first, so the handler stops hearing from this model; a reused model
                // is registered again by the next sendRequest.
                model.unregister(iModelListener);
                // The key the model was last initialised with; it selects which waiting listener
                // receives this reply.
                String dataKey = model.getDataKey();
                ExtraBlockListResult blockListResult = null;
                // The model reports 0 only for a non-empty block list; for any other code the
                // listener gets a null result.
                if (errCode == 0) {
                    BlockList blockList = model.getBlockList();
                    // 合并卡片
                    List<String> permanentList = model.getPermanentBlockIdList();
                    List<Block> newBlockList = Internal.newMutableList();
                    // Permanent blocks go first: shown blocks [a, b, c], permanent ids [a] and
                    // loaded blocks [d, e] give [a, d, e].
                    if (curShowBlockListResult != null) {
                        List<Block> permanentBlockList = getPermanentBlockList(curShowBlockListResult.blockList, permanentList);
                        newBlockList.addAll(permanentBlockList);
                    }
                    if (blockList.blocks != null) {
                        newBlockList.addAll(blockList.blocks);
                    }
                    // Only blocks is replaced; the other fields of the loaded block list are kept
                    // by the builder copy.
                    final BlockList transformBlockList = blockList
                            .newBuilder()
                            .blocks(newBlockList)
                            .build();
                    String nextDataKey = model.getNextDataKey();
                    blockListResult = new ExtraBlockListResult(transformBlockList, dataKey, nextDataKey, hashNextPage);
                    curShowBlockListResult = blockListResult;
                }
                // Removed so the key counts as no longer pending; if no listener is found, the
                // result is dropped.
                @Nullable OnListener listener = listenerMap.remove(dataKey);
                ExtraBlockListManager.dispatchResult(listener, errCode, blockListResult);
            }
        };

    }

    /**
     * 二级页请求结果封装类
     */
    public static class ExtraBlockListResult {
        /**
         * For the seeded first section this is the section's own list; for loaded pages it is the
         * merged list.
         */
        public BlockList blockList;
        public String curDataKey;
        public String nextDataKey;
        public boolean hashNextPage;

        public ExtraBlockListResult(BlockList blockList, String curDataKey, String nextDataKey, boolean hashNextPage) {
            this.blockList = blockList;
            this.curDataKey = curDataKey;
            this.nextDataKey = nextDataKey;
            this.hashNextPage = hashNextPage;
        }
    }

    public interface OnListener {

        /**
         * extraBlockListResult is null whenever errCode is not 0.
         */
        void onFinish(int errCode, @Nullable ExtraBlockListResult extraBlockListResult);

    }

}
