package obletia.ui.fenster;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

import obletia.data.SystemKern;

/**
 * Ein <code>JDialog</code>, das als eine Frage an den Benutzer interpretiert
 * werden kann. Es besitzt zwei <code>JButton</code>, die den Dialog schlie&szlig;en
 * und reagiert auf die Tasten <code>Enter</code> und <code>Escape</code>. Diese Klasse
 * ber&uuml;cksichtigt die Warn-/Hinweisfenster an/aus Eigenschaft.
 * <br><b>open</b><i>obletia.data.SystemKern</i>
 * <img src="doc-files/FensterJaNein.png" border="0">
 * <br><b>close</b>
 * @see obletia.data.SystemKern#isWarnungenAus
 * @see obletia.data.SystemKern#setWarnungenAus
 */
public class FensterJaNein extends JDialog implements TextFeldSchnittstelle {
	/**
	 * Stays false unless Ja, Enter or a text-field Enter sets it. Closing the window by its frame
	 * button therefore counts as Nein.
	 */
	private boolean antwort;
	private JButton jButtonNein;
	private JLabel jLabelDummy1;
	private JPanel jPanelUntenOben;
	private JButton jButtonHilfe;
	private JButton jButtonIcon;
	private JCheckBox jCheckBox;
	private JButton jButtonJa;
	private JPanel jPanelUntenUnten;
	private JLabel jLabelDummy3;
	private JTextArea jTextArea;
	private JPanel jPanelUnten;

	/**
	 * Erstellt ein neues <code>FensterJaNein</code>.
	 * @param text der Text, welcher der Benutzer beantworten soll
	 */
	public FensterJaNein(String text) {
		this(text, null);
	}

	/**
	 * Erstellt ein neues <code>FensterJaNein</code>.
	 * @param text der Text, welcher der Benutzer beantworten soll
	 * @param beschriftungen die Beschriftungen für die Buttons. Das Array besitzt zwei
	 * Elemente, wobei der erste String <code>String[0]</code> die Beschriftung für den
	 * Nein-Button ist und <code>String[1]</code> für den Ja-Button.
	 */
	public FensterJaNein(String text, String[] beschriftungen) {
		// The dialog is modal, so show() below blocks until it is closed. When the constructor
		// returns, getAntwort already holds the user's choice.
		super(new JFrame(), true);
		// Null keeps the default labels. Any other array must have exactly two entries, and this
		// is checked before anything is built or shown.
		if ((beschriftungen != null) && (beschriftungen.length != 2))
			throw new IllegalArgumentException();
		/**
		 * Wenn die Warnungen aktiviert sind, wird das Fenster angezeigt
		 */
		if (!SystemKern.getInstance().isWarnungenAus()) {
			//Initialisiert die Komponenten
			initComponents();
			//Setzt den Text
			jTextArea.setText(text);
			//Setzt die Beschriftung der Buttons neu, falls Strings gespeichert sind
			if (beschriftungen != null) {
				jButtonNein.setText(beschriftungen[0]);
				jButtonJa.setText(beschriftungen[1]);
			}
			//Setzt die Position des Fensters
			Dimension screenSize =
				Toolkit.getDefaultToolkit().getScreenSize();
			int screenBreite = (int) (screenSize.getWidth());
			int screenHoehe = (int) (screenSize.getHeight());
			Dimension preferredSize = getPreferredSize();

			// Clamp to the screen so the centring below never gives a negative coordinate.
			// Example: on a 1280x1024 screen, a preferred size of 400x150 gives location (440,
			// 437).
			if (preferredSize.height > screenSize.height) {
				preferredSize.height = screenSize.height;
			}
			if (preferredSize.width > screenSize.width) {
				preferredSize.width = screenSize.width;
			}
			setLocation(
				(screenSize.width - preferredSize.width) / 2,
				(screenSize.height - preferredSize.height) / 2);
			//packt das Fenster
			pack();
			//Macht das Fenster sichtbar
			show();
			//Wenn Warnungen deaktiviert sind, wird die Antwort auf Ja gesetzt und das Fenster geschlossen
		} else {
			// No components are created on this path, so nothing here may touch the buttons or the
			// text area. The caller receives Ja as if the user had confirmed.
			antwort = true;
			//gibt das Fenster frei
			closeWindow();
		}
	}

	//Initialisiert die Komponenten
	private void initComponents() {
		jTextArea = new MyJTextArea(this);
		jButtonIcon = new JButton();
		jPanelUnten = new JPanel();
		jPanelUntenOben = new JPanel();
		jCheckBox = new MyJCheckBox(this);
		jPanelUntenUnten = new JPanel();
		jLabelDummy3 = new JLabel();
		jButtonHilfe = new MyJButton();
		jButtonJa = new MyJButton();
		jButtonNein = new MyJButton();
		jLabelDummy1 = new JLabel();

		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Frage");
		setFont(new java.awt.Font("Arial", Font.PLAIN, 10));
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
		jTextArea.setWrapStyleWord(true);
		// Enter and Escape are handled on key release by one method. It is registered on the text
		// area, the icon, both lower panels and the spacer labels, so the keys work whichever of
		// these holds the focus.
		jTextArea.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent evt) {
				jTextAreaKeyReleased(evt);
			}
		});

		getContentPane().add(jTextArea, java.awt.BorderLayout.CENTER);

		jButtonIcon.setIcon(
			new javax.swing.ImageIcon(
				getClass().getResource("/obletia/ui/fenster/icons/frage.gif")));
		jButtonIcon.setBorder(
			new javax.swing.border.EmptyBorder(
				new java.awt.Insets(0, 10, 10, 10)));
		jButtonIcon.setDisabledIcon(
			new javax.swing.ImageIcon(
				getClass().getResource("/obletia/ui/fenster/icons/frage.gif")));
		jButtonIcon.setFocusable(false);
		jButtonIcon.setMargin(new java.awt.Insets(20, 20, 20, 20));
		jButtonIcon.setVerticalAlignment(javax.swing.SwingConstants.TOP);
		jButtonIcon.setEnabled(false);
		jButtonIcon.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent evt) {
				jTextAreaKeyReleased(evt);
			}
		});

		getContentPane().add(jButtonIcon, java.awt.BorderLayout.WEST);

		jPanelUnten.setLayout(new BoxLayout(jPanelUnten, BoxLayout.Y_AXIS));

		jPanelUntenOben.setLayout(new java.awt.FlowLayout(FlowLayout.RIGHT));
		jPanelUntenOben.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent evt) {
				jTextAreaKeyReleased(evt);
			}
		});

		jCheckBox.setFont(new java.awt.Font("Dialog", Font.PLAIN, 10));
		// Starts checked because the dialog is only built and shown while warnings are on.
		jCheckBox.setSelected(true);
		jCheckBox.setText("PopUpFenster anzeigen");
		jCheckBox.setToolTipText(
			"Gibt an, ob Warnungen und Hinweise in extra \n"
				+ "Fenstern angezeigt werden sollen. Dies kann \n"
				+ "auch in den Einstellungen festgelegt werden.");
		jCheckBox.setAlignmentY(0.0F);
		jCheckBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jCheckBoxActionPerformed(evt);
			}
		});

		jPanelUntenOben.add(jCheckBox);

		jPanelUnten.add(jPanelUntenOben);

		jPanelUntenUnten.setLayout(new java.awt.FlowLayout(FlowLayout.RIGHT));
		jPanelUntenUnten.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent evt) {
				jTextAreaKeyReleased(evt);
			}
		});

		jLabelDummy3.setText("                ");
		jLabelDummy3.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent evt) {
				jTextAreaKeyReleased(evt);
			}
		});

		jPanelUntenUnten.add(jLabelDummy3);

		jButtonHilfe.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
		jButtonHilfe.setIcon(
			new javax.swing.ImageIcon(
				getClass().getResource(
					"/obletia/ui/fenster/icons/hilfeEnabled.gif")));
		jButtonHilfe.setToolTipText("Ruft die Hilfe auf.");
		jButtonHilfe.setMargin(new java.awt.Insets(0, 0, 0, 0));
		jButtonHilfe.setPreferredSize(new java.awt.Dimension(26, 26));
		jButtonHilfe.setPressedIcon(
			new javax.swing.ImageIcon(
				getClass().getResource(
					"/obletia/ui/fenster/icons/hilfePressed.gif")));
		jButtonHilfe.setRolloverIcon(
			new javax.swing.ImageIcon(
				getClass().getResource(
					"/obletia/ui/fenster/icons/hilfeRollover.gif")));
		jButtonHilfe.setRolloverSelectedIcon(
			new javax.swing.ImageIcon(
				getClass().getResource(
					"/obletia/ui/fenster/icons/hilfePressed.gif")));
		jButtonHilfe.setSelectedIcon(
			new javax.swing.ImageIcon(
				getClass().getResource(
					"/obletia/ui/fenster/icons/hilfeRollover.gif")));
		jButtonHilfe.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonHilfeActionPerformed(evt);
			}
		});

		jPanelUntenUnten.add(jButtonHilfe);

		jButtonJa.setText("Ja");
		jButtonJa.setToolTipText("Best\u00e4tigt die Frage.\n[ENTER]");
		jButtonJa.setPreferredSize(new java.awt.Dimension(100, 26));
		jButtonJa.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonJaActionPerformed(evt);
			}
		});

		jPanelUntenUnten.add(jButtonJa);

		jButtonNein.setText("Nein");
		jButtonNein.setToolTipText("Verneint die Frage.\n[ESCAPE]");
		jButtonNein.setPreferredSize(new java.awt.Dimension(100, 26));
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

	}

	/**
	 * Enter answers Ja and Escape answers Nein; every other key is ignored.
	 */
	private void jTextAreaKeyReleased(java.awt.event.KeyEvent evt) {
		if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
			antwort = true;
			closeWindow();
		}
		if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
			antwort = false;
			closeWindow();
		}
	}

	private void jButtonHilfeActionPerformed(java.awt.event.ActionEvent evt) {
		FensterHilfe.getInstance().getSeite(8);
	}

	private void jButtonNeinActionPerformed(java.awt.event.ActionEvent evt) {
		antwort = false;
		closeWindow();
	}

	private void jButtonJaActionPerformed(java.awt.event.ActionEvent evt) {
		antwort = true;
		closeWindow();
	}

	/**
	 * Checked means pop-ups are shown, so the stored flag is the inverse. The change applies to
	 * later dialogs: once switched off, the next FensterJaNein answers Ja without appearing. This
	 * dialog still waits for an answer.
	 */
	private void jCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {
		SystemKern.getInstance().setWarnungenAus(!jCheckBox.isSelected());
	}

	/**
	 * Does not touch antwort, so a window closed this way keeps its default false.
	 */
	private void closeDialog(java.awt.event.WindowEvent evt) {
		closeWindow();
	}

	//gibt das Fenster frei
	private void closeWindow() {
		// Hiding and releasing the dialog ends the modal wait in the constructor. This is also
		// called on the warnings-off path for a dialog that was never shown.
		setVisible(false);
		dispose();
		getOwner().dispose();
	}

	/**
	 * Gibt die Antwort zur&uuml;ck, die der Benutzer ausgewählt hat.
	 * @return die Antwort
	 */
	public boolean getAntwort() {
		return antwort;
	}

	/**
	 * Wenn das Fenster das TextFeldSchnittstelle implementiert und der Benutzer die EnterTaste
	 * in einem Textfeld gedr&uuml;ckt hat, wird die Antwort auf Ja gesetzt und das Fenster geschlossen.
	 */
	public void fieldActionPerformed() {
		antwort = true;
		closeWindow();
	}

	/**
	 * Escape arriving through the text-field interface is ignored here. The remaining callbacks
	 * are likewise no-ops, since this dialog creates no text fields.
	 */
	public void fieldESCPerformed() {
	}

	public void fieldEmpty(JTextField field) {
	}

	public void fieldNotEmpty(JTextField field) {
	}

	public void spinnerLeer(JSpinner spinner) {
	}

	public void fieldPlusPerformed() {
	}

	public void fieldLinksPerformed() {
	}

	public void fieldRechtsPerformed() {
	}
}
