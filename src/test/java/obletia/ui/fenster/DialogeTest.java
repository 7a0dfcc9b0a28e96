/*
 * Drives the Swing dialogs for tasks, series, courses and locations, plus the main window's
 * delete, undo and redo commands, using the TestDatenbank helpers feld, tippe and klick.
 * Afterwards it checks the managers, mostly after neuLaden. The class has no setup method, so each
 * test first calls semester and then builds its own groups, lecturers, series and locations. The
 * helpers standort, reihe and veranstaltungSpeichern fill and save a dialog the way a user would.
 * hf supplies the main window, which every dialog is opened for and whose commands are called
 * directly.
 */
package obletia.ui.fenster;

import static obletia.data.TestDatenbank.*;
import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JMenu;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;

import org.junit.Test;

import obletia.data.Aufgabe;
import obletia.data.AufgabenVerwalter;
import obletia.data.Dozent;
import obletia.data.KurseVerwalter;
import obletia.data.LokationsVerwalter;
import obletia.data.Reihe;
import obletia.data.Semester;
import obletia.data.Standort;
import obletia.data.StudentenGruppe;
import obletia.data.TestDatenbank;
import obletia.data.Veranstaltung;
import obletia.ui.hauptfenster.MyTreeModel;
import obletia.ui.hauptfenster.OBLETIA_Hauptfenster;

/**
 * Anlegen, Aendern und Loeschen der Aufgaben, Reihen, Veranstaltungen und Standorte ueber ihre
 * Dialoge und das Hauptfenster, Vor und Zurueck, die Information zu einer Gruppe, Rueckgaengig
 * und Wiederherstellen.
 */
public class DialogeTest {

    private static OBLETIA_Hauptfenster hf() {
        return TestDatenbank.hauptfenster;
    }

    private static void haken(Object dialog, String name, boolean an) throws Exception {
        ((JCheckBox) feld(dialog, name)).setSelected(an);
    }

    /**
     * Must run first in each test, as nothing else starts TestDatenbank here. The returned
     * semester is needed to add groups and series.
     */
    private static Semester semester() throws Exception {
        TestDatenbank.starten();
        return TestDatenbank.neuesSemester("WS 26/27");
    }

    /**
     * The address is always Hauptstr. 1 and the comment alt. The result is the last Standort the
     * manager lists, which assumes a newly saved one is appended at the end.
     */
    private static Standort standort(String name) throws Exception {
        StandortErstellen neu = StandortErstellen.getInstance(hf());
        tippe(neu, "jTextFieldName", name);
        ((JTextArea) feld(neu, "jTextAreaAdresse")).setText("Hauptstr. 1");
        tippe(neu, "jTextFieldKommentar", "alt");
        klick(neu, "jButtonSpeichern");
        Object[] alle = LokationsVerwalter.getInstance().getStandorte();
        return (Standort) alle[alle.length - 1];
    }

    /**
     * gruppe is an index into the dialog's checkbox array and ticks that group. The result is the
     * first series listed, which is the new one only while no other series exists.
     */
    private static Reihe reihe(String name, int gruppe) throws Exception {
        ReiheErstellen neu = ReiheErstellen.getInstance(hf());
        tippe(neu, "jTextFieldName", name);
        ((JCheckBox[]) feld(neu, "reiheChecks"))[gruppe].setSelected(true);
        klick(neu, "jButtonSpeichern");
        return (Reihe) KurseVerwalter.getInstance().getReihen()[0];
    }

    /** Fuellt den Dialog einer Veranstaltung aus und speichert; an hakt den ersten Dozenten und Darf an oder ab. */
    private static void veranstaltungSpeichern(Object dialog, int sws, int teilnehmer, String kuerzel, boolean an)
            throws Exception {
        ((JSpinner) feld(dialog, "jSpinnerSWS")).setValue(sws);
        ((JSpinner) feld(dialog, "jSpinnerTeilnehmer")).setValue(teilnehmer);
        // The first lecturer's checkbox and the overlap box both follow an, so saving with false
        // clears a lecturer and an overlap permission set earlier.
        tippe(dialog, "jTextFieldKuerzel", kuerzel);
        ((JCheckBox[]) feld(dialog, "boxen"))[0].setSelected(an);
        haken(dialog, "jCheckBoxDarf", an);
        klick(dialog, "jButtonSpeichern");
    }

    private static void befehl(String name) {
        // Calls actionPerformed directly with the command string, without going through any menu.
        hf().actionPerformed(new ActionEvent(hf(), ActionEvent.ACTION_PERFORMED, name));
    }

    @Test
    public void aufgabeAnlegenAendernErledigenLoeschen() throws Exception {
        semester();
        AufgabeErstellen neu = AufgabeErstellen.getInstance(hf());
        tippe(neu, "jTextFieldName", "Raumliste pruefen");
        klick(neu, "jButtonSpeichern");
        AufgabeAendern aendern = AufgabeAendern.getInstance(hf(),
                (Aufgabe) AufgabenVerwalter.getInstance().getAufgaben()[0]);
        tippe(aendern, "jTextFieldName", "Raumliste drucken");
        haken(aendern, "jCheckBoxErledigt", true);
        klick(aendern, "jButtonSpeichern");

        // Reloading before the checks shows that the new description and the done flag survive a
        // reload, not just the edited object.
        TestDatenbank.neuLaden();
        Aufgabe a = (Aufgabe) AufgabenVerwalter.getInstance().getAufgaben()[0];
        assertEquals("Raumliste drucken", a.getBeschreibung());
        assertTrue(a.getErledigt());
        // Deletion goes through the main window, as in the tests for series, courses and
        // locations.
        hf().loeschen(a);
        TestDatenbank.neuLaden();
        assertEquals(0, AufgabenVerwalter.getInstance().getAufgaben().length);
    }

    @Test
    public void reiheMitGruppenAnlegenAendernLoeschen() throws Exception {
        Semester s = semester();
        gruppe(s, "INF1a", 0, false);
        gruppe(s, "INF1b", 0, false);
        // Group index 0, INF1a, is ticked on creation, and the change ticks index 1 too, so two
        // groups are expected below.
        Reihe r = reihe("Informatik 1", 0);
        ReiheAendern aendern = ReiheAendern.getInstance(hf(), r);
        tippe(aendern, "jTextFieldName", "Informatik I");
        ((JCheckBox[]) feld(aendern, "reiheChecks"))[1].setSelected(true);
        klick(aendern, "jButtonSpeichern");

        TestDatenbank.neuLaden();
        r = (Reihe) KurseVerwalter.getInstance().getReihen()[0];
        assertEquals("Informatik I", r.getBezeichnung());
        assertEquals(2, r.getStudentenGruppen().length);
        hf().loeschen(r);
        TestDatenbank.neuLaden();
        assertEquals(0, KurseVerwalter.getInstance().getReihen().length);
        // Zero rows in reihen_studentengruppen shows that deleting the series also removed its
        // group links.
        assertEquals(0, TestDatenbank.zeilen("reihen_studentengruppen"));
    }

    /** Wird eine Gruppe geloescht, waehrend Reihe anlegen und aendern offen sind, gilt jeder Haken weiter der Gruppe seines Kaestchens. */
    @Test
    public void hakenGiltSeinerGruppeAuchNachDemLoeschenEinerAnderen() throws Exception {
        Semester s = semester();
        StudentenGruppe a = gruppe(s, "INF1a", 0, false);
        StudentenGruppe b = gruppe(s, "INF1b", 0, false);
        Reihe mathe = zeige(TestDatenbank.reihe(s, "Mathe", null));
        ReiheErstellen neu = ReiheErstellen.getInstance(hf());
        ReiheAendern aendern = ReiheAendern.getInstance(hf(), mathe);
        // Both dialogs are opened before group a is deleted, so their checkbox arrays were built
        // while a still existed, and index 1 is b's box.
        hf().loeschen(a);
        tippe(neu, "jTextFieldName", "Informatik 1");
        ((JCheckBox[]) feld(neu, "reiheChecks"))[1].setSelected(true);
        klick(neu, "jButtonSpeichern");
        ((JCheckBox[]) feld(aendern, "reiheChecks"))[1].setSelected(true);
        klick(aendern, "jButtonSpeichern");
        // Each series, the new Informatik 1 and the changed Mathe, must hold exactly b, never the
        // deleted a and never an empty list.
        for (Object r : KurseVerwalter.getInstance().getReihen())
            assertArrayEquals(r.toString(), new Object[] {b}, ((Reihe) r).getStudentenGruppen());
    }

    @Test
    public void veranstaltungEinerReiheAnlegenAendernLoeschen() throws Exception {
        Semester s = semester();
        gruppe(s, "INF1a", 0, false);
        dozent(s, "Meier");
        Reihe r = reihe("Informatik 1", 0);
        VeranstaltungErstellen neu = VeranstaltungErstellen.getInstance(hf(), r);
        ((JComboBox) feld(neu, "jComboBoxTyp")).setSelectedIndex(1);
        // Type index 1 must be stored as type id 1, and the SWS value 4 must come back from
        // getDauer, as the checks after reloading show.
        veranstaltungSpeichern(neu, 4, 30, "INF1 Ue", true);

        TestDatenbank.neuLaden();
        Veranstaltung v = (Veranstaltung) KurseVerwalter.getInstance().getVeranstaltungen(null)[0];
        assertEquals("INF1 Ue", v.getKuerzel());
        assertEquals("Informatik 1", v.getReihe().getBezeichnung());
        assertEquals(1, v.getVeranstaltungsTypId());
        assertEquals(4, v.getDauer());
        assertEquals(30, v.getAnzahlTeilnehmer());
        assertEquals("Meier", ((Dozent) v.getDozenten()[0]).getName());
        assertTrue(v.getDarfUeberlappen());

        VeranstaltungAendern aendern = VeranstaltungAendern.getInstance(hf(), v);
        // Saving with an set to false removes the only lecturer and the overlap flag. Short name,
        // SWS 2 and 40 participants replace the old values.
        veranstaltungSpeichern(aendern, 2, 40, "INF1 Tut", false);

        TestDatenbank.neuLaden();
        v = (Veranstaltung) KurseVerwalter.getInstance().getVeranstaltungen(null)[0];
        assertEquals("INF1 Tut", v.getKuerzel());
        assertEquals(2, v.getDauer());
        assertEquals(40, v.getAnzahlTeilnehmer());
        assertEquals(0, v.getDozenten().length);
        assertFalse(v.getDarfUeberlappen());
        hf().loeschen(v);
        TestDatenbank.neuLaden();
        assertEquals(0, KurseVerwalter.getInstance().getVeranstaltungen(null).length);
        // Deleting the course leaves its series in place, so one series is still listed.
        assertEquals(1, KurseVerwalter.getInstance().getReihen().length);
    }

    @Test
    public void standortAnlegenAendernLoeschen() throws Exception {
        semester();
        standort("Campus Nord");
        // Only Campus Sued is changed, and the change dialog leaves its address alone, so it must
        // stay Hauptstr. 1.
        StandortAendern aendern = StandortAendern.getInstance(hf(), standort("Campus Sued"));
        tippe(aendern, "jTextFieldName", "Campus Sued 2");
        tippe(aendern, "jTextFieldKommentar", "neu");
        klick(aendern, "jButtonSpeichern");

        TestDatenbank.neuLaden();
        Object[] orte = LokationsVerwalter.getInstance().getStandorte();
        assertEquals(2, orte.length);
        // orte[1] is Campus Sued only if the reloaded list keeps the order of creation.
        Standort sued = (Standort) orte[1];
        assertEquals("Campus Sued 2", sued.getBezeichnung());
        assertEquals("neu", sued.getBeschreibung());
        assertEquals("Hauptstr. 1", sued.getAdresse());
        hf().loeschen(sued);
        TestDatenbank.neuLaden();
        assertEquals(1, LokationsVerwalter.getInstance().getStandorte().length);
    }

    @Test
    public void vorUndZurueckSpeichernUndWechselnDieZeile() throws Exception {
        semester();
        Standort nord = standort("Campus Nord");
        standort("Campus Sued");
        // Die Tabelle zeigt die Standorte, wie nach einem Klick auf ihren Knoten im Baum.
        JTree baum = (JTree) feld(hf(), "jTree1");
        // The offset is 1 plus the Standorte index from the tree model. The table then lists both
        // locations, which Vor and Zurueck walk through.
        baum.setSelectionRow(1 + ((MyTreeModel) feld(hf(), "myTreeModel")).getIndexOfStandorte());
        StandortAendern aendern = StandortAendern.getInstance(hf(), nord);
        tippe(aendern, "jTextFieldName", "Campus Nord 2");
        // Vor first saves the typed name into nord, which the next check reads, and then loads the
        // next row, Campus Sued.
        klick(aendern, "jButtonVor");
        assertEquals("Campus Sued", ((JTextField) feld(aendern, "jTextFieldName")).getText());
        assertEquals("Campus Nord 2", nord.getBezeichnung());
        tippe(aendern, "jTextFieldName", "Campus Sued 2");
        // Zurueck likewise saves Campus Sued 2 before going back, and the reload below shows that
        // both edits were stored.
        klick(aendern, "jButtonZurueck");
        assertEquals("Campus Nord 2", ((JTextField) feld(aendern, "jTextFieldName")).getText());

        TestDatenbank.neuLaden();
        Object[] orte = LokationsVerwalter.getInstance().getStandorte();
        assertEquals("Campus Nord 2", ((Standort) orte[0]).getBezeichnung());
        assertEquals("Campus Sued 2", ((Standort) orte[1]).getBezeichnung());
    }

    /** Sammelt die Texte eines Popups mit seinen Untermenues. */
    private static void texte(Component c, List<String> texte) {
        // Only the texts of text fields and menus are collected. Other components are walked but
        // add nothing.
        if (c instanceof JTextField) texte.add(((JTextField) c).getText());
        if (c instanceof JMenu) {
            texte.add(((JMenu) c).getText());
            for (Component k : ((JMenu) c).getMenuComponents()) texte(k, texte);
        }
        // A JMenu's entries were already visited through getMenuComponents, so it is left out here
        // to avoid walking its own children again.
        if (c instanceof java.awt.Container && !(c instanceof JMenu))
            for (Component k : ((java.awt.Container) c).getComponents()) texte(k, texte);
    }

    @Test
    public void informationZeigtDieGruppeMitIhrenReihen() throws Exception {
        Semester s = semester();
        StudentenGruppe g = gruppe(s, "INF1a", 0, false);
        reihe("Informatik 1", 0);
        // So oeffnet der Knopf neben den Gruppen im Dialog einer Reihe die Information.
        List<String> texte = new ArrayList<String>();
        // The window is built directly and must show both the group's text and the name of the
        // series it belongs to.
        texte(new FensterObjektInformation(g, true), texte);
        assertTrue(texte.toString(), texte.contains(g.toString()));
        assertTrue(texte.toString(), texte.contains("Informatik 1"));
    }

    @Test
    public void rueckgaengigUndWiederherstellenVonAnlegenUndLoeschen() throws Exception {
        Semester s = semester();
        standort("Campus West");
        // Undoing the creation must bring the count from zeilen to zero. Redo must restore both
        // that count and the manager's entry.
        befehl("rückgängig");
        assertEquals(0, TestDatenbank.zeilen("standorte"));
        befehl("wiederherstellen");
        assertEquals(1, TestDatenbank.zeilen("standorte"));
        assertEquals(1, LokationsVerwalter.getInstance().getStandorte().length);

        gruppe(s, "INF1a", 0, false);
        // The series is created with INF1a ticked and deleted at once. Undoing the delete must
        // restore it with its single group link.
        hf().loeschen(reihe("Informatik 1", 0));
        assertEquals(0, TestDatenbank.zeilen("reihen"));
        befehl("rückgängig");
        TestDatenbank.neuLaden();
        Reihe r = (Reihe) KurseVerwalter.getInstance().getReihen()[0];
        assertEquals("Informatik 1", r.getBezeichnung());
        assertEquals(1, r.getStudentenGruppen().length);
    }
}
