package obletia.data;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.LinkedList;
import java.util.ListIterator;

public class Raum extends DatenBankObjekt implements Transferable
{
  ////////////////////////////////////////////////////////////////////////
  // Raum-Konstruktoren
  public Raum()
  {
    super();
    bezeichnung = "";
    kapazitaet = 0;
    this.setKommentar ("");
    raumTypId = 0;
    sperrZeiten = new LinkedList();
    this.setStandort (null);
    termine = new LinkedList();
  }

  public Raum(Raum orig)
  {
    super(orig);
  }

  Raum(Standort standort)
  {
    this();
    this.setStandort(standort);
  }

  ////////////////////////////////////////////////////////////////////////
  // Raum-Zugriffsmethoden
  public String getBezeichnung()
  {
    return bezeichnung;
  }

  /**
   * Gibt die Kapazitaet eines Raumes zurueck.
   * @return Die Kapazitaet des Raumes.
   */
  public int getKapazitaet()
  {
    return kapazitaet;
  }

  /**
   * Gibt den Kommentar des Objektes zurueck.
   * @return Kommentar des Raumes
   */
  public String getKommentar(){
    return kommentar;
  }

  public int getRaumTypId()
  {
    return raumTypId;
  }

  /**
   * Liefert den Standort einer Raumes zurueck.
   * @return Der Standort des Raumes.
   */
  public Standort getStandort()
  {
    return standort;
  }

  /**
   * Liefert ein Array mit den Termin-Objekten des Raumes.
   * Kopien von Termin werden nie hergestellt.
   * @return ein Array mit den Terminen des Raumes
   */
  public Object[] getTermine()
  {
    return termine.toArray();
  }

  public Object[] getSperrZeiten()
  {
    return sperrZeiten.toArray();
  }

  public void setBezeichnung(String str) throws ZeichenketteZuLangAusnahme
  {
    // Allowed length is 0 to 255 characters, so 255 passes and 256 throws.
    if(str.length() > 255)
      throw new ZeichenketteZuLangAusnahme();

    bezeichnung = str;
  }

  /**
   * Weist einem Raum eine Kapazitaet zu.
   * @param i Kapazitaet des Raumes
   * @exception ZahlZuKleinAusnahme Bei Unterschreitung des Wertebereiches (<0).
   * @exception ZahlZuGrossAusnahme Bei Ueberschreitung des Wertebereiches (>65535).
   */
  public void setKapazitaet (int i) throws ZahlZuKleinAusnahme, ZahlZuGrossAusnahme
  {
    if (i < 0)
      throw new ZahlZuKleinAusnahme();
    // Allowed capacity is 0 to 65535.
    if (i > 65535)
      throw new ZahlZuGrossAusnahme();

    kapazitaet = i;
  }

 /**
  * Setzt den Kommentar des Raumes.
  * @param str String fuer den Kommentar des Objektes.
  */
  public void setKommentar(String str){
    kommentar = str;
  }

  public void setRaumTypId(int i) throws ZahlZuKleinAusnahme, ZahlZuGrossAusnahme
  {
    if (i < 0)
      throw new ZahlZuKleinAusnahme();
    // Allowed type ids are 0 to 255.
    if (i > 255)
      throw new ZahlZuGrossAusnahme();

    raumTypId = i;
  }

  /**
   * Weist dem Raum ein Standort zu.
   * @param sta Standort des Raumes
   */
  public void setStandort(Standort sta)
  {
    this.standort = sta;
  }

  /**
   * Weist dem Raum ein Array von Terminen zu.
   * Der Eigentumstransfer der beteiligten Objekte wird nicht
   * angefordert!
   * @param arr Array mit Terminen
   * @throws ArrayStoreException Wenn ein Element kein Termin ist.
   */
  public void setTermine (Object[] arr)
  throws ArrayStoreException
  {
    // The list is emptied before any check. On a wrong element it keeps only the elements that
    // came before it.
    termine.clear();
    for (int i=0; i<arr.length; i++)
    {
      if(!(arr[i] instanceof Termin))
        throw new ArrayStoreException();
      termine.add(arr[i]);
    }
  }

  public void setSperrZeiten (Object[] arr)
  {
    sperrZeiten.clear();
    for (int i=0; i<arr.length; i++)
    {
      if(!(arr[i] instanceof Zeitslot))
        throw new ArrayStoreException();
      sperrZeiten.add(arr[i]);
    }
  }

  ////////////////////////////////////////////////////////////////////////
  // Raum-Manipulationsmethoden

  /**
   * Haengt einen Termin an die Liste an.
   * Auf Belegungskonflikte wird nicht geprueft.
   * Der Eigentumstransfer der beteiligten Objekte (Termin)
   * wird nicht angefordert!
   * @param termin Objekt, das in die Liste eingefuegt werden soll
   */
  public void addTermin (Termin termin)
  {
    termine.add(termin);
  }

  public void removeTermin (Termin termin) throws ObjektNichtInListeAusnahme
  {
    // Only the first equal entry is removed. addTermin does not block duplicates, so copies can
    // stay.
    if(!termine.remove (termin))
      throw new ObjektNichtInListeAusnahme ();
  }

  public void addSperrZeit (Zeitslot zeitslot)
  {
    sperrZeiten.add (zeitslot);
  }

  public void removeSperrZeit (Zeitslot zeitslot) throws ObjektNichtInListeAusnahme
  {
    if(!sperrZeiten.remove (zeitslot))
      throw new ObjektNichtInListeAusnahme ();
  }

  ////////////////////////////////////////////////////////////////////////
  // Raum-Zusammenbau+Sonstiges

  public String toString()
  {
    return getBezeichnung();
  }

  /**
   * Only the plain attributes are copied here; the lists are handled by setRelationenAttribute. If
   * a setter throws, the fields after it keep their old values.
   */
  public void setLokaleAttribute (DatenBankObjekt neu)
  {
    if (!(neu instanceof Raum))
      throw new IllegalArgumentException();
    try
    {
      setBezeichnung (((Raum)neu).getBezeichnung());
      setKapazitaet (((Raum)neu).getKapazitaet());
      setKommentar (((Raum)neu).getKommentar());
      setRaumTypId (((Raum)neu).getRaumTypId());
      setStandort (((Raum)neu).getStandort());
    }
    catch (DatenBankAusnahme datenBankAusnahme)
    {
    }
  }

  public void setRelationenAttribute (DatenBankObjekt neu)
  {
    if (!(neu instanceof Raum))
      throw new IllegalArgumentException();
    // Each list is a new list holding the same Termin objects, so later adds or removes on one
    // Raum do not show in the other.
    termine = new LinkedList (((Raum)neu).termine);

    // Sperrzeiten are copied the same way: new list, shared Zeitslot objects.
    sperrZeiten = new LinkedList();
    ListIterator it = ((Raum)neu).sperrZeiten.listIterator();
    while (it.hasNext())
      sperrZeiten.add (it.next());
  }

  public DatenBankObjekt getAggregat()
  {
    // The Standort owns the Raum and is null until one is set.
    return getStandort();
  }

  // Liefert die lokale Relation mit der angegebenen Nummer, sonst null.
  public Object[] getRelation (int nr)
  {
    // Only relation 1 (Termine) exists here; Sperrzeiten are not returned, and any other number
    // gives null.
    switch (nr)
    {
      case 1: return getTermine();
    }
    return null;
  }

  private LinkedList termine;
  private LinkedList sperrZeiten;
  private String bezeichnung;
  private int kapazitaet;
  private String kommentar;
  private int raumTypId;
  private Standort standort;

  // Transferable-Implementierung
  public Object getTransferData (DataFlavor df)
  throws UnsupportedFlavorException, IOException
  {
    // The live Raum is handed over, not a copy, so the receiver shares this object.
    if (isDataFlavorSupported (df)) return this;
    else throw new UnsupportedFlavorException (df);
  }

  public DataFlavor[] getTransferDataFlavors()
  {
    return flavors;
  }

  public boolean isDataFlavorSupported (DataFlavor df)
  {
    // Only raumFlavor is accepted; any other flavor is reported as unsupported.
    return df.equals (raumFlavor);
  }

  /**
   * Static fields are set up in textual order, so raumClassCache is still null here and is filled
   * by this line. The flavor's representation class is Raum itself.
   */
  public static final DataFlavor raumFlavor = new DataFlavor
  (Raum.raumClassCache != null ? Raum.raumClassCache :
     (Raum.raumClassCache = classForName("obletia.data.Raum")), "Raum");

  static Class classForName(String s) {
    try {
      return Class.forName(s);
    } catch(ClassNotFoundException ex) {
      // A static field initializer cannot throw a checked exception, so a missing class is turned
      // into an Error.
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }

  /**
   * This must stay below raumFlavor; declared above it, the array would be built while raumFlavor
   * is still null.
   */
  public static final DataFlavor[] flavors = { raumFlavor };

  /**
   * This field must get no initializer: it would run after raumFlavor is built and set the cache
   * back to null.
   */
  static Class raumClassCache;
} // class Raum
