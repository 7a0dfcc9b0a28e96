package obletia.data;

/**
 * Aenderung reprasentiert entweder das Verschieben von einer Veranstaltung durch die Grid, das Hinzufuegen oder
 * Loeschen eines DatenBankObjekts oder das Aendern seiner Attribute.
 * 
 * HINZUFUEGUNG ODER LOESCHEN: (Hier wird das DatenBankObjekt uebergeben)
 * 
 * RAUMAENDEREUNG: (Hier werden Raum, Veranstaltung sowie alter und neuer Zeitslot angegeben)
 * 
 * DREHT DER BENUTZER SEINE AENDERUNG WIEDER RUECK: (dann wird doReverseAenderung() aufgerufen), der Status der aenderung
 * kippt um (also Loeschung zu Hinzufuegen etc.) oder aber bei den Objekten wird der andere Slot eingetragen.
 */

public class Aenderung {

  private Raum raum;
  private Veranstaltung veranstaltung;
  private Object[] dozenten;
  private Zeitslot alterZeitslot;
  private Zeitslot neuerZeitslot;
  private DatenBankObjekt dbObjekt;
  private DatenBankObjekt dbObjektClone;
  private DatenBankObjekt dbObjektGeaendert;
  private int aenderungsArt;
  private boolean verschoben;

  /**
   * toString compares against the raw values 0 and -1, so these numbers must stay as they are.
   */
  public static final int A_AENDERUNG = 0;
  public static final int A_GELOESCHT = 2;
  public static final int A_ERSTELLT = 1;
  public static final int A_UNDEFINED = -1;
  public static final int A_CHANGED = 3;

  /**
   * Konstruktor fuer eine noch undefinierte Aenderung
   */
  public Aenderung() {

    this.raum = null;
    this.veranstaltung = null;
    this.dozenten = null;
    this.alterZeitslot = null;
    this.neuerZeitslot = null;
    this.dbObjekt = null;
    this.dbObjektGeaendert = null;
    this.dbObjektClone = null;
    // -1 is A_UNDEFINED.
    this.aenderungsArt = -1;
    this.verschoben = false;

  }

  /**
   * Konstruktor fuer eine Raum- und Zeitslotaenderung / Verschiebung einer Veranstaltung im Raster.
   * 
   * @param raum
   *          als Objekt, Ziel des Verschiebevorgangs
   * @param veranstaltung
   *          als Objekt, das verschoben wurde
   * @param alterZeitslot
   *          als Objekt, Ausgangsposition des verschobenen Objekts
   * @param neuerZeitslot
   *          als Objekt, Ziel des Verschiebevorgangs
   */
  public Aenderung(Raum raum, Veranstaltung veranstaltung, Zeitslot alterZeitslot, Zeitslot neuerZeitslot) {

    this.raum = raum;
    this.veranstaltung = veranstaltung;
    // The lecturers are read from the event when the move is recorded.
    this.dozenten = veranstaltung.getDozenten();
    this.alterZeitslot = alterZeitslot;
    this.neuerZeitslot = neuerZeitslot;
    this.aenderungsArt = A_AENDERUNG;
    this.dbObjekt = null;
    this.dbObjektGeaendert = null;
    this.dbObjektClone = null;
    this.verschoben = false;

  }

  /**
   * Konstruktor fuer alle nicht durch das Verschieben bestimmter Objekte in einem Raster veraenderte Objekte. Kommt zum
   * Zuge etwa bei allen dbObjekten.
   * 
   * @param dbObjekt
   *          zu veraendertes Objekt als Instanz des Interfaces "Datenbankobjekt"
   * @param art
   *          der Veraenderung, int durch statische Tags symbolisiert
   */
  public Aenderung(DatenBankObjekt dbObjekt, int art) {

    this.raum = null;
    this.veranstaltung = null;
    this.dozenten = null;
    this.alterZeitslot = null;
    this.neuerZeitslot = null;
    this.verschoben = false;

    // entsprechende Aenderungsarten
    // - Loeschen
    // - Hinzufuegen
    if (((art == A_ERSTELLT) | (art == A_GELOESCHT))) {
      this.aenderungsArt = art;
      this.dbObjekt = dbObjekt;
      this.dbObjektClone = (DatenBankObjekt) dbObjekt.clone();
      this.dbObjektGeaendert = null;
    }
    // sonst undefiniert
    else {
      this.dbObjekt = null;
      this.dbObjektGeaendert = null;
      this.dbObjektClone = null;
      this.aenderungsArt = -1;
    }
  }

  /**
   * Konstruktor fuer das Editieren von Objektattributen im Editor
   * 
   * @param dbObjektGeaendert
   *          geaendertes Objekt als Instanz des Interfaces "Datenbankobjekt"
   * @param dbObjekt
   *          urspruengliches Objekt, von dem ein Klon abgelegt wird
   */
  public Aenderung(DatenBankObjekt dbObjektGeaendert, DatenBankObjekt dbObjekt) {

    this.raum = null;
    this.veranstaltung = null;
    this.dozenten = null;
    this.alterZeitslot = null;
    this.neuerZeitslot = null;
    this.dbObjekt = dbObjekt;
    // dbObjekt must not be null. The clone is taken at construction, so it reflects the state of
    // the object at that moment.
    this.dbObjektClone = (DatenBankObjekt) dbObjekt.clone();
    this.dbObjektGeaendert = dbObjektGeaendert;
    this.aenderungsArt = A_CHANGED;
    this.verschoben = false;

  }

  // ////////////////////////////////////////////////////////////////////////////////////////////////////////
  // //////////////// GET / SET-METHODEN                            //////////////////////////////////////////
  // ////////////// /////////////////////////////////////////////////////////////////////////////////////////

  public Raum getRaum() {
    return raum;
  }

  public void setRaum(Raum raum) {
    this.raum = raum;
  }

  public Veranstaltung getVeranstaltung() {
    return veranstaltung;
  }

  public void setVeranstaltung(Veranstaltung veranstaltung) {
    this.veranstaltung = veranstaltung;
  }

  public Object[] getDozenten() {
    return dozenten;
  }

  public void setDozenten(Object[] dozenten) {
    this.dozenten = dozenten;
  }

  public Zeitslot getAlterZeitslot() {
    return alterZeitslot;
  }

  public void setAlterZeitslot(Zeitslot alterZeitslot) {
    this.alterZeitslot = alterZeitslot;
  }

  public DatenBankObjekt getDatenBankObjekt() {
    return dbObjekt;
  }

  public void setDatenBankObjekt(DatenBankObjekt dbObjekt) {
    this.dbObjekt = dbObjekt;
  }

  public DatenBankObjekt getGeaendertesDatenBankObjekt() {
    return dbObjektGeaendert;
  }

  public void setGeaendertesDatenBankObjekt(DatenBankObjekt dbObjektGeaendert) {
    this.dbObjektGeaendert = dbObjektGeaendert;
  }

  public DatenBankObjekt getDatenBankObjektClone() {
    return dbObjektClone;
  }

  public void setDatenBankObjektClone(DatenBankObjekt dbObjektClone) {
    this.dbObjektClone = dbObjektClone;
  }

  public int getAenderungsArt() {
    return aenderungsArt;
  }

  public void setAenderungsArt(int aenderungsArt) {
    // Any value outside the four tags is stored as A_UNDEFINED instead.
    if (((aenderungsArt == A_AENDERUNG) | (aenderungsArt == A_GELOESCHT) | (aenderungsArt == A_ERSTELLT) | (aenderungsArt == A_CHANGED))) {
      this.aenderungsArt = aenderungsArt;
    }
    else {
      this.aenderungsArt = A_UNDEFINED;
    }
  }

  public boolean isVerschoben() {
    return verschoben;
  }

  public void setVerschoben(boolean verschoben) {
    this.verschoben = verschoben;
  }

  public String toString() {

    // A move (0) needs raum, veranstaltung and both time slots to be set. Every other defined type
    // needs dbObjekt to be set.
    if (aenderungsArt == -1) {
      return "undefined";
    }
    else if (aenderungsArt == 0) {
      return "" + raum.toString() + "\n" + veranstaltung.toString() + "\n" + alterZeitslot.getStartZeit() + " " + neuerZeitslot.getStartZeit();
    }
    else {
      return "" + dbObjekt.toString();
    }
  }

  public Zeitslot getNeuerZeitslot() {
    return neuerZeitslot;
  }

  public void setNeuerZeitslot(Zeitslot neuerZeitslot) {
    this.neuerZeitslot = neuerZeitslot;
  }

  // ////////////////////////////////// METHODEN /////////////////////////////////////////////// //// //////////////////

  /**
   * Kehrt die Aenderung um: Erstellen und Loeschen werden vertauscht, bei Verschiebungen werden alter und neuer
   * Zeitslot, bei Attributaenderungen geaendertes Objekt und Klon getauscht.
   */
  public void doReverseAenderung() {

    // Swapping the changed object and the clone means two calls restore the starting state. Undo
    // and redo can therefore use the same method.
    if (this.getAenderungsArt() == A_CHANGED) {
      DatenBankObjekt clone = this.getGeaendertesDatenBankObjekt();
      this.setGeaendertesDatenBankObjekt(this.getDatenBankObjektClone());
      this.setDatenBankObjektClone(clone);
    }

    // else-if is needed here: with two plain ifs, ERSTELLT would become GELOESCHT and then flip
    // straight back to ERSTELLT.
    if (this.getAenderungsArt() == A_ERSTELLT) {
      this.setAenderungsArt(A_GELOESCHT);
    }
    else if (this.getAenderungsArt() == A_GELOESCHT) {
      this.setAenderungsArt(A_ERSTELLT);
    }

    // For a move only the time slots are exchanged, and raum is left as is. Each type matches at
    // most one of these blocks.
    if (this.getAenderungsArt() == A_AENDERUNG) {
      Zeitslot clone = this.getAlterZeitslot();
      this.setAlterZeitslot(this.getNeuerZeitslot());
      this.setNeuerZeitslot(clone);
    }
  }
}
