/*
 * Recomputes which warnings the current semester should have and compares them with the warnings
 * the task manager holds, printing four lists to standard output. debug() walks every appointment,
 * series and course and calls the debugWarnung checks. Each check appends a description string to
 * the shared static list sollAufgaben, so debug() must reset that list before any check runs.
 * Existing warnings are then paired with expected strings by equal descriptions, and matched pairs
 * are removed, so what is left on each side is surplus or missing. debug() does not call the three
 * overlap checks, and overlap warnings are left out of the printed lists.
 */
package obletia.data;

import java.util.LinkedList;

/**
 * Klasse zum Debuggen von Warnungen
 * 
 * Die Methode debug() listet die existierenden und die tatsaechlich
 * benoetigten Warnungen auf. Ueberschneidungswarnungen werden dabei
 * nicht geprueft.
 * 
 */

public class DEBUG_Warnungen{

    /**
     * Expected warning descriptions, one string per detected case, possibly with duplicates; null
     * until debug() first runs, so calling a check directly before that throws a
     * NullPointerException.
     */
    public static LinkedList sollAufgaben;

    /**
     * Runs the full comparison on construction; any exception from it is caught and only reported
     * with a console line.
     */
    public DEBUG_Warnungen(){
        try{
            debug();
        }catch(Exception e){
            System.out.println("DEBUG_Warnungen wegen unbekannten " +
                    "Fehlern abgebrochen");
        }
    }

    public static void debug(){
        // Array mit allen Aufgaben holen
        Object[] aufgaben = AufgabenVerwalter.getInstance().getAufgaben();
        // A fresh list on every run, so expected strings from an earlier run cannot match or show
        // up again.
        sollAufgaben = new LinkedList();

        // Miss-Daten sammeln
        Object[] termine = TerminVerwalter.getInstance().getTermine();
        // Rooms already checked for a missing location, so a room used by several appointments
        // yields at most one such expected warning.
        LinkedList raeume = new LinkedList();
        for(int i=0; i<termine.length; i++){
            Termin termin = (Termin) termine[i];
            debugWarnungDozentSperrzeit(termin);
            debugWarnungRaumSperrzeit(termin);
            debugWarnungRaumZuKlein(termin);
            debugWarnungKeinRaum(termin);
            if(termin.getRaum() != null && !raeume.contains(termin.getRaum())){
                raeume.add(termin.getRaum());
                debugWarnungKeinStandort(termin.getRaum());
            }
        }
        Object[] reihen = KurseVerwalter.getInstance().getReihen();
        for(int i=0; i<reihen.length; i++){
            debugWarnungKeineGruppe((Reihe) reihen[i]);
        }
        Object[] veranstaltungen = 
                KurseVerwalter.getInstance().getVeranstaltungen();
        for(int i=0; i<veranstaltungen.length; i++){
            debugWarnungKeinDozent((Veranstaltung) veranstaltungen[i]);
            debugWarnungZuvieleStundenVerteilt(
                    (Veranstaltung) veranstaltungen[i]);
        }

        // Daten ausgeben
        System.out.println();
        // Overlap warnings are skipped here because no overlap check runs and they would otherwise
        // appear as wrong.
        System.out.println("existierende Warnungen im Semester " +
                "(noch ohne Überschneidungen):");
        for(int i=0; i<aufgaben.length; i++){
            if(aufgaben[i] instanceof Warnung &&
                    !(aufgaben[i] instanceof WarnungDozentenUeberschneidung) &&
                    !(aufgaben[i] instanceof WarnungGruppenUeberschneidung) &&
                    !(aufgaben[i] instanceof WarnungRaumUeberschneidung)){
                System.out.println(((Warnung)aufgaben[i]).getBeschreibung());
            }
        }
        System.out.println();
        System.out.println("tatsächlich benötigte Warnungen im Semester " +
                "(noch ohne Überschneidungen):");
        for(int i=0; i< sollAufgaben .size(); i++){
            System.out.println((String)sollAufgaben.get(i));
        }

        // Daten bereinigen
        for(int i=0; i< aufgaben .length; i++){
            // Each existing warning consumes at most one equal expected string; with two identical
            // expected strings and one existing warning, one string stays and is printed as
            // missing.
            int j=0;
            boolean loesche = false;
            if(aufgaben[i] instanceof Warnung){
                while(!loesche && j < sollAufgaben.size()){
                    if(((Warnung)aufgaben[i]).getBeschreibung().
                            equals((String) sollAufgaben.get(j))){
                        sollAufgaben.remove(j);
                        loesche = true;
                    } else{
                        j++;
                    }
                }
                if(loesche){
                    // Clearing the slot keeps a matched warning out of the wrong-warnings list
                    // printed below.
                    aufgaben[i] = null;
                }
            }
        }
        System.out.println();
        System.out.println("existierende, aber falsche Warnungen " +
                "im Semester:");
        for(int i=0; i<aufgaben.length; i++){
            if(aufgaben[i] instanceof Warnung && aufgaben[i] != null &&
                    !(aufgaben[i] instanceof WarnungDozentenUeberschneidung) &&
                    !(aufgaben[i] instanceof WarnungGruppenUeberschneidung) &&
                    !(aufgaben[i] instanceof WarnungRaumUeberschneidung)){
                System.out.println(((Warnung)aufgaben[i]).getBeschreibung());
            }
        }
        System.out.println();
        System.out.println("fehlende, aber benötigte Warnungen im Semester:");
        for(int i=0; i< sollAufgaben .size(); i++){
            System.out.println((String)sollAufgaben.get(i));
        }
    }

    /**
     * For each lecturer of the appointment, scans every appointment of every course that lecturer
     * gives and adds one description per other appointment whose start slot overlaps this one.
     */
    public static void debugWarnungDozentenUeberschneidung(Termin termin){
        Object[] dozenten = termin.getVeranstaltung().getDozenten();
        for(int i=0; i<dozenten.length; i++){
            Dozent dozent = (Dozent) dozenten[i];
            Object[] veranstaltungen = dozent.getVeranstaltungen();
            for(int j=0; j<veranstaltungen.length; j++){
                Object[] termine =
                        ((Veranstaltung) veranstaltungen[j]).getTermine();
                for(int k=0; k<termine.length; k++){
                    Termin termin1 = (Termin) termine[k];
                    if(termin1.getZeitAnfang().isUeberschneidung(
                            termin.getZeitAnfang())
                            &&termin1 != termin){
                        sollAufgaben.add(WarnungDozentenUeberschneidung.
                                createBeschreibung(dozent, termin1 , termin));
                    }
                }
            }
        }
    }

    /**
     * Reaches other courses through the groups attending this course's series; a pair is reported
     * unless both courses allow overlapping, and appointments of the same course are included.
     */
    public static void debugWarnungGruppenUeberschneidung(Termin termin){
        boolean darfUeberlappen = 
                termin.getVeranstaltung().getDarfUeberlappen();
        Object[] studentenGruppen = termin.getVeranstaltung().
            getReihe().getStudentenGruppen();
        for(int i=0; i<studentenGruppen .length; i++){
            StudentenGruppe gruppe = (StudentenGruppe) studentenGruppen [i];
            Object[] reihen= gruppe.getReihen();
            for(int j=0; j<reihen.length; j++){
                Object[] veranstaltungen = 
                        ((Reihe) reihen[j]).getVeranstaltungen();
                for(int k=0; k<veranstaltungen.length; k++){
                    Veranstaltung veranstaltung =
                            (Veranstaltung) veranstaltungen[k];
                    // nur wenn beide Veranstaltungen ueberlappen duerfen,
                    // keine Warnung
                    if(!darfUeberlappen || !veranstaltung.getDarfUeberlappen()){
                        Object[] termine = veranstaltung.getTermine();
                        for(int l=0; l<termine.length; l++){
                            Termin termin1 = (Termin) termine[l];
                            if(termin1.getZeitAnfang().isUeberschneidung(
                                    termin.getZeitAnfang())
                                    &&termin1 != termin){
                                sollAufgaben.add(WarnungGruppenUeberschneidung.
                                        createBeschreibung(gruppe, 
                                                termin1, termin));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reports every other appointment in the same room whose start slot overlaps; an appointment
     * without a room yields nothing.
     */
    public static void debugWarnungRaumUeberschneidung(Termin termin){
        if(termin.getRaum() != null){
            Raum raum = termin.getRaum();
            Object[] termine = raum.getTermine();
            for(int i=0; i<termine .length; i++){
                Termin termin1 = (Termin) termine [i];
                if(termin1.getZeitAnfang().isUeberschneidung(
                        termin.getZeitAnfang())
                        &&termin1 != termin){
                    sollAufgaben.add(WarnungRaumUeberschneidung.
                            createBeschreibung(raum, termin1, termin));
                }
            }
        }
    }

    /**
     * A blocked slot matches only when weekday and hour equal those of the appointment's start, so
     * an appointment that starts before a blocked hour but runs into it is not reported; one
     * description per matching slot and lecturer.
     */
    public static void debugWarnungDozentSperrzeit(Termin termin){
        Object[] dozenten = termin.getVeranstaltung().getDozenten();
        for(int i=0; i<dozenten.length; i++){
            Dozent dozent = (Dozent) dozenten[i];
            Object[] sperrZeiten = dozent.getSperrZeiten();
            for(int j=0; j<sperrZeiten.length; j++){
                Zeitslot zeitslot = (Zeitslot) sperrZeiten[j];
                if(zeitslot.getWochentag() == termin.getZeitAnfang().
                        getWochentag() && zeitslot.getStunde() == 
                        termin.getZeitAnfang().getStunde()){
                    sollAufgaben.add(WarnungDozentSperrzeit.
                            createBeschreibung(dozent, termin));
                }
            }
        }
    }

    /**
     * Same weekday-and-hour match as for lecturers, applied to the room's blocked slots;
     * appointments without a room are skipped.
     */
    public static void debugWarnungRaumSperrzeit(Termin termin){
        Raum raum= termin.getRaum();
        if(raum != null){
            Object[] sperrZeiten = raum.getSperrZeiten();
            for(int j=0; j<sperrZeiten.length; j++){
                Zeitslot zeitslot = (Zeitslot) sperrZeiten[j];
                if(zeitslot.getWochentag() == termin.getZeitAnfang().
                        getWochentag() && zeitslot.getStunde() == 
                        termin.getZeitAnfang().getStunde()){
                    sollAufgaben.add(WarnungRaumSperrzeit.
                            createBeschreibung( raum, termin));
                }
            }
        }
    }

    /**
     * A participant count of zero disables the check, as does a room capacity of zero further
     * down.
     */
    public static void debugWarnungRaumZuKlein(Termin termin){
        if(termin.getVeranstaltung().getAnzahlTeilnehmer() != 0){
            int anzahlTeilnehmer = 
                    termin.getVeranstaltung().getAnzahlTeilnehmer();
            if(termin.getRaum() != null){
                Raum raum = termin.getRaum();
                // Raum darf um bis zu 20% ueberbelegt sein
                if(raum.getKapazitaet() != 0 && 
                        (int)(raum.getKapazitaet() * 1.2) <anzahlTeilnehmer){
                    sollAufgaben.add(WarnungRaumZuKlein.
                            createBeschreibung(termin.getRaum(), termin));
                }
            }
        }
    }

    public static void debugWarnungZuvieleStundenVerteilt(
            Veranstaltung veranstaltung){
        // Sum of the durations of all appointment start slots; a course without appointments sums
        // to 0.
        int i=0;
        Object[] termine = veranstaltung.getTermine();
        for(int j=0; j<termine.length;j++){
            i=i+((Termin) termine[j]).getZeitAnfang().getDauer();
        }
        // Only strictly more hours than the course's duration warn: three appointments of 2
        // against a duration of 4 give 6 and warn, while 4 against 4 does not.
        if(i>veranstaltung.getDauer()){
            sollAufgaben.add(WarnungZuvieleStundenVerteilt.
                    createBeschreibung(veranstaltung));
        }
    }

    public static void debugWarnungKeinRaum(Termin termin){
        // An appointment without a room always gets this warning; the room-based checks skip it.
        if(termin.getRaum() == null){
            sollAufgaben.add(WarnungKeinRaum.createBeschreibung(termin));
        }
    }

    public static void debugWarnungKeinDozent(Veranstaltung veranstaltung){
        // A course with an empty lecturer array expects a warning; the lecturer checks above then
        // find nothing for its appointments.
        if(veranstaltung.getDozenten().length == 0){
            sollAufgaben.add(WarnungKeinDozent.
                    createBeschreibung(veranstaltung));
        }
    }

    public static void debugWarnungKeineGruppe(Reihe reihe){
        // A series with no student groups expects a warning; group overlap checks would find no
        // groups for it.
        if(reihe.getStudentenGruppen().length == 0){
            sollAufgaben.add( WarnungKeineGruppe.createBeschreibung(reihe));
        }
    }

    public static void debugWarnungKeinStandort(Raum raum){
        // Called once per distinct room from debug(); rooms not used by any appointment are never
        // checked.
        if(raum.getStandort() == null){
            sollAufgaben.add(WarnungKeinStandort.createBeschreibung(raum));
        }
    }

}
