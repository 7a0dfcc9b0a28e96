/*
 * Renders one plan page into an 850 by 600 grayscale image and writes it with the Jimi library in
 * the requested format. EinzelplanFormatierung draws onto the image's graphics and reports the
 * comment text and the entries that did not fit; the getters hand these to the caller for extra
 * pages.
 */
package obletia.ui;

import com.sun.jimi.core.Jimi;
import com.sun.jimi.core.JimiException;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.LinkedList;

/*
 *   Uebernimmt den Dateinamen,
 *   initialisiert Grafik und Datentypen
 */

public class GrafikExport {

	private boolean ueberschussListeExistiert = false;
	/**
	 * Empty 6 by 13 array, returned while no overflow exists; it is replaced by the formatter's
	 * entries otherwise.
	 */
	private LinkedList[][] ueberschussListe = new LinkedList[6][13];
	private String rueckgabeKommentar;

	public GrafikExport(LinkedList[][] kopf, String format, String dateiname, String titel, String untertitel) throws IOException {

		/* Bild */
		BufferedImage biGrafik = new BufferedImage(850, 600,BufferedImage.TYPE_BYTE_GRAY);
		Graphics2D g_biGrafik = (Graphics2D)biGrafik.getGraphics();

		/* hintergrundfarbe */
		g_biGrafik.setColor(Color.white);
		// The white fill rectangle is larger than the 850 by 600 image, so it covers the whole
		// image; the clip is then narrowed to that rectangle before drawing.
		g_biGrafik.setClip(0, 0, (int)Math.ceil(1700),(int)Math.ceil(1150));
		Rectangle dimension = new Rectangle(900, 700);
		g_biGrafik.fill(dimension);

		g_biGrafik.setClip(dimension);

		EinzelplanFormatierung formatiererGrafik = new EinzelplanFormatierung(kopf, titel, untertitel);
		formatiererGrafik.getFormatierterExportPlan(g_biGrafik);

		rueckgabeKommentar = formatiererGrafik.getRueckgabeKommentar();

		if (formatiererGrafik.isUeberschussListeExistiert()) {
			ueberschussListeExistiert = true;
			ueberschussListe = formatiererGrafik.getUeberschussListeEintraege();
		}

		/* grafische Dateien schreiben */
		String verwendeterCodec = "image/" + format;
		// The codec name is "image/" plus the extension, for example "image/png". A JimiException
		// is passed on to the caller as an IOException.
		try {
			Jimi.putImage(verwendeterCodec, biGrafik, dateiname);
		} catch (JimiException jie) {
			throw new IOException("Grafik konnte nicht geschrieben werden: " + dateiname, jie);
		}
	}

    public boolean isUeberschussListeExistiert() {
		return ueberschussListeExistiert;
	}

	public LinkedList[][] getUeberschussListe() {
		return ueberschussListe;
	}

	public String getRueckgabeKommentar() {
		return rueckgabeKommentar;
	}

}
