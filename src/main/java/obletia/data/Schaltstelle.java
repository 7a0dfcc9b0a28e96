package obletia.data;

import java.util.LinkedList;
import java.util.NoSuchElementException;
import java.util.Observable;
import java.util.Observer;

import obletia.ui.fenster.FensterWarnung;
import obletia.ui.hauptfenster.OBLETIA_Hauptfenster;

/**
 * Schaltstelle.java
 *
 */
public class Schaltstelle extends Observable {

   // Referenz auf das Hauptdialog
   private OBLETIA_Hauptfenster hauptfenster;

   // Die Liste mit allen noch bestehenden offenen Fenstern (Re) (Observer).
   private LinkedList observerListe;

   // Liste aller bisherigen Aenderungen an der Datenbasis
   private LinkedList aenderungsListe;

   // Liste aller bisherigen Aenderungen an der Termindatenbasis
   private LinkedList aenderungsListeTermine;

   // Liste aller bisherigen Undos an der Datenbasis
   private LinkedList redoListe;

   // Liste aller bisherigen Undos an der Termindatenbasis
   private LinkedList redoListeTermine;

   /**
    * Die Groessen der Listen werden zunaechst ueber diese Konstante festgelegt.
    */
   private static final int MAX_ELEMENTS = 50;

   /**
    * Einzige Instanz der Schaltstelle
    * 
    */
   private static Schaltstelle objectReference;

   	/**
   	 * Creates the shared instance on the first call and returns that same object on every later
   	 * call. The constructor is public as well, so an object made with new has its own lists and
   	 * observers and is not the one returned here.
   	 */
   	public static Schaltstelle getInstance() {

   		if (objectReference == null){
   			objectReference = new Schaltstelle();
   		}

   		return objectReference;
   	}
   
   /**
    * Four stacks are kept: aenderungsListe and aenderungsListeTermine for undo, redoListe and
    * redoListeTermine for redo. Each keeps its newest entry at the head, because entries are added
    * with addFirst, and each holds at most MAX_ELEMENTS entries.
    */
   public Schaltstelle() {
      aenderungsListe = new LinkedList();
      aenderungsListeTermine = new LinkedList();
      redoListe = new LinkedList();
      redoListeTermine = new LinkedList();
      observerListe = new LinkedList();
   }

   /**
    * Setzt eine Referenz zum Hauptdialog
    * 
    * @param hauptfenster Das Hauptdialog
    */
   public void setHauptdialog(OBLETIA_Hauptfenster hauptfenster) {
      this.hauptfenster = hauptfenster;
   }

   /**
    * @see java.util.Observable#addObserver(Observer)
    */
   public void addObserver(Observer offenesPlanfenster) {
      // Observable does not expose its registered observers, so they are also kept in
      // observerListe, in registration order, for getObserverListe and the main window.
      super.addObserver(offenesPlanfenster);
      // Observable registers an observer only once, but observerListe also accepts duplicates.
      observerListe.add(offenesPlanfenster);
      // Before setHauptdialog has been called, the observer is only registered. The main window is
      // not told and no refresh is sent.
      if (hauptfenster != null) {
         hauptfenster.setOffenePlaene(observerListe.toArray());
         // Sends Boolean true to every observer, including the one just added, so all open windows
         // refresh.
         doNotifyObservers(true);
      }
   }

   /**
    * @see java.util.Observable#deleteObserver(Observer)
    */
   public void deleteObserver(Observer offenesPlanfenster) {
      super.deleteObserver(offenesPlanfenster);
      // LinkedList.remove drops only the first occurrence, so an observer added twice stays in
      // observerListe once more.
      observerListe.remove(offenesPlanfenster);
      if (hauptfenster != null) {
         hauptfenster.setOffenePlaene(observerListe.toArray());
         doNotifyObservers(true);
      }
   }

   /**
    * Liefert eine Objektliste aller zur Zeit geöffneten Planfenster. 
    * 
    * @return Ein Objektarray mit den PlanFenstern, die geöffnet sind
    */
   public Object[] getObserverListe() {
      // toArray returns a new array, so changing that array does not change observerListe.
      return observerListe.toArray();
   }

   /**
    * Benachrichtigt alle Observer über eine Aenderung.
    * 
    * @param aenderung
    */
   public void doNotifyObservers(Aenderung aenderung) {
      // Observable.notifyObservers sends nothing unless setChanged was called first. Calls written
      // as doNotifyObservers(null) resolve to this method, because null cannot be a boolean, and
      // they pass null to the observers.
      setChanged();
      notifyObservers(aenderung);
      clearChanged();
   }

   /**
    * Benachrichtigt alle Observer, wenn aktualisiert werden soll.
    * 
    * @param aktualisieren
    */
   public void doNotifyObservers(boolean aktualisieren) {
      // With false, nothing is sent.
      if (aktualisieren) {
         setChanged();
         notifyObservers(new Boolean(true));
         clearChanged();
      }

   }

   /**
    * Haengt eine Aenderung an die bereits bestehenden Aenderungen
    * der Datenbasis an. Handelt es sich bei der Aenderung um eine
    * Termin -Aenderung oder eine Plan - Aenderung, so wird diese Aenderung
    * zu einer anderen Liste hinzugefuegt.
    * Bei null werden die Observer nur benachrichtigt.
    * 
    * @param aenderung Die Aenderung, die hinzugefuegt werden soll
    */
   public void addAenderung(Aenderung aenderung) {
      // A null argument adds nothing to any list, but the observers are still notified, with a
      // null argument.
      if (aenderung != null) {
         int aenderungsArt = aenderung.getAenderungsArt();

         // Ist die Aenderung auf einem Termin - Element, so muss man es in 
         // die aenderungsListeTermine eintragen.
         if (((aenderungsArt == 3)
            | (aenderungsArt == 1)
            | (aenderungsArt == 2))
            & (aenderung.getDatenBankObjekt() instanceof Termin)) {
            // Changes of kind 1, 2 or 3 on a Termin go to the Termin undo stack. The | and &
            // operators in the test do not short-circuit, so getDatenBankObjekt is called for
            // every non-null aenderung.
            aenderungsListeTermine.addFirst(aenderung);
            // The stack is capped at MAX_ELEMENTS (50). Adding a 51st entry drops the oldest one
            // at the tail, so at most 50 steps can be undone.
            if (aenderungsListeTermine.size() > MAX_ELEMENTS) {
               aenderungsListeTermine.removeLast();
            }
         }
         else if (aenderungsArt == 0) {
            // Kind 0 goes to the Termin stack whatever the object is. This test comes before the
            // Warnung check, so a kind-0 change on a Warnung is still recorded.
            aenderungsListeTermine.addFirst(aenderung);
            if (aenderungsListeTermine.size() > MAX_ELEMENTS) {
               aenderungsListeTermine.removeLast();
            }
         }
         // Warnungen werden nie in die Liste eingetragen.
         else if (!(aenderung.getDatenBankObjekt() instanceof Warnung)) {
            // All other changes go to the general stack, except changes on a Warnung. Those are
            // not recorded, but they still reach the observers below.
            aenderungsListe.addFirst(aenderung);
            if (aenderungsListe.size() > MAX_ELEMENTS) {
               aenderungsListe.removeLast();
            }
            // Rueckgaengig freigeben, auch wenn der Dialog die Aenderung erst nach
            // hauptfenster.neu eintraegt.
            if (hauptfenster != null) {
               hauptfenster.buttonsBlack();
            }
         }
         setChanged();
         notifyObservers(aenderung);
         clearChanged();
      }
      else {
         setChanged();
         notifyObservers();
         clearChanged();
      }
   }

   /**
    * Fuegt eine Aenderung der redoListe hinzu
    * 
    * @param aenderung die Aenderung, die hinzugefuegt werden soll
    */
   public void addRedoListe(Aenderung aenderung) {

      // aenderung must not be null, because getAenderungsArt is called on it without a check. The
      // routing matches addAenderung, except that changes on a Warnung are kept here too.
      int aenderungsArt = aenderung.getAenderungsArt();

      if (((aenderungsArt == 3)
         | (aenderungsArt == 1)
         | (aenderungsArt == 2))
         & (aenderung.getDatenBankObjekt() instanceof Termin)) {
         redoListeTermine.addFirst(aenderung);
         if (redoListeTermine.size() > MAX_ELEMENTS) {
            redoListeTermine.removeLast();
         }
      }
      else if (aenderungsArt == 0) {
         redoListeTermine.addFirst(aenderung);
         if (redoListeTermine.size() > MAX_ELEMENTS) {
            redoListeTermine.removeLast();
         }
      }
      else {
         redoListe.addFirst(aenderung);
         if (redoListe.size() > MAX_ELEMENTS) {
            redoListe.removeLast();
         }

      }
      setChanged();
      notifyObservers(aenderung);
      clearChanged();
   }

   /**
    * Liefert die letzte Aenderung an der Datenbasis
    * 
    * @return die letzte Aenderung. Wenn die Liste leer ist, wird aber eine neue Aenderung
    * mit ungueltiger Referenz zurueckgeliefert
    */
   public Aenderung getLetzteAenderung() {

      // On an empty list a new Aenderung is returned instead of null. The replay methods in this
      // class act only on an Aenderung whose aenderungsArt is not -1.
      Aenderung aenderung = new Aenderung();
      try {
         // The head is the newest entry, because entries are added with addFirst.
         aenderung = (Aenderung) aenderungsListe.getFirst();
      }
      catch (NoSuchElementException nSEE) {
      }
      return aenderung;
   }

   /**
    * Die gleiche Methode wie <code>getLetzteAenderung()</code>,
    * allerdings wird die Aenderung aus der Liste geloescht 
    * 
    * @return die letzte Aenderung
    */
   public Aenderung removeLetzteAenderung() {
      // On an empty list, nothing is removed and a new Aenderung is returned.
      Aenderung aenderung = new Aenderung();
      try {
         aenderung = (Aenderung) aenderungsListe.removeFirst();
      }
      catch (NoSuchElementException nSEE) {
      }
      return aenderung;
   }

   /**
    * Loescht alle Aenderungen in der Liste.
    */
   public void clearAenderungsListe() {
      // This clears only the general undo stack. The Termin stack and both redo stacks are left as
      // they are.
      aenderungsListe.clear();
   }

   /**
    * Gibt die Groesse der Aenderungsliste zurueck.
    * 
    * @return die Groesse der Aenderungsliste
    */
   public int getAenderungsListeGroesse() {
      return aenderungsListe.size();
   }

   /**
    * Liefert das letzte undob verfuegbare Element zurueck
    * 
    * @return das letzte Undo, oder eine Instanz ohne gesetztem Datenbanktaetigsobjekt.
    */
   public Aenderung getLetztesUndo() {
      Aenderung aenderung = new Aenderung();
      try {
         aenderung = (Aenderung) redoListe.getFirst();
      }
      catch (NoSuchElementException nSEE) {
      }
      return aenderung;
   }

   /**
    *  Die gleiche Methode wie <code>getLetztesUndo()</code>,
    * allerdings wird das Undo aus der Liste geloescht
    * 
    * @return das letzte Undo
    */
   public Aenderung removeLetztesUndo() {
      // On an empty redoListe, nothing is removed and a new Aenderung is returned.
      Aenderung aenderung = new Aenderung();
      try {
         aenderung = (Aenderung) redoListe.removeFirst();
      }
      catch (NoSuchElementException nSEE) {
      }
      return aenderung;
   }

   /**
    * Loescht alle Eintraege aus der Undo liste.
    */
   public void clearRedoListe() {
      redoListe.clear();
   }

   /**
    * Liefert die Groesse der Redo Liste.
    * 
    * @return die Groesse der Redo Liste
    */
   public int getRedoListeGroesse() {
      return redoListe.size();
   }

   /**
    * loescht alle Aenderungen aus der AenderungsListeTermine
    */
   public void clearAenderungsListeTermine() {
      aenderungsListeTermine.clear();
   }

   /**
    * Liefert die Groesse der AenderungsListeTermine
    * 
    * @return die Groesse der AenderungsListeTermine
    */
   public int getAenderungsListeTermineGroesse() {
      return aenderungsListeTermine.size();
   }

   /**
    * Gibt das letzte Element von der aenderungsListeTermine zurueck
    * 
    * @return das letzte Element von der aenderungsListeTermine
    */
   public Aenderung getLetzteAenderungTermine() {
      Aenderung aenderung = new Aenderung();
      try {
         aenderung = (Aenderung) aenderungsListeTermine.getFirst();
      }
      catch (NoSuchElementException nSEE) {
      }
      return aenderung;
   }

   /* Liefert das letzte Element von der aenderungsListeTermine zurueck
    * und entfernt es aus der Liste
    *
    * @return das letzte Element von der aenderungsListeTermine
    */
   public Aenderung removeLetzteAenderungTermine() {
      Aenderung aenderung = new Aenderung();
      try {
         aenderung = (Aenderung) aenderungsListeTermine.removeFirst();
      }
      catch (NoSuchElementException nSEE) {
      }
      return aenderung;
   }

   /**
    * Loescht alle Eintraege aus der Termin Undo liste.
    */
   public void clearRedoListeTermine() {
      redoListeTermine.clear();
   }

   /**
    * Liefert die Groesse der Redo Liste von Terminen.
    * 
    * @return die Groesse der Redo  Termine Liste
    */
   public int getRedoListeTermineGroesse() {
      return redoListeTermine.size();
   }

   /**
    * Liefert das letzte undo auf einen Termin verfuegbare Element zurueck
    * 
    * @return das letzte Undo, oder eine Instanz ohne gesetztem Datenbanktaetigsobjekt.
    */
   public Aenderung getLetztesUndoTermine() {
      Aenderung aenderung = new Aenderung();
      try {
         aenderung = (Aenderung) redoListeTermine.getFirst();
      }
      catch (NoSuchElementException nSEE) {
      }
      return aenderung;
   }

   /**
    *  Die gleiche Methode wie <code>getLetztesUndoTermine()</code>,
    * allerdings wird das Undo aus der Liste geloescht.
    * 
    * @return das letzte Undo
    */
   public Aenderung removeLetztesUndoTermine() {
      Aenderung aenderung = new Aenderung();
      try {
         aenderung = (Aenderung) redoListeTermine.removeFirst();
      }
      catch (NoSuchElementException nSEE) {
      }
      return aenderung;
   }

   /**
    * Undoes the newest entry of aenderungsListe. The entry is reversed, replayed on the managers,
    * and then moved to the redo stack. setHauptdialog must have been called first, because
    * hauptfenster.update is called without a null check.
    */
   public void doUnDo() {

      Aenderung aenderung = removeLetzteAenderung();
      // das Undo kann nur ausgefuehrt werden, wenn 
      // es in einer Aenderungsliste gespeichert ist.
      aenderung.doReverseAenderung();

      // The branches read aenderungsArt after doReverseAenderung, so they act on the reversed
      // change: 1 adds the stored object back, 2 removes it, and 3 applies the other Termin state.
      // An entry with aenderungsArt -1 is neither replayed nor moved to the redo stack.
      if (aenderung.getAenderungsArt() != -1) {

         if (aenderung.getAenderungsArt() == 1) {

            // aenderung.getDatenBankObjekt() ist ein Dozent
            if (aenderung.getDatenBankObjekt() instanceof Dozent) {
               Dozent gespeichertesDozent = (Dozent) aenderung.getDatenBankObjekt();
               if (gespeichertesDozent != null) {
                  // A copy is added instead of the stored object. The Aenderung is then pointed at
                  // that copy, so it refers to the instance that was passed to addDozent.
                  Dozent hinzuzufuegen = new Dozent();
                  hinzuzufuegen.setAttribute(gespeichertesDozent);
                  DozentenVerwalter.getInstance().addDozent(hinzuzufuegen);
                  doNotifyObservers(null);
                  aenderung.setDatenBankObjekt(hinzuzufuegen);
               }
            }

            // aenderung.getDatenBankObjekt() ist eine Reihe
            if (aenderung.getDatenBankObjekt() instanceof Reihe) {
               Reihe gespeicherteReihe = (Reihe) aenderung.getDatenBankObjekt();
               if (gespeicherteReihe != null) {
                  Reihe hinzuzufuegeneReihe = new Reihe(gespeicherteReihe);
                  KurseVerwalter.getInstance().addReihe(hinzuzufuegeneReihe);
                  doNotifyObservers(null);
                  aenderung.setDatenBankObjekt(hinzuzufuegeneReihe);
               }
            }

            // aenderung.getDatenBankObjekt() ist eine Veranstaltung
            if (aenderung.getDatenBankObjekt() instanceof Veranstaltung) {
               Veranstaltung gespeicherteVeranstaltung = (Veranstaltung) aenderung.getDatenBankObjekt();
               if (gespeicherteVeranstaltung != null) {
                  Veranstaltung hinzuzufuegeneVeranstaltung = new Veranstaltung(gespeicherteVeranstaltung);
                  KurseVerwalter.getInstance().addVeranstaltung(
                     hinzuzufuegeneVeranstaltung);
                  doNotifyObservers(null);
                  aenderung.setDatenBankObjekt(hinzuzufuegeneVeranstaltung);
               }
            }

            // aenderung.getDatenBankObjekt() ist ein Standort
            if (aenderung.getDatenBankObjekt() instanceof Standort) {
               Standort gespeicherteStandort = (Standort) aenderung.getDatenBankObjekt();
               if (gespeicherteStandort != null) {
                  Standort hinzuzufuegenderStandort = new Standort(gespeicherteStandort);
                  LokationsVerwalter.getInstance().addStandort(hinzuzufuegenderStandort);
                  doNotifyObservers(null);
                  aenderung.setDatenBankObjekt(hinzuzufuegenderStandort);
               }
            }

            // aenderung.getDatenBankObjekt() ist ein Raum
            if (aenderung.getDatenBankObjekt() instanceof Raum) {
               Raum gespeicherterRaum = (Raum) aenderung.getDatenBankObjekt();
               if (gespeicherterRaum != null) {
                  Raum hinzuzufuegenderRaum = new Raum(gespeicherterRaum);
                  LokationsVerwalter.getInstance().addRaum(hinzuzufuegenderRaum);
                  doNotifyObservers(null);
                  aenderung.setDatenBankObjekt(hinzuzufuegenderRaum);
               }
            }

            // aenderung.getDatenBankObjekt() ist eine StudentenGruppe
            if (aenderung.getDatenBankObjekt() instanceof StudentenGruppe) {
               StudentenGruppe gespeicherteStudentenGruppe = (StudentenGruppe) aenderung.getDatenBankObjekt();
               if (gespeicherteStudentenGruppe != null) {
                  StudentenGruppe hinzuzufuegendeStudentenGruppe = new StudentenGruppe(gespeicherteStudentenGruppe);
                  StudentenGruppenVerwalter.getInstance().addStudentenGruppe(
                     hinzuzufuegendeStudentenGruppe);
                  doNotifyObservers(null);
                  aenderung.setDatenBankObjekt(hinzuzufuegendeStudentenGruppe);
               }
            }

            // aenderung.getDatenBankObjekt() ist eine Aufgabe (= eine alte Aufgabe, 
            // die geloescht wurde).
            // Eine neue Aufgabe wird jetzt eingefuegt.
            if (aenderung.getDatenBankObjekt() instanceof Aufgabe
               & !(aenderung.getDatenBankObjekt() instanceof Warnung)) {

               // Warnung objects are excluded from the Aufgabe replay, both when adding and when
               // removing.
               Aufgabe gespeicherteAufgabe = (Aufgabe) aenderung.getDatenBankObjekt();
               if (gespeicherteAufgabe != null) {
                  Aufgabe hinzuzufuegendeAufgabe = new Aufgabe();
                  hinzuzufuegendeAufgabe.setAttribute(gespeicherteAufgabe);
                  AufgabenVerwalter.getInstance().addAufgabe(hinzuzufuegendeAufgabe);
                  // das neue, dann einzufuegende Objekt wird in der Aenderung gespeichert
                  doNotifyObservers(null);
                  aenderung.setDatenBankObjekt(hinzuzufuegendeAufgabe);

               }

            }
         }

         else if (aenderung.getAenderungsArt() == 2) {
            // aenderung.getDatenBankObjekt() ist ein Dozent
            if (aenderung.getDatenBankObjekt() instanceof Dozent) {
               Dozent gespeichertesDozent = (Dozent) aenderung.getDatenBankObjekt();
               if (gespeichertesDozent != null) {
                  // Kind 2 removes the stored object itself, not a copy. The add branches keep
                  // this working by storing the added copy in the Aenderung.
                  DozentenVerwalter.getInstance().removeDozent(gespeichertesDozent);
                  doNotifyObservers(null);
               }
            }

            // aenderung.getDatenBankObjekt() ist eine Reihe
            if (aenderung.getDatenBankObjekt() instanceof Reihe) {
               Reihe gespeicherteReihe = (Reihe) aenderung.getDatenBankObjekt();
               if (gespeicherteReihe != null) {
                  KurseVerwalter.getInstance().removeReihe(gespeicherteReihe);
                  doNotifyObservers(null);
               }
            }

            // aenderung.getDatenBankObjekt() ist eine Veranstaltung
            if (aenderung.getDatenBankObjekt() instanceof Veranstaltung) {
               Veranstaltung gespeicherteVeranstaltung = (Veranstaltung) aenderung.getDatenBankObjekt();
               if (gespeicherteVeranstaltung != null) {
                  KurseVerwalter.getInstance().removeVeranstaltung(
                     gespeicherteVeranstaltung);
                  doNotifyObservers(null);
               }
            }

            // aenderung.getDatenBankObjekt() ist ein Standort
            if (aenderung.getDatenBankObjekt() instanceof Standort) {
               Standort gespeicherteStandort = (Standort) aenderung.getDatenBankObjekt();
               if (gespeicherteStandort != null) {
                  LokationsVerwalter.getInstance().removeStandort(gespeicherteStandort);
                  doNotifyObservers(null);
               }
            }

            // aenderung.getDatenBankObjekt() ist ein Raum
            if (aenderung.getDatenBankObjekt() instanceof Raum) {
               Raum gespeicherterRaum = (Raum) aenderung.getDatenBankObjekt();
               if (gespeicherterRaum != null) {
                  LokationsVerwalter.getInstance().removeRaum(gespeicherterRaum);
                  doNotifyObservers(null);
               }
            }

            // aenderung.getDatenBankObjekt() ist eine StudentenGruppe
            if (aenderung.getDatenBankObjekt() instanceof StudentenGruppe) {
               StudentenGruppe gespeicherteStudentenGruppe = (StudentenGruppe) aenderung.getDatenBankObjekt();
               if (gespeicherteStudentenGruppe != null) {
                  StudentenGruppenVerwalter.getInstance().removeStudentenGruppe(
                     gespeicherteStudentenGruppe);
                  doNotifyObservers(null);
               }
            }

            // aenderung.getDatenBankObjekt() ist eine Aufgabe
            if (aenderung.getDatenBankObjekt() instanceof Aufgabe
               & !(aenderung.getDatenBankObjekt() instanceof Warnung)) {

               Aufgabe gespeicherteAufgabe = (Aufgabe) aenderung.getDatenBankObjekt();
               if (gespeicherteAufgabe != null) {
                  AufgabenVerwalter.getInstance().removeAufgabe(gespeicherteAufgabe);
                  doNotifyObservers(null);
               }
            }

         }

         else {
            // aenderung.getDatenBankObjekt() ist ein Termin, der modifiziert wurde
            if (aenderung.getAenderungsArt() == 3 && aenderung.getDatenBankObjekt() instanceof Termin) {
               // The changed state is cloned before modifyTermin, so the object kept in the
               // Aenderung is not the one handed over.
               TerminVerwalter.getInstance().modifyTermin(
                  (Termin) aenderung.getDatenBankObjekt(),
                  (Termin) aenderung.getGeaendertesDatenBankObjekt().clone());
               doNotifyObservers(null);
            }
         }
         // The entry goes to the redo stack even when no branch matched its type.
         addRedoListe(aenderung);

         // hauptfenster must be set at this point.
         hauptfenster.update(this, aenderung);

         // Warnungen und Aufgaben aktualisieren
         AufgabenVerwalter.getInstance();
         // The warnings are recomputed only after the replay and the window update.
         AufgabenVerwalter.updateAlleWarnungen();

      }

   }

   /**
    * Redoes the newest entry of redoListe. It is reversed again, replayed the same way as in
    * doUnDo, and put back through addAenderung, which also notifies the observers. An entry on a
    * Warnung that is not of kind 0 is not recorded again there.
    */
   public void doReDo() {
      Aenderung aenderung = removeLetztesUndo();
      aenderung.doReverseAenderung();

      if (aenderung.getAenderungsArt() != -1) {

         if (aenderung.getAenderungsArt() == 1) {

            // aenderung.getDatenBankObjekt() ist ein Dozent
            if (aenderung.getDatenBankObjekt() instanceof Dozent) {
               Dozent gespeichertesDozent = (Dozent) aenderung.getDatenBankObjekt();
               if (gespeichertesDozent != null) {
                  Dozent hinzuzufuegen = new Dozent();
                  hinzuzufuegen.setAttribute(gespeichertesDozent);
                  DozentenVerwalter.getInstance().addDozent(hinzuzufuegen);
                  doNotifyObservers(null);
                  aenderung.setDatenBankObjekt(hinzuzufuegen);
               }
            }

            // aenderung.getDatenBankObjekt() ist eine Reihe
            if (aenderung.getDatenBankObjekt() instanceof Reihe) {
               Reihe gespeicherteReihe = (Reihe) aenderung.getDatenBankObjekt();
               if (gespeicherteReihe != null) {
                  Reihe hinzuzufuegeneReihe = new Reihe(gespeicherteReihe);
                  KurseVerwalter.getInstance().addReihe(hinzuzufuegeneReihe);
                  doNotifyObservers(null);
                  aenderung.setDatenBankObjekt(hinzuzufuegeneReihe);
               }
            }

            // aenderung.getDatenBankObjekt() ist eine Veranstaltung
            if (aenderung.getDatenBankObjekt() instanceof Veranstaltung) {
               Veranstaltung gespeicherteVeranstaltung = (Veranstaltung) aenderung.getDatenBankObjekt();
               if (gespeicherteVeranstaltung != null) {
                  Veranstaltung hinzuzufuegeneVeranstaltung = new Veranstaltung(gespeicherteVeranstaltung);
                  KurseVerwalter.getInstance().addVeranstaltung(
                     hinzuzufuegeneVeranstaltung);
                  doNotifyObservers(null);
                  aenderung.setDatenBankObjekt(hinzuzufuegeneVeranstaltung);
               }
            }

            // aenderung.getDatenBankObjekt() ist ein Standort
            if (aenderung.getDatenBankObjekt() instanceof Standort) {
               Standort gespeicherteStandort = (Standort) aenderung.getDatenBankObjekt();
               if (gespeicherteStandort != null) {
                  Standort hinzuzufuegenderStandort = new Standort(gespeicherteStandort);
                  LokationsVerwalter.getInstance().addStandort(hinzuzufuegenderStandort);
                  doNotifyObservers(null);
                  aenderung.setDatenBankObjekt(hinzuzufuegenderStandort);
               }
            }

            // aenderung.getDatenBankObjekt() ist ein Raum
            if (aenderung.getDatenBankObjekt() instanceof Raum) {
               Raum gespeicherterRaum = (Raum) aenderung.getDatenBankObjekt();
               if (gespeicherterRaum != null) {
                  Raum hinzuzufuegenderRaum = new Raum(gespeicherterRaum);
                  LokationsVerwalter.getInstance().addRaum(hinzuzufuegenderRaum);
                  doNotifyObservers(null);
                  aenderung.setDatenBankObjekt(hinzuzufuegenderRaum);
               }
            }

            // aenderung.getDatenBankObjekt() ist eine StudentenGruppe
            if (aenderung.getDatenBankObjekt() instanceof StudentenGruppe) {
               StudentenGruppe gespeicherteStudentenGruppe = (StudentenGruppe) aenderung.getDatenBankObjekt();
               if (gespeicherteStudentenGruppe != null) {
                  StudentenGruppe hinzuzufuegendeStudentenGruppe = new StudentenGruppe(gespeicherteStudentenGruppe);
                  StudentenGruppenVerwalter.getInstance().addStudentenGruppe(
                     hinzuzufuegendeStudentenGruppe);
                  doNotifyObservers(null);
                  aenderung.setDatenBankObjekt(hinzuzufuegendeStudentenGruppe);
               }
            }

            // aenderung.getDatenBankObjekt() ist eine Aufgabe
            if (aenderung.getDatenBankObjekt() instanceof Aufgabe
               & !(aenderung.getDatenBankObjekt() instanceof Warnung)) {

               Aufgabe gespeicherteAufgabe = (Aufgabe) aenderung.getDatenBankObjekt();
               if (gespeicherteAufgabe != null) {
                  Aufgabe hinzuzufuegendeAufgabe = new Aufgabe();
                  hinzuzufuegendeAufgabe.setAttribute(gespeicherteAufgabe);
                  AufgabenVerwalter.getInstance().addAufgabe(hinzuzufuegendeAufgabe);
                  doNotifyObservers(null);
                  aenderung.setDatenBankObjekt(hinzuzufuegendeAufgabe);
               }
            }

         }

         else if (aenderung.getAenderungsArt() == 2) {
            // aenderung.getDatenBankObjekt() ist ein Dozent
            if (aenderung.getDatenBankObjekt() instanceof Dozent) {
               Dozent gespeichertesDozent = (Dozent) aenderung.getDatenBankObjekt();
               if (gespeichertesDozent != null) {
                  DozentenVerwalter.getInstance().removeDozent(gespeichertesDozent);
                  doNotifyObservers(null);
               }
            }

            // aenderung.getDatenBankObjekt() ist eine Reihe
            if (aenderung.getDatenBankObjekt() instanceof Reihe) {
               Reihe gespeicherteReihe = (Reihe) aenderung.getDatenBankObjekt();
               if (gespeicherteReihe != null) {
                  KurseVerwalter.getInstance().removeReihe(gespeicherteReihe);
                  doNotifyObservers(null);
               }
            }

            // aenderung.getDatenBankObjekt() ist eine Veranstaltung
            if (aenderung.getDatenBankObjekt() instanceof Veranstaltung) {
               Veranstaltung gespeicherteVeranstaltung = (Veranstaltung) aenderung.getDatenBankObjekt();
               if (gespeicherteVeranstaltung != null) {
                  KurseVerwalter.getInstance().removeVeranstaltung(
                     gespeicherteVeranstaltung);
                  doNotifyObservers(null);
               }
            }

            // aenderung.getDatenBankObjekt() ist ein Standort
            if (aenderung.getDatenBankObjekt() instanceof Standort) {
               Standort gespeicherteStandort = (Standort) aenderung.getDatenBankObjekt();
               if (gespeicherteStandort != null) {
                  LokationsVerwalter.getInstance().removeStandort(gespeicherteStandort);
                  doNotifyObservers(null);
               }
            }

            // aenderung.getDatenBankObjekt() ist ein Raum
            if (aenderung.getDatenBankObjekt() instanceof Raum) {
               Raum gespeicherterRaum = (Raum) aenderung.getDatenBankObjekt();
               if (gespeicherterRaum != null) {
                  LokationsVerwalter.getInstance().removeRaum(gespeicherterRaum);
                  doNotifyObservers(null);
               }
            }

            // aenderung.getDatenBankObjekt() ist eine StudentenGruppe
            if (aenderung.getDatenBankObjekt() instanceof StudentenGruppe) {
               StudentenGruppe gespeicherteStudentenGruppe = (StudentenGruppe) aenderung.getDatenBankObjekt();
               if (gespeicherteStudentenGruppe != null) {
                  StudentenGruppenVerwalter.getInstance().removeStudentenGruppe(
                     gespeicherteStudentenGruppe);
                  doNotifyObservers(null);
               }
            }

            // aenderung.getDatenBankObjekt() ist eine Aufgabe
            if (aenderung.getDatenBankObjekt() instanceof Aufgabe
               & !(aenderung.getDatenBankObjekt() instanceof Warnung)) {

               Aufgabe gespeicherteAufgabe = (Aufgabe) aenderung.getDatenBankObjekt();
               if (gespeicherteAufgabe != null) {
                  AufgabenVerwalter.getInstance().removeAufgabe(gespeicherteAufgabe);
                  doNotifyObservers(null);
               }
            }
         }
         else {
            // aenderung.getDatenBankObjekt() ist ein Termin, der modifiziert wurde
            if (aenderung.getAenderungsArt() == 3 && aenderung.getDatenBankObjekt() instanceof Termin) {
               TerminVerwalter.getInstance().modifyTermin(
                  (Termin) aenderung.getDatenBankObjekt(),
                  (Termin) aenderung.getGeaendertesDatenBankObjekt().clone());
               doNotifyObservers(null);
            }

         }
         // addAenderung routes by the current kind and object, so the entry does not necessarily
         // land in aenderungsListe.
         addAenderung(aenderung);

         hauptfenster.update(this, aenderung);

         // Warnungen und Aufgaben aktualisieren
         AufgabenVerwalter.getInstance();
         AufgabenVerwalter.updateAlleWarnungen();
      }
   }

   /**
    * Macht die letzten Aenderungen auf die Termindatenbank rueckgaengig.
    */
   public void doUnDoPlaene() {
      // dieses Flag ist auf true, solange noch weitere PlanElemente zu verarbeiten sind.
      boolean verschoben = false;

      // Each pass takes the newest Termin change. An entry marked verschoben pulls exactly one
      // more: the first marked entry sets the flag and keeps the loop going, and the next entry
      // ends it. Example with stack head A(verschoben), B(verschoben), C: A sets the flag, B
      // clears it, the loop stops, and C stays. With A(verschoben), C, the unmarked C is taken
      // along as the second entry.
      do {
         // On an empty stack a new Aenderung is returned and handled like any other entry.
         Aenderung aenderung = removeLetzteAenderungTermine();

         // eine verschobene Aenderung zieht genau eine weitere mit sich.
         if (aenderung.isVerschoben()) {
            if (!verschoben) {
               verschoben = true;
            }
            else {
               verschoben = false;
            }
         }
         else {
            verschoben = false;
         }

         // das Undo kann nur ausgefuehrt werden, wenn 
         // es in einer Aenderungsliste gespeichert ist.
         aenderung.doReverseAenderung();

         // Unlike doUnDo, this calls neither hauptfenster.update nor updateAlleWarnungen. The
         // observers are informed only through doNotifyObservers and addRedoListe.
         if (aenderung.getAenderungsArt() != -1) {

            if (aenderung.getAenderungsArt() == 2) {
               // aenderung.getDatenBankObjekt() ist ein Termin
               if (aenderung.getDatenBankObjekt() instanceof Termin) {
                  Termin gespeicherterTermin = (Termin) aenderung.getDatenBankObjekt();
                  if (gespeicherterTermin != null) {
                     TerminVerwalter.getInstance().removeTermin(gespeicherterTermin);
                     doNotifyObservers(null);
                  }
               }
            }

            else if (aenderung.getAenderungsArt() == 1) {
               // aenderung.getDatenBankObjekt() ist ein Termin
               if (aenderung.getDatenBankObjekt() instanceof Termin) {
                  Termin gespeicherterTermin = (Termin) aenderung.getDatenBankObjekt();
                  if (gespeicherterTermin != null) {
                     // If addTermin throws DatenBankAusnahme, the message goes to a new
                     // FensterWarnung. The Aenderung keeps its old Termin and is still moved to
                     // the redo stack.
                     try {
                        Termin hinzuzufuegenderTermin = new Termin(gespeicherterTermin);
                        TerminVerwalter.getInstance().addTermin(hinzuzufuegenderTermin);
                        // The Aenderung stores the added copy, so a later redo removes the
                        // instance added here.
                        aenderung.setDatenBankObjekt(hinzuzufuegenderTermin);
                     }
                     catch (DatenBankAusnahme dBA) {
                        new FensterWarnung(dBA.toString());
                     }
                     doNotifyObservers(null);
                  }
               }
            }
            else {
               // aenderung.getDatenBankObjekt() ist ein Termin, der modifiziert wurde
               if (aenderung.getAenderungsArt() == 3 && aenderung.getDatenBankObjekt() instanceof Termin) {
                  // The changed state is cloned, as in doUnDo.
                  Termin modifizierterTermin = (Termin) aenderung.getGeaendertesDatenBankObjekt().clone();
                  TerminVerwalter.getInstance().modifyTermin(
                     (Termin) aenderung.getDatenBankObjekt(),
                     modifizierterTermin);
                  doNotifyObservers(null);
               }
            }

            // Kind 0, and any kind that matches no branch, changes nothing here; the entry is only
            // moved to the redo stack.
            addRedoListe(aenderung);
         }
      }
      while (verschoben);
   }

   /**
    * Macht die vorhergehenden Undos auf die Termindatenbank rueckgaengig.
    */
   public void doReDoPlaene() {
      // dieses Flag ist auf true, solange noch weitere PlanElemente zu verarbeiten sind.
      boolean verschoben = false;
      // Mirrors doUnDoPlaene on redoListeTermine, with the same pairing of verschoben entries.
      do {

         Aenderung aenderung = removeLetztesUndoTermine();

         // eine verschobene Aenderung zieht genau eine weitere mit sich.
         if (aenderung.isVerschoben()) {
            if (!verschoben) {
               verschoben = true;
            }
            else {
               verschoben = false;
            }
         }
         else {
            verschoben = false;
         }
         aenderung.doReverseAenderung();

         if (aenderung.getAenderungsArt() != -1) {

            if (aenderung.getAenderungsArt() == 2) {
               // aenderung.getDatenBankObjekt() ist ein Termin, der geloescht wurde
               if (aenderung.getDatenBankObjekt() instanceof Termin) {
                  Termin gespeicherterTermin = (Termin) aenderung.getDatenBankObjekt();
                  if (gespeicherterTermin != null) {
                     TerminVerwalter.getInstance().removeTermin(gespeicherterTermin);
                     doNotifyObservers(null);
                  }
               }
            }
            else if (aenderung.getAenderungsArt() == 1) {
               // aenderung.getDatenBankObjekt() ist ein Termin,  der hinzugefuegt wurde
               if (aenderung.getDatenBankObjekt() instanceof Termin) {
                  Termin gespeicherterTermin = (Termin) aenderung.getDatenBankObjekt();
                  if (gespeicherterTermin != null) {
                     try {
                        Termin hinzuzufuegenderTermin = new Termin(gespeicherterTermin);
                        TerminVerwalter.getInstance().addTermin(hinzuzufuegenderTermin);
                        aenderung.setDatenBankObjekt(hinzuzufuegenderTermin);
                     }
                     catch (DatenBankAusnahme dBA) {
                        new FensterWarnung(dBA.toString());
                     }
                     doNotifyObservers(null);
                  }
               }
            }
            else {
               // aenderung.getDatenBankObjekt() ist ein Termin, der modifiziert wurde
               if (aenderung.getAenderungsArt() == 3 && aenderung.getDatenBankObjekt() instanceof Termin) {
                  Termin modifizierterTermin = (Termin) aenderung.getGeaendertesDatenBankObjekt().clone();
                  TerminVerwalter.getInstance().modifyTermin(
                     (Termin) aenderung.getDatenBankObjekt(),
                     modifizierterTermin);
                  doNotifyObservers(null);
               }
            }

            // The entry goes back through addAenderung, which routes it by its current kind and
            // object and notifies the observers.
            addAenderung(aenderung);
         }
      }
      while (verschoben);
   }
}
