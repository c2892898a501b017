/*
 * Plain holder for one stored file's name, text, installation status and subject type, with a
 * getter and setter per field and no checks; CommonAPI.getSelectedTopicDetails returns the
 * instances whose ListView rows are checked, matching row position to list index.
 */
package com.garvavex.graphics.Data;

public class AddlWordFromStorageDataCls {
    private String fileName ;
    private String fileText ;
    /**
     * The int fields hold 0 until set.
     */
    private int installationStatus ;
    private int subjectType ;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileText() {
        return fileText;
    }

    public void setFileText(String fileText) {
        this.fileText = fileText;
    }

    public int getInstallationStatus() {
        return installationStatus;
    }

    public void setInstallationStatus(int installationStatus) {
        this.installationStatus = installationStatus;
    }

    public int getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(int subjectType) {
        this.subjectType = subjectType;
    }
}
