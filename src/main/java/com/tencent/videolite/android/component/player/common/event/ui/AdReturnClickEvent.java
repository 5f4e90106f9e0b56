package com.tencent.videolite.android.component.player.common.event.ui;

/**
 * Posted when the user taps the back button of a playing ad.
 */
public class AdReturnClickEvent {
}
