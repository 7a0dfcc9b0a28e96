package obletia.data;

/** 
 * Klasse zur Kennzeichnung von Doppel-Belegungen von Studentengruppen.
 * Dies ist eine direkte Unterklasse von <code>Warnung</code> mit den entsprechenden
 * Aggregationen:
 * 
 * <li> <code>StudentenGruppe</code> an den die Warnung gerichtet ist.
 * <li> <code>Termine</code> mit den Überschneidungen
 * 
 */  
public class WarnungGruppenUeberschneidung extends Warnung {
	/**
	 * Konstruktoren
	 *  
	 */
	WarnungGruppenUeberschneidung() {
		super();
	}

	WarnungGruppenUeberschneidung(StudentenGruppe gruppe, Termin termin1, Termin termin2) {
		// Sets the Studentengruppe as relation 5 and both Termine as relation 6.
		super(null, gruppe, null, null, termin1, termin2, null);
		beschreibung = createBeschreibung(gruppe, termin1, termin2);
	}
	
	
	static String createBeschreibung(StudentenGruppe gruppe, Termin termin1, Termin termin2) {
		// Only termin1's time appears in the text. Every argument and both Veranstaltungen must be
		// non-null.
		return "Die Studentengruppe " + gruppe.toString() + " hat am " + 
						termin1.getZeitAnfang().getWochentagAsString() + " um " + 
						termin1.getZeitAnfang().getStunde() + " Uhr die " +
						" Veranstaltungen " + termin1.getVeranstaltung().toString() + " und " + 
						termin2.getVeranstaltung().toString() + " eingetragen"; 
	}
	
}
