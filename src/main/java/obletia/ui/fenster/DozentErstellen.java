/*
 * Shows a form dialog for entering a new Dozent with title, faculty, names, a comment and blocked
 * times, and then storing it. getInstance hands out the dialog kept in the static instance field;
 * closeWindow clears that field, so the next call builds a fresh dialog. The EingabeName fields
 * receive this dialog as their TextFeldSchnittstelle, and its fieldEmpty and fieldNotEmpty switch
 * the Speichern and Hinzu buttons according to the Nachname field. erstelleObjekt copies the form
 * into a new Dozent, registers it with DozentenVerwalter, an optional FensterTermin and the main
 * window, and logs an Aenderung; clear() then resets the form.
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
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.border.MatteBorder;

import obletia.data.Aenderung;
import obletia.data.Aufgabe;
import obletia.data.Dozent;
import obletia.data.DozentenVerwalter;
import obletia.data.Raum;
import obletia.data.Reihe;
import obletia.data.Schaltstelle;
import obletia.data.SemesterVerwalter;
import obletia.data.Standort;
import obletia.data.StudentenGruppe;
import obletia.data.Veranstaltung;
import obletia.data.ZeichenketteZuLangAusnahme;
import obletia.data.Zeitslot;
import obletia.ui.hauptfenster.OBLETIA_Hauptfenster;

/**
 * Diese Klasse stellt ein Formular zum erstellen neuer Dozenten zur Verfuegung.
 */
public class DozentErstellen extends JDialog implements TextFeldSchnittstelle {
    /**
     * Holds the Nachname text from when that field last gained focus. fieldEmpty writes it back
     * when the field is emptied, and an empty value means nothing is buffered, so the buttons get
     * locked instead.
     */
    private String speicher = "";
    /**
     * The Dozent built by the latest erstelleObjekt call; each save replaces it with a new object.
     */
    private Dozent dozent;
    /**
     * The owning main window, set only when the parent passed to a constructor is an
     * OBLETIA_Hauptfenster; erstelleObjekt reports every new Dozent to it through neu().
     */
    private OBLETIA_Hauptfenster hauptfenster;
    /**
     * Optional appointment window that also receives each new Dozent; it stays null when the
     * dialog was opened without one.
     */
    private FensterTermin fensterTermin;
    /**
     * Returns the existing dialog unchanged if one is open, so the parent passed here is ignored
     * then, and any FensterTermin set by an earlier call stays attached.
     */
    public static DozentErstellen getInstance(JFrame parent){
        if (instance == null)
        {
            instance = new DozentErstellen(parent);
        }
        return instance;
    }
    /**
     * If a dialog already exists, the existing one is returned and fT is handed to it, so the new
     * Dozent is also passed on to that FensterTermin.
     */
    public static DozentErstellen getInstance(JFrame parent, FensterTermin fT){
        // A new dialog is created modal only when none exists; an already open non-modal dialog
        // keeps its modality. Passing null for fT keeps the previously attached FensterTermin.
        if (instance == null)
        {
            instance = new DozentErstellen(parent, fT);
        }
        else if (fT != null)
        {
            instance.fensterTermin = fT;
        }
        return instance;
    }

    /**
     * Shared by both getInstance variants and reset to null in closeWindow, so a closed dialog is
     * never handed out again.
     */
    private static DozentErstellen instance;

    /**
     * Konstruktor<br>
     * Instantiierung als Singleton ueber getInstance()
     */
    public DozentErstellen(JFrame parent) {
        // Non-modal, so the main window stays usable while this dialog is open.
        super(parent, false);
        // Components are built only for a OBLETIA_Hauptfenster parent. Otherwise only a warning
        // window is opened and no fields are created.
        if (parent instanceof OBLETIA_Hauptfenster) {
            hauptfenster = (OBLETIA_Hauptfenster)parent;
            initComponents();
            clear();
        } else {
            new FensterWarnung("OBLETIA_Hauptfenster nicht gefunden");
        }
    }
    public DozentErstellen(JFrame parent, FensterTermin fT){
        // Modal variant used together with a FensterTermin, so the caller waits until the Dozent
        // is entered or the dialog is closed.
        super(parent, true);
        if (parent instanceof OBLETIA_Hauptfenster) {
            hauptfenster = (OBLETIA_Hauptfenster)parent;
            fensterTermin = fT;
            initComponents();
            clear();
        } else {
            // As in the first constructor, no components are built here, so the field and button
            // references stay null for this instance.
            new FensterWarnung("OBLETIA_Hauptfenster nicht gefunden");
        }
    }

    private void initComponents() {
        jLabelTitel = new JLabel();
        jLabelVorname = new JLabel();
        jLabelNachname = new JLabel();
        jLabelFakultaet = new JLabel();
        jComboBoxTitel = new JComboBox();
        // The three text fields get this dialog as callback and a length limit: 255 characters for
        // each name and 65535 for the comment.
        jTextFieldVorname = new EingabeName(this,"");
       ((EingabeName)jTextFieldVorname).setMaxLaenge(255);
        jTextFieldNachname = new EingabeName(this,"");
        ((EingabeName)jTextFieldNachname).setMaxLaenge(255);
        jButtonSpeichern = new MyJButton();
        jButtonAbbrechen = new MyJButton();
        jLabel1 = new JLabel();
        jLabelZusatz = new JLabel();
        jTextFieldZusatz = new EingabeName(this,"");
        ((EingabeName)jTextFieldZusatz).setMaxLaenge(65535);
        jComboBoxFakultaet = new JComboBox();
        jButtonZurueck = new MyJButton();
        jButtonVor = new MyJButton();
        jButtonHinzu = new MyJButton();
        jButtonHilfe = new MyJButton();
        jPanelZeiten = new FensterSperrZeiten();
        // Null layout: every component is placed by the absolute setBounds calls below, with
        // labels at x=15 and inputs at x=210.
        getContentPane().setLayout(null);
        // The window listener added next is needed as well, because closing through the frame must
        // also reach closeWindow and reset the static instance; DISPOSE_ON_CLOSE alone would leave
        // getInstance returning a disposed dialog.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Dozent erstellen");
        setFont(new Font("Arial", 0, 10));
        setName("Pflegemaske Dozent");
        setResizable(false);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jLabelTitel.setFont(new Font("Arial", 1, 12));
        jLabelTitel.setText("Titel");
        jLabelTitel.setToolTipText("");
        getContentPane().add(jLabelTitel);
        jLabelTitel.setBounds(15, 10, 180, 15);

        jLabelVorname.setFont(new Font("Arial", 1, 12));
        jLabelVorname.setText("Vorname");
        jLabelVorname.setToolTipText("");
        getContentPane().add(jLabelVorname);
        jLabelVorname.setBounds(15, 70, 180, 15);

        jLabelNachname.setFont(new Font("Arial", 1, 12));
        jLabelNachname.setText("Nachname *");
        jLabelNachname.setToolTipText("");
        getContentPane().add(jLabelNachname);
        jLabelNachname.setBounds(15, 100, 180, 15);

        jLabelFakultaet.setFont(new Font("Arial", 1, 12));
        jLabelFakultaet.setText("Fakult\u00e4t");
        jLabelFakultaet.setToolTipText("");
        getContentPane().add(jLabelFakultaet);
        jLabelFakultaet.setBounds(15, 40, 180, 15);

        // Editable, so a title not in the list can be typed; jComboBoxTitelItemStateChanged then
        // appends it to the list.
        jComboBoxTitel.setEditable(true);
        jComboBoxTitel.setFont(new Font("Arial", 0, 12));
        jComboBoxTitel.setMaximumRowCount(10);
        jComboBoxTitel.setAutoscrolls(true);
        comboBoxInhaltInitTitel(jComboBoxTitel);
        jComboBoxTitel.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jComboBoxTitelItemStateChanged(evt);
            }
        });

        getContentPane().add(jComboBoxTitel);
        jComboBoxTitel.setBounds(210, 10, 230, 20);

        jTextFieldVorname.setFont(new Font("Arial", 0, 12));
        jTextFieldVorname.setToolTipText("Hier den Vornamen des Dozenten eingeben.");
        // Every text field selects its whole content on focus, so typing replaces the old value.
        jTextFieldVorname.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jTextFieldFocusGained(evt);
            }
        });

        getContentPane().add(jTextFieldVorname);
        jTextFieldVorname.setBounds(210, 70, 230, 19);

        jTextFieldNachname.setFont(new Font("Arial", 0, 12));
        jTextFieldNachname.setToolTipText("Hier Nachnamen des Dozenten eingeben.\nMuss ausgef\u00fcllt werden.");
        jTextFieldNachname.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jTextFieldFocusGained(evt);
            }
            // Only Nachname also reacts to losing focus, normalising space-only input to an empty
            // string.
            public void focusLost(FocusEvent evt) {
                jTextFieldNachnameFocusLost(evt);
            }
        });

        getContentPane().add(jTextFieldNachname);
        jTextFieldNachname.setBounds(210, 100, 230, 19);

        jButtonSpeichern.setFont(new Font("Arial", 1, 12));
        jButtonSpeichern.setText("Speichern");
        jButtonSpeichern.setToolTipText("Speichert den Dozenten ab\nund schliesst das Fenster.\n[ENTER]");
        jButtonSpeichern.setRolloverEnabled(true);
        // Starts disabled; fieldNotEmpty enables it once the Nachname field reports content, which
        // makes Nachname the only required field.
        jButtonSpeichern.setEnabled(false);
        jButtonSpeichern.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonSpeichernActionPerformed(evt);
            }
        });

        getContentPane().add(jButtonSpeichern);
        jButtonSpeichern.setBounds(210, 360, 110, 25);

        jButtonAbbrechen.setFont(new Font("Arial", 1, 12));
        jButtonAbbrechen.setText("Abbrechen");
        jButtonAbbrechen.setToolTipText("Schliesst das Fenster,\nohne zu speichern.\n[ESCAPE]");
        jButtonAbbrechen.setRolloverEnabled(true);
        jButtonAbbrechen.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonAbbrechenActionPerformed(evt);
            }
        });

        getContentPane().add(jButtonAbbrechen);
        jButtonAbbrechen.setBounds(330, 360, 110, 25);

        jLabel1.setFont(new Font("Arial", 1, 12));
        jLabel1.setText("Sperrzeiten");
        getContentPane().add(jLabel1);
        jLabel1.setBounds(15, 170, 180, 15);

        jLabelZusatz.setFont(new Font("Arial", 1, 12));
        jLabelZusatz.setText("Kommentar");
        jLabelZusatz.setToolTipText("");
        getContentPane().add(jLabelZusatz);
        jLabelZusatz.setBounds(15, 130, 180, 15);

        jTextFieldZusatz.setFont(new Font("Arial", 0, 12));
        jTextFieldZusatz.setToolTipText("Zusatzinformation \u00fcber diesen Dozenten\nwie Telefonnummer, EMail oder Adresse.");
        jTextFieldZusatz.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jTextFieldFocusGained(evt);
            }
        });

        getContentPane().add(jTextFieldZusatz);
        jTextFieldZusatz.setBounds(210, 130, 230, 19);

        // Editable like the title box, so an unlisted faculty can be typed and then gets appended
        // by jComboBoxFakultaetItemStateChanged.
        jComboBoxFakultaet.setEditable(true);
        jComboBoxFakultaet.setFont(new Font("Arial", 0, 12));
        jComboBoxFakultaet.setMaximumRowCount(10);
        jComboBoxFakultaet.setAutoscrolls(true);
        comboBoxInhaltInitFakultaet(jComboBoxFakultaet);
        jComboBoxFakultaet.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jComboBoxFakultaetItemStateChanged(evt);
            }
        });

        getContentPane().add(jComboBoxFakultaet);
        jComboBoxFakultaet.setBounds(210, 40, 230, 20);

        jButtonZurueck.setFont(new Font("Arial", 1, 12));
        jButtonZurueck.setIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/zurueckEnabled.gif")));
        jButtonZurueck.setToolTipText("Im Neu-Modus\nnicht verf\u00fcgbar");
        jButtonZurueck.setBorder(new MatteBorder(new Insets(1, 1, 1, 0), new Color(153, 153, 153)));
        jButtonZurueck.setMargin(new Insets(0, 0, 0, 0));
        jButtonZurueck.setPressedIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/zurueckPressed.gif")));
        jButtonZurueck.setRolloverIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/zurueckRollover.gif")));
        jButtonZurueck.setRolloverSelectedIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/zurueckPressed.gif")));
        jButtonZurueck.setSelectedIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/zurueckRollover.gif")));
        // Vor and Zurueck are created disabled and get no action listener here; only fieldEmpty
        // touches them, and only to disable them again.
        jButtonZurueck.setEnabled(false);

        getContentPane().add(jButtonZurueck);
        jButtonZurueck.setBounds(15, 360, 25, 25);

        jButtonVor.setFont(new Font("Arial", 1, 12));
        jButtonVor.setIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/vorEnabled.gif")));
        jButtonVor.setToolTipText("Im Neu-Modus\nnicht verf\u00fcgbar.");
        jButtonVor.setBorder(new MatteBorder(new Insets(1, 0, 1, 1), new Color(153, 153, 153)));
        jButtonVor.setMargin(new Insets(0, 0, 0, 0));
        jButtonVor.setPressedIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/vorPressed.gif")));
        jButtonVor.setRolloverIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/vorRollover.gif")));
        jButtonVor.setRolloverSelectedIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/vorPressed.gif")));
        jButtonVor.setSelectedIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/vorRollover.gif")));
        jButtonVor.setEnabled(false);

        getContentPane().add(jButtonVor);
        jButtonVor.setBounds(40, 360, 25, 25);

        jButtonHinzu.setFont(new Font("Arial", 1, 12));
        jButtonHinzu.setIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hinzuEnabled.gif")));
        jButtonHinzu.setToolTipText("Speichert den Dozenten\nund leer die Felder.\n[STRG + ENTER]");
        jButtonHinzu.setAlignmentX(0.5F);
        jButtonHinzu.setMargin(new Insets(0, 0, 0, 0));
        jButtonHinzu.setPressedIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hinzuPressed.gif")));
        jButtonHinzu.setRolloverIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hinzuRollover.gif")));
        jButtonHinzu.setRolloverSelectedIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hinzuPressed.gif")));
        jButtonHinzu.setSelectedIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hinzuRollover.gif")));
        // Like Speichern, Hinzu waits for fieldNotEmpty on the Nachname field before it becomes
        // usable.
        jButtonHinzu.setEnabled(false);
        jButtonHinzu.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonHinzuActionPerformed(evt);
            }
        });

        getContentPane().add(jButtonHinzu);
        jButtonHinzu.setBounds(80, 360, 25, 25);

        jButtonHilfe.setFont(new Font("Arial", 1, 12));
        jButtonHilfe.setIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hilfeEnabled.gif")));
        jButtonHilfe.setToolTipText("Ruft die Hilfe auf.");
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
        jButtonHilfe.setBounds(170, 360, 25, 25);

        getContentPane().add(jPanelZeiten);
        jPanelZeiten.setBounds(210, 170, 230, 170);

        // pack() is overridden by the fixed size; the dialog is then centred, e.g. on a 1920x1080
        // screen it lands at ((1920-460)/2, (1080-424)/2) = (730, 328).
        pack();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        setSize(new Dimension(460, 424));
        setLocation((screenSize.width-460)/2, (screenSize.height-424)/2);
    }

    private void jButtonHilfeActionPerformed(ActionEvent evt) {
        FensterHilfe.getInstance().getSeite(4);
    }

    /**
     * Saves without closing: the form is emptied afterwards so that the next Dozent can be entered
     * in the same dialog.
     */
    private void jButtonHinzuActionPerformed(ActionEvent evt) {
        erstelleObjekt();
        clear();
    }

    private void jComboBoxFakultaetItemStateChanged(ItemEvent evt) {
        // For an editable box this is the typed text. Example: typing "Jura" matches none of the
        // ten entries, so it is appended as the eleventh and can be picked again later.
        String inc = (String)jComboBoxFakultaet.getSelectedItem();
        boolean mussHinzugefuegtWerden = true;
        // The loop scans all entries without stopping early; a single exact, case-sensitive match
        // is enough to suppress the append.
        for (int i=0; i<jComboBoxFakultaet.getItemCount(); i++){
            if (inc.equals((String)jComboBoxFakultaet.getItemAt(i))){
                mussHinzugefuegtWerden = false;
            }
        }
        if (mussHinzugefuegtWerden)
        {
            jComboBoxFakultaet.addItem(inc);
        }

    }

    private void jTextFieldNachnameFocusLost(FocusEvent evt) {
        // matches() needs the whole text to fit, so "   " and "" both qualify while " A " does
        // not; only pure-space input is replaced by an empty string.
        if(((JTextField)evt.getSource()).getText().matches("[ ]*")) {
            ((JTextField)evt.getSource()).setText("");
        }
    }

    private void jTextFieldFocusGained(FocusEvent evt) {
        JTextField tf = (JTextField)evt.getSource();
        tf.selectAll();
        // Only the Nachname field fills the buffer. Example: focusing a Nachname containing "Abc"
        // stores "Abc", and if the field is then emptied, fieldEmpty puts "Abc" back and selects
        // it.
        if (tf.equals(jTextFieldNachname))
            speicher = tf.getText();
    }

    private void jComboBoxTitelItemStateChanged(ItemEvent evt) {
        // Same append-if-new rule as the faculty box, applied to the title list.
        String inc = (String)jComboBoxTitel.getSelectedItem();
        boolean mussHinzugefuegtWerden = true;
        for (int i=0; i<jComboBoxTitel.getItemCount(); i++){
            if (inc.equals((String)jComboBoxTitel.getItemAt(i))){
                mussHinzugefuegtWerden = false;
            }
        }
        if (mussHinzugefuegtWerden)
        {
            jComboBoxTitel.addItem(inc);
        }
    }

    private void jButtonSpeichernActionPerformed(ActionEvent evt) {
        // Closes even when erstelleObjekt caught ZeichenketteZuLangAusnahme and only showed the
        // message, so the entered data is gone in that case.
        erstelleObjekt();
        closeWindow();
    }

    private void erstelleObjekt() {    //Daten aus Maske ziehen
        String vN = jTextFieldVorname.getText();
        String nN = jTextFieldNachname.getText();
        String tI = (String)jComboBoxTitel.getSelectedItem();
        String fK = (String)jComboBoxFakultaet.getSelectedItem();
        String zS = jTextFieldZusatz.getText();
        // The panel is declared as JPanel but created as FensterSperrZeiten in initComponents,
        // which makes this cast hold.
        Zeitslot[] spZ = ((FensterSperrZeiten)jPanelZeiten).getSperrZeiten();
        //Objekt erzeugen
        dozent = new Dozent();
        // The setters may throw ZeichenketteZuLangAusnahme. Registration, FensterTermin, main
        // window and Aenderung come after them, so a rejected value stops the Dozent from being
        // registered anywhere.
        try{
            dozent.setSperrZeiten(spZ);
            dozent.setFakultaet(fK);
            dozent.setVorName(vN);
            dozent.setName(nN);
            dozent.setWeitereDaten(zS);
            dozent.setSperrZeiten(spZ);
            dozent.setTitel(tI);
            // The new Dozent is tied to whatever semester SemesterVerwalter reports as current at
            // save time.
            dozent.setSemester(SemesterVerwalter.getInstance().getAktuellesSemester());
            // Registration happens before the FensterTermin and the main window are told, so both
            // see a Dozent already known to DozentenVerwalter.
            DozentenVerwalter.getInstance().addDozent(dozent);
            if (fensterTermin!=null) {
                fensterTermin.addDozent(dozent);
            }
            hauptfenster.neu(dozent);
            // The change record is created last, only after every earlier step has succeeded.
            erstelleNeuAenderungsObjekt(dozent);
        } catch (ZeichenketteZuLangAusnahme e){
            new FensterInformation(e.toString());
        }

    }
    private void erstelleNeuAenderungsObjekt(Object glAlt)
    {
        // Picks the Aenderung constructor matching the runtime type, always with 1 as second
        // argument; an object of none of the listed types yields no record, and the null check
        // below skips it.
        Aenderung ae = null;
        if (glAlt instanceof Dozent)
            ae = new Aenderung((Dozent)glAlt, 1);
        else if (glAlt instanceof Aufgabe)
            ae = new Aenderung((Aufgabe)glAlt, 1);
        else if (glAlt instanceof StudentenGruppe)
                    ae  = new Aenderung((StudentenGruppe)glAlt, 1);
        else if (glAlt instanceof Reihe)
                ae  = new Aenderung((Reihe)glAlt, 1);
        else if (glAlt instanceof Standort)
                ae  = new Aenderung((Standort)glAlt, 1);
        else if (glAlt instanceof Raum)
                ae  = new Aenderung((Raum)glAlt, 1);
        else if (glAlt instanceof Veranstaltung)
                ae  = new Aenderung((Veranstaltung)glAlt, 1);
        if(ae!=null)Schaltstelle.getInstance().addAenderung(ae);
    }
    private void clear() {
        //Felder nullen
        jComboBoxFakultaet.setSelectedIndex(3);
        jTextFieldNachname.setText("");
        jTextFieldVorname.setText("");
        jComboBoxTitel.setSelectedIndex(8);
        jTextFieldZusatz.setText("");
        ((FensterSperrZeiten)jPanelZeiten).clear();
        //evtl. Meldungen ausblenden
        speicher = "";
        // speicher is emptied just before this, so fieldEmpty takes its locking branch and
        // disables Speichern, Hinzu, Vor and Zurueck; with the old buffer still set it would
        // restore the previous Nachname instead.
        fieldEmpty(jTextFieldNachname);
        //Fokus setzen
        jTextFieldNachname.grabFocus();
    }

    private void jButtonAbbrechenActionPerformed(ActionEvent evt) {
        closeWindow();
    }

    private void closeWindow(){
        // Nulling instance here is what lets the next getInstance call build a new dialog.
        setVisible(false);
        instance = null;
        dispose();
    }
    private void closeDialog(WindowEvent evt) {
        // Both the Abbrechen button and the frame's close control end up in closeWindow, so every
        // close path resets the shared instance.
        closeWindow();
    }
    /**
     * Ist das Feld Nachname leer und der Puffer leer, werden die Buttons
     *  "Speichern", "Hinzu", "Vor" und "Zurueck" gesperrt.<br>
     *  Ist der Puffer gefuellt, wird der Inhalt aus dem Puffer
     *  in das Feld zurueckgeschrieben.
     * @param feld: betroffenes Textfeld
     */
    @Override
    public void fieldEmpty(JTextField feld) {
        // Speichern, Hinzu, Vor and Zurueck are locked only when nothing is buffered.
        if (feld.equals(jTextFieldNachname) && speicher.equals("")) {
            // These four buttons stay locked until fieldNotEmpty re-enables Speichern and Hinzu.
            jButtonSpeichern.setEnabled(false);
            jButtonHinzu.setEnabled(false);
            jButtonVor.setEnabled(false);
            jButtonZurueck.setEnabled(false);
        } else if (feld.equals(jTextFieldNachname) && !speicher.equals("")) {
            // Restores the buffered name, so the required field cannot be left empty while a
            // previous value is known.
            feld.setText(speicher);
            feld.selectAll();
        }
    }

    /**
     * Aktiviert die Buttons Speichern und Hinzu sofern das Feld Nachname betroffen ist
     * @param feld betroffenes Textfeld
     */
    @Override
    public void fieldNotEmpty(JTextField feld) {
        // Vor and Zurueck are not enabled here, so they stay disabled whenever they were locked.
        if (feld.equals(jTextFieldNachname)) {
            jButtonSpeichern.setEnabled(true);
            jButtonHinzu.setEnabled(true);
        }
    }

    /**
     * Methode mit Dummy-Charakter...
     * @param spinner: Spinner, in dem keine Daten angegeben wurden (ignoriert)
     */
    @Override
    public void spinnerLeer(JSpinner spinner) {
    }

    /**
     * Speichert die Daten, sofern der Speichern-Button aktiv ist.
     *  D.h. sofern das Feld Nachnamen gefuellt ist.
     */
    @Override
    public void fieldActionPerformed() {
        // Uses the Speichern button state as guard, so this shortcut saves only when a Nachname is
        // present, matching the button itself.
        if (jButtonSpeichern.isEnabled()) {
            erstelleObjekt();
            closeWindow();
        }
    }

    private JLabel jLabel1;
    private JComboBox jComboBoxTitel;
    private JLabel jLabelTitel;
    /**
     * Holds a FensterSperrZeiten; the casts in erstelleObjekt and clear rely on that.
     */
    private JPanel jPanelZeiten;
    private JButton jButtonSpeichern;
    private JButton jButtonAbbrechen;
    private JButton jButtonHilfe;
    private JLabel jLabelVorname;
    private JLabel jLabelZusatz;
    private JLabel jLabelNachname;
    private JTextField jTextFieldVorname;
    private JTextField jTextFieldNachname;
    private JTextField  jTextFieldZusatz;
    private JLabel jLabelFakultaet;
    private JComboBox jComboBoxFakultaet;
    private JButton jButtonZurueck;
    private JButton jButtonVor;
    private JButton jButtonHinzu;
    /**
     * The list order fixes the indices used by clear(); the closing empty entry allows a Dozent
     * without a title.
     */
    void comboBoxInhaltInitTitel(JComboBox cb) {
        Vector comboBox1Model = new Vector();
        comboBox1Model.add( new String( "Dipl.") );
        comboBox1Model.add( new String( "Dipl. Inf.") );
        comboBox1Model.add( new String( "Dr.") );
        comboBox1Model.add( new String( "Dr. h. c.") );
        comboBox1Model.add( new String( "HiWi") );
        comboBox1Model.add( new String( "PD") );
        comboBox1Model.add( new String( "Prof.") );
        comboBox1Model.add( new String( "Prof. h. c.") );
        comboBox1Model.add( new String( "Prof. Dr.") );
        comboBox1Model.add( new String( "Prof. h. c. Dr.") );
        comboBox1Model.add( new String( "") );
        cb.setModel( new DefaultComboBoxModel( comboBox1Model ) );
        // Both combo boxes get a MyComboBoxEditor bound to this dialog, with 0 for titles and 1
        // for faculties.
        cb.setEditor(new MyComboBoxEditor(0, this, cb));
    }
    void comboBoxInhaltInitFakultaet(JComboBox cb) {
        Vector comboBox1Model = new Vector();
        comboBox1Model.add( new String( "Biologie") );
        comboBox1Model.add( new String( "Chemie") );
        comboBox1Model.add( new String( "Elektrotechnik") );
        comboBox1Model.add( new String( "Informatik") );
        comboBox1Model.add( new String( "Mathematik und WiWi") );
        comboBox1Model.add( new String( "Medizin") );
        comboBox1Model.add( new String( "Philosophie und Geisteswissenschaften") );
        comboBox1Model.add( new String( "Physik") );
        comboBox1Model.add( new String( "Sprachen und Philologie") );
        comboBox1Model.add( new String( "") );
        cb.setModel( new DefaultComboBoxModel( comboBox1Model ) );
        cb.setEditor(new MyComboBoxEditor(1, this, cb));
        // Index 3 preselects "Informatik" already while the box is built, before clear() sets it
        // again.
        cb.setSelectedIndex(3);
    }


    /**
     * Schliesst bei dieser Klasse einfach das Fenster, ohne zu speichern.
     *  Es koennte zb. bei Zweistzeit sinnvoll sein,
     *  die Eingaben zu uebernehmen.
     * @see obletia.ui.fenster.TextFeldSchnittstelle#fieldESCPerformed()
     */
    @Override
    public void fieldESCPerformed() {
        // Leaves without saving, and because closeWindow resets instance, the next call starts
        // with an empty form.
        closeWindow();
    }

    /**
     * Speichert die Daten und leert hierauf die Felder fuer eine Neueingabe.
     *  Es koennte zb. bei Zweistzeit sinnvoll sein,
     *  die Eingaben zu uebernehmen und nur die Zeiten merzulscehn
     * @see obletia.ui.fenster.TextFeldSchnittstelle#fieldPlusPerformed()
     */
    @Override
    public void fieldPlusPerformed() {
        // Guarded by the Speichern state rather than Hinzu; fieldNotEmpty and fieldEmpty always
        // switch both together, so the two guards agree.
        if (jButtonSpeichern.isEnabled()) {
            erstelleObjekt();
            clear();
        }
    }

    /**
     * Does nothing, consistent with the Vor and Zurueck buttons having no action listener in this
     * dialog.
     */
    @Override
    public void fieldLinksPerformed() {
    }

    /**
     * Empty for the same reason as fieldLinksPerformed: no record navigation exists while a new
     * Dozent is being entered.
     */
    @Override
    public void fieldRechtsPerformed() {
    }

}
