/*
 * Runs a Swing window for a persistence demo. Each action event builds a fresh ExampleDemoUI,
 * fills it with the config file texts, the init SQL script and the pool-linked data sources, wires
 * the inner listeners to its buttons, and shows it as a child of the shared WinFrame. The handlers
 * cover three areas: SQL run on pooled JNDI connections (the init script and object-relational
 * rows), beans stored as XML under data/persistence/filedata, and bean classes whose definitions
 * are kept under bin, written as source and compiled with javac. All handlers share the demo,
 * config, rootFolder and csf fields. Database handlers need the pool server started first, and
 * ClassSelectFrame writes the chosen class into the demo fields that the add, query and generate
 * handlers later read.
 */
package com.elvono.demo.easyworks.persistence;

import com.elvono.commontools.FileHandler;
import com.elvono.persistence.connectionpool.ConnectionPoolContext;
import com.elvono.persistence.connectionpool.ConnectionPoolServer;
import com.elvono.persistence.connectionpool.parser.DataSourceConfigParser;
import com.elvono.persistence.connectionpool.parser.DriverProperties;
import com.elvono.persistence.exception.OperationsException;
import com.elvono.persistence.file.FileOperationsFactory;
import com.elvono.persistence.file.IFileOperations;
import com.elvono.persistence.file.search.SearchConditions;
import com.elvono.persistence.main.FrameConfigConstruction;
import com.elvono.persistence.main.FrameEnvService;
import com.elvono.persistence.sql.SQLOperationsFactory;
import com.elvono.persistence.sql.parser.SqlConfigMapping;
import com.elvono.persistence.sql.parser.SqlConfigParser;
import com.elvono.persistence.tools.DateToolkit;
import com.elvono.swing.plaf.basic.tree.utree.UObjectTree;
import com.elvono.swing.plaf.basic.tree.utree.object.BasicObject;
import com.elvono.swing.plaf.basic.window.WinFrame;
import com.elvono.swing.plaf.basic.window.WindowException;
import com.elvono.swing.plaf.basic.window.XMLToBean;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.sql.DataSource;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class ExampleDemo implements ActionListener {
	public static boolean isConnectionPoolStart = false;
	/**
	 * Every event builds a new window. The old one is replaced by name in createUI, so repeated
	 * clicks leave only one demo window open.
	 */
	public void actionPerformed(ActionEvent e) {
		createUI();
	}

	public ExampleDemo() {
		// The Properties object is fetched once. Handlers look up the config paths in it each time
		// they run.
		config = FrameEnvService.getInstance().getFrameEnv();
	}
	/**
	 * Inner listeners read this field when they fire, not when they were created, so they always
	 * act on the window built most recently.
	 */
	private ExampleDemoUI demo;

	private Properties config;

	private void createUI() {
		demo = new ExampleDemoUI();

		// loadServerConfig also fills both data source combos, so when this path is unset the
		// combos stay empty.
		String path = (String) config.get("persistence_db_config");
		if (path != null && !"".equals(path)) {
			loadServerConfig();
		}

		initServerAction();
		loadSQL();
		// This must follow loadServerConfig, which disables the close button. Here the button is
		// enabled again if the pool is already running.
		checkConnectionPool();
		demo.setHtmlURL(getFileUrl());
		try {
			// Removing by the same name first stops a second demo window from stacking on top of
			// the first.
			WinFrame.getInstance().getUI().removeChildWindow("Persistence_demo");
			WinFrame.getInstance().getUI().addChildWindow(demo, "Persistence_demo",
					"Persistence_demo");
		} catch (WindowException e) {
			System.err.println(e);
		}
	}

	/**
	 * Both combos are cleared and rebuilt from a freshly reparsed data source config. A data
	 * source appears only when it is flagged as associated with the pool, because getConnection
	 * finds it through the pool's naming context.
	 */
	private void loadDataSource() {
		demo.getInitDataSourceCombo().removeAllItems();
		demo.getDataSourceCombo().removeAllItems();
		DataSourceConfigParser.reloadDataSource();
		List<DriverProperties> l = DataSourceConfigParser.getDataSources();
		for (DriverProperties d : l) {
			if (d.isAssociateConnectionPool()) {
				demo.getInitDataSourceCombo().addItem(d);
				demo.getDataSourceCombo().addItem(d);
			}
		}
	}

	/**
	 * Reads the table.sql script as UTF-8 into the init SQL area. On an I/O failure the stack
	 * trace is printed and the area is left as it was.
	 */
	private void loadSQL() {
		try {
			String s = FileHandler.getInstance().loadFileToString(getSQLFileUri(),
					"UTF-8");
			demo.setInitSql(s);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The listeners fall into groups: config and pool buttons, the init tab (execute, add and
	 * delete field rows, select class, generate), the object-relational tab and the object-file
	 * tab.
	 */
	private void initServerAction() {
		demo.addActionListenerToBuildConfig(new AlOfBuildConfig());
		demo.addActionListenerToRefreshConfig(new AlOfRefreshConfig());
		demo.addActionListenerToSaveConn(new AlOfSaveConnSet());
		demo.addActionListenerToSaveMapping(new AlOfSaveMappingSet());
		demo.addActionListenerToSaveServerSet(new AlOfSaveServerSet());
		demo.addActionListenerToStartPool(new AlOfStartPool());
		demo.addActionListenerToClosePool(new AlOfClosePool());

		demo.addActionListenerToInitExecute(new AlOfExecuteSQL());

		demo.addActionListenerToInitAddBtn(new AlOfInitAddButton());
		demo.addActionListenerToInitDeleteBtn(new AlOfInitDelButton());
		demo.addActionListenerToSelectClass(new AlOfInitSelectClass());
		demo.addActionListenerToInitGenerate(new AlOfInitGenerate());

		demo.addActionListenerToSelectObject(new AlOfORSelectObject());
		demo.addActionListenerToClassNameSelectButton(new AlOfOFSelectClass());
		demo.addActionListenerToQueryOR(new AlOfORQuery());
		demo.addActionListenerToORAddBtn(new AlOfORAddButton());
		demo.addActionListenerToORDeleteBtn(new AlOfORDelButton());
		demo.addActionListenerToOFAddBtn(new AlOfOFAddButton());
		demo.addActionListenerToOFDeleteBtn(new AlOfOFDelButton());
		demo.addActionListenerToInsertOR(new AlOfORInsertBtn());
		demo.addActionListenerToUpdateOR(new AlOfORUpdateBtn());
		demo.addActionListenerToDeleteOR(new AlOfORDeleteBtn());
		demo.addActionListenerToQueryOF(new AlOfOFQuery());

		demo.addActionListenerToInsertOF(new AlOfOFInsertBtn());
		demo.addActionListenerToUpdateOF(new AlOfOFUpdateBtn());
		demo.addActionListenerToDeleteOF(new AlOfOFDeleteBtn());
	}

	/**
	 * Writes the rows of the object-file table as XML through batchInsert into the filedata
	 * folder. An empty or null row list stops with a message. A failed write is shown and returns
	 * early. On success the query runs again, so the table shows what is now stored.
	 */
	private class AlOfOFInsertBtn implements ActionListener {
		public void actionPerformed(ActionEvent ae) {
			List<Object> l = demo.getOFTableData();
			if (l == null || l.size() < 1) {
				JOptionPane.showMessageDialog(demo,
						"Please select rows for insert operation.", "Insert Message",
						JOptionPane.ERROR_MESSAGE);
				return;
			}
			IFileOperations fo = null;
			try {
				fo = FileOperationsFactory.getInstance().getOperation(FileOperationsFactory.XML);
			} catch (OperationsException e) {
				e.printStackTrace();
			}
			URL url = null;
			try {
				// With rootFolder "C:/My%20Work/" this becomes
				// "file:/C:/My%20Work//data/persistence/filedata/". mkdirs then creates any
				// missing parent folders.
				URI uri = new URI("file:/" + rootFolder
						+ "/data/persistence/filedata/");
				File folder = new File(uri);
				if (!folder.exists()) {
					folder.mkdirs();
				}
				url = uri.toURL();
			} catch (MalformedURLException e1) {
				e1.printStackTrace();
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}
			try {
				fo.batchInsert(l, url);
			} catch (OperationsException e) {
				e.printStackTrace();
				JOptionPane.showMessageDialog(demo, e.getMessage(), "Insert Message",
						JOptionPane.ERROR_MESSAGE);
				return;
			}
			JOptionPane.showMessageDialog(demo, "Insert Success!");
			queryByOFSQL();
		}
	}

	/**
	 * Same flow as the insert handler, using batchUpdate on the selected rows.
	 */
	private class AlOfOFUpdateBtn implements ActionListener {
		public void actionPerformed(ActionEvent ae) {
			List<Object> l = demo.getOFTableData();
			if (l == null || l.size() < 1) {
				JOptionPane.showMessageDialog(demo,
						"Please select rows for update operation.", "Update Message",
						JOptionPane.ERROR_MESSAGE);
				return;
			}
			IFileOperations fo = null;
			try {
				fo = FileOperationsFactory.getInstance().getOperation(FileOperationsFactory.XML);
			} catch (OperationsException e) {
				e.printStackTrace();
			}
			URL url = null;
			try {
				URI uri = new URI("file:/" + rootFolder
						+ "/data/persistence/filedata/");
				File folder = new File(uri);
				if (!folder.exists()) {
					folder.mkdirs();
				}
				url = uri.toURL();
			} catch (MalformedURLException e1) {
				e1.printStackTrace();
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}
			try {
				fo.batchUpdate(l, url);
			} catch (OperationsException e) {
				e.printStackTrace();
				JOptionPane.showMessageDialog(demo, e.getMessage(), "Update Message",
						JOptionPane.ERROR_MESSAGE);
				return;
			}
			JOptionPane.showMessageDialog(demo, "Update Success!");
			queryByOFSQL();
		}
	}

	/**
	 * Same flow as the insert handler, using batchDelete on the selected rows.
	 */
	private class AlOfOFDeleteBtn implements ActionListener {
		public void actionPerformed(ActionEvent ae) {
			List<Object> l = demo.getOFTableData();
			if (l == null || l.size() < 1) {
				JOptionPane.showMessageDialog(demo,
						"Please select rows for delete operation.", "Delete Message",
						JOptionPane.ERROR_MESSAGE);
				return;
			}
			IFileOperations fo = null;
			try {
				fo = FileOperationsFactory.getInstance().getOperation(FileOperationsFactory.XML);
			} catch (OperationsException e) {
				e.printStackTrace();
			}
			URL url = null;
			try {
				URI uri = new URI("file:/" + rootFolder
						+ "/data/persistence/filedata/");
				File folder = new File(uri);
				if (!folder.exists()) {
					folder.mkdirs();
				}
				url = uri.toURL();
			} catch (MalformedURLException e1) {
				e1.printStackTrace();
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}
			try {
				fo.batchDelete(l, url);
			} catch (OperationsException e) {
				e.printStackTrace();
				JOptionPane.showMessageDialog(demo, e.getMessage(), "Delete Message",
						JOptionPane.ERROR_MESSAGE);
				return;
			}
			JOptionPane.showMessageDialog(demo, "Delete Success!");
			queryByOFSQL();
		}
	}

	/**
	 * Queries the stored XML beans by class name, file name and a time range that covers whole
	 * days. The from-field value gets " 00:00:00 " and the to-field value gets " 23:59:59 " before
	 * parsing with "yyyy-MM-dd HH:mm:ss", so both end days are fully included. Times are passed as
	 * epoch milliseconds.
	 */
	private void queryByOFSQL() {
		IFileOperations fo = null;
		try {
			fo = FileOperationsFactory.getInstance().getOperation(FileOperationsFactory.XML);
		} catch (OperationsException e) {
			e.printStackTrace();
		}
		URL url = null;
		try {
			URI uri = new URI("file:/" + rootFolder + "/data/persistence/filedata/");
			File folder = new File(uri);
			if (!folder.exists()) {
				folder.mkdirs();
			}
			url = uri.toURL();
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		SearchConditions sc = new SearchConditions();
		sc.setClassName(demo.getClassNameTextField());
		sc.setFileName(demo.getFileName());
		String strfd = demo.getFromTime() + " 00:00:00 ";
		String strtd = demo.getToTime() + " 23:59:59 ";
		sc.setStartTime(DateToolkit.stringToDate(strfd, "yyyy-MM-dd HH:mm:ss")
				.getTime());
		sc.setEndTime(DateToolkit.stringToDate(strtd, "yyyy-MM-dd HH:mm:ss").getTime());
		List<Object> os = null;
		try {
			// If the query throws, os stays null and that null is handed to the table.
			os = fo.query(sc, url);
		} catch (OperationsException e) {
			e.printStackTrace();
		}
		fo = null;
		demo.setOFTableData(os);
	}

	private class AlOfOFQuery implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			queryByOFSQL();
		}
	}

	/**
	 * Needs a running pool server. All rows go to batchInsert on one pooled connection from the
	 * selected data source. Any exception, including a null connection, ends in an error message.
	 * After success queryByORSQL refreshes the table from the database.
	 */
	private class AlOfORInsertBtn implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			if (!ConnectionPoolServer.isServerStart()) {
				JOptionPane.showMessageDialog(demo, "Server is closed.Please start it.");
				return;
			}
			List<Object> l = demo.getORTableData();
			if (l == null || l.size() < 1) {
				JOptionPane.showMessageDialog(demo,
						"Please select rows for insert operation.", "Insert Message",
						JOptionPane.ERROR_MESSAGE);
				return;
			}
			DriverProperties d = (DriverProperties) demo.getDataSourceCombo()
					.getSelectedItem();
			// Null when no data source is selected or the lookup fails; closed when the batch ends.
			Connection conn = getConnection(d);
			try (conn) {
				SQLOperationsFactory.getInstance().getSQLOperations()
						.batchInsert(l, conn);
			} catch (Exception e3) {
				JOptionPane.showMessageDialog(demo, e3.getMessage(), "Insert Message",
						JOptionPane.ERROR_MESSAGE);
				return;
			}
			JOptionPane.showMessageDialog(demo, "Insert Success!");
			queryByORSQL();
		}
	}

	/**
	 * Same flow as the insert handler, using batchUpdate.
	 */
	private class AlOfORUpdateBtn implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			if (!ConnectionPoolServer.isServerStart()) {
				JOptionPane.showMessageDialog(demo, "Server is closed.Please start it.");
				return;
			}
			List<Object> l = demo.getORTableData();
			if (l == null || l.size() < 1) {
				JOptionPane.showMessageDialog(demo,
						"Please select rows for update operation.", "Update Message",
						JOptionPane.ERROR_MESSAGE);
				return;
			}
			DriverProperties d = (DriverProperties) demo.getDataSourceCombo()
					.getSelectedItem();
			Connection conn = getConnection(d);
			try (conn) {
				SQLOperationsFactory.getInstance().getSQLOperations()
						.batchUpdate(l, conn);
			} catch (Exception e3) {
				JOptionPane.showMessageDialog(demo, e3.getMessage(), "Update Message",
						JOptionPane.ERROR_MESSAGE);
				return;
			}
			JOptionPane.showMessageDialog(demo, "Update Success!");
			queryByORSQL();
		}
	}

	/**
	 * Same flow as the insert handler, using batchDelete.
	 */
	private class AlOfORDeleteBtn implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			if (!ConnectionPoolServer.isServerStart()) {
				JOptionPane.showMessageDialog(demo, "Server is closed.Please start it.");
				return;
			}
			List<Object> l = demo.getORTableData();
			if (l == null || l.size() < 1) {
				JOptionPane.showMessageDialog(demo,
						"Please select rows for delete operation.", "Delete Message",
						JOptionPane.ERROR_MESSAGE);
				return;
			}
			DriverProperties d = (DriverProperties) demo.getDataSourceCombo()
					.getSelectedItem();
			Connection conn = getConnection(d);
			try (conn) {
				SQLOperationsFactory.getInstance().getSQLOperations()
						.batchDelete(l, conn);
			} catch (Exception e3) {
				JOptionPane.showMessageDialog(demo, e3.getMessage(), "Delete Message",
						JOptionPane.ERROR_MESSAGE);
				return;
			}
			JOptionPane.showMessageDialog(demo, "Delete Success!");
			queryByORSQL();
		}
	}

	private class AlOfORDelButton implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			demo.removeRowOfORTable();
		}
	}

	/**
	 * Creates a blank instance of the class named in the object field, using its no-argument
	 * constructor, and adds it as a new row. An empty name does nothing. A class that cannot be
	 * loaded or instantiated is only printed. Class.forName uses this class's own loader, so a
	 * generated class is found only if its folder is on that loader's path.
	 */
	private class AlOfORAddButton implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			if (demo.getObjectTextField() == null
					|| "".equals(demo.getObjectTextField())) {
				return;
			}
			try {
				Object obj = Class.forName(demo.getObjectTextField()).newInstance();
				demo.addRowToORTable(obj);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	}

	private class AlOfOFDelButton implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			demo.removeRowOfOFTable();
		}
	}

	private class AlOfOFAddButton implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			if (demo.getClassNameTextField() == null
					|| "".equals(demo.getClassNameTextField())) {
				return;
			}
			try {
				Object obj = Class.forName(demo.getClassNameTextField()).newInstance();
				demo.addRowToOFTable(obj);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	}

	/**
	 * Holds the class-selection frame opened last. Each select button replaces it, and
	 * ClassSelectFrame.close clears it.
	 */
	private ClassSelectFrame csf = null;

	/**
	 * Working directory in URI form: backslashes become forward slashes, a leading slash is
	 * dropped because "file:/" goes before it, and a trailing slash is added, so "C:\My Work"
	 * becomes "C:/My Work/" and "/home/me" becomes "home/me/".
	 */
	private String rootFolder = System.getProperty("user.dir").replaceAll("\\\\",
			"/").replaceFirst("^/", "")
			+ "/";

	{
		// The initializer runs after the field initializer above, so spaces are encoded once
		// slashes are fixed: "C:/My Work/" becomes "C:/My%20Work/". Only spaces are encoded. For
		// other characters a URI does not allow, the URI constructors in the handlers throw, and
		// the handlers print the error.
		rootFolder = rootFolder.replaceAll(" ", "%20");
	}

	private class AlOfORSelectObject implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// In this mode the chosen class sets the object field, the table columns and a default
			// select statement.
			csf = new ClassSelectFrame(ClassSelectFrame.ORMAPPING);
			csf.setVisible(true);
		}
	}

	private class AlOfOFSelectClass implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// In this mode the chosen class sets the class-name field and the table columns of the
			// object-file tab.
			csf = new ClassSelectFrame(ClassSelectFrame.OFMAPPING);
			csf.setVisible(true);
		}
	}

	private class AlOfInitSelectClass implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// In this mode the chosen class fills the init class name and field rows, and the
			// frame also offers a Delete button.
			csf = new ClassSelectFrame(ClassSelectFrame.INIT);
			csf.setVisible(true);

			System.gc();
		}
	}

	/**
	 * Runs each ";"-separated statement of the OR SQL in order on one connection, which is closed
	 * at the end. Fragments are trimmed, and empty ones are skipped.
	 */
	private void queryByORSQL() {
		// Callers check that the pool server is running before calling. This method only checks
		// for empty SQL.
		String s = demo.getORSQL();
		if (s == null || "".equals(s)) {
			JOptionPane.showMessageDialog(demo, "SQL is null.", "InputError",
					JOptionPane.ERROR_MESSAGE);
			return;
		}
		DriverProperties d = (DriverProperties) demo.getDataSourceCombo()
				.getSelectedItem();
		Connection conn = getConnection(d);
		// The split is plain text, so a ';' inside a quoted literal also ends a fragment.
		String[] sqls = s.split(";");
		boolean hasSelected = false;
		try (conn) {
			for (String sql : sqls) {
				sql = sql.trim();
				if (!"".equals(sql)) {
					// A fragment counts as a query only when it starts with "select", in any case.
					// Every other fragment goes to execute.
					if (sql.toLowerCase().startsWith("select")) {
						// Only the first select fills the table. With "insert ...; select * from
						// t; select * from u" the insert runs, t fills the table, and the select
						// on u is skipped. The class is loaded from the object field at that
						// point, so an empty or unknown name throws and stops the remaining
						// fragments.
						if (!hasSelected) {
							Class<?> clazz = Class.forName(demo.getObjectTextField());
							List<Object> l = SQLOperationsFactory.getInstance()
									.getSQLOperations().query(sql, clazz, conn);
							demo.setORTableData(l);
							hasSelected = true;
						}
					} else {
						SQLOperationsFactory.getInstance().getSQLOperations()
								.execute(sql, conn);
					}
				}
			}
		} catch (Exception e3) {
			JOptionPane.showMessageDialog(demo, e3.getMessage());
		}
	}

	private class AlOfORQuery implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			if (!ConnectionPoolServer.isServerStart()) {
				JOptionPane.showMessageDialog(demo, "Server is closed.Please start it.");
				return;
			}
			queryByORSQL();
		}
	}

	/**
	 * Removes the flat source file that createJavaFile wrote. "Class com.a.Bean" loses its "Class
	 * " prefix and everything up to the last dot, and "Bean.java" is deleted from the folder's
	 * path. The boolean result of delete is ignored, so a missing file passes silently.
	 */
	private void deleteJavaFile(ObjectClass oc, URL url) {
		String n = oc.getClassName();
		String cn = "";
		if (n == null) {
			n = "";
		} else {
			n = n.replaceAll("Class ", "");
			int index = n.lastIndexOf(".");
			cn = n.substring(index + 1);
		}
		URI uri = null;
		String fileFolder = url.getPath();

		try {
			uri = new URI("file:" + fileFolder + cn + ".java");
			File f = new File(uri);
			f.delete();
			f = null;
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Removes the compiled class. javac -d places it under package folders, so "com.a.Bean" maps
	 * to path + "/com/a/Bean.class". A name with no dot gives index -1, the package part is
	 * cleared, and the file sought is path + "//Bean.class".
	 */
	private void deleteClassFile(ObjectClass oc, URL url) {
		String n = oc.getClassName();
		String cn = "";
		if (n == null) {
			n = "";
		} else {
			n = n.replaceAll("Class ", "");
			int index = n.lastIndexOf(".");
			cn = n.substring(index + 1);
			if (index > 0) {
				n = n.substring(0, index);
			} else {
				n = "";
			}
		}
		URI uri = null;
		String fileFolder = url.getPath() + "/" + n.replace(".", "/") + "/";

		try {
			uri = new URI("file:" + fileFolder + cn + ".class");
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}

		File f = new File(uri);
		f.delete();

		f = null;
	}

	/**
	 * Writes a bean source for the class. It has a package line (omitted for the default package),
	 * then one private field with a setter and getter per ObjectField, an optional toString and
	 * isValid. Lines end in CRLF. Returns false, after telling the user why, when the file cannot
	 * be written.
	 */
	private boolean createJavaFile(ObjectClass oc, URL url) {
		// A field counts as a key only when getPrimeryKey is Boolean true, and null counts as
		// false. Key fields id and code give toString returning
		// "String.valueOf(id)+String.valueOf(code)". Accessor names upper-case the first letter,
		// so field name becomes setName and getName. Each field name therefore needs at least one
		// character, or substring throws.
		String n = oc.getClassName();
		String cn = "";
		if (n == null) {
			n = "";
		} else {
			n = n.replaceAll("Class ", "");
			int index = n.lastIndexOf(".");
			cn = n.substring(index + 1);
			if (index > 0) {
				n = n.substring(0, index);
			} else {
				n = "";
			}
		}
		StringBuilder sb = new StringBuilder();
		if (!"".equals(n)) {
			// The source is written flat into the folder whatever the package. javac -d in
			// createClassFile then moves the class under package folders.
			sb.append("package " + n + ";\r\n");
		}
		// These wildcard imports let field types such as List or Date be written without a
		// package.
		sb.append("import java.util.*;").append(
				"\r\n");
		sb.append("import java.lang.*;").append(
				"\r\n");

		sb.append("public class " + cn + "{").append(
				"\r\n");

		List<ObjectField> l = oc.getFields();

		StringBuilder keySb = new StringBuilder();
		for (ObjectField of : l) {
			sb.append("  private " + of.getType() + "    " + of.getField() + ";")
					.append("\r\n");
			if (of.getPrimeryKey() != null && of.getPrimeryKey()) {
				if (keySb.length() < 1) {
					keySb.append("String.valueOf(").append(of.getField())
							.append(")");
				} else {
					keySb.append("+").append("String.valueOf(").append(
							of.getField()).append(")");
				}
			}
		}
		sb.append("\r\n");
		for (ObjectField of : l) {
			sb.append("  public void set")
					.append(of.getField().substring(0, 1).toUpperCase()).append(
							of.getField().substring(1)).append("(").append(of.getType())
					.append(" ").append(of.getField()).append(")").append(" {\r\n")
					.append("    ").append("this.").append(of.getField()).append("=")
					.append(of.getField()).append(";\r\n").append("  }").append(
							"\r\n");

			sb.append("  public ").append(of.getType()).append(" get")
					.append(of.getField().substring(0, 1).toUpperCase()).append(
							of.getField().substring(1)).append("(){\r\n").append(
							"    return ").append(of.getField()).append(";").append(
							"\r\n").append("  }\r\n");
		}
		if (keySb.length() > 0) {
			sb.append("  public String toString(){return " + keySb.toString()
					+ ";}").append("\r\n");
		}
		sb
				.append("  public boolean isValid(){return true;}")
				.append("\r\n}");
		URI uri = null;
		String fileFolder = url.getPath();

		try {
			uri = new URI("file:" + fileFolder + cn + ".java");
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}

		try {
			FileHandler.getInstance().saveFileFromString(uri, sb.toString(), true);
		} catch (IOException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(demo, e.getMessage(), "Generate Message",
					JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}

	/**
	 * Compiles the source written by createJavaFile. It returns without a word when the URL is not
	 * a file URI, the folder is missing or not a directory, or the .java file is absent. Unlike
	 * the sibling methods, it does not check for a null class name. AlOfInitGenerate rejects empty
	 * names before it gets here.
	 */
	private void createClassFile(ObjectClass oc, URL url) {
		String n = oc.getClassName();
		String cn = "";

		n = n.replaceAll("Class ", "");
		int index = n.lastIndexOf(".");
		cn = n.substring(index + 1);


		File f = null;
		try {
			f = new File(url.toURI());
		} catch (URISyntaxException e1) {
			e1.printStackTrace();
		}
		if (f == null) {
			return;
		}
		if (!f.exists()) {
			return;
		}
		if (!f.isDirectory()) {
			return;
		}

		// This is the same location createJavaFile uses: the folder plus the simple name plus
		// ".java".
		File jf = new File(f.getAbsolutePath() + "/" + cn + ".java");
		if (jf.exists() && jf.isFile()) {

			// javac is started directly so the file name is never parsed by a shell
			String[] command = { "javac", "-d",
					f.getAbsolutePath(), jf.getName() };
			// javac runs inside the folder with a relative file name. Its -d output is that same
			// folder, which is where deleteClassFile looks.
			exec(command, f);

		}

		jf = null;
		f = null;
	}

	/**
	 * Waits for the process to end, so the class file exists when the caller continues; its output
	 * goes to the console. Launch failures are only printed.
	 */
	private void exec(String[] cmdarray, File folder) {
		try {
			// The exit status from waitFor is not read.
			new ProcessBuilder(cmdarray).directory(folder).inheritIO().start().waitFor();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * An always-on-top picker that lists the class definitions stored under bin as a tree. OK
	 * passes the first selected class to the demo according to option. In INIT mode a Delete
	 * button also removes the definition and its generated files, then reloads the tree.
	 */
	private class ClassSelectFrame extends JFrame {
		private static final long serialVersionUID = 9019524128526333524L;
		public static final int INIT = 1;
		public static final int ORMAPPING = 2;
		public static final int OFMAPPING = 3;
		private UObjectTree tree;
		private JButton btn;
		private JButton del;
		private int option;

		/**
		 * The components must exist before loadData fills the tree. pack runs before centering, so
		 * getSize returns the real size.
		 */
		public ClassSelectFrame(int option) {
			this.option = option;
			setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			setAlwaysOnTop(true);

			setPreferredSize(new Dimension(300, 400));
			addComponentsToPane(getContentPane());
			pack();
			setToScreenCenter(this);
			setResizable(false);

			loadData();
		}

		/**
		 * Hides the frame rather than disposing it. Clearing csf drops the outer reference to it.
		 */
		private void close() {
			setVisible(false);
			csf = null;
		}

		private void addComponentsToPane(Container c) {
			JPanel p = new JPanel();
			p.setPreferredSize(new Dimension(300, 350));
			p.setLayout(new BorderLayout());

			tree = new UObjectTree();
			tree.setRootObject("Class");
			tree.setDefaultRules("3-3");
			tree.setDefaultRulesSeparator("-");
			tree.setAllowCoverDefaultRules(false);
			p.add(tree.getTreeWithScroll(), BorderLayout.CENTER);

			btn = new JButton("OK");
			btn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					List<BasicObject> l = tree.getSelectedLeaves();
					// Codes from loadData start at 002, so a first leaf coded 001 is not a loaded
					// class and is treated like no selection.
					if (l == null || l.size() <= 0 || "001".equals(l.get(0).getCode())) {
						close();
						return;
					}
					ObjectClass oc = (ObjectClass) l.get(0);
					Vector<String> v = null;
					String[] idv = null;
					String[] namev = null;
					switch (option) {
					case INIT:
						demo.setInitClaseName(oc.toString());
						demo.clearInitTableData();
						demo.setInitTableData(oc.getFields());
						break;
					// Each field name serves as both the column id and the column title. The
					// default SQL is "select * from <table>" only when the ORM config map has an
					// entry for the raw class name. Otherwise the SQL is cleared.
					case ORMAPPING:
						demo.setObjectTextField(oc.toString());
						v = new Vector<String>();
						for (ObjectField of : oc.getFields()) {
							v.add(of.getField());
						}
						demo.clearORTableData();
						int size = v.size();
						idv = new String[size];
						namev = new String[size];
						for (int i = 0; i < size; i++) {
							idv[i] = v.get(i);
							namev[i] = v.get(i);
						}
						demo.setORTableCloumn(idv, namev);
						demo.setCellEditableToORTable(-1, -1, true);
						Map<String, SqlConfigMapping> map = null;
						// If the mapping config fails to load, map stays null and the SQL is
						// simply left empty.
						try {
							map = SqlConfigParser.getIntance().getConfigMap();
						} catch (OperationsException e1) {
							e1.printStackTrace();
						}
						demo.setORSQL("");
						if (map != null) {
							System.out.println(map.get(oc.getClassName()));
							if (map.get(oc.getClassName()) != null) {
								demo.setORSQL("select * from "
										+ map.get(oc.getClassName()).getTableName());
							}
						}
						break;
					case OFMAPPING:
						demo.setClassNameTextField(oc.toString());
						v = new Vector<String>();
						for (ObjectField of : oc.getFields()) {
							v.add(of.getField());
						}
						demo.clearOFTableData();
						size = v.size();
						idv = new String[size];
						namev = new String[size];
						for (int i = 0; i < size; i++) {
							idv[i] = v.get(i);
							namev[i] = v.get(i);
						}
						demo.setOFTableCloumn(idv, namev);
						demo.setCellEditableToOFTable(-1, -1, true);
						break;
					}
					close();
				}
			});
			// Only the INIT picker gets a Delete button. It removes the stored definition, then
			// the .java and .class files, then reloads the tree so the class disappears.
			if (INIT == option) {
				del = new JButton("Delete");
				del.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent ae) {
						IFileOperations fo = null;
						try {
							fo = FileOperationsFactory.getInstance().getOperation(
									FileOperationsFactory.XML);
						} catch (OperationsException e) {
							e.printStackTrace();
						}
						URL url = null;
						try {
							// With rootFolder "C:/x/" this URL is "file:/C:/x//bin/", so
							// deleteJavaFile receives the path "/C:/x//bin/".
							url = new URI("file:/" + rootFolder + "/bin/").toURL();
						} catch (MalformedURLException e1) {
							e1.printStackTrace();
						} catch (URISyntaxException e) {
							e.printStackTrace();
						}

						List<BasicObject> l = tree.getSelectedLeaves();
						if (l == null || l.size() <= 0 || "001".equals(l.get(0).getCode())) {
							return;
						}
						try {
							fo.delete(l.get(0), url);
						} catch (OperationsException e) {
							e.printStackTrace();
						}
						fo = null;
						deleteJavaFile((ObjectClass) l.get(0), url);
						deleteClassFile((ObjectClass) l.get(0), url);
						loadData();
					}
				});
			}
			JPanel p2 = new JPanel();
			p2.setLayout(new FlowLayout(FlowLayout.RIGHT));
			if (INIT == option) {
				p2.add(del);
			}
			p2.add(btn);
			p.add(p2, BorderLayout.SOUTH);
			c.add(p);
		}

		/**
		 * Lists every stored definition with a time up to now and gives each a three-digit code
		 * starting at 002. The first class gets 002, the tenth gets 011, and the ninety-ninth gets
		 * 100. From the 999th class on, index reaches 1000 and the existing code is kept.
		 */
		private void loadData() {
			tree.clearSelection();
			IFileOperations fo = null;
			try {
				fo = FileOperationsFactory.getInstance().getOperation(FileOperationsFactory.XML);
			} catch (OperationsException e) {
				e.printStackTrace();
			}

			URL url = null;
			try {
				url = new URI("file:/" + rootFolder + "/bin/").toURL();
			} catch (MalformedURLException e1) {
				e1.printStackTrace();
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}
			SearchConditions sc = new SearchConditions();
			// Only an end time is set, so the query is bounded by the current moment.
			sc.setEndTime(new Date().getTime());
			List<Object> os = null;
			try {
				os = fo.query(sc, url);
			} catch (OperationsException e) {
				e.printStackTrace();
			}
			fo = null;
			List<BasicObject> dms = new ArrayList<BasicObject>();
			if (os != null) {
				int index = 1;
				for (Object o : os) {
					ObjectClass oc = (ObjectClass) o;
					index++;
					if (index < 10) {
						oc.setCode("00" + index);
					} else if (index > 9 && index < 100) {
						oc.setCode("0" + index);
					} else if (index < 1000 && index > 99) {
						oc.setCode(String.valueOf(index));
					}
					dms.add(oc);
				}
			}
			try {
				tree.setData(dms);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Centers the window on the primary screen. The size is clamped to the screen first so the
	 * origin never goes negative. A 300x400 window on a 1920x1080 screen goes to (810, 340).
	 * getSize returns a copy, so clamping does not resize the window.
	 */
	public static void setToScreenCenter(Window window) {
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension windowSize = window.getSize();
		if (windowSize.height > screenSize.height)
			windowSize.height = screenSize.height;
		if (windowSize.width > screenSize.width)
			windowSize.width = screenSize.width;
		window.setLocation((screenSize.width - windowSize.width) / 2,
				(screenSize.height - windowSize.height) / 2);
	}

	/**
	 * Checks the class name and field rows, stores the definition as XML under bin, then writes
	 * and compiles the source. The insert falls back to update when it throws. If the source
	 * cannot be written, the method stops before compiling.
	 */
	private class AlOfInitGenerate implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			String className = demo.getInitClassName();
			if (className == null || "".equals(className)) {
				JOptionPane.showMessageDialog(demo, "Class name is empty.");
				return;
			}
			// Every row must be an ObjectField, or the cast in the loop below throws.
			List<Object> l = (List) demo.getInitTableData();
			if (l == null || l.size() < 1) {
				JOptionPane.showMessageDialog(demo, "Fields are empty.");
				return;
			}
			List<ObjectField> ol = new ArrayList<ObjectField>();
			for (Object obj : l) {
				ol.add((ObjectField) obj);
			}
			ObjectClass oc = new ObjectClass();
			oc.setClassName(className);
			oc.setFields(ol);
			IFileOperations fo = null;
			try {
				fo = FileOperationsFactory.getInstance().getOperation(FileOperationsFactory.XML);
			} catch (OperationsException e2) {
				e2.printStackTrace();
			}
			URL url = null;
			try {
				// With rootFolder "C:/x/" this gives "file:/C:/x/bin/", so the source lands in
				// C:/x/bin/.
				url = new URI("file:/" + rootFolder + "bin/").toURL();
			} catch (MalformedURLException e1) {
				e1.printStackTrace();
			} catch (URISyntaxException e1) {
				e1.printStackTrace();
			}
			try {
				fo.insert(oc, url);
			} catch (OperationsException e2) {
				try {
					fo.update(oc, url);
				} catch (OperationsException e1) {
					e1.printStackTrace();
				}
			}
			fo = null;
			if (!createJavaFile(oc, url)) {
				return;
			}
			// createClassFile returns nothing, so the message follows as soon as javac has ended,
			// whatever its result.
			createClassFile(oc, url);
			JOptionPane.showMessageDialog(demo, "Success.");
		}
	}

	private class AlOfInitDelButton implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			demo.removeRowOfInitTable();
		}
	}

	private class AlOfInitAddButton implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// Adds an empty ObjectField row, which the user fills in with a type and a name before
			// Generate.
			demo.addRowToInitTable(new ObjectField());
		}
	}

	/**
	 * Runs the init script statement by statement on the data source chosen in the init combo,
	 * using the same split rules as queryByORSQL, on one connection that is closed at the end. A
	 * failing statement stops the rest and is shown as a message.
	 */
	private class AlOfExecuteSQL implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			if (!ConnectionPoolServer.isServerStart()) {
				JOptionPane.showMessageDialog(demo, "Server is closed.Please start it.");
				return;
			}

			DriverProperties d = (DriverProperties) demo.getInitDataSourceCombo()
					.getSelectedItem();

			String s = demo.getInitSql();

			// A null data source is stopped here, but getConnection can still return null if the
			// lookup or connect fails. The try block then throws and shows the message.
			if (s == null || "".equals(s) || d == null) {
				JOptionPane.showMessageDialog(demo, "Input is empty!");
				return;
			}

			Connection conn = getConnection(d);
			String[] sqls = s.split(";");
			try (conn) {
				for (String sql : sqls) {
					sql = sql.trim();
					if (!"".equals(sql)) {
						SQLOperationsFactory.getInstance().getSQLOperations()
								.execute(sql, conn);
					}
				}
			} catch (Exception e3) {
				e3.printStackTrace();
				JOptionPane.showMessageDialog(demo, e3.getMessage(), "Execute Message",
						JOptionPane.ERROR_MESSAGE);
				return;
			}
			JOptionPane.showMessageDialog(demo, "Success!");
		}
	}

	/**
	 * Looks up the DataSource in the pool's naming context under d.toString() and opens a
	 * connection. It returns null for a null argument and after printing any naming or SQL
	 * failure. The caller owns the connection and must close it, as each handler does with
	 * try-with-resources.
	 */
	private Connection getConnection(DriverProperties d) {
		if (d == null) {
			return null;
		}
		Context cpx = ConnectionPoolContext.getInstance().getInitialContext();
		DataSource ds = null;
		try {
			ds = (DataSource) cpx.lookup(d.toString());
			return ds.getConnection();
		} catch (NamingException e) {
			e.printStackTrace();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Saves the edited pool config to the db config path, then rebuilds the data source combos so
	 * new entries can be chosen at once. A failed save returns before the reload.
	 */
	private class AlOfSaveConnSet implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			String path = (String) config.get("persistence_db_config");
			String content = demo.getConnectionPoolSet();
			if (!saveFileContent(path, content)) {
				return;
			}
			loadDataSource();
			JOptionPane.showMessageDialog(demo, "Success!");
		}
	}

	private class AlOfClosePool implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// The buttons are swapped and the status label under that key is set, if present,
			// without checking whether stop succeeded.
			ConnectionPoolServer.stop();
			demo.setClosePoolEnabled(false);
			demo.setStartPoolEnabled(true);
			JLabel l = (JLabel) WinFrame.getInstance().getUI().getStatusItem("303");
			if (l != null) {
				l.setText("Server : OFF");
			}
		}
	}

	private class AlOfStartPool implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			try {
				// The buttons and the status label change only when start does not throw.
				ConnectionPoolServer.start();
				demo.setClosePoolEnabled(true);
				demo.setStartPoolEnabled(false);
				JLabel l = (JLabel) WinFrame.getInstance().getUI().getStatusItem("303");
				if (l != null) {
					l.setText("Server : ON");
				}
			} catch (OperationsException e1) {
				e1.printStackTrace();
				JOptionPane.showMessageDialog(demo, e1.getMessage(), "Start Message",
						JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	private class AlOfSaveMappingSet implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// Writes the ORM mapping text to the path configured under persistence_orm_config.
			String path = (String) config.get("persistence_orm_config");
			String content = demo.getOrMappingSet();
			if (!saveFileContent(path, content)) {
				return;
			}
			JOptionPane.showMessageDialog(demo, "Success!");
		}
	}

	private class AlOfSaveServerSet implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// Writes the server settings to the frame.config property path.
			String path = FrameEnvService.getInstance().getProperty("frame.config");
			String content = demo.getServerSet();
			if (!saveFileContent(path, content)) {
				return;
			}
			JOptionPane.showMessageDialog(demo, "Success!");
		}
	}

	private class AlOfBuildConfig implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// initConfig runs before the reload, so the text areas show the newly built files.
			FrameConfigConstruction.getInstance().initConfig();
			loadServerConfig();
			JOptionPane.showMessageDialog(demo, "Success!");
		}
	}

	private class AlOfRefreshConfig implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// Rereads all three config files into their text areas and rebuilds the data source
			// combos.
			loadServerConfig();
			JOptionPane.showMessageDialog(demo, "Success!");
		}
	}

	/**
	 * Spaces are encoded before the path goes into a URI, as in readFileContent; the path is
	 * appended after "file:/". Returns false, after telling the user why, when no path is set or
	 * the file cannot be written.
	 */
	private boolean saveFileContent(String path, String content) {
		if (path == null || "".equals(path)) {
			JOptionPane.showMessageDialog(demo, "Config path is empty. Please build config.",
					"Save Message", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		path = path.replaceAll(" ", "%20");
		URI uri = null;
		try {
			uri = new URI("file:/" + path);
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		try {
			FileHandler.getInstance().saveFileFromString(uri, content, true);
		} catch (IOException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(demo, e.getMessage(), "Save Message",
					JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}

	/**
	 * Acts only when the server is running. Otherwise the buttons keep the states that
	 * loadServerConfig and the UI set.
	 */
	private void checkConnectionPool() {
		if (ConnectionPoolServer.isServerStart()) {
			demo.setClosePoolEnabled(true);
			demo.setStartPoolEnabled(false);
			JLabel l = (JLabel) WinFrame.getInstance().getUI().getStatusItem("303");
			if (l != null) {
				l.setText("Server : ON");
			}
		}
	}

	/**
	 * Fills each text area only when its path is set, and leaves it unchanged otherwise. The close
	 * button is always disabled here. Refresh and Build do not call checkConnectionPool after
	 * this, so after either one the close button stays off even while the pool runs.
	 */
	private void loadServerConfig() {
		String path = (String) config.get("persistence_db_config");
		if (path != null && !"".equals(path)) {
			demo.setConnectionPoolSet(readFileContent(path));
		}

		path = (String) config.get("persistence_orm_config");
		if (path != null && !"".equals(path)) {
			demo.setOrMappingSet(readFileContent(path));
		}

		path = FrameEnvService.getInstance().getProperty("frame.config");
		if (path != null && !"".equals(path)) {
			demo.setServerSet(readFileContent(path));
		}
		demo.setClosePoolEnabled(false);
		loadDataSource();
	}

	/**
	 * Returns an empty string when the URI is invalid, the file is missing or not a regular file,
	 * or reading fails. The read is UTF-8, and each tab becomes four spaces.
	 */
	private String readFileContent(String path) {
		path = path.replaceAll(" ", "%20");
		URI uri = null;
		String r = "";

		File f = null;
		try {
			uri = new URI("file:/" + path);
			f = FileHandler.getInstance().loadFile(uri);
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (f == null) {
			return r;
		}
		if (!f.exists()) {
			return r;
		}
		if (!f.isFile()) {
			return r;
		}
		try {
			r = FileHandler.getInstance().loadFileToString(uri, "UTF-8");
			r = r.replaceAll("\t", "    ");
		} catch (IOException e) {
			e.printStackTrace();
		}
		return r;
	}

	class ButtonAction implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			if ("Start Pool".equals(e.getActionCommand())) {
				System.out.println(e.getActionCommand());
			} else if ("Save Configuation".equals(e.getActionCommand())) {
			}
		}
	}

	/**
	 * Get the demo html page URL.
	 */
	public URL getFileUrl() {
		// The relative path is joined to the root folder without a separator. After printing, it
		// returns null when the URL cannot be built.
		URL url = null;
		String path = "data/persistence/demo_introduction.html";
		try {
			url = new File(XMLToBean.getInstance().getRootFolder()
					+ path).toURI().toURL();
		} catch (Exception e) {
			System.err.println("Failed to open " + path);
		}
		return url;
	}

	/**
	 * Get script file path.
	 */
	public URI getSQLFileUri() {
		// The leading slash adds a separator, and File collapses a doubled one when the root
		// already ends in a slash. After printing, it returns null on failure.
		String path = "/data/persistence/table.sql";
		try {
			return new File(XMLToBean.getInstance().getRootFolder()
					+ path).toURI();
		} catch (Exception e) {
			System.err.println("Failed to open " + path);
		}
		return null;
	}

}
