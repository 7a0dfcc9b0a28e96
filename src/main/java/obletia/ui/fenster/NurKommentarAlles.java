package obletia.ui.fenster;

import javax.swing.ToolTipManager;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Schraenkt den Eingabetext auf Kommentare ein
 * <p>
 * Ist eine maximale Laenge gesetzt, werden laengere Eingaben abgewiesen;
 * der Tooltip des Feldes zeigt dann einen Hinweis.
 */
class NurKommentarAlles  extends PlainDocument{

	/**
	 * Um einen Tooltip zu erreichen
	 */
	private MyJTextArea field;

	/*
	 * Als ToolTip Texte
	 */
	private String normal = ""; // wird beim ersten setFieldToolTipText gesetzt
	/**
	 * Replaced by setMaxLaenge. With the default limit of -1 it is never shown.
	 */
	private String zuLang = "Eingabe zu lang, max. 255 Zeichen";
    private String hinweis ="Bitte verwenden sie keine\nHochkommata oder Anführungszeichen'";
    private boolean changed=false; // ob sich der Tooltip geaendert hat
    
    /*
     * -1: keine Beschraenkung der Laenge
     */
    private int maxLaenge=-1;

	public NurKommentarAlles(MyJTextArea field) {
		super();
		this.field=field;
	}
	
    /**
     * Setzt die maximale Laenge der Zeile
     * <p>
     * Ohne diesen Wert wird der Text nicht eingeschraenkt
     */
    public void setMaxLaenge(int laenge){
    	// For example, 100 gives "Eingabe zu lang, max. 100 Zeichen". A tip still showing the old
    	// message no longer equals zuLang.
    	this.maxLaenge=laenge;
    	/*
    	 * Dieser muss natuerlich dynamisch sein
    	 */
    	this.zuLang = "Eingabe zu lang, max. "+ maxLaenge +" Zeichen";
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
    * Prueft ob wir einen ToolTip Tip anzeigen muessen
    * <p>
    * Der normale Text wird 4 Sekunden gezeigt, Hinweise sehr lange
    */
	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
		
		/*
		 * Pruefe vorher auf maxLaenge
		 */
	      if((this.field.getLength() + str.length()<=this.maxLaenge)|(this.maxLaenge==-1)) {
	         // Reached when current length plus insertion fits, e.g. 8 + 2 <= 10, or when there is
	         // no limit. A paste of 3 into 8 of 10 is dropped entirely, not cut short.
	         char [] source = str.toCharArray();
	         char [] result = new char[source.length];
	         int j = 0;
	         for(int i = 0; i < result.length; i++) {
	        	 // In editierbaren Feldern werden Anfuehrungszeichen und Hochkommata ausgefiltert
		        	if (!this.field.isEditable() | ((source[i]!='"')&(source[i]!='\''))){
		            	// j counts the kept characters and also gives their position in result.
		            	result[j++] = source[i];
		        		// The field's tooltip text must be set, or these comparisons fail.
		        		if (
		        				(this.field.getToolTipText().equals(this.hinweis))|
		        				(this.field.getToolTipText().equals(this.zuLang))
		        		){
		        			/*
		        			 * Es wurde tatsaechlich was geaendert
		        			 */
		        			changed=true;
				    		// Switches back only from hinweis or zuLang, so the tip is redrawn
				    		// once and not on every character.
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
	    		// Nothing is inserted and the text stays unchanged.
	    		if (
	    				(this.field.getToolTipText().equals(this.normal))|
	    				(this.field.getToolTipText().equals(this.hinweis))
	    		){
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
