/*
 * Starts the managers on an emptied database and checks three things. Every required table must
 * exist and be empty. A row inserted directly over JDBC must appear after a reload. The overlap
 * flag of a Veranstaltung must survive saving and reloading.
 */
package obletia.data;

import static org.junit.Assert.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.junit.Test;

/**
 * Der Start legt in einer leeren Datenbank die Tabellen an und liest, was darin steht.
 */
public class DatenBankStartTest {

    @Test
    public void startLegtTabellenAnUndLiestDaten() throws Exception {
        TestDatenbank.starten();
        for (String tabelle : DatenBankKonstanten.getBenoetigteTabellen()) {
            // A table that was not created makes the COUNT query throw, so this also checks that
            // the table exists.
            assertEquals(tabelle, 0, TestDatenbank.zeilen(tabelle));
        }
        // The insert bypasses the managers, so only the fresh read in neuLaden can pick it up.
        try (Connection c = DriverManager.getConnection(TestDatenbank.URL); Statement s = c.createStatement()) {
            s.executeUpdate("INSERT INTO semester (bezeichnung) VALUES ('WS 26/27')");
        }
        TestDatenbank.neuLaden();
        Object[] semester = SemesterVerwalter.getInstance().getSemester();
        assertEquals(1, semester.length);
        assertEquals("WS 26/27", ((Semester) semester[0]).getBezeichnung());
    }

    @Test
    public void darfUeberlappenWirdGespeichert() throws Exception {
        TestDatenbank.starten();
        Semester semester = TestDatenbank.neuesSemester("SS 27");
        TestDatenbank.veranstaltung(TestDatenbank.reihe(semester, "Informatik 1", null), "Tutorium", 0, true);

        TestDatenbank.neuLaden();
        // Index 0 is the only Veranstaltung created in this test, read back from the database.
        Veranstaltung gelesen = (Veranstaltung) KurseVerwalter.getInstance().getVeranstaltungen(null)[0];
        assertEquals("Tutorium", gelesen.getBezeichnung());
        assertTrue(gelesen.getDarfUeberlappen());
    }
}
