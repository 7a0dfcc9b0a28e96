package obletia.ui.fenster;

import javax.swing.JTextField;
import javax.swing.JToolTip;

import obletia.ui.plan.MultiLineToolTip;

/**
 * Dient mir dazu, Tool Tip Texte hinzuzufuegen: createToolTip() erzeugt mehrere Zeilen
 */
public class MyJTextField extends JTextField{

    public JToolTip createToolTip(){
        JToolTip tip = new MultiLineToolTip();
        tip.setComponent(this);
        return tip;
    }
}
