/*
 * Stand-in fuer das Anwendungsmenue von macOS (com.apple.eawt), siehe README.
 * Ausserhalb eines Mac gibt es dieses Menue nicht: der Stand-in zeigt es als kleines Fenster
 * mit den Menuepunkten Ueber, Einstellungen und Beenden und reicht sie an die Listener weiter.
 */
package com.apple.eawt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

public class Application
{
  private ArrayList listener = new ArrayList();
  private JFrame menueFenster = new JFrame("Anwendungsmen\u00fc");
  private JMenuItem ueber = new JMenuItem("\u00dcber");
  private JMenuItem einstellungen = new JMenuItem("Einstellungen...");
  private JMenuItem beenden = new JMenuItem("Beenden");

  public Application()
  {
    JMenu menue = new JMenu("Programm");
    ActionListener weiterleiter = new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        melde(e.getSource());
      }
    };
    JMenuItem[] punkte = { ueber, einstellungen, beenden };
    for (int i = 0; i < punkte.length; i++) {
      punkte[i].addActionListener(weiterleiter);
      menue.add(punkte[i]);
    }
    einstellungen.setEnabled(false);
    JMenuBar leiste = new JMenuBar();
    leiste.add(menue);
    menueFenster.setJMenuBar(leiste);
    menueFenster.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    menueFenster.setSize(220, 60);
  }

  public void addApplicationListener(ApplicationListener l)
  {
    listener.add(l);
    menueFenster.setVisible(true);
  }

  public void setEnabledPreferencesMenu(boolean aktiv)
  {
    einstellungen.setEnabled(aktiv);
  }

  private void melde(Object punkt)
  {
    ApplicationEvent ereignis = new ApplicationEvent(this);
    for (int i = 0; i < listener.size(); i++) {
      ApplicationListener l = (ApplicationListener) listener.get(i);
      if (punkt == ueber) {
        l.handleAbout(ereignis);
      } else if (punkt == einstellungen) {
        l.handlePreferences(ereignis);
      } else {
        // Beenden, or any item other than About and Preferences, calls handleQuit; in this stub
        // nothing ends the program afterwards, whereas the macOS menu quits once a listener marks
        // the event handled.
        l.handleQuit(ereignis);
      }
    }
  }
}
