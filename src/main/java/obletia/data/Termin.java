/*
 * A Termin ties a Veranstaltung and an optional Raum to a start Zeitslot, and plugs into the
 * DatenBankObjekt scheme: setLokaleAttribute copies all three references, getAggregat names the
 * Veranstaltung as owner, and getRelation exposes the room as relation 1. isHistorie and getInfo
 * reach through the Veranstaltung to its Reihe, so both need a Veranstaltung with a Reihe set. As
 * a Transferable it hands itself over under terminFlavor for drag and drop.
 */
package obletia.data;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.Vector;

public class Termin extends DatenBankObjekt implements Transferable {
	// Objektrelationen

	private Zeitslot zeitAnfang;
	private Veranstaltung veranstaltung;
	private Raum raum;


	/**
	 * Konstruktoren
	 *
	 */

	public Termin () {
		super ();
		raum = null;
		veranstaltung = null;
		// A fresh Zeitslot keeps toString and getZeitAnfang usable, while room and event stay null
		// until set.
		zeitAnfang = new Zeitslot();
	}

	public Termin(Termin termin) throws DatenBankAusnahme{
		super();
		// The inherited setAttribute fills this object from termin, and its DatenBankAusnahme is
		// passed on to the caller.
		setAttribute(termin);
	}


	// Accessmethoden:

	public void setVeranstaltung ( Veranstaltung veranstaltung ) {
		this.veranstaltung = veranstaltung;
	}

	public Veranstaltung getVeranstaltung () {
		return veranstaltung;
	}

	/**
	 * Anfangszeitpunkt
	 * @return Zeitslot
	 */
	public Zeitslot getZeitAnfang()
	{
		return zeitAnfang;
	}

	public void setZeitAnfang(Zeitslot zeitAnfang)
	{
		this.zeitAnfang = zeitAnfang;
	}

	public Raum getRaum ()
	{
		return raum;
	}

	public void setRaum (Raum raum)
	{
		this.raum = raum ;
	}

	/**
	 * Gemaess DatenBankObjekt
	 **/

	public boolean isHistorie () {
		// Throws NullPointerException when no Veranstaltung or no Reihe is set.
		return getVeranstaltung().getReihe().isHistorie();
	}

	public void setLokaleAttribute( DatenBankObjekt o) {
		// Non-Termin arguments are rejected before any cast can fail.
		if (!(o instanceof Termin)) throw new IllegalArgumentException();
		setVeranstaltung(((Termin)o).getVeranstaltung());
		setRaum(((Termin)o).getRaum());
		// Only the reference is assigned, so both Termine share one Zeitslot object and a change
		// to it shows in both.
		setZeitAnfang(((Termin)o).getZeitAnfang());
	}

	public void setRelationenAttribute(DatenBankObjekt o) {
	}

	public boolean isGleich ( DatenBankObjekt o) {
		if (o instanceof Termin) {
			Termin termin = (Termin)o;
			// Compares Veranstaltung and Raum by identity and ignores the start time, so the same
			// event in the same room at two times counts as equal.
			return (termin.getVeranstaltung() == getVeranstaltung())	&&
				  (termin.getRaum() == getRaum());
		}
		return false;
	}

	/**
	 * gib eine String Repraesentation des Raums zurueck
	 */
	public String getRaumAlsString() {
		// An empty string instead of null lets getInfo concatenate without checks.
		if (getRaum() == null) return "";
		return getRaum().toString();
	}

	/**
	 * gib eine String Repraesentation der Veranstaltung zurueck
	 */
	public String getVeranstaltungAlsString() {
		if (getVeranstaltung() == null) return "";
		return getVeranstaltung().toString();
	}

	/**
	 * erzeugt eine String Repraesentation des Termins
	 * @return String
	 */
	public String toString()
	{
		// E.g. weekday "Montag" and hour 10 give "Montag 10 Uhr".
		return getZeitAnfang().getWochentagAsString() + " " + getZeitAnfang().getStunde() + " Uhr";
	}

	public DatenBankObjekt getAggregat(){
		return getVeranstaltung();
	}

	public Object[] getRelation(int relation) {
		Vector liste = new Vector(1);
		switch(relation) {
			case 1 :
				// Without a room, relation 1 yields an empty array; any other relation number
				// yields null.
				if (getRaum() != null) liste.add(getRaum()); return liste.toArray();
		  	default	:
				return null;
		}
	}

	/**
	 * erzeugt alle Informationen des Termins im String-Format
	 * @return String
	 */
	public String getInfo()
	{
		// Needs Veranstaltung and Reihe set, and every group element must be a StudentenGruppe or
		// the cast fails.
		Object[] gruppen = getVeranstaltung().getReihe().getStudentenGruppen();
		String gruppenText = "";
		for (int i=0; i<gruppen.length; i++)
		{
			gruppenText = gruppenText + "  " + ((StudentenGruppe)gruppen[i]).getBezeichnung() + "\n";
		}
		String veranstaltungText = getVeranstaltung().getKuerzel() + "\n";

		Raum raum = getRaum();
		// Without a room the section is just a line break; with one it reads "Standort: Raum" plus
		// a line break.
		String standortText = "\n";
		String raumText = getRaumAlsString();
		if (raum != null)
		{
			// A room without a Standort throws NullPointerException here.
			standortText = raum.getStandort().getBezeichnung() + ": ";
			raumText = raumText + "\n";
		}

		Object[] dozenten = getVeranstaltung().getDozenten();
		String dozentenText = "";
		for (int i=0; i<dozenten.length; i++)
		{
			dozentenText = dozentenText +
					"  " + ((Dozent)dozenten[i]).getTitel() + "  " +
					((Dozent)dozenten[i]).getVorName() + "  " + ((Dozent)dozenten[i]).getName() + "\n";
		}

		return "Veranstaltung:\n  " + veranstaltungText +
					"Studentengruppe(n):\n" + gruppenText +
					"Raeumlichkeit:\n  " + standortText + raumText +
					"Dozent(en):\n" + dozentenText;
	}

	////////////////////////////////////////////////////////////
	// Transferable
	////////////////////////////////////////////////////////////

   public Object getTransferData(DataFlavor flavor)
      throws UnsupportedFlavorException, IOException {
      // Hands out this very object, not a copy, so the drop target changes the same Termin.
      if ( isDataFlavorSupported( flavor ) )
         return this;

      else
         throw new UnsupportedFlavorException( flavor );
   }

   public DataFlavor[] getTransferDataFlavors() { return flavors; }
   public boolean isDataFlavorSupported( DataFlavor flavor ){ return flavor.equals(terminFlavor);}

   /**
    * During class initialization terminClass is still null, so classForName loads the class and
    * caches it there.
    */
   public static final DataFlavor terminFlavor =
      new DataFlavor(Termin.terminClass != null ? Termin.terminClass :
                     (Termin.terminClass = classForName("obletia.data.Termin")),"Termin");
   public static final DataFlavor [] flavors = {terminFlavor};
   static Class terminClass;	static Class classForName(String name) {
      // A missing class becomes NoClassDefFoundError, which makes static initialization of Termin
      // fail.
      try { return Class.forName(name);}
      catch (ClassNotFoundException ex) {throw new NoClassDefFoundError(ex.getMessage());}
   }


}
