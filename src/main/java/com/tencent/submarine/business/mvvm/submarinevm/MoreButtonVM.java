/*
 * View model for a "more" button cell whose click first closes an enclosing dialog, if one was
 * supplied, and then runs the block's configured operations. The dismiss callback is looked up
 * once, in the constructor, from the adapter context's extra map. Clicks reach onViewClick through
 * onClickListener, which wraps the call in the event collector's before and after hooks. The
 * button's size comes from the recycler view's width, and the cell's report data is the block's
 * own report_dict.
 */
package com.tencent.submarine.business.mvvm.submarinevm;

import android.view.View;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.protocol.pb.Block;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.submarine.basic.basicapi.functionalinterface.Consumer;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.basic.mvvm.report.ElementReportInfo;
import com.tencent.submarine.business.mvvm.operation.OperationUtils;

import java.util.HashMap;
import java.util.Map;

public class MoreButtonVM extends BaseBlockCellVM {

    /**
     * Calls onViewClicked only after onViewClick has returned. An empty elementId is passed
     * because the button reports as a whole cell.
     */
    public View.OnClickListener onClickListener = view -> {
        EventCollector.getInstance().onViewClickedBefore(view);
        onViewClick(view, "");
        EventCollector.getInstance().onViewClicked(view);
    };

    // 宽度(默认)
    private static final int BUTTON_WIDTH = 80;

    // 宽高比
    private static final float MORE_BUTTON_RATIO = 1.0F;

    // 隐藏弹层接口
    private Consumer favoriteDialogDismissCallback;

    private static final String EXTRA_DISMISS_FUNC = "dismiss_func";
    private static final String TAG = "MoreButtonVM";

    public MoreButtonVM(Block block, AdapterContext context) {
        super(block, context);
        // Resolved once here, so the extra map must already hold the callback when the cell is
        // created. Later changes to the map are not picked up.
        favoriteDialogDismissCallback = getDismissFunction();
    }

    @Override
    public int getViewHeight() {
        return 0;
    }

    @Override
    public void bindFields(Block block) {}

    @Override
    public Map<String, String> getCellReportMap() {
        // Hands back the block's report_dict itself, so any change a caller makes also lands in
        // the block.
        return getData().report_dict;
    }

    @Override
    public ElementReportInfo getElementReportInfo(String elementId) {
        return null;
    }

    // 高度
    public float getCurrentHeight() {
        // Uses integer math, multiplying before dividing. A width of 630 gives 630*8/63 = 80, and
        // 1080 gives 8640/63 = 137 after truncation. When the view has not been laid out yet
        // (width 0), it falls back to BUTTON_WIDTH dp converted to pixels.
        int currentWidth = getRecyclerView().getWidth();
        //宽度大于0;则通过ratio计算高度
        return currentWidth > 0 ? currentWidth * 8/63 : AppUIUtils.dpToPx(getRecyclerView().getContext(), BUTTON_WIDTH);
    }

    // 宽度
    public float getCurrentWidth() {
        // With a ratio of 1.0 the button is square.
        return getCurrentHeight() * MORE_BUTTON_RATIO;
    }

    /**
     * Returns null when there is no extra map, or when the value under "dismiss_func" is missing
     * or is not a Consumer. The click handler then only runs the operations.
     */
    public Consumer getDismissFunction(){
        HashMap<String, Object> extraMap = getAdapterContext().getExtra();
        if (extraMap == null) {
            return null;
        }

        Object function = extraMap.get(EXTRA_DISMISS_FUNC);
        if (!(function instanceof Consumer)) {
            return null;
        }

        return (Consumer) function;
    }

    @Override
    public void onViewClick(View view, String elementId) {
        QQLiveLog.i(TAG, "onViewClick:elementId=" + elementId);
        // The dialog is dismissed before the operations run, and it receives a null argument.
        if(null != favoriteDialogDismissCallback) {
            favoriteDialogDismissCallback.accept(null);
        }
        OperationUtils.execute(getAdapterContext().getViewContext(), view, OperationUtils.OPERATION_ALL_MAP_KEY, getData().operation_map);
    }

}
