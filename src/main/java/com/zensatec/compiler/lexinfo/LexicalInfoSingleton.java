/*
 * Tracks the current read position for each thread, the file, the line and whether reading is
 * inside an import, so tokens can take a snapshot through getLexicalInfo. setLexicalInfo and
 * incrementLineNumber move the position, beginImport and endImport must be called in pairs, and
 * clearLexicalInfo resets everything.
 */
package com.zensatec.compiler.lexinfo;

public class LexicalInfoSingleton
{
    public String filename;
    public int lineNumber;
    public boolean imported;

	 /**
	  * Depth of nested imports; imported stays true until this count returns to zero.
	  */
	 private int importNesting = 0;

    private LexicalInfoSingleton(){

    }

    /**
     * One instance per thread, created the first time getInstance is called on that thread.
     */
    private static final ThreadLocal<LexicalInfoSingleton> ourInstance = new ThreadLocal<LexicalInfoSingleton>(){

        protected LexicalInfoSingleton initialValue(){
            return new LexicalInfoSingleton();
        }
    };

    public static LexicalInfoSingleton getInstance(){
          return ourInstance.get();
    }


    /**
     * Returns a new object, so later moves of this cursor leave positions already handed out
     * unchanged.
     */
    public LexicalInfo getLexicalInfo()
    {
        return new LexicalInfo(filename,lineNumber,imported);
    }

	 public void beginImport(){
		  imported = true;
		  importNesting++;
	 }

	 /**
	  * With a depth of 2, two endImport calls are needed before imported clears.
	  */
	 public void endImport(){
		  if(--importNesting==0) imported = false;
	 }

    public void setLexicalInfo(String filename, int lineNumber)
    {
        this.filename = filename;
        this.lineNumber = lineNumber;
    }

    public void setLexicalInfo(int lineNumber)
    {
        this.lineNumber = lineNumber;
    }

    public void incrementLineNumber()
    {
        lineNumber++;
    }

    /**
     * Resets the whole cursor, including the import depth.
     */
    public void clearLexicalInfo()
    {
        this.filename = null;
        this.lineNumber = 0;
        this.imported = false;
		  this.importNesting = 0;
    }
}
