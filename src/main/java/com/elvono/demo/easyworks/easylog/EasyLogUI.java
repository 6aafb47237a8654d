/*
 * Panel for the EasyLog demo. A horizontal split puts the editor on the left and an HTML page with
 * a Back button on the right. The editor splits vertically: the write table with its Generate
 * button sits above a wrapped, scrolling log text area. Callers drive all behaviour by taking the
 * table, adding listeners to both buttons and setting the log text and page URL.
 */
package com.elvono.demo.easyworks.easylog;

import com.elvono.demo.easyworks.HtmlPane;
import com.elvono.swing.plaf.basic.table.utable.UBasicTable;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;

public class EasyLogUI extends JPanel {
	private static final long serialVersionUID = 4713631749671517109L;
	private HtmlPane htmlPane = null;

    private UBasicTable table = new UBasicTable();
    private JButton button = new JButton("Generate");
    private JTextArea log = new JTextArea(6,6);

    private JButton back = new JButton("Back to home page");

    public EasyLogUI() {
        // Assigned before the split pane is built, because createHtmlPane adds this field to the
        // layout and would otherwise add null.
        htmlPane = new HtmlPane();
        
        JSplitPane pane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
                getDemoEditor(), 
                createHtmlPane());
        pane.setOneTouchExpandable(true);
        pane.setDividerSize(6);
        // Initial layout gives the editor a 500 px wide left side, and getDemoEditor gives the
        // table 300 px of height; both splits use 6 px one-touch dividers.
        pane.setDividerLocation(500);
        setLayout(new BorderLayout());
        this.add(pane, BorderLayout.CENTER);
    }

    public void setLogText(String text){
        log.setText(text);
    }

    public void addGenerateAction(ActionListener l) {
        button.addActionListener(l);
    }

    public void addBackAction(ActionListener l) {
        back.addActionListener(l);
    }

    public UBasicTable getLogTable() {
        return table;
    }

    private JSplitPane getDemoEditor() {
        JPanel p1 = new JPanel();
        JPanel p2 = new JPanel();
        JPanel p3 = new JPanel(); 

        //create table
        p1.setBorder(BorderFactory.createTitledBorder("Write Log"));
        p1.setLayout(new BorderLayout());
        p1.add(table.getTableInScrollPane(), BorderLayout.CENTER);
        p2.setLayout(new FlowLayout(FlowLayout.RIGHT));
        p2.add(button);
        p1.add(p2, BorderLayout.SOUTH);

        Font standardFont = new Font("SansSerif,宋体", Font.PLAIN, 16);
        JScrollPane dbPane = new JScrollPane();
        dbPane.setFont(standardFont);
        // The text area sits in the scroll pane's viewport so long logs scroll, and line wrapping
        // keeps lines within the visible width.
        dbPane.getViewport().add(log);
        log.setLineWrap(true);
        log.setFont(standardFont);

        p3.setLayout(new BorderLayout());
        p3.add(dbPane, BorderLayout.CENTER);
        p3.setBorder(BorderFactory.createTitledBorder("Read Log"));

        JSplitPane pane = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
        	p1, p3);
        pane.setOneTouchExpandable(true);
        pane.setDividerSize(6);
        pane.setDividerLocation(300);

        return pane;
    }

    private JPanel createHtmlPane() {
        JPanel top = new JPanel();
        top.setLayout(new FlowLayout(FlowLayout.LEFT));
        top.add(back);

        JPanel pane = new JPanel();
        pane.setLayout(new BorderLayout());
        pane.add(top, BorderLayout.NORTH);
        pane.add(htmlPane);

        return pane;
    }

    public void setHtmlURL(URL url) {
        htmlPane.setUrl(url);
    }
}
