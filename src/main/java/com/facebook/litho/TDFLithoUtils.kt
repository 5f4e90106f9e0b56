/*
 * Returns the component's shallow copy made with a new id.
 */
package com.facebook.litho

object TDFLithoUtils {
     fun makeNewId(component: Component): Component {
         val shallowCopyWithNewId = component.makeShallowCopyWithNewId()
         return shallowCopyWithNewId
    }
}
