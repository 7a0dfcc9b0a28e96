package obletia.ui.fenster;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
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
public class FensterTerminZeiten extends JPanel {

	/**
	 * Kurznamen der Tage in der Kopfzeile.
	 */
	private static final String[] TAGE = {"Mo", "Di", "Mi", "Do", "Fr", "Sa"};

	/**
	 * Farben der Vorschlagswerte 0 bis 6, wie im Plan.
	 */
	private static final Color[] FARBEN = {TableMyCellRenderer.MY_RED,
			TableMyCellRenderer.MY_YELLOW, TableMyCellRenderer.MY_GREEN,
			TableMyCellRenderer.MY_ROSA, TableMyCellRenderer.MY_ROTBLAU,
			TableMyCellRenderer.MY_BLAU, TableMyCellRenderer.MY_GELB_BRAUN};

	/**
	 * Gewählte Stunden: Zeile 0 ist 08:00 Uhr, Spalte 0 ist Montag.
	 */
	private boolean[][] gewaehlt = new boolean[13][6];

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
	 * Schrift des Rasters.
	 */
	private Font schrift = new Font("Arial", 0, 9);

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

		addMouseListener(new MouseAdapter() {
			public void mouseReleased(MouseEvent e) {
				formMouseReleased(e);
			}
		});
	}

	/**
	 * Setzt oder entfernt mit der linken Maustaste einen Termin, die rechte
	 * zeigt die Warnungen der Stunde an.
	 */
	private void formMouseReleased(MouseEvent e) {
		int spalte = e.getX() / (getWidth() / 7) - 1;
		int zeile = e.getY() / (getHeight() / 14) - 1;

		if (!isEnabled() || spalte < 0 || spalte >= 6 || zeile < 0 || zeile >= 13)
			return;

		if (SwingUtilities.isRightMouseButton(e)) {
			test.zeigeNachricht(new Zeitslot(spalte, zeile + 8), e.getX(), e.getY());
			return;
		}

		if (gewaehlt[zeile][spalte]) {
			gewaehlt[zeile][spalte] = false;
			nochZuVerteilen++;
			test.clearSelectedCell(zeile, spalte);
		}
		else {
			// Without hours left nothing can be ticked.
			if (nochZuVerteilen <= 0)
				return;
			gewaehlt[zeile][spalte] = true;
			nochZuVerteilen--;
			test.setSelectedCell(zeile, spalte);
		}
		test.setNochZuVerteilen(nochZuVerteilen);
		test.pieRepaint();
		repaint();
	}

	/**
	 * Zeichnet Kopfzeile, Stundenspalte und die Stunden mit Vorschlagsfarbe,
	 * Belegung (grauer Rahmen) und Haken.
	 */
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		int breite = getWidth() / 7;
		int hoehe = getHeight() / 14;
		g.setFont(schrift);
		FontMetrics fm = g.getFontMetrics();

		for (int zeile = -1; zeile < 13; zeile++) {
			for (int spalte = -1; spalte < 6; spalte++) {
				int x = (spalte + 1) * breite;
				int y = (zeile + 1) * hoehe;
				String text = null;
				if (zeile == -1)
					text = (spalte == -1) ? "Zeit" : TAGE[spalte];
				else if (spalte == -1)
					text = (zeile < 2 ? "0" : "") + (zeile + 8) + ":00";

				if (text != null) {
					g.setColor(Color.LIGHT_GRAY);
					g.fillRect(x, y, breite, hoehe);
					g.setColor(isEnabled() ? Color.BLACK : Color.GRAY);
					g.drawString(text, x + (breite - fm.stringWidth(text)) / 2,
							y + (hoehe + fm.getAscent()) / 2 - 1);
				}
				else {
					g.setColor(vorschlag == null ? Color.WHITE : FARBEN[vorschlag[zeile][spalte]]);
					g.fillRect(x, y, breite, hoehe);
					if (belegt[zeile][spalte]) {
						g.setColor(Color.DARK_GRAY);
						g.drawRect(x + 2, y + 2, breite - 4, hoehe - 4);
					}
					if (gewaehlt[zeile][spalte]) {
						// Haken aus zwei doppelten Linien.
						g.setColor(Color.BLACK);
						int mx = x + breite / 2;
						for (int d = 0; d < 2; d++) {
							g.drawLine(mx - 4 + d, y + hoehe / 2, mx - 1 + d, y + hoehe - 3);
							g.drawLine(mx - 1 + d, y + hoehe - 3, mx + 4 + d, y + 2);
						}
					}
				}
				g.setColor(Color.GRAY);
				g.drawRect(x, y, breite, hoehe);
			}
		}
	}

	/**
	 * Entfernt alle Haken, auch die im Plan.
	 */
	public void clear() {
		for (int zeile = 0; zeile < 13; zeile++)
			for (int spalte = 0; spalte < 6; spalte++)
				if (gewaehlt[zeile][spalte]) {
					gewaehlt[zeile][spalte] = false;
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
			gewaehlt[zeiten[i].getStundeAsIndex()][zeiten[i].getWochentag()] = true;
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
				inhalt[zeile][spalte] = gewaehlt[zeile][spalte];
		return inhalt;
	}
}
