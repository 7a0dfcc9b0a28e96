package obletia.ui.plan;

import java.awt.Point;
import java.util.Hashtable;

import javax.swing.table.TableCellEditor;

/**
 * Merkt sich fuer einzelne Zellen der Plantabelle einen eigenen Editor.
 * Zellen ohne eigenen Editor benutzen den Standardeditor der Tabelle.
 * 
 * @see CreateTable#getCellEditor(int, int)
 */
public class RowEditorModel {

	/**
	 * Editoren je Zelle; der Schluessel ist ein Point mit der Zeile in x und
	 * der Spalte in y.
	 */
	private Hashtable editoren;

	public RowEditorModel() {
		editoren = new Hashtable();
	}

	/**
	 * Setzt den Editor einer Zelle; ein frueherer Editor der Zelle wird
	 * ersetzt.
	 * 
	 * @param row Zeile der Zelle
	 * @param column Spalte der Zelle
	 * @param editor der Editor fuer diese Zelle
	 */
	public void setEditorForRow(int row, int column, TableCellEditor editor) {
		editoren.put(new Point(row, column), editor);
	}

	/**
	 * Liefert den Editor einer Zelle.
	 * 
	 * @param row Zeile der Zelle
	 * @param column Spalte der Zelle
	 * @return der Editor der Zelle, oder null, wenn keiner gesetzt ist
	 */
	public TableCellEditor getEditor(int row, int column) {
		return (TableCellEditor) editoren.get(new Point(row, column));
	}
}
