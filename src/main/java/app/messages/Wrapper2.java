/*
 * Holds an optional Counter2 header in field 1 and a count in field 2 as a protobuf-lite message,
 * read from a stream in any field order and written in field order. Generic type parameters tie
 * Wrapper2 to WrapperBuilder, so the builder calls instance setters without casts. dynamicMethod
 * is the library's entry point for parsing, builder creation, merging and parser lookup. writeTo
 * and getSerializedSize share the same presence tests so that the memoized size matches the
 * output. The frozen default instance is the template for builders and for the parser created on
 * first request.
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
 * Protobuf-lite message: Counter2 in field 1 and an int in field 2. Unset or zero fields are
 * left off the wire.
 */
public final class Wrapper2 extends GeneratedMessageLite<Wrapper2, Wrapper2.WrapperBuilder> implements MessageLiteOrBuilder {

  public static final Wrapper2 DEFAULT_INSTANCE = new Wrapper2();
  public int count_ = 0;
  /**
   * Null means unset, and getHeader turns it into Counter2's default, so test header_ directly for
   * presence.
   */
  public Counter2 header_;

  public Wrapper2() {
  }

  public static Wrapper2 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static WrapperBuilder newBuilder() {
    // The generic parameters make toBuilder return a WrapperBuilder directly; the NEW_BUILDER case
    // creates it.
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static Wrapper2 parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static final class WrapperBuilder extends GeneratedMessageLite.Builder<Wrapper2, WrapperBuilder>
      implements MessageLiteOrBuilder {

    public WrapperBuilder() {
      super(DEFAULT_INSTANCE);
    }


    public WrapperBuilder setCount(int value) {
      // copyOnWrite must precede the write to instance; new setters need the same order.
      copyOnWrite();
      instance.setCount(value);
      return this;
    }


    public WrapperBuilder setHeader(Counter2 value) {
      copyOnWrite();
      instance.setHeader(value);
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
        return new Wrapper2();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new WrapperBuilder();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        Wrapper2 other = (Wrapper2) arg1;
        // The header is visited by reference with no presence flags; count_ counts as present only
        // when non-zero.
        header_ = visitor.visitMessage(header_, other.header_);
        count_ = visitor.visitInt(count_ != 0, count_, 
            other.count_ != 0, other.count_);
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
              // Tag 10 is field 1, length-delimited (1 << 3 | 2). An existing header_ is turned
              // into a builder and merged with the incoming Counter2, so repeated occurrences
              // combine.
              case 10: {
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
              // Tag 16 is field 2 as a varint (2 << 3 | 0); the last occurrence wins.
              case 16: {
                count_ = input.readInt32();
                break;
              }
              default: {
                // If skipField returns false the loop ends as it does for tag 0, keeping the
                // fields read so far.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          }catch (InvalidProtocolBufferException e) {
            // Errors leave as unchecked exceptions carrying the partly parsed message; a plain
            // IOException is wrapped in an InvalidProtocolBufferException first.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
      }
      // MERGE_FROM_STREAM falls into this case when its loop ends.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking: the volatile PARSER is tested again under the class lock so only
        // one parser is ever stored.
        if (PARSER == null) {      synchronized (Wrapper2.class) {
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


  public int getCount() {
    return count_;
  }

  public final void setCount(int value) {
    
    this.count_ = value;
  }

  public Counter2 getHeader() {
    // Returns the default Counter2 when unset, never null. Presence is header_ != null.
    return header_ == null ? Counter2.getDefaultInstance() : header_;
  }

  public final void setHeader(Counter2 value) {
    // getClass throws NullPointerException on null, so no null header is stored.
    value.getClass();
  this.header_ = value;
    }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    if (header_ != null) {
      output.writeMessage(1, getHeader());
    }
    if (count_ != 0) {
      output.writeInt32(2, count_);
    }
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    // -1 means not yet computed; later calls return the cached size.
    if (size != -1) return size;

    size = 0;
    if (header_ != null) {
      // Example: a header with value 150 is 3 bytes plus a tag and a length, 5 in all; adding
      // count -1 costs 11 more (1-byte tag plus 10-byte varint), 16 in total.
      size += CodedOutputStream.computeMessageSize(1, getHeader());
    }
    if (count_ != 0) {
      size += CodedOutputStream.computeInt32Size(2, count_);
    }
    memoizedSerializedSize = size;
    return size;
  }


  public static Parser<Wrapper2> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  public static volatile Parser<Wrapper2> PARSER;

  static {
    // Freezes the shared default instance once during class setup, after the field initializers
    // have run.
    DEFAULT_INSTANCE.makeImmutable();
  }
}
