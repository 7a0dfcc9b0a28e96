package obletia.data;

/**
 * Diese Ausnahme wird ausgeloest, wenn versucht wird eine Zahl 
 * einzufuegen die groesser ist als das Feld in welches sie eingefuegt werden soll.
 * Von dieser Klasse sollte lediglich der erste der beiden Konstruktoren 
 * verwendet werden.
 */
public class ZahlZuGrossAusnahme extends DatenBankAusnahme 
{

    /**
     * Ausnahme bekommt automatisch eine Standardfehlermeldung mit.
     */
    public ZahlZuGrossAusnahme() {
        // Default constructor with a fixed message, for a number that exceeds the size of its
        // target field.
        super("Die verwendete Zahl ist zu gross");
    }
    
    /**
     * Meldung anzeigen
     *@param meldung (String) Fehlerbeschreibung
     */
    public ZahlZuGrossAusnahme(String meldung)
    {
        // Only for cases where a more specific text is needed.
        super(meldung);
    }
}
