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

    private static boolean anker(HTMLDocument dokument, String name) {
        for (HTMLDocument.Iterator a = dokument.getIterator(HTML.Tag.A); a.isValid(); a.next()) {
            if (name.equals(a.getAttributes().getAttribute(HTML.Attribute.NAME))) return true;
        }
        return false;
    }
}
