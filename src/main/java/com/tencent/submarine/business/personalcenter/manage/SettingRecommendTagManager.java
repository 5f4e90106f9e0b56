/*
 * Keeps the user's chosen recommendation tags and the tags still available to choose, and saves
 * the choice as one pipe-separated string in the recommend-tags config. The constructor builds the
 * saved list first, then the full list, then the remaining list; each step reads the lists built
 * before it. addMyTag and removeMyTag change the in-memory lists and write the joined string back
 * at once, so the saved value always follows the latest change.
 */
package com.tencent.submarine.business.personalcenter.manage;

import android.text.TextUtils;

import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;
import com.tencent.submarine.configurator.ConfigHelper;
import com.tencent.submarine.configurator.group.RecommendTagsConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class SettingRecommendTagManager {

    private final static String TAG = "SettingRecommendTagMgr";
    /**
     * Regex for a literal pipe, since String.split takes a regular expression and a bare "|" would
     * split between every character.
     */
    private final static String SPLIT = "\\|";

    private final static String RECOMMEND_TAGS_DEFAULT_STRING = "\u5076\u50cf\u7231\u60c5|\u53e4\u88c5\u5386\u53f2|\u7384\u5e7b\u53f2\u8bd7|\u90fd\u5e02\u751f\u6d3b|\u7f6a\u6848\u60ac\u7591|\u5386\u9669\u79d1\u5e7b|\u519b\u65c5\u6297\u6218|\u559c\u5267\u641e\u7b11|\u6b66\u4fa0\u6c5f\u6e56|\u9752\u6625\u6821\u56ed|\u60ca\u609a\u6050\u6016|\u6e38\u620f|\u56fd\u6f2b|\u65e5\u6f2b|\u97f3\u4e50\u6b4c\u821e|\u8131\u53e3\u79c0|\u7f8e\u98df|\u81ea\u7136\u5b87\u5b99|\u793e\u4f1a\u4eba\u6587|\u5386\u53f2|\u4f53\u80b2";

    /**
     * JSON default handed to the config lookup, wrapping the default tag string under the same
     * "tags_string" key that initAllTagsList reads.
     */
    private final static String RECOMMEND_TAGS_DEFAULT_VALUE = "{\"tags_string\": \"" + RECOMMEND_TAGS_DEFAULT_STRING + "\"}";

    private List<String> mMyTagList;
    private List<String> mAllTagList;
    // 缓存其他tags
    private final List<String> mRemainingTags = new ArrayList<>();

    public SettingRecommendTagManager() {
        initMyTagsList();
        initAllTagsList();
        updateRemainingTagsList();
    }

    /**
     * Splits a pipe-separated string into a new mutable list; "a|b|c" gives [a, b, c], and null or
     * empty input gives an empty list.
     */
    private List<String> buildTagList(String input) {
        List<String> result = new ArrayList<>();
        if (Utils.isEmpty(input)) {
            return result;
        }

        String[] list = input.split(SPLIT);
        if (Utils.isEmpty(list)) {
            return result;
        }

        // Copies into an ArrayList because Arrays.asList is fixed-size and the lists built here
        // are later added to and removed from.
        result.addAll(Arrays.asList(list));
        return result;
    }

    private void initAllTagsList() {
        String tags = null;
        try {
            JSONObject defaultTagConfig = new JSONObject(RECOMMEND_TAGS_DEFAULT_VALUE);
            // Any failure here, including a missing key, is caught below and leaves tags null,
            // which then falls back to the default string.
            JSONObject jsonObject = TabManagerHelper.getConfigJSONObject("config_recommend_tags", defaultTagConfig);
            tags = jsonObject.getString("tags_string");
        } catch (Exception e) {
            QQLiveLog.e(TAG, "Failed to get tags:" + e.getMessage());
        }

        mAllTagList = buildTagList(TextUtils.isEmpty(tags) ? RECOMMEND_TAGS_DEFAULT_STRING : tags);

        // 如果保存在mMyTagList中的tag，在mAllTagList中没有，则把该tag加到mAllTagList中
        for (String tag : mMyTagList) {
            if (!mAllTagList.contains(tag)) {
                mAllTagList.add(tag);
            }
        }
    }

    private void initMyTagsList() {
        String myTags = ConfigHelper.getInstance().getRecommendTagsConfig().getString(RecommendTagsConfig.KEY_MY_TAGS, null);
        mMyTagList = buildTagList(myTags);
    }

    /**
     * Rebuilds the remaining list as the full list minus the chosen tags, keeping the full list's
     * order.
     */
    private void updateRemainingTagsList() {
        mRemainingTags.clear();
        for (String tag : mAllTagList) {
            if (!mMyTagList.contains(tag)) {
                mRemainingTags.add(tag);
            }
        }
    }

    public void addMyTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            QQLiveLog.i(TAG, "addMyTag : tag is null");
            return;
        }

        QQLiveLog.i(TAG, "addMyTag : tag = " + tag);

        // Moves the tag straight across instead of recomputing the remaining list.
        mRemainingTags.remove(tag);
        mMyTagList.add(tag);
        ConfigHelper.getInstance().getRecommendTagsConfig().put(RecommendTagsConfig.KEY_MY_TAGS, getMyTagString());
    }

    /**
     * Returns the internal list itself, so changes made by the caller change this manager's state.
     */
    public List<String> getMyTagList() {
        return mMyTagList;
    }

    /**
     * Joins the chosen tags with "|", e.g. [a, b] gives "a|b"; buildTagList reads this format back
     * on the next construction.
     */
    public String getMyTagString() {
        if (Utils.isEmpty(mMyTagList)) {
            return "";
        }

        StringBuilder myTagsString = new StringBuilder();
        for (int i = 0; i < mMyTagList.size(); ++i) {
            myTagsString.append(mMyTagList.get(i));
            if (i != mMyTagList.size() - 1) {
                myTagsString.append("|");
            }
        }

        return myTagsString.toString();
    }

    public List<String> getRemainingTagList() {
        return mRemainingTags;
    }

    public void removeMyTag(String tag) {
        if (tag == null) {
            QQLiveLog.i(TAG, "Failed to removeMyTag : tag is null");
            return;
        }

        QQLiveLog.i(TAG, "removeMyTag : tag = " + tag);

        // Recomputing afterwards puts the removed tag back at its place in the full-list order
        // rather than at the end.
        mMyTagList.remove(tag);

        // 更新tag列表
        updateRemainingTagsList();

        ConfigHelper.getInstance().getRecommendTagsConfig().put(RecommendTagsConfig.KEY_MY_TAGS, getMyTagString());
    }
}
