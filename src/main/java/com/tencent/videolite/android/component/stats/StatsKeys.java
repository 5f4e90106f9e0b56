/*
 * Defines the storage keys and intent extra names used by the statistics component. Each carries a
 * field_ prefix that stripFieldPrefix removes before the name goes into a reported event. The four
 * public lists choose which keys PageTimer reads from the intent or the store for each event, so
 * adding a key to a list changes what gets collected.
 */
package com.tencent.videolite.android.component.stats;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class StatsKeys {

    //前缀，采集过程中数据命名在统一添加前缀默认，存储时去掉前缀
    private static final String PREFIX = "field_";

    /**
     * PREFIX is a compile-time constant, so it is already set when these initializers call
     * addFieldPrefix.
     */
    public static final String CALL_TYPE = addFieldPrefix("call_type");   //调用类型
    public static final String SELF = addFieldPrefix("self");             //自己应用内部
    public static final String PUSH = addFieldPrefix("push");             //推送
    public static final String THIRD = addFieldPrefix("third");           //第三方
    public static final String UNKNOWN = addFieldPrefix("unknown");       //未知
    public static final String FROM = addFieldPrefix("from");             //调用app
    public static final String FROM_APP = addFieldPrefix("from_app");     // 从哪个应用过来的
    public static final String IS_PUSH = addFieldPrefix("is_push");       // 是否推送进来的
    //分组业务使用
    public static final String GROUP_ID = addFieldPrefix("group_id");
    public static final String GROUP_TYPE = addFieldPrefix("group_type");
    public static final String URL = addFieldPrefix("url");

    public static final String PAGE_ID = addFieldPrefix("page_id");                     //页面id
    public static final String PAGE_ID_LIST = addFieldPrefix("page_id_list");           //历史页面id列表
    public static final String REF_PAGE_ID = addFieldPrefix("ref_page_id");             //前一个页面id
    public static final String PAGE_STEP = addFieldPrefix("page_step");                 //本次启动app后，进入第N次页面
    public static final String PRE_PAGE_POSITION = addFieldPrefix("pre_page_position"); //上一个页面的位置


    // 分组字段，对应的数据会被分组
   public static List<String> groupKeys = new ArrayList<>();
    // 前一个分页字段，对应的数据会做去除和缓存处理
    public static List<String> refPageKeys= new ArrayList<>();

    // intent 里面附加过来的字段
    public static List<String> intentKeys= new ArrayList<>();
    // intent 里面附加过来的字段
    public static List<String> fromAppKeys= new ArrayList<>();

    static {
        // groupKeys are read from the launching intent, and refPageKeys from the store and cleared
        // on pause. intentKeys and fromAppKeys are read from the intent and blanked after the
        // stay-time report.
        groupKeys.add(GROUP_ID);
        groupKeys.add(GROUP_TYPE);
        groupKeys.add(URL);

        refPageKeys.add(REF_PAGE_ID);

        intentKeys.add(PRE_PAGE_POSITION);
        intentKeys.add(IS_PUSH);

        fromAppKeys.add(FROM_APP);
    }

    /**
     * 去掉统一添加的field_属性
     */
    public static String stripFieldPrefix(String key){
        if(TextUtils.isEmpty(key)) {
            return null;
        }
        // Only a prefix at index 0 is removed, and 6 is the length of field_, so field_url gives
        // url while my_field_x and push come back unchanged; empty input gives null.
        if(key.indexOf(PREFIX) != 0){
            return key;
        }
        return key.substring(6,key.length());
    }

    /**
     * 统加field_
     */
    public static String addFieldPrefix(String key){
        if(TextUtils.isEmpty(key)) {
            return null;
        }
        return PREFIX + key;
    }


}
