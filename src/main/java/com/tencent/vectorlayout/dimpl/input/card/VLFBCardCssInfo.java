/*
 * Converts a FlatBuffers CSS table into the card CSS interfaces, copying rules and keyframe
 * animations into plain Java objects up front, while media wrappers keep reading the buffer. Each
 * rules block becomes one entry per accepted media query, or a single entry with null media if the
 * block has no media queries. Keyframes of each animation are sorted by ascending progress, and
 * each rule becomes a selector plus a key-value map of attributes.
 */
package com.tencent.vectorlayout.dimpl.input.card;

import android.text.TextUtils;

import com.tencent.vectorlayout.css.input.IVLCardCssInfo;
import com.tencent.vectorlayout.css.input.IVLCardCssKeyframes;
import com.tencent.vectorlayout.css.input.IVLCardCssMedia;
import com.tencent.vectorlayout.css.input.IVLCardCssRule;
import com.tencent.vectorlayout.css.input.IVLCardCssRules;
import com.tencent.vectorlayout.css.input.IVLPageCssKeyframe;
import com.tencent.vectorlayout.protocol.FBCss;
import com.tencent.vectorlayout.protocol.FBCssKeyframe;
import com.tencent.vectorlayout.protocol.FBCssKeyframes;
import com.tencent.vectorlayout.protocol.FBCssMedia;
import com.tencent.vectorlayout.protocol.FBCssRule;
import com.tencent.vectorlayout.protocol.FBCssRules;
import com.tencent.vectorlayout.protocol.FBKeyValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VLFBCardCssInfo implements IVLCardCssInfo {
  private final List<IVLCardCssRules> mRulesList;

  /**
   * A null table yields an empty list, never null.
   */
  public VLFBCardCssInfo(FBCss css) {
    if (css == null) {
      mRulesList = new ArrayList<>();
    } else {
      int rulesLength = css.rulesBlocksLength();
      mRulesList = new ArrayList<>(rulesLength);
      init(css);
    }
  }

  /**
   * Example: a block with media types screen and print yields one entry, for screen; a block with
   * only print yields none; a block with no medias yields one entry with null media.
   */
  private void init(FBCss css) {
    int rulesBlocksLength = css.rulesBlocksLength();
    for (int i = 0; i < rulesBlocksLength; i++) {
      FBCssRules fbCssRules = css.rulesBlocks(i);
      int mediasLength = fbCssRules.mediasLength();
      if (mediasLength > 0) {
        for (int j = 0; j < mediasLength; j++) {
          FBCssMedia fbCssMedia = fbCssRules.medias(j);
          // 去除不可用的media
          if (isValidMediaType(fbCssMedia)) {
            mRulesList.add(new PageCssRules(fbCssMedia, fbCssRules));
          }
        }
      } else {
        mRulesList.add(new PageCssRules(null, fbCssRules));
      }
    }
  }

  /**
   * Accepts a null media, an empty type and the literal types all and screen; any other type, such
   * as print, is rejected. The comparison is case-sensitive.
   */
  private boolean isValidMediaType(FBCssMedia fbCssMedia) {
    if (fbCssMedia == null) {
      return true;
    }
    String mediaType = fbCssMedia.mediaType();
    if (TextUtils.isEmpty(mediaType)) {
      return true;
    }
    if ("all".equals(mediaType)
        || "screen".equals(mediaType)) {
      return true;
    }
    return false;
  }

  @Override public List<IVLCardCssRules> getRulesList() {
    return mRulesList;
  }

  /**
   * Media is wrapped only when present, so getMedia() returns null for a block without a media
   * query.
   */
  public static class PageCssRules implements IVLCardCssRules {
    private PageCssMedia mMedia;
    private List<IVLCardCssRule> mRules;
    private List<IVLCardCssKeyframes> mKeyFrames;

    public PageCssRules(FBCssMedia fbCssMedia, FBCssRules fbCssRules) {
      mMedia = fbCssMedia == null ? null : new PageCssMedia(fbCssMedia);
      int rulesLength = fbCssRules.rulesLength();
      mRules = new ArrayList<>(rulesLength);
      for (int i = 0; i < rulesLength; i++) {
        FBCssRule fbCssRule = fbCssRules.rules(i);
        mRules.add(new PageCssRule(fbCssRule));
      }

      int animationsLength = fbCssRules.animationsLength();
      mKeyFrames = new ArrayList<>(animationsLength);
      for (int j = 0; j < animationsLength; j++) {
        FBCssKeyframes fbCssKeyframes = fbCssRules.animations(j);
        mKeyFrames.add(new CardCssKeyframes(fbCssKeyframes));
      }
    }

    @Override public List<IVLCardCssKeyframes> getKeyFramesList() {
      return mKeyFrames;
    }

    @Override public IVLCardCssMedia getMedia() {
      return mMedia;
    }

    @Override public List<IVLCardCssRule> getRuleList() {
      return mRules;
    }
  }

  public static class CardCssKeyframes implements IVLCardCssKeyframes {
    private final String mName;
    private final List<IVLPageCssKeyframe> mKeyframes;

    public CardCssKeyframes(FBCssKeyframes fbCssKeyframes) {
      mName = fbCssKeyframes.name();
      int framesLength = fbCssKeyframes.framesLength();
      mKeyframes = new ArrayList<>(framesLength);
      for (int i = 0; i < framesLength; i++) {
        FBCssKeyframe fbCssKeyframe = fbCssKeyframes.frames(i);
        mKeyframes.add(new PageCssKeyFrame(fbCssKeyframe));
      }
      // Sorting here means getFrames() returns frames in ascending progress whatever the buffer
      // order, e.g. 100, 0, 50 becomes 0, 50, 100; frames with equal progress keep their order
      // because Collections.sort is stable.
      Collections.sort(mKeyframes, SORTER);
    }

    private static final Comparator<IVLPageCssKeyframe> SORTER = new Comparator<IVLPageCssKeyframe>() {
      @Override
      public int compare(IVLPageCssKeyframe keyframe, IVLPageCssKeyframe t1) {
        return Integer.compare(keyframe.getProgress(), t1.getProgress());
      }
    };

    @Override public List<IVLPageCssKeyframe> getFrames() {
      return mKeyframes;
    }

    @Override public String getName() {
      return mName;
    }
  }

  public static class PageCssKeyFrame implements IVLPageCssKeyframe {
    private final int mProgress;
    private final IVLCardCssRule mActionRule;

    public PageCssKeyFrame(FBCssKeyframe fbCssKeyframe) {
      mProgress = fbCssKeyframe.progress();
      mActionRule = new PageCssRule(fbCssKeyframe.action());
    }

    @Override public IVLCardCssRule getActions() {
      return mActionRule;
    }

    @Override public int getProgress() {
      return mProgress;
    }
  }

  /**
   * Reads expression keys, values and the media type from the wrapped buffer object on every call
   * instead of copying them; index i should be below getExpressionCount().
   */
  public static class PageCssMedia implements IVLCardCssMedia {
    private final FBCssMedia mMedia;

    public PageCssMedia(FBCssMedia FBCssMedia) {
      mMedia = FBCssMedia;
    }

    @Override public int getExpressionCount() {
      return mMedia.expressionKeysLength();
    }

    @Override public String getExpressionKey(int i) {
      return mMedia.expressionKeys(i);
    }

    @Override public String getExpressionValue(int i) {
      return mMedia.expressionValues(i);
    }

    @Override public String getMediaType() {
      return mMedia.mediaType();
    }
  }

  public static class PageCssRule implements IVLCardCssRule {
    private String mSelector;
    private Map<String, String> mCssMap;

    /**
     * One FBKeyValue is reused as a cursor: each attributes(obj, j) call refills it, and the key
     * and value are read out before the next refill. A repeated key keeps its last value.
     */
    public PageCssRule(FBCssRule fbCssRule) {
      mSelector = fbCssRule.selector();
      int attributesLength = fbCssRule.attributesLength();
      mCssMap = new HashMap<>(attributesLength);
      if (attributesLength > 0) {
        FBKeyValue fbKeyValue = new FBKeyValue();
        for (int j = 0; j < attributesLength; j++) {
          fbCssRule.attributes(fbKeyValue, j);
          mCssMap.put(fbKeyValue.key(), fbKeyValue.value());
        }
      }
    }

    @Override public Map<String, String> getCssMap() {
      return mCssMap;
    }

    @Override public String getSelector() {
      return mSelector;
    }
  }
}
