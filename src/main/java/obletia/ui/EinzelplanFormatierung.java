/*
 * Lays out a weekly timetable of Termin entries on a Graphics2D, for printing or export, as five
 * weekday columns by thirteen hourly rows from 08:00. The constructor turns the caller's
 * [slot][day] lists into Zelleneintrag cells. It merges a slot with the next one when both hold
 * the same appointments and gathers start-slot notes into the comment text. It then moves whatever
 * does not fit a cell, plus each filled Saturday slot, into the overflow list. print and
 * getFormatierterExportPlan set the target graphics and call getFormatierterPlan, which draws the
 * grid, cell texts and labels.
 */
package obletia.ui;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.util.LinkedList;

import obletia.data.Raum;
import obletia.data.Termin;
import obletia.data.Zeitslot;

public class EinzelplanFormatierung implements Printable {
	
	/**
	 * Overflow entries indexed [slot][day], 13 slots by six days.
	 */
	private LinkedList [][] ueberschussListe = new LinkedList [13][6];
	private boolean ueberschussListeExistiert = false;
	private boolean weitereKommentarSeite = false;
	
	private String titel;
	private String kommentar;	

	private Graphics2D g2;
	/**
	 * Indexed [day][slot], the other way round; row 13 is an inactive sentinel with zero lines so
	 * merging slot 12 can look at slot j+1.
	 */
	private Zelleneintrag [][] eintraege = new Zelleneintrag [6][14];
	/**
	 * Characters per cell line, shared by abbreviation and room: 28 for printing, 22 for export.
	 */
	private int breiteRaumVeranstaltung = 0;
	
/**
 * zeilenzahl is how many lines the cell may show (three per slot, more after merging);
 * aktiverEintrag is false when a merged cell above covers it.
 */
private class Zelleneintrag {
	private int zeilenzahl;
	private LinkedList eintragsliste;
	private boolean aktiverEintrag;
	
	private Zelleneintrag(int zeilenzahl, LinkedList eintragsliste, boolean aktiverEintrag) {
		this.zeilenzahl = zeilenzahl;
		this.eintragsliste = eintragsliste;
		this.aktiverEintrag = aktiverEintrag;
	}
}
	
/**
 * new String throws on a null title or comment. Cells must exist before getUeberschussEintraege,
 * which uses the line counts set by merging.
 */
public EinzelplanFormatierung(LinkedList[][] eintraege, String titel, String kommentar) {
		this.titel = new String(titel);
		this.kommentar = new String(kommentar);
		this.eintraege = this.getKorrekteListe(eintraege);
		this.breiteRaumVeranstaltung = 28;
		
		this.getUeberschussEintraege();
	}

public void getFormatierterExportPlan(Graphics2D g2) {
	this.g2 = g2;
	this.breiteRaumVeranstaltung = 22;
	this.getFormatierterPlan();
}

/**
 * Sets landscape on the given page format and draws the whole plan for any page index.
 */
public int print(Graphics g , PageFormat pf, int pformat) throws PrinterException {
	this.g2 = (Graphics2D)g;
	pf.setOrientation(PageFormat.LANDSCAPE);
	
	getFormatierterPlan();
	
	return Printable.PAGE_EXISTS;
}

private void getFormatierterPlan() {
	double x = 1.0;
	double y = 1.0;

	g2.setColor(Color.black);
	g2.scale(x, y);
	// After scale 0.5, grid units: header row 15 to 85, time column 0 to 145, day columns 266 wide
	// from 150, thirteen rows 70 high from 90 to 1000.
	g2.setClip(0,0,(int)Math.ceil(850 *2),(int)Math.ceil(575 *2));
	g2.translate(50*(1/x), 50*(1/y));
	g2.scale(0.5,0.5);

	g2.drawRect(0, 15, 1482, 985);
	g2.drawLine(145, 85, 145, 1000);
	
	g2.drawLine(150, 15, 150, 85);
	g2.drawLine(416, 15, 416, 85);
	g2.drawLine(682, 15, 682, 85);
	g2.drawLine(948, 15, 948, 85);
	g2.drawLine(1214, 15, 1214, 85);
	g2.drawLine(150, 90, 150, 1000);
	g2.drawLine(416, 90, 416, 1000);
	g2.drawLine(682, 90, 682, 1000);
	g2.drawLine(948, 90, 948, 1000);
	g2.drawLine(1214, 90, 1214, 1000); 
	g2.drawLine(145, 85, 1482, 85);
	
	g2.drawLine(0, 90, 145, 90);
	g2.drawLine(150, 90, 1482, 90);
	g2.drawLine(0, 160, 145, 160);
	g2.drawLine(0, 230, 145, 230);
	g2.drawLine(0, 300, 145, 300);
	g2.drawLine(0, 370, 145, 370);
	g2.drawLine(0, 440, 145, 440);
	g2.drawLine(0, 510, 145, 510);
	g2.drawLine(0, 580, 145, 580);
	g2.drawLine(0, 650, 145, 650);
	g2.drawLine(0, 720, 145, 720);
	g2.drawLine(0, 790, 145, 790);
	g2.drawLine(0, 860, 145, 860);
	g2.drawLine(0, 930, 145, 930);
	
	// Monospaced so the character counts in getZelle match text width.
	Font f = new Font("Monospaced", Font.PLAIN, 10);
	g2.setFont(f);
	
	this.getZelle();
	
	f = new Font("SansSerif", Font.PLAIN, 10);
	g2.setFont(f);
	// Title draws at four times grid scale; after the 3/4 step it is three times, so (7, 46) lands
	// at grid (21, 138), inside the 08:00 row 90 to 160.
	g2.scale(y*4, y*4);
	g2.drawString(titel, 2, 0);
	g2.scale(y*(3.0/4.0), y*(3.0/4.0));
	g2.drawString("Montag", 76, 20);
	g2.drawString("Dienstag", 161, 20);
	g2.drawString("Mittwoch", 247, 20);
	g2.drawString("Donnerstag", 331, 20);
	g2.drawString("Freitag", 431, 20);
	
	g2.drawString("08:00", 7, 46);
	g2.drawString("09:00", 7, 69);
	g2.drawString("10:00", 7, 92);
	g2.drawString("11:00", 7, 115);
	g2.drawString("12:00", 7, 139);
	g2.drawString("13:00", 7, 163);
	g2.drawString("14:00", 7, 186);
	g2.drawString("15:00", 7, 209);
	g2.drawString("16:00", 7, 232);
	g2.drawString("17:00", 7, 255);
	g2.drawString("18:00", 7, 279);
	g2.drawString("19:00", 7, 302);
	g2.drawString("20:00", 7, 325);
}

/**
 * Saturday is never drawn, so any slot holding more than the "" placeholder goes whole into
 * overflow.
 */
private void getSamstag() {
	for (int j = 0; j< 13; j++) {
		if(!(eintraege[5][j].eintragsliste.size()<=1 && eintraege[5][j].eintragsliste.getFirst().equals(""))) {
				ueberschussListeExistiert = true;
				ueberschussListe[j][5] = eintraege[5][j].eintragsliste;
		}
	}
}

/**
 * Only active cells are drawn; the line marks each cell's top edge, so merged slots show no
 * divider.
 */
private void getZelle() {

	for (int j = 0; j<13; j++) {
		for (int i = 0; i<5; i++) {
			if(eintraege[i][j].aktiverEintrag) {
				g2.drawLine(150+(266*i), 90+(70*j), 416+(266*i), 90+(70*j));				
				// Undone by the 2/3 step ending this block. Example: Monday slot 0 gives (107,
				// 73), grid (160.5, 109.5); 13 apart is 19.5 grid units, three lines per slot.
				g2.scale(1.5,1.5);

				int y = 26+(47*(j+1));
				int x = 107+(177*i);
				
				for (int l = 0; l<eintraege[i][j].zeilenzahl; l++) {
					if(eintraege[i][j].eintragsliste.size()>l) {
					// Skips "" placeholders.
					if(eintraege[i][j].eintragsliste.get(l).getClass().getName().equals("obletia.data.Termin")) {
						int stringLaenge = breiteRaumVeranstaltung-3;		
					Termin t = (Termin) eintraege[i][j].eintragsliste.get(l);
		
					Raum r = t.getRaum();
					String raum = r!=null ? new String(r.getBezeichnung()) : " ";
					// Rooms over 8 characters become 7; the abbreviation is then cut so both fit
					// the budget less 3. Example: width 28, room "HS12" leaves 21.
					if (raum.length()>8) {
						raum = raum.substring(0,7);
					}
					stringLaenge = stringLaenge - raum.length();
					String veranstaltung = new String(t.getVeranstaltung().getKuerzel());
					if(veranstaltung.length()>=stringLaenge) {	
						veranstaltung = veranstaltung.substring(0,stringLaenge);
						stringLaenge = 0;
					}
					String ausgabe = veranstaltung + "   " + raum;
					
					g2.drawString(ausgabe,x,y+(13*l));
					}
					}
				} 
	
			g2.scale(2.0/3.0,2.0/3.0);
			}
		}
	}

}

private void getUeberschussEintraege() {

	// Drops the placeholders from getKorrekteListe, so untouched slots are null.
	ueberschussListe = new LinkedList [13][6];
	for(int j = 0; j<13; j++) {
		for(int i = 0; i<5; i++) {
			// Entries past the line count move to overflow, taken from the end with addFirst to
			// keep order: five entries, zeilenzahl 3, move indices 4 then 3, giving [e3, e4].
			// Removal alters the caller's list, which the cell holds by reference.
			if(eintraege[i][j].aktiverEintrag && eintraege[i][j].eintragsliste.size()>eintraege[i][j].zeilenzahl) {
				ueberschussListeExistiert = true;
				ueberschussListe[j][i] = new LinkedList();
				for (int k = eintraege[i][j].eintragsliste.size()-1; k>eintraege[i][j].zeilenzahl-1; k--) {
					ueberschussListe[j][i].addFirst(eintraege[i][j].eintragsliste.get(k));
					eintraege[i][j].eintragsliste.remove(k);
				}
			}
		}

	}
	
	this.getSamstag();
}

private Zelleneintrag [][] getKorrekteListe(LinkedList [][] liste) {

byte[] b = {13, 10};
String umbruch = new String(b);

LinkedList esListe;
Zelleneintrag [][] output = new Zelleneintrag [6][14];
esListe = new LinkedList();

// One shared list holding only "" marks every empty cell; equals against it separates placeholders
// from real entries.
esListe.add("");
	for(int i = 5; i>-1; i--) {
		for (int j = 12; j>-1; j--) {
			output[i][j] = new Zelleneintrag(3, esListe, true);
			ueberschussListe[j][i] = esListe;
		}
	}

for (int i = 5; i>-1; i--) {
	output[i][13] = new Zelleneintrag(0, esListe, false);
}

	// Runs upward so a slot merges with one already merged: equal slots 3, 4, 5 give slot 4 six
	// lines and slot 3 nine, with 4 and 5 inactive.
	for (int j = liste.length-1<13 ? liste.length-1 : 13;j>-1; j--) {
		for (int i = liste[j].length-1<5? liste[j].length-1 : 5; i >-1; i--) {
			boolean mergen = true;
			boolean gleich = false;
			
			if(liste[j][i] != null && liste[j][i].size() != 0) {
				output[i][j] = new Zelleneintrag(3, liste[j][i], true);	
			}
			
				// merge with the following slot if every appointment here also appears there
				if (output[i][j].eintragsliste.size() != output[i][j+1].eintragsliste.size()) {	
					mergen = false;
				} else {	
					for (int l = 0; l<output[i][j].eintragsliste.size(); l++) {
						for (int k = 0; k<output[i][j+1].eintragsliste.size(); k++) {
							if(k < output[i][j].eintragsliste.size() && l < output[i][j+1].eintragsliste.size()) {			
								// gleich is set only when both sides hold real entries, so
								// placeholder cells never merge.
								if(!output[i][j].eintragsliste.equals(esListe) && !output[i][j+1].eintragsliste.equals(esListe)){
									if(((Termin) output[i][j].eintragsliste.get(l)).isGleich((Termin) output[i][j+1].eintragsliste.get(k))){
										gleich = true;
									}
								}
							}
						}

						if(!gleich) {
							mergen = false;
						}
						gleich = false;
					}
				}
				
			if(mergen) {				
				output[i][j+1].aktiverEintrag = false;
				output[i][j].zeilenzahl = 3 + output[i][j+1].zeilenzahl;			
			} 
		}
	}
	
	
	for (int j = 0;j<13; j++) {
		for (int i = 0; i<6; i++) {
			for (int k = 0; k<output[i][j].zeilenzahl; k++) {
				if(output[i][j].eintragsliste.size()>k) {
				if(output[i][j].eintragsliste.get(k).getClass().getName().equals("obletia.data.Termin")) {
					Termin t = (Termin) output[i][j].eintragsliste.get(k);
					if(t.getZeitAnfang() != null) {
						Zeitslot z =  t.getZeitAnfang();
						if (z.getKommentar() != null && !(z.getKommentar().matches("[ ]*")) && !z.getKommentar().equals("")) {
							String start = "";
							// 815 becomes "8:15", 1030 becomes "10:30"; 0 leaves the time empty.
							if(z.getStartZeit() != 0) {
							int startZeit = z.getStartZeit();
							String startZeitString = new String();
							startZeitString = String.valueOf(startZeit);
							
							if(startZeitString.length() == 3) {
								start = startZeitString.charAt(0) + ":" + startZeitString.substring(1);
							}
							else {
								start = startZeitString.substring(0, 2)+":"+startZeitString.substring(2);
							}
							}
							// Each note gets the separator built from b twice, then abbreviation,
							// weekday and start time.
							this.kommentar = this.kommentar + umbruch + umbruch + t.getVeranstaltung().getKuerzel() + " " + this.getWochentagKommentar(i) + " " + start + ": " + z.getKommentar();
						}
						
					}
									
				}
				}							
			}
		}
	}
	return output;
}

public boolean isUeberschussListeExistiert() {
	return this.ueberschussListeExistiert;
}

public UeberschussListe getUeberschussListe() {
	UeberschussListe it = new UeberschussListe(this.ueberschussListe, this.titel);
	return it;
}

/**
 * Returns the array itself.
 */
public LinkedList[][] getUeberschussListeEintraege() {
	return this.ueberschussListe;
}

/**
 * If a further page is reported, the stored comment becomes ka.getKommentar(), so the next call
 * starts from that text.
 */
public KommentarFormatierung getKommentar() {
	KommentarFormatierung ka = new KommentarFormatierung(this.kommentar, this.titel);
	if(ka.isWeitereKommentarSeite()) {
		this.weitereKommentarSeite = true;
		this.kommentar = ka.getKommentar();
	}
	return ka;
}

public boolean isWeitereKommentarSeite() {
	return weitereKommentarSeite;
}

private String getWochentagKommentar(int i) {
	switch (i) {
	case 0 : return "Montag";
	case 1 : return "Dienstag";
	case 2 : return "Mittwoch";
	case 3 : return "Donnerstag";
	case 4 : return "Freitag";
	case 5 : return "Samstag";
	default: return "";
	}
}

public String getRueckgabeKommentar() {
	return this.kommentar;
}
}
