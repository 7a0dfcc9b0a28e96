package obletia.ui.fenster;

import javax.swing.JButton;
import javax.swing.JToolTip;

import obletia.ui.plan.MultiLineToolTip;

/**
 * Dient mir dazu, Tool Tip Texte hinzuzufuegen: createToolTip() erzeugt mehrere Zeilen
 */
public class MyJButton extends JButton{
    
    /**
     * Each tip is a MultiLineToolTip bound to this button.
     */
    public JToolTip createToolTip(){
        JToolTip toolTip = new MultiLineToolTip();
        toolTip.setComponent(this);
        return toolTip;
    }

}
