package obletia.data;

import java.sql.SQLException;
import java.util.LinkedList;
import java.util.ListIterator;

/**
 * Singleton-Verwaltungsklasse, welche für Semester und das aktuell
 * offene Semester zuständig ist.
 * <p>
 * <code>SemesterVerwalter</code> besitzt ausserdem die Funktionalität
 * um ein neues Semester zu erzeugen und um vorhandene Daten in ein neues
 * Semester zu übertragen.
 * 
 * @see obletia.data.Semester
 */
public class SemesterVerwalter
{
   /**
    * This stays null until a semester is set. setAktuellesSemester(int) with id 0 and an empty
    * list also sets it back to null.
    */
   private Semester aktuellesSemester = null;
   private LinkedList semesterListe;
   
   // Singleton
   private static SemesterVerwalter instance;
   
   public SemesterVerwalter() throws SQLException
   {
      // The semester list is read from the database only here. Afterwards addSemester and
      // removeSemester change the list and the database together.
      semesterListe = DatenBankVerwalter.getInstance().getSemester();      
   }
   
   /**
    * Initialisiert die Singleton-Instanz dieser Klasse und gibt diese
    * zurück.
    * 
    * @return   Singleton-Instanz von <code>SemesterVerwalter</code>.
    * @exception SQLException   Verbindung zur <code>DatenBank</code>
    *                           fehlgeschlagen.
    */
   public static SemesterVerwalter createInstance() throws SQLException
   {
      // The single instance is created on the first call. If the constructor throws SQLException,
      // no instance is kept, so a later call tries again.
      if (instance == null)
         instance = new SemesterVerwalter();
         
      return instance;
   }

   /**
    * Gibt die Singleton-Instanz dieser Klasse zurück.
    * 
    * @return  Singleton-Instanz von <code>SemesterVerwalter</code>.
    */
   public static SemesterVerwalter getInstance()
   {
      // Access before createInstance fails at once instead of returning null.
      if (instance == null)
         throw new IllegalStateException("createInstance() vor "
                                         + "getInstance() aufrufen!");
      
      return instance;
   }
   
   /**
    * Gibt alle gespeicherten Semester als <code>Array</code> zurück.
    * 
    * @see obletia.data.Semester
    * @return Alle Semester als <code>Array</code>
    */
   public Object[] getSemester()
   {
      return semesterListe.toArray();
   }
   
   /**
    * Gibt das aktuell offene Semester zurück.<br>
    * Der Einfachheit halber identisch mit
    * <code>getAktuellesSemester()</code>.
    * 
    * @see obletia.data.SemesterVerwalter#getAktuellesSemester
    * @return   Das aktuell offene Semester.
    */ 
   public Semester getOffenesSemester()
   {
      return getAktuellesSemester();
   }
   
   /**
    * Setzt das aktuell offene Semester auf das gegebene.<br>
    * Der Einfachheit halber identisch mit
    * <code>setAktuellesSemester(Semester)</code>.
    * 
    * @see obletia.data.SemesterVerwalter#setAktuellesSemester(Semester)
    * @param    semester   Das neue, offene Semester.
    */
   public void setOffenesSemester(Semester semester)
   {
      setAktuellesSemester(semester);
   }
   
   /**
    * Gibt das aktuelle Semester zurück.
    * 
    * @see obletia.data.Semester
    * @return Das aktuelle Semester
    */
   public Semester getAktuellesSemester()
   {
      return aktuellesSemester;
   }

   /**
    * Setzt das aktuelle Semester auf das gegebene. Diese Methode
    * spezifiziert ebenfalls das offene Semester.<br>
    * Das spezifzierte Semester muss natürlich in
    * der <code>semesterListe</code> vorhanden sein.
    * 
    * @param    aktuellesSemester   Das aktuelle (offene) Semester
    */
   public void setAktuellesSemester(Semester aktuellesSemester)
   { 
      this.aktuellesSemester = aktuellesSemester;
   }
   
   /**
    * Setzt das aktuelle Semester durch die Angabe der ID.<br>
    * Dies ist identisch mit 
    * <code>setAktuellesSemester(Semester s)</code>
    * und stellt die Kohärenz der Daten bezüglich des gesetzten
    * Semesters sicher.
    * <p>
    * Bei der Angabe von <code>id</code> = 0 wird das erste 
    * in der Semesterliste vorhandene Semester gesetzt.
    * Falls keines vorhanden ist, wird <code>aktuellesSemester</code>
    * auf <code>null</code> gesetzt.
    * 
    * @param    id Die ID des gewünschten, aktuellen Semesters
    * @throws   ObjektNichtInListeAusnahme      Diese Ausnahme wird ausgelöst, wenn 
    *       das spezifizierte Semester mittels der ID nicht 
    *       aufgefunden werden kann. Das aktuelle Semester
    *       bleibt unverändert.
    */
   protected void setAktuellesSemester(int id) throws ObjektNichtInListeAusnahme
   {
      // Reset des aktuellen Semesters:
      if (id == 0)
      {
         // Id 0 selects the first semester in list order, or null when the list is empty.
         if (semesterListe.size() == 0)
           setAktuellesSemester((Semester) null);
         else
            setAktuellesSemester((Semester) semesterListe.get(0));
         return;
      }   
      // Neues Semester setzen:
      ListIterator semesterIterator = semesterListe.listIterator();
      // Linear search by id, where the first match wins. When no id matches, the exception is
      // thrown and the current semester is left unchanged.
      while (semesterIterator.hasNext())
      {
         Semester semester = (Semester) semesterIterator.next();
         if (semester.getId() == id)
         {
            setAktuellesSemester(semester);
            return;
         }
      }
      // Semester wurde nicht gefunden
      throw new ObjektNichtInListeAusnahme();
   }
   
   /** 
    * Erstellt ein neues Semester, übernimmt allfällige relevante
    * Daten aus einem alten Semester und setzt es als aktuelles und
    * offenes.
    * <p>
    * Relevante Daten sind gemeint als: Historiedaten, Termine.
    * <p>
    * Diese Daten können durch Kennzeichnungen (Markierungen) 
    * gezielt ausgelesen werden.
    *
    * @param altesSemester   Das Quell-Semester von welchem alle
    *                               relevanten Daten übernommen werden
    * @param bezeichnung          Die Bezeichnung des zu erzeugenden
    *                               neuen Semesters
    * @return     Das neu erstellte und gespeicherte Semester
    */
   public Semester createSemester(Semester altesSemester, String bezeichnung) 
      throws ZeichenketteZuLangAusnahme
   {
      Semester neuesSemester = new Semester();
      // The name is checked before anything is stored. A name over 255 characters therefore throws
      // without adding a semester.
      neuesSemester.setBezeichnung(bezeichnung);
      // The new semester is registered and stored before any data is copied, and becomes the
      // current semester even if copying fails later.
      addSemester(neuesSemester);
      setAktuellesSemester(neuesSemester);
      
      // Without a source semester, the new one stays empty.
      if (altesSemester == null)
         return neuesSemester;
         
      // Historiekonstruktoren vorbereiten: --------------------------------//
      Historie.createListe();
      // Reihen auslesen
      Object[] reihen = KurseVerwalter.
                           getInstance().getReihen(altesSemester);
      // Phase one pairs each old object with a fresh empty one in the Historie list. Reihen,
      // Veranstaltungen, Termine and Aufgaben are paired only when isHistorie is true. Standorte,
      // Räume, Dozenten and StudentenGruppen are always paired.
      for (int i = 0; i < reihen.length; i++)
      {
         Reihe reihe = (Reihe) reihen[i];
         if (reihe.isHistorie())
            Historie.addHistorie(new Historie(reihe, new Reihe()));
      }
      // Veranstaltungen auslesen
      Object[] veranstaltungen = KurseVerwalter.
                           getInstance().getVeranstaltungen(altesSemester);
      for (int i = 0; i < veranstaltungen.length; i++)
      {
         Veranstaltung veranstaltung = (Veranstaltung) veranstaltungen[i];
         if (veranstaltung.isHistorie())
            Historie.addHistorie(new Historie(veranstaltung, 
               new Veranstaltung()));
      }
      // Standorte auslesen
      Object[] standorte = LokationsVerwalter.
                           getInstance().getStandorte(altesSemester);
      for (int i = 0; i < standorte.length; i++)
      {
         Standort standort = (Standort) standorte[i];
         Historie.addHistorie(new Historie(standort, 
               new Standort()));
      }
      // Raeume auslesen
      Object[] raeume = LokationsVerwalter.
                           getInstance().getRaeume(altesSemester);
      for (int i = 0; i < raeume.length; i++)
      {
         Raum raum = (Raum) raeume[i];
         Historie.addHistorie(new Historie(raum, 
            new Raum()));
      }
      // Dozenten auslesen
      Object[] dozenten = DozentenVerwalter.
                           getInstance().getDozenten(altesSemester);
      for (int i = 0; i < dozenten.length; i++)
      {
         Dozent dozent = (Dozent) dozenten[i];
         Historie.addHistorie(new Historie(dozent, 
            new Dozent()));
      }
      // StudentenGruppen auslesen
      Object[] studentenGruppen = StudentenGruppenVerwalter.
                           getInstance().getStudentenGruppen(altesSemester);
      for (int i = 0; i < studentenGruppen.length; i++)
      {
         StudentenGruppe studentenGruppe = (StudentenGruppe) studentenGruppen[i];
         Historie.addHistorie(new Historie(studentenGruppe, 
            new StudentenGruppe()));
      }
      // Termine auslesen
      Object[] termine = TerminVerwalter.
                           getInstance().getTermine(altesSemester);
      for (int i = 0; i < termine.length; i++)
      {
         Termin termin = (Termin) termine[i];
         if (termin.isHistorie())
            Historie.addHistorie(new Historie(termin, 
               new Termin()));
      }
      // Aufgaben auslesen
      Object[] aufgaben = AufgabenVerwalter.
                           getInstance().getAufgaben(altesSemester);
      for (int i = 0; i < aufgaben.length; i++)
      {
         Aufgabe aufgabe = (Aufgabe) aufgaben[i];
         if (aufgabe.isHistorie())
            Historie.addHistorie(new Historie(aufgabe, 
               new Aufgabe()));
      }
      
      // Daten übernehmen - Konstruktoren anwenden: -------------------------//
      //
      // Reihen übernehmen:
      Object[] reihenArray = altesSemester.getReihen();
      // Jede Reihe ...
      for (int i = 0; i < reihenArray.length; i++)
      {
         try
         {
            Reihe altReihe = (Reihe) reihenArray[i];
            // Phase two looks up the paired new object. A Reihe without an entry makes getObjekt
            // throw ObjektNichtInListeAusnahme, and the catch below skips that Reihe.
            Reihe reihe = (Reihe) Historie.getObjekt(altReihe);
                        
            reihe.setLokaleAttribute(altReihe);
            reihe.setSemester(neuesSemester);
            
            // ... im KursVerwalter einfügen:
            KurseVerwalter.
            getInstance().addReihe(reihe);
            
            // Jede Veranstaltung übernehmen:
            Object[] veranstaltungenArray = altReihe.getVeranstaltungen();
            for (int j = 0; j < veranstaltungenArray.length; j++)
            {
               Veranstaltung altVeranstaltung = (Veranstaltung) veranstaltungenArray[j];
               // A Veranstaltung without an entry throws to the outer catch and ends this loop.
               // The Reihe is already added, but its later Veranstaltungen are not carried over.
               Veranstaltung veranstaltung = (Veranstaltung) Historie.getObjekt(altVeranstaltung);
               
               veranstaltung.setLokaleAttribute(altVeranstaltung);
               veranstaltung.setReihe(reihe);
              
               // Der Key-Constraint:
               KurseVerwalter.getInstance().addVeranstaltung(veranstaltung);
 
            }
         }
         // Reihe muss nicht übernommen werden
         catch (ObjektNichtInListeAusnahme ausnahme) {}
      }
      
      // Standorte übernehmen:
      Object[] standortArray = altesSemester.getStandorte();
      
      // Jeden Standort ...
      for (int i = 0; i < standortArray.length; i++)
      {
         try
         {
            Standort altStandort = (Standort) standortArray[i];
            Standort standort = (Standort) Historie.getObjekt(altStandort);

            standort.setLokaleAttribute(altStandort);
            // Standort.setLokaleAttribute also copies the old semester, so the new semester must
            // be set after it.
            standort.setSemester(neuesSemester);
            
            // ... im LokationsVerwalter einfügen:
            LokationsVerwalter.getInstance().addStandort(standort);
         
            // Jeden Raum übernehmen:
            Object[] raumArray = altStandort.getRaeume();
            for (int j = 0; j < raumArray.length; j++)
            {
               Raum altRaum = (Raum) raumArray[j];
               // Räume are always paired in phase one. A miss here ends this Standort's loop
               // through the outer catch, so its remaining Räume are not carried over.
               Raum raum = (Raum) Historie.getObjekt(altRaum);
               
               raum.setLokaleAttribute(altRaum);
               raum.setStandort(standort);
            
               Object[] sperrZeitArray = altRaum.getSperrZeiten();
               for (int k = 0; k < sperrZeitArray.length; k++)
               {
                  // Each blocking slot goes through new Zeitslot(...) rather than handing over the
                  // old slot object.
                  raum.addSperrZeit(new Zeitslot(
                              (Zeitslot) sperrZeitArray[k]));
               }
               
               // Der Key-Constraint:
               LokationsVerwalter.getInstance().addRaum(raum);
            }
         }
         catch (ObjektNichtInListeAusnahme ausnahme)
         {
               // Standorte, Räume and Dozenten are always paired, so a miss is unexpected and goes
               // to the central handler instead of being ignored.
               SystemKern.getInstance().doBehandleAusnahme(ausnahme);
         }
      }
      
      // Dozenten übernehmen:
      Object[] dozentenArray = altesSemester.getDozenten();
      // Jeden Dozent ...
      for (int i = 0; i < dozentenArray.length; i++)
      {
         try
         {
            Dozent altDozent = (Dozent) dozentenArray[i];
            Dozent dozent = (Dozent) Historie.getObjekt(altDozent);
            
            dozent.setLokaleAttribute(altDozent);
            dozent.setSemester(neuesSemester);
            
            // Dessen Verfügbarkeiten:
            Object[] sperrZeitArray = altDozent.getSperrZeiten(); 
            for (int j = 0; j < sperrZeitArray.length; j++)
            {
               dozent.
                  addSperrZeit(new Zeitslot((Zeitslot) sperrZeitArray[j]));
            }
            // Dessen Veranstaltungen:
            Object[] veranstArray = altDozent.getVeranstaltungen();
            for (int j = 0; j < veranstArray.length; j++)
            {
            	try
            	{
               		// Veranstaltungen that were not carried over are skipped one at a time, and
               		// the Dozent is still added.
               		dozent.addVeranstaltung((Veranstaltung)Historie.
               				getObjekt((DatenBankObjekt)veranstArray[j]));
              	}
              	catch (ObjektNichtInListeAusnahme ausnahme) {}
            }

            // Constraint:
            DozentenVerwalter.getInstance().addDozent(dozent);
         }
         catch (ObjektNichtInListeAusnahme ausnahme)
         {
            SystemKern.getInstance().doBehandleAusnahme(ausnahme);
         }
      }
      
      // StudentenGruppen übernehmen:
      Object[] studentenGruppenArray = altesSemester.getStudentenGruppen();
      // Jede Studentengruppe ...
      for (int i = 0; i < studentenGruppenArray.length; i++)
      {
         try
         {
            StudentenGruppe altstudentenGruppe = (StudentenGruppe) 
                                                      studentenGruppenArray[i];
            StudentenGruppe studentenGruppe = (StudentenGruppe) 
                                                      Historie.getObjekt(altstudentenGruppe);
            studentenGruppe.setLokaleAttribute(altstudentenGruppe);
            studentenGruppe.setSemester(neuesSemester);
         
            // Alle Reihen übernehmen:
            Object[] gruppenReihenArray = altstudentenGruppe.getReihen();
            for (int j = 0; j < gruppenReihenArray.length; j++)
            {
            	try
            	{
            		// Reihen that were not carried over are skipped one at a time, and the group
            		// is still added.
            		studentenGruppe.addReihe((Reihe) Historie.getObjekt((DatenBankObjekt)gruppenReihenArray[j]));
            	}
            	catch (ObjektNichtInListeAusnahme ausnahme) {}
 
            }
            // Constraint ... :
            StudentenGruppenVerwalter.
               getInstance().addStudentenGruppe(studentenGruppe);
         }
         catch (ObjektNichtInListeAusnahme ausnahme)
         {
            SystemKern.getInstance().doBehandleAusnahme(ausnahme);
         }
      }
      
      // Fixe Termine übernehmen:
      Object[] termineArray = TerminVerwalter.
                                 getInstance().getTermine(altesSemester);
      // Jeder Termin ...
      for (int i = 0; i < termineArray.length; i++)
      {
         try
         {
            // The Termine are read again from TerminVerwalter rather than from the semester.
            // Termine not marked as Historie have no entry and are skipped by the outer catch.
            Termin altTermin = (Termin) termineArray[i];
            Termin termin = (Termin) Historie.getObjekt(altTermin);
            
            termin.setLokaleAttribute(altTermin);
            try
            {
               // If the Veranstaltung lookup fails, setRaum is skipped as well. The handler runs
               // and the Termin is still added.
               termin.setVeranstaltung((Veranstaltung)Historie.getObjekt(altTermin.getVeranstaltung()));
               termin.setRaum((Raum) Historie.getObjekt(altTermin.getRaum()));
            }
            catch (ObjektNichtInListeAusnahme ausnahme)
            {
               SystemKern.getInstance().doBehandleAusnahme(ausnahme);
            }

            TerminVerwalter.getInstance().addTermin(termin);
         }
         // Termine, die nicht Historie waren, nicht beachten
         catch (ObjektNichtInListeAusnahme ausnahme) {}
      }
      
      // Aufgaben übernehmen:
      Object[] aufgabenArray = altesSemester.getAufgaben();
      // Jede Aufgabe ...
      for (int i = 0; i < aufgabenArray.length; i++)
      {
         try
         {
            Aufgabe altAufgabe = (Aufgabe) aufgabenArray[i];
            // Aufgaben not marked as Historie have no entry and are skipped.
            Aufgabe aufgabe = (Aufgabe) Historie.getObjekt(altAufgabe);
            
            aufgabe.setLokaleAttribute(altAufgabe);
            aufgabe.setSemester(neuesSemester);
            AufgabenVerwalter.getInstance().addAufgabe(aufgabe);
         }
         // Aufgaben die nicht Historie waren, nicht beachten
         catch (ObjektNichtInListeAusnahme ausnahme) {}
         
      }
      // Warnungen auf den importierten Daten updaten:
      AufgabenVerwalter.getInstance().updateAlleWarnungen();
      // HistorieListe reinitialisieren:
      Historie.clearListe();
      
      // Warnings are recomputed only after all Aufgaben are in place. The Historie list is emptied
      // so that the next call starts with no pairs.
      return neuesSemester;
   }
   
   
   
   /**
    * Importiert ein neues <code>Semester</code> in die <code>DatenBank</code>
    * und setzt das Semester bei allen direkt enthaltenen Objekten.
    * 
    * @param semester   Das zu speichernde <code>Semester</code>
    */
   protected void insertSemester(Semester semester)
   {
      // The semester is stored first, and then every directly held object is pointed at this
      // instance. For a semester coming from createSemester the lists are still empty at this
      // point.
      DatenBankVerwalter.getInstance().insertSemester(semester);
      // Reihen
      Object[] reihenArray = semester.getReihen();
      for (int i = 0; i < reihenArray.length; i++)
         ((Reihe) reihenArray[i]).setSemester(semester);
      // Standorte
      Object[] standortArray = semester.getStandorte();
      for (int i = 0; i < standortArray.length; i++)
         ((Standort) standortArray[i]).setSemester(semester);
      // Dozenten
      Object[] dozentenArray = semester.getDozenten();
      for (int i = 0; i < dozentenArray.length; i++)
         ((Dozent) dozentenArray[i]).setSemester(semester);
      // StudentenGruppen
      Object[] studentenGruppenArray = semester.getStudentenGruppen();
      for (int i = 0; i < studentenGruppenArray.length; i++)
         ((StudentenGruppe) studentenGruppenArray[i]).setSemester(semester);
      // Aufgaben
      Object[] aufgabenArray = semester.getAufgaben();
      for (int i = 0; i < aufgabenArray.length; i++)
         ((Aufgabe) aufgabenArray[i]).setSemester(semester);
   }

   
   
   
   /**
    * Fügt das spezifizierte <code>Semester</code> in die Definitionen
    * und die Verwaltung ein. Das Semester wird ebenfalls in der 
    * <code>DatenBank</code> gespeichert.
    * <p>
    * Falls das spezifizerte <code>Semester</code> bereits eine ID 
    * besitzt, wird eine <code>IllegalArgumentException</code> 
    * ausgelöst.
    *
    * @param    semester    Das neue hinzuzufügende Semester
    */
   public void addSemester(Semester semester)
   {
      // A non-zero id marks a semester that is already stored. The semester enters the in-memory
      // list before the database insert.
      if (semester.getId() != 0)
         throw new IllegalArgumentException();
      
      semesterListe.add(semester);
     
      insertSemester(semester);
   }

   /**
    * Speichert das spezifizerte <code>Semester</code> in der 
    * <code>DatenBank</code>.
    * <p>
    * Diese Methode arbeitet direkt mit dem <code>DatenBankVerwalter</code>.
    * <p>
    * Falls das spezifizierte <code>Semester</code> keine ID besitzt,
    * wir eine <code>IllegalArgumentException</code> ausgelöst.
    *
    * @param    semester    Das zu ändernde Semester
    */
   public void modifySemester(Semester semester)
   {
      // Id 0 marks a semester never stored, so there is no row to update.
      if (semester.getId() == 0)
         throw new IllegalArgumentException();
      DatenBankVerwalter.getInstance().updateSemester(semester);
   }
   
   
   /**
    * Entfernt das spezifzierte <code>Semester</code> aus den Definitionen 
    * und löscht es ebenfalls in der <code>DatenBank</code>.
    * <p>
    * Falls das spezifizierte <code>Semester</code> keine ID besitzt,
    * wird eine <code>IllegalArgumentException</code> ausgelöst.
    *
    * @param    semester    Das zu entfernende <code>Semester</code>.
    */
   public void removeSemester(Semester semester)
   {
      // Id 0 marks a semester never stored, so there is no row to delete.
      if (semester.getId() == 0)
         throw new IllegalArgumentException();
        
      // Contained objects are removed through their managers before the semester row is deleted.
      // The semester leaves the in-memory list last, and that removal matches by equals.
      Object[] aufgabenArray = semester.getAufgaben();
      for (int i = 0; i < aufgabenArray.length; i++)
         AufgabenVerwalter.getInstance().
            removeAufgabe((Aufgabe) aufgabenArray[i]);
      // Studentengruppen
      Object[] studentenGruppenArray = semester.getStudentenGruppen();
      for (int i = 0; i < studentenGruppenArray.length; i++)
         StudentenGruppenVerwalter.getInstance().
            removeStudentenGruppe((StudentenGruppe) studentenGruppenArray[i]);
      // Dozenten
      Object[] dozentenArray = semester.getDozenten();
      for (int i = 0; i < dozentenArray.length; i++)
         DozentenVerwalter.getInstance().
            removeDozent((Dozent) dozentenArray[i]);
      // Standorte
      Object[] standortArray = semester.getStandorte();
      for (int i = 0; i < standortArray.length; i++)
         LokationsVerwalter.getInstance().
            removeStandort((Standort) standortArray[i]);
      // Reihen
      Object[] reihenArray = semester.getReihen();
      for (int i = 0; i < reihenArray.length; i++)
         KurseVerwalter.getInstance().removeReihe((Reihe) reihenArray[i]);
      
      DatenBankVerwalter.getInstance().deleteSemester(semester);
      
      semesterListe.remove(semester);
   }
   

}
