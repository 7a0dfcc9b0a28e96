package obletia.ui.fenster;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JPanel;

import obletia.data.Zeitslot;

/**
 * Erzeugt ein Panel mit dem Wochenraster Montag bis Samstag, 08:00 bis 20:00 Uhr,
 * in dem die Sperrzeiten eines Dozenten oder Raumes per Mausklick gesetzt und
 * entfernt werden.
 *
 * @see DozentErstellen
 * @see RaumErstellen
 */
public class FensterSperrZeiten extends JPanel {

	/**
	 * Kurznamen der Tage in der Kopfzeile.
	 */
	private static final String[] TAGE = {"Mo", "Di", "Mi", "Do", "Fr", "Sa"};

	/**
	 * Gesperrte (bzw. gewählte) Stunden: Zeile 0 ist 08:00 Uhr, Spalte 0 ist Montag.
	 */
	protected boolean[][] gesperrt = new boolean[13][6];

	/**
	 * Schrift des Rasters.
	 */
	private Font schrift = new Font("Arial", 0, 9);

	/**
	 * Erzeugt ein Panel ohne gesperrte Stunden.
	 */
	public FensterSperrZeiten() {
		super();

		addMouseListener(new MouseAdapter() {
			public void mouseReleased(MouseEvent e) {
				formMouseReleased(e);
			}
		});
	}

	/**
	 * Setzt oder entfernt die Sperre der angeklickten Stunde.
	 */
	protected void formMouseReleased(MouseEvent e) {
		// One column for the hours and six days; one head row and 13 hours.
		int spalte = e.getX() / (getWidth() / 7) - 1;
		int zeile = e.getY() / (getHeight() / 14) - 1;

		if (spalte >= 0 && spalte < 6 && zeile >= 0 && zeile < 13) {
			gesperrt[zeile][spalte] = !gesperrt[zeile][spalte];
			repaint();
		}
	}

	/**
	 * Hintergrund einer Stunde; FensterTerminZeiten färbt hier die Vorschläge.
	 */
	protected Color getHintergrund(int zeile, int spalte) {
		return Color.WHITE;
	}

	/**
	 * Ob die Stunde einen grauen Rahmen als belegt bekommt.
	 */
	protected boolean isBelegt(int zeile, int spalte) {
		return false;
	}

	/**
	 * Zeichnet Kopfzeile, Stundenspalte und die Stunden mit Hintergrund,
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
					g.setColor(getHintergrund(zeile, spalte));
					g.fillRect(x, y, breite, hoehe);
					if (isBelegt(zeile, spalte)) {
						g.setColor(Color.DARK_GRAY);
						g.drawRect(x + 2, y + 2, breite - 4, hoehe - 4);
					}
					if (gesperrt[zeile][spalte]) {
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
	 * Liefert die gesperrten Stunden.
	 *
	 * @return Ein Zeitslot je gesperrter Stunde, nach Tag und Stunde geordnet.
	 */
	public Zeitslot[] getSperrZeiten() {
		Vector zeiten = new Vector();

		for (int spalte = 0; spalte < 6; spalte++)
			for (int zeile = 0; zeile < 13; zeile++)
				if (gesperrt[zeile][spalte])
					zeiten.add(new Zeitslot(spalte, zeile + 8));

		Zeitslot[] sperrZeiten = new Zeitslot[zeiten.size()];
		for (int i = 0; i < sperrZeiten.length; i++)
			sperrZeiten[i] = (Zeitslot) zeiten.get(i);
		return sperrZeiten;
	}

	/**
	 * Zeigt die übergebenen Sperrzeiten an; bisher gesetzte werden entfernt.
	 *
	 * @param zeiten Die gesperrten Stunden.
	 */
	public void setSperrZeiten(Zeitslot[] zeiten) {
		gesperrt = new boolean[13][6];

		for (int i = 0; i < zeiten.length; i++)
			gesperrt[zeiten[i].getStundeAsIndex()][zeiten[i].getWochentag()] = true;
		repaint();
	}

	/**
	 * Entfernt alle Sperrzeiten.
	 */
	public void clear() {
		gesperrt = new boolean[13][6];
		repaint();
	}
}
