/*
 * Panel listing the lecturers from DozentenVerwalter plus a trailing placeholder row named "- kein
 * Dozent -". A mouse release caches the clicked lecturer and calls FensterTermin.updateDaten, and
 * hovering shows title, name and first name as a tooltip. Callers can preselect one or several
 * rows, lock the list to a fixed lecturer or reload it, and then read the choice through getWahl
 * or getDozenten.
 */
package obletia.ui.fenster;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JPanel;

import obletia.data.Dozent;
import obletia.data.DozentenVerwalter;


public class FensterDozentRadio extends JPanel {

    public FensterDozentRadio(FensterTermin test) {
        super();
        this.test = test;
        // initInhalt must run first because initComponents builds the list from v; dozent then
        // starts as row 0, which is the placeholder when there are no lecturers.
        initInhalt();
        initComponents();
        dozent = (Dozent)jList.getSelectedValue();
    }
    /**
     * Buffer of indices collected by setDozent until a call with para true applies them together.
     */
    Vector indices = new Vector();
    private void initComponents () {

	jList = new MyJList(v);
	jList.setSelectedIndex(0);

        setLayout(new BorderLayout());
        jList.setToolTipText("Raumauswahlliste");
        jList.setPreferredSize(new Dimension(100, 100));
        jList.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                jListMouseReleased(evt);
            }
        });

        jList.addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseMoved(MouseEvent evt) {
                jListMouseMoved(evt);
            }
        });


	add(jList, BorderLayout.CENTER);
    }

    private void jListMouseReleased(MouseEvent evt) {
	dozent = (Dozent)jList.getSelectedValue();
	test.updateDaten();
    }

    private void jListMouseMoved(MouseEvent evt) {
        int index = jList.locationToIndex(evt.getPoint());
        String toolTipText = null;
        // For -1 the previous tooltip text is kept.
        if (index != -1) {
            Dozent tmp = (Dozent)jList.getModel().getElementAt(index);
            if (tmp != null) {
                String titel = tmp.getTitel();
                String name = tmp.getName();
                String vorname = tmp.getVorName();
                toolTipText = titel + " " + name + " " + vorname;
                jList.setToolTipText(toolTipText);
            }
        }
    }

    private void initInhalt() {
	Object tempois[] = DozentenVerwalter.getInstance().getDozenten();

        for(int i = 0; i < tempois.length; i++) {
            v.add((Dozent)tempois[i]);
        }

	// The placeholder is always appended last; getWahl and setDozent(null) rely on it being the
	// final row.
	Dozent temp = new Dozent();
	try { temp.setName("- kein Dozent -"); } catch(Exception e) {}
	v.add(temp);
    }

    public void addDozent(Dozent d) {
	v.add(jList.getComponentCount()-1, d);
	jList.removeAll();
	jList.setListData(v);
	jList.setSelectedIndex(jList.getComponentCount()-1);
    }

    public void setAenderung() {
	jList.removeAll();
	v.clear();

	Object tempois[] = DozentenVerwalter.getInstance().getDozenten();

            for(int i = 0; i < tempois.length; i++) {
                v.add((Dozent)tempois[i]);
            }


	Dozent temp = new Dozent();
	try { temp.setName("- kein Dozent -"); } catch(Exception e) {}
	v.add(temp);

	jList.setListData(v);
	jList.setSelectedIndex(0);
	dozent = (Dozent)jList.getModel().getElementAt(0);
    }

    /**
     * With e null the last row, the placeholder, is selected. Each call appends the resulting
     * index; when para is true all buffered indices are selected at once and the buffer is
     * cleared, e.g. setDozent(a,false) at row 2 then setDozent(b,true) at row 5 selects rows 2 and
     * 5.
     */
    public void setDozent(Dozent e, boolean para) {

	if(e != null) jList.setSelectedValue(e, true);
        else jList.setSelectedIndex(jList.getModel().getSize()-1);

	Integer i = new Integer(jList.getSelectedIndex());
	indices.add(i);

	if(para) {
            int selind[] = new int[indices.size()];
	    for(int j = 0; j < selind.length; j++) selind[j] = ((Integer)indices.get(j)).intValue();
	    jList.setSelectedIndices(selind);
	    indices.clear();

	}
    }

    public void setStatic(Dozent e) {

	setEnabled(true);
	dozent = e;

	int sel = 0;
	// If e matches several rows, the last match wins; if it matches none, row 0 is selected.
	for(int i = 0; i < v.size(); i++) {
	    if(((Dozent)jList.getModel().getElementAt(i)).equals(e)) sel = i;
	}
	jList.setSelectedIndex(sel);
	jList.setEnabled(false);
    }

    public void removeStatic() {
	jList.setEnabled(true);
    }

    public int getItemCount() {
        return jList.getModel().getSize();
    }

    public int getSelectedItemCount () {
	return jList.getSelectedIndices ().length;
    }

    public Dozent getWahl() {
	// A cached lecturer wins; the index check below only runs when dozent is null, for example
	// after setStatic(null).
	if(dozent != null) return dozent;

	if(jList.getSelectedIndex() == jList.getModel().getSize()-1) return null;
        else
	    return (Dozent)jList.getSelectedValue();
    }

    /**
     * Returns the selected rows in ascending index order, including the placeholder if it is
     * selected.
     */
    public Dozent[] getDozenten() {
	int selind[] = jList.getSelectedIndices ();
	Vector toReturnV = new Vector();

	for(int i = 0; i < selind.length; i++) {
	    toReturnV.add(jList.getModel().getElementAt(selind[i]));
	}

	Dozent toReturn[] = new Dozent[toReturnV.size()];
	for (int i = 0; i < toReturn.length; i++) {
            toReturn[i] = (Dozent)toReturnV.get(i);
	}
	return toReturn;
    }

    public void setAktiv(boolean b) { jList.setEnabled(b); }



    private Vector v = new Vector();

    private FensterTermin test;

    private Dozent dozent = null;



    private JList jList;
}
