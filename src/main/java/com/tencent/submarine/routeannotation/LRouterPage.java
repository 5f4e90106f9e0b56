/*
 * Marker annotation for classes and other types, kept at runtime so reflection can read it; it
 * carries no values.
 */
package com.tencent.submarine.routeannotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface LRouterPage {
}
