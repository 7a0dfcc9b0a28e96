/*
 * Non-modal Swing dialog that edits one existing Dozent chosen in the main window and writes the
 * change back. leseObjekt copies a Dozent into the text fields, the two editable combo boxes and
 * the FensterSperrZeiten panel. erstelleObjekt reads them back into a clone and hands the old and
 * new object to DozentenVerwalter and to the main window. Saving, fieldActionPerformed, the two
 * arrow buttons and fieldLinksPerformed/fieldRechtsPerformed all go through erstelleObjekt, and
 * the arrow paths then load a neighbouring Dozent with leseObjekt. A static instance field keeps
 * one dialog reachable through getInstance, and closeWindow clears it; the speicher field lets the
 * TextFeldSchnittstelle callbacks guard the surname.
 */
package obletia.ui.fenster;

import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JSpinner;
import javax.swing.JTextField;

import obletia.data.Dozent;
import obletia.data.DozentenVerwalter;
import obletia.data.SemesterVerwalter;
import obletia.data.Zeitslot;
import obletia.ui.hauptfenster.OBLETIA_Hauptfenster;

public class DozentAendern extends javax.swing.JDialog implements TextFeldSchnittstelle {
    /**
     * Parent cast in the constructor; asked for the neighbouring Dozent by the arrow paths and
     * told about every saved edit through aendern.
     */
    private OBLETIA_Hauptfenster hauptfenster;
    /**
     * Last non-empty surname seen: set from the loaded Dozent and on each focus gain of
     * jTextFieldNachname, and written back by fieldEmpty when the field is emptied.
     */
    private String speicher = "";
    /**
     * The Dozent currently shown; erstelleObjekt clones it and passes it as the old object, and
     * only leseObjekt replaces it.
     */
    private Dozent dozent;
    /**
     * Dialog reachable through getInstance; closeWindow resets it to null.
     */
    private static DozentAendern instance;
    private javax.swing.JButton jButtonHilfe;
    private javax.swing.JTextField jTextFieldZusatz;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JComboBox jComboBoxTitel;
    private javax.swing.JLabel jLabelFakultaet;
    private javax.swing.JButton jButtonHinzu;
    private javax.swing.JLabel jLabelVorname;
    private javax.swing.JLabel jLabelTitel;
    private javax.swing.JButton jButtonVor;
    private javax.swing.JComboBox jComboBoxFakultaet;
    private javax.swing.JTextField jTextFieldVorname;
    private javax.swing.JPanel jPanelZeiten;
    private javax.swing.JButton jButtonSpeichern;
    private javax.swing.JButton jButtonZurueck;
    private javax.swing.JLabel jLabelZusatz;
    private javax.swing.JButton jButtonAbbrechen;
    private javax.swing.JLabel jLabelNachname;
    private javax.swing.JTextField jTextFieldNachname;
    
    public static DozentAendern getInstance(JFrame parent,Dozent d ) {
        // An open dialog is closed first, which sets instance to null, so the following check
        // always builds a fresh dialog for d and the previous one is disposed.
        if (instance != null) instance.closeWindow();
        if (instance == null) instance = new DozentAendern(parent,d);
        return instance;
    }
    
    /**
     * The dialog is non-modal. Only a OBLETIA_Hauptfenster parent is accepted. For any other parent
     * no components are built and dozent and hauptfenster stay null; only a warning window
     * appears.
     */
    public DozentAendern(JFrame parent, Dozent d) {
        super(parent, false);
        if (parent instanceof OBLETIA_Hauptfenster){
            hauptfenster = (OBLETIA_Hauptfenster)parent;
            // The components must exist before leseObjekt writes into them, so initComponents has
            // to run first.
            initComponents();
            dozent = d;
            leseObjekt(d);
        }
        else new FensterWarnung("OBLETIA_Hauptfenster nicht gefunden");
    }
    
    private void initComponents() {
        jLabelTitel = new javax.swing.JLabel();
        jLabelVorname = new javax.swing.JLabel();
        jLabelNachname = new javax.swing.JLabel();
        jLabelFakultaet = new javax.swing.JLabel();
        jComboBoxTitel = new javax.swing.JComboBox();
        // The three EingabeName fields get this dialog as their first argument and length caps of
        // 255, 255 and 65535 characters.
        jTextFieldVorname = new EingabeName(this,"");
        ((EingabeName)jTextFieldVorname).setMaxLaenge(255);
        jTextFieldNachname = new EingabeName(this,"");
        ((EingabeName)jTextFieldNachname).setMaxLaenge(255);
        jButtonSpeichern = new MyJButton();
        jButtonAbbrechen = new MyJButton();
        jLabel1 = new javax.swing.JLabel();
        jLabelZusatz = new javax.swing.JLabel();
        jTextFieldZusatz = new EingabeName(this,"");
        ((EingabeName)jTextFieldZusatz).setMaxLaenge(65535);
        jComboBoxFakultaet = new javax.swing.JComboBox();
        jButtonHilfe = new MyJButton();
        jButtonHinzu = new MyJButton();
        jButtonVor = new MyJButton();
        jButtonZurueck = new MyJButton();
        jPanelZeiten = new FensterSperrZeiten();
        // With a null layout, every component below is placed only by its setBounds call.
        getContentPane().setLayout(null);
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Dozent bearbeiten");
        setFont(new java.awt.Font("Arial", 0, 10));
        setName("Pflegemaske Dozent");
        setResizable(false);
        // DISPOSE_ON_CLOSE alone would not reset the static instance, so closing through the
        // window frame is routed to closeWindow as well.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });
        
        jLabelTitel.setFont(new java.awt.Font("Arial", 1, 12));
        jLabelTitel.setText("Titel");
        jLabelTitel.setToolTipText("");
        getContentPane().add(jLabelTitel);
        jLabelTitel.setBounds(15, 10, 180, 15);
        jLabelVorname.setFont(new java.awt.Font("Arial", 1, 12));
        jLabelVorname.setText("Vorname");
        jLabelVorname.setToolTipText("");
        getContentPane().add(jLabelVorname);
        jLabelVorname.setBounds(15, 70, 180, 15);
        jLabelNachname.setFont(new java.awt.Font("Arial", 1, 12));
        jLabelNachname.setText("Nachname *");
        jLabelNachname.setToolTipText("");
        getContentPane().add(jLabelNachname);
        jLabelNachname.setBounds(15, 100, 180, 15);
        jLabelFakultaet.setFont(new java.awt.Font("Arial", 1, 12));
        jLabelFakultaet.setText("Fakult\u00e4t");
        jLabelFakultaet.setToolTipText("");
        getContentPane().add(jLabelFakultaet);
        jLabelFakultaet.setBounds(15, 40, 180, 15);
        jComboBoxTitel.setEditable(true);
        jComboBoxTitel.setFont(new java.awt.Font("Arial", 0, 12));
        jComboBoxTitel.setMaximumRowCount(10);
        jComboBoxTitel.setAutoscrolls(true);
        // The model and editor are installed before the item listener is added, so filling the
        // list does not run jComboBoxTitelItemStateChanged.
        comboBoxInhaltInitTitel(jComboBoxTitel);
        jComboBoxTitel.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jComboBoxTitelItemStateChanged(evt);
            }
        });
        getContentPane().add(jComboBoxTitel);
        jComboBoxTitel.setBounds(210, 10, 230, 20);
        jTextFieldVorname.setFont(new java.awt.Font("Arial", 0, 12));
        jTextFieldVorname.setToolTipText("Hier den Vornamen des Dozenten eingeben.");
        jTextFieldVorname.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                jTextFieldFocusGained(evt);
            }
        });
        getContentPane().add(jTextFieldVorname);
        jTextFieldVorname.setBounds(210, 70, 230, 19);
        jTextFieldNachname.setFont(new java.awt.Font("Arial", 0, 12));
        jTextFieldNachname.setToolTipText("Hier Nachnamen des Dozenten eingeben.\nMuss ausgef\u00fcllt werden.");
        jTextFieldNachname.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                jTextFieldFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextFieldNachnameFocusLost(evt);
            }
        });
        getContentPane().add(jTextFieldNachname);
        jTextFieldNachname.setBounds(210, 100, 230, 19);
        jButtonSpeichern.setFont(new java.awt.Font("Arial", 1, 12));
        jButtonSpeichern.setText("\u00c4ndern");
        jButtonSpeichern.setToolTipText("Speichert \u00c4nderungen ab\nund schliesst das Fenster.\n[ENTER]");
        jButtonSpeichern.setMargin(new java.awt.Insets(2, 2, 2, 2));
        jButtonSpeichern.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonSpeichernActionPerformed(evt);
            }
        });
        getContentPane().add(jButtonSpeichern);
        jButtonSpeichern.setBounds(210, 360, 110, 25);
        jButtonAbbrechen.setFont(new java.awt.Font("Arial", 1, 12));
        jButtonAbbrechen.setText("Abbrechen");
        jButtonAbbrechen.setToolTipText("Schliesst das Fenster,\nohne zu speichern.\n[ESCAPE]");
        jButtonAbbrechen.setMargin(new java.awt.Insets(2, 2, 2, 2));
        jButtonAbbrechen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonAbbrechenActionPerformed(evt);
            }
        });
        getContentPane().add(jButtonAbbrechen);
        jButtonAbbrechen.setBounds(330, 360, 110, 25);
        jLabel1.setFont(new java.awt.Font("Arial", 1, 12));
        jLabel1.setText("Sperrzeiten");
        getContentPane().add(jLabel1);
        jLabel1.setBounds(15, 170, 180, 15);
        jLabelZusatz.setFont(new java.awt.Font("Arial", 1, 12));
        jLabelZusatz.setText("Kommentar");
        jLabelZusatz.setToolTipText("");
        getContentPane().add(jLabelZusatz);
        jLabelZusatz.setBounds(15, 130, 180, 15);
        jTextFieldZusatz.setFont(new java.awt.Font("Arial", 0, 12));
        jTextFieldZusatz.setToolTipText("Zusatzinformation ueber diesen Dozenten\nwie Telefonnummer, EMail oder Adresse.");
        jTextFieldZusatz.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                jTextFieldFocusGained(evt);
            }
        });
        getContentPane().add(jTextFieldZusatz);
        jTextFieldZusatz.setBounds(210, 130, 230, 19);
        jComboBoxFakultaet.setEditable(true);
        jComboBoxFakultaet.setFont(new java.awt.Font("Arial", 0, 12));
        jComboBoxFakultaet.setMaximumRowCount(10);
        jComboBoxFakultaet.setAutoscrolls(true);
        comboBoxInhaltInitFakultaet(jComboBoxFakultaet);
        jComboBoxFakultaet.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jComboBoxFakultaetItemStateChanged(evt);
            }
        });
        getContentPane().add(jComboBoxFakultaet);
        jComboBoxFakultaet.setBounds(210, 40, 230, 20);
        jButtonHilfe.setFont(new java.awt.Font("Arial", 1, 12));
        jButtonHilfe.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hilfeEnabled.gif")));
        jButtonHilfe.setToolTipText("Ruft die Hilfe auf.");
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
        jButtonHilfe.setBounds(170, 360, 25, 25);
        jButtonHinzu.setFont(new java.awt.Font("Arial", 1, 12));
        jButtonHinzu.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hinzuEnabled.gif")));
        jButtonHinzu.setToolTipText("Im \u00c4ndern-Modus \nnicht verf\u00fcgbar.");
        jButtonHinzu.setAlignmentX(0.5F);
        jButtonHinzu.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButtonHinzu.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hinzuPressed.gif")));
        jButtonHinzu.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hinzuRollover.gif")));
        jButtonHinzu.setRolloverSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hinzuPressed.gif")));
        jButtonHinzu.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hinzuRollover.gif")));
        // Adding is not offered here; the button stays disabled and has no action listener.
        jButtonHinzu.setEnabled(false);
        getContentPane().add(jButtonHinzu);
        jButtonHinzu.setBounds(80, 360, 25, 25);
        jButtonVor.setFont(new java.awt.Font("Arial", 1, 12));
        jButtonVor.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/vorEnabled.gif")));
        jButtonVor.setToolTipText("Speichert die \u00c4nderungen und \nspringt zum n\u00e4chsten Dozenten.\n[STRG + ALT + Pfeiltaste Rechts]");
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
        jButtonVor.setBounds(40, 360, 25, 25);
        jButtonZurueck.setFont(new java.awt.Font("Arial", 1, 12));
        jButtonZurueck.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/zurueckEnabled.gif")));
        jButtonZurueck.setToolTipText("Speichert die \u00c4nderungen und \nspringt zum vorherigen Dozenten.\n[STRG + ALT + Pfeiltaste Links]");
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
        jButtonZurueck.setBounds(15, 360, 25, 25);
        getContentPane().add(jPanelZeiten);
        jPanelZeiten.setBounds(210, 170, 230, 170);
        // pack computes a size that setSize then overrides with the fixed 460 x 424; on a 1920 x
        // 1080 screen the location becomes ((1920-460)/2, (1080-424)/2) = (730, 328), centring the
        // dialog.
        pack();
        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        setSize(new java.awt.Dimension(460, 424));
        setLocation((screenSize.width-460)/2,(screenSize.height-424)/2);
    }
    private void jButtonHilfeActionPerformed(java.awt.event.ActionEvent evt) {
        // Asks the shared help window for page number 3.
        FensterHilfe.getInstance().getSeite(3);
    }
    private void jButtonVorActionPerformed(java.awt.event.ActionEvent evt) {
        // The neighbour is looked up with the still unchanged dozent before erstelleObjekt passes
        // the edited copy to DozentenVerwalter and the main window.
        Dozent next = (Dozent) hauptfenster.nextObject(dozent);
        erstelleObjekt();
        // When there is no next Dozent, the object held in dozent is loaded again, so the dialog
        // stays on the same entry.
        if (next != null) leseObjekt(next);
        else leseObjekt(dozent);
    }
    private void jButtonZurueckActionPerformed(java.awt.event.ActionEvent evt) {
        Dozent previous = (Dozent) hauptfenster.previousObject(dozent);
        erstelleObjekt();
        if (previous != null) leseObjekt(previous);
        else leseObjekt(dozent);
    }
    private void jComboBoxFakultaetItemStateChanged(java.awt.event.ItemEvent evt) {
        // When the selected text of the editable box is not yet an item, it is appended, so a
        // typed faculty such as "Geographie" becomes a list entry; a text already in the list
        // leaves the items unchanged.
        String eintrag = (String)jComboBoxFakultaet.getSelectedItem();
        boolean nicht_enthalten = true;
        for (int n=0; n < jComboBoxFakultaet.getItemCount(); n++){
            if ( eintrag.equals( (String)jComboBoxFakultaet.getItemAt(n) ) )
                nicht_enthalten = false;
        }
        if (nicht_enthalten)
            jComboBoxFakultaet.addItem(eintrag);
    }
    private void leseObjekt(Dozent d){
        dozent = d;
        // The sperr times arrive as Object[] and are copied element by element into a Zeitslot[]
        // for the panel; every element must be a Zeitslot or the cast throws ClassCastException.
        Object[] alleZeitslots = d.getSperrZeiten();
        Zeitslot[] eigeneZeitslots = new Zeitslot[alleZeitslots.length];
        for (int i = 0; i < alleZeitslots.length; i++)
            eigeneZeitslots[i] = (Zeitslot)alleZeitslots[i];
        jTextFieldVorname.setText(d.getVorName());
        // Seeds speicher with the loaded surname so fieldEmpty can restore it if the user clears
        // the field.
        speicher = d.getName();
        jTextFieldNachname.setText(d.getName());
        jTextFieldZusatz.setText(d.getWeitereDaten());
        String inhalt = d.getTitel();
        boolean nicht_enthalten_t = true;
        // getTitel must not return null, since equals is called on it; each matching item is
        // selected, so with duplicates the last match wins.
        for (int n=0; n < jComboBoxTitel.getItemCount(); n++){
            if ( inhalt.equals( jComboBoxTitel.getItemAt(n) ) ){
                jComboBoxTitel.setSelectedIndex(n);
                nicht_enthalten_t = false;
            }
        }
        // A title that is not among the items is appended and selected: with the eleven built-in
        // entries, "Prof. Dr. Dr." becomes index 11. An empty title needs no append because "" is
        // already the last built-in entry.
        if (nicht_enthalten_t){
            jComboBoxTitel.addItem(inhalt);
            jComboBoxTitel.setSelectedIndex(jComboBoxTitel.getItemCount()-1);
        }
        // Same lookup as for the title: getFakultaet must not be null, and an unknown faculty is
        // appended to the list and selected.
        String inhalt_f = d.getFakultaet();
        boolean nicht_enthalten_f = true;
        for (int n=0; n < jComboBoxFakultaet.getItemCount(); n++){
            if ( inhalt_f.equals( jComboBoxFakultaet.getItemAt(n) ) ){
                jComboBoxFakultaet.setSelectedIndex(n);
                nicht_enthalten_f = false;
            }
        }
        if (nicht_enthalten_f){
            jComboBoxFakultaet.addItem(inhalt_f);
            jComboBoxFakultaet.setSelectedIndex(jComboBoxFakultaet.getItemCount()-1);
        }
        ((FensterSperrZeiten)jPanelZeiten).setSperrZeiten(eigeneZeitslots);
        // Moving focus to the surname runs jTextFieldFocusGained, which selects the text and
        // stores it in speicher again.
        jTextFieldNachname.grabFocus();
    }
    private void erstelleObjekt(){
        Dozent d;
        // The edits go into a clone, so dozent keeps the old values and both versions can be
        // passed to modifyDozent and aendern.
        d = (Dozent) dozent.clone();
        String titel = (String) jComboBoxTitel.getSelectedItem();
        String vorname = jTextFieldVorname.getText();
        String nachname = jTextFieldNachname.getText();
        String an_fakultaet = (String) jComboBoxFakultaet.getSelectedItem();
        String weitere_daten = jTextFieldZusatz.getText();
        Zeitslot[] meine_zeitslots = ((FensterSperrZeiten)jPanelZeiten).getSperrZeiten();
        // The setters and both registrations share one try, so the first exception skips every
        // step after it.
        try{
            d.setSperrZeiten(meine_zeitslots);
            d.setFakultaet(an_fakultaet);
            d.setTitel(titel);
            d.setVorName(vorname);
            d.setName(nachname);
            d.setWeitereDaten(weitere_daten);
            d.setSperrZeiten(meine_zeitslots);
            // The copy is stamped with the semester that SemesterVerwalter currently reports.
            d.setSemester(SemesterVerwalter.getInstance().getAktuellesSemester());
            // The manager is updated first, then the main window; both receive the old object and
            // its replacement.
            DozentenVerwalter.getInstance().modifyDozent(dozent,d);
            hauptfenster.aendern(dozent,d);
        } catch (Exception e){
            new FensterInformation(e.toString());
        }
    }
    private void jTextFieldNachnameFocusLost(java.awt.event.FocusEvent evt) {
        // "[ ]*" matches an empty text or one made only of spaces, so "   " is reduced to "" when
        // focus leaves the surname field.
        if ( ((JTextField)evt.getSource()).getText().matches("[ ]*")) ((JTextField)evt.getSource()).setText("");
    }
    private void jTextFieldFocusGained(java.awt.event.FocusEvent evt) {
        JTextField focus_textfield = (JTextField) evt.getSource();
        focus_textfield.selectAll();
        // Only the surname field updates speicher; the first and comment fields just get their
        // text selected.
        if (focus_textfield.equals(jTextFieldNachname)) speicher = focus_textfield.getText();
    }
    private void jComboBoxTitelItemStateChanged(java.awt.event.ItemEvent evt) {
        // Same append-if-missing rule as for the faculty box, applied to the title box.
        String eintrag = (String)jComboBoxTitel.getSelectedItem();
        boolean nicht_enthalten = true;
        for (int n=0; n < jComboBoxTitel.getItemCount(); n++){
            if ( eintrag.equals( (String)jComboBoxTitel.getItemAt(n) ) )
                nicht_enthalten = false;
        }
        if (nicht_enthalten)
            jComboBoxTitel.addItem(eintrag);
    }
    private void jButtonSpeichernActionPerformed(java.awt.event.ActionEvent evt) {
        // Saves the edit and closes in that order; if erstelleObjekt reported an error, the dialog
        // is still closed.
        erstelleObjekt();
        closeWindow();
    }
    private void jButtonAbbrechenActionPerformed(java.awt.event.ActionEvent evt) {
        closeWindow();
    }
    private void closeWindow(){
        // The dialog is hidden, instance is cleared so getInstance builds a new dialog next time,
        // and only then are its resources released.
        this.setVisible(false);
        instance = null;
        this.dispose();
    }
    private void closeDialog(java.awt.event.WindowEvent evt) {
        // Called from the window listener when the frame is closed, and routed to closeWindow so
        // instance is cleared.
        closeWindow();
    }
    //Implementation TextfeldSchnittstelle...
    public void fieldEmpty(JTextField jt){
        // For the surname field: with no remembered surname, the save and both navigation buttons
        // are disabled so an empty surname cannot be stored; with one, it is written back and
        // selected. Other fields are ignored.
        if (jt.equals(jTextFieldNachname) && speicher.equals("")){
            jButtonSpeichern.setEnabled(false);
            jButtonVor.setEnabled(false);
            jButtonZurueck.setEnabled(false);
        }
        else if (jt.equals(jTextFieldNachname) && !speicher.equals("")){
            jt.setText(speicher);
            jt.selectAll();
        }
    }
    public void fieldNotEmpty(JTextField jt){
        // A non-empty surname enables the save and both navigation buttons again, undoing
        // fieldEmpty; other fields change nothing.
        if (jt.equals(jTextFieldNachname)){
            jButtonSpeichern.setEnabled(true);
            jButtonVor.setEnabled(true);
            jButtonZurueck.setEnabled(true);
        }
    }
    /**
     * The dialog holds no JSpinner, so this callback has nothing to do.
     */
    public void spinnerLeer(JSpinner js){}
    void comboBoxInhaltInitTitel(JComboBox cb){
        // Builds the fixed list of title choices; the trailing empty string lets a Dozent without
        // title match an existing item.
        Vector rahmen = new Vector();
        rahmen.add(new String("Dipl."));
        rahmen.add(new String("Dipl. Inf."));
        rahmen.add(new String("Dr."));
        rahmen.add(new String("Dr. h. c."));
        rahmen.add(new String("HiWi"));
        rahmen.add(new String("PD"));
        rahmen.add(new String("Prof."));
        rahmen.add(new String("Prof. h. c."));
        rahmen.add(new String("Prof. Dr."));
        rahmen.add(new String("Prof. h. c. Dr."));
        rahmen.add(new String(""));
        DefaultComboBoxModel dcbm = new DefaultComboBoxModel(rahmen);
        cb.setModel(dcbm);
        // Replaces the default editor of the editable box with MyComboBoxEditor, built with 0,
        // this dialog and the box itself.
        MyComboBoxEditor mcbe = new MyComboBoxEditor(0,this,cb);
        cb.setEditor(mcbe);
    }
    void comboBoxInhaltInitFakultaet(JComboBox cb){
        // Fixed list of faculty choices, again ending with an empty entry for a Dozent without a
        // faculty.
        Vector rahmen = new Vector();
        rahmen.add(new String("Biologie"));
        rahmen.add(new String("Chemie"));
        rahmen.add(new String("Elektrotechnik"));
        rahmen.add(new String("Informatik"));
        rahmen.add(new String("Mathematik und WiWi"));
        rahmen.add(new String("Medizin"));
        rahmen.add(new String("Philosophie und Geisteswissenschaften"));
        rahmen.add(new String("Physik"));
        rahmen.add(new String("Sprachen und Philologie"));
        rahmen.add(new String(""));
        DefaultComboBoxModel dcbm = new DefaultComboBoxModel(rahmen);
        cb.setModel(dcbm);
        // Same editor setup as for the title box, but built with 1 as its first argument.
        MyComboBoxEditor mcbe = new MyComboBoxEditor(1,this,cb);
        cb.setEditor(mcbe);
    }
    public void fieldActionPerformed() {
        // Saves and closes only while the save button is enabled, so the same surname check
        // applies as to the button.
        if (jButtonSpeichern.isEnabled()){
            erstelleObjekt();
            closeWindow();
        }
    }
    public void fieldESCPerformed() {
        // Closes without calling erstelleObjekt, so no edit is saved.
        closeWindow();
    }
    /**
     * Adding is not offered in this dialog, so this callback does nothing, matching the disabled
     * jButtonHinzu.
     */
    public void fieldPlusPerformed() {}
    public void fieldLinksPerformed() {
        // Same sequence as jButtonZurueckActionPerformed: find the previous Dozent first, then
        // save, then load it or reload the current one when there is none.
        Dozent previous = (Dozent) hauptfenster.previousObject(dozent);
        erstelleObjekt();
        if (previous != null) leseObjekt(previous);
        else leseObjekt(dozent);
    }
    public void fieldRechtsPerformed() {
        // Same sequence as jButtonVorActionPerformed: find the next Dozent with the unchanged
        // object, save, then load it or reload the current one.
        Dozent next = (Dozent) hauptfenster.nextObject(dozent);
        erstelleObjekt();
        if (next != null) leseObjekt(next);
        else leseObjekt(dozent);
    }
}
