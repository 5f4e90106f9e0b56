/*
 * An empty final class that declares no fields or methods.
 */
package com.tencent.submarine.business.mvvm.model;

public final class ModelHolderE {

}
