/*
 * Swing panel that lists appointments carrying a plan comment, one row per Termin, and keeps a
 * highlighted row (mark) in step with a marked cell in the plan table. Rows arrive through
 * setKommentar, which stores the Termin's text in column 0 and the Termin object itself in column
 * 1. Editing column 1 writes the new comment into a clone, records the change with Schaltstelle,
 * swaps the clone in through TerminVerwalter, and deletes the row when the comment is empty.
 * Clicking a row marks the matching hour and weekday cell in the plan table's renderer; leaving
 * the scroll pane clears both highlights.
 */
package obletia.ui.fenster;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ToolTipManager;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import obletia.data.Aenderung;
import obletia.data.Schaltstelle;
import obletia.data.Termin;
import obletia.data.TerminVerwalter;
import obletia.ui.plan.CreateTable;

/** Klasse FensterKommentarAnzeige   zeigt alle Kommentare an */

public class FensterKommentarAnzeige extends JPanel {
    /**
     * Background of the highlighted row; it is static, so every instance shares it.
     */
    public static Color kommentarColor = new Color(180, 250, 180);
    private CreateTable table;

    /**
     * A null title throws at equals. Both header strings must be set before designTable, because
     * KommentarTableModel reads them as its column names.
     */
    public FensterKommentarAnzeige(String title, CreateTable table) {
        if (title.equals(""))
            kommentar = "- kein Plankommentar -";
        else
            kommentar = "Plankommentar: " + title;
        kommentarVon = "Termin";
        this.table = table;
        initComponents();
        designTable();

    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents

        jScrollPane = new JScrollPane();
        jTable = new MyJTable();

        setLayout(new BorderLayout());

        setBackground(new Color(255, 255, 255));
        jScrollPane.setBackground(new Color(255, 255, 255));
        jTable.setCellSelectionEnabled(true);
        jScrollPane.setViewportView(jTable);

        add(jScrollPane, BorderLayout.CENTER);

    }//GEN-END:initComponents

    private void designTable() {
        jTable.getTableHeader().setReorderingAllowed(false);
        jTable.setIntercellSpacing(new Dimension(0, 0));

        // Builds a fresh JTextField for every cell. The cast to String holds because the model's
        // getValueAt returns Strings in both columns.
        TableCellRenderer renderer = new TableCellRenderer() {
            public Component getTableCellRendererComponent(JTable jTable, Object value,
                                                           boolean isSelected, boolean hasFocus, int row, int column) {
                JTextField cell = new JTextField();
                cell.setText((String) value);
                cell.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.LIGHT_GRAY));
                cell.selectAll();
                if (row == mark)
                    cell.setBackground(kommentarColor);
                return cell;
            }
        };
        // The renderer is keyed to the class the current model reports for column 1.
        // KommentarTableModel does not override getColumnClass, so the renderer also applies to
        // its columns.
        jTable.setDefaultRenderer(jTable.getModel().getColumnClass(1), renderer);
        jTable.setModel(new KommentarTableModel());

        jTable.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                int r = jTable.rowAtPoint(e.getPoint());
                jTable.setRowSelectionInterval(r, r);

                // selektierte Zelle holen und Kommentar anzeigen
                Termin termin = ((KommentarTableModel) jTable.getModel()).getTerminAt(r, 1);
                int stunde = termin.getZeitAnfang().getStundeAsIndex();
                int tag = termin.getZeitAnfang().getWochentag();
                table.getRenderer().clearKommentarCell();
                table.getRenderer().setKommentarCell(stunde, tag);
                repaintTables();
            }
        });

        // ToolTip mit Infos des jeweiligen Termins anzeigen
        jTable.addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseMoved(MouseEvent evt) {
                int row = jTable.rowAtPoint(evt.getPoint());
                if (row != -1) {
                    String tooltip = ((KommentarTableModel) jTable.getModel()).getTerminAt(row, 1).getInfo();
                    jTable.setToolTipText(tooltip);
                    // This sets the shared ToolTipManager, so the 60-second dismiss delay affects
                    // every component.
                    ToolTipManager.sharedInstance().setDismissDelay(60000);
                    jTable.setRowSelectionInterval(row, row);
                    jTable.repaint();
                }
            }
        });

        // Leaving the list resets both the plan cell and the row mark.
        jScrollPane.addMouseListener(new MouseAdapter() {
            public void mouseExited(MouseEvent e) {
                table.getRenderer().clearKommentarCell();
                mark = -1;
                repaintTables();
            }
        });

    }

    /**
     * Swaps in an empty model, which drops all rows. The new model has zero rows, so
     * markiereKommentar finds no match and leaves mark at -1.
     */
    public void delKommentare(Termin termin) {
        jTable.setModel(new KommentarTableModel());
        if (termin != null)
            markiereKommentar(termin);
    }

    private void repaintTables() {
        table.repaint();
        jTable.repaint();
    }

    /**
     * Searches linearly with equals and stops at the first match. When termin is null or no row
     * matches, mark ends at -1.
     */
    public void markiereKommentar(Termin termin) {
        if (termin != null) {
            mark = -1;
            for (int i = 0; i < jTable.getRowCount(); i++) {
                if (((KommentarTableModel) jTable.getModel()).getTerminAt(i, 1).equals(termin)) {
                    mark = i;
                    repaintTables();
                    return;
                } else {
                    mark = -1;
                    repaintTables();
                }
            }
        }
        mark = -1;
        repaintTables();
    }

    /**
     * Joins the header with every comment, one per line. For example, header "Plankommentar: X"
     * and rows "a" and "b" give "Plankommentar: X\na\nb".
     */
    public String getKommentare() {
        String s = jTable.getModel().getColumnName(1);

        for (int i = 0; i < jTable.getRowCount(); i++) {
            s = s + "\n" + jTable.getValueAt(i, 1);
        }
        return s;
    }

    public void setKommentar(Termin termin) {
        Object[] rowData = new Object[2];
        rowData[0] = termin.toString();
        rowData[1] = termin;
        ((DefaultTableModel) jTable.getModel()).addRow(rowData);
    }

    class KommentarTableModel
            extends DefaultTableModel {

        public KommentarTableModel() {
            super(new Object[][]{},
                    new String[]{kommentarVon, kommentar}
            );
        }

        /**
         * The edited value is never stored in the cell. An empty comment removes the row and
         * shifts mark so it still points at the same row; for example, deleting row 1 while mark
         * is 3 gives 2.
         */
        public void setValueAt(Object value, int row, int column) {
            String kommentar = (String) value;
            Termin termin = (Termin) super.getValueAt(row, column);
            Termin newTermin = (Termin) termin.clone();
            newTermin.getZeitAnfang().setKommentar(kommentar);

            Aenderung aenderung = new Aenderung(newTermin, termin);
            Schaltstelle.getInstance().addAenderung(aenderung);

            TerminVerwalter.getInstance().modifyTermin(termin, newTermin);

            if (kommentar.equals("")) {
                super.removeRow(row);
                table.getRenderer().clearKommentarCell();
                if (row == mark)
                    mark = -1;
                else if (row < mark)
                    mark--;
                repaintTables();
            }
        }

        /**
         * Column 1 returns the Termin's live comment rather than the stored object, so the table
         * shows text.
         */
        public Object getValueAt(int row, int column) {
            if (column == 0)
                return super.getValueAt(row, column).toString();
            else
                return ((Termin) super.getValueAt(row, column)).getZeitAnfang().getKommentar();
        }

        /**
         * Only column 1 holds a Termin; passing column 0 makes the cast throw ClassCastException.
         */
        public Termin getTerminAt(int row, int column) {
            return (Termin) super.getValueAt(row, column);
        }

        /**
         * Only the comment column can be edited, which routes every edit through setValueAt above.
         */
        public boolean isCellEditable(int row, int column) {
            if (column == 1)
                return true;
            else
                return false;
        }
    }

    /**
     * Index of the highlighted row; -1 means no row is highlighted.
     */
    private int mark = -1;
    /**
     * Column headers read by KommentarTableModel, so they must be set before any model is built.
     */
    private String kommentarVon;
    private String kommentar;

    //GEN-BEGIN:variables
    private JTable jTable;
    private JScrollPane jScrollPane;
    //GEN-END:variables

}
