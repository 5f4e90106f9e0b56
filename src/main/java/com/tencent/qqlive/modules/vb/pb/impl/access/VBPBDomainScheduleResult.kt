/*
 * Mutable holder for whether a domain changed and its target.
 */
package com.tencent.qqlive.modules.vb.pb.impl.access

class VBPBDomainScheduleResult {

    var isChanged: Boolean = false

    var targetDomain: String? = null
}
