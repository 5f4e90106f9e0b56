/*
 * Drives the template manager singleton in Robolectric. The first test initializes it with a fetch
 * listener that answers at once with one template (id 7) and starts a sync. It then polls until
 * that template can be loaded and a change notification has arrived. The second test writes two
 * models with the same id straight through the DAO singleton and reads back which one was kept.
 */
package com.tencent.qqlive.modules.template;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.tencent.qqlive.modules.template.data.TemplateDao;
import com.tencent.qqlive.modules.template.data.TemplateModel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Templates fetched from the remote side are stored in the template database, found by id, and
 * the data-change listeners are told.
 */
@RunWith(RobolectricTestRunner.class)
public class DRTemplateManagerTest {

    @Test
    public void fetchedTemplateIsStoredAndLoadedById() throws Exception {
        // Counts onDataChange calls so the test can require exactly one notification for one sync.
        final AtomicInteger changes = new AtomicInteger();
        DRTemplateManager manager = DRTemplateManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication(), "dr_templates", "dr_template_test.db",
                new DRTemplateManager.FetchListener() {
                    @Override
                    public void fetchData(long time, String pageContext, TemplateFetchCallBack callBack) {
                        // The callback fires synchronously inside fetchData with a single model
                        // whose JSON carries type "card"; the other arguments are passed as they
                        // stand.
                        callBack.onLoadSuccess(new ArrayList<>(Arrays.asList(
                                new TemplateModel(7, 1, 0, 100, "{\"type\":\"card\"}"))), false, "ctx");
                    }
                }, 10);
        // ListenerMgr holds listeners weakly: keep this one referenced.
        DRTemplateManager.DataChangeListener listener = new DRTemplateManager.DataChangeListener() {
            @Override
            public void onDataChange() {
                changes.incrementAndGet();
            }
        };
        manager.addDataChangeListener(listener);
        // Nothing has been fetched yet, so id 7 must still be absent before the sync starts.
        assertNull(manager.loadTemplate(7));

        manager.synchronizeRes();
        JSONObject template = null;
        // Polls at most 100 times at 50 ms, about 5 s, and idles the main looper each round so
        // posted work runs. It stops once the template is readable and at least one change has
        // been counted; a timeout fails one of the assertions below.
        for (int i = 0; i < 100 && (template == null || changes.get() == 0); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
            template = manager.loadTemplate(7);
        }
        assertEquals("card", template.getString("type"));
        // Id 7 is the only id stored, so it is also the largest.
        assertEquals(7, manager.getMaxId());
        assertEquals(1, changes.get());
        // The manager comes from getInstance and outlives the test, so the listener is
        // unregistered at the end.
        manager.removeDataChangeLister(listener);
    }

    @Test
    public void templateSentAgainAfterItsRowWasDeletedIsStored() {
        TemplateDao dao = TemplateDao.getInstance();
        dao.init(RuntimeEnvironment.getApplication(), "dr_template_dao_test.db");
        dao.insertOrUpdateList(new ArrayList<>(Arrays.asList(new TemplateModel(9, 1, 1, 100, "{}"))));
        dao.insertOrUpdateList(new ArrayList<>(Arrays.asList(new TemplateModel(9, 2, 0, 200, "{}"))));
        // Both lists carry id 9; the row read back has version 2, the value the second model was
        // built with, so the later insert replaced the earlier row.
        assertEquals(2, dao.getModel(9).version);
    }
}
