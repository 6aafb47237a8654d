package com.elvono.demo.easyworks.persistence;

import com.elvono.swing.plaf.basic.tree.utree.object.BasicObject;

import java.util.List;

/**
 * A class that the Object Maker generates: its full name and its fields. It is stored under bin/
 * and shown in the class chooser by its name.
 */
public class ObjectClass extends BasicObject {
	private String className;
	private List<ObjectField> fields;

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public List<ObjectField> getFields() {
		return fields;
	}

	public void setFields(List<ObjectField> fields) {
		this.fields = fields;
	}

	@Override
	public String toString() {
		return className;
	}
}
