/*
 * Builds a non-modal Swing dialog that edits one Reihe: its name and the student groups it belongs
 * to, shown as a column of checkboxes made from every group StudentenGruppenVerwalter returns.
 * leseObjekt copies a Reihe into the name field and ticks the matching boxes, while erstelleObjekt
 * reads the form back into a clone, stamps the current semester and passes old and new to
 * KurseVerwalter.modifyReihe before notifying the main window. The arrow buttons and their
 * keyboard counterparts save the shown row and then load its neighbour from the main window, so
 * several rows can be edited without reopening. getInstance keeps a static reference and closes
 * the dialog it handed out before building a new one, and the TextFeldSchnittstelle callbacks from
 * the name field switch the save and arrow buttons on and off.
 */
package obletia.ui.fenster;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

import obletia.data.DatenBankAusnahme;
import obletia.data.KurseVerwalter;
import obletia.data.Reihe;
import obletia.data.SemesterVerwalter;
import obletia.data.StudentenGruppe;
import obletia.data.StudentenGruppenVerwalter;
import obletia.ui.hauptfenster.OBLETIA_Hauptfenster;


public class ReiheAendern extends JDialog implements TextFeldSchnittstelle {
     
    /**
     * One checkbox per student group, in the same order as gruppenAuswahl; index y in both arrays
     * refers to the same group.
     */
    private        JCheckBox[]        reiheChecks;
    /**
     * Snapshot of all student groups taken when the checkboxes were built; erstelleObjekt and the
     * info popup read groups from here, not from a fresh query.
     */
    private        Object[]           gruppenAuswahl;
    private        OBLETIA_Hauptfenster hauptfenster;
    /**
     * Last non-empty name known for the field, taken when the field gains focus or a row is
     * loaded; fieldEmpty uses it to restore the text.
     */
    private        String             speicher = "";
    /**
     * The Reihe currently shown; replaced by leseObjekt whenever the arrows move to another row.
     */
    private        Reihe              reihe    = null;
    /**
     * Dialog last returned by getInstance; reset to null by closeWindow only, not by closeDialog.
     */
    private        static ReiheAendern instance = null;
    
    private javax.swing.JTextField                           jTextFieldName;
    private javax.swing.JButton jButtonVer;
    private javax.swing.JScrollPane                          jScrollPane1;
    private javax.swing.JButton                              jButtonHilfe;
    private javax.swing.JButton                              jButtonHinzu;
    private javax.swing.JButton                              jButtonVor;
    private javax.swing.JLabel                               jLabelSperr;
    private javax.swing.JButton                              jButtonSpeichern;
    private javax.swing.JButton                              jButtonZurueck;
    private javax.swing.JButton                              jButtonAbbrechen;
    private javax.swing.JLabel                               jLabelName;
    
    /**
     * Always returns a freshly built dialog: closeWindow sets instance to null, so the second test
     * is true whenever the first branch ran.
     */
    public static ReiheAendern getInstance(JFrame hauptfenster,Reihe object) {
    	if(instance != null) {
    		instance.closeWindow();
    	}
		if(instance == null) {
    	    instance = new ReiheAendern(hauptfenster,object);
    	}
    	return instance;
    }
    
    /**
     * Only a OBLETIA_Hauptfenster gets a built dialog. Any other frame leaves every component null
     * and shows a FensterWarnung instead.
     */
    public ReiheAendern(JFrame hFenster, Reihe obj) {
        // false makes the dialog non-modal, so the main window stays usable while it is open.
        super(hFenster,false);
        if(hFenster instanceof OBLETIA_Hauptfenster) {
            hauptfenster =(OBLETIA_Hauptfenster)hFenster;
            // initComponents must run first, because leseObjekt writes to the text field and to
            // reiheChecks, which it creates.
            initComponents();
            reihe = obj;
            leseObjekt(obj);
        }
        else {
            new FensterWarnung("OBLETIA_Hauptfenster nicht gefunden");
        }
    } 	

    private void initComponents() {
        jLabelName        = new JLabel();
        jLabelSperr       = new JLabel();
        jButtonSpeichern  = new JButton();
        jButtonAbbrechen  = new JButton();
        // EingabeName gets this dialog as its TextFeldSchnittstelle, so its empty, Enter, Escape
        // and arrow events come back to the field* methods below.
        jTextFieldName    = new EingabeName(this,"Name der Veranstaltungsreihe\netwa Analysis I oder Sopra.");
        ((EingabeName)jTextFieldName).setMaxLaenge(255);
        jScrollPane1      = new JScrollPane();
        jButtonZurueck    = new MyJButton();
        jButtonHilfe      = new MyJButton();
        jButtonHinzu      = new MyJButton();
        jButtonVor        = new MyJButton();
        jButtonVer  	  = new javax.swing.JButton();
        
        // With no layout manager every component is placed only by its setBounds call; a component
        // without bounds would not be visible.
        getContentPane().setLayout(null);       
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("VeranstaltungsReihe bearbeiten");
        setFont(new Font("Arial",Font.PLAIN,10));
        setResizable(false);
        // Closing through the window frame hides and disposes the dialog but leaves instance set;
        // the next getInstance call closes that old dialog before making a new one.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt){
                closeDialog(evt);}});
                
        jLabelName.setFont(new Font("Arial",Font.BOLD,12));
        jLabelName.setText("Name *");
        getContentPane().add(jLabelName);
        jLabelName.setBounds(15,10,180,15);
        
        jLabelSperr.setFont(new Font("Arial",Font.BOLD,12));
        jLabelSperr.setText("Studentengruppe");
        getContentPane().add(jLabelSperr);
        jLabelSperr.setBounds(15,50,180,15);
        
        jButtonSpeichern.setFont(new Font("Arial",Font.BOLD,12));
        jButtonSpeichern.setText("Aendern");
        jButtonSpeichern.setToolTipText("Speichert Aenderungen ab \nund schliesst das Fenster\n[ENTER]");
        jButtonSpeichern.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){
                jButtonSpeichernActionPerformed(evt); }});
        getContentPane().add(jButtonSpeichern);
        jButtonSpeichern.setBounds(210,230,110,25);
        
        jButtonAbbrechen.setFont(new Font("Arial",Font.BOLD,12));
        jButtonAbbrechen.setText("Abbrechen");
        jButtonAbbrechen.setToolTipText("Schliesst das Fenster\nohne zu speichern\n[ESCAPE]");
        jButtonAbbrechen.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){
                jButtonAbbrechenActionPerformed(evt); }});
        getContentPane().add(jButtonAbbrechen);
        jButtonAbbrechen.setBounds(330,230,110,25);
        
        jTextFieldName.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
        jTextFieldName.setToolTipText("Name der Veranstaltungsreihe\netwa Analysis I oder Sopra.");
        jTextFieldName.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt){
                jTextFieldFocusGained(evt);}});
        jTextFieldName.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt){
                jTextFieldNameKeyReleased(evt); }});
        getContentPane().add(jTextFieldName);
        jTextFieldName.setBounds(210,10,230, 19);
        
        jScrollPane1.setBackground(new java.awt.Color(255, 255, 255));
        jScrollPane1.setBorder(new javax.swing.border.EtchedBorder());
        jScrollPane1.setToolTipText("Fuer diese Studiengaenge ist diese Vorlesung wichtig");
        jScrollPane1.setViewportBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(210, 130));
        // Builds the checkboxes and fills reiheChecks and gruppenAuswahl; the constructor's later
        // leseObjekt call relies on both existing.
        jScrollPane1.setViewportView(setViewPortView());
        getContentPane().add(jScrollPane1);
        jScrollPane1.setBounds(210,50,230,140);
        
        jButtonZurueck.setFont(new Font("Arial", Font.BOLD, 12));
        jButtonZurueck.setIcon(new ImageIcon(getClass().
        getResource("/obletia/ui/fenster/icons/zurueckEnabled.gif")));
        jButtonZurueck.setToolTipText(
            "Speichert die Aenderungen und springt\nzur vorherigen Veranstaltungsreihe\n[STRG + ALT + Pfeiltaste Links]");
        jButtonZurueck.setBorder(new javax.swing.border.MatteBorder(
        new Insets(1, 1, 1, 0), 
        new java.awt.Color(153, 153, 153)));
        jButtonZurueck.setMargin(new Insets(0, 0, 0, 0));
        jButtonZurueck.setPressedIcon(new ImageIcon(getClass().getResource(
            "/obletia/ui/fenster/icons/" + "zurueckPressed.gif" )));
        jButtonZurueck.setRolloverIcon(new ImageIcon(getClass().getResource(
            "/obletia/ui/fenster/icons/zurueckRollover.gif")));
        jButtonZurueck.setRolloverSelectedIcon(new ImageIcon(getClass().getResource(
            "/obletia/ui/fenster/icons/zurueckPressed.gif")));
        jButtonZurueck.setSelectedIcon(new ImageIcon(getClass().getResource(
            "/obletia/ui/fenster/icons/zurueckRollover.gif")));
        jButtonZurueck.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt){
                jButtonZurueckActionPerformed(evt);}});
        getContentPane().add(jButtonZurueck);
        jButtonZurueck.setBounds(15,230,25,25);
        
        jButtonHilfe.setFont(new Font("Arial", Font.BOLD, 12));
        jButtonHilfe.setIcon(new ImageIcon(getClass().
        getResource("/obletia/ui/fenster/icons/hilfeEnabled.gif")));
        jButtonHilfe.setToolTipText("Ruft die Hilfe auf");
        jButtonHilfe.setMargin(new Insets(0, 0, 0, 0));
        jButtonHilfe.setPressedIcon(new ImageIcon(getClass().getResource(
            "/obletia/ui/fenster/icons/" + "hilfePressed.gif" )));
        jButtonHilfe.setRolloverIcon(new ImageIcon(getClass().getResource(
            "/obletia/ui/fenster/icons/hilfeRollover.gif")));
        jButtonHilfe.setRolloverSelectedIcon(new ImageIcon(getClass().getResource(
            "/obletia/ui/fenster/icons/hilfePressed.gif")));
        jButtonHilfe.setSelectedIcon(new ImageIcon(getClass().getResource(
            "/obletia/ui/fenster/icons/hilfeRollover.gif")));
        jButtonHilfe.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt){
                jButtonHilfeActionPerformed(evt); }});
        getContentPane().add(jButtonHilfe);
        jButtonHilfe.setBounds(170,230,25,25);
        
        jButtonHinzu.setFont(new Font("Arial", Font.BOLD, 12));
        jButtonHinzu.setIcon(new ImageIcon(getClass().
        getResource("/obletia/ui/fenster/icons/hinzuEnabled.gif")));
        // The add button is shown but disabled for good, since this dialog only changes an
        // existing Reihe.
        jButtonHinzu.setToolTipText("Im Aendern-Modus \nnicht verfuegbar");
        jButtonHinzu.setAlignmentX(0.5f);
        jButtonHinzu.setMargin(new Insets(0, 0, 0, 0));
        jButtonHinzu.setPressedIcon(new ImageIcon(getClass().getResource(
            "/obletia/ui/fenster/icons/" + "hinzuPressed.gif" )));
        jButtonHinzu.setRolloverIcon(new ImageIcon(getClass().getResource(
            "/obletia/ui/fenster/icons/hinzuRollover.gif")));
        jButtonHinzu.setRolloverSelectedIcon(new ImageIcon(getClass().getResource(
            "/obletia/ui/fenster/icons/hinzuPressed.gif")));
        jButtonHinzu.setSelectedIcon(new ImageIcon(getClass().getResource(
            "/obletia/ui/fenster/icons/hinzuRollover.gif")));
        jButtonHinzu.setEnabled(false);
        getContentPane().add(jButtonHinzu);
        jButtonHinzu.setBounds(80,230,25,25);
        
        jButtonVor.setFont(new Font("Arial", Font.BOLD, 12));
        jButtonVor.setIcon(new ImageIcon(getClass().
        getResource("/obletia/ui/fenster/icons/vorEnabled.gif")));
        jButtonVor.setToolTipText(
            "Speichert die Aenderungen und springt \nzur naechsten Veranstaltungsreihe\n[STRG + ALT + Pfeiltaste Rechts]");
        jButtonVor.setBorder(new javax.swing.border.MatteBorder(
        new Insets(1, 0, 1, 1), 
        new java.awt.Color(153, 153, 153)));
        jButtonVor.setMargin(new Insets(0, 0, 0, 0));
        jButtonVor.setPressedIcon(new ImageIcon(getClass().getResource(
            "/obletia/ui/fenster/icons/" + "vorPressed.gif" )));
        jButtonVor.setRolloverIcon(new ImageIcon(getClass().getResource(
            "/obletia/ui/fenster/icons/vorRollover.gif")));
        jButtonVor.setRolloverSelectedIcon(new ImageIcon(getClass().getResource(
            "/obletia/ui/fenster/icons/vorPressed.gif")));
        jButtonVor.setSelectedIcon(new ImageIcon(getClass().getResource(
            "/obletia/ui/fenster/icons/vorRollover.gif")));
        jButtonVor.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt){
                jButtonVorActionPerformed(evt); }});
        getContentPane().add(jButtonVor);
        jButtonVor.setBounds(40,230,25,25);
        
        jButtonVer.setIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/infoEnable.gif")));
        jButtonVer.setToolTipText("Information zur gew\u00e4hlten \nStudentengruppe anzeigen");
        jButtonVer.setBorderPainted(false);
        jButtonVer.setDisabledIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/infoDisable.gif")));
        jButtonVer.setMargin(new Insets(0, 0, 0, 0));
        jButtonVer.setRolloverIcon(new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/infoRollover.gif")));
        jButtonVer.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonVerActionPerformed(evt);
            }
        });
        getContentPane().add(jButtonVer);
        jButtonVer.setBounds(190,170,20, 20);
      
        // pack runs before the fixed size is applied, so the final size is always 460 by 300.
        pack();
        Dimension screenSize = (Toolkit.getDefaultToolkit()).getScreenSize();
        setSize(new Dimension(460,300));
        // Centres the dialog; on a 1920 by 1080 screen it lands at x = (1920 - 460) / 2 = 730 and
        // y = (1080 - 300) / 2 = 390.
        setLocation((screenSize.width - 460)/2,(screenSize.height - 300)/2);
    }

    /**
     * Opens a popup at the info button listing every group in gruppenAuswahl, ticked or not;
     * choosing one shows its FensterObjektInformation.
     */
    private void jButtonVerActionPerformed(java.awt.event.ActionEvent evt) {
        StudentenGruppe[]            gruppen;
        JMenuItem[]                  menuItems;
        JPopupMenu                   jPopupMenu;

        Object[] alleGruppen = gruppenAuswahl;
        // gruppen has exactly one slot per checkbox, and gruppenAuswahl has the same length
        // because both were filled together in setViewPortView.
        gruppen = new StudentenGruppe[getAnzahlAlleGruppen()];
        int i = 0;
        for (int y = 0;y < reiheChecks.length;y++) {
            gruppen[i++] = ((StudentenGruppe)alleGruppen[y]);
        }            
        jPopupMenu = new JPopupMenu();
        menuItems = new JMenuItem[gruppen.length];
        for (int x = 0;x < menuItems.length;x++) {
            // The group is copied into a final local so each anonymous listener keeps its own
            // group rather than the loop variable.
            final StudentenGruppe gruppe = gruppen[x];
            menuItems[x] = new JMenuItem(gruppe.toString());
            menuItems[x].addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    new FensterObjektInformation(gruppe,true).
                    show(getThis(), jButtonVer.getX(), jButtonVer.getY()); }});
            jPopupMenu.add(menuItems[x]);
        }    
        // With no groups at all, a placeholder label keeps the popup from opening empty.
        if(menuItems.length == 0) {
            jPopupMenu.add(new JLabel("- leere Auswahl -"));
        }   
        jPopupMenu.show(getThis(), jButtonVer.getX(), jButtonVer.getY());
    }
    
    private void jTextFieldNameKeyReleased(KeyEvent evt) {
        findeKuerzel();
    }
    
    private void jButtonHilfeActionPerformed(ActionEvent evt) {
        FensterHilfe.getInstance().getSeite(17);
    }
    
    /**
     * Looks up the next row before saving, so the neighbour is found from the row as it was before
     * modifyReihe; if there is none the current row is reloaded, which refreshes the form after
     * the save.
     */
    private void jButtonVorActionPerformed(ActionEvent evt) {
        Reihe naechsteReihe = (Reihe)hauptfenster.nextObject(reihe);    
        erstelleObjekt();
        if(naechsteReihe!=null) {
            leseObjekt(naechsteReihe);
        }
        else {
            leseObjekt(reihe);
        }
    }
    
    /**
     * Same steps as the forward button, but with previousObject: look up, save, then load the
     * neighbour or reload the current row.
     */
    private void jButtonZurueckActionPerformed(ActionEvent evt) {
        Reihe naechsteReihe = (Reihe)hauptfenster.previousObject(reihe);
        erstelleObjekt();
        if(naechsteReihe!=null) {
            leseObjekt(naechsteReihe);
        }
        else {
            leseObjekt(reihe);
        }
    }
    
    /**
     * Remembers the text present on entry, so fieldEmpty can put it back if the user clears the
     * field, and selects it all so typing replaces it.
     */
    private void jTextFieldFocusGained(FocusEvent evt) {
        JTextField feld = (JTextField)evt.getSource();
        speicher = feld.getText();     
        feld.selectAll();
    }
    
    private void jButtonAbbrechenActionPerformed(ActionEvent evt) {
        this.closeWindow();
    }
    
    private void jButtonSpeichernActionPerformed(ActionEvent evt) {
        erstelleObjekt();
        this.closeWindow();
    }
    
    private void closeDialog(WindowEvent evt) {
        setVisible(false);
        dispose();
    }
    
    /**
     * Clones the shown Reihe, writes the form into the clone and passes original and clone to
     * KurseVerwalter; the current semester is always set, replacing whatever the row had.
     */
    private void erstelleObjekt() {
        StudentenGruppe[]    studGruppen;
        Reihe                reiheAendern = (Reihe)reihe.clone();

        String name = jTextFieldName.getText();
        int i = 0;
        // The array is sized by a separate count pass so it holds exactly the ticked groups with
        // no null slots; with three boxes and the first and third ticked it has length 2.
        studGruppen = new StudentenGruppe[getAnzahlAusgewaehlterGruppen()];
        Object[] alleGruppen = gruppenAuswahl;
        
        // Checkbox y stands for alleGruppen[y], the list from which setViewPortView built the
        // checkboxes, even if groups were added or deleted since.
        for (int y = 0;y < reiheChecks.length;y++) {
            if(reiheChecks[y].isSelected()) {
                studGruppen[i++] = ((StudentenGruppe)alleGruppen[y]);
            }
        }            
        
        try {
            reiheAendern.setBezeichnung(name);
            reiheAendern.setStudentenGruppen(studGruppen);
            reiheAendern.setSemester(SemesterVerwalter.getInstance().getAktuellesSemester());
            KurseVerwalter.getInstance().modifyReihe(reihe, reiheAendern);
            hauptfenster.aendern(reihe,reihe);
        }
        catch (DatenBankAusnahme err) {
        }       
    }
    
    /**
     * Loads a Reihe into the form and makes it the current row; both the name and speicher take
     * its Bezeichnung.
     */
    private void leseObjekt(Reihe obj) {
        reihe = obj;
        speicher = obj.getBezeichnung();
        jTextFieldName.setText(obj.getBezeichnung());
        // Clears every box first, so ticks from a previously shown row never carry over.
        for (int x=0;x<reiheChecks.length;x++) {
            reiheChecks[x].setSelected(false);
        }           
        Object[] gruppe = obj.getStudentenGruppen();
        StudentenGruppe[] gruppen = new StudentenGruppe[gruppe.length];
        for (int x=0;x<gruppe.length;x++) {
            gruppen[x] = (StudentenGruppe)gruppe[x];
        }
        // Boxes are matched to the row's groups by comparing the box label with the group's
        // toString, so two groups sharing a name are both ticked when either belongs to the row.
        for (int i = 0;i < reiheChecks.length;i++) {
            for (int j = 0;j < gruppen.length;j++) {
                if(reiheChecks[i].getText().equals(gruppen[j].toString())) {
                    reiheChecks[i].setSelected(true);
                }
            }
        }
        // Moving focus to the name field fires its focus listener, which updates speicher again
        // and selects the whole name.
        jTextFieldName.grabFocus();
    }    
    
    private void findeKuerzel() {
        String name = jTextFieldName.getText();
        int kuerLange = name.length();
        if(kuerLange >= 8) {
            kuerLange = 8;
        }        
        String kuerzel = name.subSequence(0,kuerLange).toString();
    }    
    
    /**
     * Clearing instance lets getInstance build a new dialog next time; Abbrechen, Escape, Enter
     * and the save button all close this way.
     */
    private void closeWindow() {
    	this.setVisible(false);
    	instance=null;
        dispose();
    }    
    
    /**
     * Queries all student groups once and creates one checkbox per group, labelled by toString and
     * stacked top to bottom in a white panel for the scroll pane.
     */
    private JPanel setViewPortView() {
        JPanel view = new JPanel();
        Object[] alleGruppen =StudentenGruppenVerwalter.getInstance().getStudentenGruppen();
        gruppenAuswahl = alleGruppen;
        reiheChecks = new MyJCheckBox[alleGruppen.length];
        for (int x = 0;x < alleGruppen.length;x++) {
            // MyJCheckBox gets this dialog, which lets the checkboxes reach the dialog's
            // callbacks.
            reiheChecks[x] = new MyJCheckBox(this);
            reiheChecks[x].setText(((StudentenGruppe)alleGruppen[x]).toString());
        }
        view.setLayout(new javax.swing.BoxLayout(view, javax.swing.BoxLayout.Y_AXIS));
        for (int y = 0;y < reiheChecks.length;y++) {
            reiheChecks[y].setBackground(java.awt.Color.white);
            view.add(reiheChecks[y]);
        }        
        view.setBackground(java.awt.Color.white);
        return view;
    }
    
    /**
     * Counts ticked boxes; erstelleObjekt uses the result to size its array before filling it.
     */
    private int getAnzahlAusgewaehlterGruppen() {
        int i = 0;
        for (int x = 0;x < reiheChecks.length;x++) {
            if(reiheChecks[x].isSelected()) {
                i++;
            }
        }
        return i;
    }
    
    private int getAnzahlAlleGruppen() {
        return reiheChecks.length;
    }
    
    /**
     * Called when the name field becomes empty: with no earlier name to restore, saving and moving
     * are switched off; otherwise the last name is put back and selected.
     */
    public void fieldEmpty(JTextField feld){
        if(speicher.equals("")){
            jButtonSpeichern.setEnabled(false);
            jButtonVor.setEnabled(false);
            jButtonZurueck.setEnabled(false);
        }      
        else{
            feld.setText(speicher);
            feld.selectAll();
        }
    }
    
    /**
     * Switches saving and moving back on once the name field holds text; an empty field leaves
     * them as they were.
     */
    public void fieldNotEmpty(JTextField feld) {
        if(!(jTextFieldName.getText()).equals("")) {
            jButtonSpeichern.setEnabled(true);
            jButtonVor.setEnabled(true);
            jButtonZurueck.setEnabled(true);
        }
    }
    
    public void spinnerLeer(JSpinner feld) {}
    
    /**
     * Enter in the field saves and closes only while the save button is enabled, which keeps an
     * empty name from being saved this way.
     */
    public void fieldActionPerformed(){
        if(jButtonSpeichern.isEnabled()){
            erstelleObjekt();
            this.closeWindow();
        }
    }
    
    public void fieldESCPerformed(){
        this.closeWindow();
    }    
    
    /**
     * Returns the dialog itself for the anonymous listeners, where this would mean the listener
     * object.
     */
    public JDialog getThis() {
        return this;
    } 

    /**
     * The add shortcut does nothing here, matching the permanently disabled add button.
     */
    public void fieldPlusPerformed() {}

    /**
     * Keyboard form of the back button, with the same look-up, save and load order.
     */
    public void fieldLinksPerformed() {
        Reihe naechsteReihe = (Reihe)hauptfenster.previousObject(reihe);
        erstelleObjekt();
        if(naechsteReihe!=null) {
            leseObjekt(naechsteReihe);
        }
        else {
            leseObjekt(reihe);
        }
    }

    /**
     * Keyboard form of the forward button: the next row is fetched before the save, and the
     * current row is reloaded when there is no next one.
     */
    public void fieldRechtsPerformed() {
        Reihe naechsteReihe = (Reihe)hauptfenster.nextObject(reihe);
        erstelleObjekt();
        if(naechsteReihe!=null) {
            leseObjekt(naechsteReihe);
        }
        else {
            leseObjekt(reihe);
        }
    }
}
