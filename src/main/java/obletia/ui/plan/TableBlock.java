package obletia.ui.plan;

import java.awt.Point;
import java.util.LinkedList;

import obletia.data.Termin;

/**
<br>Diese Klasse bietet die Blocksuch und Anzeigefunktionen<br>
fuer die Tabelle.<br>
Ein Block besteht aus gleichen Terminen, die in der<br>
Tabellenansicht untereinander stehen. Die gefundenen<br>
Bloecke werden an den Renderer uebergeben.
*/
class TableBlock {

    /**
     * Each block is a LinkedList of Points with the row in x and the column in y. The table is
     * indexed [row][col].
     */
    private LinkedList bloecke = new LinkedList();
    private LinkedList same = new LinkedList();

    private TableMyCellRenderer renderer;

    // Anzahl gleicher Termine oberhalb und unterhalb der markierten Zelle.
    private int oben=0, unten=0;

    /**
    Der Konstruktor speichert nur den Renderer.
    @param renderer Zum Einzeichnen der Bloecke.
    */
    public TableBlock (TableMyCellRenderer renderer) {
        this.renderer = renderer;
    }

    /**
    Hier wird der Block um die angegebene Zelle markiert.
    Anschliessend werden alle Bloecke der Tabelle neu ermittelt.
    @param row Zeile der Zelle.
    @param col Spalte der Zelle.
    @param table Die Zellen der Tabelle.
    @return Eine Liste mit den Positionen aller Zellen, die<br>
    denselben Termin enthalten.
    */
    public LinkedList doMarkiereBlock (int row, int col, LinkedList[][] table) {

        // same is reused, so the list returned by the previous call is emptied here.
        same.clear();
        oben=0;
        unten=0;

        Point p = new Point (row, col);
        same.add (p);

        Termin t1;

        Termin t2 = null;
        Object o = null;

        // Only the first Termin of a cell is compared. For an empty clicked cell only its own
        // point is returned, and both counts stay 0.
        if (table[row][col].size() != 0) {

            t2 = ((Termin)table[row][col].getFirst());
        }

        if (t2 != null) {

            boolean go=true;
            int i = 0;

            do {

                i++;

                // Only rows 0 to 12 are scanned, so the table needs at least 13 rows.
                if ( (row+i)<13) {

                    o = null;

                    if (table[row+i][col].size() != 0) {

                        o = ((Termin)table[row+i][col].getFirst());
                    }

                    t1 = (Termin)o;

                    if (t2.isGleich (t1)) {
                        p = new Point (row+i, col);
                        same.add (p);

                        unten++;
                    }

                    else {
                        go = false;
                    }
                }
                else {
                    go = false;
                }

            } while (go);

            // Example: a click on row 4 with the same Termin in rows 2 to 6 gives points for rows
            // 4, 5, 6, 3 and 2, with unten 2 and oben 2.
            int j = 0;
            go = true;

            do {

                j++;

                if ( (row-j)>-1) {

                    o = null;

                    if (table[row-j][col].size() != 0) {

                        o = ((Termin)table[row-j][col].getFirst());
                    }

                    t1 = (Termin)o;

                    if (t2.isGleich (t1)) {

                        p = new Point (row-j, col);
                        same.add (p);

                        oben++;
                    }

                    else {
                        go = false;
                    }
                }

                else {
                    go = false;
                }

            } while (go);
        }

        // All blocks are found again after every marking.
        doFindeBloecke (table);

        return same;
    }

    /**
    Hier werden alle Bloecke der Tabelle ermittelt, deren Termine<br>
    untereinander stehen. Jeder Block wird als Liste von Punkten<br>
    gespeichert und an den Renderer uebergeben.
    @param myTable Die Terminzellen.
    */
    public void doFindeBloecke (LinkedList[][] myTable) {

        bloecke.clear();

        // loesche Block Liste im Renderer
        renderer.clearBlockList();

        Termin t = null;
        Termin t1;

        Object o;

        boolean empty = false;

        // Columns run in the outer loop and rows in the inner one. t and empty carry over between
        // columns, so i==0 starts a new block in each column.
        for (int j=0; j<myTable[0].length; j++) {
            for (int i=0; i<myTable.length; i++) {

                o = null;

                if (myTable[i][j].size() != 0) {

                    o = ((Termin)myTable[i][j].getFirst());
                }

                t1 = (Termin)o;

                // Example: a column with A in rows 0 to 2, row 3 empty, A in rows 4 and 5 and B in
                // row 6 gives the blocks 0-2, 4-5 and 6.
                if (t1 != null) {

                    // neuer Block kommt
                    if (!t1.isGleich (t)) {
                        // t ersetzen
                        t = ((Termin)myTable[i][j].getFirst());

                        // Block erzeugen
                        LinkedList block = doFindeBlock (j, i, myTable, t);

                        bloecke.add (block);
                    }

                    // in der ersten Zeile oder nach einer leeren Zelle
                    // beginnt auch bei gleichem Termin ein neuer Block

                    else if (t1.isGleich (t) && (empty || i==0)) {

                        // t ersetzen
                        t = ((Termin)myTable[i][j].getFirst());

                        // Block erzeugen
                        LinkedList block = doFindeBlock (j, i, myTable, t);

                        bloecke.add (block);
                    }
                }

                if (t1 == null) {
                    empty = true;
                }
                else {
                      empty = false;
                }
            }
        }

        renderer.setBlockList (bloecke);
    }

    // Methode versucht einen Block ab Spalte und Zeile zu markieren
    private LinkedList doFindeBlock (int col, int row, LinkedList[][] table, Termin sourceTermin) {

        Termin t = null;
        Object o = null;

        LinkedList block = new LinkedList();

        // The parameters come as col, row, while the Point stores the row first. Blocks grow only
        // downward from their first row.
        Point p = new Point (row, col);
        block.add (p);

        boolean go = true;
        int i = 0;

        // erweiterung geht nur nach unten !!!
        do {

            i++;

            // This uses the same 13-row bound as doMarkiereBlock.
            if ( (row+i)<13) {

                o = null;

                if (table[row+i][col].size() != 0) {

                    o = ((Termin)table[row+i][col].getFirst());
                }

                t = (Termin)o;

                if (sourceTermin.isGleich (t)) {

                    p = new Point (row+i, col);
                    block.add (p);
                }
                else {
                    go = false;
                }
            }
            else {
                go = false;
            }

        } while (go);

        return block;
    }

    // zum testen
    private void show (LinkedList bloecke) {

        for (int i=0; i<bloecke.size(); i++) {

            LinkedList block = (LinkedList)bloecke.get (i);

            for (int j=0; j<block.size(); j++) {

                Point p = (Point)block.get (j);
            }
        }
    }

    /**
    @return Die Anzahl gleicher Termine oberhalb (x) und<br>
    unterhalb (y) der zuletzt markierten Zelle.
    */
    public Point getObenUndUnten () {
        // x holds oben and y holds unten.
        return new Point (oben, unten);
    }

    /**
    Entfernt die Blockliste im Renderer.
    */
    public void doDeleteBloecke () {
        // Only the renderer's list is cleared. bloecke keeps its content until the next
        // doFindeBloecke.
        renderer.clearBlockList();
    }
}
