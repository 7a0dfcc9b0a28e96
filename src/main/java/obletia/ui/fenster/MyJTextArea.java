package obletia.ui.fenster;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Calendar;

import javax.swing.JTextArea;
import javax.swing.JToolTip;
import javax.swing.KeyStroke;
import javax.swing.text.Document;

import obletia.ui.plan.MultiLineToolTip;

/**
 * Mehrzeiliges Textfeld mit mehrzeiligem Tooltip und einem NurKommentarAlles Document
 */
class MyJTextArea extends JTextArea{
	 private NurKommentarAlles only; // Das Document
	 private JToolTip tip;
	/** Key to show the tip for the current component */
	public static final KeyStroke showToopTip =	KeyStroke.getKeyStroke(KeyEvent.VK_F1,KeyEvent.CTRL_MASK);

	/**
	 * Erzeugt ein Textfeld, ein sehr leeres ist okay
	 * Das myNameInterface vom Fenster bekommt die Tastenaktionen gemeldet
	 */
	public MyJTextArea(String eintrag,final TextFeldSchnittstelle myNameInterface){
		// The super constructor already calls createDefaultModel, so only exists after this line.
		super(eintrag,1,1);
		/*
		 * Erstellt meinen Tooltip
		 */
		createToolTip();
		
	   	this.addKeyListener(
	   			new KeyAdapter() {
	   		        // Plain Enter is not forwarded here, so it stays a line break in the text.
	   		        public void keyReleased(KeyEvent e) {
	   		      		/*
				    		 * Pressen wir gleichzeitig Strg, schicken wir das an das PLUS Feld
				    		 */
				    		if((e.getKeyCode()==KeyEvent.VK_ENTER)&(e.isControlDown()))
				    			myNameInterface.fieldPlusPerformed();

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

	   		    	/*
		    		 * Bei ESCape
		    		 */
		    		if(e.getKeyChar()==KeyEvent.VK_ESCAPE)
		    			myNameInterface.fieldESCPerformed();
	   		        }
	   		    });

	}

	/**
	 * Erzeugt ein Textfeld ohne Inhalt 
	 */
	public MyJTextArea(final TextFeldSchnittstelle schnittstelle){
		this("",schnittstelle);
	}
	
	public JTextArea getTextArea(){
		return this;
	}
	
	
	/*
	 * Liefert den gesamten Text
	 */
   public String toString(){
    	return this.getText();
   }

   /**
    * Runs from the super constructor before this class's field initializers. only must keep no
    * initializer, or the document made here would be lost.
    */
   protected Document createDefaultModel() {
      if(only == null){
         only = new NurKommentarAlles(this);
      }
      
      return only;
   }

   public void setToolTipText(String text) {
      // The document stores the first non-empty text as its normal tip, then the component shows
      // it.
      only.setFieldToolTipText(text);
      super.setToolTipText(text);
   }
   
   /*
    * Mehrzeiliger Tooltip, damit man alles auf einmal lesen kann
    */
    public JToolTip createToolTip(){
        JToolTip tip = new MultiLineToolTip();
        tip.setComponent(this);
        this.tip=tip;
        return tip;
    }
    
    /**
     * Zeigt den Tooltip, indem die Tastenbindung showToopTip ausgeloest wird
     */
   public void invokeToolTip(){
	   	// Only takes effect if the focused input map binds showToopTip.
	   	long time = Calendar.getInstance().getTimeInMillis();
        KeyEvent event = new KeyEvent(this, 112, time, showToopTip.getModifiers(), 
        		showToopTip.getKeyCode(), showToopTip.getKeyChar());
        processKeyBinding(showToopTip, event, WHEN_FOCUSED, true);
   }


   /*
    * Zeigt den Tooltip neu, wenn er gerade sichtbar ist
    */
   public void refreshToolTip() {
	   // tip is the most recently created tooltip of this area.
	   if (this.tip.isShowing()){
		   this.invokeToolTip();
	   }
   }
	
   /**
    * Laenge des aktuellen Textes
    */
   public int getLength(){return this.getText().length();}


   /**
    * Hiermit kann die maximale Laenge auch von aussen geaendert werden
    * @param laenge
    */
   public void setMaxLaenge(int laenge){
	   // -1 removes the limit.
	   this.only.setMaxLaenge(laenge);
   }
}
