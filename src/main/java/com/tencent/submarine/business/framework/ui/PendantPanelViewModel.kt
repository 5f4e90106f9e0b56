/*
 * Holds the state of a pendant panel as LiveData: view suppliers for three spots, a bottom margin
 * and a show flag. Each setter assigns value, which LiveData allows only on the main thread and
 * which notifies active observers at once.
 */
package com.tencent.submarine.business.framework.ui

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tencent.submarine.basic.basicapi.functionalinterface.Supplier

class PendantPanelViewModel : ViewModel() {
    /**
     * Stores a supplier rather than a view, so the observer decides when get is called to produce
     * the view.
     */
    val firstSpotViewSupplier = MutableLiveData<Supplier<View>>()
    val secondSpotViewSupplier = MutableLiveData<Supplier<View>>()
    val thirdSpotViewSupplier = MutableLiveData<Supplier<View>>()
    val panelMarginBottom = MutableLiveData<Float>()
    val panelNeedShow = MutableLiveData<Boolean>()

    fun setFirstSpotViewSupplier(supplier: Supplier<View>) {
        this.firstSpotViewSupplier.value = supplier
    }

    fun setNeedShow(needShow: Boolean) {
        this.panelNeedShow.value = needShow
    }

    fun setPanelMarginBottom(marginBottom: Float) {
        this.panelMarginBottom.value = marginBottom
    }

    fun setSecondSpotViewSupplier(supplier: Supplier<View>) {
        this.secondSpotViewSupplier.value = supplier
    }

    fun setThirdSpotViewSupplier(supplier: Supplier<View>) {
        this.thirdSpotViewSupplier.value = supplier
    }
}
