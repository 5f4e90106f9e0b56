/*
 * Request carrying a scene type, product id, aid, sub-scene type and an optional list of
 * sub-product ids as JCE tags 0 to 4. Tags 0 to 2 are read as required and written without null
 * checks. Tags 3 and 4 are read as optional.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/** 
 * 钻石支付请求
 */
public final class DiamondPayRequest extends JceStruct {

    /**
     * Static template for decoding tag 4; its single empty string tells the reader the list holds
     * strings.
     */
    static ArrayList<String> cache_subProductIdList = new ArrayList<String>();

    static {
        cache_subProductIdList.add("");
    }

    /** 
    * 场景类型
    */
    public int senceType = 0;
    /** 
    * 商品id
    */
    public String productId = "";
    public String aid = "";
    /** 
    * 子场景类型
    */
    public int subSenceType = 0;

    /** 
    * 子商品id列表
    */
    public ArrayList<String> subProductIdList = null;

    public DiamondPayRequest() {
    }

    public DiamondPayRequest(int senceType, String productId, String aid, int subSenceType, ArrayList<String> subProductIdList) {
        this.senceType = senceType;
        this.productId = productId;
        this.aid = aid;
        this.subSenceType = subSenceType;
        this.subProductIdList = subProductIdList;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(senceType, 0);
        // productId and aid need non-null values here, unlike subProductIdList, which is guarded.
        _os.write(productId, 1);
        _os.write(aid, 2);
        _os.write(subSenceType, 3);
        if (null != subProductIdList) {
            _os.write(subProductIdList, 4);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.senceType = _is.read(senceType, 0, true);
        this.productId = _is.readString(1, true);
        this.aid = _is.readString(2, true);
        this.subSenceType = _is.read(subSenceType, 3, false);
        this.subProductIdList = (ArrayList<String>) _is.read(cache_subProductIdList, 4, false);
    }
}
