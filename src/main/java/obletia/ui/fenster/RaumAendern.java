/*
 * A non-modal Swing dialog for editing an existing room. The constructor lays out a fixed-position
 * form, and leseObjekt copies the room's type, name, capacity, comment, location and blocked time
 * slots into the widgets. Every save path runs through erstelleObjekt: the Aendern button, Enter,
 * and paging with the arrow buttons or shortcuts. erstelleObjekt clones the current room, applies
 * the form values to the clone and hands old and new to LokationsVerwalter. It then asks the main
 * window to update the row, or to remove and re-add it when the location changed. A static field
 * keeps the dialog handed out by getInstance, and speicher keeps a focused field's earlier text so
 * it can be restored.
 */
package obletia.ui.fenster;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JSpinner;
import javax.swing.JTextField;

import obletia.data.DatenBankAusnahme;
import obletia.data.LokationsVerwalter;
import obletia.data.Raum;
import obletia.data.Standort;
import obletia.data.Zeitslot;
import obletia.ui.hauptfenster.OBLETIA_Hauptfenster;

/**
 * The custom input widgets built in initComponents are given this dialog. The
 * TextFeldSchnittstelle methods at the end react to emptied or refilled fields and to Enter,
 * Escape, plus and the paging keys.
 */
public class RaumAendern extends JDialog implements TextFeldSchnittstelle {

	/** Hinterlegte Raumtypen; der Index entspricht der Raumtyp-Id. */
	public static final String[] RAUM_TYPEN = {
		"Raum",         // 0
		"Hörsaal",      // 1
		"Seminarraum",  // 2
        "PC-Pool",      // 3
        "Bibliothek"    // 4
	};
	
	/*******************************
	 * Anfang Eigenschaftsvariablen*
	 *******************************/
	
	/** Das Hauptfenster der Anwendung. */
	private OBLETIA_Hauptfenster hauptfenster;
	/** Der Raum der gerade geaendert wird */
	private Raum raum;
	/** Zum Speichern des alten Inhalts von Textfeldern. */
	private String speicher = "";
	
	/*******************************
	 * Ende der Eigenschaftsvar.   *
	 *******************************/
	private static RaumAendern instance;
	private javax.swing.JTextField jTextFieldName;
	private javax.swing.JSpinner jSpinnerGroesse;
	/**
	 * Holds Standort objects from LokationsVerwalter, so the selected item is cast back to
	 * Standort when saving and for the info popup.
	 */
	private javax.swing.JComboBox jComboBoxOrt;
	/**
	 * Small info button next to the location box that opens details of the selected Standort.
	 */
	private javax.swing.JButton jButtonVer;
	private javax.swing.JTextField jTextFieldZusatz;
	private javax.swing.JButton jButtonHilfe;
	private javax.swing.JLabel jLabel1;
	private javax.swing.JButton jButtonHinzu;
	private javax.swing.JButton jButtonVor;
	private javax.swing.JLabel jLabelTyp;
	/**
	 * Created as a FensterSperrZeiten and cast back to it to read and write the blocked time
	 * slots.
	 */
	private javax.swing.JPanel jPanelZeiten;
	private javax.swing.JButton jButtonSpeichern;
	/**
	 * Filled from RAUM_TYPEN in array order, so the selected index is stored directly as the room
	 * type id.
	 */
	private javax.swing.JComboBox jComboBoxTyp;
	private javax.swing.JLabel jLabelZusatz;
	private javax.swing.JButton jButtonZurueck;
	private javax.swing.JButton jButtonAbbrechen;
	private javax.swing.JLabel jLabelPlaetze;
	private javax.swing.JLabel jLabelName;
	private javax.swing.JLabel jLabelStandort;
	
	
	/**
	 * closeWindow sets instance to null, so the second check always builds a fresh dialog for
	 * ziel. Any dialog opened earlier through here is disposed and its unsaved edits are dropped.
	 */
	public static RaumAendern getInstance(JFrame parent, Raum ziel){
		if(instance !=null) instance.closeWindow();
		if(instance == null) instance = new RaumAendern(parent,ziel);
		return instance;
	}
	
	/** Der Konstruktor. */
	public RaumAendern(JFrame parent, Raum ziel) {
		// Non-modal, so the main window stays usable while the dialog is open.
		super(parent, false);
		// The form is built and filled only when the parent is the main window, because saving and
		// paging call methods on hauptfenster. With any other parent only a warning window is
		// created.
		if(parent instanceof OBLETIA_Hauptfenster){
			hauptfenster = (OBLETIA_Hauptfenster) parent;
			// The widgets must exist before leseObjekt writes into them. Swapping these calls
			// would reach uninitialised fields.
			initComponents();
			raum = ziel;
			leseObjekt(raum);
		}else
			new FensterWarnung("OBLETIA_Hauptfenster nicht gefunden");
		
	}

	/** Initialisierung des Fensters. */
	private void initComponents() {//GEN-BEGIN:initComponents
		jLabelStandort = new javax.swing.JLabel();
		// The location box is given this dialog as its callback target.
		jComboBoxOrt = new MyJComboBox(this);
		jButtonAbbrechen = new MyJButton();
		jButtonSpeichern = new MyJButton();
		jLabelTyp = new javax.swing.JLabel();
		jComboBoxTyp = new javax.swing.JComboBox();
		// Room names are limited to 255 characters through setMaxLaenge.
		jTextFieldName = new EingabeName(this, "");
		((EingabeName) jTextFieldName).setMaxLaenge(255);
		jLabelPlaetze = new javax.swing.JLabel();
		jLabelName = new javax.swing.JLabel();
		jSpinnerGroesse = new MyJSpinner();
		jButtonHilfe = new MyJButton();
		jButtonHinzu = new MyJButton();
		jButtonVor = new MyJButton();
		jButtonZurueck = new MyJButton();
		jLabelZusatz = new javax.swing.JLabel();
		// The comment field gets this dialog as well, with a limit of 65535 characters.
		jTextFieldZusatz = new EingabeName(this, "");
		((EingabeName) jTextFieldZusatz).setMaxLaenge(65535);
		jLabel1 = new javax.swing.JLabel();
		jPanelZeiten = new FensterSperrZeiten();
		jButtonVer = new javax.swing.JButton();
		
		// Null layout: every component is placed by its setBounds call, and the window size is
		// fixed further down.
		getContentPane().setLayout(null);
		
		// Closing through the window frame is routed via closeDialog to closeWindow, so the static
		// instance is cleared there as well.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Raum bearbeiten");
		setFont(new java.awt.Font("Arial", 0, 10));
		setResizable(false);
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				closeDialog(evt);
			}
		});
		
		jLabelStandort.setFont(new java.awt.Font("Arial", 1, 12));
		jLabelStandort.setText("Standort *");
		getContentPane().add(jLabelStandort);
		jLabelStandort.setBounds(15, 40, 180, 15);
		
		jComboBoxOrt.setBackground(new java.awt.Color(255, 255, 255));
		jComboBoxOrt.setFont(new java.awt.Font("Dialog", 0, 12));
		jComboBoxOrt.setToolTipText("Standort des Raumes.\nFakultaetsnahe Raeume sind\nzu bevorzugen.");
		// The location list is read once when the dialog is built. Locations added later appear
		// only in a newly created dialog.
		comboBoxInhaltInitOrt(jComboBoxOrt);
		
		getContentPane().add(jComboBoxOrt);
		jComboBoxOrt.setBounds(210, 40, 230, 20);
		
		jButtonAbbrechen.setFont(new java.awt.Font("Arial", 1, 12));
		jButtonAbbrechen.setText("Abbrechen");
		jButtonAbbrechen.setToolTipText("Schliesst das Fenster \nohne zu speichern\n[ESCAPE]");
		jButtonAbbrechen.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonAbbrechenActionPerformed(evt);
			}
		});
		
		getContentPane().add(jButtonAbbrechen);
		jButtonAbbrechen.setBounds(330, 390, 110, 25);
		
		jButtonSpeichern.setFont(new java.awt.Font("Arial", 1, 12));
		jButtonSpeichern.setText("Aendern");
		jButtonSpeichern.setToolTipText("Speichert Aenderungen ab \nund schliesst das Fenster\n[ENTER]");
		jButtonSpeichern.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonSpeichernActionPerformed(evt);
			}
		});
		
		getContentPane().add(jButtonSpeichern);
		jButtonSpeichern.setBounds(210, 390, 110, 25);
		
		jLabelTyp.setFont(new java.awt.Font("Arial", 1, 12));
		jLabelTyp.setText("Typ *");
		jLabelTyp.setToolTipText("");
		getContentPane().add(jLabelTyp);
		jLabelTyp.setBounds(15, 10, 180, 15);
		
		jComboBoxTyp.setBackground(new java.awt.Color(255, 255, 255));
		jComboBoxTyp.setFont(new java.awt.Font("Dialog", 0, 12));
		jComboBoxTyp.setToolTipText("Art des Raums.\nHoersaele etwa sind gross \nund haben i.d.R Beamer.");
		
		// The type list has to be loaded before leseObjekt selects an index in it.
		comboBoxInhaltInitTyp(jComboBoxTyp);
		getContentPane().add(jComboBoxTyp);
		jComboBoxTyp.setBounds(210, 10, 230, 20);
		
		jTextFieldName.setFont(new java.awt.Font("Arial", 0, 12));
		jTextFieldName.setToolTipText("Raumbezeichnung");
		jTextFieldName.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				jTextFieldFocusGained(evt);
			}
		});
		
		getContentPane().add(jTextFieldName);
		jTextFieldName.setBounds(210, 110, 230, 19);
		
		jLabelPlaetze.setFont(new java.awt.Font("Arial", 1, 12));
		jLabelPlaetze.setText("Plaetze *");
		getContentPane().add(jLabelPlaetze);
		jLabelPlaetze.setBounds(15, 70, 180, 15);
		
		jLabelName.setFont(new java.awt.Font("Arial", 1, 12));
		jLabelName.setText("Name *");
		getContentPane().add(jLabelName);
		jLabelName.setBounds(15, 110, 180, 15);
		
		jSpinnerGroesse.setFont(new java.awt.Font("Arial", 1, 12));
		jSpinnerGroesse.setToolTipText("So viele Studenten koennen\nin dieserm Raum Platz finden");
		jSpinnerGroesse.setBorder(null);
		// The editor is given the dialog and the same upper limit of 65535 that the model below
		// uses.
		jSpinnerGroesse.setEditor(new MyDefaultEditor(jSpinnerGroesse, this, null, 65535));
		// Starts at 100, allows 0 to 65535 and steps by 100 per arrow click.
		jSpinnerGroesse.setModel(new javax.swing.SpinnerNumberModel(100, 0, 65535, 100));
		jSpinnerGroesse.setPreferredSize(new java.awt.Dimension(11, 19));
		
		getContentPane().add(jSpinnerGroesse);
		jSpinnerGroesse.setBounds(210, 70, 230, 19);
		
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
		jButtonHilfe.setBounds(170, 390, 25, 25);
		
		jButtonHinzu.setFont(new java.awt.Font("Arial", 1, 12));
		jButtonHinzu.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hinzuEnabled.gif")));
		jButtonHinzu.setToolTipText("Im Aendern-Modus \nnicht verfuegbar");
		jButtonHinzu.setAlignmentX(0.5F);
		jButtonHinzu.setMargin(new java.awt.Insets(0, 0, 0, 0));
		jButtonHinzu.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hinzuPressed.gif")));
		jButtonHinzu.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hinzuRollover.gif")));
		jButtonHinzu.setRolloverSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hinzuPressed.gif")));
		jButtonHinzu.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hinzuRollover.gif")));
		// Adding is switched off for good in this edit dialog, and fieldPlusPerformed below is
		// empty to match.
		jButtonHinzu.setEnabled(false);
		
		getContentPane().add(jButtonHinzu);
		jButtonHinzu.setBounds(80, 390, 25, 25);
		
		jButtonVor.setFont(new java.awt.Font("Arial", 1, 12));
		jButtonVor.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/vorEnabled.gif")));
		jButtonVor.setToolTipText("Speichert die Aenderungen und \nspringt zum naechsten Raum\n[STRG + ALT + Pfeiltaste Rechts]");
		jButtonVor.setBorder(new javax.swing.border.MatteBorder(new java.awt.Insets(1, 0, 1, 1), new java.awt.Color(153, 153, 153)));
		jButtonVor.setMargin(new java.awt.Insets(0, 0, 0, 0));
		jButtonVor.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/vorPressed.gif")));
		jButtonVor.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/vorRollover.gif")));
		jButtonVor.setRolloverSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/vorPressed.gif")));
		jButtonVor.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/vorRollover.gif")));
		jButtonVor.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonVorActionPerformed(evt);
			}
		});
		
		getContentPane().add(jButtonVor);
		jButtonVor.setBounds(40, 390, 25, 25);
		
		jButtonZurueck.setFont(new java.awt.Font("Arial", 1, 12));
		jButtonZurueck.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/zurueckEnabled.gif")));
		jButtonZurueck.setToolTipText("Speichert die Aenderungen und \nspringt zum vorherigen Raum\n[STRG + ALT + Pfeiltaste Links]");
		jButtonZurueck.setBorder(new javax.swing.border.MatteBorder(new java.awt.Insets(1, 1, 1, 0), new java.awt.Color(153, 153, 153)));
		jButtonZurueck.setMargin(new java.awt.Insets(0, 0, 0, 0));
		jButtonZurueck.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/zurueckPressed.gif")));
		jButtonZurueck.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/zurueckRollover.gif")));
		jButtonZurueck.setRolloverSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/zurueckPressed.gif")));
		jButtonZurueck.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/zurueckRollover.gif")));
		jButtonZurueck.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonZurueckActionPerformed(evt);
			}
		});
		
		getContentPane().add(jButtonZurueck);
		jButtonZurueck.setBounds(15, 390, 25, 25);
		
		jLabelZusatz.setFont(new java.awt.Font("Arial", 1, 12));
		jLabelZusatz.setText("Kommentar");
		jLabelZusatz.setToolTipText("");
		getContentPane().add(jLabelZusatz);
		jLabelZusatz.setBounds(15, 140, 180, 15);
		
		jTextFieldZusatz.setFont(new java.awt.Font("Arial", 0, 12));
		jTextFieldZusatz.setToolTipText("Platz fuer zusaetzliche\nInformationen und Anmerkungen");
		jTextFieldZusatz.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				jTextFieldFocusGained(evt);
			}
		});
		
		getContentPane().add(jTextFieldZusatz);
		jTextFieldZusatz.setBounds(210, 140, 230, 19);
		
		jLabel1.setFont(new java.awt.Font("Arial", 1, 12));
		jLabel1.setText("Sperrzeiten");
		getContentPane().add(jLabel1);
		jLabel1.setBounds(15, 180, 180, 15);
		
		getContentPane().add(jPanelZeiten);
		jPanelZeiten.setBounds(210, 180, 230, 170);
		
		jButtonVer.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/infoEnable.gif")));
		jButtonVer.setToolTipText("Information zum gew\u00e4hlten \nStandort anzeigen");
		jButtonVer.setBorderPainted(false);
		jButtonVer.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/infoDisable.gif")));
		jButtonVer.setMargin(new java.awt.Insets(0, 0, 0, 0));
		jButtonVer.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/infoRollover.gif")));
		jButtonVer.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonVerActionPerformed(evt);
			}
		});
		
		getContentPane().add(jButtonVer);
		jButtonVer.setBounds(190, 40, 20, 20);
		
		
		/* Groesse des Fensters festlegen und auf dem Bildschirm zentrieren */
		pack();
		// After pack the size is forced to 460 by 460 and centred. For example, a 1280 by 1024
		// screen gives the location (410, 282).
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		setSize(new Dimension(460, 460));
		setLocation((screenSize.width - 460) / 2, (screenSize.height - 460) / 2);
        	
		
	}//GEN-END:initComponents
	
	private void jButtonVerActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonVerActionPerformed
		// Shows information on the location currently selected in the box, placed at the info
		// button's coordinates inside this dialog.
		FensterObjektInformation information = new FensterObjektInformation((Standort) jComboBoxOrt.getSelectedItem(),true);
		information.show(this, jButtonVer.getX(), jButtonVer.getY());
		
	}//GEN-LAST:event_jButtonVerActionPerformed

	/** Oeffnet die Onlinehilfe. */
	private void jButtonHilfeActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonHilfeActionPerformed
		// Opens help page 15 in the shared help window.
		FensterHilfe.getInstance().getSeite(15);
	}//GEN-LAST:event_jButtonHilfeActionPerformed
	
	/** Speichert die Aenderungen und holt sich den naechsten Raum. */
	private void jButtonVorActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonVorActionPerformed
		// The neighbour is looked up before saving, because erstelleObjekt can remove the room
		// from the main window and add it again. When there is no next room, the just-saved room
		// is reloaded, so the form stays on it.
		Raum nextRaum = (Raum) hauptfenster.nextObject(raum);
		erstelleObjekt();
		if (nextRaum != null)
			leseObjekt(nextRaum);
		else
			leseObjekt(raum);
	}//GEN-LAST:event_jButtonVorActionPerformed
	
	/** Speichert die Aenderungen und holt sich den vorherigen Raum. */
	private void jButtonZurueckActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonZurueckActionPerformed
		// Same order as paging forward: find the previous room first, then save, then load the
		// neighbour or reload the current room.
		Raum prevRaum = (Raum) hauptfenster.previousObject(raum);
		erstelleObjekt();
		if ( prevRaum != null )
			leseObjekt(prevRaum);
		else
			leseObjekt(raum);
	}//GEN-LAST:event_jButtonZurueckActionPerformed
	
	/** Merkt sich den Inhalt des Feldes, damit Pruefung am Anfang laeuft. */
	private void jTextFieldFocusGained(FocusEvent evt) {//GEN-FIRST:event_jTextFieldFocusGained
		// Remembers the text held at focus time, so fieldEmpty can put it back. Selecting
		// everything lets typing replace the old value.
		JTextField field = (JTextField) evt.getSource();
		speicher = field.getText();
		field.selectAll();
	}//GEN-LAST:event_jTextFieldFocusGained
	
	/** Schliesst das Fenster ohne das Objekt zu speichern. */
	private void jButtonAbbrechenActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonAbbrechenActionPerformed
		// Nothing is written back, so all edits made since the last save or page are lost.
		closeWindow();
	}//GEN-LAST:event_jButtonAbbrechenActionPerformed
	
	/** Schliesst das Fenster und speichert das Objekt im Controler ab.
	 * Das Hauptfenster wird angewiesen das Objekt in die Tabelle zu uebernehmen.  */
	private void jButtonSpeichernActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonSpeichernActionPerformed
		// Saves first, then closes. The window closes even when the save ended in a database error
		// message.
		erstelleObjekt();
		closeWindow();
	}//GEN-LAST:event_jButtonSpeichernActionPerformed
	
	/** Triggert die Aktion die beim Schliessen auszufuehren ist. */
	private void closeDialog(WindowEvent evt) {//GEN-FIRST:event_closeDialog
		// Shares closeWindow with the other exits so the static instance is reset.
		closeWindow();
	}//GEN-LAST:event_closeDialog
	
	
	/** Erstellt aus dem Eingaben ein neues Objekt. */
	private void erstelleObjekt() {
		Standort ort;
		int typ;
		int groesse;
		String name;
		String zusatz;
		Zeitslot[] sperrzeiten;
		
		// All values are read from the form before anything is changed.
		ort = (Standort) jComboBoxOrt.getSelectedItem();
		typ = jComboBoxTyp.getSelectedIndex();
		// The spinner value is parsed from its string form. With the number model above it lies
		// between 0 and 65535.
		groesse = Integer.parseInt(jSpinnerGroesse.getValue().toString());
		name = jTextFieldName.getText();
		zusatz = jTextFieldZusatz.getText();
		sperrzeiten = ((FensterSperrZeiten) jPanelZeiten).getSperrZeiten();
		
		// Changes go onto a clone, so raum keeps the old values to hand to modifyRaum next to the
		// new ones.
		Raum neuerRaum = (Raum) raum.clone();
		
		try {
			neuerRaum.setRaumTypId(typ);
			neuerRaum.setBezeichnung(name);
			neuerRaum.setKapazitaet(groesse);
			neuerRaum.setKommentar(zusatz);
			neuerRaum.setStandort(ort);
			neuerRaum.setSperrZeiten(sperrzeiten);
			
			// Stored before modifyRaum, so the two locations can still be compared after the
			// change.
			Standort standortAlt = raum.getStandort();
			Standort standortNeu = neuerRaum.getStandort();
			// Compares Standort by reference. A different location removes the entry from the main
			// window without saving, and it is added again below with neu.
			if ( standortAlt != standortNeu )
				hauptfenster.loeschenOhneSpeichern(raum);
			
			// The data layer receives the original and the changed copy. A DatenBankAusnahme from
			// it or from the setters skips the main-window update.
			LokationsVerwalter.getInstance().modifyRaum(raum, neuerRaum);
			// Same location: the row is updated in place. New location: the room is added as a new
			// entry, after the removal above.
			if ( standortAlt == standortNeu )
				hauptfenster.aendern(raum, raum);
			else
				hauptfenster.neu(raum);
		} catch ( DatenBankAusnahme e ) {
			// Database errors are shown to the user as text in an information window rather than
			// passed on.
			new FensterInformation(e.toString());
		}
	}
	
	
	/** Schreibt den Objektinhalt auf die Maske und zeigt diese an. */
	private void leseObjekt(Raum obj) {
		// From here on, every save and paging step refers to this room.
		raum = obj;
		// The type id is used directly as the combo index, so it must lie between 0 and 4 to match
		// RAUM_TYPEN.
		jComboBoxTyp.setSelectedIndex(obj.getRaumTypId());
		// Starts speicher with the stored name, so clearing the name field brings back this value.
		speicher = obj.getBezeichnung();
		jTextFieldName.setText(obj.getBezeichnung());
		// The model value and the editor's own text are set separately so both show the new
		// capacity.
		jSpinnerGroesse.setValue( new Integer(obj.getKapazitaet()));
		((MyDefaultEditor) jSpinnerGroesse.getEditor()).setInhalt(String.valueOf(obj.getKapazitaet() ));
		jTextFieldZusatz.setText(obj.getKommentar());
		// On a non-editable JComboBox this selects only an entry equal to the room's location.
		// Otherwise the earlier selection stays.
		jComboBoxOrt.setSelectedItem(obj.getStandort());
		
		// The slots come back as Object[] and are copied one at a time into a Zeitslot[]. A cast
		// of the whole array would fail if its runtime type is Object[].
		Object[] obj_array = ( obj ).getSperrZeiten();
		Zeitslot[] slot_array = new Zeitslot[obj_array.length];
		for ( int i = 0; i < obj_array.length; i++ )
			slot_array[i] = (Zeitslot) obj_array[i];
		((FensterSperrZeiten) jPanelZeiten).setSperrZeiten(slot_array);
		
		// Focus goes to the name field after each load, including after paging.
		jTextFieldName.grabFocus();
	}
	
	/** Schliesst das Fenster. */
	private void closeWindow() {
		// instance is cleared before dispose, so the next getInstance call builds a new dialog.
		setVisible(false);
		instance = null;
		dispose();
	}
	
	/** Textfeld ist leer */
	public void fieldEmpty(JTextField field) {
		// If the field had no text when it got focus, nothing is restored. For the required name
		// field, saving and both paging buttons are disabled instead. Otherwise the old text comes
		// back, for example clearing "A 101" restores "A 101".
		if (speicher.equals("")) {
			if (field.equals(jTextFieldName)) {
				jButtonSpeichern.setEnabled(false);
				jButtonVor.setEnabled(false);
				jButtonZurueck.setEnabled(false);
			}
		} else {
			field.setText(speicher);
			field.selectAll();
		}
	}
	
	/** Textfeld ist nicht mehr leer */
	public void fieldNotEmpty(JTextField field) {
		// Only the name field controls the buttons. A filled name enables saving and paging again.
		if (field.equals(jTextFieldName)) {
			jButtonSpeichern.setEnabled(true);
			jButtonVor.setEnabled(true);
			jButtonZurueck.setEnabled(true);
		}
	}
	
	/** Groessen-Spinner ist leer */
	public void spinnerLeer(JSpinner field) {
		// Resets the capacity to 100, the starting value of the model, whichever spinner reported.
		// The editor text is selected so the next input replaces it.
		jSpinnerGroesse.setValue(new Integer(100));
		((MyDefaultEditor) jSpinnerGroesse.getEditor()).setInhalt("100");
		((MyDefaultEditor) jSpinnerGroesse.getEditor()).selectAll();
	}
	
	/** Initalisiert die ComboBox mit den Typen */
	void comboBoxInhaltInitTyp(JComboBox field) {
		// Copies the type names in index order, keeping position equal to type id.
		Vector temp = new Vector();
		for (int i = 0; i < RAUM_TYPEN.length; i++) {
			temp.add(RAUM_TYPEN[i]);
		}
		field.setModel(new DefaultComboBoxModel(temp));
	}
	
	/** Initalisiert die ComboBox mit den Standorten */
	void comboBoxInhaltInitOrt(JComboBox field) {
		Vector temp = new Vector();
		// Fills the box with the current locations from LokationsVerwalter. An empty result leaves
		// the box empty.
		Object[] standorte = LokationsVerwalter.getInstance().getStandorte();
		for (int i = 0; i < standorte.length; i++) {
			temp.add((Standort) standorte[i]);
		}
		field.setModel(new DefaultComboBoxModel(temp));
	}
	
	/** Aktion bei Enter im Textfeld */
	public void fieldActionPerformed() {
		// Enter saves only while the save button is enabled, that is while the name is not empty,
		// and then closes.
		if (jButtonSpeichern.isEnabled()) {
			erstelleObjekt();
			closeWindow();
		}
	}
	
	/** Aktion bei [ESC] im Textfeld */
	public void fieldESCPerformed() {
		// Escape closes without saving, like Abbrechen.
		closeWindow();
	}
	
	/** Aktion bei [+] im Textfeld; im Aendern-Modus ohne Funktion */
	public void fieldPlusPerformed() {
	}
	
	/** Aktion bei Blaettern rueckwaerts */
	public void fieldLinksPerformed() {
		// Keyboard paging backward uses the same order as the back button: look up the neighbour,
		// save, then load.
		Raum prevRaum = (Raum) hauptfenster.previousObject(raum);
		erstelleObjekt();
		if ( prevRaum != null )
			leseObjekt(prevRaum);
		else
			leseObjekt(raum);
	}
	
	/** Aktion bei Blaettern vorwaerts */
	public void fieldRechtsPerformed() {
		// Keyboard paging forward: look up the next room before saving, and reload the current
		// room at the end of the list.
		Raum nextRaum = (Raum) hauptfenster.nextObject(raum);
		erstelleObjekt();
		if (nextRaum != null)
			leseObjekt(nextRaum);
		else
			leseObjekt(raum);
	}
	
}
