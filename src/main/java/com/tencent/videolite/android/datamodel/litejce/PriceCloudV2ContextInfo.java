/*
 * Moves a string-to-string map and a list of PriceCloudV2ContextInfoSingle entries to and from a
 * JCE stream under tags 0 and 1. Both fields are optional: writeTo skips a field that is null, and
 * readFrom reads each tag with required set to false, so either tag may be missing on the wire.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class PriceCloudV2ContextInfo extends JceStruct {
    /**
     * Template map and list, built once in the static block and shared by every instance; readFrom
     * hands them to the stream so it knows the key, value and element types to decode.
     */
    static Map<String, String> cache_public_param;
    static ArrayList<PriceCloudV2ContextInfoSingle> cache_vec_context;
    public Map<String, String> public_param = null;
    public ArrayList<PriceCloudV2ContextInfoSingle> vec_context = null;

    static {
        HashMap hashMap = new HashMap();
        cache_public_param = hashMap;
        hashMap.put("", "");
        ArrayList<PriceCloudV2ContextInfoSingle> arrayList = new ArrayList<>();
        cache_vec_context = arrayList;
        PriceCloudV2ContextInfoSingle priceCloudV2ContextInfoSingle = new PriceCloudV2ContextInfoSingle();
        arrayList.add(priceCloudV2ContextInfoSingle);
    }

    public PriceCloudV2ContextInfo() {
    }

    public PriceCloudV2ContextInfo(Map<String, String> map, ArrayList<PriceCloudV2ContextInfoSingle> arrayList) {
        this.public_param = map;
        this.vec_context = arrayList;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.public_param = (Map) jceInputStream.read(cache_public_param, 0,
                false);
        this.vec_context = (ArrayList) jceInputStream.read(cache_vec_context, 1,
                false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        Map<String, String> map = this.public_param;
        if (map != null) {
            jceOutputStream.write(map, 0);
        }
        ArrayList<PriceCloudV2ContextInfoSingle> arrayList = this.vec_context;
        if (arrayList != null) {
            jceOutputStream.write(arrayList, 1);
        }
    }
}
