/*
 * Sends a search query as a JCE struct: a required keyword, plus an optional scene, action code,
 * page context and string-to-string business map under tags 0 to 4. writeTo omits the optional
 * fields that are null, and readFrom decodes the map with the static cache_businessContextMap as
 * its type template.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * Struct: SearchRequest
 */
public final class SearchRequest extends JceStruct {

    /**
     * Shared prototype map; the one empty-string entry added in the static block shows the reader
     * that both keys and values are strings.
     */
    static Map<String, String> cache_businessContextMap = new HashMap<>();

    /* ****************************************************
     *  必填
     */
    public String keyWord;

    /* ****************************************************
     *  可选
     */
    public String scene;

    /* ****************************************************
     *  可选
     */
    public int searchAction;

    /* ****************************************************
     *  可选
     */
    public String pageContext;

    /* ****************************************************
     *  可选
     */
    public Map<String, String> businessContextMap;

    public SearchRequest() {
        this.keyWord = "";
        this.scene = "";
        this.searchAction = 0;
        this.pageContext = "";
        this.businessContextMap = null;
    }

    public SearchRequest(String keyWord, String scene, int searchAction, String pageContext,
            Map<String, String> businessContextMap) {
        this.keyWord = keyWord;
        this.scene = scene;
        this.searchAction = searchAction;
        this.pageContext = pageContext;
        this.businessContextMap = businessContextMap;
    }

    public void writeTo(JceOutputStream out) {
        out.write(keyWord, 0);
        if (null != scene) {
            out.write(scene, 1);
        }
        // searchAction is a primitive int, so it is always written, as 0 when unset.
        out.write(searchAction, 2);
        if (null != pageContext) {
            out.write(pageContext, 3);
        }
        if (null != businessContextMap) {
            out.write(businessContextMap, 4);
        }
    }

    public void readFrom(JceInputStream in) {
        // Only the keyword is required; a stream without tag 0 fails to decode.
        keyWord = in.readString(0, true);
        scene = in.readString(1, false);
        searchAction = in.read(searchAction, 2, false);
        pageContext = in.readString(3, false);
        businessContextMap = (Map<String, String>) (in.read(cache_businessContextMap, 4, false));
    }

    static {
        cache_businessContextMap.put("", "");
    }
}
