/*
 * Reads one settings table held in a Manifest's blocks vector: a name, a version, an enabled flag,
 * an owner, a priority and a vector of tag strings, each returned as null, false or 0 when absent.
 * Instances are positioned by reset from Manifest.blocks, not from a buffer root. The static
 * methods write slots 0 to 5 of an object opened with startSettings and closed with endSettings.
 */
package app.model;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

public final class Settings2 extends Table {
  public static void startSettings(FlatBufferBuilder builder) { builder.startObject(6); }
  public static int endSettings(FlatBufferBuilder builder) {
    return builder.endObject();
  }

  public Settings2 reset(int _i, ByteBuffer _bb) {
    init(_i, _bb);
    return this;
  }

  public void init(int _i, ByteBuffer _bb) {
    this.bb_pos = _i;
    this.bb = _bb;
    // The stored soffset is subtracted, so a value of 8 at bb_pos 100 puts the vtable at 92.
    this.vtable_start = this.bb_pos - this.bb.getInt(this.bb_pos);
    this.vtable_size = this.bb.getShort(this.vtable_start);
  }

  public boolean isEnabled() {
    int offset = __offset(8);
    // Any nonzero byte reads as true.
    return offset != 0 && (bb.get(offset + bb_pos) != 0);
  }

  public int getPriority() {
    int offset = __offset(12);
    return offset != 0 ? bb.getInt(offset + bb_pos) : 0;
  }

  public String getName() {
    int offset = __offset(4);
    return offset != 0 ? __string(offset + bb_pos) : null;
  }

  public String getTag(int index) {
    int offset = __offset(14);
    // index is not checked against getTagsLength. Each element is a 4-byte offset to a string, so
    // index 3 reads the offset 12 bytes past the vector start.
    return offset != 0 ? __string(__vector(offset) + index * 4) : null;
  }

  public int getTagsLength() {
    int offset = __offset(14);
    return offset != 0 ? __vector_len(offset) : 0;
  }

  public String getOwner() {
    int offset = __offset(10);
    return offset != 0 ? __string(offset + bb_pos) : null;
  }

  public int getVersion() {
    int offset = __offset(6);
    return offset != 0 ? bb.getInt(offset + bb_pos) : 0;
  }

  public static void addEnabled(FlatBufferBuilder builder, boolean enabled) { builder.addBoolean(2, enabled, false); }
  public static void addPriority(FlatBufferBuilder builder, int priority) { builder.addInt(4, priority, 0); }
  public static void addName(FlatBufferBuilder builder, int nameOffset) { builder.addOffset(0, nameOffset, 0); }
  public static void addOwner(FlatBufferBuilder builder, int ownerOffset) { builder.addOffset(5, ownerOffset, 0); }
  public static void addTitle(FlatBufferBuilder builder, int titleOffset) { builder.addOffset(3, titleOffset, 0); }
  public static void addVersion(FlatBufferBuilder builder, int version) { builder.addInt(1, version, 0); }
  /**
   * Strings are prepended from the last index, so the vector keeps data order. The strings must be
   * created before startVector.
   */
  public static int createTagsVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
}
