/*
 * Holds one debug client's state. It wraps the connection and the card data source, remembers the
 * card view chosen by the select command, and builds JSON replies of the form {"opCode": ...,
 * "userInfo": ...}.
 */
package com.tencent.tdf.develop.socket

import com.tencent.tdf.develop.TDFDebugBoxDataSource
import com.tencent.tdf.develop.TDFDebugBoxManager
import com.tencent.tdf.view.TDFCardView
import org.json.JSONObject
import java.lang.ref.WeakReference

class ClientContext(val connection: IClientConnection, val dataSource: TDFDebugBoxDataSource) {

    var debugBoxManager: TDFDebugBoxManager? = null

    /**
     * The reference is weak, so selectedCardView returns null once the view has been collected,
     * and readers must handle that.
     */
    private var selectedCardViewRef: WeakReference<TDFCardView>? = null
    val selectedCardView: TDFCardView?
        get() = selectedCardViewRef?.get()

    fun setSelectedCardView(cardView: TDFCardView) {
        selectedCardViewRef = WeakReference(cardView)
    }

    val clientId: String = connection.clientId

    fun sendFailureResponse(errMsg: String) {
        val responseInfo: JSONObject = JSONObject()
        // Failure replies put the number -1 in opCode, while success replies put the command
        // string there.
        responseInfo.put("opCode", -1)
        responseInfo.put("userInfo", errMsg)
        connection.send(responseInfo.toString())
    }

    fun sendSuccessResponse(command: String, args: Any?) {
        val responseInfo: JSONObject = JSONObject()
        responseInfo.put("opCode", command)
        responseInfo.put("userInfo", args)
        connection.send(responseInfo.toString())
    }
}
