/*
 * Drives the blocked-time dialogs for lecturers and rooms and the appointment window's hour grid
 * through Swing events, then checks what reaches the database. Each test starts with
 * TestDatenbank.starten and a new semester and builds its data with the statically imported
 * factories. Dialog parts are found by field name with feld. The helper klicke turns a grid row
 * and weekday into a mouse release at the centre of that cell, and text prints a Zeitslot array as
 * weekday/hour pairs so a whole grid can be compared as one string. Clicking a marked hour again
 * unmarks it, and several tests use this to remove a time.
 */
package obletia.ui.fenster;

import static obletia.data.TestDatenbank.*;
import static org.junit.Assert.*;

import java.awt.event.MouseEvent;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import obletia.data.*;
import obletia.ui.plan.InitTabelle;

/**
 * Sperrzeiten von Dozenten und Raeumen ueber ihre Dialoge (anlegen, aendern, loeschen) und das
 * Stundenraster des Terminfensters.
 */
public class SperrZeitenTest extends DialogTestBasis {

    /**
     * Creates lecturer Meier with two blocked Monday hours, changes them in the edit dialog, then
     * deletes the lecturer and checks that the blocked-time rows go too.
     */
    @Test
    public void dozentMitSperrzeiten() throws Exception {
        TestDatenbank.starten();
        TestDatenbank.neuesSemester("WS 27");
        DozentErstellen erstellen = DozentErstellen.getInstance(TestDatenbank.hauptfenster);
        JTextField nachname = (JTextField) feld(erstellen, "jTextFieldNachname");
        // Nur Leerzeichen gelten als leerer Nachname: Speichern bleibt gesperrt.
        tippe(nachname, "  ");
        klick(erstellen, "jButtonSpeichern");
        // Saving with a blank surname must leave the dozenten table empty; the real name is then
        // typed into the same dialog.
        assertEquals(0, TestDatenbank.zeilen("dozenten"));
        tippe(nachname, "Meier");
        JComponent raster = (JComponent) feld(erstellen, "jPanelZeiten");
        // Rows 0 and 1 on Monday are 8:00 and 9:00, which the edit dialog later reads back as 0/8
        // 0/9.
        klicke(raster, 0, Zeitslot.MONTAG);
        klicke(raster, 1, Zeitslot.MONTAG);
        klick(erstellen, "jButtonSpeichern");

        TestDatenbank.neuLaden();
        // The lecturer is fetched again after neuLaden, so the checks see what neuLaden brings
        // back rather than the object the dialog edited.
        Dozent dozent = (Dozent) DozentenVerwalter.getInstance().getDozenten()[0];
        assertEquals("Meier", dozent.getName());
        DozentAendern aendern = DozentAendern.getInstance(TestDatenbank.hauptfenster, dozent);
        FensterSperrZeiten zeiten = (FensterSperrZeiten) feld(aendern, "jPanelZeiten");
        assertEquals("0/8 0/9", text(zeiten.getSperrZeiten()));
        // Clicking Monday row 0 again unmarks 0/8, and Saturday row 12 adds 5/20 (8 + 12 = 20), so
        // 0/9 5/20 is expected after saving.
        klicke(zeiten, 0, Zeitslot.MONTAG);
        klicke(zeiten, 12, Zeitslot.SAMSTAG);
        tippe(aendern, "jTextFieldVorname", "Anna");
        klick(aendern, "jButtonSpeichern");

        TestDatenbank.neuLaden();
        dozent = (Dozent) DozentenVerwalter.getInstance().getDozenten()[0];
        assertEquals("Anna", dozent.getVorName());
        assertEquals("0/9 5/20", text(dozent.getSperrZeiten()));
        // Deleting through the main window must also clear dozenten_sperrzeiten, which the last
        // assertion checks after a reload.
        TestDatenbank.hauptfenster.loeschen(dozent);
        TestDatenbank.neuLaden();
        assertEquals(0, DozentenVerwalter.getInstance().getDozenten().length);
        assertEquals(0, TestDatenbank.zeilen("dozenten_sperrzeiten"));
    }

    @Test
    public void raumMitSperrzeiten() throws Exception {
        TestDatenbank.starten();
        Standort campus = zeige(standort(TestDatenbank.neuesSemester("WS 27"), "Campus"));
        RaumErstellen erstellen = RaumErstellen.getInstance(TestDatenbank.hauptfenster, campus);
        JTextField name = (JTextField) feld(erstellen, "jTextFieldName");
        // Ohne Namen bleibt Speichern gesperrt.
        tippe(name, "");
        klick(erstellen, "jButtonSpeichern");
        assertEquals(0, TestDatenbank.zeilen("raeume"));
        tippe(name, "H1");
        tippe(zahl(erstellen, "jSpinnerGroesse"), "80");
        // Friday is weekday 4 and row 4 is 12:00, so the room is blocked at 4/12.
        klicke((JComponent) feld(erstellen, "jPanelZeiten"), 4, Zeitslot.FREITAG);
        klick(erstellen, "jButtonSpeichern");

        TestDatenbank.neuLaden();
        Raum raum = (Raum) LokationsVerwalter.getInstance().getRaeume()[0];
        assertEquals("H1", raum.getBezeichnung());
        assertEquals(80, raum.getKapazitaet());
        RaumAendern aendern = RaumAendern.getInstance(TestDatenbank.hauptfenster, raum);
        FensterSperrZeiten zeiten = (FensterSperrZeiten) feld(aendern, "jPanelZeiten");
        assertEquals("4/12", text(zeiten.getSperrZeiten()));
        // Clicking 4/12 again removes it and Thursday row 0 adds 3/8, so only 3/8 remains after
        // saving.
        klicke(zeiten, 4, Zeitslot.FREITAG);
        klicke(zeiten, 0, Zeitslot.DONNERSTAG);
        // Capacity 45 and the changed blocked times go out in one save and are both checked after
        // the reload.
        tippe(zahl(aendern, "jSpinnerGroesse"), "45");
        klick(aendern, "jButtonSpeichern");

        TestDatenbank.neuLaden();
        raum = (Raum) LokationsVerwalter.getInstance().getRaeume()[0];
        assertEquals(45, raum.getKapazitaet());
        assertEquals("3/8", text(raum.getSperrZeiten()));
        TestDatenbank.hauptfenster.loeschen(raum);
        TestDatenbank.neuLaden();
        assertEquals(0, LokationsVerwalter.getInstance().getRaeume().length);
        // As with lecturers, deleting the room must leave no rows in raeume_sperrzeiten.
        assertEquals(0, TestDatenbank.zeilen("raeume_sperrzeiten"));
    }

    /** Zwei freie Stunden ankreuzen und speichern gibt zwei Termine; eine abwaehlen loescht sie. */
    @Test
    public void terminRasterSpeichertUndLoescht() throws Exception {
        TestDatenbank.starten();
        Semester semester = TestDatenbank.neuesSemester("WS 27");
        StudentenGruppe gruppe = gruppe(semester, "Informatik 1", 0, false);
        veranstaltung(reihe(semester, "Grundlagen", gruppe), "Grundlagen Vor", 0, false);
        // Plan type 0 is the timetable of a student group; the appointment window is opened for
        // its table.
        InitTabelle plan = new InitTabelle(0, TestDatenbank.hauptfenster, gruppe);

        FensterTermin fenster = FensterTermin.getInstance(TestDatenbank.hauptfenster, plan.getTabelle());
        // Tuesday row 2 and Thursday row 3 are 1/10 and 3/11; saving stores one appointment per
        // marked hour, so termine has two rows.
        klicke((JComponent) feld(fenster, "jPanelZeiten"), 2, Zeitslot.DIENSTAG);
        klicke((JComponent) feld(fenster, "jPanelZeiten"), 3, Zeitslot.DONNERSTAG);
        klick(fenster, "jButtonSpeichern");
        assertEquals(2, TestDatenbank.zeilen("termine"));

        // A new window for the same table has the saved hours marked, so clicking Thursday row 3
        // unmarks 3/11 and saving deletes that appointment.
        fenster = FensterTermin.getInstance(TestDatenbank.hauptfenster, plan.getTabelle());
        klicke((JComponent) feld(fenster, "jPanelZeiten"), 3, Zeitslot.DONNERSTAG);
        klick(fenster, "jButtonSpeichern");
        plan.dispose();

        TestDatenbank.neuLaden();
        Object[] termine = TerminVerwalter.getInstance().getTermine();
        assertEquals(1, termine.length);
        // Only Tuesday 10:00 remains; text takes an array, so the single Zeitslot is wrapped in
        // one.
        assertEquals("1/10", text(new Object[] {((Termin) termine[0]).getZeitAnfang()}));
        assertEquals("Grundlagen Vor", ((Termin) termine[0]).getVeranstaltung().getBezeichnung());
    }

    /**
     * Ein Termin im Stundenplan Inf3 behaelt die Gruppen Inf1 und Inf2 der Reihe und fuegt Inf3
     * dazu; einer im Dozentenplan Schulz behaelt den Dozenten Meier der Veranstaltung.
     */
    @Test
    public void festesPlanObjektBehaeltDieAnderenGruppenUndDozenten() throws Exception {
        TestDatenbank.starten();
        Semester semester = TestDatenbank.neuesSemester("WS 27");
        Reihe reihe = reihe(semester, "Informatik", gruppe(semester, "Inf1", 0, false));
        // The series is changed through a clone and modifyReihe, which puts Inf2 beside Inf1 in
        // reihen_studentengruppen, giving the two rows checked below.
        Reihe neu = (Reihe) reihe.clone();
        neu.addStudentenGruppe(gruppe(semester, "Inf2", 0, false));
        KurseVerwalter.getInstance().modifyReihe(reihe, neu);
        StudentenGruppe inf3 = gruppe(semester, "Inf3", 0, false);
        Dozent meier = dozent(semester, "Meier"), schulz = dozent(semester, "Schulz");
        // InfV has Meier and Schulz, so veranstaltungen_dozenten holds two rows before any
        // appointment exists.
        veranstaltung(reihe, "InfV", 0, false, meier, schulz);
        assertEquals(2, TestDatenbank.zeilen("reihen_studentengruppen"));

        // Plantyp, Objekt, Tag; danach die Zeilen der Tabelle. In der freien Liste ist der erste
        // Eintrag gewaehlt: der Stundenplan speichert die Dozenten als [Meier].
        Object[][] plaene = {{0, inf3, Zeitslot.MONTAG, "reihen_studentengruppen", 3},
                {1, schulz, Zeitslot.MITTWOCH, "veranstaltungen_dozenten", 2}};
        // Each row opens a plan for its object, marks row 2 (10:00) on its day, saves and checks
        // the named table: type 0 for Inf3 must add Inf3 to the series' groups (3 rows), type 1
        // for Schulz must keep both lecturers (2 rows).
        for (Object[] p : plaene) {
            InitTabelle plan = new InitTabelle((Integer) p[0], TestDatenbank.hauptfenster, p[1]);
            FensterTermin fenster = FensterTermin.getInstance(TestDatenbank.hauptfenster, plan.getTabelle());
            klicke((JComponent) feld(fenster, "jPanelZeiten"), 2, (Integer) p[2]);
            klick(fenster, "jButtonSpeichern");
            plan.dispose();
            // The table name is the failure message, so a failing row says which table it was.
            assertEquals((String) p[3], p[4], TestDatenbank.zeilen((String) p[3]));
        }
    }

    /** Der Raumplan von B202, nicht des ersten Raums, sperrt im Terminfenster B202; der Termin kommt dorthin. */
    @Test
    public void raumplanEinesSpaeterenRaums() throws Exception {
        TestDatenbank.starten();
        Semester semester = TestDatenbank.neuesSemester("WS 27");
        Standort campus = standort(semester, "Campus");
        raum(campus, "A101", 40);
        Raum b202 = raum(campus, "B202", 40);
        veranstaltung(reihe(semester, "Informatik", gruppe(semester, "Inf1", 0, false)), "InfU", 0, false);
        // Type 2 is the room plan; it is opened for B202, the second room, while A101 comes first
        // at the site.
        InitTabelle plan = new InitTabelle(2, TestDatenbank.hauptfenster, b202);

        FensterTermin fenster = FensterTermin.getInstance(TestDatenbank.hauptfenster, plan.getTabelle());
        JComboBox raeume = (JComboBox) feld(fenster, "jComboBoxRaum");
        // The room box starts on B202 and is disabled, so from this plan the appointment cannot be
        // moved to another room.
        assertSame(b202, raeume.getSelectedItem());
        assertFalse(raeume.isEnabled());
        klicke((JComponent) feld(fenster, "jPanelZeiten"), 5, Zeitslot.DIENSTAG);
        klick(fenster, "jButtonSpeichern");
        plan.dispose();
        assertSame(b202, ((Termin) TerminVerwalter.getInstance().getTermine()[0]).getRaum());
    }

    /**
     * Mit Stundenplan Inf1 und Raumplan B202 offen bleibt das Terminfenster aus Inf1 auf Inf1, auch
     * wenn ein Dozentenplan dazukommt; "Plan wechseln" listet die drei Plaene und wechselt.
     */
    @Test
    public void terminfensterBleibtAufSeinemPlan() throws Exception {
        TestDatenbank.starten();
        Semester semester = TestDatenbank.neuesSemester("WS 27");
        Standort campus = standort(semester, "Campus");
        Raum a101 = raum(campus, "A101", 40), b202 = raum(campus, "B202", 40);
        StudentenGruppe inf1 = gruppe(semester, "Inf1", 0, false);
        Dozent meier = dozent(semester, "Meier");
        veranstaltung(reihe(semester, "Informatik", inf1), "InfU", 0, false, meier);
        InitTabelle stundenplan = new InitTabelle(0, TestDatenbank.hauptfenster, inf1);
        InitTabelle raumplan = new InitTabelle(2, TestDatenbank.hauptfenster, b202);

        // The window is opened from the Inf1 timetable before the lecturer plan exists; opening
        // that plan afterwards must not change the window's title.
        FensterTermin fenster = FensterTermin.getInstance(TestDatenbank.hauptfenster, stundenplan.getTabelle());
        InitTabelle dozentenplan = new InitTabelle(1, TestDatenbank.hauptfenster, meier);
        assertEquals("Termin erstellen f\u00fcr: Stundenplan Inf1", fenster.getTitle());
        ((JComboBox) feld(fenster, "jComboBoxRaum")).setSelectedItem(a101);
        klicke((JComponent) feld(fenster, "jPanelZeiten"), 4, Zeitslot.MONTAG);
        klick(fenster, "jButtonSpeichern");
        assertSame(a101, ((Termin) TerminVerwalter.getInstance().getTermine()[0]).getRaum());

        fenster = FensterTermin.getInstance(TestDatenbank.hauptfenster, stundenplan.getTabelle());
        // The item field holds one menu entry per open plan, three here.
        JMenuItem[] eintraege = (JMenuItem[]) feld(fenster, "item");
        assertEquals(3, eintraege.length);
        // Entry 1 switches the window to Raumplan B202, which also selects B202 in the room box.
        eintraege[1].doClick();
        assertEquals("Termin erstellen f\u00fcr: Raumplan B202", fenster.getTitle());
        assertSame(b202, ((JComboBox) feld(fenster, "jComboBoxRaum")).getSelectedItem());
        klick(fenster, "jButtonAbbrechen");
        // All three plans are disposed so none stays open after this test.
        for (InitTabelle plan : new InitTabelle[] {stundenplan, raumplan, dozentenplan}) plan.dispose();
    }

    /** Das Terminfenster fuer MaU in N2 waehlt MaU und N2, nicht die ersten Eintraege der Reihe Mathe und des Standorts Nord. */
    @Test
    public void terminfensterZeigtVeranstaltungUndRaumDesTermins() throws Exception {
        TestDatenbank.starten();
        Semester semester = TestDatenbank.neuesSemester("WS 27");
        raum(standort(semester, "Campus"), "A101", 40);
        Standort nord = standort(semester, "Nord");
        raum(nord, "N1", 40);
        Raum n2 = raum(nord, "N2", 40);
        veranstaltung(reihe(semester, "Informatik", gruppe(semester, "Inf1", 0, false)), "InfV", 0, false);
        StudentenGruppe ma1 = gruppe(semester, "Ma1", 0, false);
        Reihe mathe = reihe(semester, "Mathe", ma1);
        veranstaltung(mathe, "MaV", 0, false);
        // The appointment uses MaU, the second event of Mathe, and N2, the second room of Nord;
        // A101 of Campus and InfV come before them.
        Termin termin = termin(veranstaltung(mathe, "MaU", 0, false), n2, Zeitslot.MONTAG, 10);
        InitTabelle plan = new InitTabelle(0, TestDatenbank.hauptfenster, ma1);

        // This getInstance takes the appointment first, and its boxes must show that appointment's
        // event and room instead of first entries.
        FensterTermin fenster = FensterTermin.getInstance(termin, TestDatenbank.hauptfenster, plan.getTabelle());
        assertSame(termin.getVeranstaltung(), ((JComboBox) feld(fenster, "jComboBoxVeranstaltung")).getSelectedItem());
        assertSame(n2, ((JComboBox) feld(fenster, "jComboBoxRaum")).getSelectedItem());
        klick(fenster, "jButtonAbbrechen");
        plan.dispose();
    }

    /**
     * Nach dem Loeschen des letzten Standorts im Terminfenster kommt der Termin ohne Raum; ist dann
     * kein Plan mehr offen, laesst sich die Reihe wechseln und das Fenster schliessen.
     */
    @Test
    public void terminfensterOhneStandortUndOhnePlan() throws Exception {
        TestDatenbank.starten();
        Semester semester = TestDatenbank.neuesSemester("WS 27");
        standort(semester, "Campus");
        StudentenGruppe inf1 = gruppe(semester, "Inf1", 0, false);
        veranstaltung(reihe(semester, "Informatik", inf1), "InfV", 0, false);
        Reihe mathe = reihe(semester, "Mathe", null);
        InitTabelle plan = new InitTabelle(0, TestDatenbank.hauptfenster, inf1);

        FensterTermin fenster = FensterTermin.getInstance(TestDatenbank.hauptfenster, plan.getTabelle());
        // Ohne Rueckfrage, wie bei abgeschalteten PopUp-Fenstern.
        SystemKern.getInstance().setWarnungenAus(true);
        // The finally block switches warnings back on even if the click throws, since SystemKern
        // is one shared instance and later tests would otherwise run without prompts.
        try {
            // Deleting Campus, the only site, leaves no room to choose from.
            klick(fenster, "jButtonLoeschenStandort");
        } finally {
            SystemKern.getInstance().setWarnungenAus(false);
        }
        klicke((JComponent) feld(fenster, "jPanelZeiten"), 2, Zeitslot.DIENSTAG);
        // jButtonHinzu stores the marked Tuesday 10:00; with no site left the appointment has a
        // null room.
        klick(fenster, "jButtonHinzu");
        assertNull(((Termin) TerminVerwalter.getInstance().getTermine()[0]).getRaum());

        // After the plan is disposed no plan is open, yet changing the series must still work and
        // Abbrechen must hide the window.
        plan.dispose();
        JComboBox reihen = (JComboBox) feld(fenster, "jComboBoxReihe");
        // The selection runs on the event thread through invokeAndWait, so its listeners have
        // finished before Abbrechen is clicked.
        SwingUtilities.invokeAndWait(() -> reihen.setSelectedItem(mathe));
        klick(fenster, "jButtonAbbrechen");
        assertFalse(fenster.isVisible());
    }

    /** Tag/Stunde je Zeitslot, z. B. "0/8 5/20". */
    private static String text(Object[] zeiten) {
        String s = "";
        // A space goes before every pair, and trim removes the one before the first.
        for (Object z : zeiten) s += " " + ((Zeitslot) z).getWochentag() + "/" + ((Zeitslot) z).getStunde();
        return s.trim();
    }

    /** Klickt mit der linken Maustaste in eine Stunde des Rasters (Zeile 0 ist 08:00 Uhr). */
    private static void klicke(JComponent raster, int zeile, int tag) {
        // The raster is cut into 7 columns and 14 rows by integer division, and column 0 and row 0
        // are skipped, leaving six days and 13 hours, 8 to 20; with a 700 x 280 raster, breite is
        // 100 and hoehe 20, so Tuesday (1) row 2 lands at x 250, y 70.
        int breite = raster.getWidth() / 7, hoehe = raster.getHeight() / 14;
        // Only a left-button MOUSE_RELEASED is dispatched, directly on the calling thread, and the
        // tests rely on the raster toggling an hour on it; a raster of size zero would put every
        // click at 0,0.
        raster.dispatchEvent(new MouseEvent(raster, MouseEvent.MOUSE_RELEASED, 0, 0,
                (tag + 1) * breite + breite / 2, (zeile + 1) * hoehe + hoehe / 2, 1, false, MouseEvent.BUTTON1));
    }

    /**
     * After Hinzu has stored Meier, a second Hinzu must add nothing, so after Abbrechen the
     * dozenten table holds one row.
     */
    @Test
    public void hinzuMitGeleertemNachnamenLegtKeinenDozentenAn() throws Exception {
        TestDatenbank.starten();
        TestDatenbank.neuesSemester("WS 27");
        DozentErstellen erstellen = DozentErstellen.getInstance(TestDatenbank.hauptfenster);
        tippe(erstellen, "jTextFieldNachname", "Meier");
        klick(erstellen, "jButtonHinzu");
        klick(erstellen, "jButtonHinzu");
        klick(erstellen, "jButtonAbbrechen");
        assertEquals(1, TestDatenbank.zeilen("dozenten"));
    }
}
