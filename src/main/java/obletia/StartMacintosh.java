/*
 * Wires the macOS application menu to the program's windows and shutdown, then runs the ordinary
 * start with the same arguments, so the listener is in place before SystemKern starts.
 */
package obletia;

import com.apple.eawt.Application;
import com.apple.eawt.ApplicationAdapter;
import com.apple.eawt.ApplicationEvent;

import obletia.data.SystemKern;
import obletia.ui.fenster.FensterImpressum;
import obletia.ui.fenster.FensterOptionen;

/**
 * Betriebssystemabhaengige Spezialisierung der Start-Klasse, uebernimmt die Reaktion auf OS-Ereignisse und
 * Menue-Aktionen
 */
public class StartMacintosh extends Start
{
  private static Application anwendung = new Application();

  public static void main(String[] argument)
  {
    anwendung.addApplicationListener(new ApplicationAdapter() {
      public void handleAbout(ApplicationEvent e)
      {
        new FensterImpressum();
      }

      public void handlePreferences(ApplicationEvent e)
      {
        new FensterOptionen();
      }

      public void handleQuit(ApplicationEvent e)
      {
        // A Quit while SystemKern reports that it is not running does nothing.
        if (SystemKern.isObletiaLaeuft()) {
          SystemKern.getInstance().quitObletia();
        }
      }

    });

    anwendung.setEnabledPreferencesMenu(true);
    Start.main(argument);
  }

}
