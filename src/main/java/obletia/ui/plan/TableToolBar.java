/*
 * Provides the horizontal toolbar above a plan table, with fifteen icon buttons and a read-only
 * text area showing the copy buffer. Each click reaches actionPerformed, which passes it on to the
 * CreateTable given to the constructor, except the info button, which opens a colour legend popup
 * here. As an Observer, the bar changes only through update: a String replaces the copy-buffer
 * text, and a boolean[] sets which buttons are enabled. Fourteen of the buttons are also kept in a
 * fixed-order array so that this flag array can be matched to them by index.
 */
package obletia.ui.plan;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Observable;
import java.util.Observer;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.JToolTip;

import obletia.data.Dozent;
import obletia.data.Raum;
import obletia.data.StudentenGruppe;
import obletia.ui.fenster.FensterHilfe;

/**
  * Toolbar für Plan.
  *
  */
class TableToolBar
    extends JToolBar
    implements ActionListener, Observer {


    /**
     * iconBar holds the buttons and speicherBar holds the copy-buffer display; both are added side
     * by side to this bar, so the two groups stay apart.
     */
    private JToolBar iconBar, speicherBar;
    private ToolBarButton neu, drucken, undo, kommentar, redo, copy, paste, loeschen, gleichesLoeschen,
    		allesLoeschen, hilfe, warnungen, raum, export, info;
    /**
     * Holds every button except info, in a fixed order (0 neu to 13 export). Flag arrays passed to
     * update follow this order, so info is never switched off by them.
     */
    private ToolBarButton[] buttons;

    private JTextArea speicherLabel;
    /**
     * Receives every button action except info, and is asked for the current plan object when help
     * is pressed.
     */
    private CreateTable myTable;


    /**
      * Erstellt die Buttons und die Anzeige des Copyinhalts.
      * Die meisten Buttons sind zu Beginn deaktiviert.
      */
    public TableToolBar(CreateTable myTable) {
	// The outer bar and both inner bars get zero margin, rollover on and dragging off, so the
	// nested bars do not look like separate floating toolbars.
	super(JToolBar.HORIZONTAL);
	setMargin(new Insets(0, 0, 0, 0));
	setRollover(true);
	setFloatable(false);

	this.iconBar = new JToolBar(JToolBar.HORIZONTAL);
	this.iconBar.setMargin(new Insets(0, 0, 0, 0));
	this.iconBar.setRollover(true);
	this.iconBar.setFloatable(false);

	this.speicherBar = new JToolBar(JToolBar.HORIZONTAL);
	this.speicherBar.setMargin(new Insets(0, 0, 0, 0));
	this.speicherBar.setRollover(true);
	this.speicherBar.setFloatable(false);

	this.myTable = myTable;

	// Each button takes enabled, disabled and rollover icons loaded from the classpath, so these
	// image files must exist at these paths. neu and hilfe use the same image when enabled and
	// disabled.
	this.neu = new ToolBarButton
	    (new ImageIcon(this.getClass().getResource("/obletia/ui/plan/Icons/termin.gif")),
	     new ImageIcon(this.getClass().getResource("/obletia/ui/plan/Icons/termin.gif")),
	     new ImageIcon(this.getClass().getResource("/obletia/ui/plan/Icons/terminRollover.gif")));
	this.drucken = new ToolBarButton
	    (new ImageIcon(this.getClass().getResource("/obletia/ui/plan/Icons/druckenEnable.gif")),
	     new ImageIcon(this.getClass().getResource("/obletia/ui/plan/Icons/druckenDisable.gif")),
	     new ImageIcon(this.getClass().getResource("/obletia/ui/plan/Icons/druckenRollover.gif")));
	this.undo = new ToolBarButton
	    (new ImageIcon(this.getClass().getResource("/obletia/ui/plan/Icons/undoEnable.gif")),
	     new ImageIcon(this.getClass().getResource("/obletia/ui/plan/Icons/undoDisable.gif")),
	     new ImageIcon(this.getClass().getResource("/obletia/ui/plan/Icons/undoRollover.gif")));
	this.redo = new ToolBarButton
	    (new ImageIcon(this.getClass().getResource("/obletia/ui/plan/Icons/redoEnable.gif")),
	     new ImageIcon(this.getClass().getResource("/obletia/ui/plan/Icons/redoDisable.gif")),
	     new ImageIcon(this.getClass().getResource("/obletia/ui/plan/Icons/redoRollover.gif")));
	this.copy = new ToolBarButton
	    (new ImageIcon(this.getClass().getResource("/obletia/ui/plan/Icons/copyEnable.gif")),
	     new ImageIcon(this.getClass().getResource("/obletia/ui/plan/Icons/copyDisable.gif")),
	     new ImageIcon(this.getClass().getResource("/obletia/ui/plan/Icons/copyRollover.gif")));
	this.paste = new ToolBarButton
	    (new ImageIcon(this.getClass().getResource("/obletia/ui/plan/Icons/pasteEnable.gif")),
	     new ImageIcon(this.getClass().getResource("/obletia/ui/plan/Icons/pasteDisable.gif")),
	     new ImageIcon(this.getClass().getResource("/obletia/ui/plan/Icons/pasteRollover.gif")));
	this.loeschen = new ToolBarButton
	    (new ImageIcon(this.getClass().getResource("/obletia/ui/plan/Icons/loeschenEnable.gif")),
	     new ImageIcon(this.getClass().getResource("/obletia/ui/plan/Icons/loeschenDisable.gif")),
	     new ImageIcon(this.getClass().getResource("/obletia/ui/plan/Icons/loeschenRollover.gif")));
	this.gleichesLoeschen = new ToolBarButton
	    (new ImageIcon(this.getClass().getResource("/obletia/ui/plan/Icons/loeschenBlockEnable.gif")),
	     new ImageIcon(this.getClass().getResource("/obletia/ui/plan/Icons/loeschenBlockDisable.gif")),
	     new ImageIcon(this.getClass().getResource("/obletia/ui/plan/Icons/loeschenBlockRollover.gif")));
	this.allesLoeschen = new ToolBarButton
	    (new ImageIcon(this.getClass().getResource("/obletia/ui/plan/Icons/loeschenAllesEnable.gif")),
	     new ImageIcon(this.getClass().getResource("/obletia/ui/plan/Icons/loeschenAllesDisable.gif")),
	     new ImageIcon(this.getClass().getResource("/obletia/ui/plan/Icons/loeschenAllesRollover.gif")));
	this.hilfe = new ToolBarButton
	    (new ImageIcon(this.getClass().getResource("/obletia/ui/plan/Icons/hilfe.gif")),
	     new ImageIcon(this.getClass().getResource("/obletia/ui/plan/Icons/hilfe.gif")),
	     new ImageIcon(this.getClass().getResource("/obletia/ui/plan/Icons/hilfeRollover.gif")));
	this.kommentar = new ToolBarButton
	    (new ImageIcon(this.getClass().getResource("/obletia/ui/plan/Icons/kommentarEnable.gif")),
	     new ImageIcon(this.getClass().getResource("/obletia/ui/plan/Icons/kommentarDisable.gif")),
	     new ImageIcon(this.getClass().getResource("/obletia/ui/plan/Icons/kommentarRollover.gif")));
	this.warnungen = new ToolBarButton
	    (new ImageIcon(this.getClass().getResource("/obletia/ui/plan/Icons/warnungEnable.gif")),
	     new ImageIcon(this.getClass().getResource("/obletia/ui/plan/Icons/warnungDisable.gif")),
	     new ImageIcon(this.getClass().getResource("/obletia/ui/plan/Icons/warnungRollover.gif")));
	this.raum = new ToolBarButton
	    (new ImageIcon(this.getClass().getResource("/obletia/ui/plan/Icons/raumAendernEnable.gif")),
	     new ImageIcon(this.getClass().getResource("/obletia/ui/plan/Icons/raumAendernDisable.gif")),
	     new ImageIcon(this.getClass().getResource("/obletia/ui/plan/Icons/raumAendernRollover.gif")));
	this.export = new ToolBarButton
	    (new ImageIcon(this.getClass().getResource("/obletia/ui/plan/Icons/exportEnable.gif")),
	     new ImageIcon(this.getClass().getResource("/obletia/ui/plan/Icons/exportDisable.gif")),
	     new ImageIcon(this.getClass().getResource("/obletia/ui/plan/Icons/exportRollover.gif")));
	this.info = new ToolBarButton
	    (new ImageIcon(this.getClass().getResource("/obletia/ui/fenster/icons/infoEnable.gif")),
	     new ImageIcon(this.getClass().getResource("/obletia/ui/fenster/icons/infoDisable.gif")),
	     new ImageIcon(this.getClass().getResource("/obletia/ui/fenster/icons/infoRollover.gif")));

	// The index order here must match the flag arrays sent to update; reordering it moves the
	// enable flags onto other buttons.
	this.buttons = new ToolBarButton[14];
	buttons[0] = this.neu;
	buttons[1] = this.drucken;
	buttons[2] = this.undo;
	buttons[3] = this.redo;
	buttons[4] = this.copy;
	buttons[5] = this.paste;
	buttons[6] = this.loeschen;
	buttons[7] = this.gleichesLoeschen;
	buttons[8] = this.allesLoeschen;
	buttons[9] = this.hilfe;
	buttons[10] = this.warnungen;
	buttons[11] = this.kommentar;
	buttons[12] = this.raum;
	buttons[13] = this.export;

	 //Erstellen der Anzeige des Copyinhalts
	this.speicherLabel = new JTextArea();
	speicherLabel.setEditable(false);
	// The two-line text set below needs no more room than these two columns and the small italic
	// font; update later replaces only the second line.
	speicherLabel.setColumns(2);
	speicherLabel.setFont(new Font("Arial", Font.ITALIC, 10));
	speicherLabel.setBackground(Color.lightGray);
	speicherLabel.setText("Copyinhalt:\n- leer -");

	//Tooltips----------------------------------
	 //Plan-Buttons
	this.neu.setToolTipText("Zum Erstellen, bearbeiten und\nl\u00f6schen neuer Termine");
	this.copy.setToolTipText("Speichert diesen Termin bis\nzur Auswahl eines anderen\nin die Zwischenablage.");
	this.paste.setToolTipText("F\u00fcgt eine Kopie des Termins\naus der Zwischenablage ein");
	this.drucken.setToolTipText("Druckt den Plan aus");
	this.hilfe.setToolTipText( "Zeigt die\nHilfe an");
	this.allesLoeschen.setToolTipText("L\u00f6scht alle eingetragenen Termine.\nDie Zwischenablage bleibt erhalten");
	this.undo.setToolTipText("Nimmt die letzten\nArbeitsschritte zur\u00fcck");
	this.redo.setToolTipText("Nimmt die letzten\nUndo-Schritte zur\u00fcck");
	this.loeschen.setToolTipText("L\u00f6scht den\nmarkierten Termin");
	this.gleichesLoeschen.setToolTipText("L\u00f6scht alle Termine\ndieser Veranstaltung");
	this.kommentar.setToolTipText("Geben Sie einen Kommentar\nzu diesem Termin ein");
	this.warnungen.setToolTipText("Warnungen dieses\nTermins anzeigen");
	this.raum.setToolTipText("Zum \u00c4ndern des\nzugewiesenen Raums");
	this.info.setToolTipText("Information zu\nden Farben anzeigen");
	this.export.setToolTipText("Exportiert den Plan");

	 //Einfügen der Buttons
	iconBar.add(this.neu);
	iconBar.add(this.raum);
	iconBar.add(this.kommentar);
	iconBar.add(this.warnungen);
	iconBar.addSeparator();
	iconBar.add(this.undo);
	iconBar.add(this.redo);
	iconBar.addSeparator();
	iconBar.add(this.copy);
	iconBar.add(this.paste);
	iconBar.add(this.loeschen);
	iconBar.add(this.gleichesLoeschen);
	iconBar.add(this.allesLoeschen);
	iconBar.addSeparator();
	iconBar.add(this.drucken);
	iconBar.add(this.export);
	iconBar.addSeparator();
	iconBar.add(this.info);
	iconBar.add(this.hilfe);
	speicherBar.addSeparator();
	speicherBar.add(this.speicherLabel);
	this.add(iconBar);
	this.add(speicherBar);

	 //Listener anmelden
	this.neu.addActionListener(this);
	this.drucken.addActionListener(this);
	this.loeschen.addActionListener(this);
	this.allesLoeschen.addActionListener(this);
	this.gleichesLoeschen.addActionListener(this);
	this.hilfe.addActionListener(this);
	this.copy.addActionListener(this);
	this.paste.addActionListener(this);
	this.redo.addActionListener(this);
	this.undo.addActionListener(this);
	this.kommentar.addActionListener(this);
	this.warnungen.addActionListener(this);
	this.raum.addActionListener(this);
	this.export.addActionListener(this);
	this.info.addActionListener(this);

	// Only neu, hilfe, kommentar and info are left enabled at the start. The rest wait for a flag
	// array from update.
	this.loeschen.setEnabled(false);
	this.allesLoeschen.setEnabled(false);
	this.gleichesLoeschen.setEnabled(false);
	this.copy.setEnabled(false);
	this.paste.setEnabled(false);
	this.redo.setEnabled(false);
	this.undo.setEnabled(false);
	this.warnungen.setEnabled(false);
	this.raum.setEnabled(false);
	this.export.setEnabled(false);
	this.drucken.setEnabled(false);

    }

    /**
     * Methode zum Erkennen der Button-Events.
     * Nach Erkennen wird dann die entsprechende Aktion ausgeführt.
     */
    public void actionPerformed(ActionEvent evt) {
	// The buttons are matched by identity against the event source in a fixed chain. Each branch
	// makes a single call, and a source that matches none does nothing.
	if(evt.getSource().equals(this.neu))
	    this.myTable.oeffnePflegeMaske();
	else if(evt.getSource().equals(this.drucken))
	    this.myTable.doDrucken();
	else if(evt.getSource().equals(this.copy))
	    this.myTable.doCopy();
	else if(evt.getSource().equals(this.paste))
	    this.myTable.doPaste();
	else if(evt.getSource().equals(this.hilfe)) {
	    // The help page is picked from the type of the object shown in the table: 25 for Dozent,
	    // 26 for StudentenGruppe, 27 for Raum. For null or any other type, no help call is made.
	    Object o= this.myTable.getObject();
	    if(o instanceof Dozent)
		FensterHilfe.getInstance().getSeite(25);
	    if(o instanceof StudentenGruppe)
		FensterHilfe.getInstance().getSeite(26);
	    if(o instanceof Raum)
		FensterHilfe.getInstance().getSeite(27);
	} else if(evt.getSource().equals(this.undo))
	    this.myTable.doUndo();
	else if(evt.getSource().equals(this.redo))
	    this.myTable.doRedo();
	else if(evt.getSource().equals(this.loeschen))
	    this.myTable.doDeleteTermin();
	else if(evt.getSource().equals(this.gleichesLoeschen))
	    this.myTable.doDeleteSame();
	else if(evt.getSource().equals(this.allesLoeschen))
	    this.myTable.doAllesLoeschen();
	else if(evt.getSource().equals(this.kommentar))
	    this.myTable.doKommentar();
	else if(evt.getSource().equals(this.warnungen))
	    this.myTable.showWarnungen();
	else if(evt.getSource().equals(this.raum))
	    this.myTable.doRaumAendern();
	else if(evt.getSource().equals(this.export))
	    this.myTable.doExport();
	else if(evt.getSource().equals(this.info))
	    showInfo();


    }


    /**
      * Zeigt die Farblegende als Popup an, das mit Escape geschlossen wird.
      */
    private void showInfo() {
	// A new legend panel and popup are built on every click, so no popup state is kept between
	// calls.
	final JPanel panel= new FarbenText();
	final JPopupMenu pop = new JPopupMenu();
	pop.add(panel);
	// The Escape listener is added to both the popup and the panel, so Escape closes the popup
	// whichever of the two has keyboard focus.
	pop.addKeyListener(new KeyAdapter() {
	    public void keyReleased(KeyEvent e) {
		if(e.getKeyCode()==KeyEvent.VK_ESCAPE) {
		    pop.setVisible(false);
		}
	    }
	});
	panel.addKeyListener(new KeyAdapter() {
	    public void keyReleased(KeyEvent e) {
		if(e.getKeyCode()==KeyEvent.VK_ESCAPE) {
		    pop.setVisible(false);
		}
	    }
	});

	// info's x and y are its position inside iconBar but are used relative to this outer bar.
	// Because iconBar is added first and has zero margin, the popup opens at or near the button.
	pop.show(this, this.info.getX() , this.info.getY());
    }



    /**
      * Aktualisiert die Anzeige des Copyinhalts (String) oder
      * den Aktivierungszustand der Buttons (boolean[]).
      */
    public void update(Observable o, Object arg) {
	// A String arg becomes the second line of the copy-buffer display. For example, "Termin A"
	// shows "Copyinhalt:" above "Termin A".
	if (arg instanceof String) {
	    String tmp = (String) arg;
	    speicherLabel.setText("Copyinhalt:\n" + tmp);
	}
	else
	    if (arg instanceof boolean[]) {
	    // The array must have at least 14 entries, or the loop fails with an
	    // ArrayIndexOutOfBoundsException. Extra entries are ignored, and any other kind of arg
	    // changes nothing.
	    boolean[] a = (boolean[]) arg;
		for (int i=0; i<this.buttons.length; i++) {
		    this.buttons[i].setEnabled(a[i]);
		}
	    return;
	    }
    }

    /**
      * Button mit eigenen Icons je Zustand und mehrzeiligem Tooltip.
      */
    class ToolBarButton extends JButton {
	/**
	 * The selected icon is also set to the normal icon, and the margin is zeroed so the button is
	 * no bigger than its image.
	 */
	public ToolBarButton(Icon icon, Icon disIcon, Icon rollIcon, Icon pressIcon) {
	    super.setIcon(icon);
	    super.setSelectedIcon(icon);
	    super.setDisabledIcon(disIcon);
	    super.setRolloverIcon(rollIcon);
	    super.setPressedIcon(pressIcon);
	    this.setMargin(new Insets(0,0,0,0));
	}

	/**
	 * This is the form used by the toolbar: the enabled icon is reused as the pressed icon, so
	 * only rollover changes the look during mouse use.
	 */
	public ToolBarButton(Icon icon, Icon disIcon, Icon rollIcon) {
	    this(icon, disIcon, rollIcon, icon);
	}

	/**
	 * With no rollover icon given, the normal icon is used for both rollover and pressed.
	 */
	public ToolBarButton(Icon icon, Icon disIcon) {
	    this(icon, disIcon, icon, icon);
	}

	/**
	 * A single icon is used for every state, so enabling or disabling the button does not change
	 * how it looks.
	 */
	public ToolBarButton(Icon icon) {
	    this(icon, icon, icon, icon);
	}

	/**
	 * Swing calls this whenever it needs a tooltip for the button. Returning a MultiLineToolTip
	 * bound to this button is what lets the \n-separated tooltip texts above be shown.
	 */
	public JToolTip createToolTip() {
	    MultiLineToolTip tip = new MultiLineToolTip();
	    tip.setComponent(this);
	    return tip;
	}
    }
}
