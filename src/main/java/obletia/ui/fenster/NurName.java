package obletia.ui.fenster;

import javax.swing.ToolTipManager;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Schraenkt den Eingabetext ein
 * <p>
 * Hochkommata und Anfuehrungszeichen werden ausgefiltert; ist eine maximale
 * Laenge gesetzt, werden laengere Eingaben abgewiesen. Der Tooltip des Feldes
 * zeigt dann einen Hinweis.
 */
class NurName extends PlainDocument{
	/**
	 * Um einen Tooltip zu erreichen
	 */
	private EingabeName field;

	/*
	 * Als ToolTip Texte
	 */
	private String normal = ""; // wird beim ersten setFieldToolTipText gesetzt
	/**
	 * Replaced by setMaxLaenge. With the default limit of -1 it is never shown.
	 */
	private String zuLang = "Eingabe zu lang, max. 255 Zeichen";
    private String hinweis ="Bitte verwenden sie keine\nHochkommata (\') oder Anfuehrungszeichen (\")";
    private boolean changed=false; // ob sich der Tooltip geaendert hat
    
    private int maxLaenge=-1;

	public NurName(EingabeName field) {
		super();
		this.field=field;
	}

    /**
     * Merkt sich den ersten nicht leeren Tooltip Text als normalen Text
     */
	public void setFieldToolTipText(String anIt) {
		// Only the first non-empty text is kept. Later calls are ignored.
		if (this.normal.equals(""))
			this.normal =anIt;		
	}


    /**
     * Setzt die maximale Laenge der Zeile
     * <p>
     * Ohne diesen Wert wird der Text nicht eingeschraenkt
     */
    public void setMaxLaenge(int value){
    	// For example, 30 gives "Eingabe zu lang, max. 30 Zeichen".
    	this.maxLaenge=value;
    	/*
    	 * Dieser muss natuerlich dynamisch sein
    	 */
    	this.zuLang = "Eingabe zu lang, max. "+this.maxLaenge+" Zeichen";
    }

   /**
    * Prueft ob wir einen ToolTip Tip anzeigen muessen
    * <p>
    * Der normale Text wird 4 Sekunden gezeigt, Hinweise sehr lange
    */
	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
		
		/*
		 * Pruefe vorher auf maxLaenge, sonst nur auf Hochkommata
		 */
		if((this.field.getLength() + str.length()<=maxLaenge)|(this.maxLaenge==-1)) {
			// The whole insertion must fit, e.g. 28 + 2 <= 30. Otherwise it is dropped, not cut
			// short.
			char [] source = str.toCharArray();
			char [] result = new char[source.length];
			int j = 0;
			// Single and double quotes are dropped and the rest keeps its order. For example,
			// O'Neil becomes ONeil.
			for(int i = 0; i < result.length; i++) {
				// Lasse das Zeichen nur zu, wenn es kein Hochkomma oder Anfuehrungszeichen ist
		        	if ((source[i]!='\'')&(source[i]!='"')){
		            	result[j++] = source[i];
		        		if (
		        				(this.field.getToolTipText().equals(this.hinweis))|
		        				(this.field.getToolTipText().equals(this.zuLang))
		        		){
		        			/*
		        			 * Es wurde tatsaechlich was geaendert
		        			 */
		        			changed=true;
				    		// Returns to the normal tip only from hinweis or zuLang, so it is
				    		// redrawn once.
				    		this.field.setToolTipText(this.normal);		        			
		        		}
		        		else{
		        			changed=false;
		        		}
		        		
		    			if(changed){
		    				/*
		    				 * Nur bei Veraenderungen den Tooltip zeigen
		    				 */
		    				this.field.refreshToolTip();
		    				// The delay is set on the shared manager, so it applies to every
		    				// tooltip in the program.
		    				ToolTipManager.sharedInstance().setDismissDelay(4000);
		    				this.field.invokeToolTip();
		    			}
		         }
		         else{
			    		if (
			    				(this.field.getToolTipText().equals(this.normal))|
			    				(this.field.getToolTipText().equals(this.zuLang))
			    		){
			    			// Es wurde tatsaechlich was geaendert
			    			changed=true;
			    			// Switches to hinweis only from normal or zuLang. Later quotes leave
			    			// it unchanged.
			    			this.field.setToolTipText(this.hinweis);		        			
			    		}
			    		else{
			    			changed=false;
			    		}
			    		
		    			if(changed){
		    				/*
		    				 * Nur bei Veraenderungen den Tooltip zeigen
		    				 */
		    				this.field.refreshToolTip();
		    				// Man soll das so lange anschaun, wie man will
		    				ToolTipManager.sharedInstance().setDismissDelay(500000000); // ~5,8 Tage
		    				this.field.invokeToolTip();
		    			}
		        }
			}
			// Inserts only the kept characters. This can be an empty string.
			super.insertString(offs, new String(result, 0, j), a);
		}
		else{
				// Nothing is inserted. The field's tooltip text must be set, or this comparison
				// fails.
				if ((this.field.getToolTipText().equals(this.normal))|(this.field.getToolTipText().equals(this.hinweis))){
	    			// Es wurde tatsaechlich was geaendert
					changed=true;
					this.field.setToolTipText(this.zuLang);		        			
				}
				else{
	    			changed=false;
				}
				
				if(changed){
					/*
					 * Nur bei Veraenderungen den Tooltip zeigen
					 */
					this.field.refreshToolTip();
    				ToolTipManager.sharedInstance().setDismissDelay(500000000); // ~5,8 Tage
					this.field.invokeToolTip();
				}
		}
	}
}
