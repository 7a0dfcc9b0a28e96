/*
 * Shows a dialog for editing one StudentenGruppe. leseObjekt copies the group's values into the
 * form. erstelleObjekt builds an edited clone and passes the old and new versions to
 * StudentenGruppenVerwalter, then tells the main window. Saving, the arrow buttons and the
 * left/right callbacks all save first; the arrow actions then load the previous or next group that
 * the main window supplies. The static instance and the speicher text are shared state:
 * getInstance and closeWindow manage the first, while the focus, load and empty-field handlers
 * read and write the second.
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.MatteBorder;

import obletia.data.SemesterVerwalter;
import obletia.data.StudentenGruppe;
import obletia.data.StudentenGruppenVerwalter;
import obletia.ui.hauptfenster.OBLETIA_Hauptfenster;

/**
 * The TextFeldSchnittstelle methods at the end are the callbacks through which this dialog reacts
 * to Enter, Escape, left/right navigation and empty or filled inputs, alongside its own buttons.
 */
public class StudentenGruppeAendern extends JDialog implements TextFeldSchnittstelle
{
	/**
	 * Set only by the JFrame constructor when the parent is an OBLETIA_Hauptfenster; the
	 * one-argument constructor leaves it null, yet navigation and erstelleObjekt both call it.
	 */
	private OBLETIA_Hauptfenster hauptfenster;
	/**
	 * The group currently shown; leseObjekt replaces it on each navigation step, and
	 * erstelleObjekt passes it to the manager as the old version.
	 */
	private StudentenGruppe gruppe;
	/**
	 * Last accepted name text, refreshed when a group is loaded or a text field gains focus;
	 * fieldEmpty writes it back into an emptied name field.
	 */
	private String speicher = "";
	/**
	 * Shared by getInstance and cleared by closeWindow, so at most one dialog is reachable through
	 * getInstance at a time.
	 */
	private static StudentenGruppeAendern instance;
	//GUI
	private JTextField jTextFieldName;
	private JCheckBox jCheckBoxHistorie;
	private JSpinner jSpinnerGroesse;
	private JTextField jTextFieldZusatz;
	private JButton jButtonHilfe;
	private JLabel jLabelGroesse;
	private JComboBox jComboBoxTitel;
	private JSpinner jSpinnerSemester;
	private JButton jButtonHinzu;
	private JLabel jLabelTitel;
	private JLabel jLabelVorname;
	private JButton jButtonVor;
	private JButton jButtonSpeichern;
	private JLabel jLabelZusatz;
	private JButton jButtonZurueck;
	private JButton jButtonAbbrechen;
	private JLabel jLabelSemester;

	/**
	 * An open dialog is always closed first, and closeWindow nulls the field, so the second check
	 * always builds a fresh dialog; unsaved entries in the old one are dropped.
	 */
	public static StudentenGruppeAendern getInstance(JFrame parent, StudentenGruppe gruppe)
	{
		if (StudentenGruppeAendern.instance != null)
		{
			instance.closeWindow();
		}
		if (StudentenGruppeAendern.instance == null)
		{
			StudentenGruppeAendern.instance = new StudentenGruppeAendern(parent, gruppe);
		}
		return StudentenGruppeAendern.instance;
	}

	/** Konstruktor*/
	public StudentenGruppeAendern(JFrame parent, StudentenGruppe gruppe)
	{
		// Non-modal, so the main window stays usable while the dialog is open and can serve
		// nextObject and previousObject.
		super(parent, false);
		// When the parent is not the main window, no components are built and gruppe stays null;
		// only a warning window appears.
		if (parent instanceof OBLETIA_Hauptfenster)
		{
			this.hauptfenster = (OBLETIA_Hauptfenster) parent;
			this.initComponents();
			this.gruppe = gruppe;
			// Must run after initComponents, because it writes into the spinners, text fields and
			// combo model created there.
			this.leseObjekt(gruppe);
		}
		else
		{
			new FensterWarnung("OBLETIA_Hauptfenster nicht gefunden");
		}
	}

	public StudentenGruppeAendern(StudentenGruppe gruppe)
	{
		// Modal with a new, hidden JFrame as owner; the show() call at the end therefore blocks
		// the caller until the dialog closes.
		super(new JFrame(), true);
		this.initComponents();
		this.gruppe = gruppe;
		this.leseObjekt(gruppe);
		this.show();
	}

	/** Initialisiert die Komponenten*/
	private void initComponents()
	{
		this.jLabelVorname = new JLabel();
		// The name field is limited to 255 characters, and the comment field below to 65535,
		// through setMaxLaenge on the custom field type.
		this.jTextFieldName = new EingabeName(this, "Name der Semestergruppe\n" + "wie Informatik oder ISI.");
		((EingabeName) this.jTextFieldName).setMaxLaenge(255);
		this.jButtonSpeichern = new MyJButton();
		this.jButtonAbbrechen = new MyJButton();
		this.jCheckBoxHistorie = new MyJCheckBox(this);
		this.jLabelGroesse = new JLabel();
		this.jSpinnerGroesse = new MyJSpinner();
		this.jButtonZurueck = new MyJButton();
		this.jButtonHilfe = new MyJButton();
		this.jButtonHinzu = new MyJButton();
		this.jButtonVor = new MyJButton();
		this.jLabelSemester = new JLabel();
		this.jSpinnerSemester = new MyJSpinner();
		this.jComboBoxTitel = new JComboBox();
		this.jLabelTitel = new JLabel();
		this.jLabelZusatz = new JLabel();
		this.jTextFieldZusatz = new EingabeName(this, "Platz fuer zusaetzliche\n" + "Informationen und Anmerkungen");
		((EingabeName) this.jTextFieldZusatz).setMaxLaenge(65535);

		// With no layout manager, each component is placed by the pixel bounds passed to
		// setBounds, and the fixed window size at the end must fit them.
		this.getContentPane().setLayout(null);

		this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		this.setTitle("Gruppe bearbeiten");
		this.setFont(new Font("Arial", 0, 10));
		this.setResizable(false);
		// Closing through the window frame also goes through closeWindow, so the static instance
		// is cleared just as it is for the buttons.
		this.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent evt)
			{
				closeDialog(evt);
			}
		});

		this.jLabelVorname.setFont(new Font("Arial", 1, 12));
		this.jLabelVorname.setText("Name *");
		this.jLabelVorname.setToolTipText("");
		this.getContentPane().add(this.jLabelVorname);
		this.jLabelVorname.setBounds(15, 10, 180, 15);

		this.jTextFieldName.setFont(new Font("Arial", 0, 12));
		this.jTextFieldName.setToolTipText("Name der Semestergruppe\n" + "wie Informatik oder ISI.");
		this.jTextFieldName.addFocusListener(new FocusAdapter()
		{
			public void focusGained(FocusEvent evt)
			{
				jTextFieldFocusGained(evt);
			}
		});
		this.getContentPane().add(this.jTextFieldName);
		this.jTextFieldName.setBounds(210, 10, 230, 19);

		this.jButtonSpeichern.setFont(new Font("Arial", 1, 12));
		this.jButtonSpeichern.setText("Aendern");
		this.jButtonSpeichern.setToolTipText("Speichert Aenderungen \n" + "und schliesst das Fenster\n" + "[ENTER]");
		this.jButtonSpeichern.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				jButtonSpeichernActionPerformed(evt);
			}
		});
		this.getContentPane().add(this.jButtonSpeichern);
		this.jButtonSpeichern.setBounds(210, 250, 110, 25);

		this.jButtonAbbrechen.setFont(new Font("Arial", 1, 12));
		this.jButtonAbbrechen.setText("Abbrechen");
		this.jButtonAbbrechen.setToolTipText("Schliesst das Fenster\n" + "ohne zu speichern\n" + "[ESCAPE]");
		this.jButtonAbbrechen.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				jButtonAbbrechenActionPerformed(evt);
			}
		});
		this.getContentPane().add(this.jButtonAbbrechen);
		this.jButtonAbbrechen.setBounds(330, 250, 110, 25);

		this.jCheckBoxHistorie.setText("Zur Historie hinzufuegen");
		this.jCheckBoxHistorie.setToolTipText("Studentengruppen, die der Historie\n" + "hinzugefuegt werden, gehoert zum\n"
				+ "Standart und werden zukuenftig\n" + "automatisch angelegt werden.");
		this.getContentPane().add(this.jCheckBoxHistorie);
		this.jCheckBoxHistorie.setBounds(210, 190, 163, 24);

		this.jLabelGroesse.setFont(new Font("Arial", 1, 12));
		this.jLabelGroesse.setText("Groesse *");
		this.jLabelGroesse.setToolTipText("");
		this.getContentPane().add(this.jLabelGroesse);
		this.jLabelGroesse.setBounds(15, 80, 180, 15);

		this.jSpinnerGroesse.setFont(new Font("Arial", 1, 12));
		this.jSpinnerGroesse.setToolTipText("So viele Studenten wird diese \n" + "Gruppe voraussichtlich haben");
		this.jSpinnerGroesse.setBorder(null);
		this.jSpinnerGroesse.setEditor(new MyDefaultEditor(this.jSpinnerGroesse, this, null, 65535));
		// Starts at 100 and allows 0 to 65535 in steps of 100, so one arrow click moves 100 to
		// 200. spinnerLeer uses the same 100 as its default.
		this.jSpinnerGroesse.setModel(new SpinnerNumberModel(100, 0, 65535, 100));
		this.jSpinnerGroesse.setPreferredSize(new Dimension(11, 19));
		this.getContentPane().add(this.jSpinnerGroesse);
		this.jSpinnerGroesse.setBounds(210, 80, 230, 19);

		this.jButtonZurueck.setFont(new Font("Arial", 1, 12));
		this.jButtonZurueck.setIcon(new ImageIcon(this.getClass().getResource("/obletia/ui/fenster/icons/zurueckEnabled.gif")));
		this.jButtonZurueck.setToolTipText("Speichert die Aenderungen und \n" + "springt zur vorherigen Studentengruppe\n" + "[STRG + ALT + Pfeiltaste Links]");
		this.jButtonZurueck.setBorder(new MatteBorder(new Insets(1, 1, 1, 0), new Color(153, 153, 153)));
		this.jButtonZurueck.setMargin(new Insets(0, 0, 0, 0));
		this.jButtonZurueck.setPressedIcon(new ImageIcon(this.getClass().getResource("/obletia/ui/fenster/icons/zurueckPressed.gif")));
		this.jButtonZurueck.setRolloverIcon(new ImageIcon(this.getClass().getResource("/obletia/ui/fenster/icons/zurueckRollover.gif")));
		this.jButtonZurueck.setRolloverSelectedIcon(new ImageIcon(this.getClass().getResource("/obletia/ui/fenster/icons/zurueckPressed.gif")));
		this.jButtonZurueck.setSelectedIcon(new ImageIcon(this.getClass().getResource("/obletia/ui/fenster/icons/zurueckRollover.gif")));
		this.jButtonZurueck.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				jButtonZurueckActionPerformed(evt);
			}
		});
		this.getContentPane().add(this.jButtonZurueck);
		this.jButtonZurueck.setBounds(15, 250, 25, 25);

		this.jButtonHilfe.setFont(new Font("Arial", 1, 12));
		this.jButtonHilfe.setIcon(new ImageIcon(this.getClass().getResource("/obletia/ui/fenster/icons/hilfeEnabled.gif")));
		this.jButtonHilfe.setToolTipText("Ruft die Hilfe auf");
		this.jButtonHilfe.setMargin(new Insets(0, 0, 0, 0));
		this.jButtonHilfe.setPressedIcon(new ImageIcon(this.getClass().getResource("/obletia/ui/fenster/icons/hilfePressed.gif")));
		this.jButtonHilfe.setRolloverIcon(new ImageIcon(this.getClass().getResource("/obletia/ui/fenster/icons/hilfeRollover.gif")));
		this.jButtonHilfe.setRolloverSelectedIcon(new ImageIcon(this.getClass().getResource("/obletia/ui/fenster/icons/hilfePressed.gif")));
		this.jButtonHilfe.setSelectedIcon(new ImageIcon(this.getClass().getResource("/obletia/ui/fenster/icons/hilfeRollover.gif")));
		this.jButtonHilfe.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				jButtonHilfeActionPerformed(evt);
			}
		});
		this.getContentPane().add(this.jButtonHilfe);
		this.jButtonHilfe.setBounds(170, 250, 25, 25);

		this.jButtonHinzu.setFont(new Font("Arial", 1, 12));
		this.jButtonHinzu.setIcon(new ImageIcon(this.getClass().getResource("/obletia/ui/fenster/icons/hinzuEnabled.gif")));
		// This button is disabled here and fieldNotEmpty never enables it, so adding a new group
		// from this dialog stays unavailable.
		this.jButtonHinzu.setToolTipText("Im Aendern-Modus \n" + "nicht verfuegbar");
		this.jButtonHinzu.setAlignmentX(0.5f);
		this.jButtonHinzu.setMargin(new Insets(0, 0, 0, 0));
		this.jButtonHinzu.setPressedIcon(new ImageIcon(this.getClass().getResource("/obletia/ui/fenster/icons/hinzuPressed.gif")));
		this.jButtonHinzu.setRolloverIcon(new ImageIcon(this.getClass().getResource("/obletia/ui/fenster/icons/hinzuRollover.gif")));
		this.jButtonHinzu.setRolloverSelectedIcon(new ImageIcon(this.getClass().getResource("/obletia/ui/fenster/icons/hinzuPressed.gif")));
		this.jButtonHinzu.setSelectedIcon(new ImageIcon(this.getClass().getResource("/obletia/ui/fenster/icons/hinzuRollover.gif")));
		this.jButtonHinzu.setEnabled(false);
		this.getContentPane().add(this.jButtonHinzu);
		this.jButtonHinzu.setBounds(80, 250, 25, 25);

		this.jButtonVor.setFont(new Font("Arial", 1, 12));
		this.jButtonVor.setIcon(new ImageIcon(this.getClass().getResource("/obletia/ui/fenster/icons/vorEnabled.gif")));
		this.jButtonVor.setToolTipText("Speichert die Aenderungen und \n" + "springt zur naechsten Studentengruppe\n" + "[STRG + ALT + Pfeiltaste Rechts]");
		this.jButtonVor.setBorder(new MatteBorder(new Insets(1, 0, 1, 1), new Color(153, 153, 153)));
		this.jButtonVor.setMargin(new Insets(0, 0, 0, 0));
		this.jButtonVor.setPressedIcon(new ImageIcon(this.getClass().getResource("/obletia/ui/fenster/icons/vorPressed.gif")));
		this.jButtonVor.setRolloverIcon(new ImageIcon(this.getClass().getResource("/obletia/ui/fenster/icons/vorRollover.gif")));
		this.jButtonVor.setRolloverSelectedIcon(new ImageIcon(this.getClass().getResource("/obletia/ui/fenster/icons/vorPressed.gif")));
		this.jButtonVor.setSelectedIcon(new ImageIcon(this.getClass().getResource("/obletia/ui/fenster/icons/vorRollover.gif")));
		this.jButtonVor.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				jButtonVorActionPerformed(evt);
			}
		});
		this.getContentPane().add(this.jButtonVor);
		this.jButtonVor.setBounds(40, 250, 25, 25);

		this.jLabelSemester.setFont(new Font("Arial", 1, 12));
		this.jLabelSemester.setText("Semester *");
		this.jLabelSemester.setToolTipText("");
		this.getContentPane().add(this.jLabelSemester);
		this.jLabelSemester.setBounds(15, 110, 180, 15);

		this.jSpinnerSemester.setFont(new Font("Arial", 1, 12));
		this.jSpinnerSemester.setToolTipText("In diesem Semester befindet\n" + "sich diese Gruppe im Moment.");
		this.jSpinnerSemester.setBorder(null);
		this.jSpinnerSemester.setEditor(new MyDefaultEditor(this.jSpinnerSemester, this, null, 255));
		// Starts at 1 and allows 0 to 65535 in steps of 1; spinnerLeer falls back to the same 1.
		this.jSpinnerSemester.setModel(new SpinnerNumberModel(1, 0, 65535, 1));
		this.jSpinnerSemester.setPreferredSize(new Dimension(11, 19));
		this.getContentPane().add(this.jSpinnerSemester);
		this.jSpinnerSemester.setBounds(210, 110, 230, 19);

		this.jComboBoxTitel.setEditable(true);
		this.jComboBoxTitel.setFont(new Font("Arial", 0, 12));
		this.jComboBoxTitel.setMaximumRowCount(10);
		this.jComboBoxTitel.setAutoscrolls(true);
		// The model and editor are replaced before the item listener is attached, so filling the
		// default list does not trigger jComboBoxTitelItemStateChanged.
		this.comboBoxInhaltInitTitel(this.jComboBoxTitel);
		this.jComboBoxTitel.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent evt)
			{
				jComboBoxTitelItemStateChanged(evt);
			}
		});
		this.getContentPane().add(this.jComboBoxTitel);
		this.jComboBoxTitel.setBounds(210, 40, 230, 20);

		this.jLabelTitel.setFont(new Font("Arial", 1, 12));
		this.jLabelTitel.setText("Abschluss");
		this.jLabelTitel.setToolTipText("");
		this.getContentPane().add(this.jLabelTitel);
		this.jLabelTitel.setBounds(15, 40, 180, 15);

		this.jLabelZusatz.setFont(new Font("Arial", 1, 12));
		this.jLabelZusatz.setText("Kommentar");
		this.jLabelZusatz.setToolTipText("");
		this.getContentPane().add(this.jLabelZusatz);
		this.jLabelZusatz.setBounds(15, 150, 180, 15);

		this.jTextFieldZusatz.setFont(new Font("Arial", 0, 12));
		this.jTextFieldZusatz.setToolTipText("Platz fuer zusaetzliche\n" + "Informationen und Anmerkungen");
		this.jTextFieldZusatz.addFocusListener(new FocusAdapter()
		{
			public void focusGained(FocusEvent evt)
			{
				jTextFieldFocusGained(evt);
			}
		});
		this.getContentPane().add(this.jTextFieldZusatz);
		this.jTextFieldZusatz.setBounds(210, 150, 230, 19);

		// pack runs first, then a fixed 460 x 320 size replaces the packed size; centring on a
		// 1920 x 1080 screen gives location (730, 380).
		this.pack();
		final Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		this.setSize(new Dimension(460, 320));
		this.setLocation((screenSize.width - 460) / 2, (screenSize.height - 320) / 2);
	}

	/** Nimmt einen frei eingegebenen Abschluss in die Auswahlliste auf. */
	private void jComboBoxTitelItemStateChanged(ItemEvent evt)
	{
		// Runs for both the deselect and select events of one change. The selected text is
		// compared with each entry by equals and appended only when no entry matches, so a new
		// typed degree is added once and the second event finds it.
		final String tmp = (String) this.jComboBoxTitel.getSelectedItem();
		boolean notFound = true;
		for (int i = 0; i < this.jComboBoxTitel.getItemCount(); i++)
		{
			if (tmp.equals((String) this.jComboBoxTitel.getItemAt(i))) notFound = false;
		}
		if (notFound) this.jComboBoxTitel.addItem(tmp);
	}

	private void jButtonHilfeActionPerformed(ActionEvent evt)
	{
		// Reuses the shared help window and asks it for page 21.
		FensterHilfe.getInstance().getSeite(21);
	}

	/**
	 * The neighbour is looked up before saving, while gruppe still refers to the unmodified group;
	 * when nextObject returns null, the form reloads the group held in gruppe.
	 */
	private void jButtonVorActionPerformed(ActionEvent evt)
	{
		final StudentenGruppe tmpGruppe = (StudentenGruppe) this.hauptfenster.nextObject(this.gruppe);
		this.erstelleObjekt();
		if (tmpGruppe != null)
		{
			this.leseObjekt(tmpGruppe);
		}
		else
		{
			this.leseObjekt(this.gruppe);
		}
	}

	/**
	 * Mirror of jButtonVorActionPerformed, using previousObject to step backwards.
	 */
	private void jButtonZurueckActionPerformed(ActionEvent evt)
	{
		final StudentenGruppe tmpGruppe = (StudentenGruppe) this.hauptfenster.previousObject(this.gruppe);
		this.erstelleObjekt();
		if (tmpGruppe != null)
		{
			this.leseObjekt(tmpGruppe);
		}
		else
		{
			this.leseObjekt(this.gruppe);
		}
	}

	private void jButtonAbbrechenActionPerformed(ActionEvent evt)
	{
		this.closeWindow();
	}

	/**
	 * Closes the window even when erstelleObjekt reported an error, so those entries are lost.
	 */
	private void jButtonSpeichernActionPerformed(ActionEvent evt)
	{
		this.erstelleObjekt();
		this.closeWindow();
	}

	private void jTextFieldFocusGained(FocusEvent evt)
	{
		// Only the name and comment fields register this listener, so the cast holds. Focusing
		// either field overwrites speicher, and selecting all lets typing replace the old text.
		JTextField testFeld = (JTextField) evt.getSource();
		this.speicher = testFeld.getText();
		testFeld.selectAll();
	}

	/** Closes the dialog */
	private void closeDialog(WindowEvent evt)
	{
		// Routed through closeWindow so that the static instance is reset when the window is
		// closed from its frame.
		this.closeWindow();
	}

	/** Parst Daten und speichert sie.*/
	private void erstelleObjekt()
	{
		// Edits go onto a clone, so the manager receives the untouched original and the new
		// version side by side. The spinner values are parsed outside the try block, so only the
		// setter and manager calls fall under the catch, which shows the exception text and leaves
		// the form open.
		final StudentenGruppe tmpGruppe = (StudentenGruppe) this.gruppe.clone();
		final String tmp1 = this.jTextFieldName.getText();
		final String tmp2 = this.jTextFieldZusatz.getText();
		final int tmp3 = Integer.parseInt(this.jSpinnerGroesse.getValue().toString());
		final String tmp4 = (String) this.jComboBoxTitel.getSelectedItem();
		final int tmp5 = Integer.parseInt(this.jSpinnerSemester.getValue().toString());
		final boolean tmp6 = this.jCheckBoxHistorie.isSelected();
		try
		{
			tmpGruppe.setBezeichnung(tmp1);
			tmpGruppe.setAnzahlStudenten(tmp3);
			tmpGruppe.setAbschluss(tmp4);
			tmpGruppe.setGruppenSemester(tmp5);
			tmpGruppe.setKommentar(tmp2);
			// The current semester from SemesterVerwalter is always stamped onto the edited group,
			// whatever it held before.
			tmpGruppe.setSemester(SemesterVerwalter.getInstance().getAktuellesSemester());
			tmpGruppe.setHistorie(tmp6);
			StudentenGruppenVerwalter.getInstance().modifyStudentenGruppe(this.gruppe, tmpGruppe);
			// Passes the original gruppe reference as both arguments; tmpGruppe itself reaches
			// only the manager.
			this.hauptfenster.aendern(this.gruppe, this.gruppe);
		}
		catch (Exception e)
		{
			new FensterInformation(e.toString());
		}
	}

	/** Liest die Daten der StudentenGruppe aus und setzt die Werte in die Maske. */
	private void leseObjekt(StudentenGruppe gruppe)
	{
		// Makes the loaded group current and resets speicher to its name, so clearing the name
		// field afterwards restores this name.
		this.gruppe = gruppe;
		this.speicher = gruppe.getBezeichnung();
		this.jTextFieldName.setText(gruppe.getBezeichnung());
		// The model value is set first, then the custom editor's text is set to the same number
		// through setInhalt.
		this.jSpinnerGroesse.setValue(new Integer(gruppe.getAnzahlStudenten()));
		((MyDefaultEditor) this.jSpinnerGroesse.getEditor()).setInhalt(String.valueOf(gruppe.getAnzahlStudenten()));
		// Selects the entry equal to the group's degree; the loop does not stop early, so with
		// duplicates the last match wins. An unknown degree is appended and selected; with the
		// seven defaults it lands at index 7.
		final String tmp = gruppe.getAbschluss();
		boolean notFound = true;
		for (int i = 0; i < this.jComboBoxTitel.getItemCount(); i++)
		{
			if (tmp.equals(this.jComboBoxTitel.getItemAt(i)))
			{
				this.jComboBoxTitel.setSelectedIndex(i);
				notFound = false;
			}
		}
		if (notFound)
		{
			this.jComboBoxTitel.addItem(tmp);
			this.jComboBoxTitel.setSelectedIndex(this.jComboBoxTitel.getItemCount() - 1);
		}
		this.jSpinnerSemester.setValue(new Integer(gruppe.getGruppenSemester()));
		((MyDefaultEditor) this.jSpinnerSemester.getEditor()).setInhalt(String.valueOf(gruppe.getGruppenSemester()));
		this.jTextFieldZusatz.setText(gruppe.getKommentar());
		this.jCheckBoxHistorie.setSelected(gruppe.getHistorie());
		// Puts the cursor back in the name field after every load, including each navigation step.
		this.jTextFieldName.grabFocus();
	}

	/**
	 * Hides, clears the static instance and disposes. The instance is cleared whichever
	 * constructor built this dialog.
	 */
	private void closeWindow()
	{
		this.setVisible(false);
		StudentenGruppeAendern.instance = null;
		this.dispose();
	}

	//TextFeldSchnittstelle Implemntierung
	public void fieldLinksPerformed()
	{
		// Same sequence as the back button: find the previous group first, save the current one,
		// then load the previous group, or reload gruppe when there is none.
		final StudentenGruppe tmpGruppe = (StudentenGruppe) this.hauptfenster.previousObject(this.gruppe);
		this.erstelleObjekt();
		if (tmpGruppe != null)
		{
			this.leseObjekt(tmpGruppe);
		}
		else
		{
			this.leseObjekt(this.gruppe);
		}
	}

	/**
	 * Same sequence as the forward button, using nextObject.
	 */
	public void fieldRechtsPerformed()
	{
		final StudentenGruppe tmpGruppe = (StudentenGruppe) this.hauptfenster.nextObject(this.gruppe);
		this.erstelleObjekt();
		if (tmpGruppe != null)
		{
			this.leseObjekt(tmpGruppe);
		}
		else
		{
			this.leseObjekt(this.gruppe);
		}
	}

	/**
	 * Left empty, matching the disabled add button.
	 */
	public void fieldPlusPerformed()
	{
	}

	public void fieldESCPerformed()
	{
		this.closeWindow();
	}

	/**
	 * Enter saves and closes only while the save button is enabled, that is, unless the name was
	 * emptied while speicher was empty.
	 */
	public void fieldActionPerformed()
	{
		if (this.jButtonSpeichern.isEnabled())
		{
			this.erstelleObjekt();
			this.closeWindow();
		}
	}

	/**
	 * Only the name field is handled. With a stored name, clearing the field puts the old text
	 * back and selects it (for example, cleared "ISI" returns as "ISI"); only when speicher is
	 * empty are save and add disabled.
	 */
	public void fieldEmpty(JTextField feld)
	{
		if (feld.equals(this.jTextFieldName))
		{
			if (this.speicher.equals(""))
			{
				this.jButtonSpeichern.setEnabled(false);
				this.jButtonHinzu.setEnabled(false);
			}
			else
			{
				feld.setText(this.speicher);
				feld.selectAll();
			}
		}
	}

	/**
	 * Re-enables saving and both navigation buttons once the name field has content again.
	 */
	public void fieldNotEmpty(JTextField feld)
	{
		if (feld.equals(this.jTextFieldName))
		{
			this.jButtonSpeichern.setEnabled(true);
			this.jButtonVor.setEnabled(true);
			this.jButtonZurueck.setEnabled(true);
		}
	}

	/**
	 * Any spinner other than the size spinner is treated as the semester spinner. Each is reset to
	 * its model's start value, and the editor text is set and selected to match.
	 */
	public void spinnerLeer(JSpinner spinner)
	{
		if (spinner.equals(this.jSpinnerGroesse))
		{
			this.jSpinnerGroesse.setValue(new Integer(100));
			((MyDefaultEditor) this.jSpinnerGroesse.getEditor()).setInhalt("100");
			((MyDefaultEditor) this.jSpinnerGroesse.getEditor()).selectAll();
		}
		else
		{
			this.jSpinnerSemester.setValue(new Integer(1));
			((MyDefaultEditor) this.jSpinnerSemester.getEditor()).setInhalt("1");
			((MyDefaultEditor) this.jSpinnerSemester.getEditor()).selectAll();
		}
	}

	/**
	 * Seven fixed degrees, the last an empty string, which allows a group without a degree. The
	 * editable combo gets the custom editor, and items typed into it are added by
	 * jComboBoxTitelItemStateChanged.
	 */
	void comboBoxInhaltInitTitel(JComboBox box)
	{
		Vector list = new Vector();
		list.add(new String("Dipl."));
		list.add(new String("Dipl. Inf."));
		list.add(new String("Ing."));
		list.add(new String("Bachelor"));
		list.add(new String("Master"));
		list.add(new String("Bachelor/Master"));
		list.add(new String(""));
		box.setModel(new DefaultComboBoxModel(list));
		box.setEditor(new MyComboBoxEditor(0, this, box));
	}
}
