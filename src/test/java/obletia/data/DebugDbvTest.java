/*
 * Runs DEBUG_DBV with System.out captured and the debug flag on, and checks the text it prints. On
 * the example plan, -out reports no problems. After a room loses its link to a Termin, -out
 * reports exactly that. -dozenten creates a lecturer and three blocked-time rows. With no
 * arguments it prints the usage.
 */
package obletia.data;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import obletia.Start;

/**
 * DEBUG_DBV auf der Kommandozeile und im Debug-Menue: -out prueft das Datenmodell, -dozenten legt
 * einen Dozenten an, ohne Argument erscheint die Anleitung.
 */
public class DebugDbvTest {

    /** Die Ausgabe von DEBUG_DBV mit den Argumenten, ausfuehrlich wie mit -debug. */
    private static String ausgabe(String... argumente) throws Throwable {
        // The old stream is restored in finally, even if DEBUG_DBV throws.
        PrintStream alt = System.out;
        ByteArrayOutputStream puffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(puffer, true));
        Start.DEBUG = true;
        try {
            // With no arguments the test goes through main, which prints the usage. Otherwise the
            // constructor runs the given option.
            if (argumente.length == 0) DEBUG_DBV.main(argumente);
            else new DEBUG_DBV(argumente);
        } finally {
            // Resetting the global flag keeps other tests from producing verbose output.
            Start.DEBUG = false;
            System.setOut(alt);
        }
        return puffer.toString();
    }

    @Test
    public void outFindetInStimmigenDatenKeineKonflikte() throws Throwable {
        TestDatenbank.starten();
        TestDatenbank.beispielPlan();
        String s = ausgabe("-out");
        assertTrue(s, s.contains("[3] Dienstag 9 Uhr") && s.contains("(Termin: 1 2)"));
        assertTrue(s, s.contains("keine Konsistenzprobleme im Datenmodell gefunden."));
    }

    @Test
    public void outMeldetEineFehlendeRueckReferenz() throws Throwable {
        TestDatenbank.starten();
        TestDatenbank.beispielPlan();
        Termin termin = (Termin) TerminVerwalter.getInstance().getTermine()[0];
        // Only the room's side of the link is removed. The Termin still points to its room, which
        // gives the one-sided inconsistency that -out must report.
        termin.getRaum().removeTermin(termin);
        String s = ausgabe("-out");
        assertTrue(s, s.contains("Gefundene Konsistenzprobleme im Datenmodell:\n5> Raum 1 hat keine Rueck-Referenz zum Termin-Objekt 1"));
    }

    @Test
    public void dozentenBehaeltSeineSperrzeiten() throws Throwable {
        TestDatenbank.starten();
        assertTrue(ausgabe("-dozenten").contains("Prof. Erika Beispiel"));
        assertEquals(3, TestDatenbank.zeilen("dozenten_sperrzeiten"));
    }

    @Test
    public void ohneArgumentDieAnleitung() throws Throwable {
        assertTrue(ausgabe().contains("Usage:\n\tDEBUG_DBV { -out | -dozenten }\n\tDEBUG_DBV -help"));
    }
}
