/*
 * Declares ProfileLog as an empty subclass that inherits everything from QAdLog.
 */
package com.tencent.qqlive.qadcore.profile;

import com.tencent.qqlive.qadutils.QAdLog;

public class ProfileLog extends QAdLog {

}
