/*
 * Exposes one rule as a selector string and a string-to-string map.
 */
package com.tencent.vectorlayout.css.input;

import java.util.Map;

public interface IVLCardCssRule {

    Map<String, String> getCssMap();

    /**
     * @return selector
     */
    String getSelector();

}
