/*
 * Fills a shared service registry at startup so callers can look up each service by its interface.
 * A registered instance can then be fetched with ServiceRegistry.get, as QAPMHelper does for
 * BusinessConfig. registerConfigService registers only the config implementation. init registers
 * every business implementation, including another config instance, in one pass. In test mode init
 * is wrapped in a launch trace span, so the cost of all these constructions shows in the launch
 * timeline. Callers that look up a service must run after the matching registration, or the lookup
 * finds nothing.
 */
package com.tencent.videolite.android.businessproxy;

import com.tencent.videolite.android.GeneralServiceImpl;
import com.tencent.videolite.android.business.service.ActionFactory;
import com.tencent.videolite.android.business.service.BusinessConfig;
import com.tencent.videolite.android.business.service.CollectionOperator;
import com.tencent.videolite.android.business.service.DlnaController;
import com.tencent.videolite.android.business.service.FragmentProvider;
import com.tencent.videolite.android.business.service.LikeOperator;
import com.tencent.videolite.android.business.service.LoadOperator;
import com.tencent.videolite.android.business.service.ModelProvider;
import com.tencent.videolite.android.business.service.StateController;
import com.tencent.videolite.android.business.service.Reserved;
import com.tencent.videolite.android.business.service.Marker;
import com.tencent.videolite.android.business.service.ServiceRegistry;
import com.tencent.videolite.android.business.service.TaskScheduler;
import com.tencent.videolite.android.business.service.ToggleController;
import com.tencent.videolite.android.business.service.VideoBeanListener;
import com.tencent.videolite.android.business.service.VideoPageHost;
import com.tencent.videolite.android.business.config.settings.BusinessConfigImpl;
import com.tencent.videolite.android.business.personalcenter.PersonalCenterImpl;
import com.tencent.videolite.android.business.search.SearchModule;
import com.tencent.videolite.android.business.videodetail.VideoBeanListenerHub;
import com.tencent.videolite.android.business.webview.HollywoodActionProvider;
import com.tencent.videolite.android.dlna.DlnaServiceImpl;
import com.tencent.videolite.android.gameorder.OrderSubmitter;
import com.tencent.videolite.android.likes.LikesDataModelImpl;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.movement.invitationcode.InvitationCodeManager;
import com.tencent.videolite.android.nowlive.NowLiveFragmentProvider;
import com.tencent.videolite.android.offlinevideo.OfflineListProvider;
import com.tencent.videolite.android.push.PushStatusDelegate;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.watchrecordimpl.WatchRecordAdapter;

/**
 * 业务实现注册
 */
public class BusinessProxyInitializer {

    /**
     * 只注册配置模块
     */
    public static void registerConfigService() {
        // Creates and registers just the config implementation. init also registers a new
        // BusinessConfigImpl under the same interface.
        ServiceRegistry.register(BusinessConfig.class, new BusinessConfigImpl());
    }

    /**
     * 业务方的模块代理初始化
     */
    public static void init() {
        // Tracing runs only in test mode, and the begin call pairs with the end call at the bottom
        // of init. The category, name and argument strings must stay identical in both calls for
        // the span to close.
        if (AppGlobals.isTestMode()) {
            TraceLog.beginWithCategory("launch_application", "BusinessProxyHelper.init()", "init()");
        }
        // Each call below builds a new implementation object at startup, so any constructor side
        // effects happen here, in this order.
        ServiceRegistry.register(VideoPageHost.class, new GeneralServiceImpl());
        // 搜索代理
        ServiceRegistry.register(Marker.class, new SearchModule());

        // 初始化PersonalCenterImpl
        ServiceRegistry.register(StateController.class, new PersonalCenterImpl());
        // configService
        ServiceRegistry.register(BusinessConfig.class, new BusinessConfigImpl());

        // 离线视频列表的处理类
        ServiceRegistry.register(ModelProvider.class, new OfflineListProvider());
        // Binds the watch-record adapter to the Reserved interface and the Hollywood action
        // provider to ActionFactory. Lookups must use exactly these interface classes.
        ServiceRegistry.register(Reserved.class, new WatchRecordAdapter());
        ServiceRegistry.register(ActionFactory.class, new HollywoodActionProvider());
        // 解耦视频详情中依赖的业务
        ServiceRegistry.register(VideoBeanListener.class, new VideoBeanListenerHub());
        // 推送设置
        ServiceRegistry.register(ToggleController.class, new PushStatusDelegate());
        // Unlike the others, this registers the manager's shared instance, so the registry and
        // every other getInstance caller hold the same object.
        ServiceRegistry.register(LoadOperator.class, InvitationCodeManager.getInstance());
        // 开播
        ServiceRegistry.register(FragmentProvider.class, new NowLiveFragmentProvider());

        //点赞
        ServiceRegistry.register(LikeOperator.class, new LikesDataModelImpl());
        //收藏
        ServiceRegistry.register(CollectionOperator.class, new com.tencent.videolite.android.collect.CollectionOperator());
        //任务调度器
        ServiceRegistry.register(TaskScheduler.class, new OrderSubmitter());

        // 投屏控制器
        ServiceRegistry.register(DlnaController.class, new DlnaServiceImpl());

        // Closes the trace span opened at the top of init. It runs only when test mode is still
        // on.
        if (AppGlobals.isTestMode()) {
            TraceLog.endWithCategory("launch_application", "BusinessProxyHelper.init()", "init()");
        }
    }

}
