package obletia.ui.plan;

import java.util.LinkedList;

import javax.swing.table.AbstractTableModel;

import obletia.data.Dozent;
import obletia.data.Raum;
import obletia.data.StudentenGruppe;
import obletia.data.Termin;
import obletia.data.TerminVerwalter;
import obletia.data.Veranstaltung;
import obletia.data.Zeitslot;
import obletia.ui.fenster.FensterWarnung;

/**
 * Diese Klasse stellt das Datenmodell der aktuellen Tabelle dar. Sie erbt von
 * AbstractTableModel und benutzt es um Anzurzeigen.
 * <p>
 * In einem Array werden alle Zellen verwaltet. Jede Zelle besitzt eine
 * LinkedList, die zu jedem Termin in dieser Zelle einen Veranstallungs-Referenz
 * halten.
 * 
 */

public class TableModel extends AbstractTableModel {

	private String[] columnNames;

	/**
	 * Cells are indexed [row][column], and every element of a cell list is a Termin. getValueAt
	 * and getLinkedListAt hand out these lists themselves, so a caller that changes one changes
	 * the model without any table event.
	 */
	private LinkedList[][] data;

	/**
	 * Konstruktor fuer die Klasse TableModel. Er benoetigt einen String [] fuer
	 * den Spaltennamen und ein Array von LinkedList[] [] fuer die
	 * Zell-Belegungen.
	 * 
	 * @param columnNames
	 *            Spaltennamen für das TableModel
	 * @param newData
	 *            Tabellen-Inhalt
	 */
	public TableModel(String[] columnNames, LinkedList[][] newData) {
		// The array is kept as passed, not copied. Rows come from its length and columns from
		// columnNames, so both have to fit the 13 rows by 7 columns that the cell methods accept.
		this.columnNames = columnNames;
		this.data = newData;
	}

	/**
	 * Loest ein DatenModell auf und Verwaltet den Vorgang mit dem Terminplaner
	 * 
	 * @param form
	 *            Form des anzuzeigenden Objektes
	 */
	public void update(Object form) {

		// Only these three forms replace the cells. Any other object, null included, leaves the
		// current cells as they are, yet the change event below still fires.
		if (form instanceof Dozent) {
			data = TerminVerwalter.getInstance().getPlan((Dozent) form);
		} else if (form instanceof Raum) {
			data = TerminVerwalter.getInstance().getPlan((Raum) form);
		} else if (form instanceof StudentenGruppe) {
			data = TerminVerwalter.getInstance().getPlan(
					(StudentenGruppe) form);
		}
		fireTableDataChanged();
	}

	/**
	 * Getter fuer alle Daten im DatenModell
	 * 
	 * @return Alle Daten des DatenModells
	 */
	public LinkedList[][] getAlles() {
		return this.data;
	}

	/**
	 * liefert Anzahl der Spalten des DatenModells
	 * 
	 * @return Anzahl der Spalten des Datenmodells
	 */
	public int getColumnCount() {
		return this.columnNames.length;
	}

	/**
	 * liefert Anzahl der Zeilen des DatenModells
	 * 
	 * @return Anzahl der Zeilen des Datenmodells
	 */
	public int getRowCount() {
		// The row count comes from the array length, while the cell methods accept only rows 0 to
		// 12.
		return this.data.length;
	}

	/**
	 * Liefert den Namen einer beliebigen Spalte
	 * 
	 * @param columns
	 *            Spaltennummer
	 * @return gespeicherter Name der Spalte
	 */
	public String getColumnName(int columns) {
		return this.columnNames[columns];
	}

	/**
	 * Fuegt einen Termin in einer beliebigen Zelle ein.
	 * 
	 * @param element
	 *            einzufügender Termin
	 * @param row
	 *            Zeile
	 * @param columns
	 *            Spalte
	 */
	public void setValueAt(Termin element, int row, int columns) {

		// This overloads setValueAt(Object, int, int) rather than overriding it, so JTable edits
		// never reach it. The Termin is appended to the end of the cell list, and the same Termin
		// can be added twice. Out-of-range indices only open a warning window.
		if ((row >= 0) && (row <= 12) && (columns >= 0) && (columns <= 6)) {
			data[row][columns].add(element);
			fireTableCellUpdated(row, columns);
		} else
			new FensterWarnung("Fehler:\nEs ist keine Zelle ausgewählt.");
	}

	/**
	 * Liefert die LinkedList in einer beliebigen Zelle.
	 * 
	 * @param row
	 *            Zeile der gewünschten Zelle
	 * @param columns
	 *            Spalte der gewünschten Zelle
	 * @return Lineare Liste von Terminen in der ausgewählen Zelle
	 */
	public Object getValueAt(int row, int columns) {
		// Returns the live cell list, and the renderer relies on the value being a LinkedList.
		// Outside rows 0 to 12 or columns 0 to 6, a warning window opens and null is returned.
		if ((row >= 0) && (row <= 12) && (columns >= 0) && (columns <= 6))
			return data[row][columns];
		else {
			new FensterWarnung("Fehler:\nEs ist keine Zelle ausgewählt.");
			return null;
		}
	}

	/**
	 * Gibt mir die Veranstaltung in der Zelle.
	 * 
	 * @param row
	 *            Zeile der gewuenschten Zelle
	 * @param columns
	 *            Spalte der gewuenschten Zelle
	 * @return Veranstaltung in der ausgewaehlten Zelle
	 */
	public Veranstaltung getVeranstaltungAt(int row, int columns) {

		// Only the first Termin of the cell counts; an empty cell gives null.
		if ((row >= 0) && (row <= 12) && (columns >= 0) && (columns <= 6)) {
			if (data[row][columns].size() == 0) {
				return null;
			} else
				return ((Termin) data[row][columns].getFirst())
						.getVeranstaltung();
		} else {
			new FensterWarnung("Fehler:\nEs ist keine Zelle ausgewählt.");
			return null;
		}
	}

	/**
	 * gibt den Raum in der ausgesuchten Zelle zurueck.
	 * 
	 * @param row
	 *            Zeile der ausgwaehlten Zelle.
	 * @param columns
	 *            Spalte der ausgwaehlten Zelle.
	 * @return Raum in der ausgewaehlten Zelle
	 */
	public Raum getRaumAt(int row, int columns) {

		if ((row >= 0) && (row <= 12) && (columns >= 0) && (columns <= 6)) {
			Termin term = getTerminAt(row, columns);

			if (term == null) {
				return null;
			} else
				return term.getRaum();
		} else {
			new FensterWarnung("Fehler:\nEs ist keine Zelle ausgewählt.");
			return null;
		}

	}

	/**
	 * Liefert alle Veranstaltungen einer Zelle
	 * 
	 * @param row
	 *            Zeile der gewünschten Zelle
	 * @param columns
	 *            Spalte der gewünschten Zelle
	 * @return Eine LinkedList mit uebereinstimmenden Veranstaltungen in einer
	 *         Zelle
	 */
	@SuppressWarnings("unchecked")
	public LinkedList getVeranstaltungenAt(int row, int columns) {
		if ((row >= 0) && (row <= 12) && (columns >= 0) && (columns <= 6)) {
			// There is one entry per Termin in list order, so a Veranstaltung with two Termine in
			// this cell appears twice. The list is new, and changing it leaves the cell untouched.
			LinkedList back = new LinkedList();

			LinkedList list = (LinkedList) getValueAt(row, columns);
			for (int i = 0; i < list.size(); i++) {
				back.add(((Termin) list.get(i)).getVeranstaltung());
			}

			return back;
		} else {
			new FensterWarnung("Fehler:\nEs ist keine Zelle ausgewählt.");
			return null;
		}
	}

	/**
	 * gibt alle Termine die der haenden veranstaltung zugeordnet sind.
	 * 
	 * @param row
	 *            Zeile der gewuenschten Zelle
	 * @param columns
	 *            Spalte der gewuenschten Zelle
	 * @param veranst
	 *            Veranstalltung, di in der zelle liegen muss.
	 * @return alle Termine auf LinkedList, die in der Gewnschten Zelle auf die
	 *         Veranstallung zugeordnert sind
	 */
	@SuppressWarnings("unchecked")
	public LinkedList getTermineDieserVeranstaltungAt(int row, int columns,
			Veranstaltung veranst) {
		if ((row >= 0) && (row <= 12) && (columns >= 0) && (columns <= 6)) {
			LinkedList list = getLinkedListAt(row, columns);
			LinkedList back = new LinkedList();

			// An empty cell yields null, while a filled cell without a match yields an empty list;
			// callers have to handle both.
			if (list.size() == 0)
				return null;

			for (int i = 0; i < list.size(); i++) {
				Veranstaltung eigene = ((Termin) list.get(i)).getVeranstaltung();
				if (eigene != null && eigene.equals(veranst)) {
					back.add((Termin) list.get(i));
				}
			}

			return back;
		} else {
			new FensterWarnung("Fehler:\nEs ist keine Zelle ausgewählt.");
			return null;
		}
	}

	/**
	 * gibt den ersten termin dieser veranstaltung zurueck. Man kann von der
	 * startzeile an, aus der Liste von Terminen waehlen.
	 * 
	 * @param row
	 *            Zeile der gewuenschten Zelle
	 * @param columns
	 *            Spalte der gewuenschten Zelle
	 * @param von
	 *            suchbeginn
	 * @param veranst
	 *            veranstaltung die in der zelle liegen muss
	 * @return Einen Termin, der innerhalb der Zelle auf die Veranstaltung
	 *         zugeordnet ist. return null wenn keiner existiert.
	 */
	public Termin getTerminDieserVeranstaltungAt(int row, int columns, int von,
			Veranstaltung veranst) {
		if ((row >= 0) && (row <= 12) && (columns >= 0) && (columns <= 6)) {
			LinkedList list = getLinkedListAt(row, columns);

			if (list.size() == 0)
				return null;

			// The search begins at index von, which must not be negative. A von at or past the
			// list size gives null. Termine without a Veranstaltung are skipped.
			for (int i = von; i < list.size(); i++) {
				Veranstaltung eigene = ((Termin) list.get(i))
						.getVeranstaltung();
				if (eigene != null && eigene.equals(veranst)) {
					return (Termin) list.get(i);
				}
			}

			return null;
		} else {
			new FensterWarnung("Fehler:\nEs ist keine Zelle ausgewählt.");
			return null;
		}
	}

	/**
	 * gibt den ersten termin dieser veranstaltung zurueck. Man kann von der
	 * startzeile an, aus der Liste von Terminen waehlen.
	 * 
	 * @param row
	 *            Zeile der gewuenschten Zelle
	 * @param columns
	 *            Spalte der gewuenschten Zelle
	 * @param von
	 *            suchbeginn
	 * @param veranst
	 *            veranstaltung die in der zelle liegen muss
	 * @param doz
	 *            dozent der veranstaltung
	 * @param raum
	 *            raum in dem der termin liegt
	 * @return Einen Termin, der innerhalb der Zelle auf die Veranstaltung
	 *         zugeordnet ist. return null wenn keiner existiert.
	 */
	public Termin getTerminDieserVeranstaltungAt(int row, int columns, int von,
			Veranstaltung veranst, Dozent doz, Raum raum) {
		if ((row >= 0) && (row <= 12) && (columns >= 0) && (columns <= 6)) {
			LinkedList list = getLinkedListAt(row, columns);

			if (list.size() == 0)
				return null;

			// A match also needs an equal Raum and doz among the Dozenten of the Veranstaltung.
			// raum is the receiver of equals and must not be null. The first Termin at or after
			// von that passes wins.
			for (int i = von; i < list.size(); i++) {
				Termin ter = (Termin) list.get(i);
				Veranstaltung eigene = ter.getVeranstaltung();
				if (eigene != null && eigene.equals(veranst)
						&& raum.equals(ter.getRaum())) {

					Object[] dozs = eigene.getDozenten();

					for (int j = 0; j < dozs.length; j++) {
						if (doz.equals((Dozent) dozs[j])) {
							return (Termin) list.get(i);
						}
					}
				}
			}

			return null;
		} else {
			new FensterWarnung("Fehler:\nEs ist keine Zelle ausgewählt.");
			return null;
		}
	}

	/**
	 * gibt den ersten termin dieser veranstaltung zurueck. Man kann von der
	 * startzeile an, aus der Liste von Terminen waehlen.
	 * 
	 * @param row
	 *            Zeile der gewuenschten Zelle
	 * @param columns
	 *            Spalte der gewuenschten Zelle
	 * @param von
	 *            suchbeginn
	 * @param veranst
	 *            veranstaltung die in der zelle liegen muss
	 * @param doz
	 *            dozent der veranstaltung
	 * @param raum
	 *            raum in dem der termin liegen darf
	 * @param studi
	 *            StudennetenGruppe, die an der Vorlesung teil nimmt
	 * @return Einen Termin, der innerhalb der Zelle auf die Veranstaltung
	 *         zugeordnet ist. return null wenn keiner existiert.
	 */
	public Termin getTerminDieserVeranstaltungAt(int row, int columns, int von,
			Veranstaltung veranst, Dozent doz, Raum raum, StudentenGruppe studi) {
		if ((row >= 0) && (row <= 12) && (columns >= 0) && (columns <= 6)) {
			LinkedList list = getLinkedListAt(row, columns);

			if (list.size() == 0)
				return null;

			// This works like the six-argument search, plus studi must be among the
			// StudentenGruppen of the Reihe of the Veranstaltung. The first Termin passing all
			// four tests is returned.
			for (int i = von; i < list.size(); i++) {
				Termin ter = (Termin) list.get(i);
				Veranstaltung eigene = ter.getVeranstaltung();
				if (eigene != null && eigene.equals(veranst)
						&& raum.equals(ter.getRaum())) {

					Object[] dozs = eigene.getDozenten();

					for (int j = 0; j < dozs.length; j++) {
						if (doz.equals((Dozent) dozs[j])) {

							Object[] studis = eigene.getReihe()
									.getStudentenGruppen();

							for (int k = 0; k < studis.length; k++) {
								if (studi.equals((StudentenGruppe) studis[k])) {

									return (Termin) list.get(i);
								}
							}
						}
					}
				}
			}

			return null;
		} else {
			new FensterWarnung("Fehler:\nEs ist keine Zelle ausgewählt.");
			return null;
		}
	}

	/**
	 * gibt den ersten Termin in der aktuellen Zelle zurueck.
	 * 
	 * @param row
	 *            Zeile der gewuenschten Zelle
	 * @param columns
	 *            Spalte der gewuenschten Zelle
	 * @return Einen Termin in der aktuellen Zelle
	 */
	@SuppressWarnings("unchecked")
	public Termin getTerminAt(int row, int columns) {
		// Returns the first Termin of the cell, or null for an empty cell. getRaumAt,
		// getZeitslotAt and moveValue build on this.
		if ((row >= 0) && (row <= 12) && (columns >= 0) && (columns <= 6)) {
			LinkedList list = getLinkedListAt(row, columns);

			if (list.size() == 0)
				return null;

			Termin ter = null;

			ter = (Termin) list.getFirst();

			if (ter == null)
				return null;

			return ter;
		} else {
			new FensterWarnung("Fehler:\nEs ist keine Zelle ausgewählt.");
			return null;
		}
	}

	/**
	 * gibt die Liste aller Termine in einer Zelle zurueck.
	 * 
	 * @param row
	 *            Zeile der gewuenschten Zelle
	 * @param columns
	 *            Spalte der gewuenschten Zelle
	 * @return Eine LinkedList mit den Terminen der Zelle
	 */
	public LinkedList getLinkedListAt(int row, int columns) {
		if ((row >= 0) && (row <= 12) && (columns >= 0) && (columns <= 6))
			return this.data[row][columns];
		else {
			new FensterWarnung("Fehler:\nEs ist keine Zelle ausgewählt.");
			return null;
		}
	}

	/**
	 * gibt alle Zeitslots der LinkedList einer Zelle zurueck
	 * 
	 * @param row
	 *            Zeile der gewuenschten Zelle
	 * @param columns
	 *            Spalte der gewuenschten Zelle
	 * @return LinkedList mit allen Zeitslots in der spezifizierten Zelle
	 */
	@SuppressWarnings("unchecked")
	public LinkedList getZeitslotsAt(int row, int columns) {
		if ((row >= 0) && (row <= 12) && (columns >= 0) && (columns <= 6)) {
			LinkedList back = new LinkedList();

			LinkedList line = getLinkedListAt(row, columns);

			for (int i = 0; i < line.size(); i++) {
				back.add(((Termin) line.get(i)).getZeitAnfang());
			}

			return back;
		} else {
			new FensterWarnung("Fehler:\nEs ist keine Zelle ausgewählt.");
			return null;
		}
	}

	/**
	 * Gibt die Zeit des ersten Zeitslots aus.
	 * 
	 * @param row
	 *            Zeile
	 * @param columns
	 *            Spalte
	 * @return Zeit-Anfang des ersten Zeitslot einer Zelle
	 */
	public Zeitslot getZeitslotAt(int row, int columns) {
		if ((row >= 0) && (row <= 12) && (columns >= 0) && (columns <= 6)) {
			Termin term = getTerminAt(row, columns);
			if (term == null) {
				return null;
			} else
				return term.getZeitAnfang();
		} else {
			new FensterWarnung("Fehler:\nEs ist keine Zelle ausgewählt.");
			return null;
		}

	}

	/**
	 * Gibt eine Liste aller belegten Termin-Listen des aktuellen Stundenplans
	 * aus.
	 * 
	 * @return LinkedList mit allen belegeten Termin-Listen
	 */
	@SuppressWarnings("unchecked")
	public LinkedList getAllTermine() {
		LinkedList list = new LinkedList();

		// Collects the cell lists themselves, not single Termine, row by row from left to right,
		// and leaves empty cells out. Every row is taken to be as wide as row 0.
		for (int i = 0; i < data.length; i++) {
			for (int j = 0; j < data[0].length; j++) {
				if (data[i][j].size() != 0)
					list.add(data[i][j]);

			}
		}

		return list;
	}

	/**
	 * Loescht einen Termin aus der aktuellen Zelle
	 * 
	 * @param value
	 *            Wert der geloescht werden soll
	 * @param row
	 *            Zeile der gewünschten Zelle
	 * @param columns
	 *            Spalte der gewünschten Zelle
	 */
	@SuppressWarnings("unchecked")
	public void removeValue(Termin value, int row, int columns) {
		if ((row >= 0) && (row <= 12) && (columns >= 0) && (columns <= 6)) {
			// LinkedList.remove(Object) drops only the first element equal to value. A value not
			// in the cell changes nothing, but the structure event fires anyway.
			data[row][columns].remove(value);
			fireTableStructureChanged();
		} else
			new FensterWarnung("Fehler:\nEs ist keine Zelle ausgewählt.");
	}

	/** Loescht alles aus diesem Stundenplan. */
	@SuppressWarnings("unchecked")
	public void removeAll() {

		LinkedList actual = getAllTermine();

		// The lists are cleared in place rather than replaced, so every holder of these same list
		// objects sees them empty.
		for (int j = 0; j < actual.size(); j++) {
			LinkedList test = ((LinkedList) actual.get(j));
			test.clear();
		}

		fireTableDataChanged();
	}

	/**
	 * Bewegt den ersten Termin aus der selektierten Zelle zur neuen Zelle
	 * 
	 * @param row1
	 *            Jetzige Zeile des zu bewegenden Wertes
	 * @param columns1
	 *            Jetzige Spalte des zu bewegenden Wertes
	 * @param row2
	 *            Neue Zeile des zu bewegenden Wertes
	 * @param columns2
	 *            Neue Spalte des zu bewegenden Wertes
	 */
	@SuppressWarnings("unchecked")
	public void moveValue(int row1, int columns1, int row2, int columns2) {
		if ((row1 >= 0) && (row1 <= 12) && (columns1 >= 0) && (columns1 <= 6)
				&& (row2 >= 0) && (row2 <= 12) && (columns2 >= 0)
				&& (columns2 <= 6)) {
			LinkedList temp = getLinkedListAt(row1, columns1);

			// getTerminAt returns the first element, so this removes index 0 of the source cell.
			// The source cell must not be empty: there indexOf(null) gives -1 and remove(-1)
			// throws. With source and target the same cell, the first Termin ends up last.
			Termin insert = (Termin) temp.remove(temp.indexOf(getTerminAt(row1, columns1)));
			setValueAt(insert, row2, columns2);
			fireTableCellUpdated(row1, columns1);
			fireTableStructureChanged();
		} else
			new FensterWarnung("Fehler:\nEs ist keine Zelle ausgewählt.");

	}

	/**
	 * JTable picks the default renderer by this class, so every column is drawn through whatever
	 * renderer is registered under this key.
	 */
	public Class getColumnClass(int columns) {
		return TableMyCellRenderer.class;
	}

	/**
	 * Überprüft ob an einer bestimmten Zelle ein Konflikt-Fenster geöffnet
	 * werden soll oder nicht.
	 * 
	 * @return Gibt true zurück wenn sich in der zelle mehr als 1 Listen-Element
	 *         befinden,sonst false
	 */
	public boolean isCellEditable(int row, int columns) {
		if ((row >= 0) && (row <= 12) && (columns >= 0) && (columns <= 6)) {
			// Only cells with more than one Termin are editable. This is what lets the combo box
			// editor, registered by the renderer for such cells, open.
			if (getLinkedListAt(row, columns).size() > 1)
				return true;
			else
				return false;
		} else {
			new FensterWarnung("Fehler:\nEs ist keine Zelle ausgewählt.");
			return false;
		}

	}
}
