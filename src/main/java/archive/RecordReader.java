/*
 * Factory object whose kind, fixed at construction, picks the layout readRecord decodes from a
 * RecordInput. Kinds 20 to 28 each build their own record type from shorts, bytes or strings, and
 * any other kind yields a FallbackRecord holding one short. newNode makes parentless NamedEntry
 * nodes. createComponent pairs all VersionInfo providers from a request with one lazily created,
 * shared TaggedDelegate. The static helpers are plain Android field reads, constant reads and
 * casts.
 */
package archive;

import android.content.pm.ApkChecksum;
import android.content.res.Configuration;
import android.media.MediaCodecInfo;
import android.media.metrics.LogSessionId;
import android.view.contentcapture.ContentCaptureSession;

import a7.QueryRequest;

import app.coroutine2.Host;

import be.Handler;

import app.checkout.tagged.TaggedBundle;
import app.checkout.tagged.TaggedDelegate;
import app.checkout.tagged.VersionInfo;

import cn.RecordSizeException;

import ev.CodedRecord;
import ev.DataRecord;
import ev.FallbackRecord;
import ev.IndexRecord;
import ev.LabelRecord;
import ev.NameRecord;
import ev.OptionRecord;
import ev.ParsedRecord;
import ev.RecordInput;
import ev.ShortRecord;
import ev.SubmitFunction;
import ev.UnitResult;
import ev.ValidationResultBase;

import hf.ComponentProvider;
import hf.TypeKey;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import datastream.DataStreamReader;

import ov.Entry;
import ov.EntryFactory;

import rv.Descriptor;

import app.util.RecordArrays;

import vw.DataSource;
import vw.IoUtils;
import vw.RateSectionComposables;

public final class RecordReader implements EntryFactory, Handler, ComponentProvider, SubmitFunction {
	/**
	 * Selects the readRecord branch. The Host constructor fixes it to 2, which matches no case, so
	 * that reader always returns a FallbackRecord.
	 */
	public final int kind;

	public RecordReader(int kind) {
		this.kind = kind;
	}

	public RecordReader(Host host) {
		super();
		this.kind = 2;
	}

	public static int getFontWeightAdjustment(Configuration configuration) {
		return configuration.fontWeightAdjustment;
	}

	/**
	 * These cast helpers throw ClassCastException when the object is not of the target type.
	 */
	public static ApkChecksum toApkChecksum(Object o) {
		return (ApkChecksum) o;
	}

	public static MediaCodecInfo.VideoCapabilities.PerformancePoint toPerformancePoint(Object o) {
		return (MediaCodecInfo.VideoCapabilities.PerformancePoint) o;
	}

	public static LogSessionId noLogSessionId() {
		return LogSessionId.LOG_SESSION_ID_NONE;
	}

	public static ContentCaptureSession toContentCaptureSession(Object o) {
		return (ContentCaptureSession) o;
	}

	@Override
	public Entry newNode(Descriptor descriptor) {
		var entry = new NamedEntry(null, descriptor);
		new ArrayList<>();
		return entry;
	}

	@Override
	public DataRecord readRecord(RecordInput input) {
		switch (kind) {
			case 28 -> {
				var result = new OptionRecord(0);
				result.value = input.readShort();
				return result;
			}
			case 27 -> {
				var result = new IndexRecord(0);
				result.value = input.readShort();
				return result;
			}
			case 26 -> {
				return new ParsedRecord(input);
			}
			case 25 -> {
				var result = new LabelRecord(0);
				result.first = input.readShort();
				result.second = input.readShort();
				// A positive length means one byte is skipped before the string is read. A zero or
				// negative length gives empty text and reads nothing further.
				short textLength = input.readShort();
				if (textLength > 0) {
					input.readByte();
					result.text = input.readString(textLength, true);
				} else {
					result.text = "";
				}
				return result;
			}
			case 24 -> {
				var result = new ShortRecord(0);
				result.value = input.readShort();
				return result;
			}
			case 23 -> {
				var result = new NameRecord(0);
				int nameLength;
				Charset charset;
				byte[] nameBytes;
				// The limit is the 3 header bytes read next (a two-byte length and a flags byte)
				// plus at most 109 name bytes.
				if ((input.remaining() <= 112) == false) {
					throw new RecordSizeException("Expected data size (" + 112 + ") but got (" + input.remaining() + ")");
				}
				var length = input.readUShort();
				int flags = input.readUByte();
				// This path is taken when the stated length exceeds 109 or any flag bit other than
				// bit 0 is set.
				if (((length <= 109) == false) || ((flags & 0xfe) != 0)) {
					DataSource source = input.source;
					// An unbuffered DataStreamReader decodes only the bytes after the header.
					if ((source instanceof DataStreamReader) && !((DataStreamReader) source).bufferedMode) {
						int end;
						byte[] buffer = IoUtils.newBuffer(109, input.remaining());
						input.readFully(buffer, 0, buffer.length, true);
						// Trailing spaces pad the name.
						for (end = buffer.length; end > 0; end--) {
							if (buffer[end - 1] != 32) {
								break;
							}
						}
						// The second byte picks the charset. Zero suggests UTF-16LE text with a
						// zero high byte; anything else, or a one-byte buffer, gives ISO-8859-1.
						if ((buffer.length > 1) == false) {
							charset = StandardCharsets.ISO_8859_1;
						} else if (buffer[1] != 0) {
							charset = StandardCharsets.ISO_8859_1;
						} else {
							charset = StandardCharsets.UTF_16LE;
						}
						nameBytes = buffer;
						nameLength = end;
					} else {
						// Otherwise the consumed header bytes are put back at the front, and the
						// whole run is decoded as UTF-8. For example, length 0x0150 becomes
						// buffer[0] = 0x50 and buffer[1] = 0x01.
						var dataLength = input.remaining();
						nameLength = dataLength + 3;
						byte[] buffer = IoUtils.newBuffer(112, nameLength);
						buffer[0] = (byte) (length & 0xff);
						buffer[1] = (byte) ((length >>> 8) & 0xff);
						buffer[2] = (byte) flags;
						input.readFully(buffer, 3, dataLength, false);
						charset = StandardCharsets.UTF_8;
						nameBytes = buffer;
					}
				} else {
					// In the normal path the length counts characters. With the Unicode flag, 10
					// characters need 20 bytes. Both forms are capped at the buffer length.
					var buffer = IoUtils.newBuffer(109, input.remaining());
					input.readFully(buffer, 0, buffer.length, false);
					if (NameRecord.UNICODE_FLAG.matches(flags)) {
						nameLength = Math.min(length * 2, buffer.length);
						charset = StandardCharsets.UTF_16LE;
					} else {
						nameLength = Math.min(length, buffer.length);
						charset = StandardCharsets.ISO_8859_1;
					}
					nameBytes = buffer;
				}
				// trim drops leading and trailing characters up to U+0020, including padding left
				// by any path.
				var name = new String(nameBytes, 0, nameLength, charset).trim();
				int charWidth = 1;
				int wideCharWidth = 2;
				// When hasWideChars reports true, each character counts twice against the 109
				// limit. For example, 60 such characters count as 120 and throw.
				if (RateSectionComposables.hasWideChars(name)) {
					charWidth = wideCharWidth;
				}
				if (((name.length() * charWidth) <= 109) == false) {
					throw new IllegalArgumentException("Name is too long: ".concat(name));
				}
				result.name = name;
				return result;
			}
			case 22 -> {
				var result = new ValidationResultBase(0);
				int first = input.readUByte();
				result.first = first;
				int last = input.readUByte();
				result.last = last;
				result.style = input.readShort();
				// The array holds last - first + 1 entries, so first 2 and last 5 give 4 values.
				result.values = RecordArrays.read((last - first) + 1, input);
				return result;
			}
			case 21 -> {
				var result = new UnitResult(0);
				result.primary = input.readShort();
				// Negative values are stored as their absolute value. For -32768, negation cast
				// back to short stays -32768.
				if (result.primary < 0) {
					result.primary = (short) -result.primary;
				}
				result.secondary = input.readShort();
				return result;
			}
			case 20 -> {
				var result = new CodedRecord(0);
				// The code comes from the input itself, narrowed to short, and value takes all
				// remaining data.
				result.code = (short) input.code;
				result.value = input.readRemainder();
				return result;
			}
		}
		var result = new FallbackRecord(0);
		result.value = input.readShort();
		return result;
	}

	@Override
	public Object createComponent(QueryRequest request) {
		// Collects every VersionInfo registered with the request.
		var deviceCapabilityProviders = request.getAll(TypeKey.of(VersionInfo.class));
		var tagTable = TaggedDelegate.instance;
		// Double-checked locking creates the shared TaggedDelegate at most once. The second check
		// inside the lock covers a thread that created it while this one waited.
		if (tagTable == null) {
			synchronized (TaggedDelegate.class) {
				tagTable = TaggedDelegate.instance;
				if (tagTable == null) {
					tagTable = new TaggedDelegate(0);
					TaggedDelegate.instance = tagTable;
				}
			}
		}
		return new TaggedBundle(deviceCapabilityProviders, tagTable);
	}
}
