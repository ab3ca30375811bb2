/*
 * Reads and writes the root table of a document buffer: string fields, a flag, a count, a
 * timestamp and a vector of Category tables. Reading starts at getRootAsDocument, which locates
 * the table. Each accessor then resolves its field through the vtable and returns null, false or 0
 * when the field is absent. categorys and fillCategory return Category views over the same buffer.
 * Writing runs startDocument, then the add calls in any order, then endDocument.
 */
package app.model;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Document extends Table {
  public static Document getRootAsDocument(ByteBuffer _bb) { return getRootAsDocument(_bb, new Document()); }
  /**
   * Sets little-endian order on the caller's buffer, then adds the uoffset stored at the current
   * position to that position. For example, position 0 holding 12 puts the table at byte 12. The
   * buffer's position is not advanced.
   */
  public static Document getRootAsDocument(ByteBuffer _bb, Document obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.reset(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; vtable_start = bb_pos - bb.getInt(bb_pos); vtable_size = bb.getShort(vtable_start); }
  public Document reset(int _i, ByteBuffer _bb) { init(_i, _bb); return this; }

  public String key() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public String title() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public String subtitle() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public String heading() { int o = __offset(14); return o != 0 ? __string(o + bb_pos) : null; }
  public String editor() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
  public String author() { int o = __offset(12); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Any nonzero byte reads as true. An absent field reads as false, the same default that
   * addFlagged leaves out.
   */
  public boolean flagged() { int o = __offset(16); return o != 0 && bb.get(o + bb_pos) != 0; }
  public String path() { int o = __offset(18); return o != 0 ? __string(o + bb_pos) : null; }
  public String language() { int o = __offset(22); return o != 0 ? __string(o + bb_pos) : null; }
  public String summary() { int o = __offset(24); return o != 0 ? __string(o + bb_pos) : null; }
  public long timestamp() { int o = __offset(26); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  /**
   * A fresh Category is allocated on each call; in loops, fillCategory with one reused object
   * avoids this. j is not checked, so callers must keep it below categorysLength.
   */
  public Category categorys(int j) {
    final int o = __offset(28);
    if (o == 0) return null;
    return fillCategory(new Category(), j);
  }
  /**
   * __vector gives the first element, and each element is a 4-byte relative offset that __indirect
   * follows to a Category table. For example, j = 2 reads the offset stored 8 bytes in.
   */
  public Category fillCategory(Category obj, int j) { int o = __offset(28); return o != 0 ? obj.reset(__indirect(__vector(o)+j*4), bb) : null; }
  public int categorysLength() { int o = __offset(28); return o != 0 ? __vector_len(o) : 0; }
  public int count() { int o = __offset(20); return o != 0 ? bb.getInt(o + bb_pos) : 0; }


  /**
   * Reserves 13 slots, 0 to 12. Slot s is read back at vtable offset 4 + 2*s, so addCount's slot 8
   * matches count()'s offset 20.
   */
  public static void startDocument(FlatBufferBuilder builder) { builder.startObject(13); }
  public static void addKey(FlatBufferBuilder builder, int keyOffset) { builder.addOffset(0, keyOffset, 0); }
  public static void addTitle(FlatBufferBuilder builder, int titleOffset) { builder.addOffset(1, titleOffset, 0); }
  public static void addSubtitle(FlatBufferBuilder builder, int subtitleOffset) { builder.addOffset(2, subtitleOffset, 0); }
  public static void addEditor(FlatBufferBuilder builder, int editorOffset) { builder.addOffset(3, editorOffset, 0); }
  public static void addAuthor(FlatBufferBuilder builder, int authorOffset) { builder.addOffset(4, authorOffset, 0); }
  public static void addHeading(FlatBufferBuilder builder, int headingOffset) { builder.addOffset(5, headingOffset, 0); }
  /**
   * A value equal to the last argument is left out unless the builder forces defaults. The reader
   * returns that same default, so the value read back is unchanged.
   */
  public static void addFlagged(FlatBufferBuilder builder, boolean flagged) { builder.addBoolean(6, flagged, false); }
  public static void addPath(FlatBufferBuilder builder, int pathOffset) { builder.addOffset(7, pathOffset, 0); }
  public static void addCount(FlatBufferBuilder builder, int count) { builder.addInt(8, count, 0); }
  public static void addLanguage(FlatBufferBuilder builder, int languageOffset) { builder.addOffset(9, languageOffset, 0); }
  public static void addSummary(FlatBufferBuilder builder, int summaryOffset) { builder.addOffset(10, summaryOffset, 0); }
  public static void addTimestamp(FlatBufferBuilder builder, long timestamp) { builder.addLong(11, timestamp, 0L); }
  public static void addCategorys(FlatBufferBuilder builder, int categorysOffset) { builder.addOffset(12, categorysOffset, 0); }
  /**
   * Each Category must be finished before this vector starts, and the vector must be finished
   * before startDocument, because no builder object may be open while nested data is written.
   */
  public static int createCategorysVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static int endDocument(FlatBufferBuilder builder) {
    return builder.endObject();
  }
}
