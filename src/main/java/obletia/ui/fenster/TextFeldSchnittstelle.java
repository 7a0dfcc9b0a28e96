package obletia.ui.fenster;

import javax.swing.JSpinner;
import javax.swing.JTextField;

/**
 * Inetrface zum Implementieren einer Schnittstelle vom Textfeld zum naechstgeordneten Frame.
 * 
 * 
 */
public interface TextFeldSchnittstelle{
	/**
	 * Das uebergebene JTextField ist leer
	 * 
	 * @param field, das JTextFeld das leer ist.
	 */
	public void fieldEmpty(JTextField field);

	/**
	 * Das uebergebene JTextField ist nicht leer
	 * 
	 * @param field, das JTextFeld das nicht leer ist.
	 */
	public void fieldNotEmpty(JTextField field);

	/**
	 * Der JSpinner ist leer. Dann wird im uebergeordneten Fenster
	 * ein Standardwert dieses Spinners gesetzt.
	 * 
	 * @param spinner, der JSpinner der leer ist.
	 */
	public void spinnerLeer(JSpinner spinner);

	/**
	 * Gibt das ActionEvent weiter.
	 */
	public void fieldActionPerformed();

	/**
	 * Gibt das ESCPerformed weiter.
	 */
	public void fieldESCPerformed();

	/**
	 * Gibt das PlusPerformed weiter.
	 */
	public void fieldPlusPerformed(); 

	/**
	 * Gibt das BildLinksPerformed weiter.
	 */
	public void fieldLinksPerformed();

	/**
	 * Gibt das Bild-Rechts-Performed weiter.
	 */
	public void fieldRechtsPerformed();

}
