/*
 * Shows a modal information dialog: a read-only text with an icon on the left, and below it a help
 * button, an OK button and a checkbox that switches pop-up warnings on or off globally in
 * SystemKern. The constructor builds the components, places and sizes the window, then either
 * closes it at once when warnings are off or shows it, which blocks until it closes because it is
 * modal. Every way out (OK, window closing, Enter or Escape, and the field callbacks of the
 * TextFeldSchnittstelle interface) ends in closeWindow, which releases both the dialog and its
 * owner frame.
 */
package obletia.ui.fenster;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JSpinner;
import javax.swing.JTextField;

import obletia.data.SystemKern;

public class FensterInformation extends JDialog implements TextFeldSchnittstelle{
    
    /** Creates new form FensterInformation */
    public FensterInformation(String information) {
		// A new, never-shown JFrame is the owner here, so that closeWindow can dispose it together
		// with the dialog.
		super(new JFrame(), true);
        initComponents();
        jTextArea.setText(information);

        // When warnings are already off the dialog closes before it is shown, so the disabled
        // checkbox is never seen in that case.
        jCheckBox.setEnabled(!SystemKern.getInstance().isWarnungenAus());

        Toolkit tk=Toolkit.getDefaultToolkit();
        Dimension di=tk.getScreenSize();
        int w=(int) di.getWidth();
        int h=(int) di.getHeight();
        // The preferred size is clamped to the screen and used to centre the window, e.g. a
        // 1280x1024 screen and a 400x150 preferred size give the location (440, 437).
        Dimension me = this.getPreferredSize();
        
        if (me.height > di.height)
        	me.height = di.height;
        if (me.width > di.width)
        	me.width = di.width;
        
        this.setLocation((di.width - me.width) / 2, (di.height-me.height) / 2);
    	// pack runs after setLocation and keeps that location, giving the dialog its preferred
    	// size.
    	this.pack();
    	
    	// With warnings off, closeWindow runs before show, so nothing appears and the constructor
    	// returns at once.
    	if (SystemKern.getInstance().isWarnungenAus())
    		this.closeWindow();
    	else
    		this.show();
    	 
    }
    
    // Used when stand alone
    public static void main(String[] args) {	
		
		new FensterInformation("Info");
	}
    private void initComponents() {//GEN-BEGIN:initComponents
        jTextArea = new MyJTextArea(this);
        jPanelUnten = new javax.swing.JPanel();
        jPanelUntenOben = new javax.swing.JPanel();
        jCheckBox = new MyJCheckBox(this);
        jPanelUntenUnten = new javax.swing.JPanel();
        jLabelDummy3 = new javax.swing.JLabel();
        jLabelDummy2 = new javax.swing.JLabel();
        jButtonHilfe = new MyJButton();
        jButtonNein = new MyJButton();
        jLabelDummy1 = new javax.swing.JLabel();
        jButtonIcon = new javax.swing.JButton();

        // Besides this close operation, the listener below routes window closing through
        // closeWindow, so the owner frame is disposed as well.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Frage");
        setFont(new java.awt.Font("Arial", 0, 10));
        setModal(true);
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jTextArea.setBackground(new java.awt.Color(204, 204, 204));
        jTextArea.setEditable(false);
        jTextArea.setToolTipText("Der Hinweis");
        // The text area gets this dialog as its TextFeldSchnittstelle, so its field callbacks
        // below can close the window.
        jTextArea.setWrapStyleWord(true);
        jTextArea.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTextAreaKeyReleased(evt);
            }
        });

        getContentPane().add(jTextArea, java.awt.BorderLayout.CENTER);

        jPanelUnten.setLayout(new javax.swing.BoxLayout(jPanelUnten, javax.swing.BoxLayout.Y_AXIS));

        jPanelUntenOben.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        // The same key handler is registered on the panels, the labels and the icon, so Enter or
        // Escape closes the dialog whichever of them receives the key event.
        jPanelUntenOben.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTextAreaKeyReleased(evt);
            }
        });

        jCheckBox.setFont(new java.awt.Font("Dialog", 0, 10));
        // Starts selected, meaning pop-ups are shown; unchecking it turns warnings off through
        // jCheckBoxActionPerformed.
        jCheckBox.setSelected(true);
        jCheckBox.setText("PopUpFenster anzeigen");
        jCheckBox.setToolTipText("Gibt an, ob Warnungen und Hinweise in extra \nFenstern angezeigt werden sollen. Dies kann \nauch in den Einstellungen festgelegt werden.");
        jCheckBox.setAlignmentY(0.0F);
        jCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBoxActionPerformed(evt);
            }
        });

        jPanelUntenOben.add(jCheckBox);

        jPanelUnten.add(jPanelUntenOben);

        jPanelUntenUnten.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        jPanelUntenUnten.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTextAreaKeyReleased(evt);
            }
        });

        // The blank labels only take up space in the right-aligned button row.
        jLabelDummy3.setText("                ");
        jLabelDummy3.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTextAreaKeyReleased(evt);
            }
        });

        jPanelUntenUnten.add(jLabelDummy3);

        jLabelDummy2.setText("                ");
        jLabelDummy2.setPreferredSize(new java.awt.Dimension(54, 16));
        jLabelDummy2.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTextAreaKeyReleased(evt);
            }
        });

        jPanelUntenUnten.add(jLabelDummy2);

        jButtonHilfe.setFont(new java.awt.Font("Arial", 1, 12));
        // getResource returns null for a missing icon file, and ImageIcon then fails with a
        // NullPointerException while the dialog is being built.
        jButtonHilfe.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hilfeEnabled.gif")));
        jButtonHilfe.setToolTipText("Ruft die Hilfe auf.");
        jButtonHilfe.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButtonHilfe.setPreferredSize(new java.awt.Dimension(26, 26));
        jButtonHilfe.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hilfePressed.gif")));
        jButtonHilfe.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hilfeRollover.gif")));
        jButtonHilfe.setRolloverSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hilfePressed.gif")));
        jButtonHilfe.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/hilfeRollover.gif")));
        jButtonHilfe.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonHilfeActionPerformed(evt);
            }
        });

        jPanelUntenUnten.add(jButtonHilfe);

        // Despite its name this button only closes the dialog.
        jButtonNein.setText("OK");
        jButtonNein.setToolTipText("Verneint die Frage.");
        jButtonNein.setPreferredSize(new java.awt.Dimension(80, 26));
        jButtonNein.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonNeinActionPerformed(evt);
            }
        });

        jPanelUntenUnten.add(jButtonNein);

        jPanelUnten.add(jPanelUntenUnten);

        getContentPane().add(jPanelUnten, java.awt.BorderLayout.SOUTH);

        jLabelDummy1.setText(" ");
        jLabelDummy1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTextAreaKeyReleased(evt);
            }
        });

        getContentPane().add(jLabelDummy1, java.awt.BorderLayout.NORTH);

        // The icon button is disabled and not focusable, so it serves only as an image; setting
        // the same image as the disabled icon keeps it from being drawn greyed out.
        jButtonIcon.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/information.gif")));
        jButtonIcon.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(0, 10, 10, 10)));
        jButtonIcon.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/information.gif")));
        jButtonIcon.setFocusable(false);
        jButtonIcon.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        jButtonIcon.setEnabled(false);
        jButtonIcon.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTextAreaKeyReleased(evt);
            }
        });

        getContentPane().add(jButtonIcon, java.awt.BorderLayout.WEST);

    }//GEN-END:initComponents

    /**
     * Enter and Escape both close the dialog; all other keys are ignored.
     */
    private void jTextAreaKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextAreaKeyReleased
    	if (evt.getKeyCode() == KeyEvent.VK_ENTER)
    		this.closeWindow();   	
    		
    	if (evt.getKeyCode() == KeyEvent.VK_ESCAPE)
    		this.closeWindow();
    }//GEN-LAST:event_jTextAreaKeyReleased
    
    private void jButtonHilfeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonHilfeActionPerformed
    	// Asks the shared FensterHilfe instance for help page 7 and leaves this dialog open.
    	FensterHilfe.getInstance().getSeite(7);
    }//GEN-LAST:event_jButtonHilfeActionPerformed
    
    private void jButtonNeinActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonNeinActionPerformed
    	closeWindow();
    }//GEN-LAST:event_jButtonNeinActionPerformed
    
    private void jCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCheckBoxActionPerformed
		// A checked box means warnings stay on, so the stored flag is the inverse of the
		// selection.
		SystemKern.getInstance().setWarnungenAus(!jCheckBox.isSelected());
    }//GEN-LAST:event_jCheckBoxActionPerformed
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButtonHilfe;
    private javax.swing.JButton jButtonIcon;
    private javax.swing.JButton jButtonNein;
    private javax.swing.JCheckBox jCheckBox;
    private javax.swing.JLabel jLabelDummy1;
    private javax.swing.JLabel jLabelDummy2;
    private javax.swing.JLabel jLabelDummy3;
    private javax.swing.JPanel jPanelUnten;
    private javax.swing.JPanel jPanelUntenOben;
    private javax.swing.JPanel jPanelUntenUnten;
    private javax.swing.JTextArea jTextArea;
    // End of variables declaration//GEN-END:variables
    
    private void closeDialog(java.awt.event.WindowEvent evt) {
    	closeWindow();
    }

    /**
	 * Schließt das Fenster.
	 */
	private void closeWindow() {

		// The dialog is hidden and released first, then the owner frame from the constructor, so
		// no invisible frame is left behind per message.
		this.setVisible(false);
		this.dispose();
		getOwner().dispose();
	}
	
	/**
	 * Empty or filled fields do not matter for a read-only message, so these callbacks do nothing.
	 */
	public void fieldEmpty(JTextField feld){}
	
	public void fieldNotEmpty(JTextField feld){}
	
	/**
	 * Enter and Escape reported through the interface close the dialog just as the key handler
	 * does.
	 */
	public void fieldActionPerformed() {
		closeWindow();		
	}
	
	public void fieldESCPerformed() {
		closeWindow();
		
	}
	
	/**
	 * The spinner, plus and arrow callbacks of the interface have no use here and do nothing.
	 */
	public void spinnerLeer(JSpinner spinner){}
	
	public void fieldPlusPerformed() {}
	
	public void fieldLinksPerformed() {}
	
	public void fieldRechtsPerformed() {}
    
}
