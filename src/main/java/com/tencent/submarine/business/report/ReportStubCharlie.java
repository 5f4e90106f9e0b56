/*
 * Empty final class with no members, state or behavior.
 */
package com.tencent.submarine.business.report;

public final class ReportStubCharlie {

}
