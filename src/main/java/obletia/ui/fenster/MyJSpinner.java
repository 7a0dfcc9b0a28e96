package obletia.ui.fenster;

import javax.swing.JSpinner;
import javax.swing.JToolTip;

import obletia.ui.plan.MultiLineToolTip;

/**
 * Dient mir dazu, Tool Tip Texte hinzuzufuegen
 */
public class MyJSpinner extends JSpinner{
	
	/**
	 * Every tooltip of this spinner is a MultiLineToolTip.
	 */
	public JToolTip createToolTip(){
		JToolTip toolTip = new MultiLineToolTip();
		toolTip.setComponent(this);
		return toolTip;
	}
}
