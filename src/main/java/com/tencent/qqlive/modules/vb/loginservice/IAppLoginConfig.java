/*
 * A package-private type that declares no methods.
 */
package com.tencent.qqlive.modules.vb.loginservice;

interface IAppLoginConfig {
}
