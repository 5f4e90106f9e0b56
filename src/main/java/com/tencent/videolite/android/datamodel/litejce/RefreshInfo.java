/*
 * Carries two optional integers, a refresh type and a page-visibility value, as a JCE struct.
 * writeTo encodes them under tags 0 and 1, and readFrom decodes the same tags, so both methods
 * must keep the same tag for each field.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Struct: RefreshInfo
 */
public final class RefreshInfo extends JceStruct {

    /* ****************************************************
     *  选填 ,刷新类型
     */
    public int refreshType;

    /* ****************************************************
     *  选填
     */
    public int pageVisible;


    public RefreshInfo() {
        this.refreshType = 0;
        this.pageVisible = 0;
    }

    public RefreshInfo(int refreshType, int pageVisible) {
        this.refreshType = refreshType;
        this.pageVisible = pageVisible;
    }


    public void writeTo(JceOutputStream out) {
        out.write(refreshType, 0);
        out.write(pageVisible, 1);
    }

    public void readFrom(JceInputStream in) {
        // Both reads pass required=false, so a missing tag keeps the current value, which is 0
        // after the no-arg constructor.
        refreshType = in.read(refreshType, 0, false);
        pageVisible = in.read(pageVisible, 1, false);
    }

}
