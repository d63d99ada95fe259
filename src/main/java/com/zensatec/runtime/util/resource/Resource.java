/*
 * Declares a contract for a named, path-addressed resource that may be a file or directory, can be
 * navigated to its parent and members, and can be read as characters or bytes.
 */
package com.zensatec.runtime.util.resource;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;
import java.util.Iterator;

public interface Resource {
    
    public ResourceType getType();
    
    public String getName();
    
    public String getPath();
    
    public Resource getParent();
    
    public boolean exists();
    
    public boolean isFile();
    
    public boolean isDirectory();
    
    /**
     * Returns a Resource rather than void, so callers use the returned value.
     */
    public Resource addToPath(String member);
    
    public URL getURL();
 
    public boolean memberExists(String member);
    
    public Resource getMember(String member);
    
    public Resource getMember(String path, String member);
 
    /**
     * Returns a raw Iterator, so callers cast each element themselves.
     */
    public Iterator iterateMembers();

    public Reader getReader() throws java.io.IOException;

    /**
     * Declared with no IOException, unlike the reading methods.
     */
    public void setReader(Reader reader);

    public BufferedReader getBufferedReader() throws java.io.IOException;

    public boolean canRead();

    public InputStream getInputStream() throws IOException;

    public String toString();
    

}
