/*
 * Holds a count, an optional Counter2 header and a byte string as a protobuf-lite message, parsed
 * from a stream and written back in ascending field order. The generic type parameters tie Record2
 * to RecordBuilder, so newBuilder and the builder setters need no casts. The library routes
 * parsing, builder creation, merging and parser lookup through dynamicMethod. writeTo and
 * getSerializedSize must apply the same presence tests so that the memoized size matches the
 * output. The default instance is frozen at class setup and is the template for builders and the
 * lazily created parser.
 */
package app.messages;

import java.io.IOException;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * Protobuf-lite message: an int in field 1, Counter2 in field 2 and bytes in field 3. A zero
 * int, a null header and empty bytes are all omitted on the wire.
 */
public final class Record2 extends GeneratedMessageLite<Record2, Record2.RecordBuilder> implements MessageLiteOrBuilder {

  public static final Record2 DEFAULT_INSTANCE = new Record2();
  public int count_ = 0;
  /**
   * Null means unset; getHeader substitutes Counter2's default, so presence must be checked on
   * header_ itself.
   */
  public Counter2 header_;
  /**
   * Starts as ByteString.EMPTY, never null, so isEmpty can be called on a fresh instance.
   */
  public ByteString data_ = ByteString.EMPTY;

  public Record2() {
  }

  public static Record2 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static RecordBuilder newBuilder() {
    // With the generic parameters, toBuilder already returns a RecordBuilder; the NEW_BUILDER case
    // supplies it.
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static Record2 parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static final class RecordBuilder extends GeneratedMessageLite.Builder<Record2, RecordBuilder>
      implements MessageLiteOrBuilder {

    public RecordBuilder() {
      super(DEFAULT_INSTANCE);
    }


    public RecordBuilder setData(ByteString value) {
      // copyOnWrite comes first so the builder writes to its own instance; each setter here keeps
      // that order.
      copyOnWrite();
      instance.setData(value);
      return this;
    }


    public RecordBuilder setHeader(Counter2 value) {
      copyOnWrite();
      instance.setHeader(value);
      return this;
    }


    public RecordBuilder setCount(int value) {
      copyOnWrite();
      instance.setCount(value);
      return this;
    }
  }


  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Record2();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new RecordBuilder();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        Record2 other = (Record2) arg1;
        // count_ is reported present only when non-zero; header_ is visited by reference without
        // presence flags.
        count_ = visitor.visitInt(count_ != 0, count_, 
            other.count_ != 0, other.count_);
        header_ = visitor.visitMessage(header_, other.header_);
        data_ = visitor.visitByteString(data_ != ByteString.EMPTY, data_, 
            other.data_ != ByteString.EMPTY, other.data_);
        MergeFromVisitor result = MergeFromVisitor.INSTANCE;
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        boolean done = false;
        while (!done) {
          try {
            int tag = input.readTag();
            switch (tag) {
              case 0: {
                done = true;
                break;
              }
              // Tag 8 is field 1 as a varint (1 << 3 | 0); the last occurrence wins.
              case 8: {
                count_ = input.readInt32();
                break;
              }
              // Tag 18 is field 2, length-delimited (2 << 3 | 2). An earlier header_ becomes a
              // builder and the new Counter2 is merged into it, so two occurrences combine instead
              // of the second replacing the first.
              case 18: {
                GeneratedMessageLite.Builder subBuilder_ = null;
                if (header_ != null) {
                  subBuilder_ = header_.toBuilder();
                }
                header_ = input.readMessage(Counter2.parser(), extensionRegistry);
                if (subBuilder_ != null) {
                  subBuilder_.mergeFrom(header_);
                  header_ = (Counter2) subBuilder_.buildPartial();
                }
                break;
              }
              // Tag 26 is field 3, length-delimited (3 << 3 | 2); a later occurrence replaces the
              // stored bytes.
              case 26: {

                data_ = input.readBytes();
                break;
              }
              default: {
                // A false result from skipField stops the loop the same way as tag 0.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          }catch (InvalidProtocolBufferException e) {
            // Parse failures become unchecked exceptions that carry the partly filled message;
            // other IOExceptions are wrapped in an InvalidProtocolBufferException first.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
      }
      // Reached by fall-through from MERGE_FROM_STREAM as well as by direct request.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking on the volatile PARSER builds the parser at most once across
        // threads.
        if (PARSER == null) {      synchronized (Record2.class) {
          if (PARSER == null) {
            PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
          }
        }
      }
      return PARSER;
      }
      default: {
        throw new UnsupportedOperationException();
      }
    }
  }


  public ByteString getData() {
    return data_;
  }

  public final void setData(ByteString value) {
    value.getClass();
  
    data_ = value;
  }

  public Counter2 getHeader() {
    // Returns the default Counter2 when unset. Check header_ for presence.
    return header_ == null ? Counter2.getDefaultInstance() : header_;
  }

  public final void setHeader(Counter2 value) {
    // getClass throws NullPointerException for null, so a null header is refused before header_
    // changes.
    value.getClass();
  this.header_ = value;
    }

  public int getCount() {
    return count_;
  }

  public final void setCount(int value) {
    
    this.count_ = value;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    if (count_ != 0) {
      output.writeInt32(1, count_);
    }
    if (header_ != null) {
      output.writeMessage(2, getHeader());
    }
    if (!data_.isEmpty()) {
      output.writeBytes(3, data_);
    }
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    // -1 marks the size as not yet computed; afterwards the cached value is returned unchanged.
    if (size != -1) return size;

    size = 0;
    if (count_ != 0) {
      // Example: count 300 costs a 1-byte tag plus a 2-byte varint, 3 in all.
      size += CodedOutputStream.computeInt32Size(1, count_);
    }
    if (header_ != null) {
      // A header set to Counter2's default has a body of 0 bytes but still costs 2 bytes, a tag
      // and a zero length, because presence here depends on header_ being non-null, not on its
      // contents.
      size += CodedOutputStream.computeMessageSize(2, getHeader());
    }
    if (!data_.isEmpty()) {
      size += CodedOutputStream.computeBytesSize(3, data_);
    }
    memoizedSerializedSize = size;
    return size;
  }


  public static Parser<Record2> parser() {
    // getParserForType leads to the GET_PARSER case, which creates the shared parser on first use.
    return DEFAULT_INSTANCE.getParserForType();
  }

  public static volatile Parser<Record2> PARSER;

  static {
    DEFAULT_INSTANCE.makeImmutable();
  }
}
