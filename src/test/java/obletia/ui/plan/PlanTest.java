/*
 * Tests the plan windows, types 0, 1 and 2 for timetable, lecturer and room plans: showing,
 * placing, undoing, deleting, copying and moving appointments, comments, and what a plan does when
 * its object is deleted. daten builds a fresh database before every test with one site, rooms R1
 * and R2, lecturers Meier and Schulz, group G1, series Info and its events Algo (4 hours, Meier)
 * and Mathe (2 hours, Schulz), and schliessen disposes the plan windows afterwards. Modal
 * questions are answered by antworte, which is called before the action that opens them, and such
 * actions run on the event thread through invokeAndWait. Plan cells are given as row and column,
 * row 0 being 8:00 and the column the weekday.
 */
package obletia.ui.plan;

import static obletia.data.TestDatenbank.*;
import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.Arrays;
import java.util.LinkedList;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import obletia.data.*;
import obletia.ui.fenster.FensterRaumauswahl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Die Planfenster: oeffnen, Termine ablegen, rueckgaengig machen, loeschen, kopieren, Raum und
 * Kommentar, und der Wechsel des Fensters, wenn sein Objekt geloescht wird.
 */
public class PlanTest {
    private StudentenGruppe g1;
    private Dozent d1, d2;
    private Raum r1, r2;
    private Reihe reihe;
    private Veranstaltung v, w;

    @Before
    public void daten() throws Exception {
        TestDatenbank.starten();
        Semester s = TestDatenbank.neuesSemester("WS 26");
        Standort ort = standort(s, "Campus");
        r1 = zeige(raum(ort, "R1", 50));
        r2 = zeige(raum(ort, "R2", 50));
        d1 = zeige(dozent(s, "Meier"));
        d2 = zeige(dozent(s, "Schulz"));
        g1 = zeige(gruppe(s, "G1", 20, false));
        reihe = zeige(reihe(s, "Info", g1));
        v = veranstaltung(reihe, "Algo", 4, d1);
        w = veranstaltung(reihe, "Mathe", 2, d2);
    }

    @After
    public void schliessen() {
        // Every InitTabelle still listed by Window.getWindows is disposed, so no plan stays open
        // into the next test.
        for (Window f : Window.getWindows()) {
            if (f instanceof InitTabelle) f.dispose();
        }
    }

    @Test
    public void planZeigtDieTermineSeinesObjekts() throws Exception {
        // Algo in R1 at Monday 8:00 must show in G1's timetable and Meier's plan, but not in the
        // plan of R2.
        Termin t = termin(v, r1, 0, 0);
        InitTabelle stundenplan = plan(0, g1), dozentenplan = plan(1, d1), raumplan = plan(2, r2);
        assertSame(t, stundenplan.getTabelle().getTableModel().getTerminAt(0, 0));
        assertSame(t, dozentenplan.getTabelle().getTableModel().getTerminAt(0, 0));
        assertNull(raumplan.getTabelle().getTableModel().getTerminAt(0, 0));
        // Die Auswahl oben wechselt Plan und Titel, auch im Fenstermenue.
        ((JComboBox) feld(raumplan, "auswahl")).setSelectedItem(r1);
        assertEquals("Raumplan R1", raumplan.getTitle());
        // Item 2 of the main window's Fenster menu must carry the new title as well.
        assertEquals("Raumplan R1", ((JMenu) feld(TestDatenbank.hauptfenster, "jMenuFenster")).getItem(2).getText());
        assertSame(t, raumplan.getTabelle().getTableModel().getTerminAt(0, 0));
    }

    @Test
    public void abgelegterTerminErscheintInDenAnderenPlaenen() throws Exception {
        InitTabelle dozentenplan = plan(1, d1), raumplan = plan(2, r1);
        // The appointment is placed through the timetable, and the lecturer and room plans opened
        // before must show it at the same cell.
        Termin t = ablegen(plan(0, g1).getTabelle(), v, r1, 2, 1);
        assertEquals(1, TestDatenbank.zeilen("termine"));
        assertSame(t, dozentenplan.getTabelle().getTableModel().getTerminAt(2, 1));
        assertSame(t, raumplan.getTabelle().getTableModel().getTerminAt(2, 1));
    }

    @Test
    public void planRueckgaengigUndWiederherstellen() throws Exception {
        InitTabelle raumplan = plan(2, r1);
        CreateTable tabelle = plan(0, g1).getTabelle();
        ablegen(tabelle, v, r1, 2, 1);
        // Undo removes the row from termine and from the open room plan; redo brings back the same
        // event at row 2, column 1.
        tabelle.doUndo();
        assertEquals(0, TestDatenbank.zeilen("termine"));
        assertNull(raumplan.getTabelle().getTableModel().getTerminAt(2, 1));
        tabelle.doRedo();
        assertEquals(1, TestDatenbank.zeilen("termine"));
        assertSame(v, raumplan.getTabelle().getTableModel().getVeranstaltungAt(2, 1));
    }

    /** Loeschen wirkt nur im eigenen Plan; alles loeschen auch in einer Zelle mit zwei Terminen. */
    @Test
    public void einenGleicheUndAlleLoeschen() throws Exception {
        // Five appointments: Algo and Mathe share R2's Monday 8:00 cell, and R1 has Algo at rows 3
        // and 4 and Mathe at row 5 of column 2.
        termin(v, r2, 0, 0);
        termin(w, r2, 0, 0);
        termin(v, r1, 3, 2);
        termin(v, r1, 4, 2);
        termin(w, r1, 5, 2);
        CreateTable raum1 = plan(2, r1).getTabelle(), raum2 = plan(2, r2).getTabelle();
        waehle(raum1, 4, 2);
        antworte("Ja");
        // doDeleteTermin removes only the selected appointment, from 5 to 4 rows.
        SwingUtilities.invokeAndWait(raum1::doDeleteTermin);
        waehle(raum1, 3, 2);
        antworte("Ja");
        // doDeleteSame on Algo at row 3 leaves the Algo in R2, going from 4 to 3 rows, and Mathe
        // at row 5 stays.
        SwingUtilities.invokeAndWait(raum1::doDeleteSame);
        assertEquals(3, TestDatenbank.zeilen("termine"));
        assertSame(w, raum1.getTableModel().getVeranstaltungAt(5, 2));
        antworte("Ja");
        // Deleting everything in R2's plan removes both appointments of its shared cell, leaving
        // only Mathe in R1.
        SwingUtilities.invokeAndWait(raum2::doAllesLoeschen);
        assertEquals(1, TestDatenbank.zeilen("termine"));
    }

    /** Einfuegen fragt nach dem Raum, nicht mehr, wenn alle Stunden verteilt sind; Raumwechsel. */
    @Test
    public void kopierenEinfuegenUndRaumWechseln() throws Exception {
        Termin t = termin(w, r1, 0, 0);
        CreateTable tabelle = plan(0, g1).getTabelle(), raum1 = plan(2, r1).getTabelle();
        waehle(tabelle, 0, 0);
        // Mathe is copied from Monday 8:00 and pasted at row 2, column 1, where the room question
        // is answered with R2.
        tabelle.doCopy();
        waehle(tabelle, 2, 1);
        antworte(r2);
        SwingUtilities.invokeAndWait(tabelle::doPaste);
        assertSame(r2, tabelle.getTableModel().getRaumAt(2, 1));
        waehle(tabelle, 3, 1);
        // Mathe has 2 hours and both are now placed, so this paste runs on the test thread with no
        // answer queued and adds no row; termine stays at 2.
        tabelle.doPaste();
        assertEquals(2, TestDatenbank.zeilen("termine"));
        waehle(tabelle, 0, 0);
        antworte(r2);
        // Moving t to R2 empties R1's cell, and R1's plan then no longer offers a room change.
        SwingUtilities.invokeAndWait(tabelle::doRaumAendern);
        assertSame(r2, t.getRaum());
        assertNull(raum1.getTableModel().getTerminAt(0, 0));
        assertFalse(raum1.isRaumAendernMoeglich());
    }

    /** Ablegen prueft Dozent, Gruppe und die Zelle; ein Nein ohne Dozent oder Gruppe wirft nicht. */
    @Test
    public void pruefungBeimAblegen() throws Exception {
        // BWL has no group and Recht no lecturer, the cases in which a No must not throw.
        Reihe leer = zeige(reihe(reihe.getSemester(), "BWL", null));
        Veranstaltung ohne = veranstaltung(leer, "Recht", 2);
        CreateTable dozentenplan = plan(1, d1).getTabelle();
        antworte("Nein");
        // Placing Recht in Meier's plan asks a question, and No makes check return false.
        assertFalse(pruefe(dozentenplan, ohne, 0, 0));
        antworte("Ja");
        // Placing Mathe, taught by Schulz, in Meier's plan asks too; Yes adds Meier to Mathe's
        // lecturers.
        assertTrue(pruefe(dozentenplan, w, 0, 0));
        assertTrue(Arrays.asList(w.getDozenten()).contains(d1));
        antworte("Nein");
        // In G1's timetable Recht, whose series lacks G1, is refused with No as well.
        assertFalse(pruefe(plan(0, g1).getTabelle(), ohne, 0, 0));
        termin(v, r1, 1, 1);
        // planUpdaten makes the plan see the appointment added outside it, and the occupied cell
        // then fails check with no answer queued.
        dozentenplan.planUpdaten();
        assertFalse(pruefe(dozentenplan, v, 1, 1));
    }

    /** In einer Zelle mit zwei Terminen zeigt die Liste den Kommentar des zweiten; eine leere Zelle hat keinen. */
    @Test
    public void kommentarlisteEinerGeteiltenZelle() throws Exception {
        termin(v, r1, 0, 0);
        // The second appointment is built directly at Monday 8:00 with a comment and added through
        // TerminVerwalter, so the cell holds two.
        Termin t = new Termin();
        t.setVeranstaltung(w);
        t.setZeitAnfang(new Zeitslot(0, 8));
        t.getZeitAnfang().setKommentar("Beamer");
        TerminVerwalter.getInstance().addTermin(t);
        CreateTable tabelle = plan(0, g1).getTabelle();
        // The cell's list keeps Algo first and this appointment at index 1.
        assertSame(t, tabelle.getTableModel().getLinkedListAt(0, 0).get(1));
        String liste = ((ErstelleTabelle) SwingUtilities.getAncestorOfClass(ErstelleTabelle.class, tabelle)).getKommentare();
        assertTrue(liste, liste.contains("Beamer"));
        // Strg+K auf einer leeren Zelle tut nichts.
        waehle(tabelle, 1, 0);
        tabelle.doKommentar();
    }

    @Test
    public void planWechseltWennSeinObjektGeloeschtWird() throws Exception {
        InitTabelle dozentenplan = plan(1, d1);
        TestDatenbank.hauptfenster.loeschen(d1);
        // Deleting Meier moves the plan to the remaining lecturer Schulz and changes its title.
        assertSame(d2, dozentenplan.getAktuellesObjekt());
        assertEquals("Dozentenplan " + d2, dozentenplan.getTitle());
        TestDatenbank.hauptfenster.loeschen(d2);
        // With no lecturer left the plan has no table and shows the empty-plan title.
        assertNull(dozentenplan.getTabelle());
        assertEquals("Dozentenplan - leerer Plan -", dozentenplan.getTitle());
    }

    private InitTabelle plan(int typ, Object objekt) {
        InitTabelle plan = new InitTabelle(typ, TestDatenbank.hauptfenster, objekt);
        plan.setVisible(true);
        return plan;
    }

    /** Die Pruefung auf dem Event-Thread, wie beim Ablegen mit der Maus; ihre Rueckfragen beantwortet antworte. */
    private static boolean pruefe(CreateTable tabelle, Veranstaltung v, int zeile, int spalte) throws Exception {
        // A one-element array carries the result out of the lambda, whose captured locals must be
        // effectively final.
        boolean[] ok = new boolean[1];
        SwingUtilities.invokeAndWait(() -> ok[0] = tabelle.check(v, zeile, spalte, true));
        return ok[0];
    }

    /** Wie drop(): die Pruefung, dann der Termin mit dem gewaehlten Raum. */
    private static Termin ablegen(CreateTable tabelle, Veranstaltung v, Raum r, int zeile, int spalte) {
        // The check runs on the test thread here, so it must pass without a question;
        // erstelleZeitSlot takes column then row, the reverse of check and addTermin.
        assertTrue(tabelle.check(v, zeile, spalte, true));
        Termin t = new Termin();
        t.setRaum(r);
        t.setVeranstaltung(v);
        t.setZeitAnfang(tabelle.erstelleZeitSlot(spalte, zeile, ""));
        tabelle.addTermin(t, zeile, spalte, true, false);
        return t;
    }

    /** Ein Termin in Zeile und Spalte des Plans. */
    private static Termin termin(Veranstaltung v, Raum r, int zeile, int spalte) {
        // Row and column become hour and weekday: row 3, column 2 is weekday 2 at 11:00.
        return TestDatenbank.termin(v, r, spalte, zeile + 8);
    }

    private static void waehle(CreateTable tabelle, int zeile, int spalte) {
        // Selecting one row and one column makes a single cell the target of the delete, copy,
        // paste and comment actions.
        tabelle.setRowSelectionInterval(zeile, zeile);
        tabelle.setColumnSelectionInterval(spalte, spalte);
    }

    private static Veranstaltung veranstaltung(Reihe reihe, String kuerzel, int sws, Object... dozenten) throws Exception {
        Veranstaltung neu = new Veranstaltung();
        neu.setDauer(sws);
        neu.setKuerzel(kuerzel);
        neu.setBezeichnung(kuerzel);
        neu.setReihe(reihe);
        // The dozenten array is passed on as the event's lecturer list; calling without any gives
        // an event with no lecturers.
        neu.setDozenten(dozenten);
        TestDatenbank.hauptfenster.neu(neu);
        KurseVerwalter.getInstance().addVeranstaltung(neu);
        return neu;
    }

    /**
     * Beantwortet die naechsten modalen Dialoge, die auf dem Event-Thread aufgehen, der Reihe nach:
     * ein Raum wird in der Raumauswahl gewaehlt und mit OK bestaetigt, ein Text drueckt den Knopf
     * dieser Aufschrift.
     */
    private static void antworte(Object... antworten) {
        LinkedList offen = new LinkedList(Arrays.asList(antworten));
        // A Swing Timer fires on the event thread, which keeps handling events while a modal
        // dialog is open inside invokeAndWait, so it can answer that dialog.
        Timer timer = new Timer(50, null);
        timer.addActionListener(e -> {
            for (Window f : Window.getWindows()) {
                // Each tick answers at most one showing dialog and then breaks; the timer polls
                // every 50 ms and stops only once every answer is used.
                if (f instanceof JDialog && f.isShowing() && !offen.isEmpty()) {
                    Object antwort = offen.removeFirst();
                    // A Raum answer assumes the showing dialog is the room choice: the room is set
                    // there and OK is pressed.
                    if (antwort instanceof Raum) ((FensterRaumauswahl) f).setRaum((Raum) antwort);
                    klicke(f, antwort instanceof String ? (String) antwort : "OK");
                    break;
                }
            }
            if (offen.isEmpty()) timer.stop();
        });
        timer.start();
    }

    private static boolean klicke(Container c, String text) {
        // Searches depth first and presses the first button whose text matches exactly; it returns
        // false when none does, and the answer is used up all the same.
        for (Component k : c.getComponents()) {
            if (k instanceof AbstractButton && text.equals(((AbstractButton) k).getText())) {
                ((AbstractButton) k).doClick();
                return true;
            }
            if (k instanceof Container && klicke((Container) k, text)) return true;
        }
        return false;
    }
}
