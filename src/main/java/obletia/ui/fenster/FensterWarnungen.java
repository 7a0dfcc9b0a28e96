package obletia.ui.fenster;

import java.awt.BorderLayout;
import java.awt.SystemColor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;

/**
 * GUI-Klasse: Zweig im Programm-Verzeichnis "fenster"<br><br>
 * Tritt eine Warnung beim Ausfuehren einer Aktion auf, wird diese in einem
 * JTextArea eingebettet angezeigt.
 * 
 */


public class FensterWarnungen extends JPanel
	{
	private JTextArea jTextArea;
	
	/**
	 * Default-Konstruktor, ruft den anderen Konstruktor mit "" auf.
	 */
	public FensterWarnungen()
		{
		this("");
		}
	
	/**
	 * ruft die von Matisse erzeugten Komponenten auf. Die uebergebene Warnung
	 * wird im TextArea angezeigt.
	 * @param warnung: Warnungstext
	 */
	public FensterWarnungen(String warnung)
		{
		// Components must exist before the text is set.
		initComponents();
		jTextArea.setText(warnung);
		}
	
	/**
	 * Von Matisse erzeugte Komponenten
	 */
	private void initComponents()//GEN-BEGIN:initComponents
		{
		jTextArea = new JTextArea();
		
		setLayout(new BorderLayout());
		
		setBackground(SystemColor.info);
		
		jTextArea.setEditable(false);
		jTextArea.setWrapStyleWord(true);
		jTextArea.setBorder(new TitledBorder(new BevelBorder(BevelBorder.RAISED,
			SystemColor.textHighlight, SystemColor.textHighlight,
			SystemColor.textHighlight, SystemColor.textHighlight), "Hinweis",
		TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
		// A click anywhere on the text hides the whole containing panel, not just this one.
		jTextArea.addMouseListener(new MouseAdapter()
			{
			public void mouseClicked(MouseEvent evt)
				{
				jTextAreaMouseClicked(evt);
				}
			}
		);
		
		add(jTextArea, BorderLayout.CENTER);
		
        }//GEN-END:initComponents
	
	/** 
	* Nach Mausklick auf den Warnungstext wird der uebergeordnete Container unsichtbar
	* @param evt MouseEvent
	*/
	private void jTextAreaMouseClicked(MouseEvent evt)//GEN-FIRST:event_jTextAreaMouseClicked
		{
		// Requires the panel to sit inside a container; otherwise getParent() is null.
		this.getParent().setVisible(false);
		}//GEN-LAST:event_jTextAreaMouseClicked
	
	/**
	 * Methode zum Setzen einer neuen Warnung
	 * @param warnung: Warnungstext
	 */
	public void setWarnung(String warnung)
		{
		jTextArea.setText(warnung);
		}
	}
