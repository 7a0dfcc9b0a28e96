package obletia.data;

import java.sql.SQLException;

/**
 * Constructors are protected, so only subclasses or classes in obletia.data can create this
 * exception.
 */
public class DatenBankVerbindungAusnahme extends SQLException {
    protected DatenBankVerbindungAusnahme() {
    }


    protected DatenBankVerbindungAusnahme(String reason) {
        super(reason);
    }


    protected DatenBankVerbindungAusnahme(String reason,
                                          String SQLState,
                                          int vendorCode) {
        super(reason, SQLState, vendorCode);
    }
}
