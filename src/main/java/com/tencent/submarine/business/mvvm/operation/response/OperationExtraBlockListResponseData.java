/*
 * Holds the result of loading an extra block list: the returned blocks, the old section id they
 * belong to, and the key and flag used to request the following page.
 */
package com.tencent.submarine.business.mvvm.operation.response;

import com.tencent.qqlive.protocol.pb.BlockList;

public class OperationExtraBlockListResponseData {

    /**
     * old_section_id
     */
    public String sectionId;
    public String nextDataKey;
    /**
     * Set from the constructor's hasNextPage argument.
     */
    public boolean hashNextPage;
    public BlockList blockList;

    public OperationExtraBlockListResponseData(String oldSectionId, BlockList blockList, String nextDataKey, boolean hasNextPage) {
        this.sectionId = oldSectionId;
        this.blockList = blockList;
        this.nextDataKey = nextDataKey;
        this.hashNextPage = hasNextPage;
    }
}
