/*
 * Tests the friend-help screen in two ways. The first test installs SignedOut as the login service
 * and starts screen tracking. It then opens a plain activity as home and routes a FriendHelp link
 * through ActionUtils. The started FriendHelpActivity is built from the recorded intent, its name
 * text is checked, the confirm view is clicked, and the test expects the screen to be finishing
 * with the login asked on the home activity. The second test gives FriendHelpLayout a nickname
 * value with a space and expects only the invite string. tearDown clears the login service.
 */
package com.tencent.submarine.promotionevents.friendhelp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.tencent.qqlive.utils.UtilsConfig;
import com.tencent.submarine.basic.lifecycle.LifeCycleModule;
import com.tencent.submarine.business.loginimpl.LoginServer;
import com.tencent.submarine.business.loginimpl.constants.LoginPageType;
import com.tencent.submarine.business.loginimpl.constants.LoginState;
import com.tencent.submarine.business.loginimpl.constants.LoginType;
import com.tencent.submarine.business.loginimpl.interfaces.LoginApi;
import com.tencent.submarine.business.loginimpl.interfaces.LoginCallback;
import com.tencent.submarine.business.loginimpl.ui.LoginTitle;
import com.tencent.submarine.business.route.ActionUtils;
import com.tencent.submarine.promotionevents.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The friend-help link opened as a screen: it shows the inviter, and its help button closes it and asks for a login on the screen under it. */
@RunWith(RobolectricTestRunner.class)
public class FriendHelpActivityTest {

    /** A signed-out user; remembers the activity that a login was asked on. */
    static class SignedOut extends LoginApi {
        /**
         * Set only by the three-argument doLogin. The other overloads do nothing, so a login
         * through any of them leaves this null and makes the assertSame fail.
         */
        Activity loginOn;
        public LoginType getLoginType() { return null; }
        /**
         * Always signed out; the remaining methods return null, false or 0, or do nothing.
         */
        public boolean isLogin() { return false; }
        public boolean isPlatformTokenOverdue() { return false; }
        public int getCurrentLoginSource() { return 0; }
        public void doLogout() { }
        public void register(LoginCallback callback) { }
        public void unRegister(LoginCallback callback) { }
        public void doLogin(Activity a, int s, LoginPageType p) { loginOn = a; }
        public void doLogin(Activity a, int s, LoginPageType p, Map<String, String> r) { }
        public void doLogin(Activity a, int s, LoginPageType p, LoginTitle t) { }
        public void doLogin(Activity a, int s, LoginPageType p, LoginTitle t, Map<String, String> r) { }
        public void doLogin(Activity a, int s, LoginPageType p, LoginTitle t, Map<String, String> r, boolean o) { }
        public LoginState getLoginState() { return null; }
        public void refreshLogin() { }
        public void doActionAfterLogin(Activity a, List<LoginType> t, int s, LoginPageType p, Runnable r) { }
        public void doActionAfterLoginWithTitle(Activity a, List<LoginType> t, int s, LoginPageType p, LoginTitle l, Runnable r) { }
    }

    @After
    public void tearDown() {
        // Clears the login service so a later test doesn't get this instance.
        LoginServer.set(null);
    }

    @Test
    public void helpButtonClosesTheScreenAndAsksForALogin() {
        Application app = RuntimeEnvironment.getApplication();
        // Both tests call UtilsConfig.setData before any view is built.
        UtilsConfig.setData(app, false, 1, "1");
        SignedOut login = new SignedOut();
        LoginServer.set(login);
        // the app tracks its screens from its start; the link opens over the home
        LifeCycleModule.init(app, null, new ArrayList<>());
        // setup() takes the activity through create, start and resume, so it is the resumed screen
        // when the link is routed.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // "TWVp" is the inviter's nickname "Mei", as the link carries it
        ActionUtils.doAction(app, "submarine://com.tencent.submarine/FriendHelp?inviter_nick=TWVp");
        // Runs the posted main-looper work so the start request made by the routing is recorded.
        ShadowLooper.idleMainLooper();
        // Robolectric only records the intent, so the screen is built from it by hand on the next
        // line.
        Intent opened = shadowOf(app).getNextStartedActivity();
        FriendHelpActivity page = Robolectric.buildActivity(FriendHelpActivity.class, opened).setup().get();

        // The expected text is the decoded nickname, a colon and the invite string.
        assertEquals("Mei:" + page.getString(R.string.friend_help_invite),
                ((TextView) page.findViewById(R.id.tv_name)).getText().toString());
        // tv_confirm is the help button clicked here.
        page.findViewById(R.id.tv_confirm).performClick();
        assertTrue(page.isFinishing());
        // the login is asked on the screen under the closing one, where its dialog can show
        assertSame(home, login.loginOn);
    }

    @Test
    public void aNicknameNotInBase64LeavesTheTipAlone() {
        UtilsConfig.setData(RuntimeEnvironment.getApplication(), false, 1, "1");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The layout is built directly on a plain activity, with no FriendHelpActivity involved.
        FriendHelpLayout layout = new FriendHelpLayout(activity);
        // The value has a space, which base64 does not use. The expected text has no name and no
        // colon.
        layout.setData("inviter_nick=Mei Li");
        assertEquals(activity.getString(R.string.friend_help_invite),
                ((TextView) layout.findViewById(R.id.tv_name)).getText().toString());
    }
}
