package obletia.ui;

import com.sun.jimi.core.Jimi;
import com.sun.jimi.core.JimiException;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.io.IOException;

/**
 * Diese Klasse erzeugt f&uuml;r einen Stundenplan bzw. einen Planteil ein <code>Printable</code> mit dem Kommentar.
 * Ausserdem ist es m&ouml;glich mit dieser Klasse den Kommentar in ein Bild umzuwandeln.
 */
public class KommentarFormatierung implements Printable {

    private String titel;
    private String kommentar;
    private Graphics2D g2;
    /**
     * Set when the comment does not fit on one page; the rest is then kept in weitererKommentar
     * for the next page object.
     */
    private boolean weitereKommentarSeite = false;
    private String zeilenumbruch; //Die Zeilenumbruchzeichen
    private int seitennummer = 1;
    private String weitererKommentar; // Der Rest des Kommentars, der nicht auf der
    // Seite mit Platz ist.

    /**
     * Erzeugt einen <code>KommentarFormatierung</code>-Druckauftrag.
     * @param kommentarText der Kommentar
     * @param planTitel der PlanTitel
     */
    public KommentarFormatierung(String kommentarText, String planTitel) {
        titel = planTitel;
        kommentar = kommentarText;
        byte outbytes [] = new byte[2];
        outbytes[0] = 0x0D;
        outbytes[1] = 0x0A;
        zeilenumbruch = new String(outbytes);
        // Decides at construction whether a further page is needed, so callers can ask
        // isWeitereKommentarSeite before printing.
        getWeitereKommentarSeiteEintraege();
    }

    /**
     * Erzeugt ein Bild mit dem Kommentar
     * @param dateiName Der Dateiname der zu erzeugenden Bilddatei (z. B. Stundenplan)
     * @param bildformatDateiName Der Bildformat (Endung) der Datei (z. B. jpg oder jpeg)
     * @param kommentarText Der Kommentar zum Stundenplan bzw. -planausschnitt
     * @param planTitel Der Stundenplantitel
     */
    public KommentarFormatierung(String dateiName, String bildformatDateiName,
                                 String kommentarText, String planTitel) throws IOException {
        titel = planTitel;
        kommentar = kommentarText;
        // Calling this before zeilenumbruch is set here is fine, because the method sets
        // zeilenumbruch itself.
        getWeitereKommentarSeiteEintraege();
        byte outbytes [] = new byte[2];
        outbytes[0] = 0x0D;
        outbytes[1] = 0x0A;
        zeilenumbruch = new String(outbytes);

        // Fixed 600 x 850 image. The white 650 x 900 rectangle is larger and fills it completely.
        BufferedImage bufferedImage=new BufferedImage(600, 850,BufferedImage.TYPE_3BYTE_BGR);
        Graphics2D g=(Graphics2D)bufferedImage.getGraphics();
        // Hintergrund rendern
        g.setColor(Color.white);
        g.setClip(0,0,(int)Math.ceil(1700),(int)Math.ceil(1150));
        Rectangle rect=new Rectangle(650,900);
        g.fill(rect);
        // Clip setzen, um Offsets gefahrlos erhalten zu koennen
        g.setClip(rect);
        g2=g;
        // Jimi takes the format as a MIME type, e.g. "jpeg" becomes "image/jpeg".
        String bildformat="image/" + bildformatDateiName;
        getFormatierterKommentar();
        // A JimiException is passed on to the caller as an IOException.
        try {
            Jimi.putImage(bildformat, bufferedImage, dateiName);
        } catch (JimiException e){
            throw new IOException("Grafik konnte nicht geschrieben werden: " + dateiName, e);
        }
    }

    /**
     * Diese Methode zeichnet den Kommentar auf das &uuml;bergebende <code>Graphics</code>-Objekt.
     * @param g das <code>Graphics</code>-Objekt auf das der Kommentar gezeichnet werden soll.
     * @param pf das <code>PageFormat</code>-Objekt, auf das der Kommentar ausgedruckt werden soll.
     * @param seite die Seite
     * @return 1, wenn der Kommentar leer ist; 0 sonst
     */
    public int print (Graphics g, PageFormat pf, int seite) throws PrinterException {
        //Hier beginnt das Zeichnen des Kommentars
        g2 = (Graphics2D)g;
        // The page index is not used; every Book page holding this object draws the same text. A
        // return of 1 is Printable.NO_SUCH_PAGE and 0 is PAGE_EXISTS.
        pf.setOrientation(PageFormat.PORTRAIT);
        getFormatierterKommentar();
        if ("".equals(kommentar) || " ".equals(kommentar))
            return 1;
        else
            return 0;
    }

    /**
     * <p>Diese Methode gibt die Komponente formatiert auf dem &uuml;bergebenen <code>Graphics2D</code>-
     * Objekt aus.</p>
     * <p>Hier kann man das Aussehen des ausgedruckten Kommentars ändern</p>
     */
    private void getFormatierterKommentar() {
        // Zeilenumbruch CR LF
        byte outbytes [] = new byte[2];
        outbytes[0] = 0x0D;
        outbytes[1] = 0x0A;
        zeilenumbruch = new String(outbytes);

        g2.setColor(Color.black);
        // Scales multiply. The value starts at 1, becomes 0.5 for the frame, 2 for the title after
        // scaling by 4, 1.5 for the heading after 0.75, and 1.2 for the text after 0.8. So the 10
        // point monospaced font appears at 12 points.
        double skalierungsfaktor = 1;
        double allgemeinerSkalierungsfaktor = skalierungsfaktor;
        g2.scale(skalierungsfaktor,skalierungsfaktor);
        g2.setClip(0,0,
                (int)Math.ceil(1150),(int)Math.ceil(1700));

        double rand = 50;
        double n = 10;
        // The 50 unit margin is applied before the 0.5 scale, so it is not halved.
        g2.translate(rand/allgemeinerSkalierungsfaktor, rand/allgemeinerSkalierungsfaktor); // Rand, zwecks Drucken

        g2.scale(0.5,0.5); //Wird hier verkleinert, d. h. jeder Abstand (auch an der Schrift) ist nur noch halb so gross (z.B. zwischen Rand und Rechteck)
        g2.drawRect(0, 80, 985, 1400); // Ueberschrift

        // Titel

        g2.scale(4,4);
        if (titel.length() > 35)
            titel = titel.substring(0, 35); // hart gecodet
        g2.drawString(titel,0,10);
        g2.scale(0.75,0.75);

        // Kommentar Anfang

        g2.drawString("Kommentar",(int)n,45); // 45 ist die Vertikalhoehe linksbuendig fuer das Wort'Kommentar

        g2.scale(0.8,0.8);

        Font monospacedFont = new Font("Monospaced", Font.PLAIN, (int)n);
        g2.setFont(monospacedFont);

        // Lesen des Kommentars & Ausgabe - linksbuendig

        int anzahl = 45; // Wir gehen davon aus, dass wir zunaechst nicht mehr als X Zeilen bekommen :-)
        String zeilenText = "";
        int p = 0; // Hilfsposition (zum Kommentar ablesen)
        // Always draws 45 lines, 12 units apart, starting at y = 80. Once the text is used up, the
        // remaining lines are empty.
        for (int i=0;i<anzahl;i++) {
            if (kommentar.length() > p) {
                // A line holds at most 65 characters. It is cut at the last space in that window,
                // and cut further at the first CR LF if that comes earlier. A window with neither
                // is cut hard after 65 characters.
                if ((kommentar.length()-p) > 65) {
                    String teilstring = kommentar.substring(p, p+65);
                    if (teilstring.lastIndexOf(" ") == -1 && teilstring.indexOf(zeilenumbruch)== -1) {
                        p = p+65; // eigentlich noch -1, soll in dem Fall bloss keinen Space unterdruecken
                    }
                    else {
                        if (teilstring.lastIndexOf(" ") != -1)
                            teilstring = teilstring.substring(0, teilstring.lastIndexOf(" "));  // kappt unter Umstaenden unnoetig viel ab
                        // Steps over the CR LF pair (2) or the space (1) after the cut.
                        if (teilstring.indexOf(zeilenumbruch) != -1) {
                            teilstring = teilstring.substring(0, teilstring.indexOf(zeilenumbruch));  // wenn noetig, wird noch weiter abgeschnippelt
                            p = p+2; // wegen des Zeilenumbruchs
                        }
                        else
                            p = p+1; // wegen des Leerzeichens
                        p = p+teilstring.length();
                    }
                    zeilenText = teilstring;
                }
                else {
                    String teilstring = kommentar.substring(p, kommentar.length());
                    if (teilstring.indexOf(zeilenumbruch) != -1)
                        teilstring = teilstring.substring(0, teilstring.indexOf(zeilenumbruch));
                    p = p+teilstring.length()+2;
                    zeilenText = teilstring;
                }
            }
            else {
                zeilenText = "";
            }
            g2.drawString(zeilenText,(int)n+4,80+12*i);
        }
    }

    /**
     * Diese Methode stellt fest ob noch mehr als dieser <code>KommentarFormatierung</code>-Teil ausgedruckt werden
     * muss, um den Kommentar vollstaendig auszudrucken, und merkt sich gegebenenfalls den Rest des Kommentars.
     */
    private void getWeitereKommentarSeiteEintraege() {
        // Zeilenumbruch CR LF
        byte outbytes [] = new byte[2];
        outbytes[0] = 0x0D;
        outbytes[1] = 0x0A;
        zeilenumbruch = new String(outbytes);

        // Lesen des (noch zu formatierenden) Kommentars

        int anzahl = 45; // Wir gehen davon aus, dass wir zunaechst nicht mehr als X Zeilen bekommen :-)
        String zeilenText = "";
        int p = 0; // Hilfsposition (zum Kommentar ablesen)
        for (int i=0; i<anzahl; i++) {
            if (kommentar.length() > p) {
                if ((kommentar.length()-p) > 65) {
                    String teilstring = kommentar.substring(p, p+65);
                    if (teilstring.lastIndexOf(" ") == -1 && teilstring.indexOf(zeilenumbruch)== -1) {
                        p = p+65;
                    }
                    else {
                        if (teilstring.lastIndexOf(" ") != -1)
                            teilstring = teilstring.substring(0, teilstring.lastIndexOf(" "));  // kappt unter Umstaenden unnoetig viel ab
                        if (teilstring.indexOf(zeilenumbruch) != -1) {
                            teilstring = teilstring.substring(0, teilstring.indexOf(zeilenumbruch));  // wenn noetig, wird noch weiter abgeschnippelt
                            p = p+2;  //wegen des zeilenumbruchs
                        }
                        else
                            p = p+1;  //wegen des Leerzeichens
                        p = p+teilstring.length();
                    }
                    zeilenText = teilstring;
                }
                else {
                    String teilstring = kommentar.substring(p, kommentar.length());
                    if (teilstring.indexOf(zeilenumbruch) != -1)
                        teilstring = teilstring.substring(0, teilstring.indexOf(zeilenumbruch));  // wenn noetig, wird noch weiter abgeschnippelt
                    p = p+teilstring.length()+2;
                    zeilenText = teilstring;
                }
            }
            else {
                zeilenText = "";
            }
        }
        //Test ob es noch eine Seite gibt
        if (p < kommentar.length()) {
            weitereKommentarSeite = true;
            weitererKommentar = new String(kommentar.substring(p));
            seitennummer++;
        }
    }

    /**
     * Gibt an, ob noch weitere Komentarseiten ausgedruckt werden müssen.
     * @return <code>wahr</code>, wenn es noch weitere Kommentarseiten gibt; <code>false</code> sonst.
     */
    public boolean isWeitereKommentarSeite() {
        return weitereKommentarSeite;
    }

    /**
     * Liefert den Kommentar, der ausgedruckt werden soll/ausgedruckt worden ist.
     * @return der Kommentar
     */
    public String getKommentar() {
        return kommentar;
    }

    /**
     * Liefert den Rest des Kommentars, der noch auf einer weiteren Seite <code>KomentarFormatierung</code>
     * ausgedruckt werden muss.
     * @return der Rest der Kommentars
     */
    public String getWeitererKommentar() {
        return weitererKommentar;
    }
}
