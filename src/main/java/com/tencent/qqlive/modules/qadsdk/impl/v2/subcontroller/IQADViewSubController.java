/*
 * Exposes the view status listener supplied by a feed controller's view side.
 */
package com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller;

import com.tencent.qqlive.modules.qadsdk.impl.v2.IQADViewStatus;

public interface IQADViewSubController {

    IQADViewStatus getViewStatusListener();

}
