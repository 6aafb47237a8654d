package com.elvono.demo.easyworks.persistence;

/**
 * One field of a class that the Object Maker generates: its Java type, its name and whether it
 * is part of the key.
 */
public class ObjectField {
	private String type;
	private String field;
	private Boolean primeryKey;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	public Boolean getPrimeryKey() {
		return primeryKey;
	}

	public void setPrimeryKey(Boolean primeryKey) {
		this.primeryKey = primeryKey;
	}
}
