/*
 * Single-line text field that reports its state and key commands to a TextFeldSchnittstelle
 * callback. After every key release the listener tells the callback whether the field is blank,
 * then maps Enter, Ctrl+Enter, Escape and Ctrl+Alt+Left/Right to the matching callback methods.
 * Text is held in a NurName document supplied through createDefaultModel, which also receives the
 * tooltip text and maximum length; a MultiLineToolTip can be shown on demand.
 */
package obletia.ui.fenster;

import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Calendar;

import javax.swing.JTextField;
import javax.swing.JToolTip;
import javax.swing.KeyStroke;
import javax.swing.text.Document;

import obletia.ui.plan.MultiLineToolTip;

class EingabeName extends JTextField {

    /**
     * Assigned when the JTextField constructor calls createDefaultModel, so it is already non-null
     * when setToolTipText or setMaxLaenge use it.
     */
    private NurName only;
    final TextFeldSchnittstelle myNameInterface;
    private JToolTip tip;

    public EingabeName(TextFeldSchnittstelle myNameInterface, String toolTipText) {
        super();

        createToolTip();

        this.setToolTipText(toolTipText);

        this.myNameInterface = myNameInterface;


        this.addKeyListener(new KeyAdapter() {

            public void keyReleased(KeyEvent e) {
                // Only spaces count as blank: "" and "   " call fieldEmpty, while "a" or a tab
                // calls fieldNotEmpty; this runs on every released key, including the command keys
                // below.
                if (getText().matches("[ ]*")) {
                    myNameInterface.fieldEmpty(EingabeName.this.getTextField());

                } else {
                    myNameInterface.fieldNotEmpty(EingabeName.this.getTextField());

                }


                if (e.getKeyCode() == KeyEvent.VK_ENTER) {

                    // By the time Enter is handled, the emptiness report above has already been
                    // sent, so the callback sees the current state first.
                    if (e.isControlDown()) {
                        myNameInterface.fieldPlusPerformed();

                    } else {
                        myNameInterface.fieldActionPerformed();
                    }
                }

                if (e.getKeyChar() == KeyEvent.VK_ESCAPE) {
                    myNameInterface.fieldESCPerformed();
                }

                if (e.getKeyCode() == KeyEvent.VK_LEFT & e.isAltDown() & e.isControlDown()) {
                    myNameInterface.fieldLinksPerformed();
                }

                if (e.getKeyCode() == KeyEvent.VK_RIGHT & e.isAltDown() & e.isControlDown()) {
                    myNameInterface.fieldRechtsPerformed();
                }

            }
        });
    }

    public void setMaxLaenge(int maxLaenge) {
        only.setMaxLaenge(maxLaenge);
    }

    public JTextField getTextField() {
        return this;
    }

    public String toString() {
        return getText();
    }


    protected Document createDefaultModel() {
        if(only == null) {
            only = new NurName(this);
        }
        return only;
    }

    public void setToolTipText(String text) {
        only.setFieldToolTipText(text);
        super.setToolTipText(text);

    }

    public JToolTip createToolTip() {
        MultiLineToolTip myTip = new MultiLineToolTip();
        myTip.setComponent(this);
        tip = myTip;
        return myTip;
    }

    public static final KeyStroke showToopTip = KeyStroke.getKeyStroke(KeyEvent.VK_F1, InputEvent.CTRL_MASK);

    // Triggers the Ctrl+F1 key binding so the tooltip is shown immediately
    public void invokeToolTip() {
        long now = Calendar.getInstance().getTimeInMillis();
        KeyEvent doof = new KeyEvent(this, KeyEvent.VK_F1, now, showToopTip.getModifiers(), showToopTip.getKeyCode(), showToopTip.getKeyChar());
        processKeyBinding(showToopTip, doof, WHEN_FOCUSED, true);
    }

    /**
     * Re-posts the tooltip only when it is already visible, so changed text appears without
     * popping the tip up unasked.
     */
    public void refreshToolTip() {
        if(tip.isShowing()) {
            invokeToolTip();
        }
    }

    public int getLength() {
        return getText().length();
    }
}
