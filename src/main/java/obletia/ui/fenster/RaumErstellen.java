/*
 * A non-modal Swing dialog that collects a room's type, site, seat count, name, comment and
 * blocked time slots, builds a Raum from them and registers it. The static instance field holds
 * the one shared dialog. getInstance reuses it, and closeWindow clears it, so the next call builds
 * a fresh dialog. The custom fields and spinner report input through the TextFeldSchnittstelle
 * callbacks. The name field's state enables or disables the save buttons, and key callbacks either
 * save and close, save and clear, or close. erstelleObjekt fills the Raum, then passes it to
 * LokationsVerwalter, an optional FensterTermin and the main window, and finally records an
 * Aenderung with Schaltstelle.
 */
package obletia.ui.fenster;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.MatteBorder;

import obletia.data.Aenderung;
import obletia.data.Aufgabe;
import obletia.data.DatenBankAusnahme;
import obletia.data.Dozent;
import obletia.data.LokationsVerwalter;
import obletia.data.Raum;
import obletia.data.Reihe;
import obletia.data.Schaltstelle;
import obletia.data.Standort;
import obletia.data.StudentenGruppe;
import obletia.data.Veranstaltung;
import obletia.data.Zeitslot;
import obletia.ui.hauptfenster.OBLETIA_Hauptfenster;

public class RaumErstellen extends JDialog implements TextFeldSchnittstelle {

	/*
	* Es darf nur ein Fenster der Klasse geoeffnet sein
	* also wird hier die Instance vorgehalten
	*/
	private static RaumErstellen instance = null;

	/**
	 * Set only when the parent is an OBLETIA_Hauptfenster; erstelleObjekt calls neu on it for
	 * every created room.
	 */
	private OBLETIA_Hauptfenster hauptfenster;
	/**
	 * When not null, each created room is also passed to it through addRaum, after
	 * LokationsVerwalter has received it.
	 */
	private FensterTermin fensterTermin;
	/**
	 * Replaced by a new Raum on every erstelleObjekt call, so it holds only the most recently
	 * created room.
	 */
	private Raum raum;
	/**
	 * The types come from RaumAendern, and the selected index in jComboBoxTyp is stored as the
	 * room type id, so the order of this array decides the ids.
	 */
	private final static String[] RAUM_TYPEN = RaumAendern.RAUM_TYPEN;
	/**
	 * Site to preselect in clear; null means the first entry of jComboBoxOrt is selected instead.
	 */
	private Standort ort;
	/**
	 * Text a field held when it gained focus. fieldEmpty restores it into a field that was
	 * emptied, and an empty value means there is nothing to restore, so the save buttons are
	 * disabled instead.
	 */
	private String speicher = "";

	/**
	 * An already open dialog is returned unchanged, so the ort of a later call is ignored until
	 * closeWindow resets instance.
	 */
	public static RaumErstellen getInstance(JFrame parent, Standort ort) {
		if (instance == null) {
			instance = new RaumErstellen(parent, ort);
		}
		return instance;
	}

	/**
	 * Same sharing rule as the Standort variant: an already open dialog is returned, even if it
	 * was opened for a Standort, and fenster is handed to it.
	 */
	public static RaumErstellen getInstance(JFrame parent, FensterTermin fenster) {
		if (instance == null) {
			instance = new RaumErstellen(parent, fenster);
		}
		else if (fenster != null) {
			instance.fensterTermin = fenster;
		}
		return instance;
	}

	/**
	 * If parent is not a OBLETIA_Hauptfenster, only a warning is shown and no components are built.
	 */
	public RaumErstellen(JFrame parent, Standort ort) {
		// false makes the dialog non-modal, so the main window stays usable while it is open.
		super(parent, false);
		if (parent instanceof OBLETIA_Hauptfenster) {
			hauptfenster = (OBLETIA_Hauptfenster) parent;
			this.ort = ort;
			this.fensterTermin = null;
			// initComponents must run before clear, because clear writes into the components it
			// creates.
			initComponents();
			clear();
		} else {
			new FensterWarnung("OBLETIA_Hauptfenster nicht gefunden");
		}
	}

	public RaumErstellen(JFrame parent, FensterTermin fenster) {
		super(parent, false);
		if (parent instanceof OBLETIA_Hauptfenster) {
			hauptfenster = (OBLETIA_Hauptfenster) parent;
			// With ort null, clear selects the first site in the list.
			this.ort = null;
			this.fensterTermin = fenster;
			initComponents();
			clear();
		} else {
			new FensterWarnung("OBLETIA_Hauptfenster nicht gefunden");
		}
	}

	/**
	 * Creates every component first, then configures and places each one with fixed pixel bounds
	 * on a content pane without a layout manager.
	 */
	private void initComponents() {
		jLabelOrt = new JLabel();
		jLabelName = new JLabel();
		jComboBoxTyp = new MyJComboBox(this);
		jButtonAbbrechen = new JButton();
		jButtonSpeichern = new JButton();
		jLabelTyp = new JLabel();
		jComboBoxOrt = new MyJComboBox(this);
		jLabelPlaetze = new JLabel();
		jSpinnerGroesse = new MyJSpinner();
		jTextFieldName = new EingabeName(this, "Raumbezeichnung");
		((EingabeName) jTextFieldName).setMaxLaenge(255);
		jButtonZurueck = new MyJButton();
		jButtonVor = new MyJButton();
		jButtonHinzu = new MyJButton();
		jButtonHilfe = new MyJButton();
		jLabelZusatz = new JLabel();
		jTextFieldZusatz = new EingabeName(this, "Platz fuer zusaetzliche\nInformationen und Anmerkungen");
		((EingabeName) jTextFieldZusatz).setMaxLaenge(65535);
		jLabel1 = new JLabel();
		jPanelZeiten = new FensterSperrZeiten();
		jButtonVer = new JButton();
		getContentPane().setLayout(null);

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Raum erstellen");
		setFont(new Font("Arial", Font.PLAIN, 10));
		setResizable(false);
		// Closing through the window frame goes through closeWindow, so the shared instance is
		// reset just as with the buttons.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				closeDialog(evt);
			}
		});

		jLabelOrt.setFont(new Font("Arial", Font.BOLD, 12));
		jLabelOrt.setText("Standort *");
		getContentPane().add(jLabelOrt);
		jLabelOrt.setBounds(15, 40, 180, 15);

		jLabelName.setFont(new Font("Arial", Font.BOLD, 12));
		jLabelName.setText("Name *");
		getContentPane().add(jLabelName);
		jLabelName.setBounds(15, 110, 180, 15);

		jComboBoxTyp.setBackground(new Color(255, 255, 255));
		jComboBoxTyp.setFont(new Font("Dialog", Font.PLAIN, 12));
		jComboBoxTyp.setToolTipText("Art des Raums.\nHoersaele etwa sind gross \nund haben i.d.R Beamer.");
		// Fills the type list and preselects its second entry.
		comboBoxInhaltInitTyp(jComboBoxTyp);
		getContentPane().add(jComboBoxTyp);
		jComboBoxTyp.setBounds(210, 10, 230, 20);

		jButtonAbbrechen.setFont(new Font("Arial", Font.BOLD, 12));
		jButtonAbbrechen.setText("Abbrechen");
		jButtonAbbrechen.setToolTipText("Schliesst das Fenster\nohne zu speichern\n[ESCAPE]");
		jButtonAbbrechen.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonAbbrechenActionPerformed(evt);
			}
		});

		getContentPane().add(jButtonAbbrechen);
		jButtonAbbrechen.setBounds(330, 390, 110, 25);

		jButtonSpeichern.setFont(new Font("Arial", Font.BOLD, 12));
		jButtonSpeichern.setText("Speichern");
		jButtonSpeichern.setToolTipText("Speichert den Raum ab \nund schliesst das Fenster\n[ENTER]");
		// Stays disabled until fieldNotEmpty reports text in the name field.
		jButtonSpeichern.setEnabled(false);
		jButtonSpeichern.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonSpeichernActionPerformed(evt);
			}
		});

		getContentPane().add(jButtonSpeichern);
		jButtonSpeichern.setBounds(210, 390, 110, 25);

		jLabelTyp.setFont(new Font("Arial", Font.BOLD, 12));
		jLabelTyp.setText("Typ *");
		jLabelTyp.setToolTipText("");
		getContentPane().add(jLabelTyp);
		jLabelTyp.setBounds(15, 10, 180, 15);

		jComboBoxOrt.setBackground(new Color(255, 255, 255));
		jComboBoxOrt.setFont(new Font("Dialog", Font.PLAIN, 12));
		jComboBoxOrt.setToolTipText("Standort des Raumes.\nFakultaetsnahe Raeume sind\nzu bevorzugen.");
		comboBoxInhaltInitOrt(jComboBoxOrt);
		getContentPane().add(jComboBoxOrt);
		jComboBoxOrt.setBounds(210, 40, 230, 20);

		jLabelPlaetze.setFont(new Font("Arial", Font.BOLD, 12));
		jLabelPlaetze.setText("Plaetze *");
		getContentPane().add(jLabelPlaetze);
		jLabelPlaetze.setBounds(15, 70, 180, 15);

		jSpinnerGroesse.setFont(new Font("Arial", Font.BOLD, 12));
		jSpinnerGroesse.setToolTipText("So viele Studenten koennen\nin dieserm Raum Platz finden");
		jSpinnerGroesse.setBorder(null);
		jSpinnerGroesse.setEditor(new MyDefaultEditor(jSpinnerGroesse, this, null, 65535));
		// The count starts at 100, may range from 0 to 65535 and steps by 100, matching the 65535
		// limit given to the editor.
		jSpinnerGroesse.setModel(new SpinnerNumberModel(100, 0, 65535, 100));
		jSpinnerGroesse.setPreferredSize(new java.awt.Dimension(11, 19));
		getContentPane().add(jSpinnerGroesse);
		jSpinnerGroesse.setBounds(210, 70, 230, 19);

		jTextFieldName.setFont(new Font("Arial", Font.PLAIN, 12));
		jTextFieldName.setToolTipText("Raumbezeichnung");
		// Saves the current text into speicher before editing, which fieldEmpty needs to restore
		// it.
		jTextFieldName.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent evt) {
				jTextFieldFocusGained(evt);
			}

		});
		getContentPane().add(jTextFieldName);
		jTextFieldName.setBounds(210, 110, 230, 19);

		jButtonZurueck.setFont(new Font("Arial", Font.BOLD, 12));
		jButtonZurueck.setIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/zurueckEnabled.gif")));
		jButtonZurueck.setToolTipText("Im Neu-Modus\nnicht verfuegbar");
		jButtonZurueck.setBorder(new MatteBorder(new Insets(1, 1, 1, 0), new java.awt.Color(153, 153, 153)));
		jButtonZurueck.setMargin(new Insets(0, 0, 0, 0));
		jButtonZurueck.setPressedIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/zurueckPressed.gif")));
		jButtonZurueck.setRolloverIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/zurueckRollover.gif")));
		jButtonZurueck.setRolloverSelectedIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/zurueckPressed.gif")));
		jButtonZurueck.setSelectedIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/zurueckRollover.gif")));
		// Back and forward stay disabled in this dialog; fieldEmpty disables them again, and
		// nothing here enables them.
		jButtonZurueck.setEnabled(false);
		getContentPane().add(jButtonZurueck);
		jButtonZurueck.setBounds(15, 390, 25, 25);

		jButtonVor.setFont(new Font("Arial", Font.BOLD, 12));
		jButtonVor.setIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/vorEnabled.gif")));
		jButtonVor.setToolTipText("Im Neu-Modus\nnicht verfuegbar");
		jButtonVor.setBorder(new MatteBorder(new Insets(1, 0, 1, 1), new java.awt.Color(153, 153, 153)));
		jButtonVor.setMargin(new Insets(0, 0, 0, 0));
		jButtonVor.setPressedIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/vorPressed.gif")));
		jButtonVor.setRolloverIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/vorRollover.gif")));
		jButtonVor.setRolloverSelectedIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/vorPressed.gif")));
		jButtonVor.setSelectedIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/vorRollover.gif")));
		jButtonVor.setEnabled(false);
		getContentPane().add(jButtonVor);
		jButtonVor.setBounds(40, 390, 25, 25);

		jButtonHinzu.setFont(new Font("Arial", Font.BOLD, 12));
		jButtonHinzu.setIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hinzuEnabled.gif")));
		jButtonHinzu.setToolTipText("Speichert den Raum\nund leer die Felder\n[STRG + ENTER]");
		jButtonHinzu.setAlignmentX(0.5F);
		jButtonHinzu.setMargin(new Insets(0, 0, 0, 0));
		jButtonHinzu.setPressedIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hinzuPressed.gif")));
		jButtonHinzu.setRolloverIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hinzuRollover.gif")));
		jButtonHinzu.setRolloverSelectedIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hinzuPressed.gif")));
		jButtonHinzu.setSelectedIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hinzuRollover.gif")));
		// Disabled until the name field has text, like jButtonSpeichern.
		jButtonHinzu.setEnabled(false);
		jButtonHinzu.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonHinzuActionPerformed(evt);
			}
		});
		getContentPane().add(jButtonHinzu);
		jButtonHinzu.setBounds(80, 390, 25, 25);

		jButtonHilfe.setFont(new Font("Arial", Font.BOLD, 12));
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
		jButtonHilfe.setBounds(170, 390, 25, 25);

		jLabelZusatz.setFont(new Font("Arial", Font.BOLD, 12));
		jLabelZusatz.setText("Kommentar");
		jLabelZusatz.setToolTipText("");
		getContentPane().add(jLabelZusatz);
		jLabelZusatz.setBounds(15, 140, 180, 15);

		jTextFieldZusatz.setFont(new Font("Arial", Font.PLAIN, 12));
		jTextFieldZusatz.setToolTipText("Platz fuer zusaetzliche\nInformationen und Anmerkungen");
		jTextFieldZusatz.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent evt) {
				jTextFieldFocusGained(evt);
			}

		});
		getContentPane().add(jTextFieldZusatz);
		jTextFieldZusatz.setBounds(210, 140, 230, 19);

		jLabel1.setFont(new Font("Arial", Font.BOLD, 12));
		jLabel1.setText("Sperrzeiten");
		getContentPane().add(jLabel1);
		jLabel1.setBounds(15, 180, 180, 15);
		getContentPane().add(jPanelZeiten);
		jPanelZeiten.setBounds(210, 180, 230, 170);

		jButtonVer.setIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/infoEnable.gif")));
		jButtonVer.setToolTipText("Information zum gewählten \nStandort anzeigen");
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
		jButtonVer.setBounds(190, 40, 20, 20);

		// pack is followed by a fixed 460x460 size, centred on screen; on a 1920x1080 screen the
		// dialog lands at (730, 310).
		pack();
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		setSize(new Dimension(460, 460));
		setLocation((screenSize.width - 460) / 2, (screenSize.height - 460) / 2);
	}

	/**
	 * Shows information on the site currently selected in jComboBoxOrt, placed at the info
	 * button's position inside this dialog.
	 */
	private void jButtonVerActionPerformed(ActionEvent evt) {
		Standort temp = (Standort) jComboBoxOrt.getSelectedItem();
		FensterObjektInformation info = new FensterObjektInformation(temp, true);
		info.show(this, jButtonVer.getX(), jButtonVer.getY());
	}

	private void jButtonHilfeActionPerformed(ActionEvent evt) {
		FensterHilfe fh = FensterHilfe.getInstance();
		// Opens the shared help window at page 16.
		fh.getSeite(16);
	}

	/**
	 * Saves the room and resets the fields, so another room can be entered while the dialog stays
	 * open.
	 */
	private void jButtonHinzuActionPerformed(ActionEvent evt) {
		erstelleObjekt();
		clear();
	}

	/**
	 * Keeps the text from before the edit in speicher, then selects it all so typing replaces it.
	 */
	private void jTextFieldFocusGained(FocusEvent evt) {
		JTextField temp = (JTextField) evt.getSource();
		speicher = temp.getText();
		temp.selectAll();
	}

	private void jButtonAbbrechenActionPerformed(ActionEvent evt) {
		closeWindow();
	}

	/**
	 * Saves and then closes; the dialog closes even when erstelleObjekt returned early after
	 * showing a DatenBankAusnahme.
	 */
	private void jButtonSpeichernActionPerformed(ActionEvent evt) {
		erstelleObjekt();
		closeWindow();
	}

	/** Closes the dialog */
	private void closeDialog(WindowEvent evt) {
		closeWindow();
	}

	/**
	 * Reads all inputs first, then applies them to the new Raum. If any setter throws
	 * DatenBankAusnahme, the message is shown and the method returns before the room is registered
	 * anywhere.
	 */
	private void erstelleObjekt() {
		raum = new obletia.data.Raum();
		// The type id is the combo box index, not the displayed text.
		int temp1 = jComboBoxTyp.getSelectedIndex();
		Standort temp2 = (Standort) jComboBoxOrt.getSelectedItem();
		// The value is parsed through its string form; the SpinnerNumberModel set in
		// initComponents holds whole numbers.
		int temp3 = Integer.parseInt(jSpinnerGroesse.getValue().toString());
		String temp4 = jTextFieldName.getText();
		String temp5 = jTextFieldZusatz.getText();
		Zeitslot[] temp6 = ((FensterSperrZeiten) jPanelZeiten).getSperrZeiten();
		try {
			raum.setRaumTypId(temp1);
			raum.setBezeichnung(temp4);
			raum.setKapazitaet(temp3);
			raum.setKommentar(temp5);
			raum.setStandort(temp2);
			raum.setSperrZeiten(temp6);
		} catch (DatenBankAusnahme e) {
			new FensterInformation(e.toString());
			return;
		}
		// Reached only when every setter succeeded: the room goes to LokationsVerwalter first,
		// then to the optional FensterTermin and the main window, and finally a change entry is
		// recorded.
		LokationsVerwalter.getInstance().addRaum(raum);
		if (fensterTermin != null) {
			fensterTermin.addRaum(raum);
		}
		hauptfenster.neu(raum);
		erstelleNeuAenderungsObjekt(raum);
	}

	/**
	 * Resets the form to its start values: empty texts, 100 seats, no blocked times and the preset
	 * or first site.
	 */
	private void clear() {
		jTextFieldName.setText("");
		// Both the model value and the custom editor's text are set, so the visible number matches
		// the value.
		jSpinnerGroesse.setValue(new Integer(100));
		((MyDefaultEditor) jSpinnerGroesse.getEditor()).setInhalt("100");
		jTextFieldZusatz.setText("");
		((FensterSperrZeiten) jPanelZeiten).clear();
		// A dialog opened for a FensterTermin has no ort and falls back to the first site.
		if (ort == null) {
			jComboBoxOrt.setSelectedIndex(0);
		} else {
			jComboBoxOrt.setSelectedItem(ort);
		}
		// The emptied name disables saving, as in the other dialogs.
		speicher = "";
		// With speicher just emptied, fieldEmpty takes its disabling branch for the name field.
		fieldEmpty(jTextFieldName);
		jTextFieldName.grabFocus();
	}

	/**
	 * Every close path (cancel, save, Enter, Escape, window frame) ends here, so instance is
	 * always cleared and the next getInstance builds a new dialog.
	 */
	private void closeWindow() {
		setVisible(false);
		instance = null;
		dispose();
	}

	/**
	 * Copies each RAUM_TYPEN entry into a new model and selects index 1, which needs at least two
	 * types.
	 */
	void comboBoxInhaltInitTyp(JComboBox comboBox) {
		Vector temp = new Vector();
		for (int i = 0; i < RAUM_TYPEN.length; i++) {
			String neu = RAUM_TYPEN[i];
			temp.add(neu);
		}
		comboBox.setModel(new DefaultComboBoxModel(temp));
		comboBox.setSelectedIndex(1);
	}

	/**
	 * Loads the sites currently known to LokationsVerwalter, casting each entry to Standort.
	 */
	void comboBoxInhaltInitOrt(JComboBox comboBox) {
		Vector temp = new Vector();
		Object[] items = LokationsVerwalter.getInstance().getStandorte();
		for (int i = 0; i < items.length; i++) {
			Standort neu = (Standort) items[i];
			temp.add(neu);
		}
		comboBox.setModel(new DefaultComboBoxModel(temp));
	}

	/**
	 * Wraps a Dozent, Aufgabe, StudentenGruppe, Reihe, Standort, Raum or Veranstaltung in an
	 * Aenderung with the code 1. Any other object, or null, records nothing.
	 */
	private void erstelleNeuAenderungsObjekt(Object object) {
		Aenderung change = null;
		if (object instanceof Dozent) {
			change = new Aenderung((Dozent) object, 1);
		} else if (object instanceof Aufgabe) {
			change = new Aenderung((Aufgabe) object, 1);
		} else if (object instanceof StudentenGruppe) {
			change = new Aenderung((StudentenGruppe) object, 1);
		} else if (object instanceof Reihe) {
			change = new Aenderung((Reihe) object, 1);
		} else if (object instanceof Standort) {
			change = new Aenderung((Standort) object, 1);
		} else if (object instanceof Raum) {
			change = new Aenderung((Raum) object, 1);
		} else if (object instanceof Veranstaltung) {
			change = new Aenderung((Veranstaltung) object, 1);
		}
		if (change != null) {
			Schaltstelle.getInstance().addAenderung(change);
		}
	}

	/**
	 * Called when a field becomes empty. If the field held nothing when focused and it is the name
	 * field, all four navigation and save buttons are disabled. If it held text, that text is put
	 * back and selected. For example, a name "A101" that is cleared comes back as "A101", and this
	 * applies to the comment field as well.
	 */
	public void fieldEmpty(JTextField field) {
		if (speicher.equals("")) {
			if (field.equals(jTextFieldName)) {
				jButtonSpeichern.setEnabled(false);
				jButtonHinzu.setEnabled(false);
				jButtonVor.setEnabled(false);
				jButtonZurueck.setEnabled(false);
			}
		} else {
			field.setText(speicher);
			field.selectAll();
		}
	}

	/**
	 * Only the name field decides whether saving is possible; text in the comment field enables
	 * nothing.
	 */
	public void fieldNotEmpty(JTextField field) {
		if (field.equals(jTextFieldName)) {
			jButtonSpeichern.setEnabled(true);
			jButtonHinzu.setEnabled(true);
		}

	}

	/**
	 * Closes without saving, like the Abbrechen button.
	 */
	public void fieldESCPerformed() {
		closeWindow();
	}

	/**
	 * Saves and closes like the Speichern button, but only while it is enabled, so an empty name
	 * saves nothing.
	 */
	public void fieldActionPerformed() {
		if (jButtonSpeichern.isEnabled()) {
			erstelleObjekt();
			closeWindow();
		}
	}

	/**
	 * No action here for this key callback.
	 */
	public void fieldRechtsPerformed() {
	}

	/**
	 * No action here for this key callback.
	 */
	public void fieldLinksPerformed() {
	}

	/**
	 * Ignores the spinner argument and always resets jSpinnerGroesse to 100 in both model and
	 * editor, selecting the text for overtyping.
	 */
	public void spinnerLeer(JSpinner spinner) {
		jSpinnerGroesse.setValue(new Integer(100));
		((MyDefaultEditor) jSpinnerGroesse.getEditor()).setInhalt("100");
		((MyDefaultEditor) jSpinnerGroesse.getEditor()).selectAll();
	}

	/**
	 * Saves and clears like the add button, but only while that button is enabled.
	 */
	public void fieldPlusPerformed() {
		if (jButtonHinzu.isEnabled()) {
			erstelleObjekt();
			clear();
		}
	}

	/**
	 * Assigned in initComponents; they stay null when the constructor only showed the warning.
	 */
	private JTextField jTextFieldName;
	private JSpinner jSpinnerGroesse;
	private JComboBox jComboBoxOrt;
	private JButton jButtonVer;
	private JTextField jTextFieldZusatz;
	private JButton jButtonHilfe;
	private JLabel jLabel1;
	private JButton jButtonHinzu;
	private JButton jButtonVor;
	private JLabel jLabelTyp;
	private JPanel jPanelZeiten;
	private JButton jButtonSpeichern;
	private JComboBox jComboBoxTyp;
	private JLabel jLabelZusatz;
	private JButton jButtonZurueck;
	private JButton jButtonAbbrechen;
	private JLabel jLabelOrt;
	private JLabel jLabelPlaetze;
	private JLabel jLabelName;
}
