/*
 * Browse-button listener that, when its path field is empty, seeds it with the working-directory
 * field's text so the chooser opens there.
 */
package com.zensatec.cloudcompiler.plugin.idea.runner;

import com.intellij.ide.util.BrowseFilesListener;
import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.vfs.VirtualFile;

import javax.swing.JTextField;

public class ModelBrowseFilesListener extends BrowseFilesListener
{
    public final JTextField myCopyTextField;
    public final JTextField workDirTextField;

    public ModelBrowseFilesListener(JTextField workDirTextField, JTextField textField, String title, String description, FileChooserDescriptor chooserDescriptor)
    {
        super(textField, title, description, chooserDescriptor);
        this.myCopyTextField = textField;
        this.workDirTextField = workDirTextField;
    }
    
    @Override
    protected VirtualFile getFileToSelect() {
    	String text = myCopyTextField.getText();
    	// Filling the field before the superclass call is what makes the initial selection the
    	// working directory; this method does not revert the filled-in text afterwards.
    	if (text == null || text.equals("")) {
    		myCopyTextField.setText(workDirTextField.getText());
    	}
    	VirtualFile file = super.getFileToSelect();
        return file;
    }
}
