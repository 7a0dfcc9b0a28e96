package obletia.data;

/**
 * Diese Klasse enthaelt Informationen zum Zeitpunkt eines Termins.
 */

public class Zeitslot 
{

    /** Konstante fuers Speichern des Montags im sWochentag Attribut. */
    public static final int MONTAG 		= 0;
	/** Konstante fuers Speichern des Dienstags im sWochentag Attribut. */
	public static final int DIENSTAG 	= 1;
	/** Konstante fuers Speichern des Mittwochs im sWochentag Attribut. */
	public static final int MITTWOCH 	= 2;
	/** Konstante fuers Speichern des Donnerstags im sWochentag Attribut. */
	public static final int DONNERSTAG 	= 3;
	/** Konstante fuers Speichern des Freitags im sWochentag Attribut. */
	public static final int FREITAG 	= 4;
	/** Konstante fuers Speichern des Samstags im sWochentag Attribut. */
	public static final int SAMSTAG 	= 5;
	/** Konstante fuers Speichern des Sonntags im sWochentag Attribut. */
	public static final int SONNTAG 	= 6;
		
	/** Attribut, speichert an welchem Tag der Termin stattfindet. */
	private int sWochentag;
	/** Attribut, speichert zu welcher Stunde der Termin stattfindet. */
	private int sStunde;
	/** Attribut, speichert zu welcher Minute der Termin stattfindet. */
	private int sMinuten;	
	/** Diese Variable enthaelt die Dauer des Termins in Stunden. */
	private int dauer;
	/**
	 *	Diese Variable gibt den Offset aller Stunden an. Wenn ein Termin z.B. um
	 *	08:00 starten soll, wird die Stunde mit 8 angegeben. In der Tabelle
	 *	der TerminVerwalter wird die erste Stelle mit 08:00 aber mit einer 0
	 *	belegt. Setzt man den Offset auf 8 hat man die selbe Stunde zwei mal.
	 *	1) die Stunde wie sie im Objekt Zeitslot gespeichert ist.
	 *	2) den Index fuer die Indizierung der Tabelle
	 *	Die Methode getStundeAsIndex() verwendet diesen Offset, um aus der Stunde im Objekt
	 *	den korrekten Index fuer die Tabelle zu erzeugen.
	 */
	private int indexOffset;
	/**
	 *	Dies ist ein Kommentar zum Zeitslot, er wird maximal einem einzelnen Termin zugeordnet.
	 * Hintergrund ist der, das z.B. eine Pause zu einem festen festen Zeitpunkt stattfinden soll.
	 * In diesem String kann dann ein Text stehen, der beim ergaenzen bzw. hinzufuegen des Termins nach
	 * Absprache automatisch eingetragen wird.
	 */
	private String kommentar = new String();

	/** Konstruktor zum Erzeugen einer exakten Kopie des uebergebenen Objekts */
    public Zeitslot (Zeitslot zslt)
    {
        // Field-by-field copy. kommentar keeps the same String reference, which works because
        // Strings are immutable.
        this.sWochentag = zslt.sWochentag;
        this.sStunde = zslt.sStunde;
    	this.sMinuten = zslt.sMinuten;
        this.dauer = zslt.dauer;
        this.indexOffset = zslt.indexOffset;
        this.kommentar = zslt.kommentar;
    }

	/** Konstruktor fuer die den Zeitslot Montag 0:00 */
	public Zeitslot()
	{
		// Delegates to the full constructor. That constructor sets indexOffset to 8 no matter
		// which value is passed.
		this(MONTAG,0,0,0,0,"");
	}


	/**
	 * Konstruktor mit Wochentag und Stunde
	 * @param wochentag
	 */
	public Zeitslot(int wochentag, int stunde)
	{
		// Default duration is one hour.
		this(wochentag, stunde, 0, 1, 8,"");
	}



	/** Konstruktor fuer Initialisierung aller Parameter */

	public Zeitslot(int wochentag, int stunde, int minuten, int dauer, int indexOffset, String kommentar) throws IllegalArgumentException
	{
		//Konstruktor übernimmt die übergebenen Parameter, der indexOffset ist immer 8
		setWochentag(wochentag);
		// Stunde and Minuten must be set before setDauer, because setDauer checks the end time
		// against them. With the order swapped, the check would run against 0:00.
		setStunde(stunde);
		setMinuten(minuten);
		setDauer(dauer);
		setIndexOffset(8);
		setKommentar(kommentar);

		}


	/**
	 *	Mit dieser Methode wird der Wochentag als Klartext zurueckgeliefert.
	 *	return String (Wochentag als String)
	 */

	public String getWochentagAsString()
	{
		// Values outside 0..6 cannot reach this switch, because setWochentag rejects them. The
		// empty default would only be returned for such values.
		String wochentagName = new String();
			switch (sWochentag)
			{
				case MONTAG:
					wochentagName = "Montag";
					break;
				case DIENSTAG:
					wochentagName = "Dienstag";
					break;
				case MITTWOCH:
					wochentagName = "Mittwoch";
					break;
				case DONNERSTAG:
					wochentagName = "Donnerstag";
					break;
				case FREITAG:
					wochentagName = "Freitag";
					break;
				case SAMSTAG:
					wochentagName = "Samstag";
					break;
				case SONNTAG:
					wochentagName = "Sonntag";
					break;

			}
		return wochentagName;
	}

	public int getStartZeit()
	{
		// Time encoded as hhmm, for example 9:30 -> 930. The other methods compare and add times
		// in this form.
		return (sStunde*100+sMinuten);
	}


     //-----------------------------------------------------------

   /* E) Querybefehle */

     /**
        * Bestimmt, ob es mit einem anderem Zeitslot eine Ueberschneidung gibt
        * Parameter: Ein beliebiger Zeitslot
        *	@ return ob es eine Ueberschneidung gibt {true,false}
        */
   public boolean isUeberschneidung(Zeitslot zeitslot)
   {
	   // A duration is added as dauer*100, so whole hours only. Example: 9:30 with dauer 2 ends at
	   // 1130.
	   boolean ueberschneidung=false;
	   //sieht ob es am gleichen Tag passiert
	   if (this.sWochentag==zeitslot.getWochentag())
	   {
		   //sieht ob in der gleichen Stunde stattfindet
		   if (this.sStunde==zeitslot.getStunde())
		   {
			   // The same hour counts as overlapping regardless of minutes and duration, even with
			   // dauer 0.
			   ueberschneidung=true;
		   }
		   
		   else
		   {
			   //sieht ob der gefragte Termin nacher stattfindet
			   if ((this.sStunde*100+this.sMinuten)<(zeitslot.getStunde()*100+zeitslot.getMinuten()))
			   {
				   //guckt ob dieser Termin erst nach dem Beginn des anderen endet:
				   if (((this.sStunde*100+this.sMinuten)+(this.dauer*100))>(zeitslot.getStunde()*100+zeitslot.getMinuten()))
				   {
					   // This slot starts first and ends after the other one begins. Example: 900
					   // + 200 = 1100 > 1030.
					   ueberschneidung=true;
				   }
			   }
			   
			   else
			   {
				   // The other slot starts first or at the same time. Ending exactly at this start
				   // (end == start) is not an overlap.
				   if (((zeitslot.getStunde()*100+zeitslot.getMinuten()+(zeitslot.getDauer()*100)) 
							   > ((sStunde*100)+sMinuten)))
				   {
					   //wenn Ueberschneidung dann true
					   ueberschneidung = true;
				   }
			   }
		   }
	   }
	   return ueberschneidung;
   }
/** Funktion gibt Wochentag zurueck */ 
  public int getWochentag()
  {
          return sWochentag;
  }
  /**  Wochentag wird gesetzt: wirft bei ungueltigem Wert eine IllegalArgumentException.
  */
  public void setWochentag(int wochentag) throws IllegalArgumentException
  {
      // Range 0..6 matches the constants MONTAG..SONNTAG.
      if ((wochentag < 0) | (wochentag > 6))
      {
          throw new IllegalArgumentException ("Wochentag muss einen Wert zwischen 0 und 6 haben");
      }
      sWochentag = wochentag;
  }

  /** Funktion gibt Stunde zurueck */ 
  public int getStunde()
  {
          return sStunde;
  }

  /**
    * Stunde wird gesetzt: wirft bei ungueltigem Wert eine IllegalArgumentException.
    * Parameter: ganzzahliger Stunden Wert zwischen 0 und 24
    */
  public void setStunde(int stunde) throws IllegalArgumentException
  {
        // 24 is allowed, so setDauer can still accept dauer 0 at 24:00.
        if ((stunde < 0) | (stunde > 24))
        {
            throw new IllegalArgumentException("Stunde muss einen Wert zwischen 0 und 24 haben");
        }
        sStunde = stunde;
   }
  /** Funktion gibt Stunde als Index fuer die Tabellenanordnung zurueck */
  public int getStundeAsIndex()
  {
          // Example: 10:00 with offset 8 gives table row 2.
          return (sStunde - indexOffset);
  }
  /** Stunde wird mit einer Zahl belegt, die der Auswahl in der Liste entspricht.*/
  public void setStundeAsIndex(int s)
  {
        // No range check here. The resulting hour can fall outside 0..24.
        sStunde = s + indexOffset;
  }
  /** Funktion gibt Minuten zurueck */
  public int getMinuten()
  {
	return sMinuten;
  }
  /** Setzt die Minuten des Termins
  * Parameter: ganzzahliger Minuten Wert zwischen 0 und 59
  */
  public void setMinuten(int minuten) throws IllegalArgumentException
  {
        if ((minuten < 0) | (minuten > 59))
        {
            throw new IllegalArgumentException("Minuten müssen zwischen 0 und 59 liegen");
        }
        this.sMinuten = minuten;
   }  

   /** Gibt die Dauer eines Termins zurueck */
   public int getDauer()
   {
      return dauer;
   }
   
    /** Setzt die Dauer des Termins (in Stunden) auf den uebergebenen Wert. Wirft im Fehlerfall eine Ausnahme
    *@param dauer (int) in Stunden
    */
   public void setDauer(int dauer) throws IllegalArgumentException
   {
       if (dauer < 0)
        {
            throw new IllegalArgumentException("Dauer darf nicht negativ sein");
        }
        // The end time may be at most 2400. Example: 22:30 with dauer 2 gives 2430 and is
        // rejected.
        if ((sStunde * 100 + sMinuten + dauer * 100)>2400)
        {
            throw new IllegalArgumentException("Dauer zu lange");
        }

        this.dauer = dauer;
   }

   //-------------------------------------------------------------------------------

    /**
     * Funktion gibt indexOffset zurueck. Wird benoetigt um Stunde zu berechnen.
     */
    public int getIndexOffset()
    {
            return indexOffset;
    }

    /**
     * indexOffset wird uebergeben
     *@param offset (int) Offsetwert
     */
    public void setIndexOffset(int offset)
    {
        // Same range as setStunde.
        if ((offset < 0) | (offset > 24))
            throw new IllegalArgumentException("indexOffset muss zwischen 0 und 24 liegen");
        indexOffset = offset;
    }
    //-------------------------------------------------------------------------------
    /**
     * Gibt den Kommentar des Zeitslots zurueck
     *@return (String) Zeitslotkommentar
     */
    public String getKommentar()
    {
        return this.kommentar;
    }

    /**
     * Setzt einen Kommentar fuer den Zeitslot
     *@param kommentar (String) Zeitslotkommentar
     */
    public void setKommentar(String kommentar)
    {
        this.kommentar = kommentar;
    }

	/** Prueft, ob beide Zeitslots am selben Wochentag zur selben Stunde liegen */
	public boolean isZeitgleich(Zeitslot zSlot)
	{
		// Ignores minutes and duration, unlike isUeberschneidung.
		if (zSlot.getStunde() == this.getStunde() && zSlot.getWochentag() == this.getWochentag())
		{
			return true;
		}
		return false;
	}

}
