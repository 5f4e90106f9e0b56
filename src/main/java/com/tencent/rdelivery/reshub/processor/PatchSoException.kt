/*
 * Holds one settable IResHubSo handler, null until it is assigned.
 */
package com.tencent.rdelivery.reshub.processor

object PatchSoException {
    var exceptionHandler: IResHubSo? = null
}
