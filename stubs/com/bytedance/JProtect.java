// plain stand-in for the code-protection tool's marker annotation (com.bytedance.JProtect): the
// tool is not here; the annotation only marks methods and does nothing at run time.
package com.bytedance;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.TYPE})
public @interface JProtect {
}
