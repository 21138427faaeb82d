/*
 * Holds a bytes payload, field 2, and an optional nested Batch header, field 3. Field 1 has no
 * case and is skipped as unknown during parsing. The payload counts as present when non-empty and
 * the header when non-null, and writeTo() and getSerializedSize() use the same tests. When
 * parsing, dynamicMethod() maps tag 18 to the payload and tag 26 to the header, merging a repeated
 * header into the earlier one. newBuilder() and parseFrom() start from the frozen defaultInstance,
 * and RecordBuilder writes through the static setPayloadOf() and setHeaderOf() helpers.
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

public final class Record extends GeneratedMessageLite<Record, Record.RecordBuilder> implements MessageLiteOrBuilder{
    /**
     * Prototype with an empty payload and no header. The static block freezes it, and builders and
     * the parser start from it.
     */
    public static final Record defaultInstance = new Record();
    /**
     * Created lazily and only once by the GET_PARSER case. It is volatile so the unlocked check
     * sees a complete parser.
     */
    public static volatile Parser<Record> parser;

    /**
     * Starts as ByteString.EMPTY, and setPayload() refuses null, so the setters keep it non-null.
     */
    public ByteString       payload = ByteString.EMPTY;
    /**
     * Null means absent, and writing and sizing test the field itself rather than getHeader().
     */
    public Batch        header;

    public Record(){}

    // Setters :)
    public final void setPayload(ByteString v){
        if (v == null) throw new NullPointerException();
        payload = v;
    }

    /**
     * Null is refused, so a header that has been set cannot be cleared through this setter.
     */
    public final void setHeader(Batch v){
        if (v == null) throw new NullPointerException();
        header = v;
    }

    public static void setPayloadOf(Record message, ByteString v){
        message.setPayload(v);
    }

    public static void setHeaderOf(Record message, Batch v){
        message.setHeader(v);
    }

    // Getters
    public ByteString getPayload(){
        return this.payload;
    }

    /**
     * When no header is set, this falls back to Batch.getInstance(), so callers need not check for
     * null.
     */
    public Batch getHeader(){
        return this.header == null ? Batch.getInstance() : this.header;
    }

    /**
     * Example: a 2-byte payload is written as tag 0x12 (field 2, length-delimited) and length
     * 0x02, followed by the two bytes. The header follows under tag 0x1A.
     */
    @Override public void writeTo(CodedOutputStream out) throws IOException {
        // field 2
        if(!this.payload.isEmpty()) out.writeBytes(2, this.payload);
        // field 3
        if (this.header != null) out.writeMessage(3, this.getHeader());
    }

    // Memoization property
    @Override public int getSerializedSize(){
        // The cached size uses -1 for not yet computed. The conditions here must stay identical to
        // those in writeTo().
        int s = this.memoizedSerializedSize;
        if(s != -1){
            return s;
        }
        // Example: a 2-byte payload costs 1 tag + 1 length + 2 = 4. A set header adds its tag, its
        // length varint and its nested size.
        s = 0;
        // field 2
        if(!this.payload.isEmpty()) s += CodedOutputStream.computeBytesSize(2, this.payload);
        // field 3 header
        if (this.header != null) s += CodedOutputStream.computeMessageSize(3, this.getHeader());
        return this.memoizedSerializedSize = s;
    }

    public static Record getDefaultInstance(){
        return defaultInstance;
    }
    /**
     * This parses from a raw byte array, unlike the other message classes, which parse from
     * ByteString.
     */
    public static Record parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(defaultInstance, data);
    }

    public static RecordBuilder newBuilder() {
        // toBuilder() goes through the NEW_BUILDER case and merges in the defaults, so the builder
        // starts empty.
        return Record.defaultInstance.toBuilder();
    }

    /**
     * Lifecycle dispatch called by the lite base class. Cases that do not return or throw break
     * out and return defaultInstance.
     */
    @Override public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1){
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Record();
            case IS_INITIALIZED:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new RecordBuilder();
            case VISIT: {
                Record newInstance = (Record) arg1;

                // A payload counts as present only if it is a different object from
                // ByteString.EMPTY, so the visitor can keep a zero-length payload that is a
                // separate object.
                this.payload = ((GeneratedMessageLite.Visitor)arg0).visitByteString(this.payload != ByteString.EMPTY, this.payload, newInstance.payload != ByteString.EMPTY, newInstance.payload);
                this.header = ((GeneratedMessageLite.Visitor)arg0).visitMessage(this.header, newInstance.header);

                GeneratedMessageLite.MergeFromVisitor unused = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            }

            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream)arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Tag 18 is field 2 and tag 26 is field 3, both wire type 2
                        // (length-delimited). 0 means the input has ended.
                        int tag = input.readTag();
                        switch (tag) {
                            case   0:
                                done = true;
                                break;
                            case   18: {
                                this.payload = input.readBytes();
                                break;
                            }
                            case   26: {
                                // Keeping the earlier header as a builder lets a second field 3
                                // merge into it rather than replace it.
                                GeneratedMessageLite.Builder subBuilder = null;
                                if (this.header != null) {
                                    subBuilder = this.header.toBuilder();
                                }

                                // Reads the length prefix and parses that many bytes with the
                                // parser from Batch.newParser().
                                this.header = (Batch)input.readMessage(Batch.newParser(), extensionRegistry);

                                if (subBuilder != null) {
                                    subBuilder.mergeFrom((GeneratedMessageLite)this.header);
                                    // buildPartial() gives back the merged header without an
                                    // initialization check.
                                    this.header = (Batch) subBuilder.buildPartial();
                                } break;
                            }
                            default: {
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    }
                    catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(
                                this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            }
            // The stream loop falls into this case, so a finished merge also breaks out and
            // returns defaultInstance.
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking under the class lock, so only one parser is published.
                if (parser == null) {
                    synchronized (Record.class) {
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<Record>(
                                 defaultInstance);
                        }
                    }
                } return parser;
            default:
                throw new UnsupportedOperationException();
        }
        return defaultInstance;
    }

    static {
        // Freezes the shared prototype once it exists. The MAKE_IMMUTABLE case has nothing of its
        // own to freeze.
        defaultInstance.makeImmutable();
    }

    public static final class RecordBuilder extends GeneratedMessageLite.Builder<Record, RecordBuilder> implements MessageLiteOrBuilder{
        public RecordBuilder() {
            // The base constructor gets a fresh mutable Record from the default through
            // NEW_MUTABLE_INSTANCE.
            super(Record.getDefaultInstance());
        }
        // Setters :)
        public RecordBuilder setPayload(ByteString v){
            // copyOnWrite() copies the wrapped message if build() already returned it, so earlier
            // results stay unchanged.
            copyOnWrite();
            Record.setPayloadOf(instance, v);
            return this;
        }

        public RecordBuilder setHeader(Batch v){
            copyOnWrite();
            // A null header gets past the copy and then raises NullPointerException inside
            // Record.setHeader(), leaving the previous header.
            Record.setHeaderOf(instance, v);
            return this;
        }
    }
}
