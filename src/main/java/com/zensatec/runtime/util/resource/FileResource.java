/*
 * Wraps a local file or directory as a Resource, keeping a File and a file URL that each
 * constructor derives from the other. The URL drives identity: getName, getPath, toString, equals
 * and hashCode all read it, while existence checks, reading and member lookups go through the
 * File. Member lookups, addToPath, iterateMembers and getParent build new FileResource objects
 * from child or parent File objects. A Reader given to setReader replaces the file reader for
 * later getReader and getBufferedReader calls, but getInputStream still opens the file itself.
 */
package com.zensatec.runtime.util.resource;

import com.zensatec.runtime.util.ArrayIterator;
import com.zensatec.runtime.util.FileHelper;
import com.zensatec.runtime.util.asserts.Assert;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Iterator;
import java.util.LinkedList;

public class FileResource implements Resource {
    
    private final ResourceType type;
    private File resource;
    private URL url;
    
    public FileResource(URL url) {
        this.url = url;
        try {
            // toURI decodes escapes such as %20, so the File gets the real path; a malformed URI
            // or one File rejects (not a file scheme, or with a query or fragment) falls back to
            // the raw URL path.
            resource = new File(url.toURI());
        } catch (URISyntaxException | IllegalArgumentException e) {
            resource = new File(url.getFile()); // not escaped, as the URLs FileResource(File) makes
        }
        type = ResourceType.File;
    }
    
    public FileResource(File file) {
        try {
            // The host is null, so the URL has no authority part and its path is the escaped
            // absolute path.
            url = new URL("file", null, UrlHelper.escape(file.getAbsolutePath()));
        } catch (MalformedURLException e) {
            e.printStackTrace();
            Assert.fail("Internal Error");
        }
        // Relative names are resolved against the working directory here, so the File and the URL
        // built above name the same place.
        resource = file.isAbsolute() ? file : file.getAbsoluteFile();
        type = ResourceType.File;
    }
    
    public ResourceType getType() { return type; }
    
    public URL getURL() { return url; }
    
    /**
     * Takes the text after the last slash of the URL, still escaped, e.g. file:/data/my%20doc.txt
     * gives my%20doc.txt; a URL ending in a slash gives an empty name.
     */
    public String getName() {
        String name = url.toString();
        int begin = name.lastIndexOf('/');
        return name.substring(begin + 1);
    }
    
    public String getPath() { return url.toString(); }
    
    public Resource addToPath(String member) {
        return new FileResource(FileHelper.toFile(resource, member));
    }
    
    public boolean canRead() {
        return resource.canRead();
    }
    
    public boolean memberExists(String member) {
        Assert.assertTrue("Resource must be directory", isDirectory());
        File file = new File(resource, member);
        return file.exists();
    }
    
    public Resource getMember(String member) {
        Assert.assertTrue("Resource must be directory", isDirectory());
        File file = new File(resource, member);
        if (file.exists())
            return new FileResource(file);
        else
            return null;
    }
    
    /**
     * Tries member directly under this directory first, then under path, e.g. path lib and member
     * a.txt tries a.txt, then lib/a.txt; null when neither exists.
     */
    public Resource getMember(String path, String member) {
        Assert.assertTrue("Resource must be directory", isDirectory());
        File file = new File(resource, member);
        if (file.exists())
            return new FileResource(file);
        
        File file2 = new File(resource, path + '/' + member);
        if (file2.exists())
            return new FileResource(file2);
        
        return null;
    }
    
    public Iterator iterateMembers() {
        // listFiles returns null when this is not a directory or cannot be listed, which gives an
        // empty iterator rather than an error.
        File[] members = resource.listFiles();
        LinkedList resourcemembers = new LinkedList();
        for (int ii = 0; members != null && ii < members.length; ii++)
            resourcemembers.add(new FileResource(members[ii]));
        return new ArrayIterator(resourcemembers.toArray());
    }
    
    public Resource getParent() {
        Resource parent = null;
        // A missing file fails the assertion before the parent lookup; a FileNotFoundException
        // from FileHelper.getParentFile leaves the result null.
        Assert.assertTrue("File doe's not exist?" + resource.getPath(), resource.exists());
        try {
            parent = new FileResource(FileHelper.getParentFile(resource));
        } catch (FileNotFoundException e) {
        }
        return parent;
    }
    
    public boolean exists() { return resource.exists(); }
    
    public boolean isDirectory() { return resource.isDirectory(); }

    public boolean isFile() { return resource.isFile(); }
    private java.io.Reader reader = null;
    
    /**
     * Opens a new FileReader on each call unless setReader stored a reader, which is then returned
     * every time, so its callers share its position and its closing.
     */
    public java.io.Reader getReader() throws java.io.IOException {
        if (reader == null)
            return new FileReader(resource);
        else
            return reader;
    }
    public void setReader(java.io.Reader reader) {
        this.reader = reader;
    }

    public BufferedReader getBufferedReader() throws java.io.IOException {
        return new BufferedReader(getReader());
    }
    
    public InputStream getInputStream() throws java.io.IOException {
        return new FileInputStream(resource);
    }
    
    public String toString() {
        return getPath();
    }
    
    /**
     * Only the URLs are compared, matching hashCode, so the File field plays no part.
     */
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof FileResource))
            return false;
        FileResource resource = (FileResource) obj;
        return this.url.equals(resource.getURL());
    }
    
    public int hashCode() {
        return url.hashCode();
    }
}
