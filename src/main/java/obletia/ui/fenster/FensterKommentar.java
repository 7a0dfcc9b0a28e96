package obletia.ui.fenster;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

import obletia.data.Dozent;
import obletia.data.Raum;
import obletia.data.StudentenGruppe;
import obletia.data.Zeitslot;

/**
 * Ein <code>JDialog</code>-Fenster, das als Kommentarfenster fungiert. Der Kommentar
 * wird in ein Textfeld eingegeben und in das entsprechende Java-Objekt &uuml;bertragen.
 * <br><b>open</b><i>obletia.data.UI_Kern</i>
 * <img src="doc-files/FensterKommentar.png" border="0">
 * <br><b>close</b>
 */
public class FensterKommentar
	extends JDialog
	implements TextFeldSchnittstelle {
	/**
	 * Stays empty until Speichern or Enter stores the field text. After Abbrechen, Escape or
	 * closing the window, getKommentar returns an empty string.
	 */
	private String kommentar = "";
	private String speicher = "";
	private Zeitslot slot;
	private Dozent dozent;
	private Raum raum;
	private StudentenGruppe gruppe;
	private Object objekt;

	private JTextField jTextFieldName;
	private JTextArea jTextAreaInfo;
	private JButton jButtonSpeichern;
	private JButton jButtonAbbrechen;

	/**
	 * Erstellt ein neues Fenster zum Erfassen von Kommentaren.
	 * @param info Eine kurze Information an den Benutzer.
	 * @param position die zweite Zeile der Information.
	 * @param kommentar der Kommentar, der standardm&auml;&szlig;ig angezeigt werden soll.
	 * @param zeitslot das <code>Zeitslot</code>Objekt, das den Kommentar erhalten soll.
	 */
	public FensterKommentar(
		String info,
		String position,
		String kommentar,
		Zeitslot zeitslot) {
		// Modal: show() at the end of each constructor blocks until the dialog closes.
		// getKommentar can therefore be read as soon as the constructor returns.
		super((JFrame) null, true);
		initComponents();
		this.speicher = kommentar;
		jTextAreaInfo.setText(info + "\n" + position);
		jTextFieldName.setText(kommentar);
		objekt = zeitslot;
		clear();
		show();
	}

	/**
	 * Erstellt ein neues Fenster zum Erfassen von Kommentaren.
	 * @param info Eine kurze Information an den Benutzer.
	 * @param position die zweite Zeile der Information.
	 * @param objekt das <code>Zeitslot</code>Objekt, das den Kommentar erhalten soll.
	 */
	public FensterKommentar(
		String info,
		String position,
		Zeitslot objekt) {
		// Unlike the other constructors, this one leaves the field empty, and no previous comment
		// is shown.
		super((JFrame) null, true);
		initComponents();
		jTextAreaInfo.setText(info + "\n" + position);
		this.objekt = objekt;
		clear();
		show();
	}

    /**
	 * Erstellt ein neues Fenster zum Erfassen von Kommentaren.
	 * @param position Eine kurze Information an den Benutzer.
	 * @param objekt das <code>Dozent</code>Objekt, das den Kommentar erhalten soll.
	 */
	public FensterKommentar(
		String position,
		Dozent objekt) {
		// objekt must not be null; its title, first name and name are read before the dialog is
		// shown.
		super((JFrame) null, true);
		initComponents();
		jTextAreaInfo.setText(
			objekt.getTitel()
				+ " "
				+ objekt.getVorName()
				+ " "
				+ objekt.getName()
				+ "\n"
				+ position);
		jTextFieldName.setText(objekt.getKommentar());
		speicher = objekt.getKommentar();
		this.objekt = objekt;
		clear();
		show();
	}

	/**
	 * Erstellt ein neues Fenster zum Erfassen von Kommentaren.
	 * @param position Eine kurze Information an den Benutzer.
	 * @param objekt das <code>Raum</code>-Objekt, das den Kommentar erhalten soll.
	 */
	public FensterKommentar(
		String position,
		Raum objekt) {
		super((JFrame) null, true);
		initComponents();
		// Needs a non-null Raum whose Standort is also non-null.
		jTextAreaInfo.setText(
			objekt.getStandort().getBezeichnung()
				+ ", "
				+ objekt.getBezeichnung()
				+ "\n"
				+ position);
		jTextFieldName.setText(objekt.getKommentar());
		speicher = objekt.getKommentar();
		this.objekt = objekt;
		clear();
		show();
	}

	/**
	 * Erstellt ein neues Fenster zum Erfassen von Kommentaren.
	 * @param position Eine kurze Information an den Benutzer.
	 * @param objekt das <code>StudentenGruppe</code>Objekt, das den Kommentar erhalten soll.
	 */
	public FensterKommentar(
		String position,
		StudentenGruppe objekt) {
		super((JFrame) null, true);
		initComponents();
		jTextAreaInfo.setText(
			objekt.getAbschluss()
				+ " "
				+ objekt.getBezeichnung()
				+ "\n"
				+ position);
		jTextFieldName.setText(objekt.getKommentar());
		speicher = objekt.getKommentar();
		this.objekt = objekt;
		clear();
		show();
	}

	private void initComponents() {
		jButtonSpeichern = new MyJButton();
		jButtonAbbrechen = new MyJButton();
		jTextAreaInfo = new JTextArea();
		jTextFieldName = new EingabeName(this, "");
		((EingabeName) jTextFieldName).setMaxLaenge(65535);

		// Absolute layout: every component is placed by setBounds. Any change to the window size
		// must keep these coordinates inside 460x178.
		getContentPane().setLayout(null);

		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Kommentar");
		setFont(new java.awt.Font("Arial", Font.PLAIN, 10));
		setResizable(false);
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				closeDialog(evt);
			}
		});

		jButtonSpeichern.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
		jButtonSpeichern.setText("Speichern");
		jButtonSpeichern.setToolTipText(
			"Speichert den Kommentar \n" + "und schliesst das Fenster.\n[ENTER]");
		jButtonSpeichern.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonSpeichernActionPerformed(evt);
			}
		});

		getContentPane().add(jButtonSpeichern);
		jButtonSpeichern.setBounds(210, 110, 110, 25);

		jButtonAbbrechen.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
		jButtonAbbrechen.setText("Abbrechen");
		jButtonAbbrechen.setToolTipText("Schliesst das Fenster, \n" + "ohne zu speichern.\n[ESCAPE]");
		jButtonAbbrechen.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonAbbrechenActionPerformed(evt);
			}
		});

		getContentPane().add(jButtonAbbrechen);
		jButtonAbbrechen.setBounds(330, 110, 110, 25);

		jTextAreaInfo.setBackground(new java.awt.Color(204, 204, 204));
		jTextAreaInfo.setEditable(false);
		jTextAreaInfo.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
		jTextAreaInfo.setText("Stunden-, Raum-, Dozentenplan\nZeitkoordinaten");
		getContentPane().add(jTextAreaInfo);
		jTextAreaInfo.setBounds(15, 10, 430, 40);

		jTextFieldName.selectAll();
		jTextFieldName.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
		jTextFieldName.setToolTipText(
			"Name der Studentengruppe\n" + "wie Informatik oder ISI.");
		jTextFieldName.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				FensterKommentar.this.focusGained(evt);
			}

			public void focusLost(java.awt.event.FocusEvent evt) {
				FensterKommentar.this.focusLost(evt);
			}
		});

		getContentPane().add(jTextFieldName);
		jTextFieldName.setBounds(15, 60, 420, 19);

		pack();
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// The fixed size replaces the packed size. Centring example: on a 1280x1024 screen the
		// dialog is placed at (410, 423).
		setSize(new Dimension(460, 178));
		setLocation(
			(screenSize.width - 460) / 2,
			(screenSize.height - 178) / 2);
	}

	private void focusLost(java.awt.event.FocusEvent evt) {
		// A text made only of spaces, or nothing, becomes empty. Tabs and other whitespace are
		// kept.
		if (((JTextField) evt.getSource()).getText().matches("[ ]*"))
			((JTextField) evt.getSource()).setText("");
	}

	/**
	 * Selects the whole text on entry, so typing replaces the prefilled comment.
	 */
	private void focusGained(java.awt.event.FocusEvent evt) {
		JTextField source = (JTextField)evt.getSource();
		speicher = source.getText();
		source.selectAll();
	}

	/**
	 * Closes without writing anything to the target object.
	 */
	private void jButtonAbbrechenActionPerformed(java.awt.event.ActionEvent evt) {
		setVisible(false);
		dispose();
	}

	private void jButtonSpeichernActionPerformed(java.awt.event.ActionEvent evt) {
		erstelleObjekt();
		closeWindow();
	}

	private void closeDialog(java.awt.event.WindowEvent evt) {
		closeWindow();
	}

	/**
	 * Writes the field text to the target according to its runtime type. Any other type only
	 * updates kommentar. Exceptions from a setter are printed and swallowed, so the window still
	 * closes afterwards.
	 */
	private void erstelleObjekt() {
		kommentar = jTextFieldName.getText();
		try {
			if (objekt instanceof Zeitslot) {
				((Zeitslot) objekt).setKommentar(kommentar);
			} else if (objekt instanceof Dozent) {
				((Dozent) objekt).setKommentar(kommentar);
			} else if (objekt instanceof Raum) {
				((Raum) objekt).setKommentar(kommentar);
			} else if (objekt instanceof StudentenGruppe) {
				((StudentenGruppe) objekt).setKommentar(kommentar);
			}
		} catch (Exception e) {
			System.out.println(e);
		}
	}

	private void clear() {
		// Requests focus for the field, so its focusGained handler selects the prefilled text once
		// focus arrives.
		jTextFieldName.grabFocus();
	}

	//gibt das Fenster frei
	private void closeWindow() {
		setVisible(false);
		dispose();
	}
	/**
	 * Gibt den ausgewählten Kommentar zur&uuml;ck
	 * @return den ausgew&auml;hlten Kommentar
	 */
	public String getKommentar() {
		return kommentar;
	}

	/**
	 * Wenn die Eingabe mit Return-Taste abgeschlossen wurde, wird diese hier abgefangen.
	 */
	public void fieldActionPerformed() {
		// Enter saves only while Speichern is enabled, matching a click on that button.
		if (jButtonSpeichern.isEnabled()) {
			erstelleObjekt();
			closeWindow();
		}
	}

	/**
	 * Escape closes like Abbrechen, without writing the comment.
	 */
	public void fieldESCPerformed() {
		closeWindow();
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
