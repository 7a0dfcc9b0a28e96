/*
 * Writes a weekly timetable as an HTML 3.2 page to the given PrintWriter, all within the
 * constructor. The constructor first turns the incoming lists, indexed by slot and then day, into
 * a day-by-slot grid of cell entries, merging vertically adjacent cells whose appointments match
 * into one cell with a row span. It then writes a header row of six weekdays and thirteen hourly
 * rows from 08:00 to 20:00. For each cell it appends the appointments' start-slot comments to the
 * running comment text and prints the cell only if it was not merged into the cell above. The
 * collected comment text is written in a small table below the timetable.
 */
package obletia.ui;

import java.io.PrintWriter;
import java.util.LinkedList;

import obletia.data.Raum;
import obletia.data.Termin;
import obletia.data.Zeitslot;

class HTMLExport {
    private PrintWriter ausgabe;
    /**
     * Largest entry count of any cell; static, so it is shared by all instances and reset to 1 by
     * each constructor before the grid is built.
     */
    private static int maximalZeilen = 1;
    private static int schriftgroesse = 2;
    /**
     * Footer text; starts as a copy of the caller's comment and grows as getZellenKommentar
     * appends per-appointment notes, so it must be written only after all rows.
     */
    private String kommentar;
    /**
     * Day name of the column being processed; it is set before each getZellenKommentar call, which
     * reads it instead of taking a parameter.
     */
    private String wochentag;

    HTMLExport(LinkedList[][] liste, PrintWriter druckerausgabe, String title, String kommenatarString) {
        // A null comment string throws a NullPointerException here.
        kommentar = new String(kommenatarString);
        maximalZeilen = 1;
        ausgabe = druckerausgabe;
        Zelleneintrag[][] list = getKorrekteListe(liste); // Leere Eintraege ersetzen, passende Eintraege zusammenlegen
        if (maximalZeilen > 3) {
            schriftgroesse = 2;
        }
        ausgabe.println("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 3.2 Final//EN\">");
        ausgabe.println("<html>");
        ausgabe.println("<head>");
        ausgabe.println("<title>"+title+"</title>");
        ausgabe.println("</head>");
        ausgabe.println("<body>");
        ausgabe.println("<CENTER><h2>"+title+"</h2></CENTER><p>");
        ausgabe.println("<table border=\"1\" cellpadding=\"3\" cellspacing=\"0\" width=\"1260\">");
        ausgabe.println("<tr>");
        ausgabe.println("<td width=\"60\" bgcolor=\"#C0C0C0\">&nbsp;</td>");
        ausgabe.println("<td width=\"200\" bgcolor=\"#C0C0C0\"><center>Montag</center></td>");
        ausgabe.println("<td width=\"200\" bgcolor=\"#C0C0C0\"><center>Dienstag</center></td>");
        ausgabe.println("<td width=\"200\" bgcolor=\"#C0C0C0\"><center>Mittwoch</center></td>");
        ausgabe.println("<td width=\"200\" bgcolor=\"#C0C0C0\"><center>Donnerstag</center></td>");
        ausgabe.println("<td width=\"200\" bgcolor=\"#C0C0C0\"><center>Freitag</center></td>");
        ausgabe.println("<td width=\"200\" bgcolor=\"#C0C0C0\"><center>Samstag</center></td>");
        ausgabe.println("</tr>");
        // Each of the thirteen row blocks below has the same shape: a grey time label, then six
        // cells with list[day][slot], where the slot index is the row (0 for 08:00 through 12 for
        // 20:00).
        ausgabe.println("<tr>");
        ausgabe.println("<td bgcolor=\"#C0C0C0\"><center>08:00</center></td>");
        for (int i = 0; i < 6; i++) {
            wochentag = getWochentagKommentar(i);
            // Runs for every cell, including cells merged into the one above, and must follow the
            // wochentag assignment so that the note names the right day.
            getZellenKommentar(list[i][0]);
            // Inactive cells are covered by the rowspan of an earlier cell in the same column, so
            // printing them would shift the table.
            if (list[i][0].aktiverEintrag) // aktiven Eintrag ausdrucken
                getZelle(list[i][0]);
        }
        ausgabe.println("</tr>");
        ausgabe.println("<tr>");
        ausgabe.println("<td bgcolor=\"#C0C0C0\"><center>09:00</center></td>");
        for (int i = 0; i < 6; i++) {
            wochentag = getWochentagKommentar(i);
            getZellenKommentar(list[i][1]);
            if (list[i][1].aktiverEintrag) // aktiven Eintrag ausdrucken
                getZelle(list[i][1]);
        }
        ausgabe.println("</tr>");
        ausgabe.println("<tr>");
        ausgabe.println("<td bgcolor=\"#C0C0C0\"><center>10:00</center></td>");
        for (int i = 0; i < 6; i++) {
            wochentag = getWochentagKommentar(i);
            getZellenKommentar(list[i][2]);
            if (list[i][2].aktiverEintrag) // aktiven Eintrag ausdrucken
                getZelle(list[i][2]);
        }
        ausgabe.println("</tr>");
        ausgabe.println("<tr>");
        ausgabe.println("<td bgcolor=\"#C0C0C0\"><center>11:00</center></td>");
        for (int i = 0; i < 6; i++) {
            wochentag = getWochentagKommentar(i);
            getZellenKommentar(list[i][3]);
            if (list[i][3].aktiverEintrag) // aktiven Eintrag ausdrucken
                getZelle(list[i][3]);
        }
        ausgabe.println("</tr>");
        ausgabe.println("<tr>");
        ausgabe.println("<td bgcolor=\"#C0C0C0\"><center>12:00</center></td>");
        for (int i = 0; i < 6; i++) {
            wochentag = getWochentagKommentar(i);
            getZellenKommentar(list[i][4]);
            if (list[i][4].aktiverEintrag) // aktiven Eintrag ausdrucken
                getZelle(list[i][4]);
        }
        ausgabe.println("</tr>");
        ausgabe.println("<tr>");
        ausgabe.println("<td bgcolor=\"#C0C0C0\"><center>13:00</center></td>");
        for (int i = 0; i < 6; i++) {
            wochentag = getWochentagKommentar(i);
            getZellenKommentar(list[i][5]);
            if (list[i][5].aktiverEintrag) // aktiven Eintrag ausdrucken
                getZelle(list[i][5]);
        }
        ausgabe.println("</tr>");
        ausgabe.println("<tr>");
        ausgabe.println("<td bgcolor=\"#C0C0C0\"><center>14:00</center></td>");
        for (int i = 0; i < 6; i++) {
            wochentag = getWochentagKommentar(i);
            getZellenKommentar(list[i][6]);
            if (list[i][6].aktiverEintrag) // aktiven Eintrag ausdrucken
                getZelle(list[i][6]);
        }
        ausgabe.println("</tr>");
        ausgabe.println("<tr>");
        ausgabe.println("<td bgcolor=\"#C0C0C0\"><center>15:00</center></td>");
        for (int i = 0; i < 6; i++) {
            wochentag = getWochentagKommentar(i);
            getZellenKommentar(list[i][7]);
            if (list[i][7].aktiverEintrag) // aktiven Eintrag ausdrucken
                getZelle(list[i][7]);
        }
        ausgabe.println("</tr>");
        ausgabe.println("<tr>");
        ausgabe.println("<td bgcolor=\"#C0C0C0\"><center>16:00</center></td>");
        for (int i = 0; i < 6; i++) {
            wochentag = getWochentagKommentar(i);
            getZellenKommentar(list[i][8]);
            if (list[i][8].aktiverEintrag) // aktiven Eintrag ausdrucken
                getZelle(list[i][8]);
        }
        ausgabe.println("</tr>");
        ausgabe.println("<tr>");
        ausgabe.println("<td bgcolor=\"#C0C0C0\"><center>17:00</center></td>");
        for (int i = 0; i < 6; i++) {
            wochentag = getWochentagKommentar(i);
            getZellenKommentar(list[i][9]);
            if (list[i][9].aktiverEintrag) // aktiven Eintrag ausdrucken
                getZelle(list[i][9]);
        }
        ausgabe.println("</tr>");
        ausgabe.println("<tr>");
        ausgabe.println("<td bgcolor=\"#C0C0C0\"><center>18:00</center></td>");
        for (int i = 0; i < 6; i++) {
            wochentag = getWochentagKommentar(i);
            getZellenKommentar(list[i][10]);
            if (list[i][10].aktiverEintrag) // aktiven Eintrag ausdrucken
                getZelle(list[i][10]);
        }
        ausgabe.println("</tr>");
        ausgabe.println("<tr>");
        ausgabe.println("<td bgcolor=\"#C0C0C0\"><center>19:00</center></td>");
        for (int i = 0; i < 6; i++) {
            wochentag = getWochentagKommentar(i);
            getZellenKommentar(list[i][11]);
            if (list[i][11].aktiverEintrag) // aktiven Eintrag ausdrucken
                getZelle(list[i][11]);
        }
        ausgabe.println("</tr>");
        ausgabe.println("<tr>");
        ausgabe.println("<td bgcolor=\"#C0C0C0\"><center>20:00</center></td>");
        for (int i = 0; i < 6; i++) {
            wochentag = getWochentagKommentar(i);
            getZellenKommentar(list[i][12]);
            if (list[i][12].aktiverEintrag) // aktiven Eintrag ausdrucken
                getZelle(list[i][12]);
        }
        ausgabe.println("</table>");
        ausgabe.println("<br>");
        ausgabe.println("<table border=\"0\" cellpadding=\"3\" cellspacing=\"0\" width=\"600\">");
        ausgabe.println("<tr>");
        ausgabe.println("<td>");
        // kommentar now holds the caller's text plus every note collected while writing the rows.
        ausgabe.println("<font size=\"2\">"+kommentar);
        ausgabe.println("</font>");
        ausgabe.println("</td>");
        ausgabe.println("</tr>");
        ausgabe.println("</table>");
        ausgabe.println("</body>");
        ausgabe.println("</html>");
    }

    /**
     * Prints one table cell. A cell with zeilenzahl 3 gets rowspan="3" so it covers the two merged
     * cells below it; each entry becomes one line of abbreviation and room, separated by <br> with
     * none after the last.
     */
    private void getZelle(Zelleneintrag liste) {
        if (liste.zeilenzahl > 1) {
            ausgabe.println("<td nowrap rowspan=\""+liste.zeilenzahl+"\" valign=\"top\"><font size=\""+schriftgroesse+"\">");
        } else {
            ausgabe.println("<td nowrap  valign=\"top\"><font size=\""+schriftgroesse+"\">");
        }
        for (int i = 0; i < liste.eintragsliste.size(); i++) {
            String kuerzel = "&nbsp;";
            String raum="&nbsp;";
            // The exact class name is compared, so only objects whose runtime class is Termin
            // itself are shown; the empty-string placeholder and other objects print two
            // non-breaking spaces.
            if (liste.eintragsliste.get(i).getClass().getName().equals("obletia.data.Termin")) {
                Termin termin = (Termin) liste.eintragsliste.get(i);
                kuerzel = termin.getVeranstaltung().getKuerzel();
                Raum raumdata = termin.getRaum();
                if (raumdata != null)
                    raum = raumdata.getBezeichnung();
                else
                    raum=" ";
            }
            String nl="<br>";
            if (i==liste.eintragsliste.size()-1) {
                nl="";
            }
            ausgabe.println(kuerzel+"   "+raum+nl);
        }
        ausgabe.println("</font></td>");
    }

    /**
     * For each Termin whose start Zeitslot has a comment that is not just spaces, appends a line
     * to kommentar of the form "abbreviation day time: comment", preceded by <br> and CR LF.
     */
    private void getZellenKommentar(Zelleneintrag liste) {
        // Zeilenumbruch CR LF
        byte outbytes[] = new byte[2];
        outbytes[0] = 0x0D;
        outbytes[1] = 0x0A;
        String ZeilenUmbruch = new String(outbytes);
        for (int i = 0; i < liste.eintragsliste.size(); i++) {
            String kuerzel = "&nbsp;";
            String raum = "&nbsp;";
            if (liste.eintragsliste.get(i).getClass().getName().equals("obletia.data.Termin")) {
                Termin termin = (Termin) liste.eintragsliste.get(i);
                kuerzel = termin.getVeranstaltung().getKuerzel();
                if (termin.getZeitAnfang() != null) {
                    Zeitslot zeitAnfang = termin.getZeitAnfang();
                    if ((zeitAnfang.getKommentar() != null) && (! zeitAnfang.getKommentar().matches("[ ]*")) && (!zeitAnfang.getKommentar().equals(""))) {
                        String zeitAnfangsString = "";
                        // A start time of 0 leaves the time part empty.
                        if (zeitAnfang.getStartZeit() != 0) {
                            int startzeit = zeitAnfang.getStartZeit();
                            String startZeitString = new String();
                            startZeitString = String.valueOf(zeitAnfang.getStartZeit());
                            // The start time is an integer of hours and minutes: 830 becomes
                            // "8:30" here, and 1415 takes the other branch and becomes "14:15".
                            if (startZeitString.length() == 3) {
                                zeitAnfangsString = startZeitString.charAt(0) + ":" + startZeitString.substring(1);
                            } else {
                                zeitAnfangsString = startZeitString.substring(0, 2) + ":" + startZeitString.substring(2);
                            }
                        }
                        kommentar += "<br>" + ZeilenUmbruch + (termin.getVeranstaltung().getKuerzel()) + " " + wochentag + " " + zeitAnfangsString + ": " + zeitAnfang.getKommentar();
                    }
                }
            }
        }
    }

    /**
     * Builds the day-by-slot grid [6][14] from the caller's slot-by-day lists; slot 13 is an extra
     * column that the comparison with the following slot reads for slot 12.
     */
    private Zelleneintrag[][] getKorrekteListe(LinkedList[][] liste) {
        Zelleneintrag[][] list = new Zelleneintrag[6][14];
        LinkedList lst = new LinkedList();
        // Shared placeholder list holding one empty string; every empty cell refers to this same
        // list, which lets the merge check recognise empty cells with equals.
        lst.add("");
        for (int i = 5; i > -1; i--) {
            for (int j = 12; j > -1; j--) {
                list[i][j] = new Zelleneintrag(1, lst, true);
            }
        }
        for (int i = 5; i > -1; i--) {
            // The extra column has zeilenzahl 0 and the placeholder, so slot 12 never merges with
            // it.
            list[i][13] = new Zelleneintrag(0, lst, true);
        }
        int end;
        // Clamps the slot bound to the caller's array length; the same variable is reused below
        // for the day bound of each slot.
        if (liste.length - 1 < 13)
            end = liste.length - 1;
        else
            end = 13;
            // Slots are visited backwards so each slot compares against a successor whose
            // zeilenzahl is already final; for matching slots 3, 4 and 5, slot 4 gets 2 and slot 3
            // then gets 1 + 2 = 3.
            for (int j = end; j > -1; j--) {
                if (liste[j].length - 1 < 5)
                    end = liste[j].length - 1;
                else
                    end = 5;
                for (int i = end; i > -1; i--) {
                    // Null or empty input lists keep the placeholder.
                    if (liste[j][i] != null)
                        if (liste[j][i].size() != 0)
                            list[i][j] = new Zelleneintrag(1, liste[j][i], true);
                    boolean gleich = true;
                    boolean eintraggefunden = false;
                    // Two cells match only with equal list sizes and when every entry of this cell
                    // has some entry in the next cell for which isGleich is true.
                    if (list[i][j].eintragsliste.size() == list[i][j + 1].eintragsliste.size()) {
                        for (int k = 0; k < list[i][j].eintragsliste.size(); k++) {
                            for (int m = 0; m < list[i][j + 1].eintragsliste.size(); m++) {
                                if (m < list[i][j].eintragsliste.size() && k < list[i][j + 1].eintragsliste.size()) {
                                    // If either cell is the placeholder no match is found, so
                                    // empty cells, both placeholders of size 1, never merge with
                                    // each other or with one-entry cells.
                                    if (!list[i][j].eintragsliste.equals(lst) && !list[i][j + 1].eintragsliste.equals(lst))
                                        if (((Termin) list[i][j].eintragsliste.get(k)).isGleich((Termin) list[i][j + 1].eintragsliste.get(m)))
                                            eintraggefunden = true;
                                }
                            }
                            if (eintraggefunden == false) {
                                gleich = false;
                            }
                            eintraggefunden = false;
                        }
                    } else {
                        gleich = false;
                    }
                    if (gleich) {
                        // The next cell is hidden and its row count is folded into this one, which
                        // then spans both.
                        list[i][j + 1].aktiverEintrag = false;
                        list[i][j].zeilenzahl = 1 + list[i][j + 1].zeilenzahl;
                    }
                    // Placeholder cells count as one entry.
                    if (list[i][j].eintragsliste.size() > maximalZeilen)
                        maximalZeilen = list[i][j].eintragsliste.size();
                }
            }
        return list;
    }

    /**
     * Maps column index 0 to 5 to the German day names used in the notes; any other index gives an
     * empty string.
     */
    private String getWochentagKommentar(int wochentag) {
        switch (wochentag) {
            case 0: return "Montag";
            case 1: return "Dienstag";
            case 2: return "Mittwoch";
            case 3: return "Donnerstag";
            case 4: return "Freitag";
            case 5: return "Samstag";
            default: return "";
        }
    }

    /**
     * One grid cell: how many rows it spans, the entries it shows, and whether it is printed or
     * covered by the span of the cell above.
     */
    private class Zelleneintrag {
        /**
         * 1 for a single cell, larger after merging, and 0 only in the extra slot-13 column.
         */
        private int zeilenzahl;
        /**
         * Either a caller's non-empty list or the shared placeholder list.
         */
        private LinkedList eintragsliste;
        private boolean aktiverEintrag;

        private Zelleneintrag(int zeilenzahl, LinkedList eintragsliste, boolean aktiverEintrag) {
            this.zeilenzahl = zeilenzahl;
            this.eintragsliste = eintragsliste;
            this.aktiverEintrag = aktiverEintrag;
        }
    }
}
