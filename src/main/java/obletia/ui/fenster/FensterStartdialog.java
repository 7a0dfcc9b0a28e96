package obletia.ui.fenster;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JWindow;
import javax.swing.SwingConstants;

import obletia.Start;

/**
 * Startdialog.
 * <p>Der Startdialog von OBLETIA wird simultan mit dem Programmstart geöffnet.
 * Er beinhaltet eine Angabe über den Fortschrittsstatus des Programmstarts.
 * </p>
 */
public class FensterStartdialog extends JWindow {
    //<editor-fold defaultstate="collapsed" desc="Attribute">

    /** JLabel Produktname */
    private JLabel produktName = new JLabel();
    /** Progressbar */
    private JProgressBar ladeBalken = new JProgressBar();
    /** Statusanzeige */
    private JLabel statusSchriftAnzeige = new JLabel();
    /** Thread für die Pausen */
    private Thread thread = new Thread();
    /** Geschwindigkeit */
    private int zaehlGeschwindigkeit = 30;
    //</editor-fold>

    /** Kontruktor */
    public FensterStartdialog() {
        //GUI bauen
        JPanel pane = (JPanel) this.getContentPane();
        pane.setLayout(null);
        this.getContentPane().setBackground(Color.BLACK);
        this.setSize(new Dimension(280, 265));
        //Produktname
        produktName.setForeground(SystemColor.window);
        produktName.setText("Obletia");
        produktName.setFont(new Font("SansSerif", Font.BOLD, 14));
        produktName.setBounds(new Rectangle(40, 3, 200, 18));
        produktName.setHorizontalTextPosition(SwingConstants.CENTER);
        produktName.setHorizontalAlignment(SwingConstants.CENTER);
        //Logo
        JLabel obletia;
        if (Start.ERSCHEINUNGS_BILD_AQUA) {
            obletia = new JLabel(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/startlogo-gif.gif")));
        } else {
            obletia = new JLabel(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/startlogo.jpg")));
        }

        obletia.setBounds(new Rectangle(40, 25, 200, 200));
        //Ladebalken
        ladeBalken.setForeground(Color.gray);
        ladeBalken.setBorderPainted(false);
        ladeBalken.setStringPainted(true);
        ladeBalken.setBounds(new Rectangle(40, 230, 200, 16));
        //Lade-Status
        statusSchriftAnzeige.setForeground(SystemColor.window);
        statusSchriftAnzeige.setText("");
        statusSchriftAnzeige.setFont(new Font("SansSerif", 0, 12));
        statusSchriftAnzeige.setBounds(new Rectangle(40, 246, 230, 16));
        //GUI zusammenbauen
        pane.add(produktName, null);
        pane.add(obletia, null);
        pane.add(statusSchriftAnzeige, null);
        pane.add(ladeBalken, null);
        // Position bestimmen
        this.getZentrierung();
        // The start window is shown as soon as it is constructed.
        this.show();
    }

    /**
     * Setzt Status-Text und Fortschrittsbalken soweit.
     *
     * @param text Text, der im Statusbalken erscheinen soll.
     * @param wert Wert soweit der Balken aufgefüllt werden soll.
     */
    public void setLadeStatus(String text, int wert) {
        statusSchriftAnzeige.setText(text);
        // The bar only moves forward and never past 100. Example: at 40, a call with 70 animates
        // 40 to 70, which is 31 steps of 30 ms each.
        if (wert > ladeBalken.getValue()) {
            if (wert <= 100)
                this.getZwischenschritt(ladeBalken.getValue(), wert);
            else
                this.getZwischenschritt(ladeBalken.getValue(), 100);
        }
        // Reaching 100 ends the animation and disposes the window.
        if (ladeBalken.getValue() == 100)
            this.getEnde();
    }

    /**
     * Setzt Fortschrittsbalken soweit.
     * <p>Der Fortschrittsbalken wird so weit aufgefüllt, bis Argumentwert erreicht ist.
     * </p>
     *
     * @param wert Wert soweit der Balken aufgefüllt werden soll.
     */
    public void setLadeStatus(int wert) {
        if (wert > ladeBalken.getValue()) {
            if (wert <= 100)
                this.getZwischenschritt(ladeBalken.getValue(), wert);
            else
                this.getZwischenschritt(ladeBalken.getValue(), 100);
        }
        if (ladeBalken.getValue() == 100)
            this.getEnde();
    }

    /** Statustext wird gelöscht. */
    public void removeStatusText() {
        statusSchriftAnzeige.setText("");
    }

    /**
     * Setzt den anzuzeigenen Statustext.
     *
     * @param text anzuzeigender Text
     */
    public void setStatusText(String text) {
        statusSchriftAnzeige.setText(text);
    }


    /**
     * Setzt diejenige Geschwindigkeit, die der Balken brauchen soll, um anzuwachsen.
     *
     * @param zaehlGeschwindigkeit Geschwindigkeit
     */
    public void setZaehlGeschwindigkeit(int zaehlGeschwindigkeit) {
        // Milliseconds per percent step. With the default of 30, a full run from 0 to 100 takes
        // 101 × 30 = 3030 ms.
        this.zaehlGeschwindigkeit = zaehlGeschwindigkeit;
    }

    /** Liefert die Geschwindigkeit (Zeit pro Prozent) zurück. */
    public int getZaehlGeschwindigkeit() {
        return zaehlGeschwindigkeit;
    }

    /**
     * Pausiert den Programmstart für die angegebenen Millisekunden.
     *
     * @param millisekunden Pause in Millisekunden
     */
    public void getPause(long millisekunden) {
        try {
            // sleep is static, so it pauses the calling thread, not the thread field.
            thread.sleep(millisekunden);
        } catch (InterruptedException e) {
        }
    }

    //<editor-fold defaultstate="collapsed" desc="Eigene Methoden">

    /**
     * Abschluss der Animation.
     * <p>Der Top-Frame wird geschlossen.</p>
     */
    private void getEnde() {
        try {
            thread.sleep(350);
            // The thread field is never started in this class, so join returns at once.
            thread.join();
            this.dispose();
        } catch(InterruptedException e) {
        }
    }

    /**
     * Führt die Animation durch.
     *
     * @param von Startwert
     * @param bis Endwert
     */
    private void getZwischenschritt(int von, int bis) {
        // Recursive, with one level per percent and at most 101 levels. An interrupt ends the
        // animation at the current value.
        try {
            if (von <= bis) {
                ladeBalken.setValue(von);
                thread.sleep(zaehlGeschwindigkeit);
                this.getZwischenschritt(von+1, bis);
            }
        } catch (InterruptedException e) {
        }
    }

    /** Zentriert das Fenster auf dem Bildschirm. */
    private void getZentrierung() {
        //Bildschirmgrösse wird bestimmt
        Dimension bildGroesse = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameGroesse = this.getSize();
        //Prüfung ob Framegrösse die Bildgrösse übertreffen
        if (frameGroesse.height > bildGroesse.height)
            frameGroesse.height = bildGroesse.height;
        // Clamped so the computed position is never negative. Example: on a 1024x768 screen the
        // 280x265 window lands at 372,251.
        if (frameGroesse.width > bildGroesse.width)
            frameGroesse.width = bildGroesse.width;
        //Frame wird mittig platziert
        this.setLocation((bildGroesse.width - frameGroesse.width) / 2, (bildGroesse.height - frameGroesse.height) / 2);
    }
    //</editor-fold>
}
