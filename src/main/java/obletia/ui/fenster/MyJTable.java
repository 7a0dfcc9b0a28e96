package obletia.ui.fenster;

import javax.swing.JTable;
import javax.swing.JToolTip;
import javax.swing.table.AbstractTableModel;

import obletia.ui.plan.MultiLineToolTip;

/**
 * Dient mir dazu, Tool Tip Texte hinzuzufuegen: createToolTip() erzeugt mehrere Zeilen
 */
public class MyJTable extends JTable{
	
	/**
	 * Rows and columns come from the given model.
	 */
	public MyJTable(AbstractTableModel model){
		super(model);
	}

	public MyJTable(){
		super();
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
