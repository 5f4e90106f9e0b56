/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.tencent.submarine.basic.component.ui;

public final class ComponentUiHolder {
}
