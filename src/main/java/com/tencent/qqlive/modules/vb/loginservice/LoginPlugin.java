/*
 * Contract for one login provider, identified by getLoginType. It prepares tokens, refreshes or
 * logs out a cached account, and schedules or cancels timed refresh under the id from getTimerId.
 */
package com.tencent.qqlive.modules.vb.loginservice;

interface LoginPlugin {
    void setListener(LoginCallback listener);
    int prepareToken(boolean force, boolean request_way);
    int getLoginType();
    int refresh(VBLoginAccountInfo cacheAccount, int event);
    int logout(VBLoginAccountInfo cacheAccount);
    long scheduleRefresh(VBLoginAccountInfo cacheAccount, boolean force);
    void cancelScheduleRefresh();
    String getTimerId();
}
