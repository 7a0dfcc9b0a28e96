/*
 * Tree model for the main window's navigation tree, with a fixed first level of five category
 * nodes: Aufgaben, Veranstaltungsreihen, Standorte, Studentengruppen and Dozenten. Each node
 * carries its own SortFilterModel, and each change made here is mirrored into the table model of
 * the parent node, so the tree and the tables list the same entries. Only Reihe objects under
 * Veranstaltungsreihen and Standort objects under Standorte are added, removed or changed; any
 * other object leaves the tree untouched. The selection helpers take a JTree and report the
 * selected node or its position on the first level.
 */
package obletia.ui.hauptfenster;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import obletia.data.DatenBankObjekt;
import obletia.data.Reihe;
import obletia.data.Standort;

public class MyTreeModel extends DefaultTreeModel {

    /**
     * Field initializers run after the super call, so this is the root node that the constructor
     * passes to super.
     */
    private MyTreeNode root = (MyTreeNode) super.getRoot();
    private MyTreeNode child = new MyTreeNode("Aufgaben");
    /**
     * node and child are overwritten by most methods, so their values hold only within the call
     * that set them.
     */
    private MyTreeNode node;

    /**
     * Positions of the category nodes among the root's children, recorded once in the constructor;
     * with the insertion order used there they are 0 to 4.
     */
    private int aufgaben, veranstaltungsliste, standorte, studentengruppen,
	    dozenten,nodeNr;

    public MyTreeModel(String name) {
	super(new MyTreeNode(name));

	child.setAllowsChildren(false);
	root.add(child);
	root.getModel().addKnoten(child);
	aufgaben = this.getIndexOfChild(root, child);

	child = new MyTreeNode("Veranstaltungsreihen");
	child.setAllowsChildren(true);
	root.add(child);
	root.getModel().addKnoten(child);
	veranstaltungsliste = this.getIndexOfChild(root, child);

	child = new MyTreeNode("Standorte");
	child.setAllowsChildren(true);
	root.add(child);
	root.getModel().addKnoten(child);
	standorte = this.getIndexOfChild(root, child);

	child = new MyTreeNode("Studentengruppen");
	child.setAllowsChildren(false);
	root.add(child);
	root.getModel().addKnoten(child);
	studentengruppen = this.getIndexOfChild(root, child);

	child = new MyTreeNode("Dozenten");
	child.setAllowsChildren(false);
	root.add(child);
	root.getModel().addKnoten(child);
	dozenten = this.getIndexOfChild(root, child);

    }

    /**
     * New entries become leaves appended after the category's last child. insertNodeInto fires the
     * tree event, and the same node is then added as a row to the category's table model.
     */
    public void addKnoten(Object o) {
	node = null;
	int i = -1;
	child = new MyTreeNode(o);
	child.setAllowsChildren(false);
	if (o instanceof Reihe) {
	    node = ((MyTreeNode) this.getChild(root, veranstaltungsliste));
	}
	if (o instanceof Standort) {
	    node = ((MyTreeNode) this.getChild(root, standorte));
	}
	if (node != null) {
	    this.insertNodeInto(child, node, node.getChildCount());
	    i = getIndexOfChild(node, child);
	    node.getModel().addKnoten(child);
	}
    }

    /**
     * Tree children are matched by identity with o, while the category's table drops rows whose
     * user object equals o. After a removal, i steps back so the child that moved into slot i is
     * checked too.
     */
    public void delKnoten(Object o) {
	node = null;
	if (o instanceof Reihe) {
	    node = ((MyTreeNode) this.getChild(root, veranstaltungsliste));
	}
	if (o instanceof Standort) {
	    node = ((MyTreeNode) this.getChild(root, standorte));
	}
	if (node != null) {
	    node.getModel().delKnoten(o);
	    for (int i = 0; i < node.getChildCount(); i++) {
		MyTreeNode c = ((MyTreeNode) this.getChild(node, i));
		if (c.getUserObject() == o) {
		    this.removeNodeFromParent(c);
		    i--;
		}

	    }
	}
    }

    /**
     * Both objects must be of the same kind. A child matches when its user object has the id of o;
     * it then takes n as user object and name, and nodeChanged refreshes its display.
     */
    public void changeKnoten(Object o, Object n) {
	node = null;
	if (o instanceof Reihe && n instanceof Reihe) {
	    node = ((MyTreeNode) this.getChild(root, veranstaltungsliste));
	}
	if (o instanceof Standort && n instanceof Standort) {
	    node = ((MyTreeNode) this.getChild(root, standorte));
	}
	if (node != null) {
	    node.getModel().changeKnoten(o, n);

	    for (int i = 0; i < node.getChildCount(); i++) {
		MyTreeNode c = ((MyTreeNode) this.getChild(node, i));
		if (((DatenBankObjekt) (c.getUserObject())).getId() == ((DatenBankObjekt) o)
			.getId()) {
		    c.setUserObject(n);
		    c.setName(n.toString());
		    this.nodeChanged(c);
		}
	    }
	}

    }

    public MyTreeNode getSelectedNode(JTree t) {
	TreePath tp = t.getSelectionPath();
	if (tp == null) {
	    return null;
	}
	node = (MyTreeNode) tp.getLastPathComponent();
	return node;
    }

    public int getIndexOfSelectedNode(JTree t) {
	TreePath tp = t.getSelectionPath();
	if (tp == null) {
	    return -1;
	}
	node = (MyTreeNode) tp.getLastPathComponent();
	return getIndexOfChild(root, node);
    }

    /**
     * For an entry under a category this yields the category's index. For a category, or for the
     * root, the parent is not a child of root, so the result is -1.
     */
    public int getIndexOfSelectedParent(JTree t) {
	TreePath tp = t.getSelectionPath();
	if (tp == null) {
	    return -1;
	}
	node = (MyTreeNode) tp.getLastPathComponent();
	node = (MyTreeNode) node.getParent();
	return getIndexOfChild(root, node);
    }


    public int getIndexOfAufgaben() {
	return aufgaben;
    }

    public int getIndexOfVeranstaltungsliste() {
	return veranstaltungsliste;
    }

    public int getIndexOfStandorte() {
	return standorte;
    }

    public int getIndexOfStudentengruppen() {
	return studentengruppen;
    }

    public int getIndexOfDozenten() {
	return dozenten;
    }

    /**
     * Uses the lead selection path rather than the selection path. getIndexOfChild gives -1 for
     * any node below the first level, which matches no category index, so only such nodes return
     * true.
     */
    public boolean isNotHauptBaum(JTree t){
	TreePath tp = t.getLeadSelectionPath();
	if (tp == null) {
	    return false;
	}
	node = (MyTreeNode) tp.getLastPathComponent();
	nodeNr = getIndexOfChild(root, node);
	if (node==root||nodeNr == aufgaben ||
	nodeNr == veranstaltungsliste|| nodeNr == standorte ||
	nodeNr == studentengruppen || nodeNr == dozenten)
	    return false;
	else 
	    return true;
    }
}
