package com.tencent.qqlive.bridge.service;

import java.util.List;

/**
 * 个人中心相关的服务接口。
 */
public abstract class QADUserCenterService extends QADServiceBase {

    /**
     * Simple class names of the host's activities that count as ad landing pages.
     */
    public abstract List<String> getLandPageActivityNames();
}
