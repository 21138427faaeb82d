/*
 * Encodes and decodes a message with an int count, a nested DetailRecord item and a payload byte
 * string as fields 1, 2 and 3. Presence is tested directly on the fields (non-zero count, non-null
 * item, non-empty payload), identically in writeTo() and getSerializedSize(), and the computed
 * size is cached. The GeneratedMessageLite runtime drives copying, merging and parsing through
 * dynamicMethod(), whose MERGE_FROM_STREAM loop reads tags until end of input and merges a
 * repeated item into the earlier one. ResponseEnvelopeBuilder changes its instance through the
 * static set helpers after copyOnWrite().
 */
package app.messages;

import java.io.IOException;
import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Parser;

/**
 * Same layout as RequestEnvelope, but field 2 holds a DetailRecord: count (1), item (2) and payload
 * (3).
 */
public final class ResponseEnvelope extends GeneratedMessageLite implements MessageLiteOrBuilder {
    /**
     * Frozen in the static block below; the builder constructor, parseFrom() and
     * GET_DEFAULT_INSTANCE all use this one object.
     */
    public static final ResponseEnvelope defaultInstance = new ResponseEnvelope();

    public int count;
    /**
     * Null until assigned or decoded; encoding tests this raw reference, not getItem().
     */
    public DetailRecord item;
    /**
     * Starts as ByteString.EMPTY, and only a non-empty value goes on the wire.
     */
    public ByteString payload = ByteString.EMPTY;

    /**
     * Created lazily by GET_PARSER; the volatile modifier lets the unlocked first check see a
     * completed parser.
     */
    public static volatile Parser parser;

    public static ResponseEnvelope getDefaultInstance() {
        return defaultInstance;
    }

    public ByteString getPayload() {
        return payload;
    }

    public final void setPayloadValue(ByteString value) {
        // getClass() serves as a null check, throwing NullPointerException before payload is
        // touched.
        value.getClass();
        payload = value;
    }

    public static void setPayload(ResponseEnvelope instance, ByteString value) {
        instance.setPayloadValue(value);
    }

    public DetailRecord getItem() {
        // Gives the DetailRecord default rather than null. Serialization still looks at the raw
        // field, so a set-but-empty item is encoded and an unset one is not.
        return item == null ? DetailRecord.getDefaultInstance() : item;
    }

    public final void setItemValue(DetailRecord value) {
        // Null is rejected here, so this setter cannot unset item.
        value.getClass();
        item = value;
    }

    public static void setItem(ResponseEnvelope instance, DetailRecord value) {
        instance.setItemValue(value);
    }

    public int getCount() {
        return count;
    }

    public final void setCountValue(int count) {
        this.count = count;
    }

    public static void setCount(ResponseEnvelope instance, int value) {
        instance.setCountValue(value);
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (count != 0) {
            // Field 1 as a varint; a negative count always takes ten value bytes because int32 is
            // sign-extended.
            output.writeInt32(1, count);
        }
        if (item != null) {
            // The item is prefixed by its length: an item holding count 2 and a 3-byte name costs
            // 1 tag byte, 1 length byte and 7 body bytes, 9 in all.
            output.writeMessage(2, getItem());
        }
        if (!payload.isEmpty()) {
            // Field 3, tag 26: a 200-byte payload costs 1 tag byte, a 2-byte length varint and 200
            // data bytes, 203 in all.
            output.writeBytes(3, payload);
        }
    }

    @Override
    public int getSerializedSize() {
        // A value of -1 in memoizedSerializedSize means no size has been cached. After the first call the stored total
        // is returned without recomputing it.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (count != 0) {
            size += CodedOutputStream.computeInt32Size(1, count);
        }
        if (item != null) {
            // computeMessageSize() counts the tag and length prefix around the item's own size,
            // matching what writeMessage() emits.
            size += CodedOutputStream.computeMessageSize(2, getItem());
        }
        if (!payload.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(3, payload);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                    return new ResponseEnvelope();
                }
            case IS_INITIALIZED: {
                    // Returned unconditionally, since none of the fields is required.
                    return defaultInstance;
                }
            case MAKE_IMMUTABLE: {
                    return null;
                }
            case NEW_BUILDER: {
                    return new ResponseEnvelopeBuilder();
                }
            case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    ResponseEnvelope other = (ResponseEnvelope) arg1;
                    // count is passed with its non-zero flags, so a zero count on either side
                    // reaches the visitor marked as unset.
                    count = visitor.visitInt(count != 0, count, other.count != 0, other.count);
                    item = visitor.visitMessage(item, other.item);
                    payload =
                        visitor.visitByteString(payload != ByteString.EMPTY, payload, other.payload != ByteString.EMPTY, other.payload);
                    return this;
                }
            case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // readTag() yields 0 once the input is exhausted.
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 8) {
                                // Tag 8 is field number 1 shifted left by three, with wire type 0
                                // (varint).
                                count = input.readInt32();
                            } else if (tag == 18) {
                                // Tag 18 is field 2 with wire type 2. An existing item is
                                // converted to a builder, so a second item in the same stream is
                                // merged onto the first rather than swapped in.
                                DetailRecord.DetailRecordBuilder builder = null;
                                if (item != null) {
                                    builder = (DetailRecord.DetailRecordBuilder) item.toBuilder();
                                }
                                // Unlike DetailRecord, the sub-message is read through
                                // DetailRecord.newBuilder() instead of a parser() accessor.
                                item =
                                    (DetailRecord) input.readMessage(DetailRecord.parser(), extensionRegistry);
                                // mergeFrom() lays the newly read fields over the earlier item,
                                // and buildPartial() returns the combined record without an
                                // initialization check.
                                if (builder != null) {
                                    builder.mergeFrom(item);
                                    item = (DetailRecord) builder.buildPartial();
                                }
                            } else if (tag == 26) {
                                // Tag 26 is field 3; the last payload in the stream wins.
                                payload = input.readBytes();
                            } else if (!input.skipField(tag)) {
                                // skipField() returns false for an end-group tag; other unknown
                                // fields are consumed and reading continues.
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Carries the partly merged envelope out of dynamicMethod(), which has
                            // no throws clause for checked exceptions.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // A plain IOException is re-expressed as an
                            // InvalidProtocolBufferException that keeps its message.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // Falls through: merging returns the default instance.
            case GET_DEFAULT_INSTANCE: {
                    return defaultInstance;
                }
            case GET_PARSER: {
                    // The first, unlocked check avoids the lock once the parser exists; the
                    // second, under the lock, keeps two racing callers from both constructing one.
                    if (parser == null) {
                        synchronized (ResponseEnvelope.class) {
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser(defaultInstance);
                            }
                        }
                    }
                    return parser;
                }
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static ResponseEnvelope parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        // Decodes through dynamicMethod()'s MERGE_FROM_STREAM case, starting from the default
        // instance.
        return GeneratedMessageLite.parseFrom(defaultInstance, byteString);
    }

    public static ResponseEnvelopeBuilder newBuilder() {
        // The cast holds because NEW_BUILDER creates a ResponseEnvelopeBuilder.
        return (ResponseEnvelopeBuilder) defaultInstance.toBuilder();
    }

    static {
        // Static initializers run in textual order, so defaultInstance exists before this freezes
        // it.
        defaultInstance.makeImmutable();
    }

    /**
     * Holds a working ResponseEnvelope; each setter copies it on the first write, updates a field
     * through the static helper and returns the builder for chaining.
     */
    public static final class ResponseEnvelopeBuilder
        extends GeneratedMessageLite.Builder
        implements MessageLiteOrBuilder {

        public ResponseEnvelopeBuilder() {
            super(ResponseEnvelope.getDefaultInstance());
        }

        public ResponseEnvelopeBuilder setPayload(ByteString value) {
            copyOnWrite();
            ResponseEnvelope.setPayload((ResponseEnvelope) this.instance, value);
            return this;
        }

        public ResponseEnvelopeBuilder setItem(DetailRecord value) {
            copyOnWrite();
            ResponseEnvelope.setItem((ResponseEnvelope) this.instance, value);
            return this;
        }

        public ResponseEnvelopeBuilder setCount(int value) {
            copyOnWrite();
            ResponseEnvelope.setCount((ResponseEnvelope) this.instance, value);
            return this;
        }
    }
}
