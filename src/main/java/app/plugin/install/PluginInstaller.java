package app.plugin.install;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Base64;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.bumptech.glide.ResetTextOrCleanupTask;
import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import app.action.ConfigOptions;
import app.action.Profile;
import bitmap.BitmapEncoder;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.Downsampler.DecodeCallbacks;
import cache.WriteLock;
import codec.BooleanCodec;
import codec.DecimalCodec;
import codec.IntegerCodec;
import codec.OptionalCodec;
import codec.StringCodec;
import codec.UuidCodec;
import ime.config.ConfigJsonHelper;
import decode.HeaderListener;
import decoders.DecoderEntry;
import com.bumptech.glide.manager.RequestManagerRetriever.RequestManagerFactory;
import com.bumptech.glide.load.engine.Resource;
import app.floating.SigningKeyStore;
import app.imagecodec.Options;
import app.imagecodec.ResourceEncoder;
import app.log.AppLogger;
import objects.ObjectCodec;
import pooling.ObjectPool;
import readers.ReaderTable;
import readers.TokenReader;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import recycle.LinkedEntry;
import recycle.Poolable;
import registry.FileStore;
import app.scope.ArrayFactory;
import app.scope.DynamicColorMapper;
import signature.AppSignatureManager;
import types.TypeKey;
import com.bumptech.glide.util.ExceptionPassthroughInputStream;
import com.bumptech.glide.util.Preconditions;
import app.config.ValidationFailure;

import io.elmelix.mio.app.Mio;
import io.elmelix.mio.config.ConfigParseException;
import io.elmelix.mio.configManage.InstallResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Multi-purpose holder whose behaviour depends on {@link #type}.
 *
 * <p>With type 21 it installs and reads plugin configs kept in the app's
 * "configs" directory: parse → version compare → write file.
 */
public class PluginInstaller implements FileStore, ResourceEncoder, DecodeCallbacks {

    private static final String LOG_TAG = "IPluginInstaller";

    /**
     * type fixes what first and second hold. Most methods cast them to the classes one type
     * stores, so calling them on an instance of another type fails with ClassCastException.
     */
    public final int type;
    public Object first;
    public Object second;

    public PluginInstaller(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    public PluginInstaller(Object second, Serializable first, int type) {
        this.type = type;
        this.second = second;
        this.first = first;
    }

    /**
     * Only types 10, 11, 15, 18 and 19 fill first and second here. Any other type leaves both
     * null.
     */
    public PluginInstaller(int type) {
        this.type = type;
        switch (type) {
            case 10:
                first = new AtomicReference<>();
                second = new ArrayMap<>();
                return;
            case 11:
                first = new ArrayList<>();
                second = new HashMap<>();
                return;
            case 15: {
                HashMap map = new HashMap<>();
                first = map;
                ReaderTable table = new ReaderTable();
                table.entries = new HashMap<>();
                // The same table object is stored in second and handed to OptionalCodec, so both
                // share its registrations.
                TypeKey objectType = TypeKey.OBJECT;
                table.register(objectType, TokenReader.DEFAULT, null);
                TypeKey booleanType = TypeKey.BOOLEAN;
                table.register(booleanType, ReaderTable.BOOLEAN, "tf");
                TypeKey integerType = TypeKey.INTEGER;
                table.register(integerType, ReaderTable.INTEGER, "-0123456789");
                TypeKey decimalType = TypeKey.DECIMAL;
                table.register(decimalType, ReaderTable.DECIMAL, "-0123456789.");
                table.register(objectType, ReaderTable.NULL, "n\0");
                table.register(TypeKey.VARIABLE, TokenReader.VARIABLE, "$");
                second = table;
                map.put(objectType, new ObjectCodec());
                map.put(booleanType, new BooleanCodec());
                map.put(integerType, new IntegerCodec());
                map.put(decimalType, new DecimalCodec());
                map.put(TypeKey.STRING, new StringCodec());
                map.put(new TypeKey(UUID.class), new UuidCodec());
                map.put(new TypeKey(Optional.class), new OptionalCodec(table));
                return;
            }
            case 18:
                first = new LinkedEntry(null);
                second = new HashMap<>();
                return;
            case 19:
                first = new HashMap<>();
                second = new ObjectPool(1);
                return;
            default:
                return;
        }
    }

    public PluginInstaller(RequestManagerFactory delegate) {
        type = 9;
        first = new HashMap<>();
        this.second = delegate;
    }

    public PluginInstaller(Context context) {
        // The application context is kept rather than the one passed in. A failed mkdirs is only
        // logged, so later writes into the directory fail and installs return FORMAT_ERROR.
        type = 21;
        Context applicationContext = context.getApplicationContext();
        second = applicationContext;
        File file = new File(applicationContext.getFilesDir(), "configs");
        first = file;
        if (!file.exists()) {
            boolean mkdirs = file.mkdirs();
            AppLogger.info(LOG_TAG, "Config directory created: " + file.getAbsolutePath() + " = " + mkdirs);
        } else {
            AppLogger.debug(LOG_TAG, "Config directory already exists: " + file.getAbsolutePath());
        }
    }

    public PluginInstaller(TextView textView) {
        type = 12;
        this.second = textView;
        first = new ResetTextOrCleanupTask(3, this);
    }

    /**
     * An empty map leaves second null, so no pattern exists. Otherwise the mapped keys are joined
     * into ^((k1)|(k2)…)($|\.), and a key matches only as the whole input or when a '.' follows
     * it.
     */
    public PluginInstaller(Map map) {
        type = 4;
        if (map.isEmpty()) {
            first = Collections.EMPTY_MAP;
            second = null;
        } else {
            // Reverse natural order puts any key ahead of its own prefixes ('ab' before 'a'), so
            // for input 'ab.x' the alternation tries 'ab' first.
            first = new HashMap<>(map);
            // Longest keys first so the alternation prefers the most specific prefix
            second = Pattern.compile("^((" + String.join(")|(",
                    (String[]) map.keySet().stream().map(new DynamicColorMapper(0)).sorted(Collections.reverseOrder())
                    .toArray(new ArrayFactory(0))) + "))($|\\.)");
        }
    }

    public static DrawableResource decodeAnimated(ImageDecoder.Source source, int width, int height, Options options)
            throws IOException {
        Drawable drawable = ImageDecoder.decodeDrawable(source, new HeaderListener(width, height, options));
        // Any decoded drawable that is not animated fails with IOException instead of being
        // returned.
        if (!(drawable instanceof AnimatedImageDrawable)) {
            throw new IOException("Received unexpected drawable type for animated image, failing: " + drawable);
        }
        return new DrawableResource(0, (AnimatedImageDrawable) drawable);
    }

    @Override
    public String toString() {
        switch (this.type) {
            case 6:
                return String.join(" ", pathSegments());
            case 18: {
                // Prints entries from head.next round to head. Two entries give 'GroupedLinkedMap(
                // {k1:2}, {k2:0} )'. The trailing ', ' is cut only when an entry was printed, so
                // an empty map gives 'GroupedLinkedMap(  )'.
                StringBuilder builder = new StringBuilder("GroupedLinkedMap( ");
                LinkedEntry head = (LinkedEntry) first;
                LinkedEntry current = head.next;
                boolean hasEntries = false;
                while (!current.equals(head)) {
                    builder.append('{');
                    builder.append(current.key);
                    builder.append(':');
                    ArrayList values = current.values;
                    builder.append(values != null ? values.size() : 0);
                    builder.append("}, ");
                    current = current.next;
                    hasEntries = true;
                }
                if (hasEntries) {
                    builder.delete(builder.length() - 2, builder.length());
                }
                return builder.append(" )").toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * first must be a Messenger. send fails with RemoteException when the receiving side is gone.
     */
    public void sendMessage(int what, Bundle bundle, Messenger replyTo) throws RemoteException {
        Message message = Message.obtain();
        message.what = what;
        message.arg1 = 1;
        message.setData(bundle);
        message.replyTo = replyTo;
        ((Messenger) first).send(message);
    }

    public ArrayList pathSegments() {
        ArrayList list = new ArrayList<>();
        // Follows first until it reaches null, and each node's second must be a String. The list
        // is reversed so the root comes first: c→b→a yields [a, b, c], which type 6 prints as 'a b
        // c'.
        for (PluginInstaller node = this; node != null; node = (PluginInstaller) node.first) {
            list.add((String) node.second);
        }
        Collections.reverse(list);
        return list;
    }

    // ── Install ───────────────────────────────────────────────

    /**
     * Install a plugin from JSON text.
     *
     * @param jsonText JSON text
     * @param force    force installation (skip version checks)
     * @return InstallResult
     */
    public synchronized org.joni.ast.ConfigInstallResult install2(String jsonText, boolean force) {
        // jsonText must be non-null, because its length is read before the parse guard.
        AppLogger.info(LOG_TAG, "install() called, force=" + force
                + ", json.length=" + jsonText.length());

        Profile config;

        // 1. Parse
        try {
            if (false) {
                throw (ConfigParseException) null;
            }
            config = ConfigJsonHelper.parsePluginJson(jsonText);
        } catch (ConfigParseException e) {
            AppLogger.error(LOG_TAG, "install: parse failed: " + e.getMessage());
            org.joni.ast.ConfigInstallResult r = new org.joni.ast.ConfigInstallResult(0);
            r.status = InstallResult.Status.FORMAT_ERROR;
            r.errors = singleErrorList("root", e.getMessage(),
                    "valid JSON", e.getMessage());
            return new org.joni.ast.ConfigInstallResult(r);
        } catch (Exception e) {
            AppLogger.error(LOG_TAG, "install: parse failed: " + e.getMessage());
            org.joni.ast.ConfigInstallResult r = new org.joni.ast.ConfigInstallResult(0);
            r.status = InstallResult.Status.FORMAT_ERROR;
            r.errors = singleErrorList("root", "Invalid JSON: " + e.getMessage(),
                    "valid JSON", e.getMessage());
            return new org.joni.ast.ConfigInstallResult(r);
        }

        return installPlugin(config, jsonText, null, force, false);
    }

    /**
     * Install a parsed plugin. Writes either the raw .lhrb archive (with its
     * meta file) or the JSON text into the config directory.
     *
     * @param config      parsed plugin config
     * @param sourceJson  original JSON text
     * @param lhrbBytes   original .lhrb archive bytes
     * @param force       force installation (skip version checks)
     * @param forceLhrb   force write as .lhrb format
     * @return InstallResult
     */
    public org.joni.ast.ConfigInstallResult installPlugin(Profile config, String sourceJson,
                                        byte[] lhrbBytes, boolean force,
                                        boolean forceLhrb) {
        ConfigOptions settings = config.settings;
        InstallResult.Status formatError = InstallResult.Status.FORMAT_ERROR;
        // The settings and engine checks run before anything on disk changes, so a config rejected
        // by them leaves the directory as it was.
        if (settings == null) {
            AppLogger.error(LOG_TAG, "install: no config in plugin");
            org.joni.ast.ConfigInstallResult r = new org.joni.ast.ConfigInstallResult(0);
            r.status = formatError;
            r.errors = singleErrorList("plugin.config", "missing config", "plugin.config", "nothing");
            return new org.joni.ast.ConfigInstallResult(r);
        }

        // Reject plugins that need a newer engine than v3; startX holds the minimum engine version.
        int pluginMinEngine = (settings.startX != null) ? settings.startX : 1;
        // Example: startX of 3 or null passes, and 4 is rejected.
        if (pluginMinEngine > 3) {
            AppLogger.warn(LOG_TAG, "install: plugin requires engine v"
                    + pluginMinEngine + ", current is v3");
            org.joni.ast.ConfigInstallResult r = new org.joni.ast.ConfigInstallResult(0);
            r.status = formatError;
            r.errors = singleErrorList("config.minEngine",
                    "Plugin requires engine v" + pluginMinEngine + " but current is v3",
                    "minEngine <= 3", pluginMinEngine);
            return new org.joni.ast.ConfigInstallResult(r);
        }

        String packageName = config.settings.name;
        // A missing startY installs as version 0.
        int newVersion = config.settings.startY != null ? config.settings.startY : 0;
        String versionText = config.settings.note;
        // The URL-safe Base64 form of the name is the file stem, so any package name maps to a
        // single file name. A null name throws here.
        String encodedName = encodePackageName(packageName);

        File configDir = (File) first;
        File lhrbFile = new File(configDir, encodedName + ".lhrb");
        File jsonFile = new File(configDir, encodedName + ".json");

        // An installed LHRB config is not replaced by a JSON install unless forced.
        if (!forceLhrb && lhrbFile.exists()) {
            if (!force) {
                AppLogger.warn(LOG_TAG, "install: refusing to overwrite read-only LHRB config \""
                        + packageName + "\" with JSON");
                org.joni.ast.ConfigInstallResult r = new org.joni.ast.ConfigInstallResult(0);
                r.status = formatError;
                r.errors = singleErrorList("file",
                        "该配置为只读 LHRB 配置，无法用 JSON 覆盖",
                        "JSON-only package", "LHRB installed");
                return new org.joni.ast.ConfigInstallResult(r);
            }

            AppLogger.info(LOG_TAG, "install: JSON overwrites existing LHRB (force), converting to JSON");
            deleteQuietly(lhrbFile);
            deleteQuietly(metaFileOf(lhrbFile));
        }

        // forceLhrb selects the .lhrb target, and the write below then requires lhrbBytes to be
        // non-null.
        File file = forceLhrb ? lhrbFile : jsonFile;
        AppLogger.debug(LOG_TAG, "Target file: " + file.getAbsolutePath());

        // Version check
        if (file.exists() && !force) {
            AppLogger.debug(LOG_TAG, "Plugin file exists, checking version: installed vs " + newVersion);
            // The lookup is by package name, so it reads whichever of .lhrb and .json exists,
            // .lhrb first. A missing startY counts as 0 on both sides. Installed 5 with new 3
            // gives DOWNGRADE, 5 with 5 gives VERSION_EQUAL, and only a call with force=true skips
            // this check.
            Profile existing = readInstalledPlugin(packageName);
            if (existing != null) {
                int installedVersion = existing.settings.startY != null ? existing.settings.startY : 0;
                String installedNote = existing.settings.note;
                AppLogger.debug(LOG_TAG, "Version comparison: installed v"
                        + installedVersion + " (" + installedNote + "), new v"
                        + newVersion + " (" + versionText + ")");
                if (installedVersion > newVersion) {
                    AppLogger.warn(LOG_TAG, "install: DOWNGRADE blocked - installed v"
                            + installedVersion + " > new v" + newVersion
                            + " for package " + packageName);
                    org.joni.ast.ConfigInstallResult r = new org.joni.ast.ConfigInstallResult(0);
                    r.status = InstallResult.Status.DOWNGRADE;
                    r.installedVersion = installedVersion;
                    r.newVersion = newVersion;
                    r.newVersionName = versionText;
                    return new org.joni.ast.ConfigInstallResult(r);
                }
                if (installedVersion == newVersion) {
                    AppLogger.info(LOG_TAG, "install: VERSION_EQUAL - installed v"
                            + installedVersion + " == new v" + newVersion
                            + " for package " + packageName + ", waiting for user confirmation");
                    org.joni.ast.ConfigInstallResult r = new org.joni.ast.ConfigInstallResult(0);
                    r.status = InstallResult.Status.VERSION_EQUAL;
                    r.installedVersion = installedVersion;
                    r.newVersion = newVersion;
                    r.newVersionName = versionText;
                    return new org.joni.ast.ConfigInstallResult(r);
                }
                AppLogger.info(LOG_TAG, "Version check passed: installed v"
                        + installedVersion + " < new v" + newVersion
                        + ", proceeding to upgrade");
            } else {
                // An unreadable or empty existing file does not block the install. It is
                // overwritten.
                AppLogger.warn(LOG_TAG, "File exists but could not read installed plugin, will overwrite");
            }
        } else if (file.exists() && force) {
            AppLogger.info(LOG_TAG, "Force install: overwriting existing plugin file");
        } else {
            AppLogger.info(LOG_TAG, "New plugin install, file does not exist yet");
        }

        // ── Write plugin file ──
        boolean success;
        if (forceLhrb) {
            AppLogger.debug(LOG_TAG, "writeLhrb: writing " + lhrbBytes.length + " bytes to " + lhrbFile.getAbsolutePath());
            // The archive is written before the meta file, and the meta always gets enable=true. A
            // reinstall therefore resets the enable flag left by the previous install.
            boolean writeLhrb = true;
            try (FileOutputStream fos = new FileOutputStream(lhrbFile)) {
                fos.write(lhrbBytes);
                fos.flush();
            } catch (Exception e) {
                AppLogger.errorWithThrowable(LOG_TAG, "writeLhrb: failed for " + lhrbFile.getAbsolutePath()
                        + ": " + e.getMessage(), e);
                writeLhrb = false;
            }
            if (!writeLhrb) {
                success = false;
            } else if (writeMeta(metaFileOf(lhrbFile), true)) {
                success = true;
                AppLogger.debug(LOG_TAG, "writeLhrb: wrote " + lhrbBytes.length + " bytes + meta successfully");
            } else {
                // Roll back the archive when its meta file can't be written.
                AppLogger.error(LOG_TAG, "writeLhrb: failed to write meta, rolling back " + lhrbFile.getAbsolutePath());
                deleteQuietly(lhrbFile);
                success = false;
            }
        } else {
            success = writeFile(file, sourceJson);
        }
        if (!success) {
            AppLogger.error(LOG_TAG, "install: failed to write plugin file: " + file.getAbsolutePath());
            org.joni.ast.ConfigInstallResult r = new org.joni.ast.ConfigInstallResult(0);
            r.status = formatError;
            r.errors = singleErrorList("file",
                    "Failed to write plugin file: " + file.getAbsolutePath(),
                    "writable file", "I/O error");
            return new org.joni.ast.ConfigInstallResult(r);
        }

        AppLogger.info(LOG_TAG, "install: SUCCESS - plugin \"" + config.settings.url + "\" (" + packageName + ") v" + versionText
                + " saved to " + file.getName());
        org.joni.ast.ConfigInstallResult r = new org.joni.ast.ConfigInstallResult(0);
        r.status = InstallResult.Status.SUCCESS;
        r.newVersion = newVersion;
        r.newVersionName = versionText;
        return new org.joni.ast.ConfigInstallResult(r);
    }

    // ── Read plugin ───────────────────────────────────────────

    /**
     * Read the installed plugin for a given package name.
     *
     * @param packageName config package name
     * @return Profile instance, or null
     */
    public Profile readInstalledPlugin(String packageName) {
        String encodedName = encodePackageName(packageName);

        // Try .lhrb first
        File configDir = (File) first;
        File lhrbFile = new File(configDir, encodedName + ".lhrb");
        // An existing .lhrb wins even if it fails to read. The .json is then not tried.
        if (lhrbFile.exists()) return readLhrbPlugin(lhrbFile);

        // Fallback to .json
        File jsonFile = new File(configDir, encodedName + ".json");
        if (!jsonFile.exists()) {
            AppLogger.warn(LOG_TAG, "readPlugin: file not found for package \"" + packageName + "\"");
            return null;
        }

        // A zero-length file reads as null and is reported as empty, not as a parse failure.
        byte[] data = readFileBytes(jsonFile);
        if (data == null) {
            AppLogger.warn(LOG_TAG, "readPlugin: empty file for \"" + packageName + "\"");
            return null;
        }

        try {
            String text = new String(data, StandardCharsets.UTF_8);
            Profile config = ConfigJsonHelper.parsePluginJsonStrict(text);
            AppLogger.debug(LOG_TAG, "readPlugin: loaded \"" + packageName + "\" v" + config.settings.note);
            return config;
        } catch (Exception e) {
            okio.a_2.logError(e, new StringBuilder("readPlugin: failed for \"").append(packageName).append("\": "),
                    LOG_TAG, e);
            return null;
        }
    }

    /**
     * Read an lhrb plugin from file. The plugin is marked enabled and the
     * per-config flag is restored from its meta file when present.
     *
     * @param file .lhrb file
     * @return Profile instance, or null
     */
    public Profile readLhrbPlugin(File file) {
        try {
            byte[] data = readFileBytes(file);
            if (data == null) {
                AppLogger.warn(LOG_TAG, "readLhrbPlugin: empty file " + file.getName());
                return null;
            }

            java.util.Set<String> trusted = SigningKeyStore.getSigningFingerprints((Context) second);
            // The archive goes through AppSignatureManager.verify before its configJson is parsed.
            // Any failure in either step returns null.
            Profile config = ConfigJsonHelper.parsePluginJsonStrict(AppSignatureManager.verify(data, trusted).configJson);

            // LHRB configs are always marked enabled. The per-config flag comes from the meta file
            // and keeps the parsed value when the meta is missing or unreadable.
            config.enabled = true;
            String name;
            if (config.settings != null) {
                name = config.settings.name;
                Boolean metaEnable = readMetaEnable(metaFileOf(file));
                if (metaEnable != null) {
                    config.settings.flag = metaEnable; // restore the flag from the meta sidecar
                }
            } else {
                name = "";
            }

            AppLogger.debug(LOG_TAG, "readLhrbPlugin: loaded \"" + name
                    + "\" v" + (config.settings != null ? config.settings.note : "?"));
            return config;
        } catch (Exception e) {
            AppLogger.errorWithThrowable(LOG_TAG, "readLhrbPlugin: failed for " + file.getName()
                    + ": " + e.getMessage(), e);
            return null;
        }
    }

    // ── Content-resolver file store ───────────────────────────

    @Override
    public OutputStream openOutputStream(String name) throws IOException {
        // These FileStore methods need a Mio in first and the base Uri in second. Each name
        // addresses one document under that base.
        OutputStream stream = ((Mio) first).getContentResolver().openOutputStream(documentUri(name));
        if (stream == null) {
            throw new IOException("Failed to open output stream for " + name);
        }
        return stream;
    }

    @Override
    public boolean exists(String name) {
        try {
            // Only IOException counts as missing. Other exceptions, such as SecurityException,
            // propagate.
            InputStream stream = ((Mio) first).getContentResolver().openInputStream(documentUri(name));
            if (stream != null) {
                stream.close();
                return true;
            }
        } catch (IOException e) {
            // unreadable documents count as missing
        }
        return false;
    }

    @Override
    public void rename(String from, String to) throws IOException {
        Context context = (Mio) first;
        Uri source = documentUri(from);
        Uri target = documentUri(to);
        try {
            // The rename through _display_name is tried first. Zero updated rows or any exception
            // falls through to copy-then-delete.
            ContentValues values = new ContentValues();
            values.put("_display_name", to);
            if (context.getContentResolver().update(source, values, null, null) > 0) {
                return;
            }
        } catch (Exception e) {
            // fall back to copying the document
        }
        try {
            // The copy replaces whatever the target holds. An IOException is rethrown with both
            // names, and the source is kept.
            try (InputStream input = openInputStream(from);
                 OutputStream output = context.getContentResolver().openOutputStream(target)) {
                if (output == null) {
                    throw new IOException("Failed to open output for rename destination " + to);
                }
                byte[] buffer = new byte[8192];
                while (true) {
                    int read = input.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    output.write(buffer, 0, read);
                }
            }
        } catch (IOException e) {
            throw new IOException("Rename from " + from + " to " + to + " failed: " + e.getMessage(), e);
        }
        try {
            context.getContentResolver().delete(documentUri(from), null, null);
        } catch (Exception e) {
            // the copy stays even if the source can't be removed
        }
    }

    @Override
    public InputStream openInputStream(String name) throws IOException {
        InputStream stream = ((Mio) first).getContentResolver().openInputStream(documentUri(name));
        if (stream == null) {
            throw new IOException("Failed to open input stream for " + name);
        }
        return stream;
    }

    public Uri documentUri(String name) {
        String base = ((Uri) second).toString();
        // A '/' is added only when the base lacks one. Uri.encode makes the name a single segment:
        // 'a b/c' becomes 'a%20b%2Fc'.
        return Uri.parse((!base.endsWith("/") ? base.concat("/") : base) + Uri.encode(name));
    }

    // ── Image encoding and decoding ───────────────────────────

    @Override
    public boolean encode(Object data, File file, Options options) {
        Resource resource = (Resource) data;
        // data must be a Resource holding a BitmapDrawable. Its bitmap is wrapped with the pool
        // from first so the BitmapEncoder in second can encode it.
        BitmapResource bitmapResource = new BitmapResource(((BitmapDrawable) resource.get()).getBitmap(),
                (BitmapPool) first);
        return ((BitmapEncoder) second).encode(bitmapResource, file, options);
    }

    @Override
    public EncodeStrategy getEncodeStrategy(Options options) {
        // Glide then caches the transformed resource rather than the source data.
        return EncodeStrategy.TRANSFORMED;
    }

    @Override
    public void onObtainBounds() {
        RecyclableBufferedInputStream stream = (RecyclableBufferedInputStream) first;
        // Locking on the stream matches its own synchronized methods. Raising marklimit to the
        // buffer size keeps everything read so far available for a reset.
        synchronized (stream) {
            stream.fixMarkLimit();
        }
    }

    @Override
    public void onDecodeComplete(BitmapPool pool, Bitmap bitmap) {
        try {
            IOException exception = ((ExceptionPassthroughInputStream) second).getException();
            // The bitmap goes back to the pool before the recorded IOException is rethrown, so a
            // failed decode does not keep it.
            if (exception != null) {
                if (bitmap != null) {
                    pool.put(bitmap);
                }
                throw exception;
            }
        } catch (Throwable thrown) {
            // sneakyThrow lets the checked IOException leave a method that declares none.
            throw sneakyThrow(thrown);
        }
    }

    // ── Decoder registry ──────────────────────────────────────

    public synchronized List getOrAddEntryList(String bucket) {
        // first keeps buckets in the order they were first seen, without duplicates, and
        // getResourceClasses walks them in that order.
        if (!((ArrayList) first).contains(bucket)) {
            ((ArrayList) first).add(bucket);
        }
        List list = (List) ((HashMap) second).get(bucket);
        if (list == null) {
            list = new ArrayList<>();
            ((HashMap) second).put(bucket, list);
        }
        return list;
    }

    public synchronized ArrayList getResourceClasses(Class dataClass, Class resourceClass) {
        ArrayList list = new ArrayList<>();
        for (String bucket : (ArrayList<String>) first) {
            List entries = (List) ((HashMap) second).get(bucket);
            if (entries == null) {
                continue;
            }
            for (DecoderEntry entry : (List<DecoderEntry>) entries) {
                // A match needs entry.dataClass to be the given class or a supertype of it, and
                // entry.resourceClass to be resourceClass or a subtype of it. Each class is listed
                // once, in bucket order and then entry order.
                if (entry.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.resourceClass)
                        && !list.contains(entry.resourceClass)) {
                    list.add(entry.resourceClass);
                }
            }
        }
        return list;
    }

    // ── Write locks ───────────────────────────────────────────

    public void release(String safeKey) {
        WriteLock writeLock;
        // Count and map updates happen under this monitor. The unlock comes after leaving it, so
        // another thread's acquire is not blocked on this monitor while the lock is released.
        synchronized (this) {
            Object lock = ((HashMap) first).get(safeKey);
            // Releasing a key that has no lock in the map fails here. Releasing more times than it
            // was acquired fails just below.
            Preconditions.checkNotNull(lock, "Argument must not be null");
            writeLock = (WriteLock) lock;
            int interestedThreads = writeLock.interestedThreads;
            if (interestedThreads < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + safeKey
                        + ", interestedThreads: " + writeLock.interestedThreads);
            }
            writeLock.interestedThreads = interestedThreads - 1;
            // At zero the lock leaves the map before it is unlocked, so the next acquire for
            // safeKey works on another instance. At most 10 instances are kept for reuse.
            if (writeLock.interestedThreads == 0) {
                WriteLock removed = (WriteLock) ((HashMap) first).remove(safeKey);
                if (!removed.equals(writeLock)) {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + writeLock
                            + ", but actually removed: " + removed + ", safeKey: " + safeKey);
                }
                ObjectPool pool = (ObjectPool) second;
                synchronized (pool.queue) {
                    // keep at most 10 locks for reuse
                    if (pool.queue.size() < 10) {
                        pool.queue.offer(removed);
                    }
                }
            }
        }
        writeLock.lock.unlock();
    }

    // ── Grouped linked map ────────────────────────────────────

    public void put(Poolable key, Object value) {
        // Entries form a circular list around the sentinel head held in first. A new key is linked
        // just before head, at the tail.
        HashMap keyToEntry = (HashMap) this.second;
        LinkedEntry entry = (LinkedEntry) keyToEntry.get(key);
        if (entry == null) {
            entry = new LinkedEntry(key);
            entry.prev = entry;
            LinkedEntry head = (LinkedEntry) first;
            entry.prev = head.prev;
            entry.next = head;
            head.prev = entry;
            entry.prev.next = entry;
            keyToEntry.put(key, entry);
        } else {
            // When an entry already exists, the passed key is offered and the entry keeps its
            // original key.
            key.offer();
        }
        if (entry.values == null) {
            entry.values = new ArrayList<>();
        }
        entry.values.add(value);
    }

    public Object removeLast() {
        // Walks from the tail toward head and pops the last value of the first entry that has one.
        // Empty entries met on the way are unlinked, dropped from the map, and their keys offered.
        // Returns null once only head is left.
        LinkedEntry head = (LinkedEntry) first;
        LinkedEntry last = head.prev;
        while (!last.equals(head)) {
            Object removed = null;
            ArrayList values = last.values;
            int size = values != null ? values.size() : 0;
            if (size > 0) {
                removed = last.values.remove(size - 1);
            }
            if (removed != null) {
                return removed;
            }
            LinkedEntry previous = last.prev;
            previous.next = last.next;
            last.next.prev = previous;
            HashMap keyToEntry = (HashMap) this.second;
            Poolable key = last.key;
            keyToEntry.remove(key);
            key.offer();
            last = last.prev;
        }
        return null;
    }

    public Object get(Poolable key) {
        HashMap keyToEntry = (HashMap) this.second;
        LinkedEntry entry = (LinkedEntry) keyToEntry.get(key);
        // A missing key still gets an entry, linked at the front with no values, and the call
        // returns null.
        if (entry == null) {
            entry = new LinkedEntry(key);
            keyToEntry.put(key, entry);
        } else {
            key.offer();
        }
        // Unlink the entry and move it right after the head
        LinkedEntry previous = entry.prev;
        // The unlink needs prev and next to be non-null, including on an entry created just above.
        previous.next = entry.next;
        entry.next.prev = previous;
        LinkedEntry head = (LinkedEntry) first;
        entry.prev = head;
        entry.next = head.next;
        entry.next.prev = entry;
        entry.prev.next = entry;
        // get moves entries to the front and removeLast works from the tail, so the entries used
        // least recently lose their values first.
        ArrayList values = entry.values;
        int size = values != null ? values.size() : 0;
        if (size > 0) {
            return entry.values.remove(size - 1);
        }
        return null;
    }

    // ── File operations ───────────────────────────────────────

    public static boolean writeFile(File file, String content) {
        AppLogger.debug(LOG_TAG, "writeFile: writing " + content.length() + " bytes to " + file.getAbsolutePath());
        try (FileOutputStream fos = new FileOutputStream(file)) {
            byte[] bytes = content.getBytes(StandardCharsets.UTF_8);
            fos.write(bytes);
            fos.flush();
            AppLogger.debug(LOG_TAG, "writeFile: wrote " + bytes.length + " bytes successfully");
            return true;
        } catch (Exception e) {
            AppLogger.errorWithThrowable(LOG_TAG, "writeFile: failed for " + file.getAbsolutePath()
                    + ": " + e.getMessage(), e);
            return false;
        }
    }

    /**
     * Writes, for example, {"source":"lhrb","enable":true}, replacing any earlier meta file.
     */
    public static boolean writeMeta(File meta, boolean enable) {
        // The <package>.lhrb.meta sidecar keeps the enable flag apart from the lhrb content.
        try (FileOutputStream fos = new FileOutputStream(meta)) {
            JSONObject o = new JSONObject();
            o.put("source", "lhrb");
            o.put("enable", enable);
            fos.write(o.toString().getBytes(StandardCharsets.UTF_8));
            fos.flush();
            return true;
        } catch (Exception e) {
            AppLogger.errorWithThrowable(LOG_TAG, "writeMeta: failed for " + meta.getAbsolutePath()
                    + ": " + e.getMessage(), e);
            return false;
        }
    }

    /**
     * Read enable from the <pkg>.lhrb.meta sidecar.
     * Returns null when the sidecar is missing, empty or unreadable.
     */
    public static Boolean readMetaEnable(File meta) {
        if (!meta.exists()) return null;
        try {
            byte[] data = readFileBytes(meta);
            if (data == null) return null;
            JSONObject o = new JSONObject(new String(data, StandardCharsets.UTF_8));
            // A meta without 'enable' counts as true, so {"source":"lhrb"} yields true. Unparsable
            // JSON yields null.
            return o.optBoolean("enable", true);
        } catch (Exception e) {
            AppLogger.errorWithThrowable(LOG_TAG, "readMetaEnable: failed for " + meta.getName()
                    + ": " + e.getMessage(), e);
            return null;
        }
    }

    public static byte[] readFileBytes(File file) {
        // Missing and zero-length files both return null, so callers cannot tell them apart.
        if (!file.exists() || file.length() <= 0) return null;
        try (FileInputStream fis = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int read = fis.read(data);
            return read > 0 ? data : null;
        } catch (Exception e) {
            AppLogger.errorWithThrowable(LOG_TAG, "readFileBytes: failed for " + file.getAbsolutePath()
                    + ": " + e.getMessage(), e);
            return null;
        }
    }

    public static void deleteQuietly(File file) {
        if (file.exists() && !file.delete()) {
            AppLogger.warn(LOG_TAG, "deleteQuietly: failed to delete " + file.getAbsolutePath());
        }
    }

    public static String encodePackageName(String packageName) {
        // URL-safe, unpadded, unwrapped output uses only letters, digits, '-' and '_', so "ab"
        // encodes to "YWI". The encoding is reversible, so distinct names never share a file.
        String encoded = Base64.encodeToString(
                packageName.getBytes(StandardCharsets.UTF_8),
                Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
        AppLogger.debug(LOG_TAG, "encodePackageName: \"" + packageName + "\" -> \"" + encoded + "\"");
        return encoded;
    }

    /** Derive <pkg>.lhrb.meta from <pkg>.lhrb. */
    public static File metaFileOf(File lhrbFile) {
        String base = lhrbFile.getName();
        // 'x.lhrb' gives 'x.lhrb.meta'. A name without the suffix is kept whole, so 'x.json' gives
        // 'x.json.lhrb.meta'.
        if (base.endsWith(".lhrb")) base = base.substring(0, base.length() - 5);
        return new File(lhrbFile.getParentFile(), base + ".lhrb.meta");
    }

    /** Build a single-element error list for a fatal installation error. */
    public static ArrayList<ValidationFailure> singleErrorList(
            String path, String message, String expected, Object actual) {
        ArrayList<ValidationFailure> list = new ArrayList<>(1);
        list.add(new ValidationFailure(path, message, expected, actual));
        return list;
    }

    /** Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so thrown leaves unchanged. Callers write 'throw
        // sneakyThrow(e)' so the compiler treats the branch as ended.
        throw (T) thrown;
    }
}
