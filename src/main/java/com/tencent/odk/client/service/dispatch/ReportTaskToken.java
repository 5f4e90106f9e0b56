package com.tencent.odk.client.service.dispatch;

/**
 * Holds nothing; the package constructors of ReportTask and EventBatchManager take it and ignore
 * it, so null works.
 */
class ReportTaskToken {
}
