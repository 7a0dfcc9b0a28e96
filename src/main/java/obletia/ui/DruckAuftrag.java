package obletia.ui;

import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;
import java.io.IOException;
import java.util.LinkedList;

import javax.swing.JOptionPane;

import obletia.data.Dozent;
import obletia.data.DozentenVerwalter;
import obletia.data.LokationsVerwalter;
import obletia.data.Raum;
import obletia.data.StudentenGruppe;
import obletia.data.StudentenGruppenVerwalter;
import obletia.data.TerminVerwalter;

/**
 * Print job for schedules. Creating an instance builds all selected pages right away and then
 * opens the print dialog.
 */
public class DruckAuftrag
{
    private boolean dozentendrucken = false;
    private boolean gruppendrucken = false;
    private boolean raeumedrucken = false;
    private boolean verListedrucken = false;
    private PrinterJob pj;



    /** Konstruktor fuer den Druckauftrag */
    public DruckAuftrag (boolean dozentendrucken, boolean gruppendrucken, boolean raeumedrucken, boolean verListeDrucken)
    {
    	// An IOException while building the pages ends the print without a message.
    	try
    	{
    		this.dozentendrucken = dozentendrucken;
    		this.gruppendrucken = gruppendrucken;
    		this.raeumedrucken = raeumedrucken;
    		this.verListedrucken = verListeDrucken;

    		createPlaene();
    	} catch (IOException e)

        {
        }

    }

      /** Diese Methode erzeugt das Buch und befuellt es mit Seiten. */
    private void createPlaene() throws IOException
    {
    	// The schedules are appended in landscape format.
    	pj = PrinterJob.getPrinterJob();
        Book book = new Book();
        PageFormat format;

        format = pj.defaultPage();
        format.setOrientation(PageFormat.LANDSCAPE);

        // Ueberschuss-, Kommentar- und Listenseiten sind Hochformat; ihr print() setzt die Ausrichtung
        // erst fuer die folgende Seite, darum bekommen sie ihr eigenes Format.
        PageFormat hochformat = pj.defaultPage();

      /* Liste der erzeugten Seiten */
        LinkedList listen = new LinkedList();

        /*falls ein Dozenten Plan erzeugt werden muss:*/
        if (dozentendrucken)
        {
            /* Formatierer fuer den Einzelplan */
	    EinzelplanFormatierung einzelPlan;

        /* Eine Liste Aller Dozenten wird erzeugt */
	    Object[] dozenten = DozentenVerwalter.getInstance().getDozenten();
        // Page order per Dozent: schedule, then overflow pages, then comment pages. Dozenten come
        // before groups, groups before rooms, rooms before the event list.
        Dozent tmpDozent;

        /*Alle Dozenten in dieser Liste werden nacheinander:*/
        for (int i = 0; i < dozenten.length; i++)
        {
            // Der aktuelle Dozent wird aus dem DozentenArray geholt
            tmpDozent = (Dozent) dozenten[i];

            /*   Eine Tabelle aller fuer diesen Dozenten nötigen Term wird selektiert */
            LinkedList[][] belTabelle = TerminVerwalter.getInstance().getPlan(tmpDozent);

            //Dem Druckerbereich wird der Name des Dozenten uebergeben
            String bereich = tmpDozent.getName();
            String kommentar = tmpDozent.getKommentar();

            //Er erzeugt den Plan und haengt ihn an das Buch an
            einzelPlan = new EinzelplanFormatierung (belTabelle, bereich, kommentar);
            listen.add (einzelPlan);
            book.append(einzelPlan, format);

            // Overflow pages form a chain. Each page is built from the remainder of the previous
            // one until isWeitereSeite is false.
            if (einzelPlan.isUeberschussListeExistiert() == true)
            {
            	UeberschussListe ueberschussListe = einzelPlan.getUeberschussListe();
            	listen.add(ueberschussListe);
				book.append (ueberschussListe, hochformat);

				while (ueberschussListe.isWeitereSeite() == true)
				{
					ueberschussListe = new UeberschussListe(ueberschussListe.getWeitereListe(),
													ueberschussListe.getEintragsDauer(), ueberschussListe.getWeitereZeilenZahl(),
  				 									bereich);
					listen.add(ueberschussListe);
					book.append (ueberschussListe, hochformat);
				}
			}

			// Comment pages are added only if the comment is not just spaces. The pages then
			// continue until no further comment text remains.
			if (einzelPlan.getRueckgabeKommentar() != null &&
			    !einzelPlan.getRueckgabeKommentar().equals("") &&
			    !einzelPlan.getRueckgabeKommentar().matches("[ ]*"))
			{
					KommentarFormatierung kommentar1 = einzelPlan.getKommentar();
					listen.add(kommentar1);
					book.append(kommentar1, hochformat);

					while (kommentar1.isWeitereKommentarSeite())
					{
						kommentar1 = new KommentarFormatierung(kommentar1.getWeitererKommentar(), bereich);
						listen.add(kommentar1);
						book.append(kommentar1, hochformat);
					}
			}
        }
    }

    if (gruppendrucken)
    {
         /* Formatierer fuer den Einzelplan */
		 EinzelplanFormatierung einzelPlan;

        /* Eine Liste Aller Studentengruppen wird erzeugt */
		 Object[] studentenGruppen = StudentenGruppenVerwalter.getInstance().getStudentenGruppen();
     	 StudentenGruppe tmpStudentenGruppe;

        /*Alle Studentengruppen in dieser Liste werden nacheinander:*/
        for (int i = 0; i < studentenGruppen.length; i++)
        {
            // Die aktuelle Studentengruppe wird aus dem Array geholt
            tmpStudentenGruppe = (StudentenGruppe) studentenGruppen[i];

            /*   Eine Tabelle aller fuer diese Gruppe nötigen Term wird selektiert */
            LinkedList[][] belTabelle = TerminVerwalter.getInstance().getPlan(tmpStudentenGruppe);

            //Dem Druckerbereich wird der Name der Gruppe uebergeben
            String bereich = tmpStudentenGruppe.toString();
            // For groups, the Bezeichnung is passed as the comment and toString as the heading.
            String kommentar = tmpStudentenGruppe.getBezeichnung();

            //Er erzeugt den Plan und haengt ihn an das Buch an
            einzelPlan = new EinzelplanFormatierung (belTabelle, bereich, kommentar);
            listen.add (einzelPlan);
            book.append(einzelPlan, format);

            if (einzelPlan.isUeberschussListeExistiert() == true)
            {
            	UeberschussListe ueberschussListe = einzelPlan.getUeberschussListe();
            	listen.add(ueberschussListe);
				book.append (ueberschussListe, hochformat);

				while (ueberschussListe.isWeitereSeite() == true)
				{
					ueberschussListe = new UeberschussListe(ueberschussListe.getWeitereListe(),
													ueberschussListe.getEintragsDauer(), ueberschussListe.getWeitereZeilenZahl(),
													bereich);
					listen.add(ueberschussListe);
					book.append (ueberschussListe, hochformat);
				}
			}

			if (einzelPlan.getRueckgabeKommentar() != null &&
			    !einzelPlan.getRueckgabeKommentar().equals("") &&
			    !einzelPlan.getRueckgabeKommentar().matches("[ ]*"))
			{
					KommentarFormatierung kommentar1 = einzelPlan.getKommentar();
					listen.add(kommentar1);
					book.append(kommentar1, hochformat);

					while (kommentar1.isWeitereKommentarSeite())
					{
						kommentar1 = new KommentarFormatierung(kommentar1.getWeitererKommentar(), bereich);
						listen.add(kommentar1);
						book.append(kommentar1, hochformat);
					}
			}
        }
	}


    if (raeumedrucken)
    {
         /* Formatierer fuer den Einzelplan */
		EinzelplanFormatierung einzelPlan;

        /* Eine Liste Aller Raeume wird erzeugt */
	   	Object[] raeume = LokationsVerwalter.getInstance().getRaeume();
        Raum tmpRaum;

        /*Alle Raeume in dieser Liste werden nacheinander:*/
        for (int i = 0; i < raeume.length; i++)
        {
            // Der aktuelle Raum wird aus dem Array geholt
            tmpRaum = (Raum) raeume[i];

            /*   Eine Tabelle aller fuer diesen Raum nötigen Term wird selektiert */
            LinkedList[][] belTabelle = TerminVerwalter.getInstance().getPlan(tmpRaum);

            //Dem Druckerbereich wird die Bezeichnung des Raumes uebergeben
            String kommentar = tmpRaum.getKommentar();

            // For rooms, the Bezeichnung serves as the heading.
            String bereich = tmpRaum.getBezeichnung();
            //Er erzeugt den Plan und haengt ihn an das Buch an
            einzelPlan = new EinzelplanFormatierung (belTabelle, bereich, kommentar);
            listen.add (einzelPlan);
            book.append(einzelPlan, format);

            if (einzelPlan.isUeberschussListeExistiert() == true)
            {
            	UeberschussListe ueberschussListe = einzelPlan.getUeberschussListe();
            	listen.add(ueberschussListe);
				book.append (ueberschussListe, hochformat);

				while (ueberschussListe.isWeitereSeite() == true)
				{
					ueberschussListe = new UeberschussListe(ueberschussListe.getWeitereListe(),
													ueberschussListe.getEintragsDauer(), ueberschussListe.getWeitereZeilenZahl(),
													bereich);
					listen.add(ueberschussListe);
					book.append (ueberschussListe, hochformat);
				}
			}

			if (einzelPlan.getRueckgabeKommentar() != null &&
			    !einzelPlan.getRueckgabeKommentar().equals("") &&
			    !einzelPlan.getRueckgabeKommentar().matches("[ ]*"))
			{
					KommentarFormatierung kommentar1 = einzelPlan.getKommentar();
					listen.add(kommentar1);
					book.append(kommentar1, hochformat);

					while (kommentar1.isWeitereKommentarSeite())
					{
						kommentar1 = new KommentarFormatierung(kommentar1.getWeitererKommentar(), bereich);
						listen.add(kommentar1);
						book.append(kommentar1, hochformat);
					}
			}
        }
	}



	if (verListedrucken)
	{
		VerListeFormatierung tmpListe = new VerListeFormatierung ();
		listen.add(tmpListe);
		book.append(tmpListe, hochformat);

		while (tmpListe.isWeitereVerListeSeite() == true)
		{

			// Each following list page takes over position, page number, entries and column widths
			// from the previous page, so the numbering continues.
			tmpListe = new VerListeFormatierung (tmpListe.getVerListePosition (),
			                                     tmpListe.getSeitennummer (),
			                                     tmpListe.getTerminListe(),
			                                     tmpListe.getEintragsLaengen());
			listen.add(tmpListe);
			book.append(tmpListe, hochformat);
		}
	}


      // Buch an den Druckauftrag uebergeben und Druck starten
      pj.setPageable(book);
      // Printing starts only after the book is complete.
      startPrint();
    }

     /**
         * Startet den eigentlichen Druckauftrag.
        */
    private void startPrint()
    {
      // If the dialog is cancelled, nothing is printed. Exceptions during printing are caught here
      // and shown to the user as an error message.
      try
      {
      	// Gebe dem Druckauftrag einenen Namen
         pj.setJobName("OBLETIA Stundenplan Seriendruck");
         // Zeige Druckerdialog an. wenn geklickt wird soll der Druckvorgang zuende gefuehrt werden
         if (pj.printDialog()){
         	// Druckt alles an
             pj.print();
         }
       }
         catch(Exception e)
       {
       	JOptionPane.showMessageDialog(null, "Der Druck ist fehlgeschlagen: " + e.getMessage(),
       	                              "Druckfehler", JOptionPane.ERROR_MESSAGE);
       }
    }

}
