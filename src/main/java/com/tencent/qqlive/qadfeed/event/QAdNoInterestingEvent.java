package com.tencent.qqlive.qadfeed.event;

import com.tencent.qqlive.qadcore.event.IQAdEventObject;

/**
 * 不感兴趣(不喜欢)
 */
public class QAdNoInterestingEvent extends IQAdEventObject {
}
