/*
 * Holds the program-wide settings and drives start-up, shutdown and error reporting from one
 * shared instance. The first getInstance call builds that instance, fills in defaults and
 * overwrites them with values read from the configuration file. runObletia then sets the look and
 * feel, opens the database and creates the data managers in a fixed order before opening the main
 * window. Settings are saved back to the file through setOptionen, which quitObletia calls before
 * the process ends. The obletiaRunning flag is shared by all of these paths and decides whether
 * doBehandleAusnahme ends the process.
 */
package obletia.data;

import com.incors.plaf.kunststoff.KunststoffLookAndFeel;
import com.oyoaha.swing.plaf.oyoaha.OyoahaLookAndFeel;

import java.awt.Component;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StreamCorruptedException;
import java.util.LinkedList;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import obletia.Start;
import obletia.ui.fenster.FensterOptionen;
import obletia.ui.fenster.FensterStartdialog;
import obletia.ui.hauptfenster.OBLETIA_Hauptfenster;

public class SystemKern {

    /**
     * Each settings field is written to and read from a fixed slot of the configuration file, from
     * slot 1 through slot 11; see setOptionen and doOptionenEinstellen.
     */
    private boolean warnungenAus;
    private boolean farbenNichtBenutzen;
    private String datenbankPfad;
    public String datenbankName;
    private String datenbankTreiberPfad;
    private String datenbankUserName;
    private String datenbankPassWort;
    private String configFile;
    private String standardExportPfad;
    private int laf;
    private int offenesSemester;
    private boolean datenBankSynchron;

    /**
     * Stays false until runObletia has finished start-up, and is false again after a normal quit;
     * while false, any error reported through doBehandleAusnahme ends the process with code 2.
     */
    private boolean obletiaRunning;

    private static SystemKern objectReference = null;

    /**
     * Valid look-and-feel codes run from 0 to 3; updateLaF treats any other value as LAF_SYSTEM.
     */
    public final static int LAF_SYSTEM = 0, LAF_KUNSTSTOFF = 1, LAF_METAL = 2, LAF_OYOAHA = 3;

    /**
     * Written into slot 0 of the file; readFile rejects a file whose slot 0 holds another number.
     */
    private static final int CFGVERSION = 108;

    /**
     * Number of '#'-terminated values in the file: slot 0 for the version and slots 1 to 11 for
     * the settings.
     */
    private static final int CFGELEMENTE = 12;

    /**
     * Letter shift applied to the database path, name, user and password (slots 3 to 6) on write,
     * and undone with the negative shift on read.
     */
    private static final int ROTATIONSWEITE = 7;

    private static final String CONFIG_FILE_NAME = "obletia.cfg";

    private OBLETIA_Hauptfenster obletiaHauptfenster;

    /**
     * The first call creates the instance and reads the configuration file at once, so a missing,
     * unreadable or wrong-version file is handled inside this call; with obletiaRunning still
     * false, that ends the process.
     */
    public static SystemKern getInstance() {
        if (objectReference == null) {
            if (Start.DEBUG) {
            }
            objectReference = new SystemKern(true);
        }
        return objectReference;
    }

    private SystemKern() {
        setDefaultOptions();
        obletiaRunning = false;
    }

    /**
     * Defaults are set first so that every field has a value even when reading the file fails
     * part-way.
     */
    private SystemKern(boolean optionenEinstellen) {
        setDefaultOptions();
        obletiaRunning = false;
        if (optionenEinstellen) {
            doOptionenEinstellen();
        }
    }

    /**
     * Takes every setting directly without reading the file; datenBankSynchron is set to true
     * whatever the other arguments are.
     */
    public SystemKern(boolean warnungenAus, boolean farbenNichtBenutzen, String datenbankPfad, String datenbankName, String datenbankUserName, String datenbankPassWort,
            String datenbankTreiberPfad, int laf, String configFile, String standardExportPfad, int offenesSemester, boolean zusatz) {
        obletiaRunning = false;
        this.warnungenAus = warnungenAus;
        this.farbenNichtBenutzen = farbenNichtBenutzen;
        this.datenbankPfad = datenbankPfad;
        this.datenbankName = datenbankName;
        this.datenbankUserName = datenbankUserName;
        this.datenbankPassWort = datenbankPassWort;
        this.datenbankTreiberPfad = datenbankTreiberPfad;
        this.laf = laf;
        this.configFile = configFile;
        this.standardExportPfad = standardExportPfad;
        this.offenesSemester = offenesSemester;
        this.datenBankSynchron = true;
    }

    private void setDefaultOptions() {
        this.configFile = CONFIG_FILE_NAME;
        this.warnungenAus = false;
        this.farbenNichtBenutzen = false;
        this.datenbankPfad = "mysql://127.0.0.1/";
        this.datenbankName = "test";
        this.datenbankUserName = "root";
        this.datenbankPassWort = "";
        this.datenbankTreiberPfad = "com.mysql.jdbc.Driver";
        this.laf = LAF_SYSTEM;
        this.offenesSemester = 0;
        // The default export path is the working directory of the running JVM.
        this.standardExportPfad = System.getProperty("user.dir");
        this.datenBankSynchron = true;
    }

    /**
     * Errors during start-up reach doBehandleAusnahme while obletiaRunning is still false, so the
     * process exits there and the last line is never reached.
     */
    public void runObletia() {
        FensterStartdialog startdialog = new FensterStartdialog();
        startdialog.setZaehlGeschwindigkeit(4);
        startdialog.setLadeStatus("Einstellungen wurden gelesen", 0);
        try {
            startdialog.setLadeStatus("Look-and-Feel wird gesetzt", 5);
            // No window exists yet, so only the global look and feel is set and no component tree
            // is refreshed.
            updateLaF(laf, null);
            startdialog.setLadeStatus("Schaltstelle wird initialisiert", 10);
            Schaltstelle.getInstance();
            // The loop repeats only the database step: after a failed connection the options
            // dialog is shown, and if it is confirmed with OK, the connection is tried again with
            // the settings it may have changed.
            while (true) {
                startdialog.setLadeStatus("Datenbank wird initalisiert", 15);
                try {
                    DatenBankVerwalter.createInstance(datenbankTreiberPfad, datenbankPfad, datenbankName, datenbankUserName, datenbankPassWort, datenBankSynchron);
                } catch (DatenBankVerbindungAusnahme dbExc) {
                    startdialog.setStatusText("Datenbank-Verbindung fehlgeschlagen");
                    if (!new FensterOptionen(this).getOkayGedrueckt()) {
                        // Leaving the dialog without OK rethrows the connection error, which the
                        // outer catch reports.
                        throw dbExc;
                    }
                    continue;
                }
                startdialog.setLadeStatus("Semester werden gelesen", 30);
                SemesterVerwalter.createInstance();
                try {
                    SemesterVerwalter.getInstance().setAktuellesSemester(offenesSemester);
                } catch (ObjektNichtInListeAusnahme exc) {
                    SemesterVerwalter.getInstance().setAktuellesSemester(0);
                }
                startdialog.setLadeStatus("Kurse werden gelesen", 35);
                KurseVerwalter.createInstance();
                startdialog.setLadeStatus("Lokationen werden gelesen", 45);
                LokationsVerwalter.createInstance();
                startdialog.setLadeStatus("Dozenten werden gelesen", 55);
                DozentenVerwalter.createInstance();
                startdialog.setLadeStatus("Studentengruppen werden gelesen", 65);
                StudentenGruppenVerwalter.createInstance();
                startdialog.setLadeStatus("Termine werden gelesen", 70);
                TerminVerwalter.createInstance();
                startdialog.setLadeStatus("Aufgaben werden gelesen", 80);
                AufgabenVerwalter.createInstance();
                startdialog.setLadeStatus("Hauptfenster wird geöffnet", 90);
                obletiaHauptfenster = new OBLETIA_Hauptfenster();
                startdialog.setLadeStatus("Fertig", 100);
                break;
            }
        } catch (Exception exc) {
            doBehandleAusnahme(exc);
        }
        obletiaRunning = true;
    }

    /**
     * The process always exits here through the finally block: code 0 after syncing and saving
     * succeed, otherwise code 1. If an error comes while obletiaRunning is false,
     * doBehandleAusnahme exits with code 2 before the finally block runs.
     */
    public void quitObletia() {
        int returnCode = 1;
        try {
            DatenBankVerwalter.getInstance().doSynchronisieren();
            setOptionen();
            // Clearing the flag stops this block from running twice; it also means that a later
            // error in this method would end the process.
            if (obletiaRunning) {
                String argumente[] = { "-out" };
                new DEBUG_DBV(argumente);
                obletiaRunning = false;
            }
            returnCode = 0;
        } catch (Exception exc) {
            doBehandleAusnahme(exc);
        } finally {
            System.exit(returnCode);
        }
    }

    /**
     * Shows an error dialog with the exception class; when start-up has not finished, it then ends
     * the process with code 2.
     */
    public void doBehandleAusnahme(Exception exc) {
        if (Start.DEBUG) {
            exc.printStackTrace();
            System.out.println();
        }
        String nachricht = "Es ist ein unerwarteter Fehler aufgetreten.\n";
        if (!obletiaRunning) {
            nachricht += "Obletia wird nun beendet.";
        } else {
            nachricht += "Bitte starten Sie Obletia neu, um Datenverluste zu vermeiden.";
        }
        nachricht += "\n(" + exc.getClass().getName() + ")";
        LinkedList<String> optionenListe = new LinkedList<String>();
        // The "Details..." button is offered only when the message is non-null, is not the text
        // "null" and is not empty.
        if (exc.getMessage() != null) {
            if (!exc.getMessage().equalsIgnoreCase("null")) {
                if (exc.getMessage().length() > 0) {
                    optionenListe.add("Details...");
                }
            }
        }
        String okay = "OK";

        optionenListe.add(okay);
        Toolkit.getDefaultToolkit().beep();
        int index = JOptionPane.showOptionDialog(null, nachricht, "Fehler", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null, optionenListe.toArray(), okay);
        // With details, the options are ["Details...", "OK"], so size - 2 = 0 selects Details.
        // Without details, only ["OK"] is left and size - 2 = -1. The index >= 0 check also
        // ignores -1, which the dialog returns when it is closed without a choice.
        if (index >= 0 && index == optionenListe.size() - 2) {
            JOptionPane.showMessageDialog(null, exc.getMessage() + "\n(" + exc.getClass().getName() + ")", "Fehler-Details", JOptionPane.ERROR_MESSAGE);
        }
        if (!obletiaRunning) {
            System.exit(2);
        }
    }

    /**
     * Reports only whether the shared instance has been created, not the obletiaRunning flag.
     */
    public static boolean isObletiaLaeuft() {
        if (objectReference == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Slot 0 (the version) is checked inside readFile, so only slots 1 to 11 are read here. Slots
     * 3 to 6 are shifted back by -7 to undo the shift applied on write.
     */
    public void doOptionenEinstellen() {
        try {
            String werte[] = getOptionen();
            this.warnungenAus = werte[1].equalsIgnoreCase("true") ? true : false;
            this.farbenNichtBenutzen = werte[2].equalsIgnoreCase("true") ? true : false;
            this.datenbankPfad = doChiffre(werte[3], -ROTATIONSWEITE);
            this.datenbankName = doChiffre(werte[4], -ROTATIONSWEITE);
            this.datenbankUserName = doChiffre(werte[5], -ROTATIONSWEITE);
            this.datenbankPassWort = doChiffre(werte[6], -ROTATIONSWEITE);
            this.datenbankTreiberPfad = werte[7];
            this.laf = Integer.parseInt(werte[8]);
            this.offenesSemester = Integer.parseInt(werte[9]);
            this.standardExportPfad = werte[10];
            this.datenBankSynchron = werte[11].equalsIgnoreCase("true");
        } catch (NumberFormatException exc) {
            setDefaultOptions();
            doBehandleAusnahme(new IOException("Konfigurationsdatei „" + configFile + "“ konnte nicht gelesen werden."));
        } catch (Exception exc) {
            doBehandleAusnahme(exc);
        }
    }

    /**
     * Saves the current settings, first taking the open semester from the semester manager. If
     * that manager is not available and throws IllegalStateException, the stored id is kept.
     */
    public void setOptionen() {
        try {
            Semester s = SemesterVerwalter.getInstance().getAktuellesSemester();
            if (s == null) {
                this.offenesSemester = 0;
            } else {
                this.offenesSemester = s.getId();
            }
        } catch (IllegalStateException exc) {
        }
        setOptionen(warnungenAus, farbenNichtBenutzen, datenbankPfad, datenbankName, datenbankUserName, datenbankPassWort, datenbankTreiberPfad, laf, offenesSemester,
                standardExportPfad, datenBankSynchron);
    }

    /**
     * Builds the twelve slots in the same order that doOptionenEinstellen reads them, stores each
     * value in its field and writes the file. The look and feel is reapplied only when the code
     * changes.
     */
    public void setOptionen(boolean warnungenAus, boolean farbenNichtBenutzen, String datenbankPfad, String datenbankName, String datenbankUserName, String datenbankPassWort,
            String datenbankTreiberPfad, int laf, int offenesSemester, String standardExportPfad, boolean datenBankSynchron) {
        String werte[] = new String[CFGELEMENTE];
        werte[0] = CFGVERSION + "";
        werte[1] = warnungenAus + "";
        this.warnungenAus = warnungenAus;
        werte[2] = farbenNichtBenutzen + "";
        this.farbenNichtBenutzen = farbenNichtBenutzen;
        werte[3] = doChiffre(datenbankPfad, ROTATIONSWEITE);
        this.datenbankPfad = datenbankPfad;
        werte[4] = doChiffre(datenbankName, ROTATIONSWEITE);
        this.datenbankName = datenbankName;
        werte[5] = doChiffre(datenbankUserName, ROTATIONSWEITE);
        this.datenbankUserName = datenbankUserName;
        werte[6] = doChiffre(datenbankPassWort, ROTATIONSWEITE);
        this.datenbankPassWort = datenbankPassWort;
        werte[7] = datenbankTreiberPfad;
        this.datenbankTreiberPfad = datenbankTreiberPfad;
        werte[8] = laf + "";
        // The comparison must come before the field changes, because setLaF is what assigns
        // this.laf here.
        if (this.laf != laf) {
            setLaF(laf);
        }
        werte[9] = offenesSemester + "";
        this.offenesSemester = offenesSemester;
        werte[10] = standardExportPfad;
        this.standardExportPfad = standardExportPfad;
        werte[11] = Boolean.toString(datenBankSynchron);
        this.datenBankSynchron = datenBankSynchron;
        writeFile(werte, configFile);
    }

    // Format: Werte jeweils mit '#' abgeschlossen, danach die Gesamtlaenge, abgeschlossen mit '*'
    private void writeFile(String[] werte, String dateiName) {
        File alte = new File(dateiName);
        if (alte.exists() & alte.canWrite()) {
            File backup = new File("ObletiaCfg.old");
            if (backup.exists() & backup.canWrite()) {
                backup.delete();
            }
            try {
                alte.renameTo(new File("ObletiaCfg.old"));
            } catch (SecurityException exc) {
            }
        }
        File datei = new File(dateiName);
        try {
            // createNewFile does nothing if the rename failed and the file still exists; the
            // FileWriter below then truncates it.
            datei.createNewFile();
        } catch (IOException exc1) {
            doBehandleAusnahme(exc1);
        }
        try {
            FileWriter fw = new FileWriter(datei);
            if (datei.canWrite()) {
                try {
                    String ausgabe = "";
                    for (int i = 0; i < werte.length; i++) {
                        ausgabe = ausgabe + werte[i] + '#';
                    }

                    // The length counts every value plus its '#'. For example, "108#false#" would
                    // be 10 characters, and the file would then end with "10*".
                    ausgabe = ausgabe + "" + ausgabe.length();

                    ausgabe = ausgabe + '*';
                    fw.write(ausgabe, 0, ausgabe.length());
                    fw.close();
                } catch (IOException e) {
                    try {
                        fw.close();
                    } catch (IOException exc2) {
                    }
                    try {
                        File backupDatei = new File("ObletiaCfg.old");
                        // Because & evaluates both sides, the new file is deleted even when no
                        // backup exists; the backup is renamed back only when both hold.
                        if (backupDatei.exists() & datei.delete()) {
                            backupDatei.renameTo(new File(dateiName));
                        }
                    } catch (SecurityException exc1) {
                    }
                    doBehandleAusnahme(e);
                }
            } else {
                fw.close();
                try {
                    File backupDatei = new File("ObletiaCfg.old");
                    if (backupDatei.exists() & datei.delete()) {
                        backupDatei.renameTo(new File(dateiName));
                    }
                } catch (SecurityException exc) {
                }
            }
        } catch (IOException e) {
            doBehandleAusnahme(e);
        }
    }

    public String[] getOptionen() throws IOException, FileNotFoundException, StreamCorruptedException {
        return readFile(configFile, CFGELEMENTE);
    }

    /**
     * Reads the file one character at a time. Text up to each '#' fills the next slot, and the
     * text between the last '#' and '*' must equal the summed length of the slots plus one per
     * '#'. Slots the file does not supply stay null.
     */
    private String[] readFile(String dateiName, int anzahlElemente) throws IOException, FileNotFoundException, StreamCorruptedException {
        String werte[] = new String[anzahlElemente];
        File datei = new File(dateiName);
        // A missing file is first written from the current settings, so on the first run the
        // defaults end up being read back.
        if (!datei.exists()) {
            setOptionen();
        }
        if (!datei.canRead()) {
            throw new IOException("Die Konfigurationsdatei „" + configFile + "“ konnte nicht zum Lesen geöffnet werden.");
        }
        try {
            FileReader fr = new FileReader(datei);
            String temp = "";
            char zeichen[] = new char[1];
            int laenge = 0, anzahl = 0, i = 0;
            try {
                while (anzahl != -1) {
                    anzahl = fr.read(zeichen, 0, 1);
                    if (anzahl == -1) {
                        break;
                    }
                    if (zeichen[0] != '#' & zeichen[0] != '*') {
                        temp += zeichen[0];
                    } else {
                        // Values after the expected number of slots are not stored and not counted
                        // toward the length.
                        if (i < anzahlElemente & zeichen[0] != '*') {
                            werte[i] = temp;
                            laenge += werte[i].length();
                            laenge++;
                            temp = "";
                            // A non-numeric version slot throws NumberFormatException, which is
                            // not an IOException and so passes straight to the caller.
                            if (i == 0 && Integer.parseInt(werte[0]) != CFGVERSION) {
                                throw new IOException("Die Konfigurationsdatei „" + configFile + "“ liegt in einer falschen Version vor.");
                            }
                            i++;
                        }
                    }
                    // '*' ends reading even if more characters follow it.
                    if (zeichen[0] == '*') {
                        anzahl = -1;
                    }
                }
                fr.close();
                // nach dem letzten Wert steht die erwartete Gesamtlaenge
                try {
                    // A length text that is not a number skips the check. A mismatch throws
                    // StreamCorruptedException, which the IOException catch below turns into a
                    // plain IOException carrying the original text.
                    if (Integer.parseInt(temp) != laenge) {
                        throw new StreamCorruptedException("Die Konfigurationsdatei „" + configFile + "“ ist korrupt. (Die Länge ist " + laenge + ", sollte aber " + temp + " sein.)");
                    }
                } catch (NumberFormatException exca) {
                }
            } catch (IOException e) {
                throw new IOException("Konfigurationsdatei „" + configFile + "“ kann nicht gelesen werden.\n[" + e.toString() + "]");
            } finally {
                fr.close();
            }
        } catch (FileNotFoundException e) {
            throw new FileNotFoundException("Konfigurationsdatei „" + configFile + "“ existiert nicht.");
        }
        return werte;
    }

    // Verschiebt Buchstaben zyklisch um die angegebene Weite, andere Zeichen bleiben
    public String doChiffre(String text, int verschiebung) {
        String out = "";
        char[] toChar = new char[text.length()];
        text.getChars(0, text.length(), toChar, 0);
        for (int i = 0; i < text.length(); i++) {
            char data = toChar[i];
            int newdata;
            if (data >= 'A' & data <= 'Z') {
                newdata = data + verschiebung;
                if (newdata > 'Z') {
                    newdata -= 26;
                }
                if (newdata < 'A') {
                    newdata += 26;
                }
            } else if (data >= 'a' & data <= 'z') {
                newdata = data + verschiebung;
                if (newdata > 'z') {
                    newdata -= 26;
                }
                if (newdata < 'a') {
                    newdata += 26;
                }
            }

            else {
                newdata = (int) data;
            }
            out += (char) newdata;
        }
        return out;
    }

    /**
     * Out-of-range codes fall back to the system look and feel. When a component is given, its
     * whole tree is redrawn; the main window also gets its own updateTreeUI call. Failures are
     * reported, not thrown.
     */
    private void updateLaF(int laf, Component frame) {
        if (laf < 0 | laf > LAF_OYOAHA) {
            laf = LAF_SYSTEM;
        }
        try {
            switch (laf) {
                case LAF_SYSTEM:
                    UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());

                    break;
                case LAF_KUNSTSTOFF:
                    UIManager.setLookAndFeel(new KunststoffLookAndFeel());

                    break;
                case LAF_OYOAHA:
                    OyoahaLookAndFeel myplaf_look_and_feel = new OyoahaLookAndFeel();
                    // The theme file is looked up in the working directory and used only if it
                    // exists; otherwise the default theme of that look and feel applies.
                    File theme_file = new File(System.getProperty("user.dir"), "slushy5.otm");
                    if (theme_file.exists()) {
                        myplaf_look_and_feel.setOyoahaTheme(theme_file);
                    }
                    UIManager.setLookAndFeel(myplaf_look_and_feel);

                    break;
                case LAF_METAL:
                    UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");

                    break;
                default:
                    break;
            }
            if (frame != null) {
                SwingUtilities.updateComponentTreeUI(frame);
                if (frame instanceof OBLETIA_Hauptfenster) {
                    obletiaHauptfenster.updateTreeUI();
                }
            }
        } catch (Exception e) {
            doBehandleAusnahme(e);
        }

    }

    public boolean isWarnungenAus() {
        return warnungenAus;
    }

    public void setWarnungenAus(boolean warnungenAus) {
        this.warnungenAus = warnungenAus;
    }

    public boolean isFarbenNichtBenutzen() {
        return farbenNichtBenutzen;
    }

    /**
     * Stores the value as given into farbenNichtBenutzen, without negating it.
     */
    public void setFarbenBenutzen(boolean farbenNichtBenutzen) {
        this.farbenNichtBenutzen = farbenNichtBenutzen;
    }

    public String getDatenbankPfad() {
        return datenbankPfad;
    }

    public void setDatenbankPfad(String datenbankPfad) {
        this.datenbankPfad = datenbankPfad;
    }

    public String getDatenbankTreiberPfad() {
        return datenbankTreiberPfad;
    }

    public void setDatenbankTreiberPfad(String datenbankTreiberPfad) {
        this.datenbankTreiberPfad = datenbankTreiberPfad;
    }

    public String getConfigFilePath() {
        return configFile;
    }

    public void setConfigFilePath(String configFile) {
        this.configFile = configFile;
    }

    public int getLaf() {
        return laf;
    }

    /**
     * Sets the new look and feel and refreshes the main window and every observer registered with
     * Schaltstelle. Each observer must be a Component, or the cast throws ClassCastException.
     */
    public void setLaF(int laf) {
        this.laf = laf;
        updateLaF(laf, obletiaHauptfenster);
        Object[] observerListe = Schaltstelle.getInstance().getObserverListe();
        for (int i = 0; i < observerListe.length; i++) {
            updateLaF(laf, (Component) observerListe[i]);
        }
    }

    public int getOffenesSemester() {
        return offenesSemester;
    }

    public void setOffenesSemester(int offenesSemester) {
        this.offenesSemester = offenesSemester;
    }

    public String getStandardExportPfad() {
        return standardExportPfad;
    }

    public void setStandardExportPfad(String standardExportPfad) {
        this.standardExportPfad = standardExportPfad;
    }

    public String getDatenbankName() {
        return datenbankName;
    }

    public void setDatenbankName(String datenbankName) {
        this.datenbankName = datenbankName;
    }

    public String getDatenbankUserName() {
        return datenbankUserName;
    }

    public void setDatenbankUserName(String datenbankUserName) {
        this.datenbankUserName = datenbankUserName;
    }

    public String getDatenbankPassWort() {
        return datenbankPassWort;
    }

    public void setDatenbankPassWort(String datenbankPassWort) {
        this.datenbankPassWort = datenbankPassWort;
    }

    public boolean isDatenBankSynchron() {
        return datenBankSynchron;
    }

    public void setDatenBankSynchron(boolean datenBankSynchron) {
        this.datenBankSynchron = datenBankSynchron;
    }
}
