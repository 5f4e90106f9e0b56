/*
 * Empty marker type for the extensions that QADExtensionManager stores by id.
 */
package com.tencent.qadsdk;

public interface IQADExtension {
}
