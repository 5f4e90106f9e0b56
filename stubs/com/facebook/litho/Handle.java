/* plain stand-in for the Litho UI framework (the maker's fork), a renderer */
package com.facebook.litho;

/** Names a component so that its tree can find it again (its bounds, its scroll state). */
public class Handle {}
