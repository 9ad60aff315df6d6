/*
 * Fetches a document by URL as a string, parses a string into a DOM Document, and reads the text
 * of a named element. The three methods share no state, and each one that can fail logs and
 * returns null instead of throwing.
 */
package com.app.institute.gtbinfotech;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XMLParser {
    /**
     * Getting XML from URL, null when it can't be read
     * */
    public String getXmlFromUrl(String url) {
        try (InputStream input = new URL(url).openStream()) {
            // The whole body is read at once and decoded as UTF-8, whatever charset the server
            // declares.
            return new String(input.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.e("Error: ", e.toString());
            return null;
        }
    }
    /**
     * Getting XML DOM element
     * */
    public Document getDomElement(String xml) {
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
        } catch (ParserConfigurationException | SAXException | IOException e) {
            Log.e("Error: ", e.toString());
            return null;
        }
    }
    /**
     * Getting the text of the named child element, "" when absent
     * */
    public String getValue(Element item, String name) {
        NodeList n = item.getElementsByTagName(name);
        // getElementsByTagName searches all descendants, not only direct children, and only the
        // first match in document order is used.
        return n.getLength() > 0 ? n.item(0).getTextContent() : "";
    }
}
