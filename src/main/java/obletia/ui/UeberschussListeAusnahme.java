package obletia.ui;

/**  
 * UeberschussListeAusnahme
 */
public class UeberschussListeAusnahme extends Exception
{
	/**
	 * Bei Bedarf: Creates new UeberschussListeAusnahme with no exception message
	 */
    protected UeberschussListeAusnahme()
    {
        // The constructors are protected, so only code in obletia.ui or a subclass can create this
        // exception.
        super();
    }

    /**
     * Creates new UeberschussListeAusnahme with exception message 
     * @param message Nachricht
     */
    protected UeberschussListeAusnahme(String message)
    {
        super(message);
    }
}
