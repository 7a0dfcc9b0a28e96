/*
 * Lays out a weekly list of leftover appointments (Termin objects) in four columns: weekday, time
 * span, event abbreviation and room. The layout is drawn either through the Printable print
 * callback or straight into a grey PNG/JPG/GIF image saved with Jimi. The raw constructors first
 * turn the input into per-day lists via getKorrekteListe: slots are merged, per-entry durations
 * are computed and rows are counted per day. getWochentagAnzahl then decides which days fit on one
 * page. getWeitereSeiteEintraege records the overflow days, and a caller can read them through the
 * getters and pass them to the constructor that takes eintragsDauer and zeilenzahl.
 */
package obletia.ui;

import com.sun.jimi.core.Jimi;
import com.sun.jimi.core.JimiException;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.io.IOException;
import java.util.LinkedList;

import javax.swing.JOptionPane;

import obletia.data.Termin;

/**
 * Überschussliste 
 */
public class UeberschussListe implements Printable
{
	private String titel;
	/**
	 * Indexed [day 0-5][time slot]; a cell with no entries holds a list containing only the
	 * placeholder "".
	 */
	private LinkedList liste[][]; //Für den Ausdruck
	private Graphics2D g2;
	private boolean weitereSeite = false; //Wird true, falls die Einträge mehrerer Tage nicht auf eine Seite passen
	private LinkedList weitereliste[][]; //Einträge für die weitere Seite
	/**
	 * Printed rows per day, before the two extra rows (blank line and separator) that each day
	 * also uses.
	 */
	private int zeilenzahl[] = new int[6];
	private int weitereZeilenzahl[] = new int[6];
	private int tageZahl=0;
	/**
	 * Days still to be drawn on this page. getWochentag clears each flag as it draws a day, so
	 * getWochentagAnzahl must refill these flags before every redraw.
	 */
	private boolean aktiv[] = new boolean[6];
	/**
	 * Days not on this page, including days with no rows; getWochentag() uses these flags to fill
	 * weitereZeilenzahl.
	 */
	private boolean aktiv2[] = new boolean[6];
	/**
	 * Day currently being drawn, or -1 once no active day is left.
	 */
	private int richtigerTag = -1;
	private int richtigerTag2 = -1;
	/**
	 * Maximum number of characters of the event abbreviation printed; the image constructors lower
	 * it to 24.
	 */
	private int rand = 26;
	/**
	 * Parallel to liste: one Integer per entry giving how many consecutive slots it spans;
	 * getZeilen turns it into the end time.
	 */
	private LinkedList eintragsDauer[][] = new LinkedList[6][14]; 
	
	
	/**
   	 * Konstruktor für die Erzeugung der Überschussliste
   	 * @param liste Liste
   	 * @param titel Titel
   	 */
	public UeberschussListe (LinkedList liste[][],String titel)
	{
    	this.titel=titel;
    	this.rand = 26;
    	// Must run before getWochentagAnzahl, because it fills zeilenzahl, which that method
    	// reads.
    	this.liste=this.getKorrekteListe(liste);
    	tageZahl = this.getWochentagAnzahl();
    	
    	//Falls eine weitere Seite dazu kommt müssen weitereliste und weitereZeilenzahl gefüllt werden
    	this.getWeitereSeiteEintraege();
	}
	/**
   	 * Konstruktor für eigene Überschussliste
   	 * @param liste Liste
   	 * @param eintragsDauer LinkedList[][]
   	 * @param zeilenzahl int[]
   	 * @param titel Titel
   	 */
	public UeberschussListe (LinkedList liste[][], LinkedList eintragsDauer[][], int zeilenzahl[], String titel)
	{
    	this.titel=titel;
    	this.rand = 26;
    	// The data is taken as prepared, with no merging. The zeilenzahl array is stored by
    	// reference, so capping it to 44 in getWochentagAnzahl also changes the caller's array.
    	this.liste=liste;
    	this.eintragsDauer=eintragsDauer;
    	this.zeilenzahl=zeilenzahl;
    	tageZahl = this.getWochentagAnzahl();
    	
    	//Falls eine weitere Seite dazu kommt müssen weitereliste und weitereZeilenzahl gefüllt werden
    	this.getWeitereSeiteEintraege();
	}
	/**
   	 * Konstruktor für PNG- oder JPG-Ausgabe
   	 * @param dateiname Name der Datei
   	 * @param dateiformat Format der Datei (gif, png, jpg)
   	 * @param liste Liste
   	 * @param titel Titel
   	 */
	public UeberschussListe(String dateiname,String dateiformat,LinkedList liste[][],String titel) throws IOException
	{
	    	this.liste=this.getKorrekteListe(liste);
	    	this.titel=titel;
	    	
	    	this.rand = 24;
	    	this.tageZahl = this.getWochentagAnzahl();
	    	
	    	//Falls eine weitere Seite dazu kommt müssen weitereliste und weitereZeilenzahl gefüllt werden
	    	this.getWeitereSeiteEintraege();
	    	
	    	
	  	    // The 600x850 canvas. The later 650x900 white fill covers all of it, so the background
	  	    // is white before the list is drawn in black.
	  	    BufferedImage image = new BufferedImage(600,850, BufferedImage.TYPE_BYTE_GRAY);//Buffered Image
	  	    Graphics2D g2 = (Graphics2D)image.getGraphics();
	  	    g2.setColor(Color.white);
	  	    g2.setClip(0, 0, (int) Math.ceil(1700),(int) Math.ceil(1150));

	  	    //Hintergrund weiß füllen
	  	    Rectangle backBuffer = new Rectangle(650, 900);
	  	    g2.fill(backBuffer);

	  	    g2.setClip(backBuffer);
	  	    
	  	    this.g2 = g2; 
	    	// Jimi expects a MIME type, so "png" becomes "image/png".
	    	String format = new StringBuffer().append("image/").append(dateiformat).toString();
	    	this.getFormatierteUeberschussListe();
	    	
	  	    try 
	            {
	  	    	  Jimi.putImage(format, image, dateiname); //Bild wird erzeugt
	  	    } 
	  	    catch (JimiException jE)
	  	    {
	  	    	  // The Jimi failure is wrapped as an IOException, so callers only handle one
	  	    	  // exception type; the original failure is kept as the cause.
	  	    	  throw new IOException("Das Bild konnte nicht gespeichert werden: "+dateiname, jE);
	  	    }
	}
	/**
   	 * Konstruktor für PNG- oder JPG-Ausgabe
   	 * @param dateiname Name der Datei
   	 * @param dateiformat Format der Datei (gif, png, jpg)
   	 * @param liste Liste
   	 * @param eintragsDauer Eintragsdauer in LinkedList[][]
   	 * @param zeilenzahl int[]
   	 * @param titel Titel
   	 */
	public UeberschussListe(String dateiname,String dateiformat,LinkedList liste[][], LinkedList eintragsDauer[][], int zeilenzahl[], String titel) throws IOException
	{
	    	this.liste=liste;
	    	this.eintragsDauer = eintragsDauer;
	    	this.titel=titel;
	    	
	    	this.rand = 24;
	    	this.zeilenzahl=zeilenzahl;
	    	this.tageZahl = this.getWochentagAnzahl();
	    	
	    	//Falls eine weitere Seite dazu kommt müssen weitereliste und weitereZeilenzahl gefüllt werden
	    	this.getWeitereSeiteEintraege();
	    	
	    	
	  	    BufferedImage image = new BufferedImage(600,850, BufferedImage.TYPE_BYTE_GRAY);//Buffered Image
	  	    Graphics2D g2 = (Graphics2D)image.getGraphics();
	  	    g2.setColor(Color.white);
	  	    g2.setClip(0, 0, (int) Math.ceil(1700),(int) Math.ceil(1150));

	  	    //Hintergrund weiß füllen
	  	    Rectangle backBuffer = new Rectangle(650, 900);
	  	    g2.fill(backBuffer);

	  	    g2.setClip(backBuffer);
	  	    
	  	    this.g2 = g2; 
	    	String format = new StringBuffer().append("image/").append(dateiformat).toString();
	    	this.getFormatierteUeberschussListe();
	    	
	  	    try 
	            {
	  	    	  Jimi.putImage(format, image, dateiname); //Bild wird erzeugt
	  	    } 
	  	    catch (JimiException jE)
	  	    {
	  	    	  throw new IOException("Das Bild konnte nicht gespeichert werden: "+dateiname, jE);
	  	    }
	}
	
	/** Überschussliste drucken.
   	 * @param g Grafik
   	 * @param pageFormat PageFormat
   	 * @param pageIndex Seitenindex
   	 * @return int
   	 */
    public int print(Graphics g, PageFormat pageFormat, int pageIndex)
    	throws PrinterException 
    { 
    	// The same list is drawn every time, whatever the value of pageIndex.
    	this.g2 = (Graphics2D)g;
    	pageFormat.setOrientation(PageFormat.PORTRAIT);
        
        int page = 1; //wird nicht verwendet
    	//Hier druckst du
    	this.getFormatierteUeberschussListe();
    	
       	return Printable.PAGE_EXISTS;
    }
    
	/**
	 * UeberschussListe wird formatiert
	 */
    private void getFormatierteUeberschussListe()
    {
    	this.richtigerTag=-1;
    	// Recomputing resets the aktiv flags, which the previous drawing pass cleared through
    	// getWochentag. Without this, a second call to print would draw no days.
    	this.tageZahl=this.getWochentagAnzahl();
    	
    	g2.setColor(Color.black);
        double faktor = 1.0;
        
        g2.scale(faktor,faktor);
        g2.setClip(0, 0, (int) Math.ceil(1150),(int) Math.ceil(1700));
        
        //Titelleiste Drucken
        g2.translate(50/faktor,50/faktor);
        // The frame and column lines use scale 0.5. Text later runs at 1.2, so entry x-positions
        // 93, 173 and 331 land at roughly 223, 415 and 794 frame units, just right of the lines at
        // 200, 397 and 774.
        g2.scale(0.5,0.5);
        g2.drawRect(0,80,985,1400);
        
        //Rahmen zeichnen
        g2.drawLine(0,165,985,165);
        g2.drawLine(200,165,200,1480);
        g2.drawLine(397,165,397,1480);
        g2.drawLine(774,165,774,1480);
        
        // The scale is now 0.5*4 = 2 for the title. Then 0.75 gives 1.5 for the subtitle, and 0.8
        // gives 1.2 for the entries.
        g2.scale(4,4);
        // Writes the shortened title back into the field, so later redraws use the shortened
        // title.
        if (titel.length()>30)
        	titel = titel.substring(0,30);
        
        g2.drawString(titel,0,10);
        g2.scale(0.75,0.75);
        g2.drawString("Weitere Veranstaltungen",10,45);
        
        g2.scale(0.8,0.8);
        Font font = new Font("Monospaced",Font.PLAIN,10);
        g2.setFont(font);
               
        //Eintraege Ausdrucken
        this.getZeilen();
    }
	
    /**
     * Weitere UeberschussListe wird formatiert
     */
    private void getWeitereSeiteEintraege()
	{
		if (weitereSeite)
		{
			// Only reached when getWochentagAnzahl found that not every day fits, so it must run
			// after that method.
			LinkedList liste1[][]=new LinkedList[6][13];
			this.weitereliste = new LinkedList[6][13];
			for (int t=0;t<6;t++)
			{
				this.weitereZeilenzahl[t]=0;
				for (int tt=0;tt<13;tt++)
				{
					liste1[t][tt]=new LinkedList();
					this.weitereliste[t][t]=new LinkedList();
				}
			}
			
			for(int t=0;t<6;t++)
			{
				// Each call moves to the next day flagged in aktiv2 and clears its flag. After all
				// six calls, richtigerTag2 ends at -1.
				this.getWochentag();
		
				for (int tt=0; tt<13; tt++)
				{
					liste1[t][tt]=this.liste[t][tt];
				}
				// Only days left off this page get their row count copied. Days drawn here keep 0
				// in weitereZeilenzahl.
				if (this.richtigerTag2!=-1)
					this.weitereZeilenzahl[richtigerTag2]=this.zeilenzahl[richtigerTag2];
			}
			// Every slot list of all six days is shared with the further page, not just the
			// deferred days; weitereZeilenzahl alone tells which days count there.
			this.weitereliste=liste1;
		}
	}
    
    /**
     * Zeilen der UeberschussListe werden formatiert
     */
    private void getZeilen()
    {
    	int zeile = 0;
    	Termin termin;
    	
    	for(int t=0;t<this.tageZahl;t++)
    	{
        	// Draws the day name on the current row and selects the day whose entries follow.
        	this.getWochentag(zeile);
    		
        	if (this.richtigerTag>-1)
        	{
	        	for (int tt=0; tt<13; tt++)
	        	{
	        		for (int ttt=0;ttt<this.liste[this.richtigerTag][tt].size();ttt++)
	        		{
		        		// Skips the "" placeholder in cells without entries.
		        		if (!this.liste[this.richtigerTag][tt].get(ttt).equals(""))
		        		{
			        		termin = (Termin)this.liste[this.richtigerTag][tt].get(ttt);
			        		int dauer = ((Integer)this.eintragsDauer[this.richtigerTag][tt].get(ttt)).intValue();
		
			        		int zeitstart = termin.getZeitAnfang().getStartZeit();
			        		String zeitString = new String();
							String temp = String.valueOf(termin.getZeitAnfang().getStartZeit());
			        			
							// Times are stored as hhmm integers: 815 gives "8:15-" and 1430 gives
							// "14:30-".
							if (temp.length()==3)
								zeitString = new StringBuffer().append(temp.charAt(0)).append(":").append(temp.substring(1)).append("-").toString();
							else
								zeitString = new StringBuffer().append(temp.substring(0,2)).append(":").append(temp.substring(2)).append("-").toString();
							
			        		// Each slot spans 100 time units. For example, start 815 with duration
			        		// 2 ends at 1015, giving "8:15-10:15".
			        		int zeitende = zeitstart+100*dauer;
			        		
			        		String zeitString2 = new String();
							temp = String.valueOf(zeitende);
			        			
							// Three-digit end times get a space first, so 815 with duration 1
							// prints as "8:15- 9:15".
							if (temp.length()==3)
								zeitString2 = new StringBuffer().append(zeitString).append(" ").append(temp.charAt(0)).append(":").append(temp.substring(1)).toString();
							else
								zeitString2 = new StringBuffer().append(zeitString).append(temp.substring(0,2)).append(":").append(temp.substring(2)).toString(); 
							
			        		g2.drawString(zeitString2,93,84+12*zeile);			        		
					        //Veranstaltung
					        String string = new String(termin.getVeranstaltung().getKuerzel());
					        if (string.length()>this.rand) string = string.substring(0,this.rand);
					        g2.drawString(string,173,84+12*zeile);
					        //Raum
					        String string2 = " ";
					        if (termin.getRaum()!=null)
					        	string2 = termin.getRaum().getBezeichnung();
					        // Room names longer than 8 characters are cut to their first 7.
					        if (string2.length()>8) string2 = string2.substring(0,7);
					        g2.drawString(string2,331,84+12*zeile);
					        
					        
					        
					        zeile++;
		        		}
	        		}
		        }
        	}
    		
        	// Each day uses its entry rows plus this blank row and the separator row, which
        	// matches the +2 per day in getWochentagAnzahl.
        	zeile++;
        	//Trennstrich
        	g2.scale(1/2.4,1/2.4);
        	// Drawn at scale 0.5 like the frame, so the row's y position is doubled (28 per row)
        	// with a small extra offset: row 5 gives 200+140+2 = 342.
        	g2.drawLine(0,200+14*zeile*2+(int)(zeile/2.5),985,200+14*zeile*2+(int)(zeile/2.5));
        	g2.scale(2.4,2.4);
        	zeile++;
    	}
    }
    
    /**
	 * Wochentag wird formatiert
	 * @param zeile Zeile
	 */
    private void getWochentag(int zeile)
    {
		// Picks the first weekday still flagged active. Because the flag is cleared here, each day
		// is drawn only once per pass.
		if (aktiv[0]&&richtigerTag!=0)
		{
        	g2.drawString("Montag",9,84+12*zeile);
        	this.richtigerTag=0;
        	this.aktiv[richtigerTag]=false;
        }
		else if (aktiv[1]&&richtigerTag!=1)
		{
        	
        	g2.drawString("Dienstag",9,84+12*zeile);
        	this.richtigerTag=1;
        	this.aktiv[richtigerTag]=false;
        }
		else if (aktiv[2]&&richtigerTag!=2)
		{
        	g2.drawString("Mittwoch",9,84+12*zeile);
        	this.richtigerTag=2;
        	this.aktiv[richtigerTag]=false;
        }
		else if (aktiv[3]&&richtigerTag!=3)
		{
        	g2.drawString("Donnerstag",9,84+12*zeile);
        	this.richtigerTag=3;
        	this.aktiv[richtigerTag]=false;
        }
		else if (aktiv[4]&&richtigerTag!=4)
		{
        	g2.drawString("Freitag",9,84+12*zeile);
        	this.richtigerTag=4;
        	this.aktiv[richtigerTag]=false;
        }
		else if (aktiv[5]&&richtigerTag!=5)
		{
        	g2.drawString("Samstag",9,84+12*zeile);
        	this.richtigerTag=5;
        	this.aktiv[richtigerTag]=false;
        }
		else
		{
        	g2.drawString("",9,84+12*zeile);
        	// No day is left, so the caller skips drawing entries for this row.
        	this.richtigerTag=-1;
		}
    }
    
    /**
	 * Wochentag für weitere Seite wird formatiert
	 */
    private void getWochentag()
    {
		if (aktiv2[0]&&richtigerTag2!=0)
		{
        	this.richtigerTag2=0;
        	this.aktiv2[richtigerTag2]=false;
        }
		else if (aktiv2[1]&&richtigerTag2!=1)
		{
        	this.richtigerTag2=1;
        	this.aktiv2[richtigerTag2]=false;
        }
		else if (aktiv2[2]&&richtigerTag2!=2)
		{
        	this.richtigerTag2=2;
        	this.aktiv2[richtigerTag2]=false;
        }
		else if (aktiv2[3]&&richtigerTag2!=3)
		{
        	this.richtigerTag2=3;
        	this.aktiv2[richtigerTag2]=false;
        }
		else if (aktiv2[4]&&richtigerTag2!=4)
		{
        	this.richtigerTag2=4;
        	this.aktiv2[richtigerTag2]=false;
        }
		else if (aktiv2[5]&&richtigerTag2!=5)
		{
        	this.richtigerTag2=5;
        	this.aktiv2[richtigerTag2]=false;
        }
		else
		{
        	this.richtigerTag2=-1;
		}
    }
    
    /**
     * Anzahl der Wochentage<br><br>
     * Hilfsmethode für getFormatierteUeberschussListe():<br>
     * legt fest, welche Tage auf dieser und welche auf der weiteren Seite ausgegeben werden
     * @return int
     */
    private int getWochentagAnzahl()
    {
    	// Walks the days in order, adding rows+2 per non-empty day, until the total passes 44. For
    	// example, days with 20 and 25 rows give 22 and then 49. The second day is moved to the
    	// further page, and the method returns 1.
    	int zeilengesamtheit = 0;
    	int zeilenmaximum = 44; //Normaler Modus
    	int tageanzahl = 0;
    	
    	for (int t=0; t<6; t++)
    	{
    		this.aktiv[t] = false;
    		this.aktiv2[t] = true;
    	}
    	
    	for(int t=0; t<6; t++)
    	{
    		if (this.zeilenzahl[t]>0)
    		{
    			// The +2 covers the blank row and the separator row that getZeilen draws after
    			// each day.
    			zeilengesamtheit = zeilengesamtheit +this.zeilenzahl[t]+2;
    			this.aktiv[t]=true;
    			this.aktiv2[t]=false;
    			tageanzahl++;
    			if (zeilengesamtheit>zeilenmaximum)
        		{
    				// The day that overflowed is undone. Later days keep the aktiv2 flag from the
    				// reset, so they also go to the further page.
    				if (tageanzahl>1)
    				{
    					weitereSeite=true;
    					this.aktiv[t]=false;
    					this.aktiv2[t]=true;
    					return (tageanzahl-1);
    				}
    				else if (tageanzahl==1)
    				{
    					// A single day with more than 42 rows cannot be split. It is capped at 44
    					// rows, and any later non-empty day goes to the further page.
    					JOptionPane.showMessageDialog(null,"Sie haben an einem Tag mehr als 44 Einträge. Überzählige werden nicht ausgegeben","Hinweis",JOptionPane.INFORMATION_MESSAGE);
    					this.zeilenzahl[t]=44;
    					for (int t2=t+1; t2<6; t2++)
    						if (this.zeilenzahl[t2]>0)
    							weitereSeite=true;
    					return 1;
    				}
        		}
    		}
    		else
    		{
    			this.aktiv[t] = false;
    			this.aktiv2[t] = true;
    		}
    	}
    	
    	// Returns 0 when no day has rows, so getZeilen draws nothing.
    	if (zeilengesamtheit>0)
    	return tageanzahl;
    	else 
    		return 0;
    }
    
	/**
	 * Wird für korrekte Ueberschussliste benoetigt
	 * @param liste Liste[][]
	 * @return LinkedList[][]
	 */
	private LinkedList[][] getKorrekteListe(LinkedList liste[][])
	{
		int maxi;
    	// Width 14 so that the look at slot tt+1 below stays in bounds when tt is 12.
    	LinkedList correctedList[][] = new LinkedList[6][14];
    	// A single placeholder list is shared by every empty cell.
    	LinkedList leerliste = new LinkedList();
    	leerliste.add("");
    	
    	for (int t = 5; t > -1; t--)
		{
			this.zeilenzahl[t]=0;
			for (int tt = 13; tt > -1; tt--)
			{
				correctedList[t][tt] = leerliste;
				this.eintragsDauer[t][tt] = new LinkedList();
			}
		}
    	// The input is indexed [slot][day]; at most 13 slots and 6 days are read, and the result
    	// is transposed into [day][slot].
    	if (liste.length-1<12)
    		maxi = liste.length-1;
    	else
    		maxi = 12;
    	
		// Slots are handled from last to first. When slot tt merges with tt+1, that later slot has
		// already absorbed its own successors. An entry in slots 3, 4 and 5 thus gets duration 1,
		// then 2, then 3.
		for(int tt = maxi; tt > -1; tt--)
		{
			if (liste[tt].length-1<5)
	    		maxi = liste[tt].length-1;
	    	else
	    		maxi = 5;
	    	
			for(int t = maxi; t > -1; t--)
			{
				// Null or empty input cells keep the placeholder.
				if (!(liste[tt][t]==null||liste[tt][t].size()==0))
				{
					correctedList[t][tt] = liste[tt][t];
					//Timedatastuff
					for (int k=0; k<correctedList[t][tt].size(); k++)
						this.eintragsDauer[t][tt].addLast(new Integer(1));					
					
			        for(int tttt=0;tttt<correctedList[t][tt].size();tttt++)
			        {
			        	if (!correctedList[t][tt].get(tttt).equals(""))
			        	{
				        	int dauer = ((Integer)this.eintragsDauer[t][tt].get(tttt)).intValue(); 
				        	// Looks for the same appointment in the next slot and folds it into
				        	// this entry's duration.
				        	for(int tttttt=0;tttttt<correctedList[t][tt+1].size();tttttt++)
				        	{
				        		if (!correctedList[t][tt+1].get(tttttt).equals(""))
				        			if (((Termin)correctedList[t][tt].get(tttt)).isGleich((Termin)correctedList[t][tt+1].get(tttttt)))
				        			{//Falls gleich mach element dazu und losch original
				        				int dauer2 = ((Integer)this.eintragsDauer[t][tt+1].get(tttttt)).intValue();
				        				correctedList[t][tt+1].remove(tttttt);
				        				this.eintragsDauer[t][tt+1].remove(tttttt);
				        				// Slot tt+1 was already counted because of the descending
				        				// loop, so its removed entry is taken back out of the
				        				// count.
				        				this.zeilenzahl[t]--; //Weil wir es in der Liste Removen
				        				dauer=dauer+dauer2;
				        				// Stepping back one index, so the element that moved into
				        				// the freed position is not skipped.
				        				tttttt--;
				        				// Keeps the cell non-empty, because the getFirst call
				        				// below and the drawing code expect at least one element.
				        				if (correctedList[t][tt+1].isEmpty())
				        				{
				        					correctedList[t][tt+1].addFirst("");
				        				}
					        		}
				        	}
				        	this.eintragsDauer[t][tt].set(tttt,new Integer(dauer));
			        	}
			        	
			        }//Vorwärts doppelte suchen
			        // Removes duplicates within the same slot. Scanning from the end, each later
			        // entry is dropped if an earlier one is equal, so the first occurrence and its
			        // duration remain.
			        if (correctedList[t][tt].size()>1)
			        {
    			        for (int tttt=correctedList[t][tt].size()-1;tttt>0;tttt--)
    			        {
    			        	int ttttt=tttt-1;
    			        	while (ttttt>-1)
    			        	{
    			        		if (!(correctedList[t][tt].get(tttt).equals("")||correctedList[t][tt].get(ttttt).equals("")))
    			        		{
		    			        	Termin temp = (Termin)correctedList[t][tt].get(tttt);
		    			        	Termin temp2 = (Termin)correctedList[t][tt].get(ttttt);
		    			        	if (tttt!=ttttt&&temp.isGleich(temp2))
		    			        	{
		    			        		correctedList[t][tt].remove(tttt);
		    			        		this.eintragsDauer[t][tt].remove(tttt);
		    			        		ttttt=-1;
		    			        	}
		    			        	ttttt--;
    			        		}
    			        		else
    			        			ttttt--;
    			        	}
    			        }//Rückwärts doppelte suchen
			        }
			        
				}
				// Counts the cell's entries unless it holds only the placeholder.
				if (correctedList[t][tt].size()>1||!correctedList[t][tt].getFirst().equals(""))
					this.zeilenzahl[t] = this.zeilenzahl[t]+correctedList[t][tt].size();
			}
		}
		return correctedList;
	}
	
	/**
	 * @return true, falls eine weitere Seite benötigt wird
	 */
	public boolean isWeitereSeite()
	{
		return this.weitereSeite;
	}	
	
	/**
	 * @return LinkedList[][]
	 */
	public LinkedList[][] getWeitereListe()
	{
		// Overflow lists, set only when isWeitereSeite is true; otherwise null.
		return this.weitereliste;
	}
	
	/**
	 * @return LinkedList[][]
	 */
	public LinkedList[][] getEintragsDauer()
	{
		return this.eintragsDauer;
	}
	
	/**
	 * @return int[]
	 */
	public int[] getWeitereZeilenZahl()
	{
		// Row counts for the deferred days; the days printed on this page stay 0.
		return this.weitereZeilenzahl;
	}
    
}
