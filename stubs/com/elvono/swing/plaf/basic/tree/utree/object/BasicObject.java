/*
 * Stand-in for the maker's tree control (not the maker's code): an object that the tree places
 * by its code.
 */
package com.elvono.swing.plaf.basic.tree.utree.object;

public class BasicObject {
	private String code;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
