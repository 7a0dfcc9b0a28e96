package obletia.ui.fenster;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.ParseException;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Editor fuer einen JSpinner mit einem EingabeNummer Feld.
 * Ungueltige Eingaben (z.B. Buchstaben) werden abgefangen, der Spinner
 * behaelt dann seinen bisherigen Wert.
 */
class MyDefaultEditor extends JPanel 
                      implements ChangeListener,
                                 PropertyChangeListener,
                                 LayoutManager,
                                 KeyListener {
     private JFormattedTextField ftf;
     final TextFeldSchnittstelle myNameInterface;

	/**
	 * Legt das Eingabefeld an und meldet sich beim Spinner an
	 */
    public MyDefaultEditor( JSpinner spinner, 
    						TextFeldSchnittstelle myNameInterface,
    						Object object, int maxWert) {
      // Starts without a layout manager; the panel becomes its own layout once the field is added.
      super(null);
      this.myNameInterface=myNameInterface;
      // The field is always an EingabeNummer, so the casts in setObject are sound.
      ftf = new EingabeNummer();
      ((EingabeNummer)ftf).setObject(object);
      ((EingabeNummer)ftf).setMaxWert(maxWert);
      // The spinner must already hold a non-null value, because its text is copied into the field
      // here.
      ftf.setText(spinner.getValue().toString());
      ftf.addPropertyChangeListener(this);
      ftf.addKeyListener(this);
      this.add(ftf);
      this.setLayout(this);

      // Stays registered until dismiss is called with this same spinner.
      spinner.addChangeListener(this);
      /*
       * Die Tastenbindungen zum Hoch- und Runterzaehlen im Textfeld abschalten
       */
      ActionMap actionMap = ftf.getActionMap(); 
      // Keys bound to "increment" and "decrement" in the field now hit an action that is never
      // enabled, so they do nothing.
      if (actionMap!=null) {
    	actionMap.put("increment", new DisabledAction());
    	actionMap.put("decrement", new DisabledAction());
      }    
    }
    
    	public void setInhalt(String eintrag){
    		getTextField().setText(eintrag);
    	}
    	
    	public void setObject(Object object){
    		((EingabeNummer)ftf).setObject(object);
    	}
    	
    	public void selectAll(){
    		ftf.selectAll();
    	}

	    public void dismiss(JSpinner spinner) {
	      spinner.removeChangeListener(this);
	    }

	    /**
	     * Sucht den umgebenden JSpinner, null wenn keiner da ist
	     */
	    public JSpinner getSpinner() {
	      Component c = this;
	      while(c!=null) {
	        if(c instanceof JSpinner) {
	          return (JSpinner)c;
	        }
	        c = c.getParent();
	      }
	      return null;
	    }
    
    public JFormattedTextField getTextField() {
      // Child 0 is always ftf, the only component this panel adds.
      return (JFormattedTextField)getComponent(0);
    }

    /**
     * Spinner to field. Text typed in the field goes the other way in propertyChange and
     * keyReleased.
     */
    public void stateChanged(ChangeEvent ce) {
      JSpinner spinner = (JSpinner)ce.getSource();
      getTextField().setText(spinner.getValue().toString());
    }

    /**
     * Does nothing unless the editor sits inside a JSpinner. Text that is not an integer, or that
     * the model refuses, puts the old value back into the field.
     */
    public void propertyChange(PropertyChangeEvent pce) {
      JSpinner spinner = getSpinner();
      if(spinner==null) {
        return;
      }
      Object source = pce.getSource();
      String name = pce.getPropertyName();
      if((source instanceof JFormattedTextField) && 
         "value".equals(name)) {
    	Object lastValue = spinner.getValue();
        try {
          spinner.setValue(new Integer(getTextField().getText()));
        }
        catch(Exception e1) {
          try {
            ((JFormattedTextField)source).
              setText(lastValue.toString());
          }
          catch(java.lang.IllegalArgumentException e2) {
          }
        }
      }
    }

	public void keyPressed(KeyEvent event) {
	}

	public void keyTyped(KeyEvent event) {}

	/*
	 * Uebernimmt die Eingabe in den Spinner und reagiert auf Enter und ESC
	 */
	public void keyReleased(KeyEvent event) {
	
		// Runs on every key release, so the spinner follows each keystroke and not only Enter.
		// Empty text or "000" counts as empty and is reported before the value is set.
		JSpinner spinner=getSpinner();		
		
		/*
		 * Ein leeres Textfeld oder nur Nullen werden als leerer Spinner gemeldet
		 */
		if(getTextField().getText().matches("0*"))
			myNameInterface.spinnerLeer(spinner);
		
		//Wert im Spinner setzen
		if(event.getSource() instanceof JFormattedTextField){
			// Kept so that a rejected entry leaves the spinner where it was.
			Object lastValue=spinner.getValue();
			try{
			// Empty text or letters throw here, for example "" or "1a", and the old value stays.
			spinner.setValue(new Integer(getTextField().getText()));
			}
			catch(Exception e1) {
			try{
				/*
				 * Fehlerhafte Eingaben: der bisherige Wert bleibt im Spinner
				 */
				  spinner.setValue(lastValue);
			  }
			  catch(java.lang.IllegalArgumentException e2) {
			  }
			}
		}
		
		/*
		 * Wenn Enter gedrueckt wurde
		 */
		if(event.getKeyCode()==KeyEvent.VK_ENTER)
			myNameInterface.fieldActionPerformed();

		/*
		 * Bei ESCape
		 */
		if(event.getKeyChar()==KeyEvent.VK_ESCAPE)
			myNameInterface.fieldESCPerformed();
	}

		/**
		 * The single child is always read as getComponent(0), so no bookkeeping is needed.
		 */
		public void addLayoutComponent(String name, Component comp) {}
		
		public void removeLayoutComponent(Component comp){}

		/** 
		 * Compute the size of the container by taking the insets
		 * into account.
		 */ 
		private Dimension insetSize(Container parent) { 
			Insets insets = parent.getInsets(); 
			int w = insets.left + insets.right; 
			int h = insets.top + insets.bottom; 
			return new Dimension(w,h); 
		} 

		
		/**
		 * Bevorzugte Groesse des Feldes plus die Raender
		 */
		public Dimension preferredLayoutSize(Container parent) {
			Dimension size = insetSize (parent);
			if (parent.getComponentCount()>0) {
				// The parent is this panel itself, because setLayout(this) was called.
				Dimension comSize =getComponent(0).getPreferredSize();
				size.width+=comSize.width;
				size.height+=comSize.height;
			}
			return size;
		}

		/**
		 * Minimale Groesse des Feldes plus die Raender
		 */
		public Dimension minimumLayoutSize(Container parent) {
			Dimension size = insetSize (parent);
			if (parent.getComponentCount()>0) {
				Dimension comSize = getComponent(0).getMinimumSize();
				size.width += comSize.width;
				size.height += comSize.height;
			}
			return size;
		}

		/**
		 * Layout the component. The Component takes the full area minus
		 * the insets. 
		 */
		public void layoutContainer(Container parent) { 
			if (parent.getComponentCount()>0) {
				Component editor = getComponent(0);
				Insets insets = parent.getInsets();
				// Gives negative sizes when the panel is smaller than its insets.
				int w = parent.getWidth() -(insets.left + insets.right);
				int h = parent.getHeight()-(insets.top  + insets.bottom);
				editor.setBounds(insets.left, insets.top, w, h);
			}
		}
		
    /**
     * A ParseException from the field is passed on to the caller.
     */
    public void commitEdit() throws ParseException {
     getTextField().commitEdit();
    }

	    /**
	     * Eine abgeschaltete Aktion, ersetzt das Hoch- und Runterzaehlen des JSpinner
	     */
	    private static class DisabledAction implements Action {

	      /**
	       * Has no keys, ignores listeners and is never enabled, so Swing never runs it.
	       */
	      public Object getValue(String key) { 
	        return null; 
	      } 

	      public void putValue(String key, Object value) {}

	      public void setEnabled(boolean b) {}

	      public boolean isEnabled() { 
	        return false; 
	      }

	      public void addPropertyChangeListener(PropertyChangeListener listener) {}

	      public void removePropertyChangeListener(PropertyChangeListener listener) {}

	      public void actionPerformed(ActionEvent event){}
	    }

}
