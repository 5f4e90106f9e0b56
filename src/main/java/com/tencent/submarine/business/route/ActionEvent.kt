/*
 * Holds the tag LRouter passes to SimpleTracer when a route fails.
 */
package com.tencent.submarine.business.route

object ActionEvent {

    const val EXCEPTION_TAG = "event_action_exception"
}
