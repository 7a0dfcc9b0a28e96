/*
 * Builds a read-only information popup for one scheduling object (a lecturer, room, student group,
 * course, location or series), and the constructor picks the builder method from the object's
 * runtime type. Each builder reads the object's getters and appends rows from top to bottom:
 * PopLabel text rows, JSeparator lines and, when mitMenues is true, a JMenu per related object
 * whose submenu repeats that object's own details. With mitMenues false, related objects appear
 * only as flat name rows. Every builder adds straight into this popup, so the order of the add
 * calls is the display order. Only after the builder has finished does the constructor apply the
 * 100-pixel minimum width, and PopLabel applies the same minimum to every row.
 */
package obletia.ui.fenster;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import obletia.data.Dozent;
import obletia.data.Raum;
import obletia.data.Reihe;
import obletia.data.Standort;
import obletia.data.StudentenGruppe;
import obletia.data.Termin;
import obletia.data.Veranstaltung;

/**
 * The popup holds no fields of its own, and its content is fixed once the constructor returns, so
 * showing another object means building a new instance.
 */
public class FensterObjektInformation extends JPopupMenu {
    
    /**
     * The instanceof chain runs at most one builder. An object of none of these types, or null,
     * leaves the popup without rows, because instanceof is false for null. Each cast fixes the
     * static type, so Java chooses the overload for that type; a Termin goes to the single-Termin
     * initTermin.
     */
    public FensterObjektInformation(Object objekt, boolean mitMenues){
        super("Information");
        if(objekt instanceof Dozent){
            initDozent((Dozent)objekt, mitMenues);
        } else if(objekt instanceof Raum){
            initRaum((Raum)objekt, mitMenues);
        } else if(objekt instanceof StudentenGruppe){
            initGruppe((StudentenGruppe)objekt, mitMenues);
        } else if(objekt instanceof Veranstaltung){
            initVeranstaltung((Veranstaltung)objekt, mitMenues);
        } else if(objekt instanceof Standort){
            initStandort((Standort)objekt, mitMenues);
        } else if(objekt instanceof Reihe){
            initReihe((Reihe)objekt, mitMenues);
        } else if(objekt instanceof Termin){
            initTermin((Termin)objekt, mitMenues);
        }

        // This call must come after the builder, because setSizeOf measures the preferred size
        // that the added rows produce. If it pins a size, that size stays fixed, so rows added
        // later would not enlarge the popup.
        setSizeOf(this);
    }

    /**
     * Widens a narrow popup to at least 100 pixels and keeps its computed height. A preferred size
     * of 60x80 becomes 100x80, while 180x80 is left alone and stays computed by the layout.
     */
    private void setSizeOf(JPopupMenu menu){
      int hoehe = (int)menu.getPreferredSize().getHeight();
      if((int)menu.getPreferredSize().getWidth()<100)
        menu.setPreferredSize(new Dimension(100, hoehe));
    } 

        
    /**
     * Fills the popup for a lecturer: the faculty, then title, first name and surname joined by
     * single spaces, then the comment, each followed by a separator, and finally the lecturer's
     * courses. With mitMenues, each course becomes a submenu with its participant count, SWS,
     * series and lecturers; without it, each course is one name row. The Object arrays from the
     * getters are cast element by element, so an element of another type throws
     * ClassCastException.
     */
    private void initDozent(Dozent dozent, boolean mitMenues){
        String fakultaet = dozent.getFakultaet();
        String kommentar = dozent.getKommentar();
        String name = dozent.getName();
        String titel = dozent.getTitel();
        String vorName = dozent.getVorName();
        Object[] veranstaltungen = dozent.getVeranstaltungen();

        // soll ein Baum mit MenüInhalten dargestellt werden?
        if (mitMenues) {
            // Untermenüs der Veranstaltungen
            JMenu[] menus = new JMenu[veranstaltungen.length];
            // The course submenus are built completely first but attached only after the comment
            // separator, so they still appear at the bottom of the popup.
            for (int i = 0; i < veranstaltungen.length; i++){
                Veranstaltung veranstaltung = (Veranstaltung) veranstaltungen[i];
                // The submenu caption is the course name, and the same name is repeated as the
                // first row inside it.
                menus[i] = new JMenu(veranstaltung.getBezeichnung());

                // variablen für die JMenuelemente
                int anzahlTeilnehmer = veranstaltung.getAnzahlTeilnehmer();
                String bezeichnung = veranstaltung.getBezeichnung();
                int dauer = veranstaltung.getDauer();
                String kuerzel = veranstaltung.getKuerzel();
                Reihe reihe = veranstaltung.getReihe();
                int schonVerteilt = veranstaltung.getSchonVerteilt();
                Object[] dozenten = veranstaltung.getDozenten();

                // Bezeichnung
                PopLabel pl = new PopLabel(bezeichnung);
                menus[i].add(pl);
                menus[i].add(new JSeparator());
                
                // Anzahl der Teilnehmer
                pl = new PopLabel("für " + anzahlTeilnehmer + " Studenten");
                menus[i].add(pl);

                // ... und SWS
                pl = new PopLabel(dauer + " SWS" + ", davon "+ schonVerteilt + " verteilt");
                // Example: dauer 4 and schonVerteilt 2 give the row "4 SWS, davon 2 verteilt";
                // both ints are printed as they are.
                menus[i].add(pl);
                menus[i].add(new JSeparator());

                // Reihe
                pl = new PopLabel(reihe.getBezeichnung());
                // Precondition: every course of this lecturer has a series, since its name is read
                // through getReihe without a null check.
                menus[i].add(pl);
                menus[i].add(new JSeparator());
                
                // Dozenten
                for (int j = 0; j < dozenten.length; j++){
                    // Lists every lecturer the course returns, in array order, as "title
                    // first-name surname". An empty title still leaves its trailing space, so the
                    // row starts with a blank.
                    Dozent dozentDerVeranstaltung = (Dozent) dozenten[j];
                    pl = new PopLabel(dozentDerVeranstaltung.getTitel() + " " + dozentDerVeranstaltung.getVorName() + " " 
                            + dozentDerVeranstaltung.getName());
                    menus[i].add(pl);
                }
            }

            // Fakultaet
            PopLabel pl = new PopLabel(fakultaet);
            // The three header rows are identical in both branches; only the course section at the
            // end differs.
            this.add(pl);
            this.add(new JSeparator(JSeparator.HORIZONTAL));

            // Name und Titel
            pl = new PopLabel(titel + " " + vorName + " " + name);
            this.add(pl);
            this.add(new JSeparator(JSeparator.HORIZONTAL));

            // Kommentar
            pl = new PopLabel(kommentar);
            this.add(pl);
            this.add(new JSeparator(JSeparator.HORIZONTAL));

            // Veranstaltungen
            for(int i = 0; i < veranstaltungen.length; i++){
                // Appends the prepared submenus in the order the courses were returned, each
                // opening as a cascading menu from this popup.
                this.add((JMenu) menus[i]);
            }
        } else {
            // Fakultaet
            PopLabel pl = new PopLabel(fakultaet);
            this.add(pl);
            this.add(new JSeparator(JSeparator.HORIZONTAL));

            // Name und Titel
            pl = new PopLabel(titel + " " + vorName + " " + name);
            this.add(pl);
            this.add(new JSeparator(JSeparator.HORIZONTAL));

            // Kommentar
            pl = new PopLabel(kommentar);
            this.add(pl);
            this.add(new JSeparator(JSeparator.HORIZONTAL));
            
            // Veranstaltungen
            for(int i = 0; i < veranstaltungen.length; i++){
                // Without menus, each course is reduced to one name row, and no separator follows
                // the last one.
                pl = new PopLabel(((Veranstaltung) veranstaltungen[i]).getBezeichnung());
                this.add(pl);
            }
        }
    }

    /**
     * Fills the popup for a room: its name, a type label, its capacity, its comment and its
     * location. Everything sits inside the standort null check, so a room without a location gets
     * no rows at all and the popup stays empty apart from the width adjustment.
     */
    private void initRaum(Raum raum, boolean mitMenues){
        String bezeichnung = raum.getBezeichnung();
        int kapazitaet = raum.getKapazitaet();
        String kommentar = raum.getKommentar();
        int raumTyp = raum.getRaumTypId();
        String eintrag="";
        // Maps the numeric type id to a label: 0 Raum, 1 Hörsaal, 2 Seminarraum, 3 Pc-Pool, 4
        // Bibliothek. Any other id keeps the empty initial string and gives a blank row.
        // initStandort repeats this mapping, so a new type id has to be added in both places.
        if (raumTyp == 0)
            eintrag = "Raum";
        else if (raumTyp == 1)
            eintrag = "Hörsaal";
        else if (raumTyp == 2)
            eintrag = "Seminarraum";
        else if (raumTyp == 3)
            eintrag = "Pc-Pool";
        else if (raumTyp == 4)
            eintrag = "Bibliothek";
        Standort standort = raum.getStandort();
        Object[] termine = raum.getTermine();
        

        if (standort!= null){
            // soll ein Baum mit MenüInhalten dargestellt werden?
            if (mitMenues) {
                // A one-element array holds the single location submenu, which repeats the
                // location's name, address and description.
                JMenu[] menus = new JMenu[1];
                String bezeichnung1 = standort.getBezeichnung();
                String beschreibung1 = standort.getBeschreibung();
                String adresse1 = standort.getAdresse();
                Object[] raeume1 = standort.getRaeume();
                menus[0] = new JMenu(standort.getBezeichnung());

                PopLabel pl = new PopLabel(bezeichnung1);
                menus[0].add(pl);
                menus[0].add(new JSeparator());

                // The address goes into a JTextArea rather than a PopLabel because a text area
                // shows line breaks in the text as separate lines. It is made read-only, white and
                // set in 9-point Arial to sit among the label rows.
                JTextArea jta = new JTextArea(adresse1);
                jta.setEditable(false);
                jta.setBackground(Color.WHITE);
                jta.setFont(new Font("Arial", Font.PLAIN, 9));
                menus[0].add(jta);        
                menus[0].add(new JSeparator());

                pl = new PopLabel(beschreibung1);
                menus[0].add(pl);

                //Bezeichnung
                pl = new PopLabel(bezeichnung);
                this.add(pl);
                this.add(new JSeparator(JSeparator.HORIZONTAL));

                // Raum
                pl = new PopLabel(eintrag);
                // The type label and the capacity share one block with no separator between them;
                // for example, type id 1 and capacity 120 give "Hörsaal" followed by "120 Plätze".
                this.add(pl);

                // Kapazität
                pl = new PopLabel(kapazitaet + " Plätze");
                this.add(pl);
                this.add(new JSeparator(JSeparator.HORIZONTAL));

                // Kommentar
                pl = new PopLabel(kommentar);
                this.add(pl);
                // After this separator only the location remains: a submenu in the menu variant, a
                // single name row in the flat one.
                this.add(new JSeparator(JSeparator.HORIZONTAL));

                // Standort
                this.add((JMenu) menus[0]);
            } else {
                // Bezeichnung
                PopLabel pl = new PopLabel(bezeichnung);
                this.add(pl);
                this.add(new JSeparator(JSeparator.HORIZONTAL));

                // Raum
                pl = new PopLabel(eintrag);
                this.add(pl);

                // Kapazität
                pl = new PopLabel(kapazitaet + " Plätze");
                this.add(pl);
                this.add(new JSeparator(JSeparator.HORIZONTAL));

                // Kommentar
                pl = new PopLabel(kommentar);
                this.add(pl);
                this.add(new JSeparator(JSeparator.HORIZONTAL));

                // Standort
               pl = new PopLabel(standort.getBezeichnung());
               // The flat variant names the location only, without its address or description.
               this.add(pl);
            }
        }
    }
    
    /**
     * Fills the popup for a location: its name, address and description, then its rooms. With
     * mitMenues, each room becomes a submenu with the same rows initRaum shows. That submenu ends
     * with the location name read from the room's own getStandort rather than from the location
     * being shown.
     */
    private void initStandort(Standort standort, boolean mitMenues){
        String bezeichnung = standort.getBezeichnung();
        String beschreibung = standort.getBeschreibung();
        String adresse = standort.getAdresse();
        Object[] raeume = standort.getRaeume();

        if (mitMenues) {
            // menus1 has exactly one entry per room, and the later loop adds them in this same
            // order.
            JMenu[] menus1 = new JMenu[raeume.length];
            for (int i = 0; i < raeume.length; i++){
                menus1[i] = new JMenu(((Raum) raeume[i]).getBezeichnung());
                
                // Raeume
                Raum raum = (Raum) raeume[i];
                String bezeichnung1 = raum.getBezeichnung();
                int kapazitaet = raum.getKapazitaet();
                String kommentar = raum.getKommentar();
                int raumTyp = raum.getRaumTypId();
                String eintrag="";
                    // Same id-to-label mapping as in initRaum; unknown ids give an empty label.
                    if (raumTyp == 0) eintrag = "Raum";
                    else if (raumTyp == 1) eintrag = "Hörsaal";
                    else if (raumTyp == 2) eintrag = "Seminarraum";
                    else if (raumTyp == 3) eintrag = "Pc-Pool";
                    else if (raumTyp == 4) eintrag = "Bibliothek";
                Standort standort1 = raum.getStandort();

                PopLabel pl = new PopLabel(bezeichnung1);
                menus1[i].add(pl);
                menus1[i].add(new JSeparator());

                pl = new PopLabel(eintrag);
                menus1[i].add(pl);

                pl = new PopLabel(kapazitaet + " Plätze");
                menus1[i].add(pl);
                menus1[i].add(new JSeparator());

                pl = new PopLabel(kommentar);
                menus1[i].add(pl);
                menus1[i].add(new JSeparator());

                // Precondition: each room points back to a location, because its name is read here
                // without a null check.
                pl = new PopLabel(standort1.getBezeichnung());
                menus1[i].add(pl);
            }

            // Bezeichnung
            PopLabel pl = new PopLabel(bezeichnung);
            this.add(pl);
            this.add(new JSeparator(JSeparator.HORIZONTAL));

            // Adresse
            JTextArea jta = new JTextArea(adresse);
            // Read-only, white, small-font address box, configured the same way as the location
            // submenu in initRaum.
            jta.setEditable(false);
            jta.setBackground(Color.WHITE);
            jta.setFont(new Font("Arial", Font.PLAIN, 9));
            this.add(jta);
            this.add(new JSeparator(JSeparator.HORIZONTAL));

            // Beschreibung
            pl = new PopLabel(beschreibung);
            this.add(pl);
            this.add(new JSeparator(JSeparator.HORIZONTAL));

            // Raeume
            for(int i = 0; i < raeume.length; i++){
                this.add((JMenu) menus1[i]);
            }
        } else {
            // Bezeichnung
            PopLabel pl = new PopLabel(bezeichnung);
            this.add(pl);
            this.add(new JSeparator(JSeparator.HORIZONTAL));

            // Adresse
            JTextArea kf = new JTextArea(adresse);
            // The flat variant shows the address in a JTextArea with Swing's default editability,
            // colors and font, unlike the menu variant above.
            this.add(kf);
            this.add(new JSeparator(JSeparator.HORIZONTAL));

            // Beschreibung
            pl = new PopLabel(beschreibung);
            this.add(pl);
            this.add(new JSeparator(JSeparator.HORIZONTAL));

            // Raeume
            for(int i = 0; i < raeume.length; i++){
                // Flat room list: one name row per room, in the order getRaeume returns them.
                pl = new PopLabel(((Raum) raeume[i]).getBezeichnung());
                this.add(pl);
            }
        }
    }

    private void initGruppe(StudentenGruppe gruppe, boolean mitMenues){
        String kommentar = gruppe.getKommentar();
        String bezeichnung = gruppe.getBezeichnung();
        int anzahlStudenten = gruppe.getAnzahlStudenten();
        String abschluss = gruppe.getAbschluss();
        int gruppenSemester = gruppe.getGruppenSemester();
        Object[] reihen = gruppe.getReihen();

        // soll ein Baum mit MenüInhalten dargestellt werden?
        if (mitMenues) {
            // Untermenüs der Reihen
            JMenu[] menus = new JMenu[reihen.length];
            for (int i = 0; i < reihen.length; i++){
                menus[i] = new JMenu(((Reihe) reihen[i]).getBezeichnung());
                Reihe reihe = (Reihe) reihen[i];
                String bezeichnung1 = reihe.getBezeichnung();
                Object[] veranstaltungen = reihe.getVeranstaltungen();
                Object[] studentenGruppen = reihe.getStudentenGruppen();

                // Reihe
                PopLabel pl = new PopLabel(bezeichnung1);
                menus[i].add(pl);
                menus[i].add(new JSeparator());

                //Veranstaltungen
                for (int j = 0; j < veranstaltungen.length; j++){
                    Veranstaltung veranstaltung = (Veranstaltung) veranstaltungen[j];
                    pl = new PopLabel(veranstaltung.getBezeichnung());
                    menus[i].add(pl);
                }
                
                // Gruppen
                menus[i].add(new JSeparator());
                // The group list comes from each series, so the same group can appear under
                // several series submenus.
                for (int j = 0; j < studentenGruppen.length; j++){
                    StudentenGruppe gruppeDerReihe = (StudentenGruppe) studentenGruppen[j];
                    pl = new PopLabel(gruppeDerReihe.getBezeichnung());
                    menus[i].add(pl);
                }
            }

            // Bezeichnung
            PopLabel pl = new PopLabel(bezeichnung + ", " + gruppenSemester + ". " + "Semester" + " (" + abschluss + ")");
            // The headline joins four values; for example, name "Inf", semester 3 and degree
            // "Bachelor" give "Inf, 3. Semester (Bachelor)". The semester is printed as a plain
            // int, so 0 reads "0. Semester".
            this.add(pl);
            this.add(new JSeparator(JSeparator.HORIZONTAL));

            // Anzahl der Studenten
            pl = new PopLabel(anzahlStudenten + " Studenten");
            this.add(pl);
            this.add(new JSeparator(JSeparator.HORIZONTAL));

            // Kommentar
            pl = new PopLabel(kommentar);
            this.add(pl);
            this.add(new JSeparator(JSeparator.HORIZONTAL));

            // Reihen
            for(int i = 0; i < reihen.length; i++){
                // The series submenus come last, after the comment separator, in the order
                // getReihen returns them.
                this.add((JMenu) menus[i]);
            }
        } else {
            // Bezeichnung
            PopLabel pl = new PopLabel(bezeichnung + ", " + gruppenSemester + ". " + "Semester" + " (" + abschluss + ")");
            this.add(pl);
            this.add(new JSeparator(JSeparator.HORIZONTAL));

            // Anzahl der Studenten
            pl = new PopLabel(anzahlStudenten + " Studenten");
            this.add(pl);
            this.add(new JSeparator(JSeparator.HORIZONTAL));

            // Kommentar
            pl = new PopLabel(kommentar);
            this.add(pl);
            this.add(new JSeparator(JSeparator.HORIZONTAL));

            // Reihen
            for(int i = 0; i < reihen.length; i++){
                // Without menus, each series is reduced to its name row.
                pl = new PopLabel(((Reihe) reihen[i]).getBezeichnung());
                this.add(pl);
            }
        }
    }
    
    /**
     * Fills the popup for a series: its name, then its courses, a separator, then its student
     * groups. With mitMenues, courses and groups become submenus kept in two separate arrays, so
     * every course submenu lands before the separator and every group submenu after it.
     */
    private void initReihe(Reihe reihe, boolean mitMenues){
        String bezeichnung = reihe.getBezeichnung();
        Object[] veranstaltungen = reihe.getVeranstaltungen();
        Object[] studentenGruppen = reihe.getStudentenGruppen();

        if (mitMenues) {
            JMenu[] menus1 = new JMenu[veranstaltungen.length];
            JMenu[] menus2 = new JMenu[studentenGruppen.length];
            
            // Course submenus have the same rows as in initDozent, except that the lecturers are
            // listed by surname only.
            for (int i = 0; i < veranstaltungen.length; i++){
                // Veranstaltungen
                Veranstaltung veranstaltung = (Veranstaltung) veranstaltungen[i];
                menus1[i] = new JMenu(veranstaltung.getBezeichnung());
                
                int anzahlTeilnehmer = veranstaltung.getAnzahlTeilnehmer();
                String bezeichnung1 = veranstaltung.getBezeichnung();
                int dauer = veranstaltung.getDauer();
                String kuerzel = veranstaltung.getKuerzel();
                Reihe reihe1 = veranstaltung.getReihe();
                int schonVerteilt = veranstaltung.getSchonVerteilt();
                Object[] dozenten = veranstaltung.getDozenten();

                PopLabel pl = new PopLabel(bezeichnung1);
                menus1[i].add(pl);
                menus1[i].add(new JSeparator());

                pl = new PopLabel("für " + anzahlTeilnehmer + " Studenten");
                menus1[i].add(pl);

                pl = new PopLabel(dauer + " SWS" + ", davon "+ schonVerteilt + " verteilt");
                menus1[i].add(pl);
                menus1[i].add(new JSeparator());

                // The series row is read from the course's own getReihe, so it shows whatever
                // series the course reports, and that series must not be null.
                pl = new PopLabel(reihe1.getBezeichnung());
                menus1[i].add(pl);
                menus1[i].add(new JSeparator());

                for (int j = 0; j < dozenten.length; j++){
                    Dozent dozent = (Dozent) dozenten[j];
                    // Only getName is shown here, without the title or first name.
                    pl = new PopLabel(dozent.getName());
                    menus1[i].add(pl);
                }
            }
            for (int i = 0; i < studentenGruppen.length; i++){
                // StudentenGruppe
                StudentenGruppe gruppe = (StudentenGruppe) studentenGruppen[i];
                menus2[i] = new JMenu(gruppe.getBezeichnung());

                String kommentar = gruppe.getKommentar();
                String bezeichnung1 = gruppe.getBezeichnung();
                int anzahlStudenten = gruppe.getAnzahlStudenten();
                String abschluss = gruppe.getAbschluss();
                int gruppenSemester = gruppe.getGruppenSemester();
                Object[] reihen = gruppe.getReihen();

                // The headline has the same format as in initGruppe: name, semester and degree in
                // parentheses.
                PopLabel pl = new PopLabel(bezeichnung1 + ", " + gruppenSemester + ". " + "Semester" + " (" + abschluss + ")");
                menus2[i].add(pl);
                menus2[i].add(new JSeparator());

                pl = new PopLabel(anzahlStudenten + " Studenten");
                menus2[i].add(pl);
                menus2[i].add(new JSeparator());

                pl = new PopLabel(kommentar);
                menus2[i].add(pl);
                menus2[i].add(new JSeparator());

                // Each group submenu ends with the names of every series that group returns.
                for (int j = 0; j < reihen.length; j++){
                    Reihe reihe1 = (Reihe) reihen[j];
                    pl = new PopLabel(reihe1.getBezeichnung());
                    menus2[i].add(pl);
                }
            }

            // Bezeichnung
            PopLabel pl = new PopLabel(bezeichnung);
            this.add(pl);
            this.add(new JSeparator(JSeparator.HORIZONTAL));

            //Veranstaltungen
            for (int i = 0; i < menus1.length; i++){
                // menus1 was sized from the course array, so this adds one submenu per course.
                this.add(menus1[i]);
            }

            // This separator is added even when a list is empty, so a series with no courses shows
            // two separators in a row after its name.
            this.add(new JSeparator(JSeparator.HORIZONTAL));

            // Gruppen
            for (int i = 0; i < menus2.length; i++){
                this.add(menus2[i]);
            }
        } else {
            // Bezeichnung
            PopLabel pl = new PopLabel(bezeichnung);
            // Same layout as the menu branch, with names in place of submenus.
            this.add(pl);
            this.add(new JSeparator(JSeparator.HORIZONTAL));

            //Veranstaltungen
            for (int i = 0; i < veranstaltungen.length; i++){
                Veranstaltung veranstaltung = (Veranstaltung) veranstaltungen[i];
                pl = new PopLabel(veranstaltung.getBezeichnung());
                this.add(pl);
            }

            this.add(new JSeparator(JSeparator.HORIZONTAL));

            // Gruppen
            for (int i = 0; i < studentenGruppen.length; i++){
                StudentenGruppe gruppe = (StudentenGruppe) studentenGruppen[i];
                pl = new PopLabel(gruppe.getBezeichnung());
                this.add(pl);
            }
        }
    }

    /**
     * Fills the popup for a course: its name, participant count, SWS with how many are already
     * distributed, its series and its lecturers. With mitMenues, the series becomes one submenu
     * listing its courses and groups, and each lecturer gets a submenu with faculty, full name,
     * comment and that lecturer's courses. Without menus both appear as plain rows, with the
     * lecturers before the series, the reverse of the menu order. Both branches read the series'
     * name without a null check, so a course must have a series.
     */
    private void initVeranstaltung(Veranstaltung veranstaltung, boolean mitMenues){
        int anzahlTeilnehmer = veranstaltung.getAnzahlTeilnehmer();
        String bezeichnung = veranstaltung.getBezeichnung();
        int dauer = veranstaltung.getDauer();
        String kuerzel = veranstaltung.getKuerzel();
        Reihe reihe = veranstaltung.getReihe();
        int schonVerteilt = veranstaltung.getSchonVerteilt();
        Object[] dozenten = veranstaltung.getDozenten();
        Object[] termine = veranstaltung.getTermine();

        if (mitMenues) {
            // Dozenten
            JMenu[] menus1 = new JMenu[dozenten.length];
            // The loop bound menus1.length was taken from dozenten, so both arrays are walked in
            // step.
            for (int i = 0; i < menus1.length; i++) {
                Dozent dozent = (Dozent) dozenten[i];
                menus1[i] = new JMenu(dozent.getTitel() + " " + dozent.getVorName() + " " + dozent.getName());
                
                String fakultaet = dozent.getFakultaet();
                String kommentar = dozent.getKommentar();
                String name = dozent.getName();
                String titel = dozent.getTitel();
                String vorName = dozent.getVorName();
                Object[] veranstaltungen = dozent.getVeranstaltungen();

                PopLabel pl = new PopLabel(fakultaet);
                menus1[i].add(pl);
                menus1[i].add(new JSeparator());
                pl = new PopLabel(titel + " " + vorName + " " + name);
                
                menus1[i].add(pl);
                menus1[i].add(new JSeparator());
                pl = new PopLabel(kommentar);
                menus1[i].add(pl);
                menus1[i].add(new JSeparator());
                
                // Veranstaltungen des Dozenten
                Object[] veranstaltungen1 = dozent.getVeranstaltungen();
                for (int j = 0; j < veranstaltungen1.length; j++){
                    pl = new PopLabel(((Veranstaltung) veranstaltungen1[j]).getBezeichnung());
                    menus1[i].add(pl);
                }                    
            }

            // Reihe
            JMenu menu = new JMenu(reihe.getBezeichnung());

            // The series submenu lists the names of the series' courses, then after a separator
            // the names of its groups, and it is added after the SWS block.
            String bezeichnung1 = reihe.getBezeichnung();
            Object[] veranstaltungen = reihe.getVeranstaltungen();
            Object[] studentenGruppen = reihe.getStudentenGruppen();

            PopLabel pl = new PopLabel(bezeichnung1);
            menu.add(pl);
            menu.add(new JSeparator());
            
            for (int i = 0; i < veranstaltungen.length; i++){
                Veranstaltung veranstaltung1 = (Veranstaltung) veranstaltungen[i];
                pl = new PopLabel(veranstaltung1.getBezeichnung());
                menu.add(pl);
            }

            menu.add(new JSeparator());
            for (int i = 0; i < studentenGruppen.length; i++){
                StudentenGruppe gruppe = (StudentenGruppe) studentenGruppen[i];
                pl = new PopLabel(gruppe.getBezeichnung());
                menu.add(pl);
            }

            // Bezeichnung
            pl = new PopLabel(bezeichnung);
            this.add(pl);
            this.add(new JSeparator(JSeparator.HORIZONTAL));

            // Anzahl der Teilnehmer
            pl = new PopLabel("für " + anzahlTeilnehmer + " Studenten");
            // The participant count and SWS rows share one block before the next separator.
            this.add(pl);
    
            // Dauer in SWS ...
            pl = new PopLabel(dauer + " SWS" + ", davon "+ schonVerteilt + " verteilt");
            this.add(pl);
            this.add(new JSeparator(JSeparator.HORIZONTAL));

            // Reihe
            this.add(menu);
            // This separator sets the series submenu apart from the lecturer submenus that follow.
            this.add(new JSeparator(JSeparator.HORIZONTAL));

            // Dozenten
            for (int i = 0; i < menus1.length; i++){
                this.add((JMenu) menus1[i]);
            }
        } else {
            // Bezeichnung
            PopLabel pl = new PopLabel(bezeichnung);
            this.add(pl);
            this.add(new JSeparator(JSeparator.HORIZONTAL));

            // Anzahl der Teilnehmer
            pl = new PopLabel("für " + anzahlTeilnehmer + " Studenten");
            this.add(pl);
            
            // Dauer in SWS ...
            pl = new PopLabel(dauer + " SWS" + ", davon "+ schonVerteilt + " verteilt");
            this.add(pl);
            this.add(new JSeparator(JSeparator.HORIZONTAL));

            // Dozenten
            for (int i = 0; i < dozenten.length; i++){
                // Lecturers appear as "title first-name surname", one row each, in array order.
                Dozent dozent = (Dozent) dozenten[i];
                pl = new PopLabel(dozent.getTitel() + " " + dozent.getVorName() + " " + dozent.getName());
                this.add(pl);
            }

            this.add(new JSeparator(JSeparator.HORIZONTAL));

            // Reihe
            pl = new PopLabel(reihe.getBezeichnung());
            // The flat variant ends with the series name instead of a submenu.
            this.add(pl);
        }
    }

    private void initTermin(Termin[] termine, boolean mitMenues){
    }

    private void initTermin(Termin termin, boolean mitMenues){
    }
    
    /**
     * Returns this popup itself, so the two coordinate getters read the position of this very
     * component.
     */
    public JPopupMenu getPopUp(){
        return this;}
    /**
     * Gives an x coordinate 100 pixels past the popup's right edge; a popup at x 50 that is 200
     * wide yields 350. getX is relative to the popup's parent, and both values stay 0 until the
     * popup has been shown and laid out.
     */
    public int getXKoordinate(){
        return this.getPopUp().getX()+this.getPopUp().getWidth()+100;
    }

    /**
     * Returns the popup's top edge in the same parent-relative coordinates, without any offset.
     */
    public int getYKoordinate(){
        return this.getPopUp().getY();
    }
  
    /**
     * A read-only, borderless, white single-line text field used for every text row, so its text
     * can still be selected. It is an inner class, so it can only be created through an instance
     * of the enclosing popup.
     */
    class PopLabel extends JTextField{
        public PopLabel(String jtc){
            super(jtc);
            setEditable(false);
            setBorder(BorderFactory.createEmptyBorder());
            setBackground(Color.WHITE);
            // Called last so the preferred size is measured with the final text and the empty
            // border rather than with the default border's insets.
            setSizeOf();
        }
      
        /**
         * Applies the same 100-pixel minimum as the popup: a short text such as "3 Plätze" that
         * measures under 100 wide is widened to 100 at its natural height. Once set, the preferred
         * size no longer follows later setText calls.
         */
        private void setSizeOf(){
            int hoehe = (int)this.getPreferredSize().getHeight();
            if((int)this.getPreferredSize().getWidth()<100)
                this.setPreferredSize(new Dimension(100, hoehe));
        }      
    }
}
