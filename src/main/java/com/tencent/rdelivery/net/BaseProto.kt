/*
 * Collects the JSON field names and enum codes of the configuration pull and get protocol, with
 * one nested object for each request, response or payload part. Code that writes a field and code
 * that reads it must use the same constant, so editing a string here changes the field name on
 * both sides. Most enums carry an Int value that is the number on the wire, while BizSystemID
 * carries a String instead.
 */
package com.tencent.rdelivery.net

interface BaseProto {
    /**
     * Top-level pull request keys. KEY_PULLTARGET is "target", the same string as
     * GetRequest.KEY_PULL_TARGET, and KEY_TIMESTAMP and KEY_SIGN also share their strings with
     * GetRequest.
     */
    object PullRequest {
        const val KEY_SYSTEMID = "systemID"
        const val KEY_APPID = "appID"
        const val KEY_ENV = "env"
        const val KEY_PULLTYPE = "pullType"
        const val KEY_PULLTARGET = "target"
        const val KEY_CONFIG_TYPE = "configType"
        const val KEY_PULLPARAMS = "pullParams"
        const val KEY_TIMESTAMP = "timestamp"
        const val KEY_CONTEXT = "context"
        const val KEY_SIGN = "sign"
        const val KEY_SYSTEM_BIZ_PARAMS = "systemBizParams"
    }

    /**
     * These keys use snake_case, unlike PullRequest. KEY_CIPHER_TEXT has the same string as
     * PullV2Response.KEY_CIPHER_TEXT.
     */
    object PullV2Request {
        const val KEY_CIPHER_TEXT = "cipher_text"
        const val KEY_PULL_KEY = "pull_key"
        const val KEY_PUBLIC_KEY_VERSION = "public_key_version"
        const val KEY_DEBUG_INFO = "debug_info"
    }

    object SystemBizParams {
        const val KEY_TAB_BIZ_PARAMS = "tabBizParams"
    }

    /**
     * KEY_SDK_VERSION is "sdk_version", while Properties.KEY_SDKVERSION is "sdkVersion", so the
     * two are different keys and cannot be swapped.
     */
    object TABBizParams {
        const val KEY_IS_INIT_REQUEST = "isInitRequest"
        const val KEY_SDK_VERSION = "sdk_version"
        const val KEY_MODEL_SERVER_PARAMS = "model_server_params"
        const val KEY_EXTRA_PARAMS = "extra_params"
    }

    object Properties {
        const val KEY_GUID = "guid"
        const val KEY_PLATFORM = "platform"
        const val KEY_OSVERSION = "osVersion"
        const val KEY_SDKVERSION = "sdkVersion"
        const val KEY_LANGUAGE = "language"
        const val KEY_APPVERSION = "appVersion"
        const val KEY_BUNDLEID = "bundleId"
        const val KEY_QIMEI = "qimei"
        const val KEY_UNIQUE_ID = "uniqueId"
        /**
         * The constant name and its string differ: the field name is "is64Bit".
         */
        const val KEY_IS_64_BIT_CPU = "is64Bit"
    }

    object PullParams {
        const val KEY_GROUPID = "groupID"
        const val KEY_PROPERTIES = "properties"
        const val KEY_CUSTOMPROPERTIES = "customProperties"
        const val KEY_KEYS = "keys"
        const val KEY_KEY = "key"
        const val KEY_IS_DEBUG_PACKAGE = "isDebugPackage"
    }

    object PullV2Response {
        const val KEY_RET_CODE = "ret_code"
        const val KEY_RET_MSG = "ret_msg"
        const val KEY_CIPHER_TEXT = "cipher_text"
    }

    /**
     * KEY_CODE and KEY_MSG are the same strings as GetResponse.KEY_CODE and GetResponse.KEY_MSG,
     * and KEY_CONTEXT is the same string as PullRequest.KEY_CONTEXT.
     */
    object PullResponse {
        const val KEY_CODE = "code"
        const val KEY_MSG = "msg"
        const val KEY_INTERVAL = "interval"
        const val KEY_HARD_INTERVAL = "hardInterval"
        const val KEY_CONFIGS = "configs"
        const val KEY_CONTEXT = "context"
        const val KEY_HAS_NEXT = "hasNext"
        const val KEY_SOFT_INTERVAL = "softInterval"
        const val KEY_SAMPLING = "sampling"
        const val KEY_HIT_SUB_TASK_TAG = "hitSubTaskTag"
        const val KEY_RESP_DEBUG_INFO = "debugInfo"
        const val KEY_BIZ_DATA = "bizData"
    }

    object SystemBizData {
        const val KEY_TAB_BIZ_DATA = "tabBizData"
    }

    object TABBizData {
        const val KEY_CONTROL_DATA = "controlData"
        const val KEY_GRAY = "gray"
    }

    object ControlData {
        const val KEY_ENABLE_REPORT = "enable_report"
        const val KEY_REFRESH_DURATION = "refresh_duration"
        const val KEY_REPORT_TIME_INTERVAL = "report_time_interval"
        const val KEY_REPROT_INFRA = "report_infra"
        const val KEY_DATONG_INFRA_CONFIG = "datong_infra_config"
        const val KEY_BEACON_INFRA_CONFIG = "beacon_infra_config"
        const val KEY_ATTA_INFRA_CONFIG = "atta_infra_config"
    }

    object AttaInfraConfig {
        const val KEY_ATTA_ID = "atta_id"
        const val KEY_ATTA_TOKEN = "atta_token"
    }

    /**
     * DatongInfraConfig.KEY_APP_KEY and BeaconInfraConfig.KEY_APP_KEY are both "app_key", so which
     * config a value belongs to comes from the enclosing object, not from the key.
     */
    object DatongInfraConfig {
        const val KEY_APP_KEY = "app_key"
    }

    object BeaconInfraConfig {
        const val KEY_APP_KEY = "app_key"
    }

    object Config {
        const val KEY_BIZ_CONTENT = "bizContent"
        const val KEY_VALUE = "value"
        const val KEY_KEY = "key"
        const val KEY_OP = "op"
        /**
         * KEY_DEBUGINFO is the same string as PullResponse.KEY_RESP_DEBUG_INFO, and KEY_KEY equals
         * PullParams.KEY_KEY.
         */
        const val KEY_DEBUGINFO = "debugInfo"
        const val KEY_REPORT = "report"
    }

    object SystemBizConfigContent {
        const val KEY_TAB = "tab"

    }

    object TABConfigContent {
        const val KEY_CONDITION_ID = "conditionID"
        const val KEY_EXP_DATA = "expData"
    }

    object GrayPolicyInfo {
        const val KEY_EXPNAME = "expName"
        const val KEY_ASSIGNMENT = "assignment"
        const val KEY_PARAMS = "params"
        const val KEY_MODULE_BUCKET = "moduleBuckets"
        const val KEY_BUCKET = "bucket"
        const val KEY_PERCENTAGE = "percentage"
        const val KEY_SGRAY_POLICY_ID = "sGrayPolicyId"
    }

    object Report {
        /**
         * "hitSubTaskID" is a different key from PullResponse.KEY_HIT_SUB_TASK_TAG, which is
         * "hitSubTaskTag".
         */
        const val KEY_HIT_SUBTASK_ID = "hitSubTaskID";
    }

    object PortalConfig {
        const val KEY_VALUETYPE = "config_value_type"
        const val KEY_SWITCH = "switch_state"
        const val KEY_VALUE = "config_value"
    }

    /**
     * SUCCESS is 0, and every other entry here is a failure code.
     */
    enum class Code(val value: Int) {
        SUCCESS(0),
        SYSTEMERROR(1),
        SIGNERROR(2),
        SIGNEXPIRE(3),
    }

    enum class Platform(val value: Int) {
        UNKNOWN(0),
        COMMON(1),
        ANDROID(2),
        IOS(3),
        WEB(4),
        SERVER(5),
        MICROAPP(6),
    }

    enum class Switch(val value: Int) {
        NOSWITCH(0),
        ON(1),
        OFF(2),
    }

    enum class PullType(val value: Int) {
        UNKNOWN(0),
        DEPRECATED(1),
        GROUP(2),
        CONFIG(3),
        ALL(4)
    }

    enum class PullTarget(val value: Int) {
        PROJECT(0),
        APP(1)
    }

    enum class ValueType(val value: Int) {
        STRING(0),
        JSON(1)
    }

    /**
     * NOOP is 0, so an op equal to 0 means neither update nor delete.
     */
    enum class OP(val value: Int) {
        NOOP(0),
        UPDATE(1),
        DELETE(2)
    }

    enum class RejectReason(val value: Int) {
        RULE(0),
        STRATEGY(1)
    }

    enum class ConfigType(val value: Int) {
        UNKNOW(0),
        CONFIGSWITCH(1),
        SWITCH(2),
        CONFIG(3),
    }

    /**
     * Values jump from 0 to 100, so value and ordinal differ for every entry except
     * REPORT_INFRA_UNSPECIFIED, and entries must be looked up by value. For example,
     * REPORT_INFRA_ATTA has ordinal 1 but value 100.
     */
    enum class ReportInfra(val value: Int) {
        REPORT_INFRA_UNSPECIFIED(0),
        REPORT_INFRA_ATTA(100),
        REPORT_INFRA_DATONG(101),
        REPORT_INFRA_BEACON(102)
    }

    /**
     * Unlike the other enums, value is a String, so matching an incoming id is a string
     * comparison.
     */
    enum class BizSystemID(val value: String) {
        DEFAULT("10001"),
        RES_HUB("10010"),
        TAB("10013")
    }

    /**
     * KEY_GUID and KEY_IS_DEBUG_PACKAGE match Properties.KEY_GUID and
     * PullParams.KEY_IS_DEBUG_PACKAGE.
     */
    object GetRequest {
        const val KEY_APP_ID = "appID"
        const val KEY_GUID = "guid"
        const val KEY_SYSTEM_ID = "systemID"
        const val KEY_PULL_TARGET = "target"
        const val KEY_IS_DEBUG_PACKAGE = "isDebugPackage"
        const val KEY_TASK_IDS = "taskIDs"
        const val KEY_TIME_STAMP = "timestamp"
        const val KEY_SIGN = "sign"
    }

    object GetResponse {
        const val KEY_CODE = "code"
        const val KEY_MSG = "msg"
        const val KEY_TASK_ID_CONFIG_MAP = "taskIDConfig"
    }

    /**
     * RELEASE is 0, so a zero value maps to the release server type.
     */
    enum class ServerType(val value: Int) {
        RELEASE(0),
        PRE_RELEASE(1),
        TEST(2),
    }

    enum class DataRefreshMode(val value: Int) {
        /** 使用服务端返回的数据进行刷新内存和本地存储。 */
        FROM_SERVER(0),

        /**
         * 只需要读取本地存储的数据进行刷新内存，无需刷新本地存储。
         */
        FROM_LOCAL_STORAGE(1)
    }
}
