/*
 * Asks the user for a target file and format in a save dialog and writes the plan in that format.
 * The constructor calls createDatei, which builds the chooser with one DateiFilter per extension,
 * shows it, asks before overwriting, and calls getEndung to turn the selected filter into dateityp
 * and force its extension onto selectedFile. The switch then either hands the plan to a text
 * exporter through a shared PrintWriter, or for image formats to GrafikExport followed by paged
 * overflow-list and comment images. The fields chooser, selectedFile and dateityp are shared
 * state, so getEndung can only run after the chooser has been shown.
 */
package obletia.ui;

import java.awt.Toolkit;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.LinkedList;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import obletia.Start;
import obletia.data.SystemKern;

/**
 * Oeffnet das Dialogfenster, liest aus welche Dateierweiterung eingestellt
 * ist und speichert den Plan in diesem Format ab
 */
public class ExportPlan {

	/**
	 * Format code set by getEndung: 1 html, 2 htm, 3 txt, 4 csv, 5 rtf, 6 to 12 the image formats
	 * bmp, jpg, png, tga, pcx, psd, xbm; 0 means no filter matched, and the switch then writes
	 * nothing.
	 */
	private int dateityp = 0; /* Exportformat */
	/**
	 * Replaced by getEndung with a file carrying the chosen extension, so its value changes after
	 * every call to getEndung.
	 */
	private File selectedFile; /* Dateiobjekt des angegebenen Pfades inkl.
								  Dateiname */
	private DateiFilter selectedFilter;
	/**
	 * Kept as a field because getEndung reads the current filter from it, also after the chooser
	 * has been shown a second time.
	 */
	private JFileChooser chooser;

	/**
	 * Loaded on first use in createDatei to find the dialog icon as a classpath resource, then
	 * reused by all instances.
	 */
	static Class exportPlanClass;

	/**
	 * @param kopf			Enthaelt alle 2D-Liste, links der Plankopf (Name)
	 * @param titel			Ankuendigung (oberhalb der Planskala)
	 * @param untertitel	Indikator, fuer welches FBS der Plan gilt
	 */
	public ExportPlan(LinkedList[][] kopf, String titel, String untertitel) {
		// An IOException from opening or closing the output file is reported to the user in a
		// message dialog.
		try {
			createDatei(kopf, untertitel, titel);
		}
		catch (IOException io) {
			// The dialog shows only the exception message, has no parent and an empty title.
			JOptionPane.showMessageDialog(null, "Export fehlgeschlagen: " + io.getMessage(), "", JOptionPane.ERROR_MESSAGE);
		}
	}


	/**
	 * Runs the whole export: dialog, overwrite check, format detection and writing. It returns
	 * without writing when the dialog is cancelled or nothing is selected, and an IOException from
	 * opening or closing the streams goes to the constructor.
	 */
	private void createDatei(LinkedList[][] kopf, String untertitel, String titel) throws IOException {
		chooser = new JFileChooser();
		// Without the accept-all filter every filter the chooser can return is a DateiFilter,
		// which the cast in getEndung relies on.
		chooser.setAcceptAllFileFilterUsed(false);
		chooser.setCurrentDirectory(new File(
			SystemKern.getInstance().getStandardExportPfad()));
		chooser.setDialogTitle("Speichern unter");

		// Filters appear in the dialog in the order they are added; each extension here needs a
		// matching branch in getEndung and a case in the switch.
		DateiFilter html, htm, txt, csv, rtf, bmp, jpg, png, tga, pcx, psd, xbm;
		html = new DateiFilter("html");
		chooser.addChoosableFileFilter(html);
		htm = new DateiFilter("htm");
		chooser.addChoosableFileFilter(htm);
		txt = new DateiFilter("txt");
		chooser.addChoosableFileFilter(txt);
		csv = new DateiFilter("csv");
		chooser.addChoosableFileFilter(csv);
		rtf = new DateiFilter("rtf");
		chooser.addChoosableFileFilter(rtf);
		bmp = new DateiFilter("bmp");
		chooser.addChoosableFileFilter(bmp);
		jpg = new DateiFilter("jpg");
		chooser.addChoosableFileFilter(jpg);
		png = new DateiFilter("png");
		chooser.addChoosableFileFilter(png);
		tga = new DateiFilter("tga");
		chooser.addChoosableFileFilter(tga);
		pcx = new DateiFilter("pcx");
		chooser.addChoosableFileFilter(pcx);
		psd = new DateiFilter("psd");
		chooser.addChoosableFileFilter(psd);
		xbm = new DateiFilter("xbm");
		chooser.addChoosableFileFilter(xbm);

		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		// html is preselected, so an export without a filter change ends with dateityp 1.
		chooser.setFileFilter(html);

		// An invisible frame only parents the dialog and carries the icon; it is disposed right
		// after the dialog closes.
		JFrame f = new JFrame();
		// With the Aqua appearance no icon is set; otherwise the class is loaded once through
		// loadClass and the icon is read from the classpath.
		if (!Start.ERSCHEINUNGS_BILD_AQUA)
			f.setIconImage(Toolkit.getDefaultToolkit().createImage(
				(exportPlanClass == null ? (exportPlanClass =
				loadClass("obletia.ui.ExportPlan")) : exportPlanClass).
				getResource("/obletia/ui/plan/Icons/vcalendar.png")));

		// showSaveDialog returns APPROVE_OPTION, CANCEL_OPTION or ERROR_OPTION; only the cancel
		// result is tested below.
		int rueckgabeWert = chooser.showSaveDialog(f);
		f.dispose();

		// Checked before the cancel result, so a missing selection also ends the export without
		// touching any file.
		if (chooser.getSelectedFile() == null)
			return;
		if (rueckgabeWert == JFileChooser.CANCEL_OPTION)
			return;

		selectedFile = chooser.getSelectedFile();
		// The extension is applied before the existence check, so the check sees the name that
		// will be written, e.g. "plan" with the png filter is checked as "plan.png".
		getEndung();

		// Carriage return and line feed, the line break inside the dialog text.
		String nz = new String(new byte[]{13, 10});
		// Custom button labels: index 0 counts as YES_OPTION and index 1 as NO_OPTION, which the
		// loop below tests together with closing the dialog.
		Object[] o = {"Überschreiben", "Abbrechen"};
		if (selectedFile.exists()) {
			int gueltig = JOptionPane.showOptionDialog(null, selectedFile.
				toString() + " existiert bereits." + nz + "Überschreiben?", "",
				JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null,
				o, o[0]);

			/* Bei "Abbrechen" erneut nach einem Dateinamen fragen */
			while (gueltig == JOptionPane.NO_OPTION || gueltig == JOptionPane.CLOSED_OPTION) {
				if (rueckgabeWert == JFileChooser.CANCEL_OPTION)
					break;

				// Declining or closing the overwrite question reopens the chooser, now without a
				// parent frame; the loop ends when the user confirms overwriting, chooses a file
				// that does not exist yet, or cancels the chooser.
				rueckgabeWert = chooser.showSaveDialog(null);
				selectedFile = chooser.getSelectedFile();
				getEndung();
				// A new name that does not exist yet counts as confirmed, which ends the loop.
				if (selectedFile.exists()) {
					gueltig = JOptionPane.showOptionDialog(null, selectedFile.
						toString() + " existiert bereits." + nz
						+ "Überschreiben?", "", JOptionPane.YES_NO_OPTION,
						JOptionPane.QUESTION_MESSAGE, null, o, o[0]);
				} else
					gueltig = JOptionPane.YES_OPTION;
				if (rueckgabeWert == JFileChooser.CANCEL_OPTION)
					return;
			}
		}
		// Calling it again leaves a name that already has the extension unchanged, because
		// setExtension then returns the same file.
		getEndung();
		String name = selectedFile.getAbsolutePath();
		// The output file is opened for every format, which creates or truncates it; the text
		// exporters write through pw, while the image cases receive only the path name.
		FileOutputStream fos = new FileOutputStream(name);
		DataOutputStream dos = new DataOutputStream(fos);
		// Autoflush is on, so each println call from an exporter is flushed at once.
		PrintWriter pw = new PrintWriter(dos, true);

		try {
		// Each exporter does all its writing in its constructor; the created objects are not used
		// afterwards.
		switch (dateityp) {
			case 0:
				break;
			case 1:
				// html and htm use the same exporter and differ only in the file extension.
				HTMLExport html1 = new HTMLExport(kopf, pw, titel, untertitel);
				break;
			case 2:
				HTMLExport html2 = new HTMLExport(kopf, pw, titel, untertitel);
				break;
			case 3:
				TXTExport txt1 = new TXTExport(kopf, pw, titel, untertitel);
				break;
			case 4:
				CSVExport csv1 = new CSVExport(kopf, pw, titel, untertitel);
				break;
			case 5: /* RTF */
				RTFExport rtf1 = new RTFExport(kopf, pw, titel, untertitel);
				break;
			// Cases 6 to 12 differ only in the format string: GrafikExport writes the main image
			// under name, then overflow entries and the comment go into extra images next to it.
			case 6: {
				GrafikExport grafikExport = null;

				grafikExport = new GrafikExport(kopf, "bmp", name, titel,
                    untertitel);

                if (grafikExport.isUeberschussListeExistiert()) {
                    // Cuts off the extension that getEndung put on the name, e.g. "/tmp/plan.bmp"
                    // gives "/tmp/plan", so the first overflow page is "/tmp/planl.bmp".
                    String s = name.substring(0, name.lastIndexOf("."));
					String nameNeu = s + "l" + "." + "bmp";

                    UeberschussListe ueberschussListe = new UeberschussListe(nameNeu, "bmp", grafikExport.getUeberschussListe(), titel);

					int i = 1;
					// Each page reports whether entries are left over; the next page receives the
					// remainder, entry length and line count from the previous page and a numbered
					// name, planl1.bmp, planl2.bmp and so on.
					while (ueberschussListe.isWeitereSeite()) {
                        String sn = name.substring(0, name.lastIndexOf("."));
						String weitereNameNeu = sn + "l" + i + "." + "bmp";

						ueberschussListe = new UeberschussListe(weitereNameNeu, "bmp", ueberschussListe.getWeitereListe(), ueberschussListe.getEintragsDauer(),
								ueberschussListe.getWeitereZeilenZahl(), titel);
						i++;
					}
                }

                String s = name.substring(0, name.lastIndexOf("."));
				// Comment pages use the suffix k: plank.bmp first, then plank1.bmp, plank2.bmp for
				// as long as isWeitereKommentarSeite reports more text.
				String nameNeu2 = s + "k" + "." + "bmp";

                // A null comment, or one that is empty or consists only of spaces, produces no
                // comment pages.
                if (grafikExport.getRueckgabeKommentar() != null && !grafikExport.getRueckgabeKommentar().equals("") && !grafikExport.getRueckgabeKommentar().matches("[ ]*")) {
                KommentarFormatierung kommentarFormatierung = new KommentarFormatierung(nameNeu2, "bmp", grafikExport.getRueckgabeKommentar(), titel);

                int i = 1;
                while (kommentarFormatierung.isWeitereKommentarSeite()) {
					String sn2 = name.substring(0, name.lastIndexOf("."));
                    String weitereNameNeu2 = sn2 + "k" + i + "." + "bmp";

                    kommentarFormatierung = new KommentarFormatierung(weitereNameNeu2, "bmp", kommentarFormatierung.getWeitererKommentar(), titel);
                    i++;
                	}
                }
				break;
			}
			// Same steps as the bmp case, with jpg as codec and extension of every written page.
			case 7: {
				GrafikExport grafikExport2 = null;

				grafikExport2 = new GrafikExport(kopf, "jpg", name, titel,
                    untertitel);

                if (grafikExport2.isUeberschussListeExistiert()) {
                    String s = name.substring(0, name.lastIndexOf("."));
					String nameNeu = s + "l" + "." + "jpg";

                    UeberschussListe ueberschussListe = new UeberschussListe(nameNeu, "jpg", grafikExport2.getUeberschussListe(), titel);

					int i = 1;
					while (ueberschussListe.isWeitereSeite()) {
                        String sn = name.substring(0, name.lastIndexOf("."));
						String weitereNameNeu = sn + "l" + i + "." + "jpg";

						ueberschussListe = new UeberschussListe(weitereNameNeu, "jpg", ueberschussListe.getWeitereListe(), ueberschussListe.getEintragsDauer(),
								ueberschussListe.getWeitereZeilenZahl(), titel);
						i++;
					}
                }

                String s2 = name.substring(0, name.lastIndexOf("."));
				String nameNeu2 = s2 + "k" + "." + "jpg";

                if (grafikExport2.getRueckgabeKommentar() != null && !grafikExport2.getRueckgabeKommentar().equals("") && !grafikExport2.getRueckgabeKommentar().matches("[ ]*")) {
                KommentarFormatierung kommentarFormatierung = new KommentarFormatierung(nameNeu2, "jpg", grafikExport2.getRueckgabeKommentar(), titel);

                int i = 1;
                while (kommentarFormatierung.isWeitereKommentarSeite()) {
					String sn2 = name.substring(0, name.lastIndexOf("."));
                    String weitereNameNeu2 = sn2 + "k" + i + "." + "jpg";

                    kommentarFormatierung = new KommentarFormatierung(weitereNameNeu2, "jpg", kommentarFormatierung.getWeitererKommentar(), titel);
                    i++;
                }
				}
				break;
			}
			case 8: {
				GrafikExport grafik_export = null;

				grafik_export = new GrafikExport(kopf, "png", name, titel,
                    untertitel);

                if (grafik_export.isUeberschussListeExistiert()) {
                    String s = name.substring(0, name.lastIndexOf("."));
					String nameNeu = s + "l" + "." + "png";

                    UeberschussListe ueberschussListe = new UeberschussListe(nameNeu, "png", grafik_export.getUeberschussListe(), titel);

					int i = 1;
					while (ueberschussListe.isWeitereSeite()) {
                        String sn = name.substring(0, name.lastIndexOf("."));
						String weitereNameNeu = sn + "l" + i + "." + "png";

						ueberschussListe = new UeberschussListe(weitereNameNeu, "png", ueberschussListe.getWeitereListe(), ueberschussListe.getEintragsDauer(),
								ueberschussListe.getWeitereZeilenZahl(), titel);
						i++;
					}
                }

                String s2 = name.substring(0, name.lastIndexOf("."));
				String nameNeu2 = s2 + "k" + "." + "png";

                if (grafik_export.getRueckgabeKommentar() != null && !grafik_export.getRueckgabeKommentar().equals("") && !grafik_export.getRueckgabeKommentar().matches("[ ]*")) {
                KommentarFormatierung kommentarFormatierung = new KommentarFormatierung(nameNeu2, "png", grafik_export.getRueckgabeKommentar(), titel);

                int i = 1;
                while (kommentarFormatierung.isWeitereKommentarSeite()) {
					String sn2 = name.substring(0, name.lastIndexOf("."));
                    String weitereNameNeu2 = sn2 + "k" + i + "." + "png";

                    kommentarFormatierung = new KommentarFormatierung(weitereNameNeu2, "png", kommentarFormatierung.getWeitererKommentar(), titel);
                    i++;
                }
				}
				break;
			}
			case 9: {
				GrafikExport grafikExport3 = null;

				grafikExport3 = new GrafikExport(kopf, "tga", name, titel,
                    untertitel);

                if (grafikExport3.isUeberschussListeExistiert()) {
                    String s = name.substring(0, name.lastIndexOf("."));
					String nameNeu = s + "l" + "." + "tga";

                    UeberschussListe ueberschussListe = new UeberschussListe(nameNeu, "tga", grafikExport3.getUeberschussListe(), titel);

					int i = 1;
					while (ueberschussListe.isWeitereSeite()) {
                        String sn = name.substring(0, name.lastIndexOf("."));
						String weitereNameNeu = sn + "l" + i + "." + "tga";

						ueberschussListe = new UeberschussListe(weitereNameNeu, "tga", ueberschussListe.getWeitereListe(), ueberschussListe.getEintragsDauer(),
								ueberschussListe.getWeitereZeilenZahl(), titel);
						i++;
					}
                }

                String s2 = name.substring(0, name.lastIndexOf("."));
				String nameNeu2 = s2 + "k" + "." + "tga";

                if (grafikExport3.getRueckgabeKommentar() != null && !grafikExport3.getRueckgabeKommentar().equals("") && !grafikExport3.getRueckgabeKommentar().matches("[ ]*")) {
                KommentarFormatierung kommentarFormatierung = new KommentarFormatierung(nameNeu2, "tga", grafikExport3.getRueckgabeKommentar(), titel);

                int i = 1;
                while (kommentarFormatierung.isWeitereKommentarSeite()) {
					String sn2 = name.substring(0, name.lastIndexOf("."));
                    String weitereNameNeu2 = sn2 + "k" + i + "." + "tga";

                    kommentarFormatierung = new KommentarFormatierung(weitereNameNeu2, "tga", kommentarFormatierung.getWeitererKommentar(), titel);
                    i++;
                }
				}
				break;
			}
			case 10: {
				GrafikExport grafikExport4 = null;

				grafikExport4 = new GrafikExport(kopf, "pcx", name, titel,
                    untertitel);

                if (grafikExport4.isUeberschussListeExistiert()) {
                    String s = name.substring(0, name.lastIndexOf("."));
					String nameNeu = s + "l" + "." + "pcx";

                    UeberschussListe ueberschussListe = new UeberschussListe(nameNeu, "pcx", grafikExport4.getUeberschussListe(), titel);

					int i = 1;
					while (ueberschussListe.isWeitereSeite()) {
                        String sn = name.substring(0, name.lastIndexOf("."));
						String weitereNameNeu = sn + "l" + i + "." + "pcx";

						ueberschussListe = new UeberschussListe(weitereNameNeu, "pcx", ueberschussListe.getWeitereListe(), ueberschussListe.getEintragsDauer(),
								ueberschussListe.getWeitereZeilenZahl(), titel);
						i++;
					}
                }

                String s2 = name.substring(0, name.lastIndexOf("."));
				String nameNeu2 = s2 + "k" + "." + "pcx";

                if (grafikExport4.getRueckgabeKommentar() != null && !grafikExport4.getRueckgabeKommentar().equals("") && !grafikExport4.getRueckgabeKommentar().matches("[ ]*")) {
                KommentarFormatierung kommentarFormatierung = new KommentarFormatierung(nameNeu2, "pcx", grafikExport4.getRueckgabeKommentar(), titel);

                int i = 1;
                while (kommentarFormatierung.isWeitereKommentarSeite()) {
					String sn2 = name.substring(0, name.lastIndexOf("."));
                    String weitereNameNeu2 = sn2 + "k" + i + "." + "pcx";

                    kommentarFormatierung = new KommentarFormatierung(weitereNameNeu2, "pcx", kommentarFormatierung.getWeitererKommentar(), titel);
                    i++;
                }
				}
				break;
			}
			case 11: {
				GrafikExport grafikExport5 = null;

				grafikExport5 = new GrafikExport(kopf, "psd", name, titel,
                    untertitel);

                if (grafikExport5.isUeberschussListeExistiert()) {
                    String s = name.substring(0, name.lastIndexOf("."));
					String nameNeu = s + "l" + "." + "psd";

                    UeberschussListe ueberschussListe = new UeberschussListe(nameNeu, "psd", grafikExport5.getUeberschussListe(), titel);

					int i = 1;
					while (ueberschussListe.isWeitereSeite()) {
                        String sn = name.substring(0, name.lastIndexOf("."));
						String weitereNameNeu = sn + "l" + i + "." + "psd";

						ueberschussListe = new UeberschussListe(weitereNameNeu, "psd", ueberschussListe.getWeitereListe(), ueberschussListe.getEintragsDauer(),
								ueberschussListe.getWeitereZeilenZahl(), titel);
						i++;
					}
                }

                String s2 = name.substring(0, name.lastIndexOf("."));
				String nameNeu2 = s2 + "k" + "." + "psd";

                if (grafikExport5.getRueckgabeKommentar() != null && !grafikExport5.getRueckgabeKommentar().equals("") && !grafikExport5.getRueckgabeKommentar().matches("[ ]*")) {
                KommentarFormatierung kommentarFormatierung = new KommentarFormatierung(nameNeu2, "psd", grafikExport5.getRueckgabeKommentar(), titel);

                int i = 1;
                while (kommentarFormatierung.isWeitereKommentarSeite()) {
					String sn2 = name.substring(0, name.lastIndexOf("."));
                    String weitereNameNeu2 = sn2 + "k" + i + "." + "psd";

                    kommentarFormatierung = new KommentarFormatierung(weitereNameNeu2, "psd", kommentarFormatierung.getWeitererKommentar(), titel);
                    i++;
                }
				}
				break;
			}
			case 12: {
				GrafikExport grafikExport6 = null;

				grafikExport6 = new GrafikExport(kopf, "xbm", name, titel,
                    untertitel);

                if (grafikExport6.isUeberschussListeExistiert()) {
                    String s = name.substring(0, name.lastIndexOf("."));
					String nameNeu = s + "l" + "." + "xbm";

                    UeberschussListe ueberschussListe = new UeberschussListe(nameNeu, "xbm", grafikExport6.getUeberschussListe(), titel);

					int i = 1;
					while (ueberschussListe.isWeitereSeite()) {
                        String sn = name.substring(0, name.lastIndexOf("."));
						String weitereNameNeu = sn + "l" + i + "." + "xbm";

						ueberschussListe = new UeberschussListe(weitereNameNeu, "xbm", ueberschussListe.getWeitereListe(), ueberschussListe.getEintragsDauer(),
								ueberschussListe.getWeitereZeilenZahl(), titel);
						i++;
					}
                }

                String s2 = name.substring(0, name.lastIndexOf("."));
				String nameNeu2 = s2 + "k" + "." + "xbm";

                if (grafikExport6.getRueckgabeKommentar() != null && !grafikExport6.getRueckgabeKommentar().equals("") && !grafikExport6.getRueckgabeKommentar().matches("[ ]*")) {
                KommentarFormatierung kommentarFormatierung = new KommentarFormatierung(nameNeu2, "xbm", grafikExport6.getRueckgabeKommentar(), titel);

                int i = 1;
                while (kommentarFormatierung.isWeitereKommentarSeite()) {
					String sn2 = name.substring(0, name.lastIndexOf("."));
                    String weitereNameNeu2 = sn2 + "k" + i + "." + "xbm";

                    kommentarFormatierung = new KommentarFormatierung(weitereNameNeu2, "xbm", kommentarFormatierung.getWeitererKommentar(), titel);
                    i++;
                }
				}
				break;
			}
		}
		} finally {
		// Closes in the reverse order of construction; this also runs when an exporter throws, and
		// an exception from closing passes to the caller.
		pw.close();
		dos.close();
		fos.close();
		}

	}

	/**
	 * Returns the file unchanged if it already ends in the extension, otherwise appends it, even
	 * after a different extension: "plan" becomes "plan.png", "plan.png" stays, "plan.txt" becomes
	 * "plan.txt.png".
	 */
	private static File setExtension(File file, String extension) {
		String dateiname = file.getAbsolutePath();
		// p is the last dot anywhere in the absolute path, so for "/a.b/plan" the text "b/plan" is
		// compared with the extension and ".png" is appended, giving "/a.b/plan.png".
		int p = dateiname.lastIndexOf('.');
		if (p == -1)
			return new File(dateiname + "." + extension);
		if (dateiname.substring(p + 1).equals(extension))
			return file;
		return new File(dateiname + "." + extension);
	}


	/**
	 * Reads the chooser's current filter and sets selectedFile and dateityp to match; each filter
	 * carries one extension, so at most one branch applies, and if none does both fields keep
	 * their earlier values.
	 */
	private void getEndung() {
		selectedFilter = (DateiFilter) chooser.getFileFilter();

		if (selectedFilter.getDateiendung() == "html") {
			selectedFile = setExtension(selectedFile, "html");
			dateityp = 1;
		}
		if (selectedFilter.getDateiendung() == "htm") {
			selectedFile = setExtension(selectedFile, "htm");
			dateityp = 2;
		}
		if (selectedFilter.getDateiendung() == "txt") {
			selectedFile = setExtension(selectedFile, "txt");
			dateityp = 3;
		}
		if (selectedFilter.getDateiendung() == "csv") {
			selectedFile = setExtension(selectedFile, "csv");
			dateityp = 4;
		}
		if (selectedFilter.getDateiendung() == "rtf") {
			selectedFile = setExtension(selectedFile, "rtf");
			dateityp = 5;
		}
		if (selectedFilter.getDateiendung() == "bmp") {
			selectedFile = setExtension(selectedFile, "bmp");
			dateityp = 6;
		}
		if (selectedFilter.getDateiendung() == "jpg") {
			selectedFile = setExtension(selectedFile, "jpg");
			dateityp = 7;
		}
		if (selectedFilter.getDateiendung() == "png") {
			selectedFile = setExtension(selectedFile, "png");
			dateityp = 8;
		}
		if (selectedFilter.getDateiendung() == "tga") {
			selectedFile = setExtension(selectedFile, "tga");
			dateityp = 9;
		}
		if (selectedFilter.getDateiendung() == "pcx") {
			selectedFile = setExtension(selectedFile, "pcx");
			dateityp = 10;
		}
		if (selectedFilter.getDateiendung() == "psd") {
			selectedFile = setExtension(selectedFile, "psd");
			dateityp = 11;
		}
		if (selectedFilter.getDateiendung() == "xbm") {
			selectedFile = setExtension(selectedFile, "xbm");
			dateityp = 12;
		}
	}


	/**
	 * Loads a class by name for the icon lookup; a missing class is rethrown as
	 * NoClassDefFoundError, an Error that the constructor's IOException handler does not catch.
	 */
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
