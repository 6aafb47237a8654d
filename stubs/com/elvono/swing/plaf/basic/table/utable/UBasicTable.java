/*
 * Stand-in for the maker's table control (not the maker's code): a JTable whose rows are beans.
 * Each column reads and writes the bean property named by its id.
 */
package com.elvono.swing.plaf.basic.table.utable;

import java.awt.Dimension;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.invoke.MethodType;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class UBasicTable extends JTable {
	private static final long serialVersionUID = 1L;

	private String[] ids = new String[0];
	private String[] names = new String[0];
	private List<Object> rows = new ArrayList<Object>();

	/**
	 * Cell settings as {row, column, value}, in model terms; -1 stands for every row or column.
	 * The latest setting that covers a cell wins.
	 */
	private final List<Object[]> editable = new ArrayList<Object[]>();
	private final List<Object[]> editors = new ArrayList<Object[]>();
	private final List<Object[]> renderers = new ArrayList<Object[]>();

	private final BeanModel model = new BeanModel();
	private final JScrollPane scrollPane;

	public UBasicTable() {
		setModel(model);
		putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		scrollPane = new JScrollPane(this);
	}

	/**
	 * Columns read the bean properties named by ids, under the headers in names. The type is the
	 * maker's layout selector; this stand-in has only one layout.
	 */
	public void setDataModel(int type, String[] ids, String[] names) {
		this.ids = ids;
		this.names = names;
		model.fireTableStructureChanged();
	}

	/**
	 * A List of rows; null leaves the table empty.
	 */
	public void setData(Object data) {
		rows = data == null ? new ArrayList<Object>() : new ArrayList<Object>((List<?>) data);
		model.fireTableDataChanged();
	}

	public List<Object> getData() {
		return rows;
	}

	public void addData(List<?> data) {
		rows.addAll(data);
		model.fireTableDataChanged();
	}

	public void addRow(Object row) {
		rows.add(row);
		model.fireTableRowsInserted(rows.size() - 1, rows.size() - 1);
	}

	public void removeRowAt(int row) {
		int index = convertRowIndexToModel(row);
		rows.remove(index);
		model.fireTableRowsDeleted(index, index);
	}

	public void removeAllRows() {
		setData(null);
	}

	/**
	 * The rows selected in the view, as their beans.
	 */
	public List<Object> getSelectedData() {
		List<Object> l = new ArrayList<Object>();
		for (int row : getSelectedRows()) {
			l.add(rows.get(convertRowIndexToModel(row)));
		}
		return l;
	}

	public void removeSelectedData() {
		rows.removeAll(getSelectedData());
		model.fireTableDataChanged();
	}

	public void setCellEditable(int row, int col, boolean b) {
		editable.add(new Object[] { row, col, b });
	}

	public void setCellEditor(TableCellEditor editor, int row, int col) {
		editors.add(new Object[] { row, col, editor });
	}

	public void setCellRenderer(TableCellRenderer renderer, int row, int col) {
		renderers.add(new Object[] { row, col, renderer });
	}

	private static Object setting(List<Object[]> settings, int row, int col) {
		for (int i = settings.size() - 1; i >= 0; i--) {
			Object[] s = settings.get(i);
			if (((Integer) s[0] == -1 || (Integer) s[0] == row)
					&& ((Integer) s[1] == -1 || (Integer) s[1] == col)) {
				return s[2];
			}
		}
		return null;
	}

	@Override
	public TableCellEditor getCellEditor(int row, int column) {
		Object editor = setting(editors, convertRowIndexToModel(row), convertColumnIndexToModel(column));
		return editor == null ? super.getCellEditor(row, column) : (TableCellEditor) editor;
	}

	@Override
	public TableCellRenderer getCellRenderer(int row, int column) {
		Object renderer = setting(renderers, convertRowIndexToModel(row), convertColumnIndexToModel(column));
		return renderer == null ? super.getCellRenderer(row, column) : (TableCellRenderer) renderer;
	}

	/**
	 * Clicking a header sorts by that column.
	 */
	public void setSort(boolean sort) {
		setAutoCreateRowSorter(sort);
		if (!sort) {
			setRowSorter(null);
		}
	}

	/**
	 * A check box before each row, ticked while the row is selected; clicking it selects the row.
	 */
	public void setCheckBoxRowHeader(boolean show) {
		if (!show) {
			scrollPane.setRowHeaderView(null);
			return;
		}
		final JTable header = new JTable(new AbstractTableModel() {
			private static final long serialVersionUID = 1L;

			public int getRowCount() {
				return UBasicTable.this.getRowCount();
			}

			public int getColumnCount() {
				return 1;
			}

			public Object getValueAt(int row, int col) {
				return null;
			}
		});
		final JCheckBox box = new JCheckBox();
		box.setHorizontalAlignment(JCheckBox.CENTER);
		header.setDefaultRenderer(Object.class, (table, value, isSelected, hasFocus, row, col) -> {
			box.setSelected(isSelected);
			return box;
		});
		header.setSelectionModel(getSelectionModel());
		header.setRowHeight(getRowHeight());
		header.setPreferredScrollableViewportSize(new Dimension(24, 0));
		model.addTableModelListener(e -> {
			header.revalidate();
			header.repaint();
		});
		scrollPane.setRowHeaderView(header);
	}

	public JScrollPane getTableInScrollPane() {
		return scrollPane;
	}

	private PropertyDescriptor property(int row, int col) {
		try {
			for (PropertyDescriptor p : Introspector.getBeanInfo(rows.get(row).getClass())
					.getPropertyDescriptors()) {
				if (p.getName().equals(ids[col])) {
					return p;
				}
			}
		} catch (IntrospectionException e) {
			e.printStackTrace();
		}
		return null;
	}

	private class BeanModel extends AbstractTableModel {
		private static final long serialVersionUID = 1L;

		public int getRowCount() {
			return rows.size();
		}

		public int getColumnCount() {
			return ids.length;
		}

		@Override
		public String getColumnName(int col) {
			return names[col];
		}

		/**
		 * The property's type, primitives as their wrappers, so that JTable's default editors
		 * convert what is typed.
		 */
		@Override
		public Class<?> getColumnClass(int col) {
			PropertyDescriptor p = rows.isEmpty() ? null : property(0, col);
			return p == null ? Object.class : MethodType.methodType(p.getPropertyType()).wrap().returnType();
		}

		@Override
		public boolean isCellEditable(int row, int col) {
			PropertyDescriptor p = property(row, col);
			return p != null && p.getWriteMethod() != null
					&& Boolean.TRUE.equals(setting(editable, row, col));
		}

		public Object getValueAt(int row, int col) {
			PropertyDescriptor p = property(row, col);
			try {
				return p == null || p.getReadMethod() == null ? null : p.getReadMethod().invoke(rows.get(row));
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		public void setValueAt(Object value, int row, int col) {
			try {
				property(row, col).getWriteMethod().invoke(rows.get(row), value);
				fireTableCellUpdated(row, col);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
