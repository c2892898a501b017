/*
 * Packs files into one zip archive, extracts an archive into a directory, and scans an archive for
 * an entry by name, copying through 1024-byte buffers. dirChecker is the shared helper that
 * creates a missing directory tree; unzip calls it for the target, for directory entries and for
 * each file's parent. zip reports failure by rethrowing, while unzip and checkForSpecificFile
 * catch every exception and answer with a boolean.
 */
package com.garvavex.graphics.Common;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipManager {

    private static final int BUFFER = 1024;

    /**
     * Each file becomes one entry named by its last path segment, so folders are flattened; two
     * inputs with the same base name make putNextEntry throw ZipException, which is printed and
     * rethrown.
     */
    public void zip(File[] files,String zipFile) throws IOException {
        BufferedInputStream origin = null;
        FileOutputStream dest = null;
        try {
            dest = new FileOutputStream(zipFile);
            ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(dest));
            byte data[] = new byte[BUFFER];

            for(int i = 0; i < files.length; i++) {
                Log.v("Compress", "Adding: " + files[i]);

                FileInputStream fi = new FileInputStream(files[i]);
                origin = new BufferedInputStream(fi, BUFFER);

                ZipEntry entry = new ZipEntry(files[i].getAbsolutePath().substring(files[i].getAbsolutePath().lastIndexOf("/")+1));
                out.putNextEntry(entry);
                int count;

                // read returns -1 at end of file and may return fewer than BUFFER bytes on the
                // last chunk, so only count bytes are written.
                while ((count = origin.read(data, 0, BUFFER)) != -1) {
                    out.write(data, 0, count);
                }
                origin.close();
            }

            // Closing the zip stream writes the archive's central directory; an archive left
            // unclosed cannot be read back.
            out.close();
        } catch(Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            // Closes the last input and the output file when an exception left them open.
            if(origin != null) origin.close();
            if(dest != null) dest.close();
        }

    }

    /**
     * Creates the directory and any missing parents; an existing directory is left as is and the
     * mkdirs result is ignored.
     */
    public  void dirChecker(String dir) {

        File f = new File(dir);

        if(!f.isDirectory()) {
            f.mkdirs();
        }
    }
    /**
     * Returns false on any exception, such as a missing or corrupt archive, and true otherwise,
     * even when some entries were skipped.
     */
    public boolean unzip(File zipFile, File targetDirectory) {
        dirChecker(targetDirectory.getAbsolutePath());
        ZipInputStream zis = null;
        FileOutputStream fout = null;
        try {
            FileInputStream fis = new FileInputStream(zipFile);
            zis = new ZipInputStream(fis);
            ZipEntry ze;
            int size;
            byte[] buffer = new byte[BUFFER];
            // The trailing separator keeps a sibling folder such as target2 from passing the
            // prefix check against target.
            String targetPath = targetDirectory.getCanonicalPath() + File.separator;

            while ((ze = zis.getNextEntry()) != null) {
                Log.d("Unzip", "Unzipping " + ze.getName() + " at " + targetDirectory);
                File file = new File(targetDirectory, ze.getName());
                // skip entries that would end up outside the target directory
                if(!file.getCanonicalPath().startsWith(targetPath)) {
                    continue;
                }
                if(ze.isDirectory()) {
                    dirChecker(file.getAbsolutePath());
                } else {
                    // An existing file is deleted first; if the delete fails, the exists check
                    // below skips the entry and extraction moves on.
                    if(file.exists()){
                        file.delete();
                    }
                    if(!file.exists()) {
                        // archives need not list a folder before the files in it
                        dirChecker(file.getParent());
                        fout = new FileOutputStream(file);
                        BufferedOutputStream bufferOut = new BufferedOutputStream(fout);

                        while ((size = zis.read(buffer)) != -1) {
                            bufferOut.write(buffer, 0, size);
                        }
                        // read returned -1 at the end of this entry, not of the archive, so the
                        // entry is closed before getNextEntry moves on.
                        zis.closeEntry();
                        bufferOut.close();
                        fout.close();
                    }
                }
            }
            zis.close();
        } catch(Exception e) {
            System.out.println(e);
            return false;
        } finally {
            try {
                if(zis != null) zis.close();
                if(fout != null) fout.close();
            } catch(IOException e) {
            }
        }
        return true;
    }

    /**
     * Matches only file entries, comparing the full in-archive name ignoring case, so a.txt does
     * not match dir/a.txt. Any exception, such as a missing archive, yields false.
     */
    public boolean checkForSpecificFile(File zipFile, String fileToCheck){
        try {
            FileInputStream fis = new FileInputStream(zipFile);
            ZipInputStream zis = new ZipInputStream(fis);
            ZipEntry ze;

            while ((ze = zis.getNextEntry()) != null) {

                if(ze.isDirectory()) {
                    dirChecker(ze.getName());
                } else {
                    if(ze.getName().equalsIgnoreCase(fileToCheck)) {
                        zis.close();
                        return true;
                    }
                }
            }
            zis.close();
        } catch(Exception e) {
            System.out.println(e);
        }
        return false;
    }
}
