/*
 * Splash-type node that createQADNode builds for TYPE_SPLASH, inheriting everything.
 */
package com.tencent.qadsdk;

/**
 * [Description] - 开屏广告
 */
public class QADSplashNode extends QADNodeBase {
    public QADSplashNode(long id, IQADNodeRequest request) {
        super(id, request);
    }
}
