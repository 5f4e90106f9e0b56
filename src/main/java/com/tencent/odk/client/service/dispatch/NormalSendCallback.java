/*
 * Completes a batch send started through EventBatchManager. onError receives the batch id with the
 * HTTP result, takes the ReportTask out of the pending map and classifies the result with the same
 * codes as BaseSendCallback. Success and failure both record the send duration in
 * StatisticsCounter and flush StatService's pending events. The task's refcount then decides what
 * happens in EventBuffer. At 2 the events are already stored, so success deletes them and failure
 * recovers them; at 1 they are not, so success does nothing and failure inserts them. A task moves
 * to 3 after success or 4 after failure; other refcount values change nothing in storage.
 */
package com.tencent.odk.client.service.dispatch;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.odk.client.report.ErrorReporter;
import com.tencent.odk.client.report2.StatisticsCounter;
import com.tencent.odk.client.store.Event;
import com.tencent.odk.client.store.EventBuffer;
import com.tencent.odk.client.utils.Logger;
import com.tencent.odk.client.utils.MiscUtils;

import java.util.List;

import org.json.JSONObject;

  class NormalSendCallback implements ErrorCallback {
    public final EventBatchManager manager;

     public NormalSendCallback(EventBatchManager eventBatchManager) {
      manager = eventBatchManager;
    }

    @Override
    public void onError(int batchId, int returnCode, String returnMessage, Throwable error) {
      Logger.debug("normal send return code: "
                      + returnCode
                      + " result :"
                      + returnMessage
                      + " "
                      + (error == null ? "" : " , error : " + error));
      // The id must be one returned by EventBatchManager.enqueue. An unknown or already handled
      // id, such as a second response for the same batch, is logged and ignored.
      ReportTask reportTask = (ReportTask) EventBatchManager.getPendingBatches(manager).get(batchId);
      if (reportTask == null) {

        Logger.warn("");
        return;
      }
      // Removing the task first keeps TimeoutChecker from storing these events after the response,
      // and lets the checker stop once the map is empty.
      EventBatchManager.getPendingBatches(manager).remove(batchId);
      if (returnCode == 200 && !TextUtils.isEmpty(returnMessage)) {
        try {
          JSONObject jsonRes = new JSONObject(returnMessage);
          // Same success rule as BaseSendCallback: "ret" must be 0. An "e" field is reported as
          // 4007 with the batch size, but the send still counts as success.
          if (jsonRes.has("ret")
              && 0 == jsonRes.getInt("ret")) {
            if (jsonRes.has("e")) {
              ErrorReporter.getInstance(StatService.getContext())
                  .report(
                      null,
                      4007,
                      "normal send error data msg e :" + jsonRes.optInt("e"),
                      reportTask.getEvents().size());
            }
            onSendSuccess(reportTask, jsonRes);
          } else {
            ErrorReporter.getInstance(StatService.getContext())
                .report(
                    null,
                    4003,
                    "prase result ret != 0 , result = " + returnMessage,
                    reportTask.getEvents().size());
            onSendFailure(reportTask, 4003);
          }
        } catch (Throwable e) {
          Logger.error("on event send callback", e);
          ErrorReporter.getInstance(StatService.getContext())
              .report(
                  e,
                  4006,
                  "prase result error : " + e.toString() + " , result = " + returnMessage,
                  reportTask.getEvents().size());
          onSendFailure(reportTask, 4006);
        }
      } else {
        Logger.debug("normalsend return code: "
                + returnCode
                + " result :"
                + returnMessage
                + " , error : "
                + error);
        handleSendError(reportTask, returnCode, returnMessage, error);
      }
    }

     public void onSendFailure(ReportTask reportTask, int errorCode) {
      // Elapsed time since the task was created, converted from nanoseconds to milliseconds and
      // cast to int.
      int duration =
          (int) MiscUtils.nanosToMillis(System.nanoTime() - reportTask.getCreatedNanos());
      StatisticsCounter.recordDurationWithCode(StatService.getContext(),
          reportTask.getEvents().size(), errorCode, duration);
      StatService.getInstance((Context) null).flushPendingEvents();
      // 2 to 4 means TimeoutChecker already stored the events, so they are recovered in the
      // buffer. 1 to 4 means they were never stored, so they are inserted now with the false flag.
      if (reportTask.getRefCount().compareAndSet(2, 4)) {
        Logger.debug("send failed , event already insert but not completed , need recovery after");
        EventBuffer.getInstance(StatService.getContext()).recoverEvents(reportTask.getEvents());

      } else if (reportTask
          .getRefCount()
          .compareAndSet(1, 4)) {
        EventBuffer.getInstance(StatService.getContext()).insertEvents(reportTask.getEvents(), false);
      }
    }

     public void onSendSuccess(ReportTask reportTask, JSONObject rsp) {
      List<Event> events = reportTask.getEvents();
      int duration = (int) MiscUtils.nanosToMillis(System.nanoTime() - reportTask.getCreatedNanos());
      StatisticsCounter.recordDuration(
          StatService.getContext(), reportTask.getEvents().size(), duration);
      StatService.getInstance((Context) null).flushPendingEvents();
      // After a successful send, EventBuffer is asked to send what it has stored.
      EventBuffer.getInstance(StatService.getContext()).sendStored();
      // Builds a log line of event indexes, for example "( 3 4 7 )" for events with indexes 3, 4
      // and 7.
      StringBuilder sb = new StringBuilder(100);
      sb.append("( ");
      for (Event e : events) {
        sb.append(e.getIndex());
        sb.append(" ");
      }
      sb.append(")");
      // 1 to 3 needs no storage work; 2 to 3 deletes the copies that TimeoutChecker stored
      // earlier.
      if (reportTask.getRefCount().compareAndSet(1, 3)) {
        Logger.debug("send  idx in " + sb.toString() + " events ok");
        // nothing to do
      } else if (reportTask.getRefCount().compareAndSet(2, 3)) {
        Logger.debug("send  " + sb.toString() + " events ok, event alread insert , need  delete");
        EventBuffer.getInstance(StatService.getContext()).deleteEvents(events);
      }
    }

     /**
      * Reached when the code is not 200 or the body is empty. The mapping matches
      * BaseSendCallback.handleErrorCode: -1 gives 4005 with the throwable and 503 gives 4004.
      * Every branch passes the batch size to ErrorReporter.
      */
     private void handleSendError(ReportTask reportTask, int code, String msg, Throwable throwable) {
      if (code == -1) {
        ErrorReporter.getInstance(StatService.getContext())
            .report(throwable, 4005, msg, reportTask.getEvents().size());
        onSendFailure(reportTask, 4005);
      } else if (code == 4008) {
        ErrorReporter.getInstance(StatService.getContext())
            .report(null, 4008, msg, reportTask.getEvents().size());
        onSendFailure(reportTask, 4008);
      } else if (code == 4012) {
        ErrorReporter.getInstance(StatService.getContext())
            .report(null, 4012, msg, reportTask.getEvents().size());
        onSendFailure(reportTask, 4012);
      } else if (code == 4011) {
        ErrorReporter.getInstance(StatService.getContext())
            .report(null, 4011, msg, reportTask.getEvents().size());
        onSendFailure(reportTask, 4011);
      } else if (code == 4010) {
        ErrorReporter.getInstance(StatService.getContext())
            .report(null, 4010, msg, reportTask.getEvents().size());
        onSendFailure(reportTask, 4010);
      } else if (code == 4009) {
        ErrorReporter.getInstance(StatService.getContext())
            .report(null, 4009, msg, reportTask.getEvents().size());
        onSendFailure(reportTask, 4009);
      } else if (code != 200) {
        ErrorReporter.getInstance(StatService.getContext())
            .report(
                throwable,
                4004,
                "error reponse code is " + code,
                reportTask.getEvents().size());
        onSendFailure(reportTask, 4004);
      } else if (TextUtils.isEmpty(msg)) {
        ErrorReporter.getInstance(StatService.getContext())
            .report(
                throwable,
                4006,
                "server return data is empty",
                reportTask.getEvents().size());
        onSendFailure(reportTask, 4006);
      }
    }
  }
