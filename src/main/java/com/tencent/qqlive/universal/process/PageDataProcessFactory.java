/*
 * Picks the module strategy from VBUniversalConfig's merge-mode flag: merging when the flag is
 * set, pass-through otherwise.
 */
package com.tencent.qqlive.universal.process;

import com.tencent.qqlive.output.VBUniversalConfig;

public class PageDataProcessFactory {
    private static final String KEY_PB_DATA_MERGE_MODE = "key_pb_data_merge_mode";

    /**
     * Each call builds a new instance.
     */
    public static IPageDataProcess createPageDataProcess() {
        if (getPBDataMergeMode()) {
            return new PageDataFlexProcess();
        }
        return new PageDataStiffProcess();
    }

    private static boolean getPBDataMergeMode() {
        return VBUniversalConfig.getPBDataMergeMode();
    }
}
