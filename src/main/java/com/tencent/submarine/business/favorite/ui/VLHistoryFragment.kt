/*
 * Hosts a vector-layout card listing watch history and exposes native functions to its script
 * under the "history" module. Each script call passes through VLCallback, which unpacks the script
 * arguments into an optional JSONObject and an optional ScriptValue callback. It then hands them
 * to a view-model method for paging and deletion, or to a fragment method for navigation, dialogs
 * and toasts. Dialog outcomes go back to the script as a numeric status passed to its callback, so
 * vm must be assigned in onCreate before any script call arrives.
 */
package com.tencent.submarine.business.favorite.ui

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.tencent.submariene.data.Action
import com.tencent.submarine.basic.basicapi.helper.UIUtils
import com.tencent.submarine.basic.basicapi.utils.tips.ToastHelper
import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.business.favorite.api.IVLHistoryJsApi
import com.tencent.submarine.business.favorite.viewmodel.VLHistoryWithCacheViewModel
import com.tencent.submarine.business.framework.dialog.CommonChoiceDialog
import com.tencent.submarine.business.route.ActionUtils
import com.tencent.submarine.vectorlayout.fragment.base.BaseVLBindFragment
import com.tencent.submarine.vectorlayout.jsapi.VLUtils
import com.tencent.vectorlayout.easyscript.EasyScript
import com.tencent.vectorlayout.scripting.JavaCallback
import com.tencent.vectorlayout.scripting.ScriptValue
import com.tencent.vectorlayout.scriptplugin.IScriptInterfaceHandler
import org.json.JSONObject

class VLHistoryFragment : BaseVLBindFragment() {
    /**
     * Assigned in onCreate; a script call reaching it earlier would throw
     * UninitializedPropertyAccessException, which VLCallback catches and only logs.
     */
    internal lateinit var vm: IVLHistoryJsApi
    /**
     * Horizontal padding in dp, converted to pixels in onViewCreated.
     */
    private val padding = 44

    override fun getCardName(): String {
        return "historyVideoList"
    }

    override fun getCardType(): String {
        return "historyVideoList"
    }

    /**
     * Every registered name is wrapped in a VLCallback, so handlers receive already-parsed
     * arguments. The first three forward to vm, and the rest are handled by this fragment.
     */
    override fun getScripModules(): Map<String, IScriptInterfaceHandler> {
        return mapOf("history" to IScriptInterfaceHandler {
            it?.let {
                it.registerFunction("loadNextPage", VLCallback { jsonObject, value ->
                    vm.loadNextPage(jsonObject, value)
                })
                it.registerFunction("loadFirstPage", VLCallback { jsonObject, value ->
                    vm.loadFirstPage(jsonObject, value)
                })
                it.registerFunction("deleteItems", VLCallback { jsonObject, value ->
                    vm.deleteItems(jsonObject, value)
                })
                it.registerFunction("onCellClicked", VLCallback { jsonObject, value ->
                    onCellClicked(jsonObject, value)
                })
                it.registerFunction("onBackPressed", VLCallback { _, _ ->
                    onBackPressed()
                })
                it.registerFunction("onShowDialog", VLCallback { jsonObject, value ->
                    onShowDialog(jsonObject, value)
                })
                // Only the "text" field is used; no toast is shown when the script passed no JSON
                // object.
                it.registerFunction("showToast", VLCallback { jsonObject, _ ->
                    jsonObject?.optString("text")?.let { ToastHelper.showShortToast(context, it) }
                })
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vm = ViewModelProvider(this)[VLHistoryWithCacheViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        context?.let {
            // Shadows the dp field with the pixel value; only left and right are padded, and
            // nothing happens if the fragment has no context.
            val padding = UIUtils.dip2px(it, padding.toFloat()).toInt()
            view.setPadding(padding, 0, padding, 0)
        }
    }

    override fun onCardBindFinish() {}

    fun onBackPressed() {
        activity?.let {
            // Skips finish when the activity is already finishing, so repeated script calls do not
            // finish it twice.
            if (!it.isFinishing) {
                it.finish()
            }
        }
    }

    /**
     * Each failed check logs and returns without calling the script back; value is never used
     * here.
     */
    fun onCellClicked(jsonObject: JSONObject?, value: ScriptValue?) {
        if (jsonObject == null) {
            QQLiveLog.i(TAG, "onCellClicked jsonObject invalid")
            return
        }

        val activity = activity
        if (activity == null) {
            QQLiveLog.i(TAG, "onCellClicked activity invalid")
            return
        }

        // optString yields an empty string for a missing key, so the isEmpty check rejects both
        // absent and empty urls.
        val url = jsonObject.optString("url")
        if (TextUtils.isEmpty(url)) {
            QQLiveLog.i(TAG, "onCellClicked url invalid")
            return
        }

        val action = Action()
        action.url = url

        ActionUtils.doAction(activity, action)

        QQLiveLog.i(TAG, "onCellClicked invoke")
    }

    /**
     * Status reported to the script: 0 for the positive button, 1 for the negative button, 2 for
     * missing activity or data, a blank title, or a cancelled dialog.
     */
    fun onShowDialog(jsonObject: JSONObject?, value: ScriptValue?) {
        if (activity == null || jsonObject == null) {
            VLUtils.callMethod(value, JSONObject().put("status", 2).toString())
            return
        }

        val title = jsonObject.optString("title")
        if (title.isNullOrBlank()) {
            VLUtils.callMethod(value, JSONObject().put("status", 2).toString())
            return
        }

        val choiceDialog = CommonChoiceDialog(
            activity!!,
            DialogInterface.OnClickListener { dialog, id ->
                when (id) {
                    DialogInterface.BUTTON_NEGATIVE -> {
                        VLUtils.callMethod(value, JSONObject().put("status", 1).toString())
                        dialog.dismiss()
                    }
                    DialogInterface.BUTTON_POSITIVE -> {
                        VLUtils.callMethod(value, JSONObject().put("status", 0).toString())
                        dialog.dismiss()
                    }
                }
            }
        )
        // Reports status 2 on cancellation so the script's callback still resolves when no button
        // was pressed.
        choiceDialog.setOnCancelListener {
            VLUtils.callMethod(value, JSONObject().put("status", 2).toString())
        }
        choiceDialog.setTitle(title)
        choiceDialog.setContent(jsonObject.optString("content", ""))
        // Default button labels are used when the script omits leftText or rightText.
        choiceDialog.setLeftText(jsonObject.optString("leftText", "取消"))
        choiceDialog.setRightText(jsonObject.optString("rightText", "确认"))
        choiceDialog.show()
    }

    class VLCallback(private val func: (JSONObject?, ScriptValue?) -> Unit) : JavaCallback {
        // One argument: a function is passed on as the callback, anything else as JSON data.
        // Two arguments: JSON data followed by the callback.
        override fun invoke(receiver: ScriptValue?, args: ScriptValue?): Any? {
            // With null args nothing is invoked. The argument count comes from the keys size, and
            // counts other than 1 or 2 still call func with both values null.
            args?.keys?.let {
                try {
                    var jsonObject: JSONObject? = null
                    var value: ScriptValue? = null
                    when (it.size) {
                        1 -> {
                            // A lone function becomes the callback with no data. A lone
                            // non-function ScriptValue is parsed as JSON data, and any other type
                            // leaves both values null.
                            when (val first = args[0]) {
                                is ScriptValue -> {
                                    value = first
                                    if (value.isFunction) {
                                        jsonObject = null
                                    } else {
                                        jsonObject = EasyScript.parseJsonData(args[0] as? ScriptValue) as? JSONObject
                                        value = null
                                    }
                                }
                                else -> {
                                    jsonObject = null
                                    value = null
                                }
                            }
                        }
                        2 -> {
                            // A first argument that does not parse to a JSONObject becomes null
                            // via as?, and a second argument that is not a ScriptValue yields no
                            // callback.
                            jsonObject = EasyScript.parseJsonData(args[0] as? ScriptValue) as? JSONObject
                            value = args[1] as? ScriptValue
                        }
                        else -> {}
                    }
                    func.invoke(jsonObject, value)
                } catch (e: Exception) {
                    QQLiveLog.i(TAG, "JS Callback parse params error: ${e.message}")
                }
            }
            // Results reach the script only through the callback passed to func, never through
            // this return value.
            return null
        }
    }

    companion object {
        const val TAG = "VLHistoryFragment"
    }
}
