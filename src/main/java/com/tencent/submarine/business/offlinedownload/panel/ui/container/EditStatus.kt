/*
 * The three states a checkable cell can show: edit, checked and normal.
 */
package com.tencent.submarine.business.offlinedownload.panel.ui.container

enum class EditStatus {
    EDIT,
    CHECKED,
    NORMAL
}
