/*
 * Shows a modal dialog in which the user picks one room for an appointment, or no room, from a
 * table built from LokationsVerwalter's room list and the warnings TerminVerwalter computes for
 * the Termin. Each row holds an info icon, a JRadioButton stored directly in the model, and a hint
 * whose right border is coloured by the warning's rating; an extra final row stands for no room.
 * Clicking a radio cell runs checkKlick, which keeps one button selected and updates raum, while
 * setRaum marks the starting room before display. The constructor blocks in show() until the
 * dialog is disposed: OK, ENTER or closing the window keep the current choice, while Abbrechen and
 * ESC restore the room passed in, and callers then read getWahl().
 */
package obletia.ui.fenster;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.MatteBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import obletia.data.LokationsVerwalter;
import obletia.data.Raum;
import obletia.data.Termin;
import obletia.data.TerminVerwalter;

public class FensterRaumauswahl extends javax.swing.JDialog implements TextFeldSchnittstelle {
    
    
    /**
     * The value of <code>wahl</code> will represent the room 
     * that was chosen in this window.
     */
    private Raum raum;
    
    /**
     * Room passed to the constructor, possibly null; Abbrechen and ESC copy it back into raum so
     * the caller gets the unchanged choice.
     */
    private Raum bisherigerRaum;
    
    /**
     * Appointment the rooms are offered for; initTabelle passes it to getRaumVorschlag, so it must
     * be set before initComponents runs, as the constructor does.
     */
    private Termin termin;
    
    /**
     * The array of Rooms from which the choice is to be made.
     */
    private Object [] raeume;
    
    /**
     * One entry per room in the same order as raeume: element 0 is a rating the renderer parses as
     * an int, element 1 the hint text put in column 2. The trailing no-room row has no entry,
     * which is why the renderer tests row == warnungen.length.
     */
    private String [][] warnungen;
    
    
    /** Creates new form FensterRaumauswahl */
    public FensterRaumauswahl(Termin t) {
        // No previous room and an empty topic name, so the title ends right after "für ".
        this(t, null, "");
    }
    
    public FensterRaumauswahl(Termin t, String bezeichnung) {
        this(t, null, bezeichnung);
    }
    
    public FensterRaumauswahl(Termin t, Raum i, String themaBezeichnung) {
        // No owner frame; true makes the dialog modal.
        super((JFrame) null, true);
        
        this.termin = t;
        this.bisherigerRaum = i;
        
        // initComponents fills the table, so setRaum must follow it: it walks the rows and
        // replaces the first room's preselection.
        initComponents();
        setRaum(i);
        
        int breite, hoehe; Dimension dim;
        dim = Toolkit.getDefaultToolkit().getScreenSize();
        breite = (int)dim.getWidth(); hoehe = (int)dim.getHeight();  // in Pixel
        // Replaces the plain title set in initComponents.
        this.setTitle("Raumauswahl f\u00fcr "+themaBezeichnung);
        // Blocks here because the dialog is modal; when the constructor returns the choice is
        // final and readable via getWahl().
        show();
    }
    
    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        jPanel = new javax.swing.JPanel();
        jButtonOK = new MyJButton();
        jButtonAbbrechen = new MyJButton();
        jScrollPane = new JScrollPane();
        jTable = new JTable();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Raumauswahl");
        setFont(new java.awt.Font("Arial", 0, 10));
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        // Alignment 2 is FlowLayout.RIGHT, so the buttons sit at the right edge with no gaps.
        jPanel.setLayout(new java.awt.FlowLayout(2, 0, 0));

        jButtonOK.setText("OK");
        jButtonOK.setToolTipText("Schliesst das Fenster und\n\u00fcbernimmt den Raum.\n[ENTER]");
        jButtonOK.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonOKActionPerformed(evt);
            }
        });

        jPanel.add(jButtonOK);

        jButtonAbbrechen.setText("Nichts \u00c4ndern");
        jButtonAbbrechen.setToolTipText("Schliesst das Fenster und\nbeh\u00e4lt bisherigen Raum bei\n[ESCAPE]");
        jButtonAbbrechen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonAbbrechenActionPerformed(evt);
            }
        });

        jPanel.add(jButtonAbbrechen);

        getContentPane().add(jPanel, java.awt.BorderLayout.SOUTH);

        jScrollPane.setToolTipText("Raumauswahl");

        // Three read-only columns: info icon, radio button, hint. Column 1 is typed Object because
        // it holds JRadioButton instances, not text.
        jTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "", "Raumname", "Hinweise"
            }
        ) {
            Class[] types = new Class [] {
                java.lang.String.class, java.lang.Object.class, java.lang.String.class
            };
            boolean[] canEdit = new boolean [] {
                false, false, false
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        }
        );
        jTable.setToolTipText("Raumauswahl");
        // Must come after setModel, because initTabelle sizes column 0 and adds rows to this
        // model.
        initTabelle();
        jTable.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                jTableMouseReleased(evt);
            }
        }
        );

        jTable.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseMoved(java.awt.event.MouseEvent evt) {
                jTableMouseMoved(evt);
            }
        }
        );

        jScrollPane.setViewportView(jTable);

        getContentPane().add(jScrollPane, java.awt.BorderLayout.CENTER);

        // The fixed size replaces the packed size, and the dialog is centred: on a 1920x1080
        // screen it lands at (760, 390).
        pack();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        setSize(new Dimension(400, 300));
        setLocation((screenSize.width-400)/2,(screenSize.height-300)/2);
    }//GEN-END:initComponents
    
    private void jTableMouseMoved(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jTableMouseMoved
        // Sets the table tooltip to the text under the mouse: the button label in the radio
        // column, the cell's string elsewhere, so column 0 shows "Information zum Raum ...".
        // Points outside the rows leave the previous tooltip.
        int row = jTable.rowAtPoint(evt.getPoint());
        int column = jTable.columnAtPoint(evt.getPoint());

        if ((row > -1 && row < jTable.getRowCount()) && (column > -1 && column < jTable.getColumnCount())) {
          Object value = jTable.getValueAt(row, column);
          String text = "";
          if (value instanceof JRadioButton) {
            text = ((JRadioButton) value).getText();
          }
          else {
            text = value.toString();
          }
          jTable.setToolTipText(text);
        }
    }//GEN-LAST:event_jTableMouseMoved
    
    private void jTableMouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jTableMouseReleased

        // 0 = Icon
        // 1 = "Checkboxen"
        int spalteGeklickt = jTable.getSelectedColumn();
        
        if (spalteGeklickt == 1) {
            // Check ob die Checkbox gecheckt ist.
            checkKlick(jTable.getSelectedRow());
        }
        // A click on the icon column opens the room's details; the last row has no element in
        // raeume (its index is raeume.length), so it is skipped.
        if (spalteGeklickt == 0) {
            int row = jTable.getSelectedRow();
            
            // wir wollen keine Information bei "keinen Raum" ausgeben
            if (row != jTable.getRowCount()-1) {
                FensterObjektInformation foi = new FensterObjektInformation(raeume[row], true);
                foi.show(this, evt.getX(), evt.getY());
            }
            
        }
        
    }//GEN-LAST:event_jTableMouseReleased

    private void jButtonAbbrechenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonAbbrechenActionPerformed
        // Discard the choice made in the table and return the room the dialog was opened with.
        raum = bisherigerRaum;
        closeWindow();
    }//GEN-LAST:event_jButtonAbbrechenActionPerformed
    
    private void jButtonOKActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonOKActionPerformed
        // Keeps whatever checkKlick or setRaum last stored in raum.
        closeWindow();
    }//GEN-LAST:event_jButtonOKActionPerformed
    
    /** Closes the dialog */
    private void closeDialog(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog
        // Closing the window counts as OK, not as cancel: raum keeps the current choice.
        closeWindow();
    }//GEN-LAST:event_closeDialog
    
    private void closeWindow() {
        setVisible(false);
        dispose();
    }
    
    /**
     * Makes rowSelected the only selected radio button and stores the matching room. Instead of
     * toggling the stored buttons, each is replaced by a new JRadioButton with the same label and
     * the wanted state, so the model reports the change and the renderer repaints. If the row is
     * already selected no button is replaced, but raum is still set.
     */
    private void checkKlick(int rowSelected) {
        
        if (!((JRadioButton)((DefaultTableModel)jTable.getModel()).getValueAt(rowSelected, 1)).isSelected()) {
            String text = ((JRadioButton)((DefaultTableModel)jTable.getModel()).getValueAt(rowSelected, 1)).getText();
            ((DefaultTableModel)jTable.getModel()).setValueAt(new JRadioButton(text, true), rowSelected, 1);
                
            for (int index = 0; index < jTable.getRowCount(); index++) {
                if (index != rowSelected) {
                    text = ((JRadioButton)((DefaultTableModel)jTable.getModel()).getValueAt(index, 1)).getText();
                    ((DefaultTableModel)jTable.getModel()).setValueAt(new JRadioButton(text, false), index, 1);
                }
            }
        }
        // With 3 rooms the rows are 0 to 3; row 3 equals raeume.length and means no room, while
        // any other row reads raeume at the table's selected row, which for a mouse click is the
        // clicked row.
        if (rowSelected != raeume.length) {
            raum = (Raum)raeume[jTable.getSelectedRow()];
        } else {
            raum = null;
        }
    }
    
    /**
     * Row i of the table corresponds to raeume[i] and warnungen[i], and the final row, at index
     * raeume.length, stands for no room; checkKlick, setRaum, the mouse handler and the renderer
     * all rely on this layout.
     */
    private void initTabelle() {
        
        
        jTable.setCellSelectionEnabled(false);
        // Column 0 is pinned to 15 pixels, the width of the icon border the renderer draws.
        jTable.getColumnModel().getColumn(0).setMaxWidth(15);
        jTable.getColumnModel().getColumn(0).setMinWidth(15);
        jTable.setShowGrid(false);
        jTable.setIntercellSpacing(new Dimension(0,0));
        jTable.getTableHeader().setReorderingAllowed(false);
        jTable.getTableHeader().setResizingAllowed(false);
        
        jTable.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER)
                    fieldActionPerformed();
                // '\033' is the escape character. ENTER closes the dialog with the current choice
                // in raum; ESC, like Abbrechen, puts the previous room back first.
                if (e.getKeyChar() == '\033')
                    fieldESCPerformed();
            }
        });
        
        // wir fuellen die Tabelle mit Elementen
        int index = 0;
        // warnungen is indexed by the same row numbers as raeume, so it needs at least as many
        // entries.
        raeume = LokationsVerwalter.getInstance().getRaeume();
        warnungen = TerminVerwalter.getInstance().getRaumVorschlag(termin);
        
        Object[] row = new Object[3];
        // The first room starts selected; setRaum, called later from the constructor, moves the
        // selection.
        for(index = 0; index < raeume.length; index++) {
            JRadioButton check = new JRadioButton(raeume[index].toString());
            if (index == 0) check.setSelected(true);
            row[0] = new StringBuffer("Information zum Raum ").append(((Raum)raeume[index]).getBezeichnung()).toString();
            row[1] = check;
            row[2] = warnungen[index][1];
            
            ((DefaultTableModel)jTable.getModel()).addRow(row);
        }
        JRadioButton check = new JRadioButton("- kein Raum -");
        // After the loop index equals raeume.length, so the no-room button starts selected only
        // when the room list is empty and the table has this single row.
        if (index == 0) check.setSelected(true);
        row[0] = "Keine Information verf\u00fcgbar";
        row[1] = check;
        row[2] = "Keinen Raum zuordnen";
        
        ((DefaultTableModel)jTable.getModel()).addRow(row);
        
        // Registered for Object, the class of column 1; the switch on column below lets this one
        // renderer draw all three columns.
        jTable.setDefaultRenderer(((DefaultTableModel)jTable.getModel()).getColumnClass(1), new TableCellRenderer() {
                    public Component getTableCellRendererComponent(JTable table,
                                                     Object value,
                                                   boolean isSelected,
                                                   boolean hasFocus,
                                                       int row,
                                                       int column) {
                        // warnungen[row][0] enthaelt die Wertung, warnungen[row][1] die Meldung
                        if (column == 0) {
                            // The no-room row gets a blank panel instead of the info icon.
                            if (jTable.getRowCount()-1 == row) {
                                JPanel panel = new JPanel();
                                panel.setBackground(Color.WHITE);
                                return panel;
                            }
                            JPanel panel = new JPanel();
                            // A 15-pixel left matte border tiled with the icon image draws the
                            // info symbol.
                            panel.setBorder(BorderFactory
                                .createMatteBorder(
                                    0, 15, 0, 0,
                                    new ImageIcon(getClass().getResource("/obletia/ui/fenster/icons/infoEnable.gif"))));
                            panel.setBackground(Color.WHITE);
                            return panel;
                        } else if (column == 1) {
                            // A fresh button with the stored label and selected state is drawn,
                            // with a white background.
                            JRadioButton raum = new JRadioButton(((JRadioButton)value).getText(),((JRadioButton)value).isSelected());
                            raum.setBackground(Color.WHITE);
                            return raum;
                        } else {
                            JFormattedTextField feld = new JFormattedTextField(value.toString());
                            feld.setHorizontalAlignment(SwingConstants.TRAILING);
                            MatteBorder b;
                            // The no-room row has no warning entry and always gets a red marker.
                            if (row == warnungen.length) {
                                b = BorderFactory.createMatteBorder(0,0,0,2,Color.RED);
                            } else {
                                
                                // Rating 0 gives a red 2-pixel bar on the right edge, 1 yellow, 2
                                // or any other number green; for example "1" draws yellow.
                                switch( Integer.parseInt(warnungen[row][0]) ) {
                                    case 0:
                                        b = BorderFactory.createMatteBorder(0,0,0,2,Color.RED);
                                        break;
                                    case 1:
                                        b = BorderFactory.createMatteBorder(0,0,0,2,Color.YELLOW);
                                        break;
                                    case 2:
                                        b = BorderFactory.createMatteBorder(0,0,0,2,Color.GREEN);
                                        break;
                                    default:
                                        b = BorderFactory.createMatteBorder(0,0,0,2,Color.GREEN);
                                }
                            }
                            feld.setBorder(b);
                            return feld;
                        }
                    }
        });
    }
    
    /**
     * Selects the row whose room equals i and stores i in raum. All rows but the last are scanned;
     * on the first match its button becomes a selected copy and every other row's an unselected
     * one. If nothing matches, including i == null, checkKlick on the last row selects the no-room
     * entry and sets raum to null, so a room absent from the list is dropped.
     */
    public void setRaum(Raum i) {
        raum = i;
        
        for (int index = 0; index < jTable.getRowCount()-1; index++) {
            if (((Raum)raeume[index]).equals(raum)) {
                String text = ((JRadioButton)((DefaultTableModel)jTable.getModel()).getValueAt(index, 1)).getText();
                ((DefaultTableModel)jTable.getModel()).setValueAt(new JRadioButton(text, true), index, 1);

                for (int innIndex = 0; innIndex < jTable.getRowCount(); innIndex++) {
                    if (innIndex != index) {
                        text = ((JRadioButton)((DefaultTableModel)jTable.getModel()).getValueAt(innIndex, 1)).getText();
                        ((DefaultTableModel)jTable.getModel()).setValueAt(new JRadioButton(text, false), innIndex, 1);
                    }
                }
                return;
            }
        }
        checkKlick(jTable.getRowCount()-1);
    }
    
    /**
     * Null means no room. Read it after the constructor returns; while the dialog is open it
     * follows the clicked row.
     */
    public Raum getWahl() {
        return raum;
    }
    
    
    /**
     * Called for ENTER by the table's key listener: close and keep raum.
     */
    public void fieldActionPerformed() {
        closeWindow();
    }
    
    /**
     * Same effect as the Abbrechen button.
     */
    public void fieldESCPerformed() {
        raum = bisherigerRaum;
        closeWindow();
    }
    
    /**
     * The remaining interface callbacks do nothing in this dialog.
     */
    public void fieldEmpty(JTextField textField) {
    }
    
    public void fieldNotEmpty(JTextField textField) {
    }
    
    public void spinnerLeer(javax.swing.JSpinner jSpinner) {
    }
    
    public void fieldPlusPerformed() {
    }
    
    public void fieldLinksPerformed() {
    }
    
    public void fieldRechtsPerformed() {
    }
    
    
    
// Variables declaration//GEN-BEGIN:variables
    private javax.swing.JButton jButtonOK;
    private javax.swing.JPanel jPanel;
    private javax.swing.JScrollPane jScrollPane;
    /**
     * Its model is the DefaultTableModel built in initComponents, which the other methods cast to.
     */
    private javax.swing.JTable jTable;
    private javax.swing.JButton jButtonAbbrechen;
// End of variables declaration//GEN-END:variables
        
}
