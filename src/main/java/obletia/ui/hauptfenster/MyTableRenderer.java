/*
 * Renders table cells as wrapping text areas and grows each row to fit the wrapped text. For each
 * non-null cell it estimates the line count from the text's pixel width against the column width,
 * then sets that row's height to one line more than the estimate.
 */
package obletia.ui.hauptfenster;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;

import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableCellRenderer;


public class MyTableRenderer extends JTextArea implements TableCellRenderer {

    String text;

    Font font = new Font("Arial", Font.PLAIN, 12);

    FontMetrics metrics;

    int laengeText;

    int laengeColumn;

    int anzahl;

    int setzen;

    int rowHoehe;

    int hoeheText;

    /**
     * anzahl is still 0 here, so the area starts one column wide; rendering resets this for each
     * cell.
     */
    public MyTableRenderer() {
	setFont(font);
	setColumns(anzahl + 1);
	setLineWrap(true);
	setWrapStyleWord(true);
    }

    public Component getTableCellRendererComponent(JTable table,
	    Object value, boolean isSelected, boolean hasFocus, int row, int column) {
	if (value != null) {
	    metrics = table.getFontMetrics(font);
	    text = value.toString();
	    laengeText = metrics.stringWidth(text);
	    hoeheText = metrics.getHeight();
	    laengeColumn = table.getColumnModel().getColumn(column).getWidth();
	    rowHoehe = table.getRowHeight();
	    // estimated number of wrapped lines for this cell
	    anzahl = (int) ((float) laengeText / laengeColumn) + 1;
	    setzen = (anzahl + 1) * hoeheText;

	    // The height is written only when it differs, because setRowHeight resizes and repaints
	    // the table, which renders the cell again.
	    if (table.getRowHeight(row) != setzen)
		table.setRowHeight(row, setzen);
	    setColumns(anzahl + 1);
	    setText(text);
	    return this;
	} else {
	    return null;
	}
    }
    

}
