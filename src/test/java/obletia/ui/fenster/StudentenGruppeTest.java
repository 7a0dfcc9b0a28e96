package obletia.ui.fenster;

import static org.junit.Assert.*;

import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.lang.reflect.Field;

import javax.swing.JButton;
import javax.swing.JSpinner;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

import obletia.data.*;

/**
 * Studentengruppen: anlegen, aendern, loeschen mit Rueckgaengig ueber die Dialoge und das
 * Hauptfenster, und die Warnung, wenn sich Termine einer Gruppe ueberschneiden.
 */
public class StudentenGruppeTest {

    /** Schliesst modale Meldungen (Fehler, Rueckfragen) nach einer Sekunde, damit kein Test haengen bleibt. */
    @BeforeClass
    public static void meldungenSchliessen() {
        new javax.swing.Timer(1000, e -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof Dialog && ((Dialog) w).isModal() && w.isShowing()) w.dispose();
            }
        }).start();
    }

    @Test
    public void erstellenSpeichertGruppe() throws Exception {
        TestDatenbank.starten();
        TestDatenbank.neuesSemester("WS 27");
        StudentenGruppeErstellen dialog = StudentenGruppeErstellen.getInstance(TestDatenbank.hauptfenster);
        // Ohne Namen bleibt Speichern gesperrt.
        knopf(dialog, "jButtonSpeichern").doClick();
        assertEquals(0, TestDatenbank.zeilen("studentengruppen"));

        tippe((JTextField) feld(dialog, "jTextFieldName"), "Informatik 1");
        // 70000 Studenten sind zu viel: das Feld setzt den Hoechstwert 65535.
        tippe(zahl(dialog, "jSpinnerGroesse"), "70000");
        tippe(zahl(dialog, "jSpinnerSemester"), "3");
        knopf(dialog, "jButtonSpeichern").doClick();

        TestDatenbank.neuLaden();
        StudentenGruppe gruppe = einzigeGruppe();
        assertEquals("Informatik 1", gruppe.getBezeichnung());
        assertEquals(65535, gruppe.getAnzahlStudenten());
        assertEquals(3, gruppe.getGruppenSemester());
        assertTrue(gruppe.getHistorie());
    }

    @Test
    public void aendernSpeichertGruppe() throws Exception {
        TestDatenbank.starten();
        StudentenGruppe gruppe = neueGruppe(TestDatenbank.neuesSemester("WS 27"), "Informatik 3");
        StudentenGruppeAendern dialog = StudentenGruppeAendern.getInstance(TestDatenbank.hauptfenster, gruppe);
        JTextField name = (JTextField) feld(dialog, "jTextFieldName");
        // Ein leerer Name sperrt Aendern.
        tippe(name, "");
        knopf(dialog, "jButtonSpeichern").doClick();
        assertEquals("Informatik 3", gruppe.getBezeichnung());

        tippe(name, "Informatik 3a");
        tippe(zahl(dialog, "jSpinnerGroesse"), "35");
        knopf(dialog, "jButtonSpeichern").doClick();

        TestDatenbank.neuLaden();
        gruppe = einzigeGruppe();
        assertEquals("Informatik 3a", gruppe.getBezeichnung());
        assertEquals(35, gruppe.getAnzahlStudenten());
    }

    @Test
    public void loeschenUndRueckgaengigMitReihen() throws Exception {
        TestDatenbank.starten();
        Semester semester = TestDatenbank.neuesSemester("WS 27");
        StudentenGruppe gruppe = neueGruppe(semester, "Informatik 1");
        neueReihe(semester, "Grundlagen", gruppe);

        TestDatenbank.hauptfenster.loeschen(gruppe);
        assertEquals(0, TestDatenbank.zeilen("studentengruppen"));
        assertEquals(0, TestDatenbank.zeilen("reihen_studentengruppen"));
        Schaltstelle.getInstance().doUnDo();

        TestDatenbank.neuLaden();
        gruppe = einzigeGruppe();
        assertEquals("Informatik 1", gruppe.getBezeichnung());
        Reihe reihe = (Reihe) gruppe.getReihen()[0];
        assertEquals("Grundlagen", reihe.getBezeichnung());
        assertSame(gruppe, reihe.getStudentenGruppen()[0]);
    }

    /** Zwei Reihen teilen eine Gruppe: gleichzeitige Termine warnen, ausser beide duerfen ueberlappen. */
    @Test
    public void gruppenUeberschneidungWarnt() throws Exception {
        TestDatenbank.starten();
        Semester semester = TestDatenbank.neuesSemester("WS 27");
        StudentenGruppe gruppe = neueGruppe(semester, "Informatik 1");
        Veranstaltung mathe = neueVeranstaltung(neueReihe(semester, "Mathe", gruppe), "Analysis");
        Veranstaltung info = neueVeranstaltung(neueReihe(semester, "Informatik", gruppe), "Programmieren");
        neuerTermin(mathe, Zeitslot.MONTAG, 8);
        neuerTermin(info, Zeitslot.MONTAG, 8);
        neuerTermin(info, Zeitslot.MONTAG, 9);
        assertEquals(1, gruppenWarnungen(gruppe));

        mathe.setDarfUeberlappen(true);
        info.setDarfUeberlappen(true);
        AufgabenVerwalter.updateAlleWarnungen();
        assertEquals(0, gruppenWarnungen(gruppe));
    }

    private static int gruppenWarnungen(StudentenGruppe gruppe) {
        int anzahl = 0;
        for (Object a : AufgabenVerwalter.getInstance().getAufgaben()) {
            if (a instanceof WarnungGruppenUeberschneidung && ((Warnung) a).getStudentenGruppe() == gruppe) anzahl++;
        }
        return anzahl;
    }

    private static StudentenGruppe einzigeGruppe() {
        Object[] gruppen = StudentenGruppenVerwalter.getInstance().getStudentenGruppen(null);
        assertEquals(1, gruppen.length);
        return (StudentenGruppe) gruppen[0];
    }

    private static StudentenGruppe neueGruppe(Semester semester, String name) throws Exception {
        StudentenGruppe gruppe = new StudentenGruppe();
        gruppe.setBezeichnung(name);
        gruppe.setAnzahlStudenten(30);
        gruppe.setSemester(semester);
        StudentenGruppenVerwalter.getInstance().addStudentenGruppe(gruppe);
        TestDatenbank.hauptfenster.neu(gruppe);
        return gruppe;
    }

    private static Reihe neueReihe(Semester semester, String name, StudentenGruppe gruppe) throws Exception {
        Reihe reihe = new Reihe(semester);
        reihe.setBezeichnung(name);
        reihe.addStudentenGruppe(gruppe);
        KurseVerwalter.getInstance().addReihe(reihe);
        return reihe;
    }

    private static Veranstaltung neueVeranstaltung(Reihe reihe, String name) throws Exception {
        Veranstaltung v = new Veranstaltung();
        v.setBezeichnung(name);
        v.setReihe(reihe);
        v.setDauer(2);
        KurseVerwalter.getInstance().addVeranstaltung(v);
        return v;
    }

    private static void neuerTermin(Veranstaltung v, int tag, int stunde) {
        Termin termin = new Termin();
        termin.setVeranstaltung(v);
        termin.setZeitAnfang(new Zeitslot(tag, stunde));
        TerminVerwalter.getInstance().addTermin(termin);
    }

    private static Object feld(Object objekt, String name) throws Exception {
        Field f = objekt.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(objekt);
    }

    private static JButton knopf(Object dialog, String name) throws Exception {
        return (JButton) feld(dialog, name);
    }

    private static JTextField zahl(Object dialog, String spinner) throws Exception {
        return ((MyDefaultEditor) ((JSpinner) feld(dialog, spinner)).getEditor()).getTextField();
    }

    /** Setzt den Text und meldet das Loslassen einer Taste, wie beim Tippen. */
    private static void tippe(JTextField feld, String text) {
        feld.setText(text);
        for (KeyListener l : feld.getKeyListeners()) {
            l.keyReleased(new KeyEvent(feld, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_A, 'a'));
        }
    }
}
