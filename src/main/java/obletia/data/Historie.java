/*
 * Pairs a history object with the object it was recorded for, in a single static list. createListe
 * must run before addHistorie or getObjekt; after clearListe, both fail until the list is created
 * again.
 */
package obletia.data;

import java.util.LinkedList;
import java.util.ListIterator;

class Historie {
    private DatenBankObjekt objektHistorie;
    private DatenBankObjekt objekt;
    private static LinkedList liste = null;


    Historie(DatenBankObjekt historieObjekt, DatenBankObjekt orgObjekt) {
	objektHistorie = historieObjekt;
	objekt = orgObjekt;
    }


    static void createListe() {
	liste = new LinkedList();
    }


    static void clearListe() {
	liste = null;
    }


    // Returns the object recorded for the given history object (compared by identity)
    static DatenBankObjekt getObjekt(DatenBankObjekt obj)
	    throws ObjektNichtInListeAusnahme {
	// Null passes straight through without touching the list.
	if (obj == null) {
	    return null;
	}

	for (ListIterator h = liste.listIterator() ; h.hasNext();) {
	    Historie historie = (Historie)h.next();
	    if (obj == historie.objektHistorie) {
		return historie.objekt;
	    }
	}

	// Throws rather than returning null when no pair matches.
	throw new ObjektNichtInListeAusnahme(new StringBuffer().append(obj.toString()).
		append(" wurde nicht gefunden.").toString());
    }


    static void addHistorie(Historie historie) {
	liste.add(historie);
    }
}
