/*
 * Warns that a Raum has no Standort, storing the Raum as relation 3.
 */
package obletia.data;

/** 
 * Klasse zur Kennzeichnung eines Raums ohne Standort
 * 
 */  
public class WarnungKeinStandort extends Warnung {
	/**
	 * Konstruktoren
	 *  
	 */
	WarnungKeinStandort() {
		super();
	}

	WarnungKeinStandort(Raum raum) {
		super(null, null, raum, null, null, null, null);
		beschreibung = createBeschreibung(raum);
	}
	
	
	static String createBeschreibung(Raum raum) {
		// Needs a non-null raum, as its toString is called directly.
		return "Dem Raum " + raum.toString() + " ist kein Standort zugeordnet";  	 
	}
	
}
