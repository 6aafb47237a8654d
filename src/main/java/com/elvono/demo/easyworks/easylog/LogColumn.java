package com.elvono.demo.easyworks.easylog;

/**
 * One row of the EasyLog demo's table: a setting's name and the value chosen for it.
 */
public class LogColumn {
	private String name;
	private String value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
