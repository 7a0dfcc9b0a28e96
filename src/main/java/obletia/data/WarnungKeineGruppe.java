/*
 * Warns that a Reihe has no Studentengruppe, storing the Reihe as relation 1.
 */
package obletia.data;

/** 
 * Klasse zur Kennzeichnung einer Reihe ohne Studentengruppe
 * 
 */  
public class WarnungKeineGruppe extends Warnung {
	/**
	 * Konstruktoren
	 *  
	 */
	WarnungKeineGruppe() {
		super();
	}

	WarnungKeineGruppe(Reihe reihe) {
		super(null, null, null, reihe, null, null, null);
		beschreibung = createBeschreibung(reihe);
	}
	
	
	static String createBeschreibung(Reihe reihe) {
		// Needs a non-null reihe, as its toString is called directly.
		return "Der Veranstaltungsreihe " + reihe.toString() + " ist keine Studentengruppe zugeordnet";  	
	}
	
}
