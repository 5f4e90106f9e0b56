/*
 * Carries the logger for probe initialization; it is null by default, which leaves probe logging
 * silent.
 */
package com.tencent.ovbu.netprobeservice.impl.output

class VBNetProbeInitConfig(val logger: IVBNetProbeLogger? = null)
