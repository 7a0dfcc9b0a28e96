/*
 * Shows a settings dialog for general preferences and the database connection, backed by the
 * SystemKern settings object. The constructor builds the widgets, then aktualisiere copies the
 * current values from the kern into them. Pressing OK or Enter lets erstelleObjekt write every
 * value back through one setOptionen call and then close. Text fields are built with this dialog
 * as their TextFeldSchnittstelle, so their Enter, Escape and empty-field events call back into the
 * interface methods at the end. closeWindow clears the static instance, so the next getInstance
 * call builds a fresh dialog.
 */
package obletia.ui.fenster;

import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextField;

import obletia.data.SystemKern;
import obletia.ui.hauptfenster.OBLETIA_Hauptfenster;

public class FensterOptionen extends javax.swing.JDialog implements TextFeldSchnittstelle{
    /**
     * Directory-only chooser shared by every click on the export button; it starts from whatever
     * path the export field holds.
     */
    private javax.swing.JFileChooser chooser;
    
   /**
    * Last values fetched from the kern for database address, driver and computed export folder,
    * written by the finde methods.
    */
   private String dbSpeicher = "", dbtSpeicher = "", exSpeicher = "";
   /**
    * Read from the kern in aktualisiere and passed back unchanged in erstelleObjekt; no widget
    * edits it.
    */
   private boolean datenBankSynchron;
    /**
     * Becomes true only in erstelleObjekt, so callers can tell OK from cancel or Escape after a
     * modal dialog returns.
     */
    private boolean okayGedrueckt = false;
    
    private SystemKern kern;
    /**
     * Reset to null by closeWindow, so each getInstance call after a close creates a new dialog.
     */
    private static FensterOptionen instance;
  
    
    /**
     * The owner argument only matters when a new dialog is created; while one exists it is
     * returned and the argument is ignored.
     */
    public static FensterOptionen getInstance(Object owner){
        if (instance == null){
            instance = new FensterOptionen(owner);
        }
        return instance;
    }
    
    /** Erzeuget eine neue Instanz von Fenster Optionen */
    public FensterOptionen(Object owner){
        // The dialog's owner is a fresh hidden JFrame, not the caller's window; closeWindow
        // disposes that frame through getOwner().
        super(new javax.swing.JFrame());
        
        chooser = new javax.swing.JFileChooser();
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		chooser.setMultiSelectionEnabled(false);
        
        // Must run before the SystemKern branch below, because that branch rearranges jTabbedPane
        // and jPanelPfade, which only exist once initComponents has built them.
        initComponents();
        
        // A SystemKern owner means the database connection failed, so the dialog becomes an error
        // form that shows only the database settings above a message.
        if (owner!=null && owner instanceof SystemKern) {
            
            kern = (SystemKern) owner;
            
            
            jLabelVerbindungsProblem = new JLabel();
            jLabelVerbindungsProblem.setText("<html>Beim Versuch, mit der Datenbank zu verbinden, ist ein Fehler aufgetreten."+
                                             " Bitte &uuml;berpr&uuml;fen Sie Ihre Verbindungseinstellungen.</html>");
            jButtonAbbrechen.setText("Beenden");
            
            // Adding jPanelPfade to the content pane takes it out of the tabbed pane, because a
            // Swing component has only one parent; removing the tabbed pane first leaves the
            // centre free.
            super.getContentPane().remove(jTabbedPane);
            super.getContentPane().add(jLabelVerbindungsProblem, java.awt.BorderLayout.NORTH);
            super.getContentPane().add(jPanelPfade, java.awt.BorderLayout.CENTER);
            
        }
        else {
            // With any other owner, or none, the shared kern instance supplies and receives the
            // settings.
            kern = SystemKern.getInstance();
        }
            
        // Needs kern to be set, since every field is filled from it.
        aktualisiere();//Darstellung wird aktualisiert
        okayGedrueckt = false;
        
        // From the main window the dialog is non-modal and the caller shows it. Otherwise it is
        // modal and show() blocks until it closes. So a modal constructor returns only after OK,
        // cancel or Escape, and the caller can then read getOkayGedrueckt.
        if (owner!=null && owner instanceof OBLETIA_Hauptfenster) {
            this.setModal(false);
        }
        else{
            this.setModal(true);
            jButtonHilfe.setVisible(false);
            this.show();
        }
    }
    
    public FensterOptionen(){
       this(null);
    }
    /**
     * Opens the dialog with no owner, which makes it modal and backed by SystemKern.getInstance().
     */
    public static void main(String args[]){
        
            
        new FensterOptionen();
            
        
        
    }
    public boolean getOkayGedrueckt(){
        
        return okayGedrueckt;
    }
    
// Fields ========================================================================================
    
    private javax.swing.JTextField jTextFieldDBPasswort;
    private javax.swing.JButton jButtonHilfe;
    private javax.swing.JLabel jLabelDBT1;
    private javax.swing.JLabel jLabelDBUser;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JTextField jTextFieldDB;
    private javax.swing.JLabel jLabelEx;
    private javax.swing.JTabbedPane jTabbedPane;
    private javax.swing.JLabel jLabelDB;
    private javax.swing.JLabel jLabelDBUserPasswort;
    private javax.swing.JPanel jPanelPfade;
    private javax.swing.JLabel jLabelDBT;
    private javax.swing.JTextField jTextFieldEx;
    private javax.swing.JTextField jTextFieldDBT;
    private javax.swing.JButton jButtonSpeichern;
    private javax.swing.JTextField jTextFieldDBName;
    private javax.swing.JCheckBox jCheckBoxVorschlaege2;
    private javax.swing.JPanel jPanelKomfort;
    private javax.swing.JButton jButtonAbbrechen;
    private javax.swing.JTextField jTextFieldDBUser;
    private javax.swing.JButton jButtonEx;
    private javax.swing.JComboBox jComboBox1;
    private javax.swing.JCheckBox jCheckBoxVorschlaege;
    private javax.swing.JLabel jLabelDBName;
    private javax.swing.JPanel jPanelUnten;
    /**
     * Created only in the connection-error case of the constructor; it stays null otherwise.
     */
    private JLabel jLabelVerbindungsProblem;
    
    // implement handlers ========================================================================================
    
    private void initComponents() {//GEN-BEGIN:initComponents
        jPanelUnten = new javax.swing.JPanel();
        jButtonSpeichern = new MyJButton();
        jButtonAbbrechen = new MyJButton();
        jButtonHilfe = new MyJButton();
        jTabbedPane = new javax.swing.JTabbedPane();
        jPanelKomfort = new javax.swing.JPanel();
        jCheckBoxVorschlaege = new MyJCheckBox(this);
        jCheckBoxVorschlaege2 = new MyJCheckBox(this);
        jLabel1 = new javax.swing.JLabel();
        jComboBox1 = new MyJComboBox(this);
        jLabelEx = new javax.swing.JLabel();
        jButtonEx = new MyJButton();
        jTextFieldEx = new EingabeName(this, "");
        jPanelPfade = new javax.swing.JPanel();
        jLabelDB = new javax.swing.JLabel();
        jLabelDBT = new javax.swing.JLabel();
        jTextFieldDB = new EingabeName(this, "");
        jTextFieldDBT = new EingabeName(this, "");
        jLabelDBName = new javax.swing.JLabel();
        jTextFieldDBName = new EingabeName(this, "");
        jLabelDBUser = new javax.swing.JLabel();
        jTextFieldDBUser = new EingabeName(this, "");
        jLabelDBUserPasswort = new javax.swing.JLabel();
        // getInstance is called through the type here because kern is still unassigned at this
        // point. The password field is filled once here, and aktualisiere does not reload it.
        jTextFieldDBPasswort = new EingabePasswort(this, kern.getInstance().getDatenbankPassWort());
        jLabelDBT1 = new javax.swing.JLabel();
        
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Einstellungen");
        setFont(new java.awt.Font("Arial", 0, 10));
        setResizable(false);
        // Closing through the window frame goes through closeWindow, just like cancel, so nothing
        // is saved.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });
        
        // All panels use absolute positioning, so every component needs explicit setBounds after
        // it is added.
        jPanelUnten.setLayout(null);
        
        jPanelUnten.setMinimumSize(new java.awt.Dimension(460, 50));
        jPanelUnten.setPreferredSize(new java.awt.Dimension(460, 50));
        jButtonSpeichern.setText("OK");
        jButtonSpeichern.setToolTipText("Schliesst das Fenster und \naktiviert die Einstellungen.\n[ENTER]");
        jButtonSpeichern.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonSpeichernActionPerformed(evt);
            }
        });
        
        jPanelUnten.add(jButtonSpeichern);
        jButtonSpeichern.setBounds(210, 10, 110, 25);
        
        jButtonAbbrechen.setText("Abbrechen");
        jButtonAbbrechen.setToolTipText("Schliesst das Fenster, ohne\nEinstellugen zu übernehmen.\n[ESCAPE]");
        jButtonAbbrechen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonAbbrechenActionPerformed(evt);
            }
        });
        
        jPanelUnten.add(jButtonAbbrechen);
        jButtonAbbrechen.setBounds(330, 10, 110, 25);
        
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
        
        jPanelUnten.add(jButtonHilfe);
        jButtonHilfe.setBounds(170, 10, 25, 25);
        
        // The button bar stays in the SOUTH region in both layouts; only the CENTER content
        // changes in the connection-error case.
        getContentPane().add(jPanelUnten, java.awt.BorderLayout.SOUTH);
        
        jTabbedPane.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0)));
        jTabbedPane.setToolTipText("");
        jTabbedPane.setAutoscrolls(true);
        jPanelKomfort.setLayout(null);
        
        jPanelKomfort.setToolTipText("");
        jCheckBoxVorschlaege.setText("Vorschl\u00e4ge in den Pl\u00e4nen machen");
        jCheckBoxVorschlaege.setToolTipText("Stellt ein, ob das Programm f\u00fcr die \nVerteilung der Termine Vorschl\u00e4ge\nmachen soll.");
        jPanelKomfort.add(jCheckBoxVorschlaege);
        jCheckBoxVorschlaege.setBounds(30, 30, 400, 24);
        
        jCheckBoxVorschlaege2.setText("Sicherheitsabfragen vor dem L\u00f6schen und \u00dcberschreiben");
        jCheckBoxVorschlaege2.setToolTipText("Gibt an, ob Warnungen und Hinweise in extra \nFenstern angezeigt werden sollen.");
        jPanelKomfort.add(jCheckBoxVorschlaege2);
        jCheckBoxVorschlaege2.setBounds(30, 70, 400, 24);
        
        jLabel1.setText("Erscheinungsbild");
        jPanelKomfort.add(jLabel1);
        jLabel1.setBounds(30, 110, 170, 20);
        
        jComboBox1.setModel(new javax.swing.DefaultComboBoxModel(new String[]{"System Look-and-Feel", "\u201eKunststoff\u201c Look-and-Feel", "\u201eMetal\u201c Look-and-Feel", "\u201eOyoaha\u201c Look-and-Feel"}));
        jComboBox1.setToolTipText("Das Look and Feel bestimmt das \nAussehen der Programmfenster.");
        jPanelKomfort.add(jComboBox1);
        jComboBox1.setBounds(210, 110, 220, 25);
        
        jLabelEx.setText("Standardexport");
        jPanelKomfort.add(jLabelEx);
        jLabelEx.setBounds(30, 150, 170, 20);
        
        jButtonEx.setBackground(new java.awt.Color(255, 255, 255));
        jButtonEx.setText("...");
        jButtonEx.setToolTipText("Hier klicken, um den \nPfad auszuw\u00e4hlen.");
        jButtonEx.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonExActionPerformed(evt);
            }
        });
        
        jPanelKomfort.add(jButtonEx);
        jButtonEx.setBounds(410, 150, 20, 20);
        
        jTextFieldEx.setToolTipText("Ordner, in dem die Daten\nexportiert werden, sofern\nSie nichts Andersweitiges \nausw\u00e4hlen.");
        // Selects all text on focus so typing replaces it. A field left blank or holding only
        // spaces is refilled when focus leaves.
        jTextFieldEx.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                jTextFieldFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextFieldExFocusLost(evt);
            }
        });
        // Only the address, driver and export fields get this character check. Name, user and
        // password are not checked.
        jTextFieldEx.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTextFieldKeyReleased(evt);
            }
        });
        
        jPanelKomfort.add(jTextFieldEx);
        jTextFieldEx.setBounds(210, 150, 200, 20);
        
        jTabbedPane.addTab("Allgemein", jPanelKomfort);
        
        jPanelPfade.setLayout(null);
        
        jPanelPfade.setToolTipText("");
        jLabelDB.setText("Datenbankadresse");
        jPanelPfade.add(jLabelDB);
        jLabelDB.setBounds(30, 40, 170, 20);
        
        jLabelDBT.setText("Datenbanktreiber");
        jPanelPfade.add(jLabelDBT);
        jLabelDBT.setBounds(30, 200, 170, 20);
        
        jTextFieldDB.setToolTipText("Datenbankadresse im Stil von\n\u201emysql://adresse-des-datenbank-servers:port-des-datenbank-servers/\u201c.\nWerksseitig mit\n\u201emysql://localhost/\u201c\nvorbelegt.");
        jTextFieldDB.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                jTextFieldFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextFieldDBFocusLost(evt);
            }
        });
        jTextFieldDB.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTextFieldKeyReleased(evt);
            }
        });
        
        jPanelPfade.add(jTextFieldDB);
        jTextFieldDB.setBounds(210, 40, 200, 20);
        
        jTextFieldDBT.setToolTipText("Voll qualifizierter Java-\nKlassenname des Datenbanktreibers.\nWerksseitig mit\ncom.mysql.jdbc.Driver\nvorbelegt.");
        jTextFieldDBT.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                jTextFieldFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextFieldDBTFocusLost(evt);
            }
        });
        jTextFieldDBT.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTextFieldKeyReleased(evt);
            }
        });
        
        jPanelPfade.add(jTextFieldDBT);
        jTextFieldDBT.setBounds(210, 200, 200, 20);
        
        jLabelDBName.setText("Datenbankname");
        jPanelPfade.add(jLabelDBName);
        jLabelDBName.setBounds(30, 70, 170, 20);
        
        jTextFieldDBName.setToolTipText("Name der verwendeten Datenbank,\ndie die Tabellen enth\u00e4lt.");
        // Name and user get only select-on-focus; refilling them when blank happens through
        // fieldEmpty from the field class.
        jTextFieldDBName.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                jTextFieldFocusGained(evt);
            }
        });
        
        jPanelPfade.add(jTextFieldDBName);
        jTextFieldDBName.setBounds(210, 70, 200, 20);
        
        jLabelDBUser.setText("Benutzername");
        jPanelPfade.add(jLabelDBUser);
        jLabelDBUser.setBounds(30, 100, 170, 20);
        
        jTextFieldDBUser.setToolTipText("Name, mit dem der Benutzer\nbei der verwendeten Datenkbank\nangemeldet wird.");
        jTextFieldDBUser.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                jTextFieldFocusGained(evt);
            }
        });
        
        jPanelPfade.add(jTextFieldDBUser);
        jTextFieldDBUser.setBounds(210, 100, 200, 20);
        
        jLabelDBUserPasswort.setText("Kennwort");
        jPanelPfade.add(jLabelDBUserPasswort);
        jLabelDBUserPasswort.setBounds(30, 130, 170, 20);
        
        jTextFieldDBPasswort.setToolTipText("Passwort, mit dem der Benutzer\nZugang zur Datenbank erh\u00e4lt.");
        jPanelPfade.add(jTextFieldDBPasswort);
        jTextFieldDBPasswort.setBounds(210, 130, 200, 20);
        
        jLabelDBT1.setText("<html>Der einzige von Obletia derzeit unterst\u00fctzte Datenbanktreiber ist der MySQL-Treiber. Die Klasse dieses Treibers lautet \u201ecom.mysql.jdbc.Driver\u201c.</html>");
        jLabelDBT1.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        jPanelPfade.add(jLabelDBT1);
        jLabelDBT1.setBounds(30, 225, 380, 70);
        
        jTabbedPane.addTab("Datenbank", jPanelPfade);
        
        getContentPane().add(jTabbedPane, java.awt.BorderLayout.CENTER);
        
        // pack() is followed by a fixed size, so the 460x417 window is centred on screen. On a
        // 1280x1024 screen it sits at (410, 303), since (1024-417)/2 = 303 by integer division.
        pack();
        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        setSize(new java.awt.Dimension(460, 417));
        setLocation((screenSize.width-460)/2,(screenSize.height-417)/2);
    }//GEN-END:initComponents
    
    private void jButtonHilfeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonHilfeActionPerformed
        // Opens help page 10 in the shared help window; the button is hidden when the dialog is
        // modal.
        FensterHilfe.getInstance().getSeite(10);
    }//GEN-LAST:event_jButtonHilfeActionPerformed
    
    /**
     * Starts the chooser at the typed path. Because of DIRECTORIES_ONLY the selection is a folder,
     * and cancelling leaves the field unchanged.
     */
    private void jButtonExActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonExActionPerformed
        java.io.File f = new java.io.File(jTextFieldEx.getText());
        chooser.setCurrentDirectory(f);
        if (chooser.showOpenDialog(this) == javax.swing.JFileChooser.APPROVE_OPTION)
            jTextFieldEx.setText(chooser.getSelectedFile().getAbsolutePath());
    }//GEN-LAST:event_jButtonExActionPerformed
    
    private void jButtonAbbrechenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonAbbrechenActionPerformed
        closeWindow();
    }//GEN-LAST:event_jButtonAbbrechenActionPerformed
    
    /**
     * erstelleObjekt both saves and closes, so nothing else is needed here.
     */
    private void jButtonSpeichernActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonSpeichernActionPerformed
        
        erstelleObjekt();//speichert die Einstellungen
        
        
    }//GEN-LAST:event_jButtonSpeichernActionPerformed
    
    /**
     * "[ ]*" matches both an empty string and spaces only. Such an export field is refilled with
     * the computed export folder from findeExportOrdner, not the kern's saved export path.
     */
    private void jTextFieldExFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextFieldExFocusLost
        if (((JTextField)evt.getSource()).getText().matches("[ ]*")){
            findeExportOrdner();
        }
    }//GEN-LAST:event_jTextFieldExFocusLost
    
    /**
     * A blank driver field falls back to the kern's driver class.
     */
    private void jTextFieldDBTFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextFieldDBTFocusLost
        if (((JTextField)evt.getSource()).getText().matches("[ ]*")){
            findeDatenbankTreiber();
        }
    }//GEN-LAST:event_jTextFieldDBTFocusLost
    
    /**
     * A blank address field falls back to the kern's database address.
     */
    private void jTextFieldDBFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextFieldDBFocusLost
        if (((JTextField)evt.getSource()).getText().matches("[ ]*")){
            
            findeDatenbankPfad();
        }
    }//GEN-LAST:event_jTextFieldDBFocusLost
    
    /**
     * Runs after every key in the address, driver or export field. If the edited field's whole
     * text matches the allowed characters, it turns black. Save is re-enabled only when all three
     * fields match. Otherwise the field turns red and Save is disabled. Typing "ä", for example,
     * makes the field red and disables OK. An empty field matches, since the class ends in "*".
     */
    private void jTextFieldKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldKeyReleased
        JTextField jtf = (JTextField)evt.getSource();
        if((jtf.getText()).matches("[a-zA-Z0-9 ,;.-_#'+~µ@^°!²³§$%&=/´`(){}]*")){
            jtf.setForeground(java.awt.Color.black);
            if(jTextFieldDB.getText().matches("[a-zA-Z0-9 ,;.-_#'+~µ@^°!²³§$%&=/´`(){}]*")
            && jTextFieldDBT.getText().matches("[a-zA-Z0-9 ,;.-_#'+~µ@^°!²³§$%&=/´`(){}]*")
            && jTextFieldEx.getText().matches("[a-zA-Z0-9 ,;.-_#'+~µ@^°!²³§$%&=/´`(){}]*")){
                jButtonSpeichern.setEnabled(true);
            }
        } else {
            jtf.setForeground(java.awt.Color.red);
            jButtonSpeichern.setEnabled(false);
        }
    }//GEN-LAST:event_jTextFieldKeyReleased
    
    /**
     * Selecting all on focus lets the user overwrite a value by typing instead of deleting it
     * first.
     */
    private void jTextFieldFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextFieldFocusGained
        ((JTextField)evt.getSource()).selectAll();
        
    }//GEN-LAST:event_jTextFieldFocusGained
    
    /** Closes the dialog */
    private void closeDialog(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog
        
        closeWindow();
        
    }//GEN-LAST:event_closeDialog
    
    // Methods ====================================================================
    
    private void findeDatenbankPfad(){
        // Records the kern's address and shows it, replacing whatever the field held.
        dbSpeicher = kern.getDatenbankPfad();
        jTextFieldDB.setText(dbSpeicher);
    }
    
    private void findeDatenbankTreiber(){
        dbtSpeicher = kern.getDatenbankTreiberPfad();
        jTextFieldDBT.setText(dbtSpeicher);
    }
    
    /**
     * The result is kept in exSpeicher. During aktualisiere the field is overwritten right after
     * by the kern's saved export path, so the computed folder is shown only when the field is
     * refilled on focus loss.
     */
    private void findeExportOrdner(){
        // The directory of the resource URL is used when it is a plain file location. Otherwise,
        // for example inside an archive, the working directory is used.
        exSpeicher = System.getProperty("user.dir");
        java.net.URL ort = getClass().getResource("");
        if (ort != null && "file".equals(ort.getProtocol())){
            try {
                // If converting the URL to a file fails, the exception is dropped and the working
                // directory stays as the result.
                exSpeicher = new java.io.File(ort.toURI()).getPath();
            } catch (Exception e) {
            }
        }
        jTextFieldEx.setText(exSpeicher);
    }
    
    /**
     * Hides the dialog, then clears the singleton so getInstance rebuilds it, then disposes the
     * dialog and the hidden JFrame created as its owner in the constructor.
     */
    private void closeWindow(){
        this.setVisible(false);
        instance = null;
        dispose();
        getOwner().dispose();
    }
    
    
    /**
     * Fills the widgets from the kern in one pass. The kern stores negative flags ("don't use
     * colours", "warnings off"), so each checkbox shows the inverse. For example, isWarnungenAus()
     * true leaves the safety-prompt box unticked.
     */
    private void aktualisiere(){
        findeDatenbankTreiber();
        findeExportOrdner();
        findeDatenbankPfad();
        jTextFieldDBName.setText(kern.getDatenbankName());
        jTextFieldDBUser.setText(kern.getDatenbankUserName());
        
        // Overrides the folder that findeExportOrdner just wrote, so the saved export path is what
        // the user sees.
        jTextFieldEx.setText(kern.getStandardExportPfad());
        jCheckBoxVorschlaege.setSelected(!kern.isFarbenNichtBenutzen());
        jCheckBoxVorschlaege2.setSelected(!kern.isWarnungenAus());
        
        // The kern's look-and-feel value is used directly as a combo index. JComboBox rejects
        // indexes past the four entries (0 to 3) or below -1.
        jComboBox1.setSelectedIndex(kern.getLaf());
        datenBankSynchron=kern.isDatenBankSynchron();
    }
    
    /**
     * Reads every widget, inverts the two checkboxes back into the kern's negative flags, and
     * passes the open semester and datenBankSynchron through unchanged. The field values are not
     * checked here; Save is only reachable when its button is enabled or through Enter with it
     * enabled.
     */
    private void erstelleObjekt(){
        okayGedrueckt = true;
        String datenbankPfad = jTextFieldDB.getText();
        String datenbankTreiber = jTextFieldDBT.getText();
        String exportPfad = jTextFieldEx.getText();
        String benutzer = jTextFieldDBUser.getText();
        String passwort = jTextFieldDBPasswort.getText();
        String datenbankName = jTextFieldDBName.getText();
        
        boolean vorschlaege = jCheckBoxVorschlaege.isSelected();
        boolean warnungen = jCheckBoxVorschlaege2.isSelected();
        
        int laf = jComboBox1.getSelectedIndex();
        
        kern.setOptionen(!warnungen, !vorschlaege, datenbankPfad, datenbankName, benutzer, passwort, datenbankTreiber, laf,
                         kern.getOffenesSemester(), exportPfad,datenBankSynchron);
        
        closeWindow();
    }
    
// Implementation des Interfaces ============================================================
    public void fieldActionPerformed(){
        // Enter in a field saves only while Save is enabled, so Enter does nothing while a field
        // shows red.
        if(jButtonSpeichern.isEnabled()){
            erstelleObjekt();//speichert die Einstellungen
            closeWindow();
        }
    }
    /**
     * Refills a field left empty with the kern's stored value for that field. The password field
     * is not in the chain, so it stays empty. Selecting all afterwards lets the next keystroke
     * replace the restored text.
     */
    public void fieldEmpty(JTextField tf){
        if (tf.equals(jTextFieldDB)){
            tf.setText(kern.getDatenbankPfad());
        } else if (tf.equals(jTextFieldDBName)){
            tf.setText(kern.getDatenbankName());
        }else if (tf.equals(jTextFieldDBT)){
            tf.setText(kern.getDatenbankTreiberPfad());
        }else if (tf.equals(jTextFieldDBUser)){
            tf.setText(kern.getDatenbankUserName());
        } else if (tf.equals(jTextFieldEx)){
            tf.setText(kern.getStandardExportPfad());
        }
        tf.selectAll();
    }
    /**
     * Re-enables Save as soon as a field has text, without checking the other fields.
     */
    public void fieldNotEmpty(JTextField tf){
        jButtonSpeichern.setEnabled(true);
    }
    /**
     * Escape closes without saving, so okayGedrueckt stays false.
     */
    public void fieldESCPerformed(){
        closeWindow();
    }
    /**
     * Arrow, plus, end and spinner callbacks from the shared field interface have no use in this
     * dialog and do nothing.
     */
    public void fieldLinksPerformed(){
    }
    public void fieldRechtsPerformed(){
    }
    public void fieldPlusPerformed(){
    }
    public void getEnde(){
    }
    public void spinnerLeer(javax.swing.JSpinner spinner){
        
    }
}
