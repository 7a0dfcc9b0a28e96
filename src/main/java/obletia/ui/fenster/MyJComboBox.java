package obletia.ui.fenster;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JComboBox;
import javax.swing.JToolTip;

import obletia.ui.plan.MultiLineToolTip;

/**
 * Dient mir dazu, Tool Tip Texte hinzuzufuegen: createToolTip() erzeugt mehrere Zeilen
 * <p>
 * Tastenaktionen werden ueber einen KeyAdapter an die TextFeldSchnittstelle weitergegeben
 */
public class MyJComboBox extends JComboBox{
	/**
	 * Haengt die Tastenaktionen fuer Enter, ESC und STRG+ALT+Links/Rechts an
	 */
	public MyJComboBox(final TextFeldSchnittstelle myNameInterface){
    	// myNameInterface must not be null, because every key release calls it.
    	this.addKeyListener(
    			new KeyAdapter() {
    		        // Ctrl+Enter goes only to fieldPlusPerformed and plain Enter only to
    		        // fieldActionPerformed. Left or right need Ctrl and Alt together.
    		        public void keyReleased(KeyEvent e) {
    		    		if(e.getKeyCode()==KeyEvent.VK_ENTER){
    		    			if(e.isControlDown())
    		    				myNameInterface.fieldPlusPerformed();
    		    			else
    		    				myNameInterface.fieldActionPerformed();
    		    		}

    		    		// The ESC key's character equals VK_ESCAPE, so this catches ESC.
    		    		if(e.getKeyChar()==KeyEvent.VK_ESCAPE)
    		    			myNameInterface.fieldESCPerformed();
    		    		
    		    		/*
    		    		 * Richten die Nebeneinander Panels nach links aus
    		    		 */
    		    	if((e.getKeyCode()==KeyEvent.VK_LEFT)&(e.isAltDown()&(e.isControlDown())))
    	    			myNameInterface.fieldLinksPerformed();
    		    		    		    		
    		    		/*
    		    		 * Richten die Nebeneinander Panels nach rechts aus
    		    		 */
    		    	if((e.getKeyCode()==KeyEvent.VK_RIGHT)&(e.isAltDown()&(e.isControlDown())))
    	    			myNameInterface.fieldRechtsPerformed();
    		    		    		    		
    		        }});
		
	}
		
    /**
     * A fresh multi-line tip is made for each request.
     */
    public JToolTip createToolTip(){
        JToolTip toolTip = new MultiLineToolTip();
        toolTip.setComponent(this);
        return toolTip;
    }
}
