/*
 * A non-modal Swing dialog edits the description and done flag of one task and keeps at most one
 * open copy through getInstance. leseObjekt loads a task into the name field and checkbox.
 * erstelleObjekt writes those fields into a clone of the current task and passes the old and new
 * task to the task manager and the main window. Save, Enter, Cancel, Escape and the window close
 * button all end in closeWindow, which clears the static instance. The previous and next actions
 * save first and then load the neighbouring task that the main window returns.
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

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.border.MatteBorder;

import obletia.data.Aufgabe;
import obletia.data.AufgabenVerwalter;
import obletia.data.SemesterVerwalter;
import obletia.ui.hauptfenster.OBLETIA_Hauptfenster;

public class AufgabeAendern extends JDialog implements
      TextFeldSchnittstelle
{
   //----------------------------------------------------------------------------
   // Eigenschaften
   //----------------------------------------------------------------------------
   private OBLETIA_Hauptfenster hauptfenster;
   /**
    * The task shown in the fields. leseObjekt replaces it on every navigation step, so saves
    * always target the task currently displayed. It stays null when the parent is not the main
    * window.
    */
   private Aufgabe     aufgabe;
   /**
    * The last name text known to be valid. Focus gain and leseObjekt set it, and fieldEmpty either
    * restores it or, while it is still empty, disables saving and navigation.
    */
   private String      speicher = "";


   //----------------------------------------------------------------------------
   // Konstruktion
   //----------------------------------------------------------------------------
   private static AufgabeAendern instance;
   /**
    * closeWindow sets instance to null, so the second check always passes after the first. Each
    * call therefore builds a new dialog for the given task: calling with task A and then task B
    * hides and disposes the A dialog before the B dialog is created.
    */
   public static AufgabeAendern getInstance( JFrame parent, Aufgabe aufgabe )
   {
      if ( instance != null )
         instance.closeWindow();

      if ( instance == null )
         instance = new AufgabeAendern( parent, aufgabe );

      return instance;
   }


   /**
    * Returns the task currently loaded, which differs from the constructor argument after previous
    * or next has been used.
    */
   public Aufgabe getAufgabe()
   {
      return aufgabe;
   }


   /**
    * The dialog is non-modal. Saving and navigation go through the main window, so only a
    * OBLETIA_Hauptfenster parent gets components and a task. Any other parent only shows a warning.
    */
   public AufgabeAendern( JFrame parent, Aufgabe aufgabe )
   {
      super( parent, false );

      if ( parent instanceof OBLETIA_Hauptfenster )
      {
         hauptfenster = (OBLETIA_Hauptfenster)parent;

         // Must run before leseObjekt, because leseObjekt writes into the text field and checkbox
         // created here.
         initComponents();

         this.aufgabe = aufgabe;

         leseObjekt( aufgabe );
      }
      else
         new FensterWarnung( "OBLETIA_Hauptfenster nicht gefunden" );
   }


   private void initComponents()
   {
      jLabelName           = new JLabel();
      // The text field and the checkbox receive this dialog, which implements
      // TextFeldSchnittstelle, so their events come back through fieldEmpty, fieldNotEmpty and the
      // field...Performed methods below. Names are capped at 255 characters.
      jTextFieldName       = new EingabeName( this, "" );
      ((EingabeName)jTextFieldName).setMaxLaenge( 255 );
      jButtonAbbrechen     = new MyJButton();
      jButtonSpeichern     = new MyJButton();
      jButtonHinzu         = new MyJButton();
      jButtonVor           = new MyJButton();
      jButtonZurueck       = new MyJButton();
      jButtonHilfe         = new MyJButton();
      jCheckBoxErledigt    = new MyJCheckBox( this );

      // With no layout manager, every component needs the explicit setBounds call that follows its
      // add; without it the component would have no size and would not show.
      getContentPane().setLayout( null );

      setDefaultCloseOperation( JDialog.DISPOSE_ON_CLOSE );

      setTitle( "Aufgabe bearbeiten" );
      setFont( new Font( "Arial", Font.PLAIN, 10 ) );
      setResizable( false );

      // Routes the close button through closeWindow so the static instance is cleared. Otherwise
      // getInstance would keep holding a disposed dialog.
      addWindowListener( new WindowAdapter()
      {
         public void windowClosing( WindowEvent evt )
         {
            closeDialog( evt );
         }
      });


      //----------------------------------------------------------------------------
      // Component
      //----------------------------------------------------------------------------
      jLabelName.setFont( new Font( "Arial", Font.BOLD, 12 ) );
      jLabelName.setText( "Name *" );
      jLabelName.setToolTipText( "" );
      getContentPane().add( jLabelName );
      jLabelName.setBounds( 15, 10, 180, 15 );

      jTextFieldName.setFont( new Font( "Arial", Font.PLAIN, 12 ) );
      jTextFieldName.setToolTipText( "Beschreibung, Inhalt,\nErkl\u00e4rung, ... der Aufgabe." );

      // On focus gain the current text is stored in speicher and selected. On focus loss a name
      // made only of spaces is emptied.
      jTextFieldName.addFocusListener( new FocusAdapter()
      {
         public void focusGained( FocusEvent evt )
         {
            jTextFieldNameFocusGained( evt );
         }

         public void focusLost(FocusEvent evt )
         {
            jTextFieldNameFocusLost( evt );
         }
      });

      getContentPane().add( jTextFieldName );
      jTextFieldName.setBounds( 210, 10, 230, 19 );

      jButtonAbbrechen.setFont( new Font( "Arial", Font.BOLD, 12 ) );
      jButtonAbbrechen.setText( "Abbrechen" );
      jButtonAbbrechen.setToolTipText( "Schliesst das Fenster, \nohne zu speichern.\n[ESCAPE]" );
      jButtonAbbrechen.addActionListener( new ActionListener()
      {
         public void actionPerformed( ActionEvent evt )
         {
            jButtonAbbrechenActionPerformed( evt );
         }
      });

      getContentPane().add( jButtonAbbrechen );
      jButtonAbbrechen.setBounds( 330, 100, 110, 25 );

      jButtonSpeichern.setFont( new Font( "Arial", Font.BOLD, 12 ) );
      jButtonSpeichern.setText( "\u00c4ndern" );
      jButtonSpeichern.setToolTipText( "Speichert die Aufgabe \nund schliesst das Fenster.\n[ENTER]" );
      jButtonSpeichern.addActionListener( new ActionListener()
      {
         public void actionPerformed( ActionEvent evt )
         {
            jButtonSpeichernActionPerformed( evt );
         }
      });

      getContentPane().add( jButtonSpeichern );
      jButtonSpeichern.setBounds( 210, 100, 110, 25 );

      jButtonHinzu.setFont( new Font( "Arial", Font.BOLD, 12 ) );
      jButtonHinzu.setIcon( new ImageIcon( getClass().getResource( "/obletia/ui/fenster/icons/hinzuEnabled.gif" ) ) );
      jButtonHinzu.setToolTipText( "Im \u00c4ndern-Modus \nnicht verf\u00fcgbar" );
      jButtonHinzu.setAlignmentX( 0.5F );
      jButtonHinzu.setMargin( new Insets( 0, 0, 0, 0 ) );
      jButtonHinzu.setPressedIcon( new ImageIcon( getClass().getResource( "/obletia/ui/fenster/icons/hinzuPressed.gif" ) ) );
      jButtonHinzu.setRolloverIcon( new ImageIcon( getClass().getResource( "/obletia/ui/fenster/icons/hinzuRollover.gif" ) ) );
      jButtonHinzu.setRolloverSelectedIcon( new ImageIcon( getClass().getResource( "/obletia/ui/fenster/icons/hinzuPressed.gif" ) ) );
      jButtonHinzu.setSelectedIcon( new ImageIcon( getClass().getResource( "/obletia/ui/fenster/icons/hinzuRollover.gif" ) ) );
      // Adding is not offered while editing. fieldPlusPerformed is empty for the same reason.
      jButtonHinzu.setEnabled( false );
      getContentPane().add( jButtonHinzu );
      jButtonHinzu.setBounds( 80, 100, 25, 25 );

      jButtonVor.setFont( new Font( "Arial", Font.BOLD, 12 ) );
      jButtonVor.setIcon( new ImageIcon( getClass().getResource( "/obletia/ui/fenster/icons/vorEnabled.gif" ) ) );
      jButtonVor.setToolTipText( "Speichert die \u00c4nderungen und \nspringt zur n\u00e4chsten Aufgabe.\n[STRG + ALT + Pfeiltaste Rechts]" );
      // Vor has no left border edge and Zurueck has no right edge. Placed at x 15 and x 40 with
      // width 25 (15 + 25 = 40), the two buttons touch and read as one joined pair.
      jButtonVor.setBorder( new MatteBorder( new Insets( 1, 0, 1, 1 ), new Color( 153, 153, 153 ) ) );
      jButtonVor.setMargin( new Insets( 0, 0, 0, 0 ) );
      jButtonVor.setPressedIcon( new ImageIcon( getClass().getResource( "/obletia/ui/fenster/icons/vorPressed.gif" ) ) );
      jButtonVor.setRolloverIcon( new ImageIcon( getClass().getResource( "/obletia/ui/fenster/icons/vorRollover.gif" ) ) );
      jButtonVor.setRolloverSelectedIcon( new ImageIcon( getClass().getResource( "/obletia/ui/fenster/icons/vorPressed.gif" ) ) );
      jButtonVor.setSelectedIcon( new ImageIcon( getClass().getResource( "/obletia/ui/fenster/icons/vorRollover.gif" ) ) );
      jButtonVor.addActionListener( new ActionListener()
      {
         public void actionPerformed( ActionEvent evt )
         {
            jButtonVorActionPerformed( evt );
         }
      });

      getContentPane().add( jButtonVor );
      jButtonVor.setBounds( 40, 100, 25, 25 );

      jButtonZurueck.setFont( new Font( "Arial", Font.BOLD, 12 ) );
      jButtonZurueck.setIcon( new ImageIcon( getClass().getResource( "/obletia/ui/fenster/icons/zurueckEnabled.gif" ) ) );
      jButtonZurueck.setToolTipText( "Speichert die \u00c4nderungen und \nspringt zur vorherigen Aufgabe.\n[STRG + ALT + Pfeiltaste Links]" );
      jButtonZurueck.setBorder( new MatteBorder( new Insets( 1, 1, 1, 0 ), new Color( 153, 153, 153 ) ) );
      jButtonZurueck.setMargin( new Insets( 0, 0, 0, 0 ) );
      jButtonZurueck.setPressedIcon( new ImageIcon( getClass().getResource( "/obletia/ui/fenster/icons/zurueckPressed.gif" ) ) );
      jButtonZurueck.setRolloverIcon( new ImageIcon( getClass().getResource( "/obletia/ui/fenster/icons/zurueckRollover.gif" ) ) );
      jButtonZurueck.setRolloverSelectedIcon( new ImageIcon( getClass().getResource( "/obletia/ui/fenster/icons/zurueckPressed.gif" ) ) );
      jButtonZurueck.setSelectedIcon( new ImageIcon( getClass().getResource( "/obletia/ui/fenster/icons/zurueckRollover.gif" ) ) );
      jButtonZurueck.addActionListener( new ActionListener()
      {
         public void actionPerformed( ActionEvent evt )
         {
            jButtonZurueckActionPerformed( evt );
         }
      });

      getContentPane().add( jButtonZurueck );
      jButtonZurueck.setBounds( 15, 100, 25, 25 );

      jButtonHilfe.setFont( new Font( "Arial", Font.BOLD, 12 ) );
      jButtonHilfe.setIcon( new ImageIcon( getClass().getResource( "/obletia/ui/fenster/icons/hilfeEnabled.gif" ) ) );
      jButtonHilfe.setToolTipText( "Ruft die Hilfe auf" );
      jButtonHilfe.setMargin( new Insets( 0, 0, 0, 0 ) );
      jButtonHilfe.setPressedIcon( new ImageIcon( getClass().getResource( "/obletia/ui/fenster/icons/hilfePressed.gif" ) ) );
      jButtonHilfe.setRolloverIcon( new ImageIcon( getClass().getResource( "/obletia/ui/fenster/icons/hilfeRollover.gif" ) ) );
      jButtonHilfe.setRolloverSelectedIcon( new ImageIcon( getClass().getResource( "/obletia/ui/fenster/icons/hilfePressed.gif" ) ) );
      jButtonHilfe.setSelectedIcon( new ImageIcon( getClass().getResource( "/obletia/ui/fenster/icons/hilfeRollover.gif" ) ) );
      jButtonHilfe.addActionListener( new ActionListener()
      {
         public void actionPerformed( ActionEvent evt )
         {
            jButtonHilfeActionPerformed( evt );
         }
      });

      getContentPane().add( jButtonHilfe );
      jButtonHilfe.setBounds( 170, 100, 25, 25 );

      jCheckBoxErledigt.setText( "Erledigt" );
      jCheckBoxErledigt.setToolTipText( "Hier gibt der Benutzer an,\nob diese Aufgabe bereits\nerledigt wurde." );
      getContentPane().add( jCheckBoxErledigt );
      jCheckBoxErledigt.setBounds( 210, 40, 68, 24 );

      pack();

      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      // The fixed size replaces the packed size and is centred on the screen. On a 1920 x 1080
      // screen the dialog is placed at ((1920 - 460) / 2, (1080 - 168) / 2) = (730, 456).
      setSize( new Dimension( 460, 168 ) );
      setLocation( ( screenSize.width - 460 ) / 2, ( screenSize.height - 168 ) / 2 );
   }


   private void jButtonZurueckActionPerformed( ActionEvent evt )
   {
      // The neighbour is looked up before saving, using the unchanged current task as the key.
      // After saving, the dialog loads that neighbour, or reloads the aufgabe reference when the
      // main window returns null.
      Aufgabe e    = (Aufgabe)hauptfenster.previousObject( aufgabe );
      erstelleObjekt();
      if ( e != null )
         leseObjekt( e );
      else
         leseObjekt( aufgabe );
   }


   private void jButtonHilfeActionPerformed( ActionEvent evt )
   {
      // Asks the help window for page 1.
      FensterHilfe.getInstance().getSeite(1);
   }


   private void jButtonVorActionPerformed( ActionEvent evt )
   {
      Aufgabe e    = (Aufgabe)hauptfenster.nextObject( aufgabe );
      erstelleObjekt();
      if ( e != null )
         leseObjekt( e );
      else
         leseObjekt( aufgabe );
   }


   private void jTextFieldNameFocusLost( FocusEvent evt )
   {
      // The pattern matches only an empty string or spaces, so "   " becomes "" while text
      // containing tabs or other characters stays unchanged.
      if ( ( (JTextField)evt.getSource() ).getText().matches( "[ ]*" ) )
         ((JTextField)evt.getSource()).setText( "" );
   }


   private void jTextFieldNameFocusGained( FocusEvent evt )
   {
      JTextField e = (JTextField)evt.getSource();
      // Stored so that fieldEmpty can put this text back if the user clears the field.
      speicher = e.getText();

      e.selectAll();
   }


   private void jButtonAbbrechenActionPerformed( ActionEvent evt )
   {
      closeWindow();
   }


   private void jButtonSpeichernActionPerformed( ActionEvent evt )
   {
      erstelleObjekt();
      closeWindow();
   }


   private void closeDialog( WindowEvent evt )
   {
      closeWindow();
   }


   /**
    * Hides the dialog, clears the static instance so getInstance creates a fresh dialog next time,
    * then releases the window resources.
    */
   private void closeWindow()
   {
      setVisible( false );
      instance = null;
      dispose();
   }


   /**
    * Works on a clone so the task manager and the main window both receive the old and the new
    * task. The semester is always set to the current one, whatever the original task had. Any
    * exception from the setters or either call is only shown in an information window. Every
    * caller continues afterwards, and Save still closes the dialog.
    */
   private void erstelleObjekt()
   {
      String beschreibung = jTextFieldName.getText();
      Aufgabe e = (Aufgabe)aufgabe.clone();

      try
      {
        e.setBeschreibung( beschreibung );
        e.setErledigt(jCheckBoxErledigt.isSelected());
        e.setSemester( SemesterVerwalter.getInstance().getAktuellesSemester() );

         AufgabenVerwalter.getInstance().modifyAufgabe( aufgabe, e );
         hauptfenster.aendern( aufgabe, e );
      }
      catch ( Exception exception )
      {
         new FensterInformation( exception.toString() );
      }
   }


   /**
    * aufgabe is replaced first so the next save targets this task. speicher takes the loaded
    * description so that emptying the field restores it, and the focus returns to the name field.
    */
   private void leseObjekt( Aufgabe e )
   {
      aufgabe = e;

      speicher = e.getBeschreibung();
      jTextFieldName.setText( e.getBeschreibung() );
      jCheckBoxErledigt.setSelected( e.getErledigt() );
      jTextFieldName.grabFocus();
   }


   //----------------------------------------------------------------------------
   // interface TextFeldSchnittstelle
   //----------------------------------------------------------------------------
   public void fieldEmpty( JTextField jTextField )
   {
      // With no stored name, Save, Vor and Zurueck are disabled so nothing can be saved with an
      // empty name. Otherwise the stored text returns and is selected: if the name was "Lesen" and
      // the user deletes it all, "Lesen" reappears selected.
      if ( speicher.equals( "" ) )
      {
         jButtonSpeichern.setEnabled( false );
         jButtonVor.setEnabled( false );
         jButtonZurueck.setEnabled( false );
      }
      else
      {
         jTextField.setText( speicher );
         jTextField.selectAll();
      }
   }


   /**
    * Re-enables the three buttons that fieldEmpty can disable. Hinzu stays disabled.
    */
   public void fieldNotEmpty( JTextField jTextField )
   {
      jButtonSpeichern.setEnabled( true );
      jButtonVor.setEnabled( true );
      jButtonZurueck.setEnabled( true );
   }


   /**
    * Left empty because this dialog has no spinner.
    */
   public void spinnerLeer( JSpinner jSpinner )
   {
   }


   public void fieldActionPerformed()
   {
      // Enter saves and closes only while Save is enabled, so the state set by fieldEmpty also
      // blocks saving from the keyboard.
      if ( jButtonSpeichern.isEnabled() )
      {
         erstelleObjekt();
         closeWindow();
      }
   }


   public void fieldESCPerformed()
   {
      // Closes without saving, the same as Abbrechen.
      closeWindow();
   }


   public void fieldPlusPerformed()
   {
   }


   public void fieldLinksPerformed()
   {
      // Same sequence as the Zurueck button: find the previous task, save the current one, then
      // load the previous task or stay on the current one.
      Aufgabe e = (Aufgabe)hauptfenster.previousObject( aufgabe );
      erstelleObjekt();
      if ( e != null )
         leseObjekt( e );
      else
         leseObjekt( aufgabe );
   }


   public void fieldRechtsPerformed()
   {
      // Same sequence as the Vor button, using the next task from the main window.
      Aufgabe e = (Aufgabe)hauptfenster.nextObject( aufgabe );
      erstelleObjekt();
      if ( e != null )
         leseObjekt( e );
      else
         leseObjekt( aufgabe );
   }


   //----------------------------------------------------------------------------
   // Variablen
   //----------------------------------------------------------------------------
   private JTextField   jTextFieldName;
   /**
    * These components are created only in initComponents, so they stay null when the dialog was
    * built with a parent other than the main window.
    */
   private JButton      jButtonHilfe;
   private JButton      jButtonHinzu;
   private JButton      jButtonVor;
   private JButton      jButtonSpeichern;
   private JButton      jButtonZurueck;
   private JButton      jButtonAbbrechen;
   private JLabel       jLabelName;
   private JCheckBox    jCheckBoxErledigt;
}
