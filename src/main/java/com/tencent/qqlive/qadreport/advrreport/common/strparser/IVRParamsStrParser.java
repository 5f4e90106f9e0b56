package com.tencent.qqlive.qadreport.advrreport.common.strparser;

import java.util.Map;

/**
 * Parses a VR report string (such as "key=value&key=value") into report params.
 */
public interface IVRParamsStrParser<K, V> {

    /**
     * @return the params read from the string, never null
     */
    Map<K, V> extraVRReportParams();
}
