/*
 * Reads three tab-separated text files from the data/swing folder under the root folder and turns
 * each line into a FamilyMember, Home or Work object for the demo trees. One eagerly created
 * instance is shared through getInstance. Each loader returns null when its file cannot be read,
 * and a number field that fails to parse throws out of the loader.
 */
package com.elvono.demo.easyworks.swing;

import com.elvono.commontools.FileHandler;
import com.elvono.swing.plaf.basic.window.XMLToBean;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public class FamilyLoader
{
	private static FamilyLoader loader = new FamilyLoader();

	private FamilyLoader()
	{
	}

	public static FamilyLoader getInstance()
	{
		return loader;
	}

	public List<FamilyMember> getFamily()
	{
		String fileName = "FamilyMember.txt";
		String content = null;
		try
		{
			content = FileHandler.getInstance().loadFileToString(
					getFileURI(fileName), "UTF-8");
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		if (content == null)
			return null;
		List<FamilyMember> l = new ArrayList<FamilyMember>();
		// Lines must end in CRLF; a file with bare newlines is read as a single line. Trailing
		// empty lines are dropped by split.
		String[] lines = content.split("\r\n");
		String[] items = null;
		for (String line : lines)
		{
			// Columns are name, code, work code, role, e-mail, blog flag and ICQ flag, then
			// optional hours and money, so each line needs at least seven fields.
			items = line.split("\t");
			FamilyMember member = new FamilyMember();
			member.setName(items[0]);
			member.setCode(items[1]);
			// The second column doubles as the home code, so every member starts out carrying its
			// home code.
			member.setHomeCode(items[1]);
			member.setWorkCode(items[2]);
			member.setRole(items[3]);
			member.setEmail(items[4]);
			// The flag is case-insensitive: "TRUE" or "true" gives true, and anything else gives
			// false.
			member.setBlog(items[5] == null ? false : "true"
					.equals(items[5].toLowerCase()));
			member.setIcq(items[6] == null ? false : "true".equals(items[6]
					.toLowerCase()));
			// With eight fields only hours is set; with nine, for example hours 20 and money 12.5,
			// both are set.
			if (items.length > 7)
				member.setHours(Integer.valueOf(items[7]));
			if (items.length > 8)
				member.setMoney(Double.valueOf(items[8]));
			l.add(member);
		}
		return l;
	}

	public List<Home> getHome()
	{
		String fileName = "Home.txt";
		String content = null;
		try
		{
			content = FileHandler.getInstance().loadFileToString(
					getFileURI(fileName), "UTF-8");
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		if (content == null)
			return null;
		List<Home> l = new ArrayList<Home>();
		String[] lines = content.split("\r\n");
		String[] items = null;
		for (String line : lines)
		{
			// Each line is id, name, code, and the id must parse as an integer.
			items = line.split("\t");
			Home home = new Home();
			home.setId(Integer.valueOf(items[0]));
			home.setName(items[1]);
			home.setCode(items[2]);
			l.add(home);
		}
		return l;
	}

	public List<Work> getWork()
	{
		String fileName = "Work.txt";
		String content = null;
		try
		{
			content = FileHandler.getInstance().loadFileToString(
					getFileURI(fileName), "UTF-8");
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		if (content == null)
			return null;
		List<Work> l = new ArrayList<Work>();
		String[] lines = content.split("\r\n");
		String[] items = null;
		for (String line : lines)
		{
			items = line.split("\t");
			Work work = new Work();
			work.setId(Integer.valueOf(items[0]));
			work.setName(items[1]);
			work.setCode(items[2]);
			l.add(work);
		}
		return l;
	}

	private URI getFileURI(String filename)
	{
		// The path is appended straight onto the root folder with no separator, so the root folder
		// value has to end with one.
		String path = "data/swing/" + filename;
		try
		{
			return new File(XMLToBean.getInstance().getRootFolder()
					+ path).toURI();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}
}
