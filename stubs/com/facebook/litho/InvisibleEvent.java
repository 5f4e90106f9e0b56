/* plain stand-in for the Litho UI framework (the maker's fork), a renderer */
package com.facebook.litho;

import com.facebook.litho.annotations.Event;

@Event
public class InvisibleEvent {
  
}
