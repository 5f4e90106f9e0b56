/*
 * Wraps a list of OperationConfigItem entries as a JCE struct at tag 0, optional in both
 * directions.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/*
后台下发的app运营配置结构
 */
public final class AppRemoteConfigItem extends JceStruct {
    /**
     * Shared static sample list holding one empty OperationConfigItem, filled by the static block
     * before any read; readFrom hands it to the stream as the pattern for the list at tag 0.
     */
    public static ArrayList<OperationConfigItem> cache_operationConfigItems = new ArrayList<OperationConfigItem>();
    static {//这里先初始化
        OperationConfigItem tmp = new OperationConfigItem();
        cache_operationConfigItems.add(tmp);
    }

    public ArrayList<OperationConfigItem> operationConfigItems = null;//后台下发的运营配置信息

    public AppRemoteConfigItem() {
    }

    public void readFrom(JceInputStream jceInputStream) {

        // The returned object is cast to ArrayList<OperationConfigItem> without a check, so the
        // element type rests on the sample in cache_operationConfigItems.
        operationConfigItems = (ArrayList<OperationConfigItem>) jceInputStream.read(cache_operationConfigItems, 0, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        if (operationConfigItems != null) {
            jceOutputStream.write(operationConfigItems, 0);
        }
    }

    public AppRemoteConfigItem(ArrayList<OperationConfigItem> operationConfigItems) {
        this.operationConfigItems = operationConfigItems;
    }
}
