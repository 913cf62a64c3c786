/*
 * Reads and writes a single-file registry made of a 24-byte header, an index section (nextId plus
 * a presence bitmap), variable-length entry records, and a payload that entries address by offset
 * and length. save serializes the in-memory index, entries and payload, deflates a payload of 64
 * bytes or more when that shrinks it, writes the image to a temporary path and renames it over the
 * target. load reads the whole file, checks magic, version and section offsets, then rebuilds the
 * index, the entries and the payload, inflating the payload when the header flag says it is
 * compressed. readPayload slices an entry's bytes out of that in-memory payload.
 */
package registry;

import cn.pridatra.utils.library.Registry.exceptions.FileCorruptedException;
import cn.pridatra.utils.library.Registry.exceptions.MagicMismatchException;
import cn.pridatra.utils.library.Registry.exceptions.VersionMismatchException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * RegistryFile: container for the registry file.
 * <ul>
 *   <li>The payload is stored Deflate-compressed when that makes it smaller.</li>
 * </ul>
 */
public final class RegistryFile {
	/**
	 * load compares these bytes one by one against the first four bytes of the file; any
	 * difference raises MagicMismatchException.
	 */
	public static final byte[] MAGIC = new byte[]{'R', 'G', 'B', 0x00};
	public static final int VERSION = 1;
	/**
	 * Header layout: 4 magic, 2 version, 1 compression flag, 1 low byte of the entry count, 4
	 * entries offset, 4 payload offset, 8 nextId, all big-endian as ByteBuffer writes by default.
	 */
	public static final int HEADER_LEN = 4 + 2 + 1 + 1 + 4 + 4 + 8; // 24

	public final String path;
	public final FileStore storage;
	
	public Index index;
	public EntryIndex entries;
	/**
	 * Kept uncompressed in memory; save decides on compression each time, and load inflates the
	 * stored form back.
	 */
	public byte[] payload;
	/**
	 * Set from the header flag by load and cleared once the payload is inflated; save ignores it
	 * and computes its own flag.
	 */
	public boolean compressed;
	/**
	 * save writes only its low byte; load reads that byte back but parses entries to the end of
	 * their section rather than by this count.
	 */
	public int entryCount;

	/**
	 * Set by load from the header; save computes local offsets and leaves this field unchanged.
	 */
	public int entriesOffset;

	public int payloadOffset;

	/**
	 * Starts empty: an index with nextId 1, no entries, an empty payload, and both section offsets
	 * at the end of the header.
	 */
	public RegistryFile(String path, FileStore storage) {
		this.path = path;
		this.storage = storage;
		index = new Index();
		entries = new EntryIndex(0);
		payload = new byte[0];
		compressed = false;
		entryCount = 0;
		entriesOffset = HEADER_LEN;
		payloadOffset = HEADER_LEN;
	}

	public static String toHex(byte[] bytes) {
		StringBuilder hex = new StringBuilder();
		for (byte b : bytes) {
			if (hex.length() > 0) {
				hex.append(" ");
			}
			// Masking avoids sign extension, so each byte becomes two uppercase hex digits; e.g.
			// {0x0A, 0xFF} gives "0A FF".
			hex.append(String.format("%02X", b & 0xFF));
		}
		return hex.toString();
	}

	/**
	 * Returns the payload bytes of the entry, or an empty array when its range lies outside the payload.
	 */
	public final byte[] readPayload(Entry entry) {
		int offset = entry.offset;
		if (offset >= 0) {
			int length = entry.length;
			if (length >= 0) {
				byte[] data = payload;
				// Example: offset 10 and length 5 need a payload of at least 15 bytes; a length of
				// 0 returns an empty copy.
				if (offset + length <= data.length) {
					byte[] result = new byte[length];
					System.arraycopy(data, offset, result, 0, length);
					return result;
				}
			}
		}
		return new byte[0];
	}

	public final void save() throws IOException {
		// Index section is nextId as an 8-byte long followed by the raw bitmap, so its length is 8
		// plus the bitmap length.
		ByteBuffer indexBuf = ByteBuffer.allocate(8 + index.bitmap.length);
		indexBuf.putLong(index.nextId);
		indexBuf.put(index.bitmap);
		int indexLen = indexBuf.array().length;

		// Reads nextId and the bitmap back out of the buffer just built; these copies feed both
		// the header and the index section.
		ByteBuffer indexBB = ByteBuffer.wrap(indexBuf.array());
		long indexNextId = indexBB.getLong();
		byte[] indexBitmap = new byte[indexBB.remaining()];
		indexBB.get(indexBitmap);

		// Sections follow the header as index, entries, payload; with an empty bitmap the entries
		// start at 24 + 8 = 32.
		int entriesOffset = HEADER_LEN + indexLen;
		ArrayList<Entry> entryList = (ArrayList<Entry>) entries.entries;
		int totalEntriesLen = 0;
		// Each record costs 19 fixed bytes (8 id, 2 name length, 1 kind, 4 offset, 4 length) plus
		// its UTF-8 name, so a name "ab" gives 21 bytes.
		for (Entry e : entryList) {
			totalEntriesLen += 2 + 8 + e.name.getBytes(StandardCharsets.UTF_8).length + 1 + 4 + 4;
		}
		ByteBuffer entriesBuf = ByteBuffer.allocate(totalEntriesLen);
		for (Entry e : entryList) {
			byte[] nameBytes = e.name.getBytes(StandardCharsets.UTF_8);
			ByteBuffer entryBuf = ByteBuffer.allocate(2 + 8 + nameBytes.length + 1 + 4 + 4);
			entryBuf.putLong(e.id);
			// load reads this back as an unsigned 16-bit value, so a name must be at most 65535
			// UTF-8 bytes to round-trip.
			entryBuf.putShort((short) nameBytes.length);
			entryBuf.put(nameBytes);
			// Only the low 8 bits of kind are stored; load reads them back as 0..255.
			entryBuf.put((byte) (e.kind & 0xFF));
			entryBuf.putInt(e.offset);
			entryBuf.putInt(e.length);
			entriesBuf.put(entryBuf.array());
		}
		byte[] entriesBytes = entriesBuf.array();
		int entriesLength = entriesBytes.length;

		int payloadOffset = entriesOffset + entriesLength;
		byte[] diskPayload = payload;
		boolean actualCompressed = false;
		// Payloads shorter than 64 bytes are written raw, with no compression attempted.
		if (payload != null && payload.length >= 64) {
			byte[] compressedPayload = payload;
			if (payload.length >= 64) {
				// Level-6 Deflate with the default zlib wrapper, which the default Inflater in
				// load expects; output is drained in 1 KiB chunks until the stream is finished.
				Deflater deflater = new Deflater(6);
				deflater.setInput(payload);
				deflater.finish();
				var baos = new ByteArrayOutputStream(payload.length);
				byte[] buffer = new byte[1024];
				while (!deflater.finished()) {
					int len = deflater.deflate(buffer);
					baos.write(buffer, 0, len);
				}
				deflater.end();
				byte[] deflated = baos.toByteArray();
				// Compression is kept only when the deflated bytes are strictly fewer than the raw
				// ones; e.g. 100 raw bytes deflating to 60 are stored as 64 bytes with the flag
				// set to 1.
				if (deflated.length < payload.length) {
					// Stored as the original size followed by the deflated bytes
					var compressedWithSize = ByteBuffer.allocate(4 + deflated.length);
					compressedWithSize.order(ByteOrder.BIG_ENDIAN);
					compressedWithSize.putInt(payload.length);
					compressedWithSize.put(deflated);
					compressedPayload = compressedWithSize.array();
					actualCompressed = true;
				}
			}
			diskPayload = compressedPayload;
		}
		// Total image length, e.g. header 24 + index 8 + one 21-byte entry + 64 stored payload
		// bytes = 117.
		int fileLen = payloadOffset + diskPayload.length;
		ByteBuffer fileBuf = ByteBuffer.allocate(fileLen);
		fileBuf.put(MAGIC);
		// Written as the literal 1, which equals VERSION and is what load checks for.
		fileBuf.putShort((short) 1);
		fileBuf.put((byte) (actualCompressed ? 1 : 0));
		// Only the low byte fits here: an entryCount of 300 is written as 44.
		fileBuf.put((byte) (entryCount & 0xFF));
		fileBuf.putInt(entriesOffset);
		fileBuf.putInt(payloadOffset);
		// nextId appears here and again at the start of the index section; load uses this header
		// copy and skips the other.
		fileBuf.putLong(indexNextId);
		ByteBuffer indexHeader = ByteBuffer.allocate(indexLen);
		ByteBuffer.wrap(indexHeader.array())
			.putLong(indexNextId)
			.put(indexBitmap);
		byte[] indexHeaderBytes = indexHeader.array();
		fileBuf.put(indexHeaderBytes);
		fileBuf.put(entriesBytes);
		fileBuf.put(diskPayload);
		// The full image goes to path + ".tmp" and is renamed over path only after the stream
		// closes without throwing.
		String tempPath = path + ".tmp";
		try (OutputStream out = storage.openOutputStream(tempPath)) {
			out.write(fileBuf.array());
		}
		storage.rename(tempPath, path);
	}

	public final void load() throws IOException {
		byte[] fileBuf;
		// The whole file is read into memory before any parsing.
		try (InputStream in = storage.openInputStream(path)) {
			var baos = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int bytesRead;
			while ((bytesRead = in.read(buffer)) != -1) {
				baos.write(buffer, 0, bytesRead);
			}
			fileBuf = baos.toByteArray();
		}
		// Checked first so the fixed-width header reads below stay inside the array.
		if (fileBuf.length < HEADER_LEN) {
			throw sneakyThrow(new FileCorruptedException(
					"File too short for header in " + path + ": got " + fileBuf.length + " bytes, minimum " + HEADER_LEN + " required",
					path, String.valueOf(HEADER_LEN), String.valueOf(fileBuf.length), "load", null
			));
		}
		ByteBuffer headerBB = ByteBuffer.wrap(fileBuf, 0, HEADER_LEN);
		byte[] magic = new byte[4];
		headerBB.get(magic);
		if (!(magic[0] == MAGIC[0] && magic[1] == MAGIC[1] && magic[2] == MAGIC[2] && magic[3] == MAGIC[3])) {
			throw sneakyThrow(new MagicMismatchException(
					"Invalid magic bytes in " + path + ": expected [" + toHex(MAGIC) + "], got [" + toHex(magic) + "]",
					path, toHex(MAGIC), toHex(magic), "load", null
			));
		}
		// Read as a signed short; any value other than 1 is rejected.
		short version = headerBB.getShort();
		if (version != VERSION) {
			throw sneakyThrow(new VersionMismatchException(
					"Unsupported version " + version + " in " + path + " (expected " + VERSION + ")",
					path, String.valueOf(VERSION), String.valueOf(version), "load", null
			));
		}
		// Only bit 0 of the flag byte counts.
		compressed = (headerBB.get() & 1) != 0;
		// Masked because the byte is signed, giving 0..255.
		entryCount = headerBB.get() & 0xFF;
		entriesOffset = headerBB.getInt();
		payloadOffset = headerBB.getInt();
		long indexNextId = headerBB.getLong();
		// Offsets are checked against the file length, not against each other; an entries offset
		// beyond the payload offset yields an empty entries section through Math.max below.
		if (entriesOffset < 0 || entriesOffset > fileBuf.length || payloadOffset < 0 || payloadOffset > fileBuf.length) {
			throw sneakyThrow(new FileCorruptedException(
					"Section offsets out of range in " + path + ": entries at " + entriesOffset + ", payload at " + payloadOffset + ", file length " + fileBuf.length,
					path, String.valueOf(fileBuf.length), entriesOffset + "/" + payloadOffset, "load", null
			));
		}
		// The index section starts with the repeated i64 nextId; the bitmap follows it.
		int indexBitmapLen = Math.max(0, entriesOffset - HEADER_LEN - 8);
		byte[] indexBitmap = new byte[indexBitmapLen];
		if (indexBitmapLen > 0)
			System.arraycopy(fileBuf, HEADER_LEN + 8, indexBitmap, 0, indexBitmapLen);
		// Rebuilds the index image in the same layout save writes and parses it back into a fresh
		// Index.
		ByteBuffer indexBuf = ByteBuffer.allocate(8 + indexBitmapLen);
		indexBuf.putLong(indexNextId);
		indexBuf.put(indexBitmap);
		index = new Index();
		ByteBuffer indexBB = ByteBuffer.wrap(indexBuf.array());
		index.nextId = indexBB.getLong();
		index.bitmap = new byte[indexBB.remaining()];
		indexBB.get(index.bitmap);
		index.ids = new ArrayList<>();
		// Id n is present when bit n % 8 of byte n / 8 is set, for ids 1 to nextId - 1; bits past
		// the bitmap count as absent. E.g. id 10 tests mask 0x04 in byte 1.
		for (long id = 1; id < index.nextId; ++id) {
			long byteIndex = id / 8;
			if (byteIndex < index.bitmap.length) {
				int bitMask = 1 << (id % 8);
				if ((index.bitmap[(int) byteIndex] & bitMask) != 0) {
					index.ids.add(id);
				}
			}
		}
		// The entries section runs from entriesOffset up to payloadOffset.
		int entriesLen = Math.max(0, payloadOffset - entriesOffset);
		byte[] entriesBuf = new byte[entriesLen];
		if (entriesLen > 0)
			System.arraycopy(fileBuf, entriesOffset, entriesBuf, 0, entriesLen);
		int pos = 0;
		EntryIndex loaded = new EntryIndex(0);
		// The header keeps only the low byte of the count, so the entries are read to the end of
		// their section instead; more than 255 keys would otherwise be lost on load.
		while (pos < entriesLen) {
			// Fields are read in the order save writes them; a truncated final record makes a wrap
			// or the String constructor throw an IndexOutOfBoundsException.
			long rid = ByteBuffer.wrap(entriesBuf, pos, 8).getLong();
			pos += 8;
			int nameLen = ByteBuffer.wrap(entriesBuf, pos, 2).getShort() & 0xFFFF;
			pos += 2;
			String rname = new String(entriesBuf, pos, nameLen, StandardCharsets.UTF_8);
			pos += nameLen;
			int rkind = ByteBuffer.wrap(entriesBuf, pos, 1).get() & 0xFF;
			pos += 1;
			int roff = ByteBuffer.wrap(entriesBuf, pos, 4).getInt();
			pos += 4;
			int rlen = ByteBuffer.wrap(entriesBuf, pos, 4).getInt();
			pos += 4;
			Entry entry = new Entry(rid, rname, rkind, roff, rlen);
			loaded.insert(entry);
		}
		// Entries are replaced only after every record has parsed, although the index has already
		// been replaced by now.
		entries = loaded;
		// Everything from payloadOffset to the end of the file is the payload.
		int payloadLen = Math.max(0, fileBuf.length - payloadOffset);
		payload = new byte[payloadLen];
		if (payloadLen > 0) {
			System.arraycopy(fileBuf, payloadOffset, payload, 0, payloadLen);
			if (compressed) {
				if (payload != null && payload.length >= 4) {
					ByteBuffer compressedData = ByteBuffer.wrap(payload);
					compressedData.order(ByteOrder.BIG_ENDIAN);
					// The first 4 bytes hold the uncompressed size recorded by save; the rest is
					// the zlib stream.
					int originalSize = compressedData.getInt();
					byte[] compressedOnly = new byte[payload.length - 4];
					compressedData.get(compressedOnly);
					Inflater inflater = new Inflater();
					inflater.setInput(compressedOnly);
					var decompressedOut = new ByteArrayOutputStream();
					byte[] chunk = new byte[4096];
					try {
						int resultSize = 0;
						// Each call asks for no more than the bytes still expected; the loop stops
						// early when the inflater stalls for input or a dictionary, and the size
						// check below reports it.
						while (resultSize < originalSize && !inflater.finished()) {
							int n = inflater.inflate(chunk, 0, Math.min(chunk.length, originalSize - resultSize));
							if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
								break;
							}
							decompressedOut.write(chunk, 0, n);
							resultSize += n;
						}
						// A short stream, e.g. 80 of 100 expected bytes, throws RuntimeException
						// rather than IOException; a DataFormatException is wrapped the same way.
						if (resultSize != originalSize) {
							throw new RuntimeException("Decompressed size mismatch: expected " + originalSize + " but got " + resultSize);
						}
					} catch (DataFormatException ex) {
						throw new RuntimeException("Decompression failed: " + ex.getMessage(), ex);
					} finally {
						// Releases the inflater's native resources on every exit path, including
						// the throws above.
						inflater.end();
					}
					payload = decompressedOut.toByteArray();
				}
				// Cleared so the in-memory state reads as uncompressed; a compressed payload
				// shorter than 4 bytes is left as read.
				compressed = false;
			}
		}
	}

	/**
	 * Throws the given exception without it having to be declared.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased, so the exception passed in propagates as is, checked or not;
		// the RuntimeException return type lets callers write throw sneakyThrow(...) so each
		// branch ends in a throw.
		throw (T) thrown;
	}

}
