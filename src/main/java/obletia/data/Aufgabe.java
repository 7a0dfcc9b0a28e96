/*
 * A task record with a description of at most 255 characters, a done flag and an owning semester,
 * which it also reports as its aggregate. Copying attributes from another task takes over all
 * three fields. It keeps no relations, and Warnung subclasses are left out of the history.
 */
package obletia.data;

/**
 * Aufgabe mit Beschreibung, Erledigt-Status und zugehoerigem Semester
 */
public class Aufgabe extends DatenBankObjekt {

  protected String beschreibung;
  private boolean erledigt = false;
  private Semester semester;

  public Aufgabe() {
    beschreibung = "";
    semester = null;
  }

  public String getBeschreibung() {
    return beschreibung;
  }

  public void setBeschreibung(String beschreibung) throws ZeichenketteZuLangAusnahme {
    // Lengths up to 255 pass, while a 256-character text throws and leaves the old description
    // unchanged.
    if (beschreibung.length() > 255) {
      throw new ZeichenketteZuLangAusnahme();
    }
    this.beschreibung = beschreibung;
  }

  public Semester getSemester() {
    return semester;
  }

  public void setSemester(Semester semester) {
    this.semester = semester;
  }

  public boolean getErledigt() {
    return erledigt;
  }

  public void setErledigt(boolean erledigt) {
    this.erledigt = erledigt;
  }

  /* (nicht-Javadoc)
   * @see obletia.data.DatenBankObjekt#isHistorie()
   */
  public boolean isHistorie() {
    return !(this instanceof Warnung);
  }

  /* (nicht-Javadoc)
   * @see obletia.data.DatenBankObjekt#setLokaleAttribute(obletia.data.DatenBankObjekt)
   */
  public void setLokaleAttribute(DatenBankObjekt o) {
    if (!(o instanceof Aufgabe)) throw new java.lang.IllegalArgumentException();
    // A description that is too long for the limit is skipped silently, so the done flag and
    // semester are still copied.
    try {
      this.setBeschreibung(((Aufgabe) o).getBeschreibung());
    } catch (ZeichenketteZuLangAusnahme e) {
    };
    this.setErledigt(((Aufgabe) o).getErledigt());
    this.setSemester(((Aufgabe) o).getSemester());
  }

  /* (nicht-Javadoc)
   * @see obletia.data.DatenBankObjekt#setRelationenAttribute(obletia.data.DatenBankObjekt)
   */
  public void setRelationenAttribute(DatenBankObjekt o) {}

  public String toString() {
    return this.getBeschreibung();
  }

  /* (nicht-Javadoc)
   * @see obletia.data.DatenBankObjekt#getAggregat()
   */
  public DatenBankObjekt getAggregat() {
    return getSemester();
  }

  /* (nicht-Javadoc)
   * @see obletia.data.DatenBankObjekt#getRelation(int)
   */
  public Object[] getRelation(int semantik) {
    // No relation kinds are kept, so any semantik value yields null rather than an empty array.
    return null;
  }

}
