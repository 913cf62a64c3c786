package multipart;

import java.util.ArrayList;

import okhttp3.MediaType;

/**
 * The file parts of a request (PluginManager.target); with parts the request is sent as a
 * multipart POST, of contentType or, when that is null, multipart/form-data.
 */
public final class MultipartBuilder {
    public MediaType contentType;
    public final ArrayList<FilePart> parts = new ArrayList<>();
}
