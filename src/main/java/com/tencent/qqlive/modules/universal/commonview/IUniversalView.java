/*
 * Lets a view apply style values given as a string-keyed map.
 */
package com.tencent.qqlive.modules.universal.commonview;

import java.util.Map;

public interface IUniversalView {

    /**
     * 适配css样式
     */
    void adaptationCssStyle(Map<String, String> extraMap);
}
