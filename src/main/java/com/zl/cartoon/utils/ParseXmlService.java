/*
 * Parses an XML stream into a map from the name of each direct child element of the root to its
 * trimmed text. Text nodes, comments and deeper levels never become keys, and a nested element's
 * text is folded into its parent's value. Parser and I/O errors reach the caller.
 */
package com.zl.cartoon.utils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads the update description, e.g.
 * <update><version>30</version><name>cartoon</name><url>…</url><update>false</update></update>.
 */
public class ParseXmlService {

    public HashMap<String, String> parseXml(InputStream inStream, String userType) throws Exception {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        DocumentBuilder builder = factory.newDocumentBuilder();
        Document document = builder.parse(inStream);
        Element root = document.getDocumentElement();
        NodeList childNodes = root.getChildNodes();
        for (int i = 0; i < childNodes.getLength(); i++) {
            Node child = childNodes.item(i);
            // Skips the whitespace text between tags. A repeated name keeps only the last value,
            // so two version tags leave the second.
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                hashMap.put(child.getNodeName(), child.getTextContent().trim());
            }
        }
        return hashMap;
    }
}
