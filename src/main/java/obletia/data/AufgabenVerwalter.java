package obletia.data;

import java.sql.SQLException;
import java.util.LinkedList;
import java.util.ListIterator;

import javax.swing.JFrame;

import obletia.Start;
import obletia.ui.hauptfenster.OBLETIA_Hauptfenster;

/**
 * Diese Klasse verwaltet alle Aufgaben, inklusive Warnungen
 */
public class AufgabenVerwalter {
    //liste alle Aufgaben, inklusive Warnungen
    private LinkedList aufgabenListe;
    /**
     * der Faktor, mit dem die Kapazitaet multipliziert wird, bevor geschaut wird, ob der Raum zu klein ist
     */
    static final double RAUMUNSICHERHEITSFAKTOR = 1.2d;
    /**
     * One shared instance, made only by createInstance; getInstance throws IllegalStateException
     * before that.
     */
    private static AufgabenVerwalter instance = null;
    private OBLETIA_Hauptfenster hauptFenster;

    //privater Konstruktor
    private AufgabenVerwalter() throws SQLException {
        // Loads all Aufgaben from the database once. If this throws SQLException, instance stays
        // null and a later createInstance tries again.
        aufgabenListe = DatenBankVerwalter.getInstance().getAufgaben();
    }

    /**
     * erzeugt den AufgabenVerwalter, falls er noch nicht existiert
     */
    public static AufgabenVerwalter createInstance() throws SQLException {
        // A later call returns the existing instance and does not reload from the database.
        if (instance == null) {
            instance = new AufgabenVerwalter();
        }
        return instance;
    }

    /**
     * @return rufe erst createInstance auf, damit die Instance erzeugt wird
     */
    public static AufgabenVerwalter getInstance() {
        // Callers must have run createInstance first; there is no lazy creation here.
        if (instance == null) {
            throw new IllegalStateException("createInstance() vor getInstance() aufrufen!");
        } else {
            return instance;
        }
    }

    /**
     * @param f muss der OBLETIA_Hauptfenster sein
     */
    public void addWarnungsListener(JFrame f) {
        // f must be the OBLETIA_Hauptfenster, otherwise this cast throws ClassCastException. Until
        // this is called, adding or removing any Warnung throws NullPointerException, because both
        // notify the window.
        hauptFenster = (OBLETIA_Hauptfenster) f;
    }

    //inseriert die angegebene Aufgabe in die Datenbank
    protected void insertAufgabe(Aufgabe a) {
        // An Aufgabe without a semester gets the current one. Either way it joins its semester's
        // list before the database insert is called.
        if (a.getSemester() == null) {
            a.setSemester(SemesterVerwalter.getInstance().getAktuellesSemester());
            a.getSemester().addAufgabe(a);
        } else {
            a.getSemester().addAufgabe(a);
        }
        DatenBankVerwalter.getInstance().insertAufgabe(a);
    }

    /**
     * fuege Aufgabe a hinzu. ohne Semester wird das aktuelle Semester gesetzt
     */
    public void addAufgabe(Aufgabe a) {
        // The Aufgabe enters the in-memory list before it is stored. Only Warnungen are passed to
        // the main window.
        aufgabenListe.add(a);
        insertAufgabe(a);
        if (a instanceof Warnung) {
            hauptFenster.neu(a);
        }
    }

    /**
     * aendert die Aufgabe a mit den Werten von neueAufgabe
     *
     * @throws IllegalArgumentException falls die Aufgabe noch keine Id besitzt
     */
    public void modifyAufgabe(Aufgabe a, Aufgabe neueAufgabe) throws
            IllegalArgumentException {
        // An id of 0 counts as not yet stored and is rejected before any attribute changes.
        if (a.getId() == 0) {
            throw new IllegalArgumentException();
        }
        a.setAttribute(neueAufgabe);
        DatenBankVerwalter.getInstance().updateAufgabe(a);
    }

    /**
     * erneuert die Beschreibungen aller Warnungen des aktuellen Semesters und speichert sie ab
     */
    public void modifyWarnungen() {
        // Only Aufgaben of the current semester are refreshed. The main window must already be set
        // through addWarnungsListener, since every warning is passed to it.
        Object[] arr = getAufgaben();
        for (int i = 0; i < arr.length; i++) {
            if (arr[i] instanceof Warnung) {
                Warnung a = (Warnung) arr[i];
                if (a instanceof WarnungDozentenUeberschneidung) {
                    WarnungDozentenUeberschneidung w = (WarnungDozentenUeberschneidung) a;
                    try {
                        // If the new description is too long, the exception is caught and the
                        // previous description stays. It is still saved and passed to the main
                        // window.
                        w.setBeschreibung(WarnungDozentenUeberschneidung.
                                          createBeschreibung(w.getDozent(),
                                w.getTermin1(),
                                w.getTermin2()));
                    } catch (ZeichenketteZuLangAusnahme zzla) {}
                    DatenBankVerwalter.getInstance().updateAufgabe(w);
                    hauptFenster.aendern(w, w);
                } else if (a instanceof WarnungGruppenUeberschneidung) {
                    WarnungGruppenUeberschneidung w = (
                            WarnungGruppenUeberschneidung) a;
                    try {
                        w.setBeschreibung(WarnungGruppenUeberschneidung.
                                          createBeschreibung(w.
                                getStudentenGruppe(),
                                w.getTermin1(),
                                w.getTermin2()));
                    } catch (ZeichenketteZuLangAusnahme zzla) {}
                    DatenBankVerwalter.getInstance().updateAufgabe(w);
                    hauptFenster.aendern(w, w);
                } else if (a instanceof WarnungKeinDozent) {
                    WarnungKeinDozent w = (WarnungKeinDozent) a;
                    try {
                        w.setBeschreibung(WarnungKeinDozent.
                                          createBeschreibung(w.
                                getVeranstaltung()));
                    } catch (ZeichenketteZuLangAusnahme zzla) {}
                    DatenBankVerwalter.getInstance().updateAufgabe(w);
                    hauptFenster.aendern(w, w);
                } else if (a instanceof WarnungKeineGruppe) {
                    WarnungKeineGruppe w = (WarnungKeineGruppe) a;
                    try {
                        w.setBeschreibung(WarnungKeineGruppe.createBeschreibung(w.
                                getReihe()));
                    } catch (ZeichenketteZuLangAusnahme zzla) {}
                    DatenBankVerwalter.getInstance().updateAufgabe(w);
                    hauptFenster.aendern(w, w);
                } else if (a instanceof WarnungKeinRaum) {
                    WarnungKeinRaum w = (WarnungKeinRaum) a;
                    try {
                        w.setBeschreibung(WarnungKeinRaum.createBeschreibung(w.
                                getTermin1()));
                    } catch (ZeichenketteZuLangAusnahme zzla) {}
                    DatenBankVerwalter.getInstance().updateAufgabe(w);
                    hauptFenster.aendern(w, w);
                } else if (a instanceof WarnungKeinStandort) {
                    WarnungKeinStandort w = (WarnungKeinStandort) a;
                    try {
                        w.setBeschreibung(WarnungKeinStandort.createBeschreibung(w.
                                getRaum()));
                    } catch (ZeichenketteZuLangAusnahme zzla) {}
                    DatenBankVerwalter.getInstance().updateAufgabe(w);
                    hauptFenster.aendern(w, w);
                } else if (a instanceof WarnungRaumUeberschneidung) {
                    WarnungRaumUeberschneidung w = (
                            WarnungRaumUeberschneidung) a;
                    try {
                        w.setBeschreibung(WarnungRaumUeberschneidung.
                                          createBeschreibung(w.getRaum(),
                                w.getTermin1(),
                                w.getTermin2()));
                    } catch (ZeichenketteZuLangAusnahme zzla) {}
                    DatenBankVerwalter.getInstance().updateAufgabe(w);
                    hauptFenster.aendern(w, w);
                } else if (a instanceof WarnungRaumZuKlein) {
                    WarnungRaumZuKlein w = (WarnungRaumZuKlein) a;
                    try {
                        w.setBeschreibung(WarnungRaumZuKlein.createBeschreibung(w.
                                getRaum(), w.getTermin1()));
                    } catch (ZeichenketteZuLangAusnahme zzla) {}
                    DatenBankVerwalter.getInstance().updateAufgabe(w);
                    hauptFenster.aendern(w, w);
                } else if (a instanceof WarnungDozentSperrzeit) {
                    WarnungDozentSperrzeit w = (WarnungDozentSperrzeit) a;
                    try {
                        w.setBeschreibung(WarnungDozentSperrzeit.
                                          createBeschreibung(w.getDozent(),
                                w.getTermin1()));
                    } catch (ZeichenketteZuLangAusnahme zzla) {}
                    DatenBankVerwalter.getInstance().updateAufgabe(w);
                    hauptFenster.aendern(w, w);
                } else if (a instanceof WarnungRaumSperrzeit) {
                    WarnungRaumSperrzeit w = (WarnungRaumSperrzeit) a;
                    try {
                        w.setBeschreibung(WarnungRaumSperrzeit.
                                          createBeschreibung(w.getRaum(),
                                w.
                                getTermin1()));
                    } catch (ZeichenketteZuLangAusnahme zzla) {}
                    DatenBankVerwalter.getInstance().updateAufgabe(w);
                    hauptFenster.aendern(w, w);
                } else { //WarnungZuvieleStundenVerteilt
                    WarnungZuvieleStundenVerteilt w = (
                            WarnungZuvieleStundenVerteilt) a;
                    try {
                        w.setBeschreibung(WarnungZuvieleStundenVerteilt.
                                          createBeschreibung(w.
                                getVeranstaltung()));
                    } catch (ZeichenketteZuLangAusnahme zzla) {}
                    DatenBankVerwalter.getInstance().updateAufgabe(w);
                    hauptFenster.aendern(w, w);
                }
            }
        }
    }

    /**
     * loescht Aufgabe a
     *
     * @throws IllegalArgumentException falls die Aufgabe noch keine Id besitzt
     */
    public void removeAufgabe(Aufgabe a) throws IllegalArgumentException {
        // Same rule as in modifyAufgabe. Removal then runs in the order database, list, semester,
        // main window.
        if (a.getId() == 0) {
            throw new IllegalArgumentException();
        }
        //aus der Datenbank loeschen
        DatenBankVerwalter.getInstance().deleteAufgabe(a);
        //aus der Liste loeschen
        aufgabenListe.remove(a);
        //aus dem Semester loeschen
        if (a.getSemester() != null) {
            try {
                // An Aufgabe missing from its semester's list does not stop the removal.
                a.getSemester().removeAufgabe(a);
            } catch (ObjektNichtInListeAusnahme onila) {}
        }
        //vom OBLETIA_Hauptfenster loeschen
        if (a instanceof Warnung) {
            // Only Warnungen are shown in the main window, so only they are taken out of it.
            hauptFenster.loeschenOhneSpeichern(a);
        }
    }

    /**
     * gibt alle Aufgaben des angegebenen Semesters zurueck
     *
     * @param s semester, null falls alle Aufgaben zurueckgegeben werden sollen
     * @return alle Aufgaben zu Semester s
     */
    public Object[] getAufgaben(Semester s) {
        LinkedList temp;
        if (s != null) {
            temp = new LinkedList();
            ListIterator li = aufgabenListe.listIterator();
            while (li.hasNext()) {
                Aufgabe a = (Aufgabe) li.next();
                // Semesters are compared by identity, not by equals.
                if (a.getSemester() == s) {
                    temp.add(a);
                }
            }
        } else {
            // Without a semester, Aufgaben of all semesters are returned. toArray builds a new
            // array either way, so callers may remove Aufgaben while walking the result.
            temp = aufgabenListe;
        }
        return temp.toArray();
    }

    /**
     * @return getAufgaben(SemesterVerwalter.getAktuellesSemester())
     */
    public Object[] getAufgaben() {
        return getAufgaben(SemesterVerwalter.getInstance().getAktuellesSemester());
    }

    /**
     * updatet alle Warnungen, indem die Warnungen des aktuellen Semesters entfernt und danach mit den entsprechenden addWarnung-Methoden neu gesetzt werden
     */
    public static void updateAlleWarnungen() {
        // Requires createInstance beforehand, since every step goes through getInstance. The steps
        // below must keep their order: delete, create per Termin, drop mirrored pairs, then Reihen,
        // Veranstaltungen and the rooms of the Termine.
        if (Start.DEBUG) {
            System.out.println("ganz am Anfang");
        }
        Object[] arr;

        //zuerst alle Warnungen loeschen
        Object[] warnungen = AufgabenVerwalter.getInstance().getAufgaben();
        // Only Warnungen of the current semester are deleted. Other Aufgaben and warnings of other
        // semesters stay. Walking the array copy keeps the removals from disturbing this loop.
        for (int i = 0; i < warnungen.length; i++) {
            if (warnungen[i] instanceof Warnung) {
                AufgabenVerwalter.getInstance().removeAufgabe((Aufgabe)
                        warnungen[i]);
            }
        }

        //dann von jedem Termin abfragen, welche Warnungen erstellt werden muessen
        if (Start.DEBUG) {
            System.out.println("nach dem loeschen aller Warnungen");
        }
        // Every overlap is found from both sides. For overlapping Termine A and B, handling A
        // creates a warning with (B, A), and handling B creates one with (A, B). The cleanup loop
        // below removes one copy of each mirrored pair, so this pass must run first.
        arr = TerminVerwalter.getInstance().getTermine();
        for (int i = 0; i < arr.length; i++) {
            Termin t = (Termin) arr[i];
            AufgabenVerwalter.getInstance().addWarnungDozentSperrzeit(t);
            AufgabenVerwalter.getInstance().addWarnungGruppenUeberschneidung(t);
            AufgabenVerwalter.getInstance().addWarnungRaumUeberschneidung(t);
            AufgabenVerwalter.getInstance().
                    addWarnungDozentenUeberschneidung(t);
            AufgabenVerwalter.getInstance().addWarnungRaumSperrzeit(t);
            AufgabenVerwalter.getInstance().addWarnungRaumZuKlein(t);
            AufgabenVerwalter.getInstance().addWarnungKeinRaum(t);
        }
        //dann muessen noch die doppelten Ueberschneidungen mit vertauschten Terminen geloescht werden
        if (Start.DEBUG) {
            System.out.println("vor dem loeschen");
        }
        // This is the instance's live list with Aufgaben of every semester, not an array copy.
        // Removing from it shifts the positions that the index loops below walk over.
        LinkedList aufgaben = AufgabenVerwalter.getInstance().
                              aufgabenListe;
        for (int i = 0; i < aufgaben.size(); i++) {
            Warnung w;
            if (aufgaben.get(i) instanceof WarnungDozentenUeberschneidung ||
                aufgaben.get(i) instanceof WarnungRaumUeberschneidung ||
                aufgaben.get(i) instanceof WarnungGruppenUeberschneidung) {
                w = (Warnung) aufgaben.get(i);
            } else {
                continue;
            }
            boolean weitersuchen = true;
            // The search starts at i itself, but w matches itself only if both its Termine were
            // the same object. Only the first partner found is removed, so each mirrored pair
            // keeps exactly one warning.
            for (int j = i; j < aufgaben.size() && weitersuchen;
                               j++) {
                if (! (aufgaben.get(j) instanceof Warnung)) {
                    continue;
                }
                Warnung w2 = (Warnung) aufgaben.get(j);
                // The partner must be of w's class or a subclass, with w's two Termine in swapped
                // order, compared by identity. Example: w = (B, A) matches w2 = (A, B) but not a
                // second (B, A).
                if (w.getClass().isInstance(w2
                                            )
                    && w2.getTermin1() == w.getTermin2() &&
                    w2.getTermin2() == w.getTermin1()) {
                    // removeAufgabe also deletes the mirrored warning from the database and from
                    // the main window.
                    AufgabenVerwalter.getInstance().removeAufgabe(w2);
                    aufgaben.remove(w2);
                    if (Start.DEBUG) {
                        System.out.println("geloescht");
                    }
                    weitersuchen = false;
                }
            }
        }

        //dann von jeder Reihe schauen, ob vielleicht keine Gruppe mit dieser Reihe assoziiert ist
        arr = KurseVerwalter.getInstance().getReihen();
        for (int i = 0; i < arr.length; i++) {
            Reihe r = (Reihe) arr[i];
            AufgabenVerwalter.getInstance().addWarnungKeineGruppe(r);
        }

        //dann alle Veranstaltungen
        arr = KurseVerwalter.getInstance().getVeranstaltungen();
        for (int i = 0; i < arr.length; i++) {
            Veranstaltung v = (Veranstaltung) arr[i];
            AufgabenVerwalter.getInstance().addWarnungKeinDozent(v);
            AufgabenVerwalter.getInstance().addWarnungZuvieleStundenVerteilt(v);
        }

        //und jeden Raum der Termine einmal
        LinkedList raeume = new LinkedList();
        arr = TerminVerwalter.getInstance().getTermine();
        for (int i = 0; i < arr.length; i++) {
            Raum r = ((Termin) arr[i]).getRaum();
            if (r != null && !raeume.contains(r)) {
                raeume.add(r);
                AufgabenVerwalter.getInstance().addWarnungKeinStandort(r);
            }
        }
    }

    /**
     * entfernt alle Warnungen des Objektes o, bei einem Semester alle Aufgaben
     *
     * @throws IllegalArgumentException falls keine fuer Obejkte sinnvolle Art uebergeben wurde (Dozent, StudentenGruppe, Raum, Reihe, Termin, Veranstaltung, Semester) oder falls eine zu loeschende Aufgabe noch keine Id besitzt
     */
    public void removeAlleWarnungen(Object o) throws IllegalArgumentException {
        if (o instanceof Dozent) {
            for (int i = 0; i < aufgabenListe.size(); i++) {
                if (aufgabenListe.get(i) instanceof Warnung) {
                    Warnung a = (Warnung) aufgabenListe.get(i);
                    if (a.getDozent() == o) {
                        removeAufgabe(a);
                        // removeAufgabe takes the element out of aufgabenListe and moves later
                        // ones down by one. Stepping i back keeps the next element from being
                        // skipped. An Aufgabe with id 0 throws here and stops the loop, and the
                        // ones removed before it stay removed.
                        i--;
                    }
                }
            }
        } else if (o instanceof StudentenGruppe) {
            for (int i = 0; i < aufgabenListe.size(); i++) {
                if (aufgabenListe.get(i) instanceof Warnung) {
                    Warnung a = (Warnung) aufgabenListe.get(i);
                    if (a.getStudentenGruppe() == o) {
                        removeAufgabe(a);
                        i--;
                    }
                }
            }
        } else if (o instanceof Raum) {
            for (int i = 0; i < aufgabenListe.size(); i++) {
                if (aufgabenListe.get(i) instanceof Warnung) {
                    Warnung a = (Warnung) aufgabenListe.get(i);
                    if (a.getRaum() == o) {
                        removeAufgabe(a);
                        i--;
                    }
                }
            }
        } else if (o instanceof Reihe) {
            for (int i = 0; i < aufgabenListe.size(); i++) {
                if (aufgabenListe.get(i) instanceof Warnung) {
                    Warnung a = (Warnung) aufgabenListe.get(i);
                    if (a.getReihe() == o) {
                        removeAufgabe(a);
                        i--;
                    }
                }
            }
        } else if (o instanceof Termin) {
            for (int i = 0; i < aufgabenListe.size(); i++) {
                if (aufgabenListe.get(i) instanceof Warnung) {
                    Warnung a = (Warnung) aufgabenListe.get(i);
                    // Overlap warnings hold two Termine, so a Termin is matched in either
                    // position.
                    if (a.getTermin1() == o || a.getTermin2() == o) {
                        removeAufgabe(a);
                        i--;
                    }
                }
            }
        } else if (o instanceof Veranstaltung) {
            for (int i = 0; i < aufgabenListe.size(); i++) {
                if (aufgabenListe.get(i) instanceof Warnung) {
                    Warnung a = (Warnung) aufgabenListe.get(i);
                    if (a.getVeranstaltung() == o) {
                        removeAufgabe(a);
                        i--;
                    }
                }
            }
        } else if (o instanceof Semester) {
            // For a Semester every Aufgabe is removed, not only warnings.
            for (int i = 0; i < aufgabenListe.size(); i++) {
                Aufgabe a = (Aufgabe) aufgabenListe.get(i);
                if (a.getSemester() == o) {
                    removeAufgabe(a);
                    i--;
                }
            }
        } else {
            throw new IllegalArgumentException("Parameter nicht sinnvoll");
        }
    }

    /**
     * entfernt alle Warnungen vom Typ WarnungDozentenUeberschneidung, die auf o zeigen
     *
     * @throws IllegalArgumentException falls o nicht vom Typ Dozent oder Termin ist oder falls die Warnung noch nicht gespeichert wurde
     */
    public void removeWarnungDozentenUeberschneidung(Object o) throws
            IllegalArgumentException {
        if (o instanceof Dozent) {
            for (int i = 0; i < aufgabenListe.size(); i++) {
                if (aufgabenListe.get(i) instanceof
                    WarnungDozentenUeberschneidung) {
                    Warnung a = (Warnung) aufgabenListe.get(i);
                    if (a.getDozent() == o) {
                        removeAufgabe(a);
                        i--;
                    }
                }
            }
        } else if (o instanceof Termin) {
            for (int i = 0; i < aufgabenListe.size(); i++) {
                if (aufgabenListe.get(i) instanceof
                    WarnungDozentenUeberschneidung) {
                    Warnung a = (Warnung) aufgabenListe.get(i);
                    if (a.getTermin1() == o || a.getTermin2() == o) {
                        removeAufgabe(a);
                        i--;
                    }
                }
            }
        } else {
            throw new IllegalArgumentException("Parameter nicht sinnvoll");
        }
    }

    /**
     * entfernt alle Warnungen vom Typ WarnungGruppenUeberschneidung, die auf o zeigen
     *
     * @throws IllegalArgumentException falls o nicht vom Typ StudentenGruppe oder Termin ist oder falls die Warnung noch nicht gespeichert wurde
     */
    public void removeWarnungGruppenUeberschneidung(Object o) throws
            IllegalArgumentException {
        if (o instanceof StudentenGruppe) {
            for (int i = 0; i < aufgabenListe.size(); i++) {
                if (aufgabenListe.get(i) instanceof
                    WarnungGruppenUeberschneidung) {
                    Warnung a = (Warnung) aufgabenListe.get(i);
                    if (a.getStudentenGruppe() == o) {
                        removeAufgabe(a);
                        i--;
                    }
                }
            }
        } else if (o instanceof Termin) {
            for (int i = 0; i < aufgabenListe.size(); i++) {
                if (aufgabenListe.get(i) instanceof
                    WarnungGruppenUeberschneidung) {
                    Warnung a = (Warnung) aufgabenListe.get(i);
                    if (a.getTermin1() == o || a.getTermin2() == o) {
                        removeAufgabe(a);
                        i--;
                    }
                }
            }
        } else {
            throw new IllegalArgumentException("Parameter nicht sinnvoll");
        }
    }

    /**
     * entfernt alle Warnungen vom Typ WarnungRaumUeberschneidung, die auf o zeigen
     *
     * @throws IllegalArgumentException falls o nicht vom Typ Raum oder Termin ist oder falls die Warnung noch nicht gespeichert wurde
     */
    public void removeWarnungRaumUeberschneidung(Object o) throws
            IllegalArgumentException {
        if (o instanceof Raum) {
            for (int i = 0; i < aufgabenListe.size(); i++) {
                if (aufgabenListe.get(i) instanceof WarnungRaumUeberschneidung) {
                    Warnung a = (Warnung) aufgabenListe.get(i);
                    if (a.getRaum() == o) {
                        removeAufgabe(a);
                        i--;
                    }
                }
            }
        } else if (o instanceof Termin) {
            for (int i = 0; i < aufgabenListe.size(); i++) {
                if (aufgabenListe.get(i) instanceof WarnungRaumUeberschneidung) {
                    Warnung a = (Warnung) aufgabenListe.get(i);
                    if (a.getTermin1() == o || a.getTermin2() == o) {
                        removeAufgabe(a);
                        i--;
                    }
                }
            }
        } else {
            throw new IllegalArgumentException("Parameter nicht sinnvoll");
        }
    }

    /**
     * entfernt alle Warnungen vom Typ WarnungDozentSperrzeit, die auf o zeigen
     *
     * @throws IllegalArgumentException falls o nicht vom Typ Dozent oder Termin ist oder falls die Warnung noch nicht gespeichert wurde
     */
    public void removeWarnungDozentSperrzeit(Object o) throws
            IllegalArgumentException {
        if (o instanceof Dozent) {
            for (int i = 0; i < aufgabenListe.size(); i++) {
                if (aufgabenListe.get(i) instanceof WarnungDozentSperrzeit) {
                    Warnung a = (Warnung) aufgabenListe.get(i);
                    if (a.getDozent() == o) {
                        removeAufgabe(a);
                        i--;
                    }
                }
            }
        } else if (o instanceof Termin) {
            for (int i = 0; i < aufgabenListe.size(); i++) {
                if (aufgabenListe.get(i) instanceof WarnungDozentSperrzeit) {
                    Warnung a = (Warnung) aufgabenListe.get(i);
                    // These warnings hold a single Termin, so only getTermin1 is compared.
                    if (a.getTermin1() == o) {
                        removeAufgabe(a);
                        i--;
                    }
                }
            }
        } else {
            throw new IllegalArgumentException("Parameter nicht sinnvoll");
        }
    }

    /**
     * entfernt alle Warnungen vom Typ WarnungRaumSperrzeit, die auf o zeigen
     *
     * @throws IllegalArgumentException falls o nicht vom Typ Raum oder Termin ist oder falls die Warnung noch nicht gespeichert wurde
     */
    public void removeWarnungRaumSperrzeit(Object o) throws
            IllegalArgumentException {
        if (o instanceof Raum) {
            for (int i = 0; i < aufgabenListe.size(); i++) {
                if (aufgabenListe.get(i) instanceof WarnungRaumSperrzeit) {
                    Warnung a = (Warnung) aufgabenListe.get(i);
                    if (a.getRaum() == o) {
                        removeAufgabe(a);
                        i--;
                    }
                }
            }
        } else if (o instanceof Termin) {
            for (int i = 0; i < aufgabenListe.size(); i++) {
                if (aufgabenListe.get(i) instanceof WarnungRaumSperrzeit) {
                    Warnung a = (Warnung) aufgabenListe.get(i);
                    if (a.getTermin1() == o) {
                        removeAufgabe(a);
                        i--;
                    }
                }
            }
        } else {
            throw new IllegalArgumentException("Parameter nicht sinnvoll");
        }
    }

    /**
     * entfernt alle Warnungen vom Typ WarnungRaumZuKlein, die auf o zeigen
     *
     * @throws IllegalArgumentException falls o nicht vom Typ Raum oder Termin ist oder falls die Warnung noch nicht gespeichert wurde
     */
    public void removeWarnungRaumZuKlein(Object o) throws
            IllegalArgumentException {
        if (o instanceof Raum) {
            for (int i = 0; i < aufgabenListe.size(); i++) {
                if (aufgabenListe.get(i) instanceof WarnungRaumZuKlein) {
                    Warnung a = (Warnung) aufgabenListe.get(i);
                    if (a.getRaum() == o) {
                        removeAufgabe(a);
                        i--;
                    }
                }
            }
        } else if (o instanceof Termin) {
            for (int i = 0; i < aufgabenListe.size(); i++) {
                if (aufgabenListe.get(i) instanceof WarnungRaumZuKlein) {
                    Warnung a = (Warnung) aufgabenListe.get(i);
                    if (a.getTermin1() == o) {
                        removeAufgabe(a);
                        i--;
                    }
                }
            }
        } else {
            throw new IllegalArgumentException("Parameter nicht sinnvoll");
        }
    }

    /**
     * entfernt alle Warnungen vom Typ WarnungZuvieleStundenVerteilt, die auf v zeigen
     */
    public void removeWarnungZuvieleStundenVerteilt(Veranstaltung v) {
        for (int i = 0; i < aufgabenListe.size(); i++) {
            if (aufgabenListe.get(i) instanceof WarnungZuvieleStundenVerteilt) {
                Warnung a = (Warnung) aufgabenListe.get(i);
                if (a.getVeranstaltung() == v) {
                    removeAufgabe(a);
                    i--;
                }
            }
        }
    }

    /**
     * entfernt alle Warnungen vom Typ WarnungKeinDozent, die auf v zeigen
     */
    public void removeWarnungKeinDozent(Veranstaltung v) {
        for (int i = 0; i < aufgabenListe.size(); i++) {
            if (aufgabenListe.get(i) instanceof WarnungKeinDozent) {
                Warnung a = (Warnung) aufgabenListe.get(i);
                if (a.getVeranstaltung() == v) {
                    removeAufgabe(a);
                    i--;
                }
            }
        }
    }

    /**
     * entfernt alle Warnungen vom Typ WarnungKeineGruppe, die auf r zeigen
     */
    public void removeWarnungKeineGruppe(Reihe r) {
        for (int i = 0; i < aufgabenListe.size(); i++) {
            if (aufgabenListe.get(i) instanceof WarnungKeineGruppe) {
                Warnung a = (Warnung) aufgabenListe.get(i);
                if (a.getReihe() == r) {
                    removeAufgabe(a);
                    i--;
                }
            }
        }
    }

    /**
     * entfernt alle Warnungen vom Typ WarnungKeinStandort, die auf r zeigen
     */
    public void removeWarnungKeinStandort(Raum r) {
        for (int i = 0; i < aufgabenListe.size(); i++) {
            if (aufgabenListe.get(i) instanceof WarnungKeinStandort) {
                Warnung a = (Warnung) aufgabenListe.get(i);
                if (a.getRaum() == r) {
                    removeAufgabe(a);
                    i--;
                }
            }
        }
    }

    /**
     * entfernt alle Warnungen vom Typ WarnungKeinRaum, die auf t zeigen
     */
    public void removeWarnungKeinRaum(Termin t) {
        for (int i = 0; i < aufgabenListe.size(); i++) {
            if (aufgabenListe.get(i) instanceof WarnungKeinRaum) {
                Warnung a = (Warnung) aufgabenListe.get(i);
                if (a.getTermin1() == t) {
                    removeAufgabe(a);
                    i--;
                }
            }
        }
    }

    /**
     * prueft, ob Dozenten, die die Veranstaltung des Termins leiten, noch einen anderen Termin zum gleichen Zeitpunkt haben und erstellt dann WarnungDozentenUeberschneidungen
     */
    public void addWarnungDozentenUeberschneidung(Termin t) {
        // Requires t to have a Veranstaltung. Every Termin of every Veranstaltung the Dozent leads
        // is compared, including the other Termine of t's own Veranstaltung. Each Dozent of t gets
        // a separate warning.
        Object[] dozenten = t.getVeranstaltung().getDozenten();
        for (int i = 0; i < dozenten.length; i++) { //rufe fuer alle Dozenten dieser Veranstaltung ab, ob er noch andere Termine zum gleichen zeitpunkt hat
            Dozent d = (Dozent) dozenten[i];
            Object[] veranstaltungen = d.getVeranstaltungen();
            for (int j = 0; j < veranstaltungen.length; j++) { //alle Veranstaltungen durchgehen
                Veranstaltung v = (Veranstaltung) veranstaltungen[j];
                Object[] termine = v.getTermine();
                for (int k = 0; k < termine.length; k++) { //alle Termine durchgehen
                    Termin termin2 = (Termin) termine[k];
                    if (termin2.getZeitAnfang().isUeberschneidung(t.getZeitAnfang())
                        && termin2 != t) { //dieser Termin ist gleichzeitig und leider nicht der gleiche!
                        // The found Termin goes first and t second, so the same overlap seen from
                        // the other Termin yields the swapped pair.
                        addAufgabe(new
                                WarnungDozentenUeberschneidung(d, termin2, t));
                    }
                }
            }
        }
    }

    /**
     * prueft, ob Gruppen der Reihe des Termins einen gleichzeitigen Termin haben und erstellt dann evtl. WarnungGruppenUeberschneidung, und zwar nur zum uebergebenen Termin
     */
    public void addWarnungGruppenUeberschneidung(Termin t) {
        boolean darfUeberlappen = t.getVeranstaltung().getDarfUeberlappen();
        // Requires t's Veranstaltung to have a Reihe. All Reihen of each group are searched, so
        // overlaps across Reihen are found too.
        Object[] gruppen = t.getVeranstaltung().getReihe().getStudentenGruppen();
        for (int i = 0; i < gruppen.length; i++) {
            StudentenGruppe s = (StudentenGruppe) gruppen[i];
            Object[] reihen = s.getReihen();
            for (int j = 0; j < reihen.length; j++) {
                Reihe r = (Reihe) reihen[j];
                Object[] veranstaltungen = r.getVeranstaltungen();
                for (int k = 0; k < veranstaltungen.length; k++) {
                    // The other Veranstaltung is skipped only when both it and the Veranstaltung
                    // of t allow overlapping. Example: t allows it but v does not, so v's Termine
                    // are still checked.
                    Veranstaltung v = (Veranstaltung) veranstaltungen[k];
                    // sind 'darfUeberlappen' gesetzt, dann sind darf-ueberlappen Veranstaltungen kein Grund fuer eine Warnung
                    if(!darfUeberlappen || !v.getDarfUeberlappen()) {
                        Object[] termine = v.getTermine();
                        for (int l = 0; l < termine.length; l++) {
                            Termin termin = (Termin) termine[l];
                            // The identity check keeps t from overlapping with itself.
                            if (termin.getZeitAnfang().isUeberschneidung(t.getZeitAnfang()) && termin != t) {
                                addAufgabe(new WarnungGruppenUeberschneidung(s,
                                        termin, t));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * prueft, ob im Raum des Termins ein anderer gleichzeitiger Termin liegt und erstellt dann evtl. eine WarnungRaumUeberschneidung zwischen dem uebergebenen und dem bereits bestehenden Termin
     */
    public void addWarnungRaumUeberschneidung(Termin t) {
        // A Termin without a room is left to addWarnungKeinRaum.
        if (t.getRaum() != null) {
            Raum r = t.getRaum();
            Object[] termine = r.getTermine();
            for (int i = 0; i < termine.length; i++) {
                Termin t2 = (Termin) termine[i];
                if (t2.getZeitAnfang().isUeberschneidung(t.getZeitAnfang()) &&
                    t2 != t) {
                    addAufgabe(new
                            WarnungRaumUeberschneidung(r, t2, t));
                }
            }
        }
    }

    /**
     * prueft, ob der Termin in die Sperrzeit eines der Dozenten, die die Veranstaltung des Termins leiten, faellt und erstellt dann evtl. eine WarnungDozentSperrzeit
     */
    public void addWarnungDozentSperrzeit(Termin t) {
        Object[] dozenten = t.getVeranstaltung().getDozenten();
        for (int i = 0; i < dozenten.length; i++) {
            Dozent d = (Dozent) dozenten[i];
            Object[] sperrzeiten = d.getSperrZeiten();
            for (int j = 0; j < sperrzeiten.length; j++) {
                Zeitslot z = (Zeitslot) sperrzeiten[j];
                // Only the starting slot is compared: a Sperrzeit matches when its weekday and
                // hour equal the Termin's starting weekday and hour. Each matching Sperrzeit adds
                // its own warning.
                if (z.getWochentag() ==
                    t.getZeitAnfang().getWochentag() &&
                    z.getStunde() == t.getZeitAnfang().getStunde()) {
                    addAufgabe(new
                            WarnungDozentSperrzeit(d, t));
                }
            }
        }
    }

    /**
     * prueft, ob der Termin in die Sperrzeit seines Raumes faellt
     */
    public void addWarnungRaumSperrzeit(Termin t) {
        Raum r = t.getRaum();
        // A Termin without a room has no room Sperrzeiten to check.
        if (r != null) {
            Object[] sperrzeiten = r.getSperrZeiten();
            for (int i = 0; i < sperrzeiten.length; i++) {
                Zeitslot z = (Zeitslot) sperrzeiten[i];
                if (z.getWochentag() ==
                    t.getZeitAnfang().getWochentag() &&
                    z.getStunde() == t.getZeitAnfang().getStunde()) {
                    addAufgabe(new
                            WarnungRaumSperrzeit(r, t));
                }
            }
        }
    }

    /**
     * prueft, ob der Raum zu klein ist, wobei die Kapazitaet mit RAUMUNSICHERHEITSFAKTOR multipliziert wird
     */
    public void addWarnungRaumZuKlein(Termin t) {
        // A participant count of 0, and below a capacity of 0, skip the check, so missing numbers
        // never produce a warning.
        if (t.getVeranstaltung().getAnzahlTeilnehmer() != 0) {
            int anzahl = t.getVeranstaltung().getAnzahlTeilnehmer();
            if (t.getRaum() != null) {
                Raum r = t.getRaum();
                // The capacity is scaled by RAUMUNSICHERHEITSFAKTOR and truncated to int before
                // comparing. Example: capacity 50 gives 60, so only 61 or more participants warn.
                // Capacity 7 gives 8.4, truncated to 8, so 9 or more warn.
                if (r.getKapazitaet() != 0 &&
                    (int) (r.getKapazitaet() * RAUMUNSICHERHEITSFAKTOR) < anzahl) {
                    addAufgabe(new
                            WarnungRaumZuKlein(t.getRaum(), t));
                }
            }
        }
    }

    /**
     * prueft, ob der Veranstaltung mehr Stunden verteilt wurden, als sie Dauer besitzt (und erstellt dann eine WarnungZuvieleStundenVerteilt)
     */
    public void addWarnungZuvieleStundenVerteilt(Veranstaltung v) {
        int zaehler = 0;
        Object[] termine = v.getTermine();
        for (int i = 0; i < termine.length; i++) {
            Termin termin = (Termin) termine[i];
            // Each Termin's duration is summed, and the warning comes only when the sum strictly
            // exceeds the Veranstaltung's Dauer. Example: Dauer 4 with Termine of 2 and 2 gives no
            // warning, while 2 and 3 sums to 5 and warns.
            zaehler += termin.getZeitAnfang().getDauer();
        }
        if (zaehler > v.getDauer()) {
            addAufgabe(new
                    WarnungZuvieleStundenVerteilt(v));
        }
    }

    /**
     * prueft ob der Termin t keinen Raum besitzt und erstellt dann eine WarnungKeinRaum
     */
    public void addWarnungKeinRaum(Termin t) {
        if (t.getRaum() == null) {
            addAufgabe(new WarnungKeinRaum(t));
        }
    }

    /**
     * prueft, ob die Veranstaltung v keinen Dozenten besitzt und erstellt dann eine WarnungKeinDozent
     */
    public void addWarnungKeinDozent(Veranstaltung v) {
        // An empty Dozent array is what creates the warning.
        if (v.getDozenten().length == 0) {
            addAufgabe(new WarnungKeinDozent(v));
        }
    }

    /**
     * prueft, ob die Reihe r keine StudentenGruppen besitzt und erstellt dann eine WarnungKeineGruppe
     */
    public void addWarnungKeineGruppe(Reihe r) {
        // An empty StudentenGruppen array is what creates the warning.
        if (r.getStudentenGruppen().length == 0) {
            addAufgabe(new WarnungKeineGruppe(r));
        }
    }

    /**
     * prueft, ob der Raum keinen Standort besitzt und erstellt dann eine WarnungKeinStandort
     */
    public void addWarnungKeinStandort(Raum r) {
        // Only a null Standort creates the warning.
        if (r.getStandort() == null) {
            addAufgabe(new WarnungKeinStandort(r));
        }
    }

}
