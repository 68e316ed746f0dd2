/*
 * Describes one file for a multipart upload: field name, file name, content type and the file.
 * Every constructor funnels into the three-argument one, whose setters fill the defaults.
 */
package app.http;

import java.io.File;

public class FilePart {
    public String formName;
    public String fileName;
    public String contentType;
    public File file;

    public FilePart(File file) {
        this(null, null, file);
    }

    public FilePart(String filePath) {
        this(null, null, new File(filePath));
    }

    public FilePart(String contentType, File file) {
        this(null, contentType, file);
    }

    public FilePart(String contentType, String filePath) {
        this(null, contentType, new File(filePath));
    }

    public FilePart(String fileName, String contentType, String filePath) {
        this(fileName, contentType, new File(filePath));
    }

    public FilePart(String fileName, String contentType, File file) {
        // setFile runs first so fileName starts as the file's own name; setFileName then overrides
        // it only with a non-null name.
        setFile(file);
        setFileName(fileName);
        setContentType(contentType);
    }

    public String getContentType() {
        return contentType;
    }

    public File getFile() {
        return file;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFormName() {
        return formName;
    }

    public void setContentType(String contentType) {
        // A null type falls back to the generic binary type.
        this.contentType = contentType == null ? "application/octet-stream" : contentType;
    }

    public void setFile(File file) {
        if (null == file) {
            throw new IllegalStateException("IllegalStateException...");
        }
        // Only an unset name is filled, so swapping the file later keeps the earlier name.
        if (fileName == null) {
            fileName = file.getName();
        }
        this.file = file;
    }

    public void setFileName(String fileName) {
        if (fileName != null) {
            this.fileName = fileName;
        }

    }

    public void setFormName(String formName) {
        // No constructor calls this; RequestParams.addFile does, and a null name becomes "file".
        this.formName = formName == null ? "file" : formName;
    }
}
