/*
 * Returns the installed APK path from the application stored in AppContext.
 */
package com.tencent.track.util

class ApkInfo {

    companion object {

        fun getSourceDir(): String? {
            return AppContext.application.applicationInfo?.sourceDir
        }
    }

}
