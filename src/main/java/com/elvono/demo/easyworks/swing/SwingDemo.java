/*
 * Builds a demo screen where family members are moved between a Home tree, a Work tree and an
 * Online table with six arrow buttons. Each time the action fires, it rebuilds the panel layout
 * around the same tree, table and button fields. It then configures them, reloads the data through
 * FamilyLoader and wires the button listeners on the first run only. Moving a member into a tree
 * resets its active code to the home or work code it was loaded with. The finished panel replaces
 * any child window open under the same id.
 */
package com.elvono.demo.easyworks.swing;

import com.elvono.swing.plaf.basic.button.UButton;
import com.elvono.swing.plaf.basic.table.utable.UBasicTable;
import com.elvono.swing.plaf.basic.table.utable.tableeditor.DecimalCellEditor;
import com.elvono.swing.plaf.basic.table.utable.tableeditor.IntegerCellEditor;
import com.elvono.swing.plaf.basic.table.utable.tablerenderer.DecimalCellRenderer;
import com.elvono.swing.plaf.basic.table.utable.tablerenderer.IntegerCellRenderer;
import com.elvono.swing.plaf.basic.tree.utree.UObjectTree;
import com.elvono.swing.plaf.basic.tree.utree.object.BasicObject;
import com.elvono.swing.plaf.basic.window.WinFrame;
import com.elvono.swing.plaf.basic.window.WindowException;
import com.elvono.swing.plaf.basic.window.WindowUI;
import com.elvono.swing.plaf.basic.window.XMLToBean;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.UIResource;
import javax.swing.table.TableCellRenderer;

public class SwingDemo implements ActionListener
{
	private final String SWING_ID = "swing_id";

	/**
	 * These four values only pick the arrow image in getImageURL; any other value falls back to
	 * the east image.
	 */
	private final int NORTH = 1;

	private final int SOUTH = 2;

	private final int WEST = 3;

	private final int EAST = 4;

	/**
	 * Replaced with a new panel on every opening, while the trees, buttons and table below are
	 * created once and reused.
	 */
	private JPanel mainPanel;

	private UObjectTree home = new UObjectTree();

	private UObjectTree work = new UObjectTree();

	private UButton homeToWork = new UButton();

	private UButton workToHome = new UButton();

	private UButton homeToOnline = new UButton();

	private UButton onlineToHome = new UButton();

	private UButton workToOnline = new UButton();

	private UButton onlineToWork = new UButton();

	private UBasicTable table = new UBasicTable();

	/**
	 * Reloaded from the files on every opening by initData.
	 */
	private List<FamilyMember> members;

	private List<Home> homes;

	private List<Work> works;

	private void initAction()
	{
		// The buttons are kept from one opening to the next, so their listeners are added once.
		if (homeToWork.getActionListeners().length > 0)
			return;
		homeToWork.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// The selected leaves are read before they are removed from the tree. Only
				// FamilyMember leaves are carried over, matching the class given to the removal.
				List<BasicObject> l = home.getSelectedLeaves();
				home.removeSelectedLeaves(FamilyMember.class);
				for (BasicObject bo : l)
				{
					if (bo instanceof FamilyMember)
					{
						FamilyMember member = (FamilyMember) bo;
						// The member keeps both its home and work codes and only the active code
						// is swapped, so moving it back with workToHome restores the home code.
						member.setCode(member.getWorkCode());
						work.addData(member);
					}
				}
			}
		});

		workToHome.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				List<BasicObject> l = work.getSelectedLeaves();
				work.removeSelectedLeaves(FamilyMember.class);
				for (BasicObject bo : l)
				{
					if (bo instanceof FamilyMember)
					{
						FamilyMember member = (FamilyMember) bo;
						member.setCode(member.getHomeCode());
						home.addData(member);
					}
				}
			}
		});

		homeToOnline.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Selected members are collected into a list and added to the table as one batch
				// before their leaves are removed from the tree.
				List<FamilyMember> members = new ArrayList<FamilyMember>();
				for (BasicObject bo : home.getSelectedLeaves())
				{
					if (bo instanceof FamilyMember)
						members.add((FamilyMember) bo);
				}
				table.addData(members);
				home.removeSelectedLeaves(FamilyMember.class);
			}
		});

		onlineToHome.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// The table only receives FamilyMember lists from the two to-online buttons, which
				// is what lets the cast below hold.
				List<Object> l = table.getSelectedData();
				if (l == null || l.isEmpty())
					return;
				FamilyMember obj = null;
				for (Iterator<Object> it = l.iterator(); it.hasNext();)
				{
					obj = (FamilyMember) it.next();
					// A null entry ends the loop early; the members before it are still moved, and
					// removeSelectedData still runs afterwards.
					if (obj == null)
						break;
					obj.setCode(obj.getHomeCode());
					home.addData(obj);
				}
				// Rows are removed only after every member has been added to the home tree.
				table.removeSelectedData();
			}
		});

		workToOnline.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				List<FamilyMember> members = new ArrayList<FamilyMember>();
				for (BasicObject bo : work.getSelectedLeaves())
				{
					if (bo instanceof FamilyMember)
						members.add((FamilyMember) bo);
				}
				table.addData(members);
				work.removeSelectedLeaves(FamilyMember.class);
			}
		});

		onlineToWork.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				List<Object> l = table.getSelectedData();
				if (l == null || l.isEmpty())
					return;
				FamilyMember obj = null;
				for (Iterator<Object> it = l.iterator(); it.hasNext();)
				{
					obj = (FamilyMember) it.next();
					if (obj == null)
						break;
					obj.setCode(obj.getWorkCode());
					work.addData(obj);
				}
				table.removeSelectedData();
			}
		});
	}

	public void actionPerformed(ActionEvent e)
	{
		// createUI runs first so the button images and a fresh panel exist; the trees and table
		// are configured before initData fills them, and initAction comes last.
		createUI();

		initHomeTree();
		initWorkTree();
		initOnlineTable();

		initData();
		initAction();

		WindowUI ui = WinFrame.getInstance().getUI();
		if (mainPanel == null)
			return;
		else
		{
			// Any open window with this id is removed first, so repeated clicks leave one Swing
			// Demo window.
			if (ui.getChildWindow(SWING_ID) != null)
				ui.removeChildWindow(SWING_ID);
			try
			{
				ui.addChildWindow(mainPanel, SWING_ID, "Swing Demo");
			} catch (WindowException e1)
			{
				System.err.println("InnerWelcomeAction:" + e1);
			}
		}
	}

	private void createUI()
	{
		createButton();

		mainPanel = new JPanel();
		mainPanel.setLayout(new BorderLayout());

		JPanel leftPanel = new JPanel();
		leftPanel.setBorder(BorderFactory.createTitledBorder("Real World"));
		leftPanel.setLayout(new BoxLayout(leftPanel, BoxLayout.Y_AXIS));

		JPanel p1 = new JPanel();
		// The middle row holding the home and work buttons is fixed at 300 by 30 pixels so the
		// BoxLayout does not stretch it between the two trees.
		Dimension d = new Dimension(300, 30);
		p1.setMinimumSize(d);
		p1.setMaximumSize(d);
		p1.setLayout(new FlowLayout(FlowLayout.CENTER));
		p1.add(homeToWork);
		p1.add(workToHome);

		JPanel p2 = new JPanel();
		p2.setLayout(new BorderLayout());

		JPanel p3 = new JPanel();
		p3.setLayout(new BorderLayout());

		JPanel p4 = new JPanel();
		// Vertical glue above and below centres the two buttons against the tree's height, with a
		// 10-pixel gap between them.
		p4.setLayout(new BoxLayout(p4, BoxLayout.PAGE_AXIS));
		p4.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		p4.add(Box.createVerticalGlue());
		p4.add(homeToOnline);
		p4.add(Box.createRigidArea(new Dimension(10, 10)));
		p4.add(onlineToHome);
		p4.add(Box.createVerticalGlue());

		JPanel p5 = new JPanel();
		p5.setLayout(new BoxLayout(p5, BoxLayout.Y_AXIS));
		p5.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		p5.add(Box.createVerticalGlue());
		p5.add(workToOnline);
		p5.add(Box.createRigidArea(new Dimension(10, 10)));
		p5.add(onlineToWork);
		p5.add(Box.createVerticalGlue());

		JScrollPane scrollPane = home.getTreeWithScroll();
		scrollPane.setBorder(BorderFactory.createTitledBorder("Home"));
		p2.add(scrollPane, BorderLayout.CENTER);
		p2.add(p4, BorderLayout.EAST);

		scrollPane = work.getTreeWithScroll();
		scrollPane.setBorder(BorderFactory.createTitledBorder("Work"));
		p3.add(scrollPane, BorderLayout.CENTER);
		p3.add(p5, BorderLayout.EAST);

		// From top to bottom: the Home tree, the home and work buttons, then the Work tree.
		leftPanel.add(p2);
		leftPanel.add(p1);
		leftPanel.add(p3);

		scrollPane = table.getTableInScrollPane();
		scrollPane.setBorder(BorderFactory.createTitledBorder("Online"));
		JPanel rightPanel = new JPanel();
		rightPanel.setLayout(new BorderLayout());
		rightPanel.add(scrollPane, BorderLayout.CENTER);

		// The trees are on the left and the Online table on the right; the divider starts 400
		// pixels from the left edge.
		JSplitPane pane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
				leftPanel, rightPanel);
		pane.setOneTouchExpandable(true);
		pane.setDividerSize(6);
		pane.setDividerLocation(400);
		mainPanel.add(pane, BorderLayout.CENTER);
	}

	private void createButton()
	{
		// The arrows follow the layout: home sits above work, and both trees sit to the left of
		// the table.
		homeToWork.setButtonImage(getImageURL(SOUTH));
		workToHome.setButtonImage(getImageURL(NORTH));
		homeToOnline.setButtonImage(getImageURL(EAST));
		onlineToHome.setButtonImage(getImageURL(WEST));
		workToOnline.setButtonImage(getImageURL(EAST));
		onlineToWork.setButtonImage(getImageURL(WEST));
	}

	private URL getImageURL(int direction)
	{
		String fileName;
		switch (direction)
		{
		case NORTH:
			fileName = "001_24.gif";
			break;
		case SOUTH:
			fileName = "001_22.gif";
			break;
		case EAST:
			fileName = "001_21.gif";
			break;
		case WEST:
			fileName = "001_23.gif";
			break;
		default:
			fileName = "001_21.gif";
			break;
		}
		return getURL(fileName);
	}

	private URL getURL(String filename)
	{
		// The path is appended straight onto the root folder, so the root folder value must end
		// with a separator; a failure prints the trace and returns null.
		String path = "images/" + filename;
		URL url = null;
		try
		{
			url = new File(XMLToBean.getInstance().getRootFolder()
					+ path).toURI().toURL();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return url;
	}

	private void initHomeTree()
	{
		home.setSelectChildren(true);
		home.showCheckBox(true);
		home.setRootObject("Family");
		home.setAllowCoverDefaultRules(false);
		home.setDefaultRules("5-2-1");
		home.setDefaultRulesSeparator("-");
	}

	private void initWorkTree()
	{
		work.setSelectChildren(true);
		work.showCheckBox(true);
		// The work tree differs from the home tree only in its root label and its rule string.
		work.setRootObject("Job");
		work.setAllowCoverDefaultRules(false);
		work.setDefaultRules("3-3-3");
		work.setDefaultRulesSeparator("-");
	}

	private void initOnlineTable()
	{
		// The id order fixes the column indexes used below: 0 is name, 2 blog, 3 icq, 4 hours and
		// 5 money.
		String[] ids = new String[] { "name", "email", "blog", "icq", "hours",
				"money" };
		String[] name = new String[] { "Name", "E-Mail", "Blog User",
				"ICQ User", "Hours A Week", "Cost Of Money A Week" };
		table.setDataModel(2, ids, name);
		table.setSort(true);
		table.setCheckBoxRowHeader(true);
		// -1 applies the setting to all rows / columns
		table.setCellEditable(-1, -1, true);
		// This call comes after the all-cells setting so that the name column alone ends up
		// read-only.
		table.setCellEditable(-1, 0, false);

		// One renderer and one editor instance are shared by the blog and ICQ columns.
		BooleanRenderer booleanRenderer = new BooleanRenderer();
		BooleanEditor booleanEditor = new BooleanEditor();
		table.setCellRenderer(booleanRenderer, -1, 2);
		table.setCellEditor(booleanEditor, -1, 2);

		table.setCellRenderer(booleanRenderer, -1, 3);
		table.setCellEditor(booleanEditor, -1, 3);

		IntegerCellEditor intEditor = new IntegerCellEditor();
		table.setCellEditor(intEditor, -1, 4);
		IntegerCellRenderer intRenderer = new IntegerCellRenderer();
		table.setCellRenderer(intRenderer, -1, 4);

		DecimalCellEditor decimalEditor = new DecimalCellEditor(2);
		table.setCellEditor(decimalEditor, -1, 5);
		DecimalCellRenderer decimalRenderer = new DecimalCellRenderer();
		table.setCellRenderer(decimalRenderer, -1, 5);
	}

	/**
	 * Members go only into the home tree; the work tree starts with Work nodes only. A loader that
	 * returns null adds nothing.
	 */
	private void initData()
	{
		members = FamilyLoader.getInstance().getFamily();
		homes = FamilyLoader.getInstance().getHome();
		works = FamilyLoader.getInstance().getWork();

		List<BasicObject> l = new ArrayList<BasicObject>();
		if (homes != null)
			l.addAll(homes);
		if (members != null)
			l.addAll(members);
		try
		{
			// Each setData is wrapped separately, so a failure filling the home tree is printed
			// and the work tree is still filled.
			home.setData(l);
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		l = new ArrayList<BasicObject>();
		if (works != null)
			l.addAll(works);
		try
		{
			work.setData(l);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Edits boolean cells with a centred JCheckBox so the editor lines up with BooleanRenderer.
	 */
	static class BooleanEditor extends DefaultCellEditor
	{
		private static final long serialVersionUID = 1L;

		public BooleanEditor()
		{
			super(new JCheckBox());
			JCheckBox checkBox = (JCheckBox) getComponent();
			checkBox.setHorizontalAlignment(JCheckBox.CENTER);
		}
	}

	/**
	 * Paints every boolean cell with this one check box, which is reconfigured on each call and
	 * returned as the renderer component.
	 */
	static class BooleanRenderer extends JCheckBox implements
			TableCellRenderer, UIResource
	{
		private static final long serialVersionUID = 1L;

		private static final Border noFocusBorder = new EmptyBorder(1, 1, 1, 1);

		public BooleanRenderer()
		{
			super();
			setHorizontalAlignment(JCheckBox.CENTER);
			setBorderPainted(true);
		}

		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column)
		{
			if (isSelected)
			{
				setForeground(table.getSelectionForeground());
				super.setBackground(table.getSelectionBackground());
			} else
			{
				setForeground(table.getForeground());
				setBackground(table.getBackground());
			}
			// Values must be Boolean or null, and null shows as unchecked.
			setSelected(value != null && ((Boolean) value).booleanValue());

			// Because this component is reused for every cell, the border has to be reset each
			// time, or cells painted after the focused one would keep its highlight.
			if (hasFocus)
				setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
			else
				setBorder(noFocusBorder);
			return this;
		}
	}
}
