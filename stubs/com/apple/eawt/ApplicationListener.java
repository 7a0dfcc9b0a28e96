/*
 * Stand-in fuer das Anwendungsmenue von macOS (com.apple.eawt), siehe README.
 * Die Menuepunkte Ueber, Einstellungen und Beenden.
 */
package com.apple.eawt;

import java.util.EventListener;

public interface ApplicationListener extends EventListener
{
  void handleAbout(ApplicationEvent e);

  void handlePreferences(ApplicationEvent e);

  void handleQuit(ApplicationEvent e);
}
