/*
 * Holds a single int32 value as protocol buffer field 1 on the lite runtime. Writing and sizing
 * leave the field out when the value is zero, and reading fills it from tag 8. Parsing, merging,
 * builder creation and parser lookup all go through the branches of dynamicMethod(), which the
 * GeneratedMessageLite base class calls. A shared defaultInstance, frozen in the static block, is
 * the starting point for newBuilder(), the lazily created parser and parser(). CounterBuilder
 * edits its own copy through the static setValueOf() helper.
 */
package app.messages;

import java.io.IOException;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Parser;

public final class Counter extends GeneratedMessageLite<Counter,Counter.CounterBuilder> implements MessageLiteOrBuilder {
    /**
     * Shared all-zero prototype. It is returned by getDefaultInstance() and getInstance(), and
     * builders and the parser are created from it.
     */
    public static final Counter defaultInstance = new Counter();
    /**
     * Created at most once, in the GET_PARSER case. It is volatile so that the unlocked first null
     * check there sees a fully built parser.
     */
    public static volatile Parser<Counter> parser;

    /**
     * A zero value is treated as unset. It is neither written nor counted in the size.
     */
    public int value;

    public Counter() {}

    // Setters :)
    public final void setValue(int v){
        value = v;
    }

    /**
     * Static entry point used by CounterBuilder to set the field on the message that the builder
     * wraps.
     */
    public static void setValueOf(Counter message, int v){
        message.setValue(v);
    }

    // Getters
    public int getValue(){
        return this.value;
    }

    /**
     * A default message writes nothing. Value 5, for example, is written as tag byte 0x08 followed
     * by the varint 0x05.
     */
    @Override public void writeTo(CodedOutputStream out) throws IOException {
        // field 1 value
        if(this.value != 0) out.writeInt32(1, this.value);
    }

    // Memoization property
    @Override public int getSerializedSize(){
        // The size is cached in memoizedSerializedSize, where -1 means not yet computed. There is no reset, so the
        // first computed size stays.
        int s = this.memoizedSerializedSize;
        if(s != -1){
            return s;
        }
        // Example: value 5 costs 1 tag byte plus 1 varint byte, so 2. A negative value such as -1
        // is sign-extended to 10 varint bytes, so 11.
        s = 0;
        // field 1 value
        if(this.value != 0) s += CodedOutputStream.computeInt32Size(1, this.value);
        return this.memoizedSerializedSize = s;
    }

    public static Counter getDefaultInstance(){
        return defaultInstance;
    }
    public static Counter getInstance(){
        return defaultInstance;
    }

    /**
     * toBuilder() goes through the NEW_BUILDER case and merges in the default values, so the
     * builder starts with value 0.
     */
    public static CounterBuilder newBuilder() {
        return Counter.defaultInstance.toBuilder();
    }
    /**
     * The base class calls this for each lifecycle step. Every case either returns directly,
     * throws, or breaks to the final return of defaultInstance.
     */
    @Override public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1){
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Counter();
            case IS_INITIALIZED:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new CounterBuilder();
            case VISIT: {
                // For a merge, arg1 is the other message and arg0 the visitor. The visitor gets
                // both values with their non-zero flags and returns the one to keep.
                Counter newInstance = (Counter) arg1;
                boolean valueIsSet = this.value != 0;
                this.value = ((GeneratedMessageLite.Visitor)arg0).visitInt(valueIsSet, this.value, newInstance.value != 0, newInstance.value);

                GeneratedMessageLite.MergeFromVisitor unused = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            }

            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream)arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // A tag is the field number shifted left 3, OR'ed with the wire type. Tag
                        // 0 means the input is exhausted, and 8 is field 1 as a varint. Any other
                        // tag is skipped, so unknown fields do not stop the parse.
                        int tag = input.readTag();
                        switch (tag) {
                            case   0:
                                done = true;
                                break;
                            case   8: {
                                this.value = input.readInt32();
                                break;
                            }
                            default: {
                                // skipField() returns false on an end-group tag, and that also
                                // ends the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    }
                    catch (InvalidProtocolBufferException e) {
                        // Parse and IO errors are rethrown unchecked, with this partly filled
                        // message passed to e.setUnfinishedMessage.
                        throw new RuntimeException(e.setUnfinishedMessage(
                                this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            }
            // The stream loop above falls into this case, so a finished merge also breaks out and
            // returns defaultInstance.
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking. The lock is taken only while no parser exists yet, and
                // the second check stops two threads from each creating one.
                if (parser == null) {
                    synchronized (Counter.class) {
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<Counter>(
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
     * getParserForType() on the base class reaches the GET_PARSER case, so this shares the same
     * lazily created parser.
     */
    public static Parser<Counter> parser(){
        return defaultInstance.getParserForType();
    }

    static {
        // Runs once the shared instance exists and marks it as the frozen prototype. The
        // MAKE_IMMUTABLE case itself has nothing to freeze and returns null.
        defaultInstance.makeImmutable();
    }

    public static final class CounterBuilder extends GeneratedMessageLite.Builder<Counter, CounterBuilder> implements MessageLiteOrBuilder{

        public CounterBuilder() {
            // The base Builder constructor gets a fresh mutable Counter from the default instance
            // through the NEW_MUTABLE_INSTANCE case.
            super(Counter.getDefaultInstance());
        }
        // Setters :)
        public CounterBuilder setValue(int v){
            // If build() already handed out the wrapped message, copyOnWrite() swaps in a fresh
            // copy first, so messages that were already built stay unchanged.
            copyOnWrite();
            Counter.setValueOf(instance, v);
            return this;
        }
    }
}
