/*
 * Shared state for route actions: callers set these fields and then call run, which each subclass
 * implements.
 */
package com.tencent.submarine.business.route.action

import android.content.Context
import android.net.Uri
import android.os.Bundle
import java.lang.ref.WeakReference

internal abstract class LRouterAction : Runnable {
    var listener: Any? = null
    var bundle: Bundle? = null
    var uri: Uri? = null
    var url: String? = null
    var path: String? = null
    var weakContext: WeakReference<Context?>? = null

}
