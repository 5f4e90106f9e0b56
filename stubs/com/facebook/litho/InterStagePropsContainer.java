/* plain stand-in for the Litho UI framework (the maker's fork), a renderer */
package com.facebook.litho;

/** Values a spec hands from measure to mount. */
public interface InterStagePropsContainer {}
