package com.tencent.qqlive.qadreport.adaction.jceconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tencent.qqlive.protocol.pb.AdAction;
import com.tencent.qqlive.protocol.pb.AdActionType;
import com.tencent.qqlive.protocol.pb.AdDownloadAction;
import com.tencent.qqlive.qadutils.QAdPBParseUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JCEConvertManagerTest {

    @Test
    public void downloadActionConvertsToJceWithItsDownloadItem() {
        AdDownloadAction download = new AdDownloadAction.Builder()
                .package_name("com.example.app").app_name("Example").build();
        AdAction pb = new AdAction.Builder()
                .action_type(AdActionType.AD_ACTION_TYPE_DOWNLOAD)
                .data(QAdPBParseUtils.makeAny(AdDownloadAction.class, download)).build();

        com.tencent.qqlive.ona.protocol.jce.AdAction jce =
                (com.tencent.qqlive.ona.protocol.jce.AdAction) JCEConvertManager.get().convert(pb);

        assertEquals(1, jce.actionType);
        assertEquals("com.example.app", jce.actionItem.adDownload.packageName);
        assertEquals("Example", jce.actionItem.adDownload.appName);
        assertNull(JCEConvertManager.get().convert(null));
    }
}
