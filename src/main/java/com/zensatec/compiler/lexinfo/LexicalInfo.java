/*
 * Records a source position, a file name and a line number, plus whether the element came from an
 * imported file; only the imported flag can change after construction.
 */
package com.zensatec.compiler.lexinfo;

public class LexicalInfo
{
    private final String filename;
    private final int lineNumber;
    private boolean imported;

    public LexicalInfo(String filename,int lineNumber, boolean imported)
    {
        this.imported = imported;
        this.filename = filename;
        this.lineNumber = lineNumber;
    }

    /**
     * Copies all three fields, so setImported on the copy leaves info unchanged.
     */
    public LexicalInfo(LexicalInfo info)
    {
        this.imported   = info.imported;
        this.filename   = info.filename;
        this.lineNumber = info.lineNumber;
    }

    public String getFilename()
    {
        return filename;
    }

    public int getLineNumber()
    {
        return lineNumber;
    }

    public boolean isImported()
    {
        return imported;
    }

    public void setImported(boolean imported)
    {
        this.imported = imported;
    }

    public String toString()
    {
        StringBuffer buff = new StringBuffer(128).append("File:").append(filename);
        // Prints lineNumber + 1, so a stored 4 shows as "Line:5".
        buff.append(" Line:").append(lineNumber + 1);
        return buff.toString();
    }

    /**
     * Shared position for elements made inside the compiler itself; it prints as
     * "File:LexicalInfo.java Line:2".
     */
    public static final LexicalInfo Internal = new LexicalInfo("LexicalInfo.java",1,false);
}
