/*
 * Subclasses androidx FileProvider without adding any behaviour.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import androidx.core.content.FileProvider;

public class QQFileProvider extends FileProvider {

}
