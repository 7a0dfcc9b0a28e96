/*
 * Shows a non-modal Swing dialog in which a new student group is entered (name, degree, size,
 * semester, comment, history flag) and then saved. The static getInstance methods share a single
 * dialog through the field instance, which closeWindow clears so that the next call builds a new
 * one. The input components are constructed with this dialog as their partner, and through the
 * TextFeldSchnittstelle callbacks the dialog enables or disables its save buttons, restores
 * spinner defaults and saves or closes. Saving always goes through erstelleObjekt, which fills a
 * fresh StudentenGruppe, may pass it to a FensterTermin, registers it, logs an Aenderung with the
 * Schaltstelle and notifies the main window.
 */
package obletia.ui.fenster;

import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JSpinner;
import javax.swing.JTextField;

import obletia.data.Aenderung;
import obletia.data.Aufgabe;
import obletia.data.Dozent;
import obletia.data.Raum;
import obletia.data.Reihe;
import obletia.data.Schaltstelle;
import obletia.data.SemesterVerwalter;
import obletia.data.Standort;
import obletia.data.StudentenGruppe;
import obletia.data.StudentenGruppenVerwalter;
import obletia.data.Veranstaltung;
import obletia.ui.hauptfenster.OBLETIA_Hauptfenster;

/**
 * Diese Klasse stellt ein Fenster zum Erstellen eines 
 * StudentenGruppe-Objektes dar.
 * 
 * 
 */
public class StudentenGruppeErstellen
extends javax.swing.JDialog 
implements TextFeldSchnittstelle{

    /**
     * Set only when the owner passed in is an OBLETIA_Hauptfenster; erstelleObjekt calls neu on it
     * after each saved group.
     */
    private OBLETIA_Hauptfenster hauptfenster;
    /**
     * Replaced by a fresh StudentenGruppe on every erstelleObjekt call, so groups added one after
     * another are distinct objects.
     */
    private StudentenGruppe gruppe;
    /**
     * Holds the text a text field had when it gained focus. fieldEmpty writes it back when the
     * name field is emptied. Example: the name field is focused holding "ISI", so speicher is
     * "ISI"; if the user deletes the text, "ISI" is restored and selected.
     */
    private String speicher = "";
    /**
     * Optional; when it is non-null, every group that is created is also handed to its addGruppe
     * before being registered.
     */
    private FensterTermin fensterTermin; 
    /**
     * The one shared dialog; it is null before first use and again after closeWindow.
     */
    private static StudentenGruppeErstellen instance;

    /**
     * An existing dialog is returned unchanged, so parent only matters on the first call, and this
     * overload never sets fensterTermin.
     */
    public static StudentenGruppeErstellen getInstance(JFrame parent){
        if(instance == null){
            instance = new StudentenGruppeErstellen(parent);
        }
        return instance;
    }
    
    /**
     * If an instance is already open, it is returned and fensterTermin is handed to it.
     */
    public static StudentenGruppeErstellen getInstance(OBLETIA_Hauptfenster parent,
                                                       FensterTermin fensterTermin){
        if(instance == null){
            instance = new StudentenGruppeErstellen(parent, fensterTermin);
        }
        else if(fensterTermin != null){
            // A null fensterTermin leaves the one already stored in place.
            instance.fensterTermin = fensterTermin;
        }
        return instance;
    }
    
	/**
	 * Konstruktor. Erzeugt das Fenster dieses Dialoges.
	 * 
	 * @param parent, das Fenster von dem aus man dieses Fenster aufgerufen hat.
	 */
	public StudentenGruppeErstellen(JFrame parent){
		// false makes the dialog non-modal, so showing it does not block the owner window.
		super(parent, false);

		// Components are only built under a OBLETIA_Hauptfenster. Any other parent gets a warning
		// and an empty dialog, and hauptfenster stays null.
		if(parent instanceof OBLETIA_Hauptfenster){
			this.hauptfenster = (OBLETIA_Hauptfenster)parent;
			initComponents();
			clear();
		}
		else{
			new FensterWarnung("OBLETIA_Hauptfenster nicht gefunden");
		}
	}

	/**
	 * Same as the single-argument constructor, but fensterTermin is stored before the components
	 * are built.
	 */
	public StudentenGruppeErstellen(JFrame parent, FensterTermin fensterTermin){
		super(parent, false);

		if(parent instanceof OBLETIA_Hauptfenster){
			this.hauptfenster = (OBLETIA_Hauptfenster)parent;
			this.fensterTermin = fensterTermin;
			initComponents();
			clear();
		}
		else{
			new FensterWarnung("OBLETIA_Hauptfenster nicht gefunden");
		}
	}
	
	/**
	 * Builds and shows the dialog with no owner; hauptfenster and fensterTermin stay null here.
	 */
	public StudentenGruppeErstellen(){
		initComponents();
		clear();
		show();
	}

	/**
	 * Opens the dialog on its own through the no-argument constructor.
	 */
	public static void main(String args[]) {
		new StudentenGruppeErstellen();
	}

	/**
	 * Erzeugt die einzelnen Komponenten und setzt ihre Eigenschaften.
	 */
	private void initComponents() {
		jLabelVorname = new javax.swing.JLabel();
		jTextFieldName = new EingabeName(this, "");
		((EingabeName)jTextFieldName).setMaxLaenge(255);
		jButtonSpeichern = new MyJButton();
		jButtonAbbrechen = new MyJButton();
		jCheckBoxHistorie = new MyJCheckBox(this);
		jLabelGroesse = new javax.swing.JLabel();
		jSpinnerGroesse = new MyJSpinner();
		jButtonZurueck = new MyJButton();
		jButtonVor = new MyJButton();
		jButtonHinzu = new MyJButton();
		jButtonHilfe = new MyJButton();
		jLabelTitel = new javax.swing.JLabel();
		jLabelSemester = new javax.swing.JLabel();
		jSpinnerSemester = new MyJSpinner();
		jComboBoxTitel = new javax.swing.JComboBox();
		jLabelZusatz = new javax.swing.JLabel();
		jTextFieldZusatz = new EingabeName(this, "");
		((EingabeName)jTextFieldZusatz).setMaxLaenge(65535);
		// With a null layout, every component is placed only by its own setBounds call, so moving
		// one means changing coordinates by hand.
		getContentPane().setLayout(null);

		// Closing goes both through DISPOSE_ON_CLOSE and through the listener added below, which
		// routes to closeWindow and so also clears instance.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Gruppe erstellen");
		setFont(new java.awt.Font("Arial", 0, 10));
		setResizable(false);
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				closeDialog(evt);
			}
		});

		jLabelVorname.setFont(new java.awt.Font("Arial", 1, 12));
		jLabelVorname.setText("Name *");
		jLabelVorname.setToolTipText("");
		getContentPane().add(jLabelVorname);
		jLabelVorname.setBounds(15, 10, 180, 15);

		jTextFieldName.setFont(new java.awt.Font("Arial", 0, 12));
		jTextFieldName.setToolTipText("Name der Semestergruppe\nwie Informatik oder ISI.");
		jTextFieldName.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				jTextFieldFocusGained(evt);
			}
		});
		getContentPane().add(jTextFieldName);
		jTextFieldName.setBounds(210, 10, 230, 19);

		jButtonSpeichern.setFont(new java.awt.Font("Arial", 1, 12));
		jButtonSpeichern.setText("Speichern");
		jButtonSpeichern.setToolTipText("Speichert die Gruppe ab \nund schliesst das Fenster\n[ENTER]");
		// Speichern and Hinzu start disabled; fieldNotEmpty enables them once the name field has
		// text.
		jButtonSpeichern.setEnabled(false);
		jButtonSpeichern.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonSpeichernActionPerformed(evt);
			}
		});
		getContentPane().add(jButtonSpeichern);
		jButtonSpeichern.setBounds(210, 250, 110, 25);

		jButtonAbbrechen.setFont(new java.awt.Font("Arial", 1, 12));
		jButtonAbbrechen.setText("Abbrechen");
		jButtonAbbrechen.setToolTipText("Schliesst das Fenster\nohne zu speichern\n[ESCAPE]");
		jButtonAbbrechen.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonAbbrechenActionPerformed(evt);
			}
		});
		getContentPane().add(jButtonAbbrechen);
		jButtonAbbrechen.setBounds(330, 250, 110, 25);

		jCheckBoxHistorie.setSelected(true);
		jCheckBoxHistorie.setText("Zur Historie hinzufuegen");
		jCheckBoxHistorie.setToolTipText("Studentengruppen, die der Historie\nhinzugefuegt werden, gehoert zum\nStandart und werden zukuenftig\nautomatisch angelegt werden.");
		getContentPane().add(jCheckBoxHistorie);
		jCheckBoxHistorie.setBounds(210, 190, 163, 24);

		jLabelGroesse.setFont(new java.awt.Font("Arial", 1, 12));
		jLabelGroesse.setText("Groesse *");
		jLabelGroesse.setToolTipText("");
		getContentPane().add(jLabelGroesse);
		jLabelGroesse.setBounds(15, 80, 180, 15);

		jSpinnerGroesse.setFont(new java.awt.Font("Arial", 1, 12));
		jSpinnerGroesse.setToolTipText("So viele Studenten wird diese \nGruppe voraussichtlich haben");
		jSpinnerGroesse.setBorder(null);
		jSpinnerGroesse.setEditor(new MyDefaultEditor(jSpinnerGroesse, this, null, 65535));
		// Size runs from 0 to 9999 in steps of 100 and starts at 100, so one step up from 100
		// gives 200.
		jSpinnerGroesse.setModel(new javax.swing.SpinnerNumberModel(100, 0, 9999, 100));
		jSpinnerGroesse.setPreferredSize(new java.awt.Dimension(11, 19));
		getContentPane().add(jSpinnerGroesse);
		jSpinnerGroesse.setBounds(210, 80, 230, 19);

		jButtonZurueck.setFont(new java.awt.Font("Arial", 1, 12));
		// Every icon path must exist on the classpath: getResource returns null for a missing
		// file, and the ImageIcon URL constructor then throws, which aborts initComponents.
		jButtonZurueck.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/zurueckEnabled.gif")));
		jButtonZurueck.setToolTipText("Im Neu-Modus\nnicht verfuegbar");
		jButtonZurueck.setBorder(new javax.swing.border.MatteBorder(new java.awt.Insets(1, 1, 1, 0), new java.awt.Color(153, 153, 153)));
		jButtonZurueck.setMargin(new java.awt.Insets(0, 0, 0, 0));
		jButtonZurueck.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/zurueckPressed.gif")));
		jButtonZurueck.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/zurueckRollover.gif")));
		jButtonZurueck.setRolloverSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/zurueckPressed.gif")));
		jButtonZurueck.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/zurueckRollover.gif")));
		// Zurueck and Vor get no action listener and stay disabled in this dialog.
		jButtonZurueck.setEnabled(false);
		getContentPane().add(jButtonZurueck);
		jButtonZurueck.setBounds(15, 250, 25, 25);

		jButtonVor.setFont(new java.awt.Font("Arial", 1, 12));
		jButtonVor.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/vorEnabled.gif")));
		jButtonVor.setToolTipText("Im Neu-Modus\nnicht verfuegbar");
		jButtonVor.setBorder(new javax.swing.border.MatteBorder(new java.awt.Insets(1, 0, 1, 1), new java.awt.Color(153, 153, 153)));
		jButtonVor.setMargin(new java.awt.Insets(0, 0, 0, 0));
		jButtonVor.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/vorPressed.gif")));
		jButtonVor.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/vorRollover.gif")));
		jButtonVor.setRolloverSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/vorPressed.gif")));
		jButtonVor.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/vorRollover.gif")));
		jButtonVor.setEnabled(false);
		getContentPane().add(jButtonVor);
		jButtonVor.setBounds(40, 250, 25, 25);

		jButtonHinzu.setFont(new java.awt.Font("Arial", 1, 12));
		jButtonHinzu.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hinzuEnabled.gif")));
		jButtonHinzu.setToolTipText("Speichert die Studentengruppe\nund leer die Felder\n[STRG + ENTER]");
		jButtonHinzu.setAlignmentX(0.5F);
		jButtonHinzu.setMargin(new java.awt.Insets(0, 0, 0, 0));
		jButtonHinzu.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hinzuPressed.gif")));
		jButtonHinzu.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hinzuRollover.gif")));
		jButtonHinzu.setRolloverSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hinzuPressed.gif")));
		jButtonHinzu.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hinzuRollover.gif")));
		jButtonHinzu.setEnabled(false);
		jButtonHinzu.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonHinzuActionPerformed(evt);
			}
		});
		getContentPane().add(jButtonHinzu);
		jButtonHinzu.setBounds(80, 250, 25, 25);

		jButtonHilfe.setFont(new java.awt.Font("Arial", 1, 12));
		jButtonHilfe.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hilfeEnabled.gif")));
		jButtonHilfe.setToolTipText("Ruft die Hilfe auf");
		jButtonHilfe.setMargin(new java.awt.Insets(0, 0, 0, 0));
		jButtonHilfe.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hilfePressed.gif")));
		jButtonHilfe.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hilfeRollover.gif")));
		jButtonHilfe.setRolloverSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hilfePressed.gif")));
		jButtonHilfe.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hilfeRollover.gif")));
		jButtonHilfe.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonHilfeActionPerformed(evt);
			}
		});
		getContentPane().add(jButtonHilfe);
		jButtonHilfe.setBounds(170, 250, 25, 25);

		jLabelTitel.setFont(new java.awt.Font("Arial", 1, 12));
		jLabelTitel.setText("Abschluss");
		jLabelTitel.setToolTipText("");
		getContentPane().add(jLabelTitel);
		jLabelTitel.setBounds(15, 40, 180, 15);

		jLabelSemester.setFont(new java.awt.Font("Arial", 1, 12));
		jLabelSemester.setText("Semester *");
		jLabelSemester.setToolTipText("");
		getContentPane().add(jLabelSemester);
		jLabelSemester.setBounds(15, 110, 180, 15);

		jSpinnerSemester.setFont(new java.awt.Font("Arial", 1, 12));
		jSpinnerSemester.setToolTipText("In diesem Semester befindet\nsich diese Gruppe im Moment.");
		jSpinnerSemester.setBorder(null);
		jSpinnerSemester.setEditor(new MyDefaultEditor(jSpinnerSemester, this, null, 255));
		// Semester runs from 0 to 65535 in steps of 1 and starts at 1.
		jSpinnerSemester.setModel(new javax.swing.SpinnerNumberModel(1, 0, 65535, 1));
		jSpinnerSemester.setPreferredSize(new java.awt.Dimension(11, 19));
		getContentPane().add(jSpinnerSemester);
		jSpinnerSemester.setBounds(210, 110, 230, 19);

		// Editable, so a degree not in the list can be typed; erstelleObjekt reads it through
		// getSelectedItem.
		jComboBoxTitel.setEditable(true);
		jComboBoxTitel.setFont(new java.awt.Font("Arial", 0, 12));
		jComboBoxTitel.setMaximumRowCount(10);
		jComboBoxTitel.setAutoscrolls(true);
		comboBoxInhaltInitTitel(jComboBoxTitel);
		getContentPane().add(jComboBoxTitel);
		jComboBoxTitel.setBounds(210, 40, 230, 20);

		jLabelZusatz.setFont(new java.awt.Font("Arial", 1, 12));
		jLabelZusatz.setText("Kommentar");
		jLabelZusatz.setToolTipText("");
		getContentPane().add(jLabelZusatz);
		jLabelZusatz.setBounds(15, 150, 180, 15);

		jTextFieldZusatz.setFont(new java.awt.Font("Arial", 0, 12));
		jTextFieldZusatz.setToolTipText("Platz fuer zusaetzliche\nInformationen und Anmerkungen");
		jTextFieldZusatz.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				jTextFieldFocusGained(evt);
			}
		});

		getContentPane().add(jTextFieldZusatz);
		jTextFieldZusatz.setBounds(210, 150, 230, 19);

		// pack is followed by a fixed size of 460x320 that is centred on the screen; on a
		// 1280x1024 screen the dialog lands at (410, 352).
		pack();
		java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
		setSize(new java.awt.Dimension(460, 320));
		setLocation((screenSize.width-460)/2,(screenSize.height-320)/2);
	}

	
	private void jButtonHilfeActionPerformed(java.awt.event.ActionEvent evt) {
		FensterHilfe.getInstance().getSeite(22);
	}

	/**
	 * Speichert das aktuelle StudentenGruppe-Objekt ab und raeumt
	 * danach die Felder auf.
	 * 
	 * @param evt, das ActionEvent.
	 */
	private void jButtonHinzuActionPerformed(java.awt.event.ActionEvent evt) {
		// Saves the group and then resets the fields, leaving the dialog open for the next group.
		// Errors are caught inside erstelleObjekt, so clear runs even when saving failed.
		erstelleObjekt();
		clear();
	}

	private void jButtonAbbrechenActionPerformed(java.awt.event.ActionEvent evt) {
		closeWindow();
	}

	/**
	 * Closes the dialog after erstelleObjekt returns, including when it has shown an error
	 * message.
	 */
	private void jButtonSpeichernActionPerformed(java.awt.event.ActionEvent evt) {
		erstelleObjekt();
		closeWindow();
	}

	/**
	 * Both text fields use this listener, so speicher holds the text of whichever field was
	 * focused last. selectAll lets typing replace the old content.
	 */
	private void jTextFieldFocusGained(java.awt.event.FocusEvent evt) {
		JTextField field = (JTextField)evt.getSource();
		speicher = field.getText();
		field.selectAll();
	}	

	/**
	 * Schliesst das Fenster.
	 * 
	 * @param evt, das WindowEvent.
	 */
	private void closeDialog(java.awt.event.WindowEvent evt) {
		closeWindow();
	}

	/**
	 * Ruft del Konstruktor des StudentenGruppe-Objektes auf und
	 * weisst ihm seine Attribute zu. Falls die Attribute fehlerhaft waren,
	 * wird ein Fenster mit eine Fehlermeldung angezeigt.
	 */
	private void erstelleObjekt(){
		gruppe = new StudentenGruppe();
		
		String zusatz = jTextFieldZusatz.getText();
		String name = jTextFieldName.getText();
		// The spinner models hold Integer values, so toString gives, for example, "100", which
		// parses back to 100.
		int anzahlStudenten = Integer.parseInt(jSpinnerGroesse.getValue().toString());
		String abschluss = (String)jComboBoxTitel.getSelectedItem();
		int semester = Integer.parseInt(jSpinnerSemester.getValue().toString());
		boolean historie = jCheckBoxHistorie.isSelected();
		
		// The setters run inside the try, so an exception from any of them stops the group before
		// it reaches fensterTermin or the verwalter, and e.toString() is shown in a
		// FensterInformation window instead.
		try{
			gruppe.setBezeichnung(name);
			gruppe.setAnzahlStudenten(anzahlStudenten);
			gruppe.setAbschluss(abschluss);
			gruppe.setGruppenSemester(semester);
			
			// The group is tied to the semester SemesterVerwalter reports as current at the moment
			// of saving.
			gruppe.setSemester(SemesterVerwalter.getInstance().getAktuellesSemester());
			gruppe.setKommentar(zusatz);
			gruppe.setHistorie(historie);
			
			if(fensterTermin != null){
				fensterTermin.addGruppe(gruppe);
			}
						
			// Registration, the change record and the main-window update run in this order; if a
			// later step throws, the earlier steps stay done.
			StudentenGruppenVerwalter.getInstance().addStudentenGruppe(gruppe);
			//Erstelle ein Aenderungsobjekt
			erstelleNeuAenderungsObjekt(gruppe);
			hauptfenster.neu(gruppe);
		}
		catch(Exception e){
			new FensterInformation(e.toString());
		}
		
	}

	/**
	 * Initialisiert das Inhalt der Auswahlfeld zum Einstellen des Titels.
	 * Die Moeglichkeit, eigene Titel einzugeben, wird gegeben.
	 * 
	 * @param box, die JComboBox.
	 */
	void comboBoxInhaltInitTitel(JComboBox box){
		// Fixed degree choices; the final empty string lets a group be saved with no degree.
		// DefaultComboBoxModel selects the first entry, "Dipl.", at the start.
		Vector earr = new Vector();
		earr.add(new String("Dipl."));
		earr.add(new String("Dipl. Inf."));
		earr.add(new String("Ing."));
		earr.add(new String("Bachelor"));
		earr.add(new String("Master"));
		earr.add(new String("Bachelor/Master"));
		earr.add(new String(""));
		box.setModel(new DefaultComboBoxModel(earr));
		// The custom editor receives this dialog and the box as its partners.
		box.setEditor(new MyComboBoxEditor(0, this, box));
	}

	/**
	 * Erstellt ein neu Aenderungsobjekt und haengt es an die
	 * Aenderungsliste der Schaltstelle.
	 * 
	 * @param objekt, das neu angelegte Objekt
	 */
	private void erstelleNeuAenderungsObjekt(Object objekt){
		// Picks the Aenderung constructor overload that matches the runtime type, always with 1 as
		// the second argument. In this dialog it is only called with a StudentenGruppe; an object
		// of none of the listed types produces no change record.
		Aenderung aenderung = null;
		
		if(objekt instanceof Dozent){
			aenderung = new Aenderung((Dozent)objekt, 1);
		}
		else if(objekt instanceof Aufgabe){
			aenderung = new Aenderung((Aufgabe)objekt, 1);
		}
		else if(objekt instanceof StudentenGruppe){
			aenderung =  new Aenderung((StudentenGruppe)objekt, 1);
		}
		else if(objekt instanceof Reihe){
			aenderung = new Aenderung((Reihe)objekt, 1);
		}
		else if(objekt instanceof Standort){
			aenderung = new Aenderung((Standort)objekt, 1);
		}
		else if(objekt instanceof Raum){
			aenderung = new Aenderung((Raum)objekt, 1);
		}
		else if(objekt instanceof Veranstaltung){
			aenderung = new Aenderung((Veranstaltung)objekt, 1);
		}
		
		if(aenderung != null){
			Schaltstelle.getInstance().addAenderung(aenderung);
		}
	}

	/**
	 * Restores the defaults: empty name and comment, size 100, semester 1, history checked.
	 * setInhalt keeps each spinner editor's text in step with its value. The degree combo box is
	 * not reset, so the chosen degree carries over to groups added with Hinzu.
	 */
	private void clear(){
		jTextFieldName.setText("");
		jSpinnerGroesse.setValue(new Integer(100));
		((MyDefaultEditor)jSpinnerGroesse.getEditor()).setInhalt("100");
		jSpinnerSemester.setValue(new Integer(1));
		((MyDefaultEditor)jSpinnerSemester.getEditor()).setInhalt("1");
		jTextFieldZusatz.setText("");
		jCheckBoxHistorie.setSelected(true);
		
		// Runs the same check as an emptied name field. speicher is emptied first, so the save
		// buttons are disabled and nothing is written back into the name field.
		speicher = "";
		fieldEmpty(jTextFieldName);
		jTextFieldName.grabFocus();
	}
	
	/**
	 * Schliesst das Fenster.
	 */
	private void closeWindow(){
		// Clearing instance makes the next getInstance build a fresh dialog. closeDialog, run when
		// the window is closed, comes here too.
		setVisible(false);
		instance = null;
		dispose();
	}

	/**
	 * Created in initComponents; all of them stay null in a dialog whose owner is not an
	 * OBLETIA_Hauptfenster.
	 */
	private javax.swing.JButton jButtonAbbrechen;
	private javax.swing.JButton jButtonHilfe;
	private javax.swing.JButton jButtonHinzu;
	private javax.swing.JButton jButtonSpeichern;
	private javax.swing.JButton jButtonVor;
	private javax.swing.JButton jButtonZurueck;
	private javax.swing.JCheckBox jCheckBoxHistorie;
	private javax.swing.JComboBox jComboBoxTitel;
	private javax.swing.JLabel jLabelGroesse;
	private javax.swing.JLabel jLabelSemester;
	private javax.swing.JLabel jLabelTitel;
	private javax.swing.JLabel jLabelVorname;
	private javax.swing.JLabel jLabelZusatz;
	private javax.swing.JSpinner jSpinnerGroesse;
	private javax.swing.JSpinner jSpinnerSemester;
	private javax.swing.JTextField jTextFieldName;
	private javax.swing.JTextField jTextFieldZusatz;

	public void fieldEmpty(JTextField field) {
		// Only the name field matters; an emptied comment field changes nothing.
		if(field.equals(jTextFieldName)){
			// With an empty speicher the save buttons are disabled; otherwise the previous name is
			// put back, so a name that was there on focus cannot be left empty.
			if(speicher.equals("")){
				jButtonSpeichern.setEnabled(false);
				jButtonHinzu.setEnabled(false);
			}
			else{
				field.setText(speicher);
				field.selectAll();
			}
		}
	}

	/**
	 * Enables both save buttons when the name field gets text; other fields are ignored.
	 */
	public void fieldNotEmpty(JTextField field) {
		if(field.equals(jTextFieldName)){
			jButtonSpeichern.setEnabled(true);
			jButtonHinzu.setEnabled(true);
		}
	}

	public void spinnerLeer(JSpinner spinner) {
		// Any spinner other than the size spinner is treated as the semester spinner and reset to
		// 1.
		if(spinner.equals(jSpinnerGroesse)){
			jSpinnerGroesse.setValue(new Integer(100));
			((MyDefaultEditor)jSpinnerGroesse.getEditor()).setInhalt("100");
			((MyDefaultEditor)jSpinnerGroesse.getEditor()).selectAll();
		}
		else{ // spinnerSemester
			jSpinnerSemester.setValue(new Integer(1));
			((MyDefaultEditor)jSpinnerSemester.getEditor()).setInhalt("1");
			((MyDefaultEditor)jSpinnerSemester.getEditor()).selectAll();
		}
	}

	public void fieldActionPerformed() {
		// The enabled state of Speichern stands for a non-empty name, so this saves and closes
		// just as the button does, and does nothing while the name is empty.
		if(jButtonSpeichern.isEnabled()){
			erstelleObjekt();
			closeWindow();
		}
	}

	/**
	 * Closes without saving, like Abbrechen; the Abbrechen tooltip names ESCAPE.
	 */
	public void fieldESCPerformed() {
		closeWindow();
	}

	/**
	 * Same steps as the Hinzu button, run only while the Hinzu button is enabled.
	 */
	public void fieldPlusPerformed() {
		if(jButtonHinzu.isEnabled()){
			erstelleObjekt();
			clear();
		}
	}

	/**
	 * Left empty because the dialog has no record navigation; Zurueck and Vor stay disabled.
	 */
	public void fieldLinksPerformed() {}

	public void fieldRechtsPerformed() {}

}
