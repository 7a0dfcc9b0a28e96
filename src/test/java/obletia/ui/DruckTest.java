/*
 * Renders the print pages of a group's plan, its overflow and comment pages and the course list
 * into an in-memory image, then checks them by counting dark pixels in fixed rectangles with
 * ExportTest.dunkel. Before each test daten loads the sample plan and keeps the first student
 * group, whose plan feeds EinzelplanFormatierung. zeichne paints page 0 of any Printable onto a
 * white 900 by 1000 image. The last test checks only how KommentarFormatierung splits text and
 * draws nothing.
 */
package obletia.ui;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.LinkedList;

import org.junit.Before;
import org.junit.Test;

import obletia.data.KurseVerwalter;
import obletia.data.LokationsVerwalter;
import obletia.data.Raum;
import obletia.data.StudentenGruppe;
import obletia.data.StudentenGruppenVerwalter;
import obletia.data.Termin;
import obletia.data.TerminVerwalter;
import obletia.data.TestDatenbank;
import obletia.data.Veranstaltung;
import obletia.data.Zeitslot;

/**
 * Die Druckseiten eines Plans (Planfenster drucken) und des Seriendrucks (Datei > Drucken), auf das
 * Graphics eines Bildes gezeichnet statt auf einen Drucker.
 */
public class DruckTest {

    private StudentenGruppe gruppe;

    @Before
    public void daten() throws Exception {
        TestDatenbank.starten();
        TestDatenbank.beispielPlan();
        gruppe = (StudentenGruppe) StudentenGruppenVerwalter.getInstance().getStudentenGruppen()[0];
    }

    /**
     * The white fill matters because a new TYPE_INT_RGB image starts black, and dunkel would then
     * count every pixel as dark. The assertion makes a page that answers NO_SUCH_PAGE for index 0
     * fail the test.
     */
    private static BufferedImage zeichne(Printable seite) throws Exception {
        BufferedImage bild = new BufferedImage(900, 1000, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = bild.createGraphics();
        g.setColor(Color.white);
        g.fillRect(0, 0, 900, 1000);
        assertEquals(Printable.PAGE_EXISTS, seite.print(g, new PageFormat(), 0));
        return bild;
    }

    @Test
    public void planseiteZeichnetTermine() throws Exception {
        LinkedList[][] plan = TerminVerwalter.getInstance().getPlan(gruppe);
        BufferedImage bild = zeichne(new EinzelplanFormatierung(plan, "Informatik 1", ""));
        // Montag 8 Uhr (PRG), Dienstag 9 Uhr (ANA) und Mittwoch 10 Uhr (PRG); Montag 9 Uhr ist leer
        assertTrue(ExportTest.dunkel(bild, 130, 97, 45, 9) > 20);
        // Day columns lie 133 pixels apart (x 130, 263, 396) and hour rows 35 apart (y 97, 132,
        // 167). Each 45 by 9 box holds 405 pixels, so more than 20 dark ones means text and fewer
        // than 3 means an empty cell.
        assertTrue(ExportTest.dunkel(bild, 263, 132, 45, 9) > 20);
        assertTrue(ExportTest.dunkel(bild, 396, 167, 45, 9) > 20);
        assertTrue(ExportTest.dunkel(bild, 130, 132, 45, 9) < 3);
    }

    @Test
    public void samstagUndKommentarKommenAufEigeneSeiten() throws Exception {
        Termin samstag = new Termin();
        samstag.setVeranstaltung((Veranstaltung) KurseVerwalter.getInstance().getVeranstaltungen()[0]);
        samstag.setZeitAnfang(new Zeitslot(Zeitslot.SAMSTAG, 9, 15, 1, 8, "Pause um 10"));
        samstag.setRaum((Raum) LokationsVerwalter.getInstance().getRaeume()[0]);
        TerminVerwalter.getInstance().addTermin(samstag);

        EinzelplanFormatierung plan = new EinzelplanFormatierung(TerminVerwalter.getInstance().getPlan(gruppe), "Informatik 1", "");
        // The Saturday entry ends up in the overflow list at [1][5], which is printed as its own
        // page. The comment page names it by short name, day and time, followed by its remark.
        assertTrue(plan.isUeberschussListeExistiert());
        assertTrue(plan.getUeberschussListeEintraege()[1][5].contains(samstag));
        assertTrue(ExportTest.dunkel(zeichne(plan.getUeberschussListe()), 0, 0, 900, 1000) > 500);
        KommentarFormatierung kommentar = plan.getKommentar();
        assertTrue(kommentar.getKommentar(), kommentar.getKommentar().contains("PRG Samstag 9:15: Pause um 10"));

        // Veranstaltungsliste: nach Reihe, Bezeichnung, Wochentag und Uhrzeit
        VerListeFormatierung liste = new VerListeFormatierung();
        String folge = "";
        for (Object t : liste.getTerminListe())
            folge += ((Termin) t).getVeranstaltung().getKuerzel() + ((Termin) t).getZeitAnfang().getWochentag() + " ";
        // Each entry adds its short name and weekday number. ANA1 is Tuesday, and PRG0, PRG2 and
        // PRG5 are Monday, Wednesday and the added Saturday: ANA sorts before PRG, then the
        // weekday decides.
        assertEquals("ANA1 PRG0 PRG2 PRG5 ", folge);
        assertTrue(ExportTest.dunkel(zeichne(liste), 0, 0, 900, 1000) > 500);
    }

    @Test
    public void langerKommentarGehtOhneVerlustAufDerNaechstenSeiteWeiter() {
        // Eine Seite nimmt 45 Zeilen zu hoechstens 65 Zeichen; umgebrochen wird am Leerzeichen.
        String zeile = "a".repeat(60) + " ";
        // Each 61-character piece fits within 65 characters and ends at a space, so the 50 pieces
        // make 50 lines. The first page takes 45 of them, and the remaining 50 - 45 = 5 must come
        // back unchanged, which the exact equality checks.
        KommentarFormatierung kommentar = new KommentarFormatierung(zeile.repeat(50), "Informatik 1");
        assertTrue(kommentar.isWeitereKommentarSeite());
        assertEquals(zeile.repeat(5), kommentar.getWeitererKommentar());
    }
}
