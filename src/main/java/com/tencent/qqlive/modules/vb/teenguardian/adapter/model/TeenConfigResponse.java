/*
 * Wraps either a JCE or a PB teen guardian configuration response behind one set of accessors,
 * choosing by the manager's isUsePb flag on every call. In PB mode only getCurrentUserMode reads
 * the PB response; the other getters return fixed defaults and the setters do nothing. In JCE mode
 * the getters fall back to the same defaults when no JCE response is set. The setters write
 * straight into the held JCE response.
 */
package com.tencent.qqlive.modules.vb.teenguardian.adapter.model;

import com.tencent.qqlive.modules.vb.teenguardian.adapter.VBTeenGuardianInitTask;
import com.tencent.qqlive.ona.protocol.jce.TeenGuardianConfigResponse;
import com.tencent.qqlive.protocol.pb.submarine.GetSubmarineTeenConfigResponse;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineTeenStatus;

/**
 * @Description: 适配类
 */

public class TeenConfigResponse {

    private TeenGuardianConfigResponse jceResponse;
    private GetSubmarineTeenConfigResponse pbResponse;
    private int pbTeenStatus = -1;

    public void setJceResponse(TeenGuardianConfigResponse jceResponse) {
        this.jceResponse = jceResponse;
    }

    public TeenGuardianConfigResponse getJceResponse() {
        return jceResponse;
    }

    public void setPbResponse(GetSubmarineTeenConfigResponse pbResponse) {
        this.pbResponse = pbResponse;
    }

    public GetSubmarineTeenConfigResponse getPbResponse() {
        return pbResponse;
    }

    /**
     * A return of 0 means no interval is available, either because PB mode is on or because no JCE
     * response is set.
     */
    public long getReportInterval() {
        if(VBTeenGuardianInitTask.getTeenGuardianMgr().isUsePb()) {
            return 0;
        }

        return null == jceResponse ? 0 : jceResponse.reportInterval;
    }

    public long getDisplayInterval() {
        if(VBTeenGuardianInitTask.getTeenGuardianMgr().isUsePb()) {
            return 0;
        }

        return null == jceResponse ? 0 : jceResponse.displayInterval;
    }

    public long getLimitedBusinessMask() {
        if(VBTeenGuardianInitTask.getTeenGuardianMgr().isUsePb()) {
            return 0;
        }

        return null == jceResponse ? 0 : jceResponse.limitedBusinessMask;
    }

    /**
     * Returns null in PB mode but an empty string when no JCE response is set, so callers must
     * handle both.
     */
    public String getSessionCode() {
        if(VBTeenGuardianInitTask.getTeenGuardianMgr().isUsePb()) {
            return null;
        }

        return null == jceResponse ? "" : jceResponse.teenGuardSessionCode;
    }

    public boolean isPromptActive() {
        if(VBTeenGuardianInitTask.getTeenGuardianMgr().isUsePb()) {
            return false;
        }

        return null == jceResponse ? false : jceResponse.isPromptActive;
    }

    /**
     * Setters only change an existing JCE response; a value set before setJceResponse is lost.
     */
    public void setCurrentUserMode(int currentUserMode) {
        if(VBTeenGuardianInitTask.getTeenGuardianMgr().isUsePb()) {
            return;
        }

        if(jceResponse != null) {
            jceResponse.currentUserMode = currentUserMode;
        }
    }

    /**
     * In PB mode, teen_status SUBMARINE_TEEN_STATUS_ON maps to 1, and any other status or a
     * missing response maps to 0.
     */
    public int getCurrentUserMode() {
        if(VBTeenGuardianInitTask.getTeenGuardianMgr().isUsePb()) {
            return null == pbResponse ? 0 : pbResponse.teen_status == SubmarineTeenStatus.SUBMARINE_TEEN_STATUS_ON ? 1 : 0;
        }

        return null == jceResponse ? 0 : jceResponse.currentUserMode;
    }

    /**
     * A return of -1 means no user type is available, either because PB mode is on or because no
     * JCE response is set.
     */
    public int getUserType() {
        if(VBTeenGuardianInitTask.getTeenGuardianMgr().isUsePb()) {
            return -1;
        }

        return null == jceResponse ? -1 : jceResponse.userType;
    }

    public void setUserType(int userType) {
        if(VBTeenGuardianInitTask.getTeenGuardianMgr().isUsePb()) {
            return;
        }

        if(jceResponse != null) {
            jceResponse.userType = userType;
        }
    }

    public long getServerTime() {
        if(VBTeenGuardianInitTask.getTeenGuardianMgr().isUsePb()) {
            return 0;
        }

        return null == jceResponse ? 0 : jceResponse.serverTime;
    }

    public void setReportInterval(long time) {
        if(VBTeenGuardianInitTask.getTeenGuardianMgr().isUsePb()) {
            return;
        }

        if(jceResponse != null) {
            jceResponse.reportInterval = time;
        }
    }

    public void setSessionCode(String sessionCode) {
        if(VBTeenGuardianInitTask.getTeenGuardianMgr().isUsePb()) {
            return;
        }

        if(jceResponse != null) {
            jceResponse.teenGuardSessionCode = sessionCode;
        }
    }

}
