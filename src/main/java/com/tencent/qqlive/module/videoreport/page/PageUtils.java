package com.tencent.qqlive.module.videoreport.page;

import com.tencent.qqlive.module.videoreport.core.ReportCore;

import java.util.Map;

/**
 * 页面信息的查询.
 */
public class PageUtils {

    /**
     * page(设了页面 id 的对象或它里面的 view)所在页面的 pgid 与页面参数；不在页面中时为 null.
     * pageHashCode 是 page 的 hashCode.
     */
    public static Map<String, Object> getPageInfo(Object reporter, Object page, int pageHashCode) {
        if (page == null) {
            return null;
        }
        return ReportCore.getInstance().getPageInfo(page);
    }
}
