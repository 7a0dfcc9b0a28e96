/*
 * Stand-in fuer das Anwendungsmenue von macOS (com.apple.eawt), siehe README.
 * Leere Implementierung, von der die Anwendung die gewuenschten Menuepunkte ueberschreibt.
 */
package com.apple.eawt;

public class ApplicationAdapter implements ApplicationListener
{
  public void handleAbout(ApplicationEvent e)
  {
  }

  public void handlePreferences(ApplicationEvent e)
  {
  }

  public void handleQuit(ApplicationEvent e)
  {
  }
}
