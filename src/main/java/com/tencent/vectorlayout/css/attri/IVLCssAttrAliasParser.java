/*
 * Parses a raw CSS value under an alias name into the given attribute containers.
 */
package com.tencent.vectorlayout.css.attri;

import com.tencent.vectorlayout.css.VLCssContext;

public interface IVLCssAttrAliasParser {
    void parse(String rawValue, VLCssContext cssContext, IVLCssAttrs... containers);

    String getAliasName();
}
