/*
 * Callbacks for one resource id: each fetch or load result arrives with the source value given to
 * loadWebApp, and the parsed rules map arrives separately.
 */
package com.tencent.qqlive.modules.vb.tencentvideowebapp.datahandler

interface OnDataHandlerListener {
    fun onFetchInfoSuccess(source: Int, data: Any?)
    fun onFetchInfoLoadFailure(source: Int, data: Any?)

    fun onParseFinish(parseResult: MutableMap<String, MutableMap<String, String>>)

    fun onLoadSuccess(source: Int, data: Any?)

    fun onLoadFailure(source: Int, data: Any?)
}
