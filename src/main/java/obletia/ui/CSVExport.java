package obletia.ui;

import java.io.PrintWriter;
import java.util.LinkedList;

import obletia.data.Raum;
import obletia.data.Termin;
import obletia.data.Zeitslot;

/**
 * In dieser Klasse wird ein Stundenplan als CSV-Datei exportiert.
 */
public class CSVExport {
  
  /** PrintWriter ausgabe */
  private PrintWriter ausgabe;
  /** LinkedList[6][13] -- contans the data to specifie the timeslots */
  private LinkedList eintraege[][];
  /** String kommentar */
  private String kommentar;
  /** int[] zeilenlaenge -- containts all the length of the rows */
  private int[] zeilenlaenge;
  
  
  /** Konstruktor fuer die CSVExport, erzeugt das ExportFile
   * LinkedList[][] eintraege, PrintWriter ausgabe, String titel, String kommentar
   */
  public CSVExport(LinkedList eintraege[][], PrintWriter ausgabe, String titel, String kommentar) {
    
    // Copied with new String, so kommentar must not be null. getZeilen appends the slot comments
    // to this copy.
    this.kommentar = new String(kommentar);
    
    //Kopiere die benoetigten Daten in die field variables
    this.ausgabe = ausgabe;
    
    //Das Feld an dem die maximale Laenge einer Zeile gespeichert werden soll
    zeilenlaenge = new int[14];
    
    //Erzeuge eine Korrekte Eintragungsliste
    this.eintraege = getKorrekteListe(eintraege);
    
    //Eintragungen in die Datei
    ausgabe.println("       ;       ;       ;"+ titel +";;; ");
    // The title sits in the fourth cell. The semicolons create the empty cells before and after
    // it.
    ausgabe.println("");		//Leere Zeile
    // Six day columns, Montag to Samstag. Sonntag is never exported.
    ausgabe.println("       ;Montag;Dienstag;Mittwoch;Donnerstag;Freitag;Samstag");
    ausgabe.println("");		//Leere Zeile
    //Erster Termin der Woche
    ausgabe.print("08:00  ");getZeilen( 0);
    ausgabe.println("");
    // Row index = hour - 8, the same layout as Zeitslot.getStundeAsIndex with offset 8. The
    // 7-character prefix "hh:00  " matches the indent of the continuation lines.
    ausgabe.print("09:00  ");getZeilen( 1);
    ausgabe.println("");
    ausgabe.print("10:00  ");getZeilen( 2);
    ausgabe.println("");
    ausgabe.print("11:00  ");getZeilen( 3);
    ausgabe.println("");
    ausgabe.print("12:00  ");getZeilen( 4);
    ausgabe.println("");
    ausgabe.print("13:00  ");getZeilen( 5);
    ausgabe.println("");
    ausgabe.print("14:00  ");getZeilen( 6);
    ausgabe.println("");
    ausgabe.print("15:00  ");getZeilen( 7);
    ausgabe.println("");
    ausgabe.print("16:00  ");getZeilen( 8);
    ausgabe.println("");
    ausgabe.print("17:00  ");getZeilen( 9);
    ausgabe.println("");
    ausgabe.print("18:00  ");getZeilen(10);
    ausgabe.println("");
    ausgabe.print("19:00  ");getZeilen(11);
    ausgabe.println("");
    ausgabe.print("20:00  ");getZeilen(12);
    ausgabe.println("");
    ausgabe.println("");		//Leere Zeile
    // Must come after all getZeilen calls, because those calls append the slot comments to
    // kommentar.
    ausgabe.print(this.kommentar);
  }
  
  
  /** Funktion zum Korrekten erzeugen einer Liste.
   * LinkedList[][] liste
   * Benutzt noch das Feld zeilenlaenge, in dem die maximale Laenge
   * jeder Zeile gespeichert wird.
   */
  private LinkedList[][] getKorrekteListe ( LinkedList[][] liste )
  {
    // Input is read as liste[zeile][tag] and stored transposed as [tag][zeile]. Only 6 days and 13
    // rows are kept.
    LinkedList[][] korrekteListe = new LinkedList[6][13];
    LinkedList korekterEintrag = new LinkedList();
    // One shared one-element placeholder is used for every empty cell, so getFirst() in getZeilen
    // always finds an element. Its element is a String, which makes the cell print as empty.
    korekterEintrag.add("");
    int tag, zeile;
    
    //Initialisiere alle mit korrekten Eintraegen
    for ( tag = 5 ; tag > -1; tag-- ) {
      for ( zeile = 12 ; zeile > -1 ; zeile-- ) {
        korrekteListe[tag][zeile] = korekterEintrag;
        // Every row starts with length 1, so each row prints at least one line.
        zeilenlaenge[zeile + 1] = 1;
      }
      zeilenlaenge[0] = 1;
    }
    
    
    //Initialisiere Korrekte Eintraege
    if ( liste.length - 1 < 13 )
      zeile = liste.length - 1;
    else
      zeile = 13;
    for ( ; zeile > -1; zeile-- )
    {
      if ( liste[zeile].length - 1 < 5 )
        tag = liste[zeile].length - 1;
      else
        tag = 5;
      
      for (; tag > -1; tag-- )
      {
        // Null and empty lists keep the placeholder.
        if ( liste[zeile][tag] != null && liste[zeile][tag].size() != 0 )
          korrekteListe[tag][zeile] = liste[zeile][tag];
        
        // The longest cell list of a row sets how many lines that row takes in the file.
        if ( liste[zeile][tag] != null && liste[zeile][tag].size() > zeilenlaenge[zeile])
          zeilenlaenge[zeile] = liste[zeile][tag].size();
        
        
      }
    }
    
    return korrekteListe;
  }
  
  
  /**
   * Diese Methode erzeugt die Zeilen der Liste
   */
  private void getZeilen(int zeile)
  {
    //Zeilentrennzeichen fuer Windows (CR LF)
    byte[] zeichen = new byte[2];
    // Bytes 13 and 10 form a CR LF line end. Only the comment text uses it. The rows use println.
    zeichen[0]=13;
    zeichen[1]=10;
    String zeilenende=new String (zeichen);
    //Haupteintragung
    for (int i = 0; i < 6; i++)
    {
      //Erster Eintrag ist ein Termin
      if (eintraege[i][zeile].getFirst().getClass().getName().equals("obletia.data.Termin"))
      {
        //Rufe den ersten Termin auf
        Termin tempTermin = (Termin) eintraege[i][zeile].getFirst();
        //Hole den Zeitanfang
        if (tempTermin.getZeitAnfang() != null)
        {
          Zeitslot tempZeit = tempTermin.getZeitAnfang();
          //Schaue ob ein Kommentar vorhanden ist
          if ((tempZeit.getKommentar() != null) && (!tempZeit.getKommentar().matches("[ ]*"))	 && (!tempZeit.getKommentar().equals("")))
          {
            String zeitKOm = "";
            //Hole Zeit und schreibe sie in einen String
            if (tempZeit.getStartZeit() != 0)
            {
              // Leading digits depend on the hhmm value. Example: 930 gives "9:30" and 1415 gives
              // "14:15". A start time of 0 leaves the time empty.
              tempZeit.getStartZeit();
              String erster = new String();
              erster = String.valueOf(tempZeit.getStartZeit());
              if (erster.length() == 3)
              {
                zeitKOm = "" + erster.charAt(0) + ":" + erster.substring(1);
              }
              else
              {
                zeitKOm = "" + erster.substring(0,2) + ":" + erster.substring(2);
              }
            }
            // Each slot comment is added as its own paragraph, preceded by a blank line.
            kommentar = kommentar + zeilenende + zeilenende + tempTermin.getVeranstaltung().getKuerzel() + " "+ getWochentagKommentar(i) + " " +zeitKOm + ": " + tempZeit.getKommentar();
          }
        }
        
        //Beachte den ersten Eintrag:
        //Versuche den ersten Eintrag zu drucken:
        //Hole den Raum
        Raum tempRaum = tempTermin.getRaum();
        //Wenn ein Raum da ist :)
        if (tempRaum != null)
        {
          //Drucke Element mit der Bezeichnung des Raumes
          ausgabe.print(";" +tempTermin.getVeranstaltung().getKuerzel().replace(';' , ',') + "   " + tempRaum.getBezeichnung().replace(';' , ','));
        }
        else
        {
          // Semicolons in Kuerzel and Bezeichnung become commas so that they do not split the CSV
          // cell.
          ausgabe.print(";"+tempTermin.getVeranstaltung().getKuerzel().replace(';' , ','));
        }
        //Sonst eine leere Zelle
      } else
      {
        //Schreibe eine leere Zelle
        ausgabe.print(";     ");
      }
    }
    
    //Wenn eine Verlaengerung ist,
    for (int j = 1; j < zeilenlaenge[zeile]; j++)
    {
      //FUehre Zeilenumbruch ein
      ausgabe.println("");
      //Fuer die Verlangerung werden die ersten 7 Zeichen frei gehalten
      ausgabe.print("       ");
      //Fuer jeden Wochentag der Verlaengerungszeile
      for (int i = 0; i < 6; i++)
      {
        //Voraussetzung ist das der String auch Befuellt wurde mit Eintraegen
        if (eintraege[i][ zeile ] != null)
        {
          //Wenn er Laenger ist als der Listenzaehler an der stelle ist,
          //dann ist ein Wert vorhanden
          if (eintraege[i][ zeile ].size() > j)
          {
            //Wenn Element einen Termin enthaelt,
            if (eintraege[i][ zeile].get(j).getClass().getName().equals("obletia.data.Termin"))
            {
              //Bilde ein Hilfselement
              Termin temp = (Termin) eintraege[i][ zeile].get(j);
              
              
              //Hole den Zeitanfang
              if (temp.getZeitAnfang() != null)
              {
                // Same comment handling as for the first entry, here for the further entries of a
                // cell.
                Zeitslot tempZeit = temp.getZeitAnfang();
                //Schaue ob ein Kommentar vorhanden ist
                if ((tempZeit.getKommentar() != null) && (!tempZeit.getKommentar().matches("[ ]*"))	 && (!tempZeit.getKommentar().equals("")))
                {
                  String zeitKOm = "";
                  //Hole Zeit und schreibe sie in einen String
                  if (tempZeit.getStartZeit() != 0)
                  {
                    // Same hhmm-to-text formatting as for the first entry. Example: 930 gives
                    // "9:30".
                    tempZeit.getStartZeit();
                    String erster = new String();
                    erster = String.valueOf(tempZeit.getStartZeit());
                    if (erster.length() == 3)
                    {
                      zeitKOm = "" + erster.charAt(0) + ":" + erster.substring(1);
                    }
                    else
                    {
                      zeitKOm = "" + erster.substring(0,2) + ":" + erster.substring(2);
                    }
                  }
                  kommentar = kommentar + zeilenende + zeilenende + temp.getVeranstaltung().getKuerzel() + " "+ getWochentagKommentar(i) + " " +zeitKOm + ": " + tempZeit.getKommentar();
                }
              }
              
              //Hole den Raum
              Raum tempRaum = temp.getRaum();
              //Wenn ein Raum da ist :)
              if (tempRaum != null)
              {
                //Drucke Element mit der Bezeichnung des Raumes
                ausgabe.print(";" +temp.getVeranstaltung().getKuerzel().replace(';' , ',') + "   " + tempRaum.getBezeichnung().replace(';' , ','));
              }
              else
              {
                ausgabe.print(";"+ temp.getVeranstaltung().getKuerzel().replace(';' , ','));
              }
            } else
            {
              //Schreibe eine leere Zelle
              ausgabe.print(";     ");
            }
          } else
          {
            //Schreibe eine leere Zelle
            ausgabe.print(";     ");
          }
        }
      }
      
    }
    
    // Ends the last line of the row. The caller adds one more, which leaves an empty line between
    // rows.
    ausgabe.println("");
    
    
  }
  
  /**
   * Column index 0..5 to a day name. Any other index gives an empty string.
   */
  private String getWochentagKommentar(int i)
  {
    switch (i)
    {
      case 0 :
        return "Montag";
      case 1 :
        return "Dienstag";
      case 2 :
        return "Mittwoch";
      case 3 :
        return "Donnerstag";
      case 4 :
        return "Freitag";
      case 5 :
        return "Samstag";
      default :
        return "";
    }
  }
}
