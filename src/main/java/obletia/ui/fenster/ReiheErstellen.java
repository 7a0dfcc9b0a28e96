/*
 * Provides a dialog for creating a Reihe from a typed name and a set of ticked student groups. The
 * group check boxes are built once, when the dialog is constructed, from the list held by
 * StudentenGruppenVerwalter. Saving builds a new Reihe for the current semester and hands it, in
 * order, to KurseVerwalter, to an optional FensterTermin, to the main window and to Schaltstelle
 * as an Aenderung. The TextFeldSchnittstelle callbacks fieldNotEmpty and fieldEmpty switch the two
 * save buttons on and off. One shared instance is kept in a static field and reset by closeWindow,
 * so the next getInstance call builds a fresh dialog.
 */
package obletia.ui.fenster;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

import obletia.data.Aenderung;
import obletia.data.Aufgabe;
import obletia.data.Dozent;
import obletia.data.KurseVerwalter;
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
 * Dient zur Erstellung einer Reihe. Name ist Pflichtfeld.
 */
public class ReiheErstellen extends javax.swing.JDialog implements TextFeldSchnittstelle {
	
	/**
	 * Set only when the parent frame is the main window; erstelleObjekt reports each new Reihe to
	 * it through neu.
	 */
	private OBLETIA_Hauptfenster hauptfenster;
	/**
	 * Optional target window. When it is not null, every saved Reihe is also added to it, and the
	 * two-argument getInstance may replace it on an existing dialog.
	 */
	private FensterTermin fensterTermin;
	/**
	 * One box per element of gruppenAuswahl, in the same order, so box i always stands for group
	 * i.
	 */
	private JCheckBox[] reiheChecks;
	/**
	 * The exact array the boxes were built from, kept so that ticked indexes can be mapped back to
	 * groups later.
	 */
	private Object[] gruppenAuswahl;
	/**
	 * The most recently created Reihe; erstelleObjekt replaces it on every save.
	 */
	private Reihe reihe;
	/**
	 * Text the name field held when it last gained focus. fieldEmpty puts it back, and clear
	 * resets it to "".
	 */
	private String speicher = "";
	/**
	 * The single shared dialog. closeWindow sets it to null, so the next getInstance call builds a
	 * new one.
	 */
	private static ReiheErstellen instance;
	
	/**
	 * The first call builds a non-modal dialog. Later calls return the existing one and ignore
	 * elter until the dialog is closed.
	 */
	public static ReiheErstellen getInstance(JFrame elter){
		if(instance == null)
			instance = new ReiheErstellen(elter);
		return instance;
	}
	
	/**
	 * The dialog built here is modal, unlike the one from the one-argument variant. An existing
	 * instance keeps the modality it was first built with.
	 */
	public static ReiheErstellen getInstance(JFrame elter, FensterTermin fenster){
		// If a dialog already exists, it is returned without using parent, and fenster is handed
		// to it.
		if(instance == null)
			instance = new ReiheErstellen(elter, fenster);
		else if (fenster != null)
			instance.fensterTermin = fenster;
		return instance;
	}
	
	/** Creates new form ReiheErstellen */
	public ReiheErstellen(JFrame elter) {
		// The false argument makes this dialog non-modal.
		super(elter, false);
		// If the parent is not the main window, only a warning is shown and no components are
		// built.
		if (elter instanceof OBLETIA_Hauptfenster) {
			hauptfenster = (OBLETIA_Hauptfenster) elter;
			this.initComponents();
			clear();
		}
		else
			new FensterWarnung("OBLETIA_Hauptfenster nicht gefunden");
	}
	
	/**
	 * Creates new form ReiheErstellen
	 * @param fenster das Terminfenster, dem die neue Reihe hinzugefügt wird.
	 */
	public ReiheErstellen(JFrame parent, FensterTermin fenster) {
		// The true argument makes this dialog modal, so the parent blocks until it closes.
		super(parent, true);
		
		if (parent instanceof OBLETIA_Hauptfenster) {
			hauptfenster = (OBLETIA_Hauptfenster) parent;
			fensterTermin = fenster;
			this.initComponents();
			clear();
		} else
			new FensterWarnung("OBLETIA_Hauptfenster nicht gefunden");
	}
	
	private void initComponents() {
		jLabelName = new JLabel();
		// The field gets this dialog as its TextFeldSchnittstelle and is capped at 255 characters.
		jTextFieldName = new EingabeName(this, "Name der Veranstaltungsreihe\netwa Analysis I oder Sopra.");
		((EingabeName) jTextFieldName).setMaxLaenge(255);
		jLabelSperr = new JLabel();
		jButtonSpeichern = new MyJButton();
		jButtonAbbrechen = new MyJButton();
		jScrollPane1 = new javax.swing.JScrollPane();
		jButtonZurueck = new MyJButton();
		jButtonVor = new MyJButton();
		jButtonHinzu = new MyJButton();
		jButtonHilfe = new MyJButton();
		jButtonVer = new JButton();
		
		// With no layout manager, each component appears where its setBounds call places it.
		getContentPane().setLayout(null);
		
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Reihe  erstellen");
		setFont(new java.awt.Font("Arial", 0, 10));
		setResizable(false);
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				closeDialog(evt);
			}
		});
		
		getAccessibleContext().setAccessibleName("VeranstaltungsReihe erstellen");
		
		jLabelName.setFont(new java.awt.Font("Arial", 1, 12));
		jLabelName.setText("Name *");
		getContentPane().add(jLabelName);
		jLabelName.setBounds(15, 10, 180, 15);
		
		jTextFieldName.setFont(new java.awt.Font("Arial", 0, 12));
		jTextFieldName.setToolTipText("Name der Veranstaltungsreihe\netwa Analysis I oder Sopra.");
		jTextFieldName.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				jTextFieldFocusGained(evt);
			}
		});
		jTextFieldName.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent evt) {
				jTextFieldNameKeyReleased(evt);
			}
		});
		
		getContentPane().add(jTextFieldName);
		jTextFieldName.setBounds(210, 10, 230, 19);
		
		jLabelSperr.setFont(new java.awt.Font("Arial", 1, 12));
		jLabelSperr.setText("Studentengruppe");
		getContentPane().add(jLabelSperr);
		jLabelSperr.setBounds(15, 50, 180, 15);
		
		jButtonSpeichern.setFont(new java.awt.Font("Arial", 1, 12));
		jButtonSpeichern.setText("Speichern");
		jButtonSpeichern.setToolTipText("Speichert Veranstaltungsreihe \nund schliesst das Fenster\n[ENTER]");
		// Stays disabled until fieldNotEmpty sees a non-empty name.
		jButtonSpeichern.setEnabled(false);
		jButtonSpeichern.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonSpeichernActionPerformed(evt);
			}
		});
		
		getContentPane().add(jButtonSpeichern);
		jButtonSpeichern.setBounds(210, 230, 110, 25);
		
		jButtonAbbrechen.setFont(new java.awt.Font("Arial", 1, 12));
		jButtonAbbrechen.setText("Abbrechen");
		jButtonAbbrechen.setToolTipText("Schliesst das Fenster\nohne zu speichern\n[ESCAPE]");
		jButtonAbbrechen.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonAbbrechenActionPerformed(evt);
			}
		});
		getContentPane().add(jButtonAbbrechen);
		jButtonAbbrechen.setBounds(330, 230, 110, 25);
		
		jScrollPane1.setBackground(new java.awt.Color(255, 255, 255));
		jScrollPane1.setBorder(new EtchedBorder());
		jScrollPane1.setToolTipText("Fuer diese Studiengaenge ist diese Vorlesung wichtig");
		jScrollPane1.setViewportBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));
		jScrollPane1.setPreferredSize(new java.awt.Dimension(210, 130));
		// setViewPortView also fills reiheChecks and gruppenAuswahl. It has to run before clear()
		// in the constructors, because clear loops over reiheChecks.
		jScrollPane1.setViewportView(setViewPortView());
		getContentPane().add(jScrollPane1);
		jScrollPane1.setBounds(210, 50, 230, 140);
		
		jButtonZurueck.setFont(new java.awt.Font("Arial", 1, 12));
		jButtonZurueck.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/zurueckEnabled.gif")));
		jButtonZurueck.setToolTipText("Im Neu-Modus\nnicht verfuegbar");
		jButtonZurueck.setBorder(new javax.swing.border.MatteBorder(new java.awt.Insets(1, 1, 1, 0),
			new java.awt.Color(153, 153, 153)));
		jButtonZurueck.setMargin(new java.awt.Insets(0, 0, 0, 0));
		jButtonZurueck.setPressedIcon(new javax.swing.ImageIcon(getClass()
			.getResource("/obletia/ui/fenster/icons/zurueckPressed.gif")));
		jButtonZurueck.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource(
			"/obletia/ui/fenster/icons/zurueckRollover.gif")));
		jButtonZurueck.setRolloverSelectedIcon(new javax.swing.ImageIcon(getClass().getResource(
			"/obletia/ui/fenster/icons/zurueckPressed.gif")));
		jButtonZurueck.setSelectedIcon(
			new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/zurueckRollover.gif")));
		// Vor and Zurueck stay disabled and get no listener; their tooltips say they are not
		// available in new mode.
		jButtonZurueck.setEnabled(false);
		getContentPane().add(jButtonZurueck);
		jButtonZurueck.setBounds(15, 230, 25, 25);
		
		jButtonVor.setFont(new java.awt.Font("Arial", 1, 12));
		jButtonVor.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/vorEnabled.gif")));
		jButtonVor.setToolTipText("Im Neu-Modus\nnicht verfuegbar");
		jButtonVor.setBorder(new javax.swing.border.MatteBorder(new java.awt.Insets(1, 0, 1, 1),
			new java.awt.Color(153, 153, 153)));
		jButtonVor.setMargin(new java.awt.Insets(0, 0, 0, 0));
		jButtonVor.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/vorPressed.gif")));
		jButtonVor.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/vorRollover.gif")));
		jButtonVor.setRolloverSelectedIcon(
			new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/vorPressed.gif")));
		jButtonVor.setSelectedIcon(
			new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/vorRollover.gif")));
		jButtonVor.setEnabled(false);
		getContentPane().add(jButtonVor);
		jButtonVor.setBounds(40, 230, 25, 25);
		
		jButtonHinzu.setFont(new java.awt.Font("Arial", 1, 12));
		jButtonHinzu.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hinzuEnabled.gif")));
		jButtonHinzu.setToolTipText("Speichert die Veranstaltungs-\nreihe und leer die Felder\n[STRG + ENTER]");
		jButtonHinzu.setAlignmentX(0.5F);
		jButtonHinzu.setMargin(new java.awt.Insets(0, 0, 0, 0));
		jButtonHinzu.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hinzuPressed.gif")));
		jButtonHinzu.setRolloverIcon(
			new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hinzuRollover.gif")));
		jButtonHinzu.setRolloverSelectedIcon(
			new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hinzuPressed.gif")));
		jButtonHinzu.setSelectedIcon(
			new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hinzuRollover.gif")));
		// Like Speichern, enabled only through fieldNotEmpty.
		jButtonHinzu.setEnabled(false);
		jButtonHinzu.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonHinzuActionPerformed(evt);
			}
		});
		
		getContentPane().add(jButtonHinzu);
		jButtonHinzu.setBounds(80, 230, 25, 25);
		
		jButtonHilfe.setFont(new java.awt.Font("Arial", 1, 12));
		jButtonHilfe.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hilfeEnabled.gif")));
		jButtonHilfe.setToolTipText("Ruft die Hilfe auf");
		jButtonHilfe.setMargin(new java.awt.Insets(0, 0, 0, 0));
		jButtonHilfe.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hilfePressed.gif")));
		jButtonHilfe.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hilfeRollover.gif")));
		jButtonHilfe.setRolloverSelectedIcon(
			new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hilfePressed.gif")));
		jButtonHilfe.setSelectedIcon(
			new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hilfeRollover.gif")));
		jButtonHilfe.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonHilfeActionPerformed(evt);
			}
		});
		
		getContentPane().add(jButtonHilfe);
		jButtonHilfe.setBounds(170, 230, 25, 25);
		
		jButtonVer.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/infoEnable.gif")));
		jButtonVer.setToolTipText("Information zur gewählten \nStudentengruppe anzeigen");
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
		jButtonVer.setBounds(190, 170, 20, 20);
		
		// pack() runs first, but setSize then fixes the dialog at 460 by 300 and setLocation
		// centres it. On a 1920 by 1080 screen the corner lands at (730, 390).
		pack();
		
		java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
		setSize(new java.awt.Dimension(460, 300));
		setLocation((screenSize.width - 460) / 2, (screenSize.height - 300) / 2);
	}
	
	/**
	 * Lists every group from gruppenAuswahl in a popup menu. Picking an entry opens
	 * FensterObjektInformation for that group at the button's position.
	 */
	private void jButtonVerActionPerformed(java.awt.event.ActionEvent evt) {
		// Information über eine StudentenGruppe anzeigen
		StudentenGruppe[] gruppen = new StudentenGruppe[reiheChecks.length];
		int j = 0;
		// Groups are taken by index from the list that built reiheChecks. Every group gets a
		// menu entry, whether or not its box is ticked.
		Object[] studentenGruppen = gruppenAuswahl;
		for (int i = 0; i < reiheChecks.length; i++)
			gruppen[j++] = (StudentenGruppe) studentenGruppen[i];
		
		JPopupMenu menu = new JPopupMenu();
		JMenuItem[] items = new JMenuItem[gruppen.length];
		for (int i = 0; i < items.length; i++) {
			// Copied into a final local so each anonymous listener keeps its own group.
			final StudentenGruppe gruppe = gruppen[i];
			items[i] = new JMenuItem(gruppe.toString());
			items[i].addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent evt) {
					FensterObjektInformation fenster = new FensterObjektInformation(gruppe, true);
					fenster.show(getThis(), jButtonVer.getX(), jButtonVer.getY());
				}
			});
			menu.add(items[i]);
		}
		// With no groups the menu would be empty, so a placeholder label is added instead.
		if (items.length == 0)
			menu.add(new JLabel("- leere Auswahl -"));
		
		// The menu appears at the info button's own x and y inside the dialog.
		menu.show(getThis(), jButtonVer.getX(), jButtonVer.getY());
	}
	
	private void jTextFieldNameKeyReleased(java.awt.event.KeyEvent evt) {
		findeKuerzel();
	}
	
	/**
	 * Hilfe aufrufen
	 */
	private void jButtonHilfeActionPerformed(java.awt.event.ActionEvent evt) {
		// Opens page 18 of the shared help window.
		FensterHilfe.getInstance().getSeite(18);
	}
	
	/**
	 * Saves the Reihe and then empties the form, leaving the dialog open for the next entry.
	 */
	private void jButtonHinzuActionPerformed(java.awt.event.ActionEvent evt) {
		erstelleObjekt();
		clear();
	}
	
	/**
	 * The current text is saved to speicher so fieldEmpty can restore it. selectAll makes the next
	 * keystroke replace the whole name.
	 */
	private void jTextFieldFocusGained(java.awt.event.FocusEvent evt) {
		JTextField feld = (JTextField) evt.getSource();
		speicher = feld.getText();
		feld.selectAll();
	}
	
	private void jButtonAbbrechenActionPerformed(java.awt.event.ActionEvent evt) {
		closeWindow();
	}
	
	/**
	 * Same steps as fieldActionPerformed, but without the check on the button, which is already
	 * enabled if it can be clicked.
	 */
	private void jButtonSpeichernActionPerformed(java.awt.event.ActionEvent evt) {
		erstelleObjekt();
		closeWindow();
	}
	
	private void closeDialog(java.awt.event.WindowEvent evt) {
		// The window's close box closes the dialog like Abbrechen.
		closeWindow();
	}
	
	/**
	 * Wraps a Dozent, Aufgabe, StudentenGruppe, Reihe, Standort, Raum or Veranstaltung in an
	 * Aenderung with code 1 and passes it to Schaltstelle. Any other type records nothing. Only a
	 * Reihe is passed from this dialog.
	 */
	private void erstelleNeuAenderungsObjekt(Object object) {
		Aenderung neueAenderung = null;
		if (object instanceof Dozent) {
			neueAenderung = new Aenderung((Dozent) object, 1);
		} else if (object instanceof Aufgabe) {
			neueAenderung = new Aenderung((Aufgabe) object, 1);
		} else if (object instanceof StudentenGruppe) {
			neueAenderung = new Aenderung((StudentenGruppe) object, 1);
		} else if (object instanceof Reihe) {
			neueAenderung = new Aenderung((Reihe) object, 1);
		} else if (object instanceof Standort) {
			neueAenderung = new Aenderung((Standort) object, 1);
		} else if (object instanceof Raum) {
			neueAenderung = new Aenderung((Raum) object, 1);
		} else if (object instanceof Veranstaltung) {
			neueAenderung = new Aenderung((Veranstaltung) object, 1);
		}
		if (neueAenderung != null)
			Schaltstelle.getInstance().addAenderung(neueAenderung);
	}
	
	/**
	 * Builds a new Reihe from the name field and the ticked boxes. Example: with three groups and
	 * boxes 0 and 2 ticked, gruppen has length 2 and holds groups 0 and 2, in that order.
	 */
	private void erstelleObjekt() {
		reihe = new Reihe();
		String bezeichnung = jTextFieldName.getText();
		
		// welche StudentenGruppen ausgewählt wurden
		StudentenGruppe[] gruppen;
		int j = 0;
		
		Object[] studentenGruppen = gruppenAuswahl;
		
		// The array is sized to the number of ticked boxes and filled in box order. Box i stands
		// for element i of gruppenAuswahl, the list from which setViewPortView built the boxes,
		// even if groups were added or deleted since.
		gruppen = new StudentenGruppe[getAnzahlAusgewaehlterGruppen()];
		for (int i = 0; i < reiheChecks.length; i++) {
			if (reiheChecks[i].isSelected())
				gruppen[j++] = (StudentenGruppe) studentenGruppen[i];
		}
		
		// If any step throws, the exception text is shown in FensterInformation and the remaining
		// steps are skipped. For example, a failing addReihe leaves the Reihe out of the main
		// window and the change list.
		try {
			reihe.setBezeichnung(bezeichnung);
			reihe.setStudentenGruppen(gruppen);
			// The semester is whichever one is current when the user saves.
			reihe.setSemester(SemesterVerwalter.getInstance().getAktuellesSemester());
			
			KurseVerwalter.getInstance().addReihe(reihe);
			if (fensterTermin != null)
				fensterTermin.addReihe(reihe);
			hauptfenster.neu(reihe);
			erstelleNeuAenderungsObjekt(reihe);
		} catch (Exception ex) {
			new FensterInformation(ex.toString());
		}
	}
	
	private void findeKuerzel() {
		String ganzerName = jTextFieldName.getText();
		// Example: "Analysis I" has 10 characters, so anzahl is capped at 8; "Sopra" keeps all 5.
		int anzahl = ganzerName.length();
		
		// Kürzel aus höchstens acht Zeichen; das Ergebnis wird nicht verwendet
		if (anzahl >= 8)
			anzahl = 8;
		ganzerName.subSequence(0, anzahl).toString();
	}
	
	/**
	 * Hiding, clearing the instance and disposing together mean that the next getInstance call
	 * reads the group list again.
	 */
	private void closeWindow() {
		setVisible(false);
		instance = null;
		dispose();
	}
	
	/**
	 * Empties the name, unticks every box and leaves both save buttons disabled, ready for a new
	 * entry.
	 */
	private void clear() {
		// Clearing the name goes through fieldEmpty. speicher is emptied first, so the save
		// buttons are disabled and nothing is written back.
		jTextFieldName.setText("");
		for (int i = 0; i < reiheChecks.length; i++)
			reiheChecks[i].setSelected(false);
		speicher = "";
		fieldEmpty(jTextFieldName);
		// Returns the cursor to the name field so the next name can be typed at once.
		jTextFieldName.grabFocus();
	}
	
	/** @return verfügbare Studentengruppen in einem Panel*/
	private JPanel setViewPortView() {
		JPanel panel = new JPanel();
		// The list is read once here. Groups added or removed later are not shown until a new
		// dialog is built.
		Object[] studentenGruppen = StudentenGruppenVerwalter.getInstance().getStudentenGruppen();
		gruppenAuswahl = studentenGruppen;
		reiheChecks = new MyJCheckBox[studentenGruppen.length];
		for (int i = 0; i < studentenGruppen.length; i++) {
			// Each box gets this dialog as its TextFeldSchnittstelle.
			reiheChecks[i] = new MyJCheckBox(this);
			reiheChecks[i].setText(((StudentenGruppe) studentenGruppen[i]).toString());
		}
		
		// Stacks the boxes vertically inside the scroll pane.
		panel.setLayout(new javax.swing.BoxLayout(panel, javax.swing.BoxLayout.Y_AXIS));
		for (int i = 0; i < reiheChecks.length; i++) {
			reiheChecks[i].setBackground(Color.WHITE);
			panel.add(reiheChecks[i]);
		}
		panel.setBackground(Color.WHITE);
		
		return panel;
	}
	
	/**
	 * Counts the ticked boxes so erstelleObjekt can size its group array exactly. With none ticked
	 * it returns 0, and the Reihe gets an empty array.
	 */
	private int getAnzahlAusgewaehlterGruppen() {
		// bestimmen, wie viel Checks gew&auml;hlt wurden
		int anzahl = 0;
		for (int i = 0; i < reiheChecks.length; i++) {
			JCheckBox zelle = reiheChecks[i];
			if (zelle.isSelected())
				anzahl++;
		}
		
		return anzahl;
	}
	
	/**
	 * If speicher is empty, both save buttons are disabled. Otherwise the text saved on focus is
	 * put back and selected, and the buttons stay as they were. Example: "Sopra" was present on
	 * focus and then erased, so "Sopra" returns.
	 */
	public void fieldEmpty(JTextField textfeld) {
		if (speicher.equals("")) {
			jButtonSpeichern.setEnabled(false);
			jButtonHinzu.setEnabled(false);
		} else {
			textfeld.setText(speicher);
			textfeld.selectAll();
		}
	}
	
	/**
	 * Reads the name field directly rather than its argument, and only ever enables the buttons.
	 * Disabling is left to fieldEmpty.
	 */
	public void fieldNotEmpty(JTextField textfeld) {
		if (!jTextFieldName.getText().equals("")) {
			jButtonSpeichern.setEnabled(true);
			jButtonHinzu.setEnabled(true);
		}
	}
	
	public void spinnerLeer(JSpinner spinner) {
	}
	
	/**
	 * Enter-key path. It does nothing while Speichern is disabled, so an empty name never creates
	 * a Reihe.
	 */
	public void fieldActionPerformed() {
		if (jButtonSpeichern.isEnabled()) {
			erstelleObjekt();
			closeWindow();
		}
	}
	
	/**
	 * Escape closes the dialog without saving, like Abbrechen.
	 */
	public void fieldESCPerformed() {
		closeWindow();
		
	}
	
	/**
	 * @see obletia.ui.fenster.TextFeldSchnittstelle#getThis()
	 */
	public JDialog getThis() {
		// Gives callers the dialog as a parent for popups and information windows.
		return this;
	}
	
	/**
	 * @see obletia.ui.fenster.TextFeldSchnittstelle#fieldPlusPerformed()
	 */
	public void fieldPlusPerformed() {
		// Does the same as the Hinzu button, and only while that button is enabled.
		if (jButtonHinzu.isEnabled()) {
			erstelleObjekt();
			clear();
		}
		
	}
	
	/**
	 * @see obletia.ui.fenster.TextFeldSchnittstelle#fieldLinksPerformed()
	 */
	public void fieldLinksPerformed() {
	}
	
	/**
	 * @see obletia.ui.fenster.TextFeldSchnittstelle#fieldRechtsPerformed()
	 */
	public void fieldRechtsPerformed() {
	}
	
	/**
	 * @uml.property name="jLabelName"
	 */
	private JLabel jLabelName;
	/**
	 * @uml.property name="jTextFieldName"
	 */
	private JTextField jTextFieldName;
	/**
	 * @uml.property name="jScrollPane1"
	 */
	private javax.swing.JScrollPane jScrollPane1;
	/**
	 * @uml.property name="jButtonHilfe"
	 * @uml.associationEnd
	 */
	private JButton jButtonHilfe;
	/**
	 * @uml.property name="jButtonHinzu"
	 * @uml.associationEnd
	 */
	private JButton jButtonHinzu;
	/**
	 * @uml.property name="jButtonVor"
	 * @uml.associationEnd
	 */
	private JButton jButtonVor;
	/**
	 * @uml.property name="jButtonZurueck"
	 * @uml.associationEnd
	 */
	private JButton jButtonZurueck;
	/**
	 * @uml.property name="jButtonAbbrechen"
	 * @uml.associationEnd
	 */
	private JButton jButtonAbbrechen;
	/**
	 * @uml.property name="jButtonSpeichern"
	 * @uml.associationEnd
	 */
	private JButton jButtonSpeichern;
	/**
	 * @uml.property name="jLabelSperr"
	 */
	private JLabel jLabelSperr;
	/**
	 * @uml.property name="jButtonVer"
	 * @uml.associationEnd
	 */
	private JButton jButtonVer;
	
}
