/*
 * Adds a loading flag and a weakly held RecyclerView adapter to the editable base, so subclasses
 * can refresh a list without keeping the adapter alive.
 */
package com.tencent.submarine.business.offlinedownload.panel.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference

abstract class BaseDownloadViewModel : BaseEditableViewModel() {
    val _isLoading = MutableLiveData(false)

    val isLoading: LiveData<Boolean> = _isLoading

    private var adapterWeakReference: WeakReference<RecyclerView.Adapter<*>>? = null

    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        this.adapterWeakReference = WeakReference(adapter)
    }

    fun getAdapter() : RecyclerView.Adapter<*>? {
        return this.adapterWeakReference?.get()
    }

    fun resetAdapter() {
        this.adapterWeakReference = null
    }

    /**
     * Renamed on the JVM to avoid clashing with the isLoading property getter; a null value reads
     * as false.
     */
    @JvmName("isLoadingNow")
    fun isLoading() = isLoading.value == true
}
