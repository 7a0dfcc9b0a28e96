/*
 * Shows a modal warning dialog for one message, or nothing at all when SystemKern reports warnings
 * switched off; in that case the constructor disposes the dialog at once. While it is shown, the
 * constructor blocks until the user closes it with OK, Enter, Escape or the title-bar close, and
 * every one of these paths ends in closeWindow. closeWindow also disposes the hidden owner frame
 * created for the dialog. The checkbox reads and writes the global SystemKern flag inverted:
 * checked means popups are shown, so unchecking it suppresses all later warnings. Of the
 * TextFeldSchnittstelle callbacks, only the Enter and Escape ones do anything.
 */
package obletia.ui.fenster;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import obletia.data.SystemKern;

/**
 * GUI-Klasse: Zweig im Programm-Verzeichnis "fenster"<br><br>
 * Handelt es sich bei einer Meldung um eine Warnung wird diese Klasse
 * in einem eigenem Fenster angezeigt. Der User hat die Moeglichkeit diese Fenster
 * auszuschalten. Nach dem Ausschalten erfolgt keine Warnung mehr.
 * 
 */

public class FensterWarnung extends JDialog implements TextFeldSchnittstelle
	{
	/**
	 * The three dummy labels carry only blank text and serve as spacers; like most components here
	 * they just forward key releases.
	 */
	private JLabel jLabelDummy1;
	private JPanel jPanelUntenOben;
	private JButton jButtonHilfe;
	/**
	 * Used only as a picture: disabled and unfocusable, with the same gif as its disabled icon so
	 * it is not greyed out.
	 */
	private JButton jButtonIcon;
	/**
	 * Checked means popups are shown, which is the inverse of SystemKern's warnungenAus flag.
	 */
	private JCheckBox jCheckBox;
	private JButton jButtonJa;
	private JPanel jPanelUntenUnten;
	private JLabel jLabelDummy3;
	private JTextArea jTextArea;
	private JLabel jLabelDummy2;
	private JPanel jPanelUnten;
	
	
	
	/** 
	 * Erzeugt das Warnungsfenster mit der uebergebenen Meldung
	 */
	public FensterWarnung(String meldung)
		{
		// The owner is a new JFrame that is never shown; closeWindow releases it through
		// getOwner(). The true makes the dialog modal.
		super(new JFrame(), true);
		initComponents();
		//Warnung Fenster hat eine CheckBox um alle Warnungen
		//auszuschalten. Diese CheckBox richtet sich nach dem
		//augenblicklichen Status im SystemKern.
		jCheckBox.setSelected(!SystemKern.getInstance().isWarnungenAus());
		jTextArea.setText(meldung);
		Dimension bildschirm = Toolkit.getDefaultToolkit().getScreenSize();
		int bildschirmHoehe = (int) bildschirm.getHeight();
		int bildschirmBreite = (int) bildschirm.getWidth();
		
		// Clamping to the screen keeps the offsets non-negative for oversized messages; e.g. a
		// 1920x1080 screen and a 400x200 dialog give location (760, 440).
		Dimension fensterGroesse = this.getPreferredSize();
		if (fensterGroesse.height > bildschirm.height) 
			{
			fensterGroesse.height = bildschirm.height;
			}
		if (fensterGroesse.width > bildschirm.width) 
			{
			fensterGroesse.width = bildschirm.width;
			}	
		this.setLocation((bildschirm.width - fensterGroesse.width) / 2, (bildschirm.height - fensterGroesse.height) / 2);
		// pack sizes the dialog to the same preferred size used for the centring above, so the
		// position matches the final size.
		this.pack();
		// show() on this modal dialog blocks until closeWindow runs; when warnings are off,
		// nothing appears and both windows are released immediately, so callers may construct
		// unconditionally.
		if(!SystemKern.getInstance().isWarnungenAus())
			this.show();
		else
			this.closeWindow();
		}
	
	/**
	 * Komponenten initialisieren
	 */
	private void initComponents()//GEN-BEGIN:initComponents
		{
		jTextArea = new MyJTextArea(this);
		jPanelUnten = new JPanel();
		jPanelUntenOben = new JPanel();
		jCheckBox = new MyJCheckBox(this);
		jPanelUntenUnten = new JPanel();
		jLabelDummy3 = new JLabel();
		jLabelDummy2 = new JLabel();
		jButtonHilfe = new MyJButton();
		jButtonJa = new MyJButton();
		jLabelDummy1 = new JLabel();
		jButtonIcon = new JButton();
		
		// The window listener below still routes the close through closeWindow, so the owner frame
		// is disposed as well.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Warnung");
		setFont(new Font("Arial", Font.PLAIN, 10));
		setModal(true);
		setResizable(false);
		addWindowListener(new WindowAdapter()
			{
			public void windowClosing(WindowEvent evt)
				{
				closeDialog(evt);
				}
			}
		);
		
		jTextArea.setBackground(new Color(204, 204, 204));
		jTextArea.setEditable(false);
		jTextArea.setToolTipText("Der Hinweis");
		jTextArea.setWrapStyleWord(true);
		// The same handler is attached to the text area, both bottom panels, the labels and the
		// icon button, so Enter or Escape closes the dialog whichever of them has focus.
		jTextArea.addKeyListener(new KeyAdapter()
			{
			public void keyReleased(KeyEvent evt)
				{
				jTextAreaKeyReleased(evt);
				}
			}
		);
		
		getContentPane().add(jTextArea, BorderLayout.CENTER);
		
		// Stacks the checkbox row above the row of buttons.
		jPanelUnten.setLayout(new BoxLayout(jPanelUnten, BoxLayout.Y_AXIS));
		
		jPanelUntenOben.setLayout(new FlowLayout(FlowLayout.RIGHT));
		
		jPanelUntenOben.addKeyListener(new KeyAdapter()
			{
			public void keyReleased(KeyEvent evt)
				{
				jTextAreaKeyReleased(evt);
				}
			}
		);
		
		jCheckBox.setFont(new Font("Dialog", Font.PLAIN, 10));
		// A default only; the constructor overwrites it from SystemKern after initComponents
		// returns.
		jCheckBox.setSelected(true);
		jCheckBox.setText("PopUpFenster anzeigen");
		jCheckBox.setToolTipText("Gibt an, ob Warnungen und Hinweise in extra \nFenstern angezeigt werden sollen. Dies kann \nauch in den Einstellungen festgelegt werden.");
		jCheckBox.setAlignmentY(0.0F);
		jCheckBox.addActionListener(new ActionListener()
			{
			public void actionPerformed(ActionEvent evt)
				{
				jCheckBoxActionPerformed(evt);
				}
			}
		);
		
		jPanelUntenOben.add(jCheckBox);
		
		jPanelUnten.add(jPanelUntenOben);
		
		jPanelUntenUnten.setLayout(new FlowLayout(FlowLayout.RIGHT));
		
		jPanelUntenUnten.addKeyListener(new KeyAdapter()
			{
			public void keyReleased(KeyEvent evt)
				{
				jTextAreaKeyReleased(evt);
				}
			}
		);
		
		// Blank spacers that sit left of the help and OK buttons in the right-aligned row.
		jLabelDummy3.setText("                ");
		jLabelDummy3.addKeyListener(new KeyAdapter()
			{
			public void keyReleased(KeyEvent evt)
				{
				jTextAreaKeyReleased(evt);
				}
			}
		);
		
		jPanelUntenUnten.add(jLabelDummy3);
		
		jLabelDummy2.setText("                ");
		jLabelDummy2.setPreferredSize(new Dimension(54, 16));
		jLabelDummy2.addKeyListener(new KeyAdapter()
			{
			public void keyReleased(KeyEvent evt)
				{
				jTextAreaKeyReleased(evt);
				}
			}
		);
		
		jPanelUntenUnten.add(jLabelDummy2);
		
		jButtonHilfe.setFont(new Font("Arial", Font.BOLD, 12));
		jButtonHilfe.setIcon(new ImageIcon(
			getClass().getResource("/obletia/ui/fenster/icons/hilfeEnabled.gif")));
		jButtonHilfe.setToolTipText("Ruft die Hilfe auf");
		jButtonHilfe.setMargin(new Insets(0, 0, 0, 0));
		jButtonHilfe.setPreferredSize(new Dimension(26, 26));
		jButtonHilfe.setPressedIcon(new ImageIcon(
			getClass().getResource("/obletia/ui/fenster/icons/hilfePressed.gif")));
		jButtonHilfe.setRolloverIcon(new ImageIcon(
			getClass().getResource("/obletia/ui/fenster/icons/hilfeRollover.gif")));
		jButtonHilfe.setRolloverSelectedIcon(new ImageIcon(
			getClass().getResource("/obletia/ui/fenster/icons/hilfePressed.gif")));
		jButtonHilfe.setSelectedIcon(new ImageIcon(
			getClass().getResource("/obletia/ui/fenster/icons/hilfeRollover.gif")));
		jButtonHilfe.addActionListener(new ActionListener()
			{
			public void actionPerformed(ActionEvent evt)
				{
				jButtonHilfeActionPerformed(evt);
				}
			}
		);
		
		jPanelUntenUnten.add(jButtonHilfe);
		
		jButtonJa.setText("OK");
		jButtonJa.setToolTipText("Bestaetigt die Frage\n[ENTER]");
		jButtonJa.setPreferredSize(new Dimension(80, 26));
		jButtonJa.addActionListener(new ActionListener()
			{
			public void actionPerformed(ActionEvent evt)
				{
				jButtonJaActionPerformed(evt);
				}
			}
		);
		
		jPanelUntenUnten.add(jButtonJa);
		
		jPanelUnten.add(jPanelUntenUnten);
		
		getContentPane().add(jPanelUnten, BorderLayout.SOUTH);
		
		jLabelDummy1.setText(" ");
		jLabelDummy1.addKeyListener(new KeyAdapter()
			{
			public void keyReleased(KeyEvent evt)
				{
				jTextAreaKeyReleased(evt);
				}
			}
		);
		
		getContentPane().add(jLabelDummy1, BorderLayout.NORTH);
		
		jButtonIcon.setIcon(new ImageIcon(
			getClass().getResource("/obletia/ui/fenster/icons/warnung.gif")));
		// The border leaves 10 pixels of space left, right and below the icon and none above it.
		jButtonIcon.setBorder(new EmptyBorder(new Insets(0, 10, 10, 10)));
		jButtonIcon.setDisabledIcon(new ImageIcon(
			getClass().getResource("/obletia/ui/fenster/icons/warnung.gif")));
		jButtonIcon.setFocusable(false);
		jButtonIcon.setVerticalAlignment(javax.swing.SwingConstants.TOP);
		jButtonIcon.setEnabled(false);
		jButtonIcon.addKeyListener(new KeyAdapter()
			{
			public void keyReleased(KeyEvent evt)
				{
				jTextAreaKeyReleased(evt);
				}
			}
		);
		
		getContentPane().add(jButtonIcon, BorderLayout.WEST);
		
        }//GEN-END:initComponents
	
	/**
	 * events
	 */
	private void jTextAreaKeyReleased(KeyEvent evt)//GEN-FIRST:event_jTextAreaKeyReleased
		{
		// Only Enter and Escape react, and both simply close the dialog.
		if(evt.getKeyCode() == KeyEvent.VK_ENTER)
			closeWindow();
		if(evt.getKeyCode() == KeyEvent.VK_ESCAPE)
			closeWindow();
		}//GEN-LAST:event_jTextAreaKeyReleased
	
	private void jButtonHilfeActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButtonHilfeActionPerformed
		{
		// Opens the help window through the FensterHilfe singleton, passing 14; the warning dialog
		// stays open.
		FensterHilfe.getInstance().getSeite(14);
		}//GEN-LAST:event_jButtonHilfeActionPerformed
	
	private void jButtonJaActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButtonJaActionPerformed
		{
		closeWindow();
		}//GEN-LAST:event_jButtonJaActionPerformed
	
	private void jCheckBoxActionPerformed(ActionEvent evt)//GEN-FIRST:event_jCheckBoxActionPerformed
		{
		// Takes effect immediately rather than on OK; once unchecked, later FensterWarnung
		// constructors close without showing anything.
		SystemKern.getInstance().setWarnungenAus(!jCheckBox.isSelected());
		}//GEN-LAST:event_jCheckBoxActionPerformed
	
	/** 
	* Beendet das Fenster mit dem Kopf-Button 
	* @param evt WindowEvent
	*/
	private void closeDialog(WindowEvent evt)//GEN-FIRST:event_closeDialog
		{
		closeWindow();
		}//GEN-LAST:event_closeDialog
	
	/**
	 * Fenster wird unsichtbar gemacht und freigegeben
	 */
	private void closeWindow()
		{
		// getOwner() is the JFrame created in the constructor, so each close frees both the dialog
		// and its hidden frame.
		setVisible(false);
		this.dispose();
		getOwner().dispose();
		}
	
	/** sorgt dafuer dass das Fenster geschlossen wird, wenn die ENTER-Taste gedrueckt wird */
	public void fieldActionPerformed()
		{
		// Reached through TextFeldSchnittstelle, e.g. from jTextArea or jCheckBox, which receive
		// this dialog at construction.
		closeWindow();
		}

	/** leitet den ESC-Befehl weiter */
	public void fieldESCPerformed()
		{
		closeWindow();
		}

	/** SCHNITTSTELLEN-KRAM */
	public void fieldNotEmpty(JTextField withText){}
	/**
	 * The remaining interface callbacks are required by TextFeldSchnittstelle and do nothing here.
	 */
	public void fieldEmpty(JTextField withText){}
	public void spinnerLeer(JSpinner withOutData){}
	public void fieldPlusPerformed(){}
	public void fieldLinksPerformed(){}
	public void fieldRechtsPerformed(){}
	}
