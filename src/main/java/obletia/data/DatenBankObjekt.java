package obletia.data;

/**
 * Basisklasse aller Objekte, die in der Datenbank gespeichert werden.
 */
public abstract class DatenBankObjekt implements Cloneable {

    /**
     * Every new object starts with key 0 (ID_NULL), which marks it as not yet saved.
     */
    private int id = DatenBankKonstanten.ID_NULL;

    /**
     * Ein leeres Sesamobjekt. Der Schlüssel ist Null, um anzuzeigen, dass das Objekt
     * noch nicht gespeichert worden ist.
     */
    public DatenBankObjekt() {
    }

    /**
     * Ein Sesamobjekt, dessen Werte denen des übergebenen Objektes entsprechen. Dies
     * hat denselben Effekt wie der Aufruf von setAttribute().
     *
     * @param objekt Das Objekt, von dem alle Attribute übernommen werden.
     */
    public DatenBankObjekt(final DatenBankObjekt objekt) {
        // This calls the abstract setters before a subclass constructor body and its field
        // initializers have run. Subclass fields assigned by initializers can therefore overwrite
        // what was copied here. The id is not copied by this call.
        this.setAttribute(objekt);
    }

    /**
     * Liefert den Schlüssel dieses Objektes.
     *
     * @return Der Schlüssel, anhand dessen in der Datenbank die Daten gefunden werden
     * können.
     */
    public final int getId() {
        return this.id;
    }

    /**
     * Hier wird der Schlüssel gesetzt. Verwenden Sie diese Methode mit Vorsicht.
     *
     * @param id Der Schlüssel, anhand dessen in der Datenbank die Daten gefunden werden
     * können.
     * @throws ZahlZuKleinAusnahme Wenn bei Id eine Zahl kleiner Null versucht wird zu setzen
     * @throws ZahlZuGrossAusnahme Wenn bei Id eine Zahl > 2^24-1 versucht wird zu setzen
     */
    protected final void setId(int id) throws
            ZahlZuKleinAusnahme, ZahlZuGrossAusnahme {
        // Zero is accepted so an object can be reset to the unsaved state. Otherwise the valid
        // range is 1 to 16777215, the limit of mediumint unsigned. For example, -1 throws
        // ZahlZuKleinAusnahme and 16777216 throws ZahlZuGrossAusnahme.
        if (id == 0) {
            this.id = id;
        } else {
            if (id < 0) {
                throw new ZahlZuKleinAusnahme();
            } else if (id > DatenBankKonstanten.ID_MAX) {
                throw new ZahlZuGrossAusnahme();
            } else {
                this.id = id;
            }
        }
    }

    /**
     * Diese Methode überprüft, ob dieses Objekt denselben Schlüssel besitzt, wie das
     * übergebene.
     * <p/>
     * 1. Wenn beide Objekte noch nicht gespeichert wurden, haben sie beide den
     * Schlüsselwert Null und man erhält true zurück. 2. Wenn ein Objekt ein und dasselbe
     * ist, so erhält man true zurück. 3. Wenn beide Objekte bereits gespeichert wurden,
     * aber die Id sich unterscheidet, erhält man false zurück. 4. Wenn ein Objekt noch
     * nicht gespeichert wurde, das andere aber schon, so erhält man ebenfalls false.
     *
     * @param objekt Das Objekt, dessen Id mit dieser Id verglichen werden soll.
     * @return Ob die Objekte denselben Schlüssel besitzen.
     */
    public final boolean isIdGleich(final DatenBankObjekt objekt) {
        // Any two unsaved objects compare as equal because both hold 0. A null argument causes a
        // NullPointerException.
        return (this.id == objekt.id);
    }

    /**
     * Übernimmt die lokalen Attribute und die Relationen des übergebenen Objektes.
     *
     * @param objekt Das Objekt, von dem alle Attribute übernommen werden.
     */
    public final void setAttribute(final DatenBankObjekt objekt) {
        // Local attributes are copied before relations.
        this.setLokaleAttribute(objekt);
        this.setRelationenAttribute(objekt);
    }

    /**
     * Mit dieser Methode werden die lokalen Attribute des übergebenen Objektes in dieses
     * Objekt übernommen.
     *
     * @param objekt Das Sesamobjekt, von dem die Eigenschaften stammen.
     */
    public abstract void setLokaleAttribute(final DatenBankObjekt objekt);

    /**
     * Mit dieser Methode werden die Relationen des übergebenen Objektes in dieses Objekt
     * übernommen.
     *
     * @param objekt Das Sesamobjekt, von dem die Relationen stammen.
     */
    public abstract void setRelationenAttribute(final DatenBankObjekt objekt);

    /**
     * Eine Zeichenkette, die Informationen über das Objekt beinhaltet. Der String besteht
     * aus dem Klassennamen, der Zeichenkette " #" und dem String der Id-Zahl.
     *
     * @return Der String mit allen Daten.
     */
    public String toString() {
        // Example: a Semester with key 42 yields "obletia.data.Semester #42". Unsaved objects show
        // "#0".
        return this.getClass().getName() + " #" +
                Integer.toString(this.getId());
    }

    /**
     * Diese Methode erzeugt eine Kopie dieses Objektes. Die Relationen werden über
     * setRelationenAttribute() übernommen; referenzierte Objekte werden nicht geklont.
     *
     * @return Ein neues Objekt mit denselben Daten wie dieses.
     */
    public Object clone() {
        try {
            // The shallow copy keeps the same id, so the clone and the original pass isIdGleich.
            final DatenBankObjekt objekt =
                    (DatenBankObjekt) super.clone();
            objekt.setRelationenAttribute(this);
            return objekt;
        } catch (java.lang.CloneNotSupportedException
                exception) {
            // Clone muss unterstützt werden, da Cloneable implementiert ist.
            throw new InternalError(exception.toString());
        }
    }

    /**
     * Liefert das Semester, für welches das Objekt gilt. Ist das Objekt selbst ein
     * Semester, wird es selbst geliefert, sonst wird das Aggregationsobjekt gefragt.
     *
     * @return Das Semester, für welches das Objekt gilt, oder null, wenn es kein
     * Aggregationsobjekt gibt.
     */
    public Semester getSemester() {
        // This recurses up the aggregate chain, which must end in a Semester or in null. A cycle
        // would recurse without end.
        if (this instanceof Semester) {
            return (Semester) this;
        } else {
            // getAggregat() is called twice, so it must return the same object both times.
            if (this.getAggregat() == null) {
                return null;
            } else {
                return this.getAggregat().getSemester();
            }
        }
    }

    /**
     * Diese Methode liefert das nächst umfangreichere Objekt, zu dem dieses Objekt
     * gehört.
     *
     * @return Das übergeordnete Objekt.
     */
    public abstract DatenBankObjekt getAggregat();

    /**
     * Liefert die Objekte einer Relation dieses Objektes zu anderen Objekten.
     *
     * @param index Die Nummer der Relation.
     * @return Die Objekte, mit denen die Relation besteht.
     */
    public abstract Object[] getRelation(int index);
}
