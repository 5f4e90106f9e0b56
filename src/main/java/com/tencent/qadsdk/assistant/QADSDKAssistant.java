/*
 * Declares an empty public class with no fields or methods.
 */
package com.tencent.qadsdk.assistant;

public class QADSDKAssistant {
}
