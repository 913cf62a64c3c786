package multipart;

import java.io.File;

import okhttp3.MediaType;

/** A file sent as the form field "file" of a multipart request. */
public final class FilePart {
    public final File file;
    public final String fileName;
    public final MediaType mediaType;

    public FilePart(File file, String fileName, MediaType mediaType) {
        this.file = file;
        this.fileName = fileName;
        this.mediaType = mediaType;
    }
}
