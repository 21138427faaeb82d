/*
 * Round-trip tests of protobuf-lite message types. Builders make the records, toByteArray or
 * toByteString writes them, parseFrom reads them back, and the tests compare fields and often the
 * exact bytes. They cover nested records, bytes fields, enum numbers outside the known constants,
 * and the rejection of input cut short.
 */
package app.messages;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.Arrays;

import org.junit.Test;

/** The protobuf-lite message records: built, written and read back through their own write and parse code. */
public class MessageRecordsTest {

  @Test
  public void recordListWrittenReadsBackTheSame() throws Exception {
    RecordList.Record first = RecordList.Record.newBuilder().setDetail(text("GI Pipe 2 inch")).setPosition(7).build();
    RecordList.Record second = RecordList.Record.newBuilder().setPosition(8).build();
    // total is a field of its own, set here by hand; the number of records is read separately
    // through getRecordsCount.
    byte[] bytes = RecordList.newBuilder().setTotal(2).addRecord(first).addRecord(second).build().toByteArray();

    RecordList read = RecordList.parseFrom(bytes);
    assertEquals(2, read.getTotal());
    assertEquals(2, read.getRecordsCount());
    assertEquals("GI Pipe 2 inch", read.getRecordsList().get(0).getDetail().getText());
    assertEquals(7, read.getRecordsList().get(0).getPosition());
    // The second record never set detail, so hasDetail is false after the read while its position
    // still comes back.
    assertFalse(read.getRecordsList().get(1).hasDetail());
    assertEquals(8, read.getRecordsList().get(1).getPosition());
    // Writing the parsed message again gives the same bytes, so nothing is lost or reordered on
    // the way.
    assertArrayEquals(bytes, read.toByteArray());
  }

  @Test
  public void nestedRecordsAndBytesReadBackThroughTheEnvelope() throws Exception {
    DetailRecord detail = (DetailRecord) DetailRecord.newBuilder().setCount(3)
        .setName(ByteString.copyFromUtf8("order")).setValue(ByteString.copyFrom(new byte[] {0, 1, (byte) 200})).build();
    RequestEnvelope sent = (RequestEnvelope) RequestEnvelope.newBuilder().setCount(42).setDetail(detail)
        .setPayload(ByteString.copyFromUtf8("T1001")).build();

    RequestEnvelope read = RequestEnvelope.parseFrom(sent.toByteString());
    assertEquals(42, read.getCount());
    assertEquals(3, read.getDetail().getCount());
    assertEquals("order", read.getDetail().getName().toStringUtf8());
    assertArrayEquals(new byte[] {0, 1, (byte) 200}, read.getDetail().getValue().toByteArray());
    assertEquals("T1001", read.getPayload().toStringUtf8());
  }

  @Test
  public void enumNumbersThisBuildDoesNotKnowSurviveAReadAndWrite() throws Exception {
    // total 1, one record: position 5, status 3, prefix 2 (numbers no constant here names)
    byte[] bytes = {8, 1, 18, 6, 16, 3, 24, 5, 32, 2};
    RecordList read = RecordList.parseFrom(bytes);
    // Numbers with no constant read as UNRECOGNIZED, and the raw number is still kept, since the
    // rewrite below gives the same bytes.
    assertEquals(StatusCode.UNRECOGNIZED, read.getRecordsList().get(0).getStatus());
    assertEquals(PrefixKind.UNRECOGNIZED, read.getRecordsList().get(0).getPrefix());
    assertArrayEquals(bytes, read.toByteArray());
  }

  @Test
  public void cutShortInputIsRejected() throws Exception {
    byte[] bytes = RecordList.newBuilder().setTotal(1).addRecord(RecordList.Record.newBuilder().setDetail(text("abc")).build())
        .build().toByteArray();
    try {
      // Dropping the last byte leaves the record's text shorter than its stated length, so the
      // parse must fail.
      RecordList.parseFrom(Arrays.copyOf(bytes, bytes.length - 1));
      fail("a record cut short was read");
    } catch (InvalidProtocolBufferException expected) {
      // the parse error comes out as the protobuf exception, not the wrapper the stream loop throws
    }
  }

  /**
   * Builds a Text from its encoded bytes: a fixed first byte, one length byte, then the UTF-8
   * bytes, read back through parseFrom. The length is cast to a single byte, so the helper keeps
   * to short values like the few-byte ones these tests pass.
   */
  private static Text text(String value) throws InvalidProtocolBufferException {
    byte[] utf8 = value.getBytes(java.nio.charset.StandardCharsets.UTF_8);
    byte[] field = new byte[utf8.length + 2];
    field[0] = 10;
    field[1] = (byte) utf8.length;
    System.arraycopy(utf8, 0, field, 2, utf8.length);
    return Text.parseFrom(ByteString.copyFrom(field));
  }
}
