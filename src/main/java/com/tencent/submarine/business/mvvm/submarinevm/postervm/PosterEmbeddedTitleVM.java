/*
 * View model for a poster whose titles are embedded in the image, sized from its parent view and
 * its cell's span. The constructor binds the titles, image and mark label at once. Height is
 * derived from width: the parent's layout width, scaled by the span fraction and reduced for inner
 * spacing, divided by a ratio. That ratio is fixed when the parent RecyclerView holds four items
 * and otherwise alternates by position in the section. Clicking the poster tracks the element and,
 * when the adapter extras carry a playfrom value, opens the whole-cell action URL with that value
 * appended.
 */
package com.tencent.submarine.business.mvvm.submarinevm.postervm;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.field.TextField;
import com.tencent.qqlive.protocol.pb.Action;
import com.tencent.qqlive.protocol.pb.Block;
import com.tencent.qqlive.protocol.pb.Operation;
import com.tencent.qqlive.protocol.pb.OperationMapKey;
import com.tencent.qqlive.protocol.pb.Poster;
import com.tencent.qqlive.recycler.layout.section.flow.impl.Fraction;
import com.tencent.qqlive.utils.Utils;
import com.tencent.submariene.data.PBParseUtils;
import com.tencent.submarine.basic.lifecycle.LifeCycleModule;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.basic.mvvm.controller.ICell;
import com.tencent.submarine.basic.mvvm.report.ElementReportInfo;
import com.tencent.submarine.business.framework.ui.uvmark.UVMarkLabelUtils;
import com.tencent.submarine.business.mvvm.operation.OperationUtils;
import com.tencent.submarine.business.proxy.ISourcePageTracker;
import com.tencent.submarine.business.proxy.ProxyContainer;
import com.tencent.submarine.business.route.ActionUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 封面内嵌标题的 ViewModel
 */

public class PosterEmbeddedTitleVM extends BasePosterVM {

    private static final String TAG = "PosterEmbeddedTitleVM";

    /**
     * 组件内部元素占比
     */
    public static final float PROPORTION_CELLS_INSIDE = 0.03265f;

    /**
     * 常规样式的封面
     */
    private static final float POSTER_RATIO_REGULAR_POSTER = 1.7815f;

    /**
     * 不规则样式的上方封面
     */
    private static final float POSTER_RATIO_IRREGULAR_TOP_POSTER = 2.1203704f;
    /**
     * 不规则样式的底部封面
     */
    private static final float POSTER_RATIO_IRREGULAR_BOTTOM_POSTER = 0.7162162f;

    public TextField thirdTitleField = new TextField();


    public PosterEmbeddedTitleVM(AdapterContext adapterContext, Block data) {
        super(data, adapterContext);

        // The fields are filled as soon as the model is built.
        bindFields(data);
    }

    /**
     * Routes every click through onViewClick as the poster element, between the report collector's
     * before and after hooks.
     */
    public View.OnClickListener allClickListener = (view) -> {
        EventCollector.getInstance().onViewClickedBefore(view);
        onViewClick(view, "poster");
        EventCollector.getInstance().onViewClicked(view);
    };


    private void executeOperation(View view) {
        HashMap<String, Object> data = new HashMap<>();

        // execute operation
        final String STR_PLAY_FROM = "playfrom";
        Object playfrom = null;
        // playfrom comes from the target cell's adapter extras; without it, no operation runs at
        // all.
        if (getTargetCell() != null && getTargetCell().getAdapterContext() != null && getTargetCell()
                .getAdapterContext().getExtra() != null) {
            playfrom = getTargetCell().getAdapterContext().getExtra().get(STR_PLAY_FROM);
        }

        if (playfrom != null && getData().operation_map != null) {
            Operation operation = OperationUtils.getOperation(OperationMapKey.OPERATION_MAP_KEY_ACTION_WHOLE,
                    getData().operation_map);
            // Only default-typed operations are decoded as an Action here; other types are not
            // executed.
            if (operation.operation_type == null || operation.operation_type == Operation.DEFAULT_OPERATION_TYPE) {
                try {
                    // Decodes the protobuf Action, appends playfrom to its URL and routes it. An
                    // exception during these steps falls back to executing the operation map
                    // generically with an empty data map.
                    Action action = Action.ADAPTER.decode(operation.operation.value);
                    String url = ActionUtils.createUrlBuilder(action.url).appendParams(STR_PLAY_FROM, playfrom)
                            .getUrl();
                    ActionUtils.doAction(getView().getContext(), url);
                } catch (Exception e) {
                    QQLiveLog.e(TAG, "Failed to parse operation to action");
                    OperationUtils.execute(LifeCycleModule.getTopStackActivity(), view,
                            OperationUtils.OPERATION_ALL_MAP_KEY, getData().operation_map, data,
                            OperationUtils.DEFAULT_OPERATION_RESULT_LISTENER);
                }

            }
        }
    }

    /**
     * The ratio is width over height; an irregular item without a target cell gets 0.
     */
    private float getPosterRatio() {
        if (isRegularType()) {
            return POSTER_RATIO_REGULAR_POSTER;
        }

        ICell targetCell = getTargetCell();
        if (targetCell == null) {
            return 0f;
        }

        int indexInSection = targetCell.getIndexInSection();
        // The irregular layout repeats every six cells: indices 0 and 1 of each group use the wide
        // top ratio and 2 to 5 use the tall bottom ratio. For example, index 7 gives 7 % 6 = 1, a
        // top poster.
        return indexInSection % 6 < 2 ? POSTER_RATIO_IRREGULAR_TOP_POSTER : POSTER_RATIO_IRREGULAR_BOTTOM_POSTER;
    }

    /**
     * 是常规样式 Item
     *
     * @return true:是常规样式 Item
     */
    private boolean isRegularType() {
        ViewParent recyclerView = getView().getParent();
        if (!(recyclerView instanceof RecyclerView)) {
            return false;
        }
        // Regular means the parent RecyclerView's adapter holds exactly four items; a parent that
        // is not a RecyclerView counts as irregular.
        return ((RecyclerView) recyclerView).getAdapter().getItemCount() == 4;
    }

    @Override
    public Map<String, String> getCellReportMap() {
        return getData().report_dict;
    }

    @Override
    public ElementReportInfo getElementReportInfo(String elementId) {
        return new ElementReportInfo();
    }

    public int getParentWidth() {
        View parent = (View) getView().getParent();
        if (parent == null) {
            return 0;
        }
        // Returns the layout-params width as set rather than a measured size, so it can be the
        // negative MATCH_PARENT or WRAP_CONTENT constant.
        return parent.getLayoutParams().width;
    }

    @Override
    public int getViewHeight() {
        // Height is width divided by the ratio; 356 px at 1.7815 is 199.8, which truncates to 199
        // px.
        return (int) ((double) getViewWidth() / getPosterRatio());
    }

    public int getViewWidth() {
        Fraction spanRatio = getTargetCell().getSpanRatio();
        float span = spanRatio.getDenominator();
        // For a span denominator of 2, 1 - 1 × 0.03265 = 0.96735; a 1000 px parent at fraction 1/2
        // then gives (int)(1000 × 0.96735 × 0.5) = 483 px.
        final float proportionCellsInside = 1 - (span - 1) * PROPORTION_CELLS_INSIDE;
        return (int) (getParentWidth() * proportionCellsInside * spanRatio.value());
    }

    @Override
    public void onViewClick(View view, String elementId) {
        QQLiveLog.i(TAG, "onViewClick:elementId=" + elementId);
        ProxyContainer.get(ISourcePageTracker.class).trackElement(elementId);
        // Only the poster element triggers navigation; other ids are just logged and tracked.
        if ("poster".equals(elementId)) {
            final String STR_FEEDS_PLAY_SOURCE = "feeds_play_source";
            Map<String, String> reportDict = getData() != null ? getData().report_dict : null;
            // The play source is read only for the log line below.
            String playSource = reportDict != null ? reportDict.get(STR_FEEDS_PLAY_SOURCE) : "";
            QQLiveLog.i(TAG, "onViewClick playSource: " + playSource + ", " + getClass().getSimpleName());
            executeOperation(view);
        }
    }


    /**
     * title 为空而 subTitle 不为空的情况下，title 自动用 subTitle 取代，subTitle 置空
     * third title 保持原样
     */
    public void parseTitle(Poster poster) {
        if (Utils.isEmpty(poster.title) && !Utils.isEmpty(poster.sub_title)) {
            // title 自动用 subTitle 取代，subTitle 置空
            titleField.setValue(poster.sub_title);
            subTitleField.setValue("");
        } else {
            titleField.setValue(poster.title);
            subTitleField.setValue(poster.sub_title);
        }
        thirdTitleField.setValue(poster.third_title);
    }

    @Override
    public void bindFields(Block data) {
        // Here the block data is the Poster itself; a payload that does not parse leaves all
        // fields untouched.
        final Poster poster = PBParseUtils.parseAnyData(Poster.class, data.data);
        if (poster == null) {
            return;
        }

        // title
        parseTitle(poster);

        // 图片
        imageUrlField.setValue(poster.image_url);

        // 角标信息
        markLabelField.setValue(UVMarkLabelUtils.convertMarkLabel(data));
    }

    @NonNull
    public String getElementId() {
        return "poster";
    }
}
