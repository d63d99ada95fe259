/*
 * File chooser limited to one file whose extension matches the editor's current model type;
 * directories stay visible for navigation.
 */
package com.zensatec.cloudcompiler.plugin.idea.runner;

import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.regex.Pattern;

public class ModelChooserDescriptor extends FileChooserDescriptor
{
    private final WebRpcRunConfigurationEditor confEditor;
    
	public ModelChooserDescriptor(WebRpcRunConfigurationEditor confEditor) {
        super(true, false, false, false, false, false);
        this.confEditor = confEditor;
	}
    
	// Extensions for a rest model types
	private static Pattern restExtensions = Pattern.compile("rest|oa3|json");
	
	@Override
	public boolean isFileVisible(VirtualFile file, boolean showHiddenFiles)
	{
		// accept all directories, for browsing
		if (file.isDirectory()) {
			return true;
		}
	
		String file_extension = file.getExtension();
		
		if (file_extension == null) return false;
			
		// for the rest model type, accept any of the rest extensions
		if (confEditor.currentModel.equals("rest")) {
			return restExtensions.matcher(file_extension).matches();
		}
		
		if (file_extension.equals(confEditor.currentModel)) return true;
		
		return false;
	}
	
	static public void main(String[] args) {
		boolean ok = restExtensions.matcher("oa3").matches();
		System.out.println(ok);
	}
 
}
