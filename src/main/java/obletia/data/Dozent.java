/*
 * Holds one Dozent's text fields, its blocked Zeitslot list, its Veranstaltung list and its owning
 * Semester. Each text setter enforces a length limit. Copying from another Dozent happens in two
 * separate calls: setLokaleAttribute copies the text fields and the semester, and
 * setRelationenAttribute copies the two lists. The object is also its own drag-and-drop payload,
 * offered under a single DataFlavor built when the class loads.
 */
package obletia.data;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.Collection;
import java.util.LinkedList;
import java.util.ListIterator;

public class Dozent extends DatenBankObjekt implements Transferable {
    private String name = "";
    private String vorName = "";
    private String titel = "";
    private String kommentar = "";
    private String weitereDaten = "";
    private String fakultaet = "";
    /**
     * Holds only Zeitslot objects when filled through the array setter; the add method takes a
     * Zeitslot, and the private Collection setter does not check element types.
     */
    private LinkedList sperrZeiten = new LinkedList();
    private LinkedList veranstaltungen = new LinkedList();
    private Semester semester = null;


    public String getName() {
	return name;
    }


    /**
     * Limit is inclusive: 255 characters are accepted and 256 throw. A null argument fails on
     * length() before anything is stored.
     */
    public void setName(String name)
	    throws ZeichenketteZuLangAusnahme {
	if (name.length() > 255) {
	    throw new ZeichenketteZuLangAusnahme();
	}

	this.name = name;
    }


    public String getVorName() {
	return vorName;
    }


    public void setVorName(String vorName)
	    throws ZeichenketteZuLangAusnahme {
	if (vorName.length() > 255) {
	    throw new ZeichenketteZuLangAusnahme();
	}

	this.vorName = vorName;
    }


    public String getTitel() {
	return titel;
    }


    public void setTitel(String Titel)
	    throws ZeichenketteZuLangAusnahme {
	if (Titel.length() > 255) {
	    throw new ZeichenketteZuLangAusnahme();
	}

	titel = Titel;
    }


    public String getKommentar() {
	return kommentar;
    }


    public void setKommentar(String kommentar)
	    throws ZeichenketteZuLangAusnahme {
	// Only kommentar allows up to 65535 characters; every other text field stops at 255.
	if (kommentar.length() > 65535) {
	    throw new ZeichenketteZuLangAusnahme();
	}

	this.kommentar = kommentar;
    }


    public String getWeitereDaten() {
	return weitereDaten;
    }


    public void setWeitereDaten(String weitereDaten)
	    throws ZeichenketteZuLangAusnahme {
	if (weitereDaten.length() > 255) {
	    throw new ZeichenketteZuLangAusnahme();
	}

	this.weitereDaten = weitereDaten;
    }


    public String getFakultaet() {
	return fakultaet;
    }


    public void setFakultaet(String fakultaet)
	    throws ZeichenketteZuLangAusnahme {
	if (fakultaet.length() > 255) {
	    throw new ZeichenketteZuLangAusnahme();
	}

	this.fakultaet = fakultaet;
    }

    /**
     * toArray gives a new array, so later changes to the list do not show up in an array already
     * returned.
     */
    public Object[] getSperrZeiten() {
	return sperrZeiten.toArray();
    }


    public void setSperrZeiten(Object[] zeiten)
	    throws ArrayStoreException {
	// The list is cleared before checking, so a bad element leaves the entries before it in place:
	// [z1, "x", z2] ends with the list holding just z1. A null array throws only after the clear,
	// leaving the list empty.
	sperrZeiten.clear();
	for (int i = 0 ; i < zeiten.length ; i++) {
	    // A null element also fails this check, because instanceof is false for null.
	    if (!(zeiten[i] instanceof Zeitslot)) {
		throw new ArrayStoreException();
	    }

	    sperrZeiten.add(zeiten[i]);
	}
    }


    private void setSperrZeiten(Collection zeiten) {
	sperrZeiten.clear();
	sperrZeiten.addAll(zeiten);
    }

    public void addSperrZeit(Zeitslot zeit) {
	sperrZeiten.add(zeit);
    }

    public void removeSperrZeit(Zeitslot zeit) {
	sperrZeiten.remove(zeit);
    }

    public Object[] getVeranstaltungen() {
	return veranstaltungen.toArray();
    }


    /**
     * Protected, so outside the package the course list changes only through subclasses; it fails
     * the same way as the Zeitslot setter, keeping the elements before the first
     * non-Veranstaltung.
     */
    protected void setVeranstaltungen(Object[] veranstaltungen)
	    throws ArrayStoreException {
	this.veranstaltungen.clear();
	for (int i = 0 ; i < veranstaltungen.length ; i++) {
	    if (!(veranstaltungen[i] instanceof Veranstaltung)) {
		throw new ArrayStoreException();
	    }

	    this.veranstaltungen.add(veranstaltungen[i]);
	}
    }


    private void setVeranstaltungen(Collection veranstaltungen) {
	this.veranstaltungen.clear();
	this.veranstaltungen.addAll(veranstaltungen);
    }


    protected void addVeranstaltung(Veranstaltung veranstaltung) {
	this.veranstaltungen.add(veranstaltung);
    }


    protected void removeVeranstaltung(Veranstaltung veranstaltung) {
	this.veranstaltungen.remove(veranstaltung);
    }

    public Semester getSemester() {
	return this.semester;
    }

    public void setSemester(Semester semester) {
	this.semester = semester;
    }


    /**
     * Any argument that is not a Dozent, including null, throws IllegalArgumentException before a
     * field is touched.
     */
    public void setLokaleAttribute(DatenBankObjekt dozent) {
	if (!(dozent instanceof Dozent)) {
	    throw new IllegalArgumentException();
	}

	try {
	    setName(((Dozent)dozent).getName());
	    setVorName(((Dozent)dozent).getVorName());
	    setTitel(((Dozent)dozent).getTitel());
	    setKommentar(((Dozent)dozent).getKommentar());
	    setWeitereDaten(((Dozent)dozent).getWeitereDaten());
	    setFakultaet(((Dozent)dozent).getFakultaet());
	    setSemester(((Dozent)dozent).getSemester());
	} catch (DatenBankAusnahme e) {
	}
    }


    public void setRelationenAttribute(DatenBankObjekt dozent) {
	if (!(dozent instanceof Dozent)) {
	    throw new IllegalArgumentException();
	}

	// Copying into a new list means later changes to either Dozent's list do not affect the other.
	veranstaltungen = new LinkedList(((Dozent)dozent).veranstaltungen);
	// Vor dem Ersetzen gelesen, damit auch dozent == this (DEBUG_DBV -dozenten) seine Sperrzeiten behaelt.
	LinkedList quelle = ((Dozent)dozent).sperrZeiten;
	sperrZeiten = new LinkedList();

	for (ListIterator z = quelle.listIterator() ;
	     z.hasNext();) {
	    sperrZeiten.add(z.next());
	}
    }

    /**
     * Fields are joined with single spaces even when empty, so an empty title gives a leading
     * space.
     */
    public String toString() {
	return new StringBuffer().append(getTitel()).append(" ").append(getVorName()).
	    append(" ").append(getName()).toString();
    }


    public DatenBankObjekt getAggregat() {
	return getSemester();
    }


    /**
     * Relation 1 is the course list; every other index gives null rather than an empty array.
     */
    public Object[] getRelation(int n) {
	switch (n) {
	    case 1:
		return getVeranstaltungen();
	    default:
		return null;
	}
    }

    /**
     * dozentClass is declared further down, so it still holds its default null here; loadClass
     * therefore always runs during class initialisation and its result is stored in dozentClass.
     */
    final public static DataFlavor dozentFlavor = new DataFlavor(Dozent.dozentClass != null ?
	    Dozent.dozentClass : (dozentClass = loadClass("obletia.data.Dozent")), "Dozent");


    public Object getTransferData(DataFlavor flavor)
	    throws UnsupportedFlavorException, IOException {
	if (isDataFlavorSupported(flavor)) {
	    // Returns this same object, not a copy, so the receiver of a drop shares its state.
	    return (Dozent)this;
	}

	throw new UnsupportedFlavorException(flavor);
    }


    public DataFlavor[] getTransferDataFlavors() {
	return flavors;
    }


    /**
     * A null flavor throws NullPointerException here, because equals is called on it.
     */
    public boolean isDataFlavorSupported(DataFlavor flavor) {
	return flavor.equals(dozentFlavor);
    }

    /**
     * Declared after dozentFlavor, so static initialisation has already created that flavor when
     * this array is built.
     */
    final public static DataFlavor[] flavors = {
	dozentFlavor
    };


    // Loads a class by name, rethrowing a missing class as an error
    static Class loadClass(String name) {
	try {
	    return Class.forName(name);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }


    static Class dozentClass;
}
