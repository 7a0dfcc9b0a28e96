package obletia.data;

import java.util.LinkedList;

/** 
 * Instanzen von <code>Standort</code> repräsentieren die lokalen Standorte,
 * an denen Raeume liegen. Der Standort gehört zum Aggregat 
 * <code>Semester</code>.
 * <p>
 * Objekte der Klasse <code>Standort</code> besitzen somit nebst der 
 * Aggregationsverbindung zum <code>Semester</code> auch eine 
 * Kompositionsverbindung mit sogenannten <code>Raum</code>-Objekten, 
 * welche in <code>raeume</code> gespeichert werden.
 *
 * @see obletia.data.Semester
 */
public class Standort extends DatenBankObjekt
{
   private String bezeichnung;
   private String beschreibung;
   private String adresse;
   private Semester semester;
   /**
    * Owned Räume. The list is set in the default constructor only.
    */
   private LinkedList raeume;
   
   /**
    * Standardkonstruktor für das <code>Standort</code>-Objekt.
    */
   public Standort()
   {
      // All strings start empty and the owner starts as null.
      bezeichnung = "";
      beschreibung = "";
      adresse = "";
      semester = null;
      raeume = new LinkedList();
   }
   
   /**
    * Copy-Konstruktor.
    * 
    * @param  standort   Das zu kopierende Objekt
    */
   public Standort(Standort standort)
   {
      super(standort);
   }
   
   /**
    * Konstruktor mit Angabe des übergeordneten <code>Semesters</code>.
    * 
    * @param    semester       Das übergeordnete <code>Semester</code>
    */
   public Standort(Semester semester)
   {
      // this() runs first, so the strings and the room list are set before the owner is assigned.
      this();
      this.semester = semester;
   }
   
   /**
    * Gibt den symbolischen Namen des Standorts zurück.
    * 
    * @return   Symbolischer Name des Standorts
    */
   public String getBezeichnung()
   {
      return bezeichnung;
   }
   
   /**
    * Gibt die textuelle Beschreibung des Standorts zurück.
    * 
    * @return   Beschreibung des Standorts
    */
   public String getBeschreibung()
   {
      return beschreibung;
   }
   
   /**
    * Gibt die Adresse des Standorts zurück.
    * 
    * @return   Adresse des Standorts
    */
   public String getAdresse()
   {
      return adresse;
   }
   
   /**
    * Gibt das übergeordnete <code>Semester</code> zurück.
    * 
    * @see obletia.data.Semester
    * @return Das übergeordnete <code>Semester</code>
    */
   public Semester getSemester()
   {
      return semester;
   }
   
   /**
    * Gibt die Raeume als <code>Array</code> zurück.
    * 
    * @see obletia.data.Raum
    * @return Die enthaltenen Raeume als <code>Array</code>
    */
   public Object[] getRaeume()
   {
      return raeume.toArray();
   }
   
   /**
    * Setzt die Bezeichnung des Standorts.
    * 
    * @param    bezeichnung    Die gewünschte, neue Bezeichnung des Standorts
    * @exception ZeichenketteZuLangAusnahme Die Bezeichnung ist mehr als
    *                                       255 Zeichen lang.
    */
   public void setBezeichnung(String bezeichnung) 
      throws ZeichenketteZuLangAusnahme
   {
      // At most 255 characters: 255 passes, 256 throws and keeps the old value.
      if (bezeichnung.length() > 255)
         throw new ZeichenketteZuLangAusnahme();
      else
         this.bezeichnung = bezeichnung;
   }
   
   /**
    * Setzt die Beschreibung des Standorts.
    * 
    * @param    beschreibung       Die gewünschte, neue Beschreibung des 
    *                              Standorts
    * @exception ZeichenketteZuLangAusnahme Die Beschreibung ist mehr als
    *                                       255 Zeichen lang.
    */
   public void setBeschreibung(String beschreibung) 
      throws ZeichenketteZuLangAusnahme  
   {
      // Same 255-character limit as the Bezeichnung.
      if (beschreibung.length() > 255)
         throw new ZeichenketteZuLangAusnahme();
      else
         this.beschreibung = beschreibung;
   }
   
   /**
    * Setzt das übergeordnete <code>Semester</code>.
    * 
    * @param    semester       Das neue, übergeordnete <code>Semester</code>
    */
   public void setSemester(Semester semester)
   {
      this.semester = semester;
   }
   
   /**
    * Setzt die enthaltenen Raeume.
    * 
    * @param    objekte        <code>Array</code> mit neuen Raeumen
    * @exception ArrayStoreException   Der <code>Array</code> enthält auch 
    *                                  andere Objekte als <code>Raum</code>.
    */
   public void setRaeume(Object[] objekte)
   {
      // The list is emptied first, so a non-Raum element or null leaves only the Räume before it
      // and then throws.
      raeume.clear();
      for (int i = 0; i < objekte.length; i++)
      {
         if (objekte[i] instanceof Raum)
            raeume.add(objekte[i]);
         else
            throw new ArrayStoreException();
      }
   }
   
   /**
    * Setzt die Adresse des Standorts.
    * 
    * @param    adresse        Die Adresse des Standorts
    */
   public void setAdresse(String adresse)
   {
      // No length check here, unlike Bezeichnung and Beschreibung.
      this.adresse = adresse;
   }
   
   /**
    * Fügt den gegebenen Raum hinzu.
    * 
    * @param    raum           Der hinzuzufügende Raum
    */
   public void addRaum(Raum raum)
   {
      raeume.add(raum);
   }
   
   /**
    * Entfernt den gegebenen Raum wieder.
    * 
    * @see obletia.data.Raum
    * @param    raum        Der wieder zu entfernende Raum
    * @exception ObjektNichtInListeAusnahme Diese Ausnahme wird ausgelöst, 
    *                                       falls sich der Raum nicht mehr in 
    *                                       der Liste befindet.
    */
   public void removeRaum(Raum raum) throws ObjektNichtInListeAusnahme
   {
      // Matches by equals and removes only the first occurrence.
      if (!raeume.remove(raum))
         throw new ObjektNichtInListeAusnahme();
   }
   
   /**
    * Bestimmt die textuelle Repräsentation des <code>Standort</code>s aus
    * <code>getBezeichnung()</code> und <code>getBeschreibung()</code>.
    * 
    * @see obletia.data.Standort#getBezeichnung
    * @see obletia.data.Standort#getBeschreibung
    * @return   Textuelle Repräsentation des <code>Standort</code>s
    */
   public String toString()
   {
      // A single space always separates the two parts. For example, Bezeichnung "Nord" with an
      // empty Beschreibung gives "Nord " with a trailing space.
      return new StringBuffer().append(getBezeichnung()).append(" ").
                 	  append(getBeschreibung()).toString();
   }
   
   
	public void setLokaleAttribute(DatenBankObjekt objekt)
	{
      if (!(objekt instanceof Standort)) 
      	throw new IllegalArgumentException();
      
      // Schreibe alle lokalen Attribute:
      try
      {
      	// setAdresse cannot throw. A Beschreibung over 255 characters throws, which also skips
      	// Bezeichnung and Semester, and the exception is caught without action.
      	setAdresse(((Standort) objekt).getAdresse());
      	setBeschreibung(((Standort) objekt).getBeschreibung());
      	setBezeichnung(((Standort) objekt).getBezeichnung());
      	// The owner is copied as well, so callers that move a Standort to another semester set it
      	// afterwards.
      	setSemester(((Standort) objekt).getSemester());
      	
      }
      catch (DatenBankAusnahme ausnahme) {}
	}

	public void setRelationenAttribute(DatenBankObjekt objekt)
    {
      // Rooms are copied into a new list holding the same Raum references.
      if (!(objekt instanceof Standort)) 
      	throw new IllegalArgumentException();
      
      // Schreibe alle Relationen:
      raeume = new LinkedList(((Standort) objekt).raeume);      
    }


    public DatenBankObjekt getAggregat()
    {
      // The owner is the semester and may be null for a Standort built with the default
      // constructor.
      return getSemester();
    }


	public Object[] getRelation(int id) 
	{
      // Only id 1 (the Räume) is a relation; any other id yields null.
      switch (id)
      {
         case 1:
            return getRaeume();
         default:
            return null;   
      }
    }
	
}
