package obletia.ui.fenster;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JPanel;

import obletia.data.StudentenGruppe;
import obletia.data.StudentenGruppenVerwalter;

/**
 * Erzeugt einem Panel mit einer Liste aller Studentengruppen.
 *
 * @see FensterTermin
 */
public class FensterGruppeRadio extends JPanel {

	/**
	 * Vector mit allen Gruppen.
	 */
	private Vector gruppen = new Vector();

	/**
	 * Eine eventuell feste Gruppe.
	 */
	private StudentenGruppe gruppe = null;

	/**
	 * Die Auswahlliste.
	 */
	private JList jList;

	/**
	 * Erzeugt ein Panel mit einer Liste aller Studentengruppen.
	 *
	 * @param test Der Bearbeiter muss dem Panel bekannt sein.
	 */
	public FensterGruppeRadio(FensterTermin test) {
		// Both listeners call test.updateDaten(), so test has to be set before the list can get
		// mouse events.
		super();
		
		this.test = test;
		// initInhalt must run before initComponents because the list is built from gruppen. The "-
		// keine Gruppe -" entry is always appended last.
		initInhalt();
		initComponents();
		// initComponents selected index 0, so gruppe starts as the first group. If there are no
		// groups, it starts as the "keine Gruppe" entry.
		gruppe = (StudentenGruppe) jList.getSelectedValue();
	}

	/**
	 * Bereitet das Panel vor.
	 */
	private void initComponents() {
		jList = new MyJList(gruppen);
		jList.setSelectedIndex(0);
		setLayout(new BorderLayout());
		
		jList.setToolTipText("Raumauswahlliste");
		jList.setPreferredSize(new Dimension(100, 100));
		
		jList.addMouseListener(new MouseAdapter() {
			public void mouseReleased(MouseEvent e) {
				jListMouseReleased(e);
			}
		});

		jList.addMouseMotionListener(new MouseMotionAdapter() {
			public void mouseMoved(MouseEvent e) {
				jListMouseMoved(e);
			}
		});
		
		add(jList, BorderLayout.CENTER);
	}

	/**
	 * Setzt den Bearbeiter nach einem Mausklick bei der Gruppenauswahlliste
	 * über die Veränderung dieser in Kenntnis.
	 */
	private void jListMouseReleased(MouseEvent e) {
		gruppe = (StudentenGruppe) jList.getSelectedValue();
		test.updateDaten();
	}

	private void jListMouseMoved(MouseEvent e) {
		// The tooltip follows the entry under the pointer. For example, "A", semester 3 and "B"
		// give "A 3. Semester (B)". locationToIndex gives -1 for an empty list.
		int index = jList.locationToIndex(e.getPoint());
		
		if(index != -1) {
			StudentenGruppe gruppe = (StudentenGruppe) jList.getModel().getElementAt(index);
			
			if(gruppe != null) {
				String bez = gruppe.getBezeichnung();
				int semester = gruppe.getGruppenSemester();
				String abschluss = gruppe.getAbschluss();
				String toolTip = bez + " "+ semester + ". Semester (" + abschluss + ")";
				jList.setToolTipText(toolTip);
			}
		}
	}

	/**
	 * Holt alle Gruppen aus der Datenbank.
	 */
	private void initInhalt() {
		Object[] a = StudentenGruppenVerwalter.getInstance().getStudentenGruppen();

		for (int i = 0; i < a.length; i++) {
			gruppen.add(((StudentenGruppe) a[i]));
		}

		// This entry has to stay last, because setGruppe(null, ...) selects the last index to mean
		// "no group".
		StudentenGruppe keineGruppe = new StudentenGruppe();
		// Any exception from setBezeichnung is ignored, and the entry is still added.
		try {
			keineGruppe.setBezeichnung("- keine Gruppe -");
		} catch (Exception e) {
		}

		gruppen.add(keineGruppe);
	}

	/**
	 * Fügt eine neue Gruppe zur Liste und selektiert diese.
	 *
	 * @param je Die neue Gruppe.
	 */
	public void addGruppe(StudentenGruppe je) {
		gruppen.add(jList.getComponentCount()-1, je);
		jList.removeAll();
		jList.setListData(gruppen);
		jList.setSelectedIndex(jList.getComponentCount()-1);
	}

	/**
	 * Aktualisiert die Liste (zb. nach einem Bearbeiten).
	 */
	public void setAenderung(){
		// Rebuilds the list in the same order as initInhalt. The previous choice is dropped:
		// selection and gruppe both go back to index 0.
		jList.removeAll();
		gruppen.clear();
		
		Object[] a = StudentenGruppenVerwalter.getInstance().getStudentenGruppen();

		for (int i = 0; i < a.length; i++) {
			gruppen.add(((StudentenGruppe) a[i]));
		}

		StudentenGruppe keineGruppe = new StudentenGruppe();
		try {
			keineGruppe.setBezeichnung("- keine Gruppe -");
		} catch (Exception e) {
		}

		gruppen.add(keineGruppe);
		
		jList.setListData(gruppen);
		jList.setSelectedIndex(0);
		gruppe = (StudentenGruppe) jList.getModel().getElementAt(0);
	}

	/**
	 * Deaktiviert das Panel und setzt eine feste Gruppe.
	 *
	 * @param gruppe Die Gruppe, die gesetzt werden soll.
	 */
	public void setStatic(StudentenGruppe gruppe){
		// Keeps gruppe fixed so getWahl returns it whatever is selected. Matching uses equals, and
		// the last match wins. With no match, index 0 is selected.
		setEnabled(true);
		this.gruppe = gruppe;
		
		int index = 0;
		
		for (int k = 0; k < gruppen.size(); k++) {
			StudentenGruppe r = (StudentenGruppe) jList.getModel().
				getElementAt(k);
			if (r.equals(gruppe))
				index = k;
		}
		
		jList.setSelectedIndex(index);
		jList.setEnabled(false);
	}

	/**
	 * Aktiviert alle Elemente des Panels.
	 */
	public void removeStatic(){
		// Only re-enables the list. gruppe keeps the fixed group until a click or setAenderung
		// replaces it.
		jList.setEnabled(true);
	}

	/**
	 * Gibt die Anzahl aller Gruppen zurück.
	 *
	 * @return Die Anzahl aller Gruppen.
	 */
	public int getItemCount(){
		return jList.getModel().getSize();
	}

	/**
	 * Gibt die Anzahl alle ausgewählten Gruppen zurück.
	 *
	 * @return Die Anzahl alle ausgewählten Gruppen.
	 */
	public int getSelectedItemCount(){
		return jList.getSelectedIndices().length;
	}

	/**
	 * Gibt die aktuelle Wahl zurück.
	 *
	 * Wahl kann eine in this festgelegte Gruppe oder eine Auswahl in der Liste
	 * sein.
	 *
	 * @return Die aktuelle Wahl.
	 */
	public StudentenGruppe getWahl(){
		// gruppe is set by the constructor, clicks, setAenderung and setStatic. The list selection
		// is read only while gruppe is null.
		if (gruppe != null)
			return gruppe;

		if (jList.getSelectedIndex() == jList.getModel().getSize()-1)
			return null;

		return (StudentenGruppe) jList.getSelectedValue();
	}

	/**
	 * Gibt die ausgewählten Gruppen zurück.
	 *
	 * @return Die ausgewählten Gruppen.
	 */
	public StudentenGruppe[] getGruppen(){

		// Groups come back in ascending index order. Nothing selected gives an empty array.
		int[] sel = jList.getSelectedIndices();
		Vector obj = new Vector();

		for (int i = 0; i < sel.length; i++) {
			obj.add (jList.getModel().getElementAt(sel[i]));
		}

		StudentenGruppe[] r = new StudentenGruppe[obj.size()];

		for (int i = 0; i < r.length; i++) {
			r[i] = (StudentenGruppe) obj.get(i);
		}

		return r;
	}

	/**
	 * Die Indizes der Gruppen, die selektiert hereinkommen.
	 */
	Vector indices = new Vector();

	/**
	 * Die Referenz auf den Bearbeiter des Panels.
	 */
	private FensterTermin test;

	/**
	 * Selektiert eine bestimmte Gruppe.
	 *
	 * @param je Die Gruppe (null für "keine Gruppe").
	 * @param dann Gibt an, ob die bisher gesammelten Gruppen jetzt alle
	 *             selektiert werden sollen.
	 */
	public void setGruppe(StudentenGruppe je, boolean dann){
		// Each call selects one entry at once and records its index. Only a call with dann == true
		// selects all recorded indices together and empties the collection.
		if (je != null) {
			jList.setSelectedValue(je, true);
		} else {
			jList.setSelectedIndex(jList.getModel().getSize()-1);
		}
		Integer i = new Integer(jList.getSelectedIndex());
		indices.add(i);

		if (dann) {
			int[] is = new int[indices.size()];

			for (int k = 0; k < is.length; k++) {
				is[k] = ((Integer) indices.get(k)).intValue();
			}

			jList.setSelectedIndices(is);
			indices.clear();
		}
	}

	/**
	 * Schaltet das Panel aktiv/inaktiv.
	 *
	 * @param enabled Gibt an, ob das Panel aktiv sein soll.
	 */
	public void setAktiv(boolean enabled){
		jList.setEnabled(enabled);
	}
}
