/*
 * Checked exception thrown by the file tree helpers, with an optional underlying cause.
 */
package com.zensatec.cloudcompiler.common.files;

public class FileTreeException extends Exception{

    public FileTreeException(String message){
        super(message);
    }

    public FileTreeException(String message, Throwable e) {
        super(message, e);
    }
}
