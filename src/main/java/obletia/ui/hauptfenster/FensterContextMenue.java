/*
 * Builds a right-click popup menu for the main window and forwards its choices to it. When
 * nurAnlegen is false the constructor adds create, edit and delete entries; when it is true it
 * adds the create entry alone. Each entry registers this menu as its action listener.
 * actionPerformed maps the clicked item back to dialogNeu, dialogAendern or dialogLoeschen on the
 * OBLETIA_Hauptfenster passed in.
 */
package obletia.ui.hauptfenster;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

class FensterContextMenue extends JPopupMenu implements ActionListener {

    private myMenueItem anlegen;
    private myMenueItem bearbeiten;
    private myMenueItem loeschen;

    /**
     * Receives every command from this menu; it is set once in the constructor.
     */
    private OBLETIA_Hauptfenster haupt;

    public FensterContextMenue(boolean nurAnlegen, OBLETIA_Hauptfenster f) {
	super("");
	this.haupt = f;

	// Full menu: the same image is passed as the normal, disabled and rollover icon, and the
	// four-argument constructor also reuses it as the pressed icon.
	if (!nurAnlegen) {
	    this.anlegen = new myMenueItem("Anlegen", new ImageIcon(getClass().getResource("/obletia/ui/hauptfenster/icons/new.gif")), new ImageIcon(getClass().getResource("/obletia/ui/hauptfenster/icons/new.gif")), new ImageIcon(getClass().getResource("/obletia/ui/hauptfenster/icons/new.gif")));
	    anlegen.setToolTipText("Neu");
	    anlegen.addActionListener(this);
	    this.bearbeiten = new myMenueItem("Bearbeiten", new ImageIcon(getClass().getResource("/obletia/ui/hauptfenster/icons/bearbeiten.gif")), new ImageIcon(getClass().getResource("/obletia/ui/hauptfenster/icons/bearbeiten.gif")), new ImageIcon(getClass().getResource("/obletia/ui/hauptfenster/icons/bearbeiten.gif")));
	    bearbeiten.setToolTipText("Bearbeiten");
	    bearbeiten.addActionListener(this);
	    this.loeschen = new myMenueItem("Löschen", new ImageIcon(getClass().getResource("/obletia/ui/hauptfenster/icons/delete.gif")), new ImageIcon(getClass().getResource("/obletia/ui/hauptfenster/icons/delete.gif")), new ImageIcon(getClass().getResource("/obletia/ui/hauptfenster/icons/delete.gif")));
	    loeschen.setToolTipText("Löschen");
	    loeschen.addActionListener(this);
	    this.add(anlegen);
	    this.add(bearbeiten);
	    this.add(loeschen);
	} else {
	    this.anlegen = new myMenueItem("Anlegen", new ImageIcon(getClass().getResource("/obletia/ui/hauptfenster/icons/new.gif")), new ImageIcon(getClass().getResource("/obletia/ui/hauptfenster/icons/new.gif")), new ImageIcon(getClass().getResource("/obletia/ui/hauptfenster/icons/new.gif")));
	    anlegen.setToolTipText("Neu");
	    anlegen.addActionListener(this);
	    this.add(anlegen);
	}
    }

    public void actionPerformed(ActionEvent event) {

	// Items are told apart by reference against the stored fields; a null field never equals a
	// real event source, so items that were not built are skipped.
	if ((JMenuItem) event.getSource() == loeschen)
	    haupt.dialogLoeschen();
	else if ((JMenuItem) event.getSource() == anlegen)
	    haupt.dialogNeu();
	else if ((JMenuItem) event.getSource() == bearbeiten)
	    haupt.dialogAendern();
    }

    /**
     * Menu item that takes up to four state icons; the shorter constructors fill each missing icon
     * with the main one, so for example (text, icon) puts icon into all five icon slots.
     */
    class myMenueItem extends JMenuItem {

	/**
	 * Every other constructor ends here, so the selected icon is always the main icon.
	 */
	public myMenueItem(String text, Icon icon, Icon disabledIcon, Icon rolloverIcon, Icon pressedIcon) {
	    super(text);
	    super.setIcon(icon);
	    super.setSelectedIcon(icon);
	    super.setDisabledIcon(disabledIcon);
	    super.setRolloverIcon(rolloverIcon);
	    super.setPressedIcon(pressedIcon);
	}

	public myMenueItem(String text, Icon icon, Icon disabledIcon, Icon rolloverIcon) {
	    this(text, icon, disabledIcon, rolloverIcon, icon);
	}

	public myMenueItem(String text, Icon icon, Icon disabledIcon) {
	    this(text, icon, disabledIcon, icon, icon);
	}

	public myMenueItem(String text, Icon icon) {
	    this(text, icon, icon, icon, icon);
	}

    }

}
