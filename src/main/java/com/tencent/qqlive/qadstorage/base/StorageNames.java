/*
 * Holds the names of the ad module's key-value storages as interface constants, which are
 * implicitly public, static and final. QADStorageFactory.newInstance takes one of these names to
 * create a Storage. QAdExpiredStorage uses the two expiry names as a pair: one storage keeps each
 * key's save day and the other keeps the value under the same key.
 */
package com.tencent.qqlive.qadstorage.base;

/**
 * 所有QAd的存储的name，qad相关的全部在这里写
 */
public interface StorageNames {

    /**
     * QAdDRTemplateUpdateInfoStorage passes this name to QADStorageFactory.newInstance once, when
     * it builds its single static STORAGE.
     */
    String QAD_TEMPLATE_STORAGE_NAME = "qad_template_storage";

    /**
     * 此存储用于存储qad 模块的数据
     */
    String QAD_CORE_STORAGE_NAME = "qad_core_sp_storage";

    /**
     * 过期时间的存储名字
     */
    String QAD_EXPIRED_TIME_STORAGE_NAME = "qad_expired_time_storage_name";
    /**
     * 过期数据的存储名字
     */
    String QAD_EXPIRE_DATA_STORAGE_NAME = "qad_expired_data_storage_name";

    /**
     * 默认是 QADSharepReferenceStorage 构造的 sp key
     */
    String DEFAULT_QAD_SP_STORAGE_NAME = "default_qad_sp_storage";

    /**
     * 贴片广告数据使用此对象存储，保存/读取 均从此存储中读取/写入
     */
    String PREROLL_AD_SP_STORAGE_NAME = "qad_preroll_ad_sp_storage";

    /**
     * 贴片广告预拉取缓存数据存储，用于做原视离线缓存策略
     */
    String PRE_ROLL_OFFLINE_AD_CACHE_STORAGE_NAME = "qad_pre_offline_ad_sp_storage";

    /**
     * 映射上报存储
     */
    String QAD_CORE_REPORT_EVENT_SP = "QAD_CORE_REPORT_EVENT_SP";

    /**
     * 锚点广告内的key-value都存这个SP
     */
    String ANCHOR_AD_STORAGE_NAME = "qad_anchor_ad_sp_storage";

    /**
     * Splash单独创建的SP
     */
    String SPLASH_SP_STORAGE_NAME = "qad_splash_sp_storage";
    /**
     * 存Splash的pvLocalSet文件
     */
    String SPLASH_SP_PV_LOCAL_NAME = "qad_splash_order_sp_storage";

    /**
     * 贴片广告预加载的存储名称
     */
    String QAD_PREROLL_PRELOAD_STORAGE_NAME = "qad_preroll_preload_storage_name";

    /**
     * FlowToast广告存储名称
     */
    String WIDGET_AD_CACHE_STORAGE_NAME = "qad_widget_ad_sp_storage";

    /**
     * 广告流出率存储文件名称
     */
    String WIDGET_RATE_AD_CACHE_STORAGE_NAME = "qad_widget_rate_ad_sp_storage";
}
