/*
 * Brings up the player stack inside a Robolectric FragmentActivity and checks what PlayerBuilder
 * produces. setUp attaches a host fragment and a content container, then setUpHost installs the
 * static services the player reads: a thread executor, a PlayerInfoProvider, a DLNA controller, a
 * signed-out login controller and a pay API. The nested stubs only do nothing or return fixed
 * values. The other player tests reuse them through setUpHost and HostApplication, calling
 * setUpHost before each build.
 */
package com.tencent.videolite.android.component.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.tencent.qqlive.pay.PayApiHolder;
import com.tencent.videolite.android.business.service.DlnaController;
import com.tencent.videolite.android.datamodel.model.AbsDlnaDevice;
import com.tencent.videolite.android.datamodel.model.DlnaVideoInfo;
import com.tencent.videolite.android.business.service.ServiceRegistry;
import com.tencent.qqlive.pay.PayApiImpl;
import com.tencent.submarine.android.component.player.api.meta.PlayerLayerType;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.BasicApplication;
import com.tencent.videolite.android.basicapi.thread.ThreadManager2;
import com.tencent.videolite.android.threadimpl.DefaultThreadExecutor;
import com.tencent.videolite.android.component.login.LoginModule;
import com.tencent.videolite.android.component.login.api.LoginController;
import com.tencent.videolite.android.component.login.api.LoginListener;
import com.tencent.videolite.android.component.login.constants.LoginPageType;
import com.tencent.videolite.android.component.login.constants.LoginType;
import com.tencent.videolite.android.component.player.host.HostLifecycleManager;
import com.tencent.videolite.android.component.player.longvideo_player.LongVideoPlayer;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.meta.PlayerStyle;
import com.tencent.videolite.android.component.player.meta.VideoInfo;
import com.tencent.videolite.android.component.player.provider.PlayerInfoProvider;
import com.tencent.videolite.android.component.player.reuse.ReusablePlayer;
import com.tencent.videolite.android.datamodel.litejce.Action;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The long-video player opens on its host: built through PlayerBuilder it creates its media player, layer hierarchy and
 * controller panels inside the host's container.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LongVideoPlayerTest.HostApplication.class)
public class LongVideoPlayerTest {
    /**
     * Rebuilt for each test in setUp, so no test sees another test's host or views.
     */
    private FragmentActivity activity;
    private Fragment host;
    private FrameLayout container;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host = new Fragment();
        // commitNow attaches the fragment synchronously, so the host is already added to the
        // activity when the builder receives it.
        activity.getSupportFragmentManager().beginTransaction().add(host, "player").commitNow();
        container = new FrameLayout(activity);
        // Making the container the content view puts it in the activity's view tree before any
        // player layer is inflated into it.
        activity.setContentView(container);
        setUpHost(activity);
    }

    /**
     * Static and filled only once: later calls to setUpHost in the same process keep the first
     * instance and register nothing new.
     */
    private static PayApiImpl payApi;

    /** The host's start-up: threads, player injector, cast and sign-in services, and its one pay API per process. */
    public static void setUpHost(Context context) {
        // A device unpacks the app's native libraries into a folder of its own; the older image set-up's SoLoader needs one.
        context.getApplicationContext().getApplicationInfo().nativeLibraryDir = context.getFilesDir().getAbsolutePath();
        // Each registration below replaces whatever an earlier call installed, unlike the pay API,
        // which is kept.
        ThreadManager2.getInstance().setDelegate(new DefaultThreadExecutor());
        // A new HostInjector on each call also brings a new EventBus, so events posted in one test
        // never reach subscribers left on an earlier test's bus.
        PlayerConfig.setInjector(new HostInjector());
        ServiceRegistry.register(DlnaController.class, new NoCastDevice());
        LoginModule.init(new SignedOut(), false);
        if (payApi == null) {
            payApi = new PayApiImpl(context.getApplicationContext());
            PayApiHolder.setInstance(payApi);
        }
    }

    @Test
    public void longVideoPlayerOpensWithItsLayersInTheHostContainer() {
        // Built with the host fragment, the container, the long-video style and a TextureView
        // layer, and expected to be prepared as soon as build returns.
        PlayerControl player = PlayerBuilder.create()
                .withHost(host)
                .withContainer(container)
                .withStyle(PlayerStyle.LONG_VIDEO)
                .withLayerType(PlayerLayerType.TEXTURE_VIEW)
                .build();

        assertTrue(player.isPrepared());
        // the controller layer (R.layout.he) is in the container, with its bottom panel and seek bar
        assertNotNull(container.findViewById(R.id.m2));
        assertNotNull(container.findViewById(R.id.e5));

        // A VideoInfo with only a vid set is enough, and the player must report that same object
        // as its current video.
        VideoInfo video = new VideoInfo();
        video.setVid("v1");
        player.setVideoInfo(video);
        assertEquals(video, ((AbsPlayerImpl) player).getVideoInfo().getCurrentVideo());
        // Released at the end so this player does not outlive the test.
        player.release();
    }

    @Test
    public void twoHostsWithTheSameIdKeepTheirOwnPlayers() {
        // Both fragments are added by tag alone, with no container view, so they share the same
        // fragment id, yet each host's player must stay separate.
        Fragment other = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(other, "other").commitNow();
        PlayerControl first = PlayerBuilder.create().withHost(host).withContainer(container)
                .withStyle(PlayerStyle.LONG_VIDEO).withLayerType(PlayerLayerType.TEXTURE_VIEW).build();
        // The second player's handle is not kept, because its presence under an equal id is all
        // this test needs.
        PlayerBuilder.create().withHost(other).withContainer(new FrameLayout(activity))
                .withStyle(PlayerStyle.LONG_VIDEO).withLayerType(PlayerLayerType.TEXTURE_VIEW).build();

        // the first host's pause still reaches its own player
        HostLifecycleManager.getInstance().onFragmentPaused(host);
        // The flag is read from the first player's own info, after only the first host was paused.
        assertFalse(((AbsPlayerImpl) first).getVideoInfo().getPlayerInfo().hasStatusFlag(8));
    }

    @Test
    public void playerWhoseMediaPlayerWasNotCreatedStopsWithoutCrashing() {
        // The anonymous subclass keeps the builder's settings and replaces only
        // createReusablePlayer.
        PlayerControl player = new LongVideoPlayer(PlayerBuilder.create().withHost(host).withContainer(container)
                .withStyle(PlayerStyle.LONG_VIDEO).withLayerType(PlayerLayerType.TEXTURE_VIEW)) {
            @Override
            protected ReusablePlayer createReusablePlayer(PlayerContext session) {
                // as when the player SDK has no factory to create a media player
                return new ReusablePlayer(session) {
                    // Reports that no media player exists, while the rest of ReusablePlayer is
                    // inherited.
                    @Override public boolean isMediaPlayerCreated() { return false; }
                };
            }
        };
        // There is no assert: the test passes when stop returns without throwing.
        player.stop();
    }

    /** The host application: BasicApplication sets up the app context and basic config when it attaches. */
    public static class HostApplication extends BasicApplication {
        /**
         * Each override here gives a fixed answer instead of reading any build configuration.
         */
        @Override public boolean isEnabled() { return false; }
        @Override public boolean handleUrl(Context context, String url) { return false; }
        @Override public String getChannel() { return "test"; }
        @Override public int getVersionCode() { return 1; }
        @Override public boolean isDebug() { return false; }
        @Override public String getAppName() { return "test"; }
    }

    /** No cast device around: the DLNA service is the device SDK's, not rebuilt here. */
    public static class NoCastDevice implements DlnaController {
        @Override public void start(Context context) { }
        /**
         * Device queries report nothing: a new empty list, no current device, and a refused cast.
         */
        @Override public List<AbsDlnaDevice> getDevices(Context context) { return new ArrayList<>(); }
        @Override public void setDevice(AbsDlnaDevice device) { }
        @Override public AbsDlnaDevice getDevice() { return null; }
        @Override public void showDeviceList(Context context, DlnaVoidCallback callback) { }
        @Override public void connectDevice(AbsDlnaDevice device) { }
        @Override public int getPriority(AbsDlnaDevice device) { return 0; }
        @Override public void notifyPlayState(int state) { }
        @Override public void addPlayListener(DlnaPlayListener listener) { }
        @Override public void removePlayListener(DlnaPlayListener listener) { }
        @Override public boolean castVideo(DlnaVideoInfo info, Context context, DlnaPlayListener listener) { return false; }
        @Override public void play() { }
        @Override public void pause() { }
        @Override public void stop() { }
        @Override public void reset() { }
        @Override public int getPosition() { return 0; }
        @Override public int getDuration() { return 0; }
        @Override public void seek(int positionInMillSeconds, DlnaProgressListener listener) { }
        @Override public void setVolume(int volume, DlnaProgressListener listener) { }
        @Override public void queryVolume(DlnaProgressListener listener) { }
        @Override public boolean isSameCastInfo(DlnaCallbackInfo info) { return false; }
        @Override public void setCastInfo(DlnaCallbackInfo info) { }
        @Override public void startProjectActivity(Context context) { }
    }

    /** No one signed in: the sign-in service is the host's, not rebuilt here. */
    public static class SignedOut extends LoginController {
        @Override public void doLogin(Activity activity, List<LoginType> list, String title, int requestCode,
                LoginPageType loginPageType) { }
        @Override public void addListener(LoginListener listener) { }
        @Override public void removeListener(LoginListener listener) { }
        @Override public LoginType getLoginType() { return null; }
        @Override public List<LoginType> getLoginTypes() { return new ArrayList<>(); }
        /**
         * Returns itself, so chained calls on the controller keep working after withParams.
         */
        @Override public LoginController withParams(Map<String, String> params) { return this; }
        /**
         * Never signed in, whatever sign-in calls are made.
         */
        @Override public boolean isLoggedIn() { return false; }
        @Override public void logout() { }
        @Override public void refreshLogin() { }
    }

    /** The host's injector, as the app registers it at start-up. */
    public static class HostInjector implements PlayerInfoProvider {
        /**
         * A bus of its own rather than EventBus.getDefault(); other player tests post to it
         * through PlayerConfig.getInjector().getEventBus().
         */
        private final EventBus bus = EventBus.builder().build();

        /**
         * The ids and title are empty strings rather than null.
         */
        @Override public String getVid() { return ""; }
        @Override public String getCid() { return ""; }
        @Override public Map<String, String> getExtras() { return new HashMap<>(); }
        @Override public Action getAction(int action, VideoInfo info) { return null; }
        @Override public EventBus getEventBus() { return bus; }
        @Override public void reportEvent(int eventReportKey, int eventKey, Map<String, String> eventInfo) { }
        @Override public String getTitle() { return ""; }
        /**
         * isPlaying and isFullScreen stay true whatever the player does.
         */
        @Override public boolean isPlaying() { return true; }
        @Override public boolean isFullScreen() { return true; }
        @Override public boolean isPreload() { return false; }
        @Override public String getPlayerId() { return ""; }
    }
}
