package obletia.data;

import java.util.LinkedList;

/**
 * Instanzen von <code>Semester</code> repräsentieren einzelne
 * akademische Semester.
 * <p>
 * <code>Semester</code> ist das grösste Aggregat in der Objekthierarchie.
 * Dementsprechend werden alle anderen globalen Objekte direkt
 * oder indirekt vom Semester aggregiert. Dazu gehören die assoziierten
 * Objekte (z.B. Dozenten), die Kursobjekte (Reihen, Veranstaltungen),
 * die lokalen Objekte (Standorte, Räume) sowie zahlreiche andere
 * grosse Objektreihen (z.B. Studentengruppen).
 * <p>
 * Von <code>Semester</code> wird ein Dekompositionsrelation abgeleitet,
 * welche die einzelnen Objekte enthält, die zum Semester gehören.
 *
 * @see obletia.data.SemesterVerwalter
 */
public class Semester extends DatenBankObjekt
{
   /**
    * Each of the five lists holds only its own element type when filled through the set methods.
    * The add methods take any reference of the declared type, including null, and allow
    * duplicates.
    */
   private String bezeichnung;
   private LinkedList reihen;
   private LinkedList standorte;
   private LinkedList dozenten;
   private LinkedList studentenGruppen;
   private LinkedList aufgaben;

   /**
    * Standardkonstruktor für Semester.
    */
   public Semester()
   {
      // All lists start empty and the name starts as an empty string, so the getters never return
      // null on an instance built here.
      aufgaben = new LinkedList();
      bezeichnung = "";
      dozenten = new LinkedList();
      reihen = new LinkedList();
      standorte = new LinkedList();
      studentenGruppen = new LinkedList();
   }
   
   /**
    * Copy-Konstruktor.
    * 
    * @param  semester   Das zu kopierende Objekt
    */
   public Semester(Semester semester)
   {
      super(semester);
   }
   
   /** 
    * Gibt die Bezeichnung des Semesters zurück.
    *
    * @return   Die Bezeichnung des Semesters
    */
   public String getBezeichnung()
   {
      return bezeichnung;
   }
   
   /**
    * Gibt die Liste der Studentengruppen des Semesters zurück.
    *
    * @return   Die Liste der Studentengruppen
    */
   public Object[] getStudentenGruppen()
   {
      // toArray returns a new array each call, so changing the returned array does not change the
      // semester's list.
      return studentenGruppen.toArray();
   }
   
   /**
    * Gibt die Liste der Dozenten des Semesters zurück.
    *
    * @return   Die Liste der Dozenten
    */
   public Object[] getDozenten()
   {
      return dozenten.toArray();
   }
   
   /**
    * Gibt die Liste der Standorte des Semesters zurück.
    *
    * @return   Die Liste der Standorte
    */
   public Object[] getStandorte()
   {
      return standorte.toArray();
   }
   
   /**
    * Gibt die Liste der Aufgaben, die im Zusammenhang mit dem Semester 
    * stehen, zurück.
    *
    * @return   Die Liste der Aufgaben
    */
   public Object[] getAufgaben()
   {
      return aufgaben.toArray();
   }
   
   /**
    * Gibt die Liste der Reihen, die zum Semester gehören, zurück.
    *
    * @return   Die Liste der Reihen
    */
   public Object[] getReihen()
   {
      return reihen.toArray();
   }
   
   /** 
    * Setzt die Bezeichnung des Semesters.
    *
    * @param    bezeichnung        Die neue Bezeichnung des Semesters
    * @exception ZeichenketteZuLangAusnahme Die Bezeichnung ist länger
    *                                 als 255 Zeichen
    */
   public void setBezeichnung (String bezeichnung)
             throws ZeichenketteZuLangAusnahme
   {
      // Exactly 255 characters is accepted, while 256 throws and the previous name stays. A null
      // argument throws NullPointerException before any check.
      if (bezeichnung.length() > 255)
         throw new ZeichenketteZuLangAusnahme();
      else
         this.bezeichnung = bezeichnung;
   }
   

   /**
    * Ersetzt die Liste der Studentengruppen. Die Liste kann leer sein.
    * Es dürfen nur <code>StudentenGruppe</code>n enthalten sein.
    *
    * @param    objekte   Die neue Liste von Studentengruppen
    * @exception    ArrayStoreException     Diese Ausnahme wird ausgelöst,
    *                                       falls der Array andere Objekte
    *                                       als <code>StudentenGruppe</code>n 
    *                                       enthält.
    */
   public void setStudentenGruppen(Object[] objekte)
      throws ArrayStoreException
   {
      // The list is emptied before any element is checked. An element of the wrong type, or null
      // (which instanceof rejects), therefore leaves only the elements before it in the list and
      // then throws.
      studentenGruppen.clear();
      for (int i = 0; i < objekte.length; i++)
      {
         if (objekte[i] instanceof StudentenGruppe)
            studentenGruppen.add(objekte[i]);
         else
            throw new ArrayStoreException();
      }
   }
   
   /**
    * Ersetzt die Liste der Dozenten. Die Liste kann leer sein.
    * Es dürfen nur <code>Dozent</code>en enthalten sein.
    *
    * @param    objekte           Die neue Liste von Dozenten
    * @exception    ArrayStoreException     Diese Ausnahme wird ausgelöst,
    *                                       falls der Array andere Objekte
    *                                       als <code>Dozent</code>en 
    *                                       enthält.
    */
   public void setDozenten(Object[] objekte)
      throws ArrayStoreException
   {
      // Same rule as setStudentenGruppen: the list is emptied first, so a rejected element leaves
      // a partly filled list.
      dozenten.clear();
      for (int i = 0; i < objekte.length; i++)
      {
         if (objekte[i] instanceof Dozent )
            dozenten.add(objekte[i]);
         else
            throw new ArrayStoreException();
      }
   }
   
   /**
    * Ersetzt die Liste der Standorte. Die Liste kann leer sein. 
    * Es dürfen nur <code>Standort</code>e enthalten sein.
    *
    * @param    objekte          Die neue Liste von Standorten
    * @exception    ArrayStoreException     Diese Ausnahme wird ausgelöst,
    *                                       falls der Array andere Objekte
    *                                       als <code>Standort</code>e 
    *                                       enthält.
    */
   public void setStandorte(Object[] objekte)
      throws ArrayStoreException
   {
      // Same clear-then-check rule: a rejected element leaves only the Standorte before it.
      standorte.clear();
      for (int i = 0; i < objekte.length; i++)
      {
         if (objekte[i] instanceof Standort)
            standorte.add(objekte[i]);
         else
            throw new ArrayStoreException();
      }
   }
   
   
   /**
    * Ersetzt die Liste der Aufgaben. Die Liste kann leer sein. 
    * Es dürfen nur <code>Aufgabe</code>n enthalten sein.
    *
    * @param    objekte   Die neue Liste von Aufgaben
    * @exception    ArrayStoreException     Diese Ausnahme wird ausgelöst,
    *                                       falls der Array andere Objekte
    *                                       als <code>Aufgabe</code>n 
    *                                       enthält.
    */
   public void setAufgaben(Object[] objekte)
      throws ArrayStoreException
   {
      // Same clear-then-check rule: a rejected element leaves only the Aufgaben before it.
      aufgaben.clear();
      for (int i = 0; i < objekte.length; i++)
      {
         if (objekte[i] instanceof Aufgabe)
            aufgaben.add(objekte[i]);
         else
            throw new ArrayStoreException();
      }
   }
   
   /**
    * Ersetzt die Liste der Reihen. Die Liste kann leer sein. 
    * Es dürfen nur <code>Reihe</code>n enthalten sein.
    *
    * @param    objekte          Die neue Liste von Reihen
    * @exception    ArrayStoreException     Diese Ausnahme wird ausgelöst,
    *                                       falls der Array andere Objekte
    *                                       als <code>Reihe</code>n 
    *                                       enthält.
    */
   public void setReihen(Object[] objekte)
      throws ArrayStoreException
   {
      // Same clear-then-check rule: a rejected element leaves only the Reihen before it.
      reihen.clear();
      for (int i = 0; i < objekte.length; i++)
      {
         if (objekte[i] instanceof Reihe)
            reihen.add(objekte[i]);
         else
            throw new ArrayStoreException();
      }
   }
   
   /**
    * Fügt eine Studentengruppen zum Semester hinzu.
    *
    * @param    studentenGruppe    Die Studentengruppe, die hinzugefügt 
    *                              werden soll
    */
   public void addStudentenGruppe( StudentenGruppe studentenGruppe )
   {
      studentenGruppen.add(studentenGruppe);
   }
   
   /**
    * Entfernt eine Studentengruppe vom Semester.
    * 
    * @param    studentenGruppe    Die Studentengruppe, die entfernt 
    *                              werden soll
    * @exception    ObjektNichtInListeAusnahme   Diese Ausnahme wird ausgelöst, 
    *                                            falls sich die Studentengruppe
    *                                            nicht mehr in der Liste
    *                                            befindet
    */
   public void removeStudentenGruppe( StudentenGruppe studentenGruppe ) 
      throws ObjektNichtInListeAusnahme
   {
      // LinkedList.remove matches by equals and removes only the first occurrence. If a group was
      // added twice, one copy stays in the list.
      if (!studentenGruppen.remove(studentenGruppe))
         throw new ObjektNichtInListeAusnahme();
   }
   
   /**
    * Fügt einen Dozent zum Semester hinzu.
    *
    * @param    dozent    Der Dozent, welche hinzugefügt werden soll
    */
   public void addDozent( Dozent dozent )
   {
      dozenten.add(dozent);
   }
   
   /**
    * Entfernt einen Dozent vom Semester.
    * 
    * @param    dozent    Der Dozent, welcher entfernt werden soll
    * @exception    ObjektNichtInListeAusnahme   Diese Ausnahme wird ausgelöst, 
    *                                            falls sich der Dozent nicht 
    *                                            mehr in der Liste befindet
    */
   public void removeDozent( Dozent dozent ) 
      throws ObjektNichtInListeAusnahme
   {
      if (!dozenten.remove(dozent))
         throw new ObjektNichtInListeAusnahme();
   }

   /**
    * Fügt eine Reihe zum Semester hinzu.
    *
    * @param    reihe    Die Reihe, welche hinzugefügt werden soll
    */
   public void addReihe(Reihe reihe)
   {
      reihen.add(reihe);
   }
   
   /**
    * Entfernt eine Reihe vom Semester.
    *
    * @param    reihe    Die Reihe, welche entfernt werden soll
    * @exception    ObjektNichtInListeAusnahme   Diese Ausnahme wird ausgelöst, 
    *                                            falls sich die Reihe
    *                                            nicht mehr in der Liste
    *                                            befindet
    */
   public void removeReihe(Reihe reihe) throws ObjektNichtInListeAusnahme
   {
      if (!reihen.remove(reihe))
         throw new ObjektNichtInListeAusnahme();
   }

   /**
    * Fügt einen Standort zum Semester hinzu.
    *
    * @param    standort   Der Standort, welcher hinzugefügt werden soll
    */
   public void addStandort(Standort standort)
   {
      standorte.add(standort);
   }
   
   /**
    * Entfernt einen Standort vom Semester.
    *
    * @param    standort   Der Standort, welcher entfernt werden soll
    */
   public void removeStandort(Standort standort) throws ObjektNichtInListeAusnahme
   {
      if (!standorte.remove(standort))
         throw new ObjektNichtInListeAusnahme();
   }
   
   /**
    * Fügt eine Aufgabe zum Semester hinzu.
    *
    * @param    aufgabe    Die Aufgabe, welche hinzugefügt werden soll
    */
   public void addAufgabe(Aufgabe aufgabe)
   {
      aufgaben.add(aufgabe);
   }
   
   /**
    * Entfernt eine Aufgabe vom Semester.
    *
    * @param    aufgabe    Die Aufgabe, welche entfernt werden soll
    * @exception    ObjektNichtInListeAusnahme   Diese Ausnahme wird ausgelöst, 
    *                                            falls sich die Aufgabe
    *                                            nicht mehr in der Liste
    *                                            befindet
    */
   public void removeAufgabe(Aufgabe aufgabe) throws ObjektNichtInListeAusnahme
   {
      if (!aufgaben.remove(aufgabe))
         throw new ObjektNichtInListeAusnahme();
   }
   
   /**
    * Gibt die Bezeichnung des Semesters als String zurück.
    *
    * @return   Die Bezeichnung des Semesters
    */
   public String toString()
   {
      return getBezeichnung();
   }
   
   public void setLokaleAttribute(DatenBankObjekt objekt)
   {
      // Only the name counts as a local attribute here. The five lists are taken over by
      // setRelationenAttribute.
      if (!(objekt instanceof Semester)) 
         throw new IllegalArgumentException();
      
      try
      {
         // A name over 255 characters makes setBezeichnung throw. The exception is caught here
         // without action, so the current name stays.
         setBezeichnung(((Semester) objekt).getBezeichnung());
      }
      catch (DatenBankAusnahme ausnahme) {}
   }

   
   public void setRelationenAttribute(DatenBankObjekt objekt)
   {
      if (!(objekt instanceof Semester)) 
         throw new IllegalArgumentException();
         
      // Each list becomes a new LinkedList holding the same element references. Later adds or
      // removes on either semester do not affect the other, but the elements themselves are
      // shared.
      reihen = new LinkedList(((Semester) objekt).reihen);
      standorte = new LinkedList(((Semester) objekt).standorte);
      dozenten = new LinkedList(((Semester) objekt).dozenten);
      studentenGruppen = new LinkedList(
                             ((Semester) objekt).studentenGruppen);
      aufgaben = new LinkedList(((Semester) objekt).aufgaben);
   }
   
   
   public DatenBankObjekt getAggregat()
   {
      // Semester is the top aggregate, so it has no owning object.
      return null;
   }

    
   public Object[] getRelation(int id) 
   {
      // Relation ids are 1 Reihen, 2 Standorte, 3 Dozenten, 4 StudentenGruppen and 5 Aufgaben. Any
      // other id yields null, which callers must check.
      switch (id)
      {
         case 1:
            return getReihen();
         case 2:
            return getStandorte();
         case 3:
            return getDozenten();
         case 4:
            return getStudentenGruppen();
         case 5:
            return getAufgaben();
         default:
            return null;   
      }
   }

}
