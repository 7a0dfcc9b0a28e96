/*
 * Shows a non-modal dialog in which the user picks which data sets (lecturers, groups, rooms) to
 * export, then hands that choice to an ExportZentrale. Changes to any of the three data checkboxes
 * run checkAlles, which keeps the export button and the "select all" box consistent with them. On
 * confirmation by button or ENTER, setAuswahl fills the auswahl array from the boxes and
 * erstelleObjekt passes its entries to the new ExportZentrale before the window closes. All
 * closing paths run closeWindow, which clears the static instance so getInstance builds a new
 * dialog next time.
 */
package obletia.ui.fenster;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import obletia.ui.ExportZentrale;
import obletia.ui.hauptfenster.OBLETIA_Hauptfenster;

/**
 * Handelt den Export von Daten auf eine Platte.
 * 
 */
public class FensterExport extends JDialog implements TextFeldSchnittstelle {

	// Variablen ---------------------------------------------------------------

	// Übergeordnetes Hauptfenster
	private OBLETIA_Hauptfenster hauptfenster;

	// Die Reihenfolge der Inhalte ist:
	// auswahl[0] = Alles exportieren
	// auswahl[1] = Dozentendaten exportieren
	// auswahl[2] = Gruppendaten exportieren
	// auswahl[3] = Raumdaten exportieren
	private boolean[] auswahl = new boolean[4];

	// Singleton
	private static FensterExport instance;

	// Graphische Komponenten --------------------------------------------------

	private javax.swing.JTextArea jTextAreaInfo;
	/**
	 * These fields are assigned only in initComponents, which runs only when the parent is the
	 * main window.
	 */
	private javax.swing.JButton jButtonHilfe;
	private javax.swing.JCheckBox jCheckBoxGruppen;
	private javax.swing.JButton jButtonSpeichern;
	private javax.swing.JButton jButtonAbbrechen;
	private javax.swing.JCheckBox jCheckBoxDozenten;
	private javax.swing.JCheckBox jCheckBoxRaum;
	private javax.swing.JCheckBox jCheckBoxAlles;

	// Konstruktoren und Singleton ---------------------------------------------

	/**
	 * Liefert einzige Instanz dieses Fenster-Dialogs.
	 */
	public static FensterExport getInstance(JFrame frame) {

		// A closed dialog sets the instance back to null, so each opening after a close gets new
		// components and a new selection array. The frame argument matters only when a new
		// instance is built.
		if (instance == null) {
			instance = new FensterExport(frame);
		}

		return instance;
	}

	/**
	 * Konstruktor
	 * 
	 * @param parent Eltern-Frame
	 */
	public FensterExport(java.awt.Frame parent) {
		// Non-modal: the main window stays usable while the export dialog is open.
		super(parent, false);

		// Hauptfenster bestimmen
		if (parent instanceof OBLETIA_Hauptfenster) {
			hauptfenster = (OBLETIA_Hauptfenster) parent;
			// Only this branch builds components; for any other parent a warning window is created
			// and the dialog stays empty.
			initComponents();

		} else {

			new FensterWarnung("OBLETIA_Hauptfenster nicht gefunden");
		}

	}

	// Eventhandling -----------------------------------------------------------

	private void initComponents() {
		// GEN-BEGIN:initComponents
		// * KOMPONENTEN
		jButtonSpeichern = new MyJButton();
		jButtonAbbrechen = new MyJButton();
		// Each checkbox gets this dialog as its TextFeldSchnittstelle; ENTER and ESCAPE then
		// arrive through the field callbacks at the end of the class.
		jCheckBoxGruppen = new MyJCheckBox(this);
		jCheckBoxRaum = new MyJCheckBox(this);
		jCheckBoxDozenten = new MyJCheckBox(this);
		jCheckBoxAlles = new MyJCheckBox(this);
		jTextAreaInfo = new JTextArea();
		jButtonHilfe = new MyJButton();

		// * FENSTER
		getContentPane().setLayout(null);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setTitle("Exportieren");
		setFont(new java.awt.Font("Arial", 0, 10));
		setName("Drucken");
		setResizable(false);
		// Closing through the window frame runs closeDialog, so the singleton instance is cleared
		// here too, not only by the buttons.
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				closeDialog(evt);
			}
		});

		// * SPEICHERN
		jButtonSpeichern.setFont(new java.awt.Font("Arial", 1, 12));
		jButtonSpeichern.setText("Exportieren");
		jButtonSpeichern
				.setToolTipText("Startet den Exportauftrag\nund schliesst das Fenster.\n[ENTER]");
		// Disabled at start because nothing is selected; checkAlles and the "select all" handler
		// enable it afterwards.
		jButtonSpeichern.setEnabled(false);
		jButtonSpeichern.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonSpeichernActionPerformed(evt);
			}
		});

		getContentPane().add(jButtonSpeichern);
		// The content pane has no layout manager, so each component is placed by these absolute
		// bounds.
		jButtonSpeichern.setBounds(210, 210, 110, 25);

		// * ABBRECHEN
		jButtonAbbrechen.setFont(new java.awt.Font("Arial", 1, 12));
		jButtonAbbrechen.setText("Abbrechen");
		jButtonAbbrechen
				.setToolTipText("Schliesst das Fenster, \nohne zu exportieren.\n[ESCAPE]");
		jButtonAbbrechen.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonAbbrechenActionPerformed(evt);
			}
		});

		getContentPane().add(jButtonAbbrechen);
		jButtonAbbrechen.setBounds(330, 210, 110, 25);

		// * STUNDENPLÄNE
		jCheckBoxGruppen.setFont(new java.awt.Font("Arial", 1, 12));
		jCheckBoxGruppen.setText("Stundenpläne");
		jCheckBoxGruppen
				.setToolTipText("Exportiert alle Gruppendaten.\nHiermit werden sämtliche Daten aller\nStudentengruppen des aktiven Semesters\nin den noch auszuwählenden Zielordner\nexportiert.");
		jCheckBoxGruppen.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jCheckBoxActionPerformed(evt);
			}
		});

		getContentPane().add(jCheckBoxGruppen);
		jCheckBoxGruppen.setBounds(210, 10, 130, 23);

		// * RAUMPLÄNE
		jCheckBoxRaum.setFont(new java.awt.Font("Arial", 1, 12));
		jCheckBoxRaum.setText("Raumpl\344ne");
		jCheckBoxRaum
				.setToolTipText("Exportiert alle Raumdaten.\nHiermit werden sämtliche Daten aller\nRäume des aktiven Semesters\nin den noch auszuwählenden Zielordner\nexportiert.");
		jCheckBoxRaum.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jCheckBoxActionPerformed(evt);
			}
		});

		getContentPane().add(jCheckBoxRaum);
		jCheckBoxRaum.setBounds(210, 40, 89, 23);

		// * DOZENTENPLÄNE
		jCheckBoxDozenten.setFont(new java.awt.Font("Arial", 1, 12));
		jCheckBoxDozenten.setText("Dozentenpläne");
		jCheckBoxDozenten
				.setToolTipText("Exportiert alle Dozentendaten.\nHiermit werden sämtliche Daten aller\nDozenten des aktiven Semesters\nin den noch auszuwählenden Zielordner\nexportiert.");
		jCheckBoxDozenten
				.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						jCheckBoxActionPerformed(evt);
					}
				});

		getContentPane().add(jCheckBoxDozenten);
		jCheckBoxDozenten.setBounds(210, 70, 109, 23);

		// * ALLES
		jCheckBoxAlles.setFont(new java.awt.Font("Arial", 1, 12));
		jCheckBoxAlles.setText("Alles auswählen");
		jCheckBoxAlles.setToolTipText("Aktiviert alle Optionen");
		jCheckBoxAlles.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jCheckBoxAllesActionPerformed(evt);
			}
		});

		getContentPane().add(jCheckBoxAlles);
		jCheckBoxAlles.setBounds(210, 150, 118, 23);

		// * JTEXTAREA
		jTextAreaInfo.setBackground(new java.awt.Color(204, 204, 204));
		jTextAreaInfo.setEditable(false);
		jTextAreaInfo.setFont(new java.awt.Font("Arial", 0, 12));
		jTextAreaInfo.setLineWrap(true);
		jTextAreaInfo
				.setText("Bitte wählen Sie die Daten aus, die exportiert werden sollen. Es werden alle dazugehoerigen Daten exportiert. \nSo Sie einzelne Daten exportieren moechten, verwenden Sie bitte die Exportoption im Menu des jeweiligen Plans.");
		jTextAreaInfo.setWrapStyleWord(true);
		jTextAreaInfo.setFocusable(false);
		jTextAreaInfo.setDebugGraphicsOptions(javax.swing.DebugGraphics.NONE_OPTION);
		getContentPane().add(jTextAreaInfo);
		jTextAreaInfo.setBounds(15, 10, 150, 160);

		// * HILFE
		jButtonHilfe.setFont(new java.awt.Font("Arial", 1, 12));
		jButtonHilfe.setIcon(new ImageIcon(getClass().getResource(
				"/obletia/ui/fenster/icons/hilfeEnabled.gif")));
		jButtonHilfe.setToolTipText("Ruft die Hilfe auf");
		jButtonHilfe.setMargin(new java.awt.Insets(0, 0, 0, 0));
		jButtonHilfe.setPressedIcon(new ImageIcon(getClass().getResource(
				"/obletia/ui/fenster/icons/hilfePressed.gif")));
		jButtonHilfe.setRolloverIcon(new ImageIcon(getClass().getResource(
				"/obletia/ui/fenster/icons/hilfeRollover.gif")));
		jButtonHilfe.setRolloverSelectedIcon(new ImageIcon(getClass()
				.getResource("/obletia/ui/fenster/icons/hilfePressed.gif")));
		jButtonHilfe.setSelectedIcon(new ImageIcon(getClass().getResource(
				"/obletia/ui/fenster/icons/hilfeRollover.gif")));
		jButtonHilfe.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonHilfeActionPerformed(evt);
			}
		});

		getContentPane().add(jButtonHilfe);
		jButtonHilfe.setBounds(170, 210, 25, 25);

		// * DIMENSION
		pack();
		// GRÖSSE + POSITION
		java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit()
				.getScreenSize();
		// Overrides the size from pack. Centring example: on a 1920x1080 screen the corner lands
		// at ((1920-460)/2, (1080-278)/2) = (730, 401).
		setSize(new java.awt.Dimension(460, 278));
		setLocation((screenSize.width - 460) / 2,
				(screenSize.height - 278) / 2);
		// GEN-END:initComponents

	}

	/**
	 * Calls getSeite(6) on the help window's single instance.
	 */
	private void jButtonHilfeActionPerformed(java.awt.event.ActionEvent evt) {
		// GEN-FIRST:event_jButtonHilfeActionPerformed
		FensterHilfe.getInstance().getSeite(6);
	}

	/**
	 * Handler shared by the three data checkboxes; each change re-evaluates the export button and
	 * the "select all" box.
	 */
	private void jCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {
		checkAlles();
	}

	/**
	 * Selecting the other boxes through setSelected fires no ActionEvent, so checkAlles is not
	 * triggered and the export button has to be enabled here. Unticking "select all" changes no
	 * other box.
	 */
	private void jCheckBoxAllesActionPerformed(java.awt.event.ActionEvent evt) {
		// GEN-FIRST:event_jCheckBoxAllesActionPerformed

		if (jCheckBoxAlles.isSelected()) {
			jCheckBoxDozenten.setSelected(true);
			jCheckBoxGruppen.setSelected(true);
			jCheckBoxRaum.setSelected(true);
			jButtonSpeichern.setEnabled(true);
		}

	}

	/**
	 * Stellt korrekte Einstellungen
	 */
	private void checkAlles() {
		// * "Exportieren" Button je nach Auswahl verfügbar oder nicht
		if (!(jCheckBoxDozenten.isSelected())
				&& !(jCheckBoxGruppen.isSelected())
				&& !(jCheckBoxRaum.isSelected())) {

			// With no data set chosen there is nothing to export; fieldActionPerformed checks this
			// same enabled state before exporting on ENTER.
			jButtonSpeichern.setEnabled(false);
		}

		else {
			jButtonSpeichern.setEnabled(true);
		}

		// * "Alles" Button je nach Auswahl gesetzt oder nicht
		if (jCheckBoxDozenten.isSelected() && jCheckBoxGruppen.isSelected()
				&& jCheckBoxRaum.isSelected()) {
			// "Select all" is ticked exactly when all three data boxes are; ticking Dozenten and
			// Raum alone leaves it clear but enables the export button.
			jCheckBoxAlles.setSelected(true);

		} else {
			jCheckBoxAlles.setSelected(false);
		}

	}

	private void jButtonAbbrechenActionPerformed(java.awt.event.ActionEvent evt) {
		// GEN-FIRST:event_jButtonAbbrechenActionPerformed
		closeWindow();
	}

	private void jButtonSpeichernActionPerformed(java.awt.event.ActionEvent evt) {
		// GEN-FIRST:event_jButtonSpeichernActionPerformed

		erstelleObjekt();
		// The selection is read in erstelleObjekt before closeWindow disposes the dialog.
		closeWindow();

	}

	private void closeDialog(java.awt.event.WindowEvent evt) {
		// GEN-FIRST:event_closeDialog
		closeWindow();
	}

	// Methoden ----------------------------------------------------------------

	/**
	 * Erstellt das ExportZentrale Objekt, das für den Exportauftrag benötigt wird
	 */
	private void erstelleObjekt() {

		// auswahl must be filled before its entries are passed on below.
		setAuswahl();
		
		// Passed in array order: Dozenten (1), Gruppen (2), Raum (3). Entry 0, the "select all"
		// state, is not passed. The new object is not kept here.
		new ExportZentrale(auswahl[1], auswahl[2], auswahl[3]);
	}

	/**
	 * Speichert die Exportauswahl im Array.
	 */
	private void setAuswahl() {

		// Entries are set to true but never reset. Because every instance starts all false and
		// closes right after confirming, the array reflects the boxes at that moment.
		if (jCheckBoxAlles.isSelected()) {
			auswahl[0] = true;
		}

		if (jCheckBoxDozenten.isSelected()) {
			auswahl[1] = true;
		}

		if (jCheckBoxGruppen.isSelected()) {
			auswahl[2] = true;
		}

		if (jCheckBoxRaum.isSelected()) {
			auswahl[3] = true;
		}

	}

	/**
	 * Liefert die Exportauswahl-Werte
	 */
	public boolean[] getAuswahl() {
		// Returns the same array object the dialog uses, not a copy, so writes by the caller
		// change the dialog's selection.
		return auswahl;
	}

	/**
	 * Schliesst das Fenster. Gibt Instanz zur Speicherbereinigung frei.
	 */
	private void closeWindow() {
		// Clearing the instance before dispose makes the next getInstance call create a fresh
		// dialog instead of returning this disposed one.
		setVisible(false);
		instance = null;
		dispose();
	}

	// Interface des TextFeldListeners -----------------------------------------
	public void fieldActionPerformed() {
		// ENTER acts like the export button, but only while that button is enabled, that is, while
		// at least one data set is selected.
		if (jButtonSpeichern.isEnabled()) {
			erstelleObjekt();
			closeWindow();
		}
	}

	/**
	 * ESCAPE closes without exporting, like the cancel button.
	 */
	public void fieldESCPerformed() {
		closeWindow();
	}

	/**
	 * The remaining interface callbacks do nothing in this dialog.
	 */
	public void fieldEmpty(JTextField textField) {
	}

	public void fieldNotEmpty(JTextField textField) {
	}

	public void spinnerLeer(JSpinner spinner) {
	}

	public void fieldPlusPerformed() {
	}

	public void fieldLinksPerformed() {
	}

	public void fieldRechtsPerformed() {
	}

}
