/*
 * Loads further pages of blocks for one section whose operation map holds an extra-block-list
 * operation under the given key. The constructor reads that operation's starting data key and
 * registers the section with ExtraBlockListManager. Each change call schedules a delayed loading
 * callback and runs the request as an IO task. On success it stores the returned data key and
 * next-page flag for the following call and hands the new blocks to the cell's section controller.
 * nextDataKey and hasNextPage carry state from one change call to the next.
 */
package com.tencent.submarine.business.mvvm.utils;

import com.tencent.qqlive.modules.vb.threadservice.service.IVBThreadService;
import com.tencent.qqlive.protocol.pb.ExtraBlockList;
import com.tencent.qqlive.protocol.pb.Operation;
import com.tencent.qqlive.protocol.pb.OperationMapKey;
import com.tencent.qqlive.protocol.pb.OperationType;
import com.tencent.qqlive.protocol.pb.Section;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.raft.raftframework.RAApplicationContext;
import com.tencent.submariene.data.PBParseUtils;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.basic.mvvm.controller.BaseSectionController;
import com.tencent.submarine.basic.mvvm.vm.CellListVM;
import com.tencent.submarine.business.mvvm.controller.section.BasePBSectionController;
import com.tencent.submarine.business.mvvm.model.extrablocklist.ExtraBlockListManager;
import com.tencent.submarine.business.mvvm.operation.OperationResult;
import com.tencent.submarine.business.mvvm.operation.OperationUtils;
import com.tencent.submarine.business.mvvm.operation.response.OperationExtraBlockListResponseData;

public class ExtraBlockListHelper {

    private static final String TAG = "ExtraBlockListHelper";
    /**
     * Starts as the constructor's hasNextSection and is replaced by each successful response's
     * flag.
     */
    private boolean hasNextPage;
    private Section section;
    private OperationMapKey operationMapKey;
    private ExtraBlockList extraBlockList;
    /**
     * Data key sent with the next request; stays null when the section has no extra-block-list
     * operation.
     */
    private String nextDataKey;
    private CellListVM baseCellVM;

    /**
     * onEnd receives true only when the request's result code is 0.
     */
    public interface OnListener {
        void onStart();

        void onEnd(boolean success);
    }

    public ExtraBlockListHelper(Section section, CellListVM baseCellVM, OperationMapKey operationMapKey, boolean hasNextSection) {
        this.section = section;
        this.operationMapKey = operationMapKey;
        this.hasNextPage = hasNextSection;
        this.extraBlockList = hasExtraBlockList();
        this.baseCellVM = baseCellVM;
        if (extraBlockList != null) {
            this.nextDataKey = extraBlockList.data_key;
            if (section == null) {
                return;
            }
            ExtraBlockListManager.setFirstSection(section, this.nextDataKey, this.extraBlockList.page_id, hasNextSection);
        }
    }

    private Runnable changeCommand(OnListener listener, Runnable runnable) {
        return () -> {
            // 设置正确的 dataKey
            Operation operation = OperationUtils.getOperation(operationMapKey, section.operation_map);
            if (operation != null && operation.operation_type == OperationType.OPERATION_TYPE_EXTRA_BLOCK_LIST) {
                ExtraBlockList list = PBParseUtils.parseAnyData(ExtraBlockList.class, operation.operation);
                if (list != null) {
                    // Only the data key is replaced, so each request asks for the page after the
                    // last successful one instead of the key stored in the section.
                    ExtraBlockList blockList = list.newBuilder().data_key(nextDataKey).build();
                    operation = operation.newBuilder().operation(PBParseUtils.makeAny(ExtraBlockList.class, blockList)).build();
                }
            }
            // A nonzero result code or another operation type leaves the key, flag and blocks
            // unchanged, so the next change call repeats the same request.
            OperationUtils.execute(baseCellVM.getApplication(), null, operation, result -> {
                if (result.resultCode == 0
                        && result.getOperationType() == OperationType.OPERATION_TYPE_EXTRA_BLOCK_LIST) {
                    OperationExtraBlockListResponseData data = (OperationExtraBlockListResponseData) result.responseData;
                    nextDataKey = data.nextDataKey;
                    hasNextPage = data.hashNextPage;
                    BaseSectionController sectionController = baseCellVM.getTargetCell().getSectionController();
                    if (sectionController instanceof BasePBSectionController) {
                        BasePBSectionController pbSectionController = (BasePBSectionController) sectionController;
                        pbSectionController.updateBlockList(data.blockList);
                    }
                }
                // Removing the delayed runnable here means a request that finishes within 300 ms
                // never triggers onStart.
                HandlerUtils.post(() -> {
                    HandlerUtils.removeCallbacks(runnable);
                    // 回调关闭 loading
                    if (listener != null) {
                        listener.onEnd(result.resultCode == 0);
                    }
                });
            });
        };
    }

    /**
     * Returns the parsed ExtraBlockList, or null when the section is null or the keyed operation
     * is missing or of another type.
     */
    private ExtraBlockList hasExtraBlockList() {
        if (section == null) {
            return null;
        }
        Operation operation =  OperationUtils.getOperation(operationMapKey, section.operation_map);
        if (operation != null && operation.operation_type == OperationType.OPERATION_TYPE_EXTRA_BLOCK_LIST) {
            return PBParseUtils.parseAnyData(ExtraBlockList.class, operation.operation);
        }
        return null;
    }

    public void change(OnListener listener) {
        // Without a section there is nothing to request, so the listener is told of failure at
        // once and no loading is scheduled.
        if (section == null) {
            QQLiveLog.i(TAG, "change section is null");
            if (listener != null) {
                listener.onEnd(false);
            }
            return;
        }
        final Runnable runnable = () -> {
            // 显示 loading 态
            if (listener != null) {
                listener.onStart();
            }
        };
        // 延迟显示 loading 态
        HandlerUtils.postDelayed(runnable, 300);
        IVBThreadService threadService = RAApplicationContext.getInstance().getService(IVBThreadService.class);
        threadService.execIOTask(changeCommand(listener, runnable));
    }

    public boolean hasNextPage() {
        return hasNextPage;
    }
}
