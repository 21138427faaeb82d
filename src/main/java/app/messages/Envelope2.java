/*
 * Pairs an optional nested Counter header, field 1, with an int32 level, field 2. The header
 * counts as present when the reference is non-null; the level counts as present when it is
 * non-zero. Both writeTo() and getSerializedSize() apply those two tests in the same order. When
 * parsing, dynamicMethod() reads tag 10 as a length-delimited Counter and merges it into any
 * header already present, and reads tag 16 as the level. newBuilder() and parseFrom() both start
 * from the frozen defaultInstance, and EnvelopeBuilder writes through the static setLevelOf() and
 * setHeaderOf() helpers.
 */
package app.messages;

import java.io.IOException;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Parser;

public final class Envelope2 extends GeneratedMessageLite<Envelope2, Envelope2.EnvelopeBuilder> implements MessageLiteOrBuilder {
    /**
     * Prototype with no header and level 0. The static block freezes it, and builders and the
     * parser start from it.
     */
    public static final Envelope2 defaultInstance = new Envelope2();
    /**
     * Filled in lazily by the GET_PARSER case. It is volatile so the unlocked null check sees a
     * complete parser.
     */
    public static volatile Parser<Envelope2> parser;

    /**
     * Null means the header is absent. getHeader() hides this by returning the shared Counter
     * instance, but writeTo() and the size code test the raw field.
     */
    public Counter header;
    /**
     * A zero level counts as unset and is not written.
     */
    public int level;

    public Envelope2() {}

    // Setters :)
    public final void setHeader(Counter v){
        // Null is refused, so once a header has been set, this setter cannot make it absent again.
        if (v == null) throw new NullPointerException();
        header = v;
    }
    public final void setLevel(int v){
        level = v;
    }

    public static void setHeaderOf(Envelope2 message, Counter v){
        message.setHeader(v);
    }

    public static void setLevelOf(Envelope2 message, int v){
        message.setLevel(v);
    }

    // Getters
    public Counter getHeader(){
        // Callers can read nested values straight through this getter: with no header they get the
        // shared Counter's zero value rather than a NullPointerException.
        return this.header == null ? Counter.getInstance() : this.header;
    }
    public int getLevel(){
        return this.level;
    }

    /**
     * Fields go out in field-number order. A header that is set but holds value 0 still produces
     * tag 0x0A followed by length 0.
     */
    @Override public void writeTo(CodedOutputStream out) throws IOException {
        // field 1
        if(this.header != null) out.writeMessage(1, this.getHeader());
        // field 2
        if(this.level != 0) out.writeInt32(2, this.level);
    }

    // Memoization property
    @Override public int getSerializedSize(){
        // The size is cached in memoizedSerializedSize, and -1 means it is not yet computed. A header that is set adds
        // its nested size plus its tag and length.
        int s = this.memoizedSerializedSize;
        if(s != -1){
            return s;
        }
        // Example: header value 5 has a nested size of 2, so it costs 1 tag + 1 length + 2 = 4.
        // Level 3 costs 1 + 1 = 2, giving 6 in total. An empty header that is set still costs 2.
        s = 0;
        // field 1
        if(this.header != null) s += CodedOutputStream.computeMessageSize(1, this.getHeader());
        // field 2
        if(this.level != 0) s += CodedOutputStream.computeInt32Size(2, this.level);
        return this.memoizedSerializedSize = s;
    }

    public static Envelope2 getDefaultInstance(){
        return defaultInstance;
    }
    public static Envelope2 getInstance(){
        return defaultInstance;
    }
    /**
     * Parses the whole ByteString into a new message through the MERGE_FROM_STREAM case. Malformed
     * input throws InvalidProtocolBufferException.
     */
    public static Envelope2 parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(defaultInstance, data);
    }

    public static EnvelopeBuilder newBuilder() {
        // The builder starts as a copy of the default: no header and level 0.
        return Envelope2.defaultInstance.toBuilder();
    }

    /**
     * Lifecycle dispatch called by the lite base class. Cases that do not return or throw break
     * out and return defaultInstance.
     */
    @Override public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1){
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Envelope2();
            case IS_INITIALIZED:
                return Envelope2.getDefaultInstance();
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new EnvelopeBuilder();

            case VISIT: {
                Envelope2 newInstance = (Envelope2) arg1;

                // The visitor gets both header references, where null means absent, and returns
                // the header to keep. During a merge that may be a combination of the two.
                this.header = ((GeneratedMessageLite.Visitor)arg0).visitMessage(this.header, newInstance.header);
                this.level = ((GeneratedMessageLite.Visitor)arg0).visitInt(this.level != 0, this.level, newInstance.level != 0, newInstance.level);

                GeneratedMessageLite.MergeFromVisitor unused = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            }

            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream)arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Tag 10 is field 1 with wire type 2 (length-delimited), tag 16 is field 2
                        // as a varint, and 0 marks the end of input.
                        int tag = input.readTag();
                        switch (tag) {
                            case   0: {
                                done = true;
                                break;
                            }
                            case   10: {
                                // Protobuf merges a singular message field that appears more than
                                // once. The earlier header is captured as a builder before it is
                                // overwritten.
                                GeneratedMessageLite.Builder subBuilder = null;
                                if (this.header != null) {
                                    subBuilder = this.header.toBuilder();
                                }

                                // Reads the length prefix, then parses exactly that many bytes
                                // with Counter's shared parser.
                                this.header = input.readMessage(Counter.parser(), extensionRegistry);

                                if (subBuilder != null) {
                                    subBuilder.mergeFrom((GeneratedMessageLite)this.header);
                                    // Merges the newly read header over the earlier one.
                                    // buildPartial() returns the result without an initialization
                                    // check.
                                    this.header = (Counter)subBuilder.buildPartial();
                                } break;
                            }
                            case   16: {
                                this.level = input.readInt32();
                                break;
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
            // The stream case falls through here, and dynamicMethod() then returns defaultInstance.
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked creation under the class lock, so only one parser instance is
                // ever published.
                if (parser == null) {
                    synchronized (Envelope2.class) {
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<Envelope2>(
                                 defaultInstance);
                        }
                    }
                } return parser;
            default:
                throw new UnsupportedOperationException();
        }

        return defaultInstance;
    }

    /**
     * getParserForType() on the base class goes through the GET_PARSER case above.
     */
    public static Parser<Envelope2> parser(){
        return defaultInstance.getParserForType();
    }

    static {
        // Freezes the shared prototype once it exists. The MAKE_IMMUTABLE case has no fields of
        // its own to freeze.
        defaultInstance.makeImmutable();
    }

    public static final class EnvelopeBuilder extends GeneratedMessageLite.Builder<Envelope2, EnvelopeBuilder> implements MessageLiteOrBuilder{

        public EnvelopeBuilder() {
            // The base constructor gets a fresh mutable Envelope2 from the default through
            // NEW_MUTABLE_INSTANCE.
            super(Envelope2.getDefaultInstance());
        }

        // Setters :)
        public EnvelopeBuilder setLevel(int v){
            // copyOnWrite() copies the wrapped message if build() already returned it, so messages
            // built earlier keep their level.
            copyOnWrite();
            Envelope2.setLevelOf(instance, v);
            return this;
        }
        public EnvelopeBuilder setHeader(Counter v){
            copyOnWrite();
            // A null header gets past copyOnWrite() and then raises NullPointerException inside
            // Envelope2.setHeader(), leaving the old header in place.
            Envelope2.setHeaderOf(instance, v);
            return this;
        }
    }

}
