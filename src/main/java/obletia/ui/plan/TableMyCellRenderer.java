package obletia.ui.plan;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Point;
import java.util.Hashtable;
import java.util.LinkedList;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

import obletia.ui.fenster.FensterKommentarAnzeige;

/**
 * Diese Klasse stellt den Renderer dar, der die selektierte bzw. re-selektierte
 * Zelle darstellt, sowie auch den Hintergrund von diesem.
 * <p>
 * Dieser Renderer besitzt eine Liste von TextField-Feldern, als auch von
 * JComboBox-Feldern die dann jeweils je nach Zelleninhalt zurück gegeben
 * werden
 * 
 */

public class TableMyCellRenderer implements TableCellRenderer {

	/**
	 * Each table is keyed by Point(row, column). Point compares by coordinates, so a fresh Point
	 * with the same values finds the entry. dataFarben holds background colours, and the other
	 * tables hold Border objects.
	 */
	private Hashtable dataFarben;

	private Hashtable dataKonflikt;

	private Hashtable dataBlock;

	private Hashtable dataBorder;

	private Hashtable dataHacken;

	/** Definition von Rot. */
	public static Color MY_RED = new Color(250, 130, 110);

	/** Definition von Gelb. */
	public static Color MY_YELLOW = new Color(250, 250, 110);

	/** Definition von Gruen. */
	public static Color MY_GREEN = new Color(210, 250, 210);

	/** Definition von Rosa. */
	public static Color MY_ROSA = new Color(85, 132, 255);

	/** Definition von Rotblau. */
	public static Color MY_ROTBLAU = new Color(200, 170, 250);

	/** Definition von Blau. */
	public static Color MY_BLAU = new Color(211, 166, 211);

	/** Definition von Gelb Braun. */
	public static Color MY_GELB_BRAUN = new Color(230, 200, 150);

	/** Textfeld für jede einzelne Zelle. */
	private JTextField[][] myArea;

	/** Combobox für jede einzelne Zelle. */
	private JComboBox[][] myCombo;

	/** Editor für jede einzelne Combobox, einmal erzeugt und wiederverwendet. */
	private DefaultCellEditor[][] myEditor = new DefaultCellEditor[13][6];

	private Color color;

	/** ganzer Block */
	private Border ganz = BorderFactory.createMatteBorder(1, 1, 1, 1,
			new Color(0, 150, 0));

	/** unterer Balken */
	private Border unten = BorderFactory.createMatteBorder(0, 1, 1, 1,
			new Color(0, 150, 0));

	/** oberer Balken */
	private Border oben = BorderFactory.createMatteBorder(1, 1, 0, 1,
			new Color(0, 150, 0));

	/** mittlerer Balken */
	private Border mitte = BorderFactory.createMatteBorder(0, 1, 0, 1,
			new Color(0, 150, 0));

	/** Selektierter Border */
	private Border selectedBorder = BorderFactory.createBevelBorder(
			BevelBorder.RAISED, Color.cyan, Color.lightGray, Color.blue,
			Color.darkGray);

	/** Drag Border */
	private Border dragBorder = BorderFactory.createMatteBorder(0, 10, 0, 0,
			new ImageIcon(getClass().getResource("/obletia/ui/plan/Icons/drag.gif")));

	/** Hacken-Border für übernommene Zellen */
	private Border hackenBorder = BorderFactory.createMatteBorder(0, 10, 0, 0,
			new ImageIcon(
					getClass().getResource("/obletia/ui/plan/Icons/hacken.gif")));

	/** Konflikt-Border */
	private Border confliktBorder = BorderFactory.createMatteBorder(0, 0, 0, 3,
			Color.red);

	/** Kommentar-Border */
	private Border kommentarBorder = BorderFactory.createMatteBorder(0, 0, 0,
			10, FensterKommentarAnzeige.kommentarColor);

	/** Standard Schriftgroesse */
	private int defaultFont = 10;

	/** Aktuelle Schriftart */
	private Font font = new Font("Arial", Font.BOLD, defaultFont);

	private Point myPoint;

	/** Zelle, auf der gerade eine Veranstaltungstafel liegt */
	private Point myDragCell = new Point(-1, -1);

	/** markierende Zelle für die Anzeige eines Kommentars */
	private Point myKommCell = new Point(-1, -1);

	/**
	 * Setzt die Hintergrundfarben der Zellen anhand der übergebenen
	 * Vorschlagswerte.
	 * 
	 * @param vorschl
	 *            Farbwert (0 bis 6) je Zelle
	 */
	public void setVorschlaege(int vorschl[] []) {

		// Values outside 0 to 6 leave the earlier colour of the cell in place. Cells the array
		// does not cover keep theirs as well, since nothing is cleared here.
		for (int i = 0; i < vorschl.length; i++) {
			for (int j = 0; j < vorschl[i].length; j++) {
				if (vorschl[i][j] == 0) {
					setFarbe(i, j, MY_RED);
				} else if (vorschl[i][j] == 1) {
					setFarbe(i, j, MY_YELLOW);
				} else if (vorschl[i][j] == 2) {
					setFarbe(i, j, MY_GREEN);
				} else if (vorschl[i][j] == 3) {
					setFarbe(i, j, MY_ROSA);
				} else if (vorschl[i][j] == 4) {
					setFarbe(i, j, MY_ROTBLAU);
				} else if (vorschl[i][j] == 5) {
					setFarbe(i, j, MY_BLAU);
				} else if (vorschl[i][j] == 6) {
					setFarbe(i, j, MY_GELB_BRAUN);
				}
			}
		}

	}

	/**
	 * Speichert die Hintergrundfarbe einer Zelle. Dabei wird als Schlüssel,
	 * ein Punkt verwendet, um die Zellenpoition zu kennzeichnen
	 * 
	 * @param xfeld
	 *            Zeile im Stundenplan
	 * @param yfeld
	 *            Spalte im Stundenplan
	 * @param farbe
	 *            Farbe die gespeichert werden soll
	 */
	private void setFarbe(int xfeld, int yfeld, Color farbe) {

		Point p = new Point(xfeld, yfeld);

		dataFarben.remove(p);
		dataFarben.put(p, farbe);
	}

	/**
	 * Löscht alle Vorschlaege der Farben
	 */
	public void clearVorschlaege() {
		dataFarben.clear();
	}

	/**
	 * Setzt die Zelle auf der gerade ein Veranstaltungstafel liegt
	 * 
	 * @param xfeld
	 *            Zeile der Zelle
	 * @param yfeld
	 *            Spalte der Zelle
	 */
	public void setDragCell(int xfeld, int yfeld) {
		myDragCell = new Point(xfeld, yfeld);
		makeBorder();
	}

	/**
	 * Löscht den Eintrag der Dragging Zelle
	 */
	public void clearDragCell() {
		myDragCell = new Point(-1, -1);
		makeBorder();
	}

	/**
	 * Setzt die Zelle auf der ein Komment eingetragen werden soll
	 * 
	 * @param xfeld
	 *            Zeile der Zelle
	 * @param yfeld
	 *            Spalte der Zelle
	 */
	public void setKommentarCell(int xfeld, int yfeld) {
		myKommCell = new Point(xfeld, yfeld);
		makeBorder();
	}

	/**
	 * Löscht den Eintrag der Kommentar-Zelle
	 */
	public void clearKommentarCell() {
		myKommCell = new Point(-1, -1);
		makeBorder();
	}

	/** Setzt eine Übernommen-Zelle b.z.w ein Hacken-Border */
	public void setHackenCell(int x, int y) {
		Point p = new Point(x, y);

		dataHacken.remove(p);
		dataHacken.put(p, hackenBorder);
		makeBorder();
	}

	/** Löscht alle Hacken */
	public void clearHackenCells() {
		dataHacken.clear();
		makeBorder();
	}

	/** Löscht den Hacken einer Zelle */
	public void clearHackenCell(int x, int y) {
		Point p = new Point(x, y);

		dataHacken.remove(p);
		makeBorder();
	}

	/** Setzt ein Konflikt-Border */
	public void setKonfliktCell(int x, int y) {
		Point p = new Point(x, y);

		dataKonflikt.remove(p);
		dataKonflikt.put(p, confliktBorder);
		makeBorder();
	}

	/** Löscht alle Kofliktzellen */
	public void clearKonfliktCells() {
		dataKonflikt.clear();
		makeBorder();
	}

	/**
	 * Besitzt eine Liste von Zellenlisten, um auf jeweils der ersten Zelle der
	 * Liste das obere Balkenmuster und auf der letzten Zelle das untere
	 * Balkenmuster zu tragen. In den mittleren Zelle wird ein mittleres
	 * Balkenmuster zurueckgegeben
	 * 
	 * @param table
	 *            Liste von Listen mit den Zellenpositionen je Block
	 */
	public void setBlockList(LinkedList table) {

		// Entries are added to the existing ones without clearing first, so a cell in two blocks
		// keeps the border of the later block. A block of three cells gets oben, mitte, unten; a
		// block of two gets oben, unten.
		for (int i = 0; i < table.size(); i++) {
			LinkedList block = (LinkedList) table.get(i);

			for (int j = 0; j < block.size(); j++) {

				Point p = (Point) block.get(j);

				// Wenn die Liste nur eine Zelle hat -> Ganzer Block
				if (block.size() == 1) {
					dataBlock.put(p, ganz);
				} else if (j == 0) {
					dataBlock.put(p, oben);
				} else if (j == block.size() - 1) {
					dataBlock.put(p, unten);
				} else {
					dataBlock.put(p, mitte);
				}
			}
		}
		makeBorder();
	}

	/** Löscht alle Blöcke. */
	public void clearBlockList() {
		dataBlock.clear();
		makeBorder();
	}

	/**
	 * Berechnet für jede Zelle den zusammengesetzten Border aus Block-,
	 * Konflikt-, Drag-, Kommentar- und Hacken-Border.
	 */
	public void makeBorder() {
		dataBorder.clear();

		// Rebuilds all 13 by 6 cells, with x as row and y as column to match the Point keys of the
		// render call. Cells outside this range get no entry and fall back to a grey line when
		// drawn.
		for (int y = 0; y < 6; y++) {
			for (int x = 0; x < 13; x++) {
				Point p = new Point(x, y);

				// Für Veranstaltungselement
				Border border_vorg = (Border) dataBlock.get(p);
				if (border_vorg == null)
					border_vorg = BorderFactory.createLineBorder(Color.lightGray,
							1);

				// Für Konflikt-Zelle
				Border border_sel = (Border) dataKonflikt.get(p);
				if (border_sel == null)
					border_sel = new EmptyBorder(0, 0, 0, 0);

				// Für Drag-Zelle
				Border border_drag = null;
				// The (-1, -1) marker set by the clear methods never matches, because both loops
				// start at 0.
				if (myDragCell.getX() == x && myDragCell.getY() == y)
					border_drag = dragBorder;
				else
					border_drag = new EmptyBorder(0, 0, 0, 0);

				// Für Drag&Drop Kommentar
				Border border_komm = null;
				if (myKommCell.getX() == x && myKommCell.getY() == y)
					border_komm = kommentarBorder;
				else
					border_komm = new EmptyBorder(0, 0, 0, 0);

				// Für Uebernommen-Zelle
				Border border_hack = (Border) dataHacken.get(p);
				if (border_hack == null)
					border_hack = new EmptyBorder(0, 0, 0, 0);

				// ALLE Borders zusammen!!!
				CompoundBorder cBorder = BorderFactory.createCompoundBorder(
						BorderFactory.createCompoundBorder(BorderFactory
								.createCompoundBorder(BorderFactory
										.createCompoundBorder(border_vorg,
												border_sel), border_drag),
								border_komm), border_hack);

				dataBorder.put(p, cBorder);
			}
		}
	}

	/** Löscht den kompletten Renderer */
	public void clearAll() {
		// Each clear call already rebuilds the borders. Clearing the suggestions touches only the
		// colours.
		clearBlockList();
		clearHackenCells();
		clearKonfliktCells();
		clearDragCell();
		clearKommentarCell();
		clearVorschlaege();
		makeBorder();
	}

	public int getDefaultFont() {
		return defaultFont;
	}

	/** Setzt die Schriftart. */
	public void setDefaultFont(int defaultFont) {
		this.defaultFont = defaultFont;
		font = new Font("Arial", Font.BOLD, defaultFont);
	}

	/**
	 * dataBorder stays empty until the first set or clear call runs makeBorder. Until then every
	 * cell is drawn with the grey fallback line.
	 */
	public TableMyCellRenderer() {
		dataFarben = new Hashtable(80);
		dataBorder = new Hashtable(80);
		dataHacken = new Hashtable(80);
		dataKonflikt = new Hashtable(80);
		dataBlock = new Hashtable(80);

		if (color == null) {
			color = Color.white;
		}

		// [Zeile][Spalte]

		myArea = new JTextField[13][6];

		// There is one text field and one combo box per cell, 13 rows by 6 columns, and they are
		// reused on every render call. Font, colours, border and content are set anew each time.
		for (int i = 0; i < myArea.length; i++) {
			for (int j = 0; j < myArea[0].length; j++) {
				myArea[i][j] = new TabelleTextArea();
			}
		}

		myCombo = new JComboBox[13][6];

		for (int i = 0; i < myCombo.length; i++) {
			for (int j = 0; j < myCombo[0].length; j++) {
				myCombo[i][j] = new TabelleComboBox();
			}
		}

	}

	/**
	 * Rechnet den schwarz uebergang der Farbe aus
	 * 
	 * @param col
	 *            aktuelle Farbe
	 * @return minimaler Rest, der für die schwarz Berchnung verantwortlich ist
	 */
	private int getBlack(Color col) {
		int r = col.getRed();
		int g = col.getGreen();
		int b = col.getBlue();

		// This equals 255 minus the brightest channel. White gives 0 and (211, 166, 211) gives 44,
		// so the text stays black in both. Only colours whose brightest channel is below 205 get
		// white text.
		return Math.min(Math.min(255 - r, 255 - g), 255 - b);
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {

		// Eine Point, um die Datenstruktur auszunutzen
		Point myPoint = new Point(row, column);
		Color color = (Color) dataFarben.get(myPoint);

		if (color == null)
			color = Color.WHITE;

		// Border berechnen

		Border border = (Border) dataBorder.get(myPoint);

		if (border == null)
			border = BorderFactory.createLineBorder(Color.lightGray, 1);

		// Border berechnen als 2.
		Border cBorder = null;
		if (isSelected)
			cBorder = BorderFactory.createCompoundBorder(border, selectedBorder);
		else
			cBorder = border;

		Color faux;
		if (getBlack(color) > 50) {
			faux = Color.WHITE;
		} else {
			faux = Color.BLACK;
		}

		// The font size follows the column width: 135 pixels give 15 points, and anything under 90
		// pixels is held at 10. The shared font field is replaced on every call.
		int size = ((CreateTable)table).getColumnModel().getColumn(column).getWidth()/9;
		if(size < 10)
			size = 10;
		setDefaultFont(size);
		
		// Die Zelle mit der Schrift und den Farbwerten beschrieben
		myArea[row][column].setFont(font);
		myArea[row][column].setForeground(faux);
		myCombo[row][column].setFont(font);
		myCombo[row][column].setForeground(faux);

		// wenn die Liste leer ist -> leeres Textfeld
		if (((LinkedList) value).size() == 0) {
			((JTextField) myArea[row][column]).setText("");
			((JTextField) myArea[row][column]).setBorder(cBorder);
			((JTextField) myArea[row][column]).setBackground(color);
			return (Component) myArea[row][column];

			// wenn nur 1 Element in der Liste ist
		} else if (((LinkedList) value).size() == 1) {

			// Only the block border is used here, compared with the same oben and ganz instances
			// that setBlockList stores. The flag is therefore true only on the first cell of a
			// block or on a single-cell block.
			border = (Border) dataBlock.get(myPoint);
			if (border == null)
				border = BorderFactory.createLineBorder(Color.lightGray, 1);

			// Erste Zelle eines Blocks bzw. ganzer Block
			if (border.equals(oben) || border.equals(ganz)) {
				((TabelleTextArea) myArea[row][column]).setVeranstaltung(
						((TableModel) table.getModel()).getVeranstaltungAt(row,
								column), true);
			} else {
				((TabelleTextArea) myArea[row][column]).setVeranstaltung(
						((TableModel) table.getModel()).getVeranstaltungAt(row,
								column), false);
			}

			((TabelleTextArea) myArea[row][column]).setBorder(cBorder);
			((TabelleTextArea) myArea[row][column]).setBackground(color);

			return (Component) myArea[row][column];

		} else {

			((TabelleComboBox) myCombo[row][column])
					.setValue((LinkedList) value);
			((TabelleComboBox) myCombo[row][column])
					.setTable((CreateTable) table);

			// The editor of this cell is created once and registered on every render pass of a
			// cell with several Termine. The model allows editing only for such cells.
			if (myEditor[row][column] == null)
				myEditor[row][column] = new DefaultCellEditor(myCombo[row][column]);
			DefaultCellEditor editor = myEditor[row][column];

			((CreateTable) table).getRowEditorModel().setEditorForRow(row,
					column, editor);

			myCombo[row][column].setBorder(cBorder);
			myCombo[row][column].setBackground(color);

			return (Component) myCombo[row][column];
		}

	}
}
