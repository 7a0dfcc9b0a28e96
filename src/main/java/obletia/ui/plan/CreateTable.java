/*
 * Shows one weekly timetable plan in a Swing table and lets the user change it by keyboard
 * shortcut, mouse, context menu and drag and drop. The plan belongs to the object passed to the
 * constructor, which the code treats as a Dozent, Raum or StudentenGruppe. Each cell holds lists
 * of Termine supplied by TableModel. Every change goes through TerminVerwalter or KurseVerwalter
 * and is then broadcast as an Aenderung through InitTabelle.sendAenderung. planUpdaten rebuilds
 * blocks, comments, highlights and tool bar states afterwards. Drag and drop between open plans
 * runs on static fields: the source fills them at drag start, the target's drop reads and adds to
 * them, and the source's dragDropEnd uses them last.
 */
package obletia.ui.plan;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragGestureRecognizer;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceAdapter;
import java.awt.dnd.DragSourceContext;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.io.IOException;
import java.util.LinkedList;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JToolTip;
import javax.swing.KeyStroke;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;

import obletia.data.Aenderung;
import obletia.data.DatenBankAusnahme;
import obletia.data.Dozent;
import obletia.data.KurseVerwalter;
import obletia.data.Raum;
import obletia.data.Reihe;
import obletia.data.Schaltstelle;
import obletia.data.StudentenGruppe;
import obletia.data.SystemKern;
import obletia.data.Termin;
import obletia.data.TerminVerwalter;
import obletia.data.Veranstaltung;
import obletia.data.Zeitslot;
import obletia.ui.ExportPlan;
import obletia.ui.PlanDrucken;
import obletia.ui.fenster.FensterJaNein;
import obletia.ui.fenster.FensterKommentar;
import obletia.ui.fenster.FensterRaumauswahl;
import obletia.ui.fenster.FensterTermin;
import obletia.ui.fenster.FensterWarnung;
import obletia.ui.fenster.FensterWarnungen;
import obletia.ui.hauptfenster.OBLETIA_Hauptfenster;


/**
 * The table is its own ActionListener for the registered shortcuts, its own drag gesture listener
 * and drag source listener, and the drop target listener for its own cells, so both halves of a
 * drag between two plans run in instances of this class.
 */
public class CreateTable extends JTable implements ActionListener, DragSourceListener, DragGestureListener, DropTargetListener {

    /**
     * Per-row editors that getCellEditor asks first; when it has none for a cell, the JTable
     * default editor is used.
     */
    private RowEditorModel editorModel;

    /**
     * The plan's owner object. getObject returns it, checkDozent and checkGruppe compare
     * Veranstaltungen against it, and when typ is 2 drops cast it to Raum and use it as the room
     * of new Termine.
     */
    private Object o;

    /**
     * Title text handed to printing and export; Dozent and Raum plans print with it,
     * StudentenGruppe plans print with the group's toString.
     */
    public String info = "";

    private OBLETIA_Hauptfenster hauptfenster;

    /**
     * Termin being dragged out of this table; setTerminGezogen also builds TERMIN_POP from it, and
     * clearTerminGezogen resets both when the drag ends.
     */
    private Termin terminGezogen;

    /**
     * Static, because the popup is built by the source table in showTermin but moved and shown by
     * whichever table's dragOver the pointer is over.
     */
    static JPopupMenu TERMIN_POP;

    /**
     * Popup from showWarnungen; the drag source listeners hide it when the drag leaves and show it
     * again when the drag enters.
     */
    private JPopupMenu warnungPop;

    /**
     * Tool bar for this plan, registered with myObserver in the constructor so it receives the
     * button states that doCheckMenueButtons publishes.
     */
    private TableToolBar myToolBar;

    /**
     * Shared observer singleton; doCheckMenueButtons pushes a boolean array into it, and copy and
     * paste push the clipboard Veranstaltung text or "- leer -".
     */
    private TableObserver myObserver = TableObserver.getInstance();

    private TerminVerwalter verwalter = TerminVerwalter.getInstance();

    private Raum raum;

    private Veranstaltung veranstaltung;

    private Zeitslot zeitslot;

    public int cursor = 0;

    /**
     * Cursor type 0 is Cursor.DEFAULT_CURSOR; the other cursors are the standard DragSource drop
     * and no-drop cursors used by the drag source listeners.
     */
    public final Cursor standard = new Cursor(0);

    public final Cursor copyAllowed = DragSource.DefaultCopyDrop;

    public final Cursor copyNotAllowed = DragSource.DefaultCopyNoDrop;

    public final Cursor moveAllowed = DragSource.DefaultMoveDrop;

    public final Cursor moveNotAllowed = DragSource.DefaultMoveNoDrop;

    public final Cursor linkAllowed = DragSource.DefaultLinkDrop;

    public final Cursor linkNotAllowed = DragSource.DefaultLinkNoDrop;

    /**
     * Private clipboard, static so a Termin copied in one plan can be pasted in any other; the
     * system clipboard is not involved.
     */
    static Clipboard myClipboard = new Clipboard("TerminClipboard");

    /**
     * Ctrl shortcuts registered in the constructor with WHEN_FOCUSED, so they only fire while this
     * table has the keyboard focus.
     */
    private KeyStroke copy = KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK, false);

    private KeyStroke paste = KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_MASK, false);

    /**
     * Static paste flag: set by doCopy, cleared by doCompletePaste once the copied Veranstaltung
     * has no hours left, and read by isPasteMoeglich for the tool bar.
     */
    static boolean isPaste = false;

    private KeyStroke redo = KeyStroke.getKeyStroke(KeyEvent.VK_Y, KeyEvent.CTRL_MASK, false);

    private KeyStroke undo = KeyStroke.getKeyStroke(KeyEvent.VK_Z, KeyEvent.CTRL_MASK, false);

    private KeyStroke kommentar = KeyStroke.getKeyStroke(KeyEvent.VK_K, KeyEvent.CTRL_MASK, false);

    private KeyStroke raumWechsel = KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK, false);

    private TableMyCellRenderer myCellRenderer;

    private TableModel myTableModel;

    private TableBlock myBlock;

    private String[][] vorschlag;

    int typ;

    /**
     * Popups opened by zeigeDozenten, zeigeRaum and zeigeGruppen, kept so verdeckePopUps can hide
     * them on the next replan or mouse release.
     */
    private Vector popUps;

    private JPopupMenu myPopup;

    /**
     * Source column of the dragged block; set in dragGestureRecognized and read when the drop
     * ends.
     */
    private int columnSpeicher;

    /**
     * Source rows of the dragged block, top first; same length as DROP_RAUM and DROP_KOMMENTAR, so
     * index i refers to the same block row in all three.
     */
    private int[] rowSpeicher;

    /**
     * Veranstaltung read from the last accepted drop's Transferable.
     */
    private Veranstaltung myV;

    private boolean suchen = true;

    private String bezeichnung = "";

    /**
     * Cells of the block last marked by doMarkiereBlock, as returned by TableBlock.
     */
    private LinkedList sameVeranstaltung = new LinkedList();

    private LinkedList same = new LinkedList();


    private DragSource dragSource;

    private DragGestureRecognizer dragGestureRecognizer;

    /**
     * Rows of the marked block above the selected row, taken from TableBlock by doMarkiereBlock.
     * Static so the target table sizes its drop selection from the block the source marked; block
     * length is OBEN + UNTEN + 1.
     */
    public static int OBEN;

    /**
     * Rows of the marked block below the selected row. With the selection on row 3 of a block on
     * rows 2 to 5, the code's use of these values expects OBEN 1 and UNTEN 2, giving four rows.
     */
    public static int UNTEN;


    /**
     * Target rows of the last drop, taken from the selection dragOver left; written by drop and
     * read by the source's dragDropEnd, which may run in another table.
     */
    static int[] DROP_ROW_SPEICHER;

    /**
     * Target column of the last drop, paired with DROP_ROW_SPEICHER.
     */
    static int DROP_COL_SPEICHER;

    /**
     * Source block length minus target row count: how many block rows fell off the table edge when
     * dragOver clamped the selection. Zero when the whole block fits.
     */
    static int DROP_OFFSET;

    /**
     * Indices of target rows whose check failed during a drop into another plan; the source's
     * dragDropEnd keeps the original Termin for those indices instead of removing it.
     */
    static Vector VERSCHONEN = new Vector();


    /**
     * Room of each dragged block row, captured at drag start so a move into another plan can
     * rebuild the Termine after the source removes them; null for empty rows.
     */
    static Raum[] DROP_RAUM;

    /**
     * Slot comment of each dragged block row, captured alongside DROP_RAUM and indexed the same
     * way.
     */
    static String[] DROP_KOMMENTAR;


    /**
     * Static copy of the source rows of the current drag.
     */
    static int[] DRAG_ROW_SPEICHER;


    /**
     * Whether a copy drag may drop. It is set at drag start when the Veranstaltung still has more
     * hours left than the block's extra rows, and it decides cursors and whether dragOver tracks a
     * copy drag.
     */
    static boolean dropZulassen = false;

    /**
     * True when the drag started in the main window. Such drags select a single row in dragOver,
     * create one Termin in drop and may link; drags started here set it false.
     */
    static boolean dragVonHauptFenster = false;


    /**
     * True in the table a drag started from; drop uses it to leave moves within the same table to
     * the source's dragDropEnd.
     */
    private boolean dragVonHier = false;

    /**
     * Set by drop in the table that received the drop. The source reads its own flag in
     * dragDropEnd, so a true value means the block stayed in the same table.
     */
    private boolean dropVonHier = false;

    /**
     * Cells refused by check with showGleich false, gathered until a later check with showGleich
     * true lists them all in one message; drop and dragDropEnd clear them afterwards.
     */
    private Vector rows = new Vector();

    private Vector columns = new Vector();


    public CreateTable(TableModel myTableModel, int typ, Object o, OBLETIA_Hauptfenster hauptfenster) {

        // The model must be set before the column loop below, which sizes the columns it creates.
        super(myTableModel);
        this.o = o;

        this.hauptfenster = hauptfenster;
        setDoubleBuffered(true);

        this.typ = typ;
        setShowGrid(false);
        // No grid and no spacing; cell borders and block frames come from the renderer instead.
        setIntercellSpacing(new Dimension(0, 0));


        myToolBar = new TableToolBar(this);
        myObserver.addObserver(myToolBar);

        this.myTableModel = myTableModel;
        myCellRenderer = new TableMyCellRenderer();
        // TableBlock gets the same renderer so the blocks it finds and marks show up when cells
        // are painted.
        myBlock = new TableBlock(myCellRenderer);


        getTableHeader().setReorderingAllowed(false);
        getTableHeader().setResizingAllowed(false);
        for (int i = 0; i < getColumnModel().getColumnCount(); i++) {
            // Each column is at least 72 pixels wide; popup positions elsewhere multiply a column
            // width by the column index.
            getColumnModel().getColumn(i).setMinWidth(72);
        }


        editorModel = new RowEditorModel();
        setAutoscrolls(true);
        // The renderer is registered for the column class object of TableMyCellRenderer, loaded by
        // name once and cached in tableMyCellRendererClass; JTable uses it for columns whose model
        // reports that class.
        setDefaultRenderer(tableMyCellRendererClass == null ? (tableMyCellRendererClass = classForName("obletia.ui.plan.TableMyCellRenderer")) : tableMyCellRendererClass, myCellRenderer);
        setRowHeight(25);
        setCellSelectionEnabled(true);




        // Each command string sent here reaches actionPerformed, which maps it to the matching do
        // method.
        registerKeyboardAction(this, "Undo", undo, WHEN_FOCUSED);
        registerKeyboardAction(this, "Redo", redo, WHEN_FOCUSED);

        registerKeyboardAction(this, "Copy", copy, WHEN_FOCUSED);
        registerKeyboardAction(this, "Paste", paste, WHEN_FOCUSED);

        registerKeyboardAction(this, "Kommentar", kommentar, WHEN_FOCUSED);

        registerKeyboardAction(this, "Raum", raumWechsel, WHEN_FOCUSED);


        // A cell must be selected before doCheckMenueButtons, which reads the selection to decide
        // the button states; this needs at least one row and one column.
        setRowSelectionInterval(0, 0);
        setColumnSelectionInterval(0, 0);
        doCheckMenueButtons();


        findeBloecke();

        // The shared default DragSource; addNotify attaches this table as a listener once the
        // table is displayable.
        dragSource = DragSource.getDefaultDragSource();


        addMouseListener(new MyMouseListener());
        addMouseMotionListener(new MyMouseMotionListener());
        addKeyListener(new MyKeyListener());


        // Copy or move gestures on this table start a drag through dragGestureRecognized; the
        // DropTarget makes this table receive drops through drop.
        dragGestureRecognizer = dragSource.createDefaultDragGestureRecognizer(this, DnDConstants.ACTION_COPY_OR_MOVE, this);

        new DropTarget(this, this);



    }

    /**
     * The default DragSource is shared, so this table receives source events for drags started
     * anywhere through it, while it is displayable; removeNotify takes it off again.
     */
    public void addNotify() {
        super.addNotify();
        dragSource.addDragSourceListener(this);
    }

    public void removeNotify() {
        dragSource.removeDragSourceListener(this);
        super.removeNotify();
    }

    /**
     * The kind of change is ignored; any Aenderung leads to a full replan.
     */
    public void update(Aenderung a) {
        planUpdaten();
    }

    public void planUpdaten() {

        // Rebuild order: drop suggestion colors, recompute blocks, reshow comments from slot
        // comments, drop conflict marks, refresh tool bar states, then reload the model for the
        // plan object, hide info popups and repaint.
        myCellRenderer.clearVorschlaege();

        findeBloecke();

        setKommentarAusZeitslots();

        myCellRenderer.clearKonfliktCells();
        doCheckMenueButtons();
        ((TableModel) getModel()).update(getObject());
        verdeckePopUps();
        repaint();
    }

    /**
     * Colors the cells where v could still be placed, using TerminVerwalter suggestions with a
     * block length of 0; nothing happens when colors are switched off or v is null.
     */
    public void planEinfaerben(Veranstaltung v) {
        if (!SystemKern.getInstance().isFarbenNichtBenutzen() && v != null) {
            int[][] freieFelder = TerminVerwalter.getInstance().getVorschlag(v, getObject(), 0);
            myCellRenderer.setVorschlaege(freieFelder);
            repaint();
        }
    }


    /**
     * Suggestions are asked for a block of OBEN + UNTEN + 1 rows, so a Termin in a marked block of
     * four rows is only shown where four rows fit. In a room plan, a Termin without a room is
     * judged by its Veranstaltung alone, with length 0.
     */
    public void planEinfaerben(Termin t) {

        if (t != null && !SystemKern.getInstance().isFarbenNichtBenutzen()) {
            int[][] freieFelder;

            int anzahl = OBEN + UNTEN + 1;


            if (getObject() instanceof Raum) {
                if (t.getRaum() != null) {

                    freieFelder = TerminVerwalter.getInstance().getVorschlag(t, getObject(), anzahl);

                } else {
                    freieFelder = TerminVerwalter.getInstance().getVorschlag(t.getVeranstaltung(), getObject(), 0);
                }
            } else {

                freieFelder = TerminVerwalter.getInstance().getVorschlag(t, getObject(), anzahl);

            }

            myCellRenderer.setVorschlaege(freieFelder);
            repaint();
        }
    }

    /**
     * Removes both suggestion and conflict colors, but only while colors are in use, matching the
     * other coloring methods.
     */
    public void planEntfaerben() {
        if (!SystemKern.getInstance().isFarbenNichtBenutzen()) {
            myCellRenderer.clearVorschlaege();
            myCellRenderer.clearKonfliktCells();
            repaint();
        }
    }

    /**
     * Returns a MultiLineToolTip so the Termin info set in mouseMoved can show its line breaks.
     */
    public JToolTip createToolTip() {
        MultiLineToolTip tip = new MultiLineToolTip();
        tip.setComponent(this);
        return tip;
    }

    /**
     * A non-null comment is written into the Zeitslot z itself, not into the Termin, so the
     * caller's slot object changes too; null leaves the slot's comment as it is.
     */
    private Termin erstelleTermin(Raum r, Veranstaltung v, Zeitslot z, String s) {
        Termin termin = new Termin();
        termin.setRaum(r);
        termin.setVeranstaltung(v);
        termin.setZeitAnfang(z);

        if (s != null) {
            z.setKommentar(s);

        }
        return termin;
    }

    /**
     * Stores the Termin, tells the main window about its Veranstaltung (passed as both old and new
     * value), then broadcasts an Aenderung of kind 1, the kind used for additions here;
     * removeTermin uses kind 2.
     */
    private void speicherTermin(Termin t, boolean verschoben) {


        verwalter.addTermin(t);
        hauptfenster.aendern(t.getVeranstaltung(), t.getVeranstaltung());

        Aenderung aenderung = new Aenderung(t, 1);
        aenderung.setVerschoben(verschoben);
        InitTabelle.sendAenderung(aenderung);

    }

    /**
     * With ohnePruefung the Termin is stored at once; otherwise check decides, and it may open
     * dialogs or change Veranstaltungen first. A Termin without a Veranstaltung is ignored.
     */
    public void addTermin(Termin termin, int zeile, int spalte, boolean ohnePruefung, boolean verschoben) {

        Veranstaltung v = termin.getVeranstaltung();
        if (v != null) {
            if (ohnePruefung) {
                speicherTermin(termin, verschoben);
                repaint();
            } else {
                if (check(v, zeile, spalte, true)) {

                    speicherTermin(termin, verschoben);

                    repaint();
                }
            }
        }
    }

    /**
     * Same as the cell variant, but the cell comes from the Zeitslot: row from getStundeAsIndex,
     * column from getWochentag. It does not repaint.
     */
    public void addTermin(Termin termin, Zeitslot z, boolean ohnePruefung, boolean verschoben) {

        Veranstaltung v = termin.getVeranstaltung();

        if (v != null) {
            if (ohnePruefung) {
                speicherTermin(termin, verschoben);
            } else {
                if (check(v, z.getStundeAsIndex(), z.getWochentag(), true)) {

                    speicherTermin(termin, verschoben);

                }
            }
        }
    }

    /**
     * -1 (no selection) is mapped to row or column 0 so the conversions receive a valid index.
     */
    private void showIsGleich(Veranstaltung v, int zeile, int spalte) {
        int zl = zeile == -1 ? 0 : zeile;
        int sl = spalte == -1 ? 0 : spalte;
        String zeitpunkt = InitTabelle.rowToZeitPunktString(zl);
        String tag = InitTabelle.columnToWochentag(sl);

        showInfo("Am " + tag + " um " + zeitpunkt + "\n" + "findet " + v + " bereits statt.");

    }

    /**
     * Unboxes the cell lists, maps -1 to 0 and builds one line per cell: the first starts with
     * "Am", later ones with "am". Rows {2, 3} with columns {1, 1} give two lines for the same day.
     * Either list empty returns silently; columns must be at least as many as rows.
     */
    private void showIsGleich(Veranstaltung v, Object[] zeilen, Object[] spalten) {

        int[] zl = new int[zeilen.length];
        for (int i = 0; i < zl.length; i++) {
            zl[i] = ((Integer) zeilen[i]).intValue();
        }

        int[] sl = new int[spalten.length];
        for (int i = 0; i < sl.length; i++) {
            sl[i] = ((Integer) spalten[i]).intValue();
        }

        for (int i = 0; i < zl.length; i++) {
            zl[i] = zl[i] == -1 ? 0 : zl[i];
        }

        for (int i = 0; i < sl.length; i++) {
            sl[i] = sl[i] == -1 ? 0 : sl[i];
        }

        if ((sl.length == 0) | (zl.length == 0)) {
            return;
        }
        String zeit = "";
        String tag = "";

        String zeug = "Am " + InitTabelle.columnToWochentag(sl[0]) + " um " + InitTabelle.rowToZeitPunktString(zl[0]) + ",";
        for (int i = 1; i < zl.length; i++) {
            zeit = InitTabelle.rowToZeitPunktString(zl[i]);
            tag = InitTabelle.columnToWochentag(sl[i]);

            zeug += "\n" + "am " + tag + " um " + zeit + ",";
        }

        showInfo(zeug + "\n" + "findet " + v + " bereits statt.");

    }

    /**
     * The Aenderung holds a clone of the new Termin plus the old one and is only sent after
     * TerminVerwalter has applied the change; not marked as moved.
     */
    public void modifyTermin(Termin termin, Termin neuTermin) {

        Aenderung aenderung = new Aenderung((Termin) neuTermin.clone(), termin);
        aenderung.setVerschoben(false);

        verwalter.modifyTermin(termin, neuTermin);

        InitTabelle.sendAenderung(aenderung);

    }

    /**
     * Same pattern as modifyTermin, for a Veranstaltung changed through KurseVerwalter.
     */
    private void modifyVeranstaltung(Veranstaltung alt, Veranstaltung neu) {

        Aenderung aenderung = new Aenderung((Veranstaltung) neu.clone(), alt);
        aenderung.setVerschoben(false);

        KurseVerwalter.getInstance().modifyVeranstaltung(alt, neu);

        InitTabelle.sendAenderung(aenderung);

    }

    /**
     * Same pattern as modifyTermin, for a Reihe changed through KurseVerwalter.
     */
    private void modifyReihe(Reihe alt, Reihe neu) {

        Aenderung aenderung = new Aenderung((Reihe) neu.clone(), alt);
        aenderung.setVerschoben(false);

        KurseVerwalter.getInstance().modifyReihe(alt, neu);

        InitTabelle.sendAenderung(aenderung);

    }

    /**
     * Removes the Termin from the cell model first, then from TerminVerwalter, tells the main
     * window and broadcasts a kind 2 Aenderung carrying the verschoben flag; null does nothing.
     */
    public void removeTermin(Termin termin, int zeile, int spalte, boolean verschoben) {
        if (termin != null) {

            ((TableModel) getModel()).removeValue(termin, zeile, spalte);

            Aenderung aenderung = new Aenderung(termin, 2);
            aenderung.setVerschoben(verschoben);

            verwalter.removeTermin(termin);

            hauptfenster.aendern(termin.getVeranstaltung(), termin.getVeranstaltung());
            InitTabelle.sendAenderung(aenderung);
        }
    }

    /**
     * Rows are stored with an offset of 8: row 0 becomes 8 and row 4 becomes 12. Argument order is
     * column then row, although the callers pass their values in that order as well.
     */
    public Zeitslot erstelleZeitSlot(int spalte, int zeile, String kommentar) {
        Zeitslot zeitslot = new Zeitslot(spalte, zeile + 8);
        zeitslot.setKommentar(kommentar);

        return zeitslot;
    }

    /**
     * Copies only when the Veranstaltung still has hours left to place; the tool bar then shows
     * its name and paste becomes possible. An empty cell or no selection does nothing.
     */
    public void doCopy() {

        int zelle = getSelectedRow();
        int spalte = getSelectedColumn();

        if (zelle > -1 && spalte > -1) {
            Termin t = ((TableModel) getModel()).getTerminAt(zelle, spalte);

            if (t != null) {
                if (t.getVeranstaltung().getNochZuVerteilen() > 0) {
                    myClipboard.setContents(t, null);
                    myObserver.setData(t.getVeranstaltungAlsString());
                    isPaste = true;
                    repaint();
                } else {
                    showInfo("Es wurden bereits alle" + "\n" + "SemesterWochenStunden verteilt.");
                }

            }

        }

    }

    /**
     * The target cell is checked first, which may open dialogs; the remaining hours are checked
     * afterwards. Any failure while reading the clipboard appears in a warning window.
     */
    public void doPaste() {

        int zelle = getSelectedRow();
        int spalte = getSelectedColumn();

        Transferable t = myClipboard.getContents(this);

        if (t != null) {
            try {
                Termin termin = (Termin) t.getTransferData(Termin.terminFlavor);

                Veranstaltung v = termin.getVeranstaltung();
                if (check(v, zelle, spalte, true)) {

                    if (termin.getVeranstaltung().getNochZuVerteilen() > 0) {
                        doCompletePaste(termin);
                    } else {

                        showInfo("Sie haben schon alle" + "\n" + "SemesterWochenStunden" + "\n" + "von " + v + " verteilt.");
                    }

                }

            } catch (Exception e) {
                new FensterWarnung("" + e);
            }
        }

    }

    /**
     * Builds a new Termin from the copied one at the selected cell and asks for its room.
     * addTermin is called without ohnePruefung, so check runs a second time after doPaste's own
     * check.
     */
    private void doCompletePaste(Termin t) {
        int zelle = getSelectedRow();
        int spalte = getSelectedColumn();

        try {

            Termin termin = new Termin(t);
            termin.setZeitAnfang(erstelleZeitSlot(spalte, zelle, ""));
            termin.setRaum((new FensterRaumauswahl(termin, termin.getVeranstaltungAlsString())).getWahl());
            addTermin(termin, zelle, spalte, false, false);

            // Once all hours are placed, the clipboard display is reset and paste is switched off,
            // although the Termin stays in myClipboard.
            if (termin.getVeranstaltung().getNochZuVerteilen() == 0) {
                showInfo("Sie haben nun alle" + "\n" + "SemesterWochenStunden" + "\n" + "dieser Veranstaltung verteilt.");
                myObserver.setData("- leer -");
                isPaste = false;

            }

            // Re-marks the block so OBEN and UNTEN fit the cell that now holds the pasted Termin.
            doMarkiereBlock();

        } catch (DatenBankAusnahme e) {
            new FensterWarnung(e + "");
        }
    }

    /**
     * Every selected cell that holds a Termin gets its own confirmation dialog; each confirmed
     * deletion rebuilds the whole plan through del before the next cell is read.
     */
    public void doDeleteTermin() {

        int[] zeilen = getSelectedRows();
        int[] spalten = getSelectedColumns();


        for (int i = 0; i < zeilen.length; i++) {
            for (int j = 0; j < spalten.length; j++) {

                Termin t = ((TableModel) getModel()).getTerminAt(zeilen[i], spalten[j]);
                if (t != null) {
                    String info = t.getInfo();
                    if (new FensterJaNein("Termin " + t + ":" + "\n" + info + "\n" + "wirklich l\u00f6schen?").getAntwort())
                        doCompleteDeleteAt(t, zeilen[i], spalten[j]);
                }
            }
        }

    }

    /**
     * Marks every cell holding a Termin of v as a conflict cell; getAllTermine returns one list
     * per Veranstaltung. It does not repaint, so callers repaint or replan.
     */
    public void setKonfliktZellen(Veranstaltung v) {
        if (!SystemKern.getInstance().isFarbenNichtBenutzen()) {
            LinkedList termine = ((TableModel) getModel()).getAllTermine();
            for (int i = 0; i < termine.size(); i++) {
                LinkedList tmp = (LinkedList) termine.get(i);
                for (int j = 0; j < tmp.size(); j++) {
                    Termin termin = (Termin) tmp.get(j);
                    Veranstaltung vTermin = termin.getVeranstaltung();
                    if (vTermin != null && vTermin.equals(v)) {
                        int zeile = termin.getZeitAnfang().getStundeAsIndex();
                        int spalte = termin.getZeitAnfang().getWochentag();
                        myCellRenderer.setKonfliktCell(zeile, spalte);
                    }
                }
            }
        }
    }

    private void clearKonfliktZellen() {
        myCellRenderer.clearKonfliktCells();
        repaint();
    }

    /**
     * Deletes the Termin using the cell the caller already knows.
     */
    private void doCompleteDeleteAt(Termin termin, int zeile, int spalte) {

        del(termin, zeile, spalte);

    }

    /**
     * Deletes the Termin at the cell given by its own start slot, mapped the same way
     * addTermin(Termin, Zeitslot, ...) does.
     */
    private void doCompleteDelete(Termin termin) {

        Zeitslot tmp_z = termin.getZeitAnfang();
        del(termin, tmp_z.getStundeAsIndex(), tmp_z.getWochentag());
    }

    /**
     * Removal is never flagged as moved here, and the plan is rebuilt after each single Termin.
     */
    private void del(Termin termin, int zeile, int spalte) {

        removeTermin(termin, zeile, spalte, false);

        planUpdaten();

    }

    /**
     * Deletes every Termin in the plan after one confirmation; each deletion already rebuilds the
     * plan, and a final replan follows the loop.
     */
    public void doAllesLoeschen() {

        if (new FensterJaNein("Alle Eintraege des" + "\n" + "Plans wirklich l\u00f6schen?").getAntwort()) {
            LinkedList termineOfALLVeranstaltungen = ((TableModel) getModel()).getAllTermine();
            LinkedList termineOfEinerVeranstaltung;
            Termin termin;

            for (int i = 0; i < termineOfALLVeranstaltungen.size(); i++) {
                // A copy, since the first deletion removes from the live cell list before the
                // plan is rebuilt.
                termineOfEinerVeranstaltung = new LinkedList((LinkedList) termineOfALLVeranstaltungen.get(i));

                for (int j = 0; j < termineOfEinerVeranstaltung.size(); j++) {
                    termin = (Termin) termineOfEinerVeranstaltung.get(j);

                    doCompleteDelete(termin);

                }
            }




            planUpdaten();

        } else
            return;
    }

    /**
     * Asks once per selected cell; if several selected cells belong to the same Veranstaltung, the
     * question comes again for each of them.
     */
    public void doDeleteSame() {

        int[] zeilen = getSelectedRows();
        int[] spalten = getSelectedColumns();


        for (int i = 0; i < zeilen.length; i++) {
            for (int j = 0; j < spalten.length; j++) {
                Termin t = ((TableModel) getModel()).getTerminAt(zeilen[i], spalten[j]);

                if (t != null) {
                    String veranstaltung = t.getVeranstaltung().getKuerzel();
                    if (new FensterJaNein("Alle Termine der Veranstaltung" + "\n" + veranstaltung + " wirklich l\u00f6schen?").getAntwort()) {
                        LinkedList liste = getGleicheTermine(t.getVeranstaltung());
                        for (int k = 0; k < liste.size(); k++) {
                            doCompleteDelete((Termin) liste.get(k));
                        }
                    }
                }
            }
        }
    }

    /**
     * Scans every cell and every Veranstaltung in it, and for each match collects that
     * Veranstaltung's Termin in the cell; a null Veranstaltung gives an empty list.
     */
    private LinkedList getGleicheTermine(Veranstaltung veranstaltung) {

        LinkedList gleicheTermine = new LinkedList();
        Termin tempTermin;
        LinkedList[][] tabelleninhalt = getTabellenInhalt();

        if (veranstaltung != null) {

            for (int i = 0; i < tabelleninhalt.length; i++) {
                for (int j = 0; j < tabelleninhalt[i].length; j++) {
                    LinkedList tmp = ((TableModel) getModel()).getVeranstaltungenAt(i, j);
                    for (int k = 0; k < tmp.size(); k++) {
                        if (((Veranstaltung) tmp.get(k)).equals(veranstaltung)) {

                            tempTermin = ((TableModel) getModel()).getTerminDieserVeranstaltungAt(i, j, k, veranstaltung);
                            gleicheTermine.add(tempTermin);

                        }

                    }
                }
            }
            return gleicheTermine;

        } else {
            return gleicheTermine;
        }
    }

    /**
     * Heights below 25 pixels fall back to 25, the height set in the constructor.
     */
    public void doResizeCellHeight(int newHeight) {
        if (newHeight < 25) {
            setRowHeight(25);
        } else {
            setRowHeight(newHeight);
        }
    }

    /**
     * Marks the block around the selected cell and reads its extent from TableBlock. Start row is
     * the selected row minus the x value, length is x + y + 1. Selected row 5 with (2, 1) gives
     * the start time of row 3 and "4 Stunden"; a length of 1 uses "Stunde".
     */
    public String getTagDauer() {

        String tag = "";
        String uhrzeit = "";
        String stunden = "";

        int rowIndex = getSelectedRow();
        int columnIndex = getSelectedColumn();

        tag = InitTabelle.columnToWochentag(columnIndex);
        myBlock.doMarkiereBlock(rowIndex, columnIndex, getTabellenInhalt());
        Point p = myBlock.getObenUndUnten();

        uhrzeit = InitTabelle.rowToZeitPunktString(rowIndex - (int) p.getX());

        double anzahl = (double) p.getX() + p.getY() + (double) 1.0;

        stunden = String.valueOf((int) anzahl);

        String anzeige;

        if ((int) anzahl == 1) {
            anzeige = tag + ", " + uhrzeit + ", " + stunden + " Stunde";
        } else {
            anzeige = tag + ", " + uhrzeit + ", " + stunden + " Stunden";
        }
        return anzeige;
    }


    /**
     * Clears every comment display, passing null, then shows the comment of each Termin whose slot
     * comment is not empty. The slot list and the Termin list of a cell must be in the same order,
     * since index i picks the Termin.
     */
    public void setKommentarAusZeitslots() {

        delKommentare(null);

        for (int zeile = 0; zeile < getRowCount(); zeile++) {
            for (int spalte = 0; spalte < getColumnCount(); spalte++) {
                LinkedList temp_zeitslots = ((TableModel) getModel()).getZeitslotsAt(zeile, spalte);
                for (int i = 0; i < temp_zeitslots.size(); i++) {
                    if (!((Zeitslot) temp_zeitslots.get(i)).getKommentar().equals("")) {
                        setKommentar((Termin) ((TableModel) getModel()).getLinkedListAt(zeile, spalte).get(i));
                    }
                }

            }
        }

    }

    /**
     * Same rebuild, but the given Termin is passed to delKommentare when clearing.
     */
    public void setKommentarAusZeitslots(Termin termin) {

        delKommentare(termin);

        for (int zeile = 0; zeile < getRowCount(); zeile++) {
            for (int spalte = 0; spalte < getColumnCount(); spalte++) {
                LinkedList temp_zeitslots = ((TableModel) getModel()).getZeitslotsAt(zeile, spalte);
                for (int i = 0; i < temp_zeitslots.size(); i++) {
                    if (!((Zeitslot) temp_zeitslots.get(i)).getKommentar().equals("")) {
                        setKommentar((Termin) ((TableModel) getModel()).getLinkedListAt(zeile, spalte).get(i));
                    }
                }

            }
        }

    }

    /**
     * The fourth parent up must be an ErstelleTabelle, which owns the comment area; in any other
     * layout the cast throws ClassCastException.
     */
    public void setKommentar(Termin u) {
        ((ErstelleTabelle) this.getParent().getParent().getParent().getParent()).setKommentar(u);
    }

    public void delKommentare(Termin u) {
        ((ErstelleTabelle) this.getParent().getParent().getParent().getParent()).delKommentare(u);
    }

    /**
     * Replans first so the printed plan is current; plans of any other object type print nothing.
     */
    public void doDrucken() {

        planUpdaten();

        Object object = getObject();
        if (object instanceof Dozent) {
            Dozent dozent = (Dozent) object;
            new PlanDrucken(TerminVerwalter.getInstance().getPlan(dozent), getInfo(), ((Dozent) object).getKommentar());
        } else if (object instanceof Raum) {
            Raum raum = (Raum) object;
            new PlanDrucken(TerminVerwalter.getInstance().getPlan(raum), getInfo(), ((Raum) object).getKommentar());
        } else if (object instanceof StudentenGruppe) {
            StudentenGruppe studentenGruppe = (StudentenGruppe) object;
            new PlanDrucken(TerminVerwalter.getInstance().getPlan(studentenGruppe), ((StudentenGruppe) object).toString(), ((StudentenGruppe) object).getKommentar());
        }

    }

    /**
     * Same as doDrucken, but every plan type uses getInfo as its title.
     */
    public void doExport() {
        planUpdaten();

        Object object = getObject();
        if (object instanceof Dozent) {
            Dozent dozent = (Dozent) object;
            new ExportPlan(TerminVerwalter.getInstance().getPlan(dozent), getInfo(), ((Dozent) object).getKommentar());
        } else if (object instanceof Raum) {
            Raum raum = (Raum) object;
            new ExportPlan(TerminVerwalter.getInstance().getPlan(raum), getInfo(), ((Raum) object).getKommentar());
        } else if (object instanceof StudentenGruppe) {
            StudentenGruppe studentenGruppe = (StudentenGruppe) object;
            new ExportPlan(TerminVerwalter.getInstance().getPlan(studentenGruppe), getInfo(), ((StudentenGruppe) object).getKommentar());
        }
    }

    private String getKommentar() {
        return ((ErstelleTabelle) this.getParent().getParent().getParent().getParent()).getKommentare();
    }

    /**
     * In a room plan the room is the plan itself, so changing it per Termin is not offered.
     */
    public boolean isRaumAendernMoeglich() {
        if (this.o instanceof Raum) {
            return false;
        }
        return true;
    }

    /**
     * Undo is possible while Schaltstelle's list of Termin changes is not empty.
     */
    public boolean isUndoMoeglich() {
        if (Schaltstelle.getInstance().getAenderungsListeTermineGroesse() == 0) {
            return false;
        }
        return true;
    }

    public boolean isRedoMoeglich() {
        if (Schaltstelle.getInstance().getRedoListeTermineGroesse() == 0) {
            return false;
        }
        return true;
    }

    /**
     * The room dialog preselects the current room when there is one; the chosen room goes onto a
     * clone, and modifyTermin records the change.
     */
    public void doRaumAendern() {

        int selectedRow = getSelectedRow();
        int selectedColumn = getSelectedColumn();

        if (selectedRow != -1 && selectedColumn != -1) {

            Raum raum = null;
            Termin alterTermin;
            Termin neuerTermin;

            raum = ((TableModel) getModel()).getRaumAt(selectedRow, selectedColumn);
            alterTermin = ((TableModel) getModel()).getTerminAt(selectedRow, selectedColumn);

            if (alterTermin != null) {
                neuerTermin = (Termin) alterTermin.clone();

                if (raum == null) {
                    raum = (new FensterRaumauswahl(alterTermin, alterTermin.getVeranstaltungAlsString())).getWahl();
                } else {
                    raum = (new FensterRaumauswahl(alterTermin, raum, alterTermin.getVeranstaltungAlsString())).getWahl();
                }

                neuerTermin.setRaum(raum);
                modifyTermin(alterTermin, neuerTermin);
            }
        }
    }


    /**
     * A Raum replaces the Termin's room, a Dozent is added to the Veranstaltung and a
     * StudentenGruppe is added to its Reihe, each through a clone and a recorded change; any other
     * object is ignored.
     */
    private void terminVerlinken(Termin alterTermin, Object object) {

        if (object instanceof Raum) {

            Termin neuerTermin = (Termin) alterTermin.clone();

            neuerTermin.setRaum(((Raum) object));
            modifyTermin(alterTermin, neuerTermin);

        } else if (object instanceof Dozent) {
            Veranstaltung neueVeranstaltung = (Veranstaltung) alterTermin.getVeranstaltung().clone();
            neueVeranstaltung.addDozent((Dozent) object);
            modifyVeranstaltung(alterTermin.getVeranstaltung(), neueVeranstaltung);

        } else if (object instanceof StudentenGruppe) {
            Reihe neueReihe = ((Reihe) alterTermin.getVeranstaltung().getReihe().clone());
            neueReihe.addStudentenGruppe((StudentenGruppe) object);
            modifyReihe(alterTermin.getVeranstaltung().getReihe(), neueReihe);

        }

    }

    /**
     * Dropping the Termin's current room only shows a hint; otherwise the user is asked whether to
     * replace the old room or to set one where there was none.
     */
    private void doRaumAendern(Termin termin, Raum raum) {

        Raum alterRaum = termin.getRaum();

        if (alterRaum != null) {
            if (alterRaum.equals(raum)) {
                showInfo("Der Termin " + termin + " findet bereits in\n" + "Raum " + raum + " statt.");
                return;
            } else {

                if ((new FensterJaNein("Wollen Sie dem Termin " + termin + "\n" + "den Raum " + raum + " statt " + alterRaum + " zuweisen?").getAntwort())) {
                    terminVerlinken(termin, raum);
                }
            }
        } else {
            if ((new FensterJaNein("Wollen Sie dem Termin " + termin + "\n" + "den Raum " + raum + " zuweisen?").getAntwort())) {
                terminVerlinken(termin, raum);
            }
        }
    }

    /**
     * Looks through the Dozenten already assigned; an existing Dozent only gets a hint, a new one
     * is added after confirmation.
     */
    private void doDozentAendern(Termin termin, Dozent dozent) {

        Object[] temp = termin.getVeranstaltung().getDozenten();

        if (temp.length != 0) {

            boolean zuweisen = true;

            for (int i = 0; i < temp.length; i++) {
                if (temp[i].equals(dozent)) {
                    zuweisen = false;
                }
            }

            if (zuweisen) {
                if ((new FensterJaNein("Wollen Sie der Veranstaltung " + termin.getVeranstaltung() + " den\n" + "Dozenten " + dozent + " zusaetzlich hinzuf\u00fcgen?")
                        .getAntwort())) {
                    terminVerlinken(termin, dozent);
                }
            } else {
                showInfo("Die Veranstaltung " + termin.getVeranstaltung() + " wird bereits vom\n" + "Dozenten " + dozent + " gehalten.");
            }

        } else {
            if ((new FensterJaNein("Wollen Sie der Veranstaltung " + termin.getVeranstaltung() + " den\n" + "Dozenten " + dozent + " zuweisen?").getAntwort())) {
                terminVerlinken(termin, dozent);
            }

        }
    }

    /**
     * Same logic as doDozentAendern, for the Studentengruppen of the Veranstaltung's Reihe.
     */
    private void doGruppeAendern(Termin termin, StudentenGruppe gruppe) {

        Object[] temp = termin.getVeranstaltung().getReihe().getStudentenGruppen();

        if (temp.length != 0) {

            boolean zuweisen = true;

            for (int i = 0; i < temp.length; i++) {

                if (temp[i].equals(gruppe)) {
                    zuweisen = false;
                }
            }

            if (zuweisen) {
                if ((new FensterJaNein("Wollen Sie die Reihe " + termin.getVeranstaltung().getReihe() + " der\n" + "Studentengruppe " + gruppe + " hinzuf\u00fcgen?")
                        .getAntwort())) {
                    terminVerlinken(termin, gruppe);
                }
            } else {
                showInfo("Die Reihe " + termin.getVeranstaltung() + " wird bereits von der\n" + "Studentengruppe " + gruppe + " geh\u00f6rt.");
            }

        } else {
            if ((new FensterJaNein("Wollen Sie die Reihe " + termin.getVeranstaltung().getReihe() + "der\n" + "Studentengruppe " + gruppe + " zuweisen?")
                    .getAntwort())) {
                terminVerlinken(termin, gruppe);
            }
        }

    }


    /**
     * Changes the comment of the selected cell's Termin. Nothing happens with no selection or when
     * the cell has no Zeitslot.
     */
    public void doKommentar() {

        int selectedRow = getSelectedRow();
        int selectedColumn = getSelectedColumn();
        Zeitslot z = null;
        Termin oldTermin = null;
        Termin neuerTermin = null;

        if (selectedRow != -1 && selectedColumn != -1) {

            z = ((TableModel) getModel()).getZeitslotAt(selectedRow, selectedColumn);
            oldTermin = ((TableModel) getModel()).getTerminAt(selectedRow, selectedColumn);

            String kommentar = "";
            String raumKuerzel = "";

            if (z == null) {
                return;
            }
            // The clone is made before the dialog opens; the dialog is given the cell's Zeitslot
            // z, and afterwards z becomes the clone's start slot.
            neuerTermin = (Termin) oldTermin.clone();
            String tag = getTagDauer();
            kommentar = z.getKommentar();
            raumKuerzel = oldTermin.getRaumAlsString();
            String veranstaltungKuerzel = oldTermin.getVeranstaltung().getKuerzel();
            if (raumKuerzel.equals("")) {
                raumKuerzel = "- kein Raum -";
            }

            ErstelleTabelle erstelleTabelle = (ErstelleTabelle) this.getParent().getParent().getParent().getParent();

            FensterKommentar fensterKommentar = new FensterKommentar(veranstaltungKuerzel + " in " + raumKuerzel, tag, kommentar, z);
            // An unchanged comment ends here, so no Aenderung is recorded.
            if (kommentar.equals(fensterKommentar.getKommentar())) {
                return;
            }
            neuerTermin.setZeitAnfang(z);

            modifyTermin(oldTermin, neuerTermin);
            // Only the changed Termin is passed when the comment display is rebuilt.
            setKommentarAusZeitslots(neuerTermin);
        }
    }

    /**
     * Highlights the comment of the Termin in the given cell; the cell may be empty, in which case
     * null is passed.
     */
    public void markiereKommentar(int zeile, int spalte) {
        Termin u = ((TableModel) getModel()).getTerminAt(zeile, spalte);
        ((ErstelleTabelle) this.getParent().getParent().getParent().getParent()).markiereKommentar(u);
    }

    public boolean isPasteMoeglich() {
        return isPaste;
    }

    /**
     * Opens the Termin editor for the selected Termin, or an empty editor when no cell or an empty
     * cell is selected.
     */
    public void oeffnePflegeMaske() {
        int selectedRow = getSelectedRow();
        int selectedColumn = getSelectedColumn();

        if (selectedRow != -1 && selectedColumn != -1) {
            Termin termin = ((TableModel) getModel()).getTerminAt(selectedRow, selectedColumn);

            if (termin != null) {
                FensterTermin.getInstance(termin, hauptfenster, this).setVisible(true);
            } else {
                FensterTermin.getInstance(hauptfenster, this).setVisible(true);
            }
        } else {
            FensterTermin.getInstance(hauptfenster, this).setVisible(true);
        }
    }

    public void repaint() {
        super.repaint();

    }

    /**
     * True only when a cell is selected and holds a Termin.
     */
    public boolean isTerminVorhanden() {

        int selectedRow = getSelectedRow();
        int selectedColumn = getSelectedColumn();

        if (selectedRow != -1 && selectedColumn != -1) {
            Termin termin = ((TableModel) getModel()).getTerminAt(selectedRow, selectedColumn);
            if (termin == null) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * True when no cell has a Veranstaltung; every row is assumed as wide as the first. A plan
     * with no rows is empty.
     */
    private boolean isLeer() {

        LinkedList tabelleninhalt[][] = getTabellenInhalt();

        for (int zeile = 0; zeile < tabelleninhalt.length; zeile++) {
            for (int spalte = 0; spalte < tabelleninhalt[0].length; spalte++) {
                if (((TableModel) getModel()).getVeranstaltungAt(zeile, spalte) != null) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * If the Veranstaltung is not yet in the cell, the Dozent, group and time checks run in that
     * order, and a later one only runs, with its dialogs, when the earlier passed. A null
     * Veranstaltung counts as already present and is refused.
     */
    public boolean check(Veranstaltung veranstaltung, int row, int col, boolean showGleich) {


        if (!isGleich(veranstaltung, row, col)) {
            if (checkDozent(veranstaltung) && checkGruppe(veranstaltung) && checkZeitpunkt(veranstaltung, row, col)
            ) {
                return true;
            }
        } else {

            // Refused cells gather in rows and columns; the first call with showGleich true lists
            // all of them in one message and clears the lists. A drop of three rows thus reports
            // the earlier refusals with the last row.
            if (showGleich) {
                rows.add(new Integer(row));
                columns.add(new Integer(col));
                showIsGleich(veranstaltung, rows.toArray(), columns.toArray());
                rows.clear();
                columns.clear();

            } else {
                rows.add(new Integer(row));
                columns.add(new Integer(col));
            }
        }
        return false;
    }

    /**
     * Only applies in a Dozent plan. If the plan's Dozent is missing, confirming adds him directly
     * through KurseVerwalter without sending an Aenderung; refusing shows the assigned Dozenten.
     */
    private boolean checkDozent(Veranstaltung veranstaltung) {
        if (getObject() instanceof Dozent) {
            Dozent dozent = (Dozent) getObject();
            Object[] dozenten = veranstaltung.getDozenten();

            for (int i = 0; i < dozenten.length; i++) {

                if (((Dozent) dozenten[i]).equals(dozent)) {
                    return true;
                }
            }

            if ((new FensterJaNein("Der Veranstaltung " + veranstaltung + "\n" + "ist bisher der Dozenten " + dozent + " nicht zugeordnet.\n"
                    + "Wollen Sie diesen Termin speichern\n" + "und der Veranstaltung damit den\n" + "Dozenten " + dozent + " zugeordnen?").getAntwort()) == true) {
                Veranstaltung neuVeranstaltung = (Veranstaltung) veranstaltung.clone();
                neuVeranstaltung.addDozent(dozent);
                KurseVerwalter.getInstance().modifyVeranstaltung(veranstaltung, neuVeranstaltung);

                return true;
            } else {

                // Lists the assigned Dozenten, breaking the line before each even index: A, B, C,
                // D gives "A, B," then "C, D".
                String temp = (dozenten.length > 0) ? dozenten[0].toString() : "- kein Dozent -";

                for (int i = 1; i < dozenten.length; i++) {
                    if ((i % 2) == 0) {
                        temp += ",\n" + dozenten[i].toString();
                    } else {
                        temp += ", " + dozenten[i].toString();
                    }

                }

                if (dozenten.length > 1) {
                    showInfo("Der Dozent " + dozent + " ist der" + "\n" + "Veranstaltung " + veranstaltung + " nicht zugeordnet.\n" + "Sie hat die Dozenten " + temp
                            + ".");
                } else {
                    showInfo("Der Dozent " + dozent + " ist der" + "\n" + "Veranstaltung " + veranstaltung + " nicht zugeordnet.\n" + "Sie hat den Dozenten " + temp
                            + ".");
                }

            }
            return false;
        }
        return true;

    }

    /**
     * Only applies in a group plan; same flow as checkDozent, but the group is added to the
     * Veranstaltung's Reihe.
     */
    private boolean checkGruppe(Veranstaltung veranstaltung) {

        if (getObject() instanceof StudentenGruppe) {

            StudentenGruppe gruppe = (StudentenGruppe) getObject();
            Object[] gruppen = veranstaltung.getReihe().getStudentenGruppen();

            for (int i = 0; i < gruppen.length; i++) {
                if (((StudentenGruppe) gruppen[i]).equals(gruppe)) {
                    return true;
                }
            }

            if ((new FensterJaNein("Der Reihe der Veranstaltung " + veranstaltung + "\n" + "ist bisher der Studentengruppe " + gruppe + " nicht zugeordnet.\n"
                    + "Wollen Sie diesen Termin speichern\n" + "und die Reihe der Veranstaltung damit der\n" + "Studentengruppe " + gruppe + " zugeordnen?").getAntwort()) == true) {
                Reihe neueReihe = (Reihe) veranstaltung.getReihe().clone();
                neueReihe.addStudentenGruppe(gruppe);

                KurseVerwalter.getInstance().modifyReihe(veranstaltung.getReihe(), neueReihe);
                return true;

            } else {
                String temp = (gruppen.length > 0) ? gruppen[0].toString() : "- keine Gruppe -";

                for (int i = 1; i < gruppen.length; i++) {
                    if ((i % 2) == 0) {
                        temp += ",\n" + gruppen[i].toString();
                    } else {
                        temp += ", " + gruppen[i].toString();
                    }

                }

                if (gruppen.length > 1) {
                    showInfo("Die Studentengruppe " + gruppe + " ist der Reihe" + "\n" + "derVeranstaltung" + veranstaltung + "\n" + "nicht zugeordnet.\n" + "Sie hat die Gruppen "
                            + temp + ".");

                } else {
                    showInfo("Die Studentengruppe " + gruppe + " ist der Reihe" + "\n" + "derVeranstaltung" + veranstaltung + "\n" + "nicht zugeordnet.\n" + "Sie hat die Gruppe "
                            + temp + ".");
                }
            }
            return false;
        }
        return true;

    }

    /**
     * Searches all Termine for one of the same Veranstaltung at the same time as the cell's slot;
     * the first match decides. Without a match the cell is free.
     */
    private boolean checkZeitpunkt(Veranstaltung veranstaltung, int row, int col) {
        Object[] termine;
        termine = TerminVerwalter.getInstance().getTermine();
        Termin termin = null;
        Zeitslot zeitslot = erstelleZeitSlot(col, row, "");

        for (int i = 0; i < termine.length; i++) {
            termin = (Termin) termine[i];
            if (termin.getVeranstaltung().equals(veranstaltung)) {
                if (termin.getZeitAnfang().isZeitgleich(zeitslot)) {

                    String raumKuerzel = "";
                    String dozentenInfo = "";
                    String zeitinfo = "";

                    raumKuerzel = termin.getRaumAlsString();
                    Object[] dozenten = termin.getVeranstaltung().getDozenten();

                    for (int k = 0; k < dozenten.length; k++) {
                        dozentenInfo = dozentenInfo + "  " + ((Dozent) dozenten[k]).getTitel() + "  " + ((Dozent) dozenten[k]).getVorName() + "  "
                                + ((Dozent) dozenten[k]).getName() + "\n";
                    }

                    boolean verschieben;
                    String infoText = "";


                    // The message names the room and the Dozenten, whichever of them exist.
                    if (!raumKuerzel.equals("")) {
                        if (!dozentenInfo.equals("")) {
                            infoText = "Am " + zeitslot.getWochentagAsString() + " um " + zeitslot.getStunde() + " Uhr hat die" + "\n" + "Veranstaltung " + veranstaltung
                                    + " im Raum " + raumKuerzel + " bei " + dozentenInfo + " bereits einen Termin.";

                        } else {
                            infoText = "Am " + zeitslot.getWochentagAsString() + " um " + zeitslot.getStunde() + " Uhr hat die" + "\n" + "Veranstaltung " + veranstaltung
                                    + " im Raum " + raumKuerzel + "\n" + "bereits einen Termin.\n" + "(Kein Dozent zugeordnet)";
                        }
                    } else {
                        if (!dozentenInfo.equals("")) {

                            infoText = "Am " + zeitslot.getWochentagAsString() + " um " + zeitslot.getStunde() + " Uhr hat die" + "\n" + "Veranstaltung " + veranstaltung
                                    + " bei " + dozentenInfo + "\n" + "bereits einen Termin.\n" + "(Kein Raum zugeordnet)";

                        } else {
                            infoText = "Am " + zeitslot.getWochentagAsString() + " um " + zeitslot.getStunde() + " Uhr hat die" + "\n" + "Veranstaltung " + veranstaltung
                                    + " bereits einen Termin.\n" + "(Weder Raum noch Dozent sind zugeordnet)";

                        }
                    }

                    verschieben = (new FensterJaNein(infoText + "\n" + "Wollen Sie den Termin verschieben?").getAntwort());

                    // Agreeing removes the clashing Termin directly in TerminVerwalter, with no
                    // Aenderung and no model update here, and lets the new Termin go ahead.
                    if (verschieben) {
                        TerminVerwalter.getInstance().removeTermin(termin);
                        return true;
                    } else {
                        return false;
                    }

                }
            }
        }

        return true;
    }

    /**
     * Same search as checkZeitpunkt but without dialogs: false when the Veranstaltung already has
     * a Termin at that time.
     */
    public boolean checkGueltig(Veranstaltung veranstaltung, int row, int col) {
        Object[] termine;
        termine = TerminVerwalter.getInstance().getTermine();
        Termin termin = null;
        Zeitslot zeitslot = erstelleZeitSlot(col, row, "");

        for (int i = 0; i < termine.length; i++) {
            termin = (Termin) termine[i];
            if (termin.getVeranstaltung().equals(veranstaltung)) {
                if (termin.getZeitAnfang().isZeitgleich(zeitslot)) {

                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Builds the clash message for the cell, or an empty string when there is no clash, without
     * changing anything.
     */
    public String getHinweis(Veranstaltung veranstaltung, int row, int col) {
        Object[] termine;
        termine = TerminVerwalter.getInstance().getTermine();
        Termin termin = null;
        Zeitslot zeitslot = erstelleZeitSlot(col, row, "");

        for (int i = 0; i < termine.length; i++) {
            termin = (Termin) termine[i];
            if (termin.getVeranstaltung().equals(veranstaltung)) {
                if (termin.getZeitAnfang().isZeitgleich(zeitslot)) {

                    String raumKuerzel = "";
                    String dozentenInfoText = "";
                    String infoText = "";

                    raumKuerzel = termin.getRaumAlsString();

                    Object[] dozenten = termin.getVeranstaltung().getDozenten();

                    if (dozenten.length > 0) {
                        dozentenInfoText = ((Dozent) dozenten[0]).getTitel() + " " + ((Dozent) dozenten[0]).getVorName() + " " + ((Dozent) dozenten[0]).getName();
                    }

                    // A new line starts before every third Dozent: four Dozenten give "A, B, C,"
                    // and then "D".
                    for (int k = 1; k < dozenten.length; k++) {
                        if (k % 3 == 0) {
                            dozentenInfoText = dozentenInfoText + ",\n" + ((Dozent) dozenten[k]).getTitel() + " " + ((Dozent) dozenten[k]).getVorName() + " "
                                    + ((Dozent) dozenten[k]).getName();
                        } else {
                            dozentenInfoText = dozentenInfoText + ", " + ((Dozent) dozenten[k]).getTitel() + " " + ((Dozent) dozenten[k]).getVorName() + " "
                                    + ((Dozent) dozenten[k]).getName();
                        }

                    }


                    if (!raumKuerzel.equals("")) {
                        if (!dozentenInfoText.equals("")) {
                            infoText = "Am " + zeitslot.getWochentagAsString() + " um " + zeitslot.getStunde() + " Uhr hat die" + "\n" + "Veranstaltung " + veranstaltung
                                    + " im Raum " + raumKuerzel + "\n" + "bereits einen Termin bei" + "\n" + dozentenInfoText + ".";

                        } else {
                            infoText = "Am " + zeitslot.getWochentagAsString() + " um " + zeitslot.getStunde() + " Uhr hat die" + "\n" + "Veranstaltung " + veranstaltung
                                    + " im Raum " + raumKuerzel + "\n" + "bereits einen Termin.\n" + "(Kein Dozent zugeordnet)";
                        }
                    } else {
                        if (!dozentenInfoText.equals("")) {

                            infoText = "Am " + zeitslot.getWochentagAsString() + " um " + zeitslot.getStunde() + " Uhr hat die" + "\n" + "Veranstaltung " + veranstaltung
                                    + " bereits einen Termin bei" + "\n" + dozentenInfoText + ".\n" + "(Noch kein Raum zugeordnet)";

                        } else {
                            infoText = "Am " + zeitslot.getWochentagAsString() + " um " + zeitslot.getStunde() + " Uhr hat die" + "\n" + "Veranstaltung " + veranstaltung
                                    + " bereits einen Termin.\n" + "(Weder Raum noch Dozent zugeordnet)";

                        }
                    }

                    return infoText;
                }
            }
        }
        return "";
    }

    /**
     * True when v already has an entry in the cell; null counts as present, and an empty cell is
     * never equal.
     */
    private boolean isGleich(Veranstaltung v, int row, int col) {

        if (v == null)
            return true;

        boolean vgl = false;
        LinkedList tmp = ((TableModel) getModel()).getVeranstaltungenAt(row, col);

        if (tmp.size() == 0)
            return false;

        for (int i = 0; i < tmp.size(); i++) {
            if (tmp.get(i).equals(v)) {
                vgl = true;
            }
        }
        return vgl;
    }


    /**
     * One popup per cell with a Termin, listing its Dozenten one per line; the previous popUps
     * vector is replaced, not hidden.
     */
    public void zeigeDozenten() {

        popUps = new Vector();

        for (int row = 0; row < getRowCount(); row++) {
            for (int col = 0; col < getColumnCount(); col++) {

                Termin termin = ((TableModel) getModel()).getTerminAt(row, col);

                if (termin == null)
                    continue;


                String alleDozenten = "";
                Object[] dozenten = termin.getVeranstaltung().getDozenten();
                if (dozenten.length == 0) {
                    popUps.add(getShowInfo("- kein Dozent -", row, col));
                } else {
                    alleDozenten = dozenten[0].toString();
                    for (int i = 1; i < dozenten.length; i++) {
                        alleDozenten += "\n" + dozenten[i];
                    }
                    popUps.add(getShowInfo(alleDozenten, row, col));
                }

            }

        }

        for (int i = 0; i < popUps.size(); i++) {
            JPopupMenu pp = (JPopupMenu) popUps.get(i);
            pp.setVisible(true);
        }
    }


    /**
     * One popup per Termin cell with its room or "- kein Raum -".
     */
    public void zeigeRaum() {

        popUps = new Vector();

        for (int row = 0; row < getRowCount(); row++) {
            for (int col = 0; col < getColumnCount(); col++) {

                Termin termin = ((TableModel) getModel()).getTerminAt(row, col);

                if (termin == null)
                    continue;


                Raum raum = termin.getRaum();

                if (raum != null) {

                    String raumAlsString = raum.toString();
                    popUps.add(getShowInfo(raumAlsString, row, col));

                } else {
                    popUps.add(getShowInfo("- kein Raum -", row, col));
                }

            }

        }

        for (int i = 0; i < popUps.size(); i++) {
            JPopupMenu pp = (JPopupMenu) popUps.get(i);
            pp.setVisible(true);
        }
    }


    /**
     * One popup per Termin cell listing the groups of its Reihe, one per line.
     */
    public void zeigeGruppen() {

        popUps = new Vector();

        for (int row = 0; row < getRowCount(); row++) {
            for (int col = 0; col < getColumnCount(); col++) {

                Termin termin = ((TableModel) getModel()).getTerminAt(row, col);

                if (termin == null)
                    continue;


                String alleGruppen = "";
                Reihe r = termin.getVeranstaltung().getReihe();
                Object[] gruppen = r.getStudentenGruppen();
                if (gruppen.length == 0) {
                    popUps.add(getShowInfo("- keine Gruppe -", row, col));
                } else {
                    alleGruppen = gruppen[0].toString();
                    for (int i = 1; i < gruppen.length; i++) {
                        alleGruppen += "\n" + gruppen[i];
                    }
                    popUps.add(getShowInfo(alleGruppen, row, col));
                }

            }

        }

        for (int i = 0; i < popUps.size(); i++) {
            JPopupMenu pp = (JPopupMenu) popUps.get(i);
            pp.setVisible(true);
        }
    }

    /**
     * Hides and forgets the popups from the last zeige call; before any zeige call there is
     * nothing to do.
     */
    public void verdeckePopUps() {
        if (popUps != null) {
            for (int i = 0; i < popUps.size(); i++) {
                JPopupMenu pp = (JPopupMenu) popUps.get(i);
                pp.setVisible(false);
            }
            popUps.clear();
        } else
            return;
    }

    private boolean isEtwasAusgewaehlt() {
        int selectedRow = getSelectedRow();
        int selectedColumn = getSelectedColumn();
        if (selectedRow != -1 && selectedColumn != -1) {
            return true;
        }
        return false;
    }

    /**
     * grabFocus brings back the keyboard focus, which the WHEN_FOCUSED shortcuts need, before the
     * plan is rebuilt.
     */
    public void doUndo() {
        if (isUndoMoeglich()) {
            Schaltstelle.getInstance().doUnDoPlaene();
            grabFocus();
            planUpdaten();

        }
    }

    public void doRedo() {
        if (isRedoMoeglich()) {
            Schaltstelle.getInstance().doReDoPlaene();
            grabFocus();
            planUpdaten();
        }
    }

    public void findeBloecke() {

        // TableBlock recomputes the blocks from the full cell contents.
        myBlock.doFindeBloecke(getTabellenInhalt());
        repaint();

    }

    public void doMarkiereBlock() {

        // With no selection, row and column 0 are used so a block can still be marked.
        int selectedRow = getSelectedRow();
        int selectedColumn = getSelectedColumn();

        selectedRow = (selectedRow < 0) ? 0 : selectedRow;

        selectedColumn = (selectedColumn < 0) ? 0 : selectedColumn;

        same = myBlock.doMarkiereBlock(selectedRow, selectedColumn, getTabellenInhalt());


        Point tmp = myBlock.getObenUndUnten();

        // Updates the static block extent that planEinfaerben, the drag start and every target's
        // dragOver read.
        OBEN = (int) tmp.getX();
        UNTEN = (int) tmp.getY();

        findeBloecke();
        repaint();
    }

    /**
     * One list per cell, as returned by the model.
     */
    public LinkedList[][] getTabellenInhalt() {

        LinkedList liste[][] = ((TableModel) getModel()).getAlles();

        return liste;
    }


    /**
     * Shows a hint popup just below and to the right of the selected cell, spacing by the width of
     * column 0: column 2, width 72, row 3, height 25 give (216, 100). With no selection -1 yields
     * (0, 0).
     */
    public void showInfo(String text) {

        int selectedRow = getSelectedRow();
        int selectedColumn = getSelectedColumn();

        JPopupMenu info = new JPopupMenu("Hinweis");
        FensterWarnungen fw = new FensterWarnungen(text);
        info.add(fw);
        JTableHeader header = tableHeader;

        int versatz = header.getColumnModel().getColumn(0).getWidth();

        info.show(this, selectedColumn * (versatz) + (versatz), selectedRow * getRowHeight() + getRowHeight());
    }

    /**
     * Same placement as showInfo, for a given cell.
     */
    public void showInfo(String text, int row, int col) {

        JPopupMenu info = new JPopupMenu("Hinweis");
        FensterWarnungen fw = new FensterWarnungen(text);
        info.add(fw);
        JTableHeader header = tableHeader;

        int versatz = header.getColumnModel().getColumn(0).getWidth();

        info.show(this, col * (versatz) + (versatz), row * getRowHeight() + getRowHeight());
    }

    /**
     * The popup is not shown with an invoker, so its location is set in screen coordinates: the
     * table's screen position plus the cell offset, moved back a third of a column and a third of
     * a row. Column 1, width 72, row 0, height 25 give offsets 120 and 17.
     */
    public JPopupMenu getShowInfo(String text, int row, int col) {

        JPopupMenu info = new JPopupMenu("Hinweis");
        JTextArea tp = new JTextArea(text);
        tp.setEditable(false);
        Font font = new Font("Arial", Font.PLAIN, 10);
        tp.setFont(font);
        info.add(tp);

        int versatz = tableHeader.getColumnModel().getColumn(0).getWidth();
        int sp = col * (versatz) + (versatz);
        int ze = row * getRowHeight() + getRowHeight();

        int versatz2 = getLocationOnScreen().x;
        int versatz3 = getLocationOnScreen().y;

        info.setLocation(sp + versatz2 - (versatz / 3), ze + versatz3 - (getRowHeight() / 3));

        return info;

    }

    /**
     * Needs a Termin at the selected cell. Its warning lines are joined by line breaks and shown
     * below the cell only when there is at least one; x uses the width of the selected column.
     */
    public void showWarnungen() {

        int zeile = getSelectedRow();
        int spalte = getSelectedColumn();

        Termin t = ((TableModel) getModel()).getTerminAt(zeile, spalte);

        Object[] temp = TerminVerwalter.getInstance().getVorschlagAsString(t.getVeranstaltung(), t, t.getRaum(), t.getZeitAnfang().getStundeAsIndex(),
                t.getZeitAnfang().getWochentag());

        String text = "";
        if (temp.length > 0) {
            text = temp[0].toString();

        }
        for (int i = 1; i < temp.length; i++) {
            text += "\n" + temp[i].toString();

        }

        warnungPop = new JPopupMenu("Warnung(en)");

        if (!text.equals("")) {
            FensterWarnungen w = new FensterWarnungen(text);
            warnungPop.add(w);
            int spaltenBreite = tableHeader.getColumnModel().getColumn(spalte).getWidth();
            int x = spalte * spaltenBreite;
            int y = ((zeile + 1) * getRowHeight());
            warnungPop.show(this, x, y);

        }
    }

    /**
     * Builds the info popup for the dragged Termin but does not show it; dragOver shows it near
     * the pointer.
     */
    private void showTermin() {
        if (getTerminGezogen() != null) {
            Font font = new Font("Georgie", Font.ITALIC, 10);
            JTextArea ta = new JTextArea();

            ta.setEditable(false);
            ta.setFont(font);
            ta.setText(getTerminGezogen().getInfo());
            TERMIN_POP = new JPopupMenu();
            TERMIN_POP.add(ta);

        }

    }



    /**
     * True when any selected cell has a non-empty list.
     */
    private boolean isUnterRahmen() {

        int[] zeilen = getSelectedRows();
        int[] spalten = getSelectedColumns();

        for (int i = 0; i < zeilen.length; i++) {
            for (int j = 0; j < spalten.length; j++) {

                if (((LinkedList) ((TableModel) getModel()).getValueAt(zeilen[i], spalten[j])).size() != 0) {
                    return true;
                }

            }
        }
        return false;

    }

    /**
     * Publishes fourteen button states to the tool bar. Index 0 and 9 are always on; 6 needs a
     * filled selected cell or a Termin in the lead cell, and 7 and 10 copy it; 8 and 13 copy 1
     * (plan not empty); 11 and 12 copy 4 (Termin in lead cell).
     */
    private void doCheckMenueButtons() {

        boolean buttons[] = new boolean[14];

        buttons[0] = true;
        buttons[1] = (isLeer() == false);
        buttons[2] = isUndoMoeglich();
        buttons[3] = isRedoMoeglich();
        buttons[4] = isTerminVorhanden();
        buttons[5] = isPasteMoeglich();

        buttons[6] = isUnterRahmen() || buttons[4];
        buttons[7] = buttons[6];
        buttons[8] = buttons[1];
        buttons[9] = true;
        buttons[10] = buttons[6];
        buttons[11] = buttons[4];
        buttons[12] = buttons[4];
        buttons[13] = buttons[8];

        myObserver.setData(buttons);

    }

    public Object getObject() {
        return o;
    }

    /**
     * After this, getObject returns null, so the plan type checks no longer match.
     */
    public void delObject() {
        o = null;
    }

    public TableToolBar getTableToolBar() {
        return myToolBar;
    }

    public CreateTable getCreateTable() {
        return this;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public TableModel getTableModel() {
        return (TableModel) getModel();
    }



    /**
     * Each command is tested separately; the strings come from the registerKeyboardAction calls in
     * the constructor.
     */
    public void actionPerformed(ActionEvent e) {

        if (e.getActionCommand().equals("Copy")) {
            doCopy();
        }

        if (e.getActionCommand().equals("Paste")) {
            doPaste();
        }

        if (e.getActionCommand().equals("Undo")) {
            doUndo();

        }

        if (e.getActionCommand().equals("Redo")) {
            doRedo();

        }

        if (e.getActionCommand().equals("Kommentar")) {
            doKommentar();
        }

        if (e.getActionCommand().equals("Raum")) {
            doRaumAendern();
        }

    }

    public TableMyCellRenderer getRenderer() {
        return myCellRenderer;
    }


    public boolean isDragVonHauptFenster() {
        return dragVonHauptFenster;
    }

    public void setDragVonHauptFenster(boolean b) {
        dragVonHauptFenster = b;
    }

    public boolean isDragVonHier() {
        return dragVonHier;
    }

    public void setDragVonHier(boolean b) {
        dragVonHier = b;
    }

    public boolean isDropVonHier() {
        return dropVonHier;
    }

    public void setDropVonHier(boolean b) {
        dropVonHier = b;
    }

    /**
     * Ends a drag's visual state: drag cell mark, dragged Termin, its info popup and any warning
     * popup.
     */
    public void clearTerminGezogen() {
        myCellRenderer.clearDragCell();
        terminGezogen = null;
        if (TERMIN_POP != null) {
            TERMIN_POP.setVisible(false);
            TERMIN_POP = null;
        }
        if (warnungPop != null) {
            if (warnungPop.isVisible())
                warnungPop.setVisible(false);
            warnungPop = null;
        }
    }

    public Termin getTerminGezogen() {
        return terminGezogen;
    }

    /**
     * null is ignored, so the previous Termin and popup stay.
     */
    public void setTerminGezogen(Termin term) {
        if (term == null)
            return;
        terminGezogen = term;
        showTermin();
    }

    public void setRowEditorModel(RowEditorModel rm) {
        editorModel = rm;
    }

    public RowEditorModel getRowEditorModel() {
        return editorModel;
    }

    /**
     * The top-level window must be an InitTabelle, or the cast throws.
     */
    public InitTabelle getInitTabelle() {
        return (InitTabelle) getTopLevelAncestor();
    }

    /**
     * An empty cell gets the menu variant for empty cells; the selection is collapsed to the lead
     * cell before the menu shows.
     */
    public void showContextMenu(int x, int y, JComponent Parent) {

        int selectedRow = getSelectedRow();
        int selectedColumn = getSelectedColumn();

        if (selectedRow != -1 && selectedColumn != -1) {
            if (!isTerminVorhanden()) {
                myPopup = new TableContextMenue(true, this, selectedRow, selectedColumn);
            } else {
                myPopup = new TableContextMenue(false, this, selectedRow, selectedColumn);
            }

            setRowSelectionInterval(selectedRow, selectedRow);
            setColumnSelectionInterval(selectedColumn, selectedColumn);

            myPopup.show(Parent, x, y);
        }

    }


    /**
     * A row editor from editorModel takes precedence over the JTable default.
     */
    public TableCellEditor getCellEditor(int row, int column) {
        TableCellEditor tmpEditor = null;
        if (editorModel != null) {
            tmpEditor = editorModel.getEditor(row, column);
        }
        if (tmpEditor != null) {
            return tmpEditor;
        }
        return super.getCellEditor(row, column);
    }


    /**
     * Starts a drag of the marked block in the selected column. It records source rows, rooms and
     * comments in shared fields, colors every open plan, and on a move performs the source side of
     * the move when the drop ends.
     */
    public void dragGestureRecognized(DragGestureEvent e) {


        dragVonHauptFenster = false;
        setDragVonHier(true);

        int selectedRow = getSelectedRow();

        // Cleared so indices spared by an earlier drop do not keep Termine during this one.
        VERSCHONEN.clear();

        // Block length from the last doMarkiereBlock.
        int anzahl = UNTEN + OBEN + 1;

        // Zeilen des markierten Blocks, beginnend mit der obersten
        int zeile = selectedRow - OBEN;
        // Selected row 4 with OBEN 1 and UNTEN 1 gives rows 3, 4 and 5.
        rowSpeicher = new int[anzahl];
        for (int i = 0; i < rowSpeicher.length; i++) {
            rowSpeicher[i] = zeile++;
        }
        DRAG_ROW_SPEICHER = rowSpeicher;

        columnSpeicher = getSelectedColumn();
        // The Veranstaltung is taken from the block's top row in the selected column.
        Veranstaltung v = getTableModel().getVeranstaltungAt(selectedRow - OBEN, getSelectedColumn());

        Termin termin[] = new Termin[rowSpeicher.length];

        // Room and comment of each block row are kept now, because a move into another plan
        // removes the source Termine before anything else can read them; empty rows store null.
        DROP_RAUM = new Raum[rowSpeicher.length];
        DROP_KOMMENTAR = new String[rowSpeicher.length];

        for (int i = 0; i < termin.length; i++) {
            termin[i] = getTableModel().getTerminAt(rowSpeicher[i], getSelectedColumn());

            if (termin[i] != null) {
                DROP_RAUM[i] = termin[i].getRaum();
                DROP_KOMMENTAR[i] = termin[i].getZeitAnfang().getKommentar();

            } else {
                DROP_RAUM[i] = null;
                DROP_KOMMENTAR[i] = null;
            }

        }

        // Every open plan shows the suggestions for the first block Termin and the conflict cells
        // of its Veranstaltung during the drag.
        Object[] list = Schaltstelle.getInstance().getObserverListe();

        for (int i = 0; i < list.length; i++) {
            if (list[i] instanceof InitTabelle) {


                InitTabelle table = (InitTabelle) list[i];
                table.planEinfaerben(termin[0]);
                table.setKonfliktZellen(v);
            }
        }

        if (v != null) {
            // dropZulassen is computed for moves too, but the drop side accepts a move regardless
            // of the remaining hours.
            if (e.getDragAction() == DnDConstants.ACTION_MOVE) {

                // The block's extra rows each need another hour: 3 hours left and a block of three
                // rows (OBEN + UNTEN = 2) gives 1, so a drop is allowed; 2 hours left gives 0.
                if (v.getNochZuVerteilen() - (OBEN + UNTEN) > 0) {
                    dropZulassen = true;
                } else {
                    dropZulassen = false;
                }

                planEinfaerben(termin[0]);
                getRenderer().setDragCell(rowSpeicher[0], columnSpeicher);
                setTerminGezogen(termin[0]);

                // The Veranstaltung itself is the Transferable; the adapter's dragDropEnd performs
                // the source side of a successful move.
                e.startDrag(
                moveAllowed,
                v,
                new DragSourceAdapter() {

                    public void dragDropEnd(DragSourceDropEvent evt) {

                        if (evt.getDropSuccess()) {

                            // Only a successful move reaches this part; other successful drops
                            // only reset the flags below.
                            if (evt.getDropAction() == DnDConstants.ACTION_MOVE) {

                                // dragOver clamps the target selection to the table, so rows can
                                // fall off an edge. A block of four rows whose top would land on
                                // row -1 is dropped on rows 0 to 2, giving an offset of 1.
                                DROP_OFFSET = rowSpeicher.length - DROP_ROW_SPEICHER.length;

                                boolean wirklichLoeschen = true;
                                boolean oben = false;
                                boolean unten = false;
                                // A single row or a block that fits needs no question.
                                if (!(DROP_OFFSET == 0 || rowSpeicher.length == 1)) {
                                    // A target starting at row 0 means rows fell off the top,
                                    // otherwise off the bottom.
                                    if (DROP_ROW_SPEICHER[0] == 0) {
                                        oben = true;
                                        String text = "";

                                        // Lists the first DROP_OFFSET block rows, the ones cut off
                                        // at the top, three per line, and asks whether to delete
                                        // them.
                                        for (int i = 0; i < DROP_OFFSET; i++) {
                                            if ((i % 3) == 0)
                                                text += "\n" + termin[i].getVeranstaltungAlsString() + ", " + getTableModel().getTerminAt(rowSpeicher[i], columnSpeicher);
                                            else
                                                text += " " + termin[i].getVeranstaltungAlsString() + ", " + getTableModel().getTerminAt(rowSpeicher[i], columnSpeicher);
                                        }
                                        wirklichLoeschen = new FensterJaNein("Wollen Sie die Termine" + "\n" + text + "\n" + "wirklich l\u00f6schen?").getAntwort();

                                    } else {
                                        unten = true;

                                        String text = "";

                                        // Lists the last DROP_OFFSET block rows, the ones cut off
                                        // at the bottom, three per line.
                                        for (int i = 0; i < DROP_OFFSET; i++) {
                                            if ((i % 3) == 0)
                                                text += "\n" + termin[i].getVeranstaltungAlsString() + ", "
                                                        + getTableModel().getTerminAt(rowSpeicher[(rowSpeicher.length - DROP_OFFSET) + i], columnSpeicher);
                                            else
                                                text += " " + termin[i].getVeranstaltungAlsString() + ", "
                                                        + getTableModel().getTerminAt(rowSpeicher[(rowSpeicher.length - DROP_OFFSET) + i], columnSpeicher);
                                        }
                                        wirklichLoeschen = new FensterJaNein("Wollen Sie die Termine" + "\n" + text + "\n" + "wirklich l\u00f6schen?").getAntwort();
                                    }
                                }

                                // Target cells refused during a move within this table, reported
                                // together afterwards.
                                Vector fehlendeSpalten = new Vector();
                                Vector fehlendeZeilen = new Vector();
                                Veranstaltung v = (Veranstaltung) termin[0].getVeranstaltung();

                                // Cut at the top: target row i receives source row i +
                                // DROP_OFFSET, so source rows 0 to DROP_OFFSET - 1 are the cut-off
                                // ones.
                                if (oben) {
                                    for (int i = 0; i < DROP_ROW_SPEICHER.length; i++) {
                                        boolean temp = true;

                                        // An index in VERSCHONEN was refused by the target, so its
                                        // source Termin stays.
                                        for (int eben = 0; eben < VERSCHONEN.size(); eben++) {
                                            if (i == ((Integer) VERSCHONEN.get(eben)).intValue()) {
                                                temp = false;
                                            }
                                        }

                                        // The drop went to another plan, which has already added
                                        // the new Termine; here the source only removes the
                                        // originals as moved.
                                        if (!isDropVonHier()) {
                                            if (temp) {
                                                removeTermin(termin[i + DROP_OFFSET], rowSpeicher[i + DROP_OFFSET], columnSpeicher, true);
                                            }
                                        }
                                        else {
                                            // The drop stayed in this table: each target cell is
                                            // checked, and on success the entry is moved in the
                                            // model and the Termin gets a new slot that keeps its
                                            // comment.
                                            Termin t = (termin[i + DROP_OFFSET]);
                                            if (check(v, DROP_ROW_SPEICHER[i], DROP_COL_SPEICHER, false)) {
                                                Termin tn = (Termin) t.clone();
                                                tn.setZeitAnfang(erstelleZeitSlot(DROP_COL_SPEICHER, DROP_ROW_SPEICHER[i], (t.getZeitAnfang().getKommentar())));
                                                getTableModel().moveValue(rowSpeicher[i + DROP_OFFSET], columnSpeicher, DROP_ROW_SPEICHER[i], DROP_COL_SPEICHER);
                                                modifyTermin(t, tn);

                                            } else {
                                                fehlendeSpalten.add(new Integer(DROP_COL_SPEICHER));
                                                fehlendeZeilen.add(new Integer(DROP_ROW_SPEICHER[i]));

                                            }
                                        }
                                    }

                                    // Cut-off rows are only deleted after the user confirmed;
                                    // refusing leaves them in their old cells.
                                    if (wirklichLoeschen) {
                                        for (int i = 0; i < DROP_OFFSET; i++) {
                                            Termin ttemp = getTableModel().getTerminAt(rowSpeicher[i], columnSpeicher);
                                            removeTermin(ttemp, rowSpeicher[i], columnSpeicher, true);
                                        }
                                    }

                                } else if (unten) {

                                    // Cut at the bottom: target row i receives source row i, and
                                    // the last DROP_OFFSET source rows are the cut-off ones.
                                    for (int i = 0; i < DROP_ROW_SPEICHER.length; i++) {
                                        boolean temp = true;

                                        for (int eben = 0; eben < VERSCHONEN.size(); eben++) {
                                            if (i == ((Integer) VERSCHONEN.get(eben)).intValue()) {
                                                temp = false;
                                            }
                                        }

                                        if (!isDropVonHier()) {
                                            if (temp) {
                                                removeTermin(termin[i], rowSpeicher[i], columnSpeicher, true);
                                            }
                                        } else {
                                            Termin t = (termin[i]);
                                            if (check(v, DROP_ROW_SPEICHER[i], DROP_COL_SPEICHER, false)) {
                                                Termin tn = (Termin) t.clone();
                                                tn.setZeitAnfang(erstelleZeitSlot(DROP_COL_SPEICHER, DROP_ROW_SPEICHER[i], (t.getZeitAnfang().getKommentar())));
                                                getTableModel().moveValue(rowSpeicher[i], columnSpeicher, DROP_ROW_SPEICHER[i], DROP_COL_SPEICHER);
                                                modifyTermin(t, tn);

                                            } else {
                                                fehlendeSpalten.add(new Integer(DROP_COL_SPEICHER));
                                                fehlendeZeilen.add(new Integer(DROP_ROW_SPEICHER[i]));
                                            }
                                        }
                                    }

                                    if (wirklichLoeschen) {
                                        for (int i = 0; i < DROP_OFFSET; i++) {
                                            Termin ttemp = getTableModel().getTerminAt(rowSpeicher[(rowSpeicher.length - DROP_OFFSET) + i], columnSpeicher);
                                            removeTermin(ttemp, rowSpeicher[(rowSpeicher.length - DROP_OFFSET) + i], columnSpeicher, true);
                                        }
                                    }

                                } else {

                                    // The whole block fits: target row i receives source row i.
                                    for (int i = 0; i < DROP_ROW_SPEICHER.length; i++) {

                                        boolean temp = true;

                                        for (int eben = 0; eben < VERSCHONEN.size(); eben++) {
                                            if (i == ((Integer) VERSCHONEN.get(eben)).intValue()) {
                                                temp = false;
                                            }
                                        }

                                        if (!isDropVonHier()) {
                                            if (temp) {
                                                removeTermin(termin[i], rowSpeicher[i], columnSpeicher, true);
                                            }

                                        } else {
                                            Termin t = (termin[i]);
                                            if (check(v, DROP_ROW_SPEICHER[i], DROP_COL_SPEICHER, false)) {
                                                Termin tn = (Termin) t.clone();
                                                tn.setZeitAnfang(erstelleZeitSlot(DROP_COL_SPEICHER, DROP_ROW_SPEICHER[i], (t.getZeitAnfang().getKommentar())));
                                                getTableModel().moveValue(rowSpeicher[i], columnSpeicher, DROP_ROW_SPEICHER[i], DROP_COL_SPEICHER);
                                                modifyTermin(t, tn);

                                            } else {
                                                fehlendeSpalten.add(new Integer(DROP_COL_SPEICHER));
                                                fehlendeZeilen.add(new Integer(DROP_ROW_SPEICHER[i]));

                                            }
                                        }
                                    }

                                }

                                // Clears the refusals check gathered with showGleich false, so
                                // they are not reported again by a later check.
                                rows.clear();
                                columns.clear();

                                // One message for every target cell refused during the move.
                                if (fehlendeZeilen.size() > 0 && fehlendeSpalten.size() > 0) {
                                    showIsGleich(v, fehlendeZeilen.toArray(), fehlendeSpalten.toArray());
                                }

                                // With no selection left the source's top row is reselected,
                                // otherwise the drop target's top cell.
                                if (getSelectedRow() == -1) {
                                    setRowSelectionInterval(rowSpeicher[0], rowSpeicher[0]);
                                    setColumnSelectionInterval(columnSpeicher, columnSpeicher);
                                } else {
                                    setRowSelectionInterval(DROP_ROW_SPEICHER[0], DROP_ROW_SPEICHER[0]);
                                    setColumnSelectionInterval(DROP_COL_SPEICHER, DROP_COL_SPEICHER);
                                }


                            }
                            // Runs after any successful drop, copy or move.
                            dropZulassen = false;

                            int selectedRow = getSelectedRow();
                            int selectedColumn = getSelectedColumn();

                            if (selectedRow != -1 && selectedColumn != -1) {
                                markiereKommentar(selectedRow, selectedColumn);
                            }
                        }

                        // Whether the drop succeeded or not, every open plan is rebuilt and its
                        // drag flags reset.
                        Object[] aktuelleListe = Schaltstelle.getInstance().getObserverListe();
                        for (int i = 0; i < aktuelleListe.length; i++) {
                            if (aktuelleListe[i] instanceof InitTabelle) {
                                InitTabelle table = (InitTabelle) aktuelleListe[i];
                                table.planUpdate();
                                table.setDragVonHier(false);
                                table.setDropVonHier(false);
                            }
                        }

                    }

                });
            }
            // A copy only starts with the copy cursor when enough hours remain; otherwise a drag
            // starts with the link no-drop cursor and a listener that does nothing at the end.
            if (e.getDragAction() == DnDConstants.ACTION_COPY) {

                if (v.getNochZuVerteilen() - (OBEN + UNTEN) > 0) {
                    dropZulassen = true;
                    planEinfaerben(termin[0]);
                    setTerminGezogen(termin[0]);

                    e.startDrag(
                    copyAllowed,
                    v,
                    new DragSourceAdapter() {


                        public void dragDropEnd(DragSourceDropEvent evt) {
                            if(evt.getDropSuccess()) {
                                dropZulassen = false;
                            }
                            // Re-selecting the lead cell collapses the multi-row selection that
                            // dragOver left behind. A copy into another plan leaves this table
                            // without a selection, since every plan is rebuilt meanwhile.
                            if (getSelectedRow() != -1) {
                                setRowSelectionInterval(getSelectedRow(), getSelectedRow());
                                setColumnSelectionInterval(getSelectedColumn(), getSelectedColumn());
                            }
                        }

                    });
                } else {
                    dropZulassen = false;

                    e.startDrag(
                    DragSource.DefaultLinkNoDrop,
                    v,
                    new DragSourceAdapter() {

                    });
                }

                // Here the plans are rebuilt right after the drag is started, not in a dragDropEnd
                // as in the move branch.
                Object[] aktuelleListe = Schaltstelle.getInstance().getObserverListe();
                for (int i = 0; i < aktuelleListe.length; i++) {
                    if (aktuelleListe[i] instanceof InitTabelle) {
                        InitTabelle table = (InitTabelle) aktuelleListe[i];
                        table.planUpdate();
                        table.setDragVonHier(false);
                        table.setDropVonHier(false);
                    }
                }

            }

        }
    }


    /**
     * Handles four kinds of drop: a Veranstaltung creates or moves Termine, while a Raum, Dozent
     * or StudentenGruppe is assigned to the Termin at the selected cell. Any other data is
     * rejected.
     */
    public void drop(DropTargetDropEvent e) {




        if (e.isDataFlavorSupported(Veranstaltung.flavors[0])) {
            try {


                // Marks this table as the drop's receiver; when the drag started here too, its own
                // dragDropEnd reads this to move within the table.
                setDropVonHier(true);

                myV = (Veranstaltung) e.getTransferable().getTransferData(Veranstaltung.flavors[0]);

                // && binds tighter than ||, so this reads (hours left beyond the extra rows AND
                // copy) OR move: a move is accepted whatever the remaining hours are.
                if ((myV.getNochZuVerteilen() - (OBEN + UNTEN)) > 0 && e.getDropAction() == DnDConstants.ACTION_COPY || e.getDropAction() == DnDConstants.ACTION_MOVE) {

                    // The target rows are the selection dragOver left, stored statically for the
                    // source.
                    DROP_ROW_SPEICHER = getSelectedRows();
                    DROP_COL_SPEICHER = getSelectedColumn();

                    e.acceptDrop(e.getDropAction());



                    // A drag from the main window creates one Termin in the top target row.
                    if (dragVonHauptFenster) {

                        int rows = DROP_ROW_SPEICHER[0];
                        int cols = DROP_COL_SPEICHER;

                        Veranstaltung v = myV;


                        // check has already run here, so addTermin stores without checking again.
                        if (check(v, rows, cols, true)) {

                            Zeitslot zeitslot = erstelleZeitSlot(cols, rows, "");

                            // A Termin without a room is built first so the room dialog can show
                            // it; typ 2 plans use their own object as the room instead of asking.
                            Termin t = erstelleTermin(null, v, zeitslot, null);

                            Object object = null;
                            if (typ == 2) {
                                object = this.o;
                            } else {
                                object = (new FensterRaumauswahl(t, v.toString())).getWahl();
                            }

                            t = erstelleTermin((Raum) object, v, zeitslot, null);
                            addTermin(t, rows, cols, true, false);

                        }

                        setRowSelectionInterval(rows, rows);
                        setColumnSelectionInterval(cols, cols);

                    }
                    else if (e.getDropAction() == DnDConstants.ACTION_COPY) {

                        // Copy: each target row is checked and gets its own Termin; only the last
                        // row's check shows the gathered refusals, and refused indices go to
                        // VERSCHONEN.
                        int rows[] = (int[]) DROP_ROW_SPEICHER;
                        int row = DROP_ROW_SPEICHER[0];

                        int cols = DROP_COL_SPEICHER;

                        for (int i = 0; i < rows.length; i++) {
                            Veranstaltung v = myV;
                            Zeitslot zeitslot = erstelleZeitSlot(cols, rows[i], "");
                            boolean showSame = false;
                            if (i == rows.length - 1) {
                                showSame = true;
                            }
                            if (check(v, rows[i], cols, showSame)) {

                                Termin termin = null;
                                Object object = null;
                                if (typ == 2) {
                                    object = this.o;
                                } else {
                                    termin = erstelleTermin(null, v, zeitslot, null);
                                    object = (new FensterRaumauswahl(termin, v.toString())).getWahl();
                                }
                                Termin t = erstelleTermin((Raum) object, v, zeitslot, null);


                                addTermin(t, rows[i], cols, true, false);

                            } else {
                                VERSCHONEN.add(new Integer(i));
                            }
                        }
                        // Drops refusals still gathered, when the last row passed its check.
                        this.rows.clear();
                        columns.clear();


                        setRowSelectionInterval(row, row);
                        setColumnSelectionInterval(cols, cols);

                    }


                    else if (e.getDropAction() == DnDConstants.ACTION_MOVE && !isDragVonHier()) {

                        // Move from another table: rebuilds the Termine here from the rooms and
                        // comments captured at drag start; the source removes the originals
                        // afterwards in its dragDropEnd.
                        int rows[] = (int[]) DROP_ROW_SPEICHER;
                        int row = DROP_ROW_SPEICHER[0];

                        int cols = DROP_COL_SPEICHER;
                        // A block cut at the top starts at row 0 and is shorter; drop row i then
                        // receives source row i + versatz, as in the source's dragDropEnd.
                        int versatz = (rows[0] == 0) ? DROP_RAUM.length - rows.length : 0;

                        for (int i = 0; i < rows.length; i++) {
                            Veranstaltung v = myV;
                            Zeitslot zeitslot = erstelleZeitSlot(cols, rows[i], "");
                            boolean showSame = false;
                            if (i == rows.length - 1) {
                                showSame = true;
                            }
                            if (check(v, rows[i], cols, showSame)) {
                                Termin termin = null;
                                Object object = null;
                                if (typ == 2) {

                                    object = this.o;

                                }
                                else {

                                    // Room captured at drag start for the block row moving here.
                                    object = DROP_RAUM[i + versatz];

                                }

                                // The Termin gets the captured comment on its new slot and is
                                // stored as moved, without a second check.
                                Termin t = erstelleTermin((Raum) object, v, zeitslot, DROP_KOMMENTAR[i + versatz]);


                                addTermin(t, rows[i], cols, true, true);

                            } else {
                                VERSCHONEN.add(new Integer(i));
                            }

                        }
                        this.rows.clear();
                        columns.clear();

                        setRowSelectionInterval(row, row);
                        setColumnSelectionInterval(cols, cols);

                    }

                    // Reported as complete even if every row was refused; the source then relies
                    // on VERSCHONEN to keep those Termine.
                    e.dropComplete(true);
                } else {
                    // Copy drags without enough hours are refused here.
                    e.rejectDrop();
                    e.dropComplete(false);
                }

            } catch (java.awt.datatransfer.UnsupportedFlavorException ex) {
                new FensterWarnung("" + ex);
            } catch (java.io.IOException ex) {
                new FensterWarnung("" + ex);
            }

        } else if (e.isDataFlavorSupported(Raum.flavors[0])) {
            // The room goes to the Termin at the current selection, not at the drop point itself;
            // an empty cell ignores the drop.
            try {
                Raum raum = (Raum) e.getTransferable().getTransferData(Raum.flavors[0]);
                int selectedRow = getSelectedRow();
                int selectedColumn = getSelectedColumn();
                e.acceptDrop(e.getDropAction());

                Termin oldTermin = ((TableModel) getModel()).getTerminAt(selectedRow, selectedColumn);

                if (oldTermin != null) {
                    doRaumAendern(oldTermin, raum);
                }
                e.dropComplete(true);
            } catch (java.awt.datatransfer.UnsupportedFlavorException ex) {
                new FensterWarnung("" + ex);
            } catch (java.io.IOException ex) {
                new FensterWarnung("" + ex);
            }

        } else if (e.isDataFlavorSupported(Dozent.flavors[0])) {
            // Same as the room drop, but the Dozent is added to the Termin's Veranstaltung after
            // confirmation.
            try {
                Dozent dozent = (Dozent) e.getTransferable().getTransferData(Dozent.flavors[0]);
                int selectedRow = getSelectedRow();
                int selectedColumn = getSelectedColumn();
                e.acceptDrop(e.getDropAction());

                Termin oldTermin = ((TableModel) getModel()).getTerminAt(selectedRow, selectedColumn);

                if (oldTermin != null) {
                    doDozentAendern(oldTermin, dozent);
                }
                e.dropComplete(true);
            } catch (java.awt.datatransfer.UnsupportedFlavorException ex) {
                new FensterWarnung("" + ex);
            } catch (java.io.IOException ex) {
                new FensterWarnung("" + ex);
            }

        } else if (e.isDataFlavorSupported(StudentenGruppe.flavors[0])) {
            // Same as the room drop, but the group is added to the Reihe of the Termin's
            // Veranstaltung.
            try {
                StudentenGruppe gruppe = (StudentenGruppe) e.getTransferable().getTransferData(StudentenGruppe.flavors[0]);
                int selectedRow = getSelectedRow();
                int selectedColumn = getSelectedColumn();
                e.acceptDrop(e.getDropAction());

                Termin oldTermin = ((TableModel) getModel()).getTerminAt(selectedRow, selectedColumn);
                if (oldTermin != null) {
                    doGruppeAendern(oldTermin, gruppe);
                }
                e.dropComplete(true);
            } catch (java.awt.datatransfer.UnsupportedFlavorException ex) {
                new FensterWarnung("" + ex);
            } catch (java.io.IOException ex) {
                new FensterWarnung("" + ex);
            }

        } else {
            // Unknown data is refused.
            e.rejectDrop();
            e.dropComplete(false);

        }

    }

    /**
     * Selects the rows the dragged block would cover under the pointer. A copy drag without
     * permission changes nothing.
     */
    public void dragOver(DropTargetDragEvent e) {

        if (e.getDropAction() != DnDConstants.ACTION_COPY || dropZulassen) {
            // Block rows run from the pointer row minus OBEN to plus UNTEN, clamped to 0 and 12.
            // Pointer row 1 with OBEN 2 and UNTEN 1 selects rows 0 to 2, one row fewer than the
            // block, which drop and dragDropEnd treat as cut off.
            int row = rowAtPoint(e.getLocation()) - OBEN;

            int zeile = rowAtPoint(e.getLocation()) + UNTEN;

            // Drags from the main window cover a single row.
            row = (!dragVonHauptFenster) ? row : (rowAtPoint(e.getLocation()));
            zeile = (!dragVonHauptFenster) ? zeile : (rowAtPoint(e.getLocation()));

            setRowSelectionInterval((row < 0) ? 0 : row, (zeile > 12) ? 12 : zeile);

            setColumnSelectionInterval(columnAtPoint(e.getLocation()), columnAtPoint(e.getLocation()));

            int x_offset = getLocationOnScreen().x;
            int y_offset = getLocationOnScreen().y;

            // setLocation needs screen coordinates, show takes coordinates within the table; both
            // place the popup 10 pixels right of and below the pointer.
            if (TERMIN_POP != null) {
                if (TERMIN_POP.isShowing()) {
                    TERMIN_POP.setLocation(x_offset + e.getLocation().x + 10, y_offset + e.getLocation().y + 10);
                } else {
                    TERMIN_POP.show(this.getCreateTable(), e.getLocation().x + 10, e.getLocation().y + 10);
                }

            }

        }

    }

    public void dragExit(DropTargetEvent e) {
    }

    public void dragEnter(DropTargetDragEvent e) {

    }

    /**
     * Copy depends on dropZulassen, move is always accepted, and link only for drags from the main
     * window.
     */
    public void dropActionChanged(DropTargetDragEvent e) {
        if (e.getDropAction() == DnDConstants.ACTION_COPY) {
            if (dropZulassen)
                e.acceptDrag(DnDConstants.ACTION_COPY);
            else {
                showInfo("Es wurden bereits alle" + "\n" + "SemesterWochenStunden verteilt.");
                e.rejectDrag();
            }
        } else if (e.getDropAction() == DnDConstants.ACTION_MOVE) {
            e.acceptDrag(DnDConstants.ACTION_MOVE);
        } else if (e.getDropAction() == DnDConstants.ACTION_LINK) {
            if (dragVonHauptFenster)
                e.acceptDrag(DnDConstants.ACTION_LINK);
            else {
                e.rejectDrag();
            }
        }

    }

    /**
     * The default DragSource reports to every attached table, so each one clears its drag state
     * when a drag ends.
     */
    public void dragDropEnd(DragSourceDropEvent e) {

        clearTerminGezogen();

    }

    /**
     * Shows a hidden warning popup again and picks the cursor from the user action, using the same
     * rules as dropActionChanged on the target side.
     */
    public void dragEnter(DragSourceDragEvent e) {
        if (warnungPop != null)
            if (!warnungPop.isVisible())
                warnungPop.setVisible(true);

        DragSourceContext context = e.getDragSourceContext();
        int DropAction = e.getUserAction();
        if (DropAction == DnDConstants.ACTION_COPY) {

            if (dropZulassen)
                context.setCursor(copyAllowed);
            else {
                context.setCursor(copyNotAllowed);
            }

        } else if (DropAction == DnDConstants.ACTION_MOVE)
            context.setCursor(moveAllowed);

        else if (DropAction == DnDConstants.ACTION_LINK)
            if (dragVonHauptFenster) {
                context.setCursor(linkAllowed);
            } else {
                context.setCursor(linkNotAllowed);
            }

    }

    /**
     * Sets the no-drop cursor, hides the warning popup and collapses the selection to the lead
     * cell, falling back to 0 when nothing is selected.
     */
    public void dragExit(DragSourceEvent e) {
        e.getDragSourceContext().setCursor(copyNotAllowed);
        if (warnungPop != null)
            if (warnungPop.isVisible())
                warnungPop.setVisible(false);

        int row = getSelectedRow();
        int column = getSelectedColumn();

        row = (row < 0) ? 0 : row;

        row = (row > getRowCount()) ? getRowCount() : row;

        column = (column < 0) ? 0 : column;

        column = (column > getColumnCount()) ? getColumnCount() : column;

        setRowSelectionInterval(row, row);
        setColumnSelectionInterval(column, column);

    }

    public void dragOver(DragSourceDragEvent e) {

    }

    /**
     * Same cursor rules as dragEnter, applied when the user changes the action during the drag.
     */
    public void dropActionChanged(DragSourceDragEvent e) {

        DragSourceContext context = e.getDragSourceContext();
        int DropAction = e.getUserAction();
        if (DropAction == DnDConstants.ACTION_COPY) {
            if (dropZulassen)
                context.setCursor(copyAllowed);
            else {
                context.setCursor(copyNotAllowed);

            }

        } else if (DropAction == DnDConstants.ACTION_MOVE)
            context.setCursor(moveAllowed);
        else if (DropAction == DnDConstants.ACTION_LINK) {
            if (dragVonHauptFenster)
                context.setCursor(linkAllowed);
            else
                context.setCursor(linkNotAllowed);

        }

    }

    public DragGestureRecognizer getDragGestureRecognizer() {
        return dragGestureRecognizer;
    }

    public void setDragGestureRecognizer(DragGestureRecognizer dragGestureRecognizer) {
        this.dragGestureRecognizer = dragGestureRecognizer;
    }


    /**
     * Delete removes the selected Termine after confirmation; Enter opens the editor for the
     * selected cell.
     */
    class MyKeyListener extends KeyAdapter {

        public void keyPressed(KeyEvent e) {
            if (e.getKeyCode() == KeyEvent.VK_DELETE) {
                doDeleteTermin();
            } else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                oeffnePflegeMaske();
            }
        }
    }

    class MyMouseListener extends MouseAdapter {

        /**
         * Entering the table clears the highlighted comment cell.
         */
        public void mouseEntered(MouseEvent evt) {
            myCellRenderer.clearKommentarCell();
            repaint();
        }

        /**
         * Any button first selects the clicked cell, so a right click acts on that cell when the
         * context menu opens on release.
         */
        public void mousePressed(MouseEvent evt) {

            int selColumn = columnAtPoint(evt.getPoint());
            int selRow = rowAtPoint(evt.getPoint());

            setRowSelectionInterval(selRow, selRow);
            setColumnSelectionInterval(selColumn, selColumn);

            // Other buttons mark the block, highlight its comment, refresh the tool bar and color
            // every open plan for the clicked Termin.
            if (evt.getButton() != MouseEvent.BUTTON3) {


                doMarkiereBlock();


                markiereKommentar(selRow, selColumn);

                doCheckMenueButtons();

                Termin oldTermin = ((TableModel) getModel()).getTerminAt(selRow, selColumn);
                if (oldTermin != null) {
                    Object[] list = Schaltstelle.getInstance().getObserverListe();

                    for (int i = 0; i < list.length; i++) {
                        if (list[i] instanceof InitTabelle) {

                            InitTabelle table = (InitTabelle) list[i];


                            table.planEinfaerben(oldTermin);
                            Veranstaltung v = oldTermin.getVeranstaltung();
                            table.setKonfliktZellen(v);
                        }
                    }
                }
            }
            // A double click also opens the editor, after the single-click handling above.
            if (evt.getClickCount() == 2) {
                oeffnePflegeMaske();
            }
        }

        /**
         * A right button release opens the context menu; any release clears the coloring in every
         * open plan and hides this table's info popups.
         */
        public void mouseReleased(MouseEvent evt) {

            doCheckMenueButtons();

            int selectedRow = getSelectedRow();
            int selectedColumn = getSelectedColumn();

            if (selectedRow != -1 && selectedColumn != -1) {

                if (3 == evt.getButton()) {
                    showContextMenu(evt.getX(), evt.getY(), (CreateTable) evt.getSource());
                }
            }


            Object[] list = Schaltstelle.getInstance().getObserverListe();

            for (int i = 0; i < list.length; i++) {
                if (list[i] instanceof InitTabelle) {
                    InitTabelle table = (InitTabelle) list[i];

                    table.planEntfaerben();

                    verdeckePopUps();

                }
            }

        }
    }


    class MyMouseMotionListener extends MouseMotionAdapter {
        /**
         * Shows the Termin info of the hovered cell as tooltip, or none over an empty cell;
         * pointer positions outside the table are clamped first.
         */
        public void mouseMoved(MouseEvent evt) {

            int row = rowAtPoint(evt.getPoint());
            int column = columnAtPoint(evt.getPoint());

            row = (row < 0) ? 0 : row;

            column = (column < 0) ? 0 : column;

            row = (row > getRowCount()) ? getRowCount() : row;

            column = (column > getColumnCount()) ? getColumnCount() : column;

            if (getTableModel().getVeranstaltungAt(row, column) != null) {
                Termin termin = ((TableModel) getModel()).getTerminAt(row, column);

                setToolTipText(termin.getInfo());
            } else {
                setToolTipText(null);
            }


            // These UIManager keys are global, so every later tooltip in the application uses
            // these colors; the dismiss delay of 60000 ms keeps a tooltip up for a minute.
            UIManager.put("ToolTip.foreground", new ColorUIResource(Color.darkGray));
            UIManager.put("ToolTip.background", new ColorUIResource(new Color(240, 230, 230)));
            ToolTipManager.sharedInstance().setDismissDelay(60000);

        }
    }

    /**
     * Cache for classForName, filled on the first constructor call.
     */
    static Class tableMyCellRendererClass;

    /**
     * A missing class surfaces as NoClassDefFoundError, an Error that callers do not have to
     * declare.
     */
    static Class classForName(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException _ex) {
            throw new NoClassDefFoundError(_ex.getMessage());
        }
    }

}
