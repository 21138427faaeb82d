/*
 * Defines a protobuf-lite message holding an int32 count in field 1 and a repeated list of Record
 * messages in field 2. Record carries a name string, a status enum, an index and a prefix enum in
 * fields 1 to 4. Each type writes only non-default fields in writeTo, computes and caches the
 * matching byte count in getSerializedSize, and answers the library's requests for building,
 * merging, parsing and freezing through dynamicMethod. Builders start from a shared default
 * instance and pass each change through a static helper to the instance setter. Static blocks
 * freeze the default instances when the classes load.
 */
package app.messages;

import java.io.IOException;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Parser;
import com.google.protobuf.MessageLite;

public final class Batch extends GeneratedMessageLite
implements MessageLiteOrBuilder {
    /**
     * bitField0_ is read and written only in the VISIT merge, where it is OR-ed with the other
     * message's flags; no shown setter touches it.
     */
    public int bitField0_;
    public int count_;
    /**
     * Starts as the library's shared empty list, which cannot be modified, so the first added or
     * parsed item must replace it with a mutable copy.
     */
    public Internal.ProtobufList items_ = GeneratedMessageLite.emptyProtobufList();

    /**
     * Swaps items_ for a modifiable copy when the current list is frozen, whether it is the shared
     * empty list or one frozen by MAKE_IMMUTABLE. Once the list is modifiable, later calls do
     * nothing, so repeated adds reuse the same copy.
     */
    public final void ensureItemsMutable() {
        if (!this.items_.isModifiable()) {
            this.items_ = GeneratedMessageLite.mutableCopy(this.items_);
        }
    }

    /**
     * Stores the count unchecked; zero is allowed but counts as unset and is left out of the
     * encoded bytes.
     */
    public final void setCount(int value) {
        
        this.count_ = value;
    }
    public final void addItem(Record value) {
        // A null record fails here with a NullPointerException before the list is copied or
        // changed.
        value.getClass();
        ensureItemsMutable();
        this.items_.add(value);
    }

    @Override
    public void writeTo(CodedOutputStream output)
    throws IOException {
        int i;
        // Zero is skipped as the default value. A count of 150 writes tag byte 8 plus two varint
        // bytes, three bytes in all.
        if (this.count_ != 0) {
            output.writeInt32(1, this.count_);
        }
        // Each record is written in list order as its own length-delimited entry under field 2, so
        // order survives a round trip through MERGE_FROM_STREAM, which appends in read order.
        for (i = 0; i < this.items_.size(); ++i) {
            output.writeMessage(2, (MessageLite)this.items_.get(i));
        }
    }

    @Override
    public int getSerializedSize() {
        // The field memoizedSerializedSize caches the computed size, and -1 means it has not been computed yet. Every
        // later call returns the cached value without walking the fields again.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // The checks here must match the conditions in writeTo(), or the cached size will disagree with
        // the bytes actually written.
        if (this.count_ != 0) {
            // Worked size: a count of 150 gives 1 tag byte plus 2 varint bytes, so 3. A negative
            // count such as -1 is sign-extended to a 10-byte varint, giving 11.
            size = 0 + CodedOutputStream.computeInt32Size(1, this.count_);
        }
        for (int i = 0; i < this.items_.size(); ++i) {
            // Each item costs its own serialized size plus a tag byte and a length prefix. A
            // Record with name "ab" and index 5 is 4 + 2 = 6 bytes, so it adds 1 + 1 + 6 = 8 here.
            size += CodedOutputStream.computeMessageSize(2, (MessageLite)this.items_.get(i));
        }
        this.memoizedSerializedSize = size;
        return size;
    }
    /**
     * One entry of the batch. Its four scalar fields are encoded only when they differ from their
     * defaults, and its enum fields keep raw numbers, so values read from the wire are stored as
     * ints whether or not they match a constant.
     */
    public static final class Record extends GeneratedMessageLite
    implements MessageLiteOrBuilder {
        public int status_;
        public int index_;
        public int prefix_;
        /**
         * An empty string counts as unset: writeTo, getSerializedSize and the VISIT merge all test
         * isEmpty, so an empty name is not written and does not override another name during a
         * merge.
         */
        public String name_ = "";

        public String getName() {
            return this.name_;
        }
        public final void setName(String value) {
            value.getClass();
            
            this.name_ = value;
        }

        /**
         * Keeps only the enum's number. A null constant fails with a NullPointerException at
         * getClass before status_ changes.
         */
        public final void setStatus(StatusCode value) {
            value.getClass();
            this.status_ = value.getNumber();
        }

        public final void setIndex(int value) {
            
            this.index_ = value;
        }

        public final void setPrefix(PrefixKind value) {
            value.getClass();
            this.prefix_ = value.getNumber();
        }


        @Override
        public void writeTo(CodedOutputStream output)
        throws IOException {
            if (!this.name_.isEmpty()) {
                output.writeString(1, getName());
            }
            // Status is compared with the number of UNKNOWN_STATUS rather than with a literal, so
            // that constant's value is the one left out of the output.
            if (this.status_ != StatusCode.UNKNOWN_STATUS.getNumber()) {
                output.writeEnum(2, this.status_);
            }
            if (this.index_ != 0) {
                output.writeInt32(3, this.index_);
            }
            if (this.prefix_ != PrefixKind.UNKNOWN_PREFIX.getNumber()) {
                output.writeEnum(4, this.prefix_);
            }
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            // These conditions mirror writeTo(), field by field, so the cached size stays equal to what
            // is written.
            if (!this.name_.isEmpty()) {
                // For the name "ab" this adds 1 tag byte, 1 length byte and 2 UTF-8 bytes, 4 in
                // all; non-ASCII characters count by their UTF-8 length, not their char count.
                size += CodedOutputStream.computeStringSize(1, getName());
            }
            if (this.status_ != StatusCode.UNKNOWN_STATUS.getNumber()) {
                size += CodedOutputStream.computeEnumSize(2, this.status_);
            }
            if (this.index_ != 0) {
                size += CodedOutputStream.computeInt32Size(3, this.index_);
            }
            if (this.prefix_ != PrefixKind.UNKNOWN_PREFIX.getNumber()) {
                size += CodedOutputStream.computeEnumSize(4, this.prefix_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }
        public static Builder newBuilder() {
            return (Builder)DEFAULT_INSTANCE.toBuilder();
        }

        public static final class Builder extends GeneratedMessageLite.Builder
        implements MessageLiteOrBuilder {
            public Builder() {
                super(Batch.Record.getDefaultInstance());
            }
            public Builder setName(String value) {
                // copyOnWrite() runs before every change, so the change goes to the builder's own instance
                // in this.instance and not to a shared default.
                this.copyOnWrite();
                Batch.Record.setName((Record)this.instance, value);
                return this;
            }

            public Builder setStatus(StatusCode value) {
                this.copyOnWrite();
                Batch.Record.setStatus((Record)this.instance, value);
                return this;
            }

            public Builder setIndex(int value) {
                this.copyOnWrite();
                Batch.Record.setIndex((Record)this.instance, value);
                return this;
            }

            public Builder setPrefix(PrefixKind value) {
                this.copyOnWrite();
                Batch.Record.setPrefix((Record)this.instance, value);
                return this;
            }
        }

        /**
         * Single entry point through which the protobuf runtime asks for builders, fresh
         * instances, merging, parsing and the parser. Each request is picked by its MethodToInvoke
         * constant, and any constant not handled here reaches the UnsupportedOperationException.
         */
        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            boolean done;
            switch (method) {
                case NEW_BUILDER:
                    return new Builder();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_MUTABLE_INSTANCE:
                    return new Record();
                case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor)arg0;
                Record other = (Record)arg1;
                
                this.name_ = visitor.visitString(!this.name_.isEmpty(), this.name_, !other.name_.isEmpty(), other.name_);
                // Status and prefix count as set when their stored number is non-zero. In a merge,
                // a non-zero number from other replaces this one, while a zero leaves this value
                // in place.
                this.status_ = visitor.visitInt(this.status_ != 0, this.status_, other.status_ != 0, other.status_);
                this.index_ = visitor.visitInt(this.index_ != 0, this.index_, other.index_ != 0, other.index_);
                this.prefix_ = visitor.visitInt(this.prefix_ != 0, this.prefix_, other.prefix_ != 0, other.prefix_);
                GeneratedMessageLite.MergeFromVisitor unused = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
                // Reads tag by tag into this instance until readTag returns 0 at the end of input
                // or skipField reports an end-group tag; unknown field numbers are skipped. When
                // the loop ends, control falls through to GET_DEFAULT_INSTANCE and returns the
                // default instance.
                case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream)arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg1;
                done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            default:
                            if (input.skipField(tag))
                                break;
                            done = true;
                            break;
                            case 0:
                            done = true;
                            break;
                            // Tags combine field number and wire type as (field << 3) | type: 10
                            // is field 1 length-delimited, while 16, 24 and 32 are fields 2, 3 and
                            // 4 as varints. A repeated field replaces the earlier value.
                            case 10:
                            this.name_ = input.readStringRequireUtf8();
                            break;
                            case 16:
                            this.status_ = input.readEnum();
                            break;
                            case 24:
                            this.index_ = input.readInt32();
                            break;
                            case 32:
                            this.prefix_ = input.readEnum();
                            break;
                        } 
                    } catch (InvalidProtocolBufferException exception) {
                        // Parse errors leave as unchecked exceptions carrying the partly filled
                        // message. Any other I/O error is first turned into an
                        // InvalidProtocolBufferException, so callers see one exception type.
                        throw new RuntimeException(exception.setUnfinishedMessage(this));
                    } catch (IOException error) {
                        throw new RuntimeException((new InvalidProtocolBufferException(error.getMessage())).setUnfinishedMessage(this));
                    }
                }
                case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
                case GET_PARSER:
                // Double-checked locking: PARSER is volatile, so a thread that sees it non-null
                // also sees the fully built parser, and the inner check under the lock stops a
                // second parser from being assigned.
                if (PARSER == null)
                    synchronized (Batch.Record.class) {
                        if (PARSER == null)
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                    }  
                return PARSER;
            } 
            throw new UnsupportedOperationException();
        }
        public static final Record DEFAULT_INSTANCE = new Record();
        
        public static volatile Parser PARSER;

        static  {
            // makeImmutable() is called on the default instance once, when the class loads, before any builder
            // or parser uses it.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static Record getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }
        /**
         * Static helpers through which the builder applies changes to its own instance. Each one
         * forwards to the instance setter and inherits its null check.
         */
        public static void setName(Record target, String value) {
            target.setName(value);
        }
        public static void setPrefix(Record target, PrefixKind value) {
            target.setPrefix(value);
        }
        public static void setStatus(Record target, StatusCode value) {
            target.setStatus(value);
        }
        public static void setIndex(Record target, int value) {
            target.setIndex(value);
        }
        /**
         * Returns the parser obtained through GET_PARSER on the default instance; Batch's
         * MERGE_FROM_STREAM uses it to read each item.
         */
        public static Parser newParser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    
    /**
     * Shared default Batch with a zero count and no items, frozen by the static block at the end
     * of the class; getDefaultInstance and getInstance both return it.
     */
    public static final Batch DEFAULT_INSTANCE = new Batch();
        public static final class Builder extends GeneratedMessageLite.Builder
        implements MessageLiteOrBuilder {

            public Builder() {
                super(Batch.getDefaultInstance());
            }
            public Builder setCount(int value) {
                copyOnWrite();
                Batch.setCount((Batch)this.instance, value);
                return this;
            }

            /**
             * Appends one record to the builder's instance; adding the same record twice stores it
             * twice, because the list keeps duplicates.
             */
            public Builder addItems(Record value) {
                copyOnWrite();
                Batch.addItems((Batch)this.instance, value);
                return this;
            }
        }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        boolean done;
        switch (method) {
            case NEW_BUILDER:
            return new Builder();
            case IS_INITIALIZED:
            return DEFAULT_INSTANCE;
            // Freezes the item list so the shared default's list is not changed in place; a later
            // add replaces it with a mutable copy first.
            case MAKE_IMMUTABLE:
            this.items_.makeImmutable();
            return null;
            case NEW_MUTABLE_INSTANCE:
                return new Batch();
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor)arg0;
                Batch other = (Batch)arg1;
                
                this.count_ = visitor.visitInt(this.count_ != 0, this.count_, other.count_ != 0, other.count_);
                // In a merge, other's items are appended after this one's, so merging batches of 2
                // and 3 items yields 5 in that order. The count follows the same non-zero rule
                // used for the other scalars.
                this.items_ = visitor.visitList(this.items_, other.items_);
                // The bitField0_ flags are combined only when the visitor is MergeFromVisitor.INSTANCE.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.bitField0_ |= other.bitField0_;
                }
                return this;
                case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream)arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg1;
                done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            default:
                            if (input.skipField(tag))
                                break;
                            done = true;
                            break;
                            case 0:
                            done = true;
                            break;
                            case 8:
                            // A later count on the wire overwrites an earlier one, so two count
                            // fields of 3 and 7 leave 7.
                            this.count_ = input.readInt32();
                            break;
                            case 18:
                            // Each tag 18 carries one Record. The list is copied first when
                            // frozen, as ensureItemsMutable does, and the record is then parsed
                            // with Record's parser and appended.
                            if (!this.items_.isModifiable())
                                this.items_ = GeneratedMessageLite.mutableCopy(this.items_);
                            this.items_.add(input.readMessage(Record.newParser(), extensionRegistry));
                            break;
                        } 
                    } catch (InvalidProtocolBufferException exception) {
                        throw new RuntimeException(exception.setUnfinishedMessage(this));
                    } catch (IOException error) {
                        throw new RuntimeException((new InvalidProtocolBufferException(error.getMessage())).setUnfinishedMessage(this));
                    }
                }
            case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
            case GET_PARSER:
        if (PARSER == null)
            synchronized (Batch.class) {
                if (PARSER == null)
                    PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
            }  
        return PARSER;
        } 
        throw new UnsupportedOperationException();

    }

    /**
     * Created lazily on the first GET_PARSER request and shared afterwards; it is volatile so the
     * double-checked locking in dynamicMethod publishes it fully built.
     */
    public static volatile Parser PARSER;
    public static Batch getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    public static void setCount(Batch target, int value) {
        target.setCount(value);
    }
    public static void addItems(Batch target, Record value) {
        target.addItem(value);
    }
    public static Batch getInstance() {
        return DEFAULT_INSTANCE;
    }
    /**
     * The returned builder starts on the frozen default and copies it on its first change, so
     * separate builders produce independent messages.
     */
    public static Builder newBuilder() {
        return (Builder)DEFAULT_INSTANCE.toBuilder();
    }
    public static Parser newParser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static  {
        // Runs after DEFAULT_INSTANCE is assigned because static initializers run in textual
        // order; placed before that field, it would call makeImmutable on null.
        DEFAULT_INSTANCE.makeImmutable();
    }
}
