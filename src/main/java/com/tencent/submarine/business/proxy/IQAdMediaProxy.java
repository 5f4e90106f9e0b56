/*
 * One hook that updates the mid ad at a position after content unlocks.
 */
package com.tencent.submarine.business.proxy;

public interface IQAdMediaProxy {
    void updateMidAdAfterContentUnlock(int position, boolean needUnlockByAd);
}
