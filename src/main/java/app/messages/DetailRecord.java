/*
 * Holds a protobuf lite message with an int count, a nested Settings2 info and two byte strings,
 * name and value, and encodes, sizes and decodes it by hand. writeTo() and getSerializedSize()
 * walk fields 1 to 4 in number order under identical presence tests, and the size is cached in
 * memoizedSerializedSize. dynamicMethod() is the entry point the GeneratedMessageLite runtime
 * calls for parsing, merging, builders and the parser. Mutation goes through the static set
 * helpers, which DetailRecordBuilder calls after copyOnWrite(), while the frozen defaultInstance
 * anchors parseFrom(), parser() and newBuilder(). The envelope and report messages in this package
 * read their nested DetailRecord through parser().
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

public final class DetailRecord extends GeneratedMessageLite implements MessageLiteOrBuilder {
    /**
     * Created and then frozen by the static block below; getDefaultInstance() and emptyInstance()
     * both return this same object, and parsing and builders start from it.
     */
    public static final DetailRecord defaultInstance = new DetailRecord();

    /**
     * Null until set or parsed; getInfo() substitutes the Settings2 default, and only a non-null
     * info is written as field 2.
     */
    public Settings2 info;
    /**
     * Zero counts as absent: writeTo() and getSerializedSize() leave field 1 out when it is 0.
     */
    public int count;
    /**
     * An empty name is not written as field 3; likewise value is written as field 4 only when
     * non-empty.
     */
    public ByteString name = ByteString.EMPTY;
    public ByteString value = ByteString.EMPTY;

    /**
     * Built lazily by the GET_PARSER case; volatile, so a reference published inside the
     * synchronized block is seen by threads that skip the lock.
     */
    public static volatile Parser parser;

    public static DetailRecord getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Alias of getDefaultInstance(); RequestEnvelope.getDetail() uses it as its null fallback.
     */
    public static DetailRecord emptyInstance() {
        return defaultInstance;
    }

    public Settings2 getInfo() {
        return info == null ? Settings2.getDefaultInstanceAlias() : info;
    }

    public final void setInfoValue(Settings2 value) {
        // getClass() throws NullPointerException for a null value, so this setter can never put
        // info back to null.
        value.getClass();
        info = value;
    }

    /**
     * Static helpers like this one are how DetailRecordBuilder writes into the instance it holds.
     */
    public static void setInfo(DetailRecord instance, Settings2 value) {
        instance.setInfoValue(value);
    }

    public int getCount() {
        return count;
    }

    public final void setCountValue(int count) {
        this.count = count;
    }

    public static void setCount(DetailRecord instance, int value) {
        instance.setCountValue(value);
    }

    public ByteString getName() {
        return name;
    }

    public final void setNameValue(ByteString value) {
        value.getClass();
        name = value;
    }

    public static void setName(DetailRecord instance, ByteString value) {
        instance.setNameValue(value);
    }

    public ByteString getValue() {
        return value;
    }

    public final void setValueValue(ByteString value) {
        value.getClass();
        this.value = value;
    }

    public static void setValue(DetailRecord instance, ByteString value) {
        instance.setValueValue(value);
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (count != 0) {
            // Field 1 as a varint: count 5 costs 2 bytes (tag 8, then 5), while a negative count
            // is sign-extended to ten bytes, so -1 costs 11.
            output.writeInt32(1, count);
        }
        if (info != null) {
            // getInfo() returns info itself here, since the null case was excluded; the message is
            // written length-prefixed under tag 18.
            output.writeMessage(2, getInfo());
        }
        if (!name.isEmpty()) {
            // Length-delimited bytes: a 5-byte name costs 1 tag byte, 1 length byte and 5 data
            // bytes, 7 in all.
            output.writeBytes(3, name);
        }
        if (!value.isEmpty()) {
            output.writeBytes(4, value);
        }
    }

    @Override
    public int getSerializedSize() {
        // The cached size in memoizedSerializedSize is trusted whenever it is not -1. Any new field must be added both
        // here and in writeTo() under the same condition.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (count != 0) {
            // With count 5 and a 3-byte name this totals 2 + 5 = 7 bytes; info and value add
            // nothing while they are null and empty.
            size += CodedOutputStream.computeInt32Size(1, count);
        }
        if (info != null) {
            size += CodedOutputStream.computeMessageSize(2, getInfo());
        }
        if (!name.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(3, name);
        }
        if (!value.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(4, value);
        }
        // Storing the total lets later calls return it without walking the fields again, including
        // the length prefix computed when this record is nested in another message.
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                    return new DetailRecord();
                }
            case IS_INITIALIZED: {
                    // This message has no required fields, so the check always answers with the
                    // non-null default instance.
                    return defaultInstance;
                }
            case MAKE_IMMUTABLE: {
                    return null;
                }
            case NEW_BUILDER: {
                    return new DetailRecordBuilder();
                }
            case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    DetailRecord other = (DetailRecord) arg1;
                    // Presence of count is judged by non-zero; name and value are judged by
                    // identity with ByteString.EMPTY rather than by isEmpty(), which is what
                    // writeTo() uses.
                    count = visitor.visitInt(count != 0, count, other.count != 0, other.count);
                    info = visitor.visitMessage(info, other.info);
                    name =
                        visitor.visitByteString(name != ByteString.EMPTY, name, other.name != ByteString.EMPTY, other.name);
                    value =
                        visitor.visitByteString(value != ByteString.EMPTY, value, other.value != ByteString.EMPTY, other.value);
                    return this;
                }
            case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // readTag() returns 0 at end of input, which ends the loop normally.
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 8) {
                                // Tag 8 is field 1 with varint wire type (1 << 3 | 0); a repeated
                                // occurrence overwrites the earlier count.
                                count = input.readInt32();
                            } else if (tag == 18) {
                                // Tag 18 is field 2, length-delimited (2 << 3 | 2). If info was
                                // already read, its builder is kept so that a second occurrence
                                // merges into the first: fields set in the earlier copy survive
                                // unless the later copy sets them too.
                                Settings2.SettingsBuilder builder = null;
                                if (info != null) {
                                    builder = info.toBuilder();
                                }
                                info = input.readMessage(Settings2.newParser(), extensionRegistry);
                                if (builder != null) {
                                    builder.mergeFrom(info);
                                    info = builder.buildPartial();
                                }
                            } else if (tag == 26) {
                                // Tag 26 is field 3, length-delimited (3 << 3 | 2); a later
                                // occurrence replaces earlier bytes.
                                name = input.readBytes();
                            } else if (tag == 34) {
                                // Tag 34 is field 4 (4 << 3 | 2), handled the same way as name.
                                value = input.readBytes();
                            } else if (!input.skipField(tag)) {
                                // Unknown fields are skipped; skipField() returns false on an
                                // end-group tag, which also stops reading.
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod() declares no checked exceptions, so a parse error
                            // leaves wrapped in a RuntimeException, carrying this partly filled
                            // record via setUnfinishedMessage().
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Other I/O failures are turned into an InvalidProtocolBufferException
                            // with the same message before wrapping.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // Falls through: merging returns the default instance.
            case GET_DEFAULT_INSTANCE: {
                    return defaultInstance;
                }
            case GET_PARSER: {
                    // Double-checked locking: the first caller builds one parser bound to
                    // defaultInstance, and later callers return it without synchronizing.
                    if (parser == null) {
                        synchronized (DetailRecord.class) {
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

    public static DetailRecord parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        // Decodes a whole record from the bytes, starting from the default instance and running
        // the MERGE_FROM_STREAM case.
        return GeneratedMessageLite.parseFrom(defaultInstance, byteString);
    }

    /**
     * Obtained from the default instance's getParserForType(). MERGE_FROM_STREAM in RequestEnvelope uses it to
     * read nested records.
     */
    public static Parser parser() {
        return defaultInstance.getParserForType();
    }

    public static DetailRecordBuilder newBuilder() {
        // toBuilder() on the default instance goes through the NEW_BUILDER case, so the cast to
        // DetailRecordBuilder holds.
        return (DetailRecordBuilder) defaultInstance.toBuilder();
    }

    static {
        // Runs after the defaultInstance initializer, so the shared default is frozen before any
        // parse, builder or getter can hand it out.
        defaultInstance.makeImmutable();
    }

    /**
     * Wraps a working DetailRecord. Each setter first calls copyOnWrite() so writes never reach
     * the frozen default it started from, then delegates to the static helper and returns this for
     * chaining.
     */
    public static final class DetailRecordBuilder
        extends GeneratedMessageLite.Builder
        implements MessageLiteOrBuilder {

        public DetailRecordBuilder() {
            // Starts from the default instance; copyOnWrite() replaces it with a mutable copy
            // before the first write.
            super(DetailRecord.getDefaultInstance());
        }

        public DetailRecordBuilder setInfo(Settings2 value) {
            copyOnWrite();
            DetailRecord.setInfo((DetailRecord) this.instance, value);
            return this;
        }

        public DetailRecordBuilder setCount(int value) {
            copyOnWrite();
            DetailRecord.setCount((DetailRecord) this.instance, value);
            return this;
        }

        public DetailRecordBuilder setName(ByteString value) {
            copyOnWrite();
            DetailRecord.setName((DetailRecord) this.instance, value);
            return this;
        }

        public DetailRecordBuilder setValue(ByteString value) {
            copyOnWrite();
            DetailRecord.setValue((DetailRecord) this.instance, value);
            return this;
        }
    }
}
