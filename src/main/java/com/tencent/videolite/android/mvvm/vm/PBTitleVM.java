/*
 * Adapts a protobuf Block to a title row. bindData unpacks the Title payload into the title and
 * subtitle texts. It sets hasAction when the title operation or the whole-cell operation is an
 * action with a non-empty URL. Clicks always report through the title key. findReport prefers the
 * title operation, falls back to the whole-cell one, and names the event "title_mdl" when no name
 * is set.
 */
package com.tencent.videolite.android.mvvm.vm;

import android.text.TextUtils;
import android.view.View;

import com.tencent.videolite.android.component.mvvm.report.ReportParams;
import com.tencent.videolite.android.datamodel.Action;
import com.tencent.videolite.android.datamodel.Block;
import com.tencent.videolite.android.datamodel.Operation;
import com.tencent.videolite.android.datamodel.OperationMapKey;
import com.tencent.videolite.android.datamodel.OperationType;
import com.tencent.videolite.android.datamodel.Title;
import com.tencent.videolite.android.mvvm.cell.parse.ProtoParseUtils;
import com.tencent.videolite.android.mvvm.operation.OperationUtils;

import java.util.Map;

public class PBTitleVM extends TitleVM<Block> {

    private boolean hasActionOperation(OperationMapKey key, Map<Integer, Operation> operationMap) {
        Operation operation = OperationUtils.getOperation(key, operationMap);
        // Wire.get substitutes the default type when operation_type is unset, so an unset type
        // counts as an action only if that default is the action type.
        if (operation != null && com.squareup.wire.Wire.get(operation.operation_type, Operation.DEFAULT_OPERATION_TYPE)
                == OperationType.OPERATION_TYPE_ACTION) {
            Action action = ProtoParseUtils.parseAnyData(Action.class, operation.operation);
            // An action whose payload does not parse, or whose URL is null or empty, does not
            // count.
            return action != null && !TextUtils.isEmpty(action.url);
        }
        return false;
    }

    @Override
    public void bindView(View view, String stringData) {
        // The tag is ignored, and every click uses the title operation key.
        OperationUtils.reportWithKey(getAdapterContext().getViewContext(), view, OperationUtils.keyTitle, getData().operation_map);
    }

    @Override
    protected void bindData(Block data) {
        Title title = ProtoParseUtils.parseAnyData(Title.class, data.data);
        if (title == null) {
            // A payload that does not parse clears both texts instead of keeping their old values.
            titleView.setValue("");
            subTitleView.setValue("");
        } else {
            titleView.setValue(title.title);
            subTitleView.setValue(title.sub_title);
        }
        hasAction = hasActionOperation(OperationUtils.keyTitle, getData().operation_map) ||
            hasActionOperation(OperationUtils.keyWhole, getData().operation_map);
    }

    @Override
    public Map<String, String> onShow() {
        return getData().report_dict;
    }

    @Override
    protected ReportParams findReport(String stringData) {
        // The title key wins when it has an operation; otherwise the whole-cell key is used,
        // whether or not it has one.
        OperationMapKey key = OperationUtils.keyWhole;
        if (OperationUtils.hasOperation(OperationUtils.keyTitle, getData().operation_map)) {
            key = OperationUtils.keyTitle;
        } else if (OperationUtils.hasOperation(OperationUtils.keyWhole, getData().operation_map)) {
            key = OperationUtils.keyWhole;
        }
        ReportParams params = OperationUtils.getReport(key, getData().operation_map);
        // A null or empty event name becomes "title_mdl".
        if (TextUtils.isEmpty(params.eventName)) {
            params.eventName = "title_mdl";
        }
        return params;
    }
}
