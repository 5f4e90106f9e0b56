/*
 * Source-retained annotation whose string constants name the log report scenes. The annotation is
 * dropped after compilation, and only the constant values remain.
 */
package com.tencent.submarine.basic.log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TDLogReportScene {

    String REPORT_SCENE_CRASH = "crashLog";
    String REPORT_SCENE_PLAY_ERROR = "playErrorLog";
    String REPORT_SCENE_SHARE = "shareLog";
    String REPORT_SCENE_EXCEPTION = "exceptionLog";
    String REPORT_SCENE_AI_SEE = "aiSeeLog";
    String REPORT_SCENE_LAUNCH_LOST = "launchLostLog";
}
