/*
 * Exports the schedule plans of lecturers, student groups and rooms into subfolders of a folder
 * the user picks, all in one format chosen through a file-type filter. Constructing ExportZentrale
 * runs the whole flow. createPlaene shows the folder chooser and the overwrite question, stores
 * the folder in pfad and the format in dateinamenendung and dateiendung, then calls getExport,
 * which walks each selected kind of entity. For every entity getExport builds a sanitized file
 * path and constructs an ExportEinzelPlan, whose constructor opens the file and dispatches on the
 * numeric format code to one of the exporter classes. Graphics formats can also write extra list
 * pages and comment pages next to the main file.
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
import obletia.data.Dozent;
import obletia.data.DozentenVerwalter;
import obletia.data.LokationsVerwalter;
import obletia.data.Raum;
import obletia.data.StudentenGruppe;
import obletia.data.StudentenGruppenVerwalter;
import obletia.data.SystemKern;
import obletia.data.TerminVerwalter;

/**
 * There are no public methods; all work happens inside the constructor, so creating an instance
 * performs the export, and the fields hold only state used during that one run.
 */
public class ExportZentrale {

	/**
	 * Absolute path of the chosen root folder; set at the end of createPlaene and read by
	 * getExport to build the three subfolder paths.
	 */
	private String pfad;

	/**
	 * Numeric format code 1 to 12 set by getEndung; ExportEinzelPlan switches on it to pick the
	 * exporter.
	 */
	private int dateiendung;

	/**
	 * Text appended as the last part of every exported file name, taken from the chosen filter's
	 * description.
	 */
	private String dateinamenendung;

	/**
	 * Which of the three entity kinds to export; if all are false, createPlaene returns before any
	 * dialog is shown.
	 */
	private boolean dozentenexportieren, gruppenexportieren, raeumeexportieren;

	private DateiFilter ff;

	/**
	 * Kept as a field so createPlaene can reopen the same chooser, with its current filter, when
	 * the user declines to overwrite.
	 */
	private JFileChooser fc;

	/**
	 * Runs the whole export on the calling thread, since the chooser and option dialogs it opens
	 * are modal. An IOException from createPlaene is swallowed, so the caller gets no signal
	 * whether anything was written.
	 */
	public ExportZentrale(boolean dozentenExportieren, boolean gruppenExportieren, boolean raeumeExportieren) {
		dozentenexportieren = dozentenExportieren;
		gruppenexportieren = gruppenExportieren;
		raeumeexportieren = raeumeExportieren;
		try {
			createPlaene();
		} catch (IOException ioe) {
			//ignore
		}
	}

	/**
	 * Asks for a target folder, settles conflicts with existing plan subfolders, creates the
	 * folder if needed, derives the format and then exports. Returns without writing anything when
	 * nothing is selected, the chooser is cancelled, the overwrite question is closed, or the
	 * folder cannot be created.
	 */
	private void createPlaene() throws IOException {
		if (!dozentenexportieren && !gruppenexportieren && !raeumeexportieren) {
			return;
		}
		fc = new JFileChooser();
		// With the accept-all filter removed, the selected filter is one of the DateiFilter
		// objects added below, which the cast near the end of this method relies on.
		fc.setAcceptAllFileFilterUsed(false);
		fc.setCurrentDirectory(new File(SystemKern.getInstance().getStandardExportPfad()));
		// Builds a comma-separated list of the selected kinds for the dialog title. For example
		// with only groups and rooms selected, the group branch adds no comma and the room branch
		// adds one because groups is set, giving "Alle Gruppenplaene, Raumplaene speichern unter".
		String artString = "";
		if (dozentenexportieren) {
			artString += "Dozentenplaene";
		}
		if (gruppenexportieren) {
			if (dozentenexportieren)
				artString += ", ";
			artString += "Gruppenplaene";
		}
		if (raeumeexportieren) {
			if (dozentenexportieren)
				artString += ", ";
			else if (gruppenexportieren)
				artString += ", ";
			artString += "Raumplaene";
		}
		fc.setDialogTitle("Alle " + artString + " speichern unter");
		DateiFilter ffhtml = new DateiFilter("html");
		fc.addChoosableFileFilter(ffhtml);
		fc.addChoosableFileFilter(new DateiFilter("htm"));
		fc.addChoosableFileFilter(new DateiFilter("txt"));
		fc.addChoosableFileFilter(new DateiFilter("csv"));
		fc.addChoosableFileFilter(new DateiFilter("rtf"));
		fc.addChoosableFileFilter(new DateiFilter("bmp"));
		fc.addChoosableFileFilter(new DateiFilter("jpg"));
		fc.addChoosableFileFilter(new DateiFilter("png"));
		fc.addChoosableFileFilter(new DateiFilter("tga"));
		fc.addChoosableFileFilter(new DateiFilter("pcx"));
		fc.addChoosableFileFilter(new DateiFilter("psd"));
		fc.addChoosableFileFilter(new DateiFilter("xbm"));
		// The user picks a folder, not a file; the filters only choose the output format, with the
		// HTML filter preselected.
		fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		fc.setFileFilter(ffhtml);
		// A throwaway frame acts as the dialog's parent so the dialog can carry the application
		// icon; it is disposed right after the dialog closes. When Start.ERSCHEINUNGS_BILD_AQUA is
		// set, no icon is assigned.
		JFrame frame = new JFrame();
		if (!Start.ERSCHEINUNGS_BILD_AQUA)
			frame.setIconImage(Toolkit.getDefaultToolkit()
					.createImage(ExportZentrale.class.getResource("/obletia/ui/plan/Icons/vcalendar.png")));
		int rueckgabe = fc.showSaveDialog(frame);
		frame.dispose();
		// Either no selection or a cancelled chooser ends the export before any folder is touched.
		if (fc.getSelectedFile() == null) {
			return;
		}
		if (rueckgabe == JFileChooser.CANCEL_OPTION) {
			return;
		}
		File file = fc.getSelectedFile();
		// A typed name with an extension is treated as a folder name without it. For example,
		// "/x/plaene.html" becomes the folder "/x/plaene". A folder that does not exist yet has no
		// plan subfolders, so it is created after the overwrite question below.
		if (file.getName().lastIndexOf('.') != -1) {
			file = new File(file.getAbsolutePath().substring(0,
					file.getAbsolutePath().lastIndexOf('.')));
		}
		// unterordnerpfade
		String pfadDozenten = file.getAbsolutePath()
				+ System.getProperty("file.separator") + "Dozentenplaene";
		String pfadRaeume = file.getAbsolutePath()
				+ System.getProperty("file.separator") + "Raumplaene";
		String pfadGruppen = file.getAbsolutePath()
				+ System.getProperty("file.separator") + "Studentengruppenplaene";
		// unterordner
		File dDozenten = new File(pfadDozenten);
		File dRaeume = new File(pfadRaeume);
		File dGruppen = new File(pfadGruppen);
		// zeilenumbruch
		byte[] b = new byte[2];
		b[0] = 13;
		b[1] = 10;
		String cr = new String(b);
		// showOptionDialog returns the index of the pressed button, so Überschreiben yields 0
		// (YES_OPTION), Abbrechen yields 1 (NO_OPTION), and closing the window yields
		// CLOSED_OPTION.
		Object[] options = { "Überschreiben", "Abbrechen" };
		// Only the three plan subfolders are checked; other content of the chosen folder does not
		// trigger the question.
		if (dDozenten.exists() || dRaeume.exists() || dGruppen.exists()) {
			int rueckgabe2 = JOptionPane.showOptionDialog(null, file.toString()
					+ " enthält bereits Unterordner." + cr
					+ "Enthaltene Dateien könnten überschrieben werden" + cr
					+ "Fortfahren?", "", JOptionPane.YES_NO_OPTION,
					JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
			// Abbrechen does not end the export here but reopens the chooser so the user can pick
			// another folder. Each new pick goes through the same extension stripping and
			// subfolder check. The loop ends when the user confirms overwriting, picks a folder
			// without plan subfolders, or cancels the chooser.
			while (rueckgabe2 == JOptionPane.NO_OPTION
					&& rueckgabe != JFileChooser.CANCEL_OPTION) {
				
				rueckgabe = fc.showSaveDialog(null);
				file = fc.getSelectedFile();
				if (file.getName().lastIndexOf('.') != -1) {
					file = new File(file.getAbsolutePath().substring(0,
							file.getAbsolutePath().lastIndexOf('.')));
				}
				pfadDozenten = file.getAbsolutePath()
						+ System.getProperty("file.separator") + "Dozentenplaene";
				pfadRaeume = file.getAbsolutePath()
						+ System.getProperty("file.separator") + "Raumplaene";
				pfadGruppen = file.getAbsolutePath()
						+ System.getProperty("file.separator") + "Studentengruppenplaene";
				dDozenten = new File(pfadDozenten);
				dRaeume = new File(pfadRaeume);
				dGruppen = new File(pfadGruppen);
				if (dDozenten.exists() || dRaeume.exists() || dGruppen.exists()) {
					rueckgabe2 = JOptionPane.showOptionDialog(null, file
							.toString()
							+ " enthält bereits Unterordner."
							+ cr
							+ "Enthaltene Dateien könnten überschrieben werden"
							+ cr + "Fortfahren?", "", JOptionPane.YES_NO_OPTION,
							JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
				} else {
					// A folder without plan subfolders needs no question, so 0 is used as if
					// overwriting had been confirmed, which ends the loop.
					rueckgabe2 = 0;
				}
				if (rueckgabe == JFileChooser.CANCEL_OPTION) {
					return;
				}
			}
			// Closing the overwrite question with the window button aborts the whole export,
			// unlike Abbrechen, which only reopens the chooser.
			if (rueckgabe2 == JOptionPane.CLOSED_OPTION) {
				return;
			}
		}
		// mkdirs also creates missing parent folders.
		if (!file.exists()) {
			if (!file.mkdirs()) {
				JOptionPane.showMessageDialog(null, "Der Ordner "
						+ file.getName() + " konnte nicht erstellt werden", "Fehler",
						JOptionPane.ERROR_MESSAGE);
				return;
			}
			JOptionPane.showMessageDialog(null, "Der Ordner "
					+ file.getName() + " wurde erstellt", "Ordner erstellt",
					JOptionPane.INFORMATION_MESSAGE);
		}
		// From here on the export runs against this folder, and the filter that was active when
		// the chooser closed decides the format for every file.
		pfad = file.getAbsolutePath();
		ff = ((DateiFilter) fc.getFileFilter());
		dateinamenendung = ff.getDescription();
		// Must run before getExport, since getExport passes dateiendung on to each
		// ExportEinzelPlan.
		getEndung();
		getExport();
	}

	/**
	 * Writes one plan file per lecturer, student group and room into the subfolders
	 * Dozentenplaene, Studentengruppenplaene and Raumplaene below pfad, for each kind that was
	 * selected. Each file name is a prefix letter (D, S or R), the entity's index in the array
	 * from its manager, the sanitized name and dateinamenendung.
	 */
	private void getExport() {
		if (dozentenexportieren) {
			Object[] dozentenAl = DozentenVerwalter.getInstance().getDozenten();
			Dozent aktuellerDozent;
			String pfadDozenten = pfad
					+ System.getProperty("file.separator") + "Dozentenplaene";
			File dozentenOrdner = new File(pfadDozenten);
			// mkdir returns false for a folder that already exists and the result is ignored, so
			// an existing subfolder is reused and files with the same names in it are replaced.
			dozentenOrdner.mkdir();
			for (int i = 0; i < dozentenAl.length; i++) {
				aktuellerDozent = (Dozent) dozentenAl[i];
				String name = aktuellerDozent.getName();
				LinkedList[][] plan = TerminVerwalter.getInstance().getPlan(aktuellerDozent);
				// Characters not allowed in file names on common file systems are replaced with
				// '-', and spaces with '_'; the unsanitized name is still passed on as the title
				// shown inside the plan.
				name = name.replace('\\', '-');
				name = name.replace('/', '-');
				name = name.replace(':', '-');
				name = name.replace('?', '-');
				name = name.replace('\"', '-');
				name = name.replace('<', '-');
				name = name.replace('>', '-');
				name = name.replace('|', '-');
				name = name.replace(' ', '_');
				name = name.replace('°', '-');
				name = name.replace('*', '-');
				// The index after the prefix keeps file names distinct when sanitizing makes names
				// equal: "A/B" and "A:B" both turn into "A-B" but end up as "D0A-B" and "D1A-B".
				String dateipfad = pfadDozenten + System.getProperty( "file.separator") + "D" + i + name + dateinamenendung;
				new ExportEinzelPlan(plan, dateipfad, dateiendung,
						aktuellerDozent.getName(), aktuellerDozent.getKommentar());
			}
		}
		if (gruppenexportieren) {
			Object[] gruppenAl = StudentenGruppenVerwalter.getInstance().getStudentenGruppen();
			StudentenGruppe aktuelleGruppe;
			String pfadGruppen = pfad
					+ System.getProperty("file.separator") + "Studentengruppenplaene";
			File gruppenOrdner = new File(pfadGruppen);
			gruppenOrdner.mkdir();
			for (int i = 0; i < gruppenAl.length; i++) {
				aktuelleGruppe = (StudentenGruppe) gruppenAl[i];
				String name = aktuelleGruppe.getBezeichnung();
				LinkedList[][] plan = TerminVerwalter.getInstance().getPlan(aktuelleGruppe);
				name = name.replace('\\', '-');
				name = name.replace('/', '-');
				name = name.replace(':', '-');
				name = name.replace('?', '-');
				name = name.replace('\"', '-');
				name = name.replace('<', '-');
				name = name.replace('>', '-');
				name = name.replace('|', '-');
				name = name.replace(' ', '_');
				name = name.replace('°', '-');
				name = name.replace('*', '-');
				String dateipfad = pfadGruppen
						+ System.getProperty( "file.separator") + "S" + i + name
						+ dateinamenendung;

				// The group's toString, not its Bezeichnung, is passed as the title shown in the
				// plan.
				new ExportEinzelPlan(plan, dateipfad, dateiendung,
						aktuelleGruppe.toString(), aktuelleGruppe.getKommentar());
			}
		}
		if (raeumeexportieren) {
			Object[] raeumeAl = LokationsVerwalter.getInstance().getRaeume();
			LinkedList[][] plan;
			Raum aktuellerRaum;
			String pfadRaeume = pfad
					+ System.getProperty("file.separator") + "Raumplaene";
			File raeumeOrdner = new File(pfadRaeume);
			raeumeOrdner.mkdir();
			for (int i = 0; i < raeumeAl.length; i++) {
				aktuellerRaum = (Raum) raeumeAl[i];
				plan = TerminVerwalter.getInstance().getPlan(aktuellerRaum);
				String name = ((Raum) raeumeAl[i]).getBezeichnung();
				// Same replacement as for lecturers. For example the room name "Labor 2/B" at
				// index 4 becomes "Labor_2-B", giving the file "R4Labor_2-B" followed by
				// dateinamenendung.
				name = name.replace('\\', '-');
				name = name.replace('/', '-');
				name = name.replace(':', '-');
				name = name.replace('?', '-');
				name = name.replace('\"', '-');
				name = name.replace('<', '-');
				name = name.replace('>', '-');
				name = name.replace('|', '-');
				name = name.replace(' ', '_');
				name = name.replace('°', '-');
				name = name.replace('*', '-');
				String dateipfad = pfadRaeume + System.getProperty("file.separator")+ "R" + i + name + dateinamenendung;
				new ExportEinzelPlan(plan, dateipfad, dateiendung,
						aktuellerRaum.getBezeichnung(), aktuellerRaum.getKommentar());
			}
		}
	}

	/**
	 * Maps the chosen filter's extension to the format code read by ExportEinzelPlan: html 1, htm
	 * 2, txt 3, csv 4, rtf 5, then the image formats bmp 6 through xbm 12 in the order the filters
	 * were added. If no comparison matches, dateiendung keeps its previous value, 0 on the first
	 * run, which no switch case handles, so the opened file stays empty.
	 */
	private void getEndung() {
		if (ff.getDateiendung() == "html") {
			dateiendung = 1;
		}
		if (ff.getDateiendung() == "htm") {
			dateiendung = 2;
		}
		if (ff.getDateiendung() == "txt") {
			dateiendung = 3;
		}
		if (ff.getDateiendung() == "csv") {
			dateiendung = 4;
		}
		if (ff.getDateiendung() == "rtf") {
			dateiendung = 5;
		}
		if (ff.getDateiendung() == "bmp") {
			dateiendung = 6;
		}
		if (ff.getDateiendung() == "jpg") {
			dateiendung = 7;
		}
		if (ff.getDateiendung() == "png") {
			dateiendung = 8;
		}
		if (ff.getDateiendung() == "tga") {
			dateiendung = 9;
		}
		if (ff.getDateiendung() == "pcx") {
			dateiendung = 10;
		}
		if (ff.getDateiendung() == "psd") {
			dateiendung = 11;
		}
		if (ff.getDateiendung() == "xbm") {
			dateiendung = 12;
		}
	}

	/**
	 * Exports a single plan entirely within its constructor; nothing keeps a reference to the
	 * instance.
	 */
	private class ExportEinzelPlan {
		private ExportEinzelPlan(LinkedList[][] plan, String dateipfad,
				int dateiendung, String aktuellerName, String aktuellerKommentar) {
			try {
				File datei = new File(dateipfad);
				// The target file is opened and truncated before the switch for every format,
				// including the graphics formats, whose exporters receive dateipfad rather than
				// the writer.
				FileOutputStream fos = new FileOutputStream(datei);
				DataOutputStream dos = new DataOutputStream(fos);
				// The PrintWriter flushes on each println and is what the text-based exporters
				// write to.
				PrintWriter writer = new PrintWriter(dos, true);
				try {
				// Codes 1 to 5 write text through writer, and codes 1 and 2 both use HTMLExport;
				// codes 6 to 12 go to GrafikExport with the matching image format name.
				switch (dateiendung) {
				case 1:
					new HTMLExport(plan, writer, aktuellerName, aktuellerKommentar);
					break;
				case 2:
					new HTMLExport(plan, writer, aktuellerName, aktuellerKommentar);
					break;
				case 3:
					new TXTExport(plan, writer, aktuellerName, aktuellerKommentar);
					break;
				case 4:
					new CSVExport(plan, writer, aktuellerName, aktuellerKommentar);
					break;
				case 5:
					new RTFExport(plan, writer, aktuellerName, aktuellerKommentar);
					break;
				// Every graphics case follows the same steps: render the plan, write overflow list
				// pages if GrafikExport reports entries that did not fit, then write comment
				// pages. Extra page names come from cutting dateipfad at its last dot. For
				// dateipfad ".../R4x.bmp" the first list page is ".../R4xl.bmp", further ones
				// ".../R4xl1.bmp" and ".../R4xl2.bmp", and the comment pages ".../R4xk.bmp" and
				// ".../R4xk1.bmp".
				case 6:
					GrafikExport ge = new GrafikExport(plan, "bmp", dateipfad, aktuellerName, aktuellerKommentar);
					if (ge.isUeberschussListeExistiert()) {
						String kuerzel = dateipfad.substring(0, dateipfad.lastIndexOf("."));
						String dateiListe = kuerzel + "l." + "bmp";
						// The first list page is built from GrafikExport's leftover list; each
						// following page is built from the previous page's remaining list, entry
						// duration and remaining row count, until a page reports no further page.
						UeberschussListe ul = new UeberschussListe(dateiListe, "bmp",
								ge.getUeberschussListe(), aktuellerName);
						int seitenzaehler = 1;
						while (ul.isWeitereSeite()) {
							String kuerzel2 = dateipfad.substring(0, dateipfad.lastIndexOf("."));
							String dateiListe2 = kuerzel2 + "l"+seitenzaehler+"." + "bmp";
							ul = new UeberschussListe(dateiListe2, "bmp",
									ul.getWeitereListe(), ul.getEintragsDauer(), ul.getWeitereZeilenZahl(), aktuellerName);
							seitenzaehler++;
						}
					}
					// The comment page name is built even when the check below writes no comment
					// page.
					String kuerzel = dateipfad.substring(0, dateipfad.lastIndexOf("."));
					String dateiKommentar = kuerzel + "k." + "bmp";
					// A comment page is written only for a non-null, non-empty comment. The third
					// test skips a comment made only of spaces.
					if(ge.getRueckgabeKommentar() != null && !ge.getRueckgabeKommentar().equals("") && !ge.getRueckgabeKommentar().matches("[ ]*")) {
						KommentarFormatierung kf = new KommentarFormatierung(dateiKommentar, "bmp", ge.getRueckgabeKommentar(), aktuellerName);
						int seitenzahl=1;
						// Same paging as the list pages: each page hands on the comment text that
						// did not fit, and counting starts at 1, so the second comment page ends
						// in "k1".
						while(kf.isWeitereKommentarSeite()) {
							String kuerzel2 = dateipfad.substring(0, dateipfad.lastIndexOf("."));
							String dateiKommentar2 = kuerzel2+"k"+seitenzahl+"."+"bmp";
							kf = new KommentarFormatierung(dateiKommentar2, "bmp", kf.getWeitererKommentar(), aktuellerName);
							seitenzahl++;
						}
					}
					break;
				// Same steps as the bmp case with "jpg"; the seven graphics cases differ only in
				// the format name passed along.
				case 7:
					GrafikExport ge2 = new GrafikExport(plan, "jpg", dateipfad, aktuellerName, aktuellerKommentar);
					if (ge2.isUeberschussListeExistiert()) {
						String kuerzel3 = dateipfad.substring(0, dateipfad.lastIndexOf("."));
						String dateiListe3 = kuerzel3 + "l." + "jpg";
						UeberschussListe ul2 = new UeberschussListe(dateiListe3, "jpg",
								ge2.getUeberschussListe(), aktuellerName);
						int seitenzaehler2 = 1;
						while (ul2.isWeitereSeite()) {
							String kuerzel4 = dateipfad.substring(0, dateipfad.lastIndexOf("."));
							String dateiListe4 = kuerzel4 + "l"+seitenzaehler2+"." + "jpg";
							ul2 = new UeberschussListe(dateiListe4, "jpg",
									ul2.getWeitereListe(), ul2.getEintragsDauer(), ul2.getWeitereZeilenZahl(), aktuellerName);
							seitenzaehler2++;
						}
					}
					String kuerzel5 = dateipfad.substring(0, dateipfad.lastIndexOf("."));
					String dateiKommentar2 = kuerzel5 + "k." + "jpg";
					if(ge2.getRueckgabeKommentar() != null && !ge2.getRueckgabeKommentar().equals("") && !ge2.getRueckgabeKommentar().matches("[ ]*")) {
						KommentarFormatierung kf2 = new KommentarFormatierung(dateiKommentar2, "jpg", ge2.getRueckgabeKommentar(), aktuellerName);
						int seitenzahl2=1;
						while(kf2.isWeitereKommentarSeite()) {
							String kuerzel6 = dateipfad.substring(0, dateipfad.lastIndexOf("."));
							String dateiKommentar3 = kuerzel6+"k"+seitenzahl2+"."+"jpg";
							kf2 = new KommentarFormatierung(dateiKommentar3, "jpg", kf2.getWeitererKommentar(), aktuellerName);
							seitenzahl2++;
						}
					}
					break;
				case 8:
					GrafikExport ge3 = new GrafikExport(plan, "png", dateipfad, aktuellerName, aktuellerKommentar);
					if (ge3.isUeberschussListeExistiert()) {
						String kuerzel7 = dateipfad.substring(0, dateipfad.lastIndexOf("."));
						String dateiListe7 = kuerzel7 + "l." + "png";
						UeberschussListe ul3 = new UeberschussListe(dateiListe7, "png",
								ge3.getUeberschussListe(), aktuellerName);
						int seitenzaehler4 = 1;
						while (ul3.isWeitereSeite()) {
							String kuerzel8 = dateipfad.substring(0, dateipfad.lastIndexOf("."));
							String dateiListe8 = kuerzel8 + "l"+seitenzaehler4+"." + "png";
							ul3 = new UeberschussListe(dateiListe8, "png",
									ul3.getWeitereListe(), ul3.getEintragsDauer(), ul3.getWeitereZeilenZahl(), aktuellerName);
							seitenzaehler4++;
						}
					}
					String kuerzel9 = dateipfad.substring(0, dateipfad.lastIndexOf("."));
					String dateiKommentar3 = kuerzel9 + "k." + "png";
					if(ge3.getRueckgabeKommentar() != null && !ge3.getRueckgabeKommentar().equals("") && !ge3.getRueckgabeKommentar().matches("[ ]*")) {
						KommentarFormatierung kf3 = new KommentarFormatierung(dateiKommentar3, "png", ge3.getRueckgabeKommentar(), aktuellerName);
						int seitenzahl3=1;
						while(kf3.isWeitereKommentarSeite()) {
							String kuerzel10 = dateipfad.substring(0, dateipfad.lastIndexOf("."));
							String dateiKommentar4 = kuerzel10+"k"+seitenzahl3+"."+"png";
							kf3 = new KommentarFormatierung(dateiKommentar4, "png", kf3.getWeitererKommentar(), aktuellerName);
							seitenzahl3++;
						}
					}
					break;
				case 9:
					GrafikExport ge4 = new GrafikExport(plan, "tga", dateipfad, aktuellerName, aktuellerKommentar);
					if (ge4.isUeberschussListeExistiert()) {
						String kuerzel11 = dateipfad.substring(0, dateipfad.lastIndexOf("."));
						String dateiListe11 = kuerzel11 + "l." + "tga";
						UeberschussListe ul4 = new UeberschussListe(dateiListe11, "tga",
								ge4.getUeberschussListe(), aktuellerName);
						int seitenzaehler5 = 1;
						while (ul4.isWeitereSeite()) {
							String kuerzel12 = dateipfad.substring(0, dateipfad.lastIndexOf("."));
							String dateiListe12 = kuerzel12 + "l"+seitenzaehler5+"." + "tga";
							ul4 = new UeberschussListe(dateiListe12, "tga",
									ul4.getWeitereListe(), ul4.getEintragsDauer(), ul4.getWeitereZeilenZahl(), aktuellerName);
							seitenzaehler5++;
						}
					}
					String kuerzel13 = dateipfad.substring(0, dateipfad.lastIndexOf("."));
					String dateiKommentar4 = kuerzel13 + "k." + "tga";
					if(ge4.getRueckgabeKommentar() != null && !ge4.getRueckgabeKommentar().equals("") && !ge4.getRueckgabeKommentar().matches("[ ]*")) {
						KommentarFormatierung kf4 = new KommentarFormatierung(dateiKommentar4, "tga", ge4.getRueckgabeKommentar(), aktuellerName);
						int seitenzahl4=1;
						while(kf4.isWeitereKommentarSeite()) {
							String kuerzel14 = dateipfad.substring(0, dateipfad.lastIndexOf("."));
							String dateiKommentar5 = kuerzel14+"k"+seitenzahl4+"."+"tga";
							kf4 = new KommentarFormatierung(dateiKommentar5, "tga", kf4.getWeitererKommentar(), aktuellerName);
							seitenzahl4++;
						}
					}
					break;
				case 10:
					GrafikExport ge5 = new GrafikExport(plan, "pcx", dateipfad, aktuellerName, aktuellerKommentar);
					if (ge5.isUeberschussListeExistiert()) {
						String kuerzel15 = dateipfad.substring(0, dateipfad.lastIndexOf("."));
						String dateiListe15 = kuerzel15 + "l." + "pcx";
						UeberschussListe ul5 = new UeberschussListe(dateiListe15, "pcx",
								ge5.getUeberschussListe(), aktuellerName);
						int seitenzaehler6 = 1;
						while (ul5.isWeitereSeite()) {
							String kuerzel16 = dateipfad.substring(0, dateipfad.lastIndexOf("."));
							String dateiListe16 = kuerzel16 + "l"+seitenzaehler6+"." + "pcx";
							ul5 = new UeberschussListe(dateiListe16, "pcx",
									ul5.getWeitereListe(), ul5.getEintragsDauer(), ul5.getWeitereZeilenZahl(), aktuellerName);
							seitenzaehler6++;
						}
					}
					String kuerzel17 = dateipfad.substring(0, dateipfad.lastIndexOf("."));
					String dateiKommentar5 = kuerzel17 + "k." + "pcx";
					if(ge5.getRueckgabeKommentar() != null && !ge5.getRueckgabeKommentar().equals("") && !ge5.getRueckgabeKommentar().matches("[ ]*")) {
						KommentarFormatierung kf5 = new KommentarFormatierung(dateiKommentar5, "pcx", ge5.getRueckgabeKommentar(), aktuellerName);
						int seitenzahl5=1;
						while(kf5.isWeitereKommentarSeite()) {
							String kuerzel18 = dateipfad.substring(0, dateipfad.lastIndexOf("."));
							String dateiKommentar6 = kuerzel18+"k"+seitenzahl5+"."+"pcx";
							kf5 = new KommentarFormatierung(dateiKommentar6, "pcx", kf5.getWeitererKommentar(), aktuellerName);
							seitenzahl5++;
						}
					}
					break;
				case 11:
					GrafikExport ge6 = new GrafikExport(plan, "psd", dateipfad, aktuellerName, aktuellerKommentar);
					if (ge6.isUeberschussListeExistiert()) {
						String kuerzel19 = dateipfad.substring(0, dateipfad.lastIndexOf("."));
						String dateiListe19 = kuerzel19 + "l." + "psd";
						UeberschussListe ul6 = new UeberschussListe(dateiListe19, "psd",
								ge6.getUeberschussListe(), aktuellerName);
						int seitenzaehler7 = 1;
						while (ul6.isWeitereSeite()) {
							String kuerzel20 = dateipfad.substring(0, dateipfad.lastIndexOf("."));
							String dateiListe20 = kuerzel20 + "l"+seitenzaehler7+"." + "psd";
							ul6 = new UeberschussListe(dateiListe20, "psd",
									ul6.getWeitereListe(), ul6.getEintragsDauer(), ul6.getWeitereZeilenZahl(), aktuellerName);
							seitenzaehler7++;
						}
					}
					String kuerzel21 = dateipfad.substring(0, dateipfad.lastIndexOf("."));
					String dateiKommentar6 = kuerzel21 + "k." + "psd";
					if(ge6.getRueckgabeKommentar() != null && !ge6.getRueckgabeKommentar().equals("") && !ge6.getRueckgabeKommentar().matches("[ ]*")) {
						KommentarFormatierung kf6 = new KommentarFormatierung(dateiKommentar6, "psd", ge6.getRueckgabeKommentar(), aktuellerName);
						int seitenzahl6=1;
						while(kf6.isWeitereKommentarSeite()) {
							String kuerzel22 = dateipfad.substring(0, dateipfad.lastIndexOf("."));
							String dateiKommentar7 = kuerzel22+"k"+seitenzahl6+"."+"psd";
							kf6 = new KommentarFormatierung(dateiKommentar7, "psd", kf6.getWeitererKommentar(), aktuellerName);
							seitenzahl6++;
						}
					}
					break;
				case 12:
					GrafikExport ge7 = new GrafikExport(plan, "xbm", dateipfad, aktuellerName, aktuellerKommentar);
					if (ge7.isUeberschussListeExistiert()) {
						String kuerzel23 = dateipfad.substring(0, dateipfad.lastIndexOf("."));
						String dateiListe23 = kuerzel23 + "l." + "xbm";
						UeberschussListe ul7 = new UeberschussListe(dateiListe23, "xbm",
								ge7.getUeberschussListe(), aktuellerName);
						int seitenzaehler8 = 1;
						while (ul7.isWeitereSeite()) {
							String kuerzel24 = dateipfad.substring(0, dateipfad.lastIndexOf("."));
							String dateiListe24 = kuerzel24 + "l"+seitenzaehler8+"." + "xbm";
							ul7 = new UeberschussListe(dateiListe24, "xbm",
									ul7.getWeitereListe(), ul7.getEintragsDauer(), ul7.getWeitereZeilenZahl(), aktuellerName);
							seitenzaehler8++;
						}
					}
					String kuerzel25 = dateipfad.substring(0, dateipfad.lastIndexOf("."));
					String dateiKommentar7 = kuerzel25 + "k." + "xbm";
					if(ge7.getRueckgabeKommentar() != null && !ge7.getRueckgabeKommentar().equals("") && !ge7.getRueckgabeKommentar().matches("[ ]*")) {
						KommentarFormatierung kf7 = new KommentarFormatierung(dateiKommentar7, "xbm", ge7.getRueckgabeKommentar(), aktuellerName);
						int seitenzahl8=1;
						while(kf7.isWeitereKommentarSeite()) {
							String kuerzel26 = dateipfad.substring(0, dateipfad.lastIndexOf("."));
							String dateiKommentar8 = kuerzel26+"k"+seitenzahl8+"."+"xbm";
							kf7 = new KommentarFormatierung(dateiKommentar8, "xbm", kf7.getWeitererKommentar(), aktuellerName);
							seitenzahl8++;
						}
					}
					break;
				}
				} finally {
				// The finally block runs even when an exporter throws, so the file handle is
				// released; an IOException from writing or closing is ignored by the outer catch.
				writer.close();
				dos.close();
				fos.close();
				}
			} catch (IOException ioe1) {
				//ignore
			}
		}

		/**
		 * Returns dateiPfad unchanged when the text after the last dot of its absolute path equals
		 * endungHTML, otherwise a new File with "." and endungHTML appended. For example "plan"
		 * with "html" gives "plan.html", while "plan.htm" with "html" gives "plan.htm.html", since
		 * the old ending is kept.
		 */
		private File setExtension(File dateiPfad, String endungHTML) {
			String dateiName = dateiPfad.getAbsolutePath();
			int markerIndex = dateiName.lastIndexOf('.');
			if (markerIndex == -1) {
				return new File(dateiName + "." + endungHTML);
			} else {
				String aktuelleEndung = dateiName.substring(markerIndex + 1);
				if (aktuelleEndung.equals(endungHTML)) {
					return dateiPfad;
				} else {
					return new File(dateiName + "." + endungHTML);
				}
			}
		}
	}
}
