/*
 * Exposes a doClick method, run on the bridge thread, that Hippy scripts call to forward clicks on
 * Hippy views to the poster controller currently attached. The script passes a click field and a
 * view id, and the view is looked up through the engine's render manager. The controller first
 * handles the click and then sends its click report, in that order. Until updateCurrentController
 * is called, clicks are dropped.
 */
package com.tencent.qqlive.qadfeed.dynamic;

import android.view.View;

import com.tencent.mtt.hippy.HippyEngineContext;
import com.tencent.mtt.hippy.annotation.HippyMethod;
import com.tencent.mtt.hippy.annotation.HippyNativeModule;
import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.mtt.hippy.modules.nativemodules.HippyNativeModuleBase;
import com.tencent.qqlive.qadfeed.controller.dynamic.QAdDrFeedPosterController;

@HippyNativeModule(name = "FeedAdNativeModule", thread = HippyNativeModule.Thread.BRIDGE)
public class FeedAdNativeModule extends HippyNativeModuleBase {
    public static final String CLICK_FIELD = "clickField";
    public static final String VIEW_ID = "viewID";
    private static final String TAG = "FeedAdNativeModule";
    /**
     * Replaced through updateCurrentController. While it is null, doClick neither handles nor
     * reports clicks.
     */
    public QAdDrFeedPosterController mQAdFeedBaseController;

    public FeedAdNativeModule(HippyEngineContext context) {
        super(context);

    }

    @HippyMethod(name = "doClick")
    public void doClick(HippyMap param) {
        int clickField = param.getInt(CLICK_FIELD);
        int viewID = param.getInt(VIEW_ID);
        View hippyView = mContext.getRenderManager().getControllerManager().findView(viewID);
        if (mQAdFeedBaseController != null) {
            mQAdFeedBaseController.doClick(hippyView, clickField);
        }

        if (mQAdFeedBaseController != null) {
            mQAdFeedBaseController.doClickReport(hippyView, clickField);
        }
    }

    public void updateCurrentController(QAdDrFeedPosterController controller) {
        mQAdFeedBaseController = controller;
    }
}
