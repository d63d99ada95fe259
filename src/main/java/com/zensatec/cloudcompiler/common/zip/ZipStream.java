package com.zensatec.cloudcompiler.common.zip;

import com.sun.misc.IOUtils_OpenJdk;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.DirectoryStream;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipStream {

    /**
     * Builds the zip in memory and unpacks it again in one round trip.
     */
    public static void main(String [] args) throws Exception {
        ZipStream zip = new ZipStream();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        zip.zip(baos, "F:\\ct_view\\testing\\webrpc\\wrpc\\templates", "^.*(?:tmpl|xml).*", false);
        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
        zip.unzip(bais, "F:\\ct_view\\testing\\webrpc\\wrpc\\fred");
    }

    /**
     * Zip the entire folder rooted at directoryPathStr and its sub directories, writing the zip to os
     * @param os the zip stream produced
     * @param directoryPathStr assumes the directory exists and is a directory
     * @param pattern to filter the files to be included in the zip
     * @throws IOException if unable to create file - if the directory does not exist
     */
    public void zip(OutputStream os, final String directoryPathStr, final String pattern, boolean traditional) throws IOException {

        ZipOutputStream zos = null;

        try {
            // Checked before the zip stream exists, so a bad directory leaves os untouched.
            checkValidDirectory(directoryPathStr);
            zos = new ZipOutputStream(os);
            Path directoryPath = FileSystems.getDefault().getPath(directoryPathStr);
            File directoryPathFile = directoryPath.toFile();
            
            // filter .. all directories, and files whose name matches pattern
            DirectoryStream.Filter<Path> filter = new DirectoryStream.Filter<Path>() {

                @Override
                public boolean accept(Path path) throws IOException {
                    boolean accept = false;
                    // With no pattern, anything the stream lists is accepted, but the loops still
                    // zip only regular files and directories.
                    if (pattern == null) { // nothing filtered
                        accept = true;
                    } else {
                        File file = path.toFile();
                        // Directories are always accepted so the traversal can reach matching
                        // files in deeper folders. Pattern.matches must match the whole file name,
                        // not just part of it.
                        if (file.isDirectory()) {
                            accept = true;
                        } else if (file.isFile()){ // regex filter in effect
                            if (Pattern.matches(pattern, file.getName())) {
                                accept = true;
                            }
                        }
                    }

                    return accept;
                }
            };
            
            // Here every entry name is prefixed with the root folder's name. Otherwise top-level
            // files get bare names and no entry is written for the root.
            if (traditional) { // do like file.zip <dir> does, the zip contains the rootDir itself
                zipRecursive(zos, directoryPath, filter, directoryPathFile.getName());
            } else { // only take contents
                DirectoryStream<Path> directoryStream = Files.newDirectoryStream(directoryPath, filter);

                try {
                    for (Path entity : directoryStream) {

                        File entityFile = entity.toFile();
                        String entityPathName = entityFile.getName();
    
                        if (entityFile.isFile()) { // need to zip this
                            zipFile(zos, entity, entityFile, entityPathName);
                        }  else if (entityFile.isDirectory()) { // need to traverse
                            zipRecursive(zos, entity, filter, entityPathName);
                        }
                    }
                } finally {
                    directoryStream.close();
                }
            }
        } finally {
            // Closing writes the zip's central directory and also closes os, so the caller's bytes
            // are complete only after zip returns.
            if (zos != null) {
                zos.close();
            }
        }
    }



    /**
     * @param zos zip stream used to create the zip
     * @param directoryPath directory entity to be zipped
     * @param filter to test if the sub directory entries should be included in the zip
     * @param relativePath a string denoting the relative path of this directory e.g. 'templates/Services'
     */
    protected void zipRecursive(ZipOutputStream zos, Path directoryPath, DirectoryStream.Filter<Path> filter, String relativePath) throws IOException {

        DirectoryStream<Path> directoryStream = null;

        // has to traverse the path, and pick up all child entries, prepending this dir to the child entity
        directoryStream = Files.newDirectoryStream(directoryPath, filter);

        try {
            // The trailing "/" is what makes ZipEntry.isDirectory() true when read back. The entry
            // is written even when no file inside matches, so empty directories survive.
            ZipEntry dirZipEntry = new ZipEntry(relativePath + "/");
            zos.putNextEntry(dirZipEntry);
            zos.closeEntry();

            for (Path entity : directoryStream) {
                File entityFile = entity.toFile();
                // Zip entry names use "/" on every platform, never File.separator.
                String entityPathName = relativePath + "/" + entityFile.getName();

                if (entityFile.isFile()) { // need to zip this
                    zipFile(zos, entity, entityFile, entityPathName);
                }
                else if (entityFile.isDirectory()) { // need to traverse
                    zipRecursive(zos, entity, filter, entityPathName);
                }
            }
        } finally {
            directoryStream.close();
        }
    }


    private void zipFile(ZipOutputStream zos, Path entity, File entityFile, String entityPathName) throws IOException {
        ZipEntry zipEntry = new ZipEntry(entityPathName);
        long fileSize = entityFile.length();

        // If the file grows or shrinks between length() and the copy, the check below fails and
        // the archive is left incomplete.
        zipEntry.setSize(fileSize);
        zos.putNextEntry(zipEntry);
        long bytesCopied = Files.copy(entity, zos);
        if (bytesCopied != fileSize) {
            throw new IOException("unable to copy all data from: " + entity);
        }

        zos.closeEntry();
    }






    /**
     * Checked in order: exists, is a directory, is readable. The first failure is the one
     * reported.
     */
    private void checkValidDirectory(String directoryPathStr) throws IOException {
        File directoryToZip = new File(directoryPathStr);
        if (!directoryToZip.exists()) {
            throw new IOException("directory: '" + directoryPathStr + "' does not exist.");
        }

        if (!directoryToZip.isDirectory()) {
            throw new IOException("path: '" + directoryPathStr + "' is not a directory.");
        }

        if (!directoryToZip.canRead()) {
            throw new IOException("directory: '" + directoryPathStr + "' is unreadable.");
        }
    }

    /**
     * Unzip the zip read from is
     * @param is input zip stream to be unzipped
     * @param destinationDirectoryPathStr a directory - unzipped file structure will be placed here
     * @throws IOException if required
     */
    public void unzip(InputStream is, String destinationDirectoryPathStr) throws IOException {

        ZipInputStream zis = null;

        try {
            checkValidDirectory(destinationDirectoryPathStr);
            
            Path destinationDirectoryPath = FileSystems.getDefault().getPath(destinationDirectoryPathStr);
            
            File destinationDirectoryFile = destinationDirectoryPath.toFile();
            // Checked before any entry is read, so nothing is consumed from is when the
            // destination cannot be written.
            if (!destinationDirectoryFile.canWrite()) {
                throw new IOException("directory: '" + destinationDirectoryFile + "' is un-writable.");
            }

            // Made absolute so that a relative destination can still be compared with each entry
            // path.
            String parentPath = destinationDirectoryFile.getAbsolutePath();
            Path parentDirectoryPath = FileSystems.getDefault().getPath(parentPath).normalize();
            
            zis = new ZipInputStream(is);
            ZipEntry zipEntry = zis.getNextEntry();

            while (zipEntry != null) {
                String relativeEntityName = zipEntry.getName();
                String absoluteEntityName = parentPath + File.separator + relativeEntityName;
                Path entityPath = FileSystems.getDefault().getPath(absoluteEntityName);
                // reject entries that would be written outside the destination directory
                if (!entityPath.normalize().startsWith(parentDirectoryPath)) {
                    throw new IOException("entry: '" + relativeEntityName + "' is outside the destination directory.");
                }
                File entityFile = entityPath.toFile();

                if (zipEntry.isDirectory ()) {
                    // mkdir creates only one level and Files.write does not create parents, so
                    // directory entries must come before their contents; zipRecursive always
                    // writes them in that order.
                    entityFile.mkdir ();
                } else {
                    long size = zipEntry.getSize();
                    // Each entry is read whole into memory using the size recorded in its header.
                    byte[] data = IOUtils_OpenJdk.readFully(zis, (int) size, false);
                    Files.write(entityPath, data);
                }
                
                zipEntry = zis.getNextEntry();
            }


        } finally {
            // close the zip stream and the underlying stream
            if (zis != null) {
                    zis.close();
            }
        }
    }

}
