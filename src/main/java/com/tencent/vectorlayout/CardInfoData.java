package com.tencent.vectorlayout;

import com.tencent.vectorlayout.core.node.input.IVLCardNodeInfo;
import com.tencent.vectorlayout.core.prop.input.IVLCardPropInfo;
import com.tencent.vectorlayout.core.script.input.IVLCardScriptInfo;
import com.tencent.vectorlayout.css.VLCss;
import com.tencent.vectorlayout.css.input.IVLCardCssInfo;
import com.tencent.vectorlayout.data.input.IVLCardDataInfo;

import java.util.Map;

/**
 * The parsed parts of one card file, as IVLCardInfoBuilder builds them. Cached per file path in
 * VLPrivateCache; each card copies the data and the CSS from here.
 */
public class CardInfoData {
    public final IVLCardNodeInfo nodeInfo;
    public final IVLCardDataInfo dataInfo;
    public final IVLCardCssInfo cssInfo;
    public final IVLCardScriptInfo scriptInfo;
    public final IVLCardPropInfo propInfo;
    /**
     * Component tag name to component file name.
     */
    public final Map<String, String> componentsMap;
    /**
     * Set by preParseCss; null until then, and cards then parse cssInfo themselves.
     */
    public volatile VLCss mVLCss;

    public CardInfoData(IVLCardNodeInfo nodeInfo, IVLCardDataInfo dataInfo, IVLCardCssInfo cssInfo,
            IVLCardScriptInfo scriptInfo, IVLCardPropInfo propInfo, Map<String, String> componentsMap) {
        this.nodeInfo = nodeInfo;
        this.dataInfo = dataInfo;
        this.cssInfo = cssInfo;
        this.scriptInfo = scriptInfo;
        this.propInfo = propInfo;
        this.componentsMap = componentsMap;
    }

    /**
     * Parses cssInfo once, so the cards made from this entry copy the parsed CSS instead of parsing
     * it again.
     */
    public void preParseCss() {
        if (mVLCss == null && cssInfo != null) {
            mVLCss = new VLCss(cssInfo);
        }
    }
}
