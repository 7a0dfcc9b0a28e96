package obletia.data;

/**
 * Ausnahmen, die bei Datenbank-Operationen geworfen werden koennen
 */
public class DatenBankAusnahme extends Exception {

    /**
     * Constructors are protected, so only this package and subclasses create it.
     */
    protected DatenBankAusnahme() {
        super();
    }

    protected DatenBankAusnahme(String message) {
        super(message);
    }
}
