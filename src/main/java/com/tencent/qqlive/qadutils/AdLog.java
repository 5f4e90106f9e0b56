package com.tencent.qqlive.qadutils;

/**
 * The ad modules' log under its second name: the same entry points and the same host callback as QAdLog.
 */
public class AdLog extends QAdLog {
}
