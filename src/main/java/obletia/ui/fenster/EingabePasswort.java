/*
 * Password field with the same callback protocol as the name field: after every key release it
 * reports empty or non-empty to a TextFeldSchnittstelle, and Enter, Ctrl+Enter,
 * Ctrl+Alt+Left/Right and Escape trigger the matching callbacks. Contents live in a NurPasswort
 * document created by createDefaultModel, and a MultiLineToolTip can be shown on demand via
 * Ctrl+F1.
 */
package obletia.ui.fenster;

import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Calendar;

import javax.swing.JPasswordField;
import javax.swing.JToolTip;
import javax.swing.KeyStroke;
import javax.swing.text.Document;

import obletia.ui.plan.MultiLineToolTip;

public class EingabePasswort extends JPasswordField {

    public EingabePasswort(TextFeldSchnittstelle myNameInterface) {
        this(myNameInterface, "");
    }

    public EingabePasswort(TextFeldSchnittstelle myNameInterface, String password) {
        super();

        createToolTip();

        this.setToolTipText("");

        this.myNameInterface = myNameInterface;

        // The password is set before the key listener is attached, so it triggers neither
        // fieldEmpty nor fieldNotEmpty; the callback first learns the state on the first key
        // release.
        this.setText(password);

        this.addKeyListener(new KeyAdapter() {

            public void keyReleased(KeyEvent e) {


                // Unlike the name field, every character counts, so a password made only of spaces
                // is reported as not empty.
                if (getPassword().length == 0) {
                    myNameInterface.fieldEmpty(EingabePasswort.this.getTextField());

                } else {
                    myNameInterface.fieldNotEmpty(EingabePasswort.this.getTextField());

                }


                if (e.getKeyCode() == KeyEvent.VK_ENTER) {

                    if (e.isControlDown()) {
                        myNameInterface.fieldPlusPerformed();

                    } else {
                        myNameInterface.fieldActionPerformed();
                    }
                }

                if (e.getKeyCode() == KeyEvent.VK_LEFT & e.isAltDown() & e.isControlDown()) {
                    myNameInterface.fieldLinksPerformed();
                }

                if (e.getKeyCode() == KeyEvent.VK_RIGHT & e.isAltDown() & e.isControlDown()) {
                    myNameInterface.fieldRechtsPerformed();
                }


                if (e.getKeyChar() == KeyEvent.VK_ESCAPE) {
                    myNameInterface.fieldESCPerformed();

                }
            }
        });
    }

    public JPasswordField getTextField() {
        return this;
    }

    /**
     * Converts the char array from getPassword into a String, so concatenating or logging this
     * field yields the password text.
     */
    public String toString() {
        return (new String(getPassword()));

    }


    protected Document createDefaultModel() {
        if(only == null) {
            only = new NurPasswort(this);
        }
        return only;
    }


    /**
     * Declared below the constructor but assigned in createDefaultModel during super(); because it
     * has no initializer, that value is not overwritten afterwards.
     */
    private NurPasswort only;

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

    public int getLength() {
        return getPassword().length;
    }

    public static final KeyStroke showToopTip = KeyStroke.getKeyStroke(KeyEvent.VK_F1, InputEvent.CTRL_MASK);

    // Triggers the Ctrl+F1 key binding so the tooltip is shown immediately
    public void invokeToolTip() {
        long now = Calendar.getInstance().getTimeInMillis();
        KeyEvent doof = new KeyEvent(this, KeyEvent.VK_F1, now, showToopTip.getModifiers(), showToopTip.getKeyCode(), showToopTip.getKeyChar());
        processKeyBinding(showToopTip, doof, WHEN_FOCUSED, true);
    }

    public void refreshToolTip() {
        if(tip.isShowing()) {
            invokeToolTip();
        }
    }



    final TextFeldSchnittstelle myNameInterface;
    private JToolTip tip;
}
