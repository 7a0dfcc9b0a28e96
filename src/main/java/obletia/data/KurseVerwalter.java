package obletia.data;

import java.sql.SQLException;
import java.util.LinkedList;
import java.util.ListIterator;

import javax.swing.JFrame;

import obletia.ui.fenster.VeranstaltungAendern;
import obletia.ui.hauptfenster.OBLETIA_Hauptfenster;

/** 
 * Singleton-Verwalterklasse für die Importierung, Speicherung und logische Verknüpfung 
 * der Reihen und Veranstaltungen aus/mit der Datenbank.
 * @invar verwalterKurse.getReihen().size() >= 0
 * @invar verwalterKurse.getVeranstaltungen().size() >= 0
 */
public class KurseVerwalter {

	/**
	 * @invar instance != null ? instance.getReihen == verwalterDB.getReihen()
	 * @invar instance != null ? instance.getVeranstaltungen == verwalterDB.getVeranstaltungen()
	 * Singletoninstanz
	 */
	private static KurseVerwalter instance = null;
	
	/**
	 * @invar reihen != null
	 */
	private LinkedList reihen;
	
	/**
	 * @invar veranstaltungen != null
	 */
	private LinkedList veranstaltungen;

	/**
	 * Set only by addWarnungsListener. createKuerzel calls aendern on it, so it must be set before
	 * a series rename can rewrite a short name.
	 */
	private OBLETIA_Hauptfenster hauptFenster;
	
	/** 
	 * privater Konstruktor wegen Singleton
	 */
	private KurseVerwalter() throws SQLException {
		// These lists are held and changed in place by the add and remove methods below.
		reihen = DatenBankVerwalter.getInstance().getReihen();
		veranstaltungen = DatenBankVerwalter.getInstance().getVeranstaltungen();
	}
	
	/** Erzeugt eine einzelne Instanz der Klasse. 
	 * *  @post result = instance
	 * */
	public static KurseVerwalter createInstance() throws SQLException { 
		// A second call returns the existing instance and does not read the database again.
		if(instance==null) {
			instance = new KurseVerwalter();
		}
		return instance;
	}

	/** 
	 * Liefert die Singletoninstanz.
	 * *  @pre _instance ist bereits konstruiert.
	 * *  @throws IllegalStateException wenn noch keine Instanz konstruiert wurde.
	 */
	public static KurseVerwalter getInstance() {
		// getInstance never creates the instance. createInstance must run first, because only it
		// can pass on the SQLException from the database load.
		if (instance == null) {
			throw new IllegalStateException("createInstance() vor getInstance() aufrufen!");
		}
		return instance;
	}
	
	/**
	 * *  @pre hauptFenster != null
	 * */
	public void addWarnungsListener(JFrame hauptFenster) {
		// The cast throws ClassCastException unless the frame is a OBLETIA_Hauptfenster.
		this.hauptFenster = (OBLETIA_Hauptfenster)hauptFenster;
	}
	
	/**
	 * Durchsucht die Reihen nach allen Reihen des gegebenen Semesters und fügt diese in eine Liste zusammen.
	 * Ist das Semester null, werden alle Reihen geliefert.
	 * * @ensure \forall element e : (e \subset \result : (e \in reihen ?)&&(e.getSemester==_semester))
	 * * @ensure \forall element e : ((e \in reihen ?)&&(e.getSemester==_semester) : (e \subset \result))
	 */
	public Object[] getReihen(Semester semester) {
		LinkedList returnReihen;
		// Semesters are compared by identity, so only the very Semester object held by a series
		// matches, not an equal copy. A null semester returns every series.
		if (semester!=null) {
			returnReihen = new LinkedList();
			Reihe reihe;
			ListIterator iterator = reihen.listIterator();
			while(iterator.hasNext()) {
				reihe = (Reihe) iterator.next();
				if(reihe.getSemester()==semester) {
					returnReihen.add(reihe);
				}
			}
		} else {
			returnReihen = reihen;
		}
		// toArray gives a fresh array, so callers never hold the list itself.
		return returnReihen.toArray();
	}

	/**
	 * * @return Liste aller Reihen des aktuellen Semesters
	 */
	public Object[] getReihen() {
		// If getAktuellesSemester returns null, every series is returned, not none.
		return getReihen( SemesterVerwalter.getInstance().getAktuellesSemester() );
	}

	/**
	 * Durchsucht die Veranstaltungen nach allen Veranstaltungen des gegebenen Semesters und fügt diese in eine Liste zusammen.
	 * *  @param _semester nach Veranstaltungen des Semesters durchsuchen. Ist es null, werden Veranstaltungen aller Semester geliefert.
	 * *  @ensure \forall element e : (e \subset \result : (e \in _veranstaltungen ?)&&(e.getSemester==_semester))
	 * *  @ensure \forall element e : ((e \in _veranstaltungen ?)&&(e.getSemester==_semester) : (e \subset \result))
	 */
	public Object[] getVeranstaltungen(Semester semester) {
		LinkedList returnVeranstaltungen;
		// The filter compares by identity, and a null semester returns all courses, as in
		// getReihen.
		if (semester!=null) {
			returnVeranstaltungen = new LinkedList();
			Veranstaltung veranstaltung;
			ListIterator iterator = veranstaltungen.listIterator();
			while(iterator.hasNext()) {
				veranstaltung = (Veranstaltung) iterator.next();
				if(veranstaltung.getSemester()==semester) {
					returnVeranstaltungen.add(veranstaltung);
				}
			}
		} else {
			returnVeranstaltungen = veranstaltungen;
		}
		return returnVeranstaltungen.toArray();
	}

	/**
	 * * @return Liste aller Veranstaltungen des aktuellen Semesters
	 */
	public Object[] getVeranstaltungen() {
		return getVeranstaltungen( SemesterVerwalter.getInstance().getAktuellesSemester() );
	}

	/**
	 * hilfsmethode für addReihe
	 */
	protected void insertReihe(Reihe reihe) {
		// Writes the series to the database first. Then its semester, each student group and each
		// course are linked back to it.
		DatenBankVerwalter.getInstance().insertReihe(reihe);
		if (reihe.getSemester() != null) {
			reihe.getSemester().addReihe(reihe);
		}
		Object[] elemente = reihe.getStudentenGruppen();
		for (int i=0; i < elemente.length; i++) {
			((StudentenGruppe)elemente[i]).addReihe(reihe);
		}
		elemente = reihe.getVeranstaltungen();
		for (int i=0; i < elemente.length; i++) {
			((Veranstaltung)elemente[i]).setReihe(reihe);
		}
	}

	/**
	 * addReihe trägt die übergebene Reihe in die Reihen-Liste ein.
	 * *  @pre _reihe.getID == 0
	 * *  @throws IllegalArgumentException wenn _reihe.getID != 0
	 */
	public void addReihe(Reihe reihe) throws IllegalArgumentException {
		// Only a series with id 0 is accepted. A non-zero id throws before the list or the
		// database is touched.
		if (reihe.getId() != 0) {
			throw new IllegalArgumentException();
		}
		reihen.add(reihe);
		// The missing-group warning is added before insertReihe stores the series and links its
		// groups.
		AufgabenVerwalter.getInstance().addWarnungKeineGruppe(reihe);
		insertReihe(reihe);
	}
	
	/**
	 * Die Attribute von _reiheAlt werden durch die von _reiheNeu ersetzt und in der Datenbank
	 * aktualisiert. Die Zuordnungen zu Studentengruppen sowie die betroffenen Warnungen
	 * werden angepasst.
	 * *  @term _reiheAlt := _reiheNeu
	 * *  @pre _reiheAlt.getID nicht 0
	 * *  @throws IllegalArgumentException wenn _reiheAlt.getID == 0
	 */
	public void modifyReihe(Reihe reiheAlt, Reihe reiheNeu) throws IllegalArgumentException {
		// Only a stored series, with a non-zero id, can be modified.
		if (reiheAlt.getId() == 0) {
			throw new IllegalArgumentException();
		}
		
		// Korrektur der Studentengruppenzuordnungen einer Reihe
		int studentenGruppenAlt = reiheAlt.getStudentenGruppen().length;
		int studentenGruppenNeu = reiheNeu.getStudentenGruppen().length;
		int iterator1,iterator2;
		// if Gruppe bei reiheAlt vorhanden und nicht bei reiheNeu
		// trenne die Assoziation zwischen Reihe und StudentenGruppe
		for (iterator2=0;iterator2<studentenGruppenAlt;iterator2++) {
			iterator1=0;
			// Groups are matched by identity. A group only in the old series loses its link. If
			// the group does not list the series, that is ignored. Example: old {A,B}, new {B,C}
			// unlinks A, links C, and leaves B alone.
			while (iterator1<studentenGruppenNeu && reiheAlt.getStudentenGruppen()[iterator2] != reiheNeu.getStudentenGruppen()[iterator1]) {
				iterator1++;
			}
			if (iterator1>=studentenGruppenNeu) {
				try {
					((StudentenGruppe)reiheAlt.getStudentenGruppen()[iterator2]).removeReihe(reiheAlt);
				} catch (ObjektNichtInListeAusnahme e) {}
			}
		}
		
		// if Gruppe bei reiheNeu vorhanden und nicht bei reiheAlt
		// adde die Assoziation zwischen Reihe und StudentenGruppe
		for (iterator2=0;iterator2<studentenGruppenNeu;iterator2++) {
			iterator1=0;
			// New groups are linked to reiheAlt, not reiheNeu, because reiheAlt is the object that
			// stays and takes over the new attributes.
			while (iterator1<studentenGruppenAlt && reiheNeu.getStudentenGruppen()[iterator2] != reiheAlt.getStudentenGruppen()[iterator1]) {
				iterator1++;
			}
			if (iterator1>=studentenGruppenAlt) {
				((StudentenGruppe)reiheNeu.getStudentenGruppen()[iterator2]).addReihe(reiheAlt);
			}
		}
		
		// Warnungen entfernen, die evtl. an der Anzahl der Teilnehmer hängen
		reiheAlt.toString();
		// Old participant total, summed before setAttribute replaces the groups. Example: groups
		// of 20 and 15 give 35.
		int studentenAnzahlAlt = 0;
		Object[] elemente = reiheAlt.getStudentenGruppen();
		for (iterator2=0; iterator2 < elemente.length; iterator2++) {
			studentenAnzahlAlt += ((StudentenGruppe)elemente[iterator2]).getAnzahlStudenten();
		}
		elemente = reiheAlt.getVeranstaltungen();
		Veranstaltung veranstaltungTemp;
		for (iterator2=0; iterator2 < elemente.length; iterator2++) {
			veranstaltungTemp = (Veranstaltung)elemente[iterator2];
			// Overlap and room-size warnings of every date are removed now and checked again once
			// the new groups are in place.
			for (iterator1=0; iterator1<veranstaltungTemp.getTermine().length; iterator1++) {
				Termin terminTemp = (Termin)veranstaltungTemp.getTermine()[iterator1];
				AufgabenVerwalter.getInstance().removeWarnungGruppenUeberschneidung(terminTemp);
				AufgabenVerwalter.getInstance().removeWarnungRaumZuKlein(terminTemp);
			}
		}
		
		// Korrektur des Kürzels, sofern es vom Reihennamen abgeleitet ist
		if ( !reiheAlt.toString().equals(reiheNeu.toString()) ) {
			createKuerzel(reiheAlt, reiheNeu);
		}
		// From here on reiheAlt carries the new attributes. The database update writes them.
		reiheAlt.setAttribute(reiheNeu);
		DatenBankVerwalter.getInstance().updateReihe(reiheAlt);
		
		// Restliche Warnungen adden, die evtl. an der Anzahl der Teilnehmer hängen
		int studentenAnzahlNeu = 0;
		// After setAttribute, so this sums the new groups.
		elemente = reiheAlt.getStudentenGruppen();
		for (iterator2=0; iterator2 < elemente.length; iterator2++) {
			studentenAnzahlNeu += ((StudentenGruppe)elemente[iterator2]).getAnzahlStudenten();
		}
		elemente = reiheAlt.getVeranstaltungen();
		for (iterator2=0; iterator2 < elemente.length; iterator2++) {
			veranstaltungTemp = (Veranstaltung)elemente[iterator2];
			// A course whose participant count equals the old group total is taken to follow the
			// groups and gets the new total. Example: old 35, course 35, new 50 gives 50. A course
			// with any other count keeps it. If setAnzahlTeilnehmer throws DatenBankAusnahme, that
			// course's room-size warnings stay removed.
			if (veranstaltungTemp.getAnzahlTeilnehmer() == studentenAnzahlAlt) {
				try {
					veranstaltungTemp.setAnzahlTeilnehmer(studentenAnzahlNeu);
					for (iterator1=0; iterator1<veranstaltungTemp.getTermine().length; iterator1++) {
						Termin terminTemp = (Termin)veranstaltungTemp.getTermine()[iterator1];
						AufgabenVerwalter.getInstance().addWarnungRaumZuKlein(terminTemp);
					}
				} catch (DatenBankAusnahme e) {}
			}
			// Group-overlap warnings are added again for every course, whatever its participant
			// count.
			for (iterator1=0; iterator1<veranstaltungTemp.getTermine().length; iterator1++) {
				Termin terminTemp = (Termin)veranstaltungTemp.getTermine()[iterator1];
				AufgabenVerwalter.getInstance().addWarnungGruppenUeberschneidung(terminTemp);
			}
		}
		
		// Alle Warnungen der Reihe entfernen
		AufgabenVerwalter.getInstance().removeAlleWarnungen(reiheAlt);
		
		// Warnung für fehlende Gruppe neu prüfen
		AufgabenVerwalter.getInstance().addWarnungKeineGruppe(reiheAlt);
	}

	/**
	 * Entfernt das durch _reihe angegebene Objekt aus der Datenverwaltungsliste und der
	 * Datenbank. Alle Veranstaltungen der Reihe werden ebenfalls entfernt.
	 * *  @throws IllegalArgumentException wenn _reihe.getID == 0
	 */
	public void removeReihe(Reihe reihe) throws IllegalArgumentException {
		// Only a stored series, with a non-zero id, can be removed.
		if (reihe.getId() == 0) {
			throw new IllegalArgumentException();
		}
		// Es müssen explizit alle Warnungen gelöscht werden, da diese ja nicht mehr abfragbar sind
		AufgabenVerwalter.getInstance().removeAlleWarnungen(reihe);
		DatenBankVerwalter.getInstance().deleteReihe(reihe);
		// LinkedList.remove returns false for a series not in the list, without an exception.
		reihen.remove(reihe);
		if (reihe.getSemester()!=null) {
			try {
				// Failures to unlink from the semester or the groups are ignored, so the removal
				// continues.
				reihe.getSemester().removeReihe(reihe);
			} catch (ObjektNichtInListeAusnahme e) {} 
		}
		Object[] elemente = reihe.getStudentenGruppen();
		for (int iterator=0; iterator < elemente.length; iterator++) {
			try {
				((StudentenGruppe)elemente[iterator]).removeReihe(reihe);
			} catch (ObjektNichtInListeAusnahme e) {}
		}
		// Each course goes through removeVeranstaltung. Its warnings, database row, lecturer links
		// and dates go with it.
		elemente = reihe.getVeranstaltungen();
		for (int iterator=0; iterator < elemente.length; iterator++) {
			removeVeranstaltung( (Veranstaltung)elemente[iterator] );
		}
	}

	/**
	 * hilfsmethode für addVeranstaltung
	 */
	protected void insertVeranstaltung(Veranstaltung veranstaltung) {
		// Writes the course to the database first. Then its series, each lecturer and each date
		// are linked back to it.
		DatenBankVerwalter.getInstance().insertVeranstaltung(veranstaltung);
		if (veranstaltung.getReihe() != null) {
			veranstaltung.getReihe().addVeranstaltung(veranstaltung);
		}
		Object[] elemente = veranstaltung.getDozenten();
		for (int iterator=0; iterator < elemente.length; iterator++) {
			((Dozent)elemente[iterator]).addVeranstaltung(veranstaltung);
		}
		elemente = veranstaltung.getTermine();
		for (int iterator=0; iterator < elemente.length; iterator++) {
			((Termin)elemente[iterator]).setVeranstaltung(veranstaltung);
		}
	}

	/**
	 * addVeranstaltung trägt die übergebene Veranstaltung in die Veranstaltungs-Liste ein. <br>
	 * *  @pre _veranstaltung nicht bereits in _veranstaltungen enthalten
	 * *  @throws IllegalArgumentException wenn _veranstaltung.getID != 0
	 */
	public void addVeranstaltung(Veranstaltung veranstaltung) throws IllegalArgumentException {
		// Only a course with id 0 is accepted. A non-zero id throws before the list or the
		// database is touched.
		if (veranstaltung.getId() != 0) {
			throw new IllegalArgumentException();
		}
		veranstaltungen.add(veranstaltung);
		// The missing-lecturer warning is added before insertVeranstaltung stores the course.
		AufgabenVerwalter.getInstance().addWarnungKeinDozent(veranstaltung);
		insertVeranstaltung(veranstaltung);
	}

	/**
	 * * Die Attribute von _veranstaltungAlt werden durch die von _veranstaltungNeu
	 * * ersetzt und in der Datenbank aktualisiert. Die Zuordnungen zu Dozenten und Reihe
	 * * sowie die betroffenen Warnungen werden angepasst.
	 * *  @pre _veranstaltungAlt.getID nicht 0
	 * *  @term _veranstaltungAlt := _veranstaltungNeu 
	 * *  @throws IllegalArgumentException wenn _veranstaltungAlt.getID == 0
	 */
	public void modifyVeranstaltung(Veranstaltung veranstaltungAlt, Veranstaltung veranstaltungNeu) throws IllegalArgumentException {
		if (veranstaltungAlt.getId() == 0) {
			throw new IllegalArgumentException();
		}

		// Korrektur der Dozentenzuordnungen einer Veranstaltung
		int dozentenAlt = veranstaltungAlt.getDozenten().length;
		int dozentenNeu = veranstaltungNeu.getDozenten().length;
		int iterator1, iterator2;
		// if Dozent bei veranstaltungAlt vorhanden und nicht bei veranstaltungNeu
		// trenne die Assoziation zwischen Veranstaltung und Dozent
		for (iterator2=0;iterator2<dozentenAlt;iterator2++) {
			iterator1=0;
			// Lecturers are matched by identity, as groups are in modifyReihe. Example: old {X,Y},
			// new {Y,Z} unlinks X and links Z.
			while (iterator1<dozentenNeu && veranstaltungAlt.getDozenten()[iterator2] != veranstaltungNeu.getDozenten()[iterator1]) {
				iterator1++;
			}
			if (iterator1>=dozentenNeu) {
				((Dozent)veranstaltungAlt.getDozenten()[iterator2]).removeVeranstaltung(veranstaltungAlt);
			}
		}
		// if Dozent bei veranstaltungNeu vorhanden und nicht bei veranstaltungAlt
		// adde die Assoziation zwischen Veranstaltung und Dozent
		for (iterator2=0;iterator2<dozentenNeu;iterator2++) {
			iterator1=0;
			while (iterator1<dozentenAlt && veranstaltungNeu.getDozenten()[iterator2] != veranstaltungAlt.getDozenten()[iterator1]) {
				iterator1++;
			}
			// New lecturers are linked to veranstaltungAlt, the object that stays.
			if (iterator1>=dozentenAlt) {
				((Dozent)veranstaltungNeu.getDozenten()[iterator2]).addVeranstaltung(veranstaltungAlt);
			}
		}
		
		// Korrektur der Reihenzuordnungen einer Veranstaltung
		if ( veranstaltungAlt.getReihe() != veranstaltungNeu.getReihe() ) {
			if (veranstaltungAlt.getReihe() != null) {
		        try {
		            veranstaltungAlt.getReihe().removeVeranstaltung(veranstaltungAlt);
		        } catch (DatenBankAusnahme e) {}
			}		
			if (veranstaltungNeu.getReihe() != null ) {
				veranstaltungNeu.getReihe().addVeranstaltung(veranstaltungAlt);
			}
		}

		// The text is captured before setAttribute, so a change of the shown name can be detected
		// below.
		String vorText = veranstaltungAlt.toString();
		veranstaltungAlt.setAttribute(veranstaltungNeu);
		DatenBankVerwalter.getInstance().updateVeranstaltung(veranstaltungAlt);
		AufgabenVerwalter.getInstance().removeAlleWarnungen(veranstaltungAlt);
		AufgabenVerwalter.getInstance().addWarnungKeinDozent(veranstaltungAlt);
		// Each warning kind is removed and added again per date, so every check runs against the
		// new lecturers, series and participant count.
		for (int iterator=0; iterator<veranstaltungAlt.getTermine().length; iterator++) {
			Termin terminTemp = (Termin)veranstaltungAlt.getTermine()[iterator];
			AufgabenVerwalter.getInstance().removeWarnungDozentSperrzeit(terminTemp);
			AufgabenVerwalter.getInstance().addWarnungDozentSperrzeit(terminTemp);
			AufgabenVerwalter.getInstance().removeWarnungDozentenUeberschneidung(terminTemp);
			AufgabenVerwalter.getInstance().addWarnungDozentenUeberschneidung(terminTemp);
			AufgabenVerwalter.getInstance().removeWarnungGruppenUeberschneidung(terminTemp);
			AufgabenVerwalter.getInstance().addWarnungGruppenUeberschneidung(terminTemp);
			AufgabenVerwalter.getInstance().removeWarnungRaumZuKlein(terminTemp);
			AufgabenVerwalter.getInstance().addWarnungRaumZuKlein(terminTemp);  			
		}
		// modifyWarnungen runs only when the course text changed.
		if (!vorText.equals(veranstaltungAlt.toString())) {
			AufgabenVerwalter.getInstance().modifyWarnungen();
		}
	}
	

	/**
	 * Entfernt das durch _veranstaltung angegebene Objekt aus der Datenverwaltungsliste und der
	 * Datenbank. <br>
	 * <br> Alle Termine dieser Veranstaltung werden ebenfalls entfernt.
	 * * *  @throws IllegalArgumentException wenn _veranstaltung.getID == 0
	 */
	public void removeVeranstaltung(Veranstaltung veranstaltung) throws IllegalArgumentException {
		// Only a stored series, with a non-zero id, can be removed.
		if (veranstaltung.getId() == 0) {
			throw new IllegalArgumentException();
		}
		
		// Es müssen explizit alle Warnungen gelöscht werden, da diese ja nicht mehr abfragbar sind
		AufgabenVerwalter.getInstance().removeAlleWarnungen(veranstaltung);
		
		DatenBankVerwalter.getInstance().deleteVeranstaltung(veranstaltung);
		veranstaltungen.remove(veranstaltung);
		if (veranstaltung.getReihe() != null) {
			try {
				veranstaltung.getReihe().removeVeranstaltung(veranstaltung);
			} catch (ObjektNichtInListeAusnahme e) {}
		}

		Object[] elemente = veranstaltung.getDozenten();
		for (int iterator=0; iterator < elemente.length; iterator++) {
			((Dozent)elemente[iterator]).removeVeranstaltung(veranstaltung);
		}

		// Dates are removed through TerminVerwalter after the course is already gone from the list
		// and the database.
		elemente = veranstaltung.getTermine();
		for (int iterator=0; iterator < elemente.length; iterator++) {
			TerminVerwalter.getInstance().removeTermin((Termin)elemente[iterator]);
		}
	}
	
	/**
	 * Diese Methode nimmt zur Vereinfachung an, dass das Vorlesungskürzel von dem Reihennamen
	 * gebildet wurde, indem dieser auf max 10 Zeichen gekürzt wurde und ein Leerzeichen an
	 * dieses Kürzel angefügt wurde, gefolgt von den ersten drei Zeichen des Veranstaltungstyps.
	 */
	private void createKuerzel(Reihe reiheAlt, Reihe reiheNeu) {
		// Example: old name "Mathematik I" is cut to "Mathematik", type "Vorlesung" to "Vor",
		// giving the expected short name "Mathematik Vor". Names under 10 characters and types
		// under 3 characters are used whole.
		String alterReihenName = reiheAlt.toString();
		int alterReihenLaenge = alterReihenName.length();
		if (alterReihenLaenge>=10) {
			alterReihenLaenge = 10;
		}
		String neuerReihenName = reiheNeu.toString();
		int neuerReihenLaenge = neuerReihenName.length();
		if (neuerReihenLaenge>=10) {
			neuerReihenLaenge = 10;
		}
		Object[] elemente = reiheNeu.getVeranstaltungen();
		for (int iterator1=0; iterator1 < elemente.length; iterator1++) {
			Veranstaltung veranstaltung = (Veranstaltung)elemente[iterator1];
			// The type id indexes VERANSTALTUNGS_TYPEN directly. An id outside the array throws
			// ArrayIndexOutOfBoundsException.
			String veranstaltungsName = VeranstaltungAendern.VERANSTALTUNGS_TYPEN[veranstaltung.getVeranstaltungsTypId()];
			int veranstaltungsLaenge = veranstaltungsName.length();
			if (veranstaltungsLaenge>=3) {
				veranstaltungsLaenge = 3;
			}
			String sollKuerzel = new StringBuffer().append(alterReihenName.subSequence(0, alterReihenLaenge)).append(" ")
								.append(veranstaltungsName.subSequence(0, veranstaltungsLaenge)).toString();
			// Only short names matching the derived pattern are rewritten. A hand-made short name
			// is left as it is.
			if (sollKuerzel.equals(veranstaltung.getKuerzel())) {
				// If a setter throws ZeichenketteZuLangAusnahme, the remaining steps for that
				// course are skipped. Other courses continue.
				try {
					veranstaltung.setKuerzel( new StringBuffer().append(neuerReihenName.subSequence(0, neuerReihenLaenge)).append(" ")
							.append(veranstaltungsName.subSequence(0, veranstaltungsLaenge)).toString() );
					veranstaltung.setBezeichnung(veranstaltung.getKuerzel());
					DatenBankVerwalter.getInstance().updateVeranstaltung(veranstaltung);
					// Throws NullPointerException unless addWarnungsListener has set hauptFenster.
					hauptFenster.aendern(veranstaltung, veranstaltung);
				} catch (ZeichenketteZuLangAusnahme e) {}
			}
		}
	}
}
