/*
 * Feed-flow host provider that adds a required accessor for the feed host service on top of the
 * base provider's services.
 */
package com.tencent.qqlive.modules.qadsdk.impl;

import com.tencent.qqlive.modules.qadsdk.export.IQADFeedHostService;

/**
 * Feed流业务 HostProvider
 */
public abstract class QADFeedHostProvider extends QADBaseHostProvider {

    public abstract IQADFeedHostService getFeedHostService();

}
