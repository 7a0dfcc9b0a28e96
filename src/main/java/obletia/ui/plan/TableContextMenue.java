/*
 * Builds the right-click menu for one plan table cell and forwards every chosen item to the owning
 * CreateTable. The constructor decides which items exist: a cell with appointments gets the full
 * menu, an empty one only the edit item. The paste item appears only when the table reports that
 * pasting is possible at the moment the menu is built. Each created item registers this object as
 * its listener, and actionPerformed finds the clicked item by comparing references against the
 * fields.
 */
package obletia.ui.plan;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.JToolTip;

/**
<br>Klasse zum Erzeugen eines Pop Up Menues.<br>
Es bietet folgende Optionen:
<ul><li>Termin bearbeiten.</li>
<li>Raum aendern.</li>
<li>Termin loeschen oder alle gleichen.</li>
<li>Warnungen anzeigen.</li>
<li>Kommentar einfuegen oder aendern.</li>
<li>Kopieren, Paste nur bei Clip Board nicht leer.</li></ul>
*/
class TableContextMenue extends JPopupMenu implements ActionListener {

    /**
     * Item fields stay null unless the constructor branch taken creates them; a null field never
     * equals an event source, so it never matches in actionPerformed.
     */
    private myMenueItem anlegen;
    private myMenueItem bearbeiten;
    private myMenueItem loeschen;
    private myMenueItem kopie;
    private myMenueItem paste;
    private myMenueItem loeschenGleich;
    private myMenueItem kommentar;
    private myMenueItem warnungen;
    private myMenueItem raum;

    /**
     * Receives every menu action and is asked once, in the constructor, whether pasting is
     * possible.
     */
    private CreateTable myTable;

    /**
     * Cell coordinates passed in at construction and stored with the menu.
     */
    private int row;
    private int column;

    /**
    Der Konstruktor.
    @param leer true, wenn die Zelle keinen Termin enthaelt.
    Dann werden nur Bearbeiten und ggf. Einfuegen angeboten.
    @param myTable Das Tabellenobjekt.
    */
    public TableContextMenue (boolean leer, CreateTable myTable, int row, int column) {
        super ("");
        this.myTable = myTable;

        this.row = row;
        this.column = column;

        // Order for a filled cell: Bearbeiten, Raum, separator, Kommentar, Warnungen, separator,
        // Kopieren, optional Einfügen, separator, Löschen, Gleiche löschen.
        if (!leer) {

            // The three-icon constructor is used, so the first GIF serves as normal, selected and
            // pressed icon, the second as disabled icon and the third as rollover icon; here the
            // first two are the same file.
            bearbeiten = new myMenueItem ("Bearbeiten", new ImageIcon (getClass().getResource ("/obletia/ui/plan/Icons/termin.gif")), new ImageIcon (getClass().getResource ("/obletia/ui/plan/Icons/termin.gif")), new ImageIcon (getClass().getResource ("/obletia/ui/plan/Icons/terminRollover.gif")));

            // The embedded line breaks are left to the MultiLineToolTip that myMenueItem returns
            // from createToolTip.
            bearbeiten.setToolTipText ("Zum Erstellen, bearbeiten und\nlöschen neuer Termine");

            bearbeiten.addActionListener (this);

            loeschen = new myMenueItem ("Löschen", new ImageIcon (getClass().getResource ("/obletia/ui/plan/Icons/loeschenEnable.gif")), new ImageIcon (getClass().getResource ("/obletia/ui/plan/Icons/loeschenEnable.gif")), new ImageIcon (getClass().getResource ("/obletia/ui/plan/Icons/loeschenRollover.gif")));

            kopie = new myMenueItem ("Kopieren", new ImageIcon (getClass().getResource ("/obletia/ui/plan/Icons/copyEnable.gif")), new ImageIcon (getClass().getResource ("/obletia/ui/plan/Icons/copyEnable.gif")), new ImageIcon (getClass().getResource ("/obletia/ui/plan/Icons/copyRollover.gif")));

            loeschenGleich = new myMenueItem ("Gleiche löschen", new ImageIcon (getClass().getResource ("/obletia/ui/plan/Icons/loeschenBlockEnable.gif")), new ImageIcon (getClass().getResource ("/obletia/ui/plan/Icons/loeschenBlockEnable.gif")), new ImageIcon (getClass().getResource ("/obletia/ui/plan/Icons/loeschenBlockRollover.gif")));

            kommentar = new myMenueItem ("Kommentar", new ImageIcon (getClass().getResource ("/obletia/ui/plan/Icons/kommentarEnable.gif")), new ImageIcon (getClass().getResource ("/obletia/ui/plan/Icons/kommentarEnable.gif")), new ImageIcon (getClass().getResource ("/obletia/ui/plan/Icons/kommentarRollover.gif")));

            warnungen = new myMenueItem ("Warnungen", new ImageIcon (getClass().getResource ("/obletia/ui/plan/Icons/warnungEnable.gif")), new ImageIcon (getClass().getResource ("/obletia/ui/plan/Icons/warnungEnable.gif")), new ImageIcon (getClass().getResource ("/obletia/ui/plan/Icons/warnungRollover.gif")));

            loeschen.setToolTipText ("Löscht den\nmarkierten Termin");
            kopie.setToolTipText ("Speichert diesen Termin bis\nzur Auswahl eines anderen\nin die Zwischenablage.");
            loeschenGleich.setToolTipText ("Löscht alle Termine\ndieser Veranstaltung");
            kommentar.setToolTipText ("Kommentar einfügen\nändern");
            warnungen.setToolTipText ("Warnungen dieses\nTermins anzeigen");

            // Only items registered here reach actionPerformed; an item added without this call
            // would do nothing when clicked.
            loeschenGleich.addActionListener (this);
            loeschen.addActionListener (this);
            kopie.addActionListener (this);
            kommentar.addActionListener (this);
            warnungen.addActionListener (this);

            // Items appear in the order of the add calls, not in the order they were created, so
            // Bearbeiten comes first even though Raum is created after it.
            add (bearbeiten);

            raum = new myMenueItem ("Raum", new ImageIcon (getClass().getResource ("/obletia/ui/plan/Icons/raumAendernEnable.gif")), new ImageIcon (getClass().getResource ("/obletia/ui/plan/Icons/raumAendernEnable.gif")), new ImageIcon (getClass().getResource ("/obletia/ui/plan/Icons/raumAendernRollover.gif")));

            raum.addActionListener (this);
            raum.setToolTipText ("Zum Ändern des\nzugewiesenen Raums");

            add (raum);

            JSeparator js = new JSeparator();

            add (js);

            //Kommentar
            add (kommentar);
            add (warnungen);

            js = new JSeparator();

            add (js);

            add (kopie);
            // The clipboard is checked only once, here; the menu is not rebuilt if the clipboard
            // changes while it is open.
            if (this.myTable.isPasteMoeglich()) {

                paste = new myMenueItem ("Einfügen", new ImageIcon (getClass().getResource ("/obletia/ui/plan/Icons/pasteEnable.gif")), new ImageIcon (getClass().getResource ("/obletia/ui/plan/Icons/pasteEnable.gif")), new ImageIcon (getClass().getResource ("/obletia/ui/plan/Icons/pasteRollover.gif")));

                paste.setToolTipText ("Fügt eine Kopie des Termins\naus der Zwischenablage ein");
                paste.addActionListener (this);
                add (paste);
            }

            js = new JSeparator();
            add (js);

            // The two delete actions are grouped last, behind their own separator.
            add (loeschen);
            add (loeschenGleich);
        }

        else {

            // Empty cell: every item except bearbeiten and possibly paste stays null.
            bearbeiten = new myMenueItem ("Bearbeiten", new ImageIcon (getClass().getResource ("/obletia/ui/plan/Icons/termin.gif")), new ImageIcon (getClass().getResource ("/obletia/ui/plan/Icons/termin.gif")), new ImageIcon (getClass().getResource ("/obletia/ui/plan/Icons/terminRollover.gif")));

            bearbeiten.setToolTipText ("Zum Erstellen, bearbeiten und\nlöschen neuer Termine");

            bearbeiten.addActionListener (this);

            add (bearbeiten);

            if (this.myTable.isPasteMoeglich()) {

                paste = new myMenueItem ("Einfügen", new ImageIcon (getClass().getResource ("/obletia/ui/plan/Icons/pasteEnable.gif")), new ImageIcon (getClass().getResource ("/obletia/ui/plan/Icons/pasteEnable.gif")), new ImageIcon (getClass().getResource ("/obletia/ui/plan/Icons/pasteRollover.gif")));
                paste.setToolTipText ("Fügt eine Kopie des Termins\naus der Zwischenablage ein");

                paste.addActionListener (this);

                // The separator is added only together with paste, so without a clipboard entry
                // the menu holds just the single edit item.
                JSeparator js = new JSeparator();
                add (js);
                add (paste);
            }
        }
    }

    class myMenueItem extends JMenuItem {

        /**
         * Slot mapping: icon1 for normal and selected state, icon2 when disabled, icon3 on
         * rollover, icon4 when pressed.
         */
        public myMenueItem (String text, Icon icon1, Icon icon2, Icon icon3, Icon icon4) {
            super (text);

            super.setIcon (icon1);
            super.setSelectedIcon (icon1);
            super.setDisabledIcon (icon2);
            super.setRolloverIcon (icon3);
            super.setPressedIcon (icon4);
        }

        /**
         * Reuses icon1 as pressed icon; for Bearbeiten, termin.gif is shown normal, selected,
         * disabled and pressed, terminRollover.gif on rollover.
         */
        public myMenueItem (String text, Icon icon1, Icon icon2, Icon icon3) {
            this (text, icon1, icon2, icon3, icon1);
        }
        /**
         * The shorter forms fill the missing slots with icon1, so rollover and pressed look like
         * the normal icon.
         */
        public myMenueItem (String text, Icon icon1, Icon icon2) {
            this (text, icon1, icon2, icon1, icon1);
        }
        public myMenueItem (String text, Icon icon1) {
            this (text, icon1, icon1, icon1, icon1);
        }

        /**
         * Each item returns a MultiLineToolTip instead of the default tooltip, bound to this item.
         */
        public JToolTip createToolTip() {
            MultiLineToolTip tip = new MultiLineToolTip();
            tip.setComponent (this);
            return tip;
        }
    }

    /**
    Die Optionen des Menues werden per If-Abfrage an das<br>
    Tabellenobjekt (myTable) weitergegeben.
    @see CreateTable
    */
    public void actionPerformed (ActionEvent e) {

        // The cast holds because only myMenueItem instances, which are JMenuItems, register this
        // listener; items are matched by reference and the first matching branch handles the
        // event.
        if ((JMenuItem)e.getSource() == loeschen) {
            myTable.doDeleteTermin();
        }

        else if ((JMenuItem)e.getSource() == anlegen || (JMenuItem)e.getSource() == bearbeiten) {
            // The edit item opens the table's maintenance mask.
            myTable.oeffnePflegeMaske();
        }

        else if ((JMenuItem)e.getSource() == kopie) {
            myTable.doCopy();
        }

        else if ((JMenuItem)e.getSource() == paste) {
            myTable.doPaste();
        }

        else if ((JMenuItem)e.getSource() == loeschenGleich) {
            // Unlike doDeleteTermin above, this is the action offered as deleting every
            // appointment of the same event.
            myTable.doDeleteSame();
        }

        else if ((JMenuItem)e.getSource() == kommentar) {
            myTable.doKommentar();
        }

        else if ((JMenuItem)e.getSource() == warnungen) {
            // Warnings are only reachable from a filled cell, since the empty-cell menu never
            // creates this item.
            myTable.showWarnungen();
        }

        else if ((JMenuItem)e.getSource() == raum) {
            // Same room change that TabelleComboBox triggers through its keyboard shortcut.
            myTable.doRaumAendern();
        }
    }
}
