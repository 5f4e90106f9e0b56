/*
 * Reports whether a user is logged in and gives that user's key.
 */
package com.tencent.qqlive.pay.log;

public interface UserSession {
	public boolean isLoggedIn();
	
	public String getUserKey();
}
