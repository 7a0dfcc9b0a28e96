/*
 * Keeps an in-memory list of all Dozent objects, loaded once from DatenBankVerwalter, and keeps it
 * in step with the database, each Dozent's Semester, its Veranstaltung objects and the warnings
 * held by AufgabenVerwalter. createInstance must run before getInstance. Each change writes to the
 * database and updates the list, and also refreshes the affected warnings.
 */
package obletia.data;

import java.sql.SQLException;
import java.util.LinkedList;
import java.util.ListIterator;

public class DozentenVerwalter {
    private static DozentenVerwalter instance = null;
    private LinkedList dozenten;


    /**
     * Loading the list can throw SQLException, which is why only createInstance, and not
     * getInstance, declares it.
     */
    private DozentenVerwalter() throws SQLException {
	dozenten = DatenBankVerwalter.getInstance().getDozenten();
    }


    public static DozentenVerwalter createInstance() throws SQLException {
	if (instance == null) {
	    instance = new DozentenVerwalter();
	}

	return instance;
    }


    public static DozentenVerwalter getInstance() {
	if (instance == null) {
	    throw new IllegalStateException("createInstance() vor getInstance() aufrufen!");
	}

	return instance;
    }

    /**
     * Semesters are matched by identity, not equals. A null semester returns every Dozent in the
     * list.
     */
    public Object[] getDozenten(Semester semester) {
	LinkedList dozentenSemester;

	if (semester != null) {
	    dozentenSemester = new LinkedList();

	    for (ListIterator d = dozenten.listIterator() ; d.hasNext();) {
		Dozent dozent = (Dozent)d.next();
		if (dozent.getSemester() == semester) {
		    dozentenSemester.add(dozent);
		}
	    }
	} else {
	    dozentenSemester = dozenten;
	}

	return dozentenSemester.toArray();
    }

    public Object[] getDozenten() {
	// If there is no current semester, the null is passed on and the full list comes back.
	return getDozenten(SemesterVerwalter.getInstance().getAktuellesSemester());
    }


    protected void insertDozent(Dozent dozent) {
	DatenBankVerwalter.getInstance().insertDozent(dozent);
	if (dozent.getSemester() != null) {
	    dozent.getSemester().addDozent(dozent);
	}

	Object[] veranstaltungen = dozent.getVeranstaltungen();
	for (int i = 0 ; i < veranstaltungen.length ; i++) {
	    ((Veranstaltung)veranstaltungen[i]).addDozent(dozent);
	}
    }

    public void addDozent(Dozent dozent) {
	// An id of 0 marks a Dozent not yet stored; modify and remove demand the opposite.
	if (dozent.getId() != 0) {
	    throw new IllegalArgumentException();
	}

	dozenten.add(dozent);
	insertDozent(dozent);
    }

    public void modifyDozent(Dozent dozent, Dozent neuerDozent)
	    throws DatenBankAusnahme {
	if (dozent.getId() == 0) {
	    throw new IllegalArgumentException();
	}

	// Blocked-time warnings are removed before the attributes change and rebuilt afterwards for
	// every Termin of every course, so they match the new data.
	AufgabenVerwalter.getInstance().removeWarnungDozentSperrzeit(dozent);

	// Captured before setAttribute so a change of title or name can be detected afterwards.
	String Dozentenname_alt = dozent.toString();

	dozent.setAttribute(neuerDozent);

	DatenBankVerwalter.getInstance().updateDozent(dozent);

	Object[] veranstaltungen = dozent.getVeranstaltungen();
	for (int i = 0 ; i < veranstaltungen.length ; i++) {
	    Object[] termine = ((Veranstaltung)veranstaltungen[i]).getTermine();
	    for (int j = 0 ; j < termine.length ; j++) {
		Termin termin = (Termin)termine[j];

		AufgabenVerwalter.getInstance().addWarnungDozentSperrzeit(termin);
	    }
	}

	if (!Dozentenname_alt.equals(dozent.toString())) {
	    AufgabenVerwalter.getInstance().modifyWarnungen();
	}
    }

    public void removeDozent(Dozent dozent) {
	if (dozent.getId() == 0) {
	    throw new IllegalArgumentException();
	}

	// Warnings are dropped first, then the database row, then the list entry and semester link.
	AufgabenVerwalter.getInstance().removeAlleWarnungen(dozent);

	DatenBankVerwalter.getInstance().deleteDozent(dozent);

	dozenten.remove(dozent);

	if (dozent.getSemester() != null) {
	    try {
		dozent.getSemester().removeDozent(dozent);
	    } catch (ObjektNichtInListeAusnahme e) {
	    }
	}

	Object[] veranstaltungen = dozent.getVeranstaltungen();
	for (int i = 0 ; i < veranstaltungen.length ; i++) {
	    try {
		((Veranstaltung)veranstaltungen[i]).removeDozent(dozent);
		// Reached only when removeDozent did not throw, so the missing-Dozent warning is added
		// only for courses that really lost this Dozent.
		AufgabenVerwalter.getInstance().addWarnungKeinDozent((Veranstaltung)veranstaltungen[i]);
	    } catch (ObjektNichtInListeAusnahme e) {
	    }
	}
    }


    public boolean isFrei(Dozent dozent, Zeitslot zeitslot) {
	return isDozentFrei(dozent, zeitslot);
    }


    /**
     * Compares the slot only against the start time of each Termin in this Dozent's own courses.
     * It returns false at the first overlap, and true when there are no courses.
     */
    public boolean isDozentFrei(Dozent dozent, Zeitslot zeitslot) {
	Object[] veranstaltungen = dozent.getVeranstaltungen();

	for (int i = 0 ; i < veranstaltungen.length ; i++) {
	    Object[] termine = ((Veranstaltung)veranstaltungen[i]).getTermine();

	    for (int j = 0 ; j < termine.length ; j++) {
		if (zeitslot.isUeberschneidung(((Termin)termine[j]).getZeitAnfang())) {
		    return false;
		}
	    }
	}

	return true;
    }
}
