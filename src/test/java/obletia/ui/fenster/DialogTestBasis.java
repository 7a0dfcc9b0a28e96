package obletia.ui.fenster;

import java.awt.Dialog;
import java.awt.Window;

import javax.swing.JSpinner;
import javax.swing.JTextField;

import org.junit.BeforeClass;

import obletia.data.TestDatenbank;

/** Gemeinsames der Dialogtests, die Meldungen schliessen und in Zahlenfelder tippen. */
public abstract class DialogTestBasis {

    /** Schliesst modale Meldungen (Fehler, Rueckfragen) nach einer Sekunde, damit kein Test haengen bleibt. */
    @BeforeClass
    public static void meldungenSchliessen() {
        new javax.swing.Timer(1000, e -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof Dialog && ((Dialog) w).isModal() && w.isShowing()) w.dispose();
            }
        }).start();
    }

    /** Das Textfeld im Zahlenfeld (JSpinner) des Dialogs. */
    static JTextField zahl(Object dialog, String spinner) throws Exception {
        return ((MyDefaultEditor) ((JSpinner) TestDatenbank.feld(dialog, spinner)).getEditor()).getTextField();
    }
}
