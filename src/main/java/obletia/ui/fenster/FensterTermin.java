/*
 * A Swing window for placing and removing Termine of one Veranstaltung in a weekly grid, bound to
 * one open plan table (CreateTable) whose object may be a Raum, a Dozent or a StudentenGruppe. The
 * Reihe and Standort combos filter the Veranstaltung and Raum combos, and each combo change ends
 * in updateDaten. updateDaten recomputes blocked cells, occupancy, suggestions and remaining
 * hours, then calls checkArt, which enables buttons and pins the plan's own object in the
 * controls. Saving (erstelleObjekt) walks the grid: checked cells become new Termine or extend the
 * Dozenten and groups of existing ones, unchecked cells lose matching Termine, and the table model
 * is reloaded. The window is handed out as one static instance, observes Schaltstelle to rebuild
 * its plan menu, and switches editing off through setTableStatus when no usable plan or
 * Veranstaltung remains.
 */
package obletia.ui.fenster;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.geom.Arc2D;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.border.MatteBorder;

import obletia.Start;
import obletia.data.Dozent;
import obletia.data.KurseVerwalter;
import obletia.data.LokationsVerwalter;
import obletia.data.Raum;
import obletia.data.Reihe;
import obletia.data.Schaltstelle;
import obletia.data.Standort;
import obletia.data.StudentenGruppe;
import obletia.data.Termin;
import obletia.data.TerminVerwalter;
import obletia.data.Veranstaltung;
import obletia.data.Zeitslot;
import obletia.ui.hauptfenster.OBLETIA_Hauptfenster;
import obletia.ui.plan.CreateTable;
import obletia.ui.plan.FarbenText;
import obletia.ui.plan.InitTabelle;
import obletia.ui.plan.TableModel;

/**
 * The TextFeldSchnittstelle callbacks near the end map keyboard actions onto the same paths as the
 * buttons: Enter saves and closes, Escape closes, and plus saves without closing. As an Observer
 * of Schaltstelle the window reacts only to Boolean notifications, by rebuilding its plan menu.
 */
public class FensterTermin extends JFrame 
	implements TextFeldSchnittstelle, Observer {
	
	/**
	 * The Termin passed in for editing, or null for a new one; only leseObjekt reads it, to
	 * preselect the controls once during construction.
	 */
	private Termin termin;
	/**
	 * Main window; every deletion goes through its loeschen, and it is passed on to each create,
	 * edit and plan window opened from here.
	 */
	private OBLETIA_Hauptfenster parent;
	/**
	 * Table model of the bound plan; rebound together with table in initPopUp and its menu
	 * listeners, and read again from table at the start of erstelleObjekt.
	 */
	private TableModel model;
	/**
	 * The plan this window edits for. initPopUp can set it to null when plans close or show
	 * nothing, and each time it does so it also calls setTableStatus(false), which disables the
	 * Hinzu and Speichern buttons; the cell-marking methods check for null themselves.
	 */
	private CreateTable table;
	/**
	 * Colour-info popup; kept in a field so the Escape key listeners created in
	 * jButtonFarbinfoActionPerformed can hide whichever popup was opened last.
	 */
	private JPopupMenu pop;
	/**
	 * Hours of the selected Veranstaltung still to distribute, as reported by its
	 * getNochZuVerteilen; KuchenDiagramm reads it while painting.
	 */
	private int nochZuVerteilen;
	/**
	 * Total duration of the selected Veranstaltung, set by setNochZuVerteilen; 0 makes the pie
	 * draw its empty state. It keeps its last value while no Veranstaltung is selected.
	 */
	private int dauer;
	/**
	 * InitTabelle observers found by the last initPopUp; index-parallel to item, so plaene.get(k)
	 * is the plan of item[k].
	 */
	Vector plaene = new Vector();
	
	/**
	 * Entries of the plan popup, rebuilt with plaene on every initPopUp.
	 */
	JMenuItem[] item;
	
	/**
	 * The window handed out by getInstance; closeWindow resets it to null so the next call builds
	 * a fresh window.
	 */
	public static FensterTermin instance = null;
	
	/**
	 * Whether Termin editing is on; written only by setTableStatus. While false, updateDaten and
	 * clear skip all recomputation.
	 */
	private boolean aktiv = true;
	
	/** Creates new form FensterTermin */
	public static FensterTermin getInstance(OBLETIA_Hauptfenster parent, CreateTable table) {
		// An existing window is returned as it is; parent and table are then ignored, so the
		// window stays bound to its plan until initPopUp rebinds it.
		if (instance == null) {
			instance = new FensterTermin(parent, table);
		}
		
		return instance;
	}
	
	/** Creates new form FensterTermin */
	public static FensterTermin getInstance(Termin termin, OBLETIA_Hauptfenster parent, CreateTable table) {
		// The termin argument only takes effect when no window is open, since leseObjekt reads it
		// only in the constructor.
		if (instance == null) {
			instance = new FensterTermin(termin, parent, table);
		}
		
		return instance;
	}
	
	/** Creates new form FensterTermin */
	public FensterTermin(OBLETIA_Hauptfenster parent, CreateTable table) {
		// Delegates with a null Termin, so leseObjekt leaves every control at the first entry
		// chosen by the new combo models.
		this(null, parent, table);
	}
	
	/** Creates new form FensterTermin(Termin) */
	public FensterTermin(Termin termin, OBLETIA_Hauptfenster parent, CreateTable table) {
		// table must not be null: its model is read here, and initComponents calls getBelegung,
		// which reads table.getObject().
		this.table = table;
		this.model = table.getTableModel();
		this.parent = parent;
		this.termin = termin;
		
		// Standard Generierung
		initComponents ();
		
		// Outside the Aqua look the reload button gets explicit icons; under Aqua it has only its
		// tooltip, since initComponents sets no icon for it.
		if (!Start.ERSCHEINUNGS_BILD_AQUA) {
			jButtonReload.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/plan/Icons/reloadEnable.png")));
			jButtonReload.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/plan/Icons/reloadRollover.png")));
		}
		
		// Both start hidden after initComponents may have shown them; updateDaten below can show
		// them again through setNochZuVerteilen, which does so only when no hours remain.
		jTextArea.setVisible(false);
		jButtonErhoehen.setVisible(false);
		
		
		// Runs after initComponents has filled the combos, because it selects existing entries;
		// its selections fire the combo listeners attached there, which already refresh the data.
		leseObjekt();
		// One explicit refresh for the case where leseObjekt selected nothing because no Termin
		// was given.
		updateDaten();
		
		// initPopUp just below may replace this title when it binds to another plan or finds none.
		setTitle("Termin erstellen f\u00fcr: " + this.table.getInfo());
		
		// Keeps this table if it is among the open InitTabelle plans; otherwise it binds to the
		// listed plans in turn or switches editing off.
		initPopUp();
		// Pins the plan's own object in the controls, for example the room of a room plan in the
		// Raum combo.
		checkArt(this.table.getObject());
		// closeWindow deregisters again, so a closed window no longer rebuilds its menu on plan
		// changes.
		Schaltstelle.getInstance().addObserver(this);
		
		// Das OS ist nicht MacOS X 
		if (!Start.ERSCHEINUNGS_BILD_AQUA){ //> ist aktuell Java Look&Feel
			// dann wird das ICON als Bild dieses Fensters gesetzt.
			this.setIconImage(Toolkit.getDefaultToolkit().createImage(obletia.ui.fenster.FensterTermin.class.getResource("/obletia/ui/plan/Icons/vcalendar.png")));
		}
		// Replaces the centred position from initComponents: on a 1920x1080 screen the window goes
		// to x=(1920-470)/10=145 and y=(1080-700)/5=76, towards the upper left.
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
                setSize(new java.awt.Dimension(470, 700));
                setLocation(((screenSize.width-470)/10) ,((screenSize.height-700)/5));
                
		this.show();
	}
	
	/**
	 * Places a plan window beside this one in the first roomy area: right if more than 500 pixels
	 * are free, then left, then below if more than 300 are free, else centred. Example: a
	 * 1920-wide screen with this window at x=100 and 470 wide leaves 1920-100-470=1350 on the
	 * right, so the plan goes to x=570 and becomes 1350 wide at its old height.
	 */
	private void planAnpassen(InitTabelle itb){
		int breite = Toolkit.getDefaultToolkit().getScreenSize().width;
		int hoehe = Toolkit.getDefaultToolkit().getScreenSize().height;
		
		// Free space on each side, measured from this window's on-screen bounds; the space above
		// is not considered.
		int rechtsplatz = breite - getLocationOnScreen().x - getWidth();
		int linksplatz = getLocationOnScreen().x;
		int unterplatz = hoehe - getLocationOnScreen().y - getHeight();
		
		if(rechtsplatz > 500){
			itb.setLocation(getLocationOnScreen().x + getWidth(), getLocationOnScreen().y);
			itb.setSize(rechtsplatz,(int)itb.getHeight());
		}else{
			if(linksplatz > 500){
				// On the left the plan starts at x=0 and takes exactly the free width up to this
				// window.
				itb.setLocation(0, getLocationOnScreen().y);
				itb.setSize(linksplatz,(int)itb.getHeight());
			}else{
				if(unterplatz > 300){
					itb.setLocation(getLocationOnScreen().x, getLocationOnScreen().y + getHeight());
					itb.setSize((int)itb.getWidth(), unterplatz);
				}else{
					// No side has room: the plan is centred using its preferred size clamped to
					// the screen, while its actual size is left unchanged.
					Dimension size = Toolkit.getDefaultToolkit().getScreenSize();
					int screenwidth = (int)size.getWidth();
					int screenheight = (int)size.getHeight();
					Dimension prefsize = itb.getPreferredSize();
					if(prefsize.height > size.height) prefsize.height = size.height;
					if(prefsize.width > size.width) prefsize.width = size.width;
					itb.setLocation((size.width-prefsize.width)/2,(size.height-prefsize.height)/2);
				}
			}
		}
		itb.show();
	}
	
	/**
	 * Fills one of the four combos from the managers, choosing the source by which combo is
	 * passed; any other combo is left untouched. A new DefaultComboBoxModel selects its first
	 * entry when the list is not empty, which the Veranstaltung branch relies on when the Reihe
	 * combo was filled just before it.
	 */
	private void comboBoxInhaltInit(JComboBox comboBox){
		if (comboBox.equals(jComboBoxVeranstaltung)){
			Vector vec = new Vector();
			Reihe currentReihe = (Reihe)jComboBoxReihe.getSelectedItem();
			// Without a selected Reihe the Veranstaltung combo keeps its current model; no
			// placeholder Veranstaltung is added here.
			if(currentReihe != null){
				Object[] objarray = KurseVerwalter.getInstance().getVeranstaltungen();
				for(int j=0; j < objarray.length; j++){
					// Only Veranstaltungen whose Reihe equals the selected one are offered.
					if (((Veranstaltung)objarray[j]).getReihe().equals(currentReihe)){
						vec.add((Veranstaltung)objarray[j]);
					}
				}
				comboBox.setModel(new DefaultComboBoxModel(vec));
			}
		}else{
			if (comboBox.equals(jComboBoxReihe)){
				Vector vec = new Vector();
				Object objarray[] = KurseVerwalter.getInstance().getReihen();
				for(int j=0; j < objarray.length; j++)
					vec.add((Reihe)objarray[j]);
				comboBox.setModel(new DefaultComboBoxModel(vec));	
			}else{
				if (comboBox.equals(jComboBoxStandort)){
					Vector vec = new Vector();
					Object[] objarray = LokationsVerwalter.getInstance().getStandorte();
					for(int j=0; j < objarray.length; j++)
						vec.add((Standort)objarray[j]);
					comboBox.setModel(new DefaultComboBoxModel(vec));
				}else{
					if (comboBox.equals(jComboBoxRaum)){
						Vector vec = new Vector();
						// Unlike updateRaum, this initial fill lists the rooms of every Standort,
						// not only those of the selected one.
						Object[] objarray = LokationsVerwalter.getInstance().getRaeume();
						for(int j=0; j < objarray.length; j++)
							vec.add((Raum)objarray[j]);
						// A placeholder Raum goes last; leseObjekt relies on that position to
						// select no room, and isGleich, checkArt, speicherTermin and getRaum
						// recognise it by its name. Any exception from setBezeichnung is
						// swallowed.
						Raum raum = new Raum();
						try {
							raum.setBezeichnung("- kein Raum -");
						} catch(Exception e) {
						}
						vec.add(raum);
						comboBox.setModel(new DefaultComboBoxModel(vec));
					}							
				}
			}
		}
	}
	
	/**
	 * Builds all controls with absolute bounds in a 470x700 frame. The data combos and panels are
	 * filled before their item listeners are attached further down, so filling them here fires no
	 * handler.
	 */
	private void initComponents () {//GEN-BEGIN:initComponents
		jPopupMenuPlaene = new JPopupMenu();
		jLabelTitel = new JLabel();
		jButtonReihe = new MyJButton();
		jButtonNeuReihe = new MyJButton();
		jButtonAendernDozent = new MyJButton();
		jButtonNeuDozent = new MyJButton();
		jLabelFakultaet = new JLabel();
		jButtonLoeschenRaum = new MyJButton();
		jButtonAendernReihe = new MyJButton();
		jLabelTermine = new JLabel();
		jButtonLoeschenDozent = new MyJButton();
		jButtonAbbrechen = new MyJButton();
		jButtonLoeschenGruppe = new MyJButton();
		jButtonAendernGruppe = new MyJButton();
		jButtonLoeschenReihe = new MyJButton();
		jButtonNeuGruppe = new MyJButton();
		jButtonSpeichern = new MyJButton();
		jButtonRaum = new MyJButton();
		jButtonHilfe = new MyJButton();
		jButtonStandort = new MyJButton();
		jButtonLoeschenStandort = new MyJButton();
		jButtonHinzu = new MyJButton();
		jButtonAendernStandort = new MyJButton();
		jButtonVor = new MyJButton();
		jButtonAendernVeranstaltung = new MyJButton();
		jButtonNeuStandort = new MyJButton();
		jButtonDozent = new MyJButton();
		jButtonAendernRaum = new MyJButton();
		jButtonZurueck = new MyJButton();
		jButtonNeuVeranstaltung = new MyJButton();
		jButtonNeuRaum = new MyJButton();
		jButtonErhoehen = new MyJButton();
		jTextArea = new JTextArea();
		jTextAreaInfo = new JTextArea();
		jTextAreaZusatz = new JTextArea();
		jButtonLoeschenVeranstaltung = new MyJButton();
		jComboBoxReihe = new JComboBox<Reihe>();
		// The Reihe combo must be filled first: the Veranstaltung fill reads its selection, which
		// the new model has set to the first Reihe.
		comboBoxInhaltInit(jComboBoxReihe);
		jComboBoxVeranstaltung = new JComboBox<Veranstaltung>();
		comboBoxInhaltInit(jComboBoxVeranstaltung);
		// Seeds nochZuVerteilen and dauer from the first Veranstaltung; jPanelPie does not exist
		// yet, which setNochZuVerteilen tolerates by checking for null.
		if(jComboBoxVeranstaltung.getItemCount()>0)
			setNochZuVerteilen(((Veranstaltung)jComboBoxVeranstaltung.getSelectedItem()).getNochZuVerteilen());
		else
			setNochZuVerteilen(0);
		Veranstaltung tempVer = (Veranstaltung)jComboBoxVeranstaltung.getSelectedItem();
		// A local dauer shadows the field here; it only sizes the new FensterTerminZeiten, while
		// the field was already set by setNochZuVerteilen.
		int dauer = 0;
		if(tempVer != null)
			dauer = tempVer.getDauer();
		jPanelZeiten = new FensterTerminZeiten(this,nochZuVerteilen,dauer);
		// Needs jPanelZeiten, created on the line before, and table, set by the constructor, to
		// mark the occupied cells.
		setBelegt(getBelegung());
		jPanelGruppe = new FensterGruppeRadio(this);
		jButtonPlan = new MyJButton();
		jButtonVer = new MyJButton();
		jPanelDozent = new FensterDozentRadio(this);
		jPanelPie = new KuchenDiagramm();
		jTextAreaReihe = new JTextArea();
		jLabelTitel1 = new JLabel();
		jTextAreaStandort = new JTextArea();
		jComboBoxStandort = new JComboBox<Standort>();
		comboBoxInhaltInit(jComboBoxStandort);
		jComboBoxRaum = new JComboBox<Raum>();
		comboBoxInhaltInit(jComboBoxRaum);
		jButtonReload = new MyJButton();
		jButtonFarbinfo = new MyJButton();
		jButtonGruppe = new MyJButton();
		jButtonRaumplan = new MyJButton();
		jButtonDozentenplan = new MyJButton();
		jButtonStundenplan = new MyJButton();

		jPopupMenuPlaene.setFont(new Font("Dialog", 1, 10));

		// Null layout: each component below is placed with setBounds, so moving one means editing
		// its numbers by hand.
		getContentPane().setLayout(null);

		// Closing through the title bar disposes the frame and fires windowClosed, which the
		// listener below routes into closeWindow, deregistering the observer and clearing the
		// instance.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Termin erstellen");
		setFont(new Font("Arial", 0, 10));
		setResizable(false);
		addWindowListener(new WindowAdapter() {
			public void windowClosed(WindowEvent evt) {
				formWindowClosed(evt);
			}
		});

		jLabelTitel.setFont(new Font("Arial", 1, 12));
		jLabelTitel.setText("Veranstaltung");
		jLabelTitel.setToolTipText("");
		getContentPane().add(jLabelTitel);
		jLabelTitel.setBounds(10, 20, 150, 15);

		jButtonReihe.setIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/infoEnable.gif")));
		jButtonReihe.setToolTipText("Information zur gew\u00e4hlten \nVeranstaltungsreihe anzeigen");
		jButtonReihe.setBorderPainted(false);
		jButtonReihe.setDisabledIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/infoDisable.gif")));
		jButtonReihe.setMargin(new Insets(0, 0, 0, 0));
		jButtonReihe.setRolloverIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/infoRollover.gif")));
		jButtonReihe.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonReiheActionPerformed(evt);
			}
		});

		getContentPane().add(jButtonReihe);
		jButtonReihe.setBounds(210, 20, 20, 20);

		jButtonNeuReihe.setIcon(new ImageIcon(getClass().getResource("/obletia/ui/plan/Icons/neuEnable.gif")));
		jButtonNeuReihe.setToolTipText("Neue Veranstaltungs-\nreihee rstellen");
		jButtonNeuReihe.setBorderPainted(false);
		jButtonNeuReihe.setDisabledIcon(new ImageIcon(getClass().getResource("/obletia/ui/plan/Icons/neuDisable.gif")));
		jButtonNeuReihe.setMargin(new Insets(2, 5, 2, 5));
		jButtonNeuReihe.setRolloverIcon(new ImageIcon(getClass().getResource("/obletia/ui/plan/Icons/neuRollover.gif")));
		jButtonNeuReihe.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonNeuReiheActionPerformed(evt);
			}
		});

		getContentPane().add(jButtonNeuReihe);
		jButtonNeuReihe.setBounds(260, 20, 20, 20);

		jButtonAendernDozent.setIcon(new ImageIcon(getClass().getResource("/obletia/ui/plan/Icons/bearbeitenEnable.gif")));
		jButtonAendernDozent.setToolTipText("Dozent\n\u00e4ndern");
		jButtonAendernDozent.setBorderPainted(false);
		jButtonAendernDozent.setDisabledIcon(new ImageIcon(getClass().getResource("/obletia/ui/plan/Icons/bearbeitenDisable.gif")));
		jButtonAendernDozent.setMargin(new Insets(2, 0, 2, 0));
		jButtonAendernDozent.setRolloverIcon(new ImageIcon(getClass().getResource("/obletia/ui/plan/Icons/bearbeitenRollover.gif")));
		jButtonAendernDozent.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonAendernDozentActionPerformed(evt);
			}
		});

		getContentPane().add(jButtonAendernDozent);
		jButtonAendernDozent.setBounds(410, 440, 20, 20);

		jButtonNeuDozent.setIcon(new ImageIcon(getClass().getResource("/obletia/ui/plan/Icons/neuEnable.gif")));
		jButtonNeuDozent.setToolTipText("Neuen Dozenten\nerstellen");
		jButtonNeuDozent.setBorderPainted(false);
		jButtonNeuDozent.setDisabledIcon(new ImageIcon(getClass().getResource("/obletia/ui/plan/Icons/neuDisable.gif")));
		jButtonNeuDozent.setMargin(new Insets(2, 5, 2, 5));
		jButtonNeuDozent.setRolloverIcon(new ImageIcon(getClass().getResource("/obletia/ui/plan/Icons/neuRollover.gif")));
		jButtonNeuDozent.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonNeuDozentActionPerformed(evt);
			}
		});

		getContentPane().add(jButtonNeuDozent);
		jButtonNeuDozent.setBounds(390, 440, 20, 20);

		jLabelFakultaet.setFont(new Font("Arial", 1, 12));
		jLabelFakultaet.setText("Studentengruppe und Dozent");
		jLabelFakultaet.setToolTipText("");
		getContentPane().add(jLabelFakultaet);
		jLabelFakultaet.setBounds(10, 440, 230, 15);

		jButtonLoeschenRaum.setIcon(new ImageIcon(getClass().getResource("/obletia/ui/plan/Icons/loeschenEnable.gif")));
		jButtonLoeschenRaum.setToolTipText("Raum\nl\u00f6schen");
		jButtonLoeschenRaum.setBorderPainted(false);
		jButtonLoeschenRaum.setDisabledIcon(new ImageIcon(getClass().getResource("/obletia/ui/plan/Icons/loeschenDisable.gif")));
		jButtonLoeschenRaum.setMargin(new Insets(2, 0, 2, 0));
		jButtonLoeschenRaum.setRolloverIcon(new ImageIcon(getClass().getResource("/obletia/ui/plan/Icons/loeschenRollover.gif")));
		jButtonLoeschenRaum.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonLoeschenRaumActionPerformed(evt);
			}
		});

		getContentPane().add(jButtonLoeschenRaum);
		jButtonLoeschenRaum.setBounds(430, 100, 20, 20);

		jButtonAendernReihe.setIcon(new ImageIcon(getClass().getResource("/obletia/ui/plan/Icons/bearbeitenEnable.gif")));
		jButtonAendernReihe.setToolTipText("Veranstaltungs-\nreihe \u00e4ndern");
		jButtonAendernReihe.setBorderPainted(false);
		jButtonAendernReihe.setDisabledIcon(new ImageIcon(getClass().getResource("/obletia/ui/plan/Icons/bearbeitenDisable.gif")));
		jButtonAendernReihe.setMargin(new Insets(2, 0, 2, 0));
		jButtonAendernReihe.setRolloverIcon(new ImageIcon(getClass().getResource("/obletia/ui/plan/Icons/bearbeitenRollover.gif")));
		jButtonAendernReihe.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonAendernReiheActionPerformed(evt);
			}
		});

		getContentPane().add(jButtonAendernReihe);
		jButtonAendernReihe.setBounds(280, 20, 20, 20);

		jLabelTermine.setFont(new Font("Arial", 1, 12));
		jLabelTermine.setText("Termine");
		getContentPane().add(jLabelTermine);
		jLabelTermine.setBounds(10, 190, 70, 15);

		jButtonLoeschenDozent.setIcon(new ImageIcon(getClass().getResource("/obletia/ui/plan/Icons/loeschenEnable.gif")));
		jButtonLoeschenDozent.setToolTipText("Dozent\nl\u00f6schen");
		jButtonLoeschenDozent.setBorderPainted(false);
		jButtonLoeschenDozent.setDisabledIcon(new ImageIcon(getClass().getResource("/obletia/ui/plan/Icons/loeschenDisable.gif")));
		jButtonLoeschenDozent.setMargin(new Insets(2, 0, 2, 0));
		jButtonLoeschenDozent.setRolloverIcon(new ImageIcon(getClass().getResource("/obletia/ui/plan/Icons/loeschenRollover.gif")));
		jButtonLoeschenDozent.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonLoeschenDozentActionPerformed(evt);
			}
		});

		getContentPane().add(jButtonLoeschenDozent);
		jButtonLoeschenDozent.setBounds(430, 440, 20, 20);

		jButtonAbbrechen.setFont(new Font("Arial", 1, 12));
		jButtonAbbrechen.setText("Abbrechen");
		jButtonAbbrechen.setToolTipText("Schliesst das Fenster\nohne zu speichern");
		jButtonAbbrechen.setMargin(new Insets(2, 2, 2, 2));
		jButtonAbbrechen.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonAbbrechenActionPerformed(evt);
			}
		});

		getContentPane().add(jButtonAbbrechen);
		jButtonAbbrechen.setBounds(330, 630, 115, 25);

		jButtonLoeschenGruppe.setIcon(new ImageIcon(getClass().getResource("/obletia/ui/plan/Icons/loeschenEnable.gif")));
		jButtonLoeschenGruppe.setToolTipText("Gruppe\nl\u00f6schen");
		jButtonLoeschenGruppe.setBorderPainted(false);
		jButtonLoeschenGruppe.setDisabledIcon(new ImageIcon(getClass().getResource("/obletia/ui/plan/Icons/loeschenDisable.gif")));
		jButtonLoeschenGruppe.setMargin(new Insets(2, 0, 2, 0));
		jButtonLoeschenGruppe.setRolloverIcon(new ImageIcon(getClass().getResource("/obletia/ui/plan/Icons/loeschenRollover.gif")));
		jButtonLoeschenGruppe.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonLoeschenGruppeActionPerformed(evt);
			}
		});

		getContentPane().add(jButtonLoeschenGruppe);
		jButtonLoeschenGruppe.setBounds(300, 440, 20, 20);

		jButtonAendernGruppe.setIcon(new ImageIcon(getClass().getResource("/obletia/ui/plan/Icons/bearbeitenEnable.gif")));
		jButtonAendernGruppe.setToolTipText("Gruppe\n\u00e4ndern");
		jButtonAendernGruppe.setBorderPainted(false);
		jButtonAendernGruppe.setDisabledIcon(new ImageIcon(getClass().getResource("/obletia/ui/plan/Icons/bearbeitenDisable.gif")));
		jButtonAendernGruppe.setMargin(new Insets(2, 0, 2, 0));
		jButtonAendernGruppe.setRolloverIcon(new ImageIcon(getClass().getResource("/obletia/ui/plan/Icons/bearbeitenRollover.gif")));
		jButtonAendernGruppe.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonAendernGruppeActionPerformed(evt);
			}
		});

		getContentPane().add(jButtonAendernGruppe);
		jButtonAendernGruppe.setBounds(280, 440, 20, 20);

		jButtonLoeschenReihe.setIcon(new ImageIcon(getClass().getResource("/obletia/ui/plan/Icons/loeschenEnable.gif")));
		jButtonLoeschenReihe.setToolTipText("Veranstaltungs-\nreihe l\u00f6schen");
		jButtonLoeschenReihe.setBorderPainted(false);
		jButtonLoeschenReihe.setDisabledIcon(new ImageIcon(getClass().getResource("/obletia/ui/plan/Icons/loeschenDisable.gif")));
		jButtonLoeschenReihe.setMargin(new Insets(2, 0, 2, 0));
		jButtonLoeschenReihe.setRolloverIcon(new ImageIcon(getClass().getResource("/obletia/ui/plan/Icons/loeschenRollover.gif")));
		jButtonLoeschenReihe.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonLoeschenReiheActionPerformed(evt);
			}
		});

		getContentPane().add(jButtonLoeschenReihe);
		jButtonLoeschenReihe.setBounds(300, 20, 20, 20);

		jButtonNeuGruppe.setIcon(new ImageIcon(getClass().getResource("/obletia/ui/plan/Icons/neuEnable.gif")));
		jButtonNeuGruppe.setToolTipText("Neuen Gruppe\nerstellen");
		jButtonNeuGruppe.setBorderPainted(false);
		jButtonNeuGruppe.setDisabledIcon(new ImageIcon(getClass().getResource("/obletia/ui/plan/Icons/neuDisable.gif")));
		jButtonNeuGruppe.setMargin(new Insets(2, 5, 2, 5));
		jButtonNeuGruppe.setRolloverIcon(new ImageIcon(getClass().getResource("/obletia/ui/plan/Icons/neuRollover.gif")));
		jButtonNeuGruppe.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonNeuGruppeActionPerformed(evt);
			}
		});

		getContentPane().add(jButtonNeuGruppe);
		jButtonNeuGruppe.setBounds(260, 440, 20, 20);

		jButtonSpeichern.setFont(new Font("Arial", 1, 12));
		jButtonSpeichern.setText("Aendern");
		jButtonSpeichern.setToolTipText("Speichert Aenderungen ab\nund schliesst das Fenster");
		jButtonSpeichern.setMargin(new Insets(2, 2, 2, 2));
		jButtonSpeichern.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonSpeichernActionPerformed(evt);
			}
		});

		getContentPane().add(jButtonSpeichern);
		jButtonSpeichern.setBounds(210, 630, 115, 25);

		jButtonRaum.setIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/infoEnable.gif")));
		jButtonRaum.setToolTipText("Information zum\ngew\u00e4hlten Raum\nanzeigen");
		jButtonRaum.setBorderPainted(false);
		jButtonRaum.setDisabledIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/infoDisable.gif")));
		jButtonRaum.setMargin(new Insets(0, 0, 0, 0));
		jButtonRaum.setRolloverIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/infoRollover.gif")));
		jButtonRaum.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonRaumActionPerformed(evt);
			}
		});

		getContentPane().add(jButtonRaum);
		jButtonRaum.setBounds(340, 100, 20, 20);

		jButtonHilfe.setFont(new Font("Arial", 1, 12));
		jButtonHilfe.setIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hilfeEnabled.gif")));
		jButtonHilfe.setToolTipText("Ruft die Hilfe auf");
		jButtonHilfe.setMargin(new Insets(0, 0, 0, 0));
		jButtonHilfe.setPressedIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hilfePressed.gif")));
		jButtonHilfe.setRolloverIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hilfeRollover.gif")));
		jButtonHilfe.setRolloverSelectedIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hilfePressed.gif")));
		jButtonHilfe.setSelectedIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hilfeRollover.gif")));
		jButtonHilfe.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonHilfeActionPerformed(evt);
			}
		});

		getContentPane().add(jButtonHilfe);
		jButtonHilfe.setBounds(170, 630, 25, 25);

		jButtonStandort.setIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/infoEnable.gif")));
		jButtonStandort.setToolTipText("Information zum \ngew\u00e4hlten Standort \nanzeigen");
		jButtonStandort.setBorderPainted(false);
		jButtonStandort.setDisabledIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/infoDisable.gif")));
		jButtonStandort.setMargin(new Insets(0, 0, 0, 0));
		jButtonStandort.setRolloverIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/infoRollover.gif")));
		jButtonStandort.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonStandortActionPerformed(evt);
			}
		});

		getContentPane().add(jButtonStandort);
		jButtonStandort.setBounds(210, 100, 20, 20);

		jButtonLoeschenStandort.setIcon(new ImageIcon(getClass().getResource("/obletia/ui/plan/Icons/loeschenEnable.gif")));
		jButtonLoeschenStandort.setToolTipText("Standort\nl\u00f6schen");
		jButtonLoeschenStandort.setBorderPainted(false);
		jButtonLoeschenStandort.setDisabledIcon(new ImageIcon(getClass().getResource("/obletia/ui/plan/Icons/loeschenDisable.gif")));
		jButtonLoeschenStandort.setMargin(new Insets(2, 0, 2, 0));
		jButtonLoeschenStandort.setRolloverIcon(new ImageIcon(getClass().getResource("/obletia/ui/plan/Icons/loeschenRollover.gif")));
		jButtonLoeschenStandort.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonLoeschenStandortActionPerformed(evt);
			}
		});

		getContentPane().add(jButtonLoeschenStandort);
		jButtonLoeschenStandort.setBounds(300, 100, 20, 20);

		jButtonHinzu.setFont(new Font("Arial", 1, 12));
		jButtonHinzu.setIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hinzuEnabled.gif")));
		jButtonHinzu.setToolTipText("F\u00fchrt \u00c4nderungen aus\nohne das Fenster zu \nschlie\u00dfen");
		jButtonHinzu.setAlignmentX(0.5F);
		jButtonHinzu.setMargin(new Insets(0, 0, 0, 0));
		jButtonHinzu.setPressedIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hinzuPressed.gif")));
		jButtonHinzu.setRolloverIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hinzuRollover.gif")));
		jButtonHinzu.setRolloverSelectedIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hinzuPressed.gif")));
		jButtonHinzu.setSelectedIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hinzuRollover.gif")));
		jButtonHinzu.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonHinzuActionPerformed(evt);
			}
		});

		getContentPane().add(jButtonHinzu);
		jButtonHinzu.setBounds(80, 630, 25, 25);

		jButtonAendernStandort.setIcon(new ImageIcon(getClass().getResource("/obletia/ui/plan/Icons/bearbeitenEnable.gif")));
		jButtonAendernStandort.setToolTipText("Standort\n\u00e4ndern");
		jButtonAendernStandort.setBorderPainted(false);
		jButtonAendernStandort.setDisabledIcon(new ImageIcon(getClass().getResource("/obletia/ui/plan/Icons/bearbeitenDisable.gif")));
		jButtonAendernStandort.setMargin(new Insets(2, 0, 2, 0));
		jButtonAendernStandort.setRolloverIcon(new ImageIcon(getClass().getResource("/obletia/ui/plan/Icons/bearbeitenRollover.gif")));
		jButtonAendernStandort.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonAendernStandortActionPerformed(evt);
			}
		});

		getContentPane().add(jButtonAendernStandort);
		jButtonAendernStandort.setBounds(280, 100, 20, 20);

		jButtonVor.setFont(new Font("Arial", 1, 12));
		jButtonVor.setIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/vorEnabled.gif")));
		jButtonVor.setToolTipText("Speichert die Aenderungen und \nspringt zum naechsten Dozenten");
		jButtonVor.setBorder(new MatteBorder(new Insets(1, 0, 1, 1), new Color(153, 153, 153)));
		jButtonVor.setMargin(new Insets(0, 0, 0, 0));
		jButtonVor.setPressedIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/vorPressed.gif")));
		jButtonVor.setRolloverIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/vorRollover.gif")));
		jButtonVor.setRolloverSelectedIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/vorPressed.gif")));
		jButtonVor.setSelectedIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/vorRollover.gif")));
		jButtonVor.setEnabled(false);
		getContentPane().add(jButtonVor);
		jButtonVor.setBounds(40, 630, 25, 25);

		jButtonAendernVeranstaltung.setIcon(new ImageIcon(getClass().getResource("/obletia/ui/plan/Icons/bearbeitenEnable.gif")));
		jButtonAendernVeranstaltung.setToolTipText("Veranstaltung\naendern");
		jButtonAendernVeranstaltung.setBorderPainted(false);
		jButtonAendernVeranstaltung.setDisabledIcon(new ImageIcon(getClass().getResource("/obletia/ui/plan/Icons/bearbeitenDisable.gif")));
		jButtonAendernVeranstaltung.setMargin(new Insets(2, 0, 2, 0));
		jButtonAendernVeranstaltung.setRolloverIcon(new ImageIcon(getClass().getResource("/obletia/ui/plan/Icons/bearbeitenRollover.gif")));
		jButtonAendernVeranstaltung.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonAendernVeranstaltungActionPerformed(evt);
			}
		});

		getContentPane().add(jButtonAendernVeranstaltung);
		jButtonAendernVeranstaltung.setBounds(410, 20, 20, 20);

		jButtonNeuStandort.setIcon(new ImageIcon(getClass().getResource("/obletia/ui/plan/Icons/neuEnable.gif")));
		jButtonNeuStandort.setToolTipText("Neuen Standort\nerstellen");
		jButtonNeuStandort.setBorderPainted(false);
		jButtonNeuStandort.setDisabledIcon(new ImageIcon(getClass().getResource("/obletia/ui/plan/Icons/neuDisable.gif")));
		jButtonNeuStandort.setMargin(new Insets(2, 5, 2, 5));
		jButtonNeuStandort.setRolloverIcon(new ImageIcon(getClass().getResource("/obletia/ui/plan/Icons/neuRollover.gif")));
		jButtonNeuStandort.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonNeuStandortActionPerformed(evt);
			}
		});

		getContentPane().add(jButtonNeuStandort);
		jButtonNeuStandort.setBounds(260, 100, 20, 20);

		jButtonDozent.setIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/infoEnable.gif")));
		jButtonDozent.setToolTipText("Information zum\ngew\u00e4hlten Dozenten\nanzeigen");
		jButtonDozent.setBorderPainted(false);
		jButtonDozent.setDisabledIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/infoDisable.gif")));
		jButtonDozent.setMargin(new Insets(0, 0, 0, 0));
		jButtonDozent.setRolloverIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/infoRollover.gif")));
		jButtonDozent.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonDozentActionPerformed(evt);
			}
		});

		getContentPane().add(jButtonDozent);
		jButtonDozent.setBounds(340, 440, 20, 20);

		jButtonAendernRaum.setIcon(new ImageIcon(getClass().getResource("/obletia/ui/plan/Icons/bearbeitenEnable.gif")));
		jButtonAendernRaum.setToolTipText("Raum\n\u00e4ndern");
		jButtonAendernRaum.setBorderPainted(false);
		jButtonAendernRaum.setDisabledIcon(new ImageIcon(getClass().getResource("/obletia/ui/plan/Icons/bearbeitenDisable.gif")));
		jButtonAendernRaum.setMargin(new Insets(2, 0, 2, 0));
		jButtonAendernRaum.setRolloverIcon(new ImageIcon(getClass().getResource("/obletia/ui/plan/Icons/bearbeitenRollover.gif")));
		jButtonAendernRaum.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonAendernRaumActionPerformed(evt);
			}
		});

		getContentPane().add(jButtonAendernRaum);
		jButtonAendernRaum.setBounds(410, 100, 20, 20);

		jButtonZurueck.setFont(new Font("Arial", 1, 12));
		jButtonZurueck.setIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/zurueckEnabled.gif")));
		jButtonZurueck.setToolTipText("Speichert die Aenderungen und \nspringt zum vorherigen Dozenten");
		jButtonZurueck.setBorder(new MatteBorder(new Insets(1, 1, 1, 0), new Color(153, 153, 153)));
		jButtonZurueck.setMargin(new Insets(0, 0, 0, 0));
		jButtonZurueck.setPressedIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/zurueckPressed.gif")));
		jButtonZurueck.setRolloverIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/zurueckRollover.gif")));
		jButtonZurueck.setRolloverSelectedIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/zurueckPressed.gif")));
		jButtonZurueck.setSelectedIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/zurueckRollover.gif")));
		jButtonZurueck.setEnabled(false);
		getContentPane().add(jButtonZurueck);
		jButtonZurueck.setBounds(15, 630, 25, 25);

		jButtonNeuVeranstaltung.setIcon(new ImageIcon(getClass().getResource("/obletia/ui/plan/Icons/neuEnable.gif")));
		jButtonNeuVeranstaltung.setToolTipText("Neue Veranstaltung\nerstellen");
		jButtonNeuVeranstaltung.setBorderPainted(false);
		jButtonNeuVeranstaltung.setDisabledIcon(new ImageIcon(getClass().getResource("/obletia/ui/plan/Icons/neuDisable.gif")));
		jButtonNeuVeranstaltung.setMargin(new Insets(2, 5, 2, 5));
		jButtonNeuVeranstaltung.setRolloverIcon(new ImageIcon(getClass().getResource("/obletia/ui/plan/Icons/neuRollover.gif")));
		jButtonNeuVeranstaltung.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonNeuVeranstaltungActionPerformed(evt);
			}
		});

		getContentPane().add(jButtonNeuVeranstaltung);
		jButtonNeuVeranstaltung.setBounds(390, 20, 20, 20);

		jButtonNeuRaum.setIcon(new ImageIcon(getClass().getResource("/obletia/ui/plan/Icons/neuEnable.gif")));
		jButtonNeuRaum.setToolTipText("Neuen Raum \nerstellen");
		jButtonNeuRaum.setBorderPainted(false);
		jButtonNeuRaum.setDisabledIcon(new ImageIcon(getClass().getResource("/obletia/ui/plan/Icons/neuDisable.gif")));
		jButtonNeuRaum.setMargin(new Insets(2, 5, 2, 5));
		jButtonNeuRaum.setRolloverIcon(new ImageIcon(getClass().getResource("/obletia/ui/plan/Icons/neuRollover.gif")));
		jButtonNeuRaum.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonNeuRaumActionPerformed(evt);
			}
		});

		getContentPane().add(jButtonNeuRaum);
		jButtonNeuRaum.setBounds(390, 100, 20, 20);

		jButtonErhoehen.setIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/erhoehenEnable.gif")));
		jButtonErhoehen.setToolTipText("SWS der ausgew\u00e4hlten\nVeranstaltung erh\u00f6hen");
		jButtonErhoehen.setBorderPainted(false);
		jButtonErhoehen.setMargin(new Insets(0, 0, 0, 0));
		jButtonErhoehen.setRolloverIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/erhoehenRollover.gif")));
		jButtonErhoehen.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonErhoehenActionPerformed(evt);
			}
		});

		getContentPane().add(jButtonErhoehen);
		jButtonErhoehen.setBounds(120, 270, 20, 20);

		jTextArea.setBackground(new Color(204, 204, 204));
		jTextArea.setEditable(false);
		jTextArea.setFont(new Font("Dialog", 0, 10));
		jTextArea.setText("Sie haben alle Semester-\nwochenstunden dieser \nVeranstaltung verteilt.\nWenn sie mehr verteilen \nmoechten. erh\u00f6hen \nSiebitte die Stunden \ndieser Veranstaltung.");
		jTextArea.setOpaque(false);
		getContentPane().add(jTextArea);
		jTextArea.setBounds(20, 210, 130, 207);

		jTextAreaInfo.setBackground(new Color(204, 204, 204));
		jTextAreaInfo.setEditable(false);
		jTextAreaInfo.setFont(new Font("Dialog", 0, 10));
		jTextAreaInfo.setText("Linke Maustaste setzt /\nentfernt Termine.\nRechte Maustast zeigt\nWarnungen an.");
		jTextAreaInfo.setOpaque(false);
		getContentPane().add(jTextAreaInfo);
		jTextAreaInfo.setBounds(20, 210, 130, 207);

		jTextAreaZusatz.setBackground(new Color(204, 204, 204));
		jTextAreaZusatz.setEditable(false);
		jTextAreaZusatz.setFont(new Font("Dialog", 0, 10));
		jTextAreaZusatz.setText("Dozent und Studenten-\ngruppe bestimmen\nzusammen mit der\nVeranstaltung und dem\nRaum die Termine, die \nSie bearbeiten k\u00f6nnen.");
		jTextAreaZusatz.setOpaque(false);
		getContentPane().add(jTextAreaZusatz);
		jTextAreaZusatz.setBounds(20, 460, 130, 150);

		jButtonLoeschenVeranstaltung.setIcon(new ImageIcon(getClass().getResource("/obletia/ui/plan/Icons/loeschenEnable.gif")));
		jButtonLoeschenVeranstaltung.setToolTipText("Veranstaltung\nl\u00f6schen");
		jButtonLoeschenVeranstaltung.setBorderPainted(false);
		jButtonLoeschenVeranstaltung.setDisabledIcon(new ImageIcon(getClass().getResource("/obletia/ui/plan/Icons/loeschenDisable.gif")));
		jButtonLoeschenVeranstaltung.setMargin(new Insets(2, 0, 2, 0));
		jButtonLoeschenVeranstaltung.setRolloverIcon(new ImageIcon(getClass().getResource("/obletia/ui/plan/Icons/loeschenRollover.gif")));
		jButtonLoeschenVeranstaltung.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonLoeschenVeranstaltungActionPerformed(evt);
			}
		});

		getContentPane().add(jButtonLoeschenVeranstaltung);
		jButtonLoeschenVeranstaltung.setBounds(430, 20, 20, 20);

		jComboBoxReihe.setFont(new Font("Arial", 0, 12));
		jComboBoxReihe.setMaximumRowCount(10);
		jComboBoxReihe.setToolTipText("Veranstaltungreihe\ndieses Termins");
		jComboBoxReihe.setAutoscrolls(true);
		jComboBoxReihe.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				jComboBoxReiheItemStateChanged(evt);
			}
		});

		getContentPane().add(jComboBoxReihe);
		jComboBoxReihe.setBounds(210, 40, 110, 20);

		jComboBoxVeranstaltung.setFont(new Font("Arial", 0, 12));
		jComboBoxVeranstaltung.setMaximumRowCount(10);
		jComboBoxVeranstaltung.setToolTipText("Veranstaltung \ndieses Termins");
		jComboBoxVeranstaltung.setAutoscrolls(true);
		jComboBoxVeranstaltung.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				jComboBoxVeranstaltungItemStateChanged(evt);
			}
		});

		getContentPane().add(jComboBoxVeranstaltung);
		jComboBoxVeranstaltung.setBounds(340, 40, 110, 20);

		jPanelZeiten.setBackground(new Color(255, 255, 255));
		getContentPane().add(jPanelZeiten);
		jPanelZeiten.setBounds(210, 190, 240, 227);

		getContentPane().add(jPanelGruppe);
		jPanelGruppe.setBounds(210, 460, 110, 150);

		jButtonPlan.setIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/extensionEnable.gif")));
		jButtonPlan.setToolTipText("Plan wechseln");
		jButtonPlan.setBorderPainted(false);
		jButtonPlan.setDisabledIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/extensionDisable.gif")));
		jButtonPlan.setMargin(new Insets(0, 0, 0, 0));
		jButtonPlan.setRolloverIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/extensionRollover.gif")));
		jButtonPlan.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonPlanActionPerformed(evt);
			}
		});

		getContentPane().add(jButtonPlan);
		jButtonPlan.setBounds(65, 186, 20, 20);

		jButtonVer.setIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/infoEnable.gif")));
		jButtonVer.setToolTipText("Information zur gew\u00e4hlten \nVeranstaltung anzeigen");
		jButtonVer.setBorderPainted(false);
		jButtonVer.setDisabledIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/infoDisable.gif")));
		jButtonVer.setMargin(new Insets(0, 0, 0, 0));
		jButtonVer.setRolloverIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/infoRollover.gif")));
		jButtonVer.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonVerActionPerformed(evt);
			}
		});

		getContentPane().add(jButtonVer);
		jButtonVer.setBounds(340, 20, 20, 20);

		getContentPane().add(jPanelDozent);
		jPanelDozent.setBounds(340, 460, 110, 150);

		// The pie is only drawn, never used for input; it paints from the outer fields dauer and
		// nochZuVerteilen.
		jPanelPie.setEnabled(false);
		getContentPane().add(jPanelPie);
		jPanelPie.setBounds(150, 210, 60, 50);

		jTextAreaReihe.setBackground(new Color(204, 204, 204));
		jTextAreaReihe.setEditable(false);
		jTextAreaReihe.setFont(new Font("Dialog", 0, 10));
		jTextAreaReihe.setText("Die Reihe bestimmt,\nwelche Veranstaltungen \nsie ausw\u00e4hlen k\u00f6nnen.");
		jTextAreaReihe.setOpaque(false);
		getContentPane().add(jTextAreaReihe);
		jTextAreaReihe.setBounds(20, 40, 130, 50);

		jLabelTitel1.setFont(new Font("Arial", 1, 12));
		jLabelTitel1.setText("Raum");
		jLabelTitel1.setToolTipText("");
		getContentPane().add(jLabelTitel1);
		jLabelTitel1.setBounds(10, 100, 150, 15);

		jTextAreaStandort.setBackground(new Color(204, 204, 204));
		jTextAreaStandort.setEditable(false);
		jTextAreaStandort.setFont(new Font("Dialog", 0, 10));
		jTextAreaStandort.setText("Der Standort bestimmt,\nwelche R\u00e4ume sie \nausw\u00e4hlen k\u00f6nnen.");
		jTextAreaStandort.setOpaque(false);
		getContentPane().add(jTextAreaStandort);
		jTextAreaStandort.setBounds(20, 120, 130, 50);

		jComboBoxStandort.setFont(new Font("Arial", 0, 12));
		jComboBoxStandort.setMaximumRowCount(10);
		jComboBoxStandort.setToolTipText("Standort\ndieses Termins");
		jComboBoxStandort.setAutoscrolls(true);
		jComboBoxStandort.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				jComboBoxStandortItemStateChanged(evt);
			}
		});

		getContentPane().add(jComboBoxStandort);
		jComboBoxStandort.setBounds(210, 120, 110, 20);

		jComboBoxRaum.setFont(new Font("Arial", 0, 12));
		jComboBoxRaum.setMaximumRowCount(10);
		jComboBoxRaum.setToolTipText("Raum dieses Termins");
		jComboBoxRaum.setAutoscrolls(true);
		jComboBoxRaum.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				jComboBoxRaumItemStateChanged(evt);
			}
		});

		getContentPane().add(jComboBoxRaum);
		jComboBoxRaum.setBounds(340, 120, 110, 20);

		// This button's icons are set in the constructor, and only outside the Aqua look.
		jButtonReload.setToolTipText("Neuladen des\nFensterinhalts");
		jButtonReload.setMargin(new Insets(0, 0, 0, 0));
		jButtonReload.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonReloadActionPerformed(evt);
			}
		});

		getContentPane().add(jButtonReload);
		jButtonReload.setBounds(120, 630, 25, 25);

		jButtonFarbinfo.setIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/infoEnable.gif")));
		jButtonFarbinfo.setToolTipText("Information\nzu den Farben");
		jButtonFarbinfo.setBorderPainted(false);
		jButtonFarbinfo.setDisabledIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/infoDisable.gif")));
		jButtonFarbinfo.setMargin(new Insets(0, 0, 0, 0));
		jButtonFarbinfo.setRolloverIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/infoRollover.gif")));
		jButtonFarbinfo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonFarbinfoActionPerformed(evt);
			}
		});

		getContentPane().add(jButtonFarbinfo);
		jButtonFarbinfo.setBounds(210, 170, 20, 20);

		jButtonGruppe.setIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/infoEnable.gif")));
		jButtonGruppe.setToolTipText("Information zur \ngew\u00e4hlten Gruppe \nanzeigen");
		jButtonGruppe.setBorderPainted(false);
		jButtonGruppe.setDisabledIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/infoDisable.gif")));
		jButtonGruppe.setMargin(new Insets(0, 0, 0, 0));
		jButtonGruppe.setRolloverIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/infoRollover.gif")));
		jButtonGruppe.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonGruppeActionPerformed(evt);
			}
		});

		getContentPane().add(jButtonGruppe);
		jButtonGruppe.setBounds(210, 440, 20, 20);

		jButtonRaumplan.setIcon(new ImageIcon(getClass().getResource("/obletia/ui/hauptfenster/icons/raumplan.gif")));
		jButtonRaumplan.setToolTipText("Neuen Dozentenplan\n\u00f6ffnen");
		jButtonRaumplan.setBorderPainted(false);
		jButtonRaumplan.setMargin(new Insets(2, 0, 2, 0));
		jButtonRaumplan.setRolloverIcon(new ImageIcon(getClass().getResource("/obletia/ui/hauptfenster/icons/raumplanRollover.gif")));
		jButtonRaumplan.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonRaumplanActionPerformed(evt);
			}
		});

		getContentPane().add(jButtonRaumplan);
		jButtonRaumplan.setBounds(430, 170, 20, 20);

		jButtonDozentenplan.setIcon(new ImageIcon(getClass().getResource("/obletia/ui/hauptfenster/icons/dozentenplan.gif")));
		jButtonDozentenplan.setToolTipText("Neuen Raumplan\n\u00f6ffnen");
		jButtonDozentenplan.setBorderPainted(false);
		jButtonDozentenplan.setMargin(new Insets(2, 0, 2, 0));
		jButtonDozentenplan.setRolloverIcon(new ImageIcon(getClass().getResource("/obletia/ui/hauptfenster/icons/dozentenplanRollover.gif")));
		jButtonDozentenplan.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonDozentenplanActionPerformed(evt);
			}
		});

		getContentPane().add(jButtonDozentenplan);
		jButtonDozentenplan.setBounds(410, 170, 20, 20);

		jButtonStundenplan.setIcon(new ImageIcon(getClass().getResource("/obletia/ui/hauptfenster/icons/stundenplan.gif")));
		jButtonStundenplan.setToolTipText("Neuen Stundenplan\n\u00f6ffnen");
		jButtonStundenplan.setBorderPainted(false);
		jButtonStundenplan.setMargin(new Insets(2, 5, 2, 5));
		jButtonStundenplan.setRolloverIcon(new ImageIcon(getClass().getResource("/obletia/ui/hauptfenster/icons/stundenplanRollover.gif")));
		jButtonStundenplan.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonStundenplanActionPerformed(evt);
			}
		});

		getContentPane().add(jButtonStundenplan);
		jButtonStundenplan.setBounds(390, 170, 20, 20);

		// The fixed 470x700 size and the centring below replace whatever pack computed; the
		// constructor then moves the window once more.
		pack();

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		setSize(new java.awt.Dimension(470, 700));
		// Centred: on a 1920x1080 screen this gives x=(1920-470)/2=725 and y=(1080-700)/2=190.
		setLocation(((screenSize.width - 470) / 2), ((screenSize.height - 700) / 2));
	}//GEN-END:initComponents
	
	/**
	 * Opens a plan window (InitTabelle code 2) only while the delete-room button is enabled, which
	 * setButtonRaum switches together with this button, and places it with planAnpassen.
	 */
	private void jButtonRaumplanActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonRaumplanActionPerformed
		if(jButtonLoeschenRaum.isEnabled()){
			InitTabelle itb = new InitTabelle(2, parent);
			planAnpassen(itb);
		}
	}//GEN-LAST:event_jButtonRaumplanActionPerformed
	
	/**
	 * Same pattern for Dozenten: the delete-Dozent button and this one are switched together by
	 * setButtonDozent, so a plan opens only while a real Dozent is listed.
	 */
	private void jButtonDozentenplanActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonDozentenplanActionPerformed
		if(jButtonLoeschenDozent.isEnabled()){
			InitTabelle itb = new InitTabelle(1, parent);
			planAnpassen(itb);
		}
	}//GEN-LAST:event_jButtonDozentenplanActionPerformed
	
	/**
	 * Same pattern for groups, with setButtonGruppe switching the delete-group button and this one
	 * together.
	 */
	private void jButtonStundenplanActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonStundenplanActionPerformed
		if(jButtonLoeschenGruppe.isEnabled()){
			InitTabelle itb = new InitTabelle(0, parent);
			planAnpassen(itb);
		}
	}//GEN-LAST:event_jButtonStundenplanActionPerformed
	
	/**
	 * With exactly one group in the panel it shows that group's information, or a '- leere Gruppe
	 * -' label when the choice is null or the placeholder. Otherwise it offers a menu with one
	 * entry per real group; placeholder groups get no entry, and an empty panel leads to an empty
	 * menu.
	 */
	private void jButtonGruppeActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonGruppeActionPerformed
		StudentenGruppe[] ageantwortet =((FensterGruppeRadio)jPanelGruppe).getGruppen();
		if (ageantwortet.length==1){
			StudentenGruppe agewaehlt = ((FensterGruppeRadio)jPanelGruppe).getWahl(); 
			if ((agewaehlt!=null)
			&&(!agewaehlt.getBezeichnung().startsWith("- keine Gruppe -"))){
			    // getThis stands in for this so the same call also works inside the anonymous
			    // listeners below, where this is the listener.
			    new FensterObjektInformation (agewaehlt,true).show(getThis(), jButtonGruppe.getX(), jButtonGruppe.getY());
			}
			else{
			    JPopupMenu pop=new JPopupMenu();
			    pop.add(new JLabel("- leere Gruppe -"));
			    pop.show(getThis(), jButtonGruppe.getX(), jButtonGruppe.getY());	
			}
		}
		else {
		    JPopupMenu popo= new JPopupMenu();
		    JMenuItem[] imenu= new JMenuItem[ageantwortet.length];
		    for (int i1=0;i1<imenu.length;i1++){
		    // A final copy so the anonymous listener can show this group's information when the
		    // entry is clicked later.
		    final StudentenGruppe age=ageantwortet[i1];
		    if (!age.getBezeichnung().startsWith("- keine Gruppe -")){
		        imenu[i1]=new JMenuItem(
		            age.getBezeichnung()+" "+age.getGruppenSemester()+". Semester");
		        imenu[i1].addActionListener(new ActionListener(){
		            public void actionPerformed(ActionEvent event){
		            	new FensterObjektInformation(age,true)
			    			.show(getThis(), jButtonGruppe.getX(), jButtonGruppe.getY());	
		            }	
		        });
		     popo.add(imenu[i1]);
		     }	
		    }
		    popo.show(this, jButtonGruppe.getX(), jButtonGruppe.getY());	
		}
	}//GEN-LAST:event_jButtonGruppeActionPerformed
	
	private void formWindowClosed(WindowEvent evt) {//GEN-FIRST:event_formWindowClosed
		closeWindow();
	}//GEN-LAST:event_formWindowClosed
	
	/**
	 * Shows the colour legend (FarbenText) in a popup at the info button. Escape on the legend,
	 * the popup or the button hides it; the listeners read the pop field, and one more listener is
	 * added to the button on each click.
	 */
	private void jButtonFarbinfoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonFarbinfoActionPerformed
		JPanel aufschrift =new FarbenText();
		pop=new JPopupMenu();
		pop.add(aufschrift);
		aufschrift.grabFocus();
		aufschrift.addKeyListener(new KeyAdapter(){
			public void keyReleased(KeyEvent event){
				if (event.getKeyCode() == KeyEvent.VK_ESCAPE)
					pop.setVisible(false);
			}
		});
		pop.addKeyListener(new KeyAdapter(){
			public void keyReleased(KeyEvent event){
				if (event.getKeyCode() == KeyEvent.VK_ESCAPE)
					pop.setVisible(false);
			}
		});
		jButtonFarbinfo.addKeyListener(new KeyAdapter(){
			public void keyReleased(KeyEvent event){
				if (event.getKeyCode() == KeyEvent.VK_ESCAPE)
					pop.setVisible(false);
			}
		});
		
		pop.show(this, jButtonFarbinfo.getX(), jButtonFarbinfo.getY());
	}//GEN-LAST:event_jButtonFarbinfoActionPerformed
	
	private void jButtonReloadActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonReloadActionPerformed
		updateAll();
	}//GEN-LAST:event_jButtonReloadActionPerformed
	
	/**
	 * Asks separately for every real group in the panel and deletes each confirmed one through
	 * parent. When that group is the object of this window's plan, editing is switched off first.
	 * The panel is refreshed afterwards whether or not anything was deleted.
	 */
	private void jButtonLoeschenGruppeActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonLoeschenGruppeActionPerformed
		StudentenGruppe[] ageantwortet =((FensterGruppeRadio)jPanelGruppe).getGruppen();
		for (int i1=0;i1<ageantwortet.length;i1++){
			StudentenGruppe age=ageantwortet[i1];
			if ((age!=null)&(!age.getBezeichnung().startsWith("- keine Gruppe -"))){
				FensterJaNein dialog =new FensterJaNein("Wollen Sie\n"+age+"\nwirklich l\u00f6schen?");
				if (dialog.getAntwort()){
					if (table != null && age.equals(table.getObject()))
		                setTableStatus(false);
					parent.loeschen(age);
				}
			}
		}
		((FensterGruppeRadio)jPanelGruppe).setAenderung();
		updateDaten();
	}//GEN-LAST:event_jButtonLoeschenGruppeActionPerformed
	
	/**
	 * The edit window gets the group chosen in the panel through getWahl; updateDaten runs as soon
	 * as show returns.
	 */
	private void jButtonAendernGruppeActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonAendernGruppeActionPerformed
		StudentenGruppe age =((FensterGruppeRadio)jPanelGruppe).getWahl();
		StudentenGruppeAendern.getInstance(parent, age).show();
		updateDaten();
	}//GEN-LAST:event_jButtonAendernGruppeActionPerformed
	
	private void jButtonNeuGruppeActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonNeuGruppeActionPerformed
		// The creation windows receive this frame, which offers addStandort, addReihe, addRaum,
		// addVeranstaltung, addDozent and addGruppe for inserting and selecting a new object.
		StudentenGruppeErstellen.getInstance(parent, this).show();
		updateDaten();
	}//GEN-LAST:event_jButtonNeuGruppeActionPerformed
	
	/**
	 * A different room changes which existing Termine isGleich accepts, so the blocked cells are
	 * recomputed.
	 */
	private void jComboBoxRaumItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_jComboBoxRaumItemStateChanged
		updateDaten();
	}//GEN-LAST:event_jComboBoxRaumItemStateChanged
	
	/**
	 * A new Standort replaces the room list with that Standort's rooms plus the placeholder.
	 */
	private void jComboBoxStandortItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_jComboBoxStandortItemStateChanged
		updateRaum((Standort)jComboBoxStandort.getSelectedItem());
	}//GEN-LAST:event_jComboBoxStandortItemStateChanged
	
	/**
	 * After deletion the Standort list is rebuilt with its first entry selected, which cascades
	 * through updateRaum into updateDaten; the final updateDaten refreshes once more.
	 */
	private void jButtonLoeschenStandortActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonLoeschenStandortActionPerformed
		Standort ort = (Standort)jComboBoxStandort.getSelectedItem();
		if (ort!=null){
			FensterJaNein dialog =new FensterJaNein("Wollen Sie\n"+ort+"\nwirklich l\u00f6schen?");
			if (dialog.getAntwort()){
				if (table != null && ort.equals(table.getObject()))
                    setTableStatus(false);
				parent.loeschen(ort);
				updateStandorte();
				updateDaten();
			}
		}
	}//GEN-LAST:event_jButtonLoeschenStandortActionPerformed
	
	/**
	 * The Standort list is rebuilt with its first entry selected, so the edited Standort does not
	 * stay selected.
	 */
	private void jButtonAendernStandortActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonAendernStandortActionPerformed
		StandortAendern.getInstance(parent,(Standort)jComboBoxStandort.getSelectedItem()).show();
			updateStandorte();
			updateDaten();
	}//GEN-LAST:event_jButtonAendernStandortActionPerformed
	
	private void jButtonNeuStandortActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonNeuStandortActionPerformed
		StandortErstellen.getInstance(parent,this).show();
		updateDaten();
	}//GEN-LAST:event_jButtonNeuStandortActionPerformed
	
	private void jButtonStandortActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonStandortActionPerformed
		JPopupMenu pop=new JPopupMenu();
		if ((Standort)jComboBoxStandort.getSelectedItem()!=null)
			new FensterObjektInformation ((Standort)jComboBoxStandort.getSelectedItem(),true).show(this, jButtonStandort.getX(), jButtonStandort.getY());
		else{
			pop.add(new JLabel("- leerer Standort -"));
			pop.show(this, jButtonStandort.getX(), jButtonStandort.getY());
		}
	}//GEN-LAST:event_jButtonStandortActionPerformed
	
	/**
	 * After deletion updateReihen selects the first remaining Reihe and reloads its
	 * Veranstaltungen.
	 */
	private void jButtonLoeschenReiheActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonLoeschenReiheActionPerformed
		Reihe rahe = (Reihe)jComboBoxReihe.getSelectedItem();
		if (rahe!=null){
			FensterJaNein dialog =new FensterJaNein("Wollen Sie\n"+rahe+"\nwirklich l\u00f6schen?");
			if (dialog.getAntwort()){
				if (table != null && rahe.equals(table.getObject()))
                    setTableStatus(false);
				parent.loeschen(rahe);
				updateReihen();
				updateDaten();
			}
		}
	}//GEN-LAST:event_jButtonLoeschenReiheActionPerformed
	
	private void jButtonAendernReiheActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonAendernReiheActionPerformed
		ReiheAendern.getInstance(parent,(Reihe)jComboBoxReihe.getSelectedItem()).show();
			updateReihen();
			updateDaten();
	}//GEN-LAST:event_jButtonAendernReiheActionPerformed
	
	private void jButtonNeuReiheActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonNeuReiheActionPerformed
		ReiheErstellen.getInstance(parent,this).show();
		updateDaten();
	}//GEN-LAST:event_jButtonNeuReiheActionPerformed
	
	private void jButtonReiheActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonReiheActionPerformed
		JPopupMenu pop=new JPopupMenu();
		if ((Reihe)jComboBoxReihe.getSelectedItem()!=null)
			new FensterObjektInformation (jComboBoxReihe.getSelectedItem(),true).show(this, jButtonReihe.getX(), jButtonReihe.getY());
		else{
			pop.add(new JLabel("- leere Reihe -"));
			pop.show(this, jButtonReihe.getX(), jButtonReihe.getY());
		}
	}//GEN-LAST:event_jButtonReiheActionPerformed
	
	/**
	 * A new Reihe replaces the Veranstaltung list with that Reihe's Veranstaltungen and selects
	 * the first.
	 */
	private void jComboBoxReiheItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_jComboBoxReiheItemStateChanged
		updateVeranstaltungen((Reihe)jComboBoxReihe.getSelectedItem());
	}//GEN-LAST:event_jComboBoxReiheItemStateChanged
	
	/**
	 * Visible only when no hours remain to distribute; opens the edit window for the selected
	 * Veranstaltung and refreshes once show returns.
	 */
	private void jButtonErhoehenActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonErhoehenActionPerformed
		Veranstaltung lesung = (Veranstaltung)jComboBoxVeranstaltung.getSelectedItem();
		VeranstaltungAendern.getInstance(parent,lesung).show();
		updateDaten();
	}//GEN-LAST:event_jButtonErhoehenActionPerformed
	
	/**
	 * After deletion the Veranstaltung combo is refilled for the still selected Reihe, then
	 * updateDaten runs explicitly.
	 */
	private void jButtonLoeschenVeranstaltungActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonLoeschenVeranstaltungActionPerformed
		Veranstaltung lesung = (Veranstaltung)jComboBoxVeranstaltung.getSelectedItem();
		if (lesung!=null){
			FensterJaNein dialog =new FensterJaNein("Wollen Sie\n"+lesung+"\nwirklich l\u00f6schen?");
			if (dialog.getAntwort()){
				if (table != null && lesung.equals(table.getObject()))
                    setTableStatus(false);
				parent.loeschen(lesung);
				comboBoxInhaltInit(jComboBoxVeranstaltung);
				updateDaten();
			}
		}
	}//GEN-LAST:event_jButtonLoeschenVeranstaltungActionPerformed
	
	/**
	 * The placeholder room and an empty room list both show a '- leerer Raum -' label; a real room
	 * replaces the popup with its information popup.
	 */
	private void jButtonRaumActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonRaumActionPerformed
                JPopupMenu pop=new JPopupMenu();
		Raum r =(Raum)jComboBoxRaum.getSelectedItem();
		if (r!=null){
			if(r.getBezeichnung().equals("- kein Raum -"))
				pop.add(new JLabel("- leerer Raum -"));
			else
				pop=new FensterObjektInformation (jComboBoxRaum.getSelectedItem(),true);
		} else
			pop.add(new JLabel("- leerer Raum -"));
	    pop.show(this, jButtonRaum.getX(), jButtonRaum.getY());
	}//GEN-LAST:event_jButtonRaumActionPerformed
	
	/**
	 * Works like the group info button: one Dozent shows its information or a '- leerer Dozent -'
	 * label, several give a menu whose entries read title, first name and name, with the
	 * placeholder left out.
	 */
	private void jButtonDozentActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonDozentActionPerformed
		Dozent[] ageantwortet =((FensterDozentRadio)jPanelDozent).getDozenten();
		if (ageantwortet.length==1){
			Dozent agewaehlt = ((FensterDozentRadio)jPanelDozent).getWahl(); 
			if ((agewaehlt!=null)
			&&(!agewaehlt.getName().equals("- kein Dozent -"))){
			    new FensterObjektInformation (agewaehlt,true).show(getThis(), jButtonDozent.getX(), jButtonDozent.getY());
			}
			else{
			    JPopupMenu pop=new JPopupMenu();
			    pop.add(new JLabel("- leerer Dozent -"));
			    pop.show(getThis(), jButtonDozent.getX(), jButtonDozent.getY());	
			}
		}
		else {
		    JPopupMenu popo= new JPopupMenu();
		    JMenuItem[] imenu= new JMenuItem[ageantwortet.length];
		    for (int i1=0;i1<imenu.length;i1++){
		    final Dozent age=ageantwortet[i1];
		    if (!age.getName().equals("- kein Dozent -")){
		        imenu[i1]=new JMenuItem(
		            age.getTitel()+" "+age.getVorName()+" "+age.getName());
		        imenu[i1].addActionListener(new ActionListener(){
		            public void actionPerformed(ActionEvent event){
		            	new FensterObjektInformation(age,true)
			    			.show(getThis(), jButtonDozent.getX(), jButtonDozent.getY());	
		            }	
		        });
		     popo.add(imenu[i1]);
		     }	
		    }
		    popo.show(this, jButtonDozent.getX(), jButtonDozent.getY());	
		}
		    
	}//GEN-LAST:event_jButtonDozentActionPerformed
	
	/**
	 * Asks separately for every real Dozent in the panel; as with groups, a Dozent that is this
	 * window's plan object switches editing off before parent deletes it.
	 */
	private void jButtonLoeschenDozentActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonLoeschenDozentActionPerformed
		Dozent[] ageantwortet =((FensterDozentRadio)jPanelDozent).getDozenten();
		for (int i1=0;i1<ageantwortet.length;i1++){
			Dozent age=ageantwortet[i1];
			if ((age!=null)&(!age.getName().equals("- kein Dozent -"))){
				FensterJaNein dialog =new FensterJaNein("Wollen Sie\n"+age+"\nwirklich l\u00f6schen?");
				if (dialog.getAntwort()){
					if (table != null && age.equals(table.getObject()))
                        setTableStatus(false);
					parent.loeschen(age);
				}
			}
		}
		((FensterDozentRadio)jPanelDozent).setAenderung();
		updateDaten();
	}//GEN-LAST:event_jButtonLoeschenDozentActionPerformed
	
	/**
	 * The placeholder room cannot be deleted. Afterwards the rooms of the selected Standort are
	 * listed again with the first entry selected.
	 */
	private void jButtonLoeschenRaumActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonLoeschenRaumActionPerformed
		Raum zimmer = (Raum)jComboBoxRaum.getSelectedItem();
		if ((zimmer!=null) && (!(zimmer.getBezeichnung().equals("- kein Raum -")))){
			FensterJaNein dialog =new FensterJaNein("Wollen Sie\n"+zimmer+"\nwirklich l\u00f6schen?");
			if (dialog.getAntwort()){
				if (table != null && zimmer.equals(table.getObject()))
                    setTableStatus(false);				
				parent.loeschen(zimmer);
				updateRaum((Standort)jComboBoxStandort.getSelectedItem());
				updateDaten();
			}
		}
	}//GEN-LAST:event_jButtonLoeschenRaumActionPerformed
	
	/**
	 * The edit window gets the Dozent chosen in the panel through getWahl.
	 */
	private void jButtonAendernDozentActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonAendernDozentActionPerformed
		Dozent agewaehlt= ((FensterDozentRadio)jPanelDozent).getWahl();
		DozentAendern.getInstance(parent, agewaehlt).show();
		updateDaten();
	}//GEN-LAST:event_jButtonAendernDozentActionPerformed
	
	private void jButtonNeuDozentActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonNeuDozentActionPerformed
		DozentErstellen.getInstance(parent,this).show();
		updateDaten();
	}//GEN-LAST:event_jButtonNeuDozentActionPerformed
	
	private void jButtonVerActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonVerActionPerformed
                JPopupMenu pop=new JPopupMenu();
		Veranstaltung vi =(Veranstaltung)jComboBoxVeranstaltung.getSelectedItem();
		if (vi!=null){
			if(vi.getBezeichnung().equals("- keine Veranstaltung -"))
				pop.add(new JLabel("- leere Veranstaltung -"));
			else
				pop=new FensterObjektInformation (jComboBoxVeranstaltung.getSelectedItem(),true);
		} else
			pop.add(new JLabel("- leere Veranstaltung -"));
	    pop.show(this, jButtonVer.getX(), jButtonVer.getY());
	}//GEN-LAST:event_jButtonVerActionPerformed
	
	/**
	 * The plan menu is rebuilt on every click, so it reflects plans opened or closed since, and it
	 * replaces a hint popup left in jPopupMenuPlaene by zeigeNachricht. Rebuilding may also rebind
	 * table as a side effect.
	 */
	private void jButtonPlanActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonPlanActionPerformed
		initPopUp();
		jPopupMenuPlaene.show(this,jButtonPlan.getX(),jButtonPlan.getY()+2*jButtonPlan.getHeight());
	}//GEN-LAST:event_jButtonPlanActionPerformed
	
	private void jButtonAendernRaumActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonAendernRaumActionPerformed
		RaumAendern.getInstance(parent,(Raum)jComboBoxRaum.getSelectedItem()).show();
			updateRaum((Standort)jComboBoxStandort.getSelectedItem());
			updateDaten();
	}//GEN-LAST:event_jButtonAendernRaumActionPerformed
	
	/**
	 * The Veranstaltung list is rebuilt for the selected Reihe, which selects its first entry
	 * rather than the edited one.
	 */
	private void jButtonAendernVeranstaltungActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonAendernVeranstaltungActionPerformed
		VeranstaltungAendern.getInstance(parent,(Veranstaltung)jComboBoxVeranstaltung.getSelectedItem()).show();
			updateVeranstaltungen((Reihe)jComboBoxReihe.getSelectedItem());
			updateDaten();
	}//GEN-LAST:event_jButtonAendernVeranstaltungActionPerformed
	
	private void jComboBoxVeranstaltungItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_jComboBoxVeranstaltungItemStateChanged
		updateDaten();
	}//GEN-LAST:event_jComboBoxVeranstaltungItemStateChanged
	
	private void jButtonNeuRaumActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonNeuRaumActionPerformed
		RaumErstellen.getInstance(parent, this).show();
			updateDaten();
	}//GEN-LAST:event_jButtonNeuRaumActionPerformed
	
	/**
	 * Saves the grid and keeps the window open: clear resets the grid to the new occupancy, and
	 * updateDaten reloads suggestions and remaining hours.
	 */
	private void jButtonHinzuActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonHinzuActionPerformed
		erstelleObjekt();
		clear();
		updateDaten();
	}//GEN-LAST:event_jButtonHinzuActionPerformed
	
	private void jButtonHilfeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonHilfeActionPerformed
		FensterHilfe.getInstance().getSeite(13);
	}//GEN-LAST:event_jButtonHilfeActionPerformed
	
	/**
	 * Saves, then closes; closeWindow hides the window and frees the instance.
	 */
	private void jButtonSpeichernActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonSpeichernActionPerformed
		erstelleObjekt();
		closeWindow();
	}//GEN-LAST:event_jButtonSpeichernActionPerformed
	
	private void jButtonAbbrechenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonAbbrechenActionPerformed
		closeWindow();
	}//GEN-LAST:event_jButtonAbbrechenActionPerformed
	
	private void jButtonNeuVeranstaltungActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonNeuVeranstaltungActionPerformed
		VeranstaltungErstellen.getInstance(parent, this).show();
			updateDaten();
	}//GEN-LAST:event_jButtonNeuVeranstaltungActionPerformed
	
	/**
	 * Rebuilds the plan menu from the InitTabelle observers of Schaltstelle. When the bound plan is
	 * no longer open, it also rebinds table, model and the title. item and plaene are parallel by
	 * index, and the menu listeners look up plaene at click time, so both must always be rebuilt
	 * together, as done here.
	 */
	private void initPopUp(){
		// Every observer of Schaltstelle is fetched; only InitTabelle entries count as plans.
		Object[] plangueltig=Schaltstelle.getInstance().getObserverListe();
		
		plaene.clear();
		// A fresh menu each time, so entries and listeners from earlier calls do not pile up.
		jPopupMenuPlaene = new JPopupMenu("Planauswahl");
		
		//m\u00f6gliche Plaene aussortieren
		for(int k=0; k < plangueltig.length; k++){
			if(plangueltig[k] instanceof InitTabelle)
				plaene.add(plangueltig[k]);
		}
		
		if(plaene.size() != 0){
			item = new JMenuItem[plaene.size()];
			
			// Menu text prefix chosen by the class of the plan's current object.
			String[] planart = new String[3];
			planart[0] = "Raumplan";
			planart[1] = "Dozentenplan";
			planart[2] = "Stundenplan";
			
			boolean init;
			// The window stays on its plan while that plan is open. Otherwise table is reassigned
			// for each listed plan in turn, so after the loop it points at the last one. An empty
			// plan later in the list leaves table null and editing switched off. setTableStatus
			// likewise ends with the state of the last plan.
			boolean gebunden = false;
			for(int i=0;i<plaene.size();i++)
				gebunden = gebunden || (table != null && table == ((InitTabelle)plaene.get(i)).getTabelle());
			for(int i=0;i<plaene.size();i++){
				init=!gebunden;
				Object atuellesObjekt = ((InitTabelle)plaene.get(i)).getAktuellesObjekt();
				// A plan that shows no object gets a placeholder entry without a listener and, unless
				// the window stays on its plan, switches Termin editing off.
				if(atuellesObjekt == null){
					item[i] = new JMenuItem("- leerer Plan -");
					jPopupMenuPlaene.add(item[i]);
					if(init){
						setTitle("- leerer Plan -");
						setTableStatus(false);
						table = null;
					}
					init = false;
				}else{
					// Entry text is the plan kind plus the object's toString; the menu listener
					// below finds its plan by this text.
					if(atuellesObjekt instanceof Raum)
						item[i] = new JMenuItem(planart[0] + " " + atuellesObjekt.toString());
					else if(atuellesObjekt instanceof Dozent)
						item[i] = new JMenuItem(planart[1] + " " + atuellesObjekt.toString());
					else if(atuellesObjekt instanceof StudentenGruppe)
						item[i] = new JMenuItem(planart[2] + " " + atuellesObjekt.toString());
							
					if(init)
					{
						setTableStatus(true);
						table = ((InitTabelle)plaene.get(i)).getTabelle();
						model = table.getTableModel();
						Object obj = table.getObject();
						checkArt(obj);
						setTitle("Termin erstellen f\u00fcr: " + table.getInfo());
					}
					// The listener compares the clicked entry's action command, which defaults to
					// its text, with each entry's text, so two plans with the same label both
					// match and the later one ends up bound. It rebinds table and model but does
					// not call setTableStatus, so editing stays as it was.
					item[i].addActionListener(new ActionListener(){
						public void actionPerformed(ActionEvent actionEvent) {
							String gewaehlterPlaneintrag = actionEvent.getActionCommand();
							for(int k=0; k < item.length; k++){
								if(item[k].getText().equals(gewaehlterPlaneintrag)){
									table = ((InitTabelle)plaene.get(k)).getTabelle();
									model = table.getTableModel();
									Object obj = table.getObject();
									updateDaten();
									checkArt(obj);
									setTitle("Termin erstellen f\u00fcr: " + table.getInfo());
								}
							}
						}
					});
					jPopupMenuPlaene.add(item[i]);
				}
			}
		}else{
			// No plan open at all: the window is unbound and editing stays off until a later
			// initPopUp finds a plan.
			JMenuItem bospiel = new JMenuItem("- kein Plan verf\u00fcgbar -");
			jPopupMenuPlaene.add(bospiel);
			table = null;
			setTableStatus(false);
			setTitle("- kein Plan verf\u00fcgbar, Terminbearbeitung deaktiviert -");
		}
	}
	
	/**
	 * Enables the edit, delete and plan buttons for each kind of object according to what is
	 * selected, then locks the controls to the plan's object obj. A Raum plan selects and freezes
	 * its room and Standort; a Dozent or StudentenGruppe plan pins that object in its radio panel
	 * and frees the combos. With obj null or of another type the combos keep their current enabled
	 * state.
	 */
	private void checkArt(Object obj){
		Standort stand = (Standort)jComboBoxStandort.getSelectedItem();
		Reihe vari = (Reihe)jComboBoxReihe.getSelectedItem();
		Veranstaltung lesung = (Veranstaltung)jComboBoxVeranstaltung.getSelectedItem();
		Raum zimmer =(Raum) jComboBoxRaum.getSelectedItem();
		Dozent[] dozenten= ((FensterDozentRadio)jPanelDozent).getDozenten();
		StudentenGruppe[] ageruppen= ((FensterGruppeRadio)jPanelGruppe).getGruppen();
		
		// No Dozenten, or only the '- kein Dozent -' placeholder, counts as none, which switches
		// off the edit, delete and Dozentenplan buttons.
		if ((dozenten.length==0)| ((dozenten.length==1) && (dozenten[0].getName().equals("- kein Dozent -")))){
			setButtonDozent(false);
		}
		else{
			setButtonDozent(true);
		}
		
		if ((ageruppen.length==0)|((ageruppen.length==1) && (ageruppen[0].getBezeichnung().startsWith("- keine Gruppe -")))){
			setButtonGruppe(false);
		}
		else{
			setButtonGruppe(true);
		}
		
		// Without a Standort no room can be created or handled; with one, the room buttons need a
		// real room rather than the placeholder.
		if (stand == null){
			setButtonOrt(false);
			jButtonNeuRaum.setEnabled(false);
			setButtonRaum(false);
		}
		else{
			setButtonOrt(true);
			jButtonNeuRaum.setEnabled(true);
			if (zimmer == null)
				setButtonRaum(false);
			else
				if (zimmer.getBezeichnung().equals("- kein Raum -"))
					setButtonRaum(false);
				else
					setButtonRaum(true);
		}
		
		// Without a Reihe no Veranstaltung can be created; with one, the Veranstaltung buttons
		// only need some Veranstaltung selected.
		if (vari == null) {
			setButtonReihe(false);
			jButtonNeuVeranstaltung.setEnabled(false);
			setButtonVeranstaltung(false);
		}
		else{
			setButtonReihe(true);
			jButtonNeuVeranstaltung.setEnabled(true);
			if (lesung == null)
				setButtonVeranstaltung(false);
			else 
				setButtonVeranstaltung(true);
		}
		
		// Selecting the room fires the room listener, which calls updateDaten and so checkArt
		// again; the equality test keeps that second call from selecting once more.
		if(obj instanceof Raum){
			if(!obj.equals(jComboBoxRaum.getSelectedItem()))
				jComboBoxRaum.setSelectedItem(obj);
			jComboBoxRaum.setEnabled(false);
			((FensterDozentRadio)jPanelDozent).removeStatic();
			((FensterGruppeRadio)jPanelGruppe).removeStatic();
			jComboBoxStandort.setEnabled(false);
			// Runs after the Standort buttons were enabled above, so in a room plan they end
			// disabled.
			setButtonOrt(false);
		}else {
			if(obj instanceof Dozent){
				((FensterDozentRadio)jPanelDozent).setStatic((Dozent)obj);
				((FensterGruppeRadio)jPanelGruppe).removeStatic();
				jComboBoxRaum.setEnabled(true);
				jComboBoxStandort.setEnabled(true);
				setButtonOrt(true);
			}else{
				if(obj instanceof StudentenGruppe){
					((FensterGruppeRadio)jPanelGruppe).setStatic((StudentenGruppe)obj);
					((FensterDozentRadio)jPanelDozent).removeStatic();
					jComboBoxRaum.setEnabled(true);
					jComboBoxStandort.setEnabled(true);
					setButtonOrt(true);
				}
			}
		}
	}
	
	/**
	 * Recomputes blocked times, occupancy, suggestions and remaining hours for the selected
	 * Veranstaltung. Everything except the final checkArt is skipped while editing is off, so this
	 * method never switches editing back on by itself. table.getObject() is read on every call;
	 * with no plan left open, checkArt gets null.
	 */
	public void updateDaten(){
		Veranstaltung v = (Veranstaltung)jComboBoxVeranstaltung.getSelectedItem();
		if(aktiv){
			if(v != null){	
				setTableStatus(true);
				// Blocked cells are the start slots of existing Termine that match the current
				// selection, see isGleich.
				setSperrzeiten(v);
				setBelegt(getBelegung());
				// The suggestion grid comes from TerminVerwalter for this Veranstaltung and the
				// plan's object.
				int[][] vorschlag = TerminVerwalter.getInstance().getVorschlag(v,(Object)table.getObject(), 0);
				((FensterTerminZeiten)jPanelZeiten).setVorschlag(vorschlag);
				// Remaining hours go both to the pie and help texts through setNochZuVerteilen and
				// to the grid, which also gets the Veranstaltung's duration.
				nochZuVerteilen = v.getNochZuVerteilen();
				setNochZuVerteilen(nochZuVerteilen);
				setNochZuVerteilenTable(nochZuVerteilen,v.getDauer());
			}else{
				// Without a Veranstaltung editing is switched off and the grid emptied.
				// setTableStatus(true) in this method needs aktiv already set, so from here only
				// initPopUp turns editing back on.
				setTableStatus(false);
				nochZuVerteilen = 0;
				setNochZuVerteilen(nochZuVerteilen);
				setNochZuVerteilenTable(nochZuVerteilen,0);
				((FensterTerminZeiten)jPanelZeiten).clearVorschlag();
				((FensterTerminZeiten)jPanelZeiten).clear();
			}
		}
		checkArt(table != null ? table.getObject() : null);
	}
	
	/**
	 * Rebuilds the room list for one Standort: its rooms plus the placeholder last, with the first
	 * entry selected, so a Standort without rooms selects the placeholder. A null Standort gives
	 * an empty list without placeholder, leaving the selection null. Ends with updateDaten.
	 */
	private void updateRaum(Standort ort){
		jComboBoxRaum.removeAllItems();
		Vector vec = new Vector();
		if (ort!=null){
			Object[] objarray = LokationsVerwalter.getInstance().getRaeume();
			for(int j=0; j < objarray.length; j++){
				if (((Raum)objarray[j]).getStandort().equals(ort)){
					vec.add((Raum)objarray[j]);
				}
			}
			Raum raum = new Raum();
			try {
				raum.setBezeichnung("- kein Raum -");
			} catch(Exception e) {
			}
			vec.add(raum);
			jComboBoxRaum.setModel(new DefaultComboBoxModel(vec));
			// Always true here, since the placeholder was just added.
			if (vec.size() > 0)
				jComboBoxRaum.setSelectedIndex(0);
		}
		else{
			jComboBoxRaum.setModel(new DefaultComboBoxModel(vec));
		}
		updateDaten();
	}
	
	/**
	 * Rebuilds the Standort list from LokationsVerwalter, selects the first entry and cascades
	 * through updateRaum into updateDaten.
	 */
	private void updateStandorte(){
		jComboBoxStandort.removeAllItems();
		Vector vec = new Vector();
		Object objarray[] = LokationsVerwalter.getInstance().getStandorte();
		for(int j=0; j < objarray.length; j++)
			vec.add((Standort)objarray[j]);
		jComboBoxStandort.setModel(new DefaultComboBoxModel(vec));
		if (vec.size() > 0)
			jComboBoxStandort.setSelectedIndex(0);
		updateRaum((Standort)jComboBoxStandort.getSelectedItem());
	}
	
	/**
	 * Rebuilds the Reihe list from KurseVerwalter, selects the first entry and cascades through
	 * updateVeranstaltungen into updateDaten.
	 */
	private void updateReihen(){
		jComboBoxReihe.removeAllItems();
		Vector vec = new Vector();
		Object objarray[] = KurseVerwalter.getInstance().getReihen();
		for(int j=0; j < objarray.length; j++)
			vec.add((Reihe)objarray[j]);
		jComboBoxReihe.setModel(new DefaultComboBoxModel(vec));
		if (vec.size() > 0)
			jComboBoxReihe.setSelectedIndex(0);
		updateVeranstaltungen((Reihe)jComboBoxReihe.getSelectedItem());
	}
	
	/**
	 * Rebuilds the Veranstaltung list for one Reihe and selects its first entry; a null Reihe
	 * leaves the list empty. Ends with updateDaten.
	 */
	private void updateVeranstaltungen(Reihe rahe){
		jComboBoxVeranstaltung.removeAllItems();
		Vector vec = new Vector();
		if (rahe!=null){
			Object objarray[] = KurseVerwalter.getInstance().getVeranstaltungen();
			for(int j=0; j < objarray.length; j++){
				if (((Veranstaltung)objarray[j]).getReihe().equals(rahe)){
					vec.add((Veranstaltung)objarray[j]);
				}
			}
			jComboBoxVeranstaltung.setModel(new DefaultComboBoxModel(vec));
			if (vec.size() > 0)
				jComboBoxVeranstaltung.setSelectedIndex(0);
		}
		else{
			jComboBoxVeranstaltung.setModel(new DefaultComboBoxModel(vec));
		}
		updateDaten();
	}
	
	private void updateDozenten(){
		((FensterDozentRadio)jPanelDozent).setAenderung();
		updateDaten();
	}
	
	private void updateGruppen(){
		((FensterGruppeRadio)jPanelGruppe).setAenderung();
		updateDaten();
	}
	
	/**
	 * The single switch for Termin editing: the time grid, aktiv and the two save buttons change
	 * together. fieldEmpty and fieldNotEmpty toggle only the buttons, without touching aktiv.
	 */
	private void setTableStatus(boolean status){
		((FensterTerminZeiten)jPanelZeiten).setAktiv(status);
		aktiv = status;
		jButtonHinzu.setEnabled(status);
		jButtonSpeichern.setEnabled(status);
	}
	
	/**
	 * repaint only queues a paint request, so the mark set on the next line is already in place
	 * when the table is painted.
	 */
	public void setSelectedCell(int zeile, int spalte){
		if(table != null){
			table.repaint();
			table.getRenderer().setHackenCell(zeile, spalte);
		}
	}
	
	public void clearSelectedCell(int zeile, int spalte){
		if(table != null){
			table.repaint();
			table.getRenderer().clearHackenCell(zeile, spalte);
		}
	}
	
	public void clearSelectedCells(){
		if(table != null){
			table.repaint();
			table.getRenderer().clearHackenCells();
		}
	}
	
	/**
	 * Appends and selects a new Standort; the Standort listener then lists its rooms through
	 * updateRaum.
	 */
	public void addStandort(Standort ort){
		jComboBoxStandort.addItem(ort);
		jComboBoxStandort.setSelectedItem(ort);
		updateDaten();
	}
	
	/**
	 * The new Veranstaltung is appended whichever Reihe is selected, then selected and refreshed.
	 */
	public void addVeranstaltung(Veranstaltung v){
		jComboBoxVeranstaltung.addItem(v);
		jComboBoxVeranstaltung.setSelectedItem(v);
		updateDaten();
	}
	
	public void addReihe(Reihe r){
		jComboBoxReihe.addItem(r);
		jComboBoxReihe.setSelectedItem(r);
		updateDaten();
	}
	
	public void addRaum(Raum r){
		jComboBoxRaum.addItem(r);
		jComboBoxRaum.setSelectedItem(r);
		updateDaten();
	}
	
	/**
	 * The panel reloads through setAenderung and the Dozent buttons are enabled straight away;
	 * unlike the combo adders, no updateDaten runs here.
	 */
	public void addDozent(Dozent d){
		((FensterDozentRadio)jPanelDozent).setAenderung();
		setButtonDozent(true); 
	}
	
	public void addGruppe(StudentenGruppe g){
		((FensterGruppeRadio)jPanelGruppe).setAenderung();
		setButtonGruppe(true);
	}
	
	/**
	 * The Stundenplan button is switched with the edit and delete buttons, and
	 * jButtonStundenplanActionPerformed tests the delete button, so the two always agree.
	 */
	public void setButtonGruppe(boolean status){
		jButtonAendernGruppe.setEnabled(status);
		jButtonLoeschenGruppe.setEnabled(status);
		jButtonStundenplan.setEnabled(status);
	}
	
	public void setButtonOrt(boolean status){
		jButtonAendernStandort.setEnabled(status);
		jButtonLoeschenStandort.setEnabled(status);
	}
	
	public void setButtonRaum(boolean status){
		jButtonAendernRaum.setEnabled(status);
		jButtonLoeschenRaum.setEnabled(status);
		jButtonRaumplan.setEnabled(status);
	}
	
	public void setButtonDozent(boolean status){	
		jButtonAendernDozent.setEnabled(status);
		jButtonLoeschenDozent.setEnabled(status);
		jButtonDozentenplan.setEnabled(status);
	}
	
	public void setButtonReihe(boolean status){
		jButtonAendernReihe.setEnabled(status);
		jButtonLoeschenReihe.setEnabled(status);
	}
	
	public void setButtonVeranstaltung(boolean status){
		jButtonAendernVeranstaltung.setEnabled(status);
		jButtonLoeschenVeranstaltung.setEnabled(status);
	}
	
	/**
	 * Refreshes from the current combo selection.
	 */
	public void setRaum(Raum r){
		updateDaten();
	}
	
	public void setBelegt(boolean[][] tafel){
		((FensterTerminZeiten)jPanelZeiten).setBelegt(tafel);
	}
	
	/**
	 * Clears the cell marks on the plan, hides the window, which through the setVisible override
	 * runs updateDaten once more, stops observing Schaltstelle and frees the instance. The button
	 * paths only hide the frame; closing through the title bar disposes it.
	 */
	private void closeWindow(){
		clearSelectedCells();
		setVisible(false);
		Schaltstelle.getInstance().deleteObserver(this);
		instance = null;
	}
	
	/**
	 * Preselects Reihe, Veranstaltung, Standort, Raum, Dozenten and groups from the Termin being
	 * edited; without a Termin nothing changes.
	 */
	private void leseObjekt(){
		if(termin != null){
			Veranstaltung veranst=termin.getVeranstaltung();
			Reihe reihe = null;
			if (veranst!=null)
				reihe=veranst.getReihe();
			Raum raum=termin.getRaum();
			Standort ort = null;
			if(raum!=null)
				ort=raum.getStandort();
			Object[] dozent=null;
			Object[] gruppe = null;
			if(veranst!=null)
				dozent=veranst.getDozenten();
			if(reihe!=null)
				gruppe=reihe.getStudentenGruppen();
			
			if(veranst == null){
				// No Veranstaltung: the last list entry is selected (none when the list is empty,
				// since index -1 clears the selection), editing is switched off and the pie is
				// repainted.
				jComboBoxVeranstaltung.setSelectedIndex(jComboBoxVeranstaltung.getItemCount()-1);
				setTableStatus(false);
				dauer = 0;
				if(jPanelPie != null)
					jPanelPie.repaint();
			}
			else{
				// The Reihe first: its change rebuilds the Veranstaltung list and selects the
				// first entry.
				if(reihe!=null)
					jComboBoxReihe.setSelectedItem(reihe);
				jComboBoxVeranstaltung.setSelectedItem(veranst);
			}
			
			// Without a room the last entry, the placeholder added by comboBoxInhaltInit or
			// updateRaum, is selected.
			if(raum == null)
				jComboBoxRaum.setSelectedIndex(jComboBoxRaum.getItemCount()-1);
			else{
				// The Standort first: its change rebuilds the room list and selects the first
				// room.
				if(ort!=null)
					jComboBoxStandort.setSelectedItem(ort);
				jComboBoxRaum.setSelectedItem(raum);
			}
			
			// setDozent gets true only for the last entry; an empty array makes no call at all,
			// while a missing array (no Veranstaltung) passes null with true.
			if(dozent != null){
				for(int i = 0; i < dozent.length; i ++)
					if (i == dozent.length -1)
						((FensterDozentRadio)jPanelDozent).setDozent((Dozent)dozent[i],true);
					else
						((FensterDozentRadio)jPanelDozent).setDozent((Dozent)dozent[i],false);
			}
			else
					((FensterDozentRadio)jPanelDozent).setDozent(null,true);
					
			// Groups come from the Veranstaltung's Reihe and follow the same rule as the Dozenten
			// above.
			if(gruppe != null){
				for(int i = 0; i < gruppe.length; i ++)
					if (i == gruppe.length -1)
						((FensterGruppeRadio)jPanelGruppe).setGruppe((StudentenGruppe)gruppe[i],true);
					else
						((FensterGruppeRadio)jPanelGruppe).setGruppe((StudentenGruppe)gruppe[i],false);
				
			}
			else
					((FensterGruppeRadio)jPanelGruppe).setGruppe(null,true);
		}
	}
	
	/**
	 * Tells whether te belongs to the current selection: same Veranstaltung, matching room, and
	 * matching Dozenten and groups. Rooms match when equal, or when te has none and the selection
	 * is null or the placeholder. A Termin without Dozenten matches a selection that is empty or
	 * contains the placeholder; otherwise one shared Dozent suffices, so te with {A, B} matches
	 * the selection {B} but not {C}. Groups follow the same rule.
	 */
	private boolean isGleich(Termin te){
		boolean istGleich = false;
		if(te != null){
			Raum raum = (Raum)jComboBoxRaum.getSelectedItem();
			Dozent[] dozent = ((FensterDozentRadio)jPanelDozent).getDozenten();
			Veranstaltung v = (Veranstaltung)jComboBoxVeranstaltung.getSelectedItem();
			StudentenGruppe[] gruppe = ((FensterGruppeRadio)jPanelGruppe).getGruppen();
			
			// te must have a Veranstaltung with a Reihe; both arrays are read before the
			// Veranstaltung is compared.
			Object[] dozentTe = te.getVeranstaltung().getDozenten();
			Object[] gruppeTe = te.getVeranstaltung().getReihe().getStudentenGruppen();
			
			if(te.getVeranstaltung().equals(v)){
				boolean passt = false;
				Raum teraum = te.getRaum();
				if(teraum != null){
					if(teraum.equals(raum)){
						passt = true;
					}
				}
				else{
					if(raum == null){
						passt = true;
					}
					else{
						if(raum.getBezeichnung().equals("- kein Raum -")){
							passt = true;
						}
					}
				}
				if(passt){
					passt = false;
					if(dozentTe.length == 0){
						if(dozent.length == 0)
							passt = true;
						else{
							if ((dozent.length == 1) && (dozent[0].getName().equals("- kein Dozent -"))){
								passt = true;
							}
							else{
								for(int j=0; j < dozent.length; j++){
									if (dozent[j].getName().equals("- kein Dozent -")){
										passt = true;
									}
								}
							}
						}
					}
					else{
						// An empty or placeholder-only selection never matches a Termin that has
						// Dozenten: passt stays false.
						if (dozent.length == 0){	
						}
						else{
							if ((dozent.length == 1) && (dozent[0].getName().equals("- kein Dozent -"))){
							}
							else{
								for(int j=0; j < dozent.length; j++){
									for(int i=0; i < dozentTe.length; i++){
										if (dozent[j].equals(dozentTe[i])){
											passt = true;
										}
									}
								}
							}
						}
					}
				
					if(passt){
						passt = false;
						if(gruppeTe.length == 0){
							if(gruppe.length == 0)
								passt = true;
							else{
								if ((gruppe.length == 1) && (gruppe[0].getBezeichnung().startsWith("- keine Gruppe -"))){
									passt = true;
								}
								else{
									for(int j=0; j < gruppe.length; j++){
										if (gruppe[j].getBezeichnung().startsWith("- keine Gruppe -")){
											passt = true;
										}
									}
								}
							}
						}
						else{
							// Same for groups: an empty or placeholder-only selection never
							// matches a Termin whose Reihe has groups.
							if (gruppe.length == 0){
							}
							else{
								if ((gruppe.length == 1) && (gruppe[0].getBezeichnung().startsWith("- keine Gruppe -"))){
								}
								else{
									for(int j=0; j < gruppe.length; j++){
										for(int i=0; i < gruppeTe.length; i++){
											if (gruppe[j].equals(gruppeTe[i])){
												passt = true;
											}
										}
									}
								}
							}
						}
					
						if(passt){
							istGleich = true;
						}
					}
				}
			}
		}
		return istGleich;
	}
	
	/**
	 * Collects the start slot of every Termin in TerminVerwalter that isGleich accepts and hands
	 * the array to the grid as blocked times. It scans all Termine on every refresh.
	 */
	private void setSperrzeiten(Veranstaltung v){
		Zeitslot[] sperrzeiten;
		Vector sperr = new Vector();
		Raum raum = (Raum)jComboBoxRaum.getSelectedItem();
		Dozent[] dozent = ((FensterDozentRadio)jPanelDozent).getDozenten();
		StudentenGruppe[] gruppe = ((FensterGruppeRadio)jPanelGruppe).getGruppen();
		Object[] termine = TerminVerwalter.getInstance().getTermine();

		for(int x=0;x < termine.length; x++){
			Termin wuerfel = (Termin)termine[x];
			if(isGleich((Termin)termine[x])){
				sperr.add(wuerfel.getZeitAnfang());				
			}
		}

		sperrzeiten = new Zeitslot[sperr.size()];
		for(int g = 0; g<sperrzeiten.length;g++){
			sperrzeiten[g] = (Zeitslot)sperr.get(g);
		}
		
		((FensterTerminZeiten)jPanelZeiten).setSperrZeiten(sperrzeiten);
	}
	
	/**
	 * Applies the grid to the data. A checked cell with an empty model list gets a new Termin;
	 * otherwise the selected Dozenten and groups may be merged into the Veranstaltung and its
	 * Reihe, at most once each per save. In an unchecked cell, Termine of this Veranstaltung that
	 * isGleich accepts are removed. Finally the model reloads the plan's object and the window
	 * refreshes.
	 */
	private void erstelleObjekt(){
		boolean[][] inhalt = ((FensterTerminZeiten)jPanelZeiten).getInhalt();
                model = table.getTableModel();
		Raum raum = (Raum)jComboBoxRaum.getSelectedItem();
		Dozent[] dozent = ((FensterDozentRadio)jPanelDozent).getDozenten();
		Veranstaltung veranstaltung = (Veranstaltung)jComboBoxVeranstaltung.getSelectedItem();
		StudentenGruppe[] gruppe = ((FensterGruppeRadio)jPanelGruppe).getGruppen();
		
		// These flags span the whole grid, so modifyDozent and modifyGruppe run at most once per
		// save even when many cells qualify.
		boolean speichernDozent = true;
		boolean speichernGruppe = true;
		for(int zeile = 0; zeile < inhalt.length; zeile++)
			for(int spalte = 0; spalte < inhalt[zeile].length; spalte++){
				if  (inhalt[zeile][spalte]){
					// model.getValueAt gives the cell's list of Termine; size 0 means the plan
					// holds nothing there.
					if (((LinkedList)model.getValueAt(zeile,spalte)).size()==0){
						speicherTermin(zeile, spalte);
					}
					else{
                            boolean speichereDozent=true;
                            boolean speichereGruppe=true;
                            boolean istUnterschiedlich=true;
				    		// A null result from getTermineDieserVeranstaltungAt leaves
				    		// istUnterschiedlich true, and a new Termin is stored beside whatever
				    		// the cell holds.
				    		LinkedList tse = (LinkedList)model.getTermineDieserVeranstaltungAt(zeile, spalte, veranstaltung);
                            
				    		// anderer Termin?
				    		if(tse != null)
                                istUnterschiedlich = false;
                            
                            //Termine lesen
                            if(!istUnterschiedlich){
                                for(int i = 0; i < tse.size(); i++){
                                    // unterschiedliche Dozenten?
                                    Termin lesung = (Termin)tse.get(i);
                                    Object[] dozententse = lesung.getVeranstaltung().getDozenten();
                                    // b counts equal pairs; when it reaches the size of the
                                    // smaller list, that existing Termin counts as already
                                    // carrying the selection. Example: selection {A, B} and
                                    // existing {A} give b=1=min(2,1), so no merge; selection {A}
                                    // and existing {B, C} give b=0 below 1, so modifyDozent runs.
                                    // One such Termin in the cell is enough to skip the merge.
                                    int b = 0;
                                    for(int i1 = 0; i1 < dozententse.length; i1++){
                                        for(int j = 0; j < dozent.length; j++){
                                            if(dozent[j].equals(dozententse[i1]))
                                                b++;
                                        }
                                    }
                                    if(b == Math.min(dozent.length, dozententse.length)) 
                                        speichereDozent = false;
                                }
                                
                                for(int i2 = 0; i2 < tse.size(); i2++){
                                    // unterschiedliche Gruppen?
                                    Termin lesung = (Termin)tse.get(i2);
                                    Object[] gruppentse = lesung.getVeranstaltung().getReihe().getStudentenGruppen();
                                    // Same count for groups, with the Reihe's groups of each
                                    // existing Termin.
                                    int b = 0;
                                    for(int i3 = 0; i3 < gruppentse.length; i3++){
                                        for(int j = 0; j < gruppe.length; j++){
                                            if(gruppe[j].equals(gruppentse[i3]))
                                                b++;
                                        }
                                    }
                                    if(b == Math.min(gruppe.length, gruppentse.length))
                                        speichereGruppe = false;
                                }
                            }
                            
                            if(istUnterschiedlich)
                                speicherTermin(zeile, spalte);
                            else{
                                if(speichereDozent && speichernDozent){
                                    modifyDozent(zeile,spalte);
                                    speichernDozent = false;
                                }
                                if(speichereGruppe && speichernGruppe){
                                    modifyGruppe(zeile,spalte);
                                    speichernGruppe = false;
                                }
                            }
					}
				}
				else{
			    	// Unchecked cell: each Termin of this Veranstaltung found there is removed
			    	// only if isGleich accepts it, so Termine for other Dozenten, groups or rooms
			    	// stay.
			    	LinkedList termine = (LinkedList)model.getValueAt(zeile,spalte);
			    	if(termine.size() > 0)
			    		for(int i = 0; i < termine.size(); i++){
						    	Termin lesung = (Termin)model.getTerminDieserVeranstaltungAt(zeile, spalte,i,veranstaltung);
			  			    	if(lesung != null){
                                    if(isGleich(lesung)) 
					    		        removeTermin(lesung, zeile, spalte);
                                }
						   }
			    }
			}
			// Reloads the model from the plan's object after all changes.
			model.update((Object) table.getObject());
			updateDaten();
	}
	
	/**
	 * Replaces the Reihe's groups with the selected ones minus the placeholder (in a Stundenplan:
	 * see mitFestemObjekt), through an edited clone.
	 */
	private void modifyGruppe(int zeile, int spalte){
		Reihe r = ((Veranstaltung)jComboBoxVeranstaltung.getSelectedItem()).getReihe();
		// The stored Reihe is not edited here; KurseVerwalter.modifyReihe receives it together
		// with the edited clone.
		Reihe neuReihe = (Reihe)r.clone();
		StudentenGruppe[] gr = ((FensterGruppeRadio)jPanelGruppe).getGruppen();
		Vector array = new Vector();
		for(int i = 0; i < gr.length; i++){
			if(!gr[i].getBezeichnung().startsWith("- keine Gruppe -"))
				array.add(gr[i]);
		}
	
		neuReihe.setStudentenGruppen(mitFestemObjekt(array, r.getStudentenGruppen(), StudentenGruppe.class));
		KurseVerwalter.getInstance().modifyReihe(r,neuReihe);
	}
	
	/**
	 * Same as modifyGruppe for the Veranstaltung's Dozenten: placeholders are dropped, the fixed
	 * Dozent of a Dozentenplan is kept through mitFestemObjekt, and the edited clone goes to
	 * KurseVerwalter.modifyVeranstaltung.
	 */
	private void modifyDozent(int zeile, int spalte){
		Veranstaltung v = (Veranstaltung)jComboBoxVeranstaltung.getSelectedItem();
		Veranstaltung neuV = (Veranstaltung)v.clone();
		Dozent[] dozent = ((FensterDozentRadio)jPanelDozent).getDozenten();
		
		Vector array = new Vector();
		for(int i = 0; i < dozent.length; i++){
			if(!dozent[i].getName().equals("- kein Dozent -"))
				array.add(dozent[i]);
		}
		neuV.setDozenten(mitFestemObjekt(array, v.getDozenten(), Dozent.class));
		KurseVerwalter.getInstance().modifyVeranstaltung(v,neuV);
	}
	
	/**
	 * The list to store as the Veranstaltung's lecturers or the Reihe's groups. A plan that pins
	 * its owner in the panel (the Dozent of a Dozentenplan, the group of a Stundenplan) keeps the
	 * stored list and adds the owner if it is missing; elsewhere the selection stands.
	 */
	private Object[] mitFestemObjekt(Vector auswahl, Object[] bisher, Class art){
		// Example: in a Dozentenplan for D, with the selection {A} and stored Dozenten {B}, the
		// result is {B, D}; in a Raumplan the same call returns {A}. A null plan object fails
		// isInstance, so the selection is returned.
		Object fest = table.getObject();
		if(!art.isInstance(fest))
			return auswahl.toArray();
		Vector liste = new Vector(Arrays.asList(bisher));
		if(!liste.contains(fest))
			liste.add(fest);
		return liste.toArray();
	}
	
	/**
	 * Writes the selected lecturers into the Veranstaltung and the groups into its Reihe before
	 * creating the Termin (in a Dozenten- or Stundenplan: see mitFestemObjekt). Placeholders are
	 * filtered out, so a placeholder-only selection stores empty lists. Both updates hand an
	 * edited clone to the manager in place of the old object.
	 */
	private void speicherTermin(int zeile, int spalte){
		Veranstaltung v = (Veranstaltung)jComboBoxVeranstaltung.getSelectedItem();
		Veranstaltung neuV = (Veranstaltung)v.clone();
		Reihe reihe = v.getReihe();
		Reihe reihe2 = (Reihe)reihe.clone();
		Dozent[] dozent = ((FensterDozentRadio)jPanelDozent).getDozenten();
		Raum raum = (Raum)jComboBoxRaum.getSelectedItem();
		StudentenGruppe[] gruppe = ((FensterGruppeRadio)jPanelGruppe).getGruppen();
		
		Vector array = new Vector();
		for(int i = 0; i < dozent.length; i++){
			if(!dozent [i].getName().equals("- kein Dozent -"))
				array.add(dozent[i]);
		}
		
		neuV.setDozenten(mitFestemObjekt(array, v.getDozenten(), Dozent.class));
		KurseVerwalter.getInstance().modifyVeranstaltung(v,neuV);
		
		array.clear();
		for(int i = 0; i < gruppe.length; i++){
			if(!gruppe[i].getBezeichnung().startsWith("- keine Gruppe -"))
				array.add(gruppe[i]);
		}
		
		reihe2.setStudentenGruppen(mitFestemObjekt(array, reihe.getStudentenGruppen(), StudentenGruppe.class));
		KurseVerwalter.getInstance().modifyReihe(reihe,reihe2);

		// Grid row and column become the Termin's start slot, see erstelleZeitslot.
		Zeitslot zeitslot = erstelleZeitslot(zeile, spalte);
		Termin termin = new Termin();
		// With the placeholder room, or with an empty room list after the last Standort was
		// deleted, the Termin is stored without a room.
		if(raum != null && !(raum.getBezeichnung().equals("- kein Raum -")))
			termin.setRaum(raum);
		termin.setVeranstaltung((Veranstaltung)jComboBoxVeranstaltung.getSelectedItem());
		termin.setZeitAnfang(zeitslot);
		table.addTermin(termin,zeitslot,false,false);
	}
	
	public void modifyTermin(){
	}
	
	/**
	 * Delegates removal to the bound table, so table must be set.
	 */
	public void removeTermin(Termin te, int zeile, int spalte){
		table.removeTermin(te,zeile,spalte,false);
	}
	
	/**
	 * Column first, row plus 8 second: row 0, column 2 gives Zeitslot(2, 8); row 3, column 0 gives
	 * Zeitslot(0, 11).
	 */
	private Zeitslot erstelleZeitslot(int zeile, int spalte){
		return new Zeitslot(spalte, zeile+8);
	}
	
	/**
	 * The point's y goes first and its x second: a Point with x=4, y=1 gives Zeitslot(1, 4).
	 */
	private Zeitslot erstelleZeitslot(Point punkt){
		Zeitslot slot = new Zeitslot((int)punkt.getY(), (int)punkt.getX());
		return slot;
	}
	
	/**
	 * Returns null when the Veranstaltung or the slot is null; a null room is stored as it is.
	 */
	private Termin erstelleTermin(Raum raum, Veranstaltung vera, Zeitslot slot){
		Termin termin = new Termin();
		termin.setRaum(raum);
		if (vera == null) return null;
			else
				termin.setVeranstaltung(vera);
		if (slot == null) return null;
			else
				termin.setZeitAnfang(slot);
		return termin;
	}
	
	/**
	 * Builds a Termin for the current selection without storing it; the placeholder room is set as
	 * it is, unlike in speicherTermin.
	 */
	public Termin erstelleTermin(int zeile, int spalte){
		Termin termin = new Termin();
		termin.setRaum((Raum)jComboBoxRaum.getSelectedItem());
		termin.setVeranstaltung(getVeranstaltung());
		termin.setZeitAnfang(erstelleZeitslot(zeile,spalte));
		return termin;
	}
	
	/**
	 * Prefers the first Termin of the selected Veranstaltung in that cell and falls back to
	 * getTerminAt; null without a bound table.
	 */
	public Termin getTermin(int zeile, int spalte){
		Termin termin = null;
		
		if(table != null){
			if(table.getTableModel() != null)
				termin = table.getTableModel().getTerminDieserVeranstaltungAt(zeile, spalte, 0,getVeranstaltung());
			if(termin == null)
				termin = table.getTableModel().getTerminAt(zeile, spalte);
		}
		return termin;
	}
	
	/**
	 * A 13 by 6 grid marking cells where the plan of the table's object already holds at least one
	 * Termin, from TerminVerwalter.getPlan for a Dozent, Raum or StudentenGruppe. Any other object
	 * leaves every cell false. The loops follow getPlan's dimensions, so that plan must fit 13
	 * rows and 6 columns; table must be set.
	 */
	private boolean[][] getBelegung(){
		boolean[][] tafel = new boolean[13][6];
		Object o = table.getObject();
		if(o instanceof Dozent){
			LinkedList[][] tl = TerminVerwalter.getInstance().getPlan((Dozent)o); 
			for (int i = 0; i < tl.length; i++)
				for (int j = 0; j < tl[i].length; j++)
					if (tl[i][j].size() != 0)
						tafel[i][j] = true;
		}
		else{
			if(o instanceof Raum){
				LinkedList[][] tl = TerminVerwalter.getInstance().getPlan((Raum)o); 
				for (int i = 0; i < tl.length; i++)
					for (int j = 0; j < tl[i].length; j++)
						if (tl[i][j].size() != 0)
							tafel[i][j] = true;
			}
			else{
				if(o instanceof StudentenGruppe){
					LinkedList[][] tl = TerminVerwalter.getInstance().getPlan((StudentenGruppe)o); 
					for (int i = 0; i < tl.length; i++)
						for (int j = 0; j < tl[i].length; j++)
							if (tl[i][j].size() != 0)
								tafel[i][j] = true;
				}
			}
		}
		
		return tafel;
	}
	
	/**
	 * Reloads every list from the managers, rebuilds the plan menu, which may rebind the table or
	 * switch editing on or off, and refreshes once more at the end.
	 */
	private void updateAll(){
		updateReihen();
		updateStandorte();
		updateRaum((Standort)jComboBoxStandort.getSelectedItem());
		updateVeranstaltungen((Reihe)jComboBoxReihe.getSelectedItem());
		updateDozenten();
		updateGruppen();
		initPopUp();
		updateDaten();
	}
	

	/**
	 * After a save that keeps the window open: recomputes occupancy, empties the grid, tells the
	 * model's listeners the table structure changed and calls table.doMarkiereBlock. Nothing
	 * happens while editing is off.
	 */
	private void clear(){
		if(aktiv){
			setBelegt(getBelegung());
			((FensterTerminZeiten)jPanelZeiten).clear();
			model.fireTableStructureChanged();
			table.doMarkiereBlock();
		}
	}
	
	/**
	 * Stores nr; with a Veranstaltung selected it also copies its duration into dauer, repaints
	 * the pie and swaps the help texts: at 0 the all-distributed note and the raise button appear,
	 * otherwise the mouse-usage note. Without a selection only nochZuVerteilen changes.
	 */
	public void setNochZuVerteilen(int nr){
		nochZuVerteilen = nr;
		if((Veranstaltung)jComboBoxVeranstaltung.getSelectedItem()!=null){
			dauer = ((Veranstaltung)jComboBoxVeranstaltung.getSelectedItem()).getDauer();
			if(jPanelPie != null)
				jPanelPie.repaint();
		
			if(nr == 0){
				jTextArea.setVisible(true);
				jTextAreaInfo.setVisible(false);
				jButtonErhoehen.setVisible(true);
			}
			else{
				jTextArea.setVisible(false);
				jTextAreaInfo.setVisible(true);
				jButtonErhoehen.setVisible(false);
			}
		}
	}
	
	/**
	 * Passes remaining hours to the grid; updateDaten fills wumpe with v.getDauer(), or 0 when no
	 * Veranstaltung is selected.
	 */
	public void setNochZuVerteilenTable(int nr, int wumpe){
		((FensterTerminZeiten)jPanelZeiten).setNochZuVerteilen(nr,wumpe);
	}
	
	/**
	 * Every show or hide refreshes the data, including the hide done by closeWindow.
	 */
	public void setVisible(boolean sichtbar){
		super.setVisible(sichtbar);
		updateDaten();
	}
	
	public CreateTable getTable(){
		return table;
	}
	
	public Veranstaltung getVeranstaltung(){
		return (Veranstaltung)jComboBoxVeranstaltung.getSelectedItem();
	}
	
	/**
	 * Maps the placeholder room to null for the warnings query in zeigeNachricht.
	 */
	private Raum getRaum(){
		Raum raum = (Raum)jComboBoxRaum.getSelectedItem();
		if(raum.getBezeichnung().equals("- kein Raum -"))
			return null;
		else
			return raum;
	}
	
	/**
	 * Shows a text hint at the plan button by replacing jPopupMenuPlaene; the next plan-button
	 * click rebuilds the plan menu through initPopUp.
	 */
	public void zeigeNachricht(String nachricht){
                jPopupMenuPlaene = new JPopupMenu("Hinweis");
		JTextArea info = new JTextArea(nachricht);
		info.addMouseListener(new MouseAdapter() {
			  public void mousePressed(MouseEvent e) {

			  }
			});
		info.setEditable(false);
                jPopupMenuPlaene.add(info);
                jPopupMenuPlaene.show(this,jButtonPlan.getX(),jButtonPlan.getY());
	
	}
	
	/**
	 * Builds the warning text for slot z from TerminVerwalter's suggestion strings for the
	 * selected Veranstaltung and room, one per line: two strings a and b become a, a line break,
	 * then b; an empty result shows an empty popup. x and y are relative to the time grid.
	 */
	public void zeigeNachricht(Zeitslot z, int x, int y){
		jPopupMenuPlaene = new JPopupMenu("Warnung(en)");
		// The slot is passed as its hour index and weekday; the second argument is null.
		Object [] o = TerminVerwalter.getInstance().getVorschlagAsString(getVeranstaltung(),null,getRaum(),z.getStundeAsIndex(),z.getWochentag());
		String s = "";
		if(o.length > 0) 
			s = o[0].toString();
		for(int i = 1; i < o.length; i++)
			s = s + "\n" + o[i].toString();
		JTextArea info = new JTextArea(s);
		info.addMouseListener(new MouseAdapter() {
			  public void mousePressed(MouseEvent e) {

			  }
			});
		info.setEditable(false);
		jPopupMenuPlaene.add(info);
		jPopupMenuPlaene.show(jPanelZeiten,x,y);
	}
	
	public void pieRepaint(){
		if(jPanelPie != null)
	    	jPanelPie.repaint();
	}
	
	/**
	 * Only Boolean notifications from Schaltstelle matter; they rebuild the plan menu, which may
	 * rebind table or switch editing on or off. Other notifications are ignored.
	 */
	public void update(Observable o, Object obj){
		if(obj instanceof Boolean)
			initPopUp();
	}

	// Variables declaration
	private JLabel jLabelTitel;
	private JButton jButtonReihe;
	private JButton jButtonNeuReihe;
	private JButton jButtonAendernDozent;
	private JButton jButtonNeuDozent;
	private JLabel jLabelFakultaet;
	private JButton jButtonLoeschenRaum;
	private JButton jButtonAendernReihe;
	private JLabel jLabelTermine;
	private JButton jButtonLoeschenDozent;
	private JButton jButtonAbbrechen;
	private JButton jButtonLoeschenGruppe;
	private JButton jButtonAendernGruppe;
	private JButton jButtonLoeschenReihe;
	private JButton jButtonNeuGruppe;
	private JButton jButtonSpeichern;
	private JButton jButtonRaum;
	private JButton jButtonHilfe;
	private JButton jButtonStandort;
	private JButton jButtonLoeschenStandort;
	private JButton jButtonHinzu;
	private JButton jButtonAendernStandort;
	private JButton jButtonVor;
	private JButton jButtonAendernVeranstaltung;
	private JButton jButtonNeuStandort;
	private JButton jButtonDozent;
	private JButton jButtonAendernRaum;
	private JButton jButtonZurueck;
	private JButton jButtonNeuVeranstaltung;
	private JButton jButtonNeuRaum;
	private JButton jButtonErhoehen;
	private JTextArea jTextArea;
	private JTextArea jTextAreaInfo;
	private JTextArea jTextAreaZusatz;
	private JButton jButtonLoeschenVeranstaltung;
	private JComboBox<Reihe> jComboBoxReihe;
	private JComboBox<Veranstaltung> jComboBoxVeranstaltung;
	/**
	 * Always a FensterTerminZeiten, created in initComponents, hence the casts wherever it is
	 * used.
	 */
	private JPanel jPanelZeiten;
	/**
	 * Always a FensterGruppeRadio, hence the casts.
	 */
	private JPanel jPanelGruppe;
	private JButton jButtonPlan;
	private JButton jButtonVer;
	/**
	 * Always a FensterDozentRadio, hence the casts.
	 */
	private JPanel jPanelDozent;
	/**
	 * Always a KuchenDiagramm.
	 */
	private JPanel jPanelPie;
	private JTextArea jTextAreaReihe;
	private JLabel jLabelTitel1;
	private JTextArea jTextAreaStandort;
	private JComboBox<Standort> jComboBoxStandort;
	private JComboBox<Raum> jComboBoxRaum;
	private JButton jButtonReload;
	private JButton jButtonFarbinfo;
	private JButton jButtonGruppe;
	private JButton jButtonDozentenplan;
	private JButton jButtonStundenplan;
	private JButton jButtonRaumplan;
	/**
	 * Replaced by initPopUp and by both zeigeNachricht variants, so it holds either the plan menu
	 * or the last hint.
	 */
	private JPopupMenu jPopupMenuPlaene;
	// Ende: Variables declaration
        
	class KuchenDiagramm extends javax.swing.JPanel{	  
		/**
		 * Colour depths for the pie: each is divided by the total hours and multiplied by the
		 * hours placed, moving the fill from red towards about (50, 200, 50) once all hours are
		 * placed.
		 */
		int farbTiefeRot = 205;
		int farbTiefeGrun = 200;
		int farbTiefeBlau = 50;
		
		Font font = new Font("Arial", Font.BOLD, 11);
		
		public KuchenDiagramm(){
			this.setBorder(BorderFactory.createEmptyBorder());
			this.setBackground(Color.LIGHT_GRAY);
		}
		
		/**
		 * Draws the distribution pie from the outer dauer and nochZuVerteilen. With dauer 0 it
		 * draws a grey disc labelled '- leer -'. Otherwise the whole disc is filled in a
		 * red-to-green shade and an arc from the top, sized by the remaining hours, is drawn over
		 * it: white while hours remain, green when none remain, grey when none are placed yet.
		 * Both paths shear the Graphics, giving the disc a slanted look.
		 */
		public void paint(Graphics g){
			if(dauer != 0){
				super.paint(g);
				g.clearRect(0,0,this.getWidth(),this.getHeight());
				Graphics2D g2d = (Graphics2D)g;
				
				int Gesamt;
				int Rest;
				// Never true inside this branch, which needs dauer != 0, so Gesamt is dauer.
				if(dauer == 0)
					Gesamt = 1;
				else
					Gesamt = dauer;
				
				// With nothing left the arc spans the full circle, so the green inner colour
				// covers the whole disc.
				if(nochZuVerteilen == 0)
					Rest = dauer;
				else
					Rest = nochZuVerteilen;
				
				// Integer division comes first: dauer 4 with 1 hour left gives 90*1 = 90 degrees;
				// dauer 7 with 3 left gives 51*3 = 153 rather than 154.3. The arc starts at the
				// top and runs counter-clockwise.
				double winkel = (360/Gesamt) * Rest;
				Arc2D.Float theKurve = new Arc2D.Float(10,0,this.getWidth()-10,this.getHeight(),90,(float)winkel,Arc2D.PIE);
				Arc2D.Float theKurveGanz = new Arc2D.Float(10,0,this.getWidth()-10,this.getHeight(),90,360,Arc2D.PIE);
				Color backColor = Color.RED;
				
				Color innerColor = Color.WHITE;
				
				// prozent holds the hours already placed: dauer 4 with 1 left gives 3.
				int prozent = Gesamt - nochZuVerteilen;
				
				int rot = farbTiefeRot / Gesamt;
				int grun = farbTiefeGrun / Gesamt;
				int blau = farbTiefeBlau / Gesamt;
				// Example for dauer 4 with 1 left: the factors are 205/4=51, 200/4=50 and 50/4=12,
				// so the shade is (255-153, 150, 36) = (102, 150, 36).
				Color sehrgut = new Color(255 - rot*prozent, 0 + grun*prozent, 0 + blau*prozent);
				
				if(nochZuVerteilen == 0)
					innerColor = new Color(50,200,50);
				
				// Checked after the zero case, so when nothing is placed yet the inner arc is
				// grey.
				if(nochZuVerteilen == dauer)
					innerColor = Color.LIGHT_GRAY;
				
				g2d.shear(-0.15,0);
				g2d.setColor(sehrgut);
				g2d.fill(theKurveGanz);
				g2d.setColor(innerColor);
				g2d.fill(theKurve);
				
				g2d.setColor(Color.BLACK);
				g2d.setFont(font);
				// Label 'placed (total)', for example '3 (4)' for dauer 4 with 1 left; hoehe holds
				// its pixel width and awidth the font ascent, used to centre it shifted 5 pixels
				// right.
				String anzeige = (dauer-nochZuVerteilen) + " (" + dauer + ")";
				int hoehe = g2d.getFontMetrics(font).stringWidth(anzeige);
				int awidth = g2d.getFontMetrics(font).getAscent();
				g2d.drawString(anzeige,this.getWidth()/2 - hoehe/2 + 5,this.getHeight()/2 + awidth/2);
				g2d.drawOval(10,0,this.getWidth()-10,this.getHeight());
			}else{
				super.paint(g);
				g.clearRect(0,0,this.getWidth(),this.getHeight());
				Graphics2D g2d = (Graphics2D)g;
				
				Arc2D.Float theKurveGanz = new Arc2D.Float(10,0,this.getWidth()-10,this.getHeight(),90,360,Arc2D.PIE);
				Color backColor = Color.LIGHT_GRAY;
				Color rand = Color.LIGHT_GRAY;
				
				// A stronger shear than in the filled pie.
				g2d.shear(-0.3,0);
				g2d.setColor(backColor);
				g2d.fill(theKurveGanz);
				
				g2d.setColor(Color.BLACK);
				g2d.setFont(font);
				String anzeige = "- leer -";
				int hoehe = g2d.getFontMetrics(font).stringWidth(anzeige);
				int awidth = g2d.getFontMetrics(font).getAscent();
				g2d.drawString(anzeige,this.getWidth()/2 - hoehe/2 + 5,this.getHeight()/2 + awidth/2);
				g2d.drawOval(10,0,this.getWidth()-10,this.getHeight());
			}
		}	
	}
	
	/**
	 * Returns the frame for code inside anonymous listeners, where this refers to the listener.
	 */
	public JFrame getThis(){
		return this;
	}
	
	/**
	 * Enter in a text field does what the Aendern button does: save, then close.
	 */
	public void fieldActionPerformed(){
		erstelleObjekt();
		closeWindow();
	}
	
	/**
	 * Escape does what Abbrechen does: close without saving.
	 */
	public void fieldESCPerformed(){
		closeWindow();
	}
	
	/**
	 * Only the two save buttons are toggled; aktiv and the time grid keep their state, and a later
	 * setTableStatus overrides this.
	 */
	public void fieldEmpty(JTextField field){
		jButtonHinzu.setEnabled(false);
		jButtonSpeichern.setEnabled(false);
	}
	
	public void fieldNotEmpty(JTextField field){
		jButtonHinzu.setEnabled(true);
		jButtonSpeichern.setEnabled(true);
	}
	
	/**
	 * The plus key does what the Hinzu button does: save and keep the window open.
	 */
	public void fieldPlusPerformed(){
		erstelleObjekt();
		clear();
		updateDaten();
	}
	
	public void fieldLinksPerformed(){
		
	}
	
	public void fieldRechtsPerformed(){
		
	}
	
	public void spinnerLeer(JSpinner spinner){
		
	}
	
}
