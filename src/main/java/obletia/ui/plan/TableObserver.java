package obletia.ui.plan;

import java.util.Observable;

import obletia.data.Veranstaltung;

/**
 * Beobachter von geschehnissen in der GUI.
 * 
 * @see java.util.Observer
 * 
 */

public class TableObserver extends Observable {

	private static TableObserver obser = null;

	/**
	 * Liefert den einzigen TableObserver der Applikation und erzeugt ihn beim
	 * ersten Aufruf.
	 * 
	 * @return zugriff auf den einzigen Observer in der Applikation
	 */
	public static TableObserver getInstance() {
		// The instance is created on first use, and every caller shares this one object.
		if (obser == null) {
			obser = new TableObserver();
		}

		return obser;
	}

	/**
	 * Gibt ein boolean uebergebenes Array an alle Beobachter weiter.
	 * 
	 * @param data
	 *            Information, die an alle Beobachter uebertragen wird
	 */
	public void setData(boolean[] data) {
		// notifyObservers does nothing unless setChanged was called first, and it clears the flag
		// afterwards.
		setChanged();
		notifyObservers(data);
	}

	/**
	 * Gibt ein String uebergebenes weiter an alle Beobachter.
	 * 
	 * @param data
	 *            Information, die an alle Beobachter uebertragen wird
	 */
	public void setData(String data) {
		setChanged();
		notifyObservers(data);
	}

	/**
	 * Gibt zwei Objekte an alle Beobachter. Es wird alles in einem Object[]
	 * uebertragen.
	 * 
	 * @param data
	 *            Information, die an alle Beobachter uebertragen wird
	 */
	public void setData(Veranstaltung data, Veranstaltung neu) {
		setChanged();
		// Observers tell the three calls apart by payload type: boolean[], String, or this array
		// with data at index 0 and neu at index 1.
		Object[] xy = new Object[2];

		xy[0] = data;

		xy[1] = neu;

		notifyObservers(xy);
	}
}
