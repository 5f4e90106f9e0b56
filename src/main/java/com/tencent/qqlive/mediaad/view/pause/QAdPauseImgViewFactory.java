/*
 * Builds a pause image ad cell as a QAdPauseMVVMConstruct whose view and view model are chosen by
 * the same adType and orientation. Both are read once, when createPauseImgCell runs, and captured
 * by the returned object. Each later onCreateView or onCreateVM call uses them without checking
 * again, so a turn of the screen after creation does not change the kind made.
 */
package com.tencent.qqlive.mediaad.view.pause;

import android.app.Application;
import android.content.Context;

import com.tencent.qqlive.mediaad.data.pausead.QAdPauseUIInfo;
import com.tencent.qqlive.mediaad.view.pause.baseimg.QAdBasePauseImgVM;
import com.tencent.qqlive.mediaad.view.pause.baseimg.QAdBasePauseImgView;
import com.tencent.qqlive.mediaad.view.pause.gpfullimg.QAdGpFullScreenPauseImgVM;
import com.tencent.qqlive.mediaad.view.pause.gpfullimg.QAdGpFullScreenPauseImgView;
import com.tencent.qqlive.mediaad.view.pause.gpsmallimg.QAdGpSmallScreenPauseImgVM;
import com.tencent.qqlive.mediaad.view.pause.gpsmallimg.QAdGpSmallScreenPauseImgView;
import com.tencent.qqlive.mediaad.view.pause.pddimg.QAdSubmarinePauseImgVM;
import com.tencent.qqlive.mediaad.view.pause.pddimg.QAdSubmarinePauseImgView;
import com.tencent.qqlive.mediaad.view.pause.spafullimg.QAdSpaFullScreenPauseImgVM;
import com.tencent.qqlive.mediaad.view.pause.spafullimg.QAdSpaFullScreenPauseImgView;
import com.tencent.qqlive.mediaad.view.pause.spasmallimg.QAdSpaSmallScreenPauseImgVM;
import com.tencent.qqlive.mediaad.view.pause.spasmallimg.QAdSpaSmallScreenPauseImgView;
import com.tencent.qqlive.qadutils.PauseAdUtils;

/**
 * Picks the image pause ad cell from the UI info's adType and the orientation, as
 * QAdPauseViewFactory does for the video pause views: SPA has its own full-screen and small-screen
 * pair, the submarine type one view, GP and any other type the GP pair.
 */
public class QAdPauseImgViewFactory {

    public static QAdPauseMVVMConstruct<QAdBasePauseImgView<QAdBasePauseImgVM>, QAdBasePauseImgVM, QAdPauseUIInfo>
            createPauseImgCell(Context context, QAdPauseUIInfo uiInfo) {
        // A null context or null UI info yields no construct at all, not one that builds default
        // views.
        if (context == null || uiInfo == null) {
            return null;
        }
        // The application context is cast to Application because the view model constructors take
        // an Application.
        final Application application = (Application) context.getApplicationContext();
        // isLandscape is read here, once, so the full-screen or small-screen choice is fixed by
        // the orientation at the time of this call.
        final boolean isFullScreen = PauseAdUtils.isLandscape(context);
        final int adType = uiInfo.adType;
        return new QAdPauseMVVMConstruct<QAdBasePauseImgView<QAdBasePauseImgVM>, QAdBasePauseImgVM, QAdPauseUIInfo>() {
            @SuppressWarnings({"unchecked", "rawtypes"})
            @Override
            public QAdBasePauseImgView<QAdBasePauseImgVM> onCreateView(Context viewContext) {
                QAdBasePauseImgView view;
                // This chain must match the one in onCreateVM branch for branch, so each view gets
                // the view model of its own kind. Changing one without the other pairs, for
                // example, a SPA view with a GP view model.
                if (adType == QAdPauseUIInfo.SPA_PAUSE_AD) {
                    view = isFullScreen ? new QAdSpaFullScreenPauseImgView(viewContext)
                            : new QAdSpaSmallScreenPauseImgView(viewContext);
                } else if (adType == QAdPauseUIInfo.SUBMARINE_PAUSE_AD) {
                    view = new QAdSubmarinePauseImgView(viewContext);
                } else {
                    view = isFullScreen ? new QAdGpFullScreenPauseImgView(viewContext)
                            : new QAdGpSmallScreenPauseImgView(viewContext);
                }
                // The concrete views are built through the raw type and then cast without a check
                // to the generic type the construct promises.
                return (QAdBasePauseImgView<QAdBasePauseImgVM>) view;
            }

            @Override
            public QAdBasePauseImgVM onCreateVM(QAdPauseUIInfo data) {
                if (adType == QAdPauseUIInfo.SPA_PAUSE_AD) {
                    return isFullScreen ? new QAdSpaFullScreenPauseImgVM(application, data)
                            : new QAdSpaSmallScreenPauseImgVM(application, data);
                } else if (adType == QAdPauseUIInfo.SUBMARINE_PAUSE_AD) {
                    // Only the submarine view model also gets a context, and it is the outer
                    // context passed to createPauseImgCell, not the viewContext given to
                    // onCreateView.
                    return new QAdSubmarinePauseImgVM(application, data, context);
                }
                // This branch covers GP and also any adType that is neither SPA nor submarine.
                return isFullScreen ? new QAdGpFullScreenPauseImgVM(application, data)
                        : new QAdGpSmallScreenPauseImgVM(application, data);
            }
        };
    }
}
