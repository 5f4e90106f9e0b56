/*
 * Models video definitions (auto, SD, HD, SHD, BD) as five shared template beans in
 * DEFINITION_BEANS and turns names, progressive labels or int values into copies for each use.
 * Lookups clone a template and set the matched name on the copy, and some overloads also set size,
 * VIP flag and codes, so data for one stream stays on its copy. parserDisplay instead overwrites
 * the long name on the shared templates themselves. Equality, hashing and clearThan all rest only
 * on the int value.
 */
package com.tencent.submarine.android.component.player.api.outer;

import android.text.TextUtils;

import com.tencent.qqlive.utils.StringUtils;
import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.android.component.player.R;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cloneable lets Object.clone in the static helpers make a shallow field copy, so a copy shares
 * the names and namesIndex arrays with its template.
 */
public class DefinitionBean implements Cloneable {

    /**
     * -1 places AUTO below SD when clearThan compares values.
     */
    public static final int VALUE_AUTO = -1;

    //清晰度,标清，高清，超清，蓝光
    public static final int VALUE_SD = 0;
    public static final int VALUE_HD = 1;
    public static final int VALUE_SHD = 2;
    public static final int VALUE_BD = 3;

    /**
     * 自动清晰度
     */
    public static final DefinitionBean AUTO = new DefinitionBean(
            VALUE_AUTO,
            new String[]{""},
            new int[]{6},
            "",
            "",
            "auto");

    /**
     * 标清
     */
    public static final DefinitionBean SD = new DefinitionBean(
            VALUE_SD,
            new String[]{"sd"},
            new int[]{1},
            StringUtils.getString(R.string.definition_sd_abbr),
            StringUtils.getString(R.string.definition_sd), "sd");
    /**
     * 高清
     */
    public static final DefinitionBean HD = new DefinitionBean(
            VALUE_HD,
            new String[]{"hd", "mp4"},
            new int[]{2, 5},
            StringUtils.getString(R.string.definition_hd_abbr),
            StringUtils.getString(R.string.definition_hd),"hd");
    /**
     * 超清
     */
    public static final DefinitionBean SHD = new DefinitionBean(
            VALUE_SHD,
            new String[]{"shd"},
            new int[]{3},
            StringUtils.getString(R.string.definition_shd_abbr),
            StringUtils.getString(R.string.definition_shd),"shd");
    /**
     * 蓝光
     */
    public static final DefinitionBean BD = new DefinitionBean(
            VALUE_BD,
            new String[]{"fhd"},
            new int[]{4},
            StringUtils.getString(R.string.definition_bd_abbr),
            StringUtils.getString(R.string.definition_bd),"bd");

    /**
     * Lookup table in the order SD, HD, SHD, BD, AUTO. Every static lookup scans it in this order,
     * so the first match wins.
     */
    public static final DefinitionBean[] DEFINITION_BEANS;

    static {
        // Runs after the five constants above because static initialisers run in textual order;
        // placed before them, it would store nulls.
        DEFINITION_BEANS = new DefinitionBean[5];
        DEFINITION_BEANS[0] = SD;
        DEFINITION_BEANS[1] = HD;
        DEFINITION_BEANS[2] = SHD;
        DEFINITION_BEANS[3] = BD;
        DEFINITION_BEANS[4] = AUTO;
    }


    /**
     * Same as the two-argument clone, then also records the file size on the copy; returns null
     * when cloning fails.
     */
    public static DefinitionBean clone(DefinitionBean definitionBean,String matchedName, long filesize) {
        DefinitionBean clone = clone(definitionBean, matchedName);
        if(clone != null) {
            clone.setFileSize(filesize);
        }
        return clone;
    }

    /**
     * Shallow-copies a template and records which alias matched. definitionBean must be non-null,
     * because only CloneNotSupportedException is caught.
     */
    public static DefinitionBean clone(DefinitionBean definitionBean,String matchedName) {
        DefinitionBean clone = null;
        try {
            clone = (DefinitionBean)definitionBean.clone();
            clone.setMatchedName(matchedName);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return clone;
    }

    /**
     * Copies the template and overrides the short name, VIP flag, size and video code on the copy
     * only, leaving the template's fields unchanged.
     */
    public static DefinitionBean clone(DefinitionBean definitionBean, String matchedName,String s_name,boolean isVip,long filesize,int videoCode) {
        DefinitionBean clone = null;
        try {
            clone = (DefinitionBean)definitionBean.clone();
            clone.setMatchedName(matchedName);
            clone.setsName(s_name);
            clone.setVip(isVip);
            clone.setFileSize(filesize);
            clone.setVideoCode(videoCode);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return clone;
    }

    /**
     * Checks every alias of every template in table order, so "mp4" yields an HD copy with matched
     * name "mp4". An unknown or null name falls back to an SD copy named "sd".
     */
    public static DefinitionBean fromNames(String name) {
        for (DefinitionBean definitionBean : values()) {
            for (String item : definitionBean.names) {
                if (item.equals(name)) {
                    return clone(definitionBean, item);
                }
            }
        }
        return clone(SD, SD.names[0]);
    }

    /**
     * Maps 270P, 480P and 720P to SD, HD and SHD copies; any other label, including null, gives
     * SD, and no label yields BD.
     */
    public static DefinitionBean fromProgressive(String progressive) {
        if ("270P".equals(progressive)) {
            return clone(SD, SD.names[0]);
        } else if ("480P".equals(progressive)) {
            return clone(HD, HD.names[0]);
        } else if ("720P".equals(progressive)) {
            return clone(SHD, SHD.names[0]);
        }
        return clone(SD, SD.names[0]);
    }

    /**
     * Unlike valueof, returns a copy and falls back to SD when nothing matches. fromValue(1) gives
     * an HD copy named "hd", because a template's matchedName is unset and getMatchedName falls
     * back to names[0].
     */
    public static DefinitionBean fromValue(int value) {
        for (DefinitionBean definitionBean : values()) {
            if (value == definitionBean.value()) {
                return clone(definitionBean, definitionBean.getMatchedName());
            }
        }
        return clone(SD, SD.names[0]);
    }

    /**
     * Writes the "name" field of each entry keyed by an alias into lName on the shared template,
     * so every later clone inherits it. For HD, an "mp4" entry is read after "hd" and wins. A
     * matching key whose value is not an object or has no "name" throws JSONException.
     */
    public static void parserDisplay(JSONObject obj) throws JSONException {
        for (DefinitionBean definitionBean : values()) {
            for (String item : definitionBean.names) {
                if (obj.has(item)) {
                    JSONObject jobj = obj.getJSONObject(item);
                    definitionBean.setlName(jobj.getString("name"));
                }
            }
        }
    }


    /**
     * Returns the shared template itself, or null when no template has that value; changes made to
     * the result show up in all later lookups.
     */
    public static DefinitionBean valueof(int value) {
        for (DefinitionBean definitionBean : values()) {
            if (definitionBean.value() == value) {
                return definitionBean;
            }
        }
        return null;
    }

    /**
     * Returns the backing array itself, not a copy.
     */
    public static DefinitionBean[] values() {
        return DEFINITION_BEANS;
    }

    public int value() {
        return value;
    }

    /**
     * Short display name; a template starts with the abbreviation string resource.
     */
    private String sName;

    private boolean isVip;

    /**
     * Identity of the definition: equals, hashCode, clearThan and both value lookups read only
     * this field.
     */
    private final int value;

    /**
     * Aliases that fromNames and parserDisplay match against; the first one serves as the default
     * matched name.
     */
    private final String[] names;

    private final int[] namesIndex;

    /**
     * Alias that produced this copy; when it is empty, getMatchedName falls back to names[0].
     */
    private String matchedName;

    private String lName;

    private String eName;

    private long fileSize;

    private int videoCode;
    private String streamId;

    /**
     * Keeps the given arrays as they are, so the caller and this bean share them.
     */
    public DefinitionBean(int value, String[] names, int[] namesIndex, String sName, String lName, String eName) {
        this.value = value;
        this.names = names;
        this.namesIndex = namesIndex;
        this.sName = sName;
        this.lName = lName;
        this.eName = eName;
    }

    /**
     * True when the argument is null or this value is at least the argument's. SHD (2) against HD
     * (1) gives true; AUTO (-1) against SD (0) gives false.
     */
    public boolean clearThan(DefinitionBean definitionBean) {
        if (definitionBean == null) {
            return true;
        }
        return this.value >= definitionBean.value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        // Comparing classes keeps subclass instances unequal to this class. Two HD copies with
        // different matched names or sizes still compare equal.
        if (getClass() != o.getClass()) {
            return false;
        }
        DefinitionBean other = (DefinitionBean) o;
        return value == other.value;
    }

    public String getEName() {
        return eName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getLName() {
        return lName;
    }

    /**
     * Tries matchedName when it is non-empty, then the first alias when Utils.isEmpty reports
     * names as non-empty, and returns an empty string otherwise.
     */
    public String getMatchedName() {
        if (!TextUtils.isEmpty(matchedName)) {
            return matchedName;
        } else {
            if (!Utils.isEmpty(names)) {
                return names[0];
            }
        }
        return "";
    }

    public String[] getNames() {
        return names;
    }

    public String getStreamId() {
        return streamId;
    }

    public int getVideoCode() {
        return videoCode;
    }

    public String getlName() {
        return lName;
    }

    public String getsName() {
        return sName;
    }

    /**
     * Hashes only value, matching equals; for HD the result is 31 * 1 + 1 = 32.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + value;
        return result;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setEName(String eName) {
        this.eName = eName;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setMatchedName(String matchedName) {
        this.matchedName = matchedName;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public void setVideoCode(int videoCode) {
        this.videoCode = videoCode;
    }

    public void setVip(boolean isVip) {
        this.isVip = isVip;
    }

    public void setlName(String lName) {
        this.lName = lName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    /**
     * eName, fileSize, videoCode and streamId are left out of this text.
     */
    @Override
    public String toString() {
        return super.toString() + "{" +
                "sName:" + sName +
                ", isVip:" + isVip +
                ", value:" + value +
                ", names:" + Arrays.toString(names) +
                ", namesIndex:" + Arrays.toString(namesIndex) +
                ", matchedName:" + matchedName +
                ", lName:" + lName +
                "}";
    }
}
