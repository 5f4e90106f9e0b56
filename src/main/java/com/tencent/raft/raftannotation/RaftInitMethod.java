/*
 * Marks a method as a bean's initialization method; it is retained in class files for processing
 * but is not visible through runtime reflection.
 */
package com.tencent.raft.raftannotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注一个方法作为RaftBean的初始化方法
 */
@Retention(RetentionPolicy.CLASS)
@Target({
        ElementType.METHOD
})
public @interface RaftInitMethod {
}
