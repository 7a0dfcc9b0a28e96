/*
 * Writes the weekly timetable as tab-separated plain text to the given PrintWriter, all inside the
 * constructor: a title line, a weekday header, thirteen hour rows from 08:00 to 20:00, then the
 * closing comment. getKorrekteListe transposes the input grid from [hour][day] to [day][hour] and
 * records in zeilenlaenge how many lines each hour row needs. getZeilen then prints one line per
 * entry position and appends each time slot's remark to kommentar, which is printed after the last
 * row.
 */
package obletia.ui;

import java.io.PrintWriter;
import java.util.LinkedList;

import obletia.data.Raum;
import obletia.data.Termin;
import obletia.data.Zeitslot;

public class TXTExport {
    
  /**
   * Text lines per hour row: the largest entry count of any day in that row, and at least 1.
   */
  private int[] zeilenlaenge =new int[14];
  private PrintWriter ausgabe;
  private String tab ;
  /**
   * Grid indexed [day 0-5][hour 0-12]; empty cells share one placeholder list holding an empty
   * string.
   */
  private LinkedList[][] eintraege;
  /**
   * Closing text; getZeilen appends slot remarks to it, so it is printed only after all rows.
   */
  private String kommentar;
    
  public TXTExport(LinkedList[][] eintraegeListen,PrintWriter neuerPrintWriter,String stundenplanTitel,String stundenplanKommentar){
	  kommentar=new String(stundenplanKommentar);
	  ausgabe=neuerPrintWriter;
      zeilenlaenge =new int[14];
      // Must come before getZeilen, which reads eintraege and zeilenlaenge.
      eintraege =getKorrekteListe(eintraegeListen);
        
      // The byte 9 becomes the tab character that separates the columns.
      byte[] b = new byte[1];
      b[0]=9;
      tab = new String(b);
        
      ausgabe.println("       "+tab+"       "+tab+"       "+tab+" "+stundenplanTitel+" "+tab+" "+tab+" "+tab+" ");
      ausgabe.println(" "+tab+" "+tab+" "+tab+" "+tab+" "+tab+" "+tab+" ");
      ausgabe.println("       "+tab+"Montag"+tab+"Dienstag"+tab+"Mittwoch"+tab+"Donnerstag"+tab+"Freitag"+tab+"Samstag");
      ausgabe.println("");

//      Zeilen drucken
      ausgabe.print("08:00  ");
      // Each row label is seven characters wide, matching the seven-space indent getZeilen uses
      // for continuation lines.
      getZeilen(0);
      ausgabe.println("");
      ausgabe.print("09:00  ");
      getZeilen(1);
      ausgabe.println("");
      ausgabe.print("10:00  ");
      getZeilen(2);
      ausgabe.println("");
      ausgabe.print("11:00  ");
      getZeilen(3);
      ausgabe.println("");
      ausgabe.print("12:00  ");
      getZeilen(4);
      ausgabe.println("");
      ausgabe.print("13:00  ");
      getZeilen(5);
      ausgabe.println("");
      ausgabe.print("14:00  ");
      getZeilen(6);
      ausgabe.println("");
      ausgabe.print("15:00  ");
      getZeilen(7);
      ausgabe.println("");
      ausgabe.print("16:00  ");
      getZeilen(8);
      ausgabe.println("");
      ausgabe.print("17:00  ");
      getZeilen(9);
      ausgabe.println("");
      ausgabe.print("18:00  ");
      getZeilen(10);
      ausgabe.println("");
      ausgabe.print("19:00  ");
      getZeilen(11);
      ausgabe.println("");
      ausgabe.print("20:00  ");
      getZeilen(12);
      ausgabe.println("");
	  ausgabe.println("");
	  ausgabe.print(kommentar);
  }
    
  /**
   * Puts each non-empty input list into the transposed grid and leaves the shared placeholder
   * elsewhere. zeilenlaenge[i] becomes the largest list size in input row i; for example, lists of
   * sizes 2, 3 and 1 in row 4 give zeilenlaenge[4] = 3, so row 4 prints three lines.
   */
  private LinkedList[][] getKorrekteListe(LinkedList[][] eintraegeListen){

	  LinkedList[][] eintraegeRet = new LinkedList[6][13];
      LinkedList list = new LinkedList();
      list.add("");

//      alle felder mit leerzellen und zeilenlaengen mit 1 initialisieren
      for(int i=5;i>-1;i--){
          for(int j=12;j>-1;j--){
              eintraegeRet[i][j]= list;
              // Together with index 0 below, all 14 entries start at 1.
              zeilenlaenge[j+1]=1;
          }
          zeilenlaenge[0]=1;
      }
 
//      alle termine eintragen und zeilenlaengen aktualisieren
      int max = 0;
      // Only input rows 0-13 and days 0-5 are read.
      if(eintraegeListen.length-1<13)
          max = eintraegeListen.length-1;
          else max = 13;
          
      for(int i=max;i>-1;i--){
          if(eintraegeListen[i].length-1<5)
              max = eintraegeListen[i].length-1;
              else max = 5;
              
          for(int j=max;j>-1;j--){
              if(eintraegeListen[i][j]!=null && eintraegeListen[i][j].size()!=0)
                  eintraegeRet[j][i]= eintraegeListen[i][j];
              // Null lists are skipped, and a list no longer than the current value leaves it
              // unchanged.
              if(eintraegeListen[i][j]!=null && eintraegeListen[i][j].size()>zeilenlaenge[i])
                  zeilenlaenge[i]=eintraegeListen[i][j].size();     
            }
      }
        return eintraegeRet;
  }    
  private void getZeilen(int zeile){
      
     byte[] b1 = new byte[2];
     b1[0]=13;
     b1[1]=10;
     
     String y = new String(b1);
     for(int tag=0;tag<6;tag++){
         //einen Termin oder leerzelle direkt ausgeben
         if(eintraege[tag][zeile].getFirst().getClass().getName().equals("obletia.data.Termin")){ 
            
             // Reached only when the first element's class name is exactly obletia.data.Termin;
             // the placeholder's empty string prints a blank cell instead.
             Termin aktuellerTermin = (Termin)eintraege[tag][zeile].getFirst();
              
              if(aktuellerTermin.getZeitAnfang()!=null){
                  Zeitslot aktuellerZeitslot =aktuellerTermin.getZeitAnfang();
                  
                  if(aktuellerZeitslot.getKommentar()!=null && !aktuellerZeitslot.getKommentar().matches("[ ]*")
                      && !aktuellerZeitslot.getKommentar().equals("")) {
                          
                      String uhrzeit = "";
                      // A start time of 0 leaves the time blank; otherwise 930 becomes "9:30" and
                      // 1015 becomes "10:15".
                      if(aktuellerZeitslot.getStartZeit()!=0){
                          uhrzeit = String.valueOf(aktuellerZeitslot.getStartZeit());
                          if(uhrzeit != null){
                              String h = String.valueOf(aktuellerZeitslot.getStartZeit());
                              if(h.length()==3)
                                  uhrzeit = h.charAt(0)+":"+h.substring(1);
                                  else uhrzeit = h.substring(0,2)+":"+h.substring(2);
                          }
                      }
                  
                        // The remark is appended unescaped after two CRLF breaks, with the course
                        // short name, weekday and start time.
                        kommentar=kommentar+y+y+(aktuellerTermin.getVeranstaltung().getKuerzel()+" "+getWochentagKommentar(tag)+" "+uhrzeit+": "+aktuellerZeitslot.getKommentar());      
                      
                  
                      
                  }
              }
              // Semicolons in the short name and room are printed as commas; the remark text keeps
              // them.
              Raum aktuelleRaum = aktuellerTermin.getRaum();
              
              //Raum existiert,  raum wird mit ausgegeben
              if(aktuelleRaum!=null)
                 ausgabe.print(tab+""+aktuellerTermin.getVeranstaltung().getKuerzel().replace(';',',')+"   "+aktuelleRaum.getBezeichnung().replace(';',','));
              else
                 ausgabe.print(tab+""+aktuellerTermin.getVeranstaltung().getKuerzel().replace(';',','));
          }
          //leerzelle direkt ausgeben
          else
              ausgabe.print(tab+""+" "+"   "+ " ");
        }
      
      
      //naechste zeile
      for(int n=1;n<zeilenlaenge[zeile];n++){
          // Starts the continuation line for entry position n.
          ausgabe.println("");
          ausgabe.print("       ");
         for(int tag=0;tag<6;tag++){
                 if(eintraege[tag][zeile]!=null)
					 
                 //element ausgeben wenn in diesem feld ein element liegt
                    if(eintraege[tag][zeile].size()>n){ 
							   
						if(eintraege[tag][zeile].get(n).getClass().getName().equals("obletia.data.Termin")){
							Termin aktuellerTermin = (Termin)eintraege[tag][zeile].get(n);
							if(aktuellerTermin.getZeitAnfang()!=null){
							  Zeitslot aktuellerZeitslot =aktuellerTermin.getZeitAnfang();
								  
							  if(aktuellerZeitslot.getKommentar()!=null 
								  && !aktuellerZeitslot.getKommentar().matches("[ ]*")
								  && !aktuellerZeitslot.getKommentar().equals("")) {
									  
								  String uhrzeit = "";
								  if(aktuellerZeitslot.getStartZeit()!=0){
									  uhrzeit = String.valueOf(aktuellerZeitslot.getStartZeit());
									  if(uhrzeit != null){
										  String h = String.valueOf(aktuellerZeitslot.getStartZeit());
										  if(h.length()==3)
											  uhrzeit = h.charAt(0)+":"+h.substring(1);
											  else uhrzeit = h.substring(0,2)+":"+h.substring(2);
										}
									}
									  kommentar=kommentar+y+y+(aktuellerTermin.getVeranstaltung().getKuerzel()+" "+getWochentagKommentar(tag)+" "+uhrzeit+": "+aktuellerZeitslot.getKommentar());      
								  
							}
						}
						
						Raum aktuelleRaum = aktuellerTermin.getRaum();
						
						if(aktuelleRaum!=null)
							ausgabe.print(tab+""+aktuellerTermin.getVeranstaltung().getKuerzel().replace(';',',')+"   "+aktuelleRaum.getBezeichnung().replace(';',','));
						else
							ausgabe.print(tab+""+aktuellerTermin.getVeranstaltung().getKuerzel().replace(';',','));
					}
					//leerzelle
					else 
						ausgabe.print(tab+""+" "+"   "+ " ");

					}
					//verlassene zelle printed leerzeichen
					else 
						ausgabe.print(tab+""+" "+"   "+ " ");

			}
         }
	// Ends the row's last line; the constructor then adds one more line break.
	ausgabe.println("");     
              
}

  /**
   * Maps day index 0-5 to its German weekday name; other values give an empty string.
   */
  private String getWochentagKommentar(int tag){
      switch(tag){
          case 0: return "Montag";
          case 1: return "Dienstag";
          case 2: return "Mittwoch";
          case 3: return "Donnerstag";
          case 4: return "Freitag";
          case 5: return "Samstag";
          default : return "";
      }
  }
}
