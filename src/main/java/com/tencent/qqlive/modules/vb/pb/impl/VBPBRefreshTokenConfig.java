/*
 * Declares an empty final class with no fields or methods.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

public final class VBPBRefreshTokenConfig {
}
