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
 * When the root holds an element named after userType, the values are read from that element.
 */
public class ParseXmlService {

    public HashMap<String, String> parseXml(InputStream inStream, String userType) throws Exception {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        DocumentBuilder builder = factory.newDocumentBuilder();
        Document document = builder.parse(inStream);
        Element root = document.getDocumentElement();
        if (userType != null && !userType.isEmpty()) {
            NodeList typed = root.getElementsByTagName(userType);
            if (typed.getLength() > 0) {
                root = (Element) typed.item(0);
            }
        }
        NodeList childNodes = root.getChildNodes();
        for (int i = 0; i < childNodes.getLength(); i++) {
            Node child = childNodes.item(i);
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                hashMap.put(child.getNodeName(), child.getTextContent().trim());
            }
        }
        return hashMap;
    }
}
