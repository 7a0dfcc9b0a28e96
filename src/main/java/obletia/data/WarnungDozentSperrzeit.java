/*
 * Warns that a Dozent has a Termin at a blocked time, storing the Dozent as relation 4 and the
 * Termin as termin1 of relation 6.
 */
package obletia.data;

public class WarnungDozentSperrzeit extends Warnung {
	/**
	 * Konstruktoren
	 *  
	 */
	WarnungDozentSperrzeit() {
		super();
	}

	WarnungDozentSperrzeit(Dozent dozent, Termin termin) {
		super(dozent, null, null, null, termin, null, null);
		beschreibung = createBeschreibung(dozent, termin);
	}
	
	
	static String createBeschreibung(Dozent dozent, Termin termin) {
		// Needs non-null dozent, termin and Zeitslot.
		return "Beim Dozenten " + dozent.toString() + " ist am " + 
						termin.getZeitAnfang().getWochentagAsString() + " um " + 
						termin.getZeitAnfang().getStunde() + 
						" Uhr ein Termin eingetragen, obwohl er zu dieser Zeit nicht zur Verfügung steht"; 	  	
	}
	
	
}
