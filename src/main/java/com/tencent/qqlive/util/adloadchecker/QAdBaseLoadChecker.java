package com.tencent.qqlive.util.adloadchecker;

import android.content.Context;

import com.tencent.qqlive.adinfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.data.ErrorCode;

/**
 * Decides before an ad is loaded or shown whether it may be: check runs each rule in turn and
 * returns the first rule's error, or null when every rule passes. Each rule passes here; the
 * checkers of each ad kind override the rules that apply to them.
 */
public abstract class QAdBaseLoadChecker {

    public ErrorCode check(Context context, QAdRequestInfo requestInfo) {
        ErrorCode errorCode = checkAppCrash();
        if (errorCode == null) {
            errorCode = checkPlayMode(requestInfo);
        }
        if (errorCode == null) {
            errorCode = checkIsLive(requestInfo);
        }
        if (errorCode == null) {
            errorCode = checkIsVip(requestInfo);
        }
        if (errorCode == null) {
            errorCode = checkCacheNetState(requestInfo);
        }
        if (errorCode == null) {
            errorCode = checkAudio(requestInfo);
        }
        if (errorCode == null) {
            errorCode = checkPlayStyle(requestInfo);
        }
        if (errorCode == null) {
            errorCode = checkPlayRepeat(requestInfo);
        }
        if (errorCode == null) {
            errorCode = checkScreenDirection(context, requestInfo);
        }
        return errorCode;
    }

    public ErrorCode checkAppCrash() {
        return null;
    }

    public ErrorCode checkPlayMode(QAdRequestInfo requestInfo) {
        return null;
    }

    public ErrorCode checkIsLive(QAdRequestInfo requestInfo) {
        return null;
    }

    public ErrorCode checkIsVip(QAdRequestInfo requestInfo) {
        return null;
    }

    public ErrorCode checkCacheNetState(QAdRequestInfo requestInfo) {
        return null;
    }

    public ErrorCode checkAudio(QAdRequestInfo requestInfo) {
        return null;
    }

    public ErrorCode checkPlayStyle(QAdRequestInfo requestInfo) {
        return null;
    }

    public ErrorCode checkPlayRepeat(QAdRequestInfo requestInfo) {
        return null;
    }

    public ErrorCode checkScreenDirection(Context context, QAdRequestInfo requestInfo) {
        return null;
    }

    /**
     * The error for a play mode (QAdVideoInfoDefine's QAD_PLAY_MODE_*) in which no ad plays; null
     * for a mode that has none.
     */
    public ErrorCode getErrorCodeByPlayMode(int adPlayMode) {
        switch (adPlayMode) {
            case 4: // closed
                return new ErrorCode(ErrorCode.EC116, ErrorCode.EC116_MSG);
            case 6: // DLNA, cast to a TV
                return new ErrorCode(ErrorCode.EC102, ErrorCode.EC102_MSG);
            case 8: // hot spot
                return new ErrorCode(ErrorCode.EC119, ErrorCode.EC119_MSG);
            case 10: // why-me detail
            case 11: // why-me tab
                return new ErrorCode(ErrorCode.EC122, ErrorCode.EC122_MSG);
            case 12: // multi-camera video
                return new ErrorCode(ErrorCode.EC129, ErrorCode.EC129_MSG);
            case 15: // vertical video
                return new ErrorCode(ErrorCode.EC125, ErrorCode.EC125_MSG);
            default:
                return null;
        }
    }
}
