package cit.myjavalib;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that adds to the tree a node for each element, with a child for each of its
 * attributes and for each piece of its text (the text between two tags, which SAX may hand over
 * in several parts).
 */
class JTreeContentHandler extends DefaultHandler
{
	private DefaultTreeModel treeModel;
	private DefaultMutableTreeNode current;
	private StringBuilder text = new StringBuilder();

	public JTreeContentHandler(DefaultTreeModel treeModel, DefaultMutableTreeNode base)
	{
		this.treeModel = treeModel;
		this.current = base;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException
	{
		addText();
		DefaultMutableTreeNode element = new DefaultMutableTreeNode("Element: " + qName);
		treeModel.insertNodeInto(element, current, current.getChildCount());
		for (int i = 0; i < atts.getLength(); i++)
		{
			DefaultMutableTreeNode attribute = new DefaultMutableTreeNode("Attribute: " + atts.getQName(i) + " = " + atts.getValue(i));
			treeModel.insertNodeInto(attribute, element, element.getChildCount());
		}
		current = element;
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException
	{
		addText();
		current = (DefaultMutableTreeNode) current.getParent();
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException
	{
		text.append(ch, start, length);
	}

	private void addText()
	{
		String value = text.toString().trim();
		text.setLength(0);
		if (value.length() > 0)
		{
			DefaultMutableTreeNode textNode = new DefaultMutableTreeNode("Text: " + value);
			treeModel.insertNodeInto(textNode, current, current.getChildCount());
		}
	}
}
