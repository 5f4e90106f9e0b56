/*
 * Empty public class; it declares no fields, constructors or methods.
 */
package com.tencent.qqlive.modules.vb.deeplinkback.export;

public class IVBDeeplinkBackInjector {
}
