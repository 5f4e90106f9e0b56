/*
 * Litho-specific subclass that adds nothing and passes its event handler, mutable states and
 * invalidator to TDFAnimation.
 */
package com.tencent.tdf.core.animation.litho

import com.tencent.tdf.core.animation.ITDFMutableStates
import com.tencent.tdf.core.animation.TDFAnimation
import com.tencent.tdf.core.event.TDFEventHandler

class TDFLithoAnimation(
    eventHandler: TDFEventHandler?,
    states: ITDFMutableStates,
    nodeInvalidator: () -> Unit
) :
    TDFAnimation(eventHandler, states, nodeInvalidator)
