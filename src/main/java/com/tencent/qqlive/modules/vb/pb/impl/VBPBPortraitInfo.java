/*
 * Plain data: a key with its list of values, both public and null until assigned.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import java.util.List;

/**
 * 画像信息
 */
public class VBPBPortraitInfo {
    public String mKey;
    public List<String> mValueInfoList;
}
