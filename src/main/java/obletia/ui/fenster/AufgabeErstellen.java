/*
 * Provides a non-modal dialog that builds one Aufgabe from a description text and an Erledigt
 * check box. Both the Speichern and the Hinzu button call erstelleObjekt, which fills a new
 * Aufgabe with the current semester, registers it with AufgabenVerwalter, reports it to the main
 * window and records an Aenderung. Speichern then closes the dialog, while Hinzu clears the fields
 * for another entry. The two save buttons start disabled and are switched by the fieldEmpty and
 * fieldNotEmpty callbacks, and speicher keeps the last focused text so fieldEmpty can restore it.
 * getInstance shares one dialog until closeWindow resets it.
 */
package obletia.ui.fenster;

import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.border.MatteBorder;

import obletia.data.Aenderung;
import obletia.data.Aufgabe;
import obletia.data.AufgabenVerwalter;
import obletia.data.Dozent;
import obletia.data.Raum;
import obletia.data.Reihe;
import obletia.data.Schaltstelle;
import obletia.data.SemesterVerwalter;
import obletia.data.Standort;
import obletia.data.StudentenGruppe;
import obletia.data.Veranstaltung;
import obletia.ui.hauptfenster.OBLETIA_Hauptfenster;

public class AufgabeErstellen extends JDialog implements TextFeldSchnittstelle {

	/**
	 * Set only when the owner frame is an OBLETIA_Hauptfenster; otherwise it stays null and no
	 * components are built.
	 */
	private OBLETIA_Hauptfenster hauptfenster;
	
	/**
	 * Holds the result of the latest erstelleObjekt call, or null after a failure; Speichern
	 * checks it to decide whether to close, and getAufgabe returns it.
	 */
	private Aufgabe aufgabe;
	
	/**
	 * Holds the text the name field had when it last gained focus; an empty string means there is
	 * nothing to restore.
	 */
	private String speicher = "";
	
	/**
	 * Cleared by closeWindow, so the next getInstance call after a close builds a fresh dialog
	 * instead of reusing a disposed one.
	 */
	private static AufgabeErstellen instance = null;
	
	/**
	 * Returns the existing dialog while it is open and ignores the frame argument in that case;
	 * only the first call after a close uses the given frame.
	 */
	public static AufgabeErstellen getInstance(final JFrame frame) {
		if (instance == null) {
			instance = new AufgabeErstellen(frame);
		} 
		
		return instance;
	}
	
	public AufgabeErstellen(final JFrame frame) {
        // Passing false makes the dialog non-modal, so the owner window stays usable while it is
        // open.
        super(frame, false);

        // Components are built only when the owner is a OBLETIA_Hauptfenster, since saving reports
        // the new Aufgabe to that window. For any other frame only the warning is shown.
        if (frame instanceof OBLETIA_Hauptfenster) {
            hauptfenster = (OBLETIA_Hauptfenster) frame;
            initComponents();
        } else {
            new FensterWarnung("OBLETIA_Hauptfenster nicht gefunden");
        }
	}

	private void initComponents() {
        jButtonSpeichern = new MyJButton();
        jButtonAbbrechen = new MyJButton();
        jLabelName = new JLabel();
        // The name field is handed this dialog as its TextFeldSchnittstelle and limited to 255
        // characters.
        jTextFieldName = new EingabeName(this,
                "Beschreibung, Inhalt,\nErklaerung, ... der Aufgabe.");
        ((EingabeName) jTextFieldName).setMaxLaenge(255);
        jButtonZurueck = new MyJButton();
        jButtonVor = new MyJButton();
        jButtonHinzu = new MyJButton();
        jButtonHilfe = new MyJButton();
        jCheckBoxErledigt = new MyJCheckBox(this);

        // With no layout manager, each component's setBounds call alone fixes its position and
        // size.
        getContentPane().setLayout(null);

        setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
        setTitle("Aufgabe erstellen");
        setFont(new java.awt.Font("Arial", 0, 10));
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }

        });

        jButtonSpeichern.setFont(new java.awt.Font("Arial", 1, 12));
        jButtonSpeichern.setText("Speichern");
        jButtonSpeichern.setToolTipText("Speichert die Aufgabe\nund schliesst das Fenster.\n[ENTER]");
        // Starts disabled because the name field starts empty; only fieldNotEmpty enables it.
        jButtonSpeichern.setEnabled(false);
        jButtonSpeichern.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonSpeichernActionPerformed(evt);
            }
        });

        getContentPane().add(jButtonSpeichern);
        jButtonSpeichern.setBounds(210, 100, 110, 25);

        jButtonAbbrechen.setFont(new java.awt.Font("Arial", 1, 12));
        jButtonAbbrechen.setText("Abbrechen");
        jButtonAbbrechen.setToolTipText("Schliesst das Fenster,\nohne zu speichern.\n[ESCAPE]");
        jButtonAbbrechen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonAbbrechenActionPerformed(evt);
            }

        });

        getContentPane().add(jButtonAbbrechen);
        jButtonAbbrechen.setBounds(330, 100, 110, 25);

        jLabelName.setFont(new java.awt.Font("Arial", 1, 12));
        jLabelName.setText("Name *");
        jLabelName.setToolTipText("");
        getContentPane().add(jLabelName);
        jLabelName.setBounds(15, 10, 180, 15);

        jTextFieldName.setFont(new java.awt.Font("Arial", 0, 12));
        jTextFieldName.setToolTipText("Beschreibung, Inhalt,\nErklärung, ... der Aufgabe.");
        jTextFieldName.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                jTextFieldNameFocusGained(evt);
            }

            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextFieldNameFocusLost(evt);
            }

        });

        getContentPane().add(jTextFieldName);
        jTextFieldName.setBounds(210, 10, 230, 19);

        jButtonZurueck.setFont(new java.awt.Font("Arial", 1, 12));
        jButtonZurueck.setIcon(new javax.swing.ImageIcon(getClass().getResource(
                "/obletia/ui/fenster/icons/zurueckEnabled.gif")));
        jButtonZurueck.setToolTipText("Im Neu-Modus\nnicht verfügbar.");
        jButtonZurueck.setBorder(new MatteBorder(new Insets(1, 1, 1, 0),
                new Color(153, 153, 153)));
        jButtonZurueck.setMargin(new Insets(0, 0, 0, 0));
        jButtonZurueck.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource(
                "/obletia/ui/fenster/icons/zurueckPressed.gif")));
        jButtonZurueck.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource(
                "/obletia/ui/fenster/icons/zurueckRollover.gif")));
        jButtonZurueck.setRolloverSelectedIcon(new javax.swing.ImageIcon(getClass()
                .getResource("/obletia/ui/fenster/icons/zurueckPressed.gif")));
        jButtonZurueck.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource(
                "/obletia/ui/fenster/icons/zurueckRollover.gif")));
        // Neither this button nor jButtonVor gets an action listener or is enabled anywhere in
        // this dialog, matching their tooltip that navigation is unavailable when creating.
        jButtonZurueck.setEnabled(false);

        getContentPane().add(jButtonZurueck);
        jButtonZurueck.setBounds(15, 100, 25, 25);

        jButtonVor.setFont(new java.awt.Font("Arial", 1, 12));
        jButtonVor.setIcon(new javax.swing.ImageIcon(getClass()
                .getResource("/obletia/ui/fenster/icons/vorEnabled.gif")));
        jButtonVor.setToolTipText("Im Neu-Modus\nnicht verfügbar.");
        jButtonVor.setBorder(new MatteBorder(new Insets(1, 0, 1, 1), new Color(153, 153, 153)));
        jButtonVor.setMargin(new Insets(0, 0, 0, 0));
        jButtonVor.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource(
                "/obletia/ui/fenster/icons/vorPressed.gif")));
        jButtonVor.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource(
                "/obletia/ui/fenster/icons/vorRollover.gif")));
        jButtonVor.setRolloverSelectedIcon(new javax.swing.ImageIcon(getClass().getResource(
                "/obletia/ui/fenster/icons/vorPressed.gif")));
        jButtonVor.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource(
                "/obletia/ui/fenster/icons/vorRollover.gif")));
        jButtonVor.setEnabled(false);

        getContentPane().add(jButtonVor);
        jButtonVor.setBounds(40, 100, 25, 25);

        jButtonHinzu.setFont(new java.awt.Font("Arial", 1, 12));
        jButtonHinzu.setIcon(new javax.swing.ImageIcon(getClass().getResource(
                "/obletia/ui/fenster/icons/hinzuEnabled.gif")));
        jButtonHinzu.setToolTipText("Speichert die Aufgabe\nund leer die Felder.\n[STRG + ENTER]");
        jButtonHinzu.setAlignmentX(0.5F);
        jButtonHinzu.setMargin(new Insets(0, 0, 0, 0));
        jButtonHinzu.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource(
                "/obletia/ui/fenster/icons/hinzuPressed.gif")));
        jButtonHinzu.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource(
                "/obletia/ui/fenster/icons/hinzuRollover.gif")));
        jButtonHinzu.setRolloverSelectedIcon(new javax.swing.ImageIcon(getClass().getResource(
                "/obletia/ui/fenster/icons/hinzuPressed.gif")));
        jButtonHinzu.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource(
                "/obletia/ui/fenster/icons/hinzuRollover.gif")));
        jButtonHinzu.setEnabled(false);
        jButtonHinzu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonHinzuActionPerformed(evt);
            }

        });

        getContentPane().add(jButtonHinzu);
        jButtonHinzu.setBounds(80, 100, 25, 25);

        jButtonHilfe.setFont(new java.awt.Font("Arial", 1, 12));
        jButtonHilfe.setIcon(new javax.swing.ImageIcon(getClass().getResource(
                "/obletia/ui/fenster/icons/hilfeEnabled.gif")));
        jButtonHilfe.setToolTipText("Ruft die Hilfe auf.");
        jButtonHilfe.setMargin(new Insets(0, 0, 0, 0));
        jButtonHilfe.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource(
                "/obletia/ui/fenster/icons/hilfePressed.gif")));
        jButtonHilfe.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource(
                "/obletia/ui/fenster/icons/hilfeRollover.gif")));
        jButtonHilfe.setRolloverSelectedIcon(new javax.swing.ImageIcon(getClass().getResource(
                "/obletia/ui/fenster/icons/hilfePressed.gif")));
        jButtonHilfe.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource(
                "/obletia/ui/fenster/icons/hilfeRollover.gif")));
        jButtonHilfe.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonHilfeActionPerformed(evt);
            }

        });

        getContentPane().add(jButtonHilfe);
        jButtonHilfe.setBounds(170, 100, 25, 25);

        jCheckBoxErledigt.setText("Erledigt");
        jCheckBoxErledigt.setToolTipText("Hier gibt der Benutzer an,\nob diese Aufgabe bereits\nerledigt wurde.");
        getContentPane().add(jCheckBoxErledigt);
        jCheckBoxErledigt.setBounds(210, 40, 68, 24);

        // setSize overrides the packed size with a fixed 460 by 168 dialog that is centred on
        // screen, e.g. a 1920 by 1080 screen gives the location (730, 456).
        pack();

        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        setSize(new java.awt.Dimension(460, 168));
        setLocation((screenSize.width - 460) / 2, (screenSize.height - 168) / 2);
	}

	private void jButtonHilfeActionPerformed(final ActionEvent evt) {
		FensterHilfe.getInstance().getSeite(2);
	}

	/**
	 * clear runs whether or not creation succeeded, so after a shown exception the typed text is
	 * also discarded; focus then returns to the name field for the next entry.
	 */
	private void jButtonHinzuActionPerformed(final ActionEvent evt) {
		erstelleObjekt();
		clear();
		jTextFieldName.grabFocus();
	}

	/**
	 * The dialog closes only when an Aufgabe was created, so after an exception it stays open with
	 * the user's input intact.
	 */
	private void jButtonSpeichernActionPerformed(final ActionEvent evt) {
		erstelleObjekt();
		if (aufgabe != null) {
			closeWindow();
		}
	}

	private void jButtonAbbrechenActionPerformed(final ActionEvent evt) { 
		closeWindow();
	}

	private void jTextFieldNameFocusLost(final FocusEvent evt) {
		// A name that is empty or made only of spaces, e.g. "   ", is reset to ""; tabs or other
		// whitespace do not match and are kept.
		if ((((JTextField) evt.getSource()).getText()).matches("[ ]*")) {
			((JTextField) evt.getSource()).setText("");
		}
	}

	private void jTextFieldNameFocusGained(final FocusEvent evt) {
		final JTextField source = (JTextField) evt.getSource();
		// The text is stored before selectAll so that fieldEmpty can later put it back if the user
		// clears the field.
		speicher = source.getText();
		source.selectAll();
	}

	/**
	 * Any exception from the setters, addAufgabe or hauptfenster.neu is shown in a
	 * FensterInformation and resets aufgabe to null. If neu throws, the Aufgabe has already been
	 * added to AufgabenVerwalter.
	 */
	private void erstelleObjekt() {
		final String beschreibung = jTextFieldName.getText();

		aufgabe = new Aufgabe();

		try {
			aufgabe.setBeschreibung(beschreibung);
			aufgabe.setErledigt(jCheckBoxErledigt.isSelected());
			aufgabe.setSemester(SemesterVerwalter.getInstance().getAktuellesSemester());
			AufgabenVerwalter.getInstance().addAufgabe(aufgabe);

			hauptfenster.neu(aufgabe);
			
		} catch (final Exception e) {
			new FensterInformation(e.toString());
			aufgabe = null;
		}
		
		// This runs after the try block. After a shown exception aufgabe is null, so no change
		// entry is recorded.
		erstelleNeuAenderungsObjekt(aufgabe);
	}

	/**
	 * Chooses the Aenderung constructor by runtime type, passing 1 as the second argument in every
	 * branch. A null argument or any other type matches no branch, so nothing is sent to
	 * Schaltstelle; from this dialog only the Aufgabe branch is reached.
	 */
	private void erstelleNeuAenderungsObjekt(final Object aktuellesObjekt) {
		Aenderung aenderung = null;

		if (aktuellesObjekt instanceof Dozent) {
			aenderung = new Aenderung((Dozent) aktuellesObjekt, 1);
		} else if (aktuellesObjekt instanceof Aufgabe) {
			aenderung = new Aenderung((Aufgabe) aktuellesObjekt, 1);
		} else if (aktuellesObjekt instanceof StudentenGruppe) {
			aenderung = new Aenderung((StudentenGruppe) aktuellesObjekt, 1);
		} else if (aktuellesObjekt instanceof Reihe) {
			aenderung = new Aenderung((Reihe) aktuellesObjekt, 1);
		} else if (aktuellesObjekt instanceof Standort) {
			aenderung = new Aenderung((Standort) aktuellesObjekt, 1);
		} else if (aktuellesObjekt instanceof Raum) {
			aenderung = new Aenderung((Raum) aktuellesObjekt, 1);
		} else if (aktuellesObjekt instanceof Veranstaltung) {
			aenderung = new Aenderung((Veranstaltung) aktuellesObjekt, 1);
		}
		
		if (aenderung != null) {
			Schaltstelle.getInstance().addAenderung(aenderung);
		}
	}

	private void clear() {
		// speicher is cleared first so the following fieldEmpty call disables the buttons instead
		// of restoring the old text.
		speicher = "";
		jTextFieldName.setText("");
        jCheckBoxErledigt.setSelected(false);
		// With speicher reset, this disables both save buttons and leaves the field blank.
		fieldEmpty(jTextFieldName);
	}

	private void closeDialog(final WindowEvent evt) {
		closeWindow();
	}
	
	private void closeWindow() {
		// Hides the dialog, then clears the shared instance so getInstance builds a new one, then
		// releases the window resources; the window listener and both close buttons all end here.
		setVisible(false);
		instance = null;
		dispose();
	}
	
	public Aufgabe getAufgabe() {
		return aufgabe;
	}
	
	/**
	 * If no earlier text is stored, both save buttons are disabled. Otherwise the stored text is
	 * put back and selected, and the buttons stay as they were. For example, focusing a field
	 * holding "Klausur" stores it, and clearing the field then restores "Klausur".
	 */
	public void fieldEmpty(JTextField field) {
		if (speicher.equals("")) {
			jButtonSpeichern.setEnabled(false);
			jButtonHinzu.setEnabled(false);
		} else {
			field.setText(speicher);
			field.selectAll();
		}
	}
	
	/**
	 * Enables Speichern and Hinzu together, so they are always in the same state after either
	 * callback.
	 */
	public void fieldNotEmpty(JTextField field) {
		jButtonSpeichern.setEnabled(true);
		jButtonHinzu.setEnabled(true);
	}
	
	/**
	 * This dialog has no spinner, so there is nothing to react to.
	 */
	public void spinnerLeer(JSpinner spinner) {
	}
	
	public void fieldActionPerformed() {
		// Enter saves only when Speichern is enabled; passing null is allowed because the handler
		// never reads the event.
		if (jButtonSpeichern.isEnabled())
			jButtonSpeichernActionPerformed(null);
	}
	
	public void fieldESCPerformed() {
		// Escape closes the dialog without saving, whatever the field contains.
		jButtonAbbrechenActionPerformed(null);
	}
	
	public void fieldPlusPerformed() {
		// The plus shortcut acts like the Hinzu button and likewise does nothing while that button
		// is disabled.
		if (jButtonHinzu.isEnabled())
			jButtonHinzuActionPerformed(null);
	}
	
	/**
	 * Left and right keys do nothing here, since the navigation buttons are never enabled.
	 */
	public void fieldLinksPerformed() {
	}
	
	public void fieldRechtsPerformed() {
	}
	
    /**
     * These components are assigned only in initComponents, so they stay null when the owner frame
     * is not an OBLETIA_Hauptfenster.
     */
    private JTextField jTextFieldName;
    private JButton jButtonHilfe;
    private JButton jButtonHinzu;
    private JButton jButtonVor;
    private JButton jButtonSpeichern;
    private JButton jButtonZurueck;
    private JButton jButtonAbbrechen;
    private JLabel jLabelName;
    private JCheckBox jCheckBoxErledigt;

}
