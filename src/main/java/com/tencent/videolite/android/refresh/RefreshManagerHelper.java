/*
 * Start-up wiring for the refresh components. It initializes DataRefreshPresenter,
 * DataRefreshManager and RefreshController, each with the app context and its own factory, and
 * then registers the table that maps item types to model classes. In test mode the whole sequence
 * is bracketed by TraceLog begin and end calls in the launch_application category.
 * registerModelTypes can also be called on its own, and it does nothing while ModelTypeRegistry
 * already holds types.
 */
package com.tencent.videolite.android.refresh;

import com.tencent.qqlive.qadfeed.QAdFeedImageModel;
import com.tencent.videolite.android.application.AbsApplication;
import com.tencent.videolite.android.business.framework.model.RecommendPosterListModel;
import com.tencent.videolite.android.business.framework.model.SearchRankModel;
import com.tencent.videolite.android.business.framework.model.TopPosterModel;
import com.tencent.videolite.android.business.framework.model.item.SignInModel;
import com.tencent.videolite.android.business.videodetail.feed.model.DetailsCoverListModel;
import com.tencent.videolite.android.business.videodetail.feed.model.DetailsIntroductionModel;
import com.tencent.videolite.android.business.videodetail.feed.model.DetailsVideoLeftPicListModel;
import com.tencent.videolite.android.business.videodetail.feed.model.GameActionModel;
import com.tencent.videolite.android.business.videodetail.feed.model.GameDownloadModel;
import com.tencent.videolite.android.business.videodetail.feed.model.GameListModel;
import com.tencent.videolite.android.business.videodetail.feed.model.GameModel;
import com.tencent.videolite.android.business.videodetail.feed.model.GameOrderModel;
import com.tencent.videolite.android.business.videodetail.feed.model.VideoDetailAdModel;
import com.tencent.videolite.android.business.videodetail.feed.model.VideoEpisodeListModel;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.DataRefreshManager;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.DataRefreshPresenter;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.ModelTypeRegistry;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.RefreshBuilder;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.RefreshController;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.TraceLog;

import java.util.HashMap;

public class RefreshManagerHelper {

    public static void init() {
        // The tracing is skipped outside test mode; the matching end call below uses the same
        // category and labels.
        if (AppGlobals.isTestMode()) {
            TraceLog.beginWithCategory("launch_application", "RefreshManagerHelper.init()", "init()");
        }
        // The presenter gets the HTTP factory (JceRequestProxy requests, ModelFactory models). The
        // manager gets the PB factory (PbRequestLoader requests, item holders). The controller
        // gets the default factory, which offers both request types.
        DataRefreshPresenter.init(AbsApplication.getAppContext(), new HttpRefreshFactory());

        DataRefreshManager.init(AbsApplication.getAppContext(), new PbRefreshFactory());

        RefreshController.init(AbsApplication.getAppContext(), new DefaultRefreshFactory());
        // Registration runs last, after all three components are initialized.
        registerModelTypes();
        if (AppGlobals.isTestMode()) {
            TraceLog.endWithCategory("launch_application", "RefreshManagerHelper.init()", "init()");
        }
    }

    /**
     * The model types that ModelFactory looks up by item type. The older start registers them in
     * init; when it never ran, ModelFactory registers them on first use. Nothing is done once
     * they are registered.
     */
    public static synchronized void registerModelTypes() {
        // Any entry already in ModelTypeRegistry.modelTypes skips the whole table, whoever added
        // it. synchronized makes concurrent callers of this method run the check and the
        // registration one at a time.
        if (!ModelTypeRegistry.modelTypes.isEmpty()) {
            return;
        }
        DataRefreshPresenter.registerModels(new RefreshBuilder.ModelRegistrar() {

            @Override
            public void registerModels(HashMap<String, Class<? extends SimpleModel>> map) {
                // Keys are item type strings; for example, type "17" maps to TopPosterModel and
                // "1024" to QAdFeedImageModel. Each key appears once, and a type not listed gets
                // no entry from this table.
                map.put("1024", QAdFeedImageModel.class);
                map.put("11", VideoEpisodeListModel.class);
                map.put("22", RecommendPosterListModel.class);
                map.put("13", DetailsCoverListModel.class);
                map.put("14", DetailsVideoLeftPicListModel.class);
                map.put("16", SearchRankModel.class);
                map.put("17", TopPosterModel.class);
                map.put("10", DetailsIntroductionModel.class);
                map.put("19", SignInModel.class);
                map.put("26", GameActionModel.class);
                map.put("25", GameOrderModel.class);
                map.put("28", GameListModel.class);
                map.put("29", GameModel.class);
                map.put("27", GameDownloadModel.class);
                map.put("34", VideoDetailAdModel.class);
            }
        });
    }
}
