package obletia.ui.plan;

import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceAdapter;
import java.awt.dnd.DragSourceDropEvent;

import javax.swing.JTextField;
import javax.swing.JToolTip;

import obletia.data.Veranstaltung;

/**
Ein nicht editierbares JTextField zur Anzeige einer Veranstaltung<br>
in der Tabelle.
*/

class TabelleTextArea extends JTextField {

    private Veranstaltung v;

    public TabelleTextArea () {
        setEditable (false);
    }

    /**
    Setzt die zugewiesene Veranstaltung im Textfeld.<br>
    @param v Die zu speichernde Veranstaltung.<br>
    @param myEvent Ist der Wert true, wird die Veranstaltung angezeigt,<br>
    sonst wird das TextField geleert.<br>
    */
    public void setVeranstaltung (Veranstaltung v, boolean myEvent) {
        // The Veranstaltung is stored even when the field is cleared, so getVeranstaltung and
        // dragging still return it.
        this.v = v;
        if (myEvent) {
            // With myEvent true, v must not be null.
            setText ("  "+v.toString());
        }
        else {
           setText ("");
        }
    }

    /**
    @return 	Die gespeicherte Veranstaltung.<br>
    */
    public Veranstaltung getVeranstaltung () {
        return v;
    }

    public JToolTip createToolTip() {
        MultiLineToolTip tip = new MultiLineToolTip();
        tip.setComponent (this);
        return tip;
    }

    private void initDnDSource() {

        DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer (
                this, DnDConstants.ACTION_MOVE, new DragGestureListener () {
                public void dragGestureRecognized (final DragGestureEvent e) {
                    // A drag starts only when a Veranstaltung is stored. The object itself is
                    // transferred, with the move cursor.
                    if (v != null) {
                        e.startDrag (DragSource.DefaultMoveDrop, v, new DragSourceAdapter() {
                            public void dragDropEnd (DragSourceDropEvent dsde) {
                            }
                        });
                    }
                }
        });
    }
}
