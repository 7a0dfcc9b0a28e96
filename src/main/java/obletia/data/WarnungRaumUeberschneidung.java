package obletia.data;

/** 
 * Klasse zur Kennzeichnung von Doppel-Belegungen von Räumen.
 * Dies ist eine direkte Unterklasse von <code>Warnung</code> mit den entsprechenden
 * Aggregationen:
 * 
 * <li> <code>Raum</code> an den die Warnung gerichtet ist.
 * <li> <code>Termine</code> mit den Überschneidungen
 * 
 */  
public class WarnungRaumUeberschneidung extends Warnung {
	/**
	 * Konstruktoren
	 *  
	 */
	WarnungRaumUeberschneidung() {
		super();
	}

	WarnungRaumUeberschneidung(Raum raum, Termin termin1, Termin termin2) {
		// Sets the Raum as relation 3 and both Termine as relation 6.
		super(null, null, raum, null, termin1, termin2, null);
		beschreibung = createBeschreibung(raum, termin1, termin2);
	}
	
	
	static String createBeschreibung(Raum raum, Termin termin1, Termin termin2) {
		// Only termin1's time appears in the text. Every argument and both Veranstaltungen must be
		// non-null.
		return "Im Raum " + raum.toString() + " sind am " + 
						termin1.getZeitAnfang().getWochentagAsString() + " um " + 
						termin1.getZeitAnfang().getStunde() + " Uhr die " +
						" Veranstaltungen " + termin1.getVeranstaltung().toString() + " und " + 
						termin2.getVeranstaltung().toString() + " eingetragen"; 	   		
	}
	
	
}
