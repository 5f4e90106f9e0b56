/*
 * Copies a layout description into a Yoga layout node, one property at a time. Subclasses supply
 * the node and a coordinate system, and applyLayoutProperty reads each key from the IInput in a
 * fixed order and calls the matching node setter. Numbers reported by the input go to the node as
 * they are. Strings go through one shared ValueParse, which classifies them. Reverse-mapped kinds
 * are converted by the coordinate system, along the width axis for horizontal properties and the
 * height axis for vertical ones. Keyword properties go through Property lookups only when
 * non-empty, and the padding and margin shorthands run before their per-edge keys.
 */
package com.tencent.vigx.dynamicrender.yoga;

import com.tencent.vigx.dynamicrender.StringUtils;
import com.tencent.vigx.dynamicrender.element.Property;
import com.tencent.vigx.dynamicrender.parser.IInput;
import com.tencent.vigx.dynamicrender.parser.ValueParse;
import com.tencent.vigx.dynamicrender.renderengine.ICoordinateSystem;

/**
 * Layout属性，内部调Yoga接口，设置Layout属性
 */
public abstract class LayoutProperty {

    /**
     * One parser reused by every string-valued block in applyLayoutProperty. Each block calls set
     * with its own string before reading getType and getValue, so the results it acts on come from
     * that block's string and not an earlier one.
     */
    private ValueParse mValueParse = new ValueParse();

    /**
     * True only for a non-null, non-empty string. The keyword properties below use it to skip the
     * node setter entirely, so an absent key leaves the node's current value in place instead of
     * passing null or "" to a Property lookup.
     */
    private boolean isPropertyValid(String propValue) {
        return propValue != null && !"".equals(propValue);
    }

    /**
     * 应用Layout属性接口
     * @param input 属性描述
     */
    public void applyLayoutProperty(IInput input) {


        // The type code decides how width is read. Code 1 reads a number with getNumber, and code
        // 3 reads a string and classifies it. Any other code leaves width unchanged, because there
        // is no final else here.
        int width = input.getType("width");
        if (width == 1){
            float widthValue = input.getNumber("width");
            getYogaNode().setWidth(widthValue);
        }else if (width == 3){
          // parse value
            String widthString = input.getString("width");
            // After set, getType selects the setter and getValue supplies the magnitude. For the
            // percent kind, that magnitude goes to setWidthPercent as the percentage number.
            mValueParse.set(widthString);

            // 0: auto, 1: plain value, 2: percent, 3: reverse-mapped, 4: reverse-mapped with unit 1
            switch (mValueParse.getType()){
                case 0:{
                    // Only width, height and flex-basis ever call an auto setter. The position,
                    // max and min blocks have no case 0, so a value classified as auto changes
                    // nothing there.
                    getYogaNode().setWidthAuto();
                }
                    break;
                case 2:{
                    getYogaNode().setWidthPercent(mValueParse.getValue());
                }
                    break;
                case 1:{
                    getYogaNode().setWidth(mValueParse.getValue());
                }
                    break;
                // The reverse-mapped kind converts the parsed value through the coordinate
                // system's width mapping before it is stored, so the node receives the converted
                // value and not the raw number from the string.
                case 3:{
                    float widthValue = getCoordinateSystem().getReverseWidth(mValueParse.getValue());
                    getYogaNode().setWidth(widthValue);
                }
                    break;
                case 4:{
                    // Identical to the previous case except that 1 is passed as an extra argument
                    // to getReverseWidth. What that argument changes is decided inside the
                    // coordinate system.
                    float widthValue = getCoordinateSystem().getReverseWidth(mValueParse.getValue(), 1);
                    getYogaNode().setWidth(widthValue);
                }
                    // Type codes not listed in this switch fall out without any setter call.
                    break;
            }
        }

        //测量高度
        if (input.getType("height") == 1) {
            float heightValue = input.getNumber("height");
            getYogaNode().setHeight(heightValue);
        } else {
            // Unlike width, height sends every type code other than 1 through string parsing, not
            // just code 3. So whatever getString returns for a missing or differently typed key is
            // still handed to the parser.
            String heightString = input.getString("height");
            mValueParse.set(heightString);

            switch (mValueParse.getType()) {
                case 0: {
                    getYogaNode().setHeightAuto();
                }
                break;
                case 2: {
                    getYogaNode().setHeightPercent(mValueParse.getValue());
                }
                break;
                case 1: {
                    getYogaNode().setHeight(mValueParse.getValue());
                }
                break;
                case 3: {
                    // Vertical sizes use getReverseHeight rather than getReverseWidth, so the same
                    // parsed number can become a different height than it would a width.
                    float heightValue = getCoordinateSystem().getReverseHeight(mValueParse.getValue());
                    getYogaNode().setHeight(heightValue);
                }
                break;
                case 4: {
                    float heightValue = getCoordinateSystem().getReverseHeight(mValueParse.getValue(), 1);
                    getYogaNode().setHeight(heightValue);
                }
                break;
            }
        }

        // Each keyword property is fetched as a string and translated by a Property lookup into
        // the value the node setter expects. Null or empty strings skip both the lookup and the
        // setter.
        String alignItems = input.getString("align-items");
        if (isPropertyValid(alignItems)) {
            getYogaNode().setAlignItems(Property.getAlignItems(alignItems));
        }

        String direction = input.getString("flex-direction");
        if (isPropertyValid(direction)) {
            getYogaNode().setFlexDirection(Property.getFlexDirection(direction));
        }

        String justify = input.getString("justify-content");
        if (isPropertyValid(justify)) {
            getYogaNode().setJustifyContent(Property.getJustifyContent(justify));
        }

        String alignSelf = input.getString("align-self");
        if (isPropertyValid(alignSelf)) {
            getYogaNode().setAlignSelf(Property.getAlignSelf(alignSelf));
        }

        // The position keyword sets the node's position type. The left, top, right and bottom
        // offsets below are applied separately and do not depend on whether this key was present.
        String position = input.getString("position");
        if (isPropertyValid(position)) {
            getYogaNode().setPositionType(Property.getPositionType(position));
        }

        // left (edge 0)
        String positionLeft = input.getString("left");
        // The offsets use edge indices 0 to 3 for left, top, right and bottom. The same indices
        // are used for padding and margin further down.
        mValueParse.set(positionLeft);

        // Offsets are read only as strings, with no getType check. A numeric offset therefore
        // depends on how getString reports it, and there is no case 0, so an auto result sets no
        // offset.
        switch (mValueParse.getType()){
            case 2:{
                getYogaNode().setPositionPercent(0, mValueParse.getValue());
            }
            break;
            case 1:{
                getYogaNode().setPosition(0, mValueParse.getValue());
            }
            break;
            case 3:{
                // Horizontal offsets (left and right) convert through the width mapping.
                float widthValue = getCoordinateSystem().getReverseWidth(mValueParse.getValue());
                getYogaNode().setPosition(0, widthValue);
            }
            break;
            case 4:{
                float widthValue = getCoordinateSystem().getReverseWidth(mValueParse.getValue(), 1);
                getYogaNode().setPosition(0, widthValue);
            }
            break;
        }

        // top (edge 1)
        String positionTop = input.getString("top");
        mValueParse.set(positionTop);

        switch (mValueParse.getType()){
            case 2:{
                getYogaNode().setPositionPercent(1, mValueParse.getValue());
            }
            break;
            case 1:{
                getYogaNode().setPosition(1, mValueParse.getValue());
            }
            break;
            case 3:{
                // Vertical offsets (top and bottom) convert through the height mapping, mirroring
                // how width and height are handled above.
                float heightValue = getCoordinateSystem().getReverseHeight(mValueParse.getValue());
                getYogaNode().setPosition(1, heightValue);
            }
            break;
            case 4:{
                float heightValue = getCoordinateSystem().getReverseHeight(mValueParse.getValue(), 1);
                getYogaNode().setPosition(1, heightValue);
            }
            break;
        }

        // right (edge 2)
        String positionRight = input.getString("right");
        mValueParse.set(positionRight);

        switch (mValueParse.getType()){
            case 2:{
                getYogaNode().setPositionPercent(2, mValueParse.getValue());
            }
            break;
            case 1:{
                getYogaNode().setPosition(2, mValueParse.getValue());
            }
            break;
            case 3:{
                float widthValue = getCoordinateSystem().getReverseWidth(mValueParse.getValue());
                getYogaNode().setPosition(2, widthValue);
            }
            break;
            case 4:{
                float widthValue = getCoordinateSystem().getReverseWidth(mValueParse.getValue(), 1);
                getYogaNode().setPosition(2, widthValue);
            }
            break;
        }

        // bottom (edge 3)
        String positionBottom = input.getString("bottom");
        mValueParse.set(positionBottom);

        switch (mValueParse.getType()){
            case 2:{
                getYogaNode().setPositionPercent(3, mValueParse.getValue());
            }
            break;
            case 1:{
                getYogaNode().setPosition(3, mValueParse.getValue());
            }
            break;
            case 3:{
                float heightValue = getCoordinateSystem().getReverseHeight(mValueParse.getValue());
                getYogaNode().setPosition(3, heightValue);
            }
            break;
            case 4:{
                float heightValue = getCoordinateSystem().getReverseHeight(mValueParse.getValue(), 1);
                getYogaNode().setPosition(3, heightValue);
            }
            break;
        }

        // flex-wrap
        String flex_wrap = input.getString("flex-wrap");
        if (isPropertyValid(flex_wrap)){
            // getWarp is the Property lookup used for flex-wrap. The result goes straight to
            // setWrap.
            getYogaNode().setWrap(Property.getWarp(flex_wrap));
        }

        String align_content = input.getString("align-content");
        if (isPropertyValid(align_content)){
            // align-content is applied only when non-empty, like the other keyword properties.
            getYogaNode().setAlignContent(Property.getAlignContent(align_content));
        }

        // flex-grow
        if (input.getType("flex-grow") == 1){
            // A numeric flex-grow is used directly. Otherwise the string must pass
            // StringUtils.isNumeric before Double.parseDouble runs, so a non-numeric string is
            // ignored instead of throwing NumberFormatException.
            float flexGrow = input.getNumber("flex-grow");
            getYogaNode().setFlexGrow(flexGrow);
        }else {
            String str = input.getString("flex-grow");
            if (StringUtils.isNumeric(str)){
                // Parsed as double and then narrowed to float, because the node setter takes a
                // float. For example, "2", if isNumeric accepts it, becomes 2.0 and then 2.0f.
                float flexGrow = (float)Double.parseDouble(str);
                getYogaNode().setFlexGrow(flexGrow);
            }
        }

        // flex-shrink
        if (input.getType("flex-shrink") == 1){
            // flex-shrink follows the same pattern as flex-grow. A number is used directly, and a
            // string is used only after the isNumeric check.
            float flexShrink = input.getNumber("flex-shrink");
            getYogaNode().setFlexShrink(flexShrink);
        }else {
            String str = input.getString("flex-shrink");
            if (StringUtils.isNumeric(str)){
                float flexShrink = (float)Double.parseDouble(str);
                getYogaNode().setFlexShrink(flexShrink);
            }
        }

        // flex-basis
        if (input.getType("flex-basis") == 1){
            float flexBasis = input.getNumber("flex-basis");
            getYogaNode().setFlexBasis(flexBasis);
        }else {
            String str = input.getString("flex-basis");
            // The literal "auto" is checked first because Double.parseDouble would reject it.
            // Calling equals on the constant keeps a null str from throwing, and a null then falls
            // through to the isNumeric check.
            if ("auto".equals(str)){
                getYogaNode().setFlexBasisAuto();
            }else if (StringUtils.isNumeric(str)){
                float flexBasis = (float)Double.parseDouble(str);
                getYogaNode().setFlexBasis(flexBasis);
            }
        }

        // max-width
        if (input.getType("max-width") == 1){
            // Max and min sizes use the same two-path scheme as height: code 1 is numeric, and
            // anything else is parsed as a string. They have no case 0, so an auto classification
            // is ignored.
            float maxWidth = input.getNumber("max-width");
            getYogaNode().setMaxWidth(maxWidth);
        }else {
            String maxWidthString = input.getString("max-width");

            mValueParse.set(maxWidthString);

            switch (mValueParse.getType()){
                case 2:{
                    getYogaNode().setMaxWidthPercent(mValueParse.getValue());
                }
                break;
                case 1:{
                    getYogaNode().setMaxWidth(mValueParse.getValue());
                }
                break;
                case 3:{
                    // Converted with the width mapping because this is a horizontal limit.
                    float maxWidth = getCoordinateSystem().getReverseWidth(mValueParse.getValue());
                    getYogaNode().setMaxWidth(maxWidth);
                }
                break;
                case 4:{
                    float maxWidth = getCoordinateSystem().getReverseWidth(mValueParse.getValue(), 1);
                    getYogaNode().setMaxWidth(maxWidth);
                }
                break;
            }
        }

        // max-height
        if (input.getType("max-height") == 1){
            float maxHeight = input.getNumber("max-height");
            getYogaNode().setMaxHeight(maxHeight);
        }else {
            String maxHeightString = input.getString("max-height");

            mValueParse.set(maxHeightString);

            switch (mValueParse.getType()){
                case 2:{
                    getYogaNode().setMaxHeightPercent(mValueParse.getValue());
                }
                break;
                case 1:{
                    getYogaNode().setMaxHeight(mValueParse.getValue());
                }
                break;
                case 3:{
                    // max-height converts through the height mapping, matching the vertical axis.
                    float maxHeight = getCoordinateSystem().getReverseHeight(mValueParse.getValue());
                    getYogaNode().setMaxHeight(maxHeight);
                }
                break;
                case 4:{
                    float maxHeight = getCoordinateSystem().getReverseHeight(mValueParse.getValue(), 1);
                    getYogaNode().setMaxHeight(maxHeight);
                }
                break;
            }
        }

        // min-width
        if (input.getType("min-width") == 1){
            // min-width mirrors max-width. Numeric values go straight to setMinWidth, and strings
            // go through the parser with the width mapping for reverse-mapped kinds.
            float minWidth = input.getNumber("min-width");
            getYogaNode().setMinWidth(minWidth);
        }else {
            String minWidthString = input.getString("min-width");

            mValueParse.set(minWidthString);

            switch (mValueParse.getType()){
                case 2:{
                    getYogaNode().setMinWidthPercent(mValueParse.getValue());
                }
                break;
                case 1:{
                    getYogaNode().setMinWidth(mValueParse.getValue());
                }
                break;
                case 3:{
                    float minWidth = getCoordinateSystem().getReverseWidth(mValueParse.getValue());
                    getYogaNode().setMinWidth(minWidth);
                }
                break;
                case 4:{
                    float minWidth = getCoordinateSystem().getReverseWidth(mValueParse.getValue(), 1);
                    getYogaNode().setMinWidth(minWidth);
                }
                break;
            }
        }

        // min-height
        if (input.getType("min-height") == 1){
            float minHeight = input.getNumber("min-height");
            getYogaNode().setMinHeight(minHeight);
        }else {
            String minHeightString = input.getString("min-height");

            mValueParse.set(minHeightString);

            switch (mValueParse.getType()){
                case 2:{
                    getYogaNode().setMinHeightPercent(mValueParse.getValue());
                }
                break;
                case 1:{
                    getYogaNode().setMinHeight(mValueParse.getValue());
                }
                break;
                case 3:{
                    // min-height mirrors max-height and uses the height mapping for reverse-mapped
                    // kinds.
                    float minHeight = getCoordinateSystem().getReverseHeight(mValueParse.getValue());
                    getYogaNode().setMinHeight(minHeight);
                }
                break;
                case 4:{
                    float minHeight = getCoordinateSystem().getReverseHeight(mValueParse.getValue(), 1);
                    getYogaNode().setMinHeight(minHeight);
                }
                break;
            }
        }

        // aspect-ratio
        if (input.getType("aspect-ratio") == 1){
            // Set directly from a number, or from a string that passes isNumeric. No unit or
            // percent form is accepted for aspect-ratio.
            float aspectRatio = input.getNumber("aspect-ratio");
            getYogaNode().setAspectRatio(aspectRatio);
        }else {
            String str = input.getString("aspect-ratio");
            if (StringUtils.isNumeric(str)){
                float aspectRatio = (float)Double.parseDouble(str);
                getYogaNode().setAspectRatio(aspectRatio);
            }
        }
        // The padding shorthand is applied before padding-left, padding-top, padding-right and
        // padding-bottom. A per-edge key that results in a setter call runs later and replaces the
        // shorthand's value on that edge.
        if (input.getType("padding") == 1){
            float padding = input.getNumber("padding");
            // A numeric shorthand writes the same value to all four edges, indices 0 through 3.
            for (int i=0; i < 4; i++){
                getYogaNode().setPadding(i, padding);
            }
        }else {
            String paddingString = input.getString("padding");
            mValueParse.set(paddingString);
            switch (mValueParse.getType()){
                case 1:{
                    getYogaNode().setPadding(0, mValueParse.getValue());
                    getYogaNode().setPadding(1, mValueParse.getValue());
                    getYogaNode().setPadding(2, mValueParse.getValue());
                    getYogaNode().setPadding(3, mValueParse.getValue());
                }
                break;
                case 3: {
                    // A reverse-mapped shorthand splits by axis. Left and right (0 and 2) get
                    // getReverseWidth(v), while top and bottom (1 and 3) get getReverseHeight(v).
                    // One shorthand number can therefore give different horizontal and vertical
                    // padding.
                    float padding = getCoordinateSystem().getReverseWidth(mValueParse.getValue());
                    getYogaNode().setPadding(0, padding);
                    getYogaNode().setPadding(2, padding);
                    float paddingVertical = getCoordinateSystem().getReverseHeight(mValueParse.getValue());
                    getYogaNode().setPadding(1, paddingVertical);
                    getYogaNode().setPadding(3, paddingVertical);
                }
                break;
                case 4:{
                    // Same axis split as the previous case, with the extra argument 1 passed to
                    // both reverse mappings.
                    float padding = getCoordinateSystem().getReverseWidth(mValueParse.getValue(), 1);
                    getYogaNode().setPadding(0, padding);
                    getYogaNode().setPadding(2, padding);
                    float paddingVertical = getCoordinateSystem().getReverseHeight(mValueParse.getValue(), 1);
                    getYogaNode().setPadding(1, paddingVertical);
                    getYogaNode().setPadding(3, paddingVertical);
                }
                break;
                case 2:{
                    // A percent shorthand sets the same percentage on every edge through
                    // setPaddingPercent, with no axis conversion.
                    getYogaNode().setPaddingPercent(0, mValueParse.getValue());
                    getYogaNode().setPaddingPercent(1, mValueParse.getValue());
                    getYogaNode().setPaddingPercent(2, mValueParse.getValue());
                    getYogaNode().setPaddingPercent(3, mValueParse.getValue());
                }
                break;
            }
        }

        // Per-edge padding touches only its own index. Left uses index 0 and the width mapping for
        // reverse-mapped values.
        if (input.getType("padding-left") == 1){
            float padding = input.getNumber("padding-left");
            getYogaNode().setPadding(0, padding);
        }else {
            String paddingLeftString = input.getString("padding-left");
            mValueParse.set(paddingLeftString);
            switch (mValueParse.getType()){
                case 1:{
                    getYogaNode().setPadding(0, mValueParse.getValue());
                }
                break;
                case 3: {
                    float padding = getCoordinateSystem().getReverseWidth(mValueParse.getValue());
                    getYogaNode().setPadding(0, padding);
                }
                break;
                case 4:{
                    float padding = getCoordinateSystem().getReverseWidth(mValueParse.getValue(), 1);
                    getYogaNode().setPadding(0, padding);
                }
                break;
                case 2:{
                    getYogaNode().setPaddingPercent(0, mValueParse.getValue());
                }
                break;
            }
        }

        if (input.getType("padding-top") == 1){
            float paddingTop = input.getNumber("padding-top");
            getYogaNode().setPadding(1, paddingTop);
        }else {
            String paddingTopString= input.getString("padding-top");
            mValueParse.set(paddingTopString);
            switch (mValueParse.getType()){
                case 1:{
                    getYogaNode().setPadding(1, mValueParse.getValue());
                }
                break;
                case 3:{
                    // padding-top writes index 1 and converts through the height mapping.
                    float paddingTop = getCoordinateSystem().getReverseHeight(mValueParse.getValue());
                    getYogaNode().setPadding(1, paddingTop);
                }
                break;
                case 4:{
                    float paddingTop = getCoordinateSystem().getReverseHeight(mValueParse.getValue(), 1);
                    getYogaNode().setPadding(1, paddingTop);
                }
                break;
                case 2:{
                    getYogaNode().setPaddingPercent(1, mValueParse.getValue());
                }
                break;
            }
        }

        if (input.getType("padding-right") == 1){
            float paddingRight = input.getNumber("padding-right");
            getYogaNode().setPadding(2, paddingRight);
        }else {
            String paddingRightString = input.getString("padding-right");
            mValueParse.set(paddingRightString);
            switch (mValueParse.getType()){
                case 1:{
                    getYogaNode().setPadding(2, mValueParse.getValue());
                }
                break;
                case 3: {
                    // padding-right writes index 2 and converts through the width mapping.
                    float paddingRight = getCoordinateSystem().getReverseWidth(mValueParse.getValue());
                    getYogaNode().setPadding(2, paddingRight);
                }
                break;
                case 4:{
                    float paddingRight = getCoordinateSystem().getReverseWidth(mValueParse.getValue(), 1);
                    getYogaNode().setPadding(2, paddingRight);
                }
                break;
                case 2:{
                    getYogaNode().setPaddingPercent(2, mValueParse.getValue());
                }
                break;
            }
        }

        if (input.getType("padding-bottom") == 1){
            float paddingBottom = input.getNumber("padding-bottom");
            getYogaNode().setPadding(3, paddingBottom);
        }else {
            String paddingBottomString = input.getString("padding-bottom");
            mValueParse.set(paddingBottomString);
            switch (mValueParse.getType()){
                case 1:{
                    getYogaNode().setPadding(3, mValueParse.getValue());
                }
                break;
                case 3: {
                    // padding-bottom writes index 3 and converts through the height mapping. After
                    // this block, each padding edge holds whichever of the shorthand or per-edge
                    // write ran last.
                    float paddingBottom = getCoordinateSystem().getReverseHeight(mValueParse.getValue());
                    getYogaNode().setPadding(3, paddingBottom);
                }
                break;
                case 4:{
                    float paddingBottom = getCoordinateSystem().getReverseHeight(mValueParse.getValue(), 1);
                    getYogaNode().setPadding(3, paddingBottom);
                }
                break;
                case 2:{
                    getYogaNode().setPaddingPercent(3, mValueParse.getValue());
                }
                break;
            }
        }

        // margin
        if (input.getType("margin") == 1){

            // margin follows the same shorthand-then-edges order as padding. A numeric value goes
            // to all four edges, and a later margin-left, margin-top, margin-right or
            // margin-bottom write replaces it on that edge.
            float margin = input.getNumber("margin");
            for (int i=0; i < 4; i++){
                getYogaNode().setMargin(i, margin);
            }
        }else {
            String str = input.getString("margin");
            mValueParse.set(str);
            switch (mValueParse.getType()){
                case 2:{
                    getYogaNode().setMarginPercent(0, mValueParse.getValue());
                    getYogaNode().setMarginPercent(1, mValueParse.getValue());
                    getYogaNode().setMarginPercent(2, mValueParse.getValue());
                    getYogaNode().setMarginPercent(3, mValueParse.getValue());
                }
                break;
                case 1:{
                    getYogaNode().setMargin(0, mValueParse.getValue());
                    getYogaNode().setMargin(1, mValueParse.getValue());
                    getYogaNode().setMargin(2, mValueParse.getValue());
                    getYogaNode().setMargin(3, mValueParse.getValue());
                }
                break;
                case 3:{
                    // As with padding, a reverse-mapped margin shorthand uses the width mapping
                    // for edges 0 and 2 and the height mapping for edges 1 and 3.
                    float marginLeft = getCoordinateSystem().getReverseWidth(mValueParse.getValue());
                    getYogaNode().setMargin(0, marginLeft);
                    getYogaNode().setMargin(2, marginLeft);
                    float marginTop = getCoordinateSystem().getReverseHeight(mValueParse.getValue());
                    getYogaNode().setMargin(1, marginTop);
                    getYogaNode().setMargin(3, marginTop);
                }
                break;
                case 4:{
                    // Same axis split with the extra argument 1 passed to both reverse mappings.
                    float marginLeft = getCoordinateSystem().getReverseWidth(mValueParse.getValue(), 1);
                    getYogaNode().setMargin(0, marginLeft);
                    getYogaNode().setMargin(2, marginLeft);
                    float marginTop = getCoordinateSystem().getReverseHeight(mValueParse.getValue(), 1);
                    getYogaNode().setMargin(1, marginTop);
                    getYogaNode().setMargin(3, marginTop);
                }
                break;
            }
        }
        // marginLeft
        if (input.getType("margin-left") == 1){
            // margin-left writes only index 0, converting reverse-mapped values with the width
            // mapping.
            float marginLeft = input.getNumber("margin-left");
            getYogaNode().setMargin(0, marginLeft);
        }else {
            String str = input.getString("margin-left");
            mValueParse.set(str);

            switch (mValueParse.getType()){
                case 2:{
                    getYogaNode().setMarginPercent(0, mValueParse.getValue());
                }
                break;
                case 1:{
                    getYogaNode().setMargin(0, mValueParse.getValue());
                }
                break;
                case 3:{
                    float marginLeft = getCoordinateSystem().getReverseWidth(mValueParse.getValue());
                    getYogaNode().setMargin(0, marginLeft);
                }
                break;
                case 4:{
                    float marginLeft = getCoordinateSystem().getReverseWidth(mValueParse.getValue(), 1);
                    getYogaNode().setMargin(0, marginLeft);
                }
                break;
            }
        }
        // marginTop
        if (input.getType("margin-top") == 1){
            float marginTop = input.getNumber("margin-top");
            getYogaNode().setMargin(1, marginTop);
        }else {
            String str = input.getString("margin-top");
            mValueParse.set(str);
            switch (mValueParse.getType()){
                case 2:{
                    getYogaNode().setMarginPercent(1, mValueParse.getValue());
                }
                break;
                case 1:{
                    getYogaNode().setMargin(1, mValueParse.getValue());
                }
                break;
                case 3:{
                    // margin-top writes only index 1 and uses the height mapping.
                    float marginTop = getCoordinateSystem().getReverseHeight(mValueParse.getValue());
                    getYogaNode().setMargin(1, marginTop);
                }
                break;
                case 4:{
                    float marginTop = getCoordinateSystem().getReverseHeight(mValueParse.getValue(), 1);
                    getYogaNode().setMargin(1, marginTop);
                }
                break;
            }
        }
        // marginRight
        if (input.getType("margin-right") == 1){
            float marginRight = input.getNumber("margin-right");
            getYogaNode().setMargin(2, marginRight);
        }else {
            String str = input.getString("margin-right");
            mValueParse.set(str);
            switch (mValueParse.getType()){
                case 2:{
                    getYogaNode().setMarginPercent(2, mValueParse.getValue());
                }
                break;
                case 1:{
                    getYogaNode().setMargin(2, mValueParse.getValue());
                }
                break;
                case 3:{
                    // margin-right writes only index 2 and uses the width mapping.
                    float marginRight = getCoordinateSystem().getReverseWidth(mValueParse.getValue());
                    getYogaNode().setMargin(2, marginRight);
                }
                break;
                case 4:{
                    float marginRight = getCoordinateSystem().getReverseWidth(mValueParse.getValue(), 1);
                    getYogaNode().setMargin(2, marginRight);
                }
                break;
            }
        }
        // marginBottom
        if (input.getType("margin-bottom") == 1){
            float marginBottom = input.getNumber("margin-bottom");
            getYogaNode().setMargin(3, marginBottom);
        }else {
            String str = input.getString("margin-bottom");
            mValueParse.set(str);

            switch (mValueParse.getType()){
                case 2:{
                    getYogaNode().setMarginPercent(3, mValueParse.getValue());
                }
                break;
                case 1:{
                    getYogaNode().setMargin(3, mValueParse.getValue());
                }
                break;
                case 3:{
                    // margin-bottom writes only index 3 and uses the height mapping. It is the
                    // last write in applyLayoutProperty.
                    float marginBottom = getCoordinateSystem().getReverseHeight(mValueParse.getValue());
                    getYogaNode().setMargin(3, marginBottom);
                }
                break;
                case 4:{
                    float marginBottom = getCoordinateSystem().getReverseHeight(mValueParse.getValue(), 1);
                    getYogaNode().setMargin(3, marginBottom);
                }
                break;
            }

        }
    }

    /**
     * Called again for every setter in applyLayoutProperty rather than cached. All writes land on
     * one node only if the implementation returns the same instance on each call during a pass.
     */
    public abstract IYogaNode getYogaNode();

    /**
     * Supplies the reverse width and height mappings used for the reverse-mapped kinds. It is
     * called only when a value is classified as one of those kinds, so inputs without them never
     * reach it.
     */
    public abstract ICoordinateSystem getCoordinateSystem();
}
