/*
 * Formatted text field for numeric input backed by a NurNummer document, which receives the
 * tooltip text, the maximum value and an associated object; getWert turns the text into an int.
 */
package obletia.ui.fenster;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Calendar;

import javax.swing.JFormattedTextField;
import javax.swing.JToolTip;
import javax.swing.KeyStroke;
import javax.swing.text.Document;

import obletia.ui.plan.MultiLineToolTip;

class EingabeNummer extends JFormattedTextField {

    /**
     * Created by createDefaultModel during super(), before setToolTipText in the constructor
     * dereferences it.
     */
    private NurNummer only;

    private JToolTip tip;

    public EingabeNummer() {
        super();

        createToolTip();

        this.setToolTipText("Bitte den entsprechenden\nZahlenwert eingeben.");


    }

    protected Document createDefaultModel() {
        if(only == null) {
            only = new NurNummer(this);
        }
        return only;
    }

    public void setToolTipText(String text) {
        only.setFieldToolTipText(text);
        super.setToolTipText(text);

    }


    /**
     * Also keeps the new tooltip in tip so that refreshToolTip can check whether it is on screen.
     */
    public JToolTip createToolTip() {
        tip = new MultiLineToolTip();
        tip.setComponent(this);
        return tip;
    }


    public static final KeyStroke showToopTip = KeyStroke.getKeyStroke(KeyEvent.VK_F1, InputEvent.CTRL_MASK);

    // Triggers the Ctrl+F1 key binding so the tooltip is shown immediately
    public void invokeToolTip() {
        long now = Calendar.getInstance().getTimeInMillis();
        KeyEvent doof = new KeyEvent(this, KeyEvent.VK_F1, now, showToopTip.getModifiers(), showToopTip.getKeyCode(), showToopTip.getKeyChar());
        processKeyBinding(showToopTip, doof, WHEN_FOCUSED, true);
    }

    /**
     * Re-posts the tooltip only when it is already showing.
     */
    public void refreshToolTip() {
        if(tip.isShowing()) {
            invokeToolTip();
        }
    }


    /**
     * Returns -1 for empty text, e.g. "" gives -1 and "42" gives 42; any other text goes to
     * Integer.parseInt, which throws NumberFormatException if it is not a valid int.
     */
    public int getWert() {
        if(this.getText().equals("") | this.getText() == null) {
            return -1;
        } else {
            return Integer.parseInt(this.getText());
        }

    }

    public void setObject(Object o) {
        only.setObject(o);
    }

    public void setMaxWert(int max) {
        only.setMaxWert(max);
    }
}
