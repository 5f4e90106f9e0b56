/*
 * Defines the string attribute names used for element attributes: identity, actions, reporting,
 * layout, box model, flex, colours, gradients, shadows, transforms and clicks. It also converts
 * the text values of the flex-layout enum attributes into integer codes. The three align
 * converters share one keyword table. Direction, justification, position and wrap each use their
 * own chain of string comparisons. Every converter throws IllegalArgumentException for an
 * unrecognised or null value instead of falling back to a default.
 */
package com.tencent.vigx.dynamicrender.element;

import java.util.HashMap;

/**
 * @name 属性
 * @description: 描述属性性质
 */
public class Property {
  public final static String type = "type";
  public static final String id = "id";

  public static final String actions = "actions";

  public static final String reportId = "report-id";
  public static final String reportParam = "report-param";
  public static final String reportPolicy = "report-policy";
  public static final String reportMode = "report-mode";
  public static final String needExposure = "need-exposure";

  /**
   * layout attrs
   **/
  public static final String dataBind = "data-bind";
  public final static String children = "children";
  /**
   * coordinateType is the only camelCase key text in the class; every other multi-word key is
   * hyphenated.
   */
  public final static String coordinateType = "coordinateType";
  /**
   * Field name and key text differ in places: positionType holds "position" and wrap further down
   * holds "flex-wrap", so match input against the key text, not the Java name.
   */
  public static final String positionType = "position";
  public final static String selected = "selected";
  public static final String hidden = "hidden";
  /**
   * The key text drops the word "background" that both field names carry.
   */
  public static final String selectBackgroundColor = "selected-color";
  public static final String clickBackgroundColor = "click-color";
  public static final String flexDirection = "flex-direction";
  public static final String wrap = "flex-wrap";
  public static final String justifyContent = "justify-content";
  public static final String alignItems = "align-items";
  public static final String alignContent = "align-content";
  public static final String alignSelf = "align-self";
  public static final String alpha = "alpha";

  public static final String borderRadius = "border-radius";
  public static final String borderTopLeftRadius = "border-top-left-radius";
  public static final String borderTopRightRadius = "border-top-right-radius";
  public static final String borderBottomLeftRadius = "border-bottom-left-radius";
  public static final String borderBottomRightRadius = "border-bottom-right-radius";

  public static final String top = "top";
  public static final String left = "left";
  public static final String right = "right";
  public static final String bottom = "bottom";

  public static final String width = "width";
  public static final String height = "height";
  public static final String minWidth = "min-width";
  public static final String minHeight = "min-height";
  public static final String maxWidth = "max-width";
  public static final String maxHeight = "max-height";
  public static final String aspectRatio = "aspect-ratio";

  public static final String margin = "margin";
  public static final String marginTop = "margin-top";
  public static final String marginLeft = "margin-left";
  public static final String marginRight = "margin-right";
  public static final String marginBottom = "margin-bottom";

  public static final String padding = "padding";
  public static final String paddingTop = "padding-top";
  public static final String paddingLeft = "padding-left";
  public static final String paddingRight = "padding-right";
  public static final String paddingBottom = "padding-bottom";

  public static final String flexGrow = "flex-grow";
  public static final String flexShrink = "flex-shrink";
  public static final String flexBasis = "flex-basis";

  public static final String backgroundColor = "background-color";
  public static final String borderColor = "border-color";
  public static final String borderWidth = "border-width";
  public static final String borderDashed = "border-dashed";
  public static final String dashWidth = "dash-width";

  public static final String linearGradientBackgroundDegree = "linear-gradient-background-degree";
  public static final String linearGradientBackgroundStartColor = "linear-gradient-background-start-color";
  public static final String linearGradientBackgroundEndColor = "linear-gradient-background-end-color";
  public static final String shadowOffsetX = "shadow-offset-x";
  public static final String shadowOffsetY = "shadow-offset-y";
  public static final String shadowBlurRadius = "shadow-blur-radius";
  public static final String shadowColor = "shadow-color";

  public static final String backgroundSize = "background-size";
  public static final String backgroundImage = "background-image";

  /**
   * Field names and key text both spell "coefficent" this way, so input must use that spelling to
   * match.
   */
  public static final String transformCoefficentA = "transform-coefficent-a";
  public static final String transformCoefficentB = "transform-coefficent-b";
  public static final String transformCoefficentC = "transform-coefficent-c";
  public static final String transformCoefficentD = "transform-coefficent-d";
  public static final String transformCoefficentE = "transform-coefficent-e";
  public static final String transformCoefficentF = "transform-coefficent-f";

  public static final String switchAnimation = "switch-animation";

  public static final String click = "click";


  /**
   * Keyword-to-code table shared by the three align getters; it is filled once in the static block
   * and only read afterwards.
   */
  private static HashMap<String, Integer> sAlignPropertyMap = new HashMap<String, Integer>(10);

  static {
    // Codes follow the order below, from auto 0 to space-around 7, so values such as
    // "space-between" are accepted by getAlignItems and getAlignSelf as well as getAlignContent.
    sAlignPropertyMap.put("auto", 0);
    sAlignPropertyMap.put("flex-start", 1);
    sAlignPropertyMap.put("center", 2);
    sAlignPropertyMap.put("flex-end", 3);
    sAlignPropertyMap.put("stretch", 4);
    sAlignPropertyMap.put("baseline", 5);
    sAlignPropertyMap.put("space-between", 6);
    sAlignPropertyMap.put("space-around", 7);
  }

  /**
   * 获取枚举属性
   */
  public static int getAlignContent(String value) {
    // The containsKey check guards the unboxing below, since get on an unknown key would give null
    // and intValue would then fail; a null value also lands here because no null key is stored.
    // For example, "stretch" returns 4.
    if (!sAlignPropertyMap.containsKey(value)) {
      throw new IllegalArgumentException("Unknown alignContent enum value: " + value);
    }

    return sAlignPropertyMap.get(value).intValue();
  }

  /**
   * 获取枚举属性
   */
  public static int getAlignItems(String value) {
    // Uses the same table as getAlignContent, so "center" gives 2 here, while getJustifyContent
    // maps "center" to 1; the codes are not interchangeable across properties.
    if (!sAlignPropertyMap.containsKey(value)) {
      throw new IllegalArgumentException("Unknown alignItems enum value: " + value);
    }

    return sAlignPropertyMap.get(value).intValue();
  }

  /**
   * 获取枚举属性
   */
  public static int getAlignSelf(String value) {
    if (!sAlignPropertyMap.containsKey(value)) {
      throw new IllegalArgumentException("Unknown alignSelf enum value: " + value);
    }

    return sAlignPropertyMap.get(value).intValue();
  }

  /**
   * 获取枚举属性
   */
  public static int getFlexDirection(String value) {
    // equals is called on the literal, so a null value matches nothing and reaches the throw
    // rather than a NullPointerException; for example, "row" gives 2.
    if ("column".equals(value)) {
      return 0;
    } else if ("column-reverse".equals(value)) {
      return 1;
    } else if ("row".equals(value)) {
      return 2;
    } else if ("row-reverse".equals(value)) {
      return 3;
    }

    throw new IllegalArgumentException("Unknown flexDirection enum value: " + value);
  }

  /**
   * 获取枚举属性
   */
  public static int getJustifyContent(String value) {
    // Starts with flex-start = 0, unlike the align table where flex-start is 1; space-evenly (5)
    // is accepted only here.
    if ("flex-start".equals(value)) {
      return 0;
    } else if ("center".equals(value)) {
      return 1;
    } else if ("flex-end".equals(value)) {
      return 2;
    } else if ("space-between".equals(value)) {
      return 3;
    } else if ("space-around".equals(value)) {
      return 4;
    } else if ("space-evenly".equals(value)) {
      return 5;
    }

    throw new IllegalArgumentException("Unknown justifyContent enum value: " + value);
  }

  /**
   * 获取枚举属性
   */
  public static int getPositionType(String value) {
    if ("relative".equals(value)) {
      return 0;
    } else if ("absolute".equals(value)) {
      return 1;
    }

    throw new IllegalArgumentException("Unknown getPositionType enum value: " + value);
  }

  /**
   * 获取枚举属性
   */
  public static int getWarp(String value) {
    // Maps nowrap to 0, wrap to 1 and wrap-reverse to 2; any other value throws.
    if ("nowrap".equals(value)) {
      return 0;
    } else if ("wrap".equals(value)) {
      return 1;
    } else if ("wrap-reverse".equals(value)) {
      return 2;
    }

    throw new IllegalArgumentException("Unknown wrap enum value: " + value);
  }
}
