package obletia.data;

import static obletia.data.TestDatenbank.*;
import static org.junit.Assert.*;

import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.Hashtable;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.Test;

import obletia.ui.hauptfenster.MyTreeModel;
import obletia.ui.hauptfenster.SortFilterModel;
import obletia.ui.plan.InitTabelle;

/**
 * Die Warnungen, die die Daten eines Semesters ergeben, wie sie das Laden eines Semesters
 * berechnet, und der Doppelklick auf eine Warnung.
 */
public class WarnungenTest {

    private Semester semester;

    /** Zaehlt die Warnungen des aktuellen Semesters nach ihrer Klasse. */
    private static Map<String, Integer> warnungen() {
        Map<String, Integer> arten = new TreeMap<String, Integer>();
        for (Object a : AufgabenVerwalter.getInstance().getAufgaben())
            if (a instanceof Warnung) arten.merge(a.getClass().getSimpleName(), 1, Integer::sum);
        return arten;
    }

    /**
     * Zwei Veranstaltungen derselben Gruppe und desselben Dozenten am Montag um 8 in einem zu
     * kleinen, gesperrten Raum, ein Termin ohne Raum, eine Reihe ohne Gruppe mit einer
     * Veranstaltung ohne Dozent.
     */
    private void konflikte() throws Exception {
        TestDatenbank.starten();
        semester = TestDatenbank.neuesSemester("WS 26/27");
        Raum raum = raum(standort(semester, "Campus"), "R101", 20, new Zeitslot(Zeitslot.MONTAG, 8));
        Dozent dozent = dozent(semester, "Meier", new Zeitslot(Zeitslot.MONTAG, 8));
        Reihe inf = reihe(semester, "Informatik 1", gruppe(semester, "INF1a", 0, false));
        Veranstaltung vorlesung = veranstaltung(inf, "INF1 V", 100, true, dozent);
        Veranstaltung uebung = veranstaltung(inf, "INF1 Ue", 100, false, dozent);
        termin(vorlesung, raum, Zeitslot.MONTAG, 8);
        termin(uebung, raum, Zeitslot.MONTAG, 8);
        termin(uebung, null, Zeitslot.DIENSTAG, 10);
        veranstaltung(reihe(semester, "Mathe 1", null), "MA1 V", 100, false);
        laden();
    }

    /** Liest alles neu aus der Datenbank und oeffnet das Semester, wie es das Laden eines Semesters tut. */
    private void laden() throws Exception {
        TestDatenbank.neuLaden();
        semester = SemesterVerwalter.getInstance().getAktuellesSemester();
        TestDatenbank.hauptfenster.setSemester(semester);
    }

    @Test
    public void jedeArtVonWarnungUndKeineOhneKonflikt() throws Exception {
        konflikte();
        Map<String, Integer> erwartet = new TreeMap<String, Integer>();
        erwartet.put("WarnungDozentenUeberschneidung", 1);
        erwartet.put("WarnungRaumUeberschneidung", 1);
        erwartet.put("WarnungGruppenUeberschneidung", 1);
        erwartet.put("WarnungDozentSperrzeit", 2);
        erwartet.put("WarnungRaumSperrzeit", 2);
        erwartet.put("WarnungRaumZuKlein", 2);
        erwartet.put("WarnungKeinRaum", 1);
        erwartet.put("WarnungKeinDozent", 1);
        erwartet.put("WarnungKeineGruppe", 1);
        assertEquals(erwartet, warnungen());

        // Ohne Konflikt keine Warnung: eine Reihe mit Gruppe, eine Veranstaltung mit Dozent, ein
        // Termin in einem grossen freien Raum.
        TestDatenbank.starten();
        semester = TestDatenbank.neuesSemester("SS 27");
        Raum raum = raum(standort(semester, "Campus"), "Audimax", 500);
        Dozent dozent = dozent(semester, "Schulz");
        Reihe inf = reihe(semester, "Informatik 1", gruppe(semester, "INF1a", 0, false));
        // Zwei Veranstaltungen, die beide ueberlappen duerfen, geben keine Gruppenwarnung.
        termin(veranstaltung(inf, "INF1 V", 100, true, dozent), raum, Zeitslot.MONTAG, 8);
        termin(veranstaltung(inf, "INF1 Tut", 100, true), null, Zeitslot.MONTAG, 8);
        laden();
        assertEquals("{WarnungKeinDozent=1, WarnungKeinRaum=1}", warnungen().toString());
    }

    /** Das Oeffnen des Semesters setzt auch die Warnungen zu zu vielen Stunden und zum Raum ohne Standort neu. */
    @Test
    public void aktualisierenSetztZuVieleStundenUndRaumOhneStandort() throws Exception {
        TestDatenbank.starten();
        semester = TestDatenbank.neuesSemester("SS 27");
        Raum raum = raum(null, "R0", 500);
        Reihe inf = reihe(semester, "Informatik 1", gruppe(semester, "INF1a", 0, false));
        Veranstaltung v = veranstaltung(inf, "INF1 V", 100, true, dozent(semester, "Schulz"));
        // Drei Stunden fuer eine Veranstaltung mit zwei.
        for (int tag : new int[] {Zeitslot.MONTAG, Zeitslot.DIENSTAG, Zeitslot.MITTWOCH}) termin(v, raum, tag, 8);
        TestDatenbank.hauptfenster.setSemester(semester);
        assertEquals("{WarnungKeinStandort=1, WarnungZuvieleStundenVerteilt=1}", warnungen().toString());
    }

    /** Waehlt im Hauptfenster die Aufgaben, markiert die Zeile der Warnung und klickt doppelt (Druecken, Loslassen). */
    private static void doppelklick(Class art) throws Exception {
        JTree baum = (JTree) feld(TestDatenbank.hauptfenster, "jTree1");
        MyTreeModel modell = (MyTreeModel) feld(TestDatenbank.hauptfenster, "myTreeModel");
        JTable tabelle = (JTable) feld(TestDatenbank.hauptfenster, "jTable1");
        // Auf dem Event-Thread, wie ein echter Klick: sonst sortiert er die Zeilen zwischendurch um.
        SwingUtilities.invokeAndWait(() -> {
            baum.setSelectionRow(1 + modell.getIndexOfAufgaben());
            SortFilterModel zeilen = (SortFilterModel) tabelle.getModel();
            int zeile = 0;
            while (!art.isInstance(zeilen.getKnoten(zeile))) zeile++;
            tabelle.setRowSelectionInterval(zeile, zeile);
            // In Spalte 1, dem Text: ein Klick in Spalte 0 hakt die Aufgabe ab.
            Point p = tabelle.getCellRect(zeile, 1, false).getLocation();
            for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED}) {
                MouseEvent e = new MouseEvent(tabelle, id, 0, 0, p.x + 5, p.y + 5, 2, false, MouseEvent.BUTTON1);
                for (java.awt.event.MouseListener l : tabelle.getMouseListeners())
                    if (id == MouseEvent.MOUSE_PRESSED) l.mousePressed(e); else l.mouseReleased(e);
            }
        });
    }

    @Test
    public void doppelklickOeffnetPlanMitKonfliktOderDialog() throws Exception {
        konflikte();
        // Raumplan R101 und Dozentenplan Meier; die Markierung bleibt nach dem Loslassen.
        Class[] arten = {WarnungRaumUeberschneidung.class, WarnungDozentenUeberschneidung.class};
        String[] objekte = {"R101", "Meier"};
        for (int i = 0; i < arten.length; i++) {
            doppelklick(arten[i]);
            InitTabelle plan = null;
            for (Window w : Window.getWindows())
                if (w instanceof InitTabelle && w.isShowing()
                        && ((InitTabelle) w).getAktuellesObjekt().toString().trim().endsWith(objekte[i]))
                    plan = (InitTabelle) w;
            assertNotNull("kein Plan geoeffnet: " + objekte[i], plan);
            Hashtable konflikt = (Hashtable) feld(plan.getTabelle().getRenderer(), "dataKonflikt");
            // Montag 8 Uhr: Zeile 0 (8 Uhr ist die erste Stunde), Spalte 0 (Montag).
            assertEquals(objekte[i], "[" + new Point(0, Zeitslot.MONTAG) + "]", konflikt.keySet().toString());
        }

        doppelklick(WarnungRaumZuKlein.class);
        boolean raumDialog = false;
        for (Window w : Window.getWindows())
            raumDialog |= w.isShowing() && w.getClass().getSimpleName().equals("RaumAendern");
        assertTrue("RaumAendern nicht geoeffnet", raumDialog);
    }
}
