/*
 * Reads and builds one FlatBuffers table holding a name, an int weight, a parent string and a
 * vector of item strings. Each reader looks its field up through the table's vtable and returns
 * null or 0 when the field is absent. The static helpers write the same slots into a builder
 * object opened by startCategory and closed by endCategory.
 */
package app.model;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

public final class Category extends Table {
  /**
   * The int at bb_pos is a signed distance back to the vtable, and the vtable's first short is its
   * size in bytes. __offset uses that size to treat any field beyond the vtable as absent.
   */
  public void init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; vtable_start = bb_pos - bb.getInt(bb_pos); vtable_size = bb.getShort(vtable_start); }
  public Category reset(int _i, ByteBuffer _bb) { init(_i, _bb); return this; }

  public String name() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public String items(int j) { int o = __offset(10); return o != 0 ? __string(__vector(o) + j * 4) : null; }
  /**
   * A vtable of 10 bytes covers offsets 4 to 8 only, so offset 10 is at or past its end and the
   * length reads as 0.
   */
  public int itemsLength() { int o = __offset(10); return o != 0 ? __vector_len(o) : 0; }
  public String parent() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public int weight() { int o = __offset(6); return o != 0 ? bb.getInt(o + bb_pos) : 0; }

  public static void addName(FlatBufferBuilder builder, int nameOffset) { builder.addOffset(0, nameOffset, 0); }
  public static void addItems(FlatBufferBuilder builder, int itemsOffset) { builder.addOffset(3, itemsOffset, 0); }
  public static void addParent(FlatBufferBuilder builder, int parentOffset) { builder.addOffset(2, parentOffset, 0); }
  public static void addWeight(FlatBufferBuilder builder, int weight) { builder.addInt(1, weight, 0); }
  /**
   * Elements are prepended, so the loop runs from the last index to keep data order. Each item
   * string must be built before startVector, and the vector before startCategory.
   */
  public static int createItemsVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static void startCategory(FlatBufferBuilder builder) { builder.startObject(4); }
  public static int endCategory(FlatBufferBuilder builder) {
    return builder.endObject();
  }
}
