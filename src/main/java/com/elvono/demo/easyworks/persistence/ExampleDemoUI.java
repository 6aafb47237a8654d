/*
 * Builds a Swing panel with a four-tab editor (Server, Initialization, O-R Mapping, O-F Mapping)
 * on the left and an HtmlPane on the right, joined in a horizontal split. The panel adds no action
 * handling of its own. An outside controller registers ActionListeners on its buttons through the
 * addActionListenerTo methods, and moves text, combo contents and table data in and out through
 * the getters and setters. The three row tables follow one pattern: icon add/delete buttons sit
 * beside each table, and the removeRowOf methods keep a selection after a delete. The icon buttons
 * are created during field initialization, so getFileURL resolves their icons against the working
 * directory before the constructor runs.
 */
package com.elvono.demo.easyworks.persistence;

import com.elvono.demo.easyworks.HtmlPane;
import com.elvono.swing.plaf.basic.images.ImageStore;
import com.elvono.swing.plaf.basic.table.utable.UBasicTable;
import com.elvono.swing.plaf.basic.table.utable.textfield.UDateTextField;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JViewport;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.UIResource;
import javax.swing.table.TableCellRenderer;

/**
 * Extends JPanel and holds only the split pane, under a BorderLayout set in the constructor.
 */
public class ExampleDemoUI extends JPanel {

    private static final long serialVersionUID = -6303372501647314405L;

    /**
     * Layout selectors for createRow: BOX_LAYOUT gives a horizontal BoxLayout and FLOW_LAYOUT a
     * left-aligned FlowLayout. FLOW_LAYOUT is also the first argument of every
     * UBasicTable.setDataModel call here.
     */
    private static final int BOX_LAYOUT = 1, FLOW_LAYOUT = 2;
    
    /**
     * Characters isRightPathWords strips from each path segment; a segment made only of these is
     * rejected. The first entry is a single backslash in Java source.
     */
    private static final String[] filterWords = new String[] {"\\", "/", ":", ">", "<", "?", "*", "|", "\""};
    
    /**
     * Right-hand side of the main split; its page is set through setHtmlURL.
     */
    private HtmlPane panel = new HtmlPane();
    
    private Font standardFont = new Font("SansSerif,宋体", Font.PLAIN, 16);
    
    private JTextArea connSet = new JTextArea();
    private JTextArea mappingSet = new JTextArea();
    private JTextArea serverSet = new JTextArea();
    
    private JButton saveConnSet = new JButton("Save");
    private JButton saveMappingSet = new JButton("Save");
    private JButton saveServerSet = new JButton("Save");
    
    private JButton startPool = new JButton("Start Server");
    private JButton closePool  = new JButton("Close Server");
    
    private JButton buildConfig = new JButton("Build Config");
    private JButton refreshConfig = new JButton("Refresh Config");
    
    /**
     * Handed out by getDataSourceCombo so the controller fills and reads it; initDatasourceCombo
     * works the same way for the Initialization tab.
     */
    private JComboBox datasourceCombo = new JComboBox();
    
    private JTextField objectTextField = new JTextField(30);
    private JButton objectSelectButton = new JButton("Choose Object");
    
    private UBasicTable ormt = new UBasicTable();
    private JTextArea sqlOR = new JTextArea(6, 6);
    private JButton queryOR = new JButton("Query");
    private JButton insertOR = new JButton("Insert");
    private JButton updateOR = new JButton("Update");
    private JButton deleteOR = new JButton("Delete");
    /**
     * Built while fields are initialized, before the constructor's loadRootFolder, so getFileURL
     * finds rootFolder null and loads it itself.
     */
    private JButton orBtnAdd = createManageTableButton("/images/001_01.gif", "Add Row");
    private JButton orBtnDel = createManageTableButton("/images/001_02.gif", "Delete Row");
    
    private JTextField classNameTextField = new JTextField(30);
    private JButton classNameSelectButton = new JButton("Choose Object");
    private JTextField fileNameTextField = new JTextField(30);
    private UDateTextField fromTextField = new UDateTextField();
    private UDateTextField toTextFiled = new UDateTextField();
    private JButton ofquery = new JButton("Query");
    private UBasicTable ofTable = new UBasicTable();
    private JButton insertOF = new JButton("Insert");
    private JButton updateOF = new JButton("Update");
    private JButton deleteOF = new JButton("Delete");
    private JButton ofBtnAdd = createManageTableButton("/images/001_01.gif", "Add Row");
    private JButton ofBtnDel = createManageTableButton("/images/001_02.gif", "Delete Row");
    
    /**
     * SQL text of the Table Maker section, read and written through getInitSql and setInitSql.
     */
    private JTextArea textSQL = new JTextArea("");
    
    /**
     * Field initializers run top to bottom: the O-R and O-F row buttons above have already loaded
     * rootFolder through getFileURL. This line resets it to null, the Initialization row buttons
     * below load it again, and the constructor loads it once more.
     */
    private String rootFolder = null;
    
    private JComboBox initDatasourceCombo = new JComboBox();
    private JButton initExecute = new JButton("Execute");
    private JTextField initClassName = new JTextField(30);
    private JButton initSelectClassButton = new JButton("Choose Class");
    private JButton initBtnAdd = createManageTableButton("/images/001_01.gif", "Add Row");
    private JButton initBtnDel = createManageTableButton("/images/001_02.gif", "Delete Row");
    private JButton initGenerate = new JButton("Generate");
    private UBasicTable initTable = new UBasicTable();


    
    
    /**
     * Uses slashes only, drops a leading slash (getFileURL puts "file:/" before it), adds a
     * trailing slash and escapes spaces. "C:\My Work" becomes "C:/My%20Work/", "/home/me" becomes
     * "home/me/".
     */
    private void loadRootFolder() {
        rootFolder = new StringBuilder(System.getProperty("user.dir").replaceAll("\\\\", "/").replaceFirst("^/", "")).append("/").toString()
            .replaceAll(" ", "%20");
    }
    
    /**
     * Lets the controller switch the start and close buttons as the server state changes.
     */
    public void setStartPoolEnabled(boolean enabled){
        this.startPool.setEnabled(enabled);
    }
    
    public void setClosePoolEnabled(boolean enabled){
        this.closePool.setEnabled(enabled);
    }
    
    /**
     * Null listeners are skipped. Each call adds another listener rather than replacing earlier
     * ones, so registering the same handler twice runs it twice; every addActionListenerTo method
     * below follows this rule.
     */
    public void addActionListenerToORAddBtn(ActionListener l) {
        if (l != null) orBtnAdd.addActionListener(l);
    }
    
    public void addActionListenerToORDeleteBtn(ActionListener l) {
        if (l != null) orBtnDel.addActionListener(l);
    }
    
    public void addActionListenerToOFAddBtn(ActionListener l) {
        if (l != null) ofBtnAdd.addActionListener(l);
    }

    public void addActionListenerToOFDeleteBtn(ActionListener l) {
        if (l != null) ofBtnDel.addActionListener(l);
    }
    
    /**
     * Does nothing without a selection. After removing a row, it reselects the same index, or the
     * new last row when the last row was removed. With 3 rows and row 2 removed, count becomes 2
     * and row 1 is selected; removing the only row gives count 0 and row -1, so nothing is
     * selected.
     */
    public void removeRowOfORTable() {
        int row = ormt.getSelectedRow();
        if (row < 0) return;
        ormt.removeRowAt(row);
        int count = ormt.getRowCount();
        if (row > count - 1) row = count - 1;
        if (row > -1) ormt.setRowSelectionInterval(row, row);
    }
    
    public void setCellEditableToORTable(int row, int col, boolean isEditable) {
        ormt.setCellEditable(row, col, isEditable);
    }

    public void addRowToORTable(Object obj) {
        ormt.addRow(obj);
    }
    
    /**
     * Same selection rule as removeRowOfORTable, applied to the O-F table.
     */
    public void removeRowOfOFTable() {
        int row = ofTable.getSelectedRow();
        if (row < 0) return;
        ofTable.removeRowAt(row);
        int count = ofTable.getRowCount();
        if (row > count - 1) row = count - 1;
        if (row > -1) ofTable.setRowSelectionInterval(row, row);
    }
    
    public void setCellEditableToOFTable(int row, int col, boolean isEditable) {
        ofTable.setCellEditable(row, col, isEditable);
    }

    public void addRowToOFTable(Object obj) {
        ofTable.addRow(obj);
    }
    
    /**
     * Same selection rule as removeRowOfORTable, applied to the Initialization table.
     */
    public void removeRowOfInitTable() {
        int row = initTable.getSelectedRow();
        if (row < 0) return;
        initTable.removeRowAt(row);
        int count = initTable.getRowCount();
        if (row > count - 1) row = count - 1;
        if (row > -1) initTable.setRowSelectionInterval(row, row);
    }
    
    public void setCellEditableToInitTable(int row, int col, boolean isEditable) {
        initTable.setCellEditable(row, col, isEditable);
    }

    public void addRowToInitTable(Object obj) {
        initTable.addRow(obj);
    }
    
    public void addActionListenerToSelectClass(ActionListener l) {
        if (l != null) initSelectClassButton.addActionListener(l);
    }
    
    public void addActionListenerToBuildConfig(ActionListener l) {
        if (l != null) buildConfig.addActionListener(l);
    }
    
    public void addActionListenerToRefreshConfig(ActionListener l) {
        if (l != null) refreshConfig.addActionListener(l);
    }
    
    public void addActionListenerToInitExecute(ActionListener l) {
        if (l != null) initExecute.addActionListener(l);
    }
    
    public void addActionListenerToInitAddBtn(ActionListener l) {
        if (l != null) initBtnAdd.addActionListener(l);
    }

    public void addActionListenerToInitDeleteBtn(ActionListener l) {
        if (l != null) initBtnDel.addActionListener(l);
    }
    
    public void addActionListenerToInitGenerate(ActionListener l) {
        if (l != null) initGenerate.addActionListener(l);
    }
    
    /**
     * Returns the whole table data through getData, whereas getORTableData and getOFTableData go
     * through getSelectedData.
     */
    public Object getInitTableData() {
        return initTable.getData();
    }
    
    public void setInitTableData(Object obj) {
        initTable.setData(obj);
    }
    
    public JComboBox getInitDataSourceCombo() {
        return initDatasourceCombo;
    }
    
    public String getInitClassName() {
        return initClassName.getText();
    }
    
    public void setInitClaseName(String t) {
        initClassName.setText(t);
    }
    
    public String getInitSql() {
        return textSQL.getText();
    }
    
    public void setInitSql(String t) {
        textSQL.setText(t);
    }
    
    /**
     * Replaces the O-F table's column model with the given ids and display names, the same call
     * createInitPanel uses for initTable.
     */
    public void setOFTableCloumn(String[] id, String[] name) {
        ofTable.setDataModel(FLOW_LAYOUT, id, name);
    }
    
    public void clearOFTableData() {
        ofTable.removeAllRows();
    }
    
    public void clearORTableData() {
        ormt.removeAllRows();
    }
    
    public void clearInitTableData() {
        initTable.removeAllRows();
    }
 
    /**
     * Reads through UBasicTable.getSelectedData, so what comes back depends on that table's
     * selection handling.
     */
    public List<Object> getOFTableData() {
        return ofTable.getSelectedData();
    }
    
    public void setOFTableData(Object obj) {
        ofTable.setData(obj);
    }
    
    public String getFromTime() {
        return fromTextField.getStringValue();
    }
    
    public String getToTime() {
        return toTextFiled.getStringValue();
    }
    
    public String getFileName() {
        return fileNameTextField.getText();
    }
    
    public void setClassNameTextField(String text) {
        classNameTextField.setText(text);
    }
    
    public String getClassNameTextField() {
        return classNameTextField.getText();
    }
    
    public void addActionListenerToQueryOF(ActionListener l) {
        if (l != null) ofquery.addActionListener(l);
    }
    
    public void addActionListenerToInsertOF(ActionListener l) {
        if (l != null) insertOF.addActionListener(l);
    }
    
    public void addActionListenerToUpdateOF(ActionListener l) {
        if (l != null) updateOF.addActionListener(l);
    }
    
    public void addActionListenerToDeleteOF(ActionListener l) {
        if (l != null) deleteOF.addActionListener(l);
    }
    
    public void addActionListenerToClassNameSelectButton(ActionListener l) {
        if (l != null) classNameSelectButton.addActionListener(l);
    }
    
    public void setORTableCloumn(String[] id, String[] name) {
        ormt.setDataModel(FLOW_LAYOUT, id, name);
    }
    
    public JComboBox getDataSourceCombo() {
        return datasourceCombo;
    }
    
    public void setObjectTextField(String text) {
        objectTextField.setText(text);
    }
    
    public String getObjectTextField() {
        return objectTextField.getText();
    }
    
    public List<Object> getORTableData() {
        return ormt.getSelectedData();
    }
    
    public void setORTableData(Object obj) {
        ormt.setData(obj);
    }
    
    public String getORSQL() {
        return sqlOR.getText();
    }
    
    public void setORSQL(String sql) {
        sqlOR.setText(sql);
    }
    
    public void addActionListenerToSelectObject(ActionListener l) {
        if (l != null) objectSelectButton.addActionListener(l);
    }
    
    public void addActionListenerToQueryOR(ActionListener l) {
        if (l != null) queryOR.addActionListener(l);
    }
    
    public void addActionListenerToInsertOR(ActionListener l) {
        if (l != null) insertOR.addActionListener(l);
    }
    
    public void addActionListenerToUpdateOR(ActionListener l) {
        if (l != null) updateOR.addActionListener(l);
    }
    
    public void addActionListenerToDeleteOR(ActionListener l) {
        if (l != null) deleteOR.addActionListener(l);
    }
    

    /**
     * Makes the same call as setORTableCloumn; either one sets the O-R table's columns.
     */
    public void setORMappingTableDataModle(String[] ids, String[] names) {
        ormt.setDataModel(FLOW_LAYOUT, ids, names);
    }

    
    public void addActionListenerToStartPool(ActionListener l) {
        if (l != null) startPool.addActionListener(l);
    }
    
    public void addActionListenerToClosePool(ActionListener l) {
        if (l != null) closePool.addActionListener(l);
    }
    
    public void addActionListenerToSaveConn(ActionListener l) {
        if (l != null) saveConnSet.addActionListener(l);
    }
    
    public void addActionListenerToSaveMapping(ActionListener l) {
        if (l != null) saveMappingSet.addActionListener(l);
    }
    public void addActionListenerToSaveServerSet(ActionListener l) {
        if (l != null) saveServerSet.addActionListener(l);
    }
    
    /**
     * Text of the Connection Pool editor tab. The Save button beside it only fires the listeners
     * registered through addActionListenerToSaveConn, which read the text from here.
     */
    public String getConnectionPoolSet() {
        return connSet.getText();
    }
    
    public void setConnectionPoolSet(String connectionPoolSet) {
        connSet.setText(connectionPoolSet);
    }
    
    public String getOrMappingSet() {
        return mappingSet.getText();
    }
    
    public void setOrMappingSet(String orMappingSet) {
        mappingSet.setText(orMappingSet);
    }
    
    public String getServerSet() {
        return serverSet.getText();
    }
    
    public void setServerSet(String serverSet) {
        this.serverSet.setText(serverSet);
    }
    
    
    /**
     * Create a new ExampleDemoUI.
     */
    public ExampleDemoUI() {
        // Loads rootFolder again; by this point the field initializers have already created every
        // icon button.
        loadRootFolder();
        // Tab order fixes the index of each tab: Server is 0 and O-F Mapping is 3.
        JTabbedPane tabs = new JTabbedPane();
        tabs.addTab("Server", createConfigurationPanel());
        tabs.addTab("Initialization", createInitPanel());
        tabs.addTab("O-R Mapping", createORMappingPanel());
        tabs.addTab("O-F Mapping", createOFMappingPanel());
        
        // The tabs get 500 pixels on the left. The one-touch arrows let the user collapse either
        // side of the narrow 6-pixel divider.
        JSplitPane pane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, tabs, panel);
        pane.setOneTouchExpandable(true);
        pane.setDividerSize(6);
        pane.setDividerLocation(500);
        
        setLayout(new BorderLayout());
        add(pane, BorderLayout.CENTER);
    }
    
    /**
     * Lays out the Config Action buttons on top, a nested tab pane with one editor per config text
     * in the center, and the server start and close buttons at the bottom.
     */
    private JPanel createConfigurationPanel() {
        JPanel p = new JPanel();
        p.setLayout(new BorderLayout());
        // Config Action Panel
        JPanel p8 = new JPanel();
        p8.setLayout(new FlowLayout(FlowLayout.RIGHT));
        p8.add(buildConfig);
        p8.add(refreshConfig);
        p8.setBorder(BorderFactory.createTitledBorder("Config Action"));
        p.add(p8, BorderLayout.NORTH);
        
        // Config Editor
        JTabbedPane tp = new JTabbedPane();
        p.add(tp, BorderLayout.CENTER);
        tp.setBorder(BorderFactory.createTitledBorder("Config Editor"));
        tp.addTab("Connection Pool", createJTextAreaPanel(connSet, saveConnSet));
        tp.addTab("O-R Mapping", createJTextAreaPanel(mappingSet, saveMappingSet));
        tp.addTab("Server Config", createJTextAreaPanel(serverSet, saveServerSet));
        
        // Server Action Panel
        JPanel serverActionPanel = new JPanel();
        serverActionPanel.setBorder(BorderFactory.createTitledBorder("Server Action"));
        serverActionPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        serverActionPanel.add(startPool);
        serverActionPanel.add(closePool);
        p.add(serverActionPanel, BorderLayout.SOUTH);
        
        return p;
    }
    
    /**
     * Wraps a text area in a scroll pane with its Save button right-aligned below. The three
     * config texts each get one such panel, and all share standardFont.
     */
    private JPanel createJTextAreaPanel(JTextArea area, JButton button) {
        JScrollPane dbPane = new JScrollPane();
        area.setFont(standardFont);
        dbPane.setFont(standardFont);
        // Adding to the viewport makes the area the scrolled view, the same as passing it to the
        // JScrollPane constructor.
        dbPane.getViewport().add(area);
        
        JPanel p = new JPanel();
        p.setLayout(new BorderLayout());
        p.add(dbPane, BorderLayout.CENTER);
        JPanel p1 = new JPanel();
        p1.setLayout(new FlowLayout(FlowLayout.RIGHT));
        p1.add(button);
        p.add(p1, BorderLayout.SOUTH);
        
        return p;
    }
    
    public void setHtmlURL(URL url) {
        panel.setUrl(url);
    }
    
    /**
     * Places Table Maker (datasource combo, wrapped SQL area, Execute) above Object Maker (class
     * name, field table, Generate). The two sections are split vertically, with the divider
     * starting 200 pixels down.
     */
    private JPanel createInitPanel() {
        JPanel p = new JPanel();
        p.setLayout(new BorderLayout());
        
        // Table Maker
        JScrollPane dbPane = new JScrollPane();
        JViewport vp = dbPane.getViewport();
        textSQL.setLineWrap(true);
        textSQL.setFont(standardFont);
        vp.add(textSQL);
        
        JPanel p1 = new JPanel();
        p1.setBorder(BorderFactory.createTitledBorder("Table Maker"));
        p1.setLayout(new BorderLayout());
        JPanel p6 = new JPanel();
        p6.setLayout(new FlowLayout(FlowLayout.LEFT));
        JLabel l3 = new JLabel("Datasource : ");
        p6.add(l3);
        p6.add(initDatasourceCombo);
        p1.add(p6, BorderLayout.NORTH);
        p1.add(dbPane, BorderLayout.CENTER);
        JPanel executePanel = new JPanel();
        executePanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        executePanel.add(initExecute);
        p1.add(executePanel, BorderLayout.SOUTH);
        
        // Object Maker
        JPanel result = new JPanel();
        result.setBorder(BorderFactory.createTitledBorder("Object Maker"));
        result.setLayout(new BorderLayout());
        JPanel p2 = new JPanel();
        p2.setLayout(new FlowLayout(FlowLayout.LEFT));
        JLabel l1 = new JLabel("Class Name : ");
        p2.add(l1);
        p2.add(initClassName);
        p2.add(initSelectClassButton);

        result.add(p2, BorderLayout.NORTH);

        String[] ids1 = new String[]{"type", "field", "primeryKey"};
        String[] name1 = new String[]{"Type", "Field", "PrimeryKey"};
        // Only the third column, primeryKey, shows and edits checkboxes. BooleanRenderer casts its
        // cell values to Boolean.
        initTable.setDataModel(FLOW_LAYOUT, ids1, name1);
        initTable.setCellRenderer(new BooleanRenderer(), -1, 2);
        initTable.setCellEditor(new BooleanEditor(), -1, 2);

        result.add(createManageTablePanel(initTable.getTableInScrollPane(), new JButton[]{initBtnAdd, initBtnDel}), BorderLayout.CENTER);
        // Cells are made editable only after the model, renderer and editor are in place.
        initTable.setCellEditable(-1, -1, true);


        JPanel l2 = new JPanel();
        l2.setLayout(new FlowLayout(FlowLayout.RIGHT));
        l2.add(initGenerate);
        result.add(l2, BorderLayout.SOUTH);

        JSplitPane pane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, p1, result);
        pane.setDividerSize(3);
        pane.setDividerLocation(200);
        p.add(pane, BorderLayout.CENTER);
        return p;
    }

    /**
     * Stacks rows in BoxLayout order: datasource and object pickers side by side, the SQL area,
     * the Query button, the data table with its add/delete buttons, then Insert, Update and
     * Delete.
     */
    private JPanel createORMappingPanel() {
        JPanel p1 = new JPanel();
        p1.setLayout(new BoxLayout(p1,BoxLayout.Y_AXIS));
        
        JPanel p2 = new JPanel();
        p2.setLayout(new FlowLayout(FlowLayout.LEFT));
        p2.setBorder(BorderFactory.createTitledBorder("Datasource"));
        p2.add(datasourceCombo);
        JPanel p3 = new JPanel();
        p3.setLayout(new FlowLayout(FlowLayout.LEFT));
        p3.setBorder(BorderFactory.createTitledBorder("Object"));
        // Read-only, so the object name changes only through setObjectTextField.
        objectTextField.setEditable(false);
        p3.add(objectTextField);
        p3.add(objectSelectButton);
        
        JPanel p8 = new JPanel();
        p8.setLayout(new BoxLayout(p8,BoxLayout.X_AXIS));
        p8.add(p2);
        p8.add(p3);
        
        JPanel p4 = new JPanel();
        p4.setLayout(new BorderLayout());
        p4.setBorder(BorderFactory.createTitledBorder("SQL"));
        JScrollPane dbPane = new JScrollPane();
        JViewport vp = dbPane.getViewport();
        vp.add(sqlOR);
        sqlOR.setLineWrap(true);
        sqlOR.setFont(standardFont);
        p4.add(dbPane, BorderLayout.CENTER);
        JPanel p6 = new JPanel();
        p6.setLayout(new FlowLayout(FlowLayout.RIGHT));
        p6.add(queryOR);
        
        JPanel p5 = new JPanel();
        p5.setLayout(new BorderLayout());
        p5.setBorder(BorderFactory.createTitledBorder("Data"));
        p5.add(createManageTablePanel(ormt.getTableInScrollPane(), new JButton[]{orBtnAdd, orBtnDel}), BorderLayout.CENTER);
        JPanel p7 = new JPanel();
        p7.setLayout(new FlowLayout(FlowLayout.RIGHT));
        p7.add(insertOR);
        p7.add(updateOR);
        p7.add(deleteOR);
        
        p1.add(p8);
        p1.add(p4);
        p1.add(p6);
        p1.add(p5);
        p1.add(p7);
        return p1;
    }
    /**
     * Stacks the search conditions (class, file name, from and to dates) above the Query button,
     * the O-F data table, and the Insert, Update and Delete buttons.
     */
    private JPanel createOFMappingPanel() {
        JPanel p1 = new JPanel();
        p1.setLayout(new BoxLayout(p1, BoxLayout.Y_AXIS));
        
        JPanel p2 = new JPanel();
        p2.setBorder(BorderFactory.createTitledBorder("Search Condition"));
        p2.setLayout(new BoxLayout(p2, BoxLayout.Y_AXIS));
        // Fixed label sizes line up the rows: 80 pixels wide for Class Name and File Name, 30 for
        // From and To.
        Dimension d1 = new Dimension(80, 20);
        Dimension d2 = new Dimension(30, 20);
        JLabel l1 = new JLabel("Class Name");
        l1.setPreferredSize(d1);
        // Read-only, so the class name changes only through setClassNameTextField.
        classNameTextField.setEditable(false);
        p2.add(createRow(new JComponent[]{l1, classNameTextField, classNameSelectButton}, BOX_LAYOUT));
        
        JLabel l2 = new JLabel("File Name");
        l2.setPreferredSize(d1);
        p2.add(createRow(new JComponent[]{l2, fileNameTextField}, BOX_LAYOUT));
        
        JPanel p8 = new JPanel();
        p8.setLayout(new FlowLayout(FlowLayout.LEFT));
        JLabel l4 = new JLabel("From");
        l4.setPreferredSize(d2);
        JLabel l5 = new JLabel("To");
        l5.setPreferredSize(d2);
        p2.add(createRow(new JComponent[] {l4, fromTextField, l5, toTextFiled}, FLOW_LAYOUT));
        
        JPanel p6 = new JPanel();
        p6.setLayout(new FlowLayout(FlowLayout.RIGHT));
        p6.add(ofquery);
        JPanel p5 = new JPanel();
        p5.setLayout(new BorderLayout());
        p5.setBorder(BorderFactory.createTitledBorder("Data"));
        p5.add(createManageTablePanel(ofTable.getTableInScrollPane(), new JButton[]{ofBtnAdd, ofBtnDel}), BorderLayout.CENTER);
        JPanel p7 = new JPanel();
        p7.setLayout(new FlowLayout(FlowLayout.RIGHT));
        p7.add(insertOF);
        p7.add(updateOF);
        p7.add(deleteOF);
        
        p1.add(p2);
        p1.add(p6);
        p1.add(p5);
        p1.add(p7);
        return p1;
    }
    
    /**
     * Builds one row panel inside a 2-by-5-pixel empty margin. Each item keeps its own border
     * inside an extra 1-by-3-pixel empty border. A layout value other than BOX_LAYOUT or
     * FLOW_LAYOUT leaves the panel without a layout manager.
     */
    private JPanel createRow(JComponent[] items, int layout) {
    	JPanel p1 = new JPanel();
    	
    	Border outside = BorderFactory.createEmptyBorder(2, 5, 2 ,5);
    	p1.setBorder(outside);
    	
    	LayoutManager ly = null;
    	if (BOX_LAYOUT == layout) {
    		ly = new BoxLayout(p1, BoxLayout.X_AXIS);
    	} else if (FLOW_LAYOUT == layout) {
    		ly = new FlowLayout(FlowLayout.LEFT);
    	}
    	p1.setLayout(ly);
    	outside = BorderFactory.createEmptyBorder(1, 3, 1, 3);
    	for (JComponent c : items) {
    		Border inside = c.getBorder();
    		// Wraps the component's current border rather than replacing it, so passing one
    		// component through createRow twice nests two paddings.
    		c.setBorder(BorderFactory.createCompoundBorder(outside, inside));
			p1.add(c);
    	}
    	
    	return p1;
    }

    /**
     * Puts the buttons in a vertical column west of the table's scroll pane.
     */
    private JPanel createManageTablePanel(JComponent table, JButton[] btnArray) {
        JPanel btns = new JPanel();
        btns.setLayout(new BoxLayout(btns, BoxLayout.Y_AXIS));
        for (JButton button : btnArray) {
            btns.add(button);
            // Must follow add: setButtonColor reads the parent's background, and getParent returns
            // null before the button is added.
            setButtonColor(button);
        }
        JPanel parent = new JPanel();
        parent.setLayout(new BorderLayout());
        parent.add(btns, BorderLayout.WEST);
        parent.add(table, BorderLayout.CENTER);
        return parent;
    }

    /**
     * Turns a path into a file: URL under rootFolder. A path with neither slash nor backslash is
     * looked up through ImageStore instead. Otherwise each segment starting with '..' drops one
     * trailing part of rootFolder, keeping at least one part. Only the segments after the last
     * empty or dot-led segment are appended, each followed by a slash. A null or empty path, or
     * any segment made only of filterWords characters, gives null.
     */
    private URL getFileURL(String path) {
        if (path == null || "".equals(path))
            return null;
        
        // Lets getFileURL work during field initialization, before the constructor has called
        // loadRootFolder.
        if (rootFolder == null)
            loadRootFolder();
        StringBuilder sb = new StringBuilder();
        
        // loadRootFolder leaves only forward slashes, so the backslash split normally yields one
        // part and the slash split is used.
        String[] rootParts = rootFolder.split("\\\\");
        if (rootParts.length < 2) 
            rootParts = rootFolder.split("/");
        
        boolean hasSlash = path.contains("/");
        
        // The backslash becomes the single separator: '/images/001_01.gif' turns into
        // '\images\001_01.gif' before the split below.
        if (hasSlash)
            path = path.replaceAll("/", "\\\\");
        
        boolean hasBackslash = path.contains("\\");
        Vector<String> folders = new Vector<String>();
        int parentCount = 0;
        
        if (hasBackslash) {
            for (String s : path.split("\\\\")) {
                // Counted before validation, so '..' and any segment beginning with it each climb
                // one level.
                if (s.startsWith("..")) {
                    parentCount ++;
                }
                if (!isRightPathWords(s)) {
                    return null;
                }
                // Empty and dot-led segments reset the list, so only the trailing run of plain
                // segments is kept. For '../img/a.gif', folders ends as 'img', 'a.gif' and
                // parentCount is 1.
                if (isFolderWords(s)) {
                    folders.add(s);
                } else {
                    folders.clear();
                }
            }
            
            // Keeps rootParts.length minus parentCount parts, but never fewer than one. With root
            // 'home/me/' and '/images/001_01.gif', both parts stay and the URI becomes
            // 'file:/home/me/images/001_01.gif/'. With root 'C:/My%20Work/' and one '..', only
            // 'C:/' remains.
            for (int i = 0; i < (rootParts.length - parentCount > 1 ? rootParts.length - parentCount : 1); i ++) {
                sb.append(rootParts[i]);
                if (!rootParts[i].endsWith("/"))
                    sb.append("/");
            }
            
            for (String folder : folders) {
                sb.append(folder);
                if (!folder.endsWith("/"))
                    sb.append("/");
            }
            
            URI uri;
            try {
                // rootFolder already has its spaces escaped; this escapes spaces coming from the
                // path segments. On a bad URI the stack trace is printed and null is returned,
                // which leaves the button without an icon.
                uri = new URI("file:/" + sb.toString().replaceAll(" ", "%20"));
                return uri == null ? null : uri.toURL();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }

            return null;
        } else // default folder(context)
            return ImageStore.getImageURL(path);
    }

    /**
     * Strips the filter characters one after another and fails as soon as nothing is left, so only
     * segments made entirely of them are rejected: '?*' fails and 'a?b' passes. A null or empty
     * segment passes here, and isFolderWords then drops it.
     */
    private boolean isRightPathWords(String source) {
        if (source == null || "".equals(source))
            return true;
        
        for (String c : ExampleDemoUI.filterWords) {
            source = source.replace(c, "");
            if (source == null || "".equals(source))
                return false;
        }
        
        return true;
    }
    
    /**
     * Accepts any non-empty segment that does not start with a dot, so file names such as
     * '001_01.gif' count as folders too.
     */
    private boolean isFolderWords(String source) {
        if (source == null || "".equals(source))
            return false;
        
        if (source.startsWith(".") || source.startsWith(".."))
            return false;
        
        return true;
    }
    
    /**
     * Returns null when getFileURL does; JButton accepts a null icon and shows none.
     */
    private Icon createButtonIcon(String path) {
        URL u = getFileURL(path);
        if (u != null) {
            return new ImageIcon(u);
        }
        return null;
    }
    
    /**
     * Builds a borderless 24-by-24 icon button with zero margin and zero text gap. Its colors are
     * set later by setButtonColor, once createManageTablePanel has placed it beside a table.
     */
    private JButton createManageTableButton(String path, String text) {
        final JButton b1 = new JButton(createButtonIcon(path));
        b1.setBorder(BorderFactory.createEmptyBorder());
        b1.setIconTextGap(0);
        b1.setMargin(new Insets(0, 0, 0, 0));
        b1.setPreferredSize(new Dimension(24,24));
        return b1;
    }
    
    /**
     * Paints both foreground and background in the parent's background color, so only the icon
     * stands out.
     */
    private void setButtonColor(JButton button) {
        button.setForeground(button.getParent().getBackground());
        button.setBackground(button.getParent().getBackground());
    }
    
    /**
     * Checkbox cell editor, centered to line up with BooleanRenderer in the same column.
     */
    static class BooleanEditor extends DefaultCellEditor {
        
		private static final long serialVersionUID = 1L;

		public BooleanEditor() {
            super(new JCheckBox());
            JCheckBox checkBox = (JCheckBox) getComponent();
            checkBox.setHorizontalAlignment(JLabel.CENTER);
        }
    }

    /**
     * Checkbox renderer that follows the table's selection colors and swaps in the look-and-feel
     * focus border for the focused cell. Implementing UIResource marks it as a look-and-feel
     * resource.
     */
    static class BooleanRenderer extends JCheckBox implements TableCellRenderer, UIResource {
        
		private static final long serialVersionUID = 1L;
        
		/**
		 * Used in place of the focus border, so unfocused cells still get a one-pixel inset.
		 */
		private static final Border noFocusBorder = new EmptyBorder(1, 1, 1, 1);

        public BooleanRenderer() {
            setHorizontalAlignment(JLabel.CENTER);
            setBorderPainted(true);
        }

        public Component getTableCellRendererComponent(
                JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column) {
            if (isSelected) {
                setForeground(table.getSelectionForeground());
                super.setBackground(table.getSelectionBackground());
            } else {
                setForeground(table.getForeground());
                setBackground(table.getBackground());
            }
            // A null value shows unchecked; a value that is not a Boolean throws
            // ClassCastException.
            setSelected((value != null && ((Boolean) value).booleanValue()));

            if (hasFocus) {
                setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
            } else {
                setBorder(noFocusBorder);
            }

            // One component is reused for every cell, which is why colors, check state and border
            // are all set on each call.
            return this;
        }
    }
}
