/*
 * Holds the fixed app id that getCapMockId in JCEServiceConfig returns.
 */
package com.tencent.submarine.network;

public class MockHelper {

    public static final int CAP_MOCK_APP_ID = 2503;

}
