package obletia.ui.fenster;

import javax.swing.ToolTipManager;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import obletia.data.Veranstaltung;

/**
 * Dokument für <a href=EingabeNummer.html><b>EingabeNummer</b></a>, das nur Ziffern annimmt.
 * Zahlen über dem Höchstwert oder unter den schon verteilten SWS einer Veranstaltung
 * werden abgewiesen und über den ToolTip gemeldet.
 */
class NurNummer extends PlainDocument
{
	/** Das Eingabefeld, zu dem das Dokument gehört.
	 */
	private EingabeNummer field;
	/** Der Normalwert für die Tooltiptexte.
	 */
	private String normal = "", 
	/** Fehlertext für max. Eingabe überschritten
	 */
				   zuLang = "Eingabe zu gross, max. 65535", 
	/** Fehlertext für Eingabe kleiner als die schon verteilten SWS
	 */
	               zuKlein = "Eingabe zu klein, es wurden\nbereits mehr SWS verteilt.", 
	/** Hinweis für die Eingabe
	 */
	               hinweis	= "Bitte nur Zahlenwerte bis\nmaximal 65535 eingeben."; 
	/** Zugeordnetes Objekt, z. B. eine Veranstaltung.
	 */
	private Object objekt;
	/** Der Höchstwert, der eingegeben werden kann. -1 bedeutet: kein Höchstwert.
	 */
	private int maxWert	= -1; 
	/** Merker für manuelle Änderungen des ToolTips
	 */
	private boolean changed = false;

	/** Setzt den Höchstwert und passt Fehlertext und Hinweis an.
	 */
	public void setMaxWert(int maxWert)
	{
		// Rebuilding both texts matters because the tooltip checks compare by equality. A tooltip
		// still showing an older text is no longer recognised as one of this document's own.
		this.maxWert = maxWert;
		zuLang = "Eingabe zu gross, max. "+this.maxWert;
		hinweis	= "Bitte nur Zahlenwerte bis\nmaximal "+ this.maxWert + " eingeben.";
	}
	/**
	 **Konstruktor mit Übergabe des Texteintragsobjektes
	 *@param field Das zugehörige Eingabefeld.
	 **/
	public NurNummer(EingabeNummer field)
	{
		super();
		this.field = field;
	}
	/**
	 * Setzt den normalen ToolTip-Text, sofern noch keiner gesetzt ist.
	 *@param normal Der normale ToolTip-Text des Feldes.
	 */
	public void setFieldToolTipText(String normal)
	{
		// Only the first non-empty text is kept. Every later tooltip check compares against it.
		if (this.normal.equals( "" ) )
			this.normal = normal;
	}
	/**
	 * Ordnet das Objekt zu, gegen das die Eingabe geprüft wird.
	 */
	public void setObject(Object object){
		this.objekt = object;
	}
	/**Eintrag von String für die Extra-Werte.
	**@param offset offset von wo der Eintrag beginnen soll
	**@param entry Der Eintrag selber
	**@param attributes die Attribute, die in diesem Dokument benutzt werden.
	**@throws BadLocationException Wenn der Eintrag Mist war.
 	*/
	public void insertString(int offset, String entry, AttributeSet attributes) throws BadLocationException
	{
		// Non-digits are never inserted. Each one only switches the tooltip to the hint.
		char[] zeichen = entry.toCharArray();
		char[] s = new char[zeichen.length];
		int count = 0;
		String input="";
		int anzZeichen = s.length;
		for (int i=0; i<anzZeichen; i++){
			if (Character.isDigit(zeichen[i])){
				// parseInt turns any Unicode digit accepted by isDigit into its ASCII form.
				input=input+Integer.parseInt(zeichen[i]+"")+"";
			}
		}
		// getWert yields -1 for an empty field, which is treated as empty text. It is read once,
		// before a digit sets the field to the maximum, so the next digit does not add to that.
		String str = field.getWert()+"";
		if (str.equals("-1")) str = "";
		for (int i=0; i<anzZeichen; i++)
		{
			if (Character.isDigit(zeichen[i]))
			{
				// This builds the value the field would hold after the insert. Field "12", offset
				// 1, entry "3" gives "132".
				String saveString = str.substring(0,offset)+""+
				input+""+str.substring(offset);
				
				// All digits of the entry are checked together, so every digit of one entry gets
				// the same verdict.
				int save;
				try {
					save = Integer.parseInt(saveString);
				} catch (NumberFormatException e) {
					save = Integer.MAX_VALUE;
				}
				//Mit Veranstaltungsobjekt auch gegen die schon verteilten SWS prüfen.
				if (this.objekt instanceof Veranstaltung){
					//Wenn Zahl zu groß	für Maximalwert ODER zu klein!!
					if( ( (save > this.maxWert && this.maxWert != -1) ) 
						|| (save < ((Veranstaltung) this.objekt).getSchonVerteilt() ) ) 
					{
						if(this.maxWert!=-1){
							if (save >= this.maxWert){
								// The tooltip is only switched away from this document's own
								// texts. A tooltip set elsewhere stays as it is.
								if (	field.getToolTipText().equals( normal ) 
									||	field.getToolTipText().equals( hinweis )
									||	field.getToolTipText().equals( zuKlein ) )
								{
									changed = true;
									field.setToolTipText( zuLang );
								}else
									changed = false;
								if (changed)
								{
									field.refreshToolTip();
									// The dismiss delay belongs to the shared ToolTipManager, so
									// it applies to every component. The huge value keeps the
									// error visible.
									ToolTipManager.sharedInstance().setDismissDelay(500000000);
									field.invokeToolTip();
								}
                                // The whole field text is replaced by the maximum, not just this
                                // digit rejected.
                                if(this.maxWert!=-1) 
                                	field.setText(this.maxWert+"");
							}else{
								if (	field.getToolTipText().equals( normal ) 
									||	field.getToolTipText().equals( hinweis )
									||	field.getToolTipText().equals( zuLang ) )
								{
									changed = true;
									field.setToolTipText( zuKlein );
								}else
									changed = false;
								if (changed)
								{
									field.refreshToolTip();
									ToolTipManager.sharedInstance().setDismissDelay(500000000);
									field.invokeToolTip();
								}
								// The field is set to the SWS already distributed, the smallest
								// value allowed.
								field.setText(((Veranstaltung)this.objekt).getSchonVerteilt()+"");
							}
						}
					}else //Zeichen, weil ok!
					{
						// Only accepted characters are collected. count gives the length actually
						// inserted.
						s[count++] = zeichen[i];
						if (	field.getToolTipText().equals( hinweis ) 
							||	field.getToolTipText().equals( zuLang )
							||	field.getToolTipText().equals( zuKlein ) )
						{
							changed = true;
							field.setToolTipText( normal );
						}else
							changed = false;
						if (changed)
						{
							field.refreshToolTip();
							// Back to a normal tooltip, so it disappears after four seconds.
							ToolTipManager.sharedInstance().setDismissDelay( 4000 );
							field.invokeToolTip();
						}
					}
				}else{ //Wenn Veranstaltungsobjekt nicht zugeordnet ist.
					if(save > this.maxWert && this.maxWert!=-1){
						if (	field.getToolTipText().equals( normal ) 
							||	field.getToolTipText().equals( hinweis )
							||	field.getToolTipText().equals( zuKlein ) )
						{
							changed = true;
							field.setToolTipText( zuLang );
						}else
							changed = false;
						if (changed)
						{
							field.refreshToolTip();
							ToolTipManager.sharedInstance().setDismissDelay(500000000);
							field.invokeToolTip();
						}
						field.setText(this.maxWert+"");
					}else{
						s[count++] = zeichen[i];
						if (	field.getToolTipText().equals( hinweis ) 
							||	field.getToolTipText().equals( zuLang )
							||	field.getToolTipText().equals( zuKlein ) )
						{
							changed = true;
							field.setToolTipText( normal );
						}else
							changed = false;
						if (changed)
						{
							field.refreshToolTip();
							ToolTipManager.sharedInstance().setDismissDelay( 4000 );
							field.invokeToolTip();
						}
					}
				}
			} else
			{
				if (	field.getToolTipText().equals( normal ) 
					||	field.getToolTipText().equals( zuLang )
					||	field.getToolTipText().equals( zuKlein ) )
				{
					changed = true;
					field.setToolTipText( hinweis );
				}else
					changed = false;
				if (changed)
				{
					field.refreshToolTip();
					ToolTipManager.sharedInstance().setDismissDelay(500000000);
					field.invokeToolTip();
				}
			}
		}
		// Inserts only the accepted digits. If none were accepted, an empty string is inserted.
		super.insertString(offset,new String(s,0,count),attributes);
	}
}
