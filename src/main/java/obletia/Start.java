package obletia;

import javax.swing.UIManager;

import obletia.data.SystemKern;

/**
 * Einstiegspunkt der Anwendung.
 */
public class Start
{
  /**
   * Debug-Modus, wird ueber die Programmoption "-debug" eingeschaltet.
   */
  public static boolean DEBUG = false;

  /**
   * Zeigt an, ob das System-Look-and-Feel das Aqua-Erscheinungsbild von Apple ist.
   */
  public static boolean ERSCHEINUNGS_BILD_AQUA;
  static {
    // This runs once when the class loads, so the flag is already set before main starts.
    String look = UIManager.getSystemLookAndFeelClassName();
    // Either of the two Apple class names counts as Aqua. Any other system look-and-feel leaves
    // the flag false.
    ERSCHEINUNGS_BILD_AQUA = (look.equals("com.apple.mrj.swing.MacLookAndFeel") || look.equals("apple.laf.AquaLookAndFeel"));
  }

  public static void main(String[] argument)
  {

    // Only the first argument is checked, ignoring case. Further arguments are ignored.
    if (argument.length > 0 && argument[0].equalsIgnoreCase("-debug")) {
      DEBUG = true;
    }

    SystemKern.getInstance().runObletia();
  }

}
