/*
 * Payment request for a list of ProductItem entries plus platform, scene and activity fields,
 * encoded under JCE tags 0 to 6. The first four fields (tags 0 to 3) are required on read; the
 * product type, product list and ref string are optional. writeTo writes the required fields and
 * the integer product type unconditionally, and skips the list and ref string when they are null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class PropertyPayRequest extends JceStruct {
    /**
     * One default ProductItem gives the decoder the element type of the tag-5 list.
     */
    public static ArrayList<ProductItem> cache_vecProduct;
    public String strPf = "";
    public int iSceneType = 0;
    public int iSceneSubType = 0;
    public String strActivityId = "";
    public int iProductType = 0;
    public ArrayList<ProductItem> vecProduct = null;
    public String strRef = "";

    public PropertyPayRequest() {
    }

    public PropertyPayRequest(String strPf, int iSceneType, int iSceneSubType, String strActivityId, int iProductType, ArrayList<ProductItem> vecProduct, String strRef) {
        this.strPf = strPf;
        this.iSceneType = iSceneType;
        this.iSceneSubType = iSceneSubType;
        this.strActivityId = strActivityId;
        this.iProductType = iProductType;
        this.vecProduct = vecProduct;
        this.strRef = strRef;
    }

    static {
        ArrayList<ProductItem> productList = new ArrayList<>();
        cache_vecProduct = productList;
        productList.add(new ProductItem());
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.strPf = jceInputStream.readString(0, true);
        this.iSceneType = jceInputStream.read(this.iSceneType, 1, true);
        this.iSceneSubType = jceInputStream.read(this.iSceneSubType, 2, true);
        this.strActivityId = jceInputStream.readString(3, true);
        // Optional reads: iProductType keeps its current value when tag 4 is absent (0 for a new
        // instance), and a missing tag 5 or 6 does not make decoding fail.
        this.iProductType = jceInputStream.read(this.iProductType, 4, false);
        this.vecProduct = (ArrayList) jceInputStream.read(cache_vecProduct, 5, false);
        this.strRef = jceInputStream.readString(6, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // strPf and strActivityId have no null guard because their tags are required on read, so
        // both must be non-null before encoding.
        jceOutputStream.write(this.strPf, 0);
        jceOutputStream.write(this.iSceneType, 1);
        jceOutputStream.write(this.iSceneSubType, 2);
        jceOutputStream.write(this.strActivityId, 3);
        jceOutputStream.write(this.iProductType, 4);
        ArrayList<ProductItem> vecProduct = this.vecProduct;
        if (vecProduct != null) {
            jceOutputStream.write(vecProduct, 5);
        }
        String strRef = this.strRef;
        if (strRef != null) {
            jceOutputStream.write(strRef, 6);
        }
    }
}
