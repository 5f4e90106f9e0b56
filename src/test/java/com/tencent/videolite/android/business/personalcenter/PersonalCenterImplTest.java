package com.tencent.videolite.android.business.personalcenter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The privacy page's address in a release build: the settings entry asks for the page without its
 * settings part.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class PersonalCenterImplTest {

    @Test
    public void settingsEntryKeepsThePrivacyDocumentsPath() {
        Uri page = Uri.parse(Uri.parse(new PersonalCenterImpl().getUrl(true)).getQueryParameter("url"));

        assertEquals("/document/priview/a0ad886041e644af93f2a2ab91dd84bb", page.getPath());
        assertEquals("1", page.getQueryParameter("disableSetting"));
    }
}
