package obletia.data;

/** 
 * Klasse zur Kennzeichnung von Doppel-Belegungen von Dozenten.
 * Dies ist eine direkte Unterklasse von <code>Warnung</code> mit den entsprechenden
 * Aggregationen:
 * 
 * <li> <code>Dozent</code> an den die Warnung gerichtet ist.
 * <li> <code>Termine</code> mit den Überschneidungen
 * 
 */  
public class WarnungDozentenUeberschneidung extends Warnung {
	/**
	 * Konstruktoren
	 *  
	 */
	WarnungDozentenUeberschneidung() {
		super();
	}

	WarnungDozentenUeberschneidung(Dozent dozent, Termin termin1, Termin termin2) {
		// Sets the Dozent as relation 4 and both Termine as relation 6.
		super(dozent, null, null, null, termin1, termin2, null);
		beschreibung = createBeschreibung(dozent, termin1, termin2);
	}
	
	
	static String createBeschreibung(Dozent dozent, Termin termin1, Termin termin2) {
		// Only termin1's time appears in the text. Every argument and both Veranstaltungen must be
		// non-null.
		return "Der Dozent " + dozent.toString() + " hat am " + 
						termin1.getZeitAnfang().getWochentagAsString() + " um " + 
						termin1.getZeitAnfang().getStunde() + " Uhr die " +
						" Veranstaltungen " + termin1.getVeranstaltung().toString() + " und " + 
						termin2.getVeranstaltung().toString() + " eingetragen"; 
	}
	
}
