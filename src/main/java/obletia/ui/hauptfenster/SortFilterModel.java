/*
 * Table model behind each tree node's list view. Each row holds a MyTreeNode in the primary
 * column, plus detail columns that depend on the entry's type. The constructors choose the column
 * layout from the node's name or object, and addKnoten, changeKnoten and delKnoten keep the rows
 * in step with MyTreeModel. sort reorders rows in place by moving them, and addMouseListener wires
 * up a table so that header clicks sort and clicks on a task's done column toggle and store its
 * flag.
 */
package obletia.ui.hauptfenster;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import obletia.data.Aufgabe;
import obletia.data.AufgabenVerwalter;
import obletia.data.DatenBankObjekt;
import obletia.data.Dozent;
import obletia.data.Reihe;
import obletia.data.Veranstaltung;

public class SortFilterModel extends DefaultTableModel {

    /**
     * Column that holds each row's MyTreeNode; every lookup by object goes through it.
     */
    private int primColumn;

    /**
     * Direction of the next text sort: true gives ascending text order, and each text sort flips
     * it.
     */
    private boolean absteigend = true;

    /**
     * Layouts: Aufgaben has a done column 0 and names in column 1; Dozenten has names in column 0
     * and Fakultät in column 1; any other name gets a single name column. Headers without a name
     * are a blank.
     */
    public SortFilterModel(String n) {
	super();
	if (n.compareTo("Aufgaben") == 0){
	    this.setColumnCount(2);
	    primColumn = 1;
	}
	else if (n.compareTo("Dozenten") == 0){
	    this.setColumnCount(2);
	    primColumn = 0;
	}
	else {
	    this.setColumnCount(1);
	    primColumn = 0;
	}

	Object[] newIdentifiers = new Object[this.getColumnCount()];
	for(int i  = 0; i < newIdentifiers.length; i++){
	    newIdentifiers[i] = " ";
	}
	newIdentifiers[primColumn] = n;
	if (n.compareTo("Dozenten") == 0){
	    newIdentifiers[1] = "Fakultät";
	}
	this.setColumnIdentifiers(newIdentifiers);
    }

    
    /**
     * A Reihe is widened to three columns (name, Dozent(en) and the noch-zu-verteilen column) and
     * keeps the primary column chosen by the name-based constructor.
     */
    public SortFilterModel(Object n){
	this(n.toString());
	if(n instanceof Reihe){
	    this.setColumnCount(3);
	    Object[] newIdentifiers = new Object[this.getColumnCount()];
	    for(int i  = 0; i < newIdentifiers.length; i++){
		newIdentifiers[i] = " ";
	    }
	    newIdentifiers[primColumn] = n.toString();
	    newIdentifiers[2]="noch zu verteilen (von)";
	    newIdentifiers[1]="Dozent(en)";	    
	    this.setColumnIdentifiers(newIdentifiers);
	    
	}
    }
    
    /**
     * Cells that are not set stay null. A Veranstaltung row needs the three-column Reihe layout;
     * for example, 4 left of 6 gives "4 (6)" in column 2, and lecturers A and B give "A, B" in
     * column 1.
     */
    public void addKnoten(Object k) {
	Object[] o = new Object[this.getColumnCount()];
	
	if (k instanceof Aufgabe){
	    o[primColumn]=new MyTreeNode(k);
	    o[0]=new Boolean(((Aufgabe)k).getErledigt());
	}
	else if (k instanceof Dozent){
	    o[primColumn]=new MyTreeNode(k);
	    if (((Dozent)k).getFakultaet()!=null)
		o[1]=((Dozent)k).getFakultaet();
	    else o[1]= "keine";
	}
	else if (k instanceof Veranstaltung){
	    o[primColumn]=new MyTreeNode(k);
	    o[2]=new String (((Veranstaltung)k).getNochZuVerteilen()+" ("+((Veranstaltung)k).getDauer()+")");
	    Object[] dozs =((Veranstaltung)k).getDozenten();
	    String s= "";
	    if (dozs.length>0){
		s+=((Dozent)dozs[0]).toString();
		for (int j=1; j<dozs.length;j++){
		    s+=", "+((Dozent)dozs[j]).toString();
		}
	    }
	    o[1]= new String (s);

	}

	else 
	    o[primColumn]= new MyTreeNode(k);
	this.addRow(o);
    }
    
    /**
     * Java picks this overload over addKnoten(Object) whenever the static type is MyTreeNode, as
     * for the category rows that MyTreeModel adds.
     */
    public void addKnoten(MyTreeNode n){
	Object[] o = new Object[this.getColumnCount()];
	o[primColumn]=n;
	this.addRow(o);
    }
    
    /**
     * Returns the user object of row i, or null when i is out of range.
     */
    public Object getKnoten(int i) {
    	
	if (i >= 0 && i < this.getRowCount())
	    return ((MyTreeNode)this.getValueAt(i,primColumn)).getUserObject();
	return null;
    }

    /**
     * Rows are matched by id, so n may be a different instance; each match takes n and gets its
     * detail columns refreshed.
     */
    public void changeKnoten(Object o, Object n) {

	for (int i = 0; i < this.getRowCount(); i++) {
	    if(((DatenBankObjekt)((MyTreeNode) this.getValueAt(i,primColumn)).getUserObject()).getId()==((DatenBankObjekt) o)
		.getId()){
		((MyTreeNode)this.getValueAt(i,primColumn)).setUserObject(n);
		((MyTreeNode)this.getValueAt(i, primColumn)).setName(n.toString());
		
		if (o instanceof Dozent)
		    this.setValueAt(((Dozent)n).getFakultaet(),i,1);


		if (o instanceof Aufgabe){
		    this.setValueAt(new Boolean(((Aufgabe)n).getErledigt()),i,0);
		}


		if (o instanceof Veranstaltung){
		    this.setValueAt(new String(((Veranstaltung)n).getNochZuVerteilen()+" ("+((Veranstaltung)n).getDauer()+")"),i,2);
		    Object[] dozs =((Veranstaltung)n).getDozenten();
		    String s= "";
		    if (dozs.length>0){
			s+=((Dozent)dozs[0]).toString();
			for (int j=1; j<dozs.length;j++){
			    s+=", "+((Dozent)dozs[j]).toString();
			}

		    }
		    this.setValueAt(new String (s.toString()),i,1);
		}
	    }
	}
    }

    /**
     * Matches by equals; after a removal, i steps back so the row that shifts up is not skipped.
     */
    public void delKnoten(Object o) {
	for (int i = 0; i < this.getRowCount(); i++) {
	    if (((MyTreeNode)this.getValueAt(i,primColumn)).getUserObject().equals(o)) {
		this.removeRow(i);
		i--;
	    }
	}
    }

    /**
     * Scans every row and keeps the last match, or returns -1 when none matches.
     */
    public int getIndexOfRow(Object o) {
	int ret = -1;

	for (int i = 0; i < this.getRowCount(); i++) {
	    if (((MyTreeNode)getValueAt(i, primColumn)).getUserObject().equals(o)) {
		ret = i;
	    }
	}

	return ret;
    }

    public int size() {
	return this.getRowCount();
    }
    public int getPrimaryColumn(){
	return primColumn;
    }
    
    /**
     * No cell is editable; the mouse listener toggles the done flag instead.
     */
    public boolean isCellEditable(int row, int col){
	return false;
    }

    /**
     * Each column's class is the class of its value in the first row, so a Boolean done column
     * shows as a checkbox; with no rows the result is null.
     */
    public Class getColumnClass(int c) {
	if (this.getDataVector().size() > 0 && ((Vector)this.getDataVector().elementAt(0)).size() > c)  {
	    return ((Vector)this.getDataVector().elementAt(0)).elementAt(c).getClass();
	}
	return null;
    }

    /**
     * Rows move in the table's current model, while the direction flag belongs to this instance.
     */
    public void sort(JTable t, int col) {
	SortFilterModel m = (SortFilterModel)t.getModel();
	int bigNumber = m.getRowCount();
	// task list, checkbox column: move finished tasks to the end
	if (m.getColumnName(m.getPrimaryColumn()).compareTo("Aufgaben")==0&&(col == 0)) { 
	    // Each done row moves to the end, and the limit shrinks so moved rows are not visited
	    // again; the index steps back to recheck the row that slid up. Example [done, open, done]:
	    // row 0 moves to the end, giving [open, done, done] with limit 2; row 1 then moves to
	    // position 1, the limit becomes 1 and the loop ends.
	    for (int nextRowToCheck = 0; nextRowToCheck < bigNumber; nextRowToCheck++) {
		if ((Boolean)(m.getValueAt(nextRowToCheck, 0))) {
		    m.moveRow(nextRowToCheck, nextRowToCheck, bigNumber-1);
		    nextRowToCheck--;
		    bigNumber--;
		}
	    }
	} else {
	    // bubble sort by the column's text, direction alternates on each call
	    for(int i = bigNumber-1; i > 0; i--)
		{
		    for(int j = 0; j < i; j++)
			{
			    if (absteigend) {
				if(m.getValueAt(j, col).toString().compareTo(m.getValueAt(j+1, col).toString()) > 0){
				    // Moving one row to j+1 swaps the two neighbours, so each outer pass carries
				    // the largest (or smallest) remaining text to position i.
				    m.moveRow(j, j, j+1);
				}
			    } else {
				if(m.getValueAt(j, col).toString().compareTo(m.getValueAt(j+1, col).toString()) < 0){
				    m.moveRow(j, j, j+1);
				}
			    }
			}
		}
	    absteigend = !absteigend;
	}
	
    }

    
    /**
     * Each call adds another pair of listeners, so call it once per table.
     */
    public void addMouseListener(final JTable table){
	
	table.getTableHeader().addMouseListener(new MouseAdapter() {

                public void mousePressed(MouseEvent e) {
                    table.rowAtPoint(e.getPoint());
                    int col = table.columnAtPoint(e.getPoint());
                    sort(table, col);
                }
            });
	

	table.addMouseListener(new MouseAdapter() {

            public void mousePressed(MouseEvent event) {
        	
                int col = table.columnAtPoint(event.getPoint());
                int row = table.rowAtPoint(event.getPoint());
                SortFilterModel m = (SortFilterModel)table.getModel();
                
                // toggle the "done" flag of a task and store the change
                if (m.getColumnName( m.getPrimaryColumn()).compareTo("Aufgaben")==0&& col==0) {

            	    Boolean v = ((Boolean)m.getValueAt(row, 0));
            	    if (v.booleanValue())
            		v = Boolean.FALSE;
            	    else 
            		v = Boolean.TRUE;

            	    m.setValueAt(v, row, 0);
            	    
            	    Aufgabe zwerg = (Aufgabe)((MyTreeNode)m.getValueAt(row, 1)).getUserObject();
            	    Boolean flag = ((Boolean)m.getValueAt(row, 0));
            	    
        	    // The clone is taken before setErledigt, so the manager receives both the old and
        	    // the new state.
        	    Aufgabe vorher = (Aufgabe)zwerg.clone();
            	    zwerg.setErledigt(flag);
            	    AufgabenVerwalter.getInstance().modifyAufgabe(vorher, zwerg);
                }
            }
	});
    }


}
