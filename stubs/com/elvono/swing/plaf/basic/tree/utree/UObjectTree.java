/*
 * Stand-in for the maker's tree control (not the maker's code): a JTree of BasicObjects placed by
 * their codes. Rules such as "5-2-1" give the length of each level's part of a code, so a
 * 7-character code hangs under the node whose code is its first 5 characters.
 */
package com.elvono.swing.plaf.basic.tree.utree;

import com.elvono.swing.plaf.basic.tree.utree.object.BasicObject;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JCheckBox;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class UObjectTree {
	private final DefaultMutableTreeNode root = new DefaultMutableTreeNode("");
	private final DefaultTreeModel model = new DefaultTreeModel(root);
	private final JTree tree = new JTree(model);
	private final JScrollPane scrollPane = new JScrollPane(tree);

	private String rules = "";
	private String separator = "-";
	private boolean checkBox;
	private boolean selectChildren;
	/**
	 * The ticked nodes, in the order they were ticked, when check boxes are shown.
	 */
	private final Set<DefaultMutableTreeNode> ticked = new LinkedHashSet<DefaultMutableTreeNode>();

	public UObjectTree() {
		final JCheckBox box = new JCheckBox();
		box.setOpaque(false);
		final DefaultTreeCellRenderer plain = new DefaultTreeCellRenderer();
		tree.setCellRenderer((t, value, selected, expanded, leaf, row, focus) -> {
			if (!checkBox) {
				return plain.getTreeCellRendererComponent(t, value, selected, expanded, leaf, row, focus);
			}
			box.setText(String.valueOf(value));
			box.setSelected(ticked.contains(value));
			return box;
		});
		tree.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				TreePath path = tree.getPathForLocation(e.getX(), e.getY());
				if (checkBox && path != null) {
					DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
					tick(node, !ticked.contains(node));
					tree.repaint();
				}
			}
		});
	}

	private void tick(DefaultMutableTreeNode node, boolean b) {
		if (b) {
			ticked.add(node);
		} else {
			ticked.remove(node);
		}
		if (selectChildren) {
			for (Enumeration<?> e = node.children(); e.hasMoreElements();) {
				tick((DefaultMutableTreeNode) e.nextElement(), b);
			}
		}
	}

	public void setRootObject(String text) {
		root.setUserObject(text);
		model.nodeChanged(root);
	}

	public void setDefaultRules(String rules) {
		this.rules = rules;
	}

	public void setDefaultRulesSeparator(String separator) {
		this.separator = separator;
	}

	/**
	 * The maker's objects may bring rules of their own; this stand-in places every object by the
	 * default rules, so the setting changes nothing here.
	 */
	public void setAllowCoverDefaultRules(boolean allow) {
	}

	public void showCheckBox(boolean show) {
		checkBox = show;
		tree.repaint();
	}

	/**
	 * Ticking a node ticks its whole subtree.
	 */
	public void setSelectChildren(boolean selectChildren) {
		this.selectChildren = selectChildren;
	}

	/**
	 * Rebuilds the tree; parents come before their children in the list.
	 */
	public void setData(List<BasicObject> data) {
		root.removeAllChildren();
		ticked.clear();
		for (BasicObject o : data) {
			place(o);
		}
		model.reload();
		expandAll();
	}

	public void addData(BasicObject o) {
		DefaultMutableTreeNode node = place(o);
		model.nodesWereInserted(node.getParent(), new int[] { node.getParent().getIndex(node) });
		expandAll();
	}

	/**
	 * Hangs the object under the node whose code is its code less the last level, or under the
	 * root when there is none. A code whose length ends no level is refused.
	 */
	private DefaultMutableTreeNode place(BasicObject o) {
		String code = o.getCode() == null ? "" : o.getCode();
		int length = 0;
		int parentLength = -1;
		for (String level : rules.split(separator)) {
			if (length + Integer.parseInt(level.trim()) > code.length()) {
				break;
			}
			parentLength = length;
			length += Integer.parseInt(level.trim());
		}
		if (length == 0 || length != code.length()) {
			throw new IllegalArgumentException("Code " + code + " fits no level of the rules " + rules);
		}
		DefaultMutableTreeNode parent = parentLength > 0 ? find(code.substring(0, parentLength)) : null;
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(o);
		(parent == null ? root : parent).add(node);
		return node;
	}

	private DefaultMutableTreeNode find(String code) {
		for (Enumeration<?> e = root.breadthFirstEnumeration(); e.hasMoreElements();) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
			if (node.getUserObject() instanceof BasicObject
					&& code.equals(((BasicObject) node.getUserObject()).getCode())) {
				return node;
			}
		}
		return null;
	}

	private void expandAll() {
		for (int i = 0; i < tree.getRowCount(); i++) {
			tree.expandRow(i);
		}
	}

	private List<DefaultMutableTreeNode> selectedLeafNodes() {
		List<DefaultMutableTreeNode> nodes = new ArrayList<DefaultMutableTreeNode>();
		if (checkBox) {
			nodes.addAll(ticked);
		} else if (tree.getSelectionPaths() != null) {
			for (TreePath path : tree.getSelectionPaths()) {
				nodes.add((DefaultMutableTreeNode) path.getLastPathComponent());
			}
		}
		nodes.removeIf(node -> !node.isLeaf() || !(node.getUserObject() instanceof BasicObject));
		return nodes;
	}

	/**
	 * Ticked nodes without children, in the order they were ticked; without check boxes, the selected ones.
	 */
	public List<BasicObject> getSelectedLeaves() {
		List<BasicObject> l = new ArrayList<BasicObject>();
		for (DefaultMutableTreeNode node : selectedLeafNodes()) {
			l.add((BasicObject) node.getUserObject());
		}
		return l;
	}

	/**
	 * Removes those selected leaves that are of the given class.
	 */
	public void removeSelectedLeaves(Class<?> clazz) {
		for (DefaultMutableTreeNode node : selectedLeafNodes()) {
			if (clazz.isInstance(node.getUserObject())) {
				ticked.remove(node);
				model.removeNodeFromParent(node);
			}
		}
	}

	public void clearSelection() {
		ticked.clear();
		tree.clearSelection();
		tree.repaint();
	}

	public JScrollPane getTreeWithScroll() {
		return scrollPane;
	}
}
