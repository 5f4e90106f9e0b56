/*
 * Accumulates one account's play time between reports. addPlayTime grows unRecordedTime, and copy
 * takes a snapshot. The two update methods reconcile the live record with another record of the
 * same account. updateRecordFromBeforeReport subtracts that record's unreported time, clamped at
 * zero, while updateRecordFromAfterReport either adopts its userType and totalTime or adds its
 * unreported time back. addPlayTime, getUnRecordedTime and updateUnReportPlayTime are
 * synchronized; the other fields are used without locking.
 */
package com.tencent.qqlive.modules.vb.teenguardian.adapter.data;

import androidx.annotation.RestrictTo;

import com.tencent.qqlive.modules.vb.teenguardian.adapter.VBTeenGuardianInitTask;
import com.tencent.qqlive.modules.vb.teenguardian.export.IVBTeenGuardianMgr;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class PlayTimeRecord {//时间记录类

        private long dateTime;//记录存入读出时使用的时间
        private String account;            //记录存入读出时使用的用户的逻辑ID
        private int userType;              //记录存入读出时使用的用户类型
        private long totalTime;            //总的经过上报后返回的时间
        private long unRecordedTime;       //上报间隔内未上报的播放时间

        /**
         * Every new record, including each copy() and each row read by TeenGardianSQLite, goes
         * through reset, so construction always queries the manager for the time and login state.
         */
        public PlayTimeRecord (){
            reset();
        }

        public synchronized void addPlayTime(long time) {
            this.unRecordedTime += time;
            // reset already stamps the current time, so this branch only fires after dateTime was
            // set to 0 or the clock reported 0.
            if (dateTime == 0) {
                dateTime = VBTeenGuardianInitTask.getTeenGuardianMgr().getCurrentSystemTime();
            }
        }

        public PlayTimeRecord copy(){
            PlayTimeRecord record = new PlayTimeRecord();
            record.dateTime = dateTime;
            record.account = account;
            record.userType = userType;
            record.totalTime = totalTime;
            // The synchronized getter is used so the unrecorded time is read under the record's
            // lock.
            record.unRecordedTime = getUnRecordedTime();
            return record;
        }

        public String getAccount() {
            return account;
        }

        public long getDateTime() {
            return dateTime;
        }

        public long getTotalTime() {
            return totalTime;
        }

        public synchronized long getUnRecordedTime() {
            return unRecordedTime;
        }

        public int getUserType() {
            return userType;
        }

        public void reset(){
            userType = 0;
            totalTime = 0;
            unRecordedTime = 0;
            IVBTeenGuardianMgr mgr = VBTeenGuardianInitTask.getTeenGuardianMgr();
            dateTime = mgr.getCurrentSystemTime();
            if (mgr.isLogined()) {
                // Logged-in users are keyed by their login ID and everyone else by the non-login
                // ID; this account is what the update methods and the database match on.
                account = mgr.getLoginId();
            } else {
                account = mgr.getNonLoginId();
            }
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setDateTime(long dateTime) {
            this.dateTime = dateTime;
        }

        public void setTotalTime(long totalTime) {
            this.totalTime = totalTime;
        }

        public void setUnRecordedTime(long unRecordedTime) {
            this.unRecordedTime = unRecordedTime;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        @Override
        public String toString(){
            return "account=" + account + "\n" +
                    "dateTime" + dateTime + "\n" +
                    "userType=" + userType + "\n" +
                    "totalTime=" + totalTime + "\n" +
                    "unRecordedTime=" + unRecordedTime;
        }

        /** 用上报后的记录更新当前记录（仅同一账号）

         * @param isReRead 为 true 时同步用户类型和总时间，否则把其未上报时间加回
         * @param afterReportTime 上报后的记录
         */
        public void updateRecordFromAfterReport(PlayTimeRecord afterReportTime,boolean isReRead){
            // Records of another account are ignored. With isReRead the other record's userType
            // and totalTime replace these. Otherwise its unreported time is added back; for
            // example, 30 here plus 20 there gives 50.
            if (afterReportTime == null || !afterReportTime.account.equals(account)){
                return;
            }
            if (isReRead){
                userType = afterReportTime.userType;
                totalTime = afterReportTime.totalTime;
            } else {
                addPlayTime(afterReportTime.unRecordedTime);
            }
        }

        /** 用上报前的记录更新当前记录（仅同一账号）
         * @param beforeReportTime 其未上报时间会从当前未上报时间中减去
         */
        public void updateRecordFromBeforeReport(PlayTimeRecord beforeReportTime){
            if (beforeReportTime == null || !beforeReportTime.account.equals(account)){
                return;
            }

            // Removes only the time the snapshot carried, so play time added after the snapshot
            // survives: 50 now minus 20 in the snapshot leaves 30.
            updateUnReportPlayTime(beforeReportTime.unRecordedTime);
        }

        private synchronized void updateUnReportPlayTime(long lessTime){
            unRecordedTime -= lessTime;
            // A snapshot larger than the current value leaves 0 rather than a negative total; for
            // example, 10 minus 25 gives 0, not -15.
            if (unRecordedTime < 0){
                unRecordedTime = 0;
            }
        }

}
