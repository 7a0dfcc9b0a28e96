/*
 * Builds the scrolling view for a weekly plan table: the table fills the viewport, a list of
 * thirteen hour labels forms the row header, and a one-entry list fills the upper-left corner. On
 * each resize, the pane's height minus the header height is split across thirteen rows and passed
 * to both the row header and the table, which keeps each label beside its row.
 */
package obletia.ui.plan;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.AbstractListModel;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.UIManager;
import javax.swing.table.JTableHeader;

class CreateScrollPane extends JScrollPane {

	private CreateTable myTable;
	private JList rowHeader;
	private JList corner;
	

	
	public CreateScrollPane(CreateTable myTable) {

		setAutoscrolls(true);
		
		this.myTable = myTable;
		
		setVerticalScrollBarPolicy(VERTICAL_SCROLLBAR_ALWAYS);
		// Each size change recomputes row heights from the pane's current height.
		addComponentListener(new ComponentAdapter() {
				public void componentResized(ComponentEvent e) {
					doResize();
				}
		});


		// lm is a field initializer, so it already exists when this constructor body runs; labels
		// start at the table's row height until the first resize.
		rowHeader = new JList(lm);
		rowHeader.setFixedCellWidth(50);
		rowHeader.setFixedCellHeight(this.myTable.getRowHeight());
		rowHeader.setCellRenderer(new RowHeaderRenderer(this.myTable));

		setRowHeaderView(rowHeader);
				
		setViewportView(this.myTable);
				
		corner = new JList(zeit);
		corner.setFixedCellWidth(50);
		// Matching the header's preferred height keeps the corner label level with the column
		// header.
		corner.setFixedCellHeight((int)this.myTable.getTableHeader().getPreferredSize().getHeight());
		corner.setCellRenderer(new RowHeaderRenderer(this.myTable));

		setCorner(UPPER_LEFT_CORNER, corner);
		
		setVisible(true);
	}

	public void doResize() {
		int headerhoehe = (int) myTable.getTableHeader().getPreferredSize().getHeight();
		// Thirteen matches the number of hour labels in lm; a 400-pixel pane with a 20-pixel
		// header gives (400 - 20) / 13 = 29 by integer division.
		int cellhoehe = (this.getHeight() - headerhoehe) / 13;
		setRowHeaderHeight(cellhoehe);
		setTableCellHeight(cellhoehe);
	}

	public void doResize(int i) {
		int headerhoehe = (int) myTable.getTableHeader().getPreferredSize().getHeight();
		int cellhoehe = (i - headerhoehe) / 13;
		setRowHeaderHeight(cellhoehe);
		setTableCellHeight(cellhoehe);
	}

	public void setGroesse(int hoehe) {
		setSize(getWidth() , hoehe );
	}

	public void setRowHeaderHeight(int cellhoehe) {
		// Labels never shrink below 25 pixels: a computed 21 becomes 25 here, while
		// setTableCellHeight still receives 21.
		if (cellhoehe < 25) {
			rowHeader.setFixedCellHeight(25);
		}
		else rowHeader.setFixedCellHeight(cellhoehe);
	}

	public void setTableCellHeight(int cellhoehe) {
		this.myTable.doResizeCellHeight(cellhoehe);
	}

	public CreateScrollPane getJScrollPane(){
		return this;
	}
	

	public CreateTable getJTable(){
		return myTable;
	}

	public JList getJList(){
		return rowHeader;
	}

	public JList getCorner() {
		return corner;
	}

	class Corner extends JComponent {
		public void paintComponent(Graphics g) {
			g.setColor(new Color(230,163,4));
			g.fillRect(0,0,getWidth(),getHeight());
		}
	}

	class RowHeaderRenderer extends JLabel implements ListCellRenderer {
		/**
		 * One label instance is reused for every entry and styled once from the table header's
		 * border, colors and font; a null value shows as empty text.
		 */
		RowHeaderRenderer(JTable table) {
			JTableHeader header = table.getTableHeader();
			setOpaque(true);
			setBorder(UIManager.getBorder("TableHeader.cellBorder"));
			setHorizontalAlignment(CENTER);
			setForeground(header.getForeground());
			setBackground(header.getBackground());
			setFont(header.getFont());
		}
		
		public Component getListCellRendererComponent(
			JList list, Object good,
			int index, boolean isSelected, boolean cellHasFocus) {
				setText((good== null) ? "" : good.toString());
			return this;
		}		
	}


	
	
	private ListModel zeit = new AbstractListModel() {
		String headers[] = { "Zeit"};
	
		public int getSize() {
			return headers.length;
		}
	
		public Object getElementAt(int index) {
			return headers[index];
		}
	};

    private ListModel lm = new AbstractListModel() {
		String headers[] = { "08:00", "09:00", "10:00",
							 "11:00", "12:00", "13:00",
							 "14:00", "15:00", "16:00",
							 "17:00", "18:00", "19:00",
							 "20:00"};
		
		public int getSize() {
			return headers.length;
		}
		
		public Object getElementAt(int index) {
			return headers[index];
		}
	};
	
}
