/*
 * Main scheduling window: a tree on the left picks a category, the right table shows that tree
 * node's row model, and a bottom table lists the unchecked rows of the task node. setSemester
 * creates a new tree model and init passes every object from the data managers through load to
 * neu, which files each object under its tree node. Later edits come back through neu, aendern,
 * loeschen, loeschenOhneSpeichern and the Observer update. buttonsBlack and the other ...Black
 * methods then work out again which buttons and menu items are enabled. The open plan windows are
 * kept in offenePlaene and refreshed after table clicks, drags and drops.
 */
package obletia.ui.hauptfenster;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceAdapter;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import obletia.Start;
import obletia.data.Aenderung;
import obletia.data.Aufgabe;
import obletia.data.AufgabenVerwalter;
import obletia.data.DEBUG_DBV;
import obletia.data.DEBUG_Warnungen;
import obletia.data.Dozent;
import obletia.data.DozentenVerwalter;
import obletia.data.KurseVerwalter;
import obletia.data.LokationsVerwalter;
import obletia.data.Raum;
import obletia.data.Reihe;
import obletia.data.Schaltstelle;
import obletia.data.Semester;
import obletia.data.SemesterVerwalter;
import obletia.data.Standort;
import obletia.data.StudentenGruppe;
import obletia.data.StudentenGruppenVerwalter;
import obletia.data.SystemKern;
import obletia.data.Termin;
import obletia.data.Veranstaltung;
import obletia.data.Warnung;
import obletia.data.WarnungDozentSperrzeit;
import obletia.data.WarnungDozentenUeberschneidung;
import obletia.data.WarnungGruppenUeberschneidung;
import obletia.data.WarnungKeinDozent;
import obletia.data.WarnungKeinRaum;
import obletia.data.WarnungKeineGruppe;
import obletia.data.WarnungRaumSperrzeit;
import obletia.data.WarnungRaumUeberschneidung;
import obletia.data.WarnungRaumZuKlein;
import obletia.ui.fenster.AufgabeAendern;
import obletia.ui.fenster.AufgabeErstellen;
import obletia.ui.fenster.DozentAendern;
import obletia.ui.fenster.DozentErstellen;
import obletia.ui.fenster.FensterDrucken;
import obletia.ui.fenster.FensterExport;
import obletia.ui.fenster.FensterHilfe;
import obletia.ui.fenster.FensterImpressum;
import obletia.ui.fenster.FensterJaNein;
import obletia.ui.fenster.FensterOptionen;
import obletia.ui.fenster.FensterSemester;
import obletia.ui.fenster.FensterTermin;
import obletia.ui.fenster.RaumAendern;
import obletia.ui.fenster.RaumErstellen;
import obletia.ui.fenster.ReiheAendern;
import obletia.ui.fenster.ReiheErstellen;
import obletia.ui.fenster.StandortAendern;
import obletia.ui.fenster.StandortErstellen;
import obletia.ui.fenster.StudentenGruppeAendern;
import obletia.ui.fenster.StudentenGruppeErstellen;
import obletia.ui.fenster.VeranstaltungAendern;
import obletia.ui.fenster.VeranstaltungErstellen;
import obletia.ui.plan.CreateTable;
import obletia.ui.plan.InitTabelle;
import obletia.ui.plan.TableObserver;


/**
 * One listener serves all toolbar buttons, menu items and registered keystrokes through
 * actionPerformed. The same object listens for Delete and help keys on the tree and table, and
 * receives TableObserver notifications through update.
 */
public class OBLETIA_Hauptfenster extends JFrame	implements ActionListener, KeyListener, Observer
{
	/**
	 * Holds the row object picked up by the last mouse press or drag start in the main table. The
	 * release handler reads it to tell a double click on a warning apart, and the drag listeners
	 * pass it to startDrag.
	 */
	private Object			dndO;
	private Object			dndNeu;

	/**
	 * The constructor registers this window with this shared observer, so its notifications arrive
	 * in update.
	 */
	private TableObserver	observer		= TableObserver.getInstance();

	/**
	 * Set at the end of the constructor, so it refers to the most recently built window and is
	 * null before that.
	 */
	public static OBLETIA_Hauptfenster obletia_Hauptfenster;

	/**
	 * Copied once from Start.DEBUG in the constructor; jbInit adds the debug entries to the help
	 * menu only when it is true.
	 */
	private final boolean	DEBUG;

	private JScrollPane		jScrollPaneAufgaben	= new JScrollPane();
	private JSplitPane		jSplitPaneAufgaben	= new JSplitPane(
														JSplitPane.VERTICAL_SPLIT);
	private JTable			jTableAufgaben		= new JTable();
	private JPanel			contentPane;

	private JMenuBar		jMenuBar1			= new JMenuBar();
	private JMenu			jMenuFile			= new JMenu();
	private JMenuItem		jMenuFileExit		= new JMenuItem();
	private JToolBar		jToolBar			= new JToolBar();
	private JButton			jButton1			= new JButton();
	private JButton			jButton2			= new JButton();
	private JButton			jButton3			= new JButton();
	private BorderLayout	borderLayout1		= new BorderLayout();
	private JMenu			jMenu1				= new JMenu();
	private JMenuItem		jMenuItem1			= new JMenuItem();
	private JMenuItem		jMenuItemSemesterAendern	= new JMenuItem();
	private JMenuItem		jMenuItem2			= new JMenuItem();
	private JMenuItem		jMenuItem3			= new JMenuItem();
	private JMenuItem		jMenuItem4			= new JMenuItem();
	private JMenuItem		jMenuItemExport		= new JMenuItem();
	private JMenuItem		jMenuItem7			= new JMenuItem();
	private JMenuItem		jMenuItem8			= new JMenuItem();
	private JMenuItem		jMenuItem9			= new JMenuItem();
	private JMenuItem		jMenuItem10			= new JMenuItem();
	private JButton			jButton4			= new JButton();
	private JButton			jButton5			= new JButton();
	private JSplitPane		jSplitPane1			= new JSplitPane();
	private JScrollPane		jScrollPane1		= new JScrollPane();
	private JButton			undo				= new JButton();
	private JButton			redo				= new JButton();
	/**
	 * Stays null until setSemester receives a non-null semester, and is replaced by a new model on
	 * every such call. The selection listener, buttonsBlack and the dialog methods all dereference
	 * it without a null check.
	 */
	private MyTreeModel		myTreeModel			= null;
	private JTree			jTree1				= new JTree();
	private JMenuItem		jMenuItem6			= new JMenuItem();
	private JMenuItem		jMenuItem11			= new JMenuItem();
	private JMenuItem		jMenuItem12			= new JMenuItem();
	private JMenuItem		jMenuItem18			= new JMenuItem();
	private JMenuItem		jMenuItem17			= new JMenuItem();
	private JMenu			jMenu3				= new JMenu();
	private JMenuItem		jMenuItem19			= new JMenuItem();
	private JMenuItem		jMenuHelpAbout		= new JMenuItem();
	private JMenuItem		jMenuHelpDebugDbvOut;
	private JMenuItem		jMenuHelpDebugDbvHelp;
	private JMenuItem		jMenuHelpDebugWarnungen;

	private JMenuItem		jMenuItem16			= new JMenuItem();
	private JMenu			jMenuHelp			= new JMenu();
	private JButton			jButton6			= new JButton();
	private JButton			jButton7			= new JButton();
	private JButton			jButton8			= new JButton();
	private JScrollPane		jScrollPane2		= new JScrollPane();
	private Object[]		object;
	private JMenuItem		jMenuItem5			= new JMenuItem();
	/**
	 * First model of jTable1. The tree selection listener swaps in the selected node's own model,
	 * so most code reads the current model from jTable1 instead of this field.
	 */
	private SortFilterModel	myTableModel		= new SortFilterModel("");
	private JTable			jTable1				= new JTable(myTableModel);
	private JMenu			jMenuFenster		= new JMenu();
	/**
	 * Every loop over open plans reads offenePlaene.length. The constructor therefore sets it to
	 * an empty array before the window becomes visible and can receive clicks.
	 */
	private Object[]		offenePlaene		= null;

	/**
	 * The platform's menu shortcut modifier; all keystrokes below are built on it.
	 */
	private int				shortcutKeyMask		= Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();

	/**
	 * New semester and load semester add SHIFT to N and O, because the plain N and O combinations
	 * are taken by new record and edit record further down.
	 */
	private KeyStroke		neuesSemesterKS		= KeyStroke.getKeyStroke(KeyEvent.VK_N, shortcutKeyMask
														+ InputEvent.SHIFT_MASK, false);
	private KeyStroke		semesterLadenKS		= KeyStroke.getKeyStroke(KeyEvent.VK_O, shortcutKeyMask
														+ InputEvent.SHIFT_MASK, false);
	private KeyStroke		druckenKS			= KeyStroke.getKeyStroke(KeyEvent.VK_P, shortcutKeyMask,
														false);
	private KeyStroke		exportierenKS		= KeyStroke.getKeyStroke(KeyEvent.VK_E, shortcutKeyMask,
														false);
	private KeyStroke		beendenKS			= KeyStroke
														.getKeyStroke(KeyEvent.VK_Q, shortcutKeyMask, false);
	private KeyStroke		rueckgaengigKS		= KeyStroke.getKeyStroke(KeyEvent.VK_Z, shortcutKeyMask,
														false);
	private KeyStroke		wiederherstellenKS	= KeyStroke.getKeyStroke(KeyEvent.VK_Y,
														shortcutKeyMask, false);
	private KeyStroke		neuerDatensatzKS	= KeyStroke.getKeyStroke(KeyEvent.VK_N,
														shortcutKeyMask, false);
	private KeyStroke		datensatzBearbeitenKS	= KeyStroke.getKeyStroke(KeyEvent.VK_O,
														shortcutKeyMask, false);
	private KeyStroke		datensatzLoeschenKS	= KeyStroke.getKeyStroke(KeyEvent.VK_L,
														shortcutKeyMask, false);
	private KeyStroke		stundenplanKS		= KeyStroke.getKeyStroke(KeyEvent.VK_G, shortcutKeyMask,
														false);
	private KeyStroke		raumplanKS			= KeyStroke
														.getKeyStroke(KeyEvent.VK_R, shortcutKeyMask, false);
	private KeyStroke		dozentenplanKS		= KeyStroke.getKeyStroke(KeyEvent.VK_D, shortcutKeyMask,
														false);
	/**
	 * Both are assigned in jbInit according to Start.ERSCHEINUNGS_BILD_AQUA. optionenKS stays null
	 * in the other look, and the settings item then gets no accelerator.
	 */
	private KeyStroke		hilfeKS;
	private KeyStroke		optionenKS;

	/**
	 * The order matters. jbInit must build the table before dndInit attaches the drag recognizer
	 * to it, and setSemester needs the widgets from jbInit. offenePlaene has to be set before
	 * setVisible lets mouse events through.
	 */
	public OBLETIA_Hauptfenster()
	{
		DEBUG = Start.DEBUG;
		// Without this mask processWindowEvent would not receive the closing event that ends the
		// program.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		jbInit();
		dndInit();

		// The window is clamped to the screen and placed a tenth of the free width and a fifth of
		// the free height from the top left corner. Example: a 500x600 window on a 1280x800 screen
		// goes to ((1280-500)/10, (800-600)/5) = (78, 40).
		Dimension screenSize = Toolkit.getDefaultToolkit()
				.getScreenSize();
		Dimension size = this.getSize();

		if (size.height > screenSize.height)
		{
			size.height = screenSize.height;
		}
		if (size.width > screenSize.width)
		{
			size.width = screenSize.width;
		}
		setLocation((screenSize.width - size.width) / 10,
				(screenSize.height - size.height) / 5);

		// Warnings from the task manager now reach this window. setSemester then fills the tree
		// from whichever semester is current, or disables everything if there is none.
		AufgabenVerwalter.getInstance().addWarnungsListener(this);
		setSemester(SemesterVerwalter.getInstance().getAktuellesSemester());
		Schaltstelle.getInstance().setHauptdialog(this);
		obletia_Hauptfenster = this;

		observer.addObserver(this);
		// Besides replacing null with an empty array, this builds the Fenster menu, which holds
		// only the arrange entry at first.
		setOffenePlaene (new Object[0]);
		this.setVisible(true);
	}

	/**
	 * Fills the tree in a fixed order. neu files a Veranstaltung under the tree child whose user
	 * object equals its Reihe, and a Raum under the child that equals its Standort. So Reihen must
	 * be loaded before Veranstaltungen and Standorte before Räume, or those children are skipped
	 * without notice. The course manager is also registered for warnings here.
	 */
	private void init()
	{
		load(DozentenVerwalter.getInstance().getDozenten());
		load(AufgabenVerwalter.getInstance().getAufgaben());
		load(StudentenGruppenVerwalter.getInstance().getStudentenGruppen());
		KurseVerwalter kurse = KurseVerwalter.getInstance();
		kurse.addWarnungsListener(this);
		load(kurse.getReihen());
		load(kurse.getVeranstaltungen());

		LokationsVerwalter lokationsVerwalter = LokationsVerwalter
				.getInstance();
		load(lokationsVerwalter.getStandorte());
		load(lokationsVerwalter.getRaeume());
	}

	/**
	 * Builds the frame, menus, toolbar, split panes and all mouse, tree and keyboard listeners. It
	 * works before any semester is loaded; handlers that use the tree model only do so once they
	 * run.
	 */
	private void jbInit()
	{
		Image im = Toolkit.getDefaultToolkit().createImage(getClass()
				.getResource("/obletia/ui/hauptfenster/icons/Obletia-Kunststoff-V2.jpg"));
		setIconImage(im);
		contentPane = (JPanel) this.getContentPane();
		contentPane.setLayout(borderLayout1);
		// This 500x600 size is what the constructor clamps and positions, and what planAnpassen
		// measures free screen space against.
		this.setSize(new Dimension(500, 600));
		this.setTitle("Obletia");

		jMenuFile.setText("Datei");
		jMenuFile.setMnemonic('D');
		jButton1.setMargin(new Insets(0, 0, 0, 0));
		jButton1.setIcon(new ImageIcon(this.getClass().getResource("/obletia/ui/hauptfenster/icons/new.gif")));
		jButton1.addActionListener(this);
		jButton1.setToolTipText("Neu");
		jButton2.setMargin(new Insets(0, 0, 0, 0));
		jButton2.setIcon(new ImageIcon(this.getClass().getResource("/obletia/ui/hauptfenster/icons/bearbeiten.gif")));
		jButton2.addActionListener(this);
		jButton2.setToolTipText("Bearbeiten");
		jButton3.setMargin(new Insets(0, 0, 0, 0));
		jButton3.setIcon(new ImageIcon(this.getClass().getResource("/obletia/ui/hauptfenster/icons/delete.gif")));
		jButton3.addActionListener(this);
		jButton3.setToolTipText("Löschen");
		jMenu1.setText("Bearbeiten");
		jMenu1.setMnemonic('B');
		jMenuFileExit.setText("Programm beenden");
		jMenuFileExit.setAccelerator(beendenKS);
		jMenuFileExit.addActionListener(this);
		jMenuItem1.setText("Neues Semester");
		jMenuItem1.setAccelerator(neuesSemesterKS);
		jMenuItem1.addActionListener(this);
		jMenuItemSemesterAendern.setText("Semestername ändern");
		jMenuItemSemesterAendern.addActionListener(this);
		jMenuItem2.setText("Semester laden");
		jMenuItem2.setAccelerator(semesterLadenKS);
		jMenuItem2.addActionListener(this);
		jMenuItem3.setText("Semester löschen");
		jMenuItem3.addActionListener(this);
		jMenuItem4.setText("Drucken");
		jMenuItem4.setAccelerator(druckenKS);
		jMenuItem4.addActionListener(this);
		jMenuItemExport.setText("Exportieren");
		jMenuItemExport.setAccelerator(exportierenKS);
		jMenuItemExport.addActionListener(this);
		jMenuItem7.setText("Ändern");
		jMenuItem7.setAccelerator(datensatzBearbeitenKS);
		jMenuItem7.addActionListener(this);
		jMenuItem10.setText("Löschen");
		jMenuItem10.setAccelerator(datensatzLoeschenKS);
		jMenuItem10.addActionListener(this);
		jButton4.setMargin(new Insets(0, 0, 0, 0));
		jButton4.setToolTipText("Drucken");
		jButton4.addActionListener(this);
		jButton4.setIcon(new ImageIcon(this.getClass().getResource("/obletia/ui/hauptfenster/icons/print.gif")));
		jButton5.setMargin(new Insets(0, 0, 0, 0));
		jButton5.setToolTipText("Exportieren");
		jButton5.setIcon(new ImageIcon(this.getClass().getResource("/obletia/ui/hauptfenster/icons/export.gif")));
		jButton5.addActionListener(this);
		jMenuItem6.setText("Neu");
		jMenuItem6.setAccelerator(neuerDatensatzKS);
		jMenuItem6.addActionListener(this);
		jMenuItem11.setText("Rückgängig");
		jMenuItem11.addActionListener(this);
		jMenuItem11.setAccelerator(rueckgaengigKS);
		jMenuItem12.setText("Einstellungen");
		jMenuItem12.addActionListener(this);
		jMenuItem18.setText("Raumplan");
		jMenuItem18.setAccelerator(raumplanKS);
		jMenuItem18.addActionListener(this);
		jMenuItem17.setText("Stundenplan");
		jMenuItem17.setAccelerator(stundenplanKS);
		jMenuItem17.addActionListener(this);
		jMenu3.setText("Pläne");
		jMenu3.setMnemonic('P');
		jMenuItem19.setText("Dozentenplan");
		jMenuItem19.setAccelerator(dozentenplanKS);
		jMenuItem19.addActionListener(this);
		jMenuHelpAbout.setText("Info");
		jMenuHelpAbout.addActionListener(this);

		// The Aqua look gives settings the shortcut with comma and help the shortcut with SHIFT+H.
		// Other looks use the plain shortcut+H for help and leave settings without a key.
		if (Start.ERSCHEINUNGS_BILD_AQUA)
		{
			optionenKS = KeyStroke.getKeyStroke(KeyEvent.VK_COMMA,
					shortcutKeyMask);
			jMenuItem12.setAccelerator(optionenKS);

			hilfeKS = KeyStroke.getKeyStroke(KeyEvent.VK_H, shortcutKeyMask
					+ InputEvent.SHIFT_MASK);
		}
		else
		{
			hilfeKS = KeyStroke
					.getKeyStroke(KeyEvent.VK_H, shortcutKeyMask, false);
		}
		jMenuItem16.setText("Obletia-Hilfe");
		jMenuItem16.setAccelerator(hilfeKS);
		jMenuItem16.addActionListener(this);
		jMenuHelp.setText("Hilfe");
		jMenuHelp.setMnemonic('H');
		jButton6.setMargin(new Insets(0, 0, 0, 0));
		jButton6.setIcon(new ImageIcon(this.getClass().getResource("/obletia/ui/hauptfenster/icons/stundenplan.gif")));
		jButton6.setToolTipText("Stundenplan");
		jButton6.addActionListener(this);
		jButton7.setMargin(new Insets(0, 0, 0, 0));
		jButton7.setIcon(new ImageIcon(this.getClass().getResource("/obletia/ui/hauptfenster/icons/dozentenplan.gif")));
		jButton7.setToolTipText("Dozentenplan");
		jButton7.addActionListener(this);
		jButton8.setMargin(new Insets(0, 0, 0, 0));
		jButton8.setToolTipText("Raumplan");
		jButton8.setIcon(new ImageIcon(this.getClass().getResource("/obletia/ui/hauptfenster/icons/raumplan.gif")));
		jButton8.addActionListener(this);
		contentPane.setMinimumSize(new Dimension(500, 600));
		contentPane.setPreferredSize(new Dimension(500, 600));
		jMenuItem5.setText("Wiederherstellen");
		jMenuItem5.setAccelerator(wiederherstellenKS);
		jMenuItem5.addActionListener(this);
		jScrollPane2.getViewport().setBackground(Color.white);
		jScrollPane2.setPreferredSize(new Dimension(100, 408));
		jMenuFenster.setText("Fenster");
		jMenuFenster.setMnemonic('F');

		undo.setIcon(new ImageIcon(this.getClass().getResource("/obletia/ui/hauptfenster/icons/undo.gif")));
		undo.setMargin(new Insets(0, 0, 0, 0));
		undo.setToolTipText("rückgängig");
		undo.addActionListener(this);
		redo.setIcon(new ImageIcon(this.getClass().getResource("/obletia/ui/hauptfenster/icons/redo.gif")));
		redo.setMargin(new Insets(0, 0, 0, 0));
		redo.setToolTipText("wiederherstellen");
		redo.addActionListener(this);

		// Toolbar groups, separated: record new, edit, delete; undo, redo; print, export; then the
		// three plan types.
		jToolBar.add(jButton1);
		jToolBar.add(jButton2);
		jToolBar.add(jButton3);
		jToolBar.addSeparator();
		jToolBar.add(undo);
		jToolBar.add(redo);
		jToolBar.addSeparator();
		jToolBar.add(jButton4);
		jToolBar.add(jButton5);
		jToolBar.addSeparator();
		jToolBar.add(jButton6);
		jToolBar.add(jButton7);
		jToolBar.add(jButton8);
		jToolBar.setRollover(true);
		jToolBar.setFloatable(false);

		// Vertical split: the top half is a horizontal split of tree and record table, the bottom
		// half is the warnings table.
		contentPane.add(jSplitPaneAufgaben, BorderLayout.CENTER);
		jSplitPane1.add(jScrollPane1, "left");
		jSplitPane1.add(jScrollPane2, "right");
		jSplitPaneAufgaben.add(jSplitPane1, "top");
		jSplitPaneAufgaben.add(jScrollPaneAufgaben, "bottom");

		jScrollPaneAufgaben.getViewport().add(jTableAufgaben, null);
		jScrollPaneAufgaben
				.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		jScrollPaneAufgaben.setPreferredSize(new Dimension(150, 50));
		// All selection is switched off in the warnings table. It is only read, and its double
		// click navigates the tree instead.
		jTableAufgaben.setCellSelectionEnabled(false);
		jTableAufgaben.setRowSelectionAllowed(false);
		jTableAufgaben.setColumnSelectionAllowed(false);
		jTableAufgaben.setShowVerticalLines(false);
		jTableAufgaben.setBackground(Color.WHITE);
		jScrollPaneAufgaben.setBackground(Color.WHITE);

		jScrollPane2.getViewport().add(jTable1, null);
		jScrollPane1.getViewport().add(jTree1, null);
		jScrollPane2.setBackground(Color.WHITE);
		jScrollPane1.setPreferredSize(new Dimension(150, 400));
		jMenuBar1.add(jMenuFile);
		jMenuBar1.add(jMenu1);
		jMenuBar1.add(jMenu3);
		jMenuBar1.add(jMenuFenster);
		jMenuBar1.add(jMenuHelp);
		this.setJMenuBar(jMenuBar1);
		contentPane.add(jToolBar, BorderLayout.NORTH);
		jMenuFile.add(jMenuItem1);
		jMenuFile.add(jMenuItemSemesterAendern);
		jMenuFile.add(jMenuItem2);
		jMenuFile.add(jMenuItem3);
		jMenuFile.addSeparator();
		jMenuFile.add(jMenuItem4);
		jMenuFile.add(jMenuItemExport);
		jMenuFile.addSeparator();
		jMenuFile.add(jMenuFileExit);
		jMenu1.add(jMenuItem11);
		jMenu1.add(jMenuItem5);
		jMenu1.addSeparator();
		jMenu1.add(jMenuItem6);
		jMenu1.add(jMenuItem7);
		jMenu1.add(jMenuItem10);
		jMenu1.addSeparator();
		jMenu1.add(jMenuItem12);
		jMenu3.add(jMenuItem17);
		jMenu3.add(jMenuItem18);
		jMenu3.add(jMenuItem19);
		jMenuHelp.add(jMenuItem16);
		jMenuHelp.add(jMenuHelpAbout);
		// When DEBUG is false these three fields stay null. The equality checks in actionPerformed
		// then just never match them.
		if (DEBUG)
		{
			jMenuHelp.addSeparator();
			jMenuHelpDebugDbvOut = new JMenuItem();
			jMenuHelpDebugDbvOut.setText("DEBUG_DBV -out");
			jMenuHelpDebugDbvOut.addActionListener(this);
			jMenuHelp.add(jMenuHelpDebugDbvOut);
			jMenuHelpDebugDbvHelp = new JMenuItem();
			jMenuHelpDebugDbvHelp.setText("DEBUG_DBV -help");
			jMenuHelpDebugDbvHelp.addActionListener(this);
			jMenuHelp.add(jMenuHelpDebugDbvHelp);

			jMenuHelpDebugWarnungen = new JMenuItem();
			jMenuHelpDebugWarnungen.setText("DEBUG_Warnungen");
			jMenuHelpDebugWarnungen.addActionListener(this);
			jMenuHelp.add(jMenuHelpDebugWarnungen);
		}

		// Selects tree row 0 and installs the folder-icon renderers before the single-selection
		// model and the listeners below exist.
		updateTreeUI();

		// With single selection, getSelectedNode and getIndexOfSelectedNode always refer to one
		// node.
		TreeSelectionModel selectionModel = new DefaultTreeSelectionModel();
		selectionModel.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		jTree1.setSelectionModel(selectionModel);
		jTree1.setRootVisible(true);
		jTree1.addTreeSelectionListener(new TreeSelectionListener()
		{
			// On every tree selection the table selection is cleared, the buttons are recomputed,
			// and the table gets the node's own model. A renderer is then chosen for the primary
			// column's class: a folder icon for the root, the Standorte node and the
			// Veranstaltungsliste node, whose rows stand for child nodes; MyTableRenderer for the
			// task node; and null otherwise, which removes the class renderer so the default one
			// applies.
			public void valueChanged(TreeSelectionEvent event)
			{
				jTable1.clearSelection();

				buttonsBlack();

				MyTreeNode node = myTreeModel.getSelectedNode(jTree1);
				if (node != null)
				{
					jTable1.setModel(node.getModel());
					int primaryColumn = node.getModel().getPrimaryColumn();

					if (myTreeModel.getIndexOfSelectedNode(jTree1) == myTreeModel
							.getIndexOfStandorte()
							|| myTreeModel.getIndexOfSelectedNode(jTree1) == myTreeModel
									.getIndexOfVeranstaltungsliste()
							|| jTree1.isRowSelected(0))
					{
						// Renderers are only changed when the model has rows; an empty table keeps
						// whatever renderer was set last.
						if (jTable1.getModel().getRowCount() > 0)
						{
							DefaultTableCellRenderer tableRenderer = new DefaultTableCellRenderer();
							tableRenderer.setIcon(UIManager
									.getIcon("Tree.closedIcon"));
							jTable1.setDefaultRenderer(jTable1
									.getColumnClass(primaryColumn),
									tableRenderer);
						}
					}
					else
					{
						if (myTreeModel.getIndexOfSelectedNode(jTree1) == myTreeModel
								.getIndexOfAufgaben())
						{
							if (jTable1.getModel().getRowCount() > 0)
							{
								jTable1	.setDefaultRenderer(jTable1.getColumnClass(primaryColumn),
												new MyTableRenderer());
							}
						}
						else
						{
							if (jTable1.getModel().getRowCount() > 0)
							{
								jTable1	.setDefaultRenderer(jTable1.getColumnClass(primaryColumn),
												null);
							}
						}
					}
					// When the primary column is titled Aufgaben, column 0 is pinned to 40 pixels
					// by setting its maximum, preferred and minimum width together.
					if (jTable1.getModel().getColumnName(primaryColumn)
							.compareTo("Aufgaben") == 0)
					{
						jTable1.getColumnModel().getColumn(0).setMaxWidth(40);
						jTable1.getColumnModel().getColumn(0)
								.setPreferredWidth(40);
						jTable1.getColumnModel().getColumn(0).setMinWidth(40);
					}
				}
			}
		});

		jTree1.addMouseListener(new MouseAdapter()
		{
			// A right click first selects the row nearest the pointer, even below the last row, so
			// the context menu acts on a real node. The true argument marks the menu as opened
			// from the tree.
			public void mousePressed(MouseEvent evt)
			{
				if (evt.getButton() == MouseEvent.BUTTON3)
				{
					buttonsBlack();

					jTree1.setSelectionRow(jTree1.getClosestRowForLocation(evt.getX(), evt.getY()));
					FensterContextMenue fcm = new FensterContextMenue(true, getThis());
					fcm.show(jTree1, evt.getX(), evt.getY());
				}
			}
		});

		jTable1.addMouseMotionListener(new MouseMotionAdapter()
		{
			// In the task list, hovering over a warning row selects that row and cell and shows a
			// hand cursor, since a double click on a warning opens a plan or dialog. The hover
			// selection changes what buttonsBlack sees on the next click. Outside the task list
			// the cursor is reset.
			public void mouseMoved(MouseEvent evt)
			{
				if (myTreeModel.getIndexOfSelectedNode(jTree1) == myTreeModel
						.getIndexOfAufgaben())
				{

					int row = jTable1.rowAtPoint(evt.getPoint());
					int col = jTable1.columnAtPoint(evt.getPoint());
					if (row != -1 && col != -1)
					{
						if (((SortFilterModel) jTable1.getModel())	.getKnoten(row) instanceof Warnung)
						{
							jTable1.setRowSelectionInterval(row, row);
							jTable1.setColumnSelectionInterval(col, col);
							jTable1.setCursor(new Cursor(Cursor.HAND_CURSOR));
						}
						else
						{
							jTable1.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
						}
					}
				}
				else
				{
					jTable1.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				}
			}
		});

		myTableModel.addMouseListener(jTable1);
		// Header reordering is off because getPrimaryColumn and getColumn(0) are used as view
		// column indices; moved columns would make getValueAt read the wrong cell.
		jTable1.getTableHeader().setReorderingAllowed(false);
		jTable1.setShowGrid(false);
		jTable1.setBackground(Color.WHITE);
		jTable1.setCellSelectionEnabled(false);
		jTable1.setColumnSelectionAllowed(false);
		jTable1.setRowSelectionAllowed(true);

		// After every release the warning list and all open plans are refreshed, since the click
		// may have changed data. The release that ends a double click on a warning leaves the
		// plans alone, so the plan that the double click opened keeps its conflict cell.
		jTable1.addMouseListener(new MouseAdapter()
		{
			public void mouseReleased(MouseEvent e)
			{
				// Button state and the warnings list are refreshed on every release, whatever was
				// clicked.
				buttonsBlack();
				if (jTableAufgaben != null)
					((AufgabenFilterModel) jTableAufgaben.getModel()).aenderung();

				if (e.getClickCount() >= 2 && dndO instanceof Warnung)
					return;
				for (int i = 0; i < offenePlaene.length; i++)
				{
					if (offenePlaene[i] instanceof InitTabelle)
					{
						((InitTabelle) offenePlaene[i]).planUpdate();
					}
				}
			}

			public void mousePressed(MouseEvent e)
			{
				// Right clicks are left to the context menu listener further down. For other
				// buttons the selected row's object is stored in dndO, and open plans highlight
				// matching cells. A Veranstaltung is highlighted only while getNochZuVerteilen is
				// above zero; a Raum, Dozent or StudentenGruppe each use their own plan display
				// call.
				if (e.getButton() != MouseEvent.BUTTON3)
				{
					int selRow = jTable1.getSelectedRow();
					dndO = ((SortFilterModel) jTable1.getModel()).getKnoten(selRow);
					if (dndO instanceof Veranstaltung)
					{
						if (((Veranstaltung) dndO).getNochZuVerteilen() > 0)
							for (int i = 0; i < offenePlaene.length; i++)
							{
								if (offenePlaene[i] instanceof InitTabelle)
								{
									((InitTabelle) offenePlaene[i]).planEinfaerben((Veranstaltung) dndO);
									((InitTabelle) offenePlaene[i]).setKonfliktZellen((Veranstaltung) dndO);
								}
							}
					}
					else
					{
						if (dndO instanceof Raum)
						{
							for (int i = 0; i < offenePlaene.length; i++)
							{
								if (offenePlaene[i] instanceof InitTabelle)
								{
									((InitTabelle) offenePlaene[i]).zeigeRaum();
								}
							}
						}
						else
						{
							if (dndO instanceof Dozent)
							{
								for (int i = 0; i < offenePlaene.length; i++)
								{
									if (offenePlaene[i] instanceof InitTabelle)
									{
										((InitTabelle) offenePlaene[i]).zeigeDozenten();
									}
								}

							}
							else
							{
								if (dndO instanceof StudentenGruppe)
								{
									for (int i = 0; i < offenePlaene.length; i++)
									{
										if (offenePlaene[i] instanceof InitTabelle)
										{
											((InitTabelle) offenePlaene[i]).zeigeGruppen();
										}
									}
								}
							}
						}
					}
				}
				buttonsBlack();
				// A double click reads the primary column cell of the selected row. A row that
				// stands for a tree node whose getEnde is false (a folder row) selects that node
				// in the tree. Otherwise, if the edit button is enabled, the edit dialog opens. If
				// not, the row is treated as a warning and acted on by its type.
				if (e.getClickCount() >= 2)
				{
					int selColumn = ((SortFilterModel) jTable1.getModel()).getPrimaryColumn();
					int selRow = jTable1.getSelectedRow();
					Object selectedNode = null;
										
					if (selRow >= 0 && selColumn >= 0)
					{
						selectedNode = jTable1	.getValueAt(selRow,selColumn);
					}

					if (selectedNode instanceof MyTreeNode)
					{
						if (!((MyTreeNode) selectedNode).getEnde())
						{

							// The path from the root to the clicked node is built so that
							// selecting it also fires the tree selection listener, which swaps in
							// that node's table.
							TreeNode paths[] = myTreeModel.getPathToRoot((DefaultMutableTreeNode) selectedNode);
							jTree1.setSelectionPath(new TreePath(paths));


						}
						else
						{
							// buttonsBlack disables the edit button for warning rows, so this test
							// decides between editing the record and following the warning.
							if (jButton2.isEnabled())
							{
								dialogAendern();
							}
							else
							{
								if (jTable1 != null)
								{
									int zeile = jTable1.getSelectedRow();
									if (zeile != -1)
									{
										Object w = ((SortFilterModel) jTable1.getModel()).getKnoten(zeile);

										// Plantypen: 0 = Stundenplan, 1 = Dozentenplan, 2 = Raumplan
										if (jTable1.getModel() != null
												&& jTable1.getModel() instanceof SortFilterModel
												&& w != null)
										{
											// For overlap and blocked-time warnings, a new plan is
											// opened for the lecturer, group or room involved. The
											// cell at the start of the warning's first Termin is
											// marked: the row is the hour index and the column is
											// the weekday. planAnpassen runs before the cell is
											// marked, so the plan is already placed and shown.
											if (w instanceof WarnungDozentenUeberschneidung)
											{
												WarnungDozentenUeberschneidung wdu = (WarnungDozentenUeberschneidung) w;
												Dozent dozent = wdu.getDozent();
												if (dozent != null)
												{
													InitTabelle init = new InitTabelle(
															1,
															getThis(), dozent);
													int row = wdu.getTermin1()
															.getZeitAnfang()
															.getStundeAsIndex();
													int col = wdu.getTermin1()
															.getZeitAnfang()
															.getWochentag();
													planAnpassen(init);
													init.getTabelle()
															.getRenderer()
															.setKonfliktCell(
																	row, col);
												}
											}
											else
												if (w instanceof WarnungGruppenUeberschneidung)
												{
													WarnungGruppenUeberschneidung wgu = (WarnungGruppenUeberschneidung) w;
													StudentenGruppe gruppe = wgu.getStudentenGruppe();
													if (gruppe != null)
													{
														InitTabelle init = new InitTabelle(
																0,
																getThis(), gruppe);
														int row = wgu
																.getTermin1()
																.getZeitAnfang()
																.getStundeAsIndex();
														int col = wgu
																.getTermin1()
																.getZeitAnfang()
																.getWochentag();
														planAnpassen(init);
														init.getTabelle()
																.getRenderer()
																.setKonfliktCell(
																		row,
																		col);
													}
												}
												else
													if (w instanceof WarnungKeinDozent)
													{
														// Without any lecturer the event cannot be fixed in
														// its edit dialog, so the dialog to create a
														// lecturer opens instead.
														Veranstaltung veranstaltung = ((WarnungKeinDozent) w)	.getVeranstaltung();
														if (DozentenVerwalter.getInstance()	.getDozenten().length != 0)
														{
															VeranstaltungAendern
																	.getInstance(
																			getThis(),
																			veranstaltung)
																	.show();
														}
														else
														{
															DozentErstellen
																	.getInstance(getThis())
																	.show();
														}
													}
													else
														if (w instanceof WarnungKeineGruppe)
														{
															// Same pattern for a missing group: edit the series
															// if groups exist, otherwise open the group creation
															// dialog.
															Reihe reihe = ((WarnungKeineGruppe) w)	.getReihe();
															if (StudentenGruppenVerwalter
																	.getInstance()
																	.getStudentenGruppen().length != 0)
															{
																ReiheAendern
																		.getInstance(
																				getThis(),
																				reihe)
																		.show();
															}
															else
															{
																StudentenGruppeErstellen
																		.getInstance(
																				getThis())
																		.show();
															}
														}
														else
															if (w instanceof WarnungKeinRaum)
															{
																// A missing room needs a location first, then a
																// room. With no location the location dialog opens.
																// With locations but no rooms a room dialog opens
																// for the first location. Only when rooms exist does
																// aktiviereLink open a plan.
																Object[] standorte = LokationsVerwalter
																		.getInstance()
																		.getStandorte();

																if (standorte.length != 0)
																{
																	if (LokationsVerwalter
																			.getInstance()
																			.getRaeume().length != 0)
																	{
																		WarnungKeinRaum wkr = (WarnungKeinRaum) w;
																		aktiviereLink(wkr);
																	}
																	else
																	{
																		RaumErstellen
																				.getInstance(
																						getThis(),
																						(Standort) standorte[0])
																				.show();
																	}
																}
																else
																{
																	StandortErstellen
																			.getInstance(
																					getThis())
																			.show();
																}
															}
															else
																if (w instanceof WarnungRaumUeberschneidung)
																{
																	WarnungRaumUeberschneidung wru = (WarnungRaumUeberschneidung) w;
																	Raum raum = wru.getRaum();
																	if (raum != null)
																	{
																		InitTabelle init = new InitTabelle(
																				2,
																				getThis(), raum);
																		int row = wru
																				.getTermin1()
																				.getZeitAnfang()
																				.getStundeAsIndex();
																		int col = wru
																				.getTermin1()
																				.getZeitAnfang()
																				.getWochentag();
																		planAnpassen(init);
																		init.getTabelle()
																				.getRenderer()
																				.setKonfliktCell(
																						row,
																						col);
																	}
																}
																else
																	if (w instanceof WarnungRaumZuKlein)
																	{
																		// A room that is too small opens that room's edit
																		// dialog directly, with no plan involved.
																		Raum raum = ((WarnungRaumZuKlein) w)	.getRaum();
																		RaumAendern
																				.getInstance(
																						getThis(),
																						raum)
																				.show();
																	}
																	else
																		if (w instanceof WarnungDozentSperrzeit)
																		{
																			WarnungDozentSperrzeit wds = (WarnungDozentSperrzeit) w;
																			Dozent dozent = wds.getDozent();
																			if (dozent != null)
																			{
																				InitTabelle init = new InitTabelle(
																						1,
																						getThis(),
																						dozent);
																				int row = wds
																						.getTermin1()
																						.getZeitAnfang()
																						.getStundeAsIndex();
																				int col = wds
																						.getTermin1()
																						.getZeitAnfang()
																						.getWochentag();
																				planAnpassen(init);
																				init.getTabelle()
																						.getRenderer()
																						.setKonfliktCell(
																								row,
																								col);
																			}
																		}
																		else
																			if (w instanceof WarnungRaumSperrzeit)
																			{
																				WarnungRaumSperrzeit wrs = (WarnungRaumSperrzeit) w;
																				Raum raum = wrs.getRaum();
																				if (raum != null)
																				{
																					InitTabelle init = new InitTabelle(
																							2,
																							getThis(),
																							raum);
																					int row = wrs
																							.getTermin1()
																							.getZeitAnfang()
																							.getStundeAsIndex();
																					int col = wrs
																							.getTermin1()
																							.getZeitAnfang()
																							.getWochentag();
																					planAnpassen(init);
																					init.getTabelle()
																							.getRenderer()
																							.setKonfliktCell(
																									row,
																									col);
																				}
																			}
										}
									}
								}
							}
						}
					}
				}
			}
		});

		// A double click anywhere in the warnings table selects tree row 1, the row just below the
		// root. That in turn swaps the main table's model through the selection listener.
		jTableAufgaben.addMouseListener(new MouseAdapter()
		{
			public void mousePressed(MouseEvent e)
			{
				if (e.getClickCount() == 2)
				{
					jTree1.setSelectionRow(1);
				}
			}
		});

		jTable1.getTableHeader().addMouseListener(
				new MouseAdapter()
				{
					// Releasing the mouse on the header can change the row order, so the warnings
					// list is rebuilt from the task node's model.
					public void mouseReleased(MouseEvent e)
					{

						if (jTableAufgaben != null)
							((AufgabenFilterModel) jTableAufgaben.getModel()).aenderung();
					}
				});

		jTable1.addFocusListener(new FocusAdapter()
		{
			// The warnings list is also rebuilt whenever the main table gains focus, so it keeps
			// up with changes made in dialogs.
			public void focusGained(FocusEvent fe)
			{

				if (jTableAufgaben != null)
					((AufgabenFilterModel) jTableAufgaben.getModel()).aenderung();
			}
		});

		jTable1.addMouseListener(new MouseAdapter()
		{
			// A right-click release selects the row under the pointer. The context menu is shown
			// only while the new record item is enabled, which buttonsBlack turns off on the root.
			// The menu's flag is true when the row cannot be edited, for example a warning row.
			public void mouseReleased( MouseEvent e)
			{
				if (e.getButton() == MouseEvent.BUTTON3)
				{
				    int selectedRowIndex = jTable1.rowAtPoint(e.getPoint());
					if(selectedRowIndex != -1){
					    jTable1.setRowSelectionInterval(selectedRowIndex, selectedRowIndex);
						buttonsBlack();
						if(jMenuItem6.isEnabled()){
						FensterContextMenue fcm = new FensterContextMenue(!jButton2.isEnabled(), getThis());
						fcm.show(jTable1, e.getX(), e.getY());
					    }
					}
				}
			}
		});

		// Delete, Backspace, F1 and Help on the tree or table reach keyPressed.
		jTree1.addKeyListener(this);
		jTable1.addKeyListener(this);

		// 2 is JComponent.WHEN_IN_FOCUSED_WINDOW, so these keystrokes fire wherever focus is in
		// the window. Each string becomes the ActionEvent's command, which actionPerformed
		// compares against.
		int bedingung = 2;

		jScrollPane1.registerKeyboardAction(this, "neuesSemester", neuesSemesterKS, bedingung);
		jScrollPane1.registerKeyboardAction(this, "semesterLaden", semesterLadenKS, bedingung);
		jScrollPane1.registerKeyboardAction(this, "drucken", druckenKS, bedingung);
		jScrollPane1.registerKeyboardAction(this, "exportieren", exportierenKS, bedingung);
		jScrollPane1.registerKeyboardAction(this, "beenden", beendenKS, bedingung);
		jScrollPane1.registerKeyboardAction(this, "dozentenplan", dozentenplanKS, bedingung);
		jScrollPane1.registerKeyboardAction(this, "raumplan", raumplanKS, bedingung);
		jScrollPane1.registerKeyboardAction(this, "stundenplan", stundenplanKS, bedingung);
		jScrollPane1.registerKeyboardAction(this, "rückgängig", rueckgaengigKS, bedingung);
		jScrollPane1.registerKeyboardAction(this, "wiederherstellen", wiederherstellenKS, bedingung);
		jScrollPane1.registerKeyboardAction(this, "hilfe", hilfeKS, bedingung);
		jScrollPane1.registerKeyboardAction(this, "neuerDatensatz", neuerDatensatzKS, bedingung);
		jScrollPane1.registerKeyboardAction(this, "datensatzBearbeiten", datensatzBearbeitenKS, bedingung);
		jScrollPane1.registerKeyboardAction(this, "datensatzLöschen", datensatzLoeschenKS, bedingung);
	}

	/**
	 * The superclass runs first so registered window listeners still get the event; closing then
	 * shuts down the program through SystemKern.
	 */
	protected void processWindowEvent(WindowEvent e)
	{
		super.processWindowEvent(e);

		if (e.getID() == WindowEvent.WINDOW_CLOSING)
		{
			SystemKern.getInstance().quitObletia();
		}
	}

	/**
	 * Opens a plan that shows where a warning occurs. pruefeLink picks a group or a lecturer from
	 * the first Termin's event: a group opens a timetable, a lecturer opens a lecturer plan, and
	 * the first Termin's start cell is marked. If neither is found, the series is edited when
	 * groups exist, else the group creation dialog opens.
	 */
	private void aktiviereLink(Warnung warnung)
	{

		Object o = pruefeLink(warnung);

		if (o != null)
		{
			if (o instanceof StudentenGruppe)
			{
				InitTabelle init = new InitTabelle(0,	getThis(), (StudentenGruppe) o);
				int row = warnung	.getTermin1().getZeitAnfang()	.getStundeAsIndex();
				int col = warnung	.getTermin1().getZeitAnfang()	.getWochentag();
				planAnpassen(init);
				init.getTabelle().getRenderer().setKonfliktCell(row, col);
			}
			else
			{
				if (o instanceof Dozent)
				{
					InitTabelle init = new InitTabelle(1, getThis(), (Dozent) o);
					int row = warnung	.getTermin1().getZeitAnfang()	.getStundeAsIndex();
					int col = warnung	.getTermin1().getZeitAnfang()	.getWochentag();
					planAnpassen(init);
					init.getTabelle().getRenderer().setKonfliktCell(row, col);
				}
			}
		}
		else
		{
			if (StudentenGruppenVerwalter.getInstance()	.getStudentenGruppen().length != 0)
			{
				ReiheAendern.getInstance(this, warnung	.getTermin1()	.getVeranstaltung().getReihe())	.show();
			}
			else
			{
				StudentenGruppeErstellen.getInstance(this).show();
			}
		}
	}

	/**
	 * Returns the first student group of the first Termin's series. Lecturers are only checked
	 * when that series has no groups. Example: groups [A, B] and lecturers [X] give A; no groups
	 * and [X] give X. Non-warnings, a missing first Termin and empty lists give null.
	 */
	private Object pruefeLink(Object objekt)
	{
		if (!(objekt instanceof Warnung)) return null;

		Warnung warnung = (Warnung) objekt;
		Termin termin1 = warnung.getTermin1();
		Object[] studentenGruppen;
		Object[] dozenten;

		if (termin1 != null)
		{
			studentenGruppen = termin1	.getVeranstaltung()	.getReihe().getStudentenGruppen();
			dozenten = termin1.getVeranstaltung().getDozenten();
			StudentenGruppe studentenGruppe = null;
			Dozent dozent = null;
			if (studentenGruppen.length > 0)
			{
				studentenGruppe = (StudentenGruppe) studentenGruppen[0];
				if (studentenGruppe != null) return studentenGruppe;
			}
			else
			{
				if (dozenten.length > 0)
				{
					dozent = (Dozent) dozenten[0];
					if (dozent != null) return dozent;
				}
			}
		}
		return null;
	}

	public void updateTreeUI()
	{
		// The leaf icon is set to the closed folder icon, so every tree node looks like a folder
		// whether or not it has children.
		DefaultTreeCellRenderer treeRenderer = new DefaultTreeCellRenderer();
		treeRenderer.setLeafIcon(treeRenderer.getClosedIcon());
		jTree1.setCellRenderer(treeRenderer);
		jTree1.setSelectionRow(0);
		if (jTable1.getModel().getRowCount() > 0)
		{
			DefaultTableCellRenderer tableRenderer = new DefaultTableCellRenderer();
			tableRenderer	.setIcon(UIManager	.getIcon("Tree.closedIcon"));
			jTable1.setDefaultRenderer(jTable1.getColumnClass(((SortFilterModel) jTable1.getModel()).getPrimaryColumn()),	tableRenderer);
		}
	}

	/**
	 * Opens the creation dialog for the selected category. The checks are independent ifs, not
	 * else-ifs, so each one is tested. A node under Veranstaltungsliste is a series and opens a
	 * new event for that series; a node under Standorte opens a new room for that location.
	 */
	public void dialogNeu()
	{
		if (myTreeModel.getIndexOfSelectedNode(jTree1) == myTreeModel.getIndexOfAufgaben())
		{
			AufgabeErstellen.getInstance(this).show();
		}
		if (myTreeModel.getIndexOfSelectedNode(jTree1) == myTreeModel.getIndexOfVeranstaltungsliste())
		{
			ReiheErstellen.getInstance(this).show();
		}
		if (myTreeModel.getIndexOfSelectedNode(jTree1) == myTreeModel.getIndexOfStandorte())
		{
			StandortErstellen.getInstance(this).show();
		}
		if (myTreeModel.getIndexOfSelectedNode(jTree1) == myTreeModel.getIndexOfStudentengruppen())
		{
			StudentenGruppeErstellen.getInstance(this).show();
		}
		if (myTreeModel.getIndexOfSelectedNode(jTree1) == myTreeModel.getIndexOfDozenten())
		{
			DozentErstellen.getInstance(this).show();
		}
		if (myTreeModel.getIndexOfSelectedParent(jTree1) == myTreeModel.getIndexOfVeranstaltungsliste())
		{
			VeranstaltungErstellen.getInstance(this,(Reihe) myTreeModel.getSelectedNode(jTree1).getUserObject()).show();
		}
		if (myTreeModel.getIndexOfSelectedParent(jTree1) == myTreeModel.getIndexOfStandorte())
		{
			RaumErstellen.getInstance(this,
					(Standort) myTreeModel	.getSelectedNode(jTree1).getUserObject()).show();
		}
	}

	/**
	 * Opens the edit dialog for the object in the selected table row, chosen by the same category
	 * rules as dialogNeu. It is reached only while the edit button is enabled, which buttonsBlack
	 * allows only when a non-warning row is selected.
	 */
	public void dialogAendern()
	{
		if (myTreeModel.getIndexOfSelectedNode(jTree1) == myTreeModel.getIndexOfAufgaben())
		{
			int selRow = jTable1.getSelectedRow();
			AufgabeAendern.getInstance(this,(Aufgabe) ((SortFilterModel) jTable1.getModel()).getKnoten(selRow)).show();
		}
		if (myTreeModel.getIndexOfSelectedNode(jTree1) == myTreeModel.getIndexOfVeranstaltungsliste())
		{
			int selRow = jTable1.getSelectedRow();
			ReiheAendern.getInstance(this,(Reihe) ((SortFilterModel) jTable1.getModel()).getKnoten(selRow)).show();
		}
		if (myTreeModel.getIndexOfSelectedNode(jTree1) == myTreeModel.getIndexOfStandorte())
		{
			int selRow = jTable1.getSelectedRow();
			StandortAendern.getInstance(this,(Standort) ((SortFilterModel) jTable1.getModel()).getKnoten(selRow)).show();
		}
		if (myTreeModel.getIndexOfSelectedNode(jTree1) == myTreeModel.getIndexOfStudentengruppen())
		{
			int selRow = jTable1.getSelectedRow();
			StudentenGruppeAendern.getInstance( this,(StudentenGruppe) ((SortFilterModel) jTable1.getModel()).getKnoten(selRow)).show();
		}
		if (myTreeModel.getIndexOfSelectedNode(jTree1) == myTreeModel.getIndexOfDozenten())
		{
			int selRow = jTable1.getSelectedRow();
			DozentAendern.getInstance(this,(Dozent) ((SortFilterModel) jTable1.getModel()).getKnoten(selRow)).show();
		}
		if (myTreeModel.getIndexOfSelectedParent(jTree1) == myTreeModel.getIndexOfVeranstaltungsliste())
		{
			int selRow = jTable1.getSelectedRow();
			VeranstaltungAendern.getInstance(this,(Veranstaltung) ((SortFilterModel) jTable1.getModel()).getKnoten(selRow)).show();
		}
		if (myTreeModel.getIndexOfSelectedParent(jTree1) == myTreeModel.getIndexOfStandorte())
		{
			int selRow = jTable1.getSelectedRow();
			RaumAendern.getInstance(this,(Raum) ((SortFilterModel) jTable1.getModel()).getKnoten(selRow)).show();
		}
	}

	/**
	 * Builds a German confirmation text for the selected rows, asks yes or no, and deletes only on
	 * a yes answer. The text names the single object, or the count and category when several rows
	 * are selected. Button and key both require the delete button to be enabled, so at least one
	 * row is selected.
	 */
	public void dialogLoeschen()
	{
		String name = null;
		int[] selectedRows = jTable1.getSelectedRows();

		if (selectedRows.length == 1)
		{
			name = ((SortFilterModel) jTable1.getModel()).getKnoten(selectedRows[0]).toString();
		}
		if (myTreeModel.getIndexOfSelectedNode(jTree1) == myTreeModel.getIndexOfAufgaben())
		{
			// With several task rows selected, warning rows are deselected in the table and left
			// out of the count; only tasks the user created are counted. Example: rows 2 (a
			// warning), 4 and 5 give selectedCount 2 and the text about 2 self-created tasks. With
			// exactly one such task it is named instead.
			if (selectedRows.length != 1)
			{
				int selectedCount = 0;
				int lastSelected = -1;
				for (int i = 0; i < selectedRows.length; i++)
				{
					Object obj = ((MyTreeNode) jTable1	.getModel()	.getValueAt(selectedRows[i],((SortFilterModel) jTable1.getModel()).getPrimaryColumn()))	.getUserObject();
					if (!(obj instanceof Warnung))
					{
						selectedCount++;
						lastSelected = selectedRows[i];
					}
					else
					{
						// changeSelection with toggle set flips the row's selection state, which
						// here removes the warning row from the visible selection.
						jTable1.changeSelection(selectedRows[i], 0, true, false);
					}
				}
				if (selectedCount > 1)
				{
					name = new StringBuffer("die ").append(selectedCount)
							.append(" selbst erstellten\nausgewählten Aufgaben")
							.toString();
				}
				else
				{
					String nameOfLast = ((SortFilterModel) jTable1.getModel()).getKnoten(lastSelected).toString();
					name = new StringBuffer("die selbst erstellte Aufgabe \u201E").append(nameOfLast).append("\u201C").toString();
				}
			}
			else
			{
				name = new StringBuffer("die Aufgabe \u201E").append(name).append("\u201C").toString();
			}
		}
		else
		{
			if (myTreeModel.getIndexOfSelectedNode(jTree1) == myTreeModel.getIndexOfVeranstaltungsliste())
			{
				if (selectedRows.length == 1)
				{
					name = new StringBuffer("die Veranstaltungsreihe \u201E").append(name).append("\u201C").toString();
				}
				else
				{
					name = new StringBuffer("die ").append(selectedRows.length)
							.append(" ausgewählten Veranstaltungsreihen").toString();
				}
			}
			else
			{
				if (myTreeModel.getIndexOfSelectedNode(jTree1) == myTreeModel.getIndexOfStandorte())
				{
					if (selectedRows.length == 1)
					{
						name = new StringBuffer("den Standort \u201E").append( name).append("\u201C").toString();
					}
					else
					{
						name = new StringBuffer("die ").append(selectedRows.length)
								.append(" ausgewählten Standorte").toString();
					}
				}
				else
				{
					if (myTreeModel	.getIndexOfSelectedNode(jTree1) == myTreeModel	.getIndexOfStudentengruppen())
					{
						if (selectedRows.length == 1)
						{
							name = new StringBuffer("die Studentengruppe \u201E").append(name).append("\u201C").toString();
						}
						else
						{
							name = new StringBuffer("die ").append(selectedRows.length)
									.append(" ausgewählten Studentengruppen").toString();
						}
					}
					else
					{
						if (myTreeModel .getIndexOfSelectedNode(jTree1) == myTreeModel	.getIndexOfDozenten())
						{
							if (selectedRows.length == 1)
							{
								name = new StringBuffer("den Dozenten \u201E").append(name).append("\u201C").toString();
							}
							else
							{
								name = new StringBuffer("die ").append(selectedRows.length)
										.append(" ausgewählten Dozenten").toString();
							}
						}
						else
						{
							if (myTreeModel.getIndexOfSelectedParent(jTree1) == myTreeModel.getIndexOfVeranstaltungsliste())
							{
								if (selectedRows.length == 1)
								{
									name = new StringBuffer("die Veranstaltung \u201E").append(name).append("\u201C").toString();
								}
								else
								{
									name = new StringBuffer("die ").append(selectedRows.length).append(" ausgewählten Veranstaltungen").toString();
								}
							}
							else
							{
								if (myTreeModel.getIndexOfSelectedParent(jTree1) == myTreeModel.getIndexOfStandorte())
								{
									if (selectedRows.length == 1)
									{
										name = new StringBuffer("den Raum \u201E").append(name).append("\u201C").toString();
									}
									else
									{
										name = new StringBuffer("die ").append(selectedRows.length).append(" ausgewählten Räume").toString();
									}
								}
							}
						}
					}
				}
			}
		}

		String[] buttonName = { "Abbrechen", "Löschen" };
		if (new FensterJaNein(new StringBuffer("Wollen Sie ").append( name).append(" wirklich löschen?").toString(), buttonName).getAntwort())
		{
			// Rows are deleted from the last index to the first. Removing a row shifts only the
			// rows after it, so the indices still to be used stay valid.
			for (int i = selectedRows.length - 1; i >= 0; i--)
			{
				loeschen(((SortFilterModel)jTable1.getModel()).getKnoten(selectedRows[i]));
			}
		}
	}

	/**
	 * Adds a new object to the table model of the tree node for its type, then updates plan
	 * availability, renderers and buttons. The instanceof checks are independent, so an object
	 * matching more than one type is filed once for each. load calls this for every object when a
	 * semester is opened.
	 */
	public void neu(Object objekt)
	{
		MyTreeNode starterNode = (MyTreeNode) jTree1.getModel().getRoot();

		if (objekt instanceof Dozent)
		{
			((MyTreeNode) myTreeModel	.getChild(starterNode,myTreeModel.getIndexOfDozenten())).getModel().addKnoten(objekt);

			// The lecturer plan becomes available as soon as the lecturer node has at least one
			// row.
			dozentenplanBlack();
			if (jTable1.getModel().getRowCount() > 0
					&& myTreeModel.getIndexOfSelectedNode(jTree1) == myTreeModel.getIndexOfDozenten())
			{
				jTable1.setDefaultRenderer(jTable1.getColumnClass(((SortFilterModel) jTable1.getModel()).getPrimaryColumn()),null);
			}
		}
		if (objekt instanceof Aufgabe)
		{
			((MyTreeNode) myTreeModel	.getChild(starterNode,myTreeModel.getIndexOfAufgaben())) .getModel().addKnoten(objekt);

			if (jTable1.getModel().getRowCount() > 0
					&& myTreeModel.getIndexOfSelectedNode(jTree1) == myTreeModel.getIndexOfAufgaben())
			{
				jTable1.setDefaultRenderer(jTable1.getColumnClass(((SortFilterModel) jTable1.getModel()).getPrimaryColumn()),new MyTableRenderer());
			}
		}
		if (objekt instanceof StudentenGruppe)
		{
			((MyTreeNode) myTreeModel.getChild(starterNode,myTreeModel	.getIndexOfStudentengruppen())).getModel().addKnoten(objekt);

			stundenplanBlack();
			if (jTable1.getModel().getRowCount() > 0
					&& myTreeModel.getIndexOfSelectedNode(jTree1) == myTreeModel.getIndexOfStudentengruppen())
			{
				jTable1.setDefaultRenderer(jTable1.getColumnClass(((SortFilterModel) jTable1.getModel()).getPrimaryColumn()),null);

			}
		}
		if (objekt instanceof Reihe)
		{
			// Series and locations are added through the tree model itself, not a node's row
			// model. Later Veranstaltung and Raum calls look for a tree child whose user object
			// equals their series or location.
			myTreeModel.addKnoten(objekt);

			if (jTable1.getModel().getRowCount() > 0
					&& myTreeModel.getIndexOfSelectedNode(jTree1) == myTreeModel.getIndexOfVeranstaltungsliste())
			{
				DefaultTableCellRenderer tableRenderer = new DefaultTableCellRenderer();
				tableRenderer	.setIcon(UIManager.getIcon("Tree.closedIcon"));
				jTable1.setDefaultRenderer(jTable1.getColumnClass(((SortFilterModel) jTable1.getModel()).getPrimaryColumn()),tableRenderer);
			}
		}
		if (objekt instanceof Standort)
		{
			myTreeModel.addKnoten(objekt);

			if (jTable1.getModel().getRowCount() > 0
					&& myTreeModel.getIndexOfSelectedNode(jTree1) == myTreeModel.getIndexOfStandorte())
			{
				DefaultTableCellRenderer tableRenderer = new DefaultTableCellRenderer();
				tableRenderer.setIcon(UIManager.getIcon("Tree.closedIcon"));
				jTable1.setDefaultRenderer(jTable1.getColumnClass(((SortFilterModel) jTable1.getModel()).getPrimaryColumn()),tableRenderer);
			}
		}
		if (objekt instanceof Raum)
		{
			Standort standort = ((Raum) objekt).getStandort();

			// A room without a location is not added anywhere. With a location, it is added only
			// under the child that equals that location; with no match, nothing is added.
			if (standort != null)
			{
				MyTreeNode standorte = (MyTreeNode) myTreeModel	.getChild(starterNode,myTreeModel	.getIndexOfStandorte());

				for (int i = 0; i < standorte.getChildCount(); i++)
				{
					MyTreeNode child_i = (MyTreeNode) myTreeModel	.getChild(standorte,i);
					if (child_i.getUserObject().equals(standort))
					{
						child_i.getModel().addKnoten(objekt);

					}
				}
				raumplanBlack();
				if (jTable1.getModel().getRowCount() > 0
						&& myTreeModel.getIndexOfSelectedParent(jTree1) == myTreeModel.getIndexOfStandorte())
				{
					jTable1.setDefaultRenderer(jTable1.getColumnClass(((SortFilterModel) jTable1.getModel()).getPrimaryColumn()),	null);
				}
			}
		}
		if (objekt instanceof Veranstaltung)
		{
			Reihe reihe = ((Veranstaltung) objekt).getReihe();
			if (reihe != null)
			{
				MyTreeNode kurse = (MyTreeNode) myTreeModel.getChild(starterNode,myTreeModel.getIndexOfVeranstaltungsliste());

				for (int i = 0; i < kurse.getChildCount(); i++)
				{
					MyTreeNode child_i = (MyTreeNode) myTreeModel	.getChild(kurse,i);
					if (child_i.getUserObject().equals(reihe))
					{
						child_i.getModel().addKnoten(objekt);
					}
				}
			}

			if (jTable1.getModel().getRowCount() > 0
					&& myTreeModel.getIndexOfSelectedParent(jTree1) == myTreeModel.getIndexOfVeranstaltungsliste())
			{
				jTable1.setDefaultRenderer(jTable1.getColumnClass(((SortFilterModel) jTable1.getModel()).getPrimaryColumn()),null);
			}
		}
		buttonsBlack();

		// A warning changes the unchecked rows of the task node, so the bottom list is rebuilt.
		if (objekt instanceof Warnung && jTableAufgaben != null
				&& jTableAufgaben.getModel() instanceof AufgabenFilterModel)
		{
			((AufgabenFilterModel) jTableAufgaben.getModel()).aenderung();
		}
	}

	/**
	 * Refreshes the row of an edited object. For a room or event whose location or series is
	 * unchanged, the row in that parent's model is updated in place. If the parent changed, the
	 * row is removed without an undo entry and filed again through neu, which places it under its
	 * current parent. Observers of Schaltstelle are notified at the end.
	 */
	public void aendern(Object alt, Object neu)
	{
		MyTreeNode starterNode = (MyTreeNode) jTree1.getModel().getRoot();
		if (neu instanceof Dozent)
		{
			((MyTreeNode) myTreeModel	.getChild(starterNode,myTreeModel.getIndexOfDozenten())).getModel().changeKnoten(alt,	alt);

		}
		if (neu instanceof Aufgabe)
		{
			((MyTreeNode) myTreeModel	.getChild(starterNode,myTreeModel.getIndexOfAufgaben())).getModel().changeKnoten(alt, alt);

			if (jTableAufgaben != null)
			{
				((AufgabenFilterModel) jTableAufgaben.getModel()).aenderung();
			}
		}
		if (neu instanceof StudentenGruppe)
		{
			((MyTreeNode) myTreeModel	.getChild(starterNode,myTreeModel	.getIndexOfStudentengruppen())).getModel().changeKnoten(alt,	alt);

		}
		if (neu instanceof Reihe)
		{
			myTreeModel.changeKnoten(alt, alt);
			if (jTable1.getModel().getRowCount() > 0
					&& myTreeModel.getIndexOfSelectedNode(jTree1) == myTreeModel.getIndexOfVeranstaltungsliste())
			{
				DefaultTableCellRenderer tableRenderer = new DefaultTableCellRenderer();
				tableRenderer	.setIcon(UIManager.getIcon("Tree.closedIcon"));
				jTable1.setDefaultRenderer(jTable1.getColumnClass(((SortFilterModel) jTable1.getModel()).getPrimaryColumn()),tableRenderer);
			}
		}
		if (neu instanceof Standort)
		{

			myTreeModel.changeKnoten(alt, alt);
			if (jTable1.getModel().getRowCount() > 0
					&& myTreeModel.getIndexOfSelectedNode(jTree1) == myTreeModel.getIndexOfStandorte())
			{
				DefaultTableCellRenderer tableRenderer = new DefaultTableCellRenderer();
				tableRenderer	.setIcon(UIManager.getIcon("Tree.closedIcon"));
				jTable1	.setDefaultRenderer(jTable1.getColumnClass(((SortFilterModel) jTable1.getModel()).getPrimaryColumn()),	tableRenderer);

			}
		}
		if (neu instanceof Raum)
		{
			Standort standort = ((Raum) neu).getStandort();
			if (standort.equals(((Raum) alt).getStandort()))
			{

				MyTreeNode standorte = (MyTreeNode) myTreeModel	.getChild(starterNode,myTreeModel.getIndexOfStandorte());
				for (int i = 0; i < standorte.getChildCount(); i++)
				{
					MyTreeNode child_i = (MyTreeNode) myTreeModel .getChild(standorte,i);

					if (child_i.getUserObject().equals(standort))
					{
						child_i.getModel().changeKnoten(alt, alt);
					}
				}

			}

			else
			{
				loeschenOhneSpeichern(alt);
				neu(alt);
			}
		}
		if (neu instanceof Veranstaltung)
		{
			Reihe reihe = ((Veranstaltung) neu).getReihe();
			if (reihe.equals(((Veranstaltung) alt).getReihe()))
			{
				MyTreeNode reihen = (MyTreeNode) myTreeModel.getChild(starterNode,myTreeModel.getIndexOfVeranstaltungsliste());
				for (int i = 0; i < reihen.getChildCount(); i++)
				{
					MyTreeNode child_i = (MyTreeNode) myTreeModel	.getChild(reihen,i);

					if (child_i.getUserObject().equals(reihe))
					{
						child_i.getModel().changeKnoten(alt, alt);
					}
				}
			}
			else
			{
				loeschenOhneSpeichern(alt);
				neu(alt);
			}
		}

		
		
		Schaltstelle.getInstance().doNotifyObservers(null);
		buttonsBlack();
	}

	/**
	 * Deletes an object from its tree node and from its data manager, updates plan availability,
	 * and records an undo entry through erstelleLoeschenAenderungsObjekt. Warning objects are
	 * skipped in the task branch, so a mixed selection in dialogLoeschen removes only the user's
	 * own tasks.
	 */
	public void loeschen(Object objekt)
	{
		MyTreeNode starterNode = (MyTreeNode) jTree1.getModel().getRoot();
		if (objekt instanceof Dozent)
		{
			((MyTreeNode) myTreeModel .getChild(starterNode,myTreeModel	.getIndexOfDozenten()))	.getModel().delKnoten(objekt);

			dozentenplanBlack();
			DozentenVerwalter.getInstance().removeDozent((Dozent) objekt);

		}
		if (objekt instanceof Aufgabe)
		{
			MyTreeNode aufgaben = (MyTreeNode) myTreeModel.getChild(starterNode,myTreeModel.getIndexOfAufgaben());

			if (!(objekt instanceof Warnung))
			{
				aufgaben.getModel().delKnoten(objekt);

				AufgabenVerwalter.getInstance().removeAufgabe((Aufgabe) objekt);
			}
		}
		if (objekt instanceof StudentenGruppe)
		{
			((MyTreeNode) myTreeModel.getChild(starterNode,myTreeModel	.getIndexOfStudentengruppen())).getModel().delKnoten(objekt);

			StudentenGruppenVerwalter.getInstance().removeStudentenGruppe((StudentenGruppe) objekt);

			stundenplanBlack();
		}
		if (objekt instanceof Reihe)
		{
			myTreeModel.delKnoten(objekt);
			// For series and locations the tree node is removed first, then the object is dropped
			// from the course or location manager.
			KurseVerwalter.getInstance().removeReihe((Reihe) objekt);

		}

		if (objekt instanceof Standort)
		{
			myTreeModel.delKnoten(objekt);

			LokationsVerwalter.getInstance().removeStandort((Standort) objekt);

		}
		if (objekt instanceof Raum)
		{
			Standort standort = ((Raum) objekt).getStandort();
			if (standort != null)
			{
				MyTreeNode standorte = (MyTreeNode) myTreeModel.getChild(starterNode,myTreeModel.getIndexOfStandorte());
				for (int i = 0; i < standorte.getChildCount(); i++)
				{
					MyTreeNode child_i = (MyTreeNode) myTreeModel.getChild(standorte,i);

					if (child_i.getUserObject().equals(standort))
					{
						child_i.getModel().delKnoten(objekt);

					}
				}

				// The room leaves the location manager only when it has a location; a room without
				// one is left in the manager.
				LokationsVerwalter.getInstance().removeRaum((Raum) objekt);

				raumplanBlack();
			}
		}
		if (objekt instanceof Veranstaltung)
		{
			Reihe reihe = ((Veranstaltung) objekt).getReihe();
			if (reihe != null)
			{
				MyTreeNode kurse = (MyTreeNode) myTreeModel	.getChild(starterNode,myTreeModel	.getIndexOfVeranstaltungsliste());
				for (int i = 0; i < kurse.getChildCount(); i++)
				{
					MyTreeNode child_i = (MyTreeNode) myTreeModel	.getChild(kurse,i);

					if (child_i.getUserObject().equals(reihe))
					{
						child_i.getModel().delKnoten(objekt);
					}
				}
				KurseVerwalter.getInstance().removeVeranstaltung((Veranstaltung) objekt);
			}
		}

	// Called after every branch. Objects of no listed type produce no undo entry.
	erstelleLoeschenAenderungsObjekt(objekt);
		buttonsBlack();
	}

	/**
	 * Wraps the deleted object in an Aenderung of the deletion kind and hands it to Schaltstelle's
	 * undo list. The else chain stops at the first matching type. Nothing is recorded when no type
	 * matches.
	 */
	private void erstelleLoeschenAenderungsObjekt(Object objekt) {
		Aenderung aenderung = null;
		if (objekt instanceof Dozent)
		{
			aenderung = new Aenderung((Dozent) objekt, 2);

		} else {
			if (objekt instanceof Aufgabe)
			{
				aenderung = new Aenderung((Aufgabe) objekt, 2);
			}
			else
			{
				if (objekt instanceof StudentenGruppe)
				{
					aenderung = new Aenderung((StudentenGruppe) objekt, 2);

				}
				else
				{
					if (objekt instanceof Reihe)
					{
						aenderung = new Aenderung((Reihe) objekt, 2);

					}

					else
					{
						if (objekt instanceof Standort)
						{
							aenderung = new Aenderung((Standort) objekt, 2);

						}
						else
						{
							if (objekt instanceof Raum)
							{
														
								aenderung = new Aenderung((Raum) objekt, 2);
							}
							else
							{
								if (objekt instanceof Veranstaltung)
								{
									
									aenderung = new Aenderung((Veranstaltung) objekt, 2);
								}
							}
						}
					}
				}
			}
		}
		if (aenderung != null) {
			Schaltstelle.getInstance().addAenderung(aenderung);
		}
	}

	/**
	 * Removes an object from its tree node only: the data managers and the undo list are
	 * untouched. aendern uses it to move an object to a new parent, and update uses it to replay
	 * deletions reported through Aenderung objects.
	 */
	public void loeschenOhneSpeichern(Object objekt)
	{
		MyTreeNode starterNode = (MyTreeNode) jTree1.getModel().getRoot();
		if (objekt instanceof Dozent)
		{
			((MyTreeNode) myTreeModel .getChild(starterNode,myTreeModel	.getIndexOfDozenten()))	.getModel().delKnoten(objekt);

			dozentenplanBlack();
		}
		if (objekt instanceof Aufgabe)
		{
			((MyTreeNode) myTreeModel.getChild(starterNode,myTreeModel.getIndexOfAufgaben())).getModel().delKnoten(objekt);

		}
		if (objekt instanceof StudentenGruppe)
		{
			((MyTreeNode) myTreeModel .getChild(starterNode,	myTreeModel	.getIndexOfStudentengruppen())).getModel().delKnoten(objekt);

			stundenplanBlack();
		}
		if (objekt instanceof Reihe)
		{
			myTreeModel.delKnoten(objekt);
		}

		if (objekt instanceof Standort)
		{
			myTreeModel.delKnoten(objekt);
		}
		if (objekt instanceof Raum)
		{
			Standort standort = ((Raum) objekt).getStandort();
			if (standort != null)
			{
				MyTreeNode standorte = (MyTreeNode) myTreeModel	.getChild(starterNode,myTreeModel.getIndexOfStandorte());
				for (int i = 0; i < standorte.getChildCount(); i++)
				{
					MyTreeNode child_i = (MyTreeNode) myTreeModel.getChild(standorte,i);

					if (child_i.getUserObject().equals(standort))
					{
						child_i.getModel().delKnoten(objekt);
					}
				}
				raumplanBlack();
			}
		}
		if (objekt instanceof Veranstaltung)
		{
			Reihe reihe = ((Veranstaltung) objekt).getReihe();
			if (reihe != null)
			{
				MyTreeNode kurse = (MyTreeNode) myTreeModel	.getChild(starterNode,myTreeModel.getIndexOfVeranstaltungsliste());
				for (int i = 0; i < kurse.getChildCount(); i++)
				{
					MyTreeNode child_i = (MyTreeNode) myTreeModel.getChild(kurse,i);

					if (child_i.getUserObject().equals(reihe))
					{
						child_i.getModel().delKnoten(objekt);
					}
				}
			}
			buttonsBlack();

		}
		// Removing a warning changes the bottom list, so that list is rebuilt.
		if (objekt instanceof Warnung && jTableAufgaben != null)
			((AufgabenFilterModel) jTableAufgaben.getModel()).aenderung();
	}

	/**
	 * Returns the object in the next row of the current table, wrapping from the last row to row 0
	 * and skipping warnings by recursing from each warning row. Example: with 4 rows and objekt at
	 * row 3, row 0 is tried; if row 0 is a warning, the walk moves on to row 1. A one-row table or
	 * an object not found gives null. If all other rows are warnings, the walk wraps back to
	 * objekt itself.
	 */
	public Object nextObject(Object objekt)
	{
		if (jTable1.getModel().getRowCount() == 1) return null;

		Object neuesObjekt = null;
		int row = ((SortFilterModel) jTable1.getModel()).getIndexOfRow(objekt);

		if (row != -1)
		{
			if (row == jTable1.getModel().getRowCount() - 1)
			{
				row = 0;
			}
			else
			{
				row++;
			}
			if (!(((SortFilterModel) jTable1.getModel()).getKnoten(row) instanceof Warnung))
			{
				neuesObjekt = ((SortFilterModel) jTable1.getModel()).getKnoten(row);
			}
			else
			{
				neuesObjekt = nextObject(((SortFilterModel) jTable1.getModel()).getKnoten(row));
			}
			return neuesObjekt;

		}
		return null;
	}
	
	/**
	 * Mirror of nextObject: steps upward, wraps from row 0 to the last row, and skips warnings the
	 * same way.
	 */
	public Object previousObject(Object objekt)
	{
		if (jTable1.getModel().getRowCount() == 1) return null;

		Object neuesObjekt = null;
		int row = ((SortFilterModel) jTable1.getModel()).getIndexOfRow(objekt);

		if (row != -1)
		{
			if (row == 0)
			{
				row = jTable1.getModel().getRowCount() - 1;
			}
			else
			{
				row--;
			}

			if (!(((SortFilterModel) jTable1.getModel()).getKnoten(row) instanceof Warnung))
			{
				neuesObjekt = ((SortFilterModel) jTable1.getModel()).getKnoten(row);
			}
			else
			{
				neuesObjekt = previousObject(((SortFilterModel) jTable1.getModel()).getKnoten(row));
			}
			return neuesObjekt;
		}
		return null;
	}

	/**
	 * Files each element through neu in array order. An empty array does nothing; a null array
	 * throws NullPointerException.
	 */
	public void load(Object[] object)
	{
		for (int i = 0; i < object.length; i++)
		{
			neu(object[i]);
		}
	}

	/**
	 * Replaces the list of open plans and rebuilds the Fenster menu. Only JFrame entries are
	 * copied into offenePlaene and get a menu item; other slots stay null. A menu item brings
	 * forward every open plan whose title equals its text. The arrange entry works on the array
	 * passed in, not the filtered copy.
	 */
	public void setOffenePlaene( Object[] neuePlaene)
	{
		jMenuFenster.removeAll();
		Object[] temp = new Object[neuePlaene.length];
		for (int i = 0; i < neuePlaene.length; i++)
		{
			temp[i] = neuePlaene[i];
		}

		offenePlaene = new Object[temp.length];
		for (int i = 0; i < temp.length; i++)
		{
			if (temp[i] instanceof JFrame)
			{
				offenePlaene[i] = temp[i];
				JMenuItem item = new JMenuItem( ((JFrame) temp[i]).getTitle());

				item.addMouseListener(new MouseAdapter()
				{
					public void mouseReleased(MouseEvent e)
					{
						String s = ((JMenuItem) e.getSource()).getText();

						for (int i = 0; i < offenePlaene.length; i++)
						{
							if (((JFrame) offenePlaene[i]).getTitle()
									.compareTo(s) == 0)
							{
								((JFrame) offenePlaene[i]).toFront();
							}
						}
					}
				});
				jMenuFenster.add(item);
			}
		}
		
		JMenuItem fensterAnordnen = new JMenuItem("Fenster anordnen");
		fensterAnordnen.addActionListener(new ActionListener(){
			public void actionPerformed( ActionEvent e){
				fensterAnordnen(neuePlaene);
			}
		});
		jMenuFenster.addSeparator();
		jMenuFenster.add(fensterAnordnen);
	}

	/**
	 * Moves the main window to (20, 20) and each FensterTermin to (60, 60); the last of them
	 * becomes the anchor. Plan windows are stacked to the anchor's right, 40 pixels apart, and
	 * stretched to the screen's right edge. Example with no FensterTermin: main window 500 wide at
	 * x 20 on a 1280-wide screen gives plans at x 520, width 760, y 20, 60, 100.
	 */
	private void fensterAnordnen(Object[] fenster)
	{
		setLocation(20, 20);
		FensterTermin host = null;
		for (int i = 0; i < fenster.length; i++)
		{
			if (fenster[i] instanceof FensterTermin)
			{
				((FensterTermin) fenster[i]).setLocation(60, 60);
				((FensterTermin) fenster[i]).toFront();
				host = (FensterTermin) fenster[i];
			}
		}

		if (host == null)
		{
			int x = 0;

			x = getLocationOnScreen().x + getWidth();

			int y = 20;
			int breite = (int) Toolkit.getDefaultToolkit()	.getScreenSize().getWidth() - x;

			for (int i = 0; i < fenster.length; i++)
			{
				if (!(fenster[i] instanceof FensterTermin) && fenster[i] instanceof InitTabelle)
				{
					((InitTabelle) fenster[i]).setLocation(x, y);
					((InitTabelle) fenster[i]).setSize(breite,
							((InitTabelle) fenster[i]).getHeight());
					((InitTabelle) fenster[i]).show();
					y = y + 40;
				}
			}
		}
		else
		{
			int x = host.getLocationOnScreen().x + host.getWidth();

			int y = 60;
			int breite = (int) Toolkit.getDefaultToolkit()	.getScreenSize().getWidth() - x;
			for (int i = 0; i < fenster.length; i++)
			{
				if (!(fenster[i] instanceof FensterTermin) && fenster[i] instanceof InitTabelle)
				{
					((InitTabelle) fenster[i]).setLocation(x, y);
					((InitTabelle) fenster[i]).setSize(breite,((InitTabelle) fenster[i]).getHeight());
					((InitTabelle) fenster[i]).show();
					y = y + 40;
				}
			}

		}
	}

	
	/**
	 * A non-null semester gets a new tree model, which is set on the tree before init. neu and the
	 * warnings model read the root from jTree1.getModel(). The warnings model is built after init
	 * so it sees the loaded tasks. Print and export are enabled, plan availability is recalculated
	 * and all warnings are recomputed. A null semester hides tree and tables and disables every
	 * record, plan, print, export and undo control.
	 */
	public void setSemester( Semester semester)
	{
		if (semester != null)
		{

			myTreeModel = new MyTreeModel(semester.getBezeichnung());

			jTree1.setModel(myTreeModel);

			init();

			jTableAufgaben.setModel( new AufgabenFilterModel());
			if (jTableAufgaben.getModel().getRowCount() > 0)
			{
				jTableAufgaben.setDefaultRenderer(jTableAufgaben.getColumnClass(0),new MyTableRenderer());
			}
			jTableAufgaben.setVisible(true);
			jTree1.setVisible(true);
			jTable1.setVisible(true);

			jTree1.setSelectionRow(0);

			stundenplanBlack();
			raumplanBlack();
			dozentenplanBlack();

			jButton4.setEnabled(true);
			jButton5.setEnabled(true);
			jMenuItemExport.setEnabled(true);
			jMenuItem4.setEnabled(true);
			AufgabenVerwalter.getInstance();
			AufgabenVerwalter.updateAlleWarnungen();
		}
		else
		{

			jTree1.setModel(null);
			jTable1.setModel(new SortFilterModel(" "));

			// Without a semester the warnings table shares the same empty placeholder model as the
			// main table.
			jTableAufgaben.setModel(jTable1.getModel());
			jTree1.setVisible(false);
			jTable1.setVisible(false);
			jTableAufgaben.setVisible(false);
			jMenuItem19.setEnabled(false);
			jButton7.setEnabled(false);
			jMenuItem18.setEnabled(false);
			jButton8.setEnabled(false);
			jMenuItem17.setEnabled(false);
			jButton6.setEnabled(false);
			jButton1.setEnabled(false);
			jButton2.setEnabled(false);
			jButton3.setEnabled(false);
			jMenuItem6.setEnabled(false);
			jMenuItem7.setEnabled(false);
			jMenuItem10.setEnabled(false);
			jButton4.setEnabled(false);
			jButton5.setEnabled(false);
			jMenuItemExport.setEnabled(false);
			jMenuItem4.setEnabled(false);
			undo.setEnabled(false);
			jMenuItem11.setEnabled(false);
			redo.setEnabled(false);
			jMenuItem5.setEnabled(false);
		}
		semesterItemsBlack();
	}

	/**
	 * Renames the root node; treeDidChange makes the tree lay out and repaint the new text.
	 */
	public void setSemesterName(String semesterName)
	{
		((MyTreeNode) myTreeModel.getRoot()).setName(semesterName);
		jTree1.treeDidChange();
	}

	public String getSemesterName()
	{
		return ((MyTreeNode) myTreeModel.getRoot()).getName();
	}

	/**
	 * Enables the lecturer plan only while the lecturer node's model has rows. raumplanBlack asks
	 * the location manager instead, because rooms are spread over several location nodes.
	 */
	public void dozentenplanBlack()
	{
		MyTreeNode starterNode = (MyTreeNode) jTree1.getModel().getRoot();
		MyTreeNode dozentenNode = null;
		if (((MyTreeNode) myTreeModel.getChild(starterNode,myTreeModel.getIndexOfDozenten())).getModel().getRowCount() == 0)
		{
			jMenuItem19.setEnabled(false);
			jButton7.setEnabled(false);
		}
		else
		{
			jMenuItem19.setEnabled(true);
			jButton7.setEnabled(true);
		}
	}

	public void raumplanBlack()
	{

		if (LokationsVerwalter.getInstance().getRaeume().length == 0)
		{
			jMenuItem18.setEnabled(false);
			jButton8.setEnabled(false);
		}
		else
		{
			jMenuItem18.setEnabled(true);
			jButton8.setEnabled(true);
		}
	}

	public void stundenplanBlack()
	{
		MyTreeNode starterNode = (MyTreeNode) jTree1.getModel().getRoot();
		MyTreeNode studentenNode = null;
		if (((MyTreeNode) myTreeModel .getChild(starterNode,	myTreeModel	.getIndexOfStudentengruppen()))	.getModel().getRowCount() == 0)
		{
			jMenuItem17.setEnabled(false);
			jButton6.setEnabled(false);
		}
		else
		{
			jMenuItem17.setEnabled(true);
			jButton6.setEnabled(true);
		}
	}

	/**
	 * Recomputes enabled states. Undo and redo follow the sizes of Schaltstelle's lists. Then new,
	 * edit and delete follow the selected category: new is always on, edit and delete only with a
	 * selected row, and a selected warning in the task list allows only new. The checks are
	 * separate ifs, so a later match overrides an earlier one.
	 */
	public void buttonsBlack()
	{
		if (Schaltstelle.getInstance().getAenderungsListeGroesse() > 0)
		{
			undo.setEnabled(true);
			jMenuItem11.setEnabled(true);
		}
		else
		{
			undo.setEnabled(false);
			jMenuItem11.setEnabled(false);
		}
		if (Schaltstelle.getInstance().getRedoListeGroesse() > 0)
		{
			redo.setEnabled(true);
			jMenuItem5.setEnabled(true);
		}
		else
		{
			redo.setEnabled(false);
			jMenuItem5.setEnabled(false);
		}

		if (myTreeModel.getIndexOfSelectedNode(jTree1) == myTreeModel.getIndexOfAufgaben())
		{
			if (jTable1.getSelectedRow() == -1)
			{
				jButton1.setEnabled(true);
				jButton2.setEnabled(false);
				jButton3.setEnabled(false);
				jMenuItem6.setEnabled(true);
				jMenuItem7.setEnabled(false);
				jMenuItem10.setEnabled(false);
			}
			else
			{
				int row = jTable1.getSelectedRow();
				if (((SortFilterModel)jTable1.getModel()).getKnoten(row) instanceof Warnung)
				{
					jButton1.setEnabled(true);
					jButton2.setEnabled(false);
					jButton3.setEnabled(false);
					jMenuItem6.setEnabled(true);
					jMenuItem7.setEnabled(false);
					jMenuItem10.setEnabled(false);
				}
				else
				{
					jButton1.setEnabled(true);
					jButton2.setEnabled(true);
					jButton3.setEnabled(true);
					jMenuItem6.setEnabled(true);
					jMenuItem7.setEnabled(true);
					jMenuItem10.setEnabled(true);
				}
			}
		}
		if (myTreeModel.getIndexOfSelectedNode(jTree1) == myTreeModel.getIndexOfVeranstaltungsliste())
		{
			if (jTable1.getSelectedRow() == -1)
			{
				jButton1.setEnabled(true);
				jButton2.setEnabled(false);
				jButton3.setEnabled(false);
				jMenuItem6.setEnabled(true);
				jMenuItem7.setEnabled(false);
				jMenuItem10.setEnabled(false);
			}
			else
			{
				jButton1.setEnabled(true);
				jButton2.setEnabled(true);
				jButton3.setEnabled(true);
				jMenuItem6.setEnabled(true);
				jMenuItem7.setEnabled(true);
				jMenuItem10.setEnabled(true);
			}

		}

		if (myTreeModel.getIndexOfSelectedNode(jTree1) == myTreeModel.getIndexOfStandorte())
		{
			if (jTable1.getSelectedRow() == -1)
			{
				jButton1.setEnabled(true);
				jButton2.setEnabled(false);
				jButton3.setEnabled(false);
				jMenuItem6.setEnabled(true);
				jMenuItem7.setEnabled(false);
				jMenuItem10.setEnabled(false);
			}
			else
			{
				jButton1.setEnabled(true);
				jButton2.setEnabled(true);
				jButton3.setEnabled(true);
				jMenuItem6.setEnabled(true);
				jMenuItem7.setEnabled(true);
				jMenuItem10.setEnabled(true);
			}
		}

		if (myTreeModel.getIndexOfSelectedNode(jTree1) == myTreeModel.getIndexOfStudentengruppen())
		{
			if (jTable1.getSelectedRow() == -1)
			{
				jButton1.setEnabled(true);
				jButton2.setEnabled(false);
				jButton3.setEnabled(false);
				jMenuItem6.setEnabled(true);
				jMenuItem7.setEnabled(false);
				jMenuItem10.setEnabled(false);
			}
			else
			{
				jButton1.setEnabled(true);
				jButton2.setEnabled(true);
				jButton3.setEnabled(true);
				jMenuItem6.setEnabled(true);
				jMenuItem7.setEnabled(true);
				jMenuItem10.setEnabled(true);
			}
		}

		if (myTreeModel.getIndexOfSelectedNode(jTree1) == myTreeModel.getIndexOfDozenten())
		{
			if (jTable1.getSelectedRow() == -1)
			{
				jButton1.setEnabled(true);
				jButton2.setEnabled(false);
				jButton3.setEnabled(false);
				jMenuItem6.setEnabled(true);
				jMenuItem7.setEnabled(false);
				jMenuItem10.setEnabled(false);
			}
			else
			{
				jButton1.setEnabled(true);
				jButton2.setEnabled(true);
				jButton3.setEnabled(true);
				jMenuItem6.setEnabled(true);
				jMenuItem7.setEnabled(true);
				jMenuItem10.setEnabled(true);
			}
		}

		// Comes after the category checks so that selecting the semester root always disables new,
		// edit and delete.
		if (myTreeModel.getSelectedNode(jTree1) == (MyTreeNode) myTreeModel.getRoot())
		{
			jButton1.setEnabled(false);
			jButton2.setEnabled(false);
			jButton3.setEnabled(false);
			jMenuItem6.setEnabled(false);
			jMenuItem7.setEnabled(false);
			jMenuItem10.setEnabled(false);
		}

		if (myTreeModel	.getIndexOfSelectedParent(jTree1) == myTreeModel	.getIndexOfVeranstaltungsliste())
		{
			if (jTable1.getSelectedRow() == -1)
			{
				jButton1.setEnabled(true);
				jButton2.setEnabled(false);
				jButton3.setEnabled(false);
				jMenuItem6.setEnabled(true);
				jMenuItem7.setEnabled(false);
				jMenuItem10.setEnabled(false);
			}
			else
			{
				jButton1.setEnabled(true);
				jButton2.setEnabled(true);
				jButton3.setEnabled(true);
				jMenuItem6.setEnabled(true);
				jMenuItem7.setEnabled(true);
				jMenuItem10.setEnabled(true);
			}
		}
		if (myTreeModel.getIndexOfSelectedParent(jTree1) == myTreeModel.getIndexOfStandorte())
		{
			if (jTable1.getSelectedRow() == -1)
			{
				jButton1.setEnabled(true);
				jButton2.setEnabled(false);
				jButton3.setEnabled(false);
				jMenuItem6.setEnabled(true);
				jMenuItem7.setEnabled(false);
				jMenuItem10.setEnabled(false);
			}
			else
			{
				jButton1.setEnabled(true);
				jButton2.setEnabled(true);
				jButton3.setEnabled(true);
				jMenuItem6.setEnabled(true);
				jMenuItem7.setEnabled(true);
				jMenuItem10.setEnabled(true);
			}
		}
	}

	/**
	 * Semester rename, delete and load need at least one stored semester.
	 */
	public void semesterItemsBlack()
	{
		if (SemesterVerwalter.getInstance().getSemester().length > 0)
		{
			jMenuItemSemesterAendern.setEnabled(true);
			jMenuItem3.setEnabled(true);
			jMenuItem2.setEnabled(true);
		}
		else
		{
			jMenuItemSemesterAendern.setEnabled(false);
			jMenuItem3.setEnabled(false);
			jMenuItem2.setEnabled(false);

		}

	}

	/**
	 * Places a new plan beside the main window: to the right if more than 500 pixels are free
	 * there, else to the left if more than 500 are free, else below if more than 300 are free,
	 * else centred at its preferred size. Example: screen 1280 wide, main window at x 78 and 500
	 * wide leaves 702 on the right, so the plan goes to x 578 and is 702 wide.
	 */
	private void planAnpassen(InitTabelle tabelle)
	{
		int screenWidth = Toolkit.getDefaultToolkit().getScreenSize().width;
		int screenHeight = Toolkit.getDefaultToolkit().getScreenSize().height;
		int rechtsFrei = screenWidth - getLocationOnScreen().x - getWidth();
		int linksFrei = getLocationOnScreen().x;
		int untenFrei = screenHeight - getLocationOnScreen().y - getHeight();

		if (rechtsFrei > 500)
		{
			tabelle.setLocation(getLocationOnScreen().x + getWidth(),
					getLocationOnScreen().y);
			tabelle.setSize(rechtsFrei, tabelle.getHeight());
		}
		else if (linksFrei > 500)
		{
			tabelle.setLocation(0, getLocationOnScreen().y);
			tabelle.setSize(linksFrei, tabelle.getHeight());
		}
		else if (untenFrei > 300)
		{
			tabelle.setLocation(getLocationOnScreen().x,
					getLocationOnScreen().y + getHeight());
			tabelle.setSize(tabelle.getWidth(), untenFrei);
		}
		else
		{
			
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			
			int maxBreite = (int) screenSize.getWidth();
			int maxHoehe = (int) screenSize.getHeight();
			Dimension size = tabelle.getPreferredSize();


			if (size.height > screenSize.height)
			{
				size.height = screenSize.height;
			}
			if (size.width > screenSize.width)
			{
				size.width = screenSize.width;
			}
			tabelle.setLocation((screenSize.width - size.width) / 2,
			          (screenSize.height - size.height) / 2);
		}

		tabelle.show();

	}

	/**
	 * One handler for buttons, menu items and the keyboard commands registered in jbInit, matched
	 * by event source or action command. Most branches check the matching toolbar button's
	 * isEnabled, so a shortcut cannot run an action whose button is disabled. Any exception is
	 * passed to SystemKern.doBehandleAusnahme instead of reaching the event thread.
	 */
	public void actionPerformed(ActionEvent e)
	{
		try
		{
			if (e.getSource().equals(jButton6)
					|| e.getSource().equals(jMenuItem17)
					|| e.getActionCommand().equals("stundenplan"))
			{
				if (jButton6.isEnabled())
				{
					InitTabelle init;
					init = (new InitTabelle(0, this));					
					planAnpassen(init);
				}
			}
			else if (e.getSource().equals(jButton7)
					|| e.getSource().equals(jMenuItem19)
					|| e.getActionCommand().equals("dozentenplan"))
			{
				if (jButton7.isEnabled())
				{
					InitTabelle init;
					init = (new InitTabelle(1, this));
					
					planAnpassen(init);
				}
			}
			else if (e.getSource().equals(jButton8)
					|| e.getSource().equals(jMenuItem18)
					|| e.getActionCommand().equals("raumplan"))
			{
				if (jButton8.isEnabled())
				{
					InitTabelle init;
					init = (new InitTabelle(2, this));
					
					planAnpassen(init);
				}
			}
			else if (e.getSource().equals(jMenuFileExit)
					|| e.getActionCommand().equals("beenden"))
			{
				SystemKern.getInstance().quitObletia();
			}
			else if (e.getSource().equals(jButton1)
					|| e.getSource().equals(jMenuItem6)
					|| e.getActionCommand().equals("neuerDatensatz"))
			{
				if (jButton1.isEnabled()) dialogNeu();

			}
			else if (e.getSource().equals(jButton2)
					|| e.getSource().equals(jMenuItem7)
					|| e.getActionCommand().equals("datensatzBearbeiten"))
			{
				if (jButton2.isEnabled()) dialogAendern();
			}
			else if (e.getSource().equals(jButton3)
					|| e.getSource().equals(jMenuItem10)
					|| e.getActionCommand().equals("datensatzLöschen"))
			{
				if (jButton3.isEnabled()) dialogLoeschen();
			}
			else if (e.getSource().equals(jMenuItem1)
					|| e.getActionCommand().equals("neuesSemester"))
			{
				FensterSemester.getInstance(this, 1)	.show();
			}
			else if (e.getSource().equals(jMenuItem2)
					|| e.getActionCommand().equals("semesterLaden"))
			{
				FensterSemester.getInstance(this, 2)	.show();
			}
			else if (e.getSource().equals(jMenuItem3))
			{
				FensterSemester.getInstance(this, 3)	.show();
			}
			else if (e.getSource().equals(jMenuItem4)
					|| e.getSource().equals(jButton4)
					|| e.getActionCommand().equals("drucken"))
			{
				if (jButton4.isEnabled()) FensterDrucken.getInstance(this)	.show();
			}
			else if (e.getSource().equals(jMenuItemExport)
					|| e.getSource().equals(jButton5)
					|| e.getActionCommand().equals("exportieren"))
			{
				if (jButton5.isEnabled())
				{
					FensterExport.getInstance(this).show();
				}
			}
			else if (e.getSource().equals(jMenuItem12))
			{
				FensterOptionen.getInstance(this).show();
			}
			else if (e.getSource().equals(jMenuItemSemesterAendern))
			{
				FensterSemester.getInstance(this, 4).show();
			}
			else if (e.getSource().equals(jMenuHelpAbout))
			{
				FensterImpressum impressum = new FensterImpressum();
			}
			else if (e.getSource().equals(jMenuItem11)
					|| e.getActionCommand().equals("rückgängig")
					|| e.getSource().equals(undo))
			{
				// Undo or redo runs only while its button is enabled; the buttons are recomputed
				// in every case because the list sizes may have changed.
				if (undo.isEnabled())
				{
					Schaltstelle.getInstance().doUnDo();
				}
				buttonsBlack();
			}
			else if (e.getSource().equals(jMenuItem5)
					|| e.getActionCommand().equals("wiederherstellen")
					|| e.getSource().equals(redo))
			{

				if (redo.isEnabled())
				{
					Schaltstelle.getInstance().doReDo();
				}
				buttonsBlack();
			}
			else if (e.getSource().equals(jMenuItem16)
					|| e.getActionCommand().equals("hilfe"))
			{
				FensterHilfe.getInstance();
			}
			else if (e.getSource().equals(jMenuHelpDebugDbvOut))
			{
				try
				{
					String[] params = { "-out" };
					new DEBUG_DBV(params);
				}
				catch (Exception exception)
				{
					SystemKern.getInstance().doBehandleAusnahme(exception);
				}
			}
			else if (e.getSource().equals(jMenuHelpDebugDbvHelp))
			{
				try
				{
					String[] params = { "-help" };
					new DEBUG_DBV(params);
				}
				catch (Exception exception)
				{
					SystemKern.getInstance().doBehandleAusnahme(exception);
				}
			}
			else if (e.getSource().equals(jMenuHelpDebugWarnungen))
			{
				new DEBUG_Warnungen();
			}
		}
		catch (Exception exception)
		{
			SystemKern.getInstance().doBehandleAusnahme(exception);
		}
	}

	/**
	 * Delete and Backspace act like the delete button, and only while it is enabled; F1 and the
	 * Help key open the help window.
	 */
	public void keyPressed(KeyEvent event)
	{
		if ((event.getKeyCode() == KeyEvent.VK_DELETE || event.getKeyCode() == KeyEvent.VK_BACK_SPACE))
		{
			if (jButton3.isEnabled()) dialogLoeschen();
		}
		if (event.getKeyCode() == KeyEvent.VK_F1 || event.getKeyCode() == KeyEvent.VK_HELP)
		{
			FensterHilfe.getInstance();
		}
	}

	public void keyReleased(KeyEvent arg0)
	{}

	public void keyTyped(KeyEvent arg0)
	{}

	public OBLETIA_Hauptfenster getThis()
	{
		return this;
	}

	private DragSource	dragSource;

	/**
	 * Starts drags from the main table. A Veranstaltung with hours left is dragged as a move after
	 * open plans highlight its target and conflict cells. A room, lecturer or group is dragged as
	 * a link after plans show the matching assignment. An event with nothing left shows a popup
	 * instead of starting a drag.
	 */
	private void dndInit()
	{
		dragSource = DragSource.getDefaultDragSource();
		dragSource.createDefaultDragGestureRecognizer(jTable1,DnDConstants.ACTION_MOVE,
				new DragGestureListener()
				{
					public void dragGestureRecognized(DragGestureEvent event)
					{
						plaeneUpdaten();
						// These two static counters in CreateTable are set to 0 before each drag.
						CreateTable.OBEN = 0;
						CreateTable.UNTEN = 0;
						int selRow = jTable1.getSelectedRow();
						dndO = ((SortFilterModel)jTable1.getModel()).getKnoten(selRow);
						if (dndO instanceof Veranstaltung)
						{
							if (((Veranstaltung) dndO).getNochZuVerteilen() > 0)
							{
								for (int i = 0; i < offenePlaene.length; i++)
								{
									if (offenePlaene[i] instanceof InitTabelle)
									{
										((InitTabelle) offenePlaene[i]).planEinfaerben( (Veranstaltung) dndO);

										((InitTabelle) offenePlaene[i]).setDragVonHauptFenster( true);
										((InitTabelle) offenePlaene[i]).setKonfliktZellen( (Veranstaltung) dndO);
									}
								}
								event	.startDrag(DragSource.DefaultMoveDrop,(Veranstaltung) dndO,
												new DragSourceAdapter()
												{
													public void dragDropEnd(DragSourceDropEvent event)
													{
														plaeneUpdaten();
														// Only a successful move drop makes open plans run
														// findeBloecke again; every drag end refreshes the
														// plans.
														if (event .getDropSuccess()
																&& event.getDropAction() == DnDConstants.ACTION_MOVE)
														{
															for (int i = 0; i < offenePlaene.length; i++)
															{
																if ( offenePlaene[i] instanceof InitTabelle)
																{
																	((InitTabelle) offenePlaene[i]).findeBloecke();
																}
															}
														}
													}
												});
							}
							else
							{
								JPopupMenu popup = new JPopupMenu();
								JTextArea textarea = new JTextArea("Es wurden bereits alle\nSemesterWochenStunden verteilt.");
								textarea.setEditable(false);
								popup.add(textarea);
								popup.show(jTable1, 0, 0);
							}
						}
						else
						{
							if (dndO instanceof Raum)
							{
								for (int i = 0; i < offenePlaene.length; i++)
									if (offenePlaene[i] instanceof InitTabelle)
										((InitTabelle) offenePlaene[i]).zeigeRaum();
									
								event.startDrag(DragSource.DefaultLinkDrop,
												(Raum) dndO, new DragSourceAdapter()
												{
													public void dragDropEnd( DragSourceDropEvent event)
													{
														plaeneUpdaten();
													}
												});
							}
							else if (dndO instanceof Dozent)
							{
								for (int i = 0; i < offenePlaene.length; i++)
									if (offenePlaene[i] instanceof InitTabelle)
										((InitTabelle) offenePlaene[i]).zeigeDozenten();
									
								event	.startDrag(DragSource.DefaultLinkDrop,(Dozent) dndO,
												new DragSourceAdapter()
												{
													public void dragDropEnd(DragSourceDropEvent event)
													{
														plaeneUpdaten();
													}
												});
							}
							else if (dndO instanceof StudentenGruppe)
							{
								for (int i = 0; i < offenePlaene.length; i++)
									if (offenePlaene[i] instanceof InitTabelle)
										((InitTabelle) offenePlaene[i]).zeigeGruppen();
								event	.startDrag(DragSource.DefaultLinkDrop,(StudentenGruppe) dndO,
										new DragSourceAdapter()
										{
											public void dragDropEnd(DragSourceDropEvent event)
											{
												plaeneUpdaten();
											}
										});
									
							}
						}
					}
				});
	}

	private void plaeneUpdaten()
	{
		for (int i = 0; i < offenePlaene.length; i++)
		{
			if (offenePlaene[i] instanceof InitTabelle)
			{
				((InitTabelle) offenePlaene[i]).planUpdate();
			}
		}
	}

	/**
	 * An Object[] notification carries the old event at index 0 and the new one at index 1, and is
	 * passed to the course manager as a change. An Aenderung is replayed in the tree through neu
	 * or loeschenOhneSpeichern. Neither path records a new undo entry.
	 */
	public void update(Observable o, Object objekt)
	{
		if (objekt instanceof Object[])
		{
			Object[] temp = (Object[]) objekt;
			Veranstaltung oldVeranstaltung = (Veranstaltung) temp[0];
			Veranstaltung newVeranstaltung = (Veranstaltung) temp[1];
			KurseVerwalter.getInstance().modifyVeranstaltung(oldVeranstaltung,newVeranstaltung);
		}

	if (objekt instanceof Aenderung) {
			Aenderung aenderung = (Aenderung) objekt;
			// Aenderungsart 1: neu angelegt, 2: geloescht
			if (aenderung.getAenderungsArt() == 1) {
				neu(aenderung.getDatenBankObjekt());
			}
			if (aenderung.getAenderungsArt() == 2) {
				loeschenOhneSpeichern(aenderung.getDatenBankObjekt());
			}
		
		}
	}

	
	/**
	 * Table model for the bottom list. It takes a snapshot of the task node's model, keeping
	 * column 1 of each row whose column 0 Boolean is false, as text under the single column
	 * Warnungen. Example: rows (false, W1), (true, T), (false, W2) give [W1, W2]. The snapshot
	 * stays fixed until aenderung is called.
	 */
	class AufgabenFilterModel extends DefaultTableModel
	{
	
		TableModel		toFilter;
		String[][]	inhalt;

		private String[][] initModel()
		{
			Vector auswahl = new Vector();
			for (int i = 0; i < toFilter.getRowCount(); i++)
			{
				if (((Boolean) toFilter.getValueAt(i, 0)).booleanValue() == false)
				{
					auswahl.add(toFilter.getValueAt(i, 1));
				}
			}
			inhalt = new String[auswahl.size()][1];

			for (int i = 0; i < auswahl.size(); i++)
			{

				inhalt[i][0] = auswahl.get(i).toString();

			}
			return inhalt;
		}

		public AufgabenFilterModel()
		{
			// Needs myTreeModel and the tree's root to be set already, which setSemester ensures
			// by running init before it builds this model.
			toFilter = ((MyTreeNode) myTreeModel.getChild(jTree1.getModel().getRoot(),
							myTreeModel.getIndexOfAufgaben())).getModel();

			this.setDataVector(initModel(), new String[] { "Warnungen" });
		}

		public Object getValueAt(int row, int column)
		{

			// Reads from the inhalt snapshot that initModel also passed to setDataVector, so both
			// hold the same rows.
			return inhalt[row][column];
		}

		public boolean isCellEditable(int arg0, int arg1)
		{

			return false;
		}

		/**
		 * Called by the mouse, focus and change handlers to take a new snapshot; the structure
		 * event makes the table rebuild its column and row layout.
		 */
		public void aenderung()
		{
			this.setDataVector(initModel(), new String[] { "Warnungen" });
			this.fireTableStructureChanged();
		}

	}

	
}
