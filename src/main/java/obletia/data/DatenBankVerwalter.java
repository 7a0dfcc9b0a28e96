/*
 * Loads the planning data from a SQL database into linked Java objects and writes each later
 * change back as one SQL statement per row. The get methods read foreign-key columns and resolve
 * them through getObjekt against the lists that earlier get methods filled. The aufrufStatus
 * counter enforces the order those lookups need. Each insert, update and delete builds its SQL
 * text by concatenation, runs text values through maskiere, and passes the result to
 * addSqlAbfrage. That method either queues the query for the worker thread in run or executes it
 * at once in doSqlAbfrage. For inserts, doSqlAbfrage reads LAST_INSERT_ID back into the object, so
 * later SQL built from that object carries its database ID.
 */
package obletia.data;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

import obletia.Start;

/**
 * Die Klasse <code>DatenBankVerwalter</code> dient zum Lesen und Schreiben der Daten aus der Datenbank
 * oder in die Datenbank.
 * Das Einlesen der Daten muss in der vorgegebenen Reihenfolge erfolgen: Semester, Reihen,
 * Veranstaltungen, Standorte, Räume, Dozenten, Studentengruppen, Termine, Aufgaben.
 * Die in eigenen Tabellen gespeicherten n:m-Beziehungen der Objekte werden erst nach dem Einlesen
 * der beteiligten Objekte verknüpft.
 * Fehlende Tabellen werden beim Verbinden zur Datenbank angelegt.
**/

class DatenBankVerwalter extends DatenBankKonstanten implements Runnable {

	/** Ob Signalmeldungen auf der Konsole erfolgen **/
	private final boolean DEBUG = Start.DEBUG;
	/** Ob die sql-Befehle über einen asynchronen Prozess abgeschickt werden sollen **/
	private final boolean ASYNCHRON;
	/** Der Datenbank-Treiber **/
	private final String DATEN_BANK_TREIBER;
	/** Die Internet-Adresse der Datenbank **/
	private final String DATEN_BANK_ADRESSE;
	/** Der Datenbank-Namen, in der die Tabellen gespeichert sind **/
	private final String DATEN_BANK_NAME;
	/** Der Name des Benutzers **/
	private final String BENUTZER_NAME;
	/** Das Kennwort des Benutzers **/
	private final String BENUTZER_KENN_WORT;
	/** Die Verbindung zur Datenbank **/
	private Connection datenBankVerbindung;
	/** Der für Datenbankänderungen arbeitende thread **/
	private Thread sqlFaden;
	/** Pointer auf die statische Instanz dieses Objektes **/
	private static DatenBankVerwalter instance;
	/** 0, wenn noch keine Liste aufgerufen wurde; n, wenn die n-ste Liste aufgerufen wurde **/
	private int aufrufStatus = 0;
	/** Sammlungen, um die bereits eingelesenen Objekte zu speichern **/
	private LinkedList semesterListe;
	/**
	 * Each list keeps the objects its get method accepted and stays filled afterwards, because
	 * later get methods and the link-joining methods look up foreign-key IDs in it through
	 * getObjekt; for example getVeranstaltungen looks up reihen_id in reihenListe.
	 */
	private LinkedList reihenListe;
	private LinkedList veranstaltungenListe;
	private LinkedList standorteListe;
	private LinkedList raeumeListe;
	private LinkedList dozentenListe;
	private LinkedList studentenGruppenListe;
	/**
	 * Read only by getAufgaben, which resolves termine_id1 and termine_id2 of warnings against it.
	 */
	private LinkedList terminListe;
	/**
	 * Filled last and only returned to the caller; no other method here reads it.
	 */
	private LinkedList aufgabenListe;
	
	/** Warteschlange der asynchron auszuführenden Abfragen **/
	private Vector sqlAbfrageSchlange;
//------------------------------------------------------------------------------------------------------
	/** instanziiert den Datenbank-Verwalter **/
	private DatenBankVerwalter(String datenBankTreiber, String datenBankAdresse, String datenBankName,
	                           String benutzerName,     String kennWort,          boolean asynchron)
	                           throws SQLException {
	  // The connection fields are final and are all set before doVerbinden builds the JDBC URL
	  // from them.
	  this.DATEN_BANK_TREIBER = datenBankTreiber;
	  this.DATEN_BANK_ADRESSE = datenBankAdresse;
	  this.DATEN_BANK_NAME    = datenBankName;
	  this.BENUTZER_NAME      = benutzerName;
	  this.BENUTZER_KENN_WORT = kennWort;
	  this.ASYNCHRON = false;
	  
	  if (DEBUG) System.out.println("asynchron: "+ASYNCHRON);
	  // The queue exists only in the asynchronous mode; addSqlAbfrage uses it only on that path,
	  // and run is started only from there.
	  if (ASYNCHRON) sqlAbfrageSchlange = new Vector();

	  // Loading the driver class by name lets it register with DriverManager, which doVerbinden
	  // then asks for the connection.
	  try {
	  	// registriere java.sql.Driver durch Laden: Class.forName(String name)
	 	// wirft ClassNotFoundException
	 	Class.forName(DATEN_BANK_TREIBER);
	  }
	  catch (ClassNotFoundException e) {
	  	// A missing driver class is reported as DatenBankVerbindungAusnahme, carrying the driver
	  	// name and the original message in brackets.
	  	throw new DatenBankVerbindungAusnahme(
	  	  "Der Datenbank-Treiber \u201e"+DATEN_BANK_TREIBER+
	  	  "\u201c konnte nicht gefunden werden.\n["+e.getMessage()+"]");
	  }
	  // Connecting comes last, so if it throws, createInstance never assigns instance and a later
	  // call can try again.
	  doVerbinden();
	}
//------------------------------------------------------------------------------------------------------
	protected static DatenBankVerwalter createInstance(
	  String datenBankTreiber, String datenBankAdresse, String datenBankName,
	  String benutzerName,     String kennWort,         boolean asynchron)
	  throws SQLException {
	    // Only the first successful call builds the manager; later calls return that same object
	    // and ignore all their arguments, so driver, address or user cannot be changed afterwards.
	    if (instance == null)
	    instance = new DatenBankVerwalter(datenBankTreiber, datenBankAdresse,
	                                      datenBankName,    benutzerName,
	                                      kennWort,         asynchron);
	    return instance;
	}
//------------------------------------------------------------------------------------------------------
	protected static DatenBankVerwalter getInstance() {
		// createInstance must have succeeded first; otherwise this fails at once rather than
		// handing callers a null manager.
		if (instance == null) throw new IllegalStateException(
	      "createInstance() vor getInstance() aufrufen!");
	    return instance;
	}
//------------------------------------------------------------------------------------------------------
	/** Maskiert Backslashes und Hochkommata eines Textes für die Verwendung in SQL-Strings **/
	private static String maskiere(String text) {
		// Null passes through unchanged.
		if (text == null) return null;
		// Doubles every backslash and every single quote so the text stays inside the quoted SQL
		// literal it is placed in; for example Rock'n\Roll becomes Rock''n\\Roll.
		return text.replace("\\", "\\\\").replace("'", "''");
	}
//------------------------------------------------------------------------------------------------------
	/** Verbinde zur Datenbank und lege fehlende Tabellen an **/
	private void doVerbinden() throws SQLException{
		// The address must not be empty, since its last character is read; a trailing slash is
		// added when absent so the database name can follow directly.
		String url = DATEN_BANK_ADRESSE;
		if (DATEN_BANK_ADRESSE.charAt(DATEN_BANK_ADRESSE.length()-1) != '/') url += '/';
	    // The jdbc: prefix is added only when the address lacks it, so both a bare and a full JDBC
	    // address give the same URL.
	    if (!url.startsWith("jdbc:"))         url = "jdbc:"+url;
	    // basisUrl stops right after password=, so the error message below can show it followed by
	    // stars while the real password is appended only for getConnection.
	    String basisUrl = url+DATEN_BANK_NAME+"?user="+BENUTZER_NAME+"&password=";
	    try {
	      datenBankVerbindung =
	        DriverManager.getConnection (basisUrl+BENUTZER_KENN_WORT);
	    }
	    catch (SQLException e) {
	  	  // The driver's SQL state and error code are passed on together with the readable
	  	  // message.
	  	  throw new DatenBankVerbindungAusnahme(
	  	    "Zur Datenbank mit der Adresse\n"+basisUrl+"******\n"+
	  	    "konnte keine Verbindung aufgebaut werden.\n["+
	  	    e.getMessage()+"]", e.getSQLState(), e.getErrorCode());
	    }
		// Entries of this array are set to null as matching tables are found, so every entry still
		// non-null after the scan names a table that has to be created.
		String[] benoetigteTabellen = getBenoetigteTabellen();
	    // Überprüfe, ob die benötigten Tabellen in der Datenbank angelegt sind -------------------------
	    Statement statement = getStatement();
	    // SHOW TABLES returns one table name per row, in column 1.
	    ResultSet set = statement.executeQuery("SHOW TABLES;");
	    // Each existing table is compared with the required names; the inner loop stops at the
	    // first match, and tables not in the list are ignored.
	    while (set.next()) {
	  	  String tabellenName = set.getString(1);
	  	  for (int i = 0; i < benoetigteTabellen.length; i++) {
	  	  	if (tabellenName.equals(benoetigteTabellen[i])) {
	  	  	  benoetigteTabellen[i] = null;
	  	  	  break;
	  	  	}
	  	  }
	    }
	    // Each remaining name gets the CREATE statement that the inherited getTabelle returns for
	    // it, run on the same Statement; when every table exists, nothing is executed.
	    for (int i = 0; i < benoetigteTabellen.length; i++) if (benoetigteTabellen[i] != null) {
	      if (DEBUG) System.out.println(getTabelle(benoetigteTabellen[i]));
	  	  statement.executeUpdate(getTabelle(benoetigteTabellen[i]));
	    }
	}
//------------------------------------------------------------------------------------------------------
	/**
	 * Erzeugt ein Statement aus der aktuellen Datenbankverbindung (Connection)
	 * @return Statement Das erzeugte Statement
	 **/
	private Statement getStatement() throws SQLException{
		// Each call opens a new Statement on the shared connection, which lets a get method run a
		// second query, such as a Sperrzeiten lookup, while its outer ResultSet is still being
		// read.
		return datenBankVerbindung.createStatement();
	}
//------------------------------------------------------------------------------------------------------
	/**
	 * Führt eine SQL-Abfrage ohne Rückgabewerte aus. Gehört zur Abfrage ein Objekt, so erhält es
	 * die von der Datenbank vergebene ID.
	 * @param abfrage Die auszuführende Abfrage
	**/
	private void doSqlAbfrage(DatenBankAbfrage abfrage) {
		// Declared before try so that finally can close it even when executeUpdate throws.
		Statement statement = null;
		try {
	    	statement = getStatement();
	    	if (DEBUG) System.out.println("A: "+abfrage.getSql());
	        // Every query passed here is an INSERT, UPDATE or DELETE built by the methods below,
	        // so executeUpdate is used and no result rows are read.
	        statement.executeUpdate(abfrage.getSql());
	        // Only inserts carry an object; update and delete queries are built without one, so no
	        // ID is read back for them.
	        if (abfrage.getObjekt() != null) {
	        	// LAST_INSERT_ID is queried on the same Statement and therefore the same
	        	// connection as the insert, which is what ties the returned value to this insert.
	        	ResultSet set = statement.executeQuery("SELECT LAST_INSERT_ID();");
	        	set.next();
	        	// The generated key goes into the object, so SQL built from it afterwards, such as
	        	// link or Sperrzeit rows, uses the database ID.
	        	abfrage.getObjekt().setId(set.getInt(1));
	        	if (DEBUG) System.out.println("SELECT LAST_INSERT_ID(): "+
	        	  abfrage.getObjekt().getId());
	        	// Zero counts as failure, because no generated key was reported; the insert
	        	// methods also write 0 for a reference that is not set.
	        	if (abfrage.getObjekt().getId() == 0) {
	        	  throw new DatenBankAusnahme(
	        	    "Beim Schreiben des Objektes \u201e"+
	        	    abfrage.getObjekt().toString()+
	        	    "\u201c in die Datenbank konnte dessen ID nicht festgestellt werden.\n["+
	        	    "SELECT LAST_INSERT_ID() == 0]");
	        	}
	        }
		}
		catch (Exception e) {
			// Any failure, including the zero-ID case above, goes to SystemKern instead of being
			// thrown, so no exception from running the query reaches the caller of addSqlAbfrage.
			SystemKern.getInstance().doBehandleAusnahme(e);
		}
		finally {
			// Errors while closing are ignored so they cannot replace the outcome already handled
			// above.
			if (statement != null) {
				try { statement.close(); } catch (SQLException e) {}
			}
		}
	}
//------------------------------------------------------------------------------------------------------
	/**
	 * Führt eine SQL-Abfrage ohne Rückgabewerte aus, im asynchronen Betrieb über den
	 * arbeitenden Faden.
	 * @param abfrage Die auszuführende Abfrage
	**/
	protected void addSqlAbfrage(DatenBankAbfrage abfrage) {
		// When queued, the query runs later on the worker thread; when run directly, an inserted
		// object already has its ID when this method returns.
		if (ASYNCHRON) {
			sqlAbfrageSchlange.add(abfrage);
			// One Thread with this manager as its Runnable is created lazily, on the first queued
			// query.
			if (sqlFaden == null) sqlFaden = new Thread(this);
			// The worker is started only when the queue goes from empty to one entry; while a
			// query runs it stays at the head of the queue, so further calls see a larger size and
			// only append.
			if (sqlAbfrageSchlange.size() == 1) sqlFaden.start();
		}
		else doSqlAbfrage(abfrage);
	}
//------------------------------------------------------------------------------------------------------
	/**
	 * Thread-run-Methode
	**/
	public void run() {
		// Works the queue in order until it is empty; the head is removed only after doSqlAbfrage
		// returns, which keeps the size above zero while a query is in flight.
		while (!sqlAbfrageSchlange.isEmpty()) {
			Thread sqlFaden = this.sqlFaden;
			// Gives other threads, such as one adding further queries, a turn before each query.
			Thread.yield();
			doSqlAbfrage((DatenBankAbfrage)sqlAbfrageSchlange.elementAt(0));
			sqlAbfrageSchlange.removeElementAt(0);
		}
	}
//------------------------------------------------------------------------------------------------------
	/**
	 * Synchronisiert den aktuell arbeitenden Thread.
	 * Dies ist sinnvoll zur Synchronisation der Datenbank mit den im Speicher enthaltenen Daten
	**/
	protected void doSynchronisieren() throws InterruptedException {
		// Without a worker thread there is nothing to wait for, as in the synchronous mode.
		if (sqlFaden == null) return;
		try {
			// join returns once run has emptied the queue and ended; only after that do the
			// database rows match the objects in memory.
			sqlFaden.join();
		}
		catch (InterruptedException e) {
		// Bei einer Unterbrechung erneut warten
			sqlFaden.join();
		}
	}
//------------------------------------------------------------------------------------------------------
	private DatenBankObjekt getObjekt(int id, List liste) {
		// Linear search by ID over the given list: the first match wins, and null means no loaded
		// object has that ID. getInt returns 0 for an SQL NULL, and the inserts store 0 for an
		// unset reference, so such rows resolve to null unless an object with ID 0 was loaded.
		ListIterator iterator = liste.listIterator();
		DatenBankObjekt objekt;
		while (iterator.hasNext()) {
			objekt = (DatenBankObjekt)iterator.next();
			if (objekt.getId() == id) return objekt;
		}
		return null;
	}
//------------------------------------------------------------------------------------------------------
	protected LinkedList getSemester() throws SQLException {
		// Zur falschen Aufrufreihenfolge der get-Methoden siehe dort
		if (aufrufStatus != 0)
		  throw new IllegalStateException("Falsche Aufrufreihenfolge der get-Methoden");
		// The step counts as done before the query runs, so even if executeQuery throws, the next
		// allowed call is getReihen and this one cannot be repeated.
		aufrufStatus++;
		// A fresh list replaces any earlier one; the loaders for Reihen, Standorte, Dozenten,
		// Studentengruppen and Aufgaben resolve semester_id against it.
		semesterListe = new LinkedList();
		ResultSet set = getStatement().executeQuery("SELECT * FROM semester;");
		Semester semester;
		while (set.next()) {
		  semester = new Semester();
		  try {
		  	// If a setter throws DatenBankAusnahme, the empty catch drops only this row and
		  	// reading continues with the next one.
		  	semester.setId(set.getInt("id"));
		  	semester.setBezeichnung(set.getString("bezeichnung"));
		  	semesterListe.add(semester);
	      }
		  catch (DatenBankAusnahme e) {}
		}
		return semesterListe;
	}
//------------------------------------------------------------------------------------------------------
	protected void insertSemester(Semester semester) {
		// The Semester is attached so doSqlAbfrage writes the generated ID back into it; the id
		// column is left for the database to assign.
		addSqlAbfrage(new DatenBankAbfrage(
		  "INSERT INTO semester (bezeichnung"+
		  ") VALUES ('"+maskiere(semester.getBezeichnung())+"');",
		  semester));
	}
//------------------------------------------------------------------------------------------------------
	protected void updateSemester(Semester semester) {
		// Only the designation changes; the row is found by the object's current ID.
		addSqlAbfrage(new DatenBankAbfrage(
		  "UPDATE semester SET bezeichnung = "+
		  "'"+maskiere(semester.getBezeichnung())+"' WHERE "+
		  "id = '"+semester.getId()+"';"));
	}
//------------------------------------------------------------------------------------------------------
	protected void deleteSemester(Semester semester) {
		// Only the semester row goes; rows in other tables that point to this Semester are left as
		// they are by this method.
		addSqlAbfrage(new DatenBankAbfrage(
		  "DELETE FROM semester WHERE id = "+semester.getId()+";"));
	}
//------------------------------------------------------------------------------------------------------
	protected LinkedList getReihen() throws SQLException {
	  // Zur falschen Aufrufreihenfolge der get-Methoden siehe dort
	  if (aufrufStatus != 1)
	    throw new IllegalStateException("Falsche Aufrufreihenfolge der get-Methoden");
	  aufrufStatus++;
	  // Besides being returned, this list is used by getVeranstaltungen,
	  // doVerknuepfeReihenStudentenGruppen and getAufgaben.
	  reihenListe = new LinkedList();
	  ResultSet set = getStatement().executeQuery("SELECT * FROM reihen;");
	  Reihe reihe;
	  while (set.next()) {
	    reihe = new Reihe();
	    try {
	  	  reihe.setId(set.getInt("id"));
	  	  reihe.setBezeichnung(set.getString("bezeichnung"));
	  	  // A Reihe is kept only when its semester_id matches a loaded Semester; a row with
	  	  // semester_id 7 when no Semester 7 was loaded is dropped. Kept rows are linked both
	  	  // ways, so the Semester also lists the Reihe.
	  	  Semester semesterObjekt =
	  	  	(Semester)getObjekt(set.getInt("semester_id"), semesterListe);
	  	  if (semesterObjekt != null) {
	  	  	reihe.setSemester(semesterObjekt);
	        semesterObjekt.addReihe(reihe);
	        reihenListe.add(reihe);
	  	  }
	    }
	    catch (DatenBankAusnahme e) {}
	  }
	  return reihenListe;
	}
//------------------------------------------------------------------------------------------------------
	protected void insertReihe(Reihe reihe) {
	  // A Reihe without Semester is stored with semester_id 0, which getReihen cannot resolve
	  // unless a Semester with ID 0 was loaded, so such a Reihe is not read back.
	  int semester = 0;
	  if (reihe.getSemester() != null) semester = reihe.getSemester().getId();
	  addSqlAbfrage(new DatenBankAbfrage(
		  "INSERT INTO reihen (bezeichnung"+
		  ", semester_id) VALUES ('"+maskiere(reihe.getBezeichnung())+
		  "', '"+semester+"');",
		  reihe));
	  // The group links come after the Reihe insert, and each one uses reihe.getId() at the moment
	  // its SQL text is built.
	  Object[] studentenGruppen = reihe.getStudentenGruppen();
	  for (int i = 0; i < studentenGruppen.length; i++)
	  	insertReiheStudentenGruppe(reihe, (StudentenGruppe)studentenGruppen[i]);
	}
//------------------------------------------------------------------------------------------------------
	protected void updateReihe(Reihe reihe) {
	  // Unlike insertReihe, a Semester must be set here, because its ID is read without a null
	  // check.
	  addSqlAbfrage(new DatenBankAbfrage(
	    "UPDATE reihen SET bezeichnung = "+
	    "'"+maskiere(reihe.getBezeichnung())+"', semester_id = "+
	    "'"+reihe.getSemester().getId()+"' WHERE "+
	    "id = '"+reihe.getId()+"';"));
	  // Group links are replaced wholesale: all rows of this Reihe are deleted, then one row per
	  // current group is inserted; changing groups A and B to B and C leaves rows for B and C
	  // only.
	  deleteReiheStudentenGruppen(reihe);
	  Object[] studentenGruppen = reihe.getStudentenGruppen();
	  for (int i = 0; i < studentenGruppen.length; i++)
	  	insertReiheStudentenGruppe(reihe, (StudentenGruppe)studentenGruppen[i]);
	}
//------------------------------------------------------------------------------------------------------
	protected void deleteReihe(Reihe reihe) {
		// Removes the Reihe row and then its group links; Veranstaltungen that point to the Reihe
		// are not touched here.
		addSqlAbfrage(new DatenBankAbfrage(
		   "DELETE FROM reihen WHERE id = "+reihe.getId()+";"));
		deleteReiheStudentenGruppen(reihe);
	}
//------------------------------------------------------------------------------------------------------
	protected LinkedList getVeranstaltungen() throws SQLException {
	  // Zur falschen Aufrufreihenfolge der get-Methoden siehe dort
	  if (aufrufStatus != 2)
	    throw new IllegalStateException("Falsche Aufrufreihenfolge der get-Methoden");
	  aufrufStatus++;
	  // Besides being returned, this list resolves Veranstaltung IDs in
	  // doVerknuepfeVeranstaltungenDozenten, getTermine and getAufgaben.
	  veranstaltungenListe = new LinkedList();
	  ResultSet set = getStatement().executeQuery("SELECT * FROM veranstaltungen;");
	  Veranstaltung veranstaltung;
	  while (set.next()) {
	    veranstaltung = new Veranstaltung();
	    try {
	  	  veranstaltung.setId(set.getInt("id"));
	  	  veranstaltung.setBezeichnung(set.getString("bezeichnung"));
	  	  veranstaltung.setAnzahlTeilnehmer(set.getInt("anzahl_teilnehmer"));
	  	  veranstaltung.setDauer(set.getInt("dauer"));
	  	  // Every unit of dauer starts as still to distribute. getTermine later subtracts one per
	  	  // loaded Termin and adds one to schonVerteilt, so dauer 4 with three Termine ends as
	  	  // nochZuVerteilen 1 and schonVerteilt 3.
	  	  veranstaltung.setNochZuVerteilen(veranstaltung.getDauer());
	  	  veranstaltung.setSchonVerteilt(0);
	  	  // Zero reads as false and any other value as true, matching the 1 or 0 that
	  	  // insertVeranstaltung writes.
	  	  if (set.getInt("darfueberlappen") == 0)
	  	    veranstaltung.setDarfUeberlappen(false);
	  	  else
	  	    veranstaltung.setDarfUeberlappen(true);
	  	  veranstaltung.setKuerzel(set.getString("kuerzel"));
	  	  veranstaltung.setVeranstaltungsTypId(set.getInt("veranstaltungstyp"));
	  	  // Kept only when its Reihe was accepted by getReihen, which itself required a loaded
	  	  // Semester.
	  	  Reihe reiheObjekt =
	  	  	(Reihe)getObjekt(set.getInt("reihen_id"), reihenListe);
	  	  if (reiheObjekt != null) {
	  	  	veranstaltung.setReihe(reiheObjekt);
	        reiheObjekt.addVeranstaltung(veranstaltung);
	        veranstaltungenListe.add(veranstaltung);
	  	  }
	    }
	    catch (DatenBankAusnahme e) {}
	  }
	  return veranstaltungenListe;
	}
//------------------------------------------------------------------------------------------------------
	protected void insertVeranstaltung(Veranstaltung veranstaltung) {
	  // The Reihe must be set, since its ID is read without a check; the flag darfUeberlappen is
	  // stored as 1 or 0.
	  addSqlAbfrage(new DatenBankAbfrage(
	    "INSERT INTO veranstaltungen (bezeichnung, "+
	    "anzahl_teilnehmer, dauer, darfueberlappen, "+
	    "kuerzel, veranstaltungstyp, reihen_id"+
	    ") VALUES ('"+maskiere(veranstaltung.getBezeichnung())+
	    "', '"+veranstaltung.getAnzahlTeilnehmer()+"', '"+veranstaltung.getDauer()+
	    "', '"+(veranstaltung.getDarfUeberlappen() ? 1 : 0)+"', '"+maskiere(veranstaltung.getKuerzel())+
	    "', '"+veranstaltung.getVeranstaltungsTypId()+"', '"+
	    veranstaltung.getReihe().getId()+"');",
	    veranstaltung));
	  // One veranstaltungen_dozenten row per attached Dozent follows the insert, using the
	  // Veranstaltung's ID at the time the text is built.
	  Object[] dozenten = veranstaltung.getDozenten();
	  for (int i = 0; i < dozenten.length; i++)
	    insertVeranstaltungDozent(veranstaltung, (Dozent)dozenten[i]);
	}
//------------------------------------------------------------------------------------------------------
	protected void updateVeranstaltung(Veranstaltung veranstaltung) {
	  // Every column is rewritten from the object, and the Reihe must be set.
	  addSqlAbfrage(new DatenBankAbfrage(
	    "UPDATE veranstaltungen SET bezeichnung = "+
	    "'"+maskiere(veranstaltung.getBezeichnung())+"', "+
	    "anzahl_teilnehmer = '"+veranstaltung.getAnzahlTeilnehmer()+"', "+
	    "dauer = '"+veranstaltung.getDauer()+"', "+
	    "darfueberlappen = '"+(veranstaltung.getDarfUeberlappen() ? 1 : 0)+"', "+
	    "kuerzel = '"+maskiere(veranstaltung.getKuerzel())+"', "+
	    "veranstaltungstyp = '"+veranstaltung.getVeranstaltungsTypId()+"', "+
	    "reihen_id = '"+veranstaltung.getReihe().getId()+"' WHERE "+
	    "id = '"+veranstaltung.getId()+"';"));

	  // As with Reihen, the Dozent links are deleted and then written again from the current list.
	  deleteVeranstaltungDozenten(veranstaltung);
	  Object[] dozenten = veranstaltung.getDozenten();
	  for (int i = 0; i < dozenten.length; i++)
	    insertVeranstaltungDozent(veranstaltung, (Dozent)dozenten[i]);
	}
//------------------------------------------------------------------------------------------------------
	protected void deleteVeranstaltung(Veranstaltung veranstaltung) {
	  // Removes the row and then every Dozent link of this Veranstaltung; Termine that point to it
	  // are not removed here.
	  addSqlAbfrage(new DatenBankAbfrage(
	  "DELETE FROM veranstaltungen WHERE id = "+
	  veranstaltung.getId()+";"));
	  deleteVeranstaltungDozenten(veranstaltung);
	}
//------------------------------------------------------------------------------------------------------
	protected LinkedList getStandorte() throws SQLException {
	  // Zur falschen Aufrufreihenfolge der get-Methoden siehe dort
	  if (aufrufStatus != 3)
	    throw new IllegalStateException("Falsche Aufrufreihenfolge der get-Methoden");
	  // Standorte only need semesterListe, but the counter still requires getVeranstaltungen to
	  // have run before this call.
	  aufrufStatus++;
	  standorteListe = new LinkedList();
	  ResultSet set = getStatement().executeQuery("SELECT * FROM standorte;");
	  Standort standort;
	  while (set.next()) {
	    standort = new Standort();
	    try {
		  standort.setId(set.getInt("id"));
		  standort.setBezeichnung(set.getString("bezeichnung"));
		  standort.setBeschreibung(set.getString("beschreibung"));
		  standort.setAdresse(set.getString("adresse"));
		  // A Standort whose semester_id is not in semesterListe is skipped.
		  Semester semesterObjekt =
		    (Semester)getObjekt(set.getInt("semester_id"), semesterListe);
		  if (semesterObjekt != null) {
		  	standort.setSemester(semesterObjekt);
		  	semesterObjekt.addStandort(standort);
		  	standorteListe.add(standort);
		  }
	    }
	    catch (DatenBankAusnahme e) {}
	  }
	  return standorteListe;
	}
//------------------------------------------------------------------------------------------------------
	protected void insertStandort(Standort standort) {
	  // Holds the Semester's ID, or 0 when no Semester is set.
	  int standortId = 0;
	  if (standort.getSemester() != null)
	    standortId = standort.getSemester().getId();
	  addSqlAbfrage(new DatenBankAbfrage(
	    "INSERT INTO standorte (bezeichnung, "+
	    "beschreibung, adresse, semester_id"+
	    ") VALUES ('"+maskiere(standort.getBezeichnung())+"', '"+maskiere(standort.getBeschreibung())+"', '"+
	    maskiere(standort.getAdresse())+"', '"+standortId+"');",
	    standort));
	}
//------------------------------------------------------------------------------------------------------
	protected void updateStandort(Standort standort) {
	  // The Semester must be set; the rooms of this Standort are not changed.
	  addSqlAbfrage(new DatenBankAbfrage(
	    "UPDATE standorte SET bezeichnung = '"+
	    maskiere(standort.getBezeichnung())+"', beschreibung = '"+
	    maskiere(standort.getBeschreibung())+"', adresse = '"+
	    maskiere(standort.getAdresse())+"', semester_id = '"+
	    standort.getSemester().getId()+"' WHERE id = '"+
	    standort.getId()+"';"));
	}
//------------------------------------------------------------------------------------------------------
	protected void deleteStandort(Standort standort) {
	  // Leaves the raeume rows of this Standort in place; deleteRaeume removes rooms by
	  // standorte_id.
	  addSqlAbfrage(new DatenBankAbfrage(
	  "DELETE FROM standorte WHERE id = "+
	  standort.getId()+";"));
	}
//------------------------------------------------------------------------------------------------------
	protected LinkedList getRaeume() throws SQLException {
	  // Zur falschen Aufrufreihenfolge der get-Methoden siehe dort
	  if (aufrufStatus != 4)
	    throw new IllegalStateException("Falsche Aufrufreihenfolge der get-Methoden");
	  aufrufStatus++;
	  // Besides being returned, this list resolves raeume_id in getTermine and getAufgaben.
	  raeumeListe = new LinkedList();
	  ResultSet set = getStatement().executeQuery("SELECT * FROM raeume;");
	  Raum raum;
	  while (set.next()) {
	    raum = new Raum();
	    try {
		  raum.setId(set.getInt("id"));
		  raum.setBezeichnung(set.getString("bezeichnung"));
		  raum.setKapazitaet(set.getInt("kapazitaet"));
		  raum.setKommentar(set.getString("kommentar"));
		  raum.setRaumTypId(set.getInt("raumtyp"));
		  // A room is kept only if its standorte_id matches a Standort accepted by getStandorte.
		  Standort standortObjekt =
		    (Standort)getObjekt(set.getInt("standorte_id"), standorteListe);
		  // Sperrzeiten are fetched after setId because getRaumSperrZeiten selects by
		  // raum.getId(); they are read even for a room that is then dropped.
		  raum.setSperrZeiten(getRaumSperrZeiten(raum));
		  if (standortObjekt != null) {
		    raum.setStandort(standortObjekt);
		    standortObjekt.addRaum(raum);
		    raeumeListe.add(raum);
		  }
	    }
	    catch (DatenBankAusnahme e) {}
	  }
	  return raeumeListe;
	}
//------------------------------------------------------------------------------------------------------
	protected void insertRaum(Raum raum) {
	  // 0 stands for a room without Standort.
	  int standortId = 0;
	  if (raum.getStandort() != null) standortId = raum.getStandort().getId();
	  addSqlAbfrage(new DatenBankAbfrage(
	    "INSERT INTO raeume (bezeichnung, "+
	    "kapazitaet, kommentar, raumtyp, standorte_id"+
	    ") VALUES ('"+maskiere(raum.getBezeichnung())+"', '"+raum.getKapazitaet()+"', '"+
	    maskiere(raum.getKommentar())+"', '"+raum.getRaumTypId()+"', '"+standortId+"');",
	    raum));
	  // Each Sperrzeit becomes a raeume_sperrzeiten row carrying the room's ID, which the insert
	  // above has set by then when it ran directly.
	  Object[] sperrZeiten = raum.getSperrZeiten();
	  for (int i = 0; i < sperrZeiten.length; i++)
	    insertRaumSperrZeit(raum, (Zeitslot)sperrZeiten[i]);
	}
//------------------------------------------------------------------------------------------------------
	protected void updateRaum(Raum raum) {
	  // The Standort must be set, since its ID is read without a check.
	  addSqlAbfrage(new DatenBankAbfrage(
	    "UPDATE raeume SET bezeichnung = "+
	    "'"+maskiere(raum.getBezeichnung())+"', kapazitaet = "+
	    "'"+raum.getKapazitaet()+"', kommentar = "+
	    "'"+maskiere(raum.getKommentar())+"', raumtyp = "+
	    "'"+raum.getRaumTypId()+"', standorte_id = "+
	    "'"+raum.getStandort().getId()+"' WHERE "+
	    "id = '"+raum.getId()+"';"));
	  // Sperrzeiten are replaced: all rows of this room are deleted, then the current slots are
	  // inserted.
	  deleteRaumSperrZeiten(raum);
	  Object[] sperrZeiten = raum.getSperrZeiten();
	  for (int i = 0; i < sperrZeiten.length; i++)
	    insertRaumSperrZeit(raum, (Zeitslot)sperrZeiten[i]);
	}
//------------------------------------------------------------------------------------------------------
	protected void deleteRaum(Raum raum) {
		// Removes the room row and then all its Sperrzeit rows.
		addSqlAbfrage(new DatenBankAbfrage(
		  "DELETE FROM raeume WHERE id = "+
		  raum.getId()+";"));
		deleteRaumSperrZeiten(raum);
	}
//------------------------------------------------------------------------------------------------------
	protected void deleteRaeume(Standort standort) {
  		// One statement removes every room of the given Standort; their Sperrzeit rows are not
  		// part of it.
  		addSqlAbfrage(new DatenBankAbfrage(
  		  "DELETE FROM raeume WHERE standorte_id"+
  		  " = "+standort.getId()+";"));
	}
//------------------------------------------------------------------------------------------------------
	protected Object[] getRaumSperrZeiten(Raum raum) throws SQLException {
	  // Runs on its own Statement so the caller's open ResultSet on raeume keeps working. A room
	  // with no rows yields an empty array, not null.
	  ResultSet set = getStatement().executeQuery(
	    "SELECT * FROM raeume_sperrzeiten WHERE raeume_id"+
	    " = '"+raum.getId()+"';");
      Zeitslot zeitslot;
      LinkedList list = new LinkedList();
	  while (set.next()) {
	    zeitslot = new Zeitslot();
	    zeitslot.setWochentag(set.getInt("tag"));
	    zeitslot.setStunde(set.getInt("stunde"));
	    zeitslot.setMinuten(set.getInt("minute"));
	    zeitslot.setDauer(set.getInt("dauer"));
	    list.add(zeitslot);
	  }
	  // Elements are Zeitslot objects typed as Object; callers cast each one.
	  return list.toArray();
	}
//------------------------------------------------------------------------------------------------------
	protected void insertRaumSperrZeit(Raum raum, Zeitslot zeitslot) {
		// No object is attached, so no ID is read back; these rows are identified only by their
		// column values.
		addSqlAbfrage(new DatenBankAbfrage(
		  "INSERT INTO raeume_sperrzeiten ( raeume_id, "+
		  "tag, stunde, minute, dauer"+
		  " ) VALUES ( '"+raum.getId()+"', '"+zeitslot.getWochentag()+"', '"+
		  zeitslot.getStunde()+"', '"+zeitslot.getMinuten()+"', '"+
		  zeitslot.getDauer()+"' );"));
	}
//------------------------------------------------------------------------------------------------------
	protected void deleteRaumSperrZeit(Raum raum, Zeitslot zeitslot) {
		// Matches on all five columns, so every stored row with this room and slot is removed,
		// duplicates included.
		addSqlAbfrage(new DatenBankAbfrage(
		  "DELETE FROM raeume_sperrzeiten WHERE "+
		  "raeume_id = "+raum.getId()+" AND "+
		  "tag = "+zeitslot.getWochentag()+" AND "+
		  "stunde = "+zeitslot.getStunde()+" AND "+
		  "minute = "+zeitslot.getMinuten()+" AND "+
		  "dauer = "+zeitslot.getDauer()+";"));
	}
//------------------------------------------------------------------------------------------------------
    protected void deleteRaumSperrZeiten(Raum raum) {
		// Used by updateRaum before the slots are rewritten and by deleteRaum.
		addSqlAbfrage(new DatenBankAbfrage(
	  	  "DELETE FROM raeume_sperrzeiten WHERE "+
	  	  "raeume_id = "+raum.getId()+";"));
	}
//------------------------------------------------------------------------------------------------------
	protected LinkedList getDozenten() throws SQLException {
	  // Zur falschen Aufrufreihenfolge der get-Methoden siehe dort
	  if (aufrufStatus != 5)
	    throw new IllegalStateException("Falsche Aufrufreihenfolge der get-Methoden");
	  aufrufStatus++;
	  // Besides being returned, this list resolves dozenten_id in
	  // doVerknuepfeVeranstaltungenDozenten and getAufgaben.
	  dozentenListe = new LinkedList();
	  ResultSet set = getStatement().executeQuery("SELECT * FROM dozenten;");
	  Dozent dozent;
	  Statement sezondaryStatement = getStatement();
      while (set.next()) {
	    dozent = new Dozent();
	    try {
		  dozent.setId(set.getInt("id"));
		  dozent.setName(set.getString("nachname"));
		  dozent.setVorName(set.getString("vorname"));
		  dozent.setTitel(set.getString("titel"));
		  dozent.setKommentar(set.getString("kommentar"));
		  dozent.setWeitereDaten(set.getString("weiteredaten"));
		  dozent.setFakultaet(set.getString("fakultaet"));
		  // Loaded after setId, because getDozentSperrzeiten selects by dozent.getId().
		  dozent.setSperrZeiten(getDozentSperrZeiten(dozent));
		  // A Dozent is kept only when its semester_id matches a loaded Semester.
		  Semester semesterObjekt =
		    (Semester)getObjekt(set.getInt("semester_id"), semesterListe);
		  if (semesterObjekt != null) {
		  	dozent.setSemester(semesterObjekt);
		  	semesterObjekt.addDozent(dozent);
		  	dozentenListe.add(dozent);
		  }
	    }
	    catch (DatenBankAusnahme e) {}
	  }
	  // Dozent–Veranstaltung links can be joined only now, when both veranstaltungenListe and
	  // dozentenListe are filled.
	  doVerknuepfeVeranstaltungenDozenten();
	  return dozentenListe;
	}
//------------------------------------------------------------------------------------------------------
	protected void insertDozent(Dozent dozent) {
	  // Semester ID, or 0 when no Semester is set.
	  int semester = 0;
	  if (dozent.getSemester() != null) semester = dozent.getSemester().getId();
	  addSqlAbfrage(new DatenBankAbfrage(
		"INSERT INTO dozenten (semester_id, "+
	    "nachname, vorname, titel, kommentar, "+
	    "weiteredaten, fakultaet"+
	    ") VALUES ('"+semester+"', '"+maskiere(dozent.getName())+
	    "', '"+maskiere(dozent.getVorName())+"', '"+maskiere(dozent.getTitel())+"', '"+
	    maskiere(dozent.getKommentar())+"', '"+maskiere(dozent.getWeitereDaten())+"', '"+
	    maskiere(dozent.getFakultaet())+"');",
	    dozent));
	  // After the Dozent row come its Sperrzeiten and one link row per attached Veranstaltung, all
	  // built with the Dozent's ID.
	  Object[] sperrZeiten = dozent.getSperrZeiten();
	  for (int i = 0; i < sperrZeiten.length; i++) 
	    insertDozentSperrZeit(dozent, (Zeitslot)sperrZeiten[i]);
	  Object[] veranstaltungen = dozent.getVeranstaltungen();
	  for (int i = 0; i < veranstaltungen.length; i++)
	    insertVeranstaltungDozent((Veranstaltung)veranstaltungen[i], dozent);
	}
//------------------------------------------------------------------------------------------------------
	protected void updateDozent(Dozent dozent) {
	  // Unlike most other updates, a missing Semester is accepted here and stored as 0.
	  int semester = 0;
	  if (dozent.getSemester() != null) semester = dozent.getSemester().getId();
	  addSqlAbfrage(new DatenBankAbfrage(
		"UPDATE dozenten SET nachname = '"+
		maskiere(dozent.getName())+"', vorname = '"+
		maskiere(dozent.getVorName())+"', titel = '"+
		maskiere(dozent.getTitel())+"', kommentar = '"+
		maskiere(dozent.getKommentar())+"', weiteredaten = '"+
		maskiere(dozent.getWeitereDaten())+"', fakultaet = '"+
		maskiere(dozent.getFakultaet())+"', semester_id = '"+
		semester+"' WHERE id = "+
		dozent.getId()+";"));
	  // Sperrzeiten are replaced; the Veranstaltung links stay as they are, and
	  // updateVeranstaltung rewrites them from the other side.
	  deleteDozentSperrZeiten(dozent);
	  Object[] sperrZeiten = dozent.getSperrZeiten();
	  for (int i = 0; i < sperrZeiten.length; i++)
	    insertDozentSperrZeit(dozent, (Zeitslot)sperrZeiten[i]);
	}
//------------------------------------------------------------------------------------------------------
	protected void deleteDozent(Dozent dozent) {
		// Deleting a Dozent also removes its Sperrzeiten and every veranstaltungen_dozenten row
		// that names it.
		addSqlAbfrage(new DatenBankAbfrage(
		  "DELETE FROM dozenten WHERE id = "+
		  dozent.getId()+";"));
		deleteDozentSperrZeiten(dozent);
	    deleteVeranstaltungenDozent(dozent);
	}
//------------------------------------------------------------------------------------------------------
	protected Object[] getDozentSperrZeiten(Dozent dozent) throws SQLException {
	  // Same pattern as getRaumSperrZeiten, reading dozenten_sperrzeiten on a separate Statement
	  // and returning an empty array when there are no rows.
	  ResultSet set = getStatement().executeQuery(
	    "SELECT * FROM dozenten_sperrzeiten WHERE dozenten_id"+
	    " = "+dozent.getId()+";");
      Zeitslot zeitslot;
      LinkedList list = new LinkedList();
	  while (set.next()) {
	    zeitslot = new Zeitslot();
	    zeitslot.setWochentag(set.getInt("tag"));
	    zeitslot.setStunde(set.getInt("stunde"));
	    zeitslot.setMinuten(set.getInt("minute"));
	    zeitslot.setDauer(set.getInt("dauer"));
	    list.add(zeitslot);
	  }
	  return list.toArray();
	}
//------------------------------------------------------------------------------------------------------
	protected void insertDozentSperrZeit(Dozent dozent, Zeitslot zeitslot) {
		// No object is attached, so no ID is read back for the Sperrzeit row.
		addSqlAbfrage(new DatenBankAbfrage(
		  "INSERT INTO dozenten_sperrzeiten ( dozenten_id, "+
		  "tag, stunde, minute, dauer"+
		  " ) VALUES ( '"+dozent.getId()+"', '"+zeitslot.getWochentag()+"', '"+
		  zeitslot.getStunde()+"', '"+zeitslot.getMinuten()+"', '"+
		  zeitslot.getDauer()+"' );"));
	}
//------------------------------------------------------------------------------------------------------
	protected void deleteDozentSperrZeit(Dozent dozent, Zeitslot zeitslot) {
		// Matches all five columns, so identical duplicate rows are removed together.
		addSqlAbfrage(new DatenBankAbfrage(
		  "DELETE FROM dozenten_sperrzeiten WHERE "+
		  "dozenten_id = "+dozent.getId()+" AND "+
		  "tag = "+zeitslot.getWochentag()+" AND "+
		  "stunde = "+zeitslot.getStunde()+" AND "+
		  "minute = "+zeitslot.getMinuten()+" AND "+
		  "dauer = "+zeitslot.getDauer()+";"));
	}
//------------------------------------------------------------------------------------------------------
    protected void deleteDozentSperrZeiten(Dozent dozent) {
    	// Used by updateDozent before rewriting the slots and by deleteDozent.
    	addSqlAbfrage(new DatenBankAbfrage(
          "DELETE FROM dozenten_sperrzeiten WHERE "+
          "dozenten_id = "+dozent.getId()+";"));
  	}
//------------------------------------------------------------------------------------------------------
	protected void doVerknuepfeVeranstaltungenDozenten() throws SQLException {
	  // Reads the whole link table; a pair is joined on both sides only when both IDs resolve, so
	  // links to dropped or absent objects are ignored.
	  ResultSet set = getStatement().executeQuery(
	    "SELECT * FROM veranstaltungen_dozenten;");
      Veranstaltung veranstaltung;
      Dozent dozent;
	  while (set.next()) {
	    veranstaltung =
		  (Veranstaltung)getObjekt(set.getInt("veranstaltungen_id"),
		  veranstaltungenListe);
	    dozent =
		  (Dozent)getObjekt(set.getInt("dozenten_id"), dozentenListe);
		if (dozent != null && veranstaltung != null) {
		  dozent.addVeranstaltung(veranstaltung);
		  veranstaltung.addDozent(dozent);
		}
	  }
	}
//------------------------------------------------------------------------------------------------------
	protected void insertVeranstaltungDozent(Veranstaltung veranstaltung, Dozent dozent) {
  		// Writes one link row per pair; no ID is read back for it.
  		addSqlAbfrage(new DatenBankAbfrage(
  		  "INSERT INTO veranstaltungen_dozenten ( "+
  		  "veranstaltungen_id, "+
  		  "dozenten_id ) VALUES ( '"+veranstaltung.getId()+
		  "', '"+dozent.getId()+"' );"));
	}
//------------------------------------------------------------------------------------------------------
	protected void deleteVeranstaltungDozent(Veranstaltung veranstaltung, Dozent dozent) {
	    // Removes exactly the row or rows for this pair.
	    addSqlAbfrage(new DatenBankAbfrage(
	      "DELETE FROM veranstaltungen_dozenten WHERE "+
	      "veranstaltungen_id = "+veranstaltung.getId()+" AND "+
	      "dozenten_id = "+dozent.getId()+";"));
	}
//------------------------------------------------------------------------------------------------------
    protected void deleteVeranstaltungDozenten(Veranstaltung veranstaltung) {
          // Removes all links of one Veranstaltung; used by updateVeranstaltung before rewriting
          // them and by deleteVeranstaltung.
          addSqlAbfrage(new DatenBankAbfrage(
        	"DELETE FROM veranstaltungen_dozenten WHERE veranstaltungen_id"+
            " = "+veranstaltung.getId()+";"));
  	}
//------------------------------------------------------------------------------------------------------
    protected void deleteVeranstaltungenDozent(Dozent dozent) {
        // Removes all links of one Dozent; used by deleteDozent.
        addSqlAbfrage(new DatenBankAbfrage(
          "DELETE FROM veranstaltungen_dozenten WHERE dozenten_id"+
          " = "+dozent.getId()+";"));
    }
//------------------------------------------------------------------------------------------------------
	protected LinkedList getStudentenGruppen() throws SQLException {
	  // Zur falschen Aufrufreihenfolge der get-Methoden siehe dort
	  if (aufrufStatus != 6)
	    throw new IllegalStateException("Falsche Aufrufreihenfolge der get-Methoden");
	  aufrufStatus++;
	  // Besides being returned, this list resolves studentengruppen_id in
	  // doVerknuepfeReihenStudentenGruppen and getAufgaben.
	  studentenGruppenListe = new LinkedList();
	  ResultSet set = getStatement().executeQuery("SELECT * FROM studentengruppen;");
	  StudentenGruppe studentenGruppe;
	  while (set.next()) {
	    studentenGruppe = new StudentenGruppe();
	    try {
		  studentenGruppe.setId(set.getInt("id"));
		  studentenGruppe.setBezeichnung(set.getString("bezeichnung"));
		  studentenGruppe.setAnzahlStudenten(set.getInt("anzahl_studenten"));
		  studentenGruppe.setAbschluss(set.getString("abschluss"));
		  studentenGruppe.setGruppenSemester(set.getInt("gruppensemester"));
		  // Only 1 reads as true; unlike darfueberlappen, any other value, 2 included, reads as
		  // false.
		  if (set.getInt("historie") == 1)
		  	studentenGruppe.setHistorie(true);
		  else
		  	studentenGruppe.setHistorie(false);
		  studentenGruppe.setKommentar(set.getString("kommentar"));
		  // A group is kept only when its semester_id matches a loaded Semester.
		  Semester semesterObjekt =
		  	(Semester)getObjekt(set.getInt("semester_id"), semesterListe);
		  if (semesterObjekt != null) {
		  	studentenGruppe.setSemester(semesterObjekt);
		  	semesterObjekt.addStudentenGruppe(studentenGruppe);
		  	studentenGruppenListe.add(studentenGruppe);
		  }
	    }
	    catch (DatenBankAusnahme e) {}
	  }
	  // Reihe–group links need reihenListe and the just-filled studentenGruppenListe, so they are
	  // joined here, at the end.
	  doVerknuepfeReihenStudentenGruppen();
	  return studentenGruppenListe;
	}
//------------------------------------------------------------------------------------------------------
	protected void insertStudentenGruppe(StudentenGruppe studentenGruppe) {
	  int semester = 0;
	  if (studentenGruppe.getSemester() != null) semester = studentenGruppe.getSemester().getId();
	  // Stored as 1 or 0, which getStudentenGruppen reads back unchanged.
	  int historie = 0;
	  if (studentenGruppe.getHistorie()) historie = 1;
	  addSqlAbfrage(new DatenBankAbfrage(
	    "INSERT INTO studentengruppen (bezeichnung"+
	    ", anzahl_studenten, gruppensemester, historie, "+
	    "abschluss, kommentar, semester_id"+
	    ") VALUES ('"+maskiere(studentenGruppe.getBezeichnung())+"', '"+studentenGruppe.getAnzahlStudenten()+
	    "', '"+studentenGruppe.getGruppenSemester()+"', '"+historie+"', '"+
	    maskiere(studentenGruppe.getAbschluss())+"', '"+maskiere(studentenGruppe.getKommentar())+"', '"+semester+"');",
	    studentenGruppe));
	  // One reihen_studentengruppen row per attached Reihe follows, built with the group's ID.
	  Object[] reihen = studentenGruppe.getReihen();
	  for (int i = 0; i < reihen.length; i++)
	  	insertReiheStudentenGruppe((Reihe)reihen[i], studentenGruppe);
	}
//------------------------------------------------------------------------------------------------------
	protected void updateStudentenGruppe(StudentenGruppe studentenGruppe) {
	  int historie = 0;
	  if (studentenGruppe.getHistorie()) historie = 1;
	  // The Semester must be set; the Reihe links are not rewritten here, since updateReihe does
	  // that from the Reihe side.
	  addSqlAbfrage(new DatenBankAbfrage(
    	"UPDATE studentengruppen SET bezeichnung = '"+
    	maskiere(studentenGruppe.getBezeichnung())+"', anzahl_studenten = '"+
   		studentenGruppe.getAnzahlStudenten()+"', gruppensemester = '"+
    	studentenGruppe.getGruppenSemester()+"', historie = '"+
    	historie+"', abschluss = '"+
    	maskiere(studentenGruppe.getAbschluss())+"', kommentar = '"+
    	maskiere(studentenGruppe.getKommentar())+"', semester_id"+
    	" = '"+studentenGruppe.getSemester().getId()+"' WHERE "+
    	"id = "+studentenGruppe.getId()+";"));
	}
//------------------------------------------------------------------------------------------------------
	protected void deleteStudentenGruppe(StudentenGruppe studentenGruppe) {
		// Removes the group row and then every link row naming this group.
		addSqlAbfrage(new DatenBankAbfrage(
		  "DELETE FROM studentengruppen WHERE id = "+
		  studentenGruppe.getId()+";"));
	    deleteReihenStudentenGruppe(studentenGruppe);
	}
//------------------------------------------------------------------------------------------------------
	protected void doVerknuepfeReihenStudentenGruppen() throws SQLException {
	  // Reads the whole link table and joins a pair on both sides only when both the Reihe and the
	  // group resolve.
	  ResultSet set = getStatement().executeQuery(
	    "SELECT * FROM reihen_studentengruppen;");
      Reihe reihe;
      StudentenGruppe gruppe;
	  while (set.next()) {
	    reihe =
		  (Reihe)getObjekt(set.getInt("reihen_id"), reihenListe);
	    gruppe =
		  (StudentenGruppe)getObjekt(set.getInt("studentengruppen_id"),
		  studentenGruppenListe);
		if (reihe != null && gruppe != null) {
		  gruppe.addReihe(reihe);
		  reihe.addStudentenGruppe(gruppe);
		}
	  }
	}
//------------------------------------------------------------------------------------------------------
	protected void insertReiheStudentenGruppe(Reihe reihe, StudentenGruppe gruppe) {
	  // Writes one link row for the pair; no ID is read back.
	  addSqlAbfrage(new DatenBankAbfrage(
	    "INSERT INTO reihen_studentengruppen ( "+
		"reihen_id, "+
		"studentengruppen_id ) VALUES ( '"+reihe.getId()+
		"', '"+gruppe.getId()+"' );"));
	}
//------------------------------------------------------------------------------------------------------
	protected void deleteReiheStudentenGruppe(Reihe reihe, StudentenGruppe gruppe) {
	  // Removes the row or rows for exactly this pair.
	  addSqlAbfrage(new DatenBankAbfrage(
		"DELETE FROM reihen_studentengruppen WHERE reihen_id"+
		" = "+reihe.getId()+" AND studentengruppen_id = "+
		gruppe.getId()+";"));
	}
//------------------------------------------------------------------------------------------------------
	protected void deleteReiheStudentenGruppen(Reihe reihe) {
		// Removes all group links of one Reihe; used by updateReihe before rewriting them and by
		// deleteReihe.
		addSqlAbfrage(new DatenBankAbfrage(
		  "DELETE FROM reihen_studentengruppen WHERE reihen_id"+
		  " = "+reihe.getId()+";"));
	}
//------------------------------------------------------------------------------------------------------
	protected void deleteReihenStudentenGruppe(StudentenGruppe gruppe) {
		// Removes all Reihe links of one group; used by deleteStudentenGruppe.
		addSqlAbfrage(new DatenBankAbfrage(
		  "DELETE FROM reihen_studentengruppen WHERE "+
		  "studentengruppen_id = "+gruppe.getId()+";"));
	}
//------------------------------------------------------------------------------------------------------
	protected LinkedList getTermine() throws SQLException {
	  // Zur falschen Aufrufreihenfolge der get-Methoden siehe dort
	  if (aufrufStatus != 7)
	    throw new IllegalStateException("Falsche Aufrufreihenfolge der get-Methoden");
	  aufrufStatus++;
	  // Besides being returned, this list resolves termine_id1 and termine_id2 in getAufgaben.
	  terminListe = new LinkedList();
	  ResultSet set = getStatement().executeQuery("SELECT * FROM termine;");
	  Termin termin;
	  while (set.next()) {
	    termin = new Termin();
        // Created before the try, so the getZeitAnfang calls below always have a Zeitslot to fill.
        termin.setZeitAnfang(new Zeitslot());
	    try {
		  termin.setId(set.getInt("id"));
		  termin.getZeitAnfang().setKommentar(set.getString("kommentar"));
		  termin.getZeitAnfang().setWochentag(set.getInt("tag"));
		  termin.getZeitAnfang().setStunde(set.getInt("stunde"));
		  termin.getZeitAnfang().setMinuten(set.getInt("minute"));
		  termin.getZeitAnfang().setDauer(set.getInt("dauer"));
		  // A Termin needs its Veranstaltung, or the row is dropped. The room is optional: a
		  // raeume_id of 0 or an unknown ID leaves the Termin without a Raum, but it is still
		  // kept.
		  Veranstaltung veranstaltung =
		    (Veranstaltung)getObjekt(set.getInt("veranstaltungen_id"), veranstaltungenListe);
		  Raum raum =
		    (Raum)getObjekt(set.getInt("raeume_id"), raeumeListe);
		  if (veranstaltung != null) {
		    termin.setVeranstaltung(veranstaltung);
		    veranstaltung.addTermin(termin);
		    // Each loaded Termin counts as one distributed unit of its Veranstaltung, and nothing
		    // bounds the result: dauer 2 with three Termine gives nochZuVerteilen -1 and
		    // schonVerteilt 3.
		    veranstaltung.setNochZuVerteilen(
			  veranstaltung.getNochZuVerteilen()-1);
			veranstaltung.setSchonVerteilt(
			  veranstaltung.getSchonVerteilt()+1); 
		    if (raum != null) {
		      termin.setRaum(raum);
		      raum.addTermin(termin);
		    }
		    terminListe.add(termin);
		  }
	    }
	    catch (DatenBankAusnahme e) {}
	  }
	  return terminListe;
	}
//------------------------------------------------------------------------------------------------------
	protected void insertTermin(Termin termin) {
	  // 0 is stored for an unset room or Veranstaltung; getTermine later drops a Termin whose
	  // Veranstaltung it cannot find.
	  int raumId = 0;
	  if (termin.getRaum() != null) raumId = termin.getRaum().getId();
	  int veranstaltungId = 0;
	  if (termin.getVeranstaltung() != null) veranstaltungId = termin.getVeranstaltung().getId(); 
	  // The Termin is attached so its generated ID is written back.
	  addSqlAbfrage(new DatenBankAbfrage(
	    "INSERT INTO termine (kommentar, "+
        "tag, stunde, minute, dauer, raeume_id, "+
        "veranstaltungen_id) VALUES ('"+maskiere(termin.getZeitAnfang().getKommentar())+
        "', '"+termin.getZeitAnfang().getWochentag()+"', '"+termin.getZeitAnfang().getStunde()+
        "', '"+termin.getZeitAnfang().getMinuten()+"', '"+termin.getZeitAnfang().getDauer()+
        "', '"+raumId+"', '"+veranstaltungId+"');",
	    termin));
	}
//------------------------------------------------------------------------------------------------------
	protected void updateTermin(Termin termin) {
	  // Rewrites the slot fields and both references; the distribution counters on the
	  // Veranstaltung are not adjusted here.
	  int raumId = 0;
	  if (termin.getRaum() != null) raumId = termin.getRaum().getId();
	  int veranstaltungId = 0;
	  if (termin.getVeranstaltung() != null) veranstaltungId = termin.getVeranstaltung().getId(); 
	  addSqlAbfrage(new DatenBankAbfrage(
		"UPDATE termine SET kommentar = '"+
		maskiere(termin.getZeitAnfang().getKommentar())+"', tag = '"+
		termin.getZeitAnfang().getWochentag()+"', stunde = '"+
		termin.getZeitAnfang().getStunde()+"', minute = '"+
		termin.getZeitAnfang().getMinuten()+"', dauer = '"+
		termin.getZeitAnfang().getDauer()+"', raeume_id = '"+
		raumId+"', veranstaltungen_id = '"+
		veranstaltungId+"' WHERE "+
        "id = "+termin.getId()+";"));
	}
//------------------------------------------------------------------------------------------------------
	protected void deleteTermin(Termin termin) {
		addSqlAbfrage(new DatenBankAbfrage(
	    "DELETE FROM termine WHERE id = "+
	    termin.getId()+";"));
	}
//------------------------------------------------------------------------------------------------------
	protected LinkedList getAufgaben() throws SQLException {
	  // Zur falschen Aufrufreihenfolge der get-Methoden siehe dort
	  if (aufrufStatus != 8)
	    throw new IllegalStateException("Falsche Aufrufreihenfolge der get-Methoden");
	  aufrufStatus++;
	  aufgabenListe = new LinkedList();
	  ResultSet set = getStatement().executeQuery("SELECT * FROM aufgaben;");
	  Aufgabe aufgabe;
	  while (set.next()) {
	    try {
	      // Stays true for plain Aufgaben; for warnings it turns false as soon as a reference that
	      // the warning type needs fails to resolve.
	      boolean gueltig = true;
	      // Art values 2 to 12 pick the Warnung subclass and mirror the numbers insertAufgabe
	      // writes; any other value throws DatenBankAusnahme, which the final catch turns into
	      // skipping the row.
	      int art = set.getInt("art");
	      // Art 1 ist eine einfache Aufgabe, alle anderen Arten sind Warnungen
	      if (art != 1) {
		    switch (art) {
		      case 2:
		        aufgabe = new WarnungDozentenUeberschneidung(); break;
		  	  case 3:
		  	    aufgabe = new WarnungGruppenUeberschneidung(); break;
			  case 4:
				aufgabe = new WarnungKeinDozent(); break;
			  case 5:
				aufgabe = new WarnungKeineGruppe(); break;
			  case 6:
				aufgabe = new WarnungKeinRaum(); break;
			  case 7:
				aufgabe = new WarnungKeinStandort(); break;
			  case 8:
				aufgabe = new WarnungRaumUeberschneidung(); break;
			  case 9:
				aufgabe = new WarnungRaumZuKlein(); break;
			  case 10:
			    aufgabe = new WarnungZuvieleStundenVerteilt(); break;
			  case 11:
			    aufgabe = new WarnungDozentSperrzeit(); break;
			  case 12:
			    aufgabe = new WarnungRaumSperrzeit(); break;
			  default:
			    throw new DatenBankAusnahme();
			}
			// Every reference column is resolved and set on the warning even when its type does
			// not use it; a missing one invalidates the row only for the types checked. A Dozent
			// is required by WarnungDozentenUeberschneidung and WarnungDozentSperrzeit.
			DatenBankObjekt dozentObjekt = 
			  getObjekt(set.getInt("dozenten_id"), dozentenListe);
			((Warnung)aufgabe).setDozent((Dozent)dozentObjekt);
			if (dozentObjekt == null)
			  if ((aufgabe instanceof WarnungDozentenUeberschneidung) ||
				  (aufgabe instanceof WarnungDozentSperrzeit))
				gueltig = false; 
			// WarnungRaumUeberschneidung, WarnungRaumSperrzeit, WarnungRaumZuKlein and
			// WarnungKeinStandort require a Raum.
			DatenBankObjekt raumObjekt = 
			  getObjekt(set.getInt("raeume_id"), raeumeListe);
			((Warnung)aufgabe).setRaum((Raum)raumObjekt);
			if (raumObjekt == null)
			  if ((aufgabe instanceof WarnungRaumUeberschneidung) ||
				  (aufgabe instanceof WarnungRaumSperrzeit) ||
				  (aufgabe instanceof WarnungRaumZuKlein) ||
				  (aufgabe instanceof WarnungKeinStandort))
				gueltig = false;
			// Only WarnungKeineGruppe requires a Reihe.
			DatenBankObjekt reiheObjekt =
				getObjekt(set.getInt("reihen_id"), reihenListe);
			((Warnung)aufgabe).setReihe((Reihe)reiheObjekt);
			if (reiheObjekt == null)
			  if (aufgabe instanceof WarnungKeineGruppe)
			    gueltig = false;
			// Only WarnungGruppenUeberschneidung requires a StudentenGruppe.
			DatenBankObjekt gruppenObjekt = 
			  getObjekt(set.getInt("studentengruppen_id"), studentenGruppenListe);
			((Warnung)aufgabe).setStudentenGruppe((StudentenGruppe)gruppenObjekt);
			if (gruppenObjekt == null)
			  if (aufgabe instanceof WarnungGruppenUeberschneidung)
			    gueltig = false;
			// termine_id1 is required by seven types: the three Ueberschneidung warnings,
			// WarnungRaumZuKlein, both Sperrzeit warnings and WarnungKeinRaum.
			DatenBankObjekt termin1Objekt = 
			  getObjekt(set.getInt("termine_id1"), terminListe);
			((Warnung)aufgabe).setTermin1((Termin)termin1Objekt);
			if (termin1Objekt == null)
			  if ((aufgabe instanceof WarnungGruppenUeberschneidung) ||
				  (aufgabe instanceof WarnungDozentenUeberschneidung) ||
				  (aufgabe instanceof WarnungRaumUeberschneidung) ||
				  (aufgabe instanceof WarnungRaumZuKlein) ||
				  (aufgabe instanceof WarnungRaumSperrzeit) ||
				  (aufgabe instanceof WarnungDozentSperrzeit) ||
				  (aufgabe instanceof WarnungKeinRaum))
				gueltig = false; 
			// termine_id2 is required only by the three Ueberschneidung warnings, which relate two
			// Termine.
			DatenBankObjekt termin2Objekt = 
			  getObjekt(set.getInt("termine_id2"), terminListe);
			((Warnung)aufgabe).setTermin2((Termin)termin2Objekt);
			if (termin2Objekt == null)
			  if ((aufgabe instanceof WarnungGruppenUeberschneidung) ||
				  (aufgabe instanceof WarnungDozentenUeberschneidung) ||
				  (aufgabe instanceof WarnungRaumUeberschneidung))
				gueltig = false; 
			// WarnungZuvieleStundenVerteilt and WarnungKeinDozent require a Veranstaltung; an art
			// 4 row whose veranstaltungen_id points to a dropped Veranstaltung ends with gueltig
			// false.
			DatenBankObjekt veranstaltungObjekt = 
			  getObjekt(set.getInt("veranstaltungen_id"), veranstaltungenListe);
			((Warnung)aufgabe).setVeranstaltung((Veranstaltung)veranstaltungObjekt);
			if (veranstaltungObjekt == null)
			if ((aufgabe instanceof WarnungZuvieleStundenVerteilt) ||
			(aufgabe instanceof WarnungKeinDozent))
			gueltig = false; 
	      }
	      else aufgabe = new Aufgabe();
			// These fields apply to plain Aufgaben and warnings alike.
			aufgabe.setId(set.getInt("id"));
			aufgabe.setBeschreibung(set.getString("beschreibung"));
		    // Only the stored value 1 means done.
		    aufgabe.setErledigt(set.getInt("erledigt") == 1);
		    DatenBankObjekt semesterObjekt =
			  getObjekt(set.getInt("semester_id"), semesterListe);
		    // Kept only with a loaded Semester and, for warnings, all required references; any
		    // other row is left out without an error.
		    if ((semesterObjekt != null) && gueltig) {
		  	  aufgabe.setSemester((Semester)semesterObjekt);
		  	  ((Semester)semesterObjekt).addAufgabe(aufgabe);
		  	  aufgabenListe.add(aufgabe);
		    }
	      }
	      catch (DatenBankAusnahme e) {}
	    }
	  return aufgabenListe;
	}
//------------------------------------------------------------------------------------------------------
	protected void insertAufgabe(Aufgabe aufgabe) {
	  // Art 1 marks a plain Aufgabe; warnings overwrite it below.
	  int art = 1;
	  int veranstaltungId = 0;
	  int terminId1 = 0;
	  int terminId2 = 0;
	  int raumId = 0;
	  int gruppenId = 0;
	  int reiheId = 0;
	  int dozentId = 0;
	  int semesterId = 0;
	  // erledigt starts at 1 and becomes 0 only when a Semester is set and the Aufgabe is open, so
	  // an Aufgabe without Semester is written with semester_id 0 and erledigt 1, and getAufgaben
	  // does not read it back.
	  int erledigt = 1;
	  if (aufgabe.getSemester() != null) {
	  	semesterId = aufgabe.getSemester().getId();
	  	if (!aufgabe.getErledigt()) erledigt = 0;
	  }
	  // All reference IDs start at 0 and are filled only for the references the warning has.
	  if (aufgabe instanceof Warnung) {
	    Warnung warnung = (Warnung)aufgabe;
	    if (warnung.getDozent() != null) dozentId = warnung.getDozent().getId();
	    if (warnung.getRaum() != null) raumId = warnung.getRaum().getId();
	    if (warnung.getReihe() != null) reiheId = warnung.getReihe().getId();
	    if (warnung.getStudentenGruppe() != null) gruppenId = warnung.getStudentenGruppe().getId();
	    if (warnung.getTermin1() != null) terminId1 = warnung.getTermin1().getId();
	    if (warnung.getTermin2() != null) terminId2 = warnung.getTermin2().getId();
	    if (warnung.getVeranstaltung() != null) veranstaltungId = warnung.getVeranstaltung().getId();
	    // These numbers must match the switch in getAufgaben; any Warnung subclass not tested
	    // here, WarnungZuvieleStundenVerteilt among them, is written as 10.
	    if (warnung instanceof WarnungDozentenUeberschneidung)
	      art = 2;
	    else if (warnung instanceof WarnungGruppenUeberschneidung)
	      art = 3;
	    else if (warnung instanceof WarnungKeinDozent)
	      art = 4;
	    else if (warnung instanceof WarnungKeineGruppe)
	      art = 5;
	    else if (warnung instanceof WarnungKeinRaum)
	      art = 6;
	    else if (warnung instanceof WarnungKeinStandort)
	      art = 7;
	    else if (warnung instanceof WarnungRaumUeberschneidung)
	      art = 8;
	    else if (warnung instanceof WarnungRaumZuKlein)
	      art = 9;
	    else if (warnung instanceof WarnungDozentSperrzeit)
	      art = 11;
	    else if (warnung instanceof WarnungRaumSperrzeit)
	      art = 12;
	    else
	      art = 10;
	    // The warning object is attached so doSqlAbfrage sets its generated ID.
	    addSqlAbfrage(new DatenBankAbfrage(
	      "INSERT INTO aufgaben ("+
		  "semester_id, art, beschreibung, "+
		  "erledigt, "+
		  "dozenten_id, raeume_id, reihen_id, "+
		  "studentengruppen_id, termine_id1, termine_id2, "+
		  "veranstaltungen_id) VALUES ('"+
		  semesterId+"', '"+art+"', '"+maskiere(warnung.getBeschreibung())+
		  "', '"+erledigt+"', '"+
		  dozentId+"', '"+raumId+"', '"+reiheId+"', '"+
		  gruppenId+"', '"+terminId1+"', '"+terminId2+
		  "', '"+veranstaltungId+"');",
		  warnung));
	  }
	  else
	    addSqlAbfrage(new DatenBankAbfrage(
		  "INSERT INTO aufgaben ("+
		  "semester_id, art, beschreibung, "+
		  "erledigt) VALUES ('"+
		  semesterId+"', '"+art+"', '"+maskiere(aufgabe.getBeschreibung())+
		  "', '"+erledigt+"');",
		  aufgabe));
	}
//------------------------------------------------------------------------------------------------------
	protected void updateAufgabe(Aufgabe aufgabe) {
	  // Only description, done flag and Semester are updated; art and the warning references keep
	  // their inserted values. The Semester must be set, since its ID is read without a check.
	  int erledigt = 1;
	  if (!aufgabe.getErledigt()) erledigt = 0;
	  addSqlAbfrage(new DatenBankAbfrage(
		"UPDATE aufgaben SET beschreibung = '"+
		maskiere(aufgabe.getBeschreibung())+"', erledigt"+
		" = '"+erledigt+"', semester_id"+
		" = '"+aufgabe.getSemester().getId()+"' WHERE "+
		"id = "+aufgabe.getId()+";"));
	}
//------------------------------------------------------------------------------------------------------
	protected void deleteAufgabe(Aufgabe aufgabe) {
		// Removes only the aufgaben row with this ID.
		addSqlAbfrage(new DatenBankAbfrage(
		  "DELETE FROM aufgaben WHERE id = "+
		  aufgabe.getId()+";"));
	}
//------------------------------------------------------------------------------------------------------
}
