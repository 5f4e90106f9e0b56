/*
 * A mutable event record whose nullable fields toParams flattens into an ordered string map for
 * the reporter's query string.
 */
package com.tencent.rmonitor.sla

/**
 * One monitor event for the ATTA collector; empty fields are filled by AttaEventHelper when it
 * is reported.
 */
class AttaEvent(var eventCode: String?) {
    var eventId: String? = ""
    var appName: String? = ""
    var packageName: String? = ""
    var appKey: String? = ""
    var eventType: String? = ""
    var sdkVersion: String? = ""
    var eventTime: Long = 0
    var reportTime: Long = 0
    var deviceId: String? = ""
    var osVersion: String? = ""
    var manufacturer: String? = ""
    var model: String? = ""
    var eventDetail: String? = ""
    var osVersionDetail: String? = ""
    /**
     * Replaced as a whole by setParams; its order sets the param_N numbering.
     */
    var params: List<String?> = emptyList()

    fun setParams(vararg values: String?) {
        params = values.toList()
    }

    /**
     * The event as query parameters; params become param_0, param_1, ...
     */
    fun toParams(): Map<String, String> {
        // LinkedHashMap keeps insertion order, so the query lists the fixed keys first and the
        // params after them.
        val map = LinkedHashMap<String, String>()
        // Null fields become "", so each fixed key is present in the output.
        map["event_code"] = eventCode ?: ""
        map["event_id"] = eventId ?: ""
        map["app_name"] = appName ?: ""
        map["package_name"] = packageName ?: ""
        map["app_key"] = appKey ?: ""
        map["event_type"] = eventType ?: ""
        map["sdk_version"] = sdkVersion ?: ""
        // Times are written as plain decimal numbers, in whatever unit the caller stored.
        map["event_time"] = eventTime.toString()
        map["report_time"] = reportTime.toString()
        map["device_id"] = deviceId ?: ""
        map["os_version"] = osVersion ?: ""
        map["manufacturer"] = manufacturer ?: ""
        map["model"] = model ?: ""
        map["event_detail"] = eventDetail ?: ""
        map["os_version_detail"] = osVersionDetail ?: ""
        // The index starts at 0: setParams("a", null) yields param_0=a and an empty param_1.
        params.forEachIndexed { index, value -> map["param_$index"] = value ?: "" }
        return map
    }
}
