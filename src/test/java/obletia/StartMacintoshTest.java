/*
 * Starts the macOS entry point against an emptied test database, with its settings file in a fresh
 * temporary folder, and drives the first menu of the visible frame titled "Anwendungsmenü". knopf
 * searches the component tree depth-first for a button by its label. oeffnet clicks a menu item on
 * the event thread and polls the open windows until a dialog of the wanted class shows. Item 0
 * must open a modal FensterImpressum closed by "Schliessen", and item 1 a dialog titled
 * "Einstellungen" closed by "Abbrechen".
 */
package obletia;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;

import org.junit.Test;

import obletia.data.SystemKern;
import obletia.data.TestDatenbank;
import obletia.ui.fenster.FensterImpressum;
import obletia.ui.fenster.FensterOptionen;

/**
 * Der Start fuer macOS mit dem Stand-in des Anwendungsmenues: Ueber zeigt das Impressum,
 * Einstellungen... die Einstellungen.
 */
public class StartMacintoshTest {

    /** Die Schaltflaeche mit der Aufschrift im Fenster, oder null. */
    private static AbstractButton knopf(Container c, String text) {
        for (Component k : c.getComponents()) {
            // Every Swing component is a Container, so a button with a different label is still
            // searched for nested buttons. The comparison is exact and case-sensitive, and a null
            // label never matches.
            AbstractButton b = k instanceof AbstractButton && text.equals(((AbstractButton) k).getText()) ? (AbstractButton) k
                    : k instanceof Container ? knopf((Container) k, text) : null;
            if (b != null) return b;
        }
        // Reached when nothing in this subtree carries the label.
        return null;
    }

    /** Waehlt den Menuepunkt auf dem Event-Thread und liefert das modale Fenster, das sich oeffnet. */
    private static JDialog oeffnet(AbstractButton punkt, Class fenster) throws Exception {
        // invokeLater rather than invokeAndWait: a modal dialog keeps doClick from returning until
        // it closes, so waiting here would block the test thread.
        SwingUtilities.invokeLater(punkt::doClick);
        // 200 rounds of 50 ms, about ten seconds, before the test fails.
        for (int i = 0; i < 200; i++) {
            Thread.sleep(50);
            // getWindows also lists hidden windows, hence isShowing. The first match is cast to
            // JDialog, so the class passed in must be a dialog class.
            for (Window w : Window.getWindows())
                if (w.isShowing() && fenster.isInstance(w)) return (JDialog) w;
        }
        throw new AssertionError(fenster + " oeffnet sich nicht");
    }

    @Test(timeout = 120000)
    public void menuePunkteErreichenUeberUndEinstellungen() throws Exception {
        File cfg = new File(Files.createTempDirectory("cfg").toFile(), "obletia.cfg");
        // Puts the SystemKern singleton into the static field objectReference before main runs, so
        // the start uses the local test database and the temporary settings file.
        TestDatenbank.setze(SystemKern.class, null, "objectReference", new SystemKern(false, false, "mysql://127.0.0.1/",
                TestDatenbank.NAME, "root", "", "com.mysql.jdbc.Driver", SystemKern.LAF_SYSTEM, cfg.getPath(),
                cfg.getParent(), 0, true));
        TestDatenbank.leeren();
        StartMacintosh.main(new String[0]);

        JMenu menue = null;
        // menue stays null if no frame shows this title, and the assertion below then fails.
        for (Frame f : Frame.getFrames())
            if (f.isShowing() && "Anwendungsmen\u00fc".equals(f.getTitle())) menue = ((JFrame) f).getJMenuBar().getMenu(0);
        assertNotNull(menue);
        JDialog impressum = oeffnet(menue.getItem(0), FensterImpressum.class);
        assertTrue(impressum.isModal());
        AbstractButton schliessen = knopf(impressum.getContentPane(), "Schliessen");
        assertNotNull("keine Schaltflaeche Schliessen", schliessen);
        // invokeAndWait makes sure the click has closed the dialog before isShowing is checked.
        SwingUtilities.invokeAndWait(schliessen::doClick);
        assertFalse(impressum.isShowing());

        JDialog optionen = oeffnet(menue.getItem(1), FensterOptionen.class);
        assertEquals("Einstellungen", optionen.getTitle());
        SwingUtilities.invokeAndWait(knopf(optionen.getContentPane(), "Abbrechen")::doClick);
        assertFalse(optionen.isShowing());
    }
}
