package com.tencent.videolite.android.dlna;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tencent.videolite.android.business.service.DlnaController;
import com.tencent.videolite.android.datamodel.model.VideoDetailBundleBean;

import org.junit.After;
import org.junit.Test;

/**
 * The cast service remembers the page that started a cast (the video detail page sets it while
 * casting) and tells a page whether it is that one: same page class, then the same original URL,
 * else the same cid, else (no cids) the same vid.
 */
public class DlnaServiceImplTest {

    private final DlnaServiceImpl service = new DlnaServiceImpl();

    private static DlnaController.DlnaCallbackInfo page(Class<?> cls, String url, String cid, String vid) {
        VideoDetailBundleBean bean = new VideoDetailBundleBean();
        bean.originalUrl = url;
        bean.cid = cid;
        bean.vid = vid;
        return new DlnaController.DlnaCallbackInfo(1, cls, bean);
    }

    @After
    public void tearDown() {
        service.setCastInfo(null);
    }

    @Test
    public void matchesTheCastingPageByUrlThenCidThenVid() {
        assertFalse(service.isSameCastInfo(page(Activity.class, "", "", "v1")));

        service.setCastInfo(page(Activity.class, "", "c1", "v1"));
        assertTrue(service.isSameCastInfo(page(Activity.class, "", "c1", "v2")));
        assertFalse(service.isSameCastInfo(page(Activity.class, "", "c2", "v1")));
        assertFalse(service.isSameCastInfo(page(Object.class, "", "c1", "v1")));

        service.setCastInfo(page(Activity.class, "", "", "v1"));
        assertTrue(service.isSameCastInfo(page(Activity.class, "", "", "v1")));
        assertFalse(service.isSameCastInfo(page(Activity.class, "", "c9", "v1")));

        service.setCastInfo(page(Activity.class, "u://a", "c1", "v1"));
        assertTrue(service.isSameCastInfo(page(Activity.class, "u://a", "c2", "v2")));
    }
}
