/*
 * Edits one Veranstaltung (a sub-event of a Reihe) in a non-modal dialog and writes the changes
 * back through KurseVerwalter and the main window. The constructor builds every component in
 * initComponents and then loads the object with leseObjekt; the save, next and previous buttons
 * and the keyboard callbacks all go through erstelleObjekt, which changes a clone and hands old
 * and new state on. The Kürzel field shows a default built from the Reihe and type names, and
 * textReihe and textTyp remember the previous choice so that vergleicheKuerzel can tell whether
 * the user has typed a Kürzel of their own. A table beside the lecturer list pairs the Termine of
 * the edited Veranstaltung with the student groups of the selected Reihe. getInstance keeps the
 * most recently built dialog in a static field, which closeWindow clears.
 */
package obletia.ui.fenster;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.util.LinkedList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.MatteBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.table.AbstractTableModel;

import obletia.data.DatenBankAusnahme;
import obletia.data.Dozent;
import obletia.data.DozentenVerwalter;
import obletia.data.KurseVerwalter;
import obletia.data.Raum;
import obletia.data.Reihe;
import obletia.data.StudentenGruppe;
import obletia.data.Termin;
import obletia.data.TerminVerwalter;
import obletia.data.Veranstaltung;
import obletia.data.Zeitslot;
import obletia.ui.hauptfenster.OBLETIA_Hauptfenster;

/**
 * Ändert die in dem derzeit offenen Stundenplan ausgewählte Unterveranstaltung.
 */
public class VeranstaltungAendern extends JDialog implements TextFeldSchnittstelle {

  /**
   * Die Typen zur Auswahl einer Unterveranstaltung
   */
  public static final String VERANSTALTUNGS_TYPEN[] =
    new String[] { "Vorlesung", "Übung", "Tutorium", "Seminar", "Praktikum" };

  private MyDefaultEditor myDefaultEditor;

  /**
   * Derzeit bearbeitete Unterveranstaltung
   */
  private Veranstaltung veranstaltung;

  /**
   * Das Hauptfenster, in dem die Unterveranstaltung angezeigt wird
   */
  private OBLETIA_Hauptfenster hauptfenster;

  /**
   * Auswahlfelder für die aus der Datenbank ausgelesenen Dozenten
   */
  private JCheckBox boxen[];
  /**
   * Lecturer objects read in setViewPortView, in the same order as boxen; erstelleObjekt pairs
   * checkbox i with entry i of this array, so the two must always be replaced together.
   */
  private Object[] dozentenAuswahl;

  private JTextField reihe[];

  /**
   * Zum Zwischenspeichern des Reihennamens für den Vergleich mit einem neuen
   */
  private String textReihe;

  /**
   * Zum Zwischenspeichern des Typnamens für den Vergleich mit einem neuen
   */
  private String textTyp;

  /**
   * Default-Table
   */
  private JTable myTable;

  /**
   * Speichert alle vorhandenen Gruppennamen
   */
  String[] alleGruppen;

  /**
   * Dialog ist bereits offen
   */
  private static VeranstaltungAendern instance;

  /**
   * Liefert den Dialog zum Ändern einer Unterveranstaltung
   *
   * @param frame Oberfenster
   * @param veranst Veranstaltung die geändert werden soll
   */
  public static VeranstaltungAendern getInstance(JFrame frame, Veranstaltung veranst) {
    // closeWindow hides and disposes any earlier dialog and sets instance to null, so the
    // following check always passes and a fresh dialog is built for veranst.
    if (instance != null)
      instance.closeWindow();

    if (instance == null) {
      instance = new VeranstaltungAendern(frame, veranst);
    }

    // The dialog is returned without being made visible; the caller has to show it.
    return instance;
  }

  /**
   * Konstruktor für die Klasse VeranstaltungAendern
   *
   * @param frame Oberfenster
   * @param veranst Veranstaltung die geändert werden soll
   */
  public VeranstaltungAendern(JFrame frame, Veranstaltung veranst) {
    //Konstruktor erben
    super(frame, false);

    // Only a main-window owner sets hauptfenster, which saving and navigating call; with any other
    // frame the fields stay null and no components exist.
    if (frame instanceof OBLETIA_Hauptfenster) {
      this.hauptfenster = (OBLETIA_Hauptfenster) frame;

      //Veranstaltung merken
      veranstaltung = veranst;

      //Daten für den Vergleich für die Kürzel merken
      textReihe = veranstaltung.getReihe().toString();
      // The type id indexes VERANSTALTUNGS_TYPEN directly, so it must lie in 0 to 4; for example
      // id 1 gives "Übung". Both names are kept as the reference for the first vergleicheKuerzel
      // call after a selection change.
      textTyp = VERANSTALTUNGS_TYPEN[veranstaltung.getVeranstaltungsTypId()];

      // Must run before leseObjekt, because leseObjekt writes into the spinners, combo boxes,
      // checkboxes and table that initComponents creates.
      initComponents();

      //Daten der Veranstaltung anzeigen
      leseObjekt(veranst);
    } else {
      // Without a OBLETIA_Hauptfenster as owner no components are built, and only a warning is
      // shown.
      new FensterWarnung("OBLETIA_Hauptfenster nicht gefunden");
    }

  }

  /**
   * Initialisiert alle Variablen
   */
  private void initComponents() {

    //Variablen allokieren
    this.jLabelReihe = new javax.swing.JLabel();
    // The combo boxes, the Kürzel field and the overlap checkbox are built with a reference to
    // this dialog, which implements TextFeldSchnittstelle.
    this.jComboBoxReihe = new MyJComboBox(this);
    this.jComboBoxTyp = new MyJComboBox(this);
    this.jLabelTyp = new javax.swing.JLabel();
    this.jLabelZeit = new javax.swing.JLabel();
    this.jSpinnerSWS = new MyJSpinner();
    this.jLabelSWS = new javax.swing.JLabel();
    this.jSpinnerTeilnehmer = new MyJSpinner();
    this.jLabelZahl = new javax.swing.JLabel();
    this.jLabelKuerzel = new javax.swing.JLabel();
    this.jTextFieldKuerzel = new EingabeName(this, "");
    ((EingabeName) jTextFieldKuerzel).setMaxLaenge(255);
    this.jScrollPaneDozent = new javax.swing.JScrollPane();
    this.jLabelDozent = new javax.swing.JLabel();
    this.jScrollPaneTabelle = new javax.swing.JScrollPane();
    this.jButtonAbbrechen = new MyJButton();
    this.jButtonSpeichern = new MyJButton();
    this.jButtonHilfe = new MyJButton();
    this.jButtonZurueck = new MyJButton();
    this.jButtonVor = new MyJButton();
    this.jButtonHinzu = new MyJButton();
    this.jCheckBoxDarf = new MyJCheckBox(this);
    this.jLabelDozent1 = new JLabel();
    this.jButtonReihe = new JButton();
    this.jButtonDozent = new JButton();

    // Null layout: each component is placed by the absolute setBounds call after it, so moving one
    // means editing its coordinates by hand.
    getContentPane().setLayout(null);

    //Abmessungen setzen und Position des Fensters bestimmen
    this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
    setTitle("Veranstaltung bearbeiten");
    // Font style 0 is java.awt.Font.PLAIN and 1 is Font.BOLD; bold is used for labels and buttons,
    // plain for input text.
    setFont(new Font("Arial", 0, 10));
    setResizable(false);
    // Closing with the window frame goes through closeDialog to closeWindow, so the static
    // instance is cleared just as with Abbrechen or Escape.
    addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowClosing(java.awt.event.WindowEvent evt) {
        closeDialog(evt);
      }
    });

    //Beschreibung für Reihe
    this.jLabelReihe.setFont(new Font("Arial", 1, 12));
    this.jLabelReihe.setText("Reihe *");
    getContentPane().add(this.jLabelReihe);
    //Ort und Größe der Bildelements setzen
    this.jLabelReihe.setBounds(15, 10, 180, 15);

    //Auswahl Reihe
    this.jComboBoxReihe.setBackground(new java.awt.Color(255, 255, 255));
    this.jComboBoxReihe.setFont(new Font("Arial", 0, 12));
    this.jComboBoxReihe.setToolTipText(
      "Dieser Veranstaltungsreihe ist\n"
        + "diese Unterveranstaltung zugeordnet.");
    // The model is filled before the focus and item listeners are added, so loading the Reihen
    // triggers neither a Kürzel update nor a table rebuild.
    initReihe();
    // Focus capture stores the shown Reihe name as the reference that vergleicheKuerzel uses to
    // rebuild the previous default Kürzel.
    this.jComboBoxReihe.addFocusListener(new java.awt.event.FocusAdapter() {
      public void focusGained(java.awt.event.FocusEvent evt) {
        jComboBoxReiheFocusGained(evt);
      }
    });
    // Fires on every selection change, including the ones leseObjekt makes when it loads a
    // Veranstaltung.
    this.jComboBoxReihe.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        jComboBoxReiheItemStateChanged(e);
      }
    });

    //Position und Größe der Bildelements setzen
    getContentPane().add(this.jComboBoxReihe);
    this.jComboBoxReihe.setBounds(210, 10, 230, 20);

    this.jComboBoxTyp.setBackground(new java.awt.Color(255, 255, 255));
    this.jComboBoxTyp.setFont(new java.awt.Font("Arial", 0, 12));
    // The combo index is the type id: leseObjekt selects by getVeranstaltungsTypId and
    // erstelleObjekt stores getSelectedIndex, so the array order must not change.
    this.jComboBoxTyp.setModel(new DefaultComboBoxModel(VERANSTALTUNGS_TYPEN));
    this.jComboBoxTyp.setToolTipText(
      "Von diesem Typ ist \n" + "diese Unterveranstaltung");
    // Index 0 is preset so that findeKuerzel, called further down for the Kürzel field, finds a
    // selected type; leseObjekt sets the real type later.
    this.jComboBoxTyp.setSelectedIndex(0);
    this.jComboBoxTyp.addFocusListener(new java.awt.event.FocusAdapter() {
      public void focusGained(java.awt.event.FocusEvent evt) {
        jComboBoxTypFocusGained(evt);
      }
    });

    // Added after setSelectedIndex(0), so that preset does not run jComboBoxTypItemStateChanged.
    this.jComboBoxTyp.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        jComboBoxTypItemStateChanged(e);
      }
    });

    getContentPane().add(this.jComboBoxTyp);
    this.jComboBoxTyp.setBounds(210, 40, 230, 20);

    //Beschreibung für Typ
    this.jLabelTyp.setFont(new java.awt.Font("Arial", 1, 12));
    this.jLabelTyp.setText("Typ *");
    getContentPane().add(this.jLabelTyp);
    //Position und Größe des Elements setzen
    this.jLabelTyp.setBounds(15, 40, 180, 15);

    this.jLabelZeit.setFont(new java.awt.Font("Arial", 1, 12));
    this.jLabelZeit.setText("Zeitaufwand *");
    getContentPane().add(this.jLabelZeit);
    this.jLabelZeit.setBounds(15, 110, 180, 15);

    this.jSpinnerSWS.setFont(new java.awt.Font("Arial", 1, 12));
    this.jSpinnerSWS.setToolTipText("Der Zeitaufwand dieser Veranstaltung \n"
        + "in diesem Semester pro Woche in Stunden\n"
        + "(SWS)");
    this.jSpinnerSWS.setBorder(null);
    this.jSpinnerSWS.setEditor(new MyDefaultEditor(jSpinnerSWS,this,veranstaltung,255));
    // leseObjekt and spinnerLeer cast getEditor() to MyDefaultEditor, so this spinner must keep
    // that editor; Swing keeps an explicitly set editor when setModel replaces the model. SWS
    // range is 0 to 65535 in steps of 1.
    this.jSpinnerSWS.setModel(new SpinnerNumberModel(1, 0, 65535, 1));
    this.jSpinnerSWS.setPreferredSize(new java.awt.Dimension(11, 19));
    getContentPane().add(this.jSpinnerSWS);
    this.jSpinnerSWS.setBounds(210, 110, 190, 19);

    this.jLabelSWS.setFont(new java.awt.Font("Arial", 0, 12));
    this.jLabelSWS.setText("SWS");
    getContentPane().add(this.jLabelSWS);
    this.jLabelSWS.setBounds(410, 110, 27, 15);

    this.jSpinnerTeilnehmer.setFont(new java.awt.Font("Arial", 1, 12));
    this.jSpinnerTeilnehmer.setToolTipText(
      "So viele Studenten werden diese\n"
        + "Unterveranstaltung vorraussichtlich\n"
        + "besuchen.");
    this.jSpinnerTeilnehmer.setBorder(null);
    this.jSpinnerTeilnehmer.setEditor(new MyDefaultEditor(jSpinnerTeilnehmer,this,null,65535));
    // Teilnehmer range is 0 to 65535 in steps of 100; the start value 100 is also what spinnerLeer
    // restores for an emptied field.
    this.jSpinnerTeilnehmer.setModel(new SpinnerNumberModel(100, 0, 65535, 100));
    this.jSpinnerTeilnehmer.setPreferredSize(new java.awt.Dimension(11, 19));
    getContentPane().add(this.jSpinnerTeilnehmer);
    this.jSpinnerTeilnehmer.setBounds(210, 140, 190, 19);

    this.jLabelZahl.setFont(new java.awt.Font("Arial", 1, 12));
    this.jLabelZahl.setText("Teilnehmerzahl *");
    getContentPane().add(this.jLabelZahl);
    this.jLabelZahl.setBounds(15, 140, 180, 15);

    this.jLabelKuerzel.setFont(new java.awt.Font("Arial", 1, 12));
    this.jLabelKuerzel.setText("Kuerzel *");
    getContentPane().add(this.jLabelKuerzel);
    this.jLabelKuerzel.setBounds(15, 70, 180, 15);

    this.jTextFieldKuerzel.setFont(new java.awt.Font("Arial", 0, 12));
    this.jTextFieldKuerzel.setToolTipText(
      "Die Abkuerzung fuer diese Unterveranstaltung\n"
        + "gibt an, wie diese im Stundenplan heisst.\n"
        + "Feld leeren, um default (die ersten drei \n"
        + "Buchstaben von Reihe und Typ) anzuzeigen.");
    // Fills the field with the default Kürzel of the preselected Reihe and type; leseObjekt later
    // overwrites it with the stored Kürzel.
    findeKuerzel();
    // Selecting all text on focus lets a typed Kürzel replace the old one at once; leseObjekt's
    // grabFocus relies on this.
    this.jTextFieldKuerzel.addFocusListener(new java.awt.event.FocusAdapter() {
      public void focusGained(java.awt.event.FocusEvent evt) {
        jTextFieldKuerzelFocusGained(evt);
      }
    });

    getContentPane().add(this.jTextFieldKuerzel);
    this.jTextFieldKuerzel.setBounds(210, 70, 231, 19);

    this.jScrollPaneDozent.setBackground(new java.awt.Color(255, 255, 255));
    this.jScrollPaneDozent.setBorder(new javax.swing.border.EtchedBorder());
    this.jScrollPaneDozent.setToolTipText("Diese Dozenten sind mit dieser Unterveranstaltung beschaeftigt");
    this.jScrollPaneDozent.setViewportBorder(new SoftBevelBorder(1));
    this.jScrollPaneDozent.setPreferredSize(new java.awt.Dimension(210, 130));
    // setViewPortView also replaces boxen and dozentenAuswahl; it runs only here, so the lecturer
    // list stays fixed for the life of the dialog while the table below is rebuilt on every Reihe
    // change.
    this.jScrollPaneDozent.setViewportView(setViewPortView());
    getContentPane().add(this.jScrollPaneDozent);
    this.jScrollPaneDozent.setBounds(210, 240, 230, 140);

    this.jLabelDozent.setFont(new java.awt.Font("Arial", 1, 12));
    this.jLabelDozent.setText("Dozent");
    getContentPane().add(this.jLabelDozent);
    this.jLabelDozent.setBounds(15, 240, 180, 15);

    this.jScrollPaneTabelle.setAutoscrolls(true);
    // createTable reads the selected Reihe and the field veranstaltung, which here is still the
    // constructor argument; leseObjekt rebuilds the table once more after selecting the stored
    // Reihe.
    this.jScrollPaneTabelle.setViewportView(createTable());
    getContentPane().add(this.jScrollPaneTabelle);
    this.jScrollPaneTabelle.setBounds(15, 430, 420, 115);

    this.jButtonAbbrechen.setFont(new java.awt.Font("Arial", 1, 12));
    this.jButtonAbbrechen.setText("Abbrechen");
    this.jButtonAbbrechen.setToolTipText(
      "Schliesst das Fenster\n" + "ohne zu speichern\n" + "[ESCAPE]");
    // Abbrechen closes without calling erstelleObjekt, so nothing entered reaches KurseVerwalter.
    this.jButtonAbbrechen.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButtonAbbrechenActionPerformed(evt);
      }
    });

    getContentPane().add(this.jButtonAbbrechen);
    this.jButtonAbbrechen.setBounds(330, 570, 110, 25);

    this.jButtonSpeichern.setFont(new java.awt.Font("Arial", 1, 12));
    this.jButtonSpeichern.setText("Aendern");
    this.jButtonSpeichern.setToolTipText(
      "Speichert Unterveranstaltung\n"
        + "ab und schliesst das Fenster\n"
        + "[ENTER]");
    // Speichern saves and then closes; fieldActionPerformed takes the same path for the Enter key.
    this.jButtonSpeichern.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButtonSpeichernActionPerformed(evt);
      }
    });

    getContentPane().add(this.jButtonSpeichern);
    this.jButtonSpeichern.setBounds(210, 570, 110, 25);

    this.jButtonHilfe.setFont(new java.awt.Font("Arial", 1, 12));
    this.jButtonHilfe.setIcon(
      new javax.swing.ImageIcon(
        getClass().getResource("/obletia/ui/fenster/icons/hilfeEnabled.gif")));
    this.jButtonHilfe.setToolTipText("Ruft die Hilfe auf");
    this.jButtonHilfe.setMargin(new java.awt.Insets(0, 0, 0, 0));
    this.jButtonHilfe.setPressedIcon(
      new javax.swing.ImageIcon(
        getClass().getResource("/obletia/ui/fenster/icons/hilfePressed.gif")));
    this.jButtonHilfe.setRolloverIcon(
      new javax.swing.ImageIcon(
        getClass().getResource("/obletia/ui/fenster/icons/hilfeRollover.gif")));
    this.jButtonHilfe.setRolloverSelectedIcon(
      new javax.swing.ImageIcon(
        getClass().getResource("/obletia/ui/fenster/icons/hilfePressed.gif")));
    this.jButtonHilfe.setSelectedIcon(
      new javax.swing.ImageIcon(
        getClass().getResource("/obletia/ui/fenster/icons/hilfeRollover.gif")));
    this.jButtonHilfe.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButtonHilfeActionPerformed(evt);
      }
    });

    getContentPane().add(this.jButtonHilfe);
    this.jButtonHilfe.setBounds(170, 570, 25, 25);

    this.jButtonZurueck.setFont(new java.awt.Font("Arial", 1, 12));
    this.jButtonZurueck.setIcon(
      new javax.swing.ImageIcon(
        getClass().getResource("/obletia/ui/fenster/icons/zurueckEnabled.gif")));
    this.jButtonZurueck.setToolTipText(
      "Speichert die Aenderungen und \n"
        + "springt zur vorherigen Unterveranstaltung\n"
        + "[STRG + ALT + Pfeiltaste Links]");
    // Matte borders without a right edge on Zurück and without a left edge on Vor make the two
    // buttons, at x 15 and 40 and each 25 wide, touch and look like one control.
    this.jButtonZurueck.setBorder(
      new MatteBorder(
        new java.awt.Insets(1, 1, 1, 0),
        new java.awt.Color(153, 153, 153)));
    this.jButtonZurueck.setMargin(new java.awt.Insets(0, 0, 0, 0));
    this.jButtonZurueck.setPressedIcon(
      new javax.swing.ImageIcon(
        getClass().getResource("/obletia/ui/fenster/icons/zurueckPressed.gif")));
    this.jButtonZurueck.setRolloverIcon(
      new javax.swing.ImageIcon(
        getClass().getResource("/obletia/ui/fenster/icons/zurueckRollover.gif")));
    this.jButtonZurueck.setRolloverSelectedIcon(
      new javax.swing.ImageIcon(
        getClass().getResource("/obletia/ui/fenster/icons/zurueckPressed.gif")));
    this.jButtonZurueck.setSelectedIcon(
      new javax.swing.ImageIcon(
        getClass().getResource("/obletia/ui/fenster/icons/zurueckRollover.gif")));
    this.jButtonZurueck.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButtonZurueckActionPerformed(evt);
      }
    });

    getContentPane().add(this.jButtonZurueck);
    this.jButtonZurueck.setBounds(15, 570, 25, 25);

    this.jButtonVor.setFont(new java.awt.Font("Arial", 1, 12));
    this.jButtonVor.setIcon(
      new javax.swing.ImageIcon(
        getClass().getResource("/obletia/ui/fenster/icons/vorEnabled.gif")));
    this.jButtonVor.setToolTipText(
      "Speichert die Aenderungen und \n"
        + "springt zur naechsten Unterveranstaltung\n"
        + "[STRG + ALT + Pfeiltaste Rechts]");
    this.jButtonVor.setBorder(
      new MatteBorder(
        new java.awt.Insets(1, 0, 1, 1),
        new java.awt.Color(153, 153, 153)));
    this.jButtonVor.setMargin(new java.awt.Insets(0, 0, 0, 0));
    this.jButtonVor.setPressedIcon(
      new javax.swing.ImageIcon(
        getClass().getResource("/obletia/ui/fenster/icons/vorPressed.gif")));
    this.jButtonVor.setRolloverIcon(
      new javax.swing.ImageIcon(
        getClass().getResource("/obletia/ui/fenster/icons/vorRollover.gif")));
    this.jButtonVor.setRolloverSelectedIcon(
      new javax.swing.ImageIcon(
        getClass().getResource("/obletia/ui/fenster/icons/vorPressed.gif")));
    this.jButtonVor.setSelectedIcon(
      new javax.swing.ImageIcon(
        getClass().getResource("/obletia/ui/fenster/icons/vorRollover.gif")));
    this.jButtonVor.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButtonVorActionPerformed(evt);
      }
    });

    getContentPane().add(this.jButtonVor);
    this.jButtonVor.setBounds(40, 570, 25, 25);

    this.jButtonHinzu.setFont(new java.awt.Font("Arial", 1, 12));
    this.jButtonHinzu.setIcon(
      new javax.swing.ImageIcon(
        getClass().getResource("/obletia/ui/fenster/icons/hinzuEnabled.gif")));
    this.jButtonHinzu.setToolTipText("Im Aendern-Modus \n" + "nicht verfuegbar");
    this.jButtonHinzu.setAlignmentX(0.5F);
    this.jButtonHinzu.setMargin(new java.awt.Insets(0, 0, 0, 0));
    this.jButtonHinzu.setPressedIcon(
      new javax.swing.ImageIcon(
        getClass().getResource("/obletia/ui/fenster/icons/hinzuPressed.gif")));
    this.jButtonHinzu.setRolloverIcon(
      new javax.swing.ImageIcon(
        getClass().getResource("/obletia/ui/fenster/icons/hinzuRollover.gif")));
    this.jButtonHinzu.setRolloverSelectedIcon(
      new javax.swing.ImageIcon(
        getClass().getResource("/obletia/ui/fenster/icons/hinzuPressed.gif")));
    this.jButtonHinzu.setSelectedIcon(
      new javax.swing.ImageIcon(
        getClass().getResource("/obletia/ui/fenster/icons/hinzuRollover.gif")));
    // Hinzu stays disabled and has no action listener, so it never reacts; its tooltip states that
    // adding is unavailable in edit mode.
    this.jButtonHinzu.setEnabled(false);
    getContentPane().add(this.jButtonHinzu);
    this.jButtonHinzu.setBounds(80, 570, 25, 25);

    this.jCheckBoxDarf.setText("darf Ueberlappen");
    // The checked state is written with setDarfUeberlappen in erstelleObjekt and read back with
    // getDarfUeberlappen in leseObjekt.
    this.jCheckBoxDarf.setToolTipText("Gibt an, ob diese Veranstaltung\n" +
    "von anderen Überdeckt werden\ndarf, sinnvoll etwa für Tutorien.");
    getContentPane().add(this.jCheckBoxDarf);
    this.jCheckBoxDarf.setBounds(210, 180, 130, 24);

    this.jLabelDozent1.setFont(new java.awt.Font("Arial", 1, 12));
    this.jLabelDozent1.setText("Termine von ");
    getContentPane().add(this.jLabelDozent1);
    this.jLabelDozent1.setBounds(15, 410, 420, 15);

    this.jButtonReihe.setIcon(
      new javax.swing.ImageIcon(
        getClass().getResource("/obletia/ui/fenster/icons/infoEnable.gif")));
    this.jButtonReihe.setToolTipText("Information zur \n"
        + "gewählten Reihe\n"
        + "anzeigen");
    this.jButtonReihe.setBorderPainted(false);
    this.jButtonReihe.setDisabledIcon(
      new javax.swing.ImageIcon(
        getClass().getResource("/obletia/ui/fenster/icons/infoDisable.gif")));
    this.jButtonReihe.setMargin(new java.awt.Insets(0, 0, 0, 0));
    this.jButtonReihe.setRolloverIcon(
      new javax.swing.ImageIcon(
        getClass().getResource("/obletia/ui/fenster/icons/infoRollover.gif")));
    this.jButtonReihe.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButtonReiheActionPerformed(evt);
      }
    });

    getContentPane().add(this.jButtonReihe);
    // The info button sits at x 190, directly left of the Reihe combo box at x 210.
    this.jButtonReihe.setBounds(190, 10, 20, 20);

    this.jButtonDozent.setIcon(
      new javax.swing.ImageIcon(
        getClass().getResource("/obletia/ui/fenster/icons/infoEnable.gif")));
    this.jButtonDozent.setToolTipText("Information zum \n" +
    "gewählten Dozenten \n" +
    "anzeigen");
    this.jButtonDozent.setBorderPainted(false);
    this.jButtonDozent.setDisabledIcon(
      new javax.swing.ImageIcon(
        getClass().getResource("/obletia/ui/fenster/icons/infoDisable.gif")));
    this.jButtonDozent.setMargin(new java.awt.Insets(0, 0, 0, 0));
    this.jButtonDozent.setRolloverIcon(
      new javax.swing.ImageIcon(
        getClass().getResource("/obletia/ui/fenster/icons/infoRollover.gif")));
    this.jButtonDozent.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButtonDozentActionPerformed(evt);
      }
    });

    getContentPane().add(this.jButtonDozent);
    // Placed at y 360, inside the bottom of the band taken by the lecturer list (y 240 to 380).
    this.jButtonDozent.setBounds(190, 360, 20, 20);

    // pack() lays out the components once, but the fixed setSize right after decides the final
    // size of 460 by 640.
    pack();

    //Fenstergroesse setzen
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    setSize(new java.awt.Dimension(460, 640));
    // Centres the window; on a 1920 by 1080 screen, for example, it goes to (730, 220) from
    // (1920-460)/2 and (1080-640)/2.
    setLocation((screenSize.width-460)/2,(screenSize.height-640)/2);
  }

  /**
   * Merkt den Inhalt der Reihe beim Erhalten des Fokus
   *
   * @param evt ausgelöstes Ereignis
   */
  private void jComboBoxReiheFocusGained(FocusEvent evt) {
    //Reiheinhalt merken
    textReihe = jComboBoxReihe.getSelectedItem().toString();
  }

  /**
   * Merkt den Inhalt des Typs beim Erhalten des Fokus
   *
   * @param evt ausgelöstes Ereignis
   */
  private void jComboBoxTypFocusGained(FocusEvent evt) {
    //Typinhalt merken
    textTyp = jComboBoxTyp.getSelectedItem().toString();
  }

  /**
   * Bei Typauswahl Kürzel ändern
   *
   * @param evt das ausgelöste Ereignis
   */
  private void jComboBoxTypItemStateChanged(ItemEvent evt) {

    // The Kürzel is recomputed only while the field still shows the default built from the
    // previous textReihe and textTyp, so a hand-written Kürzel survives a type change. Example:
    // Reihe "Physik", type changed from Vorlesung to Übung, field "Physik Vor" matches and becomes
    // "Physik Übu". textTyp is updated afterwards, so a second item event for the same change
    // finds the new default and keeps it.
    if(vergleicheKuerzel())
      findeKuerzel();

    //Typinhalt merken
    textTyp = jComboBoxTyp.getSelectedItem().toString();
  }

  /**
   * Zeigt an der Position der Schaltfläche ein Menü mit den möglichen Dozenten an
   *
   * @param evt das ausgelöste Ereignis
   */
  private void jButtonDozentActionPerformed(ActionEvent evt) {

    //alle Dozenten auslesen
    Object[] dozent = DozentenVerwalter.getInstance().getDozenten();
    // The popup lists every lecturer from DozentenVerwalter, not only the ones checked in the
    // list.
    LinkedList<Dozent> list = new LinkedList<Dozent>();
    for (int index=0;index < dozent.length; index++)
      list.add((Dozent) dozent[index]);

    //Menü erstellen
    final JPopupMenu menu = new JPopupMenu();

    //Array für die einzelnen MenuEinträge
    JMenuItem item[] = new JMenuItem[list.size()];

    //Menu alloziieren
    for (int index=0;index < item.length;index++) {

      //Event für den Klick und jeweils das Objekt der Dozentenverwaltung merken
      final Dozent currentObject = (Dozent) list.get(index);

      //Namen aus Array lesen
      item[index] = new JMenuItem(currentObject.toString());

      // currentObject is a final per-iteration copy, so each menu item opens the info window for
      // its own lecturer, placed at the info button.
      item[index].addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent ev) {
          FensterObjektInformation fenster =
              new FensterObjektInformation(currentObject,true);
          fenster.show(getThis(),
                       jButtonDozent.getX(),jButtonDozent.getY());
        }
      });
      //Menu einfügen
      menu.add(item[index]);
    }

    //Dozenten anzeigen usw.
    if (item.length == 0) {
      // With no lecturers the popup contains this single label and no items.
      javax.swing.JLabel label = new JLabel("- leere Auswahl -");
      menu.add(label);
    }

    // The popup is shown at the info button's x and y, with the dialog from getThis as invoker.
    menu.show(getThis(),jButtonDozent.getX(),jButtonDozent.getY());

  }

  /**
   * Zeigt Informationen zur gewählten Reihe an
   *
   * @param evt das ausgelöste Ereignis
   */
  private void jButtonReiheActionPerformed(ActionEvent evt) {
    // The cast holds because initReihe fills the model only with Reihe objects.
    Reihe reihe = (Reihe) jComboBoxReihe.getSelectedItem();
    FensterObjektInformation fenster = new FensterObjektInformation(reihe,true);
    fenster.show(this,jButtonReihe.getX(),jButtonReihe.getY());
  }

  /**
   * Bei Reihenauswahl Kürzel ändern
   *
   * @param evt das ausgelöste Ereignis
   */
  private void jComboBoxReiheItemStateChanged(ItemEvent evt) {

    // Same Kürzel rule as for a type change, with the remembered Reihe name as reference.
    if(vergleicheKuerzel())
      findeKuerzel();

    // The group column depends on the selected Reihe, so the table is rebuilt before textReihe
    // moves on.
    regenerateTabelle();

    //Reiheinhalt merken
    textReihe = jComboBoxReihe.getSelectedItem().toString();

  }

  /**
   * Öffnet die Hilfe zur aktuell ausgewählten Seite
   *
   * @param evt das ausgelöste Ereignis
   */
  private void jButtonHilfeActionPerformed(ActionEvent evt) {
    FensterHilfe.getInstance().getSeite(23);
  }

  /**
   * Speichert die Änderungen und springt zur nächsten Veranstaltung
   *
   * @param evt das ausgelöste Ereignis
   */
  private void jButtonVorActionPerformed(ActionEvent evt) {

    // The neighbour is fetched before saving, using the unchanged veranstaltung; when the main
    // window returns null the same object is reloaded so the fields show the saved state.
    Veranstaltung auswahl = (Veranstaltung) hauptfenster.nextObject(veranstaltung);
    erstelleObjekt();
    if (auswahl != null)
      leseObjekt(auswahl);
    else // Neu einlesen wg. Aenderungen
      leseObjekt(veranstaltung);

  }

  /**
   * Speichert die Änderungen und springt zur vorherigen Veranstaltung
   *
   * @param evt das ausgelöste Ereignis
   */
  private void jButtonZurueckActionPerformed(ActionEvent evt) {

    // Mirror of jButtonVorActionPerformed using previousObject; the fieldLinksPerformed key
    // callback takes this path as well.
    Veranstaltung auswahl = (Veranstaltung) hauptfenster.previousObject(veranstaltung);
    erstelleObjekt();
    if (auswahl != null)
      leseObjekt(auswahl);
    else // Neu einlesen wg. Aenderungen
      leseObjekt(veranstaltung);

  }

  /**
   * Schließt das Fenster ohne abzuspeichern
   *
   * @param evt Das ausgelöste Ereignis
   */
  private void jButtonAbbrechenActionPerformed(java.awt.event.ActionEvent evt) {

    closeWindow();

  }

  /**
   * Ändert die Daten der Unterveranstaltung und meldet sie dem Hauptfenster
   *
   * @param evt Oberflächenevent
   */
  private void jButtonSpeichernActionPerformed(java.awt.event.ActionEvent evt) {

    //Die Variablen verändern
    erstelleObjekt();

    //Fenster schließen
    closeWindow();
  }

  /**
   * Wählt den inhalt des Funktionstextes komplett aus
   *
   * @param evt das ausgelöste ereignis
   */
  private void jTextFieldKuerzelFocusGained(java.awt.event.FocusEvent evt) {

    ((JTextField) evt.getSource()).selectAll();
  }

  /**
   * Schließt das Fenster über Klick auf [x]
   *
   * @param evt Das auslösende Event
   */
  private void closeDialog(java.awt.event.WindowEvent evt) {

    // Same exit as Abbrechen: no save, static instance cleared, dialog disposed.
    closeWindow();

  }

  /**
   * Erstellt das geänderte Objekt fuer die Datenbank
   */
  private void erstelleObjekt() {

    // Kopie fuer die geaenderten Daten anlegen
    Veranstaltung geaendert = (Veranstaltung) veranstaltung.clone();

    // Neuere Daten auslesen
    Reihe R=(Reihe) (jComboBoxReihe.getSelectedItem());
    // The selected index becomes the type id, matching the order of VERANSTALTUNGS_TYPEN.
    int typ=jComboBoxTyp.getSelectedIndex();
    // Both spinner models hold integers, so their values are parsed from their text form.
    int sws=Integer.parseInt(jSpinnerSWS.getValue().toString());
    int anzahl =
      Integer.parseInt(jSpinnerTeilnehmer.getValue().toString());
    String kuerzelStr = jTextFieldKuerzel.getText();
    boolean ueberlappen = jCheckBoxDarf.isSelected();

    // Dozenten erzeugen
    //alle Dozenten auslesen
    Object[] dozent = dozentenAuswahl;
    // Checkboxes are paired with lecturers by index. dozentenAuswahl holds the list from which
    // setViewPortView built boxen, so index i refers to the Dozent shown in box i.
    LinkedList<Dozent> list = new LinkedList<Dozent>();
    // The list follows the lecturer order of dozentenAuswahl, not the order in which boxes were
    // checked; with no box checked an empty array is stored.
    for (int index=0;index < dozent.length; index++)
      if(boxen[index].isSelected())
      list.add((Dozent) dozent[index]);

    //speichert, kann aber auch Fehler auslösen...
    try {
      // A DatenBankAusnahme from any setter or from modifyVeranstaltung skips the remaining steps,
      // including the main-window update, and only opens a FensterInformation window; when called
      // from Speichern the dialog still closes afterwards.
      geaendert.setAnzahlTeilnehmer(anzahl);
      geaendert.setDauer(sws);
      geaendert.setDarfUeberlappen(ueberlappen);
      geaendert.setKuerzel(kuerzelStr);
      geaendert.setReihe(R);
      geaendert.setVeranstaltungsTypId(typ);
      geaendert.setDozenten(list.toArray());
      // The Kürzel text is stored as the Bezeichnung too.
      geaendert.setBezeichnung(kuerzelStr);
      // Hours still to place are the new SWS minus the hours already placed; for example SWS
      // raised from 2 to 4 with 2 already placed gives 2, and SWS below the placed hours gives a
      // negative difference.
      geaendert.setNochZuVerteilen(sws - veranstaltung.getSchonVerteilt());

      Reihe OldR = veranstaltung.getReihe();
      Reihe NewR = geaendert.getReihe();

      // Reihe objects are compared by reference. On a Reihe change the entry leaves the main
      // window before the database update and is added again with neu afterwards; otherwise
      // aendern refreshes it in place.
      if(OldR!=NewR)
        hauptfenster.loeschenOhneSpeichern(veranstaltung);
      KurseVerwalter.getInstance().modifyVeranstaltung(veranstaltung,geaendert);
      if(OldR==NewR)
        hauptfenster.aendern(veranstaltung,veranstaltung);
      else
        hauptfenster.neu(veranstaltung);
    }
    catch (DatenBankAusnahme fm) {
      new FensterInformation(fm.toString());
    }
  }

  /**
   * Liest die Veranstaltung in die Eingabefelder des Dialogs
   *
   * @param veranst Die neue Veranstaltung
   */
  private void leseObjekt(Veranstaltung veranst) {

    // Daten sichern
    veranstaltung=veranst;

    // Dann Daten setzen
    jSpinnerTeilnehmer.setValue(new Integer(veranst.getAnzahlTeilnehmer()));
    ((MyDefaultEditor) jSpinnerTeilnehmer.getEditor()).setInhalt(String.valueOf(veranst.getAnzahlTeilnehmer()));
    // Each spinner value is also written into its MyDefaultEditor as a string with setInhalt.
    jSpinnerSWS.setValue(new Integer(veranst.getDauer()));
    ((MyDefaultEditor) jSpinnerSWS.getEditor()).setInhalt(String.valueOf(veranst.getDauer()));
    jCheckBoxDarf.setSelected(veranst.getDarfUeberlappen());
    // Selecting a different Reihe fires jComboBoxReiheItemStateChanged, which may rewrite the
    // Kürzel; the stored Kürzel is set a few lines below so that it wins.
    jComboBoxReihe.setSelectedItem(veranst.getReihe());
    // Rebuilt and set here as well, since selecting the already selected Reihe fires no item
    // event.
    regenerateTabelle();
    jLabelDozent1.setText("Termine und Gruppen der Reihe "+jComboBoxReihe.getSelectedItem());
    // The type is selected before the Kürzel for the same reason: its item listener may replace
    // the field's text.
    jComboBoxTyp.setSelectedIndex(veranst.getVeranstaltungsTypId());
    jTextFieldKuerzel.setText(veranst.getKuerzel());
    // All boxes are cleared first so that checks from the previously shown Veranstaltung do not
    // carry over.
    clearDozenten();
    Object[] dozent = veranst.getDozenten();
    for(int index=0;index<boxen.length;index++) {
      for(int deep=0;deep<dozent.length;deep++) {
        // Lecturers are matched to boxes by their toString text rather than by object identity;
        // the work is number of boxes times number of assigned lecturers.
        if(boxen[index].getText().equals(((Dozent) dozent[deep]).toString())) {
          boxen[index].setSelected(true);
        } // wenn Dozent zugewiesen
      }
    }

    // Puts the cursor in the Kürzel field; its focus listener then selects the whole text.
    jTextFieldKuerzel.grabFocus();

  }

  /**
   * Erstellt die Tabelle neu
   */
  private void regenerateTabelle() {
    // A new JTable with a fresh model replaces the viewport content, and myTable now refers to
    // that table.
    jScrollPaneTabelle.setViewportView(createTable());
  }

  /**
   * Erneuert die Daten in der Tabelle
   *
   * Fuellt mit "" auf
   */
  private LinkedList updateTabelle() {

    // Each row is a String[4] for day, start time, room and group; the group cell stays empty and
    // the renderer shows the group name by row index instead.
    LinkedList<String[]> linkedList = new LinkedList<String[]>();

    // Alle Gruppen auslesen
    Reihe old = (Reihe) jComboBoxReihe.getSelectedItem();

    jLabelDozent1.setText("Termine und Gruppen der Reihe "+old);

    // Groups come from the Reihe selected in the combo box, which may differ from the Reihe stored
    // in veranstaltung until the user saves.
    Object[] alleStudentenGruppen = old.getStudentenGruppen();

    // Wenn nicht leer erzeuge Namen-Bank für Tooltip
    if(!(alleStudentenGruppen.length==0)) {

      // Erzeuge alleGruppen
      alleGruppen = new String[alleStudentenGruppen.length];

      // alleGruppen is shared with MyRenderer and the tooltip listener; both read it by row index.
      for(int index = 0;
          index<alleStudentenGruppen.length;
          index ++) {

        alleGruppen[index]=((StudentenGruppe) alleStudentenGruppen[index]).toString();

      } // erzeuge alle Gruppennamen

    } // wenn nicht leer
    else
      alleGruppen = new String[0];

    // Alle Termine dieser Veranstaltung suchen

    Object[] objectTermine = TerminVerwalter.getInstance().getTermine();
    // Scans every Termin held by TerminVerwalter and keeps those whose Veranstaltung equals the
    // edited one, so the cost grows with the total number of Termine.
    Vector<Termin> newTermine = new Vector<Termin>();

    // Check all Termine
    for (int i=0;i<objectTermine.length;i++) {
      Veranstaltung opa = ((Termin)objectTermine[i]).getVeranstaltung();
      if (opa.equals(veranstaltung)) { // Bingo, also merken
        newTermine.add((Termin) objectTermine[i]);
      } // wenn Termin == Termin
    } // Suche Termine

    // With G groups and T Termine, fillUp becomes min(G, T) and max becomes |G - T|; the first
    // loop writes min(G, T) Termin rows and the second raises the total to max(G, T). Example: G
    // 3, T 1 gives one Termin row and two blank rows; G 1, T 3 gives three Termin rows; G equal to
    // T skips the second loop.
    int fillUp = alleGruppen.length;
    if(alleStudentenGruppen.length>newTermine.size())
      fillUp = newTermine.size();


    int max = alleStudentenGruppen.length-newTermine.size();
    if (max<0)
      max = -max;

    int indexStudentenGruppen = 0;

    // Nun alle Gruppen
    for (int i = 0;
         i<fillUp;
         i++) {

      String[] array = new String[4];
      Termin termin = (Termin) newTermine.get(i);

      // Wochentag herauslesen
      Zeitslot slot=termin.getZeitAnfang();

      array[0] = slot.getWochentagAsString();

      // Zeit herauslesen
      String min = String.valueOf(slot.getStartZeit());
      String str = "";

      // getStartZeit is read as an hhmm number: 815 becomes "8:15 Uhr" and 1430 becomes "14:30
      // Uhr"; any other digit count, such as 0 or 45, shows "?".
      if (min.length()==3)
        str = min.substring(0,1)+":"+min.substring(1)+" Uhr";
      else if (min.length()==4)
        str = min.substring(0,2)+":"+min.substring(2)+" Uhr";
      else
        str = "?";
      array[1]=str;

      // Gruppe als "frei" bekanntgeben
      array[3]="";

      // Raumname herauslesen
      Raum raum = termin.getRaum();

      // Termine without a room show a placeholder instead of an empty cell, so the renderer does
      // not grey them.
      if (raum==null)
        array[2]="- kein Raum -";
      else
        array[2]=raum.toString();

      // hinzufügen
      linkedList.add(array);

    } // nun bis füllhöhe

    // fillUp is now max(G, T), the end of the filler loop; its start value min(G, T) is chosen by
    // the same G > T test.
    fillUp = fillUp+max;

    // Nun füllen bis Ende
    for (int i =
           (alleStudentenGruppen.length>newTermine.size())?
           (newTermine.size()):
           (alleStudentenGruppen.length);
         i<fillUp;
         i++) {

      String[] array = new String[4];
      // When groups outnumber Termine every extra row is blank; the renderer greys the first three
      // columns and still writes the group name into column 3.
      if(alleStudentenGruppen.length>newTermine.size()) {
          array[0]="";
          array[1]="";
          array[2]="";
          array[3]="";

        linkedList.add(array);

        continue;
      }

      // Reached only when Termine outnumber groups, so i runs from G to T - 1 and always names an
      // existing Termin.
      Termin termin = (Termin) newTermine.get(i);
      // Wochentag herauslesen
      Zeitslot slot=termin.getZeitAnfang();

      array[0] = slot.getWochentagAsString();

      // Zeit herauslesen
      String min = String.valueOf(slot.getStartZeit());
      String str = "";

      if (min.length()==3)
        str = min.substring(0,1)+":"+min.substring(1)+" Uhr";
      else if (min.length()==4)
        str = min.substring(0,2)+":"+min.substring(2)+" Uhr";
      else
        str = "?";
      array[1]=str;

      // Gruppe als "frei" bekanntgeben
      array[3]="";

      // Raumname herauslesen
      Raum raum = termin.getRaum();

      if (raum==null)
        array[2]="- kein Raum -";
      else
        array[2]=raum.toString();

      // hinzufügen
      linkedList.add(array);

    } // Nun bis max

    return linkedList;
  }

  /**
   * Erstellt die Tabelle mit den Terminen und Gruppen der gewählten Reihe
   */
  private JTable createTable() {

    // Spaltennamen
    String[] columnNames = { "Tag", // 0
                             "Anfang", // 1
                             "Raum", // 2
                             "Gruppe(n) der Reihe" }; // 3

    // Daten nun alloziieren
    String[][] cellDaten = new String[updateTabelle().size()][columnNames.length];

    // Daten umwandeln
    for(int i = 0;
        i<cellDaten.length;
        i++) {
      String[] out = (String[]) updateTabelle().get(i);
      for(int j = 0;
          j<cellDaten[i].length;
          j++) {
        cellDaten[i][j]=out[j];
      }
    }

    // The inner TableModel, not javax.swing.table.TableModel, is meant here; it is read-only.
    TableModel My_Model = new TableModel(columnNames,cellDaten);
    myTable = new JTable(My_Model);

    // getColumnClass reports String for every column, so this renderer draws all four columns.
    myTable.setDefaultRenderer(String.class,new MyRenderer());
    myTable.setShowGrid(false);
    myTable.setIntercellSpacing(new Dimension(0,0));
    myTable.getTableHeader().setResizingAllowed(false);
    myTable.getTableHeader().setReorderingAllowed(false);
    // Selection is switched off in both directions, so clicks change nothing in the table.
    myTable.setRowSelectionAllowed(false);
    myTable.setColumnSelectionAllowed(false);

    myTable.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
        public void mouseMoved(java.awt.event.MouseEvent evt) {

          String helpString = "";
          
          // Wenn Spalte 3 dann nimm aus gruppenListe
          int column = myTable.columnAtPoint(evt.getPoint());
          int row = myTable.rowAtPoint(evt.getPoint());

          // Column 3 takes the group name for the row from alleGruppen, and rows past its end get
          // no tooltip; the other columns show their own cell text.
          if(column==3) {
            if (row > alleGruppen.length-1) {
              myTable.setToolTipText(null);
              return;
            }
            helpString = alleGruppen[row];
          } // wenn Gruppe gewählt
          else {
            helpString = myTable.getValueAt(row,column).toString();
          } // wenn nicht Gruppe sondern anderes gewählt

          // An empty text sets the tooltip to null, which hides it instead of showing an empty
          // box.
          if(helpString.equals(""))
            myTable.setToolTipText(null);
          else
            myTable.setToolTipText(helpString);

        }
      });


    return myTable;

  }

  /**
   * Initialisiert die Reihen
   */
  private void initReihe() {

    //für intern komprimierte Daten
    Vector<Reihe> daten = new Vector<Reihe>();

    //holt Reihe aus der Datenbank
    Object[] reihe = KurseVerwalter.getInstance().getReihen();
    //Alle Eintrage werden in eine komprimierte Liste übertragen
    for (int index=0;index < reihe.length; index++)
      daten.add((Reihe) reihe[index]);

    // A DefaultComboBoxModel built from a non-empty Vector preselects its first element, which
    // findeKuerzel relies on while initComponents runs.
    this.jComboBoxReihe.setModel(new DefaultComboBoxModel(daten));
  }

  /**
   * Berechnet das Kürzel neu
   */
  private void findeKuerzel() {

    //hole aktuelle Reihen- und Typnamen
    String reihenName = jComboBoxReihe.getSelectedItem().toString();
    String typName = jComboBoxTyp.getSelectedItem().toString();

    //Längen auf höchstens 10 bzw. 3 Zeichen begrenzen
    int reihenLaenge = reihenName.length();
    int typLaenge = typName.length();
    // Takes at most 10 characters of the Reihe and 3 of the type, joined by a space: Reihe
    // "Informatik II" with "Vorlesung" gives "Informatik Vor", and Reihe "Bio" with "Übung" gives
    // "Bio Übu". The clamp keeps subSequence within the string.
    if(reihenLaenge >= 10)
      reihenLaenge = 10;
    if(typLaenge >= 3)
      typLaenge = 3;

    //aus den ersten Stellen das Kürzel zusammensetzen
    String kuerzel = reihenName.subSequence(0,reihenLaenge)+" "+typName.subSequence(0,typLaenge);

    // Writing the field here is what fieldEmpty, the constructor and both item listeners use to
    // restore the default.
    jTextFieldKuerzel.setText(kuerzel);

  }

  /**
   * Liefert das Standardkürzel für die aktuelle Auswahl
   */
  private String getAktuellKuerzel() {

    //hole aktuelle Reihen- und Typnamen
    String reihenName = jComboBoxReihe.getSelectedItem().toString();
    // Same rule as findeKuerzel, but the result is returned instead of written into the field.
    String typName = jComboBoxTyp.getSelectedItem().toString();

    //Längen auf höchstens 10 bzw. 3 Zeichen begrenzen
    int reihenLaenge = reihenName.length();
    int typLaenge = typName.length();
    if(reihenLaenge >= 10)
      reihenLaenge = 10;
    if(typLaenge >= 3)
      typLaenge = 3;

    //aus den ersten Stellen das Kürzel zusammensetzen
    return reihenName.subSequence(0,reihenLaenge)+" "+typName.subSequence(0,typLaenge);
  }

  /**
   * Vergleicht das aus den gemerkten Namen erstellte Kürzel mit der Eingabe
   */
  private boolean vergleicheKuerzel() {

    //vergleich für Reihen und Typname
    String reihenName = textReihe;
    // Uses the remembered names, not the current selection, so after a combo change it tells
    // whether the field still holds the default of the previous choice. Example: textReihe
    // "Physik", textTyp "Übung" and field "Physik Übu" give true; field "PhyÜ" gives false. The
    // comparison is exact and case-sensitive.
    String typName = textTyp;

    //Längen auf höchstens 10 bzw. 3 Zeichen begrenzen
    int reihenLaenge = reihenName.length();
    int typLaenge = typName.length();
    if(reihenLaenge >= 10)
      reihenLaenge = 10;
    if(typLaenge >= 3)
      typLaenge = 3;

    //aus den ersten Stellen das Kürzel zusammensetzen
    String kuerzel = reihenName.subSequence(0,reihenLaenge)+" "+typName.subSequence(0,typLaenge);

    //vergleich
    if (kuerzel.equals(jTextFieldKuerzel.getText()))
      return true;

    return false;
  }

  /**
   * Schließt das Fenster
   */
  private void closeWindow() {

    setVisible(false);
    // Clearing the static reference before dispose lets the next getInstance call build a fresh
    // dialog.
    instance = null;
    dispose();
  }

  /**
   * Deselektiert alle Dozenten
   */
  private void clearDozenten() {

    // Used before lecturers are loaded, so that only the assignments of the current Veranstaltung
    // end up checked.
    for(int i=0;
        i<boxen.length;
        i++)
      boxen[i].setSelected(false);

  }

  /**
   * Gibt die Anzahl der ausgewählten Dozenten zurück
   */
  private int getAnzahlAusgewaehlterDozenten() {

    // Counts the checked boxes; the result is 0 when none is checked or there are no lecturers.
    int max = 0;

    for(int i=0;
        i<boxen.length;
        i++)
      if (boxen[i].isSelected())
        max ++;

    return max;
  }

  /**
   * Erzeugt die Dozentenliste
   */
  private javax.swing.JPanel setViewPortView() {

    JPanel panel = new JPanel();

    Object[] dozent    = DozentenVerwalter.getInstance().getDozenten();
    // dozentenAuswahl and boxen are replaced together so their indexes stay paired; each box label
    // is the lecturer's toString, which leseObjekt matches against.
    dozentenAuswahl = dozent;
    boxen  = new MyJCheckBox[dozent.length];

    for(int index=0;index<dozent.length;index++) {
      boxen[index] = new MyJCheckBox(this);
      boxen[index].setText(((Dozent) dozent[index]).toString());

    }

    // A vertical BoxLayout stacks one checkbox per lecturer; the scroll pane around it takes care
    // of long lists.
    panel.setLayout(new BoxLayout(panel,BoxLayout.Y_AXIS));

    for(int i=0;
        i<boxen.length;
        i++) {
      // Box and panel backgrounds are both white, so the list reads as one surface inside the
      // viewport.
      boxen[i].setBackground(Color.WHITE);
      panel.add(boxen[i]);
    }

    panel.setBackground(java.awt.Color.white);
    return panel;
  }

  /**
   * Callback for an emptied text field: the default Kürzel for the current Reihe and type is
   * written back and selected so typing replaces it. The field argument is not checked; the Kürzel
   * field is the only text field built with this dialog.
   */
  public void fieldEmpty(JTextField field) {

    findeKuerzel();
    jTextFieldKuerzel.selectAll();

  }

  /**
   * Nothing to do when text is present again; the typed Kürzel is kept as it is.
   */
  public void fieldNotEmpty(JTextField field) {}

  public void spinnerLeer(JSpinner spinner) {

    // Any spinner other than SWS is treated as the Teilnehmer spinner. An emptied SWS field is
    // reset to 2, while its model starts at 1.
    if(spinner.equals(jSpinnerSWS)) {
      jSpinnerSWS.setValue(new Integer(2));
      ((MyDefaultEditor) jSpinnerSWS.getEditor()).setInhalt("2");
      ((MyDefaultEditor) jSpinnerSWS.getEditor()).selectAll();
    }
    else {
      jSpinnerTeilnehmer.setValue(new Integer(100));
      ((MyDefaultEditor) jSpinnerTeilnehmer.getEditor()).setInhalt("100");
      ((MyDefaultEditor) jSpinnerTeilnehmer.getEditor()).selectAll();

    }

  }

  public void fieldActionPerformed() {
    // Enter takes the same path as the Speichern button: save, then close.
    if(this.jButtonSpeichern.isEnabled())
      jButtonSpeichernActionPerformed(new ActionEvent(this,0,""));
  }

  public void fieldESCPerformed() {
    // Escape closes without saving, like Abbrechen.
    this.closeWindow();
  }

  public JDialog getThis() {
    // Lets anonymous listeners reach the dialog, where a bare this would be the listener itself.
    return this;
  }

  /**
   * No action for the plus key, matching the disabled Hinzu button.
   */
  public void fieldPlusPerformed() {}

  /**
   * Gehe mal zurück
   */
  public void fieldLinksPerformed()
    { jButtonZurueckActionPerformed(new ActionEvent(this,0,""));}

  /**
   * Soll mal vorgehen
   */
  public void fieldRechtsPerformed()
    { jButtonVorActionPerformed(new ActionEvent(this,0,"")); }

  // Variables declaration - do not modify//GEN-BEGIN:variables
  private javax.swing.JCheckBox jCheckBoxDarf;
  private javax.swing.JButton jButtonHilfe;
  private javax.swing.JButton jButtonHinzu;
  private javax.swing.JButton jButtonVor;
  private javax.swing.JButton jButtonZurueck;
  private javax.swing.JButton jButtonSpeichern;
  private javax.swing.JButton jButtonAbbrechen;
  private javax.swing.JLabel jLabelZeit;
  private javax.swing.JLabel jLabelTyp;
  /**
   * Selected index equals the stored type id.
   */
  private javax.swing.JComboBox jComboBoxTyp;
  private javax.swing.JSpinner jSpinnerSWS;
  private javax.swing.JLabel jLabelSWS;
  private javax.swing.JSpinner jSpinnerTeilnehmer;
  private javax.swing.JLabel jLabelReihe;
  /**
   * Holds Reihe objects; its selection drives the default Kürzel and the group column of the
   * table.
   */
  private javax.swing.JComboBox jComboBoxReihe;
  private javax.swing.JLabel jLabelZahl;
  private javax.swing.JLabel jLabelKuerzel;
  private javax.swing.JTextField jTextFieldKuerzel;
  private javax.swing.JScrollPane jScrollPaneDozent;
  private javax.swing.JLabel jLabelDozent;
  /**
   * Heading above the table, rewritten with the Reihe name whenever the table rows are computed.
   */
  private javax.swing.JLabel jLabelDozent1;
  /**
   * Its viewport content is replaced by regenerateTabelle on each Reihe change.
   */
  private javax.swing.JScrollPane jScrollPaneTabelle;
  private javax.swing.JButton jButtonReihe;
  private javax.swing.JButton jButtonDozent;

  // End of variables declaration//GEN-END:variables

  class MyTextField extends JTextField {
    MyTextField(String str) {
      super(str);
    }

    /**
     * Returning the text makes the field show as its text wherever it is turned into a string.
     */
    public String toString() {
      return getText();
    }
  }

  class MyRenderer
    implements javax.swing.table.TableCellRenderer {
    /**
     * A new JTextArea is built on every call, so no styling carries over between cells.
     */
    public java.awt.Component getTableCellRendererComponent(JTable myTable,
        Object obj,
        boolean isSelected,
        boolean hasFocus,
        int row,
        int column) {

      javax.swing.JTextArea textfield_Renderer = null;

      textfield_Renderer = new JTextArea();

      // Day, start and room cells get a light grey frame; an empty cell is also filled light grey,
      // which marks the filler rows.
      if(!(column==3)) {

        javax.swing.border.MatteBorder matteBorder = BorderFactory.createMatteBorder(1,1,1,1,Color.LIGHT_GRAY);

        String helpString = ((String) obj);
        textfield_Renderer.setText(helpString);
        if(helpString.equals(""))
          textfield_Renderer.setBackground(Color.LIGHT_GRAY);
        textfield_Renderer.setBorder(matteBorder);
        return textfield_Renderer;

      } // wenn eine andere spalte
      else {

        javax.swing.border.MatteBorder border = null;

        // The group column gets a thick dark left edge, with a top edge on the first row and a
        // bottom edge on the last, framing the column as one block. With three rows: row 0 is open
        // at the bottom, row 1 at top and bottom, row 2 at the top.
        if(row==0) {
          border = BorderFactory.createMatteBorder(1,2,0,1,Color.DARK_GRAY);
        } // wenn erste Zeile
        else if (row==myTable.getRowCount()-1) {
          border = BorderFactory.createMatteBorder(0,2,1,1,Color.DARK_GRAY);
        } // wenn das Ende
        else {
          border = BorderFactory.createMatteBorder(0,2,0,1,Color.DARK_GRAY);
        } // wenn mitte

        // Rows beyond the number of groups stay empty and grey, for example rows 2 and 3 when the
        // Reihe has two groups and there are four Termine.
        if(row>=alleGruppen.length) {
          textfield_Renderer.setText("");
          textfield_Renderer.setBackground(Color.LIGHT_GRAY);
        } else
          textfield_Renderer.setText(alleGruppen[row]);
        textfield_Renderer.setBorder(border);
        return textfield_Renderer;

      } // wenn gruppen

    }

  } // def table cell renderer

  //Table für die Anzeige der Studentengruppen

  class TableModel extends AbstractTableModel {
    private String[] columnNames;
    private String[][] daten;

    //Konstruktor
    public TableModel(String[] columnNames,String[][] daten) {
      // Both arrays are stored by reference; createTable builds fresh ones for each table.
      this.columnNames = columnNames;
      this.daten=daten;
    }
    //Informiert über die Anzahl der Spalten
    public int getColumnCount() {
      return this.columnNames.length;
    }

    //Informiert über die Anzahl der Zeilen
    public int getRowCount() {
      return this.daten.length;
    }

    //Liefert den Spaltennamen
    public String getColumnName(int col) {
      return this.columnNames[col];
    }

    //Liefert den Wert im Feld row/col
    public Object getValueAt(int row, int col) {
      // Serves the String cells built by createTable; for column 3 that is always the empty
      // string.
      return this.daten[row][col];
    }

    //Keine Eingabe möglich
    public void setValueAt(String hw, boolean rw) {
      //hier nichts machen
    }

    //Liefert die Klasse des Spaltentyps
    public Class getColumnClass(int col) {
      return String.class;
    }

    //Keine Zelle ist veränderbar
    public boolean isCellEditable(int row, int col) {
      // No cell is editable, so the table only displays data.
      return false;
    }

  } // def table
}
