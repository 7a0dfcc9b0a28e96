package obletia.data;

/**
 * Verwaltet eine SQL-Abfrage und das zugehoerige Datenbankobjekt.
 */
class DatenBankAbfrage {

    protected String sql;
    protected DatenBankObjekt objekt;

    /**
     * Pairs an SQL text with the object it reads or writes.
     */
    protected DatenBankAbfrage(String s, DatenBankObjekt d) {
        sql = s;
        objekt = d;
    }
  
    /**
     * Used when no object belongs to the query, so getObjekt() returns null.
     */
    protected DatenBankAbfrage(String s) {
        this(s, null);
    }
  
    /**
     * liefert die zugrundeliegende SQL-Anfrage ab
     */
    protected String getSql() {
        return sql;
    }

    protected DatenBankObjekt getObjekt() {
        return objekt;
    }
}
