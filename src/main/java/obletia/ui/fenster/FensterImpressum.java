package obletia.ui.fenster;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

/**
 * Erzeugt ein Impressum.
 *
 * Das Fenster enthält nur Informationen über die Obletia-Version, den
 * Copyright sowie einige andere Informationen.
 */
public class FensterImpressum extends JDialog {
	/**
	 * Panel in dem alle anderen Komponenten enthalten sind.
	 */
	private JPanel inhaltsPanel;

	/**
	 * Panel in dem das Bild enthalten ist.
	 */
	private JPanel inhaltsPanel2 = new JPanel();

	/**
	 * Panel in dem der 'Ok-Button' enthalten ist.
	 */
	private JPanel inhaltsPanel1 = new JPanel();

	/**
	 * Der BorderLayout für inhaltsPanel.
	 */
	private BorderLayout borderLayout1 = new BorderLayout();

	/**
	 * Der BorderLayout für inhaltsPanel2.
	 */
	private BorderLayout borderLayout2 = new BorderLayout();

	/**
	 * Der 'Ok-Button'.
	 */
	private JButton okButton = new JButton();

	/**
	 * Platzhalter für das Layout.
	 */
	private JLabel platzhalter1 = new JLabel();

	/**
	 * Platzhalter für das Layout.
	 */
	private JLabel platzhalter2 = new JLabel();

	/**
	 * Platzhalter für das Layout.
	 */
	private JLabel platzhalter3 = new JLabel();

	/**
	 * Platzhalter für das Layout.
	 */
	private JLabel platzhalter4 = new JLabel();

	/**
	 * Platzhalter für das Layout.
	 */
	private JLabel platzhalter5 = new JLabel();

	/**
	 * Ein Bild.
	 */
	private JLabel bild = new JLabel();

	/**
	 * Der Text des Impressums.
	 */
	private JTextPane text = new JTextPane();

	/**
	 * Der Aufrufer des Dialogs.
	 */
	private static JFrame besitzer;

	/**
	 * Erzeugt ein Objekt der Klasse FensterImpressum.
	 */
	public FensterImpressum() {
		// besitzer is not assigned in this class, so the dialog is modal with a null owner. The
		// constructor shows it itself and returns only after it is hidden.
		super(besitzer, true);
		// Without this mask, processWindowEvent would get no window events, because no
		// WindowListener is registered.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try {
			inhaltsPanel = (JPanel)this.getContentPane();
			inhaltsPanel.setLayout(borderLayout1);
			inhaltsPanel2.setLayout(borderLayout2);
			this.getContentPane().setBackground(Color.white);
			this.setResizable(false);
			this.setSize(new Dimension(400, 255));
			this.setTitle("Impressum");
			inhaltsPanel1.setBackground(Color.lightGray);
			okButton.setText("Schliessen");

			okButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					try {
						// Hiding the dialog ends the modal setVisible call in the constructor.
						setVisible(false);
					} catch (Exception f) {
						;
					}
				}
			});
			platzhalter1.setPreferredSize(new Dimension(5, 5));
			platzhalter1.setText("");
			platzhalter2.setPreferredSize(new Dimension(0, 0));
			platzhalter2.setText("");
			platzhalter3.setPreferredSize(new Dimension(5, 5));
			platzhalter3.setText("");
			platzhalter4.setPreferredSize(new Dimension(5, 5));
			platzhalter4.setText("");
			platzhalter5.setPreferredSize(new Dimension(5, 5));
			platzhalter5.setText("");

			// The image is read from a file path relative to the working directory, not from the
			// classpath. If the file is missing, the label shows no picture.
			bild = new JLabel(new ImageIcon("IconImages/amazeroth_winzig.jpg"));
			bild.setText("");

			text.setText(
					"Obletia V1.0.1\nDas Semesterplanungssystem\n\nCopyright (c) 2002/2003 \nSopraTeams Alpha und Beta\nAlle Rechte vorbehalten.\n\nObletia entstand im Rahmen des Softwarepraktikums an der Universität Ulm.\n\nSupport: \neMail: kontakt@support.example\nHomepage: http://www.projekt.example/");
			text.setEditable(false);
			inhaltsPanel.setBackground(Color.lightGray);
			inhaltsPanel2.setBackground(Color.lightGray);
			inhaltsPanel.add(platzhalter1, BorderLayout.SOUTH);
			inhaltsPanel1.add(okButton, null);
			inhaltsPanel2.add(bild, BorderLayout.CENTER);
			inhaltsPanel2.add(platzhalter2, BorderLayout.EAST);
			inhaltsPanel2.add(platzhalter3, BorderLayout.WEST);
			inhaltsPanel2.add(inhaltsPanel1, BorderLayout.SOUTH);
			inhaltsPanel.add(inhaltsPanel2, BorderLayout.WEST);

			inhaltsPanel.add(platzhalter4, BorderLayout.EAST);
			inhaltsPanel.add(platzhalter5, BorderLayout.NORTH);



			JScrollPane textPanel = new JScrollPane(text);
			inhaltsPanel.add(textPanel, BorderLayout.CENTER);

			Dimension sizi =
				Toolkit.getDefaultToolkit().getScreenSize();
			Dimension me = this.getSize();
			// Clamping to the screen keeps the position from going negative. For example, 1024x768
			// minus 400x255 gives (312, 256).
			if (me.height > sizi.height)
				me.height = sizi.height;
			if (me.width > sizi.width)
				me.width = sizi.width;
			this.setLocation((sizi.width - me.width) / 2, (sizi.height-me.height) / 2);

			// This must stay last: being modal, it blocks until "Schliessen" or the window close
			// hides the dialog.
			this.setVisible(true);
		} catch (Exception e) {
			// The dialog may then be only partly built and never shown.
			e.printStackTrace();
		}
	}
	
	/**
	 * Versteckt den Dialog beim Schließen des Fensters.
	 *
	 * @param e Das entsprechende WindowEvent.
	 */
	protected void processWindowEvent(WindowEvent e) {
		super.processWindowEvent(e);
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			// The dialog is hidden, not disposed.
			this.setVisible(false);
			
		}
	}

	

}
