/*
 * Holds a fixed table of video definition levels. Each level pairs an internal value with the
 * names the server uses, a per-name id array and display names. The finders fromNames, fromValue
 * and valueofMatchIndex scan the table in DefinitionBeanS order and return a clone that carries
 * the matched server name. When nothing matches, they return a clone of MSD. parserDisplay
 * rewrites lName on the shared static instances, so clones taken before it runs keep the old
 * display name. Equality and hashing use only the internal value.
 */
package com.tencent.videolite.android.datamodel.model;

import android.text.TextUtils;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.videolite.android.R;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class DefinitionBean implements Cloneable {
    private static final String TAG = "DefinitionBean";

    /**
     * 未知类型的清晰度
     */
    public static final int UNKOWN_DefinitionBean = -1;

    /**
     * 多流特殊动作。
     */
    public static final int SPECIAL_definition_ACTION_ONE = 1;

    public static final int VIDEO_DOLBY_VISION = 4;

    public static final int VIDEO_SDR_PLUS = 6;

    public static final int VIDEO_SDR = 7;

    public static final int VALUE_AUTO = -1;//自动
    public static final int VALUE_AUDIO = 0;//音频
    public static final int VALUE_MSD = 1;
    public static final int VALUE_SD = 2;
    public static final int VALUE_HD = 3;//高清
    public static final int VALUE_SHD = 4;
    public static final int VALUE_BD = 5;

    public static final int VALUE_DOLBY = 6;//杜比

    public static final DefinitionBean AUTO;
    public static final DefinitionBean AUDIO;
    public static final DefinitionBean MSD;
    public static final DefinitionBean SD;
    public static final DefinitionBean HD;
    public static final DefinitionBean SHD;
    public static final DefinitionBean BD;
    public static final DefinitionBean DOLBY;

    static {//默认构造出来的数据
        // In each instance, names and namesIndex are parallel arrays: names[i] maps to
        // namesIndex[i]. getMatchedIndex and valueofMatchIndex rely on this.
        AUTO = new DefinitionBean(VALUE_AUTO, new String[]{""}, new int[]{VIDEO_SDR_PLUS}, "", "", "auto");
        AUDIO = new DefinitionBean(VALUE_AUDIO, new String[]{"audio"}, new int[]{VIDEO_SDR_PLUS}, StringUtils.getString3(R.string.c5), StringUtils.getString3(R.string.c4), "audio");
        MSD = new DefinitionBean(VALUE_MSD, new String[]{"msd"}, new int[]{VALUE_AUDIO}, StringUtils.getString3(R.string.cb), StringUtils.getString3(R.string.ca), "msd");
        SD = new DefinitionBean(VALUE_SD, new String[]{"sd"}, new int[]{VALUE_MSD}, StringUtils.getString3(R.string.cd), StringUtils.getString3(R.string.cc), "sd");
        // HD has two server names, so its matched name picks the id: "hd" gives VALUE_SD (2) and
        // "mp4" gives VALUE_BD (5) from getMatchedIndex.
        HD = new DefinitionBean(VALUE_HD, new String[]{"hd", "mp4"}, new int[]{VALUE_SD, VALUE_BD}, StringUtils.getString3(R.string.c_), StringUtils.getString3(R.string.c9), "hd");
        SHD = new DefinitionBean(VALUE_SHD, new String[]{"shd"}, new int[]{VALUE_HD}, StringUtils.getString3(R.string.cf), StringUtils.getString3(R.string.ce), "shd");
        BD = new DefinitionBean(VALUE_BD, new String[]{"fhd"}, new int[]{4}, StringUtils.getString3(R.string.c7), StringUtils.getString3(R.string.c6), "bd");
        DOLBY = new DefinitionBean(VALUE_DOLBY, new String[]{"dolby"}, new int[]{7}, StringUtils.getString3(R.string.c8), StringUtils.getString3(R.string.c8), "dolby");
    }

    /**
     * Clones share this array, because Object.clone copies only the reference, so changing an
     * element affects every clone and the static instance.
     */
    private final String[] names;//服务器返回的清晰度名字
    private final int[] namesIndex;//服务器返回的 多个清晰度名字对应的 这个清晰度下的码率id值
    private final int value;//内部码率
    private boolean isVip;


    /**
     * When this is null or empty, getMatchedName falls back to names[0] and getMatchedIndex falls
     * back to namesIndex[0].
     */
    private String matchedName;//匹配到的名字，比如一个清晰度下有很多码率，其中之一，比如640,720p（有些是hls，有些是非hls）。
    private String lName;//清晰度的描述

    private String sName;//清晰度的名字（简称）
    private long fileSize;// 文件大小
    private int videoCode;//视频码率id
    private String streamId;

    private String eName;//英文名

    /**
     * Every static finder scans this table in order. AUDIO is not in it, so fromValue(VALUE_AUDIO)
     * yields an MSD clone and valueof(VALUE_AUDIO) returns null.
     */
    public static final DefinitionBean[] DefinitionBeanS = new DefinitionBean[7];

    static {
        DefinitionBeanS[0] = MSD;
        DefinitionBeanS[1] = SD;
        DefinitionBeanS[2] = HD;
        DefinitionBeanS[3] = SHD;
        DefinitionBeanS[4] = BD;
        DefinitionBeanS[5] = DOLBY;
        DefinitionBeanS[6] = AUTO;
    }


    public static DefinitionBean[] values() {
        return DefinitionBeanS;
    }


    public DefinitionBean(int value, String[] names, int[] namesIndex, String sName, String lName, String eName) {
        this.value = value;
        this.names = names;
        this.namesIndex = namesIndex;
        this.sName = sName;
        this.lName = lName;
        this.eName = eName;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public String getsName() {
        return sName;
    }

    public String[] getNames() {
        return names;
    }

    public int[] getNamesIndex() {
        return namesIndex;
    }

    public int value() {
        return value;
    }

    public String getLName() {
        return lName;
    }

    /**
     * Returns matchedName if set, otherwise names[0], and "" only when AndroidUtils.isEmpty
     * reports names as empty.
     */
    public String getMatchedName() {
        if (!TextUtils.isEmpty(matchedName)) {
            return matchedName;
        }

        if (!AndroidUtils.isEmpty(names)) {
            return names[0];
        }
        return "";
    }

    public String getlName() {
        return lName;
    }

    public void setlName(String lName) {
        this.lName = lName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    /**
     * Looks for matchedName in names and returns the id at the same position, e.g. HD matched as
     * "mp4" returns 5. With no match or no matched name it returns namesIndex[0], which throws if
     * namesIndex is empty.
     */
    public int getMatchedIndex() {
        if (!TextUtils.isEmpty(matchedName)) {
            for (int i = 0; i < names.length; i++) {
                if (matchedName.equals(names[i])) {
                    return namesIndex[i];
                }
            }
        }
        return namesIndex[0];
    }

    public int getVideoCode() {
        return videoCode;
    }

    public void setVideoCode(int videoCode) {
        this.videoCode = videoCode;
    }

    public void setMatchedName(String matchedName) {
        this.matchedName = matchedName;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public String getStreamId() {
        return streamId;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setEName(String eName) {
        this.eName = eName;
    }

    public String getEName() {
        return eName;
    }

    /**
     * For every server name present as a key in the JSON, copies that entry's "name" into lName of
     * the shared instance. A key whose value is not an object or lacks "name" throws
     * JSONException, and levels processed before it stay updated. For HD, an "mp4" entry overrides
     * "hd" because it is read later.
     */
    public static void parserDisplay(JSONObject definitionsObj) throws JSONException {
        DefinitionBean[] definitionBeans = values();
        for (DefinitionBean definitionBean : definitionBeans) {
            for (String name : definitionBean.names) {
                if (definitionsObj.has(name)) {
                    definitionBean.lName = definitionsObj.getJSONObject(name).getString("name");
                }
            }
        }
    }


    /**
     * Exact, case-sensitive match against every name of every level. An unknown or null name falls
     * back to an MSD clone matched as "msd".
     */
    public static DefinitionBean fromNames(String definitionName) {
        for (DefinitionBean definitionBean : values()) {
            for (String name : definitionBean.names) {
                if (name.equals(definitionName)) {
                    return DefinitionBean.clone(definitionBean, name);
                }
            }
        }

        return DefinitionBean.clone(MSD, MSD.names[0]);
    }

    /**
     * The clone's matched name is the static instance's getMatchedName(), so fromValue(3) gives HD
     * matched as "hd".
     */
    public static DefinitionBean fromValue(int definitionValue) {
        for (DefinitionBean definitionBean : values()) {
            if (definitionValue == definitionBean.value) {
                return DefinitionBean.clone(definitionBean, definitionBean.getMatchedName());
            }
        }

        return DefinitionBean.clone(MSD, MSD.names[0]);
    }


    public static DefinitionBean clone(DefinitionBean definitionBean, String matchedName, long fileSize) {
        DefinitionBean result = clone(definitionBean, matchedName);
        if (result != null) {
            result.setFileSize(fileSize);
        }
        return result;
    }

    /**
     * Shallow copy via Object.clone: the copy has its own matchedName, lName, size and flags but
     * shares names and namesIndex. The result is null only if clone throws.
     */
    public static DefinitionBean clone(DefinitionBean definitionBean, String matchedName) {
        DefinitionBean result = null;
        try {
            result = (DefinitionBean) definitionBean.clone();
            result.setMatchedName(matchedName);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return result;
    }

    public static DefinitionBean clone(DefinitionBean definitionBean, String matchedName, String lName, boolean isVip, long fileSize, int videoCode) {
        DefinitionBean result = null;
        try {
            result = (DefinitionBean) definitionBean.clone();
            result.setMatchedName(matchedName);
            result.setlName(lName);
            result.setVip(isVip);
            result.setFileSize(fileSize);
            result.setVideoCode(videoCode);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Hashes value alone, matching equals, so all clones of one level count as the same key in
     * hash collections.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + value;
        return result;
    }

    /**
     * Equal when the class and value match, whatever the matched name, display names or size; HD
     * matched as "hd" equals HD matched as "mp4".
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        DefinitionBean other = (DefinitionBean) obj;
        if (value != other.value) {
            return false;
        }
        return true;
    }

    /**
     * Returns the shared static instance itself, not a clone, so setters called on the result
     * change the table. Returns null when no listed level has that value.
     */
    public static DefinitionBean valueof(int value) {
        for (DefinitionBean definitionBean : values()) {
            if (definitionBean.value == value) {
                return definitionBean;
            }
        }
        return null;
    }

    /**
     * Clones the first level, in table order, whose ids contain matchIndex and matches it to the
     * name at the same position. For example, 5 gives HD matched as "mp4", and an unknown id gives
     * MSD matched as "msd".
     */
    public static DefinitionBean valueofMatchIndex(int matchIndex) {
        for (DefinitionBean definitionBean : values()) {
            for (int i = 0; i < definitionBean.namesIndex.length; i++) {
                if (matchIndex == definitionBean.namesIndex[i]) {
                    DefinitionBean result = null;
                    try {
                        result = (DefinitionBean) definitionBean.clone();
                        result.setMatchedName(definitionBean.names[i]);
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }

                    return result;
                }
            }
        }
        return DefinitionBean.clone(MSD, MSD.names[0]);
    }


    /**
     * True when another is null or this value is greater than or equal to another's, so equal
     * levels count as clearer. For example, SD (2) against HD (3) gives false, and AUTO (-1) ranks
     * below every other level.
     */
    public boolean clearThan(DefinitionBean another) {
        if (another == null) {
            return true;
        }
        if (this.value < another.value) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public String toString() {
        return super.toString() + "{sName:" + sName + ", isVip:" + isVip + ", value:" + value + ", names:" + Arrays.toString(names) + ", namesIndex:" + Arrays.toString(namesIndex) + ", matchedName:" + matchedName + ", lName:" + lName + "}";
    }
}
