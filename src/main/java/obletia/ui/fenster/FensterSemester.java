/*
 * Shows a modeless dialog for creating, loading, deleting or renaming a semester, with the mode
 * fixed by the type constant passed at construction. The constructor stores the type, builds every
 * widget in initComponents and then shows only those the mode needs. initInhaltComboBox fills the
 * combo boxes from SemesterVerwalter and reads the type, so the type must be set before the
 * widgets are built. The save button, the Enter key and the name field's empty and not-empty
 * callbacks share the button's enabled state, and erstelleObjekt does the work for the chosen
 * mode. Closing clears the static instance, so the next getInstance call builds a fresh dialog.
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
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import obletia.data.DatenBankAusnahme;
import obletia.data.Semester;
import obletia.data.SemesterVerwalter;
import obletia.data.SystemKern;
import obletia.ui.hauptfenster.OBLETIA_Hauptfenster;

/**
 * In diesem Fenster kann ein neues Semester angelegt, geladen, gelöscht oder umbenannt werden.
 * <p>Zum Anlegen eines neuen Semesterprojektes muss zwingend ein Name eingegeben werden. Es besteht die Möglichkeit
 * ein vorhandenes Semester als Historie für das neue Semester zu übernehmen.
 * <br/>Nach dem Anlegen wird das neue Semester geöffnet.
 * </p>
 * <p>Zum Laden des Semesterprojektes muss eines der vorhandenen Semester in der ComboBox augewählt werden.
 * <br/>Nach dem Laden wird das Semester geöffnet.
 * </p>
 * <p>Zum Löschen muss vorher ein gültiges Semester ausgewählt werden.</p>
 */
public class FensterSemester extends JDialog implements TextFeldSchnittstelle {
    //<editor-fold defaultstate="collapsed" desc="Attribute">
    /** Quelle des Fensters */
    private OBLETIA_Hauptfenster hauptfenster;
    /** Speicher für Texteingaben, falls Textfelder leer sind */
    private String speicher = "";
    /** Instanz der Klasse */
    private static FensterSemester instance;
    /** Konstante für Semester erstellen */
    public final static int SEMESTER_ERSTELLEN = 1;
    /** Konstante für Semester laden */
    public final static int SEMESTER_LADEN = 2;
    /** Konstante für Semester löschen */
    public final static int SEMESTER_LOESCHEN = 3;
    /** Konstante für ändern */
    public final static int SEMESTER_AENDERN = 4;
    /** Art des Fensters */
    private int typ = 0;
    //</editor-fold>


    //<editor-fold defaultstate="collapsed" desc="Getter/Setter">
    /** Liefert die Instanz des Fensters und erzeugt sie bei Bedarf. */
    public static FensterSemester getInstance(JFrame parent, int typ) {
        // If a dialog already exists it is returned unchanged, with its original type, whatever
        // typ is passed now.
        if (instance == null)
            instance = new FensterSemester(parent, typ);
        return instance;
    }
    //</editor-fold>


    /**
     * Konstruktor
     *
     * @param parent Hauptfenster von OBLETIA.
     * @param typ    Entweder {@link #SEMESTER_ERSTELLEN}, {@link #SEMESTER_LADEN}, {@link #SEMESTER_LOESCHEN}
     *               oder {@link #SEMESTER_AENDERN}.
     */
    public FensterSemester(JFrame parent, int typ) {
        // false makes the dialog modeless, so the main window stays usable while it is open.
        super(parent, false);
        // Any other parent leaves the dialog unbuilt, with no widgets and no type, and only a
        // warning is shown.
        if (parent instanceof OBLETIA_Hauptfenster) {
            // The type must be stored before initComponents runs, because initInhaltComboBox
            // checks it to decide whether to add the "keine Historie" entry.
            this.typ = typ;
            this.hauptfenster = (OBLETIA_Hauptfenster) parent;
            // Every mode's widgets are created here and then hidden below, so each branch only has
            // to make its own widgets visible again.
            initComponents();
            //Nichtbenötigte Komponenten ausblenden
            jComboBoxLaden.setVisible(false);
            jComboBoxLoeschen.setVisible(false);
            jTextFieldErstellen.setVisible(false);
            jComboBoxHistorie.setVisible(false);
            jComboBoxAendern.setVisible(false);

            // Each branch matches one constant: 1 SEMESTER_ERSTELLEN, 2 SEMESTER_LADEN, 3
            // SEMESTER_LOESCHEN. For creation and renaming the save button stays disabled until
            // fieldNotEmpty reports a name.
            if (typ == 1) {
                // The save button keeps the disabled state set in initComponents, so creation
                // stays blocked until a name is typed.
                jButtonSpeichern.setText("Erstellen");
                jTextAreaBeschreibung.setText("Bitte geben Sie den Namen des neuen Semesterprojekts ein\n" +
                        "und klicken Sie auf „Erstellen“. Bei Bedarf Historie auswählen.");
                // Cuts the description area from the 60-pixel height set in initComponents down to
                // 32 in create mode.
                jTextAreaBeschreibung.setSize(420, 32);
                jTextFieldErstellen.setVisible(true);
                jComboBoxHistorie.setVisible(true);
            }
            else if (typ == 2) {
                // Loading needs no text input, so the button is enabled at once unless the list of
                // semesters is empty.
                jButtonSpeichern.setEnabled(true);
                jButtonSpeichern.setText("Laden");
                jTextAreaBeschreibung.setText("Bitte wählen Sie das Semesterprojekt aus,\n" +
                        "das Sie laden wollen und klicken Sie auf „Laden“.");
                jComboBoxLaden.setVisible(true);
                if (jComboBoxLaden.getItemCount() == 0)
                    jButtonSpeichern.setEnabled(false);
            }
            else if (typ == 3) {
                // As with loading, deleting needs only a selection, so the button is enabled
                // unless there is nothing to delete.
                jButtonSpeichern.setEnabled(true);
                jButtonSpeichern.setText("Löschen");
                jTextAreaBeschreibung.setText("Bitte wählen Sie das Semesterprojekt aus,\n" +
                        "das Sie löschen wollen und klicken Sie auf „Löschen“. ");
                jComboBoxLoeschen.setVisible(true);
                if (jComboBoxLoeschen.getItemCount() == 0)
                    jButtonSpeichern.setEnabled(false);
            }
            else if (typ == SEMESTER_AENDERN){
                // Rename mode reuses the create text field for the new name, and its button stays
                // disabled until that field reports text.
                jButtonSpeichern.setText("Ändern");
                jTextAreaBeschreibung.setText("Bitte geben Sie den neuen Namen des\n" +
                    "ausgewählten Semesters ein. Klick auf „Ändern“\n" +
                    "speichert die Änderung, das Fenster bleibt offen.");
                jComboBoxAendern.setVisible(true);
                jTextFieldErstellen.setVisible(true);
                jButtonAbbrechen.setText("Schliessen");
                jButtonAbbrechen.setToolTipText("Schliesst das Fenster");                
                if (jComboBoxAendern.getItemCount() == 0)
                    jButtonSpeichern.setEnabled(false);
            }

            // Taking focus fires focusGained, which copies the field's current text into speicher
            // before the user types anything.
            jTextFieldErstellen.grabFocus();
        } else
            new FensterWarnung("OBLETIA_Hauptfenster nicht gefunden");
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jButtonSpeichern = new MyJButton();
        jButtonAbbrechen = new MyJButton();
        jPanelInhalt = new JPanel();
        jTextAreaBeschreibung = new JTextArea();
        jComboBoxLaden = new MyJComboBox(this);
        jComboBoxLoeschen = new MyJComboBox(this);
        // The name field and the combo boxes receive this dialog as their TextFeldSchnittstelle,
        // so the field callbacks further down are this dialog's own implementations.
        jTextFieldErstellen = new EingabeName(this,
                "Geben Sie hier den Namen\n" +
                "des neuen Semesters ein.\n" +
                "Darf nicht leer sein");
        ((EingabeName) jTextFieldErstellen).setMaxLaenge(255);
        jComboBoxHistorie = new MyJComboBox(this);
        jComboBoxAendern = new MyJComboBox(this);
        jButtonHilfe = new MyJButton();
        // With a null layout, each setBounds call places a component at absolute pixel coordinates
        // inside its container.
        getContentPane().setLayout(null);
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setTitle("Semester");
        setFont(new Font("Arial", 0, 10));
        setResizable(false);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });
        jButtonSpeichern.setFont(new Font("Arial", 1, 12));
        // Placeholder text only, because the constructor replaces it for every known type.
        jButtonSpeichern.setText("-platzhalter-");
        jButtonSpeichern.setToolTipText("Speichert die Änderungen\n" +
                "und schliesst das Fenster.\n" +
                "[ENTER]");
        // Disabled by default, and only the load, delete and rename branches or fieldNotEmpty turn
        // it on.
        jButtonSpeichern.setEnabled(false);
        jButtonSpeichern.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                speichernActionPerformed(evt);
            }
        });

        getContentPane().add(jButtonSpeichern);
        jButtonSpeichern.setBounds(210, 180, 110, 25);

        jButtonAbbrechen.setFont(new Font("Arial", 1, 12));
        jButtonAbbrechen.setText("Abbrechen");
        jButtonAbbrechen.setToolTipText("Schliesst das Fenster, \n" +
                "ohne zu speichern.\n" +
                "[ESCAPE]");
        jButtonAbbrechen.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                handleAbbrechen(evt);
            }
        });

        getContentPane().add(jButtonAbbrechen);
        jButtonAbbrechen.setBounds(330, 180, 110, 25);

        jPanelInhalt.setLayout(null);

        jTextAreaBeschreibung.setBackground(new Color(204, 204, 204));
        jTextAreaBeschreibung.setEditable(false);
        jTextAreaBeschreibung.setFont(new Font("Arial", 0, 12));
        jTextAreaBeschreibung.setLineWrap(true);
        jTextAreaBeschreibung.setText("-platzhalter-");
        jTextAreaBeschreibung.setWrapStyleWord(true);
        jTextAreaBeschreibung.setFocusable(false);
        jPanelInhalt.add(jTextAreaBeschreibung);
        jTextAreaBeschreibung.setBounds(10, 10, 420, 60);

        jComboBoxLaden.setFont(new Font("Arial", 0, 12));
        jComboBoxLaden.setToolTipText("Wählen Sie das\n" +
                "zu ladende Semester aus.");
        // Every combo box gets the same semester list, but only the box for the current mode is
        // made visible.
        initInhaltComboBox(jComboBoxLaden);
        jPanelInhalt.add(jComboBoxLaden);
        jComboBoxLaden.setBounds(10, 110, 420, 24);

        jComboBoxLoeschen.setFont(new Font("Arial", 0, 12));
        jComboBoxLoeschen.setToolTipText("Wählen sie das \n" +
                "zu löschende Semster aus.");
        initInhaltComboBox(jComboBoxLoeschen);
        jPanelInhalt.add(jComboBoxLoeschen);
        jComboBoxLoeschen.setBounds(10, 110, 420, 24);

        jTextFieldErstellen.setFont(new Font("Arial", 0, 12));
        jTextFieldErstellen.setToolTipText("Geben Sie hier den Namen \n" +
                "des neuen Semesters ein. \n" +
                "Das Feld muss ausgefüllt werden.");
        jTextFieldErstellen.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jTextFieldFocusGain(evt);
            }

            public void focusLost(FocusEvent evt) {
                jTextFieldFocusLost(evt);
            }
        });

        jPanelInhalt.add(jTextFieldErstellen);
        jTextFieldErstellen.setBounds(10, 80, 420, 19);

        jComboBoxHistorie.setFont(new Font("Arial", 0, 12));
        jComboBoxHistorie.setToolTipText("Wählen Sie hier wahlweise\n" +
                "ein vorhandenes Semester \n" +
                "als Historie aus.");
        initInhaltComboBox(jComboBoxHistorie);
        jPanelInhalt.add(jComboBoxHistorie);
        jComboBoxHistorie.setBounds(10, 110, 420, 24);

        jComboBoxAendern.setFont(new Font("Arial", 0, 12));
        jComboBoxAendern.setToolTipText("Wählen Sie das\n" +
            "zu ladende Semester aus.");
        initInhaltComboBox(jComboBoxAendern);
        jPanelInhalt.add(jComboBoxAendern);
        jComboBoxAendern.setBounds(10, 110, 420, 24);

        getContentPane().add(jPanelInhalt);
        jPanelInhalt.setBounds(10, 10, 440, 160);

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
                handleHilfe(evt);
            }
        });

        getContentPane().add(jButtonHilfe);
        jButtonHilfe.setBounds(170, 180, 25, 25);

        // pack is followed by a fixed setSize, so the final window is always 460 by 250.
        pack();

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize(); //<editor-fold defaultstate="expanded" desc=" UI Anchor Layout Management ">
        setSize(new Dimension(460, 250));
        // Centres the fixed-size window; on a 1920 by 1080 screen this gives (1920 - 460) / 2 =
        // 730 and (1080 - 250) / 2 = 415.
        setLocation((screenSize.width - 460) / 2, (screenSize.height - 250) / 2);
    }//</editor-fold>//GEN-END:initComponents

    /**
     * ActionListener für Hilfe.
     */
    private void handleHilfe(ActionEvent evt) {//GEN-FIRST:event_handleHilfe
        FensterHilfe.getInstance().getSeite(12);
    }//GEN-LAST:event_handleHilfe

    /** FocusListener für Textfield */
    private void jTextFieldFocusLost(FocusEvent evt) {//GEN-FIRST:event_jTextFieldFocusLost
        JTextField focus = (JTextField) evt.getSource();
        String name = focus.getText();
        // The pattern matches an empty string or spaces only, so for example "   " becomes ""
        // while a tab or any other character is kept.
        if (name.matches("[ ]*"))
            focus.setText("");
    }//GEN-LAST:event_jTextFieldFocusLost

    /** FocusListener für Textfield */
    private void jTextFieldFocusGain(FocusEvent evt) {//GEN-FIRST:event_jTextFieldFocusGain
        JTextField focus = (JTextField) evt.getSource();
        // Remembers the text the field held when focus arrived, so fieldEmpty can restore it if
        // the user later clears the field.
        speicher = focus.getText();
        focus.selectAll();
    }//GEN-LAST:event_jTextFieldFocusGain

    /** Wird aufgerufen wenn Speichern-Button gedrückt wird. */
    private void speichernActionPerformed(ActionEvent evt) {//GEN-FIRST:event_speichernActionPerformed
        // The dialog closes right after the action in every mode, whether or not erstelleObjekt
        // succeeded.
        erstelleObjekt();
        closeWindow();
    }//GEN-LAST:event_speichernActionPerformed

    /** Wird aufgerufen wenn Abbrechen-Button gedrückt wird. */
    private void handleAbbrechen(ActionEvent evt) {//GEN-FIRST:event_handleAbbrechen
        closeWindow();
    }//GEN-LAST:event_handleAbbrechen

    /** WindowListener für Schliessen. */
    private void closeDialog(WindowEvent evt) {//GEN-FIRST:event_closeDialog
        closeWindow();
    }//GEN-LAST:event_closeDialog


    //<editor-fold defaultstate="collapsed" desc="Eigene Methoden">
    /**
     * Erstellt basierend auf dem typ das gewünschte Objekt.
     */
    private void erstelleObjekt() {
        // The outer catch passes any exception from the four branches to SystemKern instead of
        // letting it reach the Swing event thread.
        try {
            if (typ == SEMESTER_LADEN) {
                // The same selected semester is given first to SemesterVerwalter and then to the
                // main window, so both agree on the current semester.
                SemesterVerwalter.getInstance().setAktuellesSemester((Semester) jComboBoxLaden.getSelectedItem());
                this.hauptfenster.setSemester((Semester) jComboBoxLaden.getSelectedItem());
            } else if (typ == SEMESTER_LOESCHEN) {
                Semester loeschen = (Semester) jComboBoxLoeschen.getSelectedItem();
                // The current semester is read before the removal, so the check below can still
                // tell whether it was the deleted one.
                Semester semester = SemesterVerwalter.getInstance().getAktuellesSemester();

                SemesterVerwalter.getInstance().removeSemester(loeschen);
                // This list is read after the removal, so it no longer contains the deleted
                // semester.
                Object[] semester2 = SemesterVerwalter.getInstance().getSemester();
                //Wurde das aktuelle Semester gelöscht, wird das letzte verbleibende Semester aktuell
                if (loeschen.equals(semester))
                    if (semester2.length == 0) {
                        SemesterVerwalter.getInstance().setAktuellesSemester(null);
                        this.hauptfenster.setSemester(null);
                    } else {
                        // The last entry of the remaining list becomes current; for remaining
                        // semesters [A, B, C], C is chosen.
                        SemesterVerwalter.getInstance().setAktuellesSemester((Semester) semester2[semester2.length - 1]);
                        this.hauptfenster.setSemester((Semester) semester2[semester2.length - 1]);
                    }
                // Refilling the box drops the deleted entry, and an empty result disables the
                // button.
                initInhaltComboBox(jComboBoxLoeschen);
                if (jComboBoxLoeschen.getItemCount() == 0)
                    jButtonSpeichern.setEnabled(false);
            } else if (typ == SEMESTER_ERSTELLEN) {
                Semester historie;
                try {
                    // When the "keine Historie" string entry is selected, the cast to Semester
                    // throws ClassCastException, and that choice is turned into a null history
                    // here.
                    historie = (Semester) jComboBoxHistorie.getSelectedItem();
                } catch (ClassCastException e) {
                    historie = null;
                }
                String name = jTextFieldErstellen.getText();
                // The typed name is passed exactly as entered, because the focus-lost handler only
                // blanks names made up entirely of spaces.
                Semester neu = SemesterVerwalter.getInstance().createSemester(historie, name);
                SemesterVerwalter.getInstance().setAktuellesSemester(neu);
                this.hauptfenster.setSemester(neu);
            } else if (typ == SEMESTER_AENDERN){
                Semester aendern = (Semester) jComboBoxAendern.getSelectedItem();
                try {
                    // The name is changed on the object before modifySemester is called, so the
                    // object keeps the new name even if the database step throws.
                    aendern.setBezeichnung(jTextFieldErstellen.getText());
                    SemesterVerwalter.getInstance().modifySemester(aendern);
                    // The main window's title only changes when the renamed semester is the
                    // current one.
                    if (aendern.equals(SemesterVerwalter.getInstance().getAktuellesSemester()))
                        this.hauptfenster.setSemesterName(jTextFieldErstellen.getText());
                } catch (DatenBankAusnahme e) {
                }
                
                if (jComboBoxAendern.getItemCount() == 0)
                    jButtonSpeichern.setEnabled(false);                
            }            
        } catch (Exception e) {
            SystemKern.getInstance().doBehandleAusnahme(e);
        }
    }

    /** Schliesst das Fenster.*/
    private void closeWindow() {
        setVisible(false);
        // Clearing the static reference makes the next getInstance call build a new dialog with
        // its own type.
        instance = null;
        dispose();
    }
    //</editor-fold>

    /**
     * Erstellt das Model für die {@link JComboBox},
     *
     * @param comboBox Das Quell-Combobox.
     */
    private void initInhaltComboBox(JComboBox comboBox) {
        Object semesterArray[] = SemesterVerwalter.getInstance().getSemester();
        // Entries keep the order returned by getSemester, which is the order the delete branch
        // uses when it picks the last remaining semester.
        Vector inhalt = new Vector(semesterArray.length);
        for (int i = 0; i < semesterArray.length; i++)
            inhalt.add((Semester) semesterArray[i]);
        // In create mode the string entry comes last, so it is selected only if no current
        // semester exists and the list is otherwise empty.
        if (typ == FensterSemester.SEMESTER_ERSTELLEN)
            inhalt.add("<html><i>keine Historie</i></html>");
        // DefaultComboBoxModel selects the first element of a non-empty list, and that choice
        // stands whenever there is no current semester.
        comboBox.setModel(new DefaultComboBoxModel(inhalt));

        // Preselects the current semester, so create mode offers it as the default history and
        // load mode offers it as the default choice.
        if (SemesterVerwalter.getInstance().getAktuellesSemester() != null)
            comboBox.setSelectedItem(SemesterVerwalter.getInstance().getAktuellesSemester());
    }

    //<editor-fold desc="TextFeldschnittstelle">
    /**
     * Leeres Feld.
     * <p>Ohne gespeicherten Text wird der Speichern-Button deaktiviert, sonst wird der gespeicherte Text wiederhergestellt.</p>
     */
    public void fieldEmpty(JTextField field) {
        // With an empty speicher there is nothing to restore, so clearing the field disables
        // saving; with a stored name such as "WS", the field is reset to "WS" and selected.
        if (speicher.equals(""))
            jButtonSpeichern.setEnabled(false);
        else {
            field.setText(speicher);
            field.selectAll();
        }
    }

    /**
     * Feld enthält Text.
     * <p>Bei gefüllten Feldern wird der Speichern-Button aktiviert.</p>
     */
    public void fieldNotEmpty(JTextField feld) {
        // Enabling the button also makes the Enter key act, because fieldActionPerformed checks
        // this same flag.
        jButtonSpeichern.setEnabled(true);
    }

    /**
     * Spinner ist leer.
     * <p>Wird in diesem Fenster nicht verwendet.</p>
     */
    public void spinnerLeer(JSpinner spinner) {
    }

    /**
     * ENTER-Taste gedrückt.
     * <p>Bei gedrückter ENTER-Taste verhält sich Programm, als würde der Speichern-Button gedrückt.</p>
     */
    public void fieldActionPerformed() {
        // Enter follows the save button's enabled state, so it cannot run erstelleObjekt when the
        // button could not be clicked.
        if (jButtonSpeichern.isEnabled()) {
            erstelleObjekt();
            closeWindow();
        }
    }

    /**
     * Escape-Taste gedrückt.
     * <p>Bei gedrückter ESCAPE-Taste verhält sich Programm, als würde der Abbrechen-Button gedrückt.</p>
     */
    public void fieldESCPerformed() {
        // Escape does the same as the cancel button and clears the static instance.
        closeWindow();
    }

    /**
     * The plus, left and right key callbacks do nothing in this dialog.
     */
    public void fieldPlusPerformed() {
    }

    public void fieldLinksPerformed() {
    }

    public void fieldRechtsPerformed() {
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc=" UI Variables ">
    private JComboBox jComboBoxAendern;
    private JButton jButtonHilfe;
    private JComboBox jComboBoxLaden;
    private JComboBox jComboBoxHistorie;
    private JComboBox jComboBoxLoeschen;
    /**
     * The enabled state of this button is the single switch that decides whether clicking it or
     * pressing Enter runs erstelleObjekt.
     */
    private JButton jButtonSpeichern;
    private JPanel jPanelInhalt;
    private JButton jButtonAbbrechen;
    /**
     * In create mode this field holds the new semester's name, and in rename mode it holds the new
     * name for the selected semester.
     */
    private JTextField jTextFieldErstellen;
    private JTextArea jTextAreaBeschreibung;
//</editor-fold>
}
