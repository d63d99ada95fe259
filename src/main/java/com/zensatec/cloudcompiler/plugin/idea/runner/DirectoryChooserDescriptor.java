/*
 * Configures an IntelliJ file chooser in which only a single folder, not files or jars, can be
 * picked.
 */
package com.zensatec.cloudcompiler.plugin.idea.runner;

import com.intellij.openapi.fileChooser.FileChooserDescriptor;

public class DirectoryChooserDescriptor extends FileChooserDescriptor
{
    public DirectoryChooserDescriptor(WebRpcRunConfigurationEditor confEditor) {
        super(false, true, false, false, false, false);

    }
}
