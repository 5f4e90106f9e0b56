/*
 * Tests the click path of XiaoMiMessageReceiver and the message parser. A received MiPushMessage
 * makes the receiver start an activity whose data uses the xiaomisimplepush scheme. Building
 * XiaoMiPushActivity from that intent finishes it and reports one TextSimplePushMsg to the
 * PushConnectionManager listeners. The listener field is added before each test and removed after
 * it, so clicks are counted only by the current instance. TextSimplePushMsg.parse is checked on
 * its own for styled JSON and for malformed text.
 */
package com.tencent.videolite.android.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.tencent.videolite.android.push.api.connection.PushConnectionManager;
import com.tencent.videolite.android.push.api.constants.PushConnectType;
import com.tencent.videolite.android.push.api.msg.PicSimplePushMsg;
import com.tencent.videolite.android.push.api.msg.TextSimplePushMsg;
import com.tencent.videolite.android.push.impl.xiaomi.XiaoMiPushActivity;
import com.tencent.videolite.android.push.impl.xiaomi.receiver.XiaoMiMessageReceiver;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class PushClickTest {

    /**
     * Each click the listener sees is appended here, and the tests read its size and its first
     * entry.
     */
    private final List<TextSimplePushMsg> clicked = new ArrayList<>();
    /**
     * Only onClickMessage records anything; the registration and receive callbacks stay empty
     * because these tests check clicks alone.
     */
    private final PushConnectionManager.PushListener listener = new PushConnectionManager.PushListener() {
        @Override
        public void onRegisterSuccess(PushConnectType pushType, String token) {
        }

        @Override
        public void onRegisterFail(PushConnectType pushType, String failMessage) {
        }

        @Override
        public void onUnRegister() {
        }

        @Override
        public void onReceiveMessage(TextSimplePushMsg pushMessage) {
        }

        @Override
        public void onClickMessage(TextSimplePushMsg pushMessage) {
            clicked.add(pushMessage);
        }
    };

    @Before
    public void setUp() {
        PushConnectionManager.getInstance().addListener(listener);
    }

    @After
    public void tearDown() {
        PushConnectionManager.getInstance().removeListener(listener);
    }

    @Test
    public void aXiaomiMessageOpensItsTrampolineWhichReportsTheClick() {
        Application app = RuntimeEnvironment.getApplication();
        MiPushMessage message = new MiPushMessage();
        message.setContent("{\"pid\":\"7\",\"title\":\"New episode\",\"content\":\"Tonight\","
                + "\"schema_url\":\"videolite://v.qq.com/VideoDetail?vid=v1\"}");

        // The receiver is called directly with the app as its context, and the shadow application
        // captures the trampoline intent it starts instead of running it.
        new XiaoMiMessageReceiver().onReceiveMessage(app, message);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        // The second test shows that a different scheme gets no click, so this scheme is what the
        // trampoline accepts.
        assertEquals("xiaomisimplepush", started.getData().getScheme());

        // create() runs onCreate, which reads the message from the intent data, reports the click
        // and finishes the activity.
        XiaoMiPushActivity activity = Robolectric.buildActivity(XiaoMiPushActivity.class, started).create().get();

        assertTrue(activity.isFinishing());
        assertEquals(1, clicked.size());
        TextSimplePushMsg msg = clicked.get(0);
        assertEquals(PushConnectType.TYPE_XIAOMI, msg.connectType);
        // The JSON pid "7" becomes pushId, and the title carries across unchanged.
        assertEquals("7", msg.pushId);
        assertEquals("New episode", msg.title);
        // The app's own click listener (the push set-up) marks the link with the channel in place.
        assertEquals("v1", Uri.parse(msg.schemaUrl).getQueryParameter("vid"));
    }

    @Test
    public void anotherSchemeOrAnEmptyParamClosesTheTrampolineWithoutAClick() {
        // The param here is valid URL-encoded JSON, so only the scheme is wrong; noParam has the
        // right scheme but no param value.
        Intent otherScheme = new Intent().setData(Uri.parse("simplepush://?param=%7B%22title%22%3A%22x%22%7D"));
        Intent noParam = new Intent().setData(Uri.parse("xiaomisimplepush://?other=1"));

        XiaoMiPushActivity first = Robolectric.buildActivity(XiaoMiPushActivity.class, otherScheme).create().get();
        XiaoMiPushActivity second = Robolectric.buildActivity(XiaoMiPushActivity.class, noParam).create().get();

        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
        // Neither intent reaches onClickMessage.
        assertTrue(clicked.isEmpty());
    }

    @Test
    public void aStyledMessageParsesAsAPictureMessageAndBadJsonKeepsOnlyTheRawText() {
        // msg_style 2 together with pic_url produces the PicSimplePushMsg subtype; the second
        // argument supplies the connect type.
        TextSimplePushMsg picture = TextSimplePushMsg.parse(
                "{\"msg_style\":2,\"pic_url\":\"https://img.test/p.png\",\"title\":\"T\"}", PushConnectType.TYPE_VIVO);
        // Text that isn't JSON still yields a message holding the raw text, with title and
        // connectType left null even though a type was passed.
        TextSimplePushMsg broken = TextSimplePushMsg.parse("not json", PushConnectType.TYPE_VIVO);

        assertTrue(picture instanceof PicSimplePushMsg);
        assertEquals("https://img.test/p.png", ((PicSimplePushMsg) picture).picUrl);
        assertEquals("T", picture.title);
        assertEquals(2, picture.msgStyle);
        assertEquals("not json", broken.rawJson);
        assertEquals(null, broken.title);
        assertEquals(null, broken.connectType);
    }
}
