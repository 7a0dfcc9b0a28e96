/*
 * Shows a non-modal dialog in which the user picks which kinds of timetable to print and then
 * passes that choice on as a DruckAuftrag. Each checkbox change runs checkAlles, which keeps the
 * print button and the "select all" box in step with the four plan boxes. When the user confirms
 * by button or ENTER, setAuswahl copies the boxes into the auswahl array and erstelleObjekt builds
 * the DruckAuftrag from it before the window closes. Every way of closing goes through
 * closeWindow, which also clears the static instance, so the next getInstance call builds a fresh
 * dialog.
 */
package obletia.ui.fenster;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import obletia.ui.DruckAuftrag;
import obletia.ui.hauptfenster.OBLETIA_Hauptfenster;

/**
 * Handelt den Druck von Stundenplänen.
 * 
 */
public class FensterDrucken extends JDialog implements TextFeldSchnittstelle {

	// Variablen ---------------------------------------------------------------

	// Übergeordnetes Hauptfenster
	private OBLETIA_Hauptfenster hauptfenster;

	// Die Reihenfolge der Inhalte ist:
	// auswahl[0] = Alles drucken
	// auswahl[1] = Dozentenpläne drucken
	// auswahl[2] = Gruppenpläne drucken
	// auswahl[3] = Veranstaltungsliste drucken
	// auswahl[4] = Raumpläne drucken	
	private boolean[] auswahl = new boolean[5];		

	// Singleton
	private static FensterDrucken instance;	

	// Graphische Komponenten --------------------------------------------------	

	private javax.swing.JTextArea jTextAreaInfo;
	/**
	 * Components are created in initComponents only when the parent is the main window; until
	 * then, or otherwise, these fields stay null.
	 */
	private javax.swing.JButton jButtonHilfe;
	private javax.swing.JCheckBox jCheckBoxListe;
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
	public static FensterDrucken getInstance(JFrame frame) {

		// The instance is reset to null in closeWindow, so a dialog that has been closed is never
		// reused. While an instance exists, the frame passed on later calls is ignored.
		if (instance == null) {
			instance = new FensterDrucken(frame);
		}

		return instance;
	}

	/**
	 * Konstruktor
	 * 
	 * @param parent Eltern-Frame
	 */
	public FensterDrucken(java.awt.Frame parent) {
		// The dialog is non-modal, so the main window stays usable while it is open.
		super(parent, false);

		// Hauptfenster bestimmen
		if (parent instanceof OBLETIA_Hauptfenster) {
			// Components are built only in this branch. With any other parent, only a warning
			// window is created and the dialog has no components.
			hauptfenster = (OBLETIA_Hauptfenster) parent;
			initComponents();

		} else {

			new FensterWarnung(
					"OBLETIA_Hauptfenster nicht gefunden");
		}

	}

	// Eventhandling -----------------------------------------------------------

	private void initComponents() {
		// GEN-BEGIN:initComponents

		// * KOMPONENTEN
		jButtonSpeichern = new MyJButton();
		jButtonAbbrechen = new MyJButton();
		// The checkboxes are given this dialog, which implements TextFeldSchnittstelle; the field
		// callbacks at the end of the class handle ENTER and ESCAPE as the tooltips describe.
		jCheckBoxGruppen = new MyJCheckBox(this);
		jCheckBoxRaum = new MyJCheckBox(this);
		jCheckBoxDozenten = new MyJCheckBox(this);
		jCheckBoxListe = new MyJCheckBox(this);
		jCheckBoxAlles = new MyJCheckBox(this);
		jTextAreaInfo = new JTextArea();
		jButtonHilfe = new MyJButton();

		// * FENSTER
		getContentPane().setLayout(null);
		// Closing by the window frame both disposes the dialog and calls closeDialog through the
		// listener below, which clears the singleton instance.
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setTitle("Drucken");
		setFont(new java.awt.Font("Arial", 0, 10));
		setName("Drucken");
		setResizable(false);
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				closeDialog(evt);
			}
		});

		// * SPEICHEREN
		jButtonSpeichern.setFont(new java.awt.Font("Arial", 1, 12));
		jButtonSpeichern.setText("Drucken");
		jButtonSpeichern
				.setToolTipText("Startet den Druckauftrag\nund schliesst das Fenster.\n[ENTER]");
		// The button starts disabled because no plan box is selected yet. From here on, checkAlles
		// and the "select all" handler decide whether it is enabled.
		jButtonSpeichern.setEnabled(false);
		jButtonSpeichern.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonSpeichernActionPerformed(evt);
			}
		});

		getContentPane().add(jButtonSpeichern);
		// With the null layout every component needs explicit bounds; without setBounds it would
		// have zero size and not appear.
		jButtonSpeichern.setBounds(210, 210, 110, 25);

		// * ABBRECHEN
		jButtonAbbrechen.setFont(new java.awt.Font("Arial", 1, 12));
		jButtonAbbrechen.setText("Abbrechen");
		jButtonAbbrechen
				.setToolTipText("Schliesst das Fenster, \nohne zu drucken.\n[ESCAPE]");
		jButtonAbbrechen.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonAbbrechenActionPerformed(evt);
			}
		});

		getContentPane().add(jButtonAbbrechen);
		jButtonAbbrechen.setBounds(330, 210, 110, 25);

		// * STUNDENPLÄNE
		jCheckBoxGruppen.setFont(new java.awt.Font("Arial", 1, 12));
		jCheckBoxGruppen.setText("Stundenpl\u00e4ne");
		jCheckBoxGruppen
				.setToolTipText("Druckt alle Stundenplaene\nHiermit werden saemtliche Plaene aller\nStudentengruppe des aktiven Semesters\nausgedruckt.");
		jCheckBoxGruppen.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jCheckBoxActionPerformed(evt);
			}
		});

		getContentPane().add(jCheckBoxGruppen);
		jCheckBoxGruppen.setBounds(210, 10, 103, 23);

		// * RAUMPLÄNE
		jCheckBoxRaum.setFont(new java.awt.Font("Arial", 1, 12));
		jCheckBoxRaum.setText("Raumpl\u00e4ne");
		jCheckBoxRaum
				.setToolTipText("Druckt alle Raumplaene\nHiermit werden saemtliche Plaene aller\nRaeume des aktiven Semesters\nausgedruckt.");
		jCheckBoxRaum.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jCheckBoxActionPerformed(evt);
			}
		});

		getContentPane().add(jCheckBoxRaum);
		jCheckBoxRaum.setBounds(210, 40, 89, 23);

		// * DOZENTENPLÄNE
		jCheckBoxDozenten.setFont(new java.awt.Font("Arial", 1, 12));
		jCheckBoxDozenten.setText("Dozentenpl\u00e4ne");
		jCheckBoxDozenten
				.setToolTipText("Druckt alle Dozentenplaene\nHiermit werden saemtliche Plaene aller\nDozenten des aktiven Semesters\nausgedruckt.");
		jCheckBoxDozenten
				.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						jCheckBoxActionPerformed(evt);
					}
				});

		getContentPane().add(jCheckBoxDozenten);
		jCheckBoxDozenten.setBounds(210, 70, 109, 23);

		// * VERANSTALTUNGSLISTE
		jCheckBoxListe.setFont(new java.awt.Font("Arial", 1, 12));
		jCheckBoxListe.setText("Veranstaltungsliste");
		jCheckBoxListe
				.setToolTipText("Druckt die Veranstaltungsliste\nDie Veranstaltungsliste zeigt saemtliche\nVeranstaltungen des aktiven Semesters\nin tabellarischer Form.");
		jCheckBoxListe.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jCheckBoxActionPerformed(evt);
			}
		});

		getContentPane().add(jCheckBoxListe);
		jCheckBoxListe.setBounds(210, 100, 136, 23);

		// * ALLES
		jCheckBoxAlles.setFont(new java.awt.Font("Arial", 1, 12));
		jCheckBoxAlles.setText("Alles ausw\u00e4hlen");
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
				.setText("Bitte w\u00e4hlen Sie die Pl\u00e4ne aus, die gedruckt werden sollen. Es werden alle Pl\u00e4ne einer Sorte gedruckt. \nSo Sie einzelne Pl\u00e4ne drucken m\u00f6chten, verwenden Sie bitte die Druckoption im Menu des jeweiligen Plans.");
		jTextAreaInfo.setWrapStyleWord(true);
		jTextAreaInfo.setFocusable(false);
		jTextAreaInfo.setDebugGraphicsOptions(javax.swing.DebugGraphics.NONE_OPTION);
		getContentPane().add(jTextAreaInfo);
		jTextAreaInfo.setBounds(15, 10, 150, 160);

		// * HILFE
		jButtonHilfe.setFont(new java.awt.Font("Arial", 1, 12));
		jButtonHilfe.setIcon(new ImageIcon(getClass().getResource(
				"/obletia/ui/fenster/icons/hilfeEnabled.gif")));
		jButtonHilfe.setToolTipText("Ruft die Hilfe auf.");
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
		// This fixed size replaces whatever pack computed. The location centres the dialog, for
		// example on a 1280x1024 screen at ((1280-460)/2, (1024-278)/2) = (410, 373).
		setSize(new java.awt.Dimension(460, 278));
		setLocation((screenSize.width - 460) / 2,
				(screenSize.height - 278) / 2);
		// GEN-END:initComponents

	}

	/**
	 * Asks the help window's single instance for page 5 via getSeite.
	 */
	private void jButtonHilfeActionPerformed(java.awt.event.ActionEvent evt) {
		// GEN-FIRST:event_jButtonHilfeActionPerformed
		FensterHilfe.getInstance().getSeite(5);
	}

	/**
	 * Shared by all four plan checkboxes, so every change to one of them re-evaluates the button
	 * and the "select all" box.
	 */
	private void jCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {
		checkAlles();
	}

	/**
	 * setSelected on the other boxes fires no ActionEvent, so checkAlles does not run for them;
	 * that is why the print button is enabled here directly. Unchecking this box leaves the four
	 * plan boxes as they are.
	 */
	private void jCheckBoxAllesActionPerformed(java.awt.event.ActionEvent evt) {
		// GEN-FIRST:event_jCheckBoxAllesActionPerformed

		if (jCheckBoxAlles.isSelected()) {
			jCheckBoxDozenten.setSelected(true);
			jCheckBoxGruppen.setSelected(true);
			jCheckBoxListe.setSelected(true);
			jCheckBoxRaum.setSelected(true);
			jButtonSpeichern.setEnabled(true);
		}

	}

	/**
	 * Stellt korrekte Einstellungen
	 */
	private void checkAlles() {
		// * "Drucken" Button je nach Auswahl verfügbar oder nicht
		if (!(jCheckBoxDozenten.isSelected()) && !(jCheckBoxGruppen.isSelected())
				&& !(jCheckBoxListe.isSelected()) && !(jCheckBoxRaum.isSelected())) {

			// No plan selected means there is nothing to print, so confirming is blocked both here
			// and in fieldActionPerformed, which checks this enabled state.
			jButtonSpeichern.setEnabled(false);
		}

		else {
			jButtonSpeichern.setEnabled(true);
		}

		// * "Alles" Button je nach Auswahl gesetzt oder nicht
		if (jCheckBoxDozenten.isSelected() && jCheckBoxGruppen.isSelected()
				&& jCheckBoxListe.isSelected() && jCheckBoxRaum.isSelected()) {
			// Keeps "select all" ticked exactly when all four plan boxes are; for example,
			// unticking Raumpläne after "select all" clears it again while the print button stays
			// enabled.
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
		// erstelleObjekt must run first: it reads the checkbox states, and closeWindow then
		// disposes the dialog.
		closeWindow();

	}

	private void closeDialog(java.awt.event.WindowEvent evt) {
		// GEN-FIRST:event_closeDialog
		closeWindow();
	}

	// Methoden ----------------------------------------------------------------

	/**
	 * Erstellt das DruckAuftrag Objekt, das für den Druckauftrag benötigt wird
	 */
	private void erstelleObjekt() {

		// The array is filled before it is read on the next line.
		setAuswahl();

		// Argument order differs from the array order: Dozenten (1), Gruppen (2), Raum (4), then
		// the Veranstaltungsliste (3). The new object is not stored here.
		new DruckAuftrag(auswahl[1], auswahl[2], auswahl[4], auswahl[3]);
		
	}

	/**
	 * Speichert die Druckeinstellungen im Array.
	 */
	private void setAuswahl() {

		// Entries are only ever set to true, never cleared. Each instance starts with an all-false
		// array and closes right after this runs, so the array matches the boxes at confirmation
		// time.
		if (jCheckBoxAlles.isSelected()) {
			auswahl[0] = true;
		}

		if (jCheckBoxDozenten.isSelected()) {
			auswahl[1] = true;
		}

		if (jCheckBoxGruppen.isSelected()) {
			auswahl[2] = true;
		}

		if (jCheckBoxListe.isSelected()) {
			auswahl[3] = true;
		}

		if (jCheckBoxRaum.isSelected()) {
			auswahl[4] = true;
		}

	}

	/**
	 * Liefert die Druckauswahl-Werte
	 */
	public boolean[] getAuswahl() {
		// Returns the internal array itself, so callers see later changes and their own writes
		// change this dialog's state.
		return auswahl;
	}

	/**
	 * Schliesst das Fenster. Gibt Instanz zur Speicherbereinigung frei.
	 */
	private void closeWindow() {
		// Clearing the static instance before dispose lets getInstance create a new dialog, with a
		// fresh auswahl array, on its next call.
		setVisible(false);
		instance = null;
		dispose();
	}

	// Interface des TextFeldListeners -----------------------------------------
	public void fieldActionPerformed() {
		// ENTER does the same as the print button, and only when that button is enabled, so no job
		// is created with an empty selection.
		if (jButtonSpeichern.isEnabled()) {
			erstelleObjekt();
			closeWindow();
		}
	}

	/**
	 * ESCAPE cancels just like the cancel button: nothing is printed.
	 */
	public void fieldESCPerformed() {
		closeWindow();
	}

	/**
	 * The remaining interface callbacks have no effect in this dialog.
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
