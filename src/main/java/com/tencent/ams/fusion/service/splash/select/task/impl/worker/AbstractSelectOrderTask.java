/*
 * Runs one step of splash order selection and builds the responses it returns. execute() checks
 * the request, times the subclass's executeInternal(), stamps the elapsed milliseconds on the
 * result and wraps it in a task response that the getters read later. The builder methods make
 * success responses, which carry an order and stop selection, and failure responses, which carry a
 * raw reason, the subclass's fail reason and order type, and one event. execute() sets mStartTime
 * and postReportEvent reads it, so reports should follow the start of execute.
 */
package com.tencent.ams.fusion.service.splash.select.task.impl.worker;

import com.tencent.ams.fusion.service.splash.model.SplashOrder;
import com.tencent.ams.fusion.service.splash.select.SelectOrderReporter;
import com.tencent.ams.fusion.service.splash.select.SelectOrderResponse;
import com.tencent.ams.fusion.service.splash.select.task.SelectOrderTask;
import com.tencent.ams.fusion.service.splash.select.task.SelectOrderTaskRequest;
import com.tencent.ams.fusion.service.splash.select.task.SelectOrderTaskResponse;
import com.tencent.ams.fusion.service.splash.select.task.impl.response.SelectOrderTaskResponseImpl;
import com.tencent.ams.fusion.service.splash.select.task.impl.response.event.EventParam;
import com.tencent.ams.fusion.service.splash.select.task.impl.response.order.AbstractSelectOrderResponse;
import com.tencent.ams.fusion.service.splash.select.task.impl.response.order.SelectOrderResponseImpl;
import com.tencent.ams.fusion.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class AbstractSelectOrderTask implements SelectOrderTask {

    private SelectOrderTaskRequest mRequest;
    private SelectOrderTaskResponse mResponse;
    public long mStartTime;

    /**
     * Unlike generateIllegalSelectOrderResponse, this leaves loss, the continue flag and events at
     * the SelectOrderResponseImpl defaults, and wraps the result so execute can return it
     * directly.
     */
    public SelectOrderTaskResponse generateIllegalResponse(int rawFailReason) {
        AbstractSelectOrderResponse selectOrderResponse = new SelectOrderResponseImpl();
        selectOrderResponse.setRawFailReason(rawFailReason);
        selectOrderResponse.setFailReason(getFailReason());
        selectOrderResponse.setSelectOrderType(getSelectOrderType());
        return generateResponse(selectOrderResponse);
    }

    public SelectOrderResponse generateIllegalSelectOrderResponse(int rawFailReason) {
        // Integer.MIN_VALUE marks the event id and sub code as unset; the failure is not a loss
        // and selection goes on to the next task.
        return generateIllegalSelectOrderResponse(rawFailReason, Integer.MIN_VALUE, Integer.MIN_VALUE, false);
    }

    public SelectOrderResponse generateIllegalSelectOrderResponse(
            int rawFailReason, int eventId, int eventSubCode, boolean isLoss) {
        return generateIllegalSelectOrderResponse(rawFailReason, eventId, eventSubCode, isLoss, true);
    }

    /**
     * The fail reason and order type come from the subclass, while the raw reason is the caller's
     * code; exactly one event is attached, even when its id and sub code are MIN_VALUE.
     */
    public SelectOrderResponse generateIllegalSelectOrderResponse(
            int rawFailReason, int eventId, int eventSubCode, boolean isLoss, boolean isNeedContinue) {
        AbstractSelectOrderResponse selectOrderResponse = new SelectOrderResponseImpl();
        selectOrderResponse.setRawFailReason(rawFailReason);
        selectOrderResponse.setFailReason(getFailReason());
        selectOrderResponse.setSelectOrderType(getSelectOrderType());
        selectOrderResponse.setLoss(isLoss);
        selectOrderResponse.setNeedContinue(isNeedContinue);
        EventParam eventParam = new EventParam();
        eventParam.setEventId(eventId);
        eventParam.setEventSubCode(eventSubCode);
        List<EventParam> events = new ArrayList<>();
        events.add(eventParam);
        selectOrderResponse.setEvents(events);
        return selectOrderResponse;
    }

    public SelectOrderResponse generateSelectOrderResponse(SplashOrder order) {
        // Passes a single MIN_VALUE id, so the response carries one event with no real id.
        return generateSelectOrderResponse(order, Integer.MIN_VALUE);
    }

    /**
     * Each id becomes an event with sub code MIN_VALUE; for example, ids 3 and 5 give two events
     * in that order. A null array leaves events null, so no events are set.
     */
    public SelectOrderResponse generateSelectOrderResponse(SplashOrder order, int... eventIds) {
        EventParam[] events = null;

        if (eventIds != null) {
            events = new EventParam[eventIds.length];
            for (int i = 0; i < eventIds.length; i++) {
                EventParam eventParam = new EventParam();
                eventParam.setEventId(eventIds[i]);
                eventParam.setEventSubCode(Integer.MIN_VALUE);
                events[i] = eventParam;
            }
        }

        return generateSelectOrderResponse(order, events);
    }

    public SelectOrderResponse generateSelectOrderResponse(SplashOrder order, EventParam... events) {
        AbstractSelectOrderResponse selectOrderResponse = new SelectOrderResponseImpl();
        // A found order ends selection, so later tasks should not run.
        selectOrderResponse.setNeedContinue(false);
        selectOrderResponse.setSelectOrderType(getSelectOrderType());
        selectOrderResponse.setSplashOrder(order);
        // Arrays.asList gives a fixed-size list backed by the array; empty or null input keeps the
        // response's default events.
        if (!Utils.isEmpty(events)) {
            selectOrderResponse.setEvents(Arrays.asList(events));
        }
        return selectOrderResponse;
    }

    public SelectOrderTaskResponse generateResponse(SelectOrderResponse response) {
        SelectOrderTaskResponseImpl taskResponse = new SelectOrderTaskResponseImpl();
        taskResponse.setSelectOrderResponse(response);
        return taskResponse;
    }


    public SelectOrderTaskRequest getRequest() {
        return mRequest;
    }

    public void setRequest(SelectOrderTaskRequest mRequest) {
        this.mRequest = mRequest;
    }

    @Override
    public SelectOrderTaskResponse execute() {
        // A missing request or inner select request fails with raw reason 1 without running the
        // subclass, timing it or storing mResponse, so getResponse stays null.
        if (mRequest == null || mRequest.getSelectOrderRequest() == null) {
            return generateIllegalResponse(1);
        }
        mStartTime = System.currentTimeMillis();
        SelectOrderResponse selectOrderResponse = executeInternal();
        // Only AbstractSelectOrderResponse exposes setTimeCost; other response types are passed on
        // without a time cost set here.
        if (selectOrderResponse instanceof AbstractSelectOrderResponse) {
            long endTime = System.currentTimeMillis();
            ((AbstractSelectOrderResponse) selectOrderResponse).setTimeCost(endTime - mStartTime);
        }
        // Stored so that getResponse, getResponseBeforeFinish and getCostTime can read it after
        // the run.
        mResponse = generateResponse(selectOrderResponse);
        return mResponse;
    }

    /**
     * Called only after the request check passes, so subclasses can use
     * getRequest().getSelectOrderRequest() without null checks.
     */
    public abstract SelectOrderResponse executeInternal();

    @Override
    public void cancel() {
    }

    @Override
    public SelectOrderTaskResponse getResponse() {
        return mResponse;
    }

    @Override
    public SelectOrderTaskResponse getResponseBeforeFinish() {
        return mResponse;
    }

    @Override
    public long getCostTime() {
        // Returns -1 when execute has not stored a response or the stored one has no inner select
        // response.
        if (mResponse != null && mResponse.getSelectOrderResponse() != null) {
            return mResponse.getSelectOrderResponse().getTimeCost();
        }
        return -1;
    }

    public void postReportEvent(SplashOrder order, int reportSubType, int eventId, int eventSubCode) {
        // Elapsed time is measured from the start of execute, not from the start of the whole
        // selection.
        long timeCost = System.currentTimeMillis() - mStartTime;
        // The reporter takes eventId before reportSubType, while this method takes reportSubType
        // first, so keep the arguments in this order.
        SelectOrderReporter.postReportEvent(getRequest() != null ? getRequest().getSelectOrderRequest() : null,
                order, eventId, reportSubType, timeCost, eventSubCode);
    }

    public void postReportEvent(int eventId, int reportSubType) {
        // A null order and a MIN_VALUE sub code mark those fields as unset.
        postReportEvent(null, reportSubType, eventId, Integer.MIN_VALUE);
    }
}
