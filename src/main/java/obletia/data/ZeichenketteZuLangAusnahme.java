package obletia.data;

/**
 * Diese Ausnahme wird ausgeloest, wenn versucht wird eine String 
 * einzufuegen der groesser ist als das Feld in welches sie eingefuegt werden soll.
 * Von dieser Klasse sollte lediglich der erste der beiden Konstruktoren 
 * verwendet werden.
 */
public class ZeichenketteZuLangAusnahme extends DatenBankAusnahme 
{

    /**
     * Ausnahme bekommt automatisch eine Standardfehlermeldung mit.
     */
    public ZeichenketteZuLangAusnahme() {
        // Fixed standard message for a string that is longer than its target field.
        super("Die verwendete Zeichenkette ist zu lang.");
    }
    
    /**
     * Meldung anzeigen
     *@param meldung (String) Fehlerbeschreibung
     */
    public ZeichenketteZuLangAusnahme(String meldung)
    {
        // Free text instead of the standard message, for cases that need more detail.
        super(meldung);
    }

}
