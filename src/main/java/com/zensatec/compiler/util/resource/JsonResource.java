/*
 * Wraps a jar: URL that points at a JSON entry as a Resource. The constructor checks the URL
 * scheme and opens the connection that getInputStream later reads from. getName and getParent work
 * only on the URL text, and the parent is a JarResource. Character input comes only from a Reader
 * passed to setReader, so getReader and getBufferedReader need that call to come first.
 */
package com.zensatec.compiler.util.resource;

import com.zensatec.runtime.util.asserts.Assert;
import com.zensatec.runtime.util.resource.JarResource;
import com.zensatec.runtime.util.resource.Resource;
import com.zensatec.runtime.util.resource.ResourceType;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Iterator;

public class JsonResource implements Resource {

	private URL url;
	private URLConnection jsonConn;
	
	private JsonPath path = null; 
	
	private final ResourceType type = ResourceType.Json;

	public JsonResource(URL url) {
		this.url = url;
		String urlString = url.toString();
		// Only jar: URLs are accepted, because getParent relies on the '!' that marks the end of
		// the jar file name.
		Assert.assertTrue("Invalid URL for Jar: " + urlString, urlString.startsWith("jar:"));
		try {
			jsonConn = url.openConnection();
		} catch (IOException e) {
			Assert.fail("Bad URL resource: " + urlString);
		}
	}

	@Override
	public URL getURL() {
		return url;
	}

	@Override
	public ResourceType getType() {
		return type;
	}

	@Override
	public String getName() {
		String name = url.toString();
		// Takes the text after the last slash, e.g. jar:file:/a.jar!/d/x.json gives x.json; a URL
		// ending in a slash gives an empty name.
		int begin = name.lastIndexOf('/');
		return name.substring(begin+1);
	}

	@Override
	public Resource getParent() {
		try {
			StringBuffer buff = new StringBuffer(url.toString());
			if(buff.toString().endsWith("/")){
				buff.deleteCharAt(buff.length()-1);
			}
			// For jar:file:/a.jar!/d/x.json the last slash comes after '!', so the parent is
			// jar:file:/a.jar!/d; if no slash follows '!', the jar itself has been reached and
			// there is no parent.
			int end = buff.lastIndexOf("/");
			int bang = buff.indexOf("!");
			// Did we get back to the Jar name?
			if(end < bang) {
				Assert.fail("Internal Error");
				return null;
			}
			// Strip off the name
			return new JarResource(new URL(buff.substring(0,end)));
		} catch(MalformedURLException e) {
			e.printStackTrace();
			Assert.fail("Internal Error");
			return null;
		}
	}

	@Override
	public boolean exists() {
		return false;
	}

	@Override
	public boolean isDirectory() {
		return false;
	}

	@Override
	public boolean isFile() {
		return false;
	}

	@Override
	public String getPath() {
		return url.toString();
	}

	@Override
	public Resource addToPath(String member) {
		return null;
	}

	@Override
	public boolean canRead() {
		return true;
	}

	@Override
	public boolean memberExists(String member) {
		return false;
	}

	@Override
	public Resource getMember(String member) {
		return null;
	}

	@Override
	public Resource getMember(String path, String member) {
		return null;
	}

	@Override
	public Iterator iterateMembers() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Stays null until setReader is called; nothing here builds a reader from the connection.
	 */
	private Reader reader = null;
	
	@Override
	public Reader getReader() throws IOException {
		return reader;
	}

	@Override
	public void setReader(Reader reader) {
		this.reader = reader;
	}

	@Override
	public BufferedReader getBufferedReader() throws IOException {
		return new BufferedReader(getReader());
	}

	@Override
	public InputStream getInputStream() throws IOException {
		return jsonConn.getInputStream();
	}

}
