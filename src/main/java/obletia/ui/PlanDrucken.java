package obletia.ui;

import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;
import java.io.IOException;
import java.util.LinkedList;
import javax.swing.JOptionPane;

/**
 * Erzeugt das Druckobjekt und initialisiert den Druck
 */

public class PlanDrucken {
    private PrinterJob pj;

    /**
     * Erzeuge ein PlanDrucken-Objekt mit den Parametern
     * @param plan Die Stundenplanliste
     * @param titel Der Titel des Stundenplans
     * @param kommentar Der Kommentar zum Stundenplan
     */
    public PlanDrucken(LinkedList[][] plan, String titel, String kommentar) {
        // An IOException while building the pages is ignored; nothing is printed then.
        try {
            createPlan(plan, titel, kommentar);
        } catch (IOException e) {}
    }

    /**
     * Hilfsmthode zur Erstellung der Druckobjekte in der passenden Reihenfolge
     * @param liste Die Stundenplanliste
     * @param title Der Titel des Stundenplans
     * @param rueckgabeKommentarNeu Der Kommentar zum Stundenplan
     * @throws IOException
     */
    private void createPlan(LinkedList[][] liste, String title, String rueckgabeKommentarNeu) throws IOException {
        LinkedList seitenListe;

        // KommentarFormatierung reads the title's length, so a null title is replaced by an empty
        // one.
        if (title == null)
            title = "";
        pj = PrinterJob.getPrinterJob();
        Book b = new Book();
        PageFormat pf = pj.defaultPage();
        // The timetable is printed in landscape format.
        pf.setOrientation(PageFormat.LANDSCAPE);
        // Ueberschuss- und Kommentarseiten sind Hochformat (siehe DruckAuftrag).
        PageFormat hochformat = pj.defaultPage();
        seitenListe = new LinkedList();

        // Stundenplan an erste Stelle
        EinzelplanFormatierung rueckgabePlan = new EinzelplanFormatierung(liste, title,
                                                                          rueckgabeKommentarNeu);
        // Page order in the Book is fixed: the timetable first, then its overflow lists, then the
        // comment pages.
        b.append(rueckgabePlan, pf);
        seitenListe.add(rueckgabePlan);
        if (rueckgabePlan.isUeberschussListeExistiert()) {
            UeberschussListe rueckgabeUeberschussListe = rueckgabePlan.getUeberschussListe();
            //Ueberschusslisten an die zweite Stelle
            seitenListe.add(rueckgabeUeberschussListe);
            b.append(rueckgabeUeberschussListe, hochformat);
            // Each further overflow page is built from what the previous one could not hold, until
            // nothing is left.
            while (rueckgabeUeberschussListe.isWeitereSeite()) {
                rueckgabeUeberschussListe =
                new UeberschussListe(rueckgabeUeberschussListe.getWeitereListe(),
                                     rueckgabeUeberschussListe.getEintragsDauer(), rueckgabeUeberschussListe.
                                     getWeitereZeilenZahl(), title);
                seitenListe.add(rueckgabeUeberschussListe);
                b.append(rueckgabeUeberschussListe, hochformat);
            }
        }
        // Comment pages are only added for a non-null, non-empty comment.
        if ((rueckgabePlan.getRueckgabeKommentar() != null) && (!rueckgabePlan.getRueckgabeKommentar().equals(""))) {
            KommentarFormatierung rueckgabeKommentarFormatierung = rueckgabePlan.getKommentar();
            seitenListe.add(rueckgabeKommentarFormatierung);
            b.append(rueckgabeKommentarFormatierung, hochformat);
            // Each further comment page takes the rest that the previous one could not hold.
            while (rueckgabeKommentarFormatierung.isWeitereKommentarSeite()) {
                rueckgabeKommentarFormatierung = new KommentarFormatierung(
                                                         rueckgabeKommentarFormatierung.getWeitererKommentar(), title);
                seitenListe.add(rueckgabeKommentarFormatierung);
                b.append(rueckgabeKommentarFormatierung, hochformat);
            }
        }
        pj.setPageable(b);
        startPrint(); // Methodenaufruf zum Drucken
    }

    /**
     * Startet den Druck
     */
    private void startPrint() {
        try {
            pj.setJobName("OBLETIA Stundenplan");
            // Printing starts only if the user confirms the dialog. Any exception from the dialog
            // or the print job is reported to the user.
            if (pj.printDialog())
                pj.print();
        } catch (Exception e){
            JOptionPane.showMessageDialog(null, "Der Druck konnte nicht ausgeführt werden: " + e.getMessage(),
                                          "Drucken", JOptionPane.ERROR_MESSAGE);
        }
    }
}
