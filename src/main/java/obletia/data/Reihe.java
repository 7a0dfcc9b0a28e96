package obletia.data;

import java.util.LinkedList;
import java.util.ListIterator;

public class Reihe
extends DatenBankObjekt
{
  ////////////////////////////////////////////////////////////////////////
  // Reihe-Konstruktoren
  public Reihe()
  {
    super();

    bezeichnung      = "";
    semester         = null;
    studentenGruppen = new LinkedList ();
    veranstaltungen  = new LinkedList ();
  }

  public Reihe(Reihe orig)
  {
    super (orig);
  }

  public Reihe(Semester semester)
  {
    this();
    // this() has set the Semester to null, so it must be assigned after that call.
    this.semester = semester;
  }

  ////////////////////////////////////////////////////////////////////////
  // Reihe-Zugriffsmethoden
  public String getBezeichnung()
  { return bezeichnung; }

  public Semester getSemester()
  { return semester; }

  /**
   * Liefert ein Array mit den Veranstaltung-Objekten der Reihe.
   * Kopien von Veranstaltung werden nie hergestellt.
   * @return ein Array mit den Veranstaltungen der Reihe
   */
  public Object[] getVeranstaltungen()
  { return veranstaltungen.toArray(); }

  /**
   * Liefert ein Array mit den StudentenGruppe-Objekten der Reihe.
   * Kopien von StudentenGruppe werden nie hergestellt.
   * @return ein Array mit den StudentenGruppen der Reihe
   */
  public Object[] getStudentenGruppen()
  { return studentenGruppen.toArray(); }

  public void setBezeichnung(String str)
  throws ZeichenketteZuLangAusnahme
  {
    // Allowed length is 0 to 255 characters.
    if(str.length()>255)
      throw new ZeichenketteZuLangAusnahme();
    else
      bezeichnung = str;
  }

  public void setSemester(Semester semester)
  { this.semester = semester; }

  /**
   * Weist der Reihe ein Array von Veranstaltung-Objekten zu.
   * Der Eigentumstransfer der beteiligten Objekte wird nicht
   * angefordert!
   * @param arr Array mit Veranstaltungen
   * @throws ArrayStoreException Wenn ein Element keine
   * Veranstaltung ist.
   */
  public void setVeranstaltungen(Object[] arr)
  throws ArrayStoreException
  {
    // The list is emptied before any check. On an element of the wrong type it keeps only the
    // elements before it.
    veranstaltungen.clear();
    for (int i=0; i<arr.length; i++)
    {
      if(!(arr[i] instanceof Veranstaltung))
        throw new ArrayStoreException();
      veranstaltungen.add(arr[i]);
    }
  }

  /**
   * Weist der Reihe ein Array von StudentenGruppen-Objekten zu.
   * Der Eigentumstransfer der beteiligten Objekte wird nicht
   * angefordert!
   * @param arr Array mit StudentenGruppen
   * @throws ArrayStoreException Wenn ein Element keine
   * StudentenGruppe ist.
   */
  public void setStudentenGruppen(Object[] arr)
  throws ArrayStoreException
  {
    // This follows the same rule: cleared first, and on a wrong element it keeps only the earlier
    // ones.
    studentenGruppen.clear();
    for (int i=0; i<arr.length; i++)
    {
      if(!(arr[i] instanceof StudentenGruppe))
        throw new ArrayStoreException();
      studentenGruppen.add(arr[i]);
    }
  }

  ////////////////////////////////////////////////////////////////////////
  // Reihe-Manipulationsmethoden

  /**
   * Haengt eine Veranstaltung an die Liste an.
   * Auf Belegungskonflikte wird nicht geprueft.
   * Der Eigentumstransfer der beteiligten Objekte (Veranstaltung)
   * wird nicht angefordert!
   * @param veranstaltung Objekt, das in die Liste eingefuegt werden soll
   */
  public void addVeranstaltung (Veranstaltung veranstaltung)
  {
    veranstaltungen.add (veranstaltung);
  }

  /**
   * Loescht eine Veranstaltung aus der Liste.
   * Der Eigentumsuebergang (Veranstaltung) wird nicht
   * angefordert!
   * @param veranstaltung Objekt, das aus der Liste geloescht
   * werden soll
   * @throws ObjektNichtInListeAusnahme wenn das Objekt nicht
   * in der Liste enthalten ist
   */
  public void removeVeranstaltung (Veranstaltung veranstaltung)
  throws ObjektNichtInListeAusnahme
  {
    // Only the first equal entry is removed, since the list allows duplicates.
    if(!veranstaltungen.remove (veranstaltung))
      throw new ObjektNichtInListeAusnahme();
  }

  /**
   * Haengt eine StudentenGruppe an die Liste an.
   * Der Eigentumstransfer der beteiligten Objekte (StudentenGruppe)
   * wird nicht angefordert!
   * @param gruppe Objekt, das in die Liste eingefuegt werden soll
   */
  public void addStudentenGruppe (StudentenGruppe gruppe)
  {
    studentenGruppen.add(gruppe);
  }

  /**
   * Loescht eine StudentenGruppe aus der Liste.
   * Der Eigentumsuebergang (StudentenGruppe) wird nicht
   * angefordert!
   * @param gruppe Objekt, das aus der Liste geloescht werden soll
   * @throws ObjektNichtInListeAusnahme wenn das Objekt nicht
   * in der Liste enthalten ist
   */
  public void removeStudentenGruppe (StudentenGruppe gruppe)
  throws ObjektNichtInListeAusnahme
  {
    if(!studentenGruppen.remove(gruppe))
      throw new ObjektNichtInListeAusnahme();
  }

  /**
   * Testet, ob mindestens eine der enthaltenen Studentengruppen
   * historisch ist.
   * @return true <=> eine oder mehr StudentenGruppen sind historisch
   */
  public boolean isHistorie ()
  {
    // This returns true at the first historical group. An empty list gives false.
    ListIterator it = studentenGruppen.listIterator();
    while (it.hasNext())
    {
      StudentenGruppe sg = (StudentenGruppe)it.next();
      if (sg.getHistorie())
        return true;
    }
    return false;
  }

  ////////////////////////////////////////////////////////////////////////
  // Reihe-Zusammenbau+Sonstiges
  private String bezeichnung;
  private Semester semester;
  private LinkedList veranstaltungen;
  private LinkedList studentenGruppen;

  public String toString()
  { return getBezeichnung(); }

  public void setLokaleAttribute (DatenBankObjekt neu)
  {
    if (!(neu instanceof Reihe))
      throw new IllegalArgumentException();
    try
    {
      setBezeichnung (((Reihe)neu).getBezeichnung());
      // setSemester never throws. If setBezeichnung throws first, the Semester is not copied and
      // the old one stays.
      setSemester (((Reihe)neu).getSemester());
    }
    catch (DatenBankAusnahme datenBankAusnahme)
    {
    }
  }

  public void setRelationenAttribute (DatenBankObjekt neu)
  {
    if (!(neu instanceof Reihe))
      throw new IllegalArgumentException();
    // Both lists are new lists holding the same objects, so later changes to one Reihe's lists do
    // not reach the other.
    studentenGruppen = new LinkedList (((Reihe)neu).studentenGruppen);
    veranstaltungen = new LinkedList (((Reihe)neu).veranstaltungen);
  }

  public DatenBankObjekt getAggregat()
  { return getSemester(); }

  // Liefert die lokale Relation mit der angegebenen Nummer, sonst null.
  public Object[] getRelation (int nr)
  {
    // Relation 1 is the Veranstaltungen and relation 2 the StudentenGruppen; any other number
    // gives null.
    switch (nr)
    {
    case 1:
      return getVeranstaltungen();
    case 2:
      return getStudentenGruppen();
    }
    return null;
  }
} // class Reihe
