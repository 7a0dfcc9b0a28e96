/*
 * Checks the consistency of the object graph held by the Verwalter singletons, or runs a short
 * Dozent create-and-modify demo, depending on a single command-line argument. main sets up the
 * DatenBankVerwalter and each Verwalter, then the constructor sends the argument to _out,
 * _dozenten or _help. _out walks every type's list as returned by its Verwalter and prints each
 * object. It runs the numbered checks doTest1 to doTest7 on each object, and these append
 * messages, prefixed with the test number, to one shared conflictList that is printed at the end.
 * Progress output appears only in debug mode, while conflicts and internal errors always go to
 * standard out.
 */
package obletia.data;

import java.util.LinkedList;

import obletia.Start;

/**
 *<BR>
 *<DL>
 *<DT><B>Zweck:</B><DD><TT>DatenBankVerwalter</TT>-Debugging</DL>
 *<DT><B>Beispielkonfiguration unter Unix:</B>
 *<DD><TT>
 *java DEBUG_DBV -out
 *</TT>
 *<DD><TT>
 *java DEBUG_DBV -help
 *</TT>
 *</DL>
 *<DT><B>Aufrufparameter:</B>
 *<SMALL><PRE>
*java DEBUG_DBV</DL>
 *<P><STRONG><CODE>{ -out | -dozenten }</CODE></STRONG></DD>
 *<BR><STRONG><CODE>-help</CODE></STRONG></DD>
 *<DT>-out:        </DT><DD>alle Objekte aller Typen inkl. aller Relationen werden in einem menschenlesbaren Text ausgegeben und es wird auf Konsistenz der DatenObject-Graphen geprueft</DD>
 *<DT>-dozenten:   </DT><DD>Anlegen eines Dozenten mit Sperrzeiten, Modifizieren von Name und Titel, Ausgabe auf Standard-Out</DD>
 *<DT>-help:       </DT><DD>Beschreibungen der Testfaelle werden ausgegeben.</DD>
 *</DL>
 *</PRE></SMALL>
 *
 */
public class DEBUG_DBV {

    /**
     * Copied once per instance from Start.DEBUG and used to gate every print() call, so changing
     * Start.DEBUG afterwards has no effect on a running instance.
     */
    private final boolean VERBOSE = Start.DEBUG;
    
    private SemesterVerwalter semesterV = SemesterVerwalter.getInstance();
    private KurseVerwalter kurseV = KurseVerwalter.getInstance();
    private LokationsVerwalter lokationenV = LokationsVerwalter.getInstance();
    private DozentenVerwalter dozentenV = DozentenVerwalter.getInstance();
    private StudentenGruppenVerwalter gruppenV = StudentenGruppenVerwalter.getInstance();
    private TerminVerwalter termineV = TerminVerwalter.getInstance();
    private AufgabenVerwalter aufgabenV = AufgabenVerwalter.getInstance();



    /**
     * Debugging.
     */
    public DEBUG_DBV(String args[]) throws Exception {
        
	// Exactly one argument is accepted, and it must match exactly. Zero, two or more arguments, or
	// an unknown flag, all end in DEBUG_IllegalArgumentException, which main turns into the usage
	// text.
	if(args.length == 1 &&
	   args[0].equals("-out")
	    ) {
		_out();
	} else if(args.length == 1 &&
		  args[0].equals("-dozenten")
		   )     
		_dozenten();
	else if(args.length == 1 &&
		args[0].equals("-help")
		   )     
		_help();
	else throw new DEBUG_IllegalArgumentException();

	// Runs only after the chosen action returns normally; any exception other than the usage
	// exception skips it and propagates out of main.
	System.out.println();
    }

    /**
     * Debugging.
     */
    public static void main(String args[]) throws Throwable {
	System.out.println();
   
        try {
            // Checked here as well as in the constructor, so that running with no arguments prints
            // usage before any database connection is attempted.
            if(args.length < 1) throw new DEBUG_IllegalArgumentException();  

            // The database manager is created first, and the seven type Verwalter follow it in
            // this order; the final boolean argument is passed as false.
            DatenBankVerwalter.createInstance("com.mysql.jdbc.Driver", "mysql://localhost/", "test", "root", "", false);
            SemesterVerwalter.createInstance();
            KurseVerwalter.createInstance();
            LokationsVerwalter.createInstance();
            DozentenVerwalter.createInstance();
            StudentenGruppenVerwalter.createInstance();
            TerminVerwalter.createInstance();
            AufgabenVerwalter.createInstance();
            
            // Every action runs inside the constructor, so constructing the object is the whole
            // run.
            new DEBUG_DBV(args);
        } catch(DEBUG_IllegalArgumentException e) {
            // Only the usage exception is caught here; any other Exception thrown by the actions
            // passes through main, which declares Throwable.
            System.out.println("Usage:");
            System.out.println("\tDEBUG_DBV { -out | -dozenten }");
            System.out.println("\tDEBUG_DBV -help");
            System.out.println();
        }

    }
    
    /**
     * Debug-only output: it uses print rather than println, so callers add their own newlines.
     */
    private void print(String str) {
	if(VERBOSE) System.out.print(str);
    }

    
    private void _out() throws Exception {
        // semester is never assigned in this method, so every Verwalter query below receives null
        // as its argument.
        LinkedList conflictList = null;
        Semester semester = null;

        // Every doTest call in this method appends to this single list, so its entries keep the
        // order in which the checks ran.
        conflictList = new LinkedList();

        print("Semester:\n");

        // Passing null as the owner object makes doTest7 word any duplicate as belonging to the
        // Verwalter list itself rather than to one object.
        doTest7(conflictList,"Semester",null,"Semester",semesterV.getSemester());
		
        // getSemester() is called again on each pass and for each element access, so the loop
        // follows whatever array the Verwalter returns at that moment.
        for(int i=0; i<semesterV.getSemester().length; i++) {
            // Vom Verwalter:
            // ---------------
            DatenBankObjekt object = (DatenBankObjekt)semesterV.getSemester()[i];                
            print("["+object.getId()+"] "+object.toString()+"\n");
            // Downlinks per Verwalter:
            doTest2(conflictList,"Semester", object, "Reihe", ((Semester)object).getReihen(), kurseV.getReihen(semester));
            // The object's own downlink array is checked entry by entry against the Verwalter's
            // full list; entries are matched by reference, so an equal but separate copy still
            // counts as missing.
            doTest2(conflictList,"Semester", object, "Standort", ((Semester)object).getStandorte(), lokationenV.getStandorte(semester));
            doTest2(conflictList,"Semester", object, "Dozent", ((Semester)object).getDozenten(), dozentenV.getDozenten(semester));
            doTest2(conflictList,"Semester", object, "Gruppe", ((Semester)object).getStudentenGruppen(), gruppenV.getStudentenGruppen(semester));
            doTest2(conflictList,"Semester", object, "Aufgabe", ((Semester)object).getAufgaben(), aufgabenV.getAufgaben(semester));	    
            // auf doppelte Eintraege in Listen testen:
            doTest7(conflictList,"Semester", object, "Reihe", ((Semester)object).getReihen());
            doTest7(conflictList,"Semester", object, "Standort", ((Semester)object).getStandorte());
            doTest7(conflictList,"Semester", object, "Dozent", ((Semester)object).getDozenten());
            doTest7(conflictList,"Semester", object, "Gruppe", ((Semester)object).getStudentenGruppen());
            doTest7(conflictList,"Semester", object, "Aufgabe", ((Semester)object).getAufgaben());
        }
		
        print("\nReihen:\n");
		
        // Each section below follows the same pattern: a duplicate check on the whole Verwalter
        // list, then per object an uplink check, a downlink or relation check against the
        // Verwalter, a back-reference check and a per-list duplicate check.
        doTest7(conflictList,"Kurse",null,"Reihe",kurseV.getReihen(semester));
		
        // The relation order numbers passed below pick arrays through getRelation. For example,
        // for a Reihe, relation 2 must list Gruppen, and each of those Gruppen must list the Reihe
        // back in its own relation 2.
        for(int i=0; i<kurseV.getReihen(semester).length; i++) {
            // Vom Verwalter:
            // ---------------
            DatenBankObjekt object = (DatenBankObjekt)kurseV.getReihen(semester)[i];                
            print("["+object.getId()+"] "+object.toString()+"\n");
            // Aggregat:
            doTest1(conflictList,"Reihe",object,"Semester");
            // Downlinks per Verwalter:
            doTest2(conflictList,"Reihe",object,"Veranstaltung",((Reihe)object).getVeranstaltungen(),kurseV.getVeranstaltungen(semester));
            // Downlinks als Backlinks:
            doTest3(conflictList,"Reihe",object,"Semester",1);
            // Relationen per Verwalter:
            doTest4(conflictList,"Reihe",object,"Gruppe",2,gruppenV.getStudentenGruppen(semester),true);
            // Relationen als back-links:
            doTest5(conflictList,"Reihe",object,2,"Gruppe",1);
		    // auf doppelte Eintraege in Listen testen:
            doTest7(conflictList,"Reihe",object,"Veranstaltung",((Reihe)object).getVeranstaltungen());
            doTest7(conflictList,"Reihe",object,"Gruppe",((Reihe)object).getStudentenGruppen());		
        }
		
        print("\nVeranstaltungen:\n");
		
        doTest7(conflictList,"Kurse",null,"Veranstaltung",kurseV.getVeranstaltungen(semester));
		
        for(int i=0; i<kurseV.getVeranstaltungen(semester).length; i++) {
            // Vom Verwalter:
            // ---------------
            DatenBankObjekt object = (DatenBankObjekt)kurseV.getVeranstaltungen(semester)[i];                
            print("["+object.getId()+"] "+object.toString()+"\n");
            // Aggregat:
            doTest1(conflictList,"Veranstaltung",object,"Reihe");
            // Downlinks per Verwalter:
            doTest2(conflictList,"Veranstaltung",object,"Termin",((Veranstaltung)object).getTermine(),termineV.getTermine(semester));
            // Downlinks als Backlinks:
            doTest3(conflictList,"Veranstaltung",object,"Reihe",1);
            // Relationen per Verwalter:
            doTest4(conflictList,"Veranstaltung",object,"Dozent",2,dozentenV.getDozenten(semester),true);
            // Relationen als back-links:
            doTest5(conflictList,"Veranstaltung",object,2,"Dozent",1);
            // auf doppelte Eintraege in Listen testen:
            doTest7(conflictList,"Veranstaltung",object,"Termin",((Veranstaltung)object).getTermine());
            doTest7(conflictList,"Veranstaltung",object,"Dozent",((Veranstaltung)object).getDozenten());
	    
        }
		
        print("\nStandorte:\n");
		
        doTest7(conflictList,"Lokationen",null,"Standort",lokationenV.getStandorte(semester));
		
        // A Standort's aggregat is its Semester, and doTest3 with order 2 requires that Semester's
        // relation 2 to contain this Standort by reference.
        for(int i=0; i<lokationenV.getStandorte(semester).length; i++) {
            // Vom Verwalter:
            // ---------------
            DatenBankObjekt object = (DatenBankObjekt)lokationenV.getStandorte(semester)[i];                
            print("["+object.getId()+"] "+object.toString()+"\n");
            // Aggregat:
            doTest1(conflictList,"Standort",object,"Semester");
            // Downlinks per Verwalter:
            doTest2(conflictList,"Standort",object,"Raum",((Standort)object).getRaeume(),lokationenV.getRaeume(semester));
            // Downlinks als Backlinks:
            doTest3(conflictList,"Standort",object,"Semester",2);
		    // auf doppelte Eintraege in Listen testen:
            doTest7(conflictList,"Standort",object,"Raum",((Standort)object).getRaeume());
        }
		
        print("\nRaeume:\n");
		
        doTest7(conflictList,"Lokationen",null,"Raum",lokationenV.getRaeume(semester));
		
        for(int i=0; i<lokationenV.getRaeume(semester).length; i++) {
            // Vom Verwalter:
            // ---------------
            DatenBankObjekt object = (DatenBankObjekt)lokationenV.getRaeume(semester)[i];                
            print("["+object.getId()+"] "+object.toString()+"\n");
            // Aggregat:
            doTest1(conflictList,"Raum",object,"Standort");
            // Downlinks als Backlinks:
            doTest3(conflictList,"Raum",object,"Standort",1);
            // Relationen per Verwalter:
            doTest4(conflictList,"Raum",object,"Termin",1,termineV.getTermine(semester),true);
            // Relationen als back-links:
            doTest5(conflictList,"Raum",object,1,"Termin",1);
            // Semester-Gleichheit der Relationen:
            doTest6(conflictList,"Raum",object,"Termin",((Raum)object).getTermine());
            // auf doppelte Eintraege in Listen testen:
            doTest7(conflictList,"Raum",object,"Termin",((Raum)object).getTermine());	    
        }
		
        print("\nDozenten:\n");
		
        doTest7(conflictList,"Dozenten",null,"Dozent",dozentenV.getDozenten(semester));
		
        for(int i=0; i<dozentenV.getDozenten(semester).length; i++) {
            // Vom Verwalter:
            // ---------------
            DatenBankObjekt object = (DatenBankObjekt)dozentenV.getDozenten(semester)[i];                
            print("["+object.getId()+"] "+object.toString()+"\n");
            // Aggregat:
            doTest1(conflictList,"Dozent",object,"Semester");
            // Downlinks als Backlinks:
            doTest3(conflictList,"Dozent",object,"Semester",3);
            // Relationen per Verwalter:
            doTest4(conflictList,"Dozent",object,"Veranstaltung",1,kurseV.getVeranstaltungen(semester),true);
            // Relationen als back-links:
            doTest5(conflictList,"Dozent",object,1,"Veranstaltung",2);
            // Semester-Gleichheit der Relationen:
            doTest6(conflictList,"Dozent",object,"Veranstaltung",((Dozent)object).getVeranstaltungen());
            // auf doppelte Eintraege in Listen testen:
            doTest7(conflictList,"Dozent",object,"Veranstaltung",((Dozent)object).getVeranstaltungen());		    
        }
		
        print("\n(Studenten)Gruppen:\n");
		
        doTest7(conflictList,"Gruppen",null,"Gruppe",gruppenV.getStudentenGruppen(semester));
		
        for(int i=0; i<gruppenV.getStudentenGruppen(semester).length; i++) {
            // Vom Verwalter:
            // ---------------
            DatenBankObjekt object = (DatenBankObjekt)gruppenV.getStudentenGruppen(semester)[i];                
            print("["+object.getId()+"] "+object.toString()+"\n");
            // Aggregat:
            doTest1(conflictList,"Gruppe",object,"Semester");
            // Downlinks als Backlinks:
            doTest3(conflictList,"Gruppe",object,"Semester",4);
            // Relationen per Verwalter:
            doTest4(conflictList,"Gruppe",object,"Reihe",1,kurseV.getReihen(semester),true);
            // Relationen als back-links:
            doTest5(conflictList,"Gruppe",object,1,"Reihe",2);
            // Semester-Gleichheit der Relationen:
            doTest6(conflictList,"Gruppe",object,"Reihe",((StudentenGruppe)object).getReihen());
            // auf doppelte Eintraege in Listen testen:
            doTest7(conflictList,"Gruppe",object,"Reihe",((StudentenGruppe)object).getReihen());	    
        }
		
        print("\nTermine:\n");
		
        doTest7(conflictList,"Termine",null,"Termin",termineV.getTermine(semester));
		
        for(int i=0; i<termineV.getTermine(semester).length; i++) {
            // Vom Verwalter:
            // ---------------
            DatenBankObjekt object = (DatenBankObjekt)termineV.getTermine(semester)[i];                
            print("["+object.getId()+"] "+object.toString()+"\n");
            // Aggregat:
            doTest1(conflictList,"Termin",object,"Veranstaltung");
            // Downlinks als Backlinks:
            doTest3(conflictList,"Termin",object,"Veranstaltung",1);		
            // Relationen per Verwalter:
            doTest4(conflictList,"Termin",object,"Raum",1,lokationenV.getRaeume(semester),false);
            // Relationen als back-links:
            doTest5(conflictList,"Termin",object,1,"Raum",1);		
        }
		
        print("\nAufgaben:\n");
		
        doTest7(conflictList,"Aufgaben",null,"Aufgabe",aufgabenV.getAufgaben(semester));
		
        for(int i=0; i<aufgabenV.getAufgaben(semester).length; i++) {
            // Vom Verwalter:
            // ---------------
            DatenBankObjekt object = (DatenBankObjekt)aufgabenV.getAufgaben(semester)[i];                
            print("["+object.getId()+"] "+object.toString()+"\n");
            // Aggregat:
            doTest1(conflictList,"Aufgabe",object,"Semester");
            // Downlinks als Backlinks:
            doTest3(conflictList,"Aufgabe",object,"Semester",5);		
            // Relationen per Verwalter:
            doTest4(conflictList,"Aufgabe",object,"Reihe",1,kurseV.getReihen(semester),false);
            // Each Aufgabe is checked against six relation orders, one for each related type.
            // nullTest is false for all of them, so null entries and missing relation arrays are
            // passed over silently instead of being reported.
            doTest4(conflictList,"Aufgabe",object,"Veranstaltung",2,kurseV.getVeranstaltungen(semester),false);
            doTest4(conflictList,"Aufgabe",object,"Raum",3,lokationenV.getRaeume(semester),false);
            doTest4(conflictList,"Aufgabe",object,"Dozent",4,dozentenV.getDozenten(semester),false);
            doTest4(conflictList,"Aufgabe",object,"Gruppe",5,gruppenV.getStudentenGruppen(semester),false);
            doTest4(conflictList,"Aufgabe",object,"Termin",6,termineV.getTermine(semester),false);
            // Only relation 6 is checked for duplicates here, read directly through getRelation
            // rather than through a typed getter.
            doTest7(conflictList,"Aufgabe",object,"Termin",object.getRelation(6));
        }

        // Always printed, even in non-debug mode, to separate the listing from the result block.
        System.out.println();

        print("\nBei Tests 1 bis 7 ");
        // Conflict lines are printed regardless of VERBOSE, but the success message goes through
        // print() and so appears only in debug mode.
        if(conflictList.size() > 0) {
            System.out.println("Gefundene Konsistenzprobleme im Datenmodell:");
            for(int i = 0; i<conflictList.size(); i++) {
                System.out.println((String)conflictList.get(i));
            }
        } else {
            print("keine Konsistenzprobleme im Datenmodell gefunden.\n");
        }
    }
    
    /**
     * Test 1: an object whose getAggregat() returns null is reported as lacking its relName owner;
     * otherwise only the owner's id is printed.
     */
    private void doTest1(LinkedList conflictList, String typeName, DatenBankObjekt object, String relName) {
        DatenBankObjekt aggregat;

        aggregat = object.getAggregat();

        if(aggregat != null) {
            print("\t(" + relName + ": " + aggregat.getId() + ")\n");
        } else {
            print("\t(" + relName + ": NULL)\n");
            conflictList.add("1> "+typeName+" "+object.getId()+" hat kein "+relName+"-Objekt (Aggregat)");
        }
    }

    /**
     * Test 2: every entry of the object's downlink array must be non-null and present, by
     * identity, in the array the Verwalter returned. Each null entry and each unlisted entry adds
     * its own conflict line.
     */
    private void doTest2(LinkedList conflictList, String typeName, DatenBankObjekt object, String relName, Object[] relationFromObject, Object[] relationFromVerwalter) {
        DatenBankObjekt relObject;
		
        print("\t(" + relName + ":");
		
        for(int idx = 0; idx<relationFromObject.length;idx++) {
            relObject = (DatenBankObjekt)relationFromObject[idx];
            if(relObject != null) {		
                print(" "+relObject.getId());			
                // ist relObject im Verwalter gelistet?
                int idx2 = 0;
                // Linear identity scan: when it reaches the end, idx2 equals the length and the
                // object was not found. An empty Verwalter array always reports the entry as
                // missing.
                while(idx2<relationFromVerwalter.length && 
                      relObject != relationFromVerwalter[idx2]) idx2++;           
                if(idx2 == relationFromVerwalter.length) {
                    conflictList.add("2> "+typeName+" "+object.getId()+" hat eine Referenz zum nicht im Verwalter existierenden "+relName+"-Objekt "+relObject.getId());
                }                                
            } else {
                // ein Eintrag ist null, TEST GESCHEITERT:
                print(" NULL");
                conflictList.add("2> "+typeName+" "+object.getId()+" referenziert ein null-wertiges "+relName+"-Objekt");
            }
        }
        print(")\n");
    }

    /**
     * Test 3: the owner's relation array with the given order must contain this object by
     * reference. For example, a Raum's aggregat is its Standort, and that Standort's
     * getRelation(1) must hold the same Raum instance.
     */
    private void doTest3(LinkedList conflictList, String typeName, DatenBankObjekt object, String relName, int order) {
        DatenBankObjekt aggregat;
        Object[] relationGlobal;

        aggregat = object.getAggregat();					
        // Objects without an aggregat are skipped here, because test 1 has already reported them.
        if(aggregat != null) {
            relationGlobal = aggregat.getRelation(order);
            if(relationGlobal != null) {
                int idx;
                for(idx=0; idx<relationGlobal.length; idx++) {
                    if(relationGlobal[idx] == object) break; 
                }
                if(idx == relationGlobal.length) {
                    // kein Backlink
                    conflictList.add("3> "+relName+" "+aggregat.getId()+" hat keine Rueck-Referenz zum "+typeName+"-Objekt "+object.getId());
                }
            } else {
                // A null relation array is printed straight to standard out as an internal error
                // instead of being added to conflictList, so it does not count towards the final
                // consistency verdict.
                System.out.println("3> Interner Fehler: Relation "+order+" in "+typeName+" "+object.getId()+" ist NULL");
            }
        }			
    }
    
    /**
     * Test 4: like test 2, but it reads the relation through getRelation(order). nullTest decides
     * whether null entries and a null relation array are reported (true) or ignored (false).
     */
    private void doTest4(LinkedList conflictList, String typeName, DatenBankObjekt object, String relName, int order, Object[] relationFromVerwalter, boolean nullTest) {
        DatenBankObjekt relObject;
        Object[] relationFromObject;

        relationFromObject = object.getRelation(order);
        if(relationFromObject != null) {
            print("\t(" + relName + ":");
            for(int idx = 0; idx<relationFromObject.length;idx++) {
                relObject = (DatenBankObjekt)relationFromObject[idx];
                if(relObject != null) {		
                    print(" "+relObject.getId());			
                    // ist relObject im Verwalter gelistet?
                    int idx2 = 0;
                    // Same identity scan as in test 2. If the object is missing from the Verwalter
                    // list, the message is added with the prefix 4>.
                    while(idx2<relationFromVerwalter.length && 
                          relObject != relationFromVerwalter[idx2]) idx2++;           
                    if(idx2 == relationFromVerwalter.length) {
                        conflictList.add("4> "+typeName+" "+object.getId()+" hat eine Referenz zum nicht im Verwalter existierenden "+relName+"-Objekt "+relObject.getId());
                    }
                } else if(nullTest) {
                    // ein Eintrag ist null, TEST GESCHEITERT:
                    print(" NULL");
                    conflictList.add("4> "+typeName+" "+object.getId()+" referenziert ein null-wertiges "+relName+"-Objekt");
                }
            }
            print(")\n");
        } else {
            // With nullTest false, a missing relation array leaves no trace at all, not even the
            // internal-error line.
            if(nullTest) {
                System.out.println("4> Interner Fehler: Relation "+order+" in "+typeName+" "+object.getId()+" ist NULL");
            }
        }
        
    }

    /**
     * Test 5: for each non-null entry in the object's relation order1, that entry's relation
     * order2 must contain the object itself. For example, for Dozent with orders 1 and 2, every
     * Veranstaltung in the Dozent's relation 1 must list that Dozent in its relation 2.
     */
    private void doTest5(LinkedList conflictList, String typeName, DatenBankObjekt object, int order1, String relName, int order2) {
        DatenBankObjekt relObject;
        Object[] relationFromObject;
        Object[] relationGlobal;

        relationFromObject = object.getRelation(order1);
        if(relationFromObject != null) {
            for(int idx = 0; idx<relationFromObject.length;idx++) {
                relObject = (DatenBankObjekt)relationFromObject[idx];
                // Null entries are skipped without comment here; tests 2 and 4 are the ones that
                // report them.
                if(relObject != null) {
                    relationGlobal = relObject.getRelation(order2);
                    if(relationGlobal != null) {
                        // ist object in relationGlobal enthalten?
                        int idx2 = 0;
                        while(idx2<relationGlobal.length && 
                              relationGlobal[idx2] != object) idx2++;

                        if(idx2 == relationGlobal.length) {    		    
                            conflictList.add("5> "+relName+" "+relObject.getId()+" hat keine Rueck-Referenz zum "+typeName+"-Objekt "+object.getId());
                    	}
                    } else {
                        // A related object whose back relation is null is printed as an internal
                        // error and is not added to conflictList.
                        System.out.println("5> Interner Fehler: Relation "+order2+" in "+relName+" "+relObject.getId()+" ist NULL");
                    }
                }
            }            
        } else {
            System.out.println("5> Interner Fehler: Relation "+order1+" in "+typeName+" "+object.getId()+" ist NULL");
        }
    }

    /**
     * Test 6: reports a related object whose semester differs, by reference, from the object's
     * own. When either semester is null the pair is not compared, so missing semesters never show
     * up as conflicts.
     */
    private void doTest6(LinkedList conflictList, String typeName, DatenBankObjekt object, String relName, Object[] relationFromObject) {
        DatenBankObjekt relObject;
        
        for(int idx = 0; idx<relationFromObject.length;idx++) {
            relObject = (DatenBankObjekt)relationFromObject[idx];
            if(relObject != null) {
                if(object.getSemester() != relObject.getSemester() &&
                        object.getSemester() != null && 
                        relObject.getSemester() != null) {
                    conflictList.add("6> "+typeName+" "+object.getId()+" und "+relName+" "+relObject.getId()+" sind in verschiedenen Semestern");
                }
            }
        }     
    }

    /**
     * Test 7: for each non-null entry, counts the later entries that have the same id, starting
     * from 1 for the entry itself. With ids [5,5,5], index 0 counts 3 and index 1 counts 2, so two
     * lines are reported, "3-mal" and "2-mal".
     */
    private void doTest7(LinkedList conflictList, String typeName, DatenBankObjekt object, String relName, Object[] relationFromObject) {
        DatenBankObjekt relObject;
        
        // A null list is treated as empty, unlike doTest2 and doTest6, which index the array
        // directly.
        if(relationFromObject == null) return;

        for(int idx = 0; idx<relationFromObject.length;idx++) {
            // Only later entries are compared, so each pair is counted once from its first
            // occurrence onwards; earlier copies are not recounted.
            int cnt = 1; // 1 = kein Duplikat
            relObject = (DatenBankObjekt)relationFromObject[idx];
            for(int idx2 = idx + 1; idx2<relationFromObject.length; idx2++) {
                // Null entries later in the list are skipped, so nulls are never counted as
                // duplicates of one another or of real objects.
                if(relationFromObject[idx2] == null) continue;
                if(relObject != null) {
                    // Duplikate werden ueber die Id erkannt
                    if(relObject.getId() == ((DatenBankObjekt)relationFromObject[idx2]).getId()) {
        		cnt++;
                        }
                } 
            }
            if(cnt > 1 && relObject != null) {
                // A null owner means the list came straight from a Verwalter, so the message names
                // the Verwalter rather than an object id.
                if(object == null) {
                    conflictList.add("7> Im "+typeName+"-Verwalter existiert "+relName+" "+relObject.getId()+" "+cnt+"-mal");
                } else {
                    conflictList.add("7> In "+typeName+" "+object.getId()+" existiert "+relName+" "+relObject.getId()+" "+cnt+"-mal");
                }
            }
        }     
    }

    /**
     * Builds one Dozent with three blocked time slots, registers it, then changes name and title
     * on the same instance and hands it to modifyDozent as both arguments before printing it.
     */
    private void _dozenten() throws Exception {
        Dozent dozent;

        dozent = new Dozent();

        dozent.setName("Mustermann");
        dozent.setVorName("Erika");
        dozent.setTitel("Dr.");
        
        dozent.addSperrZeit(new Zeitslot(3, 8));			       
        dozent.addSperrZeit(new Zeitslot(3, 10));			       
        dozent.addSperrZeit(new Zeitslot(4, 9));			       

        dozentenV.addDozent(dozent);
	
        // These setters change the very instance already passed to addDozent, so the Verwalter
        // sees the change before modifyDozent is called.
        dozent.setName("Beispiel");
        dozent.setTitel("Prof.");

        dozentenV.modifyDozent(dozent, dozent);

        System.out.println(dozent.toString());	
    }

    /**
     * Prints the meaning of each test number used as a message prefix in _out; it does not touch
     * any Verwalter.
     */
    private void _help() throws Exception {
	System.out.println("Tests :");
	System.out.println("1: " + "Uplinks auf Existenz (Aggregationen)");
	System.out.println("2: " + "Downlinklisten in Aggregationen auf Existenz und auf Existenz im Verwalter pruefen");
	System.out.println("3: " + "Downlinklisten in Aggregationen als Backlink pruefen (==)");
	System.out.println("4: " + "Relationen auf Existenz und auf Existenz im Verwalter pruefen");
	System.out.println("5: " + "Relationen auf Backlink pruefen (==)");
	System.out.println("6: " + "auf Semester-Gleichheit bei Relationen pruefen");	
	System.out.println("7: " + "Listen auf doppelte Eintraege pruefen");	
    }
}
