/*
 * Assembles the plan panel for one Dozent, Raum or StudentenGruppe, with typ choosing which plan
 * TerminVerwalter supplies and whose comment is shown. The plan becomes a TableModel with six
 * weekday columns, which is wrapped in CreateTable and CreateScrollPane. That pane sits above a
 * comment view in a vertical split, with the table's toolbar on top, and the comment methods
 * forward to the comment view.
 */
package obletia.ui.plan;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.util.LinkedList;

import javax.swing.JPanel;
import javax.swing.JSplitPane;

import obletia.data.Dozent;
import obletia.data.Raum;
import obletia.data.StudentenGruppe;
import obletia.data.Termin;
import obletia.data.TerminVerwalter;
import obletia.ui.fenster.FensterKommentarAnzeige;
import obletia.ui.hauptfenster.OBLETIA_Hauptfenster;

class ErstelleTabelle extends JPanel {

	private JSplitPane split;
	
	private FensterKommentarAnzeige area;
	
	private Font f = new Font("Georgia", Font.ITALIC, 12);
	
	private TableModel myModel;

	private CreateTable myCreateTable;

	private CreateScrollPane myCreateScrollPane;

	private TableToolBar myToolBar;

	/**
	 * Plan data from TerminVerwalter, one list per cell, passed directly to the model.
	 */
	private LinkedList [][] inhalt;

	private static final String [] ueberschriften = {"Montag","Dienstag","Mittwoch","Donnerstag","Freitag","Samstag"};

		public ErstelleTabelle(int typ, Object obj, OBLETIA_Hauptfenster hauptfenster) {

		setDoubleBuffered(true);
			

		this.setLayout(new BorderLayout());

		// typ 0 means StudentenGruppe, 1 Dozent and 2 Raum, and obj must have the matching type or
		// the cast throws ClassCastException; only these three values set inhalt and area.
		if (typ==1) {
			inhalt = TerminVerwalter.getInstance().getPlan((Dozent) obj);
		} else if (typ==2) {
			inhalt = TerminVerwalter.getInstance().getPlan((Raum) obj);
		} else if (typ==0) {
			inhalt = TerminVerwalter.getInstance().getPlan((StudentenGruppe) obj);	
		}
		myModel = new TableModel(ueberschriften,inhalt);


		myCreateTable = new CreateTable(myModel, typ, obj, hauptfenster);

		myCreateScrollPane = new CreateScrollPane(myCreateTable);

		if (typ==1) {
			area = new FensterKommentarAnzeige(((Dozent) obj).getKommentar(), myCreateTable);
		} 
		else if (typ==2) {
			area = new FensterKommentarAnzeige(((Raum) obj).getKommentar(), myCreateTable);
		}
		else if (typ==0) {
			area = new FensterKommentarAnzeige(((StudentenGruppe) obj).getKommentar(), myCreateTable);
		}

		area.setFont(f);

		split = new JSplitPane(JSplitPane.VERTICAL_SPLIT,myCreateScrollPane,area);
		// The table pane takes 80 percent of any extra height and the comment view takes the rest.
		split.setResizeWeight(0.800);
		
		split.setAutoscrolls(true);

		myToolBar = myCreateTable.getTableToolBar();

		this.add("North",myToolBar);
		this.add("Center",split);

		this.setPreferredSize(new Dimension(600,497));
	}

	public void setGroesse(int a ) {
		// Only the preferred height changes; the width stays at the current actual width, and the
		// layout applies the new size on its next pass.
		setPreferredSize(new Dimension(this.getWidth(),a));
	}

	public void setKommentar(Termin t) {
		area.setKommentar(t);
	}

	public String getKommentare() {
		return area.getKommentare();
	}

	public void delKommentare(Termin t) {
		if(area!=null){ 
			area.delKommentare(t);
		}
	}

	public void markiereKommentar(Termin t) {
		area.markiereKommentar(t);
	}
	
	public TableModel getTableModel() {
		return myModel;
	}
	
	

	public CreateTable getCreateTable() {
		return myCreateTable;
	}
	

	public CreateScrollPane getCreateScollPane() {
		return myCreateScrollPane;
	}
	
	public TableToolBar getTableToolBar() {
		return myToolBar;
	}

}
