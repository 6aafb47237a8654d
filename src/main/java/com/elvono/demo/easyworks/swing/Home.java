package com.elvono.demo.easyworks.swing;

import com.elvono.swing.plaf.basic.tree.utree.object.BasicObject;

/**
 * A family's home, a node of the Home tree; its members hang under it by code.
 */
public class Home extends BasicObject {
	private int id;
	private String name;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
