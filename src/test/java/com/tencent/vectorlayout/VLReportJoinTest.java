/*
 * Attaches an IVLInjector whose reporter records every call. It checks that the card info builder
 * from the injector is served back by the wrapper. It then checks that TDFReportProxyCompatV1
 * passes set-report-data, event and exposure-traversal calls on to the injected reporter, in call
 * order. The reporter logs the element id, the event id and "traverse" into one list, so the order
 * of entries shows the order of calls.
 */
package com.tencent.vectorlayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;

import com.tencent.tdf.common.report.TDFReportData;
import com.tencent.tdf.common.report.TDFReportProxyCompatV1;
import com.tencent.vectorlayout.card.input.IVLCardInfoBuilder;
import com.tencent.vectorlayout.core.config.VLMediaConfig;
import com.tencent.vectorlayout.script.IScriptModuleFactory;
import com.tencent.vectorlayout.vlcomponent.utils.IFontInjector;
import com.tencent.vectorlayout.vninjector.IVLInjector;
import com.tencent.vectorlayout.vninjector.VLInjectorWrapper;
import com.tencent.vectorlayout.vnutil.report.IVLReporter;
import com.tencent.vectorlayout.vnutil.report.VLReportData;
import com.tencent.vectorlayout.vnutil.soload.ISoLoader;
import com.tencent.vectorlayout.vnutil.tool.VLLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 12: the reporter the app's injector creates receives the cards' exposure reports.
 */
@RunWith(RobolectricTestRunner.class)
public class VLReportJoinTest {

    @Test
    public void injectedReporterReceivesCardReports() {
        final List<Object> reported = new ArrayList<>();
        // Returns null for any card id; only its identity is checked.
        final IVLCardInfoBuilder builder = cardId -> null;
        IVLInjector injector = new IVLInjector() {
            @Override public IFontInjector createFontInjector() { return null; }
            @Override public VLLogger.IVLLog createLogInstance() { return null; }
            @Override public VLMediaConfig createMediaConfig() { return new VLMediaConfig.Builder().build(); }
            @Override public IScriptModuleFactory createScriptModuleFactory() { return null; }
            @Override public IVLCardInfoBuilder createVLPageInfoBuilder() { return builder; }
            @Override public ISoLoader createSoLoader() { return null; }
            // Each reporter method appends one entry, and getExtraReportInfo appends nothing.
            @Override public IVLReporter createVLReporter() {
                return new IVLReporter() {
                    @Override public void reportEvent(String eventId, View view, Map<String, Object> extra) {
                        reported.add(eventId);
                    }
                    @Override public void setReportData(View view, VLReportData data) { reported.add(data.elementId); }
                    @Override public void traverseExposure() { reported.add("traverse"); }
                    @Override public Map<String, String> getExtraReportInfo(View view) { return null; }
                };
            }
        };
        // What VectorLayout.setInjector does.
        VLInjectorWrapper.ME.attach(injector);
        // The wrapper hands back the same builder instance that the injector created.
        assertSame(builder, VLInjectorWrapper.ME.getPageInfoBuilder());

        View view = new View(RuntimeEnvironment.getApplication());
        // A new proxy with no reporter passed in, so it must reach the injected reporter through
        // the wrapper.
        TDFReportProxyCompatV1 proxy = new TDFReportProxyCompatV1();
        TDFReportData data = new TDFReportData.Builder().setElementId("poster").build();
        proxy.setReportData(view, data);
        proxy.reportEvent("imp", view, null);
        proxy.traverseExposure();

        // Three calls give three entries in call order: element id "poster", event "imp", then
        // "traverse".
        assertEquals(3, reported.size());
        assertEquals("poster", reported.get(0));
        assertEquals("imp", reported.get(1));
        assertEquals("traverse", reported.get(2));
    }
}
