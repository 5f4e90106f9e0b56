/*
 * Reads cached entries from a storage opened under the id derived from the setting, and decodes
 * each stored JSON string back into an RDeliveryData.
 */
package com.tencent.rdelivery

import android.text.TextUtils
import com.tencent.raft.standard.storage.IRStorage
import com.tencent.rdelivery.data.RDeliveryData
import com.tencent.rdelivery.net.RequestManager
import com.tencent.rdelivery.util.Logger
import com.tencent.rdelivery.util.getFinalTag
import org.json.JSONObject

internal class RDStorageDataReader(val setting: GarlaRiaSetting, storageFactory: IRStorage.IRStorageFactory){
    private val dataStorage: IRStorage

    init {
        val generateDataStorageId = setting.generateDataStorageId()

        dataStorage = storageFactory.createIRStorage(generateDataStorageId)

        Logger.d(TAG, "init storageId = $generateDataStorageId", setting.enableDetailLog)
    }

    fun containsKey(requestKey: String): Boolean {
        // A key counts as present only if its stored string is neither null nor empty, so a key
        // stored as an empty string reports false.
        return !TextUtils.isEmpty(dataStorage.getString(requestKey, null))
    }

    /**
     * defaultValue is returned when the key is absent or its string fails JSON parsing or
     * decoding. Such failures are logged rather than thrown.
     */
    @JvmOverloads
    fun getGarlaRiaDataByKey(requestKey: String, defaultValue: RDeliveryData? = null): RDeliveryData? {
        var data: RDeliveryData? = defaultValue
        val strData = dataStorage.getString(requestKey, null)
        if (strData != null) {
            try {
                val dataJson = JSONObject(strData)
                data = RequestManager.decodeRDDataFromJson(dataJson, setting.getExtraTagStr(), setting.enableDetailLog)
            } catch (e: Exception) {
                Logger.e(TAG.getFinalTag(setting.getExtraTagStr()), "getGarlaRiaDataByKey Exception", e)
            }
        }
        return data
    }

    companion object {
        const val TAG = "GarlaRia_RDStorageDataReader"
    }
}
