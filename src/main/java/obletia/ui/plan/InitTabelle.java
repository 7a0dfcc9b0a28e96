package obletia.ui.plan;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;
import java.util.Observer;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.WindowConstants;

import obletia.data.Aenderung;
import obletia.data.DozentenVerwalter;
import obletia.data.LokationsVerwalter;
import obletia.data.Schaltstelle;
import obletia.data.StudentenGruppenVerwalter;
import obletia.data.Termin;
import obletia.data.Veranstaltung;
import obletia.ui.hauptfenster.OBLETIA_Hauptfenster;

/**
 * Fenster fuer einen Wochenplan: oben die Auswahl der Studentengruppe, des
 * Dozenten oder des Raums, darunter der Plan (ErstelleTabelle) dazu.
 * typ 0 ist ein Stundenplan, 1 ein Dozentenplan und 2 ein Raumplan.
 * Das Fenster meldet sich als Observer bei der Schaltstelle an und beim
 * Schliessen wieder ab. Es wird nur gepackt, angezeigt wird es vom Aufrufer.
 */
public class InitTabelle extends JFrame implements Observer {

	/**
	 * Die Planarten, nach typ geordnet.
	 */
	private static final String [] planArten = {"Stundenplan","Dozentenplan","Raumplan"};

	/**
	 * Die Wochentage in der Reihenfolge der Tabellenspalten.
	 */
	private static final String [] wochentage = {"Montag","Dienstag","Mittwoch","Donnerstag","Freitag","Samstag"};

	private int typ;

	private OBLETIA_Hauptfenster hauptfenster;

	private Object aktuellesObjekt;

	/**
	 * Der angezeigte Plan; null, solange der Plan leer ist.
	 */
	private ErstelleTabelle erstelleTabelle;

	private JLabel leererPlan = new JLabel("- leerer Plan -", JLabel.CENTER);

	private JComboBox auswahl;

	/**
	 * Oeffnet den Plan der ersten Studentengruppe, des ersten Dozenten oder
	 * des ersten Raums im aktuellen Semester.
	 * 
	 * @param typ 0 Stundenplan, 1 Dozentenplan, 2 Raumplan
	 * @param hauptfenster das Hauptfenster
	 */
	public InitTabelle(int typ, OBLETIA_Hauptfenster hauptfenster) {
		this(typ, hauptfenster, erstesObjekt(getObjekte(typ), null));
	}

	/**
	 * Oeffnet den Plan des uebergebenen Objekts.
	 * 
	 * @param typ 0 Stundenplan, 1 Dozentenplan, 2 Raumplan
	 * @param hauptfenster das Hauptfenster
	 * @param objekt die Studentengruppe, der Dozent oder der Raum; null ergibt einen leeren Plan
	 */
	public InitTabelle(int typ, OBLETIA_Hauptfenster hauptfenster, Object objekt) {
		this.typ = typ;
		this.hauptfenster = hauptfenster;

		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		getContentPane().setLayout(new BorderLayout());
		leererPlan.setPreferredSize(new Dimension(600,497));

		auswahl = new JComboBox(getObjekte(typ));
		auswahl.setSelectedItem(objekt);
		auswahl.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Object gewaehlt = auswahl.getSelectedItem();
				if (gewaehlt != null && !gewaehlt.equals(aktuellesObjekt)) {
					zeigeObjekt(gewaehlt);
					// Der neue Titel fuer das Fenstermenue, der neue Plan fuer die offenen Fenster.
					InitTabelle.this.hauptfenster.setOffenePlaene(Schaltstelle.getInstance().getObserverListe());
					Schaltstelle.getInstance().doNotifyObservers(true);
				}
			}
		});
		getContentPane().add("North",auswahl);

		zeigeObjekt(objekt);
		pack();

		addWindowListener(new WindowAdapter() {
			public void windowClosed(WindowEvent e) {
				Schaltstelle.getInstance().deleteObserver(InitTabelle.this);
			}
		});
		// Erst hier, denn das Hauptfenster liest den Titel und die Anmeldung ruft update auf.
		Schaltstelle.getInstance().addObserver(this);
	}

	/**
	 * Liefert die Studentengruppen, Dozenten oder Raeume des aktuellen Semesters.
	 */
	private static Object[] getObjekte(int typ) {
		if (typ==1) {
			return DozentenVerwalter.getInstance().getDozenten();
		} else if (typ==2) {
			return LokationsVerwalter.getInstance().getRaeume();
		}
		return StudentenGruppenVerwalter.getInstance().getStudentenGruppen();
	}

	/**
	 * Liefert das erste Objekt der Liste, das nicht ausser ist, oder null.
	 */
	private static Object erstesObjekt(Object[] objekte, Object ausser) {
		for (int i = 0; i < objekte.length; i++) {
			if (!objekte[i].equals(ausser)) {
				return objekte[i];
			}
		}
		return null;
	}

	/**
	 * Baut den Plan fuer das Objekt neu auf und setzt den Titel, der auch
	 * als Info der Tabelle dient (Drucken, Export, Terminfenster).
	 */
	private void zeigeObjekt(Object objekt) {
		aktuellesObjekt = objekt;
		if (erstelleTabelle != null) {
			getContentPane().remove(erstelleTabelle);
		}
		getContentPane().remove(leererPlan);

		if (objekt != null) {
			setTitle(planArten[typ] + " " + objekt);
			erstelleTabelle = new ErstelleTabelle(typ, objekt, hauptfenster);
			erstelleTabelle.getCreateTable().setInfo(getTitle());
			getContentPane().add("Center",erstelleTabelle);
		} else {
			setTitle(planArten[typ] + " - leerer Plan -");
			erstelleTabelle = null;
			getContentPane().add("Center",leererPlan);
		}
		validate();
		repaint();
	}

	/**
	 * Aktualisiert Auswahl und Plan bei jeder Nachricht der Schaltstelle.
	 * Wurde das angezeigte Objekt geloescht, wird ein anderes oder ein
	 * leerer Plan gezeigt. Es wird keine Nachricht weitergegeben.
	 */
	public void update(Observable o, Object arg) {
		if (arg instanceof Aenderung
				&& ((Aenderung) arg).getAenderungsArt() == Aenderung.A_GELOESCHT
				&& aktuellesObjekt != null
				&& aktuellesObjekt.equals(((Aenderung) arg).getDatenBankObjekt())) {
			zeigeObjekt(erstesObjekt(getObjekte(typ), aktuellesObjekt));
			hauptfenster.setOffenePlaene(Schaltstelle.getInstance().getObserverListe());
		}
		auswahl.setModel(new DefaultComboBoxModel(getObjekte(typ)));
		auswahl.setSelectedItem(aktuellesObjekt);
		planUpdate();
	}

	/**
	 * @return die Tabelle des Plans, oder null bei einem leeren Plan
	 */
	public CreateTable getTabelle() {
		if (erstelleTabelle == null) {
			return null;
		}
		return erstelleTabelle.getCreateTable();
	}

	/**
	 * @return die angezeigte Studentengruppe, der Dozent oder der Raum; null bei einem leeren Plan
	 */
	public Object getAktuellesObjekt() {
		return aktuellesObjekt;
	}

	public void planUpdate() {
		if (erstelleTabelle != null) {
			getTabelle().planUpdaten();
		}
	}

	public void planEinfaerben(Veranstaltung v) {
		if (erstelleTabelle != null) {
			getTabelle().planEinfaerben(v);
		}
	}

	public void planEinfaerben(Termin t) {
		if (erstelleTabelle != null) {
			getTabelle().planEinfaerben(t);
		}
	}

	public void planEntfaerben() {
		if (erstelleTabelle != null) {
			getTabelle().planEntfaerben();
		}
	}

	public void setKonfliktZellen(Veranstaltung v) {
		if (erstelleTabelle != null) {
			getTabelle().setKonfliktZellen(v);
		}
	}

	public void zeigeRaum() {
		if (erstelleTabelle != null) {
			getTabelle().zeigeRaum();
		}
	}

	public void zeigeDozenten() {
		if (erstelleTabelle != null) {
			getTabelle().zeigeDozenten();
		}
	}

	public void zeigeGruppen() {
		if (erstelleTabelle != null) {
			getTabelle().zeigeGruppen();
		}
	}

	public void findeBloecke() {
		if (erstelleTabelle != null) {
			getTabelle().findeBloecke();
		}
	}

	public void setDragVonHauptFenster(boolean b) {
		if (erstelleTabelle != null) {
			getTabelle().setDragVonHauptFenster(b);
		}
	}

	public void setDragVonHier(boolean b) {
		if (erstelleTabelle != null) {
			getTabelle().setDragVonHier(b);
		}
	}

	public void setDropVonHier(boolean b) {
		if (erstelleTabelle != null) {
			getTabelle().setDropVonHier(b);
		}
	}

	/**
	 * @param spalte Spalte der Tabelle, 0 ist Montag
	 * @return der Wochentag der Spalte, wie in der Tabellenueberschrift
	 */
	public static String columnToWochentag(int spalte) {
		return wochentage[spalte];
	}

	/**
	 * @param zeile Zeile der Tabelle; Zeile 0 ist 8 Uhr
	 * @return die Uhrzeit der Zeile, etwa "08:00 Uhr"
	 */
	public static String rowToZeitPunktString(int zeile) {
		int stunde = zeile + 8;
		return (stunde < 10 ? "0" : "") + stunde + ":00 Uhr";
	}

	/**
	 * Gibt eine Aenderung an die Schaltstelle; die offenen Plaene werden
	 * dadurch aktualisiert und die Aenderung kann rueckgaengig gemacht werden.
	 */
	public static void sendAenderung(Aenderung aenderung) {
		Schaltstelle.getInstance().addAenderung(aenderung);
	}
}
