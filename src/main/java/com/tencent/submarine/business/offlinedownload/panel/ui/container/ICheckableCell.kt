/*
 * Contract for cells whose check icon follows an EditStatus.
 */
package com.tencent.submarine.business.offlinedownload.panel.ui.container

interface ICheckableCell {
    fun setCheckState(editStatus: EditStatus)
}
