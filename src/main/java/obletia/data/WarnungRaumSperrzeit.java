/*
 * Warns that a Termin lies in a Raum's blocked time, storing the Raum as relation 3 and the Termin
 * as termin1 of relation 6.
 */
package obletia.data;

public class WarnungRaumSperrzeit extends Warnung {
	/**
	 * Konstruktoren
	 *  
	 */
	WarnungRaumSperrzeit() {
		super();
	}

	WarnungRaumSperrzeit(Raum raum, Termin termin) {
		super(null, null, raum, null, termin, null, null);
		beschreibung = createBeschreibung(raum, termin);
	}
	
	
	static String createBeschreibung(Raum raum, Termin termin) {
		// Needs non-null raum, termin and Zeitslot.
		return "Beim Raum " + raum.toString() + " ist am " + 
						termin.getZeitAnfang().getWochentagAsString() + " um " + 
						termin.getZeitAnfang().getStunde() + 
						" Uhr ein Termin eingetragen, obwohl er zu dieser Zeit nicht zur Verfügung steht"; 	 	  	
	}
	
}
