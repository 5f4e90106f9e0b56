/*
 * Tests push registration and the dispatch of incoming push messages under Robolectric.
 * Registering should start PushService with the device id and a force-start flag. Dispatched
 * messages are JSON content: one with common_cmd becomes a notification built from its data title
 * and sub_title, one without it is sent as a broadcast carrying its seq, and a repeated seq is
 * shown only once.
 */
package com.tencent.qqlive.module.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.tencent.qqlive.module.push.bean.PushContentMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushManagerRegisterTest {

    @Test
    public void registerStartsPushServiceWithDeviceId() {
        Application app = RuntimeEnvironment.getApplication();
        PushManager.getInstance().register(app, "guid-42");
        // Robolectric records started services, and getNextStartedService returns the next one
        // recorded, here the start triggered by register.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(PushService.class.getName(), started.getComponent().getClassName());
        assertEquals("guid-42", started.getStringExtra(PushConstants.deviceIdKey));
        assertEquals(true, started.getBooleanExtra("is_force_start", false));
    }

    @Test
    public void receivedPushIsShownAsNotification() {
        Application app = RuntimeEnvironment.getApplication();
        PushContentMessage msg = new PushContentMessage();
        msg.setSeq(7);
        // common_cmd 1 with a data object; the test expects data.title to become the notification
        // title and data.sub_title its text.
        msg.setContent("{\"common_cmd\":1,\"data\":{\"title\":\"New episode\",\"sub_title\":\"Now online\","
                + "\"scheme\":\"app://play\",\"ui_type\":1}}");
        PushStateDispatcher.dispatchPush(app, msg);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("New episode", shadowOf(shown).getContentTitle().toString());
        assertEquals("Now online", shadowOf(shown).getContentText().toString());
    }

    @Test
    public void aMessageWithoutACommandIsBroadcastNotShown() {
        Application app = RuntimeEnvironment.getApplication();
        PushContentMessage msg = new PushContentMessage();
        msg.setSeq(8);
        // There is no common_cmd key, which is the case that should produce a broadcast instead of
        // a notification.
        msg.setContent("{\"data\":{\"title\":\"t\"}}");
        PushStateDispatcher.dispatchPush(app, msg);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Zero counts only this test's notifications, since Robolectric gives each test a fresh
        // application.
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
        Intent sent = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("action_receive_push_msg", sent.getAction());
        // The seq set as 8 comes back as a long extra under "seq_id"; the default of 0 would show
        // up if the extra were missing.
        assertEquals(8L, sent.getLongExtra("seq_id", 0));
    }

    @Test
    public void aMessageWithASeqAlreadySeenIsShownOnce() {
        Application app = RuntimeEnvironment.getApplication();
        PushContentMessage msg = new PushContentMessage();
        msg.setSeq(9);
        msg.setContent("{\"common_cmd\":1,\"data\":{\"title\":\"a\",\"sub_title\":\"b\",\"scheme\":\"app://x\",\"ui_type\":1}}");
        PushStateDispatcher.dispatchPush(app, msg);
        // The same message object with seq 9 is dispatched twice, and the second dispatch must not
        // add a notification.
        PushStateDispatcher.dispatchPush(app, msg);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
    }
}
