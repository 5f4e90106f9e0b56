/*
 * Host actions: opening a personal-center setting item and reporting tab events.
 */
package com.tencent.submarine.business.proxy;

public interface IBusinessAction {
    void toPersonalCenterSettingSpecifyItem(String itemId);

    void doReportTabEvent(int index, String tabStr);
}
