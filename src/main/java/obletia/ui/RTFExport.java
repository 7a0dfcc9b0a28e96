/*
 * Writes a weekly timetable as an RTF document to the given PrintWriter, all inside the
 * constructor: a landscape page setup, a table with a weekday header row and thirteen hour rows
 * from 08:00 to 20:00, then a closing remark block. getKorrekteListe first turns the input grid,
 * indexed [hour][day], into Zelleneintrag cells indexed [day][hour], and marks vertically adjacent
 * cells with matching Termine for merging. Each table row is then emitted as cell definitions from
 * getZeilenkopf followed by cell text from getZeileninhalt. getZeileninhalt also appends each time
 * slot's remark to the kommentar field, so that field is printed only after the last row.
 */
package obletia.ui;

import java.io.PrintWriter;
import java.util.LinkedList;

import obletia.data.Raum;
import obletia.data.Termin;
import obletia.data.Zeitslot;

class RTFExport {

   /**
    * The writer for all output; the constructor neither flushes nor closes it.
    */
   private PrintWriter ausgabe;
   /**
    * Grid indexed [day 0-5][hour row 0-13]; row 13 only serves as the lower neighbour when row 12
    * is compared for merging.
    */
   private Zelleneintrag[][] eintraege;
   /**
    * Closing remark text, already RTF-escaped; getZeileninhalt appends paragraph breaks and
    * escaped slot remarks to it while the rows are written.
    */
   private String kommentar;
    
   RTFExport(LinkedList[][] eintraegeListen,PrintWriter neuerPrintWriter,String stundenplanTitel,String stundenplanKommentar){
	   // new String on a null comment throws NullPointerException, so a comment string is
	   // required, though it may be empty.
	   kommentar=rtfText(new String(stundenplanKommentar));
	   ausgabe=neuerPrintWriter;
	   
	   // Must run before any row is written, because getZeilenkopf and getZeileninhalt read
	   // eintraege.
	   this.eintraege =getKorrekteListe(eintraegeListen);
        
       ausgabe.println("{\\rtf1\\ansi{\\fonttbl{\\f0\\froman Courier;}{\\f1\\fswiss Courier New;}{\\f2\\fmodern MS LineDraw;}}");
       ausgabe.println("{\\stylesheet{\\s1\\qj\\f0\\fs22 \\snext0 Normal;}");
       ausgabe.println("{\\s2\\ql\\f1\\fs22 \\snext1 Verbatim;}");
       ausgabe.println("{\\s3\\ql\\b\\f0\\fs50 \\snext2 Chapter;}");
       ausgabe.println("{\\s4\\ql\\b\\f0\\fs36\\li567\\fi-567 \\snext3 Node1;}");
       ausgabe.println("{\\s5\\ql\\b\\f0\\fs28\\li907\\fi-907 \\snext4 Node2;}");
       ausgabe.println("{\\s6\\ql\\b\\f0\\fs22\\li1134\\fi-1134 \\snext5 Node3;}");
       ausgabe.println("{\\s7\\ql\\b\\f0\\fs22\\li1248\\fi-1248 \\snext6 Node4;}");
       ausgabe.println("{\\s8\\ql\\b\\f0\\fs50 \\snext7 Chapter*;}");
       ausgabe.println("{\\s9\\ql\\b\\f0\\fs36 \\snext8 Node1*;}");
       ausgabe.println("{\\s10\\ql\\b\\f0\\fs28 \\snext9 Node2*;}");
       ausgabe.println("{\\s11\\ql\\b\\f0\\fs22 \\snext10 Node3*;}");
       ausgabe.println("{\\s12\\ql\\b\\f0\\fs22 \\snext12 Node4*;}");
       ausgabe.println("{\\s13\\ql\\f2\\fs22 \\snext13 LineDraw;}");
       ausgabe.println("");
       // The empty entry before the first semicolon is color 0, so black is 1 and the light gray
       // 192/192/192 is 2, the \clcbpat2 shading used on the header row and the time column.
       ausgabe.println("{\\colortbl;");
       ausgabe.println("\\red0\\green0\\blue0;");    
       ausgabe.println("\\red192\\green192\\blue192;"); 
       ausgabe.println("\\red128\\green128\\blue128;"); 
       ausgabe.println("\\red255\\green255\\blue255;"); 
       ausgabe.println("\\red128\\green0\\blue0;"); 
       ausgabe.println("\\red255\\green0\\blue0;"); 
       ausgabe.println("\\red128\\green0\\blue128;"); 
       ausgabe.println("\\red255\\green0\\blue255;"); 
       ausgabe.println("\\red0\\green128\\blue0;"); 
       ausgabe.println("\\red0\\green255\\blue0;"); 
       ausgabe.println("\\red128\\green128\\blue0;"); 
       ausgabe.println("\\red255\\green255\\blue0;"); 
       ausgabe.println("\\red0\\green0\\blue128;"); 
       ausgabe.println("\\red0\\green0\\blue255;"); 
       ausgabe.println("\\red0\\green128\\blue128;"); 
       ausgabe.println("\\red0\\green255\\blue255;}");
       ausgabe.println("");
       // Page size in twips is 16836 wide by 11904 high, a landscape sheet; all four margins are
       // 600 twips.
       ausgabe.println("}\\paperw16836\\paperh11904\\margl600\\margr600\\margt600\\margb600\\pgnstart1");   
       ausgabe.println("\\ftntj\\ftnstart1\\makeback\\widowctrl");
       ausgabe.println(   "\\sectd\\pgndec\\headery709\\footery709\\cols1\\colsx567\\pgndec");  
      
       // The title goes through rtfText so that braces or backslashes in it cannot open groups or
       // start control words.
       ausgabe.println("\\s1\\lang1031\\hyphpar\\f0\\b\\fs28\\qc "+rtfText(stundenplanTitel)+" \\par");      
       ausgabe.println("\\pard\\b0\\fs20\\par");      
       ausgabe.println("");
       // The \keep group encloses the whole table and ends at the brace printed after the last
       // row.
       ausgabe.println("{\\keep");      
       ausgabe.println("");
       // \trhdr marks the row as a header row, and \trrh300 sets a minimum row height of 300
       // twips.
       ausgabe.println("\\trowd\\trhdr\\trrh300");      
       // Right cell edges are 1200 for the time column, then 3500 plus 2300 per weekday up to
       // 15000 for Saturday, the same edges getZeilenkopf computes for body rows.
       ausgabe.println("\\clbrdrb\\brdrs\\clbrdrt\\brdrs\\clbrdrl\\brdrs\\clbrdrr\\brdrs\\clcbpat2\\cellx1200");      
       ausgabe.println("\\clbrdrb\\brdrs\\clbrdrt\\brdrs\\clbrdrl\\brdrs\\clbrdrr\\brdrs\\clcbpat2\\clvertalc\\cellx3500");      
       ausgabe.println("\\clbrdrb\\brdrs\\clbrdrt\\brdrs\\clbrdrl\\brdrs\\clbrdrr\\brdrs\\clcbpat2\\clvertalc\\cellx5800");      
       ausgabe.println("\\clbrdrb\\brdrs\\clbrdrt\\brdrs\\clbrdrl\\brdrs\\clbrdrr\\brdrs\\clcbpat2\\clvertalc\\cellx8100");      
       ausgabe.println("\\clbrdrb\\brdrs\\clbrdrt\\brdrs\\clbrdrl\\brdrs\\clbrdrr\\brdrs\\clcbpat2\\clvertalc\\cellx10400");      
       ausgabe.println("\\clbrdrb\\brdrs\\clbrdrt\\brdrs\\clbrdrl\\brdrs\\clbrdrr\\brdrs\\clcbpat2\\clvertalc\\cellx12700");      
       ausgabe.println("\\clbrdrb\\brdrs\\clbrdrt\\brdrs\\clbrdrl\\brdrs\\clbrdrr\\brdrs\\clcbpat2\\clvertalc\\cellx15000");      
       ausgabe.println("\\intbl");
       ausgabe.println("\\ql \\cell");      
       ausgabe.println("\\qc\\fs24 Montag \\cell");    
       ausgabe.println("\\qc\\fs24 Dienstag\\cell");
       ausgabe.println("\\qc\\fs24 Mittwoch\\cell");
       ausgabe.println("\\qc\\fs24 Donnerstag\\cell");
       ausgabe.println("\\qc\\fs24 Freitag\\cell");
       ausgabe.println("\\qc\\fs24 Samstag\\cell");
       ausgabe.println("\\row");      
       // x is the hour row: row 0 is labelled 08:00 and row 12 is labelled 20:00.
       for(int x=0;x<=12;x++){    
           ausgabe.println("\\trowd\\trhdr\\trrh300");      
               ausgabe.println("\\clbrdrb\\brdrs\\clbrdrt\\brdrs\\clbrdrl\\brdrs\\clbrdrr\\brdrs\\clcbpat2\\clvertalc\\cellx1200");      
               // All seven cell definitions must come before \intbl and the cell texts, so the
               // weekday definitions are written right after the time column's.
               getZeilenkopf(x);
               ausgabe.println("\\intbl");
               switch(x){
                   case 0:{    
                    ausgabe.println("\\qc\\fs24 08:00\\cell");  
                    break;
                   }
                   case 1:{    
                    ausgabe.println("\\qc\\fs24 09:00\\cell");  
                    break;
                   }
                   case 2:{    
                    ausgabe.println("\\qc\\fs24 10:00\\cell");  
                    break;
                   }
                   case 3:{    
                    ausgabe.println("\\qc\\fs24 11:00\\cell");  
                    break;
                   }
                   case 4:{    
                    ausgabe.println("\\qc\\fs24 12:00\\cell");  
                    break;
                   }
                   case 5:{    
                    ausgabe.println("\\qc\\fs24 13:00\\cell");  
                    break;
                   }
                   case 6:{    
                    ausgabe.println("\\qc\\fs24 14:00\\cell");  
                    break;
                   }
                   case 7:{    
                    ausgabe.println("\\qc\\fs24 15:00\\cell");  
                    break;
                   }
                   case 8:{    
                    ausgabe.println("\\qc\\fs24 16:00\\cell");  
                    break;
                   }
                  case 9:{    
                    ausgabe.println("\\qc\\fs24 17:00\\cell");  
                    break;
                   }
                   case 10:{    
                    ausgabe.println("\\qc\\fs24 18:00\\cell");  
                    break;
                   }
                   case 11:{    
                    ausgabe.println("\\qc\\fs24 19:00\\cell");  
                    break;
                   }
                   case 12:{    
                    ausgabe.println("\\qc\\fs24 20:00\\cell");  
                    break;
                   }
                }
                
               // Writes one \cell per weekday, completing the seven cells declared above before
               // \row.
               getZeileninhalt(x);  
               ausgabe.println("\\row");      
       }
       ausgabe.println("");      
       ausgabe.println("}");      
       ausgabe.println("{");      
       ausgabe.print("\\par");      
	   // A one-byte array holding 9 becomes a tab character.
	   byte[] b = new byte[1];
       b[0]=9;
       String tab = new String(b);
	   ausgabe.println(tab);
       ausgabe.print("\\par\\fs24 ");   
       // Printed last because the rows above appended the slot remarks to kommentar.
       ausgabe.println(kommentar);
       ausgabe.println("}");      
       ausgabe.println("}"); 
  }      
       
       /**
        * Emits the border and right-edge definition of each weekday cell in hour row t. An active
        * cell with a merged successor starts a vertical merge (\clvmgf), and an inactive cell
        * continues the one above (\clvmrg). Example: three matching cells in rows 2 to 4 give
        * clvmgf on row 2 and clvmrg on rows 3 and 4; row 3 is both inactive and a predecessor, and
        * the inactive test wins.
        */
       private void getZeilenkopf(int t){
       for(int x=0;x<=5;x++){      
       ausgabe.print("\\clbrdrb\\brdrs\\clbrdrt\\brdrs\\clbrdrl\\brdrs\\clbrdrr\\brdrs");   
        
		if(eintraege[x][t].nachfolgerExistiert && 
		eintraege[x][t].aktiverEintrag)
		 ausgabe.print("\\clvmgf");
		
		if(!eintraege[x][t].aktiverEintrag)
		 ausgabe.print("\\clvmrg");
		
		// Day 0 ends at 3500 and day 5 at 15000.
		ausgabe.println("\\cellx"+String.valueOf(3500+x*2300));
       
       
       }
}


 /**
  * Writes the text of each weekday cell in hour row t: one line per list entry, with the course
  * short name and room separated by three spaces, entries joined by \par and \cell after the last
  * one. Every list must be non-empty, which getKorrekteListe ensures by leaving the one-element
  * placeholder in empty cells; an empty list would emit no \cell.
  */
 private void getZeileninhalt(int t){      
  byte[] b1 = new byte[2];
  b1[0]=13;
  b1[1]=10;
  
  // The two bytes 13 and 10 form a CRLF line break inside the collected remark text.
  String y = new String(b1);
  
 for(int x=0;x<=5;x++){   
        
        ausgabe.print("\\ql\\fs14 ");
        
       for(int i=0;i<eintraege[x][t].eintragsliste.size();i++){
            // The one-space defaults are printed for entries that are not Termin objects, such as
            // the placeholder's empty string.
            String s=" ",z=" ";
            String p=" \\par";
        
            // Compares the exact class name, so any other class, the placeholder String included,
            // skips this branch.
            if(eintraege[x][t].eintragsliste.get(i).getClass().getName().equals("obletia.data.Termin")){
                Termin aktuellerTermin = (Termin)eintraege[x][t].eintragsliste.get(i);
                
                if(aktuellerTermin.getZeitAnfang()!=null){
                    Zeitslot aktuellerZeitslot =aktuellerTermin.getZeitAnfang();
                    
                    // Only remarks with at least one non-space character are collected; matches("[
                    // ]*") already rejects the empty string.
                    if(aktuellerZeitslot.getKommentar()!=null 
						&& !aktuellerZeitslot.getKommentar().matches("[ ]*")
                        && !aktuellerZeitslot.getKommentar().equals("")) {
                            
                        String uhrzeit = "";
                        // A start time of 0 leaves the time blank; otherwise the number is read as
                        // hours and minutes, so 830 gives "8:30" and 1415 gives "14:15".
                        if(aktuellerZeitslot.getStartZeit()!=0){
                            uhrzeit = String.valueOf(aktuellerZeitslot.getStartZeit());
                            if(uhrzeit != null){
                                String h = String.valueOf(aktuellerZeitslot.getStartZeit());
                                if(h.length()==3)
                                    uhrzeit = h.charAt(0)+":"+h.substring(1);
                                    else uhrzeit = h.substring(0,2)+":"+h.substring(2);
                            }
                        }            
                    // p still holds " \par" here, so each remark gets two RTF paragraph breaks
                    // before it; the short name and remark are escaped, but the added control
                    // words are not.
                    kommentar=kommentar+"   "+p+p+y+(rtfText(aktuellerTermin.getVeranstaltung().getKuerzel())+" "+getWochentagKommentar(x)+" "+uhrzeit+": "+rtfText(aktuellerZeitslot.getKommentar()));      
                  }
              }
            s=new String(aktuellerTermin.getVeranstaltung().getKuerzel());
                
            // Short names longer than 17 characters are cut to their first 16.
            if(s.length()>17)
                s=s.substring(0,16);
                
            Raum aktuellerRaum = aktuellerTermin.getRaum();
            if(aktuellerRaum!=null)
                z=aktuellerRaum.getBezeichnung();
                else z=" ";
                
            // Room names longer than 8 characters are cut to their first 7.
            if(z.length()>8)
                z=z.substring(0,7);
            }
            
            // The last entry gets no trailing \par and closes the cell instead.
            if(i==eintraege[x][t].eintragsliste.size()-1)
                p="";
            ausgabe.print(rtfText(s)+"   "+rtfText(z)+p);
            if(i==eintraege[x][t].eintragsliste.size()-1){
                ausgabe.print(" \\cell"); 
            }
            ausgabe.println("");      
        }
    }
}

	/**
	 * Builds the [day][hour] grid from input indexed [hour][day]. Each of the 6 x 14 cells first
	 * wraps a shared one-element list holding an empty string, and non-empty input lists replace
	 * it. Rows are walked from bottom to top, so the row below is already filled when a cell is
	 * compared with it.
	 */
	private Zelleneintrag[][] getKorrekteListe(LinkedList[][] eintraegeListen){
	
		Zelleneintrag[][] eintraegeRet = new RTFExport.Zelleneintrag[6][14];
		// Shared placeholder; equals(list) later recognises placeholder cells by content.
		LinkedList list = new LinkedList();
		list.add("");
 
//		anfaenge initialieren  
		for(int i=5;i>-1;i--){
			for(int j=12;j>-1;j--)
				eintraegeRet[i][j]= new RTFExport.Zelleneintrag(  false,  list ,  true );

		}
		for(int i=5;i>-1;i--)
			eintraegeRet[i][13]= new RTFExport.Zelleneintrag(  false,  list ,  true );
 
		int max = 0;
//		alle termine eintragen und anfaenge aktualisieren
	   if(eintraegeListen.length-1<13)
			   max = eintraegeListen.length-1;
			   else max = 13;
	   for(int i=max;i>-1;i--){
		   // max is reused as the day bound; the row loop has already taken its start value.
		   if(eintraegeListen[i].length-1<5)
				   max = eintraegeListen[i].length-1;
				   else max = 5;
		   for(int j=max;j>-1;j--){      

				// Null or empty input lists keep the placeholder.
				if(eintraegeListen[i][j]!=null && eintraegeListen[i][j].size()!=0)  
					eintraegeRet[j][i]= new RTFExport.Zelleneintrag(  false, eintraegeListen[i][j],  true );        
       
				boolean flag=true;
				boolean r=false;
	           
//			   echten gleicheit
		   if(eintraegeRet[j][i].eintragsliste.size()==eintraegeRet[j][i+1].eintragsliste.size()){  
							for(int p=0;p<eintraegeRet[j][i].eintragsliste.size();p++){ 
			                    for(int q=0;q<eintraegeRet[j][i+1].eintragsliste.size();q++){
									if(q<eintraegeRet[j][i].eintragsliste.size() 
											&& p<eintraegeRet[j][i+1].eintragsliste.size()
											&& !(eintraegeRet[j][i].eintragsliste.equals(list)) 
											&& !(eintraegeRet[j][i+1].eintragsliste.equals(list))
											&& ((Termin)eintraegeRet[j][i].eintragsliste.get(p))
		                                       			.isGleich((Termin)eintraegeRet[j][i+1].eintragsliste.get(q))){	
				         					r=true;   
			              					}
								}
							// One entry without a partner clears flag; r is reset for the next
							// entry.
							if(!r)flag=false;
							r=false;
							}
						}
		   else flag=false;
									
		   // The lower cell becomes a merge continuation and the upper one records that it has a
		   // successor.
		   if(flag){
			 eintraegeRet[j][i+1].aktiverEintrag=false;
			 eintraegeRet[j][i].nachfolgerExistiert=true;
	   }
	  }
	 }
	   	return eintraegeRet;
	}
	/**
	 * Maps day index 0-5 to its German weekday name for remark lines; other values give an empty
	 * string.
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
	/**
	 * Escapes backslashes and curly braces so that plain text is written literally.
	 */
	private static String rtfText(String t){
		// Backslashes are doubled first so that the backslashes added before braces are not
		// doubled again; String.valueOf turns null into the text "null".
		return String.valueOf(t).replace("\\","\\\\").replace("{","\\{").replace("}","\\}");
	}
	/**
	 * One table cell: its entry list, whether it is shown on its own (aktiverEintrag false means
	 * it continues the cell above) and whether the cell below merges into it.
	 */
	private class Zelleneintrag{
		private boolean nachfolgerExistiert =false;
		private LinkedList eintragsliste;
		private boolean aktiverEintrag;
		private Zelleneintrag(boolean nE,LinkedList  eintraege, boolean aE){
			nachfolgerExistiert=nE;
			eintragsliste = eintraege;
			aktiverEintrag=aE;
		}      
	}
}
