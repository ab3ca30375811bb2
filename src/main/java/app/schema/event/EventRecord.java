/*
 * Reads and writes one FlatBuffers table of eleven fields: three strings, four booleans and four
 * longs. Writers call startRecord, then the static add methods in any order, then endRecord and
 * finishRecord. Strings must already be in the builder, since only their offsets are passed in.
 * Readers wrap a finished buffer with getRootAsRecord, and each getter finds its slot through the
 * vtable and falls back to the same default its add method uses.
 */
package app.schema.event;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class EventRecord extends Table {
  public static void addFlag6(FlatBufferBuilder builder, boolean flag6) { builder.addBoolean(6, flag6, false); }
  public static void addCounter10(FlatBufferBuilder builder, long counter10) { builder.addLong(10, counter10, 0L); }
  public static void addFlag7(FlatBufferBuilder builder, boolean flag7) { builder.addBoolean(7, flag7, false); }
  public static void addRefNine(FlatBufferBuilder builder, int refNineOffset) { builder.addOffset(9, refNineOffset, 0); }
  public static void addFlag5(FlatBufferBuilder builder, boolean flag5) { builder.addBoolean(5, flag5, false); }
  public static void addTimestampOne(FlatBufferBuilder builder, long timestampOne) { builder.addLong(1, timestampOne, 0L); }
  /**
   * With the default of 30, a value of 30 is not written, and getDuration returns 30 for an absent
   * field, so both sides must keep the same default.
   */
  public static void addDurationThree(FlatBufferBuilder builder, long durationThree) { builder.addLong(3, durationThree, 30L); }
  public static void addNameTwo(FlatBufferBuilder builder, int nameTwoOffset) { builder.addOffset(2, nameTwoOffset, 0); }
  /**
   * The default of 10000 pairs with getLimit, which reads slot 8 at vtable offset 20, since the
   * offset is 4 + 2 × slot.
   */
  public static void addLimitEight(FlatBufferBuilder builder, long limitEight) { builder.addLong(8, limitEight, 10000L); }
  public static void addIdZero(FlatBufferBuilder builder, int idZeroOffset) { builder.addOffset(0, idZeroOffset, 0); }
  public static void addFlag4(FlatBufferBuilder builder, boolean flag4) { builder.addBoolean(4, flag4, false); }
  public static int endRecord(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  public static void finishRecord(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
  public static EventRecord getRootAsRecord(ByteBuffer _bb) { return getRootAsRecord(_bb, new EventRecord()); }
  /**
   * Forces little-endian order on the caller's buffer, then adds the root offset stored at the
   * current position to that position to locate the table.
   */
  public static EventRecord getRootAsRecord(ByteBuffer _bb, EventRecord obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public static void startRecord(FlatBufferBuilder builder) { builder.startObject(11); }

  public long getLimit() { int o = __offset(20); return o != 0 ? bb.getLong(o + bb_pos) : 10000L; }

  /**
   * Getter names differ from add names, so pair them by slot. Offset 4 is slot 0 (addIdZero), 6
   * timestamp (1), 8 title (2), 10 duration (3), 12 enabled (4), 14 muted (5), 16 hidden (6), 18
   * pinned (7), 20 limit (8), 22 source (9) and 24 counter (10).
   */
  public String getLabel() {
    int o = __offset(4);
    return o != 0 ? __string(o + bb_pos) : null;
  }

  public boolean isEnabled() {
    int o = __offset(12);
    return o != 0 && 0 != bb.get(o + bb_pos);
  }

  public EventRecord init(int _i, ByteBuffer _bb) {
    assignBuffer(_i, _bb);
    return this;
  }

  public void assignBuffer(int _i, ByteBuffer _bb) {
    this.bb_pos = _i;
    this.bb = _bb;
  }

  public boolean isHidden() {
    int o = __offset(16);
    return o != 0 && 0 != bb.get(o + bb_pos);
  }

  public long getCounter() { int o = __offset(24); return o != 0 ? bb.getLong(o + bb_pos) : 0; }

  public boolean isPinned() {
    int o = __offset(18);
    return o != 0 && 0 != bb.get(o + bb_pos);
  }

  public String getSource() {
    int o = __offset(22);
    return o != 0 ? __string(o + bb_pos) : null;
  }

  public boolean isMuted() {
    int o = __offset(14);
    return o != 0 && 0 != bb.get(o + bb_pos);
  }

  public long getTimestamp() { int o = __offset(6); return o != 0 ? bb.getLong(o + bb_pos) : 0; }

  public long getDuration() { int o = __offset(10); return o != 0 ? bb.getLong(o + bb_pos) : 30L; }

  public String getTitle() {
    int o = __offset(8);
    return o != 0 ? __string(o + bb_pos) : null;
  }
}
