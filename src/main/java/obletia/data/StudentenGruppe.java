package obletia.data;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.LinkedList;

public class StudentenGruppe extends DatenBankObjekt implements Transferable
{
  ////////////////////////////////////////////////////////////////////////
  // StudentenGruppe-Konstruktoren
  public StudentenGruppe()
  {
    super();
    bezeichnung     = "";
    anzahlStudenten = 0;
    abschluss       = "";
    gruppenSemester = 0;
    historie        = false;
    kommentar       = "";
    semester        = null;
    reihen          = new LinkedList();
  }

  public StudentenGruppe(StudentenGruppe orig)
  {
    super(orig);
  }

  ////////////////////////////////////////////////////////////////////////
  // StudentenGruppe-Zugriffsmethoden
  public String getBezeichnung()
  {
    return bezeichnung;
  }

  /**
   * Gibt die Anzahl der Studenten der Gruppe zurueck.
   * @return Die Anzahl der Studenten.
   */
  public int getAnzahlStudenten()
  {
    return anzahlStudenten;
  }

  public String getAbschluss()
  {
    return abschluss;
  }

  /**
   * Gibt das Fachsemester der Gruppe zurueck.
   * @return Das Semester, in dem sich die Gruppe befindet.
   */
  public int getGruppenSemester()
  {
    return gruppenSemester;
  }

  public boolean getHistorie()
  {
    return historie;
  }

  /**
   * Gibt den Kommentar des Objektes zurueck.
   * @return Kommentar der Gruppe
   */
  public String getKommentar()
  {
    return kommentar;
  }

  public Semester getSemester()
  {
    return semester;
  }

  /**
   * Liefert ein Array mit den Reihe-Objekten der Gruppe.
   * Kopien von Reihe werden nie hergestellt.
   * @return ein Array mit den Reihen der Gruppe
   */
  public Object[] getReihen()
  {
    return reihen.toArray();
  }

  public void setBezeichnung(String str) throws ZeichenketteZuLangAusnahme
  {
    if(str.length() > DatenBankKonstanten.MAX_TABELLE_STUDENTEN_GRUPPEN_FELD_BEZEICHNUNG)
      throw new ZeichenketteZuLangAusnahme();

    bezeichnung = str;
  }

  /**
   * Weist der Gruppe eine Anzahl von Studenten zu.
   * @param i Anzahl der Studenten
   * @exception ZahlZuKleinAusnahme Bei Unterschreitung des Wertebereiches (<0).
   * @exception ZahlZuGrossAusnahme Bei Ueberschreitung des Wertebereiches (>65535).
   */
  public void setAnzahlStudenten(int i) throws ZahlZuKleinAusnahme, ZahlZuGrossAusnahme
  {
    if (i < 0)
      throw new ZahlZuKleinAusnahme();
    if (i > DatenBankKonstanten.MAX_TABELLE_STUDENTEN_GRUPPEN_FELD_ANZAHL_STUDENTEN)
      throw new ZahlZuGrossAusnahme();

    anzahlStudenten = i;
  }

  public void setAbschluss(String str) throws ZeichenketteZuLangAusnahme
  {
    if(str.length() > DatenBankKonstanten.MAX_TABELLE_STUDENTEN_GRUPPEN_FELD_ABSCHLUSS)
      throw new ZeichenketteZuLangAusnahme();

    abschluss = str;
  }

  /**
   * Weist der Gruppe ihr Fachsemester zu.
   * @param i Semester der Gruppe
   * @exception ZahlZuKleinAusnahme Bei Unterschreitung des Wertebereiches (<0).
   * @exception ZahlZuGrossAusnahme Bei Ueberschreitung des Wertebereiches (>255).
   */
  public void setGruppenSemester(int i) throws ZahlZuKleinAusnahme, ZahlZuGrossAusnahme
  {
    if (i < 0)
      throw new ZahlZuKleinAusnahme();
    if (i > DatenBankKonstanten.MAX_TABELLE_STUDENTEN_GRUPPEN_FELD_GRUPPEN_SEMESTER)
      throw new ZahlZuGrossAusnahme();

    gruppenSemester = i;
  }

  public void setHistorie(boolean historie)
  {
    this.historie = historie;
  }

 /**
  * Setzt den Kommentar der Gruppe.
  * @param str String fuer den Kommentar des Objektes.
  * @exception ZeichenketteZuLangAusnahme Bei mehr als 65535 Zeichen.
  */
  public void setKommentar(String str) throws ZeichenketteZuLangAusnahme
  {
    if(str.length() > DatenBankKonstanten.MAX_TABELLE_STUDENTEN_GRUPPEN_FELD_KOMMENTAR)
      throw new ZeichenketteZuLangAusnahme();

    kommentar = str;
  }

  public void setSemester(Semester semester)
  {
    this.semester = semester;
  }

  ////////////////////////////////////////////////////////////////////////
  // StudentenGruppe-Manipulationsmethoden

  /**
   * Haengt eine Reihe an die Liste an.
   * Der Eigentumstransfer der beteiligten Objekte (Reihe)
   * wird nicht angefordert!
   * @param reihe Objekt, das in die Liste eingefuegt werden soll
   */
  public void addReihe(Reihe reihe)
  {
    reihen.add(reihe);
  }

  /**
   * Loescht eine Reihe aus der Liste.
   * Der Eigentumsuebergang (Reihe) wird nicht angefordert!
   * @param reihe Objekt, das aus der Liste geloescht werden soll
   * @throws ObjektNichtInListeAusnahme wenn das Objekt nicht
   * in der Liste enthalten ist
   */
  public void removeReihe(Reihe reihe) throws ObjektNichtInListeAusnahme
  {
    if(!reihen.remove(reihe))
      throw new ObjektNichtInListeAusnahme();
  }

  ////////////////////////////////////////////////////////////////////////
  // StudentenGruppe-Zusammenbau+Sonstiges

  public String toString()
  {
    return getBezeichnung();
  }

  public void setLokaleAttribute(DatenBankObjekt neu)
  {
    if (!(neu instanceof StudentenGruppe))
      throw new IllegalArgumentException();
    try
    {
      setBezeichnung(((StudentenGruppe)neu).getBezeichnung());
      setAnzahlStudenten(((StudentenGruppe)neu).getAnzahlStudenten());
      setAbschluss(((StudentenGruppe)neu).getAbschluss());
      setGruppenSemester(((StudentenGruppe)neu).getGruppenSemester());
      setHistorie(((StudentenGruppe)neu).getHistorie());
      setKommentar(((StudentenGruppe)neu).getKommentar());
      setSemester(((StudentenGruppe)neu).getSemester());
    }
    catch (DatenBankAusnahme datenBankAusnahme)
    {
    }
  }

  public void setRelationenAttribute(DatenBankObjekt neu)
  {
    if (!(neu instanceof StudentenGruppe))
      throw new IllegalArgumentException();
    reihen = new LinkedList(((StudentenGruppe)neu).reihen);
  }

  public DatenBankObjekt getAggregat()
  {
    return getSemester();
  }

  // Liefert die lokale Relation mit der angegebenen Nummer, sonst null.
  public Object[] getRelation(int nr)
  {
    switch (nr)
    {
      case 1: return getReihen();
    }
    return null;
  }

  // The fields get no initializers: DatenBankObjekt(orig) fills them before initializers would run.
  private String bezeichnung;
  private int anzahlStudenten;
  private String abschluss;
  private int gruppenSemester;
  private boolean historie;
  private String kommentar;
  private Semester semester;
  private LinkedList reihen;

  // Transferable-Implementierung
  public Object getTransferData(DataFlavor df)
  throws UnsupportedFlavorException, IOException
  {
    if (isDataFlavorSupported(df)) return this;
    else throw new UnsupportedFlavorException(df);
  }

  public DataFlavor[] getTransferDataFlavors()
  {
    return flavors;
  }

  public boolean isDataFlavorSupported(DataFlavor df)
  {
    return df.equals(flavors[0]);
  }

  public static final DataFlavor[] flavors =
  { new DataFlavor(StudentenGruppe.class, "StudentenGruppe") };
} // class StudentenGruppe
