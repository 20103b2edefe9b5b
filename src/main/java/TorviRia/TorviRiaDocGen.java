/*
 * Turns a TorviRiaNode tree into a report document and prints it to the given output.
 * generateDocFromCfg opens the report with a top element and starts the recursion at level 1.
 * addCfgNode2Doc adds a caption and any non-empty description for each node. It then recurses into
 * the child nodes before adding a four-column table of that node's own values.
 */
package TorviRia;

import java.util.List;

import valvozo.JDAssert;

import jddocgen.JDDoc;
import jddocgen.JDDocOut;
import jddocgen.JDDocReport;
import jddocgen.JDTable;

public class TorviRiaDocGen {

	
	public static void generateDocFromCfg(TorviRiaNode root,JDDocOut docOut){
		JDDoc doc=new JDDocReport("_reportName","_reporterName","_docName","_author");
		doc.addElement(1,2,"Konfigurace", false,false,false,false);
		addCfgNode2Doc(root,doc,1);
		doc.printDoc2DocOut(docOut);
	}
	
	private static void addCfgNode2Doc(TorviRiaNode node,JDDoc doc,int level){
		// level rises by 2 per depth, starting at 1. The root (1) and its children (3) pass, while
		// a grandchild (5) fails the check.
		JDAssert.REQUIRE(level<5,"cfg tree max depth exceeded");
		doc.addCaptionElement(level+1, node.getName(),true);
		if(node.getDescription()!=null && !node.getDescription().equals("")) doc.addTextElement(node.getDescription());
		List<TorviRiaNode> subnodes=node.getNodes();
		for (TorviRiaNode torviRiaNode : subnodes) {
			addCfgNode2Doc(torviRiaNode, doc,level+2);
		}
		List<TorviRiaNodeBase> subvals=node.getValues();
		if(subvals.size()>0){
			JDTable tbl=new JDTable(4);
			String[] colHead={"Jméno","Typ","Popis","Výchozí hodnota"};
			tbl.addHead(colHead);
			tbl.addRow();
			for (int i=0;i<subvals.size();i++) {
				TorviRiaNodeBase torviRiaNodeBase = subvals.get(i);
				tbl.addTextValue2CurrentRow(torviRiaNodeBase.getName());
				tbl.addTextValue2CurrentRow(torviRiaNodeBase.getTypeAsString());
				tbl.addTextValue2CurrentRow(torviRiaNodeBase.getDescription());
				tbl.addTextValue2CurrentRow(torviRiaNodeBase.getValueAsString());
				// The row added after the head holds the first value, and later rows are started
				// only between values, so the table gets no empty trailing row.
				if(i!=subvals.size()-1) tbl.addRow();
			}
			doc.addTable(tbl);
		}
		
		doc.goToUpperElement();
	}
	
	
	
}
