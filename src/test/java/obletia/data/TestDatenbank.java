package obletia.data;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.LinkedList;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import obletia.ui.hauptfenster.OBLETIA_Hauptfenster;

/**
 * Hilfe der Tests: leert die Datenbank test und laedt die Verwalter in der Reihenfolge von
 * SystemKern.runObletia, auch erneut wie nach einem Neustart. Dazu: private Felder lesen und
 * setzen, in Dialoge tippen und klicken, Daten eines Semesters anlegen.
 */
public class TestDatenbank {
    /** Die Datenbank der Tests, voreingestellt test wie im Programm. */
    public static final String NAME = System.getProperty("testdb", "test");
    public static final String URL = "jdbc:mysql://127.0.0.1/" + NAME + "?user=root&password=";

    /** Das Hauptfenster, das die Warnungen anzeigt, wie nach dem Programmstart. */
    public static OBLETIA_Hauptfenster hauptfenster;

    private static final Class[] VERWALTER = {DatenBankVerwalter.class, SemesterVerwalter.class,
            KurseVerwalter.class, LokationsVerwalter.class, DozentenVerwalter.class,
            StudentenGruppenVerwalter.class, TerminVerwalter.class, AufgabenVerwalter.class};

    /** Loescht alle Tabellen der Datenbank test. */
    public static void leeren() throws Exception {
        try (Connection c = DriverManager.getConnection(URL); Statement s = c.createStatement()) {
            LinkedList tabellen = new LinkedList();
            ResultSet set = s.executeQuery("SHOW TABLES");
            while (set.next()) tabellen.add(set.getString(1));
            for (Object t : tabellen) s.executeUpdate("DROP TABLE `" + t + "`");
        }
    }

    /** Leert die Datenbank und startet die Verwalter wie beim Programmstart. */
    public static void starten() throws Exception {
        vergessen();
        leeren();
        laden();
    }

    /** Vergisst alle Verwalter und liest die Daten neu aus der Datenbank, wie nach einem Neustart. */
    public static void neuLaden() throws Exception {
        DatenBankVerwalter.getInstance().doSynchronisieren();
        vergessen();
        laden();
    }

    private static void vergessen() throws Exception {
        if (hauptfenster != null) hauptfenster.dispose();
        setze(Schaltstelle.class, null, "objectReference", null);
        for (Class k : VERWALTER) setze(k, null, "instance", null);
    }

    private static void laden() throws Exception {
        DatenBankVerwalter.createInstance("com.mysql.jdbc.Driver", "mysql://127.0.0.1/", NAME, "root", "", true);
        SemesterVerwalter.createInstance();
        SemesterVerwalter.getInstance().setAktuellesSemester(0);
        KurseVerwalter.createInstance();
        LokationsVerwalter.createInstance();
        DozentenVerwalter.createInstance();
        StudentenGruppenVerwalter.createInstance();
        TerminVerwalter.createInstance();
        AufgabenVerwalter.createInstance();
        hauptfenster = new OBLETIA_Hauptfenster();
    }

    /** Legt ein Semester an und oeffnet es im Hauptfenster, wie FensterSemester es tut. */
    public static Semester neuesSemester(String name) throws Exception {
        Semester neu = SemesterVerwalter.getInstance().createSemester(null, name);
        SemesterVerwalter.getInstance().setAktuellesSemester(neu);
        hauptfenster.setSemester(neu);
        return neu;
    }

    /** Zaehlt die Zeilen einer Tabelle. */
    public static int zeilen(String tabelle) throws Exception {
        try (Connection c = DriverManager.getConnection(URL); Statement s = c.createStatement()) {
            ResultSet set = s.executeQuery("SELECT COUNT(*) FROM " + tabelle);
            set.next();
            return set.getInt(1);
        }
    }

    /** Liest ein privates Feld, das die Klasse des Objekts deklariert. */
    public static Object feld(Object objekt, String name) throws Exception {
        Field f = objekt.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(objekt);
    }

    /** Setzt ein privates Feld der Klasse k im Objekt (null bei einem statischen Feld). */
    public static void setze(Class k, Object objekt, String name, Object wert) throws Exception {
        Field f = k.getDeclaredField(name);
        f.setAccessible(true);
        f.set(objekt, wert);
    }

    /** Setzt den Text und meldet das Loslassen einer Taste, wie beim Tippen. */
    public static void tippe(JTextField feld, String text) {
        feld.setText(text);
        for (KeyListener l : feld.getKeyListeners())
            l.keyReleased(new KeyEvent(feld, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_A, 'a'));
    }

    /** Tippt den Text in das Textfeld des Dialogs. */
    public static void tippe(Object dialog, String name, String text) throws Exception {
        tippe((JTextField) feld(dialog, name), text);
    }

    /** Drueckt den Knopf des Dialogs auf dem Event-Thread, wie ein Klick: eine Rueckfrage, die er oeffnet, laeuft dort. */
    public static void klick(Object dialog, String knopf) throws Exception {
        AbstractButton b = (AbstractButton) feld(dialog, knopf);
        if (SwingUtilities.isEventDispatchThread()) b.doClick();
        else SwingUtilities.invokeAndWait(b::doClick);
    }

    /** Zeigt das neue Objekt im Hauptfenster, wie es sein Dialog tut, und gibt es zurueck. */
    public static <T> T zeige(T objekt) {
        hauptfenster.neu(objekt);
        return objekt;
    }

    // Die folgenden legen ein Objekt an und speichern es; im Hauptfenster erscheint es erst mit zeige.

    public static Standort standort(Semester semester, String name) throws Exception {
        Standort ort = new Standort(semester);
        ort.setBezeichnung(name);
        LokationsVerwalter.getInstance().addStandort(ort);
        return ort;
    }

    public static Raum raum(Standort ort, String name, int kapazitaet, Zeitslot... sperrZeiten) throws Exception {
        Raum raum = new Raum();
        raum.setBezeichnung(name);
        raum.setKapazitaet(kapazitaet);
        raum.setStandort(ort);
        for (Zeitslot z : sperrZeiten) raum.addSperrZeit(z);
        LokationsVerwalter.getInstance().addRaum(raum);
        return raum;
    }

    public static Dozent dozent(Semester semester, String name, Zeitslot... sperrZeiten) throws Exception {
        Dozent dozent = new Dozent();
        dozent.setName(name);
        dozent.setSemester(semester);
        for (Zeitslot z : sperrZeiten) dozent.addSperrZeit(z);
        DozentenVerwalter.getInstance().addDozent(dozent);
        return dozent;
    }

    public static StudentenGruppe gruppe(Semester semester, String name, int studenten, boolean historie) throws Exception {
        StudentenGruppe gruppe = new StudentenGruppe();
        gruppe.setBezeichnung(name);
        gruppe.setAnzahlStudenten(studenten);
        gruppe.setHistorie(historie);
        gruppe.setSemester(semester);
        StudentenGruppenVerwalter.getInstance().addStudentenGruppe(gruppe);
        return gruppe;
    }

    /** Eine Reihe des Semesters mit der Gruppe, ohne Gruppe bei null. */
    public static Reihe reihe(Semester semester, String name, StudentenGruppe gruppe) throws Exception {
        Reihe reihe = new Reihe(semester);
        reihe.setBezeichnung(name);
        if (gruppe != null) reihe.addStudentenGruppe(gruppe);
        KurseVerwalter.getInstance().addReihe(reihe);
        return reihe;
    }

    /** Eine Veranstaltung der Reihe mit zwei Stunden. */
    public static Veranstaltung veranstaltung(Reihe reihe, String name, int teilnehmer, boolean darfUeberlappen,
            Object... dozenten) throws Exception {
        Veranstaltung v = new Veranstaltung();
        v.setBezeichnung(name);
        v.setReihe(reihe);
        v.setAnzahlTeilnehmer(teilnehmer);
        v.setDauer(2);
        v.setDarfUeberlappen(darfUeberlappen);
        v.setDozenten(dozenten);
        KurseVerwalter.getInstance().addVeranstaltung(v);
        return v;
    }

    /** Ein Termin der Veranstaltung am Tag zur Stunde, ohne Raum bei null. */
    public static Termin termin(Veranstaltung v, Raum raum, int tag, int stunde) {
        Termin t = new Termin();
        t.setVeranstaltung(v);
        t.setZeitAnfang(new Zeitslot(tag, stunde));
        t.setRaum(raum);
        TerminVerwalter.getInstance().addTermin(t);
        return t;
    }

    /**
     * Legt ein Semester mit Plaenen an: zwei Gruppen in der Reihe Grundlagen, zwei Dozenten, zwei
     * Raeume; Termine: Programmieren Mo 8 und Mi 10 in A 101 (Mueller), Analysis Di 9 in B 202.
     */
    public static Semester beispielPlan() throws Exception {
        Semester sem = neuesSemester("WS 26/27");
        Standort ort = standort(sem, "Campus Nord");
        Raum[] raeume = new Raum[2];
        Dozent[] doz = new Dozent[2];
        Reihe reihe = new Reihe(sem);
        reihe.setBezeichnung("Grundlagen");
        for (int i = 0; i < 2; i++) {
            raeume[i] = raum(ort, i == 0 ? "A 101" : "B 202", 40);
            doz[i] = new Dozent();
            doz[i].setName(i == 0 ? "Mueller" : "Schmidt");
            doz[i].setVorName(i == 0 ? "Anna" : "Bernd");
            doz[i].setSemester(sem);
            DozentenVerwalter.getInstance().addDozent(doz[i]);
            reihe.addStudentenGruppe(gruppe(sem, i == 0 ? "Informatik 1" : "Mathematik 1", 20, false));
        }
        KurseVerwalter.getInstance().addReihe(reihe);
        int[][] termine = {{0, Zeitslot.MONTAG, 8, 0}, {0, Zeitslot.MITTWOCH, 10, 0}, {1, Zeitslot.DIENSTAG, 9, 1}};
        Veranstaltung[] v = new Veranstaltung[2];
        for (int i = 0; i < 2; i++) {
            v[i] = new Veranstaltung();
            v[i].setBezeichnung(i == 0 ? "Programmieren" : "Analysis");
            v[i].setKuerzel(i == 0 ? "PRG" : "ANA");
            v[i].setReihe(reihe);
            v[i].addDozent(doz[i]);
            KurseVerwalter.getInstance().addVeranstaltung(v[i]);
        }
        for (int[] t : termine) termin(v[t[0]], raeume[t[3]], t[1], t[2]);
        return sem;
    }
}
