package obletia.ui.fenster;

import java.awt.Color;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import obletia.data.Zeitslot;
import obletia.ui.plan.TableMyCellRenderer;

/**
 * Erzeugt ein Panel mit dem Wochenraster Montag bis Samstag, 08:00 bis 20:00 Uhr,
 * in dem die Stunden der Termine gewählt werden. Die linke Maustaste setzt bzw.
 * entfernt einen Termin, die rechte zeigt die Warnungen der Stunde an.
 *
 * @see FensterTermin
 */
public class FensterTerminZeiten extends FensterSperrZeiten {

	/**
	 * Farben der Vorschlagswerte 0 bis 6, wie im Plan.
	 */
	private static final Color[] FARBEN = {TableMyCellRenderer.MY_RED,
			TableMyCellRenderer.MY_YELLOW, TableMyCellRenderer.MY_GREEN,
			TableMyCellRenderer.MY_ROSA, TableMyCellRenderer.MY_ROTBLAU,
			TableMyCellRenderer.MY_BLAU, TableMyCellRenderer.MY_GELB_BRAUN};

	/**
	 * Stunden, in denen der Besitzer des Plans schon einen Termin hat.
	 */
	private boolean[][] belegt = new boolean[13][6];

	/**
	 * Vorschlagswerte je Stunde, null ohne Vorschlag.
	 */
	private int[][] vorschlag = null;

	/**
	 * Anzahl der Stunden, die noch verteilt werden können.
	 */
	private int nochZuVerteilen;

	/**
	 * Der Bearbeiter, der über Änderungen informiert wird.
	 */
	private FensterTermin test;

	/**
	 * Erzeugt ein Panel ohne gewählte Stunden.
	 *
	 * @param test Der Bearbeiter muss dem Panel bekannt sein.
	 * @param noch Anzahl der noch zu verteilenden Stunden.
	 * @param dauer Dauer der Veranstaltung (wird nicht gebraucht).
	 */
	public FensterTerminZeiten(FensterTermin test, int noch, int dauer) {
		// Runs inside FensterTermin.initComponents, so nothing is called back here.
		super();
		this.test = test;
		nochZuVerteilen = noch;
	}

	/**
	 * Setzt oder entfernt mit der linken Maustaste einen Termin, die rechte
	 * zeigt die Warnungen der Stunde an.
	 */
	protected void formMouseReleased(MouseEvent e) {
		int spalte = e.getX() / (getWidth() / 7) - 1;
		int zeile = e.getY() / (getHeight() / 14) - 1;

		if (!isEnabled() || spalte < 0 || spalte >= 6 || zeile < 0 || zeile >= 13)
			return;

		if (SwingUtilities.isRightMouseButton(e)) {
			test.zeigeNachricht(new Zeitslot(spalte, zeile + 8), e.getX(), e.getY());
			return;
		}

		if (gesperrt[zeile][spalte]) {
			gesperrt[zeile][spalte] = false;
			nochZuVerteilen++;
			test.clearSelectedCell(zeile, spalte);
		}
		else {
			// Without hours left nothing can be ticked.
			if (nochZuVerteilen <= 0)
				return;
			gesperrt[zeile][spalte] = true;
			nochZuVerteilen--;
			test.setSelectedCell(zeile, spalte);
		}
		test.setNochZuVerteilen(nochZuVerteilen);
		test.pieRepaint();
		repaint();
	}

	protected Color getHintergrund(int zeile, int spalte) {
		return vorschlag == null ? Color.WHITE : FARBEN[vorschlag[zeile][spalte]];
	}

	protected boolean isBelegt(int zeile, int spalte) {
		return belegt[zeile][spalte];
	}

	/**
	 * Entfernt alle Haken, auch die im Plan.
	 */
	public void clear() {
		for (int zeile = 0; zeile < 13; zeile++)
			for (int spalte = 0; spalte < 6; spalte++)
				if (gesperrt[zeile][spalte]) {
					gesperrt[zeile][spalte] = false;
					test.clearSelectedCell(zeile, spalte);
				}
		repaint();
	}

	/**
	 * Setzt die Stunden, in denen der Besitzer des Plans schon einen Termin hat.
	 *
	 * @param tafel [13][6], true für belegte Stunden.
	 */
	public void setBelegt(boolean[][] tafel) {
		belegt = tafel;
		repaint();
	}

	/**
	 * Zeigt die Stunden der vorhandenen passenden Termine als gewählt an;
	 * bisher gewählte Stunden werden entfernt.
	 *
	 * @param zeiten Die Anfangszeiten der Termine.
	 */
	public void setSperrZeiten(Zeitslot[] zeiten) {
		clear();
		for (int i = 0; i < zeiten.length; i++)
			gesperrt[zeiten[i].getStundeAsIndex()][zeiten[i].getWochentag()] = true;
	}

	/**
	 * Färbt die Stunden nach den Vorschlagswerten (0 bis 6).
	 *
	 * @param vorschlag [13][6] Vorschlagswerte.
	 */
	public void setVorschlag(int[][] vorschlag) {
		this.vorschlag = vorschlag;
		repaint();
	}

	/**
	 * Entfernt die Vorschlagsfarben.
	 */
	public void clearVorschlag() {
		vorschlag = null;
		repaint();
	}

	/**
	 * Schaltet das Panel für Mausklicks ein oder aus.
	 */
	public void setAktiv(boolean b) {
		setEnabled(b);
	}

	/**
	 * Setzt die Anzahl der noch zu verteilenden Stunden.
	 *
	 * @param noch Anzahl der noch zu verteilenden Stunden.
	 * @param dauer Dauer der Veranstaltung (wird nicht gebraucht).
	 */
	public void setNochZuVerteilen(int noch, int dauer) {
		nochZuVerteilen = noch;
	}

	/**
	 * Liefert die gewählten Stunden.
	 *
	 * @return [13][6], true für gewählte Stunden.
	 */
	public boolean[][] getInhalt() {
		boolean[][] inhalt = new boolean[13][6];
		for (int zeile = 0; zeile < 13; zeile++)
			for (int spalte = 0; spalte < 6; spalte++)
				inhalt[zeile][spalte] = gesperrt[zeile][spalte];
		return inhalt;
	}
}
