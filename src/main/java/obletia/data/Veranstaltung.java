package obletia.data;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.LinkedList;

/** enspricht einer Veranstaltung, an der die Studentengruppe teilnehmen soll oder
 * muss.<br>
 * Veranstaltungen sind als Aggregat einer Reihe zugeordnet.
 * Mit jedem Veranstaltungsobjekt ist ein Kuerzel sowie die
 * veranstaltungsTypId des Typs gekoppelt, zu welchem sie gehoert.
 */

public class Veranstaltung extends DatenBankObjekt implements Transferable {
	// konstante Werte:
	/**
	 * die maximal erlaubte Laenge des generierten Kuerzels, wenn nur
	 * die Reihe ausgewaehlt ist
	 */
	public static final int KUERZEL_MAX_LAENGE_REIHE = 10;

	/**
	 * die maximal erlaubte Laenge des generierten Kuerzels, wenn sowohl
	 * die Reihe als auch der Typ ausgewaehlt ist.
	 */
	public static final int KUERZEL_MAX_LAENGE_TYP = 3;

	/**
	 * das Trennzeichen zwischen Reihen- und Typkuerzel im generierten Kuerzel
	 */
	public static final String KUERZEL_TRENNZEICHEN = " ";


	// lokale Attribute:

	/** Bezeichnung der Veranstaltung bzw. der Reihe
	 */
	private String bezeichnung;

	/** maximale Teilnehmerzahl
	 */
	private int anzahlTeilnehmer;

	/** Dauer der Veranstaltung
	 */
	private int dauer;

	/** Dauer - Anzahl der gebuchten Slots
	 */
	private int nochZuVerteilen;

	/** Ist-Anzahl der gebuchten Slots
	 */
	private int schonVerteilt;

	/** die Reihe, zu der die Veranstaltung gehoert
	 */
	private Reihe reihe;

	/** Id des Veranstaltungstyps
	 */
	private int veranstaltungsTypId;

	/** fuer eine Veranstaltung, ja falls sie ueberlappen darf
	 */
	private boolean darfUeberlappen;

	/** das interne Kuerzel, das Reihenkuerzel + Typkuerzel enthaelt
	 */
	private String kuerzel;

	// Objektrelationen:

	private LinkedList dozenten;
	private LinkedList termine;

	/**
	 * Konstruktoren
	 */
	public Veranstaltung () {
		// A new Veranstaltung lasts two slots and has none booked, so two remain to be assigned.
		super ();
		anzahlTeilnehmer    = 0;
		bezeichnung     = "";
		darfUeberlappen = false;
		dauer               = 2;
		nochZuVerteilen     = dauer;
		schonVerteilt       = 0;
		kuerzel             = "";
		reihe                   = null;
		termine             = new LinkedList();
		dozenten            = new LinkedList();
		veranstaltungsTypId = 0;
	}

	/**
	 * Only the base constructor runs and no lists are created here. Termine and Dozenten stay null
	 * unless that constructor sets them.
	 */
	public Veranstaltung (Veranstaltung objekt) {
		super(objekt);
	}

	/** definiert die Accessmethoden
	 */
	public String getBezeichnung() {
		return bezeichnung;
	}

	public int getAnzahlTeilnehmer() {
		return anzahlTeilnehmer;
	}

	public int getDauer() {
		return dauer;
	}

	public int getNochZuVerteilen() {
		// Derived from the booked Termine, not from the stored counter. For example, dauer 2 with
		// three Termine gives -1.
		return getDauer() - getSchonVerteilt();
	}

	public int getSchonVerteilt() {
		// Every Termin in the list counts as one booked slot.
		return termine.size();
	}

	public boolean getDarfUeberlappen() {
		return darfUeberlappen;
	}

	public String getKuerzel() {
		return kuerzel;
	}

	public Reihe getReihe() {
		return reihe;
	}

	public int getVeranstaltungsTypId() {
		return veranstaltungsTypId;
	}

	/** Methoden die die Objektrelationen liefern
	 */
	public Object[] getDozenten() {
		// es wird nur eine Kopie der internen Liste zurueckgeliefert,
		// um eine unberechtigte Manipulation der Listen zu verhindern
		return dozenten.toArray();
	}

	public  Object[] getTermine() {
		// es wird nur eine Kopie der internen Liste zurueckgeliefert,
		// um eine unberechtigte Manipulation der Listen zu verhindern
		return termine.toArray();
	}

	public void setBezeichnung (String neueBezeichnung)
		throws ZeichenketteZuLangAusnahme {
		// Texts longer than 255 characters are rejected, and a null text throws
		// NullPointerException.
		if (neueBezeichnung.length() > 255)
			throw new ZeichenketteZuLangAusnahme();
		bezeichnung = neueBezeichnung;
	}

	public void setAnzahlTeilnehmer (int anzahlTeilnehmer)
		throws ZahlZuKleinAusnahme, ZahlZuGrossAusnahme {
		// Accepted range is 0 to 65535.
		if (anzahlTeilnehmer < 0) throw new ZahlZuKleinAusnahme();
		if (anzahlTeilnehmer > 65535) throw new ZahlZuGrossAusnahme();
		this.anzahlTeilnehmer = anzahlTeilnehmer;
	}

	public void setDauer(int neueDauer) throws ZahlZuKleinAusnahme, ZahlZuGrossAusnahme
	{
		// Accepted range is 0 to 255. Setting it below the number of booked Termine makes
		// getNochZuVerteilen negative.
		if (neueDauer < 0) throw new ZahlZuKleinAusnahme();
		if (neueDauer > 255) throw new ZahlZuGrossAusnahme();
		dauer = neueDauer;
	}

	/**
	 * Only stored. getNochZuVerteilen and getSchonVerteilt compute their values from termine.
	 */
	public void setNochZuVerteilen(int nochZuVerteilen)
	{
		this.nochZuVerteilen = nochZuVerteilen;
	}

	public void setSchonVerteilt(int belegterWert)
	{
		schonVerteilt = belegterWert;
	}


	public void setDarfUeberlappen(boolean darfUeberlappen)
	{
		this.darfUeberlappen = darfUeberlappen;
	}


	/**
	 * Setzt ein neues Kuerzel.
	 */
	public void setKuerzel(String neuesKuerzel)
		throws ZeichenketteZuLangAusnahme {
		// Same 255 character limit as the Bezeichnung.
		if (neuesKuerzel.length() > 255)
			throw new ZeichenketteZuLangAusnahme();
		this.kuerzel = neuesKuerzel;
	}



	/**
	 * setzt die Referenz auf eine neue Reihe fest
	 */
	public void setReihe (Reihe reihe) {
		this.reihe = reihe;
	}

	public void setVeranstaltungsTypId(int neueId)
		throws ZahlZuKleinAusnahme, ZahlZuGrossAusnahme {
		// Accepted range is 0 to 255.
		if (neueId < 0) throw new ZahlZuKleinAusnahme();
		if (neueId > 255) throw new ZahlZuGrossAusnahme();
		this.veranstaltungsTypId	= neueId;
	}

	/** setzt die Referenz der Dozenten neu
	 */
	public void setDozenten(Object[] neueDozenten) throws ArrayStoreException {
		// The old list is cleared first. A non-Dozent entry leaves only the entries before it, and
		// a null array leaves the list empty.
		dozenten.clear();
		for (int i=0; i<neueDozenten.length; i++) {
			if (!(neueDozenten[i] instanceof Dozent))
				throw new ArrayStoreException();
			dozenten.add(neueDozenten[i]);
		}
	}

	/** setzt die Referenz der Termine neu
	 */
	public void setTermine(Object[] neueTermine) throws ArrayStoreException {
		// The old list is cleared first. A non-Termin entry leaves only the entries before it, and
		// a null array leaves the list empty.
		termine.clear();
		for (int i=0; i< neueTermine.length; i++) {
			if (!(neueTermine[i] instanceof Termin))
				throw new ArrayStoreException();
			termine.add(neueTermine[i]);
		}
	}

	/** ermoeglicht es, weitere Objektreferenz auf einen Dozent hinzuzufuegen
	 */
	public void addDozent(Dozent neuerDozent) {
		// Duplicates and null are added without any check.
		this.dozenten.add(neuerDozent);
	}

	/** ermoeglicht es,  weitere Objektreferenz auf einen
	 * Termin  hinzuzufuegen
	 */
	public void addTermin(Termin neuerTermin) {
		this.termine.add(neuerTermin);
	}

	/** ermoeglicht es,  Objektreferenzen auf einen
	 * Dozent zu loeschen
	 */
	public void removeDozent(Dozent zuLoeschenderDozent) throws ObjektNichtInListeAusnahme {
		// Removes only the first entry equal to the argument.
		if (!dozenten.remove(zuLoeschenderDozent)) throw new ObjektNichtInListeAusnahme();
	}

	/** ermoeglicht es,  Objektreferenzen auf den
	 * Termin zu loeschen
	 */
	public void removeTermin(Termin zuLoeschenderTermin) throws ObjektNichtInListeAusnahme {
		if (!termine.remove(zuLoeschenderTermin)) throw new ObjektNichtInListeAusnahme();
	}

	public boolean isHistorie () {
		// Needs a Reihe; without one this throws NullPointerException.
		return getReihe().isHistorie();
	}

	/**
	 * erstellt mit der Bezeichnung eine String Repraesentation der Veranstaltung-Objekts
	 */
	public String toString () {
		return getBezeichnung();
	}

	/**
	 * Definiert die lokalen Attribute einer Veranstaltung.
	 * Wird in der Datenbank benoetigt. Bei Veraenderung/Ergaenzung der
	 * lokalen Attribute waehrend der Entwicklung muss auch diese Methode
	 * angepasst werden.
	 */
	public void setLokaleAttribute (DatenBankObjekt objekt) {
		if (!(objekt instanceof Veranstaltung))
			throw new IllegalArgumentException();
		// If a setter rejects a copied value, every attribute after it keeps its old value.
		try {
			setAnzahlTeilnehmer(((Veranstaltung)objekt).getAnzahlTeilnehmer());
			setBezeichnung(((Veranstaltung)objekt).getBezeichnung());
			setDarfUeberlappen(((Veranstaltung)objekt).getDarfUeberlappen());
			setDauer(((Veranstaltung)objekt).getDauer());
			setKuerzel(((Veranstaltung)objekt).getKuerzel());
			setVeranstaltungsTypId(((Veranstaltung)objekt).getVeranstaltungsTypId());
			// Takes the source's derived value, which is its dauer minus its number of Termine.
			setNochZuVerteilen(((Veranstaltung)objekt).getNochZuVerteilen());
			setReihe(((Veranstaltung)objekt).getReihe());
		} catch (DatenBankAusnahme e) {}
	}


	public void setRelationenAttribute(DatenBankObjekt objekt) {
		if (!(objekt instanceof Veranstaltung))
			throw new IllegalArgumentException();
		// Fresh lists, so later adds or removes on one object do not reach the other. The Dozent
		// and Termin objects themselves are shared.
		this.termine  = new LinkedList(((Veranstaltung)objekt).termine);
		this.dozenten = new LinkedList(((Veranstaltung)objekt).dozenten);
	}

	// Ende Accessmethoden


	/** gibt das Objekt zurück, dessen Aggregation diese darstellt
	 */
	public DatenBankObjekt getAggregat() {
		return getReihe();
	}

	// Relation 1: Termine, Relation 2: Dozenten
	public Object[] getRelation(int relation) {
		// Both lists come back as copied arrays, and unknown numbers give null.
		switch (relation) {
		  case 1 : return getTermine();
		  case 2 : return getDozenten();
		  default	    : return null;
		}
	}

	////////////////////////////////////////////////////////////
	// Transferable
	////////////////////////////////////////////////////////////

   public Object getTransferData(DataFlavor flavor)
      throws UnsupportedFlavorException, IOException {
      // The receiver gets this very instance, not a copy.
      if ( isDataFlavorSupported( flavor ) )
         return this;

      else
         throw new UnsupportedFlavorException( flavor );
   }

   public DataFlavor[] getTransferDataFlavors() { return flavors; }
   public boolean isDataFlavorSupported( DataFlavor flavor ){ return flavor.equals(veranstaltungFlavor);}

   /**
    * veranstaltungClass is still null at this point, so the class is always looked up by name. A
    * failed lookup becomes NoClassDefFoundError during class loading.
    */
   public static final DataFlavor veranstaltungFlavor =
      new DataFlavor(Veranstaltung.veranstaltungClass != null ? Veranstaltung.veranstaltungClass :
                     (Veranstaltung.veranstaltungClass = classForName("obletia.data.Veranstaltung")),"Veranstaltung");
   public static final DataFlavor [] flavors = {veranstaltungFlavor};
   static Class veranstaltungClass;
   static Class classForName(String name) {
      try { return Class.forName(name);}
      catch (ClassNotFoundException ex) {throw new NoClassDefFoundError(ex.getMessage());}
    }
}
