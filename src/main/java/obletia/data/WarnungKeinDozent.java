/*
 * Warns that a Veranstaltung has no Dozent, keeping it as relation 2.
 */
package obletia.data;

/** 
 * Klasse zur Kennzeichnung einer Veranstaltung ohne Dozent
 * 
 */  
public class WarnungKeinDozent extends Warnung {
	/**
	 * Konstruktoren
	 *  
	 */
	WarnungKeinDozent() {
		super();
	}

	WarnungKeinDozent(Veranstaltung veranstaltung) {
		super(null, null, null, null, null, null, veranstaltung);
		beschreibung = createBeschreibung(veranstaltung);
	}
	
	
	static String createBeschreibung(Veranstaltung veranstaltung) {
		// toString of a Veranstaltung is its Bezeichnung, so the message names it by that.
		return "Der Veranstaltung " + veranstaltung.toString() + " ist kein Dozent zugeordnet";   	
	}
	
}
