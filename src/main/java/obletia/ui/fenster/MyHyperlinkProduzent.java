/*
 * Loads the page of a clicked hyperlink into the editor pane given at construction, replacing its
 * content; if loading throws an IOException, the pane shows a short error page instead.
 */
package obletia.ui.fenster;

import java.io.IOException;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * HyperlinkListener, der angeklickte Links im Editor Feld oeffnet
 */
public class MyHyperlinkProduzent implements HyperlinkListener{
	
	private JEditorPane editorTextFeld;
	
	public MyHyperlinkProduzent(JEditorPane editorTextFeld){
		this.editorTextFeld=editorTextFeld;
	}
	
	public void hyperlinkUpdate(HyperlinkEvent e){
		
		try{
			// Only activation loads a page, so hovering over a link changes nothing.
			if(e.getEventType()==HyperlinkEvent.EventType.ACTIVATED)
				editorTextFeld.setPage(""+e.getURL());
			
		}catch (IOException ioException) {
			editorTextFeld.setText("<html><body><p>Fehler in der URL</p></body></html>\n");
		}
		
	}

}
