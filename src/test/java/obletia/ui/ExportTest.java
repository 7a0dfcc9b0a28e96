/*
 * Checks each export format against the sample plan of the first student group. The HTML, TXT, CSV
 * and RTF exporters write into a PrintWriter, which text captures as a String. Graphic and
 * dialog-driven exports write files into a temporary folder, and these are read back as text or
 * decoded as images and checked with dunkel. waehle runs an export that opens a JFileChooser on
 * the event thread, finds that dialog from the test thread and picks filter and file in it.
 */
package obletia.ui;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.LinkedList;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

import org.apache.commons.imaging.Imaging;
import org.junit.Before;
import org.junit.Test;

import obletia.data.StudentenGruppe;
import obletia.data.StudentenGruppenVerwalter;
import obletia.data.TerminVerwalter;
import obletia.data.TestDatenbank;

/**
 * Der Export eines Plans (Planfenster) und aller Plaene (Datei > Exportieren) schreibt die Termine
 * der Gruppe Informatik 1: PRG Mo 8 und Mi 10 in A 101, ANA Di 9 in B 202.
 */
public class ExportTest {

    private LinkedList[][] plan;
    private File ordner;

    @Before
    public void daten() throws Exception {
        TestDatenbank.starten();
        TestDatenbank.beispielPlan();
        StudentenGruppe gruppe = (StudentenGruppe) StudentenGruppenVerwalter.getInstance().getStudentenGruppen()[0];
        plan = TerminVerwalter.getInstance().getPlan(gruppe);
        // A new temporary folder for each test keeps files from an earlier test from satisfying a
        // later assertion.
        ordner = Files.createTempDirectory("export").toFile();
    }

    /** Der Text, den ein Textexport in seinen PrintWriter schreibt. */
    private static String text(java.util.function.Consumer<PrintWriter> export) {
        // Each lambda only constructs an exporter, so the String read after accept holds whatever
        // the constructor wrote.
        StringWriter s = new StringWriter();
        export.accept(new PrintWriter(s, true));
        return s.toString();
    }

    private static void enthaeltTermine(String text) {
        // Short name and room are expected with three spaces between them, as in PRG   A 101. The
        // whole text is the failure message.
        assertTrue(text, text.contains("PRG   A 101") && text.contains("ANA   B 202"));
        assertTrue(text, text.contains("Informatik 1"));
    }

    @Test
    public void html() {
        String s = text(pw -> new HTMLExport(plan, pw, "Stundenplan Informatik 1", ""));
        enthaeltTermine(s);
        assertTrue(s.trim().endsWith("</html>"));
    }

    @Test
    public void txt() {
        enthaeltTermine(text(pw -> new TXTExport(plan, pw, "Informatik 1", "")));
    }

    @Test
    public void csv() {
        String s = text(pw -> new CSVExport(plan, pw, "Informatik 1", ""));
        enthaeltTermine(s);
        assertTrue(s, s.contains("08:00  ;PRG   A 101;"));
    }

    @Test
    public void rtf() {
        String s = text(pw -> new RTFExport(plan, pw, "Informatik 1", ""));
        enthaeltTermine(s);
        assertTrue(s.startsWith("{\\rtf1"));
    }

    /** Dunkle Bildpunkte im Rechteck (x, y, Breite, Hoehe). */
    static int dunkel(BufferedImage bild, int x, int y, int b, int h) {
        // Only the lowest byte of each pixel, its blue part, is compared with 128, which is enough
        // for dark text on white; a 45 by 9 box checks 405 pixels. The rectangle must lie inside
        // the image, or getRGB throws.
        int n = 0;
        for (int i = x; i < x + b; i++)
            for (int j = y; j < y + h; j++)
                if ((bild.getRGB(i, j) & 0xff) < 128) n++;
        return n;
    }

    /** Das Bild hat die Breite des Plans; Montag 8 Uhr traegt "PRG   A 101", Montag 9 Uhr ist leer. */
    private static void zeigtPlan(String format, BufferedImage bild) {
        // 850 is the width every format must give the plan image.
        assertEquals(format, 850, bild.getWidth());
        assertTrue(format, dunkel(bild, 130, 97, 45, 9) > 20);
        assertTrue(format, dunkel(bild, 130, 132, 45, 9) < 3);
    }

    @Test
    public void grafikUeberJimi() throws Exception {
        for (String format : new String[] {"png", "jpg", "bmp"}) {
            File datei = new File(ordner, "plan." + format);
            // The constructor writes the file, which ImageIO then reads back for png, jpg and bmp.
            new GrafikExport(plan, format, datei.getPath(), "Informatik 1", "");
            BufferedImage bild = ImageIO.read(datei);
            zeigtPlan(format, bild);
        }
    }

    /** Fuehrt die Aktion auf dem Event-Thread aus und waehlt im Dateidialog, der sich oeffnet, Filter und Datei. */
    private static void waehle(Runnable aktion, String endung, File datei) throws Exception {
        // invokeLater is used, not invokeAndWait, because the action blocks in a modal file
        // dialog. The FutureTask lets t.get wait for the action's end and rethrow what it throws.
        FutureTask<Object> t = new FutureTask<Object>(aktion, null);
        SwingUtilities.invokeLater(t);
        JFileChooser fc = null;
        // Polls every 50 ms for up to 200 rounds, about 10 seconds, until a showing window
        // contains a JFileChooser.
        for (int i = 0; i < 200 && fc == null; i++) {
            Thread.sleep(50);
            for (Window w : Window.getWindows())
                if (w.isShowing() && fc == null) fc = suche(w);
        }
        assertNotNull("kein Dateidialog", fc);
        final JFileChooser chooser = fc;
        // Swing requires the chooser to be changed on the event thread. The filter whose
        // description is a dot plus the extension, such as .csv, is selected; if none matches, the
        // current filter stays.
        SwingUtilities.invokeAndWait(() -> {
            for (FileFilter f : chooser.getChoosableFileFilters())
                if (f.getDescription().equals("." + endung)) chooser.setFileFilter(f);
            chooser.setSelectedFile(datei);
            chooser.approveSelection();
        });
        // Waits up to 20 seconds for the export behind the dialog. A failure inside it arrives as
        // an ExecutionException, and a hang as a TimeoutException.
        t.get(20, TimeUnit.SECONDS);
    }

    private static JFileChooser suche(Container c) {
        for (Component k : c.getComponents()) {
            // Depth-first search: a JFileChooser is returned at once, and any other Container has
            // its children searched.
            JFileChooser f = k instanceof JFileChooser ? (JFileChooser) k : k instanceof Container ? suche((Container) k) : null;
            if (f != null) return f;
        }
        return null;
    }

    @Test
    public void einPlanUeberDenDialog() throws Exception {
        // The file is chosen without an extension, yet plan.csv is read, so the chosen filter's
        // extension must be appended.
        waehle(() -> new ExportPlan(plan, "Stundenplan Informatik 1", ""), "csv", new File(ordner, "plan"));
        enthaeltTermine(new String(Files.readAllBytes(new File(ordner, "plan.csv").toPath()), "ISO-8859-1"));
        // Bildformate, die javax.imageio allein nicht schreibt
        for (String format : new String[] {"tga", "pcx", "psd", "xbm"}) {
            waehle(() -> new ExportPlan(plan, "Stundenplan Informatik 1", ""), format, new File(ordner, "plan"));
            File datei = new File(ordner, "plan." + format);
            BufferedImage bild = ImageIO.read(datei);
            // ImageIO returns null for formats it has no reader for; Commons Imaging decodes those
            // instead.
            if (bild == null) bild = Imaging.getBufferedImage(datei);
            zeigtPlan(format, bild);
        }
    }

    @Test
    public void allePlaeneInEinenOrdner() throws Exception {
        // The temporary folder itself is chosen with the txt filter. The plans must appear in
        // subfolders for lecturers, rooms and student groups, with spaces in names written as
        // underscores.
        waehle(() -> new ExportZentrale(true, true, true), "txt", ordner);
        String[][] dateien = {{"Dozentenplaene/D0Mueller.txt", "PRG   A 101"}, {"Dozentenplaene/D1Schmidt.txt", "ANA   B 202"},
                {"Raumplaene/R1B_202.txt", "ANA   B 202"}, {"Studentengruppenplaene/S0Informatik_1.txt", "PRG   A 101"},
                {"Studentengruppenplaene/S1Mathematik_1.txt", "ANA   B 202"}};
        for (String[] d : dateien) {
            String s = new String(Files.readAllBytes(new File(ordner, d[0]).toPath()), "ISO-8859-1");
            assertTrue(d[0] + ": " + s, s.contains(d[1]));
        }
    }

    @Test
    public void rtfSchreibtKlammernUndRueckstrichAlsText() {
        String s = text(pw -> new RTFExport(plan, pw, "Informatik {1}\\A", ""));
        // The title Informatik {1}\A must come out as Informatik \{1\}\\A: each brace gets a
        // backslash and the backslash is doubled, so RTF shows them as text.
        assertTrue(s, s.contains("Informatik \\{1\\}\\\\A"));
    }
}
