/*
 * Warns that a Termin has no Raum, storing the Termin as termin1 of relation 6.
 */
package obletia.data;

/** 
 * Klasse zur Kennzeichnung eines Termins ohne Raum
 * 
 */  
public class WarnungKeinRaum extends Warnung {
	/**
	 * Konstruktoren
	 *  
	 */
	WarnungKeinRaum() {
		super();
	}

	WarnungKeinRaum(Termin termin) {
		super(null, null, null, null, termin, null, null);
		beschreibung = createBeschreibung(termin);
	}
	
	
	static String createBeschreibung(Termin termin) {
		// Needs the Termin's Veranstaltung set, else toString throws NullPointerException.
		return "Der Veranstaltung " + termin.getVeranstaltung().toString() + " ist am " + 
						termin.getZeitAnfang().getWochentagAsString() + " um " + 
						termin.getZeitAnfang().getStunde() + 
						" Uhr kein Raum zugeordnet"; 	   	
	}
	
}
