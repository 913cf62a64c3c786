package app.ui.callbacks;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import registry.FileStore;

/**
 * One name that the code uses for several objects: the HTTP request built by ApiClientProvider,
 * the config (plugin) manager, the terminal's result listener, the int-switch dispatcher of some
 * screens and the registry's file store. Each role keeps its members in its own part below.
 */
public class PluginManager implements FileStore {

    // ---- HTTP request ----------------------------------------------------------------------


    // ---- config (plugin) manager -----------------------------------------------------------


    // ---- terminal ---------------------------------------------------------------------------


    // ---- dispatcher (int switch) ------------------------------------------------------------


    // ---- registry file store ----------------------------------------------------------------

    /** Folder of the registry file given to the constructor; names are resolved in it. */
    public File dir;

    public PluginManager(File file) {
        this.dir = file.getParentFile();
    }

    @Override
    public boolean exists(String path) {
        return new File(dir, path).exists();
    }

    @Override
    public InputStream openInputStream(String path) throws IOException {
        return new FileInputStream(new File(dir, path));
    }

    @Override
    public OutputStream openOutputStream(String path) throws IOException {
        return new FileOutputStream(new File(dir, path));
    }

    @Override
    public void rename(String from, String to) throws IOException {
        Files.move(new File(dir, from).toPath(), new File(dir, to).toPath(), StandardCopyOption.REPLACE_EXISTING);
    }


}
