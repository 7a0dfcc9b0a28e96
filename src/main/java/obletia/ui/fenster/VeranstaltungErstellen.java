/*
 * Non-modal Swing dialog that collects the data for one new Veranstaltung and registers it with
 * the main window, KurseVerwalter, an optional FensterTermin and Schaltstelle. The data are the
 * Reihe, type, Kuerzel, SWS, participant count, overlap flag and chosen Dozenten. The getInstance
 * methods hand out one shared instance, and closeWindow clears it so the next request builds a
 * fresh dialog. initComponents lays out the widgets with fixed bounds, then clear resets them to
 * defaults derived from the selected Reihe. The Kuerzel field follows a default built from the
 * Reihe and type names until the user changes it, and textReihe and textTyp remember what that
 * default was built from. Saving, adding and the keyboard shortcuts all go through erstelleObjekt,
 * which leaves veranstaltung null on failure so callers know whether to close or reset.
 */
package obletia.ui.fenster;

import java.awt.Color;
import java.awt.Component;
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
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.LinkedList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.MatteBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;

import obletia.data.Aenderung;
import obletia.data.Aufgabe;
import obletia.data.Dozent;
import obletia.data.DozentenVerwalter;
import obletia.data.KurseVerwalter;
import obletia.data.Raum;
import obletia.data.Reihe;
import obletia.data.Schaltstelle;
import obletia.data.Standort;
import obletia.data.StudentenGruppe;
import obletia.data.Veranstaltung;
import obletia.ui.hauptfenster.OBLETIA_Hauptfenster;

/**
 * Receives the TextFeldSchnittstelle callbacks (fieldEmpty, spinnerLeer, fieldActionPerformed and
 * the others) and hands itself to the custom combo boxes, text field, spinner editors and
 * checkboxes built in initComponents.
 */
public class VeranstaltungErstellen
extends JDialog
implements TextFeldSchnittstelle
{
    // Attributes ---------------------------------------------------------------
    private static VeranstaltungErstellen instance;

    /**
     * Display names of the selected Reihe's student groups, indexed by table row; written by
     * updateTabelle and read by MyRenderer and the tooltip listener for the group column.
     */
    String[] alleGruppen;

    /**
     * The same array VeranstaltungAendern uses, so the selected index stored as type id in
     * erstelleObjekt names the same type in both dialogs.
     */
    private static String[] VERANSTALTUNGS_TYPEN = VeranstaltungAendern.VERANSTALTUNGS_TYPEN;
    private OBLETIA_Hauptfenster hauptfenster;
    /**
     * Optional extra receiver of each new Veranstaltung; the second getInstance overload can
     * replace it on a live dialog.
     */
    private FensterTermin fensterTermin;
    /**
     * Invisible frame that owns the dialog when the second constructor is used; it is set only
     * there and disposed together with the dialog in closeWindow.
     */
    private JFrame versteckterBesitzer;
    /**
     * Dozenten array captured when the checkboxes were built; entry i belongs to boxen[i].
     */
    private Object[] dozentenAuswahl;
    /**
     * Result of the last erstelleObjekt call, or null after a failed attempt; the save, add and
     * shortcut handlers test it.
     */
    private Veranstaltung veranstaltung;
    /**
     * Reihe that clear preselects; when null, clear selects the first Reihe instead.
     */
    private Reihe reiheAktuell;
    /**
     * Reihe text the current default Kuerzel was built from; together with textTyp it lets
     * vergleicheKuerzel tell a default from a Kuerzel the user typed.
     */
    private String textReihe;
    private String textTyp;
    /**
     * One checkbox per Dozent, parallel to dozentenAuswahl.
     */
    private JCheckBox[] boxen;
    private JTextField[] reihe;
    /**
     * Group table from the latest createTable call; MyRenderer asks it for its row count to find
     * the last row.
     */
    private JTable myTable;
    private JScrollPane jScrollPaneDozent;
    private JButton jButtonHilfe;
    private JButton jButtonReihe;
    private JTextField jTextFieldKuerzel;
    private JLabel jLabelZeit;
    private JButton jButtonHinzu;
    private JLabel jLabelDozent1;
    private JButton jButtonVor;
    private JLabel jLabelTyp;
    private JSpinner jSpinnerSWS;
    private JLabel jLabelZahl;
    private JButton jButtonSpeichern;
    private JSpinner jSpinnerTeilnehmer;
    private JComboBox jComboBoxTyp;
    private JButton jButtonZurueck;
    private JButton jButtonAbbrechen;
    private JButton jButtonDozent;
    private JComboBox jComboBoxReihe;
    private JLabel jLabelSWS;
    private JLabel jLabelDozent;
    private JLabel jLabelReihe;
    private JLabel jLabelKuerzel;
    private JCheckBox jCheckBoxDarf;
    private JScrollPane jScrollPaneTabelle;

    // Operations ---------------------------------------------------------------
    public static VeranstaltungErstellen
    getInstance(JFrame j, Reihe reihe)
    {
        // An existing dialog is returned unchanged, so the reihe argument only matters when the
        // instance is first built.
        if (instance == null)
            instance = new VeranstaltungErstellen(j, reihe);
        return instance;
    }

    public static VeranstaltungErstellen
    getInstance(OBLETIA_Hauptfenster j, FensterTermin ft)
    {
        // On a live dialog a non-null FensterTermin replaces the stored one, while null keeps the
        // stored one.
        if (instance == null)
            instance = new VeranstaltungErstellen(j, ft);
        else if (ft != null)
            instance.fensterTermin = ft;
        return instance;
    }

    /** Creates new form VeranstaltungErstellen */
    public VeranstaltungErstellen(JFrame parent, Reihe reihe)
    {
        // false makes the dialog non-modal, so the main window stays usable while it is open.
        super(parent, false);
        // Only a main window as parent gets the widgets built; any other frame only produces a
        // warning window, and the dialog's components are never created.
        if (parent instanceof OBLETIA_Hauptfenster)
        {
            hauptfenster = (OBLETIA_Hauptfenster)parent;
            fensterTermin = null;
            reiheAktuell = reihe;
            textReihe = "";
            textTyp = "";
            // initComponents must come before clear, which reads the combo boxes, spinners and
            // boxen created there.
            initComponents();
            this.clear();
            // Captured after clear so the first vergleicheKuerzel compares against the selection
            // that produced the current default Kuerzel.
            textReihe = jComboBoxReihe.getSelectedItem().toString();
            textTyp = jComboBoxTyp.getSelectedItem().toString();
        }
        else
        {
            new FensterWarnung("OBLETIA_Hauptfenster nicht gefunden");
        }
        
    }

    public VeranstaltungErstellen(OBLETIA_Hauptfenster parent, FensterTermin ft)
    {
        // The owner is a new frame that is never shown; keeping it in versteckterBesitzer lets
        // closeWindow dispose it so it does not outlive the dialog.
        super(new JFrame(), false);
        versteckterBesitzer = (JFrame)getOwner();
        fensterTermin = ft;
        hauptfenster = parent;
        initComponents();
        this.clear();
    }

    /**
     * Builds every widget, attaches its listener and places it by fixed pixel bounds. Order
     * matters: the type model is set before findeKuerzel reads it, initReihe fills the Reihe box
     * before findeKuerzel and createTable read its selection, and setViewPortView creates boxen
     * before clear calls clearDozenten.
     */
    private void initComponents()
    {
        jButtonSpeichern = new MyJButton();
        jButtonAbbrechen = new MyJButton();
        jLabelReihe = new JLabel();
        jLabelTyp = new JLabel();
        jComboBoxTyp = new MyJComboBox(this);
        jLabelZahl = new JLabel();
        jLabelZeit = new JLabel();
        jLabelSWS = new JLabel();
        jComboBoxReihe = new MyJComboBox(this);
        jLabelKuerzel = new JLabel();
        jTextFieldKuerzel = new EingabeName(this, "");
        ((EingabeName)jTextFieldKuerzel).setMaxLaenge(255);
        jLabelDozent = new JLabel();
        jScrollPaneDozent = new JScrollPane();
        jScrollPaneTabelle = new JScrollPane();
        jSpinnerSWS = new MyJSpinner();
        jSpinnerTeilnehmer = new MyJSpinner();
        jButtonZurueck = new MyJButton();
        jButtonVor = new MyJButton();
        jButtonHinzu = new MyJButton();
        jButtonHilfe = new MyJButton();
        jCheckBoxDarf = new MyJCheckBox(this);
        jLabelDozent1 = new JLabel();
        jButtonDozent = new JButton();
        jButtonReihe = new JButton();
        // With a null layout each component below is placed only by its own setBounds call, so
        // moving one means editing its coordinates by hand.
        getContentPane().setLayout(null);

        // Closing through the window frame also reaches closeWindow via the windowClosing listener
        // below, so the shared instance is reset on that path as well.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setTitle("Veranstaltung erstellen");
        setFont(new Font("Arial", 0, 10));
        setResizable(false);
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent evt)
            {
                closeDialog(evt);
            }

        }
        );

        jButtonSpeichern.setFont(new Font("Arial", 1, 12));
        jButtonSpeichern.setText("Speichern");
        jButtonSpeichern.setToolTipText("Speichert alle Unterveranstaltungen \nab und schliesst das Fenster\n[ENTER]");
        jButtonSpeichern.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jButtonSpeichernActionPerformed(evt);
            }

        }
        );

        getContentPane().add(jButtonSpeichern);
        jButtonSpeichern.setBounds(210, 570, 110, 25);

        jButtonAbbrechen.setFont(new Font("Arial", 1, 12));
        jButtonAbbrechen.setText("Abbrechen");
        jButtonAbbrechen.setToolTipText("Schliesst das Fenster \nohne zu speichern\n[ESCAPE]");
        jButtonAbbrechen.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jButtonAbbrechenActionPerformed(evt);
            }

        }
        );

        getContentPane().add(jButtonAbbrechen);
        jButtonAbbrechen.setBounds(330, 570, 110, 25);

        jLabelReihe.setFont(new Font("Arial", 1, 12));
        jLabelReihe.setText("Reihe *");
        getContentPane().add(jLabelReihe);
        jLabelReihe.setBounds(15, 10, 180, 15);

        jLabelTyp.setFont(new Font("Arial", 1, 12));
        jLabelTyp.setText("Typ *");
        getContentPane().add(jLabelTyp);
        jLabelTyp.setBounds(15, 40, 180, 15);

        jComboBoxTyp.setBackground(new Color(255, 255, 255));
        jComboBoxTyp.setFont(new Font("Arial", 0, 12));
        // The index chosen in this model is stored directly as the type id in erstelleObjekt.
        jComboBoxTyp.setModel(new DefaultComboBoxModel(VERANSTALTUNGS_TYPEN));
        jComboBoxTyp.setToolTipText("Von diesem Typ ist \ndiese Unterveranstaltung");
        jComboBoxTyp.addFocusListener(new FocusAdapter()
        {
            public void focusGained(FocusEvent evt)
            {
                jComboBoxTypFocusGained(evt);
            }

        }
        );

        jComboBoxTyp.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent evt)
            {
                jComboBoxTypItemStateChanged(evt);
            }

        }
        );

        getContentPane().add(jComboBoxTyp);
        jComboBoxTyp.setBounds(210, 40, 230, 20);

        jLabelZahl.setFont(new Font("Arial", 1, 12));
        jLabelZahl.setText("Teilnehmerzahl *");
        getContentPane().add(jLabelZahl);
        jLabelZahl.setBounds(15, 140, 180, 15);

        jLabelZeit.setFont(new Font("Arial", 1, 12));
        jLabelZeit.setText("Zeitaufwand *");
        getContentPane().add(jLabelZeit);
        jLabelZeit.setBounds(15, 110, 180, 15);

        jLabelSWS.setFont(new Font("Arial", 0, 12));
        jLabelSWS.setText("SWS");
        getContentPane().add(jLabelSWS);
        jLabelSWS.setBounds(410, 110, 27, 15);

        jComboBoxReihe.setBackground(new Color(255, 255, 255));
        jComboBoxReihe.setFont(new Font("Arial", 0, 12));
        jComboBoxReihe.setToolTipText("Dieser Veranstaltungsreihe ist\ndiese Unterveranstaltung zugeordnet.");
        // Filled before the item listener below is attached, so installing the model does not
        // trigger Kuerzel or table updates.
        initReihe();
        jComboBoxReihe.addFocusListener(new FocusAdapter()
        {
            public void focusGained(FocusEvent evt)
            {
                jComboBoxReiheFocusGained(evt);
            }

        }
        );

        jComboBoxReihe.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent evt)
            {
                jComboBoxReiheItemStateChanged(evt);
            }

        }
        );

        getContentPane().add(jComboBoxReihe);
        jComboBoxReihe.setBounds(210, 10, 230, 20);

        jLabelKuerzel.setFont(new Font("Arial", 1, 12));
        jLabelKuerzel.setText("Kuerzel *");
        getContentPane().add(jLabelKuerzel);
        jLabelKuerzel.setBounds(15, 70, 180, 15);

        jTextFieldKuerzel.setFont(new Font("Arial", 0, 12));
        jTextFieldKuerzel.setToolTipText("Die Abkuerzung fuer diese Unterveranstaltung\ngibt an, wie diese im Stundenplan heisst.\nFeld leeren, um default (die ersten drei \nBuchstaben von Reihe und Typ) anzuzeigen.");
        // Needs a selected Reihe: at least one Reihe must exist, or getSelectedItem returns null
        // and toString throws.
        this.findeKuerzel();
        jTextFieldKuerzel.addFocusListener(new FocusAdapter()
        {
            public void focusGained(FocusEvent evt)
            {
                jTextFieldFocusGained(evt);
            }

        }
        );

        getContentPane().add(jTextFieldKuerzel);
        jTextFieldKuerzel.setBounds(210, 70, 231, 19);

        jLabelDozent.setFont(new Font("Arial", 1, 12));
        jLabelDozent.setText("Dozent");
        getContentPane().add(jLabelDozent);
        jLabelDozent.setBounds(15, 240, 180, 15);

        jScrollPaneDozent.setBackground(new Color(255, 255, 255));
        jScrollPaneDozent.setBorder(new EtchedBorder());
        jScrollPaneDozent.setToolTipText("Diese Dozenten sind mit dieser Unterveranstaltung beschaeftigt");
        jScrollPaneDozent.setViewportBorder(new SoftBevelBorder(1));
        jScrollPaneDozent.setPreferredSize(new Dimension(210, 130));
        // Besides building the panel, this call fills boxen and dozentenAuswahl from the current
        // Dozent list.
        jScrollPaneDozent.setViewportView(setViewPortView());
        getContentPane().add(jScrollPaneDozent);
        jScrollPaneDozent.setBounds(210, 240, 230, 140);

        jScrollPaneTabelle.setAutoscrolls(true);
        // First table for the preselected Reihe; jComboBoxReiheItemStateChanged replaces it
        // whenever the Reihe changes.
        jScrollPaneTabelle.setViewportView(createTable());
        getContentPane().add(jScrollPaneTabelle);
        jScrollPaneTabelle.setBounds(15, 430, 420, 115);

        jSpinnerSWS.setFont(new Font("Arial", 1, 12));
        jSpinnerSWS.setToolTipText("Der Zeitaufwand dieser Veranstaltung \nin diesem Semester pro Woche in Stunden\n(SWS)");
        jSpinnerSWS.setBorder(null);
        jSpinnerSWS.setEditor(new MyDefaultEditor(jSpinnerSWS, this, null, 255));
        // Start value 1, range 0 to 65535, step 1; clear sets it to 2 right after construction.
        jSpinnerSWS.setModel(new SpinnerNumberModel(1, 0, 65535, 1));
        jSpinnerSWS.setPreferredSize(new Dimension(11, 19));
        getContentPane().add(jSpinnerSWS);
        jSpinnerSWS.setBounds(210, 110, 190, 19);

        jSpinnerTeilnehmer.setFont(new Font("Arial", 1, 12));
        jSpinnerTeilnehmer.setToolTipText("So viele Studenten werden diese\nUnterveranstaltung vorraussichtlich\nbesuchen.");
        jSpinnerTeilnehmer.setBorder(null);
        jSpinnerTeilnehmer.setEditor(new MyDefaultEditor(jSpinnerTeilnehmer, this, null, 65535));
        // Start value 100, range 0 to 65535, step 100; clear replaces it with the sum of the
        // Reihe's group sizes.
        jSpinnerTeilnehmer.setModel(new SpinnerNumberModel(100, 0, 65535, 100));
        jSpinnerTeilnehmer.setPreferredSize(new Dimension(11, 19));
        getContentPane().add(jSpinnerTeilnehmer);
        jSpinnerTeilnehmer.setBounds(210, 140, 190, 19);

        jButtonZurueck.setFont(new Font("Arial", 1, 12));
        jButtonZurueck.setIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/zurueckEnabled.gif")));
        jButtonZurueck.setToolTipText("Im Neu-Modus\nnicht verfuegbar");
        jButtonZurueck.setBorder(new MatteBorder(new Insets(1, 1, 1, 0), new Color(153, 153, 153)));
        jButtonZurueck.setMargin(new Insets(0, 0, 0, 0));
        jButtonZurueck.setPressedIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/zurueckPressed.gif")));
        jButtonZurueck.setRolloverIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/zurueckRollover.gif")));
        jButtonZurueck.setRolloverSelectedIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/zurueckPressed.gif")));
        jButtonZurueck.setSelectedIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/zurueckRollover.gif")));
        // Previous/next navigation is off in this dialog, just as fieldLinksPerformed and
        // fieldRechtsPerformed do nothing.
        jButtonZurueck.setEnabled(false);
        getContentPane().add(jButtonZurueck);
        jButtonZurueck.setBounds(15, 570, 25, 25);

        jButtonVor.setFont(new Font("Arial", 1, 12));
        jButtonVor.setIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/vorEnabled.gif")));
        jButtonVor.setToolTipText("Im Neu-Modus\nnicht verfuegbar");
        jButtonVor.setBorder(new MatteBorder(new Insets(1, 0, 1, 1), new Color(153, 153, 153)));
        jButtonVor.setMargin(new Insets(0, 0, 0, 0));
        jButtonVor.setPressedIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/vorPressed.gif")));
        jButtonVor.setRolloverIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/vorRollover.gif")));
        jButtonVor.setRolloverSelectedIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/vorPressed.gif")));
        jButtonVor.setSelectedIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/vorRollover.gif")));
        jButtonVor.setEnabled(false);
        getContentPane().add(jButtonVor);
        jButtonVor.setBounds(40, 570, 25, 25);

        jButtonHinzu.setFont(new Font("Arial", 1, 12));
        jButtonHinzu.setIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hinzuEnabled.gif")));
        jButtonHinzu.setToolTipText("Speichert die Studentengruppe\nund leer die Felder\n[STRG + ENTER]");
        jButtonHinzu.setAlignmentX(0.5F);
        jButtonHinzu.setMargin(new Insets(0, 0, 0, 0));
        jButtonHinzu.setPressedIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hinzuPressed.gif")));
        jButtonHinzu.setRolloverIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hinzuRollover.gif")));
        jButtonHinzu.setRolloverSelectedIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hinzuPressed.gif")));
        jButtonHinzu.setSelectedIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hinzuRollover.gif")));
        jButtonHinzu.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jButtonHinzuActionPerformed(evt);
            }

        }
        );

        getContentPane().add(jButtonHinzu);
        jButtonHinzu.setBounds(80, 570, 25, 25);

        jButtonHilfe.setFont(new Font("Arial", 1, 12));
        jButtonHilfe.setIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hilfeEnabled.gif")));
        jButtonHilfe.setToolTipText("Ruft die Hilfe auf");
        jButtonHilfe.setMargin(new Insets(0, 0, 0, 0));
        jButtonHilfe.setPressedIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hilfePressed.gif")));
        jButtonHilfe.setRolloverIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hilfeRollover.gif")));
        jButtonHilfe.setRolloverSelectedIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hilfePressed.gif")));
        jButtonHilfe.setSelectedIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hilfeRollover.gif")));
        jButtonHilfe.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jButtonHilfeActionPerformed(evt);
            }

        }
        );

        getContentPane().add(jButtonHilfe);
        jButtonHilfe.setBounds(170, 570, 25, 25);

        jCheckBoxDarf.setText("darf Ueberlappen");
        jCheckBoxDarf.setToolTipText("Gibt an, ob diese Veranstaltung\nvon anderen Überdeckt werden\ndarf, sinnvoll etwa für Tutorien.");
        getContentPane().add(jCheckBoxDarf);
        jCheckBoxDarf.setBounds(210, 180, 130, 24);

        jLabelDozent1.setFont(new Font("Arial", 1, 12));
        jLabelDozent1.setText("Gruppen dieser Reihe");
        getContentPane().add(jLabelDozent1);
        jLabelDozent1.setBounds(15, 410, 180, 15);

        jButtonDozent.setIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/infoEnable.gif")));
        jButtonDozent.setToolTipText("Information zum\ngewählten Dozenten\nanzeigen");
        jButtonDozent.setBorderPainted(false);
        jButtonDozent.setDisabledIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/infoDisable.gif")));
        jButtonDozent.setMargin(new Insets(0, 0, 0, 0));
        jButtonDozent.setRolloverIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/infoRollover.gif")));
        jButtonDozent.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jButtonDozentActionPerformed(evt);
            }

        }
        );

        getContentPane().add(jButtonDozent);
        jButtonDozent.setBounds(190, 360, 20, 20);

        jButtonReihe.setIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/infoEnable.gif")));
        jButtonReihe.setToolTipText("Information zur\ngewählten Reihe\nanzeigen");
        jButtonReihe.setBorderPainted(false);
        jButtonReihe.setDisabledIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/infoDisable.gif")));
        jButtonReihe.setMargin(new Insets(0, 0, 0, 0));
        jButtonReihe.setRolloverIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/infoRollover.gif")));
        jButtonReihe.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jButtonReiheActionPerformed(evt);
            }

        }
        );

        getContentPane().add(jButtonReihe);
        jButtonReihe.setBounds(190, 10, 20, 20);

        // pack computes sizes, but setSize then fixes the window at 460 by 640 and the location
        // centres it; a 1920 by 1080 screen gives (730, 220).
        pack();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        setSize(new Dimension(460, 640));
        setLocation((screenSize.width-460)/2,(screenSize.height-640)/2);
    }

    /**
     * Records the type shown before the user changes it, as the baseline vergleicheKuerzel
     * compares against.
     */
    private void jComboBoxTypFocusGained(FocusEvent evt)
    {
        textTyp = jComboBoxTyp.getSelectedItem().toString();
    }

    /**
     * Records the Reihe shown before the user changes it, as the baseline vergleicheKuerzel
     * compares against.
     */
    private void jComboBoxReiheFocusGained(FocusEvent evt)
    {
        textReihe = jComboBoxReihe.getSelectedItem().toString();
    }

    /**
     * Regenerates the Kuerzel only if it still equals the default for the recorded Reihe and type,
     * so a Kuerzel the user typed survives a type change; textTyp is updated afterwards so the
     * next comparison uses the new type.
     */
    private void jComboBoxTypItemStateChanged(ItemEvent evt)
    {
        if (this.vergleicheKuerzel())
            this.findeKuerzel();
        textTyp = jComboBoxTyp.getSelectedItem().toString();
    }

    /**
     * Lists every known Dozent in a popup at the info button, whichever boxes are ticked; choosing
     * one opens its information window at the same spot. With no Dozenten the popup shows a single
     * placeholder label.
     */
    private void jButtonDozentActionPerformed(ActionEvent evt)
    {
        Object[] dozenten = DozentenVerwalter.getInstance().getDozenten();
        LinkedList dozentenListe = new LinkedList();

        for (int i=0 ; i< dozenten.length ; i++)
            dozentenListe.add((Dozent)dozenten[i]);

        JPopupMenu treffer = new JPopupMenu();
        JMenuItem[] ts = new JMenuItem[dozentenListe.size()];

        for (int i=0 ; i<ts.length ; i++)
        {
            // final so the anonymous listener can capture this Dozent; each menu item keeps its
            // own.
            final Dozent dozent = (Dozent)dozentenListe.get(i);
            ts[i] = new JMenuItem(dozent.toString());
            ts[i].addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent evt)
                {
                    FensterObjektInformation fd = new FensterObjektInformation(dozent, true);
                    // getThis is used because inside the anonymous listener this refers to the
                    // listener, not to the dialog.
                    fd.show(getThis(), jButtonDozent.getX(), jButtonDozent.getY());
                }
            });
            treffer.add(ts[i]);
        }
        if (ts.length == 0)
             treffer.add(new JLabel("- leere Auswahl -"));
        treffer.show(getThis(), jButtonDozent.getX(), jButtonDozent.getY());
    }

    private void jButtonReiheActionPerformed(ActionEvent evt)
    {
        // The cast holds because initReihe fills the model with Reihe objects only.
        Reihe reihe = (Reihe)this.jComboBoxReihe.getSelectedItem();
        FensterObjektInformation fenster = new FensterObjektInformation(reihe, true);
        fenster.show(this, jButtonReihe.getX(), jButtonReihe.getY());
    }

    /**
     * Applies the same Kuerzel rule as for a type change and also rebuilds the group table for the
     * new Reihe; textReihe is updated last so vergleicheKuerzel still sees the old Reihe.
     */
    private void jComboBoxReiheItemStateChanged(ItemEvent evt)
    {
        if (this.vergleicheKuerzel())
            this.findeKuerzel();
        this.regenerateTabelle();
        textReihe = jComboBoxReihe.getSelectedItem().toString();
    }

    private void jButtonHilfeActionPerformed(ActionEvent evt)
    {
        FensterHilfe.getInstance().getSeite(24);
    }

    /**
     * Unlike Speichern, a success keeps the dialog open and resets the fields, so several
     * Veranstaltungen can be entered in a row; after a failure the input stays as typed.
     */
    private void jButtonHinzuActionPerformed(ActionEvent evt)
    {
        this.erstelleObjekt();
        if (veranstaltung != null)
            this.clear();
    }

    /**
     * Replaces the whole table component rather than updating its model; myTable then refers to
     * the new table.
     */
    private void regenerateTabelle()
    {
        jScrollPaneTabelle.setViewportView(createTable());
    }
    
  /**
   * creates model for tabel with Studentengruppe
   * @return Liste
   */
    private LinkedList updateTabelle()
    {
        // Each row holds four strings: empty Tag, Anfang and Raum, then a group name. The method
        // also refreshes alleGruppen and renames the header label after the Reihe.
        LinkedList modell = new LinkedList();
        Reihe rl = (Reihe)jComboBoxReihe.getSelectedItem();
        jLabelDozent1.setText("Gruppen der Reihe " + rl);
        Object[] stg = null;
        // A Reihe without groups yields an empty list and leaves alleGruppen as it was.
        if (rl.getStudentenGruppen().length == 0)
            return modell;
        stg = rl.getStudentenGruppen();
        
        alleGruppen = new String[stg.length];
        
        for (int i=0 ; i<stg.length ; i++)
           alleGruppen[i] = ((StudentenGruppe)stg[i]).toString();
        String[] zeile = new String[4];
        for (int i=0 ; i<alleGruppen.length ; i++)
        {
            zeile[0] = "";
            zeile[1] = "";
            zeile[2] = "";
            zeile[3] = alleGruppen[i];
            modell.add(zeile);
        }
        return modell;
    }
	
  /**
   * creates a table for Studentengruppe
   * @return table
   */
    private JTable createTable()
    {
        String[] columnNames = {"Tag", "Anfang", "Raum", "Gruppe(n)"};
        // updateTabelle runs once here for the row count and again for every row below; each run
        // rebuilds the list from the currently selected Reihe.
        String[][] data = new String[this.updateTabelle().size()][columnNames.length];

        for (int i=0 ; i< data.length ; i++)
        {
            String[] zeile = (String[])this.updateTabelle().get(i);
            for (int j=0 ; j<data[i].length ; j++)
            {
                data[i][j] = zeile[j];
            }
        }

        // Read-only model over the copied strings; the group column is drawn by MyRenderer from
        // alleGruppen.
        TableModel model = new TableModel(columnNames, data);
        myTable = new JTable(model);
        // Every column reports String.class, so this renderer draws all cells.
        myTable.setDefaultRenderer(String.class, new MyRenderer());
        myTable.setShowGrid(false);
        myTable.setIntercellSpacing(new Dimension(0, 0));
        myTable.getTableHeader().setResizingAllowed(false);
        myTable.getTableHeader().setReorderingAllowed(false);
        myTable.setRowSelectionAllowed(false);
        myTable.setColumnSelectionAllowed(false);
        
        // Shows a cell's text as tooltip on hover, taking the group column from alleGruppen; an
        // empty text clears the tooltip.
        myTable.addMouseMotionListener(new MouseMotionAdapter(){
            public void mouseMoved(MouseEvent e)
            {
                String c = "";
                int columnAtPoint = myTable.columnAtPoint(e.getPoint());
                int rowAtPoint = myTable.rowAtPoint(e.getPoint());
                if (columnAtPoint == 3) // in der Gruppenspalte
                {
                    if (rowAtPoint < alleGruppen.length)
                        c = alleGruppen[rowAtPoint];
                    else
                        c = null;
                }
                else
                    c = myTable.getValueAt(rowAtPoint, columnAtPoint).toString();
                if (c.equals(""))
                    myTable.setToolTipText(null);
                else
                    myTable.setToolTipText(c);
            }
        });
        return myTable;

    }

    /**
     * Puts every Reihe from KurseVerwalter into the box; a DefaultComboBoxModel built from a
     * non-empty Vector preselects its first element, which findeKuerzel and createTable rely on.
     */
    private void initReihe()
    {
        Vector v = new Vector();
        Object[] reihen = KurseVerwalter.getInstance().getReihen();
        for (int i=0 ; i<reihen.length ; i++)
            v.add((Reihe)reihen[i]);
        jComboBoxReihe.setModel(new DefaultComboBoxModel(v));
    }

    private void jButtonAbbrechenActionPerformed(ActionEvent evt)
    {
        closeWindow();
    }

    /**
     * Closes only if erstelleObjekt succeeded; after a failure the error window is shown and the
     * input stays.
     */
    private void jButtonSpeichernActionPerformed(ActionEvent evt)
    {
        this.erstelleObjekt();
        if (veranstaltung != null)
            closeWindow();
    }

    /**
     * Selecting all on focus lets the user type over the default Kuerzel directly.
     */
    private void jTextFieldFocusGained(FocusEvent evt)
    {
        ((JTextField)evt.getSource()).selectAll();
    }

    private void closeDialog(WindowEvent evt)
    {
        closeWindow();
    }

    /**
     * Reads every input, builds a Veranstaltung and registers it in this order: FensterTermin if
     * set, the main window, KurseVerwalter, then a change record in Schaltstelle. Any exception on
     * the way is shown in an information window and veranstaltung is reset to null, which is how
     * callers detect failure. Dauer and NochZuVerteilen both start at the SWS value and
     * SchonVerteilt at 0, so 2 SWS gives 2 still to distribute.
     */
    private void erstelleObjekt()
    {
        veranstaltung = new Veranstaltung();

        Reihe ausgewaehlt = (Reihe)jComboBoxReihe.getSelectedItem();
        // Index into VERANSTALTUNGS_TYPEN, stored as the type id.
        int typ = jComboBoxTyp.getSelectedIndex();
        // Parsed from the string form of the spinner's value.
        int sws = Integer.parseInt(jSpinnerSWS.getValue().toString());
        int anzahl = Integer.parseInt(jSpinnerTeilnehmer.getValue().toString());
        // The same text is stored both as Kuerzel and as Bezeichnung.
        String kuerzel = jTextFieldKuerzel.getText();
        boolean darfUeberlappen = jCheckBoxDarf.isSelected();
        Object[] xdozenten = dozentenAuswahl;
        LinkedList auswahlListe = new LinkedList();

        // boxen was built from getDozenten() when the dialog was created, and dozentenAuswahl holds
        // that same list, so index i refers to the Dozent shown in box i.
        for (int i=0 ; i< xdozenten.length ; i++)
        {
            if (boxen[i].isSelected())
                auswahlListe.add((Dozent)xdozenten[i]);
        }

        try
        {
            veranstaltung.setAnzahlTeilnehmer(anzahl);
            veranstaltung.setDauer(sws);
            veranstaltung.setDarfUeberlappen(darfUeberlappen);
            veranstaltung.setKuerzel(kuerzel);
            veranstaltung.setReihe(ausgewaehlt);
            veranstaltung.setVeranstaltungsTypId(typ);
            veranstaltung.setDozenten(auswahlListe.toArray());
            veranstaltung.setBezeichnung(kuerzel);
            veranstaltung.setNochZuVerteilen(sws);
            veranstaltung.setSchonVerteilt(0);
            if (fensterTermin != null)
                fensterTermin.addVeranstaltung(veranstaltung);
            hauptfenster.neu(veranstaltung);
            KurseVerwalter.getInstance().addVeranstaltung(veranstaltung);
            this.erstelleNeuAenderungsObjekt(veranstaltung);
        }
        catch(Exception e)
        {
            new FensterInformation(e.toString());
            veranstaltung = null;
        }
    }
    
    /**
     * leert die textfelder
     */
    private void clear()
    {
        // Each spinner reset also passes the same number as text to the spinner's own editor.
        jSpinnerSWS.setValue(new Integer(2));
        ((MyDefaultEditor)jSpinnerSWS.getEditor()).setInhalt("2");
        jCheckBoxDarf.setSelected(false);
        // Index 0 for both boxes first, then the preferred Reihe if one was given; these selection
        // changes fire the item listeners, which may regenerate the Kuerzel and the table.
        jComboBoxReihe.setSelectedIndex(0);
        jComboBoxTyp.setSelectedIndex(0);
        if (reiheAktuell == null)
            jComboBoxReihe.setSelectedIndex(0);
        else
            jComboBoxReihe.setSelectedItem(reiheAktuell);
        Reihe reihe = (Reihe)jComboBoxReihe.getSelectedItem();
        // The participant default is the total of the selected Reihe's group sizes: groups of 30
        // and 45 give 75, and a Reihe without groups gives 0.
        Object[] stduentenGruppen = reihe.getStudentenGruppen();
        
        int zaehler = 0;
        for (int i=0 ; i<stduentenGruppen.length ; i++)
        {
            StudentenGruppe sg = (StudentenGruppe)stduentenGruppen[i];
            zaehler += sg.getAnzahlStudenten();
        }
        
        jSpinnerTeilnehmer.setValue(new Integer(zaehler));
        ((MyDefaultEditor)jSpinnerTeilnehmer.getEditor()).setInhalt(zaehler + "");
        clearDozenten();
        // The Kuerzel is reset to the default here even if the user had typed one.
        this.findeKuerzel();
        // Focus goes to the Kuerzel field so the next entry starts there.
        jTextFieldKuerzel.grabFocus();
    }

    /** setzt Kuerzel in der Text */
    private void findeKuerzel()
    {
        // The default is up to ten leading characters of the Reihe name, a space, and up to three
        // of the type name: a Reihe named "Grundlagen der Informatik" with type "Seminar" gives
        // "Grundlagen Sem", while shorter names are used whole, so "Bio" and "Ue" give "Bio Ue".
        String tempReihe = jComboBoxReihe.getSelectedItem().toString();
        String tempTyp = jComboBoxTyp.getSelectedItem().toString();
        int reihenNamenLaenge = tempReihe.length();
        int typLaenge = tempTyp.length();

        if (reihenNamenLaenge >= 10)
            reihenNamenLaenge = 10;
        if (typLaenge >= 3)
            typLaenge = 3;

        String kuerzel =  tempReihe.subSequence(0, reihenNamenLaenge) + " " + tempTyp.subSequence(0, typLaenge);
        jTextFieldKuerzel.setText(kuerzel);
    }

    /** liest das aktuelle Kuerzel aus */
    private String getAktuellKuerzel()
    {
        String tempReihe = jComboBoxReihe.getSelectedItem().toString();
        String tempTyp = jComboBoxTyp.getSelectedItem().toString();
        int reihenNamenLaenge = tempReihe.length();
        int typLaenge = tempReihe.length();

        if (reihenNamenLaenge >= 10)
            reihenNamenLaenge = 10;
        if (typLaenge >= 3)
            typLaenge = 3;

        String kuerzel =  (tempReihe.subSequence(0, reihenNamenLaenge) + " " + tempTyp.subSequence(0, typLaenge));
        return kuerzel;
    }

    /** vergleicht Kuerzel ==> true, wenn es noch dem aus Reihe und Typ gebildeten Vorgabewert entspricht */
    private boolean vergleicheKuerzel()
    {

        // Builds the default from the recorded textReihe and textTyp, not from the current
        // selection, so it tells whether the field still shows the default of the previous
        // selection; the comparison is exact and case-sensitive.
        String text = textReihe;
        int laengeReihe = text.length();
        if (laengeReihe >= 10)
            laengeReihe = 10;
        String text2 = textTyp;
        int laengeTyp = text2.length();
        if (laengeTyp >= 3)
            laengeTyp = 3;

        String untersuchen = (text.subSequence(0, laengeReihe) + " " + text2.subSequence(0, laengeTyp));

        if (untersuchen.equals(jTextFieldKuerzel.getText()))
            return true;
        else
            return false;
    }

    /**
     * Hides the dialog, clears the shared instance so getInstance builds a new one next time,
     * disposes it, and disposes the hidden owner frame when the second constructor made one.
     */
    private void closeWindow()
    {
        this.setVisible(false);
        // instance is static, so this reset affects every later getInstance call, not only this
        // object.
        this.instance = null;
        this.dispose();
        if (versteckterBesitzer != null)
            versteckterBesitzer.dispose();
    }

    private void clearDozenten()
    {
        // Unticks every Dozent box; clear calls it so a reset starts with no Dozent chosen.
        for (int i=0 ; i < boxen.length ; i++)
        {
            boxen[i].setSelected(false);
        }
    }

    private int getAnzahlAusgewaehlterDozenten()
    {
        // Counts the ticked Dozent boxes one by one.
        int anzahl = 0;

        for (int i=0 ; i<boxen.length ; i++)
        {
            if (boxen[i].isSelected())
                anzahl++;
        }

        return anzahl;
    }

    /**
     * Builds one checkbox per Dozent in a vertical white panel and stores both the Dozent array
     * and the boxes, so box i always belongs to dozentenAuswahl[i]. The list is fixed when the
     * dialog is built, so Dozenten added later appear only in a new instance.
     */
    private JPanel setViewPortView()
    {
        JPanel dummy = new JPanel();

        Object[] xdozenten = DozentenVerwalter.getInstance().getDozenten();
        dozentenAuswahl = xdozenten;
        boxen = new MyJCheckBox[xdozenten.length];

        for (int i=0 ; i< xdozenten.length ; i++)
        {
            boxen[i] = new MyJCheckBox(this);
            boxen[i].setText(((Dozent)xdozenten[i]).toString());
        }

        dummy.setLayout(new BoxLayout(dummy, BoxLayout.Y_AXIS));

        for (int i=0 ; i< boxen.length ; i++)
        {
            boxen[i].setBackground(Color.WHITE);
            dummy.add(boxen[i]);
        }

        dummy.setBackground(Color.WHITE);

        return dummy;
    }

    /**
     * When the text field is emptied, refills the Kuerzel with the default and selects it so
     * typing replaces it; the tf argument is not used.
     */
    public void fieldEmpty(JTextField tf)
    {
        this.findeKuerzel();
        jTextFieldKuerzel.selectAll();
    }

    public void fieldNotEmpty(JTextField tf)
    {
    }

    /**
     * An emptied SWS spinner falls back to 2; any other spinner, here the participant one, falls
     * back to 100 rather than to the group total clear uses.
     */
    public void spinnerLeer(JSpinner spinner)
    {
        if (spinner.equals(jSpinnerSWS))
        {
            jSpinnerSWS.setValue(new Integer(2));
            ((MyDefaultEditor)jSpinnerSWS.getEditor()).setInhalt("2");
            ((MyDefaultEditor)jSpinnerSWS.getEditor()).selectAll();
        }
        else
        {
            jSpinnerTeilnehmer.setValue(new Integer(100));
            ((MyDefaultEditor)jSpinnerTeilnehmer.getEditor()).setInhalt("100");
            ((MyDefaultEditor)jSpinnerTeilnehmer.getEditor()).selectAll();
        }
    }

    /**
     * Enter does the same as Speichern, but only while that button is enabled.
     */
    public void fieldActionPerformed()
    {
        if (this.jButtonSpeichern.isEnabled())
        {
            this.erstelleObjekt();
            if (veranstaltung != null)
                this.closeWindow();
        }
    }

    /**
     * Escape closes the dialog without saving.
     */
    public void fieldESCPerformed()
    {
        this.closeWindow();
    }

    /**
     * Picks the Aenderung constructor matching the runtime type, always with the code 1; an object
     * of any other type gets no record. In this dialog it is called only with the new
     * Veranstaltung.
     */
    private void erstelleNeuAenderungsObjekt(Object object)
    {
        Aenderung neu = null;
        if (object instanceof Dozent)
            neu = new Aenderung((Dozent)object, 1);
        else if (object instanceof Aufgabe)
            neu = new Aenderung((Aufgabe)object, 1);
        else if (object instanceof StudentenGruppe)
            neu = new Aenderung((StudentenGruppe)object, 1);
        else if (object instanceof Reihe)
            neu = new Aenderung((Reihe)object, 1);
        else if (object instanceof Standort)
            neu = new Aenderung((Standort)object, 1);
        else if (object instanceof Raum)
            neu = new Aenderung((Raum)object, 1);
        else if (object instanceof Veranstaltung)
            neu = new Aenderung((Veranstaltung)object, 1);

        if (neu != null)
            Schaltstelle.getInstance().addAenderung(neu);
    }

    /**
     * Gives anonymous listeners access to the dialog, since this inside them means the listener.
     */
    public JDialog getThis()
    {
        return this;
    }

    /**
     * Keyboard counterpart of the Hinzu button: create, then reset the fields on success.
     */
    public void fieldPlusPerformed()
    {
        this.erstelleObjekt();
        if (veranstaltung != null)
            this.clear();

    }

    /**
     * Navigating to a neighbouring entry does nothing while creating, matching the disabled arrow
     * buttons.
     */
    public void fieldLinksPerformed()
    {
    }

    public void fieldRechtsPerformed()
    {
    }
    
  // Nested Classes -----------------------------------------------------------
  /**
   * TableModel: TableModel für die Gruppentabelle
   */
    class TableModel
    extends AbstractTableModel
    {
        /**
         * Header texts and cell strings; the arrays are kept as passed in, not copied.
         */
        private String[] columnNames;
        private String[][] data;

        public TableModel(String[] columnNames, String[][] data)
        {
            this.columnNames = columnNames;
            this.data = data;
        }
        public int getColumnCount()
        {
            return columnNames.length;
        }

        public int getRowCount()
        {
            return data.length;
        }

        public String getColumnName(int col)
        {
            return columnNames[col];
        }

        public Object getValueAt(int row, int col)
        {
            return data[row][col];
        }
        /**
         * Has no effect; the cells never change, and isCellEditable returns false for every cell.
         */
        public void setValueAt(String value, boolean flag)
        {
        }

        /**
         * Every column reports String, so the String renderer installed in createTable applies to
         * all of them.
         */
        public Class getColumnClass(int c)
        {
            return String.class;
        }

        public boolean isCellEditable(int row, int col)
        {
            return false;
        }
    }// end class TableModel

    /**
     * Renderer für die Cells
     */
    class MyRenderer
    implements TableCellRenderer
    {
        /**
         * Creates a new JTextArea for each cell. Columns other than 3 show their text and turn
         * light grey when it is empty, as every Tag, Anfang and Raum cell from updateTabelle is.
         * Column 3 shows the group name from alleGruppen with a dark border: 2 px left and 1 px
         * right, plus 1 px top on the first row and 1 px bottom on the last, so the groups look
         * framed as one box.
         */
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
        {
            JTextArea key = new JTextArea();
            MatteBorder leftDoppelt = null;

            if (column != 3)
            {
                String field = (String) value;
                key.setText(field);
                if (field.equals(""))
                    key.setBackground(Color.LIGHT_GRAY);
                return key;
            }
            else
            {
                // With a single row only the top edge is drawn, because row 0 is tested first.
                if (row == 0)
                    leftDoppelt = BorderFactory.createMatteBorder(1, 2, 0, 1, Color.DARK_GRAY);
                else if (row == myTable.getRowCount() - 1)
                    leftDoppelt = BorderFactory.createMatteBorder(0, 2, 1, 1, Color.DARK_GRAY);
                else
                    leftDoppelt = BorderFactory.createMatteBorder(0, 2, 0, 1, Color.DARK_GRAY);

                // Rows past the end of alleGruppen get empty text.
                if (row >= alleGruppen.length)
                    key.setText("");
                else
                    key.setText(alleGruppen[row]);

                key.setBorder(leftDoppelt);
                return key;
            }
        }
    }// end class MyRenderer

    /**
     * Text field whose toString returns its current text, so it reads as its content wherever it
     * is turned into a string.
     */
    class MyTextField
    extends JTextField
    {
        MyTextField(String s)
        {
            super(s);
        }
        public String toString()
        {
            return this.getText();
        }
    }
}
