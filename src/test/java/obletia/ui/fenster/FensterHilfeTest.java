package obletia.ui.fenster;

import static obletia.data.TestDatenbank.feld;
import static org.junit.Assert.*;

import java.lang.reflect.Method;
import java.net.URL;
import java.util.LinkedList;

import javax.swing.JEditorPane;
import javax.swing.SwingUtilities;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;

import org.junit.Test;

/**
 * Jede Seite, die FensterHilfe nennt, liegt im Klassenpfad und wird in ihr JEditorPane geladen.
 */
public class FensterHilfeTest {

    @Test
    public void jedeSeiteWirdGeladen() throws Exception {
        // Wie aus dem Menue: auf dem Event-Dispatch-Thread.
        FensterHilfe[] fenster = new FensterHilfe[1];
        SwingUtilities.invokeAndWait(() -> fenster[0] = FensterHilfe.getInstance());
        FensterHilfe hilfe = fenster[0];
        JEditorPane html = (JEditorPane) feld(hilfe, "htmlPanel");
        LinkedList seiten = new LinkedList((LinkedList) feld(hilfe, "gesamtListe"));
        for (LinkedList eintraege : (LinkedList[]) feld(hilfe, "eintraege")) {
            seiten.addAll(eintraege);
        }
        // Wie ein Klick im Inhaltsbaum oder ein Treffer im Glossar: getURL mit der URL des Knotens.
        Method getURL = FensterHilfe.class.getDeclaredMethod("getURL", URL.class);
        getURL.setAccessible(true);
        for (Object info : seiten) {
            URL url = (URL) feld(info, "knotenURL");
            assertNotNull(info.toString(), url);
            SwingUtilities.invokeAndWait(() -> {
                try {
                    getURL.invoke(hilfe, url);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
            // HTML laedt JEditorPane im Hintergrund.
            for (int i = 0; i < 100 && (!url.sameFile(html.getPage()) || html.getDocument().getLength() < 20); i++) {
                Thread.sleep(20);
            }
            assertTrue(info + ": " + url, url.sameFile(html.getPage()) && html.getDocument().getLength() >= 20);
            if (url.getRef() != null) {
                assertTrue(info + ": " + url, anker((HTMLDocument) html.getDocument(), url.getRef()));
            }
        }
    }

    /** Zurueck von einer Seite zur Historie zeigt wieder die Historie, nicht die Seite einer gleichen ID. */
    @Test
    public void zurueckZurHistorieZeigtDieHistorie() throws Exception {
        FensterHilfe[] fenster = new FensterHilfe[1];
        SwingUtilities.invokeAndWait(() -> fenster[0] = FensterHilfe.getInstance());
        FensterHilfe hilfe = fenster[0];
        JEditorPane html = (JEditorPane) feld(hilfe, "htmlPanel");
        int historie = -1;
        for (Object info : (LinkedList) feld(hilfe, "gesamtListe"))
            if (info.toString().equals("Die Historie")) historie = (Integer) feld(info, "ID");
        int id = historie;
        // Wie die Wahl im Inhaltsbaum, dann eine andere Seite, dann der Knopf Zurueck.
        Method zurueck = FensterHilfe.class.getDeclaredMethod("getVerlaufSchritt");
        zurueck.setAccessible(true);
        SwingUtilities.invokeAndWait(() -> {
            hilfe.getSeite(id);
            hilfe.getSeite(13);
            try {
                zurueck.invoke(hilfe);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        for (int i = 0; i < 100 && !html.getPage().getPath().endsWith("historie.htm"); i++) Thread.sleep(20);
        assertTrue(html.getPage().toString(), html.getPage().getPath().endsWith("historie.htm"));
    }

    private static boolean anker(HTMLDocument dokument, String name) {
        for (HTMLDocument.Iterator a = dokument.getIterator(HTML.Tag.A); a.isValid(); a.next()) {
            if (name.equals(a.getAttributes().getAttribute(HTML.Attribute.NAME))) return true;
        }
        return false;
    }
}
