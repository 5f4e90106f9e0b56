package com.tencent.qqlive.bridge;

/**
 * A service that the host registers with QADServiceManager.
 */
public interface IQADService {
}
