package obletia.data;

/**
 * Diese Ausnahme wird ausgeloest, wenn eine verwendete Zahl zu klein ist.
 * Von dieser Klasse sollte lediglich der erste der beiden Konstruktoren
 * verwendet werden.
 */
public class ZahlZuKleinAusnahme extends DatenBankAusnahme 
{

    /**
     * Ausnahme bekommt automatisch eine Standardfehlermeldung mit.
     */
    public ZahlZuKleinAusnahme() {
        // Fixed standard message, so every "too small" case reads the same.
        super("Die verwendete Zahl ist zu klein.");
    }
    
    /**
     * Meldung anzeigen
     *@param meldung (String) Fehlerbeschreibung
     */
    public ZahlZuKleinAusnahme(String meldung)
    {
        // Free text instead of the standard message.
        super(meldung);
    }
    

}
