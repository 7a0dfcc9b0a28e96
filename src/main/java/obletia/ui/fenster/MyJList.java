package obletia.ui.fenster;

import java.util.Vector;

import javax.swing.JList;
import javax.swing.JToolTip;

import obletia.ui.plan.MultiLineToolTip;

/**
 * Dient mir dazu, Tool Tip Texte hinzuzufuegen: createToolTip() erzeugt mehrere Zeilen
 */
public class MyJList extends JList{
	
   /**
    * The list shows the entries of the given Vector.
    */
   public MyJList(Vector linkListData) {
		super(linkListData);
	}

	/**
	 * Tooltip text may span several lines.
	 */
	public JToolTip createToolTip(){
       JToolTip toolTip = new MultiLineToolTip();
       toolTip.setComponent(this);
       return toolTip;
   }
}
