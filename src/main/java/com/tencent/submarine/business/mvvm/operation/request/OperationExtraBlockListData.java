/*
 * Request data for an operation whose Any payload is an ExtraBlockList. The constructor parses the
 * payload through PBParseUtils and copies its data key, old section id and page id into public
 * fields, which plain getters return.
 */
package com.tencent.submarine.business.mvvm.operation.request;

import androidx.annotation.NonNull;

import com.tencent.qqlive.protocol.pb.ExtraBlockList;
import com.tencent.submariene.data.PBParseUtils;
import com.tencent.submarine.business.mvvm.operation.OperationManager;

/**
 * Operation 中 ExtraBlockList 解析后数据
 */
public class OperationExtraBlockListData extends OperationBaseData {
    public String dataKey;
    public String sectionId;
    public String pageId;

    public OperationExtraBlockListData(Builder builder) {
        super(builder);
        // Reads builder.operation directly, so setOperation must be called before build(). If
        // parsing yields null, all three fields stay null.
        ExtraBlockList extraBlockList = PBParseUtils.parseAnyData(ExtraBlockList.class, builder.operation.operation);
        if (extraBlockList == null) {
            return;
        }
        this.dataKey = extraBlockList.data_key;
        // sectionId is filled from the old_section_id field of the payload.
        this.sectionId = extraBlockList.old_section_id;
        this.pageId = extraBlockList.page_id;
    }

    public String getDataKey() {
        return dataKey;
    }

    public String getSectionId() {
        return sectionId;
    }

    public String getPageId() {
        return pageId;
    }

    public static final class Builder extends OperationBaseData.Builder<OperationExtraBlockListData> {
        public Builder(@NonNull OperationManager operationManager) {
            super(operationManager);
        }

        @Override
        public OperationExtraBlockListData build() {
            return new OperationExtraBlockListData(this);
        }
    }
}
