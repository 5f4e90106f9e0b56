/*
 * Carries one reward log record as a tagged JCE message: writeTo emits the fields under tags 0 to
 * 8, and readFrom restores them from the same tags in the same ascending order. Tags 0 to 7 are
 * required on decode, so a payload missing any of them fails to parse. The video info under tag 8
 * is optional and is written only when set. The static prototypes are built once at class load and
 * serve readFrom as type templates for the list and the nested structs.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 打赏流水
 */
public final class RewardWaterLogRequest extends JceStruct {
    /**
     * Prototype list with a single AccountInfo entry, from which the decoder takes the element
     * type; all instances share it as a template only.
     */
    public static ArrayList<AccountInfo> cache_vecFansAccountInfo;
    public static AccountInfo cache_stIdolAccountInfo;
    public static VideoInfo cache_stVideoInfo;
    public ArrayList<AccountInfo> vecFansAccountInfo = null;
    public AccountInfo stIdolAccountInfo = null;
    public int iSceneType = 0;
    public long iRewardNum = 0;
    public String strPlatForm = "";
    public String strAppInfo = "";
    public long iClientIp = 0;
    public String strGuid = "";
    public VideoInfo stVideoInfo = null;

    public RewardWaterLogRequest() {
    }

    public RewardWaterLogRequest(ArrayList<AccountInfo> vecFansAccountInfo, AccountInfo stIdolAccountInfo,
            int iSceneType, long iRewardNum, String strPlatForm, String strAppInfo, long iClientIp, String strGuid,
            VideoInfo stVideoInfo) {
        this.vecFansAccountInfo = vecFansAccountInfo;
        this.stIdolAccountInfo = stIdolAccountInfo;
        this.iSceneType = iSceneType;
        this.iRewardNum = iRewardNum;
        this.strPlatForm = strPlatForm;
        this.strAppInfo = strAppInfo;
        this.iClientIp = iClientIp;
        this.strGuid = strGuid;
        this.stVideoInfo = stVideoInfo;
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        // The raw ArrayList cast is unchecked, and the elements come back as AccountInfo because
        // of the prototype entry.
        this.vecFansAccountInfo = (ArrayList) inputStream.read(cache_vecFansAccountInfo, 0, true);
        this.stIdolAccountInfo = (AccountInfo) inputStream.read(cache_stIdolAccountInfo, 1, true);
        // For primitives the current field value is passed as the fallback, but with the required
        // flag set a missing tag fails the decode instead of using it.
        this.iSceneType = inputStream.read(this.iSceneType, 2, true);
        this.iRewardNum = inputStream.read(this.iRewardNum, 3, true);
        this.strPlatForm = inputStream.readString(4, true);
        this.strAppInfo = inputStream.readString(5, true);
        this.iClientIp = inputStream.read(this.iClientIp, 6, true);
        this.strGuid = inputStream.readString(7, true);
        this.stVideoInfo = (VideoInfo) inputStream.read(cache_stVideoInfo, 8, false);
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.write(this.vecFansAccountInfo, 0);
        outputStream.write(this.stIdolAccountInfo, 1);
        outputStream.write(this.iSceneType, 2);
        outputStream.write(this.iRewardNum, 3);
        outputStream.write(this.strPlatForm, 4);
        outputStream.write(this.strAppInfo, 5);
        outputStream.write(this.iClientIp, 6);
        outputStream.write(this.strGuid, 7);
        // Tag 8 is left out when null, which readFrom accepts because it reads that tag as
        // optional.
        if (this.stVideoInfo != null) {
            outputStream.write(this.stVideoInfo, 8);
        }
    }

    static {
        // Assigning the list before adding its entry is equivalent to adding first; the decoder
        // only needs the one element.
        ArrayList<AccountInfo> arrayList = new ArrayList<>();
        cache_vecFansAccountInfo = arrayList;
        arrayList.add(new AccountInfo());
        cache_stIdolAccountInfo = new AccountInfo();
        cache_stVideoInfo = new VideoInfo();
    }
}
