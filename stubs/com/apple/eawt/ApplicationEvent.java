/*
 * Stand-in fuer das Anwendungsmenue von macOS (com.apple.eawt), siehe README.
 * Das Ereignis eines Menuepunkts.
 */
package com.apple.eawt;

import java.util.EventObject;

public class ApplicationEvent extends EventObject
{
  public ApplicationEvent(Object quelle)
  {
    super(quelle);
  }
}
