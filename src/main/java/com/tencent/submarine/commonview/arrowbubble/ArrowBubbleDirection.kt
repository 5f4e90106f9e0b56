/*
 * Gives the side the bubble's pointer sits on. ArrowBubbleHelper uses each ordinal as an index
 * into its left, top, right, bottom padding array, so this order must stay.
 */
package com.tencent.submarine.commonview.arrowbubble

enum class ArrowBubbleDirection {
    LEFT,
    UP,
    RIGHT,
    DOWN,
}
