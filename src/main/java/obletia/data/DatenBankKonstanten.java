package obletia.data;

/**
 * Diese Klasse beinhaltet alle zentralen Konstanten und Festwerte der Datenbank.
 */
public class DatenBankKonstanten {

    // Allgemeine Konstanten
    // Diese gelten für mehrere Tabellen

    /**
     * Typ für die Datenbanken.
     */
    private static final String TYP_DATEN_BANK = "ENGINE=MyISAM";

    /**
     * Boolean wird einfach über ein primitives TINYINT mit Dimension 1 beschrieben.
     */
    private static final String TYP_BOOLEAN = "tinyint(1) unsigned";

    /**
     * String; die Länge wird beim jeweiligen Feld angegeben.
     */
    private static final String TYP_STRING = "varchar";

    /**
     * Text mit maximal 2^16-1 Zeichen
     */
    private static final String TYP_TEXT = "text";

    /**
     * Maximale Kommentarfeldgröße
     */
    private static final int MAX_TYP_TEXT = 65535;

    /**
     * Schlüssel in MySQL können auch manchmal vom Typ "auto_increment" sein.
     */
    private static final String ID_DEFAULT = "auto_increment";

    /**
     * Schlüssel werden auf einen unsigned MEDIUMINT abgebildet
     */
    private static final String ID_TYP = "mediumint(8) unsigned";

    /**
     * Größter möglicher Schlüsselwert (2^24-1).
     */
    protected static final int ID_MAX = 16777215;

    /**
     * Schlüsselwert eines noch nicht gespeicherten Objektes.
     */
    protected static final int ID_NULL = 0;

    /**
     * Schlüssel haben immer den Namen "id".
     */
    private static final String ID_FELD = "id";

    /**
     * Maximale Größe eines Standardkommentarfeldes.
     */
    public static final int MAX_FELD_KOMMENTAR = 65535;

    // (timeslot)

    /**
     * Prefix für den Namen der Tabelle "Timeslot" ("Sperrzeiten").
     */
    private static final String TABELLE_SPERRZEITEN = "sperrzeiten";

    /**
     * Name des Feldes für den Wochentag.
     */
    private static final String ZEITSLOT_WOCHENTAG = "tag";

    /**
     * Name des Feldes für die Stunde.
     */
    private static final String ZEITSLOT_STUNDE = "stunde";

    /**
     * Name des Feldes für die Minute.
     */
    private static final String ZEITSLOT_MINUTEN = "minute";

    /**
     * Name des Feldes für die Dauer.
     */
    private static final String ZEITSLOT_DAUER = "dauer";

    // (Semester)

    /**
     * Name der Tabelle
     */
    protected static final String TABELLE_SEMESTER = "semester";

    /**
     * Name des Feldes mit der Bezeichnung ("WS 03/04")
     */
    protected static final String TABELLE_SEMESTER_FELD_BEZEICHNUNG = "bezeichnung";

    /**
     * Schlüssel
     */
    protected static final String TABELLE_SEMESTER_FELD_ID = "id";

    /**
     * Maximale Feldgröße
     */
    public static final int MAX_TABELLE_SEMESTER_FELD_BEZEICHNUNG = 255;

    // (Reihen)

    /**
     * Name der Tabelle
     */
    protected static final String TABELLE_REIHEN = "reihen";

    /**
     * Schlüssel
     */
    protected static final String TABELLE_REIHEN_FELD_ID = "id";

    /**
     * Bezeichnung (z.B. "Informatik1").
     */
    protected static final String TABELLE_REIHEN_FELD_BEZEICHNUNG = "bezeichnung";

    /**
     * Maximale Feldgröße
     */
    public static final int MAX_TABELLE_REIHEN_FELD_BEZEICHNUNG = 255;

    /**
     * Bezug zum Semester, zu dem die Reihe gehört.
     */
    protected static final String TABELLE_REIHEN_FELD_SEMESTER = "semester_id";

    // (Veranstaltungen)

    /**
     * Name der Tabelle
     */
    protected static final String TABELLE_VERANSTALTUNGEN = "veranstaltungen";

    /**
     * Schlüssel
     */
    protected static final String TABELLE_VERANSTALTUNGEN_FELD_ID = "id";

    /**
     * Name der Veranstaltung
     */
    protected static final String TABELLE_VERANSTALTUNGEN_FELD_BEZEICHNUNG =
            "bezeichnung";

    /**
     * Maximale Feldgröße
     */
    public static final int MAX_TABELLE_VERANSTALTUNGEN_FELD_BEZEICHNUNG = 255;

    /**
     * Anzahl der Teilnehmer.
     */
    protected static final String TABELLE_VERANSTALTUNGEN_FELD_ANZAHL_TEILNEHMER =
            "anzahl_teilnehmer";

    /**
     * Maximale Feldgröße
     */
    public static final int MAX_TABELLE_VERANSTALTUNGEN_FELD_ANZAHL_TEILNEHMER = 65535;

    /**
     * Dauer. d.h. Anzahl der Semesterwochenstunden (SWS)
     */
    protected static final String TABELLE_VERANSTALTUNGEN_FELD_DAUER = "dauer";

    /**
     * Maximale Feldgröße
     */
    public static final int MAX_TABELLE_VERANSTALTUNGEN_FELD_DAUER = 255;

    /**
     * Noch zu verteilende Stunden.
     */
    protected static final String TABELLE_VERANSTALTUNGEN_FELD_NOCH_ZU_VERTEILEN =
            "noch_zu_verteilen";

    /**
     * Maximale Feldgröße
     */
    public static final int MAX_TABELLE_VERANSTALTUNGEN_FELD_NOCH_ZU_VERTEILEN = 255;

    /**
     * Schon verteilte Stunden.
     */
    protected static final String TABELLE_VERANSTALTUNGEN_FELD_SCHON_VERTEILT =
            "schon_verteilt";

    /**
     * Maximale Feldgröße
     */
    public static final int MAX_TABELLE_VERANSTALTUNGEN_FELD_SCHON_VERTEILT = 255;

    /**
     * Gibt an, ob die Veranstaltung parallel (zu anderen Veranstaltungen) gehalten
     * werden darf.
     */
    protected static final String TABELLE_VERANSTALTUNGEN_FELD_DARF_UEBERLAPPEN =
            "darfueberlappen";

    /**
     * Maximale Feldgröße
     */
    public static final int MAX_TABELLE_VERANSTALTUNGEN_FELD_DARF_UEBERLAPPEN = 1;

    /**
     * Das Kürzel der Veranstaltung, z.B. "IN1".
     */
    protected static final String TABELLE_VERANSTALTUNGEN_FELD_KUERZEL = "kuerzel";

    /**
     * Maximale Feldgröße
     */
    public static final int MAX_TABELLE_VERANSTALTUNGEN_FELD_KUERZEL = 255;

    /**
     * Typ der Veranstaltung.
     */
    protected static final String TABELLE_VERANSTALTUNGEN_FELD_VERANSTALTUNGS_TYP =
            "veranstaltungstyp";

    /**
     * Maximale Feldgröße
     */
    public static final int MAX_TABELLE_VERANSTALTUNGEN_FELD_VERANSTALTUNGS_TYP = 255;

    /**
     * Bezug auf die Reihe, zu der die Veranstaltung gehört.
     */
    protected static final String TABELLE_VERANSTALTUNGEN_FELD_REIHE = "reihen_id";

    // (Standorte)

    /**
     * Name der Tabelle
     */
    protected static final String TABELLE_STANDORTE = "standorte";

    /**
     * Schlüssel
     */
    protected static final String TABELLE_STANDORTE_FELD_ID = "id";

    /**
     * Bezeichnung des Standortes. z.B. "Innenstadt"
     */
    protected static final String TABELLE_STANDORTE_FELD_BEZEICHNUNG = "bezeichnung";

    /**
     * Maximale Feldgröße
     */
    public static final int MAX_TABELLE_STANDORTE_FELD_BEZEICHNUNG = 255;

    /**
     * Beschreibung des Standortes.
     * Das ist schon was anderes als die Bezeichnung!
     */
    protected static final String TABELLE_STANDORTE_FELD_BESCHREIBUNG = "beschreibung";

    /**
     * Maximale Feldgröße
     */
    public static final int MAX_TABELLE_STANDORTE_FELD_BESCHREIBUNG = 255;

    /**
     * Adresse des Standortes.
     */
    protected static final String TABELLE_STANDORTE_FELD_ADRESSE = "adresse";

    /**
     * Maximale Feldgröße
     */
    public static final int MAX_TABELLE_STANDORTE_FELD_ADRESSE = 255;

    /**
     * Bezug zum Semester, zu dem der Standort gehört.
     */
    protected static final String TABELLE_STANDORTE_FELD_SEMESTER = "semester_id";

    // (Räume)

    /**
     * Name der Tabelle
     */
    protected static final String TABELLE_RAEUME = "raeume";

    /**
     * Schlüssel
     */
    protected static final String TABELLE_RAEUME_FELD_ID = "id";

    /**
     * Name des Raumes (z.B. 1081).
     */
    protected static final String TABELLE_RAEUME_FELD_BEZEICHNUNG = "bezeichnung";

    /**
     * Maximale Feldgröße
     */
    public static final int MAX_TABELLE_RAEUME_FELD_BEZEICHNUNG = 255;

    /**
     * Kapazität in Personen
     */
    protected static final String TABELLE_RAEUME_FELD_KAPAZITAET = "kapazitaet";

    /**
     * Maximale Feldgröße
     */
    public static final int MAX_TABELLE_RAEUME_FELD_KAPAZITAET = 65535;

    /**
     * Kommentar zum Raum.
     */
    protected static final String TABELLE_RAEUME_FELD_KOMMENTAR = "kommentar";

    /**
     * Maximale Feldgröße. So viele Zeichen sind im MySQL möglich.
     */
    public static final int MAX_TABELLE_RAEUME_FELD_KOMMENTAR = 65535;

    /**
     * Der Raumtyp, z.B. großer Raum oder Seminarraum.
     */
    protected static final String TABELLE_RAEUME_FELD_RAUM_TYP = "raumtyp";

    /**
     * Maximale Feldgröße
     */
    public static final int MAX_TABELLE_RAEUME_FELD_RAUM_TYP = 255;

    /**
     * Bezug zum Standort, zu dem der Raum gehört.
     */
    protected static final String TABELLE_RAEUME_FELD_STANDORT = "standorte_id";

    /**
     * Timeslots für Räume
     */
    protected static final String TABELLE_RAEUME_SPERRZEITEN = "raeume_sperrzeiten";

    /**
     * Name des Feldes für den Wochentag.
     */
    protected static final String TABELLE_RAEUME_SPERRZEITEN_FELD_WOCHENTAG = "tag";

    /**
     * Name des Feldes für die Stunde.
     */
    protected static final String TABELLE_RAEUME_SPERRZEITEN_FELD_STUNDE = "stunde";

    /**
     * Name des Feldes für die Minute.
     */
    protected static final String TABELLE_RAEUME_SPERRZEITEN_FELD_MINUTEN = "minute";

    /**
     * Name des Feldes für die Dauer.
     */
    protected static final String TABELLE_RAEUME_SPERRZEITEN_FELD_DAUER = "dauer";

    /**
     * Bezug zum Raum.
     */
    protected static final String TABELLE_RAEUME_SPERRZEITEN_FELD_RAUM = "raeume_id";

    // (Dozenten)

    /**
     * Name der Tabelle
     */
    protected static final String TABELLE_DOZENTEN = "dozenten";

    /**
     * Schlüssel
     */
    protected static final String TABELLE_DOZENTEN_FELD_ID = "id";

    /**
     * Name
     */
    protected static final String TABELLE_DOZENTEN_FELD_NAME = "nachname";

    /**
     * Maximale Feldgröße
     */
    public static final int MAX_TABELLE_DOZENTEN_FELD_NAME = 255;

    /**
     * Vorname
     */
    protected static final String TABELLE_DOZENTEN_FELD_VOR_NAME =
            "vorname";

    /**
     * Maximale Feldgröße
     */
    public static final int MAX_TABELLE_DOZENTEN_FELD_VOR_NAME = 255;

    /**
     * Akademischer Grad, als Text (z.B. "Professor Dr.").
     */
    protected static final String TABELLE_DOZENTEN_FELD_TITEL = "titel";

    /**
     * Maximale Feldgröße
     */
    public static final int MAX_TABELLE_DOZENTEN_FELD_TITEL = 255;

    /**
     * Die Fakultät des Dozenten.
     */
    protected static final String TABELLE_DOZENTEN_FELD_FAKULTAET =
            "fakultaet";

    /**
     * Maximale Feldgröße
     */
    public static final int MAX_TABELLE_DOZENTEN_FELD_FAKULTAET = 255;

    /**
     * Persönlicher Kommentar zum Dozenten.
     */
    protected static final String TABELLE_DOZENTEN_FELD_KOMMENTAR =
            "kommentar";

    /**
     * Maximale Feldgröße. So viele Zeichen sind im MySQL möglich.
     */
    public static final int MAX_TABELLE_DOZENTEN_FELD_KOMMENTAR = 65535;

    /**
     * Weitere Daten
     */
    protected static final String TABELLE_DOZENTEN_FELD_WEITERE_DATEN =
            "weiteredaten";

    /**
     * Maximale Feldgröße
     */
    public static final int MAX_TABELLE_DOZENTEN_FELD_WEITERE_DATEN = 255;

    /**
     * Bezug zum Semester, zu dem der Dozent gehört.
     */
    protected static final String TABELLE_DOZENTEN_FELD_SEMESTER = "semester_id";

    // (Sperrzeiten für Dozenten)

    /**
     * Diese Tabelle enthält die Sperrzeiten der Dozenten.
     */
    protected static final String TABELLE_DOZENTEN_SPERRZEITEN = "dozenten_sperrzeiten";

    /**
     * Name des Feldes für den Wochentag.
     */
    protected static final String TABELLE_DOZENTEN_SPERRZEITEN_FELD_WOCHENTAG = "tag";

    /**
     * Name des Feldes für die Stunde.
     */
    protected static final String TABELLE_DOZENTEN_SPERRZEITEN_FELD_STUNDE = "stunde";

    /**
     * Name des Feldes für die Minute.
     */
    protected static final String TABELLE_DOZENTEN_SPERRZEITEN_FELD_MINUTEN = "minute";

    /**
     * Name des Feldes für die Dauer.
     */
    protected static final String TABELLE_DOZENTEN_SPERRZEITEN_FELD_DAUER = "dauer";

    /**
     * Bezug zum Dozenten.
     */
    protected static final String TABELLE_DOZENTEN_SPERRZEITEN_FELD_DOZENT = "dozenten_id";

    // (Verbindung Dozenten-Veranstaltung)

    /**
     * Verbindungstabelle zwischen der Tabelle Veranstaltungen und den Dozenten.
     */
    protected static final String TABELLE_VERANSTALTUNGEN_DOZENTEN = "veranstaltungen_dozenten";

    /**
     * Bezug zur Veranstaltung.
     */
    protected static final String TABELLE_VERANSTALTUNGEN_DOZENTEN_FELD_VERANSTALTUNG =
            "veranstaltungen_id";

    /**
     * Bezug zum Dozenten.
     */
    protected static final String TABELLE_VERANSTALTUNGEN_DOZENTEN_FELD_DOZENT =
            "dozenten_id";

    // (Studentengruppen)

    /**
     * Name der Tabelle
     */
    protected static final String TABELLE_STUDENTEN_GRUPPEN = "studentengruppen";

    /**
     * Schlüssel.
     */
    protected static final String TABELLE_STUDENTEN_GRUPPEN_FELD_ID = "id";

    /**
     * Bezeichnung der Gruppe (z.B. Informatik1).
     */
    protected static final String TABELLE_STUDENTEN_GRUPPEN_FELD_BEZEICHNUNG =
            "bezeichnung";

    /**
     * maximale Feldgröße
     */
    public static final int MAX_TABELLE_STUDENTEN_GRUPPEN_FELD_BEZEICHNUNG = 255;

    /**
     * Anzahl der Studenten in der Gruppe
     */
    protected static final String TABELLE_STUDENTEN_GRUPPEN_FELD_ANZAHL_STUDENTEN =
            "anzahl_studenten";

    /**
     * maximale Feldgröße
     */
    public static final int MAX_TABELLE_STUDENTEN_GRUPPEN_FELD_ANZAHL_STUDENTEN = 65535;

    /**
     * Semester der Gruppe.
     */
    protected static final String TABELLE_STUDENTEN_GRUPPEN_FELD_GRUPPEN_SEMESTER =
            "gruppensemester";

    /**
     * maximale Feldgröße
     */
    public static final int MAX_TABELLE_STUDENTEN_GRUPPEN_FELD_GRUPPEN_SEMESTER = 255;

    /**
     * Historie-Kennzeichen der Gruppe.
     */
    protected static final String TABELLE_STUDENTEN_GRUPPEN_FELD_HISTORIE =
            "historie";

    /**
     * Angabe was der Abschluss dieser Gruppe ist.
     */
    protected static final String TABELLE_STUDENTEN_GRUPPEN_FELD_ABSCHLUSS =
            "abschluss";

    /**
     * maximale Feldgröße
     */
    public static final int MAX_TABELLE_STUDENTEN_GRUPPEN_FELD_ABSCHLUSS = 255;

    /**
     * ein privater Kommentar
     */
    protected static final String TABELLE_STUDENTEN_GRUPPEN_FELD_KOMMENTAR =
            "kommentar";

    /**
     * maximale Feldgröße
     */
    public static final int MAX_TABELLE_STUDENTEN_GRUPPEN_FELD_KOMMENTAR = 65535;

    /**
     * Bezug zum Semester, zu dem die Studentengruppe gehört.
     */
    protected static final String TABELLE_STUDENTEN_GRUPPEN_FELD_SEMESTER =
            "semester_id";

    // (Verbindung Studentengruppen-Reihen)

    /**
     * Verbindungstabelle zwischen der Tabelle Studentengruppen und den Reihen.
     * Studentengruppen können einer oder mehrerer Reihen angehören.
     */
    protected static final String TABELLE_REIHEN_STUDENTEN_GRUPPEN =
            "reihen_studentengruppen";

    /**
     * Bezug zur Reihe.
     */
    protected static final String TABELLE_REIHEN_STUDENTEN_GRUPPEN_FELD_REIHE =
            "reihen_id";

    /**
     * Bezug zur Studentengruppe.
     */
    protected static final String TABELLE_REIHEN_STUDENTEN_GRUPPEN_FELD_STUDENTEN_GRUPPE =
            "studentengruppen_id";

    // (Termine)

    /**
     * Name der Tabelle
     */
    protected static final String TABELLE_TERMINE = "termine";

    /**
     * Schlüssel
     */
    protected static final String TABELLE_TERMINE_FELD_ID = "id";

    /**
     * Kommentar für den Termin.
     */
    protected static final String TABELLE_TERMINE_FELD_KOMMENTAR = "kommentar";

    /**
     * maximale Feldgröße
     */
    public static final int MAX_TABELLE_TERMINE_FELD_KOMMENTAR = 65535;

    /**
     * Kennzeichen, ob der Termin ein historischer Termin ist.
     */
    protected static final String TABELLE_TERMINE_FELD_HISTORIE = "historie";

    /**
     * Name des Feldes für den Wochentag.
     */
    protected static final String TABELLE_TERMINE_FELD_WOCHENTAG = "tag";

    /**
     * Name des Feldes für die Stunde.
     */
    protected static final String TABELLE_TERMINE_FELD_STUNDE = "stunde";

    /**
     * Name des Feldes für die Minute.
     */
    protected static final String TABELLE_TERMINE_FELD_MINUTEN = "minute";

    /**
     * Name des Feldes für die Dauer.
     */
    protected static final String TABELLE_TERMINE_FELD_DAUER = "dauer";

    /**
     * Bezug zum Raum.
     */
    protected static final String TABELLE_TERMINE_FELD_RAUM = "raeume_id";

    /**
     * Bezug zu einer Veranstaltung.
     */
    protected static final String TABELLE_TERMINE_FELD_VERANSTALTUNG =
            "veranstaltungen_id";

    // (Aufgaben zur Verbesserung)

    /**
     * Name der Tabelle
     */
    protected static final String TABELLE_AUFGABEN = "aufgaben";

    /**
     * Schlüssel
     */
    protected static final String TABELLE_AUFGABEN_FELD_ID = "id";

    /**
     * Hier stehen Kommentare wie "Raum X fehlt" oder "Veranstaltung Y verschieben".
     */
    protected static final String TABELLE_AUFGABEN_FELD_BESCHREIBUNG =
            "beschreibung";

    /**
     * maximale Feldgröße
     */
    public static final int MAX_TABELLE_AUFGABEN_FELD_BESCHREIBUNG = 255;

    /**
     * Eine erledigte Aufgabe kann mit dieser Eigenschaft markiert werden.
     */
    protected static final String TABELLE_AUFGABEN_FELD_ERLEDIGT =
            "erledigt";

    /**
     * maximale Feldgröße
     */
    public static final int MAX_TABELLE_AUFGABEN_FELD_ERLEDIGT = 255;

    /**
     * Hier wird die Art dieser Aufgabe bzw. Warnung gesichert.
     * Die einzelnen Arten befinden sich nach diesem Block von Definitionen.
     */
    protected static final String TABELLE_AUFGABEN_FELD_ART = "art";

    /**
     * maximale Feldgröße
     */
    protected static final int MAX_TABELLE_AUFGABEN_FELD_ART = 255;

    /**
     * Bezug zum Dozenten.
     */
    protected static final String TABELLE_AUFGABEN_FELD_DOZENT = "dozenten_id";

    /**
     * Bezug zum Raum.
     */
    protected static final String TABELLE_AUFGABEN_FELD_RAUM = "raeume_id";

    /**
     * Bezug zur Reihe.
     */
    protected static final String TABELLE_AUFGABEN_FELD_REIHE = "reihen_id";

    /**
     * Bezug zur Studentengruppe.
     */
    protected static final String TABELLE_AUFGABEN_FELD_STUDENTEN_GRUPPE =
            "studentengruppen_id";

    /**
     * Bezug zum ersten Termin.
     */
    protected static final String TABELLE_AUFGABEN_FELD_TERMIN1 = "termine_id1";

    /**
     * Bezug zum zweiten Termin.
     */
    protected static final String TABELLE_AUFGABEN_FELD_TERMIN2 = "termine_id2";

    /**
     * Bezug zur Veranstaltung.
     */
    protected static final String TABELLE_AUFGABEN_FELD_VERANSTALTUNG =
            "veranstaltungen_id";

    /**
     * Bezug zum Semester.
     */
    protected static final String TABELLE_AUFGABEN_FELD_SEMESTER =
            "semester_id";

    /**
     * Allgemeine Aufgabe
     */
    protected static final int ART_AUFGABE = 1;

    /**
     * Dozentenüberschneidung
     */
    protected static final int ART_WARNUNG_DOZENTEN_UEBERSCHNEIDUNG = 2;

    /**
     * Gruppenüberschneidung
     */
    protected static final int ART_WARNUNG_GRUPPEN_UEBERSCHNEIDUNG = 3;

    /**
     * Kein Dozent zugeordnet
     */
    protected static final int ART_WARNUNG_KEIN_DOZENT = 4;

    /**
     * keine Gruppe zugeordnet
     */
    protected static final int ART_WARNUNG_KEINE_GRUPPE = 5;

    /**
     * Kein Raum zugeordnet
     */
    protected static final int ART_WARNUNG_KEIN_RAUM = 6;

    /**
     * Kein Standort zugeordnet
     */
    protected static final int ART_WARNUNG_KEIN_STANDORT = 7;

    /**
     * Raumüberschneidung
     */
    protected static final int ART_WARNUNG_RAUM_UEBERSCHNEIDUNG = 8;

    /**
     * Der Raum ist zu klein für die Veranstaltung
     */
    protected static final int ART_WARNUNG_RAUM_ZU_KLEIN = 9;

    /**
     * Es wurden zu viele Stunden verteilt
     */
    protected static final int ART_WARNUNG_ZUVIELE_STUNDEN_VERTEILT = 10;

    /**
     * Ein Dozent ist zu einer Sperrzeit eingeplant worden
     */
    protected static final int ART_WARNUNG_DOZENT_SPERRZEIT = 11;

    /**
     * Ein Raum ist zu einer Sperrzeit eingeplant worden
     */
    protected static final int ART_WARNUNG_RAUM_SPERRZEIT = 12;

    /**
     * Mit dieser Methode wird erfragt, welche Tabellen in diesem Projekt geändert,
     * bzw. erzeugt werden sollen. Der Rückgabewert ist ein Array von Strings, die die
     * Tabellennamen sind.
     *
     * @return Ein Array von Namen der Tabellen, die verwaltet werden sollen.
     */
    protected static String[] getBenoetigteTabellen() {
        // The array has 13 names, and each one matches exactly one branch of getTabelle(), so
        // every name returned here yields a CREATE TABLE statement instead of an Error. A new
        // table needs both an entry here and a branch there. Semester comes first and the link
        // tables come after the tables they refer to. Because no FOREIGN KEY clause is written,
        // the database does not need that order.
        return new String[]{TABELLE_SEMESTER, TABELLE_REIHEN, TABELLE_VERANSTALTUNGEN, TABELLE_STANDORTE,
                TABELLE_RAEUME, TABELLE_RAEUME_SPERRZEITEN, TABELLE_DOZENTEN, TABELLE_DOZENTEN_SPERRZEITEN,
                TABELLE_VERANSTALTUNGEN_DOZENTEN, TABELLE_STUDENTEN_GRUPPEN, TABELLE_REIHEN_STUDENTEN_GRUPPEN, TABELLE_TERMINE,
                TABELLE_AUFGABEN};
    }

    /**
     * In dieser Methode wird anhand des Tabellennamens definiert, aus welchen Spalten
     * eine Tabelle besteht. Der Rückgabewert ist das SQL-Kommando zum Anlegen dieser
     * Tabelle.
     *
     * @param tabelle Der Tabellenname, in Kleinbuchstaben.
     * @return Das MySQL-Kommando &quot;CREATE TABLE&quot;, das die gewünschte Tabelle
     * erzeugt.
     * @throws Error Wenn die Tabelle nicht bekannt ist.
     */
    protected static String getTabelle(String tabelle) {
        // The branches compare against string literals, not the TABELLE_ constants. Renaming a
        // constant without changing the literal and the table name inside the statement would make
        // the name from getBenoetigteTabellen() fall through to the Error. The comparison is
        // case-sensitive, so "Semester" is unknown. A null argument never matches and also ends in
        // the Error.
        if ("semester".equals(tabelle)) {
            // Worked example of the result: "CREATE TABLE semester (\nid mediumint(8) unsigned NOT
            // NULL auto_increment,\nbezeichnung varchar(255) NOT NULL default '',\nPRIMARY KEY
            // (id)\n) ENGINE=MyISAM;". The statement only creates a table. Changing a MAX_ constant
            // changes the column width of newly created tables, not of tables that already exist.
            return "CREATE TABLE semester (\n" + ID_FELD + " " + ID_TYP +
                    " NOT NULL " + ID_DEFAULT + ",\n" + TABELLE_SEMESTER_FELD_BEZEICHNUNG +
                    " " + TYP_STRING + "(" + MAX_TABELLE_SEMESTER_FELD_BEZEICHNUNG + ")" +
                    " NOT NULL default '',\n" + "PRIMARY KEY  (" +
                    ID_FELD + ")\n" + ") " + TYP_DATEN_BANK + ";";
        } else if ("reihen".equals(tabelle)) {
            // semester_id is a plain mediumint column with no constraint. Its default ID_NULL is
            // concatenated as the number 0, giving "default 0". A row that is written without a
            // semester therefore refers to the key of an unsaved object.
            return "CREATE TABLE reihen (\n" + ID_FELD + " " + ID_TYP + " NOT NULL " +
                    ID_DEFAULT + ",\n" + TABELLE_REIHEN_FELD_BEZEICHNUNG + " " +
                    TYP_STRING + "(" + MAX_TABELLE_REIHEN_FELD_BEZEICHNUNG + ")" +
                    " NOT NULL default '',\n" + TABELLE_REIHEN_FELD_SEMESTER +
                    " " + ID_TYP + " NOT NULL default " + ID_NULL + ",\n" +
                    "PRIMARY KEY  (" + ID_FELD + ")\n" + ") " + TYP_DATEN_BANK +
                    ";";
        } else if ("veranstaltungen".equals(tabelle)) {
            // Column widths follow the MAX_ constants. anzahl_teilnehmer is smallint unsigned, so
            // it holds 0 to 65535. dauer, noch_zu_verteilen and schon_verteilt are tinyint
            // unsigned, so they hold 0 to 255. ID_NULL serves here only as the numeric default 0
            // for counters, so darfueberlappen starts as 0 and reihen_id starts unset. The
            // database checks no relation between dauer, noch_zu_verteilen and schon_verteilt.
            return "CREATE TABLE veranstaltungen (\n" + ID_FELD + " " +
                    ID_TYP + " NOT NULL " + ID_DEFAULT + ",\n" +
                    TABELLE_VERANSTALTUNGEN_FELD_BEZEICHNUNG + " " + TYP_STRING +
                    "(" + MAX_TABELLE_VERANSTALTUNGEN_FELD_BEZEICHNUNG + ")" +
                    " NOT NULL default '',\n" + TABELLE_VERANSTALTUNGEN_FELD_ANZAHL_TEILNEHMER +
                    " smallint(5) unsigned NOT NULL default " + ID_NULL + ",\n" +
                    TABELLE_VERANSTALTUNGEN_FELD_DAUER + " tinyint(3) unsigned NOT NULL " +
                    "default " + ID_NULL + ",\n" + TABELLE_VERANSTALTUNGEN_FELD_NOCH_ZU_VERTEILEN +
                    " tinyint(3) unsigned NOT NULL default " + ID_NULL + ",\n" +
                    TABELLE_VERANSTALTUNGEN_FELD_SCHON_VERTEILT +
                    " tinyint(3) unsigned NOT NULL default " + ID_NULL + ",\n" +
                    TABELLE_VERANSTALTUNGEN_FELD_DARF_UEBERLAPPEN +
                    " " + TYP_BOOLEAN + " NOT NULL default " + ID_NULL + ",\n" +
                    TABELLE_VERANSTALTUNGEN_FELD_KUERZEL +
                    " " + TYP_STRING + "(" + MAX_TABELLE_VERANSTALTUNGEN_FELD_KUERZEL + ")" +
                    " NOT NULL default '',\n" +
                    TABELLE_VERANSTALTUNGEN_FELD_VERANSTALTUNGS_TYP +
                    " tinyint(3) unsigned NOT NULL default " + ID_NULL + ",\n" +
                    TABELLE_VERANSTALTUNGEN_FELD_REIHE + " " +
                    ID_TYP + " NOT NULL default " + ID_NULL + ",\n" +
                    "PRIMARY KEY  (" + ID_FELD + ")\n" +
                    ") " + TYP_DATEN_BANK + ";";
        } else if ("standorte".equals(tabelle)) {
            // All three text columns are varchar(255) with an empty-string default, so a location
            // can be stored with only some of them filled. semester_id links the location to its
            // semester and defaults to 0 like every other reference column.
            return "CREATE TABLE standorte (\n" + ID_FELD + " " +
                    ID_TYP + " NOT NULL " + ID_DEFAULT + ",\n" +
                    TABELLE_STANDORTE_FELD_BEZEICHNUNG + " " + TYP_STRING +
                    "(" + MAX_TABELLE_STANDORTE_FELD_BEZEICHNUNG + ")" +
                    " NOT NULL default '',\n" + TABELLE_STANDORTE_FELD_BESCHREIBUNG +
                    " " + TYP_STRING + "(" + MAX_TABELLE_STANDORTE_FELD_BESCHREIBUNG + ")" +
                    " NOT NULL default '',\n" +
                    TABELLE_STANDORTE_FELD_ADRESSE + " " + TYP_STRING +
                    "(" + MAX_TABELLE_STANDORTE_FELD_ADRESSE + ")" + " NOT NULL default '',\n" +
                    TABELLE_STANDORTE_FELD_SEMESTER + " " + ID_TYP +
                    " NOT NULL default " + ID_NULL + ",\n" +
                    "PRIMARY KEY  (" + ID_FELD + ")\n" +
                    ") " + TYP_DATEN_BANK + ";";
        } else if ("raeume".equals(tabelle)) {
            // kommentar is TEXT NOT NULL without a default, so inserts are expected to supply a
            // value for it. TEXT holds up to 65535 bytes, which is where the MAX_..._KOMMENTAR
            // value comes from. raumtyp is tinyint unsigned (0 to 255), matching its MAX_
            // constant. standorte_id points to the owning location and defaults to 0.
            return "CREATE TABLE raeume (\n" + ID_FELD + " " +
                    ID_TYP + " NOT NULL " + ID_DEFAULT + ",\n" +
                    TABELLE_RAEUME_FELD_BEZEICHNUNG + " " + TYP_STRING +
                    "(" + MAX_TABELLE_RAEUME_FELD_BEZEICHNUNG + ")" +
                    " NOT NULL default '',\n" + TABELLE_RAEUME_FELD_KAPAZITAET +
                    " smallint(5) NOT NULL default " + ID_NULL + ",\n" +
                    TABELLE_RAEUME_FELD_KOMMENTAR + " " + TYP_TEXT + " NOT NULL,\n" +
                    TABELLE_RAEUME_FELD_RAUM_TYP + " tinyint(3) unsigned NOT NULL default " +
                    ID_NULL + ",\n" + TABELLE_RAEUME_FELD_STANDORT + " " + ID_TYP +
                    " NOT NULL default " + ID_NULL + ",\n" + "PRIMARY KEY  (" + ID_FELD +
                    ")\n" + ") " + TYP_DATEN_BANK + ";";
        } else if ("raeume_sperrzeiten".equals(tabelle)) {
            // This table has no id column. All five columns together form the primary key, so the
            // same room can have several blocked slots that differ in any one value, but an
            // identical row cannot be inserted twice. For example, (5,1,8,0,2) and (5,1,8,0,3) can
            // coexist, while a second (5,1,8,0,2) is rejected. The numbers in tinyint(1) and
            // tinyint(2) are only display widths, so tag, stunde and minute accept 0 to 255 and no
            // range is enforced here.
            return "CREATE TABLE raeume_sperrzeiten (\n" + TABELLE_RAEUME_SPERRZEITEN_FELD_RAUM + " " +
                    ID_TYP + " NOT NULL default " + ID_NULL + ",\n" +
                    TABELLE_RAEUME_SPERRZEITEN_FELD_WOCHENTAG + " " + TYP_BOOLEAN + " NOT NULL default " +
                    ID_NULL + ",\n" + TABELLE_RAEUME_SPERRZEITEN_FELD_STUNDE + " tinyint(2) unsigned NOT " +
                    "NULL default " + ID_NULL + ",\n" + TABELLE_RAEUME_SPERRZEITEN_FELD_MINUTEN +
                    " tinyint(2) unsigned NOT NULL default " + ID_NULL + ",\n" + TABELLE_RAEUME_SPERRZEITEN_FELD_DAUER +
                    " tinyint(3) unsigned NOT NULL default " + ID_NULL + ",\n" + "PRIMARY KEY  (" +
                    TABELLE_RAEUME_SPERRZEITEN_FELD_RAUM + "," + TABELLE_RAEUME_SPERRZEITEN_FELD_WOCHENTAG +
                    "," + TABELLE_RAEUME_SPERRZEITEN_FELD_STUNDE + "," + TABELLE_RAEUME_SPERRZEITEN_FELD_MINUTEN +
                    "," + TABELLE_RAEUME_SPERRZEITEN_FELD_DAUER + ")\n" + ") " + TYP_DATEN_BANK + ";";
        } else if ("dozenten".equals(tabelle)) {
            // The columns are created in the order nachname, vorname, titel, kommentar,
            // weiteredaten, fakultaet, which differs from the order in which the constants are
            // declared. kommentar is TEXT NOT NULL without a default, like in raeume. Every other
            // text column is varchar(255) with an empty-string default.
            return "CREATE TABLE dozenten (\n" + ID_FELD + " " +
                    ID_TYP + " NOT NULL " + ID_DEFAULT + ",\n" +
                    TABELLE_DOZENTEN_FELD_NAME + " " + TYP_STRING +
                    "(" + MAX_TABELLE_DOZENTEN_FELD_NAME + ")" +
                    " NOT NULL default '',\n" + TABELLE_DOZENTEN_FELD_VOR_NAME +
                    " " + TYP_STRING + "(" + MAX_TABELLE_DOZENTEN_FELD_VOR_NAME + ")" +
                    " NOT NULL default '',\n" +
                    TABELLE_DOZENTEN_FELD_TITEL + " " + TYP_STRING +
                    "(" + MAX_TABELLE_DOZENTEN_FELD_TITEL + ")" +
                    " NOT NULL default '',\n" + TABELLE_DOZENTEN_FELD_KOMMENTAR + " " + TYP_TEXT +
                    " NOT NULL,\n" + TABELLE_DOZENTEN_FELD_WEITERE_DATEN + " " + TYP_STRING +
                    "(" + MAX_TABELLE_DOZENTEN_FELD_WEITERE_DATEN + ")" +
                    " NOT NULL default '',\n" + TABELLE_DOZENTEN_FELD_FAKULTAET + " " + TYP_STRING +
                    "(" + MAX_TABELLE_DOZENTEN_FELD_FAKULTAET + ")" +
                    " NOT NULL default '',\n" + TABELLE_DOZENTEN_FELD_SEMESTER + " " + ID_TYP +
                    " NOT NULL default " + ID_NULL + ",\n" + "PRIMARY KEY  (" + ID_FELD +
                    ")\n" + ") " + TYP_DATEN_BANK + ";";
        } else if ("dozenten_sperrzeiten".equals(tabelle)) {
            // This has the same layout as raeume_sperrzeiten, with dozenten_id in place of
            // raeume_id. All five columns form the primary key, so a lecturer's blocked slot is
            // stored at most once per exact combination of day, hour, minute and duration. The
            // database does not check day and time ranges beyond the 0 to 255 of the tinyint type.
            return "CREATE TABLE dozenten_sperrzeiten (\n" + TABELLE_DOZENTEN_SPERRZEITEN_FELD_DOZENT + " " +
                    ID_TYP + " NOT NULL default " + ID_NULL + ",\n" +
                    TABELLE_DOZENTEN_SPERRZEITEN_FELD_WOCHENTAG + " " + TYP_BOOLEAN + " NOT NULL default " +
                    ID_NULL + ",\n" + TABELLE_DOZENTEN_SPERRZEITEN_FELD_STUNDE + " tinyint(2) unsigned NOT " +
                    "NULL default " + ID_NULL + ",\n" + TABELLE_DOZENTEN_SPERRZEITEN_FELD_MINUTEN +
                    " tinyint(2) unsigned NOT NULL default " + ID_NULL + ",\n" + TABELLE_DOZENTEN_SPERRZEITEN_FELD_DAUER +
                    " tinyint(3) unsigned NOT NULL default " + ID_NULL + ",\n" + "PRIMARY KEY  (" +
                    TABELLE_DOZENTEN_SPERRZEITEN_FELD_DOZENT + "," + TABELLE_DOZENTEN_SPERRZEITEN_FELD_WOCHENTAG +
                    "," + TABELLE_DOZENTEN_SPERRZEITEN_FELD_STUNDE + "," + TABELLE_DOZENTEN_SPERRZEITEN_FELD_MINUTEN +
                    "," + TABELLE_DOZENTEN_SPERRZEITEN_FELD_DAUER + ")\n" + ") " + TYP_DATEN_BANK + ";";
        } else if ("veranstaltungen_dozenten".equals(tabelle)) {
            // This is a link table with no id. Its primary key is the pair (veranstaltungen_id,
            // dozenten_id), so one course can have many lecturers and one lecturer many courses,
            // but each pair exists only once. Inserting the same pair again fails on the key.
            return "CREATE TABLE veranstaltungen_dozenten (\n" +
                    TABELLE_VERANSTALTUNGEN_DOZENTEN_FELD_VERANSTALTUNG + " " +
                    ID_TYP + " NOT NULL default " + ID_NULL + ",\n" +
                    TABELLE_VERANSTALTUNGEN_DOZENTEN_FELD_DOZENT + " " +
                    ID_TYP + " NOT NULL default " + ID_NULL + ",\n" +
                    "PRIMARY KEY  (" + TABELLE_VERANSTALTUNGEN_DOZENTEN_FELD_VERANSTALTUNG +
                    "," + TABELLE_VERANSTALTUNGEN_DOZENTEN_FELD_DOZENT + ")\n" +
                    ") " + TYP_DATEN_BANK + ";";
        } else if ("studentengruppen".equals(tabelle)) {
            // historie defaults to 1 here, while termine.historie defaults to 0. A newly inserted
            // group without an explicit value therefore starts with the flag set.
            // Integer.toString(1) yields "default 1". anzahl_studenten is smallint unsigned (0 to
            // 65535), and gruppensemester is tinyint unsigned (0 to 255). kommentar is TEXT NOT
            // NULL without a default.
            return "CREATE TABLE studentengruppen (\n" + ID_FELD + " " +
                    ID_TYP + " NOT NULL " + ID_DEFAULT + ",\n" +
                    TABELLE_STUDENTEN_GRUPPEN_FELD_BEZEICHNUNG + " " + TYP_STRING +
                    "(" + MAX_TABELLE_STUDENTEN_GRUPPEN_FELD_BEZEICHNUNG + ")" +
                    " NOT NULL default '',\n" + TABELLE_STUDENTEN_GRUPPEN_FELD_ANZAHL_STUDENTEN +
                    " smallint(5) unsigned NOT NULL default " + ID_NULL + ",\n" +
                    TABELLE_STUDENTEN_GRUPPEN_FELD_GRUPPEN_SEMESTER +
                    " tinyint(3) unsigned NOT NULL default " + ID_NULL + ",\n" +
                    TABELLE_STUDENTEN_GRUPPEN_FELD_HISTORIE + " " + TYP_BOOLEAN + " NOT NULL default " +
                    Integer.toString(1) + ",\n" + TABELLE_STUDENTEN_GRUPPEN_FELD_ABSCHLUSS + " " +
                    TYP_STRING + "(" + MAX_TABELLE_STUDENTEN_GRUPPEN_FELD_ABSCHLUSS + ")" +
                    " NOT NULL default '',\n" +
                    TABELLE_STUDENTEN_GRUPPEN_FELD_KOMMENTAR + " " + TYP_TEXT + " NOT NULL,\n" +
                    TABELLE_STUDENTEN_GRUPPEN_FELD_SEMESTER + " " +
                    ID_TYP + " NOT NULL default " + ID_NULL + ",\n" + "PRIMARY KEY  (" +
                    ID_FELD + ")\n" +
                    ") " + TYP_DATEN_BANK + ";";
        } else if ("reihen_studentengruppen".equals(tabelle)) {
            // The primary key is the pair (reihen_id, studentengruppen_id). This lets a group
            // belong to one or more rows, as the constant's comment states, while each row/group
            // pair appears only once.
            return "CREATE TABLE reihen_studentengruppen (\n" +
                    TABELLE_REIHEN_STUDENTEN_GRUPPEN_FELD_REIHE + " " +
                    ID_TYP + " NOT NULL default " + ID_NULL + ",\n" +
                    TABELLE_REIHEN_STUDENTEN_GRUPPEN_FELD_STUDENTEN_GRUPPE + " " + ID_TYP +
                    " NOT NULL default " + ID_NULL + ",\n" + "PRIMARY KEY  (" +
                    TABELLE_REIHEN_STUDENTEN_GRUPPEN_FELD_REIHE + "," + TABELLE_REIHEN_STUDENTEN_GRUPPEN_FELD_STUDENTEN_GRUPPE +
                    ")\n" + ") " + TYP_DATEN_BANK + ";";
        } else if ("termine".equals(tabelle)) {
            // The primary key combines the auto_increment id with veranstaltungen_id, unlike the
            // other keyed tables, which use id alone. raeume_id and veranstaltungen_id default to
            // 0, so an appointment can be stored before a room is assigned. historie and tag start
            // at 0.
            return "CREATE TABLE termine (\n" + ID_FELD + " " +
                    ID_TYP + " NOT NULL " + ID_DEFAULT + ",\n" +
                    TABELLE_TERMINE_FELD_KOMMENTAR + " " + TYP_TEXT +
                    " NOT NULL default '',\n" +
                    TABELLE_TERMINE_FELD_HISTORIE + " " + TYP_BOOLEAN + " NOT NULL default " +
                    ID_NULL + ",\n" +
                    TABELLE_TERMINE_FELD_WOCHENTAG + " " + TYP_BOOLEAN + " NOT NULL default " +
                    ID_NULL + ",\n" +
                    TABELLE_TERMINE_FELD_STUNDE + " tinyint(2) unsigned NOT NULL default " +
                    ID_NULL + ",\n" +
                    TABELLE_TERMINE_FELD_MINUTEN + " tinyint(2) unsigned NOT NULL default " +
                    ID_NULL + ",\n" +
                    TABELLE_TERMINE_FELD_DAUER + " tinyint(3) unsigned NOT NULL default " +
                    ID_NULL + ",\n" +
                    TABELLE_TERMINE_FELD_RAUM + " " + ID_TYP + " NOT NULL default " +
                    ID_NULL + ",\n" +
                    TABELLE_TERMINE_FELD_VERANSTALTUNG + " " + ID_TYP + " NOT NULL default " +
                    ID_NULL + ",\n" + "PRIMARY KEY  (" + ID_FELD + "," +
                    TABELLE_TERMINE_FELD_VERANSTALTUNG + ")\n" + ") " +
                    TYP_DATEN_BANK + ";";
        } else if ("aufgaben".equals(tabelle)) {
            // The eight reference columns from dozenten_id to semester_id each default to 0, so a
            // task or warning row fills only the references that apply to it. art is a signed
            // tinyint, which holds -128 to 127. That range covers the ART_ codes 1 to 12, while
            // the default 0 matches none of them. erledigt starts at 0.
            return "CREATE TABLE aufgaben (\n" + ID_FELD + " " +
                    ID_TYP + " NOT NULL " + ID_DEFAULT + ",\n" +
                    TABELLE_AUFGABEN_FELD_BESCHREIBUNG + " " + TYP_STRING +
                    "(" + MAX_TABELLE_AUFGABEN_FELD_BESCHREIBUNG + ")" + " NOT NULL default '',\n" +
                    TABELLE_AUFGABEN_FELD_ERLEDIGT + " " + TYP_BOOLEAN + " NOT NULL default " +
                    ID_NULL + ",\n" + TABELLE_AUFGABEN_FELD_ART + " tinyint(3) NOT NULL default " +
                    ID_NULL + ",\n" + TABELLE_AUFGABEN_FELD_DOZENT + " " + ID_TYP + " NOT NULL default " +
                    ID_NULL + ",\n" + TABELLE_AUFGABEN_FELD_RAUM + " " + ID_TYP + " NOT NULL default " +
                    ID_NULL + ",\n" + TABELLE_AUFGABEN_FELD_REIHE + " " + ID_TYP + " NOT NULL default " +
                    ID_NULL + ",\n" + TABELLE_AUFGABEN_FELD_STUDENTEN_GRUPPE + " " + ID_TYP + " NOT NULL default " +
                    ID_NULL + ",\n" + TABELLE_AUFGABEN_FELD_TERMIN1 + " " + ID_TYP + " NOT NULL default " +
                    ID_NULL + ",\n" + TABELLE_AUFGABEN_FELD_TERMIN2 + " " + ID_TYP + " NOT NULL default " +
                    ID_NULL + ",\n" + TABELLE_AUFGABEN_FELD_VERANSTALTUNG + " " + ID_TYP + " NOT NULL default " +
                    ID_NULL + ",\n" + TABELLE_AUFGABEN_FELD_SEMESTER + " " + ID_TYP + " NOT NULL default " +
                    ID_NULL + ",\n" + "PRIMARY KEY  (" + ID_FELD + ")\n" +
                    ") " + TYP_DATEN_BANK + ";";
        } else {
            // Error is not a subclass of Exception, so a catch (Exception) block in callers does
            // not stop it. The message includes the passed name, or "null" for a null argument.
            throw new Error("Interne Fehlkonfiguration. Tabelle '" + tabelle +
                    "' nicht gefunden.");
        }
    }
}
