/*
 * Reads typed config values by key, each getter taking a default to fall back on.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl

import org.json.JSONObject

interface IVBNetworkTabConfig {

    fun getConfigBool(key:String, def:Boolean):Boolean
    fun getConfigInt(key:String, def:Int):Int
    fun getConfigString(key:String, def:String?):String?
    fun getConfigJSONObject(key:String, defaultValue: JSONObject?):JSONObject?
}
