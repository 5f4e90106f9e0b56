/*
 * Applies image attributes from a compiled style to the Litho image, and merges image attributes
 * from one style into another. onApplyAttributesToLitho runs the base visitor first, then passes
 * each image field that is present to its own setter, together with this visitor.
 * onApplyCompiledStyles fills only the fields that are still null in the target style. Values
 * already present there therefore win over the incoming style.
 */
package com.tencent.tdf.core.node.image

import com.tencent.tdf.core.animation.litho.TDFLithoAnimation
import com.tencent.tdf.core.attribute.TDFLithoAttributesVisitor
import com.tencent.tdf.core.node.render.litho.TDFLithoTree
import com.tencent.tdf.core.property.litho.setImagePlaceHolder
import com.tencent.tdf.core.property.litho.setImageScaleType
import com.tencent.tdf.core.property.litho.setImageShapeType
import com.tencent.tdf.core.property.litho.setImageSrc
import com.tencent.tdf.core.property.litho.setImageTintColor
import com.tencent.tdf.core.property.litho.setImageTransformBlur
import com.tencent.tdf.core.property.litho.setImageTransformFocusCenterX
import com.tencent.tdf.core.property.litho.setImageTransformFocusCenterY
import com.tencent.tdf.css.compiled.TDFCompiledStyle
import com.tencent.tdf.css.compiled.attributes.TDFImageInfo
import com.tencent.tdf.css.compiled.attributes.TDFImageTransform
import com.tencent.tdf.css.value.TDFAttributeValue
import com.tencent.tdf.css.value.TDFPointValue

class TDFLithoImageVisitor(lithoTree: TDFLithoTree) : TDFLithoAttributesVisitor(lithoTree) {

    /**
     * Resolves the URL through the tree's render when that render is a TDFLithoImageRender. Any
     * other render, or a render with no delegate, gives an empty string.
     */
    fun getAbsoluteImageUrl(url: String): String {
        val render = lithoTree.lithoRender as? TDFLithoImageRender
        return render?.getAbsoluteImageUrl(url) ?: ""
    }

    override fun onApplyAttributesToLitho(style: TDFCompiledStyle, animMrg: TDFLithoAnimation) {
        super.onApplyAttributesToLitho(style, animMrg)

        // A style without image info gets only the base attributes.
        val imageInfo = style.imageInfo ?: return

        imageInfo.src?.let {
            setImageSrc(it, this)
        }

        imageInfo.placeholder?.let {
            setImagePlaceHolder(it, this)
        }

        imageInfo.tintColor?.let {
            setImageTintColor(it, this)
        }

        imageInfo.shapeType?.let {
            setImageShapeType(it, this)
        }

        imageInfo.scaleType?.let {
            setImageScaleType(it, this)
        }

        imageInfo.transform?.let {
            it.blurRadius?.let { blurRadius ->
                setImageTransformBlur(blurRadius, this)
            }

            // The x and y values are applied separately, so a focus center with only one axis set
            // changes only that axis.
            it.focusCenter?.let { focusCenter ->
                focusCenter.x?.let { x ->
                    setImageTransformFocusCenterX(x, this)
                }

                focusCenter.y?.let { y->
                    setImageTransformFocusCenterY(y, this)
                }
            }
        }
    }

    override fun onApplyCompiledStyles(
        style: TDFCompiledStyle,
        newStyle: TDFCompiledStyle,
        convert: (TDFAttributeValue?) -> TDFAttributeValue?
    ) {
        super.onApplyCompiledStyles(style, newStyle, convert)

        // The target gets an image info object even when the incoming style has none, because this
        // step runs before the return below.
        val imageInfo = style.imageInfo ?: TDFImageInfo().also {
            style.imageInfo = it
        }

        val newImageInfo = newStyle.imageInfo ?: return

        // Example: a target src of A with an incoming src of B keeps A. A null target tintColor
        // with an incoming C becomes convert(C). If convert returns null, the field stays null for
        // a later merge to fill.
        if (imageInfo.src == null) {
            imageInfo.src = convert(newImageInfo.src)
        }

        if (imageInfo.placeholder == null) {
            imageInfo.placeholder = convert(newImageInfo.placeholder)
        }

        if (imageInfo.tintColor == null) {
            imageInfo.tintColor = convert(newImageInfo.tintColor)
        }

        if (imageInfo.shapeType == null) {
            imageInfo.shapeType = convert(newImageInfo.shapeType)
        }

        if (imageInfo.scaleType == null) {
            imageInfo.scaleType = convert(newImageInfo.scaleType)
        }

        // Once the incoming style has image info, the target always ends up with a transform
        // object, even when the incoming style has no transform.
        if (imageInfo.transform == null) {
            imageInfo.transform = TDFImageTransform()
        }
        val transform = imageInfo.transform
        val newTransform = newImageInfo.transform
        if (transform != null && newTransform != null) {
            if (transform.blurRadius == null) {
                transform.blurRadius = convert(newTransform.blurRadius)
            }

            val newFocusCenter = newTransform.focusCenter
            // A focus center is created on the target only when the incoming transform has one;
            // each axis is then filled on its own.
            if (newFocusCenter != null) {
                if (transform.focusCenter == null) {
                    transform.focusCenter = TDFPointValue()
                }
                if (transform.focusCenter?.x == null) {
                    if (transform.focusCenter == null) {
                        transform.focusCenter = TDFPointValue()
                    }
                    transform.focusCenter?.x = convert(newFocusCenter.x)
                }
                if (transform.focusCenter?.y == null) {
                    if (transform.focusCenter == null) {
                        transform.focusCenter = TDFPointValue()
                    }
                    transform.focusCenter?.y = convert(newFocusCenter.y)
                }
            }
        }
    }
}
