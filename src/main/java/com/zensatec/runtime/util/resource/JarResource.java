/*
 * Presents a JAR file, or an entry inside one, as a Resource through a jar: URL, the JarFile it
 * names, a JarEntry and a JarURLConnection opened on the URL. Each constructor fills these fields
 * and sends failures to open them to Assert.fail. Member lookups join the connection's entry name
 * with the member, look the result up in the JarFile and return a JarResource built from a rebuilt
 * jar: URL, while addToPath builds one from a new JarEntry without checking the archive. Reading
 * goes through the connection's input stream unless setReader supplied a Reader.
 */
package com.zensatec.runtime.util.resource;

import com.zensatec.runtime.util.asserts.Assert;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.JarURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class JarResource implements Resource {
    
    private JarURLConnection jarConn;
    private JarFile jarFile;
    private JarEntry jarEntry;
    private URL url;
    private final ResourceType type;
    
    /**
     * The text must start with jar:; the connection yields the archive and, for a URL naming an
     * entry, that entry, while a URL naming the archive itself (ending in !/) gives a null entry,
     * which exists then reports as absent.
     */
    public JarResource(URL url) {
        this.url = url;
        type = ResourceType.Jar;
        String string = url.toString();
        Assert.assertTrue("Invalid URL for Jar: " + string, string.startsWith("jar:"));
        try {
            jarConn = (JarURLConnection) url.openConnection();
            jarFile = jarConn.getJarFile();
            jarEntry = jarConn.getJarEntry();
        } catch (IOException e) {
            Assert.fail("Bad URL resource: " + string);
        }
    }
    
    public JarResource(JarFile jarFile) {
        type = ResourceType.Jar;
        this.jarFile = jarFile;
        // Stands for the archive root: the entry name is / and the URL text is jar:file:<archive
        // path>!/ before escaping.
        jarEntry = new JarEntry("/");
        String name = "jar:file:" + jarFile.getName() + '!' + jarEntry.getName();
        try {
            url = new URL(UrlHelper.escape(name));
            jarConn = (JarURLConnection) url.openConnection();
        } catch (MalformedURLException e) {
            Assert.fail("Internal Error");
        } catch (IOException e) {
            Assert.fail("Internal Error");
        }    
    }
    
    public JarResource(JarFile jarFile, JarEntry entry) {
        type = ResourceType.Jar;
        this.jarFile = jarFile;
        jarEntry = entry;
        // Builds jar:file:<archive path>!/<entry name> without looking the entry up, so exists()
        // reports true because an entry object is held.
        String name = "jar:file:" + jarFile.getName() + "!/" + jarEntry.getName();
        try {
            url = new URL(UrlHelper.escape(name));
            jarConn = (JarURLConnection) url.openConnection();
        } catch (MalformedURLException e) {
            Assert.fail("Internal Error");
        } catch (IOException e) {
            Assert.fail("Internal Error");
        }    
    }
    
    public URL getURL() { return url; }
    
    public ResourceType getType() { return type; }
    
    public String getName() {
        String name = url.toString();
        int begin = name.lastIndexOf('/');
        return name.substring(begin + 1);
    }
    
    public String getPath() { return url.toString(); }
    
    /**
     * Adds a slash unless the entry already ends in / or \, e.g. entry lib and member a.txt give
     * lib/a.txt.
     */
    public Resource addToPath(String member) {
        String entry = jarEntry.getName();
        if ((!entry.endsWith("/")) && (!entry.endsWith("\\")))
            entry = entry + "/";
        return new JarResource(jarFile, new JarEntry(entry + member));
    }
    
    public boolean canRead() {
        // Reports readable without opening the archive or entry.
        return true;
    }
    
    public boolean memberExists(String member) {
        Assert.assertTrue("Initial member does not exist!", jarEntry != null);
        // Unlike getMember, which calls this class's isDirectory, this uses JarEntry.isDirectory,
        // true only when the entry name ends in /, as the root entry / does.
        Assert.assertTrue("Resource must be directory", jarEntry.isDirectory());
        JarEntry entry = getEntry(member);
        if (entry != null)
            return true;
        else
            return false;
    }
    
    public Resource getMember(String member) {
        Assert.assertTrue("Initial member does not exist!", jarEntry != null);
        Assert.assertTrue("Resource must be directory", isDirectory());
        JarEntry entry = getEntry(member);
        if (entry == null)
            return null;
        return new JarResource(createNewUrl(entry));
    }
    
    /**
     * Tries member first, then path/member, each relative to this entry, e.g. path lib and member
     * a.txt try a.txt, then lib/a.txt; null when neither is found.
     */
    public Resource getMember(String path, String member) {
        Assert.assertTrue("Initial member does not exist!", jarEntry != null);
        Assert.assertTrue("Resource must be directory", isDirectory());
        
        JarEntry entry = getEntry(member);
        if (entry != null)
            return new JarResource(createNewUrl(entry));
            
        entry = getEntry(path + '/' + member);
        if (entry != null)
            return new JarResource(createNewUrl(entry));
        
        return null;
    }
    
    public Iterator iterateMembers() {
        // Members cannot be listed; callers look them up by name.
        throw new UnsupportedOperationException();
    }

    /**
     * Drops one trailing slash and cuts at the last slash, e.g. jar:file:/x/a.jar!/lib/a.txt gives
     * jar:file:/x/a.jar!/lib, which isDirectory then treats as a directory since lib has no dot; a
     * last slash before the ! fails the assertion.
     */
    public Resource getParent() {
        try {
            StringBuffer buff = new StringBuffer(url.toString());
            if (buff.toString().endsWith("/"))
                buff.deleteCharAt(buff.length() - 1);
            int end = buff.lastIndexOf("/");
            int bang = buff.indexOf("!");
            if (end < bang) {
                Assert.fail("Internal Error");
                return null;                
            }
            return new JarResource(new URL(buff.substring(0,end)));
        } catch (MalformedURLException e) {
            e.printStackTrace();
            Assert.fail("Internal Error");
            return null;
        }
    }
    
    private JarEntry getEntry(String member) {
        // The connection's entry name is null for the archive root, so the member is used as is;
        // otherwise one slash joins them, e.g. lib and a.txt look up lib/a.txt.
        StringBuffer newEntry = new StringBuffer(100).append(jarConn.getEntryName() == null ? "" : jarConn.getEntryName());
        if (newEntry.length() > 0 && !newEntry.toString().endsWith("/"))
            newEntry.append('/');
        newEntry.append(member);
        return jarFile.getJarEntry(newEntry.toString());
    }
    
    private URL createNewUrl(JarEntry jarEntry) {
        URL newUrl = null;
        String buff = url.toString();
        int bang = buff.indexOf('!');
        Assert.assertTrue("Invalid URL" + url.toString(), bang > 0);
        // Keeps the URL through the first ! and appends / and the entry's full name, so the result
        // names the entry from the archive root, e.g. entry lib/a.txt gives
        // jar:file:/x/a.jar!/lib/a.txt; the name is appended unescaped, and a URL the constructor
        // rejects leaves null.
        String urlString = buff.substring(0, bang + 1) + "/" + jarEntry.getName();
        try {
            newUrl = new URL(urlString);
        } catch (Exception e) {
        }
        return newUrl;
    }
        
    public boolean exists() { return jarEntry != null; }
    
    public boolean isDirectory() {
        Assert.assertTrue("Initial member does not exist!", jarEntry != null);
        // Decides from the connection's entry name, not the JarEntry: null (the archive itself), a
        // trailing slash or a name with no dot anywhere counts as a directory, e.g. lib and
        // META-INF/ are directories, while lib/a.txt and lib.d/x are not.
        String entry = jarConn.getEntryName();
        if (entry == null || entry.endsWith("/"))
            return true;
        else {
            int dot = entry.indexOf('.');
            if (dot == -1)
                return true;
        }
        return false;
    }

    public boolean isFile() {
        Assert.assertTrue("Initial member does not exist!", jarEntry != null);
        return !jarEntry.isDirectory();
    }
    private java.io.Reader reader = null;
    
    public java.io.Reader getReader() throws java.io.IOException {
        Assert.assertTrue("Initial member does not exist!", jarEntry != null);
        // Each call opens the connection's input stream and wraps it with the platform default
        // charset, unless setReader stored a reader, which is returned on every call.
        Assert.assertTrue("JarEntry must file!", isFile());
        if (reader == null) {
            InputStream inputStream = jarConn.getInputStream();
            return new InputStreamReader(inputStream);
        } else
            return reader;
        
    }
    public void setReader(java.io.Reader reader) {
        this.reader = reader;
    }

    public BufferedReader getBufferedReader() throws java.io.IOException {
        return new BufferedReader(getReader());
    }
    
    public InputStream getInputStream() throws java.io.IOException {
        // Unlike getReader, this makes no entry checks and ignores any Reader given to setReader.
        return jarConn.getInputStream();
    }
    
    
    /**
     * Checks the jar: URL given as the first argument: when it is a directory, it looks for a
     * runtime.mdl member and opens a reader on it; any exception prints its trace and exits with
     * status -1.
     */
    public static void main(String[] args) {
        try {
            URL url = new URL(args[0]);
            JarResource resource = new JarResource(url);
            System.out.println("Jar resource=" + args[0]);
            if (resource.exists()) {
                System.out.println("Jar resource exists.");
                if (resource.isDirectory()) {
                    System.out.println("Jar resource is directory");
                    if (resource.memberExists("runtime.mdl")) {
                        System.out.println("runtime.mdl exists");
                        Resource resource2 = resource.getMember("runtime.mdl");
                        resource2.getBufferedReader();
                        System.out.println("runtime.mdl reader created");
                    } else
                        System.out.println("runtime.mdl does not exist");
                } else {
                    System.out.println("Jar resource is file");
                }
            }
            
        } catch (Exception e) {
            e.printStackTrace();
            System.exit(-1);
        }
    }
    
    public String toString() {
        return getPath();
    }
    
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof JarResource))
            return false;
        JarResource resource = (JarResource) obj;
        return this.url.equals(resource.getURL());
    }
    
    public int hashCode() {
        return url.hashCode();
    }
    
}
