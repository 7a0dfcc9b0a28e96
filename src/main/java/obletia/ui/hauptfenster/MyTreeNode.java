/*
 * Tree node that names itself and, for category and group nodes, owns a SortFilterModel that lists
 * its entries. A String argument builds a named node with its own table model. Any other object
 * becomes the user object; only Reihe and Standort objects get a model, and everything else is a
 * leaf flagged with ende = true.
 */
package obletia.ui.hauptfenster;

import javax.swing.tree.DefaultMutableTreeNode;

import obletia.data.Reihe;
import obletia.data.Standort;

public class MyTreeNode extends DefaultMutableTreeNode {

    private SortFilterModel model = null;
    
    private String name;
    
    private boolean ende;
    
    public MyTreeNode(String name){
	this.name = name;
	model = new SortFilterModel (name);
	ende=false;
    }
    public MyTreeNode (Object o){
	super();
	this.name = o.toString();
	this.setUserObject(o);
	if (o instanceof Reihe||o instanceof Standort ){
	    model = new SortFilterModel (o);
	    ende=false;
	}
	else {
	    this.setAllowsChildren(false);
	    ende=true;
	}
    }

    public String getName(){
	return this.toString();
    }
    /**
     * Renaming also rewrites the model's primary column header to the new name and keeps the other
     * headers.
     */
    public void setName(String m){
	this.name = m;
	if(model!=null){
	    Object[] newIdentifiers = new Object[model.getColumnCount()];
	    for(int i  = 0; i < newIdentifiers.length; i++){
		newIdentifiers[i] = model.getColumnName(i);
	    }
	    newIdentifiers[model.getPrimaryColumn()] = m;
	    model.setColumnIdentifiers(newIdentifiers);
	}
    }
    public SortFilterModel getModel(){
	return model;
    }

    public boolean getEnde(){
	return ende;
    }
    public void setEnde(boolean f){
	this.ende = f;
    }

    public String toString(){
	return name;
    }
}
