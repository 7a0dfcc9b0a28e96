package obletia.ui;

import java.util.LinkedList;

import obletia.data.KurseVerwalter;
import obletia.data.Raum;
import obletia.data.Termin;
import obletia.data.Veranstaltung;

public class VerListeFormatierung implements java.awt.print.Printable
{
  //Klassenattribute-----------------------------------------------------------
  private java.awt.Graphics2D g2;

  private boolean weitereVerListeSeite=false;
  private int verListePosition;
  private Object[] verListe;
  private int seitennummer;

  private LinkedList eintragsLaengen=new LinkedList();
  private LinkedList terminListe=new LinkedList();

  //MaximaleAnzahl der Eintraege auf einer Veranstaltungsliste
  private final int MAX=57;


  //Konstruktor----------------------------------------------------------------
  public VerListeFormatierung()
  {
    this.seitennummer=1;
    this.verListePosition=0;
    this.verListe=KurseVerwalter.getInstance().getVeranstaltungen();

    getKorrekteTerminListe();
    // The bubble sorts only swap on strictly greater, so equal elements keep their order. The last
    // sort called becomes the primary key, which gives the order Reihe, then Bezeichnung, then
    // weekday, then start time. Changing the call order changes the listing.
    getBubbleSortUhrzeit();
    getBubbleSortWochentag();
    getBubbleSortBezeichnung();
    getBubbleSortReihe();
    getTerminZusammenfuehrung();

    getNaechsteSeite();
  }

  /**Konstruktor
   * @param pos Position in der Liste an die kritisch geschnittten wurde
   * @param index bisherige Seitennummer
   * @param terminListe Liste mit den einzutragenden Daten
   * @param eintragsLaengen merkt sich die Groesse der Eintraege
   */
  public VerListeFormatierung(int pos, int index, LinkedList terminListe, LinkedList eintragsLaengen)
  {
    this.eintragsLaengen=eintragsLaengen;
    this.seitennummer=index+1;
    // Advances by one page of MAX entries. The lists are used as passed in, without sorting again,
    // and further merging changes those same list objects.
    this.verListePosition=pos+MAX;
    this.terminListe=terminListe;

    getTerminZusammenfuehrung();
    getNaechsteSeite();
  }



  //Druckt eine Seite der Veranstaltungsliste----------------------------------
  public int print(java.awt.Graphics g,java.awt.print.PageFormat pf,int pageIndex) throws java.awt.print.PrinterException
  {
    this.g2=(java.awt.Graphics2D) g;
    // 1 is PageFormat.PORTRAIT.
    pf.setOrientation(1);

    //gesamte Veranstaltungsliste mit Kasten versehen entsprechenden Daten fuellen
    getFormatierteVerListe();
    getZeilen();

    // Always returns PAGE_EXISTS (0) and ignores pageIndex. Which entries are printed depends only
    // on verListePosition.
    return 0;
  }



  //sonstige Funktionen--------------------------------------------------------
  /**Fuegt Kuerzel,Reihe,Raum,Zeit,Leer ein. Fehlt die Anfangszeit,
   * wird statt Zeit ein Leerzeichen eingesetzt.
   *
   */
  private void getZeilen()
  {
    int MAXLIMIT=0;

    if((verListePosition+MAX)>=terminListe.size())
    {
      MAXLIMIT=terminListe.size();
    }
    else
    {
      MAXLIMIT=verListePosition+MAX;
    }

    //naechste freie Zeile
    int zeile=0;

    // zeile counts only rows actually drawn, so null entries leave no gap. Each row is 10 units
    // below the previous one, starting at y=53.
    for(int j=verListePosition;j<MAXLIMIT;j++)
    {
      if(terminListe.get(j)!=null)
      {
        Termin ster=(Termin) terminListe.get(j);
        String tmp=new String(ster.getVeranstaltung().getKuerzel());
        // Names longer than 20 characters are cut to their first 19.
        if(tmp.length()>20){tmp=tmp.substring(0,19);}
        g2.drawString(tmp,2,53+zeile*10);

        Raum r=ster.getRaum();
        // Without a room, nothing is drawn in the room column.
        if(r!=null)
        {
          if(r.getBezeichnung()!=null)
          {
            tmp=r.getBezeichnung();
            if(tmp.length()>13){tmp=tmp.substring(0,12);}
            g2.drawString(tmp,128,53+zeile*10);
          }
          else
          {
            g2.drawString(" ",128,53+zeile*10);
          }
        }
        //Reihe
        if(ster.getVeranstaltung().getReihe().getBezeichnung().length()>12)
        {
          g2.drawString(ster.getVeranstaltung().getReihe().getBezeichnung().substring(0,11),212,53+zeile*10);
        }
        else
        {
          g2.drawString(ster.getVeranstaltung().getReihe().getBezeichnung(),212,53+zeile*10);
        }

        if(ster.getZeitAnfang()==null)
        {
          g2.drawString(" ",312,53+zeile*10);
        }
        else
        {
          String uhrAnfang;
          int startuhr=ster.getZeitAnfang().getStartZeit();
          String stringluege=new String();
          //Anfangszeit
          stringluege=String.valueOf(ster.getZeitAnfang().getStartZeit());

          // A three-digit time such as 815 gets a leading space, giving " 8:15-". Four digits such
          // as 1430 give "14:30-".
          if(stringluege.length()==3)
          {
            uhrAnfang=" "+stringluege.charAt(0)+":"+stringluege.substring(1)+"-";
          }
          else//bei 4 oder mehr Stellen
          {
            uhrAnfang=stringluege.substring(0,2)+":"+stringluege.substring(2)+"-";
          }

          //Endzeit-Tag-Zeit bestimmen
          String uhrEnde;
          // Times are HHMM integers, and each merged slot adds one hour. For example, start 815
          // with length 2 gives 815+200=1015, printed as "10:15".
          int enduhr=startuhr+(((Integer)eintragsLaengen.get(j)).intValue())*100;
          stringluege=new String();
          //Endzeit
          stringluege=String.valueOf(enduhr);

          if(stringluege.length()==3)
          {
            uhrEnde=uhrAnfang+" "+stringluege.charAt(0)+":"+stringluege.substring(1);
          }
          else//bei 4 oder mehr Stellen
          {
            uhrEnde=uhrAnfang+stringluege.substring(0,2)+":"+stringluege.substring(2);
          }
          //Anfangszeit Endzeit Tag ausgeben
          g2.drawString(getWochentagKommentar(ster.getZeitAnfang().getWochentag())+uhrEnde,312,53+zeile*10);
        }
        zeile++;
      }
    }
  }

  /**printet die rechtecke und Namen
   *
   */
  private void getFormatierteVerListe()
  {
    g2.setColor(java.awt.Color.black);
    int sc=1;
    g2.scale(sc,sc);
    g2.setClip(0,0,(int)Math.ceil(1150.0),(int)Math.ceil(1700.0));

    //skalieren
    g2.translate(50.0/sc,50.0/sc);
    // Scales multiply. The frame is drawn at 0.5, the title at 0.5*4*0.75=1.5, and the rows at
    // 1.5*0.8=1.2.
    g2.scale(0.5,0.5);
    int x=0,y=30;
    //Rahmen und 4 Spalten
    g2.drawRect(x,y,985,1450);
    g2.drawLine(x,y+70,x+985,y+70);
    // The column lines at 300, 500 and 740 (scale 0.5) land at about 125, 208 and 308 in row
    // scale. These match the text columns at x=128, 212 and 312.
    g2.drawLine(x+300,y+70,x+300,y+70+1380);
    g2.drawLine(x+500,y+70,x+500,y+70+1380);
    g2.drawLine(x+740,y+70,x+740,y+70+1380);

    g2.scale(4,4);
    g2.scale(0.75,0.75);
    g2.drawString("Veranstaltungsliste",10,25);

    g2.scale(0.8,0.8);
    //Schrift fuer die Zeilen
    java.awt.Font font=new java.awt.Font("Monospaced",java.awt.Font.PLAIN,10);
    g2.setFont(font);
  }

  /**Benutzt BubbleSort um die Daten zu sortieren.
   * Allerdings wird nur nach Bezeichnungstring unterteilt.
   * Bsp.: "BezTest15" < "BezTest2" (lexikographisch)
   */
  public void getBubbleSortBezeichnung()
  {
    boolean sortiert;
    do
    {
      sortiert=true;
      for(int i=0;i<terminListe.size()-1;i++)
      {
        //aktuelle Termine holen
        Termin temp1=(Termin) terminListe.get(i);
        Termin temp2=(Termin) terminListe.get(i+1);
        //vergleichen ob erste Termin groesser ist, dann austauschen
        if(temp1.getVeranstaltung().getBezeichnung().compareTo(temp2.getVeranstaltung().getBezeichnung())>0)
        {
          //temporaere zwischenspeicherung fuer Austausch von zwei Listenelementen
          Termin temp=temp1;
          terminListe.set(i,temp2);
          terminListe.set(i+1,temp);
          //wenn getauscht wurde Liste erneut durchgehen
          sortiert=false;
        }
      }
    //beenden wenn keine Ausstauschung stattgefunden hat;also sortiert
    }while(!sortiert);
  }

  /**Benutzt BubbleSort um die Daten zu sortieren.
   * Sortiert wird lexikographisch nach der Bezeichnung der Reihe.
   */
  public void getBubbleSortReihe()
  {
    boolean sortiert;
    do
    {
      sortiert=true;
      for(int i=0;i<terminListe.size()-1;i++)
      {
        //aktuelle Termine holen
        Termin temp1=(Termin) terminListe.get(i);
        Termin temp2=(Termin) terminListe.get(i+1);
        //vergleichen ob erste Termin groesser ist, dann austauschen
        if(temp1.getVeranstaltung().getReihe().getBezeichnung().compareTo(temp2.getVeranstaltung().getReihe().getBezeichnung())>0)
        {
          //temporaere zwischenspeicherung fuer Austausch von zwei Listenelementen
          Termin temp=temp1;
          terminListe.set(i,temp2);
          terminListe.set(i+1,temp);
          //wenn getauscht wurde Liste erneut durchgehen
          sortiert=false;
        }
      }
    //beenden wenn keine Ausstauschung stattgefunden hat;also sortiert
    }while(!sortiert);
  }

  /**Benutzt BubbleSort um die Daten zu sortieren.
   * je kleiner der Wochentag desto weiter vorne der Termin
   */
  private void getBubbleSortWochentag()
  {
    boolean sortiert;
    do {
      sortiert=true;
      for(int i=0;i<terminListe.size()-1;i++)
      {
        Termin temp1=(Termin) terminListe.get(i);
        Termin temp2=(Termin) terminListe.get(i+1);
        // Weekdays run 0 to 5. The default 6 puts entries without a start time after all others.
        int ersteUhrzeit=6;
        int zweiteUhrzeit=6;
        //zuweisen des Wochentags, bei null (Veranstaltungen ohne Termin)
        //werden diese hinten angestellt(fuer sortierung)
        if(temp1.getZeitAnfang() != null) ersteUhrzeit=temp1.getZeitAnfang().getWochentag();
        if(temp2.getZeitAnfang() != null) zweiteUhrzeit=temp2.getZeitAnfang().getWochentag();

        if(ersteUhrzeit>zweiteUhrzeit)
        {
          //austauschen
          Termin temp=temp1;
          terminListe.set(i,temp2);
          terminListe.set(i+1,temp);
          //wenn getauscht wurde Liste erneut durchgehen
          sortiert=false;
        }
      }
    //beenden wenn keine Ausstauschung stattgefunden hat;also sortiert
    }while(!sortiert);
  }

  /**Benutzt BubbleSort um die Daten zu sortieren.
   * je kleiner die Startzeit desto frueher die Uhrzeit
   */
  private void getBubbleSortUhrzeit()
  {
    boolean sortiert;
    do {
      sortiert=true;
      for(int i=0;i<terminListe.size()-1;i++)
      {
        Termin temp1=(Termin) terminListe.get(i);
        Termin temp2=(Termin) terminListe.get(i+1);
        // 2100 is later than the start times shown, so entries without a start time sort last.
        int ersteUhrzeit=2100;
        int zweiteUhrzeit=2100;
        //zuweisen der Uhrzeit, bei null (Veranstaltungen ohne Termin)
        //werden diese hinten angestellt(fuer sortierung)
        if(temp1.getZeitAnfang() != null) ersteUhrzeit=temp1.getZeitAnfang().getStartZeit();
        if(temp2.getZeitAnfang() != null) zweiteUhrzeit=temp2.getZeitAnfang().getStartZeit();

        if(ersteUhrzeit>zweiteUhrzeit)
        {
          //austauschen
          Termin temp=temp1;
          terminListe.set(i,temp2);
          terminListe.set(i+1,temp);
          //wenn getauscht wurde Liste erneut durchgehen
          sortiert=false;
        }
      }
    //beenden wenn keine Ausstauschung stattgefunden hat;also sortiert
    }while(!sortiert);
  }

  /**geht MAX Auftraege voraus.
   * Bei gleichen Termin => wird neue Temine auf dieselbe Zeile geschrieben
   * und gemerkt wie groß der Eintrag ist, d.h. wie viele Zeilen er ist.
   * Diese Anzahl die kleiner als MAX ist wird in der Liste eintragsLaengen gemerkt
   */
  private void getTerminZusammenfuehrung()
  {
    int pa=0;
    int MAXLIMIT=0;
    if((verListePosition+MAX)>=terminListe.size())
    {
      MAXLIMIT=terminListe.size();
    }
    else
    {
      MAXLIMIT=verListePosition+MAX;
    }

    for(int c=verListePosition;c<MAXLIMIT;c++)
    {
      if(terminListe.get(c)!=null)
      {
        //aktuellen Termin holen
        Termin temp1=(Termin) terminListe.get(c);
        pa=1;
        for(int k=c+1;k<MAXLIMIT;k++)
        {
          if(terminListe.get(k)!=null)
          {
            //pruefen

            Termin temp2=(Termin) terminListe.get(k);
            //wenn gleiche daten und gleiche Startzeit+dauer=naechste Startzeit
            //dann Daten(naechste Veranst.) loeschen aber merken wie groß vorherige Veranstaltung ist
            if(temp1.isGleich(temp2)&&
              (temp1.getZeitAnfang().getStartZeit()+pa*100==temp2.getZeitAnfang().getStartZeit())&&
              (temp1.getZeitAnfang().getWochentag()==temp2.getZeitAnfang().getWochentag())
            )
            {
                // The list shrinks, so the limit drops with it, and k is stepped back so the
                // element that moved into position k is checked too.
                terminListe.remove(k);
                pa++;
                MAXLIMIT--;
                //nachgerueckten Termin an derselben Position erneut pruefen
                k--;
            }
          }
        }
        //Eintragsgroesse speichern
        eintragsLaengen.addLast(new Integer(pa));
        //Seitenraumbeachtung
        if((verListePosition+MAX)<terminListe.size())
        {
          //die Anzahl des Termins von der naechsten Seite brauchen wir
          for(int z=0;z<(pa-1);z++)
          {
            //richtige Position holen
            if(MAXLIMIT<terminListe.size()){MAXLIMIT++;}

          }
        }//Ende Seitenraumbeachtung
      }
    }
  }

  /**Fuellt in terminListe Termin neue Daten.
   */
  private void getKorrekteTerminListe()
  {
    for(int i=0;i<verListe.length;i++)
    {
      // A null array or a null element still adds a placeholder Termin for this Veranstaltung, so
      // every Veranstaltung yields at least one row.
      Object[] activateTermin=((Veranstaltung)verListe[i]).getTermine();
      if (activateTermin!=null)
      {
        for(int j=0;j<activateTermin.length;j++)
        {
          if(activateTermin[j]!=null)
          {
            terminListe.addLast(activateTermin[j]);
          }
          else
          {
            //leeren Termin hinfuegen bei fehlendem Termin
            Termin tm=new Termin();
            tm.setVeranstaltung((Veranstaltung) verListe[i]);
            terminListe.addLast(tm);
          }
        }
      }
      else
      {
        //leeren Termin hinfuegen bei leerer Liste
            Termin tm=new Termin();
            tm.setVeranstaltung((Veranstaltung) verListe[i]);
            terminListe.addLast(tm);
      }
    }

  }

  private void getNaechsteSeite()
  {
    // Only sets the flag and never resets it.
    if((verListePosition+MAX)<terminListe.size())
    {
      weitereVerListeSeite=true;
    }
  }

  //get-Methoden---------------------------------------------------------------
  //Liste boolean
  public boolean isWeitereVerListeSeite()
  {
    return weitereVerListeSeite;
  }
  //Int
  public int getVerListePosition()
  {
    return verListePosition;
  }
  //Int Seitennummer
  public int getSeitennummer()
  {
    return seitennummer;
  }


  //Zum speichern-------------------------------------------------------------
  public LinkedList getTerminListe()
  {
    return this.terminListe;
  }

  //Private Funktionen---------------------------------------------------------

  /**
   * Wandelt aus der Integer Eingabe in einen String um!
   * @return String
   */
  private String getWochentagKommentar(int Tag)
  {
    // 0 to 5 map to Monday to Saturday. Any other value, including the sort default 6, gives an
    // empty prefix.
    switch(Tag)
    {
      case 0: return "Mo ";
      case 1: return "Di ";
      case 2: return "Mi ";
      case 3: return "Do ";
      case 4: return "Fr ";
      case 5: return "Sa ";
      default: return "";
    }
  }

  public LinkedList getEintragsLaengen()
  {
    return eintragsLaengen;
  }


}
