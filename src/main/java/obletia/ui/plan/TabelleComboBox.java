package obletia.ui.plan;

import java.awt.Component;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceAdapter;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.LinkedList;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JToolTip;
import javax.swing.KeyStroke;

import obletia.data.Termin;

/**
Eine Implementierung der JComboBox.<br>
Sie zeigt die Termine einer Tabellenzelle an,<br>
weitere Termine koennen durch Anklicken ausgewaehlt werden.<br>
Ueber Tastenkuerzel werden folgende Funktionen der Tabelle ausgeloest:<ul>
<li>Loeschen eines Termins</li>
<li>ClipBoard (Kopieren und Einfuegen, Undo + Redo)</li>
<li>Raumwechsel</li>
<li>Kommentar anlegen und aendern</li></ul>
Ueber das Kontextmenue der Tabelle kann sowohl die Warnungsansicht<br>
als auch die Bearbeitungsansicht gestartet werden.
@see CreateTable
*/
class TabelleComboBox extends JComboBox implements ItemListener {

    /**
     * Modifier 2 is the Ctrl mask and false binds to the key press, so these are Ctrl+C, Ctrl+V,
     * Ctrl+Y, Ctrl+Z, Ctrl+K and Ctrl+R.
     */
    private KeyStroke copy = KeyStroke.getKeyStroke (KeyEvent.VK_C, 2, false);
    private KeyStroke paste = KeyStroke.getKeyStroke (KeyEvent.VK_V, 2, false);
    private KeyStroke redo = KeyStroke.getKeyStroke (KeyEvent.VK_Y, 2, false);
    private KeyStroke undo = KeyStroke.getKeyStroke (KeyEvent.VK_Z, 2, false);
    private KeyStroke kommentar = KeyStroke.getKeyStroke (KeyEvent.VK_K, 2, false);
    private KeyStroke raumWechsel = KeyStroke.getKeyStroke (KeyEvent.VK_R, 2, false);
    private LinkedList ll;
    private LinkedList text;

    private CreateTable table;

    /**
    Der Konstruktor.
    Die Tastenbelegung und die Listener werden eingerichtet.
    */
    public TabelleComboBox () {

        // Each stroke calls actionPerformed of this box with the given command, and only while the
        // box has focus. The command strings must match those tested in actionPerformed.
        registerKeyboardAction (this, "Undo", undo, WHEN_FOCUSED);
        registerKeyboardAction (this, "Redo", redo, WHEN_FOCUSED);
        registerKeyboardAction (this, "Copy", copy, WHEN_FOCUSED);
        registerKeyboardAction (this, "Paste", paste, WHEN_FOCUSED);
        registerKeyboardAction (this, "Kommentar", kommentar, WHEN_FOCUSED);
        registerKeyboardAction (this, "Raum", raumWechsel, WHEN_FOCUSED);

            initMouseListener();
            initItemListener();
            initKeyListener();

        setEditable (false);
    }

    public void setTable (CreateTable table) {
        this.table = table;
    }

    /**
    Hier wird die ComboBox mit den Werten der Linked List gefuellt.
    Jeder Eintrag zeigt die Anzahl der Termine und die Veranstaltung an.
    @param ll Die LinkedList, welche alle Termine der Zelle enthaelt.
    */
    public void setValue (LinkedList ll) {

            // The listener is off during the rebuild, because removeAllItems and setModel change
            // the selection and would otherwise run itemStateChanged and reorder the list.
            removeItemListener (this);
        // The list is kept by reference, so the reordering in itemStateChanged changes the
        // caller's list.
        this.ll = ll;
        removeAllItems();
        Vector v = new Vector();

        String anzeigeTxt = "";

        for (int i=0; i<ll.size(); i++) {

            // Every entry carries the total count, not its position: with three Termine each entry
            // starts with "(3) ".
            anzeigeTxt = "("+ll.size()+") "+((Termin)ll.get(i)).getVeranstaltungAlsString();

            v.add (anzeigeTxt);
        }

        // update ComboBox
        setModel (new DefaultComboBoxModel (v));

            addItemListener (this);
    }

    /**
    @return     Gibt die Liste der Termine zurueck.
    */
    public LinkedList getValue () {
        return ll;
    }

    public JToolTip createToolTip() {
        MultiLineToolTip tip = new MultiLineToolTip();
        tip.setComponent (this);
        return tip;
    }

    private void initKeyListener () {

        addKeyListener (new KeyAdapter() {
            public void keyPressed (KeyEvent e) {
                // Like every table call in this class, this needs setTable to have been called
                // first.
                if (e.getKeyCode() == KeyEvent.VK_DELETE) {
                    table.doDeleteTermin();
                }
            }
        });
    }

    private void initItemListener () {
        addItemListener (this);
    }

    private void initMouseListener (Component c) {

        c.addMouseListener (new MouseAdapter() {

            public void mouseReleased (MouseEvent me) {
                if (me.isPopupTrigger()) {

                    table.showContextMenu (me.getX(), me.getY(), getComboBox());
                }
            }
        });
    }

    private void initMouseListener () {

            addMouseListener (new MouseAdapter() {

                public void mouseReleased (MouseEvent me) {
                    // Only the release is checked, so no menu opens where the popup trigger comes
                    // with the press. The coordinates are relative to this box.
                    if (me.isPopupTrigger()) {

                        table.showContextMenu (me.getX(), me.getY(), getComboBox());
                    }
                }
        });
    }

    /**
    Beim Klicken auf ein Item der ComboBox wird der markierte Termin an erste<br>
    Stelle der verknuepften LinkedList geschoben.
    */
    public void itemStateChanged (ItemEvent e) {

        Object item = e.getItem();
        int pos = -1;

        //detect selection
        for (int i=0; i<getItemCount(); i++) {
            // The last equal entry wins. Entries with the same text are equal strings.
            if (item.equals (getItemAt (i))) {
                pos = i;
            }
        }

        // pos is used as a list index, which relies on setValue adding one entry per Termin in
        // list order.
        if (pos != -1) {

            //object an erste stelle verschieben
            ll.addFirst (ll.remove (pos));
        }

        // Focus moves to the table, so the Ctrl bindings registered WHEN_FOCUSED stop firing in
        // this box.
        table.grabFocus();
    }

    public void actionPerformed (ActionEvent e) {
        if (e.getActionCommand().equals ("Copy")) {
            table.doCopy();
        }
        else if (e.getActionCommand().equals ("Paste")) {
            table.doPaste();
        }
        else if (e.getActionCommand().equals ("Undo")) {
            table.doUndo();
        }
        else if (e.getActionCommand().equals ("Redo")) {
            table.doRedo();
        }

        else if (e.getActionCommand().equals ("Kommentar")) {
            table.doKommentar();
        }

        else if (e.getActionCommand().equals ("Raum")) {
            table.doRaumAendern();
        }
    }

    private void initDnDSource() {

        DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer (
                this, DnDConstants.ACTION_MOVE, new DragGestureListener () {
                public void dragGestureRecognized (final DragGestureEvent e) {

                    // The selected Termin itself is the drag object. A null cursor leaves the
                    // choice of cursor to the drag source.
                    int index = getSelectedIndex();
                    Termin t = (Termin)ll.get (index);

                    e.startDrag (null, t, new DragSourceAdapter() {

                        public void dragDropEnd (DragSourceDropEvent dsde) {}
                    });
                }
        });
    }

    /**
     * Gives the anonymous listeners access to the box, since this would mean the adapter there.
     */
    public TabelleComboBox getComboBox () {
        return this;
    }
}
