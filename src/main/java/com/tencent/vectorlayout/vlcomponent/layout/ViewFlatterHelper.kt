/*
 * Reads layout properties such as flex direction, alignment, justification, wrap and children from
 * built components, and writes them onto builders for VLView, Litho Row/Column containers, list
 * cells and tile cells. Getters read VLView properties directly and reach Row/Column settings
 * through reflection on their private fields. Setters branch on the builder's runtime type. Most
 * setters throw on a builder type they do not handle, but setMainLength ignores it. getBuilder
 * picks the target: a VLView builder when an event callback is given, otherwise a container
 * builder from VLViewSpec.
 */
package com.tencent.vectorlayout.vlcomponent.layout

import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.Row
import com.facebook.yoga.YogaAlign
import com.facebook.yoga.YogaDirection
import com.facebook.yoga.YogaFlexDirection
import com.facebook.yoga.YogaJustify
import com.facebook.yoga.YogaWrap
import com.tencent.tdf.core.attribute.TDFLithoAttributesVisitor
import com.tencent.tdf.core.node.render.litho.TDFLithoEventCallback
import com.tencent.tdf.core.property.litho.parseYogaFlexDirection
import com.tencent.vectorlayout.vlcomponent.list.VLListCell
import com.tencent.vectorlayout.vlcomponent.tileview.VLTileCell
import com.tencent.qqlive.recycler.layout.section.flow.impl.Fraction

/**
 * VLView与Row或者Column的扁平化工具类
 */
object ViewFlatterHelper {

    /**
     * Gets the direction from the applied flexBox attribute. A fixed value is used as already
     * computed, and any other value is evaluated against the visitor's cssContext. Anything that
     * is not a Number, or a missing attribute, reaches parseYogaFlexDirection as null.
     */
    private fun createFlexDirection(
        visitor: TDFLithoAttributesVisitor
    ): YogaFlexDirection {
        val flexBox = visitor.applied?.flexBox?.direction
        val value = (
            if (flexBox == null) {
                null
            } else if (flexBox.isFixed) {
                flexBox.executedValue
            } else {
                flexBox.execute(visitor.cssContext)
            }
            as? Number
            )?.toInt()
        return parseYogaFlexDirection(value)
    }

    /**
     * getDeclaredField looks only at fields declared on the runtime class itself, not on its
     * superclasses. It throws NoSuchFieldException if that class has no field with this name.
     * Every reflective read below depends on these exact private field names.
     */
    private fun getPrivateProp(component: Component, propName: String): Any? {
        val field = component.javaClass.getDeclaredField(propName)
        field.isAccessible = true
        return field.get(component)
    }

    /**
     * For example, a container with children [a, b] first becomes [a, b, s] after appending shadow
     * s, and the rotation then gives [s, a, b]. The list is reached by building the builder and
     * mutating that component's private children list in place.
     */
    fun addInsetShadow(
        builder: Component.Builder<*>,
        insetShadow: Component.Builder<*>
    ) {
        // On containers the shadow becomes the first child. Builders other than VLView and
        // container builders throw.
        when (builder) {
            is VLView.Builder -> builder.insetShadow(insetShadow)
            is Component.ContainerBuilder -> {
                // Containers only append: the shadow is appended, then moved to the front.
                builder.child(insetShadow)
                (getPrivateProp(builder.build(), "children") as MutableList<Component>).run { add(0, removeAt(size - 1)) }
            }
            else -> throw RuntimeException("insetShadow error, builder = $builder")
        }
    }

    /**
     * Only VLView and Row are read. A Column or any other component returns null, and the same
     * holds for getAlignItems, getJustifyContent and getWrap below.
     */
    fun getAlignContent(component: Component): YogaAlign? = when (component) {
        is VLView -> (component as VLView).alignContent
        is Row -> getPrivateProp(component, "alignContent") as YogaAlign?
        else -> null
    }

    fun getAlignItems(component: Component): YogaAlign? = when (component) {
        is VLView -> (component as VLView).alignItems
        is Row -> getPrivateProp(component, "alignItems") as YogaAlign?
        else -> null
    }

    /**
     * A VLView builder is needed whenever an event callback must be attached. Without a callback,
     * the flex direction is decided here, when the container is created, because setFlexDirection
     * later ignores container builders.
     */
    fun getBuilder(
        componentContext: ComponentContext,
        lithoEventCallback: TDFLithoEventCallback?,
        attributesVisitor: TDFLithoAttributesVisitor
    ): Component.Builder<*> =
        if (lithoEventCallback == null) {
            VLViewSpec.getContainerBuilder(
                componentContext,
                createFlexDirection(attributesVisitor)
            )
        } else { // VLView
            VLView.create(componentContext).apply { eventCallback(lithoEventCallback) }
        }

    // 返回直接子组件(builder)的render
    // Row/Column的children会被私有化，不去为他们单独存的变量，因此直接访问反射获取children
    fun getChildren(component: Component): List<Component> = when (component) {
        is VLView -> (component as VLView).children.map { it.build() }
        else -> getPrivateProp(component, "children") as List<Component>
    }

    /**
     * Row and Column hold only a private reverse flag, so the direction is rebuilt from the
     * component's type and that flag. For example, a Column with reverse = true gives
     * COLUMN_REVERSE.
     */
    fun getFlexDirection(component: Component):
        YogaFlexDirection? = when (component) {
        is VLView -> (component as VLView).flexDirection
        is Row -> if (getPrivateProp(component, "reverse") as Boolean) {
            YogaFlexDirection.ROW_REVERSE
        } else {
            YogaFlexDirection.ROW
        }
        is Column -> if (getPrivateProp(component, "reverse") as Boolean) {
            YogaFlexDirection.COLUMN_REVERSE
        } else {
            YogaFlexDirection.COLUMN
        }
        else -> null
    }

    fun getJustifyContent(component: Component): YogaJustify? =
        when (component) {
            is VLView -> (component as VLView).justifyContent
            is Row -> getPrivateProp(component, "justifyContent") as YogaJustify?
            else -> null
        }

    fun getWrap(component: Component): YogaWrap? = when (component) {
        is VLView -> (component as VLView).wrap
        is Row -> getPrivateProp(component, "wrap") as YogaWrap?
        else -> null
    }

    /**
     * Container builders take alignContent directly. Any builder outside the four listed types
     * throws a RuntimeException rather than dropping the value.
     */
    fun setAlignContent(builder: Component.Builder<*>, yogaAlign: YogaAlign) {
        when (builder) {
            is VLView.Builder -> builder.alignContent(yogaAlign)
            is Component.ContainerBuilder -> builder.alignContent(yogaAlign)
            is VLListCell.Builder -> builder.alignContent(yogaAlign)
            is VLTileCell.Builder -> builder.alignContent(yogaAlign)
            else -> throw RuntimeException("alignContent error, builder = $builder")
        }
    }

    /**
     * Follows the same type dispatch as setAlignContent, so an unsupported builder throws here
     * too.
     */
    fun setAlignItems(builder: Component.Builder<*>, yogaAlign: YogaAlign) {
        when (builder) {
            is VLView.Builder -> builder.alignItems(yogaAlign)
            is Component.ContainerBuilder -> builder.alignItems(yogaAlign)
            is VLListCell.Builder -> builder.alignItems(yogaAlign)
            is VLTileCell.Builder -> builder.alignItems(yogaAlign)
            else -> throw RuntimeException("alignItems error, builder = $builder")
        }
    }

    /**
     * A null list leaves the builder unchanged. VLView receives the list in one call, while
     * container builders append the children one by one in list order.
     */
    fun setChildren(builder: Component.Builder<*>, children: List<Component.Builder<*>>?) {
        if (children == null) return
        when (builder) {
            is VLView.Builder -> builder.children(children)
            is Component.ContainerBuilder -> {
                if (children.size > 0) {
                    children.forEach { builder.child(it) }
                }
            }
            else -> throw RuntimeException("children error, builder = $builder")
        }
    }

    /**
     * Container builders are skipped because a Row or Column already fixes its direction by its
     * type, chosen in getBuilder.
     */
    fun setFlexDirection(builder: Component.Builder<*>, flexDirection: YogaFlexDirection) {
        when (builder) {
            is VLView.Builder -> builder.flexDirection(flexDirection)
            is Component.ContainerBuilder -> Unit // do nothing

            is VLListCell.Builder -> builder.flexDirection(flexDirection)
            is VLTileCell.Builder -> builder.flexDirection(flexDirection)
            else -> throw RuntimeException("flexDirection error, builder = $builder")
        }
    }

    /**
     * Any builder type not listed throws, in the same way as the other setters.
     */
    fun setJustifyContent(builder: Component.Builder<*>, yogaJustify: YogaJustify) {
        when (builder) {
            is VLView.Builder -> builder.justifyContent(yogaJustify)
            is Component.ContainerBuilder -> builder.justifyContent(yogaJustify)
            is VLListCell.Builder -> builder.justifyContent(yogaJustify)
            is VLTileCell.Builder -> builder.justifyContent(yogaJustify)
            else -> throw RuntimeException("alignItems error, builder = $builder")
        }
    }

    /**
     * Every listed builder type, containers included, accepts the layout direction.
     */
    fun setLayoutDirection(builder: Component.Builder<*>, layoutDirection: YogaDirection) {
        when (builder) {
            is VLView.Builder -> builder.layoutDirection(layoutDirection)
            is Component.ContainerBuilder -> builder.layoutDirection(layoutDirection)
            is VLListCell.Builder -> builder.layoutDirection(layoutDirection)
            is VLTileCell.Builder -> builder.layoutDirection(layoutDirection)
            else -> throw RuntimeException("layoutDirection error, builder = $builder")
        }
    }

    /**
     * Tile cells keep the fraction as given. List cells receive its value truncated to an Int, so
     * 2.7 becomes a span size of 2. Any other builder is left untouched without an error, unlike
     * the other setters.
     */
    fun setMainLength(builder: Component.Builder<*>, fraction: Fraction) {
        when (builder) {
            is VLTileCell.Builder -> builder.mainLengthFraction(fraction)
            is VLListCell.Builder -> builder.spanSize(fraction.value().toInt())
        }
    }

    /**
     * Containers accept wrap directly, but getWrap can read it back only from VLView and Row.
     */
    fun setWrap(builder: Component.Builder<*>, yogaWrap: YogaWrap) {
        when (builder) {
            is VLView.Builder -> builder.wrap(yogaWrap)
            is Component.ContainerBuilder -> builder.wrap(yogaWrap)
            is VLListCell.Builder -> builder.wrap(yogaWrap)
            is VLTileCell.Builder -> builder.wrap(yogaWrap)
            else -> throw RuntimeException("wrap error, builder = $builder")
        }
    }
}
