/*
 * Drives the watch-history page under a plain Application with its dependencies set up in startUp:
 * logging, basic config, a record manager backed by the test's own lists and an HTTP task
 * registered for JceHttpPostTask. The registered task answers each request at once with one row
 * per stored record, so the page lists v1 and v2. openWithRecords opens the page and turns edit
 * mode on through the title bar, and confirmDelete presses the delete view and the dialog's
 * positive button. Each test then checks the single saveRecords call the page makes.
 */
package com.tencent.videolite.android.business.watchrecordui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import android.support.v7.widget.RecyclerView;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.BasicConfig;
import com.tencent.videolite.android.business.framework.dialog.CommonDialog;
import com.tencent.videolite.android.business.framework.ui.titlebar.BaseTitleBar;
import com.tencent.videolite.android.business.protocol.jce.JceHttpPostTask;
import com.tencent.videolite.android.component.log.LogPrinter;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.component.network.HttpEngine;
import com.tencent.videolite.android.component.network.api.BadHttpException;
import com.tencent.videolite.android.component.network.api.BaseTask;
import com.tencent.videolite.android.component.network.api.Request;
import com.tencent.videolite.android.component.network.api.Response;
import com.tencent.videolite.android.datamodel.litejce.DecorPoster;
import com.tencent.videolite.android.datamodel.litejce.Impression;
import com.tencent.videolite.android.datamodel.litejce.PosterInfo;
import com.tencent.videolite.android.datamodel.litejce.WatchRecordPostersV1Response;
import com.tencent.videolite.android.datamodel.litejce.WatchRecordUiData;
import com.tencent.videolite.android.datamodel.litejce.WatchRecordV1;
import com.tencent.videolite.android.datamodel.model.WatchRecord;
import com.tencent.videolite.android.watchrecord.RecordListener;
import com.tencent.videolite.android.watchrecord.RecordManager;
import com.tencent.videolite.android.watchrecord.RecordServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Watch history: the page lists the records the server describes, and its edit bar deletes what
 * the user selected through the record store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class WatchRecordListActivityTest {

    /** The record store: holds the records, and keeps what the page asks it to save. */
    private final List<WatchRecord> stored = new ArrayList<>();
    /**
     * Each saveRecords call appends its rows here and its appendable flag to savedAll at the same
     * index; JUnit makes a new instance per test, so both start empty and the counts checked below
     * are exact.
     */
    private final List<List<WatchRecord>> saved = new ArrayList<>();
    private final List<Boolean> savedAll = new ArrayList<>();

    /**
     * Runs before each test on the fresh instance, so every test starts with two stored records
     * and empty save lists.
     */
    @Before
    public void startUp() {
        // A device unpacks the app's native libraries into a folder of its own; the older image set-up's SoLoader needs one.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = RuntimeEnvironment.getApplication().getFilesDir().getAbsolutePath();
        // A printer that drops every message and returns 0 from each print method.
        LogUtil.init(new LogPrinter() {
            @Override
            public int printDebug(String tag, String msg) {
                return 0;
            }

            @Override
            public void flush(long timeout) {
            }

            @Override
            public int printError(String tag, String msg) {
                return 0;
            }

            @Override
            public int printInfo(String tag, String msg) {
                return 0;
            }
        }, "videolite", false);
        // Basic config is set by hand because the plain Application does not run the program's
        // start.
        BasicConfig.init(RuntimeEnvironment.getApplication(), false, 1, "test", null);
        // Two records, v1 and v2; the HTTP answer below builds its rows from this same list.
        stored.add(new WatchRecord(record("v1"), 0));
        stored.add(new WatchRecord(record("v2"), 0));
        // Only saveRecords and getRecords act: saveRecords records its arguments, getRecords hands
        // out the stored list itself, and the listener, delete, add and load calls are ignored.
        RecordServer.setInstance(new RecordManager<WatchRecord, Object>() {
            @Override
            public void addListener(RecordListener listener) {
            }

            @Override
            public void removeListener(RecordListener listener) {
            }

            @Override
            public void saveRecords(List<WatchRecord> rows, boolean appendable) {
                saved.add(rows);
                savedAll.add(appendable);
            }

            @Override
            public void delete(Object o) {
            }

            @Override
            public void addRecord(WatchRecord recordInfo) {
            }

            @Override
            public List<WatchRecord> getRecords() {
                return stored;
            }

            @Override
            public void load() {
            }
        });
        // In the server's place: the JCE task answers the page's request with a row per record sent.
        HttpEngine.register(JceHttpPostTask.class, request -> new BaseTask(request) {
            @Override
            protected void packageRequest(Request r) {
            }

            @Override
            protected void prepareRequest(Request r) {
            }

            @Override
            protected void executeRequest(Request r, Response response) {
            }

            @Override
            protected void parseResponse(Request r, Response response) {
            }

            @Override
            protected void onHttpError(BadHttpException e, Request r, Response response) {
            }

            @Override
            protected void onException(Exception e, Request r, Response response) {
            }

            // Only execute carries behaviour, and this override does not call the other five
            // methods, so they stay empty.
            @Override
            public void execute() {
                WatchRecordPostersV1Response answer = new WatchRecordPostersV1Response();
                answer.recordList = new ArrayList<>();
                // One row per stored record, each with totalTime 100 and a poster holding an empty
                // PosterInfo and Impression.
                for (WatchRecord record : stored) {
                    WatchRecordUiData row = new WatchRecordUiData();
                    row.record = record.getWatchRecordV1();
                    row.totalTime = 100;
                    row.poster = new DecorPoster();
                    row.poster.poster = new PosterInfo();
                    row.poster.poster.impression = new Impression();
                    answer.recordList.add(row);
                }
                Response response = new Response();
                response.setExtra(answer);
                // The callback fires inside execute on the calling thread, so the page has its
                // answer before execute returns.
                request.getCallback().onSuccess(0, request, response);
            }
        });
    }

    @After
    public void tearDown() {
        // Clears the record manager so no later test finds this instance in RecordServer.
        RecordServer.setInstance(null);
    }

    /**
     * The vid doubles as the record id, so each record is identified by its vid.
     */
    private static WatchRecordV1 record(String vid) {
        WatchRecordV1 record = new WatchRecordV1();
        record.vid = vid;
        record.recordId = vid;
        return record;
    }

    private WatchRecordListActivity openWithRecords() {
        // setup and an idle let the first request's answer bind before the item count is checked;
        // 2 matches the stored records.
        WatchRecordListActivity activity = Robolectric.buildActivity(WatchRecordListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.u9);
        assertEquals(2, list.getAdapter().getItemCount());
        // The title bar's edit entry (its tool slot) turns the edit mode on.
        View entry = ((BaseTitleBar) ReflectionHelpers.getField(activity, "titleBar")).getToolView().getView();
        ((View) entry.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Clicks the ej view, takes the latest dialog as a CommonDialog and presses its positive
     * button; each idle runs the work a click posts.
     */
    private static void confirmDelete(WatchRecordListActivity activity) {
        activity.findViewById(R.id.ej).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CommonDialog dialog = (CommonDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Select all, then delete: the store is asked to clear every record, loaded or not. */
    @Test
    public void selectAllThenDeleteClearsTheStore() {
        WatchRecordListActivity activity = openWithRecords();
        // In edit mode the rw view is clicked before deleting; the javadoc's select-all is this
        // click.
        activity.findViewById(R.id.rw).performClick();
        confirmDelete(activity);
        // Exactly one save call, with an empty row list and appendable true.
        assertEquals(1, saved.size());
        assertTrue(saved.get(0).isEmpty());
        assertTrue(savedAll.get(0));
    }

    /** One row tapped in edit mode, then delete: only that record is sent, marked for deletion. */
    @Test
    public void deletingOneRowSendsOnlyThatRecord() {
        WatchRecordListActivity activity = openWithRecords();
        RecyclerView list = activity.findViewById(R.id.u9);
        // Position 1 holds v2; the click goes to that row's dx view.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.dx).performClick();
        confirmDelete(activity);
        assertEquals(1, saved.size());
        // One save call with appendable false and a single row whose vid is v2.
        assertEquals(false, savedAll.get(0));
        assertEquals(1, saved.get(0).size());
        assertEquals("v2", saved.get(0).get(0).getWatchRecordV1().vid);
    }
}
