/*
 * Downloads an XML bootstrap document from a URL, indexes its releases and the per-language server
 * hosts, and builds WebSocket URLs from that index. parseLocation must run before any getter. It
 * appends each release element to releaseList as "webapp/rootcontext" in document order, and files
 * every later language element under the most recent release in releaseMap. getLatestReleaseUrl
 * uses the last release listed. getLatestProdReleaseUrl searches backwards for a release whose
 * name contains "prod".
 */
package com.zensatec.cloudcompiler.client.util;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

public class Redirect {

    /**
     * Private, so every instance is created with a bootstrap URL.
     */
    private Redirect() {}

    protected String bootstrapUrl;

    public Redirect(String bootstrapUrl) {
        this.bootstrapUrl = bootstrapUrl;
    }

    /**
     * Keeps document order, and the last entry is treated as the latest release.
     */
    public LinkedList<String> releaseList = new LinkedList<String>();
    /**
     * Maps a release key to a map from language name to server host.
     */
    public Map<String,Map<String,String>> releaseMap = new HashMap<String, Map<String,String>>();

    public void parseLocation() throws java.io.IOException {

        URL getUrl = new URL(bootstrapUrl);
        HttpURLConnection connection =(HttpURLConnection) getUrl.openConnection();
        try {
            connection.connect();
            XMLInputFactory inputFactory = XMLInputFactory.newInstance();
            // Turns off external entity resolution for the downloaded document.
            inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
            XMLEventReader reader = inputFactory.createXMLEventReader(new java.io.InputStreamReader(connection.getInputStream()));
            // Starts as null, so language elements that appear before any release element are
            // filed under a null key, which HashMap accepts.
            String current_release = null;
            while (reader.hasNext()) {
                XMLEvent event = reader.nextEvent();
                if (event.isStartElement()) {
                    StartElement element = event.asStartElement();
                    if (element.getName().getLocalPart().equals("release")) {
                        Attribute webapp = element.getAttributeByName(QName.valueOf("webapp"));
                        Attribute rootcontext = element.getAttributeByName(QName.valueOf("rootcontext"));
                        // For example, webapp="cc" and rootcontext="r2" give the key "cc/r2".
                        current_release = webapp.getValue() + '/' + rootcontext.getValue();
                        releaseList.add(current_release);
                    } else if (element.getName().getLocalPart().equals("language")) {
                        Attribute langname = element.getAttributeByName(QName.valueOf("name"));
                        Attribute serverurl = element.getAttributeByName(QName.valueOf("url"));
                        Map<String,String> locationMap = null;
                        // A release name that appears twice shares one language map, and a
                        // repeated language name overwrites the earlier URL.
                        if (releaseMap.containsKey(current_release)) {
                            locationMap = releaseMap.get(current_release);
                        } else {
                            locationMap = new HashMap<String,String>();
                            releaseMap.put(current_release, locationMap);
                        }
                        locationMap.put(langname.getValue(), serverurl.getValue());
                    }
                }
            }
            reader.close();
        } catch (XMLStreamException ex) {
            // Wraps parse errors so callers only have to handle IOException.
            throw new IOException("XMLStreamException parsing location",ex);
        } finally {
            // In finally, so the connection is released whether parsing succeeds or fails.
            connection.disconnect();
        }
    }

    public List<String> getReleaseList() {
        return releaseList;
    }

    public Map<String,String> getLanguageMap(String release) {
        // Returns null for a release that was never parsed.
        return releaseMap.get(release);
    }

    public String getLatestReleaseUrl(String lang) {
        String release = releaseList.getLast();
        Map<String,String> latestReleaseMap = releaseMap.get(releaseList.getLast()); 
        String hosturl = "ws://" + latestReleaseMap.get(lang) + "/" + release + "/cloudcompiler";
        return hosturl;
    }

    public String getLatestProdReleaseUrl(String lang) {
		// With a single release, that release is used whether or not its name contains "prod".
		if (releaseList.size() == 1) {
			return getLatestReleaseUrl(lang);
		} else {
			// Walks from newest to oldest, so the latest matching release wins.
			Iterator<String> iter = releaseList.descendingIterator();
			while (iter.hasNext()) {
				String release = iter.next();
				if (release.contains("prod")) {
		        	Map<String,String> prodReleaseMap = releaseMap.get(release); 
		        	String hosturl = "ws://" + prodReleaseMap.get(lang) + "/" + release + "/cloudcompiler";
	        		return hosturl;
				}
			}
			// Reached when no release name contains "prod".
			return null;
		}
    }

}
