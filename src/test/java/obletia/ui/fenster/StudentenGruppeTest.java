/*
 * Exercises student groups through their create and change dialogs, deletion from the main window
 * with undo, and the overlap warning. Each test starts a fresh TestDatenbank and semester, and
 * saved values are checked after neuLaden through einzigeGruppe, which also requires exactly one
 * group. gruppenWarnungen counts the overlap warnings that belong to one group.
 */
package obletia.ui.fenster;

import static obletia.data.TestDatenbank.*;
import static org.junit.Assert.*;

import javax.swing.JTextField;

import org.junit.Test;

import obletia.data.*;

/**
 * Studentengruppen: anlegen, aendern, loeschen mit Rueckgaengig ueber die Dialoge und das
 * Hauptfenster, und die Warnung, wenn sich Termine einer Gruppe ueberschneiden.
 */
public class StudentenGruppeTest extends DialogTestBasis {

    @Test
    public void erstellenSpeichertGruppe() throws Exception {
        TestDatenbank.starten();
        TestDatenbank.neuesSemester("WS 27");
        StudentenGruppeErstellen dialog = StudentenGruppeErstellen.getInstance(TestDatenbank.hauptfenster);
        // Ohne Namen bleibt Speichern gesperrt.
        klick(dialog, "jButtonSpeichern");
        // Saving without a name must leave studentengruppen empty.
        assertEquals(0, TestDatenbank.zeilen("studentengruppen"));

        tippe(dialog, "jTextFieldName", "Informatik 1");
        // 70000 Studenten sind zu viel: das Feld setzt den Hoechstwert 65535.
        tippe(zahl(dialog, "jSpinnerGroesse"), "70000");
        tippe(zahl(dialog, "jSpinnerSemester"), "3");
        klick(dialog, "jButtonSpeichern");

        TestDatenbank.neuLaden();
        StudentenGruppe gruppe = einzigeGruppe();
        assertEquals("Informatik 1", gruppe.getBezeichnung());
        assertEquals(65535, gruppe.getAnzahlStudenten());
        assertEquals(3, gruppe.getGruppenSemester());
        // A group created in this dialog has the history flag set.
        assertTrue(gruppe.getHistorie());
    }

    @Test
    public void aendernSpeichertGruppe() throws Exception {
        TestDatenbank.starten();
        StudentenGruppe gruppe = zeige(gruppe(TestDatenbank.neuesSemester("WS 27"), "Informatik 3", 30, false));
        StudentenGruppeAendern dialog = StudentenGruppeAendern.getInstance(TestDatenbank.hauptfenster, gruppe);
        JTextField name = (JTextField) feld(dialog, "jTextFieldName");
        // Ein leerer Name sperrt Aendern.
        tippe(name, "");
        klick(dialog, "jButtonSpeichern");
        // The refused save leaves the group in memory unchanged, so its old name is still there.
        assertEquals("Informatik 3", gruppe.getBezeichnung());

        tippe(name, "Informatik 3a");
        tippe(zahl(dialog, "jSpinnerGroesse"), "35");
        klick(dialog, "jButtonSpeichern");

        TestDatenbank.neuLaden();
        gruppe = einzigeGruppe();
        assertEquals("Informatik 3a", gruppe.getBezeichnung());
        assertEquals(35, gruppe.getAnzahlStudenten());
    }

    @Test
    public void loeschenUndRueckgaengigMitReihen() throws Exception {
        TestDatenbank.starten();
        Semester semester = TestDatenbank.neuesSemester("WS 27");
        StudentenGruppe gruppe = zeige(gruppe(semester, "Informatik 1", 30, false));
        reihe(semester, "Grundlagen", gruppe);

        // Deleting the group also removes its link to Grundlagen; undo must bring back both the
        // group and the link.
        TestDatenbank.hauptfenster.loeschen(gruppe);
        assertEquals(0, TestDatenbank.zeilen("studentengruppen"));
        assertEquals(0, TestDatenbank.zeilen("reihen_studentengruppen"));
        Schaltstelle.getInstance().doUnDo();

        TestDatenbank.neuLaden();
        gruppe = einzigeGruppe();
        assertEquals("Informatik 1", gruppe.getBezeichnung());
        Reihe reihe = (Reihe) gruppe.getReihen()[0];
        assertEquals("Grundlagen", reihe.getBezeichnung());
        // After the reload the series refers to the very same group object that the manager
        // returns.
        assertSame(gruppe, reihe.getStudentenGruppen()[0]);
    }

    /** Zwei Reihen teilen eine Gruppe: gleichzeitige Termine warnen, ausser beide duerfen ueberlappen. */
    @Test
    public void gruppenUeberschneidungWarnt() throws Exception {
        TestDatenbank.starten();
        Semester semester = TestDatenbank.neuesSemester("WS 27");
        StudentenGruppe gruppe = zeige(gruppe(semester, "Informatik 1", 30, false));
        Veranstaltung mathe = veranstaltung(reihe(semester, "Mathe", gruppe), "Analysis", 0, false);
        Veranstaltung info = veranstaltung(reihe(semester, "Informatik", gruppe), "Programmieren", 0, false);
        // Analysis and Programmieren both sit at Monday 8:00 without a room, while 9:00 has only
        // Programmieren, so one warning is expected, not one per appointment.
        termin(mathe, null, Zeitslot.MONTAG, 8);
        termin(info, null, Zeitslot.MONTAG, 8);
        termin(info, null, Zeitslot.MONTAG, 9);
        assertEquals(1, gruppenWarnungen(gruppe));

        mathe.setDarfUeberlappen(true);
        info.setDarfUeberlappen(true);
        // The warnings are recomputed with updateAlleWarnungen before the second count.
        AufgabenVerwalter.updateAlleWarnungen();
        assertEquals(0, gruppenWarnungen(gruppe));
    }

    private static int gruppenWarnungen(StudentenGruppe gruppe) {
        int anzahl = 0;
        for (Object a : AufgabenVerwalter.getInstance().getAufgaben()) {
            // The group is compared by reference, so only warnings holding this exact object
            // count.
            if (a instanceof WarnungGruppenUeberschneidung && ((Warnung) a).getStudentenGruppe() == gruppe) anzahl++;
        }
        return anzahl;
    }

    private static StudentenGruppe einzigeGruppe() {
        // The count is asserted here, so every caller fails when there are zero or several groups.
        Object[] gruppen = StudentenGruppenVerwalter.getInstance().getStudentenGruppen(null);
        assertEquals(1, gruppen.length);
        return (StudentenGruppe) gruppen[0];
    }
}
