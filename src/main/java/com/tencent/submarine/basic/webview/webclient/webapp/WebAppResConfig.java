package com.tencent.submarine.basic.webview.webclient.webapp;

/**
 * Names the constants used for offline web-app resources: the resource key field, the rules file
 * and the main package id.
 */
public interface WebAppResConfig {
    // 资源key的字段名字
    public String RESOURCE_KEY_NAME = "reskey";

    // rules配置的文件名字
    public String CONFIG_FILE_NAME = "rules.json";

    // webapp打包id配置字段名字
    public String RESOURCE_ID_MAIN_PACKAGE = "H5_offline_cache";
}
