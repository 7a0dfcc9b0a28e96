/*
 * A non-modal Swing dialog that edits one Standort at a time. leseObjekt copies the entry's name,
 * address and comment into the input fields. erstelleObjekt writes the field contents into a
 * clone, passes the original and the clone to LokationsVerwalter.modifyStandort, and reports the
 * change to the main window. The static instance field holds at most one dialog: getInstance
 * closes the current one before building another, and closeWindow clears the field. The buttons
 * and the TextFeldSchnittstelle callbacks share two paths, save then close, or save then load the
 * neighbour that the main window's nextObject or previousObject returns.
 */
package obletia.ui.fenster;

import javax.swing.JTextField;

import obletia.data.DatenBankAusnahme;
import obletia.data.LokationsVerwalter;
import obletia.data.SemesterVerwalter;
import obletia.data.Standort;
import obletia.ui.hauptfenster.OBLETIA_Hauptfenster;

/**
 * Dialog zum Aendern von Standorten.
 */
public class StandortAendern extends javax.swing.JDialog 
    implements TextFeldSchnittstelle   
{
    /**
     * Supplies the neighbouring entries for navigation and receives the change notice after each
     * save. It stays null when the constructor is given a parent of another type.
     */
    private OBLETIA_Hauptfenster hauptfenster;
    
    /** 
     * Enthaelt das Objekt, das bearbeitet werden soll.
     */
    private Standort ort;
    
    /**
     * String, der zum Speichern eines vorherigen Inhaltes
     * verwendet wird.
     */
    private String speicher = "";
    /**
    * Die aktuell geoeffnete Instanz dieses Fensters.
    */
    private static StandortAendern instance;
    
    /**
     * The name is the one required field. Its empty and non-empty reports through fieldEmpty and
     * fieldNotEmpty control whether saving is possible.
     */
    private javax.swing.JTextField jTextFieldName;
    private javax.swing.JButton jButtonHilfe;
    private javax.swing.JTextField jTextFieldKommentar;
    private javax.swing.JButton jButtonHinzu;
    private javax.swing.JLabel jLabelAdresse;
    private javax.swing.JButton jButtonVor;
    private javax.swing.JButton jButtonSpeichern;
    private javax.swing.JButton jButtonZurueck;
    private javax.swing.JTextArea jTextAreaAdresse;
    private javax.swing.JButton jButtonAbbrechen;
    private javax.swing.JLabel jLabelName;
    private javax.swing.JScrollPane jScrollPaneAdresse;
    private javax.swing.JLabel jLabelKommentar;    
    /** 
     * Bietet eine Funktion fuer das Erzeugen eines Dialogs
     * zum Aufbereiten von Daten der DB.
     * 
     * @param parent Hauptfenster der Anwendung
     * @param ort Bearbeitendes Objekt
     */
    public static StandortAendern getInstance(javax.swing.JFrame parent, Standort ort) 
    {
        // Any dialog that is still open is closed first. closeWindow sets instance to null, so the
        // check below always builds a fresh dialog for the new ort.
        if (instance != null)
                instance.closeWindow();
            
            if(instance == null) {
                instance = new StandortAendern(parent, ort);
            }
   
            return instance;
        }
    /** 
    * Erzeugt neues Fenster zum Aendern von Standorten.
    * Das Fenster prueft und stellt sicher, dass das
    * parent Fenster from Typ OBLETIA_Hauptfenster ist.
    * Erst dann wird es initalisiert.
    *
    * @param parent Hauptfenster der Anwendung
    * @param ort Bearbeitendes Objekt
    */
    public StandortAendern(javax.swing.JFrame parent, Standort ort) 
    {
        // The false argument makes the dialog modeless, so the main window stays usable while a
        // location is being edited.
        super(parent, false);
        
        // Navigation and saving go through the main window, so the dialog is only set up for a
        // OBLETIA_Hauptfenster parent. Otherwise it gets no components and no object, and only a
        // warning is shown.
        if(parent instanceof OBLETIA_Hauptfenster) {
            hauptfenster = (OBLETIA_Hauptfenster) parent;
            // initComponents must run before leseObjekt, because leseObjekt writes into the text
            // fields that initComponents creates.
            initComponents();
            this.ort = ort;
            leseObjekt(ort);
        } else 
            new FensterWarnung("OBLETIA_Hauptfenster nicht gefunden");
    }
    /**
     * Initialisiert die Komponenten des Fensters.
     */
    private void initComponents()
    {
        jLabelName = new javax.swing.JLabel();
        jLabelAdresse = new javax.swing.JLabel();
        jButtonAbbrechen = new MyJButton();
        jButtonSpeichern = new MyJButton();
        // EingabeName takes this dialog as its TextFeldSchnittstelle, so empty and non-empty
        // changes in the field come back to fieldEmpty and fieldNotEmpty.
        jTextFieldName = new EingabeName(this,"");
        ((EingabeName) jTextFieldName).setMaxLaenge(255);
        jScrollPaneAdresse = new javax.swing.JScrollPane();
        jTextAreaAdresse = new MyJTextArea(this);
        ((MyJTextArea) jTextAreaAdresse).setMaxLaenge(255);
        jButtonZurueck = new MyJButton();
        jButtonHilfe = new MyJButton();
        jButtonHinzu = new MyJButton();
        jButtonVor = new MyJButton();
        // The comment field uses the same input class as the name, with a limit of 65535 instead
        // of 255. fieldEmpty and fieldNotEmpty ignore it because they only act on the name field.
        jTextFieldKommentar = new EingabeName(this,"");
        ((EingabeName) jTextFieldKommentar).setMaxLaenge(65535);
        jLabelKommentar = new javax.swing.JLabel();

        // With no layout manager, every component is placed by its own setBounds call below, and
        // the window size is fixed at the end.
        getContentPane().setLayout(null);

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Standort bearbeiten");
        setFont(new java.awt.Font("Arial", 0, 10));
        setResizable(false);
        // Closing through the title bar goes through closeWindow, so the static instance reference
        // is cleared as well as the window disposed.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jLabelName.setFont(new java.awt.Font("Arial", 1, 12));
        jLabelName.setText("Name *");
        jLabelName.setToolTipText("");
        getContentPane().add(jLabelName);
        jLabelName.setBounds(15, 10, 180, 15);

        jLabelAdresse.setFont(new java.awt.Font("Arial", 1, 12));
        jLabelAdresse.setText("Adresse");
        getContentPane().add(jLabelAdresse);
        jLabelAdresse.setBounds(15, 40, 180, 15);

        jButtonAbbrechen.setFont(new java.awt.Font("Arial", 1, 12));
        jButtonAbbrechen.setText("Abbrechen");
        jButtonAbbrechen.setToolTipText("Schliesst das Fenster \nohne zu speichern\n[ESCAPE]");
        jButtonAbbrechen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonAbbrechenActionPerformed(evt);
            }
        });

        getContentPane().add(jButtonAbbrechen);
        jButtonAbbrechen.setBounds(330, 220, 110, 25);

        jButtonSpeichern.setFont(new java.awt.Font("Arial", 1, 12));
        jButtonSpeichern.setText("Aendern");
        jButtonSpeichern.setToolTipText("Speichert Aenderungen\nund schliesst das Fenster\n[ENTER]");
        jButtonSpeichern.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonSpeichernActionPerformed(evt);
            }
        });

        getContentPane().add(jButtonSpeichern);
        jButtonSpeichern.setBounds(210, 220, 110, 25);

        jTextFieldName.setFont(new java.awt.Font("Arial", 0, 12));
        jTextFieldName.setToolTipText("Name des Standorts");
        jTextFieldName.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                jTextFieldFocusGained(evt);
            }
        });

        getContentPane().add(jTextFieldName);
        jTextFieldName.setBounds(210, 10, 230, 19);

        jTextAreaAdresse.setFont(new java.awt.Font("Arial", 0, 12));
        jTextAreaAdresse.setLineWrap(true);
        jTextAreaAdresse.setToolTipText("Geben Sie hier die Adresse \ndes Standorts ein");
        jTextAreaAdresse.setWrapStyleWord(true);
        jTextAreaAdresse.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                jTextFieldFocusGained(evt);
            }
        });

        jScrollPaneAdresse.setViewportView(jTextAreaAdresse);

        getContentPane().add(jScrollPaneAdresse);
        jScrollPaneAdresse.setBounds(210, 40, 230, 70);

        jButtonZurueck.setFont(new java.awt.Font("Arial", 1, 12));
        jButtonZurueck.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/zurueckEnabled.gif")));
        jButtonZurueck.setToolTipText("Speichert die Aenderungen und \nspringt zum vorherigen Standort\n[STRG + ALT + Pfeiltaste Links]");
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
        jButtonZurueck.setBounds(15, 220, 25, 25);

        jButtonHilfe.setFont(new java.awt.Font("Arial", 1, 12));
        jButtonHilfe.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hilfeEnabled.gif")));
        jButtonHilfe.setToolTipText("Ruft die Hilfe auf");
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
        jButtonHilfe.setBounds(170, 220, 25, 25);

        jButtonHinzu.setFont(new java.awt.Font("Arial", 1, 12));
        jButtonHinzu.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hinzuEnabled.gif")));
        jButtonHinzu.setToolTipText("Im Aendern-Modus \nnicht verfuegbar");
        jButtonHinzu.setAlignmentX(0.5F);
        jButtonHinzu.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButtonHinzu.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hinzuPressed.gif")));
        jButtonHinzu.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hinzuRollover.gif")));
        jButtonHinzu.setRolloverSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hinzuPressed.gif")));
        jButtonHinzu.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hinzuRollover.gif")));
        // The add button stays disabled and gets no action listener. This dialog only edits an
        // existing entry.
        jButtonHinzu.setEnabled(false);
        getContentPane().add(jButtonHinzu);
        jButtonHinzu.setBounds(80, 220, 25, 25);

        jButtonVor.setFont(new java.awt.Font("Arial", 1, 12));
        jButtonVor.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/vorEnabled.gif")));
        jButtonVor.setToolTipText("Speichert die Aenderungen und \nspringt zum naechsten Standort\n[STRG + ALT + Pfeiltaste Rechts]");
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
        jButtonVor.setBounds(40, 220, 25, 25);

        jTextFieldKommentar.setToolTipText("Platz fuer zusaetzliche\nInformationen und Anmerkungen");
        jTextFieldKommentar.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                jTextFieldFocusGained(evt);
            }
        });

        getContentPane().add(jTextFieldKommentar);
        jTextFieldKommentar.setBounds(210, 130, 230, 20);

        jLabelKommentar.setFont(new java.awt.Font("Arial", 1, 12));
        jLabelKommentar.setText("Kommentar");
        getContentPane().add(jLabelKommentar);
        jLabelKommentar.setBounds(15, 130, 180, 15);

        // pack is followed by a fixed size, and the window is then centred. For example, on a
        // 1920x1080 screen the position is ((1920-460)/2, (1080-288)/2) = (730, 396).
        pack();
        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        setSize(new java.awt.Dimension(460, 288));
        setLocation((screenSize.width-460)/2,(screenSize.height-288)/2);
    }
    
    private void jButtonHilfeActionPerformed(java.awt.event.ActionEvent evt) 
    {
        FensterHilfe.getInstance().getSeite(19);
    }
    
    private void jButtonVorActionPerformed(java.awt.event.ActionEvent evt) 
    {
        // The neighbour is fetched before saving, using the entry that is currently loaded. If
        // there is none, for example at the end of the list, the current entry is loaded again
        // after saving.
        Standort lokation = (Standort) hauptfenster.nextObject(this.ort);
        // This saves the current field contents into ort before leseObjekt replaces ort and the
        // fields with the next entry.
        erstelleObjekt();             
        if(lokation != null) 
            leseObjekt(lokation);    
        else
            leseObjekt(this.ort);
    }
    
    private void jButtonZurueckActionPerformed(java.awt.event.ActionEvent evt) 
    {
        // This mirrors jButtonVorActionPerformed with previousObject. Keep it in step with
        // fieldLinksPerformed, which runs the same steps from the keyboard.
        Standort lokation = (Standort) hauptfenster.previousObject(this.ort);
        erstelleObjekt();        
        if(lokation != null) 
            leseObjekt(lokation);
        else
            leseObjekt(this.ort);
    }
    
    /**
     * Speichert den Inhalt des jeweiligen Textfeldes, wenn es
     * den Focus bekommt.
     */
    private void jTextFieldFocusGained(java.awt.event.FocusEvent evt) 
    {
        // The address area is a JTextArea, not a JTextField, so the cast below would fail for it.
        // It gets select-all only and never updates speicher.
        if(evt.getSource().equals(jTextAreaAdresse)) {
            jTextAreaAdresse.selectAll();
        } else {
            JTextField textField = (JTextField) evt.getSource();
            // speicher now holds the text the field had on entry. fieldEmpty restores it if the
            // name field is cleared.
            this.speicher = textField.getText();
            textField.selectAll();
        }
    }
    
    private void jButtonAbbrechenActionPerformed(java.awt.event.ActionEvent evt) 
    {
       // Unlike closeWindow, this leaves the static instance field set. The next getInstance call
       // then closes this already disposed dialog once more before building a new one.
       this.setVisible(false);
       this.dispose();
    }
    
    private void jButtonSpeichernActionPerformed(java.awt.event.ActionEvent evt) 
    {
        // Saves first and closes only afterwards. If the database reports an error, it is shown,
        // but the window still closes.
        erstelleObjekt();
        closeWindow();
    }
    
    /**
     * Schliesst das Fenster
     */
    private void closeDialog(java.awt.event.WindowEvent evt) 
    {
        closeWindow();
    }
    
    /** 
     * Erstellt das Objekt zum Aufbereiten von den Informationen
     * aus den Textfeldern.
     * 
     */
    private void erstelleObjekt()
    {
        // The field values go into the clone, and ort itself is handed to modifyStandort as the
        // old state. ort therefore keeps the identity that the main window and the navigation use.
        Standort neu = (Standort)ort.clone();
        
        String name = this.jTextFieldName.getText();
        String adresse = this.jTextAreaAdresse.getText();
        String kommentar = this.jTextFieldKommentar.getText();
        
            // A DatenBankAusnahme is shown in an information window; callers still go on to move
            // to another entry or close.
            try {
                neu.setBezeichnung(name);
                neu.setBeschreibung(kommentar);
                neu.setAdresse(adresse);
                // Each save assigns the current semester from SemesterVerwalter. The semester the
                // entry had before is replaced, not kept.
                neu.setSemester(SemesterVerwalter.getInstance().getAktuellesSemester());
                
                LokationsVerwalter.getInstance().modifyStandort(ort, neu);
                // The main window is notified only when modifyStandort did not throw, because an
                // exception jumps straight to the catch block.
                this.hauptfenster.aendern(ort, ort);
            } catch(DatenBankAusnahme e)
            {
                new FensterInformation(e.toString());
            }
    }
    
     /**
     * Laedt ein Objekt und zeigt den Inhalt
     * des Objekts auf der Oberflaeche an.
     * 
     * @param lokation Objekt, dass geladen werden soll
     */
    private void leseObjekt(Standort lokation)
    {
        // This makes the loaded entry the target of the next save and the reference point for the
        // next navigation step.
        this.ort = lokation;
        
        // speicher starts as the loaded name, so clearing the name field before any focus change
        // brings that name back.
        this.speicher = lokation.getBezeichnung();
        this.jTextFieldName.setText(lokation.getBezeichnung());
        this.jTextFieldKommentar.setText(lokation.getBeschreibung());
        this.jTextAreaAdresse.setText(lokation.getAdresse());
        
       // The name field gets focus, so its focus listener selects the text and stores it in
       // speicher again.
       this.jTextFieldName.grabFocus();
    }
    
    /**
     * Implementierung des Interface TextFeldSchnittstelle
     *
     * @param textFeld  Textfeld wird leerer
     */
    public void fieldEmpty(javax.swing.JTextField textFeld) 
    {
        // Only the name field matters here. An empty comment field is allowed and needs no
        // reaction.
        if(textFeld.equals(this.jTextFieldName)) {
            // With no remembered text there is nothing to restore, so saving is switched off until
            // fieldNotEmpty turns it back on. The navigation buttons are left as they are.
            if(speicher.equals("")) {
                jButtonSpeichern.setEnabled(false);
                jButtonHinzu.setEnabled(false);
            } else {
                // Puts the remembered text back into the field, so the name cannot be left empty
                // while speicher holds text. The text is selected so it can be typed over at once.
                textFeld.setText(speicher);
                textFeld.selectAll();
            }
        }
    }
    
    /**
     * Implementierung des Interface TextFeldSchnittstelle
     *
     * @param spinner NumberSpinner wird leerer
     */
    public void spinnerLeer(javax.swing.JSpinner spinner)
    {
    
    }
    
    /**
     * Schliesst das Fenster
     */
    private void closeWindow()
    {
        this.setVisible(false);
       // Clearing the static reference makes the next getInstance call build a new dialog instead
       // of closing this one.
       instance = null;
       this.dispose();
    }
    
    /**
     * Implementierung des Interface TextFeldSchnittstelle.
     *
     * @param textFeld JTextField Komponente die nicht leer ist.
     */
    public void fieldNotEmpty(javax.swing.JTextField textFeld)
    {
        if(textFeld.equals(this.jTextFieldName)) {
            // Typing a name turns saving and both navigation buttons back on. The add button stays
            // disabled.
            jButtonSpeichern.setEnabled(true);
            jButtonVor.setEnabled(true);
            jButtonZurueck.setEnabled(true);
        }
    }
    
    /**
     * Implementierung des Interface TextFeldSchnittstelle.
     */
    public void fieldActionPerformed()
    {
        // Uses the save button's enabled state as the check for a valid name, so this path saves
        // only under the same condition as clicking Aendern.
        if (jButtonSpeichern.isEnabled()) {
            erstelleObjekt();
            closeWindow();
        }
    }
    
    /**
     * Implementierung des Interface TextFeldSchnittstelle.
     */
    public void fieldESCPerformed()
    {
        // Closes without calling erstelleObjekt, so unsaved field contents are discarded.
        closeWindow();
    }
    
    /**
     * Implementierung des Interface TextFeldSchnittstelle.
     */
    public void fieldPlusPerformed()
    {
    }
    
    /**
     * Implementierung des Interface TextFeldSchnittstelle.
     */
    public void fieldLinksPerformed()
    {
         // Same steps as the back button: fetch the previous entry, save the current one, then
         // load the previous entry, or the current one again when there is no previous entry.
         Standort lokation = (Standort) hauptfenster.previousObject(this.ort);
        erstelleObjekt();        
        if(lokation != null) 
            leseObjekt(lokation);
        else
            leseObjekt(this.ort);
    }
    
    /**
     * Implementierung des Interface TextFeldSchnittstelle.
     */
    public void fieldRechtsPerformed()
    {
        // Same steps as the forward button. The neighbour is looked up before erstelleObjekt runs,
        // relative to the entry currently in ort.
        Standort lokation = (Standort) hauptfenster.nextObject(this.ort);
        erstelleObjekt();  
        
        if(lokation != null) {           
            leseObjekt(lokation);
        }
        else {
            leseObjekt(this.ort);       
        }
    }
}
