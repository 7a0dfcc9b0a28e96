package obletia.data;

import java.sql.SQLException;
import java.util.LinkedList;
import java.util.ListIterator;

/**
 * Singleton-Verwalterklasse für die Studentengruppen. Sie lädt die Gruppen aus der Datenbank
 * und hält die Gruppen, ihre Semester und ihre Reihen miteinander verknüpft.
 */
public class StudentenGruppenVerwalter {
    private static StudentenGruppenVerwalter instance = null;
    private LinkedList studentenGruppen;


    private StudentenGruppenVerwalter() throws SQLException {
	studentenGruppen = DatenBankVerwalter.getInstance().getStudentenGruppen();
    }


    /**
     * Erzeugt die einzige Instanz; die Gruppen werden nur beim ersten Aufruf geladen.
     */
    public static StudentenGruppenVerwalter createInstance() throws SQLException {
	if (instance == null) {
	    instance = new StudentenGruppenVerwalter();
	}

	return instance;
    }


    public static StudentenGruppenVerwalter getInstance() {
	if (instance == null) {
	    throw new IllegalStateException("createInstance() vor getInstance() aufrufen!");
	}

	return instance;
    }

    /**
     * Liefert die Gruppen des Semesters in der Reihenfolge, in der sie aufgenommen wurden.
     *
     * @param semester Das Semester; bei null werden alle Gruppen geliefert.
     */
    public Object[] getStudentenGruppen(Semester semester) {
	LinkedList gruppenSemester;

	if (semester != null) {
	    gruppenSemester = new LinkedList();

	    for (ListIterator g = studentenGruppen.listIterator() ; g.hasNext();) {
		StudentenGruppe gruppe = (StudentenGruppe)g.next();
		if (gruppe.getSemester() == semester) {
		    gruppenSemester.add(gruppe);
		}
	    }
	} else {
	    gruppenSemester = studentenGruppen;
	}

	return gruppenSemester.toArray();
    }

    /**
     * Liefert die Gruppen des aktuellen Semesters.
     */
    public Object[] getStudentenGruppen() {
	return getStudentenGruppen(SemesterVerwalter.getInstance().getAktuellesSemester());
    }


    /**
     * Speichert die Gruppe und verknüpft ihr Semester und ihre Reihen mit ihr.
     */
    public void addStudentenGruppe(StudentenGruppe gruppe) {
	if (gruppe.getId() != 0) {
	    throw new IllegalArgumentException();
	}

	studentenGruppen.add(gruppe);
	DatenBankVerwalter.getInstance().insertStudentenGruppe(gruppe);
	if (gruppe.getSemester() != null) {
	    gruppe.getSemester().addStudentenGruppe(gruppe);
	}

	Object[] reihen = gruppe.getReihen();
	for (int i = 0 ; i < reihen.length ; i++) {
	    ((Reihe)reihen[i]).addStudentenGruppe(gruppe);
	}
    }

    /**
     * Übernimmt die Werte von neueGruppe in gruppe und speichert sie.
     */
    public void modifyStudentenGruppe(StudentenGruppe gruppe, StudentenGruppe neueGruppe) {
	if (gruppe.getId() == 0) {
	    throw new IllegalArgumentException();
	}

	// The semester lists are corrected while gruppe still holds its old semester.
	if (gruppe.getSemester() != neueGruppe.getSemester()) {
	    if (gruppe.getSemester() != null) {
		try {
		    gruppe.getSemester().removeStudentenGruppe(gruppe);
		} catch (ObjektNichtInListeAusnahme e) {
		}
	    }
	    if (neueGruppe.getSemester() != null) {
		neueGruppe.getSemester().addStudentenGruppe(gruppe);
	    }
	}

	String gruppenname_alt = gruppe.toString();

	gruppe.setAttribute(neueGruppe);

	DatenBankVerwalter.getInstance().updateStudentenGruppe(gruppe);

	if (!gruppenname_alt.equals(gruppe.toString())) {
	    AufgabenVerwalter.getInstance().modifyWarnungen();
	}
    }

    /**
     * Löscht die Gruppe und löst sie aus ihrem Semester und ihren Reihen. Die Gruppe selbst
     * behält ihr Semester und ihre Reihen, damit eine Kopie von ihr wieder eingefügt werden kann.
     */
    public void removeStudentenGruppe(StudentenGruppe gruppe) {
	if (gruppe.getId() == 0) {
	    throw new IllegalArgumentException();
	}

	AufgabenVerwalter.getInstance().removeAlleWarnungen(gruppe);

	DatenBankVerwalter.getInstance().deleteStudentenGruppe(gruppe);

	studentenGruppen.remove(gruppe);

	if (gruppe.getSemester() != null) {
	    try {
		gruppe.getSemester().removeStudentenGruppe(gruppe);
	    } catch (ObjektNichtInListeAusnahme e) {
	    }
	}

	Object[] reihen = gruppe.getReihen();
	for (int i = 0 ; i < reihen.length ; i++) {
	    try {
		((Reihe)reihen[i]).removeStudentenGruppe(gruppe);
		AufgabenVerwalter.getInstance().addWarnungKeineGruppe((Reihe)reihen[i]);
	    } catch (ObjektNichtInListeAusnahme e) {
	    }
	}
    }
}
