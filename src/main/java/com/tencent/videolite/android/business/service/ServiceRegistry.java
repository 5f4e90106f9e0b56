/*
 * Maps an interface Class to the service object that implements it, for lookup anywhere in the
 * process. register stores or replaces the entry for a type. For a type with no entry, get builds
 * a default from olderStartService and caches it, so repeated calls return one object until
 * register replaces it. Both methods lock on the class, so building and caching a default never
 * overlaps a register call.
 */
package com.tencent.videolite.android.business.service;

import com.tencent.videolite.android.GeneralServiceImpl;
import com.tencent.videolite.android.business.config.settings.BusinessConfigImpl;
import com.tencent.videolite.android.business.personalcenter.PersonalCenterImpl;
import com.tencent.videolite.android.business.videodetail.VideoBeanListenerHub;
import com.tencent.videolite.android.business.webview.HollywoodActionProvider;
import com.tencent.videolite.android.dlna.DlnaServiceImpl;
import com.tencent.videolite.android.gameorder.OrderSubmitter;
import com.tencent.videolite.android.movement.invitationcode.InvitationCodeManager;
import com.tencent.videolite.android.nowlive.NowLiveFragmentProvider;
import com.tencent.videolite.android.offlinevideo.OfflineListProvider;
import com.tencent.videolite.android.push.PushStatusDelegate;
import com.tencent.videolite.android.push.api.connection.PushConnectionManager;

import java.util.HashMap;

/**
 * 用于帮助上层框架管理Service
 */
public class ServiceRegistry {
    private static volatile HashMap<Class, Object> services = new HashMap<>();

    public static synchronized void register(Class type, Object service) {
        services.put(type, service);
    }

    /**
     * Returns null for an unregistered type; the cast is unchecked. A type the older start
     * registers (BusinessProxyInitializer) gets, until something registers it, the service that
     * start registers for it.
     */
    public static synchronized <T> T get(Class<T> type) {
        // Only an absent key falls back; a type registered with a null service keeps returning
        // null.
        if (!services.containsKey(type)) {
            Object service = olderStartService(type);
            // A null default, returned for types outside the list below, is not cached, so each
            // call checks again.
            if (service != null) {
                services.put(type, service);
            }
        }
        return (T) services.get(type);
    }

    /**
     * The services BusinessProxyInitializer.init registers for the types the built code reads; the
     * push switch after the push set-up that start runs first.
     */
    private static Object olderStartService(Class type) {
        // Types are matched by identity with the requested Class; for example,
        // get(DlnaController.class) with no entry builds one DlnaServiceImpl and stores it.
        if (type == BusinessConfig.class) {
            return new BusinessConfigImpl();
        }
        if (type == VideoPageHost.class) {
            return new GeneralServiceImpl();
        }
        if (type == DlnaController.class) {
            return new DlnaServiceImpl();
        }
        if (type == ToggleController.class) {
            // Runs before the delegate is built; since get caches the delegate, this path calls it
            // at most once.
            PushConnectionManager.initPushIfNeverRun();
            return new PushStatusDelegate();
        }
        if (type == StateController.class) {
            return new PersonalCenterImpl();
        }
        if (type == ModelProvider.class) {
            return new OfflineListProvider();
        }
        if (type == ActionFactory.class) {
            return new HollywoodActionProvider();
        }
        if (type == VideoBeanListener.class) {
            return new VideoBeanListenerHub();
        }
        if (type == LoadOperator.class) {
            // Returns the shared InvitationCodeManager instance instead of a new object.
            return InvitationCodeManager.getInstance();
        }
        if (type == FragmentProvider.class) {
            return new NowLiveFragmentProvider();
        }
        if (type == CollectionOperator.class) {
            // Fully qualified because its simple name matches the CollectionOperator interface in
            // this package.
            return new com.tencent.videolite.android.collect.CollectionOperator();
        }
        if (type == TaskScheduler.class) {
            return new OrderSubmitter();
        }
        return null;
    }
}
