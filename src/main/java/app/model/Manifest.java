/*
 * Reads and builds the root table of a manifest buffer: twenty-two string, int and boolean fields
 * plus a vector of Settings2 tables. getRootAsManifest locates the table. Each reader resolves a
 * vtable offset and returns null, false or 0 when the field is absent. blocks turns vector entries
 * into Settings2 views over the same buffer. Building runs startManifest, then add calls in any
 * order, then endManifest. Readers are keyed by vtable offset and writers by slot index, with slot
 * s at offset 4 + 2*s, so a writer and a reader pair up by those numbers.
 */
package app.model;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Manifest extends Table {
    public static Manifest getRootAsManifest(ByteBuffer _bb) { return getRootAsManifest(_bb, new Manifest()); }
    /**
     * Forces little-endian order, then adds the root uoffset found at the current position to that
     * position to get the table start. obj is reset and returned, so one Manifest can be reused
     * across buffers.
     */
    public static Manifest getRootAsManifest(ByteBuffer _bb, Manifest obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.reset(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
    /**
     * The signed int at bb_pos is subtracted to find the vtable, whose first short bounds which
     * vtable offsets __offset treats as present.
     */
    public void init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; vtable_start = bb_pos - bb.getInt(bb_pos); vtable_size = bb.getShort(vtable_start); }
    public Manifest reset(int _i, ByteBuffer _bb) { init(_i, _bb); return this; }

    public String name() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
    public String location() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
    public String label() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
    public String source() { int o = __offset(20); return o != 0 ? __string(o + bb_pos) : null; }
    public String entries() { int o = __offset(14); return o != 0 ? __string(o + bb_pos) : null; }
    /**
     * Returns 0 when the field is absent or its offset lies past the vtable. For example, a
     * 12-byte vtable covers offsets 4 to 10 only, so offset 12 reads as 0.
     */
    public int level() { int o = __offset(12); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
    public int count() { int o = __offset(16); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
    public String region() { int o = __offset(22); return o != 0 ? __string(o + bb_pos) : null; }
    public String summary() { int o = __offset(32); return o != 0 ? __string(o + bb_pos) : null; }
    public String seal() { int o = __offset(36); return o != 0 ? __string(o + bb_pos) : null; }
    public String statusText() { int o = __offset(38); return o != 0 ? __string(o + bb_pos) : null; }
    public String meta() { int o = __offset(44); return o != 0 ? __string(o + bb_pos) : null; }
    /**
     * Allocates a new Settings2 on every call. The two-argument form reuses obj, but returns null
     * without touching obj when the vector is absent.
     */
    public Settings2 blocks(int j) { return blocks(new Settings2(), j); }
    /**
     * j is not bounds-checked against blocksLength. Each element is a 4-byte offset that
     * __indirect follows, so j = 3 reads the offset 12 bytes past the vector start.
     */
    public Settings2 blocks(Settings2 obj, int j) { int o = __offset(48); return o != 0 ? obj.reset(__indirect(__vector(o) + j * 4), bb) : null; }
    public int blocksLength() { int o = __offset(48); return o != 0 ? __vector_len(o) : 0; }
    /**
     * Any nonzero byte is true, and an absent field is false.
     */
    public boolean sealed() { int o = __offset(26); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
    public boolean public_() { int o = __offset(24); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
    public boolean draft() { int o = __offset(28); return o != 0 ? 0!=bb.get(o + bb_pos) : false; }
    public String creator() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
    public String notes() { int o = __offset(30); return o != 0 ? __string(o + bb_pos) : null; }
    public String origin() { int o = __offset(18); return o != 0 ? __string(o + bb_pos) : null; }
    public String series() { int o = __offset(46); return o != 0 ? __string(o + bb_pos) : null; }
    public String subject() { int o = __offset(42); return o != 0 ? __string(o + bb_pos) : null; }
    public String owner() { int o = __offset(34); return o != 0 ? __string(o + bb_pos) : null; }
    public String description() { int o = __offset(40); return o != 0 ? __string(o + bb_pos) : null; }

    /**
     * Elements are prepended, so iterating from the end keeps data order. Each Settings2 table
     * must be finished before startVector, and this vector before startManifest.
     */
    public static int createBlocksVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
    /**
     * Reserves 23 slots, 0 to 22. Each slot in that range is written by exactly one add method
     * below, and the highest reader offset, 48, corresponds to slot 22.
     */
    public static void startManifest(FlatBufferBuilder builder) { builder.startObject(23); }
    public static void addCreator(FlatBufferBuilder builder, int creatorOffset) { builder.addOffset(15, creatorOffset, 0); }
    public static void addOwner(FlatBufferBuilder builder, int ownerOffset) { builder.addOffset(5, ownerOffset, 0); }
    /**
     * An int equal to the default 0 is not written unless the builder forces defaults, so a zero
     * takes no bytes and reads back as 0.
     */
    public static void addVersion(FlatBufferBuilder builder, int version) { builder.addInt(4, version, 0); }
    public static void addChecksum(FlatBufferBuilder builder, int checksumOffset) { builder.addOffset(16, checksumOffset, 0); }
    public static void addSignature(FlatBufferBuilder builder, int signatureOffset) { builder.addOffset(17, signatureOffset, 0); }
    public static void addExtras(FlatBufferBuilder builder, int extrasOffset) { builder.addOffset(22, extrasOffset, 0); }
    /**
     * Boolean slots default to false, so false is omitted in the same way.
     */
    public static void addSealed(FlatBufferBuilder builder, boolean sealed) { builder.addBoolean(11, sealed, false); }
    public static void addPublic(FlatBufferBuilder builder, boolean public_) { builder.addBoolean(10, public_, false); }
    public static void addDraft(FlatBufferBuilder builder, boolean draft) { builder.addBoolean(12, draft, false); }
    public static void addTitle(FlatBufferBuilder builder, int titleOffset) { builder.addOffset(3, titleOffset, 0); }
    public static void addFooter(FlatBufferBuilder builder, int footerOffset) { builder.addOffset(13, footerOffset, 0); }
    public static void addTags(FlatBufferBuilder builder, int tagsOffset) { builder.addOffset(8, tagsOffset, 0); }
    public static void addRoot(FlatBufferBuilder builder, int rootOffset) { builder.addOffset(0, rootOffset, 0); }
    public static void addPath(FlatBufferBuilder builder, int pathOffset) { builder.addOffset(7, pathOffset, 0); }
    public static void addLabel(FlatBufferBuilder builder, int labelOffset) { builder.addOffset(2, labelOffset, 0); }
    public static void addSource(FlatBufferBuilder builder, int sourceOffset) { builder.addOffset(1, sourceOffset, 0); }
    public static void addEntries(FlatBufferBuilder builder, int entriesOffset) { builder.addOffset(14, entriesOffset, 0); }
    public static void addCount(FlatBufferBuilder builder, int count) { builder.addInt(6, count, 0); }
    public static void addOrigin(FlatBufferBuilder builder, int originOffset) { builder.addOffset(9, originOffset, 0); }
    public static void addMeta(FlatBufferBuilder builder, int metaOffset) { builder.addOffset(20, metaOffset, 0); }
    public static void addExtra(FlatBufferBuilder builder, int extraOffset) { builder.addOffset(21, extraOffset, 0); }
    public static void addLog(FlatBufferBuilder builder, int logOffset) { builder.addOffset(19, logOffset, 0); }
    public static void addStatus(FlatBufferBuilder builder, int statusOffset) { builder.addOffset(18, statusOffset, 0); }
    /**
     * Closes the object opened by startManifest and returns its offset. All string and vector
     * offsets passed to the add calls must already exist before startManifest.
     */
    public static int endManifest(FlatBufferBuilder builder) {
        return builder.endObject();
    }
}
