/*
 * Starts the framework and the launch tasks behind the favorite manager's requests, installs a
 * login service that reports no user, and takes one video through add, cancel and an automatic
 * re-add. The manager's local list holds the video after the add, is empty or null after the
 * cancel, and stays so after the automatic add. The callbacks record ON then OFF only, so the
 * dropped automatic add never calls back.
 */
package com.tencent.submarine.business.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.tencent.qqlive.protocol.pb.submarine.SubmarineFavoriteObjectType;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineFavoriteState;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.raft.raftframework.config.RaftConfig;
import com.tencent.submarine.business.favorite.api.FavoriteOperationType;
import com.tencent.submarine.business.favorite.api.FavoriteOperationVideoData;
import com.tencent.submarine.business.favorite.manager.FavoriteVideoOperationManager;
import com.tencent.submarine.business.loginimpl.LoginServer;
import com.tencent.submarine.init.task.all.LoggerInitTask;
import com.tencent.submarine.init.task.all.MMKVInitTask;
import com.tencent.submarine.init.task.all.NetworkBasicInitTask;
import com.tencent.submarine.init.task.all.PBServiceInitTask;
import com.tencent.submarine.init.task.all.PlatformInfoInitTask;
import com.tencent.submarine.init.task.all.ThreadInitTask;
import com.tencent.submarine.init.task.all.TransportServiceInitTask;
import com.tencent.submarine.business.loginimpl.constants.LoginPageType;
import com.tencent.submarine.business.loginimpl.constants.LoginState;
import com.tencent.submarine.business.loginimpl.constants.LoginType;
import com.tencent.submarine.business.loginimpl.interfaces.LoginApi;
import com.tencent.submarine.business.loginimpl.interfaces.LoginCallback;
import com.tencent.submarine.business.loginimpl.ui.LoginTitle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Favorites of a logged-out user are kept in the local cache by the favorite manager. */
@RunWith(RobolectricTestRunner.class)
// a sandbox of its own: the log, thread and PB services start once a class loader
@Config(sdk = 35, application = Application.class, instrumentedPackages = "com.tencent.submarine.init")
public class FavoriteVideoOperationManagerTest {

    /** Stand-in for the sign-in service: nobody is logged in. */
    static class LoggedOut extends LoginApi {
        /**
         * Every login query answers as a signed-out user: isLogin is false, type and state are
         * null, the source is 0 and the token is not overdue.
         */
        public LoginType getLoginType() { return null; }
        public boolean isLogin() { return false; }
        public boolean isPlatformTokenOverdue() { return false; }
        public int getCurrentLoginSource() { return 0; }
        /**
         * Logout, callback registration and every doLogin overload do nothing, so no login flow
         * can start during the test.
         */
        public void doLogout() { }
        public void register(LoginCallback callback) { }
        public void unRegister(LoginCallback callback) { }
        public void doLogin(Activity a, int s, LoginPageType p) { }
        public void doLogin(Activity a, int s, LoginPageType p, Map<String, String> r) { }
        public void doLogin(Activity a, int s, LoginPageType p, LoginTitle t) { }
        public void doLogin(Activity a, int s, LoginPageType p, LoginTitle t, Map<String, String> r) { }
        public void doLogin(Activity a, int s, LoginPageType p, LoginTitle t, Map<String, String> r, boolean o) { }
        public LoginState getLoginState() { return null; }
        public void refreshLogin() { }
        public void doActionAfterLogin(Activity a, List<LoginType> t, int s, LoginPageType p, Runnable r) { }
        public void doActionAfterLoginWithTitle(Activity a, List<LoginType> t, int s, LoginPageType p, LoginTitle l, Runnable r) { }
    }

    @Test
    public void addThenCancelKeepsLocalFavoritesAndBlocksAutoReAdd() {
        Application app = RuntimeEnvironment.getApplication();
        // Initialization runs only once per process; the executor runs each task on the calling
        // thread.
        if (!RAFT.isInit()) RAFT.init(app, new RaftConfig.Builder().setExecutor(Runnable::run).setOpenSLAReporter(false).build());
        com.tencent.submarine.basic.injector.Config.setContext(app);
        // the launch tasks that start the PB service the favorite requests go through
        new LoggerInitTask().execute();
        // The PB service task runs last, after the logger, storage, thread, platform, transport
        // and network tasks.
        new MMKVInitTask().execute();
        new ThreadInitTask().execute();
        new PlatformInfoInitTask().execute();
        new TransportServiceInitTask().execute();
        new NetworkBasicInitTask().execute();
        new PBServiceInitTask().execute();
        // Installed before the manager is first used, so every edit below meets a logged-out user.
        LoginServer.set(new LoggedOut());
        FavoriteVideoOperationManager manager = FavoriteVideoOperationManager.getInstance();
        // The video has vid v1 and cid c1; the cached entry's key id reads c1, so a video favorite
        // is keyed by its cid here.
        FavoriteOperationVideoData video = new FavoriteOperationVideoData("v1", "c1");
        video.setFavoriteObjectType(SubmarineFavoriteObjectType.SUBMARINE_FAVORITE_OBJECT_TYPE_VIDEO);
        // Collects the state argument of every callback in call order.
        List<Integer> states = new ArrayList<>();

        // Each callback keeps only its state argument; the data, code and message are ignored.
        manager.editVideoFavoriteState(video, FavoriteOperationType.ADD, (d, code, msg, state) -> states.add(state));
        // With no user the add is kept locally, giving exactly one cached entry.
        assertEquals(1, manager.getAllLocalFavoriteVideoData().size());
        assertEquals("c1", manager.getAllLocalFavoriteVideoData().get(0).getKeyId());

        // The same video object is cancelled, so the cancel matches the cached entry.
        manager.editVideoFavoriteState(video, FavoriteOperationType.CANCEL, (d, code, msg, state) -> states.add(state));
        // The getter may give null as well as an empty list once nothing is cached, so the
        // assertion accepts either.
        assertTrue(manager.getAllLocalFavoriteVideoData() == null || manager.getAllLocalFavoriteVideoData().isEmpty());

        // an automatic add of a video the user removed is dropped
        video.setAutoOperation(true);
        // With the auto flag set after the user's cancel, the add leaves the cache empty and adds
        // no state.
        manager.editVideoFavoriteState(video, FavoriteOperationType.ADD, (d, code, msg, state) -> states.add(state));
        assertTrue(manager.getAllLocalFavoriteVideoData() == null || manager.getAllLocalFavoriteVideoData().isEmpty());

        // Two states, not three: the dropped automatic add does not call back.
        assertEquals(2, states.size());
        // First the add's ON, then the cancel's OFF, compared by the enum's int value.
        assertEquals(SubmarineFavoriteState.SUBMARINE_FAVORITE_STATE_ON.getValue(), (int) states.get(0));
        assertEquals(SubmarineFavoriteState.SUBMARINE_FAVORITE_STATE_OFF.getValue(), (int) states.get(1));
    }
}
