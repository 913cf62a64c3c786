/*
 * Holds one of several unrelated roles, chosen by the int kind given at construction, with three
 * untyped slots whose meaning depends on that kind. As kind 10 it owns an EC signing key pair: it
 * loads the key pair from DER files in the app's "signing" directory, or creates and writes a new
 * one, then caches the pair and its SHA-256 fingerprint. Other kinds track weakly held engine
 * resources in a map, rewind an image source to decode it or detect its type, render markdown into
 * a TextView, or gather comment events from a YAML parser. Each method casts the slots to the
 * types its own kind's constructor stored, so a method must only be called on an instance built
 * for the matching kind.
 */
package app.floating;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import app.imagecodec.HeaderParser;
import app.imagecodec.Options;
import app.log.AppLogger;
import app.ui.callbacks.DispatchTask;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import org.commonmark.parser.block.BlockParser;
import com.bumptech.glide.load.ImageHeaderParser;
import comments.CommentCursor;
import org.snakeyaml.engine.v2.comments.CommentLine;
import org.commonmark.parser.InlineParserFactory;
import engine.EngineJob;
import engine.EngineResource;
import com.bumptech.glide.load.engine.Resource;
import engine.ResourceKey;
import engine.ThreadFactoryImpl;
import engine.WeakEntry;
import org.snakeyaml.engine.v2.events.CommentEvent;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import holder.ValueHolder;
import imagetype.ImageTypeResolver;
import org.commonmark.internal.InlineParserImpl;
import markdown.MarkdownParser;
import org.commonmark.node.Document;
import org.snakeyaml.engine.v2.parser.Parser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import org.commonmark.parser.PostProcessor;
import render.MarkdownParts;
import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.MarkwonPlugin;
import io.noties.markwon.SpannableBuilder;
import app.decode.ByteStreamDecoder;
import app.decode.BufferTransformer;
import app.decode.ResourceTransformer;
import com.bumptech.glide.util.ByteBufferUtil;
import com.bumptech.glide.util.Preconditions;
import java.io.InputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.snakeyaml.engine.v2.comments.CommentType;
import org.snakeyaml.engine.v2.events.Event;

public final class SigningKeyStore implements ResourceTransformer {

    /**
     * Returned by getSigningFingerprints ahead of the fingerprint computed from this device's key.
     */
    static final String FINGERPRINT = "f93581554c27a0e42817f648946d0ac0f435341974090894338b1a57cf904dcb";

    // Selects the role of this instance; the three slots below are read according to it.
    public final int kind;
    /**
     * For kind 10 these hold the key directory, the cached KeyPair and the cached fingerprint
     * string. For kind 6 they hold the key-to-entry HashMap and the ReferenceQueue. Kinds 13 and
     * 14 store the rewinder and the ArrayPool in opposite slots, so the two must not be mixed up.
     */
    public Object primary;
    public Object secondary;
    public Object tertiary;

    /**
     * Stores the slots as given; the caller must supply objects of the types the chosen kind's
     * methods cast them to.
     */
    public SigningKeyStore(Object primary, Object secondary, int kind, Object tertiary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    /**
     * Builds the kind 2 markdown renderer: parts supplies block factories, inline parser factory
     * and post-processors, renderSetup supplies node visitors and render configuration, and
     * plugins are called around parsing and setText.
     */
    public SigningKeyStore(MarkdownParts parts, ValueHolder renderSetup, List plugins) {
        kind = 2;
        TextView.BufferType bufferType = TextView.BufferType.SPANNABLE;
        primary = parts;
        secondary = renderSetup;
        tertiary = plugins;
    }

    /**
     * Kind 6 gets the resource map and reference queue, and a single-thread executor runs a task
     * that is given this instance. Kind 8 leaves every slot null. Every other kind gets a
     * main-looper Handler, a list and a DispatchTask bound to this instance.
     */
    public SigningKeyStore(int kind) {
        this.kind = kind;
        switch (kind) {
            case 6: {
                Executor executor = Executors.newSingleThreadExecutor(new ThreadFactoryImpl());
                primary = new HashMap<>();
                secondary = new ReferenceQueue<>();
                executor.execute(new com.bumptech.glide.ResetTextOrCleanupTask(6, this));
                return;
            }
            case 8:
                return;
            default:
                primary = new Handler(Looper.getMainLooper());
                secondary = new ArrayList<>();
                tertiary = new DispatchTask(24, this);
                return;
        }
    }

    /**
     * Kind 3 peeks at the parser's events through the cursor, keeps only comments whose type is
     * listed in types, and collects them in the list held in secondary.
     */
    public SigningKeyStore(Parser source, CommentType[] types) {
        kind = 3;
        primary = new CommentCursor(source);
        tertiary = types;
        secondary = new ArrayList<>();
    }

    /**
     * The key pair and the fingerprint are only loaded or generated on first request, so
     * construction does no file I/O.
     */
    public SigningKeyStore(Context context) {
        kind = 10;
        primary = new File(context.getFilesDir(), "signing");
    }

    /**
     * The source is wrapped in a rewinder so that decodeBitmap and getImageType can reset it and
     * read again from the start.
     */
    public SigningKeyStore(InputStream source, ArrayList parsers, ArrayPool arrayPool) {
        kind = 13;
        Preconditions.checkNotNull(arrayPool, "Argument must not be null");
        tertiary = arrayPool;
        Preconditions.checkNotNull(parsers, "Argument must not be null");
        secondary = parsers;
        primary = new com.bumptech.glide.load.data.SourceRewinder(source, arrayPool);
    }

    /**
     * The descriptor is wrapped in a rewinder that repositions it before each read.
     */
    public SigningKeyStore(ParcelFileDescriptor descriptor, ArrayList parsers, ArrayPool arrayPool) {
        kind = 14;
        Preconditions.checkNotNull(arrayPool, "Argument must not be null");
        primary = arrayPool;
        Preconditions.checkNotNull(parsers, "Argument must not be null");
        secondary = parsers;
        tertiary = new com.bumptech.glide.load.data.SourceRewinder(descriptor);
    }

    public SigningKeyStore(com.bumptech.glide.load.engine.ResourceReleaseListener engine, com.bumptech.glide.request.LoadRequest request, EngineJob job) {
        kind = 9;
        tertiary = engine;
        secondary = request;
        primary = job;
    }

    private final void noop() {}

    private final void noopHook() {}

    /**
     * Writes each byte as two lowercase hex digits, high nibble first; masking with 0xF removes
     * sign extension, so byte -91 (0xA5) gives "a5". A 32-byte digest always yields 64 characters.
     */
    public static String sha256Hex(byte[] data) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] digest = md.digest(data);
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xF, 16));
                sb.append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException("SHA-256 unavailable", e);
        }
    }

    /**
     * The MIME encoder breaks the output into 64-character lines but adds no trailing separator,
     * so a newline is written before the END line. For example, 91 DER bytes become 124 Base64
     * characters on two lines of 64 and 60.
     */
    public static byte[] toPem(String type, byte[] der) {
        StringBuilder sb = new StringBuilder();
        sb.append("-----BEGIN ").append(type).append("-----\n");
        sb.append(Base64.getMimeEncoder(64, "\n".getBytes(StandardCharsets.US_ASCII))
                .encodeToString(der));
        sb.append("\n-----END ").append(type).append("-----\n");
        return sb.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /**
     * Sizes the array from the file length read once at the start, then loops because read may
     * return fewer bytes than asked. Reaching end of file before the array is full throws instead
     * of returning a partly filled array.
     */
    public static byte[] readFile(File f) throws IOException {
        byte[] bytes = new byte[(int) f.length()];
        try (FileInputStream in = new FileInputStream(f)) {
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) throw new IOException("unexpected EOF: " + f);
                read += n;
            }
        }
        return bytes;
    }

    /**
     * Expects the private key as PKCS#8 DER and the public key as X.509 SubjectPublicKeyInfo DER,
     * the formats generateKeyPair writes to the non-PEM files.
     */
    public static KeyPair loadKeyPair(File priv, File pub) throws IOException, NoSuchAlgorithmException,
            InvalidKeySpecException {
        KeyFactory kf = KeyFactory.getInstance("EC");
        byte[] privBytes = readFile(priv);
        byte[] pubBytes = readFile(pub);
        PrivateKey privKey = kf.generatePrivate(new PKCS8EncodedKeySpec(privBytes));
        PublicKey pubKey = kf.generatePublic(new X509EncodedKeySpec(pubBytes));
        return new KeyPair(pubKey, privKey);
    }

    /**
     * The LinkedHashSet keeps the constant first and drops the computed fingerprint if it is
     * equal. If the key cannot be loaded or created, the failure is logged and the set holds only
     * the constant. Each call builds a new store, so the key pair and fingerprint cached here are
     * not kept between calls.
     */
    public static Set<String> getSigningFingerprints(Context context) {
        LinkedHashSet<String> out = new LinkedHashSet<>();
        out.add(FINGERPRINT);
        try {
            out.add(new SigningKeyStore(context).getFingerprint());
        } catch (Exception e) {
            AppLogger.errorWithThrowable("SigningKeyStore", "unable to resolve app signing key fingerprint", e);
        }
        return Collections.unmodifiableSet(out);
    }

    /**
     * FileOutputStream truncates an existing file, so each call replaces the file's whole
     * contents.
     */
    public static void writeFile(File f, byte[] data) throws IOException {
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(data);
        }
    }

    /**
     * Rewinds the source before decoding so that repeated calls, such as a bounds-only pass
     * followed by a full decode, each read from the beginning. Kind 12 rewinds a ByteBuffer, kind
     * 13 resets the buffered stream, and any other kind repositions the file descriptor.
     */
    public Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException {
        switch (kind) {
            case 12: {
                ByteBuffer buffer = ByteBufferUtil.rewind((ByteBuffer) primary);
                return BitmapFactory.decodeStream(ByteBufferUtil.toStream(buffer), null, options);
            }
            case 13: {
                com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream stream =
                        ((com.bumptech.glide.load.data.SourceRewinder) primary).bufferedStream;
                stream.reset();
                return BitmapFactory.decodeStream(stream, null, options);
            }
            default:
                return BitmapFactory.decodeFileDescriptor(((com.bumptech.glide.load.data.SourceRewinder) tertiary).rewindDescriptor()
                        .getFileDescriptor(), null, options);
        }
    }

    /**
     * Computed once under the instance lock and cached in tertiary; the hash covers the
     * X.509-encoded public key. It may create and write a new key pair through getKeyPair.
     */
    public synchronized String getFingerprint() throws IOException, InvalidAlgorithmParameterException, NoSuchAlgorithmException {
        if ((String) tertiary == null) {
            tertiary = sha256Hex(getKeyPair().getPublic().getEncoded());
        }
        return (String) tertiary;
    }

    /**
     * The key pair is loaded only if both files exist. If either file is missing, or loading
     * throws, a new pair is generated and overwrites the files, so the fingerprint changes. The
     * result is cached in secondary, and synchronization stops two threads from generating at
     * once.
     */
    public synchronized KeyPair getKeyPair() throws IOException, InvalidAlgorithmParameterException, NoSuchAlgorithmException {
        KeyPair keyPair = (KeyPair) secondary;
        if (keyPair != null) return keyPair;
        File dir = (File) primary;
        File priv = new File(dir, "mio_sign.key");
        File pub = new File(dir, "mio_sign.key.pub");
        if (priv.exists()) {
            if (pub.exists()) {
                try {
                    KeyPair loaded = loadKeyPair(priv, pub);
                    secondary = loaded;
                    return loaded;
                } catch (Exception e) {
                    AppLogger.errorWithThrowable("SigningKeyStore", "load signing key failed, will regenerate", e);
                }
            }
        }
        keyPair = generateKeyPair(priv, pub);
        secondary = keyPair;
        return keyPair;
    }

    /**
     * Replaces any entry already held for the key. The old entry's resource is set to null and the
     * entry is cleared, so it no longer keeps that resource reachable.
     */
    public synchronized void activate(ResourceKey key, EngineResource resource) {
        WeakEntry entry = new WeakEntry(key, resource, (ReferenceQueue) secondary);
        WeakEntry previous = (WeakEntry) ((HashMap) primary).put(key, entry);
        if (previous != null) {
            previous.resource = null;
            previous.clear();
        }
    }

    /**
     * Creates a P-256 (secp256r1) pair, creates the directory if needed, and writes the private
     * key before the public key. The two DER files are what getKeyPair reads back; the PEM copies
     * are written beside them and are not read by this class.
     */
    public KeyPair generateKeyPair(File priv, File pub) throws IOException, InvalidAlgorithmParameterException,
            NoSuchAlgorithmException {
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("EC");
        kpg.initialize(new ECGenParameterSpec("secp256r1"));
        KeyPair keyPair = kpg.generateKeyPair();
        File dir = (File) primary;
        if (!dir.exists()) {
            if (!dir.mkdirs()) throw new IOException("cannot create dir: " + dir);
        }
        writeFile(priv, keyPair.getPrivate().getEncoded());
        writeFile(pub, keyPair.getPublic().getEncoded());
        writeFile(new File(dir, "mio_sign.key.pem"), toPem("PRIVATE KEY", keyPair.getPrivate().getEncoded()));
        writeFile(new File(dir, "mio_sign.key.pub.pem"), toPem("PUBLIC KEY", keyPair.getPublic().getEncoded()));
        return keyPair;
    }

    /**
     * Removes the key from the map under the lock. Only a cacheable entry that still holds its
     * resource breaks out of the block. That resource is then wrapped in a new EngineResource and
     * handed to the listener in tertiary after the lock is released, so the callback never runs
     * while this instance is locked.
     */
    public void cleanupActiveReference(WeakEntry entry) {
        Resource resource;
        released: {
            synchronized (this) {
                ((HashMap) primary).remove(entry.key);
                if (entry.isCacheable) {
                    resource = entry.resource;
                    if (resource != null) {
                        break released;
                    }
                }
                return;
            }
        }
        EngineResource engineResource = new EngineResource(resource, true, false, entry.key,
                (com.bumptech.glide.load.engine.ResourceReleaseListener) tertiary);
        ((com.bumptech.glide.load.engine.ResourceReleaseListener) tertiary).onResourceReleased(entry.key, engineResource);
    }

    @Override
    public Resource transform(Resource resource, Options options) {
        Drawable drawable = (Drawable) resource.get();
        if (drawable instanceof BitmapDrawable) {
            BitmapResource bitmapResource = BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), (BitmapPool) primary);
            return ((ByteStreamDecoder) secondary).transform(bitmapResource, options);
        }
        if (drawable instanceof GifDrawable) {
            return ((BufferTransformer) tertiary).transform(resource, options);
        }
        return null;
    }

    /**
     * Splits the input into lines at "\n", "\r" or "\r\n" and feeds each line to a new block
     * parser. It then finalizes the blocks, parses inline content, runs the post-processors and
     * renders the document into spans. Plugins are called before rendering, before setText and
     * after setText. A null input throws before any parsing.
     */
    public void setMarkdown(TextView view, String markdown) {
        List plugins = (List) tertiary;
        for (MarkwonPlugin plugin : (List<MarkwonPlugin>) plugins) {
            plugin.getClass();
        }
        MarkdownParts parserParts = (MarkdownParts) primary;
        if (markdown == null) {
            throw new NullPointerException("input must not be null");
        }
        Object coreTypes = MarkdownParser.CORE_TYPES;
        ArrayList blockFactories = (ArrayList) parserParts.config;
        ArrayList processors = (ArrayList) parserParts.props;
        InlineParserFactory configuration = (InlineParserFactory) parserParts.builder;
        MarkdownParser parser = new MarkdownParser(blockFactories, configuration, processors);
        // Index of the first character of the line not yet parsed; the loop ends only through the
        // return inside the last-line branch.
        int lineStart = 0;
        while (true) {
            int length = markdown.length();
            int lineEnd = lineStart;
            // Find the next line break, or -1 when the rest is the last line.
            while (true) {
                if (lineEnd >= length) {
                    lineEnd = -1;
                    break;
                }
                char c = markdown.charAt(lineEnd);
                if (c == '\n' || c == '\r') {
                    break;
                }
                lineEnd++;
            }
            if (lineEnd == -1) {
                // Parses the text after the final line break if any remains. For "a\nb" the second
                // pass finds no break with lineStart 2 below length 3 and parses "b". For "a\n"
                // lineStart equals the length, so no empty trailing line is fed. Empty input
                // parses nothing.
                if (markdown.length() > 0 && (lineStart == 0 || lineStart < markdown.length())) {
                    parser.parseLine(markdown.substring(lineStart));
                }
                // Blocks still open at the end of the input are closed here, before inline parsing
                // needs their final contents.
                parser.finalizeBlocks(parser.activeBlockParsers);
                LinkedHashMap definitions = parser.definitions;
                ArrayList delimiterProcessors = parser.delimiterProcessors;
                // Inline parsing uses the delimiter processors and the link reference definitions
                // gathered while the blocks were parsed, so a reference can be resolved even when
                // it appears before its definition.
                ValueHolder inlineContext = new ValueHolder(20, delimiterProcessors, definitions);
                parser.inlineParserFactory.getClass();
                InlineParserImpl inlineScanner = new InlineParserImpl(inlineContext);
                Iterator iterator = parser.allBlockParsers.iterator();
                while (iterator.hasNext()) {
                    ((BlockParser) iterator.next()).parseInlines(inlineScanner);
                }
                Document document = (Document) parser.documentBlockParser.document;
                // Post-processors run in list order, and each one receives the document the
                // previous one returned.
                for (PostProcessor postProcessor : (ArrayList<PostProcessor>) parserParts.extras) {
                    postProcessor.getClass();
                    document = (Document) postProcessor.process(document);
                }
                for (MarkwonPlugin plugin : (List<MarkwonPlugin>) plugins) {
                    plugin.beforeRender(document);
                }
                ValueHolder renderSetup = (ValueHolder) secondary;
                // New render properties and a new span builder are made on each call, so nothing
                // carries over between renders.
                com.bumptech.glide.RenderPropsMap renderProps = new com.bumptech.glide.RenderPropsMap(3);
                com.bumptech.glide.RenderPropsMap visitorSetup = (com.bumptech.glide.RenderPropsMap) renderSetup.first;
                SpannableBuilder spanBuilder = new SpannableBuilder();
                Map nodeVisitors = Collections.unmodifiableMap(visitorSetup.values);
                MarkwonConfiguration renderConfig = (MarkwonConfiguration) renderSetup.second;
                MarkdownParts visitor = new MarkdownParts();
                visitor.config = renderConfig;
                visitor.props = renderProps;
                visitor.builder = spanBuilder;
                visitor.extras = nodeVisitors;
                visitor.render(document);
                for (MarkwonPlugin plugin : (List<MarkwonPlugin>) plugins) {
                    plugin.getClass();
                }
                SpannableBuilder result = (SpannableBuilder) visitor.builder;
                // Copies the rendered text into an Android SpannableStringBuilder and reapplies
                // each span with its original start, end and flags.
                StringBuilder text = new StringBuilder(result.text());
                SpannableStringBuilder spanned = new SpannableStringBuilder(text);
                for (SpannableBuilder.Span span : result.getSpans(0, result.length())) {
                    Object what = span.what;
                    int end = span.end;
                    int flags = span.flags;
                    spanned.setSpan(what, span.start, end, flags);
                }
                // Shows the raw markdown when rendering produced no text from non-empty input, as
                // with a document made only of link reference definitions.
                if (TextUtils.isEmpty(spanned) && !TextUtils.isEmpty(markdown)) {
                    spanned = new SpannableStringBuilder(markdown);
                }
                for (MarkwonPlugin plugin : (List<MarkwonPlugin>) plugins) {
                    plugin.beforeSetText(view, spanned);
                }
                view.setText(spanned, TextView.BufferType.SPANNABLE);
                for (MarkwonPlugin plugin : (List<MarkwonPlugin>) plugins) {
                    plugin.afterSetText(view);
                }
                return;
            }
            parser.parseLine(markdown.substring(lineStart, lineEnd));
            // For "a\r\nb" the first line ends at index 1, so lineStart becomes 2. The check below
            // then moves it to 3 so that the "\n" does not count as an empty line.
            lineStart = lineEnd + 1;
            // Treat "\r\n" as a single line break.
            if (lineStart < markdown.length() && markdown.charAt(lineEnd) == '\r' && markdown.charAt(lineStart) == '\n') {
                lineEnd += 2;
                lineStart = lineEnd;
            }
        }
    }

    /**
     * Uses peek before next, so the first event that is not a comment, or is a comment of a type
     * not listed, stays in the stream for the next reader. Each matching comment is consumed and
     * added to secondary as a CommentLine. The method stops when there are no more events.
     */
    public void collectEvents() {
        outer:
        while (true) {
            CommentCursor cursor = (CommentCursor) primary;
            Event event = cursor.events.peekEvent();
            if (event == null || event.getEventId() != Event.ID.Comment) {
                return;
            }
            CommentEvent comment = (CommentEvent) event;
            for (CommentType type : (CommentType[]) tertiary) {
                if (comment.getCommentType() == type) {
                    ((ArrayList) secondary).add(new CommentLine((CommentEvent) cursor.events.next()));
                    continue outer;
                }
            }
            return;
        }
    }

    /**
     * Kinds 12 and 13 rewind their source and delegate to the resolver. Other kinds try each
     * header parser in list order and return the first type that is not UNKNOWN; an empty list, or
     * every parser failing to recognise the data, gives UNKNOWN.
     */
    public ImageHeaderParser.ImageType getImageType() throws IOException {
        switch (kind) {
            case 12: {
                ByteBuffer buffer = ByteBufferUtil.rewind((ByteBuffer) primary);
                return ImageTypeResolver.getTypeFromBuffer((ArrayList) secondary, buffer);
            }
            case 13: {
                com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream stream =
                        ((com.bumptech.glide.load.data.SourceRewinder) primary).bufferedStream;
                stream.reset();
                return ImageTypeResolver.getTypeFromStream((ArrayList) secondary, stream, (ArrayPool) tertiary);
            }
            default: {
                com.bumptech.glide.load.data.SourceRewinder rewinder = (com.bumptech.glide.load.data.SourceRewinder) tertiary;
                ArrayPool arrayPool = (ArrayPool) primary;
                ArrayList parsers = (ArrayList) secondary;
                int size = parsers.size();
                int index = 0;
                while (true) {
                    ImageHeaderParser.ImageType type;
                    if (index >= size) {
                        type = ImageHeaderParser.ImageType.UNKNOWN;
                        return type;
                    }
                    HeaderParser parser = (HeaderParser) parsers.get(index);
                    com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream stream = null;
                    try {
                        // Each parser gets a new stream over the freshly rewound descriptor, so
                        // every parser reads from the start of the file.
                        stream = new com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindDescriptor()
                                .getFileDescriptor()), arrayPool);
                        type = parser.getType(stream);
                    } catch (Throwable e) {
                        if (stream != null) {
                            stream.release();
                        }
                        rewinder.rewindDescriptor();
                        throw e;
                    }
                    // Returns the stream's buffer to the array pool and rewinds the descriptor
                    // before the next parser or the caller reads it.
                    stream.release();
                    rewinder.rewindDescriptor();
                    if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                        return type;
                    }
                    index++;
                }
            }
        }
    }

    /**
     * The finally block runs after the return value has been taken, so the caller gets every entry
     * collected so far and later collection starts in a new empty list.
     */
    public List drainEntries() {
        try {
            return (ArrayList) secondary;
        } finally {
            secondary = new ArrayList<>();
        }
    }
}
