/*
 * Contract for anything that exposes a view of type T.
 */
package com.tencent.submarine.business.offlinedownload.panel.ui.container

interface IView<T> {
    val view: T
}
