/*
 * A single shared manager holds the Termine loaded once from the database through
 * DatenBankVerwalter; createInstance must run before any getInstance call. addTermin, modifyTermin
 * and removeTermin keep the in-memory list, the database, the back references held by Raum and
 * Veranstaltung, and the warnings in AufgabenVerwalter in step. insertTermin and removeTermin also
 * move a Veranstaltung's schonVerteilt and nochZuVerteilen counters. The getPlan overloads arrange
 * a Dozent's, StudentenGruppe's or Raum's Termine into a 13 by 6 grid indexed by hour index and
 * weekday. getVorschlag rates every slot with codes 0 to 6 for a chosen Termin or Veranstaltung,
 * getVorschlagAsString runs the same kinds of checks for one slot and returns German messages, and
 * getRaumVorschlag rates every room for one Termin.
 */
package obletia.data;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.ListIterator;

import obletia.Start;

/**
 * Verwalter zur Organisation von Terminen.
 * Exisitiert immer genau einmal
 * 
 */

public class TerminVerwalter {

	/**
	 * The one shared instance, null until createInstance finishes. If the database load in the
	 * constructor throws SQLException, the assignment never happens, so the field stays null and a
	 * later createInstance call tries the load again.
	 */
	private static TerminVerwalter instance = null;
	/**
	 * Raw list of Termin objects for every semester, filled once from the database in the
	 * constructor. addTermin and removeTermin change it directly, and getTermine(Semester) filters
	 * it. The list is never reloaded from the database afterwards.
	 */
	private LinkedList terminListe;

	/**
	 * Privater Standard-Konstruktor
	 * @throws SQLException
	 */
	
	private TerminVerwalter() throws SQLException {
		
		//Liste aus der Datenbank holen
		this.terminListe = DatenBankVerwalter.getInstance().getTermine();
		
	}
	
	/**
	 * Instanziieren
	 * @return	Referenz für das TerminVerwalter-Objekt.
	 * @throws SQLException
	 */
	
	public static TerminVerwalter createInstance() throws SQLException {
		
		//singleton-pattern, es wird immer nur eine Instanz EINES TerminVerwalters erstellt
		if (instance == null) {
			// The constructor and its database load run only while no instance exists. Every later
			// call returns the same object and does not read the database again.
			instance = new TerminVerwalter();
		}
		
		return instance;
		
	}
	
	/**
	 * Bekommt die zuvor instanziiert Instanz des TerminVerwalters
	 * @return	Referenz auf die Instanz des TerminVerwalters
	 */
	
	public static TerminVerwalter getInstance() {

		//Prüfen, ob zuvor Instanz mit createInstanz() erzeugt wurde
		if (instance == null) {
			// Code that only reads the instance calls getInstance, so createInstance has to run
			// once at startup. Otherwise each getInstance call fails with this unchecked exception
			// and not with an SQLException.
			throw new IllegalStateException("createInstance() vor getInstance() aufrufen!");
		}
		
		return instance;
		
	}
	
	/**
	 * getTermine liefert alle Termine in einem Feld, die im übergebenen Semester stattfinden.
	 * Ist das Semester null, werden alle Termine zurückgegeben.
	 * 
	 * @param s Semester
	 * @return Termine im Semester oder alle Termine
	 */
	
	public Object[] getTermine(Semester s) {
		
		// Holds either a new filtered list or the internal terminListe itself. In both cases
		// toArray on a LinkedList builds a new array, so a caller can reorder or clear the result
		// without changing terminListe. The Termin objects in it are still shared.
		LinkedList list;
		
		//wenn ein Start-Semester mitgegeben wurde, nur diesem passenden Termine ausgeben
		if (s != null) {
			
			list = new LinkedList();
			ListIterator iterator = terminListe.listIterator();
		
			while (iterator.hasNext()) {
				
				Termin t = (Termin) iterator.next();
				// Semesters are compared by identity, not equals. A Termin matches only when it
				// holds the very same Semester object as s, and an equal but separate Semester
				// object gives no match.
				if (t.getSemester() == s) {
					list.add(t);
				}
			
			}
		
		//andernfalls alle Termine ausgeben
		} else {
			
			// A null Semester selects every Termin in the list, whatever its semester.
			list = this.terminListe;
		
		}
		
		return list.toArray();
		
	}
	
	/**
	 * getTermine liefert alle Termine in einem Feld, die im
	 * aktuellen Semester (getAktuellesSemester()) stattfinden.
	 * 
	 * @return Termine des aktuellen Semesters
	 */
	
	public Object[] getTermine() {
		
		// getVorschlag and getVorschlagAsString take their list of existing Termine from here, so
		// those checks see only the current semester as SemesterVerwalter reports it. If that
		// report is null, the branch above returns all Termine instead.
		return this.getTermine(SemesterVerwalter.getInstance().getAktuellesSemester());
		
	}
	
	/**
	 * insertTermin fgt einen neuen Termin in Liste und in die
	 * Datenbank ein. Ber-cksichtigt die Querverweise auf Veranstaltung
	 * und Raum.
	 * 
	 * @pre Temin.getId() ist 0
	 * @param t Neuer Termin
	 */
	
	protected void insertTermin(Termin t) {
		
		//Anfrage direkt an den DatenBankVerwalter
		DatenBankVerwalter.getInstance().insertTermin(t);
		
		//bei Raum und Veranstaltung den neuen Termin bekannt geben
		if (t.getRaum() != null) t.getRaum().addTermin(t);
		// Each inserted Termin counts as one more distributed and one fewer left to distribute for
		// its Veranstaltung. For example, schonVerteilt 2 and nochZuVerteilen 3 become 3 and 2.
		// removeTermin applies the opposite change, and modifyTermin leaves both counters alone.
		if (t.getVeranstaltung() != null) {
			t.getVeranstaltung().addTermin(t);
			t.getVeranstaltung().setSchonVerteilt(t.getVeranstaltung().getSchonVerteilt() +1);
			t.getVeranstaltung().setNochZuVerteilen(t.getVeranstaltung().getNochZuVerteilen() -1);
		}
		
	}
 
	/**
	 * addTermin f-gt einen Termin der Termin-Liste zu, f-gt
	 * die Referenzen zwischen Raum/Veranstaltung und Termin
	 * ein und speichert den Termin in der Datenbank.
	 * 
	 * @param t Neuer Termin
	 * @throws IllegalArgumentException Wenn getId() des Termins !=0
	 */	
	
	public void addTermin(Termin t) throws IllegalArgumentException{
		

		// Only unsaved Termine with id 0 are accepted, which matches the precondition stated on
		// insertTermin. A Termin that already carries an id is rejected before any warning, list
		// or database change happens.
		if (t.getId() != 0) {
			
			throw new IllegalArgumentException();
		
		}
		
		//Warnungen für diesen neuen Termin überprüfen
		AufgabenVerwalter.getInstance().addWarnungKeinRaum(t);	
		// All warning checks run before t is appended to terminListe and before the database
		// insert. They run in the order written.
		AufgabenVerwalter.getInstance().addWarnungGruppenUeberschneidung(t);
		AufgabenVerwalter.getInstance().addWarnungDozentenUeberschneidung(t);
		AufgabenVerwalter.getInstance().addWarnungRaumUeberschneidung(t);
		AufgabenVerwalter.getInstance().addWarnungDozentSperrzeit(t);
		AufgabenVerwalter.getInstance().addWarnungRaumSperrzeit(t);
		
		// The room-size warning is requested only when a Raum is set, because it compares against
		// a room. The other checks are called with or without a room.
		if (t.getRaum() != null) {
			AufgabenVerwalter.getInstance().addWarnungRaumZuKlein(t);
		}
		
		//Termin zur Liste hinzufügen
		terminListe.add(t);

		//Referenzen anpassen und Termin speichern
		insertTermin(t);
		
	}
	
	/**
	 * modifyTermin ändert die Daten des -bergebenen Termins zu
	 * Daten aus der Termin-Referenz. Pflegt die Referenzen
	 * zwischen Veranstaltung bzw. Raum entsprechend krzu und
	 * speichert den geänderten Termin.
	 * 
	 * @param t Ziel-Termin
	 * @param neueDaten Termin, dessen Daten das Ziel bekommen
	 * @throws IllegalArgumentException Wenn getId() des Termins ==0
	 */
	
	public void modifyTermin(Termin t, Termin neueDaten) throws IllegalArgumentException {

		// The reverse of addTermin's rule: only a Termin that already has a non-zero id, and so is
		// already stored, can be modified.
		if (t.getId() == 0) {
			
			throw new IllegalArgumentException();
		
		}
		
		//alle Warnungen zum Termin entfernen
		AufgabenVerwalter.getInstance().removeAlleWarnungen(t);
		
		//Referenzen bearbeiten
		if (t.getVeranstaltung() != neueDaten.getVeranstaltung()) {
			
			// The old link is removed only when the Veranstaltung actually changes, compared by
			// identity. If the old Veranstaltung does not hold t, ObjektNichtInListeAusnahme is
			// caught and the change goes on.
			if (t.getVeranstaltung() != null) {
				try {
					t.getVeranstaltung().removeTermin(t);
				} catch (ObjektNichtInListeAusnahme ana) {
					/* ignorieren */
				}
			}
			
			if (neueDaten.getVeranstaltung() != null) {
				// The surviving object t, not neueDaten, is registered with the new Veranstaltung,
				// because t receives neueDaten's attributes further down. The schonVerteilt and
				// nochZuVerteilen counters are not moved when the Veranstaltung changes.
				neueDaten.getVeranstaltung().addTermin(t);
			}
			
		}
		
		// The room is rewired the same way as the Veranstaltung: unlink from the old Raum,
		// ignoring a missing entry, then link t to the new Raum. Nothing happens when both refer
		// to the same Raum object.
		if (t.getRaum() != neueDaten.getRaum()) {
			
			if (t.getRaum() != null) {
				try {
					t.getRaum().removeTermin(t);
				} catch (ObjektNichtInListeAusnahme ana) {
					/* ignorieren */
				}
			}
			
			if (neueDaten.getRaum() != null) {
				neueDaten.getRaum().addTermin(t);
			}
			
		}
		
		//Attribute eintragen und Änderungen in der Datenbank speichern
		t.setAttribute(neueDaten);
		// The reference rewiring above must run before setAttribute, because it reads the old Raum
		// and Veranstaltung from t. Once the attributes are copied, updateTermin stores the new
		// values in the database.
		DatenBankVerwalter.getInstance().updateTermin(t);
		
		//Alle Warnungen für den Termin überprüfen und aktualisieren
		AufgabenVerwalter.getInstance().addWarnungKeinRaum(t);
		// The warnings are built again from scratch with the new data, since removeAlleWarnungen
		// cleared the old ones. As in addTermin, the room-size check runs only when a Raum is set.
		if (t.getRaum() != null) {
			AufgabenVerwalter.getInstance().addWarnungRaumZuKlein(t);
		}
		AufgabenVerwalter.getInstance().addWarnungGruppenUeberschneidung(t);
		AufgabenVerwalter.getInstance().addWarnungDozentenUeberschneidung(t);
		AufgabenVerwalter.getInstance().addWarnungRaumUeberschneidung(t);
		AufgabenVerwalter.getInstance().addWarnungDozentSperrzeit(t);
		AufgabenVerwalter.getInstance().addWarnungRaumSperrzeit(t);
		
	}	
	
	/**
	 * Entfernt einen Termin aus der Liste und der Datenbank.
	 * Aktualisiert auch die Referenzen zum Termin.
	 * @param t	Zu löschender Termin
	 * @throws IllegalArgumentException Wenn getId() des Termins ==0
	 */
	
	public void removeTermin(Termin t) throws IllegalArgumentException {

		// Removal needs a stored Termin with a non-zero id; an unsaved one is rejected before
		// anything changes.
		if (t.getId() == 0) {
			
			throw new IllegalArgumentException();
		
		}
		
		//alle Warnungen entfernen
		AufgabenVerwalter.getInstance().removeAlleWarnungen(t);
		
		//aus der interen Terminliste herauswerfen
		terminListe.remove(t);
		
		//Termin lqschen
		DatenBankVerwalter.getInstance().deleteTermin(t);
		
		//aus den Referenzen herauswerfen und aktualisieren
		if (t.getRaum() != null) {
			// The Raum and Veranstaltung links are dropped after the database delete. t itself is
			// not cleared, so getRaum and getVeranstaltung still return the old references here.
			try {
				t.getRaum().removeTermin(t);
			} catch (ObjektNichtInListeAusnahme ana) {
				/* ignorieren */
			}
		}
		
		if (t.getVeranstaltung() != null) {
			try {
				// The counters change before removeTermin inside the same try. They are adjusted
				// even when the Veranstaltung does not hold t and the exception is ignored. For
				// example, 3 distributed and 2 left becomes 2 and 3.
				t.getVeranstaltung().setSchonVerteilt(t.getVeranstaltung().getSchonVerteilt() -1);
				t.getVeranstaltung().setNochZuVerteilen(t.getVeranstaltung().getNochZuVerteilen() +1);
				t.getVeranstaltung().removeTermin(t);
			} catch (ObjektNichtInListeAusnahme ana) {
				/* ignorieren */
			}
		}
		
	}
	
	/**
	 * Liefert einen 13x6 großen Bereich von LinkedList Objekten.
	 * Jedes enthaltene Objekt steht für einen Zeitslot,
	 * in dem soviele Termine stattfinden, wie das Objekt Einträge
	 * hat.
	 * 
	 * @param d Dozent, fr den der Stundenplan erzeugt werden soll.
	 * @return Zweidimensionals Feld aus LinkedList
	 */
	
	public LinkedList[][] getPlan(Dozent d) {
		
		//Feld mit der selben Ausdehnung wie die Zeitslots
		LinkedList[][] plan = new LinkedList[13][6];
		
		//plan mit leeren Listen-Objekten seedn
		for(int i = 0; i < 13; i++) {
			// Every cell gets its own empty list, so callers can read any of the 13 times 6 cells
			// without a null check. Cells with no Termin stay empty.
			for(int j = 0; j < 6; j++) {
				plan[i][j] = new LinkedList();
			}
		}
		
		//alle Veranstaltungen dieses Dozenten durchgehen
		Object[] veranstaltungen = d.getVeranstaltungen();
		// Termine are reached through the Dozent's Veranstaltungen, not through terminListe, so
		// they are not filtered by semester. A Termin appears only in the cell of its starting
		// slot.
		for(int i = 0; i < veranstaltungen.length; i++) {
			
			Veranstaltung v = (Veranstaltung) veranstaltungen[i];
			
			//alle Termine der Veranstaltung durchgehen
			Object[] termine = v.getTermine();
			for(int j = 0; j < termine.length; j++) {
				
				//Term speichern
				Termin t = (Termin) termine[j];

				//Index des Zeitslots heraussuchen
				Zeitslot z = t.getZeitAnfang();
				// The weekday is the column, 0 to 5, and the hour index from getStundeAsIndex is
				// the row, 0 to 12. A value outside those ranges makes the array access throw
				// ArrayIndexOutOfBoundsException.
				int tag = z.getWochentag();
				
				//Index in plan eintragen
				plan[z.getStundeAsIndex()][tag].addLast(t);
				
			}
			
		}
		
		//Plan an den Client liefern
		return plan;
		
	}
	
	/**
	 * getPlan endet einen Stundenplan der Gruppe g, also alle Termine, die
	 * mit einer Reihe der Gruppe in Beziehung stehen.
	 * 
	 * @param g Gruppe fr die der Stundenplan erzeugt werden soll.
	 * @return Stundenplan der Gruppe.
	 */
	
	public LinkedList[][] getPlan(StudentenGruppe g) {
		
		//Feld mit der selben Ausdehnung wie die Zeitslots
		int timeslot = 13;
		// Six weekday columns; the same 13 by 6 shape as the other getPlan overloads.
		int tag = 6;
		LinkedList[][] plan = new LinkedList[timeslot][tag];
		
		//Stundenplan vorbesetzen, indem leere Listen-Objekte gesetzt werden
		for(int x = 0; x < timeslot; x++) {
			
			for(int y = 0; y < tag; y++) {
				
				plan[x][y]= new LinkedList();
				
			}
			
		}
		
		//alle Reihen der Gruppe durchgehen
		for(int x = 0; x < g.getReihen().length; x++) {
			
			// The path runs from group to Reihen to Veranstaltungen to Termine. The arrays are
			// fetched again on every loop test, and nothing is filtered by semester.
			Reihe r = (Reihe) g.getReihen()[x];
			
			//alle Veranstaltungen der Reihen durchgehen
			for(int y = 0; y < r.getVeranstaltungen().length; y++) {
				
				Veranstaltung veranst = (Veranstaltung) r.getVeranstaltungen()[y];
				
				//alle Zeitslots der Veranstaltung durchgehen
				for(int z = 0; z < veranst.getTermine().length; z++) {
					
					// Each Termin is appended at the row of its start hour index and the column of
					// its weekday, in the order the Veranstaltungen and their Termine are
					// returned.
					Termin t = (Termin) veranst.getTermine()[z];
					
					//Term an seinen Platz eintragen
					plan[t.getZeitAnfang().getStundeAsIndex()][t.getZeitAnfang().getWochentag()].addLast(t);
					
				}
				
			}
			
		}
		
		// The returned grid is a new array on every call; it is never stored in this manager.
		return plan;
	}
	
	/**
	 * getPlan endet einen Stundenplan des Raums r.
	 * 
	 * @param r Raum fr den der Stundenplan erzeugt werden soll.
	 * @return Stundenplan des Raums.
	 */
	
	public LinkedList[][] getPlan(Raum r) {
		
		//Feld mit der selben Ausdehnung wie die Zeitslots
		int timeslot = 13;
		int tag = 6;
		LinkedList[][] plan = new LinkedList[timeslot][tag];

		//Stundenplan vorbesetzen, indem leere Listen-Objekte gesetzt werden
		for(int x = 0; x < timeslot; x++) {
			
			for(int y = 0; y < tag; y++) {
				
				plan[x][y]= new LinkedList();
				
			}
			
		}
		
		//alle Termine des Raums durchgehen
		Object[] termine = r.getTermine();
		// Only the room's own Termine are placed, in the order Raum.getTermine returns them,
		// without any semester filter.
		for(int z = 0; z < termine.length; z++) {
			
			Termin t = (Termin) termine[z];
			
			//Termin an seinen Platz eintragen
			plan[t.getZeitAnfang().getStundeAsIndex()][t.getZeitAnfang().getWochentag()].addLast(t);
			
		}
		
		return plan;
	}
	
	/**
	 * Liefert einen 13x6 großen Bereich von Integer Werten für die
	 * Bewertung von ausgewählten Zeitslots, um diese gegebenenfalls
	 * zu sperren, hervorzuheben oder ganz normal zur Eingabe durch den
	 * Benutzer frei zu lassen.
	 * 
	 * @param auswahl Veranstaltung oder Termin, für den / die der Zeitslot bewertet werden soll.
	 * @param vorgabe Raum oder null, als vom wem wurde der Zeitslot bewertet werden soll.
	 * @param gedrueckt Anzahl der aufeinanderfolgenden Zeitslots, die ab dem ausgewählten Termin simuliert werden.
	 * @return Zweidimensionales Feld aus int-Werten mit der Art der Zeitbelegung
	 * @throws IllegalArgumentException Wenn der übergebene 1. Parameter nicht Termin oder Veranstaltung ist.
	 */
	
	public int[][] getVorschlag(Object auswahl, Object vorgabe, int gedrueckt) throws IllegalArgumentException{
	
		//sicherstellen, dass nur gültige Anfragen bearbeitet werden
		if ((auswahl instanceof Veranstaltung) == false &&
			(auswahl instanceof Termin) == false) {
			
			// Anything that is neither a Veranstaltung nor a Termin, null included, is rejected
			// before any work is done.
			throw new IllegalArgumentException();
		
		}
		
		
		// Codes written into the grid: 2 is the default; 1 marks days with more than five main
		// Termine or slots outside the eight-hour frame; 0 marks more than seven main Termine,
		// ten-hour frame overruns or an occupied room; 5 marks frame edges; 6 marks the last free
		// lunch slot; 4 marks Dozent, Reihe and blocked-time conflicts; 3 marks a change of
		// Standort.
		int Farbe0 = 0;
		int Farbe1 = 1;
		int Farbe2 = 2;
		int Farbe3 = 3;
		int Farbe4 = 4;
		int Farbe5 = 5;
		int Farbe6 = 6;
		
		// All checks work on a Veranstaltung. For a Termin selection this is the Termin's
		// Veranstaltung, so the checks cover its groups, Dozenten and overlap flag.
		Veranstaltung v;
		
		//Parameter auf Veranstaltung "herunterrechnen"
		if (auswahl instanceof Termin) {
			v = ((Termin) auswahl).getVeranstaltung();
		} else {
			v = (Veranstaltung) auswahl;
		}
		
		//Anzahl der Ausdehnungen des Feldes (13x6)
		int stundenZs = 13;
		int tageWk = 6;
		
		//Erstellung des Feldes
		int[][] vorschlag = new int[stundenZs][tageWk];
		
		//Feld wird mit der Farbe 2 gefüllt.
		for(int i = 0; i < stundenZs; i++) { 

			for(int j = 0; j < tageWk; j++) {
				
				// Every slot starts at the default code 2. Each later step overwrites cells, so
				// the last step that writes a cell decides its value, and reordering the steps
				// changes the result.
				vorschlag[i][j] = Farbe2;
				
			}
			
		}
				
		//nur für Hauptveranstaltungen (nicht überlappend) werden die Tagesgrenzen geprüft
		boolean test = v.getDarfUeberlappen();
		
		//vorhandene Termine und Gruppen punktuell heraussuchen
		Object[] termine=v.getTermine();
		// The groups of v's Reihe. The day count, the time frame and the lunch check all compare
		// other Termine against these groups.
		Object[] gruppen=v.getReihe().getStudentenGruppen();
		
		//Alle Termine holen und in Liste schreiben
		Object[] alttermine = getTermine();
		// Same length as alttermine. It is written only in the Termin branch below when a
		// simulated slot matches an existing Termin, and any position never written stays null.
		Object[] alltermine = new Object[alttermine.length];
		
		//Prüftermine mit der Anzahl aller Termine definieren, dann gegebenenfalls anpassen
		Object[] prueftermine;
		// Sized by the number of simulated slots taken away from the current-semester Termine. For
		// example, 10 Termine and gedrueckt 3 give 7 entries; the Math.max keeps the size at zero
		// when gedrueckt is larger.
		if (alttermine.length > 0) {
			// If gedrueckt exceeds the number of current-semester Termine, the size is held at
			// zero.
			prueftermine = new Object[Math.max(0, alttermine.length - gedrueckt)];
		} else {
			prueftermine = new Object[0];
		}

        // Collects the selected Termin and the extra Termine created for the following slots that
        // gedrueckt asks to simulate.
        LinkedList Termine = new LinkedList();

		  // The simulation runs only for a Termin selection. A Veranstaltung selection goes
		  // straight to the else branch, which takes all current Termine as prueftermine.
		  if (auswahl instanceof Termin) {
				//Zeit des ausgewählten Termins
				int stunde = ((Termin) auswahl).getZeitAnfang().getStundeAsIndex();
				int tag = ((Termin) auswahl).getZeitAnfang().getWochentag();
				
			  int stunde1 = stunde;
				Zeitslot auswahl1 = new Zeitslot(tag, stunde1);
		        // gedrueckt of 1 or more adds the selected Termin itself. Each later block k adds
		        // a new Termin with the same Raum and Veranstaltung whose start slot is set with
		        // stunde plus k minus 1. For example, a Termin at index 2 with gedrueckt 3 yields
		        // entries for hours 2, 3 and 4.
		        if(gedrueckt >= 1){
                    Termine.add((Termin) auswahl);
		        }
                if (gedrueckt >= 2) {
                    // The simulated Termin is not put into terminListe or the database. It exists
                    // only for the slot comparison below.
                    Termin termin = new Termin();

			        Raum raum = ((Termin) auswahl).getRaum();
                    termin.setRaum(raum);
		        	Veranstaltung veranstaltung = ((Termin) auswahl).getVeranstaltung();
                    termin.setVeranstaltung(veranstaltung);
                    Zeitslot slot1 = new Zeitslot();
                    slot1 = auswahl1;
                    slot1.setStunde(stunde + 1);
                    termin.setZeitAnfang(slot1);
                    Termine.add(termin);

                    // After each block, auswahl1 is set back to the selected day and hour index
                    // before the next block reuses it.
                    auswahl1.setWochentag(tag);
                    auswahl1.setStundeAsIndex(stunde1);

                }
                if(gedrueckt >= 3){
                    Termin termin1 = new Termin();

			        Raum raum1 = ((Termin) auswahl).getRaum();
                    termin1.setRaum(raum1);
		            Veranstaltung veranstaltung1 = ((Termin) auswahl).getVeranstaltung();
                    termin1.setVeranstaltung(veranstaltung1);
                    Zeitslot slot2 = new Zeitslot();

                    slot2 = auswahl1;
                    slot2.setStunde(stunde + 2);
                    termin1.setZeitAnfang(slot2);
                    Termine.add(termin1);

                    auswahl1.setWochentag(tag);
                    auswahl1.setStundeAsIndex(stunde1);
		        }

		        if(gedrueckt >= 4){
                    Termin termin2 = new Termin();

			        Raum raum2 = ((Termin) auswahl).getRaum();
                    termin2.setRaum(raum2);
		            Veranstaltung veranstaltung2 = ((Termin) auswahl).getVeranstaltung();
                    termin2.setVeranstaltung(veranstaltung2);
                    Zeitslot slot3 = new Zeitslot();

                    slot3 = auswahl1;
                    slot3.setStunde(stunde + 3);
                    termin2.setZeitAnfang(slot3);
                    Termine.add(termin2);

                    auswahl1.setWochentag(tag);
                    auswahl1.setStundeAsIndex(stunde1);

		        }

		        if(gedrueckt >= 5){
			       Termin termin3 = new Termin();

			       Raum raum3 = ((Termin) auswahl).getRaum();
                    termin3.setRaum(raum3);
		          Veranstaltung veranstaltung3 = ((Termin) auswahl).getVeranstaltung();
                    termin3.setVeranstaltung(veranstaltung3);
                    Zeitslot slot4 = new Zeitslot();

                    slot4 = auswahl1;
                    slot4.setStunde(stunde + 4);
                    termin3.setZeitAnfang(slot4);
                    Termine.add(termin3);

                    auswahl1.setWochentag(tag);
                    auswahl1.setStundeAsIndex(stunde1);

		        }
                if(gedrueckt >= 6){

                    Termin termin4 = new Termin();

			      Raum raum4 = ((Termin) auswahl).getRaum();
                    termin4.setRaum(raum4);
		          Veranstaltung veranstaltung4 = ((Termin) auswahl).getVeranstaltung();
                    termin4.setVeranstaltung(veranstaltung4);
                    Zeitslot slot5 = new Zeitslot();

                    slot5 = auswahl1;
                    slot5.setStunde(stunde + 5);
                    termin4.setZeitAnfang(slot5);
                    Termine.add(termin4);

                    auswahl1.setWochentag(tag);
                    auswahl1.setStundeAsIndex(stunde1);
		        }
		        if(gedrueckt >= 7){
                    Termin termin5 = new Termin();

			        Raum raum5 = ((Termin) auswahl).getRaum();
                    termin5.setRaum(raum5);
		          Veranstaltung veranstaltung5 = ((Termin) auswahl).getVeranstaltung();
                    termin5.setVeranstaltung(veranstaltung5);
                    Zeitslot slot6 = new Zeitslot();

                    slot6 = auswahl1;
                    slot6.setStunde(stunde + 6);
                    termin5.setZeitAnfang(slot6);
                    Termine.add(termin5);

                    auswahl1.setWochentag(tag);
                    auswahl1.setStundeAsIndex(stunde1);
		        }
		        if(gedrueckt >= 8){

                    Termin termin6 = new Termin();
			        Raum raum6 = ((Termin) auswahl).getRaum();
                    termin6.setRaum(raum6);
		          Veranstaltung veranstaltung6 = ((Termin) auswahl).getVeranstaltung();
                    termin6.setVeranstaltung(veranstaltung6);
                    Zeitslot slot7 = new Zeitslot();

                    slot7 = auswahl1;
                    slot7.setStunde(stunde + 7);
                    termin6.setZeitAnfang(slot7);
                    Termine.add(termin6);

                    auswahl1.setWochentag(tag);
                    auswahl1.setStundeAsIndex(stunde1);
		        }
		        if(gedrueckt >= 9){
                    Termin termin7 = new Termin();

			        Raum raum7 = ((Termin) auswahl).getRaum();
                    termin7.setRaum(raum7);
		          Veranstaltung veranstaltung7 = ((Termin) auswahl).getVeranstaltung();
                    termin7.setVeranstaltung(veranstaltung7);
                    Zeitslot slot8 = new Zeitslot();

                    slot8 = auswahl1;
                    slot8.setStunde(stunde + 8);
                    termin7.setZeitAnfang(slot8);
                    Termine.add(termin7);

                    auswahl1.setWochentag(tag);
                    auswahl1.setStundeAsIndex(stunde1);
		        }
		        if(gedrueckt >= 10){

                    Termin termin8 = new Termin();
			      Raum raum8 = ((Termin) auswahl).getRaum();
                    termin8.setRaum(raum8);
		          Veranstaltung veranstaltung8 = ((Termin) auswahl).getVeranstaltung();
                    termin8.setVeranstaltung(veranstaltung8);
                    Zeitslot slot9 = new Zeitslot();


                    slot9 = auswahl1;
                    slot9.setStunde(stunde + 9);
                    termin8.setZeitAnfang(slot9);
                    Termine.add(termin8);

                    auswahl1.setWochentag(tag);
                    auswahl1.setStundeAsIndex(stunde1);
		        }
		        if(gedrueckt >= 11){
                    Termin termin9 = new Termin();

			        Raum raum9 = ((Termin) auswahl).getRaum();
                    termin9.setRaum(raum9);
		          Veranstaltung veranstaltung9 = ((Termin) auswahl).getVeranstaltung();
                    termin9.setVeranstaltung(veranstaltung9);
                    Zeitslot slot10 = new Zeitslot();

                    slot10 = auswahl1;
                    slot10.setStunde(stunde + 10);
                    termin9.setZeitAnfang(slot10);
                    Termine.add(termin9);

                    auswahl1.setWochentag(tag);
                    auswahl1.setStundeAsIndex(stunde1);
		        }
		        if(gedrueckt >= 12){

                    Termin termin10 = new Termin();
			      Raum raum10 = ((Termin) auswahl).getRaum();
                    termin10.setRaum(raum10);
		          Veranstaltung veranstaltung10 = ((Termin) auswahl).getVeranstaltung();
                    termin10.setVeranstaltung(veranstaltung10);
                    Zeitslot slot11 = new Zeitslot();

                    slot11 = auswahl1;
                    slot11.setStunde(stunde + 11);
                    termin10.setZeitAnfang(slot11);
                    Termine.add(termin10);

                    auswahl1.setWochentag(tag);
                    auswahl1.setStundeAsIndex(stunde1);
		        }
                // Tested with == instead of >=. For gedrueckt above 13 this block is skipped, so
                // the list holds the selected Termin plus at most eleven simulated ones.
                if(gedrueckt == 13){
                    Termin termin10 = new Termin();

			        Raum raum10 = ((Termin) auswahl).getRaum();
                    termin10.setRaum(raum10);
    		      Veranstaltung veranstaltung10 = ((Termin) auswahl).getVeranstaltung();
                    termin10.setVeranstaltung(veranstaltung10);
                    Zeitslot slot11 = new Zeitslot();

                    slot11 = auswahl1;
                    slot11.setStunde(stunde + 12);
                    termin10.setZeitAnfang(slot11);
                    Termine.add(termin10);

                    auswahl1.setWochentag(tag);
                    auswahl1.setStundeAsIndex(stunde1);
                }
		        // Speichern der Termine, die simuliert werden sollen
		        Object[] Zeittermine = Termine.toArray();

		        //	Zählervariable um erkennen zu können, ob"Situation schon vorhanden war"
		        int Dopplung = 0;

		        // Termine, die in einem simulierten Zeitslot liegen, werden beim Kopieren nach alltermine übersprungen
		        for(int z = 0; z < alttermine.length; z++){
		                // Each existing Termin is compared with each simulated entry by start hour
		                // index and weekday only. Room and Veranstaltung do not take part in the
		                // match.
		                for(int z2 = 0; z2 < Zeittermine.length; z2++){
		                  if((((Termin) alttermine[z]).getZeitAnfang().getStundeAsIndex() == ((Termin) Zeittermine[z2]).getZeitAnfang().getStundeAsIndex())
		                  && (((Termin) alttermine[z]).getZeitAnfang().getWochentag() == ((Termin) Zeittermine[z2]).getZeitAnfang().getWochentag())){
		                	  // Counts every pair of existing Termin and simulated slot that share
		                	  // a start slot, over the whole double loop.
		                	  Dopplung += 1;

		                	  // On a match at index z, everything before z is copied unchanged and
		                	  // everything after z moves one place left. alltermine then holds
		                	  // alttermine without entry z in its first length minus 1 places. For
		                	  // example, [A, B, C] with a match at z=1 gives [A, C, ...].
		                	  if(z != 0) {

		  						// Prints the running match count to standard output on every match
		  						// outside index 0, whether or not Start.DEBUG is set.
		  						System.out.println(Dopplung);

		  						for(int z3 = 0; z3 <= z-1; z3++ ){

		  							alltermine[z3] = alttermine[z3];

		  						}

		  						for(int z4 = z + 1; z4 < alttermine.length;  z4++){

		  							alltermine[z4 - 1] = alttermine[z4];
		  						}

		  					}
		 	  	                else{

		 	  	                		// A match at index 0 shifts every later entry one place
		 	  	                		// left, so [A, B, C] becomes [B, C, ...].
		 	  	                		for(int z5 = 1; z5 < alttermine.length;  z5++){
		 	  	                			alltermine[z5 - 1] = alttermine[z5];

		 	  	                		}
		                 }

		               }

		           }
		            }
		  // prueftermine takes the first prueftermine.length entries of alltermine, which may
		  // include positions never written and therefore null.
		  for(int z6 = 0; z6 < prueftermine.length; z6++){
			  prueftermine[z6] = alltermine[z6] ;
		  }

		} else {
			// Without a selected Termin nothing is simulated, so every current-semester Termin is
			// kept.
			prueftermine = alttermine;
		}


		//debuggin-Kontrolle, ob der richtige Termin  "gelöscht" wurde

		  if(Start.DEBUG) {
		        // Only with Start.DEBUG does this print the weekday and hour index of each kept
		        // Termin. A null entry in prueftermine would throw here.
		        for(int v1 = 0; v1 < prueftermine.length;v1++){

		            System.out.println("Das ist der Tag: " + ((Termin) prueftermine[v1]).getZeitAnfang().getWochentag());
		            System.out.println("Das ist die Stunde: " + ((Termin) prueftermine[v1]).getZeitAnfang().getStundeAsIndex());
		        }
		    }


		//	Alle Termine ohne den ausgewählten Termin werden in terminliste gespeichert
		    Object[] terminliste;
		    // One shorter than the current-semester list, sized for the list without the selected
		    // Termin. An empty list gives an empty array, so the filtering below is skipped.
		    if(alttermine.length > 0) {
		    	terminliste = new Object[alttermine.length - 1];
		    }
		    else{
		    	terminliste = new Object[0];
		    }


		    // The selected Termin is removed only when it is a Termin and appears among the
		    // current-semester Termine, with contains using equals. Otherwise, including for a
		    // Termin from another semester, terminliste is simply alttermine.
		    if(auswahl instanceof Termin && terminliste.length>0 && Arrays.asList(alttermine).contains(auswahl)){
		       	 // "eigenen" Termin aussortieren, um negative Feedbacks überspringen zu können

		       	// Feld wird von alttermine nach terminliste mit "aussortieren" des ausgewählten Termins kopiert
		   for(int z7 = 0; z7 < alttermine.length; z7++){

	               // For example, with alttermine [A, B, C] and selection B, z7 is 1: A goes to
	               // index 0 and C to index 1, giving [A, C]. This keeps the selection from
	               // counting against its own slot.
	               if(((Termin) alttermine[z7]).equals(auswahl)){


	                    for(int z8 = 0; z8 <= z7 - 1; z8++ ){

	                       terminliste[z8] = alttermine[z8];

	                    }

					for(int z9 = z7 + 1; z9 < alttermine.length;  z9++){
							terminliste[z9 - 1] = alttermine[z9];


					}
	                         }


	                    } }  else {

	              // wenn nur Veranstaltung ausgewählt wurde, dann werden alle Termine beachtet
	              terminliste = alttermine;
	           }

		   int preis = 100;
		    int preis_1 = preis;
		    int preis_2 = preis;

		    int stundeMax = 0;
		    int tag3 = 0;

		    if(auswahl instanceof Termin){
		        	stundeMax = ((Termin) auswahl).getZeitAnfang().getStundeAsIndex();
		            tag3 = ((Termin) auswahl).getZeitAnfang().getWochentag();



		    }



	      // Tage mit zu vielen Hauptveranstaltungen bekommen Farbe 1 bzw. Farbe 0

	        if(test == false){
	                // Per-weekday counts of main Termine, meaning Termine whose Veranstaltung may
	                // not overlap and that share at least one group with v.
	                int mon = 0;
	                int die = 0;
	              int mit= 0;
	              int don = 0;
	              int fre = 0;
	              int sam = 0;

	              for(int t = 0; t < terminliste.length; t++){
	                    // Termine whose Veranstaltung may overlap are not counted toward a day's
	                    // load.
	                    if(((Termin) terminliste[t]).getVeranstaltung().getDarfUeberlappen() == false){
	                        Object[] gruppen3 = ((Termin) terminliste[t]).getVeranstaltung().getReihe().getStudentenGruppen();
	                        boolean erg = false;

	                          for(int i = 0; i < gruppen3.length; i++){

	                              // The erg flag stops the inner loop once a shared group is
	                              // found, so a Termin adds one to its day even when several
	                              // groups match.
	                              for(int i2 = 0; i2 < gruppen.length && erg == false; i2++){
	                                        if(((StudentenGruppe) gruppen3[i]).equals((StudentenGruppe) gruppen[i2])){

	                                            erg = true;
	                                        }

	                                    }

	                                }

	                            if(erg == true){

	                                // Weekday indexes 0 to 5 map to Monday through Saturday. Any
	                                // other value falls through the switch and is counted on no
	                                // day.
	                                switch(((Termin)terminliste[t]).getZeitAnfang().getWochentag()){

	                                    case 0:
	                                    mon += 1;
	                                    break;
	                                    case 1:
	                                        die += 1;
	                                        break;
	                                    case 2:
	                                        mit += 1;
	                                        break;
	                                    case 3:
	                                        don += 1;
	                                        break;
	                                    case 4: fre += 1;
	                                    break;
	                                    case 5: sam += 1;
	                                    break;


	                                }

	                            }



	                    }

	                }

	              // More than five main Termine on Monday turn the whole column to code 1, and
	              // more than seven turn it to code 0. For example, 6 gives code 1 and 8 gives
	              // code 0.
	              if(mon > 5){
	              	for(int x = 0; x < stundenZs; x++){
	              	    vorschlag[x][0] = Farbe1;

	              		}
	              	}

	              // Runs after the more-than-five block, so code 0 replaces code 1 when the count
	              // exceeds seven. The same pattern repeats for the other five days.
	              for(int x = 0; x < stundenZs; x++){

	            	  if (mon > 7){

	            		  vorschlag[x][0] = Farbe0;



	            	  }
	              }
	              if(die > 5){
		              	for(int x = 0; x < stundenZs; x++){
		              	    vorschlag[x][1] = Farbe1;


		              		}
		              	}

	              for(int x = 0; x < stundenZs; x++){

		            	  if (die > 7){

		            		  vorschlag[x][1] = Farbe0;



		            	  }
		              }
	                if(mit > 5){
	                	for(int x = 0; x < stundenZs; x++){
	                	    vorschlag[x][2] = Farbe1;


	                		}
	                	}

	              for(int x = 0; x < stundenZs; x++){

	            	  if (mit > 7){

	            		  vorschlag[x][2] = Farbe0;



	            	  }
	              }
	           if(don > 5){
	           		for(int x = 0; x < stundenZs; x++){
	           		    vorschlag[x][3] = Farbe1;


	           			}
	           		}

	                for(int x = 0; x < stundenZs; x++){

	              	  if (don > 7){

	              		  vorschlag[x][3] = Farbe0;



	              	}
	                }
	           if(fre > 5){
	          		for(int x = 0; x < stundenZs; x++){
	          		    vorschlag[x][4] = Farbe1;

	          			}
	          		}

	                for(int x = 0; x < stundenZs; x++){

	              	  if (fre > 7){

	              		  vorschlag[x][4] = Farbe0;



	              	  }
	                }
	           if(sam > 5){
	          		for(int x = 0; x < stundenZs; x++){
	          		    vorschlag[x][5] = Farbe1;


	          			}
	          		}

	                for(int x = 0; x < stundenZs; x++){

	              	  if (sam > 7){

	              		  vorschlag[x][5] = Farbe0;



	              	  }
	                }




	        }
	// Prüfung des zeitlichen Rahmens (8 bzw. 10 Stunden) pro Tag und Gruppe

	        if(test == false){
	           // Frame limits measured in hour-index steps between a group's first and last Termin
	           // on a day: 8 for marking, 10 for the hard limit.
	           int maxRahmen = 8;
	           int absoluteObergrenze = 10;
	          // Layout is [weekday][0 = earliest, 1 = latest][group index], one pair of hours per
	          // day and per group of v.
	          int[][][]zeitrahmen = new int[6][2]
	                          [gruppen.length];

	          // Markierung für Tage ohne Termin der Gruppe
	          int besetzt = 1000;

	             for(int z = 0; z < zeitrahmen.length; z++){

	                 for(int i = 0; i < zeitrahmen[z].length; i++){
	                     for(int i1 = 0; i1 < zeitrahmen[z][i].length; i1 ++){

	                          // 1000 marks a day without any Termin of the group. It lies above
	                          // every row index 0 to 12, so the first real hour of a day is always
	                          // smaller than it.
	                          zeitrahmen[z][i][i1] = besetzt;

	                          }


	                      }

	                }



	                for(int x = 0; x < gruppen.length; x++){

	                    StudentenGruppe gruppe = ((StudentenGruppe) gruppen[x]);

	                    for(int y1 = 0; y1 < terminliste.length; y1++){

	                          Object[] gruppen2=((Termin) terminliste[y1]).getVeranstaltung().getReihe().getStudentenGruppen();

	                          for(int z1 = 0; z1 < gruppen2.length; z1++){

	                                if(((StudentenGruppe)gruppen2[z1]).equals((StudentenGruppe) gruppen[x])){
	                                  int tag2 = ((Termin) terminliste[y1]).getZeitAnfang().getWochentag();
	                                  int stunde2 =((Termin) terminliste[y1]).getZeitAnfang().getStundeAsIndex();
	                                  // frühester Termin des Tages
	                                  if(stunde2 < zeitrahmen[tag2][0][x]){
	                              	   // The earliest start is kept. Because the sentinel is
	                              	   // larger than any hour index, the first Termin of a day
	                              	   // always replaces it.
	                              	   zeitrahmen[tag2][0][x] = stunde2;
	                                  }


	                                // spätester Termin des Tages
	                                 if(stunde2 > zeitrahmen[tag2][1][x] || zeitrahmen[tag2][1][x] == besetzt){

	                                     // The extra == besetzt test is needed because no real
	                                     // hour is greater than 1000, so the > test alone would
	                                     // never replace the sentinel for the latest start.
	                                     zeitrahmen[tag2][1][x] = stunde2;

	                                    }




	                                }



	                            }



	                    }

	                }



	                for(int x3 = 0; x3 < gruppen.length; x3++){

	                    for(int y2= 0; y2 < tageWk; y2++){

	                         // When a day's span for a group reaches 8, its first and last slots
	                         // get code 5 unless they already hold code 0. For example, earliest 1
	                         // and latest 9 give 9 - 1 = 8, so rows 1 and 9 are marked.
	                         if( zeitrahmen[y2][0][x3] != besetzt &&
	                       zeitrahmen[y2][1][x3] != besetzt &&
	                       zeitrahmen[y2][1][x3] - zeitrahmen[y2][0][x3] >= maxRahmen ){
	                     if(vorschlag[zeitrahmen[y2][1][x3]][y2] != Farbe0){
	                                 vorschlag[zeitrahmen[y2][1][x3]][y2] = Farbe5;
	                          }

	                             if(vorschlag[zeitrahmen[y2][0][x3]][y2] != Farbe0){
	                                vorschlag[zeitrahmen[y2][0][x3]][y2] = Farbe5;
	                           }
	                       }


	                         // A span of 10 or more has already passed the check for 8 above, so
	                         // this writes the same code 5 marks again.
	                         if(zeitrahmen[y2][0][x3] != besetzt &&
	                       zeitrahmen[y2][1][x3] != besetzt &&
	                       zeitrahmen[y2][1][x3] - zeitrahmen[y2][0][x3] >= absoluteObergrenze ){
	                       if(vorschlag[zeitrahmen[y2][1][x3]][y2] != Farbe0){
	                                    vorschlag[zeitrahmen[y2][1][x3]][y2] = Farbe5;

	                              }

	                              if(vorschlag[zeitrahmen[y2][0][x3]][y2] != Farbe0){
	                                 vorschlag[zeitrahmen[y2][0][x3]][y2] = Farbe5;

	                               }

	                            }

	                        }

	                    }


	           //Zeitslots außerhalb des Rahmens bekommen Farbe 1 bzw. Farbe 0

	                for(int x3 = 0; x3 < gruppen.length; x3++){

	                    for(int y2= 0; y2 < tageWk; y2++){
	                        for(int x4 = 0; x4 < stundenZs ; x4++){


	                            // Slots at least 8 steps after the group's earliest hour get code
	                            // 1 unless they hold code 0. With earliest 1, rows 9 to 12
	                            // qualify, so the code 5 set on row 9 above is replaced by code 1.
	                            if(zeitrahmen[y2][0][x3] != besetzt &&
	                      x4 - zeitrahmen[y2][0][x3] >= maxRahmen){

	                            	if(vorschlag[x4][y2] != Farbe0){

	                               vorschlag[x4][y2] = Farbe1;

	                        }

	                          }

	                          // Slots 10 or more steps after the earliest hour become code 0
	                          // without any check. With earliest 1, rows 11 and 12 become code 0.
	                          if(zeitrahmen[y2][0][x3] != besetzt &&
	                      x4 - zeitrahmen[y2][0][x3] >= absoluteObergrenze){

	                         vorschlag[x4][y2] = Farbe0;

	                          }


	                           // Slots at least 8 steps before the group's latest hour get code 1
	                           // unless they hold code 0. With latest 10, rows 0 to 2 qualify.
	                           if(zeitrahmen[y2][1][x3] != besetzt &&
	                            zeitrahmen[y2][1][x3] - x4 >= maxRahmen){

	                            	if(vorschlag[x4][y2] != Farbe0){

	                               vorschlag[x4][y2] = Farbe1;
	                        }


	                         }





	                        }

	                    }

	                  }

	           }

		  //Prüfung der Mittagszeit (Stundenindex 3 bis 5)

	      if(test == false){
	            int montag = 0;
	            int dienstag = 0;
	            int mittwoch = 0;
	            int donnerstag = 0;
	            int freitag = 0;
	            int samstag = 0;
	            int gerade = 0;
	            // Marks weekday and hour pairs already counted, so two Termine in the same lunch
	            // slot add its hour only once.
	            boolean[][] mittagBelegt = new boolean[tageWk][stundenZs];
	            for(int t = 0; t < terminliste.length; t++){
	                  gerade = ((Termin) terminliste[t]).getZeitAnfang().getStundeAsIndex();
	                  int tag2 = ((Termin) terminliste[t]).getZeitAnfang().getWochentag();

	                  // Only main Termine starting at hour index 3, 4 or 5 count toward lunch.
	                  if(((Termin) terminliste[t]).getVeranstaltung().getDarfUeberlappen() == false && gerade <= 5 && gerade >= 3){

	                    Object[] gruppen3 = ((Termin) terminliste[t]).getVeranstaltung().getReihe().getStudentenGruppen();

	                    boolean ergebnis = false;

	                      for(int x = 0; x < gruppen3.length; x++){
	                          for(int y = 0; y < gruppen.length; y++){

	                                if(ergebnis == false){
	                                    if(((StudentenGruppe) gruppen3[x]).equals((StudentenGruppe) gruppen[y])){
	                                          ergebnis = true;
	                                      }
	                                      }
	                            }
	                      }

	                       // Each distinct occupied lunch slot adds its hour index to the day's
	                       // sum, once per shared-group Termin found first.
	                       if(ergebnis == true && !mittagBelegt[tag2][gerade]){
	                             mittagBelegt[tag2][gerade] = true;

	                             switch(tag2){
	                                case 0: montag += gerade;
	                                         break;
	                                 case 1: dienstag += gerade;
	                                          break;
	                                 case 2: mittwoch += gerade;
	                                          break;
	                                 case 3: donnerstag += gerade;
	                                         break;
	                                 case 4: freitag += gerade;
	                                         break;
	                                 case 5: samstag += gerade;
	                                         break;
	                                 }
	                      }
	                    }

	                }
	                // The sums tell which two lunch slots are taken: 3+4 = 7 leaves 5 free, 3+5 =
	                // 8 leaves 4, and 4+5 = 9 leaves 3. The one remaining free lunch slot gets
	                // code 6. A single occupied slot (3, 4 or 5) or all three (12) mark nothing.
	                if(montag == 7){
	                 vorschlag[5][0] = Farbe6;
	              }
	              if(montag == 8){
	                 vorschlag[4][0] = Farbe6;
	              }
	              if(montag == 9){
	                 vorschlag[3][0] = Farbe6;
	              }
	              if(dienstag == 7){
	                 vorschlag[5][1] = Farbe6;
	              }
	              if(dienstag == 8){
	                 vorschlag[4][1] = Farbe6;
	              }
	              if(dienstag == 9){
	                 vorschlag[3][1] = Farbe6;
	                }
	              if(mittwoch == 7){
	                 vorschlag[5][2] = Farbe6;
	              }
	              if(mittwoch == 8){
	                 vorschlag[4][2] = Farbe6;
	              }
	              if(mittwoch == 9){
	                   vorschlag[3][2] = Farbe6;
	              }
	              if(donnerstag == 7){
	                 vorschlag[5][3] = Farbe6;
	              }
	              if(donnerstag == 8){
	                 vorschlag[4][3] = Farbe6;
	              }
	              if(donnerstag == 9){
	                 vorschlag[3][3] = Farbe6;
	              }
	              if(freitag == 7){
	                 vorschlag[5][4] = Farbe6;
	              }
	              if(freitag == 8){
	                 vorschlag[4][4] = Farbe6;
	              }
	              if(freitag == 9){
	                    vorschlag[3][4] = Farbe6;
	              }
	              if(samstag == 7){
	                 vorschlag[5][5] = Farbe6;
	              }
	              if(samstag == 8){
	                 vorschlag[4][5] = Farbe6;
	              }
	              if(samstag == 9){
	                    vorschlag[3][5] = Farbe6;
	              }




	            }

	          //Wenn Prüfparameter Raum, dann soll geschaut werden, ob der Raum schon belegt ist
	            // und "ausgraut werden"

	            if(vorgabe instanceof Raum){

	            	// All Termine of the given room, not filtered by semester.
	            	Object[] termine2 = ((Raum) vorgabe).getTermine();

	            	 for(int z2 = 0; z2 < termine2.length; z2 ++){
	            		 Zeitslot Zeit = ((Termin) termine2[z2]).getZeitAnfang();


	            		 // Einzeln prüfen, ob der ausgewählte Termin mit dem "Vorgabetermin"
	            		 // übereinstimmt, wegen negative Feedback !

	            		 if((vorschlag[Zeit.getStundeAsIndex()][Zeit.getWochentag()] != Farbe5 &&

	            				 auswahl instanceof Termin
	            	        && ((Termin)termine2[z2]) !=(Termin) auswahl)
	            	        ||

	            	         (  auswahl instanceof Veranstaltung   )){

	            	           // An occupied room slot becomes code 0. For a Veranstaltung this
	            	           // applies to every occupied slot. For a Termin it skips the
	            	           // selected Termin itself and any cell already holding code 5.
	            	           vorschlag[Zeit.getStundeAsIndex()][Zeit.getWochentag()] = Farbe0;

	            	 }

	            	 }


	            }


	       //Test, ob Dozent schon Zeit belegt hat
	            Object[] dozent2 = v.getDozenten();
	            // Every Termin of every Veranstaltung of each Dozent of v is a candidate conflict,
	            // not filtered by semester.
	            for(int h = 0; h < dozent2.length; h++){ // Prüfer einzeln hinzufügen

	            Object[] dozentveranstaltung = ((Dozent) dozent2[h]).getVeranstaltungen();

	            for(int j = 0; j < dozentveranstaltung.length; j++){
	                  Veranstaltung v1 = (Veranstaltung) dozentveranstaltung[j];

	                  Object[] termine1 = v1.getTermine();

	                  for(int k = 0; k < termine1.length;k++){
	                        Zeitslot dozzeit = ((Termin)termine1[k]).getZeitAnfang();

	                        	                        	   // For a Termin selection the selected Termin itself
	                        	                        	   // is skipped, compared by identity, so its own slot
	                        	                        	   // is not marked as a Dozent conflict.
	                        	                        	   if ((((auswahl instanceof Termin) && ((Termin)termine1[k]) !=(Termin) auswahl)) ||

	                        	                        		 ((  auswahl instanceof Veranstaltung  ) )){

	                        	   // Code 4 overwrites whatever earlier steps wrote, including
	                        	   // code 0 from the room check.
	                        	   vorschlag[dozzeit.getStundeAsIndex()][dozzeit.getWochentag()] = Farbe4;


	                        	   }


	                              }

	                    }

	              }




	        //Test, ob Reihe schon Zeit belegt hat
	                Object[] studgruppe = v.getReihe().getStudentenGruppen();
	                // Objekte einzeln "auschecken"


	                for(int g = 0; g < studgruppe.length; g++){
	                    // Each group of v is followed to all of its Reihen, so Termine of other
	                    // Reihen that share a group also block slots.
	                    Object[] Reihe = ((StudentenGruppe) studgruppe[g]).getReihen();


	                          // Einzelne Reihen durchsuchen

	                            for(int r = 0; r < Reihe.length; r++){

	                            Object[] stundPlan = ((Reihe) Reihe[r]).getVeranstaltungen();

	                            for(int r2 = 0; r2 < stundPlan.length; r2++){
	                                 Veranstaltung v2 = (Veranstaltung) stundPlan[r2];

	                                 // When v is a main Veranstaltung (test false), every
	                                 // Veranstaltung is checked. When v may overlap, only
	                                 // Veranstaltungen that may not overlap are checked, so two
	                                 // overlapping ones never block each other.
	                                 if(test == false || test != v2.getDarfUeberlappen() ){
	                                    Object[] stundenterminplan = v2.getTermine();
	                                    for(int z = 0; z < stundenterminplan.length; z++){
	                                          Zeitslot stundenterminplanzeitslot = ((Termin) stundenterminplan[z]).getZeitAnfang();

	                                          if ((((auswahl instanceof Termin) && ((Termin)stundenterminplan[z]) !=(Termin) auswahl)) ||
	                                   		 ((  auswahl instanceof Veranstaltung  ) )){

	                                             // A group conflict writes code 4 at the Termin's
	                                             // start slot, again skipping the selected Termin
	                                             // itself.
	                                             vorschlag[stundenterminplanzeitslot.getStundeAsIndex()][stundenterminplanzeitslot.getWochentag()] = Farbe4;

	                                       }
	                                    }

	                              }

	                              }

	                        }

	                }
	            Dozent dozent3 = null;
	            Object[] dozenten = v.getDozenten();
	            if(dozenten.length > 0){
	            	for(int i = 0; i < dozenten.length; i ++){
	        			// Every blocked slot of every Dozent of v gets code 4, whatever was
	        			// selected. The length check only skips Dozenten without any blocked
	        			// times.
	        			dozent3 = (Dozent) dozenten[i];
	        			if(dozent3.getSperrZeiten().length > 0){
	        				Object[] sperrzeiten = dozent3.getSperrZeiten();
	        				for(int j = 0; j < sperrzeiten.length; j++){
	        					Zeitslot sperrzeit = (Zeitslot) sperrzeiten[j];
	        					int stunde2 = sperrzeit.getStundeAsIndex();
	        					int tag5 = sperrzeit.getWochentag();
	        					vorschlag[stunde2][tag5] = Farbe4;
	        				}
	        			}
	            	}
	            }


	      // Sperrzeiten des Raums durchsuchen und in der Farbe 4 hervorheben

	        if(auswahl instanceof Termin || vorgabe instanceof Raum){
	            // The room whose blocked times count: for a Termin selection it is the Termin's
	            // own room and vorgabe is not used here; otherwise it is the given Raum.
	            Raum raum = null;
	            if(auswahl instanceof Termin){
	                raum = ((Termin) auswahl).getRaum();
	            }else{
	                raum = (Raum) vorgabe;
	            }
	            // A Termin without a room has no blocked times to mark, so this step is skipped.
	            if(raum != null){
	            Object[] sperrzeiten = raum.getSperrZeiten();
					for(int k = 0; k < sperrzeiten.length; k ++){
						Zeitslot sperrzeitRaum = (Zeitslot) sperrzeiten[k];
						int stunde2 = sperrzeitRaum.getStundeAsIndex();
	        			int tag5 = sperrzeitRaum.getWochentag();
	        			vorschlag[stunde2][tag5] = Farbe4;
	        		}
	        	}
	        }


	// Standortwechsel und Anzeige der Farbe 3

	        if(((auswahl instanceof Termin && ((Termin) auswahl).getRaum() != null) || vorgabe instanceof Raum)){
	                Object[] gruppen3 =null;
	            Standort zuOrt = new Standort();
	            // The target Standort and groups come from the selected Termin and its room. In
	            // the other case they come from auswahl read as a Veranstaltung and the Standort
	            // of vorgabe.
	            if(auswahl instanceof Termin && ((Termin) auswahl).getRaum() != null){

	                gruppen3 =  ((Termin) auswahl).getVeranstaltung().getReihe().getStudentenGruppen();
	                zuOrt = ((Termin) auswahl).getRaum().getStandort();
	            }else{
	                gruppen3 =  ((Veranstaltung) auswahl).getReihe().getStudentenGruppen();
	                zuOrt = ((Raum) vorgabe).getStandort();
	            }

	            for(int x = 0; x < terminliste.length; x++  ){
	                if(((Termin) terminliste[x]).getRaum() != null){

	                    Termin term = ((Termin) terminliste[x]);
	                    Object[] gruppen2 = term.getVeranstaltung().getReihe().getStudentenGruppen();

	                    // Only Termine at a Standort other than the target one are relevant,
	                    // compared with equals.
	                    if(!term.getRaum().getStandort().equals(zuOrt)){
	                        boolean gruppFound = false;
	                        // A Termin counts when its groups share at least one group with the
	                        // selection. The outer loop stops once a match is found.
	                        for(int g2 = 0; g2 < gruppen3.length && gruppFound == false; g2++){

	                            for(int g3 = 0; g3 < gruppen2.length; g3++){
	                                if(((StudentenGruppe) gruppen2[g3]).equals((StudentenGruppe) gruppen3[g2])){
	                                    gruppFound = true;
	                                }
	                            }
	                        }
	                        if(gruppFound == true && auswahl instanceof Termin){

	                            for(int m = 0; m < stundenZs; m++){
	                                for(int k = 0; k < tageWk; k++){

	                                    // Cell m on day k is marked when the other Termin starts
	                                    // one slot before or after m on that day. For example, a
	                                    // Termin on Tuesday at index 4 marks rows 3 and 5 of
	                                    // column 1.
	                                    if(term.getZeitAnfang().getWochentag() == k && (term.getZeitAnfang().getStundeAsIndex() == m - 1 || term.getZeitAnfang().getStundeAsIndex() == m + 1)){

	                                        // Code 4 conflicts are kept; a Standort change only
	                                        // replaces other codes with 3.
	                                        if(vorschlag[m][k] != Farbe4){
	                                            vorschlag[m][k] = Farbe3;
	                                        }
	                                    }
	                                }
	                            }
	                        }else if(gruppFound == true && auswahl instanceof Veranstaltung){

	                            for(int m = 0; m < stundenZs; m++){
	                                for(int k = 0; k < tageWk; k++){

	                                    if(term.getZeitAnfang().getWochentag() == k && (term.getZeitAnfang().getStundeAsIndex() == m - 1 || term.getZeitAnfang().getStundeAsIndex() == m + 1)){

	                                        if(vorschlag[m][k] != Farbe4){
	                                            vorschlag[m][k] = Farbe3;
	                                        }
	                                    }
	                                }
	                            }
	                        }
	                    }
	                }
	            }

	        // Both branches return the same grid; the branch only decides whether the Standort
	        // check ran.
	        return vorschlag;
	        } else {
	           return vorschlag;
	        }



	}
	
	/**
	 * Liefert einen String für die Bewertung von ausgewählten Zeitslots,
	 * um diese gegebenenfalls
	 * zu sperren, hervorzuheben oder zu markieren woran der Termin scheitert.
	 * 
	 * @param auswahl Veranstaltung oder Termin, für den / die der Zeitslot bewertet werden soll.
	 * @param bearbeiteterTermin Termin, der gerade bearbeitet wird, oder null; er wird bei den Prüfungen übergangen.
	 * @param raumAuswahl Raum oder null, als vom wem wurde der Zeitslot bewertet werden soll.
	 * @param stunde welcher Stundenslot wurde beobachtet? 
	 * @param tag welcher Wochentag wurde beobachtet?
	 * @return Array aus Strings mit den Begründungen für die Bewertung des Zeitslots
	 * @throws IllegalArgumentException Wenn der übergebene 1. Parameter nicht Termin oder Veranstaltung ist.
	 */
	
	public Object[] getVorschlagAsString(Object auswahl, Object bearbeiteterTermin, Object raumAuswahl, int stunde, int tag) throws IllegalArgumentException{
	
		//sicherstellen, dass nur gültige Anfragen bearbeitet werden
		if ((auswahl instanceof Veranstaltung) == false &&
			(auswahl instanceof Termin) == false) {
			
			// As in getVorschlag, only a Veranstaltung or a Termin is accepted.
			throw new IllegalArgumentException();
		
		}
		
		
		// The same codes as in getVorschlag. Here the grid is only a working copy, and the caller
		// gets the list of messages instead.
		int Farbe0 = 0;
		int Farbe1 = 1;
		int Farbe2 = 2;
		int Farbe3 = 3;
		int Farbe4 = 4;
		int Farbe5 = 5;
		int Farbe6 = 6;
		
		Veranstaltung v;
		
		//Parameter auf Veranstaltung "herunterrechnen"
		if (auswahl instanceof Termin) {
			v = ((Termin) auswahl).getVeranstaltung();
		} else {
			v = (Veranstaltung) auswahl;
		}
		
		//Anzahl der Ausdehnungen des Feldes (13x6)
		int stundenZs = 13;
		int tageWk = 6;
		
		//Erstellung einer Liste, in die die Meldungen hineingesrhieben werden
		LinkedList Meldungen = new LinkedList();
		
		//Erstellung des Feldes
		int[][] vorschlag = new int[stundenZs][tageWk];
		
		//Feld wird mit der Farbe 2 gefüllt.
		for(int i = 0; i < stundenZs; i++) { 

			for(int j = 0; j < tageWk; j++) {
				
				vorschlag[i][j] = Farbe2;
				
			}
			
		}
				
		//nur für Hauptveranstaltungen (nicht überlappend) werden die Tagesgrenzen geprüft
		boolean test = v.getDarfUeberlappen();
		
		//vorhandene Termine und Gruppen punktuell heraussuchen
		Object[] termine=v.getTermine();
		// Groups of v's Reihe, compared against other Termine in the day count, frame and lunch
		// checks.
		Object[] gruppen=v.getReihe().getStudentenGruppen();
		
		//Alle Termine holen und in Liste schreiben
		Object[] alttermine = getTermine();
		Object[] alltermine; 
			
		//Alle Termine ohne den bearbeiteten Termin
		if (alttermine.length > 0) {
			// Sized for the current-semester Termine without the one being edited. An empty list
			// gives an empty array.
			alltermine = new Object[alttermine.length - 1];
		} else {
			alltermine = new Object[0];
		}
		
		// bearbeiteterTermin is removed only when it is a Termin found among the current-semester
		// Termine. For example, [A, B, C] with B being edited gives [A, C]. Otherwise all Termine
		// are kept.
		if (bearbeiteterTermin instanceof Termin && alltermine.length > 0 && Arrays.asList(alttermine).contains(bearbeiteterTermin)){
			for(int z = 0; z < alttermine.length; z++){
				if(((Termin) alttermine[z]).equals((Termin) bearbeiteterTermin)){
					for(int z3 = 0; z3 <= z-1; z3++ ){
						alltermine[z3] = alttermine[z3];
					}
					for(int z4 = z + 1; z4 < alttermine.length;  z4++){
						alltermine[z4 - 1] = alttermine[z4];
					}
				}
			}			
		}else{
			alltermine = alttermine;
		}
		// Only with Start.DEBUG: prints a notice if the edited Termin is still present after the
		// filtering.
		if (Start.DEBUG && bearbeiteterTermin instanceof Termin) {		
			for(int j1 = 0; j1 < alltermine.length; j1++){
				if(((Termin) alltermine[j1]).equals((Termin) bearbeiteterTermin)){
					System.out.println("Der termin ist immer noch drint"); 	
				}
			}
		}
		
		int preis = 100;
		int preis_1 = preis;
		int preis_2 = preis;
		
		int stundeMax = 0;
		int tag3 = 0;
		
		if(auswahl instanceof Termin){
        	stundeMax = ((Termin) auswahl).getZeitAnfang().getStundeAsIndex();
            tag3 = ((Termin) auswahl).getZeitAnfang().getWochentag(); 
        }
		

	// Anzahl der Hauptveranstaltungen pro Tag prüfen
	
        if(test == false){
        		
                int montag = 0;
        		int dienstag = 0;
        		int mittwoch = 0;
        		int donnerstag = 0;
        		int freitag = 0;
        		int samstag = 0;
        		
        		// Counts main Termine per weekday that share at least one group with v, using the
        		// same rule as getVorschlag.
        		for(int t = 0; t < alltermine.length; t++){
        	    	if(((Termin) alltermine[t]).getVeranstaltung().getDarfUeberlappen() == false){
        	    		Object[] gruppen3 = ((Termin) alltermine[t]).getVeranstaltung().getReihe().getStudentenGruppen();
        	    		boolean erg = false;
        	    		
        	    		for(int i = 0; i < gruppen3.length; i++){
        	    			for(int i2 = 0; i2 < gruppen.length; i2++){
        	    				if(erg == false){
        	    					if(((StudentenGruppe) gruppen3[i]).equals((StudentenGruppe) gruppen[i2])){
        	    						erg = true;
        	    					}
        	    				}
        	    			}
        	    		}
        	    		
        	    		if(erg == true){
        	    			switch(((Termin)alltermine[t]).getZeitAnfang().getWochentag()){
        	    				case 0:
        	    					montag += 1;
        	    					break;
        	    				case 1:
        	    					dienstag += 1;
        	    					break;
        	    				case 2:
        	    					mittwoch += 1;
        	    					break;
        	    				case 3:
        	    					donnerstag += 1;
        	    					break;
        	    				case 4: freitag += 1;
        	    				break;
        	    				case 5: samstag += 1;
        	    				break;
        	    			}
        	    		}
        	    	}
        		}
        
        		// Only the observed day's count matters. More than five adds the six-hour message,
        		// and more than seven also adds the eight-hour one, so a count of 8 yields both
        		// messages.
        		if(montag > 5  && tag == 0 ){
               
               	Meldungen.add("Am Montag ist die maximale Stundenanzahl der Hauptveranstaltungen von sechs Stunden überschritten worden. "); 
            }     	
        		if(tag == 0 && montag > 7){
         	
        			Meldungen.add("Am Montag ist die maximale Stundenanzahl der Hauptveranstaltungen von acht Stunden überschritten worden. ");        	
        			   }
        		if(dienstag > 5  && tag == 1 ){
                    
                    	Meldungen.add("Am Dienstag ist die maximale Stundenanzahl der Hauptveranstaltungen von sechs Stunden überschritten worden. "); 
                 }     	
             		if(tag == 1 && dienstag > 7){
              	
             			Meldungen.add("Am Dienstag ist die maximale Stundenanzahl der Hauptveranstaltungen von acht Stunden überschritten worden. ");        	
             			   }
        
        		if(mittwoch > 5  && tag == 2 ){
                    
                    	Meldungen.add("Am Mittwoch ist die maximale Stundenanzahl der Hauptveranstaltungen von sechs Stunden überschritten worden. "); 
                 }     	
             		if(tag == 2 && mittwoch > 7){
              	
             			Meldungen.add("Am Mittwoch ist die maximale Stundenanzahl der Hauptveranstaltungen von acht Stunden überschritten worden. ");        	
             			   }
        		if(donnerstag > 5 && tag == 3){
                    
                    	Meldungen.add("Am Donnerstag ist die maximale Stundenanzahl der Hauptveranstaltungen von sechs Stunden überschritten worden. "); 
                 }     	
             		if(tag == 3 && donnerstag > 7){
              	
             			Meldungen.add("Am Donnerstag ist die maximale Stundenanzahl der Hauptveranstaltungen von acht Stunden überschritten worden. ");        	
             			   }
        		if(freitag > 5  && tag == 4 ){
                    
                    	Meldungen.add("Am Freitag ist die maximale Stundenanzahl der Hauptveranstaltungen von sechs Stunden überschritten worden. "); 
                 }     	
             		if(tag == 4 && freitag > 7){
              	
             			Meldungen.add("Am Freitag ist die maximale Stundenanzahl der Hauptveranstaltungen von acht Stunden überschritten worden. ");        	
             			   }
        		if(samstag > 5  && tag == 5 ){
                    
                    	Meldungen.add("Am Samstag ist die maximale Stundenanzahl der Hauptveranstaltungen von sechs Stunden überschritten worden. "); 
                 }     	
             		if(tag == 5 && samstag > 7){
              	
             			Meldungen.add("Am Samstag ist die maximale Stundenanzahl der Hauptveranstaltungen von acht Stunden überschritten worden. ");        	
             			}
        }
	        
	// Prüfung des zeitlichen Rahmens (8 bzw. 10 Stunden) pro Tag und Gruppe
        
        if(test == false){
           // The same 8 and 10 step frame limits as getVorschlag, measured from each group's
           // earliest and latest hour on a day.
           int maxRahmen = 8;	
           int absoluteObergrenze = 10;
          int[][][]zeitrahmen = new int[6][2]
                          [gruppen.length];
          
          // Markierung für Tage ohne Termin der Gruppe
          int besetzt = 1000;
          
             // Every entry starts at the sentinel, which marks days where the group has no Termin.
             for(int z = 0; z < zeitrahmen.length; z++){
                        	 
                 for(int i = 0; i < zeitrahmen[z].length; i++){
                     for(int i1 = 0; i1 < zeitrahmen[z][i].length; i1 ++){
                
                          zeitrahmen[z][i][i1] = besetzt;

                          }

                      
                      }
                                
 	     }
              
                    
                    
                 // Fills the earliest and latest hour per weekday and group from the Termine left
                 // after removing the edited one.
                 for(int x = 0; x < gruppen.length; x++){
                             
                 StudentenGruppe gruppe = ((StudentenGruppe) gruppen[x]);                  	           
               
                      for(int y1 = 0; y1 < alltermine.length; y1++){
               	 
               	          Object[] gruppen2=((Termin) alltermine[y1]).getVeranstaltung().getReihe().getStudentenGruppen();
               	 
               	          for(int z1 = 0; z1 < gruppen2.length; z1++){		  
               	 
               	                if(((StudentenGruppe)gruppen2[z1]).equals((StudentenGruppe) gruppen[x])){
	                           int tag2 = ((Termin) alltermine[y1]).getZeitAnfang().getWochentag();		
	                           int stunde2 =((Termin) alltermine[y1]).getZeitAnfang().getStundeAsIndex();	                                                   

	                          // frühester Termin des Tages
	                           if(stunde2 < zeitrahmen[tag2][0][x]){

	                              zeitrahmen[tag2][0][x] = stunde2;
	                           }

	                      // spätester Termin des Tages
	                      if(stunde2 > zeitrahmen[tag2][1][x] || zeitrahmen[tag2][1][x] == besetzt){

	                          zeitrahmen[tag2][1][x] = stunde2;

	                         }	

	                       
	                      
	                    }
	                  
	           
	               
               	}		
        	  
             }
           
 	    }

        
    //Prüfen, ob der beobachtete Zeitslot außerhalb des Rahmens liegt
        int abl = 0;
        
         // Only the observed cell (stunde, tag) can raise a message. The ten-hour message has no
         // abl guard and may be added once per group. Each eight-hour message requires abl to be
         // 0, so at most one eight-hour message appears and only if no ten-hour message came
         // first.
         for(int x3 = 0; x3 < gruppen.length; x3++){

             for(int y2= 0; y2 < tageWk; y2++){
            	
            	 
                 for(int x4 = 0; x4 < stundenZs ; x4++){
                	     
            	          if( x4 == stunde && y2 == tag && zeitrahmen[y2][0][x3] != besetzt &&
                	      x4 - zeitrahmen[y2][0][x3] >= absoluteObergrenze){
	                    
                		  Meldungen.add("Der maximale Rahmen von zehn Stunden ist mit diesem Termin überschritten worden");
                		  abl = 1;
	                 }
            		  
              	   

	                 
	                  if(zeitrahmen[y2][0][x3] != besetzt &&
	                     x4 - zeitrahmen[y2][0][x3] >= maxRahmen && x4 == stunde && y2 == tag){
                		 
	                      // The eight-hour message after the earliest hour is added only if no
	                      // earlier frame message set abl.
	                      if(vorschlag[x4][y2] != Farbe0 && abl == 0){
	                    
	                     Meldungen.add("Der maximale Rahmen von acht Stunden ist mit diesem Termin überschritten worden");
	                   abl = 1;
	                     }
                	
                	 
                	      } 
             
                          	                  
                	 

	                      // Also covers a slot at least 8 steps before the group's latest hour on
	                      // that day. The cell is set to code 1 along with the message.
	                      if(zeitrahmen[y2][1][x3] != besetzt &&
	                      zeitrahmen[y2][1][x3] - x4 >= maxRahmen && abl == 0 && x4 == stunde && y2 == tag){

	                          if(vorschlag[x4][y2] != Farbe0){
                		  vorschlag[x4][y2] = Farbe1;
                		   Meldungen.add("Der maximale Rahmen von acht Stunden ist mit diesem Termin überschritten worden"); 
	                      }
	                      
	                   }
	                    	
	                }
           
              }
        	
              
	          
         }   	 
            	
            
         	   
    }
	
 //Prüfung der Mittagszeit (Stundenindex 3 bis 5)
        
      if(test == false){
          int montag = 0;
    	  int dienstag = 0;
    	  int mittwoch = 0;
    	  int donnerstag = 0;
    	  int freitag = 0;
    	  int samstag = 0;
          int gerade = 0;
          // Keeps each weekday and lunch hour pair from adding to a day's sum more than once.
          boolean[][] mittagBelegt = new boolean[tageWk][stundenZs];
          for(int t = 0; t < alltermine.length; t++){
                gerade = ((Termin) alltermine[t]).getZeitAnfang().getStundeAsIndex();
                int tag2 = ((Termin) alltermine[t]).getZeitAnfang().getWochentag();
                
                if(((Termin) alltermine[t]).getVeranstaltung().getDarfUeberlappen() == false && gerade <= 5 && gerade >= 3){
                
                   Object[] gruppen3 = ((Termin) alltermine[t]).getVeranstaltung().getReihe().getStudentenGruppen();
                   
                   boolean ergebnis = false;
                
                  for(int x = 0; x < gruppen3.length; x++){
             
                      for(int y = 0; y < gruppen.length; y++){
                         
                                if(ergebnis == false){
                                       if(((StudentenGruppe) gruppen3[x]).equals((StudentenGruppe) gruppen[y])){
                                          ergebnis = true;
                                   }
                            }
                                   }
                                }
                   // Sums distinct occupied lunch hours 3 to 5 per day for main Termine that share
                   // a group.
                   if(ergebnis == true && !mittagBelegt[tag2][gerade]){
                         mittagBelegt[tag2][gerade] = true;
			        
			        switch(tag2){
			    			
			    			case 0: montag += gerade ;
					       break;
					case 1: dienstag += gerade;
					break;
					case 2: mittwoch += gerade; 
					break;
					case 3: donnerstag += gerade;
					break;
					case 4: freitag += gerade;
					break;
					case 5: samstag += gerade;
					break;
				}
			}
		}
	
	
}	       
          
          // A message appears only when the observed slot is the single free lunch slot left. For
          // example, a Monday sum of 7 (hours 3 and 4 taken) with stunde 5 adds the lunch message.
          if(montag == 7 && stunde == 5 && tag == 0){
           Meldungen.add("Mit diesem Termin sind alle Zeitslots dieses Tages mit der Möglichkeit zum Mittagessen besetzt. ");       
	  }
          if(montag == 8 && stunde == 4 && tag == 0){
           Meldungen.add("Mit diesem Termin sind alle Zeitslots dieses Tages mit der Möglichkeit zum Mittagessen besetzt. ");
	  }
          if(montag == 9 && stunde == 3 && tag == 0){
           Meldungen.add("Mit diesem Termin sind alle Zeitslots dieses Tages mit der Möglichkeit zum Mittagessen besetzt. ");
	  }
          if(dienstag == 7 && stunde == 5 && tag == 1){
           Meldungen.add("Mit diesem Termin sind alle Zeitslots dieses Tages mit der Möglichkeit zum Mittagessen besetzt. ");
	  }
          if(dienstag == 8 && stunde == 4 && tag == 1){
           Meldungen.add("Mit diesem Termin sind alle Zeitslots dieses Tages mit der Möglichkeit zum Mittagessen besetzt. ");
	 }
          if(dienstag == 9 && stunde == 3 && tag == 1){
           Meldungen.add("Mit diesem Termin sind alle Zeitslots dieses Tages mit der Möglichkeit zum Mittagessen besetzt. ");
	  }
          if(mittwoch == 7 && stunde == 5 && tag == 2){
           Meldungen.add("Mit diesem Termin sind alle Zeitslots dieses Tages mit der Möglichkeit zum Mittagessen besetzt. ");
	  }
          if(mittwoch == 8 && stunde == 4 && tag == 2){
           Meldungen.add("Mit diesem Termin sind alle Zeitslots dieses Tages mit der Möglichkeit zum Mittagessen besetzt. ");
	 }
          if(mittwoch == 9 && stunde == 3 && tag == 2){
               Meldungen.add("Mit diesem Termin sind alle Zeitslots dieses Tages mit der Möglichkeit zum Mittagessen besetzt. ");
	  }
          if(donnerstag == 7 && stunde == 5 && tag == 3){
           Meldungen.add("Mit diesem Termin sind alle Zeitslots dieses Tages mit der Möglichkeit zum Mittagessen besetzt. ");
	  }
          if(donnerstag == 8 && stunde == 4 && tag == 3){
           Meldungen.add("Mit diesem Termin sind alle Zeitslots dieses Tages mit der Möglichkeit zum Mittagessen besetzt. ");
	 }
          if(donnerstag == 9 && stunde == 3 && tag == 3){
           Meldungen.add("Mit diesem Termin sind alle Zeitslots dieses Tages mit der Möglichkeit zum Mittagessen besetzt. ");
	 }
          if(freitag == 7 && stunde == 5 && tag == 4){
           Meldungen.add("Mit diesem Termin sind alle Zeitslots dieses Tages mit der Möglichkeit zum Mittagessen besetzt. ");
	  }
          if(freitag == 8 && stunde == 4 && tag == 4){
           Meldungen.add("Mit diesem Termin sind alle Zeitslots dieses Tages mit der Möglichkeit zum Mittagessen besetzt. ");
	  }
          if(freitag == 9 && stunde == 3 && tag == 4){
           Meldungen.add("Mit diesem Termin sind alle Zeitslots dieses Tages mit der Möglichkeit zum Mittagessen besetzt. ");
	  }  
          if(samstag == 7 && stunde == 5 && tag == 5){
           Meldungen.add("Mit diesem Termin sind alle Zeitslots dieses Tages mit der Möglichkeit zum Mittagessen besetzt. ");
	  }
          if(samstag == 8 && stunde == 4 && tag == 5){
           Meldungen.add("Mit diesem Termin sind alle Zeitslots dieses Tages mit der Möglichkeit zum Mittagessen besetzt. ");
	  }
          if(samstag == 9 && stunde == 3 && tag == 5){
           Meldungen.add("Mit diesem Termin sind alle Zeitslots dieses Tages mit der Möglichkeit zum Mittagessen besetzt. ");
	  }		
	
	
        }		
	
	//Wenn Prüfparameter Raum, dann soll geschaut werden, ob der Raum schon belegt ist
        
        if(raumAuswahl instanceof Raum){
        	// A local flag for the room check, separate from the frame flag, stops the search
        	// after the first message.
        	int abl = 0;
        	Object[] termine2 = ((Raum) raumAuswahl).getTermine();
  		
	            	 // Walks the room's Termine until one occupies the observed slot.
	            	 for(int z2 = 0; z2 < termine2.length && abl == 0; z2 ++){
	
				if (((vorschlag[((Termin) termine2[z2]).getZeitAnfang().getStundeAsIndex()][((Termin) termine2[z2]).getZeitAnfang().getWochentag()]!= Farbe5) && (bearbeiteterTermin instanceof Termin) && (((Termin) termine2[z2]) !=(Termin) bearbeiteterTermin) || ((bearbeiteterTermin instanceof Termin) == false && ((Termin) termine2[z2]).getZeitAnfang().getStundeAsIndex() == stunde && ((Termin) termine2[z2]).getZeitAnfang().getWochentag() == tag)))
			    	{
				// Whatever the broader condition allows, a message is added only for a room Termin
				// that starts at the observed hour and day.
				if(stunde == ((Termin) termine2[z2]).getZeitAnfang().getStundeAsIndex() && tag == ((Termin) termine2[z2]).getZeitAnfang().getWochentag()){
                   
                    Meldungen.add("Der Raum " + ((Raum) raumAuswahl).getBezeichnung() + " ist an diesem Termin bereits belegt. ");
                    
                   abl = 1;
                	
                }
			    	}
                
            }
            

	 

         }
        
             
              

     //Test, ob Dozent schon Zeit belegt hat
            Object[] dozent2 = v.getDozenten();
            // One flag for the whole Dozent search, so at most one Dozent conflict message is
            // added, naming the first Dozent found.
            int abl = 0;
            for(int h = 0; h < dozent2.length && abl == 0; h++){

            Object[] dozentveranstaltung = ((Dozent) dozent2[h]).getVeranstaltungen();
            
            for(int j = 0; j < dozentveranstaltung.length && abl == 0; j++){
                  Veranstaltung v1 = (Veranstaltung) dozentveranstaltung[j];

                  Object[] termine1 = v1.getTermine();

                  for(int k = 0; k < termine1.length && abl == 0 ;k++){
                        Zeitslot dozzeit = ((Termin)termine1[k]).getZeitAnfang();
                        
                                
                            // With an edited Termin, a Dozent Termin at the observed slot counts
                            // only when it is not that Termin, compared by identity. Without one,
                            // any Dozent Termin at the slot counts.
                            if(((stunde == dozzeit.getStundeAsIndex() && tag == dozzeit.getWochentag()) && (bearbeiteterTermin instanceof Termin) && ((Termin)termine1[k]) !=(Termin) bearbeiteterTermin) ||
                        	(((bearbeiteterTermin instanceof Termin) == false) && (dozzeit.getStundeAsIndex() == stunde && dozzeit.getWochentag() == tag)))
                          {
                            	
                            
                           vorschlag[dozzeit.getStundeAsIndex()][dozzeit.getWochentag()] = Farbe4;
         
                          Meldungen.add("Der Dozent " +((Dozent) dozent2[h]).getName() + " hält zu diesem Termin bereits eine Veranstaltung. ");
                          abl = 1;
                          
                  }
                  }
                  }
        
  }
        
        //Test, ob Reihe schon Zeit belegt hat
                Object[] studgruppe = v.getReihe().getStudentenGruppen();
                // Objekte einzeln "auschecken"
              
                int abl1 = 0;
                
                for(int g = 0; g < studgruppe.length; g++){
                	StudentenGruppe gruppe = (StudentenGruppe) studgruppe[g];
                    Object[] Reihe = gruppe.getReihen();

                            // The flag is reset for each group, so each group of v can add one
                            // message about an existing Termin at the observed slot.
                            abl1 = 0;
                          // Einzelne Reihen durchsuchen

                            for(int r = 0; r < Reihe.length && abl1 == 0; r++){

                            Object[] stundPlan = ((Reihe) Reihe[r]).getVeranstaltungen();

                            for(int r2 = 0; r2 < stundPlan.length && abl1 == 0; r2++){
                                 Veranstaltung v2 = (Veranstaltung) stundPlan[r2];

                                 // Same filter as getVorschlag: for a main Veranstaltung every
                                 // Veranstaltung is checked, otherwise only those that may not
                                 // overlap.
                                 if(test == false || test != v2.getDarfUeberlappen() ){
                                    Object[] stundenterminplan = v2.getTermine();
                                    for(int z = 0; z < stundenterminplan.length && abl1 == 0; z++){
                                          Zeitslot stundenterminplanzeitslot = ((Termin) stundenterminplan[z]).getZeitAnfang();
                                          
                                          if((stunde == stundenterminplanzeitslot.getStundeAsIndex() && tag == stundenterminplanzeitslot.getWochentag() && (bearbeiteterTermin instanceof Termin) && ((Termin) stundenterminplan[z]) !=(Termin) bearbeiteterTermin) ||
                                        	((bearbeiteterTermin instanceof Termin) == false && stundenterminplanzeitslot.getStundeAsIndex() == stunde && stundenterminplanzeitslot.getWochentag() == tag)){
                                        	                                        	   
                                          vorschlag[stundenterminplanzeitslot.getStundeAsIndex()][stundenterminplanzeitslot.getWochentag()] = Farbe4;
                                                                                   
                                          // Names the group whose Reihen hold the conflicting
                                          // Termin, then stops the search within that group.
                                          Meldungen.add("Die Stundentengruppe " + gruppe.getBezeichnung() + " hat zu diesem Termin bereits eine Hauptveranstaltung. ");
                                        abl1 = 1;
                                     
                                          
                                       
                                    }    
                                    }
                                 
                                 }
                               
                              }
                     
                            }
                            
                }
                 Dozent dozent3 = null;
                 Object[] dozenten = v.getDozenten();
                 if(dozenten.length > 0){
                	 for(int i = 0; i < dozenten.length; i ++){
         				// Every Dozent of v is checked. Each blocked slot matching the observed
         				// slot adds its own message, so several Dozenten can each add one.
         				dozent3 = (Dozent) dozenten[i];
         				if(dozent3.getSperrZeiten().length > 0){
         					Object[] sperrzeiten = dozent3.getSperrZeiten();
         					for(int j = 0; j < sperrzeiten.length; j++){
         						Zeitslot sperrzeit = (Zeitslot) sperrzeiten[j];
         						int stunde2 = sperrzeit.getStundeAsIndex();
         						int tag5 = sperrzeit.getWochentag();
         						if(stunde == stunde2 && tag == tag5){
         							vorschlag[stunde2][tag5] = Farbe4;
         						Meldungen.add("Der Termin fällt in die Sperrzeit des Dozenten " + dozent3.getName() + " . ");
         						}
         					}
         				}
                 	}	
                 } 
        
        
            
        
  // Sperrzeiten des Raums durchsuchen und in der Farbe 4 hervorheben
        
        if(auswahl instanceof Termin || raumAuswahl instanceof Raum){
            // ab hier gilt der Raum des ausgewählten Termins als Raumauswahl
            if(auswahl instanceof Termin){
                // The raumAuswahl parameter is replaced by the selected Termin's own room, which
                // may be null. The Standort check below therefore sees this value and not the Raum
                // the caller passed.
                raumAuswahl = ((Termin) auswahl).getRaum();
            }else{
                // For a Veranstaltung selection the given Raum is kept; the cast changes nothing.
                raumAuswahl = (Raum) raumAuswahl;
            }
            // A Termin without a room leaves raumAuswahl null, and the blocked-time check is
            // skipped.
            if(raumAuswahl != null){
            Object[] sperrzeiten = ((Raum) raumAuswahl).getSperrZeiten();
				for(int k = 0; k < sperrzeiten.length; k ++){
					Zeitslot sperrzeitRaum = (Zeitslot) sperrzeiten[k];
					int stunde2 = sperrzeitRaum.getStundeAsIndex();
        			int tag5 = sperrzeitRaum.getWochentag();
        			// Only a blocked slot equal to the observed slot adds a message, one per
        			// matching entry.
        			if(stunde == stunde2 && tag == tag5){
        			vorschlag[stunde2][tag5] = Farbe4;
        			Meldungen.add("Der Termin fällt in die Sperrzeit des Raums " + ((Raum) raumAuswahl).getBezeichnung() + " . ");
        			}
        		}
        	}
        }
       
   
// Standortwechsel und Anzeige der Farbe 3
        
        if(((auswahl instanceof Termin && ((Termin) auswahl).getRaum() != null) || raumAuswahl instanceof Raum)){
                Object[] gruppen3 =null;
            Standort zuOrt = new Standort();
            // For a Termin with a room, the groups and target Standort come from that Termin.
            // Otherwise auswahl is read as a Veranstaltung and the Standort comes from
            // raumAuswahl.
            if(auswahl instanceof Termin && ((Termin) auswahl).getRaum() != null){
                
                gruppen3 =  ((Termin) auswahl).getVeranstaltung().getReihe().getStudentenGruppen();
                zuOrt = ((Termin) auswahl).getRaum().getStandort();
            }else{
                gruppen3 =  ((Veranstaltung) auswahl).getReihe().getStudentenGruppen();
                zuOrt = ((Raum) raumAuswahl).getStandort();
            }
            int abl4 = 0;
            // abl4 stops all loops after the first Standort message, so this check adds at most
            // one message.
            for(int x = 0; x < alltermine.length && abl4 == 0; x++  ){
                if(((Termin) alltermine[x]).getRaum() != null){

                    Termin term = ((Termin) alltermine[x]);
                    Object[] gruppen2 = term.getVeranstaltung().getReihe().getStudentenGruppen();

                    // Only Termine whose room lies at a different Standort than the target are
                    // considered.
                    if(!term.getRaum().getStandort().equals(zuOrt) && abl4 == 0){
                        boolean gruppFound = false;
                        for(int g2 = 0; g2 < gruppen3.length && gruppFound == false; g2++){

                            for(int g3 = 0; g3 < gruppen2.length; g3++){
                                if(((StudentenGruppe) gruppen2[g3]).equals((StudentenGruppe) gruppen3[g2])){
                                    gruppFound = true;
                                }
                            }
                        }
                        if(gruppFound == true && auswahl instanceof Termin){
                           
                            for(int m = 0; m < stundenZs && abl4 == 0; m++){
                                for(int k = 0; k < tageWk && abl4 == 0; k++){
                                    
                                    if(term.getZeitAnfang().getWochentag() == k && k == tag && (term.getZeitAnfang().getStundeAsIndex() == m - 1 && stunde == m - 1 || term.getZeitAnfang().getStundeAsIndex() == m + 1 && stunde == m + 1) && m == stunde && k == tag){

                                        if(vorschlag[m][k] != Farbe4){
                                            vorschlag[m][k] = Farbe3;
                                            Meldungen.add("Der Termin fällt in einen Standortwechsel. ");
                                            abl4 = 1;
                                        }
                                    }
                                }
                            }
                        }else if(gruppFound == true && auswahl instanceof Veranstaltung){

                            for(int m = 0; m < stundenZs&& abl4 == 0; m++){
                                for(int k = 0; k < tageWk && abl4 == 0; k++){
                                    
                                    // For a Veranstaltung selection, a shared-group Termin at
                                    // another Standort that starts one slot before or after the
                                    // observed slot on the same day adds the message. For example,
                                    // with tag 1 and stunde 4, a Tuesday Termin at 3 or 5 triggers
                                    // it.
                                    if(term.getZeitAnfang().getWochentag() == k && (term.getZeitAnfang().getStundeAsIndex() == m - 1 || term.getZeitAnfang().getStundeAsIndex() == m + 1) && m == stunde && k == tag ){

                                        if(vorschlag[m][k] != Farbe4){
                                            vorschlag[m][k] = Farbe3;
                                         
                                            Meldungen.add("Der Termin fällt in einen Standortwechsel. ");
                                            abl4 = 1;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
           
        }	
        
        // With no conflict found, the list holds exactly this one positive message, so the result
        // is never empty.
        if(Meldungen.size() == 0){
        	Meldungen.add("Dieser Termin paßt hervorragend. ");
        }

       // toArray returns the messages in the order the checks added them.
       return Meldungen.toArray();




	}
	
	/**
	 * Bewertet alle Räume für den übergebenen Termin.
	 * 
	 * @param t Termin, für den die Räume bewertet werden
	 * @return je Raum die Bewertung ("0", "1" oder "2") und eine Begründung
	 */
	
	public String [][] getRaumVorschlag(Termin t){
		
		// Faktor des Überschreitens
		 float mikroSchwund = 1.2f;
		// Every room known to LokationsVerwalter is rated, in the order getRaeume returns them.
		LokationsVerwalter ort = LokationsVerwalter.getInstance();
	     Object [] rb = ort.getRaeume();
	     // One row per room: column 0 holds the rating "2", "1" or "0", and column 1 holds the
	     // reason.
	     String [][] bewertung = new String[rb.length][2];
	       for(int i = 0; i < bewertung.length; i++){
	    	   // Every room starts at rating "2" with no problem. The later checks can only lower
	    	   // this rating.
	    	   bewertung[i][0] = "2";
	    	   bewertung [i][1] = "keine Probleme";
	    	   
	    	
	       }
	        //Tag und Stunde des gewählten Termins
	        int stunde2 = t.getZeitAnfang().getStundeAsIndex();
	        // Only the start slot of t is compared with other Termine and blocked times, not the
	        // length of the Termin.
	        int wochentag2 = t.getZeitAnfang().getWochentag();
	       
	       boolean kapazitaet = true;
	       boolean gesperrt = true;
	       boolean ueberschneidet = true;
	       
	        //Raumvergleich

	       for(int a = 0; a < rb.length; a++){
	    	   boolean abl = true;
	           
	        Raum raum = ((Raum)rb[a]);
	      
	           //Raum > Teilnehmer*Schwund
	         int teilnehmer =t.getVeranstaltung().getAnzahlTeilnehmer();
	         int raumGroesse = raum.getKapazitaet();

	         // A room short of seats gets "1" when capacity times 1.2 still reaches the
	         // participant count, otherwise "0". For example, 50 participants in 45 seats gives 54
	         // ≥ 50, so "1" and "5 Plätze zu wenig"; 40 seats gives 48 < 50, so "0" and "10 Plätze
	         // zu wenig".
	         if(raumGroesse <teilnehmer){
	        	 bewertung[a][0] = "1";
	        	 bewertung[a][1] = (teilnehmer-raumGroesse) + " Plätze zu wenig"; 
	        	 
	        	 if(raumGroesse * mikroSchwund < teilnehmer ) {
	        		 
	        		 bewertung[a][0] = "0";
	        		 bewertung[a][1] = (teilnehmer-raumGroesse) + " Plätze zu wenig";

	                  kapazitaet = false;
	       }
	        	
	         }

	      

	       //Termine in diesem Raum durchsuchen
	        int i = 0;
	        // Any other Termin in the room starting at the same hour index and weekday sets "0". t
	        // itself is excluded by identity.
	        while(i < raum.getTermine().length){
	           Termin to = (Termin)raum.getTermine()[i];
	          
	           if(to.getZeitAnfang().getStundeAsIndex() == stunde2 && to.getZeitAnfang().getWochentag() ==
	                              wochentag2 && to != t){
	                        ueberschneidet = false;
	                        // Overwrites any capacity reason, so a room that is both too small and
	                        // taken reports only "Terminüberschneidung".
	                        bewertung[a][0] = "0";
	        		 bewertung[a][1] = "Terminüberschneidung";

	                }
	           i++;
	                    }

	         //Sperrzeiten durchsuchen

	           
	        	   i  = 0;

	           // The blocked-time check runs last, so "Sperrzeit" replaces an earlier overlap or
	           // capacity reason for the same room.
	           while(i < raum.getSperrZeiten().length){
	              Zeitslot s = (Zeitslot)raum.getSperrZeiten()[i];
	             if(s.getStundeAsIndex() == stunde2 && s.getWochentag() == wochentag2){
	                        gesperrt = false;
	                        bewertung[a][0] = "0";
		        		 bewertung[a][1] = "Sperrzeit";

	                      }
	             i++;

	                              }
	        	   

	       }
	     

	      
	       
	       // A new array is built on every call; nothing is cached between calls.
	       return bewertung;
	}
	
	
	
}
