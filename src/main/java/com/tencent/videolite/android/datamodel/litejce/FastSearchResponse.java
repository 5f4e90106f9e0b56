/*
 * Search response holding a result code, message, paging data, string map, a list of template
 * items and an impression report, encoded at tags 0 to 5. writeTo omits null fields, and readFrom
 * treats only errCode as mandatory. The static cache_ objects are built once at class load and
 * passed to the stream as type samples for the nested structs, the map and the list.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class FastSearchResponse extends JceStruct {
    /** 返回码；0 代表成功 */
    public int errCode = 0;
    /** 错误提示信息 */
    public String errMsg = "";
    /** 分页数据 */
    public Paging paging = null;
    /** 业务需要的数据, 开发人员和后端交流自定义 */
    public Map<String, String> businessContextMap = null;
    /** 组件数据列表 */
    public ArrayList<TemplateItem> data = null;
    /** 页面曝光上报 */
    public Impression impression = null;

    public FastSearchResponse() {
    }

    /**
     * This blank Paging is only a template passed to read so the decoder knows which struct type
     * tag 2 holds.
     */
    static Paging cache_paging;
    static {
        cache_paging = new Paging();
    }

    static Map<String, String> cache_businessContextMap;
    static {
        cache_businessContextMap = new HashMap<>();
        cache_businessContextMap.put("", "");
    }

    /**
     * The list holds one empty TemplateItem so the decoder can tell the element type of tag 4.
     * Removing that sample would leave the element type unknown.
     */
    static ArrayList<TemplateItem> cache_data;
    static {
        cache_data = new ArrayList<>();
        TemplateItem item = new TemplateItem();
        cache_data.add(item);
    }

    static Impression cache_impression;
    static {
        cache_impression = new Impression();
    }

    public FastSearchResponse(int errCode, String errMsg, Paging paging,
                              Map<String, String> businessContextMap, ArrayList<TemplateItem> data, Impression impression) {
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.paging = paging;
        this.businessContextMap = businessContextMap;
        this.data = data;
        this.impression = impression;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(errCode, 0);
        if (errMsg != null) {
            os.write(errMsg, 1);
        }
        if (paging != null) {
            os.write(paging, 2);
        }
        if (businessContextMap != null) {
            os.write(businessContextMap, 3);
        }
        if (data != null) {
            os.write(data, 4);
        }
        if (impression != null) {
            os.write(impression, 5);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        // The true flag makes tag 0 the only required tag in the response.
        errCode = is.read(errCode, 0, true);
        errMsg = is.readString(1, false);
        paging = (Paging) is.read(cache_paging, 2, false);
        businessContextMap = (Map<String, String>) is.read(cache_businessContextMap, 3, false);
        data = (ArrayList<TemplateItem>) is.read(cache_data, 4, false);
        impression = (Impression) is.read(cache_impression, 5, false);
    }
}
