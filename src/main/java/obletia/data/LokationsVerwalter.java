package obletia.data;

import java.sql.SQLException;
import java.util.LinkedList;
import java.util.ListIterator;

/**
 * Singleton-Verwalterklasse für die Importierung, Speicherung und logische Verknüpfung der Standorte
 * und Räume aus/mit der Datenbank.
 * @invar verwalterLokationen.getStandorte().size() >= 0
 * @invar verwalterLokationen.getRaeume().size() >= 0
 */

public class LokationsVerwalter {
	
	/**
	 * @invar instance != null ? instance.getStandorte == verwalterDB.getStandorte()
	 * @invar instance != null ? instance.getRaeume == verwalterDB.gerRaeume()
	 * Singletoninstanz
	 */
	private static LokationsVerwalter instance = null;

	/**
	 * @invar standorteListe != null
	 */
	private LinkedList standorteListe;
	
	/**
	 * @invar raeumeListe != null
	 */
	private LinkedList raeumeListe;
	
	/** 
	 * Lädt Standorte und Räume aus der Datenbank.
	 */
	public LokationsVerwalter() throws SQLException {
		// These lists are held and changed in place by the add and remove methods below.
		standorteListe = DatenBankVerwalter.getInstance().getStandorte();
		raeumeListe = DatenBankVerwalter.getInstance().getRaeume();
	}
	
	/** Erzeugt eine einzelne Instanz der Klasse. */
	public static LokationsVerwalter createInstance() throws SQLException { 
		// A second call returns the existing instance and does not read the database again.
		if(instance==null) {
			instance = new LokationsVerwalter();
		}
		return instance;
	}
	
	/** 
	 * @pre instance != null
	 * Liefert die Singletoninstanz.
	 * *  @throws IllegalStateException wenn noch keine Instanz konstruiert wurde.
	 */
	public static LokationsVerwalter getInstance() {
		// getInstance never creates the instance. createInstance must have run first.
		if (instance == null) {
			throw new IllegalStateException("createInstance() vor getInstance() aufrufen!");
		}
		return instance;
	}

	/**
	 * Entfernt den Standort aus seinem Semester, der Liste und der Datenbank.
	 * Alle Räume des Standortes werden ebenfalls entfernt.
	 */
	public void removeStandort(Standort standort) {
		// If the semester does not list the location, that is ignored.
		if (standort.getSemester() != null) {
			try {
				standort.getSemester().removeStandort(standort);
			} catch (ObjektNichtInListeAusnahme e) {}
		}
		// Alle Räume des zu löschenden Standortes löschen und mit diesen die Assoziation zum Standort
		Object[] elemente = standort.getRaeume();
		// Each room goes through removeRaum, so its dates lose the room and get a missing-room
		// warning. This happens before the location itself is deleted.
		for (int iterator=0; iterator < elemente.length; iterator++) {
			removeRaum(((Raum)elemente[iterator]));
		}
		DatenBankVerwalter.getInstance().deleteStandort(standort);
		standorteListe.remove(standort);
	}
	
	/**
	 * Entfernt den Raum aus der Liste und der Datenbank. Die Termine des Raumes
	 * verlieren ihre Raumzuordnung und erhalten eine Warnung.
	 */
	public void removeRaum(Raum raum) {
		// Warnings of the room are dropped first. Then every date of the room is set to no room
		// and gets a missing-room warning.
		AufgabenVerwalter.getInstance().removeAlleWarnungen(raum);
		raeumeListe.remove(raum);
		DatenBankVerwalter.getInstance().deleteRaum(raum);
		Object[] elemente = raum.getTermine();
		for (int i=0; i < elemente.length; i++) {
			((Termin)elemente[i]).setRaum(null);
			AufgabenVerwalter.getInstance().addWarnungKeinRaum( (Termin)elemente[i] );
		}
		// If the location does not list the room, that is ignored.
		if (raum.getStandort() != null) {
			try {
				raum.getStandort().removeRaum(raum);
			} catch (ObjektNichtInListeAusnahme e) {}
		}
	}

	/**
	 * hilfsmethode für addStandort
	 */
	protected void insertStandort(Standort standort) {
		// Writes the location to the database first. Then its semester and each room are linked
		// back to it.
		DatenBankVerwalter.getInstance().insertStandort(standort);
		if (standort.getSemester() != null) {
			standort.getSemester().addStandort(standort);
		}
		Object[] elemente = standort.getRaeume();
		for (int iterator=0; iterator < elemente.length; iterator++) {
			((Raum)elemente[iterator]).setStandort(standort);
		}
	}

	/**
	 * addStandort trägt den übergebenen Standort in die Standort-Liste ein.
	 */
	public void addStandort(Standort standort) {
		standorteListe.add(standort);
		insertStandort(standort);
	}

	/**
	 * hilfsmethode für addRaum
	 */
	protected void insertRaum(Raum raum) {
		// Writes the room to the database first. Then its location and each date are linked back
		// to it.
		DatenBankVerwalter.getInstance().insertRaum(raum);
		if (raum.getStandort() != null) {
			raum.getStandort().addRaum(raum);
		}
		Object[] elemente = raum.getTermine();
		for (int iterator=0; iterator < elemente.length; iterator++) {
			((Termin)elemente[iterator]).setRaum(raum);
		}
	}

	/**
	 * addRaum trägt den übergebenen Raum in die Raume-Liste ein.
	 */
	public void addRaum(Raum raum) {
		raeumeListe.add(raum);
		insertRaum(raum);
	}
	
	public void copyStandort(Standort standort) {
		// Stores and lists the copy only. No semester or room links are made, unlike addStandort.
		Standort standort2 = new Standort(standort);
		DatenBankVerwalter.getInstance().insertStandort(standort2);
		standorteListe.add(standort2);
	}
	
	public void copyRaum(Raum raum) {
		// Stores and lists the copy only. No location or date links are made, unlike addRaum.
		Raum raum2 = new Raum(raum);
		DatenBankVerwalter.getInstance().insertRaum(raum2);
		raeumeListe.add(raum2);
	}

	/**
	 * * Die Attribute von _standort werden durch die von _standortNeu ersetzt
	 * * und in der Datenbank aktualisiert.
	 * *  @pre _standort.getID nicht 0
	 * *  @term _standort := _standortneu
	 * *  @throws IllegalArgumentException wenn _standort.getID == 0.
	 */
	public void modifyStandort(Standort standort, Standort standortNeu) throws IllegalArgumentException {
		// Only a stored location, with a non-zero id, can be modified.
		if (standort.getId() == 0) {
			throw new IllegalArgumentException();
		}
		standort.setAttribute(standortNeu);
		DatenBankVerwalter.getInstance().updateStandort(standort);
	}

	/**
	 * * Die Attribute von _raum werden durch die von _raumNeu ersetzt und in der
	 * * Datenbank aktualisiert. Die Standortzuordnung und die Warnungen der Termine
	 * * werden angepasst.
	 * *  @pre _raum.getID nicht 0
	 * *  @term _raum := _raumneu 
	 * *  @throws IllegalArgumentException wenn _raum.getID == 0
	 */
	public void modifyRaum(Raum raum, Raum raumNeu) throws IllegalArgumentException {
		// Only a stored room, with a non-zero id, can be modified.
		if (raum.getId() == 0) {
			throw new IllegalArgumentException();
		}
		// Korrektur der Standortzuordnung
		if ( raum.getStandort() != raumNeu.getStandort() ) {
			if (raum.getStandort() != null) {
		        try {
		            raum.getStandort().removeRaum(raum);
		        } catch (DatenBankAusnahme e) {}
			}	
			if (raumNeu.getStandort() != null ) {
				raumNeu.getStandort().addRaum(raum);
			}
		}
		// Size and blocked-time warnings are removed before setAttribute and added again per date
		// after it, so they are checked against the new capacity and blocked times.
		AufgabenVerwalter.getInstance().removeWarnungRaumZuKlein(raum);
		AufgabenVerwalter.getInstance().removeWarnungRaumSperrzeit(raum);
		// The text is captured before setAttribute, so a changed name triggers modifyWarnungen.
		String ersterText = raum.toString();
		raum.setAttribute(raumNeu);
		DatenBankVerwalter.getInstance().updateRaum(raum);
		for (int iterator=0; iterator<raum.getTermine().length; iterator++) {
			AufgabenVerwalter.getInstance().addWarnungRaumZuKlein((Termin)raum.getTermine()[iterator]);
			AufgabenVerwalter.getInstance().addWarnungRaumSperrzeit((Termin)raum.getTermine()[iterator]);
		}
		if (!ersterText.equals(raum.toString())) {
			AufgabenVerwalter.getInstance().modifyWarnungen();
		}
	}

	/**
	 * Durchsucht die standorteListe nach allen Standorten des gegebenen Semesters und fügt die 
	 * Treffer in eine Liste zusammen.
	 * *  @param _semester nach Standorten des Semesters durchsuchen. Ist es null, werden
	 * *  alle Standorte geliefert.
	 * *  @ensure \forall element e : (e \subset \result : (e \in standorteListe ?)&&(e.getSemester == _semester))
	 * *  @ensure \forall element e : ((e \in standorteListe ?)&&(e.getSemester == _semester) : (e \subset \result))
	 */
	public Object[] getStandorte(Semester semester) {
		LinkedList returnStandorte;
		// Semesters are compared by identity. A null semester returns every location.
		if (semester!=null) {
			returnStandorte = new LinkedList();
			Standort standort;
			ListIterator iterator = standorteListe.listIterator();
			while(iterator.hasNext()) {
				standort = (Standort) iterator.next();
				if(standort.getSemester()==semester) {
					returnStandorte.add(standort);
				}
			}
		} else {
			returnStandorte = standorteListe;
		}
		return returnStandorte.toArray();
	}

	/**
	 * * @return Liste aller Standorte des aktuellen Semesters
	 */
	public Object[] getStandorte() {
		return getStandorte( SemesterVerwalter.getInstance().getAktuellesSemester() );
	}

	/**
	 * Durchsucht die raeume nach allen Räumen des gegebenen Semester und fügt diese in eine Liste
	 * zusammen.
	 * *  @param _semester nach Räumen des Semesters durchsuchen. Ist es null, werden
	 * *  alle Räume geliefert.
	 * *  @ensure \forall element e : (e \subset \result : (e \in raeume ?)&&(e.getSemester == _semester))
	 * *  @ensure \forall element e : ((e \in raeume ?)&&(e.getSemester == _semester) : (e \subset \result))
	 */
	public Object[] getRaeume(Semester semester) {
		LinkedList returnRaeume;
		// Semesters are compared by identity. A null semester returns every room.
		if (semester!=null) {
			returnRaeume = new LinkedList();
			Raum raum;
			ListIterator iterator = raeumeListe.listIterator();
			while(iterator.hasNext()) {
				raum = (Raum) iterator.next();
				if(raum.getSemester()==semester) {
					returnRaeume.add(raum);
				}
			}
		} else {
			returnRaeume = raeumeListe;
		}
		return returnRaeume.toArray();
	}

	/**
	 * @return Liste aller Räume des aktuellen Semesters
	 */
	public Object[] getRaeume() {
		return getRaeume( SemesterVerwalter.getInstance().getAktuellesSemester() );
	}
	
	/**
	 * Hier handelt es sich um eine Prüfung, ob der Raum <code>_raum</code> während des Zeitslots
	 * <code>_zeitslot</code> freisteht.
	 * *
	 * *  @param _raum
	 * *  @param _zeitslot
	 * *  @return true, wenn der Raum während dieses Zeitslots frei ist
	 */
	public boolean isRaumFrei(Raum raum, Zeitslot zeitslot) {
		Zeitslot zeitslotTemp;
		// The room is free unless any blocked time overlaps the slot. A room with no blocked times
		// is always free.
		boolean resultat = true;
		Object[] sperrZeiten = raum.getSperrZeiten();
		for (int iterator = 0; iterator < sperrZeiten.length; iterator++) {
			zeitslotTemp = (Zeitslot) sperrZeiten[iterator];
			if ( zeitslotTemp.isUeberschneidung(zeitslot) ) {
				resultat = false;
			}
		}
		return resultat;
	}
}
