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
}
