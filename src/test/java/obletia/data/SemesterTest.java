/*
 * Drives FensterSemester directly in each mode the Datei menu opens, against a freshly started
 * database. fenster builds the dialog, selects a semester in the named combo box and types a name
 * so the key listeners react. It returns the save button unclicked, so a test can first check
 * whether it is enabled. One test creates a new semester from a history semester. The other loads,
 * renames and deletes semesters, checking the main window title after each step and the database
 * after a reload.
 */
package obletia.data;

import static obletia.data.TestDatenbank.*;
import static org.junit.Assert.*;

import javax.swing.JButton;
import javax.swing.JComboBox;

import org.junit.Test;

import obletia.ui.fenster.FensterSemester;

/**
 * Neues Semester (mit Historie), Semester laden, umbenennen und loeschen ueber das Fenster
 * FensterSemester, wie die Punkte des Menues Datei es oeffnen.
 */
public class SemesterTest {

    /** Oeffnet das Fenster, waehlt das Semester, tippt den Namen und prueft den Knopf. */
    private static JButton fenster(int typ, String box, Semester semester, String name) throws Exception {
        // Each call builds a new dialog on the main window that starten created.
        FensterSemester f = new FensterSemester(TestDatenbank.hauptfenster, typ);
        // A null box skips the selection, for checks that need no chosen semester.
        if (box != null) ((JComboBox) feld(f, box)).setSelectedItem(semester);
        // tippe also fires keyReleased, which the dialog relies on to enable its button.
        if (name != null) tippe(f, "jTextFieldErstellen", name);
        return (JButton) feld(f, "jButtonSpeichern");
    }

    /** Eine Gruppe mit einer Reihe, einer Veranstaltung und einem Termin am Montag um 8. */
    private static void reiheMitTermin(Semester semester, String name, boolean historie) throws Exception {
        // Each call creates its own group, marked as history or not, and links the Reihe to it.
        Reihe reihe = reihe(semester, "Reihe " + name, gruppe(semester, name, 0, historie));
        Veranstaltung v = veranstaltung(reihe, "Vorlesung " + name, 0, false);
        termin(v, null, Zeitslot.MONTAG, 8);
    }

    private static Semester semester(String name) {
        // A linear search by name, first match wins. It reads the manager's current list, so after
        // neuLaden it returns the reloaded objects.
        for (Object s : SemesterVerwalter.getInstance().getSemester())
            if (((Semester) s).getBezeichnung().equals(name)) return (Semester) s;
        return null;
    }

    @Test
    public void neuesSemesterUebernimmtReihenDerHistorieGruppen() throws Exception {
        TestDatenbank.starten();
        Semester ws = TestDatenbank.neuesSemester("WS 26/27");
        reiheMitTermin(ws, "INF1a", true);
        reiheMitTermin(ws, "MA1a", false);
        JButton erstellen = fenster(FensterSemester.SEMESTER_ERSTELLEN, "jComboBoxHistorie", ws, "SS 27");
        erstellen.doClick();
        assertEquals("SS 27", TestDatenbank.hauptfenster.getSemesterName());

        TestDatenbank.neuLaden();
        Semester ss = semester("SS 27");
        // Both groups are carried over, but only the Reihe of the history group INF1a is carried
        // over: 2 groups, 1 Reihe.
        assertEquals(2, ss.getStudentenGruppen().length);
        Object[] reihen = ss.getReihen();
        assertEquals(1, reihen.length);
        Reihe reihe = (Reihe) reihen[0];
        assertEquals("Reihe INF1a", reihe.getBezeichnung());
        assertEquals("INF1a", ((StudentenGruppe) reihe.getStudentenGruppen()[0]).getBezeichnung());
        Veranstaltung v = (Veranstaltung) reihe.getVeranstaltungen()[0];
        assertEquals("Vorlesung INF1a", v.getBezeichnung());
        Termin t = (Termin) v.getTermine()[0];
        assertEquals(8, t.getZeitAnfang().getStunde());
        // 3 = the two Termine of WS 26/27 plus the one copied into SS 27.
        assertEquals(3, TestDatenbank.zeilen("termine"));
    }

    @Test
    public void ladenUmbenennenLoeschen() throws Exception {
        TestDatenbank.starten();
        Semester ws = TestDatenbank.neuesSemester("WS 26/27");
        reiheMitTermin(ws, "INF1a", true);
        TestDatenbank.neuesSemester("SS 27");

        fenster(FensterSemester.SEMESTER_LADEN, "jComboBoxLaden", ws, null).doClick();
        // assertSame works because nothing was reloaded since the semester was created.
        assertSame(ws, SemesterVerwalter.getInstance().getAktuellesSemester());
        assertEquals("WS 26/27", TestDatenbank.hauptfenster.getSemesterName());

        // Ohne neuen Namen bleibt Aendern gesperrt, ein leerer Name wird nicht gespeichert.
        assertFalse(fenster(FensterSemester.SEMESTER_AENDERN, "jComboBoxAendern", ws, null).isEnabled());
        JButton aendern = fenster(FensterSemester.SEMESTER_AENDERN, "jComboBoxAendern", ws, "WS 2026/27");
        // Typing a new name is what enables the button.
        assertTrue(aendern.isEnabled());
        aendern.doClick();
        assertEquals("WS 2026/27", TestDatenbank.hauptfenster.getSemesterName());
        // Ein Semester, das nicht offen ist, umzubenennen, laesst den Namen im Baum stehen.
        fenster(FensterSemester.SEMESTER_AENDERN, "jComboBoxAendern", semester("SS 27"), "SS 2027").doClick();
        // SS 27 is not open, so renaming it leaves the title of the open semester unchanged.
        assertEquals("WS 2026/27", TestDatenbank.hauptfenster.getSemesterName());

        fenster(FensterSemester.SEMESTER_LOESCHEN, "jComboBoxLoeschen", ws, null).doClick();
        // After the open semester is deleted, the main window shows the remaining one, already
        // under its new name.
        assertEquals("SS 2027", TestDatenbank.hauptfenster.getSemesterName());
        TestDatenbank.neuLaden();
        // The deletion must also have reached the database, not just the objects in memory.
        assertEquals(1, SemesterVerwalter.getInstance().getSemester().length);
        assertNotNull(semester("SS 2027"));
        for (String tabelle : new String[] {"reihen", "veranstaltungen", "termine", "studentengruppen",
                "reihen_studentengruppen", "aufgaben"})
            assertEquals(tabelle, 0, TestDatenbank.zeilen(tabelle));
    }
}
