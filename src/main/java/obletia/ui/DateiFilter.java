package obletia.ui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Dateifilter fuer Dateiauswahldialoge. Akzeptiert Verzeichnisse und
 * Dateien mit der gegebenen Endung.
 */
public class DateiFilter
   extends FileFilter
{
   // A) Eigenschaften:-------------------------------------------------

  /** member variable - stores the extension of the filters file */

  private String dateiEndung = "";


  /**
   * class constructor
   * @param Endung - the extension of the file
   */
  public DateiFilter(String Endung)          //Konstruktor
   {
      // The extension is matched exactly as given and case-sensitively. A null value would make
      // accept throw.
      this.dateiEndung = Endung;
   }


   /* B) query Methoden: */

   /**
      public boolean accept(File f)
      Diese Methode akzeptiert alle Dateien mit dem in der Klasse gegebenen ending <br>
   */ 
  public boolean accept(File f)
   {
    /* Wenn akzeptierte Datei ein Verzeichnis ist:*/
    /* akzeptiere sie*/
    if (f.isDirectory ())
    {
       // Directories are always accepted so that the user can navigate into them.
       return true;
    } else
    {
      /* Wenn akzeptierte Datei die Endung der speziellen Dateiart hat:*/
      /* akzeptiete sie*/
      if(f.getAbsolutePath().endsWith(dateiEndung))
      {
        // Plain suffix test on the whole path with no dot required. Example: with "txt", "notatxt"
        // also matches. An empty extension accepts every file.
        return true;
      }
    }

    /* Sonst wird die Datei nicht akzeptiert*/
    return false;
  }

   /* F) Sonstige Methoden: */   

  /** Diese Methode liefert die Beschreibung des Filters,
   * die Dateiendung mit vorangestelltem Punkt.
   * @return String die Beschreibung
   */
  public String getDescription()
    {
    // Adds a dot only for display. The test in accept does not use it.
    return "." + dateiEndung;
    }

  /**
   * This method returns the extension of the file.
   */
  public String getDateiendung ()
  {
    return dateiEndung;
  }

}
