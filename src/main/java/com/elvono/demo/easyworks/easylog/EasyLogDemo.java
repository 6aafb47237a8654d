/*
 * Drives the EasyLog demo. Each action event builds a fresh EasyLogUI, swaps it in as a child
 * window under a fixed id, fills its two-column table with one row per logger setting and wires
 * the Generate and Back buttons. Generate walks the rows in table order and configures a new
 * Logger from each label and value. It then writes one entry and reads back entries of the chosen
 * type into the log text area. Row order matters, because the combo editors are bound by row index
 * to the rows loadFormatData creates.
 */
package com.elvono.demo.easyworks.easylog;

import com.elvono.log.LogData;
import com.elvono.log.LogDataFilter;
import com.elvono.log.LogReader;
import com.elvono.log.Logger;
import com.elvono.swing.plaf.basic.table.utable.UBasicTable;
import com.elvono.swing.plaf.basic.window.WinFrame;
import com.elvono.swing.plaf.basic.window.WindowException;
import com.elvono.swing.plaf.basic.window.XMLToBean;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;

public class EasyLogDemo implements ActionListener {
	/**
	 * Each label is both the text shown in the Name column and the key Generate matches rows by,
	 * so renaming one changes both.
	 */
	private final String IS_CLEAR = "Is clear?";
	private final String LOG_TYPE = "Log type";
	private final String SIMPLE_FORMAT = "Is simple format?";
	private final String USER_NAME = "User name";
	private final String SOURCE = "Source";
	private final String CATEGORY = "Category";
	private final String DESCRIPTION = "Description";
	private final String EXCEPTION_MESSAGE = "Exception message";
	/**
	 * Child-window id that is removed before each add, so a new click replaces the earlier EasyLog
	 * window.
	 */
	private final String EASY_LOG_INTRODUCTION = "easy_log_id";
	
	private EasyLogUI demoui = null;
	private UBasicTable table = null;
	
	/**
	 * Dropdown editors for the rows with fixed choices; createTable creates and fills them before
	 * binding them to cells.
	 */
	private JComboBox clearCombo = null;
	private JComboBox logTypeCombo = null;
	private JComboBox simpleFormatCombo = null;
	private JComboBox categoryCombo = null;
	
	/**
	 * Introduction page URL, kept so the Back button can restore it in the HTML pane.
	 */
	private URL homepage = null; 

    /**
     * Every call rebuilds the panel and reassigns all fields, so table, combos and listeners from
     * an earlier click stay with the replaced panel.
     */
    public void actionPerformed(ActionEvent e) {
    	demoui = new EasyLogUI();
    	
    	homepage = this.getFileUrl();
    	demoui.setHtmlURL(homepage);
    	try{
    		// A WindowException from either call is printed, and the table setup below still runs
    		// on the new panel.
    		WinFrame.getInstance().getUI().removeChildWindow(EASY_LOG_INTRODUCTION);
    		WinFrame.getInstance().getUI().addChildWindow(demoui, EASY_LOG_INTRODUCTION, "EasyLog Demo");
    	}catch(WindowException e1) {
        	System.err.println(e1);
        }
    	
    	// createTable must run first, because it assigns the table field and data model that
    	// loadFormatData fills.
    	this.createTable();
    	this.loadFormatData();
    	
        demoui.addBackAction(new ActionListener() { 
			@Override
			public void actionPerformed(ActionEvent e) {
				demoui.setHtmlURL(homepage);
			}
		});
    }

	/**
	 * Returns the root folder plus a fixed path as a file URL, or null after printing if the
	 * conversion throws.
	 */
	public URL getFileUrl() {
		String path = null;
		URL url = null;

		/* Set path */ 
		path = "/data/easylog/introduction.html";
		try{ 
			url = new File(XMLToBean.getInstance().getRootFolder() + path).toURI().toURL();
		}catch(Exception e){
			System.err.println("Failed to open " + path);
		}

		return url;
	}
    
    private void createTable(){
    	table = demoui.getLogTable();
    	String[] names = {"Name", "Value"};
    	String[] ids = {"name", "value"};
    	table.setDataModel(2, ids, names);
    	
    	/* Columns 'value' is editable */
    	table.setCellEditable(-1, 1, true);
    	
    	clearCombo = new JComboBox();
    	logTypeCombo = new JComboBox();
    	simpleFormatCombo = new JComboBox();
    	categoryCombo = new JComboBox();
    	initClearData();
    	initLogTypeData();
    	initSimpleFormatData();
    	initCategoryData();
    	
    	// Row indexes follow loadFormatData: 0 is Is clear?, 1 is Log type, 2 is Is simple format?
    	// and 5 is Category; user, source, description and exception rows get no combo here.
    	table.setCellEditor(new DefaultCellEditor(clearCombo), 0, 1);
    	table.setCellEditor(new DefaultCellEditor(logTypeCombo), 1, 1);
    	table.setCellEditor(new DefaultCellEditor(simpleFormatCombo), 2, 1);
    	table.setCellEditor(new DefaultCellEditor(categoryCombo), 5, 1);
    	
    	demoui.addGenerateAction(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				// Rows arrive in table order and are cast to LogColumn, so a clear requested in
				// row 0 happens before the log type in row 1 is chosen.
				List<Object> l = table.getData();
				LogColumn c = null;
				Logger logger = null;
				boolean isWrite = false;
				String logtype = null;
				
				/* New a logger */ 
				logger = new Logger();
				
				/* Handle each row data */
				for(Object obj : l) {
					c = (LogColumn)obj;
					// Only the exact value true triggers a clear.
					if(IS_CLEAR.equals(c.getName())) {
						if("true".equals(c.getValue())) {
							logger.clear();
						}
						continue;
					}
					// Only the five combo values are accepted. Any other value shows an error and
					// abandons Generate without writing or reading, though a requested clear has
					// already run by then.
					if(LOG_TYPE.equals(c.getName())) {
						if("info".equals(c.getValue())) {
							logger.newInfo();
							logtype = c.getValue();
						} else if("warn".equals(c.getValue())) {
							logger.newWarn();
							logtype = c.getValue();
						} else if("error".equals(c.getValue())) {
							logger.newError();
							logtype = c.getValue();
						} else if("fatal".equals(c.getValue())) {
							logger.newFatal();
							logtype = c.getValue();
						} else if("debug".equals(c.getValue())) {
							logger.newDebug();
							logtype = c.getValue();
						} else {
							JOptionPane.showMessageDialog(demoui, "Error log type.", "Message", JOptionPane.ERROR_MESSAGE);
							return;
						}
						continue;
					}
					if(SIMPLE_FORMAT.equals(c.getName())) {
						// Any value other than true turns simple format off explicitly.
						if("true".equals(c.getValue())) {
							logger.setSimpleFormat(true);
						} else {
							logger.setSimpleFormat(false);
						}
						continue;
					}
					if(USER_NAME.equals(c.getName())) {
						// Empty or null text is skipped, leaving that logger setting untouched.
						if(c.getValue() != null && !"".equals(c.getValue())) {
							logger.setUser(c.getValue());
						}
						continue;
					}
					if(SOURCE.equals(c.getName())) {
						if(c.getValue() != null && !"".equals(c.getValue())) {
							logger.setSource(c.getValue());
						}
						continue;
					}
					if(CATEGORY.equals(c.getName())) {
						if(c.getValue() != null && !"".equals(c.getValue())) {
							logger.setCategory(c.getValue());
						}
						continue;
					}
					if(DESCRIPTION.equals(c.getName())) {
						if(c.getValue() != null && !"".equals(c.getValue())) {
							logger.setDescription(c.getValue());
						}
						continue;
					}
					// A non-empty message is written at once as an exception entry; being the last
					// row, all earlier settings already apply, and isWrite suppresses the plain
					// write below.
					if(EXCEPTION_MESSAGE.equals(c.getName())) {
						if(c.getValue() != null && !"".equals(c.getValue())) {
							logger.write(new Exception(c.getValue()));
							isWrite = true;
						}
						continue;
					}
					
				}
				
				/* Write log */ 
				if(logger != null && !isWrite) {
					// Without an exception message, one plain entry is written from the collected
					// settings.
					logger.write();
				}
				
				// With the rows shown, reaching here means the log type row has set logtype, so
				// entries of that type are read back.
				loadLog(logtype);
			}
    		
    	});
    }
    
    /**
     * Reads entries through a filter that accepts all of them, passing the type and the current
     * time, and joins them with CRLF; a null or empty result keeps the previous log text.
     */
    private void loadLog(String logtype){
    	List<LogData> l = LogReader.getInstance().read(new LogDataFilter() { 
			@Override
			public boolean match(LogData data) {
				return true;
			}
    	}, logtype, new Date());
    	
    	if(l == null || l.size() == 0) {
    		return;
    	}
    	
    	StringBuilder sb = new StringBuilder();
    	for(LogData ld : l) {
    		sb.append(ld.toString()).append("\r\n");
    	}
    	demoui.setLogText(sb.toString());
    }
    
    private void initClearData(){
    	List<Object> l = new ArrayList<Object>();
    	l.add("true");
    	l.add("false");
    	for(Object obj : l){
    		clearCombo.addItem(obj);
    	}
    } 
    
    /**
     * These strings must match exactly the ones Generate compares against, because the selected
     * item becomes the row value.
     */
    private void initLogTypeData(){
    	List<Object> l = new ArrayList<Object>();
    	l.add("info");
    	l.add("warn");
    	l.add("error");
    	l.add("fatal");
    	l.add("debug");
    	for(Object obj : l){
    		logTypeCombo.addItem(obj);
    	}
    }
    
    private void initSimpleFormatData(){
    	List<Object> l = new ArrayList<Object>();
    	l.add("true");
    	l.add("false");
    	for(Object obj : l){
    		simpleFormatCombo.addItem(obj);
    	}
    } 
    
    private void initCategoryData(){
    	List<Object> l = new ArrayList<Object>();
    	l.add("common");
    	l.add("security");
    	l.add("sys");
    	for(Object obj : l){
    		categoryCombo.addItem(obj);
    	}
    }
    
    /**
     * Creates eight rows holding only names; their order fixes the row indexes the combo editors
     * in createTable depend on.
     */
    private void loadFormatData(){
    	List<Object> l = new ArrayList<Object>();
    	LogColumn col = new LogColumn();
    	col.setName(IS_CLEAR);
    	l.add(col);
    	col = new LogColumn();
    	col.setName(LOG_TYPE);
    	l.add(col);
    	col = new LogColumn();
    	col.setName(SIMPLE_FORMAT);
    	l.add(col); 
    	col = new LogColumn();
    	col.setName(USER_NAME);
    	l.add(col);
    	col = new LogColumn();
    	col.setName(SOURCE);
    	l.add(col);
    	col = new LogColumn();
    	col.setName(CATEGORY);
    	l.add(col);
    	col = new LogColumn();
    	col.setName(DESCRIPTION);
    	l.add(col);
    	col = new LogColumn();
    	col.setName(EXCEPTION_MESSAGE);
    	l.add(col);
    	table.setData(l);
    }
}
