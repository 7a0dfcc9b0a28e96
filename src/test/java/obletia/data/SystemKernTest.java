/*
 * Tests SystemKern settings with obletia.cfg in a new temporary folder for each test. It covers
 * writing through FensterOptionen and reading back in a second instance, switching look and feel,
 * and recording the open semester. It also covers a start against an unreachable database, where
 * only the database settings are shown, and reading a truncated file. kern installs the instance
 * as the singleton by reflection. gelesen builds a second instance that has only the file's path,
 * so its values can come only from the file. antworte answers modal dialogs from a background
 * thread, because a modal dialog blocks the thread that opened it.
 */
package obletia.data;

import static obletia.data.TestDatenbank.feld;
import static obletia.data.TestDatenbank.klick;
import static obletia.data.TestDatenbank.setze;
import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.Before;
import org.junit.Test;

import com.incors.plaf.kunststoff.KunststoffLookAndFeel;
import com.oyoaha.swing.plaf.oyoaha.OyoahaLookAndFeel;

import obletia.ui.fenster.FensterOptionen;

/**
 * Einstellungen (Datei obletia.cfg in einem eigenen Ordner), Beenden und der Start ohne
 * erreichbare Datenbank.
 */
public class SystemKernTest {

    private File cfg;

    @Before
    public void ordner() throws Exception {
        // @Before runs this again before each test, so no test reads another test's file.
        cfg = new File(Files.createTempDirectory("cfg").toFile(), "obletia.cfg");
    }

    /** Ein SystemKern mit der Konfigurationsdatei cfg, als die eine Instanz des Programms. */
    private SystemKern kern(String pfad) throws Exception {
        SystemKern kern = new SystemKern(false, false, pfad, TestDatenbank.NAME, "root", "", "com.mysql.jdbc.Driver",
                SystemKern.LAF_SYSTEM, cfg.getPath(), cfg.getParent(), 0, true);
        // objectReference is static, so the target object is null.
        setze(SystemKern.class, null, "objectReference", kern);
        return kern;
    }

    private SystemKern gelesen() {
        // Every other argument is blank or zero, so any value asserted on the result must come
        // from cfg.
        SystemKern k = new SystemKern(false, false, "", "", "", "", "", 0, cfg.getPath(), "", 0, true);
        k.doOptionenEinstellen();
        return k;
    }

    /**
     * A callback that may throw checked exceptions, which Consumer does not allow.
     */
    interface Antwort {
        void auf(Window w) throws Exception;
    }

    /** Wartet in einem eigenen Faden auf ein sichtbares Fenster, fuer das die Bedingung gilt, und antwortet im EDT. */
    private static Thread antworte(Predicate<Window> fenster, Antwort antwort) {
        // The thread scans every 50 ms with no limit of its own, until a showing window matches.
        Thread t = new Thread(() -> {
            try {
                Window w = null;
                while (w == null) {
                    Thread.sleep(50);
                    for (Window x : Window.getWindows())
                        if (x.isShowing() && fenster.test(x)) w = x;
                }
                // A copy that is effectively final, so the lambda below can use it.
                Window gefunden = w;
                // The answer runs on the event thread, where Swing components may be touched. That
                // thread keeps dispatching events while a modal dialog is open.
                SwingUtilities.invokeAndWait(() -> {
                    try {
                        antwort.auf(gefunden);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                });
            } catch (Exception e) {
                // An exception here ends only this background thread. The test notices it only
                // through its own later assertions.
                throw new RuntimeException(e);
            }
        });
        t.start();
        return t;
    }

    @Test
    public void einstellungenWerdenGeschriebenUndGelesen() throws Exception {
        SystemKern kern = kern("mysql://127.0.0.1/");
        TestDatenbank.starten();
        // The main window is written into the kern's private field, since this test creates it
        // itself instead of going through runObletia.
        setze(SystemKern.class, kern, "obletiaHauptfenster", TestDatenbank.hauptfenster);
        FensterOptionen f = new FensterOptionen(TestDatenbank.hauptfenster);
        ((JTextField) feld(f, "jTextFieldDBName")).setText("Zeitplan");
        ((JTextField) feld(f, "jTextFieldDBUser")).setText("Planer");
        ((AbstractButton) feld(f, "jCheckBoxVorschlaege")).setSelected(false);
        ((JComboBox) feld(f, "jComboBox1")).setSelectedIndex(SystemKern.LAF_OYOAHA);
        // Standardexport ueber "...": ein Ordner mit Punkt im Namen
        File ziel = new File(cfg.getParentFile(), "ziel.v2");
        ziel.mkdir();
        JFileChooser chooser = (JFileChooser) feld(f, "chooser");
        // The chooser's dialog is found as the window that owns the chooser. The answer selects
        // the folder and approves it.
        Thread t = antworte(w -> SwingUtilities.getWindowAncestor(chooser) == w, w -> {
            chooser.setSelectedFile(ziel);
            chooser.approveSelection();
        });
        // klick waits on the event thread, and the modal chooser keeps the click from returning
        // until the answering thread has approved a folder.
        klick(f, "jButtonEx");
        // join makes sure the answer has finished before the dialog is saved.
        t.join();
        klick(f, "jButtonSpeichern");

        // Datenbankfelder um 7 Buchstaben verschoben, die uebrigen Werte lesbar
        assertEquals("108#false#true#tfzxs://127.0.0.1/#Glpawshu#Wshuly##com.mysql.jdbc.Driver#3#0#" + ziel.getPath() + "#true#",
                new String(Files.readAllBytes(cfg.toPath())).replaceAll("[0-9]+\\*$", ""));
        // Saving also switched the look and feel to the chosen one.
        assertTrue(UIManager.getLookAndFeel() instanceof OyoahaLookAndFeel);
        SystemKern k = gelesen();
        assertEquals("mysql://127.0.0.1/", k.getDatenbankPfad());
        assertEquals("Zeitplan", k.getDatenbankName());
        assertEquals("Planer", k.getDatenbankUserName());
        assertTrue(k.isFarbenNichtBenutzen());
        assertFalse(k.isWarnungenAus());
        assertEquals(SystemKern.LAF_OYOAHA, k.getLaf());
        assertEquals(ziel.getPath(), k.getStandardExportPfad());
    }

    @Test
    public void jedesErscheinungsbildWirdGesetzt() throws Exception {
        SystemKern kern = kern("mysql://127.0.0.1/");
        // klassen is indexed by the LAF constants. The loop reads klassen[laf] from LAF_OYOAHA
        // down to LAF_SYSTEM, so the constants must be 3 down to 0.
        String[] klassen = {UIManager.getSystemLookAndFeelClassName(), KunststoffLookAndFeel.class.getName(),
                "javax.swing.plaf.metal.MetalLookAndFeel", OyoahaLookAndFeel.class.getName()};
        // Counting down ends on the system look and feel.
        for (int laf = SystemKern.LAF_OYOAHA; laf >= SystemKern.LAF_SYSTEM; laf--) {
            kern.setLaF(laf);
            assertEquals(klassen[laf], UIManager.getLookAndFeel().getClass().getName());
        }
    }

    @Test
    public void beendenSchreibtDasOffeneSemester() throws Exception {
        SystemKern kern = kern("mysql://127.0.0.1/");
        TestDatenbank.starten();
        Semester semester = TestDatenbank.neuesSemester("SS 27");
        // setOptionen writes the file, and a fresh instance must read back the id of the semester
        // just opened.
        kern.setOptionen();
        assertEquals(semester.getId(), gelesen().getOffenesSemester());
    }

    @Test(timeout = 120000)
    public void startOhneDatenbankOeffnetDieDatenbankEinstellungen() throws Exception {
        // vergessen is private and reached by reflection. It drops the managers and the main
        // window, so runObletia has to build everything itself.
        Method vergessen = TestDatenbank.class.getDeclaredMethod("vergessen");
        vergessen.setAccessible(true);
        vergessen.invoke(null);
        // Port 1 makes the first connection fail.
        SystemKern kern = kern("mysql://127.0.0.1:1/");
        // A one-element array lets the lambda pass its finding back to the test.
        String[] gesehen = new String[1];
        antworte(w -> w instanceof FensterOptionen, w -> {
            // nur der Reiter Datenbank, ohne die Reiterleiste; Abbrechen heisst Beenden
            boolean reiter = false;
            // This is true if any direct child of the content pane is a tabbed pane.
            for (Component c : ((FensterOptionen) w).getContentPane().getComponents()) reiter |= c instanceof JTabbedPane;
            gesehen[0] = reiter + " " + ((AbstractButton) feld(w, "jButtonAbbrechen")).getText();
            ((JTextField) feld(w, "jTextFieldDB")).setText("mysql://127.0.0.1/");
            klick(w, "jButtonSpeichern");
        });
        // runObletia runs on the event thread and opens the modal settings dialog inside this
        // call. The answering thread fixes the path and saves, so the call returns only after the
        // retry.
        SwingUtilities.invokeAndWait(kern::runObletia);
        assertEquals("false Beenden", gesehen[0]);
        // OK hat die Einstellung gespeichert, der zweite Versuch hat verbunden und geladen
        assertEquals("mysql://127.0.0.1/", gelesen().getDatenbankPfad());
        // The managers now exist, so the second attempt connected and loaded the data.
        assertNotNull(SemesterVerwalter.getInstance());
        assertTrue(((Window) feld(kern, "obletiaHauptfenster")).isShowing());
    }

    /**
     * The timeout catches a reader that keeps looping at the end of the file.
     */
    @Test(timeout = 10000)
    public void abgebrocheneKonfigurationsdateiWirdBisZumEndeGelesen() throws Exception {
        // ohne Laenge und Endezeichen, wie nach einem fehlgeschlagenen Schreiben
        Files.write(cfg.toPath(), "108#false#".getBytes());
        SystemKern k = new SystemKern(false, false, "", "", "", "", "", 0, cfg.getPath(), "", 0, true);
        // Fields are separated by '#', so index 1 is the second field, "false".
        assertEquals("false", k.getOptionen()[1]);
    }
}
