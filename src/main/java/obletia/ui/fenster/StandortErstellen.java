/*
 * Shows a non-modal Swing dialog where the user enters a name, an address and a comment, and turns
 * them into a new Standort for the current semester. Callers share one dialog through getInstance,
 * and closeWindow clears that shared instance so the next call builds a fresh one. Save and the
 * add button stay disabled until the name field reports text through the TextFeldSchnittstelle
 * callbacks. Saving goes through erstelleObjekt, which registers the Standort with
 * LokationsVerwalter, hands it to an optional FensterTermin and the main window, and records a
 * change with Schaltstelle. After that the dialog either closes or clears itself for the next
 * entry.
 */
package obletia.ui.fenster;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JSpinner;
import javax.swing.JTextField;

import obletia.data.Aenderung;
import obletia.data.Aufgabe;
import obletia.data.Dozent;
import obletia.data.LokationsVerwalter;
import obletia.data.Raum;
import obletia.data.Reihe;
import obletia.data.Schaltstelle;
import obletia.data.SemesterVerwalter;
import obletia.data.Standort;
import obletia.data.StudentenGruppe;
import obletia.data.Veranstaltung;
import obletia.ui.hauptfenster.OBLETIA_Hauptfenster;

/**
 * The text fields call back into this dialog through TextFeldSchnittstelle, which is how key
 * presses and empty or filled fields reach the methods at the end of the class.
 */
public class StandortErstellen extends JDialog implements TextFeldSchnittstelle {
    /**
     * Set only when the owner is an OBLETIA_Hauptfenster; it is told about every Standort that is
     * created.
     */
    private OBLETIA_Hauptfenster hauptfenster;
    /**
     * Holds the Standort built by the latest erstelleObjekt call and is replaced on each call.
     */
    private Standort ort;
    /**
     * Text of the last single-line field at the moment it gained focus; fieldEmpty writes it back
     * into the name field when that field is emptied.
     */
    private String speicher = "";
    /**
     * Optional second receiver of each new Standort; it stays null when the dialog is opened
     * without one.
     */
    private FensterTermin fensterTermin;

    /**
     * Shared dialog handed out by getInstance; closeWindow sets it back to null.
     */
    private static StandortErstellen instance;
    
    /**
     * The owner is used only when no dialog exists yet; later calls return the existing dialog and
     * ignore the argument.
     */
    public static StandortErstellen getInstance(JFrame Owner){
       if (instance==null)
          instance=new StandortErstellen(Owner);
       return instance; 
    }
    
    /**
     * Like the one-argument variant, Owner only takes effect on the first call. A fensterTermin is
     * also handed to a dialog that already exists.
     */
    public static StandortErstellen getInstance(OBLETIA_Hauptfenster Owner, FensterTermin fensterTermin){
        // A null fensterTermin leaves the one already stored on an existing dialog in place.
        if (instance==null)
           instance=new StandortErstellen(Owner, fensterTermin);
        else if (fensterTermin!=null)
           instance.fensterTermin=fensterTermin;
        return instance;     
    }

    
    /**
     * Calling a constructor directly does not set the shared instance, so getInstance would still
     * build a separate dialog.
     */
    public StandortErstellen(JFrame Owner, FensterTermin fensterTermin) {
        super(Owner,false);
        
        // For any other owner type the widgets are never built and hauptfenster stays null, so the
        // dialog is left empty.
        if (Owner instanceof OBLETIA_Hauptfenster) {
            
            hauptfenster = (OBLETIA_Hauptfenster) Owner;
            this.fensterTermin = fensterTermin;
            
            initComponents();
            clear();
        }
        else{
            new FensterWarnung("OBLETIA_Hauptfenster nicht gefunden");
        } // END -- else
    }

    /**
     * Leaves fensterTermin null, so new Standorte are not handed to a FensterTermin.
     */
    public StandortErstellen(JFrame Owner) {
        super(Owner,false);
        
        if (Owner instanceof OBLETIA_Hauptfenster) {
            
            hauptfenster = (OBLETIA_Hauptfenster) Owner;
            
            initComponents();
            clear();
        }
        else{
            new FensterWarnung("OBLETIA_Hauptfenster nicht gefunden");
        } // END -- else
    }

    /**
     * Places every widget at fixed pixel positions on a null layout, wires buttons and focus
     * events to their handlers, and sizes and centres the dialog.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jLabelName = new javax.swing.JLabel();
        jLabelAdresse = new javax.swing.JLabel();
        jLabelKommentar = new javax.swing.JLabel();
        jButtonSpeichern = new MyJButton();
        jButtonAbbrechen = new MyJButton();
        // Limits the name to 255 characters; the address uses the same limit and the comment
        // allows 65535.
        jTextFieldName = new EingabeName(this, "");
        ((EingabeName)jTextFieldName).setMaxLaenge(255);
        jScrollPaneAdresse = new javax.swing.JScrollPane();
        jTextAreaAdresse = new MyJTextArea(this);
        ((MyJTextArea)jTextAreaAdresse).setMaxLaenge(255);
        jButtonZurueck = new MyJButton();
        jButtonVor = new MyJButton();
        jButtonHinzu = new MyJButton();
        jButtonHilfe = new MyJButton();
        jTextFieldKommentar = new EingabeName(this, "");
        ((EingabeName)jTextFieldKommentar).setMaxLaenge(65535);

        getContentPane().setLayout(null);

        // A window close runs closeWindow through the listener below, so the shared instance is
        // reset just as it is for the cancel button.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Standort erstellen");
        setFont(new java.awt.Font("Arial", 0, 10));
        setResizable(false);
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

        jLabelKommentar.setFont(new java.awt.Font("Arial", 1, 12));
        jLabelKommentar.setText("Kommentar");
        getContentPane().add(jLabelKommentar);
        jLabelKommentar.setBounds(15, 130, 180, 15);

        jButtonSpeichern.setFont(new java.awt.Font("Arial", 1, 12));
        jButtonSpeichern.setText("Speichern");
        jButtonSpeichern.setToolTipText("Speichert Standort ab \nund schliesst das Fenster\n[ENTER]");
        // Stays disabled until fieldNotEmpty reports text in the name field.
        jButtonSpeichern.setEnabled(false);
        jButtonSpeichern.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonSpeichernActionPerformed(evt);
            }
        });

        getContentPane().add(jButtonSpeichern);
        jButtonSpeichern.setBounds(210, 220, 110, 25);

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
        jButtonZurueck.setToolTipText("Im Neu-Modus\nnicht verfuegbar");
        jButtonZurueck.setBorder(new javax.swing.border.MatteBorder(new java.awt.Insets(1, 1, 1, 0), new java.awt.Color(153, 153, 153)));
        jButtonZurueck.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButtonZurueck.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/zurueckPressed.gif")));
        jButtonZurueck.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/zurueckRollover.gif")));
        jButtonZurueck.setRolloverSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/zurueckPressed.gif")));
        jButtonZurueck.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/zurueckRollover.gif")));
        // The previous and next buttons stay disabled in this dialog and have no action listener.
        jButtonZurueck.setEnabled(false);

        getContentPane().add(jButtonZurueck);
        jButtonZurueck.setBounds(15, 220, 25, 25);

        jButtonVor.setFont(new java.awt.Font("Arial", 1, 12));
        jButtonVor.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/vorEnabled.gif")));
        jButtonVor.setToolTipText("Im Neu-Modus\nnicht verfuegbar");
        jButtonVor.setBorder(new javax.swing.border.MatteBorder(new java.awt.Insets(1, 0, 1, 1), new java.awt.Color(153, 153, 153)));
        jButtonVor.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButtonVor.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/vorPressed.gif")));
        jButtonVor.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/vorRollover.gif")));
        jButtonVor.setRolloverSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/vorPressed.gif")));
        jButtonVor.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/vorRollover.gif")));
        jButtonVor.setEnabled(false);

        getContentPane().add(jButtonVor);
        jButtonVor.setBounds(40, 220, 25, 25);

        jButtonHinzu.setFont(new java.awt.Font("Arial", 1, 12));
        jButtonHinzu.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hinzuEnabled.gif")));
        jButtonHinzu.setToolTipText("Speichert den Standort\nund leer die Felder\n[STRG + ENTER]");
        jButtonHinzu.setAlignmentX(0.5F);
        jButtonHinzu.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButtonHinzu.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hinzuPressed.gif")));
        jButtonHinzu.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hinzuRollover.gif")));
        jButtonHinzu.setRolloverSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hinzuPressed.gif")));
        jButtonHinzu.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hinzuRollover.gif")));
        // Enabled and disabled together with the save button, from the name field's state.
        jButtonHinzu.setEnabled(false);
        jButtonHinzu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonHinzuActionPerformed(evt);
            }
        });

        getContentPane().add(jButtonHinzu);
        jButtonHinzu.setBounds(80, 220, 25, 25);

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

        jTextFieldKommentar.setToolTipText("Platz fuer zusaetzliche\nInformationen und Anmerkungen");
        jTextFieldKommentar.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                jTextFieldFocusGained(evt);
            }
        });

        getContentPane().add(jTextFieldKommentar);
        jTextFieldKommentar.setBounds(210, 130, 230, 20);

        // pack is followed by setSize, so the fixed 460 by 288 size is what takes effect.
        pack();
        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        setSize(new java.awt.Dimension(460, 288));
        // Centres the dialog; on a 1920 by 1080 screen it lands at x = (1920-460)/2 = 730 and y =
        // (1080-288)/2 = 396.
        setLocation((screenSize.width-460)/2,(screenSize.height-288)/2);
    }//GEN-END:initComponents

    private void jButtonHilfeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonHilfeActionPerformed
    	// Delegates to the shared help window and passes it the fixed page number.
    	FensterHilfe.getInstance().getSeite(20);
    }//GEN-LAST:event_jButtonHilfeActionPerformed

    private void jButtonHinzuActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonHinzuActionPerformed
        // Creating first and then clearing keeps the dialog open for the next entry; the fields
        // are cleared even when creation failed.
        erstelleObjekt();
        
        clear();
    }//GEN-LAST:event_jButtonHinzuActionPerformed


    /**
     * Reads all three inputs, builds the Standort and spreads it to every registry; any exception
     * is shown to the user as an information window instead of being thrown.
     */
    private void erstelleObjekt(){
        ort = new Standort();
        String name = jTextFieldName.getText();
        String adresse = jTextAreaAdresse.getText();
        String kommentar = jTextFieldKommentar.getText();

        try{
            ort.setBezeichnung(name);
            // Beschreibung des Objekts wird gesetzt
            ort.setBeschreibung(kommentar);
            ort.setAdresse(adresse);
            // Ties the new Standort to whatever semester SemesterVerwalter reports as current when
            // saving.
            ort.setSemester(SemesterVerwalter.getInstance().getAktuellesSemester());
            
            // If a later step throws, the Standort stays registered here while the later steps are
            // skipped.
            LokationsVerwalter.getInstance().addStandort(ort);
            if (fensterTermin!=null){
                fensterTermin.addStandort(ort);
            }
            // The main window is told before the change record is written, so a failure here also
            // means no change record.
            hauptfenster.neu(ort);
            erstelleNeuAenderungsObjekt(ort);
        } // END -- try
        catch(Exception e){
            new FensterInformation(e.toString());
        } // END -- catch
    }    
    
    
    /**
     * Empties the inputs and brings the buttons back to their disabled starting state.
     */
    private void clear(){
        jTextFieldName.setText("");
        jTextAreaAdresse.setText("");
        jTextFieldKommentar.setText("");
        
        // Must happen before fieldEmpty, or fieldEmpty would write the previous name back into the
        // now empty field.
        speicher = "";
        // With speicher empty, this takes the branch that disables save and add.
        fieldEmpty(jTextFieldName);
        
        // Puts the cursor in the name field, which also triggers the focus handler and stores the
        // now empty text in speicher.
        jTextFieldName.grabFocus();
    }

    /**
     * Selects the whole content of the focused input so typing replaces it.
     */
    private void jTextFieldFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextFieldFocusGained
        // The address area is a JTextArea rather than a JTextField, so it is checked first to keep
        // the cast below from failing, and it never updates speicher.
        if( evt.getSource().equals(jTextAreaAdresse) )
            jTextAreaAdresse.selectAll();
        else{
            // Every other source wired to this handler is one of the two EingabeName fields.
            JTextField feld = (JTextField)evt.getSource();
            speicher = feld.getText();
            feld.selectAll();
        }//else
    }//GEN-LAST:event_jTextFieldFocusGained

    private void jButtonAbbrechenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonAbbrechenActionPerformed
        closeWindow();
    }//GEN-LAST:event_jButtonAbbrechenActionPerformed

    /**
     * The window closes even when erstelleObjekt failed, because that method catches its own
     * exceptions.
     */
    private void jButtonSpeichernActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonSpeichernActionPerformed
        erstelleObjekt();
        
        closeWindow();
    }//GEN-LAST:event_jButtonSpeichernActionPerformed

    /**
     * Closes the dialog
     */
    private void closeDialog(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog
        // Goes through closeWindow so that closing with the window frame also resets the shared
        // instance.
        closeWindow();
    }//GEN-LAST:event_closeDialog


    /**
     * Picks the Aenderung constructor that matches the object's runtime type, trying the types in
     * the order listed; from this dialog only a Standort ever arrives.
     */
    private void erstelleNeuAenderungsObjekt(Object sender){
        Aenderung aenderung = null;
        
        if(sender instanceof Dozent){
            aenderung = new Aenderung((Dozent) sender, 1);
        }
        else if (sender instanceof Aufgabe){
            aenderung = new Aenderung((Aufgabe) sender, 1);
        }
        else if (sender instanceof StudentenGruppe){
            aenderung = new Aenderung((StudentenGruppe) sender, 1);
        }
        else if (sender instanceof Reihe){
            aenderung = new Aenderung((Reihe) sender, 1);
        }
        else if (sender instanceof Standort){
            aenderung = new Aenderung((Standort) sender, 1);
        }
        else if (sender instanceof Raum){
            aenderung = new Aenderung((Raum) sender, 1);
        }
        else if (sender instanceof Veranstaltung){
            aenderung = new Aenderung((Veranstaltung) sender, 1);
        }
        
        // An object of any type not listed produces no change record and nothing is sent to
        // Schaltstelle.
        if(aenderung != null){
            Schaltstelle.getInstance().addAenderung(aenderung);
        }
    }
    
    /**
     * Hides, forgets and disposes the dialog so a later getInstance starts with empty fields.
     */
    private void closeWindow(){
        setVisible(false);
        // Without this reset getInstance would keep returning the disposed dialog.
        instance = null;
        dispose();
    }
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel jLabelName;
    private javax.swing.JLabel jLabelAdresse;
    private javax.swing.JLabel jLabelKommentar;
    private javax.swing.JButton jButtonSpeichern;
    private javax.swing.JButton jButtonAbbrechen;
    private javax.swing.JTextField jTextFieldName;
    private javax.swing.JScrollPane jScrollPaneAdresse;
    private javax.swing.JTextArea jTextAreaAdresse;
    private javax.swing.JButton jButtonZurueck;
    private javax.swing.JButton jButtonVor;
    private javax.swing.JButton jButtonHinzu;
    private javax.swing.JButton jButtonHilfe;
    private javax.swing.JTextField jTextFieldKommentar;
    // End of variables declaration//GEN-END:variables

    public void fieldEmpty(JTextField feld) {
        // Only the name field controls the buttons; an empty address or comment changes nothing.
        if(feld.equals(jTextFieldName)){
            // An empty speicher means the field held no text when it gained focus, so there is
            // nothing to restore and saving is blocked.
            if(speicher.equals("")){
                jButtonSpeichern.setEnabled(false);
                jButtonHinzu.setEnabled(false);
            }//if
            else{
                // Puts back the text the field had when it was focused; for example, if the name
                // was "Campus Nord" on focus and the user deletes it all, "Campus Nord" returns
                // and stays enabled for saving.
                feld.setText(speicher);
                feld.selectAll();
            }//else
        }
    }

    /**
     * Filling the name field is enough to allow saving, since name is the only required input.
     */
    public void fieldNotEmpty(JTextField feld) {
        if(feld.equals(jTextFieldName)){
            jButtonSpeichern.setEnabled(true);
            jButtonHinzu.setEnabled(true);
        }
    }

    /**
     * This dialog has no spinner, so the callback does nothing.
     */
    public void spinnerLeer(JSpinner spinner) {
        // nichts
    }

    /**
     * Enter only saves when the save button is enabled, which means the name field holds text, and
     * then closes the dialog.
     */
    public void fieldActionPerformed() {
        //Enter
        if(jButtonSpeichern.isEnabled()){
            erstelleObjekt();
            closeWindow();
        }//endif
    }

    /**
     * Escape discards the input and closes the same way as the cancel button.
     */
    public void fieldESCPerformed() {
        //ESC
        closeWindow();
    }

    /**
     * Ctrl+Enter creates the Standort and keeps the dialog open with cleared fields, like the add
     * button.
     */
    public void fieldPlusPerformed() {
        //ctrl-Enter
        if (jButtonHinzu.isEnabled()) {
            erstelleObjekt();
            clear();
        }
    }

    /**
     * Arrow keys do nothing here, matching the permanently disabled previous and next buttons.
     */
    public void fieldLinksPerformed() {
        //Pfeil-Links
    }

    public void fieldRechtsPerformed() {
        //Pfeil-Rechts
    }
}
