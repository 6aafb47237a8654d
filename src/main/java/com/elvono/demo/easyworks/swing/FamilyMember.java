/*
 * A bean on BasicObject that holds one person's details. Its home and work codes decide where the
 * member sits in the Home and Work trees, and its name is what a tree node shows.
 */
package com.elvono.demo.easyworks.swing;

import com.elvono.swing.plaf.basic.tree.utree.object.BasicObject;

/**
 * A member of a family. Its code places it in a tree: the home code under its home, the work code
 * under its workplace.
 */
public class FamilyMember extends BasicObject {
	private String name;
	private String homeCode;
	private String workCode;
	private String role;
	private String email;
	/**
	 * These flags are primitives, so a member whose flags were never set reads false.
	 */
	private boolean blog;
	private boolean icq;
	/**
	 * Hours and money are boxed, so an unset value reads null rather than zero.
	 */
	private Integer hours;
	private Double money;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHomeCode() {
		return homeCode;
	}

	public void setHomeCode(String homeCode) {
		this.homeCode = homeCode;
	}

	public String getWorkCode() {
		return workCode;
	}

	public void setWorkCode(String workCode) {
		this.workCode = workCode;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public boolean isBlog() {
		return blog;
	}

	public void setBlog(boolean blog) {
		this.blog = blog;
	}

	public boolean isIcq() {
		return icq;
	}

	public void setIcq(boolean icq) {
		this.icq = icq;
	}

	public Integer getHours() {
		return hours;
	}

	public void setHours(Integer hours) {
		this.hours = hours;
	}

	public Double getMoney() {
		return money;
	}

	public void setMoney(Double money) {
		this.money = money;
	}

	@Override
	public String toString() {
		// Returns null when no name was set.
		return name;
	}
}
