package com.tencent.qqlive.qadreport.adaction.baseaction.bean;

import java.util.Map;

/**
 * The intelligent jump action of a PB order: the app to try and the params appended to the
 * destination link.
 */
public class PBIntelligentJumpAction {
    public Map<String, String> dstLinkUrlAppendParams;
    public String pkgName;
}
