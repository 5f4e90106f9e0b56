/*
 * Flags describing the running environment: debug mode, test environment and pre-release.
 */
package com.tencent.qqlive.pay.log;

public interface PayEnvironment {
	public boolean isDebugMode();
	public boolean isTestEnv();
	public boolean isPreRelease();
}
