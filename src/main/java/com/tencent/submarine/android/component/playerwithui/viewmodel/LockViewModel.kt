/*
 * Holds one observable Boolean lock flag in a ViewModel; the LiveData starts with no value, so it
 * reads null until something is posted.
 */
package com.tencent.submarine.android.component.playerwithui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class LockViewModel : ViewModel() {
    val isLockLiveData = MutableLiveData<Boolean>()
}
