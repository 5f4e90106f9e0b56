/*
 * Describes one star theme across JCE tags 0 to 24: an id, state, name, source, user count,
 * labels, a series of image and color strings, group and action data, pay type and VIP data.
 * readFrom and writeTo walk the tags in the same ascending order and must agree on each one. Tags
 * 0, 1 and 23 are required on read; every other tag is optional. On write the int fields are
 * always emitted, while string, list and struct fields are emitted only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SingleStarThemeData extends JceStruct {
    /**
     * Template list holding one MarkLabel, added in the static block, so tag 6 decodes as a list
     * of MarkLabel.
     */
    public static ArrayList<MarkLabel> cache_markLabelList = new ArrayList();
    /**
     * Type template passed to the reader for tag 24.
     */
    public static StarThemeVipData cache_vipData = new StarThemeVipData();
    /**
     * Type template passed to the reader for tag 22.
     */
    public static Action cache_action = new Action();
    public Action action = null;
    public String cover_effect_img = "";
    public String cover_star_img = "";
    public String groupId = "";
    /**
     * Tag 5. Optional on read, but written every time because it is a primitive.
     */
    public int isNewFlag = 0;
    public ArrayList<MarkLabel> markLabelList = null;
    public String name = "";
    public int payType = 0;
    public String player_effect_img = "";
    public String pull_effect_img = "";
    public String pull_star_img = "";
    public String recommend_effect_img = "";
    public String recommend_star_img = "";
    public String setting_star_img = "";
    public String source = "";
    public String star_theme_bgColor = "";
    public String star_weibo_name = "";
    public String startThemeId = "";
    public int state = 0;
    /**
     * tab_img_1 to tab_img_4 map to tags 15 to 18, in that order.
     */
    public String tab_img_1 = "";
    public String tab_img_2 = "";
    public String tab_img_3 = "";
    public String tab_img_4 = "";
    public String userNum = "";
    public StarThemeVipData vipData = null;

    /**
     * Takes the values in tag order, 0 through 24, rather than in field declaration order. The
     * list and struct arguments are stored by reference.
     */
    public SingleStarThemeData(String _startThemeId, int _state, String _name, String _source, String _userNum, int _isNewFlag, ArrayList<MarkLabel> _markLabelList, String _cover_effect_img, String _cover_star_img, String _player_effect_img, String _pull_effect_img, String _pull_star_img, String _recommend_effect_img, String _recommend_star_img, String _setting_star_img, String _tab_img_1, String _tab_img_2, String _tab_img_3, String _tab_img_4, String _star_theme_bgColor, String _groupId, String _star_weibo_name, Action _action, int _payType, StarThemeVipData _vipData) {
        this.startThemeId = _startThemeId;
        this.state = _state;
        this.name = _name;
        this.source = _source;
        this.userNum = _userNum;
        this.isNewFlag = _isNewFlag;
        this.markLabelList = _markLabelList;
        this.cover_effect_img = _cover_effect_img;
        this.cover_star_img = _cover_star_img;
        this.player_effect_img = _player_effect_img;
        this.pull_effect_img = _pull_effect_img;
        this.pull_star_img = _pull_star_img;
        this.recommend_effect_img = _recommend_effect_img;
        this.recommend_star_img = _recommend_star_img;
        this.setting_star_img = _setting_star_img;
        this.tab_img_1 = _tab_img_1;
        this.tab_img_2 = _tab_img_2;
        this.tab_img_3 = _tab_img_3;
        this.tab_img_4 = _tab_img_4;
        this.star_theme_bgColor = _star_theme_bgColor;
        this.groupId = _groupId;
        this.star_weibo_name = _star_weibo_name;
        this.action = _action;
        this.payType = _payType;
        this.vipData = _vipData;
    }

    public SingleStarThemeData() {
    }

    public void readFrom(JceInputStream _is) {
        this.startThemeId = _is.readString(0, true);
        // state is required, so a stream without tag 1 fails to decode. The current value is
        // passed only as the type sample and default.
        this.state = _is.read(this.state, 1, true);
        this.name = _is.readString(2, false);
        this.source = _is.readString(3, false);
        this.userNum = _is.readString(4, false);
        // Optional. When tag 5 is absent, isNewFlag keeps its current value, 0 on a fresh
        // instance.
        this.isNewFlag = _is.read(this.isNewFlag, 5, false);
        this.markLabelList = (ArrayList) _is.read(cache_markLabelList, 6, false);
        this.cover_effect_img = _is.readString(7, false);
        this.cover_star_img = _is.readString(8, false);
        this.player_effect_img = _is.readString(9, false);
        this.pull_effect_img = _is.readString(10, false);
        this.pull_star_img = _is.readString(11, false);
        this.recommend_effect_img = _is.readString(12, false);
        this.recommend_star_img = _is.readString(13, false);
        this.setting_star_img = _is.readString(14, false);
        this.tab_img_1 = _is.readString(15, false);
        this.tab_img_2 = _is.readString(16, false);
        this.tab_img_3 = _is.readString(17, false);
        this.tab_img_4 = _is.readString(18, false);
        this.star_theme_bgColor = _is.readString(19, false);
        this.groupId = _is.readString(20, false);
        this.star_weibo_name = _is.readString(21, false);
        this.action = (Action) _is.read(cache_action, 22, false);
        // payType at tag 23 is required even though the tags around it are optional. A stream that
        // carries tags 0 to 22 but not 23 fails at this step.
        this.payType = _is.read(this.payType, 23, true);
        this.vipData = (StarThemeVipData) _is.read(cache_vipData, 24, false);
    }

    /**
     * Worked case: a default-constructed instance writes tags 0 to 5, 7 to 21, and 23, because its
     * strings start as empty strings rather than null. Tags 6, 22 and 24 are skipped because
     * markLabelList, action and vipData start as null.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.startThemeId, 0);
        _os.write(this.state, 1);
        if (this.name != null) {
            _os.write(this.name, 2);
        }
        if (this.source != null) {
            _os.write(this.source, 3);
        }
        if (this.userNum != null) {
            _os.write(this.userNum, 4);
        }
        _os.write(this.isNewFlag, 5);
        if (this.markLabelList != null) {
            _os.write(this.markLabelList, 6);
        }
        if (this.cover_effect_img != null) {
            _os.write(this.cover_effect_img, 7);
        }
        if (this.cover_star_img != null) {
            _os.write(this.cover_star_img, 8);
        }
        if (this.player_effect_img != null) {
            _os.write(this.player_effect_img, 9);
        }
        if (this.pull_effect_img != null) {
            _os.write(this.pull_effect_img, 10);
        }
        if (this.pull_star_img != null) {
            _os.write(this.pull_star_img, 11);
        }
        if (this.recommend_effect_img != null) {
            _os.write(this.recommend_effect_img, 12);
        }
        if (this.recommend_star_img != null) {
            _os.write(this.recommend_star_img, 13);
        }
        if (this.setting_star_img != null) {
            _os.write(this.setting_star_img, 14);
        }
        if (this.tab_img_1 != null) {
            _os.write(this.tab_img_1, 15);
        }
        if (this.tab_img_2 != null) {
            _os.write(this.tab_img_2, 16);
        }
        if (this.tab_img_3 != null) {
            _os.write(this.tab_img_3, 17);
        }
        if (this.tab_img_4 != null) {
            _os.write(this.tab_img_4, 18);
        }
        if (this.star_theme_bgColor != null) {
            _os.write(this.star_theme_bgColor, 19);
        }
        if (this.groupId != null) {
            _os.write(this.groupId, 20);
        }
        if (this.star_weibo_name != null) {
            _os.write(this.star_weibo_name, 21);
        }
        if (this.action != null) {
            _os.write((JceStruct) this.action, 22);
        }
        // Written unconditionally, matching the required read of tag 23.
        _os.write(this.payType, 23);
        if (this.vipData != null) {
            _os.write((JceStruct) this.vipData, 24);
        }
    }

    static {
        // The single element gives the reader the type to decode each item of tag 6 as.
        MarkLabel label = new MarkLabel();
        cache_markLabelList.add(label);
    }
}
