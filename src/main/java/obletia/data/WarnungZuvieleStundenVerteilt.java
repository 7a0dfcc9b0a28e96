package obletia.data;

/**
 * Klasse WarnungZuvieleStundenVerteilt
 * Es sind mehr Stunden auf Termine der zugeo. Veranst. verteilt als Stunden in der Veranst. sind.
 */

public class WarnungZuvieleStundenVerteilt
   extends Warnung
{
   /* A) Konstruktor und co : */

  WarnungZuvieleStundenVerteilt()
  {
  }

  /**
   * Builds the warning for one Veranstaltung. veranst must not be null, because createBeschreibung
   * calls its toString.
   */
  WarnungZuvieleStundenVerteilt(Veranstaltung veranst)
   {
      super(null,null,null,null,null,null, veranst);
      beschreibung = WarnungZuvieleStundenVerteilt.createBeschreibung(veranst);
   }
   

   /* F) sonstige Methoden : */

  /**
  * Diese Methode dient er einheitlichen Erstellung der String-Beschreibung von dieser
  * Warnung. So können von außerhalb dieser Klasse einheitliche Warnungs Strings gebildet
  * werden. Wird bereits im kompletten Konstruktor benutzt.
  */
  static String createBeschreibung(Veranstaltung veranst)
   {
      // Static so that other classes can produce exactly the same text without creating a warning.
      return new StringBuffer("Von der Veranstaltung ").append(veranst.toString())
         .append(" wurden mehr Stunden verteilt, als ")
         .append(" zur Verfügung stehen").toString();
   }

} // end of WarnungZuvieleStundenVerteilt
