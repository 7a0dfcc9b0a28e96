package obletia.data;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.LinkedList;

import obletia.ui.hauptfenster.OBLETIA_Hauptfenster;

/**
 * Hilfe der Tests: leert die Datenbank test und laedt die Verwalter in der Reihenfolge von
 * SystemKern.runObletia, auch erneut wie nach einem Neustart.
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
        Field schaltstelle = Schaltstelle.class.getDeclaredField("objectReference");
        schaltstelle.setAccessible(true);
        schaltstelle.set(null, null);
        for (Class k : VERWALTER) {
            Field f = k.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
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

    /**
     * Legt ein Semester mit Plaenen an: zwei Gruppen in der Reihe Grundlagen, zwei Dozenten, zwei
     * Raeume; Termine: Programmieren Mo 8 und Mi 10 in A 101 (Mueller), Analysis Di 9 in B 202.
     */
    public static Semester beispielPlan() throws Exception {
        Semester sem = neuesSemester("WS 26/27");
        Standort ort = new Standort(sem);
        ort.setBezeichnung("Campus Nord");
        LokationsVerwalter.getInstance().addStandort(ort);
        Raum[] raum = new Raum[2];
        Dozent[] doz = new Dozent[2];
        StudentenGruppe[] gruppe = new StudentenGruppe[2];
        Reihe reihe = new Reihe(sem);
        reihe.setBezeichnung("Grundlagen");
        for (int i = 0; i < 2; i++) {
            raum[i] = new Raum();
            raum[i].setBezeichnung(i == 0 ? "A 101" : "B 202");
            raum[i].setKapazitaet(40);
            raum[i].setStandort(ort);
            LokationsVerwalter.getInstance().addRaum(raum[i]);
            doz[i] = new Dozent();
            doz[i].setName(i == 0 ? "Mueller" : "Schmidt");
            doz[i].setVorName(i == 0 ? "Anna" : "Bernd");
            doz[i].setSemester(sem);
            DozentenVerwalter.getInstance().addDozent(doz[i]);
            gruppe[i] = new StudentenGruppe();
            gruppe[i].setBezeichnung(i == 0 ? "Informatik 1" : "Mathematik 1");
            gruppe[i].setAnzahlStudenten(20);
            gruppe[i].setSemester(sem);
            StudentenGruppenVerwalter.getInstance().addStudentenGruppe(gruppe[i]);
            reihe.addStudentenGruppe(gruppe[i]);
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
        for (int[] t : termine) {
            Termin termin = new Termin();
            termin.setVeranstaltung(v[t[0]]);
            termin.setZeitAnfang(new Zeitslot(t[1], t[2]));
            termin.setRaum(raum[t[3]]);
            TerminVerwalter.getInstance().addTermin(termin);
        }
        return sem;
    }
}
