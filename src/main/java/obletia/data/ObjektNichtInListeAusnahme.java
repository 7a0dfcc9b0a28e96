package obletia.data;

/**
 * 	ObjektNichtInListeAusnahme wird beim Versuch des Entfernens eines Objekts aus
 * einer Liste geworfen, wenn das Objekt dort nicht enthalten ist.
 */
public class ObjektNichtInListeAusnahme extends DatenBankAusnahme {

	/**
	 * 	Erzeugt eine ObjektNichtInListeAusnahme mit der Standard-Nachricht.
	 */
	public ObjektNichtInListeAusnahme() {
		// ObjektNichtInListeAusnahme extends DatenBankAusnahme, so catch blocks for
		// DatenBankAusnahme also catch it.
		super("Das Objekt wurde nicht in der Liste gefunden.");
	}
	
	/**
	 * 	Erzeugt eine ObjektNichtInListeAusnahme mit einer benutzerdefinierten Nachricht.
	 * 	@param message Eine Nachricht, die den Eintrag knapp beschreibt.
	 */
	public ObjektNichtInListeAusnahme(String message) {
		super(message);
	}

}
