/*
 * Two ways of presenting login: in the current page or as a dialog.
 */
package com.tencent.submarine.business.loginimpl.constants;

public enum LoginPageType {
    CURRENT_PAGE,
    DIALOG
}
