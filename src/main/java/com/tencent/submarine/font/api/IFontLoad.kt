/*
 * Callback that notifyFontLoadObservers invokes with the typeface passed to it.
 */
package com.tencent.submarine.font.api

import android.graphics.Typeface

interface IFontLoad {
    fun onFontChange(typeface: Typeface)
}
