package obletia.data;

import java.util.Vector;

/**
 * Abstrakte Basisklasse fuer alle Warnungen.
 * Eine Warnung besteht aus den beteiligten Aggregationsobjekten, sowie einer
 * Beschreibung, die den Fehler beschreibt.
 */
public abstract class Warnung extends Aufgabe {

	/** verweis auf die beteiligte Studentengruppe */
	private StudentenGruppe gruppe;
	/** verweis auf den beteiligten Dozenten */
	private Dozent dozent;
	/** verweis auf den beteiligten Raum */
	private Raum raum;
	/** verweis auf die beteiligte Veranstaltungsreihe */
	private Reihe reihe;
	/** verweis auf den beteiligten Termin 1 */
	private Termin termin1;
	/** verweis auf den beteiligten Termin 2 */
	private Termin termin2;
	/** verweis auf die beteiligte Veranstaltung */
	private Veranstaltung veranstaltung;


	/**
	 * Konstruktoren
	 *  
	 */

	Warnung(){
		// Every relation starts null. A warning created this way reports an empty array for each
		// relation.
		super();
		dozent		= null;
		gruppe		= null;
		raum 		= null;
		reihe		= null;
		termin1		= null;
		termin2		= null;
		veranstaltung = null;
	}
	
	/**
	 * Any argument may be null, and a null relation is simply left out of getRelation.
	 */
	Warnung(Dozent dozent, StudentenGruppe gruppe, Raum raum, Reihe reihe, Termin termin1, Termin termin2, Veranstaltung veranstaltung) {
		super();
		this.dozent			= dozent;
		this.gruppe 			= gruppe;
		this.raum				= raum;
		this.reihe			= reihe;
		this.termin1		= termin1;
		this.termin2		= termin2;
		this.veranstaltung = veranstaltung;
	}
	
	
	
	////////////////////////////////////////////////////////////
	// Accessmethoden
	////////////////////////////////////////////////////////////

	public Dozent getDozent() {
		return dozent;
	}

	/**
	 * Anderen Dozenten speichern
	 * @param dozent
	 */
	public void setDozent(Dozent dozent) {
		this.dozent = dozent;
	}

	public Raum getRaum() {
		return raum;
	}

	/**
	 * Anderen Raum zuweisen
	 * @param raum
	 */
	public void setRaum(Raum raum) {
		this.raum = raum;
	}

	public Reihe getReihe() {
		return reihe;
	}

	/**
	 * Andere Reihe zuweisen
	 * @param reihe
	 */
	public void setReihe(Reihe reihe) {
		this.reihe = reihe;
	}

	public StudentenGruppe getStudentenGruppe() {
		return gruppe;
	}

	/**
	 * Andere Studentengruppe zuweisen
	 * @param gruppe
	 */
	public void setStudentenGruppe(StudentenGruppe gruppe) {
		this.gruppe = gruppe;
	}

	public Termin getTermin1() {
		return termin1;
	}

	/**
	 * Anderen Termin zuweisen
	 * @param termin
	 */
	public void setTermin1(Termin termin) {
		this.termin1 = termin;
	}
	public Termin getTermin2() {
		return termin2;
	}

	/**
	 * Anderen Termin zuweisen
	 * @param termin
	 */
	public void setTermin2(Termin termin) {
		this.termin2 = termin;
	}

	public Veranstaltung getVeranstaltung() {
		return veranstaltung;
	}

	/**
	 * Andere Veranstaltung zuweisen
	 * @param veranstaltung
	 */
	public void setVeranstaltung(Veranstaltung veranstaltung) {
		this.veranstaltung = veranstaltung;
	}

	

	// Relationen: 1 Reihe, 2 Veranstaltung, 3 Raum, 4 Dozent, 5 Studentengruppe, 6 Termine
	public Object[] getRelation(int relation) {
		// An unset relation gives an empty array, while an unknown number gives null instead.
		Vector liste = new Vector(1,1);
		
		switch (relation) {
		  case 1 :
		  	if (getReihe() != null) liste.add(getReihe());  
		  	break;
		  case 2 :
		  	if (getVeranstaltung() != null) liste.add(getVeranstaltung());  
		  	break;
		  case 3 :
		  	if (getRaum() != null) liste.add(getRaum());  
		  	break;
		  case 4 :
		  	if (getDozent() != null) liste.add(getDozent());  
		  	break;
		  case 5 :
		  	if (getStudentenGruppe() != null) liste.add(getStudentenGruppe());  
		  	break;
		  case 6 :
		  	// Termin 1 always comes first. With only termin2 set, the array holds that one entry.
		  	if (getTermin1() != null) liste.add(getTermin1());  
  			if (getTermin2() != null) liste.add(getTermin2());  
		  	break;
		  default	    :
		  	return null;
		}
		return liste.toArray();
	}

	
}
