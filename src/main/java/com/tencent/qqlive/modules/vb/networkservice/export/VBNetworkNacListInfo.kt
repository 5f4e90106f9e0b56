/*
 * Holds optional v4 and v6 address lists in one map under fixed keys; each put replaces that key's
 * list, and a getter returns null until its put.
 */
package com.tencent.qqlive.modules.vb.networkservice.export

class VBNetworkNacListInfo{

    companion object{
        private const val TYPE_V4 = "v4"
        private const val TYPE_V6 = "v6"
    }

    /**
     * key:v4, v6
     */
    private val mNacListMap : MutableMap<String, List<String>?> = HashMap()

    fun getV4NacList(): List<String>? {
        return mNacListMap[TYPE_V4]
    }

    fun getV6NacList(): List<String>? {
        return mNacListMap[TYPE_V6]
    }

    fun putV4List(v4IpList: List<String>?) {
        mNacListMap[TYPE_V4] = v4IpList
    }

    fun putV6List(v6IpList: List<String>?) {
        mNacListMap[TYPE_V6] = v6IpList
    }

    /**
     * Counts keys, not addresses, so the result is 0 to 2, and a put of null still counts.
     */
    fun size() : Int {
        return mNacListMap.size
    }

    override fun toString(): String {
        return mNacListMap.toString()
    }

}
