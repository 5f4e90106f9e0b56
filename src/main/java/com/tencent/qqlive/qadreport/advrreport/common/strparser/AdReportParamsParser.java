/*
 * Turns an ad report parameter string into a map of typed values by giving the base parser one
 * conversion per known key. The group id and trace id stay as text. The index, bidding flag, play
 * mode, both report keys and whole ad type go through QADUtil.parseInt with DEFAULT_VALUE as the
 * fallback.
 */
package com.tencent.qqlive.qadreport.advrreport.common.strparser;

import com.tencent.qqlive.qadconfig.util.QADUtil;

import java.util.HashMap;

/**
 * adReportParams解析
 * 默认字符串格式：ad_idx=0&ad_reportkey_fst=122&ad_reportkey_scd=106&ad_group_id=845258573&whole_ad_type=256&ad_is_bidding=1&trace_id=29515275175309678&ad_playmode=2
 */
public class AdReportParamsParser extends BaseVrParamsStrParser {
    private static final int DEFAULT_VALUE = 0;

    /**
     * @param vrReportStr vr string
     */
    public AdReportParamsParser(final String vrReportStr) {
        super(vrReportStr);
    }

    /**
     * The base constructor calls this before this class's own constructor body runs, so the
     * lambdas may rely only on static state such as DEFAULT_VALUE.
     */
    @Override
    public HashMap<String, BaseVrParamsStrParser.StrParserMethod> createParserMap() {
        // The base parser skips any key that is absent from this map, so a new field must be
        // registered here to appear in the result.
        HashMap<String, StrParserMethod> map = new HashMap<>();
        map.put("ad_group_id", text -> text);
        map.put("ad_idx", text -> QADUtil.parseInt(text, DEFAULT_VALUE));
        map.put("ad_is_bidding", text -> QADUtil.parseInt(text, DEFAULT_VALUE));
        map.put("ad_playmode", text -> QADUtil.parseInt(text, DEFAULT_VALUE));
        map.put("ad_reportkey_fst", text -> QADUtil.parseInt(text, DEFAULT_VALUE));
        map.put("ad_reportkey_scd", text -> QADUtil.parseInt(text, DEFAULT_VALUE));
        map.put("trace_id", text -> text);
        map.put("whole_ad_type", text -> QADUtil.parseInt(text, DEFAULT_VALUE));
        return map;
    }
}
