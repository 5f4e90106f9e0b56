/*
 * Covers three parts of ad reporting. The first is parsing a server reply into an AdReportResult.
 * The second is keeping failed click reports in AdStorage for retry until the fifth failure. The
 * third is passing package install and replace broadcasts to the listeners registered on
 * DownloadStateManager. Each test first runs the shared ad set-up.
 */
package com.tencent.videolite.android.ad.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.tencent.videolite.android.ad.AdClickTest;
import com.tencent.videolite.android.ad.action.handler.download.DownloadStateManager;
import com.tencent.videolite.android.ad.report.datamodel.AdReportResult;
import com.tencent.videolite.android.ad.report.error.ReportFactory;
import com.tencent.videolite.android.ad.report.error.ResultListener;
import com.tencent.videolite.android.ad.report.event.ReportEvent2;
import com.tencent.videolite.android.ad.report.storage.AdStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class AdReportResultTest {

    @Test
    public void theClickReplyGivesTheClickIdAndLinkAndABadReplyFails() {
        AdClickTest.initAds(RuntimeEnvironment.getApplication());
        // On success, clickid becomes reportKey, and dstlink fills both downloadUrl and destLink.
        AdReportResult ok = AdReportResult.parse("{\"ret\":0,\"data\":{\"clickid\":\"c1\",\"dstlink\":\"https://d.example/a.apk\"}}");
        assertEquals(0, ok.resultCode);
        assertEquals("c1", ok.reportKey);
        assertEquals("https://d.example/a.apk", ok.downloadUrl);
        assertEquals("https://d.example/a.apk", ok.destLink);

        // Empty input does not throw; it yields resultCode -1.
        assertEquals(-1, AdReportResult.parse("").resultCode);
        AdReportResult kept = new AdReportResult();
        kept.localClickId = 7;
        // When a target is passed, parse fills and returns that same instance. Unparsable text
        // sets its resultCode to -1 and leaves localClickId, here 7, untouched.
        assertSame(kept, AdReportResult.parse("not json", kept));
        assertEquals(-1, kept.resultCode);
        assertEquals(7, kept.localClickId);
    }

    @Test
    public void aFailedReportIsKeptForRetryUntilItsFifthFailure() {
        AdClickTest.initAds(RuntimeEnvironment.getApplication());
        ReportEvent2 event = new ReportEvent2("e1", "http://click.example/c", new java.util.HashMap<String, String>(), 1, 0);
        final List<String> told = new ArrayList<>();
        ResultListener listener = new ResultListener() {
            @Override
            public void onComplete(int type, String desc, int errorCode) {
                told.add(type + ":" + desc + ":" + errorCode);
            }
        };
        // Failures one to four each leave e1 in the pending list that is stored under
        // ad_report_pending_events.
        for (int i = 1; i <= 4; i++) {
            ReportFactory.create(event, true, listener, 1, 1).onResult(-1, "x");
            assertTrue(AdStorage.getString("ad_report_pending_events", "").contains("\"e1\""));
        }
        // The fifth failure drops e1 from the pending list.
        ReportFactory.create(event, true, listener, 1, 1).onResult(-1, "x");
        assertFalse(AdStorage.getString("ad_report_pending_events", "").contains("\"e1\""));
        // After five failures the listener holds at least five entries. The fifth is type 1 with a
        // null desc and code -1, even though the failure message was x.
        assertEquals("1:null:-1", told.get(4));

        ReportEvent2 once = new ReportEvent2("e2", "http://click.example/c", new java.util.HashMap<String, String>(), 1, 0);
        // Created with false as its second argument, a failed report leaves nothing pending.
        ReportFactory.create(once, false, listener, 1, 1).onResult(-1, null);
        assertFalse(AdStorage.getString("ad_report_pending_events", "").contains("\"e2\""));
        // A success reports its message and code 0 to the listener.
        ReportFactory.create(once, true, listener, 1, 1).onResult(0, "ok");
        assertEquals("1:ok:0", told.get(told.size() - 1));
    }

    @Test
    public void anInstalledOrReplacedAppIsToldToTheButtons() {
        Application app = RuntimeEnvironment.getApplication();
        AdClickTest.initAds(app);
        final List<String> events = new ArrayList<>();
        DownloadStateManager.AppStateListener listener = new DownloadStateManager.AppStateListener() {
            @Override
            public void onInstallStateChanged(String packageName) {
                events.add("install:" + packageName);
            }

            @Override
            public void onActionPackageChanged(String packageName) {
                events.add("replace:" + packageName);
            }
        };
        DownloadStateManager.getInstance().addAppStateListener(listener);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:com.example.game")));
        // The broadcasts are only delivered once the main looper runs. The listener then receives
        // the package name from each package: URI, in send order.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[install:com.example.game, replace:com.example.game]", events.toString());
    }
}
