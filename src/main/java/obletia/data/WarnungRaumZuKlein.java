/*
 * Warns that a Raum is too small for the Veranstaltung of a Termin held there, storing the Raum as
 * relation 3 and the Termin in relation 6.
 */
package obletia.data;

public class WarnungRaumZuKlein extends Warnung {
	/**
	 * Konstruktoren
	 *  
	 */
	WarnungRaumZuKlein() {
		super();
	}

	WarnungRaumZuKlein(Raum raum, Termin termin) {
		super(null, null, raum, null, termin, null, null);
		beschreibung = createBeschreibung(raum, termin);
	}
	
	
	static String createBeschreibung(Raum raum, Termin termin) {
		// Needs the Termin's Veranstaltung set, else toString throws NullPointerException.
		return "Der Raum " + raum.toString() + " ist zu klein für die in ihm am " + 
						termin.getZeitAnfang().getWochentagAsString() + " um " + 
						termin.getZeitAnfang().getStunde() + 
						" Uhr stattfindende Veranstaltung " + termin.getVeranstaltung().toString(); 	  	
	}
	
}
