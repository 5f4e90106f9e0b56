/*
 * Splits a measured download speed into a reported download part and an added acceleration part,
 * but only while the user is VIP or trying acceleration; otherwise the speeds stay unchanged. A
 * singleton holds the flags and the baseline speed, which setLastUserSpeed records only while
 * neither flag is set. Each call randomly jitters that baseline.
 */
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.offline;

import java.util.Random;

public class TVKOfflineSpeedRule {
    private static final String FILE_NAME = "TVKOfflineSpeedRule";
    private static final String TAG = "tpproxy_offline";

    private static TVKOfflineSpeedRule offlineSpeedRule = null;

    private boolean isVip = false;
    private boolean isTryAccelerate = false;

    private int mLastUserSpeed = Integer.MAX_VALUE;
    private int mAdjustPercent = 20;
    private int mMinAcceleratePercent = 10;
    /**
     * Widths passed to nextInt: 21 gives added percentages from 10 to 30, and the sharp width of
     * 11 gives scaling from 90 to 100 percent.
     */
    private int mMaxAddPercent = 30 - 10 + 1;
    private int mMinUserSpeedProtected = 100;
    private int mMinSharpSpeedPercent = 90;
    private int mMaxSharpSpeedPercent = 100 - 90 + 1;
    public class SpeedObj{
        public int dSpeed = 0;
        public int aSpeed = 0;

        public SpeedObj(int dSpeed, int aSpeed) {
            this.dSpeed = dSpeed;
            this.aSpeed = aSpeed;
        }
    }
    public static synchronized TVKOfflineSpeedRule getInstance() {
        if (null == offlineSpeedRule) {
            offlineSpeedRule = new TVKOfflineSpeedRule();
        }
        return offlineSpeedRule;

    }
    /**
     * Changes obj in place using integer division. Example: baseline 1000 moved up by 10 percent
     * gives x 1100; with dSpeed 1500 and uAdd 20, aSpeed becomes 400 + 300 = 700 and dSpeed
     * becomes 1100. If x exceeds dSpeed or is at most 100, dSpeed is instead scaled to 90–100
     * percent and aSpeed is uAdd percent of the new value.
     */
    public void getDownloadSpeedAndAdditionalSpeed(SpeedObj obj){
        if (isTryAccelerate == true || isVip == true) {
            int x = 0;
            int y = 0;
            Random random = new Random();
            int rand = random.nextInt(2);
            if (rand == 1) {
                x = mLastUserSpeed + (random.nextInt(mAdjustPercent) + 1)*mLastUserSpeed/100;
            } else {
                x = mLastUserSpeed - (random.nextInt(mAdjustPercent) + 1)*mLastUserSpeed/100;
            }
            int uAdd = random.nextInt(mMaxAddPercent) + mMinAcceleratePercent;
            if (x > obj.dSpeed || x <= mMinUserSpeedProtected) {
                int sharp = random.nextInt(mMaxSharpSpeedPercent) + mMinSharpSpeedPercent;
                obj.dSpeed = obj.dSpeed*sharp/100;
                obj.aSpeed = obj.dSpeed*uAdd/100;
            } else {
                y = obj.dSpeed - x;
                obj.aSpeed = y + obj.dSpeed*uAdd/100;
                obj.dSpeed = x;
            }
        }
    }
    /**
     * Ignored while either flag is set, so the baseline stays the last speed recorded without
     * acceleration.
     */
    public void setLastUserSpeed(int speed){
        if (isTryAccelerate == false && isVip == false)
            mLastUserSpeed = speed;
    }
    public void setQQIsVip(boolean isVIP){
        isVip = isVIP;
    }
    public void setTryAccelerate(boolean needTry){
        isTryAccelerate = needTry;
    }
}
