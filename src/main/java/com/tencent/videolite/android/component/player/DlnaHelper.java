/*
 * Converts between the player's data and the casting controller's data. buildVideoInfo packs a
 * VideoInfo and a resolved play URL into the DlnaVideoInfo sent for casting. Two integer tables
 * translate controller status codes into the cast states DlnaPlayManager uses, and those cast
 * states into the player state codes it reports back. The tables shift in opposite directions, so
 * a controller status from 2 to 10 comes back unchanged after both steps.
 */
package com.tencent.videolite.android.component.player;

import com.tencent.videolite.android.component.player.meta.VideoInfo;
import com.tencent.videolite.android.datamodel.model.DlnaVideoInfo;

class DlnaHelper {
    static DlnaVideoInfo buildVideoInfo(String videoPlayUrl, VideoInfo videoInfo, boolean isHls, boolean preferMp4) {
        DlnaVideoInfo dlnaVideoInfo = new DlnaVideoInfo();
        dlnaVideoInfo.isHls = isHls;
        // Durations and skip points are divided by 1000 and truncated to int, so 125500 becomes
        // 125; the two skip fields below follow the same rule.
        dlnaVideoInfo.duration = (int) (videoInfo.getDuration() / 1000);
        // The id is the decimal text of the VideoInfo's hashCode, not of any field of the video.
        dlnaVideoInfo.id = String.valueOf(videoInfo.hashCode());
        // Every item built here is marked as not live.
        dlnaVideoInfo.isLive = false;
        dlnaVideoInfo.skipEnd = (int) (videoInfo.getVideoSkipEnd() / 1000);
        dlnaVideoInfo.skipStart = (int) (videoInfo.getVideoSkipStart() / 1000);
        dlnaVideoInfo.videoPlayUrl = videoPlayUrl;
        dlnaVideoInfo.title = videoInfo.getTitle();
        return dlnaVideoInfo;
    }

    /**
     * Controller status 0 stays 0, and each status from 1 to 10 becomes one higher, e.g. 4 gives
     * 5. Any other status falls through to 0, which the cast callback ignores.
     */
    static int toCastState(int dlnaState) {
        int state = 0;
        switch (dlnaState) {
            case 0:
                state = 0;
                break;
            case 1:
                state = 2;
                break;
            case 2:
                state = 3;
                break;
            case 3:
                state = 4;
                break;
            case 4:
                state = 5;
                break;
            case 5:
                state = 6;
                break;
            case 6:
                state = 7;
                break;
            case 7:
                state = 8;
                break;
            case 8:
                state = 9;
                break;
            case 9:
                state = 10;
                break;
            case 10:
                state = 11;
                break;
        }
        return state;
    }

    /**
     * Cast states 0 and 1 keep their value, and each state from 3 to 11 becomes one lower, e.g. 9
     * gives 8. State 2 and any unknown value fall to the default 0.
     */
    static int toPlayerState(int castState) {
        switch (castState) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 3:
                return 2;
            case 4:
                return 3;
            case 5:
                return 4;
            case 6:
                return 5;
            case 7:
                return 6;
            case 8:
                return 7;
            case 9:
                return 8;
            case 10:
                return 9;
            case 11:
                return 10;
            default:
                return 0;
        }
    }
}
